/*
 * Formats, parses and compares times using SimpleDateFormat and Calendar in the device's default
 * locale and time zone. parse feeds compare. getHumanReadable combines isSameDay and isSameYear
 * with format to choose between today, yesterday, month-day and full-date forms. Each call creates
 * a fresh formatter or Calendar, so no state is shared between calls.
 */
package com.galvirex.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */

public class DateTimeUtil {
    public static final String DATE = "yyyy-MM-dd";
    /**
     * The trailing L makes the final multiplication long: 30*24*3600 = 2,592,000 as int, then
     * times 1000L gives 2,592,000,000, which is beyond int range.
     */
    public static final long MILLIS_OF_ONE_MONTH = 30 * 24 * 3600 * 1000L;
    public static final long MILLIS_OF_ONE_DAY = 24 * 3600 * 1000L;
    public static final long MILLIS_OF_ONE_HOUR = 3600 * 1000L;

    /**
     * 格式化 时间
     *
     * @param milliseconds
     * @param pattern      如 DateTimeUtil.DATE
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String format(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * 解析时间
     *
     * @param time    格式化时间字符串
     * @param pattern 如 DateTimeUtil.DATE
     * @return 失败返回-1
     */
    public static long parse(String time, String pattern) {
        // Empty or null time or pattern, and any exception thrown while parsing, both yield -1;
        // the exception is printed, not rethrown.
        if(TextUtils.isEmpty(time) || TextUtils.isEmpty(pattern)) {
            return -1;
        }
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern,
                    Locale.getDefault());
            return df.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 明天的这个时间
     *
     * @return
     */
    public static long tomorrowTime() {
        return System.currentTimeMillis() + MILLIS_OF_ONE_DAY;
    }

    /**
     * 比较时间大小
     *
     * @param time1   时间点1
     * @param time2   时间点2
     * @param pattern 时间解析方式
     * @return -1 time1 < time2
     * 0 time1 = time2
     * 1 time1 > time2
     */
    public static int compare(String time1, String time2, String pattern) {
        // Empty inputs compare as equal. Because parse maps an unparsable string to -1, two
        // unparsable strings also compare as 0.
        if(TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2) || TextUtils.isEmpty(pattern)) {
            return 0;
        }

        long unmilliseconds1 = DateTimeUtil.parse(time1, pattern);
        long unmilliseconds2 = DateTimeUtil.parse(time2, pattern);
        if (unmilliseconds1 > unmilliseconds2) {
            return 1;
        } else if (unmilliseconds1 < unmilliseconds2) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * 时间戳是同一天
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar calDateA = Calendar.getInstance();
        calDateA.setTimeInMillis(time1);

        Calendar calDateB = Calendar.getInstance();
        calDateB.setTimeInMillis(time2);

        // Day identity is year plus day-of-year in the default time zone, so two instants 1 ms
        // apart across local midnight are different days.
        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
                && calDateA.get(Calendar.DAY_OF_YEAR) == calDateB
                .get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 时间戳是同一个月
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean isSameMonth(long time1, long time2) {
        Calendar calDateA = Calendar.getInstance();
        calDateA.setTimeInMillis(time1);

        Calendar calDateB = Calendar.getInstance();
        calDateB.setTimeInMillis(time2);

        // MONTH repeats every year, so YEAR must match as well.
        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
                && calDateA.get(Calendar.MONTH) == calDateB.get(Calendar.MONTH);
    }

    /**
     * 时间戳是同一年
     *
     * @param time1
     * @param time2
     * @return
     */
    public static boolean isSameYear(long time1, long time2) {
        Calendar calDateA = Calendar.getInstance();
        calDateA.setTimeInMillis(time1);

        Calendar calDateB = Calendar.getInstance();
        calDateB.setTimeInMillis(time2);

        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR);
    }

    /**
     * 获取人类可读的日期
     * @param milliseconds
     * @return
     */
    public static String getHumanReadable(long milliseconds) {
        long now = System.currentTimeMillis();

        // Checks run from most recent outward. Today gives 今天HH:mm. Yesterday is found by shifting
        // now back 86,400,000 ms and testing the same day. Same year as yesterday gives MM月dd日,
        // and anything else gives yyyy-MM-dd.
        if(isSameDay(now, milliseconds)) {
            return "今天" +  format(milliseconds, "HH:mm");
        }

        if(isSameDay(now - MILLIS_OF_ONE_DAY, milliseconds)) {
            return "昨天" +  format(milliseconds, "HH:mm");
        }

        // The year test uses yesterday as its reference point, so a future time later in that year
        // also gets the month-day form.
        if(isSameYear(now - MILLIS_OF_ONE_DAY, milliseconds)) {
            return format(milliseconds, "MM月dd日");
        }

        return format(milliseconds, "yyyy-MM-dd");

    }
}
