/*
 * Binds the nine view fields of a DashboardListAdapter.VH_LeasesSnapshot holder from one card
 * view: the lease count texts, the next upcoming date, an info icon, the properties status text
 * and the expandable more-info containers. The constructor needs a source that contains every
 * listed id. unbind then drops the holder, nulls each field, and works only once.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardListAdapter$VH_LeasesSnapshot_ViewBinding implements Unbinder {
  private DashboardListAdapter.VH_LeasesSnapshot target;

  public DashboardListAdapter$VH_LeasesSnapshot_ViewBinding(
      DashboardListAdapter.VH_LeasesSnapshot target, View source) {
    this.target = target;

    // Each lookup is scoped to source, and a missing or wrongly typed view throws
    // IllegalStateException whose message carries the quoted field description.
    target.tvActiveLeases = Utils.findRequiredViewAsType(source, R.id.tvActiveLeases, "field 'tvActiveLeases'", TextView.class);
    target.tvUpcomingLeases = Utils.findRequiredViewAsType(source, R.id.tvUpcomingLeases, "field 'tvUpcomingLeases'", TextView.class);
    target.tvNextUpcomingLeaseDate = Utils.findRequiredViewAsType(source, R.id.tvNextUpcomingLeaseDate, "field 'tvNextUpcomingLeaseDate'", TextView.class);
    target.tvExpiringLeases = Utils.findRequiredViewAsType(source, R.id.tvExpiringLeases, "field 'tvExpiringLeases'", TextView.class);
    // The noticeboard card uses the same ivWidgetInfo id. Because the search stays inside source,
    // each card gets its own icon.
    target.ivWidgetInfo = Utils.findRequiredViewAsType(source, R.id.ivWidgetInfo, "field 'ivWidgetInfo'", ImageView.class);
    target.tvPropertiesStatus = Utils.findRequiredViewAsType(source, R.id.tvPropertiesStatus, "field 'tvPropertiesStatus'", TextView.class);
    target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.tvViewMore, "field 'tvViewMore'", TextView.class);
    target.ll_moreInfoProperties = Utils.findRequiredViewAsType(source, R.id.ll_moreInfoProperties, "field 'll_moreInfoProperties'", LinearLayout.class);
    target.ll_moreInfoPropertiesCont = Utils.findRequiredViewAsType(source, R.id.ll_moreInfoPropertiesCont, "field 'll_moreInfoPropertiesCont'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashboardListAdapter.VH_LeasesSnapshot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails the check above.
    this.target = null;

    target.tvActiveLeases = null;
    target.tvUpcomingLeases = null;
    target.tvNextUpcomingLeaseDate = null;
    target.tvExpiringLeases = null;
    target.ivWidgetInfo = null;
    target.tvPropertiesStatus = null;
    target.tvViewMore = null;
    target.ll_moreInfoProperties = null;
    target.ll_moreInfoPropertiesCont = null;
  }
}
