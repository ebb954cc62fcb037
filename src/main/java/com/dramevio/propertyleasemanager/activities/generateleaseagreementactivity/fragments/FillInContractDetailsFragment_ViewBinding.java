/*
 * Binds the fragment's two view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor fails if either view is missing or has the wrong type.
 */
package com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class FillInContractDetailsFragment_ViewBinding implements Unbinder {
  private FillInContractDetailsFragment target;

  public FillInContractDetailsFragment_ViewBinding(FillInContractDetailsFragment target,
      View source) {
    this.target = target;

    target.ll_fields = Utils.findRequiredViewAsType(source, R.id.ll_fields, "field 'll_fields'", LinearLayout.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tvInstructions, "field 'tvInstructions'", TextView.class);
  }

  @Override
  public void unbind() {
    FillInContractDetailsFragment target = this.target;
    // Unbind works only once. A second call throws, because target was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_fields = null;
    target.tvInstructions = null;
  }
}
