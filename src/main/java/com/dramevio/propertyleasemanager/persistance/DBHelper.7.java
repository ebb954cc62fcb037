package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

/**
 * Lease queries and single-column lease updates. Every write holds LOCK while it updates the row,
 * records the update in LastExecutedQuery and calls triggerDatabaseUpdated, so these three steps
 * from two writers never interleave.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Static, so it serializes writes across all DBHelper instances and not just within one.
     */
    private static final Object LOCK = new Object();
    /**
     * Set by checkOverbooking on every return path. It is static and shared by all instances and
     * threads, so read it right after the call that set it.
     */
    public static long lastOverbookingLeaseId;

    /**
     * Property and room conflicts are checked before lessee conflicts. OVERBOOKING_LESSEE is
     * therefore only returned when the property side found nothing.
     */
    public enum OverBookingResult {
        NO_OVERBOOKING,
        OVERBOOKING_PROPERTY,
        OVERBOOKING_ROOM,
        OVERBOOKING_LESSEE
    }

    /**
     * Checks the proposed interval against the existing, non terminated leases.
     * NO_OVERBOOKING           => no conflicting lease was found
     * OVERBOOKING_PROPERTY     => a conflicting lease of the property rents the whole property (room id -1)
     * OVERBOOKING_ROOM         => a conflicting lease of the property rents the same room
     * (or any room when roomId == -1)
     * OVERBOOKING_LESSEE       => the lessee has a conflicting lease in another property
     * The id of the conflicting lease is kept in lastOverbookingLeaseId (-1 when there is none).
     */
    public OverBookingResult checkOverbooking(long propertyId, long roomId, long lesseeId, long fromDate, long toDate) {
        // A toDate of -1 marks an open-ended lease, both for the proposal and for stored rows
        // (l.toDate = -1). Only TERMINATED leases are left out, so SUSPENDED and every other
        // status still block.
        SQLiteDatabase db = this.getReadableDatabase();
        String query;
        String qStartDate = convertToDbDate(fromDate);
        String qEndDate = convertToDbDate(toDate);

        // First check the leases of the same property => OVERBOOKING_PROPERTY / OVERBOOKING_ROOM
        if (toDate == -1) {
            // With no end date, the proposal collides with every lease still running at qStartDate
            // and with every lease starting later. For example, a proposal from March blocks a
            // lease that starts in June.
            query =
                    "SELECT l.room_id"
                            + ", l.id"
                            + " FROM tbl_leases AS l"
                            + " INNER JOIN tbl_properties AS p ON "
                            + "l.property_id = p.id"
                            + " WHERE l.property_id = " + propertyId
                            + " AND l.leaseStatus <> " + Lease.Status.TERMINATED.ordinal()
                            + " AND ((" + qStartDate + " BETWEEN l.fromDate AND l.toDate)"
                            + " OR (" + qStartDate + " < l.fromDate)"
                            + " OR (l.toDate = -1 AND " + qStartDate + " >= l.fromDate))"
                            + " ORDER BY l.fromDate";

        } else {
            // For a bounded proposal, an end-dated lease conflicts when the proposal starts inside
            // it, ends inside it or encloses it. An open-ended lease conflicts once either
            // proposed date reaches its fromDate. The start test is < l.toDate and the end test is
            // > l.fromDate, so touching at a boundary day is not a conflict here.
            query =
                    "SELECT l.room_id"
                            + ", l.id"
                            + " FROM tbl_leases AS l"
                            + " INNER JOIN tbl_properties AS p ON "
                            + "l.property_id = p.id"
                            + " WHERE l.property_id = " + propertyId
                            + " AND l.leaseStatus <> " + Lease.Status.TERMINATED.ordinal()
                            + " AND (l.toDate <> -1"
                            + " AND ((" + qStartDate + " >= l.fromDate AND " + qStartDate + " < l.toDate)"
                            + " OR (" + qEndDate + " > l.fromDate AND " + qEndDate + " <= l.toDate)"
                            + " OR (" + qStartDate + " < l.fromDate AND " + qEndDate + " > l.toDate))"
                            + " OR (l.toDate = -1 AND (" + qStartDate + " >= l.fromDate"
                            + " OR " + qEndDate + " >= l.fromDate)))"
                            + " ORDER BY l.fromDate";
        }
        // Rows come earliest fromDate first, so the reported id is the earliest blocking lease.
        // Rows for other rooms are skipped without stopping the loop.
        Cursor mCursor = db.rawQuery(query, null);

        while (mCursor.moveToNext()) {
            // Room id -1 means the whole property is leased
            if (mCursor.getLong(0) == -1) {
                lastOverbookingLeaseId = mCursor.getLong(1);
                mCursor.close();
                return OverBookingResult.OVERBOOKING_PROPERTY;
            } else if (roomId == -1 || (mCursor.getLong(0) == roomId)) {
                // A lease of a different room only blocks when the proposal is for the whole
                // property (roomId -1). In that case any room lease is a conflict.
                lastOverbookingLeaseId = mCursor.getLong(1);
                mCursor.close();
                return OverBookingResult.OVERBOOKING_ROOM;
            }
        }
        // Reached only when no row blocked. The cursor is closed here because the variable is
        // reassigned below.
        mCursor.close();

        // Then check if lesseeId is already registered as lessee in other property for
        // same interval => OVERBOOKING_LESSEE
        if (toDate == -1) {
            // Only leases of other properties are considered here. A second lease of the same
            // lessee in this property, for another room, is never reported as a lessee conflict.
            // LIMIT 1 is enough because only existence and one id are needed.
            query =
                    "SELECT l.lessee_id"
                            + ", l.id"
                            + " FROM tbl_leases AS l"
                            + " INNER JOIN tbl_properties AS p ON "
                            + "l.property_id = p.id"
                            + " WHERE l.lessee_id = " + lesseeId
                            + " AND l.property_id <> " + propertyId
                            + " AND l.leaseStatus <> " + Lease.Status.TERMINATED.ordinal()
                            + " AND ((" + qStartDate + " >= l.fromDate AND " + qStartDate + " <= l.toDate)"
                            + " OR (" + qStartDate + " < l.fromDate)"
                            + " OR (l.toDate = -1 AND " + qStartDate + " >= l.fromDate)) LIMIT 1";
        } else {
            // Both ends are inclusive here (BETWEEN). A proposal that starts on the day another of
            // the lessee's leases ends therefore counts as a conflict.
            query =
                    "SELECT l.lessee_id"
                            + ", l.id"
                            + " FROM tbl_leases AS l"
                            + " INNER JOIN tbl_properties AS p ON "
                            + "l.property_id = p.id"
                            + " WHERE l.lessee_id = " + lesseeId
                            + " AND l.property_id <> " + propertyId
                            + " AND l.leaseStatus <> " + Lease.Status.TERMINATED.ordinal()
                            + " AND (l.toDate <> -1"
                            + " AND ((" + qStartDate + " BETWEEN l.fromDate AND l.toDate)"
                            + " OR (" + qEndDate + " BETWEEN l.fromDate AND l.toDate)"
                            + " OR (" + qStartDate + " < l.fromDate AND " + qEndDate + " > l.toDate))"
                            + " OR (l.toDate = -1 AND (" + qStartDate + " >= l.fromDate"
                            + " OR " + qEndDate + " >= l.fromDate))) LIMIT 1";
        }
        mCursor = db.rawQuery(query, null);
        if (mCursor.moveToFirst()) {
            lastOverbookingLeaseId = mCursor.getLong(1);
            mCursor.close();
            return OverBookingResult.OVERBOOKING_LESSEE;
        }

        // Reset only on the no-conflict path. Every earlier return leaves the blocking lease's id.
        lastOverbookingLeaseId = -1;
        mCursor.close();
        return OverBookingResult.NO_OVERBOOKING;
    }

    /**
     * Same check as checkOverbooking(propertyId, roomId, lesseeId, fromDate, toDate),
     * leaving the lease excludeLeaseId out of the check.
     */
    public OverBookingResult checkOverbooking(long excludeLeaseId, long propertyId, long roomId, long lesseeId, long fromDate, long toDate) {
        // Same rules as the other overload, except the row with id excludeLeaseId is never
        // reported by either query. Here the property query uses <= l.toDate and >= l.fromDate, so
        // starting or ending on a boundary day of another lease does conflict.
        SQLiteDatabase db = this.getReadableDatabase();
        String query;
        String qStartDate = convertToDbDate(fromDate);
        String qEndDate = convertToDbDate(toDate);

        // First check the leases of the same property => OVERBOOKING_PROPERTY / OVERBOOKING_ROOM
        if (toDate == -1) {
            // Open-ended proposal: blocks any non-terminated lease running at qStartDate or
            // starting after it, apart from excludeLeaseId.
            query =
                    "SELECT l.room_id"
                            + ", l.id"
                            + " FROM tbl_leases AS l"
                            + " INNER JOIN tbl_properties AS p ON "
                            + "l.property_id = p.id"
                            + " WHERE l.id <> " + excludeLeaseId
                            + " AND l.property_id = " + propertyId
                            + " AND l.leaseStatus <> " + Lease.Status.TERMINATED.ordinal()
                            + " AND ((" + qStartDate + " >= l.fromDate AND " + qStartDate + " <= l.toDate)"
                            + " OR (" + qStartDate + " < l.fromDate)"
                            + " OR (l.toDate = -1 AND " + qStartDate + " >= l.fromDate))"
                            + " ORDER BY l.fromDate";
        } else {
            query =
                    "SELECT l.room_id"
                            + ", l.id"
                            + " FROM tbl_leases AS l"
                            + " INNER JOIN tbl_properties AS p ON "
                            + "l.property_id = p.id"
                            + " WHERE l.id <> " + excludeLeaseId
                            + " AND l.property_id = " + propertyId
                            + " AND l.leaseStatus <> " + Lease.Status.TERMINATED.ordinal()
                            + " AND (l.toDate <> -1"
                            + " AND ((" + qStartDate + " >= l.fromDate AND " + qStartDate + " <= l.toDate)"
                            + " OR (" + qEndDate + " >= l.fromDate AND " + qEndDate + " <= l.toDate)"
                            + " OR (" + qStartDate + " < l.fromDate AND " + qEndDate + " > l.toDate))"
                            + " OR (l.toDate = -1 AND (" + qStartDate + " >= l.fromDate"
                            + " OR " + qEndDate + " >= l.fromDate)))"
                            + " ORDER BY l.fromDate";
        }
        Cursor mCursor = db.rawQuery(query, null);

        while (mCursor.moveToNext()) {
            // Room id -1 means the whole property is leased
            if (mCursor.getLong(0) == -1) {
                lastOverbookingLeaseId = mCursor.getLong(1);
                mCursor.close();
                return OverBookingResult.OVERBOOKING_PROPERTY;
            } else if (roomId == -1 || (mCursor.getLong(0) == roomId)) {
                lastOverbookingLeaseId = mCursor.getLong(1);
                mCursor.close();
                return OverBookingResult.OVERBOOKING_ROOM;
            }
        }
        mCursor.close();

        // Then check if lesseeId is already registered as lessee in other property for
        // same interval => OVERBOOKING_LESSEE
        if (toDate == -1) {
            query =
                    "SELECT l.lessee_id"
                            + ", l.id"
                            + " FROM tbl_leases AS l"
                            + " INNER JOIN tbl_properties AS p ON "
                            + "l.property_id = p.id"
                            + " WHERE l.id <> " + excludeLeaseId
                            + " AND l.lessee_id = " + lesseeId
                            + " AND l.property_id <> " + propertyId
                            + " AND l.leaseStatus <> " + Lease.Status.TERMINATED.ordinal()
                            + " AND ((" + qStartDate + " >= l.fromDate AND " + qStartDate + " <= l.toDate)"
                            + " OR (" + qStartDate + " < l.fromDate)"
                            + " OR (l.toDate = -1 AND " + qStartDate + " >= l.fromDate)) LIMIT 1";
        } else {
            query =
                    "SELECT l.lessee_id"
                            + ", l.id"
                            + " FROM tbl_leases AS l"
                            + " INNER JOIN tbl_properties AS p ON "
                            + "l.property_id = p.id"
                            + " WHERE l.id <> " + excludeLeaseId
                            + " AND l.lessee_id = " + lesseeId
                            + " AND l.property_id <> " + propertyId
                            + " AND l.leaseStatus <> " + Lease.Status.TERMINATED.ordinal()
                            + " AND (l.toDate <> -1"
                            + " AND ((" + qStartDate + " >= l.fromDate AND " + qStartDate + " <= l.toDate)"
                            + " OR (" + qEndDate + " >= l.fromDate AND " + qEndDate + " <= l.toDate)"
                            + " OR (" + qStartDate + " < l.fromDate AND " + qEndDate + " > l.toDate))"
                            + " OR (l.toDate = -1 AND (" + qStartDate + " >= l.fromDate"
                            + " OR " + qEndDate + " >= l.fromDate))) LIMIT 1";
        }
        mCursor = db.rawQuery(query, null);
        if (mCursor.moveToFirst()) {
            lastOverbookingLeaseId = mCursor.getLong(1);
            mCursor.close();
            return OverBookingResult.OVERBOOKING_LESSEE;
        }

        // Reset only when neither query found a row.
        lastOverbookingLeaseId = -1;
        mCursor.close();
        return OverBookingResult.NO_OVERBOOKING;
    }

    public List<PastLeaseRecord> getPastLeasesIncome() {
        // -1 and null turn off the period and property filters, so every payment of every lease is
        // returned.
        return getPastLeasesIncome(-1, -1, null);
    }

    /**
     * Returns one record per payment, not per lease. The INNER JOIN with tbl_payments drops leases
     * without payments and repeats a lease for each payment. The period filter compares
     * pay.dateSettled and is switched on only by startPeriodDate, so endPeriodDate has no effect
     * while startPeriodDate is -1.
     */
    public List<PastLeaseRecord> getPastLeasesIncome(long startPeriodDate, long endPeriodDate, List<Long> selectedPropertyIds) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor;
        String query;
        String qStartDate = convertToDbDate(startPeriodDate);
        String qEndDate = convertToDbDate(endPeriodDate);
        String whereClause = "";

        if (startPeriodDate != -1) {
            whereClause += "(pay.dateSettled >= " + qStartDate + " AND pay.dateSettled <= " + qEndDate + ") ";
        }
        // A null or empty list means all properties, not none.
        if (selectedPropertyIds != null && selectedPropertyIds.size() > 0) {
            whereClause += (whereClause.isEmpty() ? "" : "AND ") + "p.id IN (" + TextUtils.join(",", selectedPropertyIds) + ")";
        }
        // Drops the trailing space the date clause leaves when it is the only condition.
        whereClause = whereClause.trim();

        query =
                "SELECT l.id" +
                        ", p.id" +
                        ", l.fromDate" +
                        ", l.toDate" +
                        ", l.rentBasis" +
                        ", p.name" +
                        ", r.name" +
                        ", t.firstname || ' ' || t.lastname" +
                        ", pay.amount" +
                        ", pay.dateSettled" +
                        ", pay.paymentType" +
                        " FROM tbl_leases AS l" +
                        " LEFT OUTER JOIN tbl_properties AS p ON l.property_id = p.id" +
                        " LEFT OUTER JOIN tbl_tenants AS t ON l.lessee_id = t.id" +
                        " LEFT OUTER JOIN tbl_rooms AS r ON l.room_id = r.id" +
                        " INNER JOIN tbl_payments AS pay ON l.id = pay.lease_id " +
                        (whereClause.length() > 0 ? "WHERE " + whereClause + " " : "") +
                        "ORDER BY p.name, pay.dateSettled";
        mCursor = db.rawQuery(query, null);

        Log.d("DBHelper", "getPastLeasesIncome: " + query);
        List<PastLeaseRecord> pastLeases = new ArrayList<>();
        PastLeaseRecord pastLease;
        while (mCursor.moveToNext()) {
            // The constructor order differs from the SELECT order; the index on each line is what
            // counts. roomName is null when the LEFT JOIN finds no room row, as for whole-property
            // leases. rentBasis and paymentType are stored as enum ordinals, so reordering either
            // enum changes how existing rows are read.
            pastLease = new PastLeaseRecord(
                    mCursor.getLong(0),                                      // leaseId
                    mCursor.getLong(1),                                      // propertyId
                    convertDbDateToLong(mCursor.getString(9)),               // dateSettled
                    convertDbDateToLong(mCursor.getString(2)),               // fromDate
                    convertDbDateToLong(mCursor.getString(3)),               // toDate
                    Lease.RentBasis.values()[mCursor.getInt(4)],             // rentBasis
                    mCursor.getString(5),                                    // propertyName
                    (mCursor.isNull(6) ? null : mCursor.getString(6)),       // roomName
                    mCursor.getString(7),                                    // lesseeName
                    Payment.PaymentType.values()[mCursor.getInt(10)],        // paymentType
                    mCursor.getFloat(8));                                    // amount
            pastLeases.add(pastLease);
        }
        mCursor.close();

        return pastLeases;
    }

    public String getTenantEmailReminderTemplate(long leaseId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor;
        String query;

        // Returns null when no lease has this id. A NULL emailReminderBody also comes back as
        // null.
        query =
                "SELECT emailReminderBody"
                        + " FROM tbl_leases"
                        + " WHERE id = " + leaseId
                        + " LIMIT 1";
        mCursor = db.rawQuery(query, null);

        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                String result = mCursor.getString(0);
                mCursor.close();
                return result;
            } else
                mCursor.close();
        }

        return null;
    }

    public Long getReminderEmailToTenantSentDate(long leaseId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor;

        // Returns null when no lease has this id.
        String query =
                "SELECT lastEmailReminderDate"
                        + " FROM tbl_leases"
                        + " WHERE id = " + leaseId
                        + " LIMIT 1";
        mCursor = db.rawQuery(query, null);

        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                Long result = convertDbDateToLong(mCursor.getString(0));
                mCursor.close();
                return result;
            } else
                mCursor.close();
        }

        return null;
    }

    public boolean updateLeaseNote(long leaseId, String note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("notes", note);
        // Returns true once the update has run, even when no row with leaseId exists. The result
        // does not report the affected row count.
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            // Recorded inside the lock right after the update. It pairs with this write and not
            // with one from another writer taking LOCK.
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public boolean updateTenantEmailBody(long leaseId, String emailBody) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("emailReminderBody", emailBody);
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public boolean updateRemindOnDuePayment(long leaseId, boolean remind) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        // Booleans are stored as the integers 1 and 0.
        args.put("remindOnDuePayment", Integer.valueOf(remind ? 1 : 0));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public void updateReminderEmailToTenantSentDate(long leaseId, long sentDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        // Stored through convertToDbDate, the same conversion getReminderEmailToTenantSentDate
        // reverses when reading.
        args.put("lastEmailReminderDate", convertToDbDate(sentDate));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }

    public void updateEmailTenantOnDuePayment(long leaseId, boolean emailTenant) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("emailTenantOnDuePayment", Integer.valueOf(emailTenant ? 1 : 0));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }

    public boolean updateCCOwnerForEmailTenantOnDuePayment(long leaseId, boolean ccOwner) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("ccOwnerTenantEmailReminder", Integer.valueOf(ccOwner ? 1 : 0));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public boolean updateSkipReminder(long leaseId, boolean skip) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("skipReminderMe", Integer.valueOf(skip ? 1 : 0));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public boolean updateAttachNoteOnDuePayment(long leaseId, boolean attachNote) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("attachNoteOnDuePayment", Integer.valueOf(attachNote ? 1 : 0));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public boolean updateSkipTenantReminder(long leaseId, boolean skip) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("skipReminderTenant", Integer.valueOf(skip ? 1 : 0));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public void updateAutoPayment(long leaseId, boolean automatic) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("automaticPayment", Integer.valueOf(automatic ? 1 : 0));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }

    public void updatePaymentDay(long leaseId, int payDay) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("payDay", Integer.valueOf(payDay));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }

    public void updatePaymentSettlementDaysInAdvance(long leaseId, int daysInAdvance) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("paymentSettlementDaysInAdvance", Integer.valueOf(daysInAdvance));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }

    public void updatePaymentAmount(long leaseId, float amount) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("leasePayment", Float.valueOf(amount));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }

    public void updateRepaidSecurityAmount(long leaseId, float amount) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("securityDepositAmountRepaid", Float.valueOf(amount));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }

    public void updateLeasePeriod(long leaseId, long fromDate, long toDate, int payDay, Lease.RentBasis basis) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("fromDate", convertToDbDate(fromDate));
        args.put("toDate", convertToDbDate(toDate));
        args.put("payDay", Integer.valueOf(payDay));
        // Stored as the ordinal, matching the values()[...] lookup used when reading, so the
        // RentBasis constants must keep their order.
        args.put("rentBasis", Integer.valueOf(basis.ordinal()));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }

    public void terminateLease(long leaseId, long terminationDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        // Once TERMINATED, the lease is ignored by both checkOverbooking queries. This frees its
        // property, room and lessee for the period.
        args.put("leaseStatus", Integer.valueOf(Lease.Status.TERMINATED.ordinal()));
        args.put("terminationDate", convertToDbDate(terminationDate));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }

    public void suspendLease(long leaseId, long suspendedTill) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        // A suspended lease keeps blocking in checkOverbooking, because only TERMINATED is
        // excluded there.
        args.put("leaseStatus", Integer.valueOf(Lease.Status.SUSPENDED.ordinal()));
        args.put("suspendedTill", convertToDbDate(suspendedTill));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }
}
