package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    public static class ExpenseType {
        public long expenseTypeId;
        public long expenseTypeMappingId;
        public String label;
        public boolean userCreated;
        public int orderNumber;

        //for expense types from database
        public ExpenseType(long expenseTypeId, long expenseTypeMappingId, String label, boolean userCreated, int orderNumber) {
            this.expenseTypeId = expenseTypeId;
            this.expenseTypeMappingId = expenseTypeMappingId;
            this.label = label;
            this.userCreated = userCreated;
            this.orderNumber = orderNumber;
        }

        //for expense types from hardcoded list
        public ExpenseType(long expenseTypeMappingId, String label, boolean userCreated, int orderNumber) {
            this.expenseTypeMappingId = expenseTypeMappingId;
            this.label = label;
            this.userCreated = userCreated;
            this.orderNumber = orderNumber;
        }

        /**
         * These are the default labels. The enum below maps to them by position.
         */
        public static final String[] EXPENSE_TYPES = {"Cleaning and cleaning supplies", "Maintenance and repairs", "Utilities",
                "Insurance", "Travel to/from the property", "Management and administration fees", "Legal and professional fees",
                "Salaries/Commissions", "Lease cancellation costs", "Tax return preparation", "Real estate taxes",
                "Office Expenses", "Advertising", "Mortgage interest", "Other..."};

        /**
         * id is left out so SQLite's AUTOINCREMENT assigns it on insert.
         */
        public ContentValues getValues() {
            ContentValues values = new ContentValues();
            values.put("expenseTypeMappingId", expenseTypeMappingId);
            values.put("label", label);
            values.put("userCreated", userCreated ? 1 : 0);
            values.put("orderNumber", orderNumber);
            return values;
        }

        public long insert(SQLiteDatabase db) {
            ContentValues values = getValues();
            // db.insert returns -1 when the row cannot be written. That value is then stored as
            // the id, and the query is still recorded and the update still triggered.
            expenseTypeId = db.insert("tbl_expense_types", null, values);

            // Every write records its query and then signals the update, in that order, matching
            // update and delete.
            LastExecutedQuery.setLastExecutedInsertQuery("tbl_expense_types", values, expenseTypeId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();

            return expenseTypeId;
        }

        public void update(SQLiteDatabase db) {
            ContentValues values = getValues();
            db.update("tbl_expense_types", values, "id = ? ", new String[]{Long.toString(expenseTypeId)});

            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_expense_types", values, expenseTypeId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public void delete(SQLiteDatabase db) {
            db.delete("tbl_expense_types", "id = ? ", new String[]{Long.toString(expenseTypeId)});

            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_expense_types", expenseTypeId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        /**
         * Expenses refer to a type by expenseTypeMappingId, not by row id, so both checks match on
         * the mapping id. LIMIT 1 stops at the first referencing row, because one is enough to
         * refuse.
         */
        public static boolean canDelete(SQLiteDatabase db, ExpenseType expenseType) {
            //can delete expense types that have no expenses assigned
            Cursor expensesCursor = db.rawQuery("SELECT id FROM tbl_expenses WHERE expenseType = "
                    + expenseType.expenseTypeMappingId + " LIMIT 1", null);
            if (expensesCursor.moveToFirst()) {
                expensesCursor.close();
                return false;
            }
            expensesCursor.close();

            //can delete expense types that have no recurring expenses assigned
            Cursor recurringCursor = db.rawQuery("SELECT id FROM tbl_recurring_expenses WHERE expenseType = "
                    + expenseType.expenseTypeMappingId + " LIMIT 1", null);
            if (recurringCursor.moveToFirst()) {
                recurringCursor.close();
                return false;
            }
            recurringCursor.close();

            return true;
        }

        /**
         * Only the orderNumber column is written. The in-memory field is set first so it agrees
         * with the row.
         */
        public void updateOrderNumber(SQLiteDatabase db, int orderNumber) {
            this.orderNumber = orderNumber;
            ContentValues values = new ContentValues();
            values.put("orderNumber", orderNumber);
            db.update("tbl_expense_types", values, "id = ? ", new String[]{Long.toString(expenseTypeId)});

            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_expense_types", values, expenseTypeId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public static void createTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_expense_types " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT, expenseTypeMappingId INTEGER, label TEXT, userCreated INTEGER, orderNumber INTEGER)");
        }

        public static ExpenseType getValues(Cursor cursor) {
            // Indexes follow the column order in createTable (id, expenseTypeMappingId, label,
            // userCreated, orderNumber), since callers read rows with SELECT *. Reordering the
            // table columns breaks this mapping. Any stored value other than 1 reads back as
            // false.
            return new ExpenseType(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getInt(3) == 1, cursor.getInt(4));
        }

        public static List<ExpenseType> getExpenseTypesList(SQLiteDatabase db) {
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_expense_types", null);
            List<ExpenseType> expenseTypesList = new ArrayList<>();
            while (cursor.moveToNext()) {
                expenseTypesList.add(getValues(cursor));
            }
            // Comparator.comparingInt needs API 24 (N), so older devices get an equivalent lambda.
            // Collections.sort is stable, so rows with equal orderNumber keep the order the query
            // returned them in.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //noinspection ComparatorCombinators
                Collections.sort(expenseTypesList, Comparator.comparingInt(type -> type.orderNumber));
            } else {
                //noinspection CodeBlock2Expr,ComparatorCombinators
                Collections.sort(expenseTypesList, (o1, o2) -> {
                    return Integer.compare(o1.orderNumber, o2.orderNumber);
                });
            }

            cursor.close();
            return expenseTypesList;
        }

        public static ExpenseType getExpenseLabelByMappingId(SQLiteDatabase db, int expenseMappingId) {
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_expense_types WHERE expenseTypeMappingId = " + expenseMappingId, null);
            ExpenseType expenseType = null;
            // Only the first matching row is used. The method returns null when no row has this
            // mapping id.
            if (cursor.moveToNext()) {
                expenseType = ExpenseType.getValues(cursor);
            }
            cursor.close();
            return expenseType;
        }

        public enum EXPENSE_TYPES_MAPPING_IDS {
            CLEANING,               //Cleaning and cleaning supplies
            MAINTENANCE_REPAIRS,    //Maintenance and repairs
            UTILITIES,              //Utilities
            INSURANCE,              //Insurance
            TRAVEL,                 //Travel to/from the property
            MANAGEMENT_ADMINISTRATION,//Management and administration fees
            LEGAL_PROFESSIONAL_FEES,//Legal and professional fees
            SALARIES_COMMISSIONS,   //Salaries/Commissions
            LEASE_CANCELLATIONS,    //Lease cancellation costs
            TAX_RETURNS,            //Tax return preparation
            REAL_ESTATE_TAXES,      //Real estate taxes
            OFFICE_EXPENSES,        //Office Expenses
            ADVERTISING,            //Advertising
            MORTGAGE_INTEREST,      //Mortgage interest
            OTHER;                  //Other

            @Override
            public String toString() {
                // The enum order must match EXPENSE_TYPES entry for entry, because the label is
                // looked up by ordinal. A constant added without a matching array entry throws
                // ArrayIndexOutOfBoundsException here.
                return EXPENSE_TYPES[ordinal()];
            }
        }

    }

    /**
     * expenseType holds an expense type's expenseTypeMappingId, which is the value
     * ExpenseType.canDelete searches for in this table.
     */
    public static class Expense {
        public long expenseId;
        public long propertyId;
        public Long recurringExpenseId;
        public long expenseType;
        public float amount;
        public long date;
        public String notes;

        /**
         * The int expense type widens to long for the field. The id is set after delegating,
         * because the delegated constructor leaves it at 0.
         */
        public Expense(long expenseId, long propertyId, Long recurringExpenseId,
                int expenseType, float amount, long date, String notes) {
            this(propertyId, recurringExpenseId, expenseType, amount, date, notes);
            this.expenseId = expenseId;
        }

        public Expense(long propertyId, Long recurringExpenseId, long expenseType, float amount, long date, String notes) {
            this.propertyId = propertyId;
            this.recurringExpenseId = recurringExpenseId;
            this.expenseType = expenseType;
            this.amount = amount;
            this.date = date;
            this.notes = notes;
        }

        /**
         * The expense is dated at the current time rather than at any scheduled date.
         */
        public Expense(RecurringExpense recurringExpense) { //just executed today
            this(recurringExpense.propertyId,
                    Long.valueOf(recurringExpense.recurringExpenseId),
                    recurringExpense.expenseType,
                    recurringExpense.amount,
                    System.currentTimeMillis(),
                    (recurringExpense.notes.isEmpty() ? "" : recurringExpense.notes + " ") +
                            "(Recurring Expense)"
            );
        }

        public Expense(RecurringExpense recurringExpense, long executionDate) { //manual expense execution
            this(recurringExpense.propertyId,
                    Long.valueOf(recurringExpense.recurringExpenseId),
                    recurringExpense.expenseType,
                    recurringExpense.amount,
                    executionDate,
                    (recurringExpense.notes.isEmpty() ? "" : recurringExpense.notes + " ") +
                            "(Recurring Expense)"
            );
        }

        public ContentValues getValues() {
            ContentValues values = new ContentValues();
            values.put("property_id", propertyId);
            values.put("expenseType", expenseType);
            // recurringExpenseId is a nullable Long, and a null value leaves the column NULL,
            // which is what isFromARecurringExpense reports on after reading back.
            putValueOrNull(values, "recurringExpense_id", recurringExpenseId);
            values.put("amount", amount);
            // The date is converted for storage, and getValues(Cursor) converts it back with
            // convertDbDateToLong, so the two conversions must stay in step.
            values.put("dateOfExpense", convertToDbDate(date));
            values.put("notes", notes);
            return values;
        }

        public static Expense getValues(Cursor cursor) {
            // Indexes follow the column order in Expense.createTable. Index 2 may be NULL when the
            // expense did not come from a recurring expense.
            return new Expense(cursor.getLong(0), cursor.getLong(1), getLongValueOrNull(cursor, 2), cursor.getInt(3),
                    cursor.getFloat(4), convertDbDateToLong(cursor.getString(5)), cursor.getString(6));
        }

        public long insert(SQLiteDatabase db) {
            ContentValues values = getValues();
            expenseId = db.insert("tbl_expenses", null, values);

            LastExecutedQuery.setLastExecutedInsertQuery("tbl_expenses", values, expenseId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();

            return expenseId;
        }

        public void update(SQLiteDatabase db) {
            ContentValues values = getValues();
            db.update("tbl_expenses", values, "id = ?", new String[]{Long.toString(expenseId)});

            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_expenses", values, expenseId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public static void createTable(SQLiteDatabase db) {
            // Deleting a property or a recurring expense also removes its expenses, but SQLite
            // applies these cascades only while foreign key enforcement is on for the connection.
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_expenses " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT, property_id INTEGER, " +
                    "recurringExpense_id INTEGER DEFAULT NULL, expenseType INTEGER, amount REAL, " +
                    "dateOfExpense TEXT, notes TEXT, FOREIGN KEY (property_id) REFERENCES tbl_properties(id) ON DELETE CASCADE," +
                    "FOREIGN KEY (recurringExpense_id) REFERENCES tbl_recurring_expenses(id) ON DELETE CASCADE)");
        }

        public boolean isFromARecurringExpense() {
            return recurringExpenseId != null;
        }
    }

    public static class ExpenseRecord {
        public long expenseId;
        public long propertyId;
        public long date;
        public int expenseType;
        public float amount;

        public String propertyName;

        public ExpenseRecord(long expenseId, long date, int expenseType, float amount, long propertyId, String propertyName) {
            this.expenseId = expenseId;
            this.propertyId = propertyId;
            this.date = date;
            this.expenseType = expenseType;
            this.propertyName = propertyName;
            this.amount = amount;
        }

        public static ExpenseRecord getValues(Cursor cursor) {
            // Reads a joined row whose columns come in constructor order: id, date, type, amount,
            // property id, property name.
            return new ExpenseRecord(cursor.getLong(0), convertDbDateToLong(cursor.getString(1)), cursor.getInt(2),
                    cursor.getFloat(3), cursor.getLong(4), cursor.getString(5));
        }
    }

    public static class DashboardNote {
        public long noteId;
        public long date;
        public String title;
        public String noteText;
        public int color;
        /**
         * A null linkedLeaseId is stored as SQL NULL, meaning the note is linked to no lease.
         */
        public Long linkedLeaseId;
        public boolean highImportance;
        public boolean strikeout;
        public long reminderDateTime;

        public DashboardNote(long date, String title, String noteText, int color, Long linkedLeaseId, boolean highImportance, boolean strikeout, long reminderDateTime) {
            this.date = date;
            this.title = title;
            this.noteText = noteText;
            this.color = color;
            this.linkedLeaseId = linkedLeaseId;
            this.highImportance = highImportance;
            this.strikeout = strikeout;
            this.reminderDateTime = reminderDateTime;
        }

        /**
         * The primitive linkedLeaseId is boxed here, so notes built with this constructor always
         * carry a non-null lease id.
         */
        public DashboardNote(long noteId, long date, String title, String noteText, int color, long linkedLeaseId, boolean highImportance, boolean strikeout, long reminderDateTime) {
            this(date, title, noteText, color, Long.valueOf(linkedLeaseId), highImportance, strikeout, reminderDateTime);
            this.noteId = noteId;
        }

        public ContentValues getValues() {
            ContentValues values = new ContentValues();
            values.put("noteDate", convertToDbDate(date));
            values.put("title", title);
            values.put("noteText", noteText);
            values.put("color", color);
            values.put("linkedLeaseId", linkedLeaseId);
            values.put("highImportance", highImportance ? 1 : 0);
            values.put("strikeout", strikeout ? 1 : 0);
            // Unlike date, reminderDateTime is stored as the raw long without conversion.
            values.put("reminderDateTime", reminderDateTime);
            return values;
        }

        public long insert(SQLiteDatabase db) {
            ContentValues values = getValues();
            noteId = db.insert("tbl_notes", null, values);

            LastExecutedQuery.setLastExecutedInsertQuery("tbl_notes", values, noteId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();

            return noteId;
        }

        public void update(SQLiteDatabase db) {
            ContentValues values = getValues();
            db.update("tbl_notes", values, "id = ? ", new String[]{Long.toString(noteId)});

            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_notes", values, noteId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public static void createTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_notes " +
                    "(id INTEGER PRIMARY KEY AUTOINCREMENT, noteDate INTEGER, title TEXT, noteText TEXT, " +
                    "color INTEGER, linkedLeaseId INTEGER, highImportance INTEGER, strikeout INTEGER, reminderDateTime INTEGER, " +
                    "FOREIGN KEY (linkedLeaseId) REFERENCES tbl_leases(id) ON DELETE CASCADE)");
        }
    }

    public static class BasicLeaseInfo {
        public long from;
        public long to;
        public String propertyName;
        public String roomName;

        public BasicLeaseInfo(long from, long to, String propertyName, String roomName) {
            this.from = from;
            this.to = to;
            this.propertyName = propertyName;
            this.roomName = roomName;
        }
    }

}
