/*
 * Works out the part-period rent owed at the start and end of a lease for yearly, six-monthly,
 * quarterly, monthly, fortnightly and weekly schedules, and counts whole periods between two
 * dates. Each prorata method locates the payment date nearest to a lease boundary, counts the days
 * between them, multiplies by a daily rate built from the amount passed in, and returns the result
 * as a Prorata. A Prorata holds up to two dated segments, so a monthly span that crosses a month
 * end can report each month apart. A result with zero price, zero days and -1 boundaries means no
 * prorata is due. The yearly, quarterly and six-monthly counts all derive from
 * calculateNumberOfMonths.
 */
package com.dramevio.propertyleasemanager.business;

import android.util.Log;

import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Months;

public class ProrataCalculator
{
    /**
     * Log tag for the debug lines written by the quarterly end-of-lease and weekly start-of-lease
     * methods.
     */
    private static final String TAG = "ProrataCalculator";

    /**
     * The span runs from dateFrom to the day before the next payment day, which may be up to a
     * year ahead; dividing by 365 alone treats the amount as a whole year's payment.
     */
    public static Prorata calculateYearlyProrataStartOfLease(Calendar dateFrom, int paymentDay, float annual)
    {
        /* Prorates from the start date up to the day before the first payment day */

        final float dailyRate = annual / 365;

        // -1 boundaries and zero days stay in place when the lease starts on its payment day,
        // giving an empty Prorata.
        long start1 = -1, end1 = -1;
        int proratedDays = 0;

        float price = 0, dailyRate1 = 0;

        if (dateFrom.get(Calendar.DATE) == paymentDay)
        {

        }
        else
        {
            Calendar nextAfterDateFrom = (Calendar) dateFrom.clone();

            // Setting the day and then stepping back one gives the day before payment; on a
            // lenient calendar an oversized day rolls over first, so 31 in April becomes 1 May and
            // then 30 Apr.
            nextAfterDateFrom.set(Calendar.DAY_OF_MONTH, paymentDay);
            nextAfterDateFrom.add(Calendar.DATE, -1);

            // For a start of 10 Mar with payment day 5, the date is 4 Mar, which is already past,
            // so it moves to 4 Mar of the next year; payment day 20 gives 19 Mar of the same year.
            if(paymentDay < dateFrom.get(Calendar.DATE))
            {
                nextAfterDateFrom.add(Calendar.YEAR, 1);
            }


            proratedDays = (int) DateTimeUtils.diffDays(dateFrom, nextAfterDateFrom);

            start1 = dateFrom.getTimeInMillis();
            end1 = nextAfterDateFrom.getTimeInMillis();

            dailyRate1 = dailyRate;
            price = dailyRate1 * proratedDays;
        }

        return new Prorata(price, proratedDays, 0, dailyRate1, dailyRate1, start1, end1, -1, -1);
    }

