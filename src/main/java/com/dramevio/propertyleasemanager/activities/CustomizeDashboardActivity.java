package com.dramevio.propertyleasemanager.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.adapters.CustomizableDashboardItemAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user reorder the dashboard card rows and toggle them on or off. Saves the result as a
 * list of "<tag>;<flag>" strings.
 */
public class CustomizeDashboardActivity extends AppCompatActivity {
    /**
     * These tag values are stored in saved preferences, so changing one stops older saved
     * orderings from matching. Constant names and values differ on purpose; the stored string is
     * what counts.
     */
    public static final String ROW_x2_LeasesSnapshot_CurrentLeases_TAG = "ROW_x2_LeasesSnapshot_LeasePeriod";
    public static final String ROW_x1_UpcomingPayments_TAG = "ROW_x1_NextPayment";
    public static final String ROW_x1_RevenueComparison_TAG = "ROW_x1_RevenueComparison";
    public static final String ROW_x1_YTD_Progress_TAG = "ROW_x1_YTDProgress";
    public static final String ROW_x1_LandlordCommunityForums_TAG = "ROW_x1_LandlordCommunityForums";
    public static final String ROW_x1_Top5Performers_TAG = "ROW_x1_Top5Performers";
    public static final String ROW_x2_RevenueShare_ExpensesShare_TAG = "ROW_x2_RevenueShare_ExpensesShare";
    public static final String ROW_x1_RevenuesPerProperty_TAG = "ROW_x1_RevenuesPerProperty";
    public static final String ROW_x1_RevenuesPerMonth_TAG = "ROW_x1_RevenuesPerMonth";

