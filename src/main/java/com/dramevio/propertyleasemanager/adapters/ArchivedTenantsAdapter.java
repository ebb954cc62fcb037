/*
 * Shows archived tenants in a RecyclerView, each row pairing a DBHelper.Tenant with the last
 * property that tenant stayed in, if any. Rows are inflated here and filled by ViewHolder.bind,
 * while the call, email and unarchive taps are routed to one OnActionClickListener. That listener
 * must be set through setOnActionClickListener before any of those buttons is tapped. removeTenant
 * deletes entries from the very list the caller passed in, so that list is state shared with the
 * caller.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.text.Html;
import android.text.TextUtils;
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
import com.dramevio.propertyleasemanager.business.RoundRectTransform;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ArchivedTenantsAdapter extends RecyclerView.Adapter<ArchivedTenantsAdapter.ViewHolder> {

    private final List<ArchivedTenant> archivedTenantList;
    private OnActionClickListener onActionClickListener;

    public ArchivedTenantsAdapter(List<ArchivedTenant> archivedTenantList) {
        this.archivedTenantList = archivedTenantList;
        // Stable ids are taken from tenantId in getItemId, so each tenant id must appear only once
        // in the list for RecyclerView to track rows correctly.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return archivedTenantList.get(position).tenant.tenantId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_archived_tenant_item, parent, false);
        TypefaceUtil.set(v);
        return new ViewHolder(v);
    }

    /**
     * Removes the first entry whose tenantId equals ID and notifies only that position so the row
     * can animate out. For example, ids [4, 7, 9] with removeTenant(7) remove index 1 and notify
     * position 1. With no match nothing changes, and later entries with the same id are left in
     * place.
     */
    public void removeTenant(long ID) {
        for (int i = 0; i < archivedTenantList.size(); i++) {
            if (archivedTenantList.get(i).tenant.tenantId == ID) {
                archivedTenantList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArchivedTenant tenant = archivedTenantList.get(position);

        holder.bind(tenant);

        // Each lambda captures this row's tenant, and rebinding replaces the previous listeners.
        // onActionClickListener is read at tap time, so a listener set after binding still takes
        // effect, but an unset one throws on tap.
        holder.ivEmailTenant.setOnClickListener((v) -> onActionClickListener.onEmailButtonClicked(tenant.tenant));
        holder.ivCallTenant.setOnClickListener((v) -> onActionClickListener.onCallButtonClicked(tenant.tenant));
        holder.btnUnarchive.setOnClickListener((v) -> onActionClickListener.onUnarchiveButtonClicked(tenant.tenant));
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    @Override
    public int getItemCount() {
        return archivedTenantList.size();
    }

    public static class ArchivedTenant {
        public ArchivedTenant(DBHelper.Tenant tenant, DBHelper.TenantLastProperty tenantLastPropertyStayedIn) {
            this.tenant = tenant;
            this.tenantLastPropertyStayedIn = tenantLastPropertyStayedIn;
        }

        public DBHelper.Tenant tenant;
        public DBHelper.TenantLastProperty tenantLastPropertyStayedIn;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTenantName)
        TextView tvTenantName;

        @BindView(R.id.tvTenantAddress)
        TextView tvTenantAddress;

        @BindView(R.id.tvLastStayedIn)
        TextView tvLastStayedIn;

        @BindView(R.id.ivTenant)
        ImageView ivTenant;

        @BindView(R.id.ivCallTenant)
        ImageView ivCallTenant;

        @BindView(R.id.ivEmailTenant)
        ImageView ivEmailTenant;

        @BindView(R.id.ll_actions)
        LinearLayout ll_actions;

        @BindView(R.id.ivMenu)
        ImageView ivMenu;

        @BindView(R.id.btnUnarchive)
        Button btnUnarchive;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(ArchivedTenant tenant) {
            // Every row loads the same drawable, transformed by RoundRectTransform and cropped to
            // fit the ImageView.
            Picasso.get().load(R.drawable.cardview_tenant).transform(new RoundRectTransform(25)).fit().centerCrop().into(ivTenant);

            tvTenantName.setText(tenant.tenant.getFullname());
            // Both branches go through Html.fromHtml so that the grey italic placeholder renders
            // when the address is null or empty; a stored address passes through the same HTML
            // parser.
            tvTenantAddress.setText(Html.fromHtml(TextUtils.isEmpty(tenant.tenant.address) ? "<font color='#CCCCCC'><i>Address not set</i></font>" : tenant.tenant.address));

            // With a last property the text reads "name, from to to" using short dates; without
            // one, an italic note says there is no lease history.
            tvLastStayedIn.setText(Html.fromHtml(tenant.tenantLastPropertyStayedIn == null ? "<i>This tenant does not have a lease history.</i>" : tenant.tenantLastPropertyStayedIn.propertyName + ", " + DateTimeUtils.toDate_Short(tenant.tenantLastPropertyStayedIn.fromDate) + " to " + DateTimeUtils.toDate_Short(tenant.tenantLastPropertyStayedIn.toDate)));

            // Collapsed on every bind because holders are recycled; otherwise a row expanded
            // earlier would show as expanded for a different tenant.
            ll_actions.setVisibility(View.GONE);

            ivMenu.setOnClickListener((view) -> {
                // Animates the row's layout change, and the isShown check flips the action bar
                // between GONE and VISIBLE on each tap of the menu icon.
                TransitionManager.beginDelayedTransition((ViewGroup) itemView);
                ll_actions.setVisibility(ll_actions.isShown() ? View.GONE : View.VISIBLE);
            });
        }
    }

    public interface OnActionClickListener {
        void onCallButtonClicked(DBHelper.Tenant tenant);

        void onEmailButtonClicked(DBHelper.Tenant tenant);

        void onUnarchiveButtonClicked(DBHelper.Tenant tenant);
    }

}
