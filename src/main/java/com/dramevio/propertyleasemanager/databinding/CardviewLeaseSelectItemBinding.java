/*
 * Binds the lease selection row layout, whose root is a LinearLayout, to typed references for its
 * circular property image and two text views. inflate creates the layout detached and hands its
 * root to bind. bind looks up the three children by id in order and throws on the first missing
 * one, so a binding is either complete or never created.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardviewLeaseSelectItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivProperty;

  @NonNull
  public final TextView tvLeasePeriodAndLessee;

  @NonNull
  public final TextView tvPropertyName;

  private CardviewLeaseSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivProperty, @NonNull TextView tvLeasePeriodAndLessee,
      @NonNull TextView tvPropertyName) {
    this.rootView = rootView;
    this.ivProperty = ivProperty;
    this.tvLeasePeriodAndLessee = tvLeasePeriodAndLessee;
    this.tvPropertyName = tvPropertyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewLeaseSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewLeaseSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because with attach set to true the inflater would return
    // parent rather than the row that bind needs; attaching happens below instead.
    View root = inflater.inflate(R.layout.cardview_lease_select_item, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the top of this layout, because it is cast when the
   * binding is built.
   */
  @NonNull
  public static CardviewLeaseSelectItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById's generic result is cast to the declared type on assignment. A view of
      // another class under this id would therefore throw ClassCastException here, not return
      // null.
      id = R.id.ivProperty;
      CircleImageView ivProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivProperty == null) {
        break missingId;
      }

      id = R.id.tvLeasePeriodAndLessee;
      TextView tvLeasePeriodAndLessee = ViewBindings.findChildViewById(rootView, id);
      if (tvLeasePeriodAndLessee == null) {
        break missingId;
      }

      id = R.id.tvPropertyName;
      TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyName == null) {
        break missingId;
      }

      return new CardviewLeaseSelectItemBinding((LinearLayout) rootView, ivProperty,
          tvLeasePeriodAndLessee, tvPropertyName);
    }
    // If, say, tvLeasePeriodAndLessee were missing, id would still hold its resource id at this
    // point and the message would name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
