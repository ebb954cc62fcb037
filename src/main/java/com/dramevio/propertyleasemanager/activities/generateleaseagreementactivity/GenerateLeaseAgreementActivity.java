/*
 * A three-step wizard that builds a lease agreement from the preferred lease template. It runs in
 * a ViewPager with tabs: choose terms, fill in contract details, and preview and create the PDF.
 * One LeaseTemplate is parsed up front. Its field list and term titles feed the pages, and it is
 * parsed again when the template changes. When the preview page is selected, the activity gathers
 * the field values and chosen terms from the other two pages and passes them to the preview. Back,
 * Next and a progress bar follow the current page.
 */
package com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.ChangeLeaseTemplateDialog;
import com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.fragments.FillInContractDetailsFragment;
import com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.fragments.LeaseAgreementPreviewFragment;
import com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.fragments.SelectAgreementTermsFragment;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.leasetemplate.LeaseTemplate;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Create an agreement contract from a lease template
 */
public class GenerateLeaseAgreementActivity extends FragmentActivity implements ChangeLeaseTemplateDialog.TemplateChangedListener {

    /**
     * Used as the log tag in instantiateItem.
     */
    public final static String TAG = "GLeaseAgreementActivity";

    private ViewPagerAdapter adapter;
    private List<String> fields;
    /**
     * -1 when the starting intent carries no leaseId.
     */
    private long leaseId;
    private String tenantFullname, propertyName;

