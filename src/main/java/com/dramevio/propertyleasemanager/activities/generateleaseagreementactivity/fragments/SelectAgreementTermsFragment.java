/*
 * Shows the lease agreement's terms as a list of rows, each with a numbered title and a checkbox,
 * and reports which rows are ticked. updateTemplateProperties pairs the titles with saved
 * selections for the preferred template. onCreateView builds the rows from that state, and
 * getUsedTermsList reads the boxes back in title order.
 */
package com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.ChangeLeaseTemplateDialog;
import com.dramevio.propertyleasemanager.business.FileUtils;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectAgreementTermsFragment extends Fragment {
    @BindView(R.id.ll_terms)
    LinearLayout ll_terms;
    @BindView(R.id.tvTemplate)
    TextView tvTemplate;
    @BindView(R.id.btnChangeTemplate)
    Button btnChangeTemplate;
    @BindView(R.id.tvInstructions)
    TextView tvInstructions;

    private LayoutInflater inflater;

    private List<CheckBox> cbTermList;
    /**
     * One-based term numbers that are locked under the default template. They are compared with
     * the row number after it has been incremented.
     */
    private List<Integer> compulsoryTerms = Arrays.asList(1, 2, 3, 4, 5, 46);

    private String templateFilename;
    private List<String> termsTitles;
    private List<Boolean> termsSelectionPreferences;

    /**
     * The list is cast to ArrayList to fit the Bundle, so callers must pass an ArrayList.
     */
    public static SelectAgreementTermsFragment newInstance(List<String> termsTitles) {
        SelectAgreementTermsFragment f = new SelectAgreementTermsFragment();
        Bundle b = new Bundle();
        b.putStringArrayList("termsTitles", (ArrayList<String>) termsTitles);
        f.setArguments(b);
        return f;
    }

    /**
     * Reads one saved flag per title, defaulting to checked. With no preferred template the keys
     * are term_0, term_1 and so on. With template filename F they are F_term_0, F_term_1, so each
     * template keeps its own choices.
     */
    public void updateTemplateProperties(List<String> termsTitles) {
        templateFilename = Preferences.getPreferredLeaseTemplate();
        this.termsTitles = termsTitles;
        termsSelectionPreferences = new ArrayList<>();
        if (templateFilename == null) {
            for (int i = 0; i < termsTitles.size(); i++)
                termsSelectionPreferences.add(Preferences.getAppPrefs().getBoolean("term_" + i, true));
        } else {
            for (int i = 0; i < termsTitles.size(); i++)
                termsSelectionPreferences.add(Preferences.getAppPrefs().getBoolean(templateFilename + "_term_" + i, true));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
            updateTemplateProperties(args.getStringArrayList("termsTitles"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_agreement_terms, container, false);

        ButterKnife.bind(this, root);
        TypefaceUtil.set(root);

        this.inflater = inflater;

        updateTemplateNameAndLoadAgreementTerms();

        btnChangeTemplate.setOnClickListener(v -> ChangeLeaseTemplateDialog.newInstance(false).show(getChildFragmentManager(), "Change Lease Template Dialog"));
        tvInstructions.setText(Html.fromHtml("<big><b>Choose the Terms from the list below</b></big><br><font color='#333333'>Select the terms that apply to your lease.</font>"));

        // Keeps this instance, with its titles and selections, across configuration changes.
        setRetainInstance(true);

        return root;
    }

    /**
     * Relies on the inflater saved in onCreateView, so it can run only after the view exists. It
     * rebuilds every row, so any ticks not read beforehand are lost.
     */
    public void updateTemplateNameAndLoadAgreementTerms() {
        if (templateFilename == null) {
            tvTemplate.setText(Html.fromHtml("Lease Template:<br><b>Default Template</b>"));
        } else {
            tvTemplate.setText(Html.fromHtml("Lease Template:<br><b>" + FileUtils.getFilenameNoExt(templateFilename) + "</b>"));
        }

        cbTermList = new ArrayList<>();

        ll_terms.removeAllViews();
        int index = 0;
        for (String term : termsTitles) {
            final View v = inflater.inflate(R.layout.layout_agreement_term, null, false);
            TypefaceUtil.set(v);

            TextView tvTermTitle = v.findViewById(R.id.tvTermTitle);
            final CheckBox box = v.findViewById(R.id.cbTerm);

            tvTermTitle.setOnClickListener(vv -> box.setChecked(!box.isChecked()));

            // index is still zero-based here. For the third title it reads flag 2, then the label
            // becomes 3 and contains(3) disables the row under the default template.
            box.setChecked(termsSelectionPreferences.get(index));

            tvTermTitle.setText((++index) + ". " + term);

            // Compulsory terms of the default template cannot be deselected
            if (templateFilename == null && compulsoryTerms.contains(index))
                box.setEnabled(false);

            // Every row inflates the same checkbox id, so each box gets a fresh id and saved view
            // state is not shared between rows.
            box.setId(View.generateViewId());
            cbTermList.add(box);
            ll_terms.addView(v);
        }
    }

    /**
     * cbTermList exists only after the rows are built, so calling this earlier fails.
     */
    public List<Boolean> getUsedTermsList() {
        List<Boolean> selectedTermsList = new ArrayList<>();
        for (CheckBox checkBox : cbTermList)
            selectedTermsList.add(checkBox.isChecked());
        return selectedTermsList;
    }

}
