/*
 * Binds the views of the past-leases PDF export dialog layout, whose root is a RelativeLayout.
 * inflate produces the root without letting the inflater attach it. bind resolves each required
 * child by id and either builds the binding or throws an error that names the first missing view.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class ActivityPastLeasesIncomeExportPdfTranslucentDialogBinding implements ViewBinding {
  /**
   * This is the same RelativeLayout instance as the public rootView field; getRoot returns this
   * one.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final CheckBox cbIncludeChart;

  @NonNull
  public final CheckBox cbLandscape;

  @NonNull
  public final LinearLayout dialogBg;

  @NonNull
  public final ImageButton ivDialogIcon;

  @NonNull
  public final LinearLayout llDialogIcon;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ActivityPastLeasesIncomeExportPdfTranslucentDialogBinding(@NonNull RelativeLayout rootView_,
      @NonNull Button btnCancel, @NonNull Button btnOK, @NonNull CheckBox cbIncludeChart,
      @NonNull CheckBox cbLandscape, @NonNull LinearLayout dialogBg,
      @NonNull ImageButton ivDialogIcon, @NonNull LinearLayout llDialogIcon,
      @NonNull RelativeLayout rootView, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.cbIncludeChart = cbIncludeChart;
    this.cbLandscape = cbLandscape;
    this.dialogBg = dialogBg;
    this.ivDialogIcon = ivDialogIcon;
    this.llDialogIcon = llDialogIcon;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityPastLeasesIncomeExportPdfTranslucentDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPastLeasesIncomeExportPdfTranslucentDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, so the
    // parent only supplies LayoutParams. Setting attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_past_leases_income_export_pdf_translucent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first absent child, whose id is left in id for
   * the error message.
   */
  @NonNull
  public static ActivityPastLeasesIncomeExportPdfTranslucentDialogBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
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

      id = R.id.cbIncludeChart;
      CheckBox cbIncludeChart = ViewBindings.findChildViewById(rootView, id);
      if (cbIncludeChart == null) {
        break missingId;
      }

      id = R.id.cbLandscape;
      CheckBox cbLandscape = ViewBindings.findChildViewById(rootView, id);
      if (cbLandscape == null) {
        break missingId;
      }

      id = R.id.dialog_bg;
      LinearLayout dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.ivDialogIcon;
      ImageButton ivDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIcon == null) {
        break missingId;
      }

      id = R.id.ll_dialogIcon;
      LinearLayout llDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (llDialogIcon == null) {
        break missingId;
      }

      // The cast comes before the final lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even if tvTitle is also missing. This same object is passed again as
      // the first constructor argument.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast root fills rootView_ and rootView1 fills the public rootView; both refer to one
      // instance.
      return new ActivityPastLeasesIncomeExportPdfTranslucentDialogBinding((RelativeLayout) rootView,
          btnCancel, btnOK, cbIncludeChart, cbLandscape, dialogBg, ivDialogIcon, llDialogIcon,
          rootView1, tvTitle);
    }
    // For example, a layout without cbLandscape leaves R.id.cbLandscape in id, so the message
    // names that entry instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
