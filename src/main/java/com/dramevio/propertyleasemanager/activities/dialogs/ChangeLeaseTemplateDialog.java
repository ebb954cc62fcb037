/*
 * A full-screen dialog that lists saved lease template files and lets the user rename, delete,
 * create or edit them, and optionally pick one or the default for the host. Templates are ".tmpl"
 * files under Utils.PATH_LEASE_AGREEMENT_TEMPLATES, and the adapter holds their filenames. Picking
 * a row in the adapter enables Modify and Select and stores the filename in btnModifyTemplate's
 * tag, which both buttons read. Creating and editing go through LeaseTemplateEditorActivity via
 * startActivityForResult, and onActivityResult folds the returned filename back into the adapter.
 * The choice is reported through TemplateChangedListener, taken from the host in onAttach.
 */
package com.dramevio.propertyleasemanager.activities.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.LeaseTemplateEditorActivity;
import com.dramevio.propertyleasemanager.adapters.TemplateListAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.FileUtils;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;

import java.io.File;

public class ChangeLeaseTemplateDialog extends DialogFragment {
	/**
	 * Request codes let onActivityResult tell a new-template launch from an edit launch.
	 */
	private static final int RC_NEW_LEASE_TEMPLATE = 1000;
	private static final int RC_MODIFY_LEASE_TEMPLATE = 1001;

	/**
	 * Kept as the anchor for snackbars shown from adapter callbacks and activity results.
	 */
	private ViewGroup rootView;

	@BindView(R.id.rvTemplates)
	RecyclerView rvTemplates;
	@BindView(R.id.tvNoTemplatesFound)
	TextView tvNoTemplatesFound;
	@BindView(R.id.ivClose)
	ImageView ivClose;
	@BindView(R.id.btnNewLeaseTemplate)
	Button btnNewLeaseTemplate;
	@BindView(R.id.btnModifyTemplate)
	Button btnModifyTemplate;
	@BindView(R.id.btnUseDefaultTemplate)
	Button btnUseDefaultTemplate;
	@BindView(R.id.btnSelectTemplate)
	Button btnSelectTemplate;

	/**
	 * Set only when the host context implements the interface, and cleared again in onDetach.
	 */
	private TemplateChangedListener templateChangedListener;
	private TemplateListAdapter templateListAdapter;

	/**
	 * With hideMainActions true, the Select and Use Default buttons are hidden, leaving only
	 * template management. The flag travels in the arguments bundle so it is read back in
	 * onCreateView.
	 */
	public static ChangeLeaseTemplateDialog newInstance(boolean hideMainActions) {
		ChangeLeaseTemplateDialog fragment = new ChangeLeaseTemplateDialog();
		Bundle args = new Bundle();
		args.putBoolean("hideMainActions", hideMainActions);
		fragment.setArguments(args);
		return fragment;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// An empty full-size RelativeLayout is the dialog's initial content; the visible layout
		// comes from onCreateView.
		RelativeLayout rl = new RelativeLayout(getActivity());
		rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TypefaceUtil.set(rl);

		Dialog dialog = new Dialog(getActivity());
		// Android requires the no-title feature to be requested before setContentView, so this
		// call must stay first.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(rl);

		if (dialog.getWindow() != null) {
			// No layout limits plus a MATCH_PARENT window size make the dialog cover the whole
			// screen instead of the default inset size.
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_change_lease_template_dialog, container, false);
		// The @BindView fields stay null until this bind, so it must run before any of them is
		// used below.
		ButterKnife.bind(this, rootView);
		TypefaceUtil.set(rootView);

		templateListAdapter = new TemplateListAdapter(new TemplateListAdapter.OnTemplateActionListener() {
			@Override
			public void onTemplateRenameClicked(int position, String oldTemplateName) {
				// Returns without showing anything when Utils.isActivityValid rejects the current
				// activity.
				if (!Utils.isActivityValid(getActivity()))
					return;

				EditText etInput = new EditText(getContext());
				etInput.setFilters(new InputFilter[] {
					new InputFilter.LengthFilter(20)
				});

				etInput.setText(oldTemplateName);

				AlertDialogs.input(getContext(), "Rename Template", "Enter new template name: ", etInput, (dialog, which) -> {
					Utils.hideSoftInput(getContext(), etInput);

					String newTemplateName = etInput.getText().toString()
						.trim();

					File templatesDir = new File(Utils.PATH_LEASE_AGREEMENT_TEMPLATES);
					String newTmplFilename = newTemplateName + ".tmpl";
					File oldTmplFile = new File(templatesDir, oldTemplateName + ".tmpl");
					File newTmplFile = new File(templatesDir, newTmplFilename);

					// An existing target file aborts the rename, so another template is never
					// overwritten.
					if (newTmplFile.exists()) {
						AlertDialogs.alert(getContext(), "Rename Template",
							"The name you have chosen is used by another template. Please pick a different name.");
						return;
					}

					// File.renameTo reports failure by returning false rather than throwing, and
					// the adapter is updated only after the file has actually moved.
					if (oldTmplFile.renameTo(newTmplFile)) {
						templateListAdapter.updateTemplateFile(position, newTmplFilename);
						SnackbarUtils.showSnackBar(rootView, "Template renamed successfully");
					} else {
						AlertDialogs.alert(getContext(), "Rename Template", "Failed to rename template to '" + newTemplateName +
							"'. Make sure your new template name is valid. Symbols are not allowed.");
					}
				});

				// Runs right after the input dialog is shown; selecting all the text means typing
				// replaces the old name.
				etInput.requestFocus();
				Utils.showSoftInput(getActivity());
				etInput.selectAll();
			}

			@Override
			public void onTemplateDeleteClicked(boolean wasTemplateDeleted) {
				// A deleted template leaves no selection, so both buttons that read the tag are
				// disabled; the refresh shows the empty message if that was the last template.
				if (wasTemplateDeleted) {
					btnModifyTemplate.setEnabled(false);
					btnSelectTemplate.setEnabled(false);

					updateTemplatesListUI();
					SnackbarUtils.showSnackBar(rootView, "Template deleted successfully");
				} else {
					SnackbarUtils.showSnackBar(rootView, "Failed to delete template");
				}
			}
		});

		templateListAdapter.setOnTemplateSelectedListener((templateFilename -> {
			// A null filename means the selection was cleared. The tag keeps its old value, but
			// both buttons that read it are disabled.
			if (templateFilename == null) {
				btnModifyTemplate.setEnabled(false);
				btnSelectTemplate.setEnabled(false);
			} else {
				btnSelectTemplate.setEnabled(true);
				btnModifyTemplate.setEnabled(true);
				btnModifyTemplate.setTag(templateFilename);
			}
		}));

		// The adapter must be set before updateTemplatesListUI, which reads its item count.
		rvTemplates.setAdapter(templateListAdapter);
		rvTemplates.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

		updateTemplatesListUI();

		btnNewLeaseTemplate.setOnClickListener(view -> startActivityForResult(new Intent(getActivity(), LeaseTemplateEditorActivity.class), RC_NEW_LEASE_TEMPLATE));

		btnModifyTemplate.setOnClickListener(view -> {
			Intent launchEditorIntent = new Intent(getActivity(), LeaseTemplateEditorActivity.class);
			launchEditorIntent.putExtra("templateFilenameToEdit", (String) btnModifyTemplate.getTag());
			startActivityForResult(launchEditorIntent, RC_MODIFY_LEASE_TEMPLATE);
		});

		Bundle args = getArguments();
		// Missing arguments are treated like hideMainActions true, and the two buttons get click
		// handlers only when they are shown.
		if (args == null || args.getBoolean("hideMainActions")) {
			btnSelectTemplate.setVisibility(View.GONE);
			btnUseDefaultTemplate.setVisibility(View.GONE);
		} else {
			btnSelectTemplate.setOnClickListener(view -> {
				templateChangedListener.onTemplateChanged((String) btnModifyTemplate.getTag());
				dismiss();
			});

			btnUseDefaultTemplate.setOnClickListener(view -> {
				// Null tells the host to use the default template rather than a file.
				templateChangedListener.onTemplateChanged(null);
				dismiss();
			});
		}

		ivClose.setOnClickListener(v -> dismiss());

		return rootView;
	}

