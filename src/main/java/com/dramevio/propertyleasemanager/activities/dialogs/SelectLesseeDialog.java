/*
 * Presents the stored lessees in a full-screen dialog and reports the one tapped to a
 * SelectLesseeDialogListener, which comes either from the setter or from a host activity that
 * implements the interface. The list is read from DBAdapter.Tenants each time resetTenantList
 * runs: once when the view is built, and again after AddOrEditTenantActivity returns RESULT_OK.
 * That second path also sets newTenantsCreated, which is passed along with the selection so the
 * caller learns that tenants were added. Any dismissal, including the one after a pick, fires
 * onSelectLesseeDialogDismissed.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.AddOrEditTenantActivity;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.adapters.LesseeListAdapter;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;

public class SelectLesseeDialog extends DialogFragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.btnNewTenant)
    Button btnNewTenant;


    /**
     * Null before onAttach and after onDetach, so every use checks it first.
     */
    private SelectLesseeDialogListener selectLesseeDialogListener;

    /**
     * Request code for the new-tenant screen; a request code started from a fragment has to fit in
     * 16 bits, which 1000 does.
     */
    private static final int RC_NEW_TENANT = 1000;

    /**
     * Once set to true it stays true for the rest of this dialog's life; nothing here resets it.
     */
    private boolean newTenantsCreated = false;


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Placeholder content that gives the window its full-screen size; DialogFragment later
        // puts the view from onCreateView into this dialog.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TypefaceUtil.set(root);

        // creating the fullscreen dialog
        final Dialog dialog = new Dialog(getActivity());
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Fills the screen both ways; SelectRoomDialog builds its dialog the same way but wraps
        // the height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_choose_lessee_dialog, container, false);

        ButterKnife.bind(this, rootView);

        TypefaceUtil.set(rootView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fills the list straight away; later refreshes replace the whole adapter rather than
        // updating the old one.
        resetTenantList();


        btnNewTenant.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddOrEditTenantActivity.class);
            // Started from the fragment rather than the activity, so the result comes back to this
            // dialog's onActivityResult.
            startActivityForResult(intent, RC_NEW_TENANT);
        });

        return rootView;
    }

    public void setSelectLesseeDialogListener(SelectLesseeDialogListener selectLesseeDialogListener) {

        this.selectLesseeDialogListener = selectLesseeDialogListener;
    }

    /**
     * Runs after a setter call made before show(), so a host activity that implements the listener
     * replaces the one passed to the setter.
     */
    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // A dialog recreated by the system gets its listener back from the host activity.
        if (context instanceof SelectLesseeDialogListener)
            selectLesseeDialogListener = (SelectLesseeDialogListener) context;
    }

    @Override
    public void onDetach() {

        super.onDetach();

        // Drops the reference so a detached dialog cannot call into the old host; a listener given
        // through the setter is lost here as well.
        selectLesseeDialogListener = null;
    }

    private void resetTenantList() {

        LesseeListAdapter adapter = new LesseeListAdapter(DBAdapter.Tenants.getLesseeList());
        // A tap reports the id together with the current newTenantsCreated value and then closes;
        // with no listener it only closes.
        adapter.setOnLesseeClickListener(lesseeId -> {

            if (selectLesseeDialogListener != null)
                selectLesseeDialogListener.onLesseeSelected(lesseeId, newTenantsCreated);
            dismiss();
        });

        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
        // Called for every dismissal, so after a pick the host receives onLesseeSelected first and
        // then this.
        if (selectLesseeDialogListener != null)
            selectLesseeDialogListener.onSelectLesseeDialogDismissed();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        // A cancelled or failed tenant creation leaves both the flag and the list unchanged.
        if (requestCode == RC_NEW_TENANT && resultCode == Activity.RESULT_OK) {
            newTenantsCreated = true;
            resetTenantList();
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }

    public interface SelectLesseeDialogListener {
        void onLesseeSelected(long lesseeId, boolean newTenantsCreated);

        void onSelectLesseeDialogDismissed();
    }
}
