/*
 * Binds the expense tracker row layout to typed fields: a LinearLayout root, an ImageView
 * (ivViewExpense), and text views for amount, date, expense type and property. Callers get an
 * instance from inflate or bind. bind finds each child by ID in a fixed order; if any is absent,
 * it throws a NullPointerException naming that ID instead of returning a partial binding.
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

public final class LayoutExpenseTrackerRowBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; it is the same view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivViewExpense;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExpenseType;

  @NonNull
  public final TextView tvProperty;

  private LayoutExpenseTrackerRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivViewExpense, @NonNull TextView tvAmount, @NonNull TextView tvDate,
      @NonNull TextView tvExpenseType, @NonNull TextView tvProperty) {
    this.rootView = rootView;
    this.ivViewExpense = ivViewExpense;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvExpenseType = tvExpenseType;
    this.tvProperty = tvProperty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpenseTrackerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpenseTrackerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps root pointing at the layout's own top
    // view, which inflate would replace with the parent if asked to attach.
    View root = inflater.inflate(R.layout.layout_expense_tracker_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpenseTrackerRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivViewExpense;
      ImageView ivViewExpense = ViewBindings.findChildViewById(rootView, id);
      if (ivViewExpense == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvExpenseType;
      TextView tvExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseType == null) {
        break missingId;
      }

      id = R.id.tvProperty;
      TextView tvProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvProperty == null) {
        break missingId;
      }

      // All five lookups succeeded at this point, so every field of the new instance is non-null.
      return new LayoutExpenseTrackerRowBinding((LinearLayout) rootView, ivViewExpense, tvAmount,
          tvDate, tvExpenseType, tvProperty);
    }
    // The block above can only be left by break or return, so this is reached only when a lookup
    // failed. For example, a missing tvDate is reported even if tvProperty is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
