/*
 * Binds a row that pairs a property-name TextView with a plain View named vColor, both required
 * children of a LinearLayout root. bind looks them up by ID and returns a binding holding both, or
 * throws naming the first absent one.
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

public final class LayoutCalendarPropertynameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPropertyName;

  /**
   * Typed only as View, so bind accepts any view class with this ID, and callers get only View
   * methods from the field.
   */
  @NonNull
  public final View vColor;

  private LayoutCalendarPropertynameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPropertyName, @NonNull View vColor) {
    this.rootView = rootView;
    this.tvPropertyName = tvPropertyName;
    this.vColor = vColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarPropertynameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarPropertynameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, is what bind receives. The parent, if
    // given, supplies LayoutParams, and addView attaches the row only when requested.
    View root = inflater.inflate(R.layout.layout_calendar_propertyname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarPropertynameBinding bind(@NonNull View rootView) {
    // id holds the first required child that could not be found
    int id;
    // tvPropertyName is looked up first, so a layout missing both views reports tvPropertyName.
    missingId: {
      id = R.id.tvPropertyName;
      TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyName == null) {
        break missingId;
      }

      id = R.id.vColor;
      View vColor = ViewBindings.findChildViewById(rootView, id);
      if (vColor == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new LayoutCalendarPropertynameBinding((LinearLayout) rootView, tvPropertyName, vColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
