/*
 * Treats null, empty text and the literal text "null" all as empty.
 */
package com.elnorio.adsdkother.utils;

public class TextUtils {
    public static boolean isEmpty(String text){
        return text==null||text.length()==0||"null".equals(text);
    }
}
