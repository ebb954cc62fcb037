/*
 * Checks under Robolectric that GridAdapter writes each date's day of month into the cal_date_id
 * TextView. It does this both in a newly inflated cell and in one passed back as convertView.
 */
package com.dramevio.propertyleasemanager.views.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GridAdapterTest {

    @Test
    public void eachCellShowsItsDayNumberAlsoInARecycledView() {
        Calendar april = Calendar.getInstance();
        april.set(2024, Calendar.APRIL, 1);
        // The grid of April starts with the last days of March.
        List<Date> dates = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 30);
        // Yields March 30, March 31 and April 1; getTime() builds a new Date on each pass, so the
        // three entries differ.
        for (int i = 0; i < 3; i++, day.add(Calendar.DAY_OF_MONTH, 1)) dates.add(day.getTime());
        GridAdapter adapter = new GridAdapter(RuntimeEnvironment.getApplication(), dates, april);
        FrameLayout grid = new FrameLayout(RuntimeEnvironment.getApplication());

        View cell = adapter.getView(1, null, grid);
        assertEquals("31", ((TextView) cell.findViewById(R.id.cal_date_id)).getText().toString());
        // Reusing the cell checks that old text is overwritten: position 2 is April 1, so "31"
        // must turn into "1".
        cell = adapter.getView(2, cell, grid);
        assertEquals("1", ((TextView) cell.findViewById(R.id.cal_date_id)).getText().toString());
    }
}
