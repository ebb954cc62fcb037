/*
 * Binds the file item layout of the documents explorer to typed fields: its root ConstraintLayout,
 * an icon, a details container and two text views. Both inflate methods end in bind, which looks
 * each child up by ID and throws a NullPointerException naming the first ID it cannot find, so a
 * returned instance always holds every view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutDocumentsExplorerFileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFilename;

  private LayoutDocumentsExplorerFileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llDetails,
      @NonNull TextView tvDescription, @NonNull TextView tvFilename) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llDetails = llDetails;
    this.tvDescription = tvDescription;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentsExplorerFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDocumentsExplorerFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching would make it return the parent
    // instead of the layout root that bind needs. The parent still supplies layout params, and it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_documents_explorer_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentsExplorerFileItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFilename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not the layout's ConstraintLayout root.
      return new LayoutDocumentsExplorerFileItemBinding((ConstraintLayout) rootView, ivIcon,
          llDetails, tvDescription, tvFilename);
    }
    // Reached only by a break, so id is the first missing ID in lookup order: if ll_details and
    // tvFilename are both absent, only ll_details is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
