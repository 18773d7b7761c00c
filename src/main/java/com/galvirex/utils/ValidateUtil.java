/*
 * Format checks for user input. Each returns false for null input instead of throwing.
 */
package com.galvirex.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidateUtil {

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidPhone(CharSequence phone) {
        // Exactly 11 digits starting with 1, and the second digit can't be 0. For example,
        // "13800138000" passes and "10800138000" fails.
        return phone != null && phone.toString().matches("1[1-9]\\d{9}");
    }

    public static boolean isValidAlipayAccount(String account) {
        // Accepts a string that passes either the email check or the phone check.
        return isValidEmail(account) || isValidPhone(account);
    }

    public static boolean isValidQq(String qq) {
        // 5 to 11 digits, not starting with 0: "10001" passes, "01234" fails.
        return qq != null && qq.matches("[1-9]\\d{4,10}");
    }

    public static boolean isValidPassword(CharSequence password) {
        // Checks only that the length is at least 6; characters aren't restricted.
        return password != null && password.length() >= 6;
    }
}
