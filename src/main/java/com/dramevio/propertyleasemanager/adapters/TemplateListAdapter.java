/*
 * Shows the entries of the lease agreement template directory as a list in which at most one row
 * is selected at a time. The constructor creates the directory when it is absent and loads its
 * entries once. After that the list changes only through addTemplateFile, updateTemplateFile,
 * removeTemplateFile and confirmed deletes, and each change is followed by the matching
 * RecyclerView notification. A tap toggles selectedItem, redraws the old and new rows, and reports
 * the chosen file name, or null, to the selection listener. bind shows ll_delete only on the
 * selected row, and a confirmed delete passes through onTemplateItemDeletedListener before the
 * action listener hears the result.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.FileUtils;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.leasetemplate.LeaseTemplateWriter;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TemplateListAdapter extends RecyclerView.Adapter<TemplateListAdapter.ViewHolder> {

	private List<File> templateList;
	/**
	 * Position of the selected row, or -1 when no row is selected. Removing the row at that
	 * position resets it to -1.
	 */
	private int selectedItem = -1;
	private OnTemplateSelectedListener onTemplateSelectedListener;
	private OnTemplateActionListener onTemplateActionListener;
	/**
	 * Built in the constructor. It updates the list after a delete attempt and then forwards the
	 * outcome to the action listener.
	 */
	private OnTemplateItemDeletedListener onTemplateItemDeletedListener;


	public interface OnTemplateSelectedListener{
		void templateSelected(String templateFilename);
	}
	public interface OnTemplateActionListener{
		void onTemplateDeleteClicked(boolean fileWasDeleted);
		void onTemplateRenameClicked(int templateIndex, String selectedTemplateName);
	}
	public interface OnTemplateItemDeletedListener{
		void onTemplateDeleted(boolean fileWasDeleted, int index);
	}

	public TemplateListAdapter(OnTemplateActionListener onTemplateActionListener){
		File templateDir = new File(Utils.PATH_LEASE_AGREEMENT_TEMPLATES);
		if(!templateDir.exists()){
			templateDir.mkdirs();
		}
		templateList = new ArrayList<>();
		// Takes every entry in the directory, subdirectories included, in the order listFiles
		// returns them. That order is not guaranteed to be sorted.
		templateList.addAll(Arrays.asList(templateDir.listFiles()));

		this.onTemplateActionListener = onTemplateActionListener;
		onTemplateItemDeletedListener = (fileWasDeleted, index) -> {
			// The row is removed only when the file was actually deleted. A failed delete leaves
			// the list unchanged, but the action listener is still called, with false.
			if(fileWasDeleted){
				templateList.remove(index);
				if(selectedItem == index){
					selectedItem = -1;
				}
				notifyItemRemoved(index);
			}
			onTemplateActionListener.onTemplateDeleteClicked(fileWasDeleted);
		};
	}

	/**
	 * The file is appended at the end, so the insert notification uses the new last position.
	 */
	public void addTemplateFile(String filename){
		templateList.add(LeaseTemplateWriter.getTemplateFile(filename));
		notifyItemInserted(templateList.size() - 1);
	}

	/**
	 * Returns the position of the first file whose name, without its extension as FileUtils strips
	 * it, equals filename ignoring case. Returns -1 when no file matches. index counts the files
	 * passed before the match.
	 */
	public int templateFilenameIndex(String filename){
		boolean found = false;
		int index = 0;
		for(File file: templateList){
			if(FileUtils.getFilenameNoExt(file.getName()).equalsIgnoreCase(filename)){
				found = true;
				break;
			}else{
				index++;
			}
		}
		return found ? index : -1;
	}

	/**
	 * Replaces the file at index with the one for the new name, keeping both its position and the
	 * selection.
	 */
	public void updateTemplateFile(int index, String filename){
		templateList.set(index, LeaseTemplateWriter.getTemplateFile(filename));
		notifyItemChanged(index);
	}

	/**
	 * Applies the same list and selection steps as a successful delete, but leaves the file on
	 * disk untouched.
	 */
	public void removeTemplateFile(int index){
		templateList.remove(index);
		if(selectedItem == index){
			selectedItem = -1;
		}
		notifyItemRemoved(index);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_template_name_item, parent, false);
		TypefaceUtil.set(layout);
		return new ViewHolder(layout);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		holder.bind(templateList.get(position), selectedItem == position, position);
		// The listener reads getAdapterPosition at click time, not the position captured at bind
		// time, so it follows the row after inserts and removals.
		holder.itemView.setOnClickListener(view -> {
			int oldSelected = selectedItem;
			// For example, with row 2 selected, tapping row 2 sets selectedItem to -1. Tapping row
			// 4 instead sets it to 4, and rows 4 and 2 are both redrawn.
			if(oldSelected == holder.getAdapterPosition()){
				selectedItem = -1;
			}else{
				selectedItem = holder.getAdapterPosition();
			}
			notifyItemChanged(selectedItem);
			if(oldSelected != -1){
				notifyItemChanged(oldSelected);
			}
			// null is passed when the tap cleared the selection.
			onTemplateSelectedListener.templateSelected(selectedItem == -1 ? null : templateList.get(selectedItem).getName());
		});
		// The background highlight follows the same selection state that controls the ll_delete
		// visibility in bind.
		if(selectedItem == position){
			holder.itemView.setBackgroundColor(Color.LTGRAY);
		}else{
			holder.itemView.setBackgroundColor(Color.WHITE);
		}
	}

	public void setOnTemplateSelectedListener(OnTemplateSelectedListener onTemplateSelectedListener){
		this.onTemplateSelectedListener = onTemplateSelectedListener;
	}

	@Override
	public int getItemCount() {
		return templateList.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder{

		@BindView(R.id.tvTemplateName)
		TextView tvTemplateName;
		@BindView(R.id.tvTemplateLastModified)
		TextView tvTemplateLastModified;
		@BindView(R.id.ll_delete)
		LinearLayout ll_delete;
		@BindView(R.id.ivRename)
		ImageView ivRename;
		@BindView(R.id.ivDelete)
		ImageView ivDelete;

		public ViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * showDelete is true only for the selected row. The file and index captured here are the
		 * values at bind time, and the delete and rename clicks use them.
		 */
		public void bind(File file, boolean showDelete, int index) {
			ll_delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
			String filenameNoExt = FileUtils.getFilenameNoExt(file.getName());
			tvTemplateName.setText(filenameNoExt);
			long lastModified = file.lastModified();
			// The last-modified timestamp is shown as a short date followed by the time.
			tvTemplateLastModified.setText(DateTimeUtils.toDate_Short(lastModified) + " " + DateTimeUtils.toTime(lastModified));
			ivDelete.setOnClickListener(v -> AlertDialogs.alert(itemView.getContext(), "Delete Template", "Are you sure you want to delete template '" + filenameNoExt + "'?", "Yes", (dialog, which) -> {
				// file.delete() runs only after the user confirms with "Yes". Its boolean result
				// decides whether the row is removed.
				onTemplateItemDeletedListener.onTemplateDeleted(file.delete(), index);
			}));
			ivRename.setOnClickListener(v -> onTemplateActionListener.onTemplateRenameClicked(index, filenameNoExt));
		}
	}
}
