/*
 * Binds the lease agreement generation screen's layout. inflate builds
 * R.layout.activity_generate_lease_agreement and passes its root to bind. bind finds each required
 * child by id and stops at the first missing one, reporting it by resource name; otherwise it
 * builds the binding through the private constructor. The root must be a LinearLayout, which
 * getRoot returns and the public rootView field also holds.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityGenerateLeaseAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final MaterialButton btnCreateAgreement;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ProgressBar pb;

  /**
   * Same object as rootView_, since bind passes the one cast root to both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as the platform android.widget.Toolbar, not the AppCompat one. The layout's toolbar must
   * be that class or a subclass of it for bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGenerateLeaseAgreementBinding(@NonNull LinearLayout rootView_,
      @NonNull Button btnBack, @NonNull MaterialButton btnCreateAgreement,
      @NonNull Button btnNext, @NonNull ProgressBar pb, @NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView_ = rootView_;
    this.btnBack = btnBack;
    this.btnCreateAgreement = btnCreateAgreement;
    this.btnNext = btnNext;
    this.pb = pb;
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityGenerateLeaseAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, so parent only supplies layout params, then attaches manually. parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityGenerateLeaseAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_generate_lease_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and id is updated before each one, so the exception names the first
   * absent view. For example, if only the tab layout is missing, the message carries
   * R.id.tabLayout's resource name.
   */
  @NonNull
  public static ActivityGenerateLeaseAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCreateAgreement;
      MaterialButton btnCreateAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAgreement == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root that is not a LinearLayout throws
      // ClassCastException here, before tabLayout is searched for.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every view was found. rootView_ fills both the private root and the
      // public rootView field.
      return new ActivityGenerateLeaseAgreementBinding(rootView_, btnBack,
          btnCreateAgreement, btnNext, pb, rootView_, tabLayout, toolbar, viewPager);
    }
    // Reached only by a break. The resource name makes the NullPointerException message identify
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
