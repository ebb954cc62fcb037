/*
 * Binds the payments-log screen layout: a CoordinatorLayout holding a collapsing app bar, a
 * RecyclerView and several other views. inflate creates the tree from
 * R.layout.activity_payments_log and hands it to bind. bind finds each required child by id and
 * returns a binding only when every one is present. The root is stored both as the private
 * rootView_ behind getRoot and as the public rootView field.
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

public final class ActivityPaymentsLogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final ImageView appBarImage;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Typed as ImageView rather than a button class. The layout view with this id must be an
   * ImageView or a subclass of it, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final RecyclerView recycler;

  /**
   * This is the same CoordinatorLayout instance as rootView_, exposed publicly alongside the child
   * views.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Bound as a LinearLayout under the id scrollView, so callers get LinearLayout methods, not a
   * scrolling container. A layout view of another class with this id fails the cast in bind.
   */
  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final LinearLayout tblPaymentlogsHdr;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoPayments;

  private ActivityPaymentsLogBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull ImageView appBarImage, @NonNull AppBarLayout appbar, @NonNull ImageView btnDelete,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ExtendedFloatingActionButton fab,
      @NonNull RecyclerView recycler, @NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout scrollView, @NonNull LinearLayout tblPaymentlogsHdr,
      @NonNull Toolbar toolbar, @NonNull TextView tvNoPayments) {
    this.rootView_ = rootView_;
    this.appBarImage = appBarImage;
    this.appbar = appbar;
    this.btnDelete = btnDelete;
    this.collapsingToolbar = collapsingToolbar;
    this.fab = fab;
    this.recycler = recycler;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tblPaymentlogsHdr = tblPaymentlogsHdr;
    this.toolbar = toolbar;
    this.tvNoPayments = tvNoPayments;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPaymentsLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentsLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. The attach below happens only
    // when requested, and requesting it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_payments_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing view is reported, since each failed lookup breaks out immediately with
   * its id recorded.
   */
  @NonNull
  public static ActivityPaymentsLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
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

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast sits between the recycler and scrollView lookups. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException before a missing scrollView,
      // tblPaymentlogsHdr, toolbar or tvNoPayments could be reported.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tbl_paymentlogs_hdr;
      LinearLayout tblPaymentlogsHdr = ViewBindings.findChildViewById(rootView, id);
      if (tblPaymentlogsHdr == null) {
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

      // The root is passed cast as rootView_ and again, through the local rootView_, as the public
      // rootView field; both are the same object.
      return new ActivityPaymentsLogBinding((CoordinatorLayout) rootView, appBarImage, appbar,
          btnDelete, collapsingToolbar, fab, recycler, rootView_, scrollView, tblPaymentlogsHdr,
          toolbar, tvNoPayments);
    }
    // If, say, only tvNoPayments is absent, id still holds R.id.tvNoPayments, so the message ends
    // with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
