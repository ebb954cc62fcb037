/*
 * Wraps a layout that consists of a single CardView. The same object is exposed both as the root
 * and as the public cvPremiumFeature field. The inflate overloads end in bind, which checks for
 * null and casts the root.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dramevio.propertyleasemanager.R;

public final class LayoutPremiumFeatureCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object that getRoot returns, because the card with this id is the layout's
   * root.
   */
  @NonNull
  public final CardView cvPremiumFeature;

  private LayoutPremiumFeatureCardBinding(@NonNull CardView rootView,
      @NonNull CardView cvPremiumFeature) {
    this.rootView = rootView;
    this.cvPremiumFeature = cvPremiumFeature;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumFeatureCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumFeatureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_premium_feature_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumFeatureCardBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly instead of being looked up by id, because a child search would not
    // match the root view itself.
    CardView cvPremiumFeature = (CardView) rootView;

    return new LayoutPremiumFeatureCardBinding((CardView) rootView, cvPremiumFeature);
  }
}
