/*
 * Holds typed references to the views of the layout_web_platform_sync layout, whose root is a
 * CardView, so callers can reach the export button, the import button and the status text without
 * repeated lookups. Both inflate overloads end in bind, which looks up every child by ID and
 * builds the instance only when all of them are present; otherwise it throws, naming the first
 * absent ID.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutWebPlatformSyncBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final MaterialButton btnExportWebDB;

    @NonNull
    public final MaterialButton btnImportWebDB;

    @NonNull
    public final TextView tvWebPlatformToolsStatus;

    private LayoutWebPlatformSyncBinding(@NonNull CardView rootView, @NonNull MaterialButton btnExportWebDB,
                                         @NonNull MaterialButton btnImportWebDB,
                                         @NonNull TextView tvWebPlatformToolsStatus) {
        this.rootView = rootView;
        this.btnExportWebDB = btnExportWebDB;
        this.btnImportWebDB = btnImportWebDB;
        this.tvWebPlatformToolsStatus = tvWebPlatformToolsStatus;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWebPlatformSyncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWebPlatformSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to the step below, so the root is added at most once.
        View root = inflater.inflate(R.layout.layout_web_platform_sync, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWebPlatformSyncBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, while id
        // keeps the last ID tried, so the message names the first missing view in lookup order:
        // export button, import button, then status text.
        missingId: {
            id = R.id.btnExportWebDB;
            MaterialButton btnExportWebDB = ViewBindings.findChildViewById(rootView, id);
            if (btnExportWebDB == null) {
                break missingId;
            }

            id = R.id.btnImportWebDB;
            MaterialButton btnImportWebDB = ViewBindings.findChildViewById(rootView, id);
            if (btnImportWebDB == null) {
                break missingId;
            }

            id = R.id.tvWebPlatformToolsStatus;
            TextView tvWebPlatformToolsStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvWebPlatformToolsStatus == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a CardView; any other root type fails here
            // with ClassCastException, after all children have been found.
            return new LayoutWebPlatformSyncBinding((CardView) rootView, btnExportWebDB, btnImportWebDB,
                    tvWebPlatformToolsStatus);
        }
        // getResourceName turns the numeric ID into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
