package com.dradarix.view.datetimepicker;

/**
 * 监听时间设置;
 */
public interface OnDateSetListener {
    /**
     * @param currentYear  当前年
     * @param currentMonth 当前月
     * @param currentDay   当前日
     */
    public void onDateSet(int currentYear, int currentMonth, int currentDay);
}
