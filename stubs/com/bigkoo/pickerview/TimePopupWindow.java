/*
 * Small working replacement for the bigkoo pickerview date popup (not the real library): year,
 * month and day pickers (only the type the app asks for, Type.YEAR_MONTH_DAY). setTime sets the
 * shown date, setRange the year range, the OnTimeSelectListener gets the chosen date when "确定" is
 * tapped, showAtLocation(parent, gravity, x, y, date) shows the popup at that date.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePopupWindow extends PickerPopup implements NumberPicker.OnValueChangeListener {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final NumberPicker year, month, day;
    private OnTimeSelectListener listener;

    public TimePopupWindow(Context context, Type type) {
        super(context);
        year = addPicker(1900, 2100);
        month = addPicker(1, 12);
        day = addPicker(1, 31);
        year.setOnValueChangedListener(this);
        month.setOnValueChangedListener(this);
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        onValueChange(month, 0, 0);
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    public void setRange(int startYear, int endYear) {
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
        setTime(date);
        showAtLocation(parent, gravity, x, y);
    }

    /** Keeps the day picker within the chosen month. */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    void onConfirm() {
        onValueChange(day, 0, 0);
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, day.getValue());
            listener.onTimeSelect(c.getTime());
        }
    }
}
