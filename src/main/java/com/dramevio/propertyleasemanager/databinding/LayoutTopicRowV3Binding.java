/*
 * Binds layout_topic_row_v3, a card-rooted row with a topic icon, an inner FrameLayout container
 * and six text views for title, author, date, likes, replies and views. It holds the same children
 * as the FrameLayout-rooted topic row binding, but getRoot returns a CardView. The inflate
 * overloads inflate the layout and pass it to bind. bind looks up each child by ID, throws at the
 * first absent one and otherwise constructs the binding. Every field of a returned instance is
 * therefore non-null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

/** Binding for {@code layout/layout_topic_row_v3.xml}. */
public final class LayoutTopicRowV3Binding implements ViewBinding {
  /**
   * Private root, returned as a CardView by getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivTopicIcon;

  /**
   * Nested FrameLayout with ID ll_container, located among the root's children, so it is never the
   * root card.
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
   * Reached only through bind once every lookup has returned a view.
   */
  private LayoutTopicRowV3Binding(@NonNull final CardView rootView,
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicRowV3Binding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving layout parameters for the caller's
    // container to assign.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicRowV3Binding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. The addView below needs a
    // non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.layout_topic_row_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicRowV3Binding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    final int id;
    // Eight lookups run in field order starting with ivTopicIcon and ending with tvViews. The
    // first one returning null sets id and exits the block. For example, if ivTopicIcon and
    // tvTitle-related views are all absent, only ivTopicIcon is named.
    missingId: {
      final ImageView ivTopicIcon = ViewBindings.findChildViewById(rootView, R.id.ivTopicIcon);
      if (ivTopicIcon == null) {
        id = R.id.ivTopicIcon;
        break missingId;
      }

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

      // Casting the root to CardView happens last, so missing children are reported before a wrong
      // root type would cause ClassCastException.
      return new LayoutTopicRowV3Binding((CardView) rootView, ivTopicIcon, llContainer,
          tvDatePosted, tvLikes, tvPostedBy, tvReplies, tvTopicTitle, tvViews);
    }
    // Converts the ID to a name such as "com.dramevio.propertyleasemanager:id/tvLikes" for the
    // exception text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
