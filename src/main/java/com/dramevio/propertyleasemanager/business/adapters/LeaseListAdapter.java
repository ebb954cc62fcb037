/*
 * Feeds a RecyclerView with lease cards built from the database's lease records, and lets the list
 * be narrowed by rent basis, active state and property. The constructor loads every lease into
 * leaseList, the master copy, and into filteredLeaseList, which is what positions, item IDs and
 * binding read. updateLeaseList stores a FilterAttributes and runs the Filter, whose results
 * replace filteredLeaseList, while the add, update, note and remove methods edit both lists and
 * notify only the filtered position. onBindViewHolder fills each card's status, progress bar and
 * overdue-payment notice and tracks one expanded card, while ViewHolder buttons open agreements
 * and the payment calendar or delete and archive leases, reporting back through
 * LeaseChangedListener.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.PaymentCalendarActivity;
import com.dramevio.propertyleasemanager.activities.generateleaseagreementactivity.GenerateLeaseAgreementActivity;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.RoundRectTransform;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.cloudsync.CloudSyncService;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.android.material.card.MaterialCardView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Stable IDs are turned on in the constructor, so every lease ID in the list must be unique;
 * mExpandedPosition and addedLeasePos are positions in filteredLeaseList and are reset to -1 each
 * time a filter result is published.
 */
public class LeaseListAdapter extends RecyclerView.Adapter<LeaseListAdapter.ViewHolder> implements Filterable {
	public static final String TAG = "LeaseListAdapter";
	private static final int MONTHLY_LETS_COLOR = 0xFF388E3C;
	private static final int FORTNIGHTLY_LETS_COLOR = 0xFF512DA8;
	private static final int WEEKLY_LETS_COLOR = 0xFFF9A825;
	private static final int DAILY_LETS_COLOR = 0xFFD32F2F;
	private static final int QUARTERLY_LETS_COLOR = 0xFF29B6F6;
	private static final int YEARLY_LETS_COLOR = 0xFFFF007F;
	private static final int BIANNUAL_LETS_COLOR = 0xFF59D3AE;
	/**
	 * onBindViewHolder indexes this array by the lease's RentBasis ordinal, so the order of
	 * entries must follow the declaration order of that enum, and it needs at least as many
	 * entries as the enum has constants.
	 */
	public static final int[] LETS_COLORS = new int[]{
		                                                  MONTHLY_LETS_COLOR, FORTNIGHTLY_LETS_COLOR, WEEKLY_LETS_COLOR, DAILY_LETS_COLOR,
		                                                  QUARTERLY_LETS_COLOR, YEARLY_LETS_COLOR, BIANNUAL_LETS_COLOR
	};
	
	/**
	 * Filter choices for rent basis; performFiltering switches on these ints and has no default
	 * branch, so a value outside this set adds nothing and yields an empty list.
	 */
	@IntDef(value = {
		TermBasis.NO_FILTER, TermBasis.DAILY_LETS_ONLY, TermBasis.WEEKLY_LETS_ONLY, TermBasis.FORTNIGHTLY_LETS_ONLY, TermBasis.MONTHLY_LETS_ONLY,
		TermBasis.QUARTERLY_LETS_ONLY, TermBasis.BIANNUAL_LETS_ONLY, TermBasis.YEARLY_LETS_ONLY
	})
	public @interface TermBasis {
		int NO_FILTER = 0;
		int DAILY_LETS_ONLY = 1;
		int WEEKLY_LETS_ONLY = 2;
		int FORTNIGHTLY_LETS_ONLY = 3;
		int MONTHLY_LETS_ONLY = 4;
		int QUARTERLY_LETS_ONLY = 5;
		int BIANNUAL_LETS_ONLY = 6;
		int YEARLY_LETS_ONLY = 7;
	}
	
	/**
	 * Master list of every loaded lease; a CopyOnWriteArrayList because performFiltering iterates
	 * it on the Filter's worker thread while the UI thread may add, replace or remove entries, and
	 * its iterators read a snapshot instead of failing.
	 */
	private final List<LeaseAdapterItem> leaseList;
	/**
	 * What the RecyclerView shows; publishResults swaps in a new list, and its items are the same
	 * objects as in leaseList, so an edit made to one item through either list shows in both.
	 */
	private List<LeaseAdapterItem> filteredLeaseList;
	private final ViewHolder.LeaseChangedListener leaseChangedListener;
	/**
	 * Position of the lease just added by addLease, which is bound expanded until it is clicked or
	 * a filter result resets it to -1.
	 */
	private int addedLeasePos;
	
	private OnItemClicked onItemClicked;
	private OnViewNotesButtonClickedListener onViewNotesButtonClickedListener;
	private OnViewLeaseButtonClickedListener onViewLeaseButtonClickedListener;
	
	/**
	 * Position of the one card the user has expanded, or -1 when none is.
	 */
	private int mExpandedPosition;
	/**
	 * Expanded-card background colour, read from resources each time a holder is created.
	 */
	private int expandedCol;
	
	/**
	 * Null until updateLeaseList is first called; performFiltering reads it without a check, so
	 * every filter run, including those started by updateLease, must come after that call.
	 */
	private FilterAttributes filterAttributes;
	
	public LeaseListAdapter(ViewHolder.LeaseChangedListener leaseChangedListener) {
		this.leaseChangedListener = leaseChangedListener;
		// Copies the database list once; later changes reach the adapter only through addLease,
		// updateLease, updateLeaseNote and removeLease.
		leaseList = new CopyOnWriteArrayList<>(DBAdapter.Leases.getLeaseRecordList());
		filteredLeaseList = new ArrayList<>(leaseList);
		addedLeasePos = -1;
		mExpandedPosition = -1;
		// With stable IDs RecyclerView matches rows by leaseId across notifyDataSetChanged, which
		// publishResults uses after every filter.
		setHasStableIds(true);
	}
	
