/*
 * Turns a row layout, a LinearLayout holding one ImageView and four TextViews, into an object with
 * a typed field for each child. The inflate overloads feed the newly inflated view into bind. bind
 * can also wrap an existing view. It looks up the five ids one after another and stops at the
 * first one that is absent, so it either returns a complete binding or throws.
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

public final class LayoutPastLeaseRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivViewLease;

  @NonNull
  public final TextView tvDateSettled;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvLeasePeriod;

  @NonNull
  public final TextView tvTenant;

  private LayoutPastLeaseRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivViewLease,
      @NonNull TextView tvDateSettled, @NonNull TextView tvIncome, @NonNull TextView tvLeasePeriod,
      @NonNull TextView tvTenant) {
    this.rootView = rootView;
    this.ivViewLease = ivViewLease;
    this.tvDateSettled = tvDateSettled;
    this.tvIncome = tvIncome;
    this.tvLeasePeriod = tvLeasePeriod;
    this.tvTenant = tvTenant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPastLeaseRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller has to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPastLeaseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching happens separately through addView.
    // Calling this with attachToParent true and a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_past_lease_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPastLeaseRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path below, with id
    // recording which lookup failed.
    missingId: {
      id = R.id.ivViewLease;
      // The ImageView is looked up first. If it is absent, none of the TextViews are searched and
      // the error names ivViewLease.
      ImageView ivViewLease = ViewBindings.findChildViewById(rootView, id);
      if (ivViewLease == null) {
        break missingId;
      }

      id = R.id.tvDateSettled;
      TextView tvDateSettled = ViewBindings.findChildViewById(rootView, id);
      if (tvDateSettled == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvLeasePeriod;
      TextView tvLeasePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLeasePeriod == null) {
        break missingId;
      }

      id = R.id.tvTenant;
      TextView tvTenant = ViewBindings.findChildViewById(rootView, id);
      if (tvTenant == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five children are found. A root of
      // another type fails at this cast.
      return new LayoutPastLeaseRowBinding((LinearLayout) rootView, ivViewLease, tvDateSettled,
          tvIncome, tvLeasePeriod, tvTenant);
    }
    // If ivViewLease, tvDateSettled and tvIncome resolve but tvLeasePeriod does not, id is
    // R.id.tvLeasePeriod and the exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
