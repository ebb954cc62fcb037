/*
 * Gives typed access to the fifteen required child views of the survey layout and to its root
 * FrameLayout. Callers either inflate the layout or pass an existing view to bind. Either way,
 * bind checks each child by resource id in the order the fields are declared and builds the
 * binding only when all fifteen are found, so no field of a returned binding is null. The first
 * missing child stops the lookups and is reported by name in a NullPointerException.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.textfield.TextInputEditText;

public final class LayoutSurveyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnMaybe;

  @NonNull
  public final ImageButton btnOK1;

  @NonNull
  public final ImageButton btnOK2;

  @NonNull
  public final TextInputEditText etImprove;

  @NonNull
  public final TextInputEditText etLikeMost;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivNo;

  @NonNull
  public final ImageView ivYes;

  @NonNull
  public final LinearLayout llQ1;

  @NonNull
  public final LinearLayout llQ2;

  @NonNull
  public final LinearLayout llQ3;

  @NonNull
  public final LinearLayout llQ4;

  @NonNull
  public final LinearLayout llTheEnd;

  @NonNull
  public final TextView tvRateUs5Stars;

  private LayoutSurveyBinding(@NonNull FrameLayout rootView, @NonNull Button btnMaybe,
      @NonNull ImageButton btnOK1, @NonNull ImageButton btnOK2,
      @NonNull TextInputEditText etImprove, @NonNull TextInputEditText etLikeMost,
      @NonNull ImageView ivDislike, @NonNull ImageView ivLike, @NonNull ImageView ivNo,
      @NonNull ImageView ivYes, @NonNull LinearLayout llQ1, @NonNull LinearLayout llQ2,
      @NonNull LinearLayout llQ3, @NonNull LinearLayout llQ4, @NonNull LinearLayout llTheEnd,
      @NonNull TextView tvRateUs5Stars) {
    this.rootView = rootView;
    this.btnMaybe = btnMaybe;
    this.btnOK1 = btnOK1;
    this.btnOK2 = btnOK2;
    this.etImprove = etImprove;
    this.etLikeMost = etLikeMost;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivNo = ivNo;
    this.ivYes = ivYes;
    this.llQ1 = llQ1;
    this.llQ2 = llQ2;
    this.llQ3 = llQ3;
    this.llQ4 = llQ4;
    this.llTheEnd = llTheEnd;
    this.tvRateUs5Stars = tvRateUs5Stars;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. With true, inflate would return
    // parent rather than the layout root, and bind would search and cast the wrong view. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSurveyBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so breaking out of this block leaves id at the child
    // that was missing. For example, if ll_q3 is absent, btnMaybe through llQ2 are found, the
    // search stops there and ll_q3's name is reported; later views are never searched.
    missingId: {
      id = R.id.btnMaybe;
      // findChildViewById searches the views below the root, not the root itself, and yields null
      // when none has the id. The assignment to a Button local means a view of another class with
      // this id fails with ClassCastException.
      Button btnMaybe = ViewBindings.findChildViewById(rootView, id);
      if (btnMaybe == null) {
        break missingId;
      }

      id = R.id.btnOK1;
      ImageButton btnOK1 = ViewBindings.findChildViewById(rootView, id);
      if (btnOK1 == null) {
        break missingId;
      }

      id = R.id.btnOK2;
      ImageButton btnOK2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOK2 == null) {
        break missingId;
      }

      id = R.id.etImprove;
      TextInputEditText etImprove = ViewBindings.findChildViewById(rootView, id);
      if (etImprove == null) {
        break missingId;
      }

      id = R.id.etLikeMost;
      TextInputEditText etLikeMost = ViewBindings.findChildViewById(rootView, id);
      if (etLikeMost == null) {
        break missingId;
      }

      id = R.id.ivDislike;
      ImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivNo;
      ImageView ivNo = ViewBindings.findChildViewById(rootView, id);
      if (ivNo == null) {
        break missingId;
      }

      id = R.id.ivYes;
      ImageView ivYes = ViewBindings.findChildViewById(rootView, id);
      if (ivYes == null) {
        break missingId;
      }

      id = R.id.ll_q1;
      LinearLayout llQ1 = ViewBindings.findChildViewById(rootView, id);
      if (llQ1 == null) {
        break missingId;
      }

      id = R.id.ll_q2;
      LinearLayout llQ2 = ViewBindings.findChildViewById(rootView, id);
      if (llQ2 == null) {
        break missingId;
      }

      id = R.id.ll_q3;
      LinearLayout llQ3 = ViewBindings.findChildViewById(rootView, id);
      if (llQ3 == null) {
        break missingId;
      }

      id = R.id.ll_q4;
      LinearLayout llQ4 = ViewBindings.findChildViewById(rootView, id);
      if (llQ4 == null) {
        break missingId;
      }

      id = R.id.ll_theEnd;
      LinearLayout llTheEnd = ViewBindings.findChildViewById(rootView, id);
      if (llTheEnd == null) {
        break missingId;
      }

      id = R.id.tvRateUs5Stars;
      TextView tvRateUs5Stars = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs5Stars == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of another type throws ClassCastException only
      // here, after every child lookup has already succeeded.
      return new LayoutSurveyBinding((FrameLayout) rootView, btnMaybe, btnOK1, btnOK2, etImprove,
          etLikeMost, ivDislike, ivLike, ivNo, ivYes, llQ1, llQ2, llQ3, llQ4, llTheEnd,
          tvRateUs5Stars);
    }
    // Only reached by a break; getResourceName converts the saved numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
