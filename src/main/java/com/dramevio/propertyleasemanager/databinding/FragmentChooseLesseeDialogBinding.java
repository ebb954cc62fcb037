/*
 * Binds the choose-lessee dialog layout, which has a new-tenant button and a list, to two typed
 * fields. inflate creates the tree and passes it to bind. bind returns an instance only when both
 * children exist.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class FragmentChooseLesseeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNewTenant;

  @NonNull
  public final RecyclerView recycler;

  private FragmentChooseLesseeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNewTenant, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnNewTenant = btnNewTenant;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLesseeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLesseeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for LayoutParams; attaching is done below, when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_choose_lessee_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLesseeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // If btnNewTenant is missing, the break leaves id as R.id.btnNewTenant, and recycler is never
    // searched.
    missingId: {
      id = R.id.btnNewTenant;
      Button btnNewTenant = ViewBindings.findChildViewById(rootView, id);
      if (btnNewTenant == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentChooseLesseeDialogBinding((LinearLayout) rootView, btnNewTenant, recycler);
    }
    // The message shows the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
