/*
 * Builds the dashboard's scrolling list of cards from one mixed list of data objects, choosing
 * each card's layout from the runtime class of its element. getItemViewType maps an element to a
 * CardType ordinal, onCreateViewHolder turns that ordinal back into a layout and holder, and
 * onBindViewHolder fills the holder, either inline (ads, notes, noticeboard, pie charts, lease
 * periods, revenue charts) or through the holder's own bind method. The adapter keeps state across
 * calls: the context and parent captured when holders are created, the notes sub-adapter rebuilt
 * whenever the notes card binds, and the last bound next-payment and lease-period holders. The
 * host later starts their deferred animations through animateNextPayment and animateLeasePeriods.
 * Strike-out, reminder and delete actions on notes are written to the database and then mirrored
 * in the notes sub-adapter.
 */
package com.dramevio.propertyleasemanager.business.adapters;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dramevio.propertyleasemanager.MainActivity;
import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.activities.LandlordsCommunityForumActivity;
import com.dramevio.propertyleasemanager.activities.ManagePropertyActivity;
import com.dramevio.propertyleasemanager.activities.ViewLeaseActivity;
import com.dramevio.propertyleasemanager.activities.dialogs.DashboardNoteEditorDialog;
import com.dramevio.propertyleasemanager.adapters.DashboardCardNoteAdapter;
import com.dramevio.propertyleasemanager.adapters.ForumTopicItemAdapter;
import com.dramevio.propertyleasemanager.business.AlertDialogs;
import com.dramevio.propertyleasemanager.business.DataVisualization;
import com.dramevio.propertyleasemanager.business.NotificationsProviderService;
import com.dramevio.propertyleasemanager.business.Preferences;
import com.dramevio.propertyleasemanager.business.TypefaceUtil;
import com.dramevio.propertyleasemanager.business.firestore.ForumManager;
import com.dramevio.propertyleasemanager.business.firestore.model.Topic;
import com.dramevio.propertyleasemanager.business.futuretasks.ScheduledTasks;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.SnackbarUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.fragments.dashboardfragments.ExpensesShareReportFragment;
import com.dramevio.propertyleasemanager.fragments.dashboardfragments.LeasePeriodsFragment;
import com.dramevio.propertyleasemanager.fragments.dashboardfragments.RevenueShareReportFragment;
import com.dramevio.propertyleasemanager.fragments.dashboardfragments.RevenuesChartsDialog;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The card list is kept by reference, so when a failed ad card is removed here, the removal also
 * shows up in the list the caller passed in.
 */
