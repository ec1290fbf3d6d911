package com.cafe.gm.bean.response;

/** Data of the remote config answer: the config check code and the user-info refresh period (s). */
public class ResponseRequestRemoteConfigBean {
    private String code;
    private String refresh_app_config;

    public String getCode() {
        return code;
    }
}
