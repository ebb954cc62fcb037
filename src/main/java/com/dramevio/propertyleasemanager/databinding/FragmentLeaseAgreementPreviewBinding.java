/*
 * Holds typed references to the six views of the lease agreement preview layout, whose root is a
 * FrameLayout. Callers get an instance either from inflate, which builds the view tree and hands
 * it to bind, or by calling bind on a view that is already inflated. bind looks up each child id
 * in a fixed order and either builds the object or throws, naming the first view it could not
 * find. Once an instance exists, every public field holds a view, so callers need no null checks.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentLeaseAgreementPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvBlankFieldsNotice;

  @NonNull
  public final ImageView ivDismissBlankFieldsNotice;

  /**
   * Bound from the id ll_agreementContainer; the field name drops the underscore, so searches in
   * the layout must use the id's spelling.
   */
  @NonNull
  public final LinearLayout llAgreementContainer;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final SwitchMaterial swHideFieldLabels;

  @NonNull
  public final TextView tvContractualAgreement;

  /**
   * Private so that bind is the only way to create an instance, which means all six views have
   * already passed its null checks.
   */
  private FragmentLeaseAgreementPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvBlankFieldsNotice, @NonNull ImageView ivDismissBlankFieldsNotice,
      @NonNull LinearLayout llAgreementContainer, @NonNull ProgressBar pb,
      @NonNull SwitchMaterial swHideFieldLabels, @NonNull TextView tvContractualAgreement) {
    this.rootView = rootView;
    this.cvBlankFieldsNotice = cvBlankFieldsNotice;
    this.ivDismissBlankFieldsNotice = ivDismissBlankFieldsNotice;
    this.llAgreementContainer = llAgreementContainer;
    this.pb = pb;
    this.swHideFieldLabels = swHideFieldLabels;
    this.tvContractualAgreement = tvContractualAgreement;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaseAgreementPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes produce no layout params, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaseAgreementPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that inflate returns the layout's own root rather than
    // the parent, while parent still supplies layout params. When attachToParent is true, parent
    // must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_lease_agreement_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaseAgreementPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cvBlankFieldsNotice;
      CardView cvBlankFieldsNotice = ViewBindings.findChildViewById(rootView, id);
      if (cvBlankFieldsNotice == null) {
        break missingId;
      }

      id = R.id.ivDismissBlankFieldsNotice;
      ImageView ivDismissBlankFieldsNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissBlankFieldsNotice == null) {
        break missingId;
      }

      id = R.id.ll_agreementContainer;
      LinearLayout llAgreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAgreementContainer == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.swHideFieldLabels;
      SwitchMaterial swHideFieldLabels = ViewBindings.findChildViewById(rootView, id);
      if (swHideFieldLabels == null) {
        break missingId;
      }

      id = R.id.tvContractualAgreement;
      TextView tvContractualAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvContractualAgreement == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; binding a view of another type
      // fails here with ClassCastException, after all six lookups have succeeded.
      return new FragmentLeaseAgreementPreviewBinding((FrameLayout) rootView, cvBlankFieldsNotice,
          ivDismissBlankFieldsNotice, llAgreementContainer, pb, swHideFieldLabels,
          tvContractualAgreement);
    }
    // Reached only through a break, with id left at the first lookup that returned null. If both
    // pb and swHideFieldLabels are absent, the message names pb in package:type/entry form, for
    // example ending in ":id/pb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
