/*
 * Binds the views of the landlords community forum layout to typed fields for use by an activity.
 * The two inflate methods inflate the layout and pass its root to bind, which can also be called
 * on a root inflated elsewhere. bind finds each required view by ID, stops at the first one
 * missing and throws with its name. On success the private constructor stores the found views. The
 * root is kept twice: once privately for getRoot and once as the public rootView field.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Both root and rootView refer to the same CoordinatorLayout instance, because bind passes the one
 * cast root for each.
 */
public final class ActivityLandlordsCommunityForumBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind gives it the same object it gives rootView.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ImageView appBarImage;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CardView cvTip;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivDismissTip;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final LinearLayout llTopicsList;

  /**
   * Public alias of the root. Unlike the other fields, it is not found by ID; it is the bound root
   * itself.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMemberSince;

  @NonNull
  public final TextView tvRepliesPosted;

  @NonNull
  public final TextView tvTipText;

  @NonNull
  public final TextView tvTopicsPosted;

  @NonNull
  public final TextView tvUsername;

  /**
   * Stores references only. bind, the sole caller, ensures every argument is non-null.
   */
  private ActivityLandlordsCommunityForumBinding(@NonNull CoordinatorLayout root,
      @NonNull ImageView appBarImage, @NonNull AppBarLayout appbar,
      @NonNull MaterialButton btnLogin, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CardView cvTip, @NonNull FloatingActionButton fab, @NonNull ImageView ivDismissTip,
      @NonNull ImageView ivUser, @NonNull LinearLayout llBody, @NonNull LinearLayout llTopicsList,
      @NonNull CoordinatorLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView tvMemberSince, @NonNull TextView tvRepliesPosted,
      @NonNull TextView tvTipText, @NonNull TextView tvTopicsPosted, @NonNull TextView tvUsername) {
    this.root = root;
    this.appBarImage = appBarImage;
    this.appbar = appbar;
    this.btnLogin = btnLogin;
    this.collapsingToolbar = collapsingToolbar;
    this.cvTip = cvTip;
    this.fab = fab;
    this.ivDismissTip = ivDismissTip;
    this.ivUser = ivUser;
    this.llBody = llBody;
    this.llTopicsList = llTopicsList;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvMemberSince = tvMemberSince;
    this.tvRepliesPosted = tvRepliesPosted;
    this.tvTipText = tvTipText;
    this.tvTopicsPosted = tvTopicsPosted;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, leaving the root unattached and without container layout
   * parameters.
   */
  @NonNull
  public static ActivityLandlordsCommunityForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandlordsCommunityForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching afterwards keeps the returned
    // view the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_landlords_community_forum, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandlordsCommunityForumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup updates id first, so a break leaves the failing ID in id for the message below.
    // Lookups run in order, so only the first missing view is reported.
    missingId: {
      // The layout ID app_bar_image maps to the field appBarImage: underscores are dropped and the
      // letters after them capitalised.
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

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cvTip;
      CardView cvTip = ViewBindings.findChildViewById(rootView, id);
      if (cvTip == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivDismissTip;
      ImageView ivDismissTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissTip == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.ll_topicsList;
      LinearLayout llTopicsList = ViewBindings.findChildViewById(rootView, id);
      if (llTopicsList == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a CoordinatorLayout throws a
      // ClassCastException before scrollView and the later views are checked. The local is called
      // rootView1 because rootView is already the parameter's name.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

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

      id = R.id.tvMemberSince;
      TextView tvMemberSince = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberSince == null) {
        break missingId;
      }

      id = R.id.tvRepliesPosted;
      TextView tvRepliesPosted = ViewBindings.findChildViewById(rootView, id);
      if (tvRepliesPosted == null) {
        break missingId;
      }

      id = R.id.tvTipText;
      TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      id = R.id.tvTopicsPosted;
      TextView tvTopicsPosted = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicsPosted == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast root is passed both as the first argument and as rootView1, so root and rootView
      // end up as the same object.
      return new ActivityLandlordsCommunityForumBinding((CoordinatorLayout) rootView, appBarImage,
          appbar, btnLogin, collapsingToolbar, cvTip, fab, ivDismissTip, ivUser, llBody, llTopicsList,
          rootView1, scrollView, toolbar, tvMemberSince, tvRepliesPosted, tvTipText, tvTopicsPosted,
          tvUsername);
    }
    // Reached only through a break. The resource name of the missing ID makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
