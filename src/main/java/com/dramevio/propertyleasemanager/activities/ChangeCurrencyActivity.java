/*
 * Lists the currencies and, after the user confirms, stores the chosen one as an index in the app
 * preference "selectedCurrency", then finishes with RESULT_OK. Rows come from
 * Utils.CURRENCY_LIST_SORTED, so each tapped position is converted to an index in the currency
 * list array before it is compared or saved. Tapping the currency that is already stored does
 * nothing.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.adapters.CurrencyListViewItemArrayAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.Utils;

public class ChangeCurrencyActivity extends AppCompatActivity {

    /**
     * The list of currency rows, filled from the sorted currency list.
     */
    @BindView(R.id.lvCurrencies)
    ListView lvCurrencies;
    /**
     * Layout root whose descendants get the app typeface.
     */
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_currency);
        ButterKnife.bind(this);
        TypefaceUtil.set(rootView);
        // Create the adapter with the sorted currency list.
        CurrencyListViewItemArrayAdapter adapter = new CurrencyListViewItemArrayAdapter(this, Utils.CURRENCY_LIST_SORTED);
        lvCurrencies.setAdapter(adapter);
        lvCurrencies.setDividerHeight(1);
        lvCurrencies.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The stored preference is an index into the currency list array, not a row
                // position, so the two must not be mixed.
                int positionInCurrencyListArray = Utils.convertPositionToCurrencyListIndex(position);

                // Choosing the current currency returns with no dialog. If nothing has been saved
                // yet, 96 is the value compared against.
                if (positionInCurrencyListArray == Preferences.getAppPrefs().getInt("selectedCurrency", 96))
                    return;

                String currencyName = Utils.currencyLookup(position);

                // The preference is written only inside the positive-button listener, so
                // dismissing the dialog changes nothing.
                AlertDialogs.alert(ChangeCurrencyActivity.this,
                        "Change Currency",
                        "Are you sure you want to change to the following currency:<br><br>" +
                                "'" + currencyName + "' ?",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Preferences.getAppPrefs().edit().putInt("selectedCurrency", positionInCurrencyListArray).apply();
                                // No data extra is attached; the new value exists only in the
                                // preference written above.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }
        });
    }
}
