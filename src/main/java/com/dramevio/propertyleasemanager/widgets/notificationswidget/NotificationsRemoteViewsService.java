/*
 * Binds the notifications widget list to its data: each factory request returns a new
 * NotificationsListProvider built on the application context.
 */
package com.dramevio.propertyleasemanager.widgets.notificationswidget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * RemoteViewsService controlling the data being shown in the notifications widget list
 */
public class NotificationsRemoteViewsService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        return new NotificationsListProvider(getApplicationContext(), intent);
    }

}
