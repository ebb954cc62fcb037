/*
 * A compound LinearLayout that shows a lease's date range, its rent per billing period and a
 * payment-day phrase. The (Context, AttributeSet) constructor, which the framework uses when the
 * view is inflated from XML, inflates the layout into this view and caches its four text views.
 * updateRentBasisData then fills those views, so it depends on that constructor having run. The
 * payment-day text is built as small HTML strings per RentBasis value and rendered through
 * Html.fromHtml. The weekly and fortnightly cases hand a 1–7 day number to a helper that turns it
 * into a weekday name.
 */
package com.dramevio.propertyleasemanager.views.paymentbasis;

import android.content.Context;
import android.text.Html;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramevio.propertyleasemanager.R;
import com.dramevio.propertyleasemanager.business.utils.DateTimeUtils;
import com.dramevio.propertyleasemanager.business.utils.Utils;
import com.dramevio.propertyleasemanager.persistance.DBHelper;

public class RentBasisView extends LinearLayout
{
	private Context context;
	private ViewGroup rootView;
	private TextView tvRentPayment;
	private TextView tvPaymentDay;
	private TextView tvLeaseFrom;
	private TextView tvLeaseTo;

	public RentBasisView(Context context)
	{
		super(context);
	}

	public RentBasisView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initializeUILayout();
	}

	private void initializeUILayout()
	{
		LayoutInflater layoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a non-null parent and no attach flag, inflate attaches the layout to this view and
		// returns this view itself, so rootView is this layout and findViewById searches the
		// inflated children.
		rootView = (ViewGroup) layoutInflater.inflate(R.layout.layout_payment_basis_info_graphic, this);

		tvLeaseFrom = (TextView) rootView.findViewById(R.id.tvLeaseFrom);
		tvLeaseTo = (TextView) rootView.findViewById(R.id.tvLeaseTo);
		tvRentPayment = (TextView) rootView.findViewById(R.id.tvRentPayment);
		tvPaymentDay = (TextView) rootView.findViewById(R.id.tvPaymentDay);
	}

	public void updateRentBasisData(long from, long to, DBHelper.Lease.RentBasis basis, float rent, int firstPaymentDay, int daysBeforePaymentDay)
	{
		// Records the current state so the text changes below animate on the next frame instead of
		// snapping.
		TransitionManager.beginDelayedTransition(rootView);

		tvRentPayment.setText(Utils.formatMoney(rent) + " " + basis.getPerDesc());
		tvLeaseFrom.setText(DateTimeUtils.toDate_Short(from));
		// A to value of -1 marks an open-ended lease.
		tvLeaseTo.setText(to == -1 ? "Indefinite" : DateTimeUtils.toDate_Short(to));

		// A basis value with no case here leaves the payment-day text as it was.
		switch (basis)
		{
			case WEEKLY:
				tvPaymentDay.setText(Html.fromHtml(getPaymentDayTextForWeeklyBasis(firstPaymentDay, false)));
				break;
			case FORTNIGHTLY:
				tvPaymentDay.setText(Html.fromHtml(getPaymentDayTextForWeeklyBasis(firstPaymentDay, true)));
				break;
			case MONTHLY:
				// For example, firstPaymentDay 15 with daysBeforePaymentDay 3 yields "<b>3
				// days</b> before <b>15…</b> of Month", with the suffix taken from DateTimeUtils;
				// a value of 0 or less gives the "Every … of Month" form.
				String dayOfMonthSuffix = firstPaymentDay + DateTimeUtils.getDayOfMonthSuffix(firstPaymentDay);
				if(daysBeforePaymentDay > 0)
					tvPaymentDay.setText(Html.fromHtml("<b>" + daysBeforePaymentDay + " days</b> before <b>" + dayOfMonthSuffix + "</b> of Month"));
				else
					tvPaymentDay.setText(Html.fromHtml("Every <b>" + dayOfMonthSuffix + "</b> of Month"));
				break;
			case QUARTERLY:
				String dayOfQuarterMonthSuffix = firstPaymentDay + DateTimeUtils.getDayOfMonthSuffix(firstPaymentDay);
				if(daysBeforePaymentDay > 0)
					tvPaymentDay.setText(Html.fromHtml("<b>" + daysBeforePaymentDay + " days</b> before <b>" + dayOfQuarterMonthSuffix + "</b> of Quarter Month"));
				else
					tvPaymentDay.setText(Html.fromHtml("Every <b>" + dayOfQuarterMonthSuffix + "</b> of Quarter Month"));
				break;
			case YEARLY:
				String dayOfYearMonthSuffix = firstPaymentDay + DateTimeUtils.getDayOfMonthSuffix(firstPaymentDay);
				if(daysBeforePaymentDay > 0)
					tvPaymentDay.setText(Html.fromHtml("<b>" + daysBeforePaymentDay + " days</b> before <b>" + dayOfYearMonthSuffix + "</b> of Year Month"));
				else
					tvPaymentDay.setText(Html.fromHtml("Every <b>" + dayOfYearMonthSuffix + "</b> of Year Month"));
				break;
			case DAILY:
				tvPaymentDay.setText(Html.fromHtml("Every day"));
				break;
		}
	}

	/**
	 * Uses 1 for Sunday through 7 for Saturday, so (2, true) returns "Every <b>Monday</b>
	 * Fortnight". Any other number returns an empty string, which blanks the payment-day text.
	 */
	private String getPaymentDayTextForWeeklyBasis(int firstPaymentDayOfWeek, boolean isFortnight)
	{
		String refText = "Every ";
		String fortnightSuffix = isFortnight ? " Fortnight" : "";

		switch (firstPaymentDayOfWeek)
		{
			case 1:
				return (refText + "<b>Sunday</b>").concat(fortnightSuffix);
			case 2:
				return (refText + "<b>Monday</b>").concat(fortnightSuffix);
			case 3:
				return (refText + "<b>Tuesday</b>").concat(fortnightSuffix);
			case 4:
				return (refText + "<b>Wednesday</b>").concat(fortnightSuffix);
			case 5:
				return (refText + "<b>Thursday</b>").concat(fortnightSuffix);
			case 6:
				return (refText + "<b>Friday</b>").concat(fortnightSuffix);
			case 7:
				return (refText + "<b>Saturday</b>").concat(fortnightSuffix);
			default:
				return "";
		}
	}
}
