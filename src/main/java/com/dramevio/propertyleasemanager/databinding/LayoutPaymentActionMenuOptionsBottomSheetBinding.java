/*
 * Binds a bottom-sheet layout whose root is a LinearLayoutCompat holding three TextViews. Both
 * inflate overloads end in bind. bind takes the root itself as the container, then resolves the
 * three TextViews in turn, and returns an immutable holder only when all of them are present.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutPaymentActionMenuOptionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This is the same LinearLayoutCompat as rootView, because bind passes the root for both
   * arguments.
   */
  @NonNull
  public final LinearLayoutCompat modalBottomSheetContainer;

  @NonNull
  public final TextView tvDeletePayment;

  @NonNull
  public final TextView tvEditPayment;

  @NonNull
  public final TextView tvGenerateReceipt;

  private LayoutPaymentActionMenuOptionsBottomSheetBinding(
      @NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat modalBottomSheetContainer, @NonNull TextView tvDeletePayment,
      @NonNull TextView tvEditPayment, @NonNull TextView tvGenerateReceipt) {
    this.rootView = rootView;
    this.modalBottomSheetContainer = modalBottomSheetContainer;
    this.tvDeletePayment = tvDeletePayment;
    this.tvEditPayment = tvEditPayment;
    this.tvGenerateReceipt = tvGenerateReceipt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentActionMenuOptionsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the view is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentActionMenuOptionsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does that only when
    // attachToParent is true, and in that case parent must not be null or it throws.
    View root = inflater.inflate(R.layout.layout_payment_action_menu_options_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentActionMenuOptionsBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast straight to LinearLayoutCompat with no lookup. Any other root type throws
      // a ClassCastException here, before the TextView checks run.
      LinearLayoutCompat modalBottomSheetContainer = (LinearLayoutCompat) rootView;

      id = R.id.tvDeletePayment;
      TextView tvDeletePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletePayment == null) {
        break missingId;
      }

      id = R.id.tvEditPayment;
      TextView tvEditPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPayment == null) {
        break missingId;
      }

      id = R.id.tvGenerateReceipt;
      TextView tvGenerateReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateReceipt == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. It always succeeds, because the
      // same cast already passed at the start of the block.
      return new LayoutPaymentActionMenuOptionsBottomSheetBinding((LinearLayoutCompat) rootView,
          modalBottomSheetContainer, tvDeletePayment, tvEditPayment, tvGenerateReceipt);
    }
    // id still holds the lookup that failed. For example, if tvDeletePayment is found but
    // tvEditPayment is not, the message names tvEditPayment and tvGenerateReceipt is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
