package com.dramevio.propertyleasemanager.activities.dialogs;

import android.content.Intent;
import android.os.Bundle;

import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.databinding.ActivityPastLeasesIncomeExportPdfTranslucentDialogBinding;

/**
 * Asks how the past leases income PDF is exported. OK returns RESULT_OK with the booleans
 * "includeChart" and "landscapeChart"; Cancel returns RESULT_CANCELED with no data.
 */
public class ExportPastLeasesIncomePDFDialogActivity extends TranslucentDialogActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base builds the plain message dialog; this one replaces it with its own options.
        ActivityPastLeasesIncomeExportPdfTranslucentDialogBinding binding =
                ActivityPastLeasesIncomeExportPdfTranslucentDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        TypefaceUtil.set(binding.getRoot());
        binding.llDialogIcon.bringToFront();
        btnOK = binding.btnOK;
        btnCancel = binding.btnCancel;
        tvTitle = binding.tvTitle;

        // The chart orientation only matters when the chart is included.
        binding.cbLandscape.setEnabled(binding.cbIncludeChart.isChecked());
        binding.cbIncludeChart.setOnCheckedChangeListener((buttonView, isChecked) -> binding.cbLandscape.setEnabled(isChecked));

        btnCancel.setOnClickListener(v -> finish());
        btnOK.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("includeChart", binding.cbIncludeChart.isChecked());
            data.putExtra("landscapeChart", binding.cbIncludeChart.isChecked() && binding.cbLandscape.isChecked());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
