package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.google.android.gms.maps.model.LatLng;

/**
 * This class manages the database
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * A row of tbl_rooms; roomId is filled in by insert from the generated key.
     */
    public static class Room {
        public long roomId;
        public String name;
        public String note;
        public float dailyRate;
        public float monthlyRate;
        public long propertyId;
        public float weeklyRate;
        public float fortnightlyRate;

        public Room(long roomId, long propertyId, String name, float dailyRate, float weeklyRate, float fortnightlyRate, float monthlyRate, String note) {
            this(propertyId, name, dailyRate, weeklyRate, fortnightlyRate, monthlyRate);
            this.roomId = roomId;
            this.note = note;
        }

        /**
         * Leaves roomId at 0 and note empty until insert assigns the id.
         */
        public Room(long propertyId, String name, float dailyRate, float weeklyRate, float fortnightlyRate, float monthlyRate) {
            this.propertyId = propertyId;
            this.name = name;
            this.dailyRate = dailyRate;
            this.weeklyRate = weeklyRate;
            this.fortnightlyRate= fortnightlyRate;
            this.monthlyRate = monthlyRate;
            note = "";
        }

        private ContentValues getValues() {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("dailyRate", dailyRate);
            values.put("weeklyRate", weeklyRate);
            values.put("fortnightlyRate", fortnightlyRate);
            values.put("monthlyRate", monthlyRate);
            values.put("note", note);
            values.put("property_id", propertyId);

            return values;
        }

        public void insert(SQLiteDatabase db) {
            ContentValues values = getValues();
            // SQLiteDatabase.insert returns -1 on failure; that value is then kept as the id,
            // logged and still announced as an update.
            roomId = db.insert("tbl_rooms", null, values);
            LastExecutedQuery.setLastExecutedInsertQuery("tbl_rooms", values, roomId);
            // The write is recorded in LastExecutedQuery before listeners are told the database
            // changed.
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public void update(SQLiteDatabase db) {
            ContentValues values = getValues();
            db.update("tbl_rooms", values, "id = ? ", new String[] { Long.toString(roomId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_rooms", values, roomId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        /**
         * Same as update but leaves the stored note column untouched.
         */
        public void updateSkipNote(SQLiteDatabase db) {
            ContentValues values = getValues();
            values.remove("note");
            db.update("tbl_rooms", values, "id = ? ", new String[] { Long.toString(roomId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_rooms", values, roomId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public static void createTable(SQLiteDatabase db) {
            // Column order here differs from field order, with weeklyRate and fortnightlyRate
            // after note, so index-based reads must follow this schema. The cascade only takes
            // effect when SQLite foreign key enforcement is enabled on the connection.
            String sqlQuery = "CREATE TABLE IF NOT EXISTS tbl_rooms (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "property_id INTEGER, name TEXT, dailyRate REAL, monthlyRate REAL, note TEXT, weeklyRate REAL, " +
                    "fortnightlyRate REAL, FOREIGN KEY (property_id) REFERENCES tbl_properties(id) ON DELETE CASCADE)";

            db.execSQL(sqlQuery);
        }
    }

    /**
     * Parcelable so a time span can travel in an Intent or Bundle; from and to are stored as long
     * values.
     */
    public static class Period implements Parcelable {
        public long from, to;

        public Period(long from, long to) {
            this.from = from;
            this.to = to;
        }

        /**
         * Fields must be read in the same order writeToParcel writes them, from first and then to.
         */
        public Period(Parcel p) {
            from = p.readLong();
            to = p.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return DateTimeUtils.getPeriodFromMs_Short(from, to);
        }

        @Override
        public void writeToParcel(Parcel p, int flags) {
            p.writeLong(from);
            p.writeLong(to);
        }

        /**
         * Required by Parcelable to rebuild Period instances from a Parcel.
         */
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

    public static class PaymentsTotalAmountInfo {
        public int numPayments;
        public float totalAmount;

        PaymentsTotalAmountInfo(int numPayments, float totalAmount) {
            this.numPayments = numPayments;
            this.totalAmount = totalAmount;
        }
        /**
         * Zero count and zero total, used when there are no payments to sum.
         */
        PaymentsTotalAmountInfo() {
            numPayments = 0;
            totalAmount = 0;
        }

        public String getTotalAmount() {
            return Utils.formatMoney(totalAmount);
        }
    }

    public static class RepairMaintenanceLog {
        public long logId;
        public long propertyId;
        public long expenseId;
        public long completionDate;
        public long logDate;
        public float costAmount;
        public String description;
        public String notes;

        /**
         * The delegated constructor takes expenseId before propertyId, the reverse of this
         * constructor's order; swapping them silently stores the wrong keys.
         */
        public RepairMaintenanceLog(long logId, long propertyId, long expenseId, float costAmount, long logDate, long completionDate, String description, String notes) {
            this(expenseId, propertyId, costAmount, logDate, completionDate, description, notes);
            this.logId = logId;
        }

        public RepairMaintenanceLog(long expenseId, long propertyId, float costAmount, long logDate, long completionDate, String description, String notes) {
            this.propertyId = propertyId;
            this.expenseId = expenseId;
            this.costAmount = costAmount;
            this.logDate = logDate;
            this.completionDate = completionDate;
            this.description = description;
            this.notes = notes;
        }

        public ContentValues getValues() {
            ContentValues values = new ContentValues();
            values.put("property_id", propertyId);
            // The expense link goes through putValueOrNull, unlike the other columns, which are
            // put directly.
            putValueOrNull(values, "expense_id", Long.valueOf(expenseId));
            values.put("costAmount", costAmount);
            values.put("logDate", convertToDbDate(logDate));
            values.put("completionDate", convertToDbDate(completionDate));
            values.put("description", description);
            values.put("notes", notes);

            return values;
        }

        /**
         * Column indexes match the tbl_repair_maintenance_logs schema order, so the cursor must
         * return every column in that order.
         */
        public static RepairMaintenanceLog getValues(Cursor cursor) {
            return new RepairMaintenanceLog(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2),
                    cursor.getFloat(3), convertDbDateToLong(cursor.getString(4)), convertDbDateToLong(cursor.getString(5)),
                    cursor.getString(6), cursor.getString(7));
        }

        public long insert(SQLiteDatabase db) {
            ContentValues values = getValues();
            logId = db.insert("tbl_repair_maintenance_logs", null, values);
            LastExecutedQuery.setLastExecutedInsertQuery("tbl_repair_maintenance_logs", values, logId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
            return logId;
        }

        public void update(SQLiteDatabase db) {
            ContentValues values = getValues();
            db.update("tbl_repair_maintenance_logs", values, "id = ? ", new String[] { Long.toString(logId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_repair_maintenance_logs", values, logId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public static void createTable(SQLiteDatabase db) {
            String sqlQuery = "CREATE TABLE IF NOT EXISTS tbl_repair_maintenance_logs (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "property_id INTEGER, expense_id INTEGER, costAmount INTEGER DEFAULT NULL, logDate TEXT, " +
                    "completionDate TEXT, description TEXT, notes TEXT, FOREIGN KEY (property_id) REFERENCES tbl_properties(id) " +
                    "ON DELETE CASCADE, FOREIGN KEY (expense_id) REFERENCES tbl_expenses(id) ON DELETE CASCADE)";

            db.execSQL(sqlQuery);
        }

        public boolean hasNotes() {
            return notes != null && !notes.isEmpty();
        }

        /**
         * A completionDate of 0 or less counts as not completed.
         */
        public boolean isCompleted() {
            return completionDate > 0;
        }
    }

    public static class RentalProperty {
        public String name;
        public String address;
        public String note;
        public long propertyId;
        public float basicDailyRate;
        public float basicFortnightlyRate;
        public float basicMonthlyRate;
        public float basicWeeklyRate;
        public float securityDeposit;
        public boolean shared;
        /**
         * May be null; the lat and lng columns are then both written as NULL.
         */
        public LatLng latlng;

        public RentalProperty(long propertyId, String name, String address, boolean shared, float dailyRate,
                              float weeklyRate, float fortnightRate, float monthlyRate, String note, LatLng latlng,
                              float securityDeposit) {
            this(name, address, shared, dailyRate, weeklyRate, fortnightRate, monthlyRate, latlng, securityDeposit);
            this.propertyId = propertyId;
            this.note = note;
        }

        /**
         * The property id is set once the rental property has been inserted into the database.
         */
        public RentalProperty(String name, String address, boolean shared, float dailyRate,
                              float weeklyRate, float fortnightRate,
                              float monthlyRate, LatLng latlng, float securityDeposit) {
            this.name = name;
            this.address = address;
            this.shared = shared;
            this.basicDailyRate = dailyRate;
            this.basicWeeklyRate = weeklyRate;
            this.basicFortnightlyRate = fortnightRate;
            this.basicMonthlyRate = monthlyRate;
            this.note = "";
            this.latlng = latlng;
            this.securityDeposit = securityDeposit;
        }

        private ContentValues getValues() {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("address", address);
            // Stored as 1 or 0 since SQLite has no boolean type.
            values.put("shared", shared ? 1 : 0);
            values.put("basicDailyRate", basicDailyRate);
            values.put("basicWeeklyRate", basicWeeklyRate);
            values.put("basicFortnightlyRate", basicFortnightlyRate);
            values.put("basicMonthlyRate", basicMonthlyRate);
            values.put("note", note);
            values.put("lat", latlng != null ? Double.valueOf(latlng.latitude) : null);
            values.put("lng", latlng != null ? Double.valueOf(latlng.longitude) : null);
            values.put("securityDeposit", securityDeposit);

            return values;
        }

        public long insert(SQLiteDatabase db) {
            // insert the property and return the property Id generated
            ContentValues values = getValues();
            // update the property Id
            propertyId = db.insert("tbl_properties", null, values);
            LastExecutedQuery.setLastExecutedInsertQuery("tbl_properties", values, propertyId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
            return propertyId;
        }

        public void update(SQLiteDatabase db) {
            ContentValues values = getValues();
            db.update("tbl_properties", values, "id = ?", new String[]{Long.toString(propertyId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_properties", values, propertyId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public static void createTable(SQLiteDatabase db) {
            // basicWeeklyRate and basicFortnightlyRate come after lng in this schema, not beside
            // the other rates.
            String sqlQuery = "CREATE TABLE IF NOT EXISTS tbl_properties (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "name TEXT, address TEXT, shared INTEGER DEFAULT 0, basicDailyRate REAL, " +
                    "basicMonthlyRate REAL, note TEXT, lat REAL DEFAULT NULL, lng REAL DEFAULT NULL," +
                    "basicWeeklyRate REAL, basicFortnightlyRate REAL, securityDeposit REAL)";
            db.execSQL(sqlQuery);
        }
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
         * For example 90 paid with a 10 discount gives 100 counted against the period.
         */
        public double getAmountPaidPlusDiscount() {
            return amountPaid + discountAmount;
        }
    }
    
    public static class RecurringExpense {

        /**
         * Persisted by ordinal, so existing entries must keep their position; new values can only
         * be appended.
         */
        public enum Recurrence {
            DAILY, WEEKLY, MONTHLY, BIWEEKLY, QUARTERLY
        }

        /**
         * Display labels indexed in the same order as Recurrence, so both lists must change
         * together.
         */
        public static final String[] RECURRENCE_TYPES = new String[] {
                "Every Day", "Every Week", "Every Month", "Every Fortnight", "Every Quarter" };

        public long recurringExpenseId;
        public long propertyId;
        public long dateCreated;
        public long startDate;
        public long expenseType;
        public float amount;
        public Recurrence recurrence;
        public String notes;
        public boolean active;
        public int numberOfTimes;
        public long until;

        /**
         * Restores the stored dateCreated over the current time set by the delegated constructor.
         */
        public RecurringExpense(long recurringExpenseId, long propertyId, long expenseType, float amount, Recurrence reCurr,
                String notes, long dateCreated, long startDate, int numberOfTimes, long until, boolean active) {
            this(propertyId, expenseType, amount, reCurr, notes, startDate, numberOfTimes, until, active);
            this.recurringExpenseId = recurringExpenseId;
            this.dateCreated = dateCreated;
        }

        public RecurringExpense(long propertyId, long expenseType, float amount, Recurrence reCurr, String notes,
                                long startDate, int numberOfTimes, long until, boolean active) {
            this.propertyId = propertyId;
            // New expenses are stamped with the current time; rows loaded from the database
            // overwrite this.
            this.dateCreated = System.currentTimeMillis();
            this.startDate = startDate;
            this.expenseType = expenseType;
            this.amount = amount;
            this.recurrence = reCurr;
            this.numberOfTimes = numberOfTimes;
            this.until = until;
            this.active = active;
            this.notes = notes;
        }

        public ContentValues getValues() {
            ContentValues values = new ContentValues();
            values.put("property_id", propertyId);
            values.put("dateCreated", convertToDbDate(dateCreated));
            values.put("startDate", convertToDbDate(startDate));
            values.put("expenseType", expenseType);
            values.put("amount", amount);
            // The ordinal is read back with Recurrence.values() in the cursor reader.
            values.put("recurrence", recurrence.ordinal());
            values.put("notes", notes);
            values.put("numberOfTimes", numberOfTimes);
            // until is stored as the raw long, unlike the date columns, which go through
            // convertToDbDate.
            values.put("until", until);
            values.put("active", active ? 1 :0);

            return values;
        }

        /**
         * startDate is read from index 10 because the schema declares it last, after active;
         * indexes 7 to 9 are numberOfTimes, until and active. The cursor must return every column
         * in schema order.
         */
        public static RecurringExpense getValues(Cursor cursor) {
            return new RecurringExpense(cursor.getLong(0), cursor.getLong(1), cursor.getLong(2),
                    cursor.getFloat(3), Recurrence.values()[cursor.getInt(4)],
                    cursor.getString(5), convertDbDateToLong(cursor.getString(6)),
                    convertDbDateToLong(cursor.getString(10)), cursor.getInt(7), cursor.getLong(8), getBool(cursor, 9));
        }

        public void insert(SQLiteDatabase db) {
            ContentValues values = getValues();
            recurringExpenseId = db.insert("tbl_recurring_expenses", null, values);
            LastExecutedQuery.setLastExecutedInsertQuery("tbl_recurring_expenses", values, recurringExpenseId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public void update(SQLiteDatabase db) {
            ContentValues values = getValues();
            db.update("tbl_recurring_expenses", values, "id = ? ", new String[] { Long.toString(recurringExpenseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_recurring_expenses", values, recurringExpenseId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public static void createTable(SQLiteDatabase db) {
            // The -1 defaults apply only to rows that omit these columns, since getValues always
            // writes numberOfTimes, until, active and startDate.
            String sqlQuery = "CREATE TABLE IF NOT EXISTS tbl_recurring_expenses (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "property_id INTEGER, expenseType INTEGER, amount REAL, recurrence INTEGER, " +
                    "notes TEXT, dateCreated TEXT, numberOfTimes INTEGER DEFAULT -1, " +
                    "until INTEGER DEFAULT -1, active INTEGER DEFAULT 1, startDate INTEGER DEFAULT -1, " +
                    "FOREIGN KEY (property_id) REFERENCES tbl_properties(id) ON DELETE CASCADE)";

            db.execSQL(sqlQuery);
        }
    }
}
