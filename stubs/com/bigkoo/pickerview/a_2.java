/*
 * Small working replacement for the bigkoo pickerview options popup (not the real library), under
 * the name the app uses: a(list) sets the options, a(index) selects one, a(listener) gets the
 * chosen index when "确定" is tapped.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class a_2 extends PickerPopup {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int option);
    }

    private final NumberPicker picker;
    private OnOptionsSelectListener listener;

    public a_2(Context context) {
        super(context);
        picker = addPicker(0, 0);
        picker.setWrapSelectorWheel(false);
    }

    public void a(ArrayList<String> options) {
        picker.setDisplayedValues(null);
        picker.setMaxValue(Math.max(0, options.size() - 1));
        picker.setDisplayedValues(options.isEmpty() ? null : options.toArray(new String[0]));
    }

    public void a(int option) {
        picker.setValue(option);
    }

    public void a(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onConfirm() {
        if (listener != null) {
            listener.onOptionsSelect(picker.getValue());
        }
    }
}
