package com.dramevio.propertyleasemanager.business.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date and time helpers. Day counts and date comparisons work on local calendar days, so the
 * time of day and daylight-saving shifts never change a result: 1 March to 5 March is 4 days
 * (4 nights of a lease) whatever the hours on either side.
 */
public class DateTimeUtils {

    /** Indexed by Calendar.MONTH (0 = January). */
    public static final String[] MONTHS_SHORT = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    public static final String[] MONTHS_LONG = {"January", "February", "March", "April", "May",
            "June", "July", "August", "September", "October", "November", "December"};
    /** Indexed by Calendar.DAY_OF_WEEK - 1, so index 0 is Sunday. */
    public static final String[] WEEK_DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday",
            "Thursday", "Friday", "Saturday"};

    private static final long DAY_MS = TimeUnit.DAYS.toMillis(1);

    public static long now() {
        return System.currentTimeMillis();
    }

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(ms));
    }

    /** For example "5 March 2024". */
    public static String toDate(long ms) {
        Calendar c = calendar(ms);
        return c.get(Calendar.DAY_OF_MONTH) + " " + MONTHS_LONG[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR);
    }

    /** For example "5 Mar 2024". */
    public static String toDate_Short(long ms) {
        Calendar c = calendar(ms);
        return c.get(Calendar.DAY_OF_MONTH) + " " + MONTHS_SHORT[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR);
    }

    /** For example "05/03/24". */
    public static String toDate_Shortest(long ms) {
        return toDate_Shortest(ms, "/");
    }

    /** Day, month and two-digit year joined by the separator, for example "05-03-24". */
    public static String toDate_Shortest(long ms, String separator) {
        return format("dd'" + separator + "'MM'" + separator + "'yy", ms);
    }

    /** For example "Mar 2024". */
    public static String toDateMonthYear_Short(long ms) {
        Calendar c = calendar(ms);
        return MONTHS_SHORT[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR);
    }

    /** For example "14:05". */
    public static String toTime(long ms) {
        return format("HH:mm", ms);
    }

    public static String toDateTime(long ms) {
        return toDate(ms) + " " + toTime(ms);
    }

    public static String toDateTime_Short(long ms) {
        return toDate_Short(ms) + " " + toTime(ms);
    }

    /** Today as "yyyyMMdd". */
    public static String getTodayDateStr() {
        return format("yyyyMMdd", now());
    }

    /** Today as "yyyy-MM-dd", safe inside file names. */
    public static String getTodayDateStrSep() {
        return format("yyyy-MM-dd", now());
    }

    public static String getPeriodFromMs(long from, long to) {
        return toDate(from) + " - " + toDate(to);
    }

    public static String getPeriodFromMs_Short(long from, long to) {
        return toDate_Short(from) + " - " + toDate_Short(to);
    }

    /** The short name of a time zone id, for example "GMT+02:00" or "CET". */
    public static String getTimeZoneInShort(String timezoneId) {
        TimeZone tz = timezoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timezoneId);
        return tz.getDisplayName(tz.inDaylightTime(new Date()), TimeZone.SHORT, Locale.ENGLISH);
    }

    /** 1 gives "st", 2 "nd", 3 "rd", 11 to 13 "th", 21 "st" and so on. */
    public static String getDayOfMonthSuffix(int day) {
        if (day >= 11 && day <= 13) return "th";
        switch (day % 10) {
            case 1: return "st";
            case 2: return "nd";
            case 3: return "rd";
            default: return "th";
        }
    }

    /** Sets the time of day to 00:00:00.000, keeping the date. */
    public static void flattenCalTime(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /** Moves the calendar to 00:00:00.000 of the following day. */
    public static void flattenCalTimeToNextDay(Calendar cal) {
        flattenCalTime(cal);
        cal.add(Calendar.DATE, 1);
    }

    /** Number of local calendar days from one instant to the other; negative when to is earlier. */
    public static long diffDays(long from, long to) {
        return localDay(to) - localDay(from);
    }

    public static long diffDays(Calendar from, Calendar to) {
        return diffDays(from.getTimeInMillis(), to.getTimeInMillis());
    }

    /** Compares the local calendar days only: -1, 0 or 1. */
    public static int compareDates(long date1, long date2) {
        return Long.signum(localDay(date1) - localDay(date2));
    }

    public static boolean sameDay(Calendar cal1, Calendar cal2) {
        return compareDates(cal1.getTimeInMillis(), cal2.getTimeInMillis()) == 0;
    }

    /**
     * The rough size of a span, with its two largest units: "1 year 2 months", "3 months 4 days",
     * "12 days", "5 hours" or "20 minutes". The sign is ignored. Months count 30 days and years
     * 365.
     */
    public static String getDuration(long ms) {
        ms = Math.abs(ms);
        long days = ms / DAY_MS;
        if (days >= 365) return units(days / 365, "year") + unitsOrEmpty((days % 365) / 30, "month");
        if (days >= 30) return units(days / 30, "month") + unitsOrEmpty(days % 30, "day");
        if (days >= 1) return units(days, "day");
        long hours = TimeUnit.MILLISECONDS.toHours(ms);
        if (hours >= 1) return units(hours, "hour");
        return units(TimeUnit.MILLISECONDS.toMinutes(ms), "minute");
    }

    /** Days, hours and minutes, for example "2 days 3 hours 15 minutes". */
    public static String getFullDuration(long ms) {
        ms = Math.abs(ms);
        long days = ms / DAY_MS;
        long hours = TimeUnit.MILLISECONDS.toHours(ms) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(ms) % 60;
        String s = (unitsOrEmpty(days, "day") + unitsOrEmpty(hours, "hour") + unitsOrEmpty(minutes, "minute")).trim();
        return s.isEmpty() ? "0 minutes" : s;
    }

    private static String units(long n, String unit) {
        return n + " " + unit + (n == 1 ? "" : "s");
    }

    private static String unitsOrEmpty(long n, String unit) {
        return n > 0 ? " " + units(n, unit) : "";
    }

    private static Calendar calendar(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return c;
    }

    /** Days since the epoch of the local date that holds the instant. */
    private static long localDay(long ms) {
        long local = ms + TimeZone.getDefault().getOffset(ms);
        long day = local / DAY_MS;
        return (local % DAY_MS < 0) ? day - 1 : day;
    }
}
