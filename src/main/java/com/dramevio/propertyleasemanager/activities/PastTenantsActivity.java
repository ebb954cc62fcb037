/*
 * Lists archived tenants, each paired with the last property they stayed in. From each row the
 * user can phone, email or unarchive the tenant. When at least one tenant was unarchived, the back
 * press returns their IDs to the caller as the result. The call handler stores the tenant's name
 * and number in fields, because onRequestPermissionsResult later reads those fields to retry the
 * call or to name the tenant in the error dialog.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.adapters.PastTenantsAdapter;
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

public class PastTenantsActivity extends AppCompatActivity
{
    /**
     * Passed with each call attempt and matched again in onRequestPermissionsResult.
     */
    private static final int RC_REQUEST_CALL_PERMISSION = 1000;

    /**
     * Stays null when there were no archived tenants at start-up, which is why onBackPressed
     * checks for null.
     */
    private ArrayList<String> unarchivedTenantsIdList;

    /**
     * Saved by the last call click, so that the permission callback acts on that same tenant.
     */
    private String tenantFullname;
    private String tenantPhoneNum;

    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvPastTenants)
    RecyclerView rvPastTenants;
    @BindView(R.id.tvNoPastTenants)
    TextView tvNoPastTenants;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_tenants);
        ButterKnife.bind(this);
        TypefaceUtil.set(this);

        List<DBHelper.Tenant> pastTenants = DBAdapter.Tenants.getAllArchivedTenants();
        // With no archived tenants, no adapter is created and only the empty-state text is shown.
        if (pastTenants.size() > 0)
        {
            List<PastTenantsAdapter.PastTenant> pastTenants1 = new ArrayList<>();
            // Makes one extra database lookup per tenant to find the last property they stayed in.
            for (DBHelper.Tenant tenant : pastTenants)
                pastTenants1.add(new PastTenantsAdapter.PastTenant(tenant,
                                                                   DBAdapter.Tenants.getLastPropertyTenantStayedIn(tenant.tenantId)));

            /**
             * IDs of the tenants unarchived on this screen.
             * They are returned as the activity result.
             */
            unarchivedTenantsIdList = new ArrayList<>();

            // Declared final so the anonymous listener below can remove rows from it and check how
            // many are left.
            final PastTenantsAdapter pastTenantsAdapter = new PastTenantsAdapter(pastTenants1);
            pastTenantsAdapter.setOnActionClickListener(new PastTenantsAdapter.OnActionClickListener()
            {
                @Override
                public void onCallButtonClicked(DBHelper.Tenant tenant)
                {
                    tenantFullname = tenant.getFullname();
                    tenantPhoneNum = tenant.phoneNum;

                    // isEmpty is true for both null and "", so a tenant without a number only gets
                    // a snackbar.
                    if (TextUtils.isEmpty(tenantPhoneNum))
                    {
                        SnackbarUtils.showSnackBar(PastTenantsActivity.this, "Phone number is not set.");
                    }
                    else
                    {
                        // The "call_immediately" user preference is false by default, and in that
                        // case the number is only handed to the dialer. Otherwise a direct call is
                        // started with the request code, so any permission result comes back to
                        // this activity.
                        if (Preferences.getUserPrefs().getBoolean("call_immediately", false))
                            Utils.initiatePhoneCall(PastTenantsActivity.this, tenantPhoneNum,
                                                    RC_REQUEST_CALL_PERMISSION);
                        else
                            Utils.initiateDialPhone(PastTenantsActivity.this, tenantPhoneNum);
                    }
                }

                @Override
                public void onEmailButtonClicked(DBHelper.Tenant tenant)
                {
                    if (TextUtils.isEmpty(tenant.email))
                        SnackbarUtils.showSnackBar(Utils.getRootView(PastTenantsActivity.this),
                                                   "Tenant email not set");
                    else
                        Utils.initiateEmailClient(PastTenantsActivity.this, tenant.email,
                                                  "Send email to tenant...");
                }

                @Override
                public void onUnarchiveButtonClicked(DBHelper.Tenant tenant)
                {
                    // The database is updated first; then the row is removed from the list, which
                    // also stops the same tenant from being added twice.
                    DBAdapter.Tenants.archiveTenant(tenant.tenantId, false);
                    pastTenantsAdapter.removeTenant(tenant.tenantId);
                    SnackbarUtils.showSnackBar(PastTenantsActivity.this, "Tenant unarchived successfully");

                    // Stored as a String because the result is sent with putStringArrayListExtra.
                    unarchivedTenantsIdList.add(String.valueOf(tenant.tenantId));

                    // When the last row is unarchived, the screen switches to the same empty state
                    // shown when there are no archived tenants at start.
                    if (pastTenantsAdapter.getItemCount() == 0)
                    {
                        tvNoPastTenants.setVisibility(View.VISIBLE);
                        rvPastTenants.setVisibility(View.GONE);
                    }
                }
            });

            rvPastTenants.setAdapter(pastTenantsAdapter);
            rvPastTenants.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            tvNoPastTenants.setVisibility(View.GONE);
        }
        else
        {
            tvNoPastTenants.setVisibility(View.VISIBLE);
            rvPastTenants.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed()
    {
        // The result is only set when at least one tenant was unarchived. Otherwise the normal
        // back handling finishes the activity without setting a result.
        if (unarchivedTenantsIdList != null && unarchivedTenantsIdList.size() > 0)
        {
            Intent resultIntent = new Intent();
            resultIntent.putStringArrayListExtra("unarchivedTenantsIdList", unarchivedTenantsIdList);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
        else
            super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            case RC_REQUEST_CALL_PERMISSION:
            {
                // grantResults can be empty if the request was interrupted, which is treated as a
                // denial. On a grant, the call is retried with the number saved in the call
                // handler.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Utils.initiatePhoneCall(this, tenantPhoneNum, RC_REQUEST_CALL_PERMISSION);
                else
                    AlertDialogs.alert(this, "Failed to initiate call", "Unable to call " + tenantFullname + ".\n\n" +
                            "Permission denied by user.");
            }
            break;

        }

        // Passes the result on to the base class for request codes this switch does not handle.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
