/*
 * Shows tenants as expandable cards in a RecyclerView and forwards each card's buttons to an
 * ActionListener. tenantList holds every tenant. filteredTenantList is what the RecyclerView sees:
 * either all tenants or only those DBAdapter reports as staying. The update, add and remove
 * methods change both lists but notify only positions in the filtered one. onBindViewHolder
 * queries DBAdapter for each row's leases to pick the status text and colour. Tapping a card
 * toggles it open through mExpandedPosition and closes the card that was open before.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide views to RecyclerView with data from tenantList.
 */
public class TenantListAdapter extends RecyclerView.Adapter<TenantListAdapter.ViewHolder> {

  /**
   * Every callback receives the tenant's id; the call and email callbacks also receive the phone
   * number or email address of the bound Tenant.
   */
  public interface ActionListener {
    void onEditNoteButtonClicked(long tenantId);
    void onCallButtonClicked(long tenantId, String tenantName, String phoneNumber);
    void onArchiveButtonClicked(long tenantId);
    void onEditButtonClicked(long tenantId);
    void onDeleteButtonClicked(long tenantId);
    void onEmailButtonClicked(long tenantId, String email);
  }

  /**
   * Every button click calls this, so it must be set through setActionListener before cards can be
   * tapped.
   */
  private ActionListener actionListener;
  private final Context mContext;
  /**
   * The caller's own list; updateTenantList, addTenant and removeTenant change it in place.
   */
  private final List<DBHelper.Tenant> tenantList;
  /**
   * Positions, item ids and getItemCount all refer to this list, not to tenantList.
   */
  private final List<DBHelper.Tenant> filteredTenantList;
  private boolean filterByStayingTenantsOnly = false;

  /**
   * Adapter position of the one card opened by a tap, or -1 when none is open.
   */
  private int mExpandedPosition;
  /**
   * Position of the most recently added tenant, which binds expanded until tapped; -1 when there
   * is none.
   */
  private int addedTenantPosition = -1;
  private final int expandedCol;

  /**
   * Provide a reference to the views for each data item.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivTenant;
    public ImageView ivCallTenant;
    public ImageView ivEmailTenant;
    public TextView tvNotePresent;
    public TextView tvTenantName;
    public TextView tvTenantAddress;
    public TextView tvStayingStatus;
    public TextView tvRentedProperty;
    public TextView tvLeasePeriod;
    public View vLeasePeriodBackground;
    public Button btnSaveNote;
    public Button btnEditNote;
    public Group gActions;
    public Button btnEdit;
    public TextView btnArchive;
    public ImageView btnDelete;
    public Button btnRentProperty;

    public ViewHolder(View view) {
      super(view);
      ivTenant = view.findViewById(R.id.ivTenant);
      ivCallTenant = view.findViewById(R.id.ivCallTenant);
      ivEmailTenant = view.findViewById(R.id.ivEmailTenant);
      tvNotePresent = view.findViewById(R.id.tvNotePresent);
      tvTenantName = view.findViewById(R.id.tvTenantName);
      tvTenantAddress = view.findViewById(R.id.tvTenantAddress);
      tvStayingStatus = view.findViewById(R.id.tvStayingStatus);
      tvRentedProperty = view.findViewById(R.id.tvRentedProperty);
      tvLeasePeriod = view.findViewById(R.id.tvLeasePeriod);
      vLeasePeriodBackground = view.findViewById(R.id.vLeasePeriodBackground);
      btnSaveNote = view.findViewById(R.id.btnSaveNote);
      btnEditNote = view.findViewById(R.id.btnEditNote);
      gActions = view.findViewById(R.id.gActions);
      btnEdit = view.findViewById(R.id.btnEdit);
      btnArchive = view.findViewById(R.id.btnArchive);
      btnDelete = view.findViewById(R.id.btnDelete);
      btnRentProperty = view.findViewById(R.id.btnRentProperty);
    }
  }

  public TenantListAdapter(Context context, List<DBHelper.Tenant> tenantList) {
    this.mContext = context;
    this.tenantList = tenantList;
    // A separate list, so filtering can drop entries without touching tenantList; both still hold
    // the same Tenant objects.
    this.filteredTenantList = new ArrayList<>(tenantList);
    this.mExpandedPosition = -1;
    this.expandedCol = context.getResources().getColor(R.color.colorAccentLight);
    // Safe to declare because getItemId returns each row's tenantId.
    setHasStableIds(true);
  }

  @Override
  public long getItemId(int position) {
    return filteredTenantList.get(position).tenantId;
  }

  /**
   * Update the tenant list with a new list of tenants.
   */
  @SuppressLint("NotifyDataSetChanged")
  public void updateTenantList(List<DBHelper.Tenant> updatedTenantList) {
    // Both lists are refilled with every tenant given, and the staying-only filter is not
    // re-applied here even if filterByStayingTenantsOnly is true.
    tenantList.clear();
    tenantList.addAll(updatedTenantList);
    filteredTenantList.clear();
    filteredTenantList.addAll(updatedTenantList);
    notifyDataSetChanged();
  }

