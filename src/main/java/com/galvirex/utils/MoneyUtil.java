package com.galvirex.utils;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money as the screens show it and as the requests send it: two decimals, rounded half up, no
 * grouping, for example 99.4 gives "99.40".
 */
public class MoneyUtil {

    public static String getHumanReadable(Context context, double money) {
        return getHumanReadable(context, money, false, false);
    }

    /**
     * @param withSign   puts "+" before a positive amount (a negative one always has "-")
     * @param withSymbol puts "￥" before the amount
     */
    public static String getHumanReadable(Context context, double money, boolean withSign, boolean withSymbol) {
        BigDecimal value = BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP);
        String text = value.abs().toPlainString();
        if (withSymbol) {
            text = "￥" + text;
        }
        if (value.signum() < 0) {
            return "-" + text;
        }
        return withSign && value.signum() > 0 ? "+" + text : text;
    }

    /**
     * Amount with its sign, for bill rows: 12 gives "+12.00", -12 gives "-12.00".
     */
    public static String formatMoney(Context context, double money, boolean withSign) {
        return getHumanReadable(context, money, withSign, false);
    }

    /**
     * Amount sent in a withdrawal request.
     */
    public static String formatCoins(Context context, double coins) {
        return getHumanReadable(context, coins);
    }

    /**
     * The amount in the text, 0 when it is empty or not a number.
     */
    public static double valueOf(String money) {
        if (TextUtils.isEmpty(money)) {
            return 0;
        }
        try {
            return Double.parseDouble(money.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseMoney(String money) {
        return valueOf(money);
    }

    /**
     * Compares to the cent: negative, 0 or positive as the first amount is less, equal or more.
     */
    public static int compare(double money1, double money2) {
        return BigDecimal.valueOf(money1).setScale(2, RoundingMode.HALF_UP)
                .compareTo(BigDecimal.valueOf(money2).setScale(2, RoundingMode.HALF_UP));
    }
}
