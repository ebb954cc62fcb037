/*
 * Binds the listview_currency_item layout, a LinearLayout row with a selection icon and a currency
 * label. bind resolves the icon and the label as children by ID and exposes the root a second time
 * under the name rootLayout, so getRoot and rootLayout refer to the same LinearLayout. A missing
 * child makes bind throw with that child's resource name.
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

public final class ListviewCurrencyItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelected;

    /**
     * Holds the same object that getRoot returns; it is never looked up by ID.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvCurrency;

    private ListviewCurrencyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelected,
                                        @NonNull LinearLayout rootLayout, @NonNull TextView tvCurrency) {
        this.rootView = rootView;
        this.ivSelected = ivSelected;
        this.rootLayout = rootLayout;
        this.tvCurrency = tvCurrency;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewCurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.listview_currency_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewCurrencyItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The icon is checked first, so a row missing both children reports ivSelected.
            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            // The root layout itself serves as rootLayout
            LinearLayout rootLayout = (LinearLayout) rootView;

            // The root cast above runs before this lookup, so a root that is not a LinearLayout
            // raises ClassCastException even when tvCurrency is also missing.
            id = R.id.tvCurrency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }

            return new ListviewCurrencyItemBinding((LinearLayout) rootView, ivSelected, rootLayout, tvCurrency);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
