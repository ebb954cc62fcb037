/*
 * Gives typed access to five required child views of the activity_p_l_m_documents_explorer layout,
 * whose root must be a ConstraintLayout. inflate builds the tree and calls bind, which checks the
 * children in a fixed order and stops at the first absent one; otherwise the private constructor
 * stores them together with the root.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class ActivityPLMDocumentsExplorerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is assigned by casting whatever view bind received, so a root that is
   * not a ConstraintLayout fails with ClassCastException, but only after all five lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final RecyclerView rvExplorer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoItems;

  @NonNull
  public final TextView tvPath;

  private ActivityPLMDocumentsExplorerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull RecyclerView rvExplorer, @NonNull Toolbar toolbar,
      @NonNull TextView tvNoItems, @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvExplorer = rvExplorer;
    this.toolbar = toolbar;
    this.tvNoItems = tvNoItems;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPLMDocumentsExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPLMDocumentsExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the new ConstraintLayout, not the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_p_l_m_documents_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPLMDocumentsExplorerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id at the view that was not found. If tvNoItems and tvPath are both absent,
    // the error names tvNoItems, the earlier check.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvExplorer;
      RecyclerView rvExplorer = ViewBindings.findChildViewById(rootView, id);
      if (rvExplorer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoItems;
      TextView tvNoItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItems == null) {
        break missingId;
      }

      id = R.id.tvPath;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      // Every reference passed here was checked non-null above, which is what allows the fields to
      // be declared NonNull.
      return new ActivityPLMDocumentsExplorerBinding((ConstraintLayout) rootView, btnBack,
          rvExplorer, toolbar, tvNoItems, tvPath);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
