/*
 * Binds the dashboard customization layout, holding its cancel, reset-to-default and save buttons
 * and a DragListView. inflate inflates R.layout.activity_customize_dashboard and passes the root
 * to bind. bind looks up the four children in order and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.woxthebox.draglistview.DragListView;

public final class ActivityCustomizeDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnResetToDefault;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final DragListView dragListView;

  /**
   * The same LinearLayout object as rootView, because bind casts the one bound root for both
   * fields.
   */
  @NonNull
  public final LinearLayout root;

  private ActivityCustomizeDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnResetToDefault, @NonNull Button btnSave,
      @NonNull DragListView dragListView, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnResetToDefault = btnResetToDefault;
    this.btnSave = btnSave;
    this.dragListView = dragListView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomizeDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomizeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_customize_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomizeDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnResetToDefault;
      Button btnResetToDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnResetToDefault == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dragListView;
      // The assignment casts the lookup result to DragListView, so a different view type under
      // this id throws ClassCastException rather than reaching the missing-id path.
      DragListView dragListView = ViewBindings.findChildViewById(rootView, id);
      if (dragListView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException after the four lookups pass.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityCustomizeDashboardBinding((LinearLayout) rootView, btnCancel,
          btnResetToDefault, btnSave, dragListView, root);
    }
    // Reached only by a break, with id still holding the first id whose lookup returned null, for
    // example R.id.btnSave if the save button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
