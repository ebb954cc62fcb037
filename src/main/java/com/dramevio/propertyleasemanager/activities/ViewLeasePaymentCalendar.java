/*
 * Shows a single lease: its payment chart, the lessee's name, the lease period, and the payment
 * amount with its rent basis. The caller passes the "leaseId" and "lesseeFullname" extras in the
 * intent. The lease is read from the database once, in onCreate.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.customviews.PaymentChartView;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ViewLeasePaymentCalendar extends AppCompatActivity
{
    @BindView(R.id.rootView)
    CoordinatorLayout rootView;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.paymentChartView)
    PaymentChartView paymentChartView;
    @BindView(R.id.tvLeasePeriod)
    TextView tvLeasePeriod;
    @BindView(R.id.tvLessee)
    TextView tvLessee;
    @BindView(R.id.tvLeasePayment)
    TextView tvLeasePayment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_lease_payment_calendar);
        ButterKnife.bind(this);
        // Applies the app font to every view under rootView.
        TypefaceUtil.set(rootView);

        setSupportActionBar(toolbar);
        // The collapsing toolbar draws its own title, so its expanded and collapsed states each
        // get the font set here.
        collapsingToolbar.setExpandedTitleTypeface(TypefaceUtil.getTypeface(this, "Cabin-Regular"));
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtil.getTypeface(this, "Cabin-Regular"));

        Intent intent = getIntent();
        String lesseeFullname = intent.getStringExtra("lesseeFullname");
        // Falls back to -1 when the caller gave no "leaseId" extra.
        long leaseId = intent.getLongExtra("leaseId", -1);

        DBHelper.Lease lease = DBAdapter.Leases.getLease(leaseId);
        paymentChartView.setLease(lease);

        tvLessee.setText(lesseeFullname);
        tvLeasePeriod.setText(lease.getLeasePeriod().toString());
        // The formatted amount and the rent basis's per-description text are joined with a single
        // space.
        tvLeasePayment.setText(Utils.formatMoney(lease.leasePayment) + " " + lease.rentBasis.getPerDesc());
    }

    /**
     * Makes the toolbar's up arrow act the same as back; returning true marks the event as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }
}
