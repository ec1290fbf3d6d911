package com.cafe.gm.main.adapter;

/**
 * The type of MeWeishuoInfo's unused expAdapter field: the screen lists its posts through
 * WeishuoAdapter, so nothing is built on this.
 */
public class ExpListAdapter {
}
