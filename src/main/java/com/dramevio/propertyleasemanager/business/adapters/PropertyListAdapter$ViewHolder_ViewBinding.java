/*
 * Binds each view field of PropertyListAdapter.ViewHolder to its view in an inflated card layout,
 * and clears those fields again. The constructor looks up every id inside the given source view
 * and assigns the result straight into the holder. unbind sets the same fields back to null. One
 * instance serves one holder, and unbind can succeed only once for it.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class PropertyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, and that null is what marks the
   * bindings as cleared.
   */
  private PropertyListAdapter.ViewHolder target;

  /**
   * Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which throws an
   * IllegalStateException naming the field when the id is missing from source or the view is not
   * of the requested class, so layout and holder must stay in step.
   */
  @UiThread
  public PropertyListAdapter$ViewHolder_ViewBinding(PropertyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivProperty = Utils.findRequiredViewAsType(source, R.id.ivProperty, "field 'ivProperty'", ImageView.class);
    target.tvNotePresent = Utils.findRequiredViewAsType(source, R.id.tvNotePresent, "field 'tvNotePresent'", TextView.class);
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.ivShareProperty = Utils.findRequiredViewAsType(source, R.id.ivShareProperty, "field 'ivShareProperty'", ImageView.class);
    target.tvShared = Utils.findRequiredViewAsType(source, R.id.tvShared, "field 'tvShared'", TextView.class);
    target.tvNumRooms = Utils.findRequiredViewAsType(source, R.id.tvNumRooms, "field 'tvNumRooms'", TextView.class);
    target.gActions = Utils.findRequiredViewAsType(source, R.id.gActions, "field 'gActions'", Group.class);
    target.btnManage = Utils.findRequiredViewAsType(source, R.id.btnManage, "field 'btnManage'", Button.class);
    target.btnEditNote = Utils.findRequiredViewAsType(source, R.id.btnEditNote, "field 'btnEditNote'", Button.class);
    target.btnLease = Utils.findRequiredViewAsType(source, R.id.btnLease, "field 'btnLease'", Button.class);
    // btnDelete is requested as a TextView, which matches its declared type in ViewHolder;
    // changing either side alone breaks the cast.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", TextView.class);
    target.tvNextLeaseDate = Utils.findRequiredViewAsType(source, R.id.tvNextLeaseDate, "field 'tvNextLeaseDate'", TextView.class);
    target.tvRevPerc = Utils.findRequiredViewAsType(source, R.id.tvRevPerc, "field 'tvRevPerc'", TextView.class);
    target.tvExpPerc = Utils.findRequiredViewAsType(source, R.id.tvExpPerc, "field 'tvExpPerc'", TextView.class);
    target.ll_revPerc = Utils.findRequiredViewAsType(source, R.id.ll_revPerc, "field 'll_revPerc'", LinearLayout.class);
    target.ll_expPerc = Utils.findRequiredViewAsType(source, R.id.ll_expPerc, "field 'll_expPerc'", LinearLayout.class);
    target.ll_revExpBarChart = Utils.findRequiredViewAsType(source, R.id.ll_revExpBarChart, "field 'll_revExpBarChart'", LinearLayout.class);
  }

  /**
   * Copies target into a local and clears this.target before nulling the fields, so the holder
   * drops every view reference and a later call hits the guard.
   */
  @Override
  @CallSuper
  public void unbind() {
    PropertyListAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProperty = null;
    target.tvNotePresent = null;
    target.tvPropertyName = null;
    target.tvAddress = null;
    target.ivShareProperty = null;
    target.tvShared = null;
    target.tvNumRooms = null;
    target.gActions = null;
    target.btnManage = null;
    target.btnEditNote = null;
    target.btnLease = null;
    target.btnDelete = null;
    target.tvNextLeaseDate = null;
    target.tvRevPerc = null;
    target.tvExpPerc = null;
    target.ll_revPerc = null;
    target.ll_expPerc = null;
    target.ll_revExpBarChart = null;
  }
}
