/*
 * Tests the property share screen, which renders a PNG snapshot to a temporary file and sends it
 * through a share chooser. One test opens the chooser's wrapped SEND intent and checks its text,
 * its content URI from the app's file provider, the MIME type and the bytes on disk. The other
 * decodes successive snapshots and compares their sizes with the note shown and hidden. Both read
 * one fixed file path, so each share overwrites the image before it.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Native graphics mode gives drawing and PNG encoding real pixels and dimensions, which the size
 * comparisons depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePropertyActivityTest {

    /**
     * Each call adds a fresh property, starts the share screen for it and idles so the screen is
     * filled in before any click.
     */
    private static SharePropertyActivity openElmHouse() {
        long house = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 900f, null, -1f);
        SharePropertyActivity activity = Robolectric.buildActivity(SharePropertyActivity.class,
                new Intent().putExtra("propertyId", house)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void snapshotImageIsHandedToTheShareChooserThroughTheFileProvider() throws Exception {
        SharePropertyActivity activity = openElmHouse();

        activity.findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent under EXTRA_INTENT, so the send details are read
        // from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Elm House Property Info", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dramevio.propertyleasemanager.provider", image.getAuthority());
        assertEquals("image/png", activity.getContentResolver().getType(image));
        // This is the provider URI's path, not the file system path, so it changes if the
        // provider's path mapping changes.
        assertEquals("/files/tmp/images/rent_tmp.png", image.getPath());
        byte[] png = Files.readAllBytes(new File(Utils.PATH_TMP_CAPTURES + "/images/rent_tmp.png").toPath());
        // Every PNG file starts with one non-text byte followed by the letters PNG, so bytes 1 to
        // 3 confirm a real PNG was written.
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
    }

    @Test
    public void noteIsInTheSnapshotOnlyWhileShowNoteIsOn() throws Exception {
        SharePropertyActivity activity = openElmHouse();
        Bitmap withoutNote = share(activity);

        ((CompoundButton) activity.findViewById(R.id.swShowNote)).setChecked(true);
        ((EditText) activity.findViewById(R.id.etNote)).setText("Available from January");
        Bitmap withNote = share(activity);
        ((CompoundButton) activity.findViewById(R.id.swShowNote)).setChecked(false);

        // The note must make the image taller, and turning the note off must restore the first
        // height exactly, so a hidden note takes no space.
        assertTrue(withNote.getHeight() > withoutNote.getHeight());
        assertEquals(withoutNote.getHeight(), share(activity).getHeight());
        // The capture is laid out at a phone's width, not at its content's narrowest width.
        assertTrue(withoutNote.getWidth() >= 320 * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Clicks share, idles until the capture is written, then decodes the fixed file. The returned
     * sizes are in pixels, which is why the width check scales 320 by the display density.
     */
    private static Bitmap share(SharePropertyActivity activity) throws Exception {
        activity.findViewById(R.id.btnShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        byte[] png = Files.readAllBytes(new File(Utils.PATH_TMP_CAPTURES + "/images/rent_tmp.png").toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }
}
