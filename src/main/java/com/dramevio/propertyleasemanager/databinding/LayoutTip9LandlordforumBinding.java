/*
 * Binds layout_tip9_landlordforum, a card with a dismiss icon and tip text, to typed fields. An
 * instance is produced only by bind, reached from either inflate overload or called on an already
 * inflated root. bind checks both children and throws with the first missing view's resource name.
 * A returned binding therefore holds non-null views, and cvTip is simply the root cast to
 * CardView.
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

/** Binding for {@code layout/layout_tip9_landlordforum.xml}. */
public final class LayoutTip9LandlordforumBinding implements ViewBinding {
  /**
   * Private root, returned as a CardView by getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Points at the root card, not at a descendant.
   */
  @NonNull
  public final CardView cvTip;

  @NonNull
  public final ImageView ivDismissTip;

  @NonNull
  public final TextView tvTipText;

  /**
   * Called only by bind, once both children have been found.
   */
  private LayoutTip9LandlordforumBinding(@NonNull final CardView rootView,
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
  public static LayoutTip9LandlordforumBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTip9LandlordforumBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters. The manual addView
    // requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.layout_tip9_landlordforum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTip9LandlordforumBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    final CardView cvTip = (CardView) rootView;

    final int id;
    // The first lookup that returns null assigns id and breaks out. Later views are not looked up,
    // so only one missing ID ever appears in the message.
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

      return new LayoutTip9LandlordforumBinding((CardView) rootView, cvTip, ivDismissTip, tvTipText);
    }
    // Looks up the resource name, e.g. "com.dramevio.propertyleasemanager:id/tvTipText", for the
    // exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
