package com.dramevio.propertyleasemanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.activities.LeasePaymentReceiptGeneratorActivity;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;

/** Scratch trial (h12), not for commit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp", shadows = ShadowPdfDocument.class)
public class H12Trial {

    static long day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m, d);
        return c.getTimeInMillis();
    }

    static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(ind + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static void copyOut(File f, String name) throws Exception {
        new File("/tmp/h12/out").mkdirs();
        Files.copy(f.toPath(), new File("/tmp/h12/out", name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("COPIED " + f + " -> /tmp/h12/out/" + name);
    }

    static void listTree(File f, String ind) {
        System.out.println(ind + f.getName() + (f.isFile() ? " (" + f.length() + ")" : ""));
        File[] fs = f.listFiles();
        if (fs != null) for (File c : fs) listTree(c, ind + "  ");
    }

    @Test
    public void receipt() throws Exception {
        Intent in = new Intent(RuntimeEnvironmentHolder.app(), LeasePaymentReceiptGeneratorActivity.class)
                .putExtra("tenantFullname", "Ann Lee").putExtra("tenantEmail", "ann@example.com")
                .putExtra("paymentAmount", 700f).putExtra("paymentDesc", "Lease Payment at Elm House")
                .putExtra("paymentDate", day(2024, 0, 3)).putExtra("paymentFrom", day(2024, 0, 1))
                .putExtra("paymentTo", day(2024, 0, 31)).putExtra("propertyName", "Elm House");
        LeasePaymentReceiptGeneratorActivity a = Robolectric.buildActivity(LeasePaymentReceiptGeneratorActivity.class, in).setup().get();
        idle();
        dump(a.getWindow().getDecorView(), "");
        a.findViewById(R.id.btnSaveAndEmail).performClick();
        idle();
        dump(a.getWindow().getDecorView(), "");
        listTree(new File(Utils.PATH_RECEIPTS), "");
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getExtras());
        File dir = new File(Utils.PATH_RECEIPTS, "Elm House/Ann Lee");
        copyOut(dir.listFiles()[0], "receipt.pdf");
    }

    static class RuntimeEnvironmentHolder {
        static android.app.Application app() { return org.robolectric.RuntimeEnvironment.getApplication(); }
    }
}
