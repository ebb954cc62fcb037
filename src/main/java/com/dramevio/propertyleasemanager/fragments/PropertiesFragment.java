/*
 * Shows the rental properties stored in the database as a vertical list, and sends each card
 * action to a dialog, another activity or a database change. onCreateView binds the views and
 * loads the properties into a PropertyListAdapter. It also wires an ActionListener whose note-edit
 * and delete callbacks run only after CloudSyncService.verifyCloudSyncAndRunTask. Results from the
 * lease and manage activities come back through onActivityResult. That method refreshes this list
 * and the leases, tenants and dashboard fragments that MainActivity holds. The adapter and layout
 * manager are shared by all the methods, and the empty-state card is switched whenever the item
 * count reaches or leaves zero.
 */
package com.dramevio.propertyleasemanager.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.AddOrEditTenantActivity;
import com.dramevio.propertyleasemanager.activities.ManagePropertyActivity;
import com.dramevio.propertyleasemanager.activities.NewLeaseActivity;
import com.dramevio.propertyleasemanager.activities.dialogs.NoteEditorDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.SharePropertyActivity;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.adapters.LeaseListAdapter;
import com.dramevio.propertyleasemanager.business.adapters.PropertyListAdapter;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

public class PropertiesFragment extends Fragment
{
    private static final String TAG = "PropertiesFragment";
    /**
     * These request codes let onActivityResult tell lease results from manage results; both differ
     * from the 1001 that the tenant flow sends through MainActivity.
     */
    private static final int RC_LEASE_PROPERTY = 1002;
    private static final int RC_MANAGE_PROPERTY = 1003;

    /**
     * Kept as a field so the item-click callback can scroll the tapped card to the top.
     */
    private LinearLayoutManager linearLayoutManager;
    private PropertyListAdapter propertyListAdapter;
    
