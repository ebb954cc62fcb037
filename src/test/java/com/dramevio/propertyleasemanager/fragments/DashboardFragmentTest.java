/*
 * Builds MainActivity over two weekly leases stored in the local database, then checks the
 * dashboard cards, the noticeboard, the revenue share report and the web platform offer. Setup
 * marks first-run preferences as done and runs AsyncTask work inline. It then creates the leases
 * and one payment before setting up the activity. Every date is relative to today's midnight, so
 * the due and overdue cases hold on any run day. card() locates a card by view type and forces a
 * layout pass so its holder is bound before it is read.
 */
package com.dramevio.propertyleasemanager.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.adapters.DashboardWidgetListAdapter;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.adapters.DashboardWidgetListAdapter.CardType;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Payment.PaymentType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Calendar;

/**
 * Two weekly leases: Elm House's week began yesterday and is unpaid (overdue); Oak Lodge's current
 * week is paid and its next rent falls due in two days (due).
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    private long elmLeaseId, oakLeaseId;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Today's local midnight moved by offset days; for example, day(-1) is yesterday at 00:00.
     */
    private static long day(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    /**
     * The weekday of day(offset), used as a lease's pay day so it falls offset days from today.
     */
    private static int weekday(int offset) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day(offset));
        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Creates a property, a tenant and a weekly lease from 30 days ago to 330 days ahead, paid on
     * weekday(payDayOffset). The returned lastInsertedLeaseId is read right after createNewLease,
     * so it refers to this lease.
     */
    private static long weeklyLease(String property, String tenant, float rent, int payDayOffset) {
        long propertyId = DBAdapter.Properties.addProperty(property, "", true, 0f, 0f, 0f, 0f, null, 0f);
        long tenantId = DBAdapter.Tenants.addTenant(tenant, "Lee", "", "", "");
        assertEquals(DBAdapter.Leases.LeaseResult.SUCCESSFUL, DBAdapter.Leases.createNewLease(propertyId, -1, tenantId,
                day(-30), day(330), rent, RentBasis.WEEKLY, 0f, 0f, true, false, weekday(payDayOffset), false, "",
                false, false, 0));
        return DBAdapter.Leases.lastInsertedLeaseId;
    }

    @Before
    public void startPastFirstRunOnTwoLeases() {
        Preferences.setLicenseAgreementAccepted(true);
        Preferences.setWhatsNewShown();
        // Turns off onboarding and the survey so neither appears over the dashboard.
        Preferences.getAppPrefs().edit().putBoolean("onboard", false).putBoolean("show_survey1", false).apply();
        // The dashboard loads in an AsyncTask; here its work runs as soon as it is started.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // Elm House is paid yesterday and is unpaid, so it is 1 day overdue and next due in 7 − 1
        // = 6 days. Oak Lodge is paid in two days.
        elmLeaseId = weeklyLease("Elm House", "Ann", 200f, -1);
        oakLeaseId = weeklyLease("Oak Lodge", "Bo", 300f, 2);
        // One 300 payment dated within the last week covers Oak Lodge's current week.
        DBAdapter.Leases.Payments.newPayment(oakLeaseId, PaymentType.LEASE, RentBasis.WEEKLY, 300f, 0f,
                day(-4), day(-5), 0, false, false, "This week");

        // setup() takes the activity to resumed, and the idle runs the dashboard load queued on
        // the main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bound card of the given type, scrolled into view. */
    private View card(CardType type) {
        RecyclerView rv = activity.getDashboardFragment().getView().findViewById(R.id.rvDashboard);
        DashboardWidgetListAdapter adapter = (DashboardWidgetListAdapter) rv.getAdapter();
        assertNotNull("dashboard not loaded", adapter);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == type.ordinal()) {
                rv.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                // Without this measure and layout at the current size, the holder for position i
                // may not be created and the lookup below returns null.
                rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
                rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no " + type + " card");
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsShowBothLeasesAndTheNextPaymentWithTheLastOnePaid() {
        View snapshot = card(CardType.LEASES_SNAPSHOT);
        // Both leases began 30 days ago, so both count as active and none as upcoming.
        assertEquals("2", text(snapshot, R.id.tvActiveLeases));
        assertEquals("0", text(snapshot, R.id.tvUpcomingLeases));

        View periods = card(CardType.CURRENT_LEASES);
        ViewGroup rows = periods.findViewById(R.id.ll_leasePeriods);
        assertEquals(2, rows.getChildCount());
        assertEquals("Active", text(rows.getChildAt(0), R.id.tvLeaseStatus));

        // Oak Lodge's rent, due in two days, comes before Elm House's, due in six.
        View payments = card(CardType.UPCOMING_PAYMENTS);
        // The next payment is Oak Lodge's, shown as property and tenant on separate lines.
        assertEquals("Oak Lodge\nBo Lee", text(payments, R.id.tvNextPayment));
        assertTrue(text(payments, R.id.tvPrevPayment).endsWith("$300"));
        assertTrue(text(payments, R.id.tvRentPayment).endsWith("$300"));
        ViewGroup others = payments.findViewById(R.id.ll_otherPayments);
        // The only other payment listed is Elm House's.
        assertEquals(1, others.getChildCount());
        assertEquals("Elm House", text(others.getChildAt(0), R.id.tvProperty));
        assertEquals("$200", text(others.getChildAt(0), R.id.tvAmount));
    }

    @Test
    public void noticeboardCountsTheDueAndOverduePaymentsAndOpensTheLeasePayments() {
        View noticeboard = card(CardType.NOTICEBOARD);
        // One payment is due (Oak Lodge) and one is overdue (Elm House). The expiring-soon line is
        // hidden while both leases run 330 more days.
        assertEquals("1", text(noticeboard, R.id.tvPaymentsDue));
        assertEquals("1", text(noticeboard, R.id.tvPaymentsOverdue));
        assertEquals(View.GONE, noticeboard.findViewById(R.id.tvLeasesExpiringSoon).getVisibility());

        RecyclerView list = noticeboard.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        View due = list.findViewHolderForAdapterPosition(0).itemView;
        // The row's text is passed as the assertion message, so a failure shows it.
        assertTrue(text(due, R.id.tvMainText), text(due, R.id.tvMainText).startsWith("Oak Lodge lease payment due in "));
        assertTrue(text(due, R.id.tvMainText).endsWith("(on " + DateTimeUtils.toDate_Short(day(2)) + ")"));
        assertEquals("Bo Lee has paid $0 out of $300\nGot paid? Fix it now >>", text(due, R.id.tvSubText));
        View overdue = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(text(overdue, R.id.tvMainText), text(overdue, R.id.tvMainText).startsWith("Elm House lease payment is overdue by 1 day"));

        // Tapping the overdue row opens ViewLeaseActivity on Elm House's lease, scrolled to its
        // payments.
        overdue.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewLeaseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(elmLeaseId, opened.getLongExtra("leaseId", -1));
        assertEquals("Payments", opened.getStringExtra("scrollTo"));
    }

    @Test
    public void revenueSharePieOpensItsReportWhoseChartPictureIsShared() {
        card(CardType.REVENUE_DISTRIBUTION_PIECHART).findViewById(R.id.ivInNewWindow).performClick();
        // Commits the report fragment now so that findFragmentByTag can find it.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        View report = activity.getFragmentManager().findFragmentByTag("Revenue Share Report").getView();
        // Only Oak Lodge has been paid this year.
        assertEquals("Oak Lodge $300", text(report, R.id.tvMostPerformingProperty));

        report.findViewById(R.id.tvShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // The shared file name is URI-encoded, so its spaces appear as %20.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Property%20Revenues%20Share%20Pie%20Chart.png"));
    }

    @Test
    public void webPlatformOfferDueWhileTheAppIsLeftOpensWhenItReturns() {
        // Past the setup steps, the web platform offer is the tip that qualifies on this launch.
        Preferences.dismissInitialObjectives();
        Preferences.setAppPref("access_web_platform_force_show_notification", true);
        // The tips are built 2.5 s after the dashboard opens; the offer opens 1.5 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Stopping between the 2.5 s and the 4 s marks means the offer falls due while the
        // activity is in the background. The assertion then checks that it is showing after the
        // resume.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment offer = (DialogFragment) activity.getDashboardFragment().getChildFragmentManager()
                .findFragmentByTag("Activate Web Platform Dialog");
        assertTrue(offer.getDialog().isShowing());
    }

    @Test
    public void webPlatformOfferOpensOnTheDashboard() {
        Preferences.dismissInitialObjectives();
        Preferences.setAppPref("access_web_platform_force_show_notification", true);
        // 4000 ms covers the 2.5 s tip build plus the 1.5 s delay while the activity stays
        // resumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));

        assertNotNull(activity.getDashboardFragment().getChildFragmentManager().findFragmentByTag("Activate Web Platform Dialog"));
    }
}
