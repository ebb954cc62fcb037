/*
 * Shows the stored leases in a RecyclerView backed by LeaseListAdapter and lets the user narrow
 * them with three filters held in fields: a let-term code, an active-only flag and a property id.
 * A filter change writes its field, recolours or relabels its chip, then updateLeaseList sends all
 * three to the adapter together. setupLeasesAdapter builds a fresh adapter and chooses between the
 * list and the "no leases" card, and addLease, removeLease and resetLeaseList keep that choice in
 * step with the item count. View fields are null until onCreateView binds them, and only
 * setupLeasesAdapter, updateLetFilterVisibility and resetLeaseList check for that. When
 * ViewLeaseActivity returns, the list and other screens are refreshed and an in-app review flow is
 * requested.
 */
package com.dramevio.propertyleasemanager.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.activities.dialogs.NoteEditorDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.SelectTermBasisDialog;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.adapters.LeaseListAdapter;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class LeasesFragment extends Fragment {
    @BindView(R.id.recycler) RecyclerView rvLeases;
    @BindView(R.id.gLeaseFilter) Group gLeaseFilter;
    @BindView(R.id.cvNoLeases) CardView cvNoLeases;
    @BindView(R.id.tvLetFilter) TextView tvLetFilter;
    @BindView(R.id.tvActiveOnly) TextView tvActiveOnly;
    @BindView(R.id.gShowLeasesOnlyFrom) Group gShowLeasesOnlyFrom;
    @BindView(R.id.tvPropertyFilter) TextView tvPropertyFilter;
    @BindView(R.id.ivClearFilter) ImageView ivClearFilter;

    private static final String TAG = "LeasesFragment";
    private static final int RC_VIEW_LEASE = 1000;

    /**
     * Let-term code from SelectTermBasisDialog: 0 is off, and 1 to 7 run daily, weekly,
     * fortnightly, monthly, quarterly, biannual, yearly.
     */
    private int currentLetFilter = 0;
    private boolean showActiveLeasesOnly = false;
    /**
     * -1 means no property filter; isFilteredByProperty and setupLeasesAdapter both test against
     * this value.
     */
    private long propertyIdFilter = -1;

    private LeaseListAdapter leaseListAdapter;
    private LinearLayoutManager linearLayoutManager;

    private View rootView;

    public LeasesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_leases, container, false);
        // Binding must happen before any @BindView field is touched, including inside
        // setupLeasesAdapter just below.
        ButterKnife.bind(this, rootView);

        TypefaceUtil.set(rootView);

        Utils.initAds(rootView, null);

        // Called after binding, so the early return on a null rvLeases in setupLeasesAdapter does
        // not trigger here.
        setupLeasesAdapter();

        // The let and active-only listeners are attached regardless of the preference, because
        // updateLetFilterVisibility can show the filter bar later.
        if (!Preferences.getLeaseFilterEnabled()) {
            gLeaseFilter.setVisibility(View.GONE);
        }
        {
            tvLetFilter.setOnClickListener(v -> {
                SelectTermBasisDialog.newInstance(selectedOption -> {
                    // The dialog's option index is stored unchanged as the filter code, but the
                    // colour index is not the same, e.g. daily (1) uses LETS_COLORS[3] and monthly
                    // (4) uses LETS_COLORS[0]. An index outside 0 to 7 leaves the code as it was,
                    // yet the list is still refiltered.
                    switch (selectedOption) {
                        case 0:
                            currentLetFilter = 0;

                            tvLetFilter.setBackgroundColor(0xFF666666);
                            tvLetFilter.setText("Let Filter: OFF");

                            break;
                        case 1:
                            currentLetFilter = 1;

                            tvLetFilter.setBackgroundColor(LeaseListAdapter.LETS_COLORS[3]);
                            tvLetFilter.setText("Daily Lets Only");

                            break;
                        case 2:
                            currentLetFilter = 2;

                            tvLetFilter.setBackgroundColor(LeaseListAdapter.LETS_COLORS[2]);
                            tvLetFilter.setText("Weekly Lets Only");

                            break;
                        case 3:
                            currentLetFilter = 3;

                            tvLetFilter.setBackgroundColor(LeaseListAdapter.LETS_COLORS[1]);
                            tvLetFilter.setText("Fortnightly Lets Only");

                            break;
                        case 4:
                            currentLetFilter = 4;

                            tvLetFilter.setBackgroundColor(LeaseListAdapter.LETS_COLORS[0]);
                            tvLetFilter.setText("Monthly Lets Only");

                            break;
                        case 5:
                            currentLetFilter = 5;

                            tvLetFilter.setBackgroundColor(LeaseListAdapter.LETS_COLORS[4]);
                            tvLetFilter.setText("Quarterly Lets Only");

                            break;
                        case 6:
                            currentLetFilter = 6;

                            tvLetFilter.setBackgroundColor(LeaseListAdapter.LETS_COLORS[6]);
                            tvLetFilter.setText("Biannual Lets Only");

                            break;
                        case 7:
                            currentLetFilter = 7;

                            tvLetFilter.setBackgroundColor(LeaseListAdapter.LETS_COLORS[5]);
                            tvLetFilter.setText("Yearly Lets Only");

                            break;
                    }

                    updateLeaseList();
                }).show(getChildFragmentManager(), "Select Term Basis Dialog");
            });

            // Long press turns the let filter off without opening the dialog; returning true
            // consumes the long press.
            tvLetFilter.setOnLongClickListener(v -> {
                currentLetFilter = 0;

                tvLetFilter.setBackgroundColor(0xFF666666);
                tvLetFilter.setText("Let Filter: OFF");

                updateLeaseList();

                SnackbarUtils.showSnackBar(rootView, "Let Filter switched off");

                return true;
            });

            // Flips the flag through updateActiveOnlyLeasesFilterUI, which stores it and recolours
            // the chip, then refilters.
            tvActiveOnly.setOnClickListener(v -> {
                updateActiveOnlyLeasesFilterUI(!showActiveLeasesOnly);
                updateLeaseList();
            });
        }

        ivClearFilter.setOnClickListener(v -> clearFilterByProperty());

        ((SimpleItemAnimator) rvLeases.getItemAnimator()).setSupportsChangeAnimations(false);
        rvLeases.setHasFixedSize(false);

        rvLeases.setItemViewCacheSize(20);
        rvLeases.setDrawingCacheEnabled(true);
        rvLeases.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Keeps this fragment instance, and so its filter fields, across configuration changes of
        // the activity.
        setRetainInstance(true);

        return rootView;
    }

    public void applyScrollBehaviourToFab() {
        // Works only while the fragment is attached to a MainActivity and its view is bound.
        Utils.applyScrollBehaviourToFab(rvLeases, ((MainActivity) getActivity()).getFab());
    }

    /**
     * This does nothing before the views are bound. Each call builds a new adapter, and the
     * filters are reapplied when any of them is set.
     */
    public void setupLeasesAdapter() {
        if (rvLeases == null) {
            return;
        }

        linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvLeases.setLayoutManager(linearLayoutManager);

        leaseListAdapter = new LeaseListAdapter(new LeaseListAdapter.ViewHolder.LeaseChangedListener() {
            @Override
            public void onLeaseDeleted(LeaseListAdapter.LeaseAdapterItem leaseItem) {
                SnackbarUtils.showSnackBar(rootView, "Lease Id " + leaseItem.leaseId + " has been deleted");

                removeLease(leaseItem.leaseId);
            }

            @Override
            public void onLeaseArchived(LeaseListAdapter.LeaseAdapterItem leaseItem) {
                SnackbarUtils.showSnackBar(rootView, "Lease Id " + leaseItem.leaseId + " has been archived");

                removeLease(leaseItem.leaseId);
            }
        });

        // Example: with only propertyIdFilter set to 12, the new adapter is filtered to that
        // property before the item count below is read.
        if (currentLetFilter != 0 || showActiveLeasesOnly || propertyIdFilter != -1) {
            updateLeaseList();
        }

        // Check if we have at least 1 item
        if (leaseListAdapter.getItemCount() > 0) {
            // Leases to display
            attachLeaseListEventHandlers();

            cvNoLeases.setVisibility(View.GONE);

            rvLeases.setAdapter(leaseListAdapter);
            rvLeases.setVisibility(View.VISIBLE);
        }
        else {
            // No leases to display
            rvLeases.setVisibility(View.GONE);
            cvNoLeases.setVisibility(View.VISIBLE);
        }
    }

    private void attachLeaseListEventHandlers() {
        // A row click scrolls the list so that row's position is in view.
        leaseListAdapter.setOnItemClicked((leaseId, position) -> {
            linearLayoutManager.scrollToPosition(position);
        });

        leaseListAdapter.setOnViewNotesButtonClickedListener((leaseId, notes) -> {
            NoteEditorDialog.newInstance(
                    "Edit Notes on Lease",
                    notes,
                    newNote -> CloudSyncService.verifyCloudSyncAndRunTask(getContext(), () -> {
                        leaseListAdapter.updateLeaseNote(leaseId, newNote);
                        DBAdapter.Leases.updateLeaseNote(leaseId, newNote);

                        SnackbarUtils.showSnackBar(getRootView(), "Note Saved");
                    }))
                    .show(getChildFragmentManager(), "Edit Tenant Note");
        });

        leaseListAdapter.setOnViewLeaseButtonClickedListener((leaseId, adapter) -> {
            Intent intent = new Intent(getContext(), ViewLeaseActivity.class);
            intent.putExtra("leaseId", leaseId);

            // The clicked view handed over by the adapter becomes the shared element, matched by
            // the propertyImageTransition name in the opened activity.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), adapter, getString(R.string.propertyImageTransition));

            // RC_VIEW_LEASE lets onActivityResult tell this return apart from other results.
            startActivityForResult(intent, RC_VIEW_LEASE, options.toBundle());

            getMainActivity().getBottomNav().removeBadge(R.id.leases);
        });
    }

    private void updateLeaseList() {
        // All three filters travel together, so the adapter always applies the combined state
        // rather than the last one changed.
        leaseListAdapter.updateLeaseList(new LeaseListAdapter.FilterAttributes(currentLetFilter, showActiveLeasesOnly, propertyIdFilter));
    }

    public void filterByProperty(long propertyId) {
        // Animates the property bar appearing inside the activity's root view.
        TransitionManager.beginDelayedTransition(getMainActivity().getRootView());

        tvPropertyFilter.setText(DBAdapter.Properties.getPropertyName(propertyId));
        gShowLeasesOnlyFrom.setVisibility(View.VISIBLE);

        // The field is set after the chip text so the refilter below uses the new property.
        propertyIdFilter = propertyId;

        updateLeaseList();
    }

    public int getNumLeases() {
        // Counts the adapter's current, possibly filtered, items.
        return leaseListAdapter.getItemCount();
    }

    public boolean isFilteredByProperty() {
        return propertyIdFilter != -1;
    }

    public void clearFilterByProperty() {
        TransitionManager.beginDelayedTransition(getMainActivity().getRootView());

        gShowLeasesOnlyFrom.setVisibility(View.GONE);

        propertyIdFilter = -1;

        // Rebuilds the adapter instead of just refiltering, so the list or empty card is chosen
        // again, and any let or active-only filter still set is reapplied.
        setupLeasesAdapter();
    }

    public void updateLetFilterVisibility() {
        if (gLeaseFilter != null) {
            // The preference is read on each call, so a changed setting shows or hides the filter
            // bar without recreating the view.
            gLeaseFilter.setVisibility(Preferences.getLeaseFilterEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    public void addLease(LeaseListAdapter.LeaseAdapterItem lease) {
        if (leaseListAdapter != null) {
            // An empty list is rebuilt through setupLeasesAdapter instead of inserting this lease,
            // so the list and handlers can be set up again; otherwise the lease is inserted and
            // the list scrolls to its returned position.
            if (leaseListAdapter.getItemCount() == 0) {
                setupLeasesAdapter();
            }
            else {
                int itemPosition = leaseListAdapter.addLease(lease);

                rvLeases.smoothScrollToPosition(itemPosition);
            }
        }
    }

    public void removeLease(long leaseId) {
        leaseListAdapter.removeLease(leaseId);

        // Removing the last item switches to the empty card; this method never switches back.
        if (leaseListAdapter.getItemCount() == 0) {
            rvLeases.setVisibility(View.GONE);
            cvNoLeases.setVisibility(View.VISIBLE);
        }
    }

    public void updateLease(long leaseId) {
        leaseListAdapter.updateLease(leaseId);
    }

    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    public View getRootView() {
        return getMainActivity().getRootView();
    }

    public void resetLeaseList() {
        // Returns quietly when the view has not been bound yet.
        if (tvLetFilter == null) {
            return;
        }

        currentLetFilter = 0;

        tvLetFilter.setBackgroundColor(0xFF666666);
        tvLetFilter.setText("Let Filter: OFF");

        // The active-only filter is cleared too, but propertyIdFilter is kept and applied by the
        // refilter below.
        updateActiveOnlyLeasesFilterUI(false);

        updateLeaseList();

        // As in removeLease, only the switch to the empty card happens here.
        if (leaseListAdapter.getItemCount() == 0) {
            rvLeases.setVisibility(View.GONE);
            cvNoLeases.setVisibility(View.VISIBLE);
        }
    }

    private void updateActiveOnlyLeasesFilterUI(boolean showActiveLeasesOnly) {
        this.showActiveLeasesOnly = showActiveLeasesOnly;

        // Blue while the filter is on, grey while it is off.
        tvActiveOnly.setBackgroundColor(this.showActiveLeasesOnly ? 0xFF0288D1 : 0xFF666666);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: LeasesFragment");

        if (requestCode == RC_VIEW_LEASE) {
            if (resultCode == Activity.RESULT_OK) {
                // Changes may have been made
                // Reload the leases list
                resetLeaseList();

                // Update the dashboard cards
                getMainActivity().getDashboardFragment().updateDashboardCards();

                if (data != null) {
                    // A lease that gained a payment refreshes the tenant list; otherwise the
                    // returned lease id, -1 when the extra is absent, is refreshed in the adapter.
                    if (data.getBooleanExtra("paymentAdded", false)) {
                        getMainActivity().getTenantsFragment().resetTenantListAdapter();
                    }
                    else {
                        long leaseId = data.getLongExtra("leaseId", -1);

                        leaseListAdapter.updateLease(leaseId);
                    }
                }
            }

            // Requested after each return from ViewLeaseActivity, whatever its result code.
            ReviewManager reviewManager = ReviewManagerFactory.create(getMainActivity());

            reviewManager.requestReviewFlow().addOnSuccessListener((ReviewInfo reviewInfo) ->
                    reviewManager.launchReviewFlow(getMainActivity(), reviewInfo)
                    .addOnSuccessListener(aVoid ->
                            Log.d(TAG, "onActivityResult: review manager launch flow success")));
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
