/*
 * Shows rental properties as expandable cards in a RecyclerView, backed by a full list plus a
 * filtered list that alone supplies positions, ids and the item count. The mutators locate a
 * property by propertyId in both lists, reload or patch it from DBAdapter, and notify the changed
 * filtered position; setPropertiesFilter rebuilds the filtered list from active lease counts.
 * Binding queries the database for rooms, leases, revenue and expenses, and queues a
 * revenue/expense bar animation once per property; startAnimationEffectsWhenVisible starts queued
 * animations whose bars are on screen. Clicks are forwarded to an ActionListener that must be set
 * before any card is tapped.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.RoundRectTransform;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper.RentalProperty;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class PropertyListAdapter extends RecyclerView.Adapter<PropertyListAdapter.ViewHolder> {
    /**
     * Background colour of expanded cards, read once from resources in the constructor.
     */
    private final int expandedCol;
    /**
     * Filtered-list position of the card the user expanded, or -1 for none; removeProperty shifts
     * it so it keeps pointing at the same card.
     */
    private int mExpandedPosition;
    /**
     * The caller's list object itself is stored, so addProperty and removeProperty also change the
     * list the caller passed in.
     */
    private List<RentalProperty> propertiesList;
    /**
     * Starts as a copy of the full list; getItemId, getItemCount and every bind index into this
     * list, never into propertiesList.
     */
    private List<RentalProperty> filteredPropertiesList;
    private ActionListener actionListener;
    /**
     * Filtered position of the most recently added property, shown expanded until it is clicked or
     * the filter changes; -1 means none.
     */
    private int addedPropertyPosition = -1;
    private @PropertiesFilter
    int propertiesFilter = 0;
    /**
     * valueAnimators, ll_revs and addedRevsForPIds grow together, so index i in each refers to the
     * same card; an animator entry becomes null once started but is never removed, keeping the
     * indices aligned.
     */
    private final List<ValueAnimator[]> valueAnimators;
    private final List<LinearLayout> ll_revs;
    private final List<Long> addedRevsForPIds;


    public PropertyListAdapter(Context context, List<RentalProperty> propertiesList) {
        this.propertiesList = propertiesList;
        this.filteredPropertiesList = new ArrayList<>(propertiesList);
        mExpandedPosition = -1;
        valueAnimators = new ArrayList<>();
        ll_revs = new ArrayList<>();
        addedRevsForPIds = new ArrayList<>();
        expandedCol = context.getResources().getColor(R.color.colorAccentLight);
        // Stable ids come from propertyId in getItemId, so each property may appear only once in
        // the filtered list.
        setHasStableIds(true);
    }

    /**
     * Reloads the property from the database and replaces it in both lists; returns its filtered
     * position, or -1 when the current filter hides it or it is absent.
     */
    public int updateProperty(long propertyId) {
        for (int i = 0; i < propertiesList.size(); i++) {
            if (propertiesList.get(i).propertyId == propertyId) {
                RentalProperty property = DBAdapter.Properties.getProperty(propertyId);
                propertiesList.set(i, property);
                notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < filteredPropertiesList.size(); i++) {
            if (filteredPropertiesList.get(i).propertyId == propertyId) {
                filteredPropertiesList.set(i, DBAdapter.Properties.getProperty(propertyId));
                notifyItemChanged(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Appends to both lists whatever the current filter is, and marks the new last position as
     * expanded; e.g. with 3 cards shown the new card lands at position 3 and opens expanded.
     */
    public void addProperty(long propertyId) {
        RentalProperty property = DBAdapter.Properties.getProperty(propertyId);
        propertiesList.add(property);
        filteredPropertiesList.add(property);
        addedPropertyPosition = filteredPropertiesList.size() - 1;
        notifyItemInserted(addedPropertyPosition);
    }

    /**
     * Removes the property from both lists. Markers after the removed slot move down by one, and a
     * marker on the slot itself is cleared; e.g. removing position 2 moves an expanded card from 4
     * to 3.
     */
    public void removeProperty(long pId) {
        for (int i = 0; i < propertiesList.size(); i++) {
            if (propertiesList.get(i).propertyId == pId) {
                propertiesList.remove(i);
                break;
            }
        }
        for (int i = 0; i < filteredPropertiesList.size(); i++) {
            if (filteredPropertiesList.get(i).propertyId == pId) {
                filteredPropertiesList.remove(i);
                if (mExpandedPosition == i) mExpandedPosition = -1;
                else if (mExpandedPosition > i) mExpandedPosition--;
                if (addedPropertyPosition == i) addedPropertyPosition = -1;
                else if (addedPropertyPosition > i) addedPropertyPosition--;
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Same reload as updateProperty; when isNewImage is true it also evicts the Picasso cache
     * entry for the property's image file, since the file path stays the same and the cached
     * bitmap would otherwise be shown again.
     */
    public int editProperty(long pId, boolean isNewImage) {
        for (int i = 0; i < propertiesList.size(); i++) {
            if (propertiesList.get(i).propertyId == pId) {
                RentalProperty property = DBAdapter.Properties.getProperty(pId);
                propertiesList.set(i, property);
                break;
            }
        }
        for (int i = 0; i < filteredPropertiesList.size(); i++) {
            if (filteredPropertiesList.get(i).propertyId == pId) {
                RentalProperty rentalProperty = DBAdapter.Properties.getProperty(pId);
                filteredPropertiesList.set(i, rentalProperty);
                if (isNewImage) {
                    File file_generic = new File(Utils.PATH_IMAGES_NEW, pId + ".jpg");
                    Picasso.get().invalidate(file_generic);
                }
                notifyItemChanged(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Changes the note on the stored objects in place instead of reloading. The note is passed as
     * a payload, so the partial onBindViewHolder refreshes only the note view and leaves the rest
     * of the card unchanged.
     */
    public void updateNote(long pId, String newNote) {
        for (int i = 0; i < propertiesList.size(); i++) {
            if (propertiesList.get(i).propertyId == pId) {
                propertiesList.get(i).note = newNote;
                break;
            }
        }
        for (int i = 0; i < filteredPropertiesList.size(); i++) {
            if (filteredPropertiesList.get(i).propertyId == pId) {
                filteredPropertiesList.get(i).note = newNote;
                notifyItemChanged(i, newNote);
                break;
            }
        }
    }

    public int getPropertiesFilter() {
        return propertiesFilter;
    }

    /**
     * Clears both expansion markers, because positions change with the new list. ACTIVE_ONLY keeps
     * properties with at least one active lease, INACTIVE_ONLY keeps those with none, and any
     * other value keeps all; each property costs one database count.
     */
    public void setPropertiesFilter(@PropertiesFilter int propertiesFilter) {
        this.propertiesFilter = propertiesFilter;
        mExpandedPosition = -1;
        addedPropertyPosition = -1;
        filteredPropertiesList.clear();
        switch (this.propertiesFilter) {
            case PropertiesFilter.ACTIVE_ONLY:
                for (RentalProperty property : propertiesList)
                    if (DBAdapter.Leases.getActiveLeasesCount(property.propertyId) > 0)
                        filteredPropertiesList.add(property);
                break;
            case PropertiesFilter.INACTIVE_ONLY:
                for (RentalProperty property : propertiesList)
                    if (DBAdapter.Leases.getActiveLeasesCount(property.propertyId) == 0)
                        filteredPropertiesList.add(property);
                break;
            default:
                filteredPropertiesList.addAll(propertiesList);
        }
        notifyDataSetChanged();
    }


    @Override
    public long getItemId(int position) {
        return filteredPropertiesList.get(position).propertyId;
    }

    @Override
    public int getItemCount() {
        return filteredPropertiesList.size();
    }

    /**
     * Inflates the card layout without attaching it to the parent, applies the app typeface to it,
     * and wraps it in a ViewHolder.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_property2, parent, false);
        TypefaceUtil.set(view);
        return new ViewHolder(view);
    }

    /**
     * With no payload this falls back to the full bind; otherwise only a String payload from
     * updateNote is handled, and any other payload leaves the card as it was.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        //called by notifyItemChanged(i, newNote);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.get(0) instanceof String) {
                String newNote = (String) payloads.get(0);
                // An empty note hides the note label, just as the full bind does for a null or
                // empty note.
                if (newNote.isEmpty()) {
                    holder.tvNotePresent.setText("");
                    holder.tvNotePresent.setVisibility(View.GONE);
                } else {
                    holder.tvNotePresent.setText(newNote);
                    holder.tvNotePresent.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Full bind; it runs several database queries per call, so every notifyItemChanged on a card
     * repeats them.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RentalProperty property = filteredPropertiesList.get(position);
        holder.tvPropertyName.setText(property.name);
        holder.tvAddress.setText(property.address);
        holder.tvShared.setText(property.shared ? "Yes" : "No");
        int numRooms = DBAdapter.Properties.getNumRooms(property.propertyId);
        // The room count is shown when the property is shared or has rooms; e.g. not shared with 0
        // rooms shows "N/A", while shared with 0 rooms shows "0".
        holder.tvNumRooms.setText(property.shared || numRooms != 0 ? numRooms + "" : "N/A");

        int numActiveLeases = DBAdapter.Leases.getActiveLeasesCount(property.propertyId);
        int numFutureLeases = DBAdapter.Leases.getFutureLeasesCount(property.propertyId);

        // A positive value is treated as the vacancy start time and formatted as a date; zero or
        // less shows no vacancy line.
        long currVacantSince = DBAdapter.Properties.isVacantSince(property.propertyId);
        // With leases: e.g. 0 active, 2 future and a vacancy time gives "Vacant since: <date>"
        // over "Future Leases: 2", while 1 active gives "Active Leases: 1" instead of the vacancy
        // line.
        if (numActiveLeases + numFutureLeases > 0) {
            String vacantSince = "";
            if (numActiveLeases == 0 && currVacantSince > 0)
                vacantSince = "<small>Vacant since: <b>" + DateTimeUtils.toDate_Short(currVacantSince) + "</b></small>";
            else {
                vacantSince = "Active Leases: <b>" + numActiveLeases + "</b>";
            }
            holder.tvNextLeaseDate.setText(Html.fromHtml(vacantSince + "<br>Future Leases: <b>" + numFutureLeases + "</b>"));
            // The green bullet appears only when at least one lease is active; 0 clears the left
            // drawable.
            holder.tvNextLeaseDate.setCompoundDrawablesWithIntrinsicBounds(numActiveLeases > 0 ? R.drawable.bullet_green : 0, 0, 0, 0);
        } else {
            String vacantSince = currVacantSince > 0 ? "<br><small>Vacant Since: <b>" + DateTimeUtils.toDate_Short(currVacantSince) + "</b></small>" : "";
            holder.tvNextLeaseDate.setText(Html.fromHtml("<i>This property has no active or future leases</i>" + vacantSince));
            holder.tvNextLeaseDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The image file is named after propertyId; when it is missing or fails to load, Picasso
        // shows the generic house drawable.
        File file_generic = new File(Utils.PATH_IMAGES_NEW, property.propertyId + ".jpg");
        Picasso.get()
                .load(file_generic)
                .transform(new RoundRectTransform(25))
                .fit()
                .centerCrop()
                .error(R.drawable.generic_house)
                .placeholder(R.drawable.generic_house)
                .into(holder.ivProperty);


        // A card is expanded when the user expanded it or when it was just added, so two cards can
        // be open at once.
        boolean isExpanded = (position == mExpandedPosition || position == addedPropertyPosition);
        holder.gActions.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.itemView.setTag(property.propertyId);
        holder.itemView.setActivated(isExpanded);
        ((CardView) holder.itemView).setCardBackgroundColor(isExpanded ? expandedCol : Color.WHITE);// could use ShapeAppeareanceModel

        // The listener keeps the expansion state from this bind; clicking rebinds the card, so the
        // next click sees the updated value.
        final boolean isExpandedCopy = isExpanded;
        holder.itemView.setOnClickListener(v -> {
            final int pos = holder.getAdapterPosition();
            int lastPos = mExpandedPosition;
            // Tapping an expanded card collapses it, and tapping any other card makes it the only
            // user-expanded one.
            mExpandedPosition = isExpandedCopy ? -1 : pos;

            // Clearing the added marker lets a freshly added card collapse on its first tap.
            if (addedPropertyPosition == pos) addedPropertyPosition = -1;

            ((CardView) holder.itemView).setCardBackgroundColor(isExpandedCopy ? Color.WHITE : expandedCol);// could use ShapeAppeareanceModel

            // Rebinding both the clicked and the previously expanded card redraws both; when
            // collapsing, lastPos equals pos and the same card is notified twice.
            notifyItemChanged(pos);
            if (lastPos != -1)
                notifyItemChanged(lastPos);
            // The tag set above holds propertyId as a Long, which is unboxed for the callback.
            actionListener.onPropertyItemClicked((Long) v.getTag(), pos);
        });


        //Animated Bar Chart
        float totalET = DBAdapter.Properties.Expenses.getTotalExpenses(property.propertyId);
        float totalRev = DBAdapter.Statistics.getTotalRevenue(property.propertyId);
        boolean hasNonZeroExpOrRev = false;
        float expPerc = 1, revPerc = 1;
        float totalRevExp = totalET + totalRev;
        if (totalRevExp > 0f) {
            hasNonZeroExpOrRev = true;
            expPerc = totalET / totalRevExp;
            revPerc = totalRev / totalRevExp;
        }

        // The first bind of a collapsed card with data only builds and queues the animators
        // without starting them; expanded cards, and properties already queued, get their final
        // weights set directly.
        if (hasNonZeroExpOrRev && !isExpandedCopy && !addedRevsForPIds.contains(property.propertyId)) { //if not yet animated
            ValueAnimator[] valueAnimatorArray = getAnimatedWeightedViewsRevExp(revPerc, expPerc, holder.ll_revPerc, holder.ll_expPerc, holder.tvRevPerc, holder.tvExpPerc);
            valueAnimators.add(valueAnimatorArray);
            ll_revs.add(holder.ll_revPerc);
            addedRevsForPIds.add(property.propertyId);
            holder.ll_revExpBarChart.setVisibility(View.VISIBLE);
        } else if (hasNonZeroExpOrRev) {
            Utils.setWeight(holder.ll_expPerc, expPerc);
            Utils.setWeight(holder.ll_revPerc, revPerc);
            // Each share becomes a percentage rounded by Utils.round to one decimal, then a
            // trailing ".0" is dropped, e.g. 0.25 gives "25%".
            String expPercStr = Utils.round(expPerc * 100, 1) + "%";
            String revPercStr = Utils.round(revPerc * 100, 1) + "%";
            expPercStr = expPercStr.replace(".0%", "%");//reduce text length eg "66.0%" -> "66%"
            revPercStr = revPercStr.replace(".0%", "%");
            holder.tvExpPerc.setText(expPercStr);
            holder.tvRevPerc.setText(revPercStr);
            holder.ll_revExpBarChart.setVisibility(View.VISIBLE);
        } else {
            holder.ll_revExpBarChart.setVisibility(View.GONE);
        }
        // A null or empty note hides the label.
        if (property.note != null && !property.note.isEmpty()) {
            holder.tvNotePresent.setVisibility(View.VISIBLE);
            holder.tvNotePresent.setText(property.note);
        } else {
            holder.tvNotePresent.setVisibility(View.GONE);
        }


        // Both the note text and the edit button open the note editor for this property.
        holder.tvNotePresent.setOnClickListener(v -> actionListener.onEditNoteButtonClicked(property.propertyId));
        holder.btnEditNote.setOnClickListener(v -> actionListener.onEditNoteButtonClicked(property.propertyId));
        holder.btnManage.setOnClickListener(v -> actionListener.onManageButtonClickedListener(property.propertyId, holder.ivProperty));
        holder.btnDelete.setOnClickListener(v -> actionListener.onDeleteButtonClickedListener(property.propertyId));
        holder.btnLease.setOnClickListener(v -> actionListener.onLeaseButtonClickedListener(property.propertyId));
        holder.ivShareProperty.setOnClickListener(v -> actionListener.onShareBtnClickedListener(property.propertyId, holder.ivProperty));
    }

    /**
     * Builds two 800 ms animators, for revenue and expenses, running from weight 0.5 to the target
     * share. Each frame sets the layout weight, requests a new layout and writes the rounded
     * percent. The animators are returned unstarted; startAnimationEffectsWhenVisible starts them.
     */
    private static ValueAnimator[] getAnimatedWeightedViewsRevExp(float revPerc, float expPerc, ViewGroup llr, ViewGroup lle, TextView tvRevPerc, TextView tvExpPerc) {
        ValueAnimator va = ValueAnimator.ofFloat(0.5f, revPerc); //startValue ,endValue
        int duration = 800;
        va.setDuration(duration);
        va.addUpdateListener(animation -> {
            Float animateState = (Float) animation.getAnimatedValue();
            Utils.setWeight(llr, animateState);
            llr.requestLayout();
            float animateV = Utils.round(animateState * 100, 1);
            String animateSt = animateV + "%";
            animateSt = animateSt.replace(".0%", "%");
            tvRevPerc.setText(animateSt);
        });
        ValueAnimator va2 = ValueAnimator.ofFloat(0.5f, expPerc); //startValue ,endValue
        va2.setDuration(duration);
        va2.addUpdateListener(animation -> {
            Float animateState = (Float) animation.getAnimatedValue();
            Utils.setWeight(lle, animateState);
            lle.requestLayout();
            float animateV = Utils.round(animateState * 100, 1);
            String animateSt = animateV + "%";
            animateSt = animateSt.replace(".0%", "%");
            tvExpPerc.setText(animateSt);
        });
        return new ValueAnimator[]{va, va2};
    }

    /**
     * The caller must invoke this, for example after a scroll, for queued bars to animate. Each
     * entry not yet started whose bar layout reports a visible area through getLocalVisibleRect
     * has both of its animators started.
     */
    public void startAnimationEffectsWhenVisible(RecyclerView rcView) {
        if (valueAnimators.size() > 0) {
            List<Integer> positionsToDeleteFrom_ValueAnimators = new ArrayList<>();
            Rect scrollBounds = new Rect();
            rcView.getHitRect(scrollBounds);
            for (int i = 0; i < ll_revs.size(); i++) {
                if (valueAnimators.get(i) != null) {
                    if (ll_revs.get(i).getLocalVisibleRect(scrollBounds)) {
                        ValueAnimator[] valueAnimator = valueAnimators.get(i);
                        valueAnimator[0].start();
                        valueAnimator[1].start();
                        positionsToDeleteFrom_ValueAnimators.add(i);
                    }
                }
            }
            // The started entries are set to null after the loop rather than removed, so indices
            // still match ll_revs and those animators never start twice.
            for (Integer pos : positionsToDeleteFrom_ValueAnimators)
                valueAnimators.set(pos, null);//marks the animators as already started
        }
    }


    /**
     * The fields are filled by ButterKnife.bind through the matching ViewBinding class, using the
     * ids given in the annotations.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivProperty)
        ImageView ivProperty;
        @BindView(R.id.tvNotePresent)
        TextView tvNotePresent;
        @BindView(R.id.tvPropertyName)
        TextView tvPropertyName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.ivShareProperty)
        ImageView ivShareProperty;
        @BindView(R.id.tvShared)
        TextView tvShared;
        @BindView(R.id.tvNumRooms)
        TextView tvNumRooms;
        @BindView(R.id.gActions)
        Group gActions;
        @BindView(R.id.btnManage)
        Button btnManage;
        @BindView(R.id.btnEditNote)
        Button btnEditNote;
        @BindView(R.id.btnLease)
        Button btnLease;
        @BindView(R.id.btnDelete)
        TextView btnDelete;
        @BindView(R.id.tvNextLeaseDate)
        TextView tvNextLeaseDate;
        @BindView(R.id.tvRevPerc)
        TextView tvRevPerc;
        @BindView(R.id.tvExpPerc)
        TextView tvExpPerc;
        @BindView(R.id.ll_revPerc)
        LinearLayout ll_revPerc;
        @BindView(R.id.ll_expPerc)
        LinearLayout ll_expPerc;
        @BindView(R.id.ll_revExpBarChart)
        LinearLayout ll_revExpBarChart;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be called before any click; the click handlers call this listener without a null check.
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Source-only int constants for setPropertiesFilter; values outside them fall through to
     * showing all properties.
     */
    @IntDef({PropertiesFilter.NO_FILTER, PropertiesFilter.ACTIVE_ONLY, PropertiesFilter.INACTIVE_ONLY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PropertiesFilter {
        int NO_FILTER = 0;
        int ACTIVE_ONLY = 1;
        int INACTIVE_ONLY = 2;
    }

    /**
     * Callbacks receive the propertyId; manage and share also get the card's image view.
     */
    public interface ActionListener {

        void onPropertyItemClicked(long propertyId, int adapterPos);

        void onEditNoteButtonClicked(long propertyId);

        void onManageButtonClickedListener(long propertyId, ImageView ivPropertyCircleTransf);

        void onDeleteButtonClickedListener(long propertyId);

        void onLeaseButtonClickedListener(long propertyId);

        void onShareBtnClickedListener(long propertyId, ImageView ivPropertyCircleTransf);
    }
}
