/*
 * Lists security deposits grouped by property and exports them to a CSV file. onCreate binds the
 * views and, only when Utils.setupPremiumFeatureCardView returns false, loads deposits from
 * DBAdapter into securityDepositList. It then flattens them into one list in which each property
 * name string precedes that property's deposits, sums the amounts for the header and hands the
 * list to SecurityDepositListAdapter. The fab routes through startAddOnDependentTask for the
 * data-export add-on before exportToCSV writes securityDepositList to a newly numbered file and
 * reports the path or the error in a dialog.
 */
package com.dramevio.propertyleasemanager.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.adapters.SecurityDepositListAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SecurityDepositsActivity extends AppCompatActivity {
    @BindView(R.id.collapsingToolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recycler) RecyclerView recyclerView;
    @BindView(R.id.fab) ExtendedFloatingActionButton fab;
    @BindView(R.id.tvNoPayments) TextView tvNoPayments;
    @BindView(R.id.tvTotalSecurityDeposits) TextView tvTotalSecurityDeposits;
    @BindView(R.id.ll_securityDeposits_hdr) LinearLayout ll_securityDeposits_hdr;

    /**
     * Starts empty so the export has a list even when the feature branch in onCreate is skipped;
     * in that case the CSV holds at most the header row.
     */
    private List<DBHelper.SecurityDeposit> securityDepositList = new ArrayList<>();
    /**
     * Assigned by exportToCSV and read again when Open CSV is tapped, so the dialog opens
     * whichever file this field names at that moment.
     */
    private File csvFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_security_deposits);

        // Binding has to follow setContentView, because the lookups search the content view that
        // call installs.
        ButterKnife.bind(this);
        TypefaceUtil.set(this);

        collapsingToolbar.setExpandedTitleTypeface(TypefaceUtil.getRegularTypeface());
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtil.getRegularTypeface());

        toolbar.setTitle("");

        setSupportActionBar(toolbar);

        // The deposit list is loaded and shown only when this returns false; otherwise the list
        // views are left as the layout defines them.
        if(!Utils.setupPremiumFeatureCardView(this, Preferences.Subscriptions.ADDONS.SKU_SECURITY_DEPOSITS)) {

            securityDepositList = DBAdapter.Leases.getSecurityDeposits();

            // Property names act as group headers ahead of their deposits
            ArrayList<Object> groupedList = new ArrayList<>();

            // Grouping assumes deposits of one property arrive next to each other: a header is
            // added whenever the name differs from the previous one, so a property split into two
            // runs gets two headers.
            String currentPropertyName = "";
            float totalAmount = 0;
            float totalAmountRepaid = 0;

            if (securityDepositList.size() > 0) {
                for (int i = 0; i < securityDepositList.size(); i++) {
                    // A deposit with no property name is left out of the grouped list and the
                    // totals, yet it still counts in the size checks and is still exported.
                    if (securityDepositList.get(i).propertyName != null) {
                        if (!currentPropertyName.equals(securityDepositList.get(i).propertyName)) {
                            currentPropertyName = securityDepositList.get(i).propertyName;
                            groupedList.add(currentPropertyName);
                        }

                        DBHelper.SecurityDeposit sdItem = securityDepositList.get(i);
                        groupedList.add(sdItem);

                        totalAmount += sdItem.amount;
                        totalAmountRepaid += sdItem.amountRepaid;
                    }
                }

                // Amounts and repaid amounts are summed across the shown deposits, e.g. 500 with
                // 200 repaid plus 300 with 0 repaid gives 800 / 200, each side formatted by
                // Utils.formatMoney.
                tvTotalSecurityDeposits.setText(Utils.formatMoney(totalAmount) + " / " + Utils.formatMoney(totalAmountRepaid));
            }

            SecurityDepositListAdapter adapter = new SecurityDepositListAdapter(this, groupedList);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            Utils.applyScrollBehaviourToFab(recyclerView, fab);

            if (securityDepositList.size() > 0) {
                tvNoPayments.setVisibility(View.GONE);
                ll_securityDeposits_hdr.setVisibility(View.VISIBLE);
            } else {
                tvNoPayments.setVisibility(View.VISIBLE);
                ll_securityDeposits_hdr.setVisibility(View.GONE);
            }
        }

        // The lambda reads securityDepositList when tapped, so it exports whatever onCreate
        // loaded, including the deposits with no property name.
        fab.setOnClickListener(v -> Preferences.Subscriptions.startAddOnDependentTask(SecurityDepositsActivity.this,
                () -> exportToCSV(securityDepositList), Preferences.Subscriptions.ADDONS.SKU_DATA_EXPORT));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return super.onSupportNavigateUp();
    }

    private void exportToCSV(List<DBHelper.SecurityDeposit> securityDeposits) {
        File path = new File(Utils.PATH_CSV_EXPORTS_SECURITY_DEPOSITS);

        if (!path.exists()) path.mkdirs();

        Calendar cal = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1; neither month nor day is zero-padded, so
        // single-digit values appear as one digit in the file name.
        String currentDate = String.valueOf(cal.get(Calendar.YEAR)) + "-" +
                (cal.get(Calendar.MONTH) + 1) + "-" +
                cal.get(Calendar.DAY_OF_MONTH);

        // Pick the first unused sequence number for today's export
        int sequence = 1;
        // Tries sequence numbers from 1 upward until a name does not yet exist, e.g. if (01) and
        // (02) exist for today the file ends in (03).csv; numbers below 10 get a leading zero.
        do {
            csvFile = new File(path, "Security Deposits Export " + currentDate + " " + "(" + (sequence < 10 ? "0" + sequence : sequence) + ")" + ".csv");
            sequence++;
        } while (csvFile.exists());

        try {
            FileWriter fWriter = new FileWriter(csvFile);

            // The header row is written unless the user preference include_header is false; when
            // the preference is missing, the default is to write it.
            if (Preferences.getUserPrefs().getBoolean("include_header", true)) {
                fWriter.append("Date,\"Amount/Refunded\",Property,Tenant,Lease Status\r\n");
            }

            for (DBHelper.SecurityDeposit securityDeposit : securityDeposits) {
                cal.setTimeInMillis(securityDeposit.date);

                // Text fields are wrapped in double quotes with inner quotes doubled, so a
                // property named Flat "A" becomes "Flat ""A""". The amount pair is quoted because
                // formatted money may contain commas, while the lease status is written bare
                // through toString.
                fWriter.append("\"" + DateTimeUtils.toDate_Short(securityDeposit.date) + "\",")
                        .append("\"" + Utils.formatMoney(securityDeposit.amount, false) + " / " +
                                Utils.formatMoney(securityDeposit.amountRepaid, false) + "\",")
                        .append("\"" + String.valueOf(securityDeposit.propertyName).replace("\"", "\"\"") + "\",")
                        .append("\"" + String.valueOf(securityDeposit.tenantFullname).replace("\"", "\"\"") + "\",")
                        .append(securityDeposit.leaseStatus.toString())
                        .append("\r\n");

                // Flushing after each row pushes the rows written so far out to the file even if a
                // later row throws.
                fWriter.flush();
            }

            fWriter.close();

            // On success the full path is shown, and the Open CSV button hands it to
            // Utils.openCSVWithTextEditorViewerFailOver.
            AlertDialogs.alert(this, "CSV Export Success", "Security Deposits CSV has been " +
                            "successfully exported to" +
                            "\n\n" +
                            csvFile.getAbsolutePath() +
                            "\n\nWould you like to " +
                            "open the file with an external CSV editor?",
                    "Open CSV", (dialogInterface, i) ->
                            Utils.openCSVWithTextEditorViewerFailOver(this, csvFile.getAbsolutePath()));
        } catch (IOException ex) {
            ex.printStackTrace();

            // The exception's message is shown to the user along with the generic error text.
            AlertDialogs.alert(this, "Oops..", "An error has occurred while trying to export CSV file. Error details: " + ex.getMessage());
        }
    }
}
