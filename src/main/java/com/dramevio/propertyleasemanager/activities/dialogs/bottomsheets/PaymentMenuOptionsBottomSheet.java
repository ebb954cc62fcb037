/*
 * A bottom sheet offering three actions on a payment: edit, generate a receipt, or delete. The
 * static show method creates the sheet, stores the caller's listener in a plain field and shows
 * it. Each option closes the sheet first and then reports its IntDef action code to the listener,
 * if one is set.
 */
package com.dramevio.propertyleasemanager.activities.dialogs.bottomsheets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PaymentMenuOptionsBottomSheet extends BottomSheetDialogFragment {

    /**
     * The context must be a FragmentActivity; any other context fails the cast with a
     * ClassCastException. The listener is not saved in arguments. A sheet that the system
     * recreates therefore has a null listener, which is why every click checks for null.
     */
    public static void show(Context context, SelectionListener selectionListener) {
        PaymentMenuOptionsBottomSheet newInstance = new PaymentMenuOptionsBottomSheet();
        newInstance.selectionListener = selectionListener;
        newInstance.show(((FragmentActivity) context).getSupportFragmentManager(), "Payment Menu Options Bottom Sheet");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_payment_action_menu_options_bottom_sheet, container, false);
        TypefaceUtil.set(view);

        // Each handler dismisses before calling back, so the sheet is closing before the listener
        // opens any follow-up screen.
        view.findViewById(R.id.tvEditPayment).setOnClickListener(v -> {
            //Edit payment
            dismiss();
            if (selectionListener != null) selectionListener.onPaymentMenuOptionSelected(BottomSheetItemSelectionListener.EDIT_PAYMENT);
        });

        view.findViewById(R.id.tvGenerateReceipt).setOnClickListener(v -> {
            //Generate payment receipt
            dismiss();
            if (selectionListener != null) selectionListener.onPaymentMenuOptionSelected(BottomSheetItemSelectionListener.GENERATE_RECEIPT);
        });

        view.findViewById(R.id.tvDeletePayment).setOnClickListener(v -> {
            //Delete payment
            dismiss();
            if (selectionListener != null) selectionListener.onPaymentMenuOptionSelected(BottomSheetItemSelectionListener.DELETE_PAYMENT);
        });

        return view;
    }

    /**
     * Lint uses this IntDef to restrict actionId to 0, 1 or 2. The constants are plain ints, so
     * nothing enforces them at run time.
     */
    @IntDef({
            BottomSheetItemSelectionListener.EDIT_PAYMENT,
            BottomSheetItemSelectionListener.GENERATE_RECEIPT,
            BottomSheetItemSelectionListener.DELETE_PAYMENT
    })
    public @interface BottomSheetItemSelectionListener {
        int EDIT_PAYMENT = 0;
        int GENERATE_RECEIPT = 1;
        int DELETE_PAYMENT = 2;
    }

    public interface SelectionListener {
        void onPaymentMenuOptionSelected(@BottomSheetItemSelectionListener int actionId);
    }

    /**
     * Set only by show(). It stays null for instances created any other way.
     */
    private SelectionListener selectionListener;
}
