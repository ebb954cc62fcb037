package com.dramevio.propertyleasemanager.widgets.leaseinfowidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;

/**
 * Home-screen widget that lists active and upcoming leases, with each row opening
 * ViewLeaseActivity.
 */
public class LeaseInfoWidgetProvider extends AppWidgetProvider
{
	@Override
	public void onDisabled(Context context)
	{

	}

	@Override
	public void onEnabled(Context context)
	{

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager widgetManager, int[] appWidgetIds)
	{
		for (int appWidgetId : appWidgetIds)
		{
			RemoteViews remoteView = updateWidgetListView(context, appWidgetId);

			Intent leaseDetailIntents = new Intent(context, ViewLeaseActivity.class);
			// The template must stay mutable (FLAG_MUTABLE exists from API 31) so that each row's
			// leaseId fill-in reaches it. All widgets share request code 0 and an equal intent, so
			// FLAG_UPDATE_CURRENT reuses a single PendingIntent.
			PendingIntent clickPI = PendingIntent.getActivity(context, 0,
					leaseDetailIntents, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

			// Rows add leaseId through fill-in intents merged into this template.
			remoteView.setPendingIntentTemplate(R.id.lvPeriods, clickPI);
			widgetManager.updateAppWidget(appWidgetId, remoteView);
		}
		super.onUpdate(context, widgetManager, appWidgetIds);
	}

	private RemoteViews updateWidgetListView(Context context, int appWidgetId)
	{
		RemoteViews remoteView = new RemoteViews(
				context.getPackageName(), R.layout.lease_info_widget);

		Intent svcIntent = new Intent(context, LeaseInfoRemoteViewsService.class);

		svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

		// A distinct data URI per widget keeps the service intents from being treated as equal
		svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));

		remoteView.setRemoteAdapter(appWidgetId, R.id.lvPeriods, svcIntent);

		// Shown in place of the list whenever the factory's getCount returns 0.
		remoteView.setEmptyView(R.id.lvPeriods, R.id.empty_view);

		return remoteView;
	}
}