public class DashboardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Progress-bar animators queued while the lease-periods card binds. animateLeasePeriods starts
     * them once that card is visible and then empties the list, so each queued animator runs a
     * single time.
     */
    private final List<ValueAnimator> valueAnimators = new ArrayList<>();
    /**
     * Replaced with a new instance every time the notes card binds. It is null until then, so
     * getDashboardCardNoteAdapter, deleteAllNotes and the note actions depend on that bind having
     * happened.
     */
    private DashboardCardNoteAdapter dashboardCardNoteAdapter;
    /**
     * The notes card's inner list, captured during bind so getRecyclerViewNotes can hand it to the
     * host.
     */
    private RecyclerView recyclerViewNotes;
    /**
     * Screen width less 64dp, computed once in the constructor and passed to each forums holder
     * for sizing its topic items.
     */
    private final int cardUIWidth;
    /**
     * Invoked without a null check when an ad fails to load, so it must be set through
     * setOnAdCardRemovedListener before any ad card binds.
     */
    private DashboardListAdapter.OnAdCardRemovedListener onAdCardRemovedListener;
    private final List<Object> dashboardCardListData;
    /**
     * Handed to NotificationsProviderService each time the noticeboard card binds.
     */
    private final NoticeboardAdapter.OnNotificationItemClickListener onNotificationItemClickListener;
    private final MainActivity activity;
    /**
     * Assigned in onCreateViewHolder from the parent's context. The popup menus, dialogs,
     * inflation and activity launches that use it only work after at least one holder has been
     * created.
     */
    private Context mContext;
    /**
     * Loaded once in the constructor and applied to chart values, legends and axes, and to the
     * empty lease-periods placeholder.
     */
    private final Typeface rTF;
    /**
     * Last holder bound for the next-payment card, or null if none has bound yet.
     * animateNextPayment checks this holder's visibility.
     */
    private VH_NextPayment vhNextPayment;
    /**
     * Last holder bound for the lease-periods card, or null if none has bound yet.
     * animateLeasePeriods uses it to decide when the queued animators may start.
     */
    private VH_LeasePeriods vhLeasePeriods;
    /**
     * The RecyclerView passed to onCreateViewHolder. It serves as the transition root when the
     * noticeboard productivity tip is closed.
     */
    private ViewGroup parent;

    /**
     * Needs the MainActivity itself because cards open dialogs through its support fragment
     * manager, read its window size and start activities from it.
     */
    public DashboardListAdapter(MainActivity activity, List<Object> dashboardCardListData,
                                NoticeboardAdapter.OnNotificationItemClickListener onNotificationItemClickListener) {
        this.activity = activity;
        rTF = TypefaceUtil.getTypeface(activity, "Cabin-Regular");
        this.dashboardCardListData = dashboardCardListData;
        this.onNotificationItemClickListener = onNotificationItemClickListener;
        // Uses the default display's width at construction time, so the value is not recomputed on
        // later width changes such as rotation.
        this.cardUIWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - Utils.dpToPx(64);
    }

    /**
     * Tests the element with instanceof in a fixed order and returns the matching CardType ordinal
     * as the view type; any other class yields -1. For example, a LeasesData element returns 7,
     * the ordinal of LEASES_SNAPSHOT.
     */
    @Override
    public int getItemViewType(int position) {
        if (dashboardCardListData.get(position) instanceof DashboardNotes) {
            return CardType.DASHBOARD_NOTES.ordinal();
        } else if (dashboardCardListData.get(position) instanceof DashboardAdMedium) {
            return CardType.AD_CARD_MEDIUM.ordinal();
        } else if (dashboardCardListData.get(position) instanceof DashboardAdLarge) {
            return CardType.AD_CARD_LARGE.ordinal();
        } else if (dashboardCardListData.get(position) instanceof Noticeboard) {
            return CardType.NOTICEBOARD.ordinal();
        } else if (dashboardCardListData.get(position) instanceof DataVisualization.RevenuePieChartData) {
            return CardType.REVENUE_DISTRIBUTION_PIECHART.ordinal();
        } else if (dashboardCardListData.get(position) instanceof DataVisualization.ExpensesPieChartData) {
            return CardType.EXPENSES_DISTRIBUTION_PIECHART.ordinal();
        } else if (dashboardCardListData.get(position) instanceof ForumsSnapshotPlaceHolder) {
            return CardType.FORUMS_SNAPSHOT.ordinal();
        } else if (dashboardCardListData.get(position) instanceof LeasesData) {
            return CardType.LEASES_SNAPSHOT.ordinal();
        } else if (dashboardCardListData.get(position) instanceof UpcomingPaymentsData) {
            return CardType.NEXT_PAYMENT_INFO_GRAPHIC.ordinal();
        } else if (dashboardCardListData.get(position) instanceof RevenueComparisonData) {
            return CardType.REVENUE_COMPARISON.ordinal();
        } else if (dashboardCardListData.get(position) instanceof TopPropertyPerformers) {
            return CardType.TOP_PERFORMERS.ordinal();
        } else if (dashboardCardListData.get(position) instanceof LeasePeriodsData) {
            return CardType.CURRENT_LEASES.ordinal();
        } else if (dashboardCardListData.get(position) instanceof DataVisualization.RevenuePerPropertyCombinedChartData) {
            return CardType.PROPERTYREVENUE_COMBINEDCHART.ordinal();
        } else if (dashboardCardListData.get(position) instanceof DataVisualization.RevenuePerMonthBarChartData) {
            return CardType.PROPERTYREVENUEPERMONTH_BARCHART.ordinal();
        }
        return -1;
    }

    /**
     * Maps the view type back to a CardType, inflates that card's layout without attaching it, and
     * returns the matching holder. The RecyclerView attaches the view itself. Creation also
     * records the context and parent in fields as a side effect.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is stored here, before any holder is constructed, so inner holders such as
        // VH_DashboardAdCard can already use mContext in their constructors.
        LayoutInflater inflater = LayoutInflater.from(mContext = parent.getContext());

        this.parent = parent;

        View v;
        // viewType is the ordinal produced by getItemViewType, so values()[viewType] recovers the
        // same constant as long as both methods use this one enum.
        CardType type = CardType.values()[viewType];
        switch (type) {
            // Both ad sizes share VH_DashboardAdCard; only the inflated layout differs.
            case AD_CARD_LARGE:
                v = inflater.inflate(R.layout.cardview_dashboard_adcard_large, parent, false);
                return new VH_DashboardAdCard(v);
            case AD_CARD_MEDIUM:
                v = inflater.inflate(R.layout.cardview_dashboard_adcard_medium, parent, false);
                return new VH_DashboardAdCard(v);
            case DASHBOARD_NOTES:
                v = inflater.inflate(R.layout.cardview_dashboard_notes, parent, false);
                return new VH_DashboardNotes(v);
            case NOTICEBOARD:
                v = inflater.inflate(R.layout.cardview_dashboard_noticeboard, parent, false);
                return new VH_Noticeboard(v);
            // Revenue and expenses pie cards inflate the same layout and use the same holder
            // class. Only the 4dp margin differs: the end side for the revenue card and the start
            // side for the expenses card.
            case REVENUE_DISTRIBUTION_PIECHART:
                v = inflater.inflate(R.layout.cardview_dashboard_piechart, parent, false);
                ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMarginEnd(Utils.dpToPx(4));
                return new VH_RevenueSharePieChart(v);
            case EXPENSES_DISTRIBUTION_PIECHART:
                v = inflater.inflate(R.layout.cardview_dashboard_piechart, parent, false);
                ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMarginStart(Utils.dpToPx(4));
                return new VH_RevenueSharePieChart(v);
            case FORUMS_SNAPSHOT:
                v = inflater.inflate(R.layout.cardview_dashboard_forums, parent, false);
                // The forums holder gets the activity and card width because it starts fetching
                // topics in its own constructor, not in onBindViewHolder.
                return new VH_Forums(v, activity, cardUIWidth);
            case LEASES_SNAPSHOT:
                v = inflater.inflate(R.layout.cardview_dashboard_leases_snapshot, parent, false);
                return new VH_LeasesSnapshot(v);
            case NEXT_PAYMENT_INFO_GRAPHIC:
                v = inflater.inflate(R.layout.cardview_dashboard_next_payment, parent, false);
                return new VH_NextPayment(v);
            case REVENUE_COMPARISON:
                v = inflater.inflate(R.layout.cardview_dashboard_revenue_comparison, parent, false);
                return new VH_RevenueComparison(v);
            case TOP_PERFORMERS:
                v = inflater.inflate(R.layout.cardview_dashboard_top_performers, parent, false);
                return new VH_TopPerformers(v);
            case CURRENT_LEASES:
                v = inflater.inflate(R.layout.cardview_dashboard_current_leases, parent, false);
                return new VH_LeasePeriods(v);
            case PROPERTYREVENUE_COMBINEDCHART:
                v = inflater.inflate(R.layout.cardview_dashboard_revenues_per_property_barchart, parent, false);
                return new VH_PropertyRevenueBarChart(v);
            case PROPERTYREVENUEPERMONTH_BARCHART:
                v = inflater.inflate(R.layout.cardview_dashboard_revenues_per_month_barchart, parent, false);
                return new VH_PropertyRevenuePerMonthBarChart(v);
        }
        return null;
    }

    /**
     * Returns null until the notes card has been bound at least once.
     */
    public DashboardCardNoteAdapter getDashboardCardNoteAdapter() {
        return dashboardCardNoteAdapter;
    }

    /**
     * Creates a new notes adapter loaded with the notes currently stored in the database, wires up
     * the per-note menu, tap and long-press handlers, attaches it to the given list and sets the
     * list's visibility from the saved preference. It runs on every bind of the notes card, so
     * each bind replaces the field with a fresh adapter and a fresh copy of the notes.
     */
    private void initNotesAdapter(RecyclerView notesRecyclerView) {
        dashboardCardNoteAdapter = new DashboardCardNoteAdapter(DBAdapter.DashboardNotes.getDashboardNotes());
        // The adapter reports the row's strike-out flag and reminder time (-1L when none). These
        // captured values decide which menu items start checked and are passed on to the reminder
        // and delete handlers.
        dashboardCardNoteAdapter.setOnMenuClickListener((anchorView, noteId, strikedOut, reminderDateTime) -> {
            PopupMenu popup = new PopupMenu(mContext, anchorView);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.dashboard_note_popup_menu, popup.getMenu());

            if (strikedOut) {
                popup.getMenu().findItem(R.id.strikeout).setChecked(true);
            }

            // -1 means no reminder is set
            if (reminderDateTime != -1L) {
                MenuItem setReminderMenuItem = popup.getMenu().findItem(R.id.setReminder);
                setReminderMenuItem.setIcon(R.drawable.reminder);
                setReminderMenuItem.setChecked(true);
                // Builds an HTML second line in small grey italics showing the reminder's short
                // date and time under the "Set Reminder" title.
                String reminderDateTimeStr = "<br><font color='#666666'><small>" +
                        "<i>" + DateTimeUtils.toDate_Shortest(reminderDateTime) + " " + DateTimeUtils.toTime(reminderDateTime) + "</i>" +
                        "</small></font>";
                setReminderMenuItem.setTitle(Html.fromHtml("Set Reminder" + reminderDateTimeStr + "  "));
            }

            // Strike-out reloads the note from the database instead of using the captured
            // strikedOut flag, so the toggle always starts from the stored state.
            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.edit:
                        editNote(noteId);
                        break;
                    case R.id.strikeout:
                        strikeoutNote(DBAdapter.DashboardNotes.getNote(noteId));
                        break;
                    case R.id.setReminder:
                        setDashboardNoteReminder(noteId, reminderDateTime);
                        break;
                    case R.id.delete:
                        askDeleteNote(noteId, reminderDateTime);
                        break;
                }
                return true;
            });
            // The menu is shown through MenuPopupHelper with setForceShowIcon so item icons, such
            // as the reminder icon set above, appear. The helper shows the menu in place of
            // popup.show(), and the cast relies on the appcompat PopupMenu exposing a MenuBuilder.
            MenuPopupHelper menuHelper = new MenuPopupHelper(mContext, (MenuBuilder) popup.getMenu(), anchorView);
            menuHelper.setForceShowIcon(true);
            menuHelper.show();
        });
        // A tap only opens the linked lease; notes whose linkedLeaseId is -1L do nothing when
        // tapped.
        dashboardCardNoteAdapter.setOnNoteClickListener(new DashboardCardNoteAdapter.OnNoteClickListener() {
            @Override
            public void onClick(long noteId, long linkedLeaseId) {
                if (linkedLeaseId != -1L) {
                    ViewLeaseActivity.viewLease(activity, linkedLeaseId);
                }
            }

            @Override
            public void onLongClick(long noteId, long linkedLeaseId, long reminderDateTime) {
                // The stored preference string picks the long-press action: "0" (the default)
                // strikes out, "1" edits, "2" toggles a reminder and "3" asks to delete. Any other
                // value does nothing.
                String onLongClickAction = Preferences.getUserPrefs().getString("notes_long_click_action", "0");
                switch (onLongClickAction) {
                    case "0":
                        strikeoutNote(DBAdapter.DashboardNotes.getNote(noteId));
                        break;
                    case "1":
                        editNote(noteId);
                        break;
                    case "2":
                        setDashboardNoteReminder(noteId, reminderDateTime);
                        break;
                    case "3":
                        askDeleteNote(noteId, reminderDateTime);
                        break;
                }
            }
        });
        notesRecyclerView.setAdapter(dashboardCardNoteAdapter);
        // The list is hidden, not unbound, when the user has chosen to hide notes, so the adapter
        // still exists for later actions.
        notesRecyclerView.setVisibility(Preferences.getDashboardNotesVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the note by id before editing. If the note no longer exists in the database, the
     * user is told and, on OK, the stale row is removed from the adapter so the card matches
     * storage.
     */
    private void editNote(long noteId) {
        DBHelper.DashboardNote note = DBAdapter.DashboardNotes.getNote(noteId);
        if (note == null) {
            AlertDialogs.alertOK(mContext, "Dashboard Notes", "Error opening note. This note does not exist anymore.", (dialog, which) -> {
                dashboardCardNoteAdapter.deleteNote(noteId);
            });
            return;
        }
        // The loaded database record is wrapped in the dialog's Note type and shown through the
        // activity's support fragment manager.
        DashboardNoteEditorDialog editorDialog = DashboardNoteEditorDialog.newInstance(new DashboardNoteEditorDialog.Note(note));
        editorDialog.show(activity.getSupportFragmentManager(), "Edit Note");
    }

    /**
     * Flips the flag on the loaded note, persists the new value, then updates the adapter row with
     * that same value. A null note, meaning it was already deleted, is ignored.
     */
    private void strikeoutNote(DBHelper.DashboardNote note) {
        if (note == null) return;
        note.strikeout = !note.strikeout;
        DBAdapter.DashboardNotes.strikeoutNote(note.noteId, note.strikeout);
        dashboardCardNoteAdapter.strikeoutNote(note.noteId, note.strikeout);
    }

    /**
     * Runs only through startAddOnDependentTask with the reminders SKU, so whether the body
     * executes depends on that add-on check. The menu item works as a toggle: a note that already
     * has a reminder gets it cleared in the database, adapter and alarm scheduler; otherwise a
     * date picker and then a time picker collect the new time.
     */
    private void setDashboardNoteReminder(long noteId, long currentDateTimeValue) {
        Preferences.Subscriptions.startAddOnDependentTask(activity, () -> {
            // Cancel reminder if it already has one
            if (currentDateTimeValue != -1L) {
                DBAdapter.DashboardNotes.setReminderDateTime(noteId, -1L);
                dashboardCardNoteAdapter.setReminder(noteId, -1L);
                ScheduledTasks.cancelNoteReminderAlarm(activity, noteId);
                SnackbarUtils.showSnackBar(activity, "Reminder cancelled");
                return;
            }

            // One Calendar captured before the pickers supplies the date picker's start date and
            // minimum date and the time picker's starting hour and minute.
            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR);
            int month = now.get(Calendar.MONTH);
            int day = now.get(Calendar.DATE);
            // The chosen month index is passed straight into Calendar.set, so it is treated as
            // zero-based like Calendar.MONTH.
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view, year1, monthOfYear, dayOfMonth) -> {
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int min = now.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity, (view1, hourOfDay, minute) -> {
                    Calendar c = Calendar.getInstance();
                    // set() leaves the seconds and milliseconds of the freshly created Calendar in
                    // place. Picking the current minute of today therefore usually lands a moment
                    // before the check below and is rejected as past.
                    c.set(year1, monthOfYear, dayOfMonth, hourOfDay, minute);
                    // Past times are refused with an alert and nothing is stored, so the user must
                    // reopen the menu to try again.
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {
                        AlertDialogs.alert(activity, "Invalid Date & Time", "The date & time provided is in the past. Please set a future reminder date and time.");
                    } else {
                        // Stores the time, then updates the adapter row, then schedules the alarm.
                        // The snackbar reports the remaining time: a reminder two hours ahead
                        // passes about 7,200,000 ms to getFullDuration.
                        long c_long = c.getTimeInMillis();
                        DBAdapter.DashboardNotes.setReminderDateTime(noteId, c_long);
                        dashboardCardNoteAdapter.setReminder(noteId, c_long);
                        ScheduledTasks.setNoteReminderAlarm(activity, noteId, c_long);
                        long DURATION_MS = c.getTimeInMillis() - System.currentTimeMillis();
                        String message = "Reminder set for ";
                        message += DateTimeUtils.getFullDuration(DURATION_MS) + " more";
                        SnackbarUtils.showSnackBar(activity, message);
                    }
                }, hour, min, false);
                timePickerDialog.show();
            }, year, month, day);
            // The minimum date blocks earlier days only; a past time on today is caught by the
            // check in the time callback.
            datePickerDialog.setMinDate(now);
            datePickerDialog.setTitle("Set Reminder Date");
            datePickerDialog.show(activity.getSupportFragmentManager(), "Reminder Date Dialog");
        }, Preferences.Subscriptions.ADDONS.SKU_REMINDERS);
    }

    /**
     * The second argument is the note's reminder time, -1L when none. It selects the warning text
     * and tells deleteNote whether to mention a cancelled reminder. Nothing is deleted unless the
     * user confirms.
     */
    private void askDeleteNote(long noteId, long reminderAttached) {
        if (reminderAttached != -1L) {// Note has reminders, alert user
            AlertDialogs.alert(activity, "Delete Note",
                    "A reminder is attached to this note and will be cancelled if this note is deleted." +
                            "<br><br>Would you like to delete note?",
                    (dialog, which) -> deleteNote(noteId, true));
        } else {// Note does not have reminders
            AlertDialogs.alert(activity, "Delete Note", "Delete note?", (dialog, which) -> {
                deleteNote(noteId, false);
            });
        }
    }

    /**
     * Removes the note from the database first, then from the adapter. The message becomes "Note
     * has been deleted and reminder cancelled" when a reminder was attached.
     */
    private void deleteNote(long noteId, boolean reminderAttached) {
        DBAdapter.DashboardNotes.deleteNote(mContext, noteId);
        dashboardCardNoteAdapter.deleteNote(noteId);
        String message = "Note has been deleted";
        message += (reminderAttached ? " and reminder cancelled" : "");
        SnackbarUtils.showSnackBar(activity, message);
    }

    /**
     * Clears only the adapter's rows and needs the notes card to have been bound, since the
     * adapter is created there.
     */
    public void deleteAllNotes() {
        dashboardCardNoteAdapter.deleteAllNotes();
    }

    public RecyclerView getRecyclerViewNotes() {
        return recyclerViewNotes;
    }

    /**
     * Starts the queued lease-period animators only when the lease-periods card is fully visible;
     * passing true as completelyVisible requires the whole card within the list's bounds. The
     * queue is cleared afterwards, so later calls do nothing until the next bind queues new
     * animators.
     */
    public void animateLeasePeriods(RecyclerView.LayoutManager layoutManager) {
        if (vhLeasePeriods != null && valueAnimators.size() > 0) {
            boolean vhLeasePeriodsVisible = layoutManager.isViewPartiallyVisible(vhLeasePeriods.itemView, true, false);
            if (vhLeasePeriodsVisible) {
                for (ValueAnimator valueAnimator : valueAnimators) {
                    valueAnimator.start();
                }
                valueAnimators.clear();
            }
        }
    }

    /**
     * When the next-payment card is fully visible, schedules its animation 800 ms later on the
     * calling thread's looper. Repeated calls post again, but animateOnce returns at once after
     * the first run because of its static flag.
     */
    public void animateNextPayment(RecyclerView.LayoutManager layoutManager) {
        if (vhNextPayment != null) {
            boolean animateNextPayment = layoutManager.isViewPartiallyVisible(vhNextPayment.itemView, true, false);
            if (animateNextPayment) {
                new Handler().postDelayed(() -> vhNextPayment.animateOnce(), 800);
            }
        }
    }

    /**
     * Must be called before an ad card can fail to load, because the failure handler calls the
     * listener directly.
     */
    public void setOnAdCardRemovedListener(DashboardListAdapter.OnAdCardRemovedListener onAdCardRemovedListener) {
        this.onAdCardRemovedListener = onAdCardRemovedListener;
    }

    /**
     * Applies the app typeface to the whole card, then fills it according to the holder's view
     * type. Last of all, it gives the final card in the list a bottom margin for the navigation
     * bar.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypefaceUtil.set(holder.itemView);

        // The holder's view type is used, not a fresh getItemViewType, so the cast below always
        // matches the holder that onCreateViewHolder created.
        CardType type = CardType.values()[holder.getItemViewType()];
        switch (type) {
            case AD_CARD_LARGE:
            case AD_CARD_MEDIUM:
                DashboardListAdapter.VH_DashboardAdCard vh_dashboardAdCard = (DashboardListAdapter.VH_DashboardAdCard) holder;
                AdRequest adRequest =
                        new AdRequest.Builder().build();
                // If the ad fails, the host is told first, while the item is still in the list,
                // and the element is then removed and the removal announced. The position is read
                // from the holder at failure time, because earlier removals may have shifted it
                // since bind.
                vh_dashboardAdCard.adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("DashboardAD", "onAdFailedToLoad: " + adError.toString());
                        onAdCardRemovedListener.removed(holder.getAdapterPosition());
                        // When the holder is no longer bound, its adapter position is -1 and the
                        // remove throws. The card's views are then hidden instead.
                        try {
                            dashboardCardListData.remove(holder.getAdapterPosition());
                        } catch (IndexOutOfBoundsException ex) {
                            vh_dashboardAdCard.adView.setVisibility(View.GONE);
                            holder.itemView.setVisibility(View.GONE);
                        }
                        notifyItemRemoved(holder.getAdapterPosition());
                    }
                });
                // Each bind of an ad card issues a new ad request.
                vh_dashboardAdCard.adView.loadAd(adRequest);
                break;
            case DASHBOARD_NOTES:
                VH_DashboardNotes vh_dashboardNotes = (VH_DashboardNotes) holder;
                // Captured for getRecyclerViewNotes before the notes adapter is created.
                recyclerViewNotes = vh_dashboardNotes.notesRecyclerView;
                // A single-span horizontal staggered grid lays the notes out in one row that
                // scrolls sideways.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
                vh_dashboardNotes.notesRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                initNotesAdapter(vh_dashboardNotes.notesRecyclerView);
                break;
            case NOTICEBOARD:
                VH_Noticeboard vh_noticeboard = (VH_Noticeboard) holder;
                vh_noticeboard.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // The service is given the holder itself so it can fill the noticeboard list and
                // the related views from execute().
                new NotificationsProviderService(vh_noticeboard, onNotificationItemClickListener).execute();

                // The tip stays visible until closed. Closing hides it, animates the card and
                // stores a preference, so later binds take the else branch and keep it hidden.
                if (Preferences.getShowNoticeboardProductivityTip()) {
                    vh_noticeboard.tvProductivityTip.setText(Html.fromHtml("<big><b>Productivity Tip</b></big><br>" +
                            "<font color='#DDFFFFFF'>The noticeboard notifies you about any updates on your leases with " +
                            "considerable importance; such as leases which are about to expire, due payments and many more...</font>"));
                    vh_noticeboard.ivCloseProductivityTip.setOnClickListener(view -> {
                        vh_noticeboard.ll_productivityTip.setVisibility(View.GONE);
                        TransitionManager.beginDelayedTransition(parent);
                        Preferences.setDontShowNoticeboardProductivityTip();
                    });
                } else {
                    vh_noticeboard.ll_productivityTip.setVisibility(View.GONE);
                }

                // Explains the home-screen widget; the same info-dialog pattern is used on the
                // lease-periods and leases-snapshot cards.
                vh_noticeboard.ivWidgetInfo.setOnClickListener(v -> {
                    AlertDialogs.info(mContext, "Noticeboard - Home Screen Widget",
                            "Did you know that you can attach this card as a home-screen widget?" +
                                    "<br><br>" +
                                    "<u><b>Instructions</b></u>" +
                                    "<br>" +
                                    "1. Simply go to your home-screen and long press an empty area on your screen." +
                                    "<br><br>" +
                                    "2. Select <b>Widgets</b> and find the <b>Noticeboard</b> widget from the widgets list that shows up.");
                });
                break;
            // Builds one slice per entry using the shared colour palette, with value labels
            // outside the slices joined by leader lines. The second group of value settings is
            // applied last, so the value text ends up black with percent formatting.
            case REVENUE_DISTRIBUTION_PIECHART: {
                DataVisualization.PieChartData pieChartData = (DataVisualization.PieChartData) dashboardCardListData.get(position);
                PieDataSet pieDataSet = new PieDataSet(pieChartData.entries, "");
                pieDataSet.setColors(Utils.COLORS_500_2);
                pieDataSet.setSliceSpace(3);
                pieDataSet.setSelectionShift(5);
                // Leader lines start at 80% of the slice radius, then run two segments of relative
                // length 0.2 and 0.4 out to the label.
                pieDataSet.setValueLinePart1OffsetPercentage(80);
                pieDataSet.setValueLinePart1Length(.2f);
                pieDataSet.setValueLinePart2Length(.4f);
                pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                pieDataSet.setValueTypeface(rTF);

                PieData pieData = new PieData(pieDataSet);

                pieData.setValueFormatter(new PercentFormatter());
                pieData.setValueTextSize(11f);
                pieData.setValueTextColor(Color.WHITE);
                pieData.setValueTypeface(rTF);

                pieData.setValueFormatter(new PercentFormatter());
                pieData.setValueTextSize(11f);
                pieData.setValueTextColor(Color.BLACK);
                pieData.setValueTypeface(rTF);

                VH_RevenueSharePieChart vh_pieChart = (VH_RevenueSharePieChart) holder;
                vh_pieChart.tvChartTitle.setText(pieChartData.cardTitle);

                // The expand icon opens the full revenue share report through the platform
                // fragment manager.
                vh_pieChart.ivInNewWindow.setOnClickListener(view -> {
                    RevenueShareReportFragment revenueShareReportFragment = RevenueShareReportFragment.newInstance();
                    revenueShareReportFragment.show(activity.getFragmentManager(), "Revenue Share Report");
                });

                // The legend sits centred below the chart, not over it, and wraps onto several
                // lines when there are many slices.
                Legend l = vh_pieChart.pieChart.getLegend();
                l.setWordWrapEnabled(true);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setDrawInside(false);
                l.setTypeface(rTF);
                vh_pieChart.pieChart.setCenterTextTypeface(rTF);
                vh_pieChart.pieChart.setEntryLabelTypeface(rTF);
                // The centre text is HTML: the chart title in large text with the year beneath it
                // in grey.
                vh_pieChart.pieChart.setCenterText(Html.fromHtml("<big>" + pieChartData.pieChartTitle + "</big>" + "<br />" + "<font color='#777777'>" + pieChartData.year + "</font>"));
                // An empty description text hides the chart's default description label.
                vh_pieChart.pieChart.getDescription().setText("");
                vh_pieChart.pieChart.setData(pieData);
                // The slices animate upward over 1400 ms each time the card binds.
                vh_pieChart.pieChart.animateY(1400, Easing.EaseInOutQuad);
            }
            break;
            // Same construction as the revenue pie above; only the data element and the report
            // opened by the expand icon differ.
            case EXPENSES_DISTRIBUTION_PIECHART: {
                DataVisualization.PieChartData pieChartData = (DataVisualization.PieChartData) dashboardCardListData.get(position);
                PieDataSet pieDataSet = new PieDataSet(pieChartData.entries, "");
                pieDataSet.setColors(Utils.COLORS_500_2);
                pieDataSet.setSliceSpace(3);
                pieDataSet.setSelectionShift(5);
                pieDataSet.setValueLinePart1OffsetPercentage(80);
                pieDataSet.setValueLinePart1Length(.2f);
                pieDataSet.setValueLinePart2Length(.4f);
                pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                pieDataSet.setValueTypeface(rTF);

                PieData pieData = new PieData(pieDataSet);

                pieData.setValueFormatter(new PercentFormatter());
                pieData.setValueTextSize(11f);
                pieData.setValueTextColor(Color.WHITE);
                pieData.setValueTypeface(rTF);

                pieData.setValueFormatter(new PercentFormatter());
                pieData.setValueTextSize(11f);
                pieData.setValueTextColor(Color.BLACK);
                pieData.setValueTypeface(rTF);

                VH_RevenueSharePieChart vh_pieChart = (VH_RevenueSharePieChart) holder;
                vh_pieChart.tvChartTitle.setText(pieChartData.cardTitle);

                vh_pieChart.ivInNewWindow.setOnClickListener(view -> {
                    ExpensesShareReportFragment expensesShareReportFragment = ExpensesShareReportFragment.newInstance();
                    expensesShareReportFragment.show(activity.getFragmentManager(), "Expenses Share Report");
                });

                Legend l = vh_pieChart.pieChart.getLegend();
                l.setWordWrapEnabled(true);
                l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
                l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                l.setDrawInside(false);
                l.setTypeface(rTF);
                vh_pieChart.pieChart.setCenterTextTypeface(rTF);
                vh_pieChart.pieChart.setEntryLabelTypeface(rTF);
                vh_pieChart.pieChart.setCenterText(Html.fromHtml("<big>" + pieChartData.pieChartTitle + "</big>" + "<br />" + "<font color='#777777'>" + pieChartData.year + "</font>"));
                vh_pieChart.pieChart.getDescription().setText("");
                vh_pieChart.pieChart.setData(pieData);
                vh_pieChart.pieChart.animateY(1400, Easing.EaseInOutQuad);
            }
            break;
            // Snapshot counts and the property status list are filled by the holder's own bind.
            case LEASES_SNAPSHOT:
                ((VH_LeasesSnapshot) holder).bind((LeasesData) dashboardCardListData.get(position));
                break;
            case NEXT_PAYMENT_INFO_GRAPHIC:
                UpcomingPaymentsData upcomingPaymentsData = (UpcomingPaymentsData)
                        dashboardCardListData.get(position);
                // Kept so animateNextPayment can check this holder's visibility later.
                vhNextPayment = (VH_NextPayment) holder;
                vhNextPayment.bind(mContext, upcomingPaymentsData.leasesList);
                break;
            case REVENUE_COMPARISON:
                ((VH_RevenueComparison) holder).bind((RevenueComparisonData) dashboardCardListData.get(position));
                break;
            case TOP_PERFORMERS:
                ((VH_TopPerformers) holder).bind((TopPropertyPerformers) dashboardCardListData.get(position));
                break;
            // Rebuilds every row from scratch, because a recycled holder may still hold rows from
            // an earlier bind. The holder is also recorded for animateLeasePeriods.
            case CURRENT_LEASES:
                VH_LeasePeriods vH_LeasePeriods = (VH_LeasePeriods) holder;
                vhLeasePeriods = vH_LeasePeriods;
                vH_LeasePeriods.ll_leasePeriods.removeAllViews();
                LeasePeriodsData leasePeriodsData = (LeasePeriodsData) dashboardCardListData.get(position);
                // The data holds parallel lists indexed by i. propertyNames, to, leaseIds and
                // propertyIds must each have at least as many entries as from, which sets the loop
                // bound.
                if (leasePeriodsData.from.size() > 0) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    long today_ms = DateTimeUtils.now();
                    // Palette index shared by the two bar segments of each row. It advances per
                    // row and wraps to 0 at the end of COLORS_500.
                    int startingIndex = 0;
                    for (int i = 0; i < leasePeriodsData.from.size(); i++) {
                        View view = inflater.inflate(R.layout.layout_lease_period, null);
                        TypefaceUtil.set(view);
                        long fromMS = leasePeriodsData.from.get(i);
                        long toMS = leasePeriodsData.to.get(i);
                        // an end date of -1 marks an indefinite lease
                        String from_text = DateTimeUtils.toDate_Short(fromMS);
                        String to_text = (toMS == -1L) ? "Indefinite" : DateTimeUtils.toDate_Short(toMS);
                        TextView tvDateFrom = view.findViewById(R.id.tvDateFrom);
                        TextView tvDateTo = view.findViewById(R.id.tvDateTo);

                        tvDateFrom.setText(from_text);
                        tvDateTo.setText(to_text);

                        TextView tvPropertyName = view.findViewById(R.id.tvPropertyName);
                        TextView tvLeaseStatus = view.findViewById(R.id.tvLeaseStatus);

                        tvPropertyName.setText(Html.fromHtml(leasePeriodsData.propertyNames.get(i)));

                        // A lease that has not started is Upcoming, one whose fixed end has passed
                        // is Expired, and anything else is Active. With from=1000, to=5000 and
                        // today=3000 the status is Active; with to=-1 it stays Active however late
                        // today is.
                        String stat = (today_ms < fromMS) ? "Upcoming" : ((today_ms > toMS) && toMS != -1L) ? "Expired" : "Active";

                        tvLeaseStatus.setText(stat);

                        LinearLayout ll_percCompleted = view.findViewById(R.id.ll_percCompleted);
                        LinearLayout ll_percIncomplete = view.findViewById(R.id.ll_percIncomplete);
                        TextView tvPerc = view.findViewById(R.id.tvPerc);

                        // Both segments use the same index into COLORS_500 and COLORS_200, so
                        // COLORS_200 must be at least as long as COLORS_500.
                        ll_percCompleted.setBackgroundColor(Utils.COLORS_500[startingIndex]);
                        ll_percIncomplete.setBackgroundColor(Utils.COLORS_200[startingIndex]);
                        // A started lease with a fixed end shows a full bar at 100% when expired,
                        // or an animated partial bar when running. Upcoming and indefinite leases
                        // show an empty bar labelled "0%" or "Indefinite".
                        if (today_ms >= fromMS && toMS != -1L) {
                            if (today_ms > toMS) {
                                ((LinearLayout.LayoutParams) ll_percCompleted.getLayoutParams()).weight = 1f;
                                ((LinearLayout.LayoutParams) ll_percIncomplete.getLayoutParams()).weight = 0f;
                                tvPerc.setText("100%");
                            } else {
                                // perc becomes the elapsed fraction. For from=1000, to=5000 and
                                // today=3000: (5000-3000)/(5000-1000) = 0.5, so 1 - 0.5 = 0.5. The
                                // animator is only queued here; animateLeasePeriods starts it.
                                double perc = (toMS - today_ms) / (double) (toMS - fromMS);
                                perc = 1 - perc;
                                valueAnimators.add(Utils.getAnimatedWeightedViews((float) perc, ll_percCompleted, ll_percIncomplete, tvPerc));
                            }
                        } else {
                            ((LinearLayout.LayoutParams) ll_percCompleted.getLayoutParams()).weight = 0f;
                            ((LinearLayout.LayoutParams) ll_percIncomplete.getLayoutParams()).weight = 1f;
                            tvPerc.setText(toMS == -1L ? "Indefinite" : "0%");
                        }

                        startingIndex++;
                        if (startingIndex >= Utils.COLORS_500.length)
                            startingIndex = 0;

                        // The (leaseId, propertyId) pair is stored on the row so the click
                        // handlers read ids from the tapped view rather than from loop variables.
                        view.setTag(new Pair<>(leasePeriodsData.leaseIds.get(i),
                                leasePeriodsData.propertyIds.get(i)));
                        view.setOnClickListener(viewClick -> {
                            @SuppressWarnings({"unchecked", "ConstantConditions"}) Pair<Long, Long> pair = (Pair) viewClick.getTag();
                            Intent intent;
                            // Preference "0" (the default) opens the lease itself. Any other value
                            // opens the property manager with both ids.
                            String action = Preferences.getUserPrefs().getString("lease_periods_click_action", "0");
                            if (action.equals("0")) {
                                intent = new Intent(mContext, ViewLeaseActivity.class);
                                intent.putExtra("leaseId", pair.first);
                            } else {
                                intent = new Intent(mContext, ManagePropertyActivity.class);
                                intent.putExtra("leaseId", pair.first);
                                intent.putExtra("propertyId", pair.second);
                            }
                            mContext.startActivity(intent);
                        });

                        // Long press shows the period and the lessee's name, looked up at press
                        // time, with buttons to view the lease or open the property calendar.
                        // Returning true consumes the event so the normal click does not also
                        // fire.
                        view.setOnLongClickListener(viewClick -> {
                            @SuppressWarnings({"unchecked", "ConstantConditions"}) Pair<Long, Long> pair = (Pair) viewClick.getTag();
                            long leaseId = pair.first;
                            long propertyId = pair.second;
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AppCompatAlertDialogStyle);
                            // from_text, to_text and stat were computed at bind time, so the
                            // dialog reflects the status as of the last bind.
                            builder.setMessage(Html.fromHtml("<b>Period:</b> " + from_text + " - " + to_text + "<br>" +
                                    "<b>Lessee:</b> " + DBAdapter.Leases.getTenantFullnameForLease(leaseId)))
                                    .setCancelable(true)
                                    .setTitle(stat + " Lease at " + DBAdapter.Properties.getPropertyName(propertyId))
                                    .setPositiveButton("View Lease", (dialog, which) -> {
                                        ViewLeaseActivity.viewLease(mContext, leaseId);
                                    })
                                    .setNegativeButton("View Calendar", (dialog, which) -> {
                                        Intent intent = new Intent(mContext, ManagePropertyActivity.class);
                                        // The "VIEW_CALENDAR" action, with both ids, asks
                                        // ManagePropertyActivity to open at its calendar.
                                        intent.setAction("VIEW_CALENDAR");
                                        intent.putExtra("leaseId", leaseId);
                                        intent.putExtra("propertyId", propertyId);
                                        mContext.startActivity(intent);
                                    });
                            builder.create().show();
                            return true;
                        });
                        vH_LeasePeriods.ll_leasePeriods.addView(view);
                    }
                    // Leases beyond those shown are summarised as an underlined link; for 3 more
                    // it reads "+3 more..." and opens the full LeasePeriodsFragment.
                    if (leasePeriodsData.remainingLeasePeriods > 0) {
                        vH_LeasePeriods.tvRemainingLeasePeriodsCount.setVisibility(View.VISIBLE);
                        vH_LeasePeriods.tvRemainingLeasePeriodsCount.setText(Html.fromHtml("<u>+" + leasePeriodsData.remainingLeasePeriods + " more...</u>"));
                        vH_LeasePeriods.tvRemainingLeasePeriodsCount.setOnClickListener(view -> {
                            LeasePeriodsFragment leasePeriodsFragment = LeasePeriodsFragment.newInstance();
                            leasePeriodsFragment.show(activity.getFragmentManager(), "Current Leases");
                        });
                    } else {
                        vH_LeasePeriods.tvRemainingLeasePeriodsCount.setVisibility(View.GONE);
                    }
                } else {
                    // With no periods, an italic grey placeholder replaces the rows, and the
                    // "more" link is hidden with its click listener cleared.
                    TextView noLeaseTV = new TextView(mContext);
                    noLeaseTV.setText("No active/future leases");
                    noLeaseTV.setTextColor(0xFF999999);
                    noLeaseTV.setTypeface(rTF, Typeface.ITALIC);
                    noLeaseTV.setTextSize(16);

                    vH_LeasePeriods.tvRemainingLeasePeriodsCount.setVisibility(View.GONE);
                    vH_LeasePeriods.tvRemainingLeasePeriodsCount.setOnClickListener(null);
                    vH_LeasePeriods.ll_leasePeriods.addView(noLeaseTV);
                }

                vH_LeasePeriods.ivWidgetInfo.setOnClickListener(v -> {
                    AlertDialogs.info(mContext, "Current Leases - Home Screen Widget",
                            "Did you know that you can attach this card as a home-screen widget?" +
                                    "<br><br>" +
                                    "<u><b>Instructions</b></u>" +
                                    "<br>" +
                                    "1. Simply go to your home-screen and long press an empty area on your screen." +
                                    "<br><br>" +
                                    "2. Select <b>Widgets</b> and find the <b>Current Leases</b> widget from the widgets list that shows up.");
                });
                break;
            // Combines grouped revenue bars (one data set per property) with a line of lease
            // counts on the right axis. Each x index from 0 to 11 is a month, labelled through
            // MONTHS_SHORT.
            case PROPERTYREVENUE_COMBINEDCHART:
                DataVisualization.RevenuePerPropertyCombinedChartData data = (DataVisualization.RevenuePerPropertyCombinedChartData) dashboardCardListData.get(position);
                VH_PropertyRevenueBarChart cvh_propertyRevenuesCombinedBarChart = (VH_PropertyRevenueBarChart) holder;

                cvh_propertyRevenuesCombinedBarChart.ivInNewWindow.setOnClickListener(view -> {
                    RevenuesChartsDialog revenuesChartsDialog = RevenuesChartsDialog.newInstance();
                    revenuesChartsDialog.show(activity.getFragmentManager(), "Revenues Chart");
                });

                List<ArrayList<BarEntry>> valueSet = new ArrayList<>();
                int propertiesCount = data.propertyRevenueDataList.size();
                for (int i = 0; i < propertiesCount; i++) {
                    float[] revenues = data.propertyRevenueDataList.get(i).revenues;
                    ArrayList<BarEntry> valuesPerProperty = new ArrayList<>();

                    // Bar x positions are the array indexes, so revenues[j] is plotted at x=j and
                    // labelled with the month name for j.
                    for (int j = 0; j < revenues.length; j++) {
                        valuesPerProperty.add(new BarEntry(j, revenues[j]));
                    }
                    valueSet.add(valuesPerProperty);
                }

                List<IBarDataSet> dataSets = new ArrayList<>();
                int index = 0;
                int colorIndex = 0;
                for (ArrayList<BarEntry> valueSetForProperty : valueSet) {
                    // index walks propertyRevenueDataList in the same order valueSet was built, so
                    // each data set is named after the property whose revenues it holds.
                    BarDataSet barDataSet = new BarDataSet(valueSetForProperty, data.propertyRevenueDataList.get(index++).propertyName);
                    barDataSet.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            return value == 0 ? "" : Utils.formatMoney(value);
                        }
                    });
                    // Property colours cycle through COLORS_500_2, wrapping back to the first
                    // colour after the last.
                    barDataSet.setColor(Utils.COLORS_500_2[colorIndex++]);
                    if (colorIndex == Utils.COLORS_500_2.length) colorIndex = 0;
                    dataSets.add(barDataSet);
                }

                BarData barData = new BarData(dataSets);
                // With bar space 0 and group space 0.05, one group is count*barWidth + 0.05 = 0.95
                // + 0.05 = 1 x unit wide. For 3 properties each bar is about 0.3167 wide, so the
                // group starting at x=i fills exactly [i, i+1].
                float barWidth = .95f / propertiesCount;
                barData.setBarWidth(barWidth);
                barData.setDrawValues(false);
                // Grouping is applied only with two or more properties. A single data set keeps
                // its bars at plain integer x positions.
                if (dataSets.size() > 1) {
                    float groupSpace = 0.05f;
                    float barSpace = .0f;
                    barData.groupBars(.0f, groupSpace, barSpace);
                }

                CombinedChart combinedChart;
                combinedChart = cvh_propertyRevenuesCombinedBarChart.combinedChart;

                ArrayList<Entry> lineEntryList1 = new ArrayList<>();
                int k1 = 0;
                // One point per element of numLeases, at x positions 0, 1, 2 in step with the
                // month bars.
                for (int numLease : data.numLeases) {
                    lineEntryList1.add(new Entry(k1, numLease));
                    k1++;
                }
                LineDataSet lineDataSet1 = new LineDataSet(lineEntryList1, "# of Leases");
                lineDataSet1.setValueTextColor(0xAA000000);
                lineDataSet1.setColor(0xFF666666);
                lineDataSet1.setLineWidth(1f);
                lineDataSet1.setCircleColor(0xFF666666);
                lineDataSet1.setCircleRadius(3f);
                lineDataSet1.setFillColor(0xFF666666);
                lineDataSet1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                lineDataSet1.setDrawValues(true);
                lineDataSet1.setValueTextSize(10f);
                lineDataSet1.setValueTextColor(0xFF333333);
                // Lease counts use the right axis so their small integers are not squeezed against
                // the money scale on the left.
                lineDataSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
                lineDataSet1.setHighlightEnabled(false);
                lineDataSet1.setValueTypeface(rTF);
                // Counts are shown as whole numbers, and zero counts get no label.
                lineDataSet1.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return value == 0 ? "" : (int) value + "";
                    }
                });

                LineData lineData = new LineData();
                lineData.addDataSet(lineDataSet1);

                Legend combinedChartLegend = combinedChart.getLegend();
                combinedChartLegend.setWordWrapEnabled(true);
                combinedChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                combinedChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                combinedChartLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                combinedChartLegend.setDrawInside(false);

                YAxis combinedChartLeftAxis = combinedChart.getAxisLeft();
                combinedChartLeftAxis.setDrawGridLines(true);
                combinedChartLeftAxis.setGridColor(0xFFEEEEEE);
                combinedChartLeftAxis.setTypeface(rTF);
                combinedChartLeftAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return Utils.formatMoney(value);
                    }
                });
                combinedChartLeftAxis.setSpaceTop(15f);
                combinedChartLeftAxis.setAxisMinimum(0f);

                YAxis combinedChartRightAxis = combinedChart.getAxisRight();
                combinedChartRightAxis.setDrawGridLines(false);
                combinedChartRightAxis.setTypeface(rTF);
                combinedChartRightAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return (int) value + "";
                    }
                });
                combinedChartRightAxis.setSpaceTop(15f);
                combinedChartRightAxis.setAxisMinimum(0f);
                // The right axis tops out one above the highest count, with ticks of 1. A peak of
                // 4 leases gives a 0 to 5 axis.
                combinedChartRightAxis.setAxisMaximum(lineData.getYMax() + 1f);
                combinedChartRightAxis.setGranularity(1f);

                XAxis combinedChartXAxis = combinedChart.getXAxis();
                combinedChartXAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
                combinedChartXAxis.setTypeface(rTF);
                combinedChartXAxis.setDrawGridLines(true);
                combinedChartXAxis.setGridColor(0xFFEEEEEE);
                combinedChartXAxis.setLabelRotationAngle(-45f);
                // The x axis spans 0 to 12 with 12 labels. Only positions 0 to 11 map to a month
                // name and others are blank, so the final tick at 12 has no label.
                combinedChartXAxis.setLabelCount(12);
                combinedChartXAxis.setAxisMaximum(12f);
                combinedChartXAxis.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                combinedChartXAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return (int) value < 0 || (int) value > 11 ? "" : DateTimeUtils.MONTHS_SHORT[(int) value];
                    }
                });
                combinedChartXAxis.setAxisMinimum(0f);

                combinedChart.setVisibleXRangeMaximum(12); // allow 12 values to be displayed at once
                combinedChart.getDescription().setEnabled(false);
                // Bars are drawn first and the line after them, so the lease line stays visible on
                // top of the bars.
                combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                        CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
                });
                // The bar and line data share one CombinedData, because the chart accepts a single
                // data object.
                CombinedData combinedData = new CombinedData();
                combinedData.setData(barData);
                combinedData.setData(lineData);
                combinedData.setValueTypeface(rTF);
                combinedChart.setData(combinedData);
                combinedChart.animateY(1400, Easing.EaseInOutQuad);
                break;
            // Draws one stacked bar per month, with one coloured segment per property.
            case PROPERTYREVENUEPERMONTH_BARCHART:
                DataVisualization.RevenuePerMonthBarChartData barChartData = (DataVisualization.RevenuePerMonthBarChartData) dashboardCardListData.get(position);
                VH_PropertyRevenuePerMonthBarChart vh_propertyRevenuePerMonthBarChart = (VH_PropertyRevenuePerMonthBarChart) holder;

                vh_propertyRevenuePerMonthBarChart.ivInNewWindow.setOnClickListener(view -> {
                    RevenuesChartsDialog revenuesChartsDialog = RevenuesChartsDialog.newInstance();
                    revenuesChartsDialog.show(activity.getFragmentManager(), "Revenues Chart");
                });

                List<BarEntry> barEntryList = new ArrayList<>();

                int k2 = 0;
                // Each property's revenues array must have at least 12 entries, because
                // revenues[month] is read for months 0 to 11.
                final int propertyCount = barChartData.propertyRevenueDataList.size();
                // one stacked bar per month, one stack segment per property
                for (int month = 0; month < 12; month++) {
                    float[] stackedValues = new float[propertyCount];
                    for (int propertyIndex = 0; propertyIndex < propertyCount; propertyIndex++) {
                        stackedValues[propertyIndex] = barChartData.propertyRevenueDataList.get(propertyIndex).revenues[month];
                    }
                    barEntryList.add(new BarEntry(k2, stackedValues));

                    k2++;
                }

                BarDataSet barDataSet = new BarDataSet(barEntryList, "Revenues per Month");

                // One colour per stack segment, cycling through COLORS_500_2.
                List<Integer> colorsList = new ArrayList<Integer>();
                int p3 = 0;
                for (int i = 0; i < propertyCount; i++) {
                    colorsList.add(Utils.COLORS_500_2[p3++]);
                    if (p3 == Utils.COLORS_500_2.length) p3 = 0;
                }

                // With no properties the colour list would be empty, so one colour is added to
                // give the data set at least one.
                if (colorsList.size() == 0) {
                    colorsList.add(Utils.COLORS_500_2[0]);
                }
                barDataSet.setColors(colorsList);

                String[] propertyNames = new String[propertyCount];

                for (int i = 0; i < propertyCount; i++) {
                    propertyNames[i] = barChartData.propertyRevenueDataList.get(i).propertyName;
                }
                // Stack labels name each segment in the legend after its property, in the same
                // order as the stacked values.
                barDataSet.setStackLabels(propertyNames);

                ArrayList<IBarDataSet> dataSets1 = new ArrayList<IBarDataSet>();
                dataSets1.add(barDataSet);

                BarData data1 = new BarData(dataSets1);
                data1.setValueTextColor(Color.WHITE);
                data1.setValueTextSize(10f);

                BarChart barChart = vh_propertyRevenuePerMonthBarChart.barChart;
                YAxis rightAxis = barChart.getAxisRight();
                // Only the left money axis is shown; the right axis is disabled.
                rightAxis.setEnabled(false);

                Legend legend = barChart.getLegend();
                legend.setWordWrapEnabled(true);
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(false);

                YAxis barChartLeftAxis = barChart.getAxisLeft();
                barChartLeftAxis.setDrawGridLines(true);
                barChartLeftAxis.setGridColor(0xFFEEEEEE);
                barChartLeftAxis.setTypeface(rTF);
                barChartLeftAxis.setTextSize(11);
                barChartLeftAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return Utils.formatMoney(value);
                    }
                });
                barChartLeftAxis.setSpaceTop(15f);
                barChartLeftAxis.setAxisMinimum(0f);

                XAxis barChartXAxis = barChart.getXAxis();
                barChartXAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
                barChartXAxis.setTypeface(rTF);
                barChartXAxis.setDrawGridLines(true);
                barChartXAxis.setGridColor(0xFFEEEEEE);
                barChartXAxis.setLabelRotationAngle(-45f);
                barChartXAxis.setLabelCount(12);
                barChartXAxis.setAxisMaximum(12f);
                barChartXAxis.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                barChartXAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return (int) value < 0 || (int) value > 11 ? "" : DateTimeUtils.MONTHS_SHORT[(int) value];
                    }
                });
                barChartXAxis.setAxisMinimum(0f);
                barChart.setVisibleXRangeMaximum(12); // allow 12 values to be displayed at once
                barChart.getDescription().setEnabled(false);
                // Fit-bars pads the x range so the first and last bars are not cut off at the
                // chart edges.
                barChart.setFitBars(true);
                barChart.setBorderWidth(1f);

                barChart.setData(data1);
                barChart.animateY(1400, Easing.EaseInOutQuad);
                break;
        }

        // Only the card at the last position gets the navigation-bar margin, so it can scroll
        // clear of the system bar.
        if (position == dashboardCardListData.size() - 1) {
            Utils.applyNavBarMarginOnView(holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return dashboardCardListData.size();
    }

    /**
     * The ordinals serve as view types and are converted back with values(), so getItemViewType
     * and onCreateViewHolder always agree on the numbering.
     */
    public enum CardType {
        AD_CARD_LARGE,
        AD_CARD_MEDIUM,
        DASHBOARD_NOTES,
        REVENUE_DISTRIBUTION_PIECHART,
        NOTICEBOARD,
        EXPENSES_DISTRIBUTION_PIECHART,
        FORUMS_SNAPSHOT,
        LEASES_SNAPSHOT,
        NEXT_PAYMENT_INFO_GRAPHIC,
        REVENUE_COMPARISON,
        TOP_PERFORMERS,
        CURRENT_LEASES, PROPERTYREVENUE_COMBINEDCHART, PROPERTYREVENUEPERMONTH_BARCHART
    }

    /**
     * Empty marker classes: only their runtime class is used, to pick the card type of cards that
     * load their own content.
     */
    public static class ForumsSnapshotPlaceHolder {
    }

    public static class DashboardNotes {
    }

    public static class DashboardAdMedium {
    }

    public static class DashboardAdLarge {
    }

    public static class Noticeboard {
    }

    /**
     * Counts for the leases snapshot card, plus the next upcoming lease or null when there is
     * none.
     */
    public static class LeasesData {
        public int activeLeases;
        public int upcomingLeases;
        public int expiringLeases;
        public DBHelper.UpcomingLease nextUpcomingLease;

        /**
         * The pair's first value becomes the active count and its second the expiring count.
         */
        public LeasesData(Pair<Integer, Integer> activeAndExpiringLeases, int upcomingLeases,
                          DBHelper.UpcomingLease nextUpcomingLease) {
            this.activeLeases = activeAndExpiringLeases.first;
            this.expiringLeases = activeAndExpiringLeases.second;
            this.upcomingLeases = upcomingLeases;
            this.nextUpcomingLease = nextUpcomingLease;
        }
    }

    /**
     * The leases whose next payment dates feed the next-payment infographic.
     */
    public static class UpcomingPaymentsData {
        public List<DBHelper.Lease> leasesList;

        public UpcomingPaymentsData(List<DBHelper.Lease> leasesList) {
            this.leasesList = leasesList;
        }
    }

    /**
     * Current and previous month totals for the revenue comparison card, with the difference
     * strings that card displays.
     */
    public static class RevenueComparisonData {
        /**
         * Formats percentages with exactly two decimals and at least one integer digit, e.g. 25
         * becomes "25.00".
         */
        private final DecimalFormat d = new DecimalFormat("#0.00");

        public float revenueLastMonth;
        public float revenueThisMonth;
        public float incomeLastMonth;
        public float incomeThisMonth;

        public RevenueComparisonData(float revenueLastMonth, float revenueThisMonth,
                                     float incomeLastMonth, float incomeThisMonth) {
            this.revenueLastMonth = revenueLastMonth;
            this.revenueThisMonth = revenueThisMonth;
            this.incomeLastMonth = incomeLastMonth;
            this.incomeThisMonth = incomeThisMonth;
        }

        /**
         * Returns HTML: a "+" only for increases, the absolute change as money, and the percentage
         * in small text. From 200 to 250 it gives "+" + formatMoney(50) + "
         * <small>(+25.00%)</small>". A drop from 250 to 200 shows formatMoney(50) and 20.00% with
         * no minus, and a zero previous month gives "(N/A%)".
         */
        String getRevenueDifference() {
            float dif = revenueThisMonth - revenueLastMonth;
            String sign = dif > 0 ? "+" : "";
            String perc;
            if (revenueLastMonth == 0)
                perc = "N/A";
            else
                perc = sign + d.format(Math.abs(dif * 100f / revenueLastMonth));
            return sign + Utils.formatMoney(Math.abs(dif)) + " <small>(" + perc + "%)</small>";
        }

        /**
         * Same calculation as getRevenueDifference, applied to income. Decreases likewise carry no
         * minus sign, and the card shows direction through its icon and colour.
         */
        String getIncomeDifference() {
            float dif = incomeThisMonth - incomeLastMonth;
            String sign = dif > 0 ? "+" : "";
            String perc;
            if (incomeLastMonth == 0)
                perc = "N/A";
            else
                perc = sign + d.format(Math.abs(dif * 100f / incomeLastMonth));
            return sign + Utils.formatMoney(Math.abs(dif)) + " <small>(" + perc + "%)</small>";
        }
    }

    /**
     * Holds the year shown in the card title and the property profit list. The card renders this
     * list in its given order and shows at most five entries.
     */
    public static class TopPropertyPerformers {
        public List<PropertyProfit> getPropertyProfitList() {
            return propertyProfitList;
        }

        private final List<PropertyProfit> propertyProfitList;
        private final int year;

        public TopPropertyPerformers(int year, List<PropertyProfit> propertyProfitList) {
            this.propertyProfitList = propertyProfitList;
            this.year = year;
        }
    }

    public static class PropertyProfit implements Comparable<PropertyProfit> {
        public long propertyId;
        public String propertyName;
        public float revenue;
        public float expenses;
        public float profit;

        public PropertyProfit(long propertyId, String propertyName, float revenue, float expenses, float profit) {
            this.propertyId = propertyId;
            this.propertyName = propertyName;
            this.revenue = revenue;
            this.expenses = expenses;
            this.profit = profit;
        }

        @Override
        public int compareTo(PropertyProfit propertyProfit) {
            // Compares the arguments in reverse, so sorting puts the highest profit first. For
            // profits 100 and 300, Float.compare(300, 100) is positive, so 100 sorts after 300.
            return Float.compare(propertyProfit.profit, this.profit);
        }

        /**
         * Revenue's share of revenue plus expenses. Revenue 750 and expenses 250 give 0.75 here
         * and 0.25 from getExpensesPerc, and the two values weight the row's revenue and expense
         * bar segments.
         */
        float getRevenuePerc() {
            return revenue / (expenses + revenue);
        }

        float getExpensesPerc() {
            return expenses / (revenue + expenses);
        }
    }

    /**
     * Parallel lists with one entry per displayed lease period, where a to value of -1 marks an
     * indefinite lease. remainingLeasePeriods counts periods not included in the lists.
     */
    public static class LeasePeriodsData {
        public List<Long> leaseIds;
        public List<Long> from, to, propertyIds;
        public List<String> propertyNames;
        public int remainingLeasePeriods;

        /**
         * The parameter order (leaseIds, propertyIds, propertyNames, from, to) differs from the
         * field order, so callers must pass the lists in this order.
         */
        public LeasePeriodsData(List<Long> leaseIds, List<Long> propertyIds, List<String> propertyNames, List<Long> from, List<Long> to, int remainingLeasePeriods) {
            this.leaseIds = leaseIds;
            this.from = from;
            this.to = to;
            this.propertyIds = propertyIds;
            this.propertyNames = propertyNames;
            this.remainingLeasePeriods = remainingLeasePeriods;
        }
    }

    public static class VH_LeasePeriods extends RecyclerView.ViewHolder {
        public LinearLayout ll_leasePeriods;
        public TextView tvRemainingLeasePeriodsCount;
        public ImageView ivWidgetInfo;

        public VH_LeasePeriods(View v) {
            super(v);
            ll_leasePeriods = v.findViewById(R.id.ll_leasePeriods);
            tvRemainingLeasePeriodsCount = v.findViewById(R.id.tvRemainingLeasePeriodsCount);
            ivWidgetInfo = v.findViewById(R.id.ivWidgetInfo);
        }
    }

    /**
     * Shows an infographic of the soonest payment, with the previous payment and the property and
     * lessee, plus a list of other upcoming payments that can be tapped to swap into the
     * infographic.
     */
    public static class VH_NextPayment extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_nextPaymentInfoGraphic)
        LinearLayout ll_nextPaymentInfoGraphic;
        @BindView(R.id.ll_barA_2)
        LinearLayout ll_barA_2;
        @BindView(R.id.ll_barB_2)
        LinearLayout ll_barB_2;
        @BindView(R.id.ll_barC_2)
        LinearLayout ll_barC_2;
        @BindView(R.id.vVertBar1)
        View vVertBar1;
        @BindView(R.id.vVertBar2)
        View vVertBar2;
        @BindView(R.id.vVertBar3)
        View vVertBar3;
        @BindView(R.id.tvTodayDate)
        TextView tvTodayDate;
        @BindView(R.id.tvNextPaymentDate)
        TextView tvNextPaymentDate;
        @BindView(R.id.tvPrevPayment)
        TextView tvPrevPayment;
        @BindView(R.id.tvNextPayment)
        TextView tvNextPayment;
        @BindView(R.id.tvRentPayment)
        TextView tvRentPayment;
        @BindView(R.id.ll_otherPayments)
        LinearLayout ll_otherPayments;
        @BindView(R.id.tvNotEnoughDataForInfographic)
        TextView tvNotEnoughDataForInfographic;
        @BindView(R.id.tvNoOtherPayments)
        TextView tvNoOtherPayments;
        @BindView(R.id.tvReshowNextPayment)
        TextView tvReshowNextPayment;
        /**
         * Remembered so the "reshow" link can return the infographic to the soonest payment after
         * another one was viewed.
         */
        private DBHelper.Lease leaseWithNextPayment;
        /**
         * Static, so it is shared by every holder of this class. Once the intro animation has
         * played, new holders skip the hidden starting state and animateOnce does nothing until
         * reanimate clears the flag.
         */
        private static boolean infoGraphicAnimated;

        VH_NextPayment(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // A new holder starts hidden, with zero weights and alpha, only while the animation
            // has not yet played; otherwise the views keep their layout values.
            if (!infoGraphicAnimated)
                resetAnimationProperties();
        }

        /**
         * Sets the starting state that animateOnce transitions from: zero bar weights and fully
         * transparent labels and bars.
         */
        private void resetAnimationProperties() {
            Utils.setWeight(ll_barA_2, 0);
            Utils.setWeight(ll_barB_2, 0);
            Utils.setWeight(ll_barC_2, 0);
            tvTodayDate.setAlpha(0f);
            tvNextPaymentDate.setAlpha(0f);
            tvPrevPayment.setAlpha(0f);
            tvNextPayment.setAlpha(0f);
            tvRentPayment.setAlpha(0f);
            vVertBar1.setAlpha(0f);
            vVertBar2.setAlpha(0f);
            vVertBar3.setAlpha(0f);
        }

        /**
         * Fills the infographic for one lease: its next pay date, the payment label and amount,
         * the last recorded payment or a placeholder, and the property with its lessee. Each
         * lookup queries the database.
         */
        private void bind(DBHelper.Lease lease, String nextPaymentType) {
            tvNextPaymentDate.setText(DateTimeUtils.toDate_Short(lease.getNextPayDate()));
            tvRentPayment.setText(Html.fromHtml(nextPaymentType + "<br>" +
                    "<b>" + Utils.formatMoney(lease.leasePayment) + "</b>"));

            String nextLesseeFullname = DBAdapter.Tenants.getTenantFullname(lease.lesseeId);

            DBHelper.Payment lastPayment = DBAdapter.Leases.Payments.getLastPayment(lease.leaseId);
            tvPrevPayment.setText(Html.fromHtml(lastPayment == null ?
                    "<i>No previous<br>payment recorded</i>" :
                    (DateTimeUtils.toDate_Short(lastPayment.dateSettled) +
                            "<br><b>" + Utils.formatMoney(lastPayment.amount) + "</b>")));
            DBHelper.RentalProperty property = DBAdapter.Properties.getProperty(lease.propertyId);
            // The conditional covers the whole concatenation, so an unknown property shows only
            // "Unknown Property", without the lessee's name.
            tvNextPayment.setText(Html.fromHtml(property == null ? "Unknown Property" : property.name + "<br>" + "<b>" + nextLesseeFullname + "</b>"));
        }

        /**
         * Puts the lease with the earliest next pay date in the infographic and lists the others
         * below it. An empty list hides the infographic and shows the not-enough-data message
         * instead.
         */
        public void bind(Context mContext, List<DBHelper.Lease> leasesList) {
            if (leasesList.size() > 0) {
                int nextPayment = 0;
                if (leasesList.size() > 1) {
                    tvNoOtherPayments.setVisibility(View.GONE);
                    // A strict less-than keeps the first of equal dates. For next pay dates [500,
                    // 300, 300] index 1 is chosen.
                    long minNextMS = leasesList.get(nextPayment).getNextPayDate();
                    for (int i = 1; i < leasesList.size(); i++) {
                        if (leasesList.get(i).getNextPayDate() < minNextMS) {
                            minNextMS = leasesList.get(i).getNextPayDate();
                            nextPayment = i;
                        }
                    }
                } else {
                    tvNoOtherPayments.setVisibility(View.VISIBLE);
                }
                leaseWithNextPayment = leasesList.get(nextPayment);
                bind(leaseWithNextPayment, "Next Payment");

                // Old rows are cleared because a recycled holder may still show rows from an
                // earlier list.
                ll_otherPayments.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(mContext);

                for (int i = 0; i < leasesList.size(); i++) {
                    if (i == nextPayment) continue;

                    // The row is inflated against ll_otherPayments for its layout params but not
                    // attached, because addView below attaches it.
                    ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_upcoming_payment, ll_otherPayments, false);
                    TypefaceUtil.set(view);

                    TextView tvDate = view.findViewById(R.id.tvDate);
                    TextView tvTenant = view.findViewById(R.id.tvTenant);
                    TextView tvProperty = view.findViewById(R.id.tvProperty);
                    TextView tvAmount = view.findViewById(R.id.tvAmount);

                    DBHelper.RentalProperty property = DBAdapter.Properties.getProperty(leasesList.get(i).propertyId);
                    String lesseeFullname = DBAdapter.Tenants.getTenantFullname(leasesList.get(i).lesseeId);

                    tvDate.setText(DateTimeUtils.toDate_Short(leasesList.get(i).getNextPayDate()));
                    tvTenant.setText(lesseeFullname);
                    tvProperty.setText(property == null ? "Unknown Property" : property.name);
                    tvAmount.setText(Utils.formatMoney(leasesList.get(i).leasePayment));

                    // Tapping a row shows that lease as "Other Payment", replays the animation and
                    // reveals the link back to the soonest payment.
                    view.setTag(leasesList.get(i));
                    view.setOnClickListener(view1 -> {
                        DBHelper.Lease lease = (DBHelper.Lease) view1.getTag();
                        bind(lease, "Other Payment");
                        reanimate();
                        tvReshowNextPayment.setVisibility(View.VISIBLE);
                    });

                    ll_otherPayments.addView(view);

                    // The loop stops once seven other rows have been added, so ten leases give the
                    // infographic plus seven rows.
                    if (ll_otherPayments.getChildCount() > 6) break;
                }
                // Hides the link again and rebinds the stored soonest lease with its animation.
                tvReshowNextPayment.setOnClickListener(view -> {
                    tvReshowNextPayment.setVisibility(View.GONE);
                    bind(leaseWithNextPayment, "Next Payment");
                    reanimate();
                });
                tvTodayDate.setText(DateTimeUtils.toDate_Short(System.currentTimeMillis()));
                ll_nextPaymentInfoGraphic.setVisibility(View.VISIBLE);
                tvNotEnoughDataForInfographic.setVisibility(View.GONE);
            } else {
                ll_nextPaymentInfoGraphic.setVisibility(View.GONE);
                tvNotEnoughDataForInfographic.setVisibility(View.VISIBLE);
                tvNoOtherPayments.setVisibility(View.VISIBLE);
            }
        }

        /**
         * TransitionManager.beginDelayedTransition animates the weight and alpha changes that
         * follow. The bar weights 0.6, 0.15 and 0.7 are fixed values, not derived from the bound
         * lease.
         */
        void animateOnce() {
            if (infoGraphicAnimated) return;

            TransitionManager.beginDelayedTransition((ViewGroup) itemView);
            Utils.setWeight(ll_barA_2, .6f);
            Utils.setWeight(ll_barB_2, .15f);
            Utils.setWeight(ll_barC_2, .7f);
            tvTodayDate.setAlpha(1f);
            tvNextPaymentDate.setAlpha(1f);
            tvPrevPayment.setAlpha(1f);
            tvNextPayment.setAlpha(1f);
            tvRentPayment.setAlpha(1f);
            vVertBar1.setAlpha(1f);
            vVertBar2.setAlpha(1f);
            vVertBar3.setAlpha(1f);
            infoGraphicAnimated = true;
        }

        /**
         * Clears the shared flag, returns the views to the hidden state, and runs animateOnce 300
         * ms later so the hidden state is drawn before the transition starts.
         */
        void reanimate() {
            infoGraphicAnimated = false;
            resetAnimationProperties();
            new Handler().postDelayed(this::animateOnce, 300);
        }
    }

    public static class VH_DashboardNotes extends RecyclerView.ViewHolder {
        public RecyclerView notesRecyclerView;

        public VH_DashboardNotes(View v) {
            super(v);
            notesRecyclerView = v.findViewById(R.id.recyclerNotes);
        }
    }

    /**
     * Used for both the revenue and the expenses pie cards.
     */
    public static class VH_RevenueSharePieChart extends RecyclerView.ViewHolder {
        public PieChart pieChart;
        public TextView tvChartTitle;
        public ImageView ivInNewWindow;

        public VH_RevenueSharePieChart(View v) {
            super(v);
            pieChart = v.findViewById(R.id.pieChart);
            tvChartTitle = v.findViewById(R.id.tvChartTitle);
            ivInNewWindow = v.findViewById(R.id.ivInNewWindow);

        }
    }

    public static class VH_PropertyRevenuePerMonthBarChart extends RecyclerView.ViewHolder {
        public BarChart barChart;
        public ImageView ivInNewWindow;

        public VH_PropertyRevenuePerMonthBarChart(View v) {
            super(v);
            barChart = v.findViewById(R.id.barChart);
            ivInNewWindow = v.findViewById(R.id.ivInNewWindow);
        }
    }

    public static class VH_PropertyRevenueBarChart extends RecyclerView.ViewHolder {
        public CombinedChart combinedChart;
        public ImageView ivInNewWindow;

        public VH_PropertyRevenueBarChart(View v) {
            super(v);
            combinedChart = v.findViewById(R.id.combinedChart);
            ivInNewWindow = v.findViewById(R.id.ivInNewWindow);
        }
    }

    /**
     * An inner, non-static class so the "Remove Ads" click can use the adapter's mContext, which
     * is already set when onCreateViewHolder constructs this holder.
     */
    public class VH_DashboardAdCard extends RecyclerView.ViewHolder {
        public AdView adView;
        public TextView tvRemoveAds;

        public VH_DashboardAdCard(View v) {
            super(v);
            adView = v.findViewById(R.id.adView);
            tvRemoveAds = v.findViewById(R.id.tvRemoveAds);
            tvRemoveAds.setText(Html.fromHtml("<u>Remove Ads</u>"));
            tvRemoveAds.setOnClickListener(view -> {
                Utils.startPremiumSubscriptionActivity(mContext);
            });
        }
    }

    /**
     * Its fields are bound by ButterKnife from the noticeboard layout; this holder is also handed
     * to NotificationsProviderService when the card binds.
     */
    public static class VH_Noticeboard extends RecyclerView.ViewHolder {
        @BindView(R.id.tvProductivityTip) public TextView tvProductivityTip;
        @BindView(R.id.ll_productivityTip) public LinearLayout ll_productivityTip;
        @BindView(R.id.ivCloseProductivityTip) public ImageView ivCloseProductivityTip;
        @BindView(R.id.recycler) public RecyclerView recyclerView;
        @BindView(R.id.tvNoUpdates) public TextView tvNoUpdates;
        @BindView(R.id.ivWidgetInfo) public ImageView ivWidgetInfo;

        public VH_Noticeboard(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public static class VH_RevenueComparison extends RecyclerView.ViewHolder {
        @BindView(R.id.tvThisMonthRevenue) TextView tvThisMonthRevenue;
        @BindView(R.id.tvLastMonthRevenue) TextView tvLastMonthRevenue;
        @BindView(R.id.tvRevenueChangePerc) TextView tvRevenueChangePerc;
        @BindView(R.id.tvThisMonthIncome) TextView tvThisMonthIncome;
        @BindView(R.id.tvLastMonthIncome) TextView tvLastMonthIncome;
        @BindView(R.id.tvIncomeChangePerc) TextView tvIncomeChangePerc;

        VH_RevenueComparison(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Red text and a decrease icon mark a drop, green text and an increase icon a rise. When
         * the values are equal, only the equal icon is set and the text colour is left unchanged.
         */
        public void bind(RevenueComparisonData rcd) {
            tvThisMonthRevenue.setText(Utils.formatMoney(rcd.revenueThisMonth));
            tvLastMonthRevenue.setText(Utils.formatMoney(rcd.revenueLastMonth));
            tvRevenueChangePerc.setText(Html.fromHtml(rcd.getRevenueDifference()));
            if (rcd.revenueLastMonth > rcd.revenueThisMonth) {
                tvThisMonthRevenue.setTextColor(0xFFE03636);
                tvRevenueChangePerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decrease_24, 0, 0, 0);
            } else if (rcd.revenueThisMonth > rcd.revenueLastMonth) {
                tvThisMonthRevenue.setTextColor(0xFF2DAB57);
                tvRevenueChangePerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.increase_24, 0, 0, 0);
            } else {
                tvRevenueChangePerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.equal_24, 0, 0, 0);
            }
            tvThisMonthIncome.setText(Utils.formatMoney(rcd.incomeThisMonth));
            tvLastMonthIncome.setText(Utils.formatMoney(rcd.incomeLastMonth));
            tvIncomeChangePerc.setText(Html.fromHtml(rcd.getIncomeDifference()));
            if (rcd.incomeLastMonth > rcd.incomeThisMonth) {
                tvThisMonthIncome.setTextColor(0xFFE03636);
                tvIncomeChangePerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decrease_24, 0, 0, 0);
            } else if (rcd.incomeThisMonth > rcd.incomeLastMonth) {
                tvThisMonthIncome.setTextColor(0xFF2DAB57);
                tvIncomeChangePerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.increase_24, 0, 0, 0);
            } else {
                tvIncomeChangePerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.equal_24, 0, 0, 0);
            }
        }
    }

    /**
     * An inner, non-static class so bind can inflate rows with the adapter's mContext.
     */
    public class VH_TopPerformers extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvNotEnoughData) TextView tvNotEnoughData;
        @BindView(R.id.ll_topPerformers) LinearLayout ll_topPerformers;

        VH_TopPerformers(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Shows up to five properties in list order. Each row has the property's image, its rank,
         * revenue and profit, and a bar split between revenue and expenses.
         */
        public void bind(TopPropertyPerformers tpp) {
            tvTitle.setText("Top 5 Performers for Year " + tpp.year);

            if (tpp.propertyProfitList.size() > 0) {
                tvNotEnoughData.setVisibility(View.GONE);

                ll_topPerformers.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                for (int i = 0; i < tpp.propertyProfitList.size() && i < 5; i++) {

                    View v = inflater.inflate(R.layout.layout_item_top_performer, ll_topPerformers, false);

                    TypefaceUtil.set(v);

                    // Images are looked up as "<propertyId>.jpg" under Utils.PATH_IMAGES_NEW. A
                    // missing or unreadable file falls back to the generic house drawable.
                    File imgFile = new File(Utils.PATH_IMAGES_NEW, tpp.propertyProfitList.get(i).propertyId + ".jpg");

                    Picasso.get()
                            .load(imgFile)
                            .fit()
                            .centerCrop()
                            .error(R.drawable.generic_house)
                            .placeholder(R.drawable.generic_house)
                            .into((ImageView) v.findViewById(R.id.ivProperty));

                    ((TextView) v.findViewById(R.id.tvRank)).setText((i + 1) + ".");
                    ((TextView) v.findViewById(R.id.tvPropertyName)).setText(tpp.propertyProfitList.get(i).propertyName);
                    ((TextView) v.findViewById(R.id.tvRevenue)).setText(Html.fromHtml("Revenue: <b>" + Utils.formatMoney(tpp.propertyProfitList.get(i).revenue) + "</b>"));
                    ((TextView) v.findViewById(R.id.tvNetProfit)).setText(Html.fromHtml("Profit: <b>" + Utils.formatMoney(tpp.propertyProfitList.get(i).profit) + "</b>"));
                    Utils.setWeight(v.findViewById(R.id.vRevPerc), tpp.propertyProfitList.get(i).getRevenuePerc());
                    Utils.setWeight(v.findViewById(R.id.vExpPerc), tpp.propertyProfitList.get(i).getExpensesPerc());

                    ll_topPerformers.addView(v);
                }
            } else {
                tvNotEnoughData.setVisibility(View.VISIBLE);
            }
        }
    }

    public class VH_LeasesSnapshot extends RecyclerView.ViewHolder {
        @BindView(R.id.tvActiveLeases) TextView tvActiveLeases;
        @BindView(R.id.tvUpcomingLeases) TextView tvUpcomingLeases;
        @BindView(R.id.tvExpiringLeases) TextView tvExpiringLeases;
        @BindView(R.id.tvNextUpcomingLeaseDate) TextView tvNextUpcomingLeaseDate;
        @BindView(R.id.ivWidgetInfo) ImageView ivWidgetInfo;
        @BindView(R.id.tvViewMore) TextView tvViewMore;
        @BindView(R.id.ll_moreInfoProperties) LinearLayout ll_moreInfoProperties;
        @BindView(R.id.ll_moreInfoPropertiesCont) LinearLayout ll_moreInfoPropertiesCont;
        @BindView(R.id.tvPropertiesStatus) TextView tvPropertiesStatus;

        VH_LeasesSnapshot(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(LeasesData leasesData) {
            tvActiveLeases.setText(leasesData.activeLeases + "");
            tvUpcomingLeases.setText(leasesData.upcomingLeases + "");
            tvExpiringLeases.setText(leasesData.expiringLeases + "");
            // With no upcoming lease the date reads "N/A". Otherwise it shows the start date and
            // property name and opens that lease when tapped.
            if (leasesData.nextUpcomingLease == null) {
                tvNextUpcomingLeaseDate.setText("N/A");
            } else {
                long propertyId = leasesData.nextUpcomingLease.propertyId;
                tvNextUpcomingLeaseDate.setText(Html.fromHtml(DateTimeUtils.toDate_Short(leasesData.nextUpcomingLease.fromDate) + "<br />" +
                        "<small><small><font color='#007FFF'><i>" +
                        DBAdapter.Properties.getPropertyName(propertyId) +
                        "</i></font></small></small>"));
                tvNextUpcomingLeaseDate.setOnClickListener(
                        view -> ViewLeaseActivity.viewLease(mContext, leasesData.nextUpcomingLease.leaseId));
            }
            ivWidgetInfo.setOnClickListener(v -> {
                AlertDialogs.info(mContext, "Leases Snapshot - Home Screen Widget",
                        "Did you know that you can attach this card as a home-screen widget?" +
                                "<br><br>" +
                                "<u><b>Instructions</b></u>" +
                                "<br>" +
                                "1. Simply go to your home-screen and long press an empty area on your screen." +
                                "<br><br>" +
                                "2. Select <b>Widgets</b> and find the <b>Leases Snapshot</b> widget from the widgets list that shows up.");
            });

            // Counts rented properties with one query per property. With 5 properties, 3 of them
            // rented, the text reads "3 Rented" and "2 Unrented" on two lines.
            List<Long> allPropsIds = DBAdapter.Properties.getAllPropertiesIds();
            if (allPropsIds.size() > 0) {
                tvViewMore.setVisibility(View.VISIBLE);
                int rentedPropsCount = 0;
                for (long propId : allPropsIds) {
                    if (DBAdapter.Statistics.isPropertyCurrentlyRented(propId)) {
                        rentedPropsCount++;
                    }
                }
                tvPropertiesStatus.setText(rentedPropsCount + " Rented" +
                        "\n" +
                        (allPropsIds.size() - rentedPropsCount) + " Unrented");
                // Toggles the per-property detail panel with an animated transition and swaps the
                // link text and icon to match.
                tvViewMore.setOnClickListener(view -> {
                    if (ll_moreInfoProperties.isShown()) {
                        TransitionManager.beginDelayedTransition((ViewGroup) itemView);
                        ll_moreInfoProperties.setVisibility(View.GONE);
                        tvViewMore.setText("View More");
                        tvViewMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expand, 0);
                    } else {
                        // The detail rows are built only on the first expansion of this holder;
                        // later expansions reuse the rows already in the container.
                        if (ll_moreInfoPropertiesCont.getChildCount() == 0) {
                            LayoutInflater inflater = LayoutInflater.from(mContext);

                            for (long propId : allPropsIds) {
                                int activeLeasesForProp = DBAdapter.Statistics.getActiveLeasesCount(propId);
                                int futureLeasesForProp = DBAdapter.Statistics.getUpcomingLeasesCount(propId);

                                View v = inflater.inflate(R.layout.layout_property_status_info_row,
                                        ll_moreInfoPropertiesCont, false);
                                ((TextView) v.findViewById(R.id.tvPropertyName)).setText(DBAdapter.Properties.getPropertyName(propId));
                                ((TextView) v.findViewById(R.id.tvActiveLeasesCount)).setText(activeLeasesForProp + "");
                                ((TextView) v.findViewById(R.id.tvFutureLeasesCount)).setText(futureLeasesForProp + "");
                                ll_moreInfoPropertiesCont.addView(v);
                            }
                        }
                        TransitionManager.beginDelayedTransition((ViewGroup) itemView);
                        ll_moreInfoProperties.setVisibility(View.VISIBLE);
                        tvViewMore.setText("View Less");
                        tvViewMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.collapse, 0);
                    }
                });
            } else {
                tvViewMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the five latest forum topics once, when the holder is constructed, not on each bind.
     * On success the topics fill a horizontal snapping list; on failure the list is hidden.
     */
    static class VH_Forums extends RecyclerView.ViewHolder {
        @BindView(R.id.btnAccessForums) Button btnAccessForums;
        @BindView(R.id.rvForumTopics) RecyclerView rvForumTopics;

        VH_Forums(View v, Activity activityContext, int uiWidth) {
            super(v);
            ButterKnife.bind(this, v);

            ForumManager.getLatestTopics(5, new ForumManager.OnGetLatestTopicsSuccessCallback() {
                @Override
                public void onSuccess(List<Topic> topics) {
                    // post queues the update on the view's UI thread. The activity is checked
                    // first, so nothing is set up if it is no longer valid when the results
                    // arrive.
                    rvForumTopics.post(() -> {
                        if (!Utils.isActivityValid(activityContext)) return;

                        rvForumTopics.setHasFixedSize(true);
                        rvForumTopics.setLayoutManager(new LinearLayoutManager(activityContext, RecyclerView.HORIZONTAL, false));
                        rvForumTopics.setAdapter(new ForumTopicItemAdapter(topics, uiWidth, (topicId, forumCategory) -> {
                            Intent intent = new Intent(activityContext, LandlordsCommunityForumActivity.class);
                            intent.putExtra("topicId", topicId);
                            intent.putExtra("category", forumCategory);
                            activityContext.startActivity(intent);
                        }));
                        // Snaps the horizontally scrolled topic cards so one settles centred after
                        // each fling.
                        new LinearSnapHelper().attachToRecyclerView(rvForumTopics);

                        rvForumTopics.setVisibility(View.VISIBLE);
                    });
                }

                @Override
                public void onFailure(String message) {
                    rvForumTopics.setVisibility(View.GONE);
                    Log.d("dashboradlist", "onFailure: " + message);
                }
            });

            btnAccessForums.setOnClickListener(view -> {
                activityContext.startActivity(new Intent(activityContext, LandlordsCommunityForumActivity.class));
            });
        }
    }

    /**
     * Receives the failed ad card's adapter position before the card's element is removed from the
     * list.
     */
    public interface OnAdCardRemovedListener {
        void removed(int position);
    }
}
