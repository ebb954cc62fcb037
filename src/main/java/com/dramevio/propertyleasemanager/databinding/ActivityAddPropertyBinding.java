/*
 * Holds typed references to every view in the add-property layout that carries an id, including
 * rate inputs, picture controls, room containers and a map container, so activity code reads them
 * as fields. inflate builds R.layout.activity_add_property and passes its root to bind, or bind
 * can be called directly on an already inflated root. bind searches for each view by id in a fixed
 * order and stops at the first one missing, throwing with that view's resource name. A returned
 * binding therefore never holds a null view, and its final fields keep the same views for the
 * binding's lifetime.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implements ViewBinding so code that only knows that interface can still obtain the layout's top
 * view through getRoot.
 */
public final class ActivityAddPropertyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnAddRoom;

  @NonNull
  public final MaterialButton btnChooseFromGallery;

  /**
   * Declared as plain Button, unlike the neighbouring MaterialButton fields, so any Button
   * subclass placed under this id passes the lookup.
   */
  @NonNull
  public final Button btnSaveProperty;

  @NonNull
  public final MaterialButton btnTakePicture;

  @NonNull
  public final CheckBox cbDefaultSecurityDeposit;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CardView cvTip1;

  @NonNull
  public final CardView cvTip2;

  @NonNull
  public final TextInputEditText etAddress;

  /**
   * The rate fields and etSecurityDeposit use the project's CurrencyEditText class. If the layout
   * declares a different class under one of these ids, bind fails with ClassCastException rather
   * than returning.
   */
  @NonNull
  public final CurrencyEditText etDailyRate;

  @NonNull
  public final CurrencyEditText etFortnightlyRate;

  @NonNull
  public final CurrencyEditText etMonthlyRate;

  @NonNull
  public final TextInputEditText etPropertyName;

  @NonNull
  public final CurrencyEditText etSecurityDeposit;

  @NonNull
  public final CurrencyEditText etWeeklyRate;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivCloseTip1;

  @NonNull
  public final ImageView ivCloseTip2;

  @NonNull
  public final ImageView ivPropertyImage;

  @NonNull
  public final ImageView ivPropertyPicturePreview;

  @NonNull
  public final ImageView ivSharedHelp;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llPaymentTerms;

  @NonNull
  public final LinearLayout llRooms;

  @NonNull
  public final LinearLayout llRoomsContainer;

  @NonNull
  public final LinearLayout llShared;

  /**
   * Holds only the container view; any fragment hosted inside it has to be obtained through a
   * FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ProgressBar pbPropertyImage;

  /**
   * Not found by id like the other fields: bind casts rootView itself into it, so it is the
   * layout's top CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final SwitchMaterial swShared;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHelpPropertyLocation;

  @NonNull
  public final TextView tvMarkOnMap;

  /**
   * Private, so instances come only from bind, which has verified each argument before calling it.
   */
  private ActivityAddPropertyBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton btnAddRoom,
      @NonNull MaterialButton btnChooseFromGallery, @NonNull Button btnSaveProperty,
      @NonNull MaterialButton btnTakePicture, @NonNull CheckBox cbDefaultSecurityDeposit,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull CardView cvTip1,
      @NonNull CardView cvTip2, @NonNull TextInputEditText etAddress,
      @NonNull CurrencyEditText etDailyRate, @NonNull CurrencyEditText etFortnightlyRate,
      @NonNull CurrencyEditText etMonthlyRate, @NonNull TextInputEditText etPropertyName,
      @NonNull CurrencyEditText etSecurityDeposit, @NonNull CurrencyEditText etWeeklyRate,
      @NonNull FloatingActionButton fab, @NonNull ImageView ivCloseTip1,
      @NonNull ImageView ivCloseTip2, @NonNull ImageView ivPropertyImage,
      @NonNull ImageView ivPropertyPicturePreview, @NonNull ImageView ivSharedHelp,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llPaymentTerms,
      @NonNull LinearLayout llRooms, @NonNull LinearLayout llRoomsContainer,
      @NonNull LinearLayout llShared, @NonNull FragmentContainerView map,
      @NonNull FrameLayout mapContainer, @NonNull ProgressBar pbPropertyImage,
      @NonNull CoordinatorLayout root, @NonNull SwitchMaterial swShared, @NonNull Toolbar toolbar,
      @NonNull TextView tvHelpPropertyLocation, @NonNull TextView tvMarkOnMap) {
    this.rootView = rootView;
    this.adView = adView;
    this.appbar = appbar;
    this.btnAddRoom = btnAddRoom;
    this.btnChooseFromGallery = btnChooseFromGallery;
    this.btnSaveProperty = btnSaveProperty;
    this.btnTakePicture = btnTakePicture;
    this.cbDefaultSecurityDeposit = cbDefaultSecurityDeposit;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.cvTip1 = cvTip1;
    this.cvTip2 = cvTip2;
    this.etAddress = etAddress;
    this.etDailyRate = etDailyRate;
    this.etFortnightlyRate = etFortnightlyRate;
    this.etMonthlyRate = etMonthlyRate;
    this.etPropertyName = etPropertyName;
    this.etSecurityDeposit = etSecurityDeposit;
    this.etWeeklyRate = etWeeklyRate;
    this.fab = fab;
    this.ivCloseTip1 = ivCloseTip1;
    this.ivCloseTip2 = ivCloseTip2;
    this.ivPropertyImage = ivPropertyImage;
    this.ivPropertyPicturePreview = ivPropertyPicturePreview;
    this.ivSharedHelp = ivSharedHelp;
    this.llLocation = llLocation;
    this.llPaymentTerms = llPaymentTerms;
    this.llRooms = llRooms;
    this.llRoomsContainer = llRoomsContainer;
    this.llShared = llShared;
    this.map = map;
    this.mapContainer = mapContainer;
    this.pbPropertyImage = pbPropertyImage;
    this.root = root;
    this.swShared = swShared;
    this.toolbar = toolbar;
    this.tvHelpPropertyLocation = tvHelpPropertyLocation;
    this.tvMarkOnMap = tvMarkOnMap;
  }

  /**
   * Returns the view bind was given; callers that inflated without a parent must attach this view
   * themselves.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the layout gets no parent-derived layout params and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityAddPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because the method calls addView on it.
   */
  @NonNull
  public static ActivityAddPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root instead of parent.
    // bind then receives the CoordinatorLayout it expects, and attaching happens by hand below. A
    // supplied parent still determines the root's layout params.
    View root = inflater.inflate(R.layout.activity_add_property, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup result is stored in a typed local, so a view whose class does not match its field
   * throws ClassCastException at that step rather than later. rootView must be a CoordinatorLayout
   * for the casts further down to succeed.
   */
  @NonNull
  public static ActivityAddPropertyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Before each search, id is updated to the view about to be looked up, so a break leaves it
    // pointing at the first view that could not be found. For example, if only tvMarkOnMap were
    // absent, every earlier check would pass, id would hold R.id.tvMarkOnMap, and the message
    // would carry that name.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnAddRoom;
      MaterialButton btnAddRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRoom == null) {
        break missingId;
      }

      id = R.id.btnChooseFromGallery;
      MaterialButton btnChooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFromGallery == null) {
        break missingId;
      }

      // Matched against Button, so a MaterialButton or any other Button subclass under
      // btnSaveProperty is accepted here.
      id = R.id.btnSaveProperty;
      Button btnSaveProperty = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProperty == null) {
        break missingId;
      }

      id = R.id.btnTakePicture;
      MaterialButton btnTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.cbDefaultSecurityDeposit;
      CheckBox cbDefaultSecurityDeposit = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultSecurityDeposit == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.cv_tip1;
      CardView cvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (cvTip1 == null) {
        break missingId;
      }

      id = R.id.cv_tip2;
      CardView cvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (cvTip2 == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etDailyRate;
      // Each of the currency fields must be found and must be a CurrencyEditText; the first that
      // is absent stops the binding.
      CurrencyEditText etDailyRate = ViewBindings.findChildViewById(rootView, id);
      if (etDailyRate == null) {
        break missingId;
      }

      id = R.id.etFortnightlyRate;
      CurrencyEditText etFortnightlyRate = ViewBindings.findChildViewById(rootView, id);
      if (etFortnightlyRate == null) {
        break missingId;
      }

      id = R.id.etMonthlyRate;
      CurrencyEditText etMonthlyRate = ViewBindings.findChildViewById(rootView, id);
      if (etMonthlyRate == null) {
        break missingId;
      }

      id = R.id.etPropertyName;
      TextInputEditText etPropertyName = ViewBindings.findChildViewById(rootView, id);
      if (etPropertyName == null) {
        break missingId;
      }

      id = R.id.etSecurityDeposit;
      CurrencyEditText etSecurityDeposit = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityDeposit == null) {
        break missingId;
      }

      id = R.id.etWeeklyRate;
      CurrencyEditText etWeeklyRate = ViewBindings.findChildViewById(rootView, id);
      if (etWeeklyRate == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivClose_tip1;
      ImageView ivCloseTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip1 == null) {
        break missingId;
      }

      id = R.id.ivClose_tip2;
      ImageView ivCloseTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip2 == null) {
        break missingId;
      }

      id = R.id.ivPropertyImage;
      ImageView ivPropertyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPropertyImage == null) {
        break missingId;
      }

      id = R.id.ivPropertyPicturePreview;
      ImageView ivPropertyPicturePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPropertyPicturePreview == null) {
        break missingId;
      }

      id = R.id.ivSharedHelp;
      ImageView ivSharedHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivSharedHelp == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_paymentTerms;
      LinearLayout llPaymentTerms = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentTerms == null) {
        break missingId;
      }

      id = R.id.ll_rooms;
      LinearLayout llRooms = ViewBindings.findChildViewById(rootView, id);
      if (llRooms == null) {
        break missingId;
      }

      id = R.id.ll_rooms_container;
      LinearLayout llRoomsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRoomsContainer == null) {
        break missingId;
      }

      id = R.id.ll_shared;
      LinearLayout llShared = ViewBindings.findChildViewById(rootView, id);
      if (llShared == null) {
        break missingId;
      }

      // Finds the container view for the map; it checks only that the view exists, not that a
      // fragment has been attached to it.
      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.pbPropertyImage;
      ProgressBar pbPropertyImage = ViewBindings.findChildViewById(rootView, id);
      if (pbPropertyImage == null) {
        break missingId;
      }

      // The root gets no lookup, because the searches cover only views under rootView. Placing the
      // cast between lookups does not change which missing id gets reported.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.swShared;
      SwitchMaterial swShared = ViewBindings.findChildViewById(rootView, id);
      if (swShared == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHelpPropertyLocation;
      TextView tvHelpPropertyLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpPropertyLocation == null) {
        break missingId;
      }

      // Final check; reaching the constructor call below means all the lookups succeeded.
      id = R.id.tvMarkOnMap;
      TextView tvMarkOnMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkOnMap == null) {
        break missingId;
      }

      // rootView is cast twice, once for the private field and once via root, and both casts refer
      // to the same object.
      return new ActivityAddPropertyBinding((CoordinatorLayout) rootView, adView, appbar, btnAddRoom,
          btnChooseFromGallery, btnSaveProperty, btnTakePicture, cbDefaultSecurityDeposit,
          collapsingToolbarLayout, cvTip1, cvTip2, etAddress, etDailyRate, etFortnightlyRate,
          etMonthlyRate, etPropertyName, etSecurityDeposit, etWeeklyRate, fab, ivCloseTip1,
          ivCloseTip2, ivPropertyImage, ivPropertyPicturePreview, ivSharedHelp, llLocation,
          llPaymentTerms, llRooms, llRoomsContainer, llShared, map, mapContainer, pbPropertyImage,
          root, swShared, toolbar, tvHelpPropertyLocation, tvMarkOnMap);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout missing any of these views fails at bind time
    // rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
