/*
 * Binds ChangeCurrencyActivity's root layout and currency list to views found by id and nulls them
 * on unbind. Either the activity window's decor view or a given view can be the search root.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class ChangeCurrencyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which lets a repeated unbind be detected.
   */
  private ChangeCurrencyActivity target;

  @UiThread
  public ChangeCurrencyActivity_ViewBinding(ChangeCurrencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCurrencyActivity_ViewBinding(ChangeCurrencyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.lvCurrencies = Utils.findRequiredViewAsType(source, R.id.lvCurrencies, "field 'lvCurrencies'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCurrencyActivity target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.lvCurrencies = null;
  }
}
