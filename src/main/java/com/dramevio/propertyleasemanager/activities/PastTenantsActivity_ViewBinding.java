/*
 * Fills the four view fields of PastTenantsActivity by looking up their IDs in a source view, and
 * unbind sets them back to null. One instance holds one target. It can be unbound once; a second
 * call throws.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class PastTenantsActivity_ViewBinding implements Unbinder
{
    private PastTenantsActivity target;

    @UiThread
    public PastTenantsActivity_ViewBinding(PastTenantsActivity target)
    {
        // Uses the window's decor view as the source, so the lookup searches the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PastTenantsActivity_ViewBinding(PastTenantsActivity target, View source)
    {
        this.target = target;

        // Each lookup throws if the ID is missing or the view has a different type, so the layout
        // has to contain all four views.
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvPastTenants = Utils.findRequiredViewAsType(source, R.id.rvPastTenants, "field 'rvPastTenants'", RecyclerView.class);
        target.tvNoPastTenants = Utils.findRequiredViewAsType(source, R.id.tvNoPastTenants, "field 'tvNoPastTenants'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PastTenantsActivity target = this.target;
        // Throws on a second unbind, which shows the binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so this binder keeps no hold on the
        // activity.
        this.target = null;

        target.collapsingToolbar = null;
        target.toolbar = null;
        target.rvPastTenants = null;
        target.tvNoPastTenants = null;
    }
}
