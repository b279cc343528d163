/*
 * Integer helpers for greatest common divisor and least common multiple, plus color-string parsing
 * through Color.parseColor.
 */
package com.torbelor.buguabase.util;

import android.graphics.Color;

public class MathUtil {
    /**
     * 最大公约数
     */
    public static int gcd(int a, int b) {
        // Euclid's loop; for example, gcd(12, 18) steps through (18, 12), (12, 6) and (6, 0) and
        // returns 6, and abs keeps the result non-negative for negative inputs.
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        return Math.abs(a);
    }

    /**
     * 最小公倍数，例如 lcm(4, 6) = 12
     */
    public static int lcm(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Dividing before multiplying keeps the intermediate smaller; for example, lcm(-3, 4) is
        // -12 before abs turns it into 12.
        return Math.abs(a / gcd(a, b) * b);
    }

    /**
     * 解析颜色字符串，支持 #RRGGBB、#AARRGGBB，以及不带 # 的写法
     */
    public static int parseColor(String color) {
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        return Color.parseColor(color);
    }
}
