/*
 * Builds the dashboard noticeboard: a background task queries the database for leases, payments,
 * reminders and expenses and turns them into HTML-marked notification items, then hands the list
 * to the noticeboard view holder on the UI thread. populateNotificationItemList checks each kind
 * of event in a fixed order: monthly report, upcoming leases, expiring leases, payments due,
 * overdue payments, reminder emails, auto-payments and recurring expenses. The list keeps that
 * order. All checks share one "today" timestamp, and the active and future lease lists are fetched
 * once and reused by later passes. The two name helpers supply placeholder text for deleted
 * tenants or properties.
 */
package com.dramevio.propertyleasemanager.business;

import static com.dramevio.propertyleasemanager.business.adapters.NoticeboardAdapter.NotificationItem.NOTIFICATION_TYPE.AUTOMATIC_PAYMENTS_EXECUTED;
import static com.dramevio.propertyleasemanager.business.adapters.NoticeboardAdapter.NotificationItem.NOTIFICATION_TYPE.EMAIL_REMINDER_SENT_TO_TENANT;
import static com.dramevio.propertyleasemanager.business.adapters.NoticeboardAdapter.NotificationItem.NOTIFICATION_TYPE.EXPIRING_LEASE;
import static com.dramevio.propertyleasemanager.business.adapters.NoticeboardAdapter.NotificationItem.NOTIFICATION_TYPE.INCOME_EXPENSE_MONTHLY_REPORT;
import static com.dramevio.propertyleasemanager.business.adapters.NoticeboardAdapter.NotificationItem.NOTIFICATION_TYPE.OVERDUE_PAYMENT;
import static com.dramevio.propertyleasemanager.business.adapters.NoticeboardAdapter.NotificationItem.NOTIFICATION_TYPE.PAYMENT_DUE;
import static com.dramevio.propertyleasemanager.business.adapters.NoticeboardAdapter.NotificationItem.NOTIFICATION_TYPE.RECURRING_EXPENSE_ADDED;
import static com.dramevio.propertyleasemanager.business.adapters.NoticeboardAdapter.NotificationItem.NOTIFICATION_TYPE.UPCOMING_LEASE;

import android.os.AsyncTask;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.adapters.DashboardWidgetListAdapter;
import com.dramevio.propertyleasemanager.business.adapters.NoticeboardAdapter;
import com.dramevio.propertyleasemanager.business.adapters.NoticeboardAdapter.NotificationItem.ACTION_TYPE;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBAdapter;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Takes no input and reports no progress; its result is the finished notification list, which
 * onPostExecute receives.
 */
public class NotificationsProviderService extends AsyncTask<Void, Void, List<NoticeboardAdapter.NotificationItem>> {

    /**
     * Target view holder that gets both the summary and the adapter once the list is built.
     */
    private final DashboardWidgetListAdapter.VH_Noticeboard vhNoticeboard;
    /**
     * Passed through to each NoticeboardAdapter so taps on an item reach the caller.
     */
    private final NoticeboardAdapter.OnNotificationItemClickListener onNotificationItemClickListener;

    public NotificationsProviderService(DashboardWidgetListAdapter.VH_Noticeboard itemViewHolderNoticeboard,
                                        NoticeboardAdapter.OnNotificationItemClickListener notificationItemClickListener){
        vhNoticeboard = itemViewHolderNoticeboard;
        onNotificationItemClickListener = notificationItemClickListener;
    }


    /**
     * Runs off the UI thread, so all the database queries in populateNotificationItemList happen
     * here and not on the main thread.
     */
    @Override
    protected List<NoticeboardAdapter.NotificationItem> doInBackground(Void... params) {
        return populateNotificationItemList();
    }

    /**
     * Runs on the main thread with the list returned by doInBackground; the summary board is
     * filled from the same list that the new adapter shows.
     */
    @Override
    protected void onPostExecute(List<NoticeboardAdapter.NotificationItem> notificationItemList) {
        NoticeboardAdapter noticeboardAdapter = new NoticeboardAdapter(notificationItemList,
                onNotificationItemClickListener);
        vhNoticeboard.initSummaryBoard(notificationItemList);
        vhNoticeboard.recyclerView.setAdapter(noticeboardAdapter);
    }


