/*
 * Shows a lease agreement preview built from a template's terms and the user's field values, and
 * writes the same agreement to a PDF file with iText. The host must call updateLeaseAgreementTerms
 * first to store the term titles, term texts and placeholder tokens, then updateFields with the
 * values and per-term inclusion flags. The preview and the PDF both read those stored lists.
 * Placeholders of the form {%word%} are matched to values by their position in rawFields.
 * generateAgreement checks storage permission, runs behind an add-on check, builds the PDF on a
 * background thread and reports the outcome on the UI thread through OnAgreementTaskCompleted.
 */
package com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.PermissionsUtil;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.leasetemplate.LeaseTemplate;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncFileSynchronizationService;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeaseAgreementPreviewFragment extends Fragment {
    private static final String TAG = "LAPreviewFragment";

    /**
     * Request code passed with the storage permission request in checkIOPermissions.
     */
    private static final int RC_REQUEST_EXTERNAL_STORAGE = 1000;
    /**
     * Size handed to Utils.processCompanyLogoAndGetFilePath when the title page adds the company
     * logo.
     */
    private static final int COMPANY_LOGO_PIXEL_SIZE = 50;

    /**
     * Shared by all PDF pages, all Helvetica: 30 bold for the page title, 22 and 20 for headings,
     * and 16 for body text. The 16 size has an underlined variant for filled-in field values and a
     * bold variant for term headings.
     */
    private static final Font
            pageTitleFont = new Font(Font.FontFamily.HELVETICA, 30, Font.BOLD) /*Helvetica; 30; bold*/,
            titleFont = new Font(Font.FontFamily.HELVETICA, 22, Font.BOLD),
            subtitleFont = new Font(Font.FontFamily.HELVETICA, 20, Font.NORMAL),
            regularFont = new Font(Font.FontFamily.HELVETICA, 16, Font.NORMAL),
            regularUnderlinedFont = new Font(Font.FontFamily.HELVETICA, 16, Font.UNDERLINE),
            boldFont = new Font(Font.FontFamily.HELVETICA, 16, Font.BOLD);

    /**
     * These views are bound by ButterKnife in onCreateView and can't be used before it runs.
     */
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tvContractualAgreement)
    TextView tvContractualAgreement;
    @BindView(R.id.cvBlankFieldsNotice)
    CardView cvBlankFieldsNotice;
    @BindView(R.id.ivDismissBlankFieldsNotice)
    ImageView ivDismissBlankFieldsNotice;
    /**
     * When checked it sets hideFieldValues, which drops the placeholder token from each rendered
     * value.
     */
    @BindView(R.id.swHideFieldLabels)
    SwitchCompat swHideFieldLabels;

    private View rootView;

    /**
     * Read from the arguments in onCreate and from saved state in onCreateView; used on the title
     * page, in PDF metadata and in the file name.
     */
    private String tenantFullname, propertyName;
    /**
     * Used to load the lease record for the PDF and to build the agreement file name; getLong
     * yields 0 if the key is absent.
     */
    private long leaseId;

    /**
     * termsTitles and terms are parallel, sharing index t per term; rawFields holds the
     * placeholder tokens, and a token's position in it is the index of its value in
     * currentFieldValues.
     */
    private List<String> termsTitles, terms, rawFields;
    /**
     * Aligned by index with rawFields. It stays null until updateFields first runs, which the
     * switch listener checks before re-rendering.
     */
    private List<String> currentFieldValues;
    /**
     * One flag per term index, read by the preview, both PDF term pages and the preference save in
     * generateAgreement.
     */
    private List<Boolean> includedTermsList;

    /**
     * True renders each field as its value only; false renders it as the token, a colon and the
     * value.
     */
    private boolean hideFieldValues = false;

    /**
     * Argument keys must match those read in loadFieldsFromBundle and onCreateView.
     */
    public static LeaseAgreementPreviewFragment newInstance(String tenantFullname, String propertyName, long leaseId) {
        LeaseAgreementPreviewFragment fragment = new LeaseAgreementPreviewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("tenantFullname", tenantFullname);
        bundle.putString("propertyName", propertyName);
        bundle.putLong("leaseId", leaseId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same three keys as the arguments, so onCreateView can restore them after recreation.
        outState.putLong("leaseId", leaseId);
        outState.putString("tenantFullname", tenantFullname);
        outState.putString("propertyName", propertyName);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadFieldsFromBundle();
    }

    private void loadFieldsFromBundle() {
        // With no arguments the fields keep their current values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tenantFullname = bundle.getString("tenantFullname");
            propertyName = bundle.getString("propertyName");
            leaseId = bundle.getLong("leaseId");
        }
    }

    /*bold: "<b>Text</b>"
    * underlined: "<u>Text</u>"
    * line-break: "<br>" */
    public void updateLeaseAgreementTerms(LeaseTemplate leaseTemplate) {
        // Parse the template
        termsTitles = leaseTemplate.getTermsTitles();
        // Only stores the template lists; nothing is rendered until updateFields runs.
        terms = leaseTemplate.getTerms();
        rawFields = leaseTemplate.getRawFields(); //cos currentFieldValues won't contain these values
    }

    /**
     * Builds one HTML string and numbers the included terms with i, so skipped terms leave no gap:
     * flags [true, false, true] give headings 1 and 2 for terms 0 and 2. A token such as {%rent%}
     * at rawFields index 3 takes currentFieldValues.get(3). Empty values are shown as a run of
     * underscores.
     */
    public void updateFields(List<String> currentFieldValues, List<Boolean> includedTermsList) {
        // This reload fills only the tenant, property and lease id, not termsTitles, so
        // updateLeaseAgreementTerms has to run before this method.
        if (termsTitles == null)
            loadFieldsFromBundle();

        StringBuilder strContractualAgreement = new StringBuilder();

        boolean shouldShowBlankFieldsNotice = false;

        // Check if there are any blank field values
        for (String currentFieldValue : currentFieldValues) {
            // Any empty value raises the notice, including values that only appear in excluded
            // terms; the first empty one is enough.
            if (currentFieldValue.isEmpty()) {
                shouldShowBlankFieldsNotice = true;
                break;
            }
        }

        // Example for {%rent%} = "500": this branch gives "<u>500</u>", the other gives
        // "<u>{%rent%}: 500</u>".
        if (hideFieldValues) {
            int i = 0;

            // parse each term
            for (int t = 0; t < termsTitles.size(); t++) {
                // includedTermsList needs at least as many entries as termsTitles.
                if (includedTermsList.get(t)) {
                    String term = terms.get(t);

                    // parse a single term to pick out & replace individual fields <u>...</u>
                    Matcher matcher = Pattern.compile("\\{%\\w+%\\}").matcher(term);

                    // The matcher scans the unmodified term while term is reassigned.
                    // String.replace swaps every copy of the token, so a repeated token is filled
                    // on its first match and later matches change nothing.
                    while (matcher.find()) {
                        String currentField = matcher.group();

                        // Get the corresponding field value
                        String currentFieldValue = currentFieldValues.get(rawFields.indexOf(currentField));

                        // apply html changes
                        term = term.replace(currentField, "<u>" + (currentFieldValue.isEmpty() ? "______________" : currentFieldValue) + "</u>");
                    }

                    //bold term heading & term
                    strContractualAgreement.append("<big><b>").append(++i).append(". ").append(termsTitles.get(t)).append("</b></big><br>").append(term);
                }
            }
        } else {
            int i = 0;
            // parse each term
            for (int t = 0; t < termsTitles.size(); t++) {
                // Same walk as above, but each field keeps its token as a label before the value.
                if (includedTermsList.get(t)) {
                    String term = terms.get(t);

                    // parse a single term to pick out & replace individual fields <u>...</u>
                    Matcher matcher = Pattern.compile("\\{%\\w+%\\}").matcher(term);

                    // Each token must appear in rawFields, since its index selects the value.
                    while (matcher.find()) {
                        String currentField = matcher.group();

                        // Get the corresponding field value
                        String currentFieldValue = currentFieldValues.get(rawFields.indexOf(currentField));

                        // apply html changes
                        term = term.replace(currentField, "<u>" + currentField + ": " + (currentFieldValue.isEmpty() ? "______________" : currentFieldValue) + "</u>");
                    }

                    //bold term heading & term
                    strContractualAgreement.append("<big><b>").append(++i).append(". ").append(termsTitles.get(t)).append("</b></big><br>").append(term);
                }
            }
        }

        //update the ui
        tvContractualAgreement.setText(Html.fromHtml(strContractualAgreement.toString()));

        // Animates the notice showing or hiding; rootView is set only in onCreateView, so this
        // needs the view to exist.
        TransitionManager.beginDelayedTransition((ViewGroup) rootView);
        cvBlankFieldsNotice.setVisibility(shouldShowBlankFieldsNotice ? View.VISIBLE : View.GONE);

        // Update current fields
        this.currentFieldValues = currentFieldValues;
        // Kept so the switch can re-render and so the PDF pages use the same values and flags.
        this.includedTermsList = includedTermsList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lease_agreement_preview, container, false);
        ButterKnife.bind(this, rootView);

        // Saved state, when present, overrides what onCreate read from the arguments.
        if (savedInstanceState != null) {
            leaseId = savedInstanceState.getLong("leaseId");
            tenantFullname = savedInstanceState.getString("tenantFullname");
            propertyName = savedInstanceState.getString("propertyName");
        }

        // The notice stays hidden only until the next updateFields call, which recomputes its
        // visibility.
        ivDismissBlankFieldsNotice.setOnClickListener(v -> {
            TransitionManager.beginDelayedTransition((ViewGroup) rootView);
            cvBlankFieldsNotice.setVisibility(View.GONE);
        });

        // Re-renders with the last values; before the first updateFields there is nothing to
        // redraw.
        swHideFieldLabels.setOnCheckedChangeListener((compoundButton, shouldHideFieldLabels) -> {
            hideFieldValues = shouldHideFieldLabels;
            if (currentFieldValues != null)
                updateFields(currentFieldValues, includedTermsList);
        });

        // Keeps this instance across configuration changes, so the template lists and values,
        // which are not written to the Bundle, survive a rotation.
        setRetainInstance(true);

        return rootView;
    }

    /**
     * The callback gets false when permission is missing, the overwrite is declined or saving
     * fails, and true when the PDF is saved. If the activity is no longer valid when the
     * background thread starts, it returns without calling the callback.
     */
    public void generateAgreement(OnAgreementTaskCompleted onAgreementTaskCompleted) {
        checkIOPermissions(new IOPermissionCheckerListener() {
            @Override
            public void requiresPermission() {
                onAgreementTaskCompleted.completed(false);
            }

            @Override
            public void success() {
                // The generation work is passed to startAddOnDependentTask with the
                // agreement-generation SKU and runs only when that helper invokes it.
                Preferences.Subscriptions.startAddOnDependentTask(getContext(), () -> {
                    pb.setVisibility(View.VISIBLE);

                    // setup background thread
                    new Thread(() -> {
                        // The PDF is built off the UI thread because it is file IO. Dialogs, the
                        // progress bar and the callback are posted back with runOnUiThread.
                        Activity activity = getActivity();
                        if (!Utils.isActivityValid(activity))
                            return;

                        // Creates the agreements folder on first use.
                        File dir = new File(Utils.PATH_LEASE_AGREEMENTS);
                        if (!dir.exists()) //noinspection ResultOfMethodCallIgnored
                            dir.mkdirs();

                        // One lease always maps to one file name, so a second run for that lease
                        // takes the overwrite branch.
                        String filename = Utils.getLeaseAgreementName(tenantFullname, leaseId);
                        // The name depends only on the tenant name and lease id, so generating
                        // again for the same lease reaches the overwrite question.
                        File file = new File(dir, filename + ".pdf");
                        if (file.exists()) {
                            // Confirming starts a new thread to overwrite the file; declining
                            // hides the progress bar and reports false.
                            activity.runOnUiThread(() -> AlertDialogs.alert(getContext(),
                                    "Lease Agreement Exists",
                                    "A lease agreement for the current tenant already exists."
                                            + "<br><br>Would you like to overwrite the current agreement?",
                                    (dialogInterface, i) -> new Thread(() -> {
                                        String error = saveLeaseAgreementToPdf(file);

                                        activity.runOnUiThread(() -> {
                                            showLeaseGeneratedSuccess(error, filename, file);
                                            logAgreementGenerated(filename);
                                            onAgreementTaskCompleted.completed(error == null);
                                        });
                                    }).start(),
                                    (dialogInterface, i) -> {
                                        pb.setVisibility(View.GONE);
                                        onAgreementTaskCompleted.completed(false);
                                    }));
                        } else {
                            // No existing file, so the PDF is written directly on this background
                            // thread.
                            String error = saveLeaseAgreementToPdf(file);

                            activity.runOnUiThread(() -> {
                                showLeaseGeneratedSuccess(error, filename, file);
                                logAgreementGenerated(filename);
                                onAgreementTaskCompleted.completed(error == null);
                            });
                        }
                    }).start();

                    // update preferred included terms
                    @Nullable String preferredLeaseTemplate = Preferences.getPreferredLeaseTemplate();
                    SharedPreferences.Editor appPrefsEditor = Preferences.getAppPrefs().edit();
                    if (preferredLeaseTemplate == null) {
                        for (int i = 0; i < includedTermsList.size(); i++)
                            appPrefsEditor.putBoolean("term_" + i, includedTermsList.get(i)).apply();
                    } else {
                        for (int i = 0; i < includedTermsList.size(); i++)
                            appPrefsEditor.putBoolean(preferredLeaseTemplate + "_term_" + i, includedTermsList.get(i)).apply();
                    }
                    appPrefsEditor.apply();
                }, Preferences.Subscriptions.ADDONS.SKU_GENERATE_LEASE_AGREEMENTS);
            }
        });
    }

    private void logAgreementGenerated(String filename) {
        // Skipped once the fragment is detached, since the analytics instance needs a context.
        if (getContext() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("agreementFilename", filename);
            FirebaseAnalytics.getInstance(getContext()).logEvent("agreement_generated", bundle);
        }

    }

    private void showLeaseGeneratedSuccess(String error, String filename, File file) {
        // An invalid activity returns before the progress bar is hidden.
        if (!Utils.isActivityValid(getActivity()))
            return;

        // On success the dialog offers to open the PDF, and agreement files are queued for cloud
        // sync. On failure the error message returned by saveLeaseAgreementToPdf is shown.
        if (error == null) {
            AlertDialogs.alert(getContext(),
                    "Lease Agreement Generated",
                    "Your lease agreement has been generated and saved as:"
                            + "<br><br><b>" + filename + ".pdf</b> in PLM's <b>Documents</b> folder.<br><br>This will be kept as a record for your current lease and can always be accessed from the <u>Leases Tab</u>."
                            + " If you spot a mistake in the fields or not satisfied with the document terms, you can always generate a new one and replace the current agreement."
                            + "<br><br>Would you like to view the generated lease agreement?",
                    (dialog, which) -> Utils.openPDFViewer(getActivity(), file));

            CloudSyncFileSynchronizationService.syncLeaseAgreementFiles(true);
        } else {
            AlertDialogs.alert(getContext(),
                    "Failed to generate Lease Agreement",
                    "Unable to create and save lease agreement."
                            + "\nError Message: " + error);
        }
        pb.setVisibility(View.GONE);
    }

    /**
     * Returns null on success, otherwise the exception message. The lease is loaded, the writer is
     * attached, metadata is set, then the title page, terms list and terms are added in that order
     * before closing. Non-document exceptions are also logged to Crashlytics, and the finally
     * block closes the stream on every path.
     */
    private String saveLeaseAgreementToPdf(File file) {
        FileOutputStream outputStream = null;
        try {
            DBHelper.Lease lease = DBAdapter.Leases.getLease(leaseId);

            outputStream = new FileOutputStream(file);
            Document document = new Document(PageSize.A4);

            // The writer must be attached before document.open so the content added afterwards is
            // written to the file.
            PdfWriter.getInstance(document, outputStream);

            document.open();
            document.addTitle("Lease Agreement for " + tenantFullname);
            // Uses the loaded lease, so a missing lease record fails here and returns the
            // exception message.
            document.addSubject("Lease Period " + lease.getLeasePeriodShort());
            document.addAuthor("Property Lease Manager App");
            document.addCreator("Property Lease Manager App");
            document.addCreationDate();

            // 1. add title page
            addTitlePage(document, lease);

            // 2. add terms list page
            addTermsListPage(document);

            // 3. add the terms
            addTerms(document);

            document.close();
            outputStream.close();
        } catch (DocumentException documentError) {
            documentError.printStackTrace();
            return documentError.getMessage();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Exception: " + e.getMessage());
            e.printStackTrace();
            return e.getMessage();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return null;
    }

    /**
     * Builds one centered preface for the title page and ends with newPage so the terms list
     * starts on page two.
     */
    private void addTitlePage(Document document, DBHelper.Lease lease) throws DocumentException {
        Paragraph preface = new Paragraph();
        addEmptySpace(preface, 2);

        // add business logo (if provided & premium feature is present)
        if (Preferences.Subscriptions.isPremium()) {
            String imageFilePath = Utils.processCompanyLogoAndGetFilePath(getActivity(), COMPANY_LOGO_PIXEL_SIZE);
            if (imageFilePath != null) {
                try {
                    Image companyLogo = Image.getInstance(imageFilePath);
                    companyLogo.setAlignment(Image.ALIGN_CENTER);
                    companyLogo.setSpacingAfter(12);
                    preface.add(companyLogo);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Lease agreement title
        Paragraph agreementTitle = new Paragraph("Lease Agreement", pageTitleFont);
        agreementTitle.setAlignment(Element.ALIGN_CENTER);
        preface.add(agreementTitle);

        // Lease period
        Paragraph leasePeriod = new Paragraph("Lease Period: " + lease.getLeasePeriodShort(), titleFont);
        leasePeriod.setAlignment(Element.ALIGN_CENTER);
        // addEmptySpace appends the blank lines inside the paragraph after its text, here 10 blank
        // lines after the lease period.
        addEmptySpace(leasePeriod, 10);
        preface.add(leasePeriod);

        // Tenant
        Paragraph tenant = new Paragraph("Tenant: " + tenantFullname, subtitleFont);
        tenant.setAlignment(Element.ALIGN_CENTER);
        preface.add(tenant);

        // Property
        Paragraph property = new Paragraph("Property: " + propertyName, subtitleFont);
        property.setAlignment(Element.ALIGN_CENTER);
        addEmptySpace(property, 14);
        preface.add(property);

        // Date
        Paragraph date = new Paragraph("Date: " + DateTimeUtils.toDate(System.currentTimeMillis()));
        date.setAlignment(Element.ALIGN_CENTER);
        preface.add(date);

        document.add(preface);

        document.newPage();
    }

    /**
     * Numbers included terms from 1 exactly as the preview does, so the list matches the headings
     * on the terms pages.
     */
    private void addTermsListPage(Document document) throws DocumentException {
        Paragraph preface = new Paragraph("Terms List", titleFont);
        addEmptySpace(preface, 1);
        document.add(preface);

        int i = 1;
        for (int t = 0; t < termsTitles.size(); t++)
            if (includedTermsList.get(t))
                document.add(new Paragraph(i++ + ". " + termsTitles.get(t), boldFont));

        document.newPage();
    }

    private void addTerms(Document document) throws DocumentException {
        // The last template term carries its own text followed by the witness clause. Only the
        // part before "<br>IN WITNESS WHEREOF" is kept; if that marker is absent, substring throws
        // and saveLeaseAgreementToPdf returns the message.
        String appendedTermsString = terms.get(terms.size() - 1);
        int endIndexToExtract = appendedTermsString.indexOf("<br>IN WITNESS WHEREOF");
        appendedTermsString = appendedTermsString.substring(0, endIndexToExtract);

        Paragraph preface = new Paragraph("The Terms", titleFont);
        addEmptySpace(preface, 1);
        document.add(preface);

        int i = 1;
        for (int t = 0; t < termsTitles.size(); t++) {
            if (includedTermsList.get(t)) {
                // Term title
                document.add(new Paragraph(i++ + ". " + termsTitles.get(t), boldFont));

                // Term value
                String term = terms.get(t);
                //process placeholder value {%...%}
                Matcher matcher = Pattern.compile("\\{%\\w+%\\}").matcher(term);

                // An empty value becomes underscores without underline tags, so it is drawn as
                // plain text.
                while (matcher.find()) {
                    String currentField = matcher.group();
                    String currentFieldValue = currentFieldValues.get(rawFields.indexOf(currentField));
                    currentField = "<u>" + currentFieldValue + "</u>";
                    if (currentFieldValue.isEmpty())
                        currentField = "________________";

                    // matcher.group() is used because currentField now holds the replacement text.
                    term = term.replace(matcher.group(), currentField);
                }
                // Double breaks are removed before the term is split into chunks or lines.
                term = term.replace("<br><br>", "");

                // Every term except the template's last goes through this branch; the last term is
                // written as its pre-marker text followed by the signature page.
                if (t < terms.size() - 1) { // used to neglect IN WITNESS WHEREOF & signatures on last term
                    Paragraph termParagraph;

                    // Splits around underline tags into font chunks, leaving any <br> inside as
                    // text. For "Rent <u>500</u> due" the chunks are "Rent ", then an underlined
                    // "500", then " due".
                    if (term.contains("<u>")) {
                        ArrayList<Chunk> termChunks = new ArrayList<>();

                        int offset = 0, start, finish = 0;
                        while ((start = term.indexOf("<u>", offset)) >= 0) {
                            termChunks.add(new Chunk(term.substring(finish, start), regularFont));

                            // finish first points at the closing tag, then moves 4 past it, so the
                            // next plain chunk starts after </u>.
                            finish = term.indexOf("</u>", start + 3);
                            termChunks.add(new Chunk(term.substring(start + 3, finish), regularUnderlinedFont));

                            // skip past the closing </u> tag
                            finish += 4;
                            offset = finish;
                        }
                        if (offset < term.length())
                            termChunks.add(new Chunk(term.substring(offset), regularFont));

                        termParagraph = new Paragraph("", regularFont);
                        for (Chunk c : termChunks) termParagraph.add(c);
                    } else if (term.contains("<br>")) {
                        List<Paragraph> termParagraphs = new ArrayList<>();

                        int offset = -1, start, finish = 0;
                        while ((start = term.indexOf("<br>", offset)) > 0) {
                            termParagraphs.add(new Paragraph(term.substring(finish, start), regularFont));

                            finish = start + 4;
                            offset = finish;
                        }
                        if (finish < term.length())
                            termParagraphs.add(new Paragraph(term.substring(finish), regularFont));

                        termParagraph = new Paragraph("", regularFont);
                        termParagraph.addAll(termParagraphs);
                    } else {
                        // Plain terms need no splitting.
                        termParagraph = new Paragraph(term, regularFont);
                    }

                    // add Paragraph to the document
                    addEmptySpace(termParagraph, 1);
                    document.add(termParagraph);
                } else {
                    // add last term & IN WITNESS WHEREOF
                    document.add(new Paragraph(appendedTermsString, regularFont));

                    // The witness clause and signature lines start on their own page.
                    document.newPage();

                    Paragraph lastTerm = new Paragraph("IN WITNESS WHEREOF, the Parties hereto, individually or by their duly authorized representatives, have executed this Agreement as of the Effective Date.");
                    // 10 blank lines separate the clause from the first signature row.
                    addEmptySpace(lastTerm, 10);

                    // 1st Signature
                    Paragraph signature = new Paragraph("_______________               _______________", regularFont);
                    signature.setAlignment(Element.ALIGN_CENTER);
                    lastTerm.add(signature);

                    signature = new Paragraph("    Landlord Name                 Landlord Signature", regularFont);
                    signature.setAlignment(Element.ALIGN_CENTER);
                    addEmptySpace(signature, 6);
                    lastTerm.add(signature);

                    // 2nd Signature
                    signature = new Paragraph("_______________               _______________", regularFont);
                    signature.setAlignment(Element.ALIGN_CENTER);
                    lastTerm.add(signature);

                    signature = new Paragraph("    Tenant Name                    Tenant  Signature", regularFont);
                    signature.setAlignment(Element.ALIGN_CENTER);
                    addEmptySpace(signature, 6);
                    lastTerm.add(signature);

                    // 3rd Signature (if included)
                    if (includedTermsList.get(5)) {
                        signature = new Paragraph("_______________               _______________", regularFont);
                        signature.setAlignment(Element.ALIGN_CENTER);
                        lastTerm.add(signature);

                        signature = new Paragraph("   Guarantor Name               Guarantor Signature", regularFont);
                        signature.setAlignment(Element.ALIGN_CENTER);
                        addEmptySpace(signature, 6);
                        lastTerm.add(signature);
                    }

                    document.add(lastTerm);
                }
            }
        }
        // Ends the document on a fresh page after the terms.
        document.newPage();
    }

    /**
     * Each " " paragraph counts as one blank line; a count of 0 adds nothing.
     */
    private static void addEmptySpace(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }

    //region Permissions
    private void checkIOPermissions(IOPermissionCheckerListener ioPermissionCheckerListener) {
        // Check for IO permission
        PermissionsUtil.checkPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new PermissionsUtil.PermissionAskListener() {
                    @Override
                    public void onPermissionAsk() {
                        // On the first request the system dialog is shown and the caller is told
                        // permission is missing, so generation stops and must be started again
                        // after the user grants it.
                        ActivityCompat.requestPermissions(
                                getActivity(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                RC_REQUEST_EXTERNAL_STORAGE
                        );
                        ioPermissionCheckerListener.requiresPermission();
                    }

                    @Override
                    public void onPermissionPreviouslyDenied() {
                        // After a denial the app explains why storage is needed and offers the
                        // settings screen; generation still stops.
                        askForExternalStoragePermission();
                        ioPermissionCheckerListener.requiresPermission();
                    }

                    @Override
                    public void onPermissionDisabled() {
                        askForExternalStoragePermission();
                        ioPermissionCheckerListener.requiresPermission();
                    }

                    @Override
                    public void onPermissionGranted() {
                        // Only this outcome continues to PDF generation.
                        ioPermissionCheckerListener.success();
                    }
                });
    }

    private void askForExternalStoragePermission() {
        // The positive button opens this app's system settings so storage can be switched on
        // there.
        AlertDialogs.alert(getContext(),
                "Permissions Warning",
                "Lease Agreement Generator will be unable to generate the agreement file unless write permissions are granted."
                        + " You are kindly requested to update app <b>Permissions</b> if you wish to generate lease agreements."
                        + "<br><br>Would you like to do this now?"
                        + "<br><br><small><b>Device Settings</b> &gt; <b>Apps</b> &gt; <b>Permissions</b> &gt; Switch on <b>Storage</b></small>",
                (dialog, which) -> Utils.openAppSettings(getContext()));
    }
    //endregion

    public interface OnAgreementTaskCompleted {
        /**
         * success is true only when the PDF was saved without error.
         */
        void completed(boolean success);
    }

    /**
     * Each of the four permission outcomes in checkIOPermissions calls one of these two methods.
     */
    private interface IOPermissionCheckerListener {
        void requiresPermission();

        void success();
    }
}
