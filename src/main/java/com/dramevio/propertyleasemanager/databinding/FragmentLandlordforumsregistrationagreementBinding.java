/*
 * Binds the fragment_landlordforumsregistrationagreement layout: a LinearLayout root with a
 * continue Button, an acceptance CheckBox and a WebView. inflate builds the tree and passes it to
 * bind, which resolves the three children by id and either returns the binding or throws, naming
 * the first child not found.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class FragmentLandlordforumsregistrationagreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox cbAcceptRegistrationAgreement;

  @NonNull
  public final WebView wvAgreement;

  /**
   * Private and called only from bind, after all three lookups return views, so no field is null.
   */
  private FragmentLandlordforumsregistrationagreementBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull CheckBox cbAcceptRegistrationAgreement,
      @NonNull WebView wvAgreement) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbAcceptRegistrationAgreement = cbAcceptRegistrationAgreement;
    this.wvAgreement = wvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandlordforumsregistrationagreementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, supplies layout parameters for the root; the root is attached only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentLandlordforumsregistrationagreementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landlordforumsregistrationagreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandlordforumsregistrationagreementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order, so if both cbAcceptRegistrationAgreement and wvAgreement were
    // absent, the message would name cbAcceptRegistrationAgreement.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cbAcceptRegistrationAgreement;
      CheckBox cbAcceptRegistrationAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAcceptRegistrationAgreement == null) {
        break missingId;
      }

      id = R.id.wvAgreement;
      WebView wvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (wvAgreement == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a LinearLayout.
      return new FragmentLandlordforumsregistrationagreementBinding((LinearLayout) rootView,
          btnContinue, cbAcceptRegistrationAgreement, wvAgreement);
    }
    // Only reached by a break; getResourceName turns the id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
