/*
 * Shows the active and upcoming leases in a full-screen dialog, one row each with a progress bar.
 * onCreate loads the leases that are not terminated and drops any whose property name lookup
 * returns null. It packs lease ids, property ids, display names and start/end dates into the
 * parallel lists of a LeasePeriodsData. onCreateView builds a row per entry, works out its status
 * and how much of the lease has elapsed, animates the bar for running leases, and wires tap and
 * long-press navigation. Each running lease's animator and bar are stored in two parallel lists,
 * which startLeasePeriodsAnimationsIfVisible walks to restart the ones that are on screen.
 */
package com.dramevio.propertyleasemanager.fragments.dashboardfragments;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ManagePropertyActivity;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.adapters.DashboardWidgetListAdapter;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class LeasePeriodsFragment extends DialogFragment {
    private Typeface regularTypeface;
    private List<DBHelper.Lease> leaseList;
    /**
     * Index i in each of its lists refers to the same lease, so every list must be appended once
     * per lease and in the same order.
     */
    private DashboardWidgetListAdapter.LeasePeriodsData leasePeriodsData;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_leasePeriods)
    LinearLayout ll_leasePeriods;
    @BindView(R.id.ivInfo)
    ImageView ivInfo;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    // lists of animations to apply
    private List<ValueAnimator> valueAnimators = new ArrayList<>();
    /**
     * Entry i is the completed-part bar driven by valueAnimators entry i; the two are appended
     * together, so their indexes stay aligned.
     */
    private List<LinearLayout> ll_periods = new ArrayList<>();

    public LeasePeriodsFragment() {

    }

    /**
     * Gives the fragment an empty argument Bundle; the data is loaded in onCreate, not read from
     * arguments.
     */
    public static LeasePeriodsFragment newInstance() {
        LeasePeriodsFragment fragment = new LeasePeriodsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get data...
        regularTypeface = TypefaceUtil.getRegularTypeface();
        leaseList = DBAdapter.Leases.getActiveAndFutureNonTerminatedLeasesList();

        // fetch current leases
        List<DBHelper.Lease> leasesList;
        leasesList = DBAdapter.Leases.getActiveAndFutureNonTerminatedLeasesList();
        List<Long> leaseIds = new ArrayList<>();
        List<Long> propertyIds = new ArrayList<>();
        List<String> propertyNames = new ArrayList<>();
        List<Long> fromDates = new ArrayList<>();
        List<Long> toDates = new ArrayList<>();

        String currentProperty;
        // Skipping a lease with no property name before any add keeps all five lists the same
        // length.
        for (DBHelper.Lease lease : leasesList) {
            currentProperty = DBAdapter.Properties.getPropertyName(lease.propertyId);
            if (currentProperty == null)
                continue;

            leaseIds.add(lease.leaseId);
            propertyIds.add(lease.propertyId);
            // A roomId of -1 means the lease has no room; otherwise " > " and the room name in
            // italic HTML are appended, which onCreateView renders with Html.fromHtml.
            propertyNames.add(currentProperty + (lease.roomId != -1 ? " > <i>"
                    + DBAdapter.Properties.getRoomName(lease.roomId) + "</i>" : ""));
            fromDates.add(lease.from);
            toDates.add(lease.to);
        }

        leasePeriodsData = new DashboardWidgetListAdapter.LeasePeriodsData(leaseIds, propertyIds,
                propertyNames, fromDates, toDates, 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TypefaceUtil.set(layout);

        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lease_periods, container, false);
        ButterKnife.bind(this, rootView);
        TypefaceUtil.set(rootView);

        if (leasePeriodsData.from.size() > 0) {
            // Taken once, so every row's status and progress are measured against the same
            // instant.
            long todayDate = DateTimeUtils.now();
            long startDate;
            long endDate;
            long totalDuration;

            String startDateStr;
            String endDateStr;

            TextView tvDateFrom;
            TextView tvDateTo;

            // Picks the bar colours for each row and wraps at the end of COLORS_500. COLORS_200
            // must therefore have at least as many entries as COLORS_500.
            int currentColorIndex = 0;

            ValueAnimator va;
            for (int i = 0; i < leasePeriodsData.from.size(); i++) {
                View periodLayout = inflater.inflate(R.layout.layout_lease_period, null);
                TypefaceUtil.set(periodLayout);

                startDate = leasePeriodsData.from.get(i);
                endDate = leasePeriodsData.to.get(i);
                startDateStr = DateTimeUtils.toDate_Short(startDate);
                // An end date of -1 means the lease has no end and is shown as "Indefinite".
                endDateStr = (endDate == -1 ? "Indefinite" : DateTimeUtils.toDate_Short(endDate));

                tvDateFrom = (TextView) periodLayout.findViewById(R.id.tvDateFrom);
                tvDateTo = (TextView) periodLayout.findViewById(R.id.tvDateTo);
                TextView tvPerc = (TextView) periodLayout.findViewById(R.id.tvPerc);

                tvDateFrom.setText(startDateStr);
                tvDateTo.setText(endDateStr);

                // property name
                TextView tvPropertyName = (TextView) periodLayout.findViewById(R.id.tvPropertyName);
                TextView tvLeaseStatus = (TextView) periodLayout.findViewById(R.id.tvLeaseStatus);
                tvPropertyName.setText(Html.fromHtml(leasePeriodsData.propertyNames.get(i)));
                // A lease that has not started is Upcoming, and one past a real end date is
                // Expired. Everything else is Active, including an open-ended lease that has
                // already started.
                String leaseStatus = todayDate < startDate ? "Upcoming" :
                        ((todayDate > endDate) && (endDate != -1) ? "Expired" : "Active");
                tvLeaseStatus.setText(leaseStatus);

                LinearLayout completedLayout =  (LinearLayout) periodLayout.findViewById(R.id.ll_percCompleted);
                LinearLayout incompleteLayout = (LinearLayout) periodLayout.findViewById(R.id.ll_percIncomplete);

                completedLayout.setBackgroundColor(Utils.COLORS_500[currentColorIndex]);
                incompleteLayout.setBackgroundColor(Utils.COLORS_200[currentColorIndex]);

                // The two bars share the row width by weight. Upcoming and open-ended leases show
                // an empty bar and "0%" with no animation.
                if ((todayDate < startDate) || (endDate == -1)) {
                    ((LinearLayout.LayoutParams) completedLayout.getLayoutParams()).weight = 0f;
                    ((LinearLayout.LayoutParams) incompleteLayout.getLayoutParams()).weight = 1f;
                    tvPerc.setText("0%");
                } else {
                    // Past the end date the bar is shown full at "100%", also without an
                    // animation.
                    if (todayDate > endDate) {
                        ((LinearLayout.LayoutParams) completedLayout.getLayoutParams()).weight = 1f;
                        ((LinearLayout.LayoutParams) incompleteLayout.getLayoutParams()).weight = 0f;
                        tvPerc.setText("100%");
                    } else {
                        totalDuration = endDate - startDate;

                        // Worked example: with start 0, end 100 and today 25, the value is 1 -
                        // 75/100 = 0.75, so the bar animates from 0 to 0.75. The cast to double
                        // keeps the long division from truncating to 0.
                        va = ValueAnimator.ofFloat(0f, (float) (1 - ((double) (endDate - todayDate) / totalDuration)));
                        va.setDuration(700);
                        // Each frame gives the completed part weight w and the rest 1 - w, and
                        // calls requestLayout so the new weights take effect. The label truncates
                        // the percentage, so w = 0.756 reads "75%".
                        va.addUpdateListener(animation -> {
                            float weight = (float) animation.getAnimatedValue();
                            ((LinearLayout.LayoutParams) completedLayout.getLayoutParams()).weight = weight;
                            completedLayout.requestLayout();
                            ((LinearLayout.LayoutParams) incompleteLayout.getLayoutParams()).weight = 1f - weight;
                            incompleteLayout.requestLayout();
                            tvPerc.setText((int) (weight * 100) + "%");
                        });

                        // Registers the bar and its animator as a pair for
                        // startLeasePeriodsAnimationsIfVisible, and starts the animation now as
                        // well.
                        ll_periods.add(completedLayout);
                        valueAnimators.add(va);
                        va.start();
                    }
                }

                currentColorIndex++;
                if (currentColorIndex >= Utils.COLORS_500.length) {
                    currentColorIndex = 0;
                }

                // The tag carries (leaseId, propertyId), so the listeners read the ids from the
                // clicked view instead of the loop index.
                periodLayout.setTag(new Pair<>(leasePeriodsData.leaseIds.get(i), leasePeriodsData.propertyIds.get(i)));
                periodLayout.setOnClickListener(view -> {
                    Pair<Long, Long> entry = (Pair<Long, Long>) view.getTag();
                    Intent nextActivity;

                    // With the preference unset or "0", a tap opens the lease view; any other
                    // value opens property management with both the lease and property ids.
                    if (Preferences.getUserPrefs().getString("lease_periods_click_action", "0").equals("0")) {
                        nextActivity = new Intent(getActivity(), ViewLeaseActivity.class);
                        nextActivity.putExtra("leaseId", entry.first);
                    } else {
                        nextActivity = new Intent(getActivity(), ManagePropertyActivity.class);
                        nextActivity.putExtra("leaseId", entry.first);
                        nextActivity.putExtra("propertyId", entry.second);
                    }

                    getActivity().startActivity(nextActivity);
                });


                // startDateStr and endDateStr are reassigned on every pass, so the lambda below
                // captures these effectively final copies instead.
                String finalStartDateStr = startDateStr;
                String finalEndDateStr = endDateStr;

                // A long press shows the period, the tenant's name and a title made of the status
                // and property name, with buttons to view the lease or the calendar. Returning
                // true marks the long press as handled, so the tap action does not also fire.
                periodLayout.setOnLongClickListener(view -> {
                    Pair<Long, Long> entry = (Pair<Long, Long>) view.getTag();
                    long leaseId = entry.first;
                    long propertyId = entry.second;

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                            R.style.AppCompatAlertDialogStyle);
                    builder.setMessage(Html.fromHtml("Period: " + finalStartDateStr + " - " + finalEndDateStr +
                            "<br>Lessee: " + DBAdapter.Leases.getTenantFullnameForLease(leaseId)))
                            .setCancelable(true).setTitle(leaseStatus + " Lease at " + DBAdapter.Properties.getPropertyName(propertyId))
                            .setPositiveButton("View Lease", (dialogInterface, i1) ->
                                    ViewLeaseActivity.viewLease(getActivity(), leaseId))
                            .setNegativeButton("View Calendar", (dialogInterface, i12) -> {
                                Intent nextActivity = new Intent(getActivity(), ManagePropertyActivity.class);
                                nextActivity.putExtra("leaseId", leaseId);
                                nextActivity.putExtra("propertyId", propertyId);
                                getActivity().startActivity(nextActivity);
                            });

                    AlertDialog dialog = builder.create();
                    AlertDialogs.applyDialogTextProperties(getActivity(), dialog);
                    dialog.show();
                    return true;
                });

                ll_leasePeriods.addView(periodLayout);
            }
        } else {
            // With no leases, a single italic placeholder line replaces the rows.
            TextView tvNoLeases = new TextView(getActivity());
            tvNoLeases.setText("No active/future leases");
            tvNoLeases.setTextColor(0xFF999999);
            tvNoLeases.setTypeface(regularTypeface, Typeface.ITALIC);
            tvNoLeases.setTextSize(14f);
            ll_leasePeriods.addView(tvNoLeases);
        }

        ivInfo.setOnClickListener(view -> AlertDialogs.info(getActivity(), "Current Leases",
                "Did you know that you can attach this widget as a home-screen widget?<br><br>" +
                        "Simply go to your home-screen and long press an empty area on your screen. " +
                        "Select 'Widgets' and find the 'Current Leases'" +
                        "widget from the widgets list that shows up."));

        ivClose.setOnClickListener(view -> dismiss());

        return rootView;
    }

    /**
     * Needs onCreateView to have run, since it reads the bound scrollView and the stored pairs.
     * For each stored animator not yet used here, it checks whether its bar shows on screen;
     * getLocalVisibleRect overwrites the rect and returns whether any part of the bar is visible.
     * Each visible animator is started once and then set to null rather than removed, so the
     * indexes still line up with ll_periods.
     */
    public void startLeasePeriodsAnimationsIfVisible() {
        // start leases data animations if it's visible
        ValueAnimator v;
        List<Integer> removedIndexes = new ArrayList<>();

        for (int i = 0; i < ll_periods.size(); i++) {
            if (valueAnimators.get(i) != null) {
                LinearLayout ll_period = ll_periods.get(i);

                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                if (ll_period.getLocalVisibleRect(scrollBounds)) {
                    v = valueAnimators.get(i);
                    v.start();
                    removedIndexes.add(i);
                }
            }
        }
        for (Integer removedIndex : removedIndexes) {
            valueAnimators.set(removedIndex, null);
        }
    }
}
