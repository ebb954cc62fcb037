/*
 * Binds the eight widgets of the note editor layout into fields of a DashboardNoteEditorDialog,
 * and clears them again. The constructor looks up each view under the given source view and stores
 * it on the target. unbind nulls those fields and the stored target, and may be called only once.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardNoteEditorDialog_ViewBinding implements Unbinder {
  private DashboardNoteEditorDialog target;

  public DashboardNoteEditorDialog_ViewBinding(DashboardNoteEditorDialog target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, when the layout has no view with that id or the
    // view is not of the given class.
    target.etNoteTitle = Utils.findRequiredViewAsType(source, R.id.etNoteTitle, "field 'etNoteTitle'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.etDate = Utils.findRequiredViewAsType(source, R.id.etDate, "field 'etDate'", EditText.class);
    target.ll_changeColor = Utils.findRequiredViewAsType(source, R.id.ll_changeColor, "field 'll_changeColor'", LinearLayout.class);
    target.cbHighImportance = Utils.findRequiredViewAsType(source, R.id.cbHighImportance, "field 'cbHighImportance'", CheckBox.class);
    target.etReminderDateTime = Utils.findRequiredViewAsType(source, R.id.etReminderDateTime, "field 'etReminderDateTime'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    DashboardNoteEditorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind finds it null above and throws instead of
    // passing silently.
    this.target = null;

    target.etNoteTitle = null;
    target.etNote = null;
    target.etDate = null;
    target.ll_changeColor = null;
    target.cbHighImportance = null;
    target.etReminderDateTime = null;
    target.btnSave = null;
    target.btnCancel = null;
  }
}