    /**
     * Returns an HTML-marked placeholder rather than null when the tenant row is gone, so messages
     * that name a tenant still read sensibly.
     */
    private static String getTenantFullname(long lesseeId){
        DBHelper.Tenant tenant = DBAdapter.Tenants.getTenant(lesseeId);
        if(tenant != null){
            return tenant.getFullname();
        }

        return "<i>&lt;Deleted Tenant&gt;</i>";
    }


    /**
     * Same fallback idea as getTenantFullname, for properties. Only some passes use it: the
     * expiring, due and overdue passes query the name directly and skip the lease when it is
     * missing.
     */
    private static String getPropertyName(long propertyId){
        String propertyName = DBAdapter.Properties.getPropertyName(propertyId);
        if(propertyName != null){
            return propertyName;
        }

        return "<i>&lt;Deleted Property&gt;</i>";
    }

    /**
     * Public and static, so it can also be called synchronously outside the task; each call
     * queries the database afresh and returns a new list.
     */
    public static List<NoticeboardAdapter.NotificationItem> populateNotificationItemList(){
        List<NoticeboardAdapter.NotificationItem> notificationItems = new ArrayList<>();
        // Used only by the recurring-expense pass to turn an expense's mapping id into a label.
        DBAdapter.ExpenseTypes expenseTypes = new DBAdapter.ExpenseTypes();
        DBHelper.ExpenseType expenseType;


        /*
         *******************************************************************************************
         *  Find monthly income expense report
         *******************************************************************************************
         */
        long today = DateTimeUtils.now();
        // Offers the report only on days 1 to 6 of the month; on day 7 and later no report item is
        // added.
        if(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) < 7){
            // Skipped when there are no leases at all, since there would be nothing to report.
            if(DBAdapter.Leases.getLeasesCount() > 0) {
                Calendar calendar = Calendar.getInstance();
                // Calendar rolls the year back as needed, so in January the text names December of
                // the previous year.
                calendar.add(Calendar.MONTH, -1);
                notificationItems.add(new NoticeboardAdapter.NotificationItem(R.drawable.n_report,
                        INCOME_EXPENSE_MONTHLY_REPORT,
                        "Previous month in review. Generate your monthly <b>Income-Expense Report</b> now",
                        "Report for <b>" + calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + calendar.get(Calendar.YEAR) + "</b>",
                        ACTION_TYPE.INCOME_EXPENSE_MONTHLY_REPORT, ""));
            }
        }


        /*
         *******************************************************************************************
         *  Find upcoming leases which should start during the next week
         *******************************************************************************************
         */
        List<DBHelper.Lease> leasesFutureList = DBAdapter.Leases.getFutureNonTerminatedLeasesList();
        // Cut-off is now plus seven calendar days in the default time zone.
        Calendar weekAhead = Calendar.getInstance();
        weekAhead.add( Calendar.DAY_OF_MONTH, 7 );
        for(DBHelper.Lease leaseFuture : leasesFutureList){
            // Any lease from this list that starts at or before the cut-off is reported; the shown
            // wait is its start minus the shared "today".
            if(weekAhead.getTimeInMillis() >= leaseFuture.from) {
                String propertyName = getPropertyName(leaseFuture.propertyId);

                StringBuilder msgTitle = new StringBuilder();
                msgTitle.append("<b>").append(propertyName).append("</b> lease will start soon in <b>").append(DateTimeUtils.getDuration(leaseFuture.from - today)).append("</b>");
                String tenantFullname = getTenantFullname(leaseFuture.lesseeId);

                StringBuilder msgDesc = new StringBuilder();
                msgDesc.append(tenantFullname).append(" will stay between <b>").append(leaseFuture.getLeasePeriodShort()).append("</b>");

                // The action payload is the lease id as a string, which the click listener uses to
                // open that lease.
                notificationItems.add(new NoticeboardAdapter.NotificationItem(R.drawable.n_rent_in, UPCOMING_LEASE,
                        msgTitle.toString(), msgDesc.toString(), ACTION_TYPE.VIEW_LEASE,
                        "" + leaseFuture.leaseId));
            }
        }


