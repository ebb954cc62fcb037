/*
 * Shows a single lease and lets the user edit it from a vertical list of cards. Each card is
 * inflated in the order stored in preferences, and only then are the views bound. The lease row is
 * loaded from DBAdapter using the "leaseId" extra into the `lease` field, which mirrors the stored
 * row and is updated alongside every DBAdapter write. Contract-detail edits wait in the
 * `from`/`to` Calendars and in `selectedRentBasis` until Save. Reminder, note, auto-payment and
 * lifecycle actions are written to the database straight away. Payment rows are rebuilt from the
 * database after each add, edit or delete. `leaseChanged` and `paymentAdded` gather what happened
 * and are returned to the caller from onBackPressed.
 */
package com.dramevio.propertyleasemanager.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.GenerateMultiplePaymentsDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.PaymentDialog;
import com.dramevio.propertyleasemanager.activities.dialogs.bottomsheets.PaymentMenuOptionsBottomSheet;
import com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.GenerateLeaseAgreementActivity;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.AppLifeCycleManager;
import com.dramevio.propertyleasemanager.business.FileUtils;
import com.dramevio.propertyleasemanager.business.Mail;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.ProrataCalculator;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.PLMDocumentsExplorerActivity;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.OverduePaymentAction;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Lease.RentBasis;
import com.dramevio.propertyleasemanager.persistance.DBHelper.Payment.PaymentType;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.shawnlin.numberpicker.NumberPicker;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.dramevio.propertyleasemanager.business.utils.DateTimeUtils.MONTHS_LONG;
import static com.dramevio.propertyleasemanager.business.utils.DateTimeUtils.MONTHS_SHORT;
import static com.dramevio.propertyleasemanager.business.utils.DateTimeUtils.WEEK_DAYS;

/**
 * PaymentDialog reports new and edited payments through the two payment callbacks below.
 * GenerateMultiplePaymentsDialog reports through onMultiplePaymentsGenerated. Each callback
 * refreshes the payment tables and the header totals from the database.
 */
