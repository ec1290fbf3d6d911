package com.cafe.gm.wxapi;

import de.greenrobot.event.EventBus;

import com.cafe.gm.bean.event.ForwardEvent;
import com.cafe.gm.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ result listener. Success hands ForwardEvent(true) to EventBus.getDefault(). Cancel and error show their own
 * messages through ShareComm.context, which must already be set.
 */
final class ShareComm$3 implements IUiListener {
    ShareComm$3() {
    }
    @Override
    public void onCancel() {
        ToastUtils.show(ShareComm.context.getString(2131231084));
    }

    @Override
    public void onComplete(Object response) {
        EventBus.getDefault().post(new ForwardEvent(true));
    }

    @Override
    public void onError(UiError e) {
        ToastUtils.show(ShareComm.context.getString(2131231085));
    }
}
