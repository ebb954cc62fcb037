/*
 * Connects IncomeExpenseReportActivity's view fields to the views of its layout, and clears them
 * again later. One constructor looks views up under the activity window's decor view; the other
 * accepts any root view. Each assignment finds one layout id and casts it to the field's type.
 * unbind() undoes the work, may run only once per binding, and leaves every field it set as null.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class IncomeExpenseReportActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is held only until unbind() runs, and a null value
   * here marks the binding as already cleared.
   */
  private IncomeExpenseReportActivity target;

  public IncomeExpenseReportActivity_ViewBinding(IncomeExpenseReportActivity target) {
    // The lookup root is the window's decor view, so the activity's content view must already be
    // set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeExpenseReportActivity_ViewBinding(IncomeExpenseReportActivity target, View source) {
    this.target = target;

    // Every lookup is required: if the id is missing under source, or the view has a different
    // type, the call throws, and the quoted field text appears in that error. Fields assigned
    // before a failure stay set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    // The field appBar is filled from the id appbar; the two spellings differ, so a rename has to
    // change both.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.cvGenerateReportInstructions = Utils.findRequiredViewAsType(source, R.id.cvGenerateReportInstructions, "field 'cvGenerateReportInstructions'", CardView.class);
    target.ll_filterHeader = Utils.findRequiredViewAsType(source, R.id.ll_filterHeader, "field 'll_filterHeader'", LinearLayout.class);
    target.ll_filterGroup = Utils.findRequiredViewAsType(source, R.id.ll_filterGroup, "field 'll_filterGroup'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    target.dtFrom = Utils.findRequiredViewAsType(source, R.id.dtFrom, "field 'dtFrom'", EditText.class);
    target.dtTo = Utils.findRequiredViewAsType(source, R.id.dtTo, "field 'dtTo'", EditText.class);
    target.tvFilters = Utils.findRequiredViewAsType(source, R.id.tvFilters, "field 'tvFilters'", TextView.class);
    target.cbIncludeLeasesFromDeletedProperties = Utils.findRequiredViewAsType(source, R.id.cbIncludeLeasesFromDeletedProperties, "field 'cbIncludeLeasesFromDeletedProperties'", CheckBox.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.btnThisMonth = Utils.findRequiredViewAsType(source, R.id.btnThisMonth, "field 'btnThisMonth'", Button.class);
    target.btnLastMonth = Utils.findRequiredViewAsType(source, R.id.btnLastMonth, "field 'btnLastMonth'", Button.class);
    target.btnThisYear = Utils.findRequiredViewAsType(source, R.id.btnThisYear, "field 'btnThisYear'", Button.class);
    target.btnLastYear = Utils.findRequiredViewAsType(source, R.id.btnLastYear, "field 'btnLastYear'", Button.class);
    target.btnSelectProperties = Utils.findRequiredViewAsType(source, R.id.btnSelectProperties, "field 'btnSelectProperties'", Button.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btnGo, "field 'btnGo'", Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", Button.class);
    target.fabExportPdf = Utils.findRequiredViewAsType(source, R.id.fabExportPdf, "field 'fabExportPdf'", ExtendedFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    IncomeExpenseReportActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so this binding stops
    // holding the activity.
    this.target = null;

    // Each bound field goes back to null so the views can be released with the activity; code that
    // reads these fields after unbind() gets null.
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appBar = null;
    target.cvGenerateReportInstructions = null;
    target.ll_filterHeader = null;
    target.ll_filterGroup = null;
    target.ivExpand = null;
    target.dtFrom = null;
    target.dtTo = null;
    target.tvFilters = null;
    target.cbIncludeLeasesFromDeletedProperties = null;
    target.pb = null;
    target.btnThisMonth = null;
    target.btnLastMonth = null;
    target.btnThisYear = null;
    target.btnLastYear = null;
    target.btnSelectProperties = null;
    target.btnGo = null;
    target.btnClear = null;
    target.fabExportPdf = null;
  }
}
