package com.id.app.comm.lib.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Time;

import com.id.app.comm.lib.IdoApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formats (12/24 hour), stamps and a stopwatch.
 */
public class TimeUtil {

    private static long sStartTime;

    /**
     * Starts the stopwatch that completTime reads.
     */
    public static void startTime() {
        sStartTime = System.currentTimeMillis();
    }

    /**
     * Milliseconds since startTime.
     */
    public static long completTime() {
        return System.currentTimeMillis() - sStartTime;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of a time stamp in milliseconds.
     */
    public static String timeStamp2Date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A time stamp in milliseconds as text. In 24-hour mode format is the whole SimpleDateFormat
     * pattern; in 12-hour mode its date part (before the first space) is kept and the time is
     * written by timeFormatter(unit, ...) with am/pm.
     */
    public static String timeStamp2Date(String unit, long millis, String format, boolean is24Hour, String[] amPm) {
        Date date = new Date(millis);
        if (is24Hour) {
            return new SimpleDateFormat(format, Locale.getDefault()).format(date);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int space = format.indexOf(' ');
        String datePart = space > 0 ? new SimpleDateFormat(format.substring(0, space), Locale.getDefault()).format(date) + " " : "";
        return datePart + timeFormatter(unit, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false, amPm);
    }

    public static boolean is24Hour() {
        return is24Hour(IdoApp.getAppContext());
    }

    public static boolean is24Hour(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /**
     * Hour 0-23 to the 12-hour clock, 1-12 (0 and 12 give 12).
     */
    public static int format24To12(int hour) {
        int h = hour % 12;
        return h == 0 ? 12 : h;
    }

    /**
     * Hour 1-12 of the 12-hour clock to 0-23.
     */
    public static int format12To24(int hour, boolean am) {
        int h = hour % 12;
        return am ? h : h + 12;
    }

    /**
     * unit is a format with the hour and minute as int args, e.g. "%1$02d:%2$02d"; in 12-hour mode
     * the hour is 1-12 and amPm[0] (before noon) or amPm[1] follows.
     */
    public static String timeFormatter(String unit, int hour, int minute, boolean is24Hour, String[] amPm) {
        if (is24Hour) {
            return String.format(Locale.getDefault(), unit, hour, minute);
        }
        String suffix = amPm != null && amPm.length > 1 ? " " + amPm[hour < 12 ? 0 : 1] : "";
        return String.format(Locale.getDefault(), unit, format24To12(hour), minute) + suffix;
    }

    public static String getHeatLogDate(int year, int month, int day, int hour, int minute, int second) {
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }

    /**
     * The current local time.
     */
    public static Time getTime() {
        Time time = new Time();
        time.setToNow();
        return time;
    }

    /**
     * Whether two spans [start1, end1] and [start2, end2] overlap.
     */
    public static boolean checkSleepDataValid(int start1, int end1, int start2, int end2) {
        return start1 < end2 && start2 < end1;
    }

    /**
     * Milliseconds of a local date and time, month 1-12.
     */
    public static long dateToStamp(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }
}
