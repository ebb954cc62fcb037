package com.dramevio.propertyleasemanager.persistance;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Pair;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * fromDate holds the value produced by convertDbDateToLong, not the stored text.
	 */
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

	public static class SecurityDeposit {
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

	public List<SecurityDeposit> getSecurityDeposits() {
		SQLiteDatabase db = getReadableDatabase();
		// The getX indices below depend on this column order. Changing the SELECT list means
		// renumbering them. INNER JOIN drops leases without a matching property or tenant.
		// Ordering by property keeps one property's deposits adjacent.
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

	public boolean isPropertyCurrentlyRented(long propertyId) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		// The date is put into the SQL without quotes and compared with fromDate/toDate. A toDate
		// of -1 marks a lease with no end, which counts as running once fromDate is reached.
		String now = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT id FROM tbl_leases WHERE " +
				"leaseStatus = " + Lease.Status.NORMAL.ordinal() + " AND " +
				"((" + now + " >= fromDate AND " + now + " <= toDate) OR (toDate = -1 AND " + now + " >= fromDate))" +
				" AND property_id = " + propertyId + " LIMIT 1", null);
		// With LIMIT 1, the existence of a first row is the whole answer.
		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;
	}

	/**
	 * Only TERMINATED is excluded, so any other status appears. fromDate must be strictly after
	 * today.
	 */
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

	public int getActiveAndFutureNonTerminatedLeasesCount() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String now = convertToDbDate(DateTimeUtils.now());
		// COUNT(*) always yields exactly one row, so the 0 default only covers a failed read.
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
		// NORMAL leases that are running today, start later, or are open-ended and already
		// started.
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

	/**
	 * The limit is applied after ordering, so the earliest-starting leases are kept.
	 */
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

	/**
	 * Ordering by fromDate puts a running lease ahead of a future one. Returns null when the
	 * property has neither.
	 */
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

	/**
	 * Only leases starting strictly after today qualify. One starting today is not returned.
	 * Returns null when none exists.
	 */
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

	/**
	 * DAILY-basis leases never take part in automatic payment, whatever their flag.
	 */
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
		// BETWEEN is inclusive, matching the >= / <= form used elsewhere.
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

	public List<Lease> getLeaseList(int year) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		// A lease is returned when its start year or its end year equals the given year.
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

	public List<Lease> getLeaseList(int year, long propertyId) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		// Years are compared as text against the first four characters of the date. An open-ended
		// lease matches every year from its start year on. For example, from 2021 with toDate -1
		// matches 2023, since '2021' <= '2023'.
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
		// Returns 0 when the cursor has no row.
		if(cursor.moveToFirst()) {
			int n = cursor.getInt(0);
			cursor.close();
			return n;
		}
		cursor.close();
		return 0;
	}
	
	/**
	 * Unlike getActiveLeasesCount(), this requires NORMAL status rather than just excluding
	 * TERMINATED.
	 */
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
	
	/**
	 * A lease counts only if it has at least one payment. It must also either have ended before
	 * today, or have been terminated after it started, with the termination date already past.
	 */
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
	 * The end-date branch is limited to the given year. The termination branch counts terminated
	 * leases of any year.
	 */
	public int getTotalLeasesCompleted(int year) {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String currentDate = convertToDbDate(DateTimeUtils.now());
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM tbl_leases WHERE " +
				"EXISTS (SELECT 1 FROM tbl_payments " +
				"WHERE lease_id = tbl_leases.id LIMIT 1) AND " +
				"((toDate <> -1 AND SUBSTR(toDate, 1, 4) = '" + year + "') " +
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

	/**
	 * Any status except TERMINATED counts as active here.
	 */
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

	/**
	 * Returns (number of current leases, how many of them are expiring). Only TERMINATED leases
	 * are left out, so any other status counts.
	 */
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
		// moveToNext() starts before the first row, so every row is visited. An empty result gives
		// the pair (0, 0).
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

	public int getTotalTerminatedUndeletedLeasesCount() {
		SQLiteDatabase sqLiteDatabase = getReadableDatabase();
		String todayInDbDate = convertToDbDate(DateTimeUtils.now());
		// Counts undeleted leases that are terminated or whose end date has passed. Open-ended
		// leases count only when terminated.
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

	/**
	 * Ascending order makes the first row the earliest upcoming start. Returns null when there is
	 * none.
	 */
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

	/**
	 * Returns -1 when the property has no upcoming non-terminated lease.
	 */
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
}
