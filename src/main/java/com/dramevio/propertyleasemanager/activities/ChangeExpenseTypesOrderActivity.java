/*
 * Lets the user reorder, add and delete expense types in a drag-and-drop list. Additions and
 * deletions are written to the database as soon as they are confirmed. The order is written only
 * on Save, by walking the adapter's list and updating each type whose stored order number differs
 * from its position. Cancel finishes without a result and without saving the order.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.adapters.ExpenseTypeDragItemAdapter;
import com.dramevio.propertyleasemanager.adapters.ExpenseTypeDragItemAdapter.ExpenseTypeCardItem;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

public class ChangeExpenseTypesOrderActivity extends AppCompatActivity {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.dragListView)
    DragListView dragListView;
    @BindView(R.id.btnAddExpenseType)
    Button btnAddExpenseType;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSave)
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_expense_types_order);
        ButterKnife.bind(this);
        TypefaceUtil.set(root);

        // Turns on the scrollbar of the RecyclerView inside the drag list, for long lists.
        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        dragListView.setLayoutManager(new LinearLayoutManager(this));

        // One ExpenseTypes instance serves the initial load, deletes and order updates. Creation
        // uses a fresh instance.
        final DBAdapter.ExpenseTypes expenseTypes = new DBAdapter.ExpenseTypes();
        ArrayList<ExpenseTypeCardItem> cardItems = new ArrayList<>();
        // Rows start in the order returned by getExpenseTypesList.
        for (DBHelper.ExpenseType expenseType : expenseTypes.getExpenseTypesList())
            cardItems.add(new ExpenseTypeCardItem(expenseType));
        final ExpenseTypeDragItemAdapter adapter = new ExpenseTypeDragItemAdapter(cardItems, R.id.item_layout, true);
        adapter.setDeleteButtonClickListener(expenseType -> AlertDialogs.alert(
                ChangeExpenseTypesOrderActivity.this,
                "Delete Expense Type",
                "Are you sure you want to delete '<b>" + expenseType.label + "</b>' as expense type?",
                (dialogInterface, i) -> {
                    // A type that canDelete rejects stays in both the database and the list. Only
                    // the explanatory alert is shown.
                    if (DBAdapter.ExpenseTypes.canDelete(expenseType)) {
                        expenseTypes.delete(expenseType);
                        // The database row is deleted before the adapter row, so the list never
                        // shows a type that is gone without the database also lacking it.
                        adapter.removeExpenseTypeItem(expenseType);
                        SnackbarUtils.showSnackBar(ChangeExpenseTypesOrderActivity.this, "Expense Type has been deleted successfully");
                    } else
                        AlertDialogs.alert(
                                ChangeExpenseTypesOrderActivity.this,
                                "Delete Expense Type",
                                Html.fromHtml("Cannot delete this expense type.<br><br>This expense type is used in a recorded expense or recurring expense. First delete or change the expense type of these records to be able to delete this expense type."));
                }));
        dragListView.setAdapter(adapter, true);
        // Limits dragging to the vertical axis, which is the only direction that changes the
        // order.
        dragListView.setCanDragHorizontally(false);
        // Uses MyDragItem for the floating view shown while a row is being dragged.
        dragListView.setCustomDragItem(new MyDragItem(this, R.layout.layout_cardorder_item));

        btnAddExpenseType.setOnClickListener(v -> {
            final EditText editText = new EditText(ChangeExpenseTypesOrderActivity.this);
            editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
            editText.setTextColor(getResources().getColor(R.color.black));
            AlertDialogs.input(ChangeExpenseTypesOrderActivity.this,
                    "New Expense Type",
                    "Enter the name for the new Expense Type:",
                    editText,
                    (dialogInterface, i) -> {
                        // The new type is stored immediately and then added to the adapter, so it
                        // takes part in the order saved on Save.
                        DBHelper.ExpenseType expenseType = new DBAdapter.ExpenseTypes().createNew(editText.getText().toString());
                        adapter.addExpenseTypeItem(expenseType);
                        SnackbarUtils.showSnackBar(ChangeExpenseTypesOrderActivity.this, "Expense Type has been created successfully");
                    }
            );
        });

        btnCancel.setOnClickListener(v -> finish());

        btnSave.setOnClickListener(v -> {
            // Positions count from 0 in the list's current order. For example, moving the third
            // item to the top gives it 0 and shifts the first two to 1 and 2, so three updates run
            // while later items keep their numbers and are skipped.
            int position = 0;
            // Reads the list back from the drag list's adapter, which is the same adapter set
            // above.
            for (ExpenseTypeCardItem expenseTypeCardItem : ((ExpenseTypeDragItemAdapter) dragListView.getAdapter()).getItemList()) {
                if (expenseTypeCardItem.expenseType.orderNumber != position) {
                    expenseTypes.updateOrderNumber(expenseTypeCardItem.expenseType, position);
                }
                position++;
            }
            // Only Save sets RESULT_OK, even though adds and deletes were already stored.
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Builds the floating row shown during a drag from the layout passed in.
     */
    private static class MyDragItem extends DragItem {

        MyDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            // Copies the pressed row's text into the drag view and gives it a semi-transparent
            // grey background.
            CharSequence text = ((TextView) clickedView.findViewById(R.id.tvCardText)).getText();
            ((TextView) dragView.findViewById(R.id.tvCardText)).setText(text);
            dragView.findViewById(R.id.item_layout).setBackgroundColor(Color.parseColor("#66CCCCCC"));
        }
    }
}
