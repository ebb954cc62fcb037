/*
 * Shows a form for one expense: amount, type, date and notes. onCreateView reads the optional id
 * from the arguments and pre-fills the form from the stored expense when there is one. It then
 * wires the type spinner, the date picker and the buttons. The host activity must implement
 * ExpenseDialogActionListener, or onAttach throws. The spinner and selectedExpenseType share the
 * expenseTypes field, so a spinner position indexes the same list that loadExpenseTypes fetched;
 * after a new type is added, the list is reloaded and the current choice kept.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.ChangeExpenseTypesOrderActivity;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.databinding.FragmentExpenseEditorDialogBinding;
import com.dramevio.propertyleasemanager.databinding.LayoutCustomizeExpenseTypesBottomSheetBinding;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.dramevio.propertyleasemanager.views.CustomSpinnerAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

import static com.dramevio.propertyleasemanager.business.utils.DateTimeUtils.MONTHS_SHORT;

/**
 * Adds an expense (no arguments) or edits one (newInstance with its id). Nothing is saved here:
 * OK hands the values to the host's {@link ExpenseDialogActionListener}, with -1 as the id of a
 * new expense.
 */
public class ExpenseEditorDialog extends DialogFragment {

    /**
     * Implemented by the host activity; onAddExpenseClicked gets the date as epoch milliseconds
     * taken from the expenseDate calendar.
     */
    public interface ExpenseDialogActionListener {
        void onAddExpenseClicked(long expenseId, DBHelper.ExpenseType expenseType, float expenseAmount, long date, String notes);

        void onNewExpenseTypeCreated();
    }

    /**
     * Callbacks from customizeExpenseTypes; each one fires after the bottom sheet has already been
     * dismissed.
     */
    public interface CustomizeExpenseTypesListener {
        void onChangeOrderActivityLaunched();

        void onNewExpenseTypeCreated();
    }

    private ExpenseDialogActionListener expenseDialogActionListener;
    private FragmentExpenseEditorDialogBinding binding;
    private DBAdapter.ExpenseTypes expenseTypes;
    /**
     * Starts at the current time and is overwritten by the stored date when editing; the picker
     * sets only year, month and day, so the time of day is kept.
     */
    private final Calendar expenseDate = Calendar.getInstance();

