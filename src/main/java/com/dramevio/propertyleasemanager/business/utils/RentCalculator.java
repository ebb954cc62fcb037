/*
 * Computes the rent for a lease between two dates at a payment frequency from yearly down to
 * daily. Each calculateXRent method asks ProrataCalculator for the prorated partial periods at the
 * start and end of the lease. It then trims those days off the range with getPeriodWithoutProrata
 * and counts whole periods or days in what remains. Everything is wrapped in a RentInfo, whose
 * totalRent adds both prorata prices to the rent for the trimmed range. The methods are static and
 * share no state.
 */
package com.dramevio.propertyleasemanager.business.utils;

import com.dramevio.propertyleasemanager.business.ProrataCalculator;
import com.dramevio.propertyleasemanager.business.ProrataCalculator.Prorata;

import java.util.Calendar;

public class RentCalculator {
    private static final String TAG = RentCalculator.class.getSimpleName();

    public static Calendar[] getPeriodWithoutProrata(Calendar startDate, Calendar endDate, Prorata prorataStartOfLease, Prorata prorataEndOfLease) {
        // get period without prorata
        Calendar actualStartDate = (Calendar) startDate.clone();
        // Moves the start forward past the days the start prorata already covers; with a start of
        // Jan 10 and 5 prorated days, the start becomes Jan 15.
        actualStartDate.add(Calendar.DATE, prorataStartOfLease.getTotalProratedDays());
        Calendar actualEndDate = (Calendar) endDate.clone();
        // Moves the end back by the end prorata's days; with 3 prorated days, an end of Dec 31
        // becomes Dec 28.
        actualEndDate.add(Calendar.DATE, -prorataEndOfLease.getTotalProratedDays());

        // Index 0 is the trimmed start and index 1 the trimmed end, as the callers below read
        // them.
        return new Calendar[]{actualStartDate, actualEndDate};
    }

    public static RentInfo calculateYearlyRent(Calendar startDate, Calendar endDate, int paymentMonthIndex, float yearlyPrice) {
        Prorata prorataStartOfLease = ProrataCalculator.calculateYearlyProrataStartOfLease(startDate, paymentMonthIndex, yearlyPrice);
        // The end prorata also receives startDate, unlike the monthly and weekly variants, which
        // pass only endDate.
        Prorata prorataEndOfLease = ProrataCalculator.calculateYearlyProrataEndOfLease(startDate, endDate, paymentMonthIndex, yearlyPrice);

        Calendar[] actualDates = getPeriodWithoutProrata(startDate, endDate, prorataStartOfLease, prorataEndOfLease);
        int numberOfYears = ProrataCalculator.calculateNumberOfYears(actualDates[0], actualDates[1]);

        // The full-period rent is whole years times the yearly price; for example, 2 years at
        // 12000 gives 24000, and RentInfo then adds the prorata prices.
        return new RentInfo(startDate, endDate, prorataStartOfLease, prorataEndOfLease, numberOfYears, yearlyPrice, numberOfYears * yearlyPrice);
    }

    public static RentInfo calculateBiannualRent(Calendar startDate, Calendar endDate, int paymentDayOfMonth, float biannualPrice) {
        Prorata prorataStartOfLease = ProrataCalculator.calculateBiannualProrataStartOfLease(startDate, paymentDayOfMonth, biannualPrice);
        Prorata prorataEndOfLease = ProrataCalculator.calculateBiannualProrataEndOfLease(startDate, endDate, paymentDayOfMonth, biannualPrice);

        Calendar[] actualDates = getPeriodWithoutProrata(startDate, endDate, prorataStartOfLease, prorataEndOfLease);
        int numberOfBiannual = ProrataCalculator.calculateNumberOfBiannuals(actualDates[0], actualDates[1]);
        int numberOfDays = ProrataCalculator.calculateNumberOfDays(actualDates[0], actualDates[1]);

        // One extra day is counted when the payment day falls before the lease's start day of
        // month; for example, a start on the 20th with payment on the 1st adds 1.
        boolean isLessThanMonth = paymentDayOfMonth < startDate.get(Calendar.DAY_OF_MONTH);
        // The rent after prorata is charged per day at a year's worth of biannual rent over 365
        // days, so 6000 gives 12000/365 ≈ 32.88 per day. numberOfBiannual is stored only as the
        // period count.
        return new RentInfo(startDate, endDate, prorataStartOfLease, prorataEndOfLease, numberOfBiannual, biannualPrice, (numberOfDays + (isLessThanMonth ? 1 : 0)) * ((biannualPrice * 2) / 365.0f));
    }

