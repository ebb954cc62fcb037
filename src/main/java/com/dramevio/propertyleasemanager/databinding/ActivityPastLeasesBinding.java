/*
 * Holds typed references to the views of the past-leases screen layout, so callers do not need
 * repeated findViewById calls. Either inflate overload builds the view tree from
 * R.layout.activity_past_leases and passes its root to bind. bind looks up every required child by
 * id in a fixed order and hands them to the private constructor. If any child is missing, bind
 * throws instead of returning a partial binding, so every public field is non-null once an
 * instance exists. The root must be a CoordinatorLayout; it is stored twice, as the private
 * rootView_ that getRoot returns and as the public rootView field.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityPastLeasesBinding implements ViewBinding {
  /**
   * This is the same object as the public rootView field. It is kept private so that getRoot can
   * satisfy the ViewBinding contract while returning the narrower CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final ImageView appBarImage;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final MaterialButton btnGo;

  @NonNull
  public final Button btnLastMonth;

  @NonNull
  public final Button btnLastYear;

  @NonNull
  public final Button btnSelectProperties;

  @NonNull
  public final Button btnThisMonth;

  @NonNull
  public final Button btnThisYear;

  @NonNull
  public final CheckBox cbIncludeLeasesFromDeletedProperties;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextInputEditText dtFrom;

  @NonNull
  public final TextInputEditText dtTo;

  @NonNull
  public final ExtendedFloatingActionButton fabExportPdf;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llBtnGo;

  @NonNull
  public final LinearLayout llFilterGroup;

  @NonNull
  public final LinearLayout llFilterHeader;

  @NonNull
  public final LinearLayout llPropertyPastLeasesList;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final PieChart pieChart;

  /**
   * This is a public alias of the root. bind passes the same cast CoordinatorLayout for both this
   * field and rootView_, so the two are one instance.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tblPastleasesHdr;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvFilters;

  @NonNull
  public final TextView tvNoLeases;

  @NonNull
  public final TextView tvOverallIncome;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view for null. The argument order must match the call in bind. Many parameters share a type,
   * such as Button, LinearLayout or TextView, so swapping two of them would still compile.
   */
  private ActivityPastLeasesBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull ImageView appBarImage, @NonNull AppBarLayout appbar, @NonNull Button btnClear,
      @NonNull MaterialButton btnGo, @NonNull Button btnLastMonth, @NonNull Button btnLastYear,
      @NonNull Button btnSelectProperties, @NonNull Button btnThisMonth,
      @NonNull Button btnThisYear, @NonNull CheckBox cbIncludeLeasesFromDeletedProperties,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextInputEditText dtFrom,
      @NonNull TextInputEditText dtTo, @NonNull ExtendedFloatingActionButton fabExportPdf,
      @NonNull ImageView ivExpand, @NonNull LinearLayout llBtnGo, @NonNull LinearLayout llFilterGroup,
      @NonNull LinearLayout llFilterHeader, @NonNull LinearLayout llPropertyPastLeasesList,
      @NonNull ProgressBar pb, @NonNull PieChart pieChart, @NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout tblPastleasesHdr,
      @NonNull Toolbar toolbar, @NonNull TextView tvChartTitle, @NonNull TextView tvFilters,
      @NonNull TextView tvNoLeases, @NonNull TextView tvOverallIncome) {
    this.rootView_ = rootView_;
    this.appBarImage = appBarImage;
    this.appbar = appbar;
    this.btnClear = btnClear;
    this.btnGo = btnGo;
    this.btnLastMonth = btnLastMonth;
    this.btnLastYear = btnLastYear;
    this.btnSelectProperties = btnSelectProperties;
    this.btnThisMonth = btnThisMonth;
    this.btnThisYear = btnThisYear;
    this.cbIncludeLeasesFromDeletedProperties = cbIncludeLeasesFromDeletedProperties;
    this.collapsingToolbar = collapsingToolbar;
    this.dtFrom = dtFrom;
    this.dtTo = dtTo;
    this.fabExportPdf = fabExportPdf;
    this.ivExpand = ivExpand;
    this.llBtnGo = llBtnGo;
    this.llFilterGroup = llFilterGroup;
    this.llFilterHeader = llFilterHeader;
    this.llPropertyPastLeasesList = llPropertyPastLeasesList;
    this.pb = pb;
    this.pieChart = pieChart;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tblPastleasesHdr = tblPastleasesHdr;
    this.toolbar = toolbar;
    this.tvChartTitle = tvChartTitle;
    this.tvFilters = tvFilters;
    this.tvNoLeases = tvNoLeases;
    this.tvOverallIncome = tvOverallIncome;
  }

  /**
   * Returns the outermost view of the layout: the same view that bind cast and that inflate
   * optionally added to a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  /**
   * Delegates with a null parent and attachToParent set to false. The root is therefore left
   * detached and gets no LayoutParams from any container.
   */
  @NonNull
  public static ActivityPastLeasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it directly
   * and a null parent throws at addView.
   */
  @NonNull
  public static ActivityPastLeasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, even when attaching. A non-null parent still lets the inflater
    // create LayoutParams for the root, but with false the inflater returns the layout root itself
    // rather than the parent. That keeps bind receiving the view it expects; the attach is done by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_past_leases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPastLeasesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure below can name the missing view.
    int id;
    // Each break leaves this labeled block with id still holding the failed lookup, skips the
    // return, and falls through to the error path. Reaching the end of the block means every
    // lookup succeeded.
    missingId: {
      id = R.id.app_bar_image;
      // findChildViewById searches beneath rootView, and its result type is inferred from the
      // local variable. A view that has this id but a different class therefore fails here with
      // ClassCastException, not with the missing-view error.
      ImageView appBarImage = ViewBindings.findChildViewById(rootView, id);
      if (appBarImage == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnGo;
      MaterialButton btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnLastMonth;
      Button btnLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnLastMonth == null) {
        break missingId;
      }

      id = R.id.btnLastYear;
      Button btnLastYear = ViewBindings.findChildViewById(rootView, id);
      if (btnLastYear == null) {
        break missingId;
      }

      id = R.id.btnSelectProperties;
      Button btnSelectProperties = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectProperties == null) {
        break missingId;
      }

      id = R.id.btnThisMonth;
      Button btnThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnThisMonth == null) {
        break missingId;
      }

      id = R.id.btnThisYear;
      Button btnThisYear = ViewBindings.findChildViewById(rootView, id);
      if (btnThisYear == null) {
        break missingId;
      }

      id = R.id.cbIncludeLeasesFromDeletedProperties;
      CheckBox cbIncludeLeasesFromDeletedProperties = ViewBindings.findChildViewById(rootView, id);
      if (cbIncludeLeasesFromDeletedProperties == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.dtFrom;
      TextInputEditText dtFrom = ViewBindings.findChildViewById(rootView, id);
      if (dtFrom == null) {
        break missingId;
      }

      id = R.id.dtTo;
      TextInputEditText dtTo = ViewBindings.findChildViewById(rootView, id);
      if (dtTo == null) {
        break missingId;
      }

      id = R.id.fabExportPdf;
      ExtendedFloatingActionButton fabExportPdf = ViewBindings.findChildViewById(rootView, id);
      if (fabExportPdf == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ll_btnGo;
      LinearLayout llBtnGo = ViewBindings.findChildViewById(rootView, id);
      if (llBtnGo == null) {
        break missingId;
      }

      id = R.id.ll_filterGroup;
      LinearLayout llFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (llFilterGroup == null) {
        break missingId;
      }

      id = R.id.ll_filterHeader;
      LinearLayout llFilterHeader = ViewBindings.findChildViewById(rootView, id);
      if (llFilterHeader == null) {
        break missingId;
      }

      id = R.id.ll_propertyPastLeasesList;
      LinearLayout llPropertyPastLeasesList = ViewBindings.findChildViewById(rootView, id);
      if (llPropertyPastLeasesList == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      // The cast happens midway through the lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException only after the earlier children were found, and before any missing
      // later child can be reported.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tbl_pastleases_hdr;
      LinearLayout tblPastleasesHdr = ViewBindings.findChildViewById(rootView, id);
      if (tblPastleasesHdr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvChartTitle;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tvFilters;
      TextView tvFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvFilters == null) {
        break missingId;
      }

      id = R.id.tvNoLeases;
      TextView tvNoLeases = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLeases == null) {
        break missingId;
      }

      id = R.id.tvOverallIncome;
      TextView tvOverallIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallIncome == null) {
        break missingId;
      }

      // The same root is passed twice: first as the private rootView_, then, through the local
      // rootView_, as the public rootView field. The local's name does not match the parameter it
      // fills.
      return new ActivityPastLeasesBinding((CoordinatorLayout) rootView, appBarImage, appbar,
          btnClear, btnGo, btnLastMonth, btnLastYear, btnSelectProperties, btnThisMonth, btnThisYear,
          cbIncludeLeasesFromDeletedProperties, collapsingToolbar, dtFrom, dtTo, fabExportPdf,
          ivExpand, llBtnGo, llFilterGroup, llFilterHeader, llPropertyPastLeasesList, pb, pieChart,
          rootView_, scrollView, tblPastleasesHdr, toolbar, tvChartTitle, tvFilters, tvNoLeases,
          tvOverallIncome);
    }
    // getResourceName turns the saved integer id into its package:type/entry name. For example, if
    // only pieChart is absent, id still holds R.id.pieChart here and the message ends in
    // id/pieChart rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, because the block is left at the
    // first failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
