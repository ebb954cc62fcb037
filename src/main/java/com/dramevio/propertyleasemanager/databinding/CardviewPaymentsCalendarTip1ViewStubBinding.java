/*
 * Binds the payments calendar tip card, whose root MaterialCardView serves as cvTip1, to typed
 * references for the card and its close icon. inflate creates the layout and passes the root to
 * bind. bind reuses the root for cvTip1 instead of searching for it, looks up only the close icon,
 * and throws if the icon is absent. getRoot and cvTip1 therefore return the same object.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.card.MaterialCardView;

public final class CardviewPaymentsCalendarTip1ViewStubBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final MaterialCardView cvTip1;

  @NonNull
  public final ImageView ivCloseTip1;

  private CardviewPaymentsCalendarTip1ViewStubBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvTip1, @NonNull ImageView ivCloseTip1) {
    this.rootView = rootView;
    this.cvTip1 = cvTip1;
    this.ivCloseTip1 = ivCloseTip1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewPaymentsCalendarTip1ViewStubBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPaymentsCalendarTip1ViewStubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the card, not the parent; adding to the parent,
    // which must then be non-null, follows.
    View root = inflater.inflate(R.layout.cardview_payments_calendar_tip1_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewPaymentsCalendarTip1ViewStubBinding bind(@NonNull View rootView) {
    // The root is taken as cvTip1 directly, because findChildViewById searches only rootView's
    // children and could never return the root itself.
    MaterialCardView cvTip1 = (MaterialCardView) rootView;

    int id;
    missingId: {
      // The lookup is limited to this card's subtree, so other layouts that use the same
      // ivClose_tip1 id name do not interfere.
      id = R.id.ivClose_tip1;
      ImageView ivCloseTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip1 == null) {
        break missingId;
      }

      return new CardviewPaymentsCalendarTip1ViewStubBinding((MaterialCardView) rootView, cvTip1,
          ivCloseTip1);
    }
    // Only the close icon can be missing here; a root of the wrong type fails earlier, at the cast
    // that sets cvTip1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
