/*
 * Gives typed access to a row layout: a LinearLayout root with one ImageView and three TextViews.
 * inflate always goes through bind. bind checks the four ids in a fixed order and builds the final
 * holder only when all of them resolve. Otherwise it throws a NullPointerException that names the
 * first absent view.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutPastfutureleaseRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvType;

  /**
   * All five references are stored exactly as passed in; nothing is copied or checked here,
   * because bind has already verified them.
   */
  private LayoutPastfutureleaseRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStatus, @NonNull TextView tvFrom, @NonNull TextView tvTo,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPastfutureleaseRowBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent, which leaves the view detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPastfutureleaseRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind always receives the inflated root.
    // If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_pastfuturelease_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPastfutureleaseRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivStatus;
      // This returns null when no descendant of rootView has the id, which sends control to the
      // error path below.
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast is done last, so a non-LinearLayout root passes the child checks first and then
      // fails with a ClassCastException.
      return new LayoutPastfutureleaseRowBinding((LinearLayout) rootView, ivStatus, tvFrom, tvTo,
          tvType);
    }
    // For example, if ivStatus and tvFrom exist but tvTo is missing, id is R.id.tvTo, tvType is
    // never looked up, and the exception names tvTo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