    public static RentInfo calculateQuarterlyRent(Calendar startDate, Calendar endDate, int paymentDayOfMonth, float quarterPrice) {
        Prorata prorataStartOfLease = ProrataCalculator.calculateQuarterlyProrataStartOfLease(startDate, paymentDayOfMonth, quarterPrice);
        Prorata prorataEndOfLease = ProrataCalculator.calculateQuarterlyProrataEndOfLease(startDate, endDate, paymentDayOfMonth, quarterPrice);

        Calendar[] actualDates = getPeriodWithoutProrata(startDate, endDate, prorataStartOfLease, prorataEndOfLease);
        int numberOfQuarter = ProrataCalculator.calculateNumberOfQuarters(actualDates[0], actualDates[1]);
        int numberOfDays = ProrataCalculator.calculateNumberOfDays(actualDates[0], actualDates[1]);

        boolean isLessThanMonth = paymentDayOfMonth < startDate.get(Calendar.DAY_OF_MONTH);
        // This uses the same daily approach as the biannual case, with four quarters per year; a
        // 3000 quarter gives 12000/365 ≈ 32.88 per day.
        return new RentInfo(startDate, endDate, prorataStartOfLease, prorataEndOfLease, numberOfQuarter, quarterPrice, (numberOfDays + (isLessThanMonth ? 1 : 0)) * ((quarterPrice * 4) / 365.0f));
    }

    public static RentInfo calculateMonthlyRent(Calendar startDate, Calendar endDate, int paymentDayOfMonth, float monthlyPrice) {
        Prorata prorataStartOfLease = ProrataCalculator.calculateMonthlyProrataStartOfLease(startDate, paymentDayOfMonth, monthlyPrice);
        // The monthly end prorata is computed from endDate alone, without startDate.
        Prorata prorataEndOfLease = ProrataCalculator.calculateMonthlyProrataEndOfLease(endDate, paymentDayOfMonth, monthlyPrice);

        Calendar[] actualDates = getPeriodWithoutProrata(startDate, endDate, prorataStartOfLease, prorataEndOfLease);

        // Any prorata at either end switches the remaining rent to day counting; with no prorata,
        // whole months are charged.
        if (prorataStartOfLease.hasProrata() || prorataEndOfLease.hasProrata()) {
            // Here the extra day is added when the payment day is after the start day, which is
            // the reverse of the test in the biannual and quarterly methods.
            int numberOfDays = ProrataCalculator.calculateNumberOfDays(actualDates[0], actualDates[1]) + (paymentDayOfMonth > startDate.get(Calendar.DAY_OF_MONTH) ? 1 : 0);
            // The daily rate spreads a year of monthly rent over 365 days; 1000 per month gives
            // 12000/365 ≈ 32.88.
            float dailyRate = (12 * monthlyPrice) / 365.0f;
            return new RentInfo(startDate, endDate, prorataStartOfLease, prorataEndOfLease, numberOfDays, dailyRate, numberOfDays * dailyRate);
        } else {
            int numberOfMonth = ProrataCalculator.calculateNumberOfMonths(actualDates[0], actualDates[1]);
            // With no prorata, the rent is months times the price; for example, 12 months at 1000
            // gives 12000.
            return new RentInfo(startDate, endDate, prorataStartOfLease, prorataEndOfLease, numberOfMonth, monthlyPrice, numberOfMonth * monthlyPrice);
        }
    }

