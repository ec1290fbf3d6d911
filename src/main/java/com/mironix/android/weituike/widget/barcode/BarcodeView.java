/*
 * Draws a barcode bitmap that can be moved and scaled, with a delete icon on its top-left corner
 * and a zoom icon on its bottom-right corner. Position and scale come from a ZoomState that this
 * view observes, so a notifyObservers call on that state triggers a redraw. onDraw rebuilds
 * mDestRect from the state, keeps it inside mBoundRect, then paints the background rectangle, the
 * barcode and both icons. setZoomState and loadImages must both run before setBoundsRect, and
 * loadImages before any draw once a state is set.
 */
package com.mironix.android.weituike.widget.barcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;
import java.util.Random;

public class BarcodeView extends View implements Observer {
	private ZoomState mZoomState;
	private Bitmap mBarcode;
	private final Rect mZoomIconRect = new Rect();
	private final Rect mDelIconRect = new Rect();
	
	/**
	 * The barcode's on-screen rectangle, recomputed in each onDraw and read by ImageLayer and
	 * SimpleZoomListener for hit tests.
	 */
	private final Rect mDestRect = new Rect();
	
	//边界矩形 
	private Rect mBoundRect;
	private Paint mPaint;
	private Paint mRectPaint;
	private Bitmap mDelIcon;
	private Bitmap mZoomIcon;
	private Context mContext;
	
	/**
	 * Called by SimpleZoomListener after the view has been removed through its delete icon.
	 */
	private OnCloseListener mOnCloseListener;
	
	public static interface OnCloseListener {
		public void onClose();
	}
	
	public BarcodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		mRectPaint = new Paint();
		mContext = context;
		mRectPaint.setColor(context.getResources().getColor(2131361902));
	}

	public ZoomState getZoomState() {
		return mZoomState;
	}
	
	public Bitmap getBarcodeBitmap() {
		return mBarcode;
	}
	
	/**
	 * 返回矩形区域
	 */
	public Rect getInnerRect() {
		return mDestRect;
	}
	
	/**
	 * 返回矩形左上方图标资源
	 */
	public Bitmap getLeftTopBitmap() {
		return mDelIcon;
	}
	
	/**
	 * 返回矩形右下方图标资源
	 */
	public Bitmap getRightBottomBitmap() {
		return mZoomIcon;
	}
	
	public void loadImages() {
		Resources res = mContext.getResources();
		mBarcode = BitmapFactory.decodeResource(res, 2130837519);
		mDelIcon = BitmapFactory.decodeResource(res, 2130837588);
		mZoomIcon = BitmapFactory.decodeResource(res, 2130837694);
	}
	public void setBoundsRect(Rect boundRect) {
		mBoundRect = boundRect;
		//设置随机起始位置
		Random random = new Random(System.currentTimeMillis());
		// For a 100 px wide barcode, nextInt(210) places x from boundRect.left up to left + 209. y
		// works the same way, so a barcode 50 px high gets top + 0 to 108.
		int x = boundRect.left + random.nextInt(10 + 2 * getBarcodeBitmap().getWidth());
		// These setters only mark the state changed; nothing redraws until notifyObservers or
		// invalidate is called.
		mZoomState.setRalativeX(x);
		int range = 9 + 2*getBarcodeBitmap().getHeight();
		int y = boundRect.top + random.nextInt(range);
		mZoomState.setRalativeY(y);
	}
	
	private void drawZoomIcon(Canvas canvas, Rect destRect) {
		int bmpWidth = mZoomIcon.getWidth();
        int bmpHeight = mZoomIcon.getHeight();
        // The icon is centered on the bottom-right corner, and integer halving means a 31 px icon
        // spans 15 px each side, so it is drawn 30 px wide.
        mZoomIconRect.left = destRect.right - bmpWidth / 2;
        mZoomIconRect.right = destRect.right + bmpWidth / 2;
        mZoomIconRect.top = destRect.bottom - bmpHeight / 2;
        mZoomIconRect.bottom = destRect.bottom + bmpHeight / 2;
        canvas.drawBitmap(mZoomIcon, null, mZoomIconRect, mPaint);
	}
	
    private void checkDrawRect() {
        if (mBoundRect == null) return;
        //矩形的宽度与高度 
        int destW = mDestRect.right - mDestRect.left;
        int destH = mDestRect.bottom - mDestRect.top;
        // Each edge past the bound is pulled back and the opposite edge shifted by the same
        // amount, keeping the size. With bounds 0..300, a rect at 280..380 becomes 200..300. The
        // right and bottom checks run last, so they win when the rect is larger than the bounds.
        if (mDestRect.left <= mBoundRect.left) {
        	mDestRect.left = mBoundRect.left;
        	mDestRect.right = mDestRect.left + destW;
        }
        if (mDestRect.right >= mBoundRect.right) {
        	mDestRect.right = mBoundRect.right;
        	mDestRect.left = mDestRect.right - destW;
        }
        if (mDestRect.top <= mBoundRect.top) {
        	mDestRect.top = mBoundRect.top;
        	mDestRect.bottom = mDestRect.top + destH;
        }
        if (mDestRect.bottom >= mBoundRect.bottom) {
        	mDestRect.bottom = mBoundRect.bottom;
        	mDestRect.top = mDestRect.bottom - destH;
        }
    }
    
	private void drawDelIcon(Canvas canvas, Rect destRect) {
		int bmpWidth = mDelIcon.getWidth();
        int bmpHeight = mDelIcon.getHeight();
        // The delete icon is centered on the top-left corner, in the same way as the zoom icon.
        mDelIconRect.left = destRect.left - bmpWidth / 2;
        mDelIconRect.right = destRect.left + bmpWidth / 2;
        mDelIconRect.top = destRect.top - bmpHeight / 2;
        mDelIconRect.bottom = destRect.top + bmpHeight / 2;
        canvas.drawBitmap(mDelIcon, null, mDelIconRect, mPaint);
	}
	
	/**
	 *绘制图标IMAGEVIEW
	 */
	protected void onDraw(Canvas canvas) {
		if (mZoomState != null) {
			Bitmap barcode = getBarcodeBitmap();
			int bmpWidth = barcode.getWidth();
			int bmpHeight = barcode.getHeight();
			int rx = (int) mZoomState.getRalativeX();
			int ry = (int) mZoomState.getRalativeY();
			mDestRect.left = rx;
			mDestRect.top = ry;
			// Size is the bitmap size times the zoom, truncated: a 200 px wide bitmap at zoom 0.6
			// gives 120 px.
			mDestRect.right = (int) (rx + bmpWidth * mZoomState.getZoom());
			mDestRect.bottom = (int) (ry + bmpHeight * mZoomState.getZoom());
			checkDrawRect();
			// The filled rectangle is painted first, so it lies under the barcode.
			canvas.drawRect(mDestRect, mRectPaint);
			canvas.drawBitmap(barcode, null, mDestRect, mPaint);
			drawDelIcon(canvas, mDestRect);
			drawZoomIcon(canvas, mDestRect);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	public void setZoomState(ZoomState state) {
		// Unregisters from the previous state so that state no longer redraws this view.
		if (mZoomState != null) 
			mZoomState.deleteObserver(this);
		mZoomState = state;
		mZoomState.addObserver(this);
		invalidate();
	}
	
	public void update(Observable observable, Object data) {
		// Any notification just schedules a redraw; onDraw reads the state again.
		invalidate();
	}

	public OnCloseListener getOnCloseListener() {
		return mOnCloseListener;
	}

	public void setOnCloseListener(OnCloseListener onCloseListener) {
		this.mOnCloseListener = onCloseListener;
	}
	
}
