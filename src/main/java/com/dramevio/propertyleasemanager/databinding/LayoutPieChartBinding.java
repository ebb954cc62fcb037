/*
 * Wraps a layout whose root view is itself a PieChart, so the binding has no child fields and
 * getRoot is the only way to reach the chart. Both inflate overloads end in bind, which checks for
 * null and then casts the root.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.PieChart;

public final class LayoutPieChartBinding implements ViewBinding {
  @NonNull
  private final PieChart rootView;

  private LayoutPieChartBinding(@NonNull PieChart rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PieChart getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pie_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPieChartBinding bind(@NonNull View rootView) {
    // This explicit check gives a named NullPointerException even though the parameter is marked
    // NonNull, since that annotation does not stop a null from being passed at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the view passed in is not a PieChart, for example
    // when bind is called on the wrong layout.
    return new LayoutPieChartBinding((PieChart) rootView);
  }
}
