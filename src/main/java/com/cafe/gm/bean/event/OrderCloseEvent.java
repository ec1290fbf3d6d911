package com.cafe.gm.bean.event;

/** An order or the login changed: screens reload the user and their data. */
public class OrderCloseEvent {
}
