/*
 * Binds the five required children of a card-order list item whose root is a ListSwipeItem. The
 * inflate overloads inflate the layout without attaching it, add it to parent only when asked, and
 * pass the root to bind. bind finds each child by id and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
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
import com.woxthebox.draglistview.swipe.ListSwipeItem;

public final class LayoutCardorderItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is non-null and is a ListSwipeItem because bind casts to that type
     * before constructing.
     */
    @NonNull
    private final ListSwipeItem rootView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView itemLeft;

    @NonNull
    public final TextView itemRight;

    @NonNull
    public final ImageView ivCardIcon;

    @NonNull
    public final TextView tvCardText;

    /**
     * Private, so instances come only from bind, after every view has passed its null check.
     */
    private LayoutCardorderItemBinding(@NonNull ListSwipeItem rootView,
            @NonNull LinearLayout itemLayout, @NonNull TextView itemLeft, @NonNull TextView itemRight,
            @NonNull ImageView ivCardIcon, @NonNull TextView tvCardText) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.itemLeft = itemLeft;
        this.itemRight = itemRight;
        this.ivCardIcon = ivCardIcon;
        this.tvCardText = tvCardText;
    }

    @Override
    @NonNull
    public ListSwipeItem getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCardorderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCardorderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is off during inflation, so the inflated root, not parent, is returned. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_cardorder_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCardorderItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out with its id.
        int id;
        // The order is item_layout, item_left, item_right, ivCardIcon, tvCardText. For example,
        // with ivCardIcon and tvCardText both missing, ivCardIcon is reported.
        missingId: {
            id = R.id.item_layout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.item_left;
            TextView itemLeft = ViewBindings.findChildViewById(rootView, id);
            if (itemLeft == null) {
                break missingId;
            }

            id = R.id.item_right;
            TextView itemRight = ViewBindings.findChildViewById(rootView, id);
            if (itemRight == null) {
                break missingId;
            }

            id = R.id.ivCardIcon;
            ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCardIcon == null) {
                break missingId;
            }

            id = R.id.tvCardText;
            TextView tvCardText = ViewBindings.findChildViewById(rootView, id);
            if (tvCardText == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a ListSwipeItem; otherwise it throws
            // a ClassCastException even though all children were found.
            return new LayoutCardorderItemBinding((ListSwipeItem) rootView, itemLayout,
                    itemLeft, itemRight, ivCardIcon, tvCardText);
        }
        // id holds the value set just before the break, so the resource name identifies the first
        // missing view, for example tvCardText when only that one is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
