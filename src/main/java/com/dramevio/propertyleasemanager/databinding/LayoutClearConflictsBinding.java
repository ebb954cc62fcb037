/*
 * Wraps the inflated clear-conflicts layout, a CardView root holding one MaterialButton, so
 * callers reach the button as a typed field without their own lookups. Both inflate overloads end
 * in bind, which finds the button by id and either builds the binding or throws with the name of
 * the missing id.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutClearConflictsBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialButton btnClearConflicts;

    private LayoutClearConflictsBinding(@NonNull CardView rootView,
            @NonNull MaterialButton btnClearConflicts) {
        this.rootView = rootView;
        this.btnClearConflicts = btnClearConflicts;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutClearConflictsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutClearConflictsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false still lets parent supply layout parameters, but it returns
        // the card itself rather than parent, which is what bind casts. Attaching is done
        // separately below, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_clear_conflicts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutClearConflictsBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.btnClearConflicts;
            // findChildViewById returns null rather than throwing when no view under rootView has
            // this id, and the check below turns that into a break.
            MaterialButton btnClearConflicts = ViewBindings.findChildViewById(rootView, id);
            if (btnClearConflicts == null) {
                break missingId;
            }

            // Reached only after the button is found; the cast throws ClassCastException if the
            // layout root is not a CardView.
            return new LayoutClearConflictsBinding((CardView) rootView, btnClearConflicts);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
