/*
 * Binds layout_tip8_cloudsync, a card holding a learn-more button, a feature image, a dismiss icon
 * and tip text. Both inflate overloads create the view tree and pass it to bind, which finds each
 * child by ID and builds the binding only when all are present. A missing child yields a
 * NullPointerException naming the first absent ID. Because of that check, every field of a
 * returned instance is non-null, and cvTip is the root itself.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

/** Binding for {@code layout/layout_tip8_cloudsync.xml}. */
public final class LayoutTip8CloudsyncBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnLearnMore;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final CardView cvTip;

  @NonNull
  public final ImageView ivCloudSyncFeature;

  @NonNull
  public final ImageView ivDismissTip;

  @NonNull
  public final TextView tvTipText;

  /**
   * Private, so instances are created only by bind after all four lookups succeed.
   */
  private LayoutTip8CloudsyncBinding(@NonNull final CardView rootView,
      @NonNull final MaterialButton btnLearnMore, @NonNull final CardView cvTip,
      @NonNull final ImageView ivCloudSyncFeature, @NonNull final ImageView ivDismissTip,
      @NonNull final TextView tvTipText) {
    this.rootView = rootView;
    this.btnLearnMore = btnLearnMore;
    this.cvTip = cvTip;
    this.ivCloudSyncFeature = ivCloudSyncFeature;
    this.ivDismissTip = ivDismissTip;
    this.tvTipText = tvTipText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTip8CloudsyncBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTip8CloudsyncBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so the layout is inflated detached with parent's layout parameters.
    // With attachToParent true, parent must be non-null for the addView below.
    final View root = inflater.inflate(R.layout.layout_tip8_cloudsync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTip8CloudsyncBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    final int id;
    // Lookups follow field order: btnLearnMore, ivCloudSyncFeature, ivDismissTip, tvTipText. The
    // first null sets id and breaks out. For example, if the feature image and tip text are both
    // missing, only ivCloudSyncFeature is reported.
    missingId: {
      final MaterialButton btnLearnMore = ViewBindings.findChildViewById(rootView, R.id.btnLearnMore);
      if (btnLearnMore == null) {
        id = R.id.btnLearnMore;
        break missingId;
      }

      // Cast only after btnLearnMore is found, so a root that is not a CardView but lacks the
      // button still gets the missing-view exception instead of ClassCastException.
      final CardView cvTip = (CardView) rootView;

      final ImageView ivCloudSyncFeature = ViewBindings.findChildViewById(rootView, R.id.ivCloudSyncFeature);
      if (ivCloudSyncFeature == null) {
        id = R.id.ivCloudSyncFeature;
        break missingId;
      }

      final ImageView ivDismissTip = ViewBindings.findChildViewById(rootView, R.id.ivDismissTip);
      if (ivDismissTip == null) {
        id = R.id.ivDismissTip;
        break missingId;
      }

      final TextView tvTipText = ViewBindings.findChildViewById(rootView, R.id.tvTipText);
      if (tvTipText == null) {
        id = R.id.tvTipText;
        break missingId;
      }

      return new LayoutTip8CloudsyncBinding((CardView) rootView, btnLearnMore, cvTip,
          ivCloudSyncFeature, ivDismissTip, tvTipText);
    }
    // The resource name, for example "com.dramevio.propertyleasemanager:id/btnLearnMore", makes
    // the exception name the view instead of an integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
