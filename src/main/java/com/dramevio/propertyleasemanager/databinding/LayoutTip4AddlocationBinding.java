/*
 * Binds the layout_tip4_addlocation layout: its root CardView serves as both getRoot and cvTip,
 * and two children below it, ivDismissTip and tvTipText, are required. bind looks them up in that
 * order and stops at the first one absent. So if ivDismissTip is missing, tvTipText is never
 * searched and the exception names ivDismissTip.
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

public final class LayoutTip4AddlocationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvTip;

  @NonNull
  public final ImageView ivDismissTip;

  @NonNull
  public final TextView tvTipText;

  private LayoutTip4AddlocationBinding(@NonNull CardView rootView, @NonNull CardView cvTip,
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
  public static LayoutTip4AddlocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent; the caller is left to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTip4AddlocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tip4_addlocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTip4AddlocationBinding bind(@NonNull View rootView) {
    // The cast happens before the lookups, so a root of another type throws ClassCastException
    // without any child being searched. cvTip and rootView are one object.
    CardView cvTip = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.ivDismissTip;
      ImageView ivDismissTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissTip == null) {
        break missingId;
      }

      id = R.id.tvTipText;
      TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      return new LayoutTip4AddlocationBinding((CardView) rootView, cvTip, ivDismissTip, tvTipText);
    }
    // Reached only via break, with id left at the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
