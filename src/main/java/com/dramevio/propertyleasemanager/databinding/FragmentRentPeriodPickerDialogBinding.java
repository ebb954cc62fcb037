/*
 * Gives typed access to the fragment_rent_period_picker_dialog layout: cancel and confirm buttons,
 * a DateRangeCalendarView, a dismissible tip card and two text views. inflate builds the tree and
 * calls bind. bind resolves the seven children in field order and constructs the binding only when
 * all of them exist; otherwise it throws a NullPointerException naming the first missing id. There
 * is no separate root field, so the top LinearLayout is reached only through getRoot().
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Built only through bind, because the constructor is private, so a binding never exists with a
 * missing child.
 */
public final class FragmentRentPeriodPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final DateRangeCalendarView calendar;

  @NonNull
  public final CardView cvTip1;

  @NonNull
  public final ImageView ivCloseTip1;

  @NonNull
  public final TextView tvPeriodDescription;

  @NonNull
  public final TextView tvTitle;

  private FragmentRentPeriodPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull DateRangeCalendarView calendar, @NonNull CardView cvTip1,
      @NonNull ImageView ivCloseTip1, @NonNull TextView tvPeriodDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.calendar = calendar;
    this.cvTip1 = cvTip1;
    this.ivCloseTip1 = ivCloseTip1;
    this.tvPeriodDescription = tvPeriodDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRentPeriodPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * Inflating with attachToRoot false keeps the returned view the layout's own root, which bind
   * casts to LinearLayout.
   */
  @NonNull
  public static FragmentRentPeriodPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rent_period_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRentPeriodPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result jumps past the constructor to the
    // throw, with id still naming the missing view. For example, a layout lacking the calendar
    // stops at R.id.calendar, and cv_tip1 and the later ids are never searched for.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      // The layout must declare btnConfirm as a MaterialButton or subclass. Another button class
      // passes the lookup but fails this typed assignment with ClassCastException.
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.calendar;
      DateRangeCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      // The field names drop the underscore of the resource ids cv_tip1 and ivClose_tip1. Renaming
      // the ids in the layout means changing these R.id references, not the field names.
      id = R.id.cv_tip1;
      CardView cvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (cvTip1 == null) {
        break missingId;
      }

      id = R.id.ivClose_tip1;
      ImageView ivCloseTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip1 == null) {
        break missingId;
      }

      id = R.id.tvPeriodDescription;
      TextView tvPeriodDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after all seven lookups succeed. A layout whose top element is
      // not a LinearLayout fails at this point with ClassCastException.
      return new FragmentRentPeriodPickerDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          calendar, cvTip1, ivCloseTip1, tvPeriodDescription, tvTitle);
    }
    // The resource name of the failing id makes the exception say which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
