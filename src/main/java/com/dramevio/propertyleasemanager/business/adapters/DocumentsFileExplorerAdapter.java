/*
 * Shows the entries of a folder as rows, each with an icon, a name and a short description, and
 * reports taps through FileEntryClickListener. setFilesList supplies the entries and redraws the
 * list, onCreateViewHolder builds one FileItemViewHolder per visible row, and onBindViewHolder
 * hands each position's File to that holder's bind. Each holder keeps the click listener it gets
 * when it is created, so setFileEntryClickListener has to run before rows are created.
 * setFilesList has to run before the list asks for its item count.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.FileUtils;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DocumentsFileExplorerAdapter extends RecyclerView.Adapter<DocumentsFileExplorerAdapter.FileItemViewHolder> {

    private List<File> filesList;
    private FileEntryClickListener fileEntryClickListener;
    /**
     * Descriptions keyed by exact, case-sensitive file name, compared against File.getName(). bind
     * applies them last, so an entry named "Receipts" shows this text instead of "Folder" or a
     * file-type label.
     */
    private static final HashMap<String, String> folderDescriptionsMap = new HashMap<>();
    static {
        folderDescriptionsMap.put("Images", "Images used in the app such as property images");
        folderDescriptionsMap.put("CSV Exports", "All exports related to CSV formatted documents");
        folderDescriptionsMap.put("Repair Maintenance Logs", "Logs related to property repair/maintenance activities");
        folderDescriptionsMap.put("Attached Documents", "Documents that are attached to leases");
        folderDescriptionsMap.put("Receipts", "Receipts generated through Receipts Generator");
        folderDescriptionsMap.put("Income Expense Reports", "Reports generated through Income/Expense Report Generator");
        folderDescriptionsMap.put("Lease Agreements", "Lease Contract Agreements documents for leases");
        folderDescriptionsMap.put("Lease Agreement Templates", "Lease Agreement Templates created through Lease Template Editor");
        folderDescriptionsMap.put("Property Documents", "Documents that are attached to properties");
    }

    public void setFilesList(List<File> filesList) {
        // The previous list object itself is emptied before the new one is stored, so any caller
        // still holding that old list sees it empty afterwards.
        if (this.filesList != null) {
            this.filesList.clear();
        }
        this.filesList = filesList;
        notifyDataSetChanged();
    }

    public void setFileEntryClickListener(FileEntryClickListener fileEntryClickListener) {
        this.fileEntryClickListener = fileEntryClickListener;
    }

    static class FileItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvFilename)
        TextView tvFilename;
        @BindView(R.id.tvDescription)
        TextView tvDescription;

        private File file;

        /**
         * The listener is captured once per holder here, so a later setFileEntryClickListener call
         * does not reach holders that already exist.
         */
        private FileItemViewHolder(View itemView, FileEntryClickListener fileEntryClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener((v) -> {
                // The file field is read at tap time, so a recycled holder reports whichever File
                // its last bind call stored.
                fileEntryClickListener.onFileEntryClicked(file);
            });
        }

        public void bind(File file) {
            this.file = file;

            String filename = file.getName();
            String extension = FileUtils.getExtension(filename);
            // A recycled holder may still have an image load pending for an earlier file.
            // Cancelling it stops that load from later replacing the icon set below.
            Picasso.get().cancelRequest(ivIcon);
            if (file.isDirectory()) {
                ivIcon.setImageResource(R.drawable.folder_2tone_32);
                tvDescription.setText("Folder");
            }
            else {
                // The cases are exact string matches, leading dot included, on the value
                // FileUtils.getExtension returns. Anything else goes to the MIME check in the
                // default branch.
                switch (extension) {
                    case ".csv":
                        ivIcon.setImageResource(R.drawable.csv_2tone_32);
                        tvDescription.setText("CSV File");
                        break;
                    case ".doc":
                    case ".docx":
                        ivIcon.setImageResource(R.drawable.doc_2tone_32);
                        tvDescription.setText("Word File");
                        break;
                    case ".pdf":
                        ivIcon.setImageResource(R.drawable.pdf_2tone_32);
                        tvDescription.setText("PDF File");
                        break;
                    default: {
                        String mimeType = FileUtils.getMimeType(file);
                        // A MIME type starting with "image", such as image/jpeg, gets a thumbnail
                        // loaded from the file itself. A null or non-image type gets the generic
                        // file icon.
                        if (mimeType != null && mimeType.startsWith("image")) {
                            Picasso.get().load(file).into(ivIcon);
                            tvDescription.setText("Image File");
                        }
                        else {
                            ivIcon.setImageResource(R.drawable.file);
                            tvDescription.setText("File");
                        }
                        break;
                    }
                }
            }

            String filenameDisplay = "";
            // The item count is added only when the listing succeeds, since listFiles gives null
            // for a folder it cannot read. A folder with 3 entries shows its name followed by a
            // small grey italic "3 items".
            if (file.isDirectory() && file.listFiles() != null)
                filenameDisplay = " <i><small><font color='#666666'>" + file.listFiles().length + " items</font></small></i>";
            tvFilename.setText(Html.fromHtml(filename + filenameDisplay));

            // This runs after the type-based description, so a known name wins for folders and
            // files alike.
            if (folderDescriptionsMap.containsKey(filename))
                tvDescription.setText(folderDescriptionsMap.get(filename));
        }

    }

    @Override
    public FileItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_documents_explorer_file_item, parent, false);
        TypefaceUtil.set(v);
        FileItemViewHolder directoryViewHolder = new FileItemViewHolder(v, fileEntryClickListener);
        return directoryViewHolder;
    }

    @Override
    public void onBindViewHolder(FileItemViewHolder holder, int position) {
        holder.bind(filesList.get(position));
    }

    @Override
    public int getItemCount() {
        // filesList starts out null, so this depends on setFilesList having been called first.
        return filesList.size();
    }

    /**
     * Receives the File of the tapped row, which may be a folder or a plain file. The adapter
     * itself does nothing further with the tap.
     */
    public interface FileEntryClickListener {
        void onFileEntryClicked(File file);
    }

}
