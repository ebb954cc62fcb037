/*
 * Builds an input form for a lease contract, with one text input per field name it is given, and
 * pre-fills the inputs it can match from the lease, its property, user preferences and today's
 * date. newInstance stores the lease id and field names in the arguments, and onCreate loads the
 * lease and its property from the database. onCreateView binds the views, restores saved state if
 * any, and builds the inputs. updateFields swaps the names and rebuilds the form, and
 * getFieldValues reads the values back in the same order as the names.
 */
package com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FillInContractDetailsFragment extends Fragment {
    private static final String TAG = "FillInContractDetailsFragment";
    private long leaseId;
    @BindView(R.id.ll_fields)
    LinearLayout ll_fields;
    @BindView(R.id.tvInstructions)
    TextView tvInstructions;


    /**
     * Kept in the same order as fields, so each value from getFieldValues lines up by index with
     * its field name.
     */
    private List<EditText> etFields;
    private DBHelper.Lease lease;
    private DBHelper.RentalProperty property;
    private List<String> fields;

    public static FillInContractDetailsFragment newInstance(long leaseId, List<String> fields) {
        FillInContractDetailsFragment fragment = new FillInContractDetailsFragment();
        Bundle args = new Bundle();
        args.putLong("leaseId", leaseId);
        // The caller must pass an ArrayList, because any other List type makes this cast throw a
        // ClassCastException.
        args.putStringArrayList("fields", (ArrayList<String>) fields);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        leaseId = args.getLong("leaseId");
        fields = args.getStringArrayList("fields");
        // If the lease is not found, property stays null and populateContractTextFields skips all
        // pre-filling, since its switch runs only when lease is non-null.
        lease = DBAdapter.Leases.getLease(leaseId);
        if (lease != null)
            property = DBAdapter.Properties.getProperty(lease.propertyId);
        else
            AlertDialogs.alert(getContext(), "Oops...", "Something went wrong. Please go back and try again.");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("leaseId", leaseId);
        // Saves the current list, which updateFields may have replaced, so a recreated fragment
        // shows the same inputs.
        outState.putStringArrayList("fields", new ArrayList<>(fields));
    }

    public void updateFields(List<String> newFields) {
        this.fields = newFields;
        populateContractTextFields();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_fill_in_contract_details, container, false);
        ButterKnife.bind(this, rootView);
        TypefaceUtil.set(rootView);

        // Saved state takes precedence over the arguments read in onCreate.
        if (savedInstanceState != null) {
            leaseId = savedInstanceState.getLong("leaseId");
            fields = savedInstanceState.getStringArrayList("fields");
            lease = DBAdapter.Leases.getLease(leaseId);
            if (lease != null)
                property = DBAdapter.Properties.getProperty(lease.propertyId);
        }

        populateContractTextFields();

        tvInstructions.setText(Html.fromHtml(
                "<big><b>Fill in the contract details</b></big><br>" +
                        "<font color='#333333'>Some of the details have been imported from your current lease " +
                        "information. You may edit the information as you like and fill in other empty fields. " +
                        "None of the fields are compulsory and if they are left blank, they will be replaced by " +
                        "an underline to be filled in later in handwriting.</font>"));

        // Keeps this instance across configuration changes, so a list set through updateFields and
        // the loaded lease are not lost.
        setRetainInstance(true);

        return rootView;
    }

    private void populateContractTextFields() {
        etFields = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Clears the old inputs first, so calling this again from updateFields replaces them
        // instead of adding duplicates.
        ll_fields.removeAllViews();

        for (String field: fields) {
            String lowerCaseField = field.toLowerCase();
            // Matching is by substring. "Term payment" and "Security deposit" become money inputs,
            // while "Payment day" contains "day" and gets a plain number input.
            boolean isMoneyField = !lowerCaseField.contains("day") &&
                    (lowerCaseField.contains("amount") || lowerCaseField.contains("term payment") || lowerCaseField.contains("deposit"));
            View rootView = inflater.inflate(isMoneyField ? R.layout.layout_contract_agreement_money_field :
                    R.layout.layout_contract_agreement_field, null, false);
            // Both layouts must have a TextInputLayout as their root. The money layout's etField
            // must be a CurrencyEditText, or the casts under "term payment" and "security deposit"
            // fail.
            TextInputLayout til = ((TextInputLayout) rootView);
            til.setHint(field);
            EditText et = rootView.findViewById(R.id.etField);
            if (isMoneyField) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else if (lowerCaseField.contains("day")) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            // The lowercased name must match a case exactly to be pre-filled. Any other field
            // stays empty.
            if (lease != null) switch(lowerCaseField) {
                case "property name":
                    et.setText(property.name);
                    break;
                case "property address":
                    et.setText(property.address);
                    break;
                case "landlord":
                    SharedPreferences prefs = Preferences.getUserPrefs();
                    et.setText(prefs.getString("user_name", ""));
                    break;
                case "period":
                    StringBuilder sb = new StringBuilder(lease.rentBasis.toString().toLowerCase());
                    // Drops the last two characters of the lowercased basis. For example,
                    // "monthly" has length 7: removing index 6 gives "monthl", then removing index
                    // 5 gives "month". In the same way, "weekly" becomes "week".
                    sb.deleteCharAt(lease.rentBasis.toString().length()-1).deleteCharAt(lease.rentBasis.toString().length()-2);
                    et.setText(sb.toString());
                    break;
                case "periodic term":
                    et.setText(lease.rentBasis.toString().toLowerCase());
                    break;
                case "term payment":
                    ((CurrencyEditText) et).setAmount(lease.leasePayment);
                    break;
                case "security deposit":
                    ((CurrencyEditText) et).setAmount(lease.securityDeposit);
                    break;
                case "lease start date":
                    et.setText(DateTimeUtils.toDate(lease.from));
                    break;
                case "lease end date":
                    // A value of -1 in lease.to means the lease has no end date.
                    et.setText(lease.to == -1 ? "Indefinite (at will)" : DateTimeUtils.toDate(lease.to));
                    break;
                case "tenant":
                    et.setText(DBAdapter.Leases.getTenantFullnameForLease(leaseId));
                    break;
                case "date":
                    et.setText(DateTimeUtils.toDate(Calendar.getInstance().getTimeInMillis()));
                    break;
                case "payment day":
                    switch (lease.rentBasis) {
                        default:
                            // For the other bases, payDay is a 1-based index into WEEK_DAYS, so
                            // payDay 3 reads WEEK_DAYS[2]. A value of 0 or less leaves the input
                            // empty.
                            if(lease.payDay > 0)
                                et.setText(DateTimeUtils.WEEK_DAYS[lease.payDay-1]);
                            break;

                        case MONTHLY:
                        case QUARTERLY:
                        case YEARLY:
                            // Shows the day number followed by the suffix from
                            // getDayOfMonthSuffix.
                            et.setText(lease.payDay + DateTimeUtils.getDayOfMonthSuffix(lease.payDay));
                            break;
                    }
                    break;
                case "currency":
                    et.setText(Utils.getCurrencyCode());
                    break;
            }

            // Every inflated input shares the id R.id.etField. Giving each one a fresh id keeps
            // Android's saved view state from mixing the inputs up.
            et.setId(View.generateViewId());
            etFields.add(et);
            ll_fields.addView(rootView);

            // This must run after addView. The view was inflated with no parent, so only addView
            // gives it LinearLayout.LayoutParams to cast and adjust.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) til.getLayoutParams();
            params.setMargins(0, Utils.dpToPx(4), 0, 0);
            til.setLayoutParams(params);
        }
    }

    public List<String> getFieldValues() {
        List<String> fields = new ArrayList<>();
        // If the inputs were never built, build them now if the view is bound. If it is not bound,
        // return null instead of a list.
        if (etFields == null) {
            if (ll_fields == null)
                return null;
            ll_fields.removeAllViews();
            populateContractTextFields();
        }
        for(EditText et : etFields)
            fields.add(et.getText().toString());
        return fields;
    }
}
