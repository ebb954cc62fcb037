/*
 * Shows a full-screen dialog that edits a note's text and returns it through a callback.
 * newInstance stores the subtitle and note in the arguments Bundle and keeps the callback in a
 * field. onCreateView binds the views through ButterKnife, then fills them from those arguments
 * and focuses the editor. Save hides the keyboard, passes the current text to the callback when
 * one is set, and dismisses. Cancel hides the keyboard and dismisses without calling the callback.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;

public class NoteEditorDialog extends DialogFragment {
    /**
     * Set only by newInstance and may be null; Save checks it before calling.
     */
    private OnSaveNoteCallback onSaveNoteCallback;

    /**
     * Left non-private because NoteEditorDialog_ViewBinding assigns these fields directly when
     * ButterKnife.bind runs.
     */
    @BindView(R.id.tvNoteSubtitle)
    TextView tvNoteSubtitle;

    @BindView(R.id.etNote)
    EditText etNote;

    @BindView(R.id.btnSaveNote)
    Button btnSaveNote;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    /**
     * The keys "note" and "noteSubtitle" must match the keys onCreateView reads back.
     */
    public static NoteEditorDialog newInstance(String subtitle, String note, OnSaveNoteCallback onSaveNoteCallback) {
        NoteEditorDialog dialog = new NoteEditorDialog();
        Bundle bundle = new Bundle();

        bundle.putString("note", note);
        bundle.putString("noteSubtitle", subtitle);

        dialog.setArguments(bundle);
        dialog.onSaveNoteCallback = onSaveNoteCallback;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //Content View
        RelativeLayout root = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);
        TypefaceUtil.set(root);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // getWindow can return null, so the window setup below is skipped in that case.
        if (dialog.getWindow() != null) {
            // MATCH_PARENT on both axes makes the dialog fill the screen.
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The mask argument is FLAG_LAYOUT_NO_LIMITS itself.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Dims the activity behind the full-screen dialog.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_note_editor_dialog, container, false);
        // Must run before the field reads below, because until then the bound view fields are
        // null.
        ButterKnife.bind(this, v);
        TypefaceUtil.set(v);

        Bundle bundle = getArguments();

        // Missing keys fall back to "", so fromHtml never receives null. The subtitle is parsed
        // as HTML, so markup is rendered rather than shown as tags; the note is shown as plain text.
        tvNoteSubtitle.setText(Html.fromHtml(bundle.getString("noteSubtitle", "")));
        etNote.setText(bundle.getString("note", ""));

        // Gives the note field focus as soon as the view is created.
        etNote.requestFocus();

        // An empty editor sends "" to the callback, not null.
        btnSaveNote.setOnClickListener(view -> {
            Utils.hideSoftInput(getActivity());
            if (onSaveNoteCallback != null) {
                onSaveNoteCallback.onSaved(etNote.getText().toString());
            }
            dismiss();
        });

        // Edits are discarded, because the callback is not called on this path.
        btnCancel.setOnClickListener(view -> {
            Utils.hideSoftInput(getActivity());
            dismiss();
        });

        return v;
    }


    /**
     * Receives the note text exactly as typed when Save is tapped.
     */
    public interface OnSaveNoteCallback {
        void onSaved(String note);
    }
}
