/*
 * Connects a ForumTopicItemAdapter.ViewHolder to its topic card layout. The constructor finds
 * eight views in the card, the container and seven text views, and stores each in the matching
 * holder field. unbind sets all of them back to null.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class ForumTopicItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForumTopicItemAdapter.ViewHolder target;

  public ForumTopicItemAdapter$ViewHolder_ViewBinding(ForumTopicItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the card layout lacks the id or the view has another type, so the
    // layout and the holder fields must change together.
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", FrameLayout.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tvTopicTitle, "field 'tvTopicTitle'", TextView.class);
    target.tvTopicText = Utils.findRequiredViewAsType(source, R.id.tvTopicText, "field 'tvTopicText'", TextView.class);
    target.tvPostedBy = Utils.findRequiredViewAsType(source, R.id.tvPostedBy, "field 'tvPostedBy'", TextView.class);
    target.tvDatePosted = Utils.findRequiredViewAsType(source, R.id.tvDatePosted, "field 'tvDatePosted'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvLikes'", TextView.class);
    target.tvReplies = Utils.findRequiredViewAsType(source, R.id.tvReplies, "field 'tvReplies'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumTopicItemAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.tvTopicTitle = null;
    target.tvTopicText = null;
    target.tvPostedBy = null;
    target.tvDatePosted = null;
    target.tvViews = null;
    target.tvLikes = null;
    target.tvReplies = null;
  }
}
