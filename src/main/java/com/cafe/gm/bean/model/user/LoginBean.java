package com.cafe.gm.bean.model.user;

import com.mironix.android.weituike.widget.misc.EncryptHelper;

/** The login request: account (mobile), password and device id, sent as JSON. */
public class LoginBean {
    private String account;
    private String password;
    private String deviceId;

    public void setAccount(String account) {
        this.account = account;
    }

    /** The server keeps and compares MD5 digests only, as register and password change send them. */
    public void setPassword(String password) {
        this.password = EncryptHelper.md5(password);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
