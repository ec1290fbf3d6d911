package com.cafe.gm.wxapi;

import de.greenrobot.event.EventBus;

import com.cafe.gm.bean.event.ForwardEvent;
import com.cafe.gm.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Qzone result listener. Success hands ForwardEvent(true) to EventBus.getDefault(). Error and cancel toast through
 * ShareComm.context, which getShareParams must have set.
 */
final class ShareComm$2 implements IUiListener {
    ShareComm$2() {
    }


    public void onComplete(Object response) {
        EventBus.getDefault().post(new ForwardEvent(true));
    }

    public void onError(UiError e) {

        ToastUtils.show(ShareComm.context.getString(2131231089));
    }

    public void onCancel() {
        ToastUtils.show(ShareComm.context.getString(2131231088));
    }
}
