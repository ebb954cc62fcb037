package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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

        activity.tvMarkOnMap.performClick();
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals(PremiumSubscriptionActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals("SKU_MARK_PROPERTIES_ON_MAPS", premium.getStringExtra("selectAddOn"));

        Preferences.Subscriptions.setAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_MARK_PROPERTIES_ON_MAPS.toString());
        activity.tvMarkOnMap.performClick();
        ShadowActivity.IntentForResult map = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MarkOnMapActivity.class.getName(), map.intent.getComponent().getClassName());
        assertEquals("Elm House", map.intent.getStringExtra("propertyName"));
        // What MarkOnMapActivity's Confirm returns.
        shadowOf(activity).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("lat", 51.5).putExtra("lng", -0.12));
        assertEquals(View.VISIBLE, activity.mapContainer.getVisibility());
        assertEquals("Change location on map", activity.tvMarkOnMap.getText().toString());
        activity.btnSaveProperty.performClick();

        long propertyId = shadowOf(activity).getResultIntent().getLongExtra("propertyId", -1);
        assertEquals(51.5, DBAdapter.Properties.getProperty(propertyId).latlng.latitude, 1e-9);
        assertEquals(-0.12, DBAdapter.Properties.getProperty(propertyId).latlng.longitude, 1e-9);
    }
}
