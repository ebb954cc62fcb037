/*
 * Shows tenant payments grouped under property-name headers and exports them to a CSV file.
 * onCreate binds the views. It builds the list only when setupPremiumFeatureCardView returns
 * false: it loads the payments, puts a property-name string before each group, and gives that
 * mixed list to PaymentLogEntryListAdapter. onResume recreates the activity while the view-logs
 * add-on is purchased but the list was never loaded, at most three times per process. The extended
 * FAB runs exportToCSV through startAddOnDependentTask with the data-export add-on. exportToCSV
 * writes to the next free numbered file for today and shows the path in a dialog.
 */
package com.dramevio.propertyleasemanager.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.adapters.PaymentLogEntryListAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.persistance.DBHelper.TenantPayment;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.dramevio.propertyleasemanager.business.Preferences.Subscriptions.ADDONS.SKU_DATA_EXPORT;
import static com.dramevio.propertyleasemanager.business.Preferences.Subscriptions.ADDONS.SKU_VIEW_PAYMENT_LOGS;
import static com.dramevio.propertyleasemanager.business.Preferences.Subscriptions.isAddOnPurchased;
import static com.dramevio.propertyleasemanager.business.Preferences.Subscriptions.startAddOnDependentTask;

public class PaymentsLogActivity extends AppCompatActivity {

    private static final String TAG = "PaymentsLogActivity";
    /**
     * Static, so the count survives recreate() and is shared by every instance in the process;
     * nothing here resets it.
     */
    private static int retryCreate;
    /**
     * Kept as a field because the success dialog's open action reads the path after the write loop
     * has finished.
     */
    private File csvFile;
    /**
     * Left null when the premium card is set up instead of the list; onResume relies on that null
     * to decide whether to recreate.
     */
    private List<TenantPayment> tenantPaymentList;