public class ViewLeaseActivity extends AppCompatActivity
        implements PaymentDialog.OnAddPaymentClickListener, PaymentDialog.OnEditPaymentClickListener, GenerateMultiplePaymentsDialog.GenerateMultiplePaymentsDialogDismissedListener {

    public static final String TAG = "ViewLeaseActivity";
    /**
     * Card names are used both as keys in the card-order preference read in onCreate and as
     * "scrollTo" extras handled in onWindowFocusChanged. Renaming one breaks both unless the
     * stored preference values change with it.
     */
    public static final String PAYMENTS_CARD = "Payments";
    public static final String REMINDERS_CARD = "Reminders";
    /**
     * Indexed by PaymentType ordinal in addOtherPaymentRow and in the receipt description. The
     * order of these labels must follow the declaration order of PaymentType, or other-payment
     * rows will show the wrong type.
     */
    private static final String[] paymentTypes = new String[] { "Lease", "W&E Bill", "Maintenance", "Other", "Late Fee" };
    @BindView(R.id.ll_contractDetails)
    LinearLayout ll_contractDetails;
    @BindView(R.id.btnCallTenant)
    ImageButton btnCallTenant;
    @BindView(R.id.btnEmailTenant)
    ImageButton btnEmailTenant;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.cvContactTenant)
    CardView cvContactTenant;
    @BindView(R.id.tvLeaseAgreementFile)
    TextView tvLeaseAgreementFile;
    @BindView(R.id.ll_reminders)
    LinearLayout ll_reminders;
    @BindView(R.id.tvReminders)
    TextView tvReminders;
    @BindView(R.id.swRemindOnDuePayment)
    SwitchCompat swRemindOnDuePayment;
    @BindView(R.id.swEmailOnDuePayment)
    SwitchCompat swEmailTenantOnDuePayment;
    @BindView(R.id.cbAttachNoteOnDuePayment) CheckBox cbAttachNoteOnDuePayment;
    @BindView(R.id.cbSkipReminderMe) CheckBox cbSkipReminderMe;
    @BindView(R.id.cbSkipReminderTenant) CheckBox cbSkipReminderTenant;
    @BindView(R.id.cbKeepMeInCopy)
    CheckBox cbKeepMeInCopy;
    @BindView(R.id.ll_reminderEmailLastSent)
    LinearLayout ll_reminderEmailLastSent;
    @BindView(R.id.tvReminderEmailLastSent)
    TextView tvReminderEmailLastSent;
    @BindView(R.id.tvChangeReminderSettings) TextView tvChangeReminderSettings;
    @BindView(R.id.tvNumDaysReminderBeforeDuePayment) TextView tvNumDaysReminderBeforeDuePayment;
    @BindView(R.id.tvNumDaysTenantReminderBeforeDuePayment) TextView tvNumDaysTenantReminderBeforeDuePayment;
    @BindView(R.id.btnChangeEmailBody)
    Button btnChangeEmailBody;
    @BindView(R.id.ivPropertyImage)
    ImageView ivPropertyImage;
    @BindView(R.id.cvSuspendedLease)
    CardView cvSuspendedLease;
    @BindView(R.id.cvTerminatedLease)
    CardView cvTerminatedLease;
    @BindView(R.id.root)
    CoordinatorLayout rootView;
    @BindView(R.id.etLeaseNote)
    EditText etLeaseNote;
    @BindView(R.id.btnSaveNote)
    Button btnSaveNotes;
    @BindView(R.id.btnCancelSaveNote)
    Button btnCancelSaveNotes;
    @BindView(R.id.ll_notesTitleHolder)
    LinearLayout ll_notesTitleHolder;
    @BindView(R.id.ll_contactDetails)
    LinearLayout ll_contactDetails;
    @BindView(R.id.ll_contactDetailsTitleHolder)
    LinearLayout ll_contactDetailsTitleHolder;
    @BindView(R.id.btnEditContactDetails)
    Button btnEditContactDetails;
    @BindView(R.id.tvTerminationDate)
    TextView tvTerminationDate;
    @BindView(R.id.btnReinstateLease)
    Button btnReinstateLease;
    @BindView(R.id.dtTo)
    EditText dtTo;
    @BindView(R.id.dtFrom)
    EditText dtFrom;
    @BindView(R.id.gPaymentDue)
    Group gPaymentDue;
    @BindView(R.id.gp_autoPaymentOptions)
    Group gp_autoPaymentOptions;
    @BindView(R.id.tvRoomName)
    TextView tvRoomName;
    @BindView(R.id.tvAutoPayment)
    TextView tvAutoPayment;
    /**
     * Set to true by every change that is written to the database. onBackPressed checks it to
     * decide whether to return RESULT_OK with the lease id or to simply close the screen.
     */
    private boolean leaseChanged = false;
    /**
     * Returned to the caller as the "paymentAdded" extra. Set by every add path, whether single,
     * prorata or multiple.
     */
    private boolean paymentAdded = false;
    /**
     * Written only inside updateLeaseInfoUI, when the lease is neither active nor upcoming.
     * onCreate reads it when choosing lifecycle buttons, so updateLeaseInfoUI must run first; it
     * does at the earlier call in onCreate.
     */
    private boolean expiredLease = false;
    @BindView(R.id.tvLeaseType)
    TextView tvLeaseType;
    @BindView(R.id.cvPayments)
    CardView cvPayments;
    // prorata details
    @BindView(R.id.ll_prorataDetails)
    LinearLayout ll_prorataDetails;
    @BindView(R.id.tvProrataDetails)
    TextView tvProrataDetails;
    @BindView(R.id.tvEditLeaseCycleStartDay)
    TextView tvEditLeaseCycleStartDay;
    @BindView(R.id.tvEditDaysInAdvance)
    TextView tvEditDaysInAdvance;
    @BindView(R.id.ivDismissProrataNotification)
    ImageView ivDismissProrataNotification;
    @BindView(R.id.ivPaymentsAlert)
    ImageView ivPaymentsAlert;
    @BindView(R.id.tvTerminateLeaseRecommendation)
    TextView tvTerminateLeaseRecommendation;
    @BindView(R.id.btnTerminateLease)
    Button btnTerminateLease;
    @BindView(R.id.btnSuspendLease)
    Button btnSuspendLease;
    @BindView(R.id.btnCancelLease)
    Button btnCancelLease;
    @BindView(R.id.swIndefiniteTerm)
    SwitchCompat swIndefiniteTerm;
    @BindView(R.id.tvPayments)
    TextView tvPayments;
    @BindView(R.id.tvPaymentsInfo)
    TextView tvPaymentsInfo;
    @BindView(R.id.ll_payments)
    LinearLayout ll_payments;
    @BindView(R.id.ll_paymentsTitleHolder)
    LinearLayout ll_paymentsTitleHolder;
    @BindView(R.id.tvContractDetails)
    TextView tvContractDetails;
    @BindView(R.id.ll_contractDetailsTitleHolder)
    LinearLayout ll_contractDetailsTitleHolder;
    @BindView(R.id.ll_contractDetailsSaveCancel)
    LinearLayout ll_contractDetailsSaveCancel;
    @BindView(R.id.btnCancelContractDetails)
    Button btnCancelSaveContractDetails;
    @BindView(R.id.btnSaveContractDetails)
    Button btnSaveContractDetails;
    @BindView(R.id.tvDuePayment)
    TextView tvDuePayment;
    @BindView(R.id.ll_remindersTitleHolder)
    LinearLayout ll_remindersTitleHolder;
    @BindView(R.id.etPaymentAmount)
    CurrencyEditText etPaymentAmount;
    @BindView(R.id.tvRentBasis)
    TextView tvRentBasis;
    @BindView(R.id.etSecurityDeposit)
    CurrencyEditText etSecurityDeposit;
    @BindView(R.id.etSecurityDepositRepaidAmount)
    CurrencyEditText etSecurityDepositRepaidAmount;
    @BindView(R.id.cbFullSecurityDepositAmount) CheckBox cbFullSecurityDepositAmount;
    /**
     * Guard flag for the full-refund checkbox. Code sets it to false while it changes the checkbox
     * itself, so the checkbox listener does not copy the deposit into the repaid field. It is true
     * whenever the user is the one ticking the box.
     */
    private boolean cbFullSecurityDepositAmountUserChecked = true;
    @BindView(R.id.tvZeroAmount) TextView tvZeroAmount;
    @BindView(R.id.btnViewContract)
    Button btnViewContract;
    @BindView(R.id.btnGenerateContract)
    Button btnGenerateContract;
    @BindView(R.id.tvRemindersForLongLetsOnly)
    TextView tvRemindersForLongLetsOnly;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.ivContact)
    ImageView ivContact;
    @BindView(R.id.tvPremiumFeature)
    TextView tvPremiumFeature;
    @BindView(R.id.tvLearnMore_Reminders)
    TextView tvLearnMore_Reminders;
    @BindView(R.id.tvLeaseContractForPremiumUsers)
    TextView tvLeaseContractForPremiumUsers;
    @BindView(R.id.btnAttachDocument)
    Button btnAttachDocument;
    @BindView(R.id.ll_attachedDocumentsTitleHolder)
    LinearLayout ll_attachedDocumentsTitleHolder;
    @BindView(R.id.ll_attachedDocuments)
    LinearLayout ll_attachedDocuments;
    @BindView(R.id.ll_docsPlaceholder)
    LinearLayout ll_docsPlaceholder;
    @BindView(R.id.tvAttachedDocumentsSummary)
    TextView tvAttachedDocumentsSummary;
    @BindView(R.id.ll_overbooking)
    LinearLayout ll_overbooking;
    @BindView(R.id.tvOverbookingDescription)
    TextView tvOverbookingDescription;
    @BindView(R.id.tvOverduePayment) TextView tvOverduePayment;
    @BindView(R.id.fab) ExtendedFloatingActionButton fab;
    @BindView(R.id.btnNewPayment) Button btnNewPayment;
    @BindView(R.id.btnOpenReceipts) Button btnOpenReceipts;
    @BindView(R.id.btnViewPaymentCalendar)
    Button btnViewPaymentCalendar;
    @BindView(R.id.tvExportCSVLeasePayments)
    TextView tvExportCSVLeasePayments;
    @BindView(R.id.tvExportCSVOtherPayments)
    TextView tvExportCSVOtherPayments;
    @BindView(R.id.btnGenerateMultiplePayments)
    Button btnGenerateMultiplePayments;
    @BindView(R.id.ll_leasePaymentsRows)
    LinearLayout ll_leasePaymentsRows;
    @BindView(R.id.ll_paymentsMenuButtonRows)
    LinearLayout ll_paymentsMenuButtonRows;
    @BindView(R.id.ll_otherPaymentsRows)
    LinearLayout ll_otherPaymentsRows;
    @BindView(R.id.tvNoLeasePaymentsInfo)
    TextView tvNoLeasePaymentsInfo;
    @BindView(R.id.tvNoOtherPaymentsInfo)
    TextView tvNoOtherPaymentsInfo;
    @BindView(R.id.ll_otherPaymentsMenuButtonRows)
    LinearLayout ll_otherPaymentsMenuButtonRows;
    @BindView(R.id.ll_completionInfoGraph) LinearLayout ll_completionInfoGraph;
    @BindView(R.id.cl_autoPaymentsInfo)
    ConstraintLayout ll_autoPaymentsInfo;
    @BindView(R.id.tvAutoPaymentInfo)
    TextView tvAutoPaymentInfo;
    @BindView(R.id.tvPropertyName)
    TextView tvPropertyName;
    @BindView(R.id.tvLesseeFullname)
    TextView tvLesseeFullname;
    @BindView(R.id.vLeaseProgress1) View vLeaseProgress1;
    @BindView(R.id.tvLeaseStartDate)
    TextView tvLeaseStartDate;
    @BindView(R.id.tvLeaseEndDate)
    TextView tvLeaseEndDate;
    @BindView(R.id.tvLeaseCompletionPerc)
    TextView tvLeaseCompletionPerc;
    @BindView(R.id.tvTotalPayments)
    TextView tvTotalPayments;
    @BindView(R.id.tvTotalPaymentsExpectedAmount)
    TextView tvTotalPaymentsExpectedAmount;
    @BindView(R.id.tvLeaseStatus)
    TextView tvLeaseStatus;
    @BindView(R.id.tvLeaseDuration)
    TextView tvLeaseDuration;
    @BindView(R.id.vBarLeaseComp)
    View vBarLeaseComp;
    @BindView(R.id.vBarLeaseIncomp)
    View vBarLeaseIncomp;
    @BindView(R.id.tvLeasePeriod)
    TextView tvLeasePeriod;
    @BindView(R.id.tvLeasePayment)
    TextView tvLeasePayment;
    @BindView(R.id.tvReinstateDate)
    TextView tvReinstateDate;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvContactNumber)
    TextView tvContactNumber;
    @BindView(R.id.tvContactEmail)
    TextView tvContactEmail;
    @BindView(R.id.tvTenantContactName)
    TextView tvTenantContactName;
    @BindView(R.id.btnEffectProrataPayment)
    Button btnEffectProrataPayment;
    @BindView(R.id.tvEmailPropertyLocationToTenant)
    TextView tvEmailPropertyLocationToTenant;
    @BindView(R.id.tvNoteSummary)
    TextView tvNoteSummary;
    @BindView(R.id.tvNotes)
    TextView tvNotes;
    @BindView(R.id.ll_actionsNote)
    LinearLayout ll_actionsNote;
    @BindView(R.id.tvNumReminders)
    TextView tvNumReminders;
    /**
     * Whole days between lease start and end, or -1 for an indefinite lease. addPaymentRow uses it
     * to label payments with no target period, e.g. a 10-day stay gives "10 nights".
     */
    private int leaseDaysDuration;
    /**
     * Counts how many of the two reminder switches are on, so it ranges from 0 to 2. It is first
     * counted from the lease in onCreate, then moved by one each time a switch is toggled.
     */
    private int numReminders = 0;
    private DBHelper.Lease lease;
    /**
     * Alternating row backgrounds. A row takes the colour at index childCount % 2 of its container
     * before it is added, so the first row gets the first colour, the second row the second, and
     * so on.
     */
    private static final int[] paymentRowViewBgColors = new int[]{ 0xFFEAEAEA, 0xFFF6F5F6 };
    /**
     * Request codes sent with startActivityForResult and requestPermissions. They are distinct so
     * that onActivityResult and onRequestPermissionsResult can tell the replies apart.
     */
    private static final int RC_REQUEST_CALL_PERMISSION = 1001;
    private static final int RC_EDIT_TENANT = 1000;
    private static final int RC_ATTACH_DOCUMENT = 1002;
    private static final int RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 1003;
    private static final int RC_CHANGE_EMAIL_BODY = 1004;
    private static final int RC_GENERATE_CONTRACT = 1005;
    private static final int RC_PREFERENCES = 1006;
    private static final int RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION = 1007;
    private static final int RC_SET_PROPERTY_MAP_LOCATION = 1008;
    /**
     * Holds the loaded interstitial until it is shown. It is set back to null once it starts
     * showing, so a later back press takes the normal path.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Whether the reminders add-on is purchased. setRemindersGroupEnabled ANDs every request with
     * this flag, so reminder controls cannot be enabled without it.
     */
    private boolean remindersAddOnEnabled;
    /**
     * Number of attachments found at creation time. After a late read-permission grant it tells
     * whether the attachment rows still need to be built, which avoids adding them twice.
     */
    private int initialNumAttachedDocs = 0;

    /**
     * When the indefinite switch changes, dtTo shows either "Indefinite" or the working `to` date.
     * Overbooking is checked again and the Save/Cancel bar appears. For a lease that started
     * indefinite, `to` still holds the time the screen opened, so switching off shows today's
     * date.
     */
    CompoundButton.OnCheckedChangeListener swIndefiniteTermCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            dtTo.setText(isChecked ? "Indefinite" : DateTimeUtils.toDate_Short( to.getTimeInMillis()));
            checkOverbooking();
            showSaveOrCancelContractDetails();
        }
    };
    /**
     * Ordinal of the rent basis picked in the dialog. It is not committed until
     * saveContractDetails, and the dialog's Cancel on the Daily warning resets it to the lease's
     * basis.
     */
    private int selectedRentBasis;
    /**
     * Kept so onWindowFocusChanged can read the "scrollTo" and "launchPaymentDialog" extras once
     * the window has focus.
     */
    private Intent inIntent;
    private boolean inShowcasing = false;
    /**
     * Makes the scroll-to handling in onWindowFocusChanged run only on the first focus gain and
     * not each time a dialog closes.
     */
    private boolean didOnce = false;
    /**
     * Result of the latest checkOverbooking call. The Save handler refuses to save while it is
     * false.
     */
    boolean overbookingCheckPassed = true;
    /**
     * Working copies of the lease dates that the date pickers edit. They are written to `lease`
     * only in saveContractDetails, though the prorata calculation reads them directly.
     */
    private Calendar from, to;
    /**
     * Stores in the database that the end-of-lease prorata notice is dismissed, then hides the
     * panel with a transition.
     */
    private final View.OnClickListener dismissProrataNotificationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DBAdapter.Leases.setShowEndOfLeaseProrataNotification(lease.leaseId, false);
            TransitionManager.beginDelayedTransition(rootView);
            ll_prorataDetails.setVisibility(View.GONE);
        }
    };
    /**
     * Opens PaymentDialog prefilled with the prorata amount and period and the lease pay day and
     * basis. The last argument passes the prorated day count instead of the 0 used for ordinary
     * payments. It does nothing when no prorata has been computed.
     */
    private final View.OnClickListener btnEffectProrataPaymentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(prorata != null){
                PaymentDialog
                        .newInstance(prorata.totalPrice, prorata.from1, prorata.getEndDate(), prorata.from1,
                                lease.payDay, lease.rentBasis, prorata.getTotalProratedDays())
                        .show(getSupportFragmentManager(), "Pro-Rata Payment Dialog");
            }
        }
    };
    /**
     * Per-lease attachments folder, built as PATH_ATTACHED_DOCUMENTS_NEW + "/p" + leaseId; for
     * example, lease 42 uses ".../p42". Attachment listing, counting and copying all resolve
     * against it.
     */
    private String rootDir;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The card views only exist after their layouts are inflated below. ButterKnife.bind must
        // come after the loop, or the card fields would have nothing to bind to.
        setContentView(R.layout.activity_view_lease);
        LinearLayout ll_cards = findViewById(R.id.ll_cards);
        // With no saved order, the default order from Utils is used. Names that match no case
        // inflate nothing.
        List<String> leaseCardsOrder = Preferences.getLeaseCardsOrder();
        if (leaseCardsOrder == null) leaseCardsOrder = Arrays.asList(Utils.DEFAULT_LEASE_CARD_ORDER);

        for (String cardName: leaseCardsOrder) {
            switch (cardName) {
                case "Contract Details":
                    getLayoutInflater().inflate(R.layout.cardview_viewlease_contractdetails, ll_cards);
                    break;
                case PAYMENTS_CARD:
                    getLayoutInflater().inflate(R.layout.cardview_viewlease_payments, ll_cards);
                    break;
                case "Contact Tenant":
                    getLayoutInflater().inflate(R.layout.cardview_viewlease_contacttenant, ll_cards);
                    break;
                case REMINDERS_CARD:
                    getLayoutInflater().inflate(R.layout.cardview_viewlease_reminders, ll_cards);
                    break;
                case "Notes":
                    getLayoutInflater().inflate(R.layout.cardview_viewlease_notes, ll_cards);
                    break;
                case "Attached Documents":
                    getLayoutInflater().inflate(R.layout.cardview_viewlease_attach_documents, ll_cards);
                    break;
            }
        }

        // All @BindView fields in the cards are resolved here. Any code that touches a card view
        // has to come after this line.
        ButterKnife.bind(this);

        TypefaceUtil.set(rootView);

        // Ads are set up only when the user has not bought anything. The interstitial is loaded
        // only when randInt(100) returns more than 35, so some visits have no ad to show on exit.
        if(!Preferences.Subscriptions.hasAtLeaseOnePurchase()) {
            Utils.initAds(rootView, ll_cards);
            if (Utils.randInt(100) > 35) {
                loadInterstitial();
            }
        }

        inIntent = getIntent();
        long leaseId = inIntent.getLongExtra("leaseId", -1);

        // Without a lease id nothing below can run. The dialog closes the activity and the return
        // stops the rest of setup.
        if(leaseId == -1){
            AlertDialogs.alertOK(this, "Alert", "Cannot open lease.\nLease ID has not been specified.",
                    (dialog, which) -> finish());
            Log.d(TAG, "leaseId:" + leaseId);
            return;
        }

        lease = DBAdapter.Leases.getLease(leaseId);

        // A lease id with no database row gets the same treatment: alert, finish, return.
        if(lease == null){
            AlertDialogs.alertOK(this, "Alert", "The requested lease does not exist.",
                    (dialog, which) -> finish());
            Log.d(TAG, "leaseId: does not exist" + leaseId);
            return;
        }

        loadPropertyImage(lease.propertyId);

        // weekly and fortnightly pay days are weekday indexes; reset out-of-range values
        if(lease.payDay > 7 && (lease.rentBasis == RentBasis.WEEKLY || lease.rentBasis == RentBasis.FORTNIGHTLY)){
            // Weekly and fortnightly pay days are 1-based weekday numbers used as WEEK_DAYS[payDay
            // - 1]. A value such as 15 carried over from a monthly basis is reset to 1 in memory
            // and in the database.
            lease.payDay = 1;
            DBAdapter.Leases.updatePaymentDay(leaseId, lease.payDay);
        }

        if(lease == null){
            AlertDialogs.alertOK(this, "Oops.. Something went wrong!", "Invalid Lease (" + leaseId + ")",
                    (dialog, which) -> finish());
            return;
        }

        // A roomId of -1 means the lease covers the whole property and not a single room.
        if(lease.roomId != -1) tvRoomName.setText(DBAdapter.Properties.getRoomName(lease.roomId));
        else tvRoomName.setText("Entire Property");

        String leaseTenant = DBAdapter.Tenants.getTenantFullname(lease.lesseeId);

        // A pair of property name and map location. It is null when the property is gone, and the
        // name is then replaced by a placeholder. The location (second) is checked before sending
        // it to the tenant.
        propertyNameAndLocation = DBAdapter.Properties.getPropertyNameAndLocation(lease.propertyId);
        tvPropertyName.setText(propertyNameAndLocation == null ? "<Deleted Property>" : propertyNameAndLocation.first);
        tvLesseeFullname.setText(leaseTenant);

        from = Calendar.getInstance(); from.setTimeInMillis(lease.from);
        // `to` takes the lease end only for a fixed term. For an indefinite lease it keeps the
        // current time, and the date picker and the switch listener fall back to that value.
        to = Calendar.getInstance(); if(!lease.isIndefinite()) to.setTimeInMillis(lease.to);
        swIndefiniteTerm.setChecked(lease.isIndefinite());

        // The add-on flag is stored before setRemindersGroupEnabled runs. That method ANDs with
        // the field, so without the add-on every reminder control stays disabled, and the Learn
        // More link opens the purchase screen.
        if(!(remindersAddOnEnabled = Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_REMINDERS))){
            setRemindersGroupEnabled(false);
            // open premium subscription activity
            tvLearnMore_Reminders.setOnClickListener(v ->
                    Utils.startPremiumSubscriptionActivity(this, Preferences.Subscriptions.ADDONS.SKU_REMINDERS.name()));
        }else{
            tvPremiumFeature.setVisibility(View.GONE);
            tvLearnMore_Reminders.setVisibility(View.GONE);
        }

        // Tapping the lease progress graph does the same as the "View Payment Calendar" button.
        ll_completionInfoGraph.setOnClickListener(v -> btnViewPaymentCalendar.performClick());

        // Fills the summary, progress bar, due date and prorata panel. It also sets expiredLease,
        // which the lifecycle branch further down depends on.
        updateLeaseInfoUI();

        // Label showing a formatted zero amount beside the deposit fields.
        tvZeroAmount.setText(Utils.formatMoney(0.0));

        updateAutoPaymentUI();
        // Auto-payment is toggled and written to the database at once, with no Save step. The info
        // text is then rebuilt to match.
        tvAutoPayment.setOnClickListener(v -> {
            lease.autoPayment = !lease.autoPayment;
            DBAdapter.Leases.updateAutoPayment(lease.leaseId, lease.autoPayment);
            updateAutoPaymentUI();
            leaseChanged = true;
        });
        // Picker for how many days before a cycle the payment is settled, from 0 to 30. It opens
        // on the current value, and the chosen value is written to the database and to `lease`,
        // then the prorata panel and auto-payment text are refreshed.
        tvEditDaysInAdvance.setOnClickListener(v -> {
            NumberPicker paymentDayPicker = new NumberPicker(
                    new ContextThemeWrapper(this, R.style.AppCompatAlertDialogStyle));

            paymentDayPicker.setTypeface(TypefaceUtil.getRegularTypeface());
            paymentDayPicker.setSelectedTypeface(TypefaceUtil.getRegularTypeface());
            paymentDayPicker.setSelectedTextColorResource(R.color.colorAccent);
            paymentDayPicker.setPadding(12, 0, 12, 0);
            paymentDayPicker.setMinValue(0);
            paymentDayPicker.setMaxValue(30);
            paymentDayPicker.setValue(lease.paymentSettlementDaysInAdvance);
            paymentDayPicker.setWrapSelectorWheel(true);
            paymentDayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

            AlertDialogs.input(this,"Payment Settlement - Days in Advance",
                    "Set number of days value between 0 and 30<br><small>Setting to 0 will execute payment on 1st day of lease cycle</small>", paymentDayPicker,
                    (d,w) -> {
                        int pd = paymentDayPicker.getValue();
                        DBAdapter.Leases.updatePaymentSettlementDaysInAdvance(lease.leaseId, pd);
                        lease.paymentSettlementDaysInAdvance = pd;
                        updateEndOfLeaseProrataNotification();
                        leaseChanged = true;
                        updateAutoPaymentUI();
                        SnackbarUtils.showSnackBar(this, "Payment settlement days in advance updated");
                    });
        });

        // Without the lease-agreement add-on, both contract buttons stay disabled and the notice
        // links to the purchase screen. With it, the notice is hidden and the buttons are wired
        // further down.
        boolean leaseContractAddOnPurchased = Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_GENERATE_LEASE_AGREEMENTS);
        if(!leaseContractAddOnPurchased){
            btnViewContract.setEnabled(false);
            btnGenerateContract.setEnabled(false);
            // open premium subscription activity
            tvLeaseContractForPremiumUsers.setOnClickListener(v ->
                    Utils.startPremiumSubscriptionActivity(this, Preferences.Subscriptions.ADDONS.SKU_GENERATE_LEASE_AGREEMENTS.name()));
        }else{
            tvLeaseContractForPremiumUsers.setVisibility(View.GONE);
        }

        // Loads `tenant`. Later code reads it directly, such as the agreement file name, and so do
        // click handlers for calling, emailing and receipts.
        updateTenantDetails();

        // Contact Tenant Card
        btnEditContactDetails.setOnClickListener(v -> {
            Intent inEditTenant = new Intent(this, AddOrEditTenantActivity.class);
            inEditTenant.putExtra("tenantId", tenant.tenantId);
            startActivityForResult(inEditTenant, RC_EDIT_TENANT);
        });

        // Call Tenant button
        btnCallTenant.setOnClickListener(v -> {
            // The "call_immediately" user preference decides between placing the call straight
            // away, which may first need the call permission handled in
            // onRequestPermissionsResult, and only opening the dialer.
            SharedPreferences customPref = Preferences.getUserPrefs();
            boolean callImmediately = customPref.getBoolean("call_immediately", false);
            if(callImmediately){
                Utils.initiatePhoneCall(this, tenant.phoneNum, RC_REQUEST_CALL_PERMISSION);
            }else{
                Utils.initiateDialPhone(this, tenant.phoneNum);
            }
        });

        // Email Tenant button
        btnEmailTenant.setOnClickListener(v -> {
            Utils.initiateEmailClient(this, tenant.email, "Send mail to tenant...");
        });

        // Payments card
        updateLeasePaymentsList();
        updateOtherPaymentsList();
        updatePaymentsHdrInfo();

        btnViewPaymentCalendar.setText(Html.fromHtml("View Payment<br>Calendar"));
        btnViewPaymentCalendar.setOnClickListener(v -> PaymentCalendarActivity.launch(this, leaseId, leaseTenant));
        // A new payment starts from the lease amount, dates, pay day and basis. targetRentPeriod
        // is -1 and the prorated day count is 0, so it is treated as an ordinary payment.
        btnNewPayment.setOnClickListener(v -> PaymentDialog
                .newInstance(lease.leasePayment, lease.from, lease.to, -1, lease.payDay, lease.rentBasis, 0)
                .show(getSupportFragmentManager(), "New Payment"));
        fab.setOnClickListener(v -> btnNewPayment.performClick());
        btnGenerateMultiplePayments.setOnClickListener(v -> GenerateMultiplePaymentsDialog.newInstance(leaseId).show(getSupportFragmentManager(), "Generate Multiple Payments"));
        // Receipts are kept in a folder per property and tenant under PATH_RECEIPTS. If that
        // folder does not exist, the explorer opens the receipts root.
        btnOpenReceipts.setOnClickListener(v -> {
            File path = new File(Utils.PATH_RECEIPTS + "/"
                    + propertyNameAndLocation.first + "/" + tenant.getFullname());

            if(path.exists()){
                PLMDocumentsExplorerActivity.launch(this, path.getAbsolutePath());
            }else{
                PLMDocumentsExplorerActivity.launch(this, Utils.PATH_RECEIPTS);
            }
        });
        // Export runs only when the data-export add-on is owned. The list is checked at tap time,
        // so an empty table shows a notice and writes no file.
        tvExportCSVLeasePayments.setOnClickListener(v -> {
            Preferences.Subscriptions.startAddOnDependentTask(this, () -> {
                if(leasePaymentsList.size() == 0){
                    AlertDialogs.alert(this, "Export CSV", "There are no Lease Payments records to export.");
                }else{
                    exportToCSV(leasePaymentsList,"Lease Payments", PaymentsType.LEASE);
                }
            }, Preferences.Subscriptions.ADDONS.SKU_DATA_EXPORT);
        });
        tvExportCSVOtherPayments.setOnClickListener(v -> {
            Preferences.Subscriptions.startAddOnDependentTask(this, () -> {
                if(otherPaymentsList.size() == 0){
                    AlertDialogs.alert(this, "Export CSV", "There are no Other Payments records to export.");
                }else{
                    exportToCSV(otherPaymentsList, "Other Payments", PaymentsType.OTHER);
                }
            }, Preferences.Subscriptions.ADDONS.SKU_DATA_EXPORT);
        });

        // Contract Details Card
        scrollView.setSmoothScrollingEnabled(true);
        // The Save/Cancel bar, the agreement file line and the overbooking warning all start
        // hidden and appear only when there is something to show.
        ll_contractDetailsSaveCancel.setVisibility(View.GONE);
        tvLeaseAgreementFile.setVisibility(View.GONE);
        ll_overbooking.setVisibility(View.GONE);

        // Attached only after the switch was set to the stored value, so the first setChecked does
        // not mark the card as edited or run an overbooking query.
        swIndefiniteTerm.setOnCheckedChangeListener(swIndefiniteTermCheckedChangeListener);

        // Fields are filled before the TextWatchers are added, so loading the stored values does
        // not open the Save/Cancel bar.
        etPaymentAmount.setAmount(lease.leasePayment);
        dtFrom.setText(lease.getFromShort());
        dtTo.setText(lease.getToShort());

        etSecurityDeposit.setAmount(lease.securityDeposit);
        etSecurityDepositRepaidAmount.setAmount(lease.securityDepositAmountRepaid);

        // Any change to the lease payment or deposit amount reveals the Save/Cancel bar. Values
        // only reach the database on Save.
        TextWatcher textChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                showSaveOrCancelContractDetails();
            }
        };
        etPaymentAmount.addTextChangedListener(textChangeListener);
        etSecurityDeposit.addTextChangedListener(textChangeListener);
        // Keeps the full-refund checkbox in step with the amounts. It is ticked only when the
        // repaid amount equals the deposit, e.g. 500 of 500. The guard flag is lowered meanwhile,
        // so the programmatic tick does not write the amount back.
        etSecurityDepositRepaidAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                cbFullSecurityDepositAmountUserChecked = false;
                showSaveOrCancelContractDetails();
                cbFullSecurityDepositAmount.setChecked(etSecurityDeposit.getAmount() == etSecurityDepositRepaidAmount.getAmount());
                cbFullSecurityDepositAmountUserChecked = true;
            }
        });
        // When the user ticks the box, the repaid amount is set to the deposit. This triggers the
        // watcher above, which sees equal amounts and leaves the box ticked.
        cbFullSecurityDepositAmount.setOnCheckedChangeListener((compoundButton, refundFullAmount) -> {
            if(cbFullSecurityDepositAmountUserChecked && refundFullAmount){
                etSecurityDepositRepaidAmount.setAmount(etSecurityDeposit.getAmount());
            }
        });

        // Items are listed in enum order, so the index the dialog returns is the RentBasis ordinal
        // saved in selectedRentBasis.
        List<String> sNList = new ArrayList<>();
        for(RentBasis n : RentBasis.values()){
            sNList.add(n.toString());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dialog_item, R.id.tvItem, sNList);
        selectedRentBasis = lease.rentBasis.ordinal();
        tvRentBasis.setText(lease.rentBasis.toString());

        AlertDialog.Builder selectRentBasisDialog = new AlertDialog.Builder(this)
                .setIcon(R.drawable.select)
                .setTitle("Select Rent Payment Basis")
                .setNegativeButton("Cancel", (dialog1, which1) -> dialog1.dismiss())
                .setAdapter(adapter, (dialog1, which1) -> {
                    selectedRentBasis = which1;
                    // The newly picked basis is shown in italics to mark it as not yet saved. Save
                    // restores the plain text.
                    tvRentBasis.setText(Html.fromHtml("<i>" + RentBasis.values()[selectedRentBasis] + "</i>"));
                    showSaveOrCancelContractDetails();
                });
        // For an upcoming lease, a warning about existing pro-rata and other payments must be
        // accepted before the basis dialog opens.
        tvRentBasis.setOnClickListener(v -> {
            if(lease.isUpcoming()){
                AlertDialogs.alert(this, "Warning", "Changing the rent payment basis will possibly render any pro-rata and other payments already executed void and null. Make sure to amend any payments accordingly after changing the payment basis.", (dialog1, which1) -> {
                            selectRentBasisDialog.show();
                        }, null, AlertDialogs.ALERT_TYPE.PROCEED_CANCEL);
            }else
                selectRentBasisDialog.show();
        });

        // The start date is edited only through a picker that opens on focus. An active lease
        // first asks for confirmation. The key listener is removed below so the field cannot be
        // typed into.
        dtFrom.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                if(lease.isActive()){
                    AlertDialogs.alert(this, "Lease is Active", "This lease has already started. Are you sure you want to change the starting date?", (dialog, which) -> {
                        changeFromDateDialog();
                    });
                }else{
                    changeFromDateDialog();
                }
            }
        });
        dtFrom.setKeyListener(null);

        dtTo.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus){
                // On pick, the working `to` is updated and the indefinite switch is turned off
                // without firing its listener. An end on or before the start shows an error, but
                // the Save bar still appears; the Save handler then refuses those dates.
                DatePickerDialog toDatePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                    dtTo.setText(dayOfMonth + " " + MONTHS_SHORT[monthOfYear] + " " + year);
                    to.set(year, monthOfYear, dayOfMonth);
                    // picking an end date turns the indefinite term off
                    setIndefiniteTermChecked(false);

                    if(to.getTimeInMillis() <= from.getTimeInMillis()){
                        dtTo.setError("End date needs to be after start date.");
                    }else{
                        dtTo.setError(null);
                        checkOverbooking();
                        // The terminate recommendation is shown when the chosen end date is not
                        // after now, i.e. when the lease would already be over.
                        tvTerminateLeaseRecommendation.setVisibility(to.getTimeInMillis() > DateTimeUtils.now() ? View.GONE : View.VISIBLE);
                    }

                    showSaveOrCancelContractDetails();
                    // Moving focus to the root lets the next tap on the field gain focus again and
                    // reopen the picker.
                    rootView.requestFocus();
                }, to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
                toDatePickerDialog.setTitle("Lease To");
                // The picker will not offer end dates before the working start date.
                toDatePickerDialog.setMinDate(from);
                toDatePickerDialog.setOnCancelListener(dialog -> rootView.requestFocus());
                toDatePickerDialog.show(getSupportFragmentManager(), "Lease Period");
            }
        });
        dtTo.setKeyListener(null);

        if(leaseContractAddOnPurchased){
            // The agreement PDF is looked up in PATH_LEASE_AGREEMENTS by a name built from tenant
            // and lease id. An empty tenant name is used when the tenant is missing. If the file
            // exists, the view button is enabled and the path is shown.
            File leaseAgreementsFolder = new File(Utils.PATH_LEASE_AGREEMENTS);
            if(!leaseAgreementsFolder.exists()) //noinspection ResultOfMethodCallIgnored
                leaseAgreementsFolder.mkdirs();
            String agreementName = Utils.getLeaseAgreementName(tenant == null ? "" : tenant.getFullname(), leaseId);
            File leaseAgreementFile = new File(leaseAgreementsFolder, agreementName + ".pdf");
            if(leaseAgreementFile.exists()){
                btnViewContract.setEnabled(true);
                btnGenerateContract.setText("Generate New Contract");
                tvLeaseAgreementFile.setText("Lease Agreement generated: Documents/" + agreementName + ".pdf");
                tvLeaseAgreementFile.setVisibility(View.VISIBLE);
            }else{
                btnViewContract.setEnabled(false);
            }
            btnViewContract.setOnClickListener(v -> {
                Utils.openPDFViewer(this, leaseAgreementFile);
            });
            // The generator gets the lease, tenant and property ids. RC_GENERATE_CONTRACT enables
            // the view button once a file has been produced.
            btnGenerateContract.setOnClickListener(v -> {
                Intent inGenerateLeaseAgreement = new Intent(this, GenerateLeaseAgreementActivity.class);
                inGenerateLeaseAgreement.putExtra("leaseId", leaseId);
                inGenerateLeaseAgreement.putExtra("tenantId", lease.lesseeId);
                inGenerateLeaseAgreement.putExtra("propertyId", lease.propertyId);
                startActivityForResult(inGenerateLeaseAgreement, RC_GENERATE_CONTRACT);
            });
        }

        // Cancel puts the stored lease values back into the contract fields and hides the bar. The
        // text watcher is removed around setAmount so the restore does not bring the bar straight
        // back.
        btnCancelSaveContractDetails.setOnClickListener(v -> {
            TransitionManager.beginDelayedTransition(rootView);
            ll_contractDetailsSaveCancel.setVisibility(View.GONE);
            ll_overbooking.setVisibility(View.GONE);

            swIndefiniteTerm.setOnCheckedChangeListener(null);
            setIndefiniteTermChecked(lease.isIndefinite());
            swIndefiniteTerm.setOnCheckedChangeListener(swIndefiniteTermCheckedChangeListener);

            etPaymentAmount.removeTextChangedListener(textChangeListener);
            etPaymentAmount.setAmount(lease.leasePayment);
            etPaymentAmount.addTextChangedListener(textChangeListener);

            tvRentBasis.setText(lease.rentBasis.toString());
            dtFrom.setText(lease.getFromShort());
            dtTo.setText(lease.getToShort());
            Utils.hideSoftInput(this, etPaymentAmount);
            dtFrom.setError(null);
            dtTo.setError(null);
            rootView.requestFocus();
        });
        // Checks run in this order, and each one stops the save with an alert: amount greater than
        // 0, start before end unless the term is indefinite, repaid amount 0 or more, repaid
        // amount not above the deposit, no overbooking.
        btnSaveContractDetails.setOnClickListener(v -> {
            if(etPaymentAmount.getText().toString().isEmpty() || etPaymentAmount.getAmount() <= 0f){
                AlertDialogs.alert(this, "Lease Payment","Please enter an amount greater than 0");
                return;
            }
            if(from.getTimeInMillis() >= to.getTimeInMillis() && !swIndefiniteTerm.isChecked()){
                AlertDialogs.alert(this, "Invalid Dates", "Lease dates are invalid. Please insert correct dates and try again.");
                return;
            }
            if(etSecurityDepositRepaidAmount.getText().toString().isEmpty() || etSecurityDepositRepaidAmount.getAmount() < 0f){
                AlertDialogs.alert(this, "Repaid Security Amount", "Please enter an amount greater than or equal to 0");
                return;
            }
            if(etSecurityDepositRepaidAmount.getAmount() > etSecurityDeposit.getAmount()){
                AlertDialogs.alert(this, "Repaid Security Amount", "The 'Repaid Security Deposit' amount cannot be greater than the 'Security Deposit' paid by the tenant.\n\nPlease enter an amount less than or equal to the security deposit amount");
                return;
            }
            if(!overbookingCheckPassed){
                AlertDialogs.alert(this, "Overbooking Warning", "The lease cannot be saved because its dates clash with another existing booking.\n\nPlease revise the dates of the lease and try again.");
                return;
            }

            // Counts the days left from max(now, start) to the end. For example, a lease that
            // began 10 days ago and ends in 20 days gives 20. Only the Daily check below uses it.
            long untilLeaseEnds = to.getTimeInMillis();
            long now = DateTimeUtils.now();
            long leaseStartingDay = Math.max(now, from.getTimeInMillis());

            int leaseDays = (int) DateTimeUtils.diffDays(leaseStartingDay, untilLeaseEnds);

            RentBasis rentBasis = RentBasis.values()[selectedRentBasis];

            final DialogInterface.OnClickListener proceed = (dialog, which) -> {
                saveContractDetails();
            };

            // Declining the Daily warning puts selectedRentBasis back to the stored basis.
            final DialogInterface.OnClickListener cancel = (d,w) -> {
                selectedRentBasis = lease.rentBasis.ordinal();
            };

            // Only Daily has a check. A stored indefinite lease, or more than 30 remaining days,
            // asks for confirmation, and Proceed then saves. Every other basis saves directly.
            switch (rentBasis){
                case DAILY:
                    if(lease.isIndefinite() || leaseDays > 30) {
                        AlertDialogs.alert(this, "Rent Type", "Lease duration is longer than 30 days. Are you sure you still want to use the Daily option?", proceed, cancel);
                        return;
                    }
                    break;
            }

            saveContractDetails();
        });

        // Contact Tenant Group
        ivContact.setOnClickListener(v -> {
            // Collapses the app bar and opens the contact group if it is hidden. The scroll is
            // delayed 500 ms so the expand transition has laid out the card before scrolling to
            // its bottom.
            appbar.setExpanded(false, true);
            if(!ll_contactDetails.isShown()) toggleExpandableGroup(ll_contactDetails);
            scrollView.postDelayed(() -> {
                scrollView.smoothScrollTo(0, cvContactTenant.getBottom());
            }, 500);
        });

        // Payments Card
        gp_autoPaymentOptions.setVisibility(View.GONE);
        // The options and info area toggle together, using the same expand helper as the card
        // headers.
        ll_autoPaymentsInfo.setOnClickListener(v -> toggleExpandableGroup(gp_autoPaymentOptions));

        // Every card body starts collapsed, and its title bar toggles it through
        // toggleExpandableGroup.
        ll_payments.setVisibility(View.GONE);
        ll_paymentsTitleHolder.setOnClickListener(v -> toggleExpandableGroup(ll_payments));
        updateOverduePaymentNotification();

        ll_contractDetails.setVisibility(View.GONE);
        ll_contractDetailsTitleHolder.setOnClickListener(v -> toggleExpandableGroup(ll_contractDetails));

        // Reminders Card
        ll_reminders.setVisibility(View.GONE);
        ll_remindersTitleHolder.setOnClickListener(v -> toggleExpandableGroup(ll_reminders));
        // Reminder editing screens are wired only when the add-on is owned. Without it the buttons
        // have no listener, and setRemindersGroupEnabled keeps them disabled.
        if(remindersAddOnEnabled){
            btnChangeEmailBody.setOnClickListener(v -> {
                Intent inChangeEmailBody = new Intent(this, ChangeEmailBodyActivity.class);
                inChangeEmailBody.putExtra("emailBody", lease.emailReminderBody);
                startActivityForResult(inChangeEmailBody, RC_CHANGE_EMAIL_BODY);
            });
            tvChangeReminderSettings.setOnClickListener(v -> {
                Intent inPreferences = new Intent(this, PreferencesActivity.class);
                inPreferences.putExtra("scroll_to", "reminders");
                startActivityForResult(inPreferences, RC_PREFERENCES);
            });
        }
        // Shows the reminder lead times from preferences. Both texts are refreshed when the
        // preferences screen returns.
        tvNumDaysReminderBeforeDuePayment.setText(Html.fromHtml("You will be reminded <u><b>" + Preferences.getDaysBeforeReminderDuePayment() + " days</b></u> before payment day"));
        tvNumDaysTenantReminderBeforeDuePayment.setText(Html.fromHtml("Tenant will be reminded via Email <u><b>" + Preferences.getDaysBeforeTenantReminderDuePayment() + " days</b></u> before payment day"));

        // Attach Documents Card
        ll_attachedDocuments.setVisibility(View.GONE);
        rootDir = Utils.PATH_ATTACHED_DOCUMENTS_NEW + "/p" + lease.leaseId ;
        ll_attachedDocumentsTitleHolder.setOnClickListener(v -> toggleExpandableGroup(ll_attachedDocuments));
        // Attachment rows are built only when read permission is already granted. The count is
        // kept in initialNumAttachedDocs so a later grant does not add the same rows again.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            if((initialNumAttachedDocs = updateNumAttachedDocsSummary()) > 0){
                File[] attachedFiles = new File(rootDir).listFiles();
                if(attachedFiles != null){
                    for(File file : attachedFiles){
                        if(!file.isDirectory())
                            FileUtils.addAttachmentToLayout(this, file, ll_docsPlaceholder, false, this::updateNumAttachedDocsSummary);
                    }
                }
            }
        }
        btnAttachDocument.setOnClickListener(v -> {
            // Above API level 29 the file chooser opens without asking for write permission. Below
            // that, the permission is asked for, with an explanation first if the system says one
            // should be shown. A grant opens the chooser from onRequestPermissionsResult.
            if(Build.VERSION.SDK_INT > 29 || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Utils.openFileChooser(this, RC_ATTACH_DOCUMENT);
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialogs.alert(this, "Storage Permission Required",
                            "In order to attach a document you need to grant write permission for this app.<br><br>Would you like to grant permission?",
                            (dialog, which) -> ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION));
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION);
                }
            }
        });

        ll_contactDetails.setVisibility(View.GONE);
        ll_contactDetailsTitleHolder.setOnClickListener(v -> toggleExpandableGroup(ll_contactDetails));
        tvEmailPropertyLocationToTenant.setOnClickListener(v -> {

            // Before mailing the location, the code checks that the tenant is known, that the
            // property has a map location and that the tenant has an email address. Each failure
            // explains itself, and a missing location offers to open the property editor.
            if(tenant == null){
                SnackbarUtils.showSnackBar(this, "Unable to send location to tenant. Reason: Unknown tenant.", Snackbar.LENGTH_LONG);
                return;
            }
            if(propertyNameAndLocation == null || propertyNameAndLocation.second == null){
                AlertDialogs.alert(this, "Cannot Send Location", "Property location information is missing. Make sure that <b>Property Location</b> is set before you use this feature.<br><br>Would you like to set it now?", ((dialog, which) -> {
                    Intent inAddEditProperty = new Intent(this, AddOrEditPropertyActivity.class);
                    inAddEditProperty.putExtra("propertyId", lease.propertyId);
                    startActivityForResult(inAddEditProperty, RC_SET_PROPERTY_MAP_LOCATION);
                }));
                return;
            }
            if(tenant.email == null || tenant.email.trim().isEmpty()){
                AlertDialogs.info(this, "Cannot Send Location", "Tenant email information is missing. Property location cannot be sent to the tenant without the tenant's email.");
                return;
            }

            AlertDialogs.alert(this, "Send Property Location to Tenant", "This action will send your property's location via email to tenant.<br><br>Would you like to proceed?", (dialog, which) -> {
                // Sending mail uses the network, which Android does not allow on the main thread.
                // The outcome is posted back with runOnUiThread. A send() that returns false shows
                // nothing.
                new Thread(() -> {
                    LatLng location = propertyNameAndLocation.second;
                    Mail m = new Mail( ViewLeaseActivity.this);

                    m.setTo(new String[] { tenant.email });
                    m.setSubject("Lease Property Location Information");
                    String senderEmail = Preferences.getLandlordEmail();
                    // If no landlord email is set, a fixed no-reply sender is used.
                    m.setFrom(senderEmail == null || senderEmail.isEmpty() ? "noreply@mailer.example" : senderEmail);
                    // The body includes a maps query URL built from the stored latitude and
                    // longitude, plus the lease dates as short strings.
                    m.setBody("Dear " + tenant.getFullname() + ",\n\n" +
                            "You have received information with regards to your lease at " + propertyNameAndLocation.first + " between " + lease.getFromShort() + " and " + lease.getToShort() + "." +
                            " Click the below link to open it so that the location of the property will be shown to you on Google Maps. This way it would be easier for you to find your way to the property.\n\n" +
                            "http://maps.google.com/maps?q="
                            +location.latitude+","+location.longitude
                            + "\n"
                            +"\n"
                            + "This email has been sent on behalf of the landlord of the property " + propertyNameAndLocation.first + "."
                            + "\n\n"
                            +"------------------------------------------------------------------\n"
                            + "This email was sent on behalf of the landlord of the rental property in question. Please do not reply to this email.\n"
                            + "Email was generated by Property Lease Manager App\n"
                            + "Have rental properties to manage? Download Property Lease Manager from Google Play\n"
                            + "https://play.google.com/store/apps/details?id=com.dramevio.propertyleasemanager");
                    try {
                        if(m.send()){
                            runOnUiThread(() -> AlertDialogs.info(this, "Email Sent", "Email with Property Location has been sent successfully."));
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(() -> AlertDialogs.alert(this, "An error has occurred", "An error has occurred while trying to send email.\n\n" + e.getMessage()));
                    }
                }).start();
            });
        });

        // The summary renders the note as HTML, while the editor holds the raw text.
        tvNoteSummary.setText(Html.fromHtml(lease.notes));
        etLeaseNote.setVisibility(View.GONE);
        ll_notesTitleHolder.setOnClickListener(v -> toggleExpandableGroup(etLeaseNote));
        ll_actionsNote.setVisibility(View.GONE);
        etLeaseNote.setText(lease.notes);
        // The first edit of the note reveals the Save/Cancel note actions. Nothing is stored until
        // Save.
        etLeaseNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if(!ll_actionsNote.isShown()){
                    TransitionManager.beginDelayedTransition(rootView);
                    ll_actionsNote.setVisibility(View.VISIBLE);
                }
            }
        });
        // Saving writes the note to the lease and the database, refreshes the HTML summary, hides
        // the actions and flags the lease as changed.
        btnSaveNotes.setOnClickListener(v -> {
            lease.notes = etLeaseNote.getText().toString();
            tvNoteSummary.setText(Html.fromHtml(lease.notes));
            DBAdapter.Leases.updateLeaseNote(leaseId, lease.notes);
            ll_actionsNote.setVisibility(View.GONE);
            TransitionManager.beginDelayedTransition(rootView);
            SnackbarUtils.showSnackBar(this, "Note Saved");
            etLeaseNote.clearFocus();
            leaseChanged = true;
        });
        btnCancelSaveNotes.setOnClickListener(v -> {
            // setText fires the watcher, which shows the actions again. They are hidden
            // afterwards, so this order matters.
            etLeaseNote.setText(lease.notes);
            ll_actionsNote.setVisibility(View.GONE);
            TransitionManager.beginDelayedTransition(rootView);
            etLeaseNote.clearFocus();
        });
        // Switches take their stored values before their listeners are attached, so loading does
        // not write to the database or change the reminder count.
        swEmailTenantOnDuePayment.setChecked(lease.emailTenantOnDuePayment);
        swRemindOnDuePayment.setChecked(lease.remindOnDuePayment);

        // Starts the counter at the number of switches already on, e.g. 2 when both are enabled.
        if(lease.emailTenantOnDuePayment) numReminders++;
        if(lease.remindOnDuePayment) numReminders++;
        tvNumReminders.setText(numReminders + " Reminders Set");

        // Each sub-option is usable only while its parent switch is on. The listeners below keep
        // this in step.
        cbAttachNoteOnDuePayment.setEnabled(lease.remindOnDuePayment);
        cbSkipReminderMe.setEnabled(lease.remindOnDuePayment);
        cbKeepMeInCopy.setEnabled(lease.emailTenantOnDuePayment);
        cbSkipReminderTenant.setEnabled(lease.emailTenantOnDuePayment);

        cbAttachNoteOnDuePayment.setChecked(lease.attachNoteOnDuePayment);
        // Each checkbox writes to the database at once, updates the lease object and confirms with
        // a snackbar.
        cbAttachNoteOnDuePayment.setOnCheckedChangeListener((compoundButton, attachNoteOnDuePayment) -> {
            DBAdapter.Leases.updateAttachNoteOnDuePayment(leaseId, attachNoteOnDuePayment);
            lease.attachNoteOnDuePayment = attachNoteOnDuePayment;
            leaseChanged = true;
            SnackbarUtils.showSnackBar(this, attachNoteOnDuePayment ? "A note will be attached on dashboard" : "A note will NOT be attached on dashboard");
        });
        cbSkipReminderMe.setChecked(lease.skipReminderMe);
        cbSkipReminderMe.setOnCheckedChangeListener((compoundButton, skip) -> {
            DBAdapter.Leases.updateSkipReminderMe(leaseId, skip);
            lease.skipReminderMe = skip;
            leaseChanged = true;
            SnackbarUtils.showSnackBar(this, skip ? "Next reminder will be SKIPPED" : "Next reminder has been ACTIVATED");
        });
        cbSkipReminderTenant.setChecked(lease.skipReminderTenant);
        cbSkipReminderTenant.setOnCheckedChangeListener((compoundButton, skip) -> {
            DBAdapter.Leases.updateSkipTenantReminder(leaseId, skip);
            lease.skipReminderTenant = skip;
            leaseChanged = true;
            SnackbarUtils.showSnackBar(this, skip ? "Next tenant reminder will be SKIPPED" : "Next tenant reminder has been ACTIVATED");
        });
        // Toggling writes to the database, moves the counter by one, e.g. from 1 to 2 when turned
        // on, and enables or disables the matching tenant sub-options.
        swEmailTenantOnDuePayment.setOnCheckedChangeListener((compoundButton, emailTenantOnDuePayment) -> {
            DBAdapter.Leases.updateEmailTenantOnDuePayment(leaseId, emailTenantOnDuePayment);
            lease.emailTenantOnDuePayment = emailTenantOnDuePayment;
            leaseChanged = true;
            SnackbarUtils.showSnackBarWithDismiss(rootView, emailTenantOnDuePayment ? "Tenant will be reminded via email, " + Preferences.getDaysBeforeTenantReminderDuePayment() + " days before due payment" : "Email reminder turned off", emailTenantOnDuePayment ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
            if(emailTenantOnDuePayment) numReminders++;
            else numReminders--;
            tvNumReminders.setText(numReminders + " Reminders Set");
            cbKeepMeInCopy.setEnabled(emailTenantOnDuePayment);
            cbSkipReminderTenant.setEnabled(emailTenantOnDuePayment);
        });
        // Same pattern for the owner's notification reminder and its two sub-options.
        swRemindOnDuePayment.setOnCheckedChangeListener((compoundButton, remindOnDuePayment) -> {
            DBAdapter.Leases.updateRemindOnDuePayment(leaseId, remindOnDuePayment);
            lease.remindOnDuePayment = remindOnDuePayment;
            leaseChanged = true;
            SnackbarUtils.showSnackBarWithDismiss(rootView, remindOnDuePayment ? "You will be reminded via notification, " + Preferences.getDaysBeforeReminderDuePayment() + " days before due payment" : "You will not be reminded on due payment", remindOnDuePayment ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
            if(remindOnDuePayment) numReminders++;
            else numReminders--;
            tvNumReminders.setText(numReminders + " Reminders Set");
            cbAttachNoteOnDuePayment.setEnabled(remindOnDuePayment);
            cbSkipReminderMe.setEnabled(remindOnDuePayment);
        });
        cbKeepMeInCopy.setChecked(lease.ccOwnerTenantEmailReminder);
        // The copy-me option is only written to the database and marks the lease as changed.
        cbKeepMeInCopy.setOnCheckedChangeListener((compoundButton, b) -> {
            leaseChanged = true;
            DBAdapter.Leases.updateCCOwnerOnEmailTenantOnDuePayment(leaseId, b);
        });

        // There are three cases. An upcoming lease that is not terminated may only be cancelled.
        // An expired lease that is not terminated has every lifecycle button disabled. In all
        // other cases terminate, suspend and reinstate are wired and cancel is hidden.
        if(lease.isUpcoming() && lease.leaseStatus != DBHelper.Lease.Status.TERMINATED){
            btnCancelLease.setOnClickListener(v -> {
                AlertDialogs.alert(this, "Cancel Lease", "Are you sure you want to cancel this lease?", (dialog, which) -> {
                    // The button is disabled first so the confirmed cancel cannot run twice.
                    // Cancelling uses the same termination path as Terminate.
                    btnCancelLease.setEnabled(false);
                    terminateLease();
                    disableUIForTerminatedLease();
                    leaseChanged = true;
                });
            });
            btnTerminateLease.setVisibility(View.GONE);
            btnSuspendLease.setVisibility(View.GONE);
            cvTerminatedLease.setVisibility(View.GONE);
            cvSuspendedLease.setVisibility(View.GONE);
        }else if(expiredLease && lease.leaseStatus != DBHelper.Lease.Status.TERMINATED){
            btnTerminateLease.setEnabled(false);
            btnSuspendLease.setEnabled(false);
            btnCancelLease.setEnabled(false);
            cvTerminatedLease.setVisibility(View.GONE);
            cvSuspendedLease.setVisibility(View.GONE);
        }else{
            btnCancelLease.setVisibility(View.GONE);
            if(lease.leaseStatus == DBHelper.Lease.Status.TERMINATED){ // lease is terminated
                disableUIForTerminatedLease();
            }else{ // lease is not terminated
                cvTerminatedLease.setVisibility(View.GONE);
                btnTerminateLease.setOnClickListener(v -> {
                    AlertDialogs.alert(this, "Terminate Lease", "Are you sure you want to permanently terminate this lease?<br><br><b><u>Please Note:</u></b> Permanently terminating a lease, will break the contract between you (the lessor) and the tenant (the lessee) prematurely and will immediately cease the rent of your property for the current lessee. This action <u>cannot be undone</u>, and you will no longer be able to do any modifications to this lease, including adding any form of payments.", (dialog, which) -> {
                        terminateLease();
                        disableUIForTerminatedLease();
                        SnackbarUtils.showSnackBar(this, "Lease has been terminated");
                    });
                });
            }

            // A lease that is already suspended opens with its suspension card shown and payment
            // and reminder controls disabled.
            if(lease.leaseStatus == DBHelper.Lease.Status.SUSPENDED){
                showSuspendedLeaseCard();
            }else{
                cvSuspendedLease.setVisibility(View.GONE);
            }

            // The user picks a suspension end date or chooses an indefinite suspension, which is
            // stored as -1. Both write to the database, show the suspension card and scroll to it.
            btnSuspendLease.setOnClickListener(v -> {
                AlertDialog.Builder suspendLeaseDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                suspendLeaseDialog
                        .setMessage("Choose a date till when you want to suspend lease or choose 'indefinite'.\n\nNote: Suspending a lease will cease any automatic payments and disallow other payments to be executed.")
                        .setCancelable(false)
                        .setTitle("Suspend Lease")
                        .setPositiveButton("Pick Date", (dialogInterface, i1) -> {
                            // The earliest date offered is tomorrow, used both as the picker
                            // default and as its minimum.
                            Calendar defaultDate = Calendar.getInstance();
                            defaultDate.add(Calendar.DAY_OF_MONTH, 1);

                            DatePickerDialog datePickerDialog = DatePickerDialog
                                    .newInstance((view, year, monthOfYear, dayOfMonth) -> {
                                        Calendar c = Calendar.getInstance();
                                        // Calendar.getInstance keeps the current time of day, and
                                        // only the date parts are replaced with the picked date.
                                        c.set(year, monthOfYear, dayOfMonth);

                                        suspendLease(leaseId, c.getTimeInMillis());

                                        TransitionManager.beginDelayedTransition(rootView);
                                        showSuspendedLeaseCard();
                                        scrollView.smoothScrollTo((int) cvSuspendedLease.getX(), (int) cvSuspendedLease.getY());
                                        SnackbarUtils.showSnackBar(this, "Lease has been suspended till " + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                        leaseChanged = true;
                                    }, defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH));
                            datePickerDialog.setTitle("Suspend Lease Expiry Date");
                            datePickerDialog.setMinDate(defaultDate);
                            datePickerDialog.show(getSupportFragmentManager(), "Suspend Lease Date");
                        })
                        .setNeutralButton("Indefinite", (dialogInterface, i) -> {
                            suspendLease(leaseId, -1);
                            TransitionManager.beginDelayedTransition(rootView);
                            showSuspendedLeaseCard();
                            scrollView.smoothScrollTo((int) cvSuspendedLease.getX(), (int) cvSuspendedLease.getY());
                            SnackbarUtils.showSnackBar(this, "Lease has been suspended indefinitely");
                            leaseChanged = true;
                        })
                        .setNegativeButton("Cancel", null);
                AlertDialog alertDialog = suspendLeaseDialog.create();
                alertDialog.show();
            });
            // Reinstating sets the status back to NORMAL in memory and in the database. It undoes
            // what showSuspendedLeaseCard disabled and brings back the fab with its scroll
            // behaviour.
            btnReinstateLease.setOnClickListener(v -> AlertDialogs.alert(this, "Reinstate Lease",
                    "Are you sure you want to re-instate lease?\n\nReinstating a lease will resume any automatic payments and allow other payments to be executed.",
                    (dialog, which) -> {
                        lease.leaseStatus = DBHelper.Lease.Status.NORMAL;
                        DBAdapter.Leases.reinstateLease(leaseId);
                        TransitionManager.beginDelayedTransition(rootView);
                        cvSuspendedLease.setVisibility(View.GONE);
                        SnackbarUtils.showSnackBar(this, "Lease has been reinstated");
                        btnSuspendLease.setEnabled(true);
                        btnNewPayment.setEnabled(true);
                        btnGenerateMultiplePayments.setEnabled(true);
                        setRemindersGroupEnabled(true);
                        fab.setVisibility(View.VISIBLE);
                        Utils.applyScrollBehaviourToFab(scrollView, fab);
                        leaseChanged = true;
                    }));
        }

        // A value of -1 means no reminder email has been sent yet, so the last-sent row is hidden.
        if(lease.lastEmailReminderDate == -1){
            ll_reminderEmailLastSent.setVisibility(View.GONE);
        }else{
            tvReminderEmailLastSent.setText("Last reminder email to tenant was sent on " + DateTimeUtils.toDate_Short(lease.lastEmailReminderDate));
        }

        // The tutorial runs while the "showLeaseTutorial" flag is true. startShowcase clears the
        // flag once it starts.
        if(Preferences.getAppPrefs().getBoolean("showLeaseTutorial", true))
            startShowcase();

        // A terminated lease has its fab hidden, so the fab scroll behaviour is not attached for
        // it.
        if(lease.leaseStatus != DBHelper.Lease.Status.TERMINATED)
            Utils.applyScrollBehaviourToFab(scrollView, fab);

        setupPaymentsTableScrollbars();

        Utils.initQuickTip(rootView, (ViewStub) findViewById(R.id.vs_tip1), "viewleaseproperty_tip1");
        Utils.initQuickTip(rootView, (ViewStub) findViewById(R.id.vs_tip2), "viewleaseproperty_tip2");

        // An analytics event is logged only when the tenant exists. The property name is added
        // when the property still exists.
        if(tenant != null){
            Bundle bundle = new Bundle();
            if(propertyNameAndLocation != null)
                bundle.putString("property", propertyNameAndLocation.first);
            bundle.putString("tenant", tenant.getFullname());
            FirebaseAnalytics.getInstance(this).logEvent("ViewLease", bundle);
        }
    }

    /**
     * Chooses the export folder for exportToCSV.
     */
    private enum PaymentsType{
        LEASE, OTHER
    }

    /**
     * A prorata payment is saved directly with the prorata's day count, and the prorata notice is
     * then dismissed by clicking its close button. Other lease payments on a non-daily lease are
     * first checked for another payment in the same rental period. A match asks for confirmation
     * before executePayment.
     */
    @Override
    public void onAddPaymentClicked(PaymentType paymentType, float paymentAmount, float discountTotalAmount, long dateSettled, long targetRentPeriod, DBHelper.Period period, boolean paymentSettled, String paymentNote, boolean isProrata) {
        if(isProrata){
            // proceed to add directly
            DBAdapter.Leases.Payments.newPayment(lease.leaseId, paymentType, lease.rentBasis, paymentAmount, discountTotalAmount, dateSettled, targetRentPeriod, prorata.getTotalProratedDays(), paymentSettled, false, paymentNote);
            if(paymentType == PaymentType.LEASE)
                updateLeasePaymentsList();
            else
                updateOtherPaymentsList();
            // Only this path refreshes the received and expected totals here, because the prorata
            // path does not go through executePayment.
            updateTotalPayments(DBAdapter.Leases.Payments.getPaymentsTotalAmountInfo(lease.leaseId));
            updatePaymentsHdrInfo();
            paymentAdded = true;
            leaseChanged = true;
            // The receipt action passes the covered period from `period`, which this path reads
            // without a null check.
            SnackbarUtils.showSnackBarWithAction(this, "Payment added", "Generate Receipt", v -> {
                Intent inGenerateReceipt = new Intent(this, LeasePaymentReceiptGeneratorActivity.class);
                inGenerateReceipt.putExtra("tenantFullname", tenant.getFullname());
                inGenerateReceipt.putExtra("tenantEmail", tenant.email);
                inGenerateReceipt.putExtra("paymentAmount", paymentAmount);
                inGenerateReceipt.putExtra("paymentDesc", "Lease Payment (Prorata)" + " at " + DBAdapter.Properties.getPropertyName(lease.propertyId));
                inGenerateReceipt.putExtra("paymentDate", dateSettled);
                inGenerateReceipt.putExtra("paymentFrom", period.from);
                inGenerateReceipt.putExtra("paymentTo", period.to);
                inGenerateReceipt.putExtra("propertyName", propertyNameAndLocation.first);
                startActivity(inGenerateReceipt);
            });
            ivDismissProrataNotification.performClick();
        }else{
            // proceed normally
            Log.d("DBHelper", DateTimeUtils.toDate_Short(targetRentPeriod));
            if(!lease.isDaily()){
                if(paymentType == PaymentType.LEASE){
                    // getRentalPeriod works out the rental period that contains targetRentPeriod,
                    // using the lease period, pay day and basis. The clash test compares that
                    // period with the loaded lease payments.
                    if(clashesWithOtherExistingPaymentsInSamePeriod(DBHelper.getRentalPeriod(targetRentPeriod, lease.getLeasePeriod(), lease.payDay, lease.rentBasis)))
                        AlertDialogs.alert(this, "Question", "A lease payment in the same period already exists.<br><br>Do you still want to go ahead with the payment?", (d, w) ->
                                executePayment(paymentType, paymentAmount, discountTotalAmount, dateSettled, targetRentPeriod, period, paymentSettled, paymentNote));
                    else executePayment(paymentType, paymentAmount, discountTotalAmount, dateSettled, targetRentPeriod, period, paymentSettled, paymentNote);
                }else{
                    executePayment(paymentType, paymentAmount, discountTotalAmount, dateSettled, targetRentPeriod, period, paymentSettled, paymentNote);
                }
            }else{
                executePayment(paymentType, paymentAmount, discountTotalAmount, dateSettled, targetRentPeriod, period, paymentSettled, paymentNote);
            }

        }
    }

    /**
     * Saves an ordinary payment with 0 prorated days. It rebuilds only the table matching the
     * payment type, then refreshes the header and the overdue notice. The receipt adds the covered
     * period only when one was given.
     */
    private void executePayment(PaymentType paymentType, float paymentAmount, float discountTotalAmount, long dateSettled, long targetRentPeriod, DBHelper.Period period, boolean paymentSettled, String paymentNote) {
        DBAdapter.Leases.Payments.newPayment(lease.leaseId, paymentType, lease.rentBasis, paymentAmount, discountTotalAmount, dateSettled, targetRentPeriod, 0, paymentSettled, false, paymentNote);
        if(paymentType == PaymentType.LEASE)
            updateLeasePaymentsList();
        else
            updateOtherPaymentsList();
        updatePaymentsHdrInfo();
        paymentAdded = true;
        leaseChanged = true;
        updateOverduePaymentNotification();
        SnackbarUtils.showSnackBarWithAction(this, "Payment added", "Generate Receipt", v -> {
            Intent inGenerateReceipt = new Intent(this, LeasePaymentReceiptGeneratorActivity.class);
            inGenerateReceipt.putExtra("tenantFullname", tenant.getFullname());
            inGenerateReceipt.putExtra("tenantEmail", tenant.email);
            inGenerateReceipt.putExtra("paymentAmount", paymentAmount);
            inGenerateReceipt.putExtra("paymentDesc", "Lease Payment" + " at " + DBAdapter.Properties.getPropertyName(lease.propertyId));
            inGenerateReceipt.putExtra("paymentDate", dateSettled);
            if(period != null) {
                inGenerateReceipt.putExtra("paymentFrom", period.from);
                inGenerateReceipt.putExtra("paymentTo", period.to);
            }
            inGenerateReceipt.putExtra("propertyName", propertyNameAndLocation.first);
            startActivity(inGenerateReceipt);
        });
    }

    @Override
    public void onEditPaymentClicked(long paymentId, float paymentAmount, float discountTotalAmount, long dateSettled, long targetRentPeriod, DBHelper.Period period, boolean paymentSettled, String paymentNote) {
        // The stored payment supplies the fields the dialog does not edit: lease, type, term
        // basis, prorated days, auto-payment flag and entry type. The edited values replace the
        // rest before the update is written.
        DBHelper.Payment tPayment = DBAdapter.Leases.Payments.getPayment(paymentId);
        DBHelper.Payment modifiedPayment = new DBHelper.Payment(paymentId, tPayment.leaseId, tPayment.paymentType, tPayment.termBasis, paymentAmount, discountTotalAmount, dateSettled, targetRentPeriod, tPayment.proratedDays, paymentSettled, tPayment.isAutoPayment, paymentNote, tPayment.entryType);
        leaseChanged = true;
        DBAdapter.Leases.Payments.updatePayment(modifiedPayment);
        // Both tables are rebuilt because the edited payment could be in either list.
        updateOtherPaymentsList();
        updateLeasePaymentsList();
        updatePaymentsHdrInfo();
        updateTotalPayments(DBAdapter.Leases.Payments.getPaymentsTotalAmountInfo(lease.leaseId));
        updateOverduePaymentNotification();
        SnackbarUtils.showSnackBar(this, "Payment updated successfully");
    }

    @Override
    public void onMultiplePaymentsGenerated(int numPayments, PaymentType paymentType) {
        // Only the table of the generated type is rebuilt. The header and totals are then
        // recomputed from the database.
        if(paymentType == PaymentType.LEASE)
            updateLeasePaymentsList();
        else
            updateOtherPaymentsList();
        updatePaymentsHdrInfo();
        updateTotalPayments(DBAdapter.Leases.Payments.getPaymentsTotalAmountInfo(lease.leaseId));
        paymentAdded = true;
        leaseChanged = true;
        SnackbarUtils.showSnackBar(this, numPayments + " payments added");
    }

    /**
     * Uses "<propertyId>.jpg" from the images folder, or a stock drawable when that file is
     * missing. The view starts fully transparent and fades in over 600 ms.
     */
    private void loadPropertyImage(long propId) {
        File imgFile = new File(Utils.PATH_IMAGES_NEW, propId + ".jpg");
        if(imgFile.exists())
            Picasso.get().load(imgFile).into(ivPropertyImage);
        else
            Picasso.get().load(R.drawable.addproperty).fit().centerCrop().into(ivPropertyImage);
        ivPropertyImage.setAlpha(0f);
        ivPropertyImage
                .animate()
                .withLayer()
                .alpha(1f)
                .setDuration(600)
                .withStartAction(() -> ivPropertyImage.setVisibility(View.VISIBLE))
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    private void updateOverduePaymentNotification() {
        // A null action means nothing is overdue, and the notice and the payments alert icon are
        // hidden. Otherwise it shows the amount paid against the lease payment minus the discount;
        // for example, 1000 with 100 discount and 600 paid reads "600 paid out of 900".
        OverduePaymentAction overduePaymentAction = lease.getOverduePaymentAction();
        if(overduePaymentAction != null){
            tvOverduePayment.setVisibility(View.VISIBLE);
            ivPaymentsAlert.setVisibility(View.VISIBLE);
            tvOverduePayment.setText(Html.fromHtml("Last payment is <u>overdue</u>. <small>" +
                    Utils.formatMoney(overduePaymentAction.paymentInfo.amountPaid) +
                    " paid out of " +
                    Utils.formatMoney(overduePaymentAction.leasePayment - overduePaymentAction.paymentInfo.discountAmount) + "</small><br><b>Suggestion:</b> Add a new <u>Lease Payment</u> or <u>Set Discount</u> to resolve issue."));
            tvOverduePayment.setOnClickListener(v -> btnNewPayment.performClick());
        }else{
            tvOverduePayment.setVisibility(View.GONE);
            ivPaymentsAlert.setVisibility(View.GONE);
        }
    }

    /**
     * The start picker has no minimum date. It checks against `to` only when the term is fixed,
     * and it runs the overbooking query only when the dates are in order.
     */
    private void changeFromDateDialog(){
        DatePickerDialog toDatePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            dtFrom.setText(dayOfMonth + " " + MONTHS_SHORT[monthOfYear] + " " + year);
            from.set(year, monthOfYear, dayOfMonth);

            if(!swIndefiniteTerm.isChecked() && to.getTimeInMillis() <= from.getTimeInMillis()){
                dtFrom.setError("Start date needs to be before end date.");
            }else{
                dtFrom.setError(null);
                // show or hide error overbooking
                checkOverbooking();
            }

            showSaveOrCancelContractDetails();
            rootView.requestFocus();
        }, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog.setTitle("Lease From");
        toDatePickerDialog.setOnCancelListener(dialog -> rootView.requestFocus());
        toDatePickerDialog.show(getSupportFragmentManager(), "Lease Period");
    }

    private void showSaveOrCancelContractDetails(){
        // The isShown test keeps repeated edits from restarting the transition once the bar is
        // visible.
        if(!ll_contractDetailsSaveCancel.isShown()){
            ll_contractDetailsSaveCancel.setVisibility(View.VISIBLE);
            TransitionManager.beginDelayedTransition(rootView);
        }
    }
    private void saveContractDetails(){
        // A change of basis changes what payDay means, e.g. a day of the month versus a weekday.
        // So both payDay and the settlement days are reset on the lease object before updateLease
        // writes it, and the user is told.
        if(lease.rentBasis != RentBasis.values()[selectedRentBasis]){
            lease.payDay = 1;
            lease.paymentSettlementDaysInAdvance = 0;
            AlertDialogs.alert(this, "Lease Cycle Start Day", "Kindly note that since you have changed the rent payment basis, the 'Lease Cycle Start Day' has been set to default, and payment settlement days in advance to 0. You may wish to change these payment settings from the 'Payments' card.");
        }

        if(etSecurityDeposit.getAmount() != etSecurityDepositRepaidAmount.getAmount()){
            // Unequal amounts untick the full-refund box with the guard flag lowered, so the
            // repaid amount is not overwritten.
            cbFullSecurityDepositAmountUserChecked = false;
            cbFullSecurityDepositAmount.setChecked(false);
            cbFullSecurityDepositAmountUserChecked = true;
        }

        lease.leasePayment = etPaymentAmount.getAmount();
        lease.securityDeposit = etSecurityDeposit.getAmount();
        lease.securityDepositAmountRepaid = etSecurityDepositRepaidAmount.getAmount();
        lease.from = from.getTimeInMillis();
        // An indefinite term is stored as an end of -1 and not as the working `to`.
        lease.to = swIndefiniteTerm.isChecked() ? -1 : to.getTimeInMillis();
        lease.rentBasis = RentBasis.values()[selectedRentBasis];
        tvRentBasis.setText(lease.rentBasis.toString());

        DBAdapter.Leases.updateLease(lease);
        leaseChanged = true;
        // The summary and auto-payment text are recomputed from the updated lease object, which
        // also refreshes the due date and prorata panel.
        updateLeaseInfoUI();
        updateAutoPaymentUI();
        Utils.hideSoftInput(this, etPaymentAmount);
        rootView.requestFocus();
        TransitionManager.beginDelayedTransition(rootView);
        ll_contractDetailsSaveCancel.setVisibility(View.GONE);
        tvTerminateLeaseRecommendation.setVisibility(View.GONE);
        SnackbarUtils.showSnackBar(this, "Lease details have been updated");
    }

    /**
     * Changes the switch without its listener, so a programmatic change does not rewrite dtTo, run
     * overbooking again or open the Save bar.
     */
    private void setIndefiniteTermChecked(boolean indefiniteTermChecked){
        swIndefiniteTerm.setOnCheckedChangeListener(null);
        swIndefiniteTerm.setChecked(indefiniteTermChecked);
        swIndefiniteTerm.setOnCheckedChangeListener(swIndefiniteTermCheckedChangeListener);
    }

    private void checkOverbooking() {
        // Runs only when the range is valid or the term is indefinite. Otherwise the previous
        // result stands. The flag is set to false before the query, and only the cases that set it
        // back to true let a save through.
        if(to.getTimeInMillis() > from.getTimeInMillis() || swIndefiniteTerm.isChecked()){
            overbookingCheckPassed = false;
            switch (DBAdapter.Leases.checkOverbooking(lease.leaseId, lease.propertyId, lease.roomId, lease.lesseeId, from.getTimeInMillis(), swIndefiniteTerm.isChecked() ? -1 : to.getTimeInMillis())){
                case OVERBOOKING_PROPERTY:
                    // The id of the clashing lease is read right after checkOverbooking, which is
                    // where DBAdapter.Leases keeps it, and its dates go into the warning.
                    DBHelper.Lease eLease = DBAdapter.Leases.getLease(DBAdapter.Leases.lastOverbookingLeaseId);
                    tvOverbookingDescription
                            .setText("The entire property has already been booked between " + eLease.getFromShort() + " and " + eLease.getToShort() + ".");
                    ll_overbooking.setVisibility(View.VISIBLE);
                    break;
                case OVERBOOKING_ROOM:
                    eLease = DBAdapter.Leases.getLease(DBAdapter.Leases.lastOverbookingLeaseId);
                    tvOverbookingDescription
                            .setText("The suggested booking period will clash with a room booking between " + eLease.getFromShort() + " and " + eLease.getToShort() + ".");
                    ll_overbooking.setVisibility(View.VISIBLE);
                    break;
                case OVERBOOKING_LESSEE:
                    eLease = DBAdapter.Leases.getLease(DBAdapter.Leases.lastOverbookingLeaseId);
                    tvOverbookingDescription
                            .setText("The same tenant has another booking in another property between " + eLease.getFromShort() + " and " + eLease.getToShort() + ".");
                    ll_overbooking.setVisibility(View.VISIBLE);
                    break;
                case SUCCESSFUL:
                    overbookingCheckPassed = true;
                    ll_overbooking.setVisibility(View.GONE);
                    break;
                default:
                    overbookingCheckPassed = true;
                    ll_overbooking.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void startShowcase() {
        // Starts 3 seconds after launch so the cards are laid out. It stops if the activity is no
        // longer valid by then.
        new Handler().postDelayed(() -> {
            if(!Utils.isActivityValid(this)) return;

            Display display = getWindowManager().getDefaultDisplay();

            Drawable logo = ContextCompat.getDrawable(this, R.drawable.logo_48);
            // The final target is a rectangle twice the logo's size, offset to the centre of the
            // display.
            Rect target = new Rect(0, 0, logo.getIntrinsicWidth() * 2, logo.getIntrinsicHeight() * 2);
            target.offset(display.getWidth() / 2, display.getHeight()/2);

            final LinearLayout ll_mainLeaseDetails = findViewById(R.id.ll_mainLeaseDetails);

            // The screen position of the payments title is used to place the rectangular target
            // for step 5, after the card has been expanded.
            int[] paymentCardTitleLocation = new int[2]; tvPayments.getLocationOnScreen(paymentCardTitleLocation);

            TapTargetSequence tapTargetSequence = new TapTargetSequence(this).targets(
                    Utils.prepareTarget(TapTarget.forView(ll_mainLeaseDetails, "About the Lease", Html.fromHtml("This quick briefing shows you the most important details of the lease screen.<br><br>The key lease details are displayed here; showing the property name, whether the property is shared or not and the lease period.<br><br><small><i>Tap on the flashing circle to continue;<br>back button will dismiss the walk-through</i></small>"))).transparentTarget(true).targetRadius(120).id(1),
                    Utils.prepareTarget(TapTarget.forView(findViewById(R.id.cvLeaseDetails), "Lease Details Summary", "This table shows a summary of the most important details of the lease for you to see at a glance.")).transparentTarget(true).targetRadius(180).id(2),
                    Utils.prepareTarget(TapTarget.forView(ll_paymentsTitleHolder, "Info Card", "This is one of the many collapsed info cards. A card contains related essential information about a lease category. As you can see, all cards are kept collapsed to retain an uncluttered screen.")).transparentTarget(true).id(3),
                    Utils.prepareTarget(TapTarget.forView(ll_paymentsTitleHolder.findViewWithTag("expand"), "Expanding the Card", "In order to expand any card, you need to tap on this arrow (or the entire shaded area of the card).")).transparentTarget(true).id(4),
                    Utils.prepareTarget(TapTarget.forBounds(new Rect(paymentCardTitleLocation[0]+ tvPayments.getWidth()/2+100, paymentCardTitleLocation[1]+350, paymentCardTitleLocation[0]+ tvPayments.getWidth(), paymentCardTitleLocation[1]+ tvPayments.getHeight()), "Expanded Card", "The 'Payments' card is now expanded. You can view/edit its information as you like. When you're ready from this card you can click the arrow once again to collapse it.")).transparentTarget(true).targetRadius(180).id(5),
                    Utils.prepareTarget(TapTarget.forView(fab, "Quick Payments", Html.fromHtml("This button initiates a quick payment.<br /><br />Payments are an essential entity in <b>Property Lease Manager</b> since it lets you track your rent income. To track your income effectively, you need to affect payments on a regular basis, basically with each time you receive a payment for your rent or other purposes.")))
                            .transparentTarget(true)
                            .id(6),
                    Utils.prepareTarget(TapTarget.forBounds(target, "Lease Tutorial", Html.fromHtml("~ The End ~<br /><br /><i>Enjoy lease managing!</i>")))
                            .icon(logo)
                            .id(7)
            );

            tapTargetSequence.listener(new TapTargetSequence.Listener() {
                @Override
                public void onSequenceFinish() {
                    inShowcasing = false;
                }
                @Override
                public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                    int id = lastTarget.id();
                    // Clicking the payments header after step 4 expands the card for step 5.
                    // Clicking it again after step 5 collapses it.
                    if(id == 4 || id == 5){
                        ll_paymentsTitleHolder.performClick();
                    }
                }
                @Override
                public void onSequenceCanceled(TapTarget lastTarget) {
                    inShowcasing = false;
                }
            }).start();
            inShowcasing = true;

            // The flag is cleared as soon as the sequence starts, so the tutorial is not shown
            // again even if the user cancels it.
            Preferences.getAppPrefs().edit().putBoolean("showLeaseTutorial", false).apply();
        }, 3000);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // didOnce limits this to the first focus gain, when the views have their final positions.
        // The 250 ms delay lets the layout settle before scrolling and expanding the target card.
        if(hasFocus && !didOnce){
            didOnce = true;

            String scrollTo = inIntent.getStringExtra("scrollTo");
            if(scrollTo != null){
                switch (scrollTo){
                    case REMINDERS_CARD:
                        scrollView.postDelayed(() -> {
                            AppBarLayout abl = findViewById(R.id.appbar);
                            abl.setExpanded(false, true);
                            scrollView.smoothScrollTo(0, ll_reminders.getTop());
                            ll_remindersTitleHolder.performClick();
                        }, 250);
                        break;
                    case PAYMENTS_CARD:
                        // With "launchPaymentDialog", the new-payment button is clicked after 500
                        // ms, which is later than the 250 ms scroll. It is skipped if the activity
                        // is already gone.
                        if(inIntent.hasExtra("launchPaymentDialog"))
                            new Handler().postDelayed(() -> {
                                if(!Utils.isActivityValid(this)) return;
                                btnNewPayment.performClick();
                            }, 500);
                        scrollView.postDelayed(() -> {
                            AppBarLayout abl = findViewById(R.id.appbar);
                            abl.setExpanded(false, true);
                            scrollView.smoothScrollTo(0, cvPayments.getTop());
                            ll_paymentsTitleHolder.performClick();
                        }, 250);
                        break;
                }

            }
        }
    }

    private void updateLeaseInfoUI(){
        tvLeasePeriod.setText(lease.getLeasePeriodText());

        // -1 for an indefinite lease, otherwise whole days from start to end. addPaymentRow uses
        // it for labels.
        leaseDaysDuration = lease.isIndefinite() ? -1 : (int) DateTimeUtils.diffDays(lease.from, lease.to);
        tvLeaseDuration.setText(lease.getDuration());
        tvLeaseType.setText(lease.rentBasis.toString());
        tvLeasePayment.setText(Utils.formatMoney(lease.leasePayment) + " " + lease.rentBasis.getPerDesc());
        tvLeaseStartDate.setText(lease.getFromShort());
        tvLeaseEndDate.setText(lease.getToShort());

        DBHelper.PaymentsTotalAmountInfo paymentsTotalAmountInfo = DBAdapter.Leases.Payments.getPaymentsTotalAmountInfo(lease.leaseId);

        // The progress bar has four states. Upcoming shows empty with a "starts in" text, past
        // shows full, indefinite shows empty with only the received total, and an active fixed
        // term shows the elapsed fraction.
        if(lease.isUpcoming()) {
            if(lease.leaseStatus == DBHelper.Lease.Status.TERMINATED)
                tvLeaseCompletionPerc.setText(Html.fromHtml("<b>Would have started in " + lease.getStartsInDuration() + "</b>"));
            else
                tvLeaseCompletionPerc.setText(Html.fromHtml("<b>Starts in " + lease.getStartsInDuration() + "</b>"));
            ((LinearLayout.LayoutParams)vBarLeaseComp.getLayoutParams()).weight = 0f;
            ((LinearLayout.LayoutParams)vBarLeaseIncomp.getLayoutParams()).weight = 1f;
            updateTotalPayments(paymentsTotalAmountInfo);
        } else if(lease.isPast()){
            Utils.animateWeightedViews(1f, vBarLeaseComp, vBarLeaseIncomp, tvLeaseCompletionPerc, 900);
            updateTotalPayments(paymentsTotalAmountInfo);
        } else if(lease.isIndefinite()){
            tvLeaseCompletionPerc.setText("Indefinite lease");
            ((LinearLayout.LayoutParams)vBarLeaseComp.getLayoutParams()).weight = 0f;
            ((LinearLayout.LayoutParams)vBarLeaseIncomp.getLayoutParams()).weight = 1f;
            tvTotalPayments.setVisibility(View.GONE);
            tvTotalPaymentsExpectedAmount.setGravity(Gravity.END);
            vLeaseProgress1.setVisibility(View.GONE);

            String pS = paymentsTotalAmountInfo.numPayments==1 ? "" : "s";

            tvTotalPaymentsExpectedAmount.setText(Html.fromHtml("Received<br><b>" + paymentsTotalAmountInfo.numPayments + " payment" + pS + ", " + paymentsTotalAmountInfo.getTotalAmount() + "</b>"));
        }
        else{
            // The elapsed fraction is (now - start) / duration. For example, 30 days into a
            // 120-day lease gives 0.25 of the bar.
            Utils.animateWeightedViews((float)(System.currentTimeMillis() - lease.from) / lease.getDurationMs(), vBarLeaseComp, vBarLeaseIncomp, tvLeaseCompletionPerc, 900);
            updateTotalPayments(paymentsTotalAmountInfo);
        }

        tvLeaseStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if(lease.isActive()){
            switch (lease.leaseStatus){
                case NORMAL:
                    tvLeaseStatus.setText(Html.fromHtml("<font color='#15B14E'>Active</font>"));
                    tvLeaseStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bullet_green, 0, 0, 0);
                    tvLeaseStatus.setCompoundDrawablePadding(Utils.dpToPx(4));
                    break;
                case SUSPENDED:
                    tvLeaseStatus.setText("Suspended");
                    break;
                case TERMINATED:
                    tvLeaseStatus.setText(Html.fromHtml("<font color='#C41A1A'>Terminated</font>"));
                    break;
            }
        }else if(lease.isUpcoming()){
            // Within 7 days of the start, a countdown is shown. Further away, it reads "Future
            // Lease".
            long untilLeaseStarts = lease.from - DateTimeUtils.now();
            if(untilLeaseStarts < TimeUnit.DAYS.toMillis(7)){
                tvLeaseStatus.setText(Html.fromHtml("<b><font color='#FF552A'>Starts in "+ DateTimeUtils.getDuration(untilLeaseStarts)+"</font></b>"));
            }else{
                tvLeaseStatus.setText(Html.fromHtml("<i><font color='#999999'>Future Lease</font></i>"));
            }
        }else{
            // Neither active nor upcoming means the lease has ended. This is the only place
            // expiredLease becomes true.
            tvLeaseStatus.setText(Html.fromHtml("<b>Expired</b>"));
            expiredLease = true;
        }

        // A check mark is shown on the repaid field once the lease reports the deposit as paid
        // back.
        etSecurityDepositRepaidAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, lease.isSecurityDepositPaidBack() ? R.drawable.checkmark24 : 0, 0);

        updatePaymentDueDate();
        updateEndOfLeaseProrataNotification();
    }

    private void updateTotalPayments(DBHelper.PaymentsTotalAmountInfo paymentsTotalAmountInfo) {
        // Pluralizes by count, so 1 gives "1 payment" and 0 or 2 give "payments". The expected
        // line appears only for a fixed term, because it depends on the lease end.
        String pS = paymentsTotalAmountInfo.numPayments==1 ? "" : "s";
        tvTotalPayments.setText(Html.fromHtml("Received<br><b>" + paymentsTotalAmountInfo.numPayments + " payment" + pS + ", " + paymentsTotalAmountInfo.getTotalAmount() + "</b>"));
        if(!lease.isIndefinite()){
            int numProjectedPayments = lease.getNumberOfProjectedPayments(true);
            String tOFuture = numProjectedPayments==1?"":"s";
            tvTotalPaymentsExpectedAmount.setText(Html.fromHtml("Expecting<br><b>" + numProjectedPayments + " payment" + tOFuture + ", " + Utils.formatMoney(lease.getProjectedRentRevenue()) + "</b>"));
        }
    }

    private void updateEndOfLeaseProrataNotification(){
        // The notice is recomputed from the working `from`/`to` Calendars for each basis. Monthly
        // and weekly use only the end date. Daily never has one. It is shown only when the amount
        // is above 0.
        if(lease.showEndOfLeaseProrataNotification && !swIndefiniteTerm.isChecked()) {
            this.prorata = null;
            switch (lease.rentBasis){
                case YEARLY:
                    prorata = ProrataCalculator.calculateYearlyProrataEndOfLease(from, to, lease.payDay, lease.leasePayment);
                    break;
                case BIANNUALLY:
                    prorata = ProrataCalculator.calculateBiannualProrataEndOfLease(from, to, lease.payDay, lease.leasePayment);
                    break;
                case QUARTERLY:
                    prorata = ProrataCalculator.calculateQuarterlyProrataEndOfLease(from, to, lease.payDay, lease.leasePayment);
                    break;
                case MONTHLY:
                    prorata = ProrataCalculator.calculateMonthlyProrataEndOfLease(to, lease.payDay, lease.leasePayment);
                    break;
                case FORTNIGHTLY:
                    prorata = ProrataCalculator.calculateFortnightlyProrataEndOfLease(from, to, lease.payDay, lease.leasePayment);
                    break;
                case WEEKLY:
                    prorata = ProrataCalculator.calculateWeeklyProrataEndOfLease(to, lease.payDay, lease.leasePayment);
                    break;
                case DAILY:
                    // no prorata notification for daily
                    break;
            }
            // show the notification only when there is a pro-rata amount at the end of the lease
            if(prorata != null && prorata.totalPrice > 0){
                tvProrataDetails.setText(Html.fromHtml("This lease has a pro-rata of <b>" + Utils.formatMoney(prorata.totalPrice)
                        + "</b> at the end of the lease, between<br><br>" +
                        "<b>" + DateTimeUtils.getPeriodFromMs_Short(prorata.from1, prorata.getEndDate()) + "</b>. " +
                        "<br><br>Click the button below at anytime to execute this payment."));
                ll_prorataDetails.setVisibility(View.VISIBLE);
                // The click listeners are attached only while the panel is visible and removed in
                // both hidden branches, so a stale prorata cannot be paid.
                ivDismissProrataNotification.setOnClickListener(dismissProrataNotificationListener);
                btnEffectProrataPayment.setOnClickListener(btnEffectProrataPaymentClickListener);
            } else {
                ll_prorataDetails.setVisibility(View.GONE);
                ivDismissProrataNotification.setOnClickListener(null);
                btnEffectProrataPayment.setOnClickListener(null);
            }
        } else {
            ll_prorataDetails.setVisibility(View.GONE);
            ivDismissProrataNotification.setOnClickListener(null);
            btnEffectProrataPayment.setOnClickListener(null);
        }
    }

    private void updatePaymentDueDate(){
        long nextPayDate = lease.getNextPayDate();
        // For a fixed term, a next pay date after the lease end means no payments remain.
        if(!lease.isIndefinite() && nextPayDate > lease.to)
            tvDuePayment.setText("No more payments");
        else
            tvDuePayment.setText("Due on " + DateTimeUtils.toDate_Short(nextPayDate));
    }

    private void terminateLease() {
        // The termination time is now, saved on the lease object and in the database.
        leaseChanged = true;
        lease.leaseStatus = DBHelper.Lease.Status.TERMINATED;
        lease.terminationDate = DateTimeUtils.now();
        DBAdapter.Leases.terminateLease(lease.leaseId, lease.terminationDate);
    }

    private int updateNumAttachedDocsSummary() {
        // With read permission, it counts the files in rootDir, sets the summary text, e.g. "1
        // document" or "3 documents", and returns the count. Without permission it asks for it,
        // with an explanation first if the system wants one, and returns 0.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            int docsCount = Utils.countFilesInDir(rootDir);
            tvAttachedDocumentsSummary.setText(docsCount + (docsCount == 1 ? " document" : " documents"));
            return docsCount;
        }else{
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AlertDialogs.alert(this, "Read From External Storage Permission Required",
                        "This app needs to read data from your device storage for this lease (for example, checks for any attached documents).<br><br>Would you like to grant permission?",
                        (dialog, which) -> ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION));
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION);
            }
            return 0;
        }
    }

    private void disableUIForTerminatedLease() {
        // Shows the termination card with its date and blocks new payments, reminders, amount
        // editing, date pickers and the fab.
        cvTerminatedLease.setVisibility(View.VISIBLE);
        tvTerminationDate.setText(Html.fromHtml("Lease has been terminated on <u>" + DateTimeUtils.toDate_Short(lease.terminationDate) + "</u>"));
        tvLeaseStatus.setText(Html.fromHtml("<font color='#C41A1A'>Terminated</font>"));
        tvLeaseStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        btnNewPayment.setEnabled(false);
        btnGenerateMultiplePayments.setEnabled(false);
        btnTerminateLease.setEnabled(false);
        btnSuspendLease.setEnabled(false);
        setRemindersGroupEnabled(false);
        etPaymentAmount.setEnabled(false);
        dtFrom.setOnFocusChangeListener(null);
        dtTo.setOnFocusChangeListener(null);
        fab.setVisibility(View.GONE);
        TransitionManager.beginDelayedTransition(rootView);
    }

    private void showSuspendedLeaseCard() {
        // The reinstate date shown is the day after suspendedTill; for example, a suspension up to
        // the 14th shows the 15th. A value of -1 means indefinite.
        if(lease.suspendedTill != -1){
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(lease.suspendedTill);
            c.add(Calendar.DAY_OF_MONTH, 1);
            tvReinstateDate.setText(Html.fromHtml("Lease will be automatically re-instated on<br><big><b>" + DateTimeUtils.toDate_Short(c.getTimeInMillis()) + "</b></big>"));
        }
        else
            tvReinstateDate.setText("Lease is suspended indefinitely. Press the button below to re-instate anytime.");
        cvSuspendedLease.setVisibility(View.VISIBLE);
        btnSuspendLease.setEnabled(false);
        btnNewPayment.setEnabled(false);
        btnGenerateMultiplePayments.setEnabled(false);
        fab.setVisibility(View.GONE);
        setRemindersGroupEnabled(false);
    }

    private void suspendLease(long leaseId, long suspendedTill) {
        // Sets the status and suspension end in memory and in the database. The caller shows the
        // suspension card.
        lease.leaseStatus = DBHelper.Lease.Status.SUSPENDED;
        lease.suspendedTill = suspendedTill;
        DBAdapter.Leases.suspendLease(leaseId, suspendedTill);
    }

    /**
     * Opens the lease screen from an activity that expects a result under requestCode.
     * onBackPressed returns RESULT_OK only when something changed.
     */
    public static void viewLease(Activity sourceActivity, long leaseId, int requestCode){
        Intent inViewLease = new Intent(sourceActivity, ViewLeaseActivity.class);
        inViewLease.putExtra("leaseId", leaseId);
        sourceActivity.startActivityForResult(inViewLease, requestCode);
    }

    /**
     * Open ViewLeaseActivity with a callback at onActivityResult
     * @param sourceFragment The fragment containing the onActivityResult callback
     * @param leaseId The lease ID of the lease to view
     */
    public static void viewLease(Fragment sourceFragment, long leaseId, int requestCode){
        Intent inViewLease = new Intent(sourceFragment.getContext(), ViewLeaseActivity.class);
        inViewLease.putExtra("leaseId", leaseId);
        sourceFragment.startActivityForResult(inViewLease, requestCode);
    }

    /**
     * Open ViewLeaseActivity at a specific scrolled-to view
     * @param sourceFragment The fragment that receives the result
     * @param leaseId The lease ID of the lease to view
     * @param scrollTo A scroll marker, use constants, ex. {@link #REMINDERS_CARD}
     */
    public static void viewLease(Fragment sourceFragment, long leaseId, int requestCode, String scrollTo){
        Intent inViewLease = new Intent(sourceFragment.getContext(), ViewLeaseActivity.class);
        inViewLease.putExtra("leaseId", leaseId);
        inViewLease.putExtra("scrollTo", scrollTo);
        sourceFragment.startActivityForResult(inViewLease, requestCode);
    }

    /**
     * Open ViewLeaseActivity at the new payment dialog with a callback at onActivityResult
     * @param sourceActivity The activity containing the onActivityResult callback
     * @param leaseId The lease ID of the lease to view
     */
    public static void viewLeaseNewPayment(Activity sourceActivity, long leaseId, int requestCode){
        Intent inViewLease = new Intent(sourceActivity, ViewLeaseActivity.class);
        inViewLease.putExtra("leaseId", leaseId);
        inViewLease.putExtra("scrollTo", PAYMENTS_CARD);
        inViewLease.putExtra("launchPaymentDialog", true);
        sourceActivity.startActivityForResult(inViewLease, requestCode);
    }

    /**
     * Opens the lease screen without expecting a result.
     */
    public static void viewLease(Context c, long leaseId){
        Intent inViewLease = new Intent(c, ViewLeaseActivity.class);
        inViewLease.putExtra("leaseId", leaseId);
        c.startActivity(inViewLease);
    }

    /**
     * @param scrollTo Use the card constants, ex. {@link #PAYMENTS_CARD}
     */
    public static void viewLease(Context c, long leaseId, String scrollTo){
        Intent inViewLease = new Intent(c, ViewLeaseActivity.class);
        inViewLease.putExtra("leaseId", leaseId);
        inViewLease.putExtra("scrollTo", scrollTo);
        c.startActivity(inViewLease);
    }

    /**
     * Compares only against lease payments, since other payment types are never checked for
     * clashes.
     */
    private boolean clashesWithOtherExistingPaymentsInSamePeriod(DBHelper.Period tPeriod) {
        for(DBHelper.Payment payment : leasePaymentsList){
            if(payment.clashesWith(tPeriod, lease))
                return true;
        }
        return false;
    }

    private void exportToCSV(List<DBHelper.Payment> payments, String titleOfCSV, PaymentsType paymentsType) {
        // Lease and other payments go to separate export folders, which are created when missing.
        File root = new File(paymentsType== PaymentsType.LEASE ? Utils.PATH_CSV_EXPORTS_LEASE_PAYMENTS : Utils.PATH_CSV_EXPORTS_OTHER_PAYMENTS);
        if(!root.exists()) //noinspection ResultOfMethodCallIgnored
            root.mkdirs();

        Calendar c = Calendar.getInstance();
        // The base name has the title and the year, 1-based month and day without zero padding. A
        // suffix number is added until no file with that name exists.
        String cvsFileName = titleOfCSV + " Export " + c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DAY_OF_MONTH);

        int cvsFileSuffixNumber = 1;

        do{
            // Suffixes below 10 get a leading zero (9 gives "09"); from 10 on they have none (10
            // gives "10").
            csvFile = new File(root, cvsFileName + " ("+(cvsFileSuffixNumber<10?"0"+cvsFileSuffixNumber:cvsFileSuffixNumber)+")"
                    + ".csv");
            cvsFileSuffixNumber++;
        }while(csvFile.exists());

        FileWriter fileWriter = null;
        try{
            // Writes CRLF-terminated lines. The header row is included unless the "include_header"
            // user preference is off.
            fileWriter = new FileWriter(csvFile);

            SharedPreferences customPref = Preferences.getUserPrefs();
            // if include header enabled
            boolean includeHeader = customPref.getBoolean("include_header", true);
            if(includeHeader){
                fileWriter.append("Date Settled,").append("Covered Period,").append("Amount,").append("Notes").append("\r\n");
            }

            for(DBHelper.Payment payment : payments){
                // Each row has the settled date, the month and year of the payment's target period
                // from MONTHS_LONG, the amount formatted without the currency sign option, and the
                // note. Every field is wrapped in double quotes.
                c.setTimeInMillis(payment.targetPeriod);
                // quotes inside the note are doubled so the field stays intact
                String note = payment.note == null ? null : payment.note.replace("\"", "\"\"");
                // create CSV line
                String line = "" + "\"" + DateTimeUtils.toDate_Short(payment.dateSettled) + "\"," + "\"" + MONTHS_LONG[c.get(Calendar.MONTH)] + " " + c.get(Calendar.YEAR) + "\"," + "\"" + Utils.formatMoney(payment.amount,false) + "\",\""
                        + note + "\"";
                // write the line to csv file
                fileWriter.append(line).append("\r\n");
                fileWriter.flush();
            }

            fileWriter.close();
            Log.d(TAG, "exportToCSV: " + csvFile.getAbsolutePath());
            // The alert offers to open the finished file. csvFile is a field, so the lambda uses
            // the path of this export.
            AlertDialogs.alert(this, "CSV Export Success", titleOfCSV + " CSV has been successfully exported to\n\n" + csvFile.getAbsolutePath() + "\n\nWould you like to open the file with an external CSV editor?", "Open CSV", (dialog, which) -> {
                Utils.openCSVWithTextEditorViewerFailOver(this, csvFile.getAbsolutePath());
            });
        }catch (IOException e) {
            e.printStackTrace();
            AlertDialogs.alert(this, "Oops..", "An error has occurred while trying to export CSV file. Error details: " + e.getMessage());
        }finally {
            if(fileWriter != null){
                try { fileWriter.close(); } catch (IOException ignored) {}
            }
        }
    }

    private void setupPaymentsTableScrollbars(){
        // for lease payments table
        HorizontalScrollView hsPaymentsHdr = findViewById(R.id.hv_paymentsHdr);
        HorizontalScrollView hsPaymentsRows = findViewById(R.id.hv_paymentsRows);
        // The header strips ignore touch, so only the rows scroll. Their horizontal scroll is
        // mirrored onto the header. API 23 and above use the view's own scroll listener, and older
        // versions use the view-tree observer.
        hsPaymentsHdr.setOnTouchListener((v, event) -> true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hsPaymentsRows.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> hsPaymentsHdr.scrollTo(scrollX, scrollY));
        }else{
            hsPaymentsRows.getViewTreeObserver().addOnScrollChangedListener(() -> hsPaymentsHdr.scrollTo(hsPaymentsRows.getScrollX(), hsPaymentsRows.getScrollY()));
        }
        // for other payments table
        HorizontalScrollView hsOtherPaymentsHdr = findViewById(R.id.hv_otherPaymentsHdr);
        HorizontalScrollView hsOtherPaymentsRows = findViewById(R.id.hv_otherPaymentsRows);
        hsOtherPaymentsHdr.setOnTouchListener((v, event) -> true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hsOtherPaymentsRows.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> hsOtherPaymentsHdr.scrollTo(scrollX, scrollY));
        }else{
            hsOtherPaymentsRows.getViewTreeObserver().addOnScrollChangedListener(() -> hsOtherPaymentsHdr.scrollTo(hsOtherPaymentsRows.getScrollX(), hsOtherPaymentsRows.getScrollY()));
        }
    }

    public void updateLeasePaymentsList(){
        // Both column containers, the rows and the matching three-dot menu column, are emptied and
        // refilled together. They have to stay aligned row by row.
        leasePaymentsList = DBAdapter.Leases.Payments.getLeasePaymentsList(lease.leaseId, true);
        ll_leasePaymentsRows.removeAllViews();
        ll_paymentsMenuButtonRows.removeAllViews();
        if(leasePaymentsList.size() > 0){
            tvNoLeasePaymentsInfo.setVisibility(View.GONE);
            for(DBHelper.Payment lp : leasePaymentsList){
                addPaymentRow(lp);
            }
        }else{
            tvNoLeasePaymentsInfo.setVisibility(View.VISIBLE);
        }
    }

    private void addPaymentRow(DBHelper.Payment lp){
        final View leasePaymentRowView = LayoutInflater.from(this).inflate(R.layout.layout_lease_payment_row, null);
        TypefaceUtil.set(leasePaymentRowView);
        leasePaymentRowView.setId(View.generateViewId());
        ImageView ivAutoPayment = leasePaymentRowView.findViewById(R.id.ivAutoPayment);
        TextView tvPaymentDate = leasePaymentRowView.findViewById(R.id.tvDate);
        TextView tvPaymentAmount = leasePaymentRowView.findViewById(R.id.tvAmount);
        TextView tvPaymentNote = leasePaymentRowView.findViewById(R.id.tvNotes);
        TextView tvTargetPeriod = leasePaymentRowView.findViewById(R.id.tvTargetPeriod);
        // Future payments are shown in italics on a cyan background. For the others, a target
        // period of -1 is labelled "Previous Term" on an indefinite lease or "N nights" otherwise,
        // and any other value as month and year.
        if(lp.isFuturePayment()){
            tvPaymentDate.setText(Html.fromHtml("<i>" + DateTimeUtils.toDate_Shortest(lp.dateSettled) + "</i>"));
            tvPaymentAmount.setText(Html.fromHtml("<i>" + Utils.formatMoney(lp.amount) + "</i>"));
            tvTargetPeriod.setText(Html.fromHtml("<i>" + lp.getPaymentTerm() + "</i>"));
            tvPaymentNote.setText(Html.fromHtml("<i>" + lp.note.trim() + "</i>"));
            tvPaymentDate.setBackgroundColor(0xFFD4FFFF);
            tvPaymentAmount.setBackgroundColor(0xFFD4FFFF);
            tvTargetPeriod.setBackgroundColor(0xFFD4FFFF);
            tvPaymentNote.setBackgroundColor(0xFFD4FFFF);
        }else{
            tvPaymentDate.setText(DateTimeUtils.toDate_Shortest(lp.dateSettled));
            tvPaymentAmount.setText(Utils.formatMoney(lp.amount));
            tvTargetPeriod.setText(lp.targetPeriod==-1?leaseDaysDuration==-1?"Previous Term":leaseDaysDuration+" nights":DateTimeUtils.toDateMonthYear_Short(lp.targetPeriod));
            tvPaymentNote.setText(lp.note.trim());
        }
        ivAutoPayment.setVisibility(lp.isAutoPayment ? View.VISIBLE : View.INVISIBLE);
        // The colour comes from the row count before this row is added, and the menu cell reuses
        // it so both columns match.
        int bgColor = paymentRowViewBgColors[ll_leasePaymentsRows.getChildCount()%2];
        leasePaymentRowView.setBackgroundColor(bgColor);
        ll_leasePaymentsRows.addView(leasePaymentRowView);

        View leasePaymentMenuRowView = LayoutInflater.from(this).inflate(R.layout.layout_button_three_dot_menu, null);
        leasePaymentMenuRowView.setBackgroundColor(bgColor);
        ImageView ivMenu = leasePaymentMenuRowView.findViewById(R.id.btnMenu);
        // The payment is stored as the tag so editPaymentClickListener can get it back from the
        // view.
        ivMenu.setTag(lp);
        ivMenu.setOnClickListener(v ->
                PaymentMenuOptionsBottomSheet.show(this, (index) -> {
                    // Bottom-sheet options by index: 0 edits, 1 builds a receipt for the paid rent
                    // period, and 2 deletes the payment and rebuilds this table and the header.
                    switch (index){
                        case 0: editPaymentClickListener.onClick(ivMenu); break;
                        case 1: /* generate receipt */
                            DBHelper.Period paidRentPeriod = lp.getPaidRentPeriod(lease);
                            Intent inGenerateReceipt = new Intent(this, LeasePaymentReceiptGeneratorActivity.class);
                            inGenerateReceipt.putExtra("tenantFullname", tenant.getFullname());
                            inGenerateReceipt.putExtra("tenantEmail", tenant.email);
                            inGenerateReceipt.putExtra("paymentAmount", lp.amount);
                            inGenerateReceipt.putExtra("paymentDesc", "Lease Payment" + " at " + DBAdapter.Properties.getPropertyName(lease.propertyId));
                            inGenerateReceipt.putExtra("paymentDate", lp.dateSettled);
                            inGenerateReceipt.putExtra("paymentFrom", paidRentPeriod.from);
                            inGenerateReceipt.putExtra("paymentTo", paidRentPeriod.to);
                            inGenerateReceipt.putExtra("propertyName", propertyNameAndLocation.first);
                            startActivity(inGenerateReceipt);
                            break;
                        case 2: DBAdapter.Leases.Payments.deletePayment(lp.paymentId); updateLeasePaymentsList(); updatePaymentsHdrInfo(); SnackbarUtils.showSnackBar(this, "Payment deleted"); break;
                    }
                })
        );
        ll_paymentsMenuButtonRows.addView(leasePaymentMenuRowView);
    }

    public void updateOtherPaymentsList(){
        // Same two-column rebuild as for lease payments, using the other-payment containers.
        otherPaymentsList = DBAdapter.Leases.Payments.getOtherPaymentsList(lease.leaseId);
        ll_otherPaymentsRows.removeAllViews();
        ll_otherPaymentsMenuButtonRows.removeAllViews();
        if(otherPaymentsList.size() > 0) {
            tvNoOtherPaymentsInfo.setVisibility(View.GONE);
            for (DBHelper.Payment op : otherPaymentsList) {
                addOtherPaymentRow(op);
            }
        }else
            tvNoOtherPaymentsInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Both lists stay null until the first update call, and every header and export method needs
     * them loaded.
     */
    List<DBHelper.Payment> leasePaymentsList;
    List<DBHelper.Payment> otherPaymentsList;
    private void updatePaymentsHdrInfo() {
        // Adds the counts and amounts of both lists. For example, 3 lease payments of 500 and 1
        // other of 50 give "4 Payments" with a total of 1550.
        int totalNumPayments = otherPaymentsList.size() + leasePaymentsList.size();
        float totalAmountIn = 0f;
        for (DBHelper.Payment lp : leasePaymentsList) totalAmountIn += lp.amount;
        for (DBHelper.Payment op : otherPaymentsList) totalAmountIn += op.amount;
        tvPaymentsInfo.setText(totalNumPayments + " Payment" + (totalNumPayments == 1 ? "" : "s") + ", " +Utils.formatMoney(totalAmountIn));
    }

    /**
     * Set by updateEndOfLeaseProrataNotification, and left null when there is no notice.
     */
    ProrataCalculator.Prorata prorata = null;
    View.OnClickListener editPaymentClickListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the dialog in edit mode with the lease bounds and the payment's own term
            // basis. Its result comes back through onEditPaymentClicked.
            DBHelper.Payment paymentToEdit = (DBHelper.Payment) v.getTag();
            PaymentDialog.newEditModeInstance(lease.from, lease.to, lease.payDay, paymentToEdit.termBasis, paymentToEdit).show(getSupportFragmentManager(), "View Payment");
        }
    };
    /**
     * Path of the latest export, read by the open-file action in the success alert.
     */
    private File csvFile;

    private void addOtherPaymentRow(DBHelper.Payment op) {
        final View otherPaymentRowView = LayoutInflater.from(this).inflate(R.layout.layout_other_payment_row, null);
        TypefaceUtil.set(otherPaymentRowView);
        otherPaymentRowView.setId(View.generateViewId());
        TextView tvPaymentDate = otherPaymentRowView.findViewById(R.id.tvDate);
        TextView tvPaymentType = otherPaymentRowView.findViewById(R.id.tvPaymentType);
        TextView tvPaymentAmount = otherPaymentRowView.findViewById(R.id.tvAmount);
        TextView tvPaymentNotes = otherPaymentRowView.findViewById(R.id.tvNotes);
        tvPaymentDate.setText(DateTimeUtils.toDate_Shortest(op.dateSettled));
        tvPaymentAmount.setText(Utils.formatMoney(op.amount));
        tvPaymentNotes.setText(op.note.trim());
        // The type label is looked up by ordinal in paymentTypes.
        tvPaymentType.setText(paymentTypes[op.paymentType.ordinal()]);
        int bgColor = paymentRowViewBgColors[ll_otherPaymentsRows.getChildCount()%2];
        otherPaymentRowView.setBackgroundColor(bgColor);
        ll_otherPaymentsRows.addView(otherPaymentRowView);

        View otherPaymentMenuRowView = LayoutInflater.from(this).inflate(R.layout.layout_button_three_dot_menu, null);
        otherPaymentMenuRowView.setBackgroundColor(bgColor);
        ImageView ivMenu = otherPaymentMenuRowView.findViewById(R.id.btnMenu);
        ivMenu.setTag(op);
        ivMenu.setOnClickListener(v -> PaymentMenuOptionsBottomSheet
                .show(this, (index) -> {
                    switch (index){
                        case 0: editPaymentClickListener.onClick(ivMenu); break;
                        case 1: /* generate receipt */
                            Intent inGenerateReceipt = new Intent(this, LeasePaymentReceiptGeneratorActivity.class);
                            inGenerateReceipt.putExtra("tenantFullname", tenant.getFullname());
                            inGenerateReceipt.putExtra("tenantEmail", tenant.email);
                            inGenerateReceipt.putExtra("paymentAmount", op.amount);
                            inGenerateReceipt.putExtra("paymentDesc", paymentTypes[op.paymentType.ordinal()] + " at " + DBAdapter.Properties.getPropertyName(lease.propertyId));
                            inGenerateReceipt.putExtra("paymentDate" , op.dateSettled);
                            // Receipts for other payments send the lease start and end in place of
                            // a rent period.
                            inGenerateReceipt.putExtra("leaseFrom", lease.from);
                            inGenerateReceipt.putExtra("leaseTo", lease.to);
                            inGenerateReceipt.putExtra("propertyName", propertyNameAndLocation.first);
                            startActivity(inGenerateReceipt);
                            break;
                        case 2: DBAdapter.Leases.Payments.deletePayment(op.paymentId); updateOtherPaymentsList(); updatePaymentsHdrInfo(); SnackbarUtils.showSnackBar(this, "Payment deleted"); break;
                    }
                })
        );
        ll_otherPaymentsMenuButtonRows.addView(otherPaymentMenuRowView);
    }

    private void updateAutoPaymentUI() {
        String leaseCycleStartDayText;
        String settlementNote = "";
        // For example, monthly with pay day 5, settlement 3 days and auto-payment on gives a "due
        // 3 days before the next term starts every 5th of the month" line. The settlement note is
        // repeated in the automatic line.
        if(lease.paymentSettlementDaysInAdvance > 0)
            settlementNote = " <b>"+ lease.paymentSettlementDaysInAdvance +" days</b> before the next term starts";
        leaseCycleStartDayText = "Payment is due " + settlementNote + "every ";
        switch (lease.rentBasis){
            case YEARLY:
            case QUARTERLY:
                leaseCycleStartDayText += "<b><u>" + lease.payDay + DateTimeUtils.getDayOfMonthSuffix(lease.payDay) + "</u></b> day of the term";
                break;
            case MONTHLY:
                leaseCycleStartDayText += "<b><u>" + lease.payDay + DateTimeUtils.getDayOfMonthSuffix(lease.payDay) + "</u></b> of the month";
                break;
            case FORTNIGHTLY:
                // Weekly and fortnightly pay days are 1-based, so payDay 2 shows WEEK_DAYS[1].
                leaseCycleStartDayText += "<b>fortnight (" + WEEK_DAYS[lease.payDay-1] + ")</b>";
                break;
            case WEEKLY:
                leaseCycleStartDayText += "<b>week (" + WEEK_DAYS[lease.payDay-1] + ")</b>";
                break;
        }
        if(lease.autoPayment){
            tvAutoPaymentInfo.setText(Html.fromHtml(leaseCycleStartDayText + "<br>Payments are executed <u>automatically</u>" + settlementNote));
            tvAutoPayment.setText(Html.fromHtml("Turn <b>OFF</b> Automatic Payment"));
        }
        else{
            tvAutoPaymentInfo.setText(Html.fromHtml(leaseCycleStartDayText + "<br>Payments are <u><b>not</b></u> executed automatically"));
            tvAutoPayment.setText(Html.fromHtml("Turn <b>ON</b> Automatic Payment"));
        }

        updatePaymentDueDate();

        // Sets the cycle-day editor and the card visibility per basis. Monthly and quarterly use a
        // 1 to 30 day picker, weekly and fortnightly a weekday spinner, and daily hides payment
        // scheduling and disables reminders. Yearly and biannual have no case here.
        switch (lease.rentBasis) {
            case MONTHLY:
                tvEditLeaseCycleStartDay.setOnClickListener(v -> {
                    NumberPicker paymentDayPicker = new NumberPicker(
                            new ContextThemeWrapper(this, R.style.AppCompatAlertDialogStyle));

                    paymentDayPicker.setTypeface(TypefaceUtil.getRegularTypeface());
                    paymentDayPicker.setSelectedTypeface(TypefaceUtil.getRegularTypeface());
                    paymentDayPicker.setSelectedTextColorResource(R.color.colorAccent);
                    paymentDayPicker.setPadding(12, 0, 12, 0);
                    paymentDayPicker.setMinValue(1);
                    paymentDayPicker.setMaxValue(30);
                    paymentDayPicker.setValue(lease.payDay);
                    paymentDayPicker.setWrapSelectorWheel(false);
                    paymentDayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                    AlertDialogs.input(this,"Lease Cycle Start Day", "Set a day value between 1 and 30", paymentDayPicker,
                            (d,w) -> {
                                int pd = paymentDayPicker.getValue();
                                DBAdapter.Leases.updatePaymentDay(lease.leaseId, pd);
                                lease.payDay = pd;
                                updateEndOfLeaseProrataNotification();
                                leaseChanged = true;
                                updateAutoPaymentUI();
                                SnackbarUtils.showSnackBar(this, "Lease cycle start day updated");
                            });
                    paymentDayPicker.performClick();
                });
                tvEditDaysInAdvance.setVisibility(View.VISIBLE);
                gPaymentDue.setVisibility(View.VISIBLE);
                ll_autoPaymentsInfo.setVisibility(View.VISIBLE);
                btnSuspendLease.setVisibility(View.VISIBLE);
                setRemindersGroupEnabled(true);
                tvRemindersForLongLetsOnly.setVisibility(View.GONE);
                break;
            case QUARTERLY:
                tvEditLeaseCycleStartDay.setOnClickListener(v -> {
                    NumberPicker payDayPicker = new NumberPicker(
                            new ContextThemeWrapper(this, R.style.AppCompatAlertDialogStyle));
                    payDayPicker.setTypeface(TypefaceUtil.getRegularTypeface());
                    payDayPicker.setSelectedTypeface(TypefaceUtil.getRegularTypeface());
                    payDayPicker.setSelectedTextColorResource(R.color.colorAccent);
                    payDayPicker.setPadding(12, 0, 12, 0);
                    payDayPicker.setMinValue(1);
                    payDayPicker.setMaxValue(30);
                    payDayPicker.setValue(lease.payDay);
                    payDayPicker.setWrapSelectorWheel(true);
                    payDayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                    AlertDialogs.input(this,"Lease Cycle Start Day", "Set a day value between 1 and 30", payDayPicker,
                            (d,w) -> {
                                int pd = payDayPicker.getValue();
                                DBAdapter.Leases.updatePaymentDay(lease.leaseId, pd);
                                lease.payDay = pd;
                                updateEndOfLeaseProrataNotification();
                                leaseChanged = true;
                                updateAutoPaymentUI();
                                SnackbarUtils.showSnackBar(this, "Lease cycle start day updated");
                            });
                });
                tvEditDaysInAdvance.setVisibility(View.VISIBLE);
                gPaymentDue.setVisibility(View.VISIBLE);
                ll_autoPaymentsInfo.setVisibility(View.VISIBLE);
                btnSuspendLease.setVisibility(View.VISIBLE);
                setRemindersGroupEnabled(true);
                tvRemindersForLongLetsOnly.setVisibility(View.GONE);
                break;
            case FORTNIGHTLY:
            case WEEKLY:
                tvEditLeaseCycleStartDay.setOnClickListener(v -> {
                    Spinner weekDaySelector = new Spinner(this);
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, WEEK_DAYS);
                    weekDaySelector.setPadding(12, 0, 12, 0);
                    weekDaySelector.setAdapter(adapter);
                    AlertDialogs.input(this,"Lease Cycle Start Day", "Select Weekday:", weekDaySelector, (d, w) -> {
                        // The spinner position is 0-based and is stored as 1 to 7 to match the
                        // WEEK_DAYS[payDay - 1] lookups.
                        int leaseCycleStartDay = weekDaySelector.getSelectedItemPosition()+1;
                        DBAdapter.Leases.updatePaymentDay(lease.leaseId, leaseCycleStartDay);
                        lease.payDay = leaseCycleStartDay;
                        updateEndOfLeaseProrataNotification();
                        leaseChanged = true;
                        SnackbarUtils.showSnackBar(this, "Lease cycle start day updated");
                        updateAutoPaymentUI();
                    });
                });
                tvEditDaysInAdvance.setVisibility(View.GONE);
                gPaymentDue.setVisibility(View.VISIBLE);
                ll_autoPaymentsInfo.setVisibility(View.VISIBLE);
                btnSuspendLease.setVisibility(View.VISIBLE);
                setRemindersGroupEnabled(true);
                tvRemindersForLongLetsOnly.setVisibility(View.GONE);
                break;
            case DAILY:
                tvEditDaysInAdvance.setVisibility(View.GONE);
                gPaymentDue.setVisibility(View.GONE);
                ll_autoPaymentsInfo.setVisibility(View.GONE);
                btnSuspendLease.setVisibility(View.GONE);
                setRemindersGroupEnabled(false);
                tvRemindersForLongLetsOnly.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void toggleExpandableGroup(View v){
        // The toggled view's parent must hold an ImageView tagged "expand", which rotates 180
        // degrees on each toggle. An optional "contentIndicator" is shown only while the body is
        // collapsed.
        ViewGroup container = (ViewGroup) v.getParent();
        ImageView expandIndicator = container.findViewWithTag("expand");
        expandIndicator.animate().rotationBy(180).setDuration(400).start();
        TransitionManager.beginDelayedTransition(rootView);
        ImageView contentIndicator = container.findViewWithTag("contentIndicator");
        if(v.isShown()) {
            v.setVisibility(View.GONE);
            if(contentIndicator != null) contentIndicator.setVisibility(View.VISIBLE);
        }
        else {
            v.setVisibility(View.VISIBLE);
            if(contentIndicator != null) contentIndicator.setVisibility(View.GONE);
        }
    }

    private DBHelper.Tenant tenant;
    private Pair<String, LatLng> propertyNameAndLocation;

    private void updateTenantDetails() {
        // A null tenant, e.g. one that was deleted, shows placeholder text in all three contact
        // fields.
        tenant = DBAdapter.Tenants.getTenant(lease.lesseeId);
        if(tenant != null){
            tvTenantContactName.setText(tenant.getFullname());
            tvContactEmail.setText(tenant.email);
            tvContactNumber.setText(tenant.phoneNum);
        }else{
            tvTenantContactName.setText(Html.fromHtml("<i>Tenant Not Found (Deleted)</i>"));
            tvContactEmail.setText(Html.fromHtml("<i>Tenant Not Found (Deleted)</i>"));
            tvContactNumber.setText(Html.fromHtml("<i>Tenant Not Found (Deleted)</i>"));
        }
    }

    private void setRemindersGroupEnabled(boolean enabled) {
        // With the add-on not owned, every request becomes disabled, so callers can pass true
        // without checking purchase state.
        enabled = remindersAddOnEnabled && enabled;
        swRemindOnDuePayment.setEnabled(enabled);
        swEmailTenantOnDuePayment.setEnabled(enabled);
        cbAttachNoteOnDuePayment.setEnabled(enabled);
        cbKeepMeInCopy.setEnabled(enabled);
        cbSkipReminderMe.setEnabled(enabled);
        cbSkipReminderTenant.setEnabled(enabled);
        btnChangeEmailBody.setEnabled(enabled);
        tvNumReminders.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean discardChanges = false;
    @Override
    public void onBackPressed() {
        // With unsaved contract edits, the first back press asks for confirmation, and confirming
        // goes through the interstitial. Otherwise, a changed lease returns RESULT_OK with its id
        // and payment flag and closes without an ad. An unchanged lease goes through the
        // interstitial.
        if(ll_contractDetailsSaveCancel.isShown() && !discardChanges){
            AlertDialogs.alert(this, "Unsaved Contract Details", "You have unsaved changes in your <b>Contract Details</b> card.<br><br>Do you really want to leave without saving?", (dialog, which) -> {
                discardChanges = true;
                showInterstitial();
            });
        }else if(leaseChanged){
            Intent outIntent = new Intent();
            outIntent.putExtra("leaseId", lease.leaseId);
            outIntent.putExtra("paymentAdded", paymentAdded);
            setResult(RESULT_OK, outIntent);
            finish();
        }else{
            showInterstitial();
        }
    }

    private void showInterstitial(){
        // With an ad loaded, it is shown and the dismiss callback finishes the activity. Without
        // one, the normal back behaviour runs.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }
    private void loadInterstitial(){
        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;

                // Dismissing the ad closes the activity. The reference is dropped when the ad
                // shows, so it is never shown twice.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        mInterstitialAd = null;
                    }
                });
            }

        });
    }

    private void documentAttachedSuccess(File f){
        // Adds a row for the new file and refreshes the document count. Rows are given
        // updateNumAttachedDocsSummary as their callback so removing one updates the count.
        FileUtils.addAttachmentToLayout(this, f, ll_docsPlaceholder, false, this::updateNumAttachedDocsSummary);
        updateNumAttachedDocsSummary();
        SnackbarUtils.showSnackBar(ViewLeaseActivity.this, "Document attached");
    }

    private void checkForCloudServiceDocuments(Uri uri) throws IOException {
        // Check for cloud service documents
        String displayName = FileUtils.getDisplayNameColumn(this, uri);
        if (displayName != null) {
            Log.d(TAG, "DisplayName => " + displayName);
            final File file = new File(displayName);
            File dstFile = FileUtils.getUniqueDestFile(file, new File(rootDir));
            Utils.copyFileUsingContentResolver(this, uri, dstFile);
            documentAttachedSuccess(dstFile);
        } else {
            Log.d(TAG, "Did not find an appropriate display name for document file");
            SnackbarUtils.showSnackBar(this, "Document attachment failed");
        }
    }

    /**
     * Set in onResume and released in onPause, so a connectivity listener is only registered while
     * the screen is in the foreground.
     */
    private AppLifeCycleManager.NetworkConnectivityChangesListener networkCallbackForCloudSync;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode){
            case RC_EDIT_TENANT:
                if(resultCode == RESULT_OK){
                    updateTenantDetails();
                }
                // Runs whether or not the tenant was edited, to bring the contact card back into
                // view.
                ivContact.performClick();
                break;
            case RC_ATTACH_DOCUMENT:
                if (resultCode == RESULT_OK) {
                    try {
                        // With a resolved path, the file is copied into rootDir under a unique
                        // name. If a direct copy fails, the content is read through the
                        // ContentResolver instead. A null data intent lands in the
                        // NullPointerException branch.
                        String path = FileUtils.getPath(this, data.getData());
                        Log.d(TAG, "FilePath => " + path);
                        final File file;
                        if(path != null){
                            file = new File(path);
                            File dstFile = FileUtils.getUniqueDestFile(file, new File(rootDir));
                            if(!FileUtils.copyFile(file, dstFile)){ // fall back to copying through the ContentResolver
                                Utils.copyFileUsingContentResolver(this, data.getData(), dstFile);
                            }
                            documentAttachedSuccess(dstFile);
                        }else{
                            checkForCloudServiceDocuments(data.getData());
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        AlertDialogs.alert(this, "Error (1)", "Failed to attach file.");
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                        AlertDialogs.alert(this, "Error (2)", "Failed to attach file.");
                    }
                }
                break;
            case RC_GENERATE_CONTRACT:
                if (resultCode == RESULT_OK) {
                    btnViewContract.setEnabled(true);
                    // The agreement name is rebuilt the same way as in onCreate, so the label
                    // matches the file the viewer opens.
                    String agreementName = Utils.getLeaseAgreementName(tenant == null ? "" : tenant.getFullname(), lease.leaseId);
                    tvLeaseAgreementFile.setText("Lease Agreement generated: Documents/"+agreementName+".pdf");
                    tvLeaseAgreementFile.setVisibility(View.VISIBLE);
                }
                break;
            case RC_CHANGE_EMAIL_BODY:
                if (resultCode == RESULT_OK) {
                    String emailBody = data.getStringExtra("emailBody");
                    DBAdapter.Leases.updateTenantEmailReminderTemplate(lease.leaseId, emailBody);
                    lease.emailReminderBody = emailBody;
                    SnackbarUtils.showSnackBar(this, "Email body changed");
                }
                break;
            // The reminder day texts are refreshed whatever the result code, because preferences
            // may have changed either way.
            case RC_PREFERENCES:
                tvNumDaysReminderBeforeDuePayment.setText(Html.fromHtml("You will be reminded <u><b>" + Preferences.getDaysBeforeReminderDuePayment() + " days</b></u> before payment day"));
                tvNumDaysTenantReminderBeforeDuePayment.setText(Html.fromHtml("Tenant will be reminded via Email <u><b>" + Preferences.getDaysBeforeTenantReminderDuePayment() + " days</b></u> before payment day"));
                break;
            case RC_SET_PROPERTY_MAP_LOCATION:
                // Reloads the property location after the property editor returns, so a new send
                // attempt sees the updated location.
                propertyNameAndLocation = DBAdapter.Properties.getPropertyNameAndLocation(lease.propertyId);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case RC_REQUEST_CALL_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Use the provided method in Utils class
                    Utils.initiatePhoneCall(this, tenant.phoneNum, RC_REQUEST_CALL_PERMISSION);
                }else{
                    AlertDialogs.alert(this, "Failed to initiate call", "Unable to call " + tenant.getFullname() + ".\n\nPermission denied by user.");
                }
                break;
            case RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    Utils.openFileChooser(this, RC_ATTACH_DOCUMENT);
                } else {
                    AlertDialogs.alert(this, "Failed to copy file", "Unable to copy file to destination directory.\n\nPermission denied by user.");
                }
                break;
            }
            case RC_REQUEST_READ_EXTERNAL_STORAGE_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    if(updateNumAttachedDocsSummary() > 0){ //if there's an attached document
                        // Rows are built here only if onCreate added none, which happened when it
                        // had no read permission. This avoids duplicate attachment rows.
                        if(initialNumAttachedDocs == 0){ //and initial attached documents were zero
                            for(File file : new File(rootDir).listFiles()){
                                if(!file.isDirectory())
                                    FileUtils.addAttachmentToLayout(this, file, ll_docsPlaceholder, false, this::updateNumAttachedDocsSummary);
                            }
                        }
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gets back the listener registration and keeps it for the matching unregister in onPause.
        networkCallbackForCloudSync = CloudSyncService.verifyCloudSyncAndUpdateUI(this, R.id.cvCloudSyncNotifications, networkCallbackForCloudSync);
    }

    @Override
    protected void onPause() {
        if(networkCallbackForCloudSync != null){
            // Unregistered and cleared before super.onPause, so the next onResume registers again
            // from scratch.
            CloudSyncService.unregisterNetworkConnectivityChanges(networkCallbackForCloudSync);
            networkCallbackForCloudSync = null;
        }
        super.onPause();
    }

}
