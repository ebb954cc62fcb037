package com.dramevio.propertyleasemanager.persistance;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.dramevio.propertyleasemanager.business.adapters.LeaseListAdapter;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.List;

//
// Used for interacting with a database.
//
public class DBHelper extends SQLiteOpenHelper {


	/**
	 * Held around each write, its LastExecutedQuery record and the UI notification, so two writers
	 * cannot interleave and leave the recorded query describing a different write from the one
	 * that just ran.
	 */
	private static final Object LOCK = new Object();

	/**
	 * Dates are the lease's fromDate and toDate after convertDbDateToLong.
	 */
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

	/**
	 * fullname is firstname and lastname joined by a single space.
	 */
	public static class Lessee {

		public long id;
		public String fullname;

		public Lessee(long id, String fullname) {
			this.id = id;
			this.fullname = fullname;
		}
	}

	/**
	 * Only leases whose status is NORMAL are classified this way.
	 */
	public enum TenantLeaseStatus {
		// the tenant is currently living in the property
		ACTIVE,

		// the tenant's lease starts in the future
		FUTURE
	}

	/**
	 * from and to come from convertDbDateToLong and are compared with System.currentTimeMillis()
	 * to choose the status.
	 */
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

		SQLiteDatabase db = getReadableDatabase();

		// Archived tenants are not counted.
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

