/*
 * Binds the web-platform dialog layout, a card holding two extended floating action buttons and a
 * dismiss image. inflate builds the views and calls bind, which checks the three children by id
 * and then calls the private constructor; a missing child produces a NullPointerException naming
 * its id. cvTip and the private root are the same card object, so getRoot() and cvTip refer to one
 * view.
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

public final class FragmentActivateWebPlatformDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root card itself rather than a nested child; bind assigns it by casting rootView.
   */
  @NonNull
  public final CardView cvTip;

  @NonNull
  public final ExtendedFloatingActionButton fabAccessWebPlatform;

  @NonNull
  public final ExtendedFloatingActionButton fabDismiss;

  @NonNull
  public final ImageView ivDismiss;

  private FragmentActivateWebPlatformDialogBinding(@NonNull CardView rootView,
      @NonNull CardView cvTip, @NonNull ExtendedFloatingActionButton fabAccessWebPlatform,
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
  public static FragmentActivateWebPlatformDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateWebPlatformDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the card itself; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.fragment_activate_web_platform_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateWebPlatformDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cvTip is the root card itself, so it is taken by casting instead of by id lookup; a root
      // that is not a CardView fails here with ClassCastException before any child is searched.
      CardView cvTip = (CardView) rootView;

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

      // Reaching this line means all three lookups succeeded; rootView is passed twice, as the
      // private root and as cvTip.
      return new FragmentActivateWebPlatformDialogBinding((CardView) rootView, cvTip,
          fabAccessWebPlatform, fabDismiss, ivDismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
