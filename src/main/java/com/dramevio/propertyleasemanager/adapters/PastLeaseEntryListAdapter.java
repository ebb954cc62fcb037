/*
 * Lists past leases in a RecyclerView, one row per PastLeaseItem showing settle date, lease
 * period, tenant, income and an icon that opens the lease. At most one row is expanded, tracked by
 * mExpandedPosition. Each bind marks the row activated and gives it the accent colour if it is
 * that position, or white otherwise. A tap toggles the position and rebinds every row. Row fields
 * are injected with ButterKnife.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;

import java.util.List;

public class PastLeaseEntryListAdapter extends
        RecyclerView.Adapter<PastLeaseEntryListAdapter.PastLeaseItemViewHolder> {
    /**
     * -1 means no row is expanded.
     */
    private int mExpandedPosition = -1;
    private Context mContext;
    private List<PastLeaseItem> pastLeaseItems;
    /**
     * Accent colour resolved once from R.color.colorAccentLight and reused for every expanded row.
     */
    private int expandedCol;
    public PastLeaseEntryListAdapter(Context context,  List<PastLeaseItem> pastLeaseItems) {
        this.pastLeaseItems = pastLeaseItems;
        this.mContext = context;
        expandedCol = context.getResources().getColor(R.color.colorAccentLight);
    }
    @Override
    public PastLeaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_past_lease_row, parent, false);
        TypefaceUtil.set(view);
        return new PastLeaseItemViewHolder(view);
    }
    @Override
    public void onBindViewHolder(PastLeaseItemViewHolder holder, int position) {
        holder.bind(pastLeaseItems.get(position));
        final boolean isExpanded = position == mExpandedPosition;
        // The position is stored at bind time and read back by the click listener below.
        holder.itemView.setTag(position);
        holder.itemView.setActivated(isExpanded);
        // Recycled rows are painted either way, so a view that was expanded before does not keep
        // the accent colour.
        holder.itemView.setBackgroundColor(isExpanded ? expandedCol : 0xFFFFFFFF);
        holder.itemView.setOnClickListener(v -> {
            // isExpanded is captured at bind time. With row 2 expanded, tapping row 2 sets -1, and
            // tapping row 5 sets 5, which collapses row 2 on the rebind.
            mExpandedPosition = isExpanded ? -1 : (Integer) v.getTag();
            holder.itemView.setBackgroundColor(isExpanded ? expandedCol : 0xFFFFFFFF);
            // A full rebind is needed so the row that was expanded before is repainted white as
            // well.
            notifyDataSetChanged();
        });
    }
    @Override
    public int getItemCount() {
        return pastLeaseItems.size();
    }
    /**
     * Display record for one row; the dates are ready-made strings and income is a float passed to
     * the money formatter.
     */
    public static class PastLeaseItem {
        public long leaseId;
        public String dateSettled;
        public String from;
        public String to;
        public String tenantName;
        public float income;
        public PastLeaseItem(long leaseId, String dateSettled, String from, String to, String tenantName, float income) {
            this.leaseId = leaseId;
            this.dateSettled = dateSettled;
            this.from = from;
            this.to = to;
            this.tenantName = tenantName;
            this.income = income;
        }
    }
    /**
     * Non-static so bind can use the adapter's mContext to open the lease.
     */
    public class PastLeaseItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvLeasePeriod) TextView tvLeasePeriod;
        @BindView(R.id.tvDateSettled) TextView tvDateSettled;
        @BindView(R.id.tvIncome) TextView tvIncome;
        @BindView(R.id.tvTenant) TextView tvTenant;
        @BindView(R.id.ivViewLease) ImageView ivViewLease;
        public PastLeaseItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        public void bind(PastLeaseItem item) {
            tvDateSettled.setText(item.dateSettled);
            // Shows the start and end of the period on two lines.
            tvLeasePeriod.setText(item.from + "\n" + item.to);
            tvTenant.setText(item.tenantName);
            tvIncome.setText(Utils.formatMoneyDontTrimZeros(item.income));
            // The listener is replaced on every bind, so a recycled row opens the lease it
            // currently shows.
            ivViewLease.setOnClickListener(v -> ViewLeaseActivity.viewLease(mContext, item.leaseId));
        }
    }
}
