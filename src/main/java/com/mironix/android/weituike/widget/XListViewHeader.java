/*
 * Pull-down header for a list: a container that starts at zero height, which the owning list grows
 * with setVisibleHeight, plus an arrow, hint text and progress view that setState swaps. The
 * header's gravity is bottom, so the content appears from the bottom edge as the container grows.
 * setState moves between the normal, ready and refreshing states. It flips the arrow with one of
 * two rotations of ROTATE_DURATION milliseconds.
 */
package com.mironix.android.weituike.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XListViewHeader extends LinearLayout
{
  private LinearLayout mContainer;
  private ImageView mArrow;
  private TextView mHint;
  private View mProgressBar;
  private Animation mRotateUp;
  private Animation mRotateDown;
  private final int ROTATE_DURATION = 190;
  private int mState = STATE_NORMAL;
  public static final int STATE_NORMAL = 0;
  public static final int STATE_READY = 1;
  public static final int STATE_REFRESHING = 2;

  public XListViewHeader(Context context)
  {
    super(context);
    initView(context);
  }

  public XListViewHeader(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context)
  {
    // Height starts at 0, so the header takes no space until setVisibleHeight enlarges the
    // container.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
    mContainer = ((LinearLayout)LayoutInflater.from(context).inflate(2130903192, null));
    addView(this.mContainer, layoutParams);
    setGravity(Gravity.BOTTOM);
    this.mArrow = ((ImageView)findViewById(2131428044));
    this.mHint = ((TextView)findViewById(2131428042));
    this.mProgressBar = findViewById(2131428045);
    this.mRotateUp = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    this.mRotateUp.setDuration(ROTATE_DURATION);
    // fillAfter keeps the arrow at its end angle once the animation stops, so it stays flipped
    // while the state is ready.
    this.mRotateUp.setFillAfter(true);
    this.mRotateDown = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    this.mRotateDown.setDuration(ROTATE_DURATION);
    this.mRotateDown.setFillAfter(true);
  }

  public int getVisibleHeight()
  {
    return this.mContainer.getHeight();
  }

  public void setState(int state)
  {
    // Asking for the current state again does nothing, so repeated calls while dragging do not
    // restart the arrow animation.
    if (state != this.mState)
    {
      this.mArrow.clearAnimation();
      // The arrow shows only in normal and ready; refreshing hides it and shows the progress view
      // instead.
      this.mArrow.setVisibility(state == STATE_NORMAL || state == STATE_READY ? View.VISIBLE : View.GONE);
      this.mProgressBar.setVisibility(View.GONE);
      switch (state)
      {
      default:
        break;
      case STATE_NORMAL:
        this.mArrow.startAnimation(this.mRotateDown);
        this.mHint.setText(2131230723);
        this.mHint.setVisibility(View.VISIBLE);
        break;
      case STATE_READY:
        this.mHint.setVisibility(View.VISIBLE);
        this.mArrow.startAnimation(this.mRotateUp);
        this.mHint.setText(2131230724);
        break;
      case STATE_REFRESHING:
        this.mProgressBar.setVisibility(View.VISIBLE);
        this.mHint.setText(2131230722);
      }
      // Stored after the switch, so an unknown value also becomes the current state, with the
      // progress view hidden.
      this.mState = state;
    }
  }

  public void setVisibleHeight(int height)
  {
    int visibleHeight = height;
    // Negative heights are clamped, so -15 gives a container height of 0.
    if (visibleHeight < 0)
      visibleHeight = 0;
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.mContainer.getLayoutParams();
    layoutParams.height = visibleHeight;
    this.mContainer.setLayoutParams(layoutParams);
  }
}
