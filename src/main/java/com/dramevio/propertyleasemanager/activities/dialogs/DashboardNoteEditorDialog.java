/*
 * A full-screen dialog for creating or editing a dashboard note: title, text, color, a
 * high-importance flag and an optional reminder. newInstance packs a Note into the arguments.
 * onCreateView fills the fields from them when a title is present; otherwise it starts a new note
 * dated now with a random color. The reminder time lives in etReminderDateTime's tag as epoch
 * millis, or -1 for none, and focusing that field either opens the date and time pickers or clears
 * an existing reminder. Save hands every value to the host's OnSaveNoteClickListener, captured in
 * onAttach, and then dismisses.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import petrov.kristiyan.colorpicker.ColorPicker;

public class DashboardNoteEditorDialog extends DialogFragment {

	@BindView(R.id.etNoteTitle)
    EditText etNoteTitle;
	@BindView(R.id.etNote)
    EditText etNote;
	@BindView(R.id.etDate)
    EditText etDate;
	@BindView(R.id.ll_changeColor)
    LinearLayout ll_changeColor;
	@BindView(R.id.cbHighImportance)
	CheckBox cbHighImportance;
	@BindView(R.id.etReminderDateTime)
	EditText etReminderDateTime;

	@BindView(R.id.btnSave)
	Button btnSave;
	@BindView(R.id.btnCancel)
	Button btnCancel;

	private OnSaveNoteClickListener onSaveNoteClickListener;

	/**
	 * A new note starts with the COLORS_500 entry picked by Utils.randInt; arguments or the color
	 * picker overwrite it.
	 */
	private int noteColor = Utils.COLORS_500[Utils.randInt(Utils.COLORS_500.length)];
	/**
	 * Stays -1 for a new note and is passed to the listener unchanged on save.
	 */
	private long noteId = -1;

	/**
	 * Copies every Note field into the arguments bundle for onCreateView to read back.
	 */
	public static DashboardNoteEditorDialog newInstance(Note note) {
		DashboardNoteEditorDialog frag = new DashboardNoteEditorDialog();
		Bundle bundle = new Bundle();

		bundle.putLong("noteId", note.noteId);
		bundle.putString("cardTitle", note.title);
		bundle.putString("noteText", note.noteText);
		bundle.putLong("date", note.date);
		bundle.putInt("color", note.color);
		bundle.putBoolean("highImportance", note.highImportance);
		bundle.putLong("reminderDateTime", note.reminderDateTime);

		frag.setArguments(bundle);
		return frag;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		RelativeLayout rl = new RelativeLayout(getActivity());
		rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TypefaceUtil.set(rl);

		Dialog dialog = new Dialog(getActivity());
		// The no-title feature must be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(rl);

		if (dialog.getWindow() != null) {
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_dashboard_editor_dialog, container, false);
		ButterKnife.bind(this, view);
		TypefaceUtil.set(view);

		getDialog().setTitle("Add Note");

		Bundle args = getArguments();
		// An existing note is recognized by a non-null title, not by noteId, so a Note with a null
		// title opens as a new one.
		if (args != null && args.getString("cardTitle", null) != null) {
			noteId = args.getLong("noteId");

			etNoteTitle.setText(args.getString("cardTitle"));
			etNote.setText(args.getString("noteText"));
			etDate.setText(DateTimeUtils.toDate_Short(args.getLong("date")));

			noteColor = args.getInt("color");
			ll_changeColor.setBackgroundColor(noteColor);
			cbHighImportance.setChecked(args.getBoolean("highImportance"));

			long reminderDateTime = args.getLong("reminderDateTime");
			// getLong's value is boxed to a Long. The tag must always hold a Long, because later
			// reads unbox it with a (long) cast.
			etReminderDateTime.setTag(reminderDateTime);
			etReminderDateTime.setText(reminderDateTime == -1 ? "" : (DateTimeUtils.toDate_Short(reminderDateTime) + " " +
					DateTimeUtils.toTime(reminderDateTime)));
		} else {
			etDate.setText(DateTimeUtils.toDate_Short(DateTimeUtils.now()));
			ll_changeColor.setBackgroundColor(noteColor);
			etReminderDateTime.setTag(-1L);
		}

		// Focus works as a toggle. With no reminder (-1) it opens the date then time pickers; with
		// a reminder it clears it. In each path focus moves back to the root view so the next tap
		// fires again.
		etReminderDateTime.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				if ((long) etReminderDateTime.getTag() == -1) {
					// The picker flow is a task handed to startAddOnDependentTask for the
					// reminders add-on, so it runs only if that call invokes it.
					Preferences.Subscriptions.startAddOnDependentTask(getActivity(), () -> {
						final Calendar calendar = Calendar.getInstance();
						final int currentYear = calendar.get(Calendar.YEAR);
						final int currentMonth = calendar.get(Calendar.MONTH);
						final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

						DatePickerDialog dpd = DatePickerDialog.newInstance((dView, year, month, dayOfMonth) -> {
							// The time picker starts at the hour and minute captured when the date
							// picker was built.
							int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
							int currentMinute = calendar.get(Calendar.MINUTE);

							TimePickerDialog tpd = new TimePickerDialog(getActivity(), (tView, hourOfDay, minute) -> {
								Calendar tmpCal = Calendar.getInstance();
								// Month is zero-based as delivered by the picker. Seconds and
								// millis are not set, so they keep the moment tmpCal was created.
								tmpCal.set(year, month, dayOfMonth, hourOfDay, minute);

								if (tmpCal.getTimeInMillis() < System.currentTimeMillis()) {
									AlertDialogs.alert(getActivity(), "Invalid Date & Time", "The date & time provided is in the past. " +
											"Please set a future reminder date and time.");
								} else {
									etReminderDateTime.setTag(tmpCal.getTimeInMillis());
									etReminderDateTime.setText(DateTimeUtils.toDate_Short(tmpCal.getTimeInMillis()) + " " +
											DateTimeUtils.toTime(tmpCal.getTimeInMillis()));

									// The remaining time is the chosen instant minus now,
									// formatted by getFullDuration.
									SnackbarUtils.showSnackBar(view, "Reminder set for " +
											DateTimeUtils.getFullDuration(tmpCal.getTimeInMillis() - System.currentTimeMillis()) + " more");
								}

								view.requestFocus();
							}, currentHour, currentMinute, false);

							tpd.show();
						}, currentYear, currentMonth, currentDay);

						dpd.setOnCancelListener(dialogInterface -> view.requestFocus());

						//Only allow dates from today onwards
						dpd.setMinDate(calendar);

						dpd.setTitle("Set Reminder Date");
						dpd.show(getFragmentManager(), "Change Expense Date");
					}, Preferences.Subscriptions.ADDONS.SKU_REMINDERS);
				} else {
					etReminderDateTime.setText("");
					etReminderDateTime.setTag(-1L);

					view.requestFocus();

					SnackbarUtils.showSnackBar(view, "Reminder cancelled");
				}
			}
		});
		// Without a key listener the field can't be typed into, so only the pickers change it.
		etReminderDateTime.setKeyListener(null);

		ll_changeColor.setOnClickListener(v -> {
			final ColorPicker colorPicker = new ColorPicker(getActivity());
			colorPicker.setTitle("Choose Note Color")
				.setColors(Utils.COLORS_500)
				.setRoundColorButton(true)
				.setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
					@Override
					public void onChooseColor(int position, int color) {
						noteColor = color;
						ll_changeColor.setBackgroundColor(color);
					}

					@Override
					public void onCancel() {
						//Intentionally empty
					}
				})
				.setDefaultColorButton(noteColor)
				.show();
		});

		btnSave.setOnClickListener((View vMain) -> {
			// Only the note text is required; an empty title is allowed.
			if (etNote.getText().toString()
					.isEmpty()) {
				etNote.setError("Note text cannot be empty");
			} else {
				CloudSyncService.verifyCloudSyncAndRunTask(getContext(), () -> {
					// The note date passed is the save time, not the text shown in etDate. The
					// dialog is dismissed only if verifyCloudSyncAndRunTask runs this task.
					onSaveNoteClickListener
							.onSaveNoteClicked(noteId, System.currentTimeMillis(), etNoteTitle.getText().toString(),
									etNote.getText().toString(), noteColor, cbHighImportance.isChecked(), (long) etReminderDateTime.getTag());
					dismiss();
				});
			}
		});

		btnCancel.setOnClickListener((View vMain) -> {
			// Confirmation is asked only when there is note text to lose.
			if (!etNote.getText().toString().isEmpty()) {
				AlertDialogs.alert(getContext(), "Dismiss Note", "Discard changes to note?", (dialog, which) -> dismiss());
			} else {
				dismiss();
			}
		});

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		// The full-screen size is applied again once the dialog starts.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnSaveNoteClickListener) {
			onSaveNoteClickListener = (OnSaveNoteClickListener) context;
		}
	}

	@Override
	public void onDetach() {
		// The host reference is cleared before the base class finishes detaching.
		onSaveNoteClickListener = null;
		super.onDetach();
	}

	public interface OnSaveNoteClickListener {
		/**
		 * reminderDateTime is -1 when no reminder is set, and noteId is -1 for a new note.
		 */
		void onSaveNoteClicked(long noteId, long noteDate, String noteTitle, String noteText, int noteColor,
				boolean highImportance, long reminderDateTime);
	}

	/**
	 * A plain holder whose package-private fields newInstance copies into the bundle, built from a
	 * database row or from individual values.
	 */
	public static class Note {
		long noteId;
		String title;
		String noteText;
		long date;
		int color;
		boolean highImportance;
		long reminderDateTime;

		public Note(DBHelper.DashboardNote note) {
			this.noteId = note.noteId;
			this.title = note.title;
			this.noteText = note.noteText;
			this.date = note.date;
			this.color = note.color;
			this.highImportance = note.highImportance;
			this.reminderDateTime = note.reminderDateTime;
		}

		public Note(long noteId, String title, String noteText, long date, int color, boolean highImportance, long reminderDateTime) {
			this.noteId = noteId;
			this.title = title;
			this.noteText = noteText;
			this.date = date;
			this.color = color;
			this.highImportance = highImportance;
			this.reminderDateTime = reminderDateTime;
		}
	}
}
