/*
 * Wires the single property name TextView of a header row to PropertyNameViewHolder, and unbind
 * clears it; a second unbind throws because target is already null.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class PaymentLogEntryListAdapter$PropertyNameViewHolder_ViewBinding implements Unbinder {
    private PaymentLogEntryListAdapter.PropertyNameViewHolder target;

    public PaymentLogEntryListAdapter$PropertyNameViewHolder_ViewBinding(PaymentLogEntryListAdapter.PropertyNameViewHolder target, View source) {
        this.target = target;

        target.tvPropertyName = Utils.<TextView>findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
    }

    @Override
    public void unbind() {
        PaymentLogEntryListAdapter.PropertyNameViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPropertyName = null;
    }
}
