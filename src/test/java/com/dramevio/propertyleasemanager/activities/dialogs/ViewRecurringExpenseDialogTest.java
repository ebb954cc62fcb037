/*
 * Checks that a new order of expense types is saved and that a recurring expense still shows its
 * own type afterwards. The order screen's drag adapter is moved directly so the last type comes
 * first, and the order is saved and read back from the database. A monthly utilities expense is
 * then opened from the property screen, its amount is edited, and the stored row is checked.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ChangeExpenseTypesOrderActivity;
import com.dramevio.propertyleasemanager.activities.ManagePropertyActivity;
import com.dramevio.propertyleasemanager.adapters.ExpenseTypeDragItemAdapter;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewRecurringExpenseDialogTest {

    @Test
    public void reorderedExpenseTypesAreSavedAndTheRecurringExpenseKeepsItsType() {
        ChangeExpenseTypesOrderActivity order = Robolectric.buildActivity(ChangeExpenseTypesOrderActivity.class).setup().get();
        // The cast assumes the drag list view's adapter is an ExpenseTypeDragItemAdapter; any
        // other adapter would throw ClassCastException.
        ExpenseTypeDragItemAdapter adapter = (ExpenseTypeDragItemAdapter) order.<DragListView>findViewById(R.id.dragListView).getAdapter();
        // What dragging the last card, "Other...", to the top does.
        adapter.changeItemPosition(adapter.getItemCount() - 1, 0);
        order.findViewById(R.id.btnSave).performClick();
        // The new order must be readable straight from the database: index 0 is now the type that
        // was last.
        assertEquals("Other...", new DBAdapter.ExpenseTypes().getExpenseTypesList().get(0).label);

        long house = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 900f, null, -1f);
        // The type is given as the UTILITIES ordinal of the mapping enum, not as a list position.
        // After the reorder, the stored value still names utilities even though that type's place
        // in the list has moved.
        DBHelper.RecurringExpense recurring = DBAdapter.Properties.RecurringExpenses.insert(house,
                DBHelper.ExpenseType.EXPENSE_TYPES_MAPPING_IDS.UTILITIES.ordinal(), 45f,
                DBHelper.RecurringExpense.Recurrence.MONTHLY, "Power", System.currentTimeMillis(), -1, 12);
        ManagePropertyActivity activity = Robolectric.buildActivity(ManagePropertyActivity.class,
                new Intent().putExtra("propertyId", house)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnViewRecurringExpense).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("View Recurring Expense").getView();

        // Utilities must be selected even though Other... now comes first; choosing the entry by
        // list position would select a different one.
        assertEquals("Utilities", ((Spinner) dialog.findViewById(R.id.spExpenseType)).getSelectedItem());
        ((CurrencyEditText) dialog.findViewById(R.id.etPaymentAmount)).setAmount(50f);
        // The edit is read back with no idle in between, so the button must write to the database
        // synchronously.
        dialog.findViewById(R.id.btnEdit).performClick();

        DBHelper.RecurringExpense edited = DBAdapter.Properties.RecurringExpenses.get(recurring.recurringExpenseId);
        assertEquals(50f, edited.amount, 0.001);
        // A count still at 12 shows that the edit changed the amount and kept the number of
        // repetitions.
        assertEquals(12, edited.numberOfTimes);
    }
}
