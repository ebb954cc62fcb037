/*
 * Binds one expense row of the income and expense table, a LinearLayout root with an amount and a
 * description text view, to final fields. inflate creates the view tree, and bind pulls the two
 * children out by ID, throwing a NullPointerException that names the first missing one.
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

public final class LayoutIncomeExpenseTableExpenseRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExpenseAmount;

  @NonNull
  public final TextView tvExpenseDescription;

  private LayoutIncomeExpenseTableExpenseRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvExpenseAmount, @NonNull TextView tvExpenseDescription) {
    this.rootView = rootView;
    this.tvExpenseAmount = tvExpenseAmount;
    this.tvExpenseDescription = tvExpenseDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncomeExpenseTableExpenseRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncomeExpenseTableExpenseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; adding to it happens below, so root
    // remains the row itself.
    View root = inflater.inflate(R.layout.layout_income_expense_table_expense_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncomeExpenseTableExpenseRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // tvExpenseAmount is checked before tvExpenseDescription, so it is the one reported if both
      // are absent.
      id = R.id.tvExpenseAmount;
      TextView tvExpenseAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseAmount == null) {
        break missingId;
      }

      id = R.id.tvExpenseDescription;
      TextView tvExpenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseDescription == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a rootView that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutIncomeExpenseTableExpenseRowBinding((LinearLayout) rootView, tvExpenseAmount,
          tvExpenseDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
