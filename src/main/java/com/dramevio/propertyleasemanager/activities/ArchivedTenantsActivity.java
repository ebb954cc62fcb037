/*
 * Shows the archived tenants, each paired with the last property they stayed in, and lets the user
 * call, email or unarchive each one. onCreate loads the tenants through DBAdapter, wraps them for
 * ArchivedTenantsAdapter and handles the adapter's three button callbacks. Unarchiving updates the
 * database, removes the row and records the tenant id, and onBackPressed returns the recorded ids
 * to the caller as the result. The call handler stores the tenant's name and number in fields so
 * that onRequestPermissionsResult can retry the call, or name the tenant, after the permission
 * prompt.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.adapters.ArchivedTenantsAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

public class ArchivedTenantsActivity extends AppCompatActivity {

    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvArchivedTenants)
    RecyclerView rvArchivedTenants;
    @BindView(R.id.cvNoArchivedTenants)
    CardView cvNoArchivedTenants;

    /**
     * Ids, as strings, of tenants unarchived during this visit. The list is created only when
     * archived tenants existed on open and stays null otherwise, which is why onBackPressed checks
     * for null.
     */
    private ArrayList<String> unarchivedTenantsIdList;
    /**
     * Name and number of the tenant whose call button was pressed last. Both are set before the
     * empty-number check, and the permission callback reads them to retry the call or to word its
     * failure alert.
     */
    private String tenantFullname;
    private String tenantPhoneNum;
    /**
     * Passed to Utils.initiatePhoneCall and matched in onRequestPermissionsResult to recognise the
     * call-permission answer.
     */
    private final static int RC_REQUEST_CALL_PERMISSION = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archived_tenants);
        ButterKnife.bind(this);
        TypefaceUtil.set(this);
        collapsingToolbar.setExpandedTitleTypeface(TypefaceUtil.getRegularTypeface());
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtil.getRegularTypeface());
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // An empty result skips the adapter setup and shows the no-archived-tenants card in place
        // of the list.
        List<DBHelper.Tenant> archivedTenants = DBAdapter.Tenants.getAllArchivedTenants();
        if (archivedTenants.size() > 0) {
            List<ArchivedTenantsAdapter.ArchivedTenant> tenants = new ArrayList<>();
            // Runs one extra lookup per tenant for the last property, so 5 archived tenants cost 5
            // lookups before the list appears.
            for (DBHelper.Tenant tenant : archivedTenants)
                tenants.add(new ArchivedTenantsAdapter.ArchivedTenant(tenant, DBAdapter.Tenants.getLastPropertyTenantStayedIn(tenant.tenantId)));
            unarchivedTenantsIdList = new ArrayList<>();
            ArchivedTenantsAdapter adapter = new ArchivedTenantsAdapter(tenants);
            adapter.setOnActionClickListener(new ArchivedTenantsAdapter.OnActionClickListener() {
                @Override
                public void onCallButtonClicked(DBHelper.Tenant tenant) {
                    tenantFullname = tenant.getFullname();
                    tenantPhoneNum = tenant.phoneNum;

                    if (TextUtils.isEmpty(tenantPhoneNum)) {
                        SnackbarUtils.showSnackBar(ArchivedTenantsActivity.this, "Phone number is not set.");
                    } else if (Preferences.getUserPrefs().getBoolean("call_immediately", false)) {
                        Utils.initiatePhoneCall(ArchivedTenantsActivity.this, tenantPhoneNum, RC_REQUEST_CALL_PERMISSION);
                    } else {
                        Utils.initiateDialPhone(ArchivedTenantsActivity.this, tenantPhoneNum);
                    }
                }

                @Override
                public void onEmailButtonClicked(DBHelper.Tenant tenant) {
                    if (TextUtils.isEmpty(tenant.email))
                        SnackbarUtils.showSnackBar(Utils.getRootView(ArchivedTenantsActivity.this), "Tenant email not set");
                    else
                        Utils.initiateEmailClient(ArchivedTenantsActivity.this, tenant.email, "Send email to tenant...");
                }

                @Override
                public void onUnarchiveButtonClicked(DBHelper.Tenant tenant) {
                    // The database is updated first, then the row is removed, so the item count
                    // checked below already excludes this tenant.
                    DBAdapter.Tenants.archiveTenant(tenant.tenantId, false);
                    adapter.removeTenant(tenant.tenantId);
                    SnackbarUtils.showSnackBar(ArchivedTenantsActivity.this, "Tenant unarchived successfully");
                    unarchivedTenantsIdList.add(String.valueOf(tenant.tenantId));

                    // When the last row is removed, the screen switches to the same empty state
                    // shown when it opens with no archived tenants.
                    if (adapter.getItemCount() == 0) {
                        cvNoArchivedTenants.setVisibility(View.VISIBLE);
                        rvArchivedTenants.setVisibility(View.GONE);
                    }
                }
            });
            rvArchivedTenants.setAdapter(adapter);
            rvArchivedTenants.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            cvNoArchivedTenants.setVisibility(View.GONE);
        } else {
            cvNoArchivedTenants.setVisibility(View.VISIBLE);
            rvArchivedTenants.setVisibility(View.GONE);
        }
    }

    /**
     * Sets RESULT_OK with the "unarchivedTenantsIdList" extra and finishes only if at least one
     * tenant was unarchived. Otherwise the default back behaviour runs and no result is set.
     */
    @Override
    public void onBackPressed() {
        // Return the ids of unarchived tenants to the caller
        if (unarchivedTenantsIdList != null && unarchivedTenantsIdList.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("unarchivedTenantsIdList", unarchivedTenantsIdList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Up navigation goes through onBackPressed so it returns the same result as Back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Handles only the call request code. A grant retries the call with the stored number. A
     * denial, or an empty result array, shows an alert naming the stored tenant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == RC_REQUEST_CALL_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utils.initiatePhoneCall(this, tenantPhoneNum, RC_REQUEST_CALL_PERMISSION);
            } else
                AlertDialogs.alert(this, "Failed to initiate call", "Unable to call " + tenantFullname + ".\n\nPermission denied by user.");
        }

        // super is called for every request code, including this one.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
