/*
 * Binds the fragment_generate_multiple_payments_dialog layout: two buttons, start and end date
 * inputs, a notes input, two CurrencyEditText amount fields, a discount icon, an options
 * LinearLayout, three Spinners and two text views, plus the LinearLayout root. inflate builds the
 * view tree and calls bind, and bind resolves fourteen children by id before calling the private
 * constructor. A child that cannot be found ends bind with a NullPointerException naming its id,
 * so callers either get a binding with every field set or no binding at all.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentGenerateMultiplePaymentsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final CurrencyEditText etDiscountAmount;

  @NonNull
  public final TextInputEditText etEndDate;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final CurrencyEditText etPaymentAmount;

  @NonNull
  public final TextInputEditText etStartDate;

  @NonNull
  public final ImageView ivDiscountAmount;

  @NonNull
  public final LinearLayout llTargetPeriodOptions;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Spinner spLeaseType;

  @NonNull
  public final Spinner spPaymentRecurrence;

  @NonNull
  public final Spinner spPaymentRecurrenceSec;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, so callers cannot build a binding with absent views.
   */
  private FragmentGenerateMultiplePaymentsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOK,
      @NonNull CurrencyEditText etDiscountAmount, @NonNull TextInputEditText etEndDate,
      @NonNull TextInputEditText etNotes, @NonNull CurrencyEditText etPaymentAmount,
      @NonNull TextInputEditText etStartDate, @NonNull ImageView ivDiscountAmount,
      @NonNull LinearLayout llTargetPeriodOptions, @NonNull LinearLayout root,
      @NonNull Spinner spLeaseType, @NonNull Spinner spPaymentRecurrence,
      @NonNull Spinner spPaymentRecurrenceSec, @NonNull TextView textView23,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.etDiscountAmount = etDiscountAmount;
    this.etEndDate = etEndDate;
    this.etNotes = etNotes;
    this.etPaymentAmount = etPaymentAmount;
    this.etStartDate = etStartDate;
    this.ivDiscountAmount = ivDiscountAmount;
    this.llTargetPeriodOptions = llTargetPeriodOptions;
    this.root = root;
    this.spLeaseType = spLeaseType;
    this.spPaymentRecurrence = spPaymentRecurrence;
    this.spPaymentRecurrenceSec = spPaymentRecurrenceSec;
    this.textView23 = textView23;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static FragmentGenerateMultiplePaymentsDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentGenerateMultiplePaymentsDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the layout root itself; with true the
    // inflater would return the parent, and bind would be handed the parent instead.
    View root = inflater.inflate(R.layout.fragment_generate_multiple_payments_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateMultiplePaymentsDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every successful path leaves the block through the return at its end, so break is the only
    // way to reach the code after it.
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

      id = R.id.etDiscountAmount;
      CurrencyEditText etDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (etDiscountAmount == null) {
        break missingId;
      }

      id = R.id.etEndDate;
      TextInputEditText etEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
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

      id = R.id.ivDiscountAmount;
      ImageView ivDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountAmount == null) {
        break missingId;
      }

      id = R.id.ll_targetPeriodOptions;
      LinearLayout llTargetPeriodOptions = ViewBindings.findChildViewById(rootView, id);
      if (llTargetPeriodOptions == null) {
        break missingId;
      }

      // The root is cast between the ll_targetPeriodOptions and spLeaseType lookups, so for a root
      // that is not a LinearLayout, an absent view checked earlier, such as etStartDate, is still
      // reported by NullPointerException, but one checked later, such as spLeaseType, never is,
      // because ClassCastException comes first.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.spLeaseType;
      Spinner spLeaseType = ViewBindings.findChildViewById(rootView, id);
      if (spLeaseType == null) {
        break missingId;
      }

      id = R.id.spPaymentRecurrence;
      Spinner spPaymentRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (spPaymentRecurrence == null) {
        break missingId;
      }

      id = R.id.spPaymentRecurrenceSec;
      Spinner spPaymentRecurrenceSec = ViewBindings.findChildViewById(rootView, id);
      if (spPaymentRecurrenceSec == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here; the same object fills both rootView and root.
      return new FragmentGenerateMultiplePaymentsDialogBinding((LinearLayout) rootView, btnCancel,
          btnOK, etDiscountAmount, etEndDate, etNotes, etPaymentAmount, etStartDate,
          ivDiscountAmount, llTargetPeriodOptions, root, spLeaseType, spPaymentRecurrence,
          spPaymentRecurrenceSec, textView23, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name; for example, an absent
    // spPaymentRecurrenceSec yields a message ending in that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
