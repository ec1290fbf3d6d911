package com.cafe.gm.bean.event;

/** Asks the web page screen to refresh its share image and show the share grid. */
public class RefreshEvent {
}
