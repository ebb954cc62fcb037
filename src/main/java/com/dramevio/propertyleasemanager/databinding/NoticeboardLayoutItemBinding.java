/*
 * Holds the views of one noticeboard_layout_item row: an icon, a main text, a sub text and a
 * notification tag inside a LinearLayout root. Both inflate overloads funnel into bind, so a
 * binding obtained either way has all four children resolved. bind checks them in field order and
 * throws on the first one it cannot find. The fields are final and public, so callers set content
 * through them directly.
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

public final class NoticeboardLayoutItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvMainText;

    @NonNull
    public final TextView tvNotificationTag;

    @NonNull
    public final TextView tvSubText;

    private NoticeboardLayoutItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
                                         @NonNull TextView tvMainText, @NonNull TextView tvNotificationTag,
                                         @NonNull TextView tvSubText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvMainText = tvMainText;
        this.tvNotificationTag = tvNotificationTag;
        this.tvSubText = tvSubText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeboardLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument overload with no parent and no attachment: the
        // root is built without a container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeboardLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.noticeboard_layout_item, parent, false);
        // parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeboardLayoutItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ivIcon is looked up first, then tvMainText, tvNotificationTag and tvSubText; for
            // example, a layout lacking only tvSubText passes three checks and the exception names
            // tvSubText.
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvMainText;
            TextView tvMainText = ViewBindings.findChildViewById(rootView, id);
            if (tvMainText == null) {
                break missingId;
            }

            id = R.id.tvNotificationTag;
            TextView tvNotificationTag = ViewBindings.findChildViewById(rootView, id);
            if (tvNotificationTag == null) {
                break missingId;
            }

            id = R.id.tvSubText;
            TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
            if (tvSubText == null) {
                break missingId;
            }

            return new NoticeboardLayoutItemBinding((LinearLayout) rootView, ivIcon, tvMainText, tvNotificationTag,
                    tvSubText);
        }
        // Resources come from the root view's context, and getResourceName yields the
        // package-qualified name of the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
