/*
 * Connects GenerateLeaseAgreementActivity's @BindView fields to their views.
 * ButterKnife.bind(activity) finds this class by name and calls the one-argument constructor,
 * which searches the window's decor view. Each field is filled by id with a required lookup that
 * fails with an exception naming the field if the view is missing or of another type. unbind
 * clears the fields so they no longer reference the views.
 */
package com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.tabs.TabLayout;

public class GenerateLeaseAgreementActivity_ViewBinding implements Unbinder {
    private GenerateLeaseAgreementActivity target;

    /**
     * Uses the activity's whole window as the root to search for views.
     */
    @UiThread
    public GenerateLeaseAgreementActivity_ViewBinding(GenerateLeaseAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenerateLeaseAgreementActivity_ViewBinding(GenerateLeaseAgreementActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
        target.btnCreateAgreement = Utils.findRequiredViewAsType(source, R.id.btnCreateAgreement, "field 'btnCreateAgreement'", Button.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GenerateLeaseAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.btnBack = null;
        target.btnNext = null;
        target.btnCreateAgreement = null;
        target.pb = null;
    }
}
