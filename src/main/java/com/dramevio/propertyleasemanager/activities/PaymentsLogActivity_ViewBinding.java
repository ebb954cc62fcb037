/*
 * Binds the views of a PaymentsLogActivity layout into that activity's fields and clears them on
 * unbind. The single-argument constructor uses the window's decor view as the search root and
 * delegates to the two-argument one. Each field is filled by a required lookup that checks the
 * view's type. unbind nulls the target and every field, and throws if called again.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class PaymentsLogActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which makes a repeated unbind throw.
   */
  private PaymentsLogActivity target;

  @UiThread
  public PaymentsLogActivity_ViewBinding(PaymentsLogActivity target) {
    // The content view must already be set, since the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentsLogActivity_ViewBinding(PaymentsLogActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field name differs from the id, so the layout id recycler feeds recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ExtendedFloatingActionButton.class);
    target.tvNoPayments = Utils.findRequiredViewAsType(source, R.id.tvNoPayments, "field 'tvNoPayments'", TextView.class);
    // Id tbl_paymentlogs_hdr feeds ll_paymentLogsHdr and must be a LinearLayout, or the lookup
    // fails.
    target.ll_paymentLogsHdr = Utils.findRequiredViewAsType(source, R.id.tbl_paymentlogs_hdr, "field 'll_paymentLogsHdr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentsLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaches the holder before clearing the fields.
    this.target = null;

    // Clearing the fields stops the activity from keeping the view hierarchy reachable.
    target.rootView = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.fab = null;
    target.tvNoPayments = null;
    target.ll_paymentLogsHdr = null;
  }
}
