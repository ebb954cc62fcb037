package com.dramevio.propertyleasemanager.fragments;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.databinding.FragmentEulaBinding;

/**
 * Shows the end-user licence agreement. With acceptanceRequired (first run) the dialog cannot be
 * cancelled and Continue stays disabled until the agreement is ticked; Continue then records the
 * acceptance. Otherwise the agreement is only shown and Continue closes it. Either way the host
 * activity, if it implements {@link EULADialogDismissedListener}, is told once the dialog is gone.
 * It is a platform DialogFragment, so it is shown through getFragmentManager().
 */
public class EULAFragment extends DialogFragment {

    public interface EULADialogDismissedListener {
        void onEULADialogDismissed();
    }

    public static EULAFragment newInstance(boolean acceptanceRequired) {
        EULAFragment fragment = new EULAFragment();
        Bundle args = new Bundle();
        args.putBoolean("acceptanceRequired", acceptanceRequired);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentEulaBinding binding = FragmentEulaBinding.inflate(inflater, container, false);
        TypefaceUtil.set(binding.getRoot());
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        boolean acceptanceRequired = getArguments() != null && getArguments().getBoolean("acceptanceRequired", false);
        setCancelable(!acceptanceRequired);

        binding.wvEula.loadDataWithBaseURL(null, getString(R.string.eula), "text/html", "utf-8", null);

        if (acceptanceRequired) {
            binding.btnContinue.setEnabled(binding.cbAcceptLicenseAgreement.isChecked());
            binding.cbAcceptLicenseAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> binding.btnContinue.setEnabled(isChecked));
        } else {
            binding.cbAcceptLicenseAgreement.setVisibility(View.GONE);
        }

        binding.btnContinue.setOnClickListener(v -> {
            if (acceptanceRequired) Preferences.setLicenseAgreementAccepted(true);
            dismiss();
        });

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() instanceof EULADialogDismissedListener)
            ((EULADialogDismissedListener) getActivity()).onEULADialogDismissed();
    }
}
