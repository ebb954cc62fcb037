/*
 * Binds the payment_logentry_adapter_item layout, a LinearLayout row with a view-lease icon, a
 * details container and six text views for amount, entry date, entry type, payment date, payment
 * type and tenant name. Callers either inflate the row or bind an existing view, and both routes
 * go through bind. bind resolves the eight children one after another and builds the binding only
 * when every lookup succeeds. Any missing child stops the sequence and raises an exception that
 * names it, so the constructor never receives a null view.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class PaymentLogentryAdapterItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivViewLease;

    /**
     * A LinearLayout nested in the root under the ID ll_details; the text views are found by
     * searching the whole tree, so they resolve whether or not they sit inside it.
     */
    @NonNull
    public final LinearLayout llDetails;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvEntryDate;

    @NonNull
    public final TextView tvEntryType;

    @NonNull
    public final TextView tvPaymentDate;

    @NonNull
    public final TextView tvPaymentType;

    @NonNull
    public final TextView tvTenantName;

    /**
     * Called only from bind, after every lookup has succeeded; the argument order matches the
     * field order.
     */
    private PaymentLogentryAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivViewLease,
                                              @NonNull LinearLayout llDetails, @NonNull TextView tvAmount,
                                              @NonNull TextView tvEntryDate, @NonNull TextView tvEntryType,
                                              @NonNull TextView tvPaymentDate, @NonNull TextView tvPaymentType,
                                              @NonNull TextView tvTenantName) {
        this.rootView = rootView;
        this.ivViewLease = ivViewLease;
        this.llDetails = llDetails;
        this.tvAmount = tvAmount;
        this.tvEntryDate = tvEntryDate;
        this.tvEntryType = tvEntryType;
        this.tvPaymentDate = tvPaymentDate;
        this.tvPaymentType = tvPaymentType;
        this.tvTenantName = tvTenantName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentLogentryAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentLogentryAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because it is dereferenced to add the
        // root.
        View root = inflater.inflate(R.layout.payment_logentry_adapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentLogentryAdapterItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The labeled block runs eight lookups in field order, and id always holds the ID of
            // the lookup in progress, so a break leaves it at the one that failed. For instance,
            // if tvAmount through tvPaymentType all resolve but tvTenantName is absent, only the
            // last check breaks and the message names tvTenantName.
            id = R.id.ivViewLease;
            ImageView ivViewLease = ViewBindings.findChildViewById(rootView, id);
            if (ivViewLease == null) {
                break missingId;
            }

            // The field name differs from this ID, so the error message for this view shows
            // ll_details, not llDetails.
            id = R.id.ll_details;
            LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
            if (llDetails == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvEntryDate;
            TextView tvEntryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEntryDate == null) {
                break missingId;
            }

            id = R.id.tvEntryType;
            TextView tvEntryType = ViewBindings.findChildViewById(rootView, id);
            if (tvEntryType == null) {
                break missingId;
            }

            id = R.id.tvPaymentDate;
            TextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentDate == null) {
                break missingId;
            }

            id = R.id.tvPaymentType;
            TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentType == null) {
                break missingId;
            }

            id = R.id.tvTenantName;
            TextView tvTenantName = ViewBindings.findChildViewById(rootView, id);
            if (tvTenantName == null) {
                break missingId;
            }

            return new PaymentLogentryAdapterItemBinding((LinearLayout) rootView, ivViewLease, llDetails, tvAmount,
                    tvEntryDate, tvEntryType, tvPaymentDate, tvPaymentType, tvTenantName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
