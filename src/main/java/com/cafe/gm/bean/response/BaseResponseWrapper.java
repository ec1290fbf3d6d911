package com.cafe.gm.bean.response;

/** The server's envelope: result "1" with data, or "0" with a message for the user. */
public class BaseResponseWrapper<T> {
    private String result;
    private String msg;
    private T data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
