/*
 * Checks whether two instants fall on the same calendar day, using the default time zone and
 * locale of Calendar.getInstance(); isSameDay wraps millisecond timestamps and delegates to
 * isSameCalendarDay.
 */
package com.app.base.common;

import java.util.Calendar;

public class DateUtils {
    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeMillis1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeMillis2);
        return isSameCalendarDay(cal1, cal2);
    }

    public static boolean isSameCalendarDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return false;
        }
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);

        // Both year and day-of-year must match, so day 1 of two different years counts as
        // different.
        if (year1 == year2 && day1 == day2) {
            return true;
        }
        return false;
    }
}
