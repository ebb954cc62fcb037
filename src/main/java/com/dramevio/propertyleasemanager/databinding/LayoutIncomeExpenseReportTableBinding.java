/*
 * Binds the income and expense report table layout to typed fields: a LinearLayout root, two
 * RecyclerViews for the income and expense lists, and text views for property name, totals and net
 * income. Construction goes only through bind, which resolves the six children in a fixed order
 * and throws a NullPointerException naming the first that is missing. The binding fills no text
 * and attaches no adapters.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutIncomeExpenseReportTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvExpensesList;

  @NonNull
  public final RecyclerView rvIncomeList;

  /**
   * tvNetIncome is only a view; nothing here computes it from the two totals.
   */
  @NonNull
  public final TextView tvNetIncome;

  @NonNull
  public final TextView tvPropertyName;

  @NonNull
  public final TextView tvTotalExpenses;

  @NonNull
  public final TextView tvTotalIncome;

  private LayoutIncomeExpenseReportTableBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvExpensesList, @NonNull RecyclerView rvIncomeList,
      @NonNull TextView tvNetIncome, @NonNull TextView tvPropertyName,
      @NonNull TextView tvTotalExpenses, @NonNull TextView tvTotalIncome) {
    this.rootView = rootView;
    this.rvExpensesList = rvExpensesList;
    this.rvIncomeList = rvIncomeList;
    this.tvNetIncome = tvNetIncome;
    this.tvPropertyName = tvPropertyName;
    this.tvTotalExpenses = tvTotalExpenses;
    this.tvTotalIncome = tvTotalIncome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIncomeExpenseReportTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIncomeExpenseReportTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's LinearLayout; inflate would
    // otherwise return the parent, not the root bind expects. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_income_expense_report_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIncomeExpenseReportTableBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Checked first, so when both lists are missing the error names rvExpensesList.
      id = R.id.rvExpensesList;
      RecyclerView rvExpensesList = ViewBindings.findChildViewById(rootView, id);
      if (rvExpensesList == null) {
        break missingId;
      }

      id = R.id.rvIncomeList;
      RecyclerView rvIncomeList = ViewBindings.findChildViewById(rootView, id);
      if (rvIncomeList == null) {
        break missingId;
      }

      id = R.id.tvNetIncome;
      TextView tvNetIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvNetIncome == null) {
        break missingId;
      }

      id = R.id.tvPropertyName;
      TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyName == null) {
        break missingId;
      }

      id = R.id.tvTotalExpenses;
      TextView tvTotalExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExpenses == null) {
        break missingId;
      }

      id = R.id.tvTotalIncome;
      TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      // All six lookups succeeded here. The cast requires rootView to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new LayoutIncomeExpenseReportTableBinding((LinearLayout) rootView, rvExpensesList,
          rvIncomeList, tvNetIncome, tvPropertyName, tvTotalExpenses, tvTotalIncome);
    }
    // id is whichever of the six IDs was being looked up when the break happened, for example
    // tvTotalIncome if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
