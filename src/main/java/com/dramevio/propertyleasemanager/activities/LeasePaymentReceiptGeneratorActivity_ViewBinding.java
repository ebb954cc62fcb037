/*
 * Wires the receipt-generator activity's view fields to views in its layout and later clears them,
 * under ButterKnife's Unbinder contract. Either constructor looks up each view by resource id
 * below a source view and writes it into a field of the activity, and unbind nulls those same
 * fields. The held activity reference is the state shared between the two, so unbind works once
 * per binding and must come after construction.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;

public class LeasePaymentReceiptGeneratorActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks this binding as
   * cleared.
   */
  private LeasePaymentReceiptGeneratorActivity target;

  public LeasePaymentReceiptGeneratorActivity_ViewBinding(LeasePaymentReceiptGeneratorActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public LeasePaymentReceiptGeneratorActivity_ViewBinding(LeasePaymentReceiptGeneratorActivity target,
      View source) {
    this.target = target;

    // Each call searches below source for the id and casts the result to the given class; the
    // quoted name goes into the error if the view is absent or of another type, so a layout
    // missing any of these ids fails here.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.innerRoot = Utils.findRequiredViewAsType(source, R.id.innerRoot, "field 'innerRoot'", ConstraintLayout.class);
    target.ivToggleOrientation = Utils.findRequiredViewAsType(source, R.id.ivToggleOrientation, "field 'ivToggleOrientation'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvReceiptNo = Utils.findRequiredViewAsType(source, R.id.tvReceiptNo, "field 'tvReceiptNo'", TextView.class);
    target.tvGeneratedBy = Utils.findRequiredViewAsType(source, R.id.tvGeneratedBy, "field 'tvGeneratedBy'", TextView.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tvLogo, "field 'tvLogo'", TextView.class);
    target.etTenantFullname = Utils.findRequiredViewAsType(source, R.id.etTenantFullname, "field 'etTenantFullname'", EditText.class);
    // The field name and layout id differ: etPaymentAmount binds to the view with id etAmount.
    target.etPaymentAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etPaymentAmount'", CurrencyEditText.class);
    target.etPaymentDesc = Utils.findRequiredViewAsType(source, R.id.etPaymentDesc, "field 'etPaymentDesc'", EditText.class);
    target.ll_datePeriod = Utils.findRequiredViewAsType(source, R.id.ll_datePeriod, "field 'll_datePeriod'", LinearLayout.class);
    target.etFrom = Utils.findRequiredViewAsType(source, R.id.etFrom, "field 'etFrom'", EditText.class);
    target.etTo = Utils.findRequiredViewAsType(source, R.id.etTo, "field 'etTo'", EditText.class);
    target.etOwnerFullname = Utils.findRequiredViewAsType(source, R.id.etOwnerFullname, "field 'etOwnerFullname'", EditText.class);
    target.etCustomPaidBy = Utils.findRequiredViewAsType(source, R.id.etCustomPaidBy, "field 'etCustomPaidBy'", EditText.class);
    target.btnSaveToPDFDocument = Utils.findRequiredViewAsType(source, R.id.btnSaveToPDFDocument, "field 'btnSaveToPDFDocument'", Button.class);
    target.btnSaveAndEmail = Utils.findRequiredViewAsType(source, R.id.btnSaveAndEmail, "field 'btnSaveAndEmail'", Button.class);
    target.btnShowHideDates = Utils.findRequiredViewAsType(source, R.id.btnShowHideDates, "field 'btnShowHideDates'", Button.class);
    target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb1, "field 'pb1'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LeasePaymentReceiptGeneratorActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments, so a field bound there needs a matching
    // line here to be released.
    target.rootView = null;
    target.toolbar = null;
    target.innerRoot = null;
    target.ivToggleOrientation = null;
    target.tvDate = null;
    target.tvReceiptNo = null;
    target.tvGeneratedBy = null;
    target.tvLogo = null;
    target.etTenantFullname = null;
    target.etPaymentAmount = null;
    target.etPaymentDesc = null;
    target.ll_datePeriod = null;
    target.etFrom = null;
    target.etTo = null;
    target.etOwnerFullname = null;
    target.etCustomPaidBy = null;
    target.btnSaveToPDFDocument = null;
    target.btnSaveAndEmail = null;
    target.btnShowHideDates = null;
    target.pb1 = null;
  }
}
