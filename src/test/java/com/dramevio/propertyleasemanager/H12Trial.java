package com.dramevio.propertyleasemanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.activities.LeasePaymentReceiptGeneratorActivity;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;

/** Scratch trial (h12), not for commit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp", shadows = ShadowPdfDocument.class)
public class H12Trial {

    static long day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d);
        return c.getTimeInMillis();
    }

    static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(ind + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static void copyOut(File f, String name) throws Exception {
        new File("/tmp/h12/out").mkdirs();
        Files.copy(f.toPath(), new File("/tmp/h12/out", name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("COPIED " + f + " -> /tmp/h12/out/" + name);
    }

    static void listTree(File f, String ind) {
        System.out.println(ind + f.getName() + (f.isFile() ? " (" + f.length() + ")" : ""));
        File[] fs = f.listFiles();
        if (fs != null) for (File c : fs) listTree(c, ind + "  ");
    }

    @Test
    public void receipt() throws Exception {
        Intent in = new Intent(RuntimeEnvironmentHolder.app(), LeasePaymentReceiptGeneratorActivity.class)
                .putExtra("tenantFullname", "Ann Lee").putExtra("tenantEmail", "ann@example.com")
                .putExtra("paymentAmount", 700f).putExtra("paymentDesc", "Lease Payment at Elm House")
                .putExtra("paymentDate", day(2024, 0, 3)).putExtra("paymentFrom", day(2024, 0, 1))
                .putExtra("paymentTo", day(2024, 0, 31)).putExtra("propertyName", "Elm House");
        LeasePaymentReceiptGeneratorActivity a = Robolectric.buildActivity(LeasePaymentReceiptGeneratorActivity.class, in).setup().get();
        idle();
        dump(a.getWindow().getDecorView(), "");
        a.findViewById(R.id.btnSaveAndEmail).performClick();
        idle();
        dump(a.getWindow().getDecorView(), "");
        listTree(new File(Utils.PATH_RECEIPTS), "");
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getExtras());
        File dir = new File(Utils.PATH_RECEIPTS, "Elm House/Ann Lee");
        copyOut(dir.listFiles()[0], "receipt.pdf");
    }


    static long p1, p2, t1, t2, l1, l2;

    static void seed() {
        com.dramevio.propertyleasemanager.business.Preferences.Subscriptions.setAsPremium(false);
        p1 = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 0, 0, 0, 0, new LatLng(1, 1), 0);
        p2 = DBAdapter.Properties.addProperty("Oak Flat", "2 Oak Rd", true, 0, 0, 0, 0, new LatLng(1, 1), 0);
        t1 = DBAdapter.Tenants.addTenant("Ann", "Lee", "ann@example.com", "555", "x");
        t2 = DBAdapter.Tenants.addTenant("Bob", "Stone", "bob@example.com", "556", "y");
        System.out.println("LEASE1 " + DBAdapter.Leases.createNewLease(p1, -1, t1, day(2024, 0, 1), day(2024, 11, 31), 700f,
                DBHelper.Lease.RentBasis.MONTHLY, 1400f, 0f, true, false, 1, false, "", false, true, 3));
        l1 = DBAdapter.Leases.lastInsertedLeaseId;
        System.out.println("LEASE2 " + DBAdapter.Leases.createNewLease(p2, -1, t2, day(2024, 2, 1), day(2025, 1, 28), 500f,
                DBHelper.Lease.RentBasis.MONTHLY, 1000f, 0f, true, false, 1, false, "", false, true, 3));
        l2 = DBAdapter.Leases.lastInsertedLeaseId;
        DBHelper.Payment.PaymentType L = DBHelper.Payment.PaymentType.LEASE;
        DBHelper.Lease.RentBasis M = DBHelper.Lease.RentBasis.MONTHLY;
        DBAdapter.Leases.Payments.newPayment(l1, L, M, 700f, 0f, day(2024, 0, 3), day(2024, 0, 1), 0, false, false, "Jan");
        DBAdapter.Leases.Payments.newPayment(l1, L, M, 700f, 0f, day(2024, 1, 2), day(2024, 1, 1), 0, false, false, "Feb");
        DBAdapter.Leases.Payments.newPayment(l1, DBHelper.Payment.PaymentType.LATE_FEE, M, 25f, 0f, day(2024, 1, 10), -1, 0, false, false, "Late");
        DBAdapter.Leases.Payments.newPayment(l2, L, M, 500f, 0f, day(2024, 2, 1), day(2024, 2, 1), 0, false, false, "Mar");
        DBAdapter.Leases.Payments.newPayment(l2, L, M, 500f, 0f, day(2024, 3, 1), day(2024, 3, 1), 0, false, false, "Apr");
        DBAdapter.ExpenseTypes types = new DBAdapter.ExpenseTypes();
        DBAdapter.Properties.Expenses.insert(p1, types.getExpenseTypeByMappingId(DBHelper.ExpenseType.EXPENSE_TYPES_MAPPING_IDS.UTILITIES.ordinal()), 85.5f, day(2024, 2, 10), "Water");
        DBAdapter.Properties.Expenses.insert(p1, types.getExpenseTypeByMappingId(DBHelper.ExpenseType.EXPENSE_TYPES_MAPPING_IDS.MAINTENANCE_REPAIRS.ordinal()), 200f, day(2024, 2, 10), "Roof");
        DBAdapter.Properties.Expenses.insert(p2, types.getExpenseTypeByMappingId(DBHelper.ExpenseType.EXPENSE_TYPES_MAPPING_IDS.UTILITIES.ordinal()), 120f, day(2024, 4, 5), "Power");
    }

    static <T extends android.app.Activity> T start(Class<T> c, Intent in) throws Exception {
        T a = Robolectric.buildActivity(c, in == null ? new Intent(RuntimeEnvironmentHolder.app(), c) : in).setup().get();
        idle();
        return a;
    }

    @Test
    public void incomeExpense() throws Exception {
        seed();
        com.dramevio.propertyleasemanager.activities.IncomeExpenseReportActivity a = start(com.dramevio.propertyleasemanager.activities.IncomeExpenseReportActivity.class, null);
        a.findViewById(R.id.btnGo).performClick();
        idle();
        dump(a.getWindow().getDecorView(), "");
        a.findViewById(R.id.fabExportPdf).performClick();
        idle();
        listTree(new File(Utils.PATH_INCOME_EXPENSE_REPORTS), "");
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null) dump(d.getWindow().getDecorView(), "DLG ");
        File[] fs = new File(Utils.PATH_INCOME_EXPENSE_REPORTS).listFiles();
        if (fs != null && fs.length > 0) copyOut(fs[0], "incexp.pdf");
        if (fs != null && fs.length > 0) copyOut(fs[0], "incexp.pdf");
        a.findViewById(R.id.btnThisMonth).performClick();
        a.findViewById(R.id.btnGo).performClick();
        idle();
        System.out.println("==== this month");
        dump(a.getWindow().getDecorView(), "");
    }

    @Test
    public void pastLeases() throws Exception {
        seed();
        com.dramevio.propertyleasemanager.activities.PastLeasesActivity a = start(com.dramevio.propertyleasemanager.activities.PastLeasesActivity.class, null);
        dump(a.getWindow().getDecorView(), "");
        a.findViewById(R.id.fabExportPdf).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next);
        shadowOf(a).receiveResult(next, android.app.Activity.RESULT_OK, new Intent().putExtra("includeChart", true).putExtra("landscapeChart", false));
        idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null) dump(d.getWindow().getDecorView(), "DLG ");
        File docs = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS);
        listTree(docs, "");
        for (File f : docs.listFiles()) if (f.getName().endsWith(".pdf")) copyOut(f, "pastleases.pdf");
        a.findViewById(R.id.btnThisMonth).performClick();
        a.findViewById(R.id.btnGo).performClick();
        idle();
        System.out.println("==== this month");
        dump(a.getWindow().getDecorView(), "");
    }

    @Test
    public void paymentsLogAndDeposits() throws Exception {
        seed();
        com.dramevio.propertyleasemanager.activities.PaymentsLogActivity a = start(com.dramevio.propertyleasemanager.activities.PaymentsLogActivity.class, null);
        dump(a.getWindow().getDecorView(), "");
        a.findViewById(R.id.fab).performClick();
        idle();
        listTree(new File(Utils.PATH_CSV_EXPORTS_PAYMENTS_LOG), "");
        for (File f : new File(Utils.PATH_CSV_EXPORTS_PAYMENTS_LOG).listFiles()) System.out.println(new String(Files.readAllBytes(f.toPath())));
        com.dramevio.propertyleasemanager.activities.SecurityDepositsActivity b = start(com.dramevio.propertyleasemanager.activities.SecurityDepositsActivity.class, null);
        dump(b.getWindow().getDecorView(), "");
        b.findViewById(R.id.fab).performClick();
        idle();
        for (File f : new File(Utils.PATH_CSV_EXPORTS_SECURITY_DEPOSITS).listFiles()) System.out.println(new String(Files.readAllBytes(f.toPath())));
    }

    @Test
    public void expensesTracker() throws Exception {
        seed();
        com.dramevio.propertyleasemanager.activities.ExpensesTrackerActivity a = start(com.dramevio.propertyleasemanager.activities.ExpensesTrackerActivity.class, null);
        dump(a.getWindow().getDecorView(), "");
        a.findViewById(R.id.btnThisMonth).performClick();
        a.findViewById(R.id.btnGo).performClick();
        idle();
        System.out.println("==== this month");
        dump(a.getWindow().getDecorView(), "");
    }


    @Test
    public void leaseAgreement() throws Exception {
        seed();
        Intent in = new Intent(RuntimeEnvironmentHolder.app(), com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.GenerateLeaseAgreementActivity.class)
                .putExtra("leaseId", l1).putExtra("tenantId", t1).putExtra("propertyId", p1);
        android.app.Activity a = start(com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.GenerateLeaseAgreementActivity.class, in);
        dump(a.getWindow().getDecorView(), "");
        a.findViewById(R.id.btnNext).performClick();
        idle();
        a.findViewById(R.id.btnNext).performClick();
        idle();
        System.out.println("==== preview");
        dump(a.getWindow().getDecorView(), "");
        a.findViewById(R.id.btnCreateAgreement).performClick();
        idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null) dump(d.getWindow().getDecorView(), "DLG ");
        listTree(new File(Utils.PATH_LEASE_AGREEMENTS), "");
        File[] fs = new File(Utils.PATH_LEASE_AGREEMENTS).listFiles();
        if (fs != null && fs.length > 0) copyOut(fs[0], "agreement.pdf");
        a.onBackPressed();
        System.out.println("RESULT " + shadowOf(a).getResultCode());
    }


    static void menu(android.app.Activity a, int id) throws Exception {
        android.view.Menu m = org.robolectric.util.ReflectionHelpers.getField(a, "menu");
        a.onOptionsItemSelected(m.findItem(id));
        idle();
    }

    static void answer(String text) throws Exception {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.EditText et = find(d.getWindow().getDecorView(), android.widget.EditText.class);
        et.setText(text);
        System.out.println("ANSWER dialog " + d.getClass());
        if (d instanceof android.app.AlertDialog) ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        else ((androidx.appcompat.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static <V> V find(View v, Class<V> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            V r = find(((ViewGroup) v).getChildAt(i), c);
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void charts() throws Exception {
        seed();
        com.dramevio.propertyleasemanager.activities.PerformanceChartsActivity a = start(com.dramevio.propertyleasemanager.activities.PerformanceChartsActivity.class, null);
        com.mikepenz.materialdrawer.Drawer drawer = (com.mikepenz.materialdrawer.Drawer) org.robolectric.util.ReflectionHelpers.getField(a, "drawer");
        drawer.setSelection(1, true);
        idle();
        menu(a, R.id.action_select_year_chart);
        answer("2024");
        com.github.mikephil.charting.charts.PieChart pie = (com.github.mikephil.charting.charts.PieChart) org.robolectric.util.ReflectionHelpers.getField(a, "pieChart");
        System.out.println("SUBTITLE " + a.getSupportActionBar().getSubtitle() + " / " + ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getSubtitle());
        com.github.mikephil.charting.data.PieDataSet pds = (com.github.mikephil.charting.data.PieDataSet) pie.getData().getDataSet();
        for (int i = 0; i < pds.getEntryCount(); i++) System.out.println("PIE " + pds.getEntryForIndex(i).getLabel() + " " + pds.getEntryForIndex(i).getValue());
        menu(a, R.id.action_compare_chart);
        answer("2025");
        com.github.mikephil.charting.charts.PieChart pie2 = (com.github.mikephil.charting.charts.PieChart) org.robolectric.util.ReflectionHelpers.getField(a, "pieChart2");
        System.out.println("SUBTITLE " + ((androidx.appcompat.widget.Toolbar) a.findViewById(R.id.toolbar)).getSubtitle() + " pie2 entries " + pie2.getData().getEntryCount());
        drawer.setSelection(8, true);
        idle();
        com.github.mikephil.charting.charts.LineChart line = (com.github.mikephil.charting.charts.LineChart) org.robolectric.util.ReflectionHelpers.getField(a, "lineChart");
        for (com.github.mikephil.charting.interfaces.datasets.ILineDataSet ds : line.getData().getDataSets()) {
            StringBuilder sb = new StringBuilder(ds.getLabel() + ":");
            for (int i = 0; i < ds.getEntryCount(); i++) sb.append(" ").append(ds.getEntryForIndex(i).getY());
            System.out.println(sb);
        }
        drawer.setSelection(0, true);
        idle();
        menu(a, R.id.action_share_chart);
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("SHARE " + next + " " + (next == null ? "" : next.getExtras()));
        listTree(new File(a.getFilesDir(), "Charts"), "");
        File[] fs = new File(a.getFilesDir(), "Charts").listFiles();
        if (fs != null) for (File f : fs) copyOut(f, "chart-" + f.getName().replace(' ', '_'));
        org.robolectric.shadows.ShadowView.clickOn(a.findViewById(R.id.toolbar));
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(a.getWindow().getDecorView().getWidth(), a.getWindow().getDecorView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        a.getWindow().getDecorView().draw(new android.graphics.Canvas(bmp));
        try (java.io.FileOutputStream o = new java.io.FileOutputStream("/tmp/h12/out/charts-screen.png")) { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o); }
    }

    @Test
    public void templates() throws Exception {
        seed();
        Intent in = new Intent(RuntimeEnvironmentHolder.app(), com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.GenerateLeaseAgreementActivity.class)
                .putExtra("leaseId", l1).putExtra("tenantId", t1).putExtra("propertyId", p1);
        androidx.fragment.app.FragmentActivity a = start(com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.GenerateLeaseAgreementActivity.class, in);
        a.findViewById(R.id.btnChangeTemplate).performClick();
        idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + d);
        dump(d.getWindow().getDecorView(), "DLG ");
        d.findViewById(R.id.btnNewLeaseTemplate).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next);
        org.robolectric.android.controller.ActivityController<com.dramevio.propertyleasemanager.activities.LeaseTemplateEditorActivity> ec = Robolectric.buildActivity(com.dramevio.propertyleasemanager.activities.LeaseTemplateEditorActivity.class, next).setup();
        com.dramevio.propertyleasemanager.activities.LeaseTemplateEditorActivity e = ec.get();
        idle();
        android.widget.LinearLayout ll = e.findViewById(R.id.ll_template);
        System.out.println("TERMS IN EDITOR " + ll.getChildCount());
        // delete term 7 (index 6)
        ll.getChildAt(6).findViewById(R.id.ivDeleteTerm).performClick();
        android.widget.EditText content = ll.getChildAt(1).findViewById(R.id.etTermContent);
        content.setText("The property is {%property_name%}.");
        ll.getChildAt(1).findViewById(R.id.btnSaveChanges).performClick();
        ((android.widget.EditText) e.findViewById(R.id.etTemplateName)).setText("Short");
        e.onCreateOptionsMenu(new org.robolectric.fakes.RoboMenu(e));
        org.robolectric.fakes.RoboMenu rm = new org.robolectric.fakes.RoboMenu(e);
        e.getMenuInflater().inflate(R.menu.template_editor_menu, rm);
        e.onOptionsItemSelected(rm.findItem(R.id.action_save));
        idle();
        android.app.Dialog d2 = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d2 != d && d2 != null) dump(d2.getWindow().getDecorView(), "DLG2 ");
        System.out.println("EDITOR RESULT " + shadowOf(e).getResultCode() + " " + shadowOf(e).getResultIntent().getExtras());
        listTree(new File(Utils.PATH_LEASE_AGREEMENT_TEMPLATES), "");
        System.out.println(new String(Files.readAllBytes(new File(Utils.PATH_LEASE_AGREEMENT_TEMPLATES, "Short.tmpl").toPath())).substring(0, 400));
        shadowOf(a).receiveResult(next, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        idle();
        dump(d.getWindow().getDecorView(), "DLG ");
        androidx.recyclerview.widget.RecyclerView rv = d.findViewById(R.id.rvTemplates);
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 1200);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        d.findViewById(R.id.btnSelectTemplate).performClick();
        idle();
        dump(a.getWindow().getDecorView(), "");
    }

    static class RuntimeEnvironmentHolder {
        static android.app.Application app() { return org.robolectric.RuntimeEnvironment.getApplication(); }
    }
}
