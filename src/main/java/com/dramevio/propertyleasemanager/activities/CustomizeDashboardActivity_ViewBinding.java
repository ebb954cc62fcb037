package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.woxthebox.draglistview.DragListView;

public class CustomizeDashboardActivity_ViewBinding implements Unbinder {
    private CustomizeDashboardActivity target;

    public CustomizeDashboardActivity_ViewBinding(CustomizeDashboardActivity target) {
        // Binds against the window's decor view, so the content view must already be set. onCreate
        // calls ButterKnife.bind only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public CustomizeDashboardActivity_ViewBinding(CustomizeDashboardActivity target, View source) {
        this.target = target;

        // Each lookup throws at bind time if the id is absent or the view is not of the given
        // type.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.dragListView = Utils.findRequiredViewAsType(source, R.id.dragListView, "field 'dragListView'", DragListView.class);
        target.btnResetToDefault = Utils.findRequiredViewAsType(source, R.id.btnResetToDefault, "field 'btnResetToDefault'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        CustomizeDashboardActivity target = this.target;
        // A second unbind throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.dragListView = null;
        target.btnResetToDefault = null;
        target.btnCancel = null;
        target.btnSave = null;
    }
}
