/*
 * Drives the past-leases income PDF export dialog through Robolectric and checks the two boolean
 * extras it returns on OK. The dialog is built twice. The first time both boxes are ticked and
 * both extras must come back true. The second time only landscape is ticked and both must come
 * back false.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.dramevio.propertyleasemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExportPastLeasesIncomePDFDialogActivityTest {

    @Test
    public void chosenOptionsAreReturned() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById runs.
        ExportPastLeasesIncomePDFDialogActivity activity = Robolectric.buildActivity(ExportPastLeasesIncomePDFDialogActivity.class).setup().get();
        CheckBox includeChart = activity.findViewById(R.id.cbIncludeChart);
        CheckBox landscape = activity.findViewById(R.id.cbLandscape);
        includeChart.setChecked(true);
        landscape.setChecked(true);
        activity.findViewById(R.id.btnOK).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("includeChart", false));
        assertTrue(result.getBooleanExtra("landscapeChart", false));

        // Without the chart there is nothing to turn, so landscape is not returned as chosen.
        activity = Robolectric.buildActivity(ExportPastLeasesIncomePDFDialogActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.cbLandscape)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.cbIncludeChart)).setChecked(false);
        activity.findViewById(R.id.btnOK).performClick();
        result = shadowOf(activity).getResultIntent();
        // Defaults of true are passed on purpose: a missing extra would then read true and fail,
        // so only an extra written as false passes.
        assertFalse(result.getBooleanExtra("includeChart", true));
        assertFalse(result.getBooleanExtra("landscapeChart", true));
    }
}
