/*
 * Binds the layout_tip2_addtenants layout, whose root CardView doubles as the cvTip field,
 * together with its single required child, ivDismissTip. bind casts the root for cvTip and
 * searches below it only for ivDismissTip. It returns a binding with both set, or throws a
 * NullPointerException that names the missing id.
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

public final class LayoutTip2AddtenantsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvTip;

  @NonNull
  public final ImageView ivDismissTip;

  private LayoutTip2AddtenantsBinding(@NonNull CardView rootView, @NonNull CardView cvTip,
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
  public static LayoutTip2AddtenantsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTip2AddtenantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tip2_addtenants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTip2AddtenantsBinding bind(@NonNull View rootView) {
    // cvTip is the root itself, not a child; findChildViewById only searches below the root, so a
    // lookup would not find it. A non-CardView root fails here with ClassCastException before
    // ivDismissTip is searched.
    CardView cvTip = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.ivDismissTip;
      ImageView ivDismissTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissTip == null) {
        break missingId;
      }

      return new LayoutTip2AddtenantsBinding((CardView) rootView, cvTip, ivDismissTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
