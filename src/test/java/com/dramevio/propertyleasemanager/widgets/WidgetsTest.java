/*
 * Runs the lease-info, snapshot and notifications widgets under Robolectric against leases stored
 * through DBAdapter and dated relative to today. Each test creates its widget and reads list rows
 * from the widget's service where it has one. It then checks their text, taps a row or view, and
 * checks which lease the started activity opens. Both list widgets are checked while locked, then
 * again after the widgets add-on is recorded in Preferences.
 */
package com.dramevio.propertyleasemanager.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;
import com.dramevio.propertyleasemanager.widgets.leaseinfowidget.LeaseInfoRemoteViewsService;
import com.dramevio.propertyleasemanager.widgets.leaseinfowidget.LeaseInfoWidgetProvider;
import com.dramevio.propertyleasemanager.widgets.leasessnapshotwidget.LeasesSnaspshotWidget;
import com.dramevio.propertyleasemanager.widgets.notificationswidget.NotificationsRemoteViewsService;
import com.dramevio.propertyleasemanager.widgets.notificationswidget.NotificationsWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each widget updated by the host (ShadowAppWidgetManager sends APPWIDGET_UPDATE to its provider),
 * its list rows taken from its RemoteViewsService and put in the widget's list as the host does.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Epoch millis for today shifted by offset days, with flattenCalTime applied before the shift;
     * day(-30) to day(335) spans 365 days, the length of most leases below.
     */
    private static long day(int offset) {
        Calendar c = Calendar.getInstance();
        DateTimeUtils.flattenCalTime(c);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTimeInMillis();
    }

    /**
     * Adds a property, a tenant surnamed Lee and a monthly 700 lease from from to to, with the pay
     * day on from's day of month; the id is read from lastInsertedLeaseId straight after
     * createNewLease.
     */
    private static long lease(String property, String tenant, long from, long to) {
        long propertyId = DBAdapter.Properties.addProperty(property, "", true, 0f, 0f, 0f, 0f, null, 0f);
        long tenantId = DBAdapter.Tenants.addTenant(tenant, "Lee", "", "", "");
        Calendar payDay = Calendar.getInstance();
        payDay.setTimeInMillis(from);
        DBAdapter.Leases.createNewLease(propertyId, -1, tenantId, from, to, 700f, RentBasis.MONTHLY, 0f, 0f, true,
                false, payDay.get(Calendar.DAY_OF_MONTH), false, "", false, false, 0);
        return DBAdapter.Leases.lastInsertedLeaseId;
    }

    /** The rows that the widget's list service gives, each applied as a collection item. */
    private List<View> rows(Class<? extends RemoteViewsService> service, int widgetId, ViewGroup list) {
        // Carries the widget id as EXTRA_APPWIDGET_ID, as a host's list intent does.
        Intent intent = new Intent(app, service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(service, intent).create().get().onGetViewFactory(intent);
        factory.onCreate();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < factory.getCount(); i++) {
            RemoteViews row = factory.getViewAt(i);
            // The collection-child flag lets the fill-in click intent that the factory sets on a
            // row take effect on apply, as in a host's list.
            row.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
            // Applying against the ListView as parent inflates real Views whose TextViews the
            // asserts read.
            rows.add(row.apply(app, list));
        }
        return rows;
    }

    /** Shows the rows in the widget's list and taps one; returns the activity intent it started. */
    private Intent tap(ListView list, List<View> rows, int position) {
        // Hands back the prebuilt rows and ignores convertView, so each position shows its own
        // applied row.
        list.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return rows.size(); }
            @Override public Object getItem(int i) { return rows.get(i); }
            @Override public long getItemId(int i) { return i; }
            @Override public View getView(int i, View convertView, ViewGroup parent) { return rows.get(i); }
        });
        // Measuring and laying out a 1000 x 4000 px area makes the list add the rows as children
        // before the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // Fires the OnItemClickListener that the widget's pending-intent template put on the list,
        // which merges in the clicked row's fill-in intent.
        list.performItemClick(rows.get(position), position, position);
        // Idling the main looper lets the resulting activity start run before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric returns null when no activity was started, which is what the locked rows
        // expect.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertOpensLease(Intent started, long leaseId) {
        assertEquals(ViewLeaseActivity.class.getName(), started.getComponent().getClassName());
        // A default of -1 makes a missing leaseId extra fail against any real id.
        assertEquals(leaseId, started.getLongExtra("leaseId", -1));
    }

    @Test
    public void leaseInfoRowsAreLockedUntilTheAddOnThenShowTheLeasesAndOpenThem() {
        // Elm House began 30 days ago, so it is Active; Oak Lodge starts in 10 days, so it is
        // Upcoming.
        long active = lease("Elm House", "Ann", day(-30), day(335));
        lease("Oak Lodge", "Bo", day(10), day(375));
        int widgetId = widgets.createWidget(LeaseInfoWidgetProvider.class, R.layout.lease_info_widget);
        ListView list = widgets.getViewFor(widgetId).findViewById(R.id.lvPeriods);

        // Without the add-on, row 0 holds the premium notice in its date and main text fields, and
        // tapping it starts nothing.
        List<View> locked = rows(LeaseInfoRemoteViewsService.class, widgetId, list);
        assertEquals(2, locked.size());
        assertEquals("Premium Feature Only", text(locked.get(0), R.id.tvDateFrom));
        assertEquals("Upgrade to Premium to enable Home-Screen Widgets", text(locked.get(0), R.id.tvMainText));
        assertNull(tap(list, locked, 0));

        // Records the add-on; rows() then builds a fresh service and factory, so the reread shows
        // the unlocked rows.
        Preferences.Subscriptions.setAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_WIDGETS.toString());
        List<View> rows = rows(LeaseInfoRemoteViewsService.class, widgetId, list);
        assertEquals("Elm House", text(rows.get(0), R.id.tvPropertyName));
        assertEquals("Active", text(rows.get(0), R.id.tvLeaseStatus));
        // Formatting the expected start through toDate_Short keeps the check independent of the
        // date format in use.
        assertEquals(DateTimeUtils.toDate_Short(day(-30)), text(rows.get(0), R.id.tvDateFrom));
        assertEquals("Oak Lodge", text(rows.get(1), R.id.tvPropertyName));
        assertEquals("Upcoming", text(rows.get(1), R.id.tvLeaseStatus));
        assertEquals("0%", text(rows.get(1), R.id.tvPerc));
        assertOpensLease(tap(list, rows, 0), active);
    }

    @Test
    public void snapshotShowsTheLeaseCountsAndOpensTheNextLease() {
        lease("Elm House", "Ann", day(-30), day(335));
        lease("Pine Flat", "Cy", day(-300), day(10));
        long upcoming = lease("Oak Lodge", "Bo", day(10), day(375));

        View widget = widgets.getViewFor(widgets.createWidget(LeasesSnaspshotWidget.class, R.layout.leases_snaspshot_widget));

        // Elm House and Pine Flat count as active, Pine Flat, ending in 10 days, also counts as
        // expiring, and Oak Lodge counts as upcoming: 2, 1 and 1.
        assertEquals("2", text(widget, R.id.tvActiveLeases));
        assertEquals("1", text(widget, R.id.tvExpiringLeases));
        assertEquals("1", text(widget, R.id.tvUpcomingLeases));
        assertEquals(DateTimeUtils.toDate_Short(day(10)) + " Oak Lodge", text(widget, R.id.tvNextUpcomingLeaseDate));
        // The date line lies outside any list, so performClick on it fires its click intent
        // directly; it must open Oak Lodge's lease.
        widget.findViewById(R.id.tvNextUpcomingLeaseDate).performClick();
        assertOpensLease(shadowOf(app).getNextStartedActivity(), upcoming);
    }

    @Test
    public void notificationRowsAreLockedUntilTheAddOnThenShowTheNoticesAndOpenTheLease() {
        // Began 5 days ago with the pay day on that day of month and nothing paid, so the first
        // rent is 5 days overdue.
        long overdue = lease("Oak Lodge", "Bo", day(-5), day(360));
        int widgetId = widgets.createWidget(NotificationsWidgetProvider.class, R.layout.notifications_widget);
        View widget = widgets.getViewFor(widgetId);
        ListView list = widget.findViewById(R.id.lvNotifications);
        // Only the 14-character prefix "Last Updated: " is compared; the rest of the text is left
        // unchecked.
        assertEquals("Last Updated: ", text(widget, R.id.tvUpdatedText).substring(0, 14));

        List<View> locked = rows(NotificationsRemoteViewsService.class, widgetId, list);
        // The notice is checked on the last row, the position the overdue notice takes once
        // unlocked.
        int last = locked.size() - 1;
        assertEquals("Premium Feature Only", text(locked.get(last), R.id.tvSubText));
        assertNull(tap(list, locked, last));

        Preferences.Subscriptions.setAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_WIDGETS.toString());
        List<View> rows = rows(NotificationsRemoteViewsService.class, widgetId, list);
        assertEquals(locked.size(), rows.size());
        // The overdue payment is the last notice (a monthly report notice may come first).
        assertEquals("Oak Lodge lease payment is overdue by 5 days (due on " + DateTimeUtils.toDate_Short(day(-5)) + ")",
                text(rows.get(last), R.id.tvMainText));
        // Amounts go through Utils.formatMoney, so the expected 0 of 700 uses the app's own
        // currency format.
        assertEquals("Bo Lee has paid " + Utils.formatMoney(0) + " out of "
                        + Utils.formatMoney(700) + "\nGot paid? Fix it now >>",
                text(rows.get(last), R.id.tvSubText));
        assertOpensLease(tap(list, rows, last), overdue);
    }
}
