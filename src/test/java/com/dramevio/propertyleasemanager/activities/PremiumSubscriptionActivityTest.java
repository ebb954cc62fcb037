/*
 * One test checks the add-on gate. A user without the Expenses Tracker add-on asks for a task that
 * depends on it. The task does not run, and PremiumSubscriptionActivity is started instead. The
 * test then opens that activity with the gate's intent and checks what it shows with nothing
 * bought and no prices loaded: the default texts, both subscription rows disabled, and the
 * requested add-on's row highlighted.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PremiumSubscriptionActivityTest {

    @Test
    public void addOnGateSendsUnpaidUserToPremiumScreenWhichShowsNothingBought() {
        // A plain Activity is enough to host the gate, because the test only checks which activity
        // the gate starts.
        Activity expensesScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda record that the task ran.
        boolean[] ran = {false};

        Preferences.Subscriptions.startAddOnDependentTask(expensesScreen, () -> ran[0] = true,
                Preferences.Subscriptions.ADDONS.SKU_EXPENSES_TRACKER);

        // The add-on has not been bought, so the task must not have run.
        assertFalse(ran[0]);
        Intent gate = shadowOf(expensesScreen).getNextStartedActivity();
        assertEquals(PremiumSubscriptionActivity.class.getName(), gate.getComponent().getClassName());

        // The billing client finds no Play Store here, so nothing is bought and no price is known.
        PremiumSubscriptionActivity premium = Robolectric.buildActivity(PremiumSubscriptionActivity.class, gate).setup().get();
        // One second of idle time lets the billing client's asynchronous callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Choose Your Subscription", premium.tvPremiumUpgrade.getText().toString());
        assertEquals("Yearly Price", premium.tvYearlyPrice.getText().toString());
        // With no price known, neither subscription option can be tapped.
        assertFalse(premium.ll_subscribeYearly.isEnabled());
        assertFalse(premium.ll_subscribe6Months.isEnabled());
        // The add-on the gate was opened for is picked out in the list.
        assertEquals(premium.getColor(R.color.colorAccentLight),
                ((ColorDrawable) premium.findViewById(R.id.ll_expenses_tracker).getBackground()).getColor());
    }
}
