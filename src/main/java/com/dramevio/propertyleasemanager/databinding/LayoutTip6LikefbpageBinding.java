/*
 * Wraps the card inflated from layout_tip6_likefbpage so callers reach its dismiss icon and tip
 * text through fields instead of repeated lookups. Both inflate overloads end in bind, which
 * checks every required child and throws if one is absent. bind can also be called directly on a
 * view inflated elsewhere. A returned instance therefore has every field set, and cvTip refers to
 * the same object as the root.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

/** Binding for {@code layout/layout_tip6_likefbpage.xml}. */
public final class LayoutTip6LikefbpageBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The root card itself, cast in bind, not a child view.
   */
  @NonNull
  public final CardView cvTip;

  @NonNull
  public final ImageView ivDismissTip;

  @NonNull
  public final TextView tvTipText;

  /**
   * Private, so instances come only from bind after each view has been found.
   */
  private LayoutTip6LikefbpageBinding(@NonNull final CardView rootView,
      @NonNull final CardView cvTip, @NonNull final ImageView ivDismissTip,
      @NonNull final TextView tvTipText) {
    this.rootView = rootView;
    this.cvTip = cvTip;
    this.ivDismissTip = ivDismissTip;
    this.tvTipText = tvTipText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTip6LikefbpageBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTip6LikefbpageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters. Attaching is
    // done below, so attachToParent true with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.layout_tip6_likefbpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTip6LikefbpageBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    final CardView cvTip = (CardView) rootView;

    final int id;
    // Lookups run in order and the first null breaks out with its ID. Only that one is reported:
    // if both views are absent, the message names ivDismissTip.
    missingId: {
      final ImageView ivDismissTip = ViewBindings.findChildViewById(rootView, R.id.ivDismissTip);
      if (ivDismissTip == null) {
        id = R.id.ivDismissTip;
        break missingId;
      }

      final TextView tvTipText = ViewBindings.findChildViewById(rootView, R.id.tvTipText);
      if (tvTipText == null) {
        id = R.id.tvTipText;
        break missingId;
      }

      return new LayoutTip6LikefbpageBinding((CardView) rootView, cvTip, ivDismissTip, tvTipText);
    }
    // The message uses the resource name, for example
    // "com.dramevio.propertyleasemanager:id/tvTipText", rather than the raw integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
