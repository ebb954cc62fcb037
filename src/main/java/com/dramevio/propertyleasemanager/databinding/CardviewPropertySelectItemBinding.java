/*
 * Binds the cardview_property_select_item layout, a LinearLayout holding a round property image
 * and a name. The inflate overloads create that tree and pass it to bind, which finds both
 * children and throws, naming the id, if either one is missing.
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

public final class CardviewPropertySelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CircleImageView from the hdodenhof library, so the view under this id must be that class,
   * not a plain ImageView.
   */
  @NonNull
  public final CircleImageView ivProperty;

  @NonNull
  public final TextView tvPropertyName;

  private CardviewPropertySelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivProperty, @NonNull TextView tvPropertyName) {
    this.rootView = rootView;
    this.ivProperty = ivProperty;
    this.tvPropertyName = tvPropertyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewPropertySelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewPropertySelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the LinearLayout itself is returned; attaching is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.cardview_property_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewPropertySelectItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Only two lookups: if ivProperty is missing, id is R.id.ivProperty at the break and
    // tvPropertyName is never looked up.
    missingId: {
      id = R.id.ivProperty;
      CircleImageView ivProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivProperty == null) {
        break missingId;
      }

      id = R.id.tvPropertyName;
      TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyName == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException even though
      // both children were found.
      return new CardviewPropertySelectItemBinding((LinearLayout) rootView, ivProperty,
          tvPropertyName);
    }
    // Turns the id of the first missing view into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
