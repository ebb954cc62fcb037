/*
 * Binds the add-recurring-expense dialog layout, giving typed access to its OK and cancel buttons,
 * date, amount, count and notes inputs, recurrence radio buttons and two spinners. inflate builds
 * the view tree unattached and hands it to bind, which searches the required children one by one
 * in a fixed order and calls the private constructor only if every one is present. The first
 * absent child stops the search and becomes the id named in the thrown NullPointerException. The
 * root LinearLayout is stored twice, once privately for getRoot and once in the public root field.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances exist only through bind, because the constructor is private; every public field is
 * final and set once.
 */
public final class FragmentAddRecurringExpenseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final CheckBox cbLimitedRecurrence;

  @NonNull
  public final TextInputEditText etExpiryDate;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final TextInputEditText etNumberOfTimes;

  /**
   * Unlike the other text inputs this is a CurrencyEditText, so a layout using another class for
   * etPaymentAmount fails in bind with ClassCastException.
   */
  @NonNull
  public final CurrencyEditText etPaymentAmount;

  @NonNull
  public final TextInputEditText etStartDate;

  @NonNull
  public final ImageView ivRecurrenceInfo;

  /**
   * Looked up by ll_limitedRecurrence; like the other two ll fields, the field name drops the
   * underscore of its layout id.
   */
  @NonNull
  public final LinearLayout llLimitedRecurrence;

  @NonNull
  public final LinearLayout llNumberOfTimes;

  @NonNull
  public final LinearLayout llRepeatUntil;

  @NonNull
  public final RadioButton rbNumberOfTimes;

  @NonNull
  public final RadioButton rbRepeatUntil;

  /**
   * Same object as rootView, the layout's top-level LinearLayout, exposed publicly so callers can
   * reach it without getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Spinner spExpenseType;

  @NonNull
  public final Spinner spRecurrence;

  @NonNull
  public final TextView tvCustomizeExpenseTypes;

  /**
   * Only stores the views bind has already found; it performs no checks.
   */
  private FragmentAddRecurringExpenseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOK, @NonNull CheckBox cbLimitedRecurrence,
      @NonNull TextInputEditText etExpiryDate, @NonNull TextInputEditText etNotes,
      @NonNull TextInputEditText etNumberOfTimes, @NonNull CurrencyEditText etPaymentAmount,
      @NonNull TextInputEditText etStartDate, @NonNull ImageView ivRecurrenceInfo,
      @NonNull LinearLayout llLimitedRecurrence, @NonNull LinearLayout llNumberOfTimes,
      @NonNull LinearLayout llRepeatUntil, @NonNull RadioButton rbNumberOfTimes,
      @NonNull RadioButton rbRepeatUntil, @NonNull LinearLayout root, @NonNull Spinner spExpenseType,
      @NonNull Spinner spRecurrence, @NonNull TextView tvCustomizeExpenseTypes) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.cbLimitedRecurrence = cbLimitedRecurrence;
    this.etExpiryDate = etExpiryDate;
    this.etNotes = etNotes;
    this.etNumberOfTimes = etNumberOfTimes;
    this.etPaymentAmount = etPaymentAmount;
    this.etStartDate = etStartDate;
    this.ivRecurrenceInfo = ivRecurrenceInfo;
    this.llLimitedRecurrence = llLimitedRecurrence;
    this.llNumberOfTimes = llNumberOfTimes;
    this.llRepeatUntil = llRepeatUntil;
    this.rbNumberOfTimes = rbNumberOfTimes;
    this.rbRepeatUntil = rbRepeatUntil;
    this.root = root;
    this.spExpenseType = spExpenseType;
    this.spRecurrence = spRecurrence;
    this.tvCustomizeExpenseTypes = tvCustomizeExpenseTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRecurringExpenseDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no parent-based layout params are applied and nothing is attached; the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRecurringExpenseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here so the inflater returns the dialog's LinearLayout rather than
    // parent, which bind requires; parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_add_recurring_expense_dialog, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRecurringExpenseDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break leaves it holding the first missing child's id.
    // Example: if btnCancel and btnOK exist but cbLimitedRecurrence does not, the block exits at
    // the third check with id equal to R.id.cbLimitedRecurrence, and none of the later views are
    // searched.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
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
      CurrencyEditText etPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (etPaymentAmount == null) {
        break missingId;
      }

      id = R.id.etStartDate;
      TextInputEditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.ivRecurrenceInfo;
      ImageView ivRecurrenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivRecurrenceInfo == null) {
        break missingId;
      }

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

      id = R.id.ll_repeatUntil;
      LinearLayout llRepeatUntil = ViewBindings.findChildViewById(rootView, id);
      if (llRepeatUntil == null) {
        break missingId;
      }

      id = R.id.rbNumberOfTimes;
      RadioButton rbNumberOfTimes = ViewBindings.findChildViewById(rootView, id);
      if (rbNumberOfTimes == null) {
        break missingId;
      }

      id = R.id.rbRepeatUntil;
      RadioButton rbRepeatUntil = ViewBindings.findChildViewById(rootView, id);
      if (rbRepeatUntil == null) {
        break missingId;
      }

      // root is the top-level view, so it comes from rootView by cast rather than by id; a
      // rootView that is not a LinearLayout throws ClassCastException here, after the first
      // fourteen lookups have already succeeded.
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

      id = R.id.tvCustomizeExpenseTypes;
      TextView tvCustomizeExpenseTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeExpenseTypes == null) {
        break missingId;
      }

      // Reached only when all seventeen searched views were found; rootView is passed both as the
      // private root and as the public root field.
      return new FragmentAddRecurringExpenseDialogBinding((LinearLayout) rootView, btnCancel, btnOK,
          cbLimitedRecurrence, etExpiryDate, etNotes, etNumberOfTimes, etPaymentAmount, etStartDate,
          ivRecurrenceInfo, llLimitedRecurrence, llNumberOfTimes, llRepeatUntil, rbNumberOfTimes,
          rbRepeatUntil, root, spExpenseType, spRecurrence, tvCustomizeExpenseTypes);
    }
    // Converts the numeric id into its full resource name, e.g.
    // com.dramevio.propertyleasemanager:id/ll_numberOfTimes, so the message points at the layout
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
