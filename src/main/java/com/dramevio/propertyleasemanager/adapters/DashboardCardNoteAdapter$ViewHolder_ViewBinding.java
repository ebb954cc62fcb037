/*
 * Connects a DashboardCardNoteAdapter.ViewHolder to the views of one note card. The constructor
 * looks up each required child of the source view by id and stores it, already typed, in the
 * holder's matching field. unbind later clears those fields and the held target so the views can
 * be released.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardCardNoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashboardCardNoteAdapter.ViewHolder target;

  public DashboardCardNoteAdapter$ViewHolder_ViewBinding(DashboardCardNoteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view is not of the
    // given class, so a layout change that drops or retypes one of these views fails here, when
    // the holder is created.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivHighImportance = Utils.findRequiredViewAsType(source, R.id.ivHighImportance, "field 'ivHighImportance'", ImageView.class);
    target.ivReminder = Utils.findRequiredViewAsType(source, R.id.ivReminder, "field 'ivReminder'", ImageView.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'tvNoteTitle'", TextView.class);
    target.tvNoteDate = Utils.findRequiredViewAsType(source, R.id.tvNoteDate, "field 'tvNoteDate'", TextView.class);
    target.tvNoteText = Utils.findRequiredViewAsType(source, R.id.tvNoteText, "field 'tvNoteText'", TextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashboardCardNoteAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenu = null;
    target.ivHighImportance = null;
    target.ivReminder = null;
    target.tvNoteTitle = null;
    target.tvNoteDate = null;
    target.tvNoteText = null;
    target.ll_parent = null;
  }
}
