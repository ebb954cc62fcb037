/*
 * Shows the names of one property's rooms and reports the roomId of the tapped name to an
 * OnRoomSelectedListener before closing. newInstance puts the property id in the arguments Bundle,
 * which the framework keeps when it recreates the dialog. The listener lives only in a field and
 * is null in a recreated dialog, so a tap there just closes it. The window spans the full width
 * but is only as tall as its content.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.List;

public class SelectRoomDialog extends DialogFragment {
    private OnRoomSelectedListener mListener;

    @BindView(R.id.lvRooms)
    ListView lvRooms;

    /**
     * The only way to supply a listener, since the setter is private.
     */
    public static SelectRoomDialog newInstance(long propertyId, OnRoomSelectedListener mListener) {

        SelectRoomDialog dialog = new SelectRoomDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("propertyId", propertyId);
        dialog.setArguments(bundle);
        dialog.setOnRoomSelectedListener(mListener);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TypefaceUtil.set(root);

        // creating the fullscreen dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Same build as SelectLesseeDialog but with WRAP_CONTENT height, so a short room list
        // gives a short dialog.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_select_room_dialog, container, false);

        ButterKnife.bind(this, rootView);

        TypefaceUtil.set(rootView);

        // Falls back to -1 when the argument is missing, as with a dialog built through the
        // constructor rather than newInstance.
        List<DBHelper.Room> roomsList = DBAdapter.Properties.getRooms(getArguments().getLong("propertyId", -1));
        // Names are copied in the same order as roomsList, so a list position maps straight back
        // to its room: rooms A (id 12) and B (id 15) give ["A", "B"], and a tap on position 1
        // reports 15.
        String[] rooms = new String[roomsList.size()];
        int index = 0;
        for (DBHelper.Room room : roomsList) {
            rooms[index] = room.name;
            index++;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item, android.R.id.text1, rooms);

        lvRooms.setOnItemClickListener((parent, view, position, id) -> {

            if (mListener != null) {
                mListener.onRoomSelected(roomsList.get(position).roomId);
            }
            dismiss();
        });
        lvRooms.setAdapter(adapter);

        return rootView;
    }

    private void setOnRoomSelectedListener(OnRoomSelectedListener listener) {
        mListener = listener;
    }

    public interface OnRoomSelectedListener {

        void onRoomSelected(long roomId);
    }
}
