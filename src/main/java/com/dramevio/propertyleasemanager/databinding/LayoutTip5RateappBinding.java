/*
 * Binds the layout_tip5_rateapp layout, with its root CardView exposed both through getRoot and as
 * cvTip, and with ivDismissTip and tvTipText as required children. Both inflate methods end in
 * bind. It returns a binding only when both children are found below the root; otherwise it throws
 * a NullPointerException naming the first missing id.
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

public final class LayoutTip5RateappBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvTip;

  @NonNull
  public final ImageView ivDismissTip;

  @NonNull
  public final TextView tvTipText;

  private LayoutTip5RateappBinding(@NonNull CardView rootView, @NonNull CardView cvTip,
      @NonNull ImageView ivDismissTip, @NonNull TextView tvTipText) {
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
  public static LayoutTip5RateappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTip5RateappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because an attached inflate returns parent and the CardView
    // cast in bind would then apply to parent. addView attaches instead, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_tip5_rateapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTip5RateappBinding bind(@NonNull View rootView) {
    CardView cvTip = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.ivDismissTip;
      ImageView ivDismissTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissTip == null) {
        break missingId;
      }

      // Reached only when ivDismissTip was found; if tvTipText is absent, id still holds its id at
      // the break.
      id = R.id.tvTipText;
      TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      return new LayoutTip5RateappBinding((CardView) rootView, cvTip, ivDismissTip, tvTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