    /**
     * Payment dates here fall once a year, in dateFrom's month, on paymentDay capped at that
     * month's length; the span is from the last such date on or before dateTo up to dateTo.
     */
    public static Prorata calculateYearlyProrataEndOfLease(Calendar dateFrom, Calendar dateTo, int paymentDay, float annual)
    {
        /* Prorates from the last yearly payment date before the end date up to the end date */

        final float dailyRate = annual / 365;

        long start1 = -1, end1 = -1;
        int proratedDays = 0;

        float dailyRate1 = 0, price = 0;

        if (dateTo == null)
        {

        }
        else
        {
            // These are the caller's own calendars, not clones, so whatever flattenCalTime changes
            // is visible to the caller afterwards.
            DateTimeUtils.flattenCalTime(dateFrom);
            DateTimeUtils.flattenCalTime(dateTo);

            Calendar nextAfterDateTo = (Calendar) dateTo.clone();
            nextAfterDateTo.add(Calendar.DATE, 1);

            // If the day after dateTo is itself a yearly payment date, the lease ends on a whole
            // year and nothing is prorated.
            if (nextAfterDateTo.get(Calendar.DATE) == Math.min(paymentDay, nextAfterDateTo.getActualMaximum(Calendar.DATE)) && nextAfterDateTo.get(Calendar.MONTH) == dateFrom.get(Calendar.MONTH))
            {

            }
            else
            {
                Calendar nextPaymentDateBeforeDateTo = (Calendar) dateTo.clone();

                // Walks back one day at a time to the latest yearly payment date, and dateTo
                // itself can match; the loop ends only on a matching day, which needs paymentDay
                // of at least 1.
                while (!(nextPaymentDateBeforeDateTo.get(Calendar.DATE) == Math.min(paymentDay, nextPaymentDateBeforeDateTo.getActualMaximum(Calendar.DATE)) && nextPaymentDateBeforeDateTo.get(Calendar.MONTH) == dateFrom.get(Calendar.MONTH)))
                {
                    nextPaymentDateBeforeDateTo.add(Calendar.DATE, -1);
                }

                Calendar nextAfterNextPaymentDateBeforeDateTo = (Calendar) dateTo.clone();
                int dist = 0;
                // Counts steps back until the cursor passes before the anchor: with anchor 1 Jun
                // and dateTo 10 Jun it takes 10 steps and leaves the cursor on 31 May.
                do
                {
                    nextAfterNextPaymentDateBeforeDateTo.add(Calendar.DAY_OF_MONTH, -1);
                    dist++;
                }
                while (nextAfterNextPaymentDateBeforeDateTo.getTimeInMillis() >= nextPaymentDateBeforeDateTo.getTimeInMillis());

                // One day forward puts the cursor back on the anchor date, which becomes start1.
                nextAfterNextPaymentDateBeforeDateTo.add(Calendar.DAY_OF_MONTH, 1);

                // Dropping the step that overshot gives 9 days for the example above; when dateTo
                // is the anchor itself the result is 0 days at price 0.
                proratedDays = dist - 1;

                start1 = nextAfterNextPaymentDateBeforeDateTo.getTimeInMillis();
                end1 = dateTo.getTimeInMillis();

                dailyRate1 = dailyRate;

                price = dailyRate * proratedDays;
            }
        }

        return new Prorata(price, proratedDays, 0, dailyRate1, dailyRate1, start1, end1, -1, -1);
    }

    /**
     * Same steps as the yearly start, but the next payment is at most a month ahead; the rate
     * doubles the amount before dividing by 365, so 1000 gives about 5.48 a day.
     */
    public static Prorata calculateBiannualProrataStartOfLease(Calendar dateFrom, int paymentDay, float annual)
    {
        final float dailyRate = (annual * 2) / 365;

        long start1 = -1, end1 = -1;
        int proratedDays = 0;

        float price = 0, dailyRate1 = 0;

        if (dateFrom.get(Calendar.DATE) == paymentDay)
        {

        }
        else
        {
            Calendar nextAfterDateFrom = (Calendar) dateFrom.clone();

            nextAfterDateFrom.set(Calendar.DAY_OF_MONTH, paymentDay);
            nextAfterDateFrom.add(Calendar.DATE, -1);

            // A start of 10 Mar with payment day 5 gives 4 Apr as the last prorated day.
            if(paymentDay < dateFrom.get(Calendar.DATE))
            {
                nextAfterDateFrom.add(Calendar.MONTH, 1);
            }

            proratedDays = (int) DateTimeUtils.diffDays(dateFrom, nextAfterDateFrom);

            start1 = dateFrom.getTimeInMillis();
            end1 = nextAfterDateFrom.getTimeInMillis();

            dailyRate1 = dailyRate;

            price = dailyRate * proratedDays;
        }

        return new Prorata(price, proratedDays, 0, dailyRate1, dailyRate1, start1, end1, -1, -1);
    }

