package com.dramevio.propertyleasemanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dramevio.propertyleasemanager.activities.MarkOnMapActivity;
import com.dramevio.propertyleasemanager.activities.dialogs.SharePropertyActivity;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HMapTrial {
    static void png(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/hmap/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void trial() throws Exception {
        Activity m = Robolectric.buildActivity(MarkOnMapActivity.class,
                new Intent().putExtra("propertyName", "Elm House").putExtra("lat", 48.85).putExtra("lng", 2.35)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        png(m, "mark");
        long id = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", true, 1, 1, 1, 1, new LatLng(48.85, 2.35), 900);
        Activity s = Robolectric.buildActivity(SharePropertyActivity.class, new Intent().putExtra("propertyId", id)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        png(s, "share");
        s.findViewById(R.id.btnShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("SHARE started: " + shadowOf(s).getNextStartedActivity());
    }
}
