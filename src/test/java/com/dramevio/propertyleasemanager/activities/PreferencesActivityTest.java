/*
 * Tests drive the settings screen both on its own and as opened from MainActivity's navigation
 * drawer. Helpers fetch the platform preference fragment and tap rows by calling their click
 * listeners directly. The startedFrom and returnResult helpers pair up: the first builds whatever
 * activity was started for a result, and the second requires that activity to be finishing and
 * hands its result code and data back to the caller. After each step the main looper is idled so
 * that posted dialogs and result handling have run. The tests cover a currency change, an emptied
 * landlord name, hiding a dashboard card, and refusing out-of-range reminder days.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.adapters.DashboardWidgetListAdapter;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

    private static void idle() {
        // Runs every task queued on the main looper, so dialogs and results posted by the previous
        // step take effect before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PreferencesActivity.PreferencesFragment settings(Activity activity) {
        // The settings are a platform fragment placed in android.R.id.content, so they are looked
        // up with getFragmentManager rather than through the support library.
        return (PreferencesActivity.PreferencesFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** A tap on a settings row runs its click listener. */
    private static void tap(PreferencesActivity.PreferencesFragment settings, String key) {
        Preference preference = settings.findPreference(key);
        // Calling the listener directly skips the preference list's views; a key without a click
        // listener would throw here.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        idle();
    }

    /** Runs the activity that the last step started and hands its result back. */
    private static <T extends Activity> T startedFrom(Activity from, Class<T> type) {
        // The started activity is built from the same intent, so it receives every extra the
        // caller put in. The class check fails fast if a different screen was opened.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    private static void returnResult(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        // The finished activity's own intent stands in for the request, and its result code and
        // result data are delivered to the caller as they were set.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    private static MainActivity startMain() {
        // These first-run preferences are written before MainActivity is built, so that it starts
        // with them already set.
        Preferences.setLicenseAgreementAccepted(true);
        Preferences.setWhatsNewShown();
        Preferences.getAppPrefs().edit().putBoolean("onboard", false).putBoolean("show_survey1", false).apply();
        // AsyncTasks run inline on the calling thread, so their work is complete once setup and
        // idle return.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Opens Settings from the navigation drawer. */
    private static PreferencesActivity openSettings(MainActivity main) {
        DrawerLayout drawer = findDrawer(main.getWindow().getDecorView());
        // Opening without animation lays the drawer out at once.
        drawer.openDrawer(Gravity.START, false);
        // Settings is near the end of the drawer's list.
        RecyclerView items = (RecyclerView) ((ViewGroup) drawer.getChildAt(1)).getChildAt(1);
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        // Idling for 100 ms lets the scroll settle so the Settings row is bound to a view before
        // it is searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View item = findText(drawer, "Settings");
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        idle();
        return startedFrom(main, PreferencesActivity.class);
    }

    private static DrawerLayout findDrawer(View v) {
        // A depth-first search that returns the first DrawerLayout in child order, or null when
        // there is none.
        if (v instanceof DrawerLayout) return (DrawerLayout) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DrawerLayout d = findDrawer(((ViewGroup) v).getChildAt(i));
                if (d != null) return d;
            }
        return null;
    }

    private static View findText(View v, String text) {
        // contentEquals compares the text content whatever CharSequence type is used. The search
        // is depth-first and returns the first exact match, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void changedCurrencyShowsInTheAmounts() {
        // Changing the currency is an add-on; this user has bought it.
        Preferences.Subscriptions.setAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_CHANGE_CURRENCY.toString());
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        PreferencesActivity.PreferencesFragment settings = settings(activity);
        assertEquals("US Dollar (USD)", settings.findPreference("btnChangeCurrencySymbol").getSummary().toString());

        tap(settings, "btnChangeCurrencySymbol");
        ChangeCurrencyActivity currencies = startedFrom(activity, ChangeCurrencyActivity.class);
        ListView list = currencies.findViewById(R.id.lvCurrencies);
        // Clicking by index assumes the list shows currencies in the same order as
        // CURRENCY_LIST_SORTED.
        int euro = Utils.CURRENCY_LIST_SORTED.indexOf("Euro (EUR)");
        list.performItemClick(null, euro, euro);
        idle();
        // Picking a currency opens a confirmation dialog, and the change only applies once it is
        // confirmed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Handing the result back is what refreshes the currency summary in the still-open
        // settings.
        returnResult(activity, currencies);

        assertEquals("Euro (EUR)", settings.findPreference("btnChangeCurrencySymbol").getSummary().toString());
        ((EditTextPreference) settings.findPreference("default_sec_deposit")).setText("1500");
        // The deposit summary is built with the new currency, using the euro sign and a thousands
        // comma.
        assertTrue(settings.findPreference("default_sec_deposit").getSummary().toString().endsWith("Deposit of €1,500"));
    }

    @Test
    public void emptiedLandlordNameLeavesTheGreetingWithoutIt() {
        Preferences.getUserPrefs().edit().putString("user_name", "Ann Lee").apply();
        MainActivity main = startMain();
        TextView greetingName = main.findViewById(R.id.tvUsername);
        assertEquals("Ann Lee", greetingName.getText().toString());

        PreferencesActivity settingsScreen = openSettings(main);
        EditTextPreference name = (EditTextPreference) settings(settingsScreen).findPreference("user_name");
        // What the name dialog's OK does with an emptied field.
        if (name.getOnPreferenceChangeListener().onPreferenceChange(name, "")) name.setText("");
        settingsScreen.onBackPressed();
        returnResult(main, settingsScreen);

        // After settings return, an empty name hides the greeting's name view instead of leaving
        // it blank.
        assertEquals(View.GONE, greetingName.getVisibility());
    }

    @Test
    public void hiddenDashboardCardLeavesTheDashboardOnceSaved() {
        MainActivity main = startMain();
        PreferencesActivity settingsScreen = openSettings(main);
        tap(settings(settingsScreen), "btnCustomizeDashboard");
        CustomizeDashboardActivity customize = startedFrom(settingsScreen, CustomizeDashboardActivity.class);
        RecyclerView rows = ((DragListView) customize.findViewById(R.id.dragListView)).getRecyclerView();
        // The second row is Upcoming Payments.
        View upcomingPayments = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Upcoming Payments", ((TextView) upcomingPayments.findViewById(R.id.tvLeftTitle)).getText().toString());
        // Clicking the checkbox unticks this card; Save then writes the order and finishes the
        // activity.
        upcomingPayments.findViewById(R.id.cbShow).performClick();
        customize.findViewById(R.id.btnSave).performClick();
        idle();
        // Results are passed back in a chain: customize to settings, then settings to main.
        returnResult(settingsScreen, customize);
        settingsScreen.onBackPressed();
        returnResult(main, settingsScreen);

        DashboardWidgetListAdapter dashboard = main.getDashboardFragment().getDashboardListAdapter();
        for (int i = 0; i < dashboard.getItemCount(); i++)
            assertFalse(dashboard.getItemViewType(i) == DashboardWidgetListAdapter.CardType.UPCOMING_PAYMENTS.ordinal());
        // The card is still in the saved order, stored with the ";0" suffix.
        assertTrue(Preferences.getDashboardCardsOrder().contains("ROW_x1_NextPayment;0"));
    }

    private static boolean accepts(Preference preference, String value) {
        // Returns the change listener's verdict without storing the value.
        return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    @Test
    public void reminderDaysOutsideTwoToTenAreRefused() {
        PreferencesActivity activity = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        Preference days = settings(activity).findPreference("due_payment_reminder_days");

        // 11 is refused and an "Invalid Number of Days" dialog is shown. The empty string is also
        // refused, while 10 is accepted as the top of the range.
        assertFalse(accepts(days, "11"));
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid Number of Days", shadowOf(refusal).getTitle().toString());
        assertFalse(accepts(days, ""));
        assertTrue(accepts(days, "10"));
    }
}
