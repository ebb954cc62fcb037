/*
 * Robolectric tests of the single-property screen, covering the details it shows and the dialogs
 * and exports it launches. The helpers open(), addHouse() and utilities() give each test a
 * property opened on screen and the Utilities expense type. Dialogs are driven by clicking their
 * views and then idling the main looper, because they appear through posted fragment work. The
 * tests cover the derived totals, recurring expenses with back-filled past dates, a dialog
 * restored after process death, copying an attached file into the property folder, and CSV export
 * with its quoting.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.AddRecurringExpenseDialog;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagePropertyActivityTest {

    /**
     * Idles the main looper after setup, so fragments and work posted during start-up are in place
     * before the test checks any views.
     */
    static ManagePropertyActivity open(long propertyId) {
        ManagePropertyActivity activity = Robolectric.buildActivity(ManagePropertyActivity.class,
                new Intent().putExtra("propertyId", propertyId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static long addHouse() {
        // A plain property whose third argument is false; the same argument set to true is what
        // shows "Yes" under Shared in the details test.
        return DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 900f, null, -1f);
    }

    static DBHelper.ExpenseType utilities() {
        // Looks up the Utilities expense type by its mapping id, which is the ordinal of the
        // UTILITIES enum constant.
        return new DBAdapter.ExpenseTypes().getExpenseTypeByMappingId(DBHelper.ExpenseType.EXPENSE_TYPES_MAPPING_IDS.UTILITIES.ordinal());
    }

    @Test
    public void detailsShowRoomsTotalExpensesAndNetProfit() {
        long flats = DBAdapter.Properties.addProperty("Oak Flats", "2 Oak Rd", true, 0f, 0f, 0f, 1200f, null, -1f);
        DBAdapter.Properties.addRoom(flats, "Room 1", 0f, 0f, 0f, 600f);
        DBAdapter.Properties.addRoom(flats, "Room 2", 0f, 0f, 0f, 600f);
        // One 120 expense is dated now; with no lease on the property, the expected net profit is
        // simply minus that expense.
        DBAdapter.Properties.Expenses.insert(flats, utilities(), 120f, System.currentTimeMillis(), "Water");

        ManagePropertyActivity activity = open(flats);

        assertEquals("2 Oak Rd", activity.tvLocation.getText().toString());
        // The property was added with its shared flag true, so the details read "Yes" and count
        // the two rooms added.
        assertEquals("Yes", activity.tvShared.getText().toString());
        assertEquals("2", activity.tvNumRooms.getText().toString());
        assertEquals(Utils.formatMoney(120), activity.tvTotalExpenses.getText().toString());
        assertEquals(Utils.formatMoney(-120), activity.tvNetProfit.getText().toString());
        assertEquals(1, activity.ll_propertyExpensesRows.getChildCount());
        assertEquals("Unrented", activity.tvLeaseInfo.getText().toString());
    }

    /** Opens the Add Recurring Expense dialog from the property screen and types an amount of 45. */
    private static View addRecurringExpenseOf45(ManagePropertyActivity activity) {
        // The dialog is found by its fragment tag "Add New Expense" once the looper has shown it.
        activity.tvAddRecurringExpense.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((AddRecurringExpenseDialog) activity.getSupportFragmentManager().findFragmentByTag("Add New Expense")).getView();
        ((CurrencyEditText) dialog.findViewById(R.id.etPaymentAmount)).setAmount(45f);
        return dialog;
    }

    @Test
    public void monthlyRecurringExpenseStartedInThePastAddsEachFirstOfTheMonthSinceThen() {
        long house = addHouse();
        ManagePropertyActivity activity = open(house);

        View dialog = addRecurringExpenseOf45(activity);
        ((Spinner) dialog.findViewById(R.id.spRecurrence)).setSelection(DBHelper.RecurringExpense.Recurrence.MONTHLY.ordinal());
        // Focusing the start date opens the date picker under the tag "Change Expense Date"; the
        // listener is then called directly instead of tapping the calendar.
        dialog.findViewById(R.id.etStartDate).requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -3);
        DatePickerDialog picker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Change Expense Date");
        // Picks the 10th of the month three months back, whatever today's day of the month is.
        picker.getOnDateSetListener().onDateSet(picker, start.get(Calendar.YEAR), start.get(Calendar.MONTH), 10);
        dialog.findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Asked whether the past occurrences are to be added: yes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, DBAdapter.Properties.RecurringExpenses.getList(house).size());
        List<DBHelper.Expense> expenses = DBAdapter.Properties.Expenses.getList(house);
        // From the 10th three months ago: the 1st of each of the last two months and of this one.
        assertEquals(3, expenses.size());
        Calendar date = Calendar.getInstance();
        for (DBHelper.Expense expense : expenses) {
            date.setTimeInMillis(expense.date);
            assertEquals(1, date.get(Calendar.DAY_OF_MONTH));
            assertEquals(45f, expense.amount, 0.001);
        }
        // Only the one recurring expense is listed, not each generated occurrence.
        assertEquals(1, activity.ll_propertyRecurringExpensesRows.getChildCount());
    }

    @Test
    public void recurringExpenseWithLimitedRecurrenceUncheckedHasNoEndDate() {
        long house = addHouse();
        ManagePropertyActivity activity = open(house);

        View dialog = addRecurringExpenseOf45(activity);
        // "Repeat until" picked, then the limit switched off again.
        dialog.findViewById(R.id.cbLimitedRecurrence).performClick();
        dialog.findViewById(R.id.rbRepeatUntil).performClick();
        dialog.findViewById(R.id.cbLimitedRecurrence).performClick();
        dialog.findViewById(R.id.btnOK).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // -1 is the stored until value when the expense has no end date.
        assertEquals(-1, DBAdapter.Properties.RecurringExpenses.getList(house).get(0).until);
    }

    @Test
    public void recurringExpenseDialogRecreatedAfterProcessDeathClosesOnEdit() {
        long house = addHouse();
        DBAdapter.Properties.RecurringExpenses.insert(house, utilities().expenseTypeMappingId, 45f,
                DBHelper.RecurringExpense.Recurrence.MONTHLY, "Power", System.currentTimeMillis(), -1, -1);
        Intent intent = new Intent().putExtra("propertyId", house);
        ActivityController<ManagePropertyActivity> controller = Robolectric.buildActivity(ManagePropertyActivity.class, intent).setup();
        // Shows the "View Recurring Expense" dialog and then saves the instance state, so the
        // dialog fragment is part of the bundle.
        controller.get().findViewById(R.id.btnViewRecurringExpense).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved);

        // A new activity from the saved state alone, as after the process was killed.
        ManagePropertyActivity activity = Robolectric.buildActivity(ManagePropertyActivity.class, intent).setup(saved).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing Edit on the restored dialog must close it, which is checked by the tag no
        // longer being found.
        activity.getSupportFragmentManager().findFragmentByTag("View Recurring Expense").getView().findViewById(R.id.btnEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.getSupportFragmentManager().findFragmentByTag("View Recurring Expense"));
    }

    @Test
    public void attachedDocumentIsCopiedIntoThePropertyFolderAndCounted() throws Exception {
        // Read access to external storage is granted first, so attaching goes straight to the file
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        long house = addHouse();
        File lease = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lease.pdf");
        try (FileWriter writer = new FileWriter(lease)) {
            // The file only needs the PDF header line to stand in for a document.
            writer.write("%PDF-1.4");
        }
        ManagePropertyActivity activity = open(house);

        activity.btnAttachDocument.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser's result is delivered with the file's URI, as a picked document would be.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(lease)));

        // The copy goes into a folder named after the property and its id in brackets, for example
        // "Elm House (1)", keeping the original file name.
        File copy = new File(Utils.PATH_PROPERTY_DOCUMENTS + "/Elm House (" + house + ")", "lease.pdf");
        assertTrue(copy.exists());
        assertEquals("1 document", activity.tvAttachedDocumentsSummary.getText().toString());
        assertEquals(1, activity.ll_docsPlaceholder.getChildCount());
    }

    @Test
    public void csvExportWritesEachExpenseWithItsTypeLabel() throws Exception {
        // The data export add-on is marked purchased before exporting.
        Preferences.Subscriptions.setAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_DATA_EXPORT.toString());
        long house = addHouse();
        DBAdapter.Properties.Expenses.insert(house, utilities(), 80f, System.currentTimeMillis(), "Power");
        ManagePropertyActivity activity = open(house);

        activity.tvExportCSVExpenses.performClick();

        // Each test expects the export folder to hold exactly one file.
        File[] exports = new File(Utils.PATH_CSV_EXPORTS_EXPENSES).listFiles();
        assertEquals(1, exports.length);
        List<String> lines = Files.readAllLines(exports[0].toPath());
        assertEquals("Date of Expense,Expense Type,Expense Amount,Property,Notes", lines.get(0));
        // Each data column is quoted; the amount 80 is written with no decimal part, followed by
        // the property name and the notes.
        assertTrue(lines.get(1), lines.get(1).endsWith(",\"Utilities\",\"80\",\"Elm House\",\"Power\""));
    }

    @Test
    public void csvExportKeepsAQuoteInTheNotesInsideTheNotesColumn() throws Exception {
        Preferences.Subscriptions.setAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_DATA_EXPORT.toString());
        long house = addHouse();
        DBAdapter.Properties.Expenses.insert(house, utilities(), 80f, System.currentTimeMillis(), "2\" pipe");
        open(house).tvExportCSVExpenses.performClick();

        List<String> lines = Files.readAllLines(new File(Utils.PATH_CSV_EXPORTS_EXPENSES).listFiles()[0].toPath());
        // Following the usual CSV rule, the quote inside the notes is doubled within the quoted
        // field, so "2\" pipe" stays one column.
        assertTrue(lines.get(1), lines.get(1).endsWith(",\"Elm House\",\"2\"\" pipe\""));
    }
}
