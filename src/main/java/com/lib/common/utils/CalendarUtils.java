/*
 * Compares timestamps or Calendar objects by calendar day in the device's default time zone, and
 * formats today's date with DateUtils.DATE_PATTERN.
 */
package com.lib.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUtils {

    public static boolean isSameDay(long oldTimeMillis, long currentTimeMillis) {
        Calendar calendarOld = Calendar.getInstance();
        calendarOld.setTimeInMillis(oldTimeMillis);

        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTimeInMillis(currentTimeMillis);
        return isSameCalendarDay(calendarOld, calendarCurrent);
    }

    /**
     * Two days match only when both YEAR and DAY_OF_YEAR are equal, so the same date in different
     * years does not match. A null argument returns false instead of throwing.
     */
    public static boolean isSameCalendarDay(Calendar calendar1, Calendar calendar2) {
        if (calendar1 == null || calendar2 == null) {
            return false;
        }
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public static String getTodayString() {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.DATE_PATTERN);
        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
