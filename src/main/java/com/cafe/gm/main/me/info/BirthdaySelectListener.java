package com.cafe.gm.main.me.info;

import com.bigkoo.pickerview.i;

import java.util.Date;

/** Date picker: the picked day fills the birthday field. */
final class BirthdaySelectListener implements i.OnTimeSelectListener {
    private final Info activity;

    BirthdaySelectListener(Info activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.birthdayText.setText(Info.formatDate(date));
    }
}
