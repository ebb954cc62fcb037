/*
 * Holds direct references to the security-deposits screen's header, list, floating button and
 * summary text views after inflating R.layout.activity_security_deposits. Inflation feeds bind,
 * which resolves each required id in order and either builds the holder or throws, naming the
 * first absent id. Callers then use getRoot as the screen's view and reach its children through
 * the fields.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivitySecurityDepositsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final ImageView appBarImage;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final LinearLayout llSecurityDepositsHdr;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same object as rootView_, since bind passes the cast root for both.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Typed as LinearLayout, so the view at R.id.scrollView must be a LinearLayout or a subclass;
   * any other class fails the assignment cast in bind.
   */
  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoPayments;

  @NonNull
  public final TextView tvTotalSecurityDeposits;

  private ActivitySecurityDepositsBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull ImageView appBarImage, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ExtendedFloatingActionButton fab, @NonNull LinearLayout llSecurityDepositsHdr,
      @NonNull RecyclerView recycler, @NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout scrollView, @NonNull Toolbar toolbar, @NonNull TextView tvNoPayments,
      @NonNull TextView tvTotalSecurityDeposits) {
    this.rootView_ = rootView_;
    this.appBarImage = appBarImage;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.fab = fab;
    this.llSecurityDepositsHdr = llSecurityDepositsHdr;
    this.recycler = recycler;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvNoPayments = tvNoPayments;
    this.tvTotalSecurityDeposits = tvTotalSecurityDeposits;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySecurityDepositsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityDepositsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_security_deposits, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a CoordinatorLayout; the cast happens after the recycler lookup, so a
   * missing earlier id is reported first, and otherwise ClassCastException comes before the
   * scrollView check.
   */
  @NonNull
  public static ActivitySecurityDepositsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id set to that lookup's id; only a full set of views
    // reaches the return.
    missingId: {
      id = R.id.app_bar_image;
      ImageView appBarImage = ViewBindings.findChildViewById(rootView, id);
      if (appBarImage == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fab;
      // The holder types fab as ExtendedFloatingActionButton, so the layout's view at R.id.fab
      // must be that class or a subclass.
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ll_securityDeposits_hdr;
      LinearLayout llSecurityDepositsHdr = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityDepositsHdr == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoPayments;
      TextView tvNoPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPayments == null) {
        break missingId;
      }

      id = R.id.tvTotalSecurityDeposits;
      TextView tvTotalSecurityDeposits = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSecurityDeposits == null) {
        break missingId;
      }

      // rootView fills both the getRoot backing field and the public rootView field.
      return new ActivitySecurityDepositsBinding((CoordinatorLayout) rootView, appBarImage, appbar,
          collapsingToolbar, fab, llSecurityDepositsHdr, recycler, root, scrollView, toolbar,
          tvNoPayments, tvTotalSecurityDeposits);
    }
    // Reached only by a break; the message names the failed id in package:type/entry form, e.g.
    // com.dramevio.propertyleasemanager:id/tvNoPayments when that view is absent, and only the
    // first absent id in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
