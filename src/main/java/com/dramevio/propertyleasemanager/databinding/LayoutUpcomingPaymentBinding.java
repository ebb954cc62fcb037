/*
 * Binds layout_upcoming_payment, a LinearLayout row with text views for amount, date, property and
 * tenant. The inflate overloads create the row and delegate to bind. bind can also wrap an already
 * inflated row. bind finds the four children by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. Otherwise it builds a binding whose fields are
 * all non-null.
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

/** Binding for {@code layout/layout_upcoming_payment.xml}. */
public final class LayoutUpcomingPaymentBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvProperty;

  @NonNull
  public final TextView tvTenant;

  /**
   * Private, so the only instances are those bind builds after verifying each view.
   */
  private LayoutUpcomingPaymentBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView tvAmount, @NonNull final TextView tvDate,
      @NonNull final TextView tvProperty, @NonNull final TextView tvTenant) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvProperty = tvProperty;
    this.tvTenant = tvTenant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpcomingPaymentBinding inflate(@NonNull final LayoutInflater inflater) {
    // Null parent and no attach, so the row has no container layout parameters until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpcomingPaymentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout parameters. A true
    // attachToParent therefore requires a non-null parent for the addView below.
    final View root = inflater.inflate(R.layout.layout_upcoming_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpcomingPaymentBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    final int id;
    // The order is tvAmount, tvDate, tvProperty, tvTenant, and the block exits at the first null.
    // A layout lacking both tvDate and tvTenant is reported as missing tvDate.
    missingId: {
      final TextView tvAmount = ViewBindings.findChildViewById(rootView, R.id.tvAmount);
      if (tvAmount == null) {
        id = R.id.tvAmount;
        break missingId;
      }

      final TextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
      if (tvDate == null) {
        id = R.id.tvDate;
        break missingId;
      }

      final TextView tvProperty = ViewBindings.findChildViewById(rootView, R.id.tvProperty);
      if (tvProperty == null) {
        id = R.id.tvProperty;
        break missingId;
      }

      final TextView tvTenant = ViewBindings.findChildViewById(rootView, R.id.tvTenant);
      if (tvTenant == null) {
        id = R.id.tvTenant;
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups pass. A missing child is
      // reported ahead of a wrong root type.
      return new LayoutUpcomingPaymentBinding((LinearLayout) rootView, tvAmount, tvDate, tvProperty,
          tvTenant);
    }
    // The resource name, e.g. "com.dramevio.propertyleasemanager:id/tvAmount", identifies the
    // missing view in the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