    /**
     * The first argument runs 0 to 8 in the same order getDefaultOrdering lists the rows. These
     * row objects are shared statics, so their show flags persist across activity instances within
     * the process.
     */
    public static final CustomizableDashboardItemAdapter.DashboardCardsRow ROW_x2_LeasesSnapshot_LeasePeriod = new CustomizableDashboardItemAdapter.DashboardCardsRow(0, ROW_x2_LeasesSnapshot_CurrentLeases_TAG, true, "Leases Snapshot", "Current Leases");
    public static final CustomizableDashboardItemAdapter.DashboardCardsRow ROW_x1_UpcomingPayments = new CustomizableDashboardItemAdapter.DashboardCardsRow(1, ROW_x1_UpcomingPayments_TAG, true, "Upcoming Payments");
    public static final CustomizableDashboardItemAdapter.DashboardCardsRow ROW_x1_RevenueComparison = new CustomizableDashboardItemAdapter.DashboardCardsRow(2, ROW_x1_RevenueComparison_TAG, true, "Revenue Comparison");
    public static final CustomizableDashboardItemAdapter.DashboardCardsRow ROW_x1_YTD_Progress = new CustomizableDashboardItemAdapter.DashboardCardsRow(3, ROW_x1_YTD_Progress_TAG, true, "YTD Progress");
    public static final CustomizableDashboardItemAdapter.DashboardCardsRow ROW_x1_LandlordCommunityForums = new CustomizableDashboardItemAdapter.DashboardCardsRow(4, ROW_x1_LandlordCommunityForums_TAG, true, "Landlord Community Forum");
    public static final CustomizableDashboardItemAdapter.DashboardCardsRow ROW_x1_Top5Performers = new CustomizableDashboardItemAdapter.DashboardCardsRow(5, ROW_x1_Top5Performers_TAG, true, "Top 5 Performers");
    public static final CustomizableDashboardItemAdapter.DashboardCardsRow ROW_x2_RevenueShare_ExpensesShare = new CustomizableDashboardItemAdapter.DashboardCardsRow(6, ROW_x2_RevenueShare_ExpensesShare_TAG, true, "Revenue Distribution Pie Chart", "Expenses Distribution Pie Chart");
    public static final CustomizableDashboardItemAdapter.DashboardCardsRow ROW_x1_RevenuesPerProperty = new CustomizableDashboardItemAdapter.DashboardCardsRow(7, ROW_x1_RevenuesPerProperty_TAG, true, "Revenues Per Property");
    public static final CustomizableDashboardItemAdapter.DashboardCardsRow ROW_x1_RevenuesPerMonth = new CustomizableDashboardItemAdapter.DashboardCardsRow(8, ROW_x1_RevenuesPerMonth_TAG, true, "Revenues Per Month");


    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.dragListView)
    DragListView dragListView;
    @BindView(R.id.btnResetToDefault)
    Button btnResetToDefault;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSave)
    Button btnSave;


    /**
     * Maps a saved "<tag>;<flag>" entry back to its shared static row and sets that row's show
     * flag in place. Every reference to the row sees the change. Matching is by prefix, and a
     * later match overrides an earlier one. This works only while no tag is a prefix of another.
     */
    public static CustomizableDashboardItemAdapter.DashboardCardsRow getDashboardCardRowItem(String str) {
        CustomizableDashboardItemAdapter.DashboardCardsRow res = null;
        // e.g. "ROW_x2_LeasesSnapshot_LeasePeriod;1"
        if (str.startsWith(ROW_x2_LeasesSnapshot_CurrentLeases_TAG))
            res = ROW_x2_LeasesSnapshot_LeasePeriod;

        if (str.startsWith(ROW_x1_UpcomingPayments_TAG))
            res = ROW_x1_UpcomingPayments;

        if (str.startsWith(ROW_x1_RevenueComparison_TAG))
            res = ROW_x1_RevenueComparison;

        if (str.startsWith(ROW_x1_YTD_Progress_TAG))
            res = ROW_x1_YTD_Progress;

        if (str.startsWith(ROW_x1_LandlordCommunityForums_TAG))
            res = ROW_x1_LandlordCommunityForums;

        if (str.startsWith(ROW_x1_Top5Performers_TAG))
            res = ROW_x1_Top5Performers;

        if (str.startsWith(ROW_x2_RevenueShare_ExpensesShare_TAG))
            res = ROW_x2_RevenueShare_ExpensesShare;

        if (str.startsWith(ROW_x1_RevenuesPerProperty_TAG))
            res = ROW_x1_RevenuesPerProperty;

        if (str.startsWith(ROW_x1_RevenuesPerMonth_TAG))
            res = ROW_x1_RevenuesPerMonth;

        // A string matching no known tag yields null.
        if (res == null)
            return null;
        else {
            // Only the flag "1" shows the card; "0" or any other value hides it. Input without a
            // ';' has no index 1 and throws.
            res.show = str.split(";")[1].equals("1");
            return res;
        }

    }

    /**
     * Set only by a finished drag or by reset. Cancel uses it to decide whether to ask before
     * quitting.
     */
    private boolean madeChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_dashboard);
        ButterKnife.bind(this);

        TypefaceUtil.set(this);

        // load the saved order if found, otherwise use the default
        List<String> savedOrdering = Preferences.getDashboardCardsOrder();
        ArrayList<CustomizableDashboardItemAdapter.DashboardCardsRow> dashboardCardsRows = null;
        // Null means no order has been saved yet. Passing false keeps whatever show flags the
        // static rows currently hold.
        if (savedOrdering == null)
            dashboardCardsRows = getDefaultOrdering(false);
        else {
            dashboardCardsRows = new ArrayList<>();
            for (String str : savedOrdering) {
                dashboardCardsRows.add(getDashboardCardRowItem(str));
            }
        }

        // Every adapter built here, on load and on reset, uses R.id.item_layout, the same view id
        // MyDragItem tints.
        dragListView.setAdapter(new CustomizableDashboardItemAdapter(dashboardCardsRows, R.id.item_layout, true), true);
        dragListView.setCanDragHorizontally(false);
        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);

        // manually set layout & drag item
        dragListView.setLayoutManager(new LinearLayoutManager(this));
        // Uses the same row layout as the list so the floating copy matches the row being dragged.
        DragItem dragItem = new MyDragItem(CustomizeDashboardActivity.this, R.layout.layout_cardorder_dashboard_item);
        dragListView.setCustomDragItem(dragItem);
        dragListView.setDragListListener(new DragListView.DragListListener() {
            @Override
            public void onItemDragStarted(int position) {
            }

            @Override
            public void onItemDragging(int itemPosition, float x, float y) {
            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                // Any completed drag counts as a change, even one dropped back at its starting
                // position.
                madeChanges = true;
            }
        });

        btnResetToDefault.setOnClickListener(v -> {
            // Passing true forces every card visible again, as well as restoring the default
            // order. The change is only in memory until Save is pressed.
            ArrayList<CustomizableDashboardItemAdapter.DashboardCardsRow> defaultOrdering = getDefaultOrdering(true);
            dragListView.setAdapter(new CustomizableDashboardItemAdapter(defaultOrdering, R.id.item_layout, true), true);
            madeChanges = true;
            SnackbarUtils.showSnackBar(this, "Card ordering reset to default");
        });

        btnCancel.setOnClickListener(v -> {
            if (madeChanges) {
                // Quits only if the dialog's positive action is chosen. Otherwise the screen stays
                // open with the edits intact.
                AlertDialogs.alert(CustomizeDashboardActivity.this, "Question", "You have made changes to the ordering. Quit and discard changes?", (dialog, which) -> finish());
            } else
                finish();
        });
        btnSave.setOnClickListener(v -> {
            // Reads the adapter's current list, which reflects any drags, rather than the list the
            // screen was loaded with.
            CustomizableDashboardItemAdapter adapter = ((CustomizableDashboardItemAdapter) dragListView.getAdapter());
            List<CustomizableDashboardItemAdapter.DashboardCardsRow> itemList = adapter.getItemList();
            // each entry is "<tag>;<1 if shown, else 0>"
            ArrayList<String> sendList = new ArrayList<>();
            for (CustomizableDashboardItemAdapter.DashboardCardsRow r : itemList) {
                sendList.add(r.uniqueTag + ";" + (r.show ? 1 : 0));
            }
            Preferences.setDashboardCardsOrder(sendList);
            // Save sets RESULT_OK. Cancel finishes without calling setResult, so the caller gets
            // the default cancelled result.
            setResult(RESULT_OK);
            finish();


        });
    }

    /**
     * Builds the floating view shown while a row is dragged, copied from the row that was pressed.
     */
    private static class MyDragItem extends DragItem {

        MyDragItem(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void onBindDragView(View clickedView, View dragView) {
            CharSequence text = ((TextView) clickedView.findViewById(R.id.tvLeftTitle)).getText();
            ((TextView) dragView.findViewById(R.id.tvLeftTitle)).setText(text);

            // isShown is false when the right card or any ancestor is hidden. The floating copy
            // then hides its right card too, so a single-card row does not show an empty second
            // card.
            if (clickedView.findViewById(R.id.cvCardRight).isShown()) {
                text = ((TextView) clickedView.findViewById(R.id.tvRightTitle)).getText();
                ((TextView) dragView.findViewById(R.id.tvRightTitle)).setText(text);
                dragView.findViewById(R.id.cvCardRight).setVisibility(View.VISIBLE);
            } else {
                dragView.findViewById(R.id.cvCardRight).setVisibility(View.GONE);
            }
            CheckBox cbShow = dragView.findViewById(R.id.cbShow);
            cbShow.setChecked(((CheckBox) clickedView.findViewById(R.id.cbShow)).isChecked());
            // ARGB colour with alpha 0x66 (102/255, about 40%) so the floating row is translucent.
            dragView.findViewById(R.id.item_layout).setBackgroundColor(0x66D4D4FF);
        }
    }

    /**
     * Returns all nine rows in their fixed default order. With showAll false the rows keep their
     * current show flags; with true every flag is set to shown first.
     */
    private ArrayList<CustomizableDashboardItemAdapter.DashboardCardsRow> getDefaultOrdering(boolean showAll) {
        if (showAll) {
            ROW_x2_LeasesSnapshot_LeasePeriod.show = true;
            ROW_x1_UpcomingPayments.show = true;
            ROW_x1_RevenueComparison.show = true;
            ROW_x1_YTD_Progress.show = true;
            ROW_x1_LandlordCommunityForums.show = true;
            ROW_x1_Top5Performers.show = true;
            ROW_x2_RevenueShare_ExpensesShare.show = true;
            ROW_x1_RevenuesPerProperty.show = true;
            ROW_x1_RevenuesPerMonth.show = true;
        }
        ArrayList<CustomizableDashboardItemAdapter.DashboardCardsRow> dashboardCardsRows = new ArrayList<>();
        dashboardCardsRows.add(ROW_x2_LeasesSnapshot_LeasePeriod);
        dashboardCardsRows.add(ROW_x1_UpcomingPayments);
        dashboardCardsRows.add(ROW_x1_RevenueComparison);
        dashboardCardsRows.add(ROW_x1_YTD_Progress);
        dashboardCardsRows.add(ROW_x1_LandlordCommunityForums);
        dashboardCardsRows.add(ROW_x1_Top5Performers);
        dashboardCardsRows.add(ROW_x2_RevenueShare_ExpensesShare);
        dashboardCardsRows.add(ROW_x1_RevenuesPerProperty);
        dashboardCardsRows.add(ROW_x1_RevenuesPerMonth);
        return dashboardCardsRows;
    }
}
