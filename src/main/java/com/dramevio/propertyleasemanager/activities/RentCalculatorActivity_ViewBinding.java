/*
 * Connects each view field of RentCalculatorActivity to the view with the matching id in its
 * layout, and later releases them. The two-argument constructor searches the subtree under source
 * with Utils.findRequiredViewAsType, which fails when an id is absent or the view is not of the
 * requested class, and assigns each result straight onto the activity's package-visible fields.
 * The one-argument constructor uses the window's decor view as that root. unbind clears the same
 * fields and may run only once per binding.
 */
package com.dramevio.propertyleasemanager.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The target reference is held only from construction until unbind, and its null value is the
 * marker that the bindings have already been cleared.
 */
public class RentCalculatorActivity_ViewBinding implements Unbinder {
    private RentCalculatorActivity target;

    /**
     * The decor view contains the activity's content, so the layout must already be set when this
     * runs or every required lookup fails.
     */
    public RentCalculatorActivity_ViewBinding(RentCalculatorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view whose subtree holds all the ids below, which lets the fields be bound
     * against a view other than the window.
     */
    public RentCalculatorActivity_ViewBinding(RentCalculatorActivity target, View source) {
        this.target = target;

        // The quoted description is not used for the lookup; it only names the field in the error
        // raised when the view is missing or has the wrong type.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", CoordinatorLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.ll_titleHdr = Utils.findRequiredViewAsType(source, R.id.ll_titleHdr, "field 'll_titleHdr'", LinearLayout.class);
        target.ll_rentCalculation = Utils.findRequiredViewAsType(source, R.id.ll_rentCalculation, "field 'll_rentCalculation'", LinearLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tilFrom = Utils.findRequiredViewAsType(source, R.id.tilFrom, "field 'tilFrom'", TextInputLayout.class);
        target.tilTo = Utils.findRequiredViewAsType(source, R.id.tilTo, "field 'tilTo'", TextInputLayout.class);
        target.tilPayDay = Utils.findRequiredViewAsType(source, R.id.tilPayDay, "field 'tilPayDay'", TextInputLayout.class);
        target.tilPeriodicTermRate = Utils.findRequiredViewAsType(source, R.id.tilPeriodicTermRate, "field 'tilPeriodicTermRate'", TextInputLayout.class);
        target.btnFrom = Utils.findRequiredViewAsType(source, R.id.btnFrom, "field 'btnFrom'", ImageButton.class);
        target.btnTo = Utils.findRequiredViewAsType(source, R.id.btnTo, "field 'btnTo'", ImageButton.class);
        target.dtFrom = Utils.findRequiredViewAsType(source, R.id.dtFrom, "field 'dtFrom'", EditText.class);
        target.dtTo = Utils.findRequiredViewAsType(source, R.id.dtTo, "field 'dtTo'", EditText.class);
        target.etPayDay = Utils.findRequiredViewAsType(source, R.id.etPayDay, "field 'etPayDay'", EditText.class);
        // The cast targets the app's CurrencyEditText, so the layout must declare that class at
        // this id; a plain EditText there would fail the type check.
        target.etPeriodicTermRate = Utils.findRequiredViewAsType(source, R.id.etPeriodicTermRate, "field 'etPeriodicTermRate'", CurrencyEditText.class);
        target.tvDailyRate = Utils.findRequiredViewAsType(source, R.id.tvDailyRate, "field 'tvDailyRate'", TextView.class);
        target.tvRentPeriod = Utils.findRequiredViewAsType(source, R.id.tvRentPeriod, "field 'tvRentPeriod'", TextView.class);
        target.tvNumDays = Utils.findRequiredViewAsType(source, R.id.tvNumDays, "field 'tvNumDays'", TextView.class);
        target.tvRentTotal = Utils.findRequiredViewAsType(source, R.id.tvRentTotal, "field 'tvRentTotal'", TextView.class);
        target.tvProrataDetails1 = Utils.findRequiredViewAsType(source, R.id.tvProrataDetails1, "field 'tvProrataDetails1'", TextView.class);
        target.tvProrataDetails2 = Utils.findRequiredViewAsType(source, R.id.tvProrataDetails2, "field 'tvProrataDetails2'", TextView.class);
        target.tvRentDetails = Utils.findRequiredViewAsType(source, R.id.tvRentDetails, "field 'tvRentDetails'", TextView.class);
        target.tvFrom1 = Utils.findRequiredViewAsType(source, R.id.tvFrom1, "field 'tvFrom1'", TextView.class);
        target.tvFrom2 = Utils.findRequiredViewAsType(source, R.id.tvFrom2, "field 'tvFrom2'", TextView.class);
        target.tvTo1 = Utils.findRequiredViewAsType(source, R.id.tvTo1, "field 'tvTo1'", TextView.class);
        target.tvTo2 = Utils.findRequiredViewAsType(source, R.id.tvTo2, "field 'tvTo2'", TextView.class);
        target.tvDays1 = Utils.findRequiredViewAsType(source, R.id.tvDays1, "field 'tvDays1'", TextView.class);
        target.tvDays2 = Utils.findRequiredViewAsType(source, R.id.tvDays2, "field 'tvDays2'", TextView.class);
        target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tvPrice1, "field 'tvPrice1'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tvPrice2, "field 'tvPrice2'", TextView.class);
        target.spRentBasis = Utils.findRequiredViewAsType(source, R.id.spRentBasis, "field 'spRentBasis'", Spinner.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.ll_options = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'll_options'", LinearLayout.class);
        target.btnGoToTop = Utils.findRequiredViewAsType(source, R.id.btnGoToTop, "field 'btnGoToTop'", Button.class);
        // Field name and id differ here: btnMakeAnotherCalc is looked up by R.id.btnMakeAnother,
        // so renaming either one means updating this line.
        target.btnMakeAnotherCalc = Utils.findRequiredViewAsType(source, R.id.btnMakeAnother, "field 'btnMakeAnotherCalc'", Button.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.tvGeneratedBy = Utils.findRequiredViewAsType(source, R.id.tvGeneratedBy, "field 'tvGeneratedBy'", TextView.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local and the field is cleared before any view is released,
        // so a repeated call finds null and stops at the next check.
        RentCalculatorActivity target = this.target;
        // Calling unbind a second time throws rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is set back to null here in the same order; a
        // view added to the constructor must be added to this list too, or the activity keeps
        // holding it after unbind.
        target.rootView = null;
        target.collapsingToolbar = null;
        target.ll_titleHdr = null;
        target.ll_rentCalculation = null;
        target.appbar = null;
        target.ivShare = null;
        target.scrollView = null;
        target.tilFrom = null;
        target.tilTo = null;
        target.tilPayDay = null;
        target.tilPeriodicTermRate = null;
        target.btnFrom = null;
        target.btnTo = null;
        target.dtFrom = null;
        target.dtTo = null;
        target.etPayDay = null;
        target.etPeriodicTermRate = null;
        target.tvDailyRate = null;
        target.tvRentPeriod = null;
        target.tvNumDays = null;
        target.tvRentTotal = null;
        target.tvProrataDetails1 = null;
        target.tvProrataDetails2 = null;
        target.tvRentDetails = null;
        target.tvFrom1 = null;
        target.tvFrom2 = null;
        target.tvTo1 = null;
        target.tvTo2 = null;
        target.tvDays1 = null;
        target.tvDays2 = null;
        target.tvPrice1 = null;
        target.tvPrice2 = null;
        target.spRentBasis = null;
        target.ll_info = null;
        target.tvInfo = null;
        target.ll_options = null;
        target.btnGoToTop = null;
        target.btnMakeAnotherCalc = null;
        target.fab = null;
        target.tvGeneratedBy = null;
    }
}