    /**
     * The span runs from the last of the two yearly payment dates on or before dateTo up to
     * dateTo.
     */
    public static Prorata calculateBiannualProrataEndOfLease(Calendar dateFrom, Calendar dateTo, int paymentDay, float annual)
    {
        /* Get the 2 dates that the biannual falls on */
        /* First date after or equal to dateFrom with that date as the day */

        final float dailyRate = (annual * 2) / 365;

        long start1 = -1, end1 = -1;
        int proratedDays = 0;

        float dailyRate1 = 0, price = 0;

        if (dateTo == null)
        {

        }
        else
        {
            Calendar firstPaymentDate = (Calendar) dateFrom.clone();

            // Finds the first payment day on or after dateFrom: a start of 15 Jan with payment day
            // 1 sets 1 Jan, which is earlier, so it moves to 1 Feb.
            if(firstPaymentDate.get(Calendar.DATE) != paymentDay)
            {
                firstPaymentDate.set(Calendar.DATE, paymentDay);
                if(firstPaymentDate.before(dateFrom))
                {
                    firstPaymentDate.add(Calendar.MONTH, 1);
                }
            }

            List<Integer> paymentDateMonths = new ArrayList<>();
            // Records the month indexes (0 to 11) of two payment dates six months apart, for
            // example Feb and Aug as 1 and 7; the list holds months only, so it matches in any
            // year.
            for (int i = 0; i < 2; i++)
            {
                paymentDateMonths.add(firstPaymentDate.get(Calendar.MONTH));
                firstPaymentDate.add(Calendar.MONTH, 6);
            }

            Calendar nextAfterDateTo = (Calendar) dateTo.clone();
            nextAfterDateTo.add(Calendar.DATE, 1);

            // Unlike the yearly check, the day is compared with paymentDay directly, without
            // capping it at the month's length.
            if (nextAfterDateTo.get(Calendar.DATE) == paymentDay && paymentDateMonths.contains(nextAfterDateTo.get(Calendar.MONTH)))
            {

            }
            else
            {
                Calendar nextPaymentDateBefore = (Calendar) dateTo.clone();
                nextPaymentDateBefore.add(Calendar.DATE, 1);

                // The do-while steps back before its first test, so starting a day after dateTo
                // lets an end date that is itself a payment date be its own anchor.
                do
                {
                    nextPaymentDateBefore.add(Calendar.DATE, -1);
                }
                while (!(paymentDateMonths.contains(nextPaymentDateBefore.get(Calendar.MONTH)) && nextPaymentDateBefore.get(Calendar.DATE) == paymentDay));

                start1 = nextPaymentDateBefore.getTimeInMillis();
                end1 = dateTo.getTimeInMillis();

                // In the example above, a dateTo of 20 Sep walks back to 1 Aug, and the days are
                // counted from there.
                proratedDays = (int) DateTimeUtils.diffDays(nextPaymentDateBefore, dateTo);

                dailyRate1 = dailyRate;

                price = dailyRate * proratedDays;
            }
        }

        return new Prorata(price, proratedDays, 0, dailyRate1, dailyRate1, start1, end1, -1, -1);
    }

    /**
     * Same steps as the six-monthly start; multiplying the amount by 4 before dividing by 365
     * treats it as a quarterly payment.
     */
    public static Prorata calculateQuarterlyProrataStartOfLease(Calendar dateFrom, int paymentDay, float annual)
    {
        final float dailyRate = (annual * 4) / 365;

        long start1 = -1, end1 = -1;
        int proratedDays = 0;

        float price = 0, dailyRate1 = 0;

        if (dateFrom.get(Calendar.DATE) == paymentDay)
        {

        }
        else
        {
            Calendar nextAfterDateFrom = (Calendar) dateFrom.clone();

            nextAfterDateFrom.set(Calendar.DAY_OF_MONTH, paymentDay);
            nextAfterDateFrom.add(Calendar.DATE, -1);

            if(paymentDay < dateFrom.get(Calendar.DATE))
            {
                nextAfterDateFrom.add(Calendar.MONTH, 1);
            }

            proratedDays = (int) DateTimeUtils.diffDays(dateFrom, nextAfterDateFrom);

            start1 = dateFrom.getTimeInMillis();
            end1 = nextAfterDateFrom.getTimeInMillis();

            dailyRate1 = dailyRate;

            price = dailyRate * proratedDays;
        }

        return new Prorata(price, proratedDays, 0, dailyRate1, dailyRate1, start1, end1, -1, -1);

    }

