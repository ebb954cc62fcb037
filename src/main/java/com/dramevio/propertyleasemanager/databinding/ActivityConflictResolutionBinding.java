/*
 * Binds the conflict resolution screen's inflated layout to typed fields for its buttons, text
 * views, please-wait overlay, toolbar and a divider. An inflate overload inflates
 * R.layout.activity_conflict_resolution and passes the root to bind, or a caller runs bind on an
 * existing tree. bind checks each required view in turn and builds the immutable instance only
 * when none is missing. Otherwise it throws a NullPointerException naming the first absent id.
 * getRoot hands back the ConstraintLayout root.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityConflictResolutionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnExportWebDB;

  @NonNull
  public final MaterialButton btnImportWebDB;

  @NonNull
  public final MaterialButton btnRestartApp;

  @NonNull
  public final MaterialButton btnRestoreDB;

  @NonNull
  public final LinearLayout llPleaseWaitOverlay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConflictInfo;

  @NonNull
  public final TextView tvConflictInstructions;

  @NonNull
  public final TextView tvConflictLearnMore;

  @NonNull
  public final TextView tvConflictsText;

  @NonNull
  public final TextView tvNumConflicts;

  @NonNull
  public final TextView tvShowConflicts;

  @NonNull
  public final TextView tvStatusMessage;

  /**
   * Typed only as View, so whatever view carries the vDivider1 id is accepted with no narrowing
   * cast.
   */
  @NonNull
  public final View vDivider1;

  /**
   * Private, so instances come only from bind, after every argument was found non-null.
   */
  private ActivityConflictResolutionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnExportWebDB, @NonNull MaterialButton btnImportWebDB,
      @NonNull MaterialButton btnRestartApp, @NonNull MaterialButton btnRestoreDB,
      @NonNull LinearLayout llPleaseWaitOverlay, @NonNull Toolbar toolbar,
      @NonNull TextView tvConflictInfo, @NonNull TextView tvConflictInstructions,
      @NonNull TextView tvConflictLearnMore, @NonNull TextView tvConflictsText,
      @NonNull TextView tvNumConflicts, @NonNull TextView tvShowConflicts,
      @NonNull TextView tvStatusMessage, @NonNull View vDivider1) {
    this.rootView = rootView;
    this.btnExportWebDB = btnExportWebDB;
    this.btnImportWebDB = btnImportWebDB;
    this.btnRestartApp = btnRestartApp;
    this.btnRestoreDB = btnRestoreDB;
    this.llPleaseWaitOverlay = llPleaseWaitOverlay;
    this.toolbar = toolbar;
    this.tvConflictInfo = tvConflictInfo;
    this.tvConflictInstructions = tvConflictInstructions;
    this.tvConflictLearnMore = tvConflictLearnMore;
    this.tvConflictsText = tvConflictsText;
    this.tvNumConflicts = tvNumConflicts;
    this.tvShowConflicts = tvShowConflicts;
    this.tvStatusMessage = tvStatusMessage;
    this.vDivider1 = vDivider1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConflictResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConflictResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params for the root.
    // attachToParent is handled next by addView, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_conflict_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConflictResolutionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the missing view.
    // Lookups stop at the first gap: if both btnRestartApp and tvNumConflicts were absent, only
    // btnRestartApp would be reported.
    missingId: {
      id = R.id.btnExportWebDB;
      // The generic lookup result is cast to MaterialButton on assignment. A view that is not a
      // button under this id throws ClassCastException instead of the missing-view error.
      MaterialButton btnExportWebDB = ViewBindings.findChildViewById(rootView, id);
      if (btnExportWebDB == null) {
        break missingId;
      }

      id = R.id.btnImportWebDB;
      MaterialButton btnImportWebDB = ViewBindings.findChildViewById(rootView, id);
      if (btnImportWebDB == null) {
        break missingId;
      }

      id = R.id.btnRestartApp;
      MaterialButton btnRestartApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartApp == null) {
        break missingId;
      }

      id = R.id.btnRestoreDB;
      MaterialButton btnRestoreDB = ViewBindings.findChildViewById(rootView, id);
      if (btnRestoreDB == null) {
        break missingId;
      }

      id = R.id.ll_pleaseWaitOverlay;
      LinearLayout llPleaseWaitOverlay = ViewBindings.findChildViewById(rootView, id);
      if (llPleaseWaitOverlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConflictInfo;
      TextView tvConflictInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictInfo == null) {
        break missingId;
      }

      id = R.id.tvConflictInstructions;
      TextView tvConflictInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictInstructions == null) {
        break missingId;
      }

      id = R.id.tvConflictLearnMore;
      TextView tvConflictLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictLearnMore == null) {
        break missingId;
      }

      id = R.id.tvConflictsText;
      TextView tvConflictsText = ViewBindings.findChildViewById(rootView, id);
      if (tvConflictsText == null) {
        break missingId;
      }

      id = R.id.tvNumConflicts;
      TextView tvNumConflicts = ViewBindings.findChildViewById(rootView, id);
      if (tvNumConflicts == null) {
        break missingId;
      }

      id = R.id.tvShowConflicts;
      TextView tvShowConflicts = ViewBindings.findChildViewById(rootView, id);
      if (tvShowConflicts == null) {
        break missingId;
      }

      id = R.id.tvStatusMessage;
      TextView tvStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusMessage == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      // Any View subtype satisfies this assignment, so for this id only absence can fail, not the
      // view's type.
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every child has been found.
      return new ActivityConflictResolutionBinding((ConstraintLayout) rootView, btnExportWebDB,
          btnImportWebDB, btnRestartApp, btnRestoreDB, llPleaseWaitOverlay, toolbar, tvConflictInfo,
          tvConflictInstructions, tvConflictLearnMore, tvConflictsText, tvNumConflicts,
          tvShowConflicts, tvStatusMessage, vDivider1);
    }
    // getResourceName turns the stored numeric id into its full package:type/name form for the
    // message, for example ending in ":id/btnImportWebDB".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
