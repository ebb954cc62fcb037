/*
 * Shows dashboard notes as colored cards in a RecyclerView, backed by a list of
 * DBHelper.DashboardNote that the adapter changes in place. Each bind paints the card from the
 * note's color, date, title, HTML body, strike-out flag, importance and reminder, and picks dark
 * or white text by card color. The add, edit, strike-out, reminder and delete methods find a note
 * by noteId, change the list, and send the matching notify call so the view refreshes. Taps on the
 * menu icon and the card body are passed to the two listeners, which must be set before any tap.
 */
package com.dramevio.propertyleasemanager.adapters;

import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.google.android.material.card.MaterialCardView;

import java.util.Arrays;
import java.util.List;

public class DashboardCardNoteAdapter extends RecyclerView.Adapter<DashboardCardNoteAdapter.ViewHolder>
{
    /**
     * This is the caller's list itself, since the constructor only stores the reference. Changes
     * made to it outside this adapter reach the RecyclerView only through a notify call.
     */
    private final List<DBHelper.DashboardNote> notesList;
    private OnMenuClickListener onMenuClickListener;
    private OnNoteClickListener onNoteClickListener;
    /**
     * These are the three palette entries at indices 10 to 12 of Utils.COLORS_500. Their cards get
     * dark text and the gray importance icon. Arrays.asList boxes the values so contains can
     * compare them with note.color.
     */
    List<Integer> lightColors = Arrays.asList(Utils.COLORS_500[10], Utils.COLORS_500[11], Utils.COLORS_500[12]);

    public DashboardCardNoteAdapter(List<DBHelper.DashboardNote> notesList)
    {
        this.notesList = notesList;

        // Stable ids come from getItemId, so every note in the list needs a distinct noteId. Two
        // notes sharing an id would be treated as the same item.
        this.setHasStableIds(true);
    }

    /**
     * Returns the note's database id as the RecyclerView item id, which the stable-id setting in
     * the constructor depends on.
     */
    public long getItemId(int pos)
    {
        return notesList.get(pos).noteId;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.ivMenu)
        ImageView ivMenu;
        @BindView(R.id.ivHighImportance)
        ImageView ivHighImportance;
        @BindView(R.id.ivReminder)
        ImageView ivReminder;
        @BindView(R.id.tvNoteTitle)
        TextView tvNoteTitle;
        @BindView(R.id.tvNoteDate)
        TextView tvNoteDate;
        @BindView(R.id.tvNoteText)
        TextView tvNoteText;
        @BindView(R.id.ll_parent)
        LinearLayout ll_parent;


        public ViewHolder(View v)
        {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_dashboard_note, parent, false);

        int[] deviceWidthHeight = Utils.getDeviceScreenSize();

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // The card width is the first entry of Utils.getDeviceScreenSize() divided by 1.75. For
        // example, 1080 gives (int) 617.14 = 617 pixels. getLayoutParams is non-null here only
        // because inflate was given the parent.
        layoutParams.width = (int) (deviceWidthHeight[0] / 1.75f);

        TypefaceUtil.set(v);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        final DBHelper.DashboardNote note = notesList.get(position);

        // The root of cardview_dashboard_note is cast to MaterialCardView, so that layout's root
        // must stay a MaterialCardView or binding throws ClassCastException.
        MaterialCardView cardView = (MaterialCardView) holder.itemView;
        cardView.setCardBackgroundColor(note.color);

        holder.tvNoteDate.setText(DateTimeUtils.toDate_Short(note.date));
        holder.tvNoteTitle.setText(note.title);
        holder.tvNoteText.setText(Html.fromHtml(note.noteText));

