/*
 * Assigns the cloud sync activity's view fields by looking up each id in its layout and casting
 * the view to the field's type, then sets them all back to null on unbind. The binding must be
 * created after the activity's content view exists, because each lookup is required and fails at
 * once if a view is absent. It holds the activity in one field, and unbind clears that field
 * before the views. Calling unbind a second time throws. Between construction and unbind, every
 * listed field of the activity refers to a live view.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CloudSyncActivity_ViewBinding implements Unbinder {
  private CloudSyncActivity target;

  /**
   * Uses the whole window's decor view as the search root, so the activity's content must already
   * be set.
   */
  public CloudSyncActivity_ViewBinding(CloudSyncActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the id under source and casts the view to the given
   * class. A missing id or the wrong type throws, and the quoted text names the field in that
   * error.
   */
  public CloudSyncActivity_ViewBinding(CloudSyncActivity target, View source) {
    this.target = target;

    // rootView is bound as a plain ViewGroup, so any container type in the layout satisfies it.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    // The toolbar, app bar and collapsing toolbar come from the AndroidX and Material libraries.
    // The layout must use those classes, or subclasses of them, at these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tvLoggedUser = Utils.findRequiredViewAsType(source, R.id.tvLoggedUser, "field 'tvLoggedUser'", TextView.class);
    target.tvHowCloudSyncWorks = Utils.findRequiredViewAsType(source, R.id.tvHowCloudSyncWorks, "field 'tvHowCloudSyncWorks'", TextView.class);
    target.tvLastCloudSyncUpdate = Utils.findRequiredViewAsType(source, R.id.tvLastCloudSyncUpdate, "field 'tvLastCloudSyncUpdate'", TextView.class);
    target.ivCloudSyncStatus = Utils.findRequiredViewAsType(source, R.id.ivCloudSyncStatus, "field 'ivCloudSyncStatus'", ImageView.class);
    // Both scroll containers are bound as NestedScrollView, so a plain ScrollView at either id
    // would fail the cast.
    target.svSubscriptionText = Utils.findRequiredViewAsType(source, R.id.svSubscriptionText, "field 'svSubscriptionText'", NestedScrollView.class);
    target.svActiveSubscription = Utils.findRequiredViewAsType(source, R.id.svActiveSubscription, "field 'svActiveSubscription'", NestedScrollView.class);
    // Every ll_ field is a LinearLayout. Changing any of these containers to another layout type
    // in the XML makes its cast fail when binding.
    target.ll_purchaseSubscription = Utils.findRequiredViewAsType(source, R.id.ll_purchaseSubscription, "field 'll_purchaseSubscription'", LinearLayout.class);
    target.ll_pleaseWaitOverlay = Utils.findRequiredViewAsType(source, R.id.ll_pleaseWaitOverlay, "field 'll_pleaseWaitOverlay'", LinearLayout.class);
    target.ll_notLoggedIn = Utils.findRequiredViewAsType(source, R.id.ll_notLoggedIn, "field 'll_notLoggedIn'", LinearLayout.class);
    target.ll_incorrectUserAccount = Utils.findRequiredViewAsType(source, R.id.ll_incorrectUserAccount, "field 'll_incorrectUserAccount'", LinearLayout.class);
    target.tvStatusMessage = Utils.findRequiredViewAsType(source, R.id.tvStatusMessage, "field 'tvStatusMessage'", TextView.class);
    target.tvSubscriptionText = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionText, "field 'tvSubscriptionText'", TextView.class);
    target.tvSubscriptionPrice = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionPrice, "field 'tvSubscriptionPrice'", TextView.class);
    target.btnPurchaseSubscription = Utils.findRequiredViewAsType(source, R.id.btnPurchaseSubscription, "field 'btnPurchaseSubscription'", Button.class);
    target.btnBackup = Utils.findRequiredViewAsType(source, R.id.btnBackup, "field 'btnBackup'", Button.class);
    target.btnRestore = Utils.findRequiredViewAsType(source, R.id.btnRestore, "field 'btnRestore'", Button.class);
    target.tvLastBackup = Utils.findRequiredViewAsType(source, R.id.tvLastBackup, "field 'tvLastBackup'", TextView.class);
    target.tvLastRestore = Utils.findRequiredViewAsType(source, R.id.tvLastRestore, "field 'tvLastRestore'", TextView.class);
    target.ll_autoBackup = Utils.findRequiredViewAsType(source, R.id.ll_autoBackup, "field 'll_autoBackup'", LinearLayout.class);
    target.tvAutomaticBackup = Utils.findRequiredViewAsType(source, R.id.tvAutomaticBackup, "field 'tvAutomaticBackup'", TextView.class);
    target.cbAutoBackup = Utils.findRequiredViewAsType(source, R.id.cbAutoBackup, "field 'cbAutoBackup'", CheckBox.class);
    target.btnImportWebDB = Utils.findRequiredViewAsType(source, R.id.btnImportWebDB, "field 'btnImportWebDB'", Button.class);
    target.btnExportWebDB = Utils.findRequiredViewAsType(source, R.id.btnExportWebDB, "field 'btnExportWebDB'", Button.class);
    target.tvWebPlatformToolsStatus = Utils.findRequiredViewAsType(source, R.id.tvWebPlatformToolsStatus, "field 'tvWebPlatformToolsStatus'", TextView.class);
    target.btnClearConflicts = Utils.findRequiredViewAsType(source, R.id.btnClearConflicts, "field 'btnClearConflicts'", Button.class);
  }

  @Override
  public void unbind() {
    // Clears this.target before nulling the views, so any later call finds null and throws rather
    // than touching the activity again.
    CloudSyncActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no view references after unbinding. Reading
    // any of them before a new binding is made gives null.
    target.rootView = null;
    target.toolbar = null;
    target.appbar = null;
    target.collapsingToolbar = null;
    target.tvLoggedUser = null;
    target.tvHowCloudSyncWorks = null;
    target.tvLastCloudSyncUpdate = null;
    target.ivCloudSyncStatus = null;
    target.svSubscriptionText = null;
    target.svActiveSubscription = null;
    target.ll_purchaseSubscription = null;
    target.ll_pleaseWaitOverlay = null;
    target.ll_notLoggedIn = null;
    target.ll_incorrectUserAccount = null;
    target.tvStatusMessage = null;
    target.tvSubscriptionText = null;
    target.tvSubscriptionPrice = null;
    target.btnPurchaseSubscription = null;
    target.btnBackup = null;
    target.btnRestore = null;
    target.tvLastBackup = null;
    target.tvLastRestore = null;
    target.ll_autoBackup = null;
    target.tvAutomaticBackup = null;
    target.cbAutoBackup = null;
    target.btnImportWebDB = null;
    target.btnExportWebDB = null;
    target.tvWebPlatformToolsStatus = null;
    target.btnClearConflicts = null;
  }
}
