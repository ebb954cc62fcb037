package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

/**
 * Binding for SelectPropertyDialog's list.
 */
public class SelectPropertyDialog_ViewBinding implements Unbinder {
  private SelectPropertyDialog target;

  public SelectPropertyDialog_ViewBinding(SelectPropertyDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectPropertyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
