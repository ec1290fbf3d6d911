/*
 * Reuses the shared web view screen and, when destroyed, posts an OrderDoneEvent on the default
 * EventBus before the parent's own teardown.
 */
package com.cafe.gm.main.weitui;

import com.cafe.gm.bean.event.OrderDoneEvent;
import com.cafe.gm.main.other.CommWebviewActivity;

import de.greenrobot.event.EventBus;

public class QianDaoActivity extends CommWebviewActivity {
    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new OrderDoneEvent());
        super.onDestroy();
    }
}
