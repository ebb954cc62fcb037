/*
 * Binds a DashboardListAdapter.VH_TopPerformers holder to its performers container, title and
 * not-enough-data text from one card view, and clears the three fields on unbind.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardListAdapter$VH_TopPerformers_ViewBinding implements Unbinder {
  private DashboardListAdapter.VH_TopPerformers target;

  public DashboardListAdapter$VH_TopPerformers_ViewBinding(
      DashboardListAdapter.VH_TopPerformers target, View source) {
    this.target = target;

    // A missing id or wrong view type throws IllegalStateException when the holder is created,
    // naming the quoted field.
    target.ll_topPerformers = Utils.findRequiredViewAsType(source, R.id.ll_topPerformers, "field 'll_topPerformers'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNotEnoughData = Utils.findRequiredViewAsType(source, R.id.tvNotEnoughData, "field 'tvNotEnoughData'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardListAdapter.VH_TopPerformers target = this.target;
    // Throws on a repeat call, because target is nulled below before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_topPerformers = null;
    target.tvTitle = null;
    target.tvNotEnoughData = null;
  }
}
