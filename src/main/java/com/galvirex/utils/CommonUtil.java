/*
 * Masks personal identifiers for display by keeping a few leading or trailing characters and
 * filling the rest with asterisks built by createMasks. Most methods return null or empty input
 * unchanged. Several return short input either unchanged or as a fixed four-asterisk string
 * instead of slicing it.
 */
package com.galvirex.utils;

import android.text.TextUtils;

public final class CommonUtil {

    private static final String MASK = "*";

    /**
     * 姓名，显示最后一个字
     */
    public static String maskUserName(final String userName) {
        if (TextUtils.isEmpty(userName)) {
            return userName;
        } else {
            // Any non-empty name becomes exactly one asterisk plus its last character, whatever
            // its length, so a three-character name shows as two characters.
            return MASK + userName.substring(userName.length() - 1);
        }
    }

    /**
     * 手机号，保留首3末2位，其它用*隐藏
     */
    public static String maskPhone(final String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() <= 5) {
            return phone;
        } else {
            int length = phone.length();
            String s1 = phone.substring(0, 3);
            String s2 = phone.substring(length - 2);

            // The mask count keeps the total length unchanged: an 11-digit number becomes 3 digits
            // + 6 asterisks + 2 digits = 11 characters.
            return s1 + createMasks(length - 5) + s2;
        }
    }

    /**
     * 邮箱，@前末4位用*隐藏
     */
    public static String maskEmail(final String email) {
        if (email == null || email.equals("") || !email.contains("@")) {
            return email;
        }
        int atIndex = email.indexOf("@");
        String name = email.substring(0, atIndex);
        // A local part of four characters or fewer is replaced whole by four asterisks, so its
        // real length is hidden; a longer one keeps all but its last four.
        if (name.length() <= 4) {
            return createMasks(4) + email.substring(atIndex);
        } else {
            return name.substring(0, name.length() - 4) + createMasks(4)
                    + email.substring(atIndex);
        }
    }

    /**
     * QQ，保留首3末2位，其它用4个*隐藏
     */
    public static String maskQQ(final String QQ) {
        if (TextUtils.isEmpty(QQ)) {
            return QQ;
        }
        if (QQ.length() <= 5) {
            return createMasks(4);
        }

        String s1 = QQ.substring(0, 3);
        String s2 = QQ.substring(QQ.length() - 2);
        // Unlike maskPhone, the middle is always exactly four asterisks, so a 6-digit and a
        // 10-digit value both mask to 9 characters.
        return s1 + createMasks(4) + s2;
    }

    /**
     * 微信号，保留头3个字，其它用4个*隐藏
     */
    public static String maskWechat(final String wechat) {
        if (TextUtils.isEmpty(wechat)) {
            return wechat;
        }
        if (wechat.length() <= 4) {
            return createMasks(4);
        }

        String s1 = wechat.substring(0, 3);
        return s1 + createMasks(4);
    }

    /**
     * 证件号，保留首1末1位，其它用*隐藏
     */
    public static String maskIdNo(final String idNo) {
        if (TextUtils.isEmpty(idNo) || idNo.length() <= 5) {
            return idNo;
        } else {
            int length = idNo.length();
            String s1 = idNo.substring(0, 1);
            String s2 = idNo.substring(length - 1);

            // Only the first and last characters survive: an 18-character number becomes 1 + 16
            // asterisks + 1.
            return s1 + createMasks(length - 2) + s2;
        }
    }

    /***
     * 遮掩卡号：不超过4位时前面补 "**** **** **** "，否则首末4位之间替换为 "***"
     *
     */
    public static String maskBankCardNo(String cardNo) {

        if (cardNo == null) {
            return "";
        }

        int startIndex = 4;
        int endIndex = 4;
        int length = cardNo.length();

        // Inputs of four characters or fewer, including the empty string, are shown in full after
        // a fixed masked prefix.
        if (length <= startIndex) {
            return "**** **** **** " + cardNo;
        }

        String replaceStr = cardNo.substring(startIndex, length - endIndex);
        // The middle slice excludes the first and last four characters, for example
        // "6222123456789012" has middle "12345678" and becomes "6222***9012".
        return cardNo.replace(replaceStr, "***");
    }

    /**
     * 重复拼接MASK指定次
     */
    private static String createMasks(final int n) {
        String str = "";
        // Builds by repeated concatenation; n of zero or less yields the empty string.
        for (int i = 0; i < n; i++) {
            str += MASK;
        }

        return str;
    }

}
