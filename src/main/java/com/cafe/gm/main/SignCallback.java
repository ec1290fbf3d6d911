package com.cafe.gm.main;

import android.content.Context;

/** The user info fetched with code 59921: stored like ResponseCallback does. */
class SignCallback extends ResponseCallback {
    SignCallback(MainActivity activity, Context context) {
        super(activity);
    }
}
