/*
 * Connects the seven view fields of SecurityDepositsActivity to their views and releases them
 * again, using the same pattern as the rent calculator binding. The two-argument constructor finds
 * each required id under source through Utils.findRequiredViewAsType and assigns it to the
 * activity's field. The one-argument form uses the window's decor view as that root. unbind nulls
 * the same seven fields once, and a second call throws.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class SecurityDepositsActivity_ViewBinding implements Unbinder {
    private SecurityDepositsActivity target;

    public SecurityDepositsActivity_ViewBinding(SecurityDepositsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SecurityDepositsActivity_ViewBinding(SecurityDepositsActivity target, View source) {
        this.target = target;

        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The field is recyclerView but its id is R.id.recycler, so the layout must keep that id
        // for this lookup to succeed.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);
        target.tvNoPayments = Utils.findRequiredViewAsType(source, R.id.tvNoPayments, "field 'tvNoPayments'", TextView.class);
        target.tvTotalSecurityDeposits = Utils.findRequiredViewAsType(source, R.id.tvTotalSecurityDeposits, "field 'tvTotalSecurityDeposits'", TextView.class);
        target.ll_securityDeposits_hdr = Utils.findRequiredViewAsType(source, R.id.ll_securityDeposits_hdr, "field 'll_securityDeposits_hdr'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SecurityDepositsActivity target = this.target;
        // The null target marks a binding that has already been cleared, so repeated calls throw
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared in the order they were bound; a field added to the constructor
        // needs a matching line here.
        target.collapsingToolbar = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.fab = null;
        target.tvNoPayments = null;
        target.tvTotalSecurityDeposits = null;
        target.ll_securityDeposits_hdr = null;
    }
}
