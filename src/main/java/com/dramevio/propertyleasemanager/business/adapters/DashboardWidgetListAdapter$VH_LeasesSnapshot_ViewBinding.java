/*
 * Binds nine views of the VH_LeasesSnapshot holder to its fields and releases them later. The
 * constructor resolves each id inside the given source view, so source must be the holder's
 * inflated item layout. Unbind then nulls the same nine fields, keeping the two lists in step.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardWidgetListAdapter$VH_LeasesSnapshot_ViewBinding implements Unbinder {
    private DashboardWidgetListAdapter.VH_LeasesSnapshot target;

    /**
     * Each lookup throws an exception whose message carries the quoted field description if the id
     * is absent from source or the found view is not of the requested class. A layout change that
     * drops or retypes one of these views therefore breaks here, at bind time.
     */
    public DashboardWidgetListAdapter$VH_LeasesSnapshot_ViewBinding(DashboardWidgetListAdapter.VH_LeasesSnapshot target,
            View source) {
        this.target = target;

        target.tvActiveLeases = Utils.findRequiredViewAsType(source, R.id.tvActiveLeases, "field 'tvActiveLeases'", TextView.class);
        target.tvUpcomingLeases = Utils.findRequiredViewAsType(source, R.id.tvUpcomingLeases, "field 'tvUpcomingLeases'", TextView.class);
        target.tvNextUpcomingLeaseDate = Utils.findRequiredViewAsType(source, R.id.tvNextUpcomingLeaseDate, "field 'tvNextUpcomingLeaseDate'", TextView.class);
        target.tvExpiringLeases = Utils.findRequiredViewAsType(source, R.id.tvExpiringLeases, "field 'tvExpiringLeases'", TextView.class);
        target.ivWidgetInfo = Utils.findRequiredViewAsType(source, R.id.ivWidgetInfo, "field 'ivWidgetInfo'", ImageView.class);
        target.tvPropertiesStatus = Utils.findRequiredViewAsType(source, R.id.tvPropertiesStatus, "field 'tvPropertiesStatus'", TextView.class);
        target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.tvViewMore, "field 'tvViewMore'", TextView.class);
        target.ll_moreInfoProperties = Utils.findRequiredViewAsType(source, R.id.ll_moreInfoProperties, "field 'll_moreInfoProperties'", LinearLayout.class);
        target.ll_moreInfoPropertiesCont = Utils.findRequiredViewAsType(source, R.id.ll_moreInfoPropertiesCont, "field 'll_moreInfoPropertiesCont'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DashboardWidgetListAdapter.VH_LeasesSnapshot target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields means a repeated call hits the check above.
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
