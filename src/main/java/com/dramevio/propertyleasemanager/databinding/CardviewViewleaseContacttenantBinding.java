/*
 * Holds typed references to the children of the cardview_viewlease_contacttenant layout, whose
 * root is an androidx CardView. Each inflate overload passes the inflated root to bind. bind
 * searches for eleven children by id in a fixed order and takes cvContactTenant from the root
 * itself. If every search succeeds, it builds the holder through the private constructor;
 * otherwise it throws an exception naming the first absent id. Because cvContactTenant is the
 * root, it and getRoot() return the same object.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;

public final class CardviewViewleaseContacttenantBinding implements ViewBinding {
  /**
   * The view given to bind. getRoot returns it, and cvContactTenant points to the same instance.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnCallTenant;

  @NonNull
  public final Button btnEditContactDetails;

  @NonNull
  public final ImageButton btnEmailTenant;

  /**
   * Assigned from the root in bind rather than found among its children. It is therefore never
   * null-checked and is the same object as rootView.
   */
  @NonNull
  public final CardView cvContactTenant;

  @NonNull
  public final LinearLayout llBtnSaveContactDetails;

  @NonNull
  public final LinearLayout llContactDetails;

  @NonNull
  public final LinearLayout llContactDetailsTitleHolder;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvContactEmail;

  @NonNull
  public final TextView tvContactNumber;

  @NonNull
  public final TextView tvEmailPropertyLocationToTenant;

  @NonNull
  public final TextView tvTenantContactName;

  /**
   * Copies the references without checks. bind supplies them only after the eleven lookups have
   * each returned non-null.
   */
  private CardviewViewleaseContacttenantBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnCallTenant, @NonNull Button btnEditContactDetails,
      @NonNull ImageButton btnEmailTenant, @NonNull CardView cvContactTenant,
      @NonNull LinearLayout llBtnSaveContactDetails, @NonNull LinearLayout llContactDetails,
      @NonNull LinearLayout llContactDetailsTitleHolder, @NonNull TextView tvContact,
      @NonNull TextView tvContactEmail, @NonNull TextView tvContactNumber,
      @NonNull TextView tvEmailPropertyLocationToTenant, @NonNull TextView tvTenantContactName) {
    this.rootView = rootView;
    this.btnCallTenant = btnCallTenant;
    this.btnEditContactDetails = btnEditContactDetails;
    this.btnEmailTenant = btnEmailTenant;
    this.cvContactTenant = cvContactTenant;
    this.llBtnSaveContactDetails = llBtnSaveContactDetails;
    this.llContactDetails = llContactDetails;
    this.llContactDetailsTitleHolder = llContactDetailsTitleHolder;
    this.tvContact = tvContact;
    this.tvContactEmail = tvContactEmail;
    this.tvContactNumber = tvContactNumber;
    this.tvEmailPropertyLocationToTenant = tvEmailPropertyLocationToTenant;
    this.tvTenantContactName = tvTenantContactName;
  }

  /**
   * Returns CardView rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewViewleaseContacttenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewViewleaseContacttenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the parent only for its layout parameters; the view is added by hand below. A null
    // parent with attachToParent true throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.cardview_viewlease_contacttenant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches in a fixed order and stops at the first absent child. Example: if both call and email
   * buttons are found but btnEditContactDetails is not, the exit happens with id equal to
   * R.id.btnEditContactDetails, before btnEmailTenant is searched.
   */
  @NonNull
  public static CardviewViewleaseContacttenantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed check breaks to the throw below; success returns from inside the block.
    missingId: {
      id = R.id.btnCallTenant;
      ImageButton btnCallTenant = ViewBindings.findChildViewById(rootView, id);
      if (btnCallTenant == null) {
        break missingId;
      }

      id = R.id.btnEditContactDetails;
      Button btnEditContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnEditContactDetails == null) {
        break missingId;
      }

      id = R.id.btnEmailTenant;
      ImageButton btnEmailTenant = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailTenant == null) {
        break missingId;
      }

      // Taken from the root itself, so this step cannot fail a lookup and leaves id unchanged. The
      // cast runs here, before the remaining eight lookups. A root that is not a CardView
      // therefore throws ClassCastException before those children are checked.
      CardView cvContactTenant = (CardView) rootView;

      // These ids use underscores, while the fields made from them do not. A renamed id has to be
      // changed on its lookup line.
      id = R.id.ll_btnSaveContactDetails;
      LinearLayout llBtnSaveContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (llBtnSaveContactDetails == null) {
        break missingId;
      }

      id = R.id.ll_contactDetails;
      LinearLayout llContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (llContactDetails == null) {
        break missingId;
      }

      id = R.id.ll_contactDetailsTitleHolder;
      LinearLayout llContactDetailsTitleHolder = ViewBindings.findChildViewById(rootView, id);
      if (llContactDetailsTitleHolder == null) {
        break missingId;
      }

      id = R.id.tvContact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tvContactEmail;
      TextView tvContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvContactEmail == null) {
        break missingId;
      }

      id = R.id.tvContactNumber;
      TextView tvContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvContactNumber == null) {
        break missingId;
      }

      id = R.id.tvEmailPropertyLocationToTenant;
      TextView tvEmailPropertyLocationToTenant = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailPropertyLocationToTenant == null) {
        break missingId;
      }

      id = R.id.tvTenantContactName;
      TextView tvTenantContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvTenantContactName == null) {
        break missingId;
      }

      // The root was already cast successfully above, so this second cast cannot fail.
      return new CardviewViewleaseContacttenantBinding((CardView) rootView, btnCallTenant,
          btnEditContactDetails, btnEmailTenant, cvContactTenant, llBtnSaveContactDetails,
          llContactDetails, llContactDetailsTitleHolder, tvContact, tvContactEmail, tvContactNumber,
          tvEmailPropertyLocationToTenant, tvTenantContactName);
    }
    // Resolves the id to its package:id/entry name, so the message names the absent view instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
