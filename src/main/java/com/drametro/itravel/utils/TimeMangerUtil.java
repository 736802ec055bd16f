/*
 * Converts between millisecond timestamps and text with SimpleDateFormat, using the Chinese locale
 * and the device's default time zone. It also builds relative "time ago" labels and finds the
 * start of today. Every call makes a new formatter, so the static methods share no state.
 */
package com.drametro.itravel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的解析与显示。
 */
public class TimeMangerUtil {

    /**
     * 按 pattern 解析时间字符串，返回毫秒。
     */
    public static long stringToLong(String time, String pattern) throws ParseException {
        // parse throws ParseException when the start of the text does not match the pattern.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String longToString(long time, String pattern) {
        return dateToString(new Date(time), pattern);
    }

    /**
     * 有效期，如 "2017年08月01日"。
     */
    public static String dateString1(long time) {
        return longToString(time, "yyyy年MM月dd日");
    }

    /**
     * 月-日 时:分，如 "08-01 14:30"。
     */
    public static String dateString2(long time) {
        return longToString(time, "MM-dd HH:mm");
    }

    /**
     * 月-日，如 "08-01"。
     */
    public static String dateString3(long time) {
        return longToString(time, "MM-dd");
    }

    /**
     * 年-月-日 时:分，如 "2017-08-01 14:30"。
     */
    public static String dateString4(long time) {
        return longToString(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 年-月-日，如 "2017-08-01"。
     */
    public static String dateString5(long time) {
        return longToString(time, "yyyy-MM-dd");
    }

    /**
     * 距现在多久，如 "刚刚"、"3分钟前"、"2小时前"、"5天前"、"3个月前"、"1年前"。
     */
    public static String convertTimeToFormat(long time) {
        // A time in the future gives negative seconds, which falls into the first branch and shows
        // as just now.
        long seconds = (System.currentTimeMillis() - time) / 1000;
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 60 * 60) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 24 * 60 * 60) {
            return seconds / (60 * 60) + "小时前";
        } else if (seconds < 30 * 24 * 60 * 60) {
            return seconds / (24 * 60 * 60) + "天前";
        } else if (seconds < 12 * 30 * 24 * 60 * 60L) {
            // Months count as 30 days and years as 360 days. Example: 100 days ago is 8,640,000 s,
            // past the 30-day mark, and 8,640,000 / 2,592,000 = 3 months.
            return seconds / (30 * 24 * 60 * 60) + "个月前";
        } else {
            return seconds / (12 * 30 * 24 * 60 * 60L) + "年前";
        }
    }

    /**
     * create_time（yyyy-MM-dd HH:mm:ss）距现在多久；解析不了时原样返回。
     */
    public static String getChinesetimeView(String createTime) {
        try {
            return convertTimeToFormat(stringToLong(createTime, "yyyy-MM-dd HH:mm:ss"));
        } catch (ParseException e) {
            return createTime;
        }
    }

    /**
     * 今天 0 点的毫秒值。
     */
    public static long getTimesmorning() {
        // Clearing all four fields matters because getInstance starts at the current instant down
        // to the millisecond.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 当前时间，用于"最近更新"，如 "08-01 14:30"。
     */
    public static String getNowTime() {
        return dateToString(new Date(), "MM-dd HH:mm");
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss。
     */
    public static String getStanrdTime() {
        return dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
    }
}
