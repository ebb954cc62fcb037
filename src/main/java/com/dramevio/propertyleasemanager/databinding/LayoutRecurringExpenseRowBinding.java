/*
 * Wraps one recurring expense row: a LinearLayout root holding three ImageViews (delete, view and
 * a status icon) and four TextViews for amount, expense type, notes and recurrence. Either inflate
 * overload inflates the row and then calls bind. bind checks each child in field order and throws
 * a NullPointerException naming the first id it cannot find. An instance therefore always has all
 * seven children set and non-null. Callers attach click handlers and text to these fields
 * themselves, since the binding sets none of them.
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

public final class LayoutRecurringExpenseRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView used as a button; the binding sets no click listener, so callers must add one.
   */
  @NonNull
  public final ImageView btnDelete;

  /**
   * A second image button, separate from btnDelete; each needs its own listener.
   */
  @NonNull
  public final ImageView btnViewRecurringExpense;

  /**
   * A status icon; which image it shows is left entirely to the caller.
   */
  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvExpenseType;

  @NonNull
  public final TextView tvNotes;

  /**
   * Text for the recurrence of the expense, set by the caller like the other labels.
   */
  @NonNull
  public final TextView tvRecurrence;

  /**
   * Field order matches the argument order of the call in bind; adding a view means changing both
   * places.
   */
  private LayoutRecurringExpenseRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView btnViewRecurringExpense,
      @NonNull ImageView ivStatus, @NonNull TextView tvAmount, @NonNull TextView tvExpenseType,
      @NonNull TextView tvNotes, @NonNull TextView tvRecurrence) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnViewRecurringExpense = btnViewRecurringExpense;
    this.ivStatus = ivStatus;
    this.tvAmount = tvAmount;
    this.tvExpenseType = tvExpenseType;
    this.tvNotes = tvNotes;
    this.tvRecurrence = tvRecurrence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecurringExpenseRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row without a parent, so the caller must supply layout params if the row is added
    // somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecurringExpenseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here for layout params only, and the attach step is done manually after
    // inflation.
    View root = inflater.inflate(R.layout.layout_recurring_expense_row, parent, false);
    if (attachToParent) {
      // addView is only reached with attachToParent true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecurringExpenseRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // btnDelete comes first in the lookup order, so a row that has lost several children reports
      // btnDelete if it is among them.
      id = R.id.btnDelete;
      // The search covers the descendants of rootView, so a view with this id nested at any depth
      // under the root is accepted.
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnViewRecurringExpense;
      ImageView btnViewRecurringExpense = ViewBindings.findChildViewById(rootView, id);
      if (btnViewRecurringExpense == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvExpenseType;
      TextView tvExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseType == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      // The last lookup; once it succeeds, the labeled block returns and the throw below is
      // skipped.
      id = R.id.tvRecurrence;
      TextView tvRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurrence == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails here with
      // ClassCastException rather than with the missing-view error.
      return new LayoutRecurringExpenseRowBinding((LinearLayout) rootView, btnDelete,
          btnViewRecurringExpense, ivStatus, tvAmount, tvExpenseType, tvNotes, tvRecurrence);
    }
    // Reached only through a break, so id holds the id that failed. For example, if tvNotes is
    // absent, btnDelete through tvExpenseType resolve and the message names tvNotes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
