/*
 * Binds the fragment_get_cloudsync_and_backup_dialog layout, whose root is a CardView holding a
 * MaterialButton, two ImageViews and a TextView. inflate builds the tree and calls bind, which
 * finds the four children by id and throws a NullPointerException naming the first one it cannot
 * find.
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

public final class FragmentGetCloudsyncAndBackupDialogBinding implements ViewBinding {
  /**
   * Typed as CardView rather than LinearLayout, so getRoot and the cast in bind both expect a
   * CardView root.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnLearnMore;

  @NonNull
  public final ImageView ivCloudSyncFeature;

  @NonNull
  public final ImageView ivDismissTip;

  @NonNull
  public final TextView tvTipText;

  private FragmentGetCloudsyncAndBackupDialogBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnLearnMore, @NonNull ImageView ivCloudSyncFeature,
      @NonNull ImageView ivDismissTip, @NonNull TextView tvTipText) {
    this.rootView = rootView;
    this.btnLearnMore = btnLearnMore;
    this.ivCloudSyncFeature = ivCloudSyncFeature;
    this.ivDismissTip = ivDismissTip;
    this.tvTipText = tvTipText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes are not resolved against a container and
   * nothing is attached.
   */
  @NonNull
  public static FragmentGetCloudsyncAndBackupDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetCloudsyncAndBackupDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the CardView root; a true attachToParent with a
    // null parent throws at addView below.
    View root = inflater.inflate(R.layout.fragment_get_cloudsync_and_backup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetCloudsyncAndBackupDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The four lookups run in field order and the first absent view stops the rest, so only one
    // missing id is reported per call.
    missingId: {
      id = R.id.btnLearnMore;
      MaterialButton btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.ivCloudSyncFeature;
      ImageView ivCloudSyncFeature = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudSyncFeature == null) {
        break missingId;
      }

      id = R.id.ivDismissTip;
      ImageView ivDismissTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissTip == null) {
        break missingId;
      }

      id = R.id.tvTipText;
      TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView; it runs only after all
      // four children are found.
      return new FragmentGetCloudsyncAndBackupDialogBinding((CardView) rootView, btnLearnMore,
          ivCloudSyncFeature, ivDismissTip, tvTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
