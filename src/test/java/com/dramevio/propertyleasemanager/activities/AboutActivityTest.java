/*
 * Builds the about screen under Robolectric and checks that its version line joins the app version
 * with the database version from DBAdapter. It then clicks the licence link and confirms that a
 * fragment tagged "EULA" was added.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.fragments.EULAFragment;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutShowsTheVersionsAndOpensTheLicence() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // The database version is read from DBAdapter rather than written out, so this assertion
        // still holds when the schema version changes.
        assertEquals("Version 2.0.4.5 | Database Version " + DBAdapter.getDbVersion(),
                ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        about.findViewById(R.id.tvEula).performClick();
        // The click's fragment transaction is committed asynchronously. Executing pending
        // transactions and then idling the main looper lets findFragmentByTag see the fragment;
        // without this it could return null.
        about.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull((EULAFragment) about.getFragmentManager().findFragmentByTag("EULA"));
    }
}
