/*
 * Wraps the note editor dialog layout: a LinearLayout root containing a cancel Button, a
 * MaterialButton for saving, a TextInputLayout, a TextInputEditText and a subtitle TextView.
 * Obtain it from inflate or bind. bind returns an instance only when all five views are found, and
 * otherwise throws naming the first missing one in the order btnCancel, btnSaveNote, etNote,
 * tilNotes, tvNoteSubtitle.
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

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentNoteEditorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain Button while the save button is a MaterialButton. A MaterialButton in the
   * layout still binds here because it extends Button, but Material-specific methods would then
   * need a cast.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final MaterialButton btnSaveNote;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final TextInputLayout tilNotes;

  @NonNull
  public final TextView tvNoteSubtitle;

  /**
   * Reachable only from bind, so each of the five fields has already been checked for null.
   */
  private FragmentNoteEditorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull MaterialButton btnSaveNote,
      @NonNull TextInputEditText etNote, @NonNull TextInputLayout tilNotes,
      @NonNull TextView tvNoteSubtitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSaveNote = btnSaveNote;
    this.etNote = etNote;
    this.tilNotes = tilNotes;
    this.tvNoteSubtitle = tvNoteSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteEditorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteEditorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the method returns the dialog's own root. A true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_note_editor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteEditorDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSaveNote;
      MaterialButton btnSaveNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNote == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.tilNotes;
      TextInputLayout tilNotes = ViewBindings.findChildViewById(rootView, id);
      if (tilNotes == null) {
        break missingId;
      }

      id = R.id.tvNoteSubtitle;
      TextView tvNoteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteSubtitle == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentNoteEditorDialogBinding((LinearLayout) rootView, btnCancel, btnSaveNote,
          etNote, tilNotes, tvNoteSubtitle);
    }
    // id holds the lookup that failed. If etNote and tilNotes are both missing, the exception
    // names etNote, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
