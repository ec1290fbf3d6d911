/*
 * Small working replacement for the bigkoo pickerview options popup (not the real library), one
 * column only: setPicker sets the options, setSelectOptions selects one, the OnOptionsSelectListener
 * gets the chosen index when "确定" is tapped.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPopupWindow extends PickerPopup {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker picker;
    private OnOptionsSelectListener listener;

    public OptionsPopupWindow(Context context) {
        super(context);
        picker = addPicker(0, 0);
        picker.setWrapSelectorWheel(false);
    }

    public void setPicker(ArrayList<String> options) {
        picker.setDisplayedValues(null);
        picker.setMaxValue(Math.max(0, options.size() - 1));
        picker.setDisplayedValues(options.isEmpty() ? null : options.toArray(new String[0]));
    }

    public void setSelectOptions(int option) {
        picker.setValue(option);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.onOptionsSelect(picker.getValue(), 0, 0);
        }
    }
}
