/*
 * Checks the what's-new dialog on the main screen. For a user past onboarding and the licence, it
 * must show once, with the version label and the bundled HTML page, and record that it was shown.
 * A second start must not show it again.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WhatsNewDialogTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog is held by the platform fragment manager rather than the support one, so its
        // pending transactions are run before the looper is idled.
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void laterStartShowsThisVersionsNewsOnce() throws Exception {
        // A user past the onboarding and the licence, on a version whose news they haven't seen.
        Preferences.setLicenseAgreementAccepted(true);
        Preferences.getAppPrefs().edit().putBoolean("onboard", false).putBoolean("show_survey1", false).apply();
        // Running async tasks inline lets any background loading finish during the activity's
        // setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        MainActivity activity = start();
        WhatsNewDialog news = (WhatsNewDialog) activity.getFragmentManager().findFragmentByTag("Whats New");
        assertEquals("Version 2.0.4.5", ((TextView) news.getView().findViewById(R.id.tvVersionCode)).getText().toString());
        WebView page = news.getView().findViewById(R.id.wvWhatsNewContent);
        assertEquals("file:///android_asset/whatsnew/whatsnew.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset confirms that the page the web view loaded is packaged with the app; a
        // missing asset throws here.
        activity.getAssets().open("whatsnew/whatsnew.html").close();
        assertTrue(Preferences.whatsNewShown());
        news.getView().findViewById(R.id.btnDismiss).performClick();
        activity.finish();

        // A new main activity must find no dialog, because the shown flag set during the first
        // start persists in preferences.
        assertNull(start().getFragmentManager().findFragmentByTag("Whats New"));
    }
}
