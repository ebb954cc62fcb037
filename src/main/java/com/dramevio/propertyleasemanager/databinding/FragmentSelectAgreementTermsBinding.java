/*
 * Binds the agreement terms selection layout: a template-change button, the ll_terms container and
 * two labels, under a LinearLayout root. inflate loads R.layout.fragment_select_agreement_terms
 * and delegates to bind. bind finds all four children before constructing, so the fields are never
 * null, and the first missing id is reported through a NullPointerException.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentSelectAgreementTermsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnChangeTemplate;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvTemplate;

  private FragmentSelectAgreementTermsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnChangeTemplate, @NonNull LinearLayout llTerms,
      @NonNull TextView tvInstructions, @NonNull TextView tvTemplate) {
    this.rootView = rootView;
    this.btnChangeTemplate = btnChangeTemplate;
    this.llTerms = llTerms;
    this.tvInstructions = tvInstructions;
    this.tvTemplate = tvTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectAgreementTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectAgreementTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false returns the layout's own root, given layout
    // params from parent. Passing true would return parent instead of that root.
    View root = inflater.inflate(R.layout.fragment_select_agreement_terms, parent, false);
    // Requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectAgreementTermsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnChangeTemplate;
      // Typed as the Material Components MaterialButton, so the element with id btnChangeTemplate
      // must be one or a subclass.
      MaterialButton btnChangeTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTemplate == null) {
        break missingId;
      }

      // The layout id is ll_terms, with an underscore, while the field it fills is llTerms. A
      // search of the layout must use the underscore form.
      id = R.id.ll_terms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvTemplate;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      return new FragmentSelectAgreementTermsBinding((LinearLayout) rootView, btnChangeTemplate,
          llTerms, tvInstructions, tvTemplate);
    }
    // With btnChangeTemplate present but ll_terms missing, id holds R.id.ll_terms, and the message
    // names that entry rather than the field llTerms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
