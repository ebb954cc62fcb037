/*
 * Gives typed access to the seven required child views of the reply layout and to its root
 * LinearLayout. Both inflate methods end in bind, which looks up each child by resource id in a
 * fixed order and only then calls the private constructor, so every field of a returned binding is
 * set. If any child is missing, bind throws instead of returning.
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

public final class LayoutReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llAttachedUserPhotos;

  @NonNull
  public final LinearLayout llAttachedUserPhotosParent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPostedBy;

  @NonNull
  public final TextView tvPostedOn;

  @NonNull
  public final TextView tvReplyText;

  private LayoutReplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFlag,
      @NonNull LinearLayout llAttachedUserPhotos,
      @NonNull LinearLayout llAttachedUserPhotosParent, @NonNull TextView tvLike,
      @NonNull TextView tvPostedBy, @NonNull TextView tvPostedOn, @NonNull TextView tvReplyText) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.llAttachedUserPhotos = llAttachedUserPhotos;
    this.llAttachedUserPhotosParent = llAttachedUserPhotosParent;
    this.tvLike = tvLike;
    this.tvPostedBy = tvPostedBy;
    this.tvPostedOn = tvPostedOn;
    this.tvReplyText = tvReplyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params for,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because an attached inflate returns parent instead of
    // the layout root, and bind would then search the wrong view. addView does the attaching
    // instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the first child that
    // was not found, and later children are not searched.
    missingId: {
      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ll_attachedUserPhotos;
      LinearLayout llAttachedUserPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedUserPhotos == null) {
        break missingId;
      }

      id = R.id.ll_attachedUserPhotosParent;
      LinearLayout llAttachedUserPhotosParent = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedUserPhotosParent == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvPostedBy;
      TextView tvPostedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPostedBy == null) {
        break missingId;
      }

      id = R.id.tvPostedOn;
      TextView tvPostedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPostedOn == null) {
        break missingId;
      }

      id = R.id.tvReplyText;
      TextView tvReplyText = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all lookups have succeeded.
      return new LayoutReplyBinding((LinearLayout) rootView, ivFlag, llAttachedUserPhotos,
          llAttachedUserPhotosParent, tvLike, tvPostedBy, tvPostedOn, tvReplyText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the exception message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
