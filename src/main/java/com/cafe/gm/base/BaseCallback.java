package com.cafe.gm.base;

/** Answer of HttpHelper.request: the response text on success, a message on failure. */
public abstract class BaseCallback {
    public void onSuccess(Object obj) {
    }

    public void onFailure(String s) {
    }
}
