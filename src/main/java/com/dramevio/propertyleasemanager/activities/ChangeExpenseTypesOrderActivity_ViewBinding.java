/*
 * Binds ChangeExpenseTypesOrderActivity's root layout, drag list and three buttons to views found
 * by id, and clears them on unbind. The one-argument constructor searches the activity window's
 * decor view. The two-argument constructor searches a given root view.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.woxthebox.draglistview.DragListView;

public class ChangeExpenseTypesOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set on binding and cleared by unbind, which lets a second unbind be detected.
   */
  private ChangeExpenseTypesOrderActivity target;

  @UiThread
  public ChangeExpenseTypesOrderActivity_ViewBinding(ChangeExpenseTypesOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeExpenseTypesOrderActivity_ViewBinding(ChangeExpenseTypesOrderActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type does not match, naming the field.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.dragListView = Utils.findRequiredViewAsType(source, R.id.dragListView, "field 'dragListView'", DragListView.class);
    target.btnAddExpenseType = Utils.findRequiredViewAsType(source, R.id.btnAddExpenseType, "field 'btnAddExpenseType'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeExpenseTypesOrderActivity target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The five view fields are set to null so the activity stops referencing them.
    target.root = null;
    target.dragListView = null;
    target.btnAddExpenseType = null;
    target.btnCancel = null;
    target.btnSave = null;
  }
}
