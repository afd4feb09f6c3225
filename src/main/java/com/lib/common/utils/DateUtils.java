/*
 * Formats and parses dates by named patterns. Most methods go through one shared SimpleDateFormat,
 * switching its pattern with applyPattern inside a block synchronized on that formatter. This
 * keeps the pattern change and the format or parse that uses it as one step. Other helpers turn
 * durations into clock-style text, read a server's Date header, or build a fresh formatter for
 * GMT+8 or for a caller's pattern.
 */
package com.lib.common.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Shared by every pattern-switching method, with Locale.US and the default time zone. Any new
     * use must lock on it around both applyPattern and the format or parse. SimpleDateFormat is
     * not thread-safe, and another thread could switch the pattern between those two calls.
     */
    private static SimpleDateFormat sFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    /**
     * Date and time (24-hour clock) in the format: yyyy-MM-dd HH:mm:ss
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Date without time in the format: yyyy-MM-dd
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Date in the format: yyyyMMdd
     */
    public static final String DATE_COMPACT_PATTERN = "yyyyMMdd";
    /**
     * Month and day only: MM.dd
     */
    public static final String MONTH_DAY_DOT_PATTERN = "MM.dd";
    //日期：月 日 年
    public static final String MONTH_DAY_YEAR_PATTERN = "MM dd, yyyy";

    /**
     * Date and time (24-hour clock) in the format: yyyy-MM-dd HH:mm
     */
    public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Date and time (24-hour clock) in the format: yyyy-MM-dd HH:mm:ss.SSS
     */
    public static final String MILLIS_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Time (24-hour clock) without date in the format: HH:mm
     */
    public static final String TIME_HM_PATTERN = "HH:mm";

    /**
     * Time (24-hour clock) without date in the format: HH:mm:ss
     */
    public static final String TIME_HMS_PATTERN = "HH:mm:ss";

    public static String getCurrentDateTime() {
        return formatNow(DATE_TIME_PATTERN);
    }

    /**
     * 返回日期，格式：yyyy-MM-dd
     *
     * @return 当前日期字符串（不包含时分秒）
     */
    public static String getCurrentDate() {
        return formatNow(DATE_PATTERN);
    }

    /**
     * 获取GMT+8时间
     */
    public static String getGmt8DateTime() {
        // A separate formatter is built so that setting the GMT+8 zone does not change the shared
        // one. For example, 16:30 UTC shows as 00:30 on the next day.
        try {
            String time = null;
            Date currDate = new Date(System.currentTimeMillis());
            SimpleDateFormat tempDate = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.US);
            tempDate.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            time = tempDate.format(currDate);
            return time;
        } catch (Exception e) {
            return null;
        }
    }
    /***
     * 获取当前日期
     */
    public static Date getNowAsDate(String pattern) {
        // Formatting the current time and parsing it back drops every field the pattern lacks.
        // With DATE_PATTERN the result is today's midnight; with TIME_HMS_PATTERN the date falls
        // back to the epoch day. The ParsePosition form returns null on failure instead of
        // throwing.
        Date today = new Date();
        synchronized (sFormatter) {
            sFormatter.applyPattern(pattern);
            String result = sFormatter.format(today);
            return sFormatter.parse(result, new ParsePosition(0));
        }
    }

    public static String getCurrentDateTimeMillis() {
        return formatNow(MILLIS_PATTERN);
    }

    public static Date getTodayDate() {
        return getNowAsDate(DATE_PATTERN);
    }

    /**
     * 获取从URL链接的服务器返回的Date头部的时间
     *
     * @param url 远程url链接
     * @return 服务器返回的时间，如果出现异常，返回null
     */
    public static String fetchServerTime(String url) {
        // Only the server's Date response header is used; getDate returns 0 when that header is
        // missing. A malformed URL or an I/O error is printed and the method returns null. The
        // finally block disconnects HTTP connections on every path.
        URLConnection conn = null;
        try {
            URL uri = new URL(url);
            conn = uri.openConnection();
            conn.connect();
            long dateL = conn.getDate();
            Date date = new Date(dateL);
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA);
            return sdf.format(date);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
        return null;
    }

    public static Date getNowDateTimeAsDate() {
        return getNowAsDate(DATE_TIME_PATTERN);
    }

    public static Date getNowTimeAsDate() {
        return getNowAsDate(TIME_HMS_PATTERN);
    }

    public static String getCurrentTime() {
        return formatNow(TIME_HMS_PATTERN);
    }


    public static String formatTime(Date d) {
        return formatWithPattern(d, TIME_HMS_PATTERN);
    }

    /***
     * 以当前时间按指定格式进行格式化显示
     *
     * @param argPattern Date format pattern
     * @return Formatted date/time string
     */
    public static String formatNow(String argPattern) {
        Date today = new Date();
        synchronized (sFormatter) {
            sFormatter.applyPattern(argPattern);
            return sFormatter.format(today);
        }
    }

    /**
     * 按 yyyy-MM-dd HH:mm:ss 解析日期
     */
    public static Date parseDateTime(String dateTimeString) {
        return parseWithPattern(dateTimeString, DATE_TIME_PATTERN);
    }

    public static Date parseDateTimeMillis(String dateTimeString) {
        return parseWithPattern(dateTimeString, MILLIS_PATTERN);
    }

    public static Date parseTime(String dateTimeString) {
        return parseWithPattern(dateTimeString, TIME_HMS_PATTERN);
    }


    public static Date parseDate(String dateTimeString) {
        return parseWithPattern(dateTimeString, DATE_PATTERN);
    }

    /**
     * 自定义格式的返回
     */
    public static Date parseWithPattern(String dateString, String argPattern) {
        // Parsing from index 0 with a ParsePosition returns null on bad input instead of throwing.
        // Text after a match is ignored, so "12:30:45xyz" still parses with TIME_HMS_PATTERN.
        // Parsing is lenient by default, so "25:00:00" rolls into the next day.
        synchronized (sFormatter) {
            sFormatter.applyPattern(argPattern);
            return sFormatter.parse(dateString, new ParsePosition(0));
        }
    }

    public static String formatDateTime(Date d) {
        return formatWithPattern(d, DATE_TIME_PATTERN);
    }

    /***
     * 按指定格式进行格式化显示
     *
     * @param d Date
     * @param argPattern Date format pattern
     * @return Formatted date/time string
     */
    public static String formatWithPattern(Date d, String argPattern) {
        synchronized (sFormatter) {
            sFormatter.applyPattern(argPattern);
            return sFormatter.format(d);
        }
    }

    public static Date getNowDateTimeMillisAsDate() {
        return getNowAsDate(MILLIS_PATTERN);
    }

    /***
     * 返回短日期格式
     */
    public static String formatDateOnly(Date argDate) {
        return formatWithPattern(argDate, DATE_PATTERN);
    }

    /***
     * 将毫秒时间戳转换成日期
     *
     * @param time 毫秒时间戳
     */
    public static String formatDateFromMillis(long time) {
        return formatMillis(time, DATE_PATTERN);
    }

    /**
     * 比较时间是否是同一天
     */
    public static boolean isSameDay(long timeMillis) {
        // Compares the timestamp with the current moment by era, year and day of year in the
        // default zone. For example, 23:59 today and 00:01 tomorrow count as different days.
        Calendar oldDate = Calendar.getInstance();
        oldDate.setTimeInMillis(timeMillis);

        Calendar newDate = Calendar.getInstance();

        return oldDate.get(Calendar.ERA) == newDate.get(Calendar.ERA) && //判断是否是同一个纪元
                oldDate.get(Calendar.YEAR) == newDate.get(Calendar.YEAR) && //判断是否是同一个年
                oldDate.get(Calendar.DAY_OF_YEAR) == newDate.get(Calendar.DAY_OF_YEAR); // 判断是不是同一天
    }

    /**
     * parse(String) throws ParseException on bad text, which is caught, so 0 means either failure
     * or the epoch itself.
     */
    public static long parseDateTimeToMillis(String dateString) {
        synchronized (sFormatter) {
            sFormatter.applyPattern(DATE_TIME_PATTERN);
            try {
                return sFormatter.parse(dateString).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /***
     * 按 yyyy-MM-dd HH:mm:ss.SSS 进行格式化显示
     */
    public static String formatDateTimeMillis(Date argDate) {
        return formatWithPattern(argDate, MILLIS_PATTERN);
    }

    /***
     * 将毫秒时间戳按指定格式进行格式化显示
     */
    public static String formatMillis(long time, String pattern) {
        synchronized (sFormatter) {
            sFormatter.applyPattern(pattern);
            return sFormatter.format(new Date(time));
        }
    }

    /**
     * Takes milliseconds, truncates them to whole seconds and pads minutes and seconds to two
     * digits. Minutes are not capped: 3725000 ms is 3725 s, or 62 min 5 s, giving "62:05".
     */
    public static String formatMinutesSeconds(long time) {
        int s = (int) (time / 1000);
        int minute = 0;
        if (s >= 60) {
            minute = s / 60;
            s = s % 60;
        }
        StringBuilder sb = new StringBuilder();
        if (minute < 10) {
            sb.append(0);
        }
        sb.append(minute);
        sb.append(":");
        if (s < 10) {
            sb.append(0);
        }
        sb.append(s);
        return sb.toString();
    }

    public static long getShanghaiTimeMillis() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return mCalendar.getTimeInMillis();
    }

    /**
     * Takes whole seconds, splits them into hours, minutes and seconds, and prefixes "0" to any
     * value under 10. For example, 3725 gives 1 h 2 min 5 s, "01:02:05". Hours above 99 keep all
     * their digits: 360000 gives "100:00:00".
     */
    public static String formatSeconds(int time) {
        int second = time;
        int minute = 0;
        int hour = 0;

        if (time >= 60) {
            minute = time / 60;
            second = time % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(hour >= 10 ? hour : "0" + hour).append(":")
                .append(minute >= 10 ? minute : "0" + minute)
                .append(":")
                .append(second >= 10 ? second : "0" + second);
        return sb.toString();
    }

    /**
     * 将时间转换成毫秒 yyyy.MM.dd hh:mm:ss
     *
     * @param pattern 日期格式
     */
    public static long parseToMillis(String time, String pattern) {
        // Uses a fresh formatter with the default locale and time zone. A parse failure is printed
        // and returns 0, the same value as the epoch.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    /**
     * Works like formatSeconds but from milliseconds truncated to seconds: 3725999 ms becomes 3725
     * s, giving "01:02:05".
     */
    public static String formatHms(long time) {
        int s = (int) (time / 1000);
        int minute = 0;
        if (s >= 60) {
            minute = s / 60;
            s = s % 60;
        }
        int hour = 0;
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        StringBuilder sb = new StringBuilder();

        if (hour < 10) {
            sb.append(0);
        }
        sb.append(hour);
        sb.append(":");
        if (minute < 10) {
            sb.append(0);
        }
        sb.append(minute);
        sb.append(":");
        if (s < 10) {
            sb.append(0);
        }
        sb.append(s);
        return sb.toString();
    }

}
