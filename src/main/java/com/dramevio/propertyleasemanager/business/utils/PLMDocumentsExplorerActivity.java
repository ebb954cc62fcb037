/*
 * Shows the folder tree under the path passed to launch. The path travels in the "path" intent
 * extra and becomes rootDir in onCreate. showDir is the only method that changes currentDir, and
 * it also refreshes the adapter's list, the path label, the empty-folder message and the Back
 * button. A tapped folder goes to showDir and a tapped file goes to openFile. Both Back routes
 * step to the parent folder until rootDir is reached.
 */
package com.dramevio.propertyleasemanager.business.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.FileUtils;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.adapters.DocumentsFileExplorerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Browses the app's documents under the folder given to {@link #launch}: folders open in place,
 * files open in an outside viewer, and Back (the button or the system key) goes up one folder
 * until the starting folder is reached.
 */
public class PLMDocumentsExplorerActivity extends AppCompatActivity {

    @BindView(R.id.rvExplorer) RecyclerView rvExplorer;
    @BindView(R.id.tvPath) TextView tvPath;
    @BindView(R.id.tvNoItems) TextView tvNoItems;
    @BindView(R.id.btnBack) Button btnBack;

    /**
     * rootDir is the lower bound of navigation: the Back button is disabled there and the Back key
     * finishes the screen there.
     */
    private File rootDir;
    private File currentDir;
    private final DocumentsFileExplorerAdapter adapter = new DocumentsFileExplorerAdapter();

    public static void launch(Activity activity, String path) {
        Intent intent = new Intent(activity, PLMDocumentsExplorerActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_l_m_documents_explorer);
        ButterKnife.bind(this);
        TypefaceUtil.set(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Needs the "path" extra that launch sets, because new File(null) throws a
        // NullPointerException.
        rootDir = new File(getIntent().getStringExtra("path"));
        rvExplorer.setLayoutManager(new LinearLayoutManager(this));
        adapter.setFileEntryClickListener(file -> {
            if (file.isDirectory()) showDir(file);
            else openFile(file);
        });
        // Can only step above rootDir if the button is enabled, which showDir allows only when
        // currentDir differs from rootDir.
        btnBack.setOnClickListener(v -> showDir(currentDir.getParentFile()));
        showDir(rootDir);
        rvExplorer.setAdapter(adapter);
    }

    /**
     * Folders come first, then files, each sorted by name ignoring case.
     */
    private void showDir(File dir) {
        currentDir = dir;
        // listFiles returns null for a folder that is missing or unreadable, so that case is shown
        // as an empty folder.
        File[] files = dir.listFiles();
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        // Folders sort before files, then by name ignoring case, so folder "z" comes before file
        // "A.pdf" and "apple" before "Banana".
        Collections.sort(list, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                : a.getName().compareToIgnoreCase(b.getName()));
        adapter.setFilesList(list);

        tvPath.setText(dir.getAbsolutePath());
        tvNoItems.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        btnBack.setEnabled(!dir.equals(rootDir));
    }

    private void openFile(File file) {
        // PDFs go to Utils.openPDFViewer, which reports a missing viewer with a toast instead of
        // the dialog below.
        if (".pdf".equalsIgnoreCase(FileUtils.getExtension(file.getName()))) {
            Utils.openPDFViewer(this, file);
            return;
        }
        try {
            // Throws IllegalArgumentException when the file lies outside the provider's configured
            // paths; the catch shows the same dialog.
            Uri uri = FileProvider.getUriForFile(this, Utils.getAuthorityForFileProvider(), file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, FileUtils.getMimeType(file));
            // Without this grant the receiving app cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            AlertDialogs.alert(this, "Cannot Open File", "No app was found to open " + file.getName() + ".");
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a Back press before showDir has ever run.
        if (currentDir != null && !currentDir.equals(rootDir)) showDir(currentDir.getParentFile());
        else super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up leaves the screen from any depth, unlike Back, which climbs one folder at a time.
        finish();
        return true;
    }
}
