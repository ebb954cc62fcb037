/*
 * Binds the lease_info_widget layout, whose RelativeLayout root holds a periods list and a text
 * view for the empty state, and exposes both as final fields. inflate builds the view tree and
 * hands it to bind, which resolves the two children by ID and throws if either is absent.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LeaseInfoWidgetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final ListView lvPeriods;

    private LeaseInfoWidgetBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyView,
                                   @NonNull ListView lvPeriods) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.lvPeriods = lvPeriods;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeaseInfoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left unattached,
        // so the caller must add it somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeaseInfoWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.lease_info_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeaseInfoWidgetBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run empty_view first, then lvPeriods, so if both are missing the exception
        // reports empty_view.
        missingId: {
            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.lvPeriods;
            ListView lvPeriods = ViewBindings.findChildViewById(rootView, id);
            if (lvPeriods == null) {
                break missingId;
            }

            // Only the children are searched by ID; the root is cast instead, so this layout needs
            // a RelativeLayout root.
            return new LeaseInfoWidgetBinding((RelativeLayout) rootView, emptyView, lvPeriods);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
