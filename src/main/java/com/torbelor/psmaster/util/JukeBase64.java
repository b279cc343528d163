/*
 * Base64 encoding and decoding with NO_WRAP, so encoded text contains no line breaks.
 */
package com.torbelor.psmaster.util;

import android.util.Base64;

/**
 * Base64 编解码（不换行）
 */
public class JukeBase64 {

    public static byte[] decode(String content) {
        return Base64.decode(content, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
