/*
 * Follows a dashboard note with a reminder from the note editor to the notification it raises. The
 * note is typed in, the reminder is picked through a date picker and then a time picker, and the
 * saved note is checked in the database and on the dashboard. The scheduled alarm is then fired by
 * hand. Its start request for ScheduledTasksService is turned into a service the test runs itself,
 * which posts the reminder notification and clears the note's reminder time. Robolectric shadows
 * of AlarmManager, the system clock and NotificationManager let the test schedule, fire and
 * inspect each step.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.futuretasks.ScheduledTasksService;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DashboardNoteEditorDialogTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noteWithAReminderAMinuteAheadRingsTheReminderAlarm() {
        Preferences.setLicenseAgreementAccepted(true);
        Preferences.setWhatsNewShown();
        Preferences.getAppPrefs().edit().putBoolean("onboard", false).putBoolean("show_survey1", false).apply();
        // Reminders are an add-on; this user has bought it.
        Preferences.Subscriptions.setAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_REMINDERS.toString());
        // Lets the shadow AlarmManager accept exact alarms.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // AsyncTasks run on the calling thread, so background work finishes inside the click that
        // starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        activity.findViewById(R.id.tvFabAddNote).performClick();
        idle();
        // The editor is found by its "Add Note" tag once the idle has shown it.
        DashboardNoteEditorDialog editor = (DashboardNoteEditorDialog) activity.getSupportFragmentManager().findFragmentByTag("Add Note");
        View view = editor.getView();
        ((EditText) view.findViewById(R.id.etNoteTitle)).setText("Call the plumber");
        ((EditText) view.findViewById(R.id.etNote)).setText("Leak at Elm House");

        // The reminder field opens the date picker, then the time picker, set a minute ahead.
        Calendar ringAt = Calendar.getInstance();
        // The picker sets only hour and minute, so the saved time drops the seconds; that is why
        // the note check compares whole minutes.
        ringAt.add(Calendar.MINUTE, 1);
        // Focusing the reminder field, not clicking it, opens the date picker.
        view.findViewById(R.id.etReminderDateTime).requestFocus();
        idle();
        // The date picker is shown under the tag "Change Expense Date".
        DatePickerDialog datePicker = (DatePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("Change Expense Date");
        datePicker.onDayOfMonthSelected(ringAt.get(Calendar.YEAR), ringAt.get(Calendar.MONTH), ringAt.get(Calendar.DAY_OF_MONTH));
        // The chosen day is handed to the editor's listener, which then shows the time picker
        // fetched below.
        datePicker.notifyOnDateListener();
        idle();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(ringAt.get(Calendar.HOUR_OF_DAY), ringAt.get(Calendar.MINUTE));
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        view.findViewById(R.id.btnSave).performClick();
        idle();

        DBHelper.DashboardNote note = DBAdapter.DashboardNotes.getDashboardNotes().get(0);
        assertEquals("Call the plumber", note.title);
        // Dividing by 60000 compares minutes. A ringAt of 10:05:37 and a stored 10:05:00 give the
        // same count.
        assertEquals(ringAt.getTimeInMillis() / 60000, note.reminderDateTime / 60000);
        RecyclerView notes = activity.getDashboardFragment().getDashboardListAdapter().getNotesRecyclerView();
        // Advancing the looper clock 100 ms runs delayed posts, so the list has laid out its first
        // row before the holder is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View card = notes.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Call the plumber", ((TextView) card.findViewById(R.id.tvNoteTitle)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivReminder).getVisibility());

        // A minute later the alarm goes off; the receiver hands it to the service, which rings.
        AlarmManager alarmManager = activity.getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
        // The next scheduled alarm is the reminder, set for the note's stored time.
        assertEquals(note.reminderDateTime, alarm.triggerAtTime);
        // The clock is moved past the trigger time before the alarm is fired by hand.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        shadowOf(alarmManager).fireAlarm(alarm);
        idle();
        // The fired alarm only records a start request; the test reads that intent and builds the
        // service from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScheduledTasksService.class.getName(), started.getComponent().getClassName());
        // startCommand passes flags 0 and start id 1.
        ScheduledTasksService service = Robolectric.buildService(ScheduledTasksService.class, started).create().startCommand(0, 1).get();
        // The service runs the tasks on its worker thread.
        shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();

        Notification ring = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The notification title puts "Reminder Alarm: " before the note title, and its text is
        // the note body.
        assertEquals("Reminder Alarm: Call the plumber", ring.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Leak at Elm House", ring.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Once the reminder has rung, the note's reminder time is reset to -1.
        assertEquals(-1L, DBAdapter.DashboardNotes.getNote(note.noteId).reminderDateTime);
    }
}
