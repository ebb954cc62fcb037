/*
 * Gives typed access to the ad banner, the empty-state card and the list in the
 * fragment_properties layout, all found beneath a LinearLayout root. The inflate overloads build
 * that tree and pass it to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.gms.ads.AdView;

public final class FragmentPropertiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final CardView cvNoProperties;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout root;

  private FragmentPropertiesBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull CardView cvNoProperties, @NonNull RecyclerView recycler, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.adView = adView;
    this.cvNoProperties = cvNoProperties;
    this.recycler = recycler;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it. Inflation
   * itself never attaches, so the returned root stays the layout's LinearLayout.
   */
  @NonNull
  public static FragmentPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_properties, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropertiesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it at the failing lookup. For example, if
    // the layout had no recycler view, id holds R.id.recycler when the throw runs, and the binding
    // is never built.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.cvNoProperties;
      CardView cvNoProperties = ViewBindings.findChildViewById(rootView, id);
      if (cvNoProperties == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Taken from the root view by cast, not by id lookup, so root and getRoot() are the same
      // LinearLayout. A non-LinearLayout root fails here with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentPropertiesBinding((LinearLayout) rootView, adView, cvNoProperties, recycler,
          root);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