        /*
         *******************************************************************************************
         *  Find expiring leases
         *******************************************************************************************
         */
        List<DBHelper.Lease> leasesActive = DBAdapter.Leases.getActiveLeasesList(true);
        for(DBHelper.Lease leaseActive : leasesActive){
            // Indefinite leases have no end date, so the expiry ratio below cannot apply to them.
            if(leaseActive.isIndefinite()) continue;
            // Whole lease length and remaining time, in milliseconds, as doubles so their ratio is
            // fractional.
            double fullTimeSpan = (double)(leaseActive.to - leaseActive.from);
            double timeLeft = (double)(leaseActive.to - today);
            String propertyName = DBAdapter.Properties.getPropertyName(leaseActive.propertyId);

            // Less than 20% of the lease time left before expiration
            if(propertyName != null && (timeLeft / fullTimeSpan) < 0.2) {
                StringBuilder msgTitle = new StringBuilder();
                msgTitle.append("<b>").append(propertyName).append("</b> lease will expire ");

                // When compareDates returns 0 for today and the end date, the title says "today"
                // instead of a duration.
                if(DateTimeUtils.compareDates(today, leaseActive.to) == 0){
                    msgTitle.append("<font color='#e74c3c'><u><b>today</b></u></font>");

                }else {
                    msgTitle.append("in <b>").append(DateTimeUtils.getDuration((long) timeLeft));
                }
                // The closing bold tag is appended after either branch, so the duration branch
                // leaves its bold tag open until here.
                msgTitle.append("</b>");

                String tenantFullname = getTenantFullname(leaseActive.lesseeId);

                StringBuilder msgDesc = new StringBuilder();
                msgDesc.append(tenantFullname).append(" is staying till <b>").append(leaseActive.getToShort()).append("</b>");

                notificationItems.add(new NoticeboardAdapter.NotificationItem(R.drawable.n_expiring, EXPIRING_LEASE,
                        msgTitle.toString(), msgDesc.toString(), ACTION_TYPE.VIEW_LEASE,
                        "" + leaseActive.leaseId));
            }
        }


        /*
         *******************************************************************************************
         *  Determine if lease payment has been made. If not found then a payment due soon
         *******************************************************************************************
         */
        List<DBHelper.Lease> leases = new ArrayList<>(leasesActive);
        leases.addAll(leasesFutureList);
        // The preference is stored as a string and parsed here; with the default "5", the window
        // is 5 × 86,400,000 = 432,000,000 ms.
        int paymentReminderDays = Integer.parseInt(Preferences.getUserPrefs().getString("num_days_before_notify_payment", "5"));
        long paymentRemindersMillis = TimeUnit.DAYS.toMillis(paymentReminderDays);

        for(DBHelper.Lease lease : leases){
            boolean isDaily = lease.isDaily();

            // Daily leases are skipped in both the due and the overdue pass.
            if(isDaily) continue;

            String property = DBAdapter.Properties.getPropertyName(lease.propertyId);
            if(property == null) continue;
            // A roomId of -1 means the lease covers the whole property; otherwise the room name is
            // appended in italics.
            if(lease.roomId != -1L){
                property += " - <i>" + DBAdapter.Properties.getRoomName(lease.roomId) + "</i>";
            }
            long payDate = lease.getNextPayDate();

            // A fixed-term lease whose next pay date falls after its end date has no further
            // payment to remind about.
            if(!lease.isIndefinite() && payDate > lease.to){
                continue;   // No match
            }

            // Sums what has been paid for the period that begins at payDate, using the lease's
            // period, pay day and rent basis.
            DBHelper.PaymentInfo paymentInfo = DBAdapter.Leases.Payments.getLeasePaymentAmountForTargetPeriod(lease.leaseId,
                    payDate, lease.getLeasePeriod(), lease.payDay, lease.rentBasis);
            // Discounts count toward the total. Example: rent 1000, discount 100, paid 500 gives
            // 600 < 1000, so it is still unpaid, and the text shows "500 out of 900".
            double amountPaid = paymentInfo.getAmountPaidPlusDiscount();

            if(amountPaid < lease.leasePayment) {
                long timeRemaining = payDate - today;

                double amountPayable = lease.leasePayment - paymentInfo.discountAmount;

                // The window is open at both ends. With 5 days, a payment 3 days away is shown,
                // while one exactly 5 days away or already past is not; past dates are left to the
                // overdue pass.
                if(timeRemaining > 0 && timeRemaining < paymentRemindersMillis) {
                    StringBuilder msgTitle = new StringBuilder();
                    msgTitle.append("<b>").append(property)
                            .append("</b> lease payment due in <b>").append(DateTimeUtils.getDuration(timeRemaining))
                            .append("</b> (on ").append(DateTimeUtils.toDate_Short(payDate))
                            .append(")");

                    String tenantFullname = getTenantFullname(lease.lesseeId);

                    StringBuilder msgDesc = new StringBuilder();
                    msgDesc.append(tenantFullname).append(" has paid <b>").append(Utils.formatMoney(paymentInfo.amountPaid))
                            .append("</b> out of <b>").append(Utils.formatMoney(amountPayable)).append("</b>");
                    msgDesc.append("<br><font color='#FF0000'><small><u><i>Got paid? Fix it now &gt;&gt;</i></u></small></font>");

                    notificationItems.add(new NoticeboardAdapter.NotificationItem(R.drawable.n_payment, PAYMENT_DUE,
                            msgTitle.toString(), msgDesc.toString(), ACTION_TYPE.VIEW_LEASE_PAYMENTS,
                            "" + lease.leaseId));
                }
            }
        }



