package com.mironix.android.weituike.widget.interfaces;

/**
 * What an XListView asks of its screen: a pull at the top refreshes, the footer loads more.
 */
public interface IXListViewListener {
    void onRefresh();

    void onLoadMore();
}
