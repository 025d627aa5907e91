/*
 * Abstract launch screen that shows each image in the splash assets folder in turn, fading it in
 * and out, then hands control to the subclass through jumpMainActivity. onCreate decodes all
 * images up front, takes a dim-screen wake lock and starts the chain at index 0. Each animation's
 * end listener starts the next index, and after the last one the list is cleared and the lock
 * released.
 */
package com.meltevia.integrate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltevia.integrate.util2.SdkLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public abstract class SplashScreenActivity extends Activity {
	protected SplashScreenActivity instance;
	/**
	 * Decoded images in the order the asset listing returns them; empty when the folder has no
	 * files or the listing fails.
	 */
	private ArrayList<Bitmap> splash;
	private ImageView view;
	private PowerManager.WakeLock mWakeLock;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		view = new ImageView(instance);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT); // 控制图片的大小
		setContentView(view, linearParams);
		splash = new ArrayList<Bitmap>();
		try {
			String[] name = instance.getAssets().list("splash");
			for (int i = 0; i < name.length; i++) {
				InputStream input = instance.getAssets().open("splash/"+name[i]);
				Bitmap bitmap = BitmapFactory.decodeStream(input);
				input.close();
				splash.add(bitmap);
				SdkLogger.error("闪屏 "+(i+1)+" ==== "+name[i]);
			}
		} catch (IOException e) {
			SdkLogger.error("未读取到闪屏文件");
		}
		// The screen stays on (dimmed) while the sequence plays; every path that ends it, and
		// onDestroy, calls releaseWakeLock.
		acquireWakeLock(instance);
		startAnimation(0);
	}

	@Override
	protected void onDestroy() {
		releaseWakeLock();
		super.onDestroy();
	}

	protected abstract void jumpMainActivity();

	private void startAnimation(final int index) {
		SdkLogger.error("开始动画" + index);
		// With no images the subclass is called at once, so an empty folder skips the splash
		// entirely.
		if(splash.size() == 0){
			releaseWakeLock();
			jumpMainActivity();
		}else{
			Animation anim = getAnimation();
			view.setImageBitmap(splash.get(index));
			view.setAnimation(anim);
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					SdkLogger.error("完成动画" + index);
					// The last index ends the chain: the bitmaps are dropped and the view hidden
					// before the subclass switches screens.
					if (index == splash.size() - 1) {
						splash.clear();
						releaseWakeLock();
						view.setVisibility(View.INVISIBLE);
						jumpMainActivity();
					} else {
						// Each image starts only from the previous one's end callback, so images
						// never overlap.
						startAnimation(index + 1);
					}
				}
			});
		}
	}

	private AnimationSet getAnimation() {
		// The fade-in runs from 0 to 500 ms and the fade-out from 2000 to 2500 ms, so each image
		// lasts about 2.5 s and three images about 7.5 s.
		Animation alpha_app = new AlphaAnimation(0.0f, 1.0f);
		alpha_app.setInterpolator(new DecelerateInterpolator());
		alpha_app.setDuration(500);

		Animation alpha_dis = new AlphaAnimation(1.0f, 0.0f);
		alpha_dis.setInterpolator(new AccelerateInterpolator());
		alpha_dis.setStartOffset(2000);
		alpha_dis.setDuration(500);
		// false lets each child keep its own interpolator instead of sharing one set by the group.
		AnimationSet set = new AnimationSet(false);
		set.addAnimation(alpha_app);
		set.addAnimation(alpha_dis);
		return set;
	}

	private void acquireWakeLock(Context context) {
		// The null check stops a second call from acquiring another lock.
		if (mWakeLock == null) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "TAG");
			if (mWakeLock != null) {
				mWakeLock.acquire();
			}
		}
	}

	private void releaseWakeLock() {
		if (mWakeLock != null) {
			mWakeLock.release();
			// Clearing the field turns later releases into no-ops, such as the one in onDestroy
			// after the sequence has ended.
			mWakeLock = null;
		}
	}

}
