/*
 * Wires PropertyLogEntryViewHolder's eight annotated fields (seven text or image views and the
 * ll_details layout) to the views of one payment row. The constructor finds each view by id in the
 * source view, casts it to the declared type and assigns it to the holder. unbind nulls the same
 * fields. Lookups fail with an exception naming the field if the payment row layout lacks any of
 * the ids or holds a view of another type.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class PaymentLogEntryListAdapter$PropertyLogEntryViewHolder_ViewBinding implements Unbinder {
    private PaymentLogEntryListAdapter.PropertyLogEntryViewHolder target;

    public PaymentLogEntryListAdapter$PropertyLogEntryViewHolder_ViewBinding(PaymentLogEntryListAdapter.PropertyLogEntryViewHolder target, View source) {
        this.target = target;

        target.tvEntryDate = Utils.<TextView>findRequiredViewAsType(source, R.id.tvEntryDate, "field 'tvEntryDate'", TextView.class);
        target.tvPaymentType = Utils.<TextView>findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
        target.tvAmount = Utils.<TextView>findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.tvTenantName = Utils.<TextView>findRequiredViewAsType(source, R.id.tvTenantName, "field 'tvTenantName'", TextView.class);
        target.ivViewLease = Utils.<ImageView>findRequiredViewAsType(source, R.id.ivViewLease, "field 'ivViewLease'", ImageView.class);
        // ll_details is the section PaymentLogEntryListAdapter shows or hides when a row is
        // expanded.
        target.ll_details = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_details, "field 'll_details'", LinearLayout.class);
        target.tvPaymentDate = Utils.<TextView>findRequiredViewAsType(source, R.id.tvPaymentDate, "field 'tvPaymentDate'", TextView.class);
        target.tvEntryType = Utils.<TextView>findRequiredViewAsType(source, R.id.tvEntryType, "field 'tvEntryType'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentLogEntryListAdapter.PropertyLogEntryViewHolder target = this.target;
        // target is nulled first, so any later unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEntryDate = null;
        target.tvPaymentType = null;
        target.tvAmount = null;
        target.tvTenantName = null;
        target.ivViewLease = null;
        target.ll_details = null;
        target.tvPaymentDate = null;
        target.tvEntryType = null;
    }
}
