/*
 * Gives typed access to the layout_agreement_subtopic layout: a LinearLayout root and two
 * TextViews found by id. Both inflate overloads inflate the layout and end in bind, which also
 * accepts a view inflated elsewhere. If either TextView is missing, bind throws a
 * NullPointerException naming the first absent id.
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

public final class LayoutAgreementSubtopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContractualAgreement;

  @NonNull
  public final TextView tvEditSubtopic;

  private LayoutAgreementSubtopicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContractualAgreement, @NonNull TextView tvEditSubtopic) {
    this.rootView = rootView;
    this.tvContractualAgreement = tvContractualAgreement;
    this.tvEditSubtopic = tvEditSubtopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgreementSubtopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgreementSubtopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so a non-null parent only supplies layout parameters.
    // The view is added below only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_agreement_subtopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgreementSubtopicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the TextView that was not found.
    missingId: {
      id = R.id.tvContractualAgreement;
      TextView tvContractualAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvContractualAgreement == null) {
        break missingId;
      }

      id = R.id.tvEditSubtopic;
      TextView tvEditSubtopic = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSubtopic == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, and a root that is not a LinearLayout
      // throws ClassCastException.
      return new LayoutAgreementSubtopicBinding((LinearLayout) rootView, tvContractualAgreement,
          tvEditSubtopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
