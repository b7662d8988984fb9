/*
 * Shows a bottom-docked, full-width dialog with year, month, day and hour wheels set to the
 * current time, and passes the picked values to an OnDateTimeSetListener on confirm. The year
 * bounds live in static fields that each four-argument constructor call overwrites, so every
 * instance shares them. The two-argument constructor reuses the last bounds, 2000 and 2100 until a
 * four-argument call changes them. YearDayListener and MonthDayListener rebuild the day wheel when
 * the year or month turns, using the month lists and startYear. The adapters start at fixed
 * values, so onClick turns wheel indexes back into values by adding offsets.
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

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间选择对话框
 */
public class DateTimePickerDialog extends Dialog implements View.OnClickListener {
    /*起始年*/
    private static int startYear = 2000;
    /*结束年*/
    private static int endYear = 2100;
    /*确定按钮*/
    private Button confirmButton;
    /*取消按钮*/
    private Button cancelButton;
    /*时间设置监听*/
    private final OnDateTimeSetListener callback;
    /*显示当前时间*/
    private final Calendar calendar;
    /*年份滚轮*/
    final WheelView yearWheel;
    /*月份滚轮*/
    final WheelView monthWheel;
    /*日期滚轮*/
    final WheelView dayWheel;
    /*小时滚轮*/
    final WheelView hourWheel;
    /*选中的年份*/
    private int selectedYear;
    /*选中的月份*/
    private int selectedMonth;
    /*选中的日期*/
    private int selectedDay;
    /*选中的小时*/
    private int selectedHour;
    /*长月份数组*/
    String months_big[] = {"1", "3", "5", "7", "8", "10", "12"};
    /*短月份数组*/
    String months_little[] = {"4", "6", "9", "11"};
    /*长月份数据*/
    final List longMonthList;
    /*短月份数据*/
    final List shortMonthList;

    /**
     * Construct a new default{@code DateTimePickerDialog}.
     */
    public DateTimePickerDialog(Context context, int startYear, int endYear, OnDateTimeSetListener callback) {
        super(context, R.style.dialog);
        // Stores the bound in the shared static field; inside this constructor, startYear still
        // names the parameter, which shadows that field.
        DateTimePickerDialog.startYear = startYear;
        this.calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        // Left 0-based, so it serves directly as the month wheel's index, whose item 0 shows month
        // 1.
        final int currentMonth = calendar.get(Calendar.MONTH);
        // Day of month of the same instant, in the default time zone.
        final int currentDay = new Date(calendar.getTimeInMillis()).getDate();
        final int currentHour = calendar.get(Calendar.HOUR_OF_DAY);

        DateTimePickerDialog.endYear = endYear;
        this.callback = callback;
        longMonthList = Arrays.asList(months_big);
        shortMonthList = Arrays.asList(months_little);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dateChooserView = inflater.inflate(R.layout.wheel_date_time_picker, null);

        //适配宽度
        final int textSize = computeWheelWidth(getWindow().getWindowManager());

        //滚动年份
        yearWheel = (WheelView) dateChooserView.findViewById(R.id.year);
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));
        yearWheel.setCyclic(true);
        yearWheel.setLabel("年");
        // The index is the offset from startYear, e.g. a start of 2000 and a current year 24 later
        // give index 24.
        yearWheel.setCurrentItem(currentYear - startYear);
        yearWheel.textSize = textSize;
        //滚动月份
        monthWheel = (WheelView) dateChooserView.findViewById(R.id.month);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
        monthWheel.setCyclic(true);
        monthWheel.setLabel("月");
        monthWheel.setCurrentItem(currentMonth);
        monthWheel.textSize = textSize;
        //滚动日期
        dayWheel = (WheelView) dateChooserView.findViewById(R.id.day);
        dayWheel.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (longMonthList.contains(String.valueOf(currentMonth + 1))) {
            // 31 or 30 days come from the month lists; February gets 29 days in years divisible by
            // 4 but not by 100, or divisible by 400, so a year divisible by 100 but not 400 gets
            // 28.
            dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonthList.contains(String.valueOf(currentMonth + 1))) {
            dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            if ((currentYear % 4 == 0 && currentYear % 100 != 0) || currentYear % 400 == 0)
                dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
            else
                dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
        dayWheel.setLabel("日");
        // Days start at 1, so day minus 1 is the index.
        dayWheel.setCurrentItem(currentDay - 1);
        dayWheel.textSize = textSize;
        //滚动小时
        hourWheel = (WheelView) dateChooserView.findViewById(R.id.hour);
        // Hours 0 to 23 make each index equal to its hour of day.
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        hourWheel.setCyclic(true);
        hourWheel.setLabel("时");
        hourWheel.setCurrentItem(currentHour);
        hourWheel.textSize = textSize;


        // Both listeners receive startYear to turn a year index back into a year; they are added
        // only after the wheels are filled and positioned.
        YearDayListener wheelListener_year = new YearDayListener(this, startYear);
        MonthDayListener wheelListener_month = new MonthDayListener(this, startYear);
        yearWheel.addChangingListener(wheelListener_year);
        monthWheel.addChangingListener(wheelListener_month);


        dayWheel.textSize = textSize;
        hourWheel.textSize = textSize;
        monthWheel.textSize = textSize;
        yearWheel.textSize = textSize;

        cancelButton = (Button) dateChooserView.findViewById(R.id.btn_cancel);
        confirmButton = (Button) dateChooserView.findViewById(R.id.btn_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        setContentView(dateChooserView);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = display.getWidth();
        getWindow().setAttributes(wmlp);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Construct a new default{@code DateTimePickerDialog}.
     */
    public DateTimePickerDialog(Context context, OnDateTimeSetListener callback) {
        // Passes the static bounds, so it uses whatever the last four-argument constructor call
        // set.
        this(context, startYear, endYear, callback);
    }

    /**
     * 计算文字大小
     */
    public static int computeWheelWidth(WindowManager manager) {
        // Same width buckets as DatePickerDialog, e.g. a width of 480 gives 24 and anything over
        // 800 gives 50.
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
                // Uses the static startYear as the year offset; month and day add 1 and the hour
                // index is the hour, because those adapters start at 1, 1 and 0.
                selectedYear = yearWheel.getCurrentItem() + startYear;
                selectedMonth = monthWheel.getCurrentItem() + 1;
                selectedDay = dayWheel.getCurrentItem() + 1;
                selectedHour = hourWheel.getCurrentItem();
                // A null callback is allowed; the dialog still closes.
                if (callback != null) {
                    callback.onDateTimeSet(selectedYear, selectedMonth, selectedDay, selectedHour);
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