    /**
     * Same approach as the six-monthly end, with four payment months three months apart.
     */
    public static Prorata calculateQuarterlyProrataEndOfLease(Calendar dateFrom, Calendar dateTo, int paymentDay, float annual)
    {
        /* Get the 4 dates that the quarterly falls on */
        /* First date after or equal to dateFrom with that date as the day */

        final float dailyRate = (annual * 4) / 365;

        long start1 = -1, end1 = -1;
        int proratedDays = 0;

        float dailyRate1 = 0, price = 0;

        if (dateTo == null)
        {

        }
        else
        {
            Calendar firstPaymentDate = (Calendar) dateFrom.clone();
            if(firstPaymentDate.get(Calendar.DATE) != paymentDay)
            {
                firstPaymentDate.set(Calendar.DATE, paymentDay);
                if(firstPaymentDate.before(dateFrom))
                {
                    firstPaymentDate.add(Calendar.MONTH, 1);
                }
            }

            List<Integer> paymentDateMonths = new ArrayList<>();
            // A first payment in Feb yields Feb, May, Aug and Nov, and each quarter date is logged
            // as it is found.
            for (int i = 0; i < 4; i++)
            {
                Log.d(TAG, "calculateQuarterlyProrataEndOfLease: quarter: " + DateTimeUtils.toDate_Short(firstPaymentDate.getTimeInMillis()));

                paymentDateMonths.add(firstPaymentDate.get(Calendar.MONTH));
                firstPaymentDate.add(Calendar.MONTH, 3);
            }

            Calendar nextAfterDateTo = (Calendar) dateTo.clone();
            nextAfterDateTo.add(Calendar.DATE, 1);

            if (nextAfterDateTo.get(Calendar.DATE) == paymentDay && paymentDateMonths.contains(nextAfterDateTo.get(Calendar.MONTH)))
            {

            }
            else
            {
                Calendar nextPaymentDateBefore = (Calendar) dateTo.clone();
                nextPaymentDateBefore.add(Calendar.DATE, 1);

                do
                {
                    nextPaymentDateBefore.add(Calendar.DATE, -1);
                }
                while (!(paymentDateMonths.contains(nextPaymentDateBefore.get(Calendar.MONTH)) && nextPaymentDateBefore.get(Calendar.DATE) == paymentDay));

                start1 = nextPaymentDateBefore.getTimeInMillis();
                end1 = dateTo.getTimeInMillis();

                proratedDays = (int) DateTimeUtils.diffDays(nextPaymentDateBefore, dateTo);

                dailyRate1 = dailyRate;
                price = dailyRate * proratedDays;
            }
        }

        return new Prorata(price, proratedDays, 0, dailyRate1, dailyRate1, start1, end1, -1, -1);
    }