	@Override
	public long getItemId(int position) {
		// Stable ID is the lease's database ID, taken from the filtered list because positions
		// always refer to it.
		return filteredLeaseList.get(position).leaseId;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context ctx = parent.getContext();
		expandedCol = ctx.getResources().getColor(R.color.colorAccentLight);
		SharedPreferences prefs = Preferences.getUserPrefs();
		int layoutResId;
		// The user preference picks between the compact and full card layouts; both must contain
		// every view ID the ViewHolder constructor looks up.
		boolean useCompactLayout = prefs.getBoolean("showAsCompactInLeaseListView", false);
		if (useCompactLayout) {
			layoutResId = R.layout.cardview_lease_item_compact2;
		} else {
			layoutResId = R.layout.cardview_lease_item2;
		}
		View v = LayoutInflater.from(ctx).inflate(layoutResId, parent, false);
		return new ViewHolder(v, leaseChangedListener);
	}
	
	/**
	 * Adds the record to the end of both the filtered and the full lease list.
	 *
	 * @param la The lease to add to the list.
	 * @return the position of the added lease in the filtered list
	 */
	public int addLease(@NonNull LeaseAdapterItem la) {
		// The item is appended to the filtered list even if it does not match the current filter,
		// so it stays visible until the next filter run drops it; its position is kept so the new
		// card binds expanded.
		filteredLeaseList.add(la);
		leaseList.add(la);
		addedLeasePos = filteredLeaseList.size() - 1;
		notifyItemInserted(addedLeasePos);
		return addedLeasePos;
	}
	
	/**
	 * Rebuilds the item from the database, so property, room and tenant names are refreshed too;
	 * if the lease no longer exists, nothing changes.
	 */
	public void updateLease(long leaseId) {
		DBHelper.Lease tmpLease = DBAdapter.Leases.getLease(leaseId);
		if (tmpLease != null) {
			LeaseAdapterItem la = new LeaseAdapterItem(tmpLease);
			for (int i = 0; i < this.leaseList.size(); ++i) {
				if (this.leaseList.get(i).leaseId == tmpLease.leaseId) {
					this.leaseList.set(i, la);
					break;
				}
			}
			// Only a lease found in the filtered list triggers a refilter and a row refresh; one
			// that is hidden by the filter is replaced silently.
			for (int i = 0; i < this.filteredLeaseList.size(); ++i) {
				if (this.filteredLeaseList.get(i).leaseId == tmpLease.leaseId) {
					this.filteredLeaseList.set(i, la);
					// The refilter runs asynchronously and later republishes the whole list with
					// notifyDataSetChanged, while notifyItemChanged below refreshes this row at
					// once in the meantime.
					getFilter().filter(null);  // to notify any filter checkers
					this.notifyItemChanged(i);  // refresh the list to reflect the new changes
					return;
				}
			}
		}
	}
	
	/**
	 * Edits the note in place instead of reloading the lease, and notifies the filtered row with
	 * the note as payload so only the note view is rebound.
	 */
	public void updateLeaseNote(long leaseId, String newNote) {
		for (int i = 0; i < this.leaseList.size(); ++i) {
			if (this.leaseList.get(i).leaseId == leaseId) {
				this.leaseList.get(i).notes = newNote;
				break;
			}
		}
		for (int i = 0; i < this.filteredLeaseList.size(); ++i) {
			if (this.filteredLeaseList.get(i).leaseId == leaseId) {
				this.filteredLeaseList.get(i).notes = newNote;
				// The String payload sends this change to the partial-bind overload of
				// onBindViewHolder.
				this.notifyItemChanged(i, newNote);
				break;
			}
		}
	}
	
	/**
	 * Removes the first item with this ID from each list; a lease hidden by the filter is removed
	 * from leaseList only and triggers no notification.
	 */
	public void removeLease(long leaseId) {
		int i;
		for (i = 0; i < this.leaseList.size(); ++i) {
			if (this.leaseList.get(i).leaseId == leaseId) {
				this.leaseList.remove(i);
				break;
			}
		}
		for (i = 0; i < this.filteredLeaseList.size(); ++i) {
			if (this.filteredLeaseList.get(i).leaseId == leaseId) {
				this.filteredLeaseList.remove(i);
				// The index notified is the one in filteredLeaseList, which is the index
				// RecyclerView knows.
				this.notifyItemRemoved(i);
				break;
			}
		}
	}
	
