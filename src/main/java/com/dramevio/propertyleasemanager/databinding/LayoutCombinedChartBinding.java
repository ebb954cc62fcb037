/*
 * Wraps a layout whose root is itself a CombinedChart and has no children to look up, so the
 * binding holds only that chart. Both inflate overloads inflate the layout and pass the result to
 * bind, which checks it for null and casts it.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.CombinedChart;

public final class LayoutCombinedChartBinding implements ViewBinding {
    @NonNull
    private final CombinedChart rootView;

    private LayoutCombinedChartBinding(@NonNull CombinedChart rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CombinedChart getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCombinedChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCombinedChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_combined_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCombinedChartBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would be stored and
        // would fail only later in callers of getRoot.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is not a CombinedChart.
        return new LayoutCombinedChartBinding((CombinedChart) rootView);
    }
}
