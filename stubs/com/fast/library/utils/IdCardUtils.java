// Stand-in for the in-house com.fast.library framework (not served): IdCardUtils checks a mainland
// resident identity card number: 18 characters, a real birth date and the ISO 7064 MOD 11-2 check
// character (15-digit numbers of the old format: digits and a real birth date).
package com.fast.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (id.length() == 15) {
            return id.matches("\\d{15}") && isDate("19" + id.substring(6, 12));
        }
        if (id.length() != 18 || !id.matches("\\d{17}[\\dX]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
