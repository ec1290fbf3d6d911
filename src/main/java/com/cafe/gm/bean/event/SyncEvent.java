package com.cafe.gm.bean.event;

/** Asks the main screen to fetch the user again. */
public class SyncEvent {
}