    @BindView(R.id.rootView)
    ViewGroup rootView;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    ExtendedFloatingActionButton fab;
    @BindView(R.id.tvNoPayments)
    TextView tvNoPayments;
    @BindView(R.id.tbl_paymentlogs_hdr)
    LinearLayout ll_paymentLogsHdr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments_log);
        ButterKnife.bind(this);
        TypefaceUtil.set(this);
        collapsingToolbar.setExpandedTitleTypeface(TypefaceUtil.getRegularTypeface());
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtil.getRegularTypeface());

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // A false result means the feature is usable here, so the list is loaded; on true,
        // tenantPaymentList stays null.
        if (!Utils.setupPremiumFeatureCardView(this, SKU_VIEW_PAYMENT_LOGS)) {
            tenantPaymentList = DBAdapter.Leases.Payments.getTenantPaymentsList();
            // Starting from an empty name makes the first payment with a property name always add
            // a header.
            String prevPropertyName = "";
            ArrayList<Object> extendedTenantPaymentsList = new ArrayList<>();
            Log.d(TAG, "onCreate: tenant payment list retrieved");
            if (tenantPaymentList.size() > 0) {
                for (int i = 0; i < tenantPaymentList.size(); i++) {
                    // Payments with no property name get neither a header nor a row in the adapter
                    // list.
                    if (tenantPaymentList.get(i).propertyName == null) continue;
                    // A header is added only when the name changes, e.g. properties A, A, B give
                    // A, p1, p2, B, p3. The input therefore needs to be ordered by property to get
                    // one header per property.
                    if (!prevPropertyName.equals(tenantPaymentList.get(i).propertyName)) {
                        prevPropertyName = tenantPaymentList.get(i).propertyName;
                        extendedTenantPaymentsList.add(prevPropertyName);
                    }
                    extendedTenantPaymentsList.add(tenantPaymentList.get(i));
                }
            }

            PaymentLogEntryListAdapter adapter = new PaymentLogEntryListAdapter(this, extendedTenantPaymentsList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            Utils.applyScrollBehaviourToFab(recyclerView, fab);
            if (tenantPaymentList.size() > 0) {
                tvNoPayments.setVisibility(View.GONE);
                ll_paymentLogsHdr.setVisibility(View.VISIBLE);
            } else {
                tvNoPayments.setVisibility(View.VISIBLE);
                ll_paymentLogsHdr.setVisibility(View.GONE);
            }
        } else {
            // With the premium card shown, the empty-list message is hidden, and the header row
            // keeps its layout visibility.
            tvNoPayments.setVisibility(View.GONE);
        }

        // The lambda reads tenantPaymentList when the button is clicked, not when the listener is
        // set.
        fab.setOnClickListener(v -> startAddOnDependentTask(PaymentsLogActivity.this, () -> exportToCSV(tenantPaymentList), SKU_DATA_EXPORT));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Add-ons may not be ready on first create; recreate up to three times until the payment list is loaded
        if (isAddOnPurchased(SKU_VIEW_PAYMENT_LOGS)) {
            // Example: the first resume with no list raises retryCreate to 1 and recreates; after
            // three such recreations the counter stays at 3 and later resumes return. Once the
            // list is loaded, resumes return at once.
            if (tenantPaymentList == null && retryCreate < 3) PaymentsLogActivity.retryCreate++;
            else return;
            recreate();
        }
    }

    private void exportToCSV(List<TenantPayment> tenantPaymentList) {
        File dir = new File(Utils.PATH_CSV_EXPORTS_PAYMENTS_LOG);
        // Creates missing parent folders too.
        if (!dir.exists()) dir.mkdirs();
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1; parts are not padded, so March gives 3
        // rather than 03.
        String todaysDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        // The suffix starts at 1 and rises until a name is unused; values below 10 get a leading
        // zero, so 1 becomes (01) and 12 stays (12).
        int n = 1;
        do {
            csvFile = new File(dir, "Payments Log Export " + todaysDate + " (" + (n < 10 ? "0" + n : n) + ").csv");
            n++;
        } while (csvFile.exists());
        try {
            FileWriter fw = new FileWriter(csvFile);
            // The header row is written only if the include_header user preference is true, which
            // is also the value when it is unset.
            if (Preferences.getUserPrefs().getBoolean("include_header", true))
                fw.append("Date of Payment").append(",").append("Payment Type").append(",").append("Amount").append(",").append("Tenant").append(",").append("Entry Date").append(",").append("Entry Type").append("\r\n");
            for (TenantPayment tp : tenantPaymentList) {
                // Date, amount and tenant are wrapped in double quotes; the tenant name doubles
                // any embedded quote, so Ann "A" becomes "Ann ""A""".
                fw.append("\"").append(DateTimeUtils.toDate_Short(tp.dateSettled)).append("\"");
                // The label is picked by the enum ordinal, so paymentTypes must list its labels in
                // the enum's order.
                fw.append(",").append(DBHelper.Payment.paymentTypes[tp.paymentType.ordinal()]);
                fw.append(",").append("\"").append(Utils.formatMoney(tp.amount, false)).append("\"");
                // String.valueOf turns a null full name into the text null, not an empty field.
                fw.append(",").append("\"").append(String.valueOf(DBAdapter.Tenants.getTenantFullname(tp.lessee_id)).replace("\"", "\"\"")).append("\"");
                // The entry date and entry type are written without quotes, and each row ends with
                // CRLF.
                fw.append(",").append(DateTimeUtils.toDate_Shortest(tp.dateModified));
                fw.append(",").append(tp.entryType).append("\r\n");
                fw.flush();
            }
            fw.close();
            // The dialog's button opens the file through Utils.openCSVWithTextEditorViewerFailOver
            // with the path just written.
            AlertDialogs.alert(this, "CSV Export Success", "Payments Log CSV has been successfully exported to\n\n" + csvFile.getAbsolutePath() + "\n\nWould you like to open the file with an external CSV editor?", "Open CSV", (dialog, which) -> Utils.openCSVWithTextEditorViewerFailOver(this, csvFile.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from creating or writing the file ends the export and shows the
            // exception's message.
            AlertDialogs.alert(this, "Oops..", "An error has occurred while trying to export CSV file. Error details: " + e.getMessage());
        }
    }
}
