/*
 * Binds a payments tip card rooted at an androidx CardView to typed references for the card and
 * its close icon. bind takes the root itself as cvTip1 and looks up only ivClose_tip1 beneath it,
 * throwing with that id's name if it is missing. inflate builds the layout detached and feeds its
 * root to bind.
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

public final class CardviewPaymentsTip1ViewstubBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView, since bind assigns both from one argument.
   */
  @NonNull
  public final CardView cvTip1;

  @NonNull
  public final ImageView ivCloseTip1;

  private CardviewPaymentsTip1ViewstubBinding(@NonNull CardView rootView, @NonNull CardView cvTip1,
      @NonNull ImageView ivCloseTip1) {
    this.rootView = rootView;
    this.cvTip1 = cvTip1;
    this.ivCloseTip1 = ivCloseTip1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewPaymentsTip1ViewstubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPaymentsTip1ViewstubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this card rather than parent.
    View root = inflater.inflate(R.layout.cardview_payments_tip1_viewstub, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewPaymentsTip1ViewstubBinding bind(@NonNull View rootView) {
    // Because this cast comes first, a root of another type throws ClassCastException before any
    // child lookup.
    CardView cvTip1 = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.ivClose_tip1;
      ImageView ivCloseTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip1 == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as cvTip1.
      return new CardviewPaymentsTip1ViewstubBinding((CardView) rootView, cvTip1, ivCloseTip1);
    }
    // Reached only when the close icon is absent, so the message always names ivClose_tip1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
