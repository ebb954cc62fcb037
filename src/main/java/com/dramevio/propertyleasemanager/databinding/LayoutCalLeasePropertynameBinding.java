/*
 * Binds the layout that shows a property name inside a calendar lease bar. The root LinearLayout
 * is exposed twice, through getRoot and as leaseBar. Its one child TextView is found by ID.
 * inflate creates the tree and passes it to bind.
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

public final class LayoutCalLeasePropertynameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, so changes to leaseBar, such as its background, also change the
   * view getRoot returns.
   */
  @NonNull
  public final LinearLayout leaseBar;

  @NonNull
  public final TextView tvCalPropertyName;

  private LayoutCalLeasePropertynameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leaseBar, @NonNull TextView tvCalPropertyName) {
    this.rootView = rootView;
    this.leaseBar = leaseBar;
    this.tvCalPropertyName = tvCalPropertyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalLeasePropertynameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalLeasePropertynameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps this layout's root as the returned view; the parent only lends
    // LayoutParams unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.layout_cal_lease_propertyname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalLeasePropertynameBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the lease bar
    LinearLayout leaseBar = (LinearLayout) rootView;

    int id;
    missingId: {
      // Unlike the other lookups in this package, the root cast happens before this step, so a
      // root of the wrong type throws ClassCastException before any missing-view check.
      id = R.id.tvCal_propertyName;
      TextView tvCalPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCalPropertyName == null) {
        break missingId;
      }

      return new LayoutCalLeasePropertynameBinding((LinearLayout) rootView, leaseBar,
          tvCalPropertyName);
    }
    // Reached only when tvCal_propertyName is absent, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
