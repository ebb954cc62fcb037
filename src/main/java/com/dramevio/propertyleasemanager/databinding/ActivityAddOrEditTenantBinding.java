/*
 * Holds typed references to the views of the add-or-edit tenant layout, so callers use fields
 * instead of looking each view up. An instance comes from inflate, which builds
 * R.layout.activity_add_or_edit_tenant and passes its root to bind, or from calling bind directly
 * on a root that is already inflated. bind resolves every view by id before constructing the
 * object, so a returned binding never holds a null view. After construction all fields are final
 * and never change.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implements ViewBinding so that code written against that interface can reach the layout's top
 * view through getRoot without knowing the layout's fields.
 */
public final class ActivityAddOrEditTenantBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final MaterialButton btnLoadContact;

  @NonNull
  public final MaterialButton btnSaveTenant;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CardView cvTip1;

  @NonNull
  public final TextInputEditText etTenantAddress;

  @NonNull
  public final TextInputEditText etTenantContactNum;

  @NonNull
  public final TextInputEditText etTenantEmail;

  @NonNull
  public final TextInputEditText etTenantFirstName;

  @NonNull
  public final TextInputEditText etTenantLastName;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivCloseTip1;

  @NonNull
  public final LinearLayout llContactaddress;

  @NonNull
  public final LinearLayout llContactname;

  @NonNull
  public final LinearLayout llContactphone;

  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked that every
   * argument is non-null.
   */
  private ActivityAddOrEditTenantBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull AppBarLayout appbar, @NonNull MaterialButton btnLoadContact,
      @NonNull MaterialButton btnSaveTenant,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull CardView cvTip1,
      @NonNull TextInputEditText etTenantAddress, @NonNull TextInputEditText etTenantContactNum,
      @NonNull TextInputEditText etTenantEmail, @NonNull TextInputEditText etTenantFirstName,
      @NonNull TextInputEditText etTenantLastName, @NonNull FloatingActionButton fab,
      @NonNull ImageView ivCloseTip1, @NonNull LinearLayout llContactaddress,
      @NonNull LinearLayout llContactname, @NonNull LinearLayout llContactphone,
      @NonNull CoordinatorLayout root, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.appbar = appbar;
    this.btnLoadContact = btnLoadContact;
    this.btnSaveTenant = btnSaveTenant;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.cvTip1 = cvTip1;
    this.etTenantAddress = etTenantAddress;
    this.etTenantContactNum = etTenantContactNum;
    this.etTenantEmail = etTenantEmail;
    this.etTenantFirstName = etTenantFirstName;
    this.etTenantLastName = etTenantLastName;
    this.fab = fab;
    this.ivCloseTip1 = ivCloseTip1;
    this.llContactaddress = llContactaddress;
    this.llContactname = llContactname;
    this.llContactphone = llContactphone;
    this.root = root;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the exact view that bind was given, not a copy or a child of it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is detached and the caller must add it to a window or
   * container itself.
   */
  @NonNull
  public static ActivityAddOrEditTenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it.
   */
  @NonNull
  public static ActivityAddOrEditTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, and bind gets the CoordinatorLayout it casts to. When a parent is given, it still
    // supplies the layout params for the root. Attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_add_or_edit_tenant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is assigned to a typed local, so a view of another class under the same id
   * raises ClassCastException. rootView must itself be a CoordinatorLayout, or the casts below
   * fail the same way.
   */
  @NonNull
  public static ActivityAddOrEditTenantBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set just before each lookup, so on break it names the view that failed. For example,
    // if the layout has no etTenantEmail, id holds R.id.etTenantEmail, later checks are skipped,
    // and that view's name appears in the exception.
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

      id = R.id.btnLoadContact;
      MaterialButton btnLoadContact = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadContact == null) {
        break missingId;
      }

      id = R.id.btnSaveTenant;
      MaterialButton btnSaveTenant = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTenant == null) {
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

      id = R.id.etTenantAddress;
      TextInputEditText etTenantAddress = ViewBindings.findChildViewById(rootView, id);
      if (etTenantAddress == null) {
        break missingId;
      }

      id = R.id.etTenantContactNum;
      TextInputEditText etTenantContactNum = ViewBindings.findChildViewById(rootView, id);
      if (etTenantContactNum == null) {
        break missingId;
      }

      id = R.id.etTenantEmail;
      TextInputEditText etTenantEmail = ViewBindings.findChildViewById(rootView, id);
      if (etTenantEmail == null) {
        break missingId;
      }

      id = R.id.etTenantFirstName;
      TextInputEditText etTenantFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etTenantFirstName == null) {
        break missingId;
      }

      id = R.id.etTenantLastName;
      TextInputEditText etTenantLastName = ViewBindings.findChildViewById(rootView, id);
      if (etTenantLastName == null) {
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

      id = R.id.ll_contactaddress;
      LinearLayout llContactaddress = ViewBindings.findChildViewById(rootView, id);
      if (llContactaddress == null) {
        break missingId;
      }

      id = R.id.ll_contactname;
      LinearLayout llContactname = ViewBindings.findChildViewById(rootView, id);
      if (llContactname == null) {
        break missingId;
      }

      id = R.id.ll_contactphone;
      LinearLayout llContactphone = ViewBindings.findChildViewById(rootView, id);
      if (llContactphone == null) {
        break missingId;
      }

      // The root is not searched for, because the lookups search below rootView and never match
      // rootView itself. Instead it is rootView cast directly.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; rootView is cast again for the private
      // field, giving the same object as root.
      return new ActivityAddOrEditTenantBinding((CoordinatorLayout) rootView, adView, appbar,
          btnLoadContact, btnSaveTenant, collapsingToolbarLayout, cvTip1, etTenantAddress,
          etTenantContactNum, etTenantEmail, etTenantFirstName, etTenantLastName, fab, ivCloseTip1,
          llContactaddress, llContactname, llContactphone, root, scrollView, toolbar);
    }
    // Turns the numeric id into its full resource name so the exception message names the missing
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here, at bind time, instead of as a null field dereferenced later in
    // the activity.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
