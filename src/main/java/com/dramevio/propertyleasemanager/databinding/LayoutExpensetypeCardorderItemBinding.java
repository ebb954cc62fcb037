/*
 * Binds the expense-type card-order item layout, whose root is a ListSwipeItem from the
 * draglistview library, to an inner LinearLayout, three text views and a delete ImageView. inflate
 * and bind share one path: bind resolves each child by ID and stops at the first missing one with
 * an exception; otherwise it builds the immutable binding.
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
import com.woxthebox.draglistview.swipe.ListSwipeItem;

public final class LayoutExpensetypeCardorderItemBinding implements ViewBinding {
  /**
   * Typed as ListSwipeItem so getRoot hands callers the swipeable row directly, with no cast on
   * their side.
   */
  @NonNull
  private final ListSwipeItem rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemLeft;

  @NonNull
  public final TextView itemRight;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvCardText;

  private LayoutExpensetypeCardorderItemBinding(@NonNull ListSwipeItem rootView,
      @NonNull LinearLayout itemLayout, @NonNull TextView itemLeft, @NonNull TextView itemRight,
      @NonNull ImageView ivDelete, @NonNull TextView tvCardText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.ivDelete = ivDelete;
    this.tvCardText = tvCardText;
  }

  @Override
  @NonNull
  public ListSwipeItem getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpensetypeCardorderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpensetypeCardorderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent by hand, so the
    // returned binding wraps the inflated root rather than the parent. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_expensetype_cardorder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpensetypeCardorderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in declaration order, item_layout first, which fixes which ID is reported when
      // several are absent.
      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_left;
      TextView itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.item_right;
      TextView itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvCardText;
      TextView tvCardText = ViewBindings.findChildViewById(rootView, id);
      if (tvCardText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is the ListSwipeItem at the top of
      // this layout.
      return new LayoutExpensetypeCardorderItemBinding((ListSwipeItem) rootView, itemLayout,
          itemLeft, itemRight, ivDelete, tvCardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
