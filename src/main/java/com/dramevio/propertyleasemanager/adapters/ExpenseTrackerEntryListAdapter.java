/*
 * Lists expense tracker entries where at most one row is expanded at a time, tracked by
 * mExpandedPosition and shown with a highlight background. Tapping a row toggles it and rebinds
 * the whole list, so the previously open row goes back to white. A row with a property name shows
 * it underlined and links to two property screens, each opened with the row's propertyId: the name
 * opens AddOrEditPropertyActivity and the view icon opens ManagePropertyActivity.
 * updateExpensesList swaps in new data by refilling the existing list.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.dramevio.propertyleasemanager.activities.AddOrEditPropertyActivity;
import com.dramevio.propertyleasemanager.activities.ManagePropertyActivity;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;

import java.util.List;

public class ExpenseTrackerEntryListAdapter extends RecyclerView.Adapter<ExpenseTrackerEntryListAdapter.ViewHolder>
{
    private List<ExpenseItem> expensesList;
    private Context mContext;
    /**
     * Holds the position of the expanded row, or -1 when none is open. Only one position is kept,
     * so opening a row closes any other.
     */
    private int mExpandedPosition = -1;
    /**
     * Highlight color, read once from R.color.colorAccentLight in the constructor.
     */
    private int expandedCol;

    public ExpenseTrackerEntryListAdapter(Context context, List<ExpenseItem> data)
    {
        this.expensesList = data;
        this.mContext = context;
        expandedCol = context.getResources().getColor(R.color.colorAccentLight);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_expense_tracker_row, parent, false);
        TypefaceUtil.set(v);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        final ExpenseItem expense = expensesList.get(position);

        final boolean isExpanded = position == mExpandedPosition;

        // The position is stored in the tag so the click handler uses the position from the latest
        // bind.
        holder.itemView.setTag(position);
        holder.itemView.setActivated(isExpanded);
        holder.itemView.setBackgroundColor(isExpanded ? expandedCol : Color.WHITE);
        holder.itemView.setOnClickListener((View v) -> {
            // Worked example of the toggle: with row 2 open, tapping row 2 sets -1 and closes it,
            // while tapping row 5 sets 5. notifyDataSetChanged then rebinds every row, and that
            // rebind is what clears the old row's highlight and activated state.
            mExpandedPosition = isExpanded ? -1 : (Integer) v.getTag();
            holder.itemView.setBackgroundColor(isExpanded ? expandedCol : Color.WHITE);
            notifyDataSetChanged();
        });

        holder.tvDate.setText(expense.date);
        holder.tvExpenseType.setText(expense.expenseType);
        holder.tvAmount.setText(Utils.formatMoney(expense.amount));

        // Without a property name, the property text, tags and click handlers are cleared on this bind.
        if (expense.propertyName != null)
        {
            holder.tvProperty.setTextColor(0xff007fff);
            holder.tvProperty.setText(Html.fromHtml("<u>" + expense.propertyName + "</u>"));

            // propertyId is boxed into a Long tag and unboxed by the (long) casts in both click
            // handlers, so the tag must hold a Long.
            holder.ivViewExpense.setTag(expense.propertyId);
            holder.ivViewExpense.setOnClickListener((View v) -> {
                // Only this intent carries srcActivity, with the value ExpenseTracker; the
                // property-name link sends propertyId alone.
                Intent intent = new Intent(mContext, ManagePropertyActivity.class);
                intent.putExtra("propertyId", (long) v.getTag());
                intent.putExtra("srcActivity", "ExpenseTracker");
                mContext.startActivity(intent);
            });

            holder.tvProperty.setTag(expense.propertyId);
            holder.tvProperty.setOnClickListener((View v) -> {
                Intent intent = new Intent(mContext, AddOrEditPropertyActivity.class);
                intent.putExtra("propertyId", (long) v.getTag());
                mContext.startActivity(intent);
            });
        }
        else
        {
            holder.tvProperty.setText(null);
            holder.tvProperty.setTag(null);
            holder.tvProperty.setOnClickListener(null);
            holder.tvProperty.setClickable(false);
            holder.ivViewExpense.setTag(null);
            holder.ivViewExpense.setOnClickListener(null);
            holder.ivViewExpense.setClickable(false);
        }

    }

    /**
     * Copies the new items into the existing list object instead of replacing the reference, then
     * redraws all rows. mExpandedPosition keeps its previous value.
     */
    public void updateExpensesList(List<ExpenseItem> expensesData)
    {
        expensesList.clear();
        expensesList.addAll(expensesData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return expensesList.size();
    }

    /**
     * Plain row model. propertyName may be null, which onBindViewHolder treats as an entry with no
     * linked property.
     */
    public static class ExpenseItem
    {
        public long expenseId;
        public long propertyId;
        public String date;
        public String expenseType;
        public String propertyName;
        public float amount;

        public ExpenseItem(long expenseId, long propertyId, String date, String expenseType, String propertyName, float amount)
        {
            this.expenseId = expenseId;
            this.propertyId = propertyId;
            this.date = date;
            this.expenseType = expenseType;
            this.propertyName = propertyName;
            this.amount = amount;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvExpenseType)
        TextView tvExpenseType;
        @BindView(R.id.tvProperty)
        TextView tvProperty;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.ivViewExpense)
        ImageView ivViewExpense;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
