/*
 * Keeps DateTimePickerDialog's day wheel in step with its year wheel, because a year change alters
 * February's length; other months are rebuilt with their fixed lengths.
 */
package com.dradarix.view.datetimepicker;

//年份滚轮改动后触发监听类
class YearDayListener implements OnWheelChangedListener {
    final DateTimePickerDialog dialog;
    private final int startYear;

    YearDayListener(DateTimePickerDialog datePickerDialog, int startYear) {
        this.dialog = datePickerDialog;
        this.startYear = startYear;
    }

    @Override
    public void onChanged(WheelView wheelview, int i, int j) {
        // j is the new year index, so adding startYear gives the year used for the leap test.
        int finalYear = startYear + j;
        // The month number is the month index plus 1, looked up in the dialog's long and short
        // month lists.
        if (dialog.longMonthList.contains(String.valueOf(dialog.monthWheel.getCurrentItem() + 1))) {
            dialog.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (dialog.shortMonthList.contains(String.valueOf(dialog.monthWheel.getCurrentItem() + 1))) {
            dialog.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            if (dialog.dayWheel.getCurrentItem() == 30) {
                dialog.dayWheel.selectItem(29, true);
            }
        } else {
            if ((finalYear % 4 == 0 && finalYear % 100 != 0) || finalYear % 400 == 0) {
                dialog.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
                // Indexes 29 and 30 are days 30 and 31, past a leap February, so the selection
                // moves to index 28, day 29; in a non-leap year indexes 28 to 30 move to 27, day
                // 28.
                if (dialog.dayWheel.getCurrentItem() == 30 || dialog.dayWheel.getCurrentItem() == 29) {
                    dialog.dayWheel.selectItem(28, true);
                }
            } else {
                dialog.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
                if (dialog.dayWheel.getCurrentItem() == 30 || dialog.dayWheel.getCurrentItem() == 29 || dialog.dayWheel.getCurrentItem() == 28) {
                    dialog.dayWheel.selectItem(27, true);
                }
            }
        }
    }
}
