package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.dramevio.propertyleasemanager.business.futuretasks.ScheduledTasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Static, so it is shared by every DBHelper instance. It keeps each write, its
     * LastExecutedQuery record and the update trigger together as one step.
     */
    private static final Object LOCK = new Object();

    /**
     * Tables emptied by truncateAllTables before a SQL restore. A table left out of this list
     * keeps its rows, and the restore statements then run on top of them.
     */
    private static final String[] TABLES = {
            "tbl_properties",
            "tbl_rooms",
            "tbl_tenants",
            "tbl_leases",
            "tbl_payments",
            "tbl_expense_types",
            "tbl_expenses",
            "tbl_recurring_expenses",
            "tbl_repair_maintenance_logs",
            "tbl_notes"
    };

    private final Statistics statistics = new Statistics();
    private final Context context;

    /**
     * Stored as 1 or 0. This returns true whatever the number of rows updated.
     */
    public boolean strikeoutNote(long dashboardNoteId, boolean isToStrikeout) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("strikeout", (isToStrikeout ? 1: 0));
        synchronized (LOCK) {
            db.update("tbl_notes", values, "id = ? ", new String[]{Long.toString(dashboardNoteId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_notes", values, dashboardNoteId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public boolean setReminderDateTime(long dashboardNoteId, long reminderDateTime) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("reminderDateTime", reminderDateTime);
        synchronized (LOCK) {
            db.update("tbl_notes", values, "id = ? ", new String[]{Long.toString(dashboardNoteId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_notes", values, dashboardNoteId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    /**
     * Returns 0 if the query yields no row.
     */
    public int getDashboardNotesCount() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM tbl_notes", null);
        if (c.moveToFirst()) {
            int retVal = c.getInt(0);
            c.close();
            return retVal;
        }
        c.close();
        return 0;
    }

    /**
     * The alarm is cancelled before the row is deleted, outside LOCK. This returns true even when
     * no row matched.
     */
    public boolean deleteDashboardNote(Context context, long noteId) {
        SQLiteDatabase db = getWritableDatabase();
        ScheduledTasks.cancelNoteReminderAlarm(context, noteId);
        synchronized (LOCK) {
            db.delete("tbl_notes", "id=" + noteId, null);
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_notes", noteId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public boolean deleteAllNotes(Context context) {
        SQLiteDatabase db = getWritableDatabase();

        // Cancel all alarms
        Cursor c = db.rawQuery("SELECT id FROM tbl_notes", null);
        if (c.moveToFirst()) {
            do {
                ScheduledTasks.cancelNoteReminderAlarm(context, c.getLong(0));
            } while (c.moveToNext());
        }
        c.close();

        synchronized (LOCK) {
            db.delete("tbl_notes", null, null);
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_notes");
            triggerDatabaseUpdated();
            return true;
        }
    }

    /**
     * -1 is the value after a reset.
     */
    private long dbUpdateDateTS = -1L;  // Timestamp of when the DB was last updated.
    public long getDbUpdateDateTS() {
        return dbUpdateDateTS;
    }

    public void resetDbDataUpdatedTS() {
        dbUpdateDateTS = -1L;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public static class UpcomingLease {
        public long leaseId;
        public long propertyId;
        public long fromDate;

        public UpcomingLease(long leaseId, long propertyId, long fromDate) {
            this.leaseId = leaseId;
            this.propertyId = propertyId;
            this.fromDate = fromDate;
        }
    }

    public enum TenantLeaseStatus {
        ACTIVE,
        FUTURE
    }

    public static class TenantLease {
        public TenantLeaseStatus tenantLeaseStatus;
        public long leaseId;
        public long from;
        public long to;

        public TenantLease(TenantLeaseStatus tenantLeaseStatus, long leaseId, long from, long to) {
            this.tenantLeaseStatus = tenantLeaseStatus;
            this.leaseId = leaseId;
            this.from = from;
            this.to = to;
        }
    }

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

        public TenantPayment(long lease_id,
                             Payment.PaymentType paymentType, float amount,
                             long dateSettled, String entryType, long dateModified, String timeModified,
                             long lessee_id, String firstname, String lastname, String propertyName) {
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

        public String getFullname() {
            return this.firstname + " " + this.lastname;
        }
    }

    public static class TenantLastProperty {
        public String propertyName;
        public long fromDate;
        public long toDate;

        public TenantLastProperty(String propertyName, long fromDate, long toDate) {
            this.propertyName = propertyName;
            this.fromDate = fromDate;
            this.toDate = toDate;
        }
    }

    public static class Tenant {
        public long tenantId;

        public String firstname;
        public String lastname;
        public String address;
        public String phoneNum;
        public String email;
        public String note;
        public boolean archived;

        /**
         * Delegates first, then sets the fields the short constructor defaults.
         */
        public Tenant(long tenantId, String fname, String lname, String address, String pnumber, String email, String note, boolean archived) {
            this(fname, lname, address, pnumber, email);
            this.tenantId = tenantId;
            this.note = note;
            this.archived = archived;
        }

        /**
         * note defaults to "" and archived to false.
         */
        public Tenant(String fname, String lname, String address, String pnumber, String email) {
            this.firstname = fname;
            this.address = address;
            this.lastname = lname;
            this.phoneNum = pnumber;
            this.email = email;
            this.note = "";
            this.archived = false;
        }

        public String getFullname() {
            return this.firstname + " " + this.lastname;
        }

        /**
         * Leaves out id and note. note is written only by update(), so a freshly inserted tenant
         * has a NULL note column.
         */
        public ContentValues getValues() {
            ContentValues values = new ContentValues();
            values.put("firstname", this.firstname);
            values.put("lastname", this.lastname);
            values.put("address", this.address);
            values.put("contactNum", this.phoneNum);
            values.put("email", this.email);
            values.put("archived", this.archived ? 1 : 0);

            return values;
        }

        /**
         * db.insert returns -1 when the row cannot be inserted. That value becomes tenantId and is
         * what gets recorded.
         */
        public long insert(SQLiteDatabase db) {
            ContentValues values = getValues();
            this.tenantId = db.insert("tbl_tenants", null, values);
            LastExecutedQuery.setLastExecutedInsertQuery("tbl_tenants", values, this.tenantId);

            Log.d("DBHelper", "insert: adding tenant");
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
            return this.tenantId;
        }

        /**
         * Matches on tenantId, so the tenant must already carry the id from insert() or a load.
         */
        public void update(SQLiteDatabase db) {
            ContentValues values = getValues();
            values.put("note", this.note);
            db.update("tbl_tenants", values,"id = ?", new String[] { Long.toString(this.tenantId) });
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_tenants", values, this.tenantId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        /**
         * IF NOT EXISTS makes repeated calls no-ops on an existing table.
         */
        public static void createTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_tenants (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "firstname TEXT, " +
                    "lastname TEXT, " +
                    "address TEXT, " +
                    "contactNum TEXT, " +
                    "email TEXT, " +
                    "note TEXT, " +
                    "archived INTEGER)");
        }
    }

    /**
     * @return null if no errors, otherwise "SqlError: " followed by the error
     */
    public String execute(String sqlStatement) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL(sqlStatement);
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            Log.d("DBHelper", "SQL Execution Error: " + e);
            return "SqlError: " + e;
        } finally {
            db.endTransaction();
        }

        return null;
    }

    public int getNextAutoIncrement(String table) {
        SQLiteDatabase db = getReadableDatabase();
        // SQLITE_SEQUENCE has a row only for AUTOINCREMENT tables that have had an insert. With no
        // row this returns 0. A stored seq of 41 gives 42.
        Cursor cursor = db.rawQuery("SELECT seq FROM SQLITE_SEQUENCE WHERE name LIKE ?", new String[] { table });
        int ret = 0;
        if (cursor.moveToFirst()) {
            ret = cursor.getInt(0)+1;
        }

        cursor.close();

        return ret;
    }

    /**
     * Closing and reopening gives a fresh connection that reads the file as it now is on disk.
     */
    public void reloadDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        db.close();

        db = getWritableDatabase();
    }

    /**
     * Copies the source file byte by byte over the file of the open database. Failures are
     * printed, not rethrown.
     */
    public void overwriteDb(String sourceDbPath) {
        File backupDb = new File(sourceDbPath);

        Log.d("DBHelper", "Copying db from: " + sourceDbPath);

        try (FileInputStream is = new FileInputStream(backupDb);
             FileOutputStream os = new FileOutputStream(getWritableDatabase().getPath())
        ) {
            int b;
            while ((b = is.read()) != -1) {
                os.write(b);
            }

            os.flush();

            Log.d("DBHelper", "Db overwritten successfully");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A delete with no WHERE clause removes every row. It does not reset the AUTOINCREMENT
     * counters kept in SQLITE_SEQUENCE.
     */
    private void truncateAllTables(SQLiteDatabase db) {
        for (final String table : TABLES) {
            Log.d("DBHelper", "Truncating Table: " + table);
            db.delete(table, null, null);
        }
    }

    /**
     *
     * @param sql statements separated by ";{*|*}"
     * @return null if no errors otherwise [error message, last statement attempted]
     */
    public String[] dropDatabaseAndRestoreFromSql(String sql) {
        SQLiteDatabase db = getWritableDatabase();

        // The file backup is taken before the transaction starts, so it holds the data as it was
        // before truncation.
        backupDb(this.context, db);

        // Stays "NA" when the failure happens before any statement runs, for example during
        // truncation.
        String lastStatement = "NA";
        try {
            db.beginTransaction();

            truncateAllTables(db);

            String[] statements;
            statements = sql.split(Pattern.quote(";{*|*}"));
            for (final String st : statements) {
                String trimmed = st.trim();
                if (!trimmed.isEmpty()) {
                    Log.d("DBHelper", "Executing Statement: [" + trimmed + "]");

                    lastStatement = trimmed;
                    db.execSQL(trimmed);
                } else {
                    Log.d("DBHelper", "Statement is empty: [" + trimmed + "]. Skipping...");
                }
            }

            // Truncation and every statement share one transaction. An SQLiteException skips this
            // call, so endTransaction rolls all of them back.
            db.setTransactionSuccessful();

            return null;
        } catch (SQLiteException e) {
            Log.d("DBHelper", "An SQLiteException has occurred, restoring backup database...");

            restoreDb(this.context, db);

            return new String[] { e.toString(), lastStatement };
        } finally {
            // This always runs, on success or failure: end the transaction, checkpoint the WAL
            // into the main file, then reopen the connection.
            db.endTransaction();
            flushDatabase();
            reloadDatabase();
        }
    }

    public static void backupDb(Context context, SQLiteDatabase db) {
        // Checkpoint first so the main file holds the committed pages that sit in the WAL. Only
        // the main file is copied.
        flushDatabase(db);

        // There is a single backup file, and each call overwrites it.
        File backupDb = new File(context.getFilesDir() + "/backup_db.db");
        File currentDb = new File(db.getPath());

        Log.d("DBHelper", "Backing-up db to: " + backupDb + " from: " + currentDb);

        try (FileInputStream is = new FileInputStream(currentDb);
             FileOutputStream os = new FileOutputStream(backupDb)
        ) {
            int b;
            while ((b = is.read()) != -1) {
                os.write(b);
            }

            os.flush();

            Log.d("DBHelper", "Db backup successful");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void restoreDb(Context context, SQLiteDatabase db) {
        File backupDb = new File(context.getFilesDir() + "/backup_db.db");
        File currentDb = new File(db.getPath());

        try (FileInputStream is = new FileInputStream(backupDb);
             FileOutputStream os = new FileOutputStream(currentDb)
        ) {
            if (!backupDb.exists()) {
                Log.d("DBHelper", "Unable to restore db: backup db does not exist");
                return;
            }

            int b;
            while ((b = is.read()) != -1) {
                os.write(b);
            }

            os.flush();

            Log.d("DBHelper", "Db restore successful");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Output layout: a table name line, the column header, one line per row, then "end-of-table".
     * Embedded newlines become "[{:newline:}]" so each row stays on one line.
     */
    public String dumpDatabase(Context context) throws IOException {
        final String dbDumpDir = context.getApplicationInfo().dataDir + "/db_dump";
        final File dbDumpDirObj = new File(dbDumpDir);
        dbDumpDirObj.mkdirs();

        final File csvFile = new File(dbDumpDir, "db_dump.csv");
        final CSVWriter csvWrite = new CSVWriter(new FileWriter(csvFile));
        final SQLiteDatabase db = getReadableDatabase();

        final String[] tblNames = new String[] {
                "tbl_tenants",
                "tbl_leases",
                "tbl_properties",
                "tbl_repair_maintenance_logs",
                "tbl_expenses",
                "tbl_expense_types",
                "tbl_notes",
                "tbl_payments",
                "tbl_recurring_expenses",
                "tbl_rooms"
        };
        // Must stay index-aligned with tblNames. Entry i here is labelled with tblNames[i].
        final String[] queries = new String[] {
                "SELECT * FROM tbl_tenants",
                "SELECT * FROM tbl_leases",
                "SELECT * FROM tbl_properties",
                "SELECT * FROM tbl_repair_maintenance_logs",
                "SELECT * FROM tbl_expenses",
                "SELECT * FROM tbl_expense_types",
                "SELECT * FROM tbl_notes",
                "SELECT * FROM tbl_payments",
                "SELECT * FROM tbl_recurring_expenses",
                "SELECT * FROM tbl_rooms"
        };
        int i = 0;
        for (final String query : queries) {
            csvWrite.writeString(tblNames[i++]);
            Cursor curCSV = db.rawQuery(query, null);
            csvWrite.writeNext(curCSV.getColumnNames());
            while (curCSV.moveToNext()) {
                final List<String> values = new ArrayList<>();
                for (int j = 0; j < curCSV.getColumnCount(); j++) {
                    // Null values are written as the string 'NULL'.
                    if (curCSV.getType(j) != Cursor.FIELD_TYPE_NULL) {
                        values.add(curCSV.getString(j).replace("\n", "[{:newline:}]"));
                    } else {
                        values.add("NULL");
                    }
                }

                if (values.size() > 0) {
                    String[] valuesAsArray = new String[values.size()];
                    values.toArray(valuesAsArray);
                    csvWrite.writeNext(valuesAsArray);
                }
            }

            curCSV.close();

            csvWrite.writeString("end-of-table");
        }

        csvWrite.flush();
        csvWrite.close();

        return dbDumpDir + "/db_dump.csv";
    }

    /**
     * wal_checkpoint returns one row (busy, log frames, checkpointed frames), so column 2 is the
     * number of frames checkpointed. SQL errors are swallowed.
     */
    public void flushDatabase() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor c1 = db.rawQuery("PRAGMA wal_checkpoint(FULL)", null);
            c1.moveToFirst();
            Log.d("DBHelper", c1.getInt(2) + " WAL checkpointed.");
            c1.close();
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * Same as flushDatabase(), but on a connection the caller passes in, so static callers can use
     * it.
     */
    public static void flushDatabase(SQLiteDatabase db) {
        try {
            Cursor c1 = db.rawQuery("PRAGMA wal_checkpoint(FULL)", null);
            c1.moveToFirst();
            Log.d("DBHelper", c1.getInt(2) + " WAL checkpointed.");
            c1.close();
        } catch (SQLException e) {
            return;
        }
    }

    /**
     * The connection is closed before the file named propertyleasemgt_db is deleted.
     */
    public void deleteDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        if (db.isOpen()) {
            db.close();
        }

        boolean result = context.deleteDatabase("propertyleasemgt_db");
        Log.d("DBHelper", "Database delete result: " + result);
    }
}
