/*
 * Lists the income records of one property as rows of a description and an amount. Each row is
 * filled by ViewHolder.bind. It builds an HTML description from the tenant, an optional room and a
 * grey italic second line, and shows the income formatted as money.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.content.Context;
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
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.List;

public class IncomeRowsAdapter extends RecyclerView.Adapter<IncomeRowsAdapter.ViewHolder> {

    private final List<DBHelper.PastLeaseRecord> pastLeaseRecords;

    public IncomeRowsAdapter(List<DBHelper.PastLeaseRecord> pastLeaseRecords) {
        this.pastLeaseRecords = pastLeaseRecords;
        // Stable ids stay off, so the list does not use item ids to match rows across changes.
        setHasStableIds(false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_income_expense_table_income_row, parent, false);
        TypefaceUtil.set(v);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(pastLeaseRecords.get(position));
    }

    @Override
    public int getItemCount() {
        return pastLeaseRecords.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvIncomeDescription) TextView tvIncomeDescription;
        @BindView(R.id.tvIncomeAmount) TextView tvIncomeAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(DBHelper.PastLeaseRecord plr) {
            // Stays empty when there is no room. Otherwise it becomes " (room)", for example "
            // (2B)".
            String roomName = "";
            if (plr.roomName != null)
                roomName += " (" + plr.roomName + ")";
            String secondRow;
            // Lease records show the settlement date in bold and then the lease span. A to value
            // of -1 marks an open-ended lease and prints " Indefinite". Other records show only
            // their payment type.
            if (plr.isLeaseType())
                secondRow = "<b>"  + DateTimeUtils.toDate_Short(plr.dateSettled) + "</b>, " +
                            "Lease: " + DateTimeUtils.toDate_Shortest(plr.from) + " - " +
                            (plr.to == -1L ? " Indefinite" : DateTimeUtils.toDate_Shortest(plr.to));
            else secondRow = plr.getPaymentType();
            // The second line goes below the first through <br> and is wrapped in small grey
            // italic markup.
            secondRow = "<br><small><font color='#666666'><i>" +
                    secondRow + "</i></font></small>";
            // The tenant name, a space and the room part are joined, so a record with a room reads
            // as the name, two spaces and the bracketed room.
            tvIncomeDescription.setText(Html.fromHtml(plr.tenantName + " " + roomName + secondRow));
            tvIncomeAmount.setText(Utils.formatMoney(plr.income));
        }

    }

}
