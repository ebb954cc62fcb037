/*
 * Binds the lease periods layout, a LinearLayout root with two image views, an inner LinearLayout
 * and a NestedScrollView, to typed fields. inflate produces the view tree and defers to bind. bind
 * checks each id in order and either returns a fully populated instance or throws for the first id
 * it cannot find.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class FragmentLeasePeriodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Looked up through the id ll_leasePeriods, which keeps an underscore that the field name drops.
   */
  @NonNull
  public final LinearLayout llLeasePeriods;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only bind calls this constructor, so none of the four fields can be null.
   */
  private FragmentLeasePeriodsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivInfo, @NonNull LinearLayout llLeasePeriods,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.llLeasePeriods = llLeasePeriods;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeasePeriodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeasePeriodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. If attachToParent is true it is added
    // afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lease_periods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeasePeriodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_leasePeriods;
      LinearLayout llLeasePeriods = ViewBindings.findChildViewById(rootView, id);
      if (llLeasePeriods == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentLeasePeriodsBinding((LinearLayout) rootView, ivClose, ivInfo,
          llLeasePeriods, scrollView);
    }
    // id still holds the lookup that failed. With ivInfo and scrollView both missing, the message
    // names ivInfo, because ivInfo is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