        /*
         *******************************************************************************************
         *  Determine if late lease payment made. If not found then a late payment notification
         *******************************************************************************************
         */
        for(DBHelper.Lease lease : leasesActive) {
            boolean isDaily = lease.isDaily();

            if(isDaily) continue;

            String property = DBAdapter.Properties.getPropertyName(lease.propertyId);
            if(property == null) continue;
            if(lease.roomId != -1L){
                property += " - <i>" + DBAdapter.Properties.getRoomName(lease.roomId) + "</i>";
            }

            // The overdue time is measured from the last pay date that has already passed, and the
            // current period's payments are compared against the full rent.
            long lastPayDate = lease.getLastPayDate();
            DBHelper.PaymentInfo paymentInfo = DBAdapter.Leases.Payments.getLeasePaymentAmountForCurrentPeriod(lease.leaseId, lease.getLeasePeriod(), lease.payDay, lease.rentBasis);
            double totalPayment = paymentInfo.getAmountPaidPlusDiscount();

            // Current period not fully paid yet
            if(totalPayment < lease.leasePayment) {
                double amountPayable = lease.leasePayment - paymentInfo.discountAmount;
                long timeSpan = today - lastPayDate;
                String elapsedDurationText = DateTimeUtils.getDuration(timeSpan);

                StringBuilder msgTitle = new StringBuilder();
                msgTitle.append("<b>").append(property).append("</b> lease payment ");

                // Relies on getDuration returning exactly "0 days" for a gap under a day. If that
                // text format changes, the "due today" wording is never chosen and the overdue
                // wording is used instead.
                if(elapsedDurationText.equals("0 days")){
                    msgTitle.append("due by <b><i>today</i></b>");

                }else {
                    msgTitle.append("is <u>overdue by <b>").append(elapsedDurationText)
                            .append("</b></u> (due on ").append(DateTimeUtils.toDate_Short(lastPayDate))
                            .append(")");
                }

                String tenantFullname = getTenantFullname(lease.lesseeId);

                StringBuilder msgDesc = new StringBuilder();
                msgDesc.append(tenantFullname).append(" has paid <b>").append(Utils.formatMoney(paymentInfo.amountPaid))
                        .append("</b> out of <b>").append(Utils.formatMoney(amountPayable))
                        .append("</b>");
                msgDesc.append("<br><font color='#FF0000'><small><u><i>Got paid? Fix it now &gt;&gt;</i></u></small></font>");

                notificationItems.add(new NoticeboardAdapter.NotificationItem(R.drawable.n_overdue_payment,
                        OVERDUE_PAYMENT,
                        msgTitle.toString(), msgDesc.toString(), ACTION_TYPE.VIEW_LEASE_PAYMENTS,
                        "" + lease.leaseId));
            }
        }

