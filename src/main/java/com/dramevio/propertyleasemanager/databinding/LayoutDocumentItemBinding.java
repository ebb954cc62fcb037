/*
 * Binds a document list item, a LinearLayout row that holds a document image, its filename text
 * and buttons to view and delete the file. inflate builds the row, adds it to parent only when
 * asked, and calls bind. bind looks up the four children in order and then either returns the
 * binding or throws naming the first missing id.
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
import com.google.android.material.button.MaterialButton;

public final class LayoutDocumentItemBinding implements ViewBinding {
    /**
     * The row root returned by getRoot; bind casts the inflated view to LinearLayout before
     * storing it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnDeleteFile;

    @NonNull
    public final MaterialButton btnViewFile;

    @NonNull
    public final ImageView ivDocImage;

    @NonNull
    public final TextView tvDocFilename;

    private LayoutDocumentItemBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnDeleteFile, @NonNull MaterialButton btnViewFile,
            @NonNull ImageView ivDocImage, @NonNull TextView tvDocFilename) {
        this.rootView = rootView;
        this.btnDeleteFile = btnDeleteFile;
        this.btnViewFile = btnViewFile;
        this.ivDocImage = ivDocImage;
        this.tvDocFilename = tvDocFilename;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false gives the row layout parameters from that parent
     * without adding it, so the caller decides when it joins the hierarchy.
     */
    @NonNull
    public static LayoutDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the row itself rather than parent, which
        // bind needs.
        View root = inflater.inflate(R.layout.layout_document_item, parent, false);
        // When this is true parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDocumentItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        // Order decides the reported id. Example: with both buttons present but ivDocImage and
        // tvDocFilename absent, the break happens at ivDocImage and that is the name in the
        // message.
        missingId: {
            id = R.id.btnDeleteFile;
            MaterialButton btnDeleteFile = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteFile == null) {
                break missingId;
            }

            id = R.id.btnViewFile;
            MaterialButton btnViewFile = ViewBindings.findChildViewById(rootView, id);
            if (btnViewFile == null) {
                break missingId;
            }

            id = R.id.ivDocImage;
            ImageView ivDocImage = ViewBindings.findChildViewById(rootView, id);
            if (ivDocImage == null) {
                break missingId;
            }

            id = R.id.tvDocFilename;
            TextView tvDocFilename = ViewBindings.findChildViewById(rootView, id);
            if (tvDocFilename == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the cast throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new LayoutDocumentItemBinding((LinearLayout) rootView, btnDeleteFile, btnViewFile,
                    ivDocImage, tvDocFilename);
        }
        // For example, a missing tvDocFilename gives
        // com.dramevio.propertyleasemanager:id/tvDocFilename in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
