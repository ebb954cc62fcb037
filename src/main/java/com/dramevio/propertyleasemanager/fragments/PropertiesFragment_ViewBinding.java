/*
 * Fills the fragment's two view fields from the inflated layout and clears them on unbind; it is
 * created when PropertiesFragment.onCreateView calls ButterKnife.bind, and it fails fast if either
 * required view is missing.
 */
package com.dramevio.propertyleasemanager.fragments;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class PropertiesFragment_ViewBinding implements Unbinder
{
  private PropertiesFragment target;

  public PropertiesFragment_ViewBinding(PropertiesFragment target, View source)
  {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.cvNoProperties = Utils.findRequiredViewAsType(source, R.id.cvNoProperties, "field 'cvNoProperties'", CardView.class);
  }

  @Override
  public void unbind()
  {
    PropertiesFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.cvNoProperties = null;
  }
}
