/*
 * Wraps the cloud sync screen's inflated layout, keeping one typed reference for each named view
 * so callers do not repeat lookups. A caller either uses an inflate overload, which inflates
 * R.layout.activity_cloud_sync and passes the root to bind, or calls bind directly on an existing
 * view tree. bind resolves each required child in a fixed order and builds an instance only when
 * every lookup succeeds. If a child is missing, bind stops at the first one and throws a
 * NullPointerException that names its resource. The instance never changes afterwards, and getRoot
 * returns the same CoordinatorLayout that the public rootView field holds.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityCloudSyncBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final ImageView appBarImage;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnPurchaseSubscription;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivCloudSyncStatus;

  @NonNull
  public final LinearLayout llIncorrectUserAccount;

  @NonNull
  public final LinearLayout llNotLoggedIn;

  @NonNull
  public final LinearLayout llPleaseWaitOverlay;

  @NonNull
  public final LinearLayout llPurchaseSubscription;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView svActiveSubscription;

  @NonNull
  public final NestedScrollView svSubscriptionText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvHowCloudSyncWorks;

  @NonNull
  public final TextView tvLastCloudSyncUpdate;

  @NonNull
  public final TextView tvLoggedUser;

  @NonNull
  public final TextView tvStatusMessage;

  @NonNull
  public final TextView tvSubscriptionPrice;

  @NonNull
  public final TextView tvSubscriptionText;

  /**
   * Private, so instances come only from bind, which reaches this call only after every view
   * argument was found non-null.
   */
  private ActivityCloudSyncBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView appBarImage,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton btnPurchaseSubscription,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView ivCloudSyncStatus,
      @NonNull LinearLayout llIncorrectUserAccount, @NonNull LinearLayout llNotLoggedIn,
      @NonNull LinearLayout llPleaseWaitOverlay, @NonNull LinearLayout llPurchaseSubscription,
      @NonNull CoordinatorLayout rootView2, @NonNull NestedScrollView svActiveSubscription,
      @NonNull NestedScrollView svSubscriptionText, @NonNull Toolbar toolbar,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvHowCloudSyncWorks,
      @NonNull TextView tvLastCloudSyncUpdate, @NonNull TextView tvLoggedUser,
      @NonNull TextView tvStatusMessage, @NonNull TextView tvSubscriptionPrice,
      @NonNull TextView tvSubscriptionText) {
    this.rootView_ = rootView;
    this.appBarImage = appBarImage;
    this.appbar = appbar;
    this.btnPurchaseSubscription = btnPurchaseSubscription;
    this.collapsingToolbar = collapsingToolbar;
    this.ivCloudSyncStatus = ivCloudSyncStatus;
    this.llIncorrectUserAccount = llIncorrectUserAccount;
    this.llNotLoggedIn = llNotLoggedIn;
    this.llPleaseWaitOverlay = llPleaseWaitOverlay;
    this.llPurchaseSubscription = llPurchaseSubscription;
    this.rootView = rootView2;
    this.svActiveSubscription = svActiveSubscription;
    this.svSubscriptionText = svSubscriptionText;
    this.toolbar = toolbar;
    this.tvErrorMessage = tvErrorMessage;
    this.tvHowCloudSyncWorks = tvHowCloudSyncWorks;
    this.tvLastCloudSyncUpdate = tvLastCloudSyncUpdate;
    this.tvLoggedUser = tvLoggedUser;
    this.tvStatusMessage = tvStatusMessage;
    this.tvSubscriptionPrice = tvSubscriptionPrice;
    this.tvSubscriptionText = tvSubscriptionText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCloudSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so the call returns the
    // layout root rather than the parent. The parent is still passed so the root gets layout
    // params that suit that container.
    View root = inflater.inflate(R.layout.activity_cloud_sync, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true and parent is null,
    // parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if bind throws here the root has already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCloudSyncBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the error path with a single break. id is
    // set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    missingId: {
      // Lookups run in this order and stop at the first null. If both app_bar_image and toolbar
      // were missing, only app_bar_image is reported.
      id = R.id.app_bar_image;
      // findChildViewById is generic, so assigning its result to ImageView casts it. A view of
      // another type under this id throws ClassCastException instead of taking the missing-id
      // path.
      ImageView appBarImage = ViewBindings.findChildViewById(rootView, id);
      if (appBarImage == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnPurchaseSubscription;
      MaterialButton btnPurchaseSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchaseSubscription == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ivCloudSyncStatus;
      ImageView ivCloudSyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudSyncStatus == null) {
        break missingId;
      }

      id = R.id.ll_incorrectUserAccount;
      LinearLayout llIncorrectUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (llIncorrectUserAccount == null) {
        break missingId;
      }

      id = R.id.ll_notLoggedIn;
      LinearLayout llNotLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (llNotLoggedIn == null) {
        break missingId;
      }

      id = R.id.ll_pleaseWaitOverlay;
      LinearLayout llPleaseWaitOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llPleaseWaitOverlay == null) {
        break missingId;
      }

      id = R.id.ll_purchaseSubscription;
      LinearLayout llPurchaseSubscription = ViewBindings.findChildViewById(rootView, id);
      if (llPurchaseSubscription == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and the cast sits between the LinearLayout and
      // NestedScrollView lookups. A root that is not a CoordinatorLayout therefore throws
      // ClassCastException once the lookups above succeed, before the later ids are checked.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = R.id.svActiveSubscription;
      NestedScrollView svActiveSubscription = ViewBindings.findChildViewById(rootView, id);
      if (svActiveSubscription == null) {
        break missingId;
      }

      id = R.id.svSubscriptionText;
      NestedScrollView svSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (svSubscriptionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvHowCloudSyncWorks;
      TextView tvHowCloudSyncWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvHowCloudSyncWorks == null) {
        break missingId;
      }

      id = R.id.tvLastCloudSyncUpdate;
      TextView tvLastCloudSyncUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCloudSyncUpdate == null) {
        break missingId;
      }

      id = R.id.tvLoggedUser;
      TextView tvLoggedUser = ViewBindings.findChildViewById(rootView, id);
      if (tvLoggedUser == null) {
        break missingId;
      }

      id = R.id.tvStatusMessage;
      TextView tvStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionPrice;
      TextView tvSubscriptionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionPrice == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionText;
      TextView tvSubscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionText == null) {
        break missingId;
      }

      return new ActivityCloudSyncBinding((CoordinatorLayout) rootView, appBarImage, appbar,
          btnPurchaseSubscription, collapsingToolbar, ivCloudSyncStatus, llIncorrectUserAccount,
          llNotLoggedIn, llPleaseWaitOverlay, llPurchaseSubscription, rootView2,
          svActiveSubscription, svSubscriptionText, toolbar, tvErrorMessage, tvHowCloudSyncWorks,
          tvLastCloudSyncUpdate, tvLoggedUser, tvStatusMessage, tvSubscriptionPrice,
          tvSubscriptionText);
    }
    // Reached only through a break. It turns the stored numeric id into its full resource name so
    // the message identifies the view, for example ending in ":id/tvLoggedUser" when that view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
