/*
 * Gives typed access to the layout_activate_web_platform layout, whose top element is a CardView.
 * The inflate overloads inflate the layout and pass it to bind. bind takes cvTip from the root
 * itself and looks up two ExtendedFloatingActionButtons and an ImageView by id. If any of the
 * three is missing, it throws a NullPointerException naming the first one.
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
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class LayoutActivateWebPlatformBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView and getRoot, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final CardView cvTip;

  @NonNull
  public final ExtendedFloatingActionButton fabAccessWebPlatform;

  @NonNull
  public final ExtendedFloatingActionButton fabDismiss;

  @NonNull
  public final ImageView ivDismiss;

  private LayoutActivateWebPlatformBinding(@NonNull CardView rootView, @NonNull CardView cvTip,
      @NonNull ExtendedFloatingActionButton fabAccessWebPlatform,
      @NonNull ExtendedFloatingActionButton fabDismiss, @NonNull ImageView ivDismiss) {
    this.rootView = rootView;
    this.cvTip = cvTip;
    this.fabAccessWebPlatform = fabAccessWebPlatform;
    this.fabDismiss = fabDismiss;
    this.ivDismiss = ivDismiss;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivateWebPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivateWebPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only lends layout parameters. Attaching
    // happens below when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activate_web_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivateWebPlatformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before any lookup runs. id
      // is first set by the next lookup, and every break follows an assignment to it, so id is
      // defined whenever it is read after the block.
      CardView cvTip = (CardView) rootView;

      // Lookups run in this order, and only the first missing view is reported.
      id = R.id.fabAccessWebPlatform;
      ExtendedFloatingActionButton fabAccessWebPlatform = ViewBindings.findChildViewById(rootView, id);
      if (fabAccessWebPlatform == null) {
        break missingId;
      }

      id = R.id.fabDismiss;
      ExtendedFloatingActionButton fabDismiss = ViewBindings.findChildViewById(rootView, id);
      if (fabDismiss == null) {
        break missingId;
      }

      id = R.id.ivDismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      // The root is cast a second time, giving the same object already held in cvTip.
      return new LayoutActivateWebPlatformBinding((CardView) rootView, cvTip, fabAccessWebPlatform,
          fabDismiss, ivDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
