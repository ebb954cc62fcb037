/*
 * Assigns NoteEditorDialog's four view fields from a view and clears them on unbind. The
 * constructor looks up each ID and requires that the view exists with the expected type, otherwise
 * it throws. unbind nulls the stored target and its fields. A second unbind throws
 * IllegalStateException.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class NoteEditorDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null means the bindings are already cleared.
   */
  private NoteEditorDialog target;

  public NoteEditorDialog_ViewBinding(NoteEditorDialog target, View source) {
    this.target = target;

    // The quoted text names the field in the error thrown when the view is missing or of the wrong
    // type.
    target.tvNoteSubtitle = Utils.findRequiredViewAsType(source, R.id.tvNoteSubtitle, "field 'tvNoteSubtitle'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.btnSaveNote = Utils.findRequiredViewAsType(source, R.id.btnSaveNote, "field 'btnSaveNote'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    NoteEditorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the guard above.
    this.target = null;

    target.tvNoteSubtitle = null;
    target.etNote = null;
    target.btnSaveNote = null;
    target.btnCancel = null;
  }
}
