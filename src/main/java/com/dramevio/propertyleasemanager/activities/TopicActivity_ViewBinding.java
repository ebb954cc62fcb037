/*
 * Wires TopicActivity's view fields to views found by id in a given view tree, and later clears
 * those fields again. The constructor fills every field at once; unbind reverses it and may run
 * only once per binding. A view that is missing or of the wrong class makes the lookup throw, with
 * the quoted field description in the message.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the activity whose fields it fills; the reference is set to null by unbind, which is how a
 * second unbind is detected.
 */
public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  /**
   * Searches the activity's window decor view, so the activity must already have set its content
   * view, or the required lookups fail.
   */
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id under source, casts it to the given class and stores it in
   * the matching activity field; the string names the field in the error raised when the view is
   * absent.
   */
  public TopicActivity_ViewBinding(TopicActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CoordinatorLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvReplies = Utils.findRequiredViewAsType(source, R.id.tvReplies, "field 'tvReplies'", TextView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tvTopicTitle, "field 'tvTopicTitle'", TextView.class);
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tvCategoryTitle, "field 'tvCategoryTitle'", TextView.class);
    target.tvPostAuthor = Utils.findRequiredViewAsType(source, R.id.tvPostAuthor, "field 'tvPostAuthor'", TextView.class);
    target.tvPostDate = Utils.findRequiredViewAsType(source, R.id.tvPostDate, "field 'tvPostDate'", TextView.class);
    target.tvPostStats = Utils.findRequiredViewAsType(source, R.id.tvPostStats, "field 'tvPostStats'", TextView.class);
    target.tvPostText = Utils.findRequiredViewAsType(source, R.id.tvPostText, "field 'tvPostText'", TextView.class);
    target.tvTopicClosed = Utils.findRequiredViewAsType(source, R.id.tvTopicClosed, "field 'tvTopicClosed'", TextView.class);
    target.tvStatusText = Utils.findRequiredViewAsType(source, R.id.tvStatusText, "field 'tvStatusText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivScrollDown = Utils.findRequiredViewAsType(source, R.id.ivScrollDown, "field 'ivScrollDown'", ImageView.class);
    target.ll_waitDialog = Utils.findRequiredViewAsType(source, R.id.ll_waitDialog, "field 'll_waitDialog'", LinearLayout.class);
    target.ll_hdrReplyBody = Utils.findRequiredViewAsType(source, R.id.ll_hdrReplyBody, "field 'll_hdrReplyBody'", LinearLayout.class);
    target.ll_replyBody = Utils.findRequiredViewAsType(source, R.id.ll_replyBody, "field 'll_replyBody'", LinearLayout.class);
    target.ll_replySection = Utils.findRequiredViewAsType(source, R.id.ll_replySection, "field 'll_replySection'", LinearLayout.class);
    target.ll_attachedPhotosParent = Utils.findRequiredViewAsType(source, R.id.ll_attachedPhotosParent, "field 'll_attachedPhotosParent'", LinearLayout.class);
    // The field name differs from the layout id here: ll_attachedTopicPhotos is bound to
    // R.id.ll_attachedPhotos.
    target.ll_attachedTopicPhotos = Utils.findRequiredViewAsType(source, R.id.ll_attachedPhotos, "field 'll_attachedTopicPhotos'", LinearLayout.class);
    target.ll_attachedUserPhotosParent = Utils.findRequiredViewAsType(source, R.id.ll_attachedUserPhotosParent, "field 'll_attachedUserPhotosParent'", LinearLayout.class);
    // Likewise ll_attachedReplyPhotos is bound to R.id.ll_attachedUserPhotos, so renaming either
    // side needs both kept in step.
    target.ll_attachedReplyPhotos = Utils.findRequiredViewAsType(source, R.id.ll_attachedUserPhotos, "field 'll_attachedReplyPhotos'", LinearLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.etReplyText = Utils.findRequiredViewAsType(source, R.id.etReplyText, "field 'etReplyText'", EditText.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btnLike, "field 'btnLike'", Button.class);
    target.btnPost = Utils.findRequiredViewAsType(source, R.id.btnPost, "field 'btnPost'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", Button.class);
    target.btnAttachPhotos = Utils.findRequiredViewAsType(source, R.id.btnAttachPhotos, "field 'btnAttachPhotos'", Button.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
  }

  /**
   * Drops every view reference so the activity no longer holds the view tree through these fields.
   */
  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // A binding can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.toolbar = null;
    target.scrollView = null;
    target.tvReplies = null;
    target.tvTopicTitle = null;
    target.tvCategoryTitle = null;
    target.tvPostAuthor = null;
    target.tvPostDate = null;
    target.tvPostStats = null;
    target.tvPostText = null;
    target.tvTopicClosed = null;
    target.tvStatusText = null;
    target.recycler = null;
    target.ivScrollDown = null;
    target.ll_waitDialog = null;
    target.ll_hdrReplyBody = null;
    target.ll_replyBody = null;
    target.ll_replySection = null;
    target.ll_attachedPhotosParent = null;
    target.ll_attachedTopicPhotos = null;
    target.ll_attachedUserPhotosParent = null;
    target.ll_attachedReplyPhotos = null;
    target.pb = null;
    target.etReplyText = null;
    target.btnLike = null;
    target.btnPost = null;
    target.btnClear = null;
    target.btnAttachPhotos = null;
    target.ivExpand = null;
  }
}
