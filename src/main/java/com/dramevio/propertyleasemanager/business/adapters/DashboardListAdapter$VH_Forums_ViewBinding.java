/*
 * Connects a DashboardListAdapter.VH_Forums holder to the forum-topics RecyclerView and access
 * button inside one card view, and clears both references again on unbind.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardListAdapter$VH_Forums_ViewBinding implements Unbinder {
  private DashboardListAdapter.VH_Forums target;

  public DashboardListAdapter$VH_Forums_ViewBinding(DashboardListAdapter.VH_Forums target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes ButterKnife throw IllegalStateException
    // naming the quoted field.
    target.rvForumTopics = Utils.findRequiredViewAsType(source, R.id.rvForumTopics, "field 'rvForumTopics'", RecyclerView.class);
    target.btnAccessForums = Utils.findRequiredViewAsType(source, R.id.btnAccessForums, "field 'btnAccessForums'", Button.class);
  }

  @Override
  public void unbind() {
    DashboardListAdapter.VH_Forums target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvForumTopics = null;
    target.btnAccessForums = null;
  }
}
