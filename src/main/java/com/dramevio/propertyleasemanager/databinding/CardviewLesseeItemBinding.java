/*
 * Binds the lessee card layout, a LinearLayout root with one full-name TextView, to typed
 * references. inflate creates the layout detached, optionally adds it to the parent, and then
 * calls bind. bind finds the single child by id or throws with that id's name.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class CardviewLesseeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLesseeFullname;

  private CardviewLesseeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLesseeFullname) {
    this.rootView = rootView;
    this.tvLesseeFullname = tvLesseeFullname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewLesseeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewLesseeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the row itself; attaching is done by hand
    // just below.
    View root = inflater.inflate(R.layout.cardview_lessee_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewLesseeItemBinding bind(@NonNull View rootView) {
    // With a single lookup, the labeled block still works the same way: a break skips the
    // constructor and goes straight to the exception, with id already set.
    int id;
    missingId: {
      id = R.id.tvLesseeFullname;
      TextView tvLesseeFullname = ViewBindings.findChildViewById(rootView, id);
      if (tvLesseeFullname == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
      return new CardviewLesseeItemBinding((LinearLayout) rootView, tvLesseeFullname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
