/*
 * Shows a bottom-docked, full-width dialog with year, month and day wheels limited to the span
 * from tomorrow up to the date passed in, and reports the picked date to an OnDateSetListener on
 * confirm. The constructor fixes the two bounds in the min* and current* fields and fills each
 * wheel for the bounding case. It attaches YearWheelListener and MonthWheelListener, which read
 * those fields to rebuild the month and day ranges whenever the user turns a wheel. onClick reads
 * the wheels back, so the adapters' starting values must match the arithmetic there.
 */
package com.dradarix.view.datetimepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dradarix.R;
import com.dradarix.util.DateUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期选择对话框
 *
 */
public class DatePickerDialog extends Dialog implements View.OnClickListener {

    /*确定按钮*/
    private Button confirmButton;
    /*取消按钮*/
    private Button cancelButton;
    /*日期设置监听*/
    private final OnDateSetListener listener;
    /*最早可选日期（明天）*/
    private final Calendar minCalendar;
    /*年份滚轮*/
    final WheelView yearWheel;
    /*月份滚轮*/
    final WheelView monthWheel;
    /*日期滚轮*/
    final WheelView dayWheel;
    /*选中的年份*/
    private int selectedYear;
    /*选中的月份*/
    private int selectedMonth;
    /*选中的日期*/
    private int selectedDay;
    /*长月份数组*/
    String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
    /*短月份数组*/
    String months_little[] = { "4", "6", "9", "11" };
    /*长月份数据*/
    final List longMonthList;
    /*短月份数据*/
    final List shortMonthList;
    /**
     * Upper bound: the year, 1-based month and day of the initial date; the wheel listeners read
     * these fields directly.
     */
    int currentYear;
    int currentMonth;
    int currentDay;

    /**
     * Lower bound: tomorrow's year, 1-based month and day, also read directly by the wheel
     * listeners.
     */
    int minYear;
    int minMonth;
    int minDay;

    public DatePickerDialog(Context context, Date p_initDate, OnDateSetListener listener) {
        super(context, R.style.dialog);
        //初始化时间
        Calendar cal = Calendar.getInstance();
        cal.setTime(p_initDate);
        currentYear = cal.get(Calendar.YEAR);
        // Calendar months are 0-based, so adding 1 makes them match the numbers shown on the month
        // wheel.
        currentMonth = cal.get(Calendar.MONTH) + 1;
        currentDay = cal.get(Calendar.DAY_OF_MONTH);

        //当前时间
        Date nowDate = new Date();
        //当前时间
        minCalendar = Calendar.getInstance();
        minCalendar.setTime(nowDate);
        //获取明天
        minCalendar.add(Calendar.DATE, 1);

        minYear = minCalendar.get(Calendar.YEAR);
        minMonth = minCalendar.get(Calendar.MONTH) + 1;
        // Takes the day of month of the same instant as minCalendar, in the default time zone.
        minDay = new Date(minCalendar.getTimeInMillis()).getDate();

        this.listener = listener;
        longMonthList=Arrays.asList(months_big);
        shortMonthList=Arrays.asList(months_little);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dateChooserView = inflater.inflate(R.layout.wheel_date_picker, null);

        //滚动区域
        yearWheel = (WheelView) dateChooserView.findViewById(R.id.year);
        monthWheel = (WheelView) dateChooserView.findViewById(R.id.month);
        dayWheel = (WheelView) dateChooserView.findViewById(R.id.day);

        //设置监听类
        YearWheelListener wheelListener_year = new YearWheelListener(this);
        MonthWheelListener wheelListener_month = new MonthWheelListener(this);
        yearWheel.addChangingListener(wheelListener_year);
        monthWheel.addChangingListener(wheelListener_month);

        //适配宽度
        final int textSize = computeWheelWidth(getWindow().getWindowManager());

        // Years run from tomorrow's year to the initial year and item 0 is selected, so the wheel
        // starts on the lower bound; it is made cyclic when it holds more than one year.
        yearWheel.setAdapter(new NumericWheelAdapter(minYear, currentYear));
        if (minYear != currentYear) {
            yearWheel.setCyclic(true);
        }
        yearWheel.setLabel("年");
        yearWheel.setCurrentItem(0);
        yearWheel.textSize = textSize;


        // When the range crosses a year end, the first year's months run from minMonth to 12;
        // otherwise they stop at currentMonth, e.g. bounds in months 3 and 5 of one year give 3,
        // 4, 5.
        if(currentYear > minYear) {
            monthWheel.setAdapter(new NumericWheelAdapter(minMonth, 12));
        }else {
            monthWheel.setAdapter(new NumericWheelAdapter(minMonth, currentMonth));
        }
        if (minYear != currentYear || minMonth != currentMonth) {
            monthWheel.setCyclic(true);
        }
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(0);
        monthWheel.textSize = textSize;

        dayWheel.setCyclic(true);
        // With both bounds in the same month, the days run from minDay to currentDay and a
        // single-day range is not cyclic; otherwise the first month runs from minDay to its last
        // day, e.g. minDay 28 in a 30-day month gives 28, 29, 30.
        if (minYear == currentYear && minMonth == currentMonth) {
            dayWheel.setAdapter(new NumericWheelAdapter(minDay, currentDay));
            if(minDay == currentDay){
                dayWheel.setCyclic(false);
            }
        } else {
            final int monthDays = DateUtil.daysInMonth(minYear, minMonth);
            dayWheel.setAdapter(new NumericWheelAdapter(minDay, monthDays));
        }
        dayWheel.setLabel("日");
        dayWheel.setCurrentItem(0);
        dayWheel.textSize = textSize;
        dayWheel.textSize = textSize;
        monthWheel.textSize = textSize;
        yearWheel.textSize = textSize;

        cancelButton = (Button) dateChooserView.findViewById(R.id.btn_cancel);
        confirmButton = (Button) dateChooserView.findViewById(R.id.btn_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        setContentView(dateChooserView);
        // Stretches the window to the full display width and docks it at the bottom of the screen.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = display.getWidth();
        getWindow().setAttributes(wmlp);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * 计算文字大小
     */
    public static int computeWheelWidth(WindowManager manager) {
        // Maps screen width in pixels to a text size by buckets, e.g. width 720 falls in the 800
        // bucket and gives 30, and 1080 gives 50.
        int textSize = 0;
        //屏幕宽度
        int mScreenWidth = manager.getDefaultDisplay().getWidth();
        //屏幕高度
        int mScreenHeigh = manager.getDefaultDisplay().getHeight();
        if (mScreenWidth <= 240) {
            textSize = 10;
        } else if (mScreenWidth <= 320) {
            textSize = 14;
        } else if (mScreenWidth <= 480) {
            textSize = 24;
        } else if (mScreenWidth <= 540) {
            textSize = 26;
        } else if (mScreenWidth <= 800) {
            textSize = 30;
        } else {
            textSize = 50;
        }
        return textSize;
    }

    /**
     * 按钮点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The year adapter starts at minYear, so index plus minYear gives the year; the
                // month and day adapters may start above 1, so their values are parsed from the
                // shown text instead.
                selectedYear = yearWheel.getCurrentItem() + minYear;
                selectedMonth = Integer.parseInt(monthWheel.getItemText(monthWheel.getCurrentItem()));
                selectedDay = Integer.parseInt(dayWheel.getItemText(dayWheel.getCurrentItem()));

                // A null listener is allowed; the dialog still closes.
                if (listener != null) {
                    listener.onDateSet(selectedYear, selectedMonth, selectedDay);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
    @Override
    public void show() {
        super.show();
    }
}
