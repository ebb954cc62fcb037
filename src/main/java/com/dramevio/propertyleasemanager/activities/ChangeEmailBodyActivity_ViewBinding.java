/*
 * Binds ChangeEmailBodyActivity's editor and five buttons to views found by id and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor takes any root view, and the binding keeps the activity until unbind.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class ChangeEmailBodyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the bindings as already cleared.
   */
  private ChangeEmailBodyActivity target;

  @UiThread
  public ChangeEmailBodyActivity_ViewBinding(ChangeEmailBodyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeEmailBodyActivity_ViewBinding(ChangeEmailBodyActivity target, View source) {
    this.target = target;

    // Every lookup is required and throws if the id is absent or the view is not the expected
    // type. The exception message includes the field name.
    target.etEmailBody = Utils.findRequiredViewAsType(source, R.id.etEmailBody, "field 'etEmailBody'", EditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnInsertTenantsName = Utils.findRequiredViewAsType(source, R.id.btnInsertTenantsName, "field 'btnInsertTenantsName'", Button.class);
    target.btnInsertTenantsDuePayment = Utils.findRequiredViewAsType(source, R.id.btnInsertTenantsDuePayment, "field 'btnInsertTenantsDuePayment'", Button.class);
    target.btnInsertTenantsDueDate = Utils.findRequiredViewAsType(source, R.id.btnInsertTenantsDueDate, "field 'btnInsertTenantsDueDate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeEmailBodyActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an activity that is
    // already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are nulled so the activity no longer references its views.
    target.etEmailBody = null;
    target.btnCancel = null;
    target.btnSave = null;
    target.btnInsertTenantsName = null;
    target.btnInsertTenantsDuePayment = null;
    target.btnInsertTenantsDueDate = null;
  }
}
