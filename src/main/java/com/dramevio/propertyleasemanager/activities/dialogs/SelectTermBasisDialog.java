/*
 * Offers seven term bases plus a no-filter option, each a tappable view, and passes the chosen
 * integer code to an OnTermBasisSelectedListener before closing. The codes rise with the length of
 * the term, and 0 is kept for turning the filter off. Nothing is read from storage; every choice
 * comes from the bound views wired up in onCreateView.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;

public class SelectTermBasisDialog extends DialogFragment {
    @BindView(R.id.ll_yearly)
    LinearLayout ll_yearly;
    @BindView(R.id.ll_biannually)
    LinearLayout ll_biannually;
    @BindView(R.id.ll_quarterly)
    LinearLayout ll_quarterly;
    @BindView(R.id.ll_monthly)
    LinearLayout ll_monthly;
    @BindView(R.id.ll_fortnightly)
    LinearLayout ll_fortnightly;
    @BindView(R.id.ll_weekly)
    LinearLayout ll_weekly;
    @BindView(R.id.ll_daily)
    LinearLayout ll_daily;
    @BindView(R.id.tvDisableFilter)
    TextView tvDisableFilter;


    /**
     * The way to create this dialog; the public constructor is there for the framework to restore
     * it. The listener is written straight into the field.
     */
    public static SelectTermBasisDialog newInstance(OnTermBasisSelectedListener onTermBasisSelectedListener) {

        SelectTermBasisDialog fragment = new SelectTermBasisDialog();
        fragment.onTermBasisSelectedListener = onTermBasisSelectedListener;

        return fragment;
    }

    public SelectTermBasisDialog() {
    }

    /**
     * Not stored in the arguments Bundle, so it does not survive the framework recreating the
     * dialog.
     */
    private OnTermBasisSelectedListener onTermBasisSelectedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_term_basis_dialog, container, false);
        ButterKnife.bind(this, view);

        TypefaceUtil.set(view);

        // Requested before onCreateView returns, while the dialog still has no content; after that
        // point the window would reject it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Term basis codes: 7 yearly, 6 biannually, 5 quarterly, 4 monthly,
        // 3 fortnightly, 2 weekly, 1 daily, 0 no filter
        ll_yearly.setOnClickListener(v -> {
            // Every option reports its code, then closes. A dialog the framework restored has no
            // listener, so it only closes.
            if (onTermBasisSelectedListener != null) onTermBasisSelectedListener.onTermBasisSelected(7);
            dismiss();
        });
        // The remaining handlers follow the same pattern, and only the code they pass differs, so
        // changing a mapping means editing that one handler.
        ll_biannually.setOnClickListener(v -> {
            if (onTermBasisSelectedListener != null) onTermBasisSelectedListener.onTermBasisSelected(6);
            dismiss();
        });
        ll_quarterly.setOnClickListener(v -> {
            if (onTermBasisSelectedListener != null) onTermBasisSelectedListener.onTermBasisSelected(5);
            dismiss();
        });
        ll_monthly.setOnClickListener(v -> {
            if (onTermBasisSelectedListener != null) onTermBasisSelectedListener.onTermBasisSelected(4);
            dismiss();
        });
        ll_fortnightly.setOnClickListener(v -> {
            if (onTermBasisSelectedListener != null) onTermBasisSelectedListener.onTermBasisSelected(3);
            dismiss();
        });
        ll_weekly.setOnClickListener(v -> {
            if (onTermBasisSelectedListener != null) onTermBasisSelectedListener.onTermBasisSelected(2);
            dismiss();
        });
        ll_daily.setOnClickListener(v -> {
            if (onTermBasisSelectedListener != null) onTermBasisSelectedListener.onTermBasisSelected(1);
            dismiss();
        });
        // The no-filter choice is a TextView rather than a LinearLayout but is handled the same
        // way.
        tvDisableFilter.setOnClickListener(v -> {
            if (onTermBasisSelectedListener != null) onTermBasisSelectedListener.onTermBasisSelected(0);
            dismiss();
        });

        return view;
    }

    public interface OnTermBasisSelectedListener {

        /**
         * Receives a value from 0 to 7, as passed by the handlers in onCreateView.
         */
        void onTermBasisSelected(int termBasis);
    }
}
