/*
 * Rebuilds DatePickerDialog's day wheel when its month turns, limiting days to the span between
 * the dialog's minimum date and initial date.
 */
package com.dradarix.view.datetimepicker;

import com.dradarix.util.DateUtil;

//月份滚轮改动后触发监听类
class MonthWheelListener implements OnWheelChangedListener {
    final DatePickerDialog dialog;

    MonthWheelListener(DatePickerDialog datePickerDialog) {
        dialog = datePickerDialog;
    }

    @Override
    public void onChanged(WheelView wheelview, int i, int j) {
        //当前月
        final int monthItem = Integer.parseInt(dialog.monthWheel.getItemText(dialog.monthWheel.getCurrentItem()));
        //当前年
        final int finalYear = dialog.yearWheel.getCurrentItem() + dialog.minYear;
        //当前月最多有多少天
        int monthMaxDay = DateUtil.daysInMonth(finalYear, monthItem);

        // Days start at 1 and end at the month's length, and are narrowed only in a bounding
        // month: from minDay in tomorrow's month, to currentDay in the initial month, or both when
        // they are the same month.
        int startDayItem = 1;
        int endDayItem = monthMaxDay;

        // For example, minMonth 3 with minDay 20 in the same year as currentMonth 5 gives month 3
        // days 20 to its end and leaves month 4 whole.
        if(dialog.minYear == dialog.currentYear ){
            if(dialog.minMonth == dialog.currentMonth){
                startDayItem = dialog.minDay;
                endDayItem = dialog.currentDay;
            }else{
                if(monthItem == dialog.minMonth){
                    startDayItem = dialog.minDay;
                }else if(monthItem == dialog.currentMonth){
                    endDayItem = dialog.currentDay;
                }
            }
        }else if(dialog.minYear == finalYear ){
            if(monthItem == dialog.minMonth){
                startDayItem = dialog.minDay;
            }
        }else if(dialog.currentYear == finalYear ){
            if(monthItem == dialog.currentMonth){
                endDayItem = dialog.currentDay;
            }
        }

        dialog.dayWheel.setAdapter(new NumericWheelAdapter(startDayItem, endDayItem));
        // The selection returns to the first day after every month change.
        dialog.dayWheel.setCurrentItem(0);
    }
}
