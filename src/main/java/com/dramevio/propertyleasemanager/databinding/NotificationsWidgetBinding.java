/*
 * Binds the notifications_widget layout: a LinearLayout root containing a refresh icon, a
 * notifications list and two text views, tvNoUpdates and tvUpdatedText. inflate creates the tree
 * and passes its root to bind, which resolves the four children by ID before constructing the
 * binding. If any child is absent, bind throws with the resource name of the first one missing, so
 * a returned binding never holds a null view.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class NotificationsWidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ListView lvNotifications;

    @NonNull
    public final TextView tvNoUpdates;

    @NonNull
    public final TextView tvUpdatedText;

    private NotificationsWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRefresh,
                                       @NonNull ListView lvNotifications, @NonNull TextView tvNoUpdates,
                                       @NonNull TextView tvUpdatedText) {
        this.rootView = rootView;
        this.ivRefresh = ivRefresh;
        this.lvNotifications = lvNotifications;
        this.tvNoUpdates = tvNoUpdates;
        this.tvUpdatedText = tvUpdatedText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationsWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The root is always inflated detached; only the branch below attaches it, appending it as
        // the last child of parent.
        View root = inflater.inflate(R.layout.notifications_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationsWidgetBinding bind(@NonNull View rootView) {
        int id;
        // Check order is ivRefresh, lvNotifications, tvNoUpdates, tvUpdatedText, and a break at
        // any check skips all later lookups.
        missingId: {
            id = R.id.ivRefresh;
            ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.lvNotifications;
            ListView lvNotifications = ViewBindings.findChildViewById(rootView, id);
            if (lvNotifications == null) {
                break missingId;
            }

            id = R.id.tvNoUpdates;
            TextView tvNoUpdates = ViewBindings.findChildViewById(rootView, id);
            if (tvNoUpdates == null) {
                break missingId;
            }

            id = R.id.tvUpdatedText;
            TextView tvUpdatedText = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdatedText == null) {
                break missingId;
            }

            // The root is cast here, after every child has been found, so a wrong root type
            // surfaces as ClassCastException rather than as the missing-view exception.
            return new NotificationsWidgetBinding((LinearLayout) rootView, ivRefresh, lvNotifications, tvNoUpdates,
                    tvUpdatedText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
