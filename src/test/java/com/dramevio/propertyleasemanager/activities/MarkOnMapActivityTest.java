/*
 * Robolectric tests of marking a property's location on a map. The first test shows that the
 * add/edit property screen sends the user to the premium screen until the maps add-on is
 * purchased. After that it opens the map screen and saves the returned latitude and longitude with
 * the new property. The second test opens the map screen on a given point and checks that Confirm
 * does nothing until the map is tapped. After a tap it returns the tapped point.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dramevio.propertyleasemanager.R;

import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MarkOnMapActivityTest {

    @Test
    public void markOnMapNeedsItsAddOnAndThePickedPointIsSavedWithTheProperty() {
        AddOrEditPropertyActivity activity = Robolectric.buildActivity(AddOrEditPropertyActivity.class).setup().get();
        activity.etPropertyName.setText("Elm House");

        // Without the add-on, the click opens the premium subscription screen with the maps add-on
        // preselected, instead of opening the map.
        activity.tvMarkOnMap.performClick();
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumSubscriptionActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals("SKU_MARK_PROPERTIES_ON_MAPS", premium.getStringExtra("selectAddOn"));

        Preferences.Subscriptions.setAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_MARK_PROPERTIES_ON_MAPS.toString());
        // Once the add-on is recorded as purchased, the same click starts the map screen for a
        // result and passes the property name.
        activity.tvMarkOnMap.performClick();
        ShadowActivity.IntentForResult map = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MarkOnMapActivity.class.getName(), map.intent.getComponent().getClassName());
        assertEquals("Elm House", map.intent.getStringExtra("propertyName"));
        // What MarkOnMapActivity's Confirm returns.
        shadowOf(activity).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("lat", 51.5).putExtra("lng", -0.12));
        // A returned point makes the map preview visible and changes the link text to offer a
        // change of location.
        assertEquals(View.VISIBLE, activity.mapContainer.getVisibility());
        assertEquals("Change location on map", activity.tvMarkOnMap.getText().toString());
        // Saving returns the new property's id in the result intent; -1 is only the default used
        // when reading it back.
        activity.btnSaveProperty.performClick();

        long propertyId = shadowOf(activity).getResultIntent().getLongExtra("propertyId", -1);
        assertEquals(51.5, DBAdapter.Properties.getProperty(propertyId).latlng.latitude, 1e-9);
        assertEquals(-0.12, DBAdapter.Properties.getProperty(propertyId).latlng.longitude, 1e-9);
    }

    @Test
    public void aPointTappedOnTheMapIsConfirmedAsItsLatAndLng() {
        // The map opens on the lat and lng passed in, so a tap at its centre lands on 48.85, 2.35.
        Intent shown = new Intent().putExtra("propertyName", "Elm House").putExtra("lat", 48.85).putExtra("lng", 2.35);
        MarkOnMapActivity activity = Robolectric.buildActivity(MarkOnMapActivity.class, shown).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The touch events go to the map fragment's own view, which is found through the fragment
        // manager by its layout id.
        View map = activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();

        // Until the map is tapped, Confirm returns nothing.
        activity.btnConfirm.performClick();
        // Confirm with no tapped point leaves the activity open.
        assertFalse(activity.isFinishing());
        // A tap at the centre of the map picks the point the camera shows.
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same centre point make up the tap.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        activity.btnConfirm.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(48.85, shadowOf(activity).getResultIntent().getDoubleExtra("lat", 0), 1e-9);
        assertEquals(2.35, shadowOf(activity).getResultIntent().getDoubleExtra("lng", 0), 1e-9);
    }
}
