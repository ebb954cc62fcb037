/*
 * Gives typed access to the dashboard editor dialog. Its fields cover title, note, date and
 * reminder inputs, a high-importance checkbox, a colour row, a label, and Save and Cancel buttons.
 * inflate builds R.layout.fragment_dashboard_editor_dialog and passes the root to bind. bind
 * searches for nine children in order and stops at the first one missing. It then throws a
 * NullPointerException that carries that child's resource name.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentDashboardEditorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox cbHighImportance;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final TextInputEditText etNoteTitle;

  @NonNull
  public final TextInputEditText etReminderDateTime;

  @NonNull
  public final LinearLayout llChangeColor;

  /**
   * This is the same LinearLayout as rootView, assigned from the cast in bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textView3;

  /**
   * The constructor is private, so only bind creates instances, after confirming every child
   * exists.
   */
  private FragmentDashboardEditorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSave, @NonNull CheckBox cbHighImportance,
      @NonNull TextInputEditText etDate, @NonNull TextInputEditText etNote,
      @NonNull TextInputEditText etNoteTitle, @NonNull TextInputEditText etReminderDateTime,
      @NonNull LinearLayout llChangeColor, @NonNull LinearLayout root, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.cbHighImportance = cbHighImportance;
    this.etDate = etDate;
    this.etNote = etNote;
    this.etNoteTitle = etNoteTitle;
    this.etReminderDateTime = etReminderDateTime;
    this.llChangeColor = llChangeColor;
    this.root = root;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardEditorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and left detached, so the caller must place getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardEditorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams. Attaching happens below, once, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_editor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the root has already been
    // added.
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardEditorDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each id assignment comes before its lookup, so a break leaves the failing id in place. For
    // example, if etReminderDateTime is missing, the message names it, and ll_changeColor and
    // textView3 are not searched.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cbHighImportance;
      CheckBox cbHighImportance = ViewBindings.findChildViewById(rootView, id);
      if (cbHighImportance == null) {
        break missingId;
      }

      id = R.id.etDate;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etNoteTitle;
      TextInputEditText etNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (etNoteTitle == null) {
        break missingId;
      }

      id = R.id.etReminderDateTime;
      TextInputEditText etReminderDateTime = ViewBindings.findChildViewById(rootView, id);
      if (etReminderDateTime == null) {
        break missingId;
      }

      id = R.id.ll_changeColor;
      LinearLayout llChangeColor = ViewBindings.findChildViewById(rootView, id);
      if (llChangeColor == null) {
        break missingId;
      }

      // This cast runs after eight children are found and before textView3 is looked for. A root
      // that is not a LinearLayout throws ClassCastException here instead of the missing-view
      // error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned a view.
      return new FragmentDashboardEditorDialogBinding((LinearLayout) rootView, btnCancel, btnSave,
          cbHighImportance, etDate, etNote, etNoteTitle, etReminderDateTime, llChangeColor, root,
          textView3);
    }
    // This line is reached through a break only; the resource name makes the error say which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
