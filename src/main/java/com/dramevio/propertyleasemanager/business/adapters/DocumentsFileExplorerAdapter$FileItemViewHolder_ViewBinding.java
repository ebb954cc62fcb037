/*
 * Fills the icon and two text fields of a file-explorer row holder from its row view, and clears
 * them again in unbind. ButterKnife.bind in the holder's constructor runs this, so those fields
 * are set before bind can use them.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DocumentsFileExplorerAdapter$FileItemViewHolder_ViewBinding implements Unbinder {
  private DocumentsFileExplorerAdapter.FileItemViewHolder target;

  public DocumentsFileExplorerAdapter$FileItemViewHolder_ViewBinding(DocumentsFileExplorerAdapter.FileItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view, failing with an error that names
    // the field when the row layout lacks that id.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvFilename = Utils.findRequiredViewAsType(source, R.id.tvFilename, "field 'tvFilename'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    DocumentsFileExplorerAdapter.FileItemViewHolder target = this.target;
    // Because target is nulled first, a second unbind call throws instead of clearing fields of a
    // holder this binding no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvFilename = null;
    target.tvDescription = null;
  }
}
