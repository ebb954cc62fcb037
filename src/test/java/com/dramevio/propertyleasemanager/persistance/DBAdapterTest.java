/*
 * Robolectric tests that write properties, rooms, tenants, leases, payments and expenses through
 * DBAdapter and read them back field by field. Further cases check three behaviours: a lease that
 * overlaps a room or a whole-property lease is refused, an open-ended daily lease projects its
 * rent, and a lease terminated in one year counts as completed only in that year. The day helper
 * builds fixed local-midnight timestamps, and the lease helper fills in the same terms every time,
 * so only the property, room, tenant and dates vary.
 */
package com.dramevio.propertyleasemanager.persistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dramevio.propertyleasemanager.persistance.DBAdapter.Leases.LeaseResult;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Payment.PaymentType;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/**
 * MainApplication.onCreate (the manifest's application) runs DBAdapter.init before each test, so
 * every test starts on a database freshly built by DBHelper.onCreate.
 */
@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private static long day(int year, int month, int dayOfMonth) {
        // clear() drops the current time-of-day, so the result is local midnight. Months are
        // zero-based: day(2024, 0, 1) is 1 January 2024 and day(2024, 11, 31) is 31 December 2024.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth);
        return c.getTimeInMillis();
    }

    // Arguments in the order NewLeaseActivity passes them: rent, basis, deposit, deposit repaid,
    // remind on due payment, auto payment, pay day, email tenant, email body, cc owner, attach
    // note, settlement days in advance.
    private static LeaseResult lease(long propertyId, long roomId, long tenantId, long from, long to) {
        // Every lease from this helper has rent 700 a month, a 1400 deposit, pay day 1 and
        // settlement 3 days ahead; remind, email tenant and attach note are on, while auto payment
        // and cc owner are off.
        return DBAdapter.Leases.createNewLease(propertyId, roomId, tenantId, from, to, 700f, RentBasis.MONTHLY,
                1400f, 0f, true, false, 1, true, "Rent is due", false, true, 3);
    }

    @Test
    public void savedPropertyRoomTenantLeasePaymentsAndExpenseReadBack() {
        // Arguments are name, address, shared, daily, weekly, fortnightly and monthly rates,
        // location and security deposit, in the order the assertions below read them back.
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true,
                40f, 250f, 480f, 900f, new LatLng(51.5, -0.12), 1200f);
        DBAdapter.Properties.addRoom(propertyId, "Attic", 30f, 180f, 350f, 700f);
        long tenantId = DBAdapter.Tenants.addTenant("Ann", "Lee", "2 Oak Rd", "555-0101", "ann@example.com");
        // The room is read before the lease so its roomId can be passed in and compared later.
        DBHelper.Room room = DBAdapter.Properties.getRooms(propertyId).get(0);

        // The lease covers all of 2024 on the attic room.
        assertEquals(LeaseResult.SUCCESSFUL, lease(propertyId, room.roomId, tenantId, day(2024, 0, 1), day(2024, 11, 31)));
        long leaseId = DBAdapter.Leases.lastInsertedLeaseId;
        DBAdapter.Leases.Payments.newPayment(leaseId, PaymentType.LEASE, RentBasis.MONTHLY, 700f, 0f,
                day(2024, 0, 1), day(2024, 0, 1), 0, false, false, "January");
        // The late fee passes -1 as its target period, and the read-back below expects that -1 to
        // be kept as stored.
        DBAdapter.Leases.Payments.newPayment(leaseId, PaymentType.LATE_FEE, RentBasis.MONTHLY, 25f, 0f,
                day(2024, 1, 3), -1, 0, false, false, "Late");
        // The utilities type is looked up by its mapping id, which is the ordinal of UTILITIES in
        // EXPENSE_TYPES_MAPPING_IDS.
        DBHelper.ExpenseType utilities = new DBAdapter.ExpenseTypes().getExpenseTypeByMappingId(
                DBHelper.ExpenseType.EXPENSE_TYPES_MAPPING_IDS.UTILITIES.ordinal());
        DBAdapter.Properties.Expenses.insert(propertyId, utilities, 85.5f, day(2024, 2, 10), "Water bill");

        DBHelper.RentalProperty property = DBAdapter.Properties.getProperty(propertyId);
        assertEquals("Elm House", property.name);
        assertEquals("1 Elm St", property.address);
        assertTrue(property.shared);
        assertEquals(40f, property.basicDailyRate, 0f);
        assertEquals(250f, property.basicWeeklyRate, 0f);
        assertEquals(480f, property.basicFortnightlyRate, 0f);
        assertEquals(900f, property.basicMonthlyRate, 0f);
        assertEquals(1200f, property.securityDeposit, 0f);
        // Location is compared with a 1e-9 tolerance because the stored coordinates are doubles.
        assertEquals(51.5, property.latlng.latitude, 1e-9);
        assertEquals(-0.12, property.latlng.longitude, 1e-9);

        assertEquals("Attic", room.name);
        assertEquals(propertyId, room.propertyId);
        assertEquals(30f, room.dailyRate, 0f);
        assertEquals(180f, room.weeklyRate, 0f);
        assertEquals(350f, room.fortnightlyRate, 0f);
        assertEquals(700f, room.monthlyRate, 0f);

        DBHelper.Tenant tenant = DBAdapter.Tenants.getTenant(tenantId);
        // getFullname joins the first and last name with a space.
        assertEquals("Ann Lee", tenant.getFullname());
        assertEquals("2 Oak Rd", tenant.address);
        assertEquals("555-0101", tenant.phoneNum);
        assertEquals("ann@example.com", tenant.email);
        assertFalse(tenant.archived);

        DBHelper.Lease lease = DBAdapter.Leases.getLease(leaseId);
        assertEquals(propertyId, lease.propertyId);
        assertEquals(room.roomId, lease.roomId);
        assertEquals(tenantId, lease.lesseeId);
        assertEquals(day(2024, 0, 1), lease.from);
        assertEquals(day(2024, 11, 31), lease.to);
        assertEquals(700f, lease.leasePayment, 0f);
        assertEquals(RentBasis.MONTHLY, lease.rentBasis);
        assertEquals(1400f, lease.securityDeposit, 0f);
        // These values match the lease helper's arguments one for one, including the three enabled
        // flags and the disabled cc owner.
        assertEquals(1, lease.payDay);
        assertEquals(3, lease.paymentSettlementDaysInAdvance);
        assertEquals("Rent is due", lease.emailReminderBody);
        assertTrue(lease.remindOnDuePayment);
        assertTrue(lease.emailTenantOnDuePayment);
        assertTrue(lease.attachNoteOnDuePayment);
        assertFalse(lease.ccOwnerTenantEmailReminder);
        // A newly created lease starts with the NORMAL status.
        assertEquals(DBHelper.Lease.Status.NORMAL, lease.leaseStatus);

        // Payments come back in the order they were inserted, so the rent is at index 0 and the
        // late fee at index 1.
        List<DBHelper.Payment> payments = DBAdapter.Leases.Payments.getPaymentsList(leaseId);
        assertEquals(2, payments.size());
        DBHelper.Payment rent = payments.get(0);
        assertEquals(PaymentType.LEASE, rent.paymentType);
        assertEquals(700f, rent.amount, 0f);
        assertEquals(day(2024, 0, 1), rent.dateSettled);
        assertEquals(day(2024, 0, 1), rent.targetPeriod);
        assertEquals("January", rent.note);
        DBHelper.Payment fee = payments.get(1);
        assertEquals(PaymentType.LATE_FEE, fee.paymentType);
        assertEquals(25f, fee.amount, 0f);
        assertEquals(-1L, fee.targetPeriod);

        List<DBHelper.Expense> expenses = DBAdapter.Properties.Expenses.getList(propertyId);
        assertEquals(1, expenses.size());
        // The expense stores the type's mapping id, not the type object.
        assertEquals(utilities.expenseTypeMappingId, expenses.get(0).expenseType);
        assertEquals(85.5f, expenses.get(0).amount, 0f);
        assertEquals(day(2024, 2, 10), expenses.get(0).date);
        assertEquals("Water bill", expenses.get(0).notes);
        // An expense inserted directly is not marked as coming from a recurring expense.
        assertFalse(expenses.get(0).isFromARecurringExpense());
    }

    @Test
    public void overlappingLeaseOfTheRoomOrWholePropertyIsRefused() {
        // A shared lodge with a single room, whose id is taken from getRoomsIds.
        long propertyId = DBAdapter.Properties.addProperty("Oak Lodge", "4 Oak Rd", true, 0f, 0f, 0f, 900f, null, 0f);
        DBAdapter.Properties.addRoom(propertyId, "Blue", 0f, 0f, 0f, 400f);
        long roomId = DBAdapter.Properties.getRoomsIds(propertyId).get(0);
        long ann = DBAdapter.Tenants.addTenant("Ann", "Lee", "", "", "");
        long bo = DBAdapter.Tenants.addTenant("Bo", "Ng", "", "", "");

        // The whole property (room -1) is let for the first half of the year.
        assertEquals(LeaseResult.SUCCESSFUL, lease(propertyId, -1, ann, day(2024, 0, 1), day(2024, 5, 30)));
        long wholePropertyLease = DBAdapter.Leases.lastInsertedLeaseId;
        // A room lease from 1 March to 30 April falls inside the whole-property lease, so it is
        // refused as OVERBOOKING_PROPERTY.
        assertEquals(LeaseResult.OVERBOOKING_PROPERTY, lease(propertyId, roomId, bo, day(2024, 2, 1), day(2024, 3, 30)));
        // lastOverbookingLeaseId names the lease that blocked the attempt.
        assertEquals(wholePropertyLease, DBAdapter.Leases.lastOverbookingLeaseId);

        // From 1 July the whole-property lease has ended, so the room can be let for the rest of
        // the year.
        assertEquals(LeaseResult.SUCCESSFUL, lease(propertyId, roomId, bo, day(2024, 6, 1), day(2024, 11, 31)));
        long roomLease = DBAdapter.Leases.lastInsertedLeaseId;
        // 1 August to 30 September overlaps Bo's room lease, so this one is refused as
        // OVERBOOKING_ROOM.
        assertEquals(LeaseResult.OVERBOOKING_ROOM, lease(propertyId, roomId, ann, day(2024, 7, 1), day(2024, 8, 30)));
        assertEquals(roomLease, DBAdapter.Leases.lastOverbookingLeaseId);
        // Refused attempts store nothing; only the two successful leases exist.
        assertEquals(2, DBAdapter.Leases.getLeasesCount());
    }

    @Test
    public void openEndedDailyLeaseProjectsRentUpToToday() {
        long propertyId = DBAdapter.Properties.addProperty("Ash Flat", "7 Ash St", false, 50f, 0f, 0f, 0f, null, 0f);
        long tenantId = DBAdapter.Tenants.addTenant("Cy", "Park", "", "", "");
        Calendar tenDaysAgo = Calendar.getInstance();
        tenDaysAgo.add(Calendar.DATE, -10);
        // Rebuilt through day so the start is local midnight ten days ago, with no time-of-day
        // part.
        long from = day(tenDaysAgo.get(Calendar.YEAR), tenDaysAgo.get(Calendar.MONTH), tenDaysAgo.get(Calendar.DAY_OF_MONTH));
        // An end date of -1 leaves the lease open-ended; it is a whole-property daily lease at 50
        // a day.
        assertEquals(LeaseResult.SUCCESSFUL, DBAdapter.Leases.createNewLease(propertyId, -1, tenantId, from, -1, 50f,
                RentBasis.DAILY, 0f, 0f, false, false, 1, false, "", false, false, 0));

        // Rent projected up to today is 50 a day × 10 days = 500.
        assertEquals(500f, DBAdapter.Leases.getLease(DBAdapter.Leases.lastInsertedLeaseId).getProjectedRentRevenue(), 0f);
    }

    @Test
    public void leaseTerminatedInEarlierYearIsNotCompletedInLaterYear() {
        long propertyId = DBAdapter.Properties.addProperty("Fir Court", "9 Fir Rd", false, 0f, 0f, 0f, 900f, null, 0f);
        long tenantId = DBAdapter.Tenants.addTenant("Di", "Roe", "", "", "");
        // A lease for all of 2024 with one rent payment, terminated on 15 March 2024.
        assertEquals(LeaseResult.SUCCESSFUL, lease(propertyId, -1, tenantId, day(2024, 0, 1), day(2024, 11, 31)));
        long leaseId = DBAdapter.Leases.lastInsertedLeaseId;
        DBAdapter.Leases.Payments.newPayment(leaseId, PaymentType.LEASE, RentBasis.MONTHLY, 700f, 0f,
                day(2024, 0, 1), day(2024, 0, 1), 0, false, false, "");
        DBAdapter.Leases.terminateLease(leaseId, day(2024, 2, 15));

        // The terminated lease counts as completed in 2024, the year it ended, and not in 2025.
        assertEquals(1, DBAdapter.Statistics.getTotalLeasesCompleted(2024));
        assertEquals(0, DBAdapter.Statistics.getTotalLeasesCompleted(2025));
    }
}
