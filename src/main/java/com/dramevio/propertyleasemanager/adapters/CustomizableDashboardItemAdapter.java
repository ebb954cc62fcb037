/*
 * Feeds a draggable list of dashboard card rows to DragListView, each row showing one or two card
 * titles and a checkbox for whether the row is shown. The list passed in becomes the adapter's
 * mItemList. Ticking a checkbox writes straight into that row's show field, so the caller can read
 * the order and visibility back from the same objects after the user drags and ticks. Item ids
 * come from DashboardCardsRow.id and must be unique, since stable ids are on.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class CustomizableDashboardItemAdapter extends DragItemAdapter<CustomizableDashboardItemAdapter.DashboardCardsRow, CustomizableDashboardItemAdapter.ViewHolder> {

    /**
     * Both values are passed to every ViewHolder, which is why ViewHolder is an inner class: the
     * id picks the view that starts a drag, and the flag selects long-press dragging.
     */
    private final int mGrabHandleId;
    private final boolean mDragOnLongPress;

    public CustomizableDashboardItemAdapter(ArrayList<DashboardCardsRow> list, int grabHandleId, boolean dragOnLongPress) {
        mGrabHandleId = grabHandleId;
        mDragOnLongPress = dragOnLongPress;

        setHasStableIds(true);
        setItemList(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cardorder_dashboard_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).id;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base adapter's own binding runs first, then the row data is filled in.
        super.onBindViewHolder(holder, position);

        DashboardCardsRow data = mItemList.get(position);

        holder.bind(data);

        // Tagging the item view with its row lets code that holds only the view reach the data.
        holder.itemView.setTag(data);
    }

    public static class DashboardCardsRow {
        public int id;

        public String uniqueTag;

        public boolean show;

        public String titleLeft;
        public String titleRight;

        public DashboardCardsRow(int id, String uniqueTag, boolean show, String left, String right) {
            this.id = id;
            this.uniqueTag = uniqueTag;
            this.show = show;
            this.titleLeft = left;
            this.titleRight = right;
        }

        /**
         * Single-title rows store null in titleRight, which bind uses to hide the right card.
         */
        public DashboardCardsRow(int id, String uniqueTag, boolean show, String singleTitle) {
            this.id = id;
            this.uniqueTag = uniqueTag;
            this.show = show;
            this.titleLeft = singleTitle;
            this.titleRight = null;
        }
    }

    public class ViewHolder extends DragItemAdapter.ViewHolder {
        @BindView(R.id.tvLeftTitle)
        TextView tvLeftTitle;
        @BindView(R.id.tvRightTitle)
        TextView tvRightTitle;

        @BindView(R.id.cvCardRight)
        CardView cvCardRight;

        @BindView(R.id.cbShow)
        CheckBox cbShow;

        public ViewHolder(final View itemView) {
            super(itemView, mGrabHandleId, mDragOnLongPress);

            ButterKnife.bind(this, itemView);

            TypefaceUtil.set(itemView);
        }

        public void bind(DashboardCardsRow data) {
            tvLeftTitle.setText(data.titleLeft);

            if (data.titleRight == null)
                cvCardRight.setVisibility(View.GONE);
            else {
                tvRightTitle.setText(data.titleRight);
                cvCardRight.setVisibility(View.VISIBLE);
            }

            // The listener is cleared before setChecked so a recycled holder's old lambda cannot
            // write this row's value into the previous row's data.
            cbShow.setOnCheckedChangeListener(null);
            cbShow.setChecked(data.show);

            // The new lambda captures this row, so later taps update only this row's show field.
            cbShow.setOnCheckedChangeListener((compoundButton, show) -> data.show = show);
        }
    }
}
