/*
 * Turns strings into fixed-length lowercase hex names using MD5.
 */
package com.torbelor.psmaster.doutu;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {
    /**
     * 字符串的 md5（32 位小写十六进制）
     */
    public static String md5(String text) {
        try {
            // Hashing the UTF-8 bytes gives the same digest whatever the platform's default
            // charset is. A null text throws NullPointerException.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads each
                // byte to two digits, so the 16-byte digest becomes 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so these exceptions are rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 用作文件名的散列，同一字符串总得到同一个名字
     */
    public static String hash(String text) {
        return md5(text);
    }
}
