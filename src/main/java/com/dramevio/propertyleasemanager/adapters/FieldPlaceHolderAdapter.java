/*
 * Lists placeholder field names as tappable rows and turns a tap into a template token for the
 * listener. onBindViewHolder shows the stored text through ViewHolder.bind, which capitalises it
 * and shows underscores as spaces. It also attaches a click listener that rebuilds the token from
 * the stored text, not from the text on screen.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;

import java.util.List;

public class FieldPlaceHolderAdapter extends RecyclerView.Adapter<FieldPlaceHolderAdapter.ViewHolder> {

    private List<String> fieldPlaceHolderList;
    private OnFieldPlaceHolderClickListener onFieldPlaceHolderClickListener;

    public FieldPlaceHolderAdapter(List<String> fieldPlaceHolderList,
                                   OnFieldPlaceHolderClickListener onFieldPlaceHolderClickListener) {
        this.fieldPlaceHolderList = fieldPlaceHolderList;
        this.onFieldPlaceHolderClickListener = onFieldPlaceHolderClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.layout_field_place_holder, parent, false);
        TypefaceUtil.set(v);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String fieldText = fieldPlaceHolderList.get(position);
        holder.bind(fieldText);
        // A new listener is set on every bind, so a recycled row's old listener is replaced and
        // uses the text at its current position.
        holder.itemView.setOnClickListener(view -> {
            // Example: stored text "Move In Date" gives fieldCode "move_in_date" and the token
            // "{%move_in_date%}". Text already in lower case with underscores passes through
            // unchanged.
            String fieldCode = fieldText.toLowerCase().replace(" ", "_");
            String replaceWith = "{%" + fieldCode + "%}";
            onFieldPlaceHolderClickListener.fieldPlaceHolderClicked(replaceWith);
        });
    }

    @Override
    public int getItemCount() {
        return fieldPlaceHolderList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvFieldText)
        TextView tvFieldText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Example: "rent_amount" is shown as "Rent amount". Only the first letter is changed, and
         * an empty string throws from charAt(0).
         */
        public void bind(String text) {
            // Upper case the first letter and show underscores as spaces
            text = (Character.toUpperCase(text.charAt(0)) + text.substring(1)).replace("_", " ");
            tvFieldText.setText(text);
        }

    }

    public interface OnFieldPlaceHolderClickListener {
        void fieldPlaceHolderClicked(String fieldPlaceHolder);
    }

}
