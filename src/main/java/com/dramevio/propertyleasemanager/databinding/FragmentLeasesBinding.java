/*
 * Collects the twelve views of the leases list screen under a ConstraintLayout root: an AdView, a
 * CardView, two ConstraintLayout Groups, an ImageView, a RecyclerView, four TextViews and two
 * plain Views. inflate creates the view tree and passes it to bind. bind checks the ids in
 * declaration order and stops at the first one it cannot find, so an instance exists only when all
 * twelve were found. The Groups are looked up like any other child, so the layout must give them
 * these exact ids as well.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.gms.ads.AdView;

public final class FragmentLeasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AdView from Google Mobile Ads; bind treats it as required like every other view, so a
   * layout variant without it cannot be bound.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final CardView cvNoLeases;

  /**
   * A ConstraintLayout Group: setting its visibility also applies to the views the layout lists as
   * its members, so toggling a whole filter row goes through this field.
   */
  @NonNull
  public final Group gLeaseFilter;

  @NonNull
  public final Group gShowLeasesOnlyFrom;

  @NonNull
  public final ImageView ivClearFilter;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvActiveOnly;

  @NonNull
  public final TextView tvLetFilter;

  @NonNull
  public final TextView tvPropertyFilter;

  @NonNull
  public final TextView tvShowLeasesFromLabel;

  /**
   * Typed as plain View, so the layout may use any view class for this id. Callers get only View
   * methods, and any narrower cast depends on what the layout declares.
   */
  @NonNull
  public final View vLetFilterSwitch;

  @NonNull
  public final View vRunningLeasesSwitch;

  /**
   * Private, so every instance comes from bind and all twelve references are known to be non-null.
   */
  private FragmentLeasesBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull CardView cvNoLeases, @NonNull Group gLeaseFilter, @NonNull Group gShowLeasesOnlyFrom,
      @NonNull ImageView ivClearFilter, @NonNull RecyclerView recycler,
      @NonNull TextView tvActiveOnly, @NonNull TextView tvLetFilter,
      @NonNull TextView tvPropertyFilter, @NonNull TextView tvShowLeasesFromLabel,
      @NonNull View vLetFilterSwitch, @NonNull View vRunningLeasesSwitch) {
    this.rootView = rootView;
    this.adView = adView;
    this.cvNoLeases = cvNoLeases;
    this.gLeaseFilter = gLeaseFilter;
    this.gShowLeasesOnlyFrom = gShowLeasesOnlyFrom;
    this.ivClearFilter = ivClearFilter;
    this.recycler = recycler;
    this.tvActiveOnly = tvActiveOnly;
    this.tvLetFilter = tvLetFilter;
    this.tvPropertyFilter = tvPropertyFilter;
    this.tvShowLeasesFromLabel = tvShowLeasesFromLabel;
    this.vLetFilterSwitch = vLetFilterSwitch;
    this.vRunningLeasesSwitch = vRunningLeasesSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes produce no layout params until
    // something attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the returned root is the layout itself; it is added to
    // parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_leases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeasesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Twelve sequential lookups. The first null breaks out of the block, so later ids are never
    // checked and only one missing view is reported per failure.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.cvNoLeases;
      CardView cvNoLeases = ViewBindings.findChildViewById(rootView, id);
      if (cvNoLeases == null) {
        break missingId;
      }

      id = R.id.gLeaseFilter;
      Group gLeaseFilter = ViewBindings.findChildViewById(rootView, id);
      if (gLeaseFilter == null) {
        break missingId;
      }

      id = R.id.gShowLeasesOnlyFrom;
      Group gShowLeasesOnlyFrom = ViewBindings.findChildViewById(rootView, id);
      if (gShowLeasesOnlyFrom == null) {
        break missingId;
      }

      id = R.id.ivClearFilter;
      ImageView ivClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivClearFilter == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvActiveOnly;
      TextView tvActiveOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveOnly == null) {
        break missingId;
      }

      id = R.id.tvLetFilter;
      TextView tvLetFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetFilter == null) {
        break missingId;
      }

      id = R.id.tvPropertyFilter;
      TextView tvPropertyFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvPropertyFilter == null) {
        break missingId;
      }

      id = R.id.tvShowLeasesFromLabel;
      TextView tvShowLeasesFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLeasesFromLabel == null) {
        break missingId;
      }

      id = R.id.vLetFilterSwitch;
      View vLetFilterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vLetFilterSwitch == null) {
        break missingId;
      }

      id = R.id.vRunningLeasesSwitch;
      View vRunningLeasesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vRunningLeasesSwitch == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root view throws ClassCastException
      // here.
      return new FragmentLeasesBinding((ConstraintLayout) rootView, adView, cvNoLeases,
          gLeaseFilter, gShowLeasesOnlyFrom, ivClearFilter, recycler, tvActiveOnly, tvLetFilter,
          tvPropertyFilter, tvShowLeasesFromLabel, vLetFilterSwitch, vRunningLeasesSwitch);
    }
    // With both recycler and tvActiveOnly absent, id was last set to recycler before the break, so
    // the message names recycler's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
