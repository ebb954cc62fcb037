/*
 * Binds layout_tip7_removeads, a card with a dismiss icon and tip text, to typed fields. Callers
 * obtain an instance either by inflating through one of the inflate overloads or by passing an
 * existing root to bind. Either path finishes in bind, which rejects a layout lacking a required
 * child with an exception naming it. As a result, no field of a returned instance is null, and
 * cvTip and getRoot return the same view.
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

/** Binding for {@code layout/layout_tip7_removeads.xml}. */
public final class LayoutTip7RemoveadsBinding implements ViewBinding {
  /**
   * Private root, exposed as a CardView through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not a child lookup: bind assigns the root cast to CardView here.
   */
  @NonNull
  public final CardView cvTip;

  @NonNull
  public final ImageView ivDismissTip;

  @NonNull
  public final TextView tvTipText;

  /**
   * Reached only from bind once every view is non-null.
   */
  private LayoutTip7RemoveadsBinding(@NonNull final CardView rootView,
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
  public static LayoutTip7RemoveadsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTip7RemoveadsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated detached and then added by hand, which is why a null parent with
    // attachToParent true throws at addView.
    final View root = inflater.inflate(R.layout.layout_tip7_removeads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTip7RemoveadsBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    final CardView cvTip = (CardView) rootView;

    final int id;
    // Each lookup that returns null records its ID and leaves the block, skipping later lookups.
    // Only the first gap is reported.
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

      return new LayoutTip7RemoveadsBinding((CardView) rootView, cvTip, ivDismissTip, tvTipText);
    }
    // Converts the ID to its name, such as "com.dramevio.propertyleasemanager:id/tvTipText", for
    // the exception text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
