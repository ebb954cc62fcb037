/*
 * Home-screen widget that shows counts of active, expiring and upcoming leases, plus the date of
 * the next lease. onUpdate queries DBAdapter once and stores the three results in instance fields.
 * It then calls updateAppWidget for each widget id, which copies those fields into a RemoteViews
 * layout. The fields must be loaded before updateAppWidget runs, because it reads the pair without
 * a null check.
 */
package com.dramevio.propertyleasemanager.widgets.leasessnapshotwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.Pair;
import android.widget.RemoteViews;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

/**
 * Implementation of App Widget functionality.
 */
public class LeasesSnaspshotWidget extends AppWidgetProvider {

    /**
     * first holds the active-lease count and second the expiring-lease count, shown in
     * tvActiveLeases and tvExpiringLeases respectively.
     */
    private Pair<Integer, Integer> totalActiveAndTotalExpiringLeasesCount;
    private int totalUpcomingLeasesCount;
    /**
     * Null when DBAdapter returns no next lease; updateAppWidget then shows N/A and sets no click
     * action.
     */
    private DBHelper.UpcomingLease upcomingLease;

    private void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.leases_snaspshot_widget);
        views.setTextViewText(R.id.tvActiveLeases, "" + String.valueOf(totalActiveAndTotalExpiringLeasesCount.first));
        views.setTextViewText(R.id.tvExpiringLeases, "" + String.valueOf(totalActiveAndTotalExpiringLeasesCount.second));
        views.setTextViewText(R.id.tvUpcomingLeases, "" + totalUpcomingLeasesCount);
        if(upcomingLease == null) {
            views.setTextViewText(R.id.tvNextUpcomingLeaseDate, "N/A");
        }else{
            // Html.fromHtml turns the tags into styled text, so the short date and the smaller,
            // coloured, italic property name share one TextView.
            views.setTextViewText(R.id.tvNextUpcomingLeaseDate, Html.fromHtml(DateTimeUtils.toDate_Short(upcomingLease.fromDate)
                    + " <small><small><font color='#007FFF'>"
                    + "<i>" + DBAdapter.Properties.getPropertyName(upcomingLease.propertyId) + "</i>"
                    + "</font></small></small>"));
            Intent intent = new Intent(context, ViewLeaseActivity.class).setAction(Intent.ACTION_VIEW);
            intent.putExtra("leaseId", upcomingLease.leaseId);
            // Every widget instance uses request code 0, and extras don't count toward
            // PendingIntent equality, so FLAG_UPDATE_CURRENT replaces the leaseId extra with the
            // latest one. FLAG_IMMUTABLE is added only from API 23 up.
            views.setOnClickPendingIntent(R.id.tvNextUpcomingLeaseDate, PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT));

        }



        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There are multiple widgets active, so update all of them
        totalActiveAndTotalExpiringLeasesCount = DBAdapter.Leases.getActiveAndExpiringLeasesCount();
        totalUpcomingLeasesCount = DBAdapter.Leases.getFutureLeasesCount();
        // Loaded once per update and reused for every widget id below, so all instances show the
        // same snapshot.
        upcomingLease = DBAdapter.Leases.getNextLeaseDate();
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }


}
