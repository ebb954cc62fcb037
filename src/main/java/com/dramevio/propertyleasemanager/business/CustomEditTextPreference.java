/*
 * Edit-text preference whose input box text is set to a fixed colour each time the preference view
 * is bound; the four constructors only pass through to EditTextPreference, so it can be created in
 * code or inflated from XML.
 */
package com.dramevio.propertyleasemanager.business;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.view.View;

public class CustomEditTextPreference extends EditTextPreference {

    public CustomEditTextPreference(Context context) {
        super(context);
    }

    public CustomEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view) {
        // The colour is applied after the superclass binding, so it is reapplied on every bind.
        super.onBindView(view);
        // Dark grey (0xFF333333).
        getEditText().setTextColor(-13421773);
    }

}
