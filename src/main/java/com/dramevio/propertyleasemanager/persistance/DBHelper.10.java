package com.dramevio.propertyleasemanager.persistance;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Pair;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    /*************************** STATISTICS DBHELPER METHODS ***************************/
    public class Statistics {
        public class PropertyInfo {
            public long propertyId;
            public String propertyName;

            public PropertyInfo(long propertyId, String propertyName) {
                this.propertyId = propertyId;
                this.propertyName = propertyName;
            }
        }

        /**
         * Get total revenue collected for all properties for a year
         * @param propertyIDs List of properties to calculate total revenue for
         * @param year Year to calculate total revenue for
         * @return total revenue collected for all properties for a year
         */
        public TotalRevenueForYear getTotalRevenueForYear(List<Long> propertyIDs, int year) {
            // An empty list returns null rather than an empty result, so callers must check for
            // null. Without this guard the trim below would call replace(-1, 0) on an empty
            // builder and throw.
            if (propertyIDs.size() == 0) {
                return null;
            }

            // Builds the IN list, e.g. [3, 7, 12] becomes "3,7,12" after the trailing comma is
            // dropped below.
            StringBuilder sb = new StringBuilder();
            for (Long ID : propertyIDs) {
                sb.append(ID);
                sb.append(",");
            }

            // Drops the trailing comma; this needs at least one ID, which the size check above
            // ensures.
            sb.replace(sb.length() - 1, sb.length(), "");
            String IDs = sb.toString();

            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery(
                    "SELECT property_id, SUM(amount) FROM tbl_payments INNER JOIN tbl_leases ON tbl_leases.id = tbl_payments.lease_id WHERE property_id IN (" +
                            IDs + ") AND " + compareYearClause("dateSettled", year) +
                    " GROUP BY property_id",
                            null);

            // propIds and propRevenue are parallel: entry i of one belongs to entry i of the
            // other. A property with no payments settled in the year yields no row, so both lists
            // can be shorter than propertyIDs.
            List<Long> propIds = new ArrayList<>();
            List<Float> propRevenue = new ArrayList<>();
            float totalRevenue = 0.f;
            while (cursor.moveToNext()) {
                propIds.add(cursor.getLong(0));
                propRevenue.add(cursor.getFloat(1));
                // The total only covers properties that produced a row, so it equals the sum of
                // propRevenue.
                totalRevenue += cursor.getFloat(1);
            }

            cursor.close();

            return new TotalRevenueForYear(propIds, propRevenue, totalRevenue);
        }

        /**
         * Plain holder for getTotalRevenueForYear(List, int); propId and propRevenue are read by
         * matching index.
         */
        public class TotalRevenueForYear {
            public List<Long> propId;
            public List<Float> propRevenue;
            public float totalRevenue;

            public TotalRevenueForYear(List<Long> propID, List<Float> propRevenue, float totalRevenue) {
                this.propId = propID;
                this.propRevenue = propRevenue;
                this.totalRevenue = totalRevenue;
            }
        }

        /**
         * Get total expenses for each of the given properties for a year
         * @param propertyIDs List of properties to calculate total expenses for
         * @param year Year to calculate total expenses for
         * @return pairs of property ID and total expenses for that property for a year
         */
        public List<Pair<Long, Float>> getTotalExpensesForYear(List<Long> propertyIDs, int year) {
            // Unlike the revenue version, an empty input gives an empty list, not null, and it
            // also keeps the IN list from being empty.
            if (propertyIDs.size() == 0) {
                return new ArrayList<>();
            }

            StringBuilder sb = new StringBuilder();
            for (Long ID : propertyIDs) {
                sb.append(ID);
                sb.append(",");
            }

            sb.replace(sb.length() - 1, sb.length(), "");
            String IDs = sb.toString();

            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery(
                    "SELECT property_id, SUM(amount) FROM tbl_expenses WHERE property_id IN (" +
                            IDs + ") AND " + compareYearClause("dateOfExpense", year) +
                            " GROUP BY property_id",
                    null);

            List<Pair<Long, Float>> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                // One pair per property that has expenses in the year; properties without expenses
                // are absent, not paired with 0.
                result.add(new Pair<>(cursor.getLong(0), cursor.getFloat(1)));
            }

            cursor.close();

            return result;
        }

        /**
         * Get total expenses for all properties for a year sorted in decreasing order of the expenses
         * @param year Year to calculate expenses for
         * @return LongSparseArray with property ID as key and expenses for property as value
         */
        public LongSparseArray<Float> getTotalExpensesForYearForAllProperties(int year) {
            SQLiteDatabase db = getReadableDatabase();
            // The inner join with tbl_properties leaves out expenses whose property row no longer
            // exists.
            Cursor cursor = db.rawQuery("SELECT p.id, SUM(amount) FROM tbl_expenses INNER JOIN tbl_properties AS p ON tbl_expenses.property_id = p.id WHERE " +
                            compareYearClause("dateOfExpense", year) +
                            " GROUP BY property_id " +
                            "ORDER BY SUM(amount) DESC", null);
            // GROUP BY gives one row per property, so each key is put only once.
            LongSparseArray<Float> result = new LongSparseArray<>();
            while (cursor.moveToNext()) {
                result.put(cursor.getLong(0), cursor.getFloat(1));
            }

            cursor.close();

            return result;
        }

        /**
         * Get all expenses for a property for a year
         * @param propertyID Property to calculate expenses for
         * @param year Year to calculate expenses for
         * @return Total expenses for property for a year
         */
        public float getTotalExpensesForYear(long propertyID, int year) {
            SQLiteDatabase db = getReadableDatabase();
            // With a single property_id the grouping yields at most one row.
            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_expenses WHERE property_id = " +
                            propertyID + " AND " + compareYearClause("dateOfExpense", year) +
                            " GROUP BY property_id", null);

            // Stays 0 when the property has no expenses in the year.
            float total = 0.f;
            while (cursor.moveToNext()) {
                total += cursor.getFloat(0);
            }

            cursor.close();

            return total;
        }

        /**
         * Get total revenue collected for a property
         * @param propertyID Property to calculate revenue for
         * @return total revenue collected for the property
         */
        public float getTotalRevenue(long propertyID) {
            // Counts payments from every lease of the property, with no date limit.
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_payments " +
                    "INNER JOIN tbl_leases AS l ON l.id = tbl_payments.lease_id " +
                    "INNER JOIN tbl_properties AS p ON l.property_id = p.id " +
                    "WHERE p.id = " + propertyID, null);

            float total = 0.f;
            while (cursor.moveToNext()) {
                total += cursor.getFloat(0);
            }

            cursor.close();

            return total;
        }

        /**
         * Get total revenue collected for a property for a year
         * @param propertyId Property to calculate revenue for
         * @param year Year to calculate total revenue for
         * @return total revenue collected for the property for a year
         */
        public float getTotalRevenueForYear(long propertyId, int year) {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_payments " +
                    "INNER JOIN tbl_leases AS l ON l.id = tbl_payments.lease_id " +
                    "INNER JOIN tbl_properties AS p ON l.property_id = p.id " +
                    "WHERE p.id = " + propertyId + " AND " +
                    compareYearClause("dateSettled", year), null);

            float total = 0.f;
            while (cursor.moveToNext()) {
                total += cursor.getFloat(0);
            }

            cursor.close();

            return total;
        }

        /**
         * Get total revenue collected for all properties for a year sorted in decreasing order
         * of the revenue
         * @param year Year to calculate total revenue for
         * @return LongSparseArray with property ID as key and revenue for property as value
         */
        public LongSparseArray<Float> getTotalRevenueForYearAllProperties(int year) {
            SQLiteDatabase db = getReadableDatabase();
            // Payments count only when both their lease and its property row still exist.
            Cursor cursor = db.rawQuery("SELECT p.id, SUM(amount) FROM tbl_payments INNER JOIN tbl_leases AS l ON l.id = tbl_payments.lease_id " +
                            "INNER JOIN tbl_properties AS p ON l.property_id = p.id WHERE " +
                        compareYearClause("dateSettled", year) +
                        " GROUP BY p.id ORDER BY SUM(amount) DESC",
                        null);

            LongSparseArray<Float> result = new LongSparseArray<>();
            while (cursor.moveToNext()) {
                result.put(cursor.getLong(0), cursor.getFloat(1));
            }

            cursor.close();

            return result;
        }

        /**
         * Get total revenue collected for a year
         * @param year Year to check total revenue for
         * @return Total revenue for a year
         */
        float getTotalRevenueForYear(int year) {
            SQLiteDatabase db = getReadableDatabase();
            // No join here, so payments count whether or not their lease or property still exists.
            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_payments WHERE " +
                    compareYearClause("dateSettled", year), null);

            float total = 0.f;
            while (cursor.moveToNext()) {
                total += cursor.getFloat(0);
            }

            cursor.close();

            return total;
        }

        /**
         * Get total revenue collected for a month
         * @param year Year to check total revenue for
         * @param month Month to check total revenue for
         * @return Total revenue for a month
         */
        float getTotalRevenueForMonth(int year, int month) {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_payments WHERE " +
                    compareYearClause("dateSettled", year) + " AND " +
                    compareMonthClause("dateSettled", month), null);

            float total = 0.f;
            while (cursor.moveToNext()) {
                float val = cursor.getFloat(0);
                total += val;
                // The query has no GROUP BY, so this logs at most one value.
                Log.d("QRY", ""+ val);
            }

            cursor.close();

            return total;
        }

        /**
         * Get revenue collected for each month in a year for a property
         * @param propertyID Property to get revenue for
         * @param year Year to calculate revenue for
         * @return Array of revenue collected for property for each month in a year
         */
        float[] getMonthlyRevenueForYear(long propertyID, int year) {

            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            // set(year, month, day) changes only the date fields. Both bounds keep the hour,
            // minute, second and millisecond at which the method runs.
            fromCal.set(year, 0, 1);
            toCal.set(year, 11, 31);

            Cursor cursor = db.rawQuery("SELECT amount, rentBasis, targetPeriod, dateSettled " +
                            "FROM tbl_payments AS p " +
                            "INNER JOIN tbl_leases AS l ON l.id = p.lease_id " +
                            "WHERE l.property_id = " + propertyID + " AND (dateSettled BETWEEN " +
                            convertToDbDate(fromCal.getTimeInMillis()) + " AND " + convertToDbDate(toCal.getTimeInMillis()) + ") " +
                            "ORDER BY dateSettled",
                    null);

            // Indexed by Calendar.MONTH, which is 0-based: January is 0 and December is 11. The
            // BETWEEN range above keeps settled dates outside the year out of the rows.
            float[] revenue = new float[12];
            if (cursor.moveToFirst()) {
                Calendar dateSettledCal = Calendar.getInstance();
                do {
                    // Column 3 is dateSettled; a payment is put into the month it was settled in.
                    dateSettledCal.setTimeInMillis(convertDbDateToLong(cursor.getString(3)));
                    revenue[dateSettledCal.get(Calendar.MONTH)] +=
                            cursor.getFloat(0);
                } while (cursor.moveToNext());
            }
            cursor.close();

            return revenue;
        }

        /**
         * Gets the number of leases active in every month during a year
         * @param year Year to calculate number of active leases for
         * @return Array containing number of leases which are active in every month during a year
         */
        int[] getMonthlyNumLeasesForYear(int year) {
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            // Hour and minute are zeroed, but seconds and milliseconds still come from the current
            // time.
            fromCal.set(year, 0, 1, 0, 0);
            toCal.set(year, 11, 31);
            String start = convertToDbDate(fromCal.getTimeInMillis());
            String end = convertToDbDate(toCal.getTimeInMillis());

            // Selects leases that overlap the year and whose property row exists. A lease that is
            // not terminated ends at toDate, and toDate = -1 means it has no end. A terminated
            // lease ends at terminationDate and counts only if terminationDate is after fromDate.
            Cursor cursor = db.rawQuery("SELECT fromDate, toDate, leaseStatus, terminationDate " +
                    "FROM tbl_leases " +
                    "WHERE EXISTS (SELECT 1 FROM tbl_properties WHERE " +
                        "tbl_properties.id = tbl_leases.property_id LIMIT 1) AND ((" +
                        "leaseStatus <> " + Lease.Status.TERMINATED.ordinal() +
                        " AND ((fromDate BETWEEN " + start + " AND " + end + ") " +
                        "OR (toDate BETWEEN " + start + " AND " + end + ") OR (" +
                        "fromDate <= " + start + " AND (toDate >= " + end + " OR toDate = -1)))) OR (" +
                        "leaseStatus = " + Lease.Status.TERMINATED.ordinal() +
                        " AND (terminationDate > fromDate) " +
                        "AND ((" +
                        "fromDate BETWEEN " + start + " AND " + end + ") " +
                        "OR (terminationDate BETWEEN " + start + " AND " + end + ") " +
                        "OR (fromDate <= " + start + " AND terminationDate > " + end + ")" +
                        "))) " +
                    "ORDER BY fromDate", null);

            int[] numLeases = new int[12];
            if (cursor.moveToFirst()) {
                do {
                    // Starts at January 1 of the year and moves one month per loop pass. Each
                    // month is tested at its first day.
                    Calendar dateCal = (Calendar)fromCal.clone();

                    long leaseFrom = convertDbDateToLong(cursor.getString(0));
                    // Columns are 0 fromDate, 1 toDate, 2 leaseStatus, 3 terminationDate. The end
                    // used is terminationDate for terminated leases and toDate otherwise.
                    long leaseTo   = convertDbDateToLong(cursor.getInt(2) ==
                            Lease.Status.TERMINATED.ordinal() ?
                                    cursor.getString(3) : // Termination date
                                    cursor.getString(1)); // To date

                    Calendar leaseFromCal = Calendar.getInstance();
                    Calendar leaseToCal = Calendar.getInstance();

                    leaseFromCal.setTimeInMillis(leaseFrom);
                    leaseToCal.setTimeInMillis(leaseTo);

                    int leaseFromYear = leaseFromCal.get(Calendar.YEAR);
                    int leaseToYear   = leaseToCal.get(Calendar.YEAR);

                    // A lease counts in a month only when the first of that month lies in
                    // [leaseFrom, leaseTo]; leaseTo == -1 is read as no end. A lease from March 15
                    // to August 10 of the year counts in April to August (indices 3 to 7), but not
                    // in March, because March 1 is before March 15.
                    for (int month = 0; month < 12; month++) {
                        // If the lease starts or ends in this year
                        if ((leaseFromYear == year || leaseToYear == year ||
                                (leaseFromYear <= year && (leaseTo == -1 || leaseToYear > year))) && // If the lease is still valid
                                // Monthly date is within lease period
                                dateCal.getTimeInMillis() >= leaseFrom &&
                                (dateCal.getTimeInMillis() <= leaseTo || leaseTo == -1)) {
                            numLeases[month]++;
                        }
                        dateCal.add(Calendar.MONTH, 1);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            return numLeases;
        }

        /**
         * Get the number of leases which are valid for a property in every month of a year
         * @param year Year to calculate number of leases for
         * @param propertyID Property to get lease count for
         * @return Array of numbers of leases which have expired, active or were terminated for every
         * month in a year
         */
        public int[] getMonthlyNumLeasesForYear(int year, long propertyID) {
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            fromCal.set(year, 0, 1, 0, 0);
            toCal.set(year, 11, 31);
            String start = convertToDbDate(fromCal.getTimeInMillis());
            String end   = convertToDbDate(toCal.getTimeInMillis());

            // Same overlap rules as above, narrowed to one property. It also requires at least one
            // payment recorded for the lease. Here the inner bounds are inclusive and the spanning
            // test is strict.
            Cursor cursor = db.rawQuery("SELECT fromDate, toDate, leaseStatus, terminationDate " +
                            "FROM tbl_leases " +
                            "WHERE property_id = " + propertyID + " AND EXISTS (SELECT 1 FROM " +
                                "tbl_payments WHERE " +
                                "lease_id = tbl_leases.id LIMIT 1) AND (" +
                                    "(" +
                                        "leaseStatus <> " + Lease.Status.TERMINATED.ordinal() +
                                        " AND ((fromDate >= " + start + " AND fromDate <= " + end + ") " +
                                            "OR (toDate >= " + start + " AND toDate <= " + end + ") " +
                                            "OR (fromDate < " + start + " AND toDate > " + end +
                                        "))" +
                                    ") OR (" +
                                        "leaseStatus = " + Lease.Status.TERMINATED.ordinal() +
                                        " AND (terminationDate > fromDate) " +
                                        "AND ((" +
                                            "fromDate >= " + start + " AND fromDate <= " + end + ") " +
                                            "OR (terminationDate >= " + start + " AND terminationDate <= " + end + ") " +
                                            "OR (fromDate < " + start + " AND terminationDate > " + end + ")" +
                                        ")" +
                                    ")" +
                                ") " +
                            "ORDER BY fromDate", null);

            int[] numLeases = new int[12];
            if (cursor.moveToFirst()) {
                do {
                    Calendar dateCal = (Calendar)fromCal.clone();

                    long leaseFrom = convertDbDateToLong(cursor.getString(0));
                    long leaseTo   = convertDbDateToLong(cursor.getInt(2) ==
                            Lease.Status.TERMINATED.ordinal() ?
                                cursor.getString(3) : // Termination date
                                cursor.getString(1)); // To date

                    Calendar leaseFromCal = Calendar.getInstance();
                    Calendar leaseToCal   = Calendar.getInstance();

                    leaseFromCal.setTimeInMillis(leaseFrom);
                    leaseToCal.setTimeInMillis(leaseTo);

                    // Unlike the all-properties count, a lease also counts in the calendar month
                    // it starts or ends in. The March 15 to August 10 example counts in March to
                    // August (indices 2 to 7), six months. No -1 end is handled in this loop.
                    for (int month = 0; month < 12; month++) {
                        // Logs once per month per lease, so twelve lines for each row.
                        Log.d("DBHelper", "Month " + cursor.getString(0) + " - " + cursor.getString(1) + ", " + convertToDbDate(dateCal.getTimeInMillis()));
                        // If the lease starts in this month of this year or if it ends in this month of this year
                        if ((leaseFromCal.get(Calendar.YEAR) == year && leaseFromCal.get(Calendar.MONTH) == month) ||
                                (leaseToCal.get(Calendar.YEAR) == year && leaseToCal.get(Calendar.MONTH) == month) ||
                            // Monthly date is within lease period
                            (dateCal.getTimeInMillis() >= leaseFrom &&
                                    dateCal.getTimeInMillis() <= leaseTo)) {
                            numLeases[month]++;
                            Log.d("DBHelper", "Month " + month + ": " + numLeases[month]);
                        }
                        dateCal.add(Calendar.MONTH, 1);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            return numLeases;
        }

        /**
         * Returns 12 totals indexed by Calendar.MONTH (0 = January). Months without expenses stay
         * 0.
         */
        public float[] getExpensesForYearPerMonth(long propertyID, int year) {
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            fromCal.set(year, 0, 1);
            toCal.set(year, 11, 31);

            Cursor cursor = db.rawQuery("SELECT amount, dateOfExpense " +
                            "FROM tbl_expenses " +
                            "WHERE property_id=" + propertyID + " AND (dateOfExpense BETWEEN " +
                            convertToDbDate(fromCal.getTimeInMillis()) + " AND " + convertToDbDate(toCal.getTimeInMillis()) + ") " +
                            "ORDER BY dateOfExpense",
                    null);

            float[] expenses = new float[12];
            if (cursor.moveToFirst()) {
                Calendar dateOfExpenseCal = Calendar.getInstance();
                do {
                    dateOfExpenseCal.setTimeInMillis(convertDbDateToLong(cursor.getString(1)));
                    expenses[dateOfExpenseCal.get(Calendar.MONTH)] +=
                            cursor.getFloat(0);
                } while (cursor.moveToNext());
            }
            cursor.close();

            return expenses;
        }

        /**
         * One pair per expense type, labelled from tbl_expense_types through expenseTypeMappingId.
         * Expenses whose type has no matching row are left out by the inner join.
         */
        public List<Pair<String, Float>> getExpenseTypesDistribution(int year) {
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            fromCal.set(year, 0, 1);
            toCal.set(year, 11, 31);

            Cursor cursor = db.rawQuery("SELECT t.label, SUM(e.amount) FROM tbl_expenses AS e " +
                            "INNER JOIN tbl_expense_types AS t ON t.expenseTypeMappingId = e.expenseType " +
                            "WHERE (dateOfExpense BETWEEN " + convertToDbDate(fromCal.getTimeInMillis()) +
                            " AND " + convertToDbDate(toCal.getTimeInMillis()) + ") GROUP BY expenseType",
                            null);

            List<Pair<String, Float>> expenses = new ArrayList<>();
            while (cursor.moveToNext()) {
                expenses.add(new Pair<>(cursor.getString(0), cursor.getFloat(1)));
            }
            cursor.close();

            return expenses;
        }

        /**
         * Covers all properties; both bounds are inclusive and carry the current time of day.
         */
        public float getTotalExpensesForYear(int year) {
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            fromCal.set(year, 0, 1);
            toCal.set(year, 11, 31);
            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_expenses " +
                            "WHERE (dateOfExpense >= " + convertToDbDate(fromCal.getTimeInMillis()) + " AND " +
                            "dateOfExpense <= " + convertToDbDate(toCal.getTimeInMillis()) + ")",
                    null);

            float expenses = 0.f;
            // SUM without GROUP BY returns one row, so only the first row is read.
            if (cursor.moveToFirst()) {
                expenses = cursor.getFloat(0);
            }
            cursor.close();

            return expenses;
        }

        public float getTotalExpensesForMonth(int year, int month) {
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            // month is 1-based here (1 = January) and is shifted to Calendar's 0-based month.
            fromCal.set(year, month - 1, 1);
            toCal.set(year, month - 1, 1);
            // Moves to the last day of that month, e.g. month 2 in a leap year spans day 1 to day
            // 29.
            toCal.set(Calendar.DAY_OF_MONTH, toCal.getActualMaximum(Calendar.DAY_OF_MONTH));

            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_expenses " +
                    "WHERE (dateOfExpense BETWEEN " + convertToDbDate(fromCal.getTimeInMillis()) + " AND " +
                    convertToDbDate(toCal.getTimeInMillis()) + ")",
                    null);

            float expenses = 0.f;
            if (cursor.moveToFirst()) {
                expenses = cursor.getFloat(0);
            }
            cursor.close();

            return expenses;
        }

        /**
         * Get the ID of the longest completed lease for a property. Use to track the longest
         * completed lease for a property so as to determine their renewal criteria
         * @param propertyID Property to get longest completed lease for
         * @return ID of longest completed lease for property
         */
        public long getLongestCompletedLeaseForProperty(long propertyID) {
            SQLiteDatabase db = getReadableDatabase();
            // Used to keep only leases whose toDate is already past.
            String currentDate = convertToDbDate(DateTimeUtils.now());

            // Get all the leases which have ended and for which rent has been paid i.e. there is rent
            // recorded in the tbl_payments table
            // Get the maximum lease duration
            Cursor cursor = db.rawQuery("SELECT (l.toDate" +
                    " - l.fromDate), l.id" +
                    " FROM tbl_leases AS l " +
                    "WHERE l.toDate <> -1 AND EXISTS (" +
                        "SELECT 1 FROM tbl_payments AS p " +
                            "WHERE p.lease_id=l.id LIMIT 1" +
                    ") AND l.property_id = " + propertyID + " " +
                        "AND " + currentDate + " > l.toDate " +
                        "AND l.leaseStatus <> " + Lease.Status.TERMINATED.ordinal() + " " +
                        "AND (l.toDate - l.fromDate) = " +
                    "   (SELECT MAX(toDate - fromDate) " +
                            "FROM tbl_leases " +
                            "       WHERE property_id=" + propertyID +
                            " AND leaseStatus <> " + Lease.Status.TERMINATED.ordinal() +
                            "            AND toDate <> -1 " +
                            "AND " + currentDate + " > toDate) LIMIT 1",
                    null);

            // leaseId stays -1 and maxDuration stays 0 when no completed lease is found.
            long maxDuration = 0;
            long leaseId = -1;
            if (cursor.moveToFirst()) {
                maxDuration = cursor.getLong(0);
                leaseId = cursor.getLong(1);
            }

            cursor.close();

            // Do the same as above but for leases which have been terminated early
            cursor = db.rawQuery("SELECT (l.terminationDate - l.fromDate), l.id " +
                    "FROM tbl_leases AS l " +
                    "WHERE l.toDate <> -1 AND EXISTS " +
                    "(SELECT 1 FROM tbl_payments AS p WHERE p.lease_id=l.id LIMIT 1) " +
                    "AND l.property_id = " + propertyID + " " +
                    "AND " + currentDate + " > l.toDate " +
                    "AND l.leaseStatus = " + Lease.Status.TERMINATED.ordinal() + " " +
                    "AND (l.terminationDate - l.fromDate) = " +
                    "   (SELECT MAX(terminationDate - fromDate) " +
                    "FROM tbl_leases " +
                    "       WHERE property_id=" + propertyID +
                    " AND leaseStatus = " + Lease.Status.TERMINATED.ordinal() +
                    "            AND toDate <> -1 AND " + currentDate + " > toDate) LIMIT 1", null);
            if (cursor.moveToFirst()) {
                // A terminated lease wins only if it is strictly longer, so on a tie the lease
                // that is not terminated is kept. When the first query found nothing, maxDuration
                // is 0, so any terminated lease with a positive length wins.
                if (maxDuration < cursor.getLong(0)) {
                    leaseId = cursor.getLong(1);
                }
            }

            cursor.close();

            // -1 when the property has no qualifying lease.
            return leaseId;
        }
    }

    /***************************
     * Statistics Data Classes
     ***************************/

    /**
     * Contains information needed to track and manage a security deposit payment for a lease
     */
    public static class SecurityDeposit {
        public long leaseId;
        public long propertyId;
        public long date;
        public float amount;
        public float amountRepaid;
        public String propertyName;
        public String tenantFullname;
        public Lease.Status leaseStatus;

        public SecurityDeposit(long leaseId, float amount, float amountRepaid,
                               String propertyName, String tenantFullname, long dateSettled,
                               Lease.Status leaseStatus) {
            this.leaseId = leaseId;
            this.amount = amount;
            this.amountRepaid = amountRepaid;
            this.propertyName = propertyName;
            this.tenantFullname = tenantFullname;
            // date holds the date the deposit was settled.
            date = dateSettled;
            this.leaseStatus = leaseStatus;
        }
    }
}
