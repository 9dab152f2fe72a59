/*
 * Counts of seconds in common spans; a year is always 365 days.
 */
package com.telnetec.constants;

public class TimeConstants {
    public static final int YEAR = 24 * 60 * 60 * 365;
    public static final int DAY = 24 * 60 * 60;
    public static final int HOUR = 60 * 60;
    public static final int MINUTE = 60;
}
