/*
 * Wraps the rent-calculator screen's inflated view tree in an object whose public final fields
 * point directly at its input fields, buttons, ad banner and result text views. The two inflate
 * methods build the tree from R.layout.activity_rent_calculator and hand it to bind. bind looks up
 * every required view by id in a fixed order and either builds the holder or throws on the first
 * absent view. Callers use getRoot as the screen's view and then read or write the fields. Nothing
 * is held beyond those references, so one binding belongs to exactly one inflated tree.
 */
package com.dramevio.propertyleasemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.views.NonClickableToolbar;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding so getRoot exposes the top CoordinatorLayout; every field is final and
 * set once by the private constructor, so a binding never switches to another tree.
 */
public final class ActivityRentCalculatorBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same cast root here as it passes for the public rootView field,
   * so both always refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  /**
   * The ad banner is a required view like every other field; a layout without R.id.adView makes
   * bind throw before anything else is checked.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView appBarImage;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton btnFrom;

  @NonNull
  public final MaterialButton btnGoToTop;

  @NonNull
  public final MaterialButton btnMakeAnother;

  @NonNull
  public final ImageButton btnTo;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextInputEditText dtFrom;

  @NonNull
  public final TextInputEditText dtTo;

  @NonNull
  public final TextInputEditText etPayDay;

  @NonNull
  public final CurrencyEditText etPeriodicTermRate;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llRentCalculation;

  @NonNull
  public final LinearLayout llTitleHdr;

  /**
   * Public alias of the layout root; it refers to the same CoordinatorLayout object that getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner spRentBasis;

  @NonNull
  public final TextInputLayout tilFrom;

  @NonNull
  public final TextInputLayout tilPayDay;

  @NonNull
  public final TextInputLayout tilPeriodicTermRate;

  @NonNull
  public final TextInputLayout tilTo;

  @NonNull
  public final NonClickableToolbar toolbar;

  @NonNull
  public final TextView tvDailyRate;

  @NonNull
  public final TextView tvDays1;

  @NonNull
  public final TextView tvDays2;

  @NonNull
  public final TextView tvFrom1;

  @NonNull
  public final TextView tvFrom2;

  @NonNull
  public final TextView tvGeneratedBy;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNumDays;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvProrataDetails1;

  @NonNull
  public final TextView tvProrataDetails2;

  @NonNull
  public final TextView tvRentDetails;

  @NonNull
  public final TextView tvRentPeriod;

  @NonNull
  public final TextView tvRentTotal;

  @NonNull
  public final TextView tvTo1;

  @NonNull
  public final TextView tvTo2;

  /**
   * Private, so bind is the only way to build one; it stores the references without checking them
   * and relies on bind having rejected every null beforehand.
   */
  private ActivityRentCalculatorBinding(@NonNull CoordinatorLayout rootView_, @NonNull AdView adView,
      @NonNull ImageView appBarImage, @NonNull AppBarLayout appbar,
      @NonNull ImageButton btnFrom, @NonNull MaterialButton btnGoToTop,
      @NonNull MaterialButton btnMakeAnother, @NonNull ImageButton btnTo,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextInputEditText dtFrom,
      @NonNull TextInputEditText dtTo, @NonNull TextInputEditText etPayDay,
      @NonNull CurrencyEditText etPeriodicTermRate, @NonNull FloatingActionButton fab,
      @NonNull ImageView ivShare, @NonNull LinearLayout llInfo, @NonNull LinearLayout llOptions,
      @NonNull LinearLayout llRentCalculation, @NonNull LinearLayout llTitleHdr,
      @NonNull CoordinatorLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull Spinner spRentBasis, @NonNull TextInputLayout tilFrom,
      @NonNull TextInputLayout tilPayDay, @NonNull TextInputLayout tilPeriodicTermRate,
      @NonNull TextInputLayout tilTo, @NonNull NonClickableToolbar toolbar,
      @NonNull TextView tvDailyRate, @NonNull TextView tvDays1, @NonNull TextView tvDays2,
      @NonNull TextView tvFrom1, @NonNull TextView tvFrom2, @NonNull TextView tvGeneratedBy,
      @NonNull TextView tvInfo, @NonNull TextView tvNumDays, @NonNull TextView tvPrice1,
      @NonNull TextView tvPrice2, @NonNull TextView tvProrataDetails1,
      @NonNull TextView tvProrataDetails2, @NonNull TextView tvRentDetails,
      @NonNull TextView tvRentPeriod, @NonNull TextView tvRentTotal, @NonNull TextView tvTo1,
      @NonNull TextView tvTo2) {
    this.rootView_ = rootView_;
    this.adView = adView;
    this.appBarImage = appBarImage;
    this.appbar = appbar;
    this.btnFrom = btnFrom;
    this.btnGoToTop = btnGoToTop;
    this.btnMakeAnother = btnMakeAnother;
    this.btnTo = btnTo;
    this.collapsingToolbar = collapsingToolbar;
    this.dtFrom = dtFrom;
    this.dtTo = dtTo;
    this.etPayDay = etPayDay;
    this.etPeriodicTermRate = etPeriodicTermRate;
    this.fab = fab;
    this.ivShare = ivShare;
    this.llInfo = llInfo;
    this.llOptions = llOptions;
    this.llRentCalculation = llRentCalculation;
    this.llTitleHdr = llTitleHdr;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.spRentBasis = spRentBasis;
    this.tilFrom = tilFrom;
    this.tilPayDay = tilPayDay;
    this.tilPeriodicTermRate = tilPeriodicTermRate;
    this.tilTo = tilTo;
    this.toolbar = toolbar;
    this.tvDailyRate = tvDailyRate;
    this.tvDays1 = tvDays1;
    this.tvDays2 = tvDays2;
    this.tvFrom1 = tvFrom1;
    this.tvFrom2 = tvFrom2;
    this.tvGeneratedBy = tvGeneratedBy;
    this.tvInfo = tvInfo;
    this.tvNumDays = tvNumDays;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvProrataDetails1 = tvProrataDetails1;
    this.tvProrataDetails2 = tvProrataDetails2;
    this.tvRentDetails = tvRentDetails;
    this.tvRentPeriod = tvRentPeriod;
    this.tvRentTotal = tvRentTotal;
    this.tvTo1 = tvTo1;
    this.tvTo2 = tvTo2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view that was passed to bind, which inflate has already added to the parent when
    // attachToParent was true.
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached; the caller must attach it itself.
   */
  @NonNull
  public static ActivityRentCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRentCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout parameters
    // from that container without adding the view yet; the add happens below only on request.
    View root = inflater.inflate(R.layout.activity_rent_calculator, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent the addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and fails on the first one it cannot find; rootView
   * must itself be a CoordinatorLayout, because it is cast to one after the ll_titleHdr check.
   */
  @NonNull
  public static ActivityRentCalculatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit: any lookup that returns null breaks here, leaving
    // id holding the failed id for the message after the block, and only a complete set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.adView;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id; its generic result is cast to the declared type on assignment, so a view of another
      // class at this id throws ClassCastException instead of being reported as missing.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.app_bar_image;
      ImageView appBarImage = ViewBindings.findChildViewById(rootView, id);
      if (appBarImage == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btnFrom;
      ImageButton btnFrom = ViewBindings.findChildViewById(rootView, id);
      if (btnFrom == null) {
        break missingId;
      }

      id = R.id.btnGoToTop;
      MaterialButton btnGoToTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToTop == null) {
        break missingId;
      }

      id = R.id.btnMakeAnother;
      MaterialButton btnMakeAnother = ViewBindings.findChildViewById(rootView, id);
      if (btnMakeAnother == null) {
        break missingId;
      }

      id = R.id.btnTo;
      ImageButton btnTo = ViewBindings.findChildViewById(rootView, id);
      if (btnTo == null) {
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

      id = R.id.etPayDay;
      TextInputEditText etPayDay = ViewBindings.findChildViewById(rootView, id);
      if (etPayDay == null) {
        break missingId;
      }

      id = R.id.etPeriodicTermRate;
      // CurrencyEditText is an app class, so the layout must use it or a subclass for this id or
      // the assignment cast fails.
      CurrencyEditText etPeriodicTermRate = ViewBindings.findChildViewById(rootView, id);
      if (etPeriodicTermRate == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.ll_rentCalculation;
      LinearLayout llRentCalculation = ViewBindings.findChildViewById(rootView, id);
      if (llRentCalculation == null) {
        break missingId;
      }

      id = R.id.ll_titleHdr;
      LinearLayout llTitleHdr = ViewBindings.findChildViewById(rootView, id);
      if (llTitleHdr == null) {
        break missingId;
      }

      // The cast sits between lookups, so its failure order matters: if ll_titleHdr is absent the
      // missing-view exception wins, but if every view up to here exists and the root is not a
      // CoordinatorLayout, ClassCastException is thrown before scrollView is even checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spRentBasis;
      Spinner spRentBasis = ViewBindings.findChildViewById(rootView, id);
      if (spRentBasis == null) {
        break missingId;
      }

      id = R.id.tilFrom;
      TextInputLayout tilFrom = ViewBindings.findChildViewById(rootView, id);
      if (tilFrom == null) {
        break missingId;
      }

      id = R.id.tilPayDay;
      TextInputLayout tilPayDay = ViewBindings.findChildViewById(rootView, id);
      if (tilPayDay == null) {
        break missingId;
      }

      id = R.id.tilPeriodicTermRate;
      TextInputLayout tilPeriodicTermRate = ViewBindings.findChildViewById(rootView, id);
      if (tilPeriodicTermRate == null) {
        break missingId;
      }

      id = R.id.tilTo;
      TextInputLayout tilTo = ViewBindings.findChildViewById(rootView, id);
      if (tilTo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      NonClickableToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are absent only the earliest in this
      // sequence is named; with both tvDays1 and tvTo2 missing, the message names tvDays1.
      id = R.id.tvDailyRate;
      TextView tvDailyRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyRate == null) {
        break missingId;
      }

      id = R.id.tvDays1;
      TextView tvDays1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays1 == null) {
        break missingId;
      }

      id = R.id.tvDays2;
      TextView tvDays2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDays2 == null) {
        break missingId;
      }

      id = R.id.tvFrom1;
      TextView tvFrom1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom1 == null) {
        break missingId;
      }

      id = R.id.tvFrom2;
      TextView tvFrom2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom2 == null) {
        break missingId;
      }

      id = R.id.tvGeneratedBy;
      TextView tvGeneratedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratedBy == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvNumDays;
      TextView tvNumDays = ViewBindings.findChildViewById(rootView, id);
      if (tvNumDays == null) {
        break missingId;
      }

      id = R.id.tvPrice1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tvPrice2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tvProrataDetails1;
      TextView tvProrataDetails1 = ViewBindings.findChildViewById(rootView, id);
      // The numbered pairs such as tvProrataDetails1 and tvProrataDetails2 are separate ids, each
      // checked on its own, so either one missing stops the bind.
      if (tvProrataDetails1 == null) {
        break missingId;
      }

      id = R.id.tvProrataDetails2;
      TextView tvProrataDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProrataDetails2 == null) {
        break missingId;
      }

      id = R.id.tvRentDetails;
      TextView tvRentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvRentDetails == null) {
        break missingId;
      }

      id = R.id.tvRentPeriod;
      TextView tvRentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRentPeriod == null) {
        break missingId;
      }

      id = R.id.tvRentTotal;
      TextView tvRentTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvRentTotal == null) {
        break missingId;
      }

      id = R.id.tvTo1;
      TextView tvTo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTo1 == null) {
        break missingId;
      }

      id = R.id.tvTo2;
      TextView tvTo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTo2 == null) {
        break missingId;
      }

      // rootView is passed twice, once for the getRoot backing field and once for the public
      // rootView field, so both references are identical; no lookup is made for the root itself.
      return new ActivityRentCalculatorBinding((CoordinatorLayout) rootView, adView, appBarImage,
          appbar, btnFrom, btnGoToTop, btnMakeAnother, btnTo, collapsingToolbar, dtFrom, dtTo,
          etPayDay, etPeriodicTermRate, fab, ivShare, llInfo, llOptions, llRentCalculation,
          llTitleHdr, root, scrollView, spRentBasis, tilFrom, tilPayDay, tilPeriodicTermRate, tilTo,
          toolbar, tvDailyRate, tvDays1, tvDays2, tvFrom1, tvFrom2, tvGeneratedBy, tvInfo,
          tvNumDays, tvPrice1, tvPrice2, tvProrataDetails1, tvProrataDetails2, tvRentDetails,
          tvRentPeriod, tvRentTotal, tvTo1, tvTo2);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into the package:type/entry form, e.g. com.dramevio.propertyleasemanager:id/tvTo2
    // when tvTo2 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers get no compile-time reminder; a
    // layout that lacks any of these ids cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
