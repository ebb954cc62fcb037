/*
 * Binds the contract agreement text field layout: a TextInputLayout root holding one
 * TextInputEditText, exposed as etField. inflate builds the view tree and hands its root to bind.
 * bind looks up etField by id and then either builds the binding or throws with the resource name
 * of the missing id.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutContractAgreementFieldBinding implements ViewBinding {
    @NonNull
    private final TextInputLayout rootView;

    /**
     * The editable field inside the root; the surrounding TextInputLayout is reached through
     * getRoot.
     */
    @NonNull
    public final TextInputEditText etField;

    private LayoutContractAgreementFieldBinding(@NonNull TextInputLayout rootView,
            @NonNull TextInputEditText etField) {
        this.rootView = rootView;
        this.etField = etField;
    }

    @Override
    @NonNull
    public TextInputLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutContractAgreementFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutContractAgreementFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the TextInputLayout root that bind casts, while
        // parent still supplies layout parameters; attaching happens below only when asked, and
        // then parent must be non-null.
        View root = inflater.inflate(R.layout.layout_contract_agreement_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutContractAgreementFieldBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.etField;
            TextInputEditText etField = ViewBindings.findChildViewById(rootView, id);
            if (etField == null) {
                break missingId;
            }

            // Reached only once etField is found; the cast needs the layout root to be a
            // TextInputLayout, or it throws ClassCastException.
            return new LayoutContractAgreementFieldBinding((TextInputLayout) rootView, etField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
