/*
 * Binds every view this lease screen's activity uses to that activity's fields by looking each one
 * up by resource id, and later releases those references. One constructor takes only the activity
 * and searches its window's decor view. The other takes any root view and does all the work: it
 * assigns each field in turn and stops with an exception as soon as an id is missing or holds a
 * view of the wrong class. The activity keeps the returned Unbinder and calls unbind once when its
 * views are no longer needed. That call nulls every field assigned here, and a second call is
 * refused.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Implements Unbinder so callers can hold it through that interface and release the bindings
 * without knowing this class. Its only state is the activity it filled.
 */
public class ViewLeaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is non-null from construction until unbind runs and
   * null afterwards, which is how a repeated unbind is detected.
   */
  private ViewLeaseActivity target;

  /**
   * Form for an activity that binds against its whole window. The activity's content view must
   * already be set, or the first required lookup finds nothing and throws.
   */
  public ViewLeaseActivity_ViewBinding(ViewLeaseActivity target) {
    // The decor view is the top of the window's view tree, so every id in the content layout is
    // reachable from it, including the app bar, the scroll view and the floating button.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all the binding from the given root, which may be any view that contains every id listed
   * below. The target's fields are written directly, so they must not be private and must be
   * visible from this package.
   */
  public ViewLeaseActivity_ViewBinding(ViewLeaseActivity target, View source) {
    // Stored before any lookup so that unbind later knows which activity to clear.
    this.target = target;

    // Each findRequiredViewAsType call searches the source tree for the id. It throws
    // IllegalStateException, quoting the field text, if nothing is found or if the view found
    // cannot be cast to the given class. If a lookup fails part way, the fields assigned so far
    // stay set, the rest are untouched, and no binding object is returned.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivPropertyImage = Utils.findRequiredViewAsType(source, R.id.ivPropertyImage, "field 'ivPropertyImage'", ImageView.class);
    // The header text views are required too, so a layout variant that leaves out, for example,
    // the room name line would fail here rather than later when the activity sets text on it.
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
    target.tvLesseeFullname = Utils.findRequiredViewAsType(source, R.id.tvLesseeFullname, "field 'tvLesseeFullname'", TextView.class);
    target.tvLeasePeriod = Utils.findRequiredViewAsType(source, R.id.tvLeasePeriod, "field 'tvLeasePeriod'", TextView.class);
    target.tvLeaseDuration = Utils.findRequiredViewAsType(source, R.id.tvLeaseDuration, "field 'tvLeaseDuration'", TextView.class);
    target.tvLeaseType = Utils.findRequiredViewAsType(source, R.id.tvLeaseType, "field 'tvLeaseType'", TextView.class);
    target.tvLeaseStatus = Utils.findRequiredViewAsType(source, R.id.tvLeaseStatus, "field 'tvLeaseStatus'", TextView.class);
    target.ivContact = Utils.findRequiredViewAsType(source, R.id.ivContact, "field 'ivContact'", ImageView.class);
    // This Group is the ConstraintLayout helper that shows or hides several sibling views
    // together. The field holds only the helper, not the views it refers to.
    target.gPaymentDue = Utils.findRequiredViewAsType(source, R.id.gPaymentDue, "field 'gPaymentDue'", Group.class);
    target.tvDuePayment = Utils.findRequiredViewAsType(source, R.id.tvDuePayment, "field 'tvDuePayment'", TextView.class);
    target.tvLeasePayment = Utils.findRequiredViewAsType(source, R.id.tvLeasePayment, "field 'tvLeasePayment'", TextView.class);
    // Bound as LinearLayout, so the layout must declare this container as LinearLayout or a
    // subclass of it. Changing it to another layout type means changing both the activity's field
    // type and this class argument.
    target.ll_completionInfoGraph = Utils.findRequiredViewAsType(source, R.id.ll_completionInfoGraph, "field 'll_completionInfoGraph'", LinearLayout.class);
    target.tvLeaseStartDate = Utils.findRequiredViewAsType(source, R.id.tvLeaseStartDate, "field 'tvLeaseStartDate'", TextView.class);
    target.tvLeaseEndDate = Utils.findRequiredViewAsType(source, R.id.tvLeaseEndDate, "field 'tvLeaseEndDate'", TextView.class);
    // These three use findRequiredView without a class, so they stay plain View fields and any
    // view type at these ids is accepted. No cast can fail for them, only a missing id.
    target.vLeaseProgress1 = Utils.findRequiredView(source, R.id.vLeaseProgress1, "field 'vLeaseProgress1'");
    target.vBarLeaseComp = Utils.findRequiredView(source, R.id.vBarLeaseComp, "field 'vBarLeaseComp'");
    target.vBarLeaseIncomp = Utils.findRequiredView(source, R.id.vBarLeaseIncomp, "field 'vBarLeaseIncomp'");
    target.tvLeaseCompletionPerc = Utils.findRequiredViewAsType(source, R.id.tvLeaseCompletionPerc, "field 'tvLeaseCompletionPerc'", TextView.class);
    target.tvZeroAmount = Utils.findRequiredViewAsType(source, R.id.tvZeroAmount, "field 'tvZeroAmount'", TextView.class);
    target.tvTotalPayments = Utils.findRequiredViewAsType(source, R.id.tvTotalPayments, "field 'tvTotalPayments'", TextView.class);
    target.tvTotalPaymentsExpectedAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalPaymentsExpectedAmount, "field 'tvTotalPaymentsExpectedAmount'", TextView.class);
    // Bound as EditText, so the note view may be an EditText or any subclass of it. A plain
    // TextView at this id would fail the cast check.
    target.etLeaseNote = Utils.findRequiredViewAsType(source, R.id.etLeaseNote, "field 'etLeaseNote'", EditText.class);
    target.ll_actionsNote = Utils.findRequiredViewAsType(source, R.id.ll_actionsNote, "field 'll_actionsNote'", LinearLayout.class);
    // The id and the quoted text both say btnSaveNote while the field is btnSaveNotes, so a
    // missing-view error names btnSaveNote. The next line follows the same pattern with
    // btnCancelSaveNote, and renaming a field or an id means editing its line here and its line in
    // unbind.
    target.btnSaveNotes = Utils.findRequiredViewAsType(source, R.id.btnSaveNote, "field 'btnSaveNote'", Button.class);
    target.btnCancelSaveNotes = Utils.findRequiredViewAsType(source, R.id.btnCancelSaveNote, "field 'btnCancelSaveNote'", Button.class);
    target.btnNewPayment = Utils.findRequiredViewAsType(source, R.id.btnNewPayment, "field 'btnNewPayment'", Button.class);
    target.btnGenerateMultiplePayments = Utils.findRequiredViewAsType(source, R.id.btnGenerateMultiplePayments, "field 'btnGenerateMultiplePayments'", Button.class);
    target.btnOpenReceipts = Utils.findRequiredViewAsType(source, R.id.btnOpenReceipts, "field 'btnOpenReceipts'", Button.class);
    target.ivDismissProrataNotification = Utils.findRequiredViewAsType(source, R.id.ivDismissProrataNotification, "field 'ivDismissProrataNotification'", ImageView.class);
    target.tvProrataDetails = Utils.findRequiredViewAsType(source, R.id.tvProrataDetails, "field 'tvProrataDetails'", TextView.class);
    target.ll_prorataDetails = Utils.findRequiredViewAsType(source, R.id.ll_prorataDetails, "field 'll_prorataDetails'", LinearLayout.class);
    target.btnEffectProrataPayment = Utils.findRequiredViewAsType(source, R.id.btnEffectProrataPayment, "field 'btnEffectProrataPayment'", Button.class);
    // The view at this id must be the AppCompat SwitchCompat or a subclass of it. The framework
    // Switch does not extend SwitchCompat, so it would fail the cast.
    target.swIndefiniteTerm = Utils.findRequiredViewAsType(source, R.id.swIndefiniteTerm, "field 'swIndefiniteTerm'", SwitchCompat.class);
    target.ll_overbooking = Utils.findRequiredViewAsType(source, R.id.ll_overbooking, "field 'll_overbooking'", LinearLayout.class);
    target.tvOverbookingDescription = Utils.findRequiredViewAsType(source, R.id.tvOverbookingDescription, "field 'tvOverbookingDescription'", TextView.class);
    target.btnSaveContractDetails = Utils.findRequiredViewAsType(source, R.id.btnSaveContractDetails, "field 'btnSaveContractDetails'", Button.class);
    // The field name and the id differ: the view comes from btnCancelContractDetails, so searching
    // the layout for the field's own name will not find it.
    target.btnCancelSaveContractDetails = Utils.findRequiredViewAsType(source, R.id.btnCancelContractDetails, "field 'btnCancelSaveContractDetails'", Button.class);
    target.tvLeaseContractForPremiumUsers = Utils.findRequiredViewAsType(source, R.id.tvLeaseContractForPremiumUsers, "field 'tvLeaseContractForPremiumUsers'", TextView.class);
    target.tvLeaseAgreementFile = Utils.findRequiredViewAsType(source, R.id.tvLeaseAgreementFile, "field 'tvLeaseAgreementFile'", TextView.class);
    target.btnViewContract = Utils.findRequiredViewAsType(source, R.id.btnViewContract, "field 'btnViewContract'", Button.class);
    target.btnGenerateContract = Utils.findRequiredViewAsType(source, R.id.btnGenerateContract, "field 'btnGenerateContract'", Button.class);
    target.btnViewPaymentCalendar = Utils.findRequiredViewAsType(source, R.id.btnViewPaymentCalendar, "field 'btnViewPaymentCalendar'", Button.class);
    // The title holder rows for each section are bound separately from the section bodies bound
    // further down. Both the header and the body of every section must be present in the layout.
    target.ll_paymentsTitleHolder = Utils.findRequiredViewAsType(source, R.id.ll_paymentsTitleHolder, "field 'll_paymentsTitleHolder'", LinearLayout.class);
    target.ll_contractDetailsTitleHolder = Utils.findRequiredViewAsType(source, R.id.ll_contractDetailsTitleHolder, "field 'll_contractDetailsTitleHolder'", LinearLayout.class);
    target.ll_contactDetailsTitleHolder = Utils.findRequiredViewAsType(source, R.id.ll_contactDetailsTitleHolder, "field 'll_contactDetailsTitleHolder'", LinearLayout.class);
    target.ll_attachedDocumentsTitleHolder = Utils.findRequiredViewAsType(source, R.id.ll_attachedDocumentsTitleHolder, "field 'll_attachedDocumentsTitleHolder'", LinearLayout.class);
    target.ll_notesTitleHolder = Utils.findRequiredViewAsType(source, R.id.ll_notesTitleHolder, "field 'll_notesTitleHolder'", LinearLayout.class);
    target.ll_remindersTitleHolder = Utils.findRequiredViewAsType(source, R.id.ll_remindersTitleHolder, "field 'll_remindersTitleHolder'", LinearLayout.class);
    target.ll_payments = Utils.findRequiredViewAsType(source, R.id.ll_payments, "field 'll_payments'", LinearLayout.class);
    // The field name carries an ll_ prefix but holds the ConstraintLayout at cl_autoPaymentsInfo.
    // It is cast to ConstraintLayout, so the activity's field must be declared as that type or a
    // supertype.
    target.ll_autoPaymentsInfo = Utils.findRequiredViewAsType(source, R.id.cl_autoPaymentsInfo, "field 'll_autoPaymentsInfo'", ConstraintLayout.class);
    target.gp_autoPaymentOptions = Utils.findRequiredViewAsType(source, R.id.gp_autoPaymentOptions, "field 'gp_autoPaymentOptions'", Group.class);
    target.tvNoLeasePaymentsInfo = Utils.findRequiredViewAsType(source, R.id.tvNoLeasePaymentsInfo, "field 'tvNoLeasePaymentsInfo'", TextView.class);
    target.ll_leasePaymentsRows = Utils.findRequiredViewAsType(source, R.id.ll_leasePaymentsRows, "field 'll_leasePaymentsRows'", LinearLayout.class);
    target.ll_paymentsMenuButtonRows = Utils.findRequiredViewAsType(source, R.id.ll_paymentsMenuButtonRows, "field 'll_paymentsMenuButtonRows'", LinearLayout.class);
    target.ll_otherPaymentsMenuButtonRows = Utils.findRequiredViewAsType(source, R.id.ll_otherPaymentsMenuButtonRows, "field 'll_otherPaymentsMenuButtonRows'", LinearLayout.class);
    target.tvNoOtherPaymentsInfo = Utils.findRequiredViewAsType(source, R.id.tvNoOtherPaymentsInfo, "field 'tvNoOtherPaymentsInfo'", TextView.class);
    target.ll_otherPaymentsRows = Utils.findRequiredViewAsType(source, R.id.ll_otherPaymentsRows, "field 'll_otherPaymentsRows'", LinearLayout.class);
    // All the section body containers below are required at bind time, whatever the activity later
    // shows or hides, so none of them can be moved into a layout that is inflated only on demand.
    target.ll_docsPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_docsPlaceholder, "field 'll_docsPlaceholder'", LinearLayout.class);
    target.ll_contractDetails = Utils.findRequiredViewAsType(source, R.id.ll_contractDetails, "field 'll_contractDetails'", LinearLayout.class);
    target.ll_contactDetails = Utils.findRequiredViewAsType(source, R.id.ll_contactDetails, "field 'll_contactDetails'", LinearLayout.class);
    target.ll_attachedDocuments = Utils.findRequiredViewAsType(source, R.id.ll_attachedDocuments, "field 'll_attachedDocuments'", LinearLayout.class);
    target.ll_reminders = Utils.findRequiredViewAsType(source, R.id.ll_reminders, "field 'll_reminders'", LinearLayout.class);
    target.ll_contractDetailsSaveCancel = Utils.findRequiredViewAsType(source, R.id.ll_contractDetailsSaveCancel, "field 'll_contractDetailsSaveCancel'", LinearLayout.class);
    // CurrencyEditText is a class from this app's own package, and the view at this id must be an
    // instance of it. The same holds for the two security deposit fields below.
    target.etPaymentAmount = Utils.findRequiredViewAsType(source, R.id.etPaymentAmount, "field 'etPaymentAmount'", CurrencyEditText.class);
    target.tvRentBasis = Utils.findRequiredViewAsType(source, R.id.tvRentBasis, "field 'tvRentBasis'", TextView.class);
    target.dtFrom = Utils.findRequiredViewAsType(source, R.id.dtFrom, "field 'dtFrom'", EditText.class);
    target.dtTo = Utils.findRequiredViewAsType(source, R.id.dtTo, "field 'dtTo'", EditText.class);
    target.tvTenantContactName = Utils.findRequiredViewAsType(source, R.id.tvTenantContactName, "field 'tvTenantContactName'", TextView.class);
    target.tvContactEmail = Utils.findRequiredViewAsType(source, R.id.tvContactEmail, "field 'tvContactEmail'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tvContactNumber, "field 'tvContactNumber'", TextView.class);
    target.tvEmailPropertyLocationToTenant = Utils.findRequiredViewAsType(source, R.id.tvEmailPropertyLocationToTenant, "field 'tvEmailPropertyLocationToTenant'", TextView.class);
    target.cbFullSecurityDepositAmount = Utils.findRequiredViewAsType(source, R.id.cbFullSecurityDepositAmount, "field 'cbFullSecurityDepositAmount'", CheckBox.class);
    target.etSecurityDeposit = Utils.findRequiredViewAsType(source, R.id.etSecurityDeposit, "field 'etSecurityDeposit'", CurrencyEditText.class);
    target.etSecurityDepositRepaidAmount = Utils.findRequiredViewAsType(source, R.id.etSecurityDepositRepaidAmount, "field 'etSecurityDepositRepaidAmount'", CurrencyEditText.class);
    target.btnEditContactDetails = Utils.findRequiredViewAsType(source, R.id.btnEditContactDetails, "field 'btnEditContactDetails'", Button.class);
    // The call and email controls are cast to ImageButton, not Button, so the layout must use
    // ImageButton at these ids. A Button there would make this cast throw.
    target.btnCallTenant = Utils.findRequiredViewAsType(source, R.id.btnCallTenant, "field 'btnCallTenant'", ImageButton.class);
    target.btnEmailTenant = Utils.findRequiredViewAsType(source, R.id.btnEmailTenant, "field 'btnEmailTenant'", ImageButton.class);
    // The field and the id differ: the switch lives at swEmailOnDuePayment, while the field and
    // its quoted text say swEmailTenantOnDuePayment.
    target.swEmailTenantOnDuePayment = Utils.findRequiredViewAsType(source, R.id.swEmailOnDuePayment, "field 'swEmailTenantOnDuePayment'", SwitchCompat.class);
    target.swRemindOnDuePayment = Utils.findRequiredViewAsType(source, R.id.swRemindOnDuePayment, "field 'swRemindOnDuePayment'", SwitchCompat.class);
    target.tvAutoPaymentInfo = Utils.findRequiredViewAsType(source, R.id.tvAutoPaymentInfo, "field 'tvAutoPaymentInfo'", TextView.class);
    target.tvAutoPayment = Utils.findRequiredViewAsType(source, R.id.tvAutoPayment, "field 'tvAutoPayment'", TextView.class);
    target.tvPaymentsInfo = Utils.findRequiredViewAsType(source, R.id.tvPaymentsInfo, "field 'tvPaymentsInfo'", TextView.class);
    target.tvEditLeaseCycleStartDay = Utils.findRequiredViewAsType(source, R.id.tvEditLeaseCycleStartDay, "field 'tvEditLeaseCycleStartDay'", TextView.class);
    target.tvEditDaysInAdvance = Utils.findRequiredViewAsType(source, R.id.tvEditDaysInAdvance, "field 'tvEditDaysInAdvance'", TextView.class);
    // Cast to the AndroidX NestedScrollView, so the framework ScrollView at this id would not pass
    // the type check.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Cast to the Material ExtendedFloatingActionButton, so the fab id must hold that class and
    // not the plain FloatingActionButton.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);
    target.btnAttachDocument = Utils.findRequiredViewAsType(source, R.id.btnAttachDocument, "field 'btnAttachDocument'", Button.class);
    target.tvExportCSVLeasePayments = Utils.findRequiredViewAsType(source, R.id.tvExportCSVLeasePayments, "field 'tvExportCSVLeasePayments'", TextView.class);
    target.tvExportCSVOtherPayments = Utils.findRequiredViewAsType(source, R.id.tvExportCSVOtherPayments, "field 'tvExportCSVOtherPayments'", TextView.class);
    target.tvPayments = Utils.findRequiredViewAsType(source, R.id.tvPayments, "field 'tvPayments'", TextView.class);
    target.ivPaymentsAlert = Utils.findRequiredViewAsType(source, R.id.ivPaymentsAlert, "field 'ivPaymentsAlert'", ImageView.class);
    target.tvOverduePayment = Utils.findRequiredViewAsType(source, R.id.tvOverduePayment, "field 'tvOverduePayment'", TextView.class);
    target.tvContractDetails = Utils.findRequiredViewAsType(source, R.id.tvContractDetails, "field 'tvContractDetails'", TextView.class);
    target.tvTerminateLeaseRecommendation = Utils.findRequiredViewAsType(source, R.id.tvTerminateLeaseRecommendation, "field 'tvTerminateLeaseRecommendation'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
    target.tvReminders = Utils.findRequiredViewAsType(source, R.id.tvReminders, "field 'tvReminders'", TextView.class);
    target.tvAttachedDocumentsSummary = Utils.findRequiredViewAsType(source, R.id.tvAttachedDocumentsSummary, "field 'tvAttachedDocumentsSummary'", TextView.class);
    target.tvNotes = Utils.findRequiredViewAsType(source, R.id.tvNotes, "field 'tvNotes'", TextView.class);
    target.tvNoteSummary = Utils.findRequiredViewAsType(source, R.id.tvNoteSummary, "field 'tvNoteSummary'", TextView.class);
    target.tvLearnMore_Reminders = Utils.findRequiredViewAsType(source, R.id.tvLearnMore_Reminders, "field 'tvLearnMore_Reminders'", TextView.class);
    target.tvPremiumFeature = Utils.findRequiredViewAsType(source, R.id.tvPremiumFeature, "field 'tvPremiumFeature'", TextView.class);
    target.tvNumReminders = Utils.findRequiredViewAsType(source, R.id.tvNumReminders, "field 'tvNumReminders'", TextView.class);
    // The terminate, suspend, reinstate and cancel buttons are all required together. The layout
    // must contain all four even if the activity shows only some of them for a given lease status.
    target.btnTerminateLease = Utils.findRequiredViewAsType(source, R.id.btnTerminateLease, "field 'btnTerminateLease'", Button.class);
    target.btnSuspendLease = Utils.findRequiredViewAsType(source, R.id.btnSuspendLease, "field 'btnSuspendLease'", Button.class);
    target.btnReinstateLease = Utils.findRequiredViewAsType(source, R.id.btnReinstateLease, "field 'btnReinstateLease'", Button.class);
    target.btnCancelLease = Utils.findRequiredViewAsType(source, R.id.btnCancelLease, "field 'btnCancelLease'", Button.class);
    // Both status cards, for suspended and terminated leases, are looked up regardless of the
    // lease's status, so the layout must always contain them.
    target.cvSuspendedLease = Utils.findRequiredViewAsType(source, R.id.cvSuspendedLease, "field 'cvSuspendedLease'", CardView.class);
    target.tvReinstateDate = Utils.findRequiredViewAsType(source, R.id.tvReinstateDate, "field 'tvReinstateDate'", TextView.class);
    target.cvTerminatedLease = Utils.findRequiredViewAsType(source, R.id.cvTerminatedLease, "field 'cvTerminatedLease'", CardView.class);
    target.tvTerminationDate = Utils.findRequiredViewAsType(source, R.id.tvTerminationDate, "field 'tvTerminationDate'", TextView.class);
    // The reminder views from here on are required as well, so every layout this activity uses
    // must include the reminder section even where it is later hidden.
    target.ll_reminderEmailLastSent = Utils.findRequiredViewAsType(source, R.id.ll_reminderEmailLastSent, "field 'll_reminderEmailLastSent'", LinearLayout.class);
    target.tvNumDaysReminderBeforeDuePayment = Utils.findRequiredViewAsType(source, R.id.tvNumDaysReminderBeforeDuePayment, "field 'tvNumDaysReminderBeforeDuePayment'", TextView.class);
    target.tvNumDaysTenantReminderBeforeDuePayment = Utils.findRequiredViewAsType(source, R.id.tvNumDaysTenantReminderBeforeDuePayment, "field 'tvNumDaysTenantReminderBeforeDuePayment'", TextView.class);
    target.tvChangeReminderSettings = Utils.findRequiredViewAsType(source, R.id.tvChangeReminderSettings, "field 'tvChangeReminderSettings'", TextView.class);
    target.tvReminderEmailLastSent = Utils.findRequiredViewAsType(source, R.id.tvReminderEmailLastSent, "field 'tvReminderEmailLastSent'", TextView.class);
    target.btnChangeEmailBody = Utils.findRequiredViewAsType(source, R.id.btnChangeEmailBody, "field 'btnChangeEmailBody'", Button.class);
    target.tvRemindersForLongLetsOnly = Utils.findRequiredViewAsType(source, R.id.tvRemindersForLongLetsOnly, "field 'tvRemindersForLongLetsOnly'", TextView.class);
    target.cbAttachNoteOnDuePayment = Utils.findRequiredViewAsType(source, R.id.cbAttachNoteOnDuePayment, "field 'cbAttachNoteOnDuePayment'", CheckBox.class);
    target.cbSkipReminderMe = Utils.findRequiredViewAsType(source, R.id.cbSkipReminderMe, "field 'cbSkipReminderMe'", CheckBox.class);
    target.cbSkipReminderTenant = Utils.findRequiredViewAsType(source, R.id.cbSkipReminderTenant, "field 'cbSkipReminderTenant'", CheckBox.class);
    target.cbKeepMeInCopy = Utils.findRequiredViewAsType(source, R.id.cbKeepMeInCopy, "field 'cbKeepMeInCopy'", CheckBox.class);
    target.cvPayments = Utils.findRequiredViewAsType(source, R.id.cvPayments, "field 'cvPayments'", CardView.class);
    // This is the last required lookup. Once it returns, every field assigned above is non-null,
    // and the constructor finishes without attaching any listeners.
    target.cvContactTenant = Utils.findRequiredViewAsType(source, R.id.cvContactTenant, "field 'cvContactTenant'", CardView.class);
  }

  /**
   * Releases the bindings; it may be called at most once on each instance.
   */
  @Override
  public void unbind() {
    // The field is copied to a local so the activity's view fields can still be cleared after
    // this.target has been set to null.
    ViewLeaseActivity target = this.target;
    // A second call fails here instead of doing nothing, so lifecycle code must make sure unbind
    // runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which is what makes the guard above trip on every later call.
    this.target = null;

    // Each field assigned in the constructor is set back to null here, in the same order. A field
    // added to the constructor needs a matching line here, or the activity keeps its reference to
    // that view after unbinding.
    target.rootView = null;
    target.appbar = null;
    target.ivPropertyImage = null;
    target.tvPropertyName = null;
    target.tvRoomName = null;
    target.tvLesseeFullname = null;
    target.tvLeasePeriod = null;
    target.tvLeaseDuration = null;
    target.tvLeaseType = null;
    target.tvLeaseStatus = null;
    target.ivContact = null;
    target.gPaymentDue = null;
    target.tvDuePayment = null;
    target.tvLeasePayment = null;
    target.ll_completionInfoGraph = null;
    target.tvLeaseStartDate = null;
    target.tvLeaseEndDate = null;
    // The three plain View fields are cleared like the typed ones, since nulling needs no type.
    target.vLeaseProgress1 = null;
    target.vBarLeaseComp = null;
    target.vBarLeaseIncomp = null;
    target.tvLeaseCompletionPerc = null;
    target.tvZeroAmount = null;
    target.tvTotalPayments = null;
    target.tvTotalPaymentsExpectedAmount = null;
    target.etLeaseNote = null;
    target.ll_actionsNote = null;
    target.btnSaveNotes = null;
    target.btnCancelSaveNotes = null;
    target.btnNewPayment = null;
    target.btnGenerateMultiplePayments = null;
    target.btnOpenReceipts = null;
    target.ivDismissProrataNotification = null;
    target.tvProrataDetails = null;
    target.ll_prorataDetails = null;
    target.btnEffectProrataPayment = null;
    target.swIndefiniteTerm = null;
    target.ll_overbooking = null;
    target.tvOverbookingDescription = null;
    target.btnSaveContractDetails = null;
    target.btnCancelSaveContractDetails = null;
    target.tvLeaseContractForPremiumUsers = null;
    target.tvLeaseAgreementFile = null;
    target.btnViewContract = null;
    target.btnGenerateContract = null;
    target.btnViewPaymentCalendar = null;
    target.ll_paymentsTitleHolder = null;
    target.ll_contractDetailsTitleHolder = null;
    target.ll_contactDetailsTitleHolder = null;
    target.ll_attachedDocumentsTitleHolder = null;
    target.ll_notesTitleHolder = null;
    target.ll_remindersTitleHolder = null;
    target.ll_payments = null;
    target.ll_autoPaymentsInfo = null;
    target.gp_autoPaymentOptions = null;
    target.tvNoLeasePaymentsInfo = null;
    target.ll_leasePaymentsRows = null;
    target.ll_paymentsMenuButtonRows = null;
    target.ll_otherPaymentsMenuButtonRows = null;
    target.tvNoOtherPaymentsInfo = null;
    target.ll_otherPaymentsRows = null;
    target.ll_docsPlaceholder = null;
    target.ll_contractDetails = null;
    target.ll_contactDetails = null;
    target.ll_attachedDocuments = null;
    target.ll_reminders = null;
    target.ll_contractDetailsSaveCancel = null;
    // After unbind, activity code that still reads this field or any other cleared field gets null
    // and throws NullPointerException on use. Callbacks that can run after unbind therefore need a
    // null check.
    target.etPaymentAmount = null;
    target.tvRentBasis = null;
    target.dtFrom = null;
    target.dtTo = null;
    target.tvTenantContactName = null;
    target.tvContactEmail = null;
    target.tvContactNumber = null;
    target.tvEmailPropertyLocationToTenant = null;
    target.cbFullSecurityDepositAmount = null;
    target.etSecurityDeposit = null;
    target.etSecurityDepositRepaidAmount = null;
    target.btnEditContactDetails = null;
    target.btnCallTenant = null;
    target.btnEmailTenant = null;
    target.swEmailTenantOnDuePayment = null;
    target.swRemindOnDuePayment = null;
    target.tvAutoPaymentInfo = null;
    target.tvAutoPayment = null;
    target.tvPaymentsInfo = null;
    target.tvEditLeaseCycleStartDay = null;
    target.tvEditDaysInAdvance = null;
    target.scrollView = null;
    target.fab = null;
    target.btnAttachDocument = null;
    target.tvExportCSVLeasePayments = null;
    target.tvExportCSVOtherPayments = null;
    target.tvPayments = null;
    target.ivPaymentsAlert = null;
    target.tvOverduePayment = null;
    target.tvContractDetails = null;
    target.tvTerminateLeaseRecommendation = null;
    target.tvContact = null;
    target.tvReminders = null;
    target.tvAttachedDocumentsSummary = null;
    target.tvNotes = null;
    target.tvNoteSummary = null;
    target.tvLearnMore_Reminders = null;
    target.tvPremiumFeature = null;
    target.tvNumReminders = null;
    target.btnTerminateLease = null;
    target.btnSuspendLease = null;
    target.btnReinstateLease = null;
    target.btnCancelLease = null;
    target.cvSuspendedLease = null;
    target.tvReinstateDate = null;
    target.cvTerminatedLease = null;
    target.tvTerminationDate = null;
    target.ll_reminderEmailLastSent = null;
    target.tvNumDaysReminderBeforeDuePayment = null;
    target.tvNumDaysTenantReminderBeforeDuePayment = null;
    target.tvChangeReminderSettings = null;
    target.tvReminderEmailLastSent = null;
    target.btnChangeEmailBody = null;
    target.tvRemindersForLongLetsOnly = null;
    target.cbAttachNoteOnDuePayment = null;
    target.cbSkipReminderMe = null;
    target.cbSkipReminderTenant = null;
    target.cbKeepMeInCopy = null;
    target.cvPayments = null;
    // This is the final clear. Nothing here touches the views themselves, so their state,
    // listeners and parents stay as they were, and only the activity's references go away.
    target.cvContactTenant = null;
  }
}
