package com.cafe.gm.bean.event;

/** Selects a tab of the main screen (or reports a page's progress). */
public class TabSelectEvent {
    private final int position;

    public TabSelectEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
