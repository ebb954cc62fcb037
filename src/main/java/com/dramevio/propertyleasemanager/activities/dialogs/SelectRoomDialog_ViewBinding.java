/*
 * Finds SelectRoomDialog's ListView by id in the inflated layout and stores it on the dialog,
 * failing at bind time if the id is missing or not a ListView; unbind clears it, and a second
 * unbind throws.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class SelectRoomDialog_ViewBinding implements Unbinder {
  private SelectRoomDialog target;

  public SelectRoomDialog_ViewBinding(SelectRoomDialog target, View source) {
    this.target = target;

    target.lvRooms = Utils.findRequiredViewAsType(source, R.id.lvRooms, "field 'lvRooms'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectRoomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRooms = null;
  }
}
