/*
 * Fills the eight view fields of a TopicEntryListAdapter.ViewHolder from a topic row view, and
 * clears them again. The constructor finds each view in source by id and expected type. unbind
 * nulls both the fields and the stored target, so it works once per binding.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class TopicEntryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, which lets a repeated unbind be
   * detected.
   */
  private TopicEntryListAdapter.ViewHolder target;

  @UiThread
  public TopicEntryListAdapter$ViewHolder_ViewBinding(TopicEntryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of a different type, makes the lookup throw with the quoted field
    // name in its message.
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tvTopicTitle, "field 'tvTopicTitle'", TextView.class);
    target.tvPostedBy = Utils.findRequiredViewAsType(source, R.id.tvPostedBy, "field 'tvPostedBy'", TextView.class);
    target.tvDatePosted = Utils.findRequiredViewAsType(source, R.id.tvDatePosted, "field 'tvDatePosted'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvLikes'", TextView.class);
    target.tvReplies = Utils.findRequiredViewAsType(source, R.id.tvReplies, "field 'tvReplies'", TextView.class);
    target.ivTopicIcon = Utils.findRequiredViewAsType(source, R.id.ivTopicIcon, "field 'ivTopicIcon'", ImageView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicEntryListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopicTitle = null;
    target.tvPostedBy = null;
    target.tvDatePosted = null;
    target.tvViews = null;
    target.tvLikes = null;
    target.tvReplies = null;
    target.ivTopicIcon = null;
    target.ll_container = null;
  }
}
