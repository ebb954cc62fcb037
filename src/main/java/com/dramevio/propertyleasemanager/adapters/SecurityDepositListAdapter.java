/*
 * Lists security deposits in a RecyclerView from one mixed list. String entries are property-name
 * headers and SecurityDeposit entries are deposit rows, in whatever order the caller supplies.
 * getItemViewType picks the kind from the element's class, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the element to fill the holder. Stable ids come from
 * a deposit's lease id or a header's hash. Tapping a deposit's date opens that lease's view.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBHelper.SecurityDeposit;

import java.util.ArrayList;

public class SecurityDepositListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    // holds SecurityDeposit entries and property name headers (String)
    private ArrayList securityDepositList;

    private static final int SECURITY_DEPOSIT_VIEW_TYPE = 0;
    private static final int PROPERTY_NAME_VIEW_TYPE = 1;


    public SecurityDepositListAdapter(Context context, ArrayList<Object> securityDepositList) {

        this.securityDepositList = securityDepositList;
        this.mContext = context;

        // With stable ids, RecyclerView matches rows across data changes by getItemId, so each
        // element's id has to stay the same while it is in the list.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // A deposit with leaseId 7 gets id 7; a header gets its string's hashCode, widened to
        // long.
        return securityDepositList.get(position) instanceof SecurityDeposit ?
                ((SecurityDeposit) securityDepositList.get(position)).leaseId : securityDepositList.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is not a SecurityDeposit counts as a header, and onBindViewHolder then
        // casts it to String.
        return securityDepositList.get(position) instanceof SecurityDeposit ? SECURITY_DEPOSIT_VIEW_TYPE : PROPERTY_NAME_VIEW_TYPE;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        switch (viewType) {
            case SECURITY_DEPOSIT_VIEW_TYPE:
                View viewDeposited = LayoutInflater.from(mContext).inflate(R.layout.security_deposit_adapter_item, parent, false);
                TypefaceUtil.set(viewDeposited);
                return new ViewHolder(viewDeposited);

            case PROPERTY_NAME_VIEW_TYPE:
                View viewName = LayoutInflater.from(mContext).inflate(R.layout.logentry_adapter_property_name_item, parent, false);
                TypefaceUtil.set(viewName);
                return new PropertyNameViewHolder(viewName);
        }
        // Reached only for a view type other than the two above, which getItemViewType does not
        // return.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below depend on onCreateViewHolder having built the holder class for this same
        // view type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case SECURITY_DEPOSIT_VIEW_TYPE:
                ((ViewHolder) holder).bind((SecurityDeposit) securityDepositList.get(position));
                break;
            case PROPERTY_NAME_VIEW_TYPE:
                ((PropertyNameViewHolder) holder).bind((String) securityDepositList.get(position));
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate)
        TextView tvDate;

        @BindView(R.id.tvAmountAndRefunded)
        TextView tvAmountAndRefunded;

        @BindView(R.id.tvProperty)
        TextView tvProperty;

        @BindView(R.id.tvTenantName)
        TextView tvTenantName;

        @BindView(R.id.tvLeaseStatus)
        TextView tvLeaseStatus;


        public ViewHolder(View view) {
            super(view);
            //Butterknife method to bind views with properties of ViewHolder Java Class
            ButterKnife.bind(this, view);
        }

        public void bind(SecurityDeposit securityDeposit) {
            tvDate.setText(DateTimeUtils.toDate_Shortest(securityDeposit.date));
            // Shows the deposit next to the amount repaid, both passed through Utils.formatMoney
            // and joined as "amount / repaid".
            tvAmountAndRefunded.setText(Utils.formatMoney(securityDeposit.amount) + " / " + Utils.formatMoney(securityDeposit.amountRepaid));
            tvProperty.setText(securityDeposit.propertyName);
            tvTenantName.setText(securityDeposit.tenantFullname);
            tvLeaseStatus.setText(securityDeposit.leaseStatus.toString());
            // Uses the row view's own context and passes the deposit's lease id with the
            // "Payments" string to ViewLeaseActivity.viewLease.
            tvDate.setOnClickListener((_v) -> ViewLeaseActivity.viewLease(tvDate.getContext(), securityDeposit.leaseId, "Payments"));
        }
    }

    public class PropertyNameViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPropertyName)
         TextView tvPropertyName;

        public PropertyNameViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(String propertyName) {
            tvPropertyName.setText(propertyName);
        }
    }



    @Override
    public int getItemCount() {
        // Headers count as items too, so this is deposits plus headers.
        return securityDepositList.size();
    }
}
