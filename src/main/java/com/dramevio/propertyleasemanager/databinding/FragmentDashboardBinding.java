/*
 * Gives the dashboard screen typed access to its FrameLayout root, a top container, a progress bar
 * and a list. inflate builds R.layout.fragment_dashboard and passes the root to bind. bind checks
 * that each child exists and stores the root in two fields. Any missing child ends in a
 * NullPointerException that names it.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llTopContainer;

  @NonNull
  public final ProgressBar pb;

  /**
   * This is the same FrameLayout as rootView, taken from the cast in bind.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RecyclerView rvDashboard;

  private FragmentDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llTopContainer, @NonNull ProgressBar pb, @NonNull FrameLayout root,
      @NonNull RecyclerView rvDashboard) {
    this.rootView = rootView;
    this.llTopContainer = llTopContainer;
    this.pb = pb;
    this.root = root;
    this.rvDashboard = rvDashboard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the caller adds getRoot where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams; the addView below does the attaching, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The variable id tracks the current lookup, so a break hands the failing id to the throw.
    missingId: {
      id = R.id.ll_topContainer;
      LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // The cast comes after ll_topContainer and pb are found and before rvDashboard. A root that
      // is not a FrameLayout throws ClassCastException here, even if rvDashboard is absent.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.rvDashboard;
      RecyclerView rvDashboard = ViewBindings.findChildViewById(rootView, id);
      if (rvDashboard == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed.
      return new FragmentDashboardBinding((FrameLayout) rootView, llTopContainer, pb, root,
          rvDashboard);
    }
    // This line is reached only by a break; the message gives the resource name, such as its
    // id/rvDashboard entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
