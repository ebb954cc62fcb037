/*
 * Attaches the preview fragment's five view fields to views found by id inside a given root view,
 * and later releases them. The constructor must run once the fragment's view exists. Unbind then
 * nulls every field and may run only once per binding object.
 */
package com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class LeaseAgreementPreviewFragment_ViewBinding implements Unbinder {
  private LeaseAgreementPreviewFragment target;

  public LeaseAgreementPreviewFragment_ViewBinding(LeaseAgreementPreviewFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, and the
    // message names the field.
    target.tvContractualAgreement = Utils.findRequiredViewAsType(source, R.id.tvContractualAgreement, "field 'tvContractualAgreement'", TextView.class);
    target.swHideFieldLabels = Utils.findRequiredViewAsType(source, R.id.swHideFieldLabels, "field 'swHideFieldLabels'", SwitchCompat.class);
    target.cvBlankFieldsNotice = Utils.findRequiredViewAsType(source, R.id.cvBlankFieldsNotice, "field 'cvBlankFieldsNotice'", CardView.class);
    target.ivDismissBlankFieldsNotice = Utils.findRequiredViewAsType(source, R.id.ivDismissBlankFieldsNotice, "field 'ivDismissBlankFieldsNotice'", ImageView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LeaseAgreementPreviewFragment target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContractualAgreement = null;
    target.swHideFieldLabels = null;
    target.cvBlankFieldsNotice = null;
    target.ivDismissBlankFieldsNotice = null;
    target.pb = null;
  }
}
