/*
 * Connects the terms fragment's four view fields to views found by id in its root view, and clears
 * them on unbind. Binding must happen after the layout is inflated, and unbinding is allowed only
 * once.
 */
package com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class SelectAgreementTermsFragment_ViewBinding implements Unbinder {
  private SelectAgreementTermsFragment target;

  public SelectAgreementTermsFragment_ViewBinding(SelectAgreementTermsFragment target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has the wrong type.
    target.ll_terms = Utils.findRequiredViewAsType(source, R.id.ll_terms, "field 'll_terms'", LinearLayout.class);
    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tvTemplate, "field 'tvTemplate'", TextView.class);
    target.btnChangeTemplate = Utils.findRequiredViewAsType(source, R.id.btnChangeTemplate, "field 'btnChangeTemplate'", Button.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tvInstructions, "field 'tvInstructions'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAgreementTermsFragment target = this.target;
    // Guards against a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_terms = null;
    target.tvTemplate = null;
    target.btnChangeTemplate = null;
    target.tvInstructions = null;
  }
}
