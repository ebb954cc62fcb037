/*
 * Builds one fixed set of report data through the DBAdapter static API, and gives the report tests
 * helpers that wait for background work and read exported PDFs. create() writes rows in the order
 * they depend on each other. Properties and tenants come first, because leases take their ids;
 * then leases, whose ids the payments take; then expenses against the properties. The new ids are
 * kept in the public fields so tests can find the same rows again.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.persistance.DBHelper.ExpenseType.EXPENSE_TYPES_MAPPING_IDS;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Payment.PaymentType;
import com.google.android.gms.maps.model.LatLng;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

/**
 * Two leases in 2024 made through DBAdapter, as the report tests' data: Elm House (Ann Lee, rent
 * 700, deposit 1400) took 700 + 700 + a 25 late fee and spent 85.50 + 200; Oak Flat (Bob Stone,
 * rent 500, deposit 1000) took 500 + 500 and spent 120. Income 2425, expenses 405.50.
 */
public class ReportData {

    /**
     * Row ids returned by the inserts in create(); they stay unset until create() runs.
     */
    public long elmHouse, oakFlat, ann, bob, annLease, bobLease;

    public static ReportData create() {
        // Test-only: the reports are paid features.
        Preferences.Subscriptions.setAsPremium(false);
        ReportData d = new ReportData();
        d.elmHouse = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 0, 0, 0, 0, new LatLng(0, 0), 0);
        d.oakFlat = DBAdapter.Properties.addProperty("Oak Flat", "2 Oak Rd", true, 0, 0, 0, 0, new LatLng(0, 0), 0);
        d.ann = DBAdapter.Tenants.addTenant("Ann", "Lee", "ann@example.com", "555-0101", "3 Ash Ln");
        d.bob = DBAdapter.Tenants.addTenant("Bob", "Stone", "bob@example.com", "555-0102", "4 Fir Ln");
        d.annLease = lease(d.elmHouse, d.ann, day(2024, 0, 1), day(2024, 11, 31), 700f, 1400f);
        d.bobLease = lease(d.oakFlat, d.bob, day(2024, 2, 1), day(2025, 1, 28), 500f, 1000f);
        pay(d.annLease, PaymentType.LEASE, 700f, day(2024, 0, 3));
        pay(d.annLease, PaymentType.LEASE, 700f, day(2024, 1, 2));
        pay(d.annLease, PaymentType.LATE_FEE, 25f, day(2024, 1, 10));
        pay(d.bobLease, PaymentType.LEASE, 500f, day(2024, 2, 1));
        pay(d.bobLease, PaymentType.LEASE, 500f, day(2024, 3, 1));
        expense(d.elmHouse, EXPENSE_TYPES_MAPPING_IDS.UTILITIES, 85.5f, day(2024, 2, 10));
        expense(d.elmHouse, EXPENSE_TYPES_MAPPING_IDS.MAINTENANCE_REPAIRS, 200f, day(2024, 2, 10));
        expense(d.oakFlat, EXPENSE_TYPES_MAPPING_IDS.UTILITIES, 120f, day(2024, 4, 5));
        return d;
    }

    /**
     * Month is zero-based as in Calendar, so day(2024, 11, 31) is 31 December 2024 and day(2025,
     * 1, 28) is 28 February 2025. clear() first drops the current time of day, so the result is
     * local midnight of that date.
     */
    public static long day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth);
        return c.getTimeInMillis();
    }

    /**
     * The new id is read from DBAdapter.Leases.lastInsertedLeaseId, which the create call sets, so
     * no other lease may be created between the two calls. The room argument is -1, as for the
     * leases without a room in the lease screen tests.
     */
    private static long lease(long propertyId, long tenantId, long from, long to, float rent, float deposit) {
        DBAdapter.Leases.createNewLease(propertyId, -1, tenantId, from, to, rent, RentBasis.MONTHLY, deposit, 0f,
                true, false, 1, false, "", false, true, 3);
        return DBAdapter.Leases.lastInsertedLeaseId;
    }

    /**
     * The same date is passed for both date arguments of newPayment.
     */
    private static void pay(long leaseId, PaymentType type, float amount, long date) {
        DBAdapter.Leases.Payments.newPayment(leaseId, type, RentBasis.MONTHLY, amount, 0f, date, date, 0, false, false, "");
    }

    public static void expense(long propertyId, EXPENSE_TYPES_MAPPING_IDS type, float amount, long date) {
        // The expense type is looked up by the enum constant's ordinal, so the stored mapping ids
        // must follow the order of EXPENSE_TYPES_MAPPING_IDS.
        DBHelper.ExpenseType expenseType = new DBAdapter.ExpenseTypes().getExpenseTypeByMappingId(type.ordinal());
        DBAdapter.Properties.Expenses.insert(propertyId, expenseType, amount, date, "");
    }

    /** Runs the main looper until the work that the screen started in the background is done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart, which is about 10 seconds. Each pass idles the main
        // looper so results posted back by the background work get delivered. On timeout it
        // returns without failing, and the caller's assertions report the problem.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs whatever was posted after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String pdfText(File pdf) throws IOException {
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        StringBuilder text = new StringBuilder();
        // iText numbers pages from 1; each page's text ends with a newline.
        for (int page = 1; page <= reader.getNumberOfPages(); page++)
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        reader.close();
        return text.toString();
    }
}
