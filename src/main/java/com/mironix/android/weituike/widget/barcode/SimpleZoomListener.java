/*
 * Lets the user move, scale or delete a BarcodeView by editing a ZoomState. On ACTION_DOWN, doIt
 * picks the action from where the finger lands: the top-left icon removes the view, the
 * bottom-right icon selects zoom, and anywhere else selects move. Each ACTION_MOVE then applies
 * the drag since the last event to the state and calls notifyObservers, so the view redraws.
 * setZoomState must receive the same state the view observes.
 */
package com.mironix.android.weituike.widget.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class SimpleZoomListener implements View.OnTouchListener {
	public static final int ZOOM = 1;
	public static final int MOVE = 0;
    private ZoomState mZoomState;
    private float mX;
    private float mY;
    //the default control type is zoom
	private int mControlType = ZOOM;
    
    public void setZoomState(ZoomState state) {
        mZoomState = state;
    }
    
    /**
     * 判断是否点击了左上角删除
     */
    private boolean isClickLeftTop(View v, float xt, float yt) {
    	BarcodeView barcodeView = (BarcodeView)v;
    	Rect rect = barcodeView.getInnerRect();
    	Bitmap leftTopBitmap = barcodeView.getLeftTopBitmap();
    	// The delete hit area reaches half an icon outside the corner but a full icon inside it.
    	if (xt >= rect.left - leftTopBitmap.getWidth() / 2 &&
    			xt <= rect.left + leftTopBitmap.getWidth() &&
    			yt >= rect.top - leftTopBitmap.getHeight() / 2 &&
    			yt <= rect.top + leftTopBitmap.getHeight()
    	) {
    		return true;
    	}
    	return false;
    }
    
    private boolean isClickRightBottom(View v, float xt, float yt) {
    	BarcodeView view = (BarcodeView)v;
    	Rect rect = view.getInnerRect();
    	Bitmap zoomIcon = view.getRightBottomBitmap();
    	// The zoom hit area is larger than the drawn icon: one icon width on either side of the
    	// corner and two icon heights above and below it.
    	if (xt <= rect.right + zoomIcon.getWidth() && 
    			xt >= rect.right - zoomIcon.getWidth() &&
    			yt <= rect.bottom + zoomIcon.getHeight() * 2 &&
    			yt >= rect.bottom - zoomIcon.getHeight() * 2
    	) {
    		return true;
    	}
    	return false;
    }
    
    protected void doIt(View view, float xt, float yt) {
    	if (isClickLeftTop(view, xt, yt)) {
			ViewParent parent = view.getParent();
			if (parent != null && parent instanceof FrameLayout) {
				FrameLayout layout = (FrameLayout) parent;
				// Removal needs a FrameLayout parent; with any other parent, a press on the delete
				// icon changes nothing.
				layout.removeView(view);
				view.setOnTouchListener(null);
				((BarcodeView) view).getZoomState().deleteObservers();
				//delete 时
				BarcodeView.OnCloseListener onCloseListener = ((BarcodeView)view).getOnCloseListener();
				if (onCloseListener != null) {
					onCloseListener.onClose();
				}
			}
		} else if (isClickRightBottom(view, xt, yt)) {
			mControlType = ZOOM;
		} else {
			mControlType = MOVE;
		}
    }
    
    public boolean isTouchInBounds(View v, float xt, float yt) {
    	BarcodeView view = (BarcodeView) v;
    	Rect rect = view.getInnerRect();
    	return rect.contains((int)xt, (int)yt) || 
    		isClickLeftTop(view, xt, yt) ||
    		isClickRightBottom(view, xt, yt);
    }
    
    public boolean onTouch(View v, MotionEvent event) {
    	boolean isTouchInBounds = isTouchInBounds(v, event.getX(), event.getY());
    	// Touches outside the barcode and its icon areas return false, so the event is not
    	// consumed.
    	if (!isTouchInBounds) {
    		return false;
    	}
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	if (isTouchInBounds) {
            	mX = event.getX();
                mY = event.getY();
                //流程判断
                doIt(v, mX, mY);
        	}
            break;
        case MotionEvent.ACTION_MOVE:
            float x2 = event.getX();
            float y2 = event.getY();
            
            float dx = x2 - mX;
            float dy = y2 - mY;
            if (mControlType ==ZOOM) {
                // Dragging down 30 px adds 0.5 to the zoom and dragging up lowers it; ZoomState
                // clamps the result to 0.6..1.6.
                mZoomState.setZoom(mZoomState.getZoom() + dy / 60);
            } else {
                // Moves apply half the finger's travel, so a 20 px drag moves the barcode 10 px.
                mZoomState.setRalativeX(mZoomState.getRalativeX() + dx / 2);
                mZoomState.setRalativeY(mZoomState.getRalativeY() + dy / 2);
            }
            mZoomState.notifyObservers();
            
            // Deltas are measured from the previous event, not from the initial press.
            mX = event.getX();
            mY = event.getY();
            break;
        default:
            break;
        }
        return true;
    }
}
