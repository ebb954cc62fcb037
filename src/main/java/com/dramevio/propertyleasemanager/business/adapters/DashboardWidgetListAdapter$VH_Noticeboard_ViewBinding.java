/*
 * Wires seventeen views of the VH_Noticeboard holder into its fields: a RecyclerView, seven
 * ConstraintLayout groups, eight text views and an image view. A ConstraintLayout Group applies
 * its visibility to every view it references, so the holder can toggle a set of views through one
 * field. Unbind reverses the wiring by nulling every field once, and it must not be called twice.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;

public class DashboardWidgetListAdapter$VH_Noticeboard_ViewBinding implements Unbinder {
    private DashboardWidgetListAdapter.VH_Noticeboard target;

    /**
     * Source must contain every id below, since all seventeen lookups are required ones, and a
     * single missing id aborts the whole binding.
     */
    public DashboardWidgetListAdapter$VH_Noticeboard_ViewBinding(DashboardWidgetListAdapter.VH_Noticeboard target,
            View source) {
        this.target = target;

        // The field name and the layout id differ here: the field is recyclerView but the id is
        // R.id.recycler. The quoted description names the field, so renaming either side needs
        // this line updated.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.tvNoUpdates = Utils.findRequiredViewAsType(source, R.id.tvNoUpdates, "field 'tvNoUpdates'", TextView.class);
        target.ivWidgetInfo = Utils.findRequiredViewAsType(source, R.id.ivWidgetInfo, "field 'ivWidgetInfo'", ImageView.class);
        // Group lookups cast to the androidx Group class, so a plain View carrying one of these
        // ids would fail the type check.
        target.gPaymentsDue = Utils.findRequiredViewAsType(source, R.id.gPaymentsDue, "field 'gPaymentsDue'", Group.class);
        target.gPaymentsOverdue = Utils.findRequiredViewAsType(source, R.id.gPaymentsOverdue, "field 'gPaymentsOverdue'", Group.class);
        target.gLeasesStartingSoon = Utils.findRequiredViewAsType(source, R.id.gLeasesStartingSoon, "field 'gLeasesStartingSoon'", Group.class);
        target.gLeasesExpiringSoon = Utils.findRequiredViewAsType(source, R.id.gLeasesExpiringSoon, "field 'gLeasesExpiringSoon'", Group.class);
        target.gEmailRemindersSentToTenant = Utils.findRequiredViewAsType(source, R.id.gEmailRemindersSentToTenant, "field 'gEmailRemindersSentToTenant'", Group.class);
        target.gAutomaticPaymentsExecuted = Utils.findRequiredViewAsType(source, R.id.gAutomaticPaymentsExecuted, "field 'gAutomaticPaymentsExecuted'", Group.class);
        target.gAddedRecurringExpenses = Utils.findRequiredViewAsType(source, R.id.gAddedRecurringExpenses, "field 'gAddedRecurringExpenses'", Group.class);
        // Each text view field set here has a matching null assignment in unbind, and both lists
        // must change together when a field is added or removed.
        target.tvPaymentsDue = Utils.findRequiredViewAsType(source, R.id.tvPaymentsDue, "field 'tvPaymentsDue'", TextView.class);
        target.tvPaymentsOverdue = Utils.findRequiredViewAsType(source, R.id.tvPaymentsOverdue, "field 'tvPaymentsOverdue'", TextView.class);
        target.tvLeasesStartingSoon = Utils.findRequiredViewAsType(source, R.id.tvLeasesStartingSoon, "field 'tvLeasesStartingSoon'", TextView.class);
        target.tvLeasesExpiringSoon = Utils.findRequiredViewAsType(source, R.id.tvLeasesExpiringSoon, "field 'tvLeasesExpiringSoon'", TextView.class);
        target.tvEmailRemindersSentToTenant = Utils.findRequiredViewAsType(source, R.id.tvEmailRemindersSentToTenant, "field 'tvEmailRemindersSentToTenant'", TextView.class);
        target.tvAutomaticPaymentsExecuted = Utils.findRequiredViewAsType(source, R.id.tvAutomaticPaymentsExecuted, "field 'tvAutomaticPaymentsExecuted'", TextView.class);
        target.tvAddedRecurringExpenses = Utils.findRequiredViewAsType(source, R.id.tvAddedRecurringExpenses, "field 'tvAddedRecurringExpenses'", TextView.class);
    }

    @Override
    public void unbind() {
        DashboardWidgetListAdapter.VH_Noticeboard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Detaching target first makes any later unbind call throw.
        this.target = null;

        // Nulling each field lets the views be freed even while the holder itself stays
        // referenced.
        target.recyclerView = null;
        target.tvNoUpdates = null;
        target.ivWidgetInfo = null;
        target.gPaymentsDue = null;
        target.gPaymentsOverdue = null;
        target.gLeasesStartingSoon = null;
        target.gLeasesExpiringSoon = null;
        target.gEmailRemindersSentToTenant = null;
        target.gAutomaticPaymentsExecuted = null;
        target.gAddedRecurringExpenses = null;
        target.tvPaymentsDue = null;
        target.tvPaymentsOverdue = null;
        target.tvLeasesStartingSoon = null;
        target.tvLeasesExpiringSoon = null;
        target.tvEmailRemindersSentToTenant = null;
        target.tvAutomaticPaymentsExecuted = null;
        target.tvAddedRecurringExpenses = null;
    }
}
