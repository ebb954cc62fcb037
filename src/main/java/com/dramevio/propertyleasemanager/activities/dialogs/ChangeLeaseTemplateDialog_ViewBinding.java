/*
 * Connects the dialog's @BindView fields to views looked up by id in an inflated layout, and
 * clears them on unbind. The constructor looks up each id in source as the expected view type; the
 * description string names the field in the error ButterKnife raises when a view is missing or has
 * the wrong type.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class ChangeLeaseTemplateDialog_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; null marks bindings already cleared.
   */
  private ChangeLeaseTemplateDialog target;

  @UiThread
  public ChangeLeaseTemplateDialog_ViewBinding(ChangeLeaseTemplateDialog target, View source) {
    this.target = target;

    target.rvTemplates = Utils.findRequiredViewAsType(source, R.id.rvTemplates, "field 'rvTemplates'", RecyclerView.class);
    target.tvNoTemplatesFound = Utils.findRequiredViewAsType(source, R.id.tvNoTemplatesFound, "field 'tvNoTemplatesFound'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.btnNewLeaseTemplate = Utils.findRequiredViewAsType(source, R.id.btnNewLeaseTemplate, "field 'btnNewLeaseTemplate'", Button.class);
    target.btnModifyTemplate = Utils.findRequiredViewAsType(source, R.id.btnModifyTemplate, "field 'btnModifyTemplate'", Button.class);
    target.btnUseDefaultTemplate = Utils.findRequiredViewAsType(source, R.id.btnUseDefaultTemplate, "field 'btnUseDefaultTemplate'", Button.class);
    target.btnSelectTemplate = Utils.findRequiredViewAsType(source, R.id.btnSelectTemplate, "field 'btnSelectTemplate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLeaseTemplateDialog target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTemplates = null;
    target.tvNoTemplatesFound = null;
    target.ivClose = null;
    target.btnNewLeaseTemplate = null;
    target.btnModifyTemplate = null;
    target.btnUseDefaultTemplate = null;
    target.btnSelectTemplate = null;
  }
}
