/*
 * Robolectric test that shows the licence dialog over the about screen and checks three things:
 * its continue button starts disabled, ticking the acceptance box lets a click record acceptance
 * in Preferences, and that click also removes the dialog.
 */
package com.dramevio.propertyleasemanager.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.AboutActivity;
import com.dramevio.propertyleasemanager.business.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EULAFragmentTest {

    @Test
    public void agreementMustBeTickedBeforeItIsAccepted() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        EULAFragment eula = EULAFragment.newInstance(true);
        eula.show(activity.getFragmentManager(), "EULA");
        // Commits the show transaction at once so the dialog's view exists before the lookups
        // below.
        activity.getFragmentManager().executePendingTransactions();
        // Drains queued main-thread work so the dialog is fully shown before its button state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        View continueButton = eula.getView().findViewById(R.id.btnContinue);
        // Before the box is ticked the button must not be usable; a click here would record
        // nothing.
        assertFalse(continueButton.isEnabled());
        ((CheckBox) eula.getView().findViewById(R.id.cbAcceptLicenseAgreement)).setChecked(true);
        continueButton.performClick();
        // The click's follow-up work runs on the main looper, so it is drained before acceptance
        // and removal are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Preferences.isLicenseAgreementAccepted());
        assertFalse(eula.isAdded());
    }
}
