/*
 * Connects AddOrEditTenantActivity's @BindView fields to the views in its layout, and later drops
 * those references again. The constructors look up each id under a root view and assign it to the
 * matching field; unbind sets every field back to null and may run only once per binding.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AddOrEditTenantActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null by unbind, which is how a second
     * unbind is detected.
     */
    private AddOrEditTenantActivity target;

    public AddOrEditTenantActivity_ViewBinding(AddOrEditTenantActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AddOrEditTenantActivity_ViewBinding(AddOrEditTenantActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has a different
        // type; the quoted text names the field in that error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", CoordinatorLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.etTenantFirstName = Utils.findRequiredViewAsType(source, R.id.etTenantFirstName, "field 'etTenantFirstName'", EditText.class);
        target.etTenantLastName = Utils.findRequiredViewAsType(source, R.id.etTenantLastName, "field 'etTenantLastName'", EditText.class);
        target.etTenantAddress = Utils.findRequiredViewAsType(source, R.id.etTenantAddress, "field 'etTenantAddress'", EditText.class);
        target.etTenantContactNum = Utils.findRequiredViewAsType(source, R.id.etTenantContactNum, "field 'etTenantContactNum'", EditText.class);
        target.etTenantEmail = Utils.findRequiredViewAsType(source, R.id.etTenantEmail, "field 'etTenantEmail'", EditText.class);
        target.cv_tip1 = Utils.findRequiredViewAsType(source, R.id.cv_tip1, "field 'cv_tip1'", CardView.class);
        target.btnLoadContact = Utils.findRequiredViewAsType(source, R.id.btnLoadContact, "field 'btnLoadContact'", Button.class);
        target.ivClose_tip1 = Utils.findRequiredViewAsType(source, R.id.ivClose_tip1, "field 'ivClose_tip1'", ImageView.class);
        target.btnSaveTenant = Utils.findRequiredViewAsType(source, R.id.btnSaveTenant, "field 'btnSaveTenant'", Button.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        AddOrEditTenantActivity target = this.target;
        // A second unbind fails fast instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to its views.
        target.rootView = null;
        target.scrollView = null;
        target.appBar = null;
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.etTenantFirstName = null;
        target.etTenantLastName = null;
        target.etTenantAddress = null;
        target.etTenantContactNum = null;
        target.etTenantEmail = null;
        target.cv_tip1 = null;
        target.btnLoadContact = null;
        target.ivClose_tip1 = null;
        target.btnSaveTenant = null;
        target.fab = null;
    }
}
