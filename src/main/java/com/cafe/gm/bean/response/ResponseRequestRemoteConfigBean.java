package com.cafe.gm.bean.response;

/** Data of the remote config answer: the config check code. */
public class ResponseRequestRemoteConfigBean {
    private String code;

    public String getCode() {
        return code;
    }
}
