package com.dramevio.propertyleasemanager.widgets.notificationswidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;

/**
 * Implementation of App Widget functionality.
 */
public class NotificationsWidgetProvider extends AppWidgetProvider {

    /**
     * This equals the framework's APPWIDGET_UPDATE action. Refresh-button taps and system update
     * broadcasts both reach onReceive and trigger a list reload.
     */
    public static final String REFRESH_NOTIFICATIONS = "android.appwidget.action.APPWIDGET_UPDATE";
    public static final String EXTRA_ITEM ="com.dramevio.propertyleasemanager.EXTRA_ITEM";


    private RemoteViews updateWidgetListView(Context context, int appWidgetId) {

        //which layout to show on widget
        RemoteViews remoteViews = new RemoteViews(
                context.getPackageName(), R.layout.notifications_widget);

        //RemoteViews Service needed to provide adapter for ListView
        Intent svcIntent = new Intent(context, NotificationsRemoteViewsService.class);
        //passing app widget id to that RemoteViews Service
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        //setting a unique Uri to the intent
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
        //setting adapter to listview of the widget
        remoteViews.setRemoteAdapter(appWidgetId, R.id.lvNotifications,
                svcIntent);
        //setting an empty view in case of no data
        remoteViews.setEmptyView(R.id.lvNotifications, R.id.tvNoUpdates);

        return remoteViews;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There are multiple widgets active, so update all of them

        for (int i = 0; i < appWidgetIds.length; i++) {
            int widgetId = appWidgetIds[i];
            RemoteViews remoteViews = updateWidgetListView(context, widgetId);


            /*Create the pending intent for any code executed by this Intent... i.e., when we click the refresh icon, etc.*/
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
            PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0)
                    : PendingIntent.FLAG_UPDATE_CURRENT;

            // Request code 0 and the same target mean all widgets share one template
            // PendingIntent.
            PendingIntent mainPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, ViewLeaseActivity.class), flags);
            remoteViews.setPendingIntentTemplate(R.id.lvNotifications, mainPendingIntent);


            Intent intent = new Intent(context, NotificationsWidgetProvider.class).setAction(REFRESH_NOTIFICATIONS);
            remoteViews.setOnClickPendingIntent(R.id.ivRefresh, PendingIntent.getBroadcast(context, 0, intent, flags));
            // The time is set only here, so it records the last onUpdate, not the last list
            // reload.
            remoteViews.setTextViewText(R.id.tvUpdatedText, "Last Updated: " + DateTimeUtils.toTime(System.currentTimeMillis()));

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        // Every instance of this widget is refreshed, not only the one whose button was tapped.
        if(intent.getAction().equals(REFRESH_NOTIFICATIONS)){
            ComponentName cn = new ComponentName(context, NotificationsWidgetProvider.class);
            int[] ids = mgr.getAppWidgetIds(cn);
            Log.e("received",intent.getAction());
            mgr.notifyAppWidgetViewDataChanged(ids, R.id.lvNotifications);
        }
        super.onReceive(context, intent);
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
