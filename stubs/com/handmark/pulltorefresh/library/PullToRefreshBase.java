/*
 * Small working replacement for handmark's PullToRefresh base widget (not the real library): a
 * vertical layout holding the refreshable view. A pull (touch down while the view is at its top,
 * then up at least 60 dp lower) or setRefreshing() shows the header and calls onRefresh at once;
 * onRefreshComplete() hides the header again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    private OnRefreshListener<T> refreshListener;
    private boolean refreshing;
    private float downY = Float.NaN;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its very top, so a pull may start. */
    protected abstract boolean isReadyForPull();

    /** Shows the header (scrolled into view) while refreshing, hides it after. */
    protected abstract void showHeader(boolean show);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as a pull does (the header is always scrolled into view). */
    public final void setRefreshing(boolean doScroll) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        showHeader(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        showHeader(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = isReadyForPull() ? ev.getY() : Float.NaN;
                break;
            case MotionEvent.ACTION_UP:
                if (ev.getY() - downY >= 60 * getResources().getDisplayMetrics().density) {
                    setRefreshing(false);
                }
                downY = Float.NaN;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = Float.NaN;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
