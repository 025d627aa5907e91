/*
 * A draggable floating ball that lives in a window owned by GameBar. Touches move it through
 * GameBar.move, snap it to the nearer screen edge on release, and report a tap to GameBar's
 * callback. Two seconds later, a runnable posted on GameBar's handler swaps the round icon for a
 * half-hidden left or right image. btnRoundShow, btnLeftShow and btnRightShow each make exactly
 * one of the three images visible, and a new touch cancels any pending hide so the ball stays
 * round while it is touched.
 */
package com.meltevia.integrate.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltevia.integrate.util2.ResourceIds;

/**
 * 悬浮球视图类
 * 
 */
public class FloatView extends LinearLayout{

	private ImageView vHandlerIconIv;
	private ImageView vHideLeft;
	private ImageView vHideRight;
	/**
	 * Horizontal position the delayed hide uses to pick a side: the raw press point on down, then
	 * the ball's left edge (raw x minus half the width) on release.
	 */
	private float currX;
	private float startX;
	private float startY;
	private GameBar bar;
	public FloatView(Context context) {
		super(context);
	}
	
	/**
	 * GameBar's touch handling and startHide dereference bar, so only this constructor gives a
	 * working view; the one-argument constructor leaves bar null.
	 */
	public FloatView(GameBar bar, Context context) {
		this(context);
		this.bar = bar;
		View view = LayoutInflater.from(getContext())
				.inflate(ResourceIds.getLayoutId(getContext(), "cg_toolbar_float"), null);
		vHandlerIconIv = view.findViewById(ResourceIds.getResourceId(context, "img_show"));
		vHideLeft = view.findViewById(ResourceIds.getResourceId(context, "img_hide_left"));
		vHideRight = view.findViewById(ResourceIds.getResourceId(context, "img_hide_right"));
		// The inflated layout is wrapped inside this LinearLayout, and the three images are looked
		// up by resource name at run time.
		addView(view);
		btnRoundShow();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			cancelHideToolBarRa();
			startX = event.getRawX();
			startY = event.getRawY();
			currX = startX;
			btnRoundShow();
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement of 5 pixels or less on both axes counts as jitter, so a tap does not shift
			// the window.
			if (Math.abs(event.getRawX() - startX) > 5 || Math.abs(event.getRawY() - startY) > 5) {
				bar.move(event.getRawX(), event.getRawY());// 移动
			}
			break;
		case MotionEvent.ACTION_UP:
			// Example: the ball is 100 wide, released at raw x 700 on a 1080-wide screen; 700 - 50
			// = 650 > 540, so it snaps right and currX = 650 later selects the right-hidden image.
			currX = event.getRawX() - this.getWidth()/2.0F;
			if (event.getRawX() - this.getWidth() / 2.0F > bar.getDisplayWidth() / 2.0F) {
				bar.moveToRight();
			} else {
				bar.moveToLeft(); 
			}
			// Both branches schedule the hide; only a release within 5 pixels of the press counts
			// as a click and fires the callback, if one is set.
			if (Math.abs(event.getRawX() - startX) > 5 ||
					Math.abs(event.getRawY() - startY) > 5) {
				startHide();
			} else {
				if (bar.getCallBack() != null) {
					bar.getCallBack().onClick();
				}
				startHide();
			}
			break;
		}
		return super.onTouchEvent(event);
	}

			
	public void startHide() {
		cancelHideToolBarRa();
		// Removing first keeps at most one hide pending, so repeated calls restart the 2000 ms
		// countdown instead of stacking.
		bar.handler.postDelayed(mHideToolBarRa, 2000);
	}

	protected Runnable mHideToolBarRa = new Runnable() {

		@Override
		public void run() {
			if (currX > bar.getDisplayWidth() / 2.0F) {
				btnRightShow();// 右边
			} else {
				btnLeftShow(); // 左边
			}
		}
	};

	/**
	 * True once the delayed hide has shown either edge image, i.e. the ball is tucked against a
	 * side.
	 */
	public boolean isHideShow() {
		if (vHideLeft.getVisibility() == View.VISIBLE || vHideRight.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}

	private void cancelHideToolBarRa() {
		bar.handler.removeCallbacks(mHideToolBarRa);

	}

	/******************** Img Handler *************************************/

	public void btnRoundShow() {
		setShowVisible(true);
		setLeftHideVisible(false);
		setRightHideVisible(false);
		String resId = "cg_float_show_normal";
		vHandlerIconIv.setImageResource(ResourceIds.getDrawableId(getContext(), resId));

	}

	private void btnLeftShow() {
		setLeftHideVisible(true);
		setShowVisible(false);
		setRightHideVisible(false);
		String resId = "cg_float_hide_left_normal";
		vHideLeft.setImageResource(ResourceIds.getDrawableId(getContext(), resId));
	}

	private void btnRightShow() {
		setRightHideVisible(true);
		setShowVisible(false);
		setLeftHideVisible(false);
		String resId = "cg_float_hide_right_normal";
		vHideRight.setImageResource(ResourceIds.getDrawableId(getContext(), resId));
	}

	private void setShowVisible(boolean show) {
		int visibility = show ? View.VISIBLE : View.INVISIBLE;
		vHandlerIconIv.setVisibility(visibility);
	}

	private void setLeftHideVisible(boolean show) {
		int visibility = show ? View.VISIBLE : View.INVISIBLE;
		vHideLeft.setVisibility(visibility);
	}

	private void setRightHideVisible(boolean show) {
		int visibility = show ? View.VISIBLE : View.INVISIBLE;
		vHideRight.setVisibility(visibility);
	}
}
