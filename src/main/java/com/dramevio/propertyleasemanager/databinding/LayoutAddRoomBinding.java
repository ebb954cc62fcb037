/*
 * Gives typed access to the layout_add_room layout: a LinearLayout root plus a MaterialButton,
 * four CurrencyEditText fields and one TextInputEditText, all found by id. Either inflate overload
 * inflates the layout and passes it to bind. Callers may also call bind on a view inflated
 * elsewhere. bind checks the six ids in a fixed order and throws a NullPointerException naming the
 * first one absent. The binding stores only view references, so reading or validating what the
 * fields contain is left to the caller.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class LayoutAddRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDeleteRoom;

  @NonNull
  public final CurrencyEditText etRoomDRate;

  @NonNull
  public final CurrencyEditText etRoomFRate;

  @NonNull
  public final CurrencyEditText etRoomMRate;

  @NonNull
  public final TextInputEditText etRoomTitle1;

  @NonNull
  public final CurrencyEditText etRoomWRate;

  /**
   * Private, so every instance passes through bind and holds six non-null views.
   */
  private LayoutAddRoomBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDeleteRoom, @NonNull CurrencyEditText etRoomDRate,
      @NonNull CurrencyEditText etRoomFRate, @NonNull CurrencyEditText etRoomMRate,
      @NonNull TextInputEditText etRoomTitle1, @NonNull CurrencyEditText etRoomWRate) {
    this.rootView = rootView;
    this.btnDeleteRoom = btnDeleteRoom;
    this.etRoomDRate = etRoomDRate;
    this.etRoomFRate = etRoomFRate;
    this.etRoomMRate = etRoomMRate;
    this.etRoomTitle1 = etRoomTitle1;
    this.etRoomWRate = etRoomWRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so a non-null parent only supplies layout parameters.
    // The view is added below only when attachToParent is true, and that case requires a non-null
    // parent because addView is called on it.
    View root = inflater.inflate(R.layout.layout_add_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that was missing. If
    // several views are missing, the first in this order is the one reported.
    missingId: {
      id = R.id.btnDeleteRoom;
      MaterialButton btnDeleteRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteRoom == null) {
        break missingId;
      }

      id = R.id.etRoomDRate;
      // The generic lookup result is cast to CurrencyEditText at this assignment. If the view
      // under this id has another class, it throws ClassCastException, not the missing-view error.
      CurrencyEditText etRoomDRate = ViewBindings.findChildViewById(rootView, id);
      if (etRoomDRate == null) {
        break missingId;
      }

      id = R.id.etRoomFRate;
      CurrencyEditText etRoomFRate = ViewBindings.findChildViewById(rootView, id);
      if (etRoomFRate == null) {
        break missingId;
      }

      id = R.id.etRoomMRate;
      CurrencyEditText etRoomMRate = ViewBindings.findChildViewById(rootView, id);
      if (etRoomMRate == null) {
        break missingId;
      }

      id = R.id.etRoomTitle1;
      TextInputEditText etRoomTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (etRoomTitle1 == null) {
        break missingId;
      }

      id = R.id.etRoomWRate;
      CurrencyEditText etRoomWRate = ViewBindings.findChildViewById(rootView, id);
      if (etRoomWRate == null) {
        break missingId;
      }

      // The root is cast only here. If it is not a LinearLayout, ClassCastException is thrown
      // after all six lookups succeed.
      return new LayoutAddRoomBinding((LinearLayout) rootView, btnDeleteRoom, etRoomDRate,
          etRoomFRate, etRoomMRate, etRoomTitle1, etRoomWRate);
    }
    // Turns the int id into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
