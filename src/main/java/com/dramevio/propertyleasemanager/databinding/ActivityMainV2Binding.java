/*
 * Binds the views of the activity_main_v2 layout to typed fields, so callers reach them without
 * doing their own id lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds each required child by id, stops at the first one that is absent, and otherwise
 * passes them all to the private constructor. The resulting object holds only final references
 * into that one view tree, fixed at construction. The top FrameLayout is exposed through getRoot
 * and, as the same object, through superRoot.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.views.MainActivityFAB;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gordonwong.materialsheetfab.DimOverlayFrameLayout;

public final class ActivityMainV2Binding implements ViewBinding {
  /**
   * Outermost view handed to bind. bind casts it to FrameLayout, so a root of another type fails
   * with ClassCastException, unless an earlier lookup has already failed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CardView cvMenuSheet;

  @NonNull
  public final CardView cvUserAttentionMaxPriority;

  @NonNull
  public final MainActivityFAB fab;

  @NonNull
  public final ImageView hdr1;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llAds;

  @NonNull
  public final LinearLayout llCloudSyncNotifications;

  @NonNull
  public final LinearLayout llViewPagerParent;

  @NonNull
  public final DimOverlayFrameLayout overlay;

  /**
   * Child found under the id root; it is a different view from rootView and superRoot, which are
   * both the outer FrameLayout.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Same object as rootView, stored again under a public name; bind takes it by cast, not by
   * lookup, so it can never cause a missing-view error.
   */
  @NonNull
  public final FrameLayout superRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvCloudSyncMessage;

  @NonNull
  public final TextView tvFabAddExpense;

  @NonNull
  public final TextView tvFabAddNote;

  @NonNull
  public final TextView tvFabNewLease;

  @NonNull
  public final TextView tvFabNewPayment;

  @NonNull
  public final TextView tvFabNewProperty;

  @NonNull
  public final TextView tvFabNewTenant;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvRemoveAds;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Reference to the stub as found at bind time. Inflating a ViewStub replaces it in its parent,
   * so after that this field points at a detached view, and a later bind on the same tree would
   * fail at vsSurvey.
   */
  @NonNull
  public final ViewStub vsSurvey;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null; each
   * argument maps onto the field of the same name.
   */
  private ActivityMainV2Binding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull BottomAppBar bottomAppBar, @NonNull BottomNavigationView bottomNav,
      @NonNull ConstraintLayout clMainContainer, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CardView cvMenuSheet, @NonNull CardView cvUserAttentionMaxPriority,
      @NonNull MainActivityFAB fab, @NonNull ImageView hdr1, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llAds, @NonNull LinearLayout llCloudSyncNotifications,
      @NonNull LinearLayout llViewPagerParent, @NonNull DimOverlayFrameLayout overlay,
      @NonNull CoordinatorLayout root, @NonNull FrameLayout superRoot, @NonNull Toolbar toolbar,
      @NonNull TextView tvAppTitle, @NonNull TextView tvCloudSyncMessage,
      @NonNull TextView tvFabAddExpense, @NonNull TextView tvFabAddNote,
      @NonNull TextView tvFabNewLease, @NonNull TextView tvFabNewPayment,
      @NonNull TextView tvFabNewProperty, @NonNull TextView tvFabNewTenant,
      @NonNull TextView tvGreeting, @NonNull TextView tvRemoveAds, @NonNull TextView tvUsername,
      @NonNull ViewPager viewpager, @NonNull ViewStub vsSurvey) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomAppBar = bottomAppBar;
    this.bottomNav = bottomNav;
    this.clMainContainer = clMainContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.cvMenuSheet = cvMenuSheet;
    this.cvUserAttentionMaxPriority = cvUserAttentionMaxPriority;
    this.fab = fab;
    this.hdr1 = hdr1;
    this.ivLogo = ivLogo;
    this.llAds = llAds;
    this.llCloudSyncNotifications = llCloudSyncNotifications;
    this.llViewPagerParent = llViewPagerParent;
    this.overlay = overlay;
    this.root = root;
    this.superRoot = superRoot;
    this.toolbar = toolbar;
    this.tvAppTitle = tvAppTitle;
    this.tvCloudSyncMessage = tvCloudSyncMessage;
    this.tvFabAddExpense = tvFabAddExpense;
    this.tvFabAddNote = tvFabAddNote;
    this.tvFabNewLease = tvFabNewLease;
    this.tvFabNewPayment = tvFabNewPayment;
    this.tvFabNewProperty = tvFabNewProperty;
    this.tvFabNewTenant = tvFabNewTenant;
    this.tvGreeting = tvGreeting;
    this.tvRemoveAds = tvRemoveAds;
    this.tvUsername = tvUsername;
    this.viewpager = viewpager;
    this.vsSurvey = vsSurvey;
  }

  /**
   * Satisfies ViewBinding with the narrower FrameLayout type, so callers get the outer view
   * without a cast, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the layout's top-level layout parameters are not resolved against any
   * container, and nothing is attached.
   */
  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, because inflate with attach true returns the
    // parent rather than the new view, and bind needs the new view as its root; the parent is
    // still used to build layout params.
    View root = inflater.inflate(R.layout.activity_main_v2, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails if any required id is absent under rootView; on success, every public field refers to a
   * view inside this one tree.
   */
  @NonNull
  public static ActivityMainV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the code after the block reports exactly that view; only the successful path returns from
    // inside. Lookups run in a fixed order, so if both toolbar and tvAppTitle are absent, only
    // toolbar is named.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.cl_mainContainer;
      ConstraintLayout clMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMainContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cvMenuSheet;
      CardView cvMenuSheet = ViewBindings.findChildViewById(rootView, id);
      if (cvMenuSheet == null) {
        break missingId;
      }

      id = R.id.cvUserAttentionMaxPriority;
      CardView cvUserAttentionMaxPriority = ViewBindings.findChildViewById(rootView, id);
      if (cvUserAttentionMaxPriority == null) {
        break missingId;
      }

      id = R.id.fab;
      MainActivityFAB fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.hdr1;
      ImageView hdr1 = ViewBindings.findChildViewById(rootView, id);
      if (hdr1 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_ads;
      LinearLayout llAds = ViewBindings.findChildViewById(rootView, id);
      if (llAds == null) {
        break missingId;
      }

      id = R.id.ll_cloudSyncNotifications;
      LinearLayout llCloudSyncNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llCloudSyncNotifications == null) {
        break missingId;
      }

      id = R.id.ll_viewPagerParent;
      LinearLayout llViewPagerParent = ViewBindings.findChildViewById(rootView, id);
      if (llViewPagerParent == null) {
        break missingId;
      }

      id = R.id.overlay;
      DimOverlayFrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.root;
      CoordinatorLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, between the root and toolbar checks, so id is not
      // updated here; a ClassCastException from this cast escapes the method instead of becoming
      // the missing-view error.
      FrameLayout superRoot = (FrameLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppTitle;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tvCloudSyncMessage;
      TextView tvCloudSyncMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSyncMessage == null) {
        break missingId;
      }

      id = R.id.tvFabAddExpense;
      TextView tvFabAddExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvFabAddExpense == null) {
        break missingId;
      }

      id = R.id.tvFabAddNote;
      TextView tvFabAddNote = ViewBindings.findChildViewById(rootView, id);
      if (tvFabAddNote == null) {
        break missingId;
      }

      id = R.id.tvFabNewLease;
      TextView tvFabNewLease = ViewBindings.findChildViewById(rootView, id);
      if (tvFabNewLease == null) {
        break missingId;
      }

      id = R.id.tvFabNewPayment;
      TextView tvFabNewPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvFabNewPayment == null) {
        break missingId;
      }

      id = R.id.tvFabNewProperty;
      TextView tvFabNewProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvFabNewProperty == null) {
        break missingId;
      }

      id = R.id.tvFabNewTenant;
      TextView tvFabNewTenant = ViewBindings.findChildViewById(rootView, id);
      if (tvFabNewTenant == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvRemoveAds;
      TextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.vsSurvey;
      ViewStub vsSurvey = ViewBindings.findChildViewById(rootView, id);
      if (vsSurvey == null) {
        break missingId;
      }

      // This FrameLayout cast is on the same object already cast for superRoot, so it cannot fail
      // at this point.
      return new ActivityMainV2Binding((FrameLayout) rootView, appbar, bottomAppBar, bottomNav,
          clMainContainer, collapsingToolbar, cvMenuSheet, cvUserAttentionMaxPriority, fab, hdr1,
          ivLogo, llAds, llCloudSyncNotifications, llViewPagerParent, overlay, root, superRoot,
          toolbar, tvAppTitle, tvCloudSyncMessage, tvFabAddExpense, tvFabAddNote, tvFabNewLease,
          tvFabNewPayment, tvFabNewProperty, tvFabNewTenant, tvGreeting, tvRemoveAds, tvUsername,
          viewpager, vsSurvey);
    }
    // getResourceName yields the package:type/entry form, e.g. "Missing required view with ID:
    // com.dramevio.propertyleasemanager:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view surfaces as NullPointerException, so callers must expect it
    // from inflate as well as bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
