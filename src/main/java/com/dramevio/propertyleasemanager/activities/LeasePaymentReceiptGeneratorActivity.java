/*
 * Shows a lease payment receipt form prefilled from the launching Intent. It lets the user pick
 * the covered period and a custom "paid by" text, then renders the receipt container innerRoot
 * into a one-page PDF. Saving runs on a worker thread, which hands the drawing back to the UI
 * thread and waits for it. The file is written under the receipts path in a folder per property
 * and per tenant. Shared state ties the steps together: the page size is captured at first layout,
 * the padded receipt number comes from the saved receipt count, and tenantFullname and
 * propertyName form the folder path. One save button only opens the PDF afterwards; the other also
 * starts an email to the tenant.
 */
package com.dramevio.propertyleasemanager.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.pdf.PrintedPdfDocument;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.CurrencyEditText;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

public class LeasePaymentReceiptGeneratorActivity extends AppCompatActivity {

    @BindView(R.id.ivToggleOrientation) ImageView ivToggleOrientation;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvGeneratedBy) TextView tvGeneratedBy;
    @BindView(R.id.rootView) ConstraintLayout rootView;
    @BindView(R.id.innerRoot) ConstraintLayout innerRoot;

    @BindView(R.id.etTenantFullname) EditText etTenantFullname;
    @BindView(R.id.etAmount) CurrencyEditText etPaymentAmount;
    @BindView(R.id.etFrom) EditText etFrom;
    @BindView(R.id.etTo) EditText etTo;
    @BindView(R.id.etPaymentDesc) EditText etPaymentDesc;
    @BindView(R.id.tvDate) TextView tvDate;
    @BindView(R.id.tvReceiptNo) TextView tvReceiptNo;
    @BindView(R.id.etCustomPaidBy) EditText etCustomPaidBy;
    @BindView(R.id.etOwnerFullname) EditText etOwnerFullname;
    @BindView(R.id.tvLogo) TextView tvLogo;

    @BindView(R.id.ll_datePeriod) LinearLayout ll_datePeriod;

    @BindView(R.id.btnShowHideDates) Button btnShowHideDates;
    @BindView(R.id.btnSaveAndEmail) Button btnSaveAndEmail;
    @BindView(R.id.btnSaveToPDFDocument) Button btnSaveToPDFDocument;

    @BindView(R.id.pb1) ProgressBar pb1;

    /**
     * Page size in pixels of innerRoot, recorded once after its first layout. It stays 0 until
     * then, so saveToPdf depends on layout having finished.
     */
    private int pageWidth;
    private int pageHeight;

    /**
     * Together with propertyName, forms the folder a receipt is saved into, so both feed the file
     * path as well as the form.
     */
    private String tenantFullname;
    private String propertyName;
    /**
     * Receipt number padded to at least three digits. The same value appears on the receipt and in
     * the file name, and it is refreshed after each successful save.
     */
    private String receiptCnStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_payment_receipt_generator);
        ButterKnife.bind(this);

        // Applies the app typeface to the whole view tree before any text is filled in.
        TypefaceUtil.set(rootView);
        pb1.setVisibility(View.GONE);

        Intent intent = getIntent();
        this.etTenantFullname.setText(tenantFullname = intent.getStringExtra("tenantFullname"));
        this.etPaymentAmount.setAmount(intent.getFloatExtra("paymentAmount", 0f));
        this.etPaymentDesc.setText(intent.getStringExtra("paymentDesc"));
        // A missing paymentDate extra falls back to -1, which is passed straight to the date
        // formatter.
        this.tvDate.setText(DateTimeUtils.toDate_Shortest(intent.getLongExtra("paymentDate", -1)));

        String tenantEmail = intent.getStringExtra("tenantEmail");
        // A missing paymentFrom is -1, meaning there is no period: the date fields stay empty and
        // the From calendar stays at now. For paymentTo, -1 means "Indefinite", and a missing
        // extra gives 0.
        long paymentFrom = intent.getLongExtra("paymentFrom", -1);
        long paymentTo = intent.getLongExtra("paymentTo", 0);

        propertyName = intent.getStringExtra("propertyName");

        // Shared by both pickers: the From picker writes it, and the To picker reads it for its
        // minimum date and for its check.
        final Calendar calendarCnFrom = Calendar.getInstance();
        if(paymentFrom != -1) {
            this.etFrom.setText(DateTimeUtils.toDate_Short(paymentFrom));
            etTo.setText(paymentTo == -1 ? "Indefinite" : DateTimeUtils.toDate_Short(paymentTo));
            calendarCnFrom.setTimeInMillis(paymentFrom);
        }

        // Restores the last custom paid-by text that isCustomPaidByFieldInvalid saved, so the user
        // need not retype it.
        String customPaidByText = Preferences.getAppPref("user_custom_paid_by_text", "");
        if(!customPaidByText.isEmpty())
            etCustomPaidBy.setText(customPaidByText);

        // Must run after the views are bound, because it writes into tvReceiptNo.
        updateReceiptNum();

        // Name and amount come from the lease record and are locked; only the descriptive fields
        // stay editable.
        etTenantFullname.setEnabled(false);
        etPaymentAmount.setEnabled(false);

        // Switches between landscape and portrait. Any other requested orientation, such as
        // unspecified, counts as not landscape, so the first tap requests landscape.
        ivToggleOrientation.setOnClickListener(v -> {
            final int currentOrientation = getRequestedOrientation();
            //noinspection ResourceType
            setRequestedOrientation(currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ?
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        });

        etFrom.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                DatePickerDialog ddGeneratePaymentFrom = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                    // The picker's month is zero-based, so it indexes MONTHS_SHORT directly. The
                    // text becomes day, short month name and year separated by spaces.
                    etFrom.setText(dayOfMonth + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear] + " " + year);
                    // Focus is moved away so the field can gain focus again and reopen the picker
                    // the next time it is tapped.
                    etFrom.clearFocus();
                    rootView.requestFocus();

                    calendarCnFrom.set(year, monthOfYear, dayOfMonth);
                }, calendarCnFrom.get(Calendar.YEAR), calendarCnFrom.get(Calendar.MONTH), calendarCnFrom.get(Calendar.DAY_OF_MONTH));
                ddGeneratePaymentFrom.setTitle("From");
                ddGeneratePaymentFrom.show(getSupportFragmentManager(), "Payment Covering Period");
            }
        });
        // With no key listener the field cannot be typed into, so the picker is the only way to
        // change the date.
        etFrom.setKeyListener(null);

        final Calendar calendarCnTo = Calendar.getInstance();
        // When the end is indefinite (-1), the To picker opens at today.
        if(paymentTo != -1)
            calendarCnTo.setTimeInMillis(paymentTo);
        etTo.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                DatePickerDialog ddGeneratePaymentTo = DatePickerDialog.newInstance((view2, year2, monthOfYear2, dayOfMonth2) -> {
                    etTo.setText(dayOfMonth2 + " " + DateTimeUtils.MONTHS_SHORT[monthOfYear2] + " " + year2);
                    etTo.clearFocus();
                    rootView.requestFocus();

                    calendarCnTo.set(year2, monthOfYear2, dayOfMonth2);

                    // Equal or earlier end dates are marked with an error but still kept in the
                    // field and calendar; nothing here blocks saving.
                    if(calendarCnTo.getTimeInMillis() <= calendarCnFrom.getTimeInMillis())
                        etTo.setError("The lease end date needs to be after the lease start date.");
                    else
                        etTo.setError(null);

                }, calendarCnTo.get(Calendar.YEAR), calendarCnTo.get(Calendar.MONTH), calendarCnTo.get(Calendar.DAY_OF_MONTH));

                ddGeneratePaymentTo.setTitle("To");
                // The From calendar is cloned so it is not moved. For example, a From day of 10
                // makes day 11 the earliest selectable end.
                Calendar fromPlusOneDay = (Calendar) calendarCnFrom.clone();
                fromPlusOneDay.add(Calendar.DAY_OF_MONTH, 1);
                ddGeneratePaymentTo.setMinDate(fromPlusOneDay);

                ddGeneratePaymentTo.show(getSupportFragmentManager(), "Payment Covering Period");
            }
        });

        etOwnerFullname.setText(Preferences.getUserPrefs().getString("user_name", "<Insert Your Name>"));

        // Records innerRoot's size once it has been laid out. The listener removes itself on its
        // first call, so later layout passes do not change the page size.
        innerRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                innerRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LeasePaymentReceiptGeneratorActivity.this.pageWidth = innerRoot.getWidth();
                LeasePaymentReceiptGeneratorActivity.this.pageHeight = innerRoot.getHeight();
            }
        });

        btnShowHideDates.setOnClickListener(v -> {
            // The button's current text is the state: text starting with "Show" means the date row
            // is hidden.
            if(((Button) v).getText().toString().startsWith("Show")) {
                ll_datePeriod.setVisibility(View.VISIBLE);
                ((Button) v).setText("Hide Dates");
            } else {
                ll_datePeriod.setVisibility(View.GONE);
                ((Button) v).setText("Show Dates");
            }
        });

        btnSaveToPDFDocument.setOnClickListener(v -> {
            // Aborts before any UI change if "Other paid by" is checked but empty; otherwise that
            // text is saved as a preference.
            if(isCustomPaidByFieldInvalid()) return;

            // INVISIBLE keeps the button's space in the layout, so nothing moves while the receipt
            // is being drawn.
            btnShowHideDates.setVisibility(View.INVISIBLE);

            // Both save buttons are disabled so a second save cannot start while this one is still
            // running.
            btnSaveAndEmail.setEnabled(false);
            btnSaveToPDFDocument.setEnabled(false);
            btnSaveToPDFDocument.setText("Processing...");
            btnSaveAndEmail.setText("Processing...");

            pb1.setVisibility(View.VISIBLE);
            innerRoot.requestFocus();

            // saveToPdf blocks while waiting for the UI thread to draw, so it has to run off the
            // UI thread, or that wait would never end.
            new Thread(() -> {
                File file = saveToPdf();

                runOnUiThread(() -> {
                    if (file != null) {
                        // The stored count goes up only after a file was written, so a failed save
                        // does not use up a receipt number.
                        Preferences.incReceiptCount();
                        updateReceiptNum();
                    }

                    btnSaveAndEmail.setText(Html.fromHtml("Save to PDF &amp; Email"));
                    btnSaveToPDFDocument.setText("Save to PDF Document");

                    btnSaveAndEmail.setEnabled(true);
                    btnSaveToPDFDocument.setEnabled(true);

                    btnShowHideDates.setVisibility(View.VISIBLE);

                    pb1.setVisibility(View.GONE);

                    if (file == null) {
                        SnackbarUtils.showSnackBar(LeasePaymentReceiptGeneratorActivity.this, "PDF could not be saved");
                        return;
                    }

                    SnackbarUtils.showSnackBarWithAction(LeasePaymentReceiptGeneratorActivity.this, "PDF exported successfully\nSaved as " + file.getName() + " in Receipts folder",
                            "Open", v1 -> Utils.openPDFViewer(this, file)
                    );
                });
            }).start();
        });

        // Same flow as the PDF-only button, but on success it also opens an email client with the
        // saved file.
        btnSaveAndEmail.setOnClickListener(v -> {
            if(isCustomPaidByFieldInvalid()) return;

            btnShowHideDates.setVisibility(View.INVISIBLE);

            btnSaveAndEmail.setEnabled(false);
            btnSaveToPDFDocument.setEnabled(false);
            btnSaveAndEmail.setText("Processing...");
            btnSaveToPDFDocument.setText("Processing...");

            pb1.setVisibility(View.VISIBLE);
            innerRoot.requestFocus();

            new Thread(() -> {
                File file = saveToPdf();
                runOnUiThread(() -> {
                    if (file != null) {
                        Preferences.incReceiptCount();
                        updateReceiptNum();
                    }

                    btnSaveAndEmail.setText(Html.fromHtml("Save to PDF &amp; Email"));
                    btnSaveToPDFDocument.setText("Save to PDF");
                    btnSaveAndEmail.setEnabled(true);
                    btnSaveToPDFDocument.setEnabled(true);

                    btnShowHideDates.setVisibility(View.VISIBLE);

                    pb1.setVisibility(View.GONE);

                    if (file == null) {
                        SnackbarUtils.showSnackBar(LeasePaymentReceiptGeneratorActivity.this, "PDF could not be saved");
                        return;
                    }

                    // Addresses the email to the tenant's email from the Intent and uses the
                    // payment description as the subject text.
                    Utils.initiateEmailClient(LeasePaymentReceiptGeneratorActivity.this, tenantEmail, etPaymentDesc.getText().toString(), "Send Receipt to Tenant...", file);

                    SnackbarUtils.showSnackBarWithAction(LeasePaymentReceiptGeneratorActivity.this,
                            "PDF exported successfully\nSaved as " + file.getName() + " in Receipts folder", "Open",
                            v1 -> Utils.openPDFViewer(LeasePaymentReceiptGeneratorActivity.this, file)
                    );
                });
            }).start();
        });

        // Premium users lose the "generated by" line and get a logo instead. The logo is prepared
        // at 32 dp and shown left of the landlord's display name, and it is hidden when no logo
        // file path comes back.
        if(Preferences.Subscriptions.isPremium()) {
            tvGeneratedBy.setVisibility(View.GONE);
            String logoImagePath = Utils.processCompanyLogoAndGetFilePath(LeasePaymentReceiptGeneratorActivity.this, Utils.dpToPx(32));
            if (logoImagePath != null) {
                tvLogo.setText(Preferences.getLandlordDisplayName());

                Drawable d = BitmapDrawable.createFromPath(logoImagePath);
                tvLogo.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            } else {
                tvLogo.setVisibility(View.GONE);
            }
        }

        // The toolbar acts as the action bar with an up arrow and an empty title;
        // onOptionsItemSelected handles the up arrow.
        setSupportActionBar(toolbar);

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle("");
        }
    } //end onCreate()

    /**
     * Returns true, after showing an alert, when checkBox5 is checked and the custom paid-by text
     * is blank. A non-blank text is saved as a preference, and it returns false when the box is
     * unchecked.
     */
    private boolean isCustomPaidByFieldInvalid() {
        // The check box is looked up by id on every call rather than bound as a field.
        CheckBox checkBox5 = findViewById(R.id.checkBox5);
        if (checkBox5.isChecked()) {
            if(etCustomPaidBy.getText().toString().trim().isEmpty()) {
                AlertDialogs.alert(this, "Paid By", "You have chosen the 'Other Paid By' option but did not specify a payment method." +
                        "\n\nPlease fill in this required field and try again.");
                return true;
            } else
                Preferences.setAppPref("user_custom_paid_by_text", etCustomPaidBy.getText().toString());
        }

        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.receipt_generator_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // After the up arrow the method does not return early; it goes on to the checks below and
        // returns true like every other item.
        if(id == android.R.id.home)
            onBackPressed();

        if(id == R.id.action_use_company_logo){
            if (Preferences.Subscriptions.isPremium()) {
                SnackbarUtils.showSnackBar(this,"Company Logo will be displayed in receipts");
            } else {
                // Non-premium users get an alert whose button opens the premium subscription
                // screen.
                AlertDialogs.alert(
                        this,
                        "Company Logo",
                        "Upgrade to Premium to be able to use your Company Logo.",
                        (dialog, which) -> Utils.startPremiumSubscriptionActivity(LeasePaymentReceiptGeneratorActivity.this));
            }
        }
        return true;
    }

    /**
     * Renders innerRoot onto one PDF page the size of its captured layout and writes it under the
     * receipts path in the folder for propertyName and tenantFullname. The file name is "receipt",
     * the padded number, a space and today's date joined with "-". Returns null when writing
     * fails.
     */
    private File saveToPdf() {
        PrintAttributes printAttrs = new PrintAttributes.Builder()
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("zooey", PRINT_SERVICE, pageWidth, pageHeight))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();

        PdfDocument pdfDocument = new PrintedPdfDocument(this, printAttrs);

        // The page is the exact pixel size of innerRoot, so the drawing fills it one to one; if
        // nothing was captured, both dimensions are 0.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();

        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        CountDownLatch drawn = new CountDownLatch(1);
        // Views may be drawn only on the UI thread. The latch makes this worker thread wait until
        // drawing is done, and countDown sits in finally so the wait ends even if draw throws.
        runOnUiThread(() -> {
            try {
                innerRoot.draw(page.getCanvas());
            } finally {
                drawn.countDown();
            }
        });
        try {
            drawn.await();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and the page is finished with whatever was drawn.
            Thread.currentThread().interrupt();
        }
        pdfDocument.finishPage(page);

        FileOutputStream fos;
        File pdfFile,rcDir;
        File out = null;

        try {
            rcDir = new File(Utils.PATH_RECEIPTS, "/" + propertyName + "/" + tenantFullname);
            // The result of mkdirs is ignored. If the folders cannot be created, the
            // FileOutputStream below throws IOException and the method returns null.
            if(!rcDir.exists())
                //noinspection ResultOfMethodCallIgnored
                rcDir.mkdirs();

            out = pdfFile = new File(rcDir, "receipt" + receiptCnStr + " " + DateTimeUtils.toDate_Shortest(DateTimeUtils.now(), "-") + ".pdf");
            fos= new FileOutputStream(pdfFile);
            // The inner finally closes the stream even when writeTo fails, and the outer finally
            // closes the document on every path.
            try {
                pdfDocument.writeTo(fos);
            } finally {
                fos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            out = null;
        } finally {
            pdfDocument.close();
        }

        return out;
    }

    /**
     * Sets receiptCnStr to the stored count plus one, padded with up to two leading zeros. For
     * example, a count of 6 gives "007" and a count of 41 gives "042"; a count of 999 gives
     * "1000", which is left unpadded.
     */
    private void updateReceiptNum() {
        this.receiptCnStr = (Preferences.getReceiptCount() + 1) + "";
        if (this.receiptCnStr.length() < 3) {
            this.receiptCnStr = "0" + this.receiptCnStr;

            if (this.receiptCnStr.length() < 3)
                this.receiptCnStr = "0" + this.receiptCnStr;
        }

        this.tvReceiptNo.setText("Receipt No. " + receiptCnStr);
    }

}
