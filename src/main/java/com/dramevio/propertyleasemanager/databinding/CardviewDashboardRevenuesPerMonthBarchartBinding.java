/*
 * Binds the revenues-per-month card layout to typed fields: a BarChart, an ImageView and a title
 * TextView beneath a ConstraintLayout root. Both inflate overloads end in bind, which can also be
 * called on a view inflated elsewhere. bind either returns an instance with every field set or
 * throws, so the fields are never null.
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
import com.github.mikephil.charting.charts.BarChart;

public final class CardviewDashboardRevenuesPerMonthBarchartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ImageView ivInNewWindow;

  @NonNull
  public final TextView tvTitle;

  private CardviewDashboardRevenuesPerMonthBarchartBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChart, @NonNull ImageView ivInNewWindow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.ivInNewWindow = ivInNewWindow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewDashboardRevenuesPerMonthBarchartBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewDashboardRevenuesPerMonthBarchartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach turned off gives the root layout params suited to
    // parent while still returning the root itself. The root is attached by hand on the next
    // lines, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.cardview_dashboard_revenues_per_month_barchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewDashboardRevenuesPerMonthBarchartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found, e.g. R.id.ivInNewWindow when only that one is absent.
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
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

      return new CardviewDashboardRevenuesPerMonthBarchartBinding((ConstraintLayout) rootView,
          barChart, ivInNewWindow, tvTitle);
    }
    // getResourceName gives the package:type/entry form of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
