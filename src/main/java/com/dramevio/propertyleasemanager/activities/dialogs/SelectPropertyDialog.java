/*
 * Lists every stored property in a single-column list and hands the id of the tapped one to an
 * OnPropertySelectedListener, then closes. The listener is passed to newInstance and kept only in
 * a field. setRetainInstance(true) keeps this same fragment object, and with it that field, when a
 * configuration change recreates the host activity.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.adapters.PropertySelectListAdapter;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;

public class SelectPropertyDialog extends DialogFragment {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private OnPropertySelectedListener mListener;


    public SelectPropertyDialog() {
    }

    public static SelectPropertyDialog newInstance(OnPropertySelectedListener listener) {
        SelectPropertyDialog fragment = new SelectPropertyDialog();
        fragment.setOnPropertySelectedListener(listener);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_property_dialog, container, false);
        ButterKnife.bind(this, view);

        TypefaceUtil.set(view);
        // Works here because the dialog already exists but has no content yet; DialogFragment sets
        // its content after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);



        // A single span makes the staggered grid behave as a plain vertical list.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        PropertySelectListAdapter adapter = new PropertySelectListAdapter(DBAdapter.Properties.getAllProperties());
        // Reports the id before dismissing, so the listener runs while the dialog is still
        // showing.
        adapter.setOnPropertySelectedListener(propertyId -> {

            onPropertySelected(propertyId);
            dismiss();
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);

        setRetainInstance(true);

        return view;
    }

    public void onPropertySelected(long propertyId) {
        // Called from the adapter's click handler with the id of the tapped property.
        mListener.onPropertySelected(propertyId);
    }

    public void setOnPropertySelectedListener(OnPropertySelectedListener listener) {
        mListener = listener;
    }

    /**
     * Receives the id of the property picked in this dialog.
     */
    public interface OnPropertySelectedListener {

        void onPropertySelected(long propertyId);
    }

}
