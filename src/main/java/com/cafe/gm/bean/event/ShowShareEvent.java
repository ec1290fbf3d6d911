package com.cafe.gm.bean.event;

/** Asks the invite screen to show the share grid. */
public class ShowShareEvent {
}
