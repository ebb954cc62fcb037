/*
 * Drives a scrolling dashboard of cards built from one mixed list. getItemViewType maps each
 * element's class to a CardType ordinal, onCreateViewHolder turns that ordinal back into a layout
 * and holder, and onBindViewHolder fills the holder from the same element, building charts inline
 * for the chart cards and delegating to each holder's bind for the rest. The adapter keeps the
 * context and parent captured when holders are created, plus references to the lease periods,
 * upcoming payments, YTD, noticeboard and notes holders as they are bound, so the scroll-driven
 * animate methods and the note actions can reach them later. The notes card owns a nested adapter
 * whose menu and click callbacks edit, strike out, delete or set reminders on notes, writing each
 * change to the database and then to that nested adapter. The animate methods and note helpers
 * only act once their card has been bound, and small static classes at the end carry the data for
 * each card type.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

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

import org.joda.time.DateTime;

/**
 * The card list passed to the constructor is used as is, not copied; the ad-failure path removes
 * entries from it directly, so the caller's list shrinks along with the displayed cards.
 */
@SuppressWarnings("ConstantConditions")
public class DashboardWidgetListAdapter
																	extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
	/**
	 * Host for fragment dialogs, date pickers and activity starts; also read once in the
	 * constructor to measure the display width.
	 */
	private final MainActivity activity;
	/**
	 * Fetched once at construction and applied to chart axes, legends, slice labels and value
	 * texts, which TypefaceUtil.set on the card view does not reach because the chart draws them
	 * itself.
	 */
	private final Typeface rTF;
	/**
	 * Each element's runtime class picks the card type, list order is card order, and getItemCount
	 * is this list's size.
	 */
	private final List<Object> dashboardCardListData;
    
    /**
     * Handed to a new NotificationsProviderService every time the noticeboard card is bound.
     */
    private final NoticeboardAdapter.OnNotificationItemClickListener
      onNotificationItemClickListener;
    /**
     * Card width in pixels: the display width minus Utils.dpToPx(64), passed to the forums card,
     * which sizes its topic items from it. If dpToPx(64) returned 192 on a 1080-pixel-wide
     * display, this would be 888. It is computed once and not updated if the display width later
     * changes.
     */
    private final int cardUIWidth;
    // Value animators for the lease period progress bars. Those animators will be fired once
	// the lease periods card is scrolled into view
	private final List<ValueAnimator> leasePeriodsValueAnimators;
	/**
	 * Set when the lease periods card is bound and read by animateLeasePeriods; it stays null
	 * until then, which that method checks.
	 */
	private VH_LeasePeriods vhLeasePeriods;
	/**
	 * Set when the upcoming payments card is bound; animateNextPayment does nothing while it is
	 * null.
	 */
	private VH_UpcomingPayments vhNextPayment;
	/**
	 * Set when the YTD card is bound; animateYTDProgressBars does nothing while it is null.
	 */
	private VH_YTD_Progress vhYtdProgress;
	/**
	 * The RecyclerView given to the most recent onCreateViewHolder call, used as the transition
	 * root when the noticeboard productivity tip is closed.
	 */
	private ViewGroup parent;
	/**
	 * Assigned when the notes card is bound; resetDashboardNotesAdapter dereferences it, so that
	 * method only works after the notes card has been bound once.
	 */
	private RecyclerView recyclerViewNotes;
	/**
	 * Assigned from the parent in onCreateViewHolder, so it is null until the first holder is
	 * created; binds, dialogs, pickers and intents all read it afterwards.
	 */
	private Context mContext;
    /**
     * Called without a null check when an ad fails to load, so it has to be set before any ad card
     * is bound.
     */
    private OnAdCardRemovedListener onAdCardRemovedListener;
    /**
     * Replaced by every resetDashboardNotesAdapter call; the note helpers always act on whichever
     * instance is current.
     */
    private DashboardCardNoteAdapter dashboardCardNoteAdapter;
    
    /**
     * The most recently bound noticeboard holder, read by getNoticeboardNotificationCount.
     */
    private VH_Noticeboard vhNoticeboard;
    
    /**
	* @param onNotificationItemClickListener The click listener for the items in the notice board
	*                                        card list.
	*/
	public DashboardWidgetListAdapter(MainActivity activity,
    List<Object> dashboardCardListData,
    NoticeboardAdapter.OnNotificationItemClickListener onNotificationItemClickListener) {
		// Must exist before the first bind, because the CURRENT_LEASES case appends to it while
		// building rows.
		this.leasePeriodsValueAnimators = new ArrayList<>();
		this.activity = activity;
		this.rTF = TypefaceUtil.getRegularTypeface();
		this.dashboardCardListData = dashboardCardListData;
        
        this.onNotificationItemClickListener = onNotificationItemClickListener;
        
        // Display.getWidth reports pixels, so both terms of the subtraction are in pixels.
        cardUIWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - Utils.dpToPx(64);
	}
	
	/**
	 * Decodes viewType with CardType.values()[viewType], so it only accepts ordinals produced by
	 * getItemViewType; the -1 that method returns for an unrecognized element class is not a valid
	 * index into the enum values and throws. Each branch inflates without attaching, leaving the
	 * RecyclerView to add the view itself.
	 */
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The context is captured here rather than in the constructor, so every later use of
		// mContext depends on at least one holder having been created first.
		final LayoutInflater inflater = LayoutInflater.from(mContext = parent.getContext());
		this.parent = parent;
		View v;
		switch (CardType.values()[viewType]) {
			case PROPERTYREVENUE_COMBINEDCHART:
				v = inflater.inflate(R.layout.cardview_dashboard_revenues_per_property_barchart, parent, false);
				return new VH_PropertyRevenueBarChart(v);
			case PROPERTYREVENUEPERMONTH_BARCHART:
				v = inflater.inflate(R.layout.cardview_dashboard_revenues_per_month_barchart, parent, false);
				return new VH_PropertyRevenuePerMonthBarChart(v);
			case REVENUE_DISTRIBUTION_PIECHART:
				v = inflater.inflate(R.layout.cardview_dashboard_piechart, parent, false);
				((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMarginEnd(Utils.dpToPx(4));
				return new VH_RevenueSharePieChart(v);
			case CURRENT_LEASES:
				v = inflater.inflate(R.layout.cardview_dashboard_current_leases, parent, false);
				return new VH_LeasePeriods(v);
			case EXPENSES_DISTRIBUTION_PIECHART:
				v = inflater.inflate(R.layout.cardview_dashboard_piechart, parent, false);
				((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMarginStart(Utils.dpToPx(4));
				return new VH_RevenueSharePieChart(v);
			case YTD_PROGRESS:
				v = inflater.inflate(R.layout.cardview_dashboard_ytd_progress, parent, false);
				return new VH_YTD_Progress(v);
			case TOP_PERFORMERS:
				v = inflater.inflate(R.layout.cardview_dashboard_top_performers, parent, false);
				return new VH_TopPerformers(v);
			case UPCOMING_PAYMENTS:
				v = inflater.inflate(R.layout.cardview_dashboard_next_payment, parent, false);
				return new VH_UpcomingPayments(v);
			case REVENUE_COMPARISON:
				v = inflater.inflate(R.layout.cardview_dashboard_revenue_comparison, parent, false);
				return new VH_RevenueComparison(v);
			case DASHBOARD_NOTES:
				v = inflater.inflate(R.layout.recyclerview_dashboard_notes, parent, false);
				return new VH_DashboardNotes(v);
			case AD_CARD_LARGE:
				v = inflater.inflate(R.layout.cardview_dashboard_adcard_large, parent, false);
				return new VH_DashboardAdCard(v);
			case AD_CARD_MEDIUM:
				v = inflater.inflate(R.layout.cardview_dashboard_adcard_medium, parent, false);
				return new VH_DashboardAdCard(v);
			case FORUMS_SNAPSHOT:
				v = inflater.inflate(R.layout.cardview_dashboard_forums, parent, false);
				// The forums holder is static and starts fetching topics in its own constructor,
				// so the activity and card width are passed in rather than read from the adapter.
				return new VH_Forums(v, activity, cardUIWidth);
			case NOTICEBOARD:
				v = inflater.inflate(R.layout.cardview_dashboard_noticeboard, parent, false);
				return new VH_Noticeboard(v);
			case LEASES_SNAPSHOT:
				v = inflater.inflate(R.layout.cardview_dashboard_leases_snapshot, parent, false);
				return new VH_LeasesSnapshot(v);
		}
		// Reached only for a CardType constant with no case above; every current constant has one,
		// so adding a constant requires adding a matching case here.
		return null;
	}
	
    /**
     * Tests the element's class against each card data class in turn and returns the ordinal of
     * the first match. onCreateViewHolder and onBindViewHolder both turn that ordinal back into a
     * CardType, so this mapping has to stay in step with their switches. Example: a YTDData
     * element yields YTD_PROGRESS.ordinal(), which is 8 with the current enum order.
     */
    public int getItemViewType(int position) {
        if (dashboardCardListData.get(position) instanceof DashboardNotes)
            return CardType.DASHBOARD_NOTES.ordinal();
        else if (dashboardCardListData.get(position) instanceof DashboardAdMedium)
            return CardType.AD_CARD_MEDIUM.ordinal();
        else if (dashboardCardListData.get(position) instanceof DashboardAdLarge)
            return CardType.AD_CARD_LARGE.ordinal();
        else if (dashboardCardListData.get(position) instanceof Noticeboard)
            return CardType.NOTICEBOARD.ordinal();
        else if (dashboardCardListData.get(position) instanceof
          DataVisualization.RevenuePieChartData)
            return CardType.REVENUE_DISTRIBUTION_PIECHART.ordinal();
        else if (dashboardCardListData.get(position) instanceof
          DataVisualization.ExpensesPieChartData)
            return CardType.EXPENSES_DISTRIBUTION_PIECHART.ordinal();
        else if (dashboardCardListData.get(position) instanceof ForumsSnapshotPlaceHolder)
            return CardType.FORUMS_SNAPSHOT.ordinal();
        else if (dashboardCardListData.get(position) instanceof LeasesData)
            return CardType.LEASES_SNAPSHOT.ordinal();
        else if (dashboardCardListData.get(position) instanceof UpcomingPaymentsData)
            return CardType.UPCOMING_PAYMENTS.ordinal();
        else if (dashboardCardListData.get(position) instanceof RevenueComparisonData)
            return CardType.REVENUE_COMPARISON.ordinal();
        else if (dashboardCardListData.get(position) instanceof YTDData)
            return CardType.YTD_PROGRESS.ordinal();
        else if (dashboardCardListData.get(position) instanceof TopPropertyPerformers)
            return CardType.TOP_PERFORMERS.ordinal();
        else if (dashboardCardListData.get(position) instanceof LeasePeriodsData)
            return CardType.CURRENT_LEASES.ordinal();
        else if (dashboardCardListData.get(position) instanceof
		  DataVisualization.RevenuePerPropertyCombinedChartData)
			return CardType.PROPERTYREVENUE_COMBINEDCHART.ordinal();
        else if (dashboardCardListData.get(position) instanceof
		  DataVisualization.RevenuePerMonthBarChartData)
			return CardType.PROPERTYREVENUEPERMONTH_BARCHART.ordinal();
		// Any other class falls through to -1, which onCreateViewHolder cannot map to a card.
		return -1;
    }

	/**
	 * Null until the notes card has been bound at least once.
	 */
	public DashboardCardNoteAdapter getDashboardCardNoteAdapter() {
		return dashboardCardNoteAdapter;
	}

	/**
	 * Builds a fresh nested adapter holding the stored notes when the notes preference is on, or
	 * an empty list when it is off, and swaps it into the notes list. The menu and click listeners
	 * are attached afterwards by initNotesAdapter, so an adapter created by calling this method on
	 * its own carries none of them.
	 */
	public void resetDashboardNotesAdapter() {
		dashboardCardNoteAdapter = new DashboardCardNoteAdapter(
		Preferences.getDashboardNotesVisible() ?
		DBAdapter.DashboardNotes.getDashboardNotes() : new ArrayList<>()
		);
		recyclerViewNotes.setAdapter(dashboardCardNoteAdapter);
	}

	/**
	 * Runs on every bind of the notes card: it replaces the nested adapter first and then
	 * registers callbacks on it, so the listeners always belong to the adapter currently
	 * displayed.
	 */
	private void initNotesAdapter() {
		resetDashboardNotesAdapter();
		
		// Register menu click listener
		dashboardCardNoteAdapter.setOnMenuClickListener((view, noteId, strikedOut, reminderDate) -> {
			// OnMenuClickListener has been called
			final PopupMenu menu = new PopupMenu(mContext, view);
			// The popup is anchored to the tapped note's menu view and is shown later through
			// MenuPopupHelper rather than PopupMenu.show().
			menu.getMenuInflater().inflate(R.menu.dashboard_note_popup_menu, menu.getMenu());
			
			// The strike-out item's check mark mirrors the state the nested adapter reported for
			// this note.
			if (strikedOut)
				menu.getMenu().findItem(R.id.strikeout).setChecked(true);
			// A reminderDate of -1 means the note has no reminder, the same value the reminder
			// code writes when cancelling. Otherwise the reminder item gets an icon, a check mark
			// and an HTML title with the date and time on a second, smaller grey line.
			if (reminderDate != -1) {
				final MenuItem item = menu.getMenu().findItem(R.id.setReminder);
				item.setIcon(R.drawable.reminder);
				item.setChecked(true);
				item.setTitle(Html.fromHtml(
				"Set Reminder<br><font color='#666666'><small><i>" +
				DateTimeUtils.toDate_Shortest(reminderDate) + " " + DateTimeUtils.toTime(reminderDate) +
				"</i></small></font>  "));
			}
			// Every item click is reported as handled by returning true, including item ids that
			// match no case.
			menu.setOnMenuItemClickListener(item -> {
				switch (item.getItemId()) {
					case R.id.strikeout:
						// Re-reads the note from the database instead of trusting the strikedOut
						// flag passed to the callback, so the toggle works from the stored state;
						// a note that no longer exists makes strikeoutNote return without changes.
						strikeoutNote(DBAdapter.DashboardNotes.getNote(noteId));
						break;
					case R.id.edit:
						editNote(noteId);
						break;
					case R.id.delete:
						// The reminder date is passed on so the confirmation dialog can warn that
						// a reminder will be cancelled along with the note.
						askDeleteNote(noteId, reminderDate);
						break;
					case R.id.setReminder:
						// This single entry both cancels and creates: setDashboardNoteReminder
						// cancels when reminderDate is set and opens the pickers when it is -1.
						setDashboardNoteReminder(noteId, reminderDate);
						break;
				}
				return true;
			});
			// MenuPopupHelper with setForceShowIcon makes item icons, such as the reminder icon,
			// appear in the popup; this relies on the PopupMenu's menu being a MenuBuilder.
			MenuPopupHelper menuHelper = new MenuPopupHelper(mContext,
			(MenuBuilder) menu.getMenu(),
			view);
			menuHelper.setForceShowIcon(true);
			menuHelper.show();
		});

		// Register note click listener
		dashboardCardNoteAdapter.setOnNoteClickListener(new DashboardCardNoteAdapter.OnNoteClickListener() {
			// Only notes linked to a lease (id above 0) react to a tap, by opening that lease;
			// other notes ignore taps.
			@Override
			public void onClick(long noteId, long leaseId) {
				// Check if this note is attached to the lease
				if (leaseId > 0) {
					// Open lease screen
					ViewLeaseActivity.viewLease(activity, leaseId);
				}
			}

			@Override
			public void onLongClick(long noteId, long leaseId, long reminderDate) {
				// The action comes from the "notes_long_click_action" preference, default "0": "0"
				// strikes out, "1" edits, "2" sets or cancels a reminder, "3" deletes, and any
				// other value does nothing.
				String longClickAction =
				Preferences.getUserPrefs().getString("notes_long_click_action",
				                                     "0");
				switch (longClickAction) {
					case "0":
						strikeoutNote(DBAdapter.DashboardNotes.getNote(noteId));
						break;
					case "1":
						editNote(noteId);
						break;
					case "3":
						askDeleteNote(noteId, reminderDate);
						break;
					case "2":
						setDashboardNoteReminder(noteId, reminderDate);
						break;
				}
			}
		});
	}

	/**
	 * Reloads the note so the editor receives the stored copy. If the note is gone, the user is
	 * told and, on OK, only the nested adapter drops it; the database is not touched here.
	 */
	private void editNote(long noteId) {
		final DBHelper.DashboardNote existingNote = DBAdapter.DashboardNotes.getNote(noteId);
		if (existingNote != null) {
			DashboardNoteEditorDialog noteEditorDialog =
			DashboardNoteEditorDialog.newInstance(new DashboardNoteEditorDialog.Note(existingNote));
			noteEditorDialog.show(activity.getSupportFragmentManager(), "Edit Note");
		} else
		AlertDialogs.alertOK(mContext, "Dashboard Notes",
		                     "Error opening note. This note does not exist anymore.",
		                     (dialog, which) -> dashboardCardNoteAdapter.deleteNote(noteId));
	}

	/**
	 * Flips the flag on the loaded note, writes it to the database, then passes the same value to
	 * the nested adapter so the list and storage agree; a null note is a no-op.
	 */
	private void strikeoutNote(DBHelper.DashboardNote existingNote) {
		if (existingNote == null)
			return;
		existingNote.strikeout = !existingNote.strikeout;
		DBAdapter.DashboardNotes.strikeoutNote(existingNote.noteId, existingNote.strikeout);
		dashboardCardNoteAdapter.strikeoutNote(existingNote.noteId, existingNote.strikeout);
	}

	/**
	 * Toggles a note's reminder. The body is handed to startAddOnDependentTask together with the
	 * reminders add-on id, which decides whether it runs. Inside, notifications must be enabled or
	 * the user is offered the app settings screen instead. With a reminder set, it is cleared in
	 * the database (-1), in the nested adapter and as a scheduled alarm; without one, a date
	 * picker and then a time picker collect a future moment that is stored, shown and scheduled.
	 */
	private void setDashboardNoteReminder(long noteId, long reminderDate) {
		Preferences.Subscriptions.startAddOnDependentTask(activity,
		                                                  () -> {
			                                                  // Reminders are only changed while
			                                                  // NotificationManagerCompat reports that
			                                                  // notifications are enabled for the app.
			                                                  if (NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
				                                                  // Check if we are removing or adding a reminder
				                                                  if (reminderDate != -1) {
					                                                  // Cancel existing alarm & update UI
					                                                  DBAdapter.DashboardNotes.setReminderDateTime(noteId, -1);
					                                                  // The nested adapter receives -1 as well, the same
					                                                  // no-reminder value the popup menu tests.
					                                                  dashboardCardNoteAdapter.setReminder(noteId, -1);
					                                                  ScheduledTasks.cancelNoteReminderAlarm(activity, noteId);
					
					                                                  // Show a snackbar
					                                                  SnackbarUtils.showSnackBar(activity, "Reminder cancelled");
				                                                  } else {
					                                                  // Add a new alarm
					                                                  final Calendar _calendar = Calendar.getInstance();
					
					                                                  // The picker opens on today's date, read from the
					                                                  // same calendar that later becomes the picker's
					                                                  // minimum date.
					                                                  int _year = _calendar.get(Calendar.YEAR);
					                                                  int _month = _calendar.get(Calendar.MONTH);
					                                                  int _day = _calendar.get(Calendar.DAY_OF_MONTH);

					// show DatePickerDialog
					DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
					(view1, year, monthOfYear, dayOfMonth) -> {
						// The time picker defaults to the hour and minute captured when the date
						// picker was created, not to the time at which the date was chosen, and it
						// runs in 12-hour mode because of the false argument.
						int currHour = _calendar.get(Calendar.HOUR_OF_DAY);
						int currMinute = _calendar.get(Calendar.MINUTE);
						// show TimePickerDialog
						TimePickerDialog timePickerDialog = new TimePickerDialog(
						activity,
						(view11, hour, minute) -> {
							// At this point, we finished selecting the date
							
							// Get a Date object from the date selection
							Calendar _reminderCalendar = Calendar.getInstance();
							// Calendar.set with these five values leaves the seconds and
							// milliseconds from getInstance(), so picking 14:30 at 09:12:47.300
							// yields 14:30:47.300. monthOfYear goes in unchanged, matching the
							// zero-based Calendar.MONTH that seeded the picker.
							_reminderCalendar.set(year, monthOfYear, dayOfMonth,
							                      hour, minute);

							// The date picker only blocks earlier days, so this check catches a
							// past time on today: picking 08:00 today at 09:12 shows the alert and
							// stores nothing.
							if (_reminderCalendar.getTimeInMillis() <
							System.currentTimeMillis())
								AlertDialogs.alert(activity, "Invalid Date & Time",
								                   "The date & time provided is in the " +
								                   "past. Please set a future reminder " +
								                   "date and time.");
							else {
								// Set the reminder
								long _reminderDateTime = _reminderCalendar.getTimeInMillis();
								// Storage, list display and alarm are updated in that order with
								// the same millisecond value.
								DBAdapter.DashboardNotes.setReminderDateTime(noteId,
								                                             _reminderDateTime);
								dashboardCardNoteAdapter.setReminder
								(noteId, _reminderDateTime);

								// Schedule a notification alarm to show reminder
								ScheduledTasks.scheduleNoteReminderAlarm(activity, noteId,
								                                         _reminderDateTime);

								// Show a snackbar
								long reminderIn = _reminderCalendar.getTimeInMillis() -
								System.currentTimeMillis();
								// The time left is taken from a fresh currentTimeMillis and turned
								// into words by DateTimeUtils.getFullDuration for the
								// confirmation.
								SnackbarUtils.showSnackBar(activity,
								                           "Reminder set for " +
								                           DateTimeUtils.getFullDuration(reminderIn) +
								                           " more");
							}
						}, currHour,
						currMinute,
						false
						);
						timePickerDialog.show();
					}, _year, _month, _day
					);
					// Prevents choosing any day before today.
					datePickerDialog.setMinDate(_calendar);
					datePickerDialog.setTitle("Set Reminder Date");
					datePickerDialog.show(activity.getSupportFragmentManager(),
					                      "Reminder Date Dialog");
				}
			} else
			AlertDialogs.alert(mContext, "Create Reminder",
			                   "App Notifications are turned off. To be able to create" +
			                   " reminders, please enable notifications from <b>App " +
			                   "Settings</b>.<br><br>Do you want to open App Settings" +
			                   " to enable notifications now?",
			                   (d, __) -> Utils.openAppSettings(mContext));
		}, Preferences.Subscriptions.ADDONS.SKU_REMINDERS);
	}

	private void askDeleteNote(long noteId, long reminderDate) {
		// Ask the user to confirm deleting the note; and inform them if a reminder is set for this note
		if (reminderDate != -1)
			AlertDialogs.alert(activity, "Delete Note",
			                   "A reminder is attached to this note and will be cancelled if " +
			                   "this note is deleted.<br><br>Would you like to delete note?",
			                   (dialog, which) -> deleteNote(noteId, true));
		else
			AlertDialogs.alert(activity, "Delete Note",
			                   "Delete note?",
			                   (dialog, which) -> deleteNote(noteId, false));
	}

	/**
	 * Deletes from storage first, then from the nested adapter, then confirms; the flag only
	 * changes the snackbar wording.
	 */
	private void deleteNote(long noteId, boolean showReminderCancelledMessage) {
		// Delete from db
		DBAdapter.DashboardNotes.deleteNote(mContext, noteId);

		// Remove from ui
		dashboardCardNoteAdapter.deleteNote(noteId);

		// Show a snackbar
		SnackbarUtils.showSnackBar(activity,
		                           "Note has been deleted" + (
		                           showReminderCancelledMessage ?
		                           " and reminder cancelled" : ""));
	}

	/**
	 * Clears only the nested adapter's list; nothing is deleted from the database here, and it
	 * requires the notes card to have been bound so that adapter exists.
	 */
	public void deleteAllNotes() {
		dashboardCardNoteAdapter.deleteAllNotes();
	}

	public RecyclerView getNotesRecyclerView() {
		return recyclerViewNotes;
	}

	/***
	* Animate lease periods holder progress bars
	*
	* @param layoutManager The layout manager of card list
	*/
	public void animateLeasePeriods(RecyclerView.LayoutManager layoutManager) {
		// Runs only when the holder is bound, animators are pending and the card is completely on
		// screen: passing true as the second argument makes isViewPartiallyVisible require full
		// visibility. Clearing the list after starting means each animator runs once; a later bind
		// of the card queues new ones.
		if (vhLeasePeriods != null && leasePeriodsValueAnimators.size() > 0 &&
		// Check if the card is revealed on screen
			layoutManager.isViewPartiallyVisible(vhLeasePeriods.itemView, true, false)) {
			// The card is revealed on the screen, animate now
			for (ValueAnimator va : leasePeriodsValueAnimators)
				va.start();
			leasePeriodsValueAnimators.clear();
		}
	}

	/**
	 * Each call while the card is fully visible posts animateOnce 800 ms later on the calling
	 * thread's looper; repeated posts are harmless because animateOnce returns early once the
	 * shared flag is set.
	 */
	public void animateNextPayment(RecyclerView.LayoutManager layoutManager) {
		if (vhNextPayment != null) {
			// Check if the card is revealed onscreen
			if (layoutManager.isViewPartiallyVisible(vhNextPayment.itemView, true, false))
				// The card is revealed on the screen, animate now
				new Handler().postDelayed(() -> vhNextPayment.animateOnce(), 800);
		}
	}

	/**
	 * Like animateNextPayment, but the YTD holder's animateOnce re-applies the bar heights on
	 * every call, only skipping the transition after the first run.
	 */
	public void animateYTDProgressBars(RecyclerView.LayoutManager layoutManager) {
		if (vhYtdProgress != null) {
			// Check if the card is revealed onscreen
			if (layoutManager.isViewPartiallyVisible(vhYtdProgress.itemView, true, false))
				// The card is revealed on the screen, animate now
				new Handler().postDelayed(() -> vhYtdProgress.animateOnce(), 800);
		}
	}

    public void setOnAdCardRemovedListener(OnAdCardRemovedListener onAdCardRemovedListener) {
        this.onAdCardRemovedListener = onAdCardRemovedListener;
    }
	
	/**
	 * Returns the item count of the noticeboard's inner list, or 0 while that card is unbound or
	 * no adapter has been attached to its list yet.
	 */
	public int getNoticeboardNotificationCount() {
		if (vhNoticeboard != null && vhNoticeboard.recyclerView != null &&
		vhNoticeboard.recyclerView.getAdapter() != null)
			return vhNoticeboard.recyclerView.getAdapter().getItemCount();
		return 0;
	}
	
	/**
	 * Each case casts the list element and the holder to the types that getItemViewType and
	 * onCreateViewHolder pair with that CardType. FORUMS_SNAPSHOT has no case because its holder
	 * loads its own content when it is created.
	 */
	@Override
	public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
		// Applies the app typeface to the whole card before any case sets chart-specific
		// typefaces.
		TypefaceUtil.set(holder.itemView);
		switch (CardType.values()[holder.getItemViewType()]) {
			case PROPERTYREVENUEPERMONTH_BARCHART:
				
				// Stacked bar chart: one bar per month, each bar split into one segment per
				// property.
				DataVisualization.RevenuePerMonthBarChartData revenuePerMonthBarChartData =
				(DataVisualization.RevenuePerMonthBarChartData) dashboardCardListData.get(position);
				
				final VH_PropertyRevenuePerMonthBarChart vh_propertyRevenuePerMonthBarChart =
				(VH_PropertyRevenuePerMonthBarChart) holder;

				// Attach data
				vh_propertyRevenuePerMonthBarChart.ivInNewWindow.setOnClickListener(
				v -> RevenuesChartsDialog.newInstance().show(activity.getFragmentManager(),
				                                               "Revenues Chart"));
				
                ArrayList<BarEntry> yValues = new ArrayList<>();
                // Builds twelve bars, one per month; at month m the stack holds each property's
                // revenues[m] in list order, so every revenues array needs at least twelve
                // entries. Two properties earning 500 and 300 in January give BarEntry(0, [500,
                // 300]), an 800-high bar with two segments.
                int numOfProperties = revenuePerMonthBarChartData.propertyRevenueDataList.size();
                for (int monthIndex = 0; monthIndex < 12; monthIndex++) {
                    float[] rent = new float[numOfProperties];
                    
                    // propertyIndex and c always hold the same value.
                    for (int propertyIndex= 0, c = 0; c < numOfProperties; propertyIndex++, c++) {
                        rent[c] = revenuePerMonthBarChartData.propertyRevenueDataList.get
                        (propertyIndex).revenues[monthIndex];
                    }
                    
                    // Add the bar entry yValue for this month
                    yValues.add(new BarEntry(monthIndex, rent));
                }
                
                // Wrap the above created yValues in a DataSet
                BarDataSet barDataSet =
                new BarDataSet(yValues, "Revenues per Month");
                
                // Determine the colors for the stacks to be created using the specified XValues
                List<Integer> colorList = new ArrayList<>();
                
                // Add colors till we have the number of required properties
                // (to enable identification of each property)
                for (int i = 0, j = 0; i < numOfProperties; j++, i++) {
                    // Cycles through the palette: j is reset to -1 after the last color so the
                    // loop increment returns it to 0. With a three-color palette and five
                    // properties the color indices are 0, 1, 2, 0, 1.
                    colorList.add(Utils.COLORS_500_2[j]);
                    // Loop through the colors in Utils.COLORS_500_2 many times
                    if (j == Utils.COLORS_500_2.length - 1)
                        j = -1;
                }
                
                // If there are no properties, add a default color
                if (colorList.size() == 0)
                    colorList.add(Utils.COLORS_500_2[0]);
                // With no properties the list still gets one default color, so the data set is
                // never given an empty color list.
                barDataSet.setColors(colorList);
                
                // Set identifiers for all the stacks
                String[] stackLabels = new String[numOfProperties];
                // Stack labels follow the same property order as the stack values, so the legend
                // names each segment correctly.
                for (int i= 0; i < numOfProperties; i++)
                    stackLabels[i] = revenuePerMonthBarChartData.propertyRevenueDataList.get(i).propertyName;
                barDataSet.setStackLabels(stackLabels);
                
                // Add the data set (there is only 1 in this graph)
                // to a collection to be passed into the BarData object
                ArrayList<IBarDataSet> dataSets2 = new ArrayList<>();
                dataSets2.add(barDataSet);
                BarData barData = new BarData(dataSets2);
                // Value labels inside the stacks are drawn white at size 10.
                barData.setValueTextColor(Color.WHITE);
                barData.setValueTextSize(10f);

                // Configure the BarChart for this card
                BarChart barChart = vh_propertyRevenuePerMonthBarChart.barChart;
                // Only the left axis is shown, formatted as money, starting at 0, with 15%
                // headroom above the tallest bar.
                YAxis rightYAxis2 = barChart.getAxisRight();
                rightYAxis2.setEnabled(false);
                Legend legend3 = barChart.getLegend();
                legend3.setWordWrapEnabled(true);
                legend3.
                setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                legend3.
                setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                legend3.
                setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend3.setDrawInside(false);
                YAxis leftYAxis2 = barChart.getAxisLeft();
                leftYAxis2.setDrawGridLines(true);
                leftYAxis2.setGridColor(0xffeeeeee);
                leftYAxis2.setTypeface(rTF);
                leftYAxis2.setTextSize(11f);
                leftYAxis2.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return Utils.formatMoney(value);
                    }
                });
                leftYAxis2.setSpaceTop(15f);
                leftYAxis2.setAxisMinimum(0f);
                XAxis xAxis2 = barChart.getXAxis();
                xAxis2.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
                xAxis2.setTypeface(rTF);
                xAxis2.setDrawGridLines(true);
                xAxis2.setGridColor(0xffeeeeee);
                // X runs from 0 to 12 with twelve rotated labels; the formatter turns indices 0 to
                // 11 into short month names and returns an empty label for anything else, such as
                // 12 at the axis maximum.
                xAxis2.setLabelRotationAngle(-45f);
                xAxis2.setLabelCount(12);
                xAxis2.setAxisMaximum(12f);
                xAxis2.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                xAxis2.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        int val = (int) value;
                        return val >= 0 && val <= 11 ?
						DateTimeUtils.MONTHS_SHORT[val] : "";
                    }
                });
                xAxis2.setAxisMinimum(0f);
                barChart.setVisibleXRangeMaximum(12f);
                barChart.getDescription().setEnabled(false);
                // setFitBars widens the x range by half a bar at each end so the first and last
                // bars are not cut at the edges.
                barChart.setFitBars(true);
                barChart.setBorderWidth(1f);
                barChart.setData(barData);
                // The Y animation runs for 1400 ms with ease in/out and replays on every bind.
                barChart.animateY(1400, Easing.EaseInOutQuad);
				
				break;
            // Grouped bars per property, one group per month, overlaid with a line of lease counts
            // measured on the right axis.
            case PROPERTYREVENUE_COMBINEDCHART:
                DataVisualization.RevenuePerPropertyCombinedChartData revenuePerPropertyCombinedChartData =
                (DataVisualization.RevenuePerPropertyCombinedChartData) dashboardCardListData.get(position);
    
                final VH_PropertyRevenueBarChart vh_propertyRevenueBarChart =
                (VH_PropertyRevenueBarChart) holder;
    
                // Attach view actions
                vh_propertyRevenueBarChart.ivInNewWindow.setOnClickListener(
                v -> RevenuesChartsDialog.newInstance().show(activity.getFragmentManager(),
                                                               "Revenues Chart"));
    
                // Convert data in 2D array to list of lists
                List<List<BarEntry>> allMonthsBarEntries = new ArrayList<>();
                // One entry list per property, with x as the month index and as many entries as
                // that property's revenues array holds.
                int numProperties = revenuePerPropertyCombinedChartData.propertyRevenueDataList.size();
                
                for (int propertyId = 0; propertyId < numProperties; propertyId++) {
                    float[] revenues = revenuePerPropertyCombinedChartData
                    .propertyRevenueDataList.get(propertyId).revenues;
                    
                    // List to hold BarEntries for current property
                    List<BarEntry> allRevenuesEntries = new ArrayList<>();
                    for (int monthId = 0; monthId < revenues.length; monthId++) {
                        allRevenuesEntries.add(new BarEntry(monthId, revenues[monthId]));
                    }
                    
                    // Store the created bar entries list to the list for all months
                    allMonthsBarEntries.add(allRevenuesEntries);
                }
                // Add all properties' barDataSets to a List<IBarDataSet>
                List<IBarDataSet> dataSets = new ArrayList<>();
                int dataSetIndex = 0, colorsIndex = 0;
                // Each data set is named after the property at the same index, so the legend lists
                // properties in list order; colors come from the palette and wrap back to its
                // start after the last one.
                for (List<BarEntry> barDataSetEntires : allMonthsBarEntries) {
                    BarDataSet barDataSet1 = new BarDataSet(barDataSetEntires,
                    revenuePerPropertyCombinedChartData.propertyRevenueDataList.get(dataSetIndex++
                    ).propertyName);
                    barDataSet1.setValueFormatter(new ValueFormatter() {
                        @Override
                        public String getFormattedValue(float value) {
                            return value == 0 ? "" :
                            // Format value as money
							Utils.formatMoney(value);
                        }
                    });
                    
                    // Specify the color of the bar data set
                    barDataSet1.setColor(Utils.COLORS_500_2[colorsIndex++]);
                    if (colorsIndex == Utils.COLORS_500_2.length)
                        colorsIndex = 0;
                    
                    // Add data set to list
                    dataSets.add(barDataSet1);
                }
    
                // Create the bar data wrapping the data set list
                BarData barData2 = new BarData(dataSets);
                // Bar width is shared out so each month's group spans exactly one x unit:
                // numProperties × barWidth + groupSpace = 0.95 + 0.05 = 1. With four properties
                // each bar is 0.2375 wide. With zero properties the float division gives Infinity,
                // applied to a BarData that holds no data sets.
                float groupSpace = 0.05f, barSpace = 0, barWidth = 0.95f / numProperties;
                barData2.setBarWidth(barWidth);
                // Bar values are hidden and the lease-count line shows its own values instead.
                // Grouping lays the groups side by side from x = 0 and needs at least two data
                // sets, so a single property keeps its bars at their month index with width 0.95.
                barData2.setDrawValues(false);
                
                // Only group bars if there is more than 1 data set
                if (dataSets.size() > 1)
                    barData2.groupBars(0f, groupSpace, barSpace);
    
                // Create line data for the number of leases
                CombinedChart combinedChart = vh_propertyRevenueBarChart.combinedChart;
                ArrayList<Entry> yvalues = new ArrayList<Entry>();
                
                // One line point per numLeases element, at x = 0, 1, 2 and so on in array order,
                // lining up with the month groups.
                int xPos = 0;
                for (int leases : revenuePerPropertyCombinedChartData.numLeases)
                    yvalues.add(new Entry(xPos++, leases));
                
                LineDataSet linedataset = new LineDataSet(yvalues, "# of Leases");
                linedataset.setValueTextColor(0xAA000000);
                linedataset.setColor(0xff666666);
                linedataset.setLineWidth(1f);
                linedataset.setCircleColor(0xff666666);
                linedataset.setCircleRadius(3f);
                linedataset.setFillColor(0xff666666);
                linedataset.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                linedataset.setDrawValues(true);
                linedataset.setValueTextSize(10f);
                linedataset.setValueTextColor(0xff333333);
                // Plotted against the right axis so lease counts are scaled separately from money
                // values; tapping does not highlight the line.
                linedataset.setAxisDependency(YAxis.AxisDependency.RIGHT);
                linedataset.setHighlightEnabled(false);
                linedataset.setValueTypeface(rTF);
                // Zero counts get no label; other counts are shown as whole numbers.
                linedataset.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return value == 0 ? "" :
                        // Format value as non-decimal number
                        (int) value + "";
                    }
                });
                LineData linedata = new LineData();
                linedata.addDataSet(linedataset);
    
                // Configure the CombinedChart for this card
                Legend legend2 = combinedChart.getLegend();
                legend2.setWordWrapEnabled(true);
                legend2.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
                legend2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                legend2.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend2.setDrawInside(false);
    
                YAxis leftYAxis = combinedChart.getAxisLeft();
                leftYAxis.setDrawGridLines(true);
                leftYAxis.setGridColor(0xffeeeeee);
                leftYAxis.setTypeface(rTF);
                leftYAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return Utils.formatMoney(value);
                    }
                });
                leftYAxis.setSpaceTop(15f);
                leftYAxis.setAxisMinimum(0f);
    
                YAxis rightYAxis = combinedChart.getAxisRight();
                rightYAxis.setDrawGridLines(false);
                rightYAxis.setTypeface(rTF);
                rightYAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return (int) value + "";
                    }
                });
                rightYAxis.setSpaceTop(15f);
                rightYAxis.setAxisMinimum(0f);
                // getYMax reads the line data filled above, so the data set must be added before
                // this call. A maximum of 4 leases gives a right axis from 0 to 5, and granularity
                // 1 keeps its ticks on whole numbers.
                rightYAxis.setAxisMaximum(linedata.getYMax() + 1f); // make the y-chart-axis 1 higher to be safe
                rightYAxis.setGranularity(1); // min interval here is 1
    
                XAxis xAxis = combinedChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTH_SIDED);
                xAxis.setTypeface(rTF);
                xAxis.setDrawGridLines(true);
                xAxis.setGridColor(0xffeeeeee);
                xAxis.setLabelRotationAngle(-45f);
                xAxis.setLabelCount(12);
                xAxis.setAxisMaximum(12f);
                xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        int val = (int) value;
						return val >= 0 && val <= 11 ?
						DateTimeUtils.MONTHS_SHORT[val] : "";
                    }
                });
                xAxis.setAxisMinimum(0f);

                combinedChart.setVisibleXRangeMaximum(12f);
                combinedChart.getDescription().setEnabled(false);
                // Bars are drawn first and the line on top of them, so the line stays visible over
                // the bars.
                combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});
                // The combined data holds both bar and line data; setValueTypeface then applies to
                // both.
                CombinedData data2 = new CombinedData();
                data2.setData(barData2);
                data2.setData(linedata);
    
                // Make charts all use same typeface
                data2.setValueTypeface(rTF);
                combinedChart.setData(data2);
                combinedChart.animateY(1400, Easing.EaseInOutQuad);
                
                break;
			// Both pie cases cast to the shared DataVisualization.PieChartData type, so both pie
			// data classes recognized by getItemViewType have to be assignable to it.
			case REVENUE_DISTRIBUTION_PIECHART:
				DataVisualization.PieChartData revenuePieChartData =
				(DataVisualization.PieChartData) dashboardCardListData.get(position);
				
				PieDataSet dataSet1 = new PieDataSet(revenuePieChartData.entries, "");
				dataSet1.setColors(Utils.COLORS_500_2);
				dataSet1.setSliceSpace(3f);
				dataSet1.setSelectionShift(5f);
				dataSet1.setValueLinePart1OffsetPercentage(80f);
				dataSet1.setValueLinePart1Length(0.2f);
				dataSet1.setValueLinePart2Length(0.4f);
				// Value labels sit outside the slices on two-part leader lines, the first part
				// offset by 80% and the two parts 0.2 and 0.4 long.
				dataSet1.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
				dataSet1.setValueTypeface(rTF);
				
				PieData pieData = new PieData(dataSet1);
				// The formatter, size, color and typeface are set twice; the later calls win, so
				// slice values end up black at size 11.
				pieData.setValueFormatter(new PercentFormatter());
				pieData.setValueTextSize(11f);
				pieData.setValueTextColor(Color.WHITE);
				pieData.setValueTypeface(rTF);
				
				pieData.setValueFormatter(new PercentFormatter());
				pieData.setValueTextSize(11f);
				pieData.setValueTextColor(Color.BLACK);
				pieData.setValueTypeface(rTF);
				
				VH_RevenueSharePieChart vhRevenueSharePieChart = (VH_RevenueSharePieChart) holder;

				// Assign data to views
				vhRevenueSharePieChart.tvTitle.setText(revenuePieChartData.cardTitle);
				// The expand icon opens the full revenue share report dialog.
				vhRevenueSharePieChart.ivInNewWindow.setOnClickListener(
				v -> RevenueShareReportFragment.newInstance().show(activity.getFragmentManager(),
				                                                      "Revenue Share Report"));
				Legend legend = vhRevenueSharePieChart.pieChart.getLegend();
				legend.setWordWrapEnabled(true);
				legend.
				setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
				legend.
				setOrientation(Legend.LegendOrientation.HORIZONTAL);
				legend.
				setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
				legend.setDrawInside(false);
				legend.setTypeface(rTF);
				
				vhRevenueSharePieChart.pieChart.setCenterTextTypeface(rTF);
				vhRevenueSharePieChart.pieChart.setEntryLabelTypeface(rTF);
				// Center text is the chart title in large type with the year beneath it in grey.
				vhRevenueSharePieChart.pieChart.setCenterText(Html
				.fromHtml("<big>" + revenuePieChartData.pieChartTitle +
                                                                                   "</big><br /><font color='#777777'>" +
				               revenuePieChartData.year + "</font>"));
				// An empty description keeps the chart's default description text from being
				// drawn.
				vhRevenueSharePieChart.pieChart.
				getDescription().setText("");
				vhRevenueSharePieChart.pieChart.setData(pieData);
				vhRevenueSharePieChart.pieChart.animateY(1400, Easing.EaseInOutQuad);
				break;
			// Same construction as the revenue pie, using the expenses data and opening the
			// expenses share report from the expand icon.
			case EXPENSES_DISTRIBUTION_PIECHART:
				DataVisualization.PieChartData expensesPieChartData =
				(DataVisualization.PieChartData) dashboardCardListData.get(position);
				
				PieDataSet ds1 = new PieDataSet(expensesPieChartData.entries, "");
				ds1.setColors(Utils.COLORS_500_2);
				ds1.setSliceSpace(3f);
				ds1.setSelectionShift(5f);
				ds1.setValueLinePart1OffsetPercentage(80f);
				ds1.setValueLinePart1Length(0.2f);
				ds1.setValueLinePart2Length(0.4f);
				ds1.setYValuePosition( PieDataSet.ValuePosition.OUTSIDE_SLICE);
				ds1.setValueTypeface(rTF);
				
				PieData pd = new PieData(ds1);
				pd.setValueFormatter(new PercentFormatter());
				pd.setValueTextSize(11f);
				pd.setValueTextColor(Color.WHITE);
				pd.setValueTypeface(rTF);
				
				pd.setValueFormatter(new PercentFormatter());
				pd.setValueTextSize(11f);
				pd.setValueTextColor(Color.BLACK);
				pd.setValueTypeface(rTF);

				VH_RevenueSharePieChart vhExpensesSharePieChart = (VH_RevenueSharePieChart) holder;

				// Assign data to views
				vhExpensesSharePieChart.tvTitle.setText(expensesPieChartData.cardTitle);
				vhExpensesSharePieChart.ivInNewWindow.setOnClickListener(
				v -> ExpensesShareReportFragment.newInstance()
				                                    .show(activity.getFragmentManager(),
				                                            "Expenses Share Report"));
				Legend legend1 = vhExpensesSharePieChart.pieChart.getLegend();
				legend1.setWordWrapEnabled(true);
				legend1.
				setHorizontalAlignment( Legend.LegendHorizontalAlignment.CENTER);
				legend1.setOrientation(
				Legend.LegendOrientation.HORIZONTAL);
				legend1.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
				legend1.setDrawInside(false);
				legend1.setTypeface(rTF);
				
				vhExpensesSharePieChart.pieChart.setCenterTextTypeface(rTF);
				vhExpensesSharePieChart.pieChart.setEntryLabelTypeface(rTF);
				vhExpensesSharePieChart.pieChart.setCenterText(Html
				.fromHtml("<big>" + expensesPieChartData.pieChartTitle + "</big><br />" +
				          "<font color='#777777'>" +
				          expensesPieChartData.year + "</font>"));
				vhExpensesSharePieChart.pieChart.
				getDescription().setText("");
				vhExpensesSharePieChart.pieChart.setData(pd);
				vhExpensesSharePieChart.pieChart.animateY(1400, Easing.EaseInOutQuad);
				break;
			// Keeps a reference for animateLeasePeriods, then rebuilds the row list from scratch
			// because the same holder can be bound again.
			case CURRENT_LEASES:
				LeasePeriodsData _leasePeriodsData = (LeasePeriodsData) dashboardCardListData.get(position);
				final VH_LeasePeriods vhLeasePeriods = (VH_LeasePeriods) holder;
				this.vhLeasePeriods = vhLeasePeriods;
				
				vhLeasePeriods.ll_leasePeriods.removeAllViews();
				
				// from, to, propertyNames, leaseIds and propertyIds are parallel lists read at the
				// same index; a to value of -1 marks a lease with no end date.
				if (_leasePeriodsData.from.size() > 0) {
					final LayoutInflater inflater = LayoutInflater.from(mContext);
					// One timestamp serves every row, so status and progress are all judged at the
					// same moment.
					long now = DateTimeUtils.now();
					int colorIndex = 0;
					for (int index = 0; index < _leasePeriodsData.from.size(); index++) {
						View inflatedView = inflater.inflate(R.layout.layout_lease_period, null);
						TypefaceUtil.set(inflatedView);
						long from = _leasePeriodsData.from.get(index);
						long to = _leasePeriodsData.to.get(index);
						String _from = DateTimeUtils.toDate_Short(from);
						String _to = to == -1 ? "Indefinite" : DateTimeUtils.toDate_Short(to);
						((TextView) inflatedView.findViewById(R.id.tvDateFrom)).setText(_from);
						((TextView) inflatedView.findViewById(R.id.tvDateTo)).setText(_to);
						
						// Update other info labels
						TextView tvPropertyName  = (TextView) inflatedView.findViewById(R.id.tvPropertyName);
						TextView tvLeaseStatus  = (TextView) inflatedView.findViewById(R.id.tvLeaseStatus);
						tvPropertyName.setText(Html.fromHtml(_leasePeriodsData.propertyNames.get(index)));
						// Before the start date a lease is Upcoming, after a finite end date
						// Expired, otherwise Active; an open-ended lease that has started is
						// Active.
						String leaseStatus = now < from ? "Upcoming" :
						(now > to && to != -1) ? "Expired" :
						"Active";
						tvLeaseStatus.setText(leaseStatus);
						
						// Update progress bar
						LinearLayout ll_percCompleted = (LinearLayout)
						inflatedView.findViewById(R.id.ll_percCompleted);
						LinearLayout ll_percIncomplete = (LinearLayout)
						inflatedView.findViewById(R.id.ll_percIncomplete);
						TextView tvPercentage = (TextView) inflatedView.findViewById(R.id.tvPerc);
						// Both bar halves use the same palette index, which wraps by the length of
						// COLORS_500, so COLORS_200 must be at least that long.
						ll_percCompleted.setBackgroundColor(Utils.COLORS_500[colorIndex]);
						ll_percIncomplete.setBackgroundColor(Utils.COLORS_200[colorIndex]);
						
						// Expired leases get a full bar and 100%. A running finite lease gets the
						// completed share 1 − (to − now) / (to − from), queued as an animator
						// rather than applied directly: 25 days into a 100-day lease that is 1 −
						// 75/100 = 0.25, so 25%. Leases not yet started and open-ended ones get an
						// empty bar labelled "0%" or "Indefinite".
						if (now >= from && to != -1) {
							if (now > to) {
								((LinearLayout.LayoutParams) ll_percCompleted.getLayoutParams()).weight = 1;
								((LinearLayout.LayoutParams) ll_percIncomplete.getLayoutParams()).weight = 0;
								tvPercentage.setText("100%");
							} else {
								float percentageCompleted = (float) (1 - ((double) (to - now) /
								                                          (to - from)));
								leasePeriodsValueAnimators.add(Utils.getAnimatedWeightedViews
								(percentageCompleted, ll_percCompleted, ll_percIncomplete,
								 tvPercentage));
							}
						} else {
							((LinearLayout.LayoutParams) ll_percCompleted.getLayoutParams()).weight = 0;
							((LinearLayout.LayoutParams) ll_percIncomplete.getLayoutParams()).weight = 1;
							tvPercentage.setText(to == -1 ? "Indefinite" : "0%");
						}
						
						if (++colorIndex >= Utils.COLORS_500.length)
							colorIndex = 0;
						
						// OnClick view lease, unless "Lease Period Click Action" is set otherwise
						inflatedView.setTag(new Pair<>(
						_leasePeriodsData.leaseIds.get(index),
						_leasePeriodsData.propertyIds.get(index)));
						// The view's tag pairs the lease id (first) with the property id (second),
						// and both listeners read it back. With the "lease_periods_click_action"
						// preference at its default "0" a tap opens the lease; any other value
						// opens the property screen with both ids.
						inflatedView.setOnClickListener(v -> {
							Intent intent;
							@SuppressWarnings("unchecked")
							final Pair<Long, Long> ids = (Pair<Long, Long>) v.getTag();
							
							if (Preferences.getUserPrefs()
							               .getString("lease_periods_click_action",
							                          "0")
							               .equals("0"))
							{
								intent = new Intent(mContext, ViewLeaseActivity.class);
								intent.putExtra("leaseId", ids.first);
								
							} else {
								intent = new Intent(mContext, ManagePropertyActivity.class);
								intent.putExtra("leaseId", ids.first);
								intent.putExtra("propertyId", ids.second);
							}
							mContext.startActivity(intent);
						});
						
						// The info dialog reuses the date texts and status computed during this
						// bind but looks up the lessee and property names when the row is pressed.
						// Returning true consumes the long press so the tap action does not also
						// run.
						inflatedView.setOnLongClickListener(v -> {
							final Pair<Long, Long> ids = (Pair<Long, Long>) v.getTag();
							final long propertyId = ids.second;
							final long leaseId = ids.first;
							
							AlertDialog leasePeriodInfoDialog;
							AlertDialog.Builder builder = new AlertDialog
							.Builder(mContext, R.style.AppCompatAlertDialogStyle);
							builder.setMessage(Html.fromHtml(
							"<b>Period:</b> " + _from + " - " + _to +
															 "<br><b>Lessee:</b> " + DBAdapter.Leases.getTenantFullnameForLease(leaseId)))
							
															  .setCancelable(true)
							                  .setTitle(leaseStatus + " Lease at " + DBAdapter.Properties
							.getPropertyName(propertyId))
							
							                                                                          .setPositiveButton("View Lease", (dialog, which) -> {
						ViewLeaseActivity.viewLease(mContext, leaseId);
					})
							
							                  .setNegativeButton("View Calendar", (dialog, which) -> {
						// Open Manage Property Screen -> Calendar Tab
						Intent intent = new Intent(mContext, ManagePropertyActivity.class);
						intent.setAction("VIEW_CALENDAR");
						intent.putExtra("leaseId", leaseId);
						intent.putExtra("propertyId", propertyId);
						mContext.startActivity(intent);
					});
							leasePeriodInfoDialog = builder.create();
							AlertDialogs.applyDialogTextProperties(mContext, leasePeriodInfoDialog);
							leasePeriodInfoDialog.show();
							
							return true;
						});
						
						// Add view to layout
						vhLeasePeriods.ll_leasePeriods.addView(inflatedView);
					}
					
					// Check if we can show how many more lease periods are not show on the small card
					if (_leasePeriodsData.remainingLeasePeriods>0) {
						// Periods beyond those listed appear as an underlined "+N more..." link
						// that opens the full lease periods dialog; with none the label is hidden.
						vhLeasePeriods.tvRemainingLeasePeriodsCount.setVisibility(View.VISIBLE);
						vhLeasePeriods.tvRemainingLeasePeriodsCount
						.setText(Html.fromHtml("<u>+" + _leasePeriodsData.remainingLeasePeriods +
											   " more...</u>"));
						
						// Make the remaining lease periods clickable to open a dialog showing all the lease periods
						vhLeasePeriods.tvRemainingLeasePeriodsCount.setOnClickListener(
						v2 -> LeasePeriodsFragment.newInstance().show(activity.getFragmentManager(),
						                                                 "Current Leases"));
					} else
					vhLeasePeriods.tvRemainingLeasePeriodsCount.setVisibility(View.GONE);
				}
				else
				{
					// Inform the user that there are no active/future leases
					TextView no_periods_tv = new TextView(mContext);
					// The empty state is a grey italic 14 sp label added in code; the "+N more"
					// label is hidden and its listener cleared so no stale link remains.
					no_periods_tv.setText("No active/future leases");
					no_periods_tv.setTextColor(0xff999999);
					no_periods_tv.setTypeface(rTF, Typeface.ITALIC);
					no_periods_tv.setTextSize(14);
					vhLeasePeriods.tvRemainingLeasePeriodsCount.setVisibility(View.GONE);
					vhLeasePeriods.tvRemainingLeasePeriodsCount.setOnClickListener(null);
					vhLeasePeriods.ll_leasePeriods.addView(no_periods_tv);
				}

				// Setup widget info button
				vhLeasePeriods.ivWidgetInfo.setOnClickListener(
				v -> AlertDialogs.info(mContext,
				                       "Current Leases - Home Screen Widget",
				                       "Did you know that you can attach this card as a " +
				                       "home-screen widget?<br><br><u><b>Instructions" +
				                       "</b></u><br>1. Simply go to your home-screen and " +
				                       "long press an empty area on your screen." +
				                       "<br><br>2. Select <b>Widgets</b> and find the " +
				                       "<b>Current Leases</b> widget from the widgets " +
				                       "list that shows up."));
				
				break;
			case TOP_PERFORMERS:
				TopPropertyPerformers topPropertyPerformers =
				(TopPropertyPerformers) dashboardCardListData.get(position);
				((VH_TopPerformers) holder).bind(topPropertyPerformers);
				break;
			// bind computes the bar heights and stores them on the holder; animateYTDProgressBars
			// applies them once the card is on screen.
			case YTD_PROGRESS:
				YTDData ytdData = (YTDData) dashboardCardListData.get(position);
				final VH_YTD_Progress vhYtdProgress = (VH_YTD_Progress) holder;
				this.vhYtdProgress = vhYtdProgress;

				vhYtdProgress.bind(ytdData);

				break;
			case REVENUE_COMPARISON:
				RevenueComparisonData revenueComparisonData =
				(RevenueComparisonData) dashboardCardListData.get(position);

				((VH_RevenueComparison) holder).bind(revenueComparisonData);

				break;
			case UPCOMING_PAYMENTS:
				final UpcomingPaymentsData nextPaymentData =
				(UpcomingPaymentsData) dashboardCardListData.get(position);
				// The holder is kept for animateNextPayment before its data is bound.
				final VH_UpcomingPayments vhNextPayment = (VH_UpcomingPayments) holder;
				this.vhNextPayment = vhNextPayment;

				vhNextPayment.bind(nextPaymentData.leasesList);

				break;
			case NOTICEBOARD:
				// Each bind replaces the held holder and its layout manager and starts a new load,
				// handing the holder and the item click listener to NotificationsProviderService.
				vhNoticeboard = (VH_Noticeboard) holder;
				vhNoticeboard.recyclerView.setLayoutManager(
				new LinearLayoutManager(mContext));

                // Start loading data from database in background
                new NotificationsProviderService(vhNoticeboard,
                                                 onNotificationItemClickListener).execute();

				// The tip is inflated only while the preference allows it. Inflating replaces the
				// stub in the hierarchy, so on later binds of the same holder the lookup by the
				// stub's id can return null, which the check handles.
				if (Preferences.shallShowNoticeboardProductivityTip()) {
					ViewStub vsProductivityTip =
					(ViewStub) vhNoticeboard.itemView
					.findViewById(R.id.vsProductivityTip);
					if (vsProductivityTip != null) {
						final View productivityTipView = vsProductivityTip.inflate();
						if (productivityTipView != null) {
							TypefaceUtil.set(productivityTipView);
							TextView tvProductivityTip = (TextView)
							productivityTipView.findViewById(R.id.tvProductivityTip);
							ImageView ivCloseProductivityTip = (ImageView)
							productivityTipView.findViewById(R.id.ivCloseProductivityTip);
							tvProductivityTip.setText(Html.fromHtml(
							"<big><b>Productivity Tip</b></big><br>" +
							"<font color='#DDFFFFFF'>The noticeboard notifies you about any " +
							"updates on your leases with considerable importance; such as " +
							"leases which are about to expire, due payments and many more...</font>"));
							// Closing hides the tip, animates the card list and stores the choice
							// so later binds no longer inflate the stub.
							ivCloseProductivityTip.setOnClickListener(
							v -> {
								productivityTipView.setVisibility(View.GONE);
								TransitionManager.beginDelayedTransition(parent);
								Preferences.setDontShowNoticeboardProductivityTip();
							});
						}
					}
				}

				// Setup widget info button
				vhNoticeboard.ivWidgetInfo.setOnClickListener(
				v -> AlertDialogs.info(mContext,
				                       "Noticeboard - Home Screen Widget",
				                       "Did you know that you can attach this card as a " +
				                       "home-screen widget?<br><br><u><b>Instructions</b></u>" +
				                       "<br>1. Simply go to your home-screen and long press an " +
				                       "empty area on your screen.<br><br>2. Select " +
				                       "<b>Widgets</b> and find the <b>Noticeboard</b> widget " +
				                       "from the widgets list that shows up."));

				break;
			case AD_CARD_MEDIUM:
			case AD_CARD_LARGE:
				// Every bind builds a new request and sets a new listener. On failure the removal
				// listener is called first with the adapter position, then the same index is
				// removed from the list here; if that index no longer exists, or the position is
				// -1, the IndexOutOfBoundsException is caught and the card's views are hidden
				// instead. notifyItemRemoved then reports the position.
				final VH_DashboardAdCard dashboardAdCard = (VH_DashboardAdCard) holder;
				
				// Build a AD request
				AdRequest adRequest = new AdRequest.Builder().build();
				
				// Set listener for when the ad fails to load
				dashboardAdCard.adView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Called when an ad request failed.
						Log.e("DashboardAD", "onAdFailedToLoad: " + loadAdError.toString());
						
						// Remove the ad card using the indicated way
						onAdCardRemovedListener.removed(holder.getAdapterPosition());
						
						// Remove the ad card in a different way
						try {
							dashboardCardListData.remove(holder.getAdapterPosition());
						} catch (IndexOutOfBoundsException ex) {
							// The card was already removed via the indicated "removed" method
							dashboardAdCard.adView.setVisibility(View.GONE);
							holder.itemView.setVisibility(View.GONE);
						}
						notifyItemRemoved(holder.getAdapterPosition());
					}
				});
				
				// Invoke Ad card loading
				dashboardAdCard.adView.loadAd(adRequest);
				
				break;
			case DASHBOARD_NOTES:
				VH_DashboardNotes vhDashboardNotes = (VH_DashboardNotes) holder;
				// Kept so resetDashboardNotesAdapter and getNotesRecyclerView can reach the notes
				// list; initNotesAdapter below depends on it being set first.
				recyclerViewNotes = vhDashboardNotes.notesRecyclerView;
				
				// Notes scroll horizontally in a single row.
				LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
				                                                            LinearLayoutManager.HORIZONTAL,
				                                                            false);
				vhDashboardNotes.notesRecyclerView.setLayoutManager(layoutManager);

				initNotesAdapter();
				
				break;
			case LEASES_SNAPSHOT:
				LeasesData leasesData = (LeasesData) dashboardCardListData.get(position);
				
				((VH_LeasesSnapshot) holder).bind(leasesData);

				break;
		}

		// If this is the last card, then apply the navigation bar margin
		if (position == dashboardCardListData.size()-1)
			Utils.applyNavBarMarginOnView(holder.itemView);
	}
	
	@Override
	public int getItemCount() {
		return dashboardCardListData.size();
	}
	
	/**
	 * Holder for the per-property combined chart card; its views are looked up once when the card
	 * is inflated.
	 */
	public	static class VH_PropertyRevenueBarChart extends RecyclerView.ViewHolder {
		public CombinedChart combinedChart;
		public ImageView ivInNewWindow;
		
		public VH_PropertyRevenueBarChart(View view) {
			super(view);
			combinedChart = view.findViewById(R.id.combinedChart);
			ivInNewWindow = view.findViewById(R.id.ivInNewWindow);
		}
	}
	
	/**
	 * Holder for the monthly stacked bar chart card.
	 */
	public	static class VH_PropertyRevenuePerMonthBarChart extends RecyclerView.ViewHolder {
		public BarChart barChart;
		public ImageView ivInNewWindow;
		
		public VH_PropertyRevenuePerMonthBarChart(View view) {
			super(view);
			barChart = view.findViewById(R.id.barChart);
			ivInNewWindow = view.findViewById(R.id.ivInNewWindow);
		}
	}
	
	/**
	 * Holder whose only view is the nested notes list.
	 */
	public static class VH_DashboardNotes extends RecyclerView.ViewHolder {
		public RecyclerView notesRecyclerView;
		
		public VH_DashboardNotes(View itemView) {
			super(itemView);
			notesRecyclerView = itemView.findViewById(R.id.recyclerNotes);
		}
	}
	
	/**
	 * Not static because the Remove Ads link uses the adapter's context; the link text is
	 * underlined through HTML.
	 */
	public class VH_DashboardAdCard extends RecyclerView.ViewHolder {
		public AdView adView;
		public TextView tvRemoveAds;
		
		public VH_DashboardAdCard(View itemView) {
			super(itemView);
			
			adView = itemView.findViewById(R.id.adView);
			tvRemoveAds = itemView.findViewById(R.id.tvRemoveAds);
			tvRemoveAds.setText(Html.fromHtml("<u>Remove Ads</u>"));
			tvRemoveAds.setOnClickListener(v -> {
				// Open premium subscription screen
				Utils.startPremiumSubscriptionActivity(mContext);
			});
		}
	}
	
	/**
	 * Fields are filled by ButterKnife.bind in the constructor; each Group shows or hides one
	 * labelled count in the summary.
	 */
	public static class VH_Noticeboard extends RecyclerView.ViewHolder {
		@BindView(R.id.recycler)
		public RecyclerView recyclerView;
		@BindView(R.id.ivWidgetInfo)
		public ImageView ivWidgetInfo;
		@BindView(R.id.tvNoUpdates)
		public TextView tvNoUpdates;
		//region Payments Due Section
		@BindView(R.id.gPaymentsDue)
		public Group gPaymentsDue;
		@BindView(R.id.tvPaymentsDue)
		public TextView tvPaymentsDue;
		//endregion Payments Due Section

		//region Overdue Payments Section
		@BindView(R.id.gPaymentsOverdue)
		public Group gPaymentsOverdue;
		@BindView(R.id.tvPaymentsOverdue)
		public TextView tvPaymentsOverdue;
		//endregion Overdue Payments Section

		//region Leases Updates Section
		@BindView(R.id.gLeasesStartingSoon)
		public Group gLeasesStartingSoon;
		@BindView(R.id.tvLeasesStartingSoon)
		public TextView tvLeasesStartingSoon;
		@BindView(R.id.gLeasesExpiringSoon)
		public Group gLeasesExpiringSoon;
		@BindView(R.id.tvLeasesExpiringSoon)
		public TextView tvLeasesExpiringSoon;
		//endregion Leases Updates Section

		//region Email Reminders Sent To Tenants Section
		@BindView(R.id.gEmailRemindersSentToTenant)
		public Group gEmailRemindersSentToTenant;
		@BindView(R.id.tvEmailRemindersSentToTenant)
		public TextView tvEmailRemindersSentToTenant;
		//endregion Email Reminders Sent To Tenants Section

		//region Automatic Payments Executed Section
		@BindView(R.id.gAutomaticPaymentsExecuted)
		public Group gAutomaticPaymentsExecuted;
		@BindView(R.id.tvAutomaticPaymentsExecuted)
		public TextView tvAutomaticPaymentsExecuted;
		//endregion Automatic Payments Executed Section

		//region Recurring Expenses Added Section
		@BindView(R.id.gAddedRecurringExpenses)
		public Group gAddedRecurringExpenses;
		@BindView(R.id.tvAddedRecurringExpenses)
		public TextView tvAddedRecurringExpenses;
		//endregion Recurring Expenses Added Section

		public VH_Noticeboard(View itemView) {
			super(itemView);

			ButterKnife.bind(this, itemView);
		}

		/**
		 * Counts the notifications of each type and shows a group only when its count is above
		 * zero. Items of types PAYMENT_DUE, PAYMENT_DUE and EXPIRING_LEASE show "2" for payments
		 * due and "1" for expiring leases and hide the rest. A non-empty list whose items match
		 * none of these types hides every group and the "No updates" label alike; an empty list
		 * shows only that label.
		 */
		public void initSummaryBoard(List<NoticeboardAdapter.NotificationItem> notifications) {
			if (notifications.size() > 0) {
				// Hide 'No updates' label
				tvNoUpdates.setVisibility(View.GONE);

				// Initialize all values
				int paymentsDueCount = 0,
				overduePaymentsCount = 0,
				leasesStartingSoonCount = 0,
				leasesExpiringSoonCount = 0,
				emailRemindersSent = 0,
				automaticPaymentsExecutedCount = 0,
				recurringExpensesCount = 0;

				// Collect statistics from the provided data
				for (NoticeboardAdapter.NotificationItem notificationItem : notifications)
					switch (notificationItem.notificationType) {
						case AUTOMATIC_PAYMENTS_EXECUTED:
							automaticPaymentsExecutedCount++;
							break;
						case OVERDUE_PAYMENT:
							overduePaymentsCount++;
							break;
						case PAYMENT_DUE:
							paymentsDueCount++;
							break;
						case RECURRING_EXPENSE_ADDED:
							recurringExpensesCount++;
							break;
						case EMAIL_REMINDER_SENT_TO_TENANT:
							emailRemindersSent++;
							break;
						case UPCOMING_LEASE:
							leasesStartingSoonCount++;
							break;
						case EXPIRING_LEASE:
							leasesExpiringSoonCount++;
							break;
					}

				// Setup payments due label
				if (paymentsDueCount == 0) {
					gPaymentsDue.setVisibility(View.GONE);
				} else {
					gPaymentsDue.setVisibility(View.VISIBLE);
					tvPaymentsDue.setText(paymentsDueCount + "");
				}

				// Setup payments overdue label
				if (overduePaymentsCount == 0) {
					gPaymentsOverdue.setVisibility(View.GONE);
				} else {
					gPaymentsOverdue.setVisibility(View.VISIBLE);
					tvPaymentsOverdue.setText(overduePaymentsCount + "");
				}

				// Setup leases starting soon label
				if (leasesStartingSoonCount == 0) {
					gLeasesStartingSoon.setVisibility(View.GONE);
				} else {
					gLeasesStartingSoon.setVisibility(View.VISIBLE);
					tvLeasesStartingSoon.setText(leasesStartingSoonCount + "");
				}

				// Setup leases expiring soon label
				if (leasesExpiringSoonCount == 0) {
					gLeasesExpiringSoon.setVisibility(View.GONE);
				} else {
					gLeasesExpiringSoon.setVisibility(View.VISIBLE);
					tvLeasesExpiringSoon.setText(leasesExpiringSoonCount + "");
				}

				// Setup email reminders label
				if (emailRemindersSent == 0) {
					gEmailRemindersSentToTenant.setVisibility(View.GONE);
				} else {
					gEmailRemindersSentToTenant.setVisibility(View.VISIBLE);
					tvEmailRemindersSentToTenant.setText(emailRemindersSent + "");
				}

				// Setup automatic payments executed label
				if (automaticPaymentsExecutedCount == 0) {
					gAutomaticPaymentsExecuted.setVisibility(View.GONE);
				} else {
					gAutomaticPaymentsExecuted.setVisibility(View.VISIBLE);
					tvAutomaticPaymentsExecuted.setText(automaticPaymentsExecutedCount + "");
				}

				// Setup recurring expenses added label
				if (recurringExpensesCount == 0) {
					gAddedRecurringExpenses.setVisibility(View.GONE);
				} else {
					gAddedRecurringExpenses.setVisibility(View.VISIBLE);
					tvAddedRecurringExpenses.setText(recurringExpensesCount + "");
				}
			} else {
				// Display 'No updates' label
				tvNoUpdates.setVisibility(View.VISIBLE);
				gPaymentsDue.setVisibility(View.GONE);
				gPaymentsOverdue.setVisibility(View.GONE);
				gLeasesStartingSoon.setVisibility(View.GONE);
				gLeasesExpiringSoon.setVisibility(View.GONE);
				gEmailRemindersSentToTenant.setVisibility(View.GONE);
				gAutomaticPaymentsExecuted.setVisibility(View.GONE);
				gAddedRecurringExpenses.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Static holder that requests the five latest forum topics once, in its constructor;
	 * onBindViewHolder has no case for this card, so a rebind does not reload topics.
	 */
	static class VH_Forums extends RecyclerView.ViewHolder {
		@BindView(R.id.rvForumTopics)
		RecyclerView rvForumTopics;
        @BindView(R.id.btnAccessForums)
        Button btnAccessForums;
		
		VH_Forums(View itemView, Activity activity, int cardUIWidth) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			// Initialize recycler view
			rvForumTopics.setLayoutManager(new LinearLayoutManager(activity,
			                                                       LinearLayoutManager.HORIZONTAL,
			                                                       false));
			rvForumTopics.setHasFixedSize(true);
			
			// On success the UI work is posted to the list's queue and dropped if the activity is
			// no longer valid; the adapter opens the forum screen with the tapped topic's id and
			// category, and a LinearSnapHelper snaps scrolling to whole items. On failure the list
			// is hidden and the reason logged.
			ForumManager.getLatestTopics(5, new ForumManager.OnGetLatestTopicsSuccessCallback() {
				@Override
				public void onSuccess(List<Topic> topics) {
					// Update the UI through the recycler view's message queue
					rvForumTopics.post(() -> {
						// Check if this activity is still valid
						if (!Utils.isActivityValid(activity))
							return;

						// Setup adapter with data
						ForumTopicItemAdapter forumTopicItemAdapter = new
                          ForumTopicItemAdapter(topics, cardUIWidth, (topicId, category) -> {
							Intent intent = new Intent(activity,
                                                       LandlordsCommunityForumActivity.class);
							intent.putExtra("topicId", topicId);
							intent.putExtra("category", category);
							activity.startActivity(intent);
						});
						rvForumTopics.setAdapter(forumTopicItemAdapter);
						SnapHelper snapHelper = new LinearSnapHelper();
						snapHelper.attachToRecyclerView(rvForumTopics);
                        
						rvForumTopics.setVisibility(View.VISIBLE);
					});
				}

				@Override
				public void onFailure(String reason) {
					// Hide recycler view
					rvForumTopics.setVisibility(View.GONE);

					// Log some error
					Log.d("dashboard", "onFailure: " + reason);
				}
			});

            // Opens the forum screen with no topic extras, unlike a tap on a topic item.
            btnAccessForums.setOnClickListener(v -> {
                // Open Landlord's Community Forum
                activity.startActivity(new Intent(activity,
                                                  LandlordsCommunityForumActivity.class));
            });
		}
	}
	
	/**
	 * Views that the CURRENT_LEASES bind fills with one inflated row per lease period.
	 */
	public static class VH_LeasePeriods extends RecyclerView.ViewHolder {
		public LinearLayout ll_leasePeriods;
		public TextView tvRemainingLeasePeriodsCount;
		public ImageView ivWidgetInfo;
		
		public VH_LeasePeriods(View itemView) {
			super(itemView);
			ll_leasePeriods = itemView.findViewById(R.id.ll_leasePeriods);
			tvRemainingLeasePeriodsCount = itemView.findViewById(R.id.tvRemainingLeasePeriodsCount);
			ivWidgetInfo = itemView.findViewById(R.id.ivWidgetInfo);
		}
	}
	
	/**
	 * Not static because bind uses the adapter's context for clicks and inflation.
	 */
	public class VH_LeasesSnapshot extends RecyclerView.ViewHolder {
		@BindView(R.id.tvActiveLeases)
		TextView tvActiveLeases;
		@BindView(R.id.tvUpcomingLeases)
		TextView tvUpcomingLeases;
		@BindView(R.id.tvExpiringLeases)
		TextView tvExpiringLeases;
		@BindView(R.id.tvNextUpcomingLeaseDate)
		TextView tvNextUpcomingLeaseDate;
		@BindView(R.id.tvPropertiesStatus)
		TextView tvPropertiesStatus;
		@BindView(R.id.tvViewMore)
		TextView tvViewMore;
		@BindView(R.id.ivWidgetInfo)
		ImageView ivWidgetInfo;
		@BindView(R.id.ll_moreInfoProperties)
		LinearLayout ll_moreInfoProperties;
		@BindView(R.id.ll_moreInfoPropertiesCont)
		LinearLayout ll_moreInfoPropertiesCont;

		VH_LeasesSnapshot(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
		
		/**
		 * Shows the lease counts and the next upcoming lease, then a rented/unrented property
		 * summary with an expandable per-property breakdown.
		 */
		public void bind(LeasesData leasesData) {
			// Assign data to views
			tvActiveLeases.setText(leasesData.activeLeases + "");
			tvUpcomingLeases.setText(leasesData.upcomingLeases + "");
			tvExpiringLeases.setText(leasesData.expiringLeases + "");
			// Without an upcoming lease the date reads "N/A"; with one, the date and property name
			// are shown and a tap opens that lease.
			if (leasesData.nextUpcomingLease == null) {
				tvNextUpcomingLeaseDate.setText("N/A");
			} else {
				long propertyId = leasesData.nextUpcomingLease.propertyId;
				String propertyName = DBAdapter.Properties.getPropertyName(propertyId);
				
				tvNextUpcomingLeaseDate.setText(
				Html.fromHtml(
				DateTimeUtils.toDate_Short(leasesData.nextUpcomingLease.fromDate) +
				"<br /><small><small><font color='#007FFF'><i>" +
				propertyName + "</i></font></small></small>"));
				
				tvNextUpcomingLeaseDate.setOnClickListener(
				v -> ViewLeaseActivity.viewLease(mContext,
				                                 leasesData.nextUpcomingLease.leaseId));
			}

			// Setup widget info button
			ivWidgetInfo.setOnClickListener(
			v -> AlertDialogs.info(mContext,
			                       "Leases Snapshot - Home Screen Widget",
			                       "Did you know that you can attach this card as a " +
			                       "home-screen widget?<br><br><u><b>Instructions" +
			                       "</b></u><br>1. Simply go to your home-screen and " +
			                       "long press an empty area on your screen." +
			                       "<br><br>2. Select <b>Widgets</b> and find the " +
			                       "<b>Leases Snapshot</b> widget from the widgets " +
			                       "list that shows up."));

			// Repopulate properties
			List<Long> allProperties = DBAdapter.Properties.getAllPropertiesIds();
			// One database query per property decides how many are rented right now; five
			// properties with three rented read "3 Rented" and "2 Unrented" on two lines.
			if (allProperties.size() > 0) {
				// Show properties details
				tvViewMore.setVisibility(View.VISIBLE);

				// Get number of rented properties
				int numberOfRentedProperties = 0;
				for (long propertyId : allProperties)
					if (DBAdapter.Statistics.isPropertyCurrentlyRented(propertyId))
						numberOfRentedProperties++;

				tvPropertiesStatus.setText(numberOfRentedProperties + " Rented\n" + (allProperties.size() - numberOfRentedProperties) + " Unrented");
				tvViewMore.setOnClickListener(v -> {
					// The toggle tests isShown, which is only true when the section and all its
					// ancestors are visible.
					if (ll_moreInfoProperties.isShown()) {
						TransitionManager.beginDelayedTransition((ViewGroup) itemView);
						ll_moreInfoProperties.setVisibility(View.GONE);
						tvViewMore.setText("View More");
						tvViewMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.expand, 0);
					} else {
						// Show more properties details
						if (ll_moreInfoPropertiesCont.getChildCount() == 0) {
							// Need to create views to show the items
							final LayoutInflater inflater = LayoutInflater.from(mContext);
							// Rows are built only while the container is empty, so later
							// expansions reuse the rows and figures from the first one; building
							// each row costs an active count, an upcoming count and a name lookup.
							for (long propertyId : allProperties) {
								int activeLeasesCount = DBAdapter.Statistics.getActiveLeasesCount(propertyId);
								int futLeasesCount = DBAdapter.Statistics.getUpcomingLeasesCount(propertyId);

								// Inflate view
								View inflatedView = inflater.inflate(R.layout.layout_property_status_info_row,
								                                     ll_moreInfoPropertiesCont, false);

								// Set texts
								((TextView) inflatedView.findViewById(R.id.tvPropertyName))
								.setText(DBAdapter.Properties.getPropertyName(propertyId));
								((TextView) inflatedView.findViewById(R.id.tvActiveLeasesCount))
								.setText(activeLeasesCount + "");
								((TextView) inflatedView.findViewById(R.id.tvFutureLeasesCount))
								.setText(futLeasesCount + "");

								// Attach to container
								ll_moreInfoPropertiesCont.addView(inflatedView);
							}
						}

						TransitionManager.beginDelayedTransition((ViewGroup) itemView);
						ll_moreInfoProperties.setVisibility(View.VISIBLE);
						tvViewMore.setText("View Less");
						tvViewMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.collapse, 0);
					}
				});
			} else {
				// Hide properties details
				tvViewMore.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Shared by the revenue and expenses pie cards.
	 */
	public static class VH_RevenueSharePieChart extends RecyclerView.ViewHolder {
		public PieChart pieChart;
		public TextView tvTitle;
		public ImageView ivInNewWindow;
		
		public VH_RevenueSharePieChart(View view) {
			super(view);
			pieChart = view.findViewById(R.id.pieChart);
			tvTitle = view.findViewById(R.id.tvTitle);
			ivInNewWindow = view.findViewById(R.id.ivInNewWindow);
		}
	}
	
	/**
	 * Fields are bound by ButterKnife; bind colors this month's figure red when it is below last
	 * month and green when above, and picks a decrease, increase or equal icon for each section.
	 */
	public static class VH_RevenueComparison extends RecyclerView.ViewHolder {
		@BindView(R.id.tvThisMonthRevenue)
		TextView tvThisMonthRevenue;
		@BindView(R.id.tvLastMonthRevenue)
		TextView tvLastMonthRevenue;
		@BindView(R.id.tvRevenueChangePerc)
		TextView tvRevenueChangePerc;
		@BindView(R.id.tvThisMonthIncome)
		TextView tvThisMonthIncome;
		@BindView(R.id.tvLastMonthIncome)
		TextView tvLastMonthIncome;
		@BindView(R.id.tvIncomeChangePerc)
		TextView tvIncomeChangePerc;

		VH_RevenueComparison(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void bind(RevenueComparisonData revenueComparisonData) {
			// Assign data to views
			tvThisMonthRevenue.setText(Utils.formatMoney(revenueComparisonData.revenueThisMonth));
			tvLastMonthRevenue.setText(Utils.formatMoney(revenueComparisonData.revenueLastMonth));
			tvRevenueChangePerc.setText(Html.fromHtml(revenueComparisonData.getRevenueDifference()));

			//region Revenue Section
			// Highlight this month's revenue based on comparison with previous month figures
			if (revenueComparisonData.revenueLastMonth > revenueComparisonData.revenueThisMonth) {
				tvThisMonthRevenue.setTextColor(0xffe03636);
				tvRevenueChangePerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decrease_24, 0, 0, 0);
			} else if (revenueComparisonData.revenueThisMonth > revenueComparisonData.revenueLastMonth) {
				tvThisMonthRevenue.setTextColor(0xff2dab57);
				tvRevenueChangePerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.increase_24, 0, 0, 0);
			} else {
				// Equal months only swap the icon and leave the text color already on the view.
				tvRevenueChangePerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.equal_24, 0, 0, 0);
			}
			//endregion Revenue Section

			//region Income Section
			// Show this month's income
			tvThisMonthIncome.setText(Utils.formatMoney(revenueComparisonData.incomeThisMonth));
			tvLastMonthIncome.setText(Utils.formatMoney(revenueComparisonData.incomeLastMonth));
			tvIncomeChangePerc.setText(Html.fromHtml(revenueComparisonData.getIncomeDifference()));

			// Highlight this month's income based on comparison with previous month figures
			if (revenueComparisonData.incomeLastMonth > revenueComparisonData.incomeThisMonth) {
				tvThisMonthIncome.setTextColor(0xffe03636);
				tvIncomeChangePerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decrease_24, 0, 0, 0);
			} else if (revenueComparisonData.incomeThisMonth > revenueComparisonData.incomeLastMonth) {
				tvThisMonthIncome.setTextColor(0xff2dab57);
				tvIncomeChangePerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.increase_24, 0, 0, 0);
			} else {
				tvIncomeChangePerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.equal_24, 0, 0, 0);
			}
			//endregion Income Section
		}
	}
	
	/**
	 * Not static because bind inflates rows with the adapter's context.
	 */
	public class VH_TopPerformers extends RecyclerView.ViewHolder {
		@BindView(R.id.tvTitle)
		TextView tvTitle;
		@BindView(R.id.ll_topPerformers)
		LinearLayout ll_topPerformers;
		@BindView(R.id.tvNotEnoughData)
		TextView tvNotEnoughData;

		VH_TopPerformers(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
		
		/**
		 * Shows at most the first five entries in the list's given order, ranking them 1 to 5; an
		 * empty list shows the "not enough data" label.
		 */
		public void bind(TopPropertyPerformers topPropertyPerformers) {
			final int NUM_PERFORMERS = 5;
			
			// Update the card title
			tvTitle.setText(
			"Top 5 Performers for Year " + topPropertyPerformers.year);
			
			final List<PropertyProfit> topPerformersProfit = topPropertyPerformers
			.getPropertyProfitList();
			
			if (topPerformersProfit.size() > 0) {
				// Display all top performers
				tvNotEnoughData.setVisibility(View.GONE);
				ll_topPerformers.removeAllViews();
				
				final LayoutInflater inflater = LayoutInflater.from(DashboardWidgetListAdapter.this.mContext);
				for (int index = 0; index < topPerformersProfit.size() && index < NUM_PERFORMERS; index++) {
					// Create a performer view
					View itemView = inflater
					  .inflate(R.layout.layout_item_top_performer, ll_topPerformers, false);
					TypefaceUtil.set(itemView);
					
					// Load property image
					File propertyImageFile = new File(Utils.PATH_IMAGES_NEW,
					                                  topPerformersProfit.get(index).propertyId + ".jpg");
					// Each image is loaded from PATH_IMAGES_NEW as "<propertyId>.jpg", with the
					// generic house drawable shown while loading and when the file is missing or
					// cannot be loaded.
					Picasso.get()
					       .load(propertyImageFile)
					       .fit().centerCrop()
					       .error(R.drawable.generic_house)
					       .placeholder(R.drawable.generic_house)
					       .into((ImageView) itemView.findViewById(R.id.ivProperty));
					
					// Set property rank
					((TextView) itemView.findViewById(R.id.tvRank))
					                    .setText((index + 1) + ".");
					
					// Set property name
					((TextView) itemView.findViewById(R.id.tvPropertyName))
					                    .setText(topPerformersProfit.get(index).propertyName);
					
					// Set perf details
					((TextView) itemView.findViewById(R.id.tvRevenue))
					                    .setText(Html.fromHtml("Revenue: <b>" +
                                                               Utils.formatMoney(topPerformersProfit.get(index).revenue) +
                                                               "</b>"));
					((TextView) itemView.findViewById(R.id.tvNetProfit))
					                    .setText(Html.fromHtml("Profit: <b>" +
                                                               Utils.formatMoney(topPerformersProfit.get(index).profit) +
                                                               "</b>"));
					
					
					// The revenue and expense shares of revenue plus expenses weight two bar
					// views, and the two weights add up to 1.
					Utils.setWeight(itemView.findViewById(R.id.vRevPerc),
					                topPerformersProfit.get(index).getRevenuePerc());
					Utils.setWeight(itemView.findViewById(R.id.vExpPerc),
					                topPerformersProfit.get(index).getExpensesPerc());
					
					// Add the inflated view to the top performers view
					ll_topPerformers.addView(itemView);
				}
			} else {
				tvNotEnoughData.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * The animated flag is static, so it is shared by every instance: once any upcoming payments
	 * holder has animated, newly created holders skip the reset and appear in their final state.
	 */
	public static class VH_UpcomingPayments extends RecyclerView.ViewHolder {
		private static boolean infoGraphicAnimated = false;

		@BindView(R.id.tvNumUpcomingPaymentsThisMonth)
		TextView tvNumUpcomingPaymentsThisMonth;
		@BindView(R.id.ll_nextPaymentInfoGraphic)
		LinearLayout ll_nextPaymentInfoGraphic;
		@BindView(R.id.tvNotEnoughDataForInfographic)
		TextView tvNotEnoughDataForInfographic;
		@BindView(R.id.ll_barA_2)
		LinearLayout ll_barA_2;
		@BindView(R.id.ll_barB_2)
		LinearLayout ll_barB_2;
		@BindView(R.id.ll_barC_2)
		LinearLayout ll_barC_2;

		@BindView(R.id.tvReshowNextPayment)
		TextView tvReshowNextPayment;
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
		@BindView(R.id.vVertBar1)
		View vVertBar1;
		@BindView(R.id.vVertBar2)
		View vVertBar2;
		@BindView(R.id.vVertBar3)
		View vVertBar3;

		@BindView(R.id.ll_otherPayments)
		LinearLayout ll_otherPayments;
		@BindView(R.id.tvNoOtherPayments)
		TextView tvNoOtherPayments;

		/**
		 * The lease treated as the next payment, restored when the reshow label is tapped.
		 */
		private DBHelper.Lease leaseWithNextPayment;

		VH_UpcomingPayments(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			if (!infoGraphicAnimated)
				resetAnimationProperties();
		}

		/**
		 * Collapses the three bars and hides every label so animateOnce has a start state to
		 * transition from.
		 */
		private void resetAnimationProperties() {
			Utils.setWeight(ll_barA_2, 0);
			Utils.setWeight(ll_barB_2, 0);
			Utils.setWeight(ll_barC_2, 0);

			tvTodayDate.setAlpha(0);
			tvNextPaymentDate.setAlpha(0);
			tvPrevPayment.setAlpha(0);
			tvNextPayment.setAlpha(0);
			tvRentPayment.setAlpha(0);
			vVertBar1.setAlpha(0);
			vVertBar2.setAlpha(0);
			vVertBar3.setAlpha(0);
		}

		/**
		 * Fills the info graphic for one lease: due date, the given label with the payment amount,
		 * the last recorded payment or a placeholder, and the property and lessee names, with
		 * "Unknown Property" when the property lookup returns null.
		 */
		private void bind(DBHelper.Lease lease, String paymentName) {
			// Bind values to UI
			tvNextPaymentDate.setText(DateTimeUtils.toDate_Short(lease.getNextPayDate()));
			tvRentPayment.setText(Html.fromHtml(paymentName + "<br><b>" + Utils.formatMoney(lease.leasePayment) + "</b>"));
			String lesseeFullname = DBAdapter.Tenants.getTenantFullname(lease.lesseeId);
			DBHelper.Payment lastPayment = DBAdapter.Leases.Payments.getLastPayment(lease.leaseId);
			tvPrevPayment.setText(Html.fromHtml(lastPayment == null ? "<i>No previous<br>payment recorded</i>" :
			                                    DateTimeUtils.toDate_Short(lastPayment.dateSettled) + "<br>" +
			                                    "<b>" + Utils.formatMoney(lastPayment.amount) + "</b>"));
			DBHelper.RentalProperty property = DBAdapter.Properties.getProperty(lease.propertyId);
			tvNextPayment.setText(Html.fromHtml(
			property == null ? "Unknown Property" :
			property.name + "<br><b>" + lesseeFullname + "</b>"));
		}

		/**
		 * With no leases, the info graphic and count are hidden and the "no data" labels shown.
		 * Otherwise it counts payments due by month end, picks the earliest as the next payment,
		 * lists the others and wires the reshow label.
		 */
		public void bind(List<DBHelper.Lease> upcomingPayments) {
			if (upcomingPayments.size() > 0) {

				//region Update count label
				int count = 0;
				// Joda-Time's DateTime in the default time zone.
				DateTime now = new DateTime();
				// The cutoff moves the day to the month's last day but keeps the current time of
				// day: at 10:00 on the 12th of a 30-day month it is the 30th at 10:00.
				DateTime endOfCurrMonth = now.dayOfMonth().withMaximumValue();
				// Check if the FIRST payment is due this month
				if (upcomingPayments.get(0).getNextPayDate() <= endOfCurrMonth.getMillis()) {
					count++;
				}

				// Despite the name this is an index into the list, not a lease id; it starts at 0
				// so the first entry is the default pick.
				int earliestPaymentLeaseId = 0;
				if (upcomingPayments.size() > 1) {
					// There are other payments, so show a second section with them
					tvNoOtherPayments.setVisibility(View.GONE);

					// The scan starts from the first lease's date, and count already includes that
					// lease when it is due by the cutoff.
					long earliestDate = upcomingPayments.get(0).getNextPayDate();
					for (int c = 1; c < upcomingPayments.size(); c++) {
						// Check if we have met a payment due this month
						if (upcomingPayments.get(c).getNextPayDate() <= endOfCurrMonth.getMillis()) {
							// This payment is due this month
							count++;
						}

						// Only a strictly earlier date replaces the current pick, so among equal
						// dates the first stays: dates on the 5th, 3rd and 3rd give index 1.
						if (upcomingPayments.get(c).getNextPayDate() < earliestDate) {
							// This payment is earlier than what is known
							earliestDate = upcomingPayments.get(c).getNextPayDate();
							earliestPaymentLeaseId = c;
						}
					}
				} else {
					// There are no other payments
					tvNoOtherPayments.setVisibility(View.VISIBLE);
				}

				// Update the "Num Upcoming Payments This Month" label
				tvNumUpcomingPaymentsThisMonth
				.setText(Html.fromHtml(
				"You have <b>" + count + "</b> lease payments to " +
				"collect till end of month."));
				//endregion Update count label

				//region Bind UI data for info graphic & label
				leaseWithNextPayment = upcomingPayments.get(earliestPaymentLeaseId);
				// Each bind resets the info graphic to the earliest payment, even if another
				// payment was selected before.
				bind(leaseWithNextPayment, "Next Payment");
				//endregion Bind UI data for info graphic & label

				//region Bind Other Payments list
				// Clear previous data
				ll_otherPayments.removeAllViews();
				final LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
				// The earliest entry is skipped; each other row shows date, tenant, property and
				// amount, and tapping one swaps that lease into the info graphic, replays the
				// animation and reveals the reshow label. The loop stops once a seventh row has
				// been added.
				for (int c = 0; c < upcomingPayments.size(); c++) {
					if (c == earliestPaymentLeaseId)
						continue;
					final ViewGroup viewGroup = (ViewGroup) inflater
					  .inflate(R.layout.layout_upcoming_payment, ll_otherPayments, false);
					TypefaceUtil.set(viewGroup);

					// Bind UI
					TextView tvDate = viewGroup.findViewById(R.id.tvDate);
					TextView tvTenant = viewGroup.findViewById(R.id.tvTenant);
					TextView tvProperty = viewGroup.findViewById(R.id.tvProperty);
					TextView tvAmount = viewGroup.findViewById(R.id.tvAmount);

					// Get data for this view
					DBHelper.RentalProperty property = DBAdapter.Properties
					.getProperty(upcomingPayments.get(c).propertyId);
					String fullname = DBAdapter.Tenants.getTenantFullname(upcomingPayments.get(c).lesseeId);

					tvDate.setText(DateTimeUtils.toDate_Short(upcomingPayments.get(c).getNextPayDate()));
					tvTenant.setText(fullname);
					tvProperty.setText(property == null ? "Unknown Property" : property.name);
					tvAmount.setText(Utils.formatMoney(upcomingPayments.get(c).leasePayment));

					viewGroup.setTag(upcomingPayments.get(c));
					viewGroup.setOnClickListener(v -> {
						DBHelper.Lease lease = (DBHelper.Lease) v.getTag();

						bind(lease, "Other Payment");
						reanimate();

						tvReshowNextPayment.setVisibility(View.VISIBLE);
					});

					// Add view to layout
					ll_otherPayments.addView(viewGroup);

					// Stop once more than 6 other payments are listed
					if (ll_otherPayments.getChildCount() > 6)
						break;
				}
				//endregion Bind Other Payments list

				//region Rebind "Next Payment" data when the reshow label is clicked
				tvReshowNextPayment.setOnClickListener(v -> {
					tvReshowNextPayment.setVisibility(View.GONE);
					bind(leaseWithNextPayment, "Next Payment");
					reanimate();
				});
				//endregion Rebind "Next Payment" data when the reshow label is clicked

				// Update "Today's Date" label
				tvTodayDate.setText(DateTimeUtils.toDate_Short(System.currentTimeMillis()));

				//region Display/Show data views
				ll_nextPaymentInfoGraphic.setVisibility(View.VISIBLE);
				tvNumUpcomingPaymentsThisMonth.setVisibility(View.VISIBLE);
				tvNotEnoughDataForInfographic.setVisibility(View.GONE);
				//endregion Display/Show data views

			} else {
				//region Hide data holding views & show default 'no data' alternatives
				ll_nextPaymentInfoGraphic.setVisibility(View.GONE);
				tvNotEnoughDataForInfographic.setVisibility(View.VISIBLE);
				tvNoOtherPayments.setVisibility(View.VISIBLE);
				tvNumUpcomingPaymentsThisMonth.setVisibility(View.GONE);
				//endregion Hide data holding views & show default 'no data' alternatives
			}
		}

		/***
		 * Animate next payment info graphic family, unless it
		 * has already been animated
		 */
		void animateOnce() {
			if (infoGraphicAnimated)
				return;

			TransitionManager.beginDelayedTransition((ViewGroup) itemView);
			// The bar weights are fixed proportions and do not depend on the bound amounts.
			Utils.setWeight(ll_barA_2, (float) 0.6);
			Utils.setWeight(ll_barB_2, (float) 0.15);
			Utils.setWeight(ll_barC_2, (float) 0.7);

			tvTodayDate.setAlpha(1);
			tvNextPaymentDate.setAlpha(1);
			tvPrevPayment.setAlpha(1);
			tvNextPayment.setAlpha(1);
			tvRentPayment.setAlpha(1);
			vVertBar1.setAlpha(1);
			vVertBar2.setAlpha(1);
			vVertBar3.setAlpha(1);

			// Set last so the guard above skips later calls until reanimate clears it.
			infoGraphicAnimated = true;
		}

		/***
		 * Re-Animate next payment info graphic family;
		 * when user clicks on a view card
		 */
		void reanimate() {
			// Clearing the shared flag also lets any other instance animate again.
			infoGraphicAnimated = false;
			resetAnimationProperties();
			new Handler().postDelayed(this::animateOnce, 300);
		}
	}
	
	/**
	 * bind computes bar heights in dp relative to BAR_HEIGHT, and only animateOnce applies them to
	 * the views; the animated flag is static and shared across instances, as in
	 * VH_UpcomingPayments.
	 */
	public static class VH_YTD_Progress extends RecyclerView.ViewHolder {
		@BindView(R.id.fl_revBar)
		FrameLayout fl_revBar;
		@BindView(R.id.fl_expBar)
		FrameLayout fl_expBar;
		@BindView(R.id.tvRevAmount)
		TextView tvRevAmount;
		@BindView(R.id.tvExpAmount)
		TextView tvExpAmount;
		@BindView(R.id.tvExpAmountBlack)
		TextView tvExpAmountBlack;
		@BindView(R.id.tvRevAmountBlack)
		TextView tvRevAmountBlack;
		@BindView(R.id.tvMarginPerc)
		TextView tvMarginPerc;
		@BindView(R.id.tvNewLeases)
		TextView tvNewLeases;
		@BindView(R.id.tvCompletedLeases)
		TextView tvCompletedLeases;

		private static final int BAR_HEIGHT = 100;
		private static boolean infoGraphicAnimated = false;
		private int revHeight;
		private int expHeight;

		VH_YTD_Progress(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			// While no instance has animated yet, new holders start with zero-height bars.
			if (!infoGraphicAnimated)
				resetAnimationProperties();
		}

		private void resetAnimationProperties() {
			Utils.setHeight(fl_revBar, 0);
			Utils.setHeight(fl_expBar, 0);
		}

		public void animateOnce() {
			// After the first animation, later calls set the heights straight away with no
			// transition.
			if (infoGraphicAnimated) {
				Utils.setHeight(fl_revBar, Utils.dpToPx(revHeight));
				Utils.setHeight(fl_expBar, Utils.dpToPx(expHeight));
				return;
			}

			// Starting the transition before the height change makes the bars grow from zero to
			// their computed heights.
			TransitionManager.beginDelayedTransition((ViewGroup) itemView);
			Utils.setHeight(fl_revBar, Utils.dpToPx(revHeight));
			Utils.setHeight(fl_expBar, Utils.dpToPx(expHeight));
			infoGraphicAnimated = true;
		}

		/**
		 * Both white amount labels are made visible and the black ones hidden first, because the
		 * holder may still carry visibility from an earlier bind.
		 */
		public void bind(YTDData ytdData) {
			//region bind leases data
			tvNewLeases.setText(String.valueOf(ytdData.newLeases));
			tvCompletedLeases.setText(String.valueOf(ytdData.completedLeases));
			//endregion bind leases data

			//region bind revenues & expenses data
			// Add in values
			tvRevAmount.setText(Utils.formatMoney(ytdData.revenueToDate));
			tvRevAmountBlack.setText(Utils.formatMoney(ytdData.revenueToDate));
			tvExpAmount.setText(Utils.formatMoney(ytdData.expensesToDate));
			tvExpAmountBlack.setText(Utils.formatMoney(ytdData.expensesToDate));
			tvRevAmount.setVisibility(View.VISIBLE);
			tvRevAmountBlack.setVisibility(View.GONE);
			tvExpAmount.setVisibility(View.VISIBLE);
			tvExpAmountBlack.setVisibility(View.GONE);
			String sign;
			double marginPerc;
			// Arrange views based on expenses (taking expenses as highest)
			if (ytdData.expensesToDate > ytdData.revenueToDate) {
				// The larger amount gets the full height and the margin is measured against it.
				// Revenue 8000 and expenses 10000 give sign "-", margin 20, a revenue bar of 80
				// and an expense bar of 100. Zero revenue with positive expenses gives a revenue
				// bar of 0 and margin 100, so the black revenue label is used.
				sign = "-";
				// This means there are more expenses than revenue, and therefore a negative margin
				marginPerc = (ytdData.expensesToDate - ytdData.revenueToDate) / ytdData.expensesToDate * 100;

				// Now set the height of the revenue bar
				revHeight = (int) (ytdData.revenueToDate / ytdData.expensesToDate * BAR_HEIGHT);
				expHeight = BAR_HEIGHT;

				tvMarginPerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decrease_24, 0, 0, 0);

				// If the selected bar has a height less than 50% of the maximum bar height,
				// then show the amount text in black and not in white, to make it visible over the background
				if (revHeight / (float) BAR_HEIGHT < 0.5f) {
					tvRevAmount.setVisibility(View.GONE);
					tvRevAmountBlack.setVisibility(View.VISIBLE);
				}
			} else {
				// Equal amounts, including both zero, take this branch; zero revenue skips the
				// division and gives margin 0 with a full expense bar. Revenue 10000 and expenses
				// 3000 give "+", margin 70 and an expense bar of 30, below half, so the black
				// expense label is shown.
				sign = "+";
				// This means there are more revenue than expense, and therefore a positive margin
				marginPerc = ytdData.revenueToDate == 0 ? 0 :
				(ytdData.revenueToDate - ytdData.expensesToDate) / ytdData.revenueToDate * 100;
				revHeight = BAR_HEIGHT;
				expHeight = ytdData.revenueToDate == 0 ? BAR_HEIGHT :
				(int) (ytdData.expensesToDate / ytdData.revenueToDate * BAR_HEIGHT);

				tvMarginPerc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.increase_24, 0, 0, 0);

				// If the selected bar has a height less than 50% of the maximum bar height,
				// then show the amount text in black and not in white, to make it visible over the background
				if (expHeight / (float) BAR_HEIGHT < 0.5f) {
					tvExpAmount.setVisibility(View.GONE);
					tvExpAmountBlack.setVisibility(View.VISIBLE);
				}
			}
			// The sign comes from the branch taken, since marginPerc itself is never negative.
			tvMarginPerc.setText(sign + Utils.round(marginPerc, 2) + "%");

		//endregion bind revenues & expenses data
		}
	}
	
	/**
	 * The ordinals serve as RecyclerView view types, so getItemViewType and both switches decode
	 * them from this same declaration order.
	 */
	public enum CardType {
		AD_CARD_LARGE, AD_CARD_MEDIUM, DASHBOARD_NOTES, REVENUE_DISTRIBUTION_PIECHART, NOTICEBOARD,
		EXPENSES_DISTRIBUTION_PIECHART, FORUMS_SNAPSHOT, LEASES_SNAPSHOT, YTD_PROGRESS,
		UPCOMING_PAYMENTS, REVENUE_COMPARISON, TOP_PERFORMERS, CURRENT_LEASES,
		PROPERTYREVENUE_COMBINEDCHART, PROPERTYREVENUEPERMONTH_BARCHART}
	
	/**
	 * This month's and last month's revenue and income, with helpers that build the HTML change
	 * text.
	 */
	public static class RevenueComparisonData {
		public float revenueLastMonth, revenueThisMonth, incomeLastMonth, incomeThisMonth;
		/**
		 * "#0.00" always prints two decimals and at least one integer digit, so half a percent
		 * reads "0.50".
		 */
		private final DecimalFormat d = new DecimalFormat("#0.00");

		public RevenueComparisonData(float revenueLastMonth,
                              float revenueThisMonth,
                              float incomeLastMonth,
                              float incomeThisMonth) {
			this.revenueLastMonth = revenueLastMonth;
			this.revenueThisMonth = revenueThisMonth;
			this.incomeLastMonth = incomeLastMonth;
			this.incomeThisMonth = incomeThisMonth;
		}

		/**
		 * Builds the sign, the absolute amount and the percentage as HTML. Last month 1000 and
		 * this month 1250 give "+", formatMoney(250) and "(+25.00%)". A drop from 1000 to 800
		 * gives formatMoney(200) and "(20.00%)" with no sign, leaving the direction to the icon. A
		 * previous value of 0 gives "(N/A%)".
		 */
		String getRevenueDifference() {
			float difference = revenueThisMonth - revenueLastMonth;
			String _plusBeforeChange = difference > 0 ? "+" : "";
			String percentageChange = revenueLastMonth == 0 ? "N/A" :
			(_plusBeforeChange + d.format(Math.abs(difference * 100 / revenueLastMonth)));
			return _plusBeforeChange + Utils.formatMoney(Math.abs(difference)) + " <small>(" +
				percentageChange + "%)</small>";
		}

		/**
		 * Same rules as getRevenueDifference, applied to the income pair.
		 */
		String getIncomeDifference() {
			float difference = incomeThisMonth - incomeLastMonth;
			String _plusBeforeChange = difference > 0 ? "+" : "";
			String percentageChange = incomeLastMonth == 0 ? "N/A" :
			(_plusBeforeChange + d.format(Math.abs(difference * 100 / incomeLastMonth)));

			return _plusBeforeChange + Utils.formatMoney(Math.abs(difference)) + " <small>(" +
				percentageChange + "%)</small>";
		}
	}
	
	/**
	 * One property's yearly figures for the top performers card; profit is stored as passed in,
	 * not derived from revenue and expenses.
	 */
	public static class PropertyProfit implements Comparable<PropertyProfit> {
		public long propertyId;
		public String propertyName;
		public float revenue, expenses, profit;
		
		public PropertyProfit(long propertyId, String propertyName, float revenue, float expenses, float profit) {
			this.propertyId = propertyId;
			this.propertyName = propertyName;
			this.revenue = revenue;
			this.expenses = expenses;
			this.profit = profit;
		}
		
		/**
		 * Share of revenue in revenue plus expenses: 300 revenue and 100 expenses give 0.75 here
		 * and 0.25 from getExpensesPerc. With both at zero the float division yields NaN.
		 */
		float getRevenuePerc() {
			return revenue / (expenses + revenue);
		}
		
		float getExpensesPerc() {
			return expenses / (revenue + expenses);
		}
		
		@Override
		public int compareTo(PropertyProfit another) {
			// The arguments are reversed so natural ordering is by descending profit: a profit of
			// 500 sorts before 200.
			return Float.compare(another.profit, profit);
		}
	}
	
	/**
	 * The card shows the list in the order given, so it has to be sorted beforehand, for example
	 * with PropertyProfit's natural ordering.
	 */
	public static class TopPropertyPerformers {
		private final List<PropertyProfit> propertyProfitList;
		private final int year;

		public List<PropertyProfit> getPropertyProfitList() {
			return propertyProfitList;
		}

		public TopPropertyPerformers(int year, List<PropertyProfit> propertyProfitList) {
			this.propertyProfitList = propertyProfitList;
			this.year = year;
		}
	}
	
	/**
	 * Receives the ad card's adapter position, which is RecyclerView.NO_POSITION (-1) when the
	 * holder no longer has one.
	 */
	public interface OnAdCardRemovedListener {
		void removed(int position);
	}
	
	/**
	 * The pair's first value is the active count and its second the expiring count; a null
	 * nextUpcomingLease is shown as "N/A".
	 */
	public static class LeasesData {
		public int activeLeases;
		public int expiringLeases;
		public int upcomingLeases;
		public DBHelper.UpcomingLease nextUpcomingLease;
		
		public LeasesData(Pair<Integer, Integer> activeAndExpiringLeases, int upcomingLeases,
                          DBHelper.UpcomingLease nextUpcomingLease) {
			activeLeases = activeAndExpiringLeases.first;
			expiringLeases = activeAndExpiringLeases.second;
			this.upcomingLeases = upcomingLeases;
			this.nextUpcomingLease = nextUpcomingLease;
		}
	}
	
	/**
	 * The five lists are parallel and read at the same index, and a to value of -1 means
	 * open-ended. remainingLeasePeriods drives the "+N more" link. The constructor takes the lists
	 * in a different order from the field declarations.
	 */
	public static class LeasePeriodsData {
		public List<Long> leaseIds,
		from, to,
		propertyIds;
		public List<String> propertyNames;
		public int remainingLeasePeriods;
		
		public LeasePeriodsData(List<Long> leaseIds, List<Long> propertyIds,
                                List<String> propertyNames,
                                List<Long> from, List<Long> to, int remainingLeasePeriods) {
			this.leaseIds = leaseIds;
			this.from = from;
			this.to = to;
			this.propertyIds = propertyIds;
			this.propertyNames = propertyNames;
			this.remainingLeasePeriods = remainingLeasePeriods;
		}
	}
	
	/**
	 * Marker type with no data; the noticeboard card loads its own content when bound.
	 */
	public static class Noticeboard  {}

	/**
	 * Year-to-date totals; revenue and expenses set the bar heights and margin in
	 * VH_YTD_Progress.bind.
	 */
	public static class YTDData {
		//revenue data
		private final float revenueToDate;
		//expenses data
		private final float expensesToDate;
		//new leases data
		private final int newLeases, completedLeases;
		
		public YTDData(int newLeases, int completedLeases, float revenueToDate, float expensesToDate) {
			this.newLeases = newLeases;
			this.completedLeases = completedLeases;
			this.revenueToDate = revenueToDate;
			this.expensesToDate = expensesToDate;
		}
	}
	
	/**
	 * The first element is the default next payment, but the scan in VH_UpcomingPayments.bind
	 * picks whichever has the earliest date, so the list need not be sorted.
	 */
	public static class UpcomingPaymentsData {
		public List<DBHelper.Lease> leasesList;
		
		public UpcomingPaymentsData(List<DBHelper.Lease> leasesList) {
			this.leasesList = leasesList;
		}
	}
	
	/**
	 * Marker types whose cards take no data from the list element; only their class matters to
	 * getItemViewType.
	 */
	public static class ForumsSnapshotPlaceHolder {}
	
	public static class DashboardAdLarge {}
	public static class DashboardAdMedium {}
	public static class DashboardNotes {}
}
