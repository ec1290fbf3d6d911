package com.cafe.gm.bean.event;

/** Hides or shows the main screen's tip bar. */
public class VisibilityEvent {
    private final boolean hidden;

    public VisibilityEvent(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }
}
