/*
 * Shows one of ten revenue and expense charts for a chosen year, picked from a navigation drawer,
 * and can show a second copy of the same chart for another year below a separator. A drawer click
 * records the chart id, hides any charts on screen, builds the chart from per-year statistics read
 * through DBAdapter, and then changeChart updates the toolbar menu, header and subtitle. The year
 * and compare menu actions feed back into the same load methods, with currentYear or comparedYear.
 * Chart views are inflated lazily from ViewStubs, start hidden and are revealed by animateChart;
 * one field set holds the main chart and a "2" set holds the comparison chart. Query results for
 * the bar, combined and pie charts are cached per year, and pinned chart ids are kept in app
 * preferences and mirrored as extra drawer entries. onCreateOptionsMenu must have run before any
 * chart is selected, because changeChart and the pin actions use the saved menu.
 */
package com.dramevio.propertyleasemanager.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.DataVisualization.ExpensesPerMonthBarChartData;
import com.dramevio.propertyleasemanager.business.DataVisualization.ExpensesPerPropertyBarChartData;
import com.dramevio.propertyleasemanager.business.DataVisualization.ExpensesPieChartData;
import com.dramevio.propertyleasemanager.business.DataVisualization.PieChartData;
import com.dramevio.propertyleasemanager.business.DataVisualization.PropertyExpensesData;
import com.dramevio.propertyleasemanager.business.DataVisualization.PropertyRevenueData;
import com.dramevio.propertyleasemanager.business.DataVisualization.RevenuePerMonthBarChartData;
import com.dramevio.propertyleasemanager.business.DataVisualization.RevenuePerPropertyCombinedChartData;
import com.dramevio.propertyleasemanager.business.DataVisualization.RevenuePieChartData;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds all chart state for the screen; every load method writes into the shared cache fields and
 * the chart view fields below.
 */
public class PerformanceChartsActivity extends AppCompatActivity {

	/**
	 * Filled by ButterKnife.bind in onCreate, so these views are null until that call.
	 */
	@BindView(R.id.toolbar) Toolbar toolbar;
	/**
	 * Container handed to Utils.saveChartImage when the visible chart is saved or shared.
	 */
	@BindView(R.id.ll_chart) LinearLayout ll_chart;
	/**
	 * Instruction text that changeChart hides once the user has picked a chart.
	 */
	@BindView(R.id.ll_instructions) LinearLayout ll_instructions;
	/**
	 * Divider between the main chart and the comparison chart; setupSecondChart shows it and a
	 * drawer click hides it again.
	 */
	@BindView(R.id.vSeparator) View vSeparator;
	/**
	 * Captured in onCreateOptionsMenu; changeChart and the pin and unpin actions call findItem on
	 * it, so they need the options menu to exist first.
	 */
	private Menu menu;

	/**
	 * Length, in milliseconds, of the vertical grow animation started by animateChart.
	 */
	private static final int CHART_ANIMATION_DURATION = 1000;
	/**
	 * Length, in milliseconds, of the alpha fade-in that animateChart runs before and during the
	 * grow animation.
	 */
	private static final int CHART_FADEIN_DURATION = 500;

	private Drawer drawer;
	private AccountHeader accountHeader;
	/**
	 * Year used for the main chart; changed only through the Select Year dialog, which accepts
	 * values from 1990 to the current year.
	 */
	private int currentYear = Calendar.getInstance().get(Calendar.YEAR);
	/**
	 * Year for the comparison chart; a drawer click resets it to currentYear, and when the two
	 * match the subtitle omits the "vs" part.
	 */
	private int comparedYear = Calendar.getInstance().get(Calendar.YEAR);
	/**
	 * Regular typeface applied to axis labels, legends and chart values.
	 */
	private final Typeface rTF = TypefaceUtil.getRegularTypeface();
	/**
	 * Drawer identifier of the last clicked chart, -1 until a click happens; it doubles as an
	 * index into chartItems and, as a string, as the entry stored in pinnedCharts.
	 */
	private long currentSelectedChart = -1;
	/**
	 * Cached data for the three pie charts and the per-property monthly lists, each rebuilt only
	 * when the requested year differs from the matching year field below.
	 */
	PieChartData expenseTypesDistributionPieChartData;
	List<PropertyRevenueData> propertyRevenuePerMonthDataList;
	List<PropertyExpensesData> propertyExpensesPerMonthDataList;
	/**
	 * Year that each cache above was built for; a populate method skips the database only when its
	 * cache object is non-null and this year matches.
	 */
	private static int revenueDistributionYear;
	private static int expensesDistributionYear;
	private static int propertyRevenueAndExpensesDataListYear;
	private static int expensesTypesDistributionYear;
	RevenuePieChartData revenueDistributionPieChartData;
	ExpensesPieChartData expensesDistributionPieChartData;
	/**
	 * The chart currently shown for currentYear; share and save act on this chart.
	 */
	private Chart visibleChart;
	/**
	 * The comparison chart for comparedYear, or null if no comparison has been shown yet.
	 */
	private Chart visibleChart2;
	/**
	 * Ids of pinned charts as decimal strings, read from the "pinned_charts" preference.
	 */
	private Set<String> pinnedCharts;

	/**
	 * View instances inflated on first use and reused afterwards; the plain fields serve the main
	 * chart and the "2" fields serve the comparison chart. Charts of the same type share one view,
	 * so for example all three pie options draw into pieChart.
	 */
	private BarChart barChart;
	private BarChart barChart2;
	private CombinedChart combinedChart;
	private CombinedChart combinedChart2;
	private PieChart pieChart;
	private PieChart pieChart2;
	private LineChart lineChart;
	private LineChart lineChart2;

	/**
	 * Palettes indexed by a counter that wraps to 0 at the array length, so with five properties
	 * the fifth series reuses the first color.
	 */
	public static final int[] CHART_COOL_COLORS = new int[]{0xFF0779E4, 0xFF4CBBB9, 0xFF77D8D8, 0xFFEFF3C6};
	public static final int[] CHART_WARM_COLORS = new int[]{0xFFEA5959, 0xFFF98B60, 0xFFFFC057, 0xFFFFE084};
	public static final int[] CHART_NEUTRAL_COLORS = new int[]{0xFFD0D193, 0xFF7DA87B, 0xFF326765, 0xFF27253D, 0xFFCABFAB, 0xFFDFD8C8, 0xFF41444B, 0xFF52575D}; // Neutral Colors

	/**
	 * Grid line colors: a light grey for the month lines and a darker grey for the value lines.
	 */
	int gridColorXAxis = 0xFFDDDDDD;
	int gridColorYAxis = 0xFFAAAAAA;

	/**
	 * Integer constants used like an enum to pick a palette in getColorsType and setupPieChart.
	 */
	private @interface ColorTypes {
		int WARM_COLORS = 0;
		int COOL_COLORS = 1;
		int NEUTRAL_COLORS = 2;
	}

	// Colors Types for charts
	private int[] getColorsType(@ColorTypes final int colorType) {
		// Any value other than WARM_COLORS or COOL_COLORS falls through to the neutral palette.
		switch (colorType) {
			case ColorTypes.WARM_COLORS:
				return CHART_WARM_COLORS;
			case ColorTypes.COOL_COLORS:
				return CHART_COOL_COLORS;
			case ColorTypes.NEUTRAL_COLORS:
			default:
				return CHART_NEUTRAL_COLORS;
		}
	}

	/**
	 * Chart ids: each value is both a drawer item identifier and an index into chartItems, so the
	 * order of chartItems must match these numbers.
	 */
	private @interface CHART_OPTIONS {
		int RevenuesPerProperty = 0;
		int RevenuesDistributionPerProperty = 1;
		int ExpensesPerProperty = 2;
		int ExpensesDistributionPerProperty = 3;
		int RevenuesPerMonth = 4;
		int ExpensesPerMonth = 5;
		int RevenuesVsExpensesPerMonth = 6;
		int RevenuesVsExpenses = 7;
		int CumulativeRevenuesVsCumulativeExpenses = 8;
		int ExpenseTypesDistribution = 9;
	}

