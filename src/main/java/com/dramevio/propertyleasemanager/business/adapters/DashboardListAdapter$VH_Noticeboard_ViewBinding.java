/*
 * Connects a DashboardListAdapter.VH_Noticeboard holder to the views of one noticeboard card.
 * These are a nested RecyclerView, a no-updates text, the productivity-tip container with its text
 * and close icon, and an info icon. unbind drops the holder and nulls all six fields, and it
 * throws if it has already run.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardListAdapter$VH_Noticeboard_ViewBinding implements Unbinder {
  private DashboardListAdapter.VH_Noticeboard target;

  public DashboardListAdapter$VH_Noticeboard_ViewBinding(
      DashboardListAdapter.VH_Noticeboard target, View source) {
    this.target = target;

    // The field is named recyclerView but the layout id is recycler. The quoted description uses
    // the field name, so an error message names the field, not the id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvNoUpdates = Utils.findRequiredViewAsType(source, R.id.tvNoUpdates, "field 'tvNoUpdates'", TextView.class);
    target.ll_productivityTip = Utils.findRequiredViewAsType(source, R.id.ll_productivityTip, "field 'll_productivityTip'", LinearLayout.class);
    target.tvProductivityTip = Utils.findRequiredViewAsType(source, R.id.tvProductivityTip, "field 'tvProductivityTip'", TextView.class);
    target.ivCloseProductivityTip = Utils.findRequiredViewAsType(source, R.id.ivCloseProductivityTip, "field 'ivCloseProductivityTip'", ImageView.class);
    // This id is the same as the leases snapshot card's info icon; the lookup stays within source.
    target.ivWidgetInfo = Utils.findRequiredViewAsType(source, R.id.ivWidgetInfo, "field 'ivWidgetInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    DashboardListAdapter.VH_Noticeboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoUpdates = null;
    target.ll_productivityTip = null;
    target.tvProductivityTip = null;
    target.ivCloseProductivityTip = null;
    target.ivWidgetInfo = null;
  }
}