    /**
     * The id is read back in onCreateView; a dialog made with no arguments is treated as a new
     * expense.
     */
    public static ExpenseEditorDialog newInstance(long expenseId) {
        ExpenseEditorDialog dialog = new ExpenseEditorDialog();
        Bundle args = new Bundle();
        args.putLong("expenseId", expenseId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Offers, in a bottom sheet, to create a new expense type or to open the screen that orders
     * and deletes them, and tells the listener which was done.
     */
    public static void customizeExpenseTypes(Activity activity, CustomizeExpenseTypesListener listener) {
        BottomSheetDialog bottomSheet = new BottomSheetDialog(activity);
        LayoutCustomizeExpenseTypesBottomSheetBinding sheet = LayoutCustomizeExpenseTypesBottomSheetBinding.inflate(activity.getLayoutInflater());
        TypefaceUtil.set(sheet.getRoot());
        bottomSheet.setContentView(sheet.getRoot());

        // A blank name closes the input without notice; otherwise the type is written first and
        // only then is the listener told.
        sheet.tvNewExpenseType.setOnClickListener(v -> {
            bottomSheet.dismiss();
            final EditText editText = new EditText(activity);
            editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);
            editText.setTextColor(activity.getResources().getColor(R.color.black));
            AlertDialogs.input(activity, "New Expense Type", "Enter the name for the new Expense Type:", editText,
                    (dialogInterface, i) -> {
                        String label = editText.getText().toString().trim();
                        if (label.isEmpty()) return;
                        new DBAdapter.ExpenseTypes().createNew(label);
                        listener.onNewExpenseTypeCreated();
                    });
        });
        // The listener is called right after the activity is started, not when that screen
        // finishes.
        sheet.tvChangeOrder.setOnClickListener(v -> {
            bottomSheet.dismiss();
            activity.startActivity(new Intent(activity, ChangeExpenseTypesOrderActivity.class));
            listener.onChangeOrderActivityLaunched();
        });

        bottomSheet.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentExpenseEditorDialogBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        TypefaceUtil.set(view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Missing arguments and a missing key both give -1, which skips the database lookup below.
        long expenseId = getArguments() == null ? -1L : getArguments().getLong("expenseId", -1L);
        DBHelper.Expense expense = expenseId == -1L ? null : DBAdapter.Properties.Expenses.get(expenseId);

        // A new expense preselects the OTHER type; its enum ordinal is compared against each
        // type's mapping id in loadExpenseTypes.
        long selectedMappingId = DBHelper.ExpenseType.EXPENSE_TYPES_MAPPING_IDS.OTHER.ordinal();
        if (expense != null) {
            selectedMappingId = expense.expenseType;
            binding.etPaymentAmount.setAmount(expense.amount);
            expenseDate.setTimeInMillis(expense.date);
            binding.etNotes.setText(expense.notes);
            binding.tvTitle.setText("Edit Expense");
            binding.btnOK.setText("Edit");
        } else {
            binding.tvTitle.setText("Add Expense");
            binding.btnOK.setText("Add");
        }
        // Sets expenseTypes, so it must run before anything calls selectedExpenseType.
        loadExpenseTypes(selectedMappingId);

        binding.tvCustomizeExpenseTypes.setOnClickListener(v -> customizeExpenseTypes(getActivity(), new CustomizeExpenseTypesListener() {
            @Override
            public void onChangeOrderActivityLaunched() {
                // The type list may change in the other screen, so this dialog is closed.
                dismiss();
            }

            @Override
            public void onNewExpenseTypeCreated() {
                // The current choice is read before the reload, so the same type stays selected in
                // the new list.
                loadExpenseTypes(selectedExpenseType().expenseTypeMappingId);
                if (expenseDialogActionListener != null) expenseDialogActionListener.onNewExpenseTypeCreated();
            }
        }));

        // Typing is disabled, so the date only comes from the picker opened on focus.
        binding.etDate.setKeyListener(null);
        binding.etDate.setText(DateTimeUtils.toDate_Short(expenseDate.getTimeInMillis()));
        binding.etDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // The picker's month is zero-based, which matches both the MONTHS_SHORT index and
                // Calendar.set; for example monthOfYear 2 is the third month in both.
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((dialog, year, monthOfYear, dayOfMonth) -> {
                    binding.etDate.setText(dayOfMonth + " " + MONTHS_SHORT[monthOfYear] + " " + year);
                    binding.etDate.clearFocus();
                    expenseDate.set(year, monthOfYear, dayOfMonth);
                }, expenseDate.get(Calendar.YEAR), expenseDate.get(Calendar.MONTH), expenseDate.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setTitle("Select Date of Expense");
                datePickerDialog.show(getParentFragmentManager(), "Change Expense Date");
                // Moving focus back to the root lets the date field gain focus, and so open the
                // picker, on the next tap.
                view.requestFocus();
            }
        });

        binding.btnOK.setOnClickListener(v -> {
            // An empty field, or an amount of zero or less, shows an error and keeps the dialog
            // open.
            if (binding.etPaymentAmount.getText().toString().isEmpty() || binding.etPaymentAmount.getAmount() <= 0) {
                binding.etPaymentAmount.setError("Insert a valid amount");
                return;
            }
            // The listener is non-null here because onAttach throws for any host that does not
            // implement it.
            expenseDialogActionListener.onAddExpenseClicked(expenseId, selectedExpenseType(),
                    binding.etPaymentAmount.getAmount(), expenseDate.getTimeInMillis(), binding.etNotes.getText().toString());
            dismiss();
        });
        binding.btnCancel.setOnClickListener(v -> dismiss());

        return view;
    }

    /**
     * Reloads the types from the database and selects the one with the given mapping id, or the
     * first when it is gone.
     */
    private void loadExpenseTypes(long selectedMappingId) {
        // A new ExpenseTypes instance is made on each call; the spinner labels and the list
        // searched below both come from it.
        expenseTypes = new DBAdapter.ExpenseTypes();
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_item, expenseTypes.getExpenseTypesLabelsList());
        adapter.setDropDownViewResource(R.layout.spinner_item);
        binding.spExpenseType.setAdapter(adapter);

        List<DBHelper.ExpenseType> types = expenseTypes.getExpenseTypesList();
        for (int i = 0; i < types.size(); i++)
            if (types.get(i).expenseTypeMappingId == selectedMappingId) {
                binding.spExpenseType.setSelection(i);
                break;
            }
    }

    private DBHelper.ExpenseType selectedExpenseType() {
        // Relies on the labels list and the types list having the same order, since a position in
        // one is used to index the other.
        return expenseTypes.getExpenseTypesList().get(binding.spExpenseType.getSelectedItemPosition());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog to full width while its height still follows its content.
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener throws here, so the OK button can call it
        // without a null check.
        if (context instanceof ExpenseDialogActionListener)
            expenseDialogActionListener = (ExpenseDialogActionListener) context;
        else throw new RuntimeException("ExpenseDialogActionListener implementation missing");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the dialog keeps no reference to the activity.
        expenseDialogActionListener = null;
    }
}
