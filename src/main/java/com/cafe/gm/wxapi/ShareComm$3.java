package com.cafe.gm.wxapi;

import a.a.a.c;

import com.cafe.gm.bean.event.ForwardEvent;
import com.cafe.gm.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ result listener. Success hands ForwardEvent(true) to c.a(). Cancel and error show their own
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
        c.a().c(new ForwardEvent(true));
    }

    @Override
    public void onError(UiError e) {
        ToastUtils.show(ShareComm.context.getString(2131231085));
    }
}
