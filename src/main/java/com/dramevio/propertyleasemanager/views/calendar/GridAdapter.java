/*
 * Array adapter that serves a list of dates to a calendar grid. Each cell shows the date's day
 * number on white when the date falls in the month and year of currentDate, and on grey otherwise.
 * The constructor also loads the current year's leases into colour-tagged LeaseMarker entries, one
 * per lease, up to the size of the palette.
 */
package com.dramevio.propertyleasemanager.views.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GridAdapter extends ArrayAdapter
{
    private static final String TAG = "GridAdapter";
    private LayoutInflater mInflater;
    private List<Date> monthlyDates;
    private Calendar currentDate;

    private List<LeaseMarker> leaseMarkerList;

    private String[] colorList = {"#55AAFF", "#55FF7F", "#D455FF", "#FF7F55", "#FF2A7F", "#552AFF", "#416C41"};

    private List<DBHelper.Lease> leaseList;

    /**
     * No items are passed to ArrayAdapter; the count, item and position overrides read
     * monthlyDates instead, so that list drives the grid.
     */
    public GridAdapter(Context context, List<Date> monthlyDates, Calendar currentDate) {
        super(context, R.layout.layout_calendar_cell);
        this.monthlyDates = monthlyDates;
        this.currentDate = currentDate;

        leaseMarkerList = new ArrayList<>();
        // Uses the year of the device clock at construction, not the year of currentDate.
        leaseList = DBAdapter.Leases.getLeaseList(Calendar.getInstance().get(Calendar.YEAR));
        // Each lease takes the next palette colour, and the loop stops after seven, the palette
        // length, so later leases get no marker.
        int i = 0;
        for(DBHelper.Lease lease : leaseList)
        {
            leaseMarkerList.add(new LeaseMarker(colorList[i], lease.leaseId, "", lease.from, lease.to));
            i++;
            if(i == colorList.length)
                break;
        }

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        Date mDate = monthlyDates.get(position);
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(mDate);
        int dayValue = dateCal.get(Calendar.DAY_OF_MONTH);
        int displayMonth = dateCal.get(Calendar.MONTH) + 1;
        int displayYear = dateCal.get(Calendar.YEAR);
        int currentMonth = currentDate.get(Calendar.MONTH) + 1;
        int currentYear = currentDate.get(Calendar.YEAR);

        // Only the day number and the background are set per position. A recycled view keeps
        // everything else it had.
        if(view == null) {
            // inflate the GridView item layout
            view = mInflater.inflate(R.layout.layout_calendar_cell, parent, false);
        }
        TextView cellNumber = view.findViewById(R.id.cal_date_id);
        cellNumber.setText(String.valueOf(dayValue));

        // Month and year are compared together, so the same month in another year is shown as
        // outside.
        if(displayMonth == currentMonth && displayYear == currentYear) {
            view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        else {
            view.setBackgroundColor(Color.parseColor("#dddddd"));
        }

        return view;
    }

    @Override
    public int getCount() {
        return monthlyDates.size();
    }

    @Override
    public Object getItem(int position) {
        return monthlyDates.get(position);
    }

    @Override
    public int getPosition(Object item)
    {
        // indexOf relies on Date.equals, which matches only the same millisecond.
        return monthlyDates.indexOf(item);
    }

    /**
     * Holds one lease's colour, id, label and its start and end times.
     */
    public class LeaseMarker {
        public String color, propertyName;
        public long leaseID, from, to;

        public LeaseMarker(String color, long leaseID, String propertyName, long from, long to)
        {
            this.color = color;
            this.leaseID = leaseID;
            this.propertyName = propertyName;
            this.from = from;
            this.to = to;
        }
    }
}
