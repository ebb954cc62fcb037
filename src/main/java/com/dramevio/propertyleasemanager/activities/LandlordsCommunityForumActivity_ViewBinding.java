/*
 * Fills LandlordsCommunityForumActivity's view fields from its layout and clears them again on
 * unbind(). The one-argument constructor looks views up under the window's decor view, so the
 * content view has to be set first; the two-argument form accepts any root view. A binding is good
 * for a single unbind() call.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LandlordsCommunityForumActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind() has run, which is how a repeated call is detected.
   */
  private LandlordsCommunityForumActivity target;

  public LandlordsCommunityForumActivity_ViewBinding(LandlordsCommunityForumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LandlordsCommunityForumActivity_ViewBinding(LandlordsCommunityForumActivity target,
      View source) {
    this.target = target;

    // Every lookup is required and throws, quoting the field text, when the id is absent or the
    // view has another type. Fields assigned before a failure stay set.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CoordinatorLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvMemberSince = Utils.findRequiredViewAsType(source, R.id.tvMemberSince, "field 'tvMemberSince'", TextView.class);
    target.tvRepliesPosted = Utils.findRequiredViewAsType(source, R.id.tvRepliesPosted, "field 'tvRepliesPosted'", TextView.class);
    target.tvTopicsPosted = Utils.findRequiredViewAsType(source, R.id.tvTopicsPosted, "field 'tvTopicsPosted'", TextView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ImageView.class);
    // ivMainImg is read from the id app_bar_image, not from an id matching its name, so a layout
    // change to that id must be copied here.
    target.ivMainImg = Utils.findRequiredViewAsType(source, R.id.app_bar_image, "field 'ivMainImg'", ImageView.class);
    target.ll_topicsList = Utils.findRequiredViewAsType(source, R.id.ll_topicsList, "field 'll_topicsList'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    LandlordsCommunityForumActivity target = this.target;
    // Guards against clearing twice, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound field reads null, so callbacks that still run after unbind() must
    // not touch them.
    target.rootView = null;
    target.collapsingToolbar = null;
    target.toolbar = null;
    target.btnLogin = null;
    target.tvUsername = null;
    target.tvMemberSince = null;
    target.tvRepliesPosted = null;
    target.tvTopicsPosted = null;
    target.ivUser = null;
    target.ivMainImg = null;
    target.ll_topicsList = null;
    target.scrollView = null;
    target.fab = null;
  }
}
