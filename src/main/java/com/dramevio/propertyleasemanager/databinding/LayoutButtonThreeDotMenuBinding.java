/*
 * Binds the three-dot menu layout, a LinearLayout holding a single ImageView with ID btnMenu.
 * inflate creates the view tree and bind resolves that one child, returning a binding or throwing
 * if the child is absent.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutButtonThreeDotMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child exposed; although typed as ImageView, it is the clickable menu target by its
   * ID.
   */
  @NonNull
  public final ImageView btnMenu;

  private LayoutButtonThreeDotMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnMenu) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonThreeDotMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonThreeDotMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned and bound. The parent, if any, only
    // supplies LayoutParams until the explicit addView.
    View root = inflater.inflate(R.layout.layout_button_three_dot_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonThreeDotMenuBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // With one required child, the block either returns right after finding btnMenu or breaks with
    // id still set to it, so the error message always names btnMenu.
    missingId: {
      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // Casting here means a root that is not a LinearLayout throws ClassCastException even when
      // btnMenu is present.
      return new LayoutButtonThreeDotMenuBinding((LinearLayout) rootView, btnMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
