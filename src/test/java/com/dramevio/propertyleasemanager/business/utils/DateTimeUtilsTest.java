/*
 * Checks day-based date arithmetic in a zone with daylight saving. One test covers daily rent over
 * a spring-forward span; the other covers compareDates and diffDays, which compare by calendar
 * day. Setup and teardown swap the JVM default zone to Europe/London and back.
 */
package com.dramevio.propertyleasemanager.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

public class DateTimeUtilsTest {
    private TimeZone savedZone;

    @Before
    public void useZoneWithDaylightSaving() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    /**
     * clear() drops every field, including seconds and milliseconds, so the result is exactly the
     * given local hour. month is the 0-based Calendar constant.
     */
    private static Calendar date(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c;
    }

    @Test
    public void dailyRentCountsNightsAcrossTheClockChange() {
        // 30 March to 2 April 2024 is three nights, but only 71 hours: the clocks go forward on
        // 31 March.
        RentCalculator.RentInfo rent = RentCalculator.calculateDailyRent(
                date(2024, Calendar.MARCH, 30, 0), date(2024, Calendar.APRIL, 2, 0), 50f);

        // Three nights at 50 give 3 × 50 = 150, even though the span is an hour short of 72.
        assertEquals(3, rent.periodsCount);
        assertEquals(150f, rent.getTotalRent(), 0.001f);
    }

    @Test
    public void datesCompareByDayNotByTime() {
        // 23:00 and 01:00 on 6 May compare as equal. 23:00 on 6 May and 01:00 on 7 May are two
        // hours apart, yet diffDays counts one day.
        long lateEvening = date(2024, Calendar.MAY, 6, 23).getTimeInMillis();
        long earlyMorning = date(2024, Calendar.MAY, 6, 1).getTimeInMillis();
        long nextMorning = date(2024, Calendar.MAY, 7, 1).getTimeInMillis();

        assertEquals(0, DateTimeUtils.compareDates(lateEvening, earlyMorning));
        assertTrue(DateTimeUtils.compareDates(lateEvening, nextMorning) < 0);
        assertEquals(1, DateTimeUtils.diffDays(lateEvening, nextMorning));
    }
}
