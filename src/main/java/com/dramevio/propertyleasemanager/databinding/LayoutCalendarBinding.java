/*
 * Binds the custom calendar layout: a month label with previous and next arrows, a row for the
 * days of the week, a container for day cells, a list of properties and a label for the month's
 * lease count. The root LinearLayout is exposed both through getRoot and as
 * activityCustomCalendar. bind finds the seven other views by ID in a fixed order and throws on
 * the first that is absent.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. It is assigned from the root rather than looked up because
   * findChildViewById searches only the root's descendants, never the root itself.
   */
  @NonNull
  public final LinearLayout activityCustomCalendar;

  @NonNull
  public final TextView displayCurrentDate;

  @NonNull
  public final LinearLayout llDaysContainer;

  @NonNull
  public final LinearLayout llDaysOfWeek;

  @NonNull
  public final LinearLayout llProperties;

  /**
   * nextMonth and previousMonth are plain ImageViews, so any click handling must be attached by
   * the caller.
   */
  @NonNull
  public final ImageView nextMonth;

  @NonNull
  public final ImageView previousMonth;

  @NonNull
  public final TextView tvNumLeasesThisMonth;

  private LayoutCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCustomCalendar, @NonNull TextView displayCurrentDate,
      @NonNull LinearLayout llDaysContainer, @NonNull LinearLayout llDaysOfWeek,
      @NonNull LinearLayout llProperties, @NonNull ImageView nextMonth,
      @NonNull ImageView previousMonth, @NonNull TextView tvNumLeasesThisMonth) {
    this.rootView = rootView;
    this.activityCustomCalendar = activityCustomCalendar;
    this.displayCurrentDate = displayCurrentDate;
    this.llDaysContainer = llDaysContainer;
    this.llDaysOfWeek = llDaysOfWeek;
    this.llProperties = llProperties;
    this.nextMonth = nextMonth;
    this.previousMonth = previousMonth;
    this.tvNumLeasesThisMonth = tvNumLeasesThisMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the calendar root as the returned view for bind. Passing parent
    // still gives it LayoutParams, and addView attaches it when requested.
    View root = inflater.inflate(R.layout.layout_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarBinding bind(@NonNull View rootView) {
    // The root layout itself is the calendar container
    LinearLayout activityCustomCalendar = (LinearLayout) rootView;

    int id;
    // The lookup order is display_current_date, the two day containers, the properties list, the
    // two arrows and then the lease count; id keeps the ID of the step that failed.
    missingId: {
      id = R.id.display_current_date;
      TextView displayCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (displayCurrentDate == null) {
        break missingId;
      }

      id = R.id.ll_daysContainer;
      LinearLayout llDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDaysContainer == null) {
        break missingId;
      }

      id = R.id.ll_daysOfWeek;
      LinearLayout llDaysOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (llDaysOfWeek == null) {
        break missingId;
      }

      id = R.id.ll_properties;
      LinearLayout llProperties = ViewBindings.findChildViewById(rootView, id);
      if (llProperties == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageView nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.previous_month;
      ImageView previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.tvNumLeasesThisMonth;
      TextView tvNumLeasesThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvNumLeasesThisMonth == null) {
        break missingId;
      }

      // rootView is cast again here. Because activityCustomCalendar was already cast from it
      // before the block, a wrong root type has thrown before any lookup ran.
      return new LayoutCalendarBinding((LinearLayout) rootView, activityCustomCalendar,
          displayCurrentDate, llDaysContainer, llDaysOfWeek, llProperties, nextMonth, previousMonth,
          tvNumLeasesThisMonth);
    }
    // Maps the failing ID to its resource name so the exception states which calendar view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
