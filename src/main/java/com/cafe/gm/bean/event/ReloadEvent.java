package com.cafe.gm.bean.event;

/** Asks the tabs to reload their data. */
public class ReloadEvent {
}
