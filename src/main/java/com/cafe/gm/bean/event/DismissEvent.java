package com.cafe.gm.bean.event;

/** The info list was closed: the news is seen. */
public class DismissEvent {
}
