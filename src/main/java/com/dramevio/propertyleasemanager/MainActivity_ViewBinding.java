/*
 * Binds the views of MainActivity's layout to the activity's fields, and clears them again. The
 * constructor looks up each view by id under a root view and casts it to the field's type. Butter
 * Knife's findRequired helpers fail when an id is absent, so binding must happen after the
 * activity's content view is set. unbind nulls every bound field and may run only once.
 */
package com.dramevio.propertyleasemanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.views.MainActivityFAB;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which marks the binding as cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view serves as the root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field description appears only in the error raised when the id is missing or the
    // view has the wrong type.
    target.superRootView = Utils.findRequiredViewAsType(source, R.id.superRoot, "field 'superRootView'", FrameLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", CoordinatorLayout.class);
    target.cl_mainContainer = Utils.findRequiredViewAsType(source, R.id.cl_mainContainer, "field 'cl_mainContainer'", ViewGroup.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // overlay is bound as a plain View, so no cast is checked.
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.cvMenuSheet = Utils.findRequiredViewAsType(source, R.id.cvMenuSheet, "field 'cvMenuSheet'", CardView.class);
    target.tvGreeting = Utils.findRequiredViewAsType(source, R.id.tvGreeting, "field 'tvGreeting'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottomNav, "field 'bottomNav'", BottomNavigationView.class);
    // The fab must be a MainActivityFAB, or the typed lookup fails.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", MainActivityFAB.class);
    target.tvFabAddNote = Utils.findRequiredViewAsType(source, R.id.tvFabAddNote, "field 'tvFabAddNote'", TextView.class);
    target.tvFabAddExpense = Utils.findRequiredViewAsType(source, R.id.tvFabAddExpense, "field 'tvFabAddExpense'", TextView.class);
    target.tvFabNewProperty = Utils.findRequiredViewAsType(source, R.id.tvFabNewProperty, "field 'tvFabNewProperty'", TextView.class);
    target.tvFabNewTenant = Utils.findRequiredViewAsType(source, R.id.tvFabNewTenant, "field 'tvFabNewTenant'", TextView.class);
    target.tvFabNewPayment = Utils.findRequiredViewAsType(source, R.id.tvFabNewPayment, "field 'tvFabNewPayment'", TextView.class);
    target.tvFabNewLease = Utils.findRequiredViewAsType(source, R.id.tvFabNewLease, "field 'tvFabNewLease'", TextView.class);
    target.ll_viewPagerParent = Utils.findRequiredViewAsType(source, R.id.ll_viewPagerParent, "field 'll_viewPagerParent'", LinearLayout.class);
    target.cvUserAttentionMaxPriority = Utils.findRequiredViewAsType(source, R.id.cvUserAttentionMaxPriority, "field 'cvUserAttentionMaxPriority'", CardView.class);
    target.ll_ads = Utils.findRequiredViewAsType(source, R.id.ll_ads, "field 'll_ads'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets its target before clearing fields, so the guard above catches any later
    // call.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity drops its references to
    // the views. A field added to the constructor needs a matching line below.
    target.superRootView = null;
    target.rootView = null;
    target.cl_mainContainer = null;
    target.appbar = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.viewPager = null;
    target.overlay = null;
    target.cvMenuSheet = null;
    target.tvGreeting = null;
    target.tvUsername = null;
    target.bottomNav = null;
    target.fab = null;
    target.tvFabAddNote = null;
    target.tvFabAddExpense = null;
    target.tvFabNewProperty = null;
    target.tvFabNewTenant = null;
    target.tvFabNewPayment = null;
    target.tvFabNewLease = null;
    target.ll_viewPagerParent = null;
    target.cvUserAttentionMaxPriority = null;
    target.ll_ads = null;
  }
}
