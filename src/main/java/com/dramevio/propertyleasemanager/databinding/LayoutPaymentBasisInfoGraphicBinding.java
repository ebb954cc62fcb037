/*
 * Maps a layout rooted at a LinearLayout onto seven typed references: three nested LinearLayouts
 * and four TextViews. Either inflate overload inflates the resource and delegates to bind. bind
 * can also wrap a view built some other way. bind resolves the seven ids in a fixed order and
 * returns a holder with final fields only when every one of them is found. The first absent id
 * makes it throw a NullPointerException that names that id.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutPaymentBasisInfoGraphicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is bound from R.id.ll_percComplete1. The field drops the underscore, so a search for the
   * field name will not find the id in the layout resource.
   */
  @NonNull
  public final LinearLayout llPercComplete1;

  @NonNull
  public final LinearLayout llPercIncomplete1;

  @NonNull
  public final LinearLayout llRentPeriod;

  @NonNull
  public final TextView tvLeaseFrom;

  @NonNull
  public final TextView tvLeaseTo;

  @NonNull
  public final TextView tvPaymentDay;

  @NonNull
  public final TextView tvRentPayment;

  /**
   * This takes the eight views in the same order that bind finds them, with the root first. It is
   * private, so bind is the only way to create an instance.
   */
  private LayoutPaymentBasisInfoGraphicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPercComplete1, @NonNull LinearLayout llPercIncomplete1,
      @NonNull LinearLayout llRentPeriod, @NonNull TextView tvLeaseFrom,
      @NonNull TextView tvLeaseTo, @NonNull TextView tvPaymentDay,
      @NonNull TextView tvRentPayment) {
    this.rootView = rootView;
    this.llPercComplete1 = llPercComplete1;
    this.llPercIncomplete1 = llPercIncomplete1;
    this.llRentPeriod = llRentPeriod;
    this.tvLeaseFrom = tvLeaseFrom;
    this.tvLeaseTo = tvLeaseTo;
    this.tvPaymentDay = tvPaymentDay;
    this.tvRentPayment = tvRentPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentBasisInfoGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no container layout params and stays unattached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentBasisInfoGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView, so bind always gets the inflated root. Passing true
    // for attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_payment_basis_info_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentBasisInfoGraphicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The three LinearLayout ids are checked before the four TextView ids. A layout missing both
    // kinds therefore reports a LinearLayout first.
    missingId: {
      id = R.id.ll_percComplete1;
      // The lookup starts below rootView. It does not match rootView itself, even if the root has
      // this id.
      LinearLayout llPercComplete1 = ViewBindings.findChildViewById(rootView, id);
      if (llPercComplete1 == null) {
        break missingId;
      }

      id = R.id.ll_percIncomplete1;
      LinearLayout llPercIncomplete1 = ViewBindings.findChildViewById(rootView, id);
      if (llPercIncomplete1 == null) {
        break missingId;
      }

      id = R.id.ll_rentPeriod;
      LinearLayout llRentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (llRentPeriod == null) {
        break missingId;
      }

      id = R.id.tvLeaseFrom;
      TextView tvLeaseFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaseFrom == null) {
        break missingId;
      }

      id = R.id.tvLeaseTo;
      TextView tvLeaseTo = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaseTo == null) {
        break missingId;
      }

      id = R.id.tvPaymentDay;
      TextView tvPaymentDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDay == null) {
        break missingId;
      }

      id = R.id.tvRentPayment;
      TextView tvRentPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvRentPayment == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven children are found. A root of any other
      // type then fails with a ClassCastException.
      return new LayoutPaymentBasisInfoGraphicBinding((LinearLayout) rootView, llPercComplete1,
          llPercIncomplete1, llRentPeriod, tvLeaseFrom, tvLeaseTo, tvPaymentDay, tvRentPayment);
    }
    // The message uses the resource name, which keeps the underscore. For example, if only
    // ll_rentPeriod is missing, the text ends in a name of the form package:id/ll_rentPeriod, not
    // llRentPeriod.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
