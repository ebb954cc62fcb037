/*
 * Checks the security deposits screen twice. On an empty database the no-payments message shows;
 * after ReportData.create(), the two leases' deposits are totalled, listed, and exported as CSV by
 * the floating button.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecurityDepositsActivityTest {

    @Test
    public void depositsAreTotalledAndExportedToCsv() throws Exception {
        Preferences.Subscriptions.setAsPremium(false);
        SecurityDepositsActivity empty = Robolectric.buildActivity(SecurityDepositsActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.tvNoPayments.getVisibility());

        ReportData.create();
        SecurityDepositsActivity activity = Robolectric.buildActivity(SecurityDepositsActivity.class).setup().get();
        // 1,400 for Elm House plus 1,000 for Oak Flat gives $2,400, with nothing refunded.
        assertEquals("$2,400 / $0", activity.tvTotalSecurityDeposits.getText().toString());
        // A header and a deposit for each property.
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());

        activity.fab.performClick();
        // listFiles() gives null if the export folder was never created, and the length check then
        // expects exactly one file in it.
        File[] csvs = new File(Utils.PATH_CSV_EXPORTS_SECURITY_DEPOSITS).listFiles();
        assertEquals(1, csvs.length);
        // Rows follow lease start order. Each amount field is quoted because its thousands
        // separator is a comma.
        assertEquals(Arrays.asList(
                "Date,\"Amount/Refunded\",Property,Tenant,Lease Status",
                "\"1 Jan 2024\",\"1,400 / 0\",\"Elm House\",\"Ann Lee\",NORMAL",
                "\"1 Mar 2024\",\"1,000 / 0\",\"Oak Flat\",\"Bob Stone\",NORMAL"),
                Files.readAllLines(csvs[0].toPath()));
    }
}
