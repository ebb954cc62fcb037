/*
 * Gives typed access to the root LinearLayout of the fragment_view_recurring_expense_dialog layout
 * and to every view that bind finds below it. Either inflate overload inflates the layout and
 * hands it to bind, and callers may also call bind on a view inflated elsewhere. bind fetches
 * sixteen views by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names its resource. When bind returns, every public field holds a
 * non-null view, and the fields cannot be reassigned.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentViewRecurringExpenseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final CheckBox cbLimitedRecurrence;

  @NonNull
  public final TextInputEditText etExpiryDate;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputEditText etNumberOfTimes;

  @NonNull
  public final CurrencyEditText etPaymentAmount;

  @NonNull
  public final TextInputEditText etStartDate;

  @NonNull
  public final LinearLayout llLimitedRecurrence;

  @NonNull
  public final LinearLayout llNumberOfTimes;

  @NonNull
  public final LinearLayout llNumberOfTimesStatus;

  @NonNull
  public final LinearLayout llRepeatUntil;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching for an id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Spinner spExpenseType;

  @NonNull
  public final Spinner spRecurrence;

  @NonNull
  public final SwitchMaterial swStatus;

  @NonNull
  public final TextView tvTimesRepeated;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private FragmentViewRecurringExpenseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnEdit, @NonNull CheckBox cbLimitedRecurrence,
      @NonNull TextInputEditText etExpiryDate, @NonNull TextInputEditText etNotes,
      @NonNull TextInputEditText etNumberOfTimes, @NonNull CurrencyEditText etPaymentAmount,
      @NonNull TextInputEditText etStartDate, @NonNull LinearLayout llLimitedRecurrence,
      @NonNull LinearLayout llNumberOfTimes, @NonNull LinearLayout llNumberOfTimesStatus,
      @NonNull LinearLayout llRepeatUntil, @NonNull LinearLayout root,
      @NonNull Spinner spExpenseType, @NonNull Spinner spRecurrence, @NonNull SwitchMaterial swStatus,
      @NonNull TextView tvTimesRepeated) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEdit = btnEdit;
    this.cbLimitedRecurrence = cbLimitedRecurrence;
    this.etExpiryDate = etExpiryDate;
    this.etNotes = etNotes;
    this.etNumberOfTimes = etNumberOfTimes;
    this.etPaymentAmount = etPaymentAmount;
    this.etStartDate = etStartDate;
    this.llLimitedRecurrence = llLimitedRecurrence;
    this.llNumberOfTimes = llNumberOfTimes;
    this.llNumberOfTimesStatus = llNumberOfTimesStatus;
    this.llRepeatUntil = llRepeatUntil;
    this.root = root;
    this.spExpenseType = spExpenseType;
    this.spRecurrence = spRecurrence;
    this.swStatus = swStatus;
    this.tvTimesRepeated = tvTimesRepeated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewRecurringExpenseDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewRecurringExpenseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so a non-null parent only supplies layout parameters.
    // The view is added below only when attachToParent is true, and that case requires a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_view_recurring_expense_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewRecurringExpenseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. When several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.cbLimitedRecurrence;
      CheckBox cbLimitedRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (cbLimitedRecurrence == null) {
        break missingId;
      }

      id = R.id.etExpiryDate;
      TextInputEditText etExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (etExpiryDate == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.etNumberOfTimes;
      TextInputEditText etNumberOfTimes = ViewBindings.findChildViewById(rootView, id);
      if (etNumberOfTimes == null) {
        break missingId;
      }

      id = R.id.etPaymentAmount;
      // The generic result is cast to CurrencyEditText at this assignment. If the view under this
      // id has another class, the assignment throws ClassCastException rather than reaching the
      // missing-view message.
      CurrencyEditText etPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentAmount == null) {
        break missingId;
      }

      id = R.id.etStartDate;
      TextInputEditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
        break missingId;
      }

      // The resource id keeps its underscore (ll_limitedRecurrence) while the field drops it. The
      // next three LinearLayout lookups follow the same pattern, so each field name differs from
      // the id it comes from.
      id = R.id.ll_limitedRecurrence;
      LinearLayout llLimitedRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (llLimitedRecurrence == null) {
        break missingId;
      }

      id = R.id.ll_numberOfTimes;
      LinearLayout llNumberOfTimes = ViewBindings.findChildViewById(rootView, id);
      if (llNumberOfTimes == null) {
        break missingId;
      }

      id = R.id.ll_numberOfTimesStatus;
      LinearLayout llNumberOfTimesStatus = ViewBindings.findChildViewById(rootView, id);
      if (llNumberOfTimesStatus == null) {
        break missingId;
      }

      id = R.id.ll_repeatUntil;
      LinearLayout llRepeatUntil = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatUntil == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id. If the root is not a LinearLayout,
      // it throws ClassCastException before the remaining four views are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.spExpenseType;
      Spinner spExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (spExpenseType == null) {
        break missingId;
      }

      id = R.id.spRecurrence;
      Spinner spRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (spRecurrence == null) {
        break missingId;
      }

      id = R.id.swStatus;
      SwitchMaterial swStatus = ViewBindings.findChildViewById(rootView, id);
      if (swStatus == null) {
        break missingId;
      }

      id = R.id.tvTimesRepeated;
      TextView tvTimesRepeated = ViewBindings.findChildViewById(rootView, id);
      if (tvTimesRepeated == null) {
        break missingId;
      }

      // rootView is cast again here, and both casts give the same object that root already holds.
      return new FragmentViewRecurringExpenseDialogBinding((LinearLayout) rootView, btnCancel,
          btnEdit, cbLimitedRecurrence, etExpiryDate, etNotes, etNumberOfTimes, etPaymentAmount,
          etStartDate, llLimitedRecurrence, llNumberOfTimes, llNumberOfTimesStatus, llRepeatUntil,
          root, spExpenseType, spRecurrence, swStatus, tvTimesRepeated);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
