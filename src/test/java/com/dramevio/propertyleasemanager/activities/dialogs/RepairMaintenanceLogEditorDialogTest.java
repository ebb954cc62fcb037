/*
 * Tests the repair/maintenance log editor dialog opened from the property management screen.
 * Pressing OK with no description must set an error on the field and insert nothing. Once a
 * description, a cost and a chosen file are supplied, OK must store one log, link an expense of
 * that cost and copy the file into a folder named after the property. The dialog is reached only
 * through the fragment tag the activity shows it under.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ManagePropertyActivity;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RepairMaintenanceLogEditorDialogTest {

    @Test
    public void logWithoutDescriptionIsRefusedThenSavedWithItsExpenseAndAttachment() throws Exception {
        long house = DBAdapter.Properties.addProperty("Elm House", "1 Elm St", false, 0f, 0f, 0f, 900f, null, -1f);
        ManagePropertyActivity activity = Robolectric.buildActivity(ManagePropertyActivity.class,
                new Intent().putExtra("propertyId", house)).setup().get();
        // Idling the main looper runs the UI work the activity posted, so the add-log click lands
        // on a fully built screen.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvAddRepairMaintenanceLog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // If the tag used here stops matching the one the activity uses, the lookup returns null
        // and dialog.getView() throws.
        RepairMaintenanceLogEditorDialog dialog = (RepairMaintenanceLogEditorDialog)
                activity.getSupportFragmentManager().findFragmentByTag("Add Repair/Maintenance Log");
        View view = dialog.getView();

        view.findViewById(R.id.btnOK).performClick();
        assertEquals("Description required", ((EditText) view.findViewById(R.id.etDescription)).getError().toString());
        // A count of zero shows that the refused OK did not insert a partial log.
        assertEquals(0, DBAdapter.Properties.RepairMaintenanceLogs.getList(house).size());

        // A small real file in the cache directory gives the chooser result a readable file URI
        // for the dialog to copy from.
        File receipt = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.jpg");
        try (FileWriter writer = new FileWriter(receipt)) {
            writer.write("jpeg");
        }
        // What the file chooser hands back.
        dialog.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        ((EditText) view.findViewById(R.id.etDescription)).setText("Fix boiler");
        ((CurrencyEditText) view.findViewById(R.id.etCostAmount)).setAmount(300f);
        view.findViewById(R.id.btnOK).performClick();
        // Idling after the second OK lets any save work posted to the main thread finish before
        // the database is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<DBHelper.RepairMaintenanceLog> logs = DBAdapter.Properties.RepairMaintenanceLogs.getList(house);
        assertEquals(1, logs.size());
        assertEquals("Fix boiler", logs.get(0).description);
        assertEquals(300f, DBAdapter.Properties.Expenses.get(logs.get(0).expenseId).amount, 0.001);
        // The copy's name is built from the id the insert returned, so a logId of 7 must give
        // receipt_7.jpg inside the property's attachment folder.
        assertTrue(new File(Utils.PATH_REPAIR_MAINTENANCE_LOG_ATTACHMENTS + "/Elm House", "receipt_" + logs.get(0).logId + ".jpg").exists());
    }
}
