/*
 * Singleton that owns the floating ball's window. creatGameBar builds the FloatView and adds it to
 * the WindowManager in the GONE state, keeping the LayoutParams whose x and y drags and edge snaps
 * rewrite. The static show, hide, close and setOnClickListener do nothing until creatGameBar has
 * run. close removes the view and drops the instance, so the next creatGameBar builds a fresh one.
 * The screen width read at construction is both the right-edge target and the left/right split
 * point FloatView uses.
 */
package com.meltevia.integrate.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class GameBar {

	private Context context;
	private WindowManager winManager;
	private int displayWidth;
	private int displayHeight;

	private WindowManager.LayoutParams params;
	private FloatView floatView;
	private static GameBar instance;
	private FloatCallBack callBack;
	/**
	 * A no-argument Handler binds to the creating thread's Looper, so creatGameBar must run on a
	 * Looper thread; FloatView's delayed hide runs there too.
	 */
	public Handler handler = new Handler();

	private enum Tags {
		FLOAT_VIEW_TAG
	}

	private GameBar(Context context) {
		this.context = context;
		this.winManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		setDisplayWidth(context.getResources().getDisplayMetrics().widthPixels);
		setDisplayHeight(context.getResources().getDisplayMetrics().heightPixels);
		create();
	}

	/**
	 * Only the first call's context is used; later calls return the existing instance whatever
	 * context they pass.
	 */
	public static GameBar creatGameBar(Context context) {
		if (instance == null) {
			instance = new GameBar(context);
		}
		return instance;
	}
	/**
	 * 设置点击事件
	 */
	public static void setOnClickListener(FloatCallBack callBack) {
		if (instance != null) {
			instance.callBack = callBack;
		}
	}
	/**
	 * 创建悬浮球
	 */
	private void create() {
		// floatView and params are still null here, so createViewOrShow builds both and stores
		// them before the view is hidden.
		createViewOrShow(floatView, params, Tags.FLOAT_VIEW_TAG);
		floatView.setVisibility(View.GONE);
	}
	/**
	 * 显示悬浮球
	 */
	public static void show() {
		// Resets to the round icon and restarts the 2-second hide countdown each time the ball is
		// shown.
		if (instance != null) {
			instance.floatView.btnRoundShow();
			instance.floatView.setVisibility(View.VISIBLE);
			instance.floatView.startHide();
		}
	}
	/**
	 * 隐藏悬浮球
	 */
	public static void hide() {
		if (instance != null) {
			instance.floatView.setVisibility(View.GONE);
		}
	}
	/**
	 * 移除悬浮球
	 */
	public static void close() {
		if (instance != null) {
			instance.winManager.removeView(instance.floatView);
			instance.floatView = null;
			instance = null;
		}
	}
	/**
	 * 移动到指定位置
	 */
	public void move(float rawX, float rawY) {
		// Centers the ball on the finger, e.g. raw (300, 400) with a 100x80 ball gives x = 250 and
		// y = 360.
		params.x = (int) rawX - floatView.getWidth() / 2;
		params.y = (int) rawY - floatView.getHeight() / 2;
		winManager.updateViewLayout(floatView, params);
	}
	/**
	 * 吸附到左边
	 */
	public void moveToLeft() {
		if (floatView != null) {
			params.x = 0;
			winManager.updateViewLayout(floatView, params);
		}
	}
	/**
	 * 吸附到右边
	 */
	public void moveToRight() {
		if (floatView != null) {
			params.x = displayWidth;
			winManager.updateViewLayout(floatView, params);
		}
	}

	/* 用于创建悬浮球 */
	public void createViewOrShow(View view, WindowManager.LayoutParams params, Tags tag) {
		// A null view or null params are created here; a non-null argument is used as passed.
		view = getView(view, params, tag);
		params = getParams(params);
		winManager.addView(view, params);
		switch (tag) {
		case FLOAT_VIEW_TAG:
			// Keeping this exact params object lets move and moveToLeft/Right mutate it and pass
			// it back to updateViewLayout.
			this.params = params;
			floatView = (FloatView) view;
			break;
		default:
			break;
		}
	}

	public View getView(View view, WindowManager.LayoutParams params, Tags tag) {
		if (view == null) {
			switch (tag) {
			case FLOAT_VIEW_TAG:
				view = new FloatView(this, context);
				break;
			default:
				break;
			}
		}
		return view;
	}

	public WindowManager.LayoutParams getParams(WindowManager.LayoutParams params) {
		if (params == null) {
			params = new WindowManager.LayoutParams();
			// 需要悬浮窗权限
			params.type = WindowManager.LayoutParams.TYPE_PHONE;
			// 设置可以显示图片
			params.format = PixelFormat.RGBA_8888;
			// 设置悬浮窗不可以获取焦点
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			// 设置悬浮窗口对齐方式
			params.gravity = Gravity.LEFT | Gravity.TOP;
			// 宽高随内容
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			// On first creation this.params is null, so the ball starts at the top-left corner; a
			// later rebuild reuses the last stored position.
			params.x = this.params == null ? 0 : this.params.x;
			params.y = this.params == null ? 0 : this.params.y;
		}
		return params;
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	public int getDisplayHeight() {
		return displayHeight;
	}

	public void setDisplayHeight(int displayHeight) {
		this.displayHeight = displayHeight;
	}

	public interface FloatCallBack {

		void onClick();

	}

	public FloatCallBack getCallBack() {
		return callBack;
	}

}
