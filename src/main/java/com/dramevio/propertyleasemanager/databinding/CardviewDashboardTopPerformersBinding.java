/*
 * Wraps the top-performers card layout, giving typed access to a LinearLayout and two TextViews
 * under a ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind
 * resolves the three children in order and builds the instance only once all are found; any gap
 * ends in a NullPointerException naming the missing id.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class CardviewDashboardTopPerformersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTopPerformers;

  @NonNull
  public final TextView tvNotEnoughData;

  @NonNull
  public final TextView tvTitle;

  private CardviewDashboardTopPerformersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTopPerformers, @NonNull TextView tvNotEnoughData,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTopPerformers = llTopPerformers;
    this.tvNotEnoughData = tvNotEnoughData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind was given, so adding it to a container shows the
    // whole card.
    return rootView;
  }

  @NonNull
  public static CardviewDashboardTopPerformersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewDashboardTopPerformersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_dashboard_top_performers, parent, false);
    // Attaching is done here rather than by the inflater so that the return value is the card
    // root; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewDashboardTopPerformersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The layout id is ll_topPerformers while the field is llTopPerformers; a rename in the
      // layout must be matched here, or bind throws.
      id = R.id.ll_topPerformers;
      LinearLayout llTopPerformers = ViewBindings.findChildViewById(rootView, id);
      if (llTopPerformers == null) {
        break missingId;
      }

      id = R.id.tvNotEnoughData;
      TextView tvNotEnoughData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotEnoughData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CardviewDashboardTopPerformersBinding((ConstraintLayout) rootView, llTopPerformers,
          tvNotEnoughData, tvTitle);
    }
    // Example: if only tvNotEnoughData is absent, id still holds R.id.tvNotEnoughData here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
