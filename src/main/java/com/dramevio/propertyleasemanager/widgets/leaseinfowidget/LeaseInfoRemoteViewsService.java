/*
 * Hands the widget framework one LeaseInfoListProvider per request, built on the application
 * context with the incoming intent, from which the provider reads the widget id.
 */
package com.dramevio.propertyleasemanager.widgets.leaseinfowidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

public class LeaseInfoRemoteViewsService extends RemoteViewsService
{
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent)
	{
		int appWidgetId = intent.getIntExtra(
				AppWidgetManager.EXTRA_APPWIDGET_ID,
				AppWidgetManager.INVALID_APPWIDGET_ID);

		return (new LeaseInfoListProvider(this.getApplicationContext(), intent));
	}
}
