/*
 * Backs a drag-to-reorder list of expense type cards through the draglistview library's
 * DragItemAdapter, whose mItemList holds the items passed to setItemList. Each card shows the
 * type's label, plus a delete icon for user-created types only. A delete tap goes from the
 * holder's own listener to the lambda set in onCreateViewHolder, then to the adapter's listener,
 * carrying the ExpenseType last bound to that holder. removeExpenseTypeItem and addExpenseTypeItem
 * update mItemList and send the matching notify call.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class ExpenseTypeDragItemAdapter extends DragItemAdapter<ExpenseTypeDragItemAdapter.ExpenseTypeCardItem, ExpenseTypeDragItemAdapter.ViewHolder>
{
    /**
     * These are the id of the view inside each card that acts as the drag handle and whether
     * dragging starts on a long press; both are passed to every ViewHolder.
     */
    private final int mGrabHandleId;
    private final boolean mDragOnLongPress;
    private ViewHolder.DeleteButtonClickListener deleteButtonClickListener;

    public ExpenseTypeDragItemAdapter(ArrayList<ExpenseTypeCardItem> list, int grabHandleId, boolean dragOnLongPress)
    {
        mGrabHandleId = grabHandleId;
        mDragOnLongPress = dragOnLongPress;
        // Stable ids come from getUniqueItemId, so each expense type id in the list must be
        // unique.
        setHasStableIds(true);
        setItemList(list);
    }

    public void setDeleteButtonClickListener(ViewHolder.DeleteButtonClickListener deleteButtonClickListener)
    {
        this.deleteButtonClickListener = deleteButtonClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_expensetype_cardorder_item, parent, false);
        final ViewHolder holder = new ViewHolder(view, mGrabHandleId, mDragOnLongPress);
        // The lambda reads the adapter's listener at tap time, so setDeleteButtonClickListener may
        // be called after holders exist. It must be set before the first delete tap, since no null
        // check is made.
        holder.setDeleteButtonClickListener((DBHelper.ExpenseType expenseType) -> deleteButtonClickListener.onDeleteButtonClicked(expenseType));
        return holder;
    }

    @Override
    public long getUniqueItemId(int position)
    {
        return mItemList.get(position).id;
    }

    /**
     * Removes the first card whose id equals expenseTypeId. If none matches, nothing changes and
     * no notify call is sent.
     */
    public void removeExpenseTypeItem(DBHelper.ExpenseType expenseType)
    {
        for (int i = 0; i < mItemList.size(); i++)
        {
            if (mItemList.get(i).id == expenseType.expenseTypeId)
            {
                mItemList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public void addExpenseTypeItem(DBHelper.ExpenseType expenseType)
    {
        mItemList.add(new ExpenseTypeCardItem(expenseType));
        // New types are appended, so the inserted position is the last index, size - 1.
        notifyItemInserted(mItemList.size() - 1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The base adapter's binding runs first; this card's text, tag and expense type are set
        // after it.
        super.onBindViewHolder(holder, position);
        ExpenseTypeCardItem item = mItemList.get(position);
        holder.tvCardText.setText(item.text);
        // The tag holds the whole card item, so code holding only the row view can reach its
        // expense type.
        holder.itemView.setTag(item);

        holder.bind(item.expenseType);
    }

    public static class ViewHolder extends DragItemAdapter.ViewHolder
    {
        public TextView tvCardText;
        public ImageView ivDelete;
        public DeleteButtonClickListener deleteButtonClickListener;
        private DBHelper.ExpenseType expenseType;

        ViewHolder(final View itemView, int handleId, boolean dragOnLongPress)
        {
            super(itemView, handleId, dragOnLongPress);
            TypefaceUtil.set(itemView);
            tvCardText = itemView.findViewById(R.id.tvCardText);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            // Uses whichever expenseType the latest bind stored, so a tap reports the type
            // currently shown on this recycled card.
            ivDelete.setOnClickListener((View v) -> deleteButtonClickListener.onDeleteButtonClicked(expenseType));
        }

        @Override
        public void onItemClicked(View view)
        {
        }

        /**
         * Returning true consumes the long press, and onItemClicked above ignores plain taps.
         */
        @Override
        public boolean onItemLongClicked(View view)
        {
            return true;
        }

        public void bind(DBHelper.ExpenseType expenseType)
        {
            this.expenseType = expenseType;
            // Types not created by the user hide the delete icon with GONE, so only user-created
            // types offer delete.
            ivDelete.setVisibility(expenseType.userCreated ? View.VISIBLE : View.GONE);
        }

        public void setDeleteButtonClickListener(DeleteButtonClickListener deleteButtonClickListener)
        {
            this.deleteButtonClickListener = deleteButtonClickListener;
        }

        public interface DeleteButtonClickListener
        {
            void onDeleteButtonClicked(DBHelper.ExpenseType expenseType);
        }
    }

    public static class ExpenseTypeCardItem
    {
        public long id;
        public String text;
        public DBHelper.ExpenseType expenseType;

        /**
         * id and text are copied from the type's expenseTypeId and label when the card is built,
         * so later changes to those ExpenseType fields do not update the card item.
         */
        public ExpenseTypeCardItem(DBHelper.ExpenseType expenseType)
        {
            this.expenseType = expenseType;
            this.id = expenseType.expenseTypeId;
            this.text = expenseType.label;
        }
    }
}
