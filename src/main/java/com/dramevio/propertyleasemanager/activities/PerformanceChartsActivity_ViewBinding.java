/*
 * Binds the four views PerformanceChartsActivity uses from its layout, searching the window's
 * decor view by default, and nulls them on unbind. A second unbind throws.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class PerformanceChartsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, marking the bindings as cleared.
   */
  private PerformanceChartsActivity target;

  @UiThread
  public PerformanceChartsActivity_ViewBinding(PerformanceChartsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceChartsActivity_ViewBinding(PerformanceChartsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ll_instructions = Utils.findRequiredViewAsType(source, R.id.ll_instructions, "field 'll_instructions'", LinearLayout.class);
    target.ll_chart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'll_chart'", LinearLayout.class);
    // vSeparator is bound as a plain View, so no type is checked for it.
    target.vSeparator = Utils.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceChartsActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views.
    target.toolbar = null;
    target.ll_instructions = null;
    target.ll_chart = null;
    target.vSeparator = null;
  }
}
