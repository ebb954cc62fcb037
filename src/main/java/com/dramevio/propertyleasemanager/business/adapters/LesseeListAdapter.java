/*
 * Lists lessees by full name and passes the id of a tapped lessee to OnLesseeClickListener. The
 * list is fixed at construction. onBindViewHolder sets the name and a fresh click handler on every
 * bind, so a recycled row always reports the lessee it currently shows.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.List;

public class LesseeListAdapter extends RecyclerView.Adapter<LesseeListAdapter.ViewHolder> {

    private List<DBHelper.Lessee> lesseeList;

    public LesseeListAdapter(List<DBHelper.Lessee> lesseeList) {
        this.lesseeList = lesseeList;
    }

    /**
     * This stays null until setOnLesseeClickListener is called. It is read only when a row is
     * tapped, so it may be set after rows are bound but must be set before any tap.
     */
    private OnLesseeClickListener onLesseeClickListener;


    // Provide the ViewHolder class which will store the Views(GUI Elements) for the RecyclerView items
    public class ViewHolder extends RecyclerView.ViewHolder {
        // each data item is just a string in this case
        public TextView tvLesseeFullname;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so each bind only sets text.
            tvLesseeFullname = (TextView) itemView.findViewById(R.id.tvLesseeFullname);
        }
    }

    @Override
    public LesseeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_lessee_item, parent, false);
        TypefaceUtil.set(v);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(LesseeListAdapter.ViewHolder holder, int position) {
        DBHelper.Lessee lessee = lesseeList.get(position);
        holder.tvLesseeFullname.setText(lessee.fullname);

        holder.itemView.setOnClickListener(v -> {
            // The value passed is the lessee's id, not the row position.
            onLesseeClickListener.click(lessee.id);
        });
    }

    public void setOnLesseeClickListener(OnLesseeClickListener onLesseeClickListener) {
        this.onLesseeClickListener = onLesseeClickListener;
    }

    @Override
    public int getItemCount() {
        return lesseeList.size();
    }

    public interface OnLesseeClickListener {
        void click(long lesseeId);
    }

}
