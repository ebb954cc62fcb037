/*
 * Binds a LinearLayout container and two text views of the VH_TopPerformers holder, then clears
 * them on unbind. A missing or mistyped view makes the constructor throw.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardWidgetListAdapter$VH_TopPerformers_ViewBinding implements Unbinder {
    private DashboardWidgetListAdapter.VH_TopPerformers target;

    public DashboardWidgetListAdapter$VH_TopPerformers_ViewBinding(DashboardWidgetListAdapter.VH_TopPerformers target,
            View source) {
        this.target = target;

        // ll_topPerformers is typed LinearLayout, so the layout must declare that id as a
        // LinearLayout or a subclass.
        target.ll_topPerformers = Utils.findRequiredViewAsType(source, R.id.ll_topPerformers, "field 'll_topPerformers'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvNotEnoughData = Utils.findRequiredViewAsType(source, R.id.tvNotEnoughData, "field 'tvNotEnoughData'", TextView.class);
    }

    @Override
    public void unbind() {
        DashboardWidgetListAdapter.VH_TopPerformers target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so that a second call throws.
        this.target = null;

        target.ll_topPerformers = null;
        target.tvTitle = null;
        target.tvNotEnoughData = null;
    }
}
