/*
 * Lets the user reorder the lease screen's cards by dragging, and stores the chosen order as a
 * list of card labels. onCreate builds the starting list in one of two ways: from the stored
 * order, turning each label back into a shared card constant through getLeaseCardItem, or from a
 * fixed default order. It then hands that list to a drag-enabled list view. Save reads the
 * adapter's current items back out as labels and stores them, so the label text is the storage
 * key, while Cancel closes without storing anything.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.adapters.LeaseCardOrderingItemAdapter;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

public class ChangeLeasesCardsOrderActivity extends AppCompatActivity {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.dragListView)
    DragListView dragListView;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Shared card constants. Each label must match a case in getLeaseCardItem exactly, because
     * stored orders keep only the labels. The first argument runs 0 to 5, giving each card a
     * distinct number.
     */
    public static final LeaseCardOrderingItemAdapter.LeaseCardItem CARD_PAYMENTS = new LeaseCardOrderingItemAdapter.LeaseCardItem(
            0, "Payments", R.drawable.payment24);
    public static final LeaseCardOrderingItemAdapter.LeaseCardItem CARD_CONTRACT_DETAILS = new LeaseCardOrderingItemAdapter.LeaseCardItem(
            1, "Contract Details", R.drawable.order24);
    public static final LeaseCardOrderingItemAdapter.LeaseCardItem CARD_CONTACT_TENANT = new LeaseCardOrderingItemAdapter.LeaseCardItem(
            2, "Contact Tenant", R.drawable.contact);
    public static final LeaseCardOrderingItemAdapter.LeaseCardItem CARD_ATTACHED_DOCUMENTS = new LeaseCardOrderingItemAdapter.LeaseCardItem(
            3, "Attached Documents", R.drawable.notes);
    public static final LeaseCardOrderingItemAdapter.LeaseCardItem CARD_NOTES = new LeaseCardOrderingItemAdapter.LeaseCardItem(
            4,"Notes", R.drawable.notes);
    public static final LeaseCardOrderingItemAdapter.LeaseCardItem CARD_REMINDERS = new LeaseCardOrderingItemAdapter.LeaseCardItem(
            5, "Reminders", R.drawable.reminder);

    /**
     * Matches the exact, case-sensitive label: "Notes" returns CARD_NOTES, and any text not listed
     * returns null.
     */
    public static LeaseCardOrderingItemAdapter.LeaseCardItem getLeaseCardItem(String text) {
        switch (text) {
            case "Payments":
                return CARD_PAYMENTS;
            case "Contract Details":
                return CARD_CONTRACT_DETAILS;
            case "Contact Tenant":
                return CARD_CONTACT_TENANT;
            case "Attached Documents":
                return CARD_ATTACHED_DOCUMENTS;
            case "Notes":
                return CARD_NOTES;
            case "Reminders":
                return CARD_REMINDERS;
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_leases_cards_order);
        // Must come after setContentView so the annotated fields can be found in the inflated
        // layout, and before TypefaceUtil.set(root), which needs root bound.
        ButterKnife.bind(this);
        TypefaceUtil.set(root);

        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        dragListView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<LeaseCardOrderingItemAdapter.LeaseCardItem> cardItems = new ArrayList<>();

        List<String> preferencesOrder = Preferences.getLeaseCardsOrder();
        // With no stored order yet, the six cards go in their default sequence.
        if (preferencesOrder == null) {
            // Add the default order
            cardItems.add(CARD_PAYMENTS);
            cardItems.add(CARD_CONTRACT_DETAILS);
            cardItems.add(CARD_CONTACT_TENANT);
            cardItems.add(CARD_ATTACHED_DOCUMENTS);
            cardItems.add(CARD_NOTES);
            cardItems.add(CARD_REMINDERS);
        } else {
            // Keeps the stored sequence as it is, with one row per stored label, so the screen
            // shows exactly as many rows as the stored list has entries.
            for (String itemText : preferencesOrder) {
                cardItems.add(getLeaseCardItem(itemText));
            }
        }

        LeaseCardOrderingItemAdapter listAdapter = new LeaseCardOrderingItemAdapter(cardItems, R.id.item_layout, true);
        dragListView.setAdapter(listAdapter, true);
        // Rows may move only up or down. The custom drag item draws the floating copy shown while
        // a row is dragged.
        dragListView.setCanDragHorizontally(false);
        dragListView.setCustomDragItem(new MyDragItem(this, R.layout.layout_cardorder_item));

        // Finishing without setResult leaves RESULT_CANCELED as the result the caller receives.
        btnCancel.setOnClickListener(view -> finish());
        btnSave.setOnClickListener(view -> {
            // Takes the adapter from the list and walks its item list in its current dragged
            // order. For example, dragging Notes to the top saves "Notes", "Payments", "Contract
            // Details" and so on.
            LeaseCardOrderingItemAdapter adapter = (LeaseCardOrderingItemAdapter) dragListView.getAdapter();
            ArrayList<String> newOrder = new ArrayList<>();
            for (LeaseCardOrderingItemAdapter.LeaseCardItem item : adapter.getItemList()) {
                newOrder.add(item.text);
            }
            Preferences.setLeaseCardsOrder(newOrder);
            // RESULT_OK lets the caller tell a save apart from a cancel.
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Static nested class, so it keeps no implicit reference to the activity.
     */
    private static class MyDragItem extends DragItem {

        MyDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * Copies the label text and the icon drawable from the pressed row into the drag view by
         * view id. The drag layout must therefore contain tvCardText, ivCardIcon and item_layout.
         * A fixed background colour parsed from an ARGB string is then applied.
         */
        @Override
        public void onBindDragView(View clickedView, View dragView) {
            CharSequence text = ((TextView) clickedView.findViewById(R.id.tvCardText)).getText();
            ((TextView) dragView.findViewById(R.id.tvCardText)).setText(text);
            Drawable icon = ((ImageView)clickedView.findViewById(R.id.ivCardIcon)).getDrawable();
            ((ImageView)dragView.findViewById(R.id.ivCardIcon)).setImageDrawable(icon);
            dragView.findViewById(R.id.item_layout).setBackgroundColor(Color.parseColor("#66CCCCCC"));
        }
    }
}
