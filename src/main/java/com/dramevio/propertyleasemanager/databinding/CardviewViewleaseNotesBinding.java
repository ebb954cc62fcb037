/*
 * Binds the views of the cardview_viewlease_notes layout to final fields in the same way: inflate
 * creates the layout, and bind looks up the seven required children by id in a fixed order. It
 * throws with the first missing view's resource name, and it builds the binding around a CardView
 * root that getRoot returns.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.textfield.TextInputEditText;

public final class CardviewViewleaseNotesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancelSaveNote;

  @NonNull
  public final Button btnSaveNote;

  @NonNull
  public final TextInputEditText etLeaseNote;

  @NonNull
  public final LinearLayout llActionsNote;

  @NonNull
  public final LinearLayout llNotesTitleHolder;

  @NonNull
  public final TextView tvNoteSummary;

  @NonNull
  public final TextView tvNotes;

  /**
   * Reached only from bind after all seven lookups are non-null, so every field is set exactly
   * once and never holds null.
   */
  private CardviewViewleaseNotesBinding(@NonNull CardView rootView,
      @NonNull Button btnCancelSaveNote, @NonNull Button btnSaveNote,
      @NonNull TextInputEditText etLeaseNote, @NonNull LinearLayout llActionsNote,
      @NonNull LinearLayout llNotesTitleHolder, @NonNull TextView tvNoteSummary,
      @NonNull TextView tvNotes) {
    this.rootView = rootView;
    this.btnCancelSaveNote = btnCancelSaveNote;
    this.btnSaveNote = btnSaveNote;
    this.etLeaseNote = etLeaseNote;
    this.llActionsNote = llActionsNote;
    this.llNotesTitleHolder = llNotesTitleHolder;
    this.tvNoteSummary = tvNoteSummary;
    this.tvNotes = tvNotes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewViewleaseNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewViewleaseNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the card rather than the parent; attaching
    // is done separately, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cardview_viewlease_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewViewleaseNotesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's resource ID.
    int id;
    // A miss breaks out of this labeled block to the throw; full success returns from inside it,
    // so the lines after the block run only when a view is missing.
    missingId: {
      id = R.id.btnCancelSaveNote;
      Button btnCancelSaveNote = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSaveNote == null) {
        break missingId;
      }

      id = R.id.btnSaveNote;
      Button btnSaveNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNote == null) {
        break missingId;
      }

      id = R.id.etLeaseNote;
      TextInputEditText etLeaseNote = ViewBindings.findChildViewById(rootView, id);
      if (etLeaseNote == null) {
        break missingId;
      }

      // The field llActionsNote comes from the id ll_actionsNote with the underscore removed;
      // ll_notesTitleHolder is renamed the same way.
      id = R.id.ll_actionsNote;
      LinearLayout llActionsNote = ViewBindings.findChildViewById(rootView, id);
      if (llActionsNote == null) {
        break missingId;
      }

      id = R.id.ll_notesTitleHolder;
      LinearLayout llNotesTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (llNotesTitleHolder == null) {
        break missingId;
      }

      id = R.id.tvNoteSummary;
      TextView tvNoteSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteSummary == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      // The cast to CardView comes after all the lookups, so a root of another type fails here
      // with ClassCastException.
      return new CardviewViewleaseNotesBinding((CardView) rootView, btnCancelSaveNote, btnSaveNote,
          etLeaseNote, llActionsNote, llNotesTitleHolder, tvNoteSummary, tvNotes);
    }
    // Only the first missing id in lookup order is reported; if btnSaveNote and tvNotes are both
    // absent, the message names btnSaveNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
