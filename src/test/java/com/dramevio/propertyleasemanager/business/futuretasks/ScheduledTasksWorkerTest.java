/*
 * Runs the daily scheduled-tasks worker directly through doWork, over database rows built for each
 * job, and checks what it does. The checks cover notifications found by id, payments and expenses
 * written, reminder mail delivered to a local GreenMail server, an alarm set for a note, an update
 * notice read from the Firebase realtime database, and a backup uploaded to Firebase storage.
 * Helpers build midnight dates relative to today, leases on their own property, and the worker's
 * parameters. The mail settings go through the system properties the mail class reads, and
 * tearDown clears them.
 */
package com.dramevio.propertyleasemanager.business.futuretasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.dramevio.propertyleasemanager.GoogleAccounts;
import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudServiceManager;
import com.dramevio.propertyleasemanager.persistance.CloudBackupManager;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Payment.PaymentType;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.mail.internet.MimeMessage;

/**
 * MainApplication.onCreate enqueues the daily work; these tests run that worker the way WorkManager
 * does (doWork) over data made for each job.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledTasksWorkerTest {

    /**
     * The Robolectric application serves as the worker's context and as the source of system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by the email test and null elsewhere, which is why tearDown checks it before
     * stopping.
     */
    private GreenMail smtp;

    @After
    public void tearDown() {
        if (smtp != null) smtp.stop();
        System.clearProperty("plm.smtp.host");
        System.clearProperty("plm.smtp.port");
    }

    /**
     * Returns midnight of today plus offset days. Flattening comes before the add, so day(1) is
     * tomorrow at 00:00 and day(-1) is yesterday at 00:00.
     */
    private static long day(int offset) {
        Calendar c = Calendar.getInstance();
        DateTimeUtils.flattenCalTime(c);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    /**
     * Returns the day-of-month number of that date; on the 31st, dayOfMonth(1) is 1, so pay days
     * wrap at the month's end.
     */
    private static int dayOfMonth(int offset) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day(offset));
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /** A monthly lease of 700 on its own property, in the argument order NewLeaseActivity saves. */
    private static long lease(String property, long tenantId, long from, long to, int payDay, boolean autoPayment, boolean emailTenant) {
        // Each lease gets a new property, so no two leases share one. The property name is written
        // into the email template, which tells the messages apart.
        long propertyId = DBAdapter.Properties.addProperty(property, "", true, 0f, 0f, 0f, 0f, null, 0f);
        // Asserting SUCCESSFUL makes a refused lease fail here, before lastInsertedLeaseId could
        // return an older id.
        assertEquals(DBAdapter.Leases.LeaseResult.SUCCESSFUL, DBAdapter.Leases.createNewLease(propertyId, -1, tenantId, from, to,
                700f, RentBasis.MONTHLY, 0f, 0f, true, autoPayment, payDay, emailTenant,
                "Dear ${tenant.name}, the rent of " + property + " (${lease.payment_due_amount}) is due on ${lease.payment_due_date}. ${owner.name}",
                false, false, 0));
        return DBAdapter.Leases.lastInsertedLeaseId;
    }

    /**
     * Builds WorkerParameters by hand, with a random id, empty input and a single-thread executor.
     * It calls doWork synchronously, then idles the main looper so anything the worker posted
     * there runs before the assertions.
     */
    private ListenableWorker.Result runWorker() {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        ListenableWorker.Result result = new ScheduledTasksWorker(app, parameters).doWork();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /**
     * Returns null when no notification with that id was posted.
     */
    private Notification notification(int id) {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private static String text(Notification n, String key) {
        CharSequence value = n.extras.getCharSequence(key);
        return value == null ? null : value.toString();
    }

    private static void assertOpensMainActivity(Notification n) {
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dailyWorkRaisesTheNotificationsPaymentsExpensesAndEmailsTheDataCallsFor() throws Exception {
        // Starting the application already enqueued the periodic work under this tag, so the first
        // entry must be ENQUEUED.
        List<WorkInfo> enqueued = WorkManager.getInstance(app).getWorkInfosByTag("ScheduledTasks").get();
        assertEquals(WorkInfo.State.ENQUEUED, enqueued.get(0).getState());

        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        System.setProperty("plm.smtp.host", "127.0.0.1");
        // These system properties point the mail class at GreenMail; the worker's reminder mail
        // goes there.
        System.setProperty("plm.smtp.port", String.valueOf(port));
        // The owner is reminded when the days left to the pay date (truncated) equal this setting:
        // a pay date tomorrow at 00:00 is less than a day away.
        Preferences.getUserPrefs().edit().putString("due_payment_reminder_days", "0").putString("user_name", "Olga Owner").commit();

        long bo = DBAdapter.Tenants.addTenant("Bo", "Ng", "", "", "");
        long ann = DBAdapter.Tenants.addTenant("Ann", "Lee", "", "", "ann@example.com");
        long cy = DBAdapter.Tenants.addTenant("Cy", "Ho", "", "", "cy@example.com");
        // Due tomorrow, this period paid.
        long dueTomorrow = lease("Elm House", ann, day(-10), day(355), dayOfMonth(1), false, true);
        DBAdapter.Leases.Payments.newPayment(dueTomorrow, PaymentType.LEASE, RentBasis.MONTHLY, 700f, 0f, day(-1), day(-1), 0, false, false, "");
        // Due tomorrow as well, this period unpaid (overdue); its tenant's email address was removed.
        long overdue = lease("Oak Lodge", bo, day(-10), day(355), dayOfMonth(1), false, true);
        // Automatic payment due today, ending in three days (expiring).
        long automatic = lease("Pine Flat", cy, day(-20), day(3), dayOfMonth(0), true, false);
        // lease() returns only the lease id, so the property id is read back from the stored
        // lease.
        long elmHouse = DBAdapter.Leases.getLease(dueTomorrow).propertyId;
        // The daily expense starts today, so one run must book exactly one expense of 42 on that
        // property.
        DBAdapter.Properties.RecurringExpenses.insert(elmHouse,
                DBHelper.ExpenseType.EXPENSE_TYPES_MAPPING_IDS.UTILITIES.ordinal(), 42f,
                DBHelper.RecurringExpense.Recurrence.DAILY, "Water", day(0), -1, -1);

        // All jobs run within this one call; the checks below read each job's results.
        assertEquals(ListenableWorker.Result.success(), runWorker());

        // Automatic payment and recurring expense.
        List<DBHelper.Payment> payments = DBAdapter.Leases.Payments.getPaymentsList(automatic);
        // The worker ran once, so exactly one automatic payment must exist.
        assertEquals(1, payments.size());
        assertTrue(payments.get(0).isAutoPayment);
        assertEquals(700f, payments.get(0).amount, 0f);
        // Notices are found by id: 1 for the executed payment, 5 for expiry, 3 for the owner's
        // reminder, 6 for the digest, 8 for the monthly report and 2 for the sent email.
        assertEquals("A payment has just been executed.", text(notification(1), Notification.EXTRA_TEXT));
        assertOpensMainActivity(notification(1));
        List<DBHelper.Expense> expenses = DBAdapter.Properties.Expenses.getList(elmHouse);
        assertEquals(1, expenses.size());
        assertEquals(42f, expenses.get(0).amount, 0f);
        assertTrue(expenses.get(0).isFromARecurringExpense());

        // Expiring lease and the owner's due payment reminder.
        assertEquals("A lease will soon expire", text(notification(5), Notification.EXTRA_TEXT));
        assertTrue(text(notification(5), Notification.EXTRA_BIG_TEXT).startsWith("Cy Ho, Pine Flat ends"));
        assertOpensMainActivity(notification(5));
        // All three leases are counted here: two with tomorrow as pay day and one with today.
        assertEquals("3 payments are due in the next 0 days", text(notification(3), Notification.EXTRA_TEXT));
        assertOpensMainActivity(notification(3));

        // Daily digest.
        String digest = text(notification(6), Notification.EXTRA_BIG_TEXT);
        // The digest lines are matched as one stretch of text, so their order and their trailing
        // newlines are part of the test.
        assertTrue(digest, digest.contains("1 lease expiring soon\n2 payments are due\n1 payment is overdue\n"));
        assertTrue(digest, digest.contains("1 automatic payment executed\n1 recurring expense executed\n"));
        assertOpensMainActivity(notification(6));

        // Monthly income report, on the first three days of a month only.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // A report is expected exactly when today is day 1, 2 or 3, so this check holds on any
        // date.
        assertEquals(today <= 3, notification(8) != null);

        // Tenant reminder email: to Ann only, Bo has no address.
        assertTrue(smtp.waitForIncomingEmail(10000, 1));
        // The sent-email notice can appear after delivery, so it is polled up to 100 times at 50
        // ms, about five seconds. A further 200 ms lets any second message arrive before the
        // count.
        for (int i = 0; i < 100 && notification(2) == null; i++) Thread.sleep(50);
        Thread.sleep(200);
        MimeMessage[] mails = smtp.getReceivedMessages();
        // Exactly one message: one tenant has no address, and the automatic lease has tenant email
        // turned off.
        assertEquals(1, mails.length);
        assertEquals("ann@example.com", mails[0].getAllRecipients()[0].toString());
        String body = GreenMailUtil.getBody(mails[0]);
        assertTrue(body, body.startsWith("Dear Ann Lee, the rent of Elm House (" + Utils.formatMoney(700f) + ") is due on "));
        // The owner name comes from the user_name preference set before the run.
        assertTrue(body, body.contains(". Olga Owner"));
        // The lease whose mail was sent records a reminder date of today or later; the lease with
        // no address keeps -1.
        assertTrue(DBAdapter.Leases.getLease(dueTomorrow).lastEmailReminderDate >= day(0));
        assertEquals(-1L, DBAdapter.Leases.getLease(overdue).lastEmailReminderDate);
        assertEquals("A reminder email has just been sent to tenant. ", text(notification(2), Notification.EXTRA_TEXT));
        assertEquals("com.dramevio.propertyleasemanager.activities.ViewLeaseActivity",
                shadowOf(notification(2).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void newerVersionInTheDatabaseRaisesTheUpdateNotification() {
        // Writes a version string of 99.0 under latest-version, so the worker sees a newer version
        // and posts notice 9.
        FirebaseDatabase.getInstance().getReference().updateChildren(Collections.singletonMap("latest-version", "99.0"));
        runWorker();

        Notification update = notification(9);
        assertNotNull(update);
        assertEquals("99.0 ready to download.", text(update, Notification.EXTRA_TEXT));
    }

    @Test
    public void noteReminderSetByTheDailyWorkRingsThroughTheReceiverAndService() throws Exception {
        // The note's reminder is one minute ahead. Exact alarms are allowed so the worker can
        // schedule it at that exact time.
        long ringAt = System.currentTimeMillis() + 60000;
        long noteId = DBAdapter.DashboardNotes.addNote(System.currentTimeMillis(), "Call the plumber", "Leak at Elm House", 0, null, false, false, ringAt).noteId;
        ShadowAlarmManager.setCanScheduleExactAlarms(true);

        runWorker();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The alarm must trigger at the note's reminder time; sending its PendingIntent does what
        // the alarm would do when it fires.
        assertEquals(ringAt, alarm.triggerAtTime);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScheduledTasksService.class.getName(), started.getComponent().getClassName());
        // The started intent is passed to a built service through startCommand, the way the system
        // would deliver it.
        ScheduledTasksService service = Robolectric.buildService(ScheduledTasksService.class, started).create().startCommand(0, 1).get();
        // The service runs the tasks on its worker thread.
        shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();

        // The reminder notice uses id 4, with the note's title in the title and its text as the
        // body.
        Notification reminder = notification(4);
        assertEquals("Reminder Alarm: Call the plumber", text(reminder, Notification.EXTRA_TITLE));
        assertEquals("Leak at Elm House", text(reminder, Notification.EXTRA_TEXT));
        assertOpensMainActivity(reminder);
        // Once it has rung, the note's reminder time is reset to -1.
        assertEquals(-1L, DBAdapter.DashboardNotes.getNote(noteId).reminderDateTime);
    }

    @Test
    public void dailyBackupStaysLockedWhileUnpaidThenUploadsTheDatabase() {
        // Robolectric keeps the app's statics between tests; the backup manager binds to this
        // test's sign-in.
        ReflectionHelpers.setStaticField(CloudBackupManager.class, "SINGLETON_INSTANCE", null);
        // The expected backup path holds the signed-in account in both the folder and the file
        // name.
        CloudServiceManager.getInstance().authenticate(app, GoogleAccounts.of("olga@example.com", "Olga", "Owner"));
        shadowOf(Looper.getMainLooper()).idle();
        DBAdapter.Tenants.addTenant("Ann", "Lee", "", "", "ann@example.com");
        StorageReference backup = FirebaseStorage.getInstance("gs://storage-bucket.example").getReference()
                .child("user-data/olga@example.com/sqlitedb_olga@example.com_backup.db");

        runWorker();
        // With no subscription, the first run must leave no object at that path, so the metadata
        // request fails.
        assertFalse(backup.getMetadata().isSuccessful());

        // What the billing client reports once the subscription is bought (tests only).
        CloudServiceManager.getInstance().setSubscriptionPurchased(true);
        // The same worker runs again with the subscription flag set, and the upload must land at
        // the same path.
        runWorker();
        assertTrue(backup.getMetadata().isSuccessful());
    }
}
