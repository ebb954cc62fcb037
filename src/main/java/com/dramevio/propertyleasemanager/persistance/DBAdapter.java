/*
 * Exposes the app's database as static calls grouped by entity: tenants; properties with their
 * rooms, expenses, repair logs and recurring expenses; statistics; dashboard notes; leases with
 * payments; and expense types. Every call goes through one shared DBHelper held in a static field,
 * so init must run before anything else. Most methods pass their arguments straight to DBHelper.
 * Others build a DBHelper record object and insert or update it on the writable database. A few do
 * real work here: they compute revenue and expense shares, map overbooking checks to LeaseResult
 * values and record lease ids in static fields. ExpenseTypes differs from the other groups because
 * it is instantiated, and it caches its type list and the highest mapping id.
 */
package com.dramevio.propertyleasemanager.persistance;

import android.content.Context;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Pair;

import com.dramevio.propertyleasemanager.business.adapters.LeaseListAdapter;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DBAdapter {
    /**
     * Shared by every nested class below. It stays null until init runs, so any other call made
     * before init throws a NullPointerException on this reference.
     */
    private static DBHelper dbHelper = null;

    /**
     * Each call builds a fresh DBHelper from the given Context and replaces the shared reference.
     * Code that still holds the old helper from getDbHelper keeps working with that object.
     */
    public static void init(Context context) {
        Log.d("DBHelper", "Initializing database");
        dbHelper = new DBHelper(context);
    }

    /**
     * Callers can test this before using the other methods, since none of them checks for a
     * missing helper themselves.
     */
    public static boolean isDbInstanceNull() { return dbHelper==null; }

    /**
     * Reads the version from the database that the readable connection has open, not from any
     * constant kept here.
     */
    public static int getDbVersion() {
        return dbHelper.getReadableDatabase().getVersion();
    }

    public static String getDBPath() { return dbHelper.getPath(); }

    public static void flushDb() {
        Log.d("DBHelper", "Flushing database");
        dbHelper.flushDatabase();
    }

    /**
     * Passes the raw SQL text to the helper and returns the helper's string result unchanged.
     * Nothing here validates the SQL or splits it into separate statements.
     */
    public static String exec(String sql) {
        return dbHelper.execute(sql);
    }

    public static int getNextAutoIncrement(String tableName) {
        return dbHelper.getNextAutoIncrement(tableName);
    }

    /**
     * The "-shm" and "-wal" siblings are SQLite's shared-memory and write-ahead-log files for the
     * database at getDBPath. They are removed before the helper deletes the main file. File.delete
     * returns false for a missing file and that result is ignored, so a database that is not in
     * WAL mode causes no error.
     */
    public static void deleteDatabase() {
        new File(getDBPath() + "-shm").delete();
        new File(getDBPath() + "-wal").delete();
        dbHelper.deleteDatabase();
    }

    public static void reloadDatabase() {
        dbHelper.reloadDatabase();
    }

    public static void overwriteDb(String dbPath) {
        dbHelper.overwriteDb(dbPath);
    }

    /**
     * The helper gets the whole script as one string and returns an array of strings, which is
     * handed back to the caller untouched.
     */
    public static String[] dropDatabaseAndExecuteNewDatabaseSql(String statements) {
        return dbHelper.dropDatabaseAndRestoreFromSql(statements);
    }

    /**
     * Uses the Context stored inside the helper, so callers need none of their own. Any
     * IOException from the helper reaches the caller.
     */
    public static String dumpDatabaseToCSV() throws IOException {
        return dbHelper.dumpDatabase(dbHelper.getContext());
    }

    /**
     * -1L is the helper's value for "no update timestamp recorded". Any other value, zero
     * included, counts as modified.
     */
    public static boolean isDbModified() {
        return dbHelper.getDbUpdateDateTS() != -1L;
    }

    /**
     * Runs three separate count queries and is true only when properties, tenants and leases are
     * all exactly zero. Rooms, expenses and notes are not counted, so a database holding only
     * those still reports empty.
     */
    public static boolean isDbEmpty() {
        return Properties.getNumProperties()==0 &&
                Tenants.getNumTenants() ==0 &&
                Leases.getLeasesCount()==0;
    }

    /**
     * Hands out the shared helper itself, so callers can use DBHelper methods that this class does
     * not wrap.
     */
    public static DBHelper getDbHelper() { return dbHelper; }


    /** --------------- DATABASE METHODS -------------------- */
    public static long getDBModifiedDate() {
        // Returns the same timestamp that isDbModified tests, so -1L here means no modification
        // has been recorded.
        return dbHelper.getDbUpdateDateTS();
    }

    /**
     * Checks the same three counts as isDbEmpty but with <= 0. For counts that are never negative
     * the two methods give the same answer.
     */
    public static boolean hasNoEntities() {
        return Properties.getNumProperties()<=0 &&
               Tenants.getNumTenants()<=0 &&
               Leases.getLeasesCount()<=0;
    }

    /**
     * Acts on the timestamp read by isDbModified and getDBModifiedDate.
     */
    public static void resetDBDataUpdatedTS() {
        dbHelper.resetDbDataUpdatedTS();
    }

    /** --------------- TENANT METHODS -------------------- */
    public static class Tenants {
        public static DBHelper.Tenant getTenant(long tenantId) { return dbHelper.getTenant(tenantId); }
        public static String getTenantEmailAddress(long tenantId) { return dbHelper.getTenantEmail(tenantId); }
        /**
         * The new Tenant has no id and no note or archived flag. The value returned is whatever
         * Tenant.insert reports for the new row.
         */
        public static long addTenant(String firstname, String lastname, String email, String phoneOrMobile, String address) {
            return new DBHelper.Tenant(firstname, lastname, email, phoneOrMobile, address).insert(dbHelper.getWritableDatabase());
        }
        public static List<DBHelper.Tenant> getAllTenants() {
            return dbHelper.getAllTenants();
        }
        public static List<DBHelper.Tenant> getAllUnarchivedTenants() {
            return dbHelper.getAllUnarchivedTenants();
        }
        public static List<DBHelper.Tenant> getAllArchivedTenants() {
            return dbHelper.getAllArchivedTenants();
        }
        /**
         * Counts every tenant, archived or not. getNumNonActiveTenants below derives its result
         * from this count.
         */
        public static int getNumTenants() { return dbHelper.getNumTenants(); }
        public static int getNumActiveTenants() { return dbHelper.getNumActiveTenants(); }
        /**
         * Worked out as total minus active, using two queries that are not run together. For
         * example, 10 tenants with 7 active gives 3.
         */
        public static int getNumNonActiveTenants() { return dbHelper.getNumTenants()-dbHelper.getNumActiveTenants(); }
        public static List<DBHelper.Lessee> getLesseeList() {
            return dbHelper.getLesseeList();
        }
        public static String getTenantFullname(long tenantId) {
            return dbHelper.getTenantFullname(tenantId);
        }
        /**
         * Returns a String array built by the helper. Its layout and order come from DBHelper, not
         * from this class.
         */
        public static String[] getTenantFullnameAndEmail(long tenantId) { return dbHelper.getTenantFullnameAndEmail(tenantId); }
        public static void archiveTenant(long tenantId, boolean hide) { dbHelper.archiveTenant(tenantId, hide); }
        public static void deleteTenant(long tenantId) { dbHelper.deleteTenant(tenantId); }
        public static void updateTenantNote(long tenantId, String note) {
            dbHelper.updateTenantNote(tenantId, note);
        }
        public static boolean hasLeases(long tenantId) {
            return dbHelper.hasLeases(tenantId);
        }

        public static DBHelper.TenantLease getActiveOrFutureLeaseForTenant(long tenantId) {
            return dbHelper.getActiveOrFutureLeaseForTenant(tenantId);
        }

        /**
         * The inactive flag is passed straight to the helper's tenant-lease lookup and picks which
         * lease's basic info is returned.
         */
        public static DBHelper.BasicLeaseInfo getBasicLeaseInfoForTenant(long tenantId, boolean inactive) {
            return dbHelper.getBasicLeaseInfoForTenantLease(tenantId, inactive);
        }

        /**
         * Forwards to the helper's isTenantRenting check.
         */
        public static boolean isStaying(long tenantId) {
            return dbHelper.isTenantRenting(tenantId);
        }
        public static boolean willStay(long tenantId) {
            return dbHelper.willStay(tenantId);
        }
        public static DBHelper.TenantLastProperty getLastPropertyTenantStayedIn(long tenantId) {
            return dbHelper.getLastPropertyTenantStayedIn(tenantId);
        }

        /**
         * Builds a complete Tenant, including the id, note, address and archived flag, from the
         * arguments alone and then updates it. Callers must therefore pass the current values for
         * every field they do not mean to change.
         */
        public static void editTenant(long tenantId, String firstname, String lastname, String email, String phone, String note, String address, boolean archived) {
            new DBHelper.Tenant(tenantId, firstname, lastname, email, phone, note, address, archived).update(dbHelper.getWritableDatabase());
        }
    }


    /** --------------- PROPERTY METHODS -------------------- */
    public static class Properties {
        /**
         * Returns the helper's RentalProperty for the id. What happens for an unknown id is
         * decided by DBHelper.
         */
        public static DBHelper.RentalProperty getProperty(long propertyId) { return dbHelper.getProperty(propertyId); }
        public static List<DBHelper.RentalProperty> getAllProperties() {
            return dbHelper.getAllProperties();
        }

        public static List<Long> getAllPropertiesIds() {
            return dbHelper.getAllPropertiesIds();
        }

        /**
         * The LongSparseArray is keyed by property id with the property name as value, as built by
         * the helper.
         */
        public static LongSparseArray<String> getAllPropertiesNames() {
            return dbHelper.getAllPropertiesNames();
        }

        public static int getNumProperties() {
            return dbHelper.getNumProperties();
        }

        /**
         * The property is created with no id and no note. Notes are set later through
         * updateProperty or updatePropertyNote. The method returns the insert result for the new
         * row.
         */
        public static long addProperty(String propertyName, String address, boolean active,
                                      float lotSize, float houseSize, float bathrooms, float parkingSize,
                                      LatLng location, float marketRent) {

            return new DBHelper.RentalProperty(propertyName, address, active, lotSize, houseSize, bathrooms, parkingSize,
                                               location, marketRent).insert(dbHelper.getWritableDatabase());
        }

        /**
         * Unlike addProperty, this takes a note, and all the values go to the helper in one call
         * instead of through a RentalProperty object.
         */
        public static void updateProperty(long propertyId, String name, String address, boolean active,
                                          float lotSize, float houseSize, float bathrooms, float parkingSize,
                                          String note, LatLng location, float marketRent) {
            dbHelper.updateProperty(propertyId, name, address, active, lotSize, houseSize, bathrooms, parkingSize,
                                    note, location, marketRent);
        }

        public static String getPropertyName(long propertyId) {
            return dbHelper.getPropertyName(propertyId);
        }

        public static boolean exists(long propertyId) {
            return dbHelper.propertyExists(propertyId);
        }

        public static Pair<String, LatLng> getPropertyNameAndLocation(long propertyId) {
            return dbHelper.getPropertyNameAndLocation(propertyId);
        }

        public static void updatePropertyNote(long propertyId, String note) {
            dbHelper.updatePropertyNote(propertyId, note);
        }

        public static void deleteProperty(long propertyId) {
            dbHelper.deleteProperty(propertyId);
        }

        /**
         * The insert result is dropped, so callers that need the new room's id must query for it,
         * for example through getRoomsIds.
         */
        public static void addRoom(long propertyId, String name, float width, float length, float height, float area) {
            new DBHelper.Room(propertyId, name, width, length, height, area).insert(dbHelper.getWritableDatabase());
        }

        public static void updateRoom(long propertyId, long roomId, String name, float width, float length, float height, float area) {
            // The constructor here takes roomId before propertyId, the reverse of addRoom's
            // parameter order. The note slot is filled with an empty string and updateSkipNote is
            // called rather than update.
            new DBHelper.Room(roomId, propertyId, name, width, length, height, area, "").updateSkipNote(dbHelper.getWritableDatabase());
        }

        /**
         * Deletes every room of the property in one helper call. Compare deleteRoom, which removes
         * a single room by its own id.
         */
        public static void deleteAllRooms(long propertyId) {
            dbHelper.deleteRooms(propertyId);
        }

        public static void deleteRoom(long roomId) {
            dbHelper.deleteRoom(roomId);
        }

        public static List<DBHelper.Room> getRooms(long propertyId) {
            return dbHelper.getRooms(propertyId);
        }

        public static DBHelper.Room getRoom(long roomId) {
            return dbHelper.getRoom(roomId);
        }

        public static List<Long> getRoomsIds(long propertyId) { return dbHelper.getRoomsIds(propertyId); }

        public static String getRoomName(long roomId) {
            return dbHelper.getRoomName(roomId);
        }

        public static int getNumRooms(long propertyId) {
            return dbHelper.getNumRooms(propertyId);
        }

        /**
         * Calls a static DBHelper method, handing it the readable database directly rather than
         * going through a helper instance method.
         */
        public static long isVacantSince(long propertyId) {
            return DBHelper.isVacantSince(dbHelper.getReadableDatabase(), propertyId);
        }

        public static class Expenses {
            /**
             * null fills the constructor's second slot, and the mapping id is taken from the
             * ExpenseType, not from a row id. The insert result is discarded.
             */
            public static void insert(long propertyId, DBHelper.ExpenseType expenseType, float amount, long date, String notes) {
                new DBHelper.Expense(propertyId, null, expenseType.expenseTypeMappingId, amount, date, notes).insert(dbHelper.getWritableDatabase());
            }

            /**
             * The page size for every paged helper call in Expenses. Changing it changes how many
             * rows each page holds for all paged getList overloads at once.
             */
            public static final int EXPENSES_LIST_PAGE_SIZE = 10;

            public static DBHelper.Expense get(long expenseId) {
                return dbHelper.getExpense(expenseId);
            }

            public static void update(DBHelper.Expense expense) {
                expense.update(dbHelper.getWritableDatabase());
            }

            /**
             * The three getCount overloads narrow in steps: all expenses, one property, then one
             * property within a from–to date range.
             */
            public static int getCount() {
                return dbHelper.getExpensesListCount();
            }

            public static int getCount(long propertyId) {
                return dbHelper.getExpensesListCount(propertyId);
            }

            public static int getCount(long propertyId, long fromDate, long toDate) {
                return dbHelper.getExpensesListCount(propertyId, fromDate, toDate);
            }

            /**
             * Overloads with a single long property id return Expense objects, while the
             * no-argument and page-only overloads return ExpenseRecord objects.
             */
            public static List<DBHelper.Expense> getList(long propertyId) {
                return dbHelper.getExpensesList(propertyId);
            }

            public static List<DBHelper.Expense> getList(long propertyId, int page) {
                return dbHelper.getExpensesList(propertyId, page, EXPENSES_LIST_PAGE_SIZE);
            }

            /**
             * Date-ranged and paged for one property. This uses the same EXPENSES_LIST_PAGE_SIZE
             * as the other paged calls, so a page count derived from getCount with the same
             * filters stays consistent.
             */
            public static List<DBHelper.Expense> getList(long propertyId, long fromDate, long toDate, int page) {
                return dbHelper.getExpensesList(propertyId, fromDate, toDate, page, EXPENSES_LIST_PAGE_SIZE);
            }

            /**
             * Takes a list of property ids and is not paged, so it returns every match in the date
             * range.
             */
            public static List<DBHelper.Expense> getList(List<Long> propertyId, long fromDate, long toDate) {
                return dbHelper.getExpensesList(propertyId, fromDate, toDate);
            }

            public static List<DBHelper.ExpenseRecord> getList() {
                return dbHelper.getExpensesList();
            }

            public static List<DBHelper.ExpenseRecord> getList(int page) {
                return dbHelper.getExpenseRecordsList(page, EXPENSES_LIST_PAGE_SIZE);
            }

            /**
             * Argument order differs from the helper call: the page comes first here and the page
             * size is appended last.
             */
            public static List<DBHelper.ExpenseRecord> getList(int page, List<Long> propertyIds, long fromDate, long toDate) {
                return dbHelper.getExpenseRecordsList(page, propertyIds, fromDate, toDate, EXPENSES_LIST_PAGE_SIZE);
            }

            public static List<DBHelper.ExpenseRecord> getExpenseRecordsList(List<Long> propertyId, long fromDate, long toDate) {
                return dbHelper.getExpenseRecordsList(propertyId, fromDate, toDate);
            }

            public static int getCount(List<Long> propertyId, long fromDate, long toDate) {
                return dbHelper.getExpenseRecordsListCount(propertyId, fromDate, toDate);
            }

            /**
             * Has the same arity as no other getList overload, so month is a separate timestamp
             * parameter rather than a date range.
             */
            public static List<DBHelper.Expense> getList(long propertyId, long month, int page) {
                return dbHelper.getExpensesList(propertyId, month, page, EXPENSES_LIST_PAGE_SIZE);
            }

            public static void insert(DBHelper.RecurringExpense recurringExpense) {
                // Builds the expense from the recurring template alone and ignores the insert
                // result. Unlike the dated overload below, it never calls triggerDatabaseUpdated.
                new DBHelper.Expense(recurringExpense).insert(dbHelper.getWritableDatabase());
            }

            public static void insert(DBHelper.RecurringExpense recurringExpense, long date) {
                // -1L is the failure value from insert, so the database-updated trigger fires only
                // when a row was actually written.
                if (new DBHelper.Expense(recurringExpense, date).insert(dbHelper.getWritableDatabase())!=-1L)
                    dbHelper.triggerDatabaseUpdated();
            }

            public static List<DBHelper.GroupedExpenseStatement> getExpensesListGroupedByType(List<Long> propertyIds, long fromDate, long toDate) {
                return dbHelper.getExpensesListGroupedByType(propertyIds, fromDate, toDate);
            }

            /**
             * The no-argument overload below totals expenses across all properties.
             */
            public static float getTotalExpenses(long propertyId) {
                return dbHelper.getTotalExpenses(propertyId);
            }

            public static float getTotalExpenses() {
                return dbHelper.getTotalExpenses();
            }

            public static List<DBHelper.Expense> getLastRecurringExpenses(long recurringExpenseId) {
                return dbHelper.getLastRecurringExpenses(recurringExpenseId);
            }

            public static List<DBHelper.Expense> getRecurringExpensesAddedToday() {
                return dbHelper.getRecurringExpensesAddedToday();
            }

            public static void delete(long expenseId) { dbHelper.deleteExpense(expenseId); }
        }

        public static class RepairMaintenanceLogs {
            public static long insert(long propertyId, long date, float cost, String description, String contact) {
                // Mapping id 1L is fixed for repair and maintenance expenses, and the notes start
                // empty because the reference text needs the row id, which exists only after
                // insert.
                DBHelper.Expense expense = new DBHelper.Expense(propertyId, null, 1L, cost, date, "");
                long expenseId = expense.insert(dbHelper.getWritableDatabase());
                // With an insert id of 42 and description "Leaky tap", the notes become "Ref:
                // Repair/Maintenance #42\nLeaky tap". The update on the next line writes this text
                // back to the same row.
                expense.notes = "Ref: Repair/Maintenance #" + expenseId + "\n" + description;
                expense.update(dbHelper.getWritableDatabase());
                // The log stores the expense id so the two rows stay linked, and its completion
                // date starts at -1L. The returned value is the log's own insert result, not the
                // expense id.
                return new DBHelper.RepairMaintenanceLog(expenseId, propertyId, cost, date, -1L, description, contact).insert(dbHelper.getWritableDatabase());
            }

            public static DBHelper.RepairMaintenanceLog get(long logId) {
                return dbHelper.getRepairMaintenanceLog(logId);
            }

            public static void update(DBHelper.RepairMaintenanceLog log) {
                log.update(dbHelper.getWritableDatabase());
            }

            public static List<DBHelper.RepairMaintenanceLog> getList(long propertyId) {
                return dbHelper.getRepairMaintenanceLogList(propertyId);
            }

            public static void updateCompletionDate(DBHelper.RepairMaintenanceLog log) {
                // Toggles completion. A log that reports itself completed goes back to -1L, the
                // value new logs start with. Otherwise the date is set to the current time in
                // milliseconds, and the change is saved right away.
                log.completionDate = log.isCompleted() ? -1L : System.currentTimeMillis();
                log.update(dbHelper.getWritableDatabase());
            }

            public static void delete(long expenseId, boolean deleteExpense) {
                // The parameter is named expenseId, but it is forwarded as the identifier to the
                // helper's log deletion together with the deleteExpense flag.
                dbHelper.deleteRepairMaintenanceLog(expenseId, deleteExpense);
            }
        }

        public static class RecurringExpenses {
            public static DBHelper.RecurringExpense insert(long propertyId, long expenseTypeMappingId, float amount, DBHelper.RecurringExpense.Recurrence recurrence, String notes, long startDate, long endDate, int amortizationPeriodDays) {
                // The constructor takes amortizationPeriodDays before endDate, the reverse of this
                // method's parameter order, and gets a fixed true as its last argument.
                DBHelper.RecurringExpense re = new DBHelper.RecurringExpense(propertyId, expenseTypeMappingId, amount, recurrence, notes, startDate, amortizationPeriodDays, endDate, true);
                re.insert(dbHelper.getWritableDatabase());
                // Returns the same object it inserted. The insert result itself is not checked.
                return re;
            }

            public static List<DBHelper.RecurringExpense> getList() {
                return dbHelper.getRecurringExpensesList();
            }

            public static DBHelper.RecurringExpense get(long recurringExpenseId) {
                return dbHelper.getRecurringExpense(recurringExpenseId);
            }

            public static void update(long id, float amount, String notes, int amortizationPeriodDays, long endDate, boolean skipAmortization) {
                // Notes move to the last position and skipAmortization is passed along. The
                // expense type, recurrence and start date cannot be changed through this method.
                dbHelper.updateRecurringExpense(id, amount, amortizationPeriodDays, endDate, skipAmortization, notes);
            }

            public static List<DBHelper.RecurringExpense> getList(long propertyId) {
                return dbHelper.getRecurringExpensesList(propertyId);
            }

            /**
             * Counts the expense rows recorded for one recurring expense id, as the helper defines
             * them.
             */
            public static int getExpensesListCountFromRecurringExpense(long recurringExpenseId) {
                return dbHelper.getExpensesListCountFromRecurringExpense(recurringExpenseId);
            }

            public static void delete(long recurringExpenseId) { dbHelper.deleteRecurringExpense(recurringExpenseId); }
        }

        public static class PropertyNameId {
            /**
             * Both fields are private and set only by the constructor.
             */
            private String propertyName;
            private Long id;

            public PropertyNameId(String propertyName, Long id) {
                this.propertyName = propertyName;
                this.id = id;
            }
        }
    }


    /** --------------- PROPERTY STATISTICS METHODS -------------------- */
    public static class Statistics {
        public static int getUpcomingLeasesCount(long propertyId) {
            return dbHelper.getUpcomingLeasesCount(propertyId);
        }

        public static int getActiveLeasesCount(long propertyId) {
            return dbHelper.getActiveLeasesCount(propertyId);
        }

        /**
         * Overloaded on the parameter type. An int selects completed leases for a year, while a
         * long selects them for a property, so a property id must be passed as a long.
         */
        public static int getTotalLeasesCompleted(int year) {
            return dbHelper.getTotalLeasesCompleted(year);
        }

        public static int getTotalLeasesToStartThisYear(int year) {
            return dbHelper.getTotalLeasesToStartThisYear(year);
        }

        public static int getTotalLeasesCompleted(long propertyId) {
            return dbHelper.getTotalLeasesCompleted(propertyId);
        }

        public static long getLongestCompletedLeaseForProperty(long propertyId) {
            // Goes through the helper's Statistics object instead of a DBHelper method, as do most
            // of the revenue and expense queries below.
            return dbHelper.getStatistics().getLongestCompletedLeaseForProperty(propertyId);
        }

        public static boolean isPropertyCurrentlyRented(long propertyId) {
            return dbHelper.isPropertyCurrentlyRented(propertyId);
        }

        /**
         * Returns the helper's per-month array for the year. Its length and month indexing are set
         * by DBHelper.
         */
        public static float[] getMonthlyRevenueForYearForProperty(long propertyId, int year) {
            return dbHelper.getStatistics().getMonthlyRevenueForYear(propertyId, year);
        }

        public static float[] getMonthlyExpensesForYearForProperty(long propertyId, int year) {
            return dbHelper.getStatistics().getExpensesForYearPerMonth(propertyId, year);
        }

        public static int[] getMonthlyNumLeasesForYear(int year) {
            return dbHelper.getStatistics().getMonthlyNumLeasesForYear(year);
        }

        public static int[] getMonthlyNumLeasesForYear(int year, long propertyId) {
            return dbHelper.getStatistics().getMonthlyNumLeasesForYear(year, propertyId);
        }

        public static float getTotalRevenue(long propertyId) {
            return dbHelper.getStatistics().getTotalRevenue(propertyId);
        }

        public static float getTotalRevenueForYear(long propertyId, int year) {
            return dbHelper.getStatistics().getTotalRevenueForYear(propertyId, year);
        }

        public static LongSparseArray<Float> getTotalRevenuesForYearForAllProperties(int year) {
            return dbHelper.getStatistics().getTotalRevenueForYearAllProperties(year);
        }

        public static float getTotalRevenueForYear(int year) {
            return dbHelper.getStatistics().getTotalRevenueForYear(year);
        }

        public static float getTotalRevenuesForMonth(int year, int month) {
            return dbHelper.getStatistics().getTotalRevenueForMonth(year, month);
        }

        public static List<Pair<Long, Float>> getTotalRevenueDistributionPercentageForYear(int year) {
            // Covers every property, not just active ones, because the id list comes straight from
            // getAllPropertiesIds.
            List<Long> propIds;
            propIds = dbHelper.getAllPropertiesIds();
            // The result holds two parallel lists, propId and propRevenue, read at the same index
            // below, plus a grand totalRevenue.
            DBHelper.Statistics.TotalRevenueForYear totalRevenueForYear = dbHelper.getStatistics().getTotalRevenueForYear(propIds, year);

            List<Pair<Long, Float>> totalRevenueDistributionForYear = new ArrayList<>();
            // calculate each property's revenue distribution by a percentage of total revenue
            if (totalRevenueForYear != null) {
                // With a zero total, every property gets 0 instead of being divided by zero, which
                // would give NaN or infinity.
                if (totalRevenueForYear.totalRevenue == 0) {
                    for (int i = 0; i< totalRevenueForYear.propId.size(); i++) {
                        Long propId = totalRevenueForYear.propId.get(i);
                        float propRevenue = 0f;
                        totalRevenueDistributionForYear.add(new Pair<>(propId, propRevenue));
                    }
                } else {
                    for (int i = 0; i< totalRevenueForYear.propId.size(); i++) {
                        Long propId = totalRevenueForYear.propId.get(i);
                        float propRevenue = totalRevenueForYear.propRevenue.get(i);
                        // Share is revenue / total * 100, passed to Utils.round with 2. For
                        // example, 250 out of 1000 gives 25. A property earning 1 out of 3 gives
                        // 33.333… before rounding.
                        totalRevenueDistributionForYear.add(new Pair<>(propId, Utils.round(propRevenue/(totalRevenueForYear.totalRevenue)*100, 2)));
                    }
                }
            }
            return totalRevenueDistributionForYear;
        }

        public static List<Pair<Long, Float>> getTotalRevenueDistributionForYear(int year) {
            List<Long> propIds;
            propIds = dbHelper.getAllPropertiesIds();
            // Same source as the percentage version, but the raw revenue amounts are returned
            // instead of shares.
            DBHelper.Statistics.TotalRevenueForYear totalRevenueForYear = dbHelper.getStatistics().getTotalRevenueForYear(propIds, year);

            List<Pair<Long, Float>> totalRevenueDistributionForYear = new ArrayList<>();
            if (totalRevenueForYear != null) {
                // When the total is zero, each property is listed with an explicit 0f rather than
                // its stored value.
                if (totalRevenueForYear.totalRevenue == 0) {
                    for (int i = 0; i < totalRevenueForYear.propId.size(); i++) {
                        Long propId = totalRevenueForYear.propId.get(i);
                        float propRevenue = 0f;
                        totalRevenueDistributionForYear.add(new Pair<>(propId, propRevenue));
                    }
                } else {
                    for (int i = 0; i < totalRevenueForYear.propId.size(); i++) {
                        Long propId = totalRevenueForYear.propId.get(i);
                        Float propRevenue = totalRevenueForYear.propRevenue.get(i);
                        totalRevenueDistributionForYear.add(new Pair<>(propId, propRevenue));
                    }
                }
            }
            return totalRevenueDistributionForYear;
        }

        public static List<Pair<Long, Float>> getTotalExpensesDistributionPercentageForYear(int year) {
            List<Long> propIds;
            propIds = dbHelper.getAllPropertiesIds();
            // Unlike revenue, expenses come back as a list of (property id, amount) pairs with no
            // precomputed total.
            List<Pair<Long, Float>> totalExpensesForYear = dbHelper.getStatistics().getTotalExpensesForYear(propIds, year);
            List<Pair<Long, Float>> totalExpensesDistributionForYear = new ArrayList<>();

            // The total is summed in its own pass first, because every percentage in the next loop
            // needs the full sum.
            float totalExpensesForYearSum = 0;
            for (Pair<Long,Float> p : totalExpensesForYear) {
                totalExpensesForYearSum += p.second;
            }

            // calculate each property's expenses distribution by a percentage of total expenses
            for (Pair<Long, Float> p : totalExpensesForYear) {
                // A zero sum gives 0f for every property, and no rounding is applied. For example,
                // expenses of 300 and 100 sum to 400, giving 75 and 25.
                totalExpensesDistributionForYear.add(new Pair<>(p.first, totalExpensesForYearSum == 0 ? 0f : p.second / totalExpensesForYearSum * 100));
            }
            return totalExpensesDistributionForYear;
        }

        public static List<Pair<Long, Float>> getTotalExpensesDistributionForYear(int year) {
            List<Long> propIds;
            propIds = dbHelper.getAllPropertiesIds();
            // Same data as the percentage version, copied into a new list of new Pair objects so
            // the returned list is separate from the helper's.
            List<Pair<Long, Float>> totalExpensesForYear = dbHelper.getStatistics().getTotalExpensesForYear(propIds, year);
            List<Pair<Long, Float>> totalExpensesDistributionForYear = new ArrayList<>();

            for (Pair<Long, Float> p : totalExpensesForYear) {
                totalExpensesDistributionForYear.add(new Pair<>(p.first, p.second));
            }
            return totalExpensesDistributionForYear;
        }

        /**
         * Pairs are keyed by a String label, not a property id, as built by the helper for the
         * given year.
         */
        public static List<Pair<String, Float>> getExpenseTypesDistribution(int year) {
            return dbHelper.getStatistics().getExpenseTypesDistribution(year);
        }

        public static float getTotalExpensesForYear(int year) {
            return dbHelper.getStatistics().getTotalExpensesForYear(year);
        }

        public static float getTotalExpensesForYear(long propertyId, int year) {
            return dbHelper.getStatistics().getTotalExpensesForYear(propertyId, year);
        }

        /**
         * Keyed by property id, mirroring getTotalRevenuesForYearForAllProperties.
         */
        public static LongSparseArray<Float> getTotalExpensesForYearForAllProperties(int year) {
            return dbHelper.getStatistics().getTotalExpensesForYearForAllProperties(year);
        }

        public static float getTotalExpensesForMonth(int year, int month) { return dbHelper.getStatistics().getTotalExpensesForMonth(year, month); }
    }

    /** --------------- DASHBOARD NOTES METHODS -------------------- */
    public static class DashboardNotes {
        /**
         * The reminder is a boxed Long here, so null can be passed through. The same note object
         * is inserted and returned to the caller.
         */
        public static DBHelper.DashboardNote addNote(long shortcutId, String title, String description, int order, Long reminder, boolean checked, boolean keepOnTop, long createdDate) {
            DBHelper.DashboardNote n = new DBHelper.DashboardNote(shortcutId, title, description, order, reminder, checked, keepOnTop, createdDate);
            n.insert(dbHelper.getWritableDatabase());
            return n;
        }

        public static List<DBHelper.DashboardNote> getDashboardNotes() { return dbHelper.getDashboardNotes(); }

        public static int getDashboardNotesCount() {
            return dbHelper.getDashboardNotesCount();
        }

        public static DBHelper.DashboardNote getNote(long noteId) {
            return dbHelper.getDashboardNote(noteId);
        }

        /**
         * The Context is forwarded to the helper together with the id.
         */
        public static void deleteNote(Context context, long id) {
            dbHelper.deleteDashboardNote(context, id);
        }

        public static void deleteAllNotes(Context context) {
            dbHelper.deleteAllNotes(context);
        }

        /**
         * Unlike addNote, the reminder is a primitive long, so it cannot be null. The note is
         * rebuilt from every argument and updated, so fields the caller does not pass keep none of
         * their old values.
         */
        public static DBHelper.DashboardNote editNote(long id, long shortcutId, String title, String descr, int ordering, long reminder, boolean checked, boolean keepOnTop, long createdDate) {
            DBHelper.DashboardNote n = new DBHelper.DashboardNote(id, shortcutId, title, descr, ordering, reminder, checked, keepOnTop, createdDate);
            n.update(dbHelper.getWritableDatabase());
            return n;
        }

        /**
         * Sets the note's struck-out flag through the helper instead of rebuilding the whole note.
         */
        public static void strikeoutNote(long noteId, boolean strikedOut) {
            dbHelper.strikeoutNote(noteId, strikedOut);
        }

        public static void setReminderDateTime(long noteId, long reminder) {
            dbHelper.setReminderDateTime(noteId, reminder);
        }

        public static List<DBHelper.DashboardNote> getDashboardNotesWithReminders() {
            return dbHelper.getDashboardNotesWithReminders();
        }

        /**
         * Reports whether the note with this id matches the word, as decided by the helper's
         * search.
         */
        public static boolean searchForSpecificNote(long id, String word) {
            return dbHelper.searchForSpecificNote(id, word);
        }
    }

    /** --------------- LEASE METHODS -------------------- */
    public static class Leases {
        /**
         * Set only by createNewLease when it inserts, to that insert's result. A failed
         * overbooking check leaves the previous value in place.
         */
        public static long lastInsertedLeaseId = -1L;
        /**
         * Copied from DBHelper's static value each time a check reports a conflict. It is never
         * cleared on success, so it must be read right after the call that reported the conflict.
         */
        public static long lastOverbookingLeaseId = -1L;

        public static DBHelper.Lease getLease(long leaseId) { return dbHelper.getLease(leaseId); }

        public static int getActiveOrFutureLeasesCountForRoom(long roomId) {
            return dbHelper.getActiveOrFutureLeasesCountForRoom(roomId);
        }

        public static int getLeasesCount() {
            return dbHelper.getNumLeases();
        }

        public static LeaseListAdapter.LeaseAdapterItem getLeaseRecord(long leaseId) {
            return dbHelper.getLeaseRecord(leaseId);
        }

        public static String getTenantFullnameForLease(long leaseId) {
            return dbHelper.getTenantFullnameForLease(leaseId);
        }

        public static LeaseResult createNewLease(long propertyId, long roomId, long tenantId, long startDate, long endDate,
                                                 float rent, DBHelper.Lease.RentBasis rentBasis,
                                                 float security, float fee, boolean terminateAtEnd,
                                                 boolean daysOfLeaseProrata, int paymentDay, boolean autoPayment,
                                                 String notes, boolean remindMe, boolean skipTenantReminder,
                                                 int paymentSettlementDaysInAdvance) {
            // The lease is inserted only when the helper reports no overbooking. Each conflict
            // kind returns early with its own LeaseResult and records the conflicting lease id.
            switch (dbHelper.checkOverbooking(propertyId, roomId, tenantId, startDate, endDate)) {
                case OVERBOOKING_PROPERTY:
                    lastOverbookingLeaseId = DBHelper.lastOverbookingLeaseId;
                    return LeaseResult.OVERBOOKING_PROPERTY;
                case OVERBOOKING_ROOM:
                    lastOverbookingLeaseId = DBHelper.lastOverbookingLeaseId;
                    return LeaseResult.OVERBOOKING_ROOM;
                case OVERBOOKING_LESSEE:
                    lastOverbookingLeaseId = DBHelper.lastOverbookingLeaseId;
                    return LeaseResult.OVERBOOKING_LESSEE;
                case NO_OVERBOOKING:
                    // The Lease constructor receives skipTenantReminder before remindMe, the
                    // reverse of this method's parameter order, and every new lease starts with
                    // Status.NORMAL.
                    lastInsertedLeaseId = new DBHelper.Lease(propertyId, roomId, tenantId, startDate, endDate, rent, rentBasis,
                            security, fee, terminateAtEnd, daysOfLeaseProrata, paymentDay, autoPayment, notes,
                            skipTenantReminder, remindMe, DBHelper.Lease.Status.NORMAL,
                            paymentSettlementDaysInAdvance).insert(dbHelper.getWritableDatabase());
            }
            // Reached after a successful insert.
            return LeaseResult.SUCCESSFUL;
        }

        /**
         * Same conflict mapping as createNewLease but never writes. default turns NO_OVERBOOKING
         * into SUCCESSFUL.
         */
        public static LeaseResult checkOverbooking(long propertyId, long roomId, long tenantId, long startDate, long endDate) {
            switch (dbHelper.checkOverbooking(propertyId, roomId, tenantId, startDate, endDate)) {
                case OVERBOOKING_PROPERTY:
                    lastOverbookingLeaseId = DBHelper.lastOverbookingLeaseId;
                    return LeaseResult.OVERBOOKING_PROPERTY;
                case OVERBOOKING_ROOM:
                    lastOverbookingLeaseId = DBHelper.lastOverbookingLeaseId;
                    return LeaseResult.OVERBOOKING_ROOM;
                case OVERBOOKING_LESSEE:
                    lastOverbookingLeaseId = DBHelper.lastOverbookingLeaseId;
                    return LeaseResult.OVERBOOKING_LESSEE;
                default:
                    return LeaseResult.SUCCESSFUL;
            }
        }

        public static LeaseResult checkOverbooking(long propertyId, long roomId, long tenantId, long startDate, long endDate, long skipLeaseId) {
            // The extra skipLeaseId goes to the helper's six-argument check. The result mapping
            // and the recorded overbooking id match the five-argument version.
            switch (dbHelper.checkOverbooking(propertyId, roomId, tenantId, startDate, endDate, skipLeaseId)) {
                case OVERBOOKING_PROPERTY:
                    lastOverbookingLeaseId = DBHelper.lastOverbookingLeaseId;
                    return LeaseResult.OVERBOOKING_PROPERTY;
                case OVERBOOKING_ROOM:
                    lastOverbookingLeaseId = DBHelper.lastOverbookingLeaseId;
                    return LeaseResult.OVERBOOKING_ROOM;
                case OVERBOOKING_LESSEE:
                    lastOverbookingLeaseId = DBHelper.lastOverbookingLeaseId;
                    return LeaseResult.OVERBOOKING_LESSEE;
                default:
                    return LeaseResult.SUCCESSFUL;
            }
        }

        /**
         * Java overload resolution sends an int argument here as a page number, and a long
         * argument to getLeaseList(long id) below. Passing an id as an int would therefore be read
         * as a page.
         */
        public static List<DBHelper.Lease> getLeaseList(int page) {
            return dbHelper.getLeaseList(page);
        }

        public static List<DBHelper.Lease> getLeaseList(int page, long id) {
            return dbHelper.getLeaseList(page, id);
        }

        public static List<DBHelper.Lease> getLeaseList(long id) {
            return dbHelper.getLeaseList(id);
        }

        public static List<DBHelper.Lease> getLeaseList() {
            return dbHelper.getLeaseList();
        }

        public static List<LeaseListAdapter.LeaseAdapterItem> getLeaseRecordList() {
            return dbHelper.getLeaseRecordList();
        }

        /**
         * The flag decides whether manually terminated leases are counted as active in the list.
         */
        public static List<DBHelper.Lease> getActiveLeasesList(boolean includeManuallyTerminatedLeases) {
            return dbHelper.getActiveLeasesList(includeManuallyTerminatedLeases);
        }

        public static DBHelper.Lease getActiveLease(long propertyId) {
            return dbHelper.getActiveLease(propertyId);
        }

        /**
         * Uses the same flag meaning as getActiveLeasesList for manually terminated leases.
         */
        public static DBHelper.Lease getFirstExpiredLease(boolean includeManuallyTerminatedLeases) {
            return dbHelper.getFirstExpiredLease(includeManuallyTerminatedLeases);
        }

        /**
         * Find future non-deleted leases for all properties.
         */
        public static List<DBHelper.Lease> getFutureNonTerminatedLeasesList() {
            return dbHelper.getFutureNonTerminatedLeasesList();
        }

        /**
         * Counts the same set that getActiveAndFutureNonTerminatedLeasesList returns, without
         * loading the rows.
         */
        public static int getActiveAndFutureNonTerminatedLeasesCount() {
            return dbHelper.getActiveAndFutureNonTerminatedLeasesCount();
        }

        /**
         * Find active and future non-deleted leases for all properties.
         */
        public static List<DBHelper.Lease> getActiveAndFutureNonTerminatedLeasesList() {
            return dbHelper.getActiveAndFutureNonTerminatedLeasesList();
        }

        /**
         * The paged variant. Its page size comes from DBHelper rather than from
         * EXPENSES_LIST_PAGE_SIZE.
         */
        public static List<DBHelper.Lease> getActiveAndFutureNonTerminatedLeasesList(int page) {
            return dbHelper.getActiveAndFutureNonTerminatedLeasesList(page);
        }

        /**
         * Find active and future non-deleted leases for a given property.
         */
        public static List<DBHelper.Lease> getActiveAndFutureNonTerminatedLeasesList(long propertyId) {
            return dbHelper.getActiveAndFutureNonTerminatedLeasesList(propertyId);
        }

        /**
         * Find current (or first upcoming future) non-deleted lease for a given property that could be terminated.
         */
        public static DBHelper.Lease getActiveOrFutureNonTerminatedLease(long propertyId) {
            return dbHelper.getActiveOrFutureNonTerminatedLease(propertyId);
        }

        /**
         * Find first upcoming future non-deleted lease for a given property. Note that a currently active lease will not be captured.
         */
        public static DBHelper.Lease getNextFutureNonTerminatedLease(long propertyId) {
            return dbHelper.getNextFutureNonTerminatedLease(propertyId);
        }

        public static List<DBHelper.Lease> getLeaseListWithAutoPayment() {
            return dbHelper.getLeaseListWithAutoPayment();
        }

        /**
         * Forwards to the helper's getActiveLeasesListWithAutoPayment. Compare
         * getLeaseListWithAutoPayment above, which has no active filter.
         */
        public static List<DBHelper.Lease> getRunningLeasesListWithAutoPayment() {
            return dbHelper.getActiveLeasesListWithAutoPayment();
        }

        public static int getFutureLeasesCount() {
            return dbHelper.getFutureLeasesCount();
        }

        public static int getFutureLeasesCount(long propertyId) {
            return dbHelper.getFutureLeasesCount(propertyId);
        }

        public static int getActiveLeasesCount() {
            return dbHelper.getActiveLeasesCount();
        }

        public static int getActiveLeasesCount(long propertyId) {
            return dbHelper.getActiveLeasesCount(propertyId);
        }

        public static List<DBHelper.SecurityDeposit> getSecurityDeposits() {
            return dbHelper.getSecurityDeposits();
        }

        /**
         * Returns a pair of counts, active and expiring, computed by the helper in one call.
         */
        public static Pair<Integer, Integer> getActiveAndExpiringLeasesCount() {
            return dbHelper.getActiveAndExpiringLeasesCount();
        }

        /**
         * @return return UpcomingLease which contains propId (property id for the lease), tenantId (tenant id for the lease) and leaseStartDate (lease start date)
         */
        public static DBHelper.UpcomingLease getNextLeaseDate() {
            return dbHelper.getNextFutureLeaseDate();
        }

        /**
         * @param propId property id whose next upcoming future lease you'd like to get
         * @return lease start date of the upcoming future lease
         */
        public static long getNextLeaseDate(long propId) {
            return dbHelper.getNextFutureLeaseDate(propId);
        }

        public static void updateLeaseNote(long leaseId, String note) {
            dbHelper.updateLeaseNote(leaseId, note);
        }

        /**
         * Each of these one-line setters writes a single lease setting through its own helper
         * method instead of rewriting the whole lease.
         */
        public static void updateEmailTenantOnDuePayment(long leaseId, boolean emailTenant) { dbHelper.updateEmailTenantOnDuePayment(leaseId, emailTenant); }

        public static void updateCCOwnerOnEmailTenantOnDuePayment(long leaseId, boolean ccOwner) { dbHelper.updateCCOwnerForEmailTenantOnDuePayment(leaseId, ccOwner); }

        public static String getTenantEmailReminderTemplate(long leaseId) { return dbHelper.getTenantEmailReminderTemplate(leaseId); }

        public static void setShowEndOfLeaseProrataNotification(long leaseId, boolean show) { dbHelper.setShowEndOfLeaseProrataNotification(leaseId, show); }

        public static void updateTenantEmailReminderTemplate(long leaseId, String remindTenantBody) { dbHelper.updateTenantEmailBody(leaseId, remindTenantBody); }

        public static void updateSkipReminderMe(long leaseId, boolean skip) { dbHelper.updateSkipReminder(leaseId, skip); }

        public static void updateAttachNoteOnDuePayment(long leaseId, boolean attach) { dbHelper.updateAttachNoteOnDuePayment(leaseId, attach); }

        /**
         * The boolean is forwarded unchanged to updateSkipTenantReminder, whatever its parameter
         * is named here.
         */
        public static void updateSkipTenantReminder(long leaseId, boolean remindTenant) { dbHelper.updateSkipTenantReminder(leaseId, remindTenant); }

        public static void updateRemindOnDuePayment(long leaseId, boolean remindTenant) {
            dbHelper.updateRemindOnDuePayment(leaseId, remindTenant);
        }

        public static void updateReminderEmailToTenantSentDate(long leaseId, long date) { dbHelper.updateReminderEmailToTenantSentDate(leaseId, date); }

        /**
         * Boxed return, so null can come back when the helper has no sent date.
         */
        public static Long getReminderEmailToTenantSentDate(long leaseId) { return dbHelper.getReminderEmailToTenantSentDate(leaseId); }

        public static void updateAutoPayment(long leaseId, boolean autoPayment) {
            dbHelper.updateAutoPayment(leaseId, autoPayment);
        }

        public static void updatePaymentDay(long leaseId, int paymentDay) {
            dbHelper.updatePaymentDay(leaseId, paymentDay);
        }

        public static void updatePaymentSettlementDaysInAdvance(long leaseId, int days) {
            dbHelper.updatePaymentSettlementDaysInAdvance(leaseId, days);
        }

        public static void updateLeasePayment(long leaseId, float amount) {
            dbHelper.updatePaymentAmount(leaseId, amount);
        }

        public static void updateRepaidSecurityAmount(long leaseId, float repaidAmount) {
            dbHelper.updateRepaidSecurityAmount(leaseId, repaidAmount);
        }

        /**
         * Dates, payment day and rent basis are updated together in one helper call.
         */
        public static void updateLeasePeriod(long leaseId, long startDate, long endDate, int paymentDay, DBHelper.Lease.RentBasis rentBasis) {
            dbHelper.updateLeasePeriod(leaseId, startDate, endDate, paymentDay, rentBasis);
        }

        /**
         * Writes the given Lease object as it stands, so any field the caller changed on it is
         * saved.
         */
        public static void updateLease(DBHelper.Lease lease) {
            lease.update(dbHelper.getWritableDatabase());
        }

        /**
         * Suspension, termination and reinstatement each get their own helper method. This class
         * does not check that a lease is in a fitting state first.
         */
        public static void suspendLease(long leaseId, long suspensionDate) {
            dbHelper.suspendLease(leaseId, suspensionDate);
        }

        public static void terminateLease(long leaseId, long terminationDate) {
            dbHelper.terminateLease(leaseId, terminationDate);
        }

        public static void reinstateLease(long leaseId) {
            dbHelper.reinstateLease(leaseId);
        }

        public static int getTerminatedLeasesCount() {
            return dbHelper.getTotalTerminatedLeasesCount();
        }

        /**
         * Compare getTerminatedLeasesCount above, which counts terminated leases without the
         * undeleted filter.
         */
        public static int getTerminatedUndeletedLeasesCount() {
            return dbHelper.getTotalTerminatedUndeletedLeasesCount();
        }

        /**
         * Forwards to the helper's archiveTerminatedOrExpiredLeases. The matching leases can be
         * read back with getAllArchivedLeases.
         */
        public static void hideTerminatedUndeletedOrExpiredLeases() {
            dbHelper.archiveTerminatedOrExpiredLeases();
        }

        public static List<DBHelper.Lease> getAllArchivedLeases() {
            return dbHelper.getAllArchivedLeases();
        }

        public static void unarchiveLease(long leaseId) {
            dbHelper.unarchiveLease(leaseId);
        }

        public static void archiveLease(long leaseId) {
            dbHelper.archiveLease(leaseId);
        }

        public static List<DBHelper.PastLeaseRecord> getPastLeaseRecords() {
            // Forwards to the helper's getPastLeasesIncome. The filtered overload below adds
            // property, tenant and year-id filters.
            return dbHelper.getPastLeasesIncome();
        }

        public static List<DBHelper.PastLeaseRecord> getPastLeaseRecords(long propertyId, long tenantId, List<Long> yearIds) {
            return dbHelper.getPastLeasesIncome(propertyId, tenantId, yearIds);
        }

        public static void deleteLease(long leaseId) {
            dbHelper.deleteLease(leaseId);
        }

        /** --------------- PAYMENT METHODS -------------------- */
        public static class Payments {
            public static void newPayment(long leaseId, DBHelper.Payment.PaymentType paymentType, DBHelper.Lease.RentBasis rentBasis,
                                          float newRent, float newFee, long startDate, long endDate, int dueDay,
                                          boolean daysOfLeaseProrata, boolean autoPayment, String notes) {
                // Every value comes from the caller, and the insert result is discarded, so the
                // new payment's id is not available here.
                DBHelper.Payment p = new DBHelper.Payment(leaseId, paymentType, rentBasis,
                        newRent, newFee, startDate, endDate, dueDay, daysOfLeaseProrata, autoPayment, notes);
                p.insert(dbHelper.getWritableDatabase());
            }

            public static List<DBHelper.Payment> getPaymentsList(long leaseId) {
                return dbHelper.getPaymentsList(leaseId);
            }

            /**
             * The overload with a PaymentType limits the totals to that type of payment.
             */
            public static DBHelper.PaymentsTotalAmountInfo getPaymentsTotalAmountInfo(long leaseId) {
                return dbHelper.getPaymentsTotalAmountInfo(leaseId);
            }

            public static DBHelper.PaymentsTotalAmountInfo getPaymentsTotalAmountInfo(long leaseId, DBHelper.Payment.PaymentType paymentType) {
                return dbHelper.getPaymentsTotalAmountInfo(leaseId, paymentType);
            }

            public static DBHelper.Payment getPayment(long paymentId) {
                return dbHelper.getPayment(paymentId);
            }

            public static DBHelper.Payment getLastPayment(long leaseId) {
                return dbHelper.getLastPayment(leaseId);
            }

            /**
             * Check if a lease payment related to a target lease has been paid in a target period.
             */
            public static DBHelper.Payment getLeasePaymentForPeriod(long leaseId, DBHelper.Period period) {
                return dbHelper.getLeasePaymentForPeriod(leaseId, period);
            }

            /**
             * Check if other payments related to a target lease has been added for a target period.
             */
            public static DBHelper.Payment getOtherPaymentsForPeriod(long leaseId, DBHelper.Period period) {
                return dbHelper.getOtherPaymentsForTargetPeriod(leaseId, period);
            }

            public static List<DBHelper.Payment> getPaymentsListForMonth(long leaseId, long monthInPeriod) {
                return dbHelper.getPaymentsListForMonth(leaseId, monthInPeriod);
            }

            /**
             * Forwarded with the lease's start date and rent basis, which the helper uses to count
             * payments in the period.
             */
            public static int getLeasePaymentsCountForPeriod(long leaseId, DBHelper.Period period, long startDate, DBHelper.Lease.RentBasis rentBasis) {
                return dbHelper.getLeasePaymentsCountForPeriod(leaseId, period, startDate, rentBasis);
            }

            public static DBHelper.PaymentInfo getLeasePaymentAmountForCurrentPeriod(long leaseId, DBHelper.Period currentPeriod, int paymentDay, DBHelper.Lease.RentBasis rentBasis) {
                // Uses the current time as the reference date. The target-period variant below
                // passes an explicit date to the same helper method.
                return dbHelper.getLeasePaymentAmountForPeriod(leaseId, System.currentTimeMillis(), currentPeriod, paymentDay, rentBasis);
            }

            public static DBHelper.PaymentInfo getLeasePaymentAmountForTargetPeriod(long leaseId, long targetAutoPaymentDate, DBHelper.Period targetPeriod, int paymentDay, DBHelper.Lease.RentBasis rentBasis) {
                return dbHelper.getLeasePaymentAmountForPeriod(leaseId, targetAutoPaymentDate, targetPeriod, paymentDay, rentBasis);
            }

            /**
             * Find if the auto payment of lease payments that are executed today or yesterday.
             * @return return the auto payment of lease payments that are executed today or yesterday
             */
            public static List<DBHelper.Payment> getAutoPaymentsListExecutedTodayAndYesterday() {
                // Forwards to the helper's getAutoPaymentsListEffectedTodayAndYesterday.
                return dbHelper.getAutoPaymentsListEffectedTodayAndYesterday();
            }

            /**
             * The active flag is passed to the helper and filters which lease payments are listed.
             */
            public static List<DBHelper.Payment> getLeasePaymentsList(long leaseId, boolean active) {
                return dbHelper.getLeasePaymentsList(leaseId, active);
            }

            public static List<DBHelper.Payment> getOtherPaymentsList(long leaseId) {
                return dbHelper.getOtherPaymentsList(leaseId);
            }

            public static void deletePayment(long paymentId) { dbHelper.deletePayment(paymentId); }

            /**
             * Queries the helper directly, while Statistics.getTotalRevenueForYear(int) goes
             * through getStatistics(). The two are separate code paths.
             */
            public static float getTotalRevenueForYear(int year) {
                return dbHelper.getTotalRevenueForYear(year);
            }

            public static void updatePayment(DBHelper.Payment payment) {
                // Saves the given Payment object as it stands.
                payment.update(dbHelper.getWritableDatabase());
            }

            public static List<DBHelper.TenantPayment> getTenantPaymentsList() {
                return dbHelper.getTenantPaymentsList();
            }
        }

        public enum LeaseResult {
            /**
             * SUCCESSFUL is also what the check methods return when no conflict is found, even
             * though nothing is inserted by them.
             */
            SUCCESSFUL, OVERBOOKING_PROPERTY, OVERBOOKING_ROOM, OVERBOOKING_LESSEE
        }
    }

    /** --------------- EXPENSE TYPE METHODS -------------------- */
    public static class ExpenseTypes {
        /**
         * Loaded once in the constructor. createNew and delete write to the database but do not
         * add to or remove from this list, so it reflects the types as they were at construction.
         */
        private final List<DBHelper.ExpenseType> expenseTypes;
        /**
         * The highest mapping id seen at load time, or 0 when there are no types. createNew and
         * delete then adjust it.
         */
        private long maxMappingId = 0L;

        public ExpenseTypes() {
            expenseTypes = DBHelper.ExpenseType.getExpenseTypesList(dbHelper.getReadableDatabase());
            // A single pass finds the largest mapping id, which createNew later builds on.
            for (DBHelper.ExpenseType et : expenseTypes)
                if (et.expenseTypeMappingId > maxMappingId) {
                    maxMappingId = et.expenseTypeMappingId;
                }
        }

        public List<DBHelper.ExpenseType> getExpenseTypesList() { return expenseTypes; }

        /**
         * Linear search over the cached list, returning null when no type has the mapping id.
         */
        public DBHelper.ExpenseType getExpenseTypeByMappingId(long mappingId) {
            for (DBHelper.ExpenseType et : expenseTypes)
                if (et.expenseTypeMappingId == mappingId)
                    return et;
            return null;
        }

        /**
         * Labels come out in the same order as the cached list, so index i in this list matches
         * index i in getExpenseTypesList.
         */
        public List<String> getExpenseTypesLabelsList() {
            List<String> expenseTypeLabels = new ArrayList<>();
            for (DBHelper.ExpenseType et : expenseTypes)
                expenseTypeLabels.add(et.label);
            return expenseTypeLabels;
        }

        public void updateOrderNumber(DBHelper.ExpenseType expenseType, int newOrderNumber) {
            // Writes the new order number through the type itself. The cached list keeps the same
            // object, so its view depends on what updateOrderNumber changes on it.
            expenseType.updateOrderNumber(dbHelper.getWritableDatabase(), newOrderNumber);
        }

        public DBHelper.ExpenseType createNew(String label) {
            // The counter is bumped before use, so the new id is one above the current maximum.
            maxMappingId++;
            // The order number is the new mapping id minus one, cast to int. With a maximum of 5,
            // the new type gets id 6 and order 5. From an empty table it gets id 1 and order 0.
            DBHelper.ExpenseType et = new DBHelper.ExpenseType(maxMappingId, label, true, (int) (maxMappingId - 1L));
            et.insert(dbHelper.getWritableDatabase());
            return et;
        }

        /**
         * Static, so callers can check whether a type is deletable without an ExpenseTypes
         * instance.
         */
        public static boolean canDelete(DBHelper.ExpenseType expenseType) {
            return DBHelper.ExpenseType.canDelete(dbHelper.getReadableDatabase(), expenseType);
        }

        public void delete(DBHelper.ExpenseType expenseType) {
            // The id is saved before delete, so it can be compared with the maximum afterwards.
            long deletedExpenseIndex = expenseType.expenseTypeMappingId;
            expenseType.delete(dbHelper.getWritableDatabase());
            // Only removing the current maximum lowers the counter, and only by one. With ids 1,
            // 2, 4, deleting 4 leaves the maximum at 3, so the next createNew reuses id 4.
            // Deleting 2 instead leaves it at 4.
            if (deletedExpenseIndex == maxMappingId)
                maxMappingId--;
        }
    }
}
