/*
 * Wraps the recyclerview_dashboard_notes layout, whose root view is itself the notes RecyclerView.
 * bind does no ID lookup: it casts the given view and stores it twice, so recyclerNotes and
 * getRoot return the same object.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dramevio.propertyleasemanager.R;

public final class RecyclerviewDashboardNotesBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerNotes;

    private RecyclerviewDashboardNotesBinding(@NonNull RecyclerView rootView,
                                              @NonNull RecyclerView recyclerNotes) {
        this.rootView = rootView;
        this.recyclerNotes = recyclerNotes;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerviewDashboardNotesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerviewDashboardNotesBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recyclerview_dashboard_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerviewDashboardNotesBinding bind(@NonNull View rootView) {
        // Casting null does not fail, so without this check a binding holding null views would be
        // returned; the check rejects that case with a message naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a RecyclerView fails here with ClassCastException.
        RecyclerView recyclerNotes = (RecyclerView) rootView;

        return new RecyclerviewDashboardNotesBinding((RecyclerView) rootView, recyclerNotes);
    }
}