	/**
	 * Badge text for locked drawer items: null for premium users, otherwise "Premium". Being
	 * static final, it is computed once when the class is initialized.
	 */
	private static final String premium = Preferences.Subscriptions.isPremium() ? null : "Premium";
	/**
	 * One drawer item per chart, in CHART_OPTIONS order. The first two carry no premium badge,
	 * matching the click listener, which lets non-premium users open only ids 0 and 1.
	 */
	private static final PrimaryDrawerItem[] chartItems = new PrimaryDrawerItem[]{
			Utils.getDrawerItem("Revenues per Property", "Combined Chart", R.drawable.combined_chart, CHART_OPTIONS.RevenuesPerProperty),
			Utils.getDrawerItem("Revenues Distribution per Property", "Pie Chart", R.drawable.pie_chart, CHART_OPTIONS.RevenuesDistributionPerProperty),
			Utils.getDrawerItem("Expenses per Property", "Stacked Bar Chart", R.drawable.bar_chart, CHART_OPTIONS.ExpensesPerProperty, premium),
			Utils.getDrawerItem("Expenses Distribution per Property", "Pie Chart", R.drawable.pie_chart, CHART_OPTIONS.ExpensesDistributionPerProperty, premium),
			Utils.getDrawerItem("Revenues per Month", "Stacked Bar Chart", R.drawable.bar_chart, CHART_OPTIONS.RevenuesPerMonth, premium),
			Utils.getDrawerItem("Expenses per Month", "Stacked Bar Chart", R.drawable.bar_chart, CHART_OPTIONS.ExpensesPerMonth, premium),
			Utils.getDrawerItem("Revenues vs Expenses per Month", "Grouped Stacked Bar Chart", R.drawable.bar_chart, CHART_OPTIONS.RevenuesVsExpensesPerMonth, premium),
			Utils.getDrawerItem("Revenues vs Expenses", "Line Chart", R.drawable.line_chart, CHART_OPTIONS.RevenuesVsExpenses, premium),
			Utils.getDrawerItem("Cumulative Revenues vs Cumulative Expenses", "Line Chart", R.drawable.line_chart, CHART_OPTIONS.CumulativeRevenuesVsCumulativeExpenses, premium),
			Utils.getDrawerItem("Expense Types Distribution", "Pie Chart", R.drawable.pie_chart, CHART_OPTIONS.ExpenseTypesDistribution, premium),
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ButterKnife must bind before the toolbar is used as the action bar and passed to the
		// drawer.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_performance_charts);
		ButterKnife.bind(this);
		TypefaceUtil.set(this);

		// Loaded before setupDrawer because the drawer's Pinned section title shows the size of
		// this set.
		pinnedCharts = Preferences.getAppPrefs().getStringSet("pinned_charts", new HashSet<>());

		setSupportActionBar(toolbar);

		setupDrawer();

		// Replaces the up arrow with a hamburger icon so the home button reads as the drawer
		// toggle.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu_hamburger);
		}

		// First-run tip: after 2 seconds the drawer opens, and 500 ms later a tap target points at
		// the navigation icon. Each delayed step first checks Utils.isActivityValid. The flag is
		// cleared only after the tip has been shown, so if the screen closes before then, the tip
		// runs again on the next visit.
		if (Preferences.getAppPrefs().getBoolean("performance_charts_activity_tip1_not_shown", true)) {
			new Handler().postDelayed(() -> {
				if (Utils.isActivityValid(this)) {
					drawer.openDrawer();
					new Handler().postDelayed(() -> {
						if (Utils.isActivityValid(this)) {
							TapTargetView.showFor(this,
									Utils.prepareTarget(TapTarget.forToolbarNavigationIcon(toolbar, "Charts Menu", "Tap on this icon to open the charts menu and select from a list of charts visualizing different categories of data")
											.transparentTarget(true)));
							Preferences.getAppPrefs().edit().putBoolean("performance_charts_activity_tip1_not_shown", false).apply();
						}
					}, 500);
				}
			}, 2000);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Every chart action starts hidden; changeChart reveals them once a chart has been chosen.
		getMenuInflater().inflate(R.menu.menu_performance_charts, menu);
		menu.findItem(R.id.action_select_year_chart).setVisible(false);
		menu.findItem(R.id.action_compare_chart).setVisible(false);
		menu.findItem(R.id.action_share_chart).setVisible(false);
		menu.findItem(R.id.action_save_chart).setVisible(false);
		menu.findItem(R.id.action_pin_chart).setVisible(false);
		menu.findItem(R.id.action_unpin_chart).setVisible(false);
		// Kept for later visibility changes made outside this callback.
		this.menu = menu;
		return true;
	}

	private void updatePinnedChartsSectionDrawerItem() {
		// Looks up the Pinned section by the tag given in setupDrawer and rewrites its title with
		// the current count, for example "Pinned (3)" with the count in small text.
		SectionDrawerItem item = (SectionDrawerItem) drawer.getDrawerItem("pinned_charts");
		item.withName(new StringHolder(Html.fromHtml("Pinned <small>(" + pinnedCharts.size() + ")</small>")));
		drawer.updateItem(item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_select_year_chart:
				// Numeric input prefilled with the current year; parse failures turn into -1 so
				// they fail the range check below.
				final EditText etInput = new EditText(this);
				etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
				etInput.setText("" + currentYear);
				AlertDialogs.input(this, "Select Year", "Tap below to change year for chart data visualisation", etInput, (dialog, which) -> {
					int inputYear;
					try {
						inputYear = Integer.parseInt(etInput.getText().toString());
					} catch (NumberFormatException e) {
						// empty or unparsable input is treated as an invalid year
						inputYear = -1;
					}
					// Accepts 1990 through the current calendar year; for example, a year after
					// the current one or 1989 shows "Input year is invalid" and leaves currentYear
					// unchanged.
					if (inputYear >= 1990 && inputYear <= Calendar.getInstance().get(Calendar.YEAR)) {
						currentYear = inputYear;
						// Only when the current selection identifier is a chart id (0 to
						// chartItems.length - 1), re-selecting it with the click flag set reruns
						// the drawer listener. That reloads the main chart for the new year and
						// also resets comparedYear, which drops any comparison chart.
						if (drawer.getCurrentSelection() >= 0 && drawer.getCurrentSelection() < chartItems.length)
							drawer.setSelection(drawer.getCurrentSelection(), true);
						SnackbarUtils.showSnackBar(this, "Showing charts for year " + currentYear);
					} else
						SnackbarUtils.showSnackBar(this, "Input year is invalid");
				});
				break;
			case R.id.action_compare_chart:
				final EditText etInput2 = new EditText(this);
				etInput2.setInputType(InputType.TYPE_CLASS_NUMBER);
				etInput2.setText("" + comparedYear);
				// Same validation as the year dialog; a valid year loads the selected chart again
				// into the second set of views for that year.
				AlertDialogs.input(this, "Select Year", "Tap below to choose year to compare", etInput2, (dialog, which) -> {
					int inputYear;
					try {
						inputYear = Integer.parseInt(etInput2.getText().toString());
					} catch (NumberFormatException e) {
						// empty or unparsable input is treated as an invalid year
						inputYear = -1;
					}
					if (inputYear >= 1990 && inputYear <= Calendar.getInstance().get(Calendar.YEAR)) {
						comparedYear = inputYear;
						setupSecondChart();
						SnackbarUtils.showSnackBar(this, "Comparing with year " + comparedYear);
					} else
						SnackbarUtils.showSnackBar(this, "Input year is invalid");
				});
				break;
			case R.id.action_share_chart:
				// The image is written from ll_chart and visibleChart, with the escaped toolbar
				// subtitle plus " Chart" as the name, and the saved result is handed to the share
				// activity.
				Utils.initiateShareFileActivity(this, Utils.saveChartImage(ll_chart, visibleChart, Html.escapeHtml(toolbar.getSubtitle()) + " Chart"),
						"Share Pie Chart Image");
				break;
			case R.id.action_save_chart:
				Utils.saveChartImage(ll_chart, visibleChart, Html.escapeHtml(toolbar.getSubtitle()) + " Chart");
				break;
			case R.id.action_pin_chart:
				// Persists the updated set, then inserts the chart's drawer item at position 2,
				// the same position setupDrawer uses for pinned entries, and swaps the pin action
				// for unpin.
				pinnedCharts.add(String.valueOf(currentSelectedChart));
				Preferences.getAppPrefs().edit().putStringSet("pinned_charts", pinnedCharts).apply();
				drawer.addItemAtPosition(chartItems[(int) currentSelectedChart], 2);
				menu.findItem(R.id.action_pin_chart).setVisible(false);
				menu.findItem(R.id.action_unpin_chart).setVisible(true);
				SnackbarUtils.showSnackBar(this, chartItems[(int) currentSelectedChart].getName().toString() + " Chart has been pinned");
				updatePinnedChartsSectionDrawerItem();
				break;
			case R.id.action_unpin_chart:
				// Removes the id and persists the set before the drawer entry is taken out.
				pinnedCharts.remove(String.valueOf(currentSelectedChart));
				Preferences.getAppPrefs().edit().putStringSet("pinned_charts", pinnedCharts).apply();
				List<IDrawerItem> drawerItems = drawer.getDrawerItems();
				// The counter starts at 1, so list index 0 maps to position 1 in
				// removeItemByPosition. Pinned entries sit above the regular sections, so the
				// first item found with this identifier is the pinned one, and the loop stops
				// after removing it.
				int i = 1;
				for (IDrawerItem drawerItem : drawerItems) {
					if (drawerItem.getIdentifier() == currentSelectedChart) {
						drawer.removeItemByPosition(i);
						break;
					}
					i++;
				}
				menu.findItem(R.id.action_pin_chart).setVisible(true);
				menu.findItem(R.id.action_unpin_chart).setVisible(false);
				SnackbarUtils.showSnackBar(this, chartItems[(int) currentSelectedChart].getName().toString() + " Chart has been un-pinned");
				updatePinnedChartsSectionDrawerItem();
				break;
		}
		return true;
	}

