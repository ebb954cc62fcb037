/*
 * Looks up the two views of the forums widget holder inside its inflated layout, stores them in
 * the holder's fields, and clears them again on unbind. The constructor must run before unbind,
 * and unbind may run only once per binding.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardWidgetListAdapter$VH_Forums_ViewBinding implements Unbinder {
    private DashboardWidgetListAdapter.VH_Forums target;

    public DashboardWidgetListAdapter$VH_Forums_ViewBinding(DashboardWidgetListAdapter.VH_Forums target, View source) {
        this.target = target;

        target.rvForumTopics = Utils.findRequiredViewAsType(source, R.id.rvForumTopics, "field 'rvForumTopics'", RecyclerView.class);
        target.btnAccessForums = Utils.findRequiredViewAsType(source, R.id.btnAccessForums, "field 'btnAccessForums'", Button.class);
    }

    @Override
    public void unbind() {
        DashboardWidgetListAdapter.VH_Forums target = this.target;
        // A second unbind finds the target already nulled and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvForumTopics = null;
        target.btnAccessForums = null;
    }
}