    public static RentInfo calculateFortnightlyRent(Calendar startDate, Calendar endDate, int paymentDayOfWeek, float fortnightlyPrice) {
        // The start prorata reuses the weekly calculation with the final flag set to true, while
        // the end uses a separate fortnightly method that also takes startDate.
        Prorata prorataStartOfLease = ProrataCalculator.calculateWeeklyProrataStartOfLease(startDate, paymentDayOfWeek, fortnightlyPrice, true);
        Prorata prorataEndOfLease = ProrataCalculator.calculateFortnightlyProrataEndOfLease(startDate, endDate, paymentDayOfWeek, fortnightlyPrice);

        Calendar[] actualDates = getPeriodWithoutProrata(startDate, endDate, prorataStartOfLease, prorataEndOfLease);
        // Periods are counted by calculateNumberOfWeeks with the same true flag passed to the
        // start prorata, and the count is multiplied by the fortnightly price.
        int numberOfFortnightly = ProrataCalculator.calculateNumberOfWeeks(actualDates[0], actualDates[1], paymentDayOfWeek, true);

        return new RentInfo(startDate, endDate, prorataStartOfLease, prorataEndOfLease, numberOfFortnightly, fortnightlyPrice, numberOfFortnightly * fortnightlyPrice);
    }

    public static RentInfo calculateWeeklyRent(Calendar startDate, Calendar endDate, int paymentDayOfWeek, float weeklyPrice) {
        Prorata prorataStartOfLease = ProrataCalculator.calculateWeeklyProrataStartOfLease(startDate, paymentDayOfWeek, weeklyPrice, false);
        Prorata prorataEndOfLease = ProrataCalculator.calculateWeeklyProrataEndOfLease(endDate, paymentDayOfWeek, weeklyPrice);

        Calendar[] actualDates = getPeriodWithoutProrata(startDate, endDate, prorataStartOfLease, prorataEndOfLease);

        int numberOfWeeks = ProrataCalculator.calculateNumberOfWeeks(actualDates[0], actualDates[1], paymentDayOfWeek, false);
        return new RentInfo(startDate, endDate, prorataStartOfLease, prorataEndOfLease, numberOfWeeks, weeklyPrice, numberOfWeeks * weeklyPrice);
    }

    public static RentInfo calculateDailyRent(Calendar startDate, Calendar endDate, float dailyPrice) {
        // One Prorata built from fixed arguments serves as both the start and end prorata, so
        // RentInfo adds its totalPrice twice.
        Prorata prorata = new Prorata(0, 0, dailyPrice, -1, -1);
        // Days are counted between the untrimmed dates, and the long result is truncated to int.
        int numberOfDays = (int) DateTimeUtils.diffDays(startDate.getTimeInMillis(), endDate.getTimeInMillis());
        return new RentInfo(startDate, endDate, prorata, prorata, numberOfDays, dailyPrice, numberOfDays * dailyPrice);
    }

    /**
     * Holds the result of one rent calculation. The fields are public and mutable, and totalRent
     * is fixed at construction, so later changes to other fields do not update it.
     */
    public static class RentInfo {
        public Prorata prorataStartOfLease;
        public Prorata prorataEndOfLease;
        public int periodsCount; // number of periods depending on the rent period, or days when the rent is prorated daily
        public float rate; // rate per period, or per day when the rent is prorated daily
        public float totalRent;
        public float totalRentLessProrata;
        /**
         * Days between the raw start and end dates, for every period type.
         */
        public int numDays;

        RentInfo(Calendar startDate, Calendar endDate, Prorata prorataStartOfLease, Prorata prorataEndOfLease, int periodsCount, float rate, float totalRentLessProrata) {
            this.prorataStartOfLease = prorataStartOfLease;
            this.prorataEndOfLease = prorataEndOfLease;
            this.periodsCount = periodsCount;
            this.rate = rate;
            this.totalRentLessProrata = totalRentLessProrata;
            // The total is both prorata prices plus the rent for the trimmed period.
            this.totalRent = this.prorataStartOfLease.totalPrice + this.prorataEndOfLease.totalPrice + this.totalRentLessProrata;
            this.numDays = (int) DateTimeUtils.diffDays(startDate.getTimeInMillis(), endDate.getTimeInMillis());
        }

        public float getTotalRent() {
            return totalRent;
        }

        public boolean hasProrata() {
            // True if either end of the lease has a partial period.
            return prorataStartOfLease.hasProrata() || prorataEndOfLease.hasProrata();
        }

        public float getRate() {
            return rate;
        }

        public int getNumDays() {
            return numDays;
        }

        public float getDailyRate() {
            // Divides the whole rent, prorata included, by numDays; when numDays is 0, float
            // division yields Infinity or NaN instead of throwing.
            return totalRent / numDays;
        }
    }
}
