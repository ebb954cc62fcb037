package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DBHelper extends SQLiteOpenHelper {

    public static class Lessee {
        public long id;
        public String fullname;

        public Lessee(long id, String fullname) {
            this.id = id;
            this.fullname = fullname;
        }
    }


    public static class Lease {

        public static final String INDEFINITE_TERM = "Indefinite";

        public long leaseId;
        public long propertyId;
        public long roomId;
        public long lesseeId;
        public long from;
        public long to;
        public float leasePayment;
        public RentBasis rentBasis;
        public float securityDeposit;
        public float securityDepositAmountRepaid;
        public boolean remindOnDuePayment;
        public boolean autoPayment;
        public int payDay;
        public boolean emailTenantOnDuePayment;
        public boolean ccOwnerTenantEmailReminder;
        public boolean skipReminderMe;
        public boolean skipReminderTenant;
        public boolean attachNoteOnDuePayment;
        public long lastEmailReminderDate;
        public String emailReminderBody;
        public Status leaseStatus;
        public String notes;
        public long terminationDate;
        public long suspendedTill;
        public boolean deleted;
        public boolean showEndOfLeaseProrataNotification;
        public int paymentSettlementDaysInAdvance;

        public enum Status {
            NORMAL,
            SUSPENDED,
            TERMINATED
        }

        public enum RentBasis {
            MONTHLY("Monthly", "per month"),
            FORTNIGHTLY("Fortnightly", "per fortnight"),
            WEEKLY("Weekly", "per week"),
            DAILY("Daily", "per night"),
            QUARTERLY("Quarterly", "per quarter"),
            YEARLY("Yearly", "per year"),
            BIANNUALLY("Biannually", "per biannual");

            final String desc;
            final String perValue;

            RentBasis(String desc, String perValue) {
                this.desc = desc;
                this.perValue = perValue;
            }

            public String toString() {
                return desc;
            }

            public String getPerDesc() {
                return perValue;
            }
        }

        public Lease(long leaseId, long propertyId, long roomId, long lesseeId,
                     long from, long to, float leasePayment, RentBasis rentBasis, float securityDeposit,
                     float securityDepositAmountRepaid, boolean remindOnDuePayment,
                     boolean autoPayment, int payDay, boolean emailTenantOnDuePayment,
                     boolean ccOwnerTenantEmailReminder, long lastEmailReminderDate,
                     boolean skipReminderMe, boolean skipReminderTenant, String emailReminderBody,
                     boolean attachNoteOnDuePayment, String notes, Status leaseStatus,
                     long suspendedTill, long terminationDate, boolean deleted,
                     boolean showEndOfLeaseProrataNotification, int paymentSettlementDaysInAdvance) {
            // Delegates to the short constructor, then overwrites the fields it defaults, so the
            // assignments below must come after this call.
            this(propertyId, roomId, lesseeId, from, to, leasePayment, rentBasis,
                    securityDeposit, securityDepositAmountRepaid,
                    remindOnDuePayment, autoPayment, payDay, emailTenantOnDuePayment, emailReminderBody,
                    attachNoteOnDuePayment, ccOwnerTenantEmailReminder, leaseStatus, paymentSettlementDaysInAdvance);
            this.leaseId = leaseId;
            this.notes = notes;
            this.skipReminderMe = skipReminderMe;
            this.skipReminderTenant = skipReminderTenant;
            this.attachNoteOnDuePayment = attachNoteOnDuePayment;
            this.suspendedTill = suspendedTill;
            this.terminationDate = terminationDate;
            this.lastEmailReminderDate = lastEmailReminderDate;
            this.deleted = deleted;
            this.showEndOfLeaseProrataNotification = showEndOfLeaseProrataNotification;
        }

        // used to create new lease in db, lease still not defined
        public Lease(long propertyId, long roomId, long lesseeId, long from, long to, float
                leasePayment, RentBasis rentBasis, float securityDeposit, float securityDepositAmountRepaid,
                     boolean remindOnDuePayment, boolean autoPayment, int payDay,
                     boolean emailTenantOnDuePayment, String emailReminderBody,
                     boolean attachNoteOnDuePayment, boolean ccOwnerTenantEmailReminder,
                     Status leaseStatus, int paymentSettlementDaysInAdvance) {
            this.propertyId = propertyId;
            this.roomId = roomId;
            this.lesseeId = lesseeId;
            this.from = from;
            this.to = to;
            this.leasePayment = leasePayment;
            this.rentBasis = rentBasis;
            this.securityDeposit = securityDeposit;
            this.securityDepositAmountRepaid = securityDepositAmountRepaid;
            this.remindOnDuePayment = remindOnDuePayment;
            this.autoPayment = autoPayment;
            this.payDay = payDay;
            this.emailTenantOnDuePayment = emailTenantOnDuePayment;
            this.ccOwnerTenantEmailReminder = ccOwnerTenantEmailReminder;
            skipReminderMe = false;
            skipReminderTenant = false;
            this.attachNoteOnDuePayment = attachNoteOnDuePayment;
            // -1 marks a date as unset for the reminder, termination and suspension fields; notes
            // starts empty instead of null.
            lastEmailReminderDate = -1;
            this.emailReminderBody = emailReminderBody;
            this.leaseStatus = leaseStatus;
            notes = "";
            terminationDate = -1;
            suspendedTill = -1;
            deleted = false;
            // A new lease starts with the end-of-lease prorata notification enabled.
            showEndOfLeaseProrataNotification = true;
            this.paymentSettlementDaysInAdvance = paymentSettlementDaysInAdvance;
        }

        /**
         * rentBasis and leaseStatus must be non-null here because their ordinals are stored.
         */
        private ContentValues getValues() {
            ContentValues contentValues = new ContentValues();
            contentValues.put("fromDate", convertToDbDate(from));
            contentValues.put("toDate", convertToDbDate(to));
            contentValues.put("leasePayment", leasePayment);
            // Rent basis and status are stored as enum ordinals and read back with values()[n].
            // Reordering or inserting constants in RentBasis or Status reinterprets every stored
            // row, and an index past the end throws.
            contentValues.put("rentBasis", rentBasis.ordinal());
            contentValues.put("securityDeposit", securityDeposit);
            contentValues.put("securityDepositAmountRepaid", securityDepositAmountRepaid);
            contentValues.put("notes", notes);
            contentValues.put("remindOnDuePayment", remindOnDuePayment ? 1 : 0);
            contentValues.put("automaticPayment", autoPayment ? 1 : 0);
            contentValues.put("payDay", payDay);
            contentValues.put("emailTenantOnDuePayment", emailTenantOnDuePayment ? 1 : 0);
            contentValues.put("ccOwnerTenantEmailReminder", ccOwnerTenantEmailReminder ? 1 : 0);
            contentValues.put("skipReminderMe", skipReminderMe ? 1 : 0);
            contentValues.put("skipReminderTenant", skipReminderTenant ? 1 : 0);
            contentValues.put("lastEmailReminderDate", lastEmailReminderDate);
            contentValues.put("emailReminderBody", emailReminderBody);
            contentValues.put("attachNoteOnDuePayment", attachNoteOnDuePayment ? 1 : 0);
            contentValues.put("leaseStatus", leaseStatus.ordinal());
            contentValues.put("suspendedTill", convertToDbDate(suspendedTill));
            contentValues.put("terminationDate", convertToDbDate(terminationDate));
            contentValues.put("deleted", deleted ? 1 : 0);
            contentValues.put("showEndOfLeaseProrataNotification", showEndOfLeaseProrataNotification ? 1 : 0);
            contentValues.put("property_id", propertyId);
            // A roomId of -1 means no room and is written as SQL NULL; the cursor reader maps NULL
            // back to -1, so the sentinel survives a round trip.
            if (roomId == -1L)
                contentValues.putNull("room_id");
            else
                contentValues.put("room_id", roomId);
            contentValues.put("lessee_id", lesseeId);
            contentValues.put("paymentSettlementDaysInAdvance", paymentSettlementDaysInAdvance);
            return contentValues;
        }

        public static Lease getValues(Cursor cursor) {
            // Cursor columns are read by fixed position, not by name, so the query that feeds this
            // must select tbl_leases columns in table order (0 id through 26
            // paymentSettlementDaysInAdvance). The argument order differs from the column order:
            // notes comes from column 9, the repaid deposit from 25 and the last email reminder
            // from 17.
            return new Lease(cursor.getLong(0), cursor.getLong(1),
                    cursor.isNull(2) ? -1L : cursor.getLong(2), cursor.getLong(3),
                    convertDbDateToLong(cursor.getString(4)), convertDbDateToLong(cursor.getString(5)),
                    cursor.getFloat(6), RentBasis.values()[cursor.getInt(7)],
                    cursor.getFloat(8), cursor.getFloat(25), getBool(cursor, 10),
                    getBool(cursor, 11), cursor.getInt(12), getBool(cursor, 13),
                    getBool(cursor, 14), convertDbDateToLong(cursor.getString(17)),
                    getBool(cursor, 15), getBool(cursor, 16), cursor.getString(18),
                    getBool(cursor, 19), cursor.getString(9), Status.values()[cursor.getInt(20)],
                    convertDbDateToLong(cursor.getString(21)), convertDbDateToLong(cursor.getString(22)),
                    getBool(cursor, 23), getBool(cursor, 24), cursor.getInt(26));
        }

        public long insert(SQLiteDatabase db) {
            ContentValues contentValues = getValues();
            // db.insert returns -1 when the row is not inserted, and that value is kept as the
            // lease id.
            leaseId = db.insert("tbl_leases", null, contentValues);
            // The query is recorded before listeners are notified, so listeners see it as the last
            // executed query.
            LastExecutedQuery.setLastExecutedInsertQuery("tbl_leases", contentValues, leaseId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
            return leaseId;
        }

        public void update(SQLiteDatabase db) {
            ContentValues contentValues = getValues();
            // Updates by leaseId, which stays 0 on a lease built with the short constructor until
            // insert assigns it.
            db.update("tbl_leases", contentValues, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", contentValues, leaseId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }
    }

    public static class Period implements Parcelable {
        public long from;
        public long to;

        public Period(long from, long to) {
            this.from = from;
            this.to = to;
        }

        public Period(Parcel in) {
            // Fields must be read in the same order writeToParcel writes them, from then to.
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

    public static class Payment {

        public long paymentId;
        public long leaseId;

        public enum PaymentType {
            LEASE,
            WATER_ELECTRICITY_BILL,
            MAINTENANCE,
            OTHER,
            LATE_FEE
        }

        public static final String[] paymentTypes = new String[]{"Lease", "Water Electricity " +
                "Bill", "Maintenance", "Other", "Late Fee"};

        public PaymentType paymentType;
        public float amount;
        public float discountAmount;
        public long dateSettled;
        public long targetPeriod;
        public int proratedDays;
        public boolean skipReminderForPeriod;
        public boolean isAutoPayment;
        public Lease.RentBasis termBasis;
        public String note;

        public long dateModified;
        public String entryType;
        public int timeModified;

        public Payment(long paymentId, long leaseId, PaymentType paymentType, Lease.RentBasis
                termBasis, float amount, float discountAmount, long dateSettled, long targetPeriod, int proratedDays,
                       boolean skipReminderForPeriod, boolean isAutoPayment, String note, String entryType, long dateModified, int timeModified) {

            this(leaseId, paymentType, termBasis, amount, discountAmount, dateSettled, targetPeriod, proratedDays,
                    skipReminderForPeriod, isAutoPayment, note);
            this.paymentId = paymentId;
            this.dateModified = dateModified;
            this.timeModified = timeModified;
            this.entryType = entryType;
        }

        public Payment(long paymentId, long leaseId, PaymentType paymentType, Lease.RentBasis
                termBasis, float amount, float discountAmount, long dateSettled, long targetPeriod, int proratedDays,
                       boolean skipReminderForPeriod, boolean isAutoPayment, String note, String entryType) {

            this(leaseId, paymentType, termBasis, amount, discountAmount, dateSettled, targetPeriod, proratedDays,
                    skipReminderForPeriod, isAutoPayment, note);
            this.paymentId = paymentId;
            this.entryType = entryType;
        }

        /**
         * Leaves paymentId, entryType and the modification fields at their defaults; insert fills
         * paymentId, and insert or update supplies entryType.
         */
        public Payment(long leaseId, PaymentType paymentType, Lease.RentBasis termBasis,
                       float amount, float discountAmount, long dateSettled, long targetPeriod, int proratedDays,
                       boolean skipReminderForPeriod, boolean isAutoPayment, String note) {
            this.leaseId = leaseId;
            this.paymentType = paymentType;
            this.amount = amount;
            this.discountAmount = discountAmount;
            this.dateSettled = dateSettled;
            this.termBasis = termBasis;
            this.targetPeriod = targetPeriod;
            this.proratedDays = proratedDays;
            this.skipReminderForPeriod = skipReminderForPeriod;
            this.isAutoPayment = isAutoPayment;
            this.note = note;
        }

        private ContentValues getValues(String entryType) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("lease_id", leaseId);
            contentValues.put("paymentType", paymentType.ordinal());
            contentValues.put("amount", amount);
            contentValues.put("discountAmount", discountAmount);
            contentValues.put("dateSettled", convertToDbDate(dateSettled));
            // A target period of -1 is stored as the literal "-1" instead of going through date
            // conversion.
            contentValues.put("targetPeriod", targetPeriod == -1 ? "-1" : convertToDbDate(targetPeriod));
            contentValues.put("proratedDays", proratedDays);
            contentValues.put("skipReminderForPeriod", skipReminderForPeriod ? 1 : 0);
            contentValues.put("isAutoPayment", isAutoPayment ? 1 : 0);
            contentValues.put("termBasis", termBasis.ordinal());
            contentValues.put("note", note);
            contentValues.put("entryType", entryType);
            // The modification stamp comes from the clock at write time; the dateModified and
            // timeModified fields are never written back.
            contentValues.put("dateModified", convertToDbDate(System.currentTimeMillis()));
            Calendar cal = Calendar.getInstance();
            int mins = cal.get(Calendar.MINUTE);
            int hr = cal.get(Calendar.HOUR_OF_DAY);
            // Zero-pads hour and minute into four digits, for example 9:05 becomes "0905" and
            // 14:30 becomes "1430".
            contentValues.put("timeModified", (hr < 10 ? "0" + hr : hr + "") + "" + (mins < 10 ? "0" + mins : mins + "")); // format HHmm
            return contentValues;
        }

        public void insert(SQLiteDatabase db) {
            // entryType tells an insert ("new_entry") apart from an update ("modify_entry") in the
            // stored row.
            ContentValues contentValues = getValues("new_entry");
            // paymentId becomes -1 if the insert fails, since db.insert returns that on error.
            paymentId = db.insert("tbl_payments", null, contentValues);
            LastExecutedQuery.setLastExecutedInsertQuery("tbl_payments", contentValues, paymentId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public void update(SQLiteDatabase db) {
            ContentValues contentValues = getValues("modify_entry");
            // Matches rows by paymentId; a payment built without an id has 0 here.
            db.update("tbl_payments", contentValues, "id = ? ", new String[]{Long.toString(paymentId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_payments", contentValues, paymentId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public static void createTable(SQLiteDatabase db) {
            // ON DELETE CASCADE removes a lease's payments with it, but SQLite applies it only
            // when foreign key enforcement is on for the connection.
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_payments (id INTEGER PRIMARY KEY " +
                    "AUTOINCREMENT, lease_id INTEGER, paymentType INTEGER, amount REAL, dateSettled TEXT, targetPeriod TEXT, skipReminderForPeriod INTEGER, note TEXT, entryType TEXT, dateModified TEXT, timeModified TEXT, isAutoPayment INTEGER, termBasis INTEGER, proratedDays INTEGER, discountAmount REAL, FOREIGN KEY (lease_id) REFERENCES tbl_leases(id) ON DELETE CASCADE)");
        }

        public boolean isFuturePayment() {
            // Strictly later than now, so a payment dated exactly now is not a future payment.
            return dateSettled > DateTimeUtils.now();
        }

        public String getPaymentTerm() {
            switch (termBasis) {
                case YEARLY:
                case BIANNUALLY:
                case QUARTERLY:
                case MONTHLY:
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(targetPeriod);
                    return DateTimeUtils.MONTHS_SHORT[cal.get(Calendar.MONTH)] + " " + cal.get(Calendar.YEAR);
                case FORTNIGHTLY:
                case WEEKLY:
                    cal = Calendar.getInstance();
                    cal.setTimeInMillis(targetPeriod);
                    // WEEK_OF_MONTH depends on the calendar's first-day-of-week setting, so the
                    // same date can land in different weeks on different locales. Weeks 1 to 3 get
                    // their own suffixes and every other value gets "th", for example "4th week
                    // of".
                    int _week = cal.get(Calendar.WEEK_OF_MONTH);

                    String month = DateTimeUtils.MONTHS_LONG[cal.get(Calendar.MONTH)];
                    switch (_week) {
                        case 1:
                            return "1st week of " + month;
                        case 2:
                            return "2nd week of " + month;
                        case 3:
                            return "3rd week of " + month;
                    }
                    return _week + "th week of " + month;
                case DAILY:
                    return "per night";
            }

            // Reached only for a RentBasis constant not handled above; every current constant is
            // handled.
            return null;
        }

        public static int getPayDayFromTargetPeriod(long targetPeriod, Lease.RentBasis termBasis) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(targetPeriod);
            switch (termBasis) {
                case YEARLY:
                case BIANNUALLY:
                case QUARTERLY:
                case MONTHLY:
                    // Month-based bases return the day of the month (1 to 31). All others,
                    // including DAILY, return Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is
                    // Saturday.
                    return cal.get(Calendar.DAY_OF_MONTH);
                default:
                    return cal.get(Calendar.DAY_OF_WEEK);
            }
        }

        public Period getPaidRentPeriod(Lease lease) {
            // Zero or negative proratedDays means the full rental period was paid.
            if (proratedDays <= 0) {
                return getRentalPeriod(targetPeriod, lease.getLeasePeriod(), lease.payDay, termBasis);
            } else {
                Period p = getRentalPeriod(targetPeriod, lease.getLeasePeriod(), lease.payDay, termBasis);
                // Prorating can only shorten the period: with 10 prorated days the end becomes
                // from plus 864,000,000 ms, and is used only when that falls before the normal
                // end.
                long prorataDiff = p.from + TimeUnit.DAYS.toMillis(proratedDays);
                return p.to > prorataDiff ? new Period(p.from, prorataDiff) : p;
            }
        }

        public boolean clashesWith(Period checkPeriod, Lease lease) {
            Period p = getPaidRentPeriod(lease);
            Log.d("DBHelper", "checking for payment clashes: " + checkPeriod + " ||| " + p);
            // Endpoints are inclusive, so periods that only touch count as a clash. The three
            // tests cover p starting inside checkPeriod, p ending inside it, and p strictly
            // enclosing it; for example p = [10, 20] clashes with [20, 30] but not with [21, 30].
            return p.from >= checkPeriod.from && p.from <= checkPeriod.to || p.to >= checkPeriod.from && p.to <= checkPeriod.to || (p.from < checkPeriod.from && p.to > checkPeriod.to);
        }
    }


    public static class PastLeaseRecord {
        public long leaseId;
        public long propertyId;
        public long dateSettled;
        public long from;
        public long to;
        public Lease.RentBasis rentBasis;
        public Payment.PaymentType paymentType;
        public String propertyName;
        public String roomName;
        public String tenantName;
        public float income;

        public PastLeaseRecord(long leaseId, long propertyId, long dateSettled, long from, long to,
                               Lease.RentBasis rentBasis, String propertyName, String roomName, String tenantName,
                               Payment.PaymentType paymentType,
                               float income) {
            this.leaseId = leaseId;
            this.propertyId = propertyId;
            this.dateSettled = dateSettled;
            this.from = from;
            this.to = to;
            this.rentBasis = rentBasis;
            this.paymentType = paymentType;
            this.propertyName = propertyName;
            this.roomName = roomName;
            this.tenantName = tenantName;
            this.income = income;
        }

        public String getPaymentType() {
            // Relies on paymentTypes listing labels in the same order as the PaymentType
            // constants; adding a type means adding its label at the same index.
            return Payment.paymentTypes[paymentType.ordinal()];
        }

        public boolean isLeaseType() {
            return paymentType == Payment.PaymentType.LEASE;
        }

        public String getDateSettledShortest() {
            return DateTimeUtils.toDate_Shortest(dateSettled);
        }

        public String getFromShortest() {
            return DateTimeUtils.toDate_Shortest(from);
        }

        public String getToShortest() {
            // A to value of -1 marks an open-ended lease and is shown as the indefinite-term
            // label.
            return to == -1 ? Lease.INDEFINITE_TERM : DateTimeUtils.toDate_Shortest(to);
        }
    }

    public interface OnDatabaseUpdatedListener {
        void onUpdated();
    }

    public enum OverBookingResult {
        NO_OVERBOOKING,
        OVERBOOKING_PROPERTY,
        OVERBOOKING_ROOM,
        OVERBOOKING_LESSEE
    }

}