	private ProfileDrawerItem getProfileDrawerItem(String email) {
		// Header profile whose email line carries the chart name; its fixed identifier 1 lets
		// updateProfile in changeChart replace the existing header entry.
		return new ProfileDrawerItem() //
				.withName("Performance Charts") //
				.withEmail(email) //
				.withIcon(getResources().getDrawable(R.drawable.performance_charts_color)) //
				.withIdentifier(1);
	}

	private SectionDrawerItem getNewDrawerSection(String title) {
		// Section header whose title is parsed as HTML, so markup such as small tags in the title
		// is rendered.
		return new SectionDrawerItem().withName(new StringHolder(Html.fromHtml(title)))
				.withTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
	}

	private SectionDrawerItem getNewDrawerSection(String title, String tag) {
		// Same as the one-argument form, plus a tag so the section can later be found by
		// drawer.getDrawerItem.
		return new SectionDrawerItem().withName(new StringHolder(Html.fromHtml(title))).withTag(tag)
				.withTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
	}

	private void changeChart(String email) {
		// Called after each chart load: shows the chart actions and chooses pin or unpin depending
		// on whether currentSelectedChart is already in pinnedCharts.
		menu.findItem(R.id.action_select_year_chart).setVisible(true);
		menu.findItem(R.id.action_compare_chart).setVisible(true);
		menu.findItem(R.id.action_share_chart).setVisible(true);
		menu.findItem(R.id.action_save_chart).setVisible(true);
		if (pinnedCharts.contains(String.valueOf(currentSelectedChart))) {
			menu.findItem(R.id.action_pin_chart).setVisible(false);
			menu.findItem(R.id.action_unpin_chart).setVisible(true);
		} else {
			menu.findItem(R.id.action_pin_chart).setVisible(true);
			menu.findItem(R.id.action_unpin_chart).setVisible(false);
		}
		ll_instructions.setVisibility(View.GONE);
		accountHeader.updateProfile(getProfileDrawerItem(email));
		// Subtitle shows the chart name and year; with currentYear 2023 and comparedYear 2021 it
		// reads "(Year 2023 vs 2021)", and with equal years just "(Year 2023)".
		toolbar.setSubtitle(currentYear == comparedYear ? Html.fromHtml("<small>" + email + " <small>(Year " + currentYear + ")</small></small>") : Html.fromHtml("<small>" + email + " <small>(Year " + currentYear + " vs " + comparedYear + ")</small></small>"));
	}

	private void setupDrawer() {
		// Header built first because the drawer builder attaches it; its listener returns false.
		accountHeader = new AccountHeaderBuilder().withActivity(this) //
				.withTextColor(Color.WHITE) //
				.withTypeface(TypefaceUtil.getRegularTypeface()) //
				.withHeaderBackground(R.drawable.charts) //
				.withHeaderBackgroundScaleType(ImageView.ScaleType.CENTER_CROP) //
				.addProfiles(getProfileDrawerItem("Select Chart")) //
				.withOnAccountHeaderListener((view, profile, current) -> false) //
				.build();

		// Drawer layout: Pinned section (tagged for later updates), then Property, Time and Other
		// sections holding the chart items by CHART_OPTIONS index.
		DrawerBuilder drawerBuilder = new DrawerBuilder().withActivity(this) //
				.withAccountHeader(accountHeader) //
				.withToolbar(toolbar) //
				.withInnerShadow(true) //
				.addDrawerItems(
						getNewDrawerSection("Pinned <small>(" + pinnedCharts.size() + ")</small>", "pinned_charts"),
						getNewDrawerSection("Property Charts"),
						chartItems[CHART_OPTIONS.RevenuesPerProperty],
						chartItems[CHART_OPTIONS.RevenuesDistributionPerProperty],
						chartItems[CHART_OPTIONS.ExpensesPerProperty],
						chartItems[CHART_OPTIONS.ExpensesDistributionPerProperty],
						getNewDrawerSection("Time Charts"),
						chartItems[CHART_OPTIONS.RevenuesPerMonth],
						chartItems[CHART_OPTIONS.ExpensesPerMonth],
						chartItems[CHART_OPTIONS.RevenuesVsExpensesPerMonth],
						chartItems[CHART_OPTIONS.RevenuesVsExpenses],
						chartItems[CHART_OPTIONS.CumulativeRevenuesVsCumulativeExpenses],
						getNewDrawerSection("Other Visualizations"),
						chartItems[CHART_OPTIONS.ExpenseTypesDistribution]
				)
		;

		drawerBuilder.withOnDrawerItemClickListener((view, position, drawerItem) -> {
			// Identifier equals the CHART_OPTIONS value of the clicked item and is stored before
			// the premium check, so the pin actions and setupSecondChart see the new id.
			currentSelectedChart = drawerItem.getIdentifier();
			// Ids above 1 are locked for non-premium users, who are sent to the subscription
			// screen instead; the chart on screen is left as it was.
			if (!Preferences.Subscriptions.isPremium() && currentSelectedChart > 1) {
				Utils.startPremiumSubscriptionActivity(this, Preferences.Subscriptions.ADDONS.SKU_PERFORMANCE_CHARTS);
				drawer.closeDrawer();
				return true;
			}

			// Every new selection starts without a comparison: both charts are hidden,
			// comparedYear is reset and the separator disappears.
			hideVisibleCharts();
			comparedYear = currentYear;
			vSeparator.setVisibility(View.GONE);

			// Each case loads into the shared main view for its chart type, remembers it as
			// visibleChart and updates header, subtitle and menu through changeChart.
			switch ((int) drawerItem.getIdentifier()) {
				case CHART_OPTIONS.RevenuesPerProperty:
					combinedChart = loadRevenuesPerPropertyCombinedChart(combinedChart, currentYear);
					visibleChart = combinedChart;
					changeChart("Revenues per Property");
					break;
				case CHART_OPTIONS.RevenuesDistributionPerProperty:
					pieChart = loadRevenuesPerPropertyPieChart(pieChart, currentYear);
					visibleChart = pieChart;
					changeChart("Revenues Distribution per Property");
					break;
				case CHART_OPTIONS.ExpensesPerProperty:
					barChart = loadExpensesPerPropertyBarChart(barChart, currentYear);
					visibleChart = barChart;
					changeChart("Expenses per Property");
					break;
				case CHART_OPTIONS.ExpensesDistributionPerProperty:
					pieChart = loadExpensesPerPropertyPieChart(pieChart, currentYear);
					visibleChart = pieChart;
					changeChart("Expenses Distribution per Property");
					break;
				case CHART_OPTIONS.RevenuesPerMonth:
					barChart = loadRevenuesPerMonthBarChart(barChart, currentYear);
					visibleChart = barChart;
					changeChart("Revenues per Month");
					break;
				case CHART_OPTIONS.ExpensesPerMonth:
					barChart = loadExpensesPerMonthBarChart(barChart, currentYear);
					visibleChart = barChart;
					changeChart("Expenses per Month");
					break;
				case CHART_OPTIONS.RevenuesVsExpensesPerMonth:
					barChart = loadRevenuesVsExpensesPerMonthBarChart(barChart, currentYear);
					visibleChart = barChart;
					changeChart("Revenues vs Expenses per Month");
					break;
				case CHART_OPTIONS.RevenuesVsExpenses:
					lineChart = loadRevenuesVsExpensesLineChart(lineChart, currentYear);
					visibleChart = lineChart;
					changeChart("Revenues vs Expenses");
					break;
				case CHART_OPTIONS.CumulativeRevenuesVsCumulativeExpenses:
					lineChart = loadCumulativeRevenuesVsCumulativeExpensesLineChart(lineChart, currentYear);
					visibleChart = lineChart;
					changeChart("Cumulative Revenues vs Cumulative Expenses");
					break;
				case CHART_OPTIONS.ExpenseTypesDistribution:
					pieChart = loadExpenseTypesDistributionPieChart(pieChart, currentYear);
					visibleChart = pieChart;
					changeChart("Expense Types Distribution");
					break;
			}

			// The drawer is closed explicitly here; the listener then returns true.
			drawer.closeDrawer();
			return true;
		}).withTranslucentNavigationBar(false);
		drawer = drawerBuilder.build();

		// This local set shadows the field and re-reads the preference. Each pinned item goes in
		// at position 2, so later ones end up above earlier ones, in the set's iteration order.
		Set<String> pinnedCharts = Preferences.getAppPrefs().getStringSet("pinned_charts", new HashSet<>());
		for (String pinnedChart : pinnedCharts) {
			drawer.addItemAtPosition(chartItems[Integer.parseInt(pinnedChart)], 2);
		}

		// Shows the hamburger toggle linked to the toolbar.
		drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
	}

