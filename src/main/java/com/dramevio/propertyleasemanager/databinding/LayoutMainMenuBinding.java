/*
 * Wraps a menu layout whose root is a CardView holding five TextViews, and gives callers typed,
 * non-null references to them. Both inflate overloads create the view from its layout resource and
 * pass it to bind, which finds every child by id and builds the instance. bind can also be called
 * directly on a view that was inflated elsewhere. All fields are final, so the references are
 * fixed once the instance exists.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutMainMenuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same CardView object as rootView, because bind passes the root for both arguments;
   * fabSheet and getRoot() therefore always return one view.
   */
  @NonNull
  public final CardView fabSheet;

  @NonNull
  public final TextView tvFabAddExpense;

  @NonNull
  public final TextView tvFabAddNote;

  @NonNull
  public final TextView tvFabNewLease;

  @NonNull
  public final TextView tvFabNewProperty;

  @NonNull
  public final TextView tvFabNewTenant;

  private LayoutMainMenuBinding(@NonNull CardView rootView, @NonNull CardView fabSheet,
      @NonNull TextView tvFabAddExpense, @NonNull TextView tvFabAddNote,
      @NonNull TextView tvFabNewLease, @NonNull TextView tvFabNewProperty,
      @NonNull TextView tvFabNewTenant) {
    this.rootView = rootView;
    this.fabSheet = fabSheet;
    this.tvFabAddExpense = tvFabAddExpense;
    this.tvFabAddNote = tvFabAddNote;
    this.tvFabNewLease = tvFabNewLease;
    this.tvFabNewProperty = tvFabNewProperty;
    this.tvFabNewTenant = tvFabNewTenant;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to create layout params from, and the new view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that fitting layout params are made; attaching is
    // done by the addView below. If attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a CardView fails here with a
      // ClassCastException before any child is checked.
      CardView fabSheet = (CardView) rootView;

      id = R.id.tvFabAddExpense;
      TextView tvFabAddExpense = ViewBindings.findChildViewById(rootView, id);
      if (tvFabAddExpense == null) {
        break missingId;
      }

      id = R.id.tvFabAddNote;
      TextView tvFabAddNote = ViewBindings.findChildViewById(rootView, id);
      if (tvFabAddNote == null) {
        break missingId;
      }

      id = R.id.tvFabNewLease;
      TextView tvFabNewLease = ViewBindings.findChildViewById(rootView, id);
      if (tvFabNewLease == null) {
        break missingId;
      }

      id = R.id.tvFabNewProperty;
      TextView tvFabNewProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvFabNewProperty == null) {
        break missingId;
      }

      id = R.id.tvFabNewTenant;
      TextView tvFabNewTenant = ViewBindings.findChildViewById(rootView, id);
      if (tvFabNewTenant == null) {
        break missingId;
      }

      return new LayoutMainMenuBinding((CardView) rootView, fabSheet, tvFabAddExpense, tvFabAddNote,
          tvFabNewLease, tvFabNewProperty, tvFabNewTenant);
    }
    // Only a break reaches this line, so id still holds the lookup that returned null. For
    // example, if only tvFabNewLease is absent, the first two lookups succeed and the message ends
    // in a name of the form package:id/tvFabNewLease.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
