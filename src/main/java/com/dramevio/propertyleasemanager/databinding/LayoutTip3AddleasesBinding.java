/*
 * Binds the layout_tip3_addleases layout, exposing its root CardView both through getRoot and as
 * cvTip, plus the required ivDismissTip child. Every path to a binding passes through bind, which
 * builds one only when ivDismissTip is found below the root.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutTip3AddleasesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvTip;

  @NonNull
  public final ImageView ivDismissTip;

  private LayoutTip3AddleasesBinding(@NonNull CardView rootView, @NonNull CardView cvTip,
      @NonNull ImageView ivDismissTip) {
    this.rootView = rootView;
    this.cvTip = cvTip;
    this.ivDismissTip = ivDismissTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTip3AddleasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTip3AddleasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the card rather than parent. With
    // attachToParent true, addView attaches the card, and parent must not be null.
    View root = inflater.inflate(R.layout.layout_tip3_addleases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTip3AddleasesBinding bind(@NonNull View rootView) {
    CardView cvTip = (CardView) rootView;

    int id;
    // A missing ivDismissTip breaks out with id still set to it, and the code after the block
    // reports that id by its resource name.
    missingId: {
      id = R.id.ivDismissTip;
      ImageView ivDismissTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissTip == null) {
        break missingId;
      }

      return new LayoutTip3AddleasesBinding((CardView) rootView, cvTip, ivDismissTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
