/*
 * Builds a small receipts tree on disk, opens PLMDocumentsExplorerActivity at its root, walks down
 * two folders to a PDF and comes back. The test checks the item counts, the back button's state,
 * the path shown after each step, the intent that opens the PDF and the list after returning to
 * the root.
 */
package com.dramevio.propertyleasemanager.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PLMDocumentsExplorerActivityTest {

    @Test
    public void receiptsFolderListsFoldersFirstOpensThemAndTheirPdfs() throws Exception {
        // The receipts folder as the receipt generator fills it: property / tenant / receipt.
        File tenant = new File(Utils.PATH_RECEIPTS, "Elm House/Ann Lee");
        // mkdirs creates both the property and tenant levels under the receipts root.
        tenant.mkdirs();
        new File(tenant, "receipt001 03-01-24.pdf").createNewFile();
        // A plain file at the root. With the Elm House folder it makes two listed items, the
        // folder at position 0.
        new File(Utils.PATH_RECEIPTS, "notes.txt").createNewFile();

        Intent intent = new Intent().putExtra("path", Utils.PATH_RECEIPTS);
        PLMDocumentsExplorerActivity activity = Robolectric.buildActivity(PLMDocumentsExplorerActivity.class, intent).setup().get();
        assertEquals(2, activity.rvExplorer.getAdapter().getItemCount());
        // Back is disabled at the folder the explorer was opened on.
        assertFalse(activity.btnBack.isEnabled());

        // Each click on position 0 opens a folder, first Elm House and then Ann Lee. The idle lets
        // the list refresh before the next holder is looked up.
        activity.rvExplorer.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.rvExplorer.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tenant.getAbsolutePath(), activity.tvPath.getText().toString());
        // In the tenant folder, position 0 is the PDF, so the click starts a viewer instead of
        // navigating.
        activity.rvExplorer.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        Uri pdf = view.getData();
        // The PDF is handed over through a content URI with the app's provider authority.
        assertEquals("com.dramevio.propertyleasemanager.provider", pdf.getAuthority());

        // The back button and then system back climb the two levels to the root, which again lists
        // two items and hides the empty-folder text.
        activity.btnBack.performClick();
        activity.onBackPressed();
        assertEquals(2, activity.rvExplorer.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.tvNoItems.getVisibility());
    }
}
