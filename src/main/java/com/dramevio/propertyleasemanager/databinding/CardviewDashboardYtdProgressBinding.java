/*
 * Binds the year-to-date progress card: two FrameLayouts and eight TextViews under a
 * ConstraintLayout root. inflate turns the layout resource into views and hands the root to bind.
 * bind resolves the ten children in a fixed order and constructs the binding only when all are
 * present. The resulting fields are final and non-null, so callers can use them directly without
 * checks.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class CardviewDashboardYtdProgressBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flExpBar;

  @NonNull
  public final FrameLayout flRevBar;

  @NonNull
  public final TextView tvCompletedLeases;

  @NonNull
  public final TextView tvExpAmount;

  @NonNull
  public final TextView tvExpAmountBlack;

  @NonNull
  public final TextView tvMarginPerc;

  @NonNull
  public final TextView tvNewLeases;

  @NonNull
  public final TextView tvRevAmount;

  @NonNull
  public final TextView tvRevAmountBlack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the ten children in the same order bind finds them; only bind calls it, so every
   * argument has already passed a null check.
   */
  private CardviewDashboardYtdProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flExpBar, @NonNull FrameLayout flRevBar,
      @NonNull TextView tvCompletedLeases, @NonNull TextView tvExpAmount,
      @NonNull TextView tvExpAmountBlack, @NonNull TextView tvMarginPerc,
      @NonNull TextView tvNewLeases, @NonNull TextView tvRevAmount,
      @NonNull TextView tvRevAmountBlack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flExpBar = flExpBar;
    this.flRevBar = flRevBar;
    this.tvCompletedLeases = tvCompletedLeases;
    this.tvExpAmount = tvExpAmount;
    this.tvExpAmountBlack = tvExpAmountBlack;
    this.tvMarginPerc = tvMarginPerc;
    this.tvNewLeases = tvNewLeases;
    this.tvRevAmount = tvRevAmount;
    this.tvRevAmountBlack = tvRevAmountBlack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewDashboardYtdProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewDashboardYtdProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so layout params fit it, but it never attaches. That way the card
    // root, not parent, is what bind receives and what getRoot later returns.
    View root = inflater.inflate(R.layout.cardview_dashboard_ytd_progress, parent, false);
    // Attaching by hand needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewDashboardYtdProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first miss; if fl_expBar and tvTitle were both
      // absent, only fl_expBar would be reported.
      id = R.id.fl_expBar;
      FrameLayout flExpBar = ViewBindings.findChildViewById(rootView, id);
      if (flExpBar == null) {
        break missingId;
      }

      id = R.id.fl_revBar;
      FrameLayout flRevBar = ViewBindings.findChildViewById(rootView, id);
      if (flRevBar == null) {
        break missingId;
      }

      id = R.id.tvCompletedLeases;
      TextView tvCompletedLeases = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedLeases == null) {
        break missingId;
      }

      id = R.id.tvExpAmount;
      TextView tvExpAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpAmount == null) {
        break missingId;
      }

      id = R.id.tvExpAmountBlack;
      TextView tvExpAmountBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvExpAmountBlack == null) {
        break missingId;
      }

      id = R.id.tvMarginPerc;
      TextView tvMarginPerc = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginPerc == null) {
        break missingId;
      }

      id = R.id.tvNewLeases;
      TextView tvNewLeases = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLeases == null) {
        break missingId;
      }

      // tvRevAmount and tvRevAmountBlack are distinct ids and both are required; dropping either
      // from the layout makes bind throw.
      id = R.id.tvRevAmount;
      TextView tvRevAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRevAmount == null) {
        break missingId;
      }

      id = R.id.tvRevAmountBlack;
      TextView tvRevAmountBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvRevAmountBlack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new CardviewDashboardYtdProgressBinding((ConstraintLayout) rootView, flExpBar, flRevBar,
          tvCompletedLeases, tvExpAmount, tvExpAmountBlack, tvMarginPerc, tvNewLeases, tvRevAmount,
          tvRevAmountBlack, tvTitle);
    }
    // Resolves the stored id to its package:type/entry name so the error shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
