package com.dradarix.view.datetimepicker;

/**
 * 监听时间设置;
 */
public interface OnDateTimeSetListener {
    /**
     * @param i 年
     * @param j 月
     * @param k 日
     * @param h 时
     */
    public void onDateTimeSet(int i, int j, int k, int h);
}
