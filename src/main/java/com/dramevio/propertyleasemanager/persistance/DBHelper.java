package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings({"Convert2Lambda", "ResultOfMethodCallIgnored"})
public class DBHelper extends SQLiteOpenHelper {

    public static final String TAG = "DBHelper";
    // Raising this makes SQLiteOpenHelper call onUpgrade on existing installs.
    private static final int DB_VERSION = 83;
    public static final String DB_NAME = "propertyleasemgt_db";
    private static final Object LOCK = new Object();
    private static final String QUERY_EOL = "{*|*}";
    public static final String TBL_PROPERTIES = "tbl_properties";
    public static final String TBL_ROOMS = "tbl_rooms";
    public static final String TBL_TENANTS = "tbl_tenants";
    public static final String TBL_LEASES = "tbl_leases";
    public static final String TBL_PAYMENTS = "tbl_payments";
    public static final String TBL_EXPENSE_TYPES = "tbl_expense_types";
    public static final String TBL_EXPENSES = "tbl_expenses";
    public static final String TBL_RECURRING_EXPENSES = "tbl_recurring_expenses";
    public static final String TBL_REPAIR_MAINTENANCE_LOGS = "tbl_repair_maintenance_logs";
    public static final String TBL_NOTES = "tbl_notes";
    private static final String[] TABLES = {TBL_PROPERTIES, TBL_ROOMS, TBL_TENANTS, TBL_LEASES, TBL_PAYMENTS, TBL_EXPENSE_TYPES, TBL_EXPENSES, TBL_RECURRING_EXPENSES, TBL_REPAIR_MAINTENANCE_LOGS, TBL_NOTES};
    public static boolean dbIsNew = false;
    private static boolean skipDatabaseUpdatedTriggerOnce = false;
    private final Context context;
    public static long lastOverbookingLeaseId; //the id of the last overbooked lease
    private OnDatabaseUpdatedListener onDatabaseUpdatedListener;
    private long dbUpdateDateTS = -1L;
    private final Statistics statistics = new Statistics();

    public interface OnDatabaseUpdatedListener {
        void onUpdated();
    }