	public String getTenantFullname(long id) {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "SELECT firstname, lastname FROM tbl_tenants WHERE id=" + id + " LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor != null && cursor.moveToFirst()) {

			// On a NULL first or last name, the text "null" appears in the result.
			String result = cursor.getString(0) + " " + cursor.getString(1);
			cursor.close();
			return result;
		} else {
			// When no row has this id, a displayable placeholder is returned, never null.
			return "<Not Found>";
		}
	}

	public String[] getTenantFullnameAndEmail(long id) {

		SQLiteDatabase db = getReadableDatabase();

		String sql = "SELECT firstname, lastname, email FROM tbl_tenants WHERE id=" + id + " LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor != null && cursor.moveToFirst()) {

			// Index 0 holds the full name and index 1 the email. When the id is not found, the
			// method returns null.
			String[] result = new String[2];    // full name, email
			result[0] = cursor.getString(0) + " " + cursor.getString(1);
			result[1] = cursor.getString(2);
			cursor.close();
			return result;
		} else {
			return null;
		}
	}

	public boolean archiveTenant(long tenantId, boolean archive) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Stored as an integer 1 or 0. getNumTenants and getLesseeList only see rows with 0.
		values.put("archived", archive ? 1 : 0);

		String table = "tbl_tenants";
		synchronized (LOCK) {
			// Update the Tenant row for the given tenantId

			db.update(table, values, "id = ? ", new String[]{Long.toString(tenantId)});
			LastExecutedQuery.setLastExecutedUpdateQuery(table, values, tenantId);

			// inform the UI that the database has been updated
			triggerDatabaseUpdated();
		}
		// Always returns true, even when no row has this id.
		return true;
	}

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
		// Always returns true. Leases that reference this tenant are not touched here.
		return true;
	}

	/**
	 * Gets a tenants last property.
	 */
	public TenantLastProperty getLastPropertyTenantStayedIn(long tenantId) {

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
		// A fresh cursor sits before the first row, so moveToNext here behaves like moveToFirst.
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

		SQLiteDatabase db = getWritableDatabase();

		String sql = "SELECT id, firstname, lastname FROM tbl_tenants WHERE archived = 0";
		Cursor cursor = db.rawQuery(sql, null);

		List<Lessee> lessees = new ArrayList<Lessee>();

		if (cursor.moveToFirst()) {
			do {
				// Cursor.getString returns null for a NULL column, and the concatenation then
				// yields the text "null".
				Lessee lessee = new Lessee(cursor.getLong(0), cursor.getString(1) + " " + cursor.getString(2));

				lessees.add(lessee);
			} while (cursor.moveToNext());
		}

		cursor.close();
		triggerDatabaseUpdated();
		return lessees;
	}

	/**
	 * Updates the notes field of the tenant.
	 */
	public boolean updateTenantNote(long tenantId, String note) {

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
		// Always returns true, whatever the number of rows updated.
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

			// SELECT * is read by position, so columns 0 to 7 of tbl_tenants must stay in the
			// order the Tenant constructor takes them. Adding or reordering columns shifts every
			// argument.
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
		SQLiteDatabase db = getReadableDatabase();

		String sql = "SELECT lease.fromDate, lease.toDate, property.name, room.name FROM tbl_leases AS lease";

		sql += " INNER JOIN tbl_properties AS property ON lease.property_id = property.id";
		// LEFT JOIN keeps leases that have no room. The room name then comes back NULL, which the
		// isNull check below turns into null.
		sql += " LEFT JOIN tbl_rooms AS room ON lease.room_id = room.id";

		// filter
		sql += " WHERE lease.id = " + leaseId;

		if (normalOnly) {
			// The status is stored as the enum ordinal, so reordering or inserting Lease.Status
			// constants changes what existing rows mean.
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

		TenantLease result = null;

		SQLiteDatabase db = getReadableDatabase();

		// The current time is converted once, and that single value is spliced into every
		// comparison in the query.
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
		// Leases that have not started yet are included, which is what makes FUTURE possible
		// below.
		sql += today + " < l.fromDate";	// the fromDate is in the future
		sql += ")";
		sql += " OR";
		sql += "(";
		// This branch covers leases with no end date (toDate = -1) that have already started.
		sql += "l.toDate = -1 AND " + today + " >= l.fromDate";
		sql += ")";
		sql += ")";
		sql += " AND l.leaseStatus = " + Lease.Status.NORMAL.ordinal();

		// There is no ORDER BY, so if several leases match, whichever row SQLite returns first is
		// used.
		sql += " LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {

			long fromDate = convertDbDateToLong(cursor.getString(1));
			long toDate = convertDbDateToLong(cursor.getString(2));
			// FUTURE only when now is before the start. A lease matched by the open-ended branch
			// has already started, so it is always ACTIVE.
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
		// Only NORMAL leases count, and the same open-ended rule as
		// getActiveOrFutureLeaseForTenant applies.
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
		// The comparison is strict, so a lease starting today is treated as current, not future.
		sql += today + " <" + " l.fromDate";	// today is not yet the from date
		sql += ")";

		// Only NORMAL leases count, so a terminated future lease does not mean the tenant will
		// stay.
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

		SQLiteDatabase db = this.getReadableDatabase();

		String sql = "SELECT * FROM tbl_leases WHERE id = " + leaseID + " LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);

		Lease lease = null;

		if (cursor.moveToFirst()) {
			// The whole row, all columns in table order, is handed to Lease.getValues.
			lease = Lease.getValues(cursor);
		}

		cursor.close();

		return lease;
	}

	/**
	 * Gets the number of active or future leases for a particular room.
	 */
	public int getActiveOrFutureLeasesCountForRoom(long roomId) {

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

		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT *";
		sql += " FROM tbl_leases";
		// A NULL in deleted makes this comparison NULL, so such rows are dropped as well as those
		// marked 1.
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

	private LatLng getPropertyLocation(Cursor cursor, int columnLat, int columnLng) {

		// Only the latitude column is tested for NULL. A row is expected to have both coordinates
		// or neither.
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

		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT l.id, p.id, p.name, l.room_id, t.id, t.firstname, t.lastname, t.email, l.rentBasis, l.fromDate, l.toDate, l.leasePayment, l.leaseStatus, l.payDay, l.paymentSettlementDaysInAdvance, l.notes";
		sql += " FROM tbl_leases AS l";

		// joins
		sql += " INNER JOIN tbl_properties AS p";
		sql += " ON l.property_id = p.id";

		sql += " INNER JOIN tbl_tenants AS t";
		sql += " ON l.lessee_id = t.id";

		// The same deleted rule as getLeaseList applies, and only leases whose property and tenant
		// rows both exist are listed.
		sql += " WHERE deleted <> 1";
		sql += " ORDER BY fromDate";

		Cursor cursor = db.rawQuery(sql, null);

		List<LeaseListAdapter.LeaseAdapterItem> leases = new ArrayList<LeaseListAdapter.LeaseAdapterItem>();

		if (cursor.moveToFirst()) {
			do {

				// Stored integers index RentBasis and Status by ordinal, and a value outside the
				// enum throws ArrayIndexOutOfBoundsException. A room_id of -1 means no room and
				// gives null. Any other room_id costs one extra getRoomName query per row.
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

		SQLiteDatabase db = getReadableDatabase();

		// With SQLite's || operator the whole name becomes NULL if either part is NULL. The
		// Java-built names elsewhere would contain "null" instead.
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

		// lease.id picks at most one row, so this ordering has no effect on the result.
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

		// Counts every row, including deleted leases and those whose status is not NORMAL.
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

		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT *";
		sql += " FROM tbl_leases";

		sql += " WHERE leaseStatus = " + Lease.Status.NORMAL.ordinal();
		sql += " AND (";

		// a date is active if now >= fromDate and now <= toDate
		String dateNow = convertToDbDate(DateTimeUtils.now());
		// BETWEEN includes both ends, so a lease counts as active on its first and on its last
		// day.
		sql += "(" + dateNow + " BETWEEN fromDate AND toDate)";

		// or, a date is active if it has no end date and is past its start date
		if (includeOverstays) {
			sql += " OR ";
			// An open-ended lease is included only when it has already started.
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
			// An open-ended lease counts as expired only once it is marked TERMINATED. A NORMAL
			// lease with no end date is never returned here.
			sql += "(l.toDate = -1 AND (l.leaseStatus = " + Lease.Status.TERMINATED.ordinal() + "))";
		}
		sql += ") ";

		// the lease also needs to have at least one payment if requested
		if (requirePayment) {

			// The correlated subquery keeps only leases with at least one row in tbl_payments.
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
		SQLiteDatabase db = getReadableDatabase();

		String sql;
		sql = "SELECT *";
		sql += " FROM tbl_leases";

		sql += " WHERE leaseStatus = " + Lease.Status.NORMAL.ordinal();    // the lease must be active
		sql += " AND (";

		// an active lease is a lease that has a from and an end date which contains the current date, or any property that does not have an end date and is past a start date
		String now = convertToDbDate(DateTimeUtils.now());
		// The bounds are inclusive at both ends, as in getActiveLeasesList with overstays
		// included.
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
}
