/*
 * Shows the unarchived tenants in a vertical list and routes each row's edit, note, archive,
 * delete, email and call actions to the database, to dialogs or to other screens. onCreateView
 * builds the adapter from the database. It must run before the public list methods;
 * resetTenantListAdapter, updateTenant, addTenant and removeTenantFromList do nothing to the list
 * while the adapter is null. Each list change also switches between the empty-state card and the
 * list. Note saving, archiving and deletion run inside CloudSyncService.verifyCloudSyncAndRunTask.
 * A call click stores the tenant's name and number so the permission callback can retry the call
 * or report the failure.
 */
package com.dramevio.propertyleasemanager.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.AddOrEditTenantActivity;
import com.dramevio.propertyleasemanager.activities.dialogs.NoteEditorDialog;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.adapters.TenantListAdapter;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

public class TenantsFragment extends Fragment {
	/**
	 * These request codes tell the editor's result apart from the call-permission result in the
	 * two callbacks at the end of the class.
	 */
	private static final int RC_EDIT_TENANT = 1000;
	private static final int RC_REQUEST_CALL_PERMISSION = 1001;

	@BindView(R.id.recycler)
	RecyclerView recyclerView;

	@BindView(R.id.cvNoTenants)
	CardView cvNoTenants;

	private TenantListAdapter tenantListAdapter;

	/**
	 * Set on each call-button click and read in onRequestPermissionsResult, because that callback
	 * receives no tenant; only the most recently clicked tenant is kept.
	 */
	private String callingTenantFullname;
	private String callingTenantPhoneNum;

