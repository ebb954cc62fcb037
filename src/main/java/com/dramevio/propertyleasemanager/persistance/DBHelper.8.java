package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Static, so one lock covers every DBHelper instance. Each write, its LastExecutedQuery record
     * and the update trigger run together under it. Reads do not take it.
     */
    private static final Object LOCK = new Object();

    /**
     * One row of the joined payment, lease, tenant and property query in getTenantPaymentsList.
     */
    public static class TenantPayment {
        public long lease_id;
        public Payment.PaymentType paymentType;
        public float amount;
        public long dateSettled;
        public String entryType;
        public long dateModified;
        public String timeModified;
        public long lessee_id;
        public String firstname;
        public String lastname;
        public String propertyName;

        public TenantPayment(long lease_id, Payment.PaymentType paymentType, float amount, long dateSettled, String entryType, long dateModified, String timeModified, long lessee_id, String firstname, String lastname, String propertyName) {
            this.lease_id = lease_id;
            this.paymentType = paymentType;
            this.amount = amount;
            this.dateSettled = dateSettled;
            this.entryType = entryType;
            this.dateModified = dateModified;
            this.timeModified = timeModified;
            this.lessee_id = lessee_id;
            this.firstname = firstname;
            this.lastname = lastname;
            this.propertyName = propertyName;
        }

        /**
         * A null name part appears as "null"; e.g. "A" and "B" give "A B".
         */
        public String getFullname() {
            return firstname + " " + lastname;
        }
    }

    public void reinstateLease(long leaseId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The status is stored as its ordinal, so reordering the Lease.Status constants changes
        // the meaning of every stored row.
        values.put("leaseStatus", Lease.Status.NORMAL.ordinal());
        synchronized (LOCK) {
            String whereCaluse = "id = ? ";
            String[] whereArgs = {Long.toString(leaseId)};
            db.update("tbl_leases", values, whereCaluse, whereArgs); // key/value -> keys = column names/ values = column values
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", values, leaseId);
            triggerDatabaseUpdated();
        }
    }

    public void archiveLease(long leaseId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        synchronized (LOCK) {
            String whereCaluse = "id = ? ";
            String[] whereArgs = {Long.toString(leaseId)};
            db.update("tbl_leases", values, whereCaluse, whereArgs); // key/value -> keys = column names/ values = column values
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", values, leaseId);
            triggerDatabaseUpdated();
        }
    }

    public void archiveTerminatedOrExpiredLeases() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
        // Only leases not yet archived are touched. Terminated leases are archived whatever their
        // dates. A toDate of -1 is excluded, so such a lease is never archived by date. The
        // comparison is strict, so a lease ending today stays.
        String whereClause = "deleted = 0 AND (leaseStatus = "
                + Lease.Status.TERMINATED.ordinal() + " OR (toDate <> -1 AND toDate < " + convertToDbDate(DateTimeUtils.now()) + "))";
        synchronized (LOCK) {
            db.update("tbl_leases", values, whereClause, null);
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", values, whereClause);
            triggerDatabaseUpdated();
        }
    }

    public List<Lease> getAllArchivedLeases() {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tbl_leases WHERE deleted = 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Lease> leasesList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                leasesList.add(Lease.getValues(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return leasesList;
    }

    public void unarchiveLease(long leaseId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("deleted", 0);
        // Restricted to archived rows, so calling it on an active lease changes nothing; the
        // update trigger still fires.
        String whereClause = "deleted = 1 AND id = " + leaseId;
        synchronized (LOCK) {
            db.update("tbl_leases", values, whereClause, null);
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", values, whereClause);
            triggerDatabaseUpdated();
        }
    }

    public void deleteLease(long LeaseID) {
        SQLiteDatabase db = this.getWritableDatabase();
        synchronized (LOCK) {
            // Payments go first so no payment row is left pointing at a removed lease. Only the
            // lease delete is recorded in LastExecutedQuery.
            db.delete("tbl_payments", "lease_id=" + LeaseID, null);
            db.delete("tbl_leases", "id=" + LeaseID, null);
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_leases", LeaseID);
            triggerDatabaseUpdated();
        }
    }

    private static Payment getPaymentFromResult(Cursor cursor) {
        // Columns are read by position from SELECT *, so these indexes depend on the column order
        // of tbl_payments; adding or reordering a column there shifts every value. Enums are
        // rebuilt from stored ordinals, so a stored value outside the enum range throws
        // ArrayIndexOutOfBoundsException. Flag columns read as true only when they hold 1.
        return new Payment(cursor.getLong(0), cursor.getLong(1), Payment.PaymentType.values()[cursor.getInt(2)],
                Lease.RentBasis.values()[cursor.getInt(12)], cursor.getFloat(3), cursor.getFloat(14),
                convertDbDateToLong(cursor.getString(4)), convertDbDateToLong(cursor.getString(5)),
                cursor.getInt(13), cursor.getInt(6) == 1, cursor.getInt(11) == 1, cursor.getString(7),
                cursor.getString(8), convertDbDateToLong(cursor.getString(9)), cursor.getInt(10));
    }

    public Payment getPayment(long paymentId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tbl_payments WHERE id = " + paymentId + " LIMIT 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        Payment payment = null;
        // Returns null when no payment has that id.
        if ((cursor != null) && cursor.moveToFirst()) {
            payment = getPaymentFromResult(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return payment;
    }

    public List<Payment> getPaymentsList(long leaseId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tbl_payments WHERE lease_id = " + leaseId;
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Payment> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                arrayList.add(getPaymentFromResult(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    public PaymentsTotalAmountInfo getPaymentsTotalAmountInfo(long lease_id) {
        return getPaymentsTotalAmountInfo(lease_id, null);
    }

    public PaymentsTotalAmountInfo getPaymentsTotalAmountInfo(long lease_id, Payment.PaymentType paymentType) {
        String whereLease = "WHERE lease_id = " + lease_id;
        String wherePaymentType = (paymentType == null) ? "" :
                " AND paymentType = " + paymentType.ordinal();
        // With no GROUP BY this aggregate yields one row even when nothing matches; COUNT is then
        // 0 and SUM is NULL. A null paymentType counts every type.
        String selectQuery = "SELECT COUNT(id), SUM(amount) FROM tbl_payments " + whereLease + wherePaymentType;
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        PaymentsTotalAmountInfo paymentsInfo;
        if (cursor.moveToFirst()) {
            paymentsInfo = new PaymentsTotalAmountInfo(cursor.getInt(0), cursor.getFloat(1));
        } else {
            paymentsInfo = new PaymentsTotalAmountInfo();
        }
        cursor.close();
        return paymentsInfo;
    }

    public Payment getLastPayment(long leaseId) {
        String selectQuery = "SELECT * FROM tbl_payments WHERE lease_id = " + leaseId +
                " AND dateSettled <= " + convertToDbDate(System.currentTimeMillis()) + " ORDER BY dateSettled DESC LIMIT 1";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        Payment payment = null;
        if (cursor.moveToFirst()) {
            payment = getPaymentFromResult(cursor);
        }
        cursor.close();
        return payment;
    }

    public Payment getLeasePaymentForPeriod(long leaseId, Period targetedPeriod) {
        String selectQuery = "SELECT * FROM tbl_payments WHERE lease_id = " + leaseId +
                " AND paymentType = 0" +
                " AND (targetPeriod BETWEEN " + convertToDbDate(targetedPeriod.from) + " AND " + convertToDbDate(targetedPeriod.to) + ")";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        Payment payment = null;
        // No ORDER BY is given, so when several payments fall in the period, which one comes back
        // is not fixed.
        if (cursor.moveToFirst()) {
            payment = getPaymentFromResult(cursor);
        }
        cursor.close();
        return payment;
    }

    public Payment getOtherPaymentsForTargetPeriod(long leaseId, Period targetedPeriod) {
        String selectQuery = "SELECT * FROM tbl_payments WHERE lease_id = " + leaseId +
                " AND paymentType <> 0" +
                " AND (targetPeriod BETWEEN " + convertToDbDate(targetedPeriod.from) + " AND " + convertToDbDate(targetedPeriod.to) + ")";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        Payment payment = null;
        if (cursor.moveToFirst()) {
            payment = getPaymentFromResult(cursor);
        }
        cursor.close();
        return payment;
    }

    public List<TenantPayment> getTenantPaymentsList() {
        SQLiteDatabase db = this.getReadableDatabase();

        final String table1 = "tbl_payments AS payments";
        final String table2 = "tbl_leases AS l";
        final String table3 = "tbl_tenants AS t";
        final String table4 = "tbl_properties AS p";
        final String selectQuery = "SELECT payments.lease_id, payments.paymentType, payments.amount"
                + ", payments.dateSettled, payments.entryType"
                + ", payments.dateModified, payments.timeModified"
                + ", l.lessee_id, t.firstname"
                + ", t.lastname, p.name"
                + " FROM " + table1 + " INNER JOIN " + table2 + " ON l.id = payments.lease_id"
                + " LEFT OUTER JOIN " + table3 + " ON l.lessee_id = t.id"
                + " LEFT OUTER JOIN " + table4 + " ON l.property_id = p.id"
                + " ORDER BY p.name ASC"
                + ", payments.dateSettled ASC"
                + ", payments.dateModified DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);

        List<TenantPayment> paymentsList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // Indexes follow the SELECT list above, not the table layout.
                TenantPayment payment = new TenantPayment(cursor.getLong(0), Payment.PaymentType.values()[cursor.getInt(1)]
                        , cursor.getFloat(2), convertDbDateToLong(cursor.getString(3)), cursor.getString(4),
                        convertDbDateToLong(cursor.getString(5)), convertDbTimeToTime(cursor.getString(6))
                        , cursor.getLong(7), cursor.getString(8), cursor.getString(9), cursor.getString(10));
                paymentsList.add(payment);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return paymentsList;
    }

    public List<Payment> getPaymentsListForMonth(long lease_id, long forMonth) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tbl_payments"
                + " WHERE targetPeriod <> -1"
                + " AND substr(targetPeriod,5,6)"
                + " = substr('" + convertToDbDate(forMonth) + "',5,6)"
                + " AND lease_id = " + lease_id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Payment> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                arrayList.add(getPaymentFromResult(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    public int getLeasePaymentsCountForPeriod(long leaseID, DBHelper.Period leasePeriod, long fromTime, Lease.RentBasis termBasis) {
        SQLiteDatabase db = this.getReadableDatabase();
        Calendar fromCal = Calendar.getInstance();
        fromCal.setTimeInMillis(fromTime);
        int day_no = Payment.getPayDayFromTargetPeriod(fromTime, termBasis);
        Period forPeriod = getRentalPeriod(fromTime, leasePeriod, day_no, termBasis);
        Log.d("DBHelper", "Payments for LeaseID" + leaseID + ": " + DateTimeUtils.toDate_Short(fromTime) + "; " + termBasis + "; Period: " + DateTimeUtils.getPeriodFromMs_Short(forPeriod.from, forPeriod.to));
        String selectQuery = "SELECT targetPeriod, termBasis FROM tbl_payments"
                + " WHERE lease_id = " + leaseID
                + " AND paymentType = " + Payment.PaymentType.LEASE.ordinal()
                + " AND targetPeriod <> -1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        int result = 0;
        if (cursor.moveToFirst()) {
            do {
                long fromTime2 = convertDbDateToLong(cursor.getString(0));
                // Each payment's period is rebuilt from its own stored termBasis, but day_no
                // always comes from fromTime. Overlap is decided by periodsClash in Java, so every
                // lease payment with a target period is read and tested.
                Period payPeriod = getRentalPeriod(fromTime2, leasePeriod, day_no, Lease.RentBasis.values()[cursor.getInt(1)]);
                if (periodsClash(payPeriod, forPeriod)) {
                    result++;
                }
                Log.d("DBHelper", payPeriod + " " + forPeriod);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return result;
    }

    public PaymentInfo getLeasePaymentAmountForPeriod(long leaseID, long fromTime, Period leasePeriod, int day_no, Lease.RentBasis termBasis) {
        SQLiteDatabase db = this.getReadableDatabase();
        Period forPeriod = getRentalPeriod(fromTime, leasePeriod, day_no, termBasis);

        Cursor cursor;
        // For daily rent the sum ignores forPeriod. forPeriod is still returned in the
        // PaymentInfo.
        if (termBasis == Lease.RentBasis.DAILY) {
            // if for a daily rent then get all payments made for that lease
            String selectQuery = "SELECT SUM(amount), SUM(discountAmount) FROM tbl_payments"
                    + " WHERE lease_id = " + leaseID
                    + " AND paymentType = " + Payment.PaymentType.LEASE.ordinal();
            cursor = db.rawQuery(selectQuery, null);
        } else {
            String selectQuery = "SELECT SUM(amount), SUM(discountAmount) FROM tbl_payments"
                    + " WHERE lease_id = " + leaseID
                    + " AND paymentType = " + Payment.PaymentType.LEASE.ordinal()
                    + " AND targetPeriod BETWEEN "
                    + convertToDbDate(forPeriod.from) + " AND " + convertToDbDate(forPeriod.to);
            cursor = db.rawQuery(selectQuery, null);
        }
        PaymentInfo paymentInfo;
        if (cursor.moveToFirst()) {
            paymentInfo = new PaymentInfo(cursor.getDouble(0), cursor.getDouble(1), forPeriod);
        } else {
            paymentInfo = new PaymentInfo(0, 0, forPeriod);
        }
        cursor.close();
        return paymentInfo;
    }

    public List<Payment> getAutoPaymentsListEffectedTodayAndYesterday() {
        SQLiteDatabase db = this.getReadableDatabase();

        long todayTime = DateTimeUtils.now();

        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.add(Calendar.DATE, -1);

        // Matches two exact dates: today and the calendar day before it in the default time zone.
        String selectQuery = "SELECT * FROM tbl_payments WHERE isAutoPayment = 1"
                + " AND (dateSettled = " + convertToDbDate(todayTime) + " OR "
                + "dateSettled = " + convertToDbDate(yesterdayCal.getTimeInMillis()) + ")";
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Payment> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                arrayList.add(getPaymentFromResult(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    public List<Payment> getLeasePaymentsList(long leaseId, boolean includeFuture) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tbl_payments"
                + " WHERE paymentType = 0"
                + " AND lease_id = " + leaseId
                + (includeFuture ? "" : " AND dateSettled < " + convertToDbDate(DateTimeUtils.now()));
        Cursor cursor = db.rawQuery(selectQuery, null);

        List<Payment> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                arrayList.add(getPaymentFromResult(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    public List<Payment> getOtherPaymentsList(long leaseId) {

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tbl_payments"
                + " WHERE paymentType <> 0"
                + " AND lease_id=" + leaseId;
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Payment> arrayList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                arrayList.add(getPaymentFromResult(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Always returns true, whether or not a row matched.
     */
    public boolean deletePayment(long paymentID) {
        SQLiteDatabase db = this.getWritableDatabase();
        synchronized (LOCK) {
            db.delete("tbl_payments", "id=" + paymentID, null);
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_payments", paymentID);
            triggerDatabaseUpdated();
        }
        return true;
    }

    private static String getDateCol(String col) {
        // Treats the column as Unix epoch seconds, e.g. "dateSettled" gives strftime('%Y-%m-%d',
        // dateSettled, 'unixepoch').
        return "strftime('%Y-%m-%d', " + col + ", 'unixepoch')";
    }

    private static String getDate(String value) {
        return "date('" + value + "')";
    }

    public float getTotalRevenueForYear(int year) {
        // A payment counts toward the year of its targetPeriod when it has one, and otherwise
        // toward the year of dateSettled, so no payment counts twice. Both values must begin with
        // the four-digit year. All payment types are included.
        String selectQuery = "SELECT amount FROM tbl_payments"
                + " WHERE (("
                + "targetPeriod <> -1 AND substr(targetPeriod, 1, 4) = '" + year + "')"
                + " OR (targetPeriod = -1 AND substr(dateSettled, 1, 4) = '" + year + "'))";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        float result = 0;
        // A fresh cursor starts before the first row, so moveToNext alone visits every row; no
        // rows gives 0.
        while (cursor.moveToNext()) {
            result += cursor.getFloat(0);
        }
        cursor.close();
        return result;
    }

    /**
     * The result of the update is not checked; this always returns true.
     */
    public boolean setSkipReminder(long id, boolean skipReminder) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("skipReminder", skipReminder ? 1 : 0);
        synchronized (LOCK) {
            String whereCaluse = "id = ? ";
            String[] whereArgs = {Long.toString(id)};
            db.update("tbl_payments", values, whereCaluse, whereArgs); // key/value -> keys = column names/ values = column values
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_payments", values, id);
            triggerDatabaseUpdated();
        }
        return true;
    }

    public DashboardNote getDashboardNote(long id){
        String selectQuery = "SELECT * FROM tbl_notes WHERE id = " + id;
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        DashboardNote single = null;
        if (cursor.moveToFirst()) {
            // Read by position from SELECT *, so this depends on the column order of tbl_notes.
            single = new DashboardNote(cursor.getLong(0), convertDbDateToLong(cursor.getString(1)),
                    cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getLong(5), cursor.getInt(6) == 1, cursor.getInt(7) == 1, cursor.getLong(8));
        }
        cursor.close();
        return single;
    }

    public List<DashboardNote> getDashboardNotes() {
        // Highest id first.
        String selectQuery = "SELECT * FROM tbl_notes ORDER BY id DESC";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        List<DashboardNote> notesList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DashboardNote note = new DashboardNote(cursor.getLong(0), convertDbDateToLong(cursor.getString(1)),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getLong(5), cursor.getInt(6) == 1, cursor.getInt(7) == 1, cursor.getLong(8));
                notesList.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return notesList;
    }

    public List<DashboardNote> getDashboardNotesWithReminders() {
        // A reminderDateTime of -1 means the note has no reminder.
        String selectQuery = "SELECT * FROM tbl_notes WHERE reminderDateTime <> -1";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        List<DashboardNote> notesList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DashboardNote note = new DashboardNote(cursor.getLong(0), convertDbDateToLong(cursor.getString(1)),
                        cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getLong(5), cursor.getInt(6) == 1, cursor.getInt(7) == 1, cursor.getLong(8));
                notesList.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return notesList;
    }

    public boolean searchForSpecificNote(long linkedID, String searchForNoteText) {
        // Doubling single quotes keeps the text inside the SQL literal, e.g. O'Neil becomes
        // O''Neil. With no % or _ in the text, LIKE matches the whole note text, ignoring ASCII
        // case. A null text throws NullPointerException.
        searchForNoteText = searchForNoteText.replaceAll("'", "''");
        String selectQuery = "SELECT id FROM tbl_notes"
                + " WHERE linkedLeaseId = " + linkedID
                + " AND noteText LIKE '" + searchForNoteText + "' LIMIT 1";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        boolean noteFound = cursor.moveToFirst();
        cursor.close();
        return noteFound;
    }

    public static class Period implements Parcelable {
        public long from;
        public long to;

        public Period(long from, long to) {
            this.from = from;
            this.to = to;
        }

        /**
         * Must read in the same order writeToParcel writes: from, then to.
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

        public static final Parcelable.Creator<Period> CREATOR = new Parcelable.Creator<Period>() {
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

    public static class PaymentInfo {
        public double amountPaid;
        public double discountAmount;
        public Period payPeriod;

        public PaymentInfo(double amountPaid, double discountAmount, Period payPeriod) {
            this.amountPaid = amountPaid;
            this.discountAmount = discountAmount;
            this.payPeriod = payPeriod;
        }

        /**
         * E.g. 900 paid plus 100 discount gives 1000.
         */
        public double getAmountPaidPlusDiscount() {
            return amountPaid + discountAmount;
        }
    }

    public static class PaymentsTotalAmountInfo {
        public int numPayments;
        public float totalAmount;

        PaymentsTotalAmountInfo(int numPayments, float totalAmount) {
            this.numPayments = numPayments;
            this.totalAmount = totalAmount;
        }

        /**
         * Used when the aggregate returns no row: zero payments, zero total.
         */
        PaymentsTotalAmountInfo() {
            this.numPayments = 0;
            this.totalAmount = 0;
        }

        public String getTotalAmount() {
            return Utils.formatMoney(totalAmount);
        }
    }
}
