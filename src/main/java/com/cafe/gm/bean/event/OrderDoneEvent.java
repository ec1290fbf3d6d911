package com.cafe.gm.bean.event;

/** An order or task finished: the user info is fetched again. */
public class OrderDoneEvent {
}
