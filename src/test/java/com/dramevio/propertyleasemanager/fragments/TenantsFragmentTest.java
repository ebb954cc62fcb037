package com.dramevio.propertyleasemanager.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TenantsFragmentTest {

    @Test
    public void tenantsAreListedCalledArchivedAndDeleted() {
        long ann = DBAdapter.Tenants.addTenant("Ann", "Lee", "3 Pine Ave", "555-0100", "ann@example.com");
        long bob = DBAdapter.Tenants.addTenant("Bob", "Ray", "4 Fir Ln", "555-0101", "bob@example.com");
        MainActivity activity = PropertiesFragmentTest.startMainActivity();
        activity.selectTab(MainActivity.TABS.TENANTS);
        TenantsFragment fragment = activity.getTenantsFragment();

        assertEquals(2, fragment.recyclerView.getAdapter().getItemCount());
        assertEquals("Bob Ray", ((TextView) PropertiesFragmentTest.row(fragment.recyclerView, 1).findViewById(R.id.tvTenantName)).getText().toString());
        PropertiesFragmentTest.row(fragment.recyclerView, 0).findViewById(R.id.ivCallTenant).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:555-0100"), dial.getData());

        PropertiesFragmentTest.row(fragment.recyclerView, 0).performClick();
        PropertiesFragmentTest.row(fragment.recyclerView, 0).findViewById(R.id.btnArchive).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DBAdapter.Tenants.getTenant(ann).archived);
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());

        PropertiesFragmentTest.row(fragment.recyclerView, 0).performClick();
        PropertiesFragmentTest.row(fragment.recyclerView, 0).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(DBAdapter.Tenants.getTenant(bob));
        assertEquals(0, fragment.recyclerView.getAdapter().getItemCount());
    }
}
