/*
 * Connects the fields of a MarkOnMapActivity to views in its layout and later releases them. The
 * constructor looks up six views by id and stores them in the activity's fields. unbind clears
 * those fields and may be called only once.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class MarkOnMapActivity_ViewBinding implements Unbinder {
  private MarkOnMapActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups fail.
   */
  public MarkOnMapActivity_ViewBinding(MarkOnMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarkOnMapActivity_ViewBinding(MarkOnMapActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.btnChangeMapType = Utils.findRequiredViewAsType(source, R.id.btnChangeMapType, "field 'btnChangeMapType'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tvInstructions, "field 'tvInstructions'", TextView.class);
  }

  @Override
  public void unbind() {
    MarkOnMapActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.btnChangeMapType = null;
    target.btnClear = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.tvInstructions = null;
  }
}
