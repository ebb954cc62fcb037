/*
 * Connects the editor dialog's view fields to a layout. The constructor looks up each id in the
 * source view, requires the view to be present and of the field's type, and assigns it into the
 * dialog. unbind clears every field and forgets the dialog.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;

public class RepairMaintenanceLogEditorDialog_ViewBinding implements Unbinder
{
    private RepairMaintenanceLogEditorDialog target;

    public RepairMaintenanceLogEditorDialog_ViewBinding(RepairMaintenanceLogEditorDialog target,
                                                        View source)
    {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has the wrong type; the quoted
        // field name only labels that failure.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etCostAmount = Utils.findRequiredViewAsType(source, R.id.etCostAmount, "field 'etCostAmount'", CurrencyEditText.class);
        target.etDate = Utils.findRequiredViewAsType(source, R.id.etDate, "field 'etDate'", EditText.class);
        target.etCompletionDate = Utils.findRequiredViewAsType(source, R.id.etCompletionDate, "field 'etCompletionDate'", EditText.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
        target.etNotes = Utils.findRequiredViewAsType(source, R.id.etNotes, "field 'etNotes'", EditText.class);
        target.ll_docsPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_docsPlaceholder, "field 'll_docsPlaceholder'", LinearLayout.class);
        target.btnAddAttachment = Utils.findRequiredViewAsType(source, R.id.btnAddAttachment, "field 'btnAddAttachment'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", Button.class);
    }

    @Override
    public void unbind()
    {
        RepairMaintenanceLogEditorDialog target = this.target;
        // A second unbind finds the target already cleared and throws, so each binding can be
        // undone only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the dialog from holding views of a layout that is gone.
        target.tvTitle = null;
        target.etCostAmount = null;
        target.etDate = null;
        target.etCompletionDate = null;
        target.etDescription = null;
        target.etNotes = null;
        target.ll_docsPlaceholder = null;
        target.btnAddAttachment = null;
        target.btnCancel = null;
        target.btnOK = null;
    }
}
