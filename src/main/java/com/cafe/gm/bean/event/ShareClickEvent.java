package com.cafe.gm.bean.event;

/** A share target was tapped in the share grid (type 1-7, see ShareToThirdPartFragment). */
public class ShareClickEvent {
    private final int type;

    public ShareClickEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
