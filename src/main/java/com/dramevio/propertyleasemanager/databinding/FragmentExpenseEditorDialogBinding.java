/*
 * Holds typed references to the views of the fragment_expense_editor_dialog layout: cancel and OK
 * buttons, date and notes inputs, a CurrencyEditText amount field, an expense-type Spinner and two
 * text views. Callers get an instance from inflate, which inflates the layout and hands its root
 * to bind, or they call bind directly on a view they already inflated. bind looks up each view by
 * id and either builds the binding or throws, so a returned binding never holds a null view.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentExpenseEditorDialogBinding implements ViewBinding {
  /**
   * Backs getRoot; bind stores the same view object here and in the public root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final CurrencyEditText etPaymentAmount;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Spinner spExpenseType;

  @NonNull
  public final TextView tvCustomizeExpenseTypes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after all eight
   * id lookups succeed.
   */
  private FragmentExpenseEditorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOK, @NonNull TextInputEditText etDate,
      @NonNull TextInputEditText etNotes, @NonNull CurrencyEditText etPaymentAmount,
      @NonNull LinearLayout root, @NonNull Spinner spExpenseType,
      @NonNull TextView tvCustomizeExpenseTypes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.etDate = etDate;
    this.etNotes = etNotes;
    this.etPaymentAmount = etPaymentAmount;
    this.root = root;
    this.spExpenseType = spExpenseType;
    this.tvCustomizeExpenseTypes = tvCustomizeExpenseTypes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpenseEditorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater resolves the root's layout attributes against it, even if
   * the root is not attached to it.
   */
  @NonNull
  public static FragmentExpenseEditorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated root rather than the
    // parent, and the root is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_expense_editor_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseEditorDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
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

      // The cast runs before the remaining lookups, so a root that is not a LinearLayout throws
      // ClassCastException even if a later view such as spExpenseType is also absent.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.spExpenseType;
      Spinner spExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (spExpenseType == null) {
        break missingId;
      }

      id = R.id.tvCustomizeExpenseTypes;
      TextView tvCustomizeExpenseTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeExpenseTypes == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentExpenseEditorDialogBinding((LinearLayout) rootView, btnCancel, btnOK, etDate,
          etNotes, etPaymentAmount, root, spExpenseType, tvCustomizeExpenseTypes, tvTitle);
    }
    // getResourceName yields the full resource name of the failing id, so the message names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
