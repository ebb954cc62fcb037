/*
 * Lists currency strings in a ListView and marks the row matching the saved selectedCurrency
 * preference with bold text, a visible check image and a grey background. Rows are recycled
 * through a ViewHolder kept as the row view's tag. The selection is read from preferences again on
 * every getView call, so calling notifyDataSetChanged after the preference changes moves the mark.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.utils.Utils;

import java.util.List;

public class CurrencyListViewItemArrayAdapter extends ArrayAdapter<String> {

    public CurrencyListViewItemArrayAdapter(Context context, List<String> currencyList) {
        super(context, R.layout.listview_currency_item, currencyList);
    }

    public static class ViewHolder {
        public LinearLayout rootLayout;
        public ImageView ivSelected;
        public TextView tvCurrency;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A fresh row is inflated and its three child views looked up only once; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) // ViewHolder pattern
        {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.listview_currency_item, parent, false);

            viewHolder.rootLayout = convertView.findViewById(R.id.rootLayout);
            viewHolder.tvCurrency = convertView.findViewById(R.id.tvCurrency);
            viewHolder.ivSelected = convertView.findViewById(R.id.ivSelected);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        String currency = getItem(position);

        // 96 is the index used when no selection has been saved yet.
        int selectedIndex = Preferences.getAppPrefs().getInt("selectedCurrency", 96);

        // The preference holds a currency-list index rather than a row position, so the position
        // is converted with Utils.convertPositionToCurrencyListIndex before comparing.
        boolean isSelected = selectedIndex == Utils.convertPositionToCurrencyListIndex(position);

        // Both branches set the text, the check visibility and the background, because a recycled
        // view may still carry the other state.
        if (isSelected) {
            viewHolder.tvCurrency.setText(Html.fromHtml("<b>" + currency + "</b>"));
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
            viewHolder.rootLayout.setBackgroundColor(0x99DDDDDD);
        } else {
            viewHolder.tvCurrency.setText(currency);
            viewHolder.ivSelected.setVisibility(View.GONE);
            viewHolder.rootLayout.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }
}
