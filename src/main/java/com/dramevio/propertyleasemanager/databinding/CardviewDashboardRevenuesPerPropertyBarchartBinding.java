/*
 * Exposes the views of the revenues-per-property card as typed fields: a CombinedChart, an
 * ImageView and a title TextView inside a ConstraintLayout root. Callers get an instance either
 * from inflate, which inflates the layout and then calls bind, or from bind on an existing root.
 * Views are checked one at a time in a fixed order, and the first absent one aborts the whole bind
 * with an exception.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.CombinedChart;

public final class CardviewDashboardRevenuesPerPropertyBarchartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CombinedChart combinedChart;

  @NonNull
  public final ImageView ivInNewWindow;

  @NonNull
  public final TextView tvTitle;

  private CardviewDashboardRevenuesPerPropertyBarchartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CombinedChart combinedChart, @NonNull ImageView ivInNewWindow,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.combinedChart = combinedChart;
    this.ivInNewWindow = ivInNewWindow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewDashboardRevenuesPerPropertyBarchartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No container is given, so nothing is attached and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewDashboardRevenuesPerPropertyBarchartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build fitting layout params. Attaching happens on the next line, so
    // inflate keeps returning the card root rather than parent.
    View root = inflater.inflate(R.layout.cardview_dashboard_revenues_per_property_barchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewDashboardRevenuesPerPropertyBarchartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Tracking the id in one variable lets a single throw site report whichever lookup failed;
      // with combinedChart missing, the message names R.id.combinedChart.
      id = R.id.combinedChart;
      CombinedChart combinedChart = ViewBindings.findChildViewById(rootView, id);
      if (combinedChart == null) {
        break missingId;
      }

      id = R.id.ivInNewWindow;
      ImageView ivInNewWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivInNewWindow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded; the cast fails unless rootView is a
      // ConstraintLayout.
      return new CardviewDashboardRevenuesPerPropertyBarchartBinding((ConstraintLayout) rootView,
          combinedChart, ivInNewWindow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
