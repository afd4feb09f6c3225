/*
 * Millisecond durations as interface constants, each built from smaller ones and implicitly static
 * final. ONE_DAY_MILLIS and TWENTY_FOUR_HOURS_MILLIS are both 86,400,000.
 */
package com.app.base.common;

public interface TimeConstants {
    /**
     * 毫秒与毫秒的倍数
     */
    public long ONE_SECOND_MILLIS = 1000;
    public long FIVE_SECONDS_MILLIS = 5 * ONE_SECOND_MILLIS;
    public long ONE_MINUTE_MILLIS = 60 * ONE_SECOND_MILLIS;
    public long THREE_MINUTES_MILLIS = 3 * ONE_MINUTE_MILLIS;
    public long FIVE_MINUTES_MILLIS = 5 * ONE_MINUTE_MILLIS;
    public long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
    public long TWO_HOURS_MILLIS = 2 * ONE_HOUR_MILLIS;
    public long HALF_HOUR_MILLIS = 30 * ONE_MINUTE_MILLIS;
    public long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;
    public long TWENTY_FOUR_HOURS_MILLIS = 24 * ONE_HOUR_MILLIS;
}
