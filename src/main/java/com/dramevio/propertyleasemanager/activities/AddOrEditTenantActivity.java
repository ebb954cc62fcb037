/*
 * Lets the user add a new tenant or change an existing one, then returns the saved tenant's id and
 * the current tenant count to the caller. onCreate picks the mode from whether the launching
 * intent carries "tenantId". In edit mode it loads that tenant into the form and wires saving to
 * an update; in add mode saving is an insert guarded by validate(). Both save paths first pass
 * through CloudSyncService.verifyCloudSyncAndRunTask, set RESULT_OK, and leave through
 * showInterstitialAndFinish, where a preloaded full-screen ad may stand in for finish() until it
 * is dismissed. A separate path asks for READ_CONTACTS, opens the system contact picker, and fills
 * the form from the chosen contact in onActivityResult.
 */
package com.dramevio.propertyleasemanager.activities;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * <p>
 * Intent Extras
 * <ul>
 * <li>Long > <b>"tenantId"</b> > If provided, this is an <i>EDIT TENANT</i> operation, else an <i>ADD TENANT</i> operation</li>
 * </ul>
 * The same Key is used to return the id of the saved tenant in the activity's result</p>
 * <p>
 * <p>
 * The tenant id is returned within the result intent as an extra with key <b>"tenantId"</b>
 * The activity is returned with result code of Activity.RESULT_OK (-1) or Activity.RESULT_CANCELED (0) to indicate if tenant was saved or not respectively.
 */
public class AddOrEditTenantActivity extends AppCompatActivity {

