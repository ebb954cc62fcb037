/*
 * Lists grouped expense statement rows, each showing a description with a smaller grey date line
 * under it and a formatted amount. The adapter keeps the caller's list and binds rows by position.
 * It has no methods that change the list, so whoever changes it must send the notify call.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.List;

public class ExpenseRowsAdapter extends RecyclerView.Adapter<ExpenseRowsAdapter.ViewHolder>
{
    private static final String TAG = "ExpenseRowsAdapter";
    private final List<DBHelper.GroupedExpenseStatement> expensesList;

    public ExpenseRowsAdapter(List<DBHelper.GroupedExpenseStatement> expensesList)
    {
        this.expensesList = expensesList;
        // Ids are not stable here: rows carry no id, so RecyclerView tracks them by position only.
        this.setHasStableIds(false);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvExpenseDescription)
        TextView tvExpenseDescription;
        @BindView(R.id.tvExpenseAmount)
        TextView tvExpenseAmount;

        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Builds one HTML string and renders it with Html.fromHtml. For example, description
         * "Repairs" with dateDescription "Q1" shows Repairs, a line break, then Q1 in small,
         * italic #666666 grey.
         */
        public void bind(final DBHelper.GroupedExpenseStatement expense)
        {
            String description = expense.description + "<br><small><font color='#666666'><i>" + expense.dateDescription + "</i></font></small>";
            tvExpenseDescription.setText(Html.fromHtml(description));
            // The amount goes through Utils.formatMoney, the same call
            // ExpenseTrackerEntryListAdapter uses for its amounts.
            tvExpenseAmount.setText(Utils.formatMoney(expense.amount));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View expenseRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_income_expense_table_expense_row, parent, false);

        // The app typeface is applied once, when the row is created, so reused rows keep it
        // without redoing it on each bind.
        TypefaceUtil.set(expenseRow);
        ViewHolder viewHolder = new ViewHolder(expenseRow);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        holder.bind(expensesList.get(position));
    }

    @Override
    public int getItemCount()
    {
        return expensesList.size();
    }
}
