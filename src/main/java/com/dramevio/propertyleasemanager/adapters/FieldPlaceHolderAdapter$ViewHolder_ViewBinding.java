/*
 * Connects a FieldPlaceHolderAdapter.ViewHolder to its row layout. The constructor finds the
 * tvFieldText view in the row and stores it in the holder, and unbind clears that reference again.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class FieldPlaceHolderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FieldPlaceHolderAdapter.ViewHolder target;

  public FieldPlaceHolderAdapter$ViewHolder_ViewBinding(FieldPlaceHolderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvFieldText = Utils.findRequiredViewAsType(source, R.id.tvFieldText, "field 'tvFieldText'", TextView.class);
  }

  @Override
  public void unbind() {
    FieldPlaceHolderAdapter.ViewHolder target = this.target;
    // Because target is cleared right after, a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFieldText = null;
  }
}
