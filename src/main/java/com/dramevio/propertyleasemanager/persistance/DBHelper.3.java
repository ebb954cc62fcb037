package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Pair;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for properties, expenses and recurring expenses. Every write runs under LOCK and
 * then calls triggerDatabaseUpdated, so sync, backup and listeners see each change once.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * Shared by all instances, so writes through different helpers are serialised against each
     * other too.
     */
    private static final Object LOCK = new Object();
    /**
     * Static rather than per instance: a suppression requested on one helper also silences the
     * next trigger fired by any other helper.
     */
    private static boolean skipDatabaseUpdatedTriggerOnce = false;
    private final Context context;
    private OnDatabaseUpdatedListener onDatabaseUpdatedListener;
    private long dbUpdateDateTS = -1;

    /**
     * Seeds the expense types only when the table is empty, so running it again during an upgrade
     * does not duplicate rows. The array index is written both as the second and the last column
     * value.
     */
    private static void populateExpenseTypesTable(SQLiteDatabase db) {
        if (ExpenseType.getExpenseTypesList(db).isEmpty()) {
            for (int i = 0; i < ExpenseType.EXPENSE_TYPES.length; i++) {
                String label = ExpenseType.EXPENSE_TYPES[i];
                Log.d("DBHelper", "onUpgrade: Creating record for label(\"" + label + "\") and inserting in table(tbl_expense_types)");
                db.execSQL(
                        "INSERT INTO tbl_expense_types" +
                                " VALUES(NULL, " + i + ", '" + label + "', 0, " + i + ")"
                );
            }
        }
    }

    private static boolean fieldExists(SQLiteDatabase db, String tableName, String fieldName) {
        boolean isExist = false;
        Cursor res = db.rawQuery("PRAGMA table_info(" + tableName + " )", null);
        res.moveToFirst();

        do {
            String currentColumn = res.getString(1);

            if (currentColumn.equals(fieldName)) {
                isExist = true;
            }

        } while (res.moveToNext());
        res.close();
        return isExist;
    }

    private static List<String> getTableColumns(SQLiteDatabase db, String tableName) {
        List<String> columns = new ArrayList<>();
        String cmd = "pragma table_info(" + tableName + ");";
        Cursor cur = db.rawQuery(cmd, null);

        while (cur.moveToNext()) {
            columns.add(cur.getString(cur.getColumnIndex("name")));
        }
        cur.close();

        return columns;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.execSQL("PRAGMA foreign_keys = ON"); //Enforce foreign key constraints
    }

    public String getPath() {
        // Opens or creates the database if that has not happened yet.
        return getReadableDatabase().getPath();
    }

    public void setOnDatabaseUpdatedListener(OnDatabaseUpdatedListener listener) {
        this.onDatabaseUpdatedListener = listener;
    }

    public void removeOnDatabaseUpdatedListener() {
        this.onDatabaseUpdatedListener = null;
    }

    /**
     * Silences only the next triggerDatabaseUpdated call, which then resets the flag.
     */
    public void suppressDatabaseUpdatedTriggerOnce() {
        DBHelper.skipDatabaseUpdatedTriggerOnce = true;
    }

    /**
     * Order matters. A pending suppression is consumed first and also pops the recorded query, so
     * it cannot leak into a later trigger. With no recorded query nothing is synced, backed up or
     * reported.
     */
    public void triggerDatabaseUpdated() {
        if (DBHelper.skipDatabaseUpdatedTriggerOnce) {
            DBHelper.skipDatabaseUpdatedTriggerOnce = false;
            Log.d("DBHelper", "triggerDatabaseUpdated (suppressed): " + LastExecutedQuery.popLastExecutedQuery());
            return;
        } else if (LastExecutedQuery.lastExecutedQueryExists()) {
            Log.d("DBHelper", "triggerDatabaseUpdated: " + LastExecutedQuery.getLastExecutedQuery());
        } else {
            Log.d("DBHelper", "triggerDatabaseUpdated: Last executed query is empty.");
            return;
        }

        // Upload sync and cloud backup start before the local modified timestamp moves, and the
        // listener is told last.
        CloudSyncService.startUpSync(context);
        CloudBackupManager.performCloudBackup(true, null);

        // Keeps the timestamp that Preferences stored, so this helper knows when it last changed
        // the data.
        dbUpdateDateTS = Preferences.updateLocalDBModifiedTimestamp();
        if (onDatabaseUpdatedListener != null) {
            onDatabaseUpdatedListener.onUpdated();
        }
    }

    public boolean updateProperty(long id, String name, String address, boolean isVacant, float price_per_month, float security_deposit, float sqft_area, float tax_per_month, String note, LatLng location, float reserve) {
        SQLiteDatabase db = getWritableDatabase();
        RentalProperty property = new RentalProperty(id, name, address, isVacant, price_per_month, security_deposit, sqft_area, tax_per_month, note, location, reserve);

        // Always reports true; property.update is what reports or fails.
        synchronized (LOCK) {
            property.update(db);
            return true;
        }
    }

    public boolean updatePropertyNote(long id, String note) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues updatePropertyNote = new ContentValues();
        updatePropertyNote.put("note", note);

        // The write, the recorded query and the trigger stay under one lock, so the recorded query
        // always describes this write.
        synchronized (LOCK) {
            db.update("tbl_properties", updatePropertyNote, "id = ? ", new String[]{Long.toString(id)});

            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_properties", updatePropertyNote, id);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public boolean deleteProperty(long id) {
        SQLiteDatabase db = getWritableDatabase();

        synchronized (LOCK) {
            // Rooms of the property are removed right after it. Only the property delete is
            // recorded for sync.
            db.delete("tbl_properties", "id=" + id, null);
            db.delete("tbl_rooms", "property_id=" + id, null);

            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_properties", id);
            triggerDatabaseUpdated();
            return true;
        }
    }

    /**
     * Returns null when no row has this id.
     */
    public RentalProperty getProperty(long propertyId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String res = "SELECT * FROM tbl_properties WHERE id=" + propertyId + " LIMIT 1";
        Cursor cursor = db.rawQuery(res, null);
        RentalProperty rentalProperty = null;

        // Columns are read by position: 0 id, 1 name, 2 address, 3 vacancy flag, 4 monthly price,
        // 5 monthly tax, 6 note, 7 and 8 lat and lng, 9 deposit, 10 area, 11 reserve. Adding or
        // moving a column shifts these.
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            String name = cursor.getString(1);
            String address = cursor.getString(2);
            boolean isVacant = cursor.getShort(3) == 1;
            float pricePerMonth = cursor.getFloat(4);
            float securityDeposit = cursor.getFloat(9);
            float sqftArea = cursor.getFloat(10);
            float taxPerMonth = cursor.getFloat(5);
            String note = cursor.getString(6);
            LatLng latLng = null;

            // A location exists only when lat is not NULL; lng is then assumed to be set too.
            if (!cursor.isNull(7)){
                double lat = cursor.getDouble(7);
                double lng = cursor.getDouble(8);
                latLng = new LatLng(lat, lng);
            }

            float reserve = cursor.getFloat(11);
            rentalProperty = new RentalProperty(id, name, address, isVacant, pricePerMonth, securityDeposit, sqftArea, taxPerMonth, note, latLng, reserve);
            cursor.close();
        }

        return rentalProperty;
    }

    public String getPropertyName(long propertyId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String res = "SELECT name FROM tbl_properties WHERE id=" + propertyId + " LIMIT 1";
        Cursor cursor = db.rawQuery(res, null);
        String propertyName = null;

        if (cursor != null && cursor.moveToFirst()) {
            propertyName = cursor.getString(0);
            cursor.close();
        }

        return propertyName;
    }

    /**
     * Looks only at leases that started before now. Returns 0 when there is none, and -1 when the
     * earliest-ending one stores a todate of -1. Otherwise it returns the latest todate, or -1
     * while that date is still in the future.
     */
    public static long isVacantSince(SQLiteDatabase db, long propertyId) {
        long now = DateTimeUtils.now();
        String query = "SELECT l.todate, p.name " +
                "FROM tbl_leases AS l " +
                "INNER JOIN tbl_properties AS p " +
                "ON l.property_id = p.id " +
                "WHERE l.property_id = " + propertyId + " " +
                "AND l.fromDate < " + convertToDbDate(now) + " " +
                "ORDER BY l.todate ASC LIMIT 1";
        Cursor cursor = db.rawQuery(query, (String[]) null);

        if (cursor != null) {
            if (!cursor.moveToFirst()) {
                cursor.close();
                return 0;
            }

            long nextToDate = cursor.getLong(0);
            cursor.close();

            // A stored todate of -1 short-circuits the second query.
            if (nextToDate == -1) {
                return -1;
            }
        }

        query = "SELECT l.todate, p.name " +
                "FROM tbl_leases AS l " +
                "INNER JOIN tbl_properties AS p " +
                "ON l.property_id = p.id " +
                "WHERE l.property_id = " + propertyId + " " +
                "AND l.fromDate < " + convertToDbDate(now) + " " +
                "ORDER BY l.todate DESC LIMIT 1";
        cursor = db.rawQuery(query, (String[]) null);

        if (cursor != null && cursor.moveToFirst()) {
            String date = cursor.getString(0);
            cursor.close();
            long vacantSinceDate = convertDbDateToLong(date);

            // A latest lease ending after now means the property is still let, so it is reported
            // as not vacant.
            if (vacantSinceDate > System.currentTimeMillis()) {
                return -1;
            }

            return vacantSinceDate;
        }

        return -1;
    }

    public boolean propertyExists(long id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String res = "SELECT id FROM tbl_properties WHERE id=" + id + " LIMIT 1";
        Cursor cursor = db.rawQuery(res, null);

        // True when any row matches; the id column itself is not read.
        boolean ret = cursor.moveToFirst();
        cursor.close();

        return ret;
    }

    public Pair<String, LatLng> getPropertyNameAndLocation(long propertyId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT name, ";
        query += "lat, lng";
        query += " FROM tbl_properties WHERE id=" + propertyId + " LIMIT 1";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            // Location columns start at index 1 in this narrower select, not at 7 as in the
            // full-row reads.
            Pair<String, LatLng> nameAndLocation = new Pair<>(cursor.getString(0), getPropertyLocation(cursor, 1, 2));
            cursor.close();
            return nameAndLocation;
        }

        cursor.close();
        return null;
    }

    public List<RentalProperty> getAllProperties() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Uses the same column positions as getProperty.
        Cursor cursor = db.rawQuery("SELECT * FROM tbl_properties", null);

        RentalProperty rentalProperty;
        List<RentalProperty> properties = new java.util.ArrayList<RentalProperty>();

        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                String address = cursor.getString(2);
                boolean isVacant = cursor.getShort(3) == 1;
                float pricePerMonth = cursor.getFloat(4);
                float securityDeposit = cursor.getFloat(9);
                float sqftArea = cursor.getFloat(10);
                float taxPerMonth = cursor.getFloat(5);
                String note = cursor.getString(6);
                LatLng latLng = null;

                if (!cursor.isNull(7)){
                    double lat = cursor.getDouble(7);
                    double lng = cursor.getDouble(8);
                    latLng = new LatLng(lat, lng);
                }

                float reserve = cursor.getFloat(11);
                rentalProperty = new RentalProperty(id, name, address, isVacant, pricePerMonth, securityDeposit, sqftArea, taxPerMonth, note, latLng, reserve);
                properties.add(rentalProperty);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return properties;
    }

    public List<Long> getAllPropertiesIds() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id FROM tbl_properties", null);

        List<Long> ids = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                ids.add(id);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return ids;
    }

    public LongSparseArray<String> getAllPropertiesNames() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id, name FROM tbl_properties", null);

        // Keyed by property id, so a lookup by id needs no scan.
        LongSparseArray<String> properties = new LongSparseArray<>();

        if (cursor.moveToFirst()) {
            do {
                properties.put(cursor.getLong(0), cursor.getString(1));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return properties;
    }

    public int getNumProperties() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM tbl_properties", null);

        // COUNT always yields one row; the fallback covers only a cursor with no rows.
        if (cursor.moveToFirst()) {
            int num = cursor.getInt(0);
            cursor.close();
            return num;
        }

        cursor.close();
        return 0;
    }

    public RecurringExpense getRecurringExpense(long recurringExpenseId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM tbl_recurring_expenses WHERE id = " + recurringExpenseId + " LIMIT 1";

        Cursor cursor = db.rawQuery(query, (String[]) null);
        RecurringExpense recurringExpense = null;

        // Argument order differs from column order: column 10 is passed before columns 7 to 9, and
        // both date columns go through convertDbDateToLong.
        if (cursor.moveToFirst()){
            recurringExpense = new RecurringExpense(
                    cursor.getLong(0),
                    cursor.getLong(1),
                    cursor.getInt(2),
                    cursor.getFloat(3),
                    RecurringExpense.Recurrence.values()[cursor.getInt(4)],
                    cursor.getString(5),
                    convertDbDateToLong(cursor.getString(6)),
                    convertDbDateToLong(cursor.getString(10)),
                    cursor.getInt(7),
                    cursor.getLong(8),
                    getBool(cursor, 9));
        }

        cursor.close();

        return recurringExpense;
    }

    public void updateRecurringExpense(long id, float amount, int numberOfTimes, long untilDate, boolean active, String notes) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues updateRecurringExpense = new ContentValues();
        updateRecurringExpense.put("amount", amount);
        updateRecurringExpense.put("notes", notes);
        updateRecurringExpense.put("numberOfTimes", numberOfTimes);
        updateRecurringExpense.put("until", untilDate);
        // Stored as 0 or 1; getBool reads it back.
        updateRecurringExpense.put("active", active ? 1 : 0);

        synchronized (LOCK) {
            db.update("tbl_recurring_expenses", updateRecurringExpense, "id = ? ", new String[]{Long.toString(id)});

            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_recurring_expenses", updateRecurringExpense, id);
            triggerDatabaseUpdated();
        }
    }

    public int getExpensesListCount(long propertyId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT COUNT(id) FROM tbl_expenses WHERE property_id = " + propertyId;
        Cursor cursor = db.rawQuery(query, (String[]) null);

        int size = 0;

        if (cursor.moveToFirst()) {
            size = cursor.getInt(0);
        }

        cursor.close();

        return size;
    }

    public int getExpensesListCount() {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT COUNT(id) FROM tbl_expenses";
        Cursor cursor = db.rawQuery(query, (String[]) null);

        int size = 0;

        if (cursor.moveToFirst()) {
            size = cursor.getInt(0);
        }

        cursor.close();

        return size;
    }

    public int getExpensesListCount(long propertyId, long fromDate, long toDate) {
        SQLiteDatabase db = this.getReadableDatabase();
        // A bound of -1 means no bound on that side. With both bounds set, BETWEEN includes both
        // ends.
        String dateOfExpenseColValueA = fromDate == -1 ? null : convertToDbDate(fromDate);
        String dateOfExpenseColValueB = toDate == -1 ? null : convertToDbDate(toDate);
        String whereClause = "";

        if (dateOfExpenseColValueA != null || dateOfExpenseColValueB != null) {
            if (dateOfExpenseColValueA != null && dateOfExpenseColValueB == null) {
                whereClause = "dateOfExpense >= " + dateOfExpenseColValueA;
            } else if (dateOfExpenseColValueA == null) {
                whereClause = "dateOfExpense <= " + dateOfExpenseColValueB;
            } else {
                whereClause = "dateOfExpense BETWEEN " + dateOfExpenseColValueA + " AND " + dateOfExpenseColValueB;
            }
        }

        String query = "SELECT COUNT(id) FROM tbl_expenses WHERE property_id = " + propertyId + " " +
                (!whereClause.isEmpty() ? "AND " + whereClause : "");
        Cursor cursor = db.rawQuery(query, (String[]) null);

        int size = 0;

        if (cursor.moveToFirst()) {
            size = cursor.getInt(0);
        }

        cursor.close();

        return size;
    }

    public int getExpensesListCountFromRecurringExpense(long recurringExpenseId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT COUNT(id)";
        query += " FROM tbl_expenses WHERE recurringExpense_id = " + recurringExpenseId;

        Cursor cursor = db.rawQuery(query, (String[]) null);

        int size = 0;

        if (cursor.moveToFirst()){
            size = cursor.getInt(0);
        }

        cursor.close();

        return size;
    }

    public List<Expense> getExpensesList(long propertyId) {
        SQLiteDatabase db = this.getReadableDatabase();

        // This unpaged list sorts by date ascending and by id descending within a date, unlike the
        // paged lists, which are newest first.
        String query = "SELECT * FROM tbl_expenses WHERE property_id = " + propertyId + " " +
                "ORDER BY dateOfExpense, id DESC";
        Cursor cursor = db.rawQuery(query, (String[]) null);

        List<Expense> results = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                results.add(Expense.getValues(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return results;
    }

    public List<Expense> getExpensesList(long propertyId, int start, int limit) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM tbl_expenses WHERE property_id = " + propertyId + " ";
        // start is a page index, not a row offset. With start 2 and limit 20, the 40 newest ids
        // are excluded and the next 20 are returned.
        query += (start > 0 ? "AND id NOT IN (SELECT id FROM tbl_expenses WHERE property_id = " + propertyId + " " +
                "ORDER BY dateOfExpense DESC LIMIT " + (start * limit) + ") " : "");
        query += "ORDER BY dateOfExpense DESC, id DESC LIMIT " + limit;

        Cursor cursor = db.rawQuery(query, (String[]) null);

        List<Expense> results = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                results.add(Expense.getValues(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return results;
    }

    public List<Expense> getExpensesList(int start, int limit) {
        SQLiteDatabase db = this.getReadableDatabase();

        // "WHERE 1" lets the paging condition always be appended with AND.
        String query = "SELECT * FROM tbl_expenses WHERE 1 ";
        query += (start > 0 ? "AND id NOT IN (SELECT id FROM tbl_expenses " +
                "ORDER BY dateOfExpense DESC LIMIT " + (start * limit) + ") " : "");
        query += "ORDER BY dateOfExpense DESC, id DESC LIMIT " + limit;

        Cursor cursor = db.rawQuery(query, (String[]) null);

        List<Expense> results = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                results.add(Expense.getValues(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return results;
    }

    public List<Expense> getExpensesList(long propertyId, long fromDate, long toDate, int start, int limit) {
        SQLiteDatabase db = this.getReadableDatabase();
        String dateOfExpenseColValueA = fromDate == -1 ? null : convertToDbDate(fromDate);
        String dateOfExpenseColValueB = toDate == -1 ? null : convertToDbDate(toDate);
        String whereClause = "";
        String noWhereClause = "";

        if (dateOfExpenseColValueA != null || dateOfExpenseColValueB != null) {
            if (dateOfExpenseColValueA != null && dateOfExpenseColValueB == null) {
                whereClause = "dateOfExpense >= " + dateOfExpenseColValueA;
            } else if (dateOfExpenseColValueA == null) {
                whereClause = "dateOfExpense <= " + dateOfExpenseColValueB;
            } else {
                whereClause = "dateOfExpense BETWEEN " + dateOfExpenseColValueA + " AND " + dateOfExpenseColValueB;
            }
        }

        // The date filter is repeated inside the paging subquery, so skipped pages count only rows
        // in the same range.
        if (!whereClause.isEmpty()) {
            whereClause = "AND " + whereClause + " ";
        }

        String query = "SELECT * FROM tbl_expenses WHERE property_id = " + propertyId + " " + whereClause;
        query += start > 0 ? "AND id NOT IN (SELECT id FROM tbl_expenses WHERE property_id = " + propertyId + " " + whereClause +
                "ORDER BY dateOfExpense DESC LIMIT " + (start * limit) + ") " : noWhereClause;
        query += "ORDER BY dateOfExpense DESC, id DESC LIMIT " + limit;

        Cursor cursor = db.rawQuery(query, (String[]) null);

        List<Expense> results = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                results.add(Expense.getValues(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return results;
    }

    public List<Expense> getExpensesList(long fromDate, long toDate, int start, int limit) {
        SQLiteDatabase db = this.getReadableDatabase();
        String dateOfExpenseColValueA = fromDate == -1 ? null : convertToDbDate(fromDate);
        String dateOfExpenseColValueB = toDate == -1 ? null : convertToDbDate(toDate);
        String whereClause = "";

        if (dateOfExpenseColValueA != null || dateOfExpenseColValueB != null) {
            if (dateOfExpenseColValueA != null && dateOfExpenseColValueB == null) {
                whereClause = "dateOfExpense >= " + dateOfExpenseColValueA;
            } else if (dateOfExpenseColValueA == null) {
                whereClause = "dateOfExpense <= " + dateOfExpenseColValueB;
            } else {
                whereClause = "dateOfExpense BETWEEN " + dateOfExpenseColValueA + " AND " + dateOfExpenseColValueB;
            }
        }

        // With no bound, "1 " keeps the WHERE valid so the paging AND can follow.
        if (whereClause.isEmpty()) {
            whereClause = "1 ";
        } else {
            whereClause = "AND " + whereClause + " ";
        }

        String query = "SELECT * FROM tbl_expenses WHERE " + whereClause;
        query += start > 0 ? "AND id NOT IN (SELECT id FROM tbl_expenses WHERE " + whereClause +
                "ORDER BY dateOfExpense DESC LIMIT " + (start * limit) + ") " : "";
        query += "ORDER BY dateOfExpense DESC, id DESC LIMIT " + limit;

        Cursor cursor = db.rawQuery(query, (String[]) null);

        List<Expense> results = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                results.add(Expense.getValues(cursor));
            } while (cursor.moveToNext());
        }

        cursor.close();

        return results;
    }

    public float getTotalExpenses() {
        SQLiteDatabase db = this.getReadableDatabase();
        // SUM always returns one row, and that row is NULL when there are no expenses.
        String query = "SELECT SUM(amount) FROM tbl_expenses";
        Cursor cursor = db.rawQuery(query, (String[]) null);

        float total = 0;
        if (cursor.moveToFirst()) {
            total = cursor.getFloat(0);
        }

        cursor.close();
        return total;
    }

    public float getTotalExpenses(long propertyId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT SUM(amount) FROM tbl_expenses WHERE property_id = " + propertyId;
        Cursor cursor = db.rawQuery(query, (String[]) null);

        float total = 0;
        if (cursor.moveToFirst()) {
            total = cursor.getFloat(0);
        }

        cursor.close();
        return total;
    }

    public Expense getExpense(long expenseId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM tbl_expenses WHERE id = " + expenseId + " LIMIT 1";
        Cursor cursor = db.rawQuery(query, (String[]) null);

        Expense expense = null;

        // Returns null when no expense has this id.
        if (cursor.moveToFirst()) {
            expense = Expense.getValues(cursor);
        }

        cursor.close();

        return expense;
    }

    /**
     * Called on the caller's thread after each change that is not suppressed, once sync and backup
     * have started.
     */
    public interface OnDatabaseUpdatedListener {
        void onUpdated();
    }
}
