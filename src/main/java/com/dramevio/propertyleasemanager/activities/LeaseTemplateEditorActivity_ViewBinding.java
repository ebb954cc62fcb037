/*
 * Looks up every view the editor activity uses by id under a root view and assigns it to the
 * matching activity field, and unbind sets those fields back to null. The one-argument constructor
 * uses the activity's window decor view as the root. unbind may run only once: a second call
 * throws IllegalStateException because the target was already cleared.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class LeaseTemplateEditorActivity_ViewBinding implements Unbinder {
  private LeaseTemplateEditorActivity target;

  public LeaseTemplateEditorActivity_ViewBinding(LeaseTemplateEditorActivity target) {
    // The decor view is the window's top view, so all ids in the activity layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public LeaseTemplateEditorActivity_ViewBinding(LeaseTemplateEditorActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etTemplateName = Utils.findRequiredViewAsType(source, R.id.etTemplateName, "field 'etTemplateName'", EditText.class);
    target.tvEditTemplateName = Utils.findRequiredViewAsType(source, R.id.tvEditTemplateName, "field 'tvEditTemplateName'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ll_template = Utils.findRequiredViewAsType(source, R.id.ll_template, "field 'll_template'", LinearLayout.class);
    target.ll_placeHolderFields = Utils.findRequiredViewAsType(source, R.id.ll_placeHolderFields, "field 'll_placeHolderFields'", LinearLayout.class);
    target.rvPlaceHolderFields = Utils.findRequiredViewAsType(source, R.id.rvPlaceHolderFields, "field 'rvPlaceHolderFields'", RecyclerView.class);
    target.tvReportIssue = Utils.findRequiredViewAsType(source, R.id.tvReportIssue, "field 'tvReportIssue'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, which is
    // what makes a second unbind throw.
    LeaseTemplateEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etTemplateName = null;
    target.tvEditTemplateName = null;
    target.scrollView = null;
    target.ll_template = null;
    target.ll_placeHolderFields = null;
    target.rvPlaceHolderFields = null;
    target.tvReportIssue = null;
  }
}