        // Strike-through is set with OR and cleared with AND-NOT on every bind because holders are
        // reused. Without the else branch, a row recycled from a struck-out note would keep the
        // line.
        if (note.strikeout)
        {
            holder.tvNoteTitle.setPaintFlags(holder.tvNoteTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvNoteText.setPaintFlags(holder.tvNoteText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else
        {
            holder.tvNoteTitle.setPaintFlags(holder.tvNoteTitle.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.tvNoteText.setPaintFlags(holder.tvNoteText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        holder.ivHighImportance.setVisibility(note.highImportance ? View.VISIBLE : View.GONE);

        // A reminderDateTime of -1 means the note has no reminder; any other value shows the
        // reminder icon.
        if (note.reminderDateTime != -1)
        {
            holder.ivReminder.setVisibility(View.VISIBLE);
            // Only palette entries 11 and 12 get the gray reminder icon; every other color, entry
            // 10 included, gets the white one.
            holder.ivReminder.setImageResource(note.color == Utils.COLORS_500[11] || note.color == Utils.COLORS_500[12] ? R.drawable.reminder_gray_16 : R.drawable.reminder_white_16);
        } else
        {
            holder.ivReminder.setVisibility(View.GONE);
        }

        // Text colors are ARGB with partial alpha; for example, 0xee111111 is near-black at alpha
        // 0xee. The dark set goes on the three light card colors and the white set on all others.
        if (lightColors.contains(note.color))
        {
            holder.tvNoteTitle.setTextColor(0xee111111);
            holder.tvNoteText.setTextColor(0xcc333333);
            holder.tvNoteDate.setTextColor(0xaa111111);
            holder.ivHighImportance.setImageResource(R.drawable.high_importance_16_gray);
        } else
        {
            holder.tvNoteTitle.setTextColor(0xeeffffff);
            holder.tvNoteText.setTextColor(0xccffffff);
            holder.tvNoteDate.setTextColor(0xaaffffff);
            holder.ivHighImportance.setImageResource(R.drawable.high_importance_16);
        }

        // The menu handler reads the note from the icon's tag rather than a captured variable, so
        // it acts on the note last bound to this holder. The lambda calls the listener without a
        // null check, so setOnMenuClickListener must run first.
        holder.ivMenu.setTag(note);
        holder.ivMenu.setOnClickListener((View ivView) -> {
            DBHelper.DashboardNote dashNote = (DBHelper.DashboardNote) ivView.getTag();
            onMenuClickListener.onClick(ivView, dashNote.noteId, dashNote.strikeout, dashNote.reminderDateTime);
        });

        // These lambdas capture note directly and are replaced on every bind, so a recycled holder
        // reports only its current note. The long-click handler returns true to consume the press,
        // so no plain click follows it.
        holder.ll_parent.setOnClickListener((View llnView) -> onNoteClickListener.onClick(note.noteId, note.linkedLeaseId));
        holder.ll_parent.setOnLongClickListener((View llnView) -> {
            onNoteClickListener.onLongClick(note.noteId, note.linkedLeaseId, note.reminderDateTime);
            return true;
        });
    }

    /**
     * New notes go to the top of the list, and the method returns that position, which is always
     * 0.
     */
    public int addNote(final DBHelper.DashboardNote note)
    {
        notesList.add(0, note);
        notifyItemInserted(0);
        return 0;
    }

    /**
     * Replaces the first note whose noteId matches and refreshes that row. An unknown id leaves
     * the list unchanged and sends no notify call. strikeoutNote, setReminder and deleteNote use
     * the same linear search.
     */
    public void editNote(final DBHelper.DashboardNote note)
    {
        for (int i = 0; i < notesList.size(); i++)
        {
            if (notesList.get(i).noteId == note.noteId)
            {
                notesList.set(i, note);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Sets the flag on the stored note object itself, so any other reference to that object sees
     * the change too.
     */
    public void strikeoutNote(long noteId, boolean toStrikeout)
    {
        for (int i = 0; i < notesList.size(); i++)
        {
            if (notesList.get(i).noteId == noteId)
            {
                notesList.get(i).strikeout = toStrikeout;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Passing -1 clears the reminder, because onBindViewHolder hides the icon for that value.
     */
    public void setReminder(long noteId, long reminderDateTime)
    {
        for (int i = 0; i < notesList.size(); i++)
        {
            if (notesList.get(i).noteId == noteId)
            {
                notesList.get(i).reminderDateTime = reminderDateTime;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void deleteNote(long noteId)
    {
        for (int i = 0; i < notesList.size(); i++)
        {
            if (notesList.get(i).noteId == noteId)
            {
                // Removing at i moves later notes up by one, and notifyItemRemoved(i) tells the
                // view exactly which row went.
                notesList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public void deleteAllNotes()
    {
        // Empties the shared list; a full-refresh notify fits because no row survives.
        notesList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return notesList.size();
    }

    /**
     * Receives the tapped icon view together with the note's id, strike-out flag and reminder time
     * (-1 when there is none).
     */
    public interface OnMenuClickListener
    {
        void onClick(final View v, final long noteId, final boolean noteStrikeOut, final long noteReminderTime);
    }

    /**
     * onClick fires when the card body is tapped and onLongClick on a long press; both receive the
     * note's linked lease id.
     */
    public interface OnNoteClickListener
    {
        void onClick(final long noteId, final long linkedLeaseId);

        void onLongClick(final long noteId, final long linkedLeaseId, final long noteReminderTime);
    }

    public void setOnMenuClickListener(OnMenuClickListener menuClickListener)
    {
        this.onMenuClickListener = menuClickListener;
    }

    public void setOnNoteClickListener(OnNoteClickListener noteClickListener)
    {
        this.onNoteClickListener = noteClickListener;
    }

}
