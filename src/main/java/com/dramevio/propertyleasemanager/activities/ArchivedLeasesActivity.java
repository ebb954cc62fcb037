/*
 * Shows the leases marked archived, each together with its property and tenant, and lets the user
 * unarchive them through the adapter's callback. The ids of unarchived leases are collected as
 * strings. When the user leaves through back or the toolbar's up arrow, they are returned with
 * RESULT_OK if there is at least one. With no archived leases, a placeholder card replaces the
 * list.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.adapters.ArchivedLeasesAdapter;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @intent.data.response RESULT_OK if >= 1 archived lease is unarchived along with the unarchived lease Ids
 * @intent.data.response.extras
 * + <b>"unarchivedLeasesIdList"</b>> ArrayList&lt;String&gt; > Ids of the unarchived leases
 */
public class ArchivedLeasesActivity extends AppCompatActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.rvArchivedLeases) RecyclerView rvArchivedLeases;
    @BindView(R.id.cvNoArchivedLeases) CardView cvNoArchivedLeases;
    /**
     * Ids are kept as strings to suit putStringArrayListExtra. The list stays null when there are
     * no archived leases, and onBackPressed treats null the same as empty.
     */
    private ArrayList<String> unarchivedLeasesIdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archived_leases);
        ButterKnife.bind(this);
        TypefaceUtil.set(this);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // For each lease, the property and the tenant are each fetched separately, so building the
        // list costs two lookups per lease.
        List<DBHelper.Lease> archivedLeases = DBAdapter.Leases.getAllArchivedLeases();
        if (archivedLeases.size() > 0){
            List<ArchivedLeasesAdapter.ArchivedLease> archivedLeasesList = new ArrayList<>();
            for (DBHelper.Lease l : archivedLeases){
                DBHelper.RentalProperty p = DBAdapter.Properties.getProperty(l.propertyId);
                DBHelper.Tenant t = DBAdapter.Tenants.getTenant(l.lesseeId);
                archivedLeasesList.add(new ArchivedLeasesAdapter.ArchivedLease(l, p, t));
            }

            unarchivedLeasesIdList = new ArrayList<>();
            // The callback runs once for each lease the adapter unarchives, recording its id and
            // confirming with a snackbar.
            ArchivedLeasesAdapter archivedLeasesAdapter = new ArchivedLeasesAdapter(archivedLeasesList, unarchivedLeaseId -> {
                unarchivedLeasesIdList.add(String.valueOf(unarchivedLeaseId));
                SnackbarUtils.showSnackBar(this, "Lease has been unarchived successfully");
            });
            rvArchivedLeases.setAdapter(archivedLeasesAdapter);
            rvArchivedLeases.setLayoutManager(new LinearLayoutManager(this));
            cvNoArchivedLeases.setVisibility(View.GONE);
        } else {
            cvNoArchivedLeases.setVisibility(View.VISIBLE);
            rvArchivedLeases.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned only when at least one lease was unarchived. Otherwise the default
        // back handling finishes the activity with RESULT_CANCELED.
        if (unarchivedLeasesIdList != null && unarchivedLeasesIdList.size() > 0){
            Intent returnIntent = new Intent();
            returnIntent.putStringArrayListExtra("unarchivedLeasesIdList", unarchivedLeasesIdList);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar's up arrow through the same result logic as back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