  /**
   * Update the single tenant item
   */
  public void updateTenant(long tenantId) {
    for(int i = 0; i < tenantList.size(); i++) {
      if(tenantList.get(i).tenantId == tenantId) {
        // Only the first entry with this id is replaced; if the id is absent, nothing changes.
        tenantList.set(i, DBAdapter.Tenants.getTenant(tenantId));
        break;
      }
    }
    for(int i = 0; i < filteredTenantList.size(); i++) {
      if(filteredTenantList.get(i).tenantId == tenantId) {
        filteredTenantList.set(i, DBAdapter.Tenants.getTenant(tenantId));
        // Only the filtered index is notified, since that is the position the RecyclerView knows;
        // a tenant hidden by the filter changes silently.
        notifyItemChanged(i);
        break;
      }
    }
  }

  /**
   * Update the single tenant note
   */
  public void updateNote(long tenantId, String note) {
    for(int i = 0; i < tenantList.size(); i++) {
      if(tenantList.get(i).tenantId == tenantId) {
        // When both lists share the same Tenant object, as after the constructor or addTenant, the
        // note is simply written twice.
        tenantList.get(i).note = note;
        break;
      }
    }
    for(int i = 0; i < filteredTenantList.size(); i++) {
      if(filteredTenantList.get(i).tenantId == tenantId) {
        filteredTenantList.get(i).note = note;
        notifyItemChanged(i);
        break;
      }
    }
  }

  public void addTenant(long tenantId) {
    DBHelper.Tenant addedTenant = DBAdapter.Tenants.getTenant(tenantId);
    tenantList.add(addedTenant);
    filteredTenantList.add(addedTenant);
    // Appended last, so with 4 rows shown the new tenant lands at position 4, and that position is
    // remembered so the card binds expanded.
    addedTenantPosition = filteredTenantList.size()-1;
    notifyItemInserted(addedTenantPosition);
  }

  public void removeTenant(long tenantId) {
    for(int i = 0; i < tenantList.size(); i++) {
      if(tenantList.get(i).tenantId == tenantId) {
        tenantList.remove(i);
        break;
      }
    }
    for(int i = 0; i < filteredTenantList.size(); i++) {
      if(filteredTenantList.get(i).tenantId == tenantId) {
        filteredTenantList.remove(i);
        // The removal is announced at its filtered index; a tenant missing from the filtered list
        // is removed from tenantList without any notify.
        notifyItemRemoved(i);
        break;
      }
    }
  }

  @Override
  public int getItemCount() {
    return filteredTenantList.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View cardview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_tenant2, viewGroup, false);
    TypefaceUtil.set(cardview);
    return new ViewHolder(cardview);
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setFilterByStayingTenantsOnly(boolean filterByStayingTenantsOnly) {
    // Rebuilds filteredTenantList from tenantList on every call, asking DBAdapter whether each
    // tenant is staying; turning the filter off restores every tenant. Everything is then redrawn.
    this.filterByStayingTenantsOnly = filterByStayingTenantsOnly;
    filteredTenantList.clear();
    if(this.filterByStayingTenantsOnly) {
      for (DBHelper.Tenant t : tenantList) {
        if(DBAdapter.Tenants.isStaying(t.tenantId)) {
          filteredTenantList.add(t);
        }
      }
    } else {
      filteredTenantList.addAll(tenantList);
    }
    notifyDataSetChanged();
  }

  public boolean isFilteredByStayingTenantsOnly() {
    return filterByStayingTenantsOnly;
  }

  @Override
  public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
    final DBHelper.Tenant tenant = filteredTenantList.get(position);

    viewHolder.tvTenantName.setText(tenant.getFullname());
    viewHolder.tvTenantAddress.setText(tenant.address);

    Picasso.get().load(R.drawable.cardview_tenant).fit().centerCrop().into(viewHolder.ivTenant);

    // Distinguishes a tenant who never rented from one who rented before but has no active or
    // future lease now.
    boolean tenantHasLeases = DBAdapter.Tenants.hasLeases(tenant.tenantId);
    DBHelper.TenantLease activeTenantLease = DBAdapter.Tenants.getActiveOrFutureLeaseForTenant(tenant.tenantId);
    DBHelper.BasicLeaseInfo leaseInfo = null;

    if(activeTenantLease != null) {
      // Lease details are fetched only when an active or future lease exists; otherwise leaseInfo
      // stays null.
      leaseInfo = DBAdapter.Tenants.getBasicLeaseInfoForTenant(activeTenantLease.leaseId, true);
    }

