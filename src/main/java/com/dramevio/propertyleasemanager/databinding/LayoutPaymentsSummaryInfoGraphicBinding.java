/*
 * Wraps the payments summary info graphic layout and exposes its eighteen child views as final
 * fields: ten LinearLayouts, five TextViews and three plain Views. Both inflate overloads end in
 * bind, and bind can also be called on a view that is already inflated. bind looks up the children
 * one at a time in a fixed order and throws on the first one it cannot find. So an instance only
 * exists when every field refers to a real view in the tree. The class only hands out references;
 * it never sets text, sizes or visibility.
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

/**
 * Instances are immutable holders; the private constructor means bind is the only way to create
 * one.
 */
public final class LayoutPaymentsSummaryInfoGraphicBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first group of bar containers, A1 to A3, found by the ids ll_barA_1 to ll_barA_3.
   */
  @NonNull
  public final LinearLayout llBarA1;

  @NonNull
  public final LinearLayout llBarA2;

  @NonNull
  public final LinearLayout llBarA3;

  /**
   * The second group has four bars, B1 to B4, one more than groups A and C.
   */
  @NonNull
  public final LinearLayout llBarB1;

  @NonNull
  public final LinearLayout llBarB2;

  @NonNull
  public final LinearLayout llBarB3;

  @NonNull
  public final LinearLayout llBarB4;

  /**
   * The third group of bar containers, C1 to C3.
   */
  @NonNull
  public final LinearLayout llBarC1;

  @NonNull
  public final LinearLayout llBarC2;

  @NonNull
  public final LinearLayout llBarC3;

  /**
   * Labels for the payment figures and dates; callers fill these in, since the binding leaves them
   * unset.
   */
  @NonNull
  public final TextView tvNextPayment;

  @NonNull
  public final TextView tvNextPaymentDate;

  @NonNull
  public final TextView tvPrevPayment;

  @NonNull
  public final TextView tvRentPayment;

  @NonNull
  public final TextView tvTodayDate;

  /**
   * Plain View references with no narrower type, so callers only get View methods on them without
   * a cast.
   */
  @NonNull
  public final View vVertBar1;

  @NonNull
  public final View vVertBar2;

  @NonNull
  public final View vVertBar3;

  /**
   * Receives every view already resolved and non-null from bind; it does no checks of its own.
   */
  private LayoutPaymentsSummaryInfoGraphicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBarA1, @NonNull LinearLayout llBarA2, @NonNull LinearLayout llBarA3,
      @NonNull LinearLayout llBarB1, @NonNull LinearLayout llBarB2, @NonNull LinearLayout llBarB3,
      @NonNull LinearLayout llBarB4, @NonNull LinearLayout llBarC1, @NonNull LinearLayout llBarC2,
      @NonNull LinearLayout llBarC3, @NonNull TextView tvNextPayment,
      @NonNull TextView tvNextPaymentDate, @NonNull TextView tvPrevPayment,
      @NonNull TextView tvRentPayment, @NonNull TextView tvTodayDate, @NonNull View vVertBar1,
      @NonNull View vVertBar2, @NonNull View vVertBar3) {
    this.rootView = rootView;
    this.llBarA1 = llBarA1;
    this.llBarA2 = llBarA2;
    this.llBarA3 = llBarA3;
    this.llBarB1 = llBarB1;
    this.llBarB2 = llBarB2;
    this.llBarB3 = llBarB3;
    this.llBarB4 = llBarB4;
    this.llBarC1 = llBarC1;
    this.llBarC2 = llBarC2;
    this.llBarC3 = llBarC3;
    this.tvNextPayment = tvNextPayment;
    this.tvNextPaymentDate = tvNextPaymentDate;
    this.tvPrevPayment = tvPrevPayment;
    this.tvRentPayment = tvRentPayment;
    this.tvTodayDate = tvTodayDate;
    this.vVertBar1 = vVertBar1;
    this.vVertBar2 = vVertBar2;
    this.vVertBar3 = vVertBar3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutPaymentsSummaryInfoGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentsSummaryInfoGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here but attachToParent is always false in this call, so the inflater
    // can use the parent to build suitable layout params for the root without adding it yet.
    View root = inflater.inflate(R.layout.layout_payments_summary_info_graphic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a LinearLayout, or the cast in the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static LayoutPaymentsSummaryInfoGraphicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when no match is found.
      id = R.id.ll_barA_1;
      LinearLayout llBarA1 = ViewBindings.findChildViewById(rootView, id);
      if (llBarA1 == null) {
        break missingId;
      }

      id = R.id.ll_barA_2;
      LinearLayout llBarA2 = ViewBindings.findChildViewById(rootView, id);
      if (llBarA2 == null) {
        break missingId;
      }

      id = R.id.ll_barA_3;
      LinearLayout llBarA3 = ViewBindings.findChildViewById(rootView, id);
      if (llBarA3 == null) {
        break missingId;
      }

      id = R.id.ll_barB_1;
      LinearLayout llBarB1 = ViewBindings.findChildViewById(rootView, id);
      if (llBarB1 == null) {
        break missingId;
      }

      id = R.id.ll_barB_2;
      LinearLayout llBarB2 = ViewBindings.findChildViewById(rootView, id);
      if (llBarB2 == null) {
        break missingId;
      }

      id = R.id.ll_barB_3;
      LinearLayout llBarB3 = ViewBindings.findChildViewById(rootView, id);
      if (llBarB3 == null) {
        break missingId;
      }

      id = R.id.ll_barB_4;
      LinearLayout llBarB4 = ViewBindings.findChildViewById(rootView, id);
      if (llBarB4 == null) {
        break missingId;
      }

      id = R.id.ll_barC_1;
      LinearLayout llBarC1 = ViewBindings.findChildViewById(rootView, id);
      if (llBarC1 == null) {
        break missingId;
      }

      id = R.id.ll_barC_2;
      LinearLayout llBarC2 = ViewBindings.findChildViewById(rootView, id);
      if (llBarC2 == null) {
        break missingId;
      }

      id = R.id.ll_barC_3;
      LinearLayout llBarC3 = ViewBindings.findChildViewById(rootView, id);
      if (llBarC3 == null) {
        break missingId;
      }

      id = R.id.tvNextPayment;
      TextView tvNextPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPayment == null) {
        break missingId;
      }

      id = R.id.tvNextPaymentDate;
      TextView tvNextPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvPrevPayment;
      TextView tvPrevPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevPayment == null) {
        break missingId;
      }

      id = R.id.tvRentPayment;
      TextView tvRentPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvRentPayment == null) {
        break missingId;
      }

      id = R.id.tvTodayDate;
      TextView tvTodayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDate == null) {
        break missingId;
      }

      id = R.id.vVertBar1;
      View vVertBar1 = ViewBindings.findChildViewById(rootView, id);
      if (vVertBar1 == null) {
        break missingId;
      }

      id = R.id.vVertBar2;
      View vVertBar2 = ViewBindings.findChildViewById(rootView, id);
      if (vVertBar2 == null) {
        break missingId;
      }

      id = R.id.vVertBar3;
      View vVertBar3 = ViewBindings.findChildViewById(rootView, id);
      if (vVertBar3 == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups succeeded, so every argument is
      // non-null.
      return new LayoutPaymentsSummaryInfoGraphicBinding((LinearLayout) rootView, llBarA1, llBarA2,
          llBarA3, llBarB1, llBarB2, llBarB3, llBarB4, llBarC1, llBarC2, llBarC3, tvNextPayment,
          tvNextPaymentDate, tvPrevPayment, tvRentPayment, tvTodayDate, vVertBar1, vVertBar2,
          vVertBar3);
    }
    // id still holds the last id assigned before the break. For example, if ll_barB_2 is absent,
    // the lookups for A1 to A3 and B1 succeed, and the message names ll_barB_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
