/*
 * Wraps the leases_snaspshot_widget layout, a RelativeLayout root with four text views named for
 * active, expiring and upcoming leases and the next upcoming lease date. Callers get an instance
 * through inflate, which inflates the layout and delegates to bind, or by calling bind on a view
 * they already hold. bind resolves the four text views in a fixed order and either returns a fully
 * populated binding or throws, so no field is ever null.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LeasesSnaspshotWidgetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvActiveLeases;

    @NonNull
    public final TextView tvExpiringLeases;

    @NonNull
    public final TextView tvNextUpcomingLeaseDate;

    @NonNull
    public final TextView tvUpcomingLeases;

    private LeasesSnaspshotWidgetBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvActiveLeases,
                                         @NonNull TextView tvExpiringLeases,
                                         @NonNull TextView tvNextUpcomingLeaseDate,
                                         @NonNull TextView tvUpcomingLeases) {
        this.rootView = rootView;
        this.tvActiveLeases = tvActiveLeases;
        this.tvExpiringLeases = tvExpiringLeases;
        this.tvNextUpcomingLeaseDate = tvNextUpcomingLeaseDate;
        this.tvUpcomingLeases = tvUpcomingLeases;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LeasesSnaspshotWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeasesSnaspshotWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing false here and adding the view afterwards keeps inflation and attachment as
        // separate steps; the inflater returns the inflated root in this mode, so bind receives
        // that root whether or not it was attached.
        View root = inflater.inflate(R.layout.leases_snaspshot_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeasesSnaspshotWidgetBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, and a break leaves it holding the ID that failed.
        // For example, if tvActiveLeases and tvExpiringLeases resolve but tvNextUpcomingLeaseDate
        // does not, the break at that check skips tvUpcomingLeases and the message names
        // tvNextUpcomingLeaseDate.
        missingId: {
            id = R.id.tvActiveLeases;
            TextView tvActiveLeases = ViewBindings.findChildViewById(rootView, id);
            if (tvActiveLeases == null) {
                break missingId;
            }

            id = R.id.tvExpiringLeases;
            TextView tvExpiringLeases = ViewBindings.findChildViewById(rootView, id);
            if (tvExpiringLeases == null) {
                break missingId;
            }

            id = R.id.tvNextUpcomingLeaseDate;
            TextView tvNextUpcomingLeaseDate = ViewBindings.findChildViewById(rootView, id);
            if (tvNextUpcomingLeaseDate == null) {
                break missingId;
            }

            id = R.id.tvUpcomingLeases;
            TextView tvUpcomingLeases = ViewBindings.findChildViewById(rootView, id);
            if (tvUpcomingLeases == null) {
                break missingId;
            }

            return new LeasesSnaspshotWidgetBinding((RelativeLayout) rootView, tvActiveLeases, tvExpiringLeases,
                    tvNextUpcomingLeaseDate, tvUpcomingLeases);
        }
        // Reached only through a break, since the block otherwise returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
