/*
 * Extends ListView with pull-to-refresh and a tap-to-load footer. onTouchEvent tracks vertical
 * finger movement. While the list is at its top and not refreshing, downward moves open the header
 * at a damped rate. On release the header either snaps to mRefreshHeight and calls onRefresh, or
 * collapses. The header stays open until stopRefresh. A footer tap calls onLoadMore only after
 * setPullLoadEnable(true), and the footer shows loading until stopLoadMore.
 */
package com.mironix.android.weituike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.mironix.android.weituike.widget.interfaces.IXListViewListener;

/**
 * ListView with pull-to-refresh (XListViewHeader) and a load-more footer (XListViewFooter). A pull
 * at the top that opens the header past 60 dp refreshes; a tap on the footer loads more. The screen ends
 * them with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView {
    /** The pull is damped so the header follows the finger at a slower pace. */
    private static final float PULL_RATIO = 1.8f;

    private final XListViewHeader mHeaderView;
    private final XListViewFooter mFooterView;
    /**
     * Refresh threshold: 60 dp in pixels, so 120 px at density 2.
     */
    private final int mRefreshHeight;
    private IXListViewListener mListener;
    private int mHeaderHeight;
    /**
     * Last raw Y of the finger; -1 means no earlier point in this gesture.
     */
    private float mLastY = -1;
    private boolean mRefreshing;
    private boolean mEnablePullLoad;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeaderView = new XListViewHeader(context);
        addHeaderView(mHeaderView);
        mFooterView = new XListViewFooter(context);
        mFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView);
        // Hidden until setPullLoadEnable(true).
        mFooterView.hide();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /** Shows the footer, and lets it load more, only while the list has more to load. */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            mFooterView.setState(XListViewFooter.STATE_NORMAL);
            mFooterView.show();
        } else {
            mFooterView.hide();
        }
    }

    public void stopRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeaderView.setState(XListViewHeader.STATE_NORMAL);
            // Collapses the header that was held open at mRefreshHeight during the refresh.
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        // Resets the footer even when loading is disabled.
        mFooterView.setState(XListViewFooter.STATE_NORMAL);
    }

    private void startLoadMore() {
        // Ignores taps while loading is disabled or no listener is set.
        if (mEnablePullLoad && mListener != null) {
            mFooterView.setState(XListViewFooter.STATE_LOADING);
            mListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        // Clamps at zero, so pulling back up past closed leaves the header shut.
        mHeaderHeight = Math.max(height, 0);
        mHeaderView.setVisibleHeight(mHeaderHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE without a preceding DOWN counts as no movement.
                float deltaY = mLastY < 0 ? 0 : ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Also runs while the header is already open and the finger moves up (negative
                // delta), shrinking the header.
                if (!mRefreshing && getFirstVisiblePosition() == 0 && (mHeaderHeight > 0 || deltaY > 0)) {
                    // A 36 px move adds 36 / 1.8 = 20 px. The cast truncates, so moves under 1.8
                    // px add nothing.
                    setHeaderHeight(mHeaderHeight + (int) (deltaY / PULL_RATIO));
                    mHeaderView.setState(mHeaderHeight > mRefreshHeight
                            ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
                    // Consumes the move so the list does not scroll while the header is dragged.
                    return true;
                }
                break;
            // Any other action, such as UP or CANCEL, ends the drag.
            default:
                mLastY = -1;
                if (!mRefreshing && mHeaderHeight > 0) {
                    // At density 2, a header released at 130 px (over 120) starts a refresh and
                    // snaps to 120. At 100 px it collapses.
                    if (mHeaderHeight > mRefreshHeight) {
                        mRefreshing = true;
                        mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
                        setHeaderHeight(mRefreshHeight);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Reached for every event not consumed above, so taps and ordinary scrolling still work.
        return super.onTouchEvent(ev);
    }
}
