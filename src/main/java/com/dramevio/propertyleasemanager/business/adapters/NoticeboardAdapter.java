/*
 * Shows notification items as rows with an icon, HTML-formatted main and sub texts, and
 * alternating background colours. The item list and click listener are fixed at construction. Only
 * items whose action type is not NONE can be tapped. Those rows show their notification type as a
 * tag and pass the whole item to OnNotificationItemClickListener, which can read actionType and
 * actionExtraData to decide what to open.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;

import java.util.List;

public class NoticeboardAdapter extends RecyclerView.Adapter<NoticeboardAdapter.ViewHolder> {

    /**
     * These are ARGB colours: opaque white for even positions and opaque light grey for odd ones.
     */
    private final static int[] bgColors = {0xFFFFFFFF, 0xFFF1F1F1};

    private final List<NotificationItem> notificationItemList;
    private final OnNotificationItemClickListener onNotificationItemClickListener;

    public NoticeboardAdapter(List<NotificationItem> notificationItemList, OnNotificationItemClickListener onNotificationItemClickListener) {
        this.notificationItemList = notificationItemList;
        this.onNotificationItemClickListener = onNotificationItemClickListener;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvNotificationTag)
        TextView tvNotificationTag;
        @BindView(R.id.tvMainText)
        TextView tvMainText;
        @BindView(R.id.tvSubText)
        TextView tvSubText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public NoticeboardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.noticeboard_layout_item, parent, false);
        TypefaceUtil.set(v);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(NoticeboardAdapter.ViewHolder holder, int position) {
        NotificationItem notificationItem = notificationItemList.get(position);
        holder.ivIcon.setImageResource(notificationItem.iconRId);
        // Both texts are parsed as HTML, so tags such as <b> in mainText and subText render as
        // formatting.
        holder.tvMainText.setText(Html.fromHtml(notificationItem.mainText));
        holder.tvSubText.setText(Html.fromHtml(notificationItem.subText));
        // Position 0 takes bgColors[0] (white), position 1 takes bgColors[1] (grey), and position
        // 2 is white again, which gives striped rows.
        int bgColor = bgColors[position % 2];
        holder.itemView.setBackgroundColor(bgColor);
        // Rows are recycled, so both branches set the tag visibility and the click listener.
        // Otherwise a NONE item could keep the tag and click handler left by an actionable item
        // bound to the same holder before.
        if (notificationItem.actionType != NotificationItem.ACTION_TYPE.NONE) {
            holder.itemView.setOnClickListener(v -> {
                onNotificationItemClickListener.clicked(notificationItem);
            });
            holder.tvNotificationTag.setText(notificationItem.notificationType.toString());
            holder.tvNotificationTag.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvNotificationTag.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return notificationItemList.size();
    }

    public static class NotificationItem {

        /**
         * This drawable resource id goes straight to setImageResource.
         */
        public int iconRId;
        public NOTIFICATION_TYPE notificationType;
        public String mainText;
        public String subText;
        public ACTION_TYPE actionType;
        /**
         * The adapter never reads this. It is carried with actionType for the click listener.
         */
        public String actionExtraData;

        public NotificationItem(int iconRId, NOTIFICATION_TYPE notificationType, String mainText, String subText, ACTION_TYPE actionType, String actionExtraData) {
            this.iconRId = iconRId;
            this.notificationType = notificationType;
            this.mainText = mainText;
            this.subText = subText;
            this.actionType = actionType;
            this.actionExtraData = actionExtraData;
        }

        public enum NOTIFICATION_TYPE {
            UPCOMING_LEASE, EXPIRING_LEASE, PAYMENT_DUE, OVERDUE_PAYMENT, EMAIL_REMINDER_SENT_TO_TENANT, AUTOMATIC_PAYMENTS_EXECUTED, RECURRING_EXPENSE_ADDED, INCOME_EXPENSE_MONTHLY_REPORT;

            /**
             * Builds the tag label from the constant name: underscores become spaces, every letter
             * is lowercased, then the first letter is uppercased. PAYMENT_DUE reads "Payment due"
             * and OVERDUE_PAYMENT reads "Overdue payment".
             */
            @Override
            public String toString() {
                String str = name().replace("_", " ").toLowerCase();
                str = Character.toUpperCase(str.charAt(0)) + str.substring(1);
                StringBuilder sb = new StringBuilder(str);
                boolean capitalizeNext = false;
                for (char c : str.toCharArray()) {
                    if (capitalizeNext) {
                        Character.toUpperCase(c);
                        capitalizeNext = false;
                    }
                    else if (c == ' ') {
                        capitalizeNext = true;
                    }
                }
                return str;
            }
        }

        /**
         * NONE marks an item as plain information: the adapter gives it no click handler and hides
         * its tag.
         */
        public enum ACTION_TYPE {
            NONE,
            VIEW_LEASE,
            VIEW_LEASE_PAYMENTS,
            VIEW_LEASE_REMINDERS,
            MANAGE_PROPERTY_EXPENSES,
            INCOME_EXPENSE_MONTHLY_REPORT
        }
    }

    /**
     * Called with the tapped item, and only for items whose actionType is not NONE.
     */
    public interface OnNotificationItemClickListener {
        void clicked(NotificationItem notificationItem);
    }

}
