/*
 * Draws a month grid of a property's leases as coloured bars under each day, with a month header,
 * a count of leases touching the month and a legend of the booked units. Setting a property id or
 * pressing an arrow calls setupCalendarAdapter, which reloads the year's leases into one
 * LeaseMarker for the entire property and one per room when needed. It then rebuilds the week rows
 * inside ll_daysContainer and the legend inside ll_properties. cal holds the displayed month and
 * is shared with callers through getCalendar, while leaseMarkerList and roomNames persist between
 * redraws as a cache for one year.
 */
package com.dramevio.propertyleasemanager.views.calendar;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CalendarView extends LinearLayout
{
    private static final String TAG = "CalendarView";

    // date format
    private SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

    /**
     * Property whose leases are loaded; set only through the setPropertyId overloads, which also
     * trigger a forced reload.
     */
    private long propertyId;

    // internal components
    private LinearLayout ll_daysContainer;
    private LinearLayout ll_properties;
    private ImageView previousButton;
    private ImageView nextButton;
    private TextView currentDate;
    private TextView tvNumLeasesThisMonth;

    private Context context;

    /**
     * Month on display; drawing works on a copy pinned to day 1, so only its year and month
     * matter.
     */
    private Calendar cal = Calendar.getInstance(Locale.ENGLISH);
    /**
     * Captured once at construction, so today does not advance while the view lives.
     */
    private Calendar todayCal = Calendar.getInstance();

    List<DBHelper.Lease> leaseList;

    /**
     * Null until the first load; index 0 is the entire-property marker, then one marker per room
     * in the order getRoomsIds returned them.
     */
    List<LeaseMarker> leaseMarkerList = null;

    /**
     * Legend names, at the same positions as the room markers that follow index 0.
     */
    List<String> roomNames = new ArrayList<>();

    final int startCol = 3; //start from col number 3

    View vTodayCalDay;

    private View rootView;

    public CalendarView(Context context)
    {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and wires the arrows; it is the one the layout
     * inflater calls for XML.
     */
    public CalendarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Must be set before initializeUILayout, which reads it to get the inflater.
        this.context = context;

        initializeUILayout();

        // Month navigation redraws from the cached markers, reloading them only when the year changes.
        previousButton.setOnClickListener(view -> {
            int year = cal.get(Calendar.YEAR);
            cal.add(Calendar.MONTH, -1);
            setupCalendarAdapter(year != cal.get(Calendar.YEAR));
        });

        nextButton.setOnClickListener(view -> {
            int year = cal.get(Calendar.YEAR);
            cal.add(Calendar.MONTH, 1);
            setupCalendarAdapter(year != cal.get(Calendar.YEAR));
        });
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the live Calendar rather than a copy, so a caller's change moves the displayed month
     * on the next redraw.
     */
    public Calendar getCalendar() {
        return cal;
    }

    private void initializeUILayout() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views as children of this
        // LinearLayout.
        rootView = inflater.inflate(R.layout.layout_calendar, this);

        ll_daysContainer = rootView.findViewById(R.id.ll_daysContainer);
        ll_properties = rootView.findViewById(R.id.ll_properties);
        previousButton = rootView.findViewById(R.id.previous_month);
        nextButton = rootView.findViewById(R.id.next_month);
        currentDate = rootView.findViewById(R.id.display_current_date);
        tvNumLeasesThisMonth = rootView.findViewById(R.id.tvNumLeasesThisMonth);
    }

    public void setPropertyId(long propertyId) {
        this.propertyId = propertyId;
        setupCalendarAdapter(true);
    }

    /**
     * Copies the given calendar so that arrow navigation later does not move the caller's
     * instance.
     */
    public void setPropertyId(long propertyId, Calendar cal) {
        this.propertyId = propertyId;
        this.cal = (Calendar) cal.clone();
        setupCalendarAdapter(true);
    }

    /**
     * With force false the cached markers are reused, and they only cover the year of the previous
     * load.
     */
    public void setupCalendarAdapter(boolean force)
    {
        // Working copy pinned to the 1st; it is walked forward a day at a time below, so cal
        // itself stays on the displayed month.
        final Calendar mCal = (Calendar) cal.clone();
        mCal.set(Calendar.DAY_OF_MONTH, 1);

        if(leaseMarkerList == null || force) {
            leaseMarkerList = new ArrayList<>();
            // Loads leases for the year of the displayed month, limited to this property.
            leaseList = DBAdapter.Leases.getLeaseList(mCal.get(Calendar.YEAR), propertyId);

            List<Long> FROM = new ArrayList<>();
            List<Long> TO = new ArrayList<>();
            List<Integer> COLOR = new ArrayList<>();
            List<DBHelper.Lease.Status> STATUS_LIST = new ArrayList<>();

            // All entire-property leases take palette index 3, the same colour the legend uses for
            // them below.
            int c = 3;
            for(DBHelper.Lease lease : leaseList) {
                // A roomId of -1 marks a lease on the whole property rather than on a room.
                if(lease.roomId == -1l) {
                    FROM.add(lease.from);
                    // A terminated lease ends at its termination date instead of its planned end.
                    TO.add(lease.leaseStatus == DBHelper.Lease.Status.TERMINATED ? lease.terminationDate : lease.to);
                    STATUS_LIST.add(lease.leaseStatus);
                    COLOR.add(Utils.COLORS_500_2[c]);
                }
            }
            //Add entire property data
            leaseMarkerList.add(new LeaseMarker(FROM, TO, COLOR, STATUS_LIST));
            // The four lists are reused for each room; this works because LeaseMarker copies their
            // contents.
            List<Long> rooms = DBAdapter.Properties.getRoomsIds(propertyId);
            FROM.clear();
            TO.clear();
            STATUS_LIST.clear();
            COLOR.clear();
            //Loop for each room and add data
            c = 3;
            for(Long room : rooms) {
                c++;
                if(c == Utils.COLORS_500_2.length) {
                    c = 0;
                }
                for(DBHelper.Lease lease : leaseList) {
                    if(lease.roomId == room) {
                        FROM.add(lease.from);
                        TO.add(lease.leaseStatus == DBHelper.Lease.Status.TERMINATED ? lease.terminationDate : lease.to);
                        STATUS_LIST.add(lease.leaseStatus);
                        COLOR.add(Utils.COLORS_500_2[c]);
                    }
                }
                leaseMarkerList.add(new LeaseMarker(FROM, TO, COLOR, STATUS_LIST));
                FROM.clear();
                TO.clear();
                STATUS_LIST.clear();
                COLOR.clear();

                // Names are appended only while there are fewer of them than rooms, so a forced
                // reload does not add them twice.
                if(roomNames.size() < rooms.size())
                    roomNames.add(DBAdapter.Properties.getRoomName(room));
            }
        }

        int lastDayOfMonth = mCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Only true for the real current month, which is the only case where today's date is
        // underlined.
        boolean currentMonth = mCal.get(Calendar.MONTH) == todayCal.get(Calendar.MONTH) && mCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR);
        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, while the grid rows start on Monday.
        int firstDayOfWeek = mCal.get(Calendar.DAY_OF_WEEK);

        //-- Get start and end of month
        final Calendar startDate = (Calendar) mCal.clone();
        final Calendar endDate = (Calendar) mCal.clone();

        startDate.set(Calendar.DAY_OF_MONTH, 1);
        endDate.set(Calendar.DAY_OF_MONTH, lastDayOfMonth);

        //-- Total Leases in this month
        int numLeases = 0;
        // Slot 0 is the entire property and slot k the k-th room, matching the order of
        // leaseMarkerList.
        boolean[] roomBooked = new boolean[roomNames.size()+1]; //whether the entire property and each room have a lease this month
        int roomIndex = 0;
        for(LeaseMarker marker : leaseMarkerList) {
            boolean hasData = false;
            for(int j=0; j<marker.from.size(); j++) {
                // A lease counts if it starts or ends inside the month, or spans it. Any lease
                // with to == -1 (open-ended) counts if it starts by the end of the month.
                if(  (marker.from.get(j) >= startDate.getTimeInMillis() && marker.from.get(j) <= endDate.getTimeInMillis())
                        || (marker.to.get(j) >= startDate.getTimeInMillis() && marker.to.get(j) <= endDate.getTimeInMillis())
                        || (marker.from.get(j) < startDate.getTimeInMillis() && marker.to.get(j) > endDate.getTimeInMillis())
                        || (marker.from.get(j) < startDate.getTimeInMillis() && marker.to.get(j) == -1)
                        || (marker.from.get(j) <= endDate.getTimeInMillis() && marker.to.get(j) == -1)
                        )
                {
                    hasData = true;
                    numLeases++;
                }
            }
            roomBooked[roomIndex] = hasData;
            roomIndex++;
        }
        // Each lease that touches the month is counted once, summed over all markers.
        tvNumLeasesThisMonth.setText(""+numLeases);

        //-- Find the highest number of leases on a single day of the month
        final Calendar TEMP_DATE = (Calendar) mCal.clone();
        // Highest number of leases on any one day. Every cell gets this many bar slots so the bars
        // line up across a row; a lease covers a day from its start to one day past its end, or
        // forever when to is -1.
        int multipleLeasesDay = 0;
        int count;

        do {
            count = 0;

            for(LeaseMarker marker : leaseMarkerList) {
                for(int i=0; i<marker.from.size(); i++) {
                    if(TEMP_DATE.getTimeInMillis() >= marker.from.get(i)
                            && (TEMP_DATE.getTimeInMillis() <= marker.to.get(i) + TimeUnit.DAYS.toMillis(1)
                            || marker.to.get(i) == -1)
                            ) {
                        count++;
                    }
                }
            }
            if(count > multipleLeasesDay) {
                multipleLeasesDay = count;
            }

            // The loop stops once adding a day rolls over to the 1st of the next month.
            TEMP_DATE.add(Calendar.DAY_OF_MONTH, 1);
        } while(TEMP_DATE.get(Calendar.DAY_OF_MONTH) != 1);

        // Clears the previous grid before the rows are rebuilt.
        ll_daysContainer.removeAllViews();
        vTodayCalDay = null;

        LinearLayout ll_newWeekRow;
        int dayIndex = 0;

        // When the 1st is a Monday no leading cells are needed, and the first row is created
        // inside the day loop.
        if(firstDayOfWeek == 2) {
            ll_newWeekRow = null;
        } else {

            Calendar previousMonthCal = (Calendar) mCal.clone();
            // A 1st on a Wednesday (4) gives 2 grey leading cells for Monday and Tuesday; a 1st on
            // a Sunday (1) gives 6.
            int previousMonthDays = firstDayOfWeek == 1 ? 6 : firstDayOfWeek - 2;
            previousMonthCal.add(Calendar.DATE, -previousMonthDays);

            //Add the previous month days
            ll_newWeekRow = createNewHorizontalLinearLayout();
            for(int i=0; i<previousMonthDays; i++, dayIndex++) {

                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar_cell, null);
                LayoutParams params = get_LayoutParams();
                itemView.setLayoutParams(params);

                TextView tv_date = itemView.findViewById(R.id.cal_date_id);
                tv_date.setText(Html.fromHtml("<font color='#AAAAAA'>"+previousMonthCal.get(Calendar.DAY_OF_MONTH)+"</font>"));
                previousMonthCal.add(Calendar.DATE, 1);

                LinearLayout ll_leaseIndicator = itemView.findViewById(R.id.ll_leaseIndicatorBars);
                //Hide lease day indicators
                for(int m=0; m<multipleLeasesDay; m++) {
                    ll_leaseIndicator.addView(getLeaseBar(Color.TRANSPARENT));
                }
                ll_newWeekRow.addView(itemView);

            }
        }

        final int today = todayCal.get(Calendar.DAY_OF_MONTH);
        int lastDateOfMonth;
        // One cell per day of the month; mCal advances a day on each pass and the loop breaks once
        // it reaches the 1st of the next month.
        do {
            if(dayIndex == 0)
                ll_newWeekRow = createNewHorizontalLinearLayout();

            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar_cell, null);
            LayoutParams params = get_LayoutParams();
            itemView.setLayoutParams(params);

            TextView tv_date = itemView.findViewById(R.id.cal_date_id);
            String date = "";
            lastDateOfMonth = mCal.get(Calendar.DAY_OF_MONTH);
            // Today is underlined in blue only when the displayed month is the current one.
            if(currentMonth && lastDateOfMonth == today) {
                date = "<u><font color='#2196F3'>"+lastDateOfMonth+"</font></u>";
                tv_date.setText(Html.fromHtml(date));
            } else
                tv_date.setText(String.valueOf(lastDateOfMonth));

            // Each lease covering this day adds a bar in its marker colour, then transparent bars
            // fill up to multipleLeasesDay.
            if(numLeases > 0) {
                LinearLayout ll_leaseIndicator = itemView.findViewById(R.id.ll_leaseIndicatorBars);
                int i = 0;
                for(LeaseMarker marker : leaseMarkerList) {
                    for(int j=0; j<marker.from.size(); j++)
                        if(mCal.getTimeInMillis() >= marker.from.get(j)
                                && (mCal.getTimeInMillis() <= marker.to.get(j) + TimeUnit.DAYS.toMillis(1)
                                || marker.to.get(j) == -1)
                           ) {
                            ll_leaseIndicator.addView(getLeaseBar(marker.colorList.get(j)));
                            i++;
                        }
                }

                // With a maximum of 3 and two leases on this day, one transparent bar is added.
                for(int m=0; m<multipleLeasesDay - i; m++) {
                    ll_leaseIndicator.addView(getLeaseBar(Color.TRANSPARENT));
                }
            }

            mCal.add(Calendar.DAY_OF_MONTH, 1);
            lastDateOfMonth = mCal.get(Calendar.DAY_OF_MONTH);

            ll_newWeekRow.addView(itemView);

            dayIndex++;
            // A row is added to the grid after every seventh cell, and the next pass starts a
            // fresh one.
            if(dayIndex == 7) {
                ll_daysContainer.addView(ll_newWeekRow);
                dayIndex = 0;
                ll_newWeekRow = null;
            }

            //If last day of the month
            if(lastDateOfMonth == 1)
                break;

        } while(true);

        //Display the days of next month
        int nextMonthIndex = 0;

        // A non-null row here is partly filled and is padded with grey next-month cells labelled
        // 01, 02 and so on up to Sunday; a month ending on a Sunday has already added its last row
        // and set it to null.
        if(ll_newWeekRow != null) {
            for (int i = dayIndex; i < 7; i++) {

                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar_cell, null);
                TextView tv_date = itemView.findViewById(R.id.cal_date_id);
                LayoutParams params = get_LayoutParams();
                itemView.setLayoutParams(params);

                nextMonthIndex++;
                tv_date.setText(Html.fromHtml("<font color='#AAAAAA'>0" + nextMonthIndex + "</font>"));

                LinearLayout ll_leaseIndicator = itemView.findViewById(R.id.ll_leaseIndicatorBars);
                //Hide lease day indicators
                for(int m=0; m<multipleLeasesDay; m++) {
                    ll_leaseIndicator.addView(getLeaseBar(Color.TRANSPARENT));
                }
                ll_newWeekRow.addView(itemView);
            }

            ll_daysContainer.addView(ll_newWeekRow);
        }

        ll_properties.removeAllViews();
        roomIndex = 1;
        //-- Add the property name/Entire Property into the ll_properties linear layout
        if(roomBooked[0]) {
            View propertyNameView = LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar_propertyname, null);
            View vColor = propertyNameView.findViewById(R.id.vColor);
            TextView tvPropertyName = propertyNameView.findViewById(R.id.tvPropertyName);
            tvPropertyName.setText("Entire Property");
            vColor.setBackgroundColor(Utils.COLORS_500_2[3]);
            ll_properties.addView(propertyNameView);
        }
        // Repeats the colour sequence of the room loading loop so each swatch matches its room's
        // bars; roomIndex starts at 1 to skip the entire-property slot.
        int c = 3;
        for (String roomName : roomNames) {
            c++;
            if (c == Utils.COLORS_500_2.length) {
                c = 0;
            }
            if(roomBooked[roomIndex++]) {
                View propertyNameView = LayoutInflater.from(getContext()).inflate(R.layout.layout_calendar_propertyname, null);
                View vColor = propertyNameView.findViewById(R.id.vColor);
                TextView tvPropertyName = propertyNameView.findViewById(R.id.tvPropertyName);
                tvPropertyName.setText(roomName);
                vColor.setBackgroundColor(Utils.COLORS_500_2[c]);
                ll_properties.addView(propertyNameView);
            }
        }

        TypefaceUtil.set(rootView); //Update font for the newly inserted views

        // The header uses cal, not mCal, because mCal has already advanced into the next month by
        // this point.
        String currentDate = formatter.format(cal.getTime());
        CalendarView.this.currentDate.setText(currentDate);
    }

    /**
     * Full-width bar 10dp tall in the given colour, added to a cell's indicator layout.
     */
    private View getLeaseBar(int colour) {
        View view = new View(context);
        ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(10));
        view.setLayoutParams(params1);
        view.setBackgroundColor(colour);
        return view;
    }

    /**
     * Parallel lists for one unit: entry j of from, to, colorList and leaseStatusList describes
     * the same lease. The constructor copies each list, so callers may clear and reuse theirs.
     */
    public class LeaseMarker
    {
        public List<Integer> colorList;
        public List<Long> from;
        public List<Long> to;
        public List<DBHelper.Lease.Status> leaseStatusList;

        public LeaseMarker(List<Long> from, List<Long> to, List<Integer> color, List<DBHelper.Lease.Status> leaseStatusList)
        {
            colorList = new ArrayList<>();
            colorList.addAll(color);
            this.from = new ArrayList<>();
            this.from.addAll(from);
            this.to = new ArrayList<>();
            this.to.addAll(to);
            this.leaseStatusList = new ArrayList<>();
            this.leaseStatusList.addAll(leaseStatusList);
        }
    }

    private LinearLayout createNewHorizontalLinearLayout()
    {
        LinearLayout layout = new LinearLayout(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    /**
     * Zero width with weight 1, so the seven cells of a row share its width equally.
     */
    private LayoutParams get_LayoutParams()
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight=1;
        return params;
    }

    /**
     * One-pixel, full-width grey divider.
     */
    private View createHorizontalLine()
    {
        View view = new View(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.parseColor("#555555"));
        return view;
    }

}
