/*
 * Wraps a layout whose root view is itself a BarChart, so the binding has no child fields and
 * getRoot returns the chart directly. inflate creates the layout, and bind only checks and casts
 * the root.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.BarChart;

public final class LayoutBarChartBinding implements ViewBinding {
  @NonNull
  private final BarChart rootView;

  private LayoutBarChartBinding(@NonNull BarChart rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BarChart getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarChartBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. The only checks are this null test and
    // the cast below, which throws ClassCastException if the root is not a BarChart.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBarChartBinding((BarChart) rootView);
  }
}
