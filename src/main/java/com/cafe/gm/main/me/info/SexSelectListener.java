package com.cafe.gm.main.me.info;

import com.bigkoo.pickerview.a_2;
import com.cafe.gm.R;

/** Sex picker: the picked option fills the sex field and the value sent on save. */
final class SexSelectListener implements a_2.OnOptionsSelectListener {
    private final Info activity;

    SexSelectListener(Info activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int option) {
        activity.sex = activity.getString(option == 0 ? R.string.str_male : R.string.str_female);
        activity.sexText.setText(activity.sexOptions.get(option));
    }
}
