/*
 * Clips the drawn image to a circle that is rebuilt on every draw from the current size.
 */
package com.cafe.gm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A NetworkImageView whose picture is cut to the largest circle that fits the view.
 */
public class CircleNetWorkImageView extends NetworkImageView {

    private final Path circle = new Path();

    public CircleNetWorkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circle.reset();
        // The radius is half the shorter side, e.g. a 100 by 60 view gets a circle of radius 30
        // centred at (50, 30).
        circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
