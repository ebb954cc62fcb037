/*
 * Binds the eight required children of the dashboard card-order item, whose root is a
 * ListSwipeItem from the draglistview library. Both inflate overloads inflate the layout with
 * attachment off, add the root to parent by hand when asked, and then call bind. bind looks up
 * each child by id in a fixed order and casts the root only after all are found. A missing child
 * produces a NullPointerException that names the first absent id.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

public final class LayoutCardorderDashboardItemBinding implements ViewBinding {
    @NonNull
    private final ListSwipeItem rootView;

    @NonNull
    public final CheckBox cbShow;

    /**
     * cvCardLeft and cvCardRight are CardView children found by separate ids. Here the root itself
     * is a ListSwipeItem, not a CardView.
     */
    @NonNull
    public final CardView cvCardLeft;

    @NonNull
    public final CardView cvCardRight;

    /**
     * Found by the id item_layout. LayoutCardorderItemBinding also binds item_layout, item_left
     * and item_right, so those three ids are shared by both layouts.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView itemLeft;

    @NonNull
    public final TextView itemRight;

    @NonNull
    public final TextView tvLeftTitle;

    @NonNull
    public final TextView tvRightTitle;

    /**
     * Private, so only bind creates instances, and each argument has already been checked for
     * null.
     */
    private LayoutCardorderDashboardItemBinding(
            @NonNull ListSwipeItem rootView,
            @NonNull CheckBox cbShow, @NonNull CardView cvCardLeft, @NonNull CardView cvCardRight,
            @NonNull LinearLayout itemLayout, @NonNull TextView itemLeft, @NonNull TextView itemRight,
            @NonNull TextView tvLeftTitle, @NonNull TextView tvRightTitle) {
        this.rootView = rootView;
        this.cbShow = cbShow;
        this.cvCardLeft = cvCardLeft;
        this.cvCardRight = cvCardRight;
        this.itemLayout = itemLayout;
        this.itemLeft = itemLeft;
        this.itemRight = itemRight;
        this.tvLeftTitle = tvLeftTitle;
        this.tvRightTitle = tvRightTitle;
    }

    @Override
    @NonNull
    public ListSwipeItem getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCardorderDashboardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCardorderDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment stays off here, so the inflater returns the new root rather than parent. A
        // non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_cardorder_dashboard_item, parent, false);
        // addView is called on parent when attachToParent is true, so parent must then be
        // non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCardorderDashboardItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one breaks out with its id.
        int id;
        // The lookup order is cbShow, cvCardLeft, cvCardRight, item_layout, item_left, item_right,
        // tvLeftTitle, tvRightTitle. If item_left and tvRightTitle are both absent, item_left is
        // reported.
        missingId: {
            id = R.id.cbShow;
            CheckBox cbShow = ViewBindings.findChildViewById(rootView, id);
            if (cbShow == null) {
                break missingId;
            }

            id = R.id.cvCardLeft;
            CardView cvCardLeft = ViewBindings.findChildViewById(rootView, id);
            if (cvCardLeft == null) {
                break missingId;
            }

            id = R.id.cvCardRight;
            CardView cvCardRight = ViewBindings.findChildViewById(rootView, id);
            if (cvCardRight == null) {
                break missingId;
            }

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

            id = R.id.tvLeftTitle;
            TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftTitle == null) {
                break missingId;
            }

            id = R.id.tvRightTitle;
            TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRightTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The cast then requires the layout's
            // root element to be a ListSwipeItem.
            return new LayoutCardorderDashboardItemBinding((ListSwipeItem) rootView, cbShow,
                    cvCardLeft, cvCardRight, itemLayout, itemLeft, itemRight, tvLeftTitle,
                    tvRightTitle);
        }
        // id holds the first id not found. It is reported by full resource name, e.g.
        // "com.dramevio.propertyleasemanager:id/cbShow".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
