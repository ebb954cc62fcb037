/*
 * Looks up DashboardFragment's progress bar, dashboard list and top container by id in the given
 * source view and stores them in the fragment's fields; unbind clears them again and may be called
 * only once.
 */
package com.dramevio.propertyleasemanager.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when a view is missing or has another
    // type.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.rvDashboard = Utils.findRequiredViewAsType(source, R.id.rvDashboard, "field 'rvDashboard'", RecyclerView.class);
    target.ll_topContainer = Utils.findRequiredViewAsType(source, R.id.ll_topContainer, "field 'll_topContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind call fails here, because the line below has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
    target.rvDashboard = null;
    target.ll_topContainer = null;
  }
}
