/*
 * Gives typed access to the layout_agreement_term layout: a LinearLayout root holding a CheckBox
 * and a TextView found by id. Both inflate overloads inflate the layout and pass it to bind, which
 * callers may also use directly. If either view is missing, bind throws a NullPointerException
 * naming the first one absent.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutAgreementTermBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbTerm;

  @NonNull
  public final TextView tvTermTitle;

  private LayoutAgreementTermBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbTerm,
      @NonNull TextView tvTermTitle) {
    this.rootView = rootView;
    this.cbTerm = cbTerm;
    this.tvTermTitle = tvTermTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgreementTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgreementTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a non-null parent only lends layout parameters. The view is
    // added below only when attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_agreement_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgreementTermBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so after a break it names the missing view. cbTerm is
    // checked first, so it is the one reported when both are absent.
    missingId: {
      id = R.id.cbTerm;
      CheckBox cbTerm = ViewBindings.findChildViewById(rootView, id);
      if (cbTerm == null) {
        break missingId;
      }

      id = R.id.tvTermTitle;
      TextView tvTermTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTermTitle == null) {
        break missingId;
      }

      // Casting the root happens last, so a root that is not a LinearLayout throws
      // ClassCastException only after both views are found.
      return new LayoutAgreementTermBinding((LinearLayout) rootView, cbTerm, tvTermTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
