/*
 * Connects the dialog's annotated view fields to views found by id in the inflated layout, and
 * clears them again. The constructor assigns the tip card, close icon, calendar, both buttons and
 * the description text from the source view. Calling unbind nulls every field and drops the dialog
 * reference.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.dramevio.propertyleasemanager.R;

public class RentPeriodPickerDialog_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings are already released.
   */
  private RentPeriodPickerDialog target;

  public RentPeriodPickerDialog_ViewBinding(RentPeriodPickerDialog target, View source) {
    this.target = target;

    target.cv_tip1 = Utils.findRequiredViewAsType(source, R.id.cv_tip1, "field 'cv_tip1'", CardView.class);
    target.ivClose_tip1 = Utils.findRequiredViewAsType(source, R.id.ivClose_tip1, "field 'ivClose_tip1'", ImageView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", DateRangeCalendarView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.tvPeriodDescription = Utils.findRequiredViewAsType(source, R.id.tvPeriodDescription, "field 'tvPeriodDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    RentPeriodPickerDialog target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views so the dialog does not keep them after its view is
    // gone.
    target.cv_tip1 = null;
    target.ivClose_tip1 = null;
    target.calendarView = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.tvPeriodDescription = null;
  }
}
