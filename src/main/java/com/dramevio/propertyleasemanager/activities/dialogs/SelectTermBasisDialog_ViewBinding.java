/*
 * Looks up the dialog's eight option views by id in the inflated layout and writes them into the
 * matching SelectTermBasisDialog fields: seven as LinearLayout and the no-filter one as TextView.
 * unbind reverses this by setting each field to null, so the dialog no longer holds its old views.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class SelectTermBasisDialog_ViewBinding implements Unbinder {
  private SelectTermBasisDialog target;

  public SelectTermBasisDialog_ViewBinding(SelectTermBasisDialog target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is absent from the layout or the view has another type,
    // so the click setup in onCreateView never gets a null view.
    target.ll_yearly = Utils.findRequiredViewAsType(source, R.id.ll_yearly, "field 'll_yearly'", LinearLayout.class);
    target.ll_biannually = Utils.findRequiredViewAsType(source, R.id.ll_biannually, "field 'll_biannually'", LinearLayout.class);
    target.ll_quarterly = Utils.findRequiredViewAsType(source, R.id.ll_quarterly, "field 'll_quarterly'", LinearLayout.class);
    target.ll_monthly = Utils.findRequiredViewAsType(source, R.id.ll_monthly, "field 'll_monthly'", LinearLayout.class);
    target.ll_fortnightly = Utils.findRequiredViewAsType(source, R.id.ll_fortnightly, "field 'll_fortnightly'", LinearLayout.class);
    target.ll_weekly = Utils.findRequiredViewAsType(source, R.id.ll_weekly, "field 'll_weekly'", LinearLayout.class);
    target.ll_daily = Utils.findRequiredViewAsType(source, R.id.ll_daily, "field 'll_daily'", LinearLayout.class);
    target.tvDisableFilter = Utils.findRequiredViewAsType(source, R.id.tvDisableFilter, "field 'tvDisableFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectTermBasisDialog target = this.target;
    // Clearing target first makes any later unbind call throw instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_yearly = null;
    target.ll_biannually = null;
    target.ll_quarterly = null;
    target.ll_monthly = null;
    target.ll_fortnightly = null;
    target.ll_weekly = null;
    target.ll_daily = null;
    target.tvDisableFilter = null;
  }
}
