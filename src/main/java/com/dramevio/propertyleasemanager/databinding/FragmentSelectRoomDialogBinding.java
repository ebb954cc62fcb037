/*
 * Binds the select room dialog layout, which has one required ListView, lvRooms, under a
 * LinearLayout root. Each inflate overload loads R.layout.fragment_select_room_dialog and passes
 * the root to bind. bind constructs the instance only once lvRooms is found.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class FragmentSelectRoomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvRooms;

  private FragmentSelectRoomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvRooms) {
    this.rootView = rootView;
    this.lvRooms = lvRooms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when requested, so the call returns the layout root for bind.
    // Attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_select_room_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectRoomDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lvRooms;
      // Assigned as ListView, so the element with this id must be a ListView or a subclass.
      ListView lvRooms = ViewBindings.findChildViewById(rootView, id);
      if (lvRooms == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout for this cast.
      return new FragmentSelectRoomDialogBinding((LinearLayout) rootView, lvRooms);
    }
    // Reports the missing lvRooms id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
