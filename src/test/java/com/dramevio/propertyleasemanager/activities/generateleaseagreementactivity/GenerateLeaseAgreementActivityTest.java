/*
 * Builds a lease agreement PDF from shared report fixtures and checks its text. The activity is
 * started with the lease, tenant and property ids. One default term is excluded in step one, the
 * steps are advanced twice, and creation is started. The test then polls until the file exists and
 * the create button is enabled again, and only then extracts the text.
 */
package com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ReportData;
import com.dramevio.propertyleasemanager.business.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GenerateLeaseAgreementActivityTest {

    @Test
    public void agreementPdfHoldsTheLeaseDetailsAndTheChosenTerms() throws Exception {
        ReportData data = ReportData.create();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateLeaseAgreementActivity.class)
                .putExtra("leaseId", data.annLease).putExtra("tenantId", data.ann).putExtra("propertyId", data.elmHouse);
        GenerateLeaseAgreementActivity activity = Robolectric.buildActivity(GenerateLeaseAgreementActivity.class, intent).setup().get();

        // Step 1 lists the default template's 46 terms; term 7 is left out.
        LinearLayout terms = activity.findViewById(R.id.ll_terms);
        // This count is the number of terms in the default template; a change to the template
        // changes it.
        assertEquals(46, terms.getChildCount());
        // Child 6 is the seventh term; clicking its title must keep it out of the PDF, which is
        // why its heading is checked as absent below.
        terms.getChildAt(6).findViewById(R.id.tvTermTitle).performClick();
        activity.btnNext.performClick();
        activity.btnNext.performClick();
        activity.btnCreateAgreement.performClick();

        File pdf = new File(Utils.PATH_LEASE_AGREEMENTS, "agreement_contract_AnnLee[" + data.annLease + "].pdf");
        ReportData.waitFor(pdf::exists);
        // Waiting for the button as well as the file means the text is read only after creation
        // has finished, not while the file is still being written.
        ReportData.waitFor(() -> activity.btnCreateAgreement.isEnabled());
        String text = ReportData.pdfText(pdf);
        assertTrue(text, text.contains("Lease Period: 1 Jan 2024 - 31 Dec 2024"));
        assertTrue(text, text.contains("Tenant: Ann Lee"));
        assertTrue(text, text.contains("property known as Elm House"));
        // Amounts are expected as whole numbers followed by the currency code, and the due day as
        // an ordinal.
        assertTrue(text, text.contains("rent of 700 USD, due on the 1st of each"));
        assertTrue(text, text.contains("security deposit of 1400 USD"));
        assertFalse(text, text.contains("Use of the Property"));
        // The number 45 is checked together with the heading, so any change in how terms are
        // numbered after an exclusion breaks this check.
        assertTrue(text, text.contains("45. Signatures"));
        assertTrue(text, text.contains("Guarantor Signature"));

        activity.onBackPressed();
        // After an agreement is created, going back must report RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
