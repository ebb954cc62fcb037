/*
 * Connects the order screen's four view fields to views in its layout and later clears them again.
 * The one-argument constructor searches the activity's decor view. Each lookup throws if the id is
 * missing or the view has a different type, and the quoted text names the field in that error.
 * unbind nulls its own target first, so a second call throws instead of clearing twice.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.woxthebox.draglistview.DragListView;

public class ChangeLeasesCardsOrderActivity_ViewBinding implements Unbinder {
  private ChangeLeasesCardsOrderActivity target;

  public ChangeLeasesCardsOrderActivity_ViewBinding(ChangeLeasesCardsOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeLeasesCardsOrderActivity_ViewBinding(ChangeLeasesCardsOrderActivity target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.dragListView = Utils.findRequiredViewAsType(source, R.id.dragListView, "field 'dragListView'", DragListView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    ChangeLeasesCardsOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.dragListView = null;
    target.btnCancel = null;
    target.btnSave = null;
  }
}
