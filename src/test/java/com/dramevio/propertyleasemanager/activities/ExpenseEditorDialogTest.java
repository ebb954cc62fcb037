/*
 * Opens the manage-property screen for a new property, then its add-expense dialog, and enters an
 * amount and notes. After OK it checks that exactly one expense was stored with those values and
 * with type OTHER, since the test never picks a type.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.ExpenseEditorDialog;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpenseEditorDialogTest {

    @Test
    public void expenseAddedFromManagePropertyIsStored() {
        long propertyId = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 900f, null, -1f);
        ManagePropertyActivity host = Robolectric.buildActivity(ManagePropertyActivity.class,
                new Intent().putExtra("propertyId", propertyId)).setup().get();

        host.tvAddExpense.performClick();
        // The dialog is shown through a fragment transaction. Idling lets the lookup by tag find
        // it, with its view already created.
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup depends on the "Add New Expense" tag that the screen uses when it shows the
        // dialog.
        View dialog = ((ExpenseEditorDialog) host.getSupportFragmentManager().findFragmentByTag("Add New Expense")).getView();
        ((CurrencyEditText) dialog.findViewById(R.id.etPaymentAmount)).setAmount(120f);
        ((EditText) dialog.findViewById(R.id.etNotes)).setText("Gutter repair");
        dialog.findViewById(R.id.btnOK).performClick();

        List<DBHelper.Expense> expenses = DBAdapter.Properties.Expenses.getList(propertyId);
        assertEquals(1, expenses.size());
        assertEquals(120f, expenses.get(0).amount, 0.001);
        assertEquals("Gutter repair", expenses.get(0).notes);
        // The type is compared as an enum ordinal, so reordering EXPENSE_TYPES_MAPPING_IDS changes
        // the expected number.
        assertEquals(DBHelper.ExpenseType.EXPENSE_TYPES_MAPPING_IDS.OTHER.ordinal(), expenses.get(0).expenseType);
    }
}
