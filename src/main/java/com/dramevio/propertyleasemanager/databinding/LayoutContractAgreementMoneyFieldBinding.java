/*
 * Binds the contract agreement money field layout, a TextInputLayout root whose one required child
 * is a CurrencyEditText exposed as etField. It has the same shape as the plain text field binding.
 * The difference is that etField is typed as CurrencyEditText, so callers reach that class's
 * members without casting. bind finds the child by id, then either builds the binding or throws
 * naming the missing id.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutContractAgreementMoneyFieldBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;

    /**
     * findChildViewById returns its result through a generic type, so a view of another class
     * under this id would fail with ClassCastException at the assignment in bind.
     */
    @NonNull
    public final CurrencyEditText etField;

    private LayoutContractAgreementMoneyFieldBinding(@NonNull TextInputLayout rootView,
            @NonNull CurrencyEditText etField) {
        this.rootView = rootView;
        this.etField = etField;
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutContractAgreementMoneyFieldBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutContractAgreementMoneyFieldBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the TextInputLayout root, not the parent, is what reaches
        // bind; parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.layout_contract_agreement_money_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutContractAgreementMoneyFieldBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.etField;
            CurrencyEditText etField = ViewBindings.findChildViewById(rootView, id);
            if (etField == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a TextInputLayout.
            return new LayoutContractAgreementMoneyFieldBinding((TextInputLayout) rootView, etField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
