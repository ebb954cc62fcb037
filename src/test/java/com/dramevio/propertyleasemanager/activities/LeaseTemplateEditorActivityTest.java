/*
 * Robolectric tests of the lease template editor, reached both from the agreement generator and by
 * opening a saved template file directly. The first test goes from the generator's template
 * dialog, which starts with no templates, into the editor on the default template. It edits the
 * template, saves it as "Short", and reads the file back. It then hands the editor's result to the
 * generator and picks the new template there. The second test writes a template file first, opens
 * it, and uses Save As to show that both files exist afterwards.
 */
package com.dramevio.propertyleasemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.GenerateLeaseAgreementActivity;
import com.dramevio.propertyleasemanager.business.leasetemplate.LeaseTemplate;
import com.dramevio.propertyleasemanager.business.leasetemplate.LeaseTemplateWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaseTemplateEditorActivityTest {

    /** Lays the list out, as the screen's next frame would. */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        return list;
    }

    @Test
    public void templateMadeInTheEditorIsListedAndChosenForTheAgreement() {
        ReportData data = ReportData.create();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenerateLeaseAgreementActivity.class)
                .putExtra("leaseId", data.annLease).putExtra("tenantId", data.ann).putExtra("propertyId", data.elmHouse);
        GenerateLeaseAgreementActivity generator = Robolectric.buildActivity(GenerateLeaseAgreementActivity.class, intent).setup().get();
        generator.findViewById(R.id.btnChangeTemplate).performClick();
        // Runs the work posted to the main thread, so the template dialog is showing before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvNoTemplatesFound).getVisibility());

        // A new template starts from the default one: drop term 7 and reword term 2.
        dialog.findViewById(R.id.btnNewLeaseTemplate).performClick();
        // The editor is not launched for real; the intent the generator started is used to build
        // it, so its result can be returned later.
        Intent editorIntent = shadowOf(generator).getNextStartedActivity();
        LeaseTemplateEditorActivity editor = Robolectric.buildActivity(LeaseTemplateEditorActivity.class, editorIntent).setup().get();
        LinearLayout terms = editor.findViewById(R.id.ll_template);
        // The default template gives 46 term rows; deleting child 6, the seventh term, leaves the
        // 45 counted after saving.
        assertEquals(46, terms.getChildCount());
        terms.getChildAt(6).findViewById(R.id.ivDeleteTerm).performClick();
        EditText term2 = terms.getChildAt(1).findViewById(R.id.etTermContent);
        term2.requestFocus();
        term2.setText("The property is .");
        // "The property is ." has the space after "is" at index 15, so selection 16 puts the caret
        // just before the full stop, where the placeholder is inserted.
        term2.setSelection(16);
        shadowOf(Looper.getMainLooper()).idle();
        // The placeholder bar: "Property name" is the fourth field.
        RecyclerView placeholders = layOut(editor.findViewById(R.id.rvPlaceHolderFields));
        // The placeholder bar is a RecyclerView too, so it is laid out before its fourth row is
        // clicked.
        placeholders.findViewHolderForAdapterPosition(3).itemView.performClick();
        terms.getChildAt(1).findViewById(R.id.btnSaveChanges).performClick();
        ((EditText) editor.findViewById(R.id.etTemplateName)).setText("Short");
        // The save menu action is triggered through onOptionsItemSelected with a fake item,
        // without inflating the menu.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(editor.isFinishing());

        // The saved file is read back into a new LeaseTemplate, and processTemplate must run
        // before its titles, terms and fields are read.
        LeaseTemplate saved = new LeaseTemplate(editor, "Short.tmpl");
        saved.processTemplate();
        assertEquals(45, saved.getTermsTitles().size());
        assertFalse(saved.getTermsTitles().contains("Use of the Property"));
        // The stored term holds the placeholder token at the caret position, with two line breaks
        // appended.
        assertEquals("The property is {%property_name%}.<br><br>", saved.getTerms().get(1));

        // Hands the editor's result code and intent to the generator as if the editor had
        // returned, which refreshes the list in the still-open dialog.
        shadowOf(generator).receiveResult(editorIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        RecyclerView templates = dialog.findViewById(R.id.rvTemplates);
        assertEquals(1, templates.getAdapter().getItemCount());
        // The single listed template is selected by clicking its laid-out row before the select
        // button is pressed.
        layOut(templates).findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.findViewById(R.id.btnSelectTemplate).performClick();

        assertEquals("Lease Template:\nShort", ((TextView) generator.findViewById(R.id.tvTemplate)).getText().toString());
        assertEquals(45, ((LinearLayout) generator.findViewById(R.id.ll_terms)).getChildCount());
        // The reworded term no longer asks for the property address.
        List<String> fields = saved.getFields();
        assertFalse(fields.contains("Property Address"));
        // The generator shows one input row for each field the saved template needs.
        assertEquals(fields.size(), ((LinearLayout) generator.findViewById(R.id.ll_fields)).getChildCount());
    }

    @Test
    public void saveAsKeepsTheTemplateItWasOpenedWith() {
        // The default template is processed and written as "Short.tmpl", so the editor has an
        // existing file to open.
        LeaseTemplate template = new LeaseTemplate(RuntimeEnvironment.getApplication());
        template.processTemplate();
        LeaseTemplateWriter.writeTemplate("Short.tmpl", template.getTermsTitles(), template.getTerms());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaseTemplateEditorActivity.class)
                .putExtra("templateFilenameToEdit", "Short.tmpl");
        LeaseTemplateEditorActivity editor = Robolectric.buildActivity(LeaseTemplateEditorActivity.class, intent).setup().get();

        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_as));
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) nameDialog.getCurrentFocus()).setText("Long");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(editor.isFinishing());
        // Save As writes "Long.tmpl" and leaves "Short.tmpl" in place.
        assertTrue(LeaseTemplateWriter.templateExists("Short.tmpl"));
        assertTrue(LeaseTemplateWriter.templateExists("Long.tmpl"));
    }
}
