/*
 * Wires PastLeaseItemViewHolder's five annotated fields to the views in a past-lease row. The
 * constructor finds each view by id in the source view and assigns it to the holder, and unbind
 * clears those fields again. findRequiredViewAsType fails with an exception naming the field when
 * a view is missing or of the wrong type, so the row layout must contain all five ids.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class PastLeaseEntryListAdapter$PastLeaseItemViewHolder_ViewBinding implements Unbinder {
    private PastLeaseEntryListAdapter.PastLeaseItemViewHolder target;

    public PastLeaseEntryListAdapter$PastLeaseItemViewHolder_ViewBinding(PastLeaseEntryListAdapter.PastLeaseItemViewHolder target, View source) {
        this.target = target;

        target.tvDateSettled = Utils.<TextView>findRequiredViewAsType(source, R.id.tvDateSettled, "field 'tvDateSettled'", TextView.class);
        target.tvLeasePeriod = Utils.<TextView>findRequiredViewAsType(source, R.id.tvLeasePeriod, "field 'tvLeasePeriod'", TextView.class);
        target.tvTenant = Utils.<TextView>findRequiredViewAsType(source, R.id.tvTenant, "field 'tvTenant'", TextView.class);
        target.tvIncome = Utils.<TextView>findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
        target.ivViewLease = Utils.<ImageView>findRequiredViewAsType(source, R.id.ivViewLease, "field 'ivViewLease'", ImageView.class);
    }

    @Override
    public void unbind() {
        PastLeaseEntryListAdapter.PastLeaseItemViewHolder target = this.target;
        // target is set to null below, so a second unbind always throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDateSettled = null;
        target.tvLeasePeriod = null;
        target.tvTenant = null;
        target.tvIncome = null;
        target.ivViewLease = null;
    }
}
