/*
 * Lets the user edit a lease template as an ordered list of terms, each a heading plus body text,
 * and save it under a name. onCreate reads the filename to edit from the intent or saved state,
 * and loadTemplate builds one term view per term inside ll_template. addTerm wires each term view
 * so that every move, insert, delete or edit changes both the view list and the LeaseTemplate's
 * title and content lists at the same index. termEditingFlag and headerEditingFlag record
 * unconfirmed edits and block saving, and currentTermEditText marks which body receives
 * placeholder chips. Saving goes from saveTemplate() to saveTemplate(String) to
 * saveTemplateAndExit, which writes the file, returns the names as the activity result and
 * finishes.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.adapters.FieldPlaceHolderAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.leasetemplate.LeaseTemplate;
import com.dramevio.propertyleasemanager.business.leasetemplate.LeaseTemplateWriter;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class LeaseTemplateEditorActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etTemplateName)
    EditText etTemplateName;
    @BindView(R.id.tvEditTemplateName)
    TextView tvEditTemplateName;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_template)
    LinearLayout ll_template;
    @BindView(R.id.ll_placeHolderFields)
    LinearLayout ll_placeHolderFields;
    @BindView(R.id.rvPlaceHolderFields)
    RecyclerView rvPlaceHolderFields;
    @BindView(R.id.tvReportIssue)
    TextView tvReportIssue;

    /**
     * Model with parallel lists of term titles and term contents; index i of both lists describes
     * child i of ll_template.
     */
    private LeaseTemplate leaseTemplate;
    /**
     * Filename with extension handed in by the caller, or null for a new template;
     * onSaveInstanceState keeps it across recreation.
     */
    private String templateFilenameToEdit;
    /**
     * Stored name without extension that saveTemplate(String) compares the entered name against to
     * choose between a plain write, a rename or an overwrite prompt; null means there is nothing
     * to compare.
     */
    private String templateFilenameToModify = null;
    /**
     * Set by the Save As menu item so saveTemplate() prompts for a name; it is cleared again once
     * the prompt is shown.
     */
    private boolean saveTemplateAsFlag = false;
    /**
     * True while a term body has unconfirmed changes with its Save/Discard bar showing;
     * saveTemplate() refuses to run while it is set.
     */
    private boolean termEditingFlag = false;
    /**
     * True while a term heading is in edit mode; saveTemplate() refuses to run while it is set.
     */
    private boolean headerEditingFlag = false;
    /**
     * Term body that placeholder chips are inserted into; set when a body is touched or first
     * changed and cleared by Save or Discard, so a chip tap does nothing when it is null.
     */
    private EditText currentTermEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_template_editor);

        ButterKnife.bind(this);
        TypefaceUtil.set(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        tvEditTemplateName.setOnClickListener(view -> etTemplateName.requestFocus());

        // A fresh start takes the filename from the launching intent; a recreation takes it from
        // the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            templateFilenameToEdit = getIntent().getStringExtra("templateFilenameToEdit");
        }
        else {
            templateFilenameToEdit = savedInstanceState.getString("templateFilenameToEdit");
        }

        if (templateFilenameToEdit != null) {
            // Drops everything from the last dot, e.g. "Standard.tmpl" becomes "Standard", which
            // fills the name field and becomes the name to compare on save.
            String templateNameNoExt = templateFilenameToEdit.substring(0, templateFilenameToEdit.lastIndexOf('.'));
            etTemplateName.setText(templateNameNoExt);
            templateFilenameToModify = templateNameNoExt;
        }
        // Runs even when the filename is null, so a new template also gets its starting terms from
        // LeaseTemplate.
        loadTemplate(templateFilenameToEdit);

        // Labels offered as chips in the placeholder bar; they match the fields listed in the help
        // dialog.
        List<String> fieldPlaceHolders = Arrays.asList(
                "date",
                "landlord",
                "tenant",
                "property_name",
                "property_address",
                "lease_start_date",
                "lease_end_date",
                "periodic_term",
                "term_payment",
                "payment_day",
                "period",
                "currency",
                "security_deposit");
        FieldPlaceHolderAdapter adapter = new FieldPlaceHolderAdapter(fieldPlaceHolders, selectedPlaceHolder -> {
            // Insert the field at the location of the current cursor of the given term content
            if (currentTermEditText != null) {
                // Splices the chip text in at the cursor, e.g. cursor 4 in "Pay rent" with
                // "tenant" gives "Pay " + "tenant" + "rent" = "Pay tenantrent".
                int cursor = currentTermEditText.getSelectionStart();
                String content = currentTermEditText.getText().toString();

                content = content.substring(0, cursor) + selectedPlaceHolder + content.substring(cursor);
                // setText fires this body's TextWatcher, which shows the term's Save/Discard bar
                // and sets termEditingFlag.
                currentTermEditText.setText(content);

                // Move the cursor to the end of the inserted field
                currentTermEditText.setSelection(cursor + selectedPlaceHolder.length());
            }
        });
        rvPlaceHolderFields.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPlaceHolderFields.setAdapter(adapter);

        // Opens an email client with a fixed recipient and subject for reporting editor problems.
        tvReportIssue.setOnClickListener(view -> {
            String emailAdd = "support@mail.example";
            String emailSubject = "Lease Template Editor Issue";

            Utils.initiateEmailClient(this, emailAdd, emailSubject, "Report Issue - Email");
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the filename is kept; after recreation the terms are rebuilt by loadTemplate from
        // that name.
        outState.putString("templateFilenameToEdit", templateFilenameToEdit);
    }

    /**
     * Climbs viewHierarchyDepth levels above v's parent and returns that ancestor's position in
     * its own parent; for term controls with depth 2 the ancestor is the term view and the result
     * is its index in ll_template.
     */
    private int getIndexOfTerm(View v, int viewHierarchyDepth) {
        ViewGroup parentViewGroup = (ViewGroup) v.getParent();

        // Runs depth-1 times because the first step was already taken; with depth 2 it climbs
        // once, from v's parent to the term view.
        for (int i=0; i < viewHierarchyDepth-1; i++) {
            parentViewGroup = (ViewGroup) parentViewGroup.getParent();
        }

        return ((ViewGroup) parentViewGroup.getParent()).indexOfChild(parentViewGroup);
    }

    /**
     * Moves the title and content at index to index-1 so the model matches the view move; the ivUp
     * handler returns early for index 0, so newIndex is never negative.
     */
    private void shiftTermUp(int index) {
        //region Shift the term's title up
        int newIndex = index - 1;

        String term = leaseTemplate.getTermsTitles().get(index);
        // Removing first and then adding at newIndex swaps the term with its upper neighbour, e.g.
        // titles [A, B, C] with index 2 become [A, C, B].
        leaseTemplate.getTermsTitles().remove(index);
        leaseTemplate.getTermsTitles().add(newIndex, term);
        //endregion

        //region Shift the term's content up
        String termContent = leaseTemplate.getTerms().get(index);
        leaseTemplate.getTerms().remove(index);
        leaseTemplate.getTerms().add(newIndex, termContent);
        //endregion
    }

    /**
     * Moves the title and content at index to index+1; the ivDown handler returns early for the
     * last term, so newIndex stays in range.
     */
    private void shiftTermDown(int index) {
        //region Shift the term's title down
        int newIndex = index + 1;

        String term = leaseTemplate.getTermsTitles().get(index);
        // After removal the list is one shorter, so inserting at index+1 places the term just
        // after its old lower neighbour, e.g. [A, B, C] with index 0 becomes [B, A, C].
        leaseTemplate.getTermsTitles().remove(index);
        leaseTemplate.getTermsTitles().add(newIndex, term);
        //endregion

        //region Shift the term's content down
        String termContent = leaseTemplate.getTerms().get(index);
        leaseTemplate.getTerms().remove(index);
        leaseTemplate.getTerms().add(newIndex, termContent);
        //endregion
    }

    /**
     * Inflates one term view without attaching it, since the caller chooses the position, and
     * wires its controls; each handler looks up its own index at click time through
     * getIndexOfTerm, so handlers stay correct after terms are moved, added or removed.
     */
    private View addTerm(String title, String content) {
        View termView = getLayoutInflater().inflate(R.layout.layout_lease_term_text, ll_template, false);
        TextView tvTermHeading = termView.findViewById(R.id.tvTermHeading);
        EditText etTermHeading = termView.findViewById(R.id.etTermHeading);
        ImageView ivUp = termView.findViewById(R.id.ivUp);
        ImageView ivDown = termView.findViewById(R.id.ivDown);
        ImageView ivEditHeading = termView.findViewById(R.id.ivEditHeading);
        ImageView ivAddTermBefore = termView.findViewById(R.id.ivAddTermBefore);
        ImageView ivDeleteTerm = termView.findViewById(R.id.ivDeleteTerm);
        ImageButton btnConfirmTermHeading = termView.findViewById(R.id.btnConfirmTermHeading);
        ImageButton btnDiscardTermHeading = termView.findViewById(R.id.btnDiscardTermHeading);
        EditText etTermContent = termView.findViewById(R.id.etTermContent);
        Button btnDiscardChanges = termView.findViewById(R.id.btnDiscardChanges);
        Button btnSaveChanges = termView.findViewById(R.id.btnSaveChanges);
        LinearLayout ll_termActions = termView.findViewById(R.id.ll_termActions);

        // Create the given term view from the arguments
        tvTermHeading.setText(title);
        // An empty body shows a hint instead of text.
        if (content.isEmpty()) {
            etTermContent.setHint("Enter term content here...");
        }
        else {
            // Stored content uses "<br>" for line breaks and ends with "<br><br>"; the 8 trailing
            // characters are cut and the rest turned into newlines, e.g. "A<br>B<br><br>" shows as
            // "A\nB".
            if (content.endsWith("<br><br>")) {
                content = content.substring(0, content.length()-8);
            }
            content = content.replace("<br>", "\n");
            etTermContent.setText(content);
        }

        ivUp.setOnClickListener(view -> {
            // Index is read at click time because earlier moves, inserts and deletes shift this
            // term's position.
            int index = getIndexOfTerm(ivUp, 2);

            if (index == 0) return;

            // Moves the view first and then the model, keeping child i paired with list index i.
            View termToShiftUp = ll_template.getChildAt(index);
            ll_template.removeViewAt(index);
            ll_template.addView(termToShiftUp, index-1);

            shiftTermUp(index);
        });

        ivDown.setOnClickListener(view -> {
            // ivUp sits in the same term view as ivDown, so it yields this term's index.
            int index = getIndexOfTerm(ivUp, 2);

            if (index == ll_template.getChildCount()-1) return;

            View termToShiftDown = ll_template.getChildAt(index);
            ll_template.removeViewAt(index);
            ll_template.addView(termToShiftDown, index+1);

            shiftTermDown(index);
        });

        ivAddTermBefore.setOnClickListener(view -> {
            // Builds the new term's view with its own handlers before inserting it; it starts with
            // an empty body and the hint.
            View newTermView = addTerm("New Term", "");

            // The current term's index is read before anything is inserted, so both the model
            // entry and the new view go in front of this term, which moves down by one.
            int index = getIndexOfTerm(ivAddTermBefore, 2);
            leaseTemplate.addTerm("New Term", "", index);

            // Three parents up from the icon is the container of the term views, the same level
            // getIndexOfTerm counts in.
            ViewGroup vg = (ViewGroup) ivAddTermBefore.getParent().getParent().getParent();
            vg.addView(newTermView, index);
        });

        ivDeleteTerm.setOnClickListener(view -> {
            // Removes the title, content and view at the same index so the remaining pairs stay
            // aligned.
            int index = getIndexOfTerm(ivDeleteTerm, 2);

            leaseTemplate.getTermsTitles().remove(index);
            leaseTemplate.getTerms().remove(index);

            ViewGroup vg = (ViewGroup) ivDeleteTerm.getParent().getParent().getParent();
            vg.removeViewAt(index);
        });

        // Switches the heading into edit mode, prefilled with the current title and fully selected
        // so typing replaces it.
        ivEditHeading.setOnClickListener(view -> {
            etTermHeading.setText(tvTermHeading.getText());

            etTermHeading.setVisibility(View.VISIBLE);
            btnConfirmTermHeading.setVisibility(View.VISIBLE);
            btnDiscardTermHeading.setVisibility(View.VISIBLE);

            tvTermHeading.setVisibility(View.GONE);
            ivEditHeading.setVisibility(View.GONE);

            etTermHeading.requestFocus();
            Utils.showSoftInput(this, etTermHeading);
            etTermHeading.selectAll();

            headerEditingFlag = true;
        });

        // Tapping the heading text starts heading editing just as the pencil icon does.
        tvTermHeading.setOnClickListener(view -> ivEditHeading.performClick());

        // Returning false lets the normal touch handling such as focus and cursor placement go on;
        // the touch only records which body receives placeholders.
        etTermContent.setOnTouchListener((view, motionEvent) -> {
            currentTermEditText = etTermContent;
            return false;
        });

        etTermContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first change after the bar was hidden shows Save/Discard, scrolls to
                // the buttons and sets termEditingFlag; later keystrokes skip this.
                if (!ll_termActions.isShown()) {
                    ll_termActions.setVisibility(View.VISIBLE);
                    currentTermEditText = etTermContent;
                    Utils.scrollToView(scrollView, btnSaveChanges);

                    termEditingFlag = true;
                }

                // Shows the hint when the body becomes empty and clears it once text appears.
                if (etTermContent.getText().toString().isEmpty()) {
                    etTermContent.setHint("Enter term content here...");
                }
                else if (etTermContent.getHint() != null && !etTermContent.getHint().toString().isEmpty()) {
                    etTermContent.setHint("");
                }
            }
        });

        // Losing focus while Save/Discard is visible asks the user which to apply. The placeholder
        // bar follows this field's focus; termEditingFlag is set only while it has changes shown.
        etTermContent.setOnFocusChangeListener((view, hasFocus) -> {
            // When focus leaves with the Save/Discard bar still showing, the dialog answers Yes or
            // No by clicking Save or Discard for this term.
            if (!hasFocus) {
                if (btnSaveChanges.isShown()) {
                    AlertDialogs.alert(this, "Save Changes",
                            "Do you want to save changes to your current edit?",
                            "Yes",
                            (d, i) -> {
                                // Yes
                                btnSaveChanges.performClick();
                            },
                            "No",
                            (d, i) -> {
                                // No
                                btnDiscardChanges.performClick();
                            });
                }
            }

            // The placeholder bar is visible only while a term body has focus.
            ll_placeHolderFields.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

            termEditingFlag = hasFocus && ll_termActions.isShown();
        });

        // Commits the typed heading into the model at this term's index and returns to display
        // mode.
        btnConfirmTermHeading.setOnClickListener(view -> {
            int index = getIndexOfTerm(btnConfirmTermHeading, 2);
            String newTitle = etTermHeading.getText().toString();

            leaseTemplate.getTermsTitles().set(index, newTitle);
            tvTermHeading.setText(newTitle);
            etTermHeading.setVisibility(View.GONE);
            btnConfirmTermHeading.setVisibility(View.GONE);
            btnDiscardTermHeading.setVisibility(View.GONE);
            tvTermHeading.setVisibility(View.VISIBLE);
            ivEditHeading.setVisibility(View.VISIBLE);
            // Moving focus to the container also takes focus away from the heading field.
            ll_template.requestFocus();

            headerEditingFlag = false;
        });

        // Leaves the model and tvTermHeading untouched, so the next edit is prefilled with the
        // last confirmed title.
        View.OnClickListener discardHeadingEdit = view -> {
            Utils.hideSoftInput(this, etTermHeading);
            etTermHeading.setVisibility(View.GONE);
            btnConfirmTermHeading.setVisibility(View.GONE);
            btnDiscardTermHeading.setVisibility(View.GONE);
            tvTermHeading.setVisibility(View.VISIBLE);
            ivEditHeading.setVisibility(View.VISIBLE);
            ll_template.requestFocus();

            headerEditingFlag = false;
        };

        btnDiscardTermHeading.setOnClickListener(discardHeadingEdit);

        // Losing focus ends heading editing without saving the typed text.
        etTermHeading.setOnFocusChangeListener((view, haveFocus) -> {
            if (!haveFocus) {
                etTermHeading.setVisibility(View.GONE);
                btnConfirmTermHeading.setVisibility(View.GONE);
                btnDiscardTermHeading.setVisibility(View.GONE);
                tvTermHeading.setVisibility(View.VISIBLE);
                ivEditHeading.setVisibility(View.VISIBLE);

                headerEditingFlag = false;
            }
        });

        // Restores the body from the model's stored content, decoded the same way as in addTerm;
        // setText fires the TextWatcher, but the bar is still showing at that point, so the
        // watcher does not show it again before it is hidden below.
        btnDiscardChanges.setOnClickListener(view -> {
            int index = getIndexOfTerm(btnDiscardChanges, 2);

            String savedContent = leaseTemplate.getTerms().get(index);
            if (savedContent.endsWith("<br><br>")) {
                savedContent = savedContent.substring(0, savedContent.length()-8);
            }
            savedContent = savedContent.replace("<br>", "\n");
            etTermContent.setText(savedContent);

            // Animates the action bar's hiding in ll_template.
            TransitionManager.beginDelayedTransition(ll_template);
            ll_termActions.setVisibility(View.GONE);

            ll_template.requestFocus();

            termEditingFlag = false;
            currentTermEditText = null;
        });

        // Encodes the body back into stored form: newlines become "<br>" and "<br><br>" is
        // appended, e.g. "A\nB" is stored as "A<br>B<br><br>".
        btnSaveChanges.setOnClickListener(view -> {
            int index = getIndexOfTerm(btnSaveChanges, 2);

            String newContent = etTermContent.getText().toString().replace("\n", "<br>") + "<br><br>";
            leaseTemplate.getTerms().set(index, newContent);

            TransitionManager.beginDelayedTransition(ll_template);
            ll_termActions.setVisibility(View.GONE);

            ll_template.requestFocus();

            termEditingFlag = false;
            currentTermEditText = null;
        });

        return termView;
    }

    /**
     * Inflates the Help, Save and Save As menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.template_editor_menu, menu);

        return true;
    }

    /**
     * Returns true for every item, including ones not handled in the switch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_help:
                AlertDialogs.alert(this, "Help",
                        Html.fromHtml("The <b>Lease Template Editor</b> is an essential tool which " +
                                "enables you to create different agreement templates for your tenants." +
                                "<br><br>" +
                                "<b>Placeholder Fields</b> - these elements (e.g. {%property_name%}) " +
                                "that you may find in the default template are used as editable fields " +
                                "in the lease generator. These fields must be written using the common " +
                                "delimiter format with the field label in between e.g. {%place_holder%}. " +
                                "No whitespace is allowed. A number of fields are recognizable by the " +
                                "Lease Generator. The recognized fields are the following:" +
                                "<br><br>&bull; {%landlord%} - Landlord's full name" +
                                "<br>&bull; {%date%} - Today's date" +
                                "<br>&bull; {%tenant%} - This lease's tenant full name" +
                                "<br>&bull; {%property_name%} - This lease's property name" +
                                "<br>&bull; {%property_address%} - This lease's property address" +
                                "<br>&bull; {%lease_start_date%} - Lease start date" +
                                "<br>&bull; {%lease_end_date%} - Lease end date" +
                                "<br>&bull; {%periodic_term%} - This lease's periodic term e.g. " +
                                "monthly" +
                                "<br>&bull; {%term_payment%} - This lease's periodic term payment" +
                                "<br>&bull; {%payment_day%} - This lease's periodic term payment day" +
                                "<br>&bull; {%period%} - This lease's periodic term" +
                                "<br>&bull; {%currency%} - Currency" +
                                "<br>&bull; {%security_deposit%} - Security Deposit"),
                        R.drawable.help_white);
                break;

            case R.id.action_save:
                saveTemplate();
                break;

            case R.id.action_save_as:
                // The flag makes saveTemplate() ask for a new name before saving.
                saveTemplateAsFlag = true;
                saveTemplate();
                break;
        }

        return true;
    }

    /**
     * Writes the current titles and contents under filename, then hands back the new filename and
     * the replaced name, null when none was replaced, as the result and closes the editor.
     */
    private void saveTemplateAndExit(String filename, String oldTemplateNameNoExt) {
        LeaseTemplateWriter.writeTemplate(
                filename,
                leaseTemplate.getTermsTitles(),
                leaseTemplate.getTerms());

        Intent data = new Intent();
        data.putExtra("templateFilename", filename);
        data.putExtra("oldTemplateNameNoExt", oldTemplateNameNoExt);
        setResult(RESULT_OK, data);

        finish();
    }

    /**
     * Chooses how to store the template under templateName: an empty name only shows an alert; a
     * different name from templateFilenameToModify either asks to overwrite an existing file,
     * writes a new file for Save As or renames the old file; otherwise it writes straight to
     * templateName.tmpl.
     */
    private void saveTemplate(String templateName) {
        if (templateName.isEmpty()) {
            AlertDialogs.alert(this, "Save Template", "Please enter a template name first",
                    "OK", (d,x) -> etTemplateName.requestFocus());
            return;
        }

        // The entered name gets the extension, e.g. "Standard" becomes "Standard.tmpl".
        String templateFilename = templateName + ".tmpl";

        // The comparison ignores case, so "standard" against "Standard" counts as the same name
        // and is written directly.
        if (templateFilenameToModify != null && !templateName.equalsIgnoreCase(templateFilenameToModify)) {
            // The overwrite prompt passes the old name as the replaced template, for Save As as
            // well as for a rename.
            if (LeaseTemplateWriter.templateExists(templateFilename)) {
                //region Template name already taken. Prompt for overwrite confirmation
                AlertDialogs.alert(this, "Save Template",
                        "A template with the same name already exists. Do you want to overwrite?",
                        "Yes", (d, x) -> saveTemplateAndExit(templateFilename, templateFilenameToModify));
                //endregion
            }
            else {
                //region Rename the existing template file to the new name, then save it
                File templatesdir = new File(Utils.PATH_LEASE_AGREEMENT_TEMPLATES);
                File existingTemplateFile = new File(templatesdir, templateFilenameToModify + ".tmpl");
                File newTemplateFile = new File(templatesdir, templateFilename);
                // The old file is renamed first and then rewritten with the current terms. If the
                // rename fails, nothing is written and the editor stays open. Save As writes a new
                // file instead and keeps the old one.
                if (saveTemplateAsFlag) {
                    saveTemplateAndExit(templateFilename, null);
                }
                else if (existingTemplateFile.renameTo(newTemplateFile)) {
                    saveTemplateAndExit(newTemplateFile.getName(), templateFilenameToModify);
                }
                else {
                    SnackbarUtils.showSnackBar(this, "Failed to save template file");
                }
                //endregion
            }
        }
        else {
            // Save new template file
            saveTemplateAndExit(templateFilename, null);
        }
    }

    /**
     * Refuses to save while a term body or heading has unconfirmed edits, then either asks for a
     * new name for Save As or saves under the name in the field.
     */
    public void saveTemplate() {
        if (termEditingFlag) {
            AlertDialogs.alert(this, "Save Template",
                    "You are currently editing a Term. Please Confirm or Discard your changes first " +
                            "before you save your template.");
            return;
        }

        if (headerEditingFlag) {
            AlertDialogs.alert(this, "Save Template",
                    "You are currently editing a Term Heading. Please Confirm or Discard your changes first " +
                            "before you save your template.");
            return;
        }

        if (saveTemplateAsFlag) {
            // Prompt for new file name
            EditText etInput = new EditText(this);
            // Limits the new template name to 20 characters.
            etInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
            etInput.setText(etTemplateName.getText());

            AlertDialogs.input(this, "Save Template As", "Enter a new template name for your template.", etInput,
                    ((d, i) -> {
                        Utils.hideSoftInput(this, etInput);

                        // For Save As, the name currently in the field is the name to compare. A
                        // different new name therefore takes the new-file or overwrite path.
                        templateFilenameToModify = etTemplateName.getText().toString();
                        // The new name is trimmed, so a name of only spaces becomes empty and gets
                        // the enter-a-name alert.
                        String templateName = etInput.getText().toString().trim();
                        // The flag is set again only around this call, so saveTemplate(String)
                        // takes the Save As branch and later saves start cleared.
                        saveTemplateAsFlag = true;
                        saveTemplate(templateName);
                        saveTemplateAsFlag = false;
                    }));

            etInput.requestFocus();
            Utils.showSoftInput(this);
            etInput.selectAll();

            // Cleared right after the dialog is shown, before the user answers; the dialog
            // callback sets it again around its own save.
            saveTemplateAsFlag = false;
        }
        else {
            saveTemplate(etTemplateName.getText().toString().trim());
        }
    }

    /**
     * Builds the model for existingTemplateFilename and adds each term's view in list order.
     */
    private void loadTemplate(String existingTemplateFilename) {
        leaseTemplate = new LeaseTemplate(this, existingTemplateFilename);
        leaseTemplate.processTemplate();

        // One view per term, in list order, so child i of ll_template always pairs with list index
        // i. Every term handler relies on this.
        // Term views share ids, so their view state is rebuilt from the model, not restored.
        ll_template.setSaveFromParentEnabled(false);
        for (int i=0; i < leaseTemplate.getTerms().size(); i++) {
            View view = addTerm(leaseTemplate.getTermsTitles().get(i), leaseTemplate.getTerms().get(i));
            ll_template.addView(view);
        }
    }
}
