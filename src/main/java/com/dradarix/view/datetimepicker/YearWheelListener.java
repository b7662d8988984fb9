/*
 * Rebuilds DatePickerDialog's month wheel, and sometimes its day wheel, when the year turns,
 * limiting months to those between the dialog's minimum date and initial date.
 */
package com.dradarix.view.datetimepicker;

import com.dradarix.util.DateUtil;

//年份滚轮改动后触发监听类
class YearWheelListener implements OnWheelChangedListener {
    final DatePickerDialog dialog;

    YearWheelListener(DatePickerDialog datePickerDialog) {
        dialog = datePickerDialog;
    }

    /**
     * The month index is read before the month adapter is replaced, because it decides below
     * whether the day wheel is rebuilt here.
     */
    @Override
    public void onChanged(WheelView wheelview, int i, int j) {
        //年份
        int finalYear = dialog.minYear + j;
        //当前月
        int currentMonth = dialog.monthWheel.getCurrentItem();



        // Months run from minMonth in the first year and up to currentMonth in the last year, both
        // when they are the same year, and from 1 to 12 in between; e.g. minMonth 11 in the first
        // year gives 11, 12.
        if (finalYear == dialog.currentYear) {
            if(dialog.minYear == finalYear ){
                dialog.monthWheel.setAdapter(new NumericWheelAdapter(dialog.minMonth, dialog.currentMonth));
            }else{
                dialog.monthWheel.setAdapter(new NumericWheelAdapter(1, dialog.currentMonth));
            }
        } else if(finalYear == dialog.minYear){
            dialog.monthWheel.setAdapter(new NumericWheelAdapter(dialog.minMonth, 12));
        } else {
            dialog.monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        }
        dialog.monthWheel.setCurrentItem(0);
        //月份位置原本就是0时，在这里重新计算日期范围
        if (currentMonth == 0) {
            //当前月
            final int monthItem = Integer.parseInt(dialog.monthWheel.getItemText(dialog.monthWheel.getCurrentItem()));
            //当前月最多有多少天
            int monthMaxDay = DateUtil.daysInMonth(finalYear, monthItem);


            // Same day-range rules as MonthWheelListener, applied to the first month of the new
            // range, with the year taken from j instead of from the year wheel.
            int startDayItem = 1;
            int endDayItem = monthMaxDay;

            // For example, minYear equal to currentYear with minMonth 3 and currentMonth 5 makes
            // month 3 start at minDay, month 5 end at currentDay, and month 4 keep 1 to its
            // length.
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
            dialog.dayWheel.setCurrentItem(0);
        }
    }
}
