/*
 * Builds an income and expense report with one table per property. The adapter gets a search
 * result and two maps of totals keyed by property id. The position picks a property id from
 * searchResult.propertyIds, and the totals for that id are passed to ViewHolder.bind. bind looks
 * up the property, fills in the totals and net income, and filters the result's lease records and
 * expense statements down to this property. Those feed two nested lists, one run by an
 * IncomeRowsAdapter and one by an ExpenseRowsAdapter.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.content.Context;
import android.text.Html;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.IncomeExpenseReportActivity;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.ArrayList;
import java.util.List;

public class IncomeExpenseReportAdapter extends RecyclerView.Adapter<IncomeExpenseReportAdapter.ViewHolder> {

    /**
     * Holds the property ids that set the row count and order. It also holds all lease records and
     * expense statements, which each row filters by its own id.
     */
    private final IncomeExpenseReportActivity.ReportGenerator.SearchResult searchResult;
    /**
     * Totals per property id, stored in a LongSparseArray so the long keys are not boxed.
     */
    private final LongSparseArray<Float> totalIncome;
    private final LongSparseArray<Float> totalExpenses;

    public IncomeExpenseReportAdapter(IncomeExpenseReportActivity.ReportGenerator.SearchResult searchResult,
                                      LongSparseArray<Float> totalIncome, LongSparseArray<Float> totalExpenses) {
        this.searchResult = searchResult;
        this.totalIncome = totalIncome;
        this.totalExpenses = totalExpenses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_income_expense_report_table, parent, false);
        TypefaceUtil.set(v);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        long propertyId = searchResult.propertyIds.get(position);
        // Both arrays must hold an entry for every listed property id. get returns null for a
        // missing key, and unboxing that null into the float parameters throws
        // NullPointerException.
        holder.bind(searchResult, propertyId, totalIncome.get(propertyId), totalExpenses.get(propertyId));
    }

    @Override
    public int getItemCount() {
        return searchResult.propertyIds.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvPropertyName) TextView tvPropertyName;
        @BindView(R.id.tvTotalIncome) TextView tvTotalIncome;
        @BindView(R.id.tvTotalExpenses) TextView tvTotalExpenses;
        @BindView(R.id.tvNetIncome) TextView tvNetIncome;
        @BindView(R.id.rvIncomeList) RecyclerView rvIncomeList;
        @BindView(R.id.rvExpensesList) RecyclerView rvExpensesList;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(IncomeExpenseReportActivity.ReportGenerator.SearchResult searchResult, long propertyId,
                         float totalIncome, float totalExpenses) {
            // The property is looked up by id on every bind. Its name is followed by its address
            // in small grey text.
            DBHelper.RentalProperty p = DBAdapter.Properties.getProperty(propertyId);
            String propertyName = p.name
                    + " <small><font color='#666666'>" + p.address + "</font></small>";
            tvPropertyName.setText(Html.fromHtml(propertyName));
            tvTotalIncome.setText(Utils.formatMoney(totalIncome));
            tvTotalExpenses.setText(Utils.formatMoney(totalExpenses));
            // Net income is the plain difference. For example, 1200 income and 450 expenses show
            // 750, and the value is negative when expenses are higher.
            tvNetIncome.setText(Utils.formatMoney(totalIncome - totalExpenses));
            // Income records of this property
            List<DBHelper.PastLeaseRecord> incomeList = new ArrayList<>();
            // Each bind scans the whole record list, so the work grows with the number of
            // properties times the number of records.
            for (DBHelper.PastLeaseRecord plr : searchResult.pastLeaseRecords)
                if (plr.propertyId == propertyId)
                    incomeList.add(plr);
            IncomeRowsAdapter incomeAdapter = new IncomeRowsAdapter(incomeList);
            // An item view cache the size of the list lets the nested list keep every off-screen
            // row without binding it again.
            rvIncomeList.setItemViewCacheSize(incomeList.size());
            // With a fixed size, changes to the adapter's contents do not make the nested list
            // remeasure itself.
            rvIncomeList.setHasFixedSize(true);
            rvIncomeList.setDrawingCacheEnabled(true);
            rvIncomeList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
            rvIncomeList.setLayoutManager(layoutManager);
            // A new layout manager and adapter are set on every bind, replacing those left from
            // the holder's previous property.
            rvIncomeList.setAdapter(incomeAdapter);
            // Expense statements of this property
            List<DBHelper.GroupedExpenseStatement> expensesList = new ArrayList<>();
            for (DBHelper.GroupedExpenseStatement ges : searchResult.expensesList)
                if (ges.propertyId == propertyId)
                    expensesList.add(ges);
            // Set up the same way as the income list, but filled with the expense statements whose
            // propertyId matches.
            ExpenseRowsAdapter expensesAdapter = new ExpenseRowsAdapter(expensesList);
            rvExpensesList.setItemViewCacheSize(expensesList.size());
            rvExpensesList.setHasFixedSize(true);
            rvExpensesList.setDrawingCacheEnabled(true);
            rvExpensesList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            LinearLayoutManager layoutManagerEx =
                    new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
            rvExpensesList.setLayoutManager(layoutManagerEx);
            rvExpensesList.setAdapter(expensesAdapter);
        }

    }

}