	@Override
	public Filter getFilter() {
		// Each call builds a fresh Filter; the constraint passed to filter() is ignored, and all
		// criteria come from filterAttributes.
		return new Filter() {
			
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				final ArrayList<LeaseAdapterItem> filteredItems = new ArrayList<>();
				
				// The rent-basis choice sets the first pass over leaseList; with
				// showActiveLeasesOnly a lease is kept only if isActive() is true and its status
				// is not TERMINATED, so suspended leases within their dates still pass.
				switch (filterAttributes.termBasis) {
					case TermBasis.NO_FILTER:
						if (!filterAttributes.showActiveLeasesOnly) {
							filteredItems.addAll(leaseList);
						} else {
							for (LeaseAdapterItem la : leaseList) {
								if (la.isActive() && la.leaseStatus != DBHelper.Lease.Status.TERMINATED) {
									filteredItems.add(la);
								}
							}
						}
						break;
					// Each rent-basis case repeats the NO_FILTER pattern with an added rentBasis
					// match; for example MONTHLY_LETS_ONLY with showActiveLeasesOnly keeps a
					// monthly lease only when today lies within its dates and it is not
					// terminated.
					case TermBasis.DAILY_LETS_ONLY:
						if (!filterAttributes.showActiveLeasesOnly) {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.DAILY) {
									filteredItems.add(la);
								}
							}
						} else {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.DAILY && la.isActive() && la.leaseStatus != DBHelper.Lease.Status.TERMINATED) {
									filteredItems.add(la);
								}
							}
						}
						break;
					case TermBasis.WEEKLY_LETS_ONLY:
						if (!filterAttributes.showActiveLeasesOnly) {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.WEEKLY) {
									filteredItems.add(la);
								}
							}
						} else {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.WEEKLY && la.isActive() && la.leaseStatus != DBHelper.Lease.Status.TERMINATED) {
									filteredItems.add(la);
								}
							}
						}
						break;
					case TermBasis.FORTNIGHTLY_LETS_ONLY:
						if (!filterAttributes.showActiveLeasesOnly) {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.FORTNIGHTLY) {
									filteredItems.add(la);
								}
							}
						} else {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.FORTNIGHTLY && la.isActive() && la.leaseStatus != DBHelper.Lease.Status.TERMINATED) {
									filteredItems.add(la);
								}
							}
						}
						break;
					case TermBasis.MONTHLY_LETS_ONLY:
						if (!filterAttributes.showActiveLeasesOnly) {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.MONTHLY) {
									filteredItems.add(la);
								}
							}
						} else {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.MONTHLY && la.isActive() && la.leaseStatus != DBHelper.Lease.Status.TERMINATED) {
									filteredItems.add(la);
								}
							}
						}
						break;
					case TermBasis.QUARTERLY_LETS_ONLY:
						if (!filterAttributes.showActiveLeasesOnly) {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.QUARTERLY) {
									filteredItems.add(la);
								}
							}
						} else {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.QUARTERLY && la.isActive() && la.leaseStatus != DBHelper.Lease.Status.TERMINATED) {
									filteredItems.add(la);
								}
							}
						}
						break;
					case TermBasis.BIANNUAL_LETS_ONLY:
						if (!filterAttributes.showActiveLeasesOnly) {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.BIANNUALLY) {
									filteredItems.add(la);
								}
							}
						} else {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.BIANNUALLY && la.isActive() && la.leaseStatus != DBHelper.Lease.Status.TERMINATED) {
									filteredItems.add(la);
								}
							}
						}
						break;
					case TermBasis.YEARLY_LETS_ONLY:
						if (!filterAttributes.showActiveLeasesOnly) {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.YEARLY) {
									filteredItems.add(la);
								}
							}
						} else {
							for (LeaseAdapterItem la : leaseList) {
								if (la.rentBasis == DBHelper.Lease.RentBasis.YEARLY && la.isActive() && la.leaseStatus != DBHelper.Lease.Status.TERMINATED) {
									filteredItems.add(la);
								}
							}
						}
						break;
				}
				
				// -1 means no property filter
				if (filterAttributes.propertyIdFilter != -1L) {
					List<LeaseAdapterItem> filteredByPropertyIdItems = new ArrayList<>();
					for (LeaseAdapterItem la : filteredItems) {
						if (la.propertyId == filterAttributes.propertyIdFilter) {
							filteredByPropertyIdItems.add(la);
						}
					}
					filteredItems.clear();
					filteredItems.addAll(filteredByPropertyIdItems);
				}
				
				FilterResults filterResults = new FilterResults();
				filterResults.values = filteredItems;
				
				return filterResults;
			}
			
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs on the UI thread after performFiltering; the old positions no longer line
				// up with the new list, so the expanded and just-added markers are cleared before
				// the full refresh.
				filteredLeaseList = (ArrayList<LeaseAdapterItem>) results.values;
				addedLeasePos = -1;
				mExpandedPosition = -1;
				notifyDataSetChanged();
			}
		};
	}
	
	/**
	 * Entry point for applying a new filter; it must be called once before anything else that
	 * filters, because it is the only place filterAttributes is set.
	 */
	public void updateLeaseList(FilterAttributes filterAttributes) {
		this.filterAttributes = filterAttributes;
		getFilter().filter(null);
	}
	
	/**
	 * Updates the status label for the view containing the lease information
	 *
	 * @param holder view holder containing the lease controls to update
	 * @param lease  the lease record from which to read the lease status
	 * @return returns true if the lease is Active
	 */
	private boolean updateLeaseStatus(ViewHolder holder, LeaseAdapterItem lease) {
		// Returns true only for NORMAL; a TERMINATED lease that has not started yet is labelled
		// Cancelled with text only, and any status outside the three cases leaves the views
		// untouched.
		switch (lease.leaseStatus) {
			case NORMAL:
				holder.tvStatus.setText(Html.fromHtml("<font color='#15B14E'>Active</font>"));
				holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bullet_green, 0, 0, 0);
				holder.tvStatus.setCompoundDrawablePadding(Utils.dpToPx(4));
				return true;
			case TERMINATED:
				if (lease.isUpcoming()) {
					holder.tvStatus.setText(Html.fromHtml("<u><font color='#666666'>Cancelled</font></u>"));
				} else {
					holder.tvStatus.setText(Html.fromHtml("<font color='#C41A1A'>Terminated</font>"));
					holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bullet_red, 0, 0, 0);
					holder.tvStatus.setCompoundDrawablePadding(Utils.dpToPx(4));
				}
				return false;
			case SUSPENDED:
				holder.tvStatus.setText("Suspended");
				holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bullet_yellow, 0, 0, 0);
				holder.tvStatus.setCompoundDrawablePadding(Utils.dpToPx(4));
				return false;
			default:
				return false;
		}
	}
	
	@Override
	public void onBindViewHolder(final ViewHolder holder, int position, List<Object> payloads) {
		// With no payload RecyclerView expects a full bind, so this falls through to the
		// two-argument overload.
		if (payloads.size() == 0) {
			onBindViewHolder(holder, position);
		} else {
			// Called when performing a partial rebind with a payload
			if (payloads.get(0) instanceof String) {
				String newNote = (String) payloads.get(0);
				if (newNote.isEmpty()) {
					holder.tvNotePresent.setText("");
					holder.tvNotePresent.setVisibility(View.GONE);
				} else {
					holder.tvNotePresent.setText(Html.fromHtml(newNote));
					holder.tvNotePresent.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		// The holder keeps the item so its button listeners, wired once in its constructor, act on
		// whichever lease is currently bound.
		final LeaseAdapterItem lease = filteredLeaseList.get(position);
		holder.bind(lease);
		
		// A to value of -1 marks a lease with no end date.
		final boolean isIndefinite = lease.to == -1;
		
		holder.tvPropertyName.setText(lease.propertyName);
		if (lease.roomName != null) {
			holder.tvRoomName.setText(lease.roomName);
			holder.tvRoomName.setVisibility(View.VISIBLE);
		} else {
			holder.tvRoomName.setVisibility(View.GONE);
		}
		
		String lesseeFullname = lease.lesseeFullname;
		holder.tvLesseeFullname.setText(lesseeFullname);
		
		// Colour strip keyed by the lease's rent basis through LETS_COLORS.
		holder.vLetType.setBackgroundColor(LETS_COLORS[lease.rentBasis.ordinal()]);
		
		if (lease.notes == null || lease.notes.isEmpty()) {
			holder.tvNotePresent.setText("");
			holder.tvNotePresent.setVisibility(View.GONE);
		} else {
			holder.tvNotePresent.setText(Html.fromHtml(lease.notes));
			holder.tvNotePresent.setVisibility(View.VISIBLE);
		}
		
		// Property pictures are looked up by property ID in the images folder; the generic house
		// drawable shows while loading and when the file is missing or unreadable.
		File propertyPicFile = new File(Utils.PATH_IMAGES_NEW, lease.propertyId + ".jpg");
		Picasso.get().load(propertyPicFile)
		    .transform(new RoundRectTransform(20))
		    .fit()
		    .centerCrop()
		    .error(R.drawable.generic_house)
		    .placeholder(R.drawable.generic_house)
		    .into(holder.ivProperty);
		
		holder.tvLeasePeriod.setText(new StringBuilder()
		                                 .append(DateTimeUtils.toDate_Short(lease.from))
		                                 .append(" - ")
		                                 .append(isIndefinite ? "Indefinite" : DateTimeUtils.toDate_Short(lease.to))
		                                 .toString());
		
		
		boolean isLeaseActive = false;
		// Three time states decide the status text and which of the delete and archive buttons
		// show: upcoming (before from), current (isActive), and ended; isLeaseActive becomes true
		// only through updateLeaseStatus for a NORMAL lease.
		if (lease.isUpcoming()) {
			switch (lease.leaseStatus) {
				case NORMAL:
					String startsInDuration = lease.getStartsInDuration();
					String startsInText = "Starts ";
					// The duration string from getStartsInDuration is matched literally, so "0
					// days" gives "Starts today", "1 day" gives "Starts tomorrow", and anything
					// else, such as "5 days", gives "Starts in 5 days".
					startsInText += (startsInDuration.equals("0 days") ? "today" : (startsInDuration.equals("1 day") ? "tomorrow" : "in " + startsInDuration));
					holder.tvStatus.setText(Html.fromHtml("<i><font color='#999999'>" + startsInText + "</font></i>"));
					holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					holder.tvStatus.setCompoundDrawablePadding(0);
					holder.btnDeleteLease.setVisibility(View.GONE);
					holder.btnArchiveLease.setVisibility(View.GONE);
					break;
				case TERMINATED:
					holder.btnDeleteLease.setVisibility(View.VISIBLE);
					holder.btnArchiveLease.setVisibility(View.VISIBLE);
					isLeaseActive = updateLeaseStatus(holder, lease);
					break;
				default:
					holder.btnDeleteLease.setVisibility(View.GONE);
					holder.btnArchiveLease.setVisibility(View.GONE);
					isLeaseActive = updateLeaseStatus(holder, lease);
					break;
			}
		} else {
			// A current lease only offers delete and archive once terminated; the status label and
			// the progress decision both come from updateLeaseStatus.
			if (lease.isActive()) {
				switch (lease.leaseStatus) {
					case NORMAL:
						holder.btnDeleteLease.setVisibility(View.GONE);
						holder.btnArchiveLease.setVisibility(View.GONE);
						break;
					case TERMINATED:
						holder.btnDeleteLease.setVisibility(View.VISIBLE);
						holder.btnArchiveLease.setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}
				isLeaseActive = updateLeaseStatus(holder, lease);
			} else {
				// lease has ended
				if (lease.leaseStatus == DBHelper.Lease.Status.TERMINATED) {
					holder.btnDeleteLease.setVisibility(View.VISIBLE);
					holder.tvStatus.setText(Html.fromHtml("<u><font color='#666666'>Cancelled</font></u>"));
				} else {
					holder.btnDeleteLease.setVisibility(View.GONE);
					holder.tvStatus.setText(Html.fromHtml("<u><font color='#666666'>Lease Ended</font></u>"));
				}
				holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				holder.tvStatus.setCompoundDrawablePadding(0);
				holder.btnArchiveLease.setVisibility(View.VISIBLE);
				isLeaseActive = false;
			}
		}
		
		// The bar's two weights split the lease span into elapsed and remaining parts; for example
		// with from at day 0, to at day 100 and now at day 25, percRem is 0.75, so completed gets
		// 0.25 and incomplete gets 0.75.
		if (isLeaseActive && !isIndefinite) {
			double periodTotal = lease.to - lease.from;
			double timeRem = (double) (lease.to - DateTimeUtils.now());
			double percRem = timeRem / periodTotal;

			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.ll_percCompleted.getLayoutParams();
			param.weight = (float) (1.0 - percRem);
			holder.ll_percCompleted.setLayoutParams(param);
			param = (LinearLayout.LayoutParams) holder.ll_percIncomplete.getLayoutParams();
			param.weight = (float) percRem;
			holder.ll_percIncomplete.setLayoutParams(param);
			holder.ll_leasePerc.setVisibility(View.VISIBLE);

		} else {
			// For a bounded lease that is not active the status bullet is removed so only the text
			// remains; indefinite leases keep the bullet set above.
			if (!isIndefinite) {
				holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				holder.tvStatus.setCompoundDrawablePadding(0);
			}
			holder.ll_leasePerc.setVisibility(View.GONE);
		}
		
		// Every lease except a daily one with no end date gets the overdue check, since that
		// combination has no single current payment period.
		if (lease.rentBasis != DBHelper.Lease.RentBasis.DAILY || !lease.isIndefinite()) {
			// check if there is a payment due for the current period that has been either partially or not fully paid, and display this as 'Action Required'
			double totalPeriodAmountDue;
			if (lease.rentBasis == DBHelper.Lease.RentBasis.DAILY) {
				// For a daily lease the amount due spans the whole lease; for example 30 lease
				// days at 20 per day gives 600.
				totalPeriodAmountDue = lease.getTotalLeaseDays() * lease.leasePayment;
			} else {
				totalPeriodAmountDue = lease.leasePayment;
			}
			
			if (lease.isActive()) {
				// Queried only for current leases; the result for the current period counts
				// discounts towards settling the amount due.
				DBHelper.PaymentInfo partialPaymentInfo = DBAdapter.Leases.Payments.getLeasePaymentAmountForCurrentPeriod(lease.leaseId, lease.getPeriod(), lease.payDay, lease.rentBasis);
				if (partialPaymentInfo.getAmountPaidPlusDiscount() < totalPeriodAmountDue) {
					// For example with 1000 due, 600 paid and a 100 discount, 700 is short of
					// 1000, so the card reads 600 paid out of 900.
					holder.tvActionRequired.setText(Html.fromHtml("<b>Last Payment Overdue</b>" + "<br><small>" +
						                                              Utils.formatMoney(partialPaymentInfo.amountPaid) + " paid out of " +
						                                              Utils.formatMoney(totalPeriodAmountDue - partialPaymentInfo.discountAmount) + "</small>"));
					holder.tvActionRequired.setVisibility(View.VISIBLE);
				} else {
					holder.tvActionRequired.setVisibility(View.GONE);
				}
			} else {
				holder.tvActionRequired.setVisibility(View.GONE);
			}
		} else {
			// lease is a Daily Indefinite lease, so there's no concept of current payment period
			holder.tvActionRequired.setVisibility(View.GONE);
		}
		
		// A card shows its action row when it is the one the user expanded or the lease just
		// added.
		boolean isExpanded = position == mExpandedPosition || position == addedLeasePos;
		holder.actions.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
		holder.itemView.setActivated(isExpanded);
		((MaterialCardView) holder.itemView).setCardBackgroundColor(isExpanded ? expandedCol : Color.WHITE);
		
		// isExpanded is captured at bind time, so the click collapses a card bound expanded and
		// expands one bound collapsed; the previously expanded row is rebound so it collapses.
		holder.itemView.setOnClickListener(v -> {
			// Check for an expanded view, collapse if you find one
			
			final int prevExpandedPosition = mExpandedPosition;
			// The holder's current adapter position is used, since the position passed to this
			// bind can be stale by the time of the click.
			final int pos = holder.getAdapterPosition();
			
			if (addedLeasePos == pos) {
				addedLeasePos = -1;
			}
			mExpandedPosition = isExpanded ? -1 : pos;
			((MaterialCardView) holder.itemView).setCardBackgroundColor(isExpanded ? Color.WHITE : expandedCol);
			
			notifyItemChanged(pos);
			
			if (prevExpandedPosition != -1) {
				notifyItemChanged(prevExpandedPosition);
			}
			
			// Called with no null check, so setOnItemClicked must be called before any card can be
			// clicked.
			onItemClicked.clicked(lease.leaseId, pos);
		});
		
		holder.btnEditNote.setOnClickListener(v -> {
			final int pos = holder.getAdapterPosition();
			if (pos != RecyclerView.NO_POSITION) {
				// The lease ID comes from the current position, while the notes passed along come
				// from the item captured at bind time.
				onViewNotesButtonClickedListener.clicked(filteredLeaseList.get(pos).leaseId, lease.notes);
			}
		});
		
		holder.btnViewLease.setOnClickListener(v -> {
			final int pos = holder.getAdapterPosition();
			if (pos != RecyclerView.NO_POSITION) {
				// The property image view is passed along, for example so the receiver can use it
				// in a shared-element transition.
				onViewLeaseButtonClickedListener.clicked(filteredLeaseList.get(pos).leaseId, holder.ivProperty);
			}
		});
	}
	
	@Override
	public int getItemCount() {
		// Guards the window before a list is assigned, returning 0.
		return filteredLeaseList == null ? 0 : filteredLeaseList.size();
	}
	
	public void setOnItemClicked(OnItemClicked onItemClicked) {
		this.onItemClicked = onItemClicked;
	}
	
	public void setOnViewNotesButtonClickedListener(OnViewNotesButtonClickedListener onViewNotesButtonClickedListener) {
		this.onViewNotesButtonClickedListener = onViewNotesButtonClickedListener;
	}
	
	public void setOnViewLeaseButtonClickedListener(OnViewLeaseButtonClickedListener onViewLeaseButtonClickedListener) {
		this.onViewLeaseButtonClickedListener = onViewLeaseButtonClickedListener;
	}
	
	/**
	 * Receives a card tap with the lease ID and its adapter position at tap time.
	 */
	public interface OnItemClicked {
		
		void clicked(long leaseId, int position);
		
	}
	
	/**
	 * Receives a request to edit a lease's notes, with the notes as last bound.
	 */
	public interface OnViewNotesButtonClickedListener {
		
		void clicked(long leaseId, String notes);
		
	}
	
	/**
	 * Receives a request to open a lease, with the card's property image view.
	 */
	public interface OnViewLeaseButtonClickedListener {
		
		void clicked(long leaseId, ImageView ivProperty);
		
	}
	
	/* ************************
	 * Classes
	 * ************************
	 */
	
	public static class ViewHolder extends RecyclerView.ViewHolder {
		
		/**
		 * Public view references looked up once in the constructor and filled by the adapter on
		 * each bind.
		 */
		public View vLetType;
		public TextView tvPropertyName;
		public TextView tvActionRequired;
		public TextView tvRoomName;
		public TextView tvLesseeFullname;
		public TextView tvLeasePeriod;
		public TextView tvStatus;
		public ImageView ivProperty;
		public TextView tvNotePresent;
		public LinearLayout ll_leasePerc;
		public LinearLayout ll_percCompleted;
		public LinearLayout ll_percIncomplete;
		
		public ViewGroup actions;
		public Button btnEditNote;
		public Button btnViewLease;
		public Button btnAgreement;
		public Button btnDeleteLease;
		public Button btnArchiveLease;
		
		/**
		 * Set by bind before the listeners below can fire; every button in the constructor reads
		 * this field at click time, not a value fixed at creation.
		 */
		private LeaseAdapterItem lease;
		
		public void bind(LeaseAdapterItem lease) {
			this.lease = lease;
		}
		
		/**
		 * Listeners for agreement, delete, calendar and archive are wired here once per holder and
		 * report delete and archive through the listener passed by the adapter.
		 */
		public ViewHolder(View itemView, LeaseChangedListener leaseChangedListener) {
			super(itemView);
			
			TypefaceUtil.set(itemView);
			
			vLetType = itemView.findViewById(R.id.vLetType);
			// The calendar icon is only needed for its click listener, so it is kept as a local
			// instead of a field.
			ImageView ivPaymentsCalendar = (ImageView) itemView.findViewById(R.id.ivPaymentsCalendar);
			ivProperty = (ImageView) itemView.findViewById(R.id.ivProperty);
			tvNotePresent = (TextView) itemView.findViewById(R.id.tvNotePresent);
			tvPropertyName = (TextView) itemView.findViewById(R.id.tvPropertyName);
			tvRoomName = (TextView) itemView.findViewById(R.id.tvRoomName);
			tvLeasePeriod = (TextView) itemView.findViewById(R.id.tvLeasePeriod);
			tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
			tvLesseeFullname = (TextView) itemView.findViewById(R.id.tvLesseeFullname);
			tvActionRequired = (TextView) itemView.findViewById(R.id.tvActionRequired);
			ll_leasePerc = (LinearLayout) itemView.findViewById(R.id.ll_leasePerc);
			ll_percCompleted = (LinearLayout) itemView.findViewById(R.id.ll_percCompleted);
			ll_percIncomplete = (LinearLayout) itemView.findViewById(R.id.ll_percIncomplete);
			// The action row is the vg_contractDetails group, shown or hidden as the card expands
			// or collapses.
			actions = (ViewGroup) itemView.findViewById(R.id.vg_contractDetails);
			btnEditNote = (Button) itemView.findViewById(R.id.btnEditNote);
			btnViewLease = (Button) itemView.findViewById(R.id.btnViewLease);
			btnAgreement = (Button) itemView.findViewById(R.id.btnAgreement);
			btnDeleteLease = (Button) itemView.findViewById(R.id.btnDeleteLease);
			btnArchiveLease = (Button) itemView.findViewById(R.id.btnArchiveLease);
			
			final Context ctx = itemView.getContext();
			
			// Agreement files are named from the lessee's name and lease ID; if a PDF with that
			// name already exists the user chooses between viewing it and generating a new one.
			this.btnAgreement.setOnClickListener(v -> {
				String filename = Utils.getLeaseAgreementName(lease.lesseeFullname, lease.leaseId);
				
				File file = new File(Utils.PATH_LEASE_AGREEMENTS, filename + ".pdf");
				if (file.exists()) {
					// warn user that an agreement already exists for the current lease/tenant
					AlertDialogs.alert(ctx, "Lease Agreement", "A lease agreement for the current lease/tenant already exists. Would you like " +
						"to view the existing agreement or create a new one?", "View Agreement", (dialog, which) -> Utils.openPDFViewer
						(ctx, file), "Create New Agreement", (dialog, which) -> {
						// The generator activity receives the lease, tenant and property IDs as
						// extras under these keys, in both branches.
						Intent intent = new Intent(ctx, GenerateLeaseAgreementActivity.class);
						intent.putExtra("leaseId", lease.leaseId);
						intent.putExtra("tenantId", lease.tenantId);
						intent.putExtra("propertyId", lease.propertyId);
						ctx.startActivity(intent);
					});
				} else {
					Intent intent = new Intent(ctx, GenerateLeaseAgreementActivity.class);
					intent.putExtra("leaseId", lease.leaseId);
					intent.putExtra("tenantId", lease.tenantId);
					intent.putExtra("propertyId", lease.propertyId);
					ctx.startActivity(intent);
				}
			});
			
			// Deletion asks for confirmation first; the dialog warns that attached payments and
			// related records go with the lease.
			this.btnDeleteLease.setOnClickListener(v -> AlertDialogs.alert(ctx, "Delete Lease",
				Html.fromHtml("Are you sure you want to delete this lease?" + "<br><br><small><i>If this lease has any attached payments or other " +
					              "related records, will also be deleted. Please note that this action cannot be undone.</i></small>"),
				"Yes", (dialog, which) -> {
					// The database delete and the listener call run only inside the task handed to
					// verifyCloudSyncAndRunTask, so the list changes only when that task runs.
					CloudSyncService.verifyCloudSyncAndRunTask(ctx, () -> {
						DBAdapter.Leases.deleteLease(lease.leaseId);
						leaseChangedListener.onLeaseDeleted(lease);
					});
				}));
			
			// Opens the payment calendar for the bound lease, passing its ID and lessee name.
			ivPaymentsCalendar.setOnClickListener(v -> PaymentCalendarActivity.launch(ctx, lease.leaseId, lease
				.lesseeFullname));
			
			// Archiving has no confirmation dialog and, like delete, runs through
			// verifyCloudSyncAndRunTask before notifying the listener.
			this.btnArchiveLease.setOnClickListener(v -> {
				CloudSyncService.verifyCloudSyncAndRunTask(ctx, () -> {
					DBAdapter.Leases.archiveLease(lease.leaseId);
					leaseChangedListener.onLeaseArchived(lease);
				});
			});
		}
		
		/**
		 * Implemented by the list owner, which is expected to update the adapter, for example with
		 * removeLease, after a delete or archive.
		 */
		public interface LeaseChangedListener {
			void onLeaseDeleted(LeaseAdapterItem lease);
			
			void onLeaseArchived(LeaseAdapterItem lease);
		}
		
	}
	
	/**
	 * Flattened view of one lease for display, with names resolved so binding needs no extra
	 * lookups except the overdue-payment query.
	 */
	public static class LeaseAdapterItem {
		
		public long leaseId;
		public long propertyId;
		public String propertyName;
		public String roomName;
		public long tenantId;
		public String lesseeFullname;
		public String tenantEmail;
		public DBHelper.Lease.RentBasis rentBasis;
		public long from;
		public long to;
		public double leasePayment;
		public DBHelper.Lease.Status leaseStatus;
		public int payDay;
		public int paymentSettlementDaysInAdvance;
		public String notes;
		
		/**
		 * Performs two further database reads per lease, one for property and room names and one
		 * for the tenant.
		 */
		public LeaseAdapterItem(DBHelper.Lease lease) {
			this.leaseId = lease.leaseId;
			this.propertyId = lease.propertyId;
			DBHelper.BasicLeaseInfo basicLeaseInfo = DBAdapter.Tenants.getBasicLeaseInfoForTenant(lease.leaseId, false);
			this.propertyName = basicLeaseInfo.propertyName;
			this.roomName = basicLeaseInfo.roomName;
			this.tenantId = lease.lesseeId;
			DBHelper.Tenant tenant = DBAdapter.Tenants.getTenant(lease.lesseeId);
			// When the tenant record is missing, both name and email get a placeholder so binding
			// never receives null for them.
			if (tenant == null) {
				this.lesseeFullname = "<Unknown Tenant>";
				this.tenantEmail = "<Unknown Tenant>";
			} else {
				this.lesseeFullname = tenant.getFullname();
				this.tenantEmail = tenant.email;
			}
			this.rentBasis = lease.rentBasis;
			this.from = lease.from;
			this.to = lease.to;
			this.leasePayment = lease.leasePayment;
			this.leaseStatus = lease.leaseStatus;
			this.payDay = lease.payDay;
			this.paymentSettlementDaysInAdvance = lease.paymentSettlementDaysInAdvance;
			this.notes = lease.notes;
		}
		
		/**
		 * Builds an item from values the caller already has, with no database access.
		 */
		public LeaseAdapterItem(long leaseId, long propertyId, String propertyName, String roomName, long tenantId,
		                        String lesseeFullname, String tenantEmail, DBHelper.Lease.RentBasis rentBasis, long from, long to,
		                        double leasePayment, DBHelper.Lease.Status leaseStatus, int payDay, int paymentSettlementDaysInAdvance, String notes) {
			super();
			this.leaseId = leaseId;
			this.propertyId = propertyId;
			this.propertyName = propertyName;
			this.roomName = roomName;
			this.tenantId = tenantId;
			this.lesseeFullname = lesseeFullname;
			this.tenantEmail = tenantEmail;
			this.rentBasis = rentBasis;
			this.from = from;
			this.to = to;
			this.leasePayment = leasePayment;
			this.leaseStatus = leaseStatus;
			this.payDay = payDay;
			this.paymentSettlementDaysInAdvance = paymentSettlementDaysInAdvance;
			this.notes = notes;
		}
		
		/**
		 * Both bounds are inclusive, and a to of -1 means the lease never ends, so it stays active
		 * from its start onward.
		 */
		public boolean isActive() {
			long now = DateTimeUtils.now();
			return (now >= from && (to == -1 || now <= to));
		}
		
		/**
		 * Strictly before the start, so a lease is upcoming or active, never both.
		 */
		public boolean isUpcoming() {
			return DateTimeUtils.now() < from;
		}
		
		/**
		 * Formats the time left until the start; onBindViewHolder matches this text against "0
		 * days" and "1 day".
		 */
		public String getStartsInDuration() {
			return DateTimeUtils.getDuration(from - DateTimeUtils.now());
		}
		
		public boolean isIndefinite() {
			return to == -1;
		}
		
		public DBHelper.Period getPeriod() {
			return new DBHelper.Period(this.from, this.to);
		}
		
		/**
		 * Returns the total number of days involved in the current lease.
		 *
		 * @return the number of days between the start and the end of the lease
		 */
		public int getTotalLeaseDays() {
			// Each instant is truncated to whole days since the epoch before subtracting; for
			// example from at 1.5 days and to at 3.2 days gives 3 - 1 = 2.
			return (int) ((TimeUnit.MILLISECONDS.toDays(to)) - (TimeUnit.MILLISECONDS.toDays(from)));
		}
		
		/**
		 * Starts from the lease's start date, moves to the payDay in that week or month, shifts
		 * forward one step if that lands before the start, then steps by the rent period until it
		 * reaches now; DAILY returns the start date unchanged.
		 */
		public long getNextPayDay() {
			long now = System.currentTimeMillis();
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(from);
			DateTimeUtils.flattenCalTime(cal);
			switch (rentBasis) {
				case DAILY:
					break;
				case WEEKLY:
					// payDay is used as a Calendar DAY_OF_WEEK value; for example a Wednesday
					// start with payDay Monday moves back to that week's Monday, earlier than
					// from, so 7 days are added, then weeks are added until the date is not before
					// now.
					cal.set(Calendar.DAY_OF_WEEK, payDay);
					if (cal.getTimeInMillis() < this.from) {
						cal.add(Calendar.DATE, 7);
					}
					while (cal.getTimeInMillis() < now) {
						cal.add(Calendar.DATE, 7);
					}
					break;
				case FORTNIGHTLY:
					cal.set(Calendar.DAY_OF_WEEK, payDay);
					if (cal.getTimeInMillis() < this.from) {
						cal.add(Calendar.DATE, 14);
					}
					while (cal.getTimeInMillis() < now) {
						cal.add(Calendar.DATE, 14);
					}
					break;
				case MONTHLY:
					// payDay is a day of the month, pulled earlier by the settlement days in
					// advance; for example payDay 15 with 3 days in advance gives the 12th.
					cal.set(Calendar.DAY_OF_MONTH, payDay);
					if (this.paymentSettlementDaysInAdvance > 0) {
						cal.add(Calendar.DAY_OF_MONTH, -paymentSettlementDaysInAdvance);
					}
					if (cal.getTimeInMillis() < this.from) {
						cal.add(Calendar.MONTH, 1);
					}
					while (cal.getTimeInMillis() < now) {
						cal.add(Calendar.MONTH, 1);
					}
					break;
				case QUARTERLY:
					cal.set(Calendar.DAY_OF_MONTH, payDay);
					if (this.paymentSettlementDaysInAdvance > 0) {
						cal.add(Calendar.DAY_OF_MONTH, -paymentSettlementDaysInAdvance);
					}
					if (cal.getTimeInMillis() < this.from) {
						cal.add(Calendar.MONTH, 1);
					}
					// After the one-month shift, the loop advances in three-month steps until the
					// date is not before now.
					while (cal.getTimeInMillis() < now) {
						cal.add(Calendar.MONTH, 3);
					}
					break;
				case BIANNUALLY:
					cal.set(Calendar.DAY_OF_MONTH, payDay);
					if (this.paymentSettlementDaysInAdvance > 0) {
						cal.add(Calendar.DAY_OF_MONTH, -paymentSettlementDaysInAdvance);
					}
					if (cal.getTimeInMillis() < this.from) {
						cal.add(Calendar.MONTH, 1);
					}
					while (cal.getTimeInMillis() < now) {
						cal.add(Calendar.MONTH, 6);
					}
					break;
				case YEARLY:
					cal.set(Calendar.DAY_OF_MONTH, payDay);
					if (this.paymentSettlementDaysInAdvance > 0) {
						cal.add(Calendar.DAY_OF_MONTH, -paymentSettlementDaysInAdvance);
					}
					if (cal.getTimeInMillis() < this.from) {
						cal.add(Calendar.MONTH, 1);
					}
					while (cal.getTimeInMillis() < now) {
						cal.add(Calendar.YEAR, 1);
					}
					break;
			}
			return cal.getTimeInMillis();
		}
		
		/**
		 * Steps one rent period back from getNextPayDay; DAILY adds nothing, so it returns the
		 * next pay day itself.
		 */
		public long getLastPayDay() {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(getNextPayDay());
			switch (rentBasis) {
				case DAILY:
					break;
				case WEEKLY:
					cal.add(Calendar.DATE, -7);
					break;
				case FORTNIGHTLY:
					cal.add(Calendar.DATE, -14);
					break;
				case MONTHLY:
					cal.add(Calendar.MONTH, -1);
					break;
				case QUARTERLY:
					cal.add(Calendar.MONTH, -3);
					break;
				case BIANNUALLY:
					cal.add(Calendar.MONTH, -6);
					break;
				case YEARLY:
					cal.add(Calendar.YEAR, -1);
					break;
			}
			// Never earlier than the lease start, so for a lease still in its first period the
			// start date is returned.
			if (cal.getTimeInMillis() < from) {
				cal.setTimeInMillis(from);
			}
			return cal.getTimeInMillis();
		}
	}
	
	/**
	 * Contains the attributes used by the lease list adapter filter.
	 */
	public static class FilterAttributes {
		
		/**
		 * One of the TermBasis values, checked by the annotation at compile time only.
		 */
		@TermBasis
		private final int termBasis;
		private final boolean showActiveLeasesOnly;
		/**
		 * -1 turns property filtering off; any other value keeps only leases with that property
		 * ID.
		 */
		private final long propertyIdFilter;
		
		/**
		 * Creates a new FilterAttributes object for use by the LeaseListAdapter.
		 *
		 * @param termBasis            one of the {@link TermBasis} values, or
		 *                             TermBasis.NO_FILTER if no term basis filter is required.
		 * @param showActiveLeasesOnly whether only active, non-terminated leases are listed
		 * @param propertyIdFilter     the property ID filter to apply. Pass -1
		 *                             if no property filtering is required.
		 */
		public FilterAttributes(@TermBasis int termBasis, boolean showActiveLeasesOnly, long propertyIdFilter) {
			this.termBasis = termBasis;
			this.showActiveLeasesOnly = showActiveLeasesOnly;
			this.propertyIdFilter = propertyIdFilter;
		}
	}
	
}
