/*
 * Wraps the productivity tip layout, whose root is a LinearLayout, and exposes a close icon, the
 * tip text and the root container. bind looks up the two children by id in order and throws on the
 * first one it cannot find. The container field is just the root under a second name. Both inflate
 * overloads end in bind, so the same checks apply however the binding is created.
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

public final class LayoutProductivityTipNoticeboardViewStubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseProductivityTip;

  /**
   * This field refers to the same object as getRoot, so hiding or changing it affects the whole
   * layout.
   */
  @NonNull
  public final LinearLayout llProductivityTip;

  @NonNull
  public final TextView tvProductivityTip;

  private LayoutProductivityTipNoticeboardViewStubBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCloseProductivityTip, @NonNull LinearLayout llProductivityTip,
      @NonNull TextView tvProductivityTip) {
    this.rootView = rootView;
    this.ivCloseProductivityTip = ivCloseProductivityTip;
    this.llProductivityTip = llProductivityTip;
    this.tvProductivityTip = tvProductivityTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductivityTipNoticeboardViewStubBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductivityTipNoticeboardViewStubBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because this call never attaches; attaching
    // happens below when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_productivity_tip_noticeboard_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductivityTipNoticeboardViewStubBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // The close icon is checked first, so a layout missing both children reports
      // ivCloseProductivityTip.
      id = R.id.ivCloseProductivityTip;
      ImageView ivCloseProductivityTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseProductivityTip == null) {
        break missingId;
      }

      // This needs no lookup and so cannot fail. Because of that, id is not changed here, and a
      // later miss still reports the id of the view that was not found.
      LinearLayout llProductivityTip = (LinearLayout) rootView;

      id = R.id.tvProductivityTip;
      TextView tvProductivityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProductivityTip == null) {
        break missingId;
      }

      return new LayoutProductivityTipNoticeboardViewStubBinding((LinearLayout) rootView,
          ivCloseProductivityTip, llProductivityTip, tvProductivityTip);
    }
    // This line is reached only through a break, and id then holds the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
