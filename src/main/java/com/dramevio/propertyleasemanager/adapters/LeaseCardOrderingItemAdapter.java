/*
 * Backs a drag-to-reorder list of cards on top of the draglistview library's DragItemAdapter,
 * where each card has an id, a label and an icon. The constructor stores the grab handle view id
 * and the long-press flag, and every ViewHolder hands both to the library's holder constructor.
 * Stable ids come from each card's own id rather than its position, so a card keeps its identity
 * while it is dragged. Binding fills the text and icon and tags the row view with its card.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class LeaseCardOrderingItemAdapter
        extends DragItemAdapter<LeaseCardOrderingItemAdapter.LeaseCardItem, LeaseCardOrderingItemAdapter.ViewHolder> {
    private final int mGrabHandleId;
    private final boolean mDragOnLongPress;

    public LeaseCardOrderingItemAdapter(
            ArrayList<LeaseCardItem> list, int grabHandleId, boolean dragOnLongPress) {
        mGrabHandleId = grabHandleId;
        mDragOnLongPress = dragOnLongPress;
        // Stable ids are paired with getUniqueItemId below, so every LeaseCardItem in the list
        // needs a distinct id, or RecyclerView cannot tell moved rows apart.
        setHasStableIds(true);
        setItemList(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cardorder_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getUniqueItemId(int position) {
        // Uses the card's id, not its position, so the id follows the card when the list is
        // reordered.
        return mItemList.get(position).id;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.tvCardText.setText(mItemList.get(position).text);
        holder.ivCardIcon.setImageResource(mItemList.get(position).iconResId);
        // The tag lets code that holds only the row view get back to the bound card.
        holder.itemView.setTag(mItemList.get(position));
    }

    /**
     * Non-static so the constructor can read the adapter's mGrabHandleId and mDragOnLongPress.
     */
    class ViewHolder extends DragItemAdapter.ViewHolder {
        public TextView tvCardText;
        public ImageView ivCardIcon;

        ViewHolder(final View itemView) {
            super(itemView, mGrabHandleId, mDragOnLongPress);
            TypefaceUtil.set(itemView);
            tvCardText = itemView.findViewById(R.id.tvCardText);
            ivCardIcon = itemView.findViewById(R.id.ivCardIcon);
        }

        @Override
        public void onItemClicked(View view) {
        }

        /**
         * Returning true consumes the long click.
         */
        @Override
        public boolean onItemLongClicked(View view) {
            return true;
        }
    }

    /**
     * Mutable card record; id is the stable RecyclerView id and iconResId is a drawable resource
     * id passed to setImageResource.
     */
    public static class LeaseCardItem {
        public int id;
        public String text;
        public int iconResId;

        public LeaseCardItem(int id, String text, int iconResId) {
            this.id = id;
            this.text = text;
            this.iconResId = iconResId;
        }
    }
}
