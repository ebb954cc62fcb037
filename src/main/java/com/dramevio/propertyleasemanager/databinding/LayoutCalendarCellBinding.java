/*
 * Binds one day cell of the calendar grid: a TextView with ID cal_date_id and a LinearLayout with
 * ID ll_leaseIndicatorBars, both children of a LinearLayout root. bind finds both by ID and
 * returns a binding, or throws naming whichever is missing first.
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

public final class LayoutCalendarCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calDateId;

  /**
   * The binding only exposes this container; nothing here adds children to it, so it holds only
   * what the layout declares.
   */
  @NonNull
  public final LinearLayout llLeaseIndicatorBars;

  private LayoutCalendarCellBinding(@NonNull LinearLayout rootView, @NonNull TextView calDateId,
      @NonNull LinearLayout llLeaseIndicatorBars) {
    this.rootView = rootView;
    this.calDateId = calDateId;
    this.llLeaseIndicatorBars = llLeaseIndicatorBars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cell root is returned rather than the parent because attachToRoot is false; addView
    // below attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_calendar_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarCellBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // cal_date_id is checked before ll_leaseIndicatorBars, so if both are missing the message
    // names cal_date_id.
    missingId: {
      id = R.id.cal_date_id;
      TextView calDateId = ViewBindings.findChildViewById(rootView, id);
      if (calDateId == null) {
        break missingId;
      }

      id = R.id.ll_leaseIndicatorBars;
      LinearLayout llLeaseIndicatorBars = ViewBindings.findChildViewById(rootView, id);
      if (llLeaseIndicatorBars == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once both children exist.
      return new LayoutCalendarCellBinding((LinearLayout) rootView, calDateId, llLeaseIndicatorBars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