    /**
     * Shared by all three pages. onTemplateChanged replaces it.
     */
    private LeaseTemplate templateReader;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnCreateAgreement)
    Button btnCreateAgreement;
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * The order matters. Views must be bound before setupViewPager touches viewPager. The template
     * must be parsed before the pages are built, because they receive its fields and term titles.
     * The lease, tenant and property values must be read first too, because they go into the page
     * factories.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generate_lease_agreement);
        ButterKnife.bind(this);

        loadTemplateParser();


        Intent intent = getIntent();
        leaseId = intent.getLongExtra("leaseId", -1);
        tenantFullname = DBAdapter.Tenants.getTenantFullname(intent.getLongExtra("tenantId", -1));
        propertyName = DBAdapter.Properties.getPropertyName(intent.getLongExtra("propertyId", -1));

        setupViewPager();

        toolbar.setTitle("");
        // The toolbar is an android.widget.Toolbar, so it becomes the framework action bar, read
        // back through getActionBar.
        setActionBar(toolbar);

        if (getActionBar() != null)
            getActionBar().setDisplayHomeAsUpEnabled(true);

        TypefaceUtil.set(this);

        Utils.setupPremiumFeatureCardView(this, Preferences.Subscriptions.ADDONS.SKU_GENERATE_LEASE_AGREEMENTS);
    }

    /**
     * processTemplate must run before getFields, which reads the parsed result.
     */
    private void loadTemplateParser() {
        String templateName = Preferences.getPreferredLeaseTemplate();
        templateReader = new LeaseTemplate(this, templateName);
        templateReader.processTemplate();
        fields = templateReader.getFields();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores page 1, the contract details fragment, in the saved state under a fixed key.
        getSupportFragmentManager().putFragment(outState, "FillInContractDetailsFragment", getFillInContractDetailsFragment());
        outState.putLong("leaseId", leaseId);
        outState.putStringArrayList("fields", (ArrayList<String>) fields);
    }

    /**
     * Two parallel lists indexed by page position. mFragmentList holds the live fragment for each
     * page and mFragmentTitleList holds its HTML tab title.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String>   mFragmentTitleList = new ArrayList<>();


        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Returns the stored fragment. Only a null slot is rebuilt through the position switch.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = mFragmentList.get(position);
            if (fragment == null) {
                switch (position){
                    case 0:
                        fragment = FillInContractDetailsFragment.newInstance(leaseId, fields);
                        mFragmentList.set(position, fragment);
                        break;
                    case 1:
                        fragment = SelectAgreementTermsFragment.newInstance(templateReader.getTermsTitles());
                        mFragmentList.set(position, fragment);
                        break;
                    case 2:
                        fragment = LeaseAgreementPreviewFragment.newInstance(tenantFullname, propertyName, leaseId);
                        mFragmentList.set(position, fragment);
                        break;
                }
            }
            return fragment;
        }

        /**
         * FragmentPagerAdapter may return a fragment the FragmentManager already holds, for
         * example after recreation, instead of calling getItem. Writing it back into the list
         * makes the position getters return the fragment actually on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.d(TAG, "instantiateItem " + position);
            final Object view = super.instantiateItem(container, position);
            mFragmentList.set(position, (Fragment) view);
            return view;
        }

        /**
         * 3 once setupViewPager has added its pages.
         */
        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        public Fragment getFragmentForPosition(int position){
            return mFragmentList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mFragmentList.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * Html.fromHtml renders the <b> and <br> in each title, giving a bold step number above
         * the step name.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return Html.fromHtml(mFragmentTitleList.get(position));
        }
    }

    /**
     * The order of the addFragment calls fixes the positions: 0 is terms, 1 is details, 2 is
     * preview. The three getters below cast on exactly these positions.
     */
    private void setupViewPager(){
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(SelectAgreementTermsFragment.newInstance(templateReader.getTermsTitles()), "<b>Step 1:</b><br>Choose Terms");

        adapter.addFragment(FillInContractDetailsFragment.newInstance(leaseId, fields), "<b>Step 2:</b><br>Contract Details");
        adapter.addFragment(LeaseAgreementPreviewFragment.newInstance(tenantFullname, propertyName, leaseId), "<b>Step 3:</b><br>Agreement Preview");
        viewPager.setAdapter(adapter);
        // Tabs are built from the adapter, so it must be set on the pager first. Tab labels come
        // from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                    case 1:
                        updateNavigationStatus();
                        break;
                    case 2:
                        if (getFillInContractDetailsFragment() == null){
                            AlertDialogs.alert(GenerateLeaseAgreementActivity.this, "Oops..", "Something went wrong. Please go back to previous screen and try again.");
                            return;
                        }

                        List<String> fieldValues = getFillInContractDetailsFragment().getFieldValues();
                        if (fieldValues == null){
                            viewPager.setCurrentItem(0);
                            return;
                        }
                        updateNavigationStatus();

                        // The template's terms are loaded first. Then the filled-in values and the
                        // chosen terms are applied to them.
                        getLeaseAgreementPreviewFragment().updateLeaseAgreementTerms(templateReader);
                        getLeaseAgreementPreviewFragment().updateFields(fieldValues, getSelectAgreementTermsFragment().getUsedTermsList());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // A limit of 3 keeps all three page fragments alive, so the getters and getFieldValues
        // always reach created fragments.
        viewPager.setOffscreenPageLimit(3);

        // The wizard opens on page 0, where Back has nothing to return to.
        btnBack.setEnabled(false);

        // setCurrentItem also fires onPageSelected, which updates navigation as well. ViewPager
        // clamps positions below 0 to 0.
        btnBack.setOnClickListener(v -> {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            updateNavigationStatus();
        });

        btnNext.setOnClickListener(v -> {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            updateNavigationStatus();
        });

        // The button stays disabled until generateAgreement calls back. Only a true result fills
        // the progress bar, which page navigation alone never reaches.
        btnCreateAgreement.setOnClickListener(v -> {
            btnCreateAgreement.setEnabled(false);

            getLeaseAgreementPreviewFragment().generateAgreement(aBoolean -> {
                btnCreateAgreement.setEnabled(true);
                if (aBoolean)
                    pb.setProgress(pb.getMax());
            });

        });
    }

    /**
     * Saves the new template as preferred and parses it again. The new term titles and fields are
     * then pushed into the existing page fragments instead of rebuilding the pager.
     */
    @Override
    public void onTemplateChanged(String templateName) {
        Preferences.setPreferredLeaseTemplate(templateName);
        loadTemplateParser();
        getSelectAgreementTermsFragment().updateTemplateProperties(templateReader.getTermsTitles());
        getSelectAgreementTermsFragment().updateTemplateNameAndLoadAgreementTerms();

        getFillInContractDetailsFragment().updateFields(templateReader.getFields());
    }

    private SelectAgreementTermsFragment getSelectAgreementTermsFragment(){
        return (SelectAgreementTermsFragment) adapter.getFragmentForPosition(0);
    }

    private FillInContractDetailsFragment getFillInContractDetailsFragment(){
        return (FillInContractDetailsFragment) adapter.getFragmentForPosition(1);
    }

    private LeaseAgreementPreviewFragment getLeaseAgreementPreviewFragment(){
        return (LeaseAgreementPreviewFragment) adapter.getFragmentForPosition(2);
    }

    /**
     * Acts only when Next is hidden, that is, when leaving page 2. Next comes back and Create is
     * hidden again, with an animated layout change.
     */
    private void resetNextButton(){
        if (!(btnNext.isShown())){
            TransitionManager.beginDelayedTransition((ViewGroup)btnNext.getParent());
            btnNext.setVisibility(View.VISIBLE);
            btnCreateAgreement.setVisibility(View.GONE);
        }
    }

    /**
     * Progress is the current index divided by the page count. With 3 pages, page 0 gives 0, page
     * 1 gives (1/3)*100 = 33 and page 2 gives 66.
     */
    private void updateNavigationStatus(){
        switch (viewPager.getCurrentItem()){
            case 0:
                btnBack.setEnabled(false);
                resetNextButton();
                break;
            case 1:
                btnBack.setEnabled(true);
                resetNextButton();
                break;
            case 2:
                TransitionManager.beginDelayedTransition((ViewGroup)btnNext.getParent());
                btnNext.setVisibility(View.GONE);
                btnCreateAgreement.setVisibility(View.VISIBLE);
                btnBack.setEnabled(true);
                break;
        }

        //Update progress bar progress
        pb.setProgress((int) ((((float) viewPager.getCurrentItem()/ adapter.getCount())) * 100));
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned only when this lease's PDF exists where the preview page saves it.
        String qualifier = Utils.getLeaseAgreementName(tenantFullname, leaseId);
        File agreementFile = new File(Utils.PATH_LEASE_AGREEMENTS, qualifier + ".pdf");
        if (agreementFile.exists())
            setResult(RESULT_OK);
        // Without the setResult call, the caller receives the default RESULT_CANCELED.
        finish();
    }

    /**
     * The toolbar's Up arrow goes through the same result logic as the Back key. Every item is
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }
}
