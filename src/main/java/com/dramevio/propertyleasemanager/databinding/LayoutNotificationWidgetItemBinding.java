/*
 * Gives typed access to a row layout rooted at a LinearLayout that contains one ImageView and two
 * TextViews. inflate creates the view from its layout resource and always hands it to bind. bind
 * checks that all three children exist before it builds the holder, whose fields are final. A view
 * that was inflated elsewhere can be bound directly.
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

public final class LayoutNotificationWidgetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root LinearLayout itself, not a child; it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvMainText;

  @NonNull
  public final TextView tvSubText;

  private LayoutNotificationWidgetItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemRoot, @NonNull ImageView ivIcon, @NonNull TextView tvMainText,
      @NonNull TextView tvSubText) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.ivIcon = ivIcon;
    this.tvMainText = tvMainText;
    this.tvSubText = tvSubText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so here the parent only shapes the layout
    // params. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_notification_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationWidgetItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = R.id.ivIcon;
      // The search covers rootView's descendants and returns null when nothing matches; that null
      // ends the block early.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvMainText;
      TextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      id = R.id.tvSubText;
      TextView tvSubText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubText == null) {
        break missingId;
      }

      return new LayoutNotificationWidgetItemBinding((LinearLayout) rootView, itemRoot, ivIcon,
          tvMainText, tvSubText);
    }
    // When the ImageView and the first TextView are found but tvSubText is not, id equals
    // R.id.tvSubText at this point, and the exception names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
