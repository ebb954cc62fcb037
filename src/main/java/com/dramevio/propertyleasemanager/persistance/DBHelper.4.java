package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * The static LOCK is shared by every DBHelper instance, so writes are serialized across instances
 * and not just per object.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final Object LOCK = new Object();

    /**
     * One summary line per property and expense type, built from a grouped query row.
     */
    public static class GroupedExpenseStatement {
        public long propertyId;
        public String description;
        public String dateDescription;
        public float amount;

        public GroupedExpenseStatement(long propertyId, String description,
                                       long minDate, long maxDate, float amount) {
            this.propertyId = propertyId;
            this.description = description;
            String minDateStr = DateTimeUtils.toDate_Short(minDate);
            String maxDateStr = DateTimeUtils.toDate_Short(maxDate);
            // A single date is shown when both ends format to the same short date. Two timestamps
            // on the same day therefore collapse, while different days give "min - max".
            this.dateDescription = minDateStr.equals(maxDateStr) ? minDateStr : minDateStr + " - " + maxDateStr;
            this.amount = amount;
        }
    }

    public static class ExpenseRecord {
        public long expenseId;
        public long propertyId;
        public long date;
        public int expenseType;
        public String propertyName;
        public float amount;

        public ExpenseRecord(long expenseId, long date, int expenseType, float amount, long propertyId, String propertyName) {
            this.expenseId = expenseId;
            this.propertyId = propertyId;
            this.date = date;
            this.expenseType = expenseType;
            this.propertyName = propertyName;
            this.amount = amount;
        }

        /**
         * Column indexes must follow the select list "e.id, e.dateOfExpense, e.expenseType,
         * e.amount, p.id, p.name". Note that p.id (index 4) is passed before p.name even though
         * the constructor stores it as propertyId.
         */
        public static ExpenseRecord getValues(Cursor cursor) {
            return new ExpenseRecord(cursor.getLong(0), convertDbDateToLong(cursor.getString(1)), cursor.getInt(2), cursor.getFloat(3), cursor.getLong(4), cursor.getString(5));
        }
    }

    public List<Expense> getExpensesList(List<Long> propertyIds, long dateRangeStart, long dateRangeEnd) {
        SQLiteDatabase db = this.getReadableDatabase();

        String dateStart = convertToDbDate(dateRangeStart);
        String dateEnd = convertToDbDate(dateRangeEnd);
        String filter = "";
        String dateFilter = "";
        if (propertyIds != null && propertyIds.size() > 0) {
            filter = "property_id IN (" + TextUtils.join(",", propertyIds) + ")";
        }
        // -1 as the range start means no date filter. The AND is prefixed only when a property
        // filter already precedes it.
        if (dateRangeStart != -1)
            dateFilter = (filter.isEmpty() ? "" : " AND ") + "CAST(dateOfExpense AS INTEGER) BETWEEN " + dateStart + " AND " + dateEnd;

        String queryBase = "SELECT * FROM tbl_expenses WHERE ";
        Cursor cursor = db.rawQuery(queryBase + filter + dateFilter, null);
        List<Expense> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(Expense.getValues(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public List<GroupedExpenseStatement> getExpensesListGroupedByType(List<Long> propertyIds, long dateRangeStart, long dateRangeEnd) {
        String dateStart = convertToDbDate(dateRangeStart);
        String dateEnd = convertToDbDate(dateRangeEnd);
        String filter = "";
        String dateFilter = "";
        if (propertyIds != null && propertyIds.size() > 0) {
            filter = "property_id IN (" + TextUtils.join(",", propertyIds) + ")";
        }
        // Same rule as in getExpensesList: -1 disables the date range, and the joiner depends on
        // whether a property filter exists.
        if (dateRangeStart != -1)
            dateFilter = (filter.isEmpty() ? "" : " AND ") + "CAST(dateOfExpense AS INTEGER) BETWEEN " + dateStart + " AND " + dateEnd;

        String queryBase = "SELECT property_id, expenseType, MIN(dateOfExpense), MAX(dateOfExpense), SUM(amount) FROM tbl_expenses WHERE ";
        SQLiteDatabase db = this.getReadableDatabase();
        // The result has one row per (expenseType, property_id) pair. MIN and MAX give the date
        // span and SUM gives the total.
        Cursor cursor = db.rawQuery(queryBase + filter + dateFilter + " GROUP BY expenseType, property_id", null);
        List<GroupedExpenseStatement> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                list.add(new GroupedExpenseStatement(cursor.getLong(0),
                        ExpenseType.getExpenseLabelByMappingId(db, cursor.getInt(1)).label,
                        convertDbDateToLong(cursor.getString(2)),
                        convertDbDateToLong(cursor.getString(3)),
                        cursor.getFloat(4)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public RepairMaintenanceLog getRepairMaintenanceLog(long logId) {
        // Returns null when no log has this id.
        String query = "SELECT * FROM tbl_repair_maintenance_logs WHERE id = " + logId + " LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        RepairMaintenanceLog log = null;
        // Only the first row is read; the LIMIT 1 makes that the only one.
        if (cursor.moveToFirst())
            log = RepairMaintenanceLog.getValues(cursor);
        cursor.close();
        return log;
    }

    public List<RepairMaintenanceLog> getRepairMaintenanceLogList(long propertyId) {
        String query = "SELECT * FROM tbl_repair_maintenance_logs WHERE property_id = " + propertyId;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        List<RepairMaintenanceLog> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                list.add(RepairMaintenanceLog.getValues(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public List<RecurringExpense> getRecurringExpensesList(long propertyId) {
        String query = "SELECT * FROM tbl_recurring_expenses WHERE property_id = " + propertyId;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        List<RecurringExpense> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                list.add(RecurringExpense.getValues(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns the batch of recurring-generated expenses that share the date of the newest such row
     * (highest id). Any exception yields an empty list.
     */
    public List<Expense> getLastRecurringExpenses(long propertyId) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String queryBase = "SELECT * FROM tbl_expenses WHERE property_id = " + propertyId + " AND recurringExpense_id IS NOT NULL ";
            // Query the very last record's date for the given property
            Cursor cursor = db.rawQuery(queryBase + "ORDER BY id DESC LIMIT 1", null);
            List<Expense> list = new ArrayList<>();

            if (cursor.moveToFirst()) {
                // Index 5 is read as the expense date, so this depends on the tbl_expenses column
                // order behind SELECT *.
                String date = cursor.getString(5);
                cursor.close();
                // Get the list of recurring expenses for the given property with record date being the recently queried
                cursor = db.rawQuery(queryBase + "AND dateOfExpense = '" + date + "' ORDER BY id", null);
                // On a fresh cursor, moveToNext lands on the first row.
                cursor.moveToNext();
                do {
                    list.add(Expense.getValues(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            return list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Matches rows whose stored date equals today's converted date exactly. Any exception yields
     * an empty list.
     */
    public List<Expense> getRecurringExpensesAddedToday() {
        try {
            String query = "SELECT * FROM tbl_expenses WHERE " +
                    "recurringExpense_id IS NOT NULL AND " +
                    "dateOfExpense = '" + convertToDbDate(System.currentTimeMillis()) + "'";
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cursor = db.rawQuery(query, null);
            List<Expense> list = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    list.add(Expense.getValues(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            return list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public List<RecurringExpense> getRecurringExpensesList() {
        String query = "SELECT * FROM tbl_recurring_expenses";
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor cursor = db.rawQuery(query, null);
            List<RecurringExpense> list = new ArrayList<>();

            if (cursor.moveToFirst()) {
                do {
                    list.add(RecurringExpense.getValues(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            return list;
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }

    public List<ExpenseRecord> getExpensesList() {
        // Newest first by dateOfExpense. Expenses whose property row is missing drop out because
        // of the inner join.
        String query = "SELECT e.id, e.dateOfExpense, e.expenseType, e.amount, p.id, p.name FROM tbl_expenses AS e INNER JOIN tbl_properties AS p ON p.id = e.property_id ORDER BY e.dateOfExpense DESC";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        List<ExpenseRecord> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                list.add(ExpenseRecord.getValues(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public List<ExpenseRecord> getExpenseRecordsList(int page, int itemsPerPage) {
        // Get one page of expense records for all properties
        String query = "SELECT e.id, e.dateOfExpense, e.expenseType, e.amount, p.id, p.name FROM tbl_expenses AS e INNER JOIN tbl_properties AS p ON p.id = e.property_id WHERE 1 ";
        query = query +
                (page > 0 ? "AND e.id NOT IN (SELECT id FROM tbl_expenses ORDER BY dateOfExpense DESC LIMIT " + (page * itemsPerPage) + ") " : "") +
                "ORDER BY e.dateOfExpense DESC LIMIT " + itemsPerPage;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        List<ExpenseRecord> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                list.add(ExpenseRecord.getValues(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public List<ExpenseRecord> getExpenseRecordsList(int page, List<Long> propertyIds, long dateRangeStart, long dateRangeEnd, int itemsPerPage) {
        // Get all expense records for property(ies)
        // according to list of property IDs
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT e.id, e.dateOfExpense, e.expenseType, e.amount, p.id, p.name FROM tbl_expenses AS e INNER JOIN tbl_properties AS p ON p.id = e.property_id WHERE 1 ";

        // This is the number of filtered rows that come before the requested page, used as the
        // subquery LIMIT.
        int pgIndex = page * itemsPerPage;
        String dateStart = convertToDbDate(dateRangeStart);
        String dateEnd = convertToDbDate(dateRangeEnd);
        String filter = "";
        String dateFilter = "";
        if (propertyIds != null && propertyIds.size() > 0) {
            filter = "AND property_id IN (" + TextUtils.join(",", propertyIds) + ") ";
        }
        // Here the filters start with "AND " because the base query already ends in "WHERE 1".
        if (dateRangeStart != -1)
            dateFilter = "AND " + "dateOfExpense BETWEEN " + dateStart + " AND " + dateEnd + " ";

        query = query +
                filter +
                dateFilter +
                (page > 0 ? "AND e.id NOT IN (SELECT id FROM tbl_expenses WHERE 1 " + filter + dateFilter + "ORDER BY dateOfExpense DESC LIMIT " + pgIndex + ") " : "") +
                "ORDER BY e.dateOfExpense DESC LIMIT " + itemsPerPage;

        Cursor cursor = db.rawQuery(query, null);
        List<ExpenseRecord> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                list.add(ExpenseRecord.getValues(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public List<ExpenseRecord> getExpenseRecordsList(List<Long> propertyIds, long dateRangeStart, long dateRangeEnd) {
        // Get all expense records for property(ies)
        // according to list of property IDs
        SQLiteDatabase db = this.getReadableDatabase();
        String queryBase = "SELECT e.id, e.dateOfExpense, e.expenseType, e.amount, p.id, p.name FROM tbl_expenses AS e INNER JOIN tbl_properties AS p ON p.id = e.property_id WHERE 1 ";

        String dateStart = convertToDbDate(dateRangeStart);
        String dateEnd = convertToDbDate(dateRangeEnd);
        String filter = "";
        String dateFilter = "";
        if (propertyIds != null && propertyIds.size() > 0) {
            filter = "AND property_id IN (" + TextUtils.join(",", propertyIds) + ") ";
        }
        if (dateRangeStart != -1)
            dateFilter = "AND " + "dateOfExpense BETWEEN " + dateStart + " AND " + dateEnd + " ";

        Cursor cursor = db.rawQuery(queryBase + filter + dateFilter + "ORDER BY e.dateOfExpense DESC", null);
        List<ExpenseRecord> list = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                list.add(ExpenseRecord.getValues(cursor));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Applies the same property and date filters as the paged list, so the count can be used to
     * work out how many pages there are.
     */
    public int getExpenseRecordsListCount(List<Long> propertyIds, long dateRangeStart, long dateRangeEnd) {
        // Count expense records for property(ies)
        // according to list of property IDs
        SQLiteDatabase db = this.getReadableDatabase();
        String queryBase = "SELECT COUNT(*) FROM tbl_expenses AS e INNER JOIN tbl_properties AS p ON p.id = e.property_id WHERE 1 ";

        String dateStart = convertToDbDate(dateRangeStart);
        String dateEnd = convertToDbDate(dateRangeEnd);
        String filter = "";
        String dateFilter = "";
        if (propertyIds != null && propertyIds.size() > 0) {
            // The e. prefix is used because both joined tables have columns that could clash in
            // this count.
            filter = "AND e.property_id IN (" + TextUtils.join(",", propertyIds) + ") ";
        }
        if (dateRangeStart != -1)
            dateFilter = "AND " + "e.dateOfExpense BETWEEN " + dateStart + " AND " + dateEnd + " ";

        Cursor cursor = db.rawQuery(queryBase + filter + dateFilter, null);
        int listSize = 0;
        if (cursor.moveToFirst())
            listSize = cursor.getInt(0);
        cursor.close();
        return listSize;
    }

    public boolean deleteExpense(long expenseId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete, recording of the last query, and the update notification happen under one lock,
        // so the recorded query matches this change even when writers run concurrently.
        synchronized (LOCK) {
             db.delete("tbl_expenses", "id" + "=" + expenseId, null);
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_expenses", expenseId);
            triggerDatabaseUpdated();
            // Returns true whether or not a row was actually deleted.
            return true;
        }
    }

    public boolean deleteRepairMaintenanceLog(long logId, boolean deleteAssociatedExpense) {
        SQLiteDatabase db = this.getWritableDatabase();
        // get repair log record
        if (deleteAssociatedExpense) {
            // The associated expense is deleted first, in its own locked step, before the log row
            // is removed.
            RepairMaintenanceLog expense = getRepairMaintenanceLog(logId);
            // delete expense record
            deleteExpense(expense.expenseId);
        }

        synchronized (LOCK) {
             db.delete("tbl_repair_maintenance_logs", "id" + "=" + logId, null);
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_repair_maintenance_logs", logId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public boolean deleteRecurringExpense(long recurringExpenseId) {
        SQLiteDatabase db = this.getWritableDatabase();
        synchronized (LOCK) {
             db.delete("tbl_recurring_expenses", "id" + "=" + recurringExpenseId, null);
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_recurring_expenses", recurringExpenseId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public List<Room> getRooms(long propertyId) {
        String query = "SELECT * FROM tbl_rooms WHERE property_id=" + propertyId;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        List<Room> roomsList = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                // Constructor argument order differs from table order: columns 6 and 7 are passed
                // before 4 and 5. getRoom uses the same mapping and must be kept in step.
                Room room = new Room(cursor.getLong(0), cursor.getLong(1),
                        cursor.getString(2), cursor.getFloat(3), cursor.getFloat(6), cursor.getFloat(7),
                        cursor.getFloat(4), cursor.getString(5));
                roomsList.add(room);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return roomsList;
    }

    public Room getRoom(long roomId) {
        String query = "SELECT * FROM tbl_rooms WHERE id=" + roomId;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        Room room = null;

        if (cursor.moveToFirst()) {
            room = new Room(cursor.getLong(0), cursor.getLong(1),
                    cursor.getString(2), cursor.getFloat(3), cursor.getFloat(6), cursor.getFloat(7),
                    cursor.getFloat(4), cursor.getString(5));
        }
        cursor.close();
        return room;
    }

    public List<Long> getRoomsIds(long propertyId) {
        String query = "SELECT id FROM tbl_rooms WHERE property_id=" + propertyId;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        List<Long> roomsId = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                roomsId.add(cursor.getLong(0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return roomsId;
    }

    /**
     * Returns null when no room has this id.
     */
    public String getRoomName(long roomId) {
        String query = "SELECT name FROM tbl_rooms WHERE id=" + roomId + " LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            String roomName = cursor.getString(0);
            cursor.close();
            return roomName;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Returns 0 when the property has no rooms.
     */
    public int getNumRooms(long propertyId) {
        String query = "SELECT COUNT(*) FROM tbl_rooms WHERE property_id=" + propertyId;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            int numRooms = cursor.getInt(0);
            cursor.close();
            return numRooms;
        }
        cursor.close();
        return 0;
    }

    public boolean deleteRoom(long roomId) {
        SQLiteDatabase db = this.getWritableDatabase();
        synchronized (LOCK) {
             db.delete("tbl_rooms", "id" + "=" + roomId, null);
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_rooms", roomId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public boolean deleteRooms(long propertyId) {
        SQLiteDatabase db = this.getWritableDatabase();
        synchronized (LOCK) {
             db.delete("tbl_rooms", "property_id" + "=" + propertyId, null);
            // This records a delete by property_id rather than by row id, because all rooms of the
            // property are removed.
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_rooms", "property_id", propertyId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public boolean updateRoom(long id, String name, String note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("note", note);

        synchronized (LOCK) {
             // The id is bound as an argument rather than concatenated into the where clause.
             db.update("tbl_rooms", values, "id = ? ", new String[]{Long.toString(id)});
            // The values recorded are the same ContentValues that were applied, which keeps the
            // record in step with the update.
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_rooms", values, id);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public List<Tenant> getAllTenants() {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM tbl_tenants";

        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Tenant> tenants = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Tenant tenant = new Tenant(cursor.getLong(0),
                        cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6),
                        getBool(cursor, 7));
                tenants.add(tenant);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tenants;
    }

    public List<Tenant> getAllUnarchivedTenants() {
        SQLiteDatabase db = this.getReadableDatabase();

        // Archived is stored as 0 or 1; this selects the rows with 0.
        String selectQuery = "SELECT * FROM tbl_tenants WHERE archived = 0";

        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Tenant> tenants = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Tenant tenant = new Tenant(cursor.getLong(0),
                        cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6),
                        getBool(cursor, 7));
                tenants.add(tenant);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tenants;
    }

    public List<Tenant> getAllArchivedTenants() {
        SQLiteDatabase db = this.getReadableDatabase();

        // Selects the rows with archived = 1.
        String selectQuery = "SELECT * FROM tbl_tenants WHERE archived = 1";

        Cursor cursor = db.rawQuery(selectQuery, null);
        List<Tenant> tenants = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                Tenant tenant = new Tenant(cursor.getLong(0),
                        cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4),
                        cursor.getString(5), cursor.getString(6),
                        getBool(cursor, 7));
                tenants.add(tenant);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return tenants;
    }

    public int getNumActiveTenants() {
        SQLiteDatabase db = this.getReadableDatabase();
        String dateToday = convertToDbDate(DateTimeUtils.now());
        // This counts joined lease rows, so a tenant with several qualifying leases is counted
        // once per lease.
        String query = "SELECT COUNT(*) FROM tbl_tenants AS t " +
                "INNER JOIN tbl_leases AS l ON l.lessee_id = t.id " +
                "WHERE leaseStatus = " + Lease.Status.NORMAL.ordinal() +
                " AND ((" + dateToday + " BETWEEN fromDate AND toDate) OR " +
                "(toDate = " + -1 + " AND " + dateToday + " >= fromDate))";

        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            int numActiveTenants = cursor.getInt(0);
            cursor.close();
            return numActiveTenants;
        }
        cursor.close();
        return 0;
    }

}
