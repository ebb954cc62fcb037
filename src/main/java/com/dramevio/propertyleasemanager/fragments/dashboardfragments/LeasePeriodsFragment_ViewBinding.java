/*
 * Connects the four view fields of LeasePeriodsFragment to views inside a given root view, and
 * clears them again. The constructor looks up each id and throws if a view is absent or has the
 * wrong type. unbind may run only once, because a second call finds the target already null and
 * throws.
 */
package com.dramevio.propertyleasemanager.fragments.dashboardfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class LeasePeriodsFragment_ViewBinding implements Unbinder {
  private LeasePeriodsFragment target;

  public LeasePeriodsFragment_ViewBinding(LeasePeriodsFragment target, View source) {
    this.target = target;

    target.ll_leasePeriods = Utils.findRequiredViewAsType(source, R.id.ll_leasePeriods, "field 'll_leasePeriods'", LinearLayout.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    LeasePeriodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so any repeated call hits the check
    // above.
    this.target = null;

    target.ll_leasePeriods = null;
    target.ivInfo = null;
    target.ivClose = null;
    target.scrollView = null;
  }
}
