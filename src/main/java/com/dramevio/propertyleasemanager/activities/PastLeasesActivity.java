/*
 * Shows finished leases grouped by property, with a pie chart of each property's share of income,
 * and exports the same data as a PDF report. onCreate wires the date pickers, the quick-range
 * buttons, the property multi-select and the deleted-properties checkbox. Each of these writes
 * into the shared from, to, selectedProperties and checkedCount fields and reveals the Go button.
 * filterLeases copies those fields into a FilterParams and runs SearchHelper off the main thread;
 * its onPostExecute stores the grouped map in pastLeasesMap and rebuilds the lists and the chart.
 * The PDF export takes its lease rows from the last finished search, but takes its period and
 * property labels from the filter fields as they stand at export time.
 */
package com.dramevio.propertyleasemanager.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.dialogs.ExportPastLeasesIncomePDFDialogActivity;
import com.dramevio.propertyleasemanager.adapters.PastLeaseEntryListAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.ExceptionConverter;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PastLeasesActivity extends AppCompatActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call has run.
     */
    @BindView(R.id.rootView) CoordinatorLayout rootView;
    @BindView(R.id.pb) ProgressBar pb;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.collapsingToolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.ll_filterHeader) LinearLayout ll_filterHeader;
    @BindView(R.id.ll_filterGroup) LinearLayout ll_filterGroup;
    @BindView(R.id.tvFilters) TextView tvFilters;
    @BindView(R.id.ivExpand) ImageView ivExpand;
    @BindView(R.id.dtFrom) EditText dtFrom;
    @BindView(R.id.dtTo) EditText dtTo;
    @BindView(R.id.ll_btnGo) LinearLayout ll_btnGo;
    @BindView(R.id.cbIncludeLeasesFromDeletedProperties) CheckBox cbIncludeLeasesFromDeletedProperties;
    @BindView(R.id.btnSelectProperties) Button btnSelectProperties;
    @BindView(R.id.btnThisMonth) Button btnThisMonth;
    @BindView(R.id.btnLastMonth) Button btnLastMonth;
    @BindView(R.id.btnThisYear) Button btnThisYear;
    @BindView(R.id.btnLastYear) Button btnLastYear;
    @BindView(R.id.btnClear) Button btnClear;
    @BindView(R.id.btnGo) Button btnGo;
    @BindView(R.id.app_bar_image) ImageView appBarImage;
    @BindView(R.id.ll_propertyPastLeasesList) LinearLayout ll_propertyPastLeasesList;
    @BindView(R.id.tvNoLeases) TextView tvNoLeases;
    @BindView(R.id.pieChart) PieChart pieChart;
    @BindView(R.id.tvOverallIncome) TextView tvOverallIncome;
    @BindView(R.id.fabExportPdf) ExtendedFloatingActionButton fabExportPdf;

    /**
     * Calendars holding the chosen range. Their values are used only when the matching text field
     * is non-empty, so an empty field means no bound even though the Calendar still holds a date.
     */
    private Calendar from, to;
    /**
     * Property id to name, read once at creation. Index i here matches index i in
     * selectedProperties and propertiesNames, and keyAt(i) gives the id that is sent to the
     * search.
     */
    private LongSparseArray<String> propertiesNamesList;
    /**
     * One tick flag per property, in the same order as propertiesNamesList; the selection dialog
     * edits it in place.
     */
    private boolean[] selectedProperties;
    private String[] propertiesNames;
    /**
     * Number of ticked properties. It is recomputed only when the dialog's Select button is
     * pressed, and both the button label and the Go header read it.
     */
    private int checkedCount;

    /**
     * Null until the first SearchHelper result arrives, and exportToPdf refuses to export while it
     * is null. Keys are property names, or "Deleted Properties" for leases whose property is gone.
     */
    HashMap<String, List<PastLeaseEntryListAdapter.PastLeaseItem>> pastLeasesMap = null;

    private final Typeface rTF = TypefaceUtil.getRegularTypeface();

    /**
     * Request code that routes the export-options dialog's reply back to onActivityResult.
     */
    private static final int RC_EXPORT_PDF_DIALOG = 1000;
    /**
     * iText fonts shared by every PDF this class builds.
     */
    private static Font regularFont = new Font(Font.FontFamily.HELVETICA, 14, Font.NORMAL);
    private static Font boldFont = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
    private static Font headerFont = new Font(Font.FontFamily.HELVETICA, 18, Font.BOLD);
    private static Font titleFont = new Font(Font.FontFamily.HELVETICA, 24, Font.BOLD);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, which looks up the inflated views;
        // TypefaceUtil.set then applies the typeface to the whole tree under rootView.
        setContentView(R.layout.activity_past_leases);
        ButterKnife.bind(this);
        TypefaceUtil.set(rootView);
        setSupportActionBar(toolbar);

        Picasso.get()
                .load(R.drawable.past_leases)
                .fit()
                .centerCrop()
                .into(appBarImage);

        ll_filterGroup.setVisibility(View.VISIBLE);

        // A header tap rotates the arrow by 180 degrees and toggles the filter group with an
        // animated transition. Closing the group also hides Go, so Go never shows while the
        // filters are hidden. isShown also takes ancestor visibility into account.
        ll_filterHeader.setOnClickListener(v -> {
            ivExpand.animate().rotationBy(180).start();
            TransitionManager.beginDelayedTransition(rootView);
            ll_filterGroup.setVisibility(ll_filterGroup.isShown() ? View.GONE : View.VISIBLE);
            if(!ll_filterGroup.isShown())
                ll_btnGo.setVisibility(View.GONE);
        });


        // Go stays hidden until some filter changes; showFilterGoButton reveals it.
        ll_btnGo.setVisibility(View.GONE);

        from = Calendar.getInstance();
        to = Calendar.getInstance();

        // Focus, not a click, opens the picker. Every picker path ends by moving focus to
        // rootView, so the next tap on the field gains focus again and reopens the picker.
        dtFrom.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                final DatePickerDialog picker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                    // The picker's month is 0-based, which matches both Calendar and the
                    // MONTHS_SHORT lookup.
                    dtFrom.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);
                    rootView.requestFocus();
                    from.set(year, monthOfYear, dayOfMonth);
                    // When To is still empty, or is not later than the new From, focus jumps to
                    // dtTo, which opens the To picker. Otherwise From is accepted, its error is
                    // cleared and Go is shown.
                    if( !(dtTo.getText().toString().isEmpty() || to.getTimeInMillis() <= from.getTimeInMillis())) {

                        if(to.getTimeInMillis() <= from.getTimeInMillis()) {
                            dtFrom.setError("Start date needs to be before end date");
                        } else {
                            dtFrom.setError(null);
                            showFilterGoButton();
                        }
                    } else {
                        dtTo.requestFocus();
                    }
                },
                        from.get(Calendar.YEAR), // Initial year selection
                        from.get(Calendar.MONTH), // Initial month selection
                        from.get(Calendar.DAY_OF_MONTH) // Initial day selection
                );
                // Neither picker allows dates after today.
                picker.setMaxDate(Calendar.getInstance());
                picker.setTitle("Lease From");

                picker.setOnCancelListener(unused -> rootView.requestFocus());

                picker.show(getSupportFragmentManager(), "Lease Period");
            }
        });

        dtTo.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                final DatePickerDialog picker = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                    dtTo.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);
                    rootView.requestFocus();
                    to.set(year, monthOfYear, dayOfMonth);

                    // Equal values count as invalid, because To must be strictly later in
                    // milliseconds. In that case the error is set and Go is not revealed.
                    if(to.getTimeInMillis() <= from.getTimeInMillis()) {
                        dtTo.setError("End date needs to be after start date");
                    } else {
                        dtTo.setError(null);
                        showFilterGoButton();
                    }
                },
                        to.get(Calendar.YEAR), // Initial year selection
                        to.get(Calendar.MONTH), // Initial month selection
                        to.get(Calendar.DAY_OF_MONTH) // Initial day selection
                );
                picker.setTitle("Lease To");
                // The To picker is limited to dates from From onward, but only when From has been
                // set.
                if(!dtFrom.getText().toString().isEmpty())
                    picker.setMinDate(from);

                picker.setMaxDate(Calendar.getInstance());

                picker.setOnCancelListener(unused -> rootView.requestFocus());

                picker.show(getSupportFragmentManager(), "Lease Period");
            }
        });

        // Removing the key listeners stops typing, so dates arrive only through the pickers and
        // the quick-range buttons.
        dtFrom.setKeyListener(null);
        dtTo.setKeyListener(null);

        // This month: From is the 1st of the current month and To is now. Calendar.getInstance
        // keeps the current time of day in both.
        btnThisMonth.setOnClickListener(unused -> {
            from = Calendar.getInstance();
            from.set(Calendar.DATE, 1);
            to = Calendar.getInstance();
            dtFrom.setText(from.get(Calendar.DATE) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " " + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DATE) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " " + to.get(Calendar.YEAR));
            showFilterGoButton();
        });

        // The day is set to 1 before stepping back a month, so From lands on the first of the
        // previous month. To copies it and takes that month's actual last day; for example, from
        // any day in March, From is 1 Feb and To is 28 or 29 Feb depending on the year.
        btnLastMonth.setOnClickListener(unused -> {
            from = Calendar.getInstance();
            from.set(Calendar.DATE, 1);
            from.add(Calendar.MONTH, -1);
            to = (Calendar)from.clone();
            to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
            dtFrom.setText(from.get(Calendar.DATE) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " " + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DATE) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " " + to.get(Calendar.YEAR));
            showFilterGoButton();
        });

        btnThisYear.setOnClickListener(unused -> {
            from = Calendar.getInstance();
            from.set(Calendar.DATE, 1);
            from.set(Calendar.MONTH, Calendar.JANUARY);
            to = Calendar.getInstance();
            dtFrom.setText(from.get(Calendar.DATE) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " " + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DATE) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " " + to.get(Calendar.YEAR));
            showFilterGoButton();
        });

        // From becomes 1 January of last year. To copies it, sets day 31 while still in January,
        // then sets month December, giving 31 December of that same year.
        btnLastYear.setOnClickListener(unused -> {
            from = Calendar.getInstance();
            from.set(Calendar.DATE, 1);
            from.set(Calendar.MONTH, Calendar.JANUARY);
            from.add(Calendar.YEAR, -1);
            to = (Calendar)from.clone();
            to.set(Calendar.DATE, 31);
            to.set(Calendar.MONTH, Calendar.DECEMBER);
            dtFrom.setText(from.get(Calendar.DATE) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " " + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DATE) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " " + to.get(Calendar.YEAR));
            showFilterGoButton();
        });

        // Every property starts selected, so the first search and the button label cover all of
        // them, and checkedCount starts equal to the array length.
        propertiesNamesList = DBAdapter.Properties.getAllPropertiesNames();
        selectedProperties = new boolean[propertiesNamesList.size()];
        propertiesNames = new String[propertiesNamesList.size()];
        for(int i = 0; i < propertiesNamesList.size(); i++) {
            selectedProperties[i] = true;
            propertiesNames[i] = propertiesNamesList.valueAt(i);
        }
        checkedCount = selectedProperties.length;

        // The multi-choice list writes each tick straight into selectedProperties; the count and
        // label refresh only on Select. For example, 2 of 5 ticked shows "2 properties", and all 5
        // shows "All Properties".
        btnSelectProperties.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Select Properties")
                .setMultiChoiceItems(propertiesNames, selectedProperties, (dialog, which, isChecked) -> selectedProperties[which] = isChecked)
                .setPositiveButton("Select", (dialog1, which) -> {
                    checkedCount = 0;
                    for(boolean b : selectedProperties) {
                        if(b) checkedCount++;
                    }
                    if(checkedCount == propertiesNames.length) {
                        btnSelectProperties.setText("All Properties");
                    } else {
                        btnSelectProperties.setText(checkedCount == 1 ? "1 property" : checkedCount + " properties");
                    }
                    showFilterGoButton();
                })
                .setNegativeButton("Cancel", null)
                .show());

        // The listener is kept in a variable so btnClear can detach it and reattach the same
        // object.
        final CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> showFilterGoButton();
        cbIncludeLeasesFromDeletedProperties.setOnCheckedChangeListener(listener);

        // When this call returns false, Go runs a filtered search and an unfiltered search loads
        // at once. Otherwise Go only opens the subscription screen for that add-on, and no leases
        // are loaded.
        if(!Utils.setupPremiumFeatureCardView(this, Preferences.Subscriptions.ADDONS.SKU_GENERATED_INCOME_PAST_LEASES)) {
            btnGo.setOnClickListener(unused -> {
                filterLeases(true);
                StringBuilder filterHeader = new StringBuilder();
                if (!dtFrom.getText().toString().isEmpty()) {
                    // The period part is added only when From has a date; To is read from its
                    // Calendar whatever its field holds.
                    filterHeader.append(DateTimeUtils.getPeriodFromMs_Short(from.getTimeInMillis(), to.getTimeInMillis())).append(", ");
                }
                // The single-property case is checked first, so one property out of one reads "1
                // property" rather than "All Properties". For example, 3 of 5 selected gives "3
                // properties, ".
                filterHeader.append(checkedCount == 1 ? "1 property, " : (checkedCount == propertiesNames.length ? "All Properties, " : checkedCount + " properties, "));

                // Every branch above ends in ", ", so cutting the last two characters drops the
                // trailing separator. At least one segment is always appended, so the length is
                // never below two.
                String result = filterHeader.toString().substring(0, filterHeader.length() - 2);
                tvFilters.setText(result);
            });
            filterLeases(false);
        } else {
            btnGo.setOnClickListener(unused -> Utils.startPremiumSubscriptionActivity(this, Preferences.Subscriptions.ADDONS.SKU_GENERATED_INCOME_PAST_LEASES));
        }

        // Clear resets only the two date fields and hides Go; the property selection and the
        // checkbox keep their values. Because empty fields send -1, the next search has no date
        // bound.
        btnClear.setOnClickListener(unused -> {
            cbIncludeLeasesFromDeletedProperties.setOnCheckedChangeListener(null);
            dtFrom.setText("");
            dtTo.setText("");
            cbIncludeLeasesFromDeletedProperties.setOnCheckedChangeListener(listener);
            hideFilterGoButton();
        });

        // The dialog returns the chart options, and onActivityResult handles its reply under
        // RC_EXPORT_PDF_DIALOG.
        fabExportPdf.setOnClickListener(unused -> {
            Intent intent = new Intent(this, ExportPastLeasesIncomePDFDialogActivity.class);
            startActivityForResult(intent, RC_EXPORT_PDF_DIALOG);
        });

        collapsingToolbar.setExpandedTitleTypeface(TypefaceUtil.getRegularTypeface());
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtil.getRegularTypeface());
    }

    @Override
    public boolean onSupportNavigateUp() {
        //This method is called when the up button is pressed. Just the pop back stack.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Checking isShown first avoids starting a transition when Go is already visible; the
     * transition is scoped to the filter group.
     */
    private void showFilterGoButton() {
        if (!ll_btnGo.isShown()) {
            TransitionManager.beginDelayedTransition(ll_filterGroup);
            ll_btnGo.setVisibility(View.VISIBLE);
        }
    }

    private void hideFilterGoButton() {
        if (ll_btnGo.isShown()) {
            TransitionManager.beginDelayedTransition(ll_filterGroup);
            ll_btnGo.setVisibility(View.GONE);
        }
    }

    /**
     * The flag picks the query: false loads every past lease, while true applies the dates, the
     * selected properties and the deleted-properties checkbox.
     */
    private void filterLeases(boolean filterSearch) {
        pb.setVisibility(View.VISIBLE);

        // Ids are collected in selectedProperties order, which matches propertiesNamesList. The
        // list can be empty if every box was unticked.
        List<Long> propertyIds = new ArrayList<>();
        for (int i = 0; i < selectedProperties.length; i++) {
            if (selectedProperties[i])
                propertyIds.add(propertiesNamesList.keyAt(i));
        }
        // -1 marks a missing bound, decided by whether the text field is empty rather than by the
        // Calendar's value.
        FilterParams params = new FilterParams(
                dtFrom.getText().toString().isEmpty() ? -1 : from.getTimeInMillis(),
                dtTo.getText().toString().isEmpty() ? -1 : to.getTimeInMillis(),
                cbIncludeLeasesFromDeletedProperties.isChecked(),
                propertyIds, filterSearch
        );

        // Each call starts a new task, and each result overwrites the screen when it finishes, so
        // whichever task finishes last leaves its data showing.
        new SearchHelper(this).execute(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the export dialog's request code is handled here; the superclass still receives
        // every result.
        switch (requestCode) {
            case RC_EXPORT_PDF_DIALOG:
                // The export is handed as a task to startAddOnDependentTask with the data-export
                // add-on key, and inside that task it runs only when the dialog returned
                // RESULT_OK.
                Preferences.Subscriptions.startAddOnDependentTask(this, () -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // Both options default to true when the extra is absent.
                        boolean includeChart = data.getBooleanExtra("includeChart", true);
                        boolean landscapeChart = data.getBooleanExtra("landscapeChart", true);
                        exportToPdf(includeChart, landscapeChart);
                    }
                }, Preferences.Subscriptions.ADDONS.SKU_DATA_EXPORT);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the report to a PDF named after today's date in the public Documents folder, then
     * offers to open it.
     */
    private void exportToPdf(boolean includeChart, boolean landscapeChart)
    {
        // pastLeasesMap is set only by a finished search, so exporting before any search completes
        // shows a snackbar and writes nothing.
        if(pastLeasesMap == null) {
            SnackbarUtils.showSnackBar(this, "Nothing to export. Try again later");
            return;
        }

        try {
            Document document = new Document();
            String documentName = "Past Leases Export " + DateTimeUtils.getTodayDateStrSep();
            File file = new File(android.os.Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS), documentName + ".pdf");

            // The writer must be attached before open(), and close() finishes writing the file.
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
            createPastLeasesIncomeTable(document, includeChart, landscapeChart);
            document.close();

            AlertDialogs.alert(this, "Success", "PDF document has been exported successfully to '"
                    + file.getAbsolutePath() + "'.\n\nWould you like to open the PDF file?", "Open PDF",
                    (d, w) -> Utils.openPDFViewer(this, file));

        } catch (IOException e) {
            e.printStackTrace();
            AlertDialogs.alert(this, "Oops..", "Unable to export PDF. Details: " + e.getMessage());

        } catch (DocumentException | ExceptionConverter e) {
            e.printStackTrace();
            AlertDialogs.alert(this, "Oops..", "Unable to export PDF. Details: " + e.getMessage());
        }
    }

    /**
     * Writes the title, the report date, a details table, a header row, one section per property
     * and an overall total. When asked, it also adds the pie chart on its own page.
     */
    private void createPastLeasesIncomeTable(Document document, boolean includeChart, boolean landscapeChart)
    {
        try {
            document.add(new Paragraph("Past Leases Income Report", titleFont));
            document.add(new LineSeparator(0.5f, 100, BaseColor.GRAY, Element.ALIGN_LEFT, -5));
            addEmptySpace(document, 1);

            Paragraph reportDateParagraph = new Paragraph(new Chunk("Report Date: ", boldFont));
            reportDateParagraph.add(new Chunk(DateTimeUtils.toDate(DateTimeUtils.now()), regularFont));
            document.add(reportDateParagraph);

            addEmptySpace(document, 1);

            PdfPTable reportDetailsTable = new PdfPTable(2);
            PdfPCell reportDetailsHeaderCell = new PdfPCell();
            reportDetailsHeaderCell.addElement(new Phrase("Report Details", boldFont));  // Text
            reportDetailsHeaderCell.setColspan(2);  // Colspan
            reportDetailsHeaderCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportDetailsHeaderCell.setBackgroundColor(new BaseColor(200, 200, 200));
            reportDetailsTable.addCell(reportDetailsHeaderCell);

            reportDetailsTable.addCell("Start Period");
            // The period comes from the from and to Calendars whenever From has text; the To field
            // is not checked here.
            if(dtFrom.getText().toString().isEmpty())
                reportDetailsTable.addCell("Lifetime");
            else
                reportDetailsTable.addCell(DateTimeUtils.getPeriodFromMs(from.getTimeInMillis(), to.getTimeInMillis()));

            reportDetailsTable.addCell("Properties in report");
            List<String> selectedPropertiesNames = new ArrayList<>();
            for (int i = 0; i < selectedProperties.length; i++) {
                if (selectedProperties[i])
                    selectedPropertiesNames.add(propertiesNames[i]);
            }
            // Names are joined with a bare comma and come from the current selection, which may
            // differ from the last search if the selection changed since.
            reportDetailsTable.addCell(TextUtils.join(",", selectedPropertiesNames));

            reportDetailsTable.addCell("Number of leases in report");
            // The map is keyed by property, so count the leases in every group
            int leaseCount = 0;
            for (List<PastLeaseEntryListAdapter.PastLeaseItem> leases : pastLeasesMap.values())
                leaseCount += leases.size();
            reportDetailsTable.addCell(leaseCount + " leases");
            reportDetailsTable.setSpacingAfter(25);
            document.add(reportDetailsTable);

            // The four column headers form a separate one-row table, and each property below gets
            // its own four-column table. The columns line up because each of these tables splits
            // the width into four equal columns.
            final PdfPTable table = new PdfPTable(4);
            BaseColor grayCellColor = new BaseColor(200, 200, 200);
            table.addCell(createCell("From", grayCellColor, boldFont));
            table.addCell(createCell("To", grayCellColor, boldFont));
            table.addCell(createCell("Tenant", grayCellColor, boldFont));
            table.addCell(createCell("Income", grayCellColor, boldFont));
            document.add(table);
            addEmptySpace(document, 1);

            // The total is recomputed from the map, so it equals the sum of the listed rows; for
            // example, rows of 1200 and 800 give 2000.
            float overallIncome = 0.0f;
            // HashMap iteration order sets the order of the property sections, so it is not
            // guaranteed to be alphabetical.
            for(Map.Entry<String, List<PastLeaseEntryListAdapter.PastLeaseItem>> property : pastLeasesMap.entrySet()) {
                document.add(new Paragraph(property.getKey(), headerFont));
                document.add(new LineSeparator(0.5f, 100, BaseColor.GRAY, Element.ALIGN_LEFT, -5));

                PdfPTable leasesTable = new PdfPTable(4);
                leasesTable.setSpacingBefore(25);
                for(PastLeaseEntryListAdapter.PastLeaseItem lease : property.getValue()) {
                    leasesTable.addCell(lease.from);
                    leasesTable.addCell(lease.to);
                    leasesTable.addCell(lease.tenantName);

                    // Income cells are right-aligned so the amounts line up.
                    PdfPCell cell = new PdfPCell(new Phrase(Utils.formatMoneyDontTrimZeros(lease.income)));
                    cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    leasesTable.addCell(cell);

                    overallIncome += lease.income;
                }
                document.add(leasesTable);
                addEmptySpace(document, 1);
            }

            PdfPTable summaryTable = new PdfPTable(2);
            PdfPCell summaryCell = new PdfPCell(new Phrase("Overall Income"));
            summaryCell.setPadding(10);
            summaryTable.addCell(summaryCell);

            summaryCell = new PdfPCell(new Phrase(Utils.formatMoneyDontTrimZeros(overallIncome), boldFont));
            summaryCell.setPadding(10);
            summaryCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            summaryTable.addCell(summaryCell);
            summaryTable.setSpacingAfter(25);
            document.add(summaryTable);
            document.add(new LineSeparator(1f, 100, BaseColor.DARK_GRAY, Element.ALIGN_LEFT, 0));

            // Without the chart, the report ends after the summary and its separator.
            if(!includeChart)
                return;

            // The chart is captured as currently drawn on screen, which reflects the last finished
            // search.
            Bitmap chartBitmap = pieChart.getChartBitmap();
            File pieChartFile = new File(android.os.Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS), "chart.png");

            // The bitmap goes through a PNG file because Image.getInstance below loads it by path.
            // A failed write is only logged, and the load below still reads whatever is at that
            // path.
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(pieChartFile);
                chartBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The chart starts on a new page.
            document.newPage();

            document.add(new Paragraph("Income Pie Chart", headerFont));
            document.add(new LineSeparator(1f, 100, BaseColor.DARK_GRAY, Element.ALIGN_LEFT, -5));

            PdfPTable imageTable = new PdfPTable(1);
            Image image = Image.getInstance(pieChartFile.getAbsolutePath());

            // Target width in points; the height keeps the bitmap's aspect ratio. For example, a
            // 1000 by 800 bitmap in portrait scales by 0.43 to 430 by 344, and in landscape it
            // scales by 0.8 to 800 by 640 and is turned by -90 degrees.
            float width = 430;
            if(landscapeChart) {
                imageTable.setSpacingBefore(25);
                image.setRotationDegrees(-90);
                width = 800;
            } else {
                imageTable.setSpacingBefore(50);
            }
            float scale = width / image.getWidth();
            image.scaleAbsolute(width, (int)(image.getHeight() * scale));

            // Wrapping the image in a borderless one-column table lets it be centred and spaced
            // like the other tables.
            PdfPCell imageCell = new PdfPCell(image);

            imageCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            imageCell.setBorder(Rectangle.NO_BORDER);

            imageTable.addCell(imageCell);
            document.add(imageTable);

        } catch (IOException | DocumentException e) {
            // Checked IO and iText errors are logged and rethrown unchecked, so exportToPdf's
            // catch can show them to the user.
            e.printStackTrace();
            throw new ExceptionConverter(e);
        }
    }

    /**
     * Each line is a paragraph holding a single space, which takes one line of height. A count of
     * zero or less adds an empty paragraph.
     */
    private static void addEmptySpace(Document document, int lines) throws DocumentException
    {
        Paragraph paragraph = new Paragraph();
        for (int i = 0; i < lines; i++) {
            paragraph.add(new Paragraph(" "));
        }
        document.add(paragraph);
    }

    /**
     * Builds a header-style cell from the given text, font and background colour.
     */
    private PdfPCell createCell(String text, BaseColor color, Font font)
    {
        PdfPCell cell = new PdfPCell(new Phrase(text, font));
        cell.setBackgroundColor(color);
        return cell;
    }

    /**
     * Static, so it holds no hidden reference to the activity; the activity is held weakly and may
     * be gone when the result arrives.
     */
    public static class SearchHelper extends AsyncTask<FilterParams, Void, SearchResult>
    {
        private final WeakReference<Activity> activity;
        /**
         * Copied from the params in doInBackground and read again in onPostExecute to choose the
         * period label and the snackbar. AsyncTask makes the background write visible on the main
         * thread.
         */
        boolean filterSearch;

        private SearchHelper(Activity activityContext)
        {
            activity = new WeakReference<>(activityContext);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected SearchResult doInBackground(FilterParams... params) {
            boolean includeDeletedProps = params[0].includeDeletedProperties;
            List<Long> propertyIds = params[0].propertyIds;
            List<DBHelper.PastLeaseRecord> pastLeaseRecords;
            filterSearch = params[0].filterSearch;
            // The unfiltered query takes no dates or property ids. Its loop below also ignores the
            // deleted-properties checkbox, so leases from deleted properties appear under "Deleted
            // Properties". With the checkbox ticked, the filtered query takes every property, as its
            // property filter drops leases whose property is gone; the loop keeps the selected ones.
            if(filterSearch)
                pastLeaseRecords = DBAdapter.Leases.getPastLeaseRecords(params[0].startDate, params[0].endDate, includeDeletedProps ? null : propertyIds);
            else
                pastLeaseRecords = DBAdapter.Leases.getPastLeaseRecords();

            HashMap<String, List<PastLeaseEntryListAdapter.PastLeaseItem>> map = new HashMap<>();
            float overallIncome = 0;
            int numResults = 0;
            // An empty result leaves the map empty, the income at 0 and the count at 0, which
            // onPostExecute shows as the no-leases state.
            if(pastLeaseRecords.size() > 0) {
                if(filterSearch) {
                    for (DBHelper.PastLeaseRecord pastLeaseRecord : pastLeaseRecords) {
                        // Records from deleted properties (null name) are kept only when the
                        // checkbox is ticked. Other records are kept when their id is selected,
                        // and an empty id list keeps them all.
                        if (pastLeaseRecord.propertyName == null ? includeDeletedProps
                                : propertyIds.isEmpty() || propertyIds.contains(pastLeaseRecord.propertyId)) {
                            // Deleted-property records are pooled under one "Deleted Properties"
                            // key, and a missing tenant is shown as "<Deleted>".
                            String propertyName = pastLeaseRecord.propertyName == null ? "Deleted Properties" : pastLeaseRecord.propertyName;

                            float income = pastLeaseRecord.income;

                            PastLeaseEntryListAdapter.PastLeaseItem pastLeaseEntryItem = new PastLeaseEntryListAdapter
                                    .PastLeaseItem(pastLeaseRecord.leaseId,
                                    pastLeaseRecord.getDateSettledShortest(),
                                    pastLeaseRecord.getFromShortest(),
                                    pastLeaseRecord.getToShortest(),
                                    pastLeaseRecord.tenantName == null ? "<Deleted>" : pastLeaseRecord.tenantName,
                                    income);


                            // Leases are grouped by property name, so two properties with the same
                            // name share one list.
                            if (map.containsKey(propertyName)) {
                                map.get(propertyName).add(pastLeaseEntryItem);
                            } else {
                                List<PastLeaseEntryListAdapter.PastLeaseItem> itemList = new ArrayList<>();
                                itemList.add(pastLeaseEntryItem);
                                map.put(propertyName, itemList);
                            }

                            overallIncome += income;
                            numResults++;
                        }
                    }
                } else {
                    // Unfiltered path: every record is grouped the same way, with no checks.
                    for (DBHelper.PastLeaseRecord pastLeaseRecord : pastLeaseRecords) {
                        String propertyName = pastLeaseRecord.propertyName == null ? "Deleted Properties" : pastLeaseRecord.propertyName;
                        float income = pastLeaseRecord.income;
                        PastLeaseEntryListAdapter.PastLeaseItem pastLeaseEntryItem = new PastLeaseEntryListAdapter
                                .PastLeaseItem(pastLeaseRecord.leaseId,
                                pastLeaseRecord.getDateSettledShortest(),
                                pastLeaseRecord.getFromShortest(),
                                pastLeaseRecord.getToShortest(),
                                pastLeaseRecord.tenantName == null ? "<Deleted>" : pastLeaseRecord.tenantName,
                                income);
                        if (map.containsKey(propertyName)) {
                            map.get(propertyName).add(pastLeaseEntryItem);
                        } else {
                            List<PastLeaseEntryListAdapter.PastLeaseItem> itemList = new ArrayList<>();
                            itemList.add(pastLeaseEntryItem);
                            map.put(propertyName, itemList);
                        }

                        overallIncome += income;
                        numResults++;
                    }
                }
            }

            // numResults counts only the records kept in the map, so records dropped by the
            // deleted-property check are not counted.
            return new SearchResult(map, overallIncome, numResults);
        }

        @Override
        protected void onPostExecute(SearchResult result) {
            // Returns without touching any views if the activity has been collected.
            PastLeasesActivity activity = (PastLeasesActivity) this.activity.get();
            if (activity == null) {
                return;
            }

            // The map is stored before the views are built, so a later export sees the same data
            // as the screen.
            activity.pastLeasesMap = result.pastLeasesMap;

            // Old property sections are removed first so that repeated searches do not stack.
            activity.ll_propertyPastLeasesList.removeAllViews();
            if(result.numResults > 0) {
                LayoutInflater inflater = activity.getLayoutInflater();
                List<PieEntry> entries = new ArrayList<>();

                for(Map.Entry<String, List<PastLeaseEntryListAdapter.PastLeaseItem>> property : result.pastLeasesMap.entrySet()) {
                    // The layout is inflated with attachToRoot false and added to the list below,
                    // after it has been filled in.
                    View inflatedView = inflater.inflate(R.layout.layout_property_past_leases, activity.ll_propertyPastLeasesList, false);

                    RecyclerView listView = inflatedView.findViewById(R.id.recycler);
                    TextView tvPropertyName = inflatedView.findViewById(R.id.tvProperty);
                    tvPropertyName.setText(property.getKey());
                    PastLeaseEntryListAdapter adapter = new PastLeaseEntryListAdapter(activity, property.getValue());
                    listView.setAdapter(adapter);
                    listView.setLayoutManager(new LinearLayoutManager(activity));

                    // The slice size is this property's share of the total, in percent. For
                    // example, incomes of 300 and 100 give 75 and 25, which PercentFormatter shows
                    // with a percent sign.
                    float propertyIncome = 0.0f;
                    for (PastLeaseEntryListAdapter.PastLeaseItem lease : property.getValue())
                        propertyIncome += lease.income;

                    entries.add(new PieEntry((propertyIncome / result.overallIncome * 100.0f), property.getKey()));

                    activity.ll_propertyPastLeasesList.addView(inflatedView);
                }

                activity.tvOverallIncome.setText(Utils.formatMoneyDontTrimZeros(result.overallIncome));

                // The data set label is empty because the legend lists the property name of each
                // entry.
                PieDataSet dataSet = new PieDataSet(entries, "");
                dataSet.setColors(Utils.COLORS_500_2);  // For PieChart
                dataSet.setSliceSpace(3f);
                dataSet.setSelectionShift(5f);

                // Value labels sit outside the slices on two-part leader lines, the first part
                // starting at 80 percent of the radius.
                dataSet.setValueLinePart1OffsetPercentage(80f);
                dataSet.setValueLinePart1Length(0.2f);
                dataSet.setValueLinePart2Length(0.4f);
                dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                dataSet.setValueTypeface(activity.rTF);

                PieData data = new PieData(dataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(11f);
                data.setValueTextColor(Color.WHITE);
                data.setValueTypeface(activity.rTF);

                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(11f);
                data.setValueTextColor(Color.BLACK);
                data.setValueTypeface(activity.rTF);

                Legend l = activity.pieChart.getLegend();
                l.setWordWrapEnabled(true);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setDrawInside(false);
                l.setTypeface(activity.rTF);

                activity.pieChart.setCenterTextTypeface(activity.rTF);
                activity.pieChart.setEntryLabelTypeface(activity.rTF);
                // The label is "Lifetime" for the initial unfiltered load or when From is empty;
                // otherwise it is the short period taken from the Calendars.
                String period = !filterSearch || activity.dtFrom.getText().toString().isEmpty() ? "Lifetime"
                        : DateTimeUtils.getPeriodFromMs_Short(activity.from.getTimeInMillis(), activity.to.getTimeInMillis());
                // Html.fromHtml turns the markup into styled text, putting a larger "Income %"
                // above the period in grey.
                activity.pieChart.setCenterText(Html.fromHtml("<big>Income %</big>" + "<br />" + "<font color='#777777'>" + period + "</font>"));
                activity.pieChart.getDescription().setEnabled(false);

                activity.pieChart.setData(data);
                // Animates the slices in along the Y axis over 1400 ms.
                activity.pieChart.animateY(1400, Easing.EaseInOutQuad);

                activity.tvNoLeases.setVisibility(View.GONE);
                activity.ll_propertyPastLeasesList.setVisibility(View.VISIBLE);
            } else {
                // With nothing kept, the no-leases text replaces the list, the total shows zero
                // and the chart is cleared.
                activity.tvNoLeases.setVisibility(View.VISIBLE);
                activity.ll_propertyPastLeasesList.setVisibility(View.GONE);
                activity.tvOverallIncome.setText(Utils.formatMoneyDontTrimZeros(0.0));
                activity.pieChart.clear();
            }

            // The snackbar appears only for searches started with Go, and reports the number of
            // leases kept.
            if(filterSearch) {
                SnackbarUtils.showSnackBar(activity, "Search ready (" + result.numResults + " leases)");
            }

            // Simulates a header tap, which toggles the filter group and rotates the arrow. When
            // the group is open, as after Go or on the first load, this closes it and hides Go.
            activity.ll_filterHeader.performClick();
            activity.pb.setVisibility(View.GONE);
        }
    }

    /**
     * Carries a copy of the filter state, taken on the main thread so the background task never
     * reads views. Dates are in milliseconds, or -1 when unset.
     */
    private static class FilterParams {
        public long startDate, endDate;
        public boolean includeDeletedProperties, filterSearch;
        /**
         * Selected property ids, which may be empty.
         */
        public List<Long> propertyIds;

        public FilterParams(long startDate, long endDate, boolean includeDeletedProperties, List<Long> propertyIds, boolean filterSearch) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.includeDeletedProperties = includeDeletedProperties;
            this.propertyIds = propertyIds;
            this.filterSearch = filterSearch;
        }
    }

    /**
     * This carries the grouped leases, their summed income and the count of leases kept in the
     * map.
     */
    private static class SearchResult {
        /**
         * Keyed by property name or "Deleted Properties". Within each group, the list keeps the
         * records in the order the query returned them.
         */
        public HashMap<String, List<PastLeaseEntryListAdapter.PastLeaseItem>> pastLeasesMap;
        public float overallIncome;
        public int numResults;
        public SearchResult(HashMap<String, List<PastLeaseEntryListAdapter.PastLeaseItem>> pastLeasesMap, float overallIncome, int numResults) {
            this.pastLeasesMap = pastLeasesMap;
            this.overallIncome = overallIncome;
            this.numResults = numResults;
        }
    }
}
