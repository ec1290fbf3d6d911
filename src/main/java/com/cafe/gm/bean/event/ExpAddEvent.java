package com.cafe.gm.bean.event;

/** A comment was added to the post at position. */
public class ExpAddEvent {
    private final Integer position;

    public ExpAddEvent(Integer position) {
        this.position = position;
    }

    public Integer getPosition() {
        return position;
    }
}
