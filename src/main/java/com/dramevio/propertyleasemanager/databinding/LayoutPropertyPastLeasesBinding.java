/*
 * Wraps a layout that lists past leases for a property: a LinearLayout root holding a RecyclerView
 * and a property TextView. bind first looks up the recycler and then the label, and throws a
 * NullPointerException naming the first id that is missing. Callers still have to give the
 * recycler an adapter and a layout manager, because the binding only holds the reference.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutPropertyPastLeasesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list view for this layout; it is handed out without an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvProperty;

  private LayoutPropertyPastLeasesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView tvProperty) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvProperty = tvProperty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPropertyPastLeasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPropertyPastLeasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params, while attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.layout_property_past_leases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPropertyPastLeasesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // The recycler is looked up before the label, so when both are missing the error names
      // recycler.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvProperty;
      TextView tvProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvProperty == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, and that cast throws ClassCastException if bind is
      // given a root of another type.
      return new LayoutPropertyPastLeasesBinding((LinearLayout) rootView, recycler, tvProperty);
    }
    // getResourceName turns the numeric id into its resource name, so the error message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
