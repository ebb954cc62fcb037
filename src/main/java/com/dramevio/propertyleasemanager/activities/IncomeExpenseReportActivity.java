/*
 * Lets the user pick a date range and a set of properties, builds an income and expense report
 * from past lease records and grouped expenses, shows it on screen and can export it to a PDF
 * file. onCreate wires the filter controls to the shared from and to calendars and to the property
 * selection arrays. generateReport packs those into a FilterParams and starts ReportGenerator,
 * which queries the database off the main thread. On the main thread it then sums per-property
 * totals, fills the summary views and the list, and hands the result back. The activity keeps that
 * result and the report dates so that exportToPdf can later write the same figures with iText.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.adapters.IncomeExpenseReportAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.LineSeparator;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Screen for the income/expense report; every filter value lives in fields here and is read only
 * when Go is pressed, so changing a filter does nothing until the report is rebuilt.
 */
public class IncomeExpenseReportActivity extends AppCompatActivity {

    /**
     * Helvetica fonts shared by every PDF export: 14pt regular and bold for body text, 18pt for
     * property headers and 24pt for the document title.
     */
    private final static Font regularFont = new Font(Font.FontFamily.HELVETICA, 14.0f, Font.NORMAL);
    private final static Font boldFont = new Font(Font.FontFamily.HELVETICA, 14.0f, Font.BOLD);
    private final static Font headerFont = new Font(Font.FontFamily.HELVETICA, 18.0f, Font.BOLD);
    private final static Font titleFont = new Font(Font.FontFamily.HELVETICA, 24.0f, Font.BOLD);

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.collapsingToolbar) CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar) AppBarLayout appBar;
    @BindView(R.id.ll_filterHeader) LinearLayout ll_filterHeader;
    @BindView(R.id.tvFilters) TextView tvFilters;
    @BindView(R.id.ivExpand) ImageView ivExpand;
    @BindView(R.id.ll_filterGroup) LinearLayout ll_filterGroup;
    @BindView(R.id.dtFrom) EditText dtFrom;
    @BindView(R.id.dtTo) EditText dtTo;
    @BindView(R.id.btnThisMonth) Button btnThisMonth;
    @BindView(R.id.btnLastMonth) Button btnLastMonth;
    @BindView(R.id.btnThisYear) Button btnThisYear;
    @BindView(R.id.btnLastYear) Button btnLastYear;
    @BindView(R.id.cbIncludeLeasesFromDeletedProperties) CheckBox cbIncludeLeasesFromDeletedProperties;
    @BindView(R.id.btnSelectProperties) Button btnSelectProperties;
    @BindView(R.id.btnClear) Button btnClear;
    @BindView(R.id.btnGo) Button btnGo;
    @BindView(R.id.pb) ProgressBar pb;
    @BindView(R.id.cvGenerateReportInstructions) CardView cvGenerateReportInstructions;
    @BindView(R.id.fabExportPdf) ExtendedFloatingActionButton fabExportPdf;

    private View rootView;

    /**
     * Calendars backing the two date fields; the date pickers and shortcut buttons update them,
     * but whether a bound is used is decided by whether its text field is empty.
     */
    private Calendar from;
    private Calendar to;

    /**
     * Property id to name map; index i here lines up with selectedProperties[i] and
     * propertiesNames[i], and keyAt(i) gives the id sent to the queries.
     */
    private LongSparseArray<String> propertiesNamesList;
    private boolean[] selectedProperties;
    private String[] propertiesNames;
    /**
     * Number of true entries in selectedProperties; it is recounted only when the selection dialog
     * is confirmed, and set directly by Clear.
     */
    private int selectedPropertiesCount;
    /**
     * Last generated result, kept so the export button can build the PDF from it without querying
     * again.
     */
    private ReportGenerator.SearchResult searchResult;
    /**
     * Dates shown in the PDF's details table; reportStartDate stays -1 when no start date was
     * chosen, which prints "Lifetime".
     */
    private long reportStartDate = -1;
    private long reportEndDate = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_expenses_report);
        ButterKnife.bind(this);
        TypefaceUtil.set(this);

        setSupportActionBar(toolbar);

        collapsingToolbar.setExpandedTitleTypeface(TypefaceUtil.getRegularTypeface());
        collapsingToolbar.setCollapsedTitleTypeface(TypefaceUtil.getRegularTypeface());
        collapsingToolbar.setTitle("Income/Expenses Report Generator");

        rootView = Utils.getRootView(this);

        // The toolbar title is set only when the bar is fully collapsed (scrollRange +
        // verticalOffset == 0); otherwise it is blanked once, and isShow stops it from being reset
        // on every scroll step.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (scrollRange == -1) {
                    // The scroll range is read on the first callback only, when layout has
                    // finished, and then cached.
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle("Income Expense Report");
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle(" ");
                    isShow = false;
                }
            }
        });
        ll_filterHeader.setOnClickListener(view -> {
            toggleFilters();
        });
        pb.setVisibility(View.GONE);
        from = Calendar.getInstance();
        to = Calendar.getInstance();
        // Picking a date happens in a dialog that opens when the field gains focus; moving focus
        // back to the root view afterwards lets the next tap on the field open it again.
        dtFrom.setOnFocusChangeListener((view, onFocus) -> {
            if (onFocus) {
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((DatePickerDialog.OnDateSetListener) (datePickerDialog1, year, monthOfYear, dayOfMonth) -> {
                    dtFrom.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);
                    rootView.requestFocus();
                    from.set(year, monthOfYear, dayOfMonth);
                    // When no end date is set yet, or the new start is not before the current end,
                    // focus moves to the end field, which opens its own picker straight away.
                    if (dtTo.getText().toString().isEmpty() || to.getTimeInMillis() <= from.getTimeInMillis()) {
                        dtTo.requestFocus();
                    } else if (to.getTimeInMillis() <= from.getTimeInMillis()) {
                        dtFrom.setError("Start date needs to be before end date");
                    } else {
                        dtFrom.setError(null);
                    }
                    updateFiltersDescription();
                }, from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
                // Neither bound may be later than today.
                datePickerDialog.setMaxDate(Calendar.getInstance());
                datePickerDialog.setTitle("Lease From");
                datePickerDialog.setOnCancelListener(dialogInterface -> rootView.requestFocus());
                datePickerDialog.show(getSupportFragmentManager(), "Lease Period");
            }
        });
        dtTo.setOnFocusChangeListener((view, onFocus) -> {
            if (onFocus) {
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((DatePickerDialog.OnDateSetListener) (datePickerDialog12, year, monthOfYear, dayOfMonth) -> {
                    dtTo.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);
                    rootView.requestFocus();
                    to.set(year, monthOfYear, dayOfMonth);
                    if (to.getTimeInMillis() <= from.getTimeInMillis()) {
                        dtTo.setError("End date needs to be after start date");
                    } else {
                        dtTo.setError(null);
                    }
                    updateFiltersDescription();
                }, to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setTitle("Lease To");
                // The end picker can't go before the start date, but only once a start date has
                // been picked, because the from calendar holds today until then.
                if (!dtFrom.getText().toString().isEmpty()) {
                    datePickerDialog.setMinDate(from);
                }
                datePickerDialog.setMaxDate(Calendar.getInstance());
                datePickerDialog.setOnCancelListener(dialogInterface -> rootView.requestFocus());
                datePickerDialog.show(getSupportFragmentManager(), "Lease Period");
            }
        });

        // With no key listener the fields can't be typed into, so the pickers and shortcut buttons
        // are the only way to set dates.
        dtFrom.setKeyListener(null);
        dtTo.setKeyListener(null);

        // This month: from the 1st of the current month to today, e.g. on 17 Mar it shows 1 Mar to
        // 17 Mar.
        btnThisMonth.setOnClickListener(view -> {
            from = Calendar.getInstance();
            from.set(Calendar.DAY_OF_MONTH, 1);
            to = Calendar.getInstance();
            dtFrom.setText(from.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " "
                    + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " "
                    + to.get(Calendar.YEAR));
            updateFiltersDescription();
        });

        btnLastMonth.setOnClickListener(view -> {
            from = Calendar.getInstance();
            // The day is set to 1 before stepping back a month so the step can't spill over; from
            // 31 Mar it gives 1 Feb, and getActualMaximum then makes the end 28 or 29 Feb.
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.add(Calendar.MONTH, -1);
            to = (Calendar) from.clone();
            to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
            dtFrom.setText(from.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " "
                    + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " "
                    + to.get(Calendar.YEAR));
            updateFiltersDescription();
        });

        // This year: 1 January of the current year to today.
        btnThisYear.setOnClickListener(view -> {
            from = Calendar.getInstance();
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.set(Calendar.MONTH, Calendar.JANUARY);
            to = Calendar.getInstance();
            dtFrom.setText(from.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " "
                    + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " "
                    + to.get(Calendar.YEAR));
            updateFiltersDescription();
        });

        // Last year: 1 Jan to 31 Dec of the previous year; to is cloned from from, so both carry
        // the same year.
        btnLastYear.setOnClickListener(view -> {
            from = Calendar.getInstance();
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.set(Calendar.MONTH, Calendar.JANUARY);
            from.add(Calendar.YEAR, -1);
            to = (Calendar) from.clone();
            to.set(Calendar.DAY_OF_MONTH, 31);
            to.set(Calendar.MONTH, Calendar.DECEMBER);
            dtFrom.setText(from.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[from.get(Calendar.MONTH)] + " "
                    + from.get(Calendar.YEAR));
            dtTo.setText(to.get(Calendar.DAY_OF_MONTH) + " " + DateTimeUtils.MONTHS_SHORT[to.get(Calendar.MONTH)] + " "
                    + to.get(Calendar.YEAR));
            updateFiltersDescription();
        });

        // All properties start out selected, and the names array is built in the same index order
        // as the id map so the dialog rows match the ids.
        propertiesNamesList = DBAdapter.Properties.getAllPropertiesNames();
        selectedProperties = new boolean[propertiesNamesList.size()];
        propertiesNames = new String[propertiesNamesList.size()];
        for (int i = 0; i < propertiesNamesList.size(); i++) {
            selectedProperties[i] = true;
            propertiesNames[i] = propertiesNamesList.valueAt(i);
        }
        selectedPropertiesCount = selectedProperties.length;

        btnSelectProperties.setOnClickListener(view -> {
            // The dialog gets selectedProperties as its checked-items array and writes each tick
            // straight back into it; only Select recounts and relabels the button.
            AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("Select Properties")
                    .setMultiChoiceItems(propertiesNames, selectedProperties,
                            (dialogInterface, i, b) -> selectedProperties[i] = b)
                    .setPositiveButton("Select", (dialogInterface, i) -> {
                        selectedPropertiesCount = 0;
                        for (boolean selected : selectedProperties) {
                            if (selected) {
                                selectedPropertiesCount++;
                            }
                        }
                        // The button label reads "All Properties" only when every entry is ticked,
                        // otherwise "1 property" or "N properties".
                        if (selectedPropertiesCount == propertiesNames.length) {
                            btnSelectProperties.setText("All Properties");
                        } else {
                            btnSelectProperties.setText(selectedPropertiesCount == 1 ? "1 property" : selectedPropertiesCount + " properties");
                        }
                        updateFiltersDescription();
                    }).setNegativeButton("Cancel", null).show();
        });

        // Unless setupPremiumFeatureCardView returns false, Go opens the subscription screen for
        // this add-on instead of running the report.
        if (!Utils.setupPremiumFeatureCardView(this, Preferences.Subscriptions.ADDONS.SKU_GENERATED_INCOME_PAST_LEASES)) {
            btnGo.setOnClickListener(view -> {
                generateReport();
                // The instructions card is hidden once a report has been requested.
                cvGenerateReportInstructions.setVisibility(View.GONE);
            });
        } else {
            btnGo.setOnClickListener(view -> Utils.startPremiumSubscriptionActivity(this, Preferences.Subscriptions.ADDONS.SKU_GENERATED_INCOME_PAST_LEASES));
        }

        // Clearing empties the date texts, which makes generateReport send -1 for both bounds, and
        // reselects every property; the from and to calendars keep their old values.
        btnClear.setOnClickListener(view -> {
            cbIncludeLeasesFromDeletedProperties.setOnCheckedChangeListener(null);
            dtFrom.setText("");
            dtTo.setText("");
            Arrays.fill(selectedProperties, true);
            selectedPropertiesCount = selectedProperties.length;
            btnSelectProperties.setText("All Properties");
            updateFiltersDescription();
        });

        fabExportPdf.setOnClickListener(view -> {
            // The PDF is written only through startAddOnDependentTask, which gates the export on
            // the data-export add-on.
            Preferences.Subscriptions.startAddOnDependentTask(this, () -> {
                exportToPdf(searchResult);
            }, Preferences.Subscriptions.ADDONS.SKU_DATA_EXPORT);
        });

        Intent intent = getIntent();
        // A "period" extra of "LAST_MONTH" fills the last-month range and presses Go, so the same
        // premium check applies as for a manual tap; any other value is ignored.
        if (intent != null && intent.hasExtra("period")) {
            switch (intent.getStringExtra("period")) {
                case "LAST_MONTH":
                    btnLastMonth.performClick();
                    btnGo.performClick();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Builds the filter summary shown in the collapsed header from the current date range and
     * property count.
     */
    private void updateFiltersDescription() {
        StringBuilder filters = new StringBuilder();
        if (!dtFrom.getText().toString().isEmpty()) {
            filters.append(DateTimeUtils.getPeriodFromMs_Short(from.getTimeInMillis(), to.getTimeInMillis()));
            filters.append(", ");
        }
        // The count of 1 is tested first, so with a single property in the database the summary
        // reads "1 property" rather than "All Properties".
        filters.append(selectedPropertiesCount == 1 ? "1 property, " : selectedPropertiesCount == propertiesNames.length ? "All Properties, " : selectedPropertiesCount + " properties, ");
        // Every branch appends a trailing ", ", which is cut off here; e.g. no dates and 2 of 3
        // properties gives "2 properties", while no dates and all properties gives "All
        // Properties", shown as "No Filters".
        String lines = filters.toString().substring(0, filters.length() - 2);
        if (lines.equals("All Properties")) {
            tvFilters.setText("No Filters");
        } else {
            tvFilters.setText(lines);
        }
    }

    /**
     * Shows or hides the filter panel with an animated transition and turns the arrow 180 degrees
     * so it points the other way.
     */
    private void toggleFilters() {
        ivExpand.animate().rotationBy(180f).start();
        TransitionManager.beginDelayedTransition(Utils.getRootView(this));
        ll_filterGroup.setVisibility(ll_filterGroup.isShown() ? View.GONE : View.VISIBLE);
    }

    /**
     * Collapses the panel only when it is shown, so the arrow stays in step with the panel's
     * state.
     */
    private void hideFilters() {
        if (ll_filterGroup.isShown()) {
            ivExpand.animate().rotationBy(180f).start();
            TransitionManager.beginDelayedTransition(Utils.getRootView(this));
            ll_filterGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the ids of the ticked properties, builds the filter and starts the background
     * report; at least one property is needed.
     */
    private void generateReport() {
        List<Long> propertyIds = new ArrayList<>();
        for (int i = 0; i < selectedProperties.length; i++) {
            if (selectedProperties[i]) {
                propertyIds.add(propertiesNamesList.keyAt(i));
            }
        }
        if (propertyIds.isEmpty()) {
            SnackbarUtils.showSnackBar(this, "Select at least one property");
            return;
        }
        pb.setVisibility(View.VISIBLE);
        // An empty date field becomes -1, meaning that side of the range is open.
        FilterParams filterParams = new FilterParams(
                dtFrom.getText().toString().isEmpty() ? -1 : from.getTimeInMillis(),
                dtTo.getText().toString().isEmpty() ? -1 : to.getTimeInMillis(),
                cbIncludeLeasesFromDeletedProperties.isChecked(),
                propertyIds
        );
        // The end used in the PDF header is read from the calendar here, before the task runs, so
        // later changes to the pickers don't alter an already generated report.
        long periodEnd = to.getTimeInMillis();
        // The callback runs after ReportGenerator has filled the views; it stores the result and
        // dates for export and reveals the export button.
        new ReportGenerator(this, filterParams, searchResult -> {
            hideFilters();
            this.searchResult = searchResult;
            reportStartDate = filterParams.startDate;
            reportEndDate = periodEnd;
            fabExportPdf.show();
        }).execute();
    }

    /**
     * Writes the PDF to the reports folder, creating the folder if needed, and then offers to open
     * it; I/O and iText errors are shown in an alert.
     */
    private void exportToPdf(@NonNull ReportGenerator.SearchResult searchResult) {
        try {
            Document docoment = new Document();

            // The name carries only today's date, so a second export on the same day writes to the
            // same file name.
            String fName = "Income Expense Export " + DateTimeUtils.getTodayDateStrSep();

            //Check if directory exists first..
            File location = new File(Utils.PATH_INCOME_EXPENSE_REPORTS);
            if (!location.exists()) {
                location.mkdirs();
            }
            //Storing PDFs in the income/expense reports folder
            File file = new File(Utils.PATH_INCOME_EXPENSE_REPORTS, fName + ".pdf");
            // The writer must be attached before open(), and close() ends the document so the file
            // is complete before the success dialog offers to open it.
            PdfWriter.getInstance(docoment, new FileOutputStream(file));

            docoment.open();

            createPastLeasesIncomeTable(docoment, searchResult);

            docoment.close();

            AlertDialogs.alert(this,
                    "Success",
                    "PDF document has been exported successfully to '" +
                            file.getAbsolutePath() + "'.\n\nWould you like to open the PDF file?",
                    "Open PDF",
                    (dialogInterface, i) -> Utils.openPDFViewer(this, file));

        } catch (IOException e) {
            e.printStackTrace();
            AlertDialogs.alert(this, "Oops..", "Unable to export PDF. Details: " + e.getMessage());
        } catch (DocumentException e) {
            e.printStackTrace();
            AlertDialogs.alert(this, "Oops..", "Unable to export PDF. Details: " + e.getMessage());
        }
    }

    /**
     * Lays out the PDF: title and report date, a two-column details table with the overall totals,
     * then for each property an income table, an expenses table and its net income.
     */
    private void createPastLeasesIncomeTable(@NonNull Document document, @NonNull ReportGenerator.SearchResult searchResult) {
        try {
            document.add(new Paragraph("Income/Expenses Statement Report", titleFont));
            document.add(new LineSeparator(0.5f, 100, BaseColor.GRAY, Element.ALIGN_LEFT, -5));
            addEmptySpace(document, 1);
            Paragraph reportDate = new Paragraph(new Chunk("Report Date: ", boldFont));
            reportDate.add(new Chunk(DateTimeUtils.toDate(DateTimeUtils.now()), regularFont));
            document.add(reportDate);
            addEmptySpace(document, 1);

            // Report Details
            PdfPTable table = new PdfPTable(2);

            PdfPCell reportDetailsTitle = new PdfPCell();
            Phrase reportDetailsTitleCellContent = new Phrase("Report Details", boldFont);
            reportDetailsTitle.addElement(reportDetailsTitleCellContent);
            // The title cell spans both columns, so the rows that follow pair a label cell with a
            // value cell.
            reportDetailsTitle.setColspan(2);
            reportDetailsTitle.setVerticalAlignment(Element.ALIGN_MIDDLE);
            reportDetailsTitle.setBackgroundColor(new BaseColor(200, 200, 200));
            table.addCell(reportDetailsTitle);

            table.addCell("Start Period");
            if (reportStartDate == -1) {
                table.addCell("Lifetime");
            } else {
                table.addCell(DateTimeUtils.getPeriodFromMs(reportStartDate, reportEndDate));
            }

            table.addCell("Properties in report");
            List<String> properties = new ArrayList<>();
            for (long id : searchResult.propertyIds) {
                // Names come from the id map loaded in onCreate, so an id not in that map has no
                // entry there.
                properties.add(propertiesNamesList.get(id));
            }
            table.addCell(TextUtils.join(",", properties));

            table.addCell("Overall Income");
            table.addCell(Utils.formatMoney(searchResult.overallIncome));
            table.addCell("Overall Expenses");
            table.addCell(Utils.formatMoney(searchResult.overallExpenses));
            table.addCell("Net Income");
            // Net income is overall income minus overall expenses, both set in onPostExecute; e.g.
            // 1200 and 100 give 1100.
            table.addCell(Utils.formatMoney(searchResult.overallIncome - searchResult.overallExpenses));

            table.setSpacingAfter(20f);

            document.add(table);

            // Per-property breakdown
            BaseColor colourHeader = new BaseColor(200, 200, 200);
            BaseColor colourSubtotal = new BaseColor(230, 230, 230);
            // Each property scans the full record and expense lists and keeps only its own rows,
            // so its totals are recomputed here rather than taken from the on-screen figures.
            for (long propertyId : searchResult.propertyIds) {
                // The property row is read again from the database for its display name.
                DBHelper.RentalProperty property = DBAdapter.Properties.getProperty(propertyId);

                document.add(new Paragraph(property.name, headerFont));
                document.add(new LineSeparator(0.5f, 100, BaseColor.GRAY, Element.ALIGN_LEFT, -5));
                addEmptySpace(document, 1);

                PdfPTable incomeTable = new PdfPTable(1);
                incomeTable.addCell(createCell("Income", colourSubtotal, boldFont));
                document.add(incomeTable);
                PdfPTable leaseIncome = new PdfPTable(2);
                leaseIncome.setSpacingBefore(5f);
                float totalLeaseIncome = 0;
                for (DBHelper.PastLeaseRecord pastLeaseRecord : searchResult.pastLeaseRecords) {
                    if (pastLeaseRecord.propertyId != propertyId) {
                        continue;
                    }
                    // A room name, when present, is wrapped as " (Room) "; without one nothing is
                    // added.
                    String roomName = pastLeaseRecord.roomName == null ? "" : " (" + pastLeaseRecord.roomName + ") ";
                    String leaseOption = null;
                    // Lease records show the settled date and the lease span, with an end of -1
                    // printed as "Indefinite"; other records show their payment type instead.
                    if (pastLeaseRecord.isLeaseType()) {
                        leaseOption = DateTimeUtils.toDate_Short(pastLeaseRecord.dateSettled)
                                + ", Lease: " + DateTimeUtils.toDate_Shortest(pastLeaseRecord.from) + " - "
                                + (pastLeaseRecord.to == -1 ? "Indefinite" : DateTimeUtils.toDate_Shortest(pastLeaseRecord.to));
                    } else {
                        leaseOption = pastLeaseRecord.getPaymentType();
                    }
                    leaseIncome.addCell(pastLeaseRecord.tenantName + "'s Rent " + roomName + leaseOption);
                    PdfPCell leaseAmount = new PdfPCell(new Phrase(Utils.formatMoneyDontTrimZeros(pastLeaseRecord.income)));
                    leaseAmount.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    leaseIncome.addCell(leaseAmount);
                    // Summed in float in the same order as onPostExecute, so the per-property
                    // totals match the figures on screen.
                    totalLeaseIncome += pastLeaseRecord.income;
                }
                PdfPCell leaseTotalHeader = createCell("Total Income", colourSubtotal, boldFont);
                leaseTotalHeader.setPadding(8f);
                leaseIncome.addCell(leaseTotalHeader);
                PdfPCell totalLeaseIncomeCell = createCell(Utils.formatMoneyDontTrimZeros(totalLeaseIncome), colourSubtotal, boldFont);
                totalLeaseIncomeCell.setPadding(8f);
                totalLeaseIncomeCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                totalLeaseIncomeCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                leaseIncome.addCell(totalLeaseIncomeCell);
                document.add(leaseIncome);

                PdfPTable expensesTable = new PdfPTable(1);
                expensesTable.addCell(createCell("Expenses", colourHeader, boldFont));
                document.add(expensesTable);
                PdfPTable expenseTable = new PdfPTable(2);
                expenseTable.setSpacingBefore(5f);
                float totalExpenses = 0;

                for (DBHelper.GroupedExpenseStatement expenseStatement : searchResult.expensesList) {
                    if (expenseStatement.propertyId != propertyId) {
                        continue;
                    }
                    expenseTable.addCell(expenseStatement.description + " " + expenseStatement.dateDescription);
                    PdfPCell leaseAmount = new PdfPCell(new Phrase(Utils.formatMoneyDontTrimZeros(expenseStatement.amount)));
                    leaseAmount.setHorizontalAlignment(Element.ALIGN_RIGHT);
                    expenseTable.addCell(leaseAmount);
                    totalExpenses += expenseStatement.amount;
                }
                PdfPCell expenseTotalHeader = createCell("Total Expenses", colourSubtotal, boldFont);
                expenseTotalHeader.setPadding(8f);
                expenseTable.addCell(expenseTotalHeader);
                PdfPCell totalExpenseCell = createCell(Utils.formatMoneyDontTrimZeros(totalExpenses), colourSubtotal, boldFont);
                totalExpenseCell.setPadding(8f);
                totalExpenseCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                totalExpenseCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                expenseTable.addCell(totalExpenseCell);
                document.add(expenseTable);

                addEmptySpace(document, 1);
                PdfPTable netIncomeTable = new PdfPTable(2);
                PdfPCell netIncomeHeaderCell = createCell("Net Income", colourHeader, headerFont);
                netIncomeHeaderCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                netIncomeHeaderCell.setPadding(10f);
                netIncomeTable.addCell(netIncomeHeaderCell);
                // Per-property net is the income total minus the expense total; e.g. 800 and 100
                // give 700.
                PdfPCell netIncomeCell = createCell(Utils.formatMoneyDontTrimZeros(totalLeaseIncome - totalExpenses), colourHeader, boldFont);
                netIncomeCell.setPadding(10f);
                netIncomeCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                netIncomeTable.addCell(netIncomeCell);
                netIncomeTable.setSpacingAfter(25.0f);
                document.add(netIncomeTable);

                // Two thin grey rules and one thicker dark rule, followed by two blank lines, mark
                // the end of each property section.
                document.add(new LineSeparator(0.5f, 100, BaseColor.GRAY, Element.ALIGN_LEFT, -5));
                document.add(new LineSeparator(0.5f, 100, BaseColor.GRAY, Element.ALIGN_LEFT, -5));
                document.add(new LineSeparator(1f, 100, BaseColor.DARK_GRAY, Element.ALIGN_LEFT, 0));
                addEmptySpace(document, 2);
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds blank lines by nesting one paragraph holding a single space per line inside one outer
     * paragraph; e.g. lines = 2 gives two blank lines.
     */
    private static void addEmptySpace(Document document, int lines) throws DocumentException {
        Paragraph p = new Paragraph();
        for (int i = 0; i < lines; i++) {
            p.add(new Paragraph(" "));
        }
        document.add(p);
    }

    /**
     * Makes a single-phrase cell with the given background and font; callers set padding and
     * alignment afterwards.
     */
    private PdfPCell createCell(String text, BaseColor bg, Font font) {
        PdfPCell pdfPCell = new PdfPCell(new Phrase(text, font));
        pdfPCell.setBackgroundColor(bg);
        return pdfPCell;
    }

    /**
     * Filter values handed from the activity to ReportGenerator when a report is requested.
     */
    private static class FilterParams {
        public long startDate; // start time in ms, -1 for lifetime
        public long endDate; // end time in ms, -1 for lifetime
        public boolean includeDeletedProperties; // include lease report from deleted properties
        public List<Long> propertyIds; // property ids that are included in the report

        public FilterParams(long startDate, long endDate, boolean includeDeletedProperties, List<Long> propertyIds) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.includeDeletedProperties = includeDeletedProperties;
            this.propertyIds = propertyIds;
        }
    }

    /**
     * Runs the two database queries in doInBackground, then computes totals and fills the views in
     * onPostExecute on the main thread.
     */
    public static class ReportGenerator extends AsyncTask<Void, Void, ReportGenerator.SearchResult> {

        /**
         * Query output plus the overall totals, which are filled in only during onPostExecute.
         */
        public static class SearchResult {

            public List<Long> propertyIds;
            public List<DBHelper.PastLeaseRecord> pastLeaseRecords;
            public List<DBHelper.GroupedExpenseStatement> expensesList;
            public float overallIncome;
            public float overallExpenses;

            SearchResult(List<Long> propertyIds, List<DBHelper.PastLeaseRecord> pastLeaseRecords, List<DBHelper.GroupedExpenseStatement> expensesList) {
                this.propertyIds = propertyIds;
                this.pastLeaseRecords = pastLeaseRecords;
                this.expensesList = expensesList;
            }
        }

        public interface ReportGeneratorListener {
            void ready(SearchResult result);
        }

        /**
         * The activity is held weakly so the task does not keep a closed screen alive;
         * onPostExecute exits if it is gone or no longer valid.
         */
        private final WeakReference<IncomeExpenseReportActivity> activityWeakReference;
        private final FilterParams filterParams;
        private final ReportGeneratorListener reportGeneratorListener;

        ReportGenerator(IncomeExpenseReportActivity activity, FilterParams filterParams, ReportGeneratorListener reportGeneratorListener) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.filterParams = filterParams;
            this.reportGeneratorListener = reportGeneratorListener;
        }

        @Override
        protected SearchResult doInBackground(Void... voids) {
            // The id list is passed through unchanged, so the report and the PDF list properties
            // in the order they were ticked in the selection arrays.
            return new SearchResult(
                    filterParams.propertyIds,
                    DBAdapter.Leases.getPastLeaseRecords(filterParams.startDate, filterParams.endDate, filterParams.propertyIds),
                    DBAdapter.Properties.Expenses.getExpensesListGroupedByType(filterParams.propertyIds, filterParams.startDate, filterParams.endDate)
            );
        }

        @Override
        protected void onPostExecute(SearchResult searchResult) {
            if (searchResult == null) return;
            IncomeExpenseReportActivity activity = activityWeakReference.get();
            if (!Utils.isActivityValid(activity)) return;
            LongSparseArray<Float> propertyIncomeList = new LongSparseArray<>();
            LongSparseArray<Float> propertyExpenseList = new LongSparseArray<>();
            float overallIncome = 0;
            float overallExpenses = 0;
            // Per-property sums go into the two sparse arrays for the adapter, and their running
            // totals make the overall figures; e.g. ids [1, 2] with lease incomes 500 and 300 for
            // 1 and 400 for 2 give 800, 400 and 1200 overall.
            for (long propertyId : searchResult.propertyIds) {
                float income = 0;
                for (DBHelper.PastLeaseRecord pastLeaseRecord : searchResult.pastLeaseRecords) {
                    if (pastLeaseRecord.propertyId != propertyId) {
                        continue;
                    }
                    income += pastLeaseRecord.income;
                }
                propertyIncomeList.put(propertyId, income);
                overallIncome += income;

                float expenses = 0;
                for (DBHelper.GroupedExpenseStatement expenseStatement : searchResult.expensesList) {
                    if (expenseStatement.propertyId != propertyId) {
                        continue;
                    }
                    expenses += expenseStatement.amount;
                }
                propertyExpenseList.put(propertyId, expenses);
                overallExpenses += expenses;
            }

            TextView tvOverallIncome = activity.findViewById(R.id.tvOverallIncome);
            tvOverallIncome.setText(Utils.formatMoney(overallIncome));
            TextView tvOverallExpenses = activity.findViewById(R.id.tvOverallExpenses);
            tvOverallExpenses.setText(Utils.formatMoney(overallExpenses));
            TextView tvOverallNetIncome = activity.findViewById(R.id.tvOverallNetIncome);
            tvOverallNetIncome.setText(Utils.formatMoney(overallIncome - overallExpenses));

            // The totals are stored on the result so the PDF export can print the same overall
            // figures without summing again.
            searchResult.overallExpenses = overallExpenses;
            searchResult.overallIncome = overallIncome;

            RecyclerView rvReportContainer = activity.findViewById(R.id.rvReportContainer);
            IncomeExpenseReportAdapter incomeExpenseReportAdapter = new IncomeExpenseReportAdapter(searchResult, propertyIncomeList, propertyExpenseList);
            rvReportContainer.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            // The view cache is sized to the property count, so every property row can stay
            // cached.
            rvReportContainer.setItemViewCacheSize(searchResult.propertyIds.size());
            rvReportContainer.setHasFixedSize(true);
            rvReportContainer.setDrawingCacheEnabled(true);
            rvReportContainer.setDrawingCacheQuality(ViewGroup.DRAWING_CACHE_QUALITY_HIGH);
            rvReportContainer.setAdapter(incomeExpenseReportAdapter);

            activity.pb.setVisibility(View.GONE);

            // The listener runs last, after the progress bar is hidden and the list is filled.
            reportGeneratorListener.ready(searchResult);
        }

    }
}