	private void populateRevenueAndExpensesDataList(int year) {
		// Reuses both lists when they were already built for this year; otherwise both are rebuilt
		// together.
		if (propertyRevenuePerMonthDataList != null && propertyRevenueAndExpensesDataListYear == year)
			return;

		propertyRevenuePerMonthDataList = new ArrayList<>();
		propertyExpensesPerMonthDataList = new ArrayList<>();

		List<Long> propertyIds = DBAdapter.Properties.getAllPropertiesIds();
		// The year is recorded before the queries, so the cache is marked for this year as soon as
		// the lists are replaced.
		propertyRevenueAndExpensesDataListYear = year;
		// Both lists gain one element per property in the same loop, so index i in the revenue
		// list and index i in the expenses list describe the same property.
		for (Long propertyId : propertyIds) {
			float[] monthlyRevenueForYear = DBAdapter.Statistics.getMonthlyRevenueForYearForProperty(propertyId, year);
			float[] monthlyExpensesForYear = DBAdapter.Statistics.getMonthlyExpensesForYearForProperty(propertyId, year);
			String propertyName = DBAdapter.Properties.getPropertyName(propertyId);
			propertyRevenuePerMonthDataList.add(new PropertyRevenueData(monthlyRevenueForYear, propertyName));
			propertyExpensesPerMonthDataList.add(new PropertyExpensesData(monthlyExpensesForYear, propertyName));
		}
	}

	private void populateRevenueDistributionPieChartData(int year) {
		// Skips the query when the revenue pie data for this year is already cached.
		if (revenueDistributionPieChartData != null && revenueDistributionYear == year)
			return;

		List<Pair<Long, Float>> revenueDistribution = DBAdapter.Statistics.getTotalRevenueDistributionForYear(year);

		String propertyName;

		ArrayList<PieEntry> entries = new ArrayList<>();
		// One slice per (property id, total) pair returned for the year, labelled with the
		// property name.
		for (Pair<Long, Float> value : revenueDistribution) {
			propertyName = DBAdapter.Properties.getPropertyName(value.first);
			entries.add(new PieEntry(value.second, propertyName));
		}
		revenueDistributionYear = year;
		revenueDistributionPieChartData = new RevenuePieChartData(entries, year);
	}

	private void populateExpensesDistributionPieChartData(int year) {
		// Same caching and slice building as the revenue pie, using expense totals per property.
		if (expensesDistributionPieChartData != null && expensesDistributionYear == year)
			return;

		List<Pair<Long, Float>> expensesDistribution = DBAdapter.Statistics.getTotalExpensesDistributionForYear(year);

		String propertyName;

		ArrayList<PieEntry> entries = new ArrayList<>();
		for (Pair<Long, Float> value : expensesDistribution) {
			propertyName = DBAdapter.Properties.getPropertyName(value.first);
			entries.add(new PieEntry(value.second, propertyName));
		}
		expensesDistributionYear = year;
		expensesDistributionPieChartData = new ExpensesPieChartData(entries, year);
	}

	private void populateExpenseTypesDistributionPieChartData(int year) {
		// Cached the same way, keyed by expensesTypesDistributionYear.
		if (expenseTypesDistributionPieChartData != null && expensesTypesDistributionYear == year)
			return;

		List<Pair<String, Float>> expenseTypesDistribution = DBAdapter.Statistics.getExpenseTypesDistribution(year);

		ArrayList<PieEntry> entries = new ArrayList<>();
		// Each pair is (expense type, total), so the type string becomes the slice label directly.
		for (Pair<String, Float> value : expenseTypesDistribution) {
			entries.add(new PieEntry(value.second, value.first));
		}
		expensesTypesDistributionYear = year;
		expenseTypesDistributionPieChartData = new PieChartData(entries, "Expense Types Distribution Chart", "Expense Types", year);
	}