    /**
     * Returns one segment when the next payment falls later in the start month, and two segments
     * when the span crosses into the next month.
     */
    public static Prorata calculateMonthlyProrataStartOfLease(Calendar dateFrom, int paymentDay, float annual)
    {
        long start1 = -1, end1 = -1;
        long start2 = -1, end2 = -1;

        int proratedDays1 = 0, proratedDays2 = 0;
        float price = 0;

        float dailyRate1 = 0, dailyRate2 = 0;

        int currentDay = dateFrom.get(Calendar.DATE);

        if (currentDay == paymentDay)
        {

        }
        else
        {
            Calendar nextPaymentDate = (Calendar) dateFrom.clone();
            nextPaymentDate.set(Calendar.DATE, paymentDay);

            // Both calendars share a time of day, because one is a clone of the other, so only the
            // date decides this comparison.
            if (nextPaymentDate.getTimeInMillis() < dateFrom.getTimeInMillis())
            {
                nextPaymentDate.add(Calendar.MONTH, 1);
            }

            // The monthly amount is scaled to a year, then divided into days: 1200 gives 14400 /
            // 365, about 39.45 a day.
            dailyRate1 = (annual * 12) / 365;

            /* Start day on or after the payment day: prorata split over the rest of this month and the start of the next */
            if (currentDay >= nextPaymentDate.get(Calendar.DATE))
            {
                // A start of 20 Mar with payment day 5 gives a next payment of 5 Apr, so 12 days
                // (20 to 31 Mar) plus 4 days (1 to 4 Apr).
                proratedDays1 = dateFrom.getActualMaximum(Calendar.DAY_OF_MONTH) - currentDay + 1;
                proratedDays2 = nextPaymentDate.get(Calendar.DATE) - 1;

                start1 = dateFrom.getTimeInMillis();
                Calendar lastDayOfMonth = (Calendar) dateFrom.clone();
                lastDayOfMonth.set(Calendar.DATE, dateFrom.getActualMaximum(Calendar.DATE));
                end1 = lastDayOfMonth.getTimeInMillis();

                Calendar firstDayOfMonth = (Calendar) nextPaymentDate.clone();
                firstDayOfMonth.set(Calendar.DATE, 1);
                start2 = firstDayOfMonth.getTimeInMillis();

                dailyRate2 = dailyRate1;

                // Subtracting 24 hours of milliseconds gives the day before the payment date;
                // across a daylight-saving change the time of day shifts by an hour.
                end2 = nextPaymentDate.getTimeInMillis() - TimeUnit.DAYS.toMillis(1);

                price = (proratedDays1 * dailyRate1) + (proratedDays2 * dailyRate2);
            }
            else
            {
                // A start of 10 Mar with payment day 25 gives 15 days (10 to 24 Mar), ending on 24
                // Mar.
                proratedDays1 = paymentDay - currentDay;

                start1 = dateFrom.getTimeInMillis();
                end1 = nextPaymentDate.getTimeInMillis() - TimeUnit.DAYS.toMillis(1);

                price = proratedDays1 * dailyRate1;
            }
        }

        return new Prorata(price, proratedDays1, proratedDays2, dailyRate1, dailyRate2, start1, end1, start2, end2);
    }

    /**
     * Here dateFrom is the lease's last day; the span runs from the most recent payment day up to
     * and including it.
     */
    public static Prorata calculateMonthlyProrataEndOfLease(Calendar dateFrom, int paymentDay, float annual)
    {
        long start1 = -1, end1 = -1;
        long start2 = -1, end2 = -1;

        int proratedDays1 = 0, proratedDays2 = 0;
        float price = 0;
        float dailyRate1 = 0, dailyRate2 = 0;

        if (dateFrom == null)
        {

        }
        else
        {
            Calendar nextAfterDateFrom = (Calendar) dateFrom.clone();
            nextAfterDateFrom.add(Calendar.DATE, 1);

            // A paymentDay below 1 is treated as the 1st, so setting the day cannot fall into the
            // previous month.
            if (paymentDay < 1)
            {
                paymentDay = 1;
            }

            // If the day after the end is a payment day, the lease ends on a whole month and
            // nothing is prorated.
            if (nextAfterDateFrom.get(Calendar.DATE) == paymentDay)
            {

            }
            else
            {
                Calendar prevPaymentDate = (Calendar) dateFrom.clone();
                prevPaymentDate.set(Calendar.DATE, paymentDay);

                // An end of 10 Mar with payment day 20 first gives 20 Mar, which is after the end,
                // so it moves back to 20 Feb.
                if(prevPaymentDate.getTimeInMillis() > dateFrom.getTimeInMillis())
                {
                    prevPaymentDate.add(Calendar.MONTH, -1);
                }

                dailyRate1 = (annual * 12) / 365;

                /* Last payment day fell in the previous month: prorata split over both months */
                if (dateFrom.get(Calendar.DATE) < prevPaymentDate.get(Calendar.DATE))
                {
                    // Continuing that example in a non-leap year: 28 - 20 + 1 = 9 days (20 to 28
                    // Feb), plus 10 days (1 to 10 Mar).
                    Calendar firstDayOfPrevMonth = (Calendar) dateFrom.clone();
                    // Moving back a month, then capping the day at that month's length, keeps the
                    // start in the shorter month, e.g. paymentDay 31 gives 30 Apr.
                    firstDayOfPrevMonth.add(Calendar.MONTH, -1);
                    firstDayOfPrevMonth.set(Calendar.DATE, Math.min(paymentDay, firstDayOfPrevMonth.getActualMaximum(Calendar.DATE)));

                    proratedDays1 = firstDayOfPrevMonth.getActualMaximum(Calendar.DATE) - firstDayOfPrevMonth.get(Calendar.DATE) + 1;
                    proratedDays2 = dateFrom.get(Calendar.DATE);

                    start1 = firstDayOfPrevMonth.getTimeInMillis();
                    Calendar lastDayOfPrevMonth = (Calendar) firstDayOfPrevMonth.clone();
                    lastDayOfPrevMonth.set(Calendar.DATE, firstDayOfPrevMonth.getActualMaximum(Calendar.DATE));
                    end1 = lastDayOfPrevMonth.getTimeInMillis();

                    // The second segment covers the end month from its 1st up to the end date.
                    Calendar firstDayOfMonth = (Calendar) dateFrom.clone();
                    firstDayOfMonth.set(Calendar.DATE, 1);
                    start2 = firstDayOfMonth.getTimeInMillis();

                    dailyRate2 = dailyRate1;
                    end2 = dateFrom.getTimeInMillis();

                    price = (proratedDays1 * dailyRate1) + (proratedDays2 * dailyRate2);
                }
                else
                {
                    // An end of 25 Mar with payment day 20 counts both ends, giving 6 days (20 to
                    // 25 Mar).
                    proratedDays1 = dateFrom.get(Calendar.DATE) - paymentDay + 1;

                    start1 = prevPaymentDate.getTimeInMillis();
                    end1 = dateFrom.getTimeInMillis();

                    price = proratedDays1 * dailyRate1;
                }
            }
        }

        return new Prorata(price, proratedDays1, proratedDays2, dailyRate1, dailyRate2, start1, end1, start2, end2);
    }

