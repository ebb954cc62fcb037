/*
 * Shows one raw list that mixes property name headers (String entries) with payments
 * (DBHelper.TenantPayment entries) in a RecyclerView. getItemViewType picks the row type with an
 * instanceof check. onCreateViewHolder inflates the matching layout, and onBindViewHolder switches
 * on the same type to choose the cast and holder. At most one payment row is expanded at a time;
 * tapping it flips mExpandedPosition and rebinds everything, and bind shows or hides the details
 * section. In each payment row the tenant name opens the tenant editor, or shows an alert when the
 * tenant is treated as deleted, and the lease icon opens the lease.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.AddOrEditTenantActivity;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.ArrayList;

public class PaymentLogEntryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the only values getItemViewType returns.
     */
    private static final int PROPERTY_NAME_VIEW_TYPE = 1;
    private static final int PAYMENT_LOG_ENTRY_VIEW_TYPE = 0;
    /**
     * -1 means none expanded; otherwise an index into the mixed list, headers included.
     */
    private int mExpandedPosition = -1;
    private int expandedCol;
    /**
     * Each entry must be a String or a DBHelper.TenantPayment: any other object gets the payment
     * type and then throws ClassCastException on bind.
     */
    private ArrayList paymentEntryLogList;
    public PaymentLogEntryListAdapter(Context mContext, ArrayList payments) {
        this.paymentEntryLogList = payments;
        expandedCol = mContext.getResources().getColor(R.color.colorAccentLight);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case PAYMENT_LOG_ENTRY_VIEW_TYPE:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_logentry_adapter_item, parent, false);
                TypefaceUtil.set(itemView);
                return new PropertyLogEntryViewHolder(itemView);
            case PROPERTY_NAME_VIEW_TYPE:
                View propertyNameView = LayoutInflater.from(parent.getContext()).inflate(R.layout.logentry_adapter_property_name_item, parent, false);
                TypefaceUtil.set(propertyNameView);
                return new PropertyNameViewHolder(propertyNameView);
            default:
                // Unreachable while getItemViewType returns only the two constants above.
                return null;
        }
    }
    @Override
    public int getItemViewType(int position) {
        Object obj = paymentEntryLogList.get(position);
        // For ["Unit A", p1, p2, "Unit B", p3] the types are 1, 0, 0, 1, 0.
        if (obj instanceof String) {
            return PROPERTY_NAME_VIEW_TYPE;
        } else {
            return PAYMENT_LOG_ENTRY_VIEW_TYPE;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case PROPERTY_NAME_VIEW_TYPE:
                ((PropertyNameViewHolder) holder).bind((String) paymentEntryLogList.get(position));
                break;
            case PAYMENT_LOG_ENTRY_VIEW_TYPE:
                PropertyLogEntryViewHolder vh = (PropertyLogEntryViewHolder) holder;
                final boolean isExpanded = position == mExpandedPosition;
                // The bound position is read back by the click listener.
                vh.itemView.setTag(position);
                vh.itemView.setActivated(isExpanded);
                vh.itemView.setOnClickListener(v -> {
                    // Same toggle as a tap: tapping the expanded row sets -1, tapping another sets
                    // its position and collapses the old one on the rebind.
                    mExpandedPosition = isExpanded ? -1 : (Integer) v.getTag();
                    notifyDataSetChanged();
                });
                // isExpanded decides whether the details section is shown.
                vh.bind((DBHelper.TenantPayment) paymentEntryLogList.get(position), isExpanded);
                break;
        }
    }
    @Override
    public int getItemCount() {
        return this.paymentEntryLogList.size();
    }
    public static class PropertyLogEntryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvEntryDate) TextView tvEntryDate;
        @BindView(R.id.tvPaymentDate) TextView tvPaymentDate;
        @BindView(R.id.tvPaymentType) TextView tvPaymentType;
        @BindView(R.id.tvEntryType) TextView tvEntryType;
        @BindView(R.id.tvAmount) TextView tvAmount;
        @BindView(R.id.tvTenantName) TextView tvTenantName;
        @BindView(R.id.ivViewLease) ImageView ivViewLease;
        @BindView(R.id.ll_details) LinearLayout ll_details;
        PropertyLogEntryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public void bind(DBHelper.TenantPayment payment, boolean isExpanded) {
            Context context = itemView.getContext();
            tvPaymentDate.setText(Html.fromHtml("<u>" + DateTimeUtils.toDate_Shortest(payment.dateSettled) + "</u>"));
            tvPaymentType.setText(payment.paymentType.toString());
            tvAmount.setText(Utils.formatMoney(payment.amount));
            // GONE rather than INVISIBLE, so a collapsed row takes no space for its details.
            ll_details.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            tvEntryDate.setText(Html.fromHtml("<b>Entry Date:</b><br />" +
                    DateTimeUtils.toDate_Shortest(payment.dateModified) + " " + payment.timeModified));
            tvEntryType.setText(Html.fromHtml("<b>Entry Type:</b><br />" + payment.entryType));
            // Passes "Payments" along with the lease id to ViewLeaseActivity.viewLease.
            ivViewLease.setOnClickListener(v -> ViewLeaseActivity.viewLease(context, payment.lease_id, "Payments"));
            // A full name of exactly "null null" is treated as a deleted tenant: grey italic text
            // and a click that only shows an alert.
            if (payment.getFullname().equals("null null")) {
                tvTenantName.setTextColor(0xFF666666);
                tvTenantName.setText(Html.fromHtml("<i>Tenant Deleted</i>"));
                tvTenantName.setOnClickListener(v -> AlertDialogs.alert(context, "Tenant Deleted", "Cannot load tenant details because this tenant has been deleted."));
            } else {
                tvTenantName.setTextColor(0xFF077FFF);
                tvTenantName.setText(Html.fromHtml("<u>" + payment.getFullname() + "</u>"));
                // The listener reads this tag back with a cast to Long, so the tag must hold a
                // Long.
                tvTenantName.setTag(payment.lessee_id);
                tvTenantName.setOnClickListener(v -> {
                    Intent intent = new Intent(context, AddOrEditTenantActivity.class);
                    // The tenant id reaches AddOrEditTenantActivity under the "tenantId" extra.
                    intent.putExtra("tenantId", ((Long) v.getTag()).longValue());
                    context.startActivity(intent);
                });
            }
        }
    }
    public static class PropertyNameViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPropertyName) TextView tvPropertyName;
        PropertyNameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public void bind(String property_name) {
            tvPropertyName.setText(property_name);
        }
    }
}
