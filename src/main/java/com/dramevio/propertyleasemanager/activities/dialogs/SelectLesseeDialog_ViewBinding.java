/*
 * Connects SelectLesseeDialog's two bound fields to views found by id in the inflated layout and
 * clears them again on unbind; each lookup fails at bind time if its id is missing or the view has
 * another type.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class SelectLesseeDialog_ViewBinding implements Unbinder {
  private SelectLesseeDialog target;

  public SelectLesseeDialog_ViewBinding(SelectLesseeDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.btnNewTenant = Utils.findRequiredViewAsType(source, R.id.btnNewTenant, "field 'btnNewTenant'", Button.class);
  }

  @Override
  public void unbind() {
    SelectLesseeDialog target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnNewTenant = null;
  }
}
