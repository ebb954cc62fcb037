/*
 * Binds the fragment_expenses_share_report layout, whose LinearLayout root contains a PieChart,
 * close and property icons, and text views for the reporting year, totals, the most and least
 * expensive property, and save and share actions. inflate creates the view tree and passes its
 * root to bind, and bind may also be called on a tree the caller inflated. Each public field is
 * filled by an id lookup in bind, and the binding is built only once all ten lookups return views.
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
import com.github.mikephil.charting.charts.PieChart;

/**
 * Every field is final and is set once in the private constructor.
 */
public final class FragmentExpensesShareReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeastExpensesProperty;

  @NonNull
  public final ImageView ivMostExpensesProperty;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView tvLeastExpensiveProperty;

  @NonNull
  public final TextView tvMostExpensiveProperty;

  @NonNull
  public final TextView tvReportingYear;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTotalExpensesGenerated;

  private FragmentExpensesShareReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLeastExpensesProperty, @NonNull ImageView ivMostExpensesProperty,
      @NonNull PieChart pieChart, @NonNull TextView tvLeastExpensiveProperty,
      @NonNull TextView tvMostExpensiveProperty, @NonNull TextView tvReportingYear,
      @NonNull TextView tvSave, @NonNull TextView tvShare,
      @NonNull TextView tvTotalExpensesGenerated) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLeastExpensesProperty = ivLeastExpensesProperty;
    this.ivMostExpensesProperty = ivMostExpensesProperty;
    this.pieChart = pieChart;
    this.tvLeastExpensiveProperty = tvLeastExpensiveProperty;
    this.tvMostExpensiveProperty = tvMostExpensiveProperty;
    this.tvReportingYear = tvReportingYear;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvTotalExpensesGenerated = tvTotalExpensesGenerated;
  }

  /**
   * Declared with the LinearLayout return type so callers get the root without casting; it is the
   * view that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to resolve the root's layout attributes
   * against, so they are dropped; use the three-argument form when a parent is known.
   */
  @NonNull
  public static FragmentExpensesShareReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpensesShareReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; attaching, when
    // asked for, is done separately below.
    View root = inflater.inflate(R.layout.fragment_expenses_share_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first absent view; if both pieChart and tvSave
   * were absent, the exception would name pieChart because it is checked first.
   */
  @NonNull
  public static FragmentExpensesShareReportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup lets the break below carry the id of whichever view was
      // not found.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLeastExpensesProperty;
      ImageView ivLeastExpensesProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivLeastExpensesProperty == null) {
        break missingId;
      }

      id = R.id.ivMostExpensesProperty;
      ImageView ivMostExpensesProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivMostExpensesProperty == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.tvLeastExpensiveProperty;
      TextView tvLeastExpensiveProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvLeastExpensiveProperty == null) {
        break missingId;
      }

      id = R.id.tvMostExpensiveProperty;
      TextView tvMostExpensiveProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvMostExpensiveProperty == null) {
        break missingId;
      }

      id = R.id.tvReportingYear;
      TextView tvReportingYear = ViewBindings.findChildViewById(rootView, id);
      if (tvReportingYear == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTotalExpensesGenerated;
      TextView tvTotalExpensesGenerated = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExpensesGenerated == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout is
      // reported by ClassCastException only when every child view exists.
      return new FragmentExpensesShareReportBinding((LinearLayout) rootView, ivClose,
          ivLeastExpensesProperty, ivMostExpensesProperty, pieChart, tvLeastExpensiveProperty,
          tvMostExpensiveProperty, tvReportingYear, tvSave, tvShare, tvTotalExpensesGenerated);
    }
    // Reached only through a break, since the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
