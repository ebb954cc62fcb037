/*
 * Lists archived leases in a RecyclerView, with one row per ArchivedLease bundle of lease,
 * property and tenant. Each row shows the property photo, names and lease period, and has a menu
 * icon that expands a strip of actions. Unarchiving a row updates the database, removes the row
 * from the shared list and notifies the listener with the lease id. The adapter removes items from
 * the list it was given, so the caller's list changes too.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.PaymentCalendarActivity;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.business.RoundRectTransform;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class ArchivedLeasesAdapter extends RecyclerView.Adapter<ArchivedLeasesAdapter.ViewHolder> {
    private final List<ArchivedLease> archivedLeaseList;
    private final LeaseUnarchivedListener leaseUnarchivedListener;

    public ArchivedLeasesAdapter(List<ArchivedLease> archivedLeaseList, final LeaseUnarchivedListener leaseUnarchivedListener) {
        this.archivedLeaseList = archivedLeaseList;
        this.leaseUnarchivedListener = leaseUnarchivedListener;
        // Stable ids come from getItemId, which uses the lease id. RecyclerView can then match
        // rows across changes.
        setHasStableIds(true);
    }

    @Override
    public ArchivedLeasesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_archived_lease_item, parent, false);
        TypefaceUtil.set(v);

        return new ArchivedLeasesAdapter.ViewHolder(v);
    }

    /**
     * Relies on lease ids being unique within the list, as stable ids require.
     */
    @Override
    public long getItemId(int position) {
        return archivedLeaseList.get(position).lease.leaseId;
    }


    /**
     * Linear search that removes only the first lease with a matching id and notifies its
     * position. For example, with ids 4, 9 and 12, removing 9 notifies position 1. An id not in
     * the list changes nothing.
     */
    public void removeLease(long leaseId) {
        for (int i = 0; i < archivedLeaseList.size(); i++) {
            if (archivedLeaseList.get(i).lease.leaseId == leaseId) {
                archivedLeaseList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(final ArchivedLeasesAdapter.ViewHolder holder, int position) {
        final ArchivedLease archivedLease = archivedLeaseList.get(position);

        holder.bind(archivedLease);

        // The listener captures this row's lease, so it acts on that lease even after the holder
        // is reused. The database call comes first, then the row is removed, and the listener runs
        // last.
        holder.btnUnarchive.setOnClickListener(view -> {
            DBAdapter.Leases.unarchiveLease(archivedLease.lease.leaseId);
            removeLease(archivedLease.lease.leaseId);
            leaseUnarchivedListener.onLeaseUnarchived(archivedLease.lease.leaseId);
        });
    }

    @Override
    public int getItemCount() {
        return archivedLeaseList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPropertyName)
        TextView tvPropertyName;
        @BindView(R.id.tvTenantName)
        TextView tvTenantName;
        @BindView(R.id.tvLeasePeriod)
        TextView tvLeasePeriod;
        @BindView(R.id.ivProperty)
        ImageView ivProperty;
        @BindView(R.id.ll_actions)
        LinearLayout ll_actions;
        @BindView(R.id.ivMenu)
        ImageView ivMenu;
        @BindView(R.id.btnPaymentCalendar)
        Button btnPaymentCalendar;
        @BindView(R.id.btnViewLease)
        Button btnViewLease;
        @BindView(R.id.btnUnarchive)
        Button btnUnarchive;

        /**
         * The item the holder currently shows. The listeners set in the constructor read this
         * field, so they always act on the latest bound lease.
         */
        private ArchivedLease archivedLease;

        public ViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Animates the layout change, then flips the action strip between shown and gone.
            ivMenu.setOnClickListener(v -> {
                TransitionManager.beginDelayedTransition((ViewGroup) itemView);
                ll_actions.setVisibility(ll_actions.isShown() ? View.GONE : View.VISIBLE);
            });

            btnPaymentCalendar.setOnClickListener(v ->
                    PaymentCalendarActivity.launch(itemView.getContext(),
                            archivedLease.lease.leaseId,
                            archivedLease.tenant.getFullname()));

            btnViewLease.setOnClickListener(v -> ViewLeaseActivity.viewLease(itemView.getContext(),
                    archivedLease.lease.leaseId));
        }

        public void bind(ArchivedLease lease) {
            this.archivedLease = lease;

            // The photo is read from the images folder as propertyId.jpg, so property 7 loads
            // 7.jpg. A missing or unreadable file falls back to the generic house drawable, which
            // also shows while loading.
            File imgFile = new File(Utils.PATH_IMAGES_NEW, lease.property.propertyId + ".jpg");
            Picasso.get().load(imgFile).
                    transform(new RoundRectTransform(25)).
                    fit().
                    centerCrop().
                    error(R.drawable.generic_house).
                    placeholder(R.drawable.generic_house).into(ivProperty);

            tvPropertyName.setText(lease.property.name);
            tvTenantName.setText(lease.tenant.getFullname());
            tvLeasePeriod.setText(lease.lease.getLeasePeriodText());

            // Reused holders may still have the strip expanded from a previous item, so every bind
            // collapses it.
            ll_actions.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the id of a lease after it has been unarchived and its row removed.
     */
    public interface LeaseUnarchivedListener {
        void onLeaseUnarchived(long leaseId);
    }

    /**
     * Groups a lease with its property and tenant records, which the row needs for display and
     * actions.
     */
    public static class ArchivedLease {
        public DBHelper.Lease lease;
        public DBHelper.RentalProperty property;
        public DBHelper.Tenant tenant;

        public ArchivedLease(DBHelper.Lease lease, DBHelper.RentalProperty property, DBHelper.Tenant tenant) {
            this.lease = lease;
            this.property = property;
            this.tenant = tenant;
        }
    }
}