	/**
	 * Builds grouped bars of monthly revenue, one bar per property, plus a line of monthly lease
	 * counts on the right axis, in the view returned by setupCombinedChart.
	 */
	private CombinedChart loadRevenuesPerPropertyCombinedChart(CombinedChart combinedChart, int year) {
		CombinedChart chart = setupCombinedChart(combinedChart);

		populateRevenueAndExpensesDataList(year);
		RevenuePerPropertyCombinedChartData data = new RevenuePerPropertyCombinedChartData(year, DBAdapter.Statistics.getMonthlyNumLeasesForYear(year), propertyRevenuePerMonthDataList);

		List<List<BarEntry>> propertyRevenuePerMonthList = new ArrayList<>();
		List<BarEntry> values;
		float[] monthlyRevenue;

		// Generate bars data for each property revenues per month
		for (int i = 0; i < data.propertyRevenueDataList.size(); i++) {
			monthlyRevenue = data.propertyRevenueDataList.get(i).revenues;
			values = new ArrayList<>();

			for (int month = 0; month < monthlyRevenue.length; month++) {
				values.add(new BarEntry(month, monthlyRevenue[month]));
			}

			propertyRevenuePerMonthList.add(values);
		}

		int colorCtr = 0;
		BarDataSet set;
		ArrayList<IBarDataSet> dataSets = new ArrayList<>();
		int count = 0;
		for (List<BarEntry> propertyRevenuePerMonth : propertyRevenuePerMonthList) {
			// count walks the property list in step with the series list, so each data set is
			// named after its property.
			set = new BarDataSet(propertyRevenuePerMonth, data.propertyRevenueDataList.get(count++).propertyName);
			set.setValueFormatter(new ValueFormatter() {
				@Override
				public String getFormattedValue(float value) {
					// Zero revenue shows no label, and other values use the rounded money format.
					if (value == 0)
						return "";
					return Utils.formatMoneyRounded(value);
				}
			});
			// Cycles the four cool colors, so properties 1 and 5 share a color.
			set.setColor(CHART_COOL_COLORS[colorCtr++]);
			if (colorCtr == CHART_COOL_COLORS.length) colorCtr = 0;
			dataSets.add(set);
		}

		BarData barData = new BarData(dataSets);

		float groupSpace = 0.05f;
		float barSpace = 0.0f;
		// The widths fill one x unit per month: with 3 properties each bar is 0.95/3 ≈ 0.317 wide,
		// 3 × 0.317 + 0.05 group space = 1.0, which is what groupBars needs to keep each group
		// inside its month.
		float barWidth = 0.95f / data.propertyRevenueDataList.size();

		barData.setBarWidth(barWidth);
		barData.setDrawValues(false);
		// A single series is left ungrouped, so its bars stay centered on the month index.
		if (dataSets.size() > 1)
			barData.groupBars(0f, groupSpace, barSpace);

		ArrayList<Entry> lineEntries = new ArrayList<>();

		int i = 0;
		// One line point per value in data.numLeases, with x equal to its index, matching the
		// month axis.
		for (int numLeases : data.numLeases)
			lineEntries.add(new Entry(i++, numLeases));

		LineDataSet lineDataSet = createLineDataSet(lineEntries, "# of Leases", CHART_NEUTRAL_COLORS[0]);
		lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
		// Lease counts are plotted against the right axis, which setupCombinedChart formats as
		// whole numbers.
		lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
		lineDataSet.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// Hides zero counts and prints the rest as integers.
				return value != 0 ? "" + (int) value : "";
			}
		});

		LineData lineData = new LineData();
		lineData.addDataSet(lineDataSet);

		// Leaves one unit of headroom above the highest lease count: a peak of 4 gives a right
		// axis of 0 to 5, since the minimum is already 0.
		chart.getAxisRight().setAxisMaximum(lineData.getYMax() + 1);

		CombinedData combinedData = new CombinedData();
		combinedData.setValueTypeface(rTF);
		combinedData.setData(barData);
		// Bar and line data go into one CombinedData; the draw order set in setupCombinedChart
		// puts the line on top.
		combinedData.setData(lineData);
		chart.setData(combinedData);

		animateChart(chart);
		return chart;
	}

	/**
	 * Builds one stacked bar per month, with one segment per property, from the shared
	 * per-property revenue list.
	 */
	private BarChart loadRevenuesPerMonthBarChart(BarChart barChart, int year) {
		BarChart chart = setupBarChart(barChart);

		populateRevenueAndExpensesDataList(year);
		RevenuePerMonthBarChartData data = new RevenuePerMonthBarChartData(year, propertyRevenuePerMonthDataList);

		ArrayList<BarEntry> entries = new ArrayList<>();
		int numProperties = data.propertyRevenueDataList.size();
		float[] values = new float[0];

		// Each month's entry takes month i from every property's array, so 3 properties give a
		// 3-value stack at each of the 12 months.
		for (int month = 0; month < 12; month++) {
			values = new float[numProperties];

			for (int i = 0; i < numProperties; i++) {
				values[i] = data.propertyRevenueDataList.get(i).revenues[month];
			}

			entries.add(new BarEntry(month, values));
		}

		BarDataSet set = new BarDataSet(entries, "Revenues per Month");

		int colorCtr = 0;

		List<Integer> colors = new ArrayList<>();
		// One color per stack segment, cycling the cool palette.
		for (int i = 0; i < numProperties; i++) {
			// add colors to dataset
			colors.add(CHART_COOL_COLORS[colorCtr++]);
			if (colorCtr == CHART_COOL_COLORS.length) colorCtr = 0;
		}

		// fall back to a single color when there are no properties
		if (colors.size() == 0) colors.add(CHART_COOL_COLORS[0]);
		set.setColors(colors);

		// After the loop, values holds the last month's array, so its length equals the property
		// count and gives one label per segment.
		String[] labels = new String[values.length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = data.propertyRevenueDataList.get(i).propertyName;
		}
		set.setStackLabels(labels);

		ArrayList<IBarDataSet> dataSets = new ArrayList<>();
		dataSets.add(set);

		BarData barData = new BarData(dataSets);
		barData.setValueTextSize(10f);
		barData.setValueTextColor(Color.BLACK);
		// Blank labels for zero segments stop empty stacks from printing 0; other values use the
		// library's default formatting.
		barData.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				if (value == 0)
					return "";
				return super.getFormattedValue(value);
			}
		});
		barData.setBarWidth(0.8f);

		chart.setData(barData);

		animateChart(chart);
		return chart;
	}

	/**
	 * Same stacked per-month layout as the revenue version, using the expenses list and the warm
	 * palette.
	 */
	private BarChart loadExpensesPerMonthBarChart(BarChart barChart, int year) {
		BarChart chart = setupBarChart(barChart);

		populateRevenueAndExpensesDataList(year);
		ExpensesPerMonthBarChartData data = new ExpensesPerMonthBarChartData(year, propertyExpensesPerMonthDataList);

		ArrayList<BarEntry> entries = new ArrayList<>();
		int numProperties = data.propertyExpensesDataList.size();
		float[] values = new float[0];

		for (int month = 0; month < 12; month++) {
			values = new float[numProperties];

			for (int i = 0; i < numProperties; i++) {
				values[i] = data.propertyExpensesDataList.get(i).expenses[month];
			}

			entries.add(new BarEntry(month, values));
		}

		BarDataSet set = new BarDataSet(entries, "Expenses per Month");

		int colorCtr = 0;

		List<Integer> colors = new ArrayList<>();
		for (int i = 0; i < numProperties; i++) {
			// add colors to dataset
			colors.add(CHART_WARM_COLORS[colorCtr++]);
			if (colorCtr == CHART_WARM_COLORS.length) colorCtr = 0;
		}

		// fall back to a single color when there are no properties
		if (colors.size() == 0) colors.add(CHART_WARM_COLORS[0]);
		set.setColors(colors);

		String[] labels = new String[values.length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = data.propertyExpensesDataList.get(i).propertyName;
		}
		set.setStackLabels(labels);

		BarData barData = new BarData(set);
		barData.setValueTextSize(10f);
		barData.setValueTextColor(Color.BLACK);
		barData.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				if (value == 0)
					return "";
				return super.getFormattedValue(value);
			}
		});
		barData.setBarWidth(0.8f);

		chart.setData(barData);

		animateChart(chart);
		return chart;
	}

	/**
	 * Puts a stacked revenue bar and a stacked expense bar side by side for each month.
	 */
	private BarChart loadRevenuesVsExpensesPerMonthBarChart(BarChart barChart, int year) {
		BarChart chart = setupBarChart(barChart);

		populateRevenueAndExpensesDataList(year);
		ExpensesPerMonthBarChartData data = new ExpensesPerMonthBarChartData(year, propertyExpensesPerMonthDataList);

		ArrayList<BarEntry> entries = new ArrayList<>();
		int numProperties = data.propertyExpensesDataList.size();

		// Expense stacks are built first, with warm colors and property names as stack labels.
		for (int month = 0; month < 12; month++) {
			float[] values = new float[numProperties];

			for (int i = 0; i < numProperties; i++) {
				values[i] = data.propertyExpensesDataList.get(i).expenses[month];
			}

			entries.add(new BarEntry(month, values));
		}

		BarDataSet expenseSet = new BarDataSet(entries, "Expenses per Month");

		int colorCtr = 0;

		List<Integer> colors = new ArrayList<>();
		for (int i = 0; i < numProperties; i++) {
			// add colors to dataset
			colors.add(CHART_WARM_COLORS[colorCtr++]);
			if (colorCtr == CHART_WARM_COLORS.length) colorCtr = 0;
		}

		// fall back to a single color when there are no properties
		if (colors.size() == 0) colors.add(CHART_WARM_COLORS[0]);
		expenseSet.setColors(colors);

		String[] labels = new String[numProperties];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = data.propertyExpensesDataList.get(i).propertyName;
		}
		expenseSet.setStackLabels(labels);

		RevenuePerMonthBarChartData revenueData = new RevenuePerMonthBarChartData(year, propertyRevenuePerMonthDataList);
		ArrayList<BarEntry> revenueEntries = new ArrayList<>();
		// Recomputed from the revenue list; both lists come from the same loop in
		// populateRevenueAndExpensesDataList, so the count is the same.
		numProperties = revenueData.propertyRevenueDataList.size();

		for (int month = 0; month < 12; month++) {
			float[] values = new float[numProperties];

			for (int i = 0; i < numProperties; i++) {
				values[i] = revenueData.propertyRevenueDataList.get(i).revenues[month];
			}

			revenueEntries.add(new BarEntry(month, values));
		}

		BarDataSet revenueSet = new BarDataSet(revenueEntries, "Revenues per Month");

		colorCtr = 0;
		List<Integer> revenueColors = new ArrayList<>();
		for (int i = 0; i < numProperties; i++) {
			// add colors to dataset
			revenueColors.add(CHART_COOL_COLORS[colorCtr++]);
			if (colorCtr == CHART_COOL_COLORS.length) colorCtr = 0;
		}

		// fall back to a single color when there are no properties
		if (revenueColors.size() == 0) revenueColors.add(CHART_COOL_COLORS[0]);
		revenueSet.setColors(revenueColors);

		labels = new String[numProperties];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = revenueData.propertyRevenueDataList.get(i).propertyName;
		}
		revenueSet.setStackLabels(labels);

		ArrayList<IBarDataSet> dataSets = new ArrayList<>();
		// Revenue is added first, so it is the left bar in each month group.
		dataSets.add(revenueSet);
		dataSets.add(expenseSet);

		BarData barData = new BarData(dataSets);
		barData.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				if (value == 0)
					return "";
				return super.getFormattedValue(value);
			}
		});
		barData.setValueTextSize(10f);
		barData.setValueTextColor(Color.BLACK);
		barData.setValueTypeface(rTF);
		// Each group spans 2 × 0.45 + 0.05 group space = 0.95 x units, starting at x = 0.
		barData.setBarWidth(0.45f);

		if (dataSets.size() > 1) {
			float groupSpace = 0.05f;
			float barSpace = 0.0f;
			barData.groupBars(0, groupSpace, barSpace);
		}

		// Limits the view to six months at a time; the rest is reached by scrolling.
		chart.setVisibleXRangeMaximum(6);
		chart.setData(barData);

		animateChart(chart);
		return chart;
	}

	/**
	 * Draws one stacked bar per month, with a segment per property's expenses; unlike the
	 * per-month expense chart, it sets no formatter that blanks zero values.
	 */
	private BarChart loadExpensesPerPropertyBarChart(BarChart barChart, int year) {
		BarChart chart = setupBarChart(barChart);

		populateRevenueAndExpensesDataList(year);
		ExpensesPerPropertyBarChartData data = new ExpensesPerPropertyBarChartData(year, propertyExpensesPerMonthDataList);

		ArrayList<BarEntry> entries = new ArrayList<>();
		int numProperties = data.propertyExpensesDataList.size();
		float[] values = new float[0];

		for (int month = 0; month < 12; month++) {
			values = new float[numProperties];

			for (int i = 0; i < numProperties; i++) {
				values[i] = data.propertyExpensesDataList.get(i).expenses[month];
			}

			entries.add(new BarEntry(month, values));
		}

		BarDataSet set = new BarDataSet(entries, "Expenses per Month");

		int colorCtr = 0;

		List<Integer> colors = new ArrayList<>();
		for (int i = 0; i < numProperties; i++) {
			// add colors to dataset
			colors.add(CHART_WARM_COLORS[colorCtr++]);
			if (colorCtr == CHART_WARM_COLORS.length) colorCtr = 0;
		}

		// fall back to a single color when there are no properties
		if (colors.size() == 0) colors.add(CHART_WARM_COLORS[0]);
		set.setColors(colors);

		// values is the last month's array here, so labels gets one slot per property.
		String[] labels = new String[values.length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = data.propertyExpensesDataList.get(i).propertyName;
		}
		set.setStackLabels(labels);

		ArrayList<IBarDataSet> dataSets = new ArrayList<>();
		dataSets.add(set);

		BarData barData = new BarData(dataSets);
		barData.setValueTextSize(10f);
		barData.setValueTextColor(Color.BLACK);
		barData.setBarWidth(0.8f);

		chart.setData(barData);

		animateChart(chart);
		return chart;
	}

	/**
	 * Fills or reuses the cached revenue distribution for the year before building the pie with
	 * cool colors.
	 */
	private PieChart loadRevenuesPerPropertyPieChart(PieChart pieChart, int year) {
		populateRevenueDistributionPieChartData(year);
		PieChart chart = setupPieChart(pieChart, revenueDistributionPieChartData, ColorTypes.COOL_COLORS);
		animateChart(chart);
		return chart;
	}

	/**
	 * Same pattern with the cached expense distribution and warm colors.
	 */
	private PieChart loadExpensesPerPropertyPieChart(PieChart pieChart, int year) {
		populateExpensesDistributionPieChartData(year);
		PieChart chart = setupPieChart(pieChart, expensesDistributionPieChartData, ColorTypes.WARM_COLORS);
		animateChart(chart);
		return chart;
	}

	/**
	 * Same pattern with the cached expense type totals and the neutral palette.
	 */
	private PieChart loadExpenseTypesDistributionPieChart(PieChart pieChart, int year) {
		populateExpenseTypesDistributionPieChartData(year);
		PieChart chart = setupPieChart(pieChart, expenseTypesDistributionPieChartData, ColorTypes.NEUTRAL_COLORS);
		animateChart(chart);
		return chart;
	}

	/**
	 * Plots total expenses and total revenue for each month, queried directly for every call
	 * without caching.
	 */
	private LineChart loadRevenuesVsExpensesLineChart(LineChart lineChart, int year) {
		List<Entry> expensesEntries = new ArrayList<>();
		List<Entry> revenueEntries = new ArrayList<>();

		// Months are queried as 1 to 12 but placed at x = month - 1, so they line up with the 0 to
		// 11 month labels.
		for (int month = 1; month <= 12; month++) {
			expensesEntries.add(new Entry(month - 1, DBAdapter.Statistics.getTotalExpensesForMonth(year, month)));
			revenueEntries.add(new Entry(month - 1, DBAdapter.Statistics.getTotalRevenuesForMonth(year, month)));
		}

		LineChart chart = setupLineChart(lineChart);

		// Both lines get a light fill (alpha 40 out of 255) under them and currency value labels.
		LineDataSet expensesSet = createLineDataSet(expensesEntries, "Expenses", CHART_WARM_COLORS[0]);
		expensesSet.setDrawFilled(true);
		expensesSet.setFillAlpha(40);
		expensesSet.setFillColor(CHART_WARM_COLORS[0]);
		expensesSet.setValueFormatter(getCurrencyValueFormatter());

		LineDataSet revenueSet = createLineDataSet(revenueEntries, "Revenues", CHART_COOL_COLORS[0]);
		revenueSet.setDrawFilled(true);
		revenueSet.setFillAlpha(40);
		revenueSet.setFillColor(CHART_COOL_COLORS[0]);
		revenueSet.setValueFormatter(getCurrencyValueFormatter());

		LineData lineData = new LineData();
		lineData.addDataSet(expensesSet);
		lineData.addDataSet(revenueSet);

		chart.setData(lineData);
		animateChart(chart);
		return chart;
	}

	/**
	 * Plots running totals of expenses and revenue, plus their difference, month by month.
	 */
	private LineChart loadCumulativeRevenuesVsCumulativeExpensesLineChart(LineChart lineChart, int year) {
		List<Entry> expensesEntries = new ArrayList<>();
		List<Entry> revenueEntries = new ArrayList<>();
		List<Entry> balanceOrDeficitEntries = new ArrayList<>();

		int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
		// This local shadows the currentYear field and always holds today's calendar year.
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		float expenses;

		// for the current year only the months before the current one are shown
		for (int month = 0; month < 12 && (year != currentYear || (month + 1) <= currentMonth); month++) {
			expenses = DBAdapter.Statistics.getTotalExpensesForMonth(year, month + 1);
			// Adds the previous month's running total, which always exists because entries are
			// appended once per month in order.
			if (month != 0) expenses += expensesEntries.get(month - 1).getY();
			expensesEntries.add(new Entry(month, expenses));

			float revenue = DBAdapter.Statistics.getTotalRevenuesForMonth(year, month + 1);
			if (month != 0) revenue += revenueEntries.get(month - 1).getY();
			revenueEntries.add(new Entry(month, revenue));

			// Net position is cumulative revenue minus cumulative expenses: January 1000 and 400
			// plus February 500 and 300 give 1500 − 700 = 800 for February.
			balanceOrDeficitEntries.add(new Entry(month, revenue - expenses));
		}

		LineChart chart = setupLineChart(lineChart);

		LineDataSet expensesLineDataSet = createLineDataSet(expensesEntries, "Cumulative Expenses", CHART_WARM_COLORS[0]);
		expensesLineDataSet.setDrawFilled(true);
		expensesLineDataSet.setFillAlpha(40);
		expensesLineDataSet.setFillColor(CHART_WARM_COLORS[0]);
		expensesLineDataSet.setValueFormatter(getCurrencyValueFormatter());

		LineDataSet revenueLineDataSet = createLineDataSet(revenueEntries, "Cumulative Revenues", CHART_COOL_COLORS[0]);
		revenueLineDataSet.setDrawFilled(true);
		revenueLineDataSet.setFillAlpha(40);
		revenueLineDataSet.setFillColor(CHART_COOL_COLORS[0]);
		revenueLineDataSet.setValueFormatter(getCurrencyValueFormatter());

		LineDataSet balanceOrDeficitLineDataSet = createLineDataSet(balanceOrDeficitEntries, "Cumulative Income", CHART_NEUTRAL_COLORS[1]);
		// The net line is drawn dashed (24 on, 8 off) to set it apart from the filled lines.
		balanceOrDeficitLineDataSet.enableDashedLine(24, 8, 0);
		balanceOrDeficitLineDataSet.setValueFormatter(getCurrencyValueFormatter());

		LineData lineData = new LineData();
		lineData.addDataSet(expensesLineDataSet);
		lineData.addDataSet(revenueLineDataSet);
		lineData.addDataSet(balanceOrDeficitLineDataSet);

		chart.setData(lineData);
		animateChart(chart);
		return chart;
	}

	/**
	 * Reveals a chart that was loaded as hidden: the posted block runs after the current layout
	 * pass, sets alpha to 0, and after a 200 ms delay fades it in over 500 ms. At the start of the
	 * fade it makes the view visible and starts the vertical grow animation.
	 */
	private void animateChart(final Chart<?> chart) {
		chart.post(() -> {
			chart.setAlpha(0.f);
			chart.animate()
					.withLayer()
					.alpha(1.f)
					.withStartAction(() -> {
						chart.setVisibility(View.VISIBLE);
						chart.animateY(CHART_ANIMATION_DURATION);
					})
					.setDuration(CHART_FADEIN_DURATION)
					.setInterpolator(new DecelerateInterpolator())
					.setStartDelay(200)
					.start();
		});
	}

	private CombinedChart setupCombinedChart(CombinedChart combinedChart) {
		// Inflates on first use only; a ViewStub removes itself when inflated, so once the first
		// stub is used, findViewById returns null and the second stub serves the next null field.
		if (combinedChart == null) {
			ViewStub vs = findViewById(R.id.vsCombinedChart);
			if (vs == null) {
				vs = findViewById(R.id.vsCombinedChart2);
			}
			combinedChart = (CombinedChart) vs.inflate();
			// Kept hidden until animateChart fades it in.
			combinedChart.setVisibility(View.GONE);
		}

		setupLegend(combinedChart, Legend.LegendHorizontalAlignment.RIGHT);
		setupMonthsForXAxis(combinedChart);

		setupCurrencyForLeftAxis(combinedChart);

		YAxis rightAxis = combinedChart.getAxisRight();
		rightAxis.setDrawGridLines(false);
		rightAxis.setTypeface(rTF);
		// The right axis carries lease counts, printed as integers from 0 with 15% space above the
		// top value.
		rightAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				return "" + (int) value;
			}
		});
		rightAxis.setSpaceTop(15f);
		rightAxis.setAxisMinimum(0f);
		// Granularity 1 keeps labels on whole numbers, so the integer cast never prints the same
		// count twice.
		rightAxis.setGranularity(1f);

		setupBasicBarLineChartSettings(combinedChart);

		// Shows six months at a time; the rest is reached by scrolling.
		combinedChart.setVisibleXRangeMaximum(6);

		// Bars are drawn first so the lease line stays visible on top of them.
		combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});
		return combinedChart;
	}

	/**
	 * Inflates on first use like setupCombinedChart, then applies the shared style with a currency
	 * left axis, month x axis and no right axis.
	 */
	private BarChart setupBarChart(BarChart barChart) {
		if (barChart == null) {
			ViewStub vs = findViewById(R.id.vsBarChart);
			if (vs == null) {
				vs = findViewById(R.id.vsBarChart2);
			}
			barChart = (BarChart) vs.inflate();
			barChart.setVisibility(View.GONE);
		}

		setupLegend(barChart, Legend.LegendHorizontalAlignment.RIGHT);
		setupCurrencyForLeftAxis(barChart);
		setupMonthsForXAxis(barChart);

		barChart.getAxisRight().setEnabled(false);
		// Fits all 12 months in view, with bars sized to fit inside the axis.
		barChart.setVisibleXRangeMaximum(12);
		barChart.setFitBars(true);
		setupBasicBarLineChartSettings(barChart);

		return barChart;
	}

	/**
	 * Inflates on first use, then replaces the chart data with a new set built from pieChartData's
	 * entries and the chosen palette.
	 */
	private PieChart setupPieChart(PieChart pieChart, final PieChartData pieChartData, @ColorTypes int colorType) {
		if (pieChart == null) {
			ViewStub vs = findViewById(R.id.vsPieChart);
			if (vs == null) {
				vs = findViewById(R.id.vsPieChart2);
			}
			pieChart = (PieChart) vs.inflate();
			pieChart.setVisibility(View.GONE);
		}

		PieDataSet set = new PieDataSet(pieChartData.entries, "");
		set.setColors(getColorsType(colorType));

		set.setSliceSpace(3f);
		set.setSelectionShift(5f);

		set.setValueLinePart1OffsetPercentage(80f);
		set.setValueLinePart1Length(0.2f);
		set.setValueLinePart2Length(0.4f);
		// Values sit outside their slices on two-part leader lines.
		set.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
		set.setValueTypeface(rTF);
		set.setValueTextSize(14);

		PieData data = new PieData(set);
		data.setValueFormatter(new ValueFormatter() {
			@Override
			public String getPieLabel(float value, PieEntry entry) {
				// Each label shows the rounded money value and its share of the total: a slice of
				// 250 out of a total of 1000 shows "(25%)".
				return Utils.formatMoneyRounded(value) + " (" + Math.round(value / pieChartData.getTotal() * 100) + "%)";
			}
		});
		data.setValueTextSize(12f);
		data.setValueTypeface(rTF);
		data.setValueTextColor(Color.BLACK);

		setupLegend(pieChart, Legend.LegendHorizontalAlignment.CENTER);

		pieChart.setCenterTextTypeface(rTF);
		pieChart.setEntryLabelTypeface(rTF);

		// Center text shows the chart title in large type and the data year in grey below it.
		pieChart.setCenterText(Html.fromHtml("<big>" + pieChartData.pieChartTitle + "</big><br /><font color='#777777'>" + pieChartData.year + "</font>"));
		pieChart.getDescription().setText("");
		pieChart.setData(data);

		return pieChart;
	}

	/**
	 * Inflates on first use like the other setup methods, then applies the shared style, currency
	 * left axis and month x axis, and disables the right axis.
	 */
	private LineChart setupLineChart(LineChart lineChart) {
		if (lineChart == null) {
			ViewStub vs = findViewById(R.id.vsLineChart);
			if (vs == null) {
				vs = findViewById(R.id.vsLineChart2);
			}
			lineChart = (LineChart) vs.inflate();
			lineChart.setVisibility(View.GONE);
		}

		setupBasicBarLineChartSettings(lineChart);
		setupLegend(lineChart, Legend.LegendHorizontalAlignment.RIGHT);
		setupCurrencyForLeftAxis(lineChart);
		setupMonthsForXAxis(lineChart);

		// Six months visible at a time; the rest is reached by scrolling.
		lineChart.setVisibleXRangeMaximum(6);
		lineChart.getAxisRight().setEnabled(false);

		return lineChart;
	}

	/**
	 * Loads the chart currently selected in the drawer again, this time for comparedYear, into the
	 * second set of views. Because the caches hold one year each, this replaces any cached data
	 * for currentYear.
	 */
	private void setupSecondChart() {
		if (visibleChart2 != null)
			visibleChart2.setVisibility(View.GONE);

		// getCurrentSelection returns the selected item's identifier, which matches the
		// CHART_OPTIONS cases.
		switch ((int) drawer.getCurrentSelection()) {
			case CHART_OPTIONS.RevenuesPerProperty:
				combinedChart2 = loadRevenuesPerPropertyCombinedChart(combinedChart2, comparedYear);
				visibleChart2 = combinedChart2;
				// changeChart runs again so the subtitle now shows both years.
				changeChart("Revenues per Property");
				break;
			case CHART_OPTIONS.RevenuesDistributionPerProperty:
				pieChart2 = loadRevenuesPerPropertyPieChart(pieChart2, comparedYear);
				visibleChart2 = pieChart2;
				changeChart("Revenues Distribution per Property");
				break;
			case CHART_OPTIONS.ExpensesPerProperty:
				barChart2 = loadExpensesPerPropertyBarChart(barChart2, comparedYear);
				visibleChart2 = barChart2;
				changeChart("Expenses per Property");
				break;
			case CHART_OPTIONS.ExpensesDistributionPerProperty:
				pieChart2 = loadExpensesPerPropertyPieChart(pieChart2, comparedYear);
				visibleChart2 = pieChart2;
				changeChart("Expenses Distribution per Property");
				break;
			case CHART_OPTIONS.RevenuesPerMonth:
				barChart2 = loadRevenuesPerMonthBarChart(barChart2, comparedYear);
				visibleChart2 = barChart2;
				changeChart("Revenues per Month");
				break;
			case CHART_OPTIONS.ExpensesPerMonth:
				barChart2 = loadExpensesPerMonthBarChart(barChart2, comparedYear);
				visibleChart2 = barChart2;
				changeChart("Expenses per Month");
				break;
			case CHART_OPTIONS.RevenuesVsExpensesPerMonth:
				barChart2 = loadRevenuesVsExpensesPerMonthBarChart(barChart2, comparedYear);
				visibleChart2 = barChart2;
				changeChart("Revenues vs Expenses per Month");
				break;
			case CHART_OPTIONS.RevenuesVsExpenses:
				lineChart2 = loadRevenuesVsExpensesLineChart(lineChart2, comparedYear);
				visibleChart2 = lineChart2;
				changeChart("Revenues vs Expenses");
				break;
			case CHART_OPTIONS.CumulativeRevenuesVsCumulativeExpenses:
				lineChart2 = loadCumulativeRevenuesVsCumulativeExpensesLineChart(lineChart2, comparedYear);
				visibleChart2 = lineChart2;
				changeChart("Cumulative Revenues vs Cumulative Expenses");
				break;
			case CHART_OPTIONS.ExpenseTypesDistribution:
				pieChart2 = loadExpenseTypesDistributionPieChart(pieChart2, comparedYear);
				visibleChart2 = pieChart2;
				changeChart("Expense Types Distribution");
				break;
		}

		// The separator is shown once the comparison chart has been loaded.
		vSeparator.setVisibility(View.VISIBLE);
	}

	/**
	 * Shared style for bar, combined and line charts: no description, a white grid background and
	 * a 1 px grey border.
	 */
	private void setupBasicBarLineChartSettings(BarLineChartBase<?> barLineChartBase) {
		barLineChartBase.getDescription().setEnabled(false);
		barLineChartBase.setDrawGridBackground(true);
		barLineChartBase.setGridBackgroundColor(Color.WHITE);

		barLineChartBase.setBorderWidth(1f);
		barLineChartBase.setBorderColor(0xFF999999);
		barLineChartBase.setDrawBorders(true);
	}

	/**
	 * Shared style for line series: the given color for line, circles and fill, visible value
	 * labels and no highlight on tap.
	 */
	private LineDataSet createLineDataSet(List<Entry> entries, String label, int color) {
		LineDataSet lineDataSet = new LineDataSet(entries, label);

		lineDataSet.setValueTextColor(0xAA000000);
		lineDataSet.setColor(color);
		lineDataSet.setLineWidth(2f);
		lineDataSet.setCircleColor(color);
		lineDataSet.setCircleRadius(6f);
		lineDataSet.setCircleHoleRadius(4f);
		lineDataSet.setFillColor(color);
		lineDataSet.setMode(LineDataSet.Mode.LINEAR);
		lineDataSet.setDrawValues(true);
		lineDataSet.setValueTextSize(13f);
		lineDataSet.setValueTextColor(0xFF333333);
		lineDataSet.setHighlightEnabled(false);
		lineDataSet.setValueTypeface(rTF);

		return lineDataSet;
	}

	/**
	 * Shared legend style: bottom aligned, horizontal, outside the chart, word-wrapped and using
	 * circle markers; only the horizontal alignment varies by caller.
	 */
	private void setupLegend(Chart<?> chart, Legend.LegendHorizontalAlignment legendHorizontalAlignment) {
		Legend legend = chart.getLegend();
		legend.setWordWrapEnabled(true);
		legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		legend.setHorizontalAlignment(legendHorizontalAlignment);
		legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		legend.setDrawInside(false);
		legend.setTextSize(14f);
		legend.setTypeface(rTF);
		legend.setXEntrySpace(15f);
		legend.setForm(Legend.LegendForm.CIRCLE);
		legend.setFormSize(12f);
	}

	/**
	 * Left axis shows rounded money values from 0, with 15% space above the highest value and grey
	 * grid lines.
	 */
	private void setupCurrencyForLeftAxis(BarLineChartBase<?> barLineChartBase) {
		YAxis leftAxis = barLineChartBase.getAxisLeft();
		leftAxis.setDrawGridLines(true);
		leftAxis.setGridColor(gridColorYAxis);
		leftAxis.setTypeface(rTF);
		leftAxis.setValueFormatter(getCurrencyValueFormatter());
		leftAxis.setSpaceTop(15f);
		leftAxis.setAxisMinimum(0f);
	}

	private void setupCurrencyForRightAxis(BarLineChartBase<?> barLineChartBase) {
		YAxis rightAxis = barLineChartBase.getAxisRight();
		rightAxis.setEnabled(true);
		rightAxis.setDrawGridLines(false);
		rightAxis.setTypeface(rTF);
		rightAxis.setValueFormatter(getCurrencyValueFormatter());
		rightAxis.setSpaceTop(15f);
		rightAxis.setAxisMinimum(0f);
	}

	/**
	 * Returns a new formatter on each call that prints values with Utils.formatMoneyRounded.
	 */
	private ValueFormatter getCurrencyValueFormatter() {
		return new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				return Utils.formatMoneyRounded(value);
			}
		};
	}

	/**
	 * Month axis from 0 to 12, with labels on both sides rotated -45 degrees.
	 */
	private void setupMonthsForXAxis(BarLineChartBase chart) {
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
		xAxis.setTypeface(rTF);
		xAxis.setDrawGridLines(true);
		xAxis.setGridColor(gridColorXAxis);
		xAxis.setLabelRotationAngle(-45f);
		xAxis.setLabelCount(12);
		xAxis.setAxisMaximum(12f);
		xAxis.setTextColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				int index = (int) value;
				// Only indexes 0 to 11 get month names; any other value, such as 12 at the axis
				// maximum, prints as empty.
				if (index >= 0 && index <= 11)
					return DateTimeUtils.MONTHS_SHORT[index];

				return "";
			}
		});
		xAxis.setAxisMinimum(0f);
	}

	/**
	 * Hides both the main and comparison charts; either may still be null before its first load.
	 */
	private void hideVisibleCharts() {
		if (visibleChart != null)
			visibleChart.setVisibility(View.GONE);

		if (visibleChart2 != null)
			visibleChart2.setVisibility(View.GONE);
	}
}
