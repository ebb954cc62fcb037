/*
 * Fills each widget field of a reply row's ViewHolder with the view that has the matching id in
 * the row layout, and clears those fields again on unbind. The constructor must run before unbind.
 * Each lookup fails right away if the id is absent or the view has another type. Because target is
 * nulled on the first unbind, a second call throws instead of quietly repeating.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class ReplyEntryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplyEntryListAdapter.ViewHolder target;

  public ReplyEntryListAdapter$ViewHolder_ViewBinding(ReplyEntryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPostedBy = Utils.findRequiredViewAsType(source, R.id.tvPostedBy, "field 'tvPostedBy'", TextView.class);
    target.tvReplyText = Utils.findRequiredViewAsType(source, R.id.tvReplyText, "field 'tvReplyText'", TextView.class);
    target.tvPostedOn = Utils.findRequiredViewAsType(source, R.id.tvPostedOn, "field 'tvPostedOn'", TextView.class);
    target.ll_attachedUserPhotosParent = Utils.findRequiredViewAsType(source, R.id.ll_attachedUserPhotosParent, "field 'll_attachedUserPhotosParent'", LinearLayout.class);
    target.ll_attachedUserPhotos = Utils.findRequiredViewAsType(source, R.id.ll_attachedUserPhotos, "field 'll_attachedUserPhotos'", LinearLayout.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.ivFlag, "field 'ivFlag'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyEntryListAdapter.ViewHolder target = this.target;
    // Reading target into a local and then nulling the field makes unbind one-shot, so the holder
    // is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the holder no longer points at the row's views once it is
    // unbound.
    target.tvPostedBy = null;
    target.tvReplyText = null;
    target.tvPostedOn = null;
    target.ll_attachedUserPhotosParent = null;
    target.ll_attachedUserPhotos = null;
    target.ivFlag = null;
    target.tvLike = null;
  }
}
