/*
 * Formats and parses dates with SimpleDateFormat using the pattern constants below, and does
 * simple arithmetic on millisecond and Calendar values. Every method builds a fresh formatter or
 * Calendar, so no formatter state is shared between calls. Parsing uses Locale.US, while most
 * formatting uses the device's default locale. Both use the device time zone unless a UTC method
 * sets another zone.
 */
package com.telnetec.utils;

import com.telnetec.components.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String YYYY_MM_DD_T_HH_MM_SS = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String YYYY_MM_DD_T_HH_MM_SS_Z = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String YYYY_MM_DD_T_HH_MM_SS_ZZZZZ = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";
    public static final String YYYY_MM_DD_T_HH_MM_SS_SSSZ = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String HH_MM_SS = "HH:mm:ss";
    public static final String K_MM_A = "K:mm a";
    public static final String H_MM_A = "h:mm a";
    public static final String EEE_MMM_DD_YYYY = "EEE, MMM dd, yyyy";
    public static final String MMM_D_YYYY = "MMM d, yyyy";
    public static final String MMM_DD_HH_MM_SS_AAA = "MMM dd, yyyy HH:mm:ss aaa";
    public static final String EEEE = "EEEE";
    public static final String YYYY = "yyyy";
    public static final String MM_DD_YYYY_SLASHES = "MM/dd/yyyy";
    public static final String MMM_DD_HH_MM_AAA = "MMM dd hh:mm aaa";
    public static final String E_MMM_DD_HH_MM_SS_Z_YYYY = "E MMM dd HH:mm:ss Z yyyy";
    public static final String MMM_D = "MMM d";
    public static final String MMM_D_EEEE = "MMM d, EEEE";
    public static final String EEEE_MMM_D = "EEEE MMM d";
    /**
     * Uses an en space between the weekday and the month instead of a normal space.
     */
    public static final String EEEE_MMM_D_SPACE = "EEEE\u2002MMM d";
    public static final String EEEE_MMM_D_YYYY = "EEEE MMM d, yyyy";
    public static final String DD = "dd";
    public static final String MMM = "MMM";
    public static final String MD = "M/d";


    public static String getDateWithDeviceLocale(Date date, String formatString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString, Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * With no locale given, this formats with the device default, the same as
     * getDateWithDeviceLocale.
     */
    public static String getDate(Date date, String formatString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(formatString);
        return dateFormat.format(date);
    }
    
    public static String getDate(String strDate, String currentFormat, String newFormat) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(newFormat);
        return dateFormat.format(getDateObj(strDate, currentFormat));
    }
    
    /**
     * The text is parsed in the device time zone by getDateObj and then written in UTC, so the
     * clock time shifts: on a device at UTC+2, "10:00" comes out as "08:00".
     */
    public static String getDateWithUtcTimeZone(String strDate, String currentFormat, String newFormat) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(newFormat, Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(getDateObj(strDate, currentFormat));
    }

    /**
     * Unlike getDateObj, the text is read as a UTC time.
     */
    public static Date getDateObjWithUtcTimeZone(String strDate, String currentFormat) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(currentFormat, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(strDate);
    }
    
    public static Date getDateObj(String strDate, String currentFormat) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(currentFormat, Locale.US);
        return dateFormat.parse(strDate);  
    }

    public static boolean isDateWithFormat(String strDate, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        try {
            // parse reads from the start of the text and need not consume all of it, and the
            // formatter is lenient, so more than exact matches return true.
            sdf.parse(strDate);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
    
    public static String getDayName(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(EEEE);
        return dateFormat.format(date);
    }    
    
    public static String getDayNumber(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DD);
        return dateFormat.format(date);
    }
    
    public static String getMonthName(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(MMM);
        return dateFormat.format(date);
    }

    public static long getTimeBetweenDates(Date startDate, Date endDate) {
        return ((endDate.getTime() - startDate.getTime()));
    }

    /**
     * Whole hours plus leftover minutes as a fraction, e.g. 90 minutes gives 1 + 30/60 = 1.5;
     * seconds are dropped before formatting.
     */
    public static String getHoursBetweenDates(Date startDate, Date endDate) {
        long hours = getTimeBetweenDates(startDate, endDate);
        double decimalHours = (TimeUnit.MILLISECONDS.toHours(hours) + (TimeUnit.MILLISECONDS.toMinutes(hours) % 60.0) / 60.0);
        return TextUtilities.formatDoubleToTwoDecimals(decimalHours);
    }

    /**
     * Counts whole 24-hour periods, truncated, so 47 hours gives 1; the result is negative when
     * endDate is before startDate.
     */
    public static int getNumberOfDaysBetweenDates(Date startDate, Date endDate) {
        Long time = getTimeBetweenDates(startDate, endDate);
        return Long.valueOf(TimeUnit.MILLISECONDS.toDays(time)).intValue();
    }

    /**
     * Expects "HH:mm:ss" input such as getMilitaryTime produces, e.g. "14:30:00" gives "2:30 PM",
     * or "2:30 pm" with isLowerCase. Unparseable or null input yields the question-marks string
     * resource. The lowercase swap only touches the literal "AM" and "PM", so it depends on the
     * default locale's markers.
     */
    public static String getAmPmTime(String militaryTime, boolean isLowerCase) {
        String amPmTime;
        try {
            amPmTime = getDate(militaryTime, HH_MM_SS, H_MM_A);
            if(isLowerCase) {
                amPmTime = amPmTime.replace("AM", "am");
                amPmTime = amPmTime.replace("PM", "pm");
            }
        } catch (ParseException | NullPointerException e) {
            amPmTime = ResUtil.getString(R.string.question_marks);
        }

        return amPmTime;
    }

    /**
     * Zero-pads into the "HH:mm:ss" form, e.g. 9 and 5 give "09:05:00".
     */
    public static String getMilitaryTime(int hours, int minutes) {
        return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":00";
    }

    public static boolean isInPast(Date date) {
        return new Date().after(date);
    }

    /**
     * Start is included and end excluded, stepping one day at a time and keeping the start's time
     * of day. An end not after the start yields an empty list.
     */
    public static List<Date> getDaysBetweenDates(Date startDate, Date endDate) {
        List<Date> dates = new ArrayList<Date>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        while (calendar.getTime().before(endDate)) {
            Date result = calendar.getTime();
            dates.add(result);
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * month is zero-based as in Calendar, so 0 is January. The result is midnight in the device
     * time zone, and out-of-range values roll over instead of throwing.
     */
    public static Date getDate(int year, int month, int date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date addDay(Date date, int numberOfDays) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, numberOfDays);
        return c.getTime();
    }

    /**
     * Compares exact instants to the millisecond, not calendar days, so two times on the same day
     * are unequal. Null on either side gives false.
     */
    public static boolean isSameDate(Date startDate, Date endDate) {
        boolean isSameDate = false;
        if (startDate != null && endDate != null) {
            isSameDate = startDate.compareTo(endDate) == 0;
        }
        return isSameDate;
    }
}
