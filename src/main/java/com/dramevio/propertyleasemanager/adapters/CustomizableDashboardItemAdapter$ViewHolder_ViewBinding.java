/*
 * Binds the four view fields of a dashboard-order row holder to views found by id and clears them
 * on unbind. The constructor fills the fields at once and fails if any id is missing from source.
 * unbind nulls the stored holder first and throws if it is called a second time.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class CustomizableDashboardItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomizableDashboardItemAdapter.ViewHolder target;

  public CustomizableDashboardItemAdapter$ViewHolder_ViewBinding(
      CustomizableDashboardItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // cvCardRight is looked up even for single-title rows, so the layout must always contain it;
    // the holder hides it rather than omitting it.
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tvLeftTitle, "field 'tvLeftTitle'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tvRightTitle, "field 'tvRightTitle'", TextView.class);
    target.cvCardRight = Utils.findRequiredViewAsType(source, R.id.cvCardRight, "field 'cvCardRight'", CardView.class);
    target.cbShow = Utils.findRequiredViewAsType(source, R.id.cbShow, "field 'cbShow'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CustomizableDashboardItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTitle = null;
    target.tvRightTitle = null;
    target.cvCardRight = null;
    target.cbShow = null;
  }
}
