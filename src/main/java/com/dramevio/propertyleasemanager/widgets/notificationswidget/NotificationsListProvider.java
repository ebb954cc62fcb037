/*
 * Supplies the rows of the notifications widget list. The NotificationItem list is fetched from
 * NotificationsProviderService in onCreate and again in onDataSetChanged, and getCount and
 * getViewAt read that cached list. Row content is filled in only when the widgets add-on is
 * purchased; otherwise each row shows an upgrade message. Clickable rows carry a fill-in intent
 * with the lease id, which the host merges into the pending intent template set on the list.
 */
package com.dramevio.propertyleasemanager.widgets.notificationswidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.NotificationsProviderService;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.adapters.NoticeboardAdapter;

import java.util.List;

/**
 * RemoteViewsFactory provides the adapter for our WidgetListViews.
 */
public class NotificationsListProvider implements RemoteViewsService.RemoteViewsFactory {

    public static final String TAG = "NListProvider";
    private final Context context;
    /**
     * Null until onCreate runs; getCount and getViewAt rely on it being loaded.
     */
    private List<NoticeboardAdapter.NotificationItem> notificationItemList;

    /**
     * Only the context is kept; it is used to build each row's layout.
     */
    public NotificationsListProvider(Context context, Intent intent) {
        this.context = context;
    }

    private void populateDateSource(){
        notificationItemList = NotificationsProviderService.populateNotificationItemList();
        Log.d(TAG, " size:" + notificationItemList.size());
    }
    // onCreate is where we fetch our data from NotificationsProviderService
    @Override
    public void onCreate() {
        populateDateSource();
    }
    @Override
    public void onDataSetChanged() {
        // Triggered by AppWidgetManager.notifyAppWidgetViewDataChanged, so reload the items
        populateDateSource();
    }
    @Override
    public void onDestroy() {
        notificationItemList.clear();
    }
    @Override
    public int getCount() {
        return notificationItemList.size();
    }
    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.layout_notification_widget_item);
        // Checked per row, so a purchase shows on the next redraw without reloading data. Without
        // it, every row still shows the upgrade text, because getCount returns the full list size.
        if (Preferences.Subscriptions.isAddOnPurchased(Preferences.Subscriptions.ADDONS.SKU_WIDGETS)) {
            NoticeboardAdapter.NotificationItem notificationItem = notificationItemList.get(position);
            rv.setImageViewResource(R.id.ivIcon, notificationItem.iconRId);
            rv.setTextViewText(R.id.tvMainText, Html.fromHtml(notificationItem.mainText));
            rv.setTextViewText(R.id.tvSubText,Html.fromHtml(notificationItem.subText));

            // Rows with no action type, or with empty extra data, get no fill-in intent, so
            // tapping them does nothing.
            if(notificationItem.actionType == NoticeboardAdapter.NotificationItem.ACTION_TYPE.NONE || notificationItem.actionExtraData.isEmpty()) {
                /*no-op..*/
            }else {
                Bundle extras = new Bundle();
                extras.putInt(NotificationsWidgetProvider.EXTRA_ITEM, position);
                Intent fillInIntent = new Intent();
                // actionExtraData must hold a decimal number; a non-numeric value makes
                // Long.parseLong throw NumberFormatException.
                fillInIntent.putExtra("leaseId", Long.parseLong(notificationItem.actionExtraData));
                fillInIntent.putExtras(extras);
                rv.setOnClickFillInIntent(R.id.item_root, fillInIntent);
            }
        }else{
            rv.setTextViewText(R.id.tvMainText, Html.fromHtml("Upgrade to Premium to enable <b>Home-Screen Widgets</b>"));
            rv.setTextViewText(R.id.tvSubText,Html.fromHtml("Premium Feature Only"));
        }

        return rv;

    }
    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host use its default loading view.
        return null;
    }
    @Override
    public int getViewTypeCount() {
        return 1;
    }
    @Override
    public long getItemId(int position) {
        // Ids equal row positions; with hasStableIds true, the host treats the same position as
        // the same item across reloads.
        return position;
    }
    @Override
    public boolean hasStableIds() {
        return true;
    }

}
