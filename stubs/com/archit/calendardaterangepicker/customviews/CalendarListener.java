// Stand-in for calendardaterangepicker's CalendarListener (not served by the registry): told when the first
// date of a range is tapped and when the range is completed.
package com.archit.calendardaterangepicker.customviews;

import java.util.Calendar;

public interface CalendarListener {

    void onFirstDateSelected(Calendar startDate);

    void onDateRangeSelected(Calendar startDate, Calendar endDate);
}
