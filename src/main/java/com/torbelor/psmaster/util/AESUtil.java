/*
 * Symmetric string helpers: encrypt turns UTF-8 text into Base64 AES/CBC ciphertext and decrypt
 * reverses it, each wrapping any failure in a RuntimeException.
 */
package com.torbelor.psmaster.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    public static String decrypt(String content, String password)  {
        try {
            // The password's UTF-8 bytes are the raw key, so they must be 16, 24 or 32 bytes long
            // or init throws, which surfaces as the wrapped RuntimeException.
            SecretKey key = new SecretKeySpec(password.getBytes( "UTF-8"),  "AES" );

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Both methods build the same fixed IV, one cipher block long, so text encrypted here
            // decrypts here with the same password.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            // Input that is not valid Base64 or has bad padding fails here and is rethrown
            // wrapped.
            byte[] result = cipher.doFinal(JukeBase64.decode(content));
            return new String(result, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException("AES解密异常", e);
        }
    }

    public static String encrypt(String content, String password) {
        try {
            SecretKey key = new SecretKeySpec(password.getBytes("UTF-8"),  "AES" );

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] result = cipher.doFinal(content.getBytes("UTF-8"));
            return JukeBase64.encode(result);
        } catch (Exception e) {
            throw new RuntimeException("AES加密异常", e);
        }
    }
}
