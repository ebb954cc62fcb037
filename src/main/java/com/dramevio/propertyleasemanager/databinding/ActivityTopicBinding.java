/*
 * Holds typed references to the views of the activity_topic layout so callers can use them without
 * their own lookups. A caller either inflates the layout through one of the inflate overloads,
 * which hands the new tree to bind, or passes an existing tree to bind directly. bind resolves
 * each required id in a fixed order and stops with a NullPointerException naming the first id it
 * cannot find. Otherwise it passes every view it found to the private constructor, so each field
 * is final and set once, with getRoot exposing the top CoordinatorLayout.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances come only from bind, so a caller holding one can rely on every view field being
 * present.
 */
public final class ActivityTopicBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot; bind stores the same object here and in the
   * public rootView field.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnAttachPhotos;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnLike;

  @NonNull
  public final MaterialButton btnPost;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextInputEditText etReplyText;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivScrollDown;

  @NonNull
  public final LinearLayout llAttachedPhotos;

  @NonNull
  public final LinearLayout llAttachedPhotosParent;

  @NonNull
  public final LinearLayout llAttachedUserPhotos;

  @NonNull
  public final LinearLayout llAttachedUserPhotosParent;

  @NonNull
  public final LinearLayout llHdrReplyBody;

  @NonNull
  public final LinearLayout llReplyBody;

  @NonNull
  public final LinearLayout llReplySection;

  @NonNull
  public final LinearLayout llWaitDialog;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same object as rootView_, kept as a public field so the root can be reached like any other
   * bound view.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCategoryTitle;

  @NonNull
  public final TextView tvPostAuthor;

  @NonNull
  public final TextView tvPostDate;

  @NonNull
  public final TextView tvPostStats;

  @NonNull
  public final TextView tvPostText;

  @NonNull
  public final TextView tvReplies;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView tvTopicClosed;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * Private, so the only way in is through bind, which checks every argument for null before
   * calling; the constructor itself only stores the references and performs no checks.
   */
  private ActivityTopicBinding(@NonNull CoordinatorLayout rootView_, @NonNull AppBarLayout appbar,
      @NonNull Button btnAttachPhotos, @NonNull Button btnClear, @NonNull Button btnLike,
      @NonNull MaterialButton btnPost, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextInputEditText etReplyText, @NonNull ImageView ivExpand,
      @NonNull ImageView ivScrollDown, @NonNull LinearLayout llAttachedPhotos,
      @NonNull LinearLayout llAttachedPhotosParent, @NonNull LinearLayout llAttachedUserPhotos,
      @NonNull LinearLayout llAttachedUserPhotosParent, @NonNull LinearLayout llHdrReplyBody,
      @NonNull LinearLayout llReplyBody, @NonNull LinearLayout llReplySection,
      @NonNull LinearLayout llWaitDialog, @NonNull ProgressBar pb, @NonNull RecyclerView recycler,
      @NonNull CoordinatorLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvCategoryTitle, @NonNull TextView tvPostAuthor, @NonNull TextView tvPostDate,
      @NonNull TextView tvPostStats, @NonNull TextView tvPostText, @NonNull TextView tvReplies,
      @NonNull TextView tvStatusText, @NonNull TextView tvTopicClosed,
      @NonNull TextView tvTopicTitle) {
    this.rootView_ = rootView_;
    this.appbar = appbar;
    this.btnAttachPhotos = btnAttachPhotos;
    this.btnClear = btnClear;
    this.btnLike = btnLike;
    this.btnPost = btnPost;
    this.collapsingToolbar = collapsingToolbar;
    this.etReplyText = etReplyText;
    this.ivExpand = ivExpand;
    this.ivScrollDown = ivScrollDown;
    this.llAttachedPhotos = llAttachedPhotos;
    this.llAttachedPhotosParent = llAttachedPhotosParent;
    this.llAttachedUserPhotos = llAttachedUserPhotos;
    this.llAttachedUserPhotosParent = llAttachedUserPhotosParent;
    this.llHdrReplyBody = llHdrReplyBody;
    this.llReplyBody = llReplyBody;
    this.llReplySection = llReplySection;
    this.llWaitDialog = llWaitDialog;
    this.pb = pb;
    this.recycler = recycler;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvPostAuthor = tvPostAuthor;
    this.tvPostDate = tvPostDate;
    this.tvPostStats = tvPostStats;
    this.tvPostText = tvPostText;
    this.tvReplies = tvReplies;
    this.tvStatusText = tvStatusText;
    this.tvTopicClosed = tvTopicClosed;
    this.tvTopicTitle = tvTopicTitle;
  }

  /**
   * Returns the root stored at construction, the view a caller passes to setContentView or adds to
   * a container; every call gives back the same object.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  /**
   * Builds a tree with no parent, so the root gets no layout params from a container until it is
   * added somewhere; equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so a given parent only supplies layout params
   * while the view is still detached, then adds the root itself only when asked; a true flag with
   * a null parent fails on the addView call with a NullPointerException.
   */
  @NonNull
  public static ActivityTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_topic, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the root is
    // already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child under rootView and returns a binding only when all of them are
   * found.
   */
  @NonNull
  public static ActivityTopicBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still names the view that was not
    // found.
    int id;
    // The labeled block is the single failure exit: any missing view breaks out of it, skipping
    // the return, and control falls through to the throw below. For example, if btnLike is absent,
    // id holds R.id.btnLike when the break fires and the message names that resource. Because
    // lookups run in this order, only the first missing view is reported when several are absent.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views below rootView rather than rootView itself, and
      // returns null instead of throwing when nothing has that id, which is what each check below
      // branches on.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnAttachPhotos;
      Button btnAttachPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachPhotos == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnLike;
      Button btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnPost;
      MaterialButton btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.etReplyText;
      TextInputEditText etReplyText = ViewBindings.findChildViewById(rootView, id);
      if (etReplyText == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivScrollDown;
      ImageView ivScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollDown == null) {
        break missingId;
      }

      id = R.id.ll_attachedPhotos;
      LinearLayout llAttachedPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedPhotos == null) {
        break missingId;
      }

      id = R.id.ll_attachedPhotosParent;
      LinearLayout llAttachedPhotosParent = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedPhotosParent == null) {
        break missingId;
      }

      id = R.id.ll_attachedUserPhotos;
      LinearLayout llAttachedUserPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedUserPhotos == null) {
        break missingId;
      }

      id = R.id.ll_attachedUserPhotosParent;
      LinearLayout llAttachedUserPhotosParent = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedUserPhotosParent == null) {
        break missingId;
      }

      id = R.id.ll_hdrReplyBody;
      LinearLayout llHdrReplyBody = ViewBindings.findChildViewById(rootView, id);
      if (llHdrReplyBody == null) {
        break missingId;
      }

      id = R.id.ll_replyBody;
      LinearLayout llReplyBody = ViewBindings.findChildViewById(rootView, id);
      if (llReplyBody == null) {
        break missingId;
      }

      id = R.id.ll_replySection;
      LinearLayout llReplySection = ViewBindings.findChildViewById(rootView, id);
      if (llReplySection == null) {
        break missingId;
      }

      id = R.id.ll_waitDialog;
      LinearLayout llWaitDialog = ViewBindings.findChildViewById(rootView, id);
      if (llWaitDialog == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // All lookups up to this one run before the root is cast to CoordinatorLayout, so a missing
      // view from appbar through recycler is reported ahead of a ClassCastException for a root of
      // the wrong type.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root view is itself the "rootView" field
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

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

      id = R.id.tvCategoryTitle;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvPostAuthor;
      TextView tvPostAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvPostAuthor == null) {
        break missingId;
      }

      id = R.id.tvPostDate;
      TextView tvPostDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDate == null) {
        break missingId;
      }

      id = R.id.tvPostStats;
      TextView tvPostStats = ViewBindings.findChildViewById(rootView, id);
      if (tvPostStats == null) {
        break missingId;
      }

      id = R.id.tvPostText;
      TextView tvPostText = ViewBindings.findChildViewById(rootView, id);
      if (tvPostText == null) {
        break missingId;
      }

      id = R.id.tvReplies;
      TextView tvReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvReplies == null) {
        break missingId;
      }

      id = R.id.tvStatusText;
      TextView tvStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusText == null) {
        break missingId;
      }

      id = R.id.tvTopicClosed;
      TextView tvTopicClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicClosed == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // rootView_ is passed twice, once as the private root behind getRoot and once as the public
      // rootView field.
      return new ActivityTopicBinding(rootView_, appbar, btnAttachPhotos,
          btnClear, btnLike, btnPost, collapsingToolbar, etReplyText, ivExpand, ivScrollDown,
          llAttachedPhotos, llAttachedPhotosParent, llAttachedUserPhotos,
          llAttachedUserPhotosParent, llHdrReplyBody, llReplyBody, llReplySection, llWaitDialog, pb,
          recycler, rootView_, scrollView, toolbar, tvCategoryTitle, tvPostAuthor, tvPostDate,
          tvPostStats, tvPostText, tvReplies, tvStatusText, tvTopicClosed, tvTopicTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; if
    // the id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