	public TenantsFragment() { }

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tenants, container, false);
		ButterKnife.bind(this, view);

		TypefaceUtil.set(view);

		Utils.initAds(view, null);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);

		// The list starts with unarchived tenants only, so an archived tenant reappears here only
		// through the archive snackbar's undo.
		tenantListAdapter = new TenantListAdapter(getContext(), DBAdapter.Tenants.getAllUnarchivedTenants());
		tenantListAdapter.setActionListener(new TenantListAdapter.ActionListener() {
			@Override
			public void onEditButtonClicked(long tenantId) {
				DBHelper.Tenant tenant = DBAdapter.Tenants.getTenant(tenantId);

				Intent intent = new Intent(getActivity(), AddOrEditTenantActivity.class);
				// The editor receives the id under the "tenantId" key, and onActivityResult reads
				// the same key back to refresh that one row.
				intent.putExtra("tenantId", tenant.tenantId);
				startActivityForResult(intent, RC_EDIT_TENANT);
			}
			@Override
			public void onEditNoteButtonClicked(long tenantId) {
				DBHelper.Tenant tenant = DBAdapter.Tenants.getTenant(tenantId);
				// The database write, the adapter's note update and the snackbar all run inside
				// the sync task, so the list changes only when the note is actually stored.
				NoteEditorDialog.newInstance("Edit Notes on " + tenant.getFullname(),
						tenant.note, noteText -> CloudSyncService.verifyCloudSyncAndRunTask(getContext(), () -> {
							DBAdapter.Tenants.updateTenantNote(tenant.tenantId, noteText);
							tenantListAdapter.updateNote(tenant.tenantId, noteText);
							SnackbarUtils.showSnackBar(getRootView(), "Note Saved");
						})
				).show(getChildFragmentManager(), "Edit Tenant Note");
			}
			@Override
			public void onArchiveButtonClicked(long tenantId) {
				AlertDialog tenantArchiveDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
						.setTitle("Archive Tenant")
						.setMessage(Html.fromHtml("Are you sure you want to archive tenant <b>" +
								DBAdapter.Tenants.getTenantFullname(tenantId) + "</b>?"))
						.setPositiveButton("Yes", (dialog, which) -> CloudSyncService.verifyCloudSyncAndRunTask(getContext(), () -> {
							// Checked inside the sync task, after the user confirms. A tenant who
							// is staying now or will stay is refused and nothing is archived;
							// isStaying is kept so the message can say which case applies.
							boolean isTenantStaying = DBAdapter.Tenants.isStaying(tenantId);

							if(isTenantStaying || DBAdapter.Tenants.willStay(tenantId)) {
								AlertDialogs.alert(getContext(), "Ooh.. Wait!",
										"Unable to archive this tenant. " +
												"This tenant " + ((isTenantStaying) ? "is currently staying" : "will stay") + " at your property.");
								return;
							}

							archiveTenant(tenantId);

							// Undo unarchives the tenant in the database and calls addTenant,
							// which appends the row and scrolls to the end, so the row may come
							// back at a different position than before.
							SnackbarUtils.showSnackBarWithAction(getMainActivity(),
									"Tenant archived successfully", "Undo",
									(v) -> {
										DBAdapter.Tenants.archiveTenant(tenantId, false);
										addTenant(tenantId);
									});
						}))
						.setNegativeButton("Cancel", null)
						.show();
				// Applied to the dialog after show() has put it on screen.
				AlertDialogs.applyDialogTextProperties(getContext(), tenantArchiveDialog);
			}
			@Override
			public void onDeleteButtonClicked(long tenantId) {
				AlertDialog tenantDeleteDialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
						.setTitle("Delete Tenant")
						.setMessage(Html.fromHtml("Are you sure you want to delete tenant <b>" +
								DBAdapter.Tenants.getTenantFullname(tenantId) + "</b>?"))
						.setPositiveButton("Yes", (dialog, which) -> {
							// Unlike archiving, the lease check runs before sync verification, so
							// a tenant with leases is refused without starting the sync step.
							boolean hasLeases = DBAdapter.Tenants.hasLeases(tenantId);
							if(hasLeases) {
								AlertDialogs.alert(getContext(), "Delete Tenant",
										"This tenant cannot be deleted because it has leases associated with them.", R.drawable.alert_color);
								return;
							}

							CloudSyncService.verifyCloudSyncAndRunTask(getContext(), () -> {
								deleteTenant(tenantId);
								SnackbarUtils.showSnackBar(getMainActivity(), "Tenant deleted successfully");
							});
						})
						.setNegativeButton("Cancel", null)
						.show();
				AlertDialogs.applyDialogTextProperties(getContext(), tenantDeleteDialog);
			}
			@Override
			public void onEmailButtonClicked(long tenantId, String tenantEmail) {
				Utils.initiateEmailClient(getActivity(), tenantEmail, "Send email to tenant...");
			}
			@Override
			public void onCallButtonClicked(long tenantId, String tenantFullname, String tenantPhoneNum) {
				callingTenantFullname = tenantFullname;
				callingTenantPhoneNum = tenantPhoneNum;

				// The "call_immediately" preference chooses between placing the call, passing
				// RC_REQUEST_CALL_PERMISSION so a permission answer comes back to
				// onRequestPermissionsResult, and only opening the dialer with the number.
				boolean initiateCallImmediately = Preferences.getUserPrefs().getBoolean("call_immediately", false);
				if(initiateCallImmediately) {
					Utils.initiatePhoneCall(getActivity(), tenantPhoneNum, RC_REQUEST_CALL_PERMISSION);

				} else {
					Utils.initiateDialPhone(getActivity(), tenantPhoneNum);
				}
			}
		});

		recyclerView.setAdapter(tenantListAdapter);

		// Same empty-state switch as in resetTenantListAdapter: with zero rows only the card
		// shows.
		if(tenantListAdapter.getItemCount() == 0) {
			cvNoTenants.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		} else {
			cvNoTenants.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}

		// Keeps this fragment instance, including the adapter and the stored calling-tenant
		// fields, across activity re-creation such as rotation.
		setRetainInstance(true);

		return view;
	}

	public void applyScrollBehaviourToFab() {
		// The cast requires the fragment to be hosted by MainActivity.
		Utils.applyScrollBehaviourToFab(recyclerView, ((MainActivity)getActivity()).getFab());
	}

	public void showFirstTimeHelp() {
		TapTarget prepareTarget = Utils.prepareTarget(TapTarget.forView(getMainActivity().getFab(), "Add Tenants",
				"Just like in Properties, add your tenants by tapping on the 'add' button below."));

		// The highlight points at MainActivity's add button; tapping it starts the new-tenant flow
		// through MainActivity.newTenant.
		TapTargetView.showFor(getActivity(), prepareTarget.transparentTarget(false)
				.cancelable(true), new TapTargetView.Listener() {
			@Override
			public void onTargetClick(TapTargetView view) {
				super.onTargetClick(view);

				getMainActivity().newTenant();
			}
		});
	}

	public void resetTenantListAdapter() {
		if(tenantListAdapter != null) {
			// Reloads the whole unarchived list from the database rather than patching single
			// rows.
			tenantListAdapter.updateTenantList(DBAdapter.Tenants.getAllUnarchivedTenants());

			if(tenantListAdapter.getItemCount() == 0) {
				cvNoTenants.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			} else {
				cvNoTenants.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
		}
	}

	public void updateTenant(long tenantId) {
		if(tenantListAdapter != null) {
			tenantListAdapter.updateTenant(tenantId);
			// Always shows the list afterwards, because the updated tenant is one of its rows.
			cvNoTenants.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
	}

	public void addTenant(long tenantId) {
		if(tenantListAdapter != null) {
			tenantListAdapter.addTenant(tenantId);
			cvNoTenants.setVisibility(cvNoTenants.GONE);
			recyclerView.setVisibility(recyclerView.VISIBLE);
			// Scrolls to the appended row at the last index; for example, with 5 rows it scrolls
			// to position 4.
			recyclerView.getLayoutManager().scrollToPosition(tenantListAdapter.getItemCount() - 1);
		}
	}

	public void archiveTenant(long tenantId) {
		// The database change happens first and runs even when the adapter is null; only the row
		// removal is skipped then.
		DBAdapter.Tenants.archiveTenant(tenantId, true);
		removeTenantFromList(tenantId);
	}

	public void deleteTenant(long tenantId) {
		DBAdapter.Tenants.deleteTenant(tenantId);
		removeTenantFromList(tenantId);
	}

	public void removeTenantFromList(long tenantId) {
		if(tenantListAdapter != null) {
			tenantListAdapter.removeTenant(tenantId);
			// Only switches to the empty card when the count reaches zero; removing a row can
			// never make an empty list non-empty, so there is no switch back here.
			if(tenantListAdapter.getItemCount() == 0) {
				cvNoTenants.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			}
		}
	}

	public void toggleFilterByStayingTenantsOnly() {
		// There is no null check here, so this and isFilteredByStayingTenantsOnly need
		// onCreateView to have run first.
		tenantListAdapter.setFilterByStayingTenantsOnly(!tenantListAdapter.isFilteredByStayingTenantsOnly());
	}

	public boolean isFilteredByStayingTenantsOnly() {
		return tenantListAdapter.isFilteredByStayingTenantsOnly();
	}

	public MainActivity getMainActivity() {
		return (MainActivity) getActivity();
	}

	public View getRootView() {
		return getMainActivity().getRootView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == RC_EDIT_TENANT) {
			if(resultCode == Activity.RESULT_OK) {
				// If the extra is absent, -1 is passed to updateTenant.
				updateTenant(data.getLongExtra("tenantId", -1));
				SnackbarUtils.showSnackBar(getRootView(), "Tenant details updated");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if(requestCode == RC_REQUEST_CALL_PERMISSION) {
			// An empty grantResults array, as on an interrupted request, is treated as a denial.
			// When the permission is granted, the call is retried with the stored number.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Utils.initiatePhoneCall(getActivity(), callingTenantPhoneNum, RC_REQUEST_CALL_PERMISSION);
			} else {
				AlertDialogs.alert(getActivity(), "Failed to initiate call", "Unable to call " + callingTenantFullname + ".\n\nPermission denied by user.");
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
