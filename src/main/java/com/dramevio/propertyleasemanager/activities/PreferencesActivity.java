/*
 * Hosts a settings screen: the activity shows a PreferencesFragment, built from the preferences
 * XML resource, as its whole content. When the user goes back, the activity reports to its caller
 * whether the dashboard was customized, personal details changed or a restart is needed. The
 * fragment fills each preference summary from its stored value and keeps summaries current through
 * a shared-preferences listener that is registered only while the fragment is resumed. It
 * validates numeric and deposit input before it is saved, and it launches helper screens whose
 * results come back through onActivityResult, routed by request codes. The activity reads only
 * three boolean flags from the fragment, which are set by change listeners, activity results and
 * database deletion.
 */
package com.dramevio.propertyleasemanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.RingtonePreference;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.FileUtils;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.firestore.FSManager;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.CloudBackupManager;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;

import java.io.File;

@SuppressWarnings("ALL")
public class PreferencesActivity extends PreferenceActivity {
    /**
     * Held so onBackPressed can read the fragment's flags; it is assigned in the same expression
     * that hands the fragment to the transaction.
     */
    private PreferencesFragment preferencesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Optional key of a preference to scroll to; it stays null when the launching intent has
        // no scroll_to extra, and then the fragment does not scroll.
        String scrollTo = null;
        Intent intent = getIntent();
        if(intent.hasExtra("scroll_to")){
            scrollTo = intent.getStringExtra("scroll_to");
        }
        getFragmentManager().beginTransaction().replace(android.R.id.content,
                preferencesFragment = PreferencesFragment.newInstance(scrollTo)).commit();
    }

    @Override
    public void onBackPressed() {
        // With no flag set, the default back handling runs without a result being set, so the
        // caller gets the standard cancelled result.
        if (!preferencesFragment.dashboardCustomized &&
            !preferencesFragment.personalDetailsUpdated &&
            !preferencesFragment.requiresRestart) {
            super.onBackPressed();
            return;
        }

        // If any flag is set, the activity returns RESULT_OK carrying all three flags, so the
        // caller can refresh the dashboard, reload personal details or restart as each flag
        // requires.
        Intent intent = new Intent();
        intent.putExtra("dashboardCustomized", preferencesFragment.dashboardCustomized);
        intent.putExtra("personalDetailsUpdated", preferencesFragment.personalDetailsUpdated);
        intent.putExtra("requiresRestart", preferencesFragment.requiresRestart);
        setResult(RESULT_OK, intent);
        finish();
    }

    public static class PreferencesFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * These flags start false and only ever become true during the fragment's life; the
         * activity reads them when back is pressed.
         */
        private boolean dashboardCustomized = false;
        private boolean personalDetailsUpdated = false;
        private boolean requiresRestart = false;

        /**
         * Request codes that route results in onActivityResult to the currency, dashboard and
         * company image handling.
         */
        private static final int RC_CHANGE_CURRENCY = 1000;
        private static final int RC_CUSTOMIZE_DASHBOARD = 1001;
        private static final int RC_CHOOSE_IMAGE_FILE = 1002;

        /**
         * Passes the scroll target through the fragment's arguments, where onCreate reads it back
         * and hands it to scrollToCategory.
         */
        public static PreferencesFragment newInstance(String scrollTo) {
            Bundle args = new Bundle();
            args.putString("scroll_to", scrollTo);
            PreferencesFragment fragment = new PreferencesFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Scrolls the list to the preference whose key equals category and does nothing for null.
         * The search is posted to the list view so it runs after the list has been laid out, and
         * getView is checked again because the fragment may be gone by then. The loop walks the
         * root adapter's flattened items, categories included. If no item matches, i ends equal to
         * the item count and the list moves to its end; a match at item 7 selects and
         * smooth-scrolls to position 7.
         */
        @SuppressWarnings("ConstantConditions")
        protected void scrollToCategory(final String category) {
            if (category == null) return;
            final PreferenceScreen ps = getPreferenceScreen();
            final PreferenceActivity a = (PreferenceActivity) getActivity();

            a.getListView().post(() -> {
                if (getView() == null) return;
                final ListView lv = (ListView) getView().findViewById(android.R.id.list);
                final ListAdapter adapter = ps.getRootAdapter();
                int i;
                for (i = 0; i < adapter.getCount(); i++) {
                    Object p = adapter.getItem(i);
                    if (p instanceof Preference && category.equals(((Preference) p).getKey())) break;
                }
                if (lv != null) {
                    lv.setSelection(i);
                    lv.smoothScrollToPosition(i);
                }
            });
        }

        /**
         * Rebuilds one preference's summary from its current value, choosing the text by
         * preference type and key. A null preference passes every branch untouched, because
         * instanceof is false for null and the last branch checks for null. Keys not named in a
         * switch keep their existing summary, except EditTextPreferences, which reach the default
         * case and show their raw text.
         */
        private void updatePrefSummary(Preference p) {
            if (p instanceof ListPreference) {
                ListPreference listPref = (ListPreference) p;

                switch (p.getKey()) {
                    case "lease_periods_click_action": {
                        // Each list summary is a fixed description, a blank line, then the
                        // selected entry's label in bold, rendered through Html.fromHtml.
                        p.setSummary(Html.fromHtml("Choose follow-up action when clicking on a lease period<br><br>" +
                                "<b>" + listPref.getEntry() + "</b>"));
                        break;
                    }

                    case "notes_long_click_action": {
                        p.setSummary(Html.fromHtml("Choose follow-up action when long-clicking a note on dashboard<br><br>" +
                                "<b>" + listPref.getEntry() + "</b>"));
                        break;
                    }

                    case "short_date_format": {
                        p.setSummary(Html.fromHtml("Select your preferred format for short dates<br><br>" +
                                "<b>" + listPref.getEntry() + "</b>"));
                        break;
                    }

                    case "dashboard_light_mode": {
                        p.setSummary(Html.fromHtml("Choose a dashboard background light mode<br><br>" +
                                "<b>" + listPref.getEntry() + "</b>"));
                        break;
                    }
                }
            }
            else if (p instanceof EditTextPreference) {
                EditTextPreference editTextPref = (EditTextPreference) p;

                // Any text preference whose title contains "password", in any letter case, shows a
                // fixed mask instead of its value; other text preferences are updated only when a
                // value is stored.
                if (p.getTitle().toString().toLowerCase().contains("password")) p.setSummary("******");
                else if(editTextPref.getText() != null) {
                    switch (p.getKey()) {
                        case "user_name": {
                            p.setSummary(Html.fromHtml("Name used throughout the app and in correspondence where applicable<br><br>" +
                                    "<b>" + editTextPref.getText() + "</b>"));
                            break;
                        }

                        case "user_email": {
                            p.setSummary(Html.fromHtml("Email to be used in correspondence (with tenants) where applicable<br><br>" +
                                    "<b>" + editTextPref.getText() + "</b>"));
                            break;
                        }

                        case "user_phone": {
                            p.setSummary(Html.fromHtml("Your phone number will be used in contact cards when you want to share your property information<br><br>" +
                                    "<b>" + editTextPref.getText() + "</b>"));
                            break;
                        }

                        // Left empty, so this preference keeps its summary and does not fall
                        // through to the default case.
                        case "tenant_reminder_email": {
                            break;
                        }

                        case "due_payment_reminder_days": {
                            p.setSummary(Html.fromHtml("Set the number of days to be reminded before a due payment<br><br>" +
                                    "<b>" + editTextPref.getText() + " days</b>"));
                            break;
                        }

                        case "tenant_email_due_payment_reminder_days": {
                            p.setSummary(Html.fromHtml("Set the number of days for tenant to be reminded (via email) before a due payment (applies to fortnightly and monthly rates only)<br><br>" +
                                    "<b>" + editTextPref.getText() + " days</b>"));
                            break;
                        }

                        case "default_sec_deposit": {
                            // A blank or whitespace-only deposit leaves the summary as it was;
                            // otherwise the text is parsed as a float and shown as "Deposit of"
                            // followed by Utils.formatMoney of that number, so 500 becomes the
                            // formatted money for 500.0f.
                            if(!TextUtils.isEmpty(editTextPref.getText().trim()))
                                p.setSummary(Html.fromHtml("Input a default amount for the security deposit of every new lease<br><br>" +
                                        "<b>Deposit of " + Utils.formatMoney(Float.parseFloat(editTextPref.getText())) + "</b>"));
                            break;
                        }

                        case "num_days_before_notify_payment": {
                            p.setSummary(Html.fromHtml("Number of days to notify before an upcoming lease payment<br><br>" +
                                    "<b>" + editTextPref.getText() + " days</b>"));
                            break;
                        }

                        // Text keys not listed above show their raw value as the summary.
                        default: {
                            p.setSummary(editTextPref.getText());
                        }
                    }
                }
            }
            else if (p instanceof MultiSelectListPreference) {
                MultiSelectListPreference multiSelectListPref = (MultiSelectListPreference) p;
                // Resets the summary to the value the preference already reports.
                p.setSummary(multiSelectListPref.getSummary());
            }
            else if (p instanceof RingtonePreference) {
                // This branch always reads the note_alarm_ringtone key and falls back to the
                // system default ringtone URI when nothing is stored; a URI that RingtoneManager
                // cannot resolve shows as Not Selected.
                Uri uri = Uri.parse(getPreferenceScreen().getSharedPreferences().getString("note_alarm_ringtone", Settings.System.DEFAULT_RINGTONE_URI.toString()));
                Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), uri);
                String ringtoneName = ringtone == null ? "Not Selected" : ringtone.getTitle(getActivity());
                p.setSummary(Html.fromHtml("Ringtone for Custom Note Reminder Alarms<br><br>Selected Ringtone: <b>" + ringtoneName + "</b>"));
            }
            else if (p != null) {
                // Plain preferences get summaries only for the currency button and the company
                // image; the image summary shows the stored logo file's name, or Not Set when no
                // logo URI is stored.
                switch (p.getKey()) {
                    case "btnChangeCurrencySymbol": {
                        p.setSummary(Utils.getSelectedCurrency());
                        break;
                    }

                    case "company_image": {
                        final Uri imageFileUri = Preferences.getCompanyLogoImageUri();
                        final String summary = imageFileUri != null ? FileUtils.getFileFromUri(getActivity(), imageFileUri).getName() : "Not Set";
                        p.setSummary(Html.fromHtml("Company image (if available) to be used in documents generated<br><br>" + "<b>" + summary + "</b>"));
                        break;
                    }
                }
            }
        }

        /**
         * Walks the hierarchy depth first: groups such as the screen and its categories are
         * recursed into, and every leaf gets updatePrefSummary, so calling it on the root fills
         * all summaries once.
         */
        private void initSummary(Preference p) {
            if (p instanceof PreferenceGroup) {
                PreferenceGroup pGroup = (PreferenceGroup) p;
                for (int i = 0; i < pGroup.getPreferenceCount(); i++) initSummary(pGroup.getPreference(i));
            } else updatePrefSummary(p);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Registering here and unregistering in onPause limits live summary updates to the
            // time the fragment is resumed, and each registration is matched so the listener is
            // not left attached after a pause.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // findPreference returns null for keys changed elsewhere that are not on this screen;
            // updatePrefSummary ignores null.
            Preference pref = getPreferenceScreen().findPreference(key);
            updatePrefSummary(pref);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The hierarchy must be inflated before any findPreference call below, or those
            // lookups would find nothing.
            addPreferencesFromResource(R.xml.preferences);

            final String args = getArguments().getString("scroll_to");

            // Writes the XML defaults for keys that have no stored value; with readAgain false
            // this runs only the first time, so later user values are left alone.
            PreferenceManager.setDefaultValues(getActivity(), R.xml.preferences, false);

            // Summaries are filled after inflation and default values so they show what is
            // actually stored.
            initSummary(getPreferenceScreen());

            // Shared by the name, email and phone preferences; it only records that a change
            // happened and returns true so the new value is saved.
            Preference.OnPreferenceChangeListener onUserDetailsPrefChangeListener = (pref, newValue) -> {
                personalDetailsUpdated = true;
                return true;
            };
            findPreference("user_name").setOnPreferenceChangeListener(onUserDetailsPrefChangeListener);
            findPreference("user_email").setOnPreferenceChangeListener(onUserDetailsPrefChangeListener);
            findPreference("user_phone").setOnPreferenceChangeListener(onUserDetailsPrefChangeListener);

            Preference changeCardsOrderPref = findPreference("btnChangeCardsOrder");
            changeCardsOrderPref.setOnPreferenceClickListener(preference -> {
                startActivity(new Intent(getActivity(), ChangeLeasesCardsOrderActivity.class));
                return true;
            });

            Preference changeExpenseTypesOrderPref = findPreference("btnChangeExpenseTypesOrder");
            changeExpenseTypesOrderPref.setOnPreferenceClickListener(preference -> {
                startActivity(new Intent(getActivity(), ChangeExpenseTypesOrderActivity.class));
                return true;
            });

            Preference addNewExpenseType = findPreference("btnAddNewExpenseType");
            addNewExpenseType.setOnPreferenceClickListener(preference -> {
                // The input field capitalises sentences; confirming the dialog creates the expense
                // type from the raw text and shows a success snackbar.
                EditText et = new EditText(getActivity());
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                et.setTextColor(getActivity().getResources().getColor(R.color.black));
                AlertDialogs.input(getActivity(), "New Expense Type", "Enter the name for the new Expense Type:", et, (dialog, which) -> {
                    DBAdapter.ExpenseTypes expenseTypes = new DBAdapter.ExpenseTypes();
                    expenseTypes.createNew(et.getText().toString());
                    SnackbarUtils.showSnackBar(getActivity(), "Expense Type has been created successfully");
                });

                return true;
            });

            Preference btnCustomizeDashboard = findPreference("btnCustomizeDashboard");
            btnCustomizeDashboard.setOnPreferenceClickListener(preference -> {
                // Started for a result so the RC_CUSTOMIZE_DASHBOARD case can set
                // dashboardCustomized when the dashboard screen returns RESULT_OK.
                startActivityForResult(new Intent(getActivity(), CustomizeDashboardActivity.class), RC_CUSTOMIZE_DASHBOARD);
                return true;
            });

            // Rejects blank or whitespace-only deposits: returning false keeps the new value from
            // being saved, and an alert explains the rejection.
            Preference.OnPreferenceChangeListener securityDepositChangeListener = (pref, newValue) -> {
                String input = newValue.toString().trim();
                if(TextUtils.isEmpty(input)){
                    AlertDialogs.alert(getActivity(), "Incorrect Amount", "The amount you inputted is invalid. Please input a valid figure.");
                    return false;
                }

                return true;
            };
            findPreference("default_sec_deposit").setOnPreferenceChangeListener(securityDepositChangeListener);

            Preference changeCurrencyPref = findPreference("btnChangeCurrencySymbol");
            changeCurrencyPref.setOnPreferenceClickListener(preference -> {
                // The currency screen opens only through startAddOnDependentTask for the
                // change-currency add-on, and its result refreshes the currency summary in
                // onActivityResult.
                Preferences.Subscriptions.startAddOnDependentTask(getActivity(), () -> startActivityForResult(
                        new Intent(getActivity(), ChangeCurrencyActivity.class), RC_CHANGE_CURRENCY),
                        Preferences.Subscriptions.ADDONS.SKU_CHANGE_CURRENCY);
                return true;
            });

            // Accepts whole days from 2 to 10 inclusive, and an empty entry becomes -1 and is
            // rejected. For example, 1 and 11 are refused with an alert and not saved, while 2 and
            // 10 pass.
            Preference.OnPreferenceChangeListener notificationDaysChangeListener = (pref, newValue) -> {
                String input = newValue.toString();
                int receivedDays = input.isEmpty() ? -1 : Integer.parseInt(input.toString());
                if (receivedDays < 2 || receivedDays > 10) {
                    AlertDialogs.alert(getActivity(), "Invalid Day Number", "The day you inputted is invalid.\n\nPlease input a day within the range\n\n2 - 10.");
                    return false;
                }

                return true;
            };
            findPreference("num_days_before_notify_payment").setOnPreferenceChangeListener(notificationDaysChangeListener);

            // Same 2 to 10 range check as above, with different alert wording, for the due payment
            // reminder.
            Preference.OnPreferenceChangeListener reminderDaysChangeListener = (pref, newValue) -> {
                String input = newValue.toString();
                int receivedDays = input.isEmpty() ? -1 : Integer.parseInt(input.toString());
                if (receivedDays < 2 || receivedDays > 10) {
                    AlertDialogs.alert(getActivity(), "Invalid Number of Days", "The number of days you inputted is invalid.\n\nPlease input a value within the range\n\n2 - 10.");
                    return false;
                }

                return true;
            };
            findPreference("due_payment_reminder_days").setOnPreferenceChangeListener(reminderDaysChangeListener);

            // Same 2 to 10 range check for the number of days before a tenant email reminder.
            Preference.OnPreferenceChangeListener tenantEmailReminderDaysChangeListener = (pref, newValue) -> {
                String input = newValue.toString();
                int receivedDays = input.isEmpty() ? -1 : Integer.parseInt(input.toString());
                if (receivedDays < 2 || receivedDays > 10) {
                    AlertDialogs.alert(getActivity(), "Invalid Number of Days", "The number of days you inputted is invalid.\n\nPlease input a value within the range\n\n2 - 10.");
                    return false;
                }

                return true;
            };
            findPreference("tenant_email_due_payment_reminder_days").setOnPreferenceChangeListener(tenantEmailReminderDaysChangeListener);

            // Change listeners run before the value is stored, so this one takes the ringtone URI
            // from newValue to set the summary at once.
            Preference.OnPreferenceChangeListener reminderAlarmRingtoneChangeListener = (pref, newValue) -> {
                Uri uri = Uri.parse(newValue.toString());
                Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), uri);
                String ringtoneName = ringtone == null ? "Not Selected" : ringtone.getTitle(getActivity());
                pref.setSummary(Html.fromHtml("Ringtone for Custom Note Reminder Alarms<br><br>Selected Ringtone: <b>" + ringtoneName + "</b>"));

                return true;
            };
            findPreference("note_alarm_ringtone").setOnPreferenceChangeListener(reminderAlarmRingtoneChangeListener);

            // Only premium users reach the image chooser; others are sent to the premium
            // subscription screen for the company logo add-on. If a logo is already set, the user
            // may remove it, which clears the stored URI and refreshes the summary, or change it,
            // which opens the chooser again.
            Preference companyImagePref = findPreference("company_image");
            companyImagePref.setOnPreferenceClickListener(preference -> {
                if (Preferences.Subscriptions.isPremium()) {
                    final Uri imageFileUri = Preferences.getCompanyLogoImageUri();
                    if (imageFileUri == null) openImageFileChooser();
                    else
                        AlertDialogs.alert(getActivity(), "Company Logo", "The company logo has already been set. Do you want to remove or change existing logo?",
                            "Remove", (dialog, which) -> {
                                Preferences.removeCompanyLogoImageUri();
                                updatePrefSummary(companyImagePref);
                                }, "Change", (dialog, which) -> openImageFileChooser());
                } else Utils.startPremiumSubscriptionActivity(getActivity(), Preferences.Subscriptions.ADDONS.SKU_COMPANY_LOGO);
                return true;
            });

            // Deleting the database needs two confirmations: a yes/no alert, then typing "delete
            // database" in any letter case. A user who is not signed in stops after the first
            // alert and sees a snackbar.
            Preference deleteDatabasePref = findPreference("delete_database");
            deleteDatabasePref.setOnPreferenceClickListener(preference -> {
                AlertDialogs.alert(getActivity(), "Delete Database", "Are you sure you want to delete the " +
                                "app's database?<br><br><small><i><b>Please note: </b><font color='#FF0000'>This action is irreversible.</font></i></small>",
                        (dialog, which) -> {
                            if (FSManager.signedInUser == null) {
                                SnackbarUtils.showSnackBar(getActivity(), "Please sign-in to perform this action");
                                return;
                            }

                            final EditText et = new EditText(getActivity());
                            et.setTextColor(getActivity().getResources().getColor(R.color.black));

                            AlertDialogs.input(getActivity(), "Delete Database",
                                "Please type 'Delete database' in the field below to confirm:", et, (d, w) -> {
                                if (et.getText().toString().equalsIgnoreCase("delete database")) {
                                    boolean automaticBackupDisabled = false;

                                    // Automatic cloud backup is switched off before the delete,
                                    // but only when CloudSync is subscribed and automatic backup
                                    // is enabled; the flag lets the final message say so.
                                    if(Preferences.Subscriptions.isCloudSyncSubscribed() && CloudBackupManager.isAutomaticBackupEnabled()){
                                        CloudBackupManager.setAutomaticBackupEnabled(false);
                                        automaticBackupDisabled = true;
                                    }

                                    DBAdapter.deleteDatabase();
                                    // Makes onBackPressed return a result that asks the caller to
                                    // restart.
                                    requiresRestart = true;
                                    final String cloudSyncNote = Preferences.Subscriptions.isCloudSyncSubscribed()
                                            ? "<br><br><b>CloudSync Note</b><br>Since you are subscribed to CloudSync and have other registered devices, " +
                                            "please do note that the backup/restore service needs to also be updated with a fresh empty database on other devices. " +
                                            "In that case, it is recommended that you do a manual cloud backup after restarting the app, to update the remote database."
                                            : "";

                                    final String automaticBackupNote = automaticBackupDisabled
                                            ? "<br><br><b>CloudSync Backup Note</b><br>Please note that automatic backup has been turned off."
                                            : "";

                                    AlertDialogs.info(getActivity(), "Delete Database", "Database has been deleted. An app restart may be required.".concat(cloudSyncNote).concat(automaticBackupNote));
                                }
                                else SnackbarUtils.showSnackBar(getActivity(), "Input was incorrect");
                            });
                });
                return true;
            });

            // Runs last, after summaries and listeners are set; the scroll itself is deferred to
            // the list's message queue.
            scrollToCategory(args);
        }

        /**
         * ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for images that can be opened as a
         * stream, and the chooser's result arrives under RC_CHOOSE_IMAGE_FILE.
         */
        private void openImageFileChooser() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select Image"), RC_CHOOSE_IMAGE_FILE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results other than RESULT_OK leave state unchanged, and unknown request codes only
            // reach the superclass call at the end.
            switch (requestCode){
                case RC_CHANGE_CURRENCY: {
                    if (resultCode == Activity.RESULT_OK)
                        updatePrefSummary(findPreference("btnChangeCurrencySymbol"));
                    break;
                }

                case RC_CUSTOMIZE_DASHBOARD: {
                    if(resultCode == Activity.RESULT_OK) dashboardCustomized = true;
                    break;
                }

                case RC_CHOOSE_IMAGE_FILE: {
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            Uri _uri;
                            File file;

                            // The chosen image is copied, under its own file name, into
                            // Utils.PATH_IMAGES_NEW, and the copy's file URI is stored as the
                            // logo, so the stored URI points at the copy rather than the picked
                            // content. When FileUtils.getPath cannot resolve a local path,
                            // getCloudServiceFile fetches the content into the same folder
                            // instead.
                            _uri = data.getData();
                            String path = FileUtils.getPath(getActivity(), _uri);
                            final String PATH_TO_SAVE = Utils.PATH_IMAGES_NEW;

                            if (path != null) {
                                file = new File(path);

                                File localImagePath = new File(PATH_TO_SAVE, file.getName());
                                // The logo URI and summary change only when the copy reports
                                // success; a failed copy leaves the old logo in place without a
                                // message.
                                if (FileUtils.copyFile(file, localImagePath)) {
                                    Preferences.setCompanyLogoImageUri(Uri.fromFile(localImagePath));
                                    updatePrefSummary(findPreference("company_image"));
                                }
                            } else {
                                File localFile;
                                if ((localFile = FileUtils.getCloudServiceFile(getActivity(),
                                        data.getData(), PATH_TO_SAVE)) != null) {
                                    Preferences.setCompanyLogoImageUri(Uri.fromFile(localFile));
                                    updatePrefSummary(findPreference("company_image"));
                                } else
                                    SnackbarUtils.showSnackBar(getActivity(), "File Error(1): Unable to locate file");
                            }
                        } catch (Exception e) {
                            // Any exception while resolving or copying the image ends with this
                            // snackbar instead of propagating.
                            SnackbarUtils.showSnackBar(getActivity(), "File Error(2): Unable to locate file");
                        }
                    }
                    break;
                }
            }

            // The superclass still receives every result after this handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
