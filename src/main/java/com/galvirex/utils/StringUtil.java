/*
 * String helpers: emptiness checks that treat null like an empty string, a null-to-empty
 * conversion, and an MD5 hex digest built on that conversion.
 */
package com.galvirex.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters; null is hashed as "".
     */
    public static String getMD5(String text) {
        try {
            // UTF-8 is fixed, so the digest does not depend on the platform's default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(getNonNullString(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a negative byte to 0–255, and %02x pads to two digits, so
                // 0x0A gives "0a" and -1 gives "ff".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this exception is not expected in practice.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean notEmpty(String text) {
        return !isEmpty(text);
    }

    public static String getNonNullString(String text) {
        return text == null ? "" : text;
    }
}
