/*
 * Shows the active leases in a vertical list inside a title-less dialog. When a row is picked, the
 * lease's id goes to the host context if it implements OnLeaseSelectedListener, and the dialog
 * closes.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.adapters.LeaseSelectListAdapter;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;

public class SelectLeaseDialog extends DialogFragment
{
    public static SelectLeaseDialog newInstance()
    {
        return new SelectLeaseDialog();
    }

    /* MY INTERFACE */

    public interface OnLeaseSelectedListener
    {
        void onLeaseSelected(long leaseId);
    }

    private OnLeaseSelectedListener onLeaseSelectedListener;

    /* MY VIEWS */

    @BindView(R.id.recycler) RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_select_lease_dialog, container, false);
        ButterKnife.bind(this, v);
        TypefaceUtil.set(v);

        // Hides the dialog's title bar so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Each row click reports its lease id and then dismisses, so at most one selection comes
        // back each time the dialog is shown.
        LeaseSelectListAdapter adapter = new LeaseSelectListAdapter(DBAdapter.Leases.getActiveLeasesList(true), (long leaseId) ->
        {
            onLeaseSelectedListener.onLeaseSelected(leaseId);
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        return v;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // A host that does not implement the listener is accepted here; the listener field then
        // stays null.
        if(context instanceof OnLeaseSelectedListener)
            onLeaseSelectedListener = (OnLeaseSelectedListener)context;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Cleared on detach so the dialog no longer refers to its old host.
        onLeaseSelectedListener = null;
    }
}
