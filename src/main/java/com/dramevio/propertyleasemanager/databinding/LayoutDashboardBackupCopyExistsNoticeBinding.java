/*
 * Binds a dashboard notice card that holds a close icon and a message text. Either inflate
 * overload builds the CardView and passes it to bind. bind looks up ivClose and then tvMessage. It
 * returns the binding only when both are present, and otherwise throws with the resource name of
 * the first id that was not found.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutDashboardBackupCopyExistsNoticeBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvMessage;

    private LayoutDashboardBackupCopyExistsNoticeBinding(@NonNull CardView rootView,
            @NonNull ImageView ivClose, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDashboardBackupCopyExistsNoticeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDashboardBackupCopyExistsNoticeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the card itself rather than parent, which
        // is what bind expects; parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.layout_dashboard_backup_copy_exists_notice, parent, false);
        // When this is true parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDashboardBackupCopyExistsNoticeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        // Order matters for the error: if both views are missing, the message names ivClose,
        // because its check breaks out first.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast throws ClassCastException if the
            // root is not a CardView.
            return new LayoutDashboardBackupCopyExistsNoticeBinding((CardView) rootView, ivClose,
                    tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
