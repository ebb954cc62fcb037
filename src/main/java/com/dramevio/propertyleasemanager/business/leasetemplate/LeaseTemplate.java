/*
 * Loads a lease template into one string, either the bundled asset or a named file from the
 * templates directory, then splits it into titled terms and extracts placeholder fields. Call
 * processTemplate before using the term lists, getFields or addTerm, because it creates the lists
 * and the plain text that getFields scans; getRawFields is filled only after getFields has run.
 */
package com.dramevio.propertyleasemanager.business.leasetemplate;

import android.content.Context;
import android.text.Html;

import com.dramevio.propertyleasemanager.business.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LeaseTemplate {

    public static final String TAG = "DLeaseTemplateParser";
    private String contractText;
    private String rawContractText;
    private List<String> terms;
    private List<String> termsTitles;
    private List<String> rawFields;


    public LeaseTemplate(Context context) {
        this(context, null);
    }

    /**
     * A null fileName selects the default asset; otherwise the directory is created if absent and
     * the file is read from it. Lines are joined with no separator, so newlines in the source are
     * lost. On any read failure, contractText becomes a fixed message and no exception escapes.
     */
    public LeaseTemplate(Context context, String fileName) {
        BufferedReader reader = null;
        try {
            if (fileName == null) {
                reader = new BufferedReader(new InputStreamReader(context.getAssets().open("default_lease_agreement/lease_agreement_template.txt")));
            } else {
                File templateDir = new File(Utils.PATH_LEASE_AGREEMENT_TEMPLATES);
                if (!templateDir.exists()) {
                    templateDir.mkdirs();
                }
                File templateFile = new File(templateDir, fileName);
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(templateFile)));
            }

            String line;
            StringBuilder sb = new StringBuilder();
            while((line = reader.readLine()) != null) {
                sb.append(line);
            }
            contractText = sb.toString();
        } catch (IOException e) {
            contractText = "Contract agreement template not found.";
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void processTemplate() {
        // HTML tags are stripped here only for field matching; the term split below works on the
        // tagged contractText.
        rawContractText = Html.fromHtml(contractText).toString();

        terms = new ArrayList<>();
        termsTitles = new ArrayList<>();
        int currentStringPosition = 0;
        int startPosition,	// Becomes negative if no more searched item is found.
                endPosition;
        // Each pass takes the text between <subtitle> and </subtitle> as a title, and the text
        // after it up to and including the next "<br><br>" as that title's term. The loop stops
        // when no further <subtitle> is found.
        do {
            startPosition = contractText.indexOf("<subtitle>", currentStringPosition);
            if (startPosition <= 0) {
                break;
            }
            startPosition += "<subtitle>".length();
            currentStringPosition = startPosition;

            endPosition = contractText.indexOf("</subtitle>", currentStringPosition);
            termsTitles.add(contractText.substring(currentStringPosition, endPosition));
            // The +1 skips the single space that LeaseTemplateWriter writes after "</subtitle>".
            currentStringPosition = endPosition + "</subtitle>".length() + 1;   // +1 => dismiss the whitespace before term

            endPosition = contractText.indexOf("<br><br>", currentStringPosition);
            terms.add(contractText.substring(currentStringPosition, endPosition + "<br><br>".length()));
            currentStringPosition = endPosition + "<br><br>".length();
        } while (true);
    }

    public List<String> getTerms() {
        return terms;
    }

    public List<String> getTermsTitles() {
        return termsTitles;
    }

    public List<String> getRawFields() {
        return rawFields;
    }

    public List<String> getFields() {
        Pattern pattern = Pattern.compile("\\{%\\w+%\\}");
        Matcher matcher = pattern.matcher(rawContractText);

        List<String> fields = new ArrayList<>();
        rawFields = new ArrayList<>();
        while(matcher.find()) {
            String str = matcher.group();
            // Duplicates are skipped, so each placeholder appears once in both lists, in the order
            // first seen, and rawFields.get(i) matches fields.get(i).
            if (rawFields.contains(str)) {
                continue;
            }
            // add trimmed raw field name
            rawFields.add(str);
            // parse raw field and add processed field name
            StringBuilder sb = new StringBuilder(str.replace("_", " "));
            // Example: "{%tenant_name%}" becomes "{%tenant name%}", then "tenant name", then
            // "Tenant name", and after the loop "Tenant Name".
            sb.delete(0, "{%".length());
            sb.delete(sb.length() - "%}".length(), sb.length());
            sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
            int spaceIndex = 0;
            while((spaceIndex = sb.indexOf(" ", spaceIndex)) > -1) {
                spaceIndex++;
                sb.setCharAt(spaceIndex, Character.toUpperCase(sb.charAt(spaceIndex)));
            }
            fields.add(sb.toString());
        }
        return fields;
    }

    public void addTerm(String termTitle, String term, int position) {
        termsTitles.add(position, termTitle);
        // Terms are stored with their "<br><br>" ending, matching what processTemplate extracts.
        terms.add(position, term + "<br><br>");
    }
}
