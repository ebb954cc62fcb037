/*
 * Gives typed access to the views of the fragment_tenants layout, whose top element is a
 * LinearLayout. Both inflate overloads inflate the layout and pass it to bind, and callers can
 * also call bind on a view inflated elsewhere. bind looks up three views by id and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class FragmentTenantsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final CardView cvNoTenants;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout root;

  private FragmentTenantsBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull CardView cvNoTenants, @NonNull RecyclerView recycler, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.adView = adView;
    this.cvNoTenants = cvNoTenants;
    this.recycler = recycler;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTenantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTenantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout parameters. The
    // view is added by hand below only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_tenants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTenantsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A break therefore leaves id holding the first view not
    // found, and the code after the block reports that name.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.cvNoTenants;
      CardView cvNoTenants = ViewBindings.findChildViewById(rootView, id);
      if (cvNoTenants == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new FragmentTenantsBinding((LinearLayout) rootView, adView, cvNoTenants, recycler,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
