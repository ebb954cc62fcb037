/*
 * One test checks the payments log as a non-premium user. With an empty database it shows the
 * no-payments label. After seeding, it lists property headers with their payments, and its FAB
 * writes a CSV. The test reads that CSV back to check the header, the row count, the sum of the
 * amounts, and one late-fee row.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentsLogActivityTest {

    @Test
    public void paymentsAreListedUnderTheirPropertyAndExportedToCsv() throws Exception {
        Preferences.Subscriptions.setAsPremium(false);
        // This screen is built before any data is seeded, which is why the empty-state label
        // should be visible.
        PaymentsLogActivity empty = Robolectric.buildActivity(PaymentsLogActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.tvNoPayments.getVisibility());

        ReportData.create();
        PaymentsLogActivity activity = Robolectric.buildActivity(PaymentsLogActivity.class).setup().get();
        assertEquals(View.GONE, activity.tvNoPayments.getVisibility());
        // Two property headers and five payments.
        assertEquals(7, activity.recyclerView.getAdapter().getItemCount());
        // Position 0 is the first property header, so position 1 is the first payment under it.
        View firstPayment = activity.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        TextView amount = firstPayment.findViewById(R.id.tvAmount);
        assertEquals("$700", amount.getText().toString());
        assertTrue(amount.isShown());

        activity.fab.performClick();
        File[] csvs = new File(Utils.PATH_CSV_EXPORTS_PAYMENTS_LOG).listFiles();
        assertEquals(1, csvs.length);
        List<String> rows = Files.readAllLines(csvs[0].toPath());
        assertEquals("Date of Payment,Payment Type,Amount,Tenant,Entry Date,Entry Type", rows.get(0));
        assertEquals(6, rows.size());
        float total = 0;
        // Splitting on quotes turns a row such as "10 Feb 2024",Late Fee,"25",... into empty,
        // date, ",Late Fee,", amount, and so on. Index 3 is therefore the amount, and thousands
        // commas are removed before it is parsed.
        for (String row : rows.subList(1, rows.size())) total += Float.parseFloat(row.split("\"")[3].replace(",", ""));
        assertEquals(2425f, total, 0f);
        // Row 3 is the third payment after the header, a 25 late fee that Ann Lee paid on 10 Feb
        // 2024.
        assertTrue(rows.get(3), rows.get(3).startsWith("\"10 Feb 2024\",Late Fee,\"25\",\"Ann Lee\""));
    }
}
