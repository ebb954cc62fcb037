/*
 * Gives typed access to the views of the activity_mark_on_map layout. inflate builds the tree, and
 * bind checks that each required child is present before the private constructor stores them. The
 * field root is the outer LinearLayout itself, so root and getRoot() return the same object.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityMarkOnMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final MaterialButton btnChangeMapType;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Holds only the container view found by id, not any fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvInstructions;

  private ActivityMarkOnMapBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull MaterialButton btnChangeMapType, @NonNull Button btnClear,
      @NonNull MaterialButton btnConfirm, @NonNull FragmentContainerView map,
      @NonNull LinearLayout root, @NonNull TextView tvInstructions) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangeMapType = btnChangeMapType;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.map = map;
    this.root = root;
    this.tvInstructions = tvInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the inflated LinearLayout rather than the
    // parent; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_mark_on_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkOnMapBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A missing view ends the block with id set to that view's id. With btnCancel and map both
    // absent, only btnCancel is reported, since it is checked first.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChangeMapType;
      MaterialButton btnChangeMapType = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMapType == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // The root field comes from casting rootView, not from a search, so id stays at the map id.
      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvInstructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      return new ActivityMarkOnMapBinding((LinearLayout) rootView, btnCancel, btnChangeMapType,
          btnClear, btnConfirm, map, root, tvInstructions);
    }
    // Builds the message from the resource name of the last id tried, which is always the failed
    // lookup, since only a break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
