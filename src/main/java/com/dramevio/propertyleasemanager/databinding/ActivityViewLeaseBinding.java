/*
 * Holds typed references to the views of the activity_view_lease layout so callers can reach them
 * without repeated lookups. An instance comes from inflate, which builds the view tree and then
 * delegates to bind, or from bind called directly on a tree that already exists. bind resolves
 * every required child by id and wraps the lease details card in its own nested binding. Only then
 * does it call the private constructor, so an instance never exists with a field unset. A missing
 * child aborts with a NullPointerException naming that id.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

// A ViewBinding class for the activity_view_lease layout file.
public final class ActivityViewLeaseBinding implements ViewBinding {
  /**
   * Holds the same CoordinatorLayout object as the public root field. It stays private and is
   * exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnReinstateLease;

  @NonNull
  public final CardView cvCloudSyncNotifications;

  /**
   * Nested binding for the lease details card. bind builds it from the view found under
   * cvLeaseDetails, so callers reach the card's inner views through it instead of through a raw
   * CardView.
   */
  @NonNull
  public final LayoutCardLeaseDetailsBinding cvLeaseDetails;

  @NonNull
  public final CardView cvSuspendedLease;

  @NonNull
  public final CardView cvTerminatedLease;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final ImageView ivPropertyImage;

  @NonNull
  public final LinearLayout llCards;

  @NonNull
  public final LinearLayout llMainLeaseDetails;

  /**
   * Refers to the top-level view itself, not to a child. bind fills it by casting rootView, so it
   * is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCloudSyncMessage;

  @NonNull
  public final TextView tvLeasePeriod;

  @NonNull
  public final TextView tvPropertyName;

  @NonNull
  public final TextView tvReinstateDate;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvTerminationDate;

  /**
   * Private, so only bind can create an instance, and only after every lookup succeeded. It stores
   * the references as given, without checks.
   */
  private ActivityViewLeaseBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton btnReinstateLease,
      @NonNull CardView cvCloudSyncNotifications, @NonNull LayoutCardLeaseDetailsBinding cvLeaseDetails,
      @NonNull CardView cvSuspendedLease, @NonNull CardView cvTerminatedLease,
      @NonNull ExtendedFloatingActionButton fab, @NonNull ImageView ivPropertyImage,
      @NonNull LinearLayout llCards, @NonNull LinearLayout llMainLeaseDetails,
      @NonNull CoordinatorLayout root, @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView tvCloudSyncMessage, @NonNull TextView tvLeasePeriod,
      @NonNull TextView tvPropertyName, @NonNull TextView tvReinstateDate,
      @NonNull TextView tvRoomName, @NonNull TextView tvTerminationDate) {
    this.rootView = rootView;
    this.adView = adView;
    this.appbar = appbar;
    this.btnReinstateLease = btnReinstateLease;
    this.cvCloudSyncNotifications = cvCloudSyncNotifications;
    this.cvLeaseDetails = cvLeaseDetails;
    this.cvSuspendedLease = cvSuspendedLease;
    this.cvTerminatedLease = cvTerminatedLease;
    this.fab = fab;
    this.ivPropertyImage = ivPropertyImage;
    this.llCards = llCards;
    this.llMainLeaseDetails = llMainLeaseDetails;
    this.root = root;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvCloudSyncMessage = tvCloudSyncMessage;
    this.tvLeasePeriod = tvLeasePeriod;
    this.tvPropertyName = tvPropertyName;
    this.tvReinstateDate = tvReinstateDate;
    this.tvRoomName = tvRoomName;
    this.tvTerminationDate = tvTerminationDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewLeaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewLeaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params.
    // Attaching is done by hand below, which keeps the returned view the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_view_lease, parent, false);
    // If attachToParent is true and parent is null, addView fails with a NullPointerException, so
    // any caller passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewLeaseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // Leaving this block by break means id holds the first absent view. When several views are
    // absent, the lookup order below decides which id is reported.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnReinstateLease;
      MaterialButton btnReinstateLease = ViewBindings.findChildViewById(rootView, id);
      if (btnReinstateLease == null) {
        break missingId;
      }

      id = R.id.cvCloudSyncNotifications;
      CardView cvCloudSyncNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cvCloudSyncNotifications == null) {
        break missingId;
      }

      id = R.id.cvLeaseDetails;
      // Looked up as a plain View because only the card's root is needed here; the nested binding
      // resolves its inner views.
      View cvLeaseDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvLeaseDetails == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. So anything it throws propagates before any
      // later missing view in this layout can be reported.
      LayoutCardLeaseDetailsBinding binding_cvLeaseDetails = LayoutCardLeaseDetailsBinding.bind(cvLeaseDetails);

      id = R.id.cvSuspendedLease;
      CardView cvSuspendedLease = ViewBindings.findChildViewById(rootView, id);
      if (cvSuspendedLease == null) {
        break missingId;
      }

      id = R.id.cvTerminatedLease;
      CardView cvTerminatedLease = ViewBindings.findChildViewById(rootView, id);
      if (cvTerminatedLease == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivPropertyImage;
      ImageView ivPropertyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPropertyImage == null) {
        break missingId;
      }

      id = R.id.ll_cards;
      LinearLayout llCards = ViewBindings.findChildViewById(rootView, id);
      if (llCards == null) {
        break missingId;
      }

      id = R.id.ll_mainLeaseDetails;
      LinearLayout llMainLeaseDetails = ViewBindings.findChildViewById(rootView, id);
      if (llMainLeaseDetails == null) {
        break missingId;
      }

      // The root is cast rather than looked up because it is the layout's top-level view. A root
      // of another type throws ClassCastException here, once the lookups above have passed.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCloudSyncMessage;
      TextView tvCloudSyncMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSyncMessage == null) {
        break missingId;
      }

      id = R.id.tvLeasePeriod;
      TextView tvLeasePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLeasePeriod == null) {
        break missingId;
      }

      id = R.id.tvPropertyName;
      TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyName == null) {
        break missingId;
      }

      id = R.id.tvReinstateDate;
      TextView tvReinstateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReinstateDate == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tvTerminationDate;
      TextView tvTerminationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTerminationDate == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. rootView is cast again for the
      // private field, so root and rootView hold the same object.
      return new ActivityViewLeaseBinding((CoordinatorLayout) rootView, adView, appbar,
          btnReinstateLease, cvCloudSyncNotifications, binding_cvLeaseDetails, cvSuspendedLease,
          cvTerminatedLease, fab, ivPropertyImage, llCards, llMainLeaseDetails, root, scrollView,
          toolbar, tvCloudSyncMessage, tvLeasePeriod, tvPropertyName, tvReinstateDate, tvRoomName,
          tvTerminationDate);
    }
    // Turns the numeric id into its full resource name. For example, a missing fab leaves R.id.fab
    // in id, and the name ends in :id/fab, so the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps bind's @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
