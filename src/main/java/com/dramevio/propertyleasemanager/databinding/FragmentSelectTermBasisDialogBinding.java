/*
 * Binds the term basis selection dialog: seven LinearLayout rows named for periods from daily to
 * yearly, plus a tvDisableFilter label, all under a LinearLayout root. inflate loads
 * R.layout.fragment_select_term_basis_dialog and passes the root to bind. bind checks all eight
 * ids in order and creates the instance only if each is found, so every public field is non-null.
 * The first missing id is reported through a NullPointerException.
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

public final class FragmentSelectTermBasisDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel case, while the ids bind reads use underscores; for example,
   * llBiannually comes from ll_biannually.
   */
  @NonNull
  public final LinearLayout llBiannually;

  @NonNull
  public final LinearLayout llDaily;

  @NonNull
  public final LinearLayout llFortnightly;

  @NonNull
  public final LinearLayout llMonthly;

  @NonNull
  public final LinearLayout llQuarterly;

  @NonNull
  public final LinearLayout llWeekly;

  @NonNull
  public final LinearLayout llYearly;

  @NonNull
  public final TextView tvDisableFilter;

  /**
   * Private; bind is the only caller, and it calls only after confirming all eight views exist.
   */
  private FragmentSelectTermBasisDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBiannually, @NonNull LinearLayout llDaily,
      @NonNull LinearLayout llFortnightly, @NonNull LinearLayout llMonthly,
      @NonNull LinearLayout llQuarterly, @NonNull LinearLayout llWeekly,
      @NonNull LinearLayout llYearly, @NonNull TextView tvDisableFilter) {
    this.rootView = rootView;
    this.llBiannually = llBiannually;
    this.llDaily = llDaily;
    this.llFortnightly = llFortnightly;
    this.llMonthly = llMonthly;
    this.llQuarterly = llQuarterly;
    this.llWeekly = llWeekly;
    this.llYearly = llYearly;
    this.tvDisableFilter = tvDisableFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTermBasisDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTermBasisDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while returning
    // that root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_select_term_basis_dialog, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTermBasisDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups go alphabetically from ll_biannually to ll_yearly, then tvDisableFilter. Only the
    // first absent id is ever reported.
    missingId: {
      id = R.id.ll_biannually;
      LinearLayout llBiannually = ViewBindings.findChildViewById(rootView, id);
      if (llBiannually == null) {
        break missingId;
      }

      id = R.id.ll_daily;
      LinearLayout llDaily = ViewBindings.findChildViewById(rootView, id);
      if (llDaily == null) {
        break missingId;
      }

      id = R.id.ll_fortnightly;
      LinearLayout llFortnightly = ViewBindings.findChildViewById(rootView, id);
      if (llFortnightly == null) {
        break missingId;
      }

      id = R.id.ll_monthly;
      LinearLayout llMonthly = ViewBindings.findChildViewById(rootView, id);
      if (llMonthly == null) {
        break missingId;
      }

      id = R.id.ll_quarterly;
      LinearLayout llQuarterly = ViewBindings.findChildViewById(rootView, id);
      if (llQuarterly == null) {
        break missingId;
      }

      id = R.id.ll_weekly;
      LinearLayout llWeekly = ViewBindings.findChildViewById(rootView, id);
      if (llWeekly == null) {
        break missingId;
      }

      id = R.id.ll_yearly;
      LinearLayout llYearly = ViewBindings.findChildViewById(rootView, id);
      if (llYearly == null) {
        break missingId;
      }

      id = R.id.tvDisableFilter;
      TextView tvDisableFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableFilter == null) {
        break missingId;
      }

      // All seven rows and the label were found. The root cast requires a LinearLayout.
      return new FragmentSelectTermBasisDialogBinding((LinearLayout) rootView, llBiannually, llDaily,
          llFortnightly, llMonthly, llQuarterly, llWeekly, llYearly, tvDisableFilter);
    }
    // Example: if ll_monthly is missing, then ll_biannually, ll_daily and ll_fortnightly matched,
    // id is R.id.ll_monthly, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
