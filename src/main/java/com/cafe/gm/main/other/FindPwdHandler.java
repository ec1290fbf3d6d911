package com.cafe.gm.main.other;

/** The find-password screen's sms countdown, as on the register screen. */
final class FindPwdHandler extends RegisterHelper {
    FindPwdHandler(FindPWD activity) {
        super(activity);
    }
}
