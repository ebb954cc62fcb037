/*
 * Lists archived tenants in a RecyclerView, one row per PastTenant, which pairs a tenant with
 * their last leased property. onCreateViewHolder inflates a row whose ViewHolder binds its views
 * through ButterKnife. onBindViewHolder fills the row via ViewHolder.bind and routes email, call
 * and unarchive taps to the adapter's OnActionClickListener. removeTenant edits the shared list in
 * place and notifies the RecyclerView.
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

public class PastTenantsAdapter extends RecyclerView.Adapter<PastTenantsAdapter.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy, so changes made to it elsewhere also need a
     * notify call.
     */
    private List<PastTenant> pastTenantList;      // list of past tenants
    /**
     * The listener is read when a tap happens, not at bind time, so it must be set before any
     * action icon is tapped.
     */
    private OnActionClickListener onActionClickListener;  // on action button clicked listener

    //region: constructor
    public PastTenantsAdapter(List<PastTenant> pastTenantList) {
        this.pastTenantList = pastTenantList;
    }
    //endregion

    @Override
    public PastTenantsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_past_tenant_item, parent, false);
        TypefaceUtil.set(view);
        return new ViewHolder(view);
    }

    //region: removeTenant
    public void removeTenant(long tenantId) {
        for(int a = 0; a < pastTenantList.size(); a++) {
            if(pastTenantList.get(a).tenant.tenantId == tenantId) {
                pastTenantList.remove(a);
                // Only the first matching tenant is removed; for example, a match at index 2
                // removes row 2 and stops. The break matters because removal shifts the later
                // entries down, and no match leaves everything unchanged.
                notifyItemRemoved(a);
                break;
            }
        }
    }
    //endregion

    @Override
    public void onBindViewHolder(PastTenantsAdapter.ViewHolder holder, int position) {
        final PastTenant pastTenant = pastTenantList.get(position);
        holder.bind(pastTenant);
        // Listeners are reset on each bind so that a recycled holder reports the tenant it now
        // shows.
        holder.ivEmailTenant.setOnClickListener(v -> onActionClickListener.onEmailButtonClicked(pastTenant.tenant));
        holder.ivCallTenant.setOnClickListener(v -> onActionClickListener.onCallButtonClicked(pastTenant.tenant));
        holder.btnUnarchive.setOnClickListener(v -> onActionClickListener.onUnarchiveButtonClicked(pastTenant.tenant));
    }

    //region: setOnActionClickListener
    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }
    //endregion

    @Override
    public int getItemCount() {
        return pastTenantList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTenantName) TextView tvTenantName;
        @BindView(R.id.tvTenantAddress) TextView tvTenantAddress;
        @BindView(R.id.tvLastStayedIn) TextView tvLastStayedIn;
        @BindView(R.id.ivTenant) ImageView ivTenant;
        @BindView(R.id.ivCallTenant) ImageView ivCallTenant;
        @BindView(R.id.ivEmailTenant) ImageView ivEmailTenant;
        @BindView(R.id.ll_actions) LinearLayout ll_actions;
        @BindView(R.id.ivMenu) ImageView ivMenu;
        @BindView(R.id.btnUnarchive) Button btnUnarchive;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field by id; a missing view fails here, when the holder is
            // created.
            ButterKnife.bind(this, itemView);
        }

        //region: bind
        public void bind(PastTenant tenant) {
            Picasso.get()
                    .load(R.drawable.cardview_tenant)
                    .transform(new RoundRectTransform(25))
                    .fit()
                    .centerCrop()
                    .into(ivTenant);

            tvTenantName.setText(tenant.tenant.getFullname());
            // TextUtils.isEmpty covers both null and empty addresses, which are shown as a grey
            // italic placeholder. A set address also goes through Html.fromHtml, so any markup in
            // it is rendered.
            tvTenantAddress.setText(Html.fromHtml(TextUtils.isEmpty(tenant.tenant.address) ? "<font color='#CCCCCC'><i>"+"Address not set"+"</i></font>" : tenant.tenant.address));
            // A null last property shows the no-history message. Otherwise the text is the
            // property name, then its from and to dates formatted by DateTimeUtils.toDate_Short.
            tvLastStayedIn.setText(Html.fromHtml(tenant.tenantLastPropertyStayedIn == null ? "<i>This tenant does not have a lease history.</i>" : tenant.tenantLastPropertyStayedIn.propertyName + ", " + DateTimeUtils.toDate_Short(tenant.tenantLastPropertyStayedIn.fromDate)+" to "+DateTimeUtils.toDate_Short(tenant.tenantLastPropertyStayedIn.toDate)));
            // Hidden on each bind so that a recycled holder never shows actions left open by an
            // earlier item.
            ll_actions.setVisibility(View.GONE);

            ivMenu.setOnClickListener(v -> {
                // Animates the visibility flip that follows; isShown is true only while the action
                // row and all its ancestors are visible.
                TransitionManager.beginDelayedTransition((ViewGroup) itemView);
                ll_actions.setVisibility(ll_actions.isShown() ? View.GONE : View.VISIBLE);
            });
        }
        //endregion

    }

    //region: interface OnActionClickListener
    public interface OnActionClickListener {
        void onEmailButtonClicked(DBHelper.Tenant tenant);
        void onCallButtonClicked(DBHelper.Tenant tenant);
        void onUnarchiveButtonClicked(DBHelper.Tenant tenant);
    }
    //endregion

    // PastTenant - represents a past tenant
    public static class PastTenant {
        public DBHelper.Tenant tenant;                                       // tenant
        /**
         * May be null, which bind shows as no lease history.
         */
        public DBHelper.TenantLastProperty tenantLastPropertyStayedIn;       // last property that the tenant stayed in

        //region: constructor
        public PastTenant(DBHelper.Tenant tenant, DBHelper.TenantLastProperty tenantLastPropertyStayedIn) {
            this.tenant = tenant;
            this.tenantLastPropertyStayedIn = tenantLastPropertyStayedIn;
        }
        //endregion
    }

}
