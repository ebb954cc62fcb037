/*
 * Gives typed, non-null references to the views of the activity_share_property layout, resolved
 * once by id so calling code need not repeat view lookups. Either inflate overload builds the
 * hierarchy from that layout and hands its root to bind, which looks up each required child in a
 * fixed order and only then calls the private constructor. Every field is set once from that
 * single bind call and never reassigned. If a looked-up view is absent, bind throws a
 * NullPointerException naming the resource id of the first one missing, so no partly filled
 * instance is returned.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding so generic code can reach the layout's outer view through getRoot without
 * knowing the concrete fields.
 */
public final class ActivitySharePropertyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it, and it is the same object
   * as the public root field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final CardView cvShareHowToUse;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final ImageView ivCloseShareHowToUse;

  @NonNull
  public final ImageView ivProperty;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llContactInfo;

  @NonNull
  public final LinearLayout llGeneratedBy;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llRooms;

  @NonNull
  public final LinearLayout llShareContainer;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * Not looked up by id: bind assigns the outer view itself here, so root and getRoot() refer to
   * one LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchMaterial swContactInfo;

  @NonNull
  public final SwitchMaterial swShowLocation;

  @NonNull
  public final SwitchMaterial swShowNote;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputLayout tilNote;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLandlordEmail;

  @NonNull
  public final TextView tvLandlordName;

  @NonNull
  public final TextView tvLandlordPhoneNumber;

  @NonNull
  public final TextView tvNumRooms;

  @NonNull
  public final TextView tvPropertyLocationNotSet;

  @NonNull
  public final TextView tvPropertyName;

  @NonNull
  public final TextView tvShared;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivitySharePropertyBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull MaterialButton btnShare, @NonNull CardView cvShareHowToUse,
      @NonNull TextInputEditText etNote, @NonNull ImageView ivCloseShareHowToUse,
      @NonNull ImageView ivProperty, @NonNull ImageView ivSettings,
      @NonNull LinearLayout llContactInfo, @NonNull LinearLayout llGeneratedBy,
      @NonNull LinearLayout llNote, @NonNull LinearLayout llOptions, @NonNull LinearLayout llRooms,
      @NonNull LinearLayout llShareContainer, @NonNull FrameLayout mapContainer,
      @NonNull LinearLayout root, @NonNull ScrollView scrollView,
      @NonNull SwitchMaterial swContactInfo, @NonNull SwitchMaterial swShowLocation,
      @NonNull SwitchMaterial swShowNote, @NonNull TextView textView,
      @NonNull TextInputLayout tilNote, @NonNull TextView tvAddress,
      @NonNull TextView tvLandlordEmail, @NonNull TextView tvLandlordName,
      @NonNull TextView tvLandlordPhoneNumber, @NonNull TextView tvNumRooms,
      @NonNull TextView tvPropertyLocationNotSet, @NonNull TextView tvPropertyName,
      @NonNull TextView tvShared) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnShare = btnShare;
    this.cvShareHowToUse = cvShareHowToUse;
    this.etNote = etNote;
    this.ivCloseShareHowToUse = ivCloseShareHowToUse;
    this.ivProperty = ivProperty;
    this.ivSettings = ivSettings;
    this.llContactInfo = llContactInfo;
    this.llGeneratedBy = llGeneratedBy;
    this.llNote = llNote;
    this.llOptions = llOptions;
    this.llRooms = llRooms;
    this.llShareContainer = llShareContainer;
    this.mapContainer = mapContainer;
    this.root = root;
    this.scrollView = scrollView;
    this.swContactInfo = swContactInfo;
    this.swShowLocation = swShowLocation;
    this.swShowNote = swShowNote;
    this.textView = textView;
    this.tilNote = tilNote;
    this.tvAddress = tvAddress;
    this.tvLandlordEmail = tvLandlordEmail;
    this.tvLandlordName = tvLandlordName;
    this.tvLandlordPhoneNumber = tvLandlordPhoneNumber;
    this.tvNumRooms = tvNumRooms;
    this.tvPropertyLocationNotSet = tvPropertyLocationNotSet;
    this.tvPropertyName = tvPropertyName;
    this.tvShared = tvShared;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored outer layout without any lookup, giving the same object on each call.
    return rootView;
  }

  @NonNull
  public static ActivitySharePropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container and placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true, because an attached
    // inflate returns the parent instead of the layout root; passing parent still lets layout
    // parameters for the root be generated from it.
    View root = inflater.inflate(R.layout.activity_share_property, parent, false);
    // Attaching is done by hand after inflation; a true flag needs a non-null parent, since a null
    // one makes the addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root, attached or not, goes through the same lookups as a view supplied directly to
    // bind.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout: the cast further down throws a ClassCastException unless an
   * earlier lookup has already failed.
   */
  @NonNull
  public static ActivitySharePropertyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below, while full success
    // returns from inside it, so reaching the code after the block means a view was missing.
    // Lookups stop at the first null, so only one missing id is reported even if several are
    // absent.
    missingId: {
      // id is set before each lookup and left unchanged by a failed one, so the error path gets
      // exactly the id that returned null; for example, if adView and btnShare are found but
      // cvShareHowToUse is not, id holds R.id.cvShareHowToUse when the block is left.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cvShareHowToUse;
      CardView cvShareHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (cvShareHowToUse == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.ivCloseShareHowToUse;
      ImageView ivCloseShareHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseShareHowToUse == null) {
        break missingId;
      }

      id = R.id.ivProperty;
      ImageView ivProperty = ViewBindings.findChildViewById(rootView, id);
      if (ivProperty == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // These resource ids use underscores and differ from the field names, so a renamed id in the
      // layout must be matched here by the R.id reference, not by the field.
      id = R.id.ll_contactInfo;
      LinearLayout llContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (llContactInfo == null) {
        break missingId;
      }

      id = R.id.ll_generatedBy;
      LinearLayout llGeneratedBy = ViewBindings.findChildViewById(rootView, id);
      if (llGeneratedBy == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.ll_rooms;
      LinearLayout llRooms = ViewBindings.findChildViewById(rootView, id);
      if (llRooms == null) {
        break missingId;
      }

      id = R.id.ll_shareContainer;
      LinearLayout llShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShareContainer == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // No lookup and no change to id: this step reuses the outer layout, so it cannot lead to the
      // missing-view path.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swContactInfo;
      SwitchMaterial swContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (swContactInfo == null) {
        break missingId;
      }

      id = R.id.swShowLocation;
      SwitchMaterial swShowLocation = ViewBindings.findChildViewById(rootView, id);
      if (swShowLocation == null) {
        break missingId;
      }

      id = R.id.swShowNote;
      SwitchMaterial swShowNote = ViewBindings.findChildViewById(rootView, id);
      if (swShowNote == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tilNote;
      TextInputLayout tilNote = ViewBindings.findChildViewById(rootView, id);
      if (tilNote == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvLandlordEmail;
      TextView tvLandlordEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLandlordEmail == null) {
        break missingId;
      }

      id = R.id.tvLandlordName;
      TextView tvLandlordName = ViewBindings.findChildViewById(rootView, id);
      if (tvLandlordName == null) {
        break missingId;
      }

      id = R.id.tvLandlordPhoneNumber;
      TextView tvLandlordPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLandlordPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvNumRooms;
      TextView tvNumRooms = ViewBindings.findChildViewById(rootView, id);
      if (tvNumRooms == null) {
        break missingId;
      }

      id = R.id.tvPropertyLocationNotSet;
      TextView tvPropertyLocationNotSet = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyLocationNotSet == null) {
        break missingId;
      }

      id = R.id.tvPropertyName;
      TextView tvPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyName == null) {
        break missingId;
      }

      // Last required view; once it is found, every constructor argument is known to be non-null.
      id = R.id.tvShared;
      TextView tvShared = ViewBindings.findChildViewById(rootView, id);
      if (tvShared == null) {
        break missingId;
      }

      // rootView is cast again and also passed as root, so both constructor slots receive the same
      // object.
      return new ActivitySharePropertyBinding((LinearLayout) rootView, adView, btnShare,
          cvShareHowToUse, etNote, ivCloseShareHowToUse, ivProperty, ivSettings, llContactInfo,
          llGeneratedBy, llNote, llOptions, llRooms, llShareContainer, mapContainer, root,
          scrollView, swContactInfo, swShowLocation, swShowNote, textView, tilNote, tvAddress,
          tvLandlordEmail, tvLandlordName, tvLandlordPhoneNumber, tvNumRooms,
          tvPropertyLocationNotSet, tvPropertyName, tvShared);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
