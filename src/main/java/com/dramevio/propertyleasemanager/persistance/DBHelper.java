/*
 * Wraps the app's SQLite database: the nested record classes create their tables, onUpgrade
 * migrates older schemas step by step, and the many query and update methods read and write
 * properties, rooms, tenants, leases, payments, expenses, recurring expenses, repair logs and
 * dashboard notes. Dates go in as eight-digit YYYYMMDD text through convertToDbDate and come back
 * through convertDbDateToLong, with -1 meaning no date, so most SQL compares these strings
 * directly against literal dates. A write stores a textual copy of its statement in
 * LastExecutedQuery and then calls triggerDatabaseUpdated, which reads that copy, starts cloud
 * sync and backup, stamps the modified time and notifies the single listener. The nested classes'
 * insert and update methods reach that trigger through DBAdapter.getDbHelper() rather than through
 * a lock. File backup and restore, SQL-script restore, a CSV dump, WAL checkpoints and the
 * Statistics inner class for yearly and monthly totals sit alongside.
 */
package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Pair;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.dramevio.propertyleasemanager.business.Mail;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.ProrataCalculator;
import com.dramevio.propertyleasemanager.business.adapters.LeaseListAdapter;
import com.dramevio.propertyleasemanager.business.futuretasks.ScheduledTasks;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.google.android.gms.maps.model.LatLng;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

//
// Used for interacting with a database.
//
/**
 * This class manages the database
 * <p>
 * Opens the app database. onUpgrade migrates the schema one version step at a time.
 * <p>
 * Data access for properties, expenses and recurring expenses. Every write runs under LOCK and
 * then calls triggerDatabaseUpdated, so sync, backup and listeners see each change once.
 * <p>
 * The static LOCK is shared by every DBHelper instance, so writes are serialized across instances
 * and not just per object.
 * <p>
 * Lease queries and single-column lease updates. Every write holds LOCK while it updates the row,
 * records the update in LastExecutedQuery and calls triggerDatabaseUpdated, so these three steps
 * from two writers never interleave.
 */
@SuppressWarnings({"Convert2Lambda", "ResultOfMethodCallIgnored"})
public class DBHelper extends SQLiteOpenHelper {

    public static final String TAG = "DBHelper";
    // SQLiteOpenHelper passes this value to onUpgrade as newVersion. The switch there has cases up
    // to 82, each moving the schema one step, so raising this number needs a matching case
    // appended at the end of that switch, or a database at the old top version would match no case
    // and receive no change.
    private static final int DB_VERSION = 83;
    public static final String DB_NAME = "propertyleasemgt_db";
    // Only the DBHelper methods that wrap their work in synchronized blocks take this monitor. The
    // insert and update methods of the nested record classes write and trigger without it.
    private static final Object LOCK = new Object();
    // Separator placed after each statement's semicolon in restore scripts;
    // dropDatabaseAndRestoreFromSql splits on the same sequence written out as a literal, so a
    // statement whose text contains that sequence would be cut in two.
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

    // truncateAllTables walks this array in order. tbl_properties comes first, so with foreign
    // keys on, its ON DELETE CASCADE rules have already emptied dependent rooms, leases, expenses
    // and logs before their own turn comes.
    private static final String[] TABLES = {TBL_PROPERTIES, TBL_ROOMS, TBL_TENANTS, TBL_LEASES, TBL_PAYMENTS, TBL_EXPENSE_TYPES, TBL_EXPENSES, TBL_RECURRING_EXPENSES, TBL_REPAIR_MAINTENANCE_LOGS, TBL_NOTES};
    // Set by onCreate when the file is created in this process. Nothing in this class sets it back
    // to false, so it stays true for the rest of the process once set.
    public static boolean dbIsNew = false;
    // Static, so a suppression requested through any instance applies to the next
    // triggerDatabaseUpdated call on any instance. That call clears it again.
    private static boolean skipDatabaseUpdatedTriggerOnce = false;
    private final Context context;
    // Written by both checkOverbooking overloads: the id of the conflicting lease, or -1 when
    // there is none. Because the field is static and shared, read it right after the check, before
    // another check can overwrite it.
    public static long lastOverbookingLeaseId; //the id of the last overbooked lease
    // Holds one listener at a time; setting a new one replaces the previous one.
    private OnDatabaseUpdatedListener onDatabaseUpdatedListener;

    // Updated by onUpgrade and by triggerDatabaseUpdated from
    // Preferences.updateLocalDBModifiedTimestamp, and set back to -1 by resetDbDataUpdatedTS.
    // Callers use -1 to see that nothing has been written since the last reset.
    private long dbUpdateDateTS = -1L;  // Timestamp of when the DB was last updated.
    // Statistics is a non-static inner class, so this instance reads through this helper's
    // getReadableDatabase.
    private final Statistics statistics = new Statistics();

    // Fired at the very end of triggerDatabaseUpdated, after sync, backup and the timestamp
    // update. It runs on the thread that performed the write, inside LOCK when the calling write
    // held it.
    public interface OnDatabaseUpdatedListener {
        void onUpdated();
    }

    public Context getContext() {
        return context;
    }