    // The status line is styled only when there is lease info or a non-empty note. For example, a
    // tenant with a note but no lease gets an empty status on a grey background.
    if(leaseInfo != null || (tenant.note != null && !tenant.note.isEmpty())) {

      if(activeTenantLease != null) {
        if(activeTenantLease.tenantLeaseStatus == DBHelper.TenantLeaseStatus.FUTURE) {
          viewHolder.tvStayingStatus.setText("Will stay in");
          viewHolder.vLeasePeriodBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.md_blue_100));
        } else {
          viewHolder.tvStayingStatus.setText("Staying in");
          viewHolder.vLeasePeriodBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.md_green_100));
        }
      } else {
        viewHolder.tvStayingStatus.setText("");
        viewHolder.vLeasePeriodBackground.setBackgroundColor(Color.parseColor("#EEEEEE"));
      }

      if(leaseInfo != null) {
        // A room name, when present, is appended in parentheses after the property name.
        viewHolder.tvRentedProperty.setText(leaseInfo.propertyName + (leaseInfo.roomName != null ? " ("+leaseInfo.roomName+")" : ""));
        // Start and end dates go on two lines, and an end of -1 is shown as Indefinite.
        viewHolder.tvLeasePeriod.setText(DateTimeUtils.toDate_Short(leaseInfo.from) + "\n" + (leaseInfo.to == -1 ? "Indefinite" : DateTimeUtils.toDate_Short(leaseInfo.to)));
        viewHolder.tvLeasePeriod.setVisibility(View.VISIBLE);
      } else {
        viewHolder.tvLeasePeriod.setVisibility(View.GONE);
        if(!tenantHasLeases) {
          viewHolder.tvRentedProperty.setText("This tenant never rented");
        } else {
          viewHolder.tvRentedProperty.setText("This tenant is not renting");
        }
      }
    } else {
      viewHolder.tvLeasePeriod.setVisibility(View.GONE);
      viewHolder.tvStayingStatus.setText("");

      if(!tenantHasLeases) {
        viewHolder.tvRentedProperty.setText("This tenant never rented");
      } else {
        viewHolder.tvRentedProperty.setText("This tenant is not renting");
      }

    }

    // Visibility is set in both branches because a recycled holder may still show the previous
    // tenant's note.
    if(tenant.note != null && !tenant.note.isEmpty()) {
      viewHolder.tvNotePresent.setText(tenant.note);
      viewHolder.tvNotePresent.setVisibility(View.VISIBLE);
    } else {
      viewHolder.tvNotePresent.setVisibility(View.GONE);
    }

    viewHolder.vLeasePeriodBackground.setVisibility(View.VISIBLE);

    // A card opens either because it was tapped or because it was just added.
    final boolean expandedNow = (position == mExpandedPosition) || position == addedTenantPosition;
    viewHolder.gActions.setVisibility(expandedNow ? View.VISIBLE : View.GONE);
    viewHolder.itemView.setActivated(expandedNow);
    ((CardView) viewHolder.itemView).setCardBackgroundColor(expandedNow ? expandedCol : Color.WHITE);

    // The handler reads getAdapterPosition at click time because the row may have moved since
    // binding. Tapping an open card sets mExpandedPosition to -1. With card 2 open, tapping card 5
    // sets it to 5 and rebinds both cards, so card 2 closes.
    viewHolder.itemView.setOnClickListener(view -> {
      final int curExpandedPosition = mExpandedPosition;
      // expandedNow is the state captured when this row was bound, not a fresh check.
      mExpandedPosition = expandedNow ? -1:viewHolder.getAdapterPosition();

      // Once the newly added card is tapped, it stops being forced open.
      if(addedTenantPosition == viewHolder.getAdapterPosition()) {
        addedTenantPosition = -1;
      }

      ((CardView) viewHolder.itemView).setCardBackgroundColor(expandedNow ? Color.WHITE : expandedCol);
      notifyItemChanged(viewHolder.getAdapterPosition());
      // The previously open card is rebound so that it collapses; when none was open, there is
      // nothing to redraw.
      if(curExpandedPosition != -1) {
        notifyItemChanged(curExpandedPosition);
      }
    });

    // Tapping the note text opens the same note editor as the edit-note button.
    viewHolder.tvNotePresent.setOnClickListener(view -> {
      actionListener.onEditNoteButtonClicked(tenant.tenantId);
    });

    viewHolder.btnEditNote.setOnClickListener(view -> {
      actionListener.onEditNoteButtonClicked(tenant.tenantId);
    });

    viewHolder.ivCallTenant.setOnClickListener(view -> {
      actionListener.onCallButtonClicked(tenant.tenantId, tenant.getFullname(), tenant.phoneNum);
    });

    viewHolder.ivEmailTenant.setOnClickListener(view -> {
      actionListener.onEmailButtonClicked(tenant.tenantId, tenant.email);
    });

    viewHolder.btnEdit.setOnClickListener(view -> {
      actionListener.onEditButtonClicked(tenant.tenantId);
    });

    viewHolder.btnArchive.setOnClickListener(view -> {
      actionListener.onArchiveButtonClicked(tenant.tenantId);
    });

    viewHolder.btnDelete.setOnClickListener(view -> {
      actionListener.onDeleteButtonClicked(tenant.tenantId);
    });
  }

  public void setActionListener(ActionListener actionListener) {
    this.actionListener = actionListener;
  }
}
