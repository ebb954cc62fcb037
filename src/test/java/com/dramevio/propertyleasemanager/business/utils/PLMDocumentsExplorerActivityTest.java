package com.dramevio.propertyleasemanager.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PLMDocumentsExplorerActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsFolderFirstOpensItAndGoesBack() throws Exception {
        File receipts = tmp.newFolder("Receipts");
        new File(receipts, "january.pdf").createNewFile();
        tmp.newFile("b.csv");
        tmp.newFile("a.txt");

        Intent intent = new Intent().putExtra("path", tmp.getRoot().getAbsolutePath());
        PLMDocumentsExplorerActivity activity = Robolectric.buildActivity(PLMDocumentsExplorerActivity.class, intent).setup().get();
        assertEquals(3, activity.rvExplorer.getAdapter().getItemCount());
        assertFalse(activity.btnBack.isEnabled());

        activity.rvExplorer.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.rvExplorer.getAdapter().getItemCount());
        assertEquals(receipts.getAbsolutePath(), activity.tvPath.getText().toString());

        activity.btnBack.performClick();
        assertEquals(3, activity.rvExplorer.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.tvNoItems.getVisibility());
    }
}
