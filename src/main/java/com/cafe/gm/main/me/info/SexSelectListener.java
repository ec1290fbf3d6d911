package com.cafe.gm.main.me.info;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.cafe.gm.R;

/** Sex picker: the picked option fills the sex field and the value sent on save. */
final class SexSelectListener implements OptionsPopupWindow.OnOptionsSelectListener {
    private final Info activity;

    SexSelectListener(Info activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int option, int option2, int option3) {
        activity.sex = activity.getString(option == 0 ? R.string.str_male : R.string.str_female);
        activity.sexText.setText(activity.sexOptions.get(option));
    }
}