    public Context getContext() {
        return context;
    }

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        // Opening here makes SQLiteOpenHelper run onCreate/onUpgrade at construction rather than
        // on first query. It does so on the calling thread.
        getWritableDatabase(); //to force creation
        setWriteAheadLoggingEnabled(true);
        Log.d(TAG, "in DBHelper(SQLite) DBVersion: " + getWritableDatabase().getVersion() +
                "; DBPath: " + getReadableDatabase().getPath());
    }

    // Bounds are inclusive: [1,5] and [5,9] clash. The third test catches p1 strictly enclosing
    // p2, which the two endpoint tests miss.
    public static boolean periodsClash(Period p1, Period p2) {
        return (p1.from >= p2.from && p1.from <= p2.to) || (p1.to >= p2.from && p1.to <= p2.to) ||
                (p1.from < p2.from && p1.to > p2.to);
    }

    private static boolean isNotFebruaryOrNotEndOfFebruary(@NonNull Calendar cal) {
        return cal.get(Calendar.MONTH) != Calendar.FEBRUARY || (cal.get(Calendar.MONTH) == Calendar.FEBRUARY && cal.get(Calendar.DAY_OF_MONTH) != cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    // Returns the rent period that contains timestamp, cut at originalPeriod.to unless that is -1
    // (open-ended). For YEARLY, BIANNUALLY, QUARTERLY and MONTHLY, periodType is the day of month
    // that periods start on. For WEEKLY and FORTNIGHTLY it is a Calendar.DAY_OF_WEEK value (1 =
    // Sunday to 7 = Saturday).
    public static Period getRentalPeriod(long timestamp, @NonNull Period originalPeriod, int periodType, Lease.RentBasis rentBasis) {
        //periodType stores a date (day of month) for all type except WEEKLY & FORTNIGHTLY
        //for WEEKLY & FORTNIGHTLY it is the (calendar) day of week (e.g. Monday)

        final Period period;
        Calendar calFrom;
        Calendar calTo = null;
        Calendar calCreated = Calendar.getInstance();
        calCreated.setTimeInMillis(timestamp);
        DateTimeUtils.flattenCalTime(calCreated);

        switch (rentBasis) {
            case YEARLY: //the anchor date is set by the lease from date
                Calendar originalFrom = Calendar.getInstance();
                originalFrom.setTimeInMillis(originalPeriod.from);
                DateTimeUtils.flattenCalTime(originalFrom);
                Calendar anchor = (Calendar) originalFrom.clone();
                // If the lease does not start on the period day, the anchor moves to that day. If
                // that lands before the lease start, it moves one year on. E.g. lease from 20
                // March with periodType 10 gives an anchor of 10 March the next year, so the first
                // period runs from 20 March to 9 March.
                if (anchor.get(Calendar.DAY_OF_MONTH) != periodType) {
                    anchor.set(Calendar.DAY_OF_MONTH, periodType);
                    if (anchor.before(originalFrom))
                        anchor.add(Calendar.YEAR, 1);
                }
                if (timestamp < anchor.getTimeInMillis()) {
                    //we are in the first period prior to the anchor date, i.e. starting at the lease's start date
                    calFrom = (Calendar) originalFrom.clone();
                    calTo = (Calendar) anchor.clone();
                    calTo.add(Calendar.DAY_OF_MONTH, -1);
                    // This happens only when the anchor equals the lease start and timestamp
                    // precedes it. The day before the anchor is then before calFrom, so a year is
                    // added to keep to >= from.
                    if (calTo.before(calFrom))
                        calTo.add(Calendar.YEAR, 1);
                } else { //we are past the first period
                    Calendar calIteration = (Calendar) anchor.clone();
                    calIteration.add(Calendar.YEAR, 1);
                    calIteration.add(Calendar.DAY_OF_MONTH, -1);

                    // Steps whole years from the anchor until the period ending at calIteration
                    // covers timestamp.
                    while (timestamp > calIteration.getTimeInMillis()) {
                        anchor = (Calendar) calIteration.clone();
                        anchor.add(Calendar.DAY_OF_MONTH, 1);
                        calIteration = (Calendar) anchor.clone();
                        calIteration.add(Calendar.YEAR, 1);
                        calIteration.add(Calendar.DAY_OF_MONTH, -1);
                    }
                    calFrom = (Calendar) anchor.clone();
                    calTo = (Calendar) calIteration.clone();
                }
                break;
            case BIANNUALLY:
                Calendar originalFrom2 = Calendar.getInstance();
                originalFrom2.setTimeInMillis(originalPeriod.from);
                DateTimeUtils.flattenCalTime(originalFrom2);
                Calendar anchor2 = (Calendar) originalFrom2.clone();
                if (anchor2.get(Calendar.DAY_OF_MONTH) != periodType) {
                    anchor2.set(Calendar.DAY_OF_MONTH, periodType);
                    if (anchor2.before(originalFrom2))
                        anchor2.add(Calendar.MONTH, 6);
                }

                // Holds the two start months six months apart. E.g. an anchor in March gives MONTH
                // values {2, 8}.
                List<Integer> biannualMonths = new ArrayList<>();
                Calendar c = (Calendar) anchor2.clone();
                for (int i = 0; i < 2; i++) {
                    biannualMonths.add(c.get(Calendar.MONTH));
                    c.add(Calendar.MONTH, 6);
                }
                calFrom = (Calendar) calCreated.clone();
                calFrom.set(Calendar.DAY_OF_MONTH, periodType);
                calFrom.set(Calendar.MONTH, calCreated.get(Calendar.MONTH));
                // Walks back month by month from timestamp's month to the nearest start month. If
                // that passes the lease start, the first, partial period is used instead.
                while (!biannualMonths.contains(calFrom.get(Calendar.MONTH))) {
                    calFrom.add(Calendar.MONTH, -1);

                    if (calFrom.getTimeInMillis() < originalPeriod.from) {
                        //this is the first period, starting at originalPeriod.from
                        calFrom.setTimeInMillis(originalPeriod.from);
                        calTo = (Calendar) calFrom.clone();
                        calTo.set(Calendar.DAY_OF_MONTH, periodType);
                        calTo.add(Calendar.MONTH, 6);
                        calTo.add(Calendar.DAY_OF_MONTH, -1);
                        break;
                    }
                }
                if (calTo == null) {
                    calTo = (Calendar) calFrom.clone();
                    calTo.add(Calendar.MONTH, 6);
                    calTo.set(Calendar.DAY_OF_MONTH, periodType);
                    calTo.add(Calendar.DAY_OF_MONTH, -1);
                }

                break;
            case QUARTERLY:
                Calendar originalFrom3 = Calendar.getInstance();
                originalFrom3.setTimeInMillis(originalPeriod.from);
                DateTimeUtils.flattenCalTime(originalFrom3);
                Calendar anchor3 = (Calendar) originalFrom3.clone();
                if (anchor3.get(Calendar.DAY_OF_MONTH) != periodType) {
                    anchor3.set(Calendar.DAY_OF_MONTH, periodType);
                    if (anchor3.before(originalFrom3))
                        anchor3.add(Calendar.MONTH, 1);
                }
                // Holds the four start months three months apart. E.g. an anchor in February gives
                // MONTH values {1, 4, 7, 10}.
                List<Integer> quarterlyMonths = new ArrayList<>();
                Calendar d = (Calendar) anchor3.clone();
                for (int i = 0; i < 4; i++) {
                    quarterlyMonths.add(d.get(Calendar.MONTH));
                    d.add(Calendar.MONTH, 3);
                }
                calFrom = (Calendar) calCreated.clone();
                calFrom.set(Calendar.DAY_OF_MONTH, periodType);
                calFrom.set(Calendar.MONTH, calCreated.get(Calendar.MONTH));
                while (!quarterlyMonths.contains(calFrom.get(Calendar.MONTH))) {
                    calFrom.add(Calendar.MONTH, -1);

                    if (calFrom.getTimeInMillis() < originalPeriod.from) {
                        //this is the first period, starting at originalPeriod.from
                        calFrom.setTimeInMillis(originalPeriod.from);
                        calTo = (Calendar) calFrom.clone();
                        calTo.set(Calendar.DAY_OF_MONTH, periodType);
                        calTo.add(Calendar.MONTH, 3);
                        calTo.add(Calendar.DAY_OF_MONTH, -1);
                        break;
                    }
                }
                if (calTo == null) {
                    calTo = (Calendar) calFrom.clone();
                    calTo.add(Calendar.MONTH, 3);
                    calTo.set(Calendar.DAY_OF_MONTH, periodType);
                    calTo.add(Calendar.DAY_OF_MONTH, -1);
                }

                break;
            case MONTHLY:
                calFrom = (Calendar) calCreated.clone();
                // February is shorter than some period days. E.g. periodType 30 in a 28-day
                // February starts on the 28th.
                if (calFrom.get(Calendar.MONTH) == Calendar.FEBRUARY && periodType > calFrom.getActualMaximum(Calendar.DAY_OF_MONTH))
                    calFrom.set(Calendar.DAY_OF_MONTH, calFrom.getActualMaximum(Calendar.DAY_OF_MONTH));
                else
                    calFrom.set(Calendar.DAY_OF_MONTH, periodType);

                if (calFrom.getTimeInMillis() > timestamp) {
                    //check if the current month would trigger a /new/ period from 1 month ago - return prev month in this case
                    //e.g. period day is 5th and current date is 2nd, so this would start from 5(th) of previous month
                    calFrom.add(Calendar.MONTH, -1);
                }
                calTo = (Calendar) calFrom.clone();

                if (calFrom.getTimeInMillis() < originalPeriod.from) { //this is the first period, starting at originalPeriod.from
                    calFrom.setTimeInMillis(originalPeriod.from);
                    calTo.set(Calendar.DAY_OF_MONTH, periodType);
                    calTo.add(Calendar.MONTH, 1);
                    // The end is the day before the next start. When adding a month has already
                    // clamped onto the last day of February, that day is kept. E.g. from 30
                    // January, adding one month gives 28 February (non-leap), which stays as the
                    // end.
                    if (isNotFebruaryOrNotEndOfFebruary(calTo)) //i.e. not the last day of february
                        calTo.add(Calendar.DAY_OF_MONTH, -1);
                    // A first period whose computed end precedes the lease start gets one more
                    // month, so to >= from.
                    if (calTo.getTimeInMillis() < calFrom.getTimeInMillis()) {
                        calTo.add(Calendar.MONTH, 1);
                        if (isNotFebruaryOrNotEndOfFebruary(calTo)) //i.e. not the last day of february
                            calTo.add(Calendar.DAY_OF_MONTH, -1);
                    }
                } else {
                    calTo.add(Calendar.MONTH, 1);
                    if (isNotFebruaryOrNotEndOfFebruary(calTo)) //i.e. not the last day of february
                        calTo.add(Calendar.DAY_OF_MONTH, -1);
                }
                if (calFrom.get(Calendar.DAY_OF_MONTH) < periodType)
                    calFrom.add(Calendar.DAY_OF_MONTH, 1);
                Calendar reverseCheck = Calendar.getInstance();
                reverseCheck.setTimeInMillis(calFrom.getTimeInMillis());
                reverseCheck.add(Calendar.MONTH, 1);
                reverseCheck.set(Calendar.DAY_OF_MONTH, periodType);
                reverseCheck.add(Calendar.DAY_OF_MONTH, -1);
                if (calTo.get(Calendar.DAY_OF_MONTH) != reverseCheck.get(Calendar.DAY_OF_MONTH))
                    calTo.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case FORTNIGHTLY:
            case WEEKLY:
                // A fortnight is two weeks, so incrementDays becomes 14.
                int incrementDays = 7;
                if (rentBasis == Lease.RentBasis.FORTNIGHTLY) incrementDays *= 2;
                Calendar paymentStarts = Calendar.getInstance();
                paymentStarts.setTimeInMillis(originalPeriod.from);
                if (paymentStarts.get(Calendar.DAY_OF_WEEK) != periodType) {
                    // Setting DAY_OF_WEEK stays in the same week and may go back before the lease
                    // start. In that case a week is added so the first full period never starts
                    // before the lease.
                    paymentStarts.set(Calendar.DAY_OF_WEEK, periodType);
                    if (paymentStarts.getTimeInMillis() < originalPeriod.from)
                        paymentStarts.add(Calendar.DAY_OF_MONTH, 7);
                }
                Calendar paymentEnds = (Calendar) paymentStarts.clone();
                paymentEnds.add(Calendar.DAY_OF_MONTH, incrementDays - 1);
                // E.g. a weekly lease from a Wednesday with periodType Monday has its first full
                // period on the next Monday. A timestamp on the Thursday steps back to the
                // previous Monday, and the start is then clipped to the Wednesday.
                if (timestamp < paymentStarts.getTimeInMillis()) { // we are before the first full period
                    do {
                        paymentStarts.add(Calendar.DAY_OF_MONTH, -incrementDays);
                        paymentEnds.setTimeInMillis(paymentStarts.getTimeInMillis());
                        paymentEnds.add(Calendar.DAY_OF_MONTH, incrementDays - 1);
                    } while (timestamp < paymentStarts.getTimeInMillis());
                    if (paymentStarts.getTimeInMillis() < originalPeriod.from) {
                        //the first, partial period starts at originalPeriod.from
                        paymentStarts.setTimeInMillis(originalPeriod.from);
                    }
                } else { // paymentStarts <= timestamp. Is timestamp exceeding the paymentEnds? (period)
                    if (timestamp > paymentEnds.getTimeInMillis()) {
                        do {
                            paymentStarts.add(Calendar.DAY_OF_MONTH, incrementDays);
                            paymentEnds.setTimeInMillis(paymentStarts.getTimeInMillis());
                            paymentEnds.add(Calendar.DAY_OF_MONTH, incrementDays - 1);
                        } while (timestamp > paymentEnds.getTimeInMillis());
                    }
                }
                calFrom = (Calendar) paymentStarts.clone();
                calTo = (Calendar) paymentEnds.clone();
                break;
            default:
                // Any other basis has a single period spanning the whole lease. An open end (-1)
                // yields a zero-length period at from.
                Calendar from = Calendar.getInstance();
                from.setTimeInMillis(originalPeriod.from);
                calFrom = (Calendar) from.clone();
                if (originalPeriod.to != -1L)
                    from.setTimeInMillis(originalPeriod.to);
                calTo = (Calendar) from.clone();
        }
        // -1 means the lease has no end, so no clipping is applied.
        if (originalPeriod.to != -1L && calTo.getTimeInMillis() > originalPeriod.to)
            calTo.setTimeInMillis(originalPeriod.to);

        period = new Period(calFrom.getTimeInMillis(), calTo.getTimeInMillis());
        return period;
    }

    // Only a stored 1 reads as true; every other value reads as false.
    private static boolean getBool(@NonNull Cursor cursor, int index) {
        return cursor.getInt(index) == 1;
    }

    public static void putValueOrNull(ContentValues cv, String key, String value) {
        if (value != null) cv.put(key, value);
        else cv.putNull(key);
    }

    public static void putValueOrNull(ContentValues cv, String key, Double value) {
        if (value != null) cv.put(key, value);
        else cv.putNull(key);
    }

    public static void putValueOrNull(ContentValues cv, String key, Integer value) {
        if (value != null) cv.put(key, value);
        else cv.putNull(key);
    }

    public static void putValueOrNull(ContentValues cv, String key, Long value) {
        if (value != null) cv.put(key, value);
        else cv.putNull(key);
    }

    @Nullable
    public static Long getLongValueOrNull(@NonNull Cursor c, int colIndex) {
        if (c.isNull(colIndex)) return null;
        return c.getLong(colIndex);
    }

    // Zero-padding keeps a fixed 8-character YYYYMMDD string. String order then matches date
    // order, and the substr offsets in getYearFromField/getMonthFromField depend on it. E.g. March
    // 5th gives year + "0305". -1 is kept as the text "-1".
    @NonNull
    public static String convertToDbDate(long ts) {
        // converts ms to YYYYMMDD
        if (ts == -1L) return "-1";
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts);
        String month = (c.get(Calendar.MONTH) + 1) < 10 ? "0" + (c.get(Calendar.MONTH) + 1) : "" + (c.get(Calendar.MONTH) + 1);
        String day = c.get(Calendar.DAY_OF_MONTH) < 10 ? "0" + c.get(Calendar.DAY_OF_MONTH) : "" + c.get(Calendar.DAY_OF_MONTH);
        return c.get(Calendar.YEAR) + month + day;
    }

    private static long convertDbDateToLong(@NonNull String dbDate) {
        // converts YYYYMMDD to ms
        if (dbDate.equals("-1")) return -1L;
        Calendar c = Calendar.getInstance();
        // Parses to local midnight. The month is shifted back to Calendar's 0-based MONTH. Any
        // input other than "-1" must have at least 8 characters or substring throws.
        c.set(Integer.parseInt(dbDate.substring(0, 4)), Integer.parseInt(dbDate.substring(4, 6)) - 1, Integer.parseInt(dbDate.substring(6, 8)), 0, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @NonNull
    private static String convertDbTimeToTime(@NonNull String s) { //e.g. converter utility: 1230 => 12:30
        // A leading zero is restored for 3-digit times, e.g. 930 becomes 09:30. Shorter input is
        // returned unchanged, and characters past the fourth are dropped.
        if (s.length() == 3)
            s = "0" + s;
        if (s.length() < 4) return s;
        return s.substring(0, 2) + ":" + s.substring(2, 4);
    }

    private static String getYearFromField(String fieldName) {
        return "substr(" + fieldName + ", 1, 4)";
    }

    private static String getMonthFromField(String fieldName) {
        return "substr(" + fieldName + ", 5, 2)";
    }

    // The year is compared as text against the first four characters.
    private static String compareYearClause(String fieldName, int year) {
        //noinspection UnnecessaryLocalVariable
        String clause = getYearFromField(fieldName) + " = '" + year + "'";
        return clause;
    }

    // The CAST makes the stored "03" match month 3. The month is 1-based, as written by
    // convertToDbDate.
    private static String compareMonthClause(String fieldName, int month) {
        //noinspection UnnecessaryLocalVariable
        String clause = "CAST(" + getMonthFromField(fieldName) + " AS INTEGER) = " + month;
        return clause;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "in onCreate(SQL)");

        RentalProperty.createTable(db);
        Room.createTable(db);
        Tenant.createTable(db);
        Lease.createTable(db);
        Payment.createTable(db);
        Expense.createTable(db);
        ExpenseType.createTable(db);
        RepairMaintenanceLog.createTable(db);
        RecurringExpense.createTable(db);
        DashboardNote.createTable(db);
        // Must run after the tables are created, since it writes rows into them.
        populateExpenseTypesTable(db);

        // Set only when the database file is created from scratch. The flag is static, so it
        // outlives this instance.
        DBHelper.dbIsNew = true;
    }

    // SQLiteOpenHelper throws on a downgrade by default. Overriding it lets an older build open a
    // newer database, and the stored version stays at oldVersion.
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.setVersion(oldVersion);
    }

    // Times are in milliseconds; to == -1 marks an open-ended period.
    public static class Period implements Parcelable {
        public long from;
        public long to;

        public Period(long from, long to) {
            this.from = from;
            this.to = to;
        }

        public Period(@NonNull Parcel in) {
            this.from = in.readLong();
            this.to = in.readLong();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // The write order must match the read order in Period(Parcel): from first, then to.
            dest.writeLong(from);
            dest.writeLong(to);
        }

        @NonNull
        @Override
        public String toString() {
            return DateTimeUtils.getPeriodFromMs_Short(from, to);
        }
    }
}
