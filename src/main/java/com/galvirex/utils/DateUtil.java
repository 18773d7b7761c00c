/*
 * Turns timestamps into display strings: fixed-pattern dates, a weekday label,
 * today/yesterday/day-before forms, and spans such as seconds, minutes, hours or days before or
 * after now. The component getters format the timestamp with timeStampToDate and cut fixed
 * character ranges, and isTwoTimeStampDayEqual builds on those getters. Formatters without an
 * explicit locale use the default one. The time zone is the device default everywhere except
 * getStringData, which sets its Calendar to GMT+8.
 */
package com.galvirex.utils;

import android.annotation.SuppressLint;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {


    private static final long MINUTES_OF_MILLISECONDS = 1 * 60 * 1000;

    private static final long HOUR_OF_MILLISECONDS = 60 * 1000 * 60;

    private static final long DAY_OF_MILLISECONDS = 60 * 1000 * 60 * 24;

    private static final long MOUTH_OF_MILLISECONDS = 60 * 1000 * 60 * 24 * 30;

    /**
     * 60*1000*60*24 = 86,400,000 still fits in int, and the L on 365 makes the last step long,
     * giving 31,536,000,000.
     */
    private static final long YEAR_OF_MILLISECONDS = 60 * 1000 * 60 * 24 * 365L;

    /**
     * 按照输入格式获取当前时间
     *
     * @param format 要求的时间格式
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentDate(String format) {
        // Pattern letters follow SimpleDateFormat; an invalid pattern throws
        // IllegalArgumentException from this constructor.
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 按指定格式格式化时间戳
     *
     * @param format 要求的时间格式
     * @param long1  时间戳
     * @return
     */
    public static String getFormatDate(String format, Long long1) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        // long1 is unboxed here, so a null value throws NullPointerException.
        return df.format(new Date(long1));
    }

    /**
     * 根据时间戳转化为yyyy年MM月 格式
     *
     * @param milliseconds
     * @return
     */
    public static String getYearMonth(long milliseconds) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月");
        return df.format(new Date(milliseconds));
    }

    public static String getStringData() {
        Calendar mCal = Calendar.getInstance();
        mCal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));// 获取北京时间

        String year = String.valueOf(mCal.get(Calendar.YEAR));
        String month = String.valueOf(mCal.get(Calendar.MONTH) + 1);// 在Calendar类里,月份的表示是0~11,特此注意！
        String day = String.valueOf(mCal.get(Calendar.DAY_OF_MONTH));

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is mapped below to 日 and 一
        // through 六.
        String dayOfWeek = String.valueOf(mCal.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(dayOfWeek)) {
            dayOfWeek = "日";
        } else if ("2".equals(dayOfWeek)) {
            dayOfWeek = "一";
        } else if ("3".equals(dayOfWeek)) {
            dayOfWeek = "二";
        } else if ("4".equals(dayOfWeek)) {
            dayOfWeek = "三";
        } else if ("5".equals(dayOfWeek)) {
            dayOfWeek = "四";
        } else if ("6".equals(dayOfWeek)) {
            dayOfWeek = "五";
        } else if ("7".equals(dayOfWeek)) {
            dayOfWeek = "六";
        }
        // Month and day are not zero-padded, so the result reads like 3月5日 rather than 03月05日.
        return year + "年" + month + "月" + day + "日/星期" + dayOfWeek;
    }

    /**
     * 把以秒为单位的时间转换成对应的时间表述
     *
     * @param milliseconds 秒
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String getTimeFromMilliseconds(String milliseconds) {

        // The input is a decimal string of seconds. parseLong throws NumberFormatException on null
        // or non-numeric text, and the value is then scaled to milliseconds.
        long milliseconds1 = Long.parseLong(milliseconds);
        milliseconds1 = milliseconds1 * 1000;
        Time t = new Time();// 当前时间
        Time t1 = new Time();
        t.setToNow();
        t1.set(0, 0, 0, t.monthDay, t.month, t.year);// 设置今日凌晨的0点0分0秒
        Time t2 = new Time();
        // t2 is 00:00:00 on the first day of the current year (month index 0); anything earlier is
        // printed with its full year.
        t2.set(0, 0, 0, 1, 0, t.year);
        if (milliseconds1 < t2.toMillis(true)) {
            SimpleDateFormat myFmt = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());// 年月日 时分
            return myFmt.format(new Date(milliseconds1));
        } else {
            Time t3 = new Time();
            t3.set(milliseconds1);
            // t5 is how far the time lies before today's midnight, in seconds. Zero or negative
            // means today or later, up to 86,400 means yesterday, and up to 172,800 means the day
            // before. For example, 30 hours before midnight gives 108,000 s, which prints 前天.
            long t5 = t1.toMillis(true) - milliseconds1;
            t5 /= 1000;// 秒
            SimpleDateFormat myFmt;
            if (t5 <= 0) { // 当天
                myFmt = new SimpleDateFormat("今天 HH:mm", Locale.getDefault());// 时分
            } else if (t5 <= 24 * 60 * 60) { // 昨天
                myFmt = new SimpleDateFormat("昨天 HH:mm", Locale.getDefault());// 时分
            } else if (t5 <= 2 * 24 * 60 * 60) { // 前天
                myFmt = new SimpleDateFormat("前天 HH:mm", Locale.getDefault());// 时分
            } else {
                myFmt = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());// 月日 时分
            }
            return myFmt.format(new Date(milliseconds1));
        }
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param seconds 毫秒时间戳
     * @return
     */
    public static String timeStampToDate(long seconds) {
        String format = "yyyy-MM-dd HH:mm:ss";
        Date date = new Date(seconds);
        // Date takes the value as milliseconds since the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 获取YMD时间
     *
     * @param seconds 毫秒时间戳
     * @return
     */
    public static String timeStampToDateYMD(long seconds) {
        String format = "yyyy-MM-dd";
        Date date = new Date(seconds);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 根据时间戳获取 年份 年(yyyy)
     *
     * @param timeStamp
     * @return
     */
    public static int getYearByTimeStamp(long timeStamp) {
        // Relies on the fixed yyyy-MM-dd HH:mm:ss layout from timeStampToDate. The year sits at
        // 0-4, month 5-7, day 8-10, hour 11-13, minute 14-16 and second 17-19, and the sibling
        // getters cut those ranges.
        String tempStr = timeStampToDate(timeStamp);
        return Integer.parseInt(tempStr.substring(0, 4));
    }

    /**
     * 根据时间戳获取 月份 月(MM)
     *
     * @param timeStamp
     * @return
     */
    public static int getMonthByTimeStamp(long timeStamp) {
        String tempStr = timeStampToDate(timeStamp);
        return Integer.parseInt(tempStr.substring(5, 7));
    }

    /**
     * 根据时间戳获取 日 日(dd)
     *
     * @param timeStamp
     * @return
     */
    public static int getDayByTimeStamp(long timeStamp) {
        String tempStr = timeStampToDate(timeStamp);
        return Integer.parseInt(tempStr.substring(8, 10));
    }

    /**
     * 根据时间戳获取 小时 小时 (HH)
     *
     * @param timeStamp
     * @return
     */
    public static int getHourByTimeStamp(long timeStamp) {
        String tempStr = timeStampToDate(timeStamp);
        return Integer.parseInt(tempStr.substring(11, 13));
    }

    /**
     * 根据时间戳获取 分钟 分(mm)
     *
     * @param timeStamp
     * @return
     */
    public static int getMinuteByTimeStamp(long timeStamp) {
        String tempStr = timeStampToDate(timeStamp);
        return Integer.parseInt(tempStr.substring(14, 16));
    }

    /**
     * 根据时间戳获取 秒 秒(ss)
     *
     * @param timeStamp
     * @return
     */
    public static int getSecondByTimeStamp(long timeStamp) {
        String tempStr = timeStampToDate(timeStamp);
        return Integer.parseInt(tempStr.substring(17, 19));
    }

    /**
     * 判断两个时间戳是否是同一天
     *
     * @param timeStamp1
     * @param timeStamp2
     * @return
     */
    public static boolean isTwoTimeStampDayEqual(long timeStamp1, long timeStamp2) {
        // Each getter reformats its timestamp, so a full match costs six format calls; the &&
        // chain stops at the first differing field.
        if (getYearByTimeStamp(timeStamp1) == getYearByTimeStamp(timeStamp2)
                && getMonthByTimeStamp(timeStamp1) == getMonthByTimeStamp(timeStamp2)
                && getDayByTimeStamp(timeStamp1) == getDayByTimeStamp(timeStamp2)) {
            return true;
        }
        return false;
    }

    /**
     * 获取多久前/后的时间
     * @param time
     * @return
     */
    public static String getRecentlyDate(long time) {
        long now = System.currentTimeMillis();
        // temp is positive for past times and negative for future ones.
        long temp = now - time;

        // Less than one second in the past reads 刚刚.
        if (temp > 0 && temp < 1000) {
            return "刚刚";
        } else if ((temp > 1000) && temp <= 3 * DAY_OF_MILLISECONDS) {

            // All four units are truncating divisions of the same span, and the first unit under
            // its limit wins. For example, 5,400,000 ms gives 5,400 s and 90 min, both too large,
            // so 1 hour yields 1小时前.
            long second = temp / 1000;
            long minutes = temp / MINUTES_OF_MILLISECONDS;
            long hour = temp / HOUR_OF_MILLISECONDS;
            long day = temp / DAY_OF_MILLISECONDS;

            if(second < 60) {
                return second + "秒前";
            }

            if (minutes < 60) {
                return minutes + "分钟前";
            } else if (hour < 24) {
                return hour + "小时前";
            } else if (day <= 3) {
                // This branch only admits spans up to three days, so day is at most 3 here and the
                // return is reached whenever hour is 24 or more.
                return day + "天前";
            }
        } else if (temp < 0 && temp >= -3 * DAY_OF_MILLISECONDS) {

            // The future span is negated so the same unit ladder applies, producing the 后 forms.
            temp = temp * -1;

            long second = temp / 1000;
            long minutes = temp / MINUTES_OF_MILLISECONDS;
            long hour = temp / HOUR_OF_MILLISECONDS;
            long day = temp / DAY_OF_MILLISECONDS;

            if(second < 60) {
                return second + "秒后";
            }

            if (minutes < 60) {
                return minutes + "分钟后";
            } else if (hour < 24) {
                return hour + "小时后";
            } else if (day <= 3) {
                return day + "天后";
            }

        } else if(Math.abs(temp) < YEAR_OF_MILLISECONDS){
            // Beyond three days either way but under 365 days, the month-day form omits the year;
            // anything farther falls to the full format below.
            return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
        }

        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
