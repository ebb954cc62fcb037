/*
 * Gives typed access to the eight child views of the activity_web_platform layout, whose top-level
 * view is a ConstraintLayout. They are a not-signed-in card, an extended action button, five text
 * views and a ViewStub for activation steps. inflate creates the tree and delegates to bind. bind
 * looks up each child in order, throws naming the first missing id, and otherwise builds the
 * instance through the private constructor.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

// A ViewBinding class for the activity_web_platform layout file.
public final class ActivityWebPlatformBinding implements ViewBinding {
  /**
   * This layout has no public field for its root, so the root is reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvNotSignedIn;

  @NonNull
  public final ExtendedFloatingActionButton fabAccessWebPlatform;

  @NonNull
  public final TextView tvCloudSyncWarning;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * The stub is usable only until it is inflated, because an inflated ViewStub removes itself from
   * the tree and a later bind would not find it.
   */
  @NonNull
  public final ViewStub vsWebPlatformActivationSteps;

  private ActivityWebPlatformBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvNotSignedIn, @NonNull ExtendedFloatingActionButton fabAccessWebPlatform,
      @NonNull TextView tvCloudSyncWarning, @NonNull TextView tvInstructions,
      @NonNull TextView tvLearnMore, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull ViewStub vsWebPlatformActivationSteps) {
    this.rootView = rootView;
    this.cvNotSignedIn = cvNotSignedIn;
    this.fabAccessWebPlatform = fabAccessWebPlatform;
    this.tvCloudSyncWarning = tvCloudSyncWarning;
    this.tvInstructions = tvInstructions;
    this.tvLearnMore = tvLearnMore;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vsWebPlatformActivationSteps = vsWebPlatformActivationSteps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent; parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_web_platform, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPlatformBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    // A break leaves id naming the first missing view in the order below, and that view is the one
    // reported.
    missingId: {
      id = R.id.cvNotSignedIn;
      CardView cvNotSignedIn = ViewBindings.findChildViewById(rootView, id);
      if (cvNotSignedIn == null) {
        break missingId;
      }

      id = R.id.fabAccessWebPlatform;
      ExtendedFloatingActionButton fabAccessWebPlatform = ViewBindings.findChildViewById(rootView, id);
      if (fabAccessWebPlatform == null) {
        break missingId;
      }

      id = R.id.tvCloudSyncWarning;
      TextView tvCloudSyncWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSyncWarning == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The lookup uses the underscore id from the layout, so renaming that id means updating this
      // line.
      id = R.id.vs_web_platform_activation_steps;
      ViewStub vsWebPlatformActivationSteps = ViewBindings.findChildViewById(rootView, id);
      if (vsWebPlatformActivationSteps == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. So a root of another type throws
      // ClassCastException only once every child was found.
      return new ActivityWebPlatformBinding((ConstraintLayout) rootView, cvNotSignedIn,
          fabAccessWebPlatform, tvCloudSyncWarning, tvInstructions, tvLearnMore, tvStatus, tvTitle,
          vsWebPlatformActivationSteps);
    }
    // Builds the message from the full resource name. For example, if tvTitle is absent, the
    // message ends with a name ending in :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
