/*
 * Binds another calendar cell layout that holds one date TextView. Its root LinearLayout is
 * exposed both through getRoot and as leaseBar. inflate builds the tree, and bind checks the
 * single child before returning.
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

public final class LayoutCalendarEmptyCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calDateId;

  /**
   * Same object as rootView, not a separate child, so styling it styles the whole cell.
   */
  @NonNull
  public final LinearLayout leaseBar;

  private LayoutCalendarEmptyCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calDateId, @NonNull LinearLayout leaseBar) {
    this.rootView = rootView;
    this.calDateId = calDateId;
    this.leaseBar = leaseBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarEmptyCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarEmptyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As elsewhere, attachToRoot is false so bind receives the cell root; the parent only supplies
    // LayoutParams unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_calendar_empty_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarEmptyCellBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      // Shares the cal_date_id ID and the calDateId field name with LayoutCalendarCellBinding.
      id = R.id.cal_date_id;
      TextView calDateId = ViewBindings.findChildViewById(rootView, id);
      if (calDateId == null) {
        break missingId;
      }

      // Unlike LayoutCalLeasePropertynameBinding, the root is cast into leaseBar only after the
      // date lookup succeeds, so a missing date view is reported before a wrong root type.
      LinearLayout leaseBar = (LinearLayout) rootView;

      return new LayoutCalendarEmptyCellBinding((LinearLayout) rootView, calDateId, leaseBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
