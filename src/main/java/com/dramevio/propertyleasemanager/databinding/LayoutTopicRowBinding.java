/*
 * Binds layout_topic_row, a LinearLayout row with five text views for a topic's title, author,
 * date, replies and views. The inflate overloads create the row and hand it to bind. bind can also
 * wrap a row inflated elsewhere. bind looks up each child by ID, stops at the first one missing
 * and throws with its resource name. Only when all five are found does it build the binding, so
 * every field of an instance is non-null.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

/** Binding for {@code layout/layout_topic_row.xml}. */
public final class LayoutTopicRowBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDatePosted;

  @NonNull
  public final TextView tvPostedBy;

  @NonNull
  public final TextView tvReplies;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final TextView tvViews;

  /**
   * Private, so bind is the only way to get an instance with verified views.
   */
  private LayoutTopicRowBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView tvDatePosted, @NonNull final TextView tvPostedBy,
      @NonNull final TextView tvReplies, @NonNull final TextView tvTopicTitle,
      @NonNull final TextView tvViews) {
    this.rootView = rootView;
    this.tvDatePosted = tvDatePosted;
    this.tvPostedBy = tvPostedBy;
    this.tvReplies = tvReplies;
    this.tvTopicTitle = tvTopicTitle;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicRowBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes a null parent and no attach, so the row has no container layout parameters until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicRowBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so parent contributes layout parameters only. Attaching happens in
    // the next step, which needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.layout_topic_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicRowBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    final int id;
    // Children are checked in the order tvDatePosted, tvPostedBy, tvReplies, tvTopicTitle,
    // tvViews. If both tvReplies and tvViews are missing, the exception names tvReplies because
    // the block exits at the first null.
    missingId: {
      final TextView tvDatePosted = ViewBindings.findChildViewById(rootView, R.id.tvDatePosted);
      if (tvDatePosted == null) {
        id = R.id.tvDatePosted;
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

      // The root is cast to LinearLayout only here, after every lookup. A missing child is
      // reported before a wrong root type would surface as ClassCastException.
      return new LayoutTopicRowBinding((LinearLayout) rootView, tvDatePosted, tvPostedBy,
          tvReplies, tvTopicTitle, tvViews);
    }
    // The ID is turned into its name, e.g. "com.dramevio.propertyleasemanager:id/tvViews", for
    // the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
