package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.dramevio.propertyleasemanager.business.Mail;
import com.dramevio.propertyleasemanager.business.Preferences;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the app database. onUpgrade migrates the schema one version step at a time.
 */
public class DBHelper extends SQLiteOpenHelper {

    private final Context context;

    /**
     * This stays -1 until an upgrade completes. It then holds the timestamp returned by
     * Preferences.
     */
    private long dbUpdateDateTS = -1L;

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.d("DBHelper", "in onUpgrade(SQL) oldVersion: " + oldVersion + " newVersion: " + newVersion);
        // When the version is equal or lower, nothing happens here.
        if (newVersion > oldVersion) {
            Log.d("DBHelper", "Database backup before upgrade");
            // The backup runs before the transaction begins, so it holds the pre-upgrade state.
            backupDb(context, database);
            // Every step runs in one transaction. Any exception skips setTransactionSuccessful, so
            // endTransaction rolls back every step already applied. Since SQLiteOpenHelper calls
            // onUpgrade inside its own transaction, this one is nested, and ending it unmarked
            // makes the whole outer transaction roll back as well.
            database.beginTransaction();

            try {
                // The recreated notes table already has the reminder column
                boolean notesRecreated = false;
                // Every case falls through, so all later upgrade steps run as well
                switch (oldVersion) {
                    // Upgrading starts at the oldVersion case and continues to the end. An
                    // oldVersion with no case, such as 50 or 62, runs no step, yet the transaction
                    // still commits and the timestamp is refreshed.
                    case 47:
                        Log.d("DBHelper", "Adding column 'strikeout' to TBL_NOTES");
                        database.execSQL("ALTER TABLE tbl_notes ADD COLUMN strikeout INTEGER DEFAULT 0");
                    case 48: {
                        Log.d("DBHelper", "Upgrading TBL_NOTES from ver 48");
                        Cursor noteCursor = database.rawQuery("SELECT * FROM tbl_notes", null);
                        List<DashboardNote> notes = new ArrayList<>();
                        if (noteCursor.moveToFirst()) {
                            do {
                                // Columns are read by position, so this relies on the column order
                                // of the version-48 notes table. Only a stored 1 counts as true.
                                // The trailing -1L matches the default the reminder column gets in
                                // the 56 step.
                                DashboardNote note = new DashboardNote(noteCursor.getLong(0),
                                        convertDbDateToLong(noteCursor.getString(1)),
                                        noteCursor.getString(2),
                                        noteCursor.getString(3), noteCursor.getInt(4),
                                        noteCursor.getLong(5),
                                        noteCursor.getInt(6) == 1,
                                        noteCursor.getInt(7) == 1, -1L);
                                notes.add(note);
                            } while (noteCursor.moveToNext());
                        }
                        noteCursor.close();
                        // All rows are held in memory and the cursor is closed before the table is
                        // dropped. The rows are then reinserted into the recreated table.
                        database.execSQL("DROP TABLE IF EXISTS tbl_notes");
                        DashboardNote.createTable(database);
                        for (DashboardNote note : notes) {
                            note.insert(database);
                        }
                        Log.d("DBHelper", "notes statusUpdate...");
                        notesRecreated = true;
                    }
                    case 53:
                        Log.d("DBHelper", "Adding column to TBL_PAYMENTS...");
                        database.execSQL("ALTER TABLE tbl_payments ADD COLUMN isAutoPayment INTEGER DEFAULT 0");
                    case 55:
                        Log.d("DBHelper", "Adding columns to TBL_PROPERTIES...");
                        database.execSQL("ALTER TABLE tbl_properties ADD COLUMN lat REAL DEFAULT NULL");
                        database.execSQL("ALTER TABLE tbl_properties ADD COLUMN lng REAL DEFAULT NULL");
                    case 56:
                        if (!notesRecreated) {
                            Log.d("DBHelper", "Adding column to TBL_NOTES...");
                            database.execSQL("ALTER TABLE tbl_notes ADD COLUMN reminderDateTime INTEGER DEFAULT -1");
                        } else {
                            Log.d("DBHelper", "Skipping (Adding column to TBL_NOTES)...");
                        }
                    case 57: {
                        Log.d("DBHelper", "Upgrading TBL_LEASES...");
                        // longLet is read before the rebuild because it does not appear in the new
                        // column list. Its values are written back below as rentBasis.
                        Cursor leaseCursor = database.rawQuery("SELECT id, longLet FROM tbl_leases", null);
                        List<Pair<Long, Integer>> leaseLongLets = new ArrayList<>();
                        if (leaseCursor.moveToFirst()) {
                            do {
                                leaseLongLets.add(new Pair<>(leaseCursor.getLong(0), leaseCursor.getInt(1)));
                            } while (leaseCursor.moveToNext());
                        }
                        leaseCursor.close();
                        database.execSQL("ALTER TABLE tbl_leases RENAME TO tbl_leases_old;");
                        Lease.createTable(database);
                        // The column list comes from the new table, with the columns only it has
                        // removed. Every remaining column must also exist in tbl_leases_old, or
                        // the INSERT fails and the whole upgrade rolls back.
                        List<String> leaseColumns = getTableColumns(database, "tbl_leases");
                        leaseColumns.removeAll(Arrays.asList("rentBasis", "showEndOfLeaseProrataNotification"));
                        String columns = TextUtils.join(",", leaseColumns);
                        database.execSQL("INSERT INTO tbl_leases(" + columns + ") SELECT " + columns
                                + " FROM tbl_leases_old;");
                        database.execSQL("DROP TABLE tbl_leases_old;");
                        for (Pair<Long, Integer> pair : leaseLongLets) {
                            ContentValues values = new ContentValues();
                            // A longLet of 0 becomes DAILY and any other value becomes MONTHLY.
                            // The value is stored as an ordinal, so reordering RentBasis changes
                            // what every stored lease means.
                            values.put("rentBasis", (pair.second == 0 ? Lease.RentBasis.DAILY
                                    : Lease.RentBasis.MONTHLY).ordinal());
                            database.update("tbl_leases", values, "id = ? ",
                                    new String[]{String.valueOf(pair.first)});
                        }
                        Log.d("DBHelper", "TBL_LEASES update successful...");
                    }
                    case 58:
                        Log.d("DBHelper", "Upgrading TBL_PROPERTIES...");
                        database.execSQL("ALTER TABLE tbl_properties ADD COLUMN basicWeeklyRate REAL DEFAULT 0");
                        database.execSQL("ALTER TABLE tbl_properties ADD COLUMN basicFortnightlyRate REAL DEFAULT 0");
                        Log.d("DBHelper", "TBL_PROPERTIES update successful...");
                    case 59:
                        database.execSQL("ALTER TABLE tbl_properties ADD COLUMN securityDeposit REAL DEFAULT -1");
                        database.execSQL("ALTER TABLE tbl_rooms ADD COLUMN weeklyRate REAL DEFAULT 0");
                        database.execSQL("ALTER TABLE tbl_rooms ADD COLUMN fortnightlyRate REAL DEFAULT 0");
                    case 60: {
                        Log.d("DBHelper", "Renaming column 'targetMonth' to 'targetPeriod' in TBL_PAYMENTS...");
                        database.execSQL("ALTER TABLE tbl_payments RENAME TO tbl_payments_tmp");
                        Payment.createTable(database);
                        List<String> paymentColumns = getTableColumns(database, "tbl_payments");
                        paymentColumns.removeAll(Arrays.asList("termBasis", "proratedDays"));
                        // The two column lists pair up by position, not by name: tbl_payments
                        // minus termBasis and proratedDays must match tbl_payments_tmp in count
                        // and order. That is how the old targetMonth values land in targetPeriod.
                        database.execSQL("INSERT INTO tbl_payments(" + TextUtils.join(",", paymentColumns)
                                + ") SELECT " + TextUtils.join(",", getTableColumns(database, "tbl_payments_tmp"))
                                + " FROM tbl_payments_tmp");
                        database.execSQL("DROP TABLE tbl_payments_tmp;");
                        Log.d("DBHelper", "TBL_PAYMENTS update successful");
                    }
                    case 61: {
                        Log.d("DBHelper", "Updating termBasis in TBL_PAYMENTS...");
                        // The inner join leaves out payments whose lease no longer exists. Those
                        // payments keep their existing termBasis.
                        Cursor paymentCursor = database.rawQuery("SELECT p.id, l.rentBasis FROM tbl_payments AS p INNER JOIN tbl_leases AS l ON p.lease_id = l.id",
                                null);
                        List<Pair<Long, Integer>> paymentRentBases = new ArrayList<>();
                        if (paymentCursor.moveToFirst()) {
                            do {
                                paymentRentBases.add(new Pair<>(paymentCursor.getLong(0), paymentCursor.getInt(1)));
                            } while (paymentCursor.moveToNext());
                        }
                        paymentCursor.close();
                        for (Pair<Long, Integer> pair : paymentRentBases) {
                            Cursor paymentRow = database.rawQuery("SELECT * FROM tbl_payments WHERE id="
                                    + pair.first + " LIMIT 1", null);
                            if (paymentRow != null && paymentRow.moveToFirst()) {
                                Payment payment = getPaymentFromResult(paymentRow);
                                paymentRow.close();
                                // rentBasis is used as an index into the enum values. A value
                                // outside that range throws an exception that is not a
                                // SQLException, so the catch below does not handle it. The finally
                                // block still rolls the upgrade back.
                                payment.termBasis = Lease.RentBasis.values()[pair.second];
                                payment.update(database);
                            }
                        }
                        Log.d("DBHelper", "TBL_PAYMENTS update successful");
                    }
                    case 64:
                        Log.d("DBHelper", "Renaming column 'dailyRateBefore' to 'dailyRate' in TBL_ROOMS...");
                        database.execSQL("ALTER TABLE tbl_rooms RENAME TO tbl_rooms_tmp");
                        Room.createTable(database);
                        // This copy is positional as well, so dailyRateBefore fills dailyRate.
                        // Both room tables must list the same number of columns in the same order.
                        database.execSQL("INSERT INTO tbl_rooms("
                                + TextUtils.join(",", getTableColumns(database, "tbl_rooms"))
                                + ") SELECT " + TextUtils.join(",", getTableColumns(database, "tbl_rooms_tmp"))
                                + " FROM tbl_rooms_tmp");
                        database.execSQL("DROP TABLE tbl_rooms_tmp;");
                        Log.d("DBHelper", "TBL_ROOMS update successful");
                    case 65:
                        database.execSQL("ALTER TABLE tbl_leases ADD COLUMN securityDepositAmountRepaid REAL DEFAULT 0");
                    case 66:
                        Log.d("DBHelper", "Creating Table TBL_RECURRING_EXPENSES...");
                        RecurringExpense.createTable(database);
                    case 67:
                        // This guard makes the step a no-op when the column is already there. The
                        // same guard protects the repeated checks in the 69/74 and 75/77 steps
                        // when both run.
                        if (!fieldExists(database, "tbl_expenses", "isRecurring")) {
                            Log.d("DBHelper", "Adding column 'isRecurring' to TBL_EXPENSES...");
                            database.execSQL("ALTER TABLE tbl_expenses ADD COLUMN isRecurring INTEGER");
                        }
                    case 68:
                        Log.d("DBHelper", "(Re-)Creating Table (if not exists) TBL_RECURRING_EXPENSES...");
                        RecurringExpense.createTable(database);
                    case 69:
                        if (!fieldExists(database, "tbl_leases", "paymentSettlementDaysInAdvance")) {
                            Log.d("DBHelper", "Adding column 'paymentSettlementDaysInAdvance' to TBL_LEASES...");
                            database.execSQL("ALTER TABLE tbl_leases ADD COLUMN paymentSettlementDaysInAdvance INTEGER DEFAULT 0");
                        }
                    case 70: {
                        Log.d("DBHelper", "Adding column 'recurringExpense_id' (with foreign reference) to tbl_expenses but requires dropping and recreating of existing table...");
                        database.execSQL("ALTER TABLE tbl_expenses RENAME TO tbl_expenses_tmp");
                        Expense.createTable(database);
                        // The column is removed by plain text match on ",isRecurring". This only
                        // works when isRecurring is not the first column of the old table.
                        String columns = TextUtils.join(",", getTableColumns(database, "tbl_expenses_tmp"))
                                .replace(",isRecurring", "");
                        Log.d("DBHelper", "Columns found in tbl_expenses_tmp: " + columns);
                        database.execSQL("INSERT INTO tbl_expenses(" + columns + ") SELECT " + columns
                                + " FROM tbl_expenses_tmp");
                        database.execSQL("DROP TABLE tbl_expenses_tmp;");
                        Log.d("DBHelper", "Adding columns 'numberOfTimes' and 'until' to tbl_recurring_expenses...");
                        // The SQLException is swallowed so that a column which already exists does
                        // not abort the upgrade and roll back the earlier steps.
                        try {
                            database.execSQL("ALTER TABLE tbl_recurring_expenses ADD COLUMN numberOfTimes INTEGER DEFAULT -1");
                        } catch (SQLException e) {}
                        try {
                            database.execSQL("ALTER TABLE tbl_recurring_expenses ADD COLUMN until INTEGER DEFAULT -1");
                        } catch (SQLException e) {}
                    }
                    case 71:
                        Log.d("DBHelper", "Adding column 'active' to TBL_RECURRING_EXPENSES...");
                        try {
                            database.execSQL("ALTER TABLE tbl_recurring_expenses ADD COLUMN active INTEGER DEFAULT 1");
                        } catch (SQLException e) {}
                    case 72: {
                        Log.d("DBHelper", "Dropping column 'isRecurring' (if exists) from tbl_expenses...");
                        database.execSQL("ALTER TABLE tbl_expenses RENAME TO tbl_expenses_tmp");
                        Expense.createTable(database);
                        // The list comes from the new table, so every column of the new expenses
                        // table must exist in tbl_expenses_tmp. Columns found only in the old
                        // table, such as isRecurring, are left behind.
                        String columns = TextUtils.join(",", getTableColumns(database, "tbl_expenses"));
                        database.execSQL("INSERT INTO tbl_expenses(" + columns + ") SELECT " + columns
                                + " FROM tbl_expenses_tmp");
                        database.execSQL("DROP TABLE tbl_expenses_tmp;");
                    }
                    case 73:
                        Log.d("DBHelper", "Creating Table tbl_repair_maintenance_logs...");
                        RepairMaintenanceLog.createTable(database);
                    case 74:
                        if (!fieldExists(database, "tbl_leases", "paymentSettlementDaysInAdvance")) {
                            Log.d("DBHelper", "Adding column 'paymentSettlementDaysInAdvance' to TBL_LEASES...");
                            database.execSQL("ALTER TABLE tbl_leases ADD COLUMN paymentSettlementDaysInAdvance INTEGER DEFAULT 0");
                        }
                    case 75:
                        if (!fieldExists(database, "tbl_tenants", "archived")) {
                            Log.d("DBHelper", "Adding column 'archived' to TBL_TENANTS...");
                            database.execSQL("ALTER TABLE tbl_tenants ADD COLUMN archived INTEGER DEFAULT 0");
                        }
                    case 76:
                        if (!fieldExists(database, "tbl_payments", "discountAmount")) {
                            Log.d("DBHelper", "Adding column 'discountAmount' to TBL_PAYMENTS...");
                            database.execSQL("ALTER TABLE tbl_payments ADD COLUMN discountAmount REAL DEFAULT 0");
                        }
                    case 77:
                        if (!fieldExists(database, "tbl_leases", "rentBasis")) {
                            Log.d("DBHelper", "Adding column 'rentBasis' to TBL_LEASES...");
                            database.execSQL("ALTER TABLE tbl_leases ADD COLUMN rentBasis INTEGER DEFAULT 0");
                        }
                        if (!fieldExists(database, "tbl_tenants", "archived")) {
                            Log.d("DBHelper", "Adding column 'archived' to TBL_TENANTS...");
                            database.execSQL("ALTER TABLE tbl_tenants ADD COLUMN archived INTEGER DEFAULT 0");
                        }
                    case 78:
                        Log.d("DBHelper", "onUpgrade: Updating room_id's to NULL those which are set to -1");
                        // Leases with no room change from the -1 marker to NULL.
                        database.execSQL("UPDATE tbl_leases SET room_id = NULL WHERE room_id = -1");
                    case 79:
                        Log.d("DBHelper", "onUpgrade: Creating table(TBL_EXPENSE_TYPES)");
                        ExpenseType.createTable(database);
                        for (int index = 0; index < ExpenseType.EXPENSE_TYPES.length; index++) {
                            String label = ExpenseType.EXPENSE_TYPES[index];
                            Log.d("DBHelper", "onUpgrade: Creating record for label(\"" + label
                                    + "\") and inserting in table(tbl_expense_types)");
                            // Each label is put inside single quotes without escaping, so a label
                            // must not contain a quote. The index fills two columns.
                            database.execSQL("INSERT INTO tbl_expense_types VALUES(NULL, " + index + ", '" + label
                                    + "', 0, " + index + ")");
                        }
                    case 80:
                        Log.d("DBHelper", "onUpgrade: Creating table(TBL_EXPENSE_TYPES) .. 2");
                        ExpenseType.createTable(database);
                        populateExpenseTypesTable(database);
                    case 81:
                        populateExpenseTypesTable(database);
                    case 82:
                        try {
                            Log.d("DBHelper", "Adding column 'startDate' to TBL_RECURRING_EXPENSES...");
                            database.execSQL("ALTER TABLE tbl_recurring_expenses ADD COLUMN startDate INTEGER DEFAULT -1");
                        } catch (SQLException e) {
                            Log.d("DBHelper", "Column 'startDate' already exists. Moving on...");
                        }
                }
                // This is reached only if every step finished without throwing.
                database.setTransactionSuccessful();
                Log.d("DBHelper", "onUpgrade successful");
                // The timestamp is recorded only after the transaction is marked successful.
                dbUpdateDateTS = Preferences.updateLocalDBModifiedTimestamp();
            } catch (SQLException e) {
                e.printStackTrace();
                Log.d("DBHelper", "Failed to upgrade database... " + e.getMessage());
                // The mail is sent on its own thread so the upgrade does not wait on it. The
                // failure is not rethrown.
                new Thread(() -> Mail.sendDebugEmail(context, "SQLException in DBHelper.onUpgrade(...)",
                        "SQLException Details:" + e.getMessage())).start();
            } finally {
                database.endTransaction();
            }
        }
    }

}
