/*
 * Keeps the day wheel of DateTimePickerDialog in step with its month wheel, rebuilding the day
 * adapter for the new month's length and moving a selection that falls past the end.
 */
package com.dradarix.view.datetimepicker;

//月份滚轮改动后触发监听类
class MonthDayListener implements OnWheelChangedListener {
    final DateTimePickerDialog dialog;
    private final int startYear;

    MonthDayListener(DateTimePickerDialog datePickerDialog, int initialYear) {
        this.dialog = datePickerDialog;
        startYear = initialYear;
    }

    @Override
    public void onChanged(WheelView wheelview, int i, int j) {
        // j is the new 0-based index, so adding 1 gives the month number looked up in the long and
        // short month lists.
        int finalMonth = j + 1;
        if (dialog.longMonthList.contains(String.valueOf(finalMonth))) {
            dialog.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (dialog.shortMonthList.contains(String.valueOf(finalMonth))) {
            dialog.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
            // Index 30 is day 31, which a 30-day month lacks, so the selection moves to index 29,
            // day 30.
            if (dialog.dayWheel.getCurrentItem() == 30) {
                dialog.dayWheel.selectItem(29, true);
            }
        } else {
            //当前年是否是闰年
            if (((dialog.yearWheel.getCurrentItem() + startYear) % 4 == 0 && (dialog.yearWheel.getCurrentItem() + startYear) % 100 != 0) || (dialog.yearWheel.getCurrentItem() + startYear) % 400 == 0) {
                // The enclosing leap test uses the year wheel's index plus startYear; days past
                // the end of February move to its last day, index 28 or 27.
                dialog.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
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
