/*
 * Binds the fragment_fill_in_contract_details layout, exposing its LinearLayout root, an inner
 * LinearLayout llFields and the instructions TextView. inflate builds the tree and delegates to
 * bind, which looks up both children and throws, naming the first one not found.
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

public final class FragmentFillInContractDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFields;

  @NonNull
  public final TextView tvInstructions;

  /**
   * Called only from bind, once both lookups have returned non-null views.
   */
  private FragmentFillInContractDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFields, @NonNull TextView tvInstructions) {
    this.rootView = rootView;
    this.llFields = llFields;
    this.tvInstructions = tvInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillInContractDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillInContractDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater resolve the root's layout
    // attributes; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_fill_in_contract_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillInContractDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup uses the id ll_fields, whose name differs from the llFields field it fills.
      id = R.id.ll_fields;
      LinearLayout llFields = ViewBindings.findChildViewById(rootView, id);
      if (llFields == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a LinearLayout.
      return new FragmentFillInContractDetailsBinding((LinearLayout) rootView, llFields,
          tvInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