        /*
         *******************************************************************************************
         *  Determine if any payment reminder has been recently sent. Email reminder (if any) can
         *  be sent out during the last seven (7) days
         *******************************************************************************************
         */
        for(DBHelper.Lease lease : leasesActive){
            // The window is seven days, 604,800,000 ms. This pass does not skip daily leases or
            // deleted properties; getPropertyName supplies the placeholder.
            long timeElapsed = today - lease.lastEmailReminderDate;
            if(timeElapsed < TimeUnit.DAYS.toMillis(7)){
                StringBuilder msgTitle = new StringBuilder();
                msgTitle.append("A payment reminder email has been sent to ")
                        .append("<b>").append(getTenantFullname(lease.lesseeId))
                        .append("</b> ");

                StringBuilder msgDesc = new StringBuilder();
                msgDesc.append("Staying at ").append(getPropertyName(lease.propertyId))
                        .append(", and due payment is of ").append("<b>").append(lease.getPayment())
                        .append("</b>. ")
                        .append("Email was sent on <b>").append(DateTimeUtils.toDate_Shortest(lease.lastEmailReminderDate))
                        .append("</b>");

                notificationItems.add(new NoticeboardAdapter.NotificationItem(R.drawable.n_email_sent,
                        EMAIL_REMINDER_SENT_TO_TENANT,
                        msgTitle.toString(), msgDesc.toString(), ACTION_TYPE.VIEW_LEASE_REMINDERS,
                        "" + lease.leaseId));
            }
        }


        /*
         *******************************************************************************************
         *  Auto payments (if any) recently executed
         *******************************************************************************************
         */
        List<DBHelper.Payment> paymentAutoListExecutedToday = DBAdapter.Leases.Payments.getAutoPaymentsListExecutedTodayAndYesterday();
        // The query covers both today and yesterday, so each payment is labelled below by
        // comparing it with the start of today.
        for(DBHelper.Payment paymentAuto : paymentAutoListExecutedToday){
            // Ensure lease still exists for automatic payment
            DBHelper.Lease lease = DBAdapter.Leases.getLease(paymentAuto.leaseId);

            // Payments whose lease no longer exists produce no item.
            if(lease != null) {
                // Labelled "today" only when dateSettled is at or after the start of the current day;
                // anything else reads "yesterday".
                boolean autoPaymentExecutedToday = paymentAuto.dateSettled >= DateTime.now().withTimeAtStartOfDay().getMillis();

                // The start of today comes from Joda-Time in the default zone, and the payment's
                // settle time is compared against it.
                String msgTitle = "An auto-payment of <b>" + Utils.formatMoney(paymentAuto.amount) + "</b> has been executed <u>" + (autoPaymentExecutedToday ? "today" : "yesterday") + "</u> for lease at <b>" + getPropertyName(lease.propertyId) + "</b>";
                String msgDesc = "Tenant <b>" + getTenantFullname(lease.lesseeId) + "</b>";
                notificationItems.add(new NoticeboardAdapter.NotificationItem(R.drawable.n_autopayment, AUTOMATIC_PAYMENTS_EXECUTED,
                        msgTitle, msgDesc, ACTION_TYPE.VIEW_LEASE_PAYMENTS,
                        "" + lease.leaseId));
            }
        }

        /*
         *******************************************************************************************
         *  Recurring expenses (if any) recently added
         *******************************************************************************************
         */
        List<DBHelper.Expense> expensesRecurringAddedToday = DBAdapter.Properties.Expenses.getRecurringExpensesAddedToday();
        for(DBHelper.Expense expense : expensesRecurringAddedToday){
            // The expense's stored type is a mapping id, which is resolved to a label for the
            // title; the action payload is the property id, not a lease id.
            expenseType = expenseTypes.getExpenseTypeByMappingId(expense.expenseType);
            String msgTitle = "A recurring expense of <b>" + Utils.formatMoney(expense.amount) + "</b> has been executed today for <b>" + expenseType.label + "</b>";
            String msgDesc = "Property <b>" + getPropertyName(expense.propertyId) + "</b>";
            notificationItems.add(new NoticeboardAdapter.NotificationItem(R.drawable.n_recurring_expense, RECURRING_EXPENSE_ADDED,
                    msgTitle, msgDesc, ACTION_TYPE.MANAGE_PROPERTY_EXPENSES,
                    "" + expense.propertyId));
        }

        // Item order follows the order of the passes above; no sorting is done here.
        return notificationItems;
    }


}
