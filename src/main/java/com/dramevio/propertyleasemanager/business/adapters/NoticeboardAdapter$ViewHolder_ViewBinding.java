/*
 * Assigns the icon, tag and two text fields of a noticeboard row holder from its row view, and
 * clears them in unbind. ButterKnife.bind in the holder's constructor runs this.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class NoticeboardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeboardAdapter.ViewHolder target;

  public NoticeboardAdapter$ViewHolder_ViewBinding(NoticeboardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view, failing with an error naming the
    // field when the row layout lacks that id.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvNotificationTag = Utils.findRequiredViewAsType(source, R.id.tvNotificationTag, "field 'tvNotificationTag'", TextView.class);
    target.tvMainText = Utils.findRequiredViewAsType(source, R.id.tvMainText, "field 'tvMainText'", TextView.class);
    target.tvSubText = Utils.findRequiredViewAsType(source, R.id.tvSubText, "field 'tvSubText'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeboardAdapter.ViewHolder target = this.target;
    // Nulling target first means a second unbind throws rather than clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvNotificationTag = null;
    target.tvMainText = null;
    target.tvSubText = null;
  }
}
