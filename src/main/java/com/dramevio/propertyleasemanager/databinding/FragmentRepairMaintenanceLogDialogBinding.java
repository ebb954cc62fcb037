/*
 * Gives typed access to the fragment_repair_maintenance_log_dialog layout: an attachment button,
 * OK and cancel buttons, date, cost, description and notes inputs, a placeholder container and a
 * title. The inflate overloads build the view tree and pass it to bind. bind finds each required
 * child beneath the root in a fixed order, then builds the binding. The first missing id ends the
 * lookups with a NullPointerException that names the resource, so a returned binding always has
 * every field set.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The private constructor means bind is the single place instances come from, and it validates
 * every view before construction.
 */
public final class FragmentRepairMaintenanceLogDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAddAttachment;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final TextInputEditText etCompletionDate;

  @NonNull
  public final CurrencyEditText etCostAmount;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final LinearLayout llDocsPlaceholder;

  /**
   * Filled by casting the root view, not by searching for an id, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTitle;

  private FragmentRepairMaintenanceLogDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAddAttachment, @NonNull Button btnCancel, @NonNull Button btnOK,
      @NonNull TextInputEditText etCompletionDate, @NonNull CurrencyEditText etCostAmount,
      @NonNull TextInputEditText etDate, @NonNull TextInputEditText etDescription,
      @NonNull TextInputEditText etNotes, @NonNull LinearLayout llDocsPlaceholder,
      @NonNull LinearLayout root, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddAttachment = btnAddAttachment;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.etCompletionDate = etCompletionDate;
    this.etCostAmount = etCostAmount;
    this.etDate = etDate;
    this.etDescription = etDescription;
    this.etNotes = etNotes;
    this.llDocsPlaceholder = llDocsPlaceholder;
    this.root = root;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepairMaintenanceLogDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent.addView runs on it. Passing
   * false leaves adding getRoot() to a container to the caller.
   */
  @NonNull
  public static FragmentRepairMaintenanceLogDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent. That
    // is the view bind casts to LinearLayout and searches beneath.
    View root = inflater.inflate(R.layout.fragment_repair_maintenance_log_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepairMaintenanceLogDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so when a lookup returns null the break leaves it
    // pointing at that view. For example, a layout without etCostAmount stops with id equal to
    // R.id.etCostAmount, and etDate, etDescription and the rest are never looked up.
    missingId: {
      id = R.id.btnAddAttachment;
      MaterialButton btnAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttachment == null) {
        break missingId;
      }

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

      id = R.id.etCompletionDate;
      TextInputEditText etCompletionDate = ViewBindings.findChildViewById(rootView, id);
      if (etCompletionDate == null) {
        break missingId;
      }

      id = R.id.etCostAmount;
      // Typed lookup: a view under this id that is not a CurrencyEditText fails this assignment
      // with ClassCastException rather than taking the null branch.
      CurrencyEditText etCostAmount = ViewBindings.findChildViewById(rootView, id);
      if (etCostAmount == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etNotes;
      TextInputEditText etNotes = ViewBindings.findChildViewById(rootView, id);
      if (etNotes == null) {
        break missingId;
      }

      // The field name drops the underscore of the resource id ll_docsPlaceholder, so the id used
      // here must match the layout, not the field.
      id = R.id.ll_docsPlaceholder;
      LinearLayout llDocsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llDocsPlaceholder == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a LinearLayout throws
      // ClassCastException here, before tvTitle is searched for.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views. rootView fills both the private root
      // reference and, through root, the public root field.
      return new FragmentRepairMaintenanceLogDialogBinding((LinearLayout) rootView,
          btnAddAttachment, btnCancel, btnOK, etCompletionDate, etCostAmount, etDate, etDescription,
          etNotes, llDocsPlaceholder, root, tvTitle);
    }
    // getResourceName gives the failing id's full resource name, which the exception message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
