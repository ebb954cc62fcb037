/*
 * Gives typed access to the views of the activity_performance_charts layout. Either inflate
 * overload builds the view tree and hands its root to bind, which looks up each required child by
 * id in a fixed order. It stores them in final fields through the private constructor. The first
 * missing child stops the lookup and raises a NullPointerException naming that resource, so a
 * returned binding has every field set. getRoot exposes the ConstraintLayout the lookups started
 * from.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class ActivityPerformanceChartsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llChart;

  @NonNull
  public final LinearLayout llInstructions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vSeparator;

  /**
   * The six ViewStub fields keep the stub objects as found at bind time; nothing in this class
   * inflates them or follows a later replacement.
   */
  @NonNull
  public final ViewStub vsBarChart;

  @NonNull
  public final ViewStub vsBarChart2;

  @NonNull
  public final ViewStub vsCombinedChart;

  @NonNull
  public final ViewStub vsCombinedChart2;

  @NonNull
  public final ViewStub vsLineChart;

  @NonNull
  public final ViewStub vsLineChart2;

  @NonNull
  public final ViewStub vsPieChart;

  @NonNull
  public final ViewStub vsPieChart2;

  /**
   * Only bind calls this, so each argument has already passed its null check; several arguments
   * share a type, and their order must match the field list or views land in the wrong field
   * without a compile error.
   */
  private ActivityPerformanceChartsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llChart, @NonNull LinearLayout llInstructions,
      @NonNull Toolbar toolbar, @NonNull View vSeparator, @NonNull ViewStub vsBarChart,
      @NonNull ViewStub vsBarChart2, @NonNull ViewStub vsCombinedChart,
      @NonNull ViewStub vsCombinedChart2, @NonNull ViewStub vsLineChart,
      @NonNull ViewStub vsLineChart2, @NonNull ViewStub vsPieChart,
      @NonNull ViewStub vsPieChart2) {
    this.rootView = rootView;
    this.llChart = llChart;
    this.llInstructions = llInstructions;
    this.toolbar = toolbar;
    this.vSeparator = vSeparator;
    this.vsBarChart = vsBarChart;
    this.vsBarChart2 = vsBarChart2;
    this.vsCombinedChart = vsCombinedChart;
    this.vsCombinedChart2 = vsCombinedChart2;
    this.vsLineChart = vsLineChart;
    this.vsLineChart2 = vsLineChart2;
    this.vsPieChart = vsPieChart;
    this.vsPieChart2 = vsPieChart2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerformanceChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerformanceChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here even when a parent is given; the parent only supplies layout
    // parameters, and the returned view stays the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_performance_charts, parent, false);
    // A true attachToParent needs a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerformanceChartsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw below,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.ll_chart;
      LinearLayout llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      id = R.id.ll_instructions;
      LinearLayout llInstructions = ViewBindings.findChildViewById(rootView, id);
      if (llInstructions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      id = R.id.vsBarChart;
      ViewStub vsBarChart = ViewBindings.findChildViewById(rootView, id);
      if (vsBarChart == null) {
        break missingId;
      }

      id = R.id.vsBarChart2;
      ViewStub vsBarChart2 = ViewBindings.findChildViewById(rootView, id);
      if (vsBarChart2 == null) {
        break missingId;
      }

      id = R.id.vsCombinedChart;
      ViewStub vsCombinedChart = ViewBindings.findChildViewById(rootView, id);
      if (vsCombinedChart == null) {
        break missingId;
      }

      id = R.id.vsCombinedChart2;
      ViewStub vsCombinedChart2 = ViewBindings.findChildViewById(rootView, id);
      if (vsCombinedChart2 == null) {
        break missingId;
      }

      id = R.id.vsLineChart;
      ViewStub vsLineChart = ViewBindings.findChildViewById(rootView, id);
      if (vsLineChart == null) {
        break missingId;
      }

      id = R.id.vsLineChart2;
      ViewStub vsLineChart2 = ViewBindings.findChildViewById(rootView, id);
      if (vsLineChart2 == null) {
        break missingId;
      }

      id = R.id.vsPieChart;
      ViewStub vsPieChart = ViewBindings.findChildViewById(rootView, id);
      if (vsPieChart == null) {
        break missingId;
      }

      id = R.id.vsPieChart2;
      ViewStub vsPieChart2 = ViewBindings.findChildViewById(rootView, id);
      if (vsPieChart2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout, which the missing-view message does not cover.
      return new ActivityPerformanceChartsBinding((ConstraintLayout) rootView, llChart,
          llInstructions, toolbar, vSeparator, vsBarChart, vsBarChart2, vsCombinedChart,
          vsCombinedChart2, vsLineChart, vsLineChart2, vsPieChart, vsPieChart2);
    }
    // getResourceName returns the full package:type/entry form, so a missing vsPieChart2 is
    // reported with a name ending in id/vsPieChart2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
