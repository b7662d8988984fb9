package com.dradarix.view.fragment;

import com.dradarix.view.datetimepicker.OnDateSetListener;

import java.util.Calendar;

/** Keeps the picked visit date and shows it in the form as yyyy/MM/dd. */
class DatePickCallback implements OnDateSetListener {
	final PurchaseFragment fragment;

	DatePickCallback(PurchaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, day);
		fragment.selectedDate = calendar.getTime();
		fragment.dateInput.setText(fragment.dateFormat.format(fragment.selectedDate));
	}
}
