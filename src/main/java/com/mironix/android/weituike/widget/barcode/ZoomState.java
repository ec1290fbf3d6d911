/*
 * Observable holder for a barcode's top-left position and zoom factor. Each setter marks the state
 * changed only when the value differs, and observers hear of it only when a caller runs
 * notifyObservers.
 */
package com.mironix.android.weituike.widget.barcode;

import java.util.Observable;

public class ZoomState extends Observable {
	/** 默认缩放最小比例 */
	final float ZOOMMIN = 0.6f;
	/** 默认缩放最大比例 */
	final float ZOOMMAX = 1.6f;

	/** 相对起点x */
	private float mRalativeX;
	/** 相对起点y */
	private float mRalativeY;
	/** 缩放比例 */
	private float mZoom;

	/**
	 * Clamps to the 0.6..1.6 range, so 2.0 becomes 1.6 and 0.2 becomes 0.6.
	 */
	private float getZoomRatio(float zoom) {
		if (zoom > getMaxZoom()) {
			zoom = getMaxZoom();
		} else if (zoom < getMinZoom()) {
			zoom = getMinZoom();
		}
		return zoom;
	}

	/**
	 * 获取默认的缩放最小比例
	 */
	public float getMinZoom() {
		return ZOOMMIN;
	}

	public float getMaxZoom() {
		return ZOOMMAX;
	}

	public float getRalativeX() {
		return mRalativeX;
	}

	public float getRalativeY() {
		return mRalativeY;
	}

	public float getZoom() {
		// mZoom is 0 until setZoom is first called.
		return mZoom;
	}

	public void setRalativeX(float x) {
		if (x != mRalativeX) {
			mRalativeX = x;
			this.setChanged();
		}
	}

	public void setRalativeY(float y) {
		if (y != mRalativeY) {
			mRalativeY = y;
			this.setChanged();
		}
	}

	public void setZoom(float zoom) {
		float ratio = getZoomRatio(zoom);
		if (ratio != mZoom) {
			mZoom = ratio;
			this.setChanged();
		}
	}
}
