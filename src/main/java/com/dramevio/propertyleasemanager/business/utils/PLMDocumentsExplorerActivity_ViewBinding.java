/*
 * Binds four views of PLMDocumentsExplorerActivity to its fields in the Butter Knife pattern, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view, and unbind may run only once per binding.
 */
package com.dramevio.propertyleasemanager.business.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class PLMDocumentsExplorerActivity_ViewBinding implements Unbinder {
  private PLMDocumentsExplorerActivity target;

  public PLMDocumentsExplorerActivity_ViewBinding(PLMDocumentsExplorerActivity target) {
    // Searching under the decor view means the activity's content view must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PLMDocumentsExplorerActivity_ViewBinding(PLMDocumentsExplorerActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view has another type; the quoted string
    // names the field in that error.
    target.rvExplorer = Utils.findRequiredViewAsType(source, R.id.rvExplorer, "field 'rvExplorer'", RecyclerView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
    target.tvNoItems = Utils.findRequiredViewAsType(source, R.id.tvNoItems, "field 'tvNoItems'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
  }

  @Override
  public void unbind() {
    PLMDocumentsExplorerActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExplorer = null;
    target.tvPath = null;
    target.tvNoItems = null;
    target.btnBack = null;
  }
}
