/*
 * Feeds the rows of the lease list on the home-screen widget. onCreate loads the active and future
 * non-terminated leases once into parallel lists held in a LeasePeriodsData, and getCount and
 * getViewAt index those lists by position, so both rely on onCreate having run first.
 * onDataSetChanged does nothing and today is fixed at construction, so the rows reflect the data
 * and the time at which the factory was created. Each row gets dates, a name, a status, a progress
 * bar and a leaseId fill-in that merges with the click template LeaseInfoWidgetProvider sets on
 * the list. When the widgets add-on is not purchased, rows show an upgrade message instead.
 */
package com.dramevio.propertyleasemanager.widgets.leaseinfowidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.adapters.DashboardWidgetListAdapter;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class LeaseInfoListProvider implements RemoteViewsService.RemoteViewsFactory
{
	public static final String TAG = "LeaseInfoListProvider";
	private Context context = null;
	private int appWidgetId;
	/**
	 * Captured once, so status and progress compare against this moment rather than the time each
	 * row is drawn.
	 */
	private long today;
	private DashboardWidgetListAdapter.LeasePeriodsData leasePeriodsData;

	public LeaseInfoListProvider(Context context, Intent intent)
	{
		this.context = context;
		appWidgetId = intent.getIntExtra(
				AppWidgetManager.EXTRA_APPWIDGET_ID,
				AppWidgetManager.INVALID_APPWIDGET_ID);
		today = DateTimeUtils.now();
	}

	private void populateListItem() 
	{
		List<DBHelper.Lease> activeAndFutureNonTerminatedLeasesList = DBAdapter.Leases.getActiveAndFutureNonTerminatedLeasesList();
		List<Long> leaseIds = new ArrayList<>();
		List<Long> propertyIds = new ArrayList<>();
		List<String> propertyNames = new ArrayList<>();
		List<Long> from = new ArrayList<>();
		List<Long> to = new ArrayList<>();

		for (DBHelper.Lease lease : activeAndFutureNonTerminatedLeasesList)
		{
			String propertyName = DBAdapter.Properties.getPropertyName(lease.propertyId);
			// Skipping before any add keeps the five lists the same length and aligned by index.
			if(propertyName == null) continue;

			leaseIds.add(lease.leaseId);
			propertyIds.add(lease.propertyId);
			// A roomId of -1 means the lease covers the whole property. Otherwise "Flat A" becomes
			// "Flat A > <i>Room 2</i>", which shows in italics when getViewAt renders it with
			// Html.fromHtml.
			propertyNames.add(propertyName + (lease.roomId != -1 ? " > <i>" + DBAdapter.Properties.getRoomName(lease.roomId) + "</i>" : ""));
			from.add(lease.from);
			to.add(lease.to);
		}

		leasePeriodsData = new DashboardWidgetListAdapter.LeasePeriodsData(leaseIds, propertyIds, propertyNames, from, to, 0);
	}

	@Override
	public int getCount()
	{
		return leasePeriodsData.leaseIds.size();
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public RemoteViews getLoadingView()
	{
		// Returning null lets the framework show its default loading view.
		return null;
	}

	@Override
	public RemoteViews getViewAt(int position)
	{
		RemoteViews rowView = new RemoteViews(context.getPackageName(), R.layout.layout_lease_period_widget);

		if(Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_WIDGETS))
		{
			long currentLeaseStartDate = leasePeriodsData.from.get(position);
			long currentLeaseEndDate = leasePeriodsData.to.get(position);

			String startDate = DateTimeUtils.toDate_Short(currentLeaseStartDate);
			String endDate = currentLeaseEndDate == -1 ? "Indefinite" : DateTimeUtils.toDate_Short(currentLeaseEndDate);

			rowView.setTextViewText(R.id.tvDateFrom, startDate);
			rowView.setTextViewText(R.id.tvDateTo, endDate);
			rowView.setTextViewText(R.id.tvPropertyName, Html.fromHtml(leasePeriodsData.propertyNames.get(position)));
			// A lease reads Upcoming before its start date and Expired on or after a fixed end
			// date. Everything else reads Active, including any open-ended lease.
			rowView.setTextViewText(R.id.tvLeaseStatus, today < currentLeaseStartDate ? "Upcoming" : today >= currentLeaseEndDate && currentLeaseEndDate != -1 ? "Expired" : "Active");

			// Only started leases with a fixed end get a computed percentage; upcoming and
			// open-ended leases show 0%.
			if (today >= currentLeaseStartDate && currentLeaseEndDate != -1)
			{
				if(today > currentLeaseEndDate)
				{
					rowView.setInt(R.id.pbPercCompleted, "setProgress", 100);
					rowView.setTextViewText(R.id.tvPerc, "100%");
				}
				else
				{
					// Doubles avoid integer division on the long timestamps. With start 0, end 100
					// and today 25, the result is 1 − 75/100 = 0.25, shown as 25%. The cast
					// truncates the value, and today equal to end gives 100%.
					double diffBetweenDateRangeToToday = currentLeaseEndDate - today;
					double durationInDateRange = currentLeaseEndDate - currentLeaseStartDate;
					double percentageCompleted = 1 - diffBetweenDateRangeToToday / durationInDateRange;
					percentageCompleted = percentageCompleted * 100;

					rowView.setInt(R.id.pbPercCompleted, "setProgress", (int) percentageCompleted);
					rowView.setTextViewText(R.id.tvPerc, "" + (int) percentageCompleted + "%");
				}
			}
			else
			{
				rowView.setInt(R.id.pbPercCompleted, "setProgress", 0);
				rowView.setTextViewText(R.id.tvPerc, "0%");
			}

			// The colour follows the row position and wraps to index 0 after the last entry
			// of COLORS_500.
			rowView.setInt(R.id.pbPercCompleted, "setBackgroundColor", Utils.COLORS_500[position % Utils.COLORS_500.length]);

			Intent fillInIntent = new Intent();
			// The framework merges this into the list's PendingIntent template, so tapping the row
			// opens the lease activity with this lease's id.
			fillInIntent.putExtra("leaseId", leasePeriodsData.leaseIds.get(position));
			rowView.setOnClickFillInIntent(R.id.rootView, fillInIntent);
		}
		else
		{
			// Locked rows set no fill-in intent, so tapping them adds no leaseId.
			rowView.setTextViewText(R.id.tvDateFrom, "Premium Feature Only");
			rowView.setTextViewText(R.id.tvDateTo, "Premium Feature Only");
			rowView.setTextViewText(R.id.tvMainText, Html.fromHtml("Upgrade to Premium to enable Home-Screen Widgets"));
			rowView.setTextViewText(R.id.tvLeaseStatus, "");
		}

		return rowView;
	}

	@Override
	public int getViewTypeCount()
	{
		return 1;
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	@Override
	public void onCreate()
	{
		// This is the only place the data is loaded; getCount and getViewAt read what it stores.
		populateListItem();
	}

	@Override
	public void onDataSetChanged()
	{

	}

	@Override
	public void onDestroy()
	{

	}

}
