/*
 * Shows the user's web platform account state and drives activation or access through a single
 * floating button. Each onResume asks WebPlatformUtil for a status code; the callback stores it in
 * userStatus and rebuilds the status text, instructions and button handler for codes 0 to 3. For
 * code 2 it builds an activation URL and has the button run a cloud backup before opening the
 * browser. Returning from the browser triggers onResume again, so a later code 3 can be told apart
 * from an account that was already active by the alreadyActivated and redirectedOnce flags.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.cloudsync.WebPlatformUtil;
import com.dramevio.propertyleasemanager.persistance.CloudBackupManager;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;

public class WebPlatformActivity extends AppCompatActivity {

    private ExtendedFloatingActionButton fabAccessWebPlatform;
    private TextView tvInstructions, tvStatus, tvCloudSyncWarning;
    private LinearLayout ll_activationSteps;

    /**
     * Starts true so an account that reports code 3 on the first check counts as previously
     * activated; case 2 sets it false, so a later code 3 in the same activity instance shows the
     * congratulation dialog once and sets it back.
     */
    private boolean alreadyActivated = true;
    /**
     * Limits the automatic browser redirect to the first code 3 result in this activity instance,
     * so each later resume only shows instructions.
     */
    private boolean redirectedOnce = false;

    /**
     * Holds the last status code from verifyUserStatus; -1 until the first callback, so a Learn
     * More tap before then falls to the general information dialog.
     */
    private int userStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_platform);
        TypefaceUtil.set(this);

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(Html.fromHtml(String.format("<b>Web Platform</b><small><small><sup>%s</sup></small></small>", "BETA")));

        fabAccessWebPlatform = findViewById(R.id.fabAccessWebPlatform);
        // Stays disabled until a code 2 or 3 result installs a click handler and enables it.
        fabAccessWebPlatform.setEnabled(false);

        tvInstructions = findViewById(R.id.tvInstructions);
        tvStatus = findViewById(R.id.tvStatus);
        tvCloudSyncWarning = findViewById(R.id.tvCloudSyncWarning);
        tvCloudSyncWarning.setOnClickListener(v -> startActivity(new Intent(WebPlatformActivity.this, CloudSyncActivity.class)));

        final TextView tvLearnMore = findViewById(R.id.tvLearnMore);

        // Chooses the Learn More dialog from the last status: 2 explains activation (differently
        // with or without a CloudSync subscription), 3 explains access, and any other value gives
        // a general description.
        final View.OnClickListener listener = v -> {
            if (userStatus == 2) { //needs activation
                if (Preferences.Subscriptions.isCloudSyncSubscribed()) {
                    AlertDialogs.info(this, "Web-Platform Activation",
                            "When you start your Web-Platform account activation, a cloud backup is performed first, so " +
                                    "that the Web-Platform will acquire the most recent database version. Once cloud " +
                                    "backup process completes, you will be redirected to Web Platform on your browser to " +
                                    "proceed with activation.");
                } else {
                    AlertDialogs.alert(this, "Web-Platform Activation",
                            Html.fromHtml("CloudSync is not activated on your account. To work with the Web-Platform, " +
                                    "please consider subscribing to CloudSync to enable cloud backup and data synchronization " +
                                    "between your app and the Web Platform.<br><br>Would you like to open CloudSync?"),
                            "Open CloudSync", (dialog, which) -> startActivity(new Intent(this, CloudSyncActivity.class)));
                }
            } else if (userStatus == 3) { // activated. show ready to access
                AlertDialogs.info(this, "Your Web-Platform is Activated",
                        "Tap on <b>Access Web-Platform</b> to launch Property Lease Manager web app on your browser." +
                                "<br><br>Please do know, that, the Web-Platform is best suited for use on a desktop browser." +
                                (Preferences.Subscriptions.isCloudSyncSubscribed() ? "" :
                                        "<br><br><b>Please Note: </b> You do not have a CloudSync subscription. " +
                                                "For this reason, Web Platform would not be able to synchronize with " +
                                                "your devices. Please consider subscribing to CloudSync."));
            } else {
                AlertDialogs.info(this, "Web-Platform Activation",
                        "Work seamlessly on both your portable devices and desktop PC<sup>*</sup>. " +
                                "Activate your Web-Platform account to access your data on the web " +
                                "version of Property Lease Manager.<br><br><small>For seamless " +
                                "productivity and data synchronization across all of your devices, " +
                                "CloudSync subscription is required.</small>");
            }
        };

        tvLearnMore.setOnClickListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on every resume is what picks up an activation finished in the browser,
        // moving the screen from code 2 to code 3.
        getUserWebPlatformStatus();
    }

    private void getUserWebPlatformStatus() {
        tvStatus.setText(Html.fromHtml("Status: <b>Acquiring account information...</b>"));
        tvInstructions.setText("Verifying... Please wait.");

        // The warning's visibility follows the subscription flag each time the status is checked.
        tvCloudSyncWarning.setVisibility(Preferences.Subscriptions.isCloudSyncSubscribed() ? View.GONE : View.VISIBLE);

        // Only codes 0 to 3 are handled; any other code leaves the "Acquiring" texts and the
        // button as they were.
        WebPlatformUtil.verifyUserStatus(WebPlatformActivity.this, (status, message) -> {

            userStatus = status;

            switch (status) {
                case 0: { //not signed in
                    tvStatus.setText(Html.fromHtml("Status: <b>Not signed in.</b>"));
                    tvInstructions.setText("You are not signed in. Please sign-in from main screen first, to access the Web Platform.");
                    tvInstructions.setVisibility(View.VISIBLE);
                } break;
                case 1: {
                    tvStatus.setText(Html.fromHtml("Status: <b>Check your internet?</b>"));
                    tvInstructions.setText("Something went wrong. Please try again later.");
                    tvInstructions.setVisibility(View.VISIBLE);
                } break;
                case 2: {
                    alreadyActivated = false;

                    tvStatus.setText(Html.fromHtml("Status: <b>Account not activated</b>"));
                    tvInstructions.setVisibility(View.GONE);

                    // findViewById returns the stub only until its first inflate, because
                    // inflating replaces the stub in the hierarchy; on later code 2 results the
                    // stub is gone and the already inflated steps layout is shown again.
                    ViewStub vs = findViewById(R.id.vs_web_platform_activation_steps);
                    if (vs != null) {
                        View v = vs.inflate();
                        ll_activationSteps = (LinearLayout) v;
                        TypefaceUtil.set(ll_activationSteps);
                    } else if (ll_activationSteps != null) ll_activationSteps.setVisibility(View.VISIBLE);

                    final String email, firstname, lastname;

                    email = FSManager.signedInUser.email;
                    firstname = FSManager.userFirstname;
                    lastname = FSManager.userLastname;

                    try {
                        // The SHA-1 of email, last name and a fixed suffix is sent as the pfapp
                        // parameter; string concatenation turns a null name into the text "null".
                        final String pfappverification = Utils.Security.AeSimpleSHA1.SHA1(email + lastname + "plm");
                        // Each value is URL-encoded as UTF-8; String.valueOf makes a null first or
                        // last name the text "null" instead of passing null to encode.
                        final String activationUrl = WebPlatformUtil.serverUrl() + "/account/activate-account.php?email=" +
                                URLEncoder.encode(email, "UTF-8") + "&fname=" + URLEncoder.encode(String.valueOf(firstname), "UTF-8") +
                                "&lname=" + URLEncoder.encode(String.valueOf(lastname), "UTF-8") + "&sync=" + "1" +
                                "&pfapp=" + pfappverification;

                        // Replaces any earlier button handler, so the button always uses the URL
                        // built from the latest status check.
                        fabAccessWebPlatform.setOnClickListener(v -> {
                            // Without a subscription no backup runs: the alert either opens the
                            // activation URL straight away or opens CloudSync.
                            if (!Preferences.Subscriptions.isCloudSyncSubscribed()) {
                                AlertDialogs.alert(this, "CloudSync Not Enabled",
                                        "Cloud backup cannot be performed because your CloudSync subscription " +
                                                "is not enabled. You can still activate the Web-Platform, " +
                                                "but your devices won't be synchronized with the Web-Platform." +
                                                "<br><br>Proceed with Web-Platform activation anyway?",
                                        (dialog, which) -> Utils.launchWebBrowserIntent(this, activationUrl),
                                        "Open CloudSync", (dialog, which) -> startActivity(new Intent(this, CloudSyncActivity.class)));
                                return;
                            }

                            AlertDialogs.alert(this, "Web-Platform Activation",
                                    "This process will start with a cloud backup, after which you will be " +
                                            "redirected to the Web-Platform on your browser to complete " +
                                            "activation.<br><br>Proceed?",
                                    (dialog, which) -> {
                                        // The button stays disabled while the backup runs, so a
                                        // second tap cannot start another backup; it is enabled
                                        // again whatever the result.
                                        fabAccessWebPlatform.setEnabled(false);
                                        CloudSyncService.startDownSync(this);
                                        // On success a snackbar is shown and the browser opens the
                                        // activation URL; on failure the user is asked whether to
                                        // open it anyway.
                                        CloudBackupManager.getInstance().performCloudBackup((done, msg) -> {
                                            if (done) {
                                                SnackbarUtils.showSnackBar(Utils.getRootView(this), "Cloud backup completed successfully");
                                                Utils.launchWebBrowserIntent(this, activationUrl);
                                            } else AlertDialogs.alert(this, "Cloud Backup failed",
                                                    "Cloud backup has failed. Would you like to proceed to activate " +
                                                            "Web-Platform anyway?", (dlg, id) ->
                                                        Utils.launchWebBrowserIntent(this, activationUrl));
                                            fabAccessWebPlatform.setEnabled(true);
                                        });
                                    });
                        });
                        fabAccessWebPlatform.setText("Start Web Platform Activation");
                        fabAccessWebPlatform.setEnabled(true);
                    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                        tvStatus.setText(Html.fromHtml("Status: <b>Error</b>"));
                        tvInstructions.setText("Something went wrong. Please try again later.");
                        tvInstructions.setVisibility(View.VISIBLE);
                    }
                } break;
                case 3: { // all good
                    tvStatus.setText(Html.fromHtml("Status: <b>Account activated</b>"));
                    // Once activated, the button always opens the dashboard URL, replacing any
                    // activation handler set by an earlier code 2.
                    fabAccessWebPlatform.setOnClickListener(v -> Utils.launchWebBrowserIntent(this,
                            WebPlatformUtil.plmDashboardUrl()));

                    // Three cases for an account that was active before this activity saw code 2:
                    // already redirected once, subscribed and not yet redirected, or not
                    // subscribed, which gets neither a redirect nor a prompt.
                    if (alreadyActivated) {
                        if (redirectedOnce) {
                            tvInstructions.setText("Your Web-Platform account is activated.\nTap the button below to access the platform.");
                        } else if (Preferences.Subscriptions.isCloudSyncSubscribed()) {
                            // The 1000 ms delay lets the "re-directed" message show before the
                            // browser opens.
                            new Handler().postDelayed(() ->
                                    Utils.launchWebBrowserIntent(this, WebPlatformUtil.plmDashboardUrl()), 1000);
                            tvInstructions.setText("You will be re-directed to the Web Platform in a moment...");
                            redirectedOnce = true;
                        } else {
                            tvInstructions.setText("Your Web-Platform account is activated but CloudSync subscription is not active.");
                        }
                    } else {
                        tvInstructions.setText("Web-Platform activated.\nTap the button below to access the platform.");
                        // This branch runs only when code 2 was seen earlier in this instance, so
                        // the congratulation appears once per activation.
                        AlertDialogs.info(this, "Web Platform", "Congrats! You have just activated the Web Platform." +
                                "<br><br>You will now be able to access the Web Platform from any device.");
                        alreadyActivated = true;
                    }
                    tvInstructions.setVisibility(View.VISIBLE);

                    // The steps layout exists only if a code 2 result inflated it earlier; it is
                    // hidden once the account is active.
                    if (ll_activationSteps != null) ll_activationSteps.setVisibility(View.GONE);
                    fabAccessWebPlatform.setText("Access Web Platform");
                    fabAccessWebPlatform.setEnabled(true);
                } break;
            }
        });
    }
}
