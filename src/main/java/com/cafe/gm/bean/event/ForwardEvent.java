package com.cafe.gm.bean.event;

/** A share went out; the page reports it to the server. */
public class ForwardEvent {
    private final boolean success;

    public ForwardEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
