/*
 * Wraps a status row for one property, made of a LinearLayout root and three TextViews for the
 * property name and the counts of active and future leases. Both inflate overloads end in bind.
 * bind resolves the children in the order active count, future count, name, and stops at the first
 * one missing with a NullPointerException that names that view's id. The count fields are
 * TextViews, so callers must turn numbers into text before setting them.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutPropertyStatusInfoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A text view for the active lease count; a number has to be converted to a string before it is
   * set, because setText with an int is treated as a string resource id.
   */
  @NonNull
  public final TextView tvActiveLeasesCount;

  @NonNull
  public final TextView tvFutureLeasesCount;

  @NonNull
  public final TextView tvPropertyName;

  /**
   * Takes views that bind has already checked, so none of the arguments can be null here.
   */
  private LayoutPropertyStatusInfoRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvActiveLeasesCount, @NonNull TextView tvFutureLeasesCount,
      @NonNull TextView tvPropertyName) {
    this.rootView = rootView;
    this.tvActiveLeasesCount = tvActiveLeasesCount;
    this.tvFutureLeasesCount = tvFutureLeasesCount;
    this.tvPropertyName = tvPropertyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPropertyStatusInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container, which matters
    // if the row is later added to a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPropertyStatusInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater; attaching is done separately below so that
    // bind always receives the row's own root.
    View root = inflater.inflate(R.layout.layout_property_status_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPropertyStatusInfoRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // The lookups run in a fixed order, and id is updated before each one so the error path can
      // name the view that was not found.
      id = R.id.tvActiveLeasesCount;
      TextView tvActiveLeasesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveLeasesCount == null) {
        break missingId;
      }

      id = R.id.tvFutureLeasesCount;
      TextView tvFutureLeasesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFutureLeasesCount == null) {
        break missingId;
      }

      id = R.id.tvPropertyName;
      TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyName == null) {
        break missingId;
      }

      // All three text views are found at this point; the root cast assumes the layout's top-level
      // element is a LinearLayout.
      return new LayoutPropertyStatusInfoRowBinding((LinearLayout) rootView, tvActiveLeasesCount,
          tvFutureLeasesCount, tvPropertyName);
    }
    // Because of the order of the lookups, a row missing only tvPropertyName gets past the two
    // count lookups and reports tvPropertyName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
