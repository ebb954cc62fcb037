/*
 * Binds and releases the two views of a PropertySelectListAdapter.ViewHolder. The constructor
 * looks up ivProperty and tvPropertyName in the row view by id and checks their type. unbind nulls
 * both fields and the stored target.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PropertySelectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PropertySelectListAdapter.ViewHolder target;

  public PropertySelectListAdapter$ViewHolder_ViewBinding(PropertySelectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivProperty = Utils.findRequiredViewAsType(source, R.id.ivProperty, "field 'ivProperty'", CircleImageView.class);
    target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tvPropertyName, "field 'tvPropertyName'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertySelectListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProperty = null;
    target.tvPropertyName = null;
  }
}
