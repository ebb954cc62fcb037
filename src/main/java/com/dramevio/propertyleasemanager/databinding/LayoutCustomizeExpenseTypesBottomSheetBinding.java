/*
 * Binds the bottom sheet layout for customizing expense types, whose LinearLayoutCompat root holds
 * two TextView entries for changing order and adding a new type. bind takes the root itself as
 * modalBottomSheetContainer and looks up the two text views by id. If either is absent it throws
 * with the name of the missing id. The inflate overloads build the layout and go through bind.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutCustomizeExpenseTypesBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The same object as rootView: bind passes the root in both places, so this field and getRoot
     * give back one view.
     */
    @NonNull
    public final LinearLayoutCompat modalBottomSheetContainer;

    @NonNull
    public final TextView tvChangeOrder;

    @NonNull
    public final TextView tvNewExpenseType;

    private LayoutCustomizeExpenseTypesBottomSheetBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat modalBottomSheetContainer, @NonNull TextView tvChangeOrder,
            @NonNull TextView tvNewExpenseType) {
        this.rootView = rootView;
        this.modalBottomSheetContainer = modalBottomSheetContainer;
        this.tvChangeOrder = tvChangeOrder;
        this.tvNewExpenseType = tvNewExpenseType;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomizeExpenseTypesBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomizeExpenseTypesBottomSheetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. Attachment is left to the check below, and
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_customize_expense_types_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomizeExpenseTypesBottomSheetBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            // The root is used directly as the container rather than looked up, so no id check is
            // made for it. The cast throws ClassCastException if the root is not a
            // LinearLayoutCompat, before either text view is searched.
            LinearLayoutCompat modalBottomSheetContainer = (LinearLayoutCompat) rootView;

            // Lookups run in this order, so if both text views are missing the message names
            // tvChangeOrder.
            id = R.id.tvChangeOrder;
            TextView tvChangeOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeOrder == null) {
                break missingId;
            }

            id = R.id.tvNewExpenseType;
            TextView tvNewExpenseType = ViewBindings.findChildViewById(rootView, id);
            if (tvNewExpenseType == null) {
                break missingId;
            }

            return new LayoutCustomizeExpenseTypesBottomSheetBinding((LinearLayoutCompat) rootView,
                    modalBottomSheetContainer, tvChangeOrder, tvNewExpenseType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
