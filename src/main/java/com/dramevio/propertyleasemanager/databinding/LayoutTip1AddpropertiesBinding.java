/*
 * Binds the layout_tip1_addproperties layout, whose root is a CardView, and exposes that card and
 * one required child, ivDismissTip. The root is itself the cvTip field, so bind casts it instead
 * of looking it up and searches only for ivDismissTip. If ivDismissTip is absent, bind throws a
 * NullPointerException naming its id.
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

public final class LayoutTip1AddpropertiesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvTip;

  @NonNull
  public final ImageView ivDismissTip;

  private LayoutTip1AddpropertiesBinding(@NonNull CardView rootView, @NonNull CardView cvTip,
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
  public static LayoutTip1AddpropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTip1AddpropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, since an attached inflate returns parent and the CardView cast
    // in bind would then fail. addView attaches instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tip1_addproperties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTip1AddpropertiesBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a non-CardView root throws ClassCastException at once;
    // cvTip and rootView then refer to the same card.
    CardView cvTip = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.ivDismissTip;
      ImageView ivDismissTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissTip == null) {
        break missingId;
      }

      return new LayoutTip1AddpropertiesBinding((CardView) rootView, cvTip, ivDismissTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