    /**
     * paymentDay is a Calendar DAY_OF_WEEK value (SUNDAY 1 to SATURDAY 7), and the amount is
     * spread over 14 days.
     */
    public static Prorata calculateFortnightlyProrataEndOfLease(Calendar dateFrom, Calendar dateTo, int paymentDay, float annual)
    {
        final float dailyRate = annual / 14;

        long start1 = -1, end1 = -1;
        int proratedDays1 = 0;
        float price = 0;

        if (dateTo == null)
        {

        }
        else
        {
            Calendar lastPaymentDate = (Calendar) dateFrom.clone();
            // Setting DAY_OF_WEEK moves within dateFrom's calendar week and can land before
            // dateFrom; adding a week then gives the first payment weekday on or after it.
            lastPaymentDate.set(Calendar.DAY_OF_WEEK, paymentDay);

            if(lastPaymentDate.getTimeInMillis() < dateFrom.getTimeInMillis())
            {
                lastPaymentDate.add(Calendar.WEEK_OF_YEAR, 1);
            }

            /* Step through fortnights to the last payment date on or before dateTo */
            while (lastPaymentDate.getTimeInMillis() < dateTo.getTimeInMillis())
            {
                lastPaymentDate.add(Calendar.WEEK_OF_YEAR, 2);
            }

            // The loop stops at the first payment on or after dateTo, so stepping back is needed
            // when it went past: payments on the 3rd, 17th and 31st with dateTo on the 20th stop
            // at the 31st and return to the 17th.
            if (lastPaymentDate.getTimeInMillis() > dateTo.getTimeInMillis())
            {
                lastPaymentDate.add(Calendar.WEEK_OF_YEAR, -2);
            }

            proratedDays1 = (int) DateTimeUtils.diffDays(lastPaymentDate, dateTo);

            // A 14-day span is a whole fortnight, so the days reset to 0 and the boundaries stay
            // at -1.
            if (proratedDays1 == 14)
            {
                proratedDays1 = 0;
            }
            else
            {
                start1 = lastPaymentDate.getTimeInMillis();
                end1 = dateTo.getTimeInMillis();

                price = proratedDays1 * dailyRate;
            }
        }

        return new Prorata(price, proratedDays1, dailyRate, start1, end1);
    }

