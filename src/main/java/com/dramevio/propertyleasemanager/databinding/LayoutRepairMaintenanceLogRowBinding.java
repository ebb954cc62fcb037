/*
 * Wraps one repair and maintenance log row: a LinearLayout root holding a delete image, a notes
 * image and five TextViews for amount, completion date, date, description and attachment count.
 * The inflate overloads inflate the row and call bind, and bind resolves the seven children in
 * field order, stopping at the first missing one with a NullPointerException that names its id.
 * Every field of a created instance is therefore non-null. The binding puts no data into the
 * views; callers fill them in.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class LayoutRepairMaintenanceLogRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An image used as a delete control; the binding adds no click handling.
   */
  @NonNull
  public final ImageView btnDelete;

  /**
   * An image about notes, separate from the description text; callers decide whether to show it or
   * how to use it.
   */
  @NonNull
  public final ImageView ivNotes;

  @NonNull
  public final TextView tvAmount;

  /**
   * Two separate date labels, tvCompletionDate and tvDate, both left for the caller to fill.
   */
  @NonNull
  public final TextView tvCompletionDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  /**
   * Shows the attachment count as text, so a number must be converted to a string first, because
   * setText with an int looks up a string resource.
   */
  @NonNull
  public final TextView tvNumAttachments;

  /**
   * Only bind calls this constructor, after each view has been found, so no argument is ever null.
   */
  private LayoutRepairMaintenanceLogRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ImageView ivNotes, @NonNull TextView tvAmount,
      @NonNull TextView tvCompletionDate, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvNumAttachments) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivNotes = ivNotes;
    this.tvAmount = tvAmount;
    this.tvCompletionDate = tvCompletionDate;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvNumAttachments = tvNumAttachments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepairMaintenanceLogRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, which leaves the root without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepairMaintenanceLogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here lets the inflater build layout params that suit that container, while
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.layout_repair_maintenance_log_row, parent, false);
    // With attachToParent true the root is added to the end of parent's children, and parent must
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepairMaintenanceLogRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      // The lookups run in field order; id is updated before each search so that a failure reports
      // the right view.
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivNotes;
      ImageView ivNotes = ViewBindings.findChildViewById(rootView, id);
      if (ivNotes == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCompletionDate;
      TextView tvCompletionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionDate == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The last required child. If only this view is missing, the six lookups before it succeed
      // and the error names tvNumAttachments.
      id = R.id.tvNumAttachments;
      TextView tvNumAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvNumAttachments == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; any other root type throws
      // ClassCastException.
      return new LayoutRepairMaintenanceLogRowBinding((LinearLayout) rootView, btnDelete, ivNotes,
          tvAmount, tvCompletionDate, tvDate, tvDescription, tvNumAttachments);
    }
    // id holds the failing lookup's id here, and getResourceName turns it into a readable name for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