    @BindView(R.id.recycler) RecyclerView recyclerView;
    @BindView(R.id.cvNoProperties) CardView cvNoProperties;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_properties, container, false);
        // Binding must come before any use of recyclerView or cvNoProperties, which stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this, root);
        TypefaceUtil.set(root);
        Utils.initAds(root, null);
    
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    
        // The adapter starts with the properties in the database when the view is created; later
        // changes reach it through the add, update, edit and remove methods below.
        propertyListAdapter = new PropertyListAdapter(getContext(), DBAdapter.Properties.getAllProperties());
        propertyListAdapter.setActionListener(new PropertyListAdapter.ActionListener()
        {
            @Override
            public void onPropertyItemClicked(long propertyId, int position)
            {
                // An offset of 0 pins the tapped card's top edge to the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onEditNoteButtonClicked(long propertyId)
            {
                // Loads the property for its name and current note, which seed the dialog title
                // and its text.
                DBHelper.RentalProperty property = DBAdapter.Properties.getProperty(propertyId);
                NoteEditorDialog noteEditorDialog = NoteEditorDialog
                    .newInstance("Edit Notes on " + property.name,
                        property.note,
                        newNote -> CloudSyncService.verifyCloudSyncAndRunTask(getContext(),
                            () -> {
                                DBAdapter.Properties.updatePropertyNote(propertyId, newNote);
                                propertyListAdapter.updateNote(propertyId, newNote);
                                SnackbarUtils.showSnackBar(getRootView(), "Note Saved");
                            }));
            
                noteEditorDialog.show(getChildFragmentManager(), "Edit Property Note");
            }

            @Override
            public void onManageButtonClickedListener(long propertyId, ImageView propertyPhoto)
            {
                Intent intent = new Intent(getContext(), ManagePropertyActivity.class);
                intent.putExtra("propertyId", propertyId);
                // The shared-element transition animates the card photo into
                // ManagePropertyActivity, matched by the propertyImageTransition name.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation (
                    getActivity(), propertyPhoto, getString(R.string.propertyImageTransition));
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult under RC_MANAGE_PROPERTY.
                startActivityForResult(intent, RC_MANAGE_PROPERTY, options.toBundle());
            }
    
            @Override
            public void onDeleteButtonClickedListener(long propertyId)
            {
                // Html.fromHtml renders the line breaks and the small bold note in the
                // confirmation text.
                AlertDialogs.alert(getActivity(), "Delete Property",
                    Html.fromHtml("Are you sure you want to delete property '"
                        + DBAdapter.Properties.getPropertyName(propertyId)
                        + "'?<br><br>"
                        + "<small><b>Please Note: </b> This will also delete the rooms belonging to this property.</small>"),
                    "Delete",
                    (dialog, which) -> CloudSyncService.verifyCloudSyncAndRunTask(getContext(),
                        () -> {
                            // Can't delete property if active or future lease exists
                            if (DBAdapter.Leases.getActiveAndFutureNonTerminatedLeasesList(propertyId).size() > 0)
                            {
                                // The lease check runs only after sync is verified; any active or
                                // future non-terminated lease blocks the delete, explains why and
                                // leaves the database and list untouched.
                                AlertDialogs.alert(getActivity(), "Delete Failed",
                                    "This property cannot be deleted because it either has an active lease or one or more future leases.\n\n"
                                    +"Before you can delete any properties, active/future leases need to be completed or terminated first.");
                            }
                            else
                            {
                                // Removes the row from the database and from the adapter, showing
                                // the empty card if it was the last one.
                                deleteProperty(propertyId);
                                SnackbarUtils.showSnackBar(getRootView(), "Property deleted");
                            }
                        }));
            }
    
            @Override
            public void onShareBtnClickedListener(long propertyId, ImageView propertyPhoto)
            {
                Intent intent = new Intent(getActivity(), SharePropertyActivity.class);
                intent.putExtra("propertyId", propertyId);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation (
                    getActivity(), propertyPhoto, getString(R.string.propertyImageTransition));
                // Uses plain startActivity because sharing returns no result to handle.
                startActivity(intent, options.toBundle());
            }
    
            @Override
            public void onLeaseButtonClickedListener(long propertyId)
            {
                // A lease needs at least one tenant, so zero tenants leads to tenant creation
                // instead of NewLeaseActivity.
                int numTenants = DBAdapter.Tenants.getNumTenants();
        
                if (numTenants == 0)
                {
                    AlertDialogs.alert(getActivity(), "No Tenants",
                        "You do not have any tenants yet. Create at least one tenant to lease your property.\n\n"
                            +"Do you want to create one now?",
                        "Yes", (dialog, which) ->
                        {
                            // Switches to the tenants tab before starting the add-tenant screen,
                            // whose result (request 1001) goes to MainActivity rather than here.
                            getMainActivity().selectTab(MainActivity.TABS.TENANTS);
                            getMainActivity().startActivityForResult(
                                new Intent(getContext(), AddOrEditTenantActivity.class), 
                                1001);
                        });
                }
                else
                {
                    Intent intent = new Intent(getActivity(), NewLeaseActivity.class);
                    intent.putExtra("propertyId", propertyId);
                    // The result returns under RC_LEASE_PROPERTY with a leaseId extra, which
                    // onActivityResult handles.
                    startActivityForResult(intent, RC_LEASE_PROPERTY);
                }
            }
        });
        
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll lets the adapter animate cards that have just come into view.
                startAnimationEffects();
            }
        });
        
        recyclerView.setAdapter(propertyListAdapter);
        // Declares the RecyclerView's own size independent of its contents, so item changes don't
        // force a full layout pass.
        recyclerView.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows built, so scrolling back and forth doesn't rebind them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    
        // With no properties the placeholder card replaces the list; otherwise the list shows.
        if (propertyListAdapter.getItemCount() == 0)
        {
            cvNoProperties.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else
        {
            cvNoProperties.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        
        // The fragment instance, not its view, is kept across configuration changes; onCreateView
        // still rebuilds the adapter each time.
        setRetainInstance(true);
        return root;
    }
    
    public void applyScrollBehaviourToFab()
    {
        // Casts the host to MainActivity and ties its FAB to this list's scrolling.
        Utils.applyScrollBehaviourToFab(recyclerView,
            ((MainActivity) getActivity()).getFab());
    }
    
    public void startAnimationEffects()
    {
        propertyListAdapter.startAnimationEffectsWhenVisible(recyclerView);
    }
    
    public void showFirstTimeHelp()
    {
        // Highlights the FAB with a tap target; super keeps the default click handling, then the
        // new-property flow opens.
        TapTargetView.showFor(getActivity(),
            Utils.prepareTarget(TapTarget
                .forView(getMainActivity().getFab(),
                    "Add Property",
                    "Add your first property by clicking on the 'add' button located here. To add more properties later, just tap on this button."))
                .transparentTarget(false),
            new TapTargetView.Listener()
            {
                @Override
                public void onTargetClick(TapTargetView view)
                {
                    super.onTargetClick(view);
                    getMainActivity().newProperty();
                }
            }
        );
    }
    
    public void updateProperty(long propertyId)
    {
        // A null adapter means onCreateView has not run yet, so the call does nothing.
        if (propertyListAdapter != null)
        {
            // The adapter returns the row's index; a 10-pixel offset brings that row near the top,
            // and the list is shown because at least this property exists.
            int propertyIndex = propertyListAdapter.updateProperty(propertyId);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(propertyIndex, 10);
            cvNoProperties.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    
    public void addProperty(long propertyId)
    {
        if (propertyListAdapter != null)
        {
            propertyListAdapter.addProperty(propertyId);
            cvNoProperties.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Scrolls to the last index, getItemCount()-1, for example 4 after a fifth property is
            // added.
            int index = propertyListAdapter.getItemCount()-1;
            recyclerView.smoothScrollToPosition(index);
        }
    }
    
    public void setPropertiesFilter(int filter)
    {
        // Passes the filter code straight to the adapter, which owns its meaning.
        propertyListAdapter.setPropertiesFilter(filter);
    }
    
    public int getPropertiesFilter()
    {
        return propertyListAdapter.getPropertiesFilter();
    }
    
    public void deleteProperty(long propertyId)
    {
        // Delete property from db
        DBAdapter.Properties.deleteProperty(propertyId);
        // The database row is deleted first, then the list row, so the two stay in step.
        removePropertyFromList(propertyId);
    }
    
    public void removePropertyFromList(long propertyId)
    {
        // Update list.
        if (propertyListAdapter != null)
        {
            propertyListAdapter.removeProperty(propertyId);
            // Only the change to empty is handled here; addProperty or updateProperty hides the
            // card again.
            if (propertyListAdapter.getItemCount() == 0)
            {
                cvNoProperties.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
    
    public void editProperty(long propertyId, final boolean updatePhoto)
    {
        if (propertyListAdapter != null)
        {
            int index = propertyListAdapter.editProperty(propertyId, updatePhoto);
    
            // A return of -1 from the adapter skips the scroll.
            if (index != -1)
            {
                recyclerView.smoothScrollToPosition(index);
            }
        }
    }
    
    
    private MainActivity getMainActivity()
    {
        return (MainActivity) getActivity();
    }
    
    /**
     * Snackbars attach to the activity's root view rather than to this fragment's view.
     */
    public View getRootView()
    {
        return getMainActivity().getRootView();
    }
    
    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent intent)
    {
        switch (requestCode)
        {
            // On a successful lease, the new lease goes to the leases fragment, this property's
            // card is refreshed and the leases tab is shown.
            case RC_LEASE_PROPERTY:
                if (resultCode == Activity.RESULT_OK)
                {
                    // The -1 default catches a result with no leaseId extra.
                    long leaseId = intent.getLongExtra("leaseId", -1);
                    if (leaseId != -1)
                    {
                        LeaseListAdapter.LeaseAdapterItem lease = DBAdapter.Leases.getLeaseRecord(leaseId);
                        getMainActivity().getLeasesFragment().addLease(lease);
                        updateProperty(lease.propertyId);
                        getMainActivity().selectTab(MainActivity.TABS.LEASES);
                        SnackbarUtils.showSnackBar(getRootView(), "New lease at " + lease.propertyName + " created");
                    }
    
                    // Update tenants list, in case new tenants was created from Lease activity
                    if (intent.hasExtra("newTenantsCreated") &&
                        intent.getBooleanExtra("newTenantsCreated", false))
                    {
                        // Tenants created inside the lease flow are not yet in the tenants list,
                        // so its adapter is rebuilt.
                        getMainActivity().getTenantsFragment().resetTenantListAdapter();
                    }
                }
                
                break;
    
            // Manage results need no step of their own and go on to the shared handling below.
            case RC_MANAGE_PROPERTY:
                break;
    
            default:
                // Unknown request codes go to the superclass and skip the shared handling;
                // returning here also avoids a second super call.
                super.onActivityResult(requestCode, resultCode, intent);
                return;
        }

        // Both known codes reach this block: it refreshes the edited card (and its photo when
        // photoUpdated is set) and the dashboard cards, and adds any lease named by a newLeaseId
        // extra.
        if (resultCode == Activity.RESULT_OK && intent != null)
        {
            // A missing propertyId defaults to 0; if the adapter returns -1 for it, no scroll
            // happens.
            editProperty(intent.getLongExtra("propertyId", 0), intent.getBooleanExtra("photoUpdated", false));
            getMainActivity().getDashboardFragment().updateDashboardCards();
    
            long newLeaseId = intent.getLongExtra("newLeaseId", -1);
            if (newLeaseId != -1)
            {
                LeaseListAdapter.LeaseAdapterItem newLease = DBAdapter.Leases.getLeaseRecord(newLeaseId);
                getMainActivity().getLeasesFragment().addLease(newLease);
            }
        }
        
        // Reached after the shared block for both handled request codes.
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