    /**
     * The fortnightly flag changes only the daily rate; the span still ends on the day before the
     * next payment weekday, no more than a week ahead.
     */
    public static Prorata calculateWeeklyProrataStartOfLease(Calendar dateFrom, int paymentDay, float annual, boolean fortnightly)
    {
        final float dailyRate = fortnightly ? annual / 14 : annual / 7;

        long start1 = -1, end1 = -1;

        int proratedDays = 0;
        float price = 0;

        int dateFromDay = dateFrom.get(Calendar.DAY_OF_WEEK);

        Log.d(TAG, "calculateWeeklyProrataStartOfLease: " + paymentDay + " " + dateFromDay);
        if (dateFromDay == paymentDay)
        {

        }
        else
        {
            start1 = dateFrom.getTimeInMillis();

            /* Prorata runs up to the day before the payment day */
            Calendar nextDayAfterDateTo = (Calendar) dateFrom.clone();
            // paymentDay - 1 is the weekday before payment, for example Sunday (1) for a Monday
            // payment; if that falls before dateFrom in this week, a week is added.
            nextDayAfterDateTo.set(Calendar.DAY_OF_WEEK, paymentDay - 1);

            if (nextDayAfterDateTo.getTimeInMillis() < dateFrom.getTimeInMillis())
            {
                nextDayAfterDateTo.add(Calendar.DAY_OF_YEAR, 7);
            }

            end1 = nextDayAfterDateTo.getTimeInMillis();

            proratedDays = (int) DateTimeUtils.diffDays(dateFrom, nextDayAfterDateTo);

            price = proratedDays * dailyRate;
        }

        return new Prorata(price, proratedDays, dailyRate, start1, end1);
    }

    public static Prorata calculateWeeklyProrataEndOfLease(Calendar endDate, int paymentDay, float annual)
    {
        final float dailyRate = annual / 7;

        long start1 = -1, end1 = -1;

        int proratedDays = 0;
        float price = 0;

        // (paymentDay + 5) % 7 + 1 is the weekday before paymentDay, wrapping round: Monday (2)
        // gives 1 (Sunday), and Sunday (1) gives 7 (Saturday). A lease ending on that day covers
        // whole weeks.
        if (endDate == null || endDate.get(Calendar.DAY_OF_WEEK) == (paymentDay + 5) % 7 + 1)
        {

        }
        else
        {
            Calendar dateFrom = (Calendar) endDate.clone();
            // Moving back 7 days when needed makes this the latest payment weekday on or before
            // endDate.
            dateFrom.set(Calendar.DAY_OF_WEEK, paymentDay);

            if (dateFrom.getTimeInMillis() > endDate.getTimeInMillis())
            {
                dateFrom.add(Calendar.DAY_OF_YEAR, -7);
            }

            proratedDays = (int) DateTimeUtils.diffDays(dateFrom, endDate);

            start1 = dateFrom.getTimeInMillis();
            end1 = endDate.getTimeInMillis();

            price = dailyRate * proratedDays;
        }

        return new Prorata(price, proratedDays, dailyRate, start1, end1);
    }

    /**
     * Adding a day makes the end date inclusive: 1 Jan to 31 Mar becomes 1 Jan to 1 Apr, which
     * Joda counts as 3 whole months. The work is done on clones, so the arguments are not changed.
     */
    public static int calculateNumberOfMonths(Calendar dateFrom, Calendar dateTo)
    {
        Calendar sDate = (Calendar) dateFrom.clone();
        Calendar eDate = (Calendar) dateTo.clone();

        DateTimeUtils.flattenCalTime(sDate);
        DateTimeUtils.flattenCalTime(eDate);

        eDate.add(Calendar.DATE, 1);

        return Months.monthsBetween(new DateTime(sDate.getTimeInMillis()), new DateTime(eDate.getTimeInMillis())).getMonths();
    }

    /**
     * Passes straight through to diffDays, narrowing its long result to an int.
     */
    public static int calculateNumberOfDays(Calendar dateFrom, Calendar dateTo)
    {
        int days = (int) DateTimeUtils.diffDays(dateFrom, dateTo);

        return days;
    }