	private void updateTemplatesListUI() {
		// An adapter with zero items shows the "no templates" text instead of the list. With no
		// adapter set, the list stays visible.
		if (rvTemplates.getAdapter() != null && rvTemplates.getAdapter().getItemCount() == 0) {
			tvNoTemplatesFound.setVisibility(View.VISIBLE);
			rvTemplates.setVisibility(View.GONE);
		} else {
			tvNoTemplatesFound.setVisibility(View.GONE);
			rvTemplates.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled, so a cancelled editor leaves the list unchanged.
		switch (requestCode) {
			case RC_NEW_LEASE_TEMPLATE:
				if (resultCode == Activity.RESULT_OK) {
					String newTemplateFilename = data.getStringExtra("templateFilename");
					templateListAdapter.addTemplateFile(newTemplateFilename);
					updateTemplatesListUI();

					SnackbarUtils.showSnackBar(rootView, "Template saved successfully");
				}

				break;

			case RC_MODIFY_LEASE_TEMPLATE:
				if (resultCode == Activity.RESULT_OK) {
					String updatedTemplateFilename = data.getStringExtra("templateFilename");
					// This variable holds the returned name without its extension. Finding it
					// means the same template was saved in place. Returning -1 means the editor
					// saved under a new name: the "oldTemplateNameNoExt" extra, if present,
					// removes the old row before the new filename is added. Example: editing
					// "Basic" and saving as "Lease A.tmpl" looks up "Lease A" (-1), removes
					// "Basic", then adds "Lease A.tmpl".
					String oldTemplateNameNoExt = FileUtils.getFilenameNoExt(updatedTemplateFilename);
					int updatedTemplateFilenameIndex = templateListAdapter.templateFilenameIndex(oldTemplateNameNoExt);

					if (updatedTemplateFilenameIndex == -1) {
						String oldTemplateNameExtra = data.getStringExtra("oldTemplateNameNoExt");
						if (oldTemplateNameExtra != null) {
							updatedTemplateFilenameIndex = templateListAdapter.templateFilenameIndex(oldTemplateNameExtra);
							templateListAdapter.removeTemplateFile(updatedTemplateFilenameIndex);
						}

						templateListAdapter.addTemplateFile(updatedTemplateFilename);

						SnackbarUtils.showSnackBar(rootView, "Template added successfully");
					} else {
						templateListAdapter.updateTemplateFile(updatedTemplateFilenameIndex, updatedTemplateFilename);
						SnackbarUtils.showSnackBar(rootView, "Template updated successfully");
					}

					updateTemplatesListUI();
				}
				break;
		}

		// The result is still passed on to the base class after local handling.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Hosts that don't implement the interface leave the listener null.
		if (context instanceof TemplateChangedListener)
			templateChangedListener = (TemplateChangedListener) context;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Drops the reference to the host once the fragment is detached.
		templateChangedListener = null;
	}

	/**
	 * A null filename means the default template was chosen.
	 */
	public interface TemplateChangedListener {
		void onTemplateChanged(@Nullable String templateFilename);
	}
}
