package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;
import com.dramevio.propertyleasemanager.business.ProrataCalculator;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class DBHelper extends SQLiteOpenHelper {

    public static class Period implements Parcelable {

        public long from, to;

        public Period(long from, long to) {
            this.from = from;
            this.to = to;
        }

        /**
         * Reads the fields in the order writeToParcel writes them. Both must change together.
         */
        public Period(Parcel in) {
            from = in.readLong();
            to = in.readLong();
        }

        @Override
        public String toString() {
            return DateTimeUtils.getPeriodFromMs_Short(from, to);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(from);
            dest.writeLong(to);
        }

        public static final Creator<Period> CREATOR = new Creator<Period>() {
            @Override
            public Period createFromParcel(Parcel in) {
                return new Period(in);
            }

            @Override
            public Period[] newArray(int size) {
                return new Period[size];
            }
        };
    }

    /**
     * Represents information about lease payments
     */
    public static class PaymentInfo {

        public double amountPaid;
        public double discountAmount;
        public Period payPeriod;

        public PaymentInfo(double amountPaid, double discountAmount, Period payPeriod) {
            this.amountPaid = amountPaid;
            this.discountAmount = discountAmount;
            this.payPeriod = payPeriod;
        }

        public double getAmountPaidPlusDiscount() {
            return amountPaid + discountAmount;
        }
    }

    public static class Lease {

        public long leaseId;
        /**
         * Epoch milliseconds. A to of -1 marks an indefinite lease throughout this class.
         */
        public long from, to;
        public float securityDeposit;
        public float securityDepositAmountRepaid;
        public Status leaseStatus;
        public long terminationDate;
        public RentBasis rentBasis;
        public int payDay;
        public float leasePayment;
        public int paymentSettlementDaysInAdvance;

        public enum RentBasis {

            MONTHLY("Monthly", "per month"), FORTNIGHTLY("Fortnightly", "per fortnight"), WEEKLY("Weekly", "per week"), DAILY("Daily", "per night"), QUARTERLY("Quarterly", "per quarter"), YEARLY("Yearly", "per year"), BIANNUALLY("Biannually", "per biannual");

            final String desc;
            final String perValue;

            RentBasis(String desc, String perValue) {
                this.desc = desc;
                this.perValue = perValue;
            }

            public String getPerDesc() {
                return perValue;
            }

            @Override
            public String toString() {
                return desc;
            }
        }

        public enum Status {

            NORMAL, SUSPENDED, TERMINATED
        }

        public static class OverduePaymentAction {

            public double leasePayment;
            public PaymentInfo paymentInfo;

            public OverduePaymentAction(PaymentInfo paymentInfo, double leasePayment) {
                this.paymentInfo = paymentInfo;
                this.leasePayment = leasePayment;
            }
        }

        public static void createTable(SQLiteDatabase db) {
            // IF NOT EXISTS makes this safe to run on every open. Deleting a property, room or
            // tenant cascades to its leases only while SQLite foreign key enforcement is on.
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_leases (id INTEGER PRIMARY KEY AUTOINCREMENT, property_id INTEGER, room_id INTEGER, lessee_id INTEGER, fromDate TEXT, toDate TEXT, leasePayment REAL, rentBasis INTEGER, securityDeposit REAL, notes TEXT, remindOnDuePayment INTEGER, automaticPayment INTEGER, payDay INTEGER, emailTenantOnDuePayment INTEGER, ccOwnerTenantEmailReminder INTEGER, skipReminderMe INTEGER, skipReminderTenant INTEGER, lastEmailReminderDate TEXT, emailReminderBody TEXT, attachNoteOnDuePayment INTEGER, leaseStatus INTEGER, suspendedTill TEXT DEFAULT NULL, terminationDate TEXT DEFAULT NULL, deleted INTEGER DEFAULT 0, showEndOfLeaseProrataNotification INTEGER DEFAULT 1, securityDepositAmountRepaid REAL DEFAULT 0, paymentSettlementDaysInAdvance INTEGER DEFAULT 0, FOREIGN KEY (property_id) REFERENCES tbl_properties(id) ON DELETE CASCADE, FOREIGN KEY (room_id) REFERENCES tbl_rooms(id) ON DELETE CASCADE, FOREIGN KEY (lessee_id) REFERENCES tbl_tenants(id) ON DELETE CASCADE)");
        }

        public boolean isUpcoming() {
            return DateTimeUtils.now() < from;
        }

        /**
         * A terminated lease is never active. Otherwise the lease is active from its start through
         * its end, inclusive, with no end for an indefinite lease.
         */
        public boolean isActive() {
            if (leaseStatus == Status.TERMINATED) {
                return false;
            }
            long now = DateTimeUtils.now();
            return now >= from && (to == -1L || now <= to);
        }

        public boolean isPast() {
            // An indefinite lease becomes past only when it is terminated.
            return leaseStatus == Status.TERMINATED || to > -1L && DateTimeUtils.now() > to;
        }

        public boolean isIndefinite() {
            return to == -1L;
        }

        //short date formats
        public String getLeasePeriodShort() {
            return DateTimeUtils.toDate_Short(from) + " - " + (to == -1L ? "Indefinite" : DateTimeUtils.toDate_Short(to));
        }

        public Period getLeasePeriod() {
            return new Period(from, to);
        }

        public String getLeasePeriodText(String sep) {
            // The separator is used only for indefinite leases; fixed-term text comes from
            // getPeriodFromMs.
            return to == -1L ? DateTimeUtils.toDate(from) + sep + "Indefinite" : DateTimeUtils.getPeriodFromMs(from, to);
        }

        public String getLeasePeriodText() {
            return getLeasePeriodText(" - ");
        }

        public String getDuration() {
            return to == -1L ? "Indefinite Term" : DateTimeUtils.getDuration(to - from);
        }

        public long getDurationMs() {
            // Returns -1 for an indefinite lease.
            return to != -1L ? to - from : -1L;
        }

        public String getStartsInDuration() {
            // Negative once the lease has started.
            return DateTimeUtils.getDuration(from - DateTimeUtils.now());
        }

        public boolean isDaily() {
            return rentBasis == RentBasis.DAILY;
        }

        /**
         * If the lease is active and the amount paid for the current period
         * is below the due payment, returns an OverduePaymentAction. Otherwise
         * returns null.
         *
         * @return OverduePaymentAction with outstanding payment
         */
        public OverduePaymentAction getOverduePaymentAction() {
            if (rentBasis == RentBasis.DAILY && isIndefinite()) {
                return null;
            }
            double payment = rentBasis == RentBasis.DAILY ? getProjectedRentRevenue() : leasePayment;
            if (isActive()) {
                Period payPeriod = getLeasePeriod();
                PaymentInfo leasePaymentInfo
                        = DBAdapter.Leases.Payments.getLeasePaymentAmountForCurrentPeriod(
                        leaseId, payPeriod, payDay, rentBasis);

                // The discount counts toward the payment, so a discounted period is not overdue.
                if (leasePaymentInfo.getAmountPaidPlusDiscount() < payment) {
                    return new OverduePaymentAction(leasePaymentInfo, payment);
                }
            }
            return null;
        }

        /**
         * Mirrors getOverduePaymentAction. Both must apply the same rules, or the flag and the
         * action will disagree.
         */
        public boolean requiresOverduePaymentAction() {
            if (rentBasis == RentBasis.DAILY && isIndefinite()) {
                return false;
            }
            double payment = rentBasis == RentBasis.DAILY ? getProjectedRentRevenue() : leasePayment;
            if (isActive()) {
                Period payPeriod = getLeasePeriod();
                PaymentInfo leasePaymentInfo
                        = DBAdapter.Leases.Payments.getLeasePaymentAmountForCurrentPeriod(
                        leaseId, payPeriod, payDay, rentBasis);

                if (leasePaymentInfo.getAmountPaidPlusDiscount() < payment) {
                    return true;
                }
            }
            return false;
        }

        public boolean isDailyOrWeekly() {
            return rentBasis == RentBasis.DAILY || rentBasis == RentBasis.WEEKLY;
        }

        /**
         * Counts rental periods between the start and the end point. DAILY always counts as a
         * single payment covering the whole lease.
         */
        public int getNumberOfProjectedPayments(boolean includeProrataPayment) {
            if (rentBasis == RentBasis.DAILY) {
                return 1;
            }

            // Payments are counted up to the lease end. An indefinite lease counts up to its
            // termination date once it is past, and up to now otherwise.
            long pointInTime = isIndefinite() ? (isPast() ? terminationDate : System.currentTimeMillis()) : to;

            ProrataCalculator.Prorata periodProrata = includeProrataPayment ? calculateProrata() : null;

            int paymentPeriods = 0;
            long start = from;
            // If the start is not before pointInTime, no periods are counted, and the result is
            // only the optional prorata payment.
            while (start < pointInTime) {
                Period period = DBHelper.getRentalPeriod(start, new Period(from, pointInTime), payDay, rentBasis);
                paymentPeriods++;
                start = period.to;

                // next period starts the day after the current one ends
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(start);
                cal.add(Calendar.DATE, 1);
                start = cal.getTimeInMillis();
            }
            // The prorata adds one more payment only when the calculator reports a remainder.
            return paymentPeriods + (periodProrata == null || !periodProrata.hasProrata() ? 0 : 1);
        }

        /**
         * Returns null for DAILY. Reads to as a date, so callers must not rely on its result for
         * an indefinite lease.
         */
        ProrataCalculator.Prorata calculateProrata() {
            if (rentBasis == RentBasis.DAILY) {
                return null;
            }

            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(from);

            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(to);

            ProrataCalculator.Prorata prorata = null;
            switch (rentBasis) {
                case FORTNIGHTLY:
                    prorata = ProrataCalculator.calculateFortnightlyProrataEndOfLease(start, end, payDay, leasePayment);
                    break;
                case WEEKLY:
                    prorata = ProrataCalculator.calculateWeeklyProrataEndOfLease(end, payDay, leasePayment);
                    break;
                case BIANNUALLY:
                    prorata = ProrataCalculator.calculateBiannualProrataEndOfLease(start, end, payDay, leasePayment);
                    break;
                case YEARLY:
                    prorata = ProrataCalculator.calculateYearlyProrataEndOfLease(start, end, payDay, leasePayment);
                    break;
                case QUARTERLY:
                    prorata = ProrataCalculator.calculateQuarterlyProrataEndOfLease(start, end, payDay, leasePayment);
                    break;
                case MONTHLY:
                    prorata = ProrataCalculator.calculateMonthlyProrataEndOfLease(end, payDay, leasePayment);
                    break;
            }
            return prorata;
        }

        /**
         * Non-daily revenue is leasePayment times the period count plus any end-of-lease prorata.
         * Periods are counted without the prorata so it is not added twice.
         */
        public float getProjectedRentRevenue() {

            // An indefinite lease that has not started yet has no projected revenue.
            if (isUpcoming() && isIndefinite()) {
                return 0;
            }

            if (rentBasis == RentBasis.DAILY) {
                // toDays truncates, so a part day is not charged. For example, 50 per night over
                // 3.5 days gives 50 * 3 = 150.
                return leasePayment * TimeUnit.MILLISECONDS.toDays(to - from);
            }
            // Indefinite leases skip the prorata, because calculateProrata would read the -1 end
            // as a real date.
            ProrataCalculator.Prorata prorata = isIndefinite() ? null : calculateProrata();
            float totalFromProrata = prorata != null ? (float) prorata.totalPrice : 0f;
            int paymentPeriods = getNumberOfProjectedPayments(false);
            float projectedRentRevenue = leasePayment * paymentPeriods;
            return projectedRentRevenue + totalFromProrata;
        }

        public boolean isSecurityDepositPaidBack() {
            // Exact float equality; a zero deposit never counts as paid back.
            return securityDeposit != 0 && securityDeposit == securityDepositAmountRepaid;
        }

        public String getFromLong() {
            return DateTimeUtils.toDate(from);
        }

        public String getToLong() {
            return to == -1L ? "Indefinite" : DateTimeUtils.toDate(to);
        }

        public String getFromShort() {
            return DateTimeUtils.toDate_Short(from);
        }

        public String getToShort() {
            return to == -1L ? "Indefinite" : DateTimeUtils.toDate_Short(to);
        }

        /**
         * Returns the next paytime in millis. This may cross the lease 'to'
         * date
         *
         * @param lease     The lease object
         * @param afterDate get the paytime after this date. pass -1 to start
         *                  from today
         *
         * @return paytime in millis after the date passed
         */
        public static long getNextPayDate(final Lease lease, long afterDate) {
            Calendar today = Calendar.getInstance(), payDate;

            // Passing afterDate moves the result one extra cycle past the first pay date that is
            // not before afterDate.
            boolean skipPayDate = afterDate != -1;
            if (skipPayDate) {
                today.setTimeInMillis(afterDate);
            }

            DateTimeUtils.flattenCalTime(today);
            payDate = Calendar.getInstance();
            payDate.setTimeInMillis(lease.from);
            DateTimeUtils.flattenCalTime(payDate);
            switch (lease.rentBasis) {
                case FORTNIGHTLY:
                    // payDay is a Calendar DAY_OF_WEEK value here. Setting it can land earlier in
                    // the same week than the lease start, so the next check pushes it one full
                    // cycle forward.
                    payDate.set(Calendar.DAY_OF_WEEK, lease.payDay);
                    if (payDate.getTimeInMillis() < lease.from) {
                        payDate.add(Calendar.DAY_OF_YEAR, 14);
                    }
                    while (payDate.before(today)) {
                        payDate.add(Calendar.DAY_OF_YEAR, 14);
                    }
                    if (skipPayDate) {
                        payDate.add(Calendar.DAY_OF_YEAR, 14);
                    }
                    break;
                case WEEKLY:
                    payDate.set(Calendar.DAY_OF_WEEK, lease.payDay);
                    if (payDate.getTimeInMillis() < lease.from) {
                        payDate.add(Calendar.DAY_OF_YEAR, 7);
                    }
                    while (payDate.before(today)) {
                        payDate.add(Calendar.DAY_OF_YEAR, 7);
                    }
                    if (skipPayDate) {
                        payDate.add(Calendar.DAY_OF_YEAR, 7);
                    }
                    break;
                case BIANNUALLY:
                    // payDay is a day of the month here. Calendar is lenient, so a payDay past the
                    // end of the month rolls into the next month.
                    payDate.set(Calendar.DAY_OF_MONTH, lease.payDay);
                    if (payDate.getTimeInMillis() < lease.from) {
                        // Only one month is added here, not a full six-month cycle, so the first
                        // pay date is the first matching day after the start.
                        payDate.add(Calendar.MONTH, 1);
                    }
                    while (payDate.before(today)) {
                        payDate.add(Calendar.MONTH, 6);
                    }
                    if (skipPayDate) {
                        payDate.add(Calendar.MONTH, 6);
                    }
                    if (lease.paymentSettlementDaysInAdvance > 0) {
                        payDate.add(Calendar.DAY_OF_MONTH, -lease.paymentSettlementDaysInAdvance);
                    }
                    break;
                case YEARLY:
                    payDate.set(Calendar.DAY_OF_MONTH, lease.payDay);
                    if (payDate.getTimeInMillis() < lease.from) {
                        payDate.add(Calendar.YEAR, 1);
                    }
                    while (payDate.before(today)) {
                        payDate.add(Calendar.YEAR, 1);
                    }
                    if (skipPayDate) {
                        payDate.add(Calendar.YEAR, 1);
                    }
                    if (lease.paymentSettlementDaysInAdvance > 0) {
                        payDate.add(Calendar.DAY_OF_MONTH, -lease.paymentSettlementDaysInAdvance);
                    }
                    break;
                case QUARTERLY:
                    payDate.set(Calendar.DAY_OF_MONTH, lease.payDay);
                    // As with biannual, the first correction is one month, not a full quarter.
                    if (payDate.getTimeInMillis() < lease.from) {
                        payDate.add(Calendar.MONTH, 1);
                    }
                    while (payDate.before(today)) {
                        payDate.add(Calendar.MONTH, 3);
                    }
                    if (skipPayDate) {
                        payDate.add(Calendar.MONTH, 3);
                    }
                    if (lease.paymentSettlementDaysInAdvance > 0) {
                        payDate.add(Calendar.DAY_OF_MONTH, -lease.paymentSettlementDaysInAdvance);
                    }
                    break;
                case MONTHLY:
                    payDate.set(Calendar.DAY_OF_MONTH, lease.payDay);
                    if (payDate.getTimeInMillis() < lease.from) {
                        payDate.add(Calendar.MONTH, 1);
                    }
                    while (payDate.before(today)) {
                        payDate.add(Calendar.MONTH, 1);
                    }
                    if (skipPayDate) {
                        payDate.add(Calendar.MONTH, 1);
                    }
                    if (lease.paymentSettlementDaysInAdvance > 0) {
                        payDate.add(Calendar.DAY_OF_MONTH, -lease.paymentSettlementDaysInAdvance);
                    }
                    break;
            }

            return payDate.getTimeInMillis();
        }

        public long getNextPayDate() {
            return Lease.getNextPayDate(this, -1L);
        }

        /**
         * One cycle back from the next pay date, clamped so it is never before the lease start.
         * For DAILY the next pay date is returned unchanged.
         */
        public long getLastPayDate() {
            Calendar payDate = Calendar.getInstance();
            payDate.setTimeInMillis(getNextPayDate());
            switch (rentBasis) {
                case FORTNIGHTLY:
                    payDate.add(Calendar.DAY_OF_YEAR, -14);
                    break;
                case WEEKLY:
                    payDate.add(Calendar.DAY_OF_YEAR, -7);
                    break;
                case BIANNUALLY:
                    payDate.add(Calendar.MONTH, -6);
                    break;
                case YEARLY:
                    payDate.add(Calendar.YEAR, -1);
                    break;
                case QUARTERLY:
                    payDate.add(Calendar.MONTH, -3);
                    break;
                case MONTHLY:
                    payDate.add(Calendar.MONTH, -1);
                    break;
            }

            if (payDate.getTimeInMillis() < from) {
                payDate.setTimeInMillis(from);
            }

            return payDate.getTimeInMillis();
        }

        public String getPayment() {
            return Utils.formatMoney(leasePayment);
        }
    }

    public static class GroupedExpenseStatement {
        public long propertyId;
        public String description;
        public String dateDescription;
        public float amount;

        public GroupedExpenseStatement(long propertyId, String description, long from, long to, float amount) {
            this.propertyId = propertyId;
            this.description = description;
            String start = DateTimeUtils.toDate_Short(from);
            String end = DateTimeUtils.toDate_Short(to);
            // Shows a single date when both ends format to the same short date.
            this.dateDescription = start.equals(end) ? start : start + " - " + end;
            this.amount = amount;
        }
    }

    /**
     * Holds one process-wide record of the most recent write as SQL text. Each setter overwrites
     * the previous one.
     */
    public static class LastExecutedQuery {

        private static String lastExecutedQuery = "";

        /**
         * Returns the record and clears it, so lastExecutedQueryExists is false until the next
         * write.
         */
        public static String popLastExecutedQuery() {
            String s = lastExecutedQuery;

            //empty
            lastExecutedQuery = "";

            return s;
        }

        public static boolean lastExecutedQueryExists() {
            return !lastExecutedQuery.isEmpty();
        }

        public static String getLastExecutedQuery() {
            return lastExecutedQuery;
        }

        public static void setLastExecutedInsertQuery(String table, ContentValues values, long newId) {
            lastExecutedQuery = getInsertQuery(table, values, newId);
        }

        public static void setLastExecutedUpdateQuery(String table, ContentValues values, long id) {
            lastExecutedQuery = getUpdateQuery(table, values, id);
        }

        public static void setLastExecutedUpdateQuery(String table, ContentValues values, String whereStmt) {
            lastExecutedQuery = getUpdateQuery(table, values, whereStmt);
        }

        public static void setLastExecutedDeleteQuery(String table) {
            lastExecutedQuery = "DELETE FROM " + table;
        }

        public static void setLastExecutedDeleteQuery(String table, long id) {
            lastExecutedQuery = "DELETE FROM " + table + " WHERE id = " + id;
        }

        public static void setLastExecutedDeleteQuery(String table, String idCol, long id) {
            lastExecutedQuery = "DELETE FROM " + table + " WHERE " + idCol + " = " + id;
        }

        private static StringBuilder getUpdateQuerySetValues(ContentValues values) {
            Set<Map.Entry<String, Object>> entrySet;
            entrySet = values.valueSet();

            Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();

            StringBuilder sets = new StringBuilder("SET ");

            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                // Every non-null value, numbers included, is written as a quoted literal with
                // embedded quotes doubled. Null becomes NULL.
                String value = entry.getValue() == null ? "NULL" : "'" + entry.getValue().toString().replace("'", "''") + "'";
                sets.append(key).append(" = ").append(value).append(", ");
            }
            return sets;
        }

        private static String getUpdateQuery(String table, ContentValues values, long id) {
            StringBuilder stringBuilder = getUpdateQuerySetValues(values);
            // Expects at least one value; the last two characters are assumed to be the trailing
            // ", ".
            String sets = stringBuilder.substring(0, stringBuilder.length() - 2); //remove last ", "

            return "UPDATE " + table + " " + sets + " WHERE id = " + id;
        }

        private static String getUpdateQuery(String table, ContentValues values, String whereClause) {
            StringBuilder stringBuilder = getUpdateQuerySetValues(values);
            String sets = stringBuilder.substring(0, stringBuilder.length() - 2); //remove last ", "

            return "UPDATE " + table + " " + sets + " WHERE " + whereClause;
        }

        private static String getInsertQuery(String table, ContentValues values, long newId) {

            Set<Map.Entry<String, Object>> entrySet;
            entrySet = values.valueSet();

            Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();

            // The id is written explicitly so that replaying the statement recreates the same row
            // id.
            StringBuilder cols = new StringBuilder("(id, ");
            StringBuilder vals = new StringBuilder("(").append(newId).append(", ");

            // Columns and values are appended in the same pass, so their positions always match.
            // With no values the result is (id) VALUES (newId).
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue() == null ? "NULL" : "'" + entry.getValue().toString().replace("'", "''") + "'";
                cols.append(key).append(", ");
                vals.append(value).append(", ");
            }

            //remove last 2 chars, which is ", "
            cols.delete(cols.length() - 2, cols.length()).append(")");

            vals.delete(vals.length() - 2, vals.length()).append(")");
            String query = "INSERT INTO " + table + " " + cols + " VALUES " + vals;

            return query;
        }
    }
}
