/*
 * Binds the horizontal line layout, whose root is a plain View with no children, so the binding
 * only holds that root. Both inflate methods lead to bind, which does no ID lookups.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramevio.propertyleasemanager.R;

public final class LayoutHorizontalLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutHorizontalLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorizontalLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorizontalLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated View itself; attachment is handled by addView, so it is never the
    // parent.
    View root = inflater.inflate(R.layout.layout_horizontal_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorizontalLineBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not enforced at run time, so a null rootView is
    // rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutHorizontalLineBinding(rootView);
  }
}