    // getWritableDatabase here forces onCreate or onUpgrade to run now, during construction,
    // instead of on first use. Write-ahead logging is switched on after that, and the log line
    // opens the database again to read its version and path.
    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
        getWritableDatabase(); //to force creation
        setWriteAheadLoggingEnabled(true);
        Log.d(TAG, "in DBHelper(SQLite) DBVersion: " + getWritableDatabase().getVersion() +
                "; DBPath: " + getReadableDatabase().getPath());
    }

    // Both ends of both periods count as inside. The first two clauses catch an end of p1 lying
    // within p2, which also covers p1 lying wholly inside p2. The third clause catches p1 strictly
    // enclosing p2. Example: [10, 20] against [20, 30] clashes, because p1.to = 20 falls within
    // p2.
    public static boolean periodsClash(Period p1, Period p2) {
        return (p1.from >= p2.from && p1.from <= p2.to) || (p1.to >= p2.from && p1.to <= p2.to) ||
                (p1.from < p2.from && p1.to > p2.to);
    }

    // Returns false only on the last day of February in that calendar's year. Example: 28 Feb 2023
    // gives false, while 28 Feb 2024 gives true because 2024 has a 29th. The monthly branch of
    // getRentalPeriod uses it to decide whether to step an end date back by one day.
    private static boolean isNotFebruaryOrNotEndOfFebruary(@NonNull Calendar cal) {
        return cal.get(Calendar.MONTH) != Calendar.FEBRUARY || (cal.get(Calendar.MONTH) == Calendar.FEBRUARY && cal.get(Calendar.DAY_OF_MONTH) != cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    // Maps a moment to the rent period that contains it, for a lease whose whole span is
    // originalPeriod. Each basis branch builds calFrom and calTo. DAILY, and any basis not listed,
    // returns the whole lease. The result is clipped to the lease end when the lease has one.
    // Payment lookups, payment counting and the projected-payment loop in Lease all call this with
    // the lease's pay day.
    public static Period getRentalPeriod(long timestamp, @NonNull Period originalPeriod, int periodType, Lease.RentBasis rentBasis) {
        //periodType stores a date (day of month) for all type except WEEKLY & FORTNIGHTLY
        //for WEEKLY & FORTNIGHTLY it is the (calendar) day of week (e.g. Monday)

        final Period period;
        // calTo starts as null because the biannual and quarterly branches test for null to see
        // whether the first-period shortcut has already set it.
        Calendar calFrom;
        Calendar calTo = null;
        // The moment is copied and passed through DateTimeUtils.flattenCalTime. The month-based
        // branches start their search from this copy, while their comparisons against timestamp
        // still use the raw value.
        Calendar calCreated = Calendar.getInstance();
        calCreated.setTimeInMillis(timestamp);
        DateTimeUtils.flattenCalTime(calCreated);

        switch (rentBasis) {
            // Example: lease from 15 Mar 2023 with pay day 1. The anchor is set to 1 Mar 2023,
            // which is before the start, so it moves to 1 Mar 2024. A moment of 10 Jun 2023 is
            // before the anchor, which gives the short first period 15 Mar 2023 to 29 Feb 2024.
            case YEARLY: //the anchor date is set by the lease from date
                Calendar originalFrom = Calendar.getInstance();
                originalFrom.setTimeInMillis(originalPeriod.from);
                DateTimeUtils.flattenCalTime(originalFrom);
                Calendar anchor = (Calendar) originalFrom.clone();
                // The anchor moves only when the lease start day differs from the pay day. If
                // moving it lands before the start, a whole year is added, so the anchor never
                // precedes the lease.
                if (anchor.get(Calendar.DAY_OF_MONTH) != periodType) {
                    anchor.set(Calendar.DAY_OF_MONTH, periodType);
                    if (anchor.before(originalFrom))
                        anchor.add(Calendar.YEAR, 1);
                }
                // When the anchor equals the lease start, this branch is reached only for moments
                // before the lease begins. In that case calTo, one day before calFrom, is moved a
                // year later so the range stays ordered.
                if (timestamp < anchor.getTimeInMillis()) {
                    //we are in the first period prior to the anchor date, i.e. starting at the lease's start date
                    calFrom = (Calendar) originalFrom.clone();
                    calTo = (Calendar) anchor.clone();
                    calTo.add(Calendar.DAY_OF_MONTH, -1);
                    if (calTo.before(calFrom))
                        calTo.add(Calendar.YEAR, 1);
                } else { //we are past the first period
                    // Walks whole years [anchor, anchor + 1 year - 1 day] forward until the
                    // window's end is not before the moment. Example: anchor 1 Mar 2024 and moment
                    // 5 Apr 2025. The first window ends 28 Feb 2025, which is before the moment,
                    // so the next window, 1 Mar 2025 to 28 Feb 2026, is returned.
                    Calendar calIteration = (Calendar) anchor.clone();
                    calIteration.add(Calendar.YEAR, 1);
                    calIteration.add(Calendar.DAY_OF_MONTH, -1);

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
            // Same anchor rule as the yearly branch, but an anchor earlier than the lease start
            // moves six months. Periods begin only in the anchor's month and the month six later.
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

                // The two 0-based month indexes that periods may begin in. Example: an anchor in
                // January gives {0, 6}, January and July.
                List<Integer> biannualMonths = new ArrayList<>();
                Calendar c = (Calendar) anchor2.clone();
                for (int i = 0; i < 2; i++) {
                    biannualMonths.add(c.get(Calendar.MONTH));
                    c.add(Calendar.MONTH, 6);
                }
                // calFrom begins on the pay day of the moment's own month and steps back one month
                // at a time until its month is one of the period months. Example: months {0, 6},
                // pay day 1, moment 10 Apr. The start moves from 1 Apr back to 1 Jan, and the end
                // becomes 1 Jul minus a day, 30 Jun.
                calFrom = (Calendar) calCreated.clone();
                calFrom.set(Calendar.DAY_OF_MONTH, periodType);
                calFrom.set(Calendar.MONTH, calCreated.get(Calendar.MONTH));
                while (!biannualMonths.contains(calFrom.get(Calendar.MONTH))) {
                    calFrom.add(Calendar.MONTH, -1);

                    // Stepping back past the lease start means the moment lies in the first,
                    // partial period. The start is then the lease start, and the end is the day
                    // before the pay day six months later.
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
                // Reached when the loop ended on a period month without passing the lease start.
                // The end is then the day before the pay day six months after calFrom.
                if (calTo == null) {
                    calTo = (Calendar) calFrom.clone();
                    calTo.add(Calendar.MONTH, 6);
                    calTo.set(Calendar.DAY_OF_MONTH, periodType);
                    calTo.add(Calendar.DAY_OF_MONTH, -1);
                }

                break;
            // Follows the biannual scheme with a three-month stride. An anchor that falls before
            // the lease start moves only one month, not a full quarter. Example: lease from 10 Jan
            // with pay day 1 gives anchor 1 Feb and quarter months Feb, May, Aug and Nov (indexes
            // 1, 4, 7, 10).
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
            // Example: lease from 1 Jan 2024, pay day 5, moment 2 Jun 2024. calFrom on 5 Jun is
            // after the moment, so it steps back to 5 May. The end is 5 Jun minus a day, 4 Jun.
            // The reverse check finds the same day, so the period is 5 May to 4 Jun.
            case MONTHLY:
                calFrom = (Calendar) calCreated.clone();
                // Only February is clamped. Example: pay day 30 in February 2023 gives 28 Feb.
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

                // First, partial period. Example: lease from 10 Jan 2024, pay day 5, moment 20
                // Jan. calFrom is 5 Jan, which is before the start, so it becomes 10 Jan. calTo,
                // set to the 5th and moved a month, becomes 5 Feb, then minus a day gives 4 Feb.
                // The result is 10 Jan to 4 Feb.
                if (calFrom.getTimeInMillis() < originalPeriod.from) { //this is the first period, starting at originalPeriod.from
                    calFrom.setTimeInMillis(originalPeriod.from);
                    calTo.set(Calendar.DAY_OF_MONTH, periodType);
                    calTo.add(Calendar.MONTH, 1);
                    if (isNotFebruaryOrNotEndOfFebruary(calTo)) //i.e. not the last day of february
                        calTo.add(Calendar.DAY_OF_MONTH, -1);
                    // If the end computed from the month before still precedes the lease start,
                    // one more month is added, again with the February rule.
                    if (calTo.getTimeInMillis() < calFrom.getTimeInMillis()) {
                        calTo.add(Calendar.MONTH, 1);
                        if (isNotFebruaryOrNotEndOfFebruary(calTo)) //i.e. not the last day of february
                            calTo.add(Calendar.DAY_OF_MONTH, -1);
                    }
                } else {
                    // One month forward, then one day back, gives the day before the next pay day.
                    // The day back is skipped when the result lands on the last day of February.
                    calTo.add(Calendar.MONTH, 1);
                    if (isNotFebruaryOrNotEndOfFebruary(calTo)) //i.e. not the last day of february
                        calTo.add(Calendar.DAY_OF_MONTH, -1);
                }
                // When calFrom's day of month is below the pay day, as after the February clamp or
                // after replacing the start with an earlier-day lease start, the start moves one
                // day later.
                if (calFrom.get(Calendar.DAY_OF_MONTH) < periodType)
                    calFrom.add(Calendar.DAY_OF_MONTH, 1);
                // A second end is built from calFrom as the day before the pay day of the
                // following month. If calTo's day of month differs from it, calTo moves one day
                // later.
                Calendar reverseCheck = Calendar.getInstance();
                reverseCheck.setTimeInMillis(calFrom.getTimeInMillis());
                reverseCheck.add(Calendar.MONTH, 1);
                reverseCheck.set(Calendar.DAY_OF_MONTH, periodType);
                reverseCheck.add(Calendar.DAY_OF_MONTH, -1);
                if (calTo.get(Calendar.DAY_OF_MONTH) != reverseCheck.get(Calendar.DAY_OF_MONTH))
                    calTo.add(Calendar.DAY_OF_MONTH, 1);
                break;
            // Example, weekly with pay day Monday, lease from Wednesday 3 Jan 2024, moment 5 Jan,
            // in a calendar whose weeks start on Sunday. The pay day lands on 1 Jan, which is
            // before the start, so it moves to 8 Jan. The moment is earlier than that, so the loop
            // steps back to 1 to 7 Jan, and the start is clipped to 3 Jan.
            case FORTNIGHTLY:
            case WEEKLY:
                int incrementDays = 7;
                if (rentBasis == Lease.RentBasis.FORTNIGHTLY) incrementDays *= 2;
                Calendar paymentStarts = Calendar.getInstance();
                paymentStarts.setTimeInMillis(originalPeriod.from);
                // Calendar.set(DAY_OF_WEEK) moves within the week the date already sits in, as
                // bounded by the calendar's first day of week. The result can therefore fall
                // before the lease start, and is then pushed one week.
                if (paymentStarts.get(Calendar.DAY_OF_WEEK) != periodType) {
                    paymentStarts.set(Calendar.DAY_OF_WEEK, periodType);
                    if (paymentStarts.getTimeInMillis() < originalPeriod.from)
                        paymentStarts.add(Calendar.DAY_OF_MONTH, 7);
                }
                Calendar paymentEnds = (Calendar) paymentStarts.clone();
                paymentEnds.add(Calendar.DAY_OF_MONTH, incrementDays - 1);
                // Steps whole periods backward until the period start is not after the moment. The
                // end is recomputed as start + incrementDays - 1 each time.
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
                    // Steps whole periods forward until the end is not before the moment. A moment
                    // already inside the first full period skips the loop.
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
            // DAILY and any other basis return the whole lease. With an open-ended lease (to ==
            // -1) the end equals the start, so the period has zero length.
            default:
                Calendar from = Calendar.getInstance();
                from.setTimeInMillis(originalPeriod.from);
                calFrom = (Calendar) from.clone();
                if (originalPeriod.to != -1L)
                    from.setTimeInMillis(originalPeriod.to);
                calTo = (Calendar) from.clone();
        }
        // Clips the end to the lease end for leases that have one. Open-ended leases keep the
        // computed end.
        if (originalPeriod.to != -1L && calTo.getTimeInMillis() > originalPeriod.to)
            calTo.setTimeInMillis(originalPeriod.to);

        period = new Period(calFrom.getTimeInMillis(), calTo.getTimeInMillis());
        return period;
    }

    // Treats exactly 1 as true. 0, other numbers and a NULL read through getInt all give false.
    private static boolean getBool(@NonNull Cursor cursor, int index) {
        return cursor.getInt(index) == 1;
    }

    // This overload and the three below write an explicit NULL for a missing value instead of
    // leaving the key out, so update statements clear the column instead of keeping its old value.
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

    // Inverse of convertToDbDate: midnight local time of the encoded day, or -1 for "-1". Example:
    // "20240305" gives the millisecond value of 5 Mar 2024 00:00:00.000. It requires a non-null
    // string of at least eight characters; anything else throws.
    private static long convertDbDateToLong(@NonNull String dbDate) {
        // converts YYYYMMDD to ms
        if (dbDate.equals("-1")) return -1L;
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(dbDate.substring(0, 4)), Integer.parseInt(dbDate.substring(4, 6)) - 1, Integer.parseInt(dbDate.substring(6, 8)), 0, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @NonNull
    private static String convertDbTimeToTime(@NonNull String s) { //e.g. converter utility: 1230 => 12:30
        if (s.length() == 3)
            s = "0" + s;
        if (s.length() < 4) return s;
        return s.substring(0, 2) + ":" + s.substring(2, 4);
    }

    // SQL fragments that take the four-digit year and the two-digit month out of a YYYYMMDD
    // column.
    private static String getYearFromField(String fieldName) {
        return "substr(" + fieldName + ", 1, 4)";
    }

    private static String getMonthFromField(String fieldName) {
        return "substr(" + fieldName + ", 5, 2)";
    }

    // Example: ("dateSettled", 2024) gives "substr(dateSettled, 1, 4) = '2024'", a text comparison
    // against the quoted year.
    private static String compareYearClause(String fieldName, int year) {
        //noinspection UnnecessaryLocalVariable
        String clause = getYearFromField(fieldName) + " = '" + year + "'";
        return clause;
    }

    // Casts the month digits to an integer, so month is 1-based here. Example: 3 matches
    // "202403..." values, that is March.
    private static String compareMonthClause(String fieldName, int month) {
        //noinspection UnnecessaryLocalVariable
        String clause = "CAST(" + getMonthFromField(fieldName) + " AS INTEGER) = " + month;
        return clause;
    }

    // Runs only for a file with no schema, inside the helper's own transaction. Creates every
    // table, seeds the default expense types through populateExpenseTypesTable, and flags the
    // database as new for this process.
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
        populateExpenseTypesTable(db);

        DBHelper.dbIsNew = true;
    }

    // Replaces SQLiteOpenHelper's default downgrade handling, which throws, and keeps the older
    // version number. No schema change is made.
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.setVersion(oldVersion);
    }

    // A time range in milliseconds. Callers use to == -1 for an open-ended lease.
    public static class Period implements Parcelable {
        public long from;
        public long to;

        public Period(long from, long to) {
            this.from = from;
            this.to = to;
        }

        /**
         * Reads from before to, in the same order writeToParcel writes them, so the two must
         * change together.
         */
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
            dest.writeLong(from);
            dest.writeLong(to);
        }

        @NonNull
        @Override
        public String toString() {
            return DateTimeUtils.getPeriodFromMs_Short(from, to);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.d("DBHelper", "in onUpgrade(SQL) oldVersion: " + oldVersion + " newVersion: " + newVersion);
        if (newVersion > oldVersion) {
            Log.d("DBHelper", "Database backup before upgrade");
            backupDb(context, database);
            database.beginTransaction();

            try {
                // The recreated notes table already has the reminder column
                boolean notesRecreated = false;
                // Every case falls through, so all later upgrade steps run as well
                switch (oldVersion) {
                    // Version 47 lacks the strikeout column of notes; existing rows get 0.
                    case 47:
                        Log.d("DBHelper", "Adding column 'strikeout' to TBL_NOTES");
                        database.execSQL("ALTER TABLE tbl_notes ADD COLUMN strikeout INTEGER DEFAULT 0");
                    // Copies every note into memory by column position (date, title, text, colour,
                    // linked lease, importance, strikeout), with the reminder set to -1. It then
                    // drops the table, recreates it from the current schema and reinserts the
                    // notes. DashboardNote.getValues has no id column, so the reinserted rows
                    // receive new ids.
                    case 48: {
                        Log.d("DBHelper", "Upgrading TBL_NOTES from ver 48");
                        Cursor noteCursor = database.rawQuery("SELECT * FROM tbl_notes", null);
                        List<DashboardNote> notes = new ArrayList<>();
                        if (noteCursor.moveToFirst()) {
                            do {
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
                        database.execSQL("DROP TABLE IF EXISTS tbl_notes");
                        DashboardNote.createTable(database);
                        for (DashboardNote note : notes) {
                            note.insert(database);
                        }
                        Log.d("DBHelper", "notes statusUpdate...");
                        notesRecreated = true;
                    }
                    // Existing payments default to non-automatic.
                    case 53:
                        Log.d("DBHelper", "Adding column to TBL_PAYMENTS...");
                        database.execSQL("ALTER TABLE tbl_payments ADD COLUMN isAutoPayment INTEGER DEFAULT 0");
                    // Existing properties start with no location. getProperty treats a NULL lat as
                    // no location.
                    case 55:
                        Log.d("DBHelper", "Adding columns to TBL_PROPERTIES...");
                        database.execSQL("ALTER TABLE tbl_properties ADD COLUMN lat REAL DEFAULT NULL");
                        database.execSQL("ALTER TABLE tbl_properties ADD COLUMN lng REAL DEFAULT NULL");
                    // Skipped when case 48 ran in this same upgrade, because the table that case
                    // recreates already has reminderDateTime.
                    case 56:
                        if (!notesRecreated) {
                            Log.d("DBHelper", "Adding column to TBL_NOTES...");
                            database.execSQL("ALTER TABLE tbl_notes ADD COLUMN reminderDateTime INTEGER DEFAULT -1");
                        } else {
                            Log.d("DBHelper", "Skipping (Adding column to TBL_NOTES)...");
                        }
                    // Saves each lease's longLet value, rebuilds the leases table with the current
                    // column order, and copies over every current column except rentBasis and
                    // showEndOfLeaseProrataNotification. Each copied name must exist in the old
                    // table. showEndOfLeaseProrataNotification then takes its default of 1.
                    // rentBasis is filled afterwards from longLet: 0 becomes DAILY and anything
                    // else MONTHLY. Ordinals are stored, so the RentBasis order must not change.
                    case 57: {
                        Log.d("DBHelper", "Upgrading TBL_LEASES...");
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
                        List<String> leaseColumns = getTableColumns(database, "tbl_leases");
                        leaseColumns.removeAll(Arrays.asList("rentBasis", "showEndOfLeaseProrataNotification"));
                        String columns = TextUtils.join(",", leaseColumns);
                        database.execSQL("INSERT INTO tbl_leases(" + columns + ") SELECT " + columns
                                + " FROM tbl_leases_old;");
                        database.execSQL("DROP TABLE tbl_leases_old;");
                        for (Pair<Long, Integer> pair : leaseLongLets) {
                            ContentValues values = new ContentValues();
                            values.put("rentBasis", (pair.second == 0 ? Lease.RentBasis.DAILY
                                    : Lease.RentBasis.MONTHLY).ordinal());
                            database.update("tbl_leases", values, "id = ? ",
                                    new String[]{String.valueOf(pair.first)});
                        }
                        Log.d("DBHelper", "TBL_LEASES update successful...");
                    }
                    // Existing properties get 0 for the new weekly and fortnightly base rates.
                    case 58:
                        Log.d("DBHelper", "Upgrading TBL_PROPERTIES...");
                        database.execSQL("ALTER TABLE tbl_properties ADD COLUMN basicWeeklyRate REAL DEFAULT 0");
                        database.execSQL("ALTER TABLE tbl_properties ADD COLUMN basicFortnightlyRate REAL DEFAULT 0");
                        Log.d("DBHelper", "TBL_PROPERTIES update successful...");
                    // securityDeposit defaults to -1 for properties, while the new room rates
                    // default to 0.
                    case 59:
                        database.execSQL("ALTER TABLE tbl_properties ADD COLUMN securityDeposit REAL DEFAULT -1");
                        database.execSQL("ALTER TABLE tbl_rooms ADD COLUMN weeklyRate REAL DEFAULT 0");
                        database.execSQL("ALTER TABLE tbl_rooms ADD COLUMN fortnightlyRate REAL DEFAULT 0");
                    // The new column list, without termBasis and proratedDays, is paired by
                    // position with every column of the old table. That is how old targetMonth
                    // values land in targetPeriod. It works only while both lists have the same
                    // length and order.
                    case 60: {
                        Log.d("DBHelper", "Renaming column 'targetMonth' to 'targetPeriod' in TBL_PAYMENTS...");
                        database.execSQL("ALTER TABLE tbl_payments RENAME TO tbl_payments_tmp");
                        Payment.createTable(database);
                        List<String> paymentColumns = getTableColumns(database, "tbl_payments");
                        paymentColumns.removeAll(Arrays.asList("termBasis", "proratedDays"));
                        database.execSQL("INSERT INTO tbl_payments(" + TextUtils.join(",", paymentColumns)
                                + ") SELECT " + TextUtils.join(",", getTableColumns(database, "tbl_payments_tmp"))
                                + " FROM tbl_payments_tmp");
                        database.execSQL("DROP TABLE tbl_payments_tmp;");
                        Log.d("DBHelper", "TBL_PAYMENTS update successful");
                    }
                    // Copies each payment's lease rentBasis into its termBasis. Payments without a
                    // matching lease are left out by the inner join. Payment.update rewrites every
                    // field, sets entryType to "modify_entry" with the current modified date and
                    // time, and calls the update trigger for each row.
                    case 61: {
                        Log.d("DBHelper", "Updating termBasis in TBL_PAYMENTS...");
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
                                payment.termBasis = Lease.RentBasis.values()[pair.second];
                                payment.update(database);
                            }
                        }
                        Log.d("DBHelper", "TBL_PAYMENTS update successful");
                    }
                    // Same positional copy as case 60. The new table's column list is paired with
                    // the old one by position, so old dailyRateBefore values end up in dailyRate.
                    case 64:
                        Log.d("DBHelper", "Renaming column 'dailyRateBefore' to 'dailyRate' in TBL_ROOMS...");
                        database.execSQL("ALTER TABLE tbl_rooms RENAME TO tbl_rooms_tmp");
                        Room.createTable(database);
                        database.execSQL("INSERT INTO tbl_rooms("
                                + TextUtils.join(",", getTableColumns(database, "tbl_rooms"))
                                + ") SELECT " + TextUtils.join(",", getTableColumns(database, "tbl_rooms_tmp"))
                                + " FROM tbl_rooms_tmp");
                        database.execSQL("DROP TABLE tbl_rooms_tmp;");
                        Log.d("DBHelper", "TBL_ROOMS update successful");
                    // Existing leases start with nothing repaid.
                    case 65:
                        database.execSQL("ALTER TABLE tbl_leases ADD COLUMN securityDepositAmountRepaid REAL DEFAULT 0");
                    // createTable uses IF NOT EXISTS, so running it again in case 68 does no harm.
                    case 66:
                        Log.d("DBHelper", "Creating Table TBL_RECURRING_EXPENSES...");
                        RecurringExpense.createTable(database);
                    // fieldExists guards this and the later ALTERs, because ALTER TABLE ADD COLUMN
                    // fails on a column that is already there, and one failure would roll back the
                    // whole upgrade.
                    case 67:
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
                    // Rebuilds tbl_expenses to gain the recurringExpense_id foreign key. The
                    // column list is taken from the old table with ",isRecurring" cut out and is
                    // used on both sides of the copy, so each remaining name must also exist in
                    // the new table. The two ALTERs are wrapped individually because createTable
                    // in case 66 or 68 may already have made those columns.
                    case 70: {
                        Log.d("DBHelper", "Adding column 'recurringExpense_id' (with foreign reference) to tbl_expenses but requires dropping and recreating of existing table...");
                        database.execSQL("ALTER TABLE tbl_expenses RENAME TO tbl_expenses_tmp");
                        Expense.createTable(database);
                        String columns = TextUtils.join(",", getTableColumns(database, "tbl_expenses_tmp"))
                                .replace(",isRecurring", "");
                        Log.d("DBHelper", "Columns found in tbl_expenses_tmp: " + columns);
                        database.execSQL("INSERT INTO tbl_expenses(" + columns + ") SELECT " + columns
                                + " FROM tbl_expenses_tmp");
                        database.execSQL("DROP TABLE tbl_expenses_tmp;");
                        Log.d("DBHelper", "Adding columns 'numberOfTimes' and 'until' to tbl_recurring_expenses...");
                        try {
                            database.execSQL("ALTER TABLE tbl_recurring_expenses ADD COLUMN numberOfTimes INTEGER DEFAULT -1");
                        } catch (SQLException e) {}
                        try {
                            database.execSQL("ALTER TABLE tbl_recurring_expenses ADD COLUMN until INTEGER DEFAULT -1");
                        } catch (SQLException e) {}
                    }
                    // The catch covers a table created in case 66 or 68 that already has the
                    // active column.
                    case 71:
                        Log.d("DBHelper", "Adding column 'active' to TBL_RECURRING_EXPENSES...");
                        try {
                            database.execSQL("ALTER TABLE tbl_recurring_expenses ADD COLUMN active INTEGER DEFAULT 1");
                        } catch (SQLException e) {}
                    // The column list now comes from the new table and is selected from the old
                    // one, which drops isRecurring if it is still present. The old table must
                    // already hold every new column, recurringExpense_id included, which case 70
                    // provides.
                    case 72: {
                        Log.d("DBHelper", "Dropping column 'isRecurring' (if exists) from tbl_expenses...");
                        database.execSQL("ALTER TABLE tbl_expenses RENAME TO tbl_expenses_tmp");
                        Expense.createTable(database);
                        String columns = TextUtils.join(",", getTableColumns(database, "tbl_expenses"));
                        database.execSQL("INSERT INTO tbl_expenses(" + columns + ") SELECT " + columns
                                + " FROM tbl_expenses_tmp");
                        database.execSQL("DROP TABLE tbl_expenses_tmp;");
                    }
                    // Repair logs reference both properties and expenses, so this table comes
                    // after the expenses rebuild.
                    case 73:
                        Log.d("DBHelper", "Creating Table tbl_repair_maintenance_logs...");
                        RepairMaintenanceLog.createTable(database);
                    // Repeats the case 69 check, so a database that arrives at 74 by another path
                    // still gains the column.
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
                    // With foreign keys on, a -1 room id points at no room, while SQLite does not
                    // check NULL against a foreign key. Lease.getValues reads NULL back as -1, and
                    // Lease's own getValues writes -1 as NULL.
                    case 78:
                        Log.d("DBHelper", "onUpgrade: Updating room_id's to NULL those which are set to -1");
                        database.execSQL("UPDATE tbl_leases SET room_id = NULL WHERE room_id = -1");
                    // Inserts one row per EXPENSE_TYPES entry, with the mapping id and the order
                    // number both equal to the array index and userCreated 0. The label sits
                    // inside single quotes in the SQL, which holds for the current labels since
                    // none contains a quote. Cases 80 and 81 then find the table non-empty and add
                    // nothing.
                    case 79:
                        Log.d("DBHelper", "onUpgrade: Creating table(TBL_EXPENSE_TYPES)");
                        ExpenseType.createTable(database);
                        for (int index = 0; index < ExpenseType.EXPENSE_TYPES.length; index++) {
                            String label = ExpenseType.EXPENSE_TYPES[index];
                            Log.d("DBHelper", "onUpgrade: Creating record for label(\"" + label
                                    + "\") and inserting in table(tbl_expense_types)");
                            database.execSQL("INSERT INTO tbl_expense_types VALUES(NULL, " + index + ", '" + label
                                    + "', 0, " + index + ")");
                        }
                    // For databases starting at 80, this creates the table if it is missing and
                    // seeds it only if it is empty.
                    case 80:
                        Log.d("DBHelper", "onUpgrade: Creating table(TBL_EXPENSE_TYPES) .. 2");
                        ExpenseType.createTable(database);
                        populateExpenseTypesTable(database);
                    case 81:
                        populateExpenseTypesTable(database);
                    // The catch handles tables from case 66 or 68 whose createTable already
                    // included startDate.
                    case 82:
                        try {
                            Log.d("DBHelper", "Adding column 'startDate' to TBL_RECURRING_EXPENSES...");
                            database.execSQL("ALTER TABLE tbl_recurring_expenses ADD COLUMN startDate INTEGER DEFAULT -1");
                        } catch (SQLException e) {
                            Log.d("DBHelper", "Column 'startDate' already exists. Moving on...");
                        }
                }
                // Marking success before the finally block lets endTransaction commit every step
                // above as one unit.
                database.setTransactionSuccessful();
                Log.d("DBHelper", "onUpgrade successful");
                dbUpdateDateTS = Preferences.updateLocalDBModifiedTimestamp();
            } catch (SQLException e) {
                e.printStackTrace();
                Log.d("DBHelper", "Failed to upgrade database... " + e.getMessage());
                // Sending runs on a new thread so the upgrade call is not held up by it. The
                // exception is not rethrown, so the helper carries on opening the database.
                new Thread(() -> Mail.sendDebugEmail(context, "SQLException in DBHelper.onUpgrade(...)",
                        "SQLException Details:" + e.getMessage())).start();
            } finally {
                database.endTransaction();
            }
        }
    }

    // Seeds the defaults only when getExpenseTypesList finds no rows, so calling it again after
    // seeding changes nothing. Mapping id and order number both equal the array index.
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

    // table_info lists columns in declaration order, which the positional copies in onUpgrade
    // depend on. A table that does not exist gives an empty list.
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
        return getReadableDatabase().getPath();
    }

    public void setOnDatabaseUpdatedListener(OnDatabaseUpdatedListener listener) {
        this.onDatabaseUpdatedListener = listener;
    }

    public void removeOnDatabaseUpdatedListener() {
        this.onDatabaseUpdatedListener = null;
    }

    // Silences only the next trigger, through the static flag, whichever instance it comes from.
    public void suppressDatabaseUpdatedTriggerOnce() {
        DBHelper.skipDatabaseUpdatedTriggerOnce = true;
    }

    // A suppressed call pops and discards the recorded query, and returns before any side effect.
    // With nothing recorded it also returns early. Otherwise it starts cloud sync, requests a
    // backup, stamps the modified time and calls the listener, in that order. getLastExecutedQuery
    // leaves the text in place; only popLastExecutedQuery clears it.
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

        CloudSyncService.startUpSync(context);
        CloudBackupManager.performCloudBackup(true, null);

        dbUpdateDateTS = Preferences.updateLocalDBModifiedTimestamp();
        if (onDatabaseUpdatedListener != null) {
            onDatabaseUpdatedListener.onUpdated();
        }
    }

    // Arguments map by position onto RentalProperty's constructor. The fifth to eighth become the
    // daily, weekly, fortnightly and monthly rates, and the last becomes securityDeposit.
    // property.update records the statement and triggers through DBAdapter's helper while this
    // method holds LOCK.
    public boolean updateProperty(long id, String name, String address, boolean isVacant, float price_per_month, float security_deposit, float sqft_area, float tax_per_month, String note, LatLng location, float reserve) {
        SQLiteDatabase db = getWritableDatabase();
        RentalProperty property = new RentalProperty(id, name, address, isVacant, price_per_month, security_deposit, sqft_area, tax_per_month, note, location, reserve);

        synchronized (LOCK) {
            property.update(db);
            return true;
        }
    }

    // Touches only the note column. Other property fields keep their stored values.
    public boolean updatePropertyNote(long id, String note) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues updatePropertyNote = new ContentValues();
        updatePropertyNote.put("note", note);

        synchronized (LOCK) {
            db.update("tbl_properties", updatePropertyNote, "id = ? ", new String[]{Long.toString(id)});

            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_properties", updatePropertyNote, id);
            triggerDatabaseUpdated();
            return true;
        }
    }

    // Removes the property row and then its rooms. With foreign keys on, the cascade rules also
    // remove the property's leases, expenses, recurring expenses and repair logs. Only the
    // property delete is recorded in LastExecutedQuery for the trigger.
    public boolean deleteProperty(long id) {
        SQLiteDatabase db = getWritableDatabase();

        synchronized (LOCK) {
            db.delete("tbl_properties", "id=" + id, null);
            db.delete("tbl_rooms", "property_id=" + id, null);

            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_properties", id);
            triggerDatabaseUpdated();
            return true;
        }
    }

    public RentalProperty getProperty(long propertyId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String res = "SELECT * FROM tbl_properties WHERE id=" + propertyId + " LIMIT 1";
        Cursor cursor = db.rawQuery(res, null);
        RentalProperty rentalProperty = null;

        // Local names do not match the columns. By createTable's order, column 4 is
        // basicDailyRate, 5 basicMonthlyRate, 9 basicWeeklyRate, 10 basicFortnightlyRate and 11
        // securityDeposit, and they reach the constructor in daily, weekly, fortnightly, monthly
        // order.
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

            // A NULL latitude means the property has no stored location; lng is read only when lat
            // is present.
            if (!cursor.isNull(7)){
                double lat = cursor.getDouble(7);
                double lng = cursor.getDouble(8);
                latLng = new LatLng(lat, lng);
            }

            float reserve = cursor.getFloat(11);
            rentalProperty = new RentalProperty(id, name, address, isVacant, pricePerMonth, securityDeposit, sqftArea, taxPerMonth, note, latLng, reserve);
        }
        if (cursor != null) cursor.close();

        return rentalProperty;
    }

    // Returns null when no property has that id.
    public String getPropertyName(long propertyId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String res = "SELECT name FROM tbl_properties WHERE id=" + propertyId + " LIMIT 1";
        Cursor cursor = db.rawQuery(res, null);
        String propertyName = null;

        if (cursor != null && cursor.moveToFirst()) {
            propertyName = cursor.getString(0);
        }
        if (cursor != null) cursor.close();

        return propertyName;
    }

    // Returns 0 when no lease of the property started before today, and -1 while a lease is
    // open-ended or its latest end is still in the future. Otherwise it returns the latest end
    // date in milliseconds. Lease status is not filtered, so terminated leases count too.
    public static long isVacantSince(SQLiteDatabase db, long propertyId) {
        long now = DateTimeUtils.now();
        // "-1" sorts before every eight-digit date as text, so ascending order with LIMIT 1
        // returns an open-ended lease whenever one exists. getLong turns that text into -1.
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

            if (nextToDate == -1) {
                return -1;
            }
        }

        // Second pass over the same leases, now taking the latest end date.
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

            // An end date still ahead means the property is occupied now, reported as -1.
            if (vacantSinceDate > System.currentTimeMillis()) {
                return -1;
            }

            return vacantSinceDate;
        }

        return -1;
    }

    // Existence check through LIMIT 1; no columns beyond id are read.
    public boolean propertyExists(long id) {
        SQLiteDatabase db = this.getReadableDatabase();

        String res = "SELECT id FROM tbl_properties WHERE id=" + id + " LIMIT 1";
        Cursor cursor = db.rawQuery(res, null);

        boolean ret = cursor.moveToFirst();
        cursor.close();

        return ret;
    }

    // Returns null when the id is unknown. The location inside the pair is null when lat is NULL.
    public Pair<String, LatLng> getPropertyNameAndLocation(long propertyId) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT name, ";
        query += "lat, lng";
        query += " FROM tbl_properties WHERE id=" + propertyId + " LIMIT 1";

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            Pair<String, LatLng> nameAndLocation = new Pair<>(cursor.getString(0), getPropertyLocation(cursor, 1, 2));
            cursor.close();
            return nameAndLocation;
        }

        cursor.close();
        return null;
    }

    // Same column-to-constructor mapping as getProperty, repeated for every row.
    public List<RentalProperty> getAllProperties() {
        SQLiteDatabase db = this.getReadableDatabase();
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

    // Keyed by property id. LongSparseArray iterates in ascending key order.
    public LongSparseArray<String> getAllPropertiesNames() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT id, name FROM tbl_properties", null);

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

        if (cursor.moveToFirst()) {
            int num = cursor.getInt(0);
            cursor.close();
            return num;
        }

        cursor.close();
        return 0;
    }

    // Columns follow tbl_recurring_expenses' order: 6 is dateCreated and 10 is startDate, both
    // YYYYMMDD text or -1, while 8 holds until as raw milliseconds. Recurrence is rebuilt from its
    // stored ordinal.
    public RecurringExpense getRecurringExpense(long recurringExpenseId) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM tbl_recurring_expenses WHERE id = " + recurringExpenseId + " LIMIT 1";

        Cursor cursor = db.rawQuery(query, (String[]) null);
        RecurringExpense recurringExpense = null;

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

    // until is written as raw milliseconds, not YYYYMMDD text, matching
    // RecurringExpense.getValues. Recurrence, type and start date stay unchanged.
    public void updateRecurringExpense(long id, float amount, int numberOfTimes, long untilDate, boolean active, String notes) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues updateRecurringExpense = new ContentValues();
        updateRecurringExpense.put("amount", amount);
        updateRecurringExpense.put("notes", notes);
        updateRecurringExpense.put("numberOfTimes", numberOfTimes);
        updateRecurringExpense.put("until", untilDate);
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

    // -1 leaves that side of the range open. Example: only a from date gives "dateOfExpense >=
    // 20240101", only a to date gives "<=", and both give an inclusive BETWEEN.
    public int getExpensesListCount(long propertyId, long fromDate, long toDate) {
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

    // Oldest date first. Rows on the same date come newest id first.
    public List<Expense> getExpensesList(long propertyId) {
        SQLiteDatabase db = this.getReadableDatabase();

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

    // start is a page index, not a row offset. The subquery removes the ids of the start × limit
    // newest rows, and the outer query then takes the next limit rows. Example: start 2, limit 20
    // skips the 40 newest expenses of the property.
    public List<Expense> getExpensesList(long propertyId, int start, int limit) {
        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM tbl_expenses WHERE property_id = " + propertyId + " ";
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

        // "WHERE 1" keeps the SQL valid whether or not the AND clause for paging follows.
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

    // Same paging as the property overload. The date clause is applied in both the outer query and
    // the excluded-id subquery, so the skipped rows are counted among those in range.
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

        // With no date bounds, "1 " stands in, so both WHERE keywords stay valid.
        if (whereClause.isEmpty()) {
            whereClause = "1 ";
        } else {
            whereClause = whereClause + " ";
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

    // Sums every expense of every property in one aggregate row.
    public float getTotalExpenses() {
        SQLiteDatabase db = this.getReadableDatabase();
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

        if (cursor.moveToFirst()) {
            expense = Expense.getValues(cursor);
        }

        cursor.close();

        return expense;
    }

    // The date text shows a single date when the earliest and latest short dates format the same,
    // and a "first - last" range otherwise.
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
            this.dateDescription = minDateStr.equals(maxDateStr) ? minDateStr : minDateStr + " - " + maxDateStr;
            this.amount = amount;
        }
    }

    // getValues expects the columns in the order id, date, type, amount, property id, property
    // name, as in the record queries below.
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

        public static ExpenseRecord getValues(Cursor cursor) {
            return new ExpenseRecord(cursor.getLong(0), convertDbDateToLong(cursor.getString(1)), cursor.getInt(2), cursor.getFloat(3), cursor.getLong(4), cursor.getString(5));
        }
    }

    // A null or empty id list means all properties. The date filter applies only when
    // dateRangeStart is not -1, and it then uses dateRangeEnd as given. CAST to INTEGER makes the
    // comparison numeric. Example: 1 Jan to 31 Mar 2024 gives "BETWEEN 20240101 AND 20240331".
    public List<Expense> getExpensesList(List<Long> propertyIds, long dateRangeStart, long dateRangeEnd) {
        SQLiteDatabase db = this.getReadableDatabase();

        String dateStart = convertToDbDate(dateRangeStart);
        String dateEnd = convertToDbDate(dateRangeEnd);
        String filter = "";
        String dateFilter = "";
        if (propertyIds != null && propertyIds.size() > 0) {
            filter = "property_id IN (" + TextUtils.join(",", propertyIds) + ")";
        }
        if (dateRangeStart != -1)
            dateFilter = (filter.isEmpty() ? "" : " AND ") + "CAST(dateOfExpense AS INTEGER) BETWEEN " + dateStart + " AND " + dateEnd;

        String queryBase = "SELECT * FROM tbl_expenses" + (filter.isEmpty() && dateFilter.isEmpty() ? "" : " WHERE ");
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

    // One statement per pair of expense type and property, with the earliest and latest dates and
    // the summed amount. Each expense type must have a row in tbl_expense_types, because the label
    // is read straight from the looked-up ExpenseType.
    public List<GroupedExpenseStatement> getExpensesListGroupedByType(List<Long> propertyIds, long dateRangeStart, long dateRangeEnd) {
        String dateStart = convertToDbDate(dateRangeStart);
        String dateEnd = convertToDbDate(dateRangeEnd);
        String filter = "";
        String dateFilter = "";
        if (propertyIds != null && propertyIds.size() > 0) {
            filter = "property_id IN (" + TextUtils.join(",", propertyIds) + ")";
        }
        if (dateRangeStart != -1)
            dateFilter = (filter.isEmpty() ? "" : " AND ") + "CAST(dateOfExpense AS INTEGER) BETWEEN " + dateStart + " AND " + dateEnd;

        String queryBase = "SELECT property_id, expenseType, MIN(dateOfExpense), MAX(dateOfExpense), SUM(amount) FROM tbl_expenses" + (filter.isEmpty() && dateFilter.isEmpty() ? "" : " WHERE ");
        SQLiteDatabase db = this.getReadableDatabase();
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
        String query = "SELECT * FROM tbl_repair_maintenance_logs WHERE id = " + logId + " LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);
        RepairMaintenanceLog log = null;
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

    // Finds the expense generated most recently from any recurring expense of the property
    // (highest id), then returns every recurring-generated expense on that same date, oldest id
    // first. Any exception, including a cursor with no row, gives an empty list.
    public List<Expense> getLastRecurringExpenses(long propertyId) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String queryBase = "SELECT * FROM tbl_expenses WHERE property_id = " + propertyId + " AND recurringExpense_id IS NOT NULL ";
            // Query the very last record's date for the given property
            Cursor cursor = db.rawQuery(queryBase + "ORDER BY id DESC LIMIT 1", null);
            List<Expense> list = new ArrayList<>();

            if (cursor.moveToFirst()) {
                String date = cursor.getString(5);
                cursor.close();
                // Get the list of recurring expenses for the given property with record date being the recently queried
                cursor = db.rawQuery(queryBase + "AND dateOfExpense = '" + date + "' ORDER BY id", null);
                // moveToNext on a fresh cursor lands on the first row. The row found by the first
                // query guarantees at least one match here.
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

    // The date compared is the current day through System.currentTimeMillis. A failure of any kind
    // gives an empty list.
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

    // The inner join leaves out expenses whose property row is missing.
    public List<ExpenseRecord> getExpensesList() {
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

    // Paging by page × itemsPerPage, as in getExpensesList. The subquery orders by date alone.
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

        // Row count of the pages to skip. Example: page 3 with 25 per page skips 75.
        int pgIndex = page * itemsPerPage;
        String dateStart = convertToDbDate(dateRangeStart);
        String dateEnd = convertToDbDate(dateRangeEnd);
        String filter = "";
        String dateFilter = "";
        if (propertyIds != null && propertyIds.size() > 0) {
            filter = "AND property_id IN (" + TextUtils.join(",", propertyIds) + ") ";
        }
        // The date filter is used only when the start is set, and then uses the end as given.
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

    // With foreign keys on, a repair log that references this expense is removed by its ON DELETE
    // CASCADE.
    public boolean deleteExpense(long expenseId) {
        SQLiteDatabase db = this.getWritableDatabase();
        synchronized (LOCK) {
             db.delete("tbl_expenses", "id" + "=" + expenseId, null);
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_expenses", expenseId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    // When asked to, this reads the log and deletes its expense first, through deleteExpense with
    // its own lock and trigger. The log must exist in that case, because its expenseId is read
    // from the returned object. The cascade from that expense may already have removed the log
    // before the delete below runs.
    public boolean deleteRepairMaintenanceLog(long logId, boolean deleteAssociatedExpense) {
        SQLiteDatabase db = this.getWritableDatabase();
        // get repair log record
        if (deleteAssociatedExpense) {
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

    // With foreign keys on, expenses generated from this recurring expense go too, through their
    // ON DELETE CASCADE.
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
                // Columns per tbl_rooms: 3 daily, 4 monthly, 5 note, 6 weekly, 7 fortnightly. The
                // constructor takes daily, weekly, fortnightly, monthly, note, hence the 3, 6, 7,
                // 4, 5 order.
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

    // Returns null when no room has that id. getLeaseRecordList relies on this for each listed
    // lease.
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

    // Recorded as a delete keyed on property_id, so the stored text covers all rooms of the
    // property.
    public boolean deleteRooms(long propertyId) {
        SQLiteDatabase db = this.getWritableDatabase();
        synchronized (LOCK) {
             db.delete("tbl_rooms", "property_id" + "=" + propertyId, null);
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_rooms", "property_id", propertyId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    // Only name and note change; the rates stay as stored.
    public boolean updateRoom(long id, String name, String note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("note", note);

        synchronized (LOCK) {
             db.update("tbl_rooms", values, "id = ? ", new String[]{Long.toString(id)});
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
                // Columns per tbl_tenants: id, firstname, lastname, address, contactNum, email,
                // note, archived, read in constructor order.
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

    // Counts lease rows joined to tenants, so a tenant with two current normal leases counts
    // twice. A lease is current when today lies between its dates, or it is open-ended and has
    // started.
    public int getNumActiveTenants() {
        SQLiteDatabase db = this.getReadableDatabase();
        String dateToday = convertToDbDate(DateTimeUtils.now());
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

	// Value holder filled by getBasicLeaseInfoForTenantLease; roomName is null for a lease of the
	// whole property.
	public static class BasicLeaseInfo {

		public String propertyName;    // the name of the property the lease relates to
		public String roomName;    // the name of the room the lease relates to, if there is one
		public long from;        // the start of the lease
		public long to;            // the end of the lease

		public BasicLeaseInfo(long from, long to, String propertyName, String roomName) {
			this.from = from;
			this.to = to;
			this.propertyName = propertyName;
			this.roomName = roomName;
		}
	}

	public static class Lessee {

		public long id;
		public String fullname;

		public Lessee(long id, String fullname) {
			this.id = id;
			this.fullname = fullname;
		}
	}

	public enum TenantLeaseStatus {
		// the tenant is currently living in the property
		ACTIVE,

		// the tenant's lease starts in the future
		FUTURE
	}

	// Built by getActiveOrFutureLeaseForTenant with dates in milliseconds; to is -1 for an
	// open-ended lease.
	public static class TenantLease {
		public TenantLeaseStatus tenantLeaseStatus;
		public long leaseId;
		public long from;
		public long to;

		public TenantLease(TenantLeaseStatus tls, long leaseId, long from, long to) {
			this.tenantLeaseStatus = tls;
			this.leaseId = leaseId;
			this.from = from;
			this.to = to;
		}
	}

	/**
	 * Gets the current number of tenants.
	 */
	public int getNumTenants() {

		// Counts only tenants with archived = 0; archived tenants are excluded.
		SQLiteDatabase db = getReadableDatabase();

		String sql = "SELECT COUNT(*) FROM tbl_tenants WHERE archived = 0";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			int result = cursor.getInt(0);
			cursor.close();
			return result;
		}
		else {
			cursor.close();
			return 0;
		}
	}

	// Returns the literal "<Not Found>" instead of null when the tenant does not exist.
	public String getTenantFullname(long id) {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "SELECT firstname, lastname FROM tbl_tenants WHERE id=" + id + " LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor != null && cursor.moveToFirst()) {

			String result = cursor.getString(0) + " " + cursor.getString(1);
			cursor.close();
			return result;
		} else {
			if (cursor != null) cursor.close();
			return "<Not Found>";
		}
	}

	// Element 0 is "first last" and element 1 the email. Returns null when the tenant is missing.
	public String[] getTenantFullnameAndEmail(long id) {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "SELECT firstname, lastname, email FROM tbl_tenants WHERE id=" + id + " LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor != null && cursor.moveToFirst()) {

			String[] result = new String[2];    // full name, email
			result[0] = cursor.getString(0) + " " + cursor.getString(1);
			result[1] = cursor.getString(2);
			cursor.close();
			return result;
		} else {
			if (cursor != null) cursor.close();
			return null;
		}
	}

	// Archiving keeps the row and flips the flag read by the archived and unarchived tenant
	// queries.
	public boolean archiveTenant(long tenantId, boolean archive) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("archived", archive ? 1 : 0);

		String table = "tbl_tenants";
		synchronized (LOCK) {
			// Update the Tenant row for the given tenantId

			db.update(table, values, "id = ? ", new String[]{Long.toString(tenantId)});
			LastExecutedQuery.setLastExecutedUpdateQuery(table, values, tenantId);

			// inform the UI that the database has been updated
			triggerDatabaseUpdated();
		}
		return true;
	}

	// With foreign keys on, the tenant's leases are removed through their ON DELETE CASCADE, and
	// with them those leases' payments and linked notes.
	public boolean deleteTenant(long tenantId) {

		SQLiteDatabase db = this.getWritableDatabase();

		String table = "tbl_tenants";
		String where = "id=" + tenantId;
		String[] whereArgs = null;
		synchronized (LOCK) {
			// Delete the row in the table with the given id
			db.delete(table, where, whereArgs);

			LastExecutedQuery.setLastExecutedDeleteQuery(table, tenantId);

			// inform the UI that the database has been updated
			triggerDatabaseUpdated();
		}
		return true;
	}

	/**
	 * Gets a tenants last property.
	 */
	public TenantLastProperty getLastPropertyTenantStayedIn(long tenantId) {

		// Picks the lease with the highest id, so this is the most recently created lease, not
		// necessarily the one with the latest dates.
		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT p.name, l.fromDate, l.toDate";
		sql += " FROM tbl_leases AS l";

		// join
		sql += " INNER JOIN tbl_tenants AS t";
		sql += " ON t.id = l.lessee_id";

		sql += " INNER JOIN tbl_properties AS p";
		sql += " ON p.id = l.property_id";

		// filter
		sql += " WHERE l.lessee_id = " + tenantId;

		// order
		sql += " ORDER BY l.id DESC";

		// get the last row.  The last row will most likely be the most current
		sql += " LIMIT 1";

		Cursor cursor = db.rawQuery(sql, null);

		TenantLastProperty result = null;
		if (cursor.moveToNext()) {
			result = new TenantLastProperty(cursor.getString(0),
					convertDbDateToLong(cursor.getString(1)),
					convertDbDateToLong(cursor.getString(2)));
		}

		cursor.close();

		return result;
	}

	/**
	 * Gets the list of tenants.
	 */
	public List<Lessee> getLesseeList() {

		// Opens the writable database although it only reads; both calls return the same
		// underlying database.
		SQLiteDatabase db = getWritableDatabase();

		String sql = "SELECT id, firstname, lastname FROM tbl_tenants WHERE archived = 0";
		Cursor cursor = db.rawQuery(sql, null);

		List<Lessee> lessees = new ArrayList<Lessee>();

		if (cursor.moveToFirst()) {
			do {
				Lessee lessee = new Lessee(cursor.getLong(0), cursor.getString(1) + " " + cursor.getString(2));

				lessees.add(lessee);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return lessees;
	}

	/**
	 * Updates the notes field of the tenant.
	 */
	public boolean updateTenantNote(long tenantId, String note) {

		// Only the note column is written; the other tenant fields stay as stored.
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("note", note);

		String table = "tbl_tenants";

		synchronized (LOCK) {
			// Update the Tenant row for the given tenantId
			db.update(table, values, "id = ? ", new String[]{Long.toString(tenantId)});

			LastExecutedQuery.setLastExecutedUpdateQuery(table, values, tenantId);

			// inform the UI that the database has been updated
			triggerDatabaseUpdated();
		}
		return true;
	}

	public Tenant getTenant(long tenantId) {

		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT *";
		sql += " FROM tbl_tenants";

		// filter
		sql += " WHERE id=" + tenantId;
		sql += " LIMIT 1";

		Cursor cursor = db.rawQuery(sql, null);

		Tenant tenant = null;

		if (cursor.moveToFirst()) {

			tenant = new Tenant(cursor.getLong(0),
					cursor.getString(1),
					cursor.getString(2),
					cursor.getString(3),
					cursor.getString(4),
					cursor.getString(5),
					cursor.getString(6),
					getBool(cursor, 7));
		}

		cursor.close();
		return tenant;
	}

	public String getTenantEmail(long tenantId) {

		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "SELECT email FROM tbl_tenants WHERE id=" + tenantId + " LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				String email = cursor.getString(0);
				cursor.close();
				return email;
			}
			cursor.close();
		}

		return null;
	}

	/**
	 * Gets basic information for a lease.
	 *
	 * @param normalOnly if true, the lease is only returned if its status is normal
	 */
	public BasicLeaseInfo getBasicLeaseInfoForTenantLease(long leaseId, boolean normalOnly) {
		// LEFT JOIN keeps leases without a room, whose room name comes back null. Ordering and
		// LIMIT 1 matter only if several rows match the single id.
		SQLiteDatabase db = getReadableDatabase();

		String sql = "SELECT lease.fromDate, lease.toDate, property.name, room.name FROM tbl_leases AS lease";

		sql += " INNER JOIN tbl_properties AS property ON lease.property_id = property.id";
		sql += " LEFT JOIN tbl_rooms AS room ON lease.room_id = room.id";

		// filter
		sql += " WHERE lease.id = " + leaseId;

		if (normalOnly) {
			sql += " AND leaseStatus = " + Lease.Status.NORMAL.ordinal();
		}
		sql += " ORDER BY lease.fromDate DESC";    // preferably the most recent lease
		sql += " LIMIT 1";

		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {

			BasicLeaseInfo result = new BasicLeaseInfo(convertDbDateToLong(cursor.getString(0)),
					convertDbDateToLong(cursor.getString(1)),
					cursor.getString(2),
					cursor.isNull(3) ? null : cursor.getString(3));
			cursor.close();
			return result;
		} else {

			cursor.close();
			return null;
		}
	}

	/**
	 * Gets the current or future lease for the given tenant, if there is one.
	 */
	public TenantLease getActiveOrFutureLeaseForTenant(long tenantId) {

		// Matches a normal lease that is current, starts later, or is open-ended and started.
		// Comparing today against "-1" as text is false, so open-ended leases need the third
		// branch. Without ORDER BY, LIMIT 1 returns any one match when the tenant has several. The
		// status is FUTURE when now is before the start date.
		TenantLease result = null;

		SQLiteDatabase db = getReadableDatabase();

		String today = convertToDbDate(System.currentTimeMillis());

		String sql;
		sql = "SELECT l.id, l.fromDate, l.toDate";
		sql += " FROM tbl_leases AS l";

		// joins
		sql += " INNER JOIN tbl_properties AS p";
		sql += " ON l.property_id = p.id";

		sql += " INNER JOIN tbl_tenants AS t";
		sql += " ON l.lessee_id = t.id";

		// filter
		sql += " WHERE l.lessee_id=" + tenantId;
		sql += " AND (";
		sql += "(";
		sql += today + " >= l.fromDate AND " + today + " <= l.toDate";	// the toDate date has not yet passed
		sql += ")";
		sql += " OR";
		sql += "(";
		sql += today + " < l.fromDate";	// the fromDate is in the future
		sql += ")";
		sql += " OR";
		sql += "(";
		sql += "l.toDate = -1 AND " + today + " >= l.fromDate";
		sql += ")";
		sql += ")";
		sql += " AND l.leaseStatus = " + Lease.Status.NORMAL.ordinal();

		sql += " LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {

			long fromDate = convertDbDateToLong(cursor.getString(1));
			long toDate = convertDbDateToLong(cursor.getString(2));
			TenantLeaseStatus tls = System.currentTimeMillis() < fromDate ? TenantLeaseStatus.FUTURE : TenantLeaseStatus.ACTIVE;
			result = new TenantLease(tls, cursor.getLong(0), fromDate, toDate);
		}
		cursor.close();

		return result;
	}

	/**
	 * Whether or not a tenant is renting the property currently.
	 */
	public boolean isTenantRenting(long tenantId) {

		// Same current-lease test as getActiveOrFutureLeaseForTenant without the future branch;
		// the result is only whether any row exists.
		SQLiteDatabase db = getReadableDatabase();

		String today = convertToDbDate(System.currentTimeMillis());

		String sql;
		sql = "SELECT l.id";
		sql += " FROM tbl_leases AS l";

		// joins
		sql += " INNER JOIN tbl_properties AS p";
		sql += " ON l.property_id = p.id";

		sql += " INNER JOIN tbl_tenants AS t";
		sql += " ON l.lessee_id = t.id";

		// filter
		sql += " WHERE l.lessee_id=" + tenantId;
		sql += " AND (";
		sql += "(";
		sql += today + " >= l.fromDate AND " + today + " <= l.toDate";	// the toDate date has not yet passed
		sql += ")";
		sql += " OR";
		sql += "(";
		sql += "l.toDate = -1 AND " + today + " >= l.fromDate";
		sql += ")";
		sql += ")";
		sql += "AND l.leaseStatus = " + Lease.Status.NORMAL.ordinal();

		sql += " LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		boolean result = cursor.moveToFirst();
		cursor.close();
		return result;
	}

	/**
	 * Whether or not the tenant will be staying in the future.
	 */
	public boolean willStay(long tenantId) {

		// True when the tenant has a normal lease whose start date is after today.
		SQLiteDatabase db = getReadableDatabase();

		// if the 'from' date is still in the future, the user will stay.

		String today = convertToDbDate(System.currentTimeMillis());

		String sql;
		sql = "SELECT l.id";
		sql += " FROM tbl_leases AS l";

		// joins
		sql += " INNER JOIN tbl_properties AS p";
		sql += " ON l.property_id = p.id";

		sql += " INNER JOIN tbl_tenants AS t";
		sql += " ON l.lessee_id = t.id";

		// filter
		sql += " WHERE l.lessee_id=" + tenantId;
		sql += " AND (";
		sql += today + " <" + " l.fromDate";	// today is not yet the from date
		sql += ")";

		sql += "AND l.leaseStatus = " + Lease.Status.NORMAL.ordinal();

		sql += " LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		boolean result = cursor.moveToFirst();
		cursor.close();
		return result;
	}

	/**
	 * Whether or not a tenant has any leases.
	 */
	public boolean hasLeases(long tenantId) {

		// Counts any lease, including terminated and archived ones.
		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT l.id";
		sql += " FROM tbl_leases AS l";

		// filter
		sql += " WHERE l.lessee_id=" + tenantId;

		sql += " LIMIT 1";

		Cursor cursor = db.rawQuery(sql, null);

		boolean result = cursor.moveToFirst();
		cursor.close();
		return result;
	}

	/**
	 * Gets a particular lease.
	 */
	public Lease getLease(long leaseID) {

		// Returns null when no lease has that id.
		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "SELECT * FROM tbl_leases WHERE id = " + leaseID + " LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		Lease lease = null;

		if (cursor.moveToFirst()) {
			lease = Lease.getValues(cursor);
		}

		cursor.close();

		return lease;
	}

	/**
	 * Gets the number of active or future leases for a particular room.
	 */
	public int getActiveOrFutureLeasesCountForRoom(long roomId) {

		// Counts normal leases of the room that end after today or have no end. LIMIT on an
		// aggregate has no effect on the single count row.
		SQLiteDatabase db = getReadableDatabase();

		String today = convertToDbDate(DateTimeUtils.now());

		String sql = "SELECT COUNT(*) FROM tbl_leases WHERE room_id = " + roomId + " AND leaseStatus = " + Lease.Status.NORMAL.ordinal();

		// a lease whose end date is in the future, or which has no end date
		sql += " AND (toDate > " + today + " OR toDate = -1)";

		sql += " LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		Log.d("DBHelper", "getActiveOrFutureLeasesCountForRoom: " + sql);

		int result = 0;
		if (cursor.moveToFirst()) {
			result = cursor.getInt(0);
		}

		cursor.close();

		return result;
	}

	/**
	 * Gets the list of leases that are not deleted, ordered by their start date.
	 */
	public List<Lease> getLeaseList() {

		// Archived leases have deleted = 1 and are left out.
		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT *";
		sql += " FROM tbl_leases";
		sql += " WHERE deleted <> 1";
		sql += " ORDER BY fromDate";

		Cursor cursor = db.rawQuery(sql, null);

		List<Lease> leases = new ArrayList<Lease>();

		if (cursor.moveToFirst()) {
			do {
				leases.add(Lease.getValues(cursor));
			} while (cursor.moveToNext());
		}

		cursor.close();

		return leases;
	}

	// Reads lng only when lat is present; returns null for a property without a location.
	private LatLng getPropertyLocation(Cursor cursor, int columnLat, int columnLng) {

		if (!cursor.isNull(columnLat)) {
			LatLng location = new LatLng(cursor.getDouble(columnLat), cursor.getDouble(columnLng));
			return location;
		} else {
			return null;
		}
	}

	/**
	 * Sets whether a lease shows the end of lease prorata notification.
	 */
	public void setShowEndOfLeaseProrataNotification(long leaseId, boolean val) {

		// Written as 1 or 0 and read back through getBool in Lease.getValues.
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("showEndOfLeaseProrataNotification", val ? 1 : 0);

		String table = "tbl_leases";
		synchronized (LOCK) {
			// Update the Lease row for the given leaseId
			db.update(table, values, "id = ? ", new String[]{Long.toString(leaseId)});

			LastExecutedQuery.setLastExecutedUpdateQuery(table, values, leaseId);

			// inform the UI that the database has been updated
			triggerDatabaseUpdated();
		}
	}

	/**
	 * Gets a list that can be used to show details about the Lease in a ListView.
	 *
	 * @return a list of records that can be used to show details about each Lease in a ListView.
	 */
	public List<LeaseListAdapter.LeaseAdapterItem> getLeaseRecordList() {

		// The inner joins leave out leases whose property or tenant row is missing. A room_id of
		// -1 gives a null room name. Any other value is looked up with a separate query per row
		// through getRoomName, which returns null when no room matches.
		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT l.id, p.id, p.name, l.room_id, t.id, t.firstname, t.lastname, t.email, l.rentBasis, l.fromDate, l.toDate, l.leasePayment, l.leaseStatus, l.payDay, l.paymentSettlementDaysInAdvance, l.notes";
		sql += " FROM tbl_leases AS l";

		// joins
		sql += " INNER JOIN tbl_properties AS p";
		sql += " ON l.property_id = p.id";

		sql += " INNER JOIN tbl_tenants AS t";
		sql += " ON l.lessee_id = t.id";

		sql += " WHERE deleted <> 1";
		sql += " ORDER BY fromDate";

		Cursor cursor = db.rawQuery(sql, null);

		List<LeaseListAdapter.LeaseAdapterItem> leases = new ArrayList<LeaseListAdapter.LeaseAdapterItem>();

		if (cursor.moveToFirst()) {
			do {

				LeaseListAdapter.LeaseAdapterItem leaseItem = new LeaseListAdapter.LeaseAdapterItem(cursor.getLong(0),
						cursor.getLong(1),
						cursor.getString(2),
						cursor.getLong(3) == -1 ? null : getRoomName(cursor.getLong(3)),
						cursor.getLong(4),
						cursor.getString(5) + " " + cursor.getString(6),
						cursor.getString(7),
						Lease.RentBasis.values()[cursor.getInt(8)],
						convertDbDateToLong(cursor.getString(9)),
						convertDbDateToLong(cursor.getString(10)),
						cursor.getDouble(11),
						Lease.Status.values()[cursor.getInt(12)],
						cursor.getInt(13),
						cursor.getInt(14),
						cursor.getString(15));

				leases.add(leaseItem);

			} while (cursor.moveToNext());
		}

		cursor.close();

		return leases;
	}

	/**
	 * Gets the full name of a tenant, given a lease id
	 */
	public String getTenantFullnameForLease(long leaseId) {

		// SQLite's || yields NULL if either name part is NULL, and that NULL is returned as is.
		SQLiteDatabase db = getReadableDatabase();

		String sql = "SELECT t.firstname || ' ' || t.lastname";
		sql += " FROM tbl_leases AS l";

		// joins
		sql += " INNER JOIN tbl_tenants AS t";
		sql += " ON l.lessee_id = t.id";

		sql += " WHERE l.id = " + leaseId;

		sql += " LIMIT 1";

		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			String result = cursor.getString(0);
			cursor.close();
			return result;
		} else {
			cursor.close();
			return null;
		}
	}

	/**
	 * Gets the list record for a single lease.
	 *
	 * @return the record, if it was found, otherwise null.
	 */
	public LeaseListAdapter.LeaseAdapterItem getLeaseRecord(long leaseId) {

		// Same columns and joins as getLeaseRecordList for a single lease. Archived leases return
		// null.
		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT l.id, p.id, p.name, l.room_id, t.id, t.firstname, t.lastname, t.email, l.rentBasis, l.fromDate, l.toDate, l.leasePayment, l.leaseStatus, l.payDay, l.paymentSettlementDaysInAdvance, l.notes";
		sql += " FROM tbl_leases AS l";

		// joins
		sql += " INNER JOIN tbl_properties AS p";
		sql += " ON l.property_id = p.id";

		sql += " INNER JOIN tbl_tenants AS t";
		sql += " ON l.lessee_id = t.id";

		// filter
		sql += " WHERE l.id = " + leaseId;

		sql += " AND deleted <> 1";

		sql += " ORDER BY fromDate";

		Cursor cursor = db.rawQuery(sql, null);

		LeaseListAdapter.LeaseAdapterItem leaseItem = null;
		if (cursor.moveToFirst()) {

			leaseItem = new LeaseListAdapter.LeaseAdapterItem(cursor.getLong(0),
					cursor.getLong(1),
					cursor.getString(2),
					cursor.getLong(3) == -1 ? null : getRoomName(cursor.getLong(3)),
					cursor.getLong(4),
					cursor.getString(5) + " " + cursor.getString(6),
					cursor.getString(7),
					Lease.RentBasis.values()[cursor.getInt(8)],
					convertDbDateToLong(cursor.getString(9)),
					convertDbDateToLong(cursor.getString(10)),
					cursor.getDouble(11),
					Lease.Status.values()[cursor.getInt(12)],
					cursor.getInt(13),
					cursor.getInt(14),
					cursor.getString(15));
		}

		cursor.close();

		return leaseItem;
	}

	/**
	 * Gets the current number of leases.
	 */
	public int getNumLeases() {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "SELECT COUNT(*) FROM tbl_leases";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			int result = cursor.getInt(0);
			cursor.close();
			return result;
		} else {
			cursor.close();
			return 0;
		}
	}

	/**
	 * Gets the list of leases that are currently active.
	 *
	 * @param includeOverstays true, to also include leases without an end date that have started
	 */
	public List<Lease> getActiveLeasesList(boolean includeOverstays) {

		// A lease with no end date never satisfies BETWEEN against "-1", so open-ended leases
		// appear only when includeOverstays is true.
		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT *";
		sql += " FROM tbl_leases";

		sql += " WHERE leaseStatus = " + Lease.Status.NORMAL.ordinal();
		sql += " AND (";

		// a date is active if now >= fromDate and now <= toDate
		String dateNow = convertToDbDate(DateTimeUtils.now());
		sql += "(" + dateNow + " BETWEEN fromDate AND toDate)";

		// or, a date is active if it has no end date and is past its start date
		if (includeOverstays) {
			sql += " OR ";
			sql += "(toDate = -1 AND " + dateNow + " >= fromDate)";
		}
		sql += ")";

		Cursor cursor = db.rawQuery(sql, null);

		List<Lease> result = new ArrayList<Lease>();

		if (cursor.moveToFirst()) {
			do {

				Lease lease = Lease.getValues(cursor);

				result.add(lease);

			} while (cursor.moveToNext());
		}

		cursor.close();
		return result;
	}

	/**
	 * Gets the first lease that has expired.  This can be used to show the user that a lease has expired.
	 * The end date can have expired, OR the status of the lease must be marked as terminated.
	 *
	 * @param requirePayment true, if it is also required that there should be at least one payment
	 */
	public Lease getFirstExpiredLease(boolean requirePayment) {

		// Expired means a past end date, or termination of an open-ended lease. A terminated lease
		// with an end date counts only once that date has passed. Without ORDER BY, LIMIT 1 picks
		// any one match.
		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT *";
		sql += " FROM tbl_leases as l";

		sql += " WHERE (";

		// a lease is expired if its end date is in the past and has an end date
		// or, its lease status has been marked as terminated and it does not have an end date (we don't know what the end date should have been)
		{
			String today = convertToDbDate(DateTimeUtils.now());
			sql += "((l.toDate <> -1) AND (" + today + " > l.toDate))";
			sql += " OR ";
			sql += "(l.toDate = -1 AND (l.leaseStatus = " + Lease.Status.TERMINATED.ordinal() + "))";
		}
		sql += ") ";

		// the lease also needs to have at least one payment if requested
		if (requirePayment) {

			sql += "AND";

			sql += " (";
			sql += "SELECT COUNT(*) from tbl_payments AS p";
			sql += " WHERE p.lease_id = l.id";
			sql += ") > 0";
			sql += " ";
		}

		sql += "LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		Lease lease = null;
		if (cursor.moveToFirst()) {

			lease = Lease.getValues(cursor);
		}
		cursor.close();

		return lease;
	}

	/**
	 * Gets the lease that is currently Active for the given property.
	 */
	public Lease getActiveLease(long propertyId) {
		// Current normal lease of the property, including an open-ended one that has started. With
		// several matches, any one is returned.
		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT *";
		sql += " FROM tbl_leases";

		sql += " WHERE leaseStatus = " + Lease.Status.NORMAL.ordinal();    // the lease must be active
		sql += " AND (";

		// an active lease is a lease that has a from and an end date which contains the current date, or any property that does not have an end date and is past a start date
		String now = convertToDbDate(DateTimeUtils.now());
		sql += "(" + now + " >= fromDate AND " + now + " <= toDate)";

		sql += " OR ";

		sql += "(toDate = -1 AND " + now + " >= fromDate)";

		sql += ")";

		// for the given property
		sql += " AND property_id = " + propertyId;

		sql += " LIMIT 1";

		Cursor cursor = db.rawQuery(sql, null);

		Lease result = null;
		if (cursor.moveToFirst()) {

			result = Lease.getValues(cursor);
		}

		cursor.close();

		return result;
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

    /***************************
     * Statistics Data Classes
     ***************************/

    /**
     * Contains information needed to track and manage a security deposit payment for a lease
     */
    public static class SecurityDeposit {
		/**
		 * Dates are milliseconds from convertDbDateToLong. amount and amountRepaid are compared
		 * directly by Lease.isSecurityDepositPaidBack.
		 */
		public long propertyId;
		public long leaseId;
		public float amount;
		public float amountRepaid;
		public String propertyName;
		public String tenantFullname;
		public long date;
		public Lease.Status leaseStatus;

		public SecurityDeposit(long leaseId, float amount, float amountRepaid, String propertyName, String tenantFullname, long date, Lease.Status leaseStatus) {
			this.leaseId = leaseId;
			this.amount = amount;
			this.amountRepaid = amountRepaid;
			this.propertyName = propertyName;
			this.tenantFullname = tenantFullname;
			this.date = date;
			this.leaseStatus = leaseStatus;
		}
	}

	// Lists every lease with its tenant and property, including leases with no deposit, grouped by
	// property id. date is the lease start.
	public List<SecurityDeposit> getSecurityDeposits() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT l.id, l.securityDeposit, l.securityDepositAmountRepaid, l.fromDate, l.leaseStatus, t.firstname, t.lastname, p.name FROM tbl_leases AS l INNER JOIN tbl_properties AS p ON p.id = l.property_id INNER JOIN tbl_tenants AS t ON l.lessee_id = t.id ORDER BY l.property_id", null);
		List<SecurityDeposit> result = new ArrayList<>();
		if(cursor.moveToFirst())
			do {
				result.add(new SecurityDeposit(
					cursor.getLong(0),
					cursor.getFloat(1),
					cursor.getFloat(2),
					cursor.getString(7), //name
					cursor.getString(5) + " " + cursor.getString(6), //firstname lastname
					convertDbDateToLong(cursor.getString(3)),
					Lease.Status.values()[cursor.getInt(4)]
				));
			} while (cursor.moveToNext());
		cursor.close();
		return result;
	}

	// Same current-lease test as getActiveLease, returning only whether a row exists.
	public boolean isPropertyCurrentlyRented(long propertyId) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String now = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT id FROM tbl_leases WHERE " +
				"leaseStatus = " + Lease.Status.NORMAL.ordinal() + " AND " +
				"((" + now + " >= fromDate AND " + now + " <= toDate) OR (toDate = -1 AND " + now + " >= fromDate))" +
				" AND property_id = " + propertyId + " LIMIT 1", null);
		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;
	}

	// Leases starting after today in any state but terminated, so suspended ones are included,
	// earliest first.
	public List<Lease> getFutureNonTerminatedLeasesList() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String now = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_leases WHERE leaseStatus <> " + Lease.Status.TERMINATED.ordinal() + " AND " +
				"fromDate > " + now + " ORDER BY fromDate", null);
		List<Lease> leases = new ArrayList<>();
		if(cursor.moveToFirst()) {
			do {
				leases.add(Lease.getValues(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return leases;
	}

	// Counts normal leases that are current, start later, or are open-ended and started.
	public int getActiveAndFutureNonTerminatedLeasesCount() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String now = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM tbl_leases WHERE " +
						"leaseStatus = " + Lease.Status.NORMAL.ordinal() + " AND " +
						"((" + now + " >= fromDate AND " + now + " <= toDate) " +
						"OR (" + now + " < fromDate) " +
						"OR (toDate = -1 AND " + now + " >= fromDate))" +
						" ORDER BY fromDate"
				, null);
		int count = 0;
		if(cursor.moveToFirst())
			count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	public List<Lease> getActiveAndFutureNonTerminatedLeasesList() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String now = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_leases WHERE " +
						"leaseStatus = " + Lease.Status.NORMAL.ordinal() + " AND " +
						"((" + now + " >= fromDate AND " + now + " <= toDate) " +
						"OR (" + now + " < fromDate) " +
						"OR (toDate = -1 AND " + now + " >= fromDate))" +
						" ORDER BY fromDate"
				, null);
		List<Lease> leases = new ArrayList<>();
		if(cursor.moveToFirst()) {
			do {
				leases.add(Lease.getValues(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return leases;
	}

	// Same selection, capped at limit rows with the earliest start first.
	public List<Lease> getActiveAndFutureNonTerminatedLeasesList(int limit) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String now = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_leases WHERE " +
				"leaseStatus = " + Lease.Status.NORMAL.ordinal() + " AND " +
				"((" + now + " >= fromDate AND " + now + " <= toDate) " +
				"OR (" + now + " < fromDate) " +
				"OR (toDate = -1 AND " + now + " >= fromDate))" +
				" ORDER BY fromDate" +
				" LIMIT " + limit
				, null);
		List<Lease> leases = new ArrayList<>();
		if(cursor.moveToFirst()) {
			do {
				leases.add(Lease.getValues(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return leases;
	}

	public List<Lease> getActiveAndFutureNonTerminatedLeasesList(long propertyId) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String now = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_leases WHERE " +
				"leaseStatus = " + Lease.Status.NORMAL.ordinal() + " AND " +
				"((" + now + " >= fromDate AND " + now + " <= toDate) " +
				"OR (" + now + " < fromDate) " +
				"OR (toDate = -1 AND " + now + " >= fromDate))" +
				" AND property_id = " + propertyId +
				" ORDER BY fromDate"
		, null);
		List<Lease> leases = new ArrayList<>();
		if(cursor.moveToFirst()) {
			do {
				leases.add(Lease.getValues(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return leases;
	}

	// The first of the property's current or upcoming normal leases by start date, or null.
	public Lease getActiveOrFutureNonTerminatedLease(long propertyId) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String now = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_leases WHERE " +
				"leaseStatus = " + Lease.Status.NORMAL.ordinal() + " AND " +
				"((" + now + " >= fromDate AND " + now + " <= toDate) " +
				"OR (" + now + " < fromDate) " +
				"OR (toDate = -1 AND " + now + " >= fromDate))" +
				" AND property_id = " + propertyId +
				" ORDER BY fromDate" +
				" LIMIT 1"
				, null);
		Lease lease = null;
		if(cursor.moveToFirst()) {
			lease = Lease.getValues(cursor);
		}
		cursor.close();
		return lease;
	}

	// The earliest normal lease of the property starting after today, or null.
	public Lease getNextFutureNonTerminatedLease(long propertyId) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String now = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_leases WHERE " +
						"leaseStatus = " + Lease.Status.NORMAL.ordinal() + " AND " +
						"(" + now + " < fromDate)" +
						" AND property_id = " + propertyId +
						" ORDER BY fromDate" +
						" LIMIT 1"
				, null);
		Lease lease = null;
		if(cursor.moveToFirst()) {
			lease = Lease.getValues(cursor);
		}
		cursor.close();
		return lease;
	}

	// DAILY leases are left out, along with every status except NORMAL.
	public List<Lease> getLeaseListWithAutoPayment() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_leases WHERE rentBasis <> " + Lease.RentBasis.DAILY.ordinal() + " AND automaticPayment = 1 AND leaseStatus = " + Lease.Status.NORMAL.ordinal(), null);
		List<Lease> leases = new ArrayList<>();
		if(cursor.moveToFirst()) {
			do {
				leases.add(Lease.getValues(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return leases;
	}
	
	public List<Lease> getActiveLeasesListWithAutoPayment() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String todayInDbDate = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_leases WHERE leaseStatus = " + Lease.Status.NORMAL.ordinal() + " AND " +
				"((" + todayInDbDate + " BETWEEN fromDate AND toDate) OR " +
				"(toDate = -1 AND " + todayInDbDate + " >= fromDate)) AND " +
				"rentBasis <> " + Lease.RentBasis.DAILY.ordinal() + " AND automaticPayment = 1 AND " +
				"leaseStatus = " + Lease.Status.NORMAL.ordinal()
				, null);
		List<Lease> leases = new ArrayList<>();
		if(cursor.moveToFirst()) {
			do {
				leases.add(Lease.getValues(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return leases;
	}

	// Matches leases whose start or end year equals the given year, as text. An open-ended lease
	// matches only in its start year, since "-1" has no year digits.
	public List<Lease> getLeaseList(int year) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_leases WHERE " +
				"(" + getYearFromField("fromDate") + " = '" + year + "' OR " +
				getYearFromField("toDate") + " = '" + year + "')", null);
		List<Lease> leases = new ArrayList<>();
		if(cursor.moveToFirst()) {
			do {
				leases.add(Lease.getValues(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return leases;
	}

	// Unlike the all-properties version, an open-ended lease here also matches every year from its
	// start year on.
	public List<Lease> getLeaseList(int year, long propertyId) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_leases WHERE " +
				"property_id = " + propertyId + " AND " +
				"((substr(fromDate, 1, 4) = '" + year + "' OR " +
				"substr(toDate, 1, 4) = '" + year + "') OR" +
				" (toDate = -1 AND " +
				"substr(fromDate, 1, 4) <= '" + year + "'))", null);
		List<Lease> leases = new ArrayList<>();
		if(cursor.moveToFirst()) {
			do {
				leases.add(Lease.getValues(cursor));
			} while (cursor.moveToNext());
		}
		Log.d("DBHelper", "getLeaseList count: " + leases.size());
		cursor.close();
		return leases;
	}

	public List<Lease> getLeaseList(long propertyId) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM tbl_leases WHERE property_id = " + propertyId + " ORDER BY fromDate", null);
		List<Lease> leases = new ArrayList<>();
		if(cursor.moveToFirst()) {
			do {
				leases.add(Lease.getValues(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return leases;
	}

	public int getUpcomingLeasesCount(long propertyId) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery(
				"SELECT COUNT(*) FROM tbl_leases " +
						"WHERE fromDate > " + convertToDbDate(DateTimeUtils.now()) + " AND leaseStatus <> " + Lease.Status.TERMINATED.ordinal() +
						" AND property_id = " + propertyId,
				null);
		if(cursor.moveToFirst()) {
			int n = cursor.getInt(0);
			cursor.close();
			return n;
		}
		cursor.close();
		return 0;
	}
	
	public int getActiveLeasesCount(long propertyId) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String currentDate = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM tbl_leases WHERE ((" + currentDate + 
				" >= fromDate AND " + currentDate + " <= toDate) OR (toDate = -1 AND " + currentDate + " >= fromDate))AND leaseStatus = " + Lease.Status.NORMAL.ordinal() + 
				" AND property_id = " + propertyId, null);
		if(cursor.moveToFirst()) {
			int n = cursor.getInt(0);
			cursor.close();
			return n;
		}
		cursor.close();
		return 0;
	}
	
	// Counts leases with at least one payment that either ended before today, or were terminated
	// after their start with the termination date already past.
	public int getTotalLeasesCompleted(long propertyId) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String currentDate = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM tbl_leases " +
				"WHERE property_id = " + propertyId + " AND " +
				"EXISTS (SELECT 1 FROM tbl_payments " +
				"WHERE lease_id = tbl_leases.id LIMIT 1) AND " +
				"((toDate <> -1 AND " + currentDate + " > toDate) " +
				"OR (leaseStatus = " + Lease.Status.TERMINATED.ordinal() + " AND " +
				"terminationDate > fromDate AND " + currentDate + " > terminationDate))", null);
		if(cursor.moveToFirst()) {
			int n = cursor.getInt(0);
			cursor.close();
			return n;
		}
		cursor.close();
		return 0;
	}

	// Counts non-terminated leases whose start year matches.
	public int getTotalLeasesToStartThisYear(int year) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery(
				"SELECT COUNT(*) FROM tbl_leases WHERE " +
						"((SUBSTR(fromDate, 1, 4) = '" + year + "')" +
						" AND (leaseStatus <> " + Lease.Status.TERMINATED.ordinal() + "))",
				null);
		if(cursor.moveToFirst()) {
			int n = cursor.getInt(0);
			cursor.close();
			return n;
		}
		cursor.close();
		return 0;
	}

	/**
	 * The end-date branch is limited to the given year, and the termination branch to leases
	 * terminated in that year.
	 */
	public int getTotalLeasesCompleted(int year) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String currentDate = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM tbl_leases WHERE " +
				"EXISTS (SELECT 1 FROM tbl_payments " +
				"WHERE lease_id = tbl_leases.id LIMIT 1) AND " +
				"((toDate <> -1 AND SUBSTR(toDate, 1, 4) = '" + year + "') " +
				"OR (leaseStatus = " + Lease.Status.TERMINATED.ordinal() + " AND " +
				"SUBSTR(terminationDate, 1, 4) = '" + year + "' AND " +
				"terminationDate > fromDate AND " + currentDate + " > terminationDate))", null);
		if(cursor.moveToFirst()) {
			int n = cursor.getInt(0);
			cursor.close();
			return n;
		}
		cursor.close();
		return 0;
	}
	
	// Counts leases starting after today that are not terminated; suspended leases are included.
	public int getFutureLeasesCount() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery(
				"SELECT COUNT(*) FROM tbl_leases " +
						"WHERE fromDate > " + convertToDbDate(DateTimeUtils.now()) + " AND leaseStatus <> " + Lease.Status.TERMINATED.ordinal(),
				null);
		if(cursor.moveToFirst()) {
			int n = cursor.getInt(0);
			cursor.close();
			return n;
		}
		cursor.close();
		return 0;
	}

	public int getFutureLeasesCount(long propertyId) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery(
				"SELECT COUNT(*) FROM tbl_leases " +
						"WHERE property_id = " + propertyId + " AND fromDate > " + convertToDbDate(DateTimeUtils.now()) + " AND leaseStatus <> " + Lease.Status.TERMINATED.ordinal(),
				null);
		if(cursor.moveToFirst()) {
			int n = cursor.getInt(0);
			cursor.close();
			return n;
		}
		cursor.close();
		return 0;
	}

	// Unlike getActiveLeasesCount(propertyId), any non-terminated status counts here, suspended
	// included.
	public int getActiveLeasesCount() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String today = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM tbl_leases " +
				"WHERE leaseStatus <> " + Lease.Status.TERMINATED.ordinal() + " AND " +
				"((" + today + " >= fromDate AND " + today + " <= toDate)" +
				" OR (toDate = -1 AND " + today + " >= fromDate))", null);
		if(cursor.moveToFirst()) {
			int n = cursor.getInt(0);
			cursor.close();
			return n;
		}
		cursor.close();
		return 0;
	}

	// The first value counts current non-terminated leases. The second counts those whose
	// remaining share of their whole span is under 20%. Example: 1 Jan to 31 Dec with today 1 Dec
	// leaves about 30 of 365 days, roughly 0.08, so it is expiring. For an open-ended lease both
	// differences are negative and the ratio comes out above 1, so it never counts as expiring.
	public Pair<Integer, Integer> getActiveAndExpiringLeasesCount() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		long now = DateTimeUtils.now();
		String today = convertToDbDate(now);
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT fromDate, toDate FROM tbl_leases " +
				"WHERE leaseStatus <> " + Lease.Status.TERMINATED.ordinal() + " AND " +
				"((" + today + " >= fromDate AND " + today + " <= toDate)" +
				" OR (toDate = -1 AND " + today + " >= fromDate))", null);
		int n = 0;
		int expiringCount = 0;
		while(cursor.moveToNext()) {
			long toDate = convertDbDateToLong(cursor.getString(1));
			// share of the lease duration that is still left
			double percentage = ((double)(toDate - now)) / (toDate - convertDbDateToLong(cursor.getString(0)));
			if(percentage < 0.20)
				expiringCount++;
			n++;
		}
		cursor.close();
		return new Pair<>(n, expiringCount);
	}
	
	public int getTotalTerminatedLeasesCount() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM tbl_leases " +
				"WHERE leaseStatus = " + Lease.Status.TERMINATED.ordinal(), null);
		if(cursor.moveToFirst()) {
			int n = cursor.getInt(0);
			cursor.close();
			return n;
		}
		cursor.close();
		return 0;
	}

	// Counts leases not yet archived that are terminated or whose end date has passed.
	public int getTotalTerminatedUndeletedLeasesCount() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String todayInDbDate = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM tbl_leases " +
				"WHERE deleted <> 1 AND " +
				"((leaseStatus = " + Lease.Status.TERMINATED.ordinal() + ") OR (toDate <> -1 AND toDate < " + todayInDbDate + "))"
				, null);
		if(cursor.moveToFirst()) {
			int n = cursor.getInt(0);
			cursor.close();
			return n;
		}
		cursor.close();
		return 0;
	}

	// Sorted ascending, so the first row is the nearest upcoming lease. Returns null when none
	// exists.
	public UpcomingLease getNextFutureLeaseDate() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT id, property_id, fromDate FROM tbl_leases WHERE fromDate > " + convertToDbDate(DateTimeUtils.now()) + " AND leaseStatus <> " + Lease.Status.TERMINATED.ordinal() + " ORDER BY fromDate ASC", null);
		if(cursor.moveToFirst()) {
			long leaseId = cursor.getLong(0);
			long propertyId = cursor.getLong(1);
			String dateString = cursor.getString(2);
			cursor.close();
			return new UpcomingLease(leaseId, propertyId, convertDbDateToLong(dateString));
		}
		cursor.close();
		return null;
	}

	// Returns -1 when the property has no upcoming non-terminated lease.
	public long getNextFutureLeaseDate(long propertyId) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT fromDate FROM tbl_leases " +
				"WHERE property_id = " + propertyId + " AND " +
				"fromDate > " + convertToDbDate(DateTimeUtils.now()) + " AND " +
				"leaseStatus <> " + Lease.Status.TERMINATED.ordinal() +
				" ORDER BY fromDate ASC", null);
		if(cursor.moveToFirst()) {
			String dateString = cursor.getString(0);
			cursor.close();
			return convertDbDateToLong(dateString);
		}
		cursor.close();
		return -1;
	}

    // Result of checkOverbooking, reported in the order the checks run: whole property, then room,
    // then lessee.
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
        // Dates become YYYYMMDD text. When toDate is -1, qEndDate is "-1" and only the open-ended
        // query, which does not use it, is built.
        SQLiteDatabase db = this.getReadableDatabase();
        String query;
        String qStartDate = convertToDbDate(fromDate);
        String qEndDate = convertToDbDate(toDate);

        // First check the leases of the same property => OVERBOOKING_PROPERTY / OVERBOOKING_ROOM
        if (toDate == -1) {
            // For an open-ended proposal, any existing lease that covers its start, starts after
            // it, or is open-ended and started by then conflicts.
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
            // For a bounded proposal, existing bounded leases conflict when the ranges overlap
            // with strict boundaries: a start before the old end, or an end after the old start.
            // Example: existing 1 to 10 Jan and new 10 to 20 Jan do not clash here. An existing
            // open-ended lease conflicts when the new start or end is on or after its start.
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
        Cursor mCursor = db.rawQuery(query, null);

        // Rows are read in start order. A whole-property lease returns at once. Otherwise a room
        // lease conflicts when the proposal is for the whole property (roomId -1) or for the same
        // room. Leases of other rooms are passed over.
        while (mCursor.moveToNext()) {
            // Room id -1, stored as NULL, means the whole property is leased
            if (mCursor.isNull(0) || mCursor.getLong(0) == -1) {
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
            // The lessee check covers only leases in other properties, since the same property was
            // already checked above.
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
            // Here BETWEEN includes both ends. Example: existing 1 to 10 Jan elsewhere and new 10
            // to 20 Jan: 10 BETWEEN 1 AND 10 is true, so OVERBOOKING_LESSEE is returned although
            // the property check above lets the same dates pass.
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

        // Cleared so a caller never reads a stale id after a clean result.
        lastOverbookingLeaseId = -1;
        mCursor.close();
        return OverBookingResult.NO_OVERBOOKING;
    }

    /**
     * Same check as checkOverbooking(propertyId, roomId, lesseeId, fromDate, toDate),
     * leaving the lease excludeLeaseId out of the check.
     */
    public OverBookingResult checkOverbooking(long excludeLeaseId, long propertyId, long roomId, long lesseeId, long fromDate, long toDate) {
        // Used when editing a lease, so it does not clash with itself. In the property check, both
        // bounds are inclusive here, unlike the first overload: existing 1 to 10 Jan and new 10 to
        // 20 Jan do clash.
        SQLiteDatabase db = this.getReadableDatabase();
        String query;
        String qStartDate = convertToDbDate(fromDate);
        String qEndDate = convertToDbDate(toDate);

        // First check the leases of the same property => OVERBOOKING_PROPERTY / OVERBOOKING_ROOM
        if (toDate == -1) {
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

        // Same room and whole-property decision as the first overload.
        while (mCursor.moveToNext()) {
            // Room id -1, stored as NULL, means the whole property is leased
            if (mCursor.isNull(0) || mCursor.getLong(0) == -1) {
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

        lastOverbookingLeaseId = -1;
        mCursor.close();
        return OverBookingResult.NO_OVERBOOKING;
    }

    // -1 for both dates and a null id list mean no date or property filter.
    public List<PastLeaseRecord> getPastLeasesIncome() {
        return getPastLeasesIncome(-1, -1, null);
    }

    // Produces one record per payment. The inner join on payments leaves out leases without any.
    // The settled-date filter is inclusive and applies only when the start is set. Rows are
    // ordered by property name and then settled date.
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
        if (selectedPropertyIds != null && selectedPropertyIds.size() > 0) {
            whereClause += (whereClause.isEmpty() ? "" : "AND ") + "p.id IN (" + TextUtils.join(",", selectedPropertyIds) + ")";
        }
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

    // Returns null when the lease does not exist; otherwise the stored body, which may itself be
    // null.
    public String getTenantEmailReminderTemplate(long leaseId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor;
        String query;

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

    // The stored "-1" comes back as -1L. null is returned only when the lease row is missing.
    public Long getReminderEmailToTenantSentDate(long leaseId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor mCursor;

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

    // This and the single-column updates below each build one ContentValues entry and write,
    // record and trigger under LOCK, so another writer cannot replace LastExecutedQuery between
    // the update and the trigger that reads it.
    public boolean updateLeaseNote(long leaseId, String note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("notes", note);
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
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
        args.put("remindOnDuePayment", Integer.valueOf(remind ? 1 : 0));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
            return true;
        }
    }

    // Stored as YYYYMMDD text, so only the day of sentDate is kept.
    public void updateReminderEmailToTenantSentDate(long leaseId, long sentDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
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

    // getLeaseListWithAutoPayment and getActiveLeasesListWithAutoPayment select on this flag.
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

    // For weekly and fortnightly leases the value is a Calendar day of week; for the other bases
    // it is a day of month, as getRentalPeriod reads it.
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

    // getNextPayDate subtracts this many days from monthly, quarterly, biannual and yearly pay
    // dates.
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

    // Writes the range, pay day and basis together so the lease is never stored with a pay day
    // from one basis and a period from another.
    public void updateLeasePeriod(long leaseId, long fromDate, long toDate, int payDay, Lease.RentBasis basis) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("fromDate", convertToDbDate(fromDate));
        args.put("toDate", convertToDbDate(toDate));
        args.put("payDay", Integer.valueOf(payDay));
        args.put("rentBasis", Integer.valueOf(basis.ordinal()));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }

    // Sets status and date together. getTotalLeasesCompleted and the monthly lease counts read
    // terminationDate only for terminated leases.
    public void terminateLease(long leaseId, long terminationDate) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("leaseStatus", Integer.valueOf(Lease.Status.TERMINATED.ordinal()));
        args.put("terminationDate", convertToDbDate(terminationDate));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }

    // Sets SUSPENDED, which takes the lease out of every query that requires NORMAL status.
    public void suspendLease(long leaseId, long suspendedTill) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put("leaseStatus", Integer.valueOf(Lease.Status.SUSPENDED.ordinal()));
        args.put("suspendedTill", convertToDbDate(suspendedTill));
        synchronized (LOCK) {
            db.update("tbl_leases", args, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", args, leaseId);
            triggerDatabaseUpdated();
        }
    }

    // Row of getTenantPaymentsList. dateSettled and dateModified are milliseconds, and
    // timeModified is formatted as "HH:MM".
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

        public String getFullname() {
            return firstname + " " + lastname;
        }
    }

    // Only the status returns to NORMAL; terminationDate and suspendedTill keep their stored
    // values.
    public void reinstateLease(long leaseId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("leaseStatus", Lease.Status.NORMAL.ordinal());
        synchronized (LOCK) {
            String whereCaluse = "id = ? ";
            String[] whereArgs = {Long.toString(leaseId)};
            db.update("tbl_leases", values, whereCaluse, whereArgs); // key/value -> keys = column names/ values = column values
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", values, leaseId);
            triggerDatabaseUpdated();
        }
    }

    // Soft delete: the row stays but drops out of queries filtering on deleted <> 1.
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

    // Archives all terminated leases and all leases whose end date has passed, in one statement.
    // The where clause text itself is recorded for the trigger.
    public void archiveTerminatedOrExpiredLeases() {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("deleted", 1);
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

    // The deleted = 1 condition makes this a no-op for a lease that is not archived.
    public void unarchiveLease(long leaseId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("deleted", 0);
        String whereClause = "deleted = 1 AND id = " + leaseId;
        synchronized (LOCK) {
            db.update("tbl_leases", values, whereClause, null);
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", values, whereClause);
            triggerDatabaseUpdated();
        }
    }

    // Payments are removed explicitly before the lease. With foreign keys on, notes linked to the
    // lease are removed by their cascade. Only the lease delete is recorded for the trigger.
    public void deleteLease(long LeaseID) {
        SQLiteDatabase db = this.getWritableDatabase();
        synchronized (LOCK) {
            db.delete("tbl_payments", "lease_id=" + LeaseID, null);
            db.delete("tbl_leases", "id=" + LeaseID, null);
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_leases", LeaseID);
            triggerDatabaseUpdated();
        }
    }

    // Column positions follow tbl_payments: 2 type, 3 amount, 4 settled, 5 target period, 6 skip
    // flag, 7 note, 8 entry type, 9 modified date, 10 modified time, 11 auto flag, 12 term basis,
    // 13 prorated days, 14 discount. A time stored as "0930" is read by getInt as 930.
    private static Payment getPaymentFromResult(Cursor cursor) {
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

    // A null type means all payment types. The aggregate query returns one row even with no
    // payments.
    public PaymentsTotalAmountInfo getPaymentsTotalAmountInfo(long lease_id, Payment.PaymentType paymentType) {
        String whereLease = "WHERE lease_id = " + lease_id;
        String wherePaymentType = (paymentType == null) ? "" :
                " AND paymentType = " + paymentType.ordinal();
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

    // Latest payment settled on or before today, so payments recorded with future dates are
    // skipped.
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

    // Type 0 is LEASE. The targeted period is converted to inclusive YYYYMMDD bounds. Only the
    // first matching payment is returned.
    public Payment getLeasePaymentForPeriod(long leaseId, Period targetedPeriod) {
        String selectQuery = "SELECT * FROM tbl_payments WHERE lease_id = " + leaseId +
                " AND paymentType = 0" +
                " AND (targetPeriod BETWEEN " + convertToDbDate(targetedPeriod.from) + " AND " + convertToDbDate(targetedPeriod.to) + ")";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        Payment payment = null;
        if (cursor.moveToFirst()) {
            payment = getPaymentFromResult(cursor);
        }
        cursor.close();
        return payment;
    }

    // Payments of any type other than LEASE targeted at the period; only the first is returned.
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

    // The inner join drops payments with no lease, and the outer joins keep payments whose tenant
    // or property is missing, with null names. Sorted by property name, then settled date, and
    // newest modification first.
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

    // Matches on the first six characters, year and month. Example: forMonth in March 2024
    // compares with "202403". Payments with no target period are excluded.
    public List<Payment> getPaymentsListForMonth(long lease_id, long forMonth) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM tbl_payments"
                + " WHERE targetPeriod <> -1"
                + " AND substr(targetPeriod,1,6)"
                + " = substr('" + convertToDbDate(forMonth) + "',1,6)"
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

    // Takes the pay day from fromTime (a day of month, or a day of week for weekly bases) and
    // builds the rent period containing fromTime. It then rebuilds each lease payment's period
    // with that same pay day but the payment's own term basis, and counts the periods that
    // overlap. Example: a monthly period 5 May to 4 Jun and a payment targeted at 10 May count as
    // one.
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

    // DAILY leases sum every lease payment with its discount. Other bases sum only lease payments
    // targeted inside the rent period containing fromTime. That period is returned with the
    // totals.
    public PaymentInfo getLeasePaymentAmountForPeriod(long leaseID, long fromTime, Period leasePeriod, int day_no, Lease.RentBasis termBasis) {
        SQLiteDatabase db = this.getReadableDatabase();
        Period forPeriod = getRentalPeriod(fromTime, leasePeriod, day_no, termBasis);

        Cursor cursor;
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

    // Automatic payments settled today or yesterday. Yesterday is the same time of day one
    // calendar day back, reduced to its date.
    public List<Payment> getAutoPaymentsListEffectedTodayAndYesterday() {
        SQLiteDatabase db = this.getReadableDatabase();

        long todayTime = DateTimeUtils.now();

        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.add(Calendar.DATE, -1);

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

    // With includeFuture false, only payments settled strictly before today are returned.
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

    public boolean deletePayment(long paymentID) {
        SQLiteDatabase db = this.getWritableDatabase();
        synchronized (LOCK) {
            db.delete("tbl_payments", "id=" + paymentID, null);
            LastExecutedQuery.setLastExecutedDeleteQuery("tbl_payments", paymentID);
            triggerDatabaseUpdated();
        }
        return true;
    }

    // Turns a column holding Unix seconds into a "YYYY-MM-DD" expression through SQLite's
    // strftime.
    private static String getDateCol(String col) {
        return "strftime('%Y-%m-%d', " + col + ", 'unixepoch')";
    }

    // Wraps a literal date string in SQLite's date() function.
    private static String getDate(String value) {
        return "date('" + value + "')";
    }

    // The year comes from the target period when one is set, and otherwise from the settled date.
    // Every payment type counts, and amounts are added up in Java.
    public float getTotalRevenueForYear(int year) {
        String selectQuery = "SELECT amount FROM tbl_payments"
                + " WHERE (("
                + "targetPeriod <> -1 AND substr(targetPeriod, 1, 4) = '" + year + "')"
                + " OR (targetPeriod = -1 AND substr(dateSettled, 1, 4) = '" + year + "'))";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        float result = 0;
        while (cursor.moveToNext()) {
            result += cursor.getFloat(0);
        }
        cursor.close();
        return result;
    }

    // Per-payment flag. Lease-level reminder flags are set by updateSkipReminder and
    // updateSkipTenantReminder.
    public boolean setSkipReminder(long id, boolean skipReminder) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("skipReminderForPeriod", skipReminder ? 1 : 0);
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
            // Columns per tbl_notes: id, noteDate, title, noteText, colour, linkedLeaseId,
            // highImportance, strikeout, reminderDateTime.
            single = new DashboardNote(cursor.getLong(0), convertDbDateToLong(cursor.getString(1)),
                    cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getLong(5), cursor.getInt(6) == 1, cursor.getInt(7) == 1, cursor.getLong(8));
        }
        cursor.close();
        return single;
    }

    // Newest first by id.
    public List<DashboardNote> getDashboardNotes() {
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

    // -1 means no reminder, so this lists only notes with a reminder set.
    public List<DashboardNote> getDashboardNotesWithReminders() {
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

    // Doubling each single quote keeps the text inside the quoted literal. LIKE still treats % and
    // _ as wildcards, and SQLite's LIKE ignores ASCII case, so the match is case-insensitive.
    public boolean searchForSpecificNote(long linkedID, String searchForNoteText) {
        searchForNoteText = searchForNoteText.replaceAll("'", "''");
        String selectQuery = "SELECT id FROM tbl_notes"
                + " WHERE linkedLeaseId = " + linkedID
                + " AND noteText LIKE '" + searchForNoteText + "' LIMIT 1";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        boolean noteFound = cursor.moveToFirst();
        cursor.close();
        return noteFound;
    }

    /**
     * Represents information about lease payments
     */
    public static class PaymentInfo {
        /**
         * Totals for one rent period. getAmountPaidPlusDiscount is compared with the due payment
         * in Lease's overdue checks.
         */
        public double amountPaid;
        public double discountAmount;
        public Period payPeriod;

        public PaymentInfo(double amountPaid, double discountAmount, Period payPeriod) {
            this.amountPaid = amountPaid;
            this.discountAmount = discountAmount;
            this.payPeriod = payPeriod;
        }

        public double getAmountPaidPlusDiscount() {
            return amountPaid + discountAmount;
        }
    }

    // The no-argument constructor gives zero payments and a zero total.
    public static class PaymentsTotalAmountInfo {
        public int numPayments;
        public float totalAmount;

        PaymentsTotalAmountInfo(int numPayments, float totalAmount) {
            this.numPayments = numPayments;
            this.totalAmount = totalAmount;
        }

        PaymentsTotalAmountInfo() {
            this.numPayments = 0;
            this.totalAmount = 0;
        }

        public String getTotalAmount() {
            return Utils.formatMoney(totalAmount);
        }
    }

    // Stored as 1 or 0 and read back by the note getters as a boolean.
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

    // Raw milliseconds, unlike the YYYYMMDD note date; -1 clears the reminder for
    // getDashboardNotesWithReminders.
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

    // The alarm is cancelled before the row is deleted and outside the lock.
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

    // Alarms are cancelled one by one from the ids read first. The deletion is then recorded
    // without a WHERE clause, as a delete of the whole table.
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

    public long getDbUpdateDateTS() {
        return dbUpdateDateTS;
    }

    public void resetDbDataUpdatedTS() {
        dbUpdateDateTS = -1L;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    // Tenant's getValues leaves out note, so insert stores no note while update adds it. Both
    // trigger through DBAdapter's helper, not this instance, and hold no lock.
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
         * Delegates to the short constructor, then overwrites its empty note and false archive
         * flag.
         */
        public Tenant(long tenantId, String fname, String lname, String address, String pnumber, String email, String note, boolean archived) {
            this(fname, lname, address, pnumber, email);
            this.tenantId = tenantId;
            this.note = note;
            this.archived = archived;
        }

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
         * db.insert returns the new row id, or -1 when the insert fails, and that value is stored,
         * recorded and returned.
         */
        public long insert(SQLiteDatabase db) {
            ContentValues values = getValues();
            this.tenantId = db.insert("tbl_tenants", null, values);
            LastExecutedQuery.setLastExecutedInsertQuery("tbl_tenants", values, this.tenantId);

            Log.d("DBHelper", "insert: adding tenant");
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
            return this.tenantId;
        }

        public void update(SQLiteDatabase db) {
            ContentValues values = getValues();
            values.put("note", this.note);
            db.update("tbl_tenants", values,"id = ?", new String[] { Long.toString(this.tenantId) });
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_tenants", values, this.tenantId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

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
        // Runs one statement in its own transaction. On SQLiteException success is never marked,
        // so endTransaction rolls it back, and the error text is returned. Nothing is recorded for
        // the trigger here.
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

    // Reads SQLite's AUTOINCREMENT counter for the table and adds one. Returns 0 when the table
    // has never had a row inserted. LIKE matches case-insensitively and treats _ as a wildcard.
    public int getNextAutoIncrement(String table) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT seq FROM SQLITE_SEQUENCE WHERE name LIKE ?", new String[] { table });
        int ret = 0;
        if (cursor.moveToFirst()) {
            ret = cursor.getInt(0)+1;
        }

        cursor.close();

        return ret;
    }

    // Closing and asking the helper again reopens the file. onOpen then runs again and switches
    // foreign keys back on.
    public void reloadDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        db.close();

        db = getWritableDatabase();
    }

    // Copies the source file byte by byte over the open database's path. Failures are only
    // printed. Callers need reloadDatabase afterwards for the new content to be seen.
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

    // Deletes all rows; the tables and their AUTOINCREMENT counters remain.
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
        // A file backup is taken first. Then one transaction empties every table and runs each
        // non-empty statement. On SQLiteException the backup file is copied back and the error is
        // returned with the last statement tried. In every case the transaction ends, the WAL is
        // checkpointed and the database reopened.
        SQLiteDatabase db = getWritableDatabase();

        backupDb(this.context, db);

        String lastStatement = "NA";
        try {
            db.beginTransaction();

            truncateAllTables(db);

            String[] statements;
            // The separator is split literally through Pattern.quote, because *, | and { are regex
            // metacharacters.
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

            db.setTransactionSuccessful();

            return null;
        } catch (SQLiteException e) {
            Log.d("DBHelper", "An SQLiteException has occurred, restoring backup database...");

            // The copy runs while the transaction is still open; endTransaction in the finally
            // block then rolls the truncation back.
            restoreDb(this.context, db);

            return new String[] { e.toString(), lastStatement };
        } finally {
            db.endTransaction();
            flushDatabase();
            reloadDatabase();
        }
    }

    // Checkpoints first so the contents of the write-ahead log are in the main file before it is
    // copied. The copy always goes to backup_db.db in the app's files directory, replacing the
    // previous one.
    public static void backupDb(Context context, SQLiteDatabase db) {
        flushDatabase(db);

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

    // A missing backup file makes the FileInputStream constructor throw, so that case ends in the
    // catch before the current database file is opened for writing.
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

    // Writes one CSV with a block per table: the table name, a header row, data rows, then
    // "end-of-table". tblNames and queries are paired by index and must stay aligned. Newlines
    // inside values become "[{:newline:}]" so each row stays on one line, and NULLs become the
    // text "NULL". Returns the file's path.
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

                // Guards against a zero-column result; in practice every row has at least one
                // column.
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

    // Static form for code that has a database handle but no helper, as in backupDb.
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

    // Closes the connection, then removes the file through Context.deleteDatabase. A later
    // getWritableDatabase creates a new, empty database through onCreate.
    public void deleteDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        if (db.isOpen()) {
            db.close();
        }

        boolean result = context.deleteDatabase("propertyleasemgt_db");
        Log.d("DBHelper", "Database delete result: " + result);
    }

    /*************************** STATISTICS DBHELPER METHODS ***************************/
    public class Statistics {
        public class PropertyInfo {
            public long propertyId;
            public String propertyName;

            public PropertyInfo(long propertyId, String propertyName) {
                this.propertyId = propertyId;
                this.propertyName = propertyName;
            }
        }

        /**
         * Get total revenue collected for all properties for a year
         * @param propertyIDs List of properties to calculate total revenue for
         * @param year Year to calculate total revenue for
         * @return total revenue collected for all properties for a year
         */
        public TotalRevenueForYear getTotalRevenueForYear(List<Long> propertyIDs, int year) {
            // Returns null, not an empty result, for an empty id list. The ids are joined with
            // commas and the trailing comma is removed. Properties with no payments in the year
            // are absent from the returned lists. Every payment type counts, by settled year.
            if (propertyIDs.size() == 0) {
                return null;
            }

            StringBuilder sb = new StringBuilder();
            for (Long ID : propertyIDs) {
                sb.append(ID);
                sb.append(",");
            }

            sb.replace(sb.length() - 1, sb.length(), "");
            String IDs = sb.toString();

            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery(
                    "SELECT property_id, SUM(amount) FROM tbl_payments INNER JOIN tbl_leases ON tbl_leases.id = tbl_payments.lease_id WHERE property_id IN (" +
                            IDs + ") AND " + compareYearClause("dateSettled", year) +
                    " GROUP BY property_id",
                            null);

            List<Long> propIds = new ArrayList<>();
            List<Float> propRevenue = new ArrayList<>();
            float totalRevenue = 0.f;
            while (cursor.moveToNext()) {
                propIds.add(cursor.getLong(0));
                propRevenue.add(cursor.getFloat(1));
                totalRevenue += cursor.getFloat(1);
            }

            cursor.close();

            return new TotalRevenueForYear(propIds, propRevenue, totalRevenue);
        }

        public class TotalRevenueForYear {
            public List<Long> propId;
            public List<Float> propRevenue;
            public float totalRevenue;

            public TotalRevenueForYear(List<Long> propID, List<Float> propRevenue, float totalRevenue) {
                this.propId = propID;
                this.propRevenue = propRevenue;
                this.totalRevenue = totalRevenue;
            }
        }

        /**
         * Get total expenses for each of the given properties for a year
         * @param propertyIDs List of properties to calculate total expenses for
         * @param year Year to calculate total expenses for
         * @return pairs of property ID and total expenses for that property for a year
         */
        public List<Pair<Long, Float>> getTotalExpensesForYear(List<Long> propertyIDs, int year) {
            // An empty id list gives an empty list. Properties without expenses in the year are
            // missing from the result.
            if (propertyIDs.size() == 0) {
                return new ArrayList<>();
            }

            StringBuilder sb = new StringBuilder();
            for (Long ID : propertyIDs) {
                sb.append(ID);
                sb.append(",");
            }

            sb.replace(sb.length() - 1, sb.length(), "");
            String IDs = sb.toString();

            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery(
                    "SELECT property_id, SUM(amount) FROM tbl_expenses WHERE property_id IN (" +
                            IDs + ") AND " + compareYearClause("dateOfExpense", year) +
                            " GROUP BY property_id",
                    null);

            List<Pair<Long, Float>> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(new Pair<>(cursor.getLong(0), cursor.getFloat(1)));
            }

            cursor.close();

            return result;
        }

        /**
         * Get total expenses for all properties for a year sorted in decreasing order of the expenses
         * @param year Year to calculate expenses for
         * @return LongSparseArray with property ID as key and expenses for property as value
         */
        public LongSparseArray<Float> getTotalExpensesForYearForAllProperties(int year) {
            // Returns one entry per property with expenses in the year. The SQL orders by total,
            // but LongSparseArray keeps its keys in ascending id order.
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT p.id, SUM(amount) FROM tbl_expenses INNER JOIN tbl_properties AS p ON tbl_expenses.property_id = p.id WHERE " +
                            compareYearClause("dateOfExpense", year) +
                            " GROUP BY property_id " +
                            "ORDER BY SUM(amount) DESC", null);
            LongSparseArray<Float> result = new LongSparseArray<>();
            while (cursor.moveToNext()) {
                result.put(cursor.getLong(0), cursor.getFloat(1));
            }

            cursor.close();

            return result;
        }

        /**
         * Get all expenses for a property for a year
         * @param propertyID Property to calculate expenses for
         * @param year Year to calculate expenses for
         * @return Total expenses for property for a year
         */
        public float getTotalExpensesForYear(long propertyID, int year) {
            // GROUP BY with a single property gives at most one row, so the loop adds at most one
            // value; with no expenses the result is 0.
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_expenses WHERE property_id = " +
                            propertyID + " AND " + compareYearClause("dateOfExpense", year) +
                            " GROUP BY property_id", null);

            float total = 0.f;
            while (cursor.moveToNext()) {
                total += cursor.getFloat(0);
            }

            cursor.close();

            return total;
        }

        /**
         * Get total revenue collected for a property
         * @param propertyID Property to calculate revenue for
         * @return total revenue collected for the property
         */
        public float getTotalRevenue(long propertyID) {
            // Sums every payment of every lease of the property, across all years and payment
            // types.
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_payments " +
                    "INNER JOIN tbl_leases AS l ON l.id = tbl_payments.lease_id " +
                    "INNER JOIN tbl_properties AS p ON l.property_id = p.id " +
                    "WHERE p.id = " + propertyID, null);

            float total = 0.f;
            while (cursor.moveToNext()) {
                total += cursor.getFloat(0);
            }

            cursor.close();

            return total;
        }

        /**
         * Get total revenue collected for a property for a year
         * @param propertyId Property to calculate revenue for
         * @param year Year to calculate total revenue for
         * @return total revenue collected for the property for a year
         */
        public float getTotalRevenueForYear(long propertyId, int year) {
            // Restricted to payments settled in the given year.
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_payments " +
                    "INNER JOIN tbl_leases AS l ON l.id = tbl_payments.lease_id " +
                    "INNER JOIN tbl_properties AS p ON l.property_id = p.id " +
                    "WHERE p.id = " + propertyId + " AND " +
                    compareYearClause("dateSettled", year), null);

            float total = 0.f;
            while (cursor.moveToNext()) {
                total += cursor.getFloat(0);
            }

            cursor.close();

            return total;
        }

        /**
         * Get total revenue collected for all properties for a year sorted in decreasing order
         * of the revenue
         * @param year Year to calculate total revenue for
         * @return LongSparseArray with property ID as key and revenue for property as value
         */
        public LongSparseArray<Float> getTotalRevenueForYearAllProperties(int year) {
            // Keyed by property id; as with the expense version, the array iterates by ascending
            // id.
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT p.id, SUM(amount) FROM tbl_payments INNER JOIN tbl_leases AS l ON l.id = tbl_payments.lease_id " +
                            "INNER JOIN tbl_properties AS p ON l.property_id = p.id WHERE " +
                        compareYearClause("dateSettled", year) +
                        " GROUP BY p.id ORDER BY SUM(amount) DESC",
                        null);

            LongSparseArray<Float> result = new LongSparseArray<>();
            while (cursor.moveToNext()) {
                result.put(cursor.getLong(0), cursor.getFloat(1));
            }

            cursor.close();

            return result;
        }

        /**
         * Get total revenue collected for a year
         * @param year Year to check total revenue for
         * @return Total revenue for a year
         */
        float getTotalRevenueForYear(int year) {
            // All properties, all payment types, by settled year.
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_payments WHERE " +
                    compareYearClause("dateSettled", year), null);

            float total = 0.f;
            while (cursor.moveToNext()) {
                total += cursor.getFloat(0);
            }

            cursor.close();

            return total;
        }

        /**
         * Get total revenue collected for a month
         * @param year Year to check total revenue for
         * @param month Month to check total revenue for
         * @return Total revenue for a month
         */
        float getTotalRevenueForMonth(int year, int month) {
            // month is 1-based. Example: (2024, 3) matches payments settled in "202403".
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_payments WHERE " +
                    compareYearClause("dateSettled", year) + " AND " +
                    compareMonthClause("dateSettled", month), null);

            float total = 0.f;
            while (cursor.moveToNext()) {
                float val = cursor.getFloat(0);
                total += val;
                Log.d("QRY", ""+ val);
            }

            cursor.close();

            return total;
        }

        /**
         * Get revenue collected for each month in a year for a property
         * @param propertyID Property to get revenue for
         * @param year Year to calculate revenue for
         * @return Array of revenue collected for property for each month in a year
         */
        float[] getMonthlyRevenueForYear(long propertyID, int year) {

            // Calendar.set keeps the current time of day, but convertToDbDate keeps only the date,
            // so the range is 1 Jan to 31 Dec inclusive. Each payment is added to the 0-based
            // month of its settled date.
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            fromCal.set(year, 0, 1);
            toCal.set(year, 11, 31);

            Cursor cursor = db.rawQuery("SELECT amount, rentBasis, targetPeriod, dateSettled " +
                            "FROM tbl_payments AS p " +
                            "INNER JOIN tbl_leases AS l ON l.id = p.lease_id " +
                            "WHERE l.property_id = " + propertyID + " AND (dateSettled BETWEEN " +
                            convertToDbDate(fromCal.getTimeInMillis()) + " AND " + convertToDbDate(toCal.getTimeInMillis()) + ") " +
                            "ORDER BY dateSettled",
                    null);

            float[] revenue = new float[12];
            if (cursor.moveToFirst()) {
                Calendar dateSettledCal = Calendar.getInstance();
                do {
                    dateSettledCal.setTimeInMillis(convertDbDateToLong(cursor.getString(3)));
                    revenue[dateSettledCal.get(Calendar.MONTH)] +=
                            cursor.getFloat(0);
                } while (cursor.moveToNext());
            }
            cursor.close();

            return revenue;
        }

        /**
         * Gets the number of leases active in every month during a year
         * @param year Year to calculate number of active leases for
         * @return Array containing number of leases which are active in every month during a year
         */
        int[] getMonthlyNumLeasesForYear(int year) {
            // SQL selects leases touching the year, using the termination date for terminated
            // leases. Java then counts a lease in a month when the first of that month falls
            // within it. Example: a lease from 15 Mar to 20 Jun counts in April, May and June but
            // not March. An open-ended lease counts from its start onward.
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            fromCal.set(year, 0, 1, 0, 0);
            toCal.set(year, 11, 31);
            String start = convertToDbDate(fromCal.getTimeInMillis());
            String end = convertToDbDate(toCal.getTimeInMillis());

            Cursor cursor = db.rawQuery("SELECT fromDate, toDate, leaseStatus, terminationDate " +
                    "FROM tbl_leases " +
                    "WHERE EXISTS (SELECT 1 FROM tbl_properties WHERE " +
                        "tbl_properties.id = tbl_leases.property_id LIMIT 1) AND ((" +
                        "leaseStatus <> " + Lease.Status.TERMINATED.ordinal() +
                        " AND ((fromDate BETWEEN " + start + " AND " + end + ") " +
                        "OR (toDate BETWEEN " + start + " AND " + end + ") OR (" +
                        "fromDate <= " + start + " AND (toDate >= " + end + " OR toDate = -1)))) OR (" +
                        "leaseStatus = " + Lease.Status.TERMINATED.ordinal() +
                        " AND (terminationDate > fromDate) " +
                        "AND ((" +
                        "fromDate BETWEEN " + start + " AND " + end + ") " +
                        "OR (terminationDate BETWEEN " + start + " AND " + end + ") " +
                        "OR (fromDate <= " + start + " AND terminationDate > " + end + ")" +
                        "))) " +
                    "ORDER BY fromDate", null);

            int[] numLeases = new int[12];
            if (cursor.moveToFirst()) {
                do {
                    Calendar dateCal = (Calendar)fromCal.clone();

                    long leaseFrom = convertDbDateToLong(cursor.getString(0));
                    // A terminated lease ends at its termination date, and any other lease at its
                    // planned end, which is -1 when open-ended.
                    long leaseTo   = convertDbDateToLong(cursor.getInt(2) ==
                            Lease.Status.TERMINATED.ordinal() ?
                                    cursor.getString(3) : // Termination date
                                    cursor.getString(1)); // To date

                    Calendar leaseFromCal = Calendar.getInstance();
                    Calendar leaseToCal = Calendar.getInstance();

                    leaseFromCal.setTimeInMillis(leaseFrom);
                    leaseToCal.setTimeInMillis(leaseTo);

                    int leaseFromYear = leaseFromCal.get(Calendar.YEAR);
                    int leaseToYear   = leaseToCal.get(Calendar.YEAR);

                    for (int month = 0; month < 12; month++) {
                        // If the lease starts or ends in this year
                        if ((leaseFromYear == year || leaseToYear == year ||
                                (leaseFromYear <= year && (leaseTo == -1 || leaseToYear > year))) && // If the lease is still valid
                                // Monthly date is within lease period
                                dateCal.getTimeInMillis() >= leaseFrom &&
                                (dateCal.getTimeInMillis() <= leaseTo || leaseTo == -1)) {
                            numLeases[month]++;
                        }
                        // Moves the check date to the first of the next month for the next index.
                        dateCal.add(Calendar.MONTH, 1);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            return numLeases;
        }

        /**
         * Get the number of leases which are valid for a property in every month of a year
         * @param year Year to calculate number of leases for
         * @param propertyID Property to get lease count for
         * @return Array of numbers of leases which have expired, active or were terminated for every
         * month in a year
         */
        public int[] getMonthlyNumLeasesForYear(int year, long propertyID) {
            // Only leases with at least one payment count. A month counts when the lease starts in
            // it, ends in it, or its first day falls within the lease. Example: 15 Mar to 20 Jun
            // counts in March, April, May and June. An open-ended lease is selected only when it
            // starts in the year, and then counts in its start month.
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            fromCal.set(year, 0, 1, 0, 0);
            toCal.set(year, 11, 31);
            String start = convertToDbDate(fromCal.getTimeInMillis());
            String end   = convertToDbDate(toCal.getTimeInMillis());

            Cursor cursor = db.rawQuery("SELECT fromDate, toDate, leaseStatus, terminationDate " +
                            "FROM tbl_leases " +
                            "WHERE property_id = " + propertyID + " AND EXISTS (SELECT 1 FROM " +
                                "tbl_payments WHERE " +
                                "lease_id = tbl_leases.id LIMIT 1) AND (" +
                                    "(" +
                                        "leaseStatus <> " + Lease.Status.TERMINATED.ordinal() +
                                        " AND ((fromDate >= " + start + " AND fromDate <= " + end + ") " +
                                            "OR (toDate >= " + start + " AND toDate <= " + end + ") " +
                                            "OR (fromDate < " + start + " AND toDate > " + end +
                                        "))" +
                                    ") OR (" +
                                        "leaseStatus = " + Lease.Status.TERMINATED.ordinal() +
                                        " AND (terminationDate > fromDate) " +
                                        "AND ((" +
                                            "fromDate >= " + start + " AND fromDate <= " + end + ") " +
                                            "OR (terminationDate >= " + start + " AND terminationDate <= " + end + ") " +
                                            "OR (fromDate < " + start + " AND terminationDate > " + end + ")" +
                                        ")" +
                                    ")" +
                                ") " +
                            "ORDER BY fromDate", null);

            int[] numLeases = new int[12];
            if (cursor.moveToFirst()) {
                do {
                    Calendar dateCal = (Calendar)fromCal.clone();

                    long leaseFrom = convertDbDateToLong(cursor.getString(0));
                    long leaseTo   = convertDbDateToLong(cursor.getInt(2) ==
                            Lease.Status.TERMINATED.ordinal() ?
                                cursor.getString(3) : // Termination date
                                cursor.getString(1)); // To date

                    Calendar leaseFromCal = Calendar.getInstance();
                    Calendar leaseToCal   = Calendar.getInstance();

                    leaseFromCal.setTimeInMillis(leaseFrom);
                    leaseToCal.setTimeInMillis(leaseTo);

                    for (int month = 0; month < 12; month++) {
                        Log.d("DBHelper", "Month " + cursor.getString(0) + " - " + cursor.getString(1) + ", " + convertToDbDate(dateCal.getTimeInMillis()));
                        // If the lease starts in this month of this year or if it ends in this month of this year
                        if ((leaseFromCal.get(Calendar.YEAR) == year && leaseFromCal.get(Calendar.MONTH) == month) ||
                                (leaseToCal.get(Calendar.YEAR) == year && leaseToCal.get(Calendar.MONTH) == month) ||
                            // Monthly date is within lease period
                            (dateCal.getTimeInMillis() >= leaseFrom &&
                                    dateCal.getTimeInMillis() <= leaseTo)) {
                            numLeases[month]++;
                            Log.d("DBHelper", "Month " + month + ": " + numLeases[month]);
                        }
                        dateCal.add(Calendar.MONTH, 1);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            return numLeases;
        }

        /**
         * Expenses of one property bucketed by the 0-based month of their date, with the year
         * taken as an inclusive range.
         */
        public float[] getExpensesForYearPerMonth(long propertyID, int year) {
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            fromCal.set(year, 0, 1);
            toCal.set(year, 11, 31);

            Cursor cursor = db.rawQuery("SELECT amount, dateOfExpense " +
                            "FROM tbl_expenses " +
                            "WHERE property_id=" + propertyID + " AND (dateOfExpense BETWEEN " +
                            convertToDbDate(fromCal.getTimeInMillis()) + " AND " + convertToDbDate(toCal.getTimeInMillis()) + ") " +
                            "ORDER BY dateOfExpense",
                    null);

            float[] expenses = new float[12];
            if (cursor.moveToFirst()) {
                Calendar dateOfExpenseCal = Calendar.getInstance();
                do {
                    dateOfExpenseCal.setTimeInMillis(convertDbDateToLong(cursor.getString(1)));
                    expenses[dateOfExpenseCal.get(Calendar.MONTH)] +=
                            cursor.getFloat(0);
                } while (cursor.moveToNext());
            }
            cursor.close();

            return expenses;
        }

        /**
         * Sums per expense type for the year, labelled through the matching mapping id. Types
         * without expenses, and expenses whose type has no row in tbl_expense_types, do not
         * appear.
         */
        public List<Pair<String, Float>> getExpenseTypesDistribution(int year) {
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            fromCal.set(year, 0, 1);
            toCal.set(year, 11, 31);

            Cursor cursor = db.rawQuery("SELECT t.label, SUM(e.amount) FROM tbl_expenses AS e " +
                            "INNER JOIN tbl_expense_types AS t ON t.expenseTypeMappingId = e.expenseType " +
                            "WHERE (dateOfExpense BETWEEN " + convertToDbDate(fromCal.getTimeInMillis()) +
                            " AND " + convertToDbDate(toCal.getTimeInMillis()) + ") GROUP BY expenseType",
                            null);

            List<Pair<String, Float>> expenses = new ArrayList<>();
            while (cursor.moveToNext()) {
                expenses.add(new Pair<>(cursor.getString(0), cursor.getFloat(1)));
            }
            cursor.close();

            return expenses;
        }

        /**
         * Inclusive 1 Jan to 31 Dec range across all properties.
         */
        public float getTotalExpensesForYear(int year) {
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            fromCal.set(year, 0, 1);
            toCal.set(year, 11, 31);
            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_expenses " +
                            "WHERE (dateOfExpense >= " + convertToDbDate(fromCal.getTimeInMillis()) + " AND " +
                            "dateOfExpense <= " + convertToDbDate(toCal.getTimeInMillis()) + ")",
                    null);

            float expenses = 0.f;
            if (cursor.moveToFirst()) {
                expenses = cursor.getFloat(0);
            }
            cursor.close();

            return expenses;
        }

        /**
         * month is 1-based. Example: (2024, 2) gives 20240201 to 20240229, using getActualMaximum
         * for the last day.
         */
        public float getTotalExpensesForMonth(int year, int month) {
            SQLiteDatabase db = getReadableDatabase();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            fromCal.set(year, month - 1, 1);
            toCal.set(year, month - 1, 1);
            toCal.set(Calendar.DAY_OF_MONTH, toCal.getActualMaximum(Calendar.DAY_OF_MONTH));

            Cursor cursor = db.rawQuery("SELECT SUM(amount) FROM tbl_expenses " +
                    "WHERE (dateOfExpense BETWEEN " + convertToDbDate(fromCal.getTimeInMillis()) + " AND " +
                    convertToDbDate(toCal.getTimeInMillis()) + ")",
                    null);

            float expenses = 0.f;
            if (cursor.moveToFirst()) {
                expenses = cursor.getFloat(0);
            }
            cursor.close();

            return expenses;
        }

        /**
         * Get the ID of the longest completed lease for a property. Use to track the longest
         * completed lease for a property so as to determine their renewal criteria
         * @param propertyID Property to get longest completed lease for
         * @return ID of longest completed lease for property
         */
        public long getLongestCompletedLeaseForProperty(long propertyID) {
            // Returns the id of the property's longest ended lease that has a payment, or -1 when
            // there is none. Durations are differences of YYYYMMDD numbers, e.g. 20240301 -
            // 20240201 = 100, and leases are ranked by that gap. The first query covers ended,
            // non-terminated leases. The second covers terminated ones by termination date and
            // replaces the result only when strictly longer.
            SQLiteDatabase db = getReadableDatabase();
            String currentDate = convertToDbDate(DateTimeUtils.now());

            // Get all the leases which have ended and for which rent has been paid i.e. there is rent
            // recorded in the tbl_payments table
            // Get the maximum lease duration
            Cursor cursor = db.rawQuery("SELECT (l.toDate" +
                    " - l.fromDate), l.id" +
                    " FROM tbl_leases AS l " +
                    "WHERE l.toDate <> -1 AND EXISTS (" +
                        "SELECT 1 FROM tbl_payments AS p " +
                            "WHERE p.lease_id=l.id LIMIT 1" +
                    ") AND l.property_id = " + propertyID + " " +
                        "AND " + currentDate + " > l.toDate " +
                        "AND l.leaseStatus <> " + Lease.Status.TERMINATED.ordinal() + " " +
                        "AND (l.toDate - l.fromDate) = " +
                    "   (SELECT MAX(toDate - fromDate) " +
                            "FROM tbl_leases " +
                            "       WHERE property_id=" + propertyID +
                            " AND leaseStatus <> " + Lease.Status.TERMINATED.ordinal() +
                            "            AND toDate <> -1 " +
                            "AND " + currentDate + " > toDate) LIMIT 1",
                    null);

            long maxDuration = 0;
            long leaseId = -1;
            if (cursor.moveToFirst()) {
                maxDuration = cursor.getLong(0);
                leaseId = cursor.getLong(1);
            }

            cursor.close();

            // Do the same as above but for leases which have been terminated early
            cursor = db.rawQuery("SELECT (l.terminationDate - l.fromDate), l.id " +
                    "FROM tbl_leases AS l " +
                    "WHERE l.toDate <> -1 AND EXISTS " +
                    "(SELECT 1 FROM tbl_payments AS p WHERE p.lease_id=l.id LIMIT 1) " +
                    "AND l.property_id = " + propertyID + " " +
                    "AND " + currentDate + " > l.toDate " +
                    "AND l.leaseStatus = " + Lease.Status.TERMINATED.ordinal() + " " +
                    "AND (l.terminationDate - l.fromDate) = " +
                    "   (SELECT MAX(terminationDate - fromDate) " +
                    "FROM tbl_leases " +
                    "       WHERE property_id=" + propertyID +
                    " AND leaseStatus = " + Lease.Status.TERMINATED.ordinal() +
                    "            AND toDate <> -1 AND " + currentDate + " > toDate) LIMIT 1", null);
            if (cursor.moveToFirst()) {
                if (maxDuration < cursor.getLong(0)) {
                    leaseId = cursor.getLong(1);
                }
            }

            cursor.close();

            return leaseId;
        }
    }

    // Rates are per basis. getValues carries every field including property_id, and updateSkipNote
    // drops note so an edit of rates keeps the stored note.
    public static class Room {
        public long roomId;
        public String name;
        public String note;
        public float dailyRate;
        public float monthlyRate;
        public long propertyId;
        public float weeklyRate;
        public float fortnightlyRate;

        /**
         * Delegates to the short constructor, then sets the id and replaces its empty note.
         */
        public Room(long roomId, long propertyId, String name, float dailyRate, float weeklyRate, float fortnightlyRate, float monthlyRate, String note) {
            this(propertyId, name, dailyRate, weeklyRate, fortnightlyRate, monthlyRate);
            this.roomId = roomId;
            this.note = note;
        }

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

        /**
         * db.insert returns the new id, or -1 on failure, and that value becomes roomId.
         */
        public void insert(SQLiteDatabase db) {
            ContentValues values = getValues();
            roomId = db.insert("tbl_rooms", null, values);
            LastExecutedQuery.setLastExecutedInsertQuery("tbl_rooms", values, roomId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public void update(SQLiteDatabase db) {
            ContentValues values = getValues();
            db.update("tbl_rooms", values, "id = ? ", new String[] { Long.toString(roomId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_rooms", values, roomId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public void updateSkipNote(SQLiteDatabase db) {
            ContentValues values = getValues();
            values.remove("note");
            db.update("tbl_rooms", values, "id = ? ", new String[] { Long.toString(roomId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_rooms", values, roomId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public static void createTable(SQLiteDatabase db) {
            String sqlQuery = "CREATE TABLE IF NOT EXISTS tbl_rooms (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "property_id INTEGER, name TEXT, dailyRate REAL, monthlyRate REAL, note TEXT, weeklyRate REAL, " +
                    "fortnightlyRate REAL, FOREIGN KEY (property_id) REFERENCES tbl_properties(id) ON DELETE CASCADE)";

            db.execSQL(sqlQuery);
        }
    }

    // completionDate is -1 when the work is not finished, so isCompleted reports false. expense_id
    // is always written as a number, since the boxed value is never null.
    public static class RepairMaintenanceLog {
        public long logId;
        public long propertyId;
        public long expenseId;
        public long completionDate;
        public long logDate;
        public float costAmount;
        public String description;
        public String notes;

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
            // Long.valueOf never gives null, so this always stores the id.
            putValueOrNull(values, "expense_id", Long.valueOf(expenseId));
            values.put("costAmount", costAmount);
            values.put("logDate", convertToDbDate(logDate));
            values.put("completionDate", convertToDbDate(completionDate));
            values.put("description", description);
            values.put("notes", notes);

            return values;
        }

        /**
         * Columns per tbl_repair_maintenance_logs: id, property, expense, cost, log date,
         * completion date, description, notes.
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

        public boolean isCompleted() {
            // -1 and 0 both count as not completed.
            return completionDate > 0;
        }
    }

    // shared is written to the shared column, and securityDeposit is the property default. A null
    // latlng writes NULL for both coordinates.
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
        public LatLng latlng;

        /**
         * Delegates to the short constructor, then sets the id and overwrites the empty note.
         */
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
            // Starts with an empty note and no id; insert fills propertyId.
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
            String sqlQuery = "CREATE TABLE IF NOT EXISTS tbl_properties (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "name TEXT, address TEXT, shared INTEGER DEFAULT 0, basicDailyRate REAL, " +
                    "basicMonthlyRate REAL, note TEXT, lat REAL DEFAULT NULL, lng REAL DEFAULT NULL," +
                    "basicWeeklyRate REAL, basicFortnightlyRate REAL, securityDeposit REAL)";
            db.execSQL(sqlQuery);
        }
    }
    
    public static class RecurringExpense {

        /**
         * Ordinals are stored in the recurrence column, so the declared order must not change.
         * RECURRENCE_TYPES below holds the display text for each constant in the same order.
         */
        public enum Recurrence {
            DAILY, WEEKLY, MONTHLY, BIWEEKLY, QUARTERLY
        }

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
         * Delegates to the short constructor, which stamps dateCreated with now, then overwrites
         * it with the stored value.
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

        /**
         * Dates go in as YYYYMMDD text, while until stays raw milliseconds and numberOfTimes
         * defaults to -1 in the schema.
         */
        public ContentValues getValues() {
            ContentValues values = new ContentValues();
            values.put("property_id", propertyId);
            values.put("dateCreated", convertToDbDate(dateCreated));
            values.put("startDate", convertToDbDate(startDate));
            values.put("expenseType", expenseType);
            values.put("amount", amount);
            values.put("recurrence", recurrence.ordinal());
            values.put("notes", notes);
            values.put("numberOfTimes", numberOfTimes);
            values.put("until", until);
            values.put("active", active ? 1 :0);

            return values;
        }

        /**
         * Same column mapping as getRecurringExpense: startDate comes from column 10, after
         * active.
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
            String sqlQuery = "CREATE TABLE IF NOT EXISTS tbl_recurring_expenses (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "property_id INTEGER, expenseType INTEGER, amount REAL, recurrence INTEGER, " +
                    "notes TEXT, dateCreated TEXT, numberOfTimes INTEGER DEFAULT -1, " +
                    "until INTEGER DEFAULT -1, active INTEGER DEFAULT 1, startDate INTEGER DEFAULT -1, " +
                    "FOREIGN KEY (property_id) REFERENCES tbl_properties(id) ON DELETE CASCADE)";

            db.execSQL(sqlQuery);
        }
    }


    // In memory, dates are milliseconds with -1 for none, and roomId is -1 for the whole property.
    // In the table they are YYYYMMDD text and NULL respectively, with getValues converting each
    // way. RentBasis and Status are stored as ordinals.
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

        /**
         * Ordinals are stored in rentBasis and termBasis columns, and onUpgrade case 57 writes
         * DAILY and MONTHLY ordinals, so constants must keep this order.
         */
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

        /**
         * Delegates to the short constructor, which sets the defaults, then overwrites the fields
         * stored in the row.
         */
        public Lease(long leaseId, long propertyId, long roomId, long lesseeId,
                     long from, long to, float leasePayment, RentBasis rentBasis, float securityDeposit,
                     float securityDepositAmountRepaid, boolean remindOnDuePayment,
                     boolean autoPayment, int payDay, boolean emailTenantOnDuePayment,
                     boolean ccOwnerTenantEmailReminder, long lastEmailReminderDate,
                     boolean skipReminderMe, boolean skipReminderTenant, String emailReminderBody,
                     boolean attachNoteOnDuePayment, String notes, Status leaseStatus,
                     long suspendedTill, long terminationDate, boolean deleted,
                     boolean showEndOfLeaseProrataNotification, int paymentSettlementDaysInAdvance) {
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
            // New leases start with no notes, no termination, suspension or last reminder date
            // (-1), not archived, and with the end-of-lease prorata notification on.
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
            lastEmailReminderDate = -1;
            this.emailReminderBody = emailReminderBody;
            this.leaseStatus = leaseStatus;
            notes = "";
            terminationDate = -1;
            suspendedTill = -1;
            deleted = false;
            showEndOfLeaseProrataNotification = true;
            this.paymentSettlementDaysInAdvance = paymentSettlementDaysInAdvance;
        }

        /**
         * The id column is left out, so insert lets SQLite assign it and update does not touch it.
         */
        private ContentValues getValues() {
            ContentValues contentValues = new ContentValues();
            contentValues.put("fromDate", convertToDbDate(from));
            contentValues.put("toDate", convertToDbDate(to));
            contentValues.put("leasePayment", leasePayment);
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
            contentValues.put("lastEmailReminderDate", convertToDbDate(lastEmailReminderDate));
            contentValues.put("emailReminderBody", emailReminderBody);
            contentValues.put("attachNoteOnDuePayment", attachNoteOnDuePayment ? 1 : 0);
            contentValues.put("leaseStatus", leaseStatus.ordinal());
            contentValues.put("suspendedTill", convertToDbDate(suspendedTill));
            contentValues.put("terminationDate", convertToDbDate(terminationDate));
            contentValues.put("deleted", deleted ? 1 : 0);
            contentValues.put("showEndOfLeaseProrataNotification", showEndOfLeaseProrataNotification ? 1 : 0);
            contentValues.put("property_id", propertyId);
            // -1 becomes NULL so the foreign key to tbl_rooms is not checked for whole-property
            // leases.
            if (roomId == -1L)
                contentValues.putNull("room_id");
            else
                contentValues.put("room_id", roomId);
            contentValues.put("lessee_id", lesseeId);
            contentValues.put("paymentSettlementDaysInAdvance", paymentSettlementDaysInAdvance);
            return contentValues;
        }

        /**
         * Positions follow createTable: 9 is notes, 17 the last reminder date, 20 the status, 21
         * and 22 the suspension and termination dates, 25 the repaid deposit and 26 the settlement
         * days. A NULL room becomes -1. The suspension and termination dates must be non-null
         * text, which getValues always writes.
         */
        public static Lease getValues(Cursor cursor) {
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
            leaseId = db.insert("tbl_leases", null, contentValues);
            LastExecutedQuery.setLastExecutedInsertQuery("tbl_leases", contentValues, leaseId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
            return leaseId;
        }

        public void update(SQLiteDatabase db) {
            ContentValues contentValues = getValues();
            db.update("tbl_leases", contentValues, "id = ? ", new String[]{Long.toString(leaseId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_leases", contentValues, leaseId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public static class OverduePaymentAction {

            public double leasePayment;
            public PaymentInfo paymentInfo;

            public OverduePaymentAction(PaymentInfo paymentInfo, double leasePayment) {
                this.paymentInfo = paymentInfo;
                this.leasePayment = leasePayment;
            }
        }

        public static void createTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_leases (id INTEGER PRIMARY KEY AUTOINCREMENT, property_id INTEGER, room_id INTEGER, lessee_id INTEGER, fromDate TEXT, toDate TEXT, leasePayment REAL, rentBasis INTEGER, securityDeposit REAL, notes TEXT, remindOnDuePayment INTEGER, automaticPayment INTEGER, payDay INTEGER, emailTenantOnDuePayment INTEGER, ccOwnerTenantEmailReminder INTEGER, skipReminderMe INTEGER, skipReminderTenant INTEGER, lastEmailReminderDate TEXT, emailReminderBody TEXT, attachNoteOnDuePayment INTEGER, leaseStatus INTEGER, suspendedTill TEXT DEFAULT NULL, terminationDate TEXT DEFAULT NULL, deleted INTEGER DEFAULT 0, showEndOfLeaseProrataNotification INTEGER DEFAULT 1, securityDepositAmountRepaid REAL DEFAULT 0, paymentSettlementDaysInAdvance INTEGER DEFAULT 0, FOREIGN KEY (property_id) REFERENCES tbl_properties(id) ON DELETE CASCADE, FOREIGN KEY (room_id) REFERENCES tbl_rooms(id) ON DELETE CASCADE, FOREIGN KEY (lessee_id) REFERENCES tbl_tenants(id) ON DELETE CASCADE)");
        }

        /**
         * True while now is before the start, whatever the status.
         */
        public boolean isUpcoming() {
            return DateTimeUtils.now() < from;
        }

        /**
         * Terminated leases are never active. Suspended leases count as active while within their
         * dates.
         */
        public boolean isActive() {
            if (leaseStatus == Status.TERMINATED) {
                return false;
            }
            long now = DateTimeUtils.now();
            return now >= from && (to == -1L || now <= to);
        }

        /**
         * Terminated, or has an end date that has passed.
         */
        public boolean isPast() {
            return leaseStatus == Status.TERMINATED || to > -1L && DateTimeUtils.now() > to;
        }

        public boolean isIndefinite() {
            return to == -1L;
        }

        //short date formats
        public String getLeasePeriodShort() {
            return DateTimeUtils.toDate_Short(from) + " - " + (to == -1L ? "Indefinite" : DateTimeUtils.toDate_Short(to));
        }

        public Period getLeasePeriod() {
            return new Period(from, to);
        }

        public String getLeasePeriodText(String sep) {
            return to == -1L ? DateTimeUtils.toDate(from) + sep + "Indefinite" : DateTimeUtils.getPeriodFromMs(from, to);
        }

        public String getLeasePeriodText() {
            return getLeasePeriodText(" - ");
        }

        public String getDuration() {
            return to == -1L ? "Indefinite Term" : DateTimeUtils.getDuration(to - from);
        }

        /**
         * -1 for an open-ended lease instead of a span.
         */
        public long getDurationMs() {
            return to != -1L ? to - from : -1L;
        }

        public String getStartsInDuration() {
            return DateTimeUtils.getDuration(from - DateTimeUtils.now());
        }

        public boolean isDaily() {
            return rentBasis == RentBasis.DAILY;
        }

        /**
         * If the lease is active and the amount paid for the current period
         * is below the due payment, returns an OverduePaymentAction. Otherwise
         * returns null.
         *
         * @return OverduePaymentAction with outstanding payment
         */
        public OverduePaymentAction getOverduePaymentAction() {
            // DAILY leases without an end have no computable due amount and return null. A DAILY
            // lease owes its whole projected revenue, and the other bases owe leasePayment. The
            // amount paid plus discount for the current period is fetched through DBAdapter using
            // the lease range, pay day and basis.
            if (rentBasis == RentBasis.DAILY && isIndefinite()) {
                return null;
            }
            double payment = rentBasis == RentBasis.DAILY ? getProjectedRentRevenue() : leasePayment;
            if (isActive()) {
                Period payPeriod = getLeasePeriod();
                PaymentInfo leasePaymentInfo
                        = DBAdapter.Leases.Payments.getLeasePaymentAmountForCurrentPeriod(
                        leaseId, payPeriod, payDay, rentBasis);

                if (leasePaymentInfo.getAmountPaidPlusDiscount() < payment) {
                    return new OverduePaymentAction(leasePaymentInfo, payment);
                }
            }
            return null;
        }

        /**
         * Same test as getOverduePaymentAction, returning only whether an action is needed.
         */
        public boolean requiresOverduePaymentAction() {
            if (rentBasis == RentBasis.DAILY && isIndefinite()) {
                return false;
            }
            double payment = rentBasis == RentBasis.DAILY ? getProjectedRentRevenue() : leasePayment;
            if (isActive()) {
                Period payPeriod = getLeasePeriod();
                PaymentInfo leasePaymentInfo
                        = DBAdapter.Leases.Payments.getLeasePaymentAmountForCurrentPeriod(
                        leaseId, payPeriod, payDay, rentBasis);

                if (leasePaymentInfo.getAmountPaidPlusDiscount() < payment) {
                    return true;
                }
            }
            return false;
        }

        public boolean isDailyOrWeekly() {
            return rentBasis == RentBasis.DAILY || rentBasis == RentBasis.WEEKLY;
        }

        /**
         * Counts rent periods from the start to the end, or for an open-ended lease to the
         * termination date or now, by asking getRentalPeriod for each next period. It adds one
         * when a prorata with a remainder applies. Example: monthly, 1 Jan to 31 Mar, pay day 1
         * gives January, February and March, so 3. DAILY leases count as one payment.
         */
        public int getNumberOfProjectedPayments(boolean includeProrataPayment) {
            if (rentBasis == RentBasis.DAILY) {
                return 1;
            }

            long pointInTime = isIndefinite() ? (isPast() ? terminationDate : System.currentTimeMillis()) : to;

            ProrataCalculator.Prorata periodProrata = includeProrataPayment ? calculateProrata() : null;

            int paymentPeriods = 0;
            long start = from;
            while (start < pointInTime) {
                Period period = DBHelper.getRentalPeriod(start, new Period(from, pointInTime), payDay, rentBasis);
                paymentPeriods++;
                // Moving to the day after the period end avoids getting the same period back,
                // which would loop forever.
                start = period.to;

                // next period starts the day after the current one ends
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(start);
                cal.add(Calendar.DATE, 1);
                start = cal.getTimeInMillis();
            }
            return paymentPeriods + (periodProrata == null || !periodProrata.hasProrata() ? 0 : 1);
        }

        /**
         * Returns null for DAILY. The other bases delegate to the matching ProrataCalculator
         * method with the lease range, pay day and payment.
         */
        ProrataCalculator.Prorata calculateProrata() {
            if (rentBasis == RentBasis.DAILY) {
                return null;
            }

            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(from);

            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(to);

            ProrataCalculator.Prorata prorata = null;
            switch (rentBasis) {
                case FORTNIGHTLY:
                    prorata = ProrataCalculator.calculateFortnightlyProrataEndOfLease(start, end, payDay, leasePayment);
                    break;
                case WEEKLY:
                    prorata = ProrataCalculator.calculateWeeklyProrataEndOfLease(end, payDay, leasePayment);
                    break;
                case BIANNUALLY:
                    prorata = ProrataCalculator.calculateBiannualProrataEndOfLease(start, end, payDay, leasePayment);
                    break;
                case YEARLY:
                    prorata = ProrataCalculator.calculateYearlyProrataEndOfLease(start, end, payDay, leasePayment);
                    break;
                case QUARTERLY:
                    prorata = ProrataCalculator.calculateQuarterlyProrataEndOfLease(start, end, payDay, leasePayment);
                    break;
                case MONTHLY:
                    prorata = ProrataCalculator.calculateMonthlyProrataEndOfLease(end, payDay, leasePayment);
                    break;
            }
            return prorata;
        }

        /**
         * Upcoming open-ended leases project 0. DAILY leases multiply the nightly rate by whole
         * days. Example: 50 per night over 10 days gives 500. The other bases multiply
         * leasePayment by the number of periods and add any end-of-lease prorata, which open-ended
         * leases do not get.
         */
        public float getProjectedRentRevenue() {

            if (isUpcoming() && isIndefinite()) {
                return 0;
            }

            if (rentBasis == RentBasis.DAILY) {
                long end = isIndefinite() ? (isPast() ? terminationDate : System.currentTimeMillis()) : to;
                return leasePayment * TimeUnit.MILLISECONDS.toDays(end - from);
            }
            ProrataCalculator.Prorata prorata = isIndefinite() ? null : calculateProrata();
            float totalFromProrata = prorata != null ? prorata.totalPrice : 0f;
            int paymentPeriods = getNumberOfProjectedPayments(false);
            float projectedRentRevenue = leasePayment * paymentPeriods;
            return projectedRentRevenue + totalFromProrata;
        }

        /**
         * A zero deposit never counts as repaid. The amounts are compared exactly as floats.
         */
        public boolean isSecurityDepositPaidBack() {
            return securityDeposit != 0 && securityDeposit == securityDepositAmountRepaid;
        }

        public String getFromLong() {
            return DateTimeUtils.toDate(from);
        }

        public String getToLong() {
            return to == -1L ? "Indefinite" : DateTimeUtils.toDate(to);
        }

        public String getFromShort() {
            return DateTimeUtils.toDate_Short(from);
        }

        public String getToShort() {
            return to == -1L ? "Indefinite" : DateTimeUtils.toDate_Short(to);
        }

        /**
         * Returns the next paytime in millis. This may cross the lease 'to'
         * date
         *
         * @param lease     The lease object
         * @param afterDate get the paytime after this date. pass -1 to start
         *                  from today
         *
         * @return paytime in millis after the date passed
         */
        public static long getNextPayDate(final Lease lease, long afterDate) {
            // With afterDate -1 the search starts from today, and otherwise from afterDate. A date
            // other than -1 also skips one further period. Example: monthly, pay day 5, lease from
            // 20 Jan 2024, today 10 Mar. 5 Jan is before the start, so it becomes 5 Feb, then 5
            // Mar, then 5 Apr, the first date not before today. With 3 settlement days it gives 2
            // Apr.
            Calendar today = Calendar.getInstance(), payDate;

            boolean skipPayDate = afterDate != -1;
            if (skipPayDate) {
                today.setTimeInMillis(afterDate);
            }

            DateTimeUtils.flattenCalTime(today);
            payDate = Calendar.getInstance();
            payDate.setTimeInMillis(lease.from);
            DateTimeUtils.flattenCalTime(payDate);
            switch (lease.rentBasis) {
                case FORTNIGHTLY:
                    // Weekly and fortnightly pay dates are found by day of week, and settlement
                    // days in advance are not applied to them.
                    payDate.set(Calendar.DAY_OF_WEEK, lease.payDay);
                    if (payDate.getTimeInMillis() < lease.from) {
                        payDate.add(Calendar.DAY_OF_YEAR, 14);
                    }
                    while (payDate.before(today)) {
                        payDate.add(Calendar.DAY_OF_YEAR, 14);
                    }
                    if (skipPayDate) {
                        payDate.add(Calendar.DAY_OF_YEAR, 14);
                    }
                    break;
                case WEEKLY:
                    payDate.set(Calendar.DAY_OF_WEEK, lease.payDay);
                    if (payDate.getTimeInMillis() < lease.from) {
                        payDate.add(Calendar.DAY_OF_YEAR, 7);
                    }
                    while (payDate.before(today)) {
                        payDate.add(Calendar.DAY_OF_YEAR, 7);
                    }
                    if (skipPayDate) {
                        payDate.add(Calendar.DAY_OF_YEAR, 7);
                    }
                    break;
                case BIANNUALLY:
                    // Biannual and quarterly dates move one month when before the start, then by
                    // their full stride while before the search date.
                    payDate.set(Calendar.DAY_OF_MONTH, lease.payDay);
                    if (payDate.getTimeInMillis() < lease.from) {
                        payDate.add(Calendar.MONTH, 1);
                    }
                    while (payDate.before(today)) {
                        payDate.add(Calendar.MONTH, 6);
                    }
                    if (skipPayDate) {
                        payDate.add(Calendar.MONTH, 6);
                    }
                    if (lease.paymentSettlementDaysInAdvance > 0) {
                        payDate.add(Calendar.DAY_OF_MONTH, -lease.paymentSettlementDaysInAdvance);
                    }
                    break;
                case YEARLY:
                    payDate.set(Calendar.DAY_OF_MONTH, lease.payDay);
                    if (payDate.getTimeInMillis() < lease.from) {
                        payDate.add(Calendar.YEAR, 1);
                    }
                    while (payDate.before(today)) {
                        payDate.add(Calendar.YEAR, 1);
                    }
                    if (skipPayDate) {
                        payDate.add(Calendar.YEAR, 1);
                    }
                    if (lease.paymentSettlementDaysInAdvance > 0) {
                        payDate.add(Calendar.DAY_OF_MONTH, -lease.paymentSettlementDaysInAdvance);
                    }
                    break;
                case QUARTERLY:
                    payDate.set(Calendar.DAY_OF_MONTH, lease.payDay);
                    if (payDate.getTimeInMillis() < lease.from) {
                        payDate.add(Calendar.MONTH, 1);
                    }
                    while (payDate.before(today)) {
                        payDate.add(Calendar.MONTH, 3);
                    }
                    if (skipPayDate) {
                        payDate.add(Calendar.MONTH, 3);
                    }
                    if (lease.paymentSettlementDaysInAdvance > 0) {
                        payDate.add(Calendar.DAY_OF_MONTH, -lease.paymentSettlementDaysInAdvance);
                    }
                    break;
                case MONTHLY:
                    payDate.set(Calendar.DAY_OF_MONTH, lease.payDay);
                    if (payDate.getTimeInMillis() < lease.from) {
                        payDate.add(Calendar.MONTH, 1);
                    }
                    while (payDate.before(today)) {
                        payDate.add(Calendar.MONTH, 1);
                    }
                    if (skipPayDate) {
                        payDate.add(Calendar.MONTH, 1);
                    }
                    if (lease.paymentSettlementDaysInAdvance > 0) {
                        payDate.add(Calendar.DAY_OF_MONTH, -lease.paymentSettlementDaysInAdvance);
                    }
                    break;
            }

            // A DAILY lease matches no case and returns its start date.
            return payDate.getTimeInMillis();
        }

        public long getNextPayDate() {
            return Lease.getNextPayDate(this, -1L);
        }

        /**
         * One period before the next pay date, but never earlier than the lease start.
         */
        public long getLastPayDate() {
            Calendar payDate = Calendar.getInstance();
            payDate.setTimeInMillis(getNextPayDate());
            switch (rentBasis) {
                case FORTNIGHTLY:
                    payDate.add(Calendar.DAY_OF_YEAR, -14);
                    break;
                case WEEKLY:
                    payDate.add(Calendar.DAY_OF_YEAR, -7);
                    break;
                case BIANNUALLY:
                    payDate.add(Calendar.MONTH, -6);
                    break;
                case YEARLY:
                    payDate.add(Calendar.YEAR, -1);
                    break;
                case QUARTERLY:
                    payDate.add(Calendar.MONTH, -3);
                    break;
                case MONTHLY:
                    payDate.add(Calendar.MONTH, -1);
                    break;
            }

            if (payDate.getTimeInMillis() < from) {
                payDate.setTimeInMillis(from);
            }

            return payDate.getTimeInMillis();
        }

        public String getPayment() {
            return Utils.formatMoney(leasePayment);
        }
    }

    // targetPeriod is the date the payment is meant for, -1 for none. termBasis says which rent
    // period it covers. Type and basis are stored as ordinals.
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

        /**
         * Delegates to the common constructor and adds the stored id and modification fields.
         */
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

        /**
         * dateModified and timeModified are stamped now on every insert and update. Example: 9:05
         * gives "0905". A targetPeriod of -1 is stored as "-1".
         */
        private ContentValues getValues(String entryType) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("lease_id", leaseId);
            contentValues.put("paymentType", paymentType.ordinal());
            contentValues.put("amount", amount);
            contentValues.put("discountAmount", discountAmount);
            contentValues.put("dateSettled", convertToDbDate(dateSettled));
            contentValues.put("targetPeriod", targetPeriod == -1 ? "-1" : convertToDbDate(targetPeriod));
            contentValues.put("proratedDays", proratedDays);
            contentValues.put("skipReminderForPeriod", skipReminderForPeriod ? 1 : 0);
            contentValues.put("isAutoPayment", isAutoPayment ? 1 : 0);
            contentValues.put("termBasis", termBasis.ordinal());
            contentValues.put("note", note);
            contentValues.put("entryType", entryType);
            contentValues.put("dateModified", convertToDbDate(System.currentTimeMillis()));
            Calendar cal = Calendar.getInstance();
            int mins = cal.get(Calendar.MINUTE);
            int hr = cal.get(Calendar.HOUR_OF_DAY);
            contentValues.put("timeModified", (hr < 10 ? "0" + hr : hr + "") + "" + (mins < 10 ? "0" + mins : mins + "")); // format HHmm
            return contentValues;
        }

        /**
         * Recorded as a new entry with the id SQLite assigned, or -1 if the insert failed.
         */
        public void insert(SQLiteDatabase db) {
            ContentValues contentValues = getValues("new_entry");
            paymentId = db.insert("tbl_payments", null, contentValues);
            LastExecutedQuery.setLastExecutedInsertQuery("tbl_payments", contentValues, paymentId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public void update(SQLiteDatabase db) {
            ContentValues contentValues = getValues("modify_entry");
            db.update("tbl_payments", contentValues, "id = ? ", new String[]{Long.toString(paymentId)});
            LastExecutedQuery.setLastExecutedUpdateQuery("tbl_payments", contentValues, paymentId);
            DBAdapter.getDbHelper().triggerDatabaseUpdated();
        }

        public static void createTable(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_payments (id INTEGER PRIMARY KEY " +
                    "AUTOINCREMENT, lease_id INTEGER, paymentType INTEGER, amount REAL, dateSettled TEXT, targetPeriod TEXT, skipReminderForPeriod INTEGER, note TEXT, entryType TEXT, dateModified TEXT, timeModified TEXT, isAutoPayment INTEGER, termBasis INTEGER, proratedDays INTEGER, discountAmount REAL, FOREIGN KEY (lease_id) REFERENCES tbl_leases(id) ON DELETE CASCADE)");
        }

        public boolean isFuturePayment() {
            return dateSettled > DateTimeUtils.now();
        }

        /**
         * Month-based bases show "Mon YYYY" from the target period. Weekly bases show the week of
         * the month, using "th" for the fourth week on. DAILY shows "per night".
         */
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

            return null;
        }

        /**
         * Gives a day of month for month-based bases and a day of week otherwise, matching what
         * getRentalPeriod expects as its pay day.
         */
        public static int getPayDayFromTargetPeriod(long targetPeriod, Lease.RentBasis termBasis) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(targetPeriod);
            switch (termBasis) {
                case YEARLY:
                case BIANNUALLY:
                case QUARTERLY:
                case MONTHLY:
                    return cal.get(Calendar.DAY_OF_MONTH);
                default:
                    return cal.get(Calendar.DAY_OF_WEEK);
            }
        }

        /**
         * A payment with prorated days covers only that many days from its period start, unless
         * the period is shorter. Example: period 1 to 31 Jan with 10 prorated days becomes 1 Jan
         * to 11 Jan.
         */
        public Period getPaidRentPeriod(Lease lease) {
            if (proratedDays <= 0) {
                return getRentalPeriod(targetPeriod, lease.getLeasePeriod(), lease.payDay, termBasis);
            } else {
                Period p = getRentalPeriod(targetPeriod, lease.getLeasePeriod(), lease.payDay, termBasis);
                long prorataDiff = p.from + TimeUnit.DAYS.toMillis(proratedDays);
                return p.to > prorataDiff ? new Period(p.from, prorataDiff) : p;
            }
        }

        public boolean clashesWith(Period checkPeriod, Lease lease) {
            Period p = getPaidRentPeriod(lease);
            Log.d("DBHelper", "checking for payment clashes: " + checkPeriod + " ||| " + p);
            // Same inclusive overlap test as periodsClash, applied to the paid period.
            return p.from >= checkPeriod.from && p.from <= checkPeriod.to || p.to >= checkPeriod.from && p.to <= checkPeriod.to || (p.from < checkPeriod.from && p.to > checkPeriod.to);
        }
    }


    // Row of getPastLeasesIncome: one payment with its lease, property, room and tenant. roomName
    // is null for whole-property leases.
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

        /**
         * paymentTypes is indexed by PaymentType ordinal, so the array and the enum must stay in
         * the same order.
         */
        public String getPaymentType() {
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
            return to == -1 ? Lease.INDEFINITE_TERM : DateTimeUtils.toDate_Shortest(to);
        }
    }

    // One static slot shared by every writer. Each write overwrites it just before calling
    // triggerDatabaseUpdated, which reads it. Writers outside LOCK can therefore replace each
    // other's text.
    public static class LastExecutedQuery {

        private static String lastExecutedQuery = "";

        /**
         * Returns the text and clears the slot, so a suppressed trigger consumes the write it
         * silenced.
         */
        public static String popLastExecutedQuery() {
            String s = lastExecutedQuery;

            //empty
            lastExecutedQuery = "";

            return s;
        }

        public static boolean lastExecutedQueryExists() {
            return !lastExecutedQuery.isEmpty();
        }

        public static String getLastExecutedQuery() {
            return lastExecutedQuery;
        }

        public static void setLastExecutedInsertQuery(String table, ContentValues values, long newId) {
            lastExecutedQuery = getInsertQuery(table, values, newId);
        }

        public static void setLastExecutedUpdateQuery(String table, ContentValues values, long id) {
            lastExecutedQuery = getUpdateQuery(table, values, id);
        }

        public static void setLastExecutedUpdateQuery(String table, ContentValues values, String whereStmt) {
            lastExecutedQuery = getUpdateQuery(table, values, whereStmt);
        }

        public static void setLastExecutedDeleteQuery(String table) {
            lastExecutedQuery = "DELETE FROM " + table;
        }

        public static void setLastExecutedDeleteQuery(String table, long id) {
            lastExecutedQuery = "DELETE FROM " + table + " WHERE id = " + id;
        }

        public static void setLastExecutedDeleteQuery(String table, String idCol, long id) {
            lastExecutedQuery = "DELETE FROM " + table + " WHERE " + idCol + " = " + id;
        }

        /**
         * Every value is quoted as text with single quotes doubled, and null becomes NULL.
         * Example: a note of it's gives note = 'it''s'. Each entry ends with ", ", which the
         * callers strip.
         */
        private static StringBuilder getUpdateQuerySetValues(ContentValues values) {
            Set<Map.Entry<String, Object>> entrySet;
            entrySet = values.valueSet();

            Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();

            StringBuilder sets = new StringBuilder("SET ");

            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue() == null ? "NULL" : "'" + entry.getValue().toString().replace("'", "''") + "'";
                sets.append(key).append(" = ").append(value).append(", ");
            }
            return sets;
        }

        private static String getUpdateQuery(String table, ContentValues values, long id) {
            StringBuilder stringBuilder = getUpdateQuerySetValues(values);
            String sets = stringBuilder.substring(0, stringBuilder.length() - 2); //remove last ", "

            return "UPDATE " + table + " " + sets + " WHERE id = " + id;
        }

        private static String getUpdateQuery(String table, ContentValues values, String whereClause) {
            StringBuilder stringBuilder = getUpdateQuerySetValues(values);
            String sets = stringBuilder.substring(0, stringBuilder.length() - 2); //remove last ", "

            return "UPDATE " + table + " " + sets + " WHERE " + whereClause;
        }

        /**
         * Puts the new id first, then each column in the same pass, so the column and value lists
         * stay aligned. Example: ("tbl_rooms", {name=A}, 7) gives "INSERT INTO tbl_rooms (id,
         * name) VALUES (7, 'A')".
         */
        private static String getInsertQuery(String table, ContentValues values, long newId) {

            Set<Map.Entry<String, Object>> entrySet;
            entrySet = values.valueSet();

            Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();

            StringBuilder cols = new StringBuilder("(id, ");
            StringBuilder vals = new StringBuilder("(").append(newId).append(", ");

            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                String value = entry.getValue() == null ? "NULL" : "'" + entry.getValue().toString().replace("'", "''") + "'";
                cols.append(key).append(", ");
                vals.append(value).append(", ");
            }

            //remove last 2 chars, which is ", "
            cols.delete(cols.length() - 2, cols.length()).append(")");

            vals.delete(vals.length() - 2, vals.length()).append(")");
            String query = "INSERT INTO " + table + " " + cols + " VALUES " + vals;

            return query;
        }
    }

    // expenseTypeMappingId is the value stored in tbl_expenses.expenseType. The defaults use the
    // EXPENSE_TYPES index as their mapping id, and the mapping enum's ordinals follow the same
    // order.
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

        public static final String[] EXPENSE_TYPES = {"Cleaning and cleaning supplies", "Maintenance and repairs", "Utilities",
                "Insurance", "Travel to/from the property", "Management and administration fees", "Legal and professional fees",
                "Salaries/Commissions", "Lease cancellation costs", "Tax return preparation", "Real estate taxes",
                "Office Expenses", "Advertising", "Mortgage interest", "Other..."};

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
            expenseTypeId = db.insert("tbl_expense_types", null, values);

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
         * A type can be deleted only when no expense and no recurring expense uses its mapping id.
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
         * Updates the field and the row, and records only the order column for the trigger.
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
            return new ExpenseType(cursor.getLong(0), cursor.getLong(1), cursor.getString(2), cursor.getInt(3) == 1, cursor.getInt(4));
        }

        /**
         * Sorted by orderNumber. Both branches give the same order; the comparator API is used
         * only on API level N and later.
         */
        public static List<ExpenseType> getExpenseTypesList(SQLiteDatabase db) {
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_expense_types", null);
            List<ExpenseType> expenseTypesList = new ArrayList<>();
            while (cursor.moveToNext()) {
                expenseTypesList.add(getValues(cursor));
            }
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

        /**
         * Returns null when no type has that mapping id; if several share it, the first row read
         * wins.
         */
        public static ExpenseType getExpenseLabelByMappingId(SQLiteDatabase db, int expenseMappingId) {
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_expense_types WHERE expenseTypeMappingId = " + expenseMappingId, null);
            ExpenseType expenseType = null;
            if (cursor.moveToNext()) {
                expenseType = ExpenseType.getValues(cursor);
            }
            cursor.close();
            return expenseType;
        }

        /**
         * Ordinals equal the default mapping ids, and toString looks up the label at the same
         * index, so both lists must keep this order.
         */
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
                return EXPENSE_TYPES[ordinal()];
            }
        }

    }

    // recurringExpenseId is null for an expense entered by hand, and set for one generated from a
    // recurring expense.
    public static class Expense {
        public long expenseId;
        public long propertyId;
        public Long recurringExpenseId;
        public long expenseType;
        public float amount;
        public long date;
        public String notes;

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
         * Dated now. The recurring notes must not be null. Example: notes "Gardening" give
         * "Gardening (Recurring Expense)", and empty notes give "(Recurring Expense)".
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

        /**
         * Same as the constructor above but dated executionDate.
         */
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
            putValueOrNull(values, "recurringExpense_id", recurringExpenseId);
            values.put("amount", amount);
            values.put("dateOfExpense", convertToDbDate(date));
            values.put("notes", notes);
            return values;
        }

        /**
         * Columns per tbl_expenses: id, property, recurring id (NULL for manual expenses), type,
         * amount, date, notes.
         */
        public static Expense getValues(Cursor cursor) {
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

    // date is stored as YYYYMMDD in noteDate, while reminderDateTime is raw milliseconds with -1
    // for none. linkedLeaseId ties the note to a lease, and the note is deleted with it.
    public static class DashboardNote {
        public long noteId;
        public long date;
        public String title;
        public String noteText;
        public int color;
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
         * Boxes the lease id. The row-reading code always goes through this constructor, so
         * linkedLeaseId is never null after a read.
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
}
