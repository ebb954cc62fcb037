/*
 * Binds nine views of the VH_YTD_Progress holder, seven text views and two FrameLayouts, to its
 * fields. Lookups run once in the constructor against the source view. Unbind nulls each field and
 * forbids a second call.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardWidgetListAdapter$VH_YTD_Progress_ViewBinding implements Unbinder {
    private DashboardWidgetListAdapter.VH_YTD_Progress target;

    /**
     * A view found under the right id but of a class other than the one requested throws at this
     * point, not later when the holder uses it.
     */
    public DashboardWidgetListAdapter$VH_YTD_Progress_ViewBinding(DashboardWidgetListAdapter.VH_YTD_Progress target,
            View source) {
        this.target = target;

        target.tvNewLeases = Utils.findRequiredViewAsType(source, R.id.tvNewLeases, "field 'tvNewLeases'", TextView.class);
        target.tvCompletedLeases = Utils.findRequiredViewAsType(source, R.id.tvCompletedLeases, "field 'tvCompletedLeases'", TextView.class);
        // The two bar fields are typed FrameLayout, so the layout must use FrameLayout or a
        // subclass for these ids.
        target.fl_revBar = Utils.findRequiredViewAsType(source, R.id.fl_revBar, "field 'fl_revBar'", FrameLayout.class);
        target.fl_expBar = Utils.findRequiredViewAsType(source, R.id.fl_expBar, "field 'fl_expBar'", FrameLayout.class);
        target.tvRevAmount = Utils.findRequiredViewAsType(source, R.id.tvRevAmount, "field 'tvRevAmount'", TextView.class);
        // Each amount text has a second text view bound beside it, and both must exist in the
        // layout.
        target.tvRevAmountBlack = Utils.findRequiredViewAsType(source, R.id.tvRevAmountBlack, "field 'tvRevAmountBlack'", TextView.class);
        target.tvExpAmount = Utils.findRequiredViewAsType(source, R.id.tvExpAmount, "field 'tvExpAmount'", TextView.class);
        target.tvExpAmountBlack = Utils.findRequiredViewAsType(source, R.id.tvExpAmountBlack, "field 'tvExpAmountBlack'", TextView.class);
        target.tvMarginPerc = Utils.findRequiredViewAsType(source, R.id.tvMarginPerc, "field 'tvMarginPerc'", TextView.class);
    }

    @Override
    public void unbind() {
        DashboardWidgetListAdapter.VH_YTD_Progress target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is null, any further unbind throws at the check above.
        this.target = null;

        target.tvNewLeases = null;
        target.tvCompletedLeases = null;
        target.fl_revBar = null;
        target.fl_expBar = null;
        target.tvRevAmount = null;
        target.tvRevAmountBlack = null;
        target.tvExpAmount = null;
        target.tvExpAmountBlack = null;
        target.tvMarginPerc = null;
    }
}
