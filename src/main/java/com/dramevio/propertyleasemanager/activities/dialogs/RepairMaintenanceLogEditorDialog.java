/*
 * A full-screen-width dialog fragment for adding or editing a repair/maintenance log. It fills its
 * form from saved state, from the log loaded by the id in its arguments, or leaves it blank for a
 * new log, and it lists files already attached to an existing log. Picked documents are copied
 * into the attachments folder under a name carrying the log id, or "tmp" for a new log. Each
 * copy's path is remembered so Cancel can delete it along with the tmp folder. OK checks the
 * description and hands a new RepairMaintenanceLog to the host activity, which must implement
 * RepairMaintenanceLogEditorActionCallback.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper.RepairMaintenanceLog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.dramevio.propertyleasemanager.business.AlertDialogs.alert;
import static com.dramevio.propertyleasemanager.business.FileUtils.addAttachmentToLayout;
import static com.dramevio.propertyleasemanager.business.FileUtils.copyFile;
import static com.dramevio.propertyleasemanager.business.FileUtils.getExtension;
import static com.dramevio.propertyleasemanager.business.FileUtils.getFilenameNoExt;
import static com.dramevio.propertyleasemanager.business.FileUtils.getPath;
import static com.dramevio.propertyleasemanager.business.utils.DateTimeUtils.MONTHS_SHORT;
import static com.dramevio.propertyleasemanager.business.utils.SnackbarUtils.showSnackBar;
import static com.dramevio.propertyleasemanager.business.utils.Utils.PATH_REPAIR_MAINTENANCE_LOG_ATTACHMENTS;

public class RepairMaintenanceLogEditorDialog extends DialogFragment
{
    /* MY CONSTANTS */

    private static final int RC_ATTACH_DOCUMENT = 1001;
    /**
     * Request codes that route the file-chooser result to onActivityResult and the storage
     * permission result to onRequestPermissionsResult.
     */
    private static final int RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 1000;

    /* MY METHODS */

    private static final File rootTmpDir = new File(PATH_REPAIR_MAINTENANCE_LOG_ATTACHMENTS + "/tmp");

    /**
     * A dialog made here always opens in edit mode, because onCreateView sees non-null arguments
     * on a fresh start and loads the log by this id. A dialog shown without arguments starts as a
     * new log with id -1.
     */
    public static RepairMaintenanceLogEditorDialog newInstance(long logId)
    {
        RepairMaintenanceLogEditorDialog dialog = new RepairMaintenanceLogEditorDialog();

        // Bundle arguments
        Bundle args = new Bundle();
        args.putLong("logId", logId);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Builds a bare, title-less Dialog around an empty layout. DialogFragment then uses the view
     * returned by onCreateView as the content, and onStart changes the window height from full
     * screen to wrap content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        RelativeLayout rootView = new RelativeLayout(getActivity());
        rootView.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));

        TypefaceUtil.set(rootView);

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Writes the form under the same keys onCreateView reads back on re-creation. A missing
        // completion date is stored as -1 because a Bundle cannot hold a null long, and logId -1
        // keeps the dialog in add mode.
        outState.putLong("logId",               logId);
        outState.putFloat("costAmount",         etCostAmount.getAmount());
        outState.putLong("logDate",             logDate.getTimeInMillis());
        outState.putLong("completionDate",      (completionDate == null) ? -1 : completionDate.getTimeInMillis());
        outState.putString("description",       etDescription.getText().toString());
        outState.putString("notes",             etNotes.getText().toString());

        // Keep track of added attachment files so they can be removed on cancel
        outState.putStringArrayList("addedAttachmentFiles", addedAttachmentFiles);
        // The flag is handed back to the host through onSaveRepairLogCancelled.
        outState.putBoolean("attachmentsDeleted", attachmentsDeleted);

        super.onSaveInstanceState(outState);
    }

    /* MY DATA */

    private RepairMaintenanceLogEditorActionCallback repairMaintenanceLogEditorActionCallback;

    /**
     * The log being edited, or null for a new log. This null check picks the Add/Edit labels, the
     * folder and suffix for copied files, and whether OK builds a log with -1 ids.
     */
    private RepairMaintenanceLog repairMaintenanceLog;
    private long logId;

    private boolean attachmentsDeleted = false;
    /**
     * Absolute paths of the attachment copies made while this dialog is open. The list survives
     * re-creation, and Cancel deletes every path in it.
     */
    private ArrayList<String> addedAttachmentFiles = new ArrayList<>();

    /**
     * Defaults to the current moment for a new log and is overwritten from the stored log or from
     * saved state.
     */
    private Calendar logDate = Calendar.getInstance();
    /**
     * Null means no completion date. It becomes -1 in the saved bundle and in the log passed to
     * the host.
     */
    private Calendar completionDate = null;

    /* MY VIEWS */

    @BindView(R.id.tvTitle) TextView tvTitle;

    @BindView(R.id.etCostAmount) CurrencyEditText etCostAmount;
    @BindView(R.id.etDate) EditText etDate;
    @BindView(R.id.etCompletionDate) EditText etCompletionDate;
    @BindView(R.id.etDescription) EditText etDescription;
    @BindView(R.id.etNotes) EditText etNotes;

    /**
     * Holds one row per attachment, both for files found on disk and for new copies.
     */
    @BindView(R.id.ll_docsPlaceholder) LinearLayout ll_docsPlaceholder;
    @BindView(R.id.btnAddAttachment) Button btnAddAttachment;

    @BindView(R.id.btnCancel) Button btnCancel;
    @BindView(R.id.btnOK) Button btnOK;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_repair_maintenance_log_dialog, container, false);
        ButterKnife.bind(this, v);
        TypefaceUtil.set(v);

        // Applies the orientation from Utils.getScreenOrientation while the dialog is open; onStop
        // sets it back to SCREEN_ORIENTATION_USER.
        getActivity().setRequestedOrientation(Utils.getScreenOrientation(getResources()));

        if(savedInstanceState != null)
        {
            // On re-creation the log is reloaded from the database only to keep edit mode and the
            // attachment listing. The form fields come from the bundle, so unsaved edits win over
            // stored values.
            logId = savedInstanceState.getLong("logId");
            repairMaintenanceLog = (logId == -1L) ? null : DBAdapter.Properties.RepairMaintenanceLogs.get(logId);

            etCostAmount.setAmount(savedInstanceState.getFloat("costAmount"));
            logDate = Calendar.getInstance();
            logDate.setTimeInMillis(savedInstanceState.getLong("logDate"));

            // Maps the -1 placeholder back to null so the completion field stays empty.
            completionDate = (savedInstanceState.getLong("completionDate") == -1) ? null : Calendar.getInstance();
            if(completionDate != null) completionDate.setTimeInMillis(savedInstanceState.getLong("completionDate"));

            etDescription.setText(savedInstanceState.getString("description"));
            etNotes.setText(savedInstanceState.getString("notes"));

            attachmentsDeleted = savedInstanceState.getBoolean("attachmentsDeleted");
            // Replaces the empty list with the saved one, so Cancel still deletes copies made
            // before re-creation.
            addedAttachmentFiles = savedInstanceState.getStringArrayList("addedAttachmentFiles");
        }
        else
        {
            // Clear any previous tmp files
            if(rootTmpDir.exists())
            {
                // Only on a fresh start are leftover files from an earlier session removed from
                // the tmp folder. If the folder is missing it is created instead, so a new log's
                // copies have a destination. listFiles gives null when the folder cannot be read,
                // hence the check.
                File[] files = rootTmpDir.listFiles();
                if(files != null) for(File file : files)
                    file.delete();
            }
            else rootTmpDir.mkdirs();

            Bundle args = getArguments();
            if(args != null)
            {
                // Arguments present means edit mode: the record is loaded and its values fill the
                // form.
                logId = args.getLong("logId");
                repairMaintenanceLog = DBAdapter.Properties.RepairMaintenanceLogs.get(logId);

                etCostAmount.setAmount(repairMaintenanceLog.costAmount);
                logDate.setTimeInMillis(repairMaintenanceLog.logDate);

                // A stored completion date of -1 means none, so completionDate stays null and its
                // field stays blank.
                if(repairMaintenanceLog.completionDate != -1)
                {
                    completionDate = Calendar.getInstance();
                    completionDate.setTimeInMillis(repairMaintenanceLog.completionDate);
                }

                etDescription.setText(repairMaintenanceLog.description);
                etNotes.setText(repairMaintenanceLog.notes);
            }
            else
            {
                // No arguments means a new log. The -1 id is saved and restored, so re-creation
                // stays in add mode.
                logId = -1L;
                repairMaintenanceLog = null;
            }
        }

        // An existing log's attachments are files in its property's folder whose name without
        // extension ends in "_<logId>", optionally followed by a " (n)" counter. For log 42,
        // "invoice_42.pdf" and "invoice_42 (1).pdf" are listed, but
        // "invoice_142.pdf" is not.
        if(repairMaintenanceLog != null)
        {
            // Load attached documents
            File parentDir = new File(PATH_REPAIR_MAINTENANCE_LOG_ATTACHMENTS + "/" + DBAdapter.Properties.getPropertyName(repairMaintenanceLog.propertyId));
            // Attachments live in a folder named after the log's property name; a missing or
            // unreadable folder simply lists nothing.
            if(parentDir.exists())
            {
                File[] files = parentDir.listFiles();

                if(files != null)
                {
                    File file;
                    String filename;
                    for(int j=0,len=files.length; j<len; j++)
                    {
                        file = files[j];
                        filename = getFilenameNoExt(file.getName());

                        // String.matches tests the whole name, so the id must be at the very end,
                        // apart from the optional counter.
                        if(filename.matches(".*_" + repairMaintenanceLog.logId + "( \\(\\d+\\))?"))
                            addAttachmentToLayout(this, file, ll_docsPlaceholder, true, null);
                    }
                }
            }
        }

        getDialog().setTitle((repairMaintenanceLog == null ? "Add" : "Edit") + " Expense");
        tvTitle.setText((repairMaintenanceLog == null ? "Add" : "Edit") + " Repair/Maintenance Log");

        // Removing the key listener stops typing, so the date can only come from the picker opened
        // when the field gains focus.
        etDate.setKeyListener(null);
        etDate.setOnFocusChangeListener((View _view, boolean hasFocus) -> {
            if(hasFocus)
            {
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) ->
                {
                    // The picker's month is zero-based like Calendar's, so monthOfYear indexes
                    // MONTHS_SHORT directly. For example, day 5 with monthOfYear 2 shows "5 " +
                    // MONTHS_SHORT[2] + " " + year.
                    etDate.setText(dayOfMonth + " " + MONTHS_SHORT[monthOfYear] + " " + year);
                    // Clearing focus lets the next tap gain focus again and reopen the picker.
                    etDate.clearFocus();

                    // Only year, month and day change; the time of day already in logDate is kept.
                    logDate.set(year, monthOfYear, dayOfMonth);

                }, logDate.get(Calendar.YEAR), logDate.get(Calendar.MONTH), logDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setTitle("Select Date of Log");
                datePickerDialog.show(getFragmentManager(), "Change Log Date");
                v.requestFocus();
            }
        });
        etDate.setText(DateTimeUtils.toDate_Short(logDate.getTimeInMillis()));

        etCompletionDate.setKeyListener(null);
        etCompletionDate.setOnFocusChangeListener((View _view, boolean hasFocus) -> {
            if(hasFocus)
            {
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) ->
                {
                    etCompletionDate.setText(dayOfMonth + " " + MONTHS_SHORT[monthOfYear] + " " + year);
                    etCompletionDate.clearFocus();

                    // Only initialize if required
                    if(completionDate == null) completionDate = Calendar.getInstance();

                    completionDate.set(year, monthOfYear, dayOfMonth);

                }, (completionDate == null) ? Calendar.getInstance().get(Calendar.YEAR) : completionDate.get(Calendar.YEAR),
                        (completionDate == null) ? Calendar.getInstance().get(Calendar.MONTH) : completionDate.get(Calendar.MONTH),
                        (completionDate == null) ? Calendar.getInstance().get(Calendar.DAY_OF_MONTH) : completionDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setTitle("Select Date of Log");
                datePickerDialog.show(getFragmentManager(), "Change Log Date");
                v.requestFocus();
            }
        });
        // Text is filled in only when a date exists, so a blank field shows that there is none.
        if(completionDate != null) etCompletionDate.setText(DateTimeUtils.toDate_Short(completionDate.getTimeInMillis()));

        // Add document button initialization
        btnAddAttachment.setOnClickListener((View v2) ->
        {
            // Above Android 10 (API 29) the write permission is not checked at all. At or below
            // it, the permission must be granted before the chooser opens; otherwise it is
            // requested and onRequestPermissionsResult continues.
            if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                openFileChooser();
            else
            {
                // When the user has refused before, an explanation is shown first and the request
                // is made only if they accept it.
                if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    alert(getContext(), "Write To External Storage Permission Required", "In order to attach a document you need to grant write permission for this app.<br><br>Would you like to grant permission?", (DialogInterface dlg, int i) ->
                    {
                        requestPermissions(new String[]{ android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION);
                    });
                else
                    requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION);
            }

        });

        // Dialog buttons initialization
        btnOK.setText((repairMaintenanceLog == null ? "Add" : "Edit"));
        btnOK.setOnClickListener((View v2) ->
        {
            etDescription.setError(null);
            // A blank or whitespace-only description is rejected and the dialog stays open with an
            // error on the field.
            if(etDescription.getText().toString().trim().isEmpty())
            {
                showSnackBar(v, "Please enter a description");
                etDescription.setError("Description required");
                return;
            }

            // An empty or negative cost becomes 0; for example, an entry of -12.5 is saved as 0.
            float costAmount = ((etCostAmount.getText().toString().isEmpty()) || (etCostAmount.getAmount() < 0)) ? 0 : etCostAmount.getAmount();
            long completionDateInMillis = (completionDate == null ? -1L : completionDate.getTimeInMillis());

            // A new log gets -1 for logId, propertyId and expenseId. An edited log keeps its three
            // ids. The host decides how to store it, and the dialog closes right after the call.
            repairMaintenanceLogEditorActionCallback.onSaveRepairLog((repairMaintenanceLog == null) ?
                    new RepairMaintenanceLog(-1L, -1L, -1L, costAmount, logDate.getTimeInMillis(), completionDateInMillis, etDescription.getText().toString(), etNotes.getText().toString()) :
                    new RepairMaintenanceLog(repairMaintenanceLog.logId, repairMaintenanceLog.propertyId, repairMaintenanceLog.expenseId, costAmount, logDate.getTimeInMillis(), completionDateInMillis, etDescription.getText().toString(), etNotes.getText().toString()));
            dismiss();
        });

        // Cancel removes the whole tmp folder and every copy made in this session, including
        // copies placed in a property folder for an existing log, then tells the host.
        btnCancel.setOnClickListener((View v2) ->
        {
            // Delete any tmp files
            if(rootTmpDir.exists())
            {
                File[] files = rootTmpDir.listFiles();
                if(files != null) for(File f : files) f.delete();

                // A folder can only be deleted once it is empty, which is why its files are
                // removed first.
                rootTmpDir.delete();
            }

            // Delete any added files
            if(addedAttachmentFiles != null && addedAttachmentFiles.size() > 0)
                for(String path : addedAttachmentFiles)
                    new File(path).delete();

            repairMaintenanceLogEditorActionCallback.onSaveRepairLogCancelled(attachmentsDeleted);
            dismiss();
        });

        return v;
    }

    private void openFileChooser()
    {
        Intent intent = new Intent()
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Select a document/image to attach"), RC_ATTACH_DOCUMENT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch(requestCode)
        {
            case RC_ATTACH_DOCUMENT:
                if(resultCode == Activity.RESULT_OK)
                {
                    try
                    {
                        // getPath turns the returned URI into a file path. A null data intent or a
                        // null path throws NullPointerException, which the second catch turns into
                        // an alert.
                        File file = new File(getPath(getContext(), data.getData()));
                        // A new log's copies go to the tmp folder with "_tmp". An existing log's
                        // copies go to its property folder with "_<logId>", the same pattern
                        // onCreateView uses to list attachments.
                        String uniqueSuffix = "_" + (repairMaintenanceLog == null ? "tmp" : repairMaintenanceLog.logId);
                        File destDir = new File(PATH_REPAIR_MAINTENANCE_LOG_ATTACHMENTS + "/" + (repairMaintenanceLog == null ?  "tmp" : DBAdapter.Properties.getPropertyName(repairMaintenanceLog.propertyId)));

                        File destFile;
                        String suffix = "";
                        int suffixCtr = 0;
                        // Tries the plain name first, then " (1)", " (2)" and so on until no file
                        // has that name. For log 42, "invoice.pdf" becomes "invoice_42" plus the
                        // extension; if that name is taken, it becomes "invoice_42 (1)" plus the
                        // extension.
                        do
                        {
                            if(suffixCtr > 0) suffix = " (" + suffixCtr + ')';
                            String filename = file.getName();
                            int dot = filename.lastIndexOf(".");
                            destFile = new File(destDir, (dot < 0 ? filename : filename.substring(0, dot)) + uniqueSuffix + suffix + (dot < 0 ? "" : getExtension(filename)));
                            suffixCtr++;
                        }
                        while(destFile.exists());

                        copyFile(file, destFile);
                        // Recording the path before showing the row lets Cancel delete this copy
                        // later.
                        addedAttachmentFiles.add(destFile.getAbsolutePath());
                        addAttachmentToLayout(this, destFile, ll_docsPlaceholder, false, null);
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                        alert(getActivity(), "Error opening file...", "Unable to add this type of file.");
                    }
                    catch(NullPointerException e)
                    {
                        e.printStackTrace();
                        alert(getActivity(), "Error opening file...", "Unable to add this type of file.");
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch(requestCode)
        {
            case RC_REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION:
                // grantResults can be empty when the request is interrupted. Only a granted first
                // result opens the chooser; anything else shows an alert.
                if((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) openFileChooser();
                else alert(getContext(), "Failed to copy file", "Unable to copy file to destination directory.\n\nPermission denied by user.");
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        Window window = getDialog().getWindow();
        // Runs after the dialog window exists and replaces the full-height layout set in
        // onCreateDialog with a height that wraps the content.
        window.setLayout(MATCH_PARENT, WRAP_CONTENT);
    }

    @Override
    public void onStop()
    {
        // Restore user-controlled orientation when the dialog is closed
        getActivity().setRequestedOrientation(SCREEN_ORIENTATION_USER);
        super.onStop();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // The host must implement the callback: attaching to any other context throws at once,
        // rather than failing later on OK or Cancel.
        if(context instanceof RepairMaintenanceLogEditorActionCallback)
            repairMaintenanceLogEditorActionCallback = (RepairMaintenanceLogEditorActionCallback)context;
        else throw new RuntimeException("OnSaveClickedListener implementation missing");
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Dropping the reference keeps the detached fragment from holding on to its old activity.
        repairMaintenanceLogEditorActionCallback = null;
    }

    /* INTERFACE */

    public interface RepairMaintenanceLogEditorActionCallback
    {
        /**
         * Receives the log built on OK; for a new log all three ids are -1.
         */
        void onSaveRepairLog(RepairMaintenanceLog repairMaintenanceLog);
        /**
         * Called on Cancel after the copied files and the tmp folder have been deleted.
         */
        void onSaveRepairLogCancelled(boolean attachmentsDeleted);
    }
}
