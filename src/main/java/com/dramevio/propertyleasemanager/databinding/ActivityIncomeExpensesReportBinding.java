/*
 * Binds the views of the income and expenses report layout to typed fields, so an activity can
 * reach them without separate lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass a root inflated elsewhere to bind directly.
 * bind looks up every required view by ID under the root and, if all are present, hands them to
 * the private constructor. The first absent view aborts the call with an exception naming its ID.
 * The references are fixed at bind time, so views that are later replaced or removed from the tree
 * are not tracked.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Every public field is non-null once an instance exists, because the only constructor is private
 * and is reached only from bind after each lookup has succeeded.
 */
public final class ActivityIncomeExpensesReportBinding implements ViewBinding {
  /**
   * The top-level view of the layout, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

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
  public final CardView cvGenerateReportInstructions;

  @NonNull
  public final TextInputEditText dtFrom;

  @NonNull
  public final TextInputEditText dtTo;

  @NonNull
  public final ExtendedFloatingActionButton fabExportPdf;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Bound from the layout ID ll_btnGo. The binding's naming drops the underscore and capitalises
   * the following letter, as with the other ll_ fields.
   */
  @NonNull
  public final LinearLayout llBtnGo;

  @NonNull
  public final LinearLayout llFilterGroup;

  @NonNull
  public final LinearLayout llFilterHeader;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvReportContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFilters;

  @NonNull
  public final TextView tvOverallExpenses;

  @NonNull
  public final TextView tvOverallIncome;

  @NonNull
  public final TextView tvOverallNetIncome;

  /**
   * Only stores references and does no lookups or checks of its own, so every argument must
   * already be non-null, as bind ensures.
   */
  private ActivityIncomeExpensesReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnClear, @NonNull MaterialButton btnGo,
      @NonNull Button btnLastMonth, @NonNull Button btnLastYear, @NonNull Button btnSelectProperties,
      @NonNull Button btnThisMonth, @NonNull Button btnThisYear,
      @NonNull CheckBox cbIncludeLeasesFromDeletedProperties,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CardView cvGenerateReportInstructions, @NonNull TextInputEditText dtFrom,
      @NonNull TextInputEditText dtTo, @NonNull ExtendedFloatingActionButton fabExportPdf,
      @NonNull ImageView ivExpand, @NonNull LinearLayout llBtnGo, @NonNull LinearLayout llFilterGroup,
      @NonNull LinearLayout llFilterHeader, @NonNull ProgressBar pb,
      @NonNull RecyclerView rvReportContainer, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView tvFilters, @NonNull TextView tvOverallExpenses,
      @NonNull TextView tvOverallIncome, @NonNull TextView tvOverallNetIncome) {
    this.rootView = rootView;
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
    this.cvGenerateReportInstructions = cvGenerateReportInstructions;
    this.dtFrom = dtFrom;
    this.dtTo = dtTo;
    this.fabExportPdf = fabExportPdf;
    this.ivExpand = ivExpand;
    this.llBtnGo = llBtnGo;
    this.llFilterGroup = llFilterGroup;
    this.llFilterHeader = llFilterHeader;
    this.pb = pb;
    this.rvReportContainer = rvReportContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvFilters = tvFilters;
    this.tvOverallExpenses = tvOverallExpenses;
    this.tvOverallIncome = tvOverallIncome;
    this.tvOverallNetIncome = tvOverallNetIncome;
  }

  /**
   * Returns the same CoordinatorLayout that bind received and cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere. The caller must place it, for example via getRoot.
   */
  @NonNull
  public static ActivityIncomeExpensesReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeExpensesReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses the parent only to build layout parameters. If the
    // inflater attached the view, it would return the parent instead of the layout root, and bind
    // needs the layout root. Attaching is therefore done separately below.
    View root = inflater.inflate(R.layout.activity_income_expenses_report, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, but the root must be a CoordinatorLayout that
   * contains every required ID, or the call throws.
   */
  @NonNull
  public static ActivityIncomeExpensesReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and the break leaves
    // this block, id still holds the ID that was not found. Lookups run in a fixed order and stop
    // at the first miss. For example, if both btnGo and pb are absent, only btnGo is reported.
    missingId: {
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

      id = R.id.cvGenerateReportInstructions;
      CardView cvGenerateReportInstructions = ViewBindings.findChildViewById(rootView, id);
      if (cvGenerateReportInstructions == null) {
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

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rvReportContainer;
      RecyclerView rvReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvReportContainer == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tvOverallExpenses;
      TextView tvOverallExpenses = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallExpenses == null) {
        break missingId;
      }

      id = R.id.tvOverallIncome;
      TextView tvOverallIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallIncome == null) {
        break missingId;
      }

      id = R.id.tvOverallNetIncome;
      TextView tvOverallNetIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallNetIncome == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A root that is not a CoordinatorLayout fails
      // here with a ClassCastException rather than the missing-view error.
      return new ActivityIncomeExpensesReportBinding((CoordinatorLayout) rootView, appbar, btnClear,
          btnGo, btnLastMonth, btnLastYear, btnSelectProperties, btnThisMonth, btnThisYear,
          cbIncludeLeasesFromDeletedProperties, collapsingToolbar, cvGenerateReportInstructions,
          dtFrom, dtTo, fabExportPdf, ivExpand, llBtnGo, llFilterGroup, llFilterHeader, pb,
          rvReportContainer, scrollView, toolbar, tvFilters, tvOverallExpenses, tvOverallIncome,
          tvOverallNetIncome);
    }
    // Reached only through a break. It turns the numeric ID left in id into its resource name
    // (package, type and entry), so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the absent view, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
