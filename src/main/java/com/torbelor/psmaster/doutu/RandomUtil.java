/*
 * Shares one Random for bounded ints. For example, nextInt(3, 6) returns 3, 4 or 5.
 */
package com.torbelor.psmaster.doutu;

import java.util.Random;

public class RandomUtil {
    private static final Random random = new Random();

    /**
     * 返回[min, max)中的随机数，max必须大于min
     */
    public static int nextInt(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
