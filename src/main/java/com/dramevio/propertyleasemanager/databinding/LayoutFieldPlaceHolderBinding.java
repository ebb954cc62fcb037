/*
 * Binds the field placeholder layout, a CardView root with one TextView, to typed fields. With a
 * single child, bind needs no labelled block: it looks tvFieldText up directly and throws a
 * NullPointerException naming that ID when it is absent.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutFieldPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvFieldText;

  /**
   * Private; instances come only from bind, after tvFieldText has been found.
   */
  private LayoutFieldPlaceHolderBinding(@NonNull CardView rootView,
      @NonNull TextView tvFieldText) {
    this.rootView = rootView;
    this.tvFieldText = tvFieldText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFieldPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFieldPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind receives the CardView rather than
    // the parent.
    View root = inflater.inflate(R.layout.layout_field_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFieldPlaceHolderBinding bind(@NonNull View rootView) {
    TextView tvFieldText = ViewBindings.findChildViewById(rootView, R.id.tvFieldText);
    if (tvFieldText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvFieldText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if rootView is not a CardView.
    return new LayoutFieldPlaceHolderBinding((CardView) rootView, tvFieldText);
  }
}
