package com.dradarix.activity;

import com.dradarix.view.datetimepicker.OnDateTimeSetListener;

/**
 * Writes the visit time picked in the dialog as "yyyy-MM-dd HH时", the form submitMemberOrder
 * turns into "yyyy-MM-dd HH:00:00".
 */
class DateSelectCallback implements OnDateTimeSetListener {

	final PreferentialCouponsActivity activity;

	DateSelectCallback(PreferentialCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateTimeSet(int year, int month, int day, int hour) {
		activity.appointmentTimeView.setText(String.format("%d-%02d-%02d %02d时", year, month, day, hour));
	}
}
