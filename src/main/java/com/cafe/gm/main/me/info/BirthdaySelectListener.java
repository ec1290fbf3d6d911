package com.cafe.gm.main.me.info;

import com.bigkoo.pickerview.TimePopupWindow;

import java.util.Date;

/** Date picker: the picked day fills the birthday field. */
final class BirthdaySelectListener implements TimePopupWindow.OnTimeSelectListener {
    private final Info activity;

    BirthdaySelectListener(Info activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.birthdayText.setText(Info.formatDate(date));
    }
}
