/*
 * Holds typed references to the views of the activity_translucent_dialog layout, whose root is a
 * RelativeLayout and whose background view is a DialogBackgroundLinearLayout. inflate builds the
 * tree and passes it to bind. bind looks up each required id in order and either returns a binding
 * with every field set or throws a NullPointerException naming the first missing id. The root is
 * stored twice, privately for getRoot and publicly as rootView.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.DialogBackgroundLinearLayout;

public final class ActivityTranslucentDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final DialogBackgroundLinearLayout dialogBg;

  @NonNull
  public final ImageButton ivDialogIcon;

  @NonNull
  public final LinearLayout llDialogIcon;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming that every view is non-null, so the fields need no
   * checks of their own.
   */
  private ActivityTranslucentDialogBinding(@NonNull RelativeLayout rootView_,
      @NonNull Button btnCancel, @NonNull Button btnOK,
      @NonNull DialogBackgroundLinearLayout dialogBg, @NonNull ImageButton ivDialogIcon,
      @NonNull LinearLayout llDialogIcon, @NonNull RelativeLayout rootView,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.dialogBg = dialogBg;
    this.ivDialogIcon = ivDialogIcon;
    this.llDialogIcon = llDialogIcon;
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityTranslucentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params during inflation; the root is added to it
   * afterwards, and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityTranslucentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_translucent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslucentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the missing view; with
    // btnOK absent, for instance, the message reports btnOK's resource name and no later view is
    // checked.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.dialog_bg;
      DialogBackgroundLinearLayout dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.ivDialogIcon;
      ImageButton ivDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIcon == null) {
        break missingId;
      }

      // Lookups up to this one finish before the root is cast to RelativeLayout, a cast that
      // throws ClassCastException if the inflated root is another type.
      id = R.id.ll_dialogIcon;
      LinearLayout llDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (llDialogIcon == null) {
        break missingId;
      }

      // The root view is itself the "rootView" field
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTranslucentDialogBinding(rootView_, btnCancel, btnOK,
          dialogBg, ivDialogIcon, llDialogIcon, rootView_, tvMessage, tvTitle);
    }
    // Reached only through a break from the block above; getResourceName gives a readable name for
    // the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