    /**
     * Only complete years count: 23 months gives 1.
     */
    public static int calculateNumberOfYears(Calendar dateFrom, Calendar dateTo)
    {
        int numOfMonths = calculateNumberOfMonths(dateFrom, dateTo);

        int numOfYears = (int) Math.floor(numOfMonths / (float) 12);

        return numOfYears;
    }

    /**
     * For example, 8 months gives 2 quarters.
     */
    public static int calculateNumberOfQuarters(Calendar dateFrom, Calendar dateTo)
    {
        int numOfMonths = calculateNumberOfMonths(dateFrom, dateTo);
        int numOfQuarters = (int) Math.floor(numOfMonths / (float) 3);

        return numOfQuarters;
    }

    /**
     * For example, 11 months gives 1 six-month period.
     */
    public static int calculateNumberOfBiannuals(Calendar dateFrom, Calendar dateTo)
    {
        int numOfMonths = calculateNumberOfMonths(dateFrom, dateTo);
        int numOfBiannuals = (int) Math.floor(numOfMonths / (float) 6);

        return numOfBiannuals;
    }

    /**
     * Integer division drops the remainder: 20 days is 2 weeks, or 1 fortnight.
     */
    public static int calculateNumberOfWeeks(Calendar dateFrom, Calendar dateTo, int paymentDay, boolean isFortnightly)
    {
        int daysInWeek = isFortnightly ? 14 : 7;

        int days = (int) (DateTimeUtils.diffDays(dateFrom, dateTo));

        return days / daysInWeek;
    }

    /**
     * A result of up to two dated segments, each with its own day count and daily rate; totalPrice
     * is stored as the caller passed it.
     */
    public static class Prorata
    {
        public int proratedDays1, proratedDays2;
        public float dailyRate1, dailyRate2;
        public float totalPrice;
        /**
         * Epoch milliseconds; -1 marks a boundary that is absent.
         */
        public long from1, to1, from2, to2;

        /**
         * The single-segment form, which zeroes the second segment's days and rate and sets its
         * boundaries to -1.
         */
        public Prorata(float totalPrice, int proratedDays, float dailyRate, long start1, long end1)
        {
            this.totalPrice = totalPrice;

            this.proratedDays1 = proratedDays;
            proratedDays2 = 0;

            this.dailyRate1 = dailyRate;
            dailyRate2 = 0;

            from1 = start1;
            to1 = end1;

            to2 = -1;
            from2 = -1;
        }

        public Prorata(float totalPrice, int proratedDays1, int proratedDays2, float dailyRate1, float dailyRate2,
                       long start1, long end1, long start2, long end2)
        {
            this.totalPrice = totalPrice;
            this.proratedDays1 = proratedDays1;
            this.proratedDays2 = proratedDays2;
            this.dailyRate1 = dailyRate1;
            this.dailyRate2 = dailyRate2;
            from1 = start1;
            to1 = end1;
            from2 = start2;
            to2 = end2;
        }

        /**
         * Recomputed from the rate and the day count rather than read from totalPrice.
         */
        public float getPrice1()
        {
            return dailyRate1 * proratedDays1;
        }

        public float getPrice2()
        {
            return dailyRate2 * proratedDays2;
        }

        /**
         * With zero days in both segments this is 0f / 0, which gives NaN.
         */
        public float getAverageRate()
        {
            float totalPrice = getPrice1() + getPrice2();
            return totalPrice / (proratedDays1 + proratedDays2);
        }

        public int getTotalProratedDays()
        {
            return proratedDays1 + proratedDays2;
        }

        public long getStartDate()
        {
            return from1;
        }

        /**
         * Returns the second segment's end when there is one, otherwise the first segment's end.
         */
        public long getEndDate()
        {
            return to2 == -1 ? to1 : to2;
        }

        /**
         * Empty results carry a price of 0, so they report false, as does any result whose amount
         * came out zero or negative.
         */
        public boolean hasProrata()
        {
            return totalPrice > 0;
        }
    }
}
