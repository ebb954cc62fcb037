/*
 * Connects ArchivedLeasesActivity's three @BindView fields to their layout views and clears them
 * again in unbind, which may run only once per binding.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class ArchivedLeasesActivity_ViewBinding implements Unbinder {
    private ArchivedLeasesActivity target;

    public ArchivedLeasesActivity_ViewBinding(ArchivedLeasesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view has another type, naming the field in
     * the error.
     */
    public ArchivedLeasesActivity_ViewBinding(ArchivedLeasesActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvArchivedLeases = Utils.findRequiredViewAsType(source, R.id.rvArchivedLeases, "field 'rvArchivedLeases'", RecyclerView.class);
        target.cvNoArchivedLeases = Utils.findRequiredViewAsType(source, R.id.cvNoArchivedLeases, "field 'cvNoArchivedLeases'", CardView.class);
    }

    @Override
    public void unbind() {
        ArchivedLeasesActivity target = this.target;
        // The target is nulled first, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvArchivedLeases = null;
        target.cvNoArchivedLeases = null;
    }
}
