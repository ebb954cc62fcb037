/*
 * Gives typed access to the licence-agreement screen: a WebView for the text, an acceptance
 * checkbox and a continue button. inflate creates R.layout.fragment_eula and passes the root to
 * bind. bind checks for the three children in order and throws a NullPointerException naming the
 * first one that is absent. The root is returned by getRoot.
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

public final class FragmentEulaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CheckBox cbAcceptLicenseAgreement;

  @NonNull
  public final WebView wvEula;

  private FragmentEulaBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull CheckBox cbAcceptLicenseAgreement, @NonNull WebView wvEula) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbAcceptLicenseAgreement = cbAcceptLicenseAgreement;
    this.wvEula = wvEula;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEulaBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it stays detached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams; the addView below attaches the root on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_eula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEulaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The variable id is set before each search, so a break reports the right child. For example,
    // a missing wvEula gives R.id.wvEula after both earlier lookups succeeded.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cbAcceptLicenseAgreement;
      CheckBox cbAcceptLicenseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAcceptLicenseAgreement == null) {
        break missingId;
      }

      id = R.id.wvEula;
      WebView wvEula = ViewBindings.findChildViewById(rootView, id);
      if (wvEula == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentEulaBinding((LinearLayout) rootView, btnContinue, cbAcceptLicenseAgreement,
          wvEula);
    }
    // This line runs only after a break and turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
