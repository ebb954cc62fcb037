/*
 * Fills the eight @BindView fields of a LeasesFragment from its inflated view and clears them
 * again on unbind. The constructor looks up each id with findRequiredViewAsType, which throws when
 * a view is missing or has the wrong type. unbind drops the stored target before nulling the
 * fields, so a second call fails instead of silently doing nothing.
 */
package com.dramevio.propertyleasemanager.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class LeasesFragment_ViewBinding implements Unbinder {
  private LeasesFragment target;

  /**
   * Called from ButterKnife.bind with the fragment's root view as the source.
   */
  public LeasesFragment_ViewBinding(LeasesFragment target, View source) {
    this.target = target;

    target.rvLeases = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rvLeases'", RecyclerView.class);
    target.gLeaseFilter = Utils.findRequiredViewAsType(source, R.id.gLeaseFilter, "field 'gLeaseFilter'", Group.class);
    target.cvNoLeases = Utils.findRequiredViewAsType(source, R.id.cvNoLeases, "field 'cvNoLeases'", CardView.class);
    target.tvLetFilter = Utils.findRequiredViewAsType(source, R.id.tvLetFilter, "field 'tvLetFilter'", TextView.class);
    target.tvActiveOnly = Utils.findRequiredViewAsType(source, R.id.tvActiveOnly, "field 'tvActiveOnly'", TextView.class);
    target.gShowLeasesOnlyFrom = Utils.findRequiredViewAsType(source, R.id.gShowLeasesOnlyFrom, "field 'gShowLeasesOnlyFrom'", Group.class);
    target.tvPropertyFilter = Utils.findRequiredViewAsType(source, R.id.tvPropertyFilter, "field 'tvPropertyFilter'", TextView.class);
    target.ivClearFilter = Utils.findRequiredViewAsType(source, R.id.ivClearFilter, "field 'ivClearFilter'", ImageView.class);
  }

  @Override
  public void unbind() {
    LeasesFragment target = this.target;
    // A non-null target marks the bindings as live; clearing it makes unbind usable once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeases = null;
    target.gLeaseFilter = null;
    target.cvNoLeases = null;
    target.tvLetFilter = null;
    target.tvActiveOnly = null;
    target.gShowLeasesOnlyFrom = null;
    target.tvPropertyFilter = null;
    target.ivClearFilter = null;
  }
}
