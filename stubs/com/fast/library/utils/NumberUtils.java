// Stand-in for the in-house com.fast.library framework (not served): NumberUtils, number parsing and
// rounding.
package com.fast.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    // 0 when the text is empty or no number.
    public static double toDouble(String text) {
        if (StringUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Rounds half up to the given number of decimals, e.g. saveDecimal(4.25, 1) is "4.3".
    public static String saveDecimal(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }
}
