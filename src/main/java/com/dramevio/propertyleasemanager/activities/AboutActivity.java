/*
 * Shows the about screen in fullscreen with the app typeface applied and a line giving the app and
 * database versions. Taps open the privacy policy in a browser, show the EULA dialog, start an
 * email to the developers, share the app or open the like page.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.fragments.EULAFragment;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;

public class AboutActivity extends AppCompatActivity implements EULAFragment.EULADialogDismissedListener {

    @BindView(R.id.root)
    ConstraintLayout root;

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @BindView(R.id.tvPrivacyPolicy)
    TextView tvPrivacyPolicy;

    @BindView(R.id.tvEula)
    TextView tvEula;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen by setting the flag on the window before the
        // content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_about);
        // Binding has to come before the lines below, which read root and the text views; skipping
        // it leaves those fields null.
        ButterKnife.bind(this);
        TypefaceUtil.set(root);
        // For example, app version name 2.1 and database version 5 give "Version 2.1 | Database
        // Version 5".
        tvVersion.setText("Version " + Utils.APP_VERSION_NAME + " | Database Version " + DBAdapter.getDbVersion());
        tvPrivacyPolicy.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
            startActivity(intent);
        });
        tvEula.setOnClickListener(v -> {
            // Uses the framework fragment manager rather than the support one, under the tag
            // "EULA".
            EULAFragment.newInstance(false).show(getFragmentManager(), "EULA");
        });
    }

    /**
     * This handler and the two below are attached by AboutActivity_ViewBinding, not in onCreate.
     */
    @OnClick(R.id.ll_noads)
    void onEmailLayoutClick() {
        Utils.initiateEmailClient(this, "contact@devteam.example", "Send Email to Property Lease Manager Developers");
    }

    @OnClick(R.id.ll_share)
    void onShareLayoutClick() {
        Utils.initiateShareActivity(this);
    }

    @OnClick(R.id.ll_likeus)
    void onFBLikeLayoutClick() {
        Utils.initiateOpenFBPageActivity(this);
    }

    @Override
    public void onEULADialogDismissed() {
    }
}
