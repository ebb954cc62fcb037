/*
 * Binds layout_topic_row_v2, a FrameLayout row holding a topic icon, an inner container and six
 * text views for title, author, date, likes, replies and views. Each inflate overload builds the
 * row and delegates to bind. bind can also wrap a row inflated elsewhere. bind resolves the eight
 * children in a fixed order and throws at the first one it cannot find. An instance is returned
 * only when all are present, so callers can use every field without null checks.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

/** Binding for {@code layout/layout_topic_row_v2.xml}. */
public final class LayoutTopicRowV2Binding implements ViewBinding {
  /**
   * Private root, exposed as a FrameLayout through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTopicIcon;

  /**
   * A FrameLayout found among the root's children under the ID ll_container. It is a separate
   * nested view, not the root, although both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final TextView tvDatePosted;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvPostedBy;

  @NonNull
  public final TextView tvReplies;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final TextView tvViews;

  /**
   * Private, so bind is the only caller and all nine references arrive non-null.
   */
  private LayoutTopicRowV2Binding(@NonNull final FrameLayout rootView,
      @NonNull final ImageView ivTopicIcon, @NonNull final FrameLayout llContainer,
      @NonNull final TextView tvDatePosted, @NonNull final TextView tvLikes,
      @NonNull final TextView tvPostedBy, @NonNull final TextView tvReplies,
      @NonNull final TextView tvTopicTitle, @NonNull final TextView tvViews) {
    this.rootView = rootView;
    this.ivTopicIcon = ivTopicIcon;
    this.llContainer = llContainer;
    this.tvDatePosted = tvDatePosted;
    this.tvLikes = tvLikes;
    this.tvPostedBy = tvPostedBy;
    this.tvReplies = tvReplies;
    this.tvTopicTitle = tvTopicTitle;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicRowV2Binding inflate(@NonNull final LayoutInflater inflater) {
    // Uses a null parent and no attach, so the row carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicRowV2Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached with parent used only for layout parameters. The manual addView below
    // requires parent to be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.layout_topic_row_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicRowV2Binding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    final int id;
    // Lookups follow the field order: ivTopicIcon, ll_container, tvDatePosted, tvLikes,
    // tvPostedBy, tvReplies, tvTopicTitle, tvViews. The first null records its ID and breaks out,
    // skipping the rest. For example, a layout missing both tvLikes and tvViews is reported as
    // missing tvLikes.
    missingId: {
      final ImageView ivTopicIcon = ViewBindings.findChildViewById(rootView, R.id.ivTopicIcon);
      if (ivTopicIcon == null) {
        id = R.id.ivTopicIcon;
        break missingId;
      }

      // The field is named llContainer but the resource ID is ll_container, so that is the name
      // the exception message would show.
      final FrameLayout llContainer = ViewBindings.findChildViewById(rootView, R.id.ll_container);
      if (llContainer == null) {
        id = R.id.ll_container;
        break missingId;
      }

      final TextView tvDatePosted = ViewBindings.findChildViewById(rootView, R.id.tvDatePosted);
      if (tvDatePosted == null) {
        id = R.id.tvDatePosted;
        break missingId;
      }

      final TextView tvLikes = ViewBindings.findChildViewById(rootView, R.id.tvLikes);
      if (tvLikes == null) {
        id = R.id.tvLikes;
        break missingId;
      }

      final TextView tvPostedBy = ViewBindings.findChildViewById(rootView, R.id.tvPostedBy);
      if (tvPostedBy == null) {
        id = R.id.tvPostedBy;
        break missingId;
      }

      final TextView tvReplies = ViewBindings.findChildViewById(rootView, R.id.tvReplies);
      if (tvReplies == null) {
        id = R.id.tvReplies;
        break missingId;
      }

      final TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, R.id.tvTopicTitle);
      if (tvTopicTitle == null) {
        id = R.id.tvTopicTitle;
        break missingId;
      }

      final TextView tvViews = ViewBindings.findChildViewById(rootView, R.id.tvViews);
      if (tvViews == null) {
        id = R.id.tvViews;
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups succeed. A layout with a wrong root
      // type and a missing child reports the missing child.
      return new LayoutTopicRowV2Binding((FrameLayout) rootView, ivTopicIcon, llContainer,
          tvDatePosted, tvLikes, tvPostedBy, tvReplies, tvTopicTitle, tvViews);
    }
    // The message carries the resource name, e.g.
    // "com.dramevio.propertyleasemanager:id/ll_container", rather than the numeric ID.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
