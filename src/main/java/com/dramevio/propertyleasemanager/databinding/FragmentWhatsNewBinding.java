/*
 * Gives typed access to the fragment_whats_new layout: a LinearLayout root plus five views that
 * bind finds below it, including two MaterialButtons, a ContentLoadingProgressBar, a TextView and
 * a WebView. Both inflate overloads inflate the layout and end in bind. bind can also wrap a view
 * inflated elsewhere. It checks the five ids in order and throws a NullPointerException that names
 * the first missing one.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentWhatsNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDismiss;

  @NonNull
  public final MaterialButton btnLikeFBPage;

  @NonNull
  public final ContentLoadingProgressBar pb;

  @NonNull
  public final TextView tvVersionCode;

  @NonNull
  public final WebView wvWhatsNewContent;

  private FragmentWhatsNewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDismiss, @NonNull MaterialButton btnLikeFBPage,
      @NonNull ContentLoadingProgressBar pb, @NonNull TextView tvVersionCode,
      @NonNull WebView wvWhatsNewContent) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnLikeFBPage = btnLikeFBPage;
    this.pb = pb;
    this.tvVersionCode = tvVersionCode;
    this.wvWhatsNewContent = wvWhatsNewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so a non-null parent only supplies layout parameters. The
    // view is added below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    missingId: {
      id = R.id.btnDismiss;
      MaterialButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnLikeFBPage;
      MaterialButton btnLikeFBPage = ViewBindings.findChildViewById(rootView, id);
      if (btnLikeFBPage == null) {
        break missingId;
      }

      id = R.id.pb;
      // The assignment casts the found view to ContentLoadingProgressBar. A view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      ContentLoadingProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tvVersionCode;
      TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCode == null) {
        break missingId;
      }

      id = R.id.wvWhatsNewContent;
      WebView wvWhatsNewContent = ViewBindings.findChildViewById(rootView, id);
      if (wvWhatsNewContent == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a LinearLayout therefore fails with
      // ClassCastException, and only after all five lookups have succeeded.
      return new FragmentWhatsNewBinding((LinearLayout) rootView, btnDismiss, btnLikeFBPage, pb,
          tvVersionCode, wvWhatsNewContent);
    }
    // Builds the message from the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
