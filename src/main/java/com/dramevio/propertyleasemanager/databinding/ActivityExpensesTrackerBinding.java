/*
 * Binds the expenses tracker screen's layout to typed view references. inflate builds the view
 * tree from R.layout.activity_expenses_tracker and hands its root to bind. bind looks up each
 * required child by id and passes them all to the private constructor. A binding therefore exists
 * only once every listed view has been found; the first missing one aborts with an exception
 * naming its resource. The final fields then point into that one tree, whose root getRoot returns
 * for setContentView or a parent to host.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds one reference per required view of the expenses tracker layout. Instances come only from
 * bind, because the constructor is private.
 */
public final class ActivityExpensesTrackerBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind passes the same CoordinatorLayout here and to
   * the public rootView field, so both refer to one object.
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
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextInputEditText dtFrom;

  @NonNull
  public final TextInputEditText dtTo;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Chart views come from the MPAndroidChart library and are required like any other view: a
   * layout without this id fails in bind.
   */
  @NonNull
  public final LineChart lineChartExpensesTimeline;

  @NonNull
  public final LinearLayout llBtnGo;

  @NonNull
  public final LinearLayout llFilterGroup;

  @NonNull
  public final LinearLayout llFilterHeader;

  @NonNull
  public final LinearLayout llPaging;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final PieChart pieChartExpensesTypes;

  @NonNull
  public final PieChart pieChartPropertyExpenses;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same object as rootView_, exposed publicly under the name of the layout's root id.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tblPaymentlogsHdr;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFilters;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNoPayments;

  @NonNull
  public final TextView tvPageNum;

  @NonNull
  public final TextView tvPrev;

  @NonNull
  public final TextView tvTotalExpenses;

  /**
   * Stores each view as given, with no checks of its own. bind has already rejected null lookups,
   * so every field is non-null for the life of the binding.
   */
  private ActivityExpensesTrackerBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull ImageView appBarImage, @NonNull AppBarLayout appbar, @NonNull Button btnClear,
      @NonNull MaterialButton btnGo, @NonNull Button btnLastMonth, @NonNull Button btnLastYear,
      @NonNull Button btnSelectProperties, @NonNull Button btnThisMonth,
      @NonNull Button btnThisYear, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextInputEditText dtFrom, @NonNull TextInputEditText dtTo,
      @NonNull ImageView ivExpand, @NonNull LineChart lineChartExpensesTimeline,
      @NonNull LinearLayout llBtnGo, @NonNull LinearLayout llFilterGroup,
      @NonNull LinearLayout llFilterHeader, @NonNull LinearLayout llPaging, @NonNull ProgressBar pb,
      @NonNull PieChart pieChartExpensesTypes, @NonNull PieChart pieChartPropertyExpenses,
      @NonNull RecyclerView recycler, @NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout tblPaymentlogsHdr, @NonNull Toolbar toolbar, @NonNull TextView tvFilters,
      @NonNull TextView tvNext, @NonNull TextView tvNoPayments, @NonNull TextView tvPageNum,
      @NonNull TextView tvPrev, @NonNull TextView tvTotalExpenses) {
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
    this.collapsingToolbar = collapsingToolbar;
    this.dtFrom = dtFrom;
    this.dtTo = dtTo;
    this.ivExpand = ivExpand;
    this.lineChartExpensesTimeline = lineChartExpensesTimeline;
    this.llBtnGo = llBtnGo;
    this.llFilterGroup = llFilterGroup;
    this.llFilterHeader = llFilterHeader;
    this.llPaging = llPaging;
    this.pb = pb;
    this.pieChartExpensesTypes = pieChartExpensesTypes;
    this.pieChartPropertyExpenses = pieChartPropertyExpenses;
    this.recycler = recycler;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tblPaymentlogsHdr = tblPaymentlogsHdr;
    this.toolbar = toolbar;
    this.tvFilters = tvFilters;
    this.tvNext = tvNext;
    this.tvNoPayments = tvNoPayments;
    this.tvPageNum = tvPageNum;
    this.tvPrev = tvPrev;
    this.tvTotalExpenses = tvTotalExpenses;
  }

  /**
   * Returns the CoordinatorLayout that bind received, that is, the top of the inflated tree rather
   * than any child.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. This suits an
   * Activity that calls setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityExpensesTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false, so the inflater can still use parent to build
   * layout params, and adds the root itself only when asked. When attachToParent is true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityExpensesTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_expenses_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. A missing view therefore throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere. rootView must be a CoordinatorLayout or the cast below
   * throws ClassCastException. Each lookup result is assigned to its declared type, so a view of
   * another class under one of these ids also fails with ClassCastException.
   */
  @NonNull
  public static ActivityExpensesTrackerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the view that was not
    // found. For example, if the app bar is absent, id stays R.id.appbar and the message uses that
    // resource's name.
    missingId: {
      id = R.id.app_bar_image;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own id cannot satisfy any of these lookups.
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

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.lineChartExpensesTimeline;
      LineChart lineChartExpensesTimeline = ViewBindings.findChildViewById(rootView, id);
      if (lineChartExpensesTimeline == null) {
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

      id = R.id.ll_paging;
      LinearLayout llPaging = ViewBindings.findChildViewById(rootView, id);
      if (llPaging == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.pieChartExpensesTypes;
      PieChart pieChartExpensesTypes = ViewBindings.findChildViewById(rootView, id);
      if (pieChartExpensesTypes == null) {
        break missingId;
      }

      id = R.id.pieChartPropertyExpenses;
      PieChart pieChartPropertyExpenses = ViewBindings.findChildViewById(rootView, id);
      if (pieChartPropertyExpenses == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view passed in. A root that is not a
      // CoordinatorLayout throws here, before scrollView is searched for.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tbl_paymentlogs_hdr;
      LinearLayout tblPaymentlogsHdr = ViewBindings.findChildViewById(rootView, id);
      if (tblPaymentlogsHdr == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFilters;
      TextView tvFilters = ViewBindings.findChildViewById(rootView, id);
      if (tvFilters == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNoPayments;
      TextView tvNoPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPayments == null) {
        break missingId;
      }

      id = R.id.tvPageNum;
      TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.tvPrev;
      TextView tvPrev = ViewBindings.findChildViewById(rootView, id);
      if (tvPrev == null) {
        break missingId;
      }

      id = R.id.tvTotalExpenses;
      TextView tvTotalExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalExpenses == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. rootView_ is passed twice, filling
      // both the private root and the public rootView field.
      return new ActivityExpensesTrackerBinding(rootView_, appBarImage, appbar,
          btnClear, btnGo, btnLastMonth, btnLastYear, btnSelectProperties, btnThisMonth, btnThisYear,
          collapsingToolbar, dtFrom, dtTo, ivExpand, lineChartExpensesTimeline, llBtnGo,
          llFilterGroup, llFilterHeader, llPaging, pb, pieChartExpensesTypes,
          pieChartPropertyExpenses, recycler, rootView_, scrollView, tblPaymentlogsHdr, toolbar,
          tvFilters, tvNext, tvNoPayments, tvPageNum, tvPrev, tvTotalExpenses);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies the layout view by name rather than by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a partial binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
