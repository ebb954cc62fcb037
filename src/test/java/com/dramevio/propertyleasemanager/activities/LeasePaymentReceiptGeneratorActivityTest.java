/*
 * Robolectric tests of the payment receipt screen, each starting it through open() with the same
 * receipt data and then pressing one of its save buttons. The first test saves and emails: it
 * checks the one-page PDF written under the property and tenant folders, the snackbar naming it,
 * the receipt number moving on, and the email chooser that carries the file to the tenant. The
 * second test ticks the other-payer box with no name and checks that the save is stopped by a
 * "Paid By" dialog and nothing advances.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeasePaymentReceiptGeneratorActivityTest {

    /**
     * Builds the receipt screen from a fixed tenant, property, amount and period, so each test
     * starts at receipt number 001 with the same data.
     */
    private static LeasePaymentReceiptGeneratorActivity open() {
        // The extras ViewLeaseActivity sends after a payment is added.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeasePaymentReceiptGeneratorActivity.class)
                .putExtra("tenantFullname", "Ann Lee").putExtra("tenantEmail", "ann@example.com")
                .putExtra("paymentAmount", 700f).putExtra("paymentDesc", "Lease Payment at Elm House")
                .putExtra("paymentDate", ReportData.day(2024, 0, 3)).putExtra("paymentFrom", ReportData.day(2024, 0, 1))
                .putExtra("paymentTo", ReportData.day(2024, 0, 31)).putExtra("propertyName", "Elm House");
        // setup() takes the activity through create, start and resume, so its views and fields are
        // ready before the test reads them.
        return Robolectric.buildActivity(LeasePaymentReceiptGeneratorActivity.class, intent).setup().get();
    }

    @Test
    public void receiptIsSavedAsPdfAndAttachedToAnEmailToTheTenant() throws Exception {
        LeasePaymentReceiptGeneratorActivity activity = open();
        assertEquals("Receipt No. 001", activity.tvReceiptNo.getText().toString());

        activity.btnSaveAndEmail.performClick();
        // The test treats the button becoming enabled again as the sign that saving and emailing
        // have finished.
        ReportData.waitFor(() -> activity.btnSaveAndEmail.isEnabled());
        // The receipt folder is the property name and then the tenant's full name, both taken from
        // the extras set in open().
        File[] receipts = new File(Utils.PATH_RECEIPTS, "Elm House/Ann Lee").listFiles();
        assertEquals(1, receipts.length);
        // The file name begins with the receipt number padded to three digits, followed by a
        // space, so it matches the "Receipt No. 001" shown before the save.
        assertTrue(receipts[0].getName(), receipts[0].getName().startsWith("receipt001 "));
        assertEquals(1, new PdfReader(receipts[0].getAbsolutePath()).getNumberOfPages());
        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        assertEquals("PDF exported successfully\nSaved as " + receipts[0].getName() + " in Receipts folder", snackbar.getText().toString());
        // A successful save moves the shown receipt number on by one, from 001 to 002.
        assertEquals("Receipt No. 002", activity.tvReceiptNo.getText().toString());

        // The started activity is a chooser, and the actual email intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("application/pdf", email.getType());
        assertArrayEquals(new String[]{"ann@example.com"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Lease Payment at Elm House", email.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri attachment = email.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dramevio.propertyleasemanager.provider", attachment.getAuthority());
        // The attachment is shared through the app's own content provider, and its path ends with
        // the saved file's name, so the email carries the PDF just written.
        assertTrue(attachment.toString(), attachment.getPath().endsWith(receipts[0].getName()));
    }

    @Test
    public void otherPaidByTickedButBlankSavesNothing() {
        LeasePaymentReceiptGeneratorActivity activity = open();
        ((CheckBox) activity.findViewById(R.id.checkBox5)).setChecked(true);

        activity.btnSaveToPDFDocument.performClick();
        // With "other" ticked and no name typed, the only result is a dialog titled "Paid By".
        assertEquals("Paid By", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The button stays enabled and the number stays at 001, which shows that no receipt was
        // written or counted.
        assertTrue(activity.btnSaveToPDFDocument.isEnabled());
        assertEquals("Receipt No. 001", activity.tvReceiptNo.getText().toString());
    }
}