    private static final String TAG = "TenantActivity";
    /**
     * Request code that onActivityResult checks to recognise a result coming back from the contact
     * picker.
     */
    private static final int RC_PICK_CONTACT = 1000;
    /**
     * Request code that onRequestPermissionsResult checks to recognise the answer to the
     * READ_CONTACTS request.
     */
    private static final int RC_READ_CONTACTS_PERMISSION = 2000;
    /**
     * Tenant loaded in edit mode and null in add mode; being non-null is what selects the edit
     * save listener. Its note and archived values are written back unchanged on edit, because the
     * form has no fields for them.
     */
    private DBHelper.Tenant tenant = null;

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null until that call.
     */
    @BindView(R.id.root) CoordinatorLayout rootView;
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.appbar) AppBarLayout appBar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.etTenantFirstName) EditText etTenantFirstName;
    @BindView(R.id.etTenantLastName) EditText etTenantLastName;
    @BindView(R.id.etTenantAddress) EditText etTenantAddress;
    @BindView(R.id.etTenantContactNum) EditText etTenantContactNum;
    @BindView(R.id.etTenantEmail) EditText etTenantEmail;
    @BindView(R.id.cv_tip1) CardView cv_tip1;
    @BindView(R.id.btnLoadContact) Button btnLoadContact;
    @BindView(R.id.ivClose_tip1) ImageView ivClose_tip1;
    @BindView(R.id.btnSaveTenant) Button btnSaveTenant;
    @BindView(R.id.fab) FloatingActionButton fab;
    /**
     * Holds an ad only once loading has succeeded, and is cleared as soon as the ad shows. A
     * non-null value therefore means an ad is ready and has not yet been shown, and onBackPressed
     * and showInterstitialAndFinish both branch on it.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_or_edit_tenant);
        // Must come after setContentView so that the views being bound already exist; every later
        // use of the @BindView fields depends on this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        TypefaceUtil.set(rootView);
        // Ads are set up only for users with no recorded purchase, so for purchasers
        // mInterstitialAd stays null.
        if (!Preferences.Subscriptions.hasAtLeaseOnePurchase()) {
            Utils.initAds(rootView, scrollView);
            int rand = Utils.randInt(100);
            // The interstitial is preloaded only when the random draw is above 20. Otherwise
            // mInterstitialAd stays null, and both saving and going back finish directly.
            if (rand > 20) loadInterstitial();
        }


        Intent i = getIntent();
        // The presence of the extra, not its value, is what selects edit mode; -1 is only
        // getLongExtra's fallback.
        if (i != null && i.hasExtra("tenantId")) {
            long tenantId = i.getLongExtra("tenantId", -1);
            tenant = DBAdapter.Tenants.getTenant(tenantId);
            etTenantFirstName.setText(tenant.firstname);
            etTenantLastName.setText(tenant.lastname);
            // The title starts as the stored full name. The watchers below replace it with "first
            // last" once either name field changes.
            collapsingToolbarLayout.setTitle(tenant.getFullname());
            etTenantAddress.setText(tenant.address);
            etTenantEmail.setText(tenant.email);
            etTenantContactNum.setText(tenant.phoneNum);
        }

        // Both watchers are registered after the edit-mode setText calls, so loading a tenant does
        // not overwrite the title from getFullname(). Each watcher rebuilds the title from both
        // fields: "Ann" and "Lee" give "Ann Lee", and an empty last name leaves "Ann " with a
        // trailing space.
        etTenantFirstName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String fName = etTenantFirstName.getText().toString();
                String lName = etTenantLastName.getText().toString();
                collapsingToolbarLayout.setTitle(fName + " " + lName);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etTenantLastName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String fName = etTenantFirstName.getText().toString();
                String lName = etTenantLastName.getText().toString();
                collapsingToolbarLayout.setTitle(fName + " " + lName);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // If the permission is already granted, the picker opens straight away. Otherwise the
        // permission is requested, preceded by an explanation dialog when the system reports that
        // a rationale should be shown. The answer arrives in onRequestPermissionsResult.
        btnLoadContact.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                    AlertDialogs.alert(this, "Permission Required", "In order to acquire tenant contact details, the app needs your permission to read your contact list.<br><br>Would you like to grant permission?", (dialog, id) ->
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, RC_READ_CONTACTS_PERMISSION));
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, RC_READ_CONTACTS_PERMISSION);
                }
            } else openContactPicker();
        });

        collapsingToolbarLayout.setExpandedTitleTypeface(TypefaceUtil.getBoldTypeface());
        collapsingToolbarLayout.setCollapsedTitleTypeface(TypefaceUtil.getBoldTypeface());

        // One listener is shared by the floating button and the save button, so both run the same
        // save.
        View.OnClickListener clickListener;
        // Edit mode is chosen only when a tenant was actually loaded, not merely when the extra
        // exists.
        if (i != null && tenant != null) { //edit
            clickListener = v -> {
                //verify user's cloudsync state and only continue if they allow
                CloudSyncService.verifyCloudSyncAndRunTask(this, () -> {
                    // Re-reads the id from the launching intent. A value of -1 would mean the
                    // extra is absent; in that case nothing is written and the activity stays
                    // open.
                    long tId = i.getLongExtra("tenantId", -1);
                    if (tId != -1) {
                        DBAdapter.Tenants.editTenant(tId, etTenantFirstName.getText().toString(),
                                etTenantLastName.getText().toString(),
                                etTenantAddress.getText().toString(),
                                etTenantContactNum.getText().toString(),
                                etTenantEmail.getText().toString(), tenant.note, tenant.archived);

                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("tenantId", tId);
                        // The count is read after the write, so it already includes the tenant
                        // that was just added.
                        returnIntent.putExtra("numTenants", DBAdapter.Tenants.getNumTenants());
                        setResult(RESULT_OK, returnIntent);
                        // The result is set before any ad shows, so it still reaches the caller
                        // when the ad's dismiss callback calls finish().
                        showInterstitialAndFinish();
                    }
                });
            };
            // Relabels the button in edit mode; add mode keeps the label from the layout.
            btnSaveTenant.setText("Edit Tenant");
        } else {  //add
            clickListener = v -> {
                //verify user's cloudsync state and only continue if they allow
                CloudSyncService.verifyCloudSyncAndRunTask(this, () -> {
                    // Invalid input writes nothing and keeps the activity open, with the error
                    // shown on the first-name field.
                    if (validate()) {
                        //insert tenant in DB
                        long id = DBAdapter.Tenants.addTenant(etTenantFirstName.getText().toString(),
                                etTenantLastName.getText().toString(),
                                etTenantAddress.getText().toString(),
                                etTenantContactNum.getText().toString(),
                                etTenantEmail.getText().toString());
                        // The new row id from addTenant is returned under the same "tenantId" key
                        // the activity accepts as input.
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("tenantId", id);
                        returnIntent.putExtra("numTenants", DBAdapter.Tenants.getNumTenants());
                        setResult(RESULT_OK, returnIntent);
                        showInterstitialAndFinish();
                    }

                });
            };
        }

        // Fades the floating button as the app bar collapses, with alpha equal to one minus the
        // ratio; for example, a ratio of 0.25 draws the button at alpha 0.75.
        Utils.addAppBarSizeChangedListener(appBar, progressRatioChange -> {
            fab.setAlpha(1 - progressRatioChange);
        });
        // Wires the tip card to its close icon; the string is the key under which
        // Utils.initQuickTip tracks this tip.
        Utils.initQuickTip(rootView, cv_tip1, ivClose_tip1, "addtenant_tip1");
        fab.setOnClickListener(clickListener);
        btnSaveTenant.setOnClickListener(clickListener);
        etTenantFirstName.requestFocus();

        // Runs the cloud sync check once when the screen opens, with no follow-up task.
        CloudSyncService.verifyCloudSyncAndRunTask(this, null);
    }

    private void openContactPicker() {
        // Starts the picker for a single contact; its URI comes back to onActivityResult under
        // RC_PICK_CONTACT.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), RC_PICK_CONTACT);
    }

    /**
     * Only the first name is required. It is trimmed, so a name of only spaces counts as empty.
     * The error is cleared on success so that a stale message does not remain.
     */
    private boolean validate() {
        String sfName = etTenantFirstName.getText().toString().trim();

        boolean valid = true;

        if (sfName.isEmpty()) {
            etTenantFirstName.setError("First name cannot be empty");
            valid = false;
        } else etTenantFirstName.setError(null);

        return valid;
    }

    @Override
    public void onBackPressed() {
        // When an ad is ready, back shows it instead of leaving. The dismiss callback then
        // finishes without any result set, so the caller receives RESULT_CANCELED.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called after a successful save in place of a plain finish(), so that a ready ad is shown
     * first.
     */
    private void showInterstitialAndFinish() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            finish();
        }
    }

    /**
     * Loads the ad asynchronously. Until onAdLoaded runs, mInterstitialAd is null, so a save or
     * back press before then finishes without an ad.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // Dismissing the ad is what closes the activity in both the save path and
                        // the back path, since those paths skip their own finish() when an ad is
                        // shown.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                //Called when fullscreen content is dismissed.
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                //Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                            }
                        });
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful contact pick is handled. A cancelled pick leaves the form untouched,
        // and every result is still passed to super.
        if (requestCode == RC_PICK_CONTACT && resultCode == RESULT_OK) {

            try {
                Uri contact = data.getData();
                ContentResolver cr = getContentResolver();
                // managedQuery hands this cursor's lifecycle to the activity, which is why it is
                // not closed here, unlike the three cr.query cursors below.
                Cursor contactCursor = managedQuery(contact, null, null, null, null);
                String firstName = null, name = null, phone = null, email = null, address = null;

                // Each inner loop overwrites its variable, so the last row returned wins. For a
                // contact with two numbers, the second number the query returns ends up in the
                // field.
                while (contactCursor.moveToNext()) {
                    String _id = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts._ID));
                    name = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    // HAS_PHONE_NUMBER is read as a string and parsed; phones are queried only
                    // when it is above zero. Emails and addresses are queried regardless.
                    if (Integer.parseInt(contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{_id}, null);
                        if (phoneCursor != null) {
                            //loop thru multiple contact numbers
                            try {
                                while (phoneCursor.moveToNext()) {
                                    phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                }
                            } finally {
                                phoneCursor.close();
                            }
                        }
                    }

                    Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?", new String[]{_id}, null);
                    if (emailCursor != null) {
                        //loop through multiple contacts emails
                        try {
                            while (emailCursor.moveToNext()) {
                                email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                            }
                        } finally {
                            emailCursor.close();
                        }
                    }

                    Cursor addressCursor = cr.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + "=?", new String[]{_id}, null);
                    if (addressCursor != null) {
                        //loop through multiple contacts addresses
                        try {
                            while (addressCursor.moveToNext()) {
                                address = addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
                            }
                        } finally {
                            addressCursor.close();
                        }
                    }
                }

                // Splits at the first space: "Mary Ann Smith" gives first name "Mary" and last
                // name "Ann Smith". A single word sets only the first name and leaves the
                // last-name field as it was.
                if (name != null) {
                    int spaceIndex = name.indexOf(" ");
                    if (name.contains(" ")) {
                        firstName = name.substring(0, spaceIndex); //first word of display name
                        String lastName = name.substring(spaceIndex + 1); //rest of display name
                        etTenantFirstName.setText(firstName);
                        etTenantLastName.setText(lastName);
                    } else {
                        etTenantFirstName.setText(name);
                    }
                }

                // When a contact was read but has no phone, email or address, that field is
                // cleared so that leftovers from an earlier pick or the edited tenant do not mix
                // in. If no name was read, the fields are left untouched.
                if (phone != null) etTenantContactNum.setText(phone);
                else if (name != null) etTenantContactNum.setText(null);

                if (email != null) etTenantEmail.setText(email);
                else if (name != null) etTenantEmail.setText(null);

                if (address != null) etTenantAddress.setText(address);
                else if (name != null) etTenantAddress.setText(null);

            } catch (Exception e) {
                // Any exception in the lookup, such as null data or a parse failure, ends here
                // with a snackbar. Fields already set before the failure keep their new text.
                SnackbarUtils.showSnackBar(this, "Failed to get contact data");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //user permission to read contact list
        if (requestCode == RC_READ_CONTACTS_PERMISSION) {
            // An empty grantResults array is treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //user granted permission, open contacts list and load contact details
                openContactPicker();
            } else {
                AlertDialogs.alert(this, "Contact List Load Failed", "Unable to load contact list.\n\nPermission denied by user.");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
