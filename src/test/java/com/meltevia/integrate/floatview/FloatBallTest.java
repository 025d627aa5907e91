/*
 * Checks the floating ball that GameBar shows on the activity's window: that it appears, snaps to
 * an edge after a drag, counts a tap as a click, and folds into its edge-hidden state after a
 * delay. GameBar.close in tearDown removes the bar, so the next test starts without one.
 */
package com.meltevia.integrate.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.garena.game.ddttw.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    @After
    public void tearDown() {
        GameBar.close();
    }

    /**
     * Down time and event time are the same instant and meta state is 0; the event goes straight
     * to the given view rather than through a parent.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void ballDragsSnapsClicksAndHidesToEdge() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GameBar bar = GameBar.creatGameBar(activity);
        final int[] clicks = new int[1];
        GameBar.setOnClickListener(() -> clicks[0]++);
        GameBar.show();
        FloatView ball = null;
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
        // The ball is found among the window manager's added views; if several are FloatViews, the
        // last one wins.
        for (View view : windows.getViews()) {
            ball = view instanceof FloatView ? (FloatView) view : ball;
        }
        assertEquals(View.VISIBLE, ball.getVisibility());
        assertEquals(View.VISIBLE, ball.findViewById(R.id.img_show).getVisibility());

        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        touch(ball, MotionEvent.ACTION_MOVE, bar.getDisplayWidth() - 20, 200);
        // A drag that ends 20 px short of the right side snaps params.x to the full display width
        // and is not counted as a click.
        touch(ball, MotionEvent.ACTION_UP, bar.getDisplayWidth() - 20, 200);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(bar.getDisplayWidth(), params.x);
        assertEquals(0, clicks[0]);

        touch(ball, MotionEvent.ACTION_DOWN, 5, 5);
        // A press and release at one point counts as one click, and after it the ball sits at x =
        // 0.
        touch(ball, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(1, clicks[0]);
        assertEquals(0, params.x);

        // After 1900 ms the full ball still shows; after 2100 ms in all it has switched to the
        // left-hide image, so the hide delay falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.VISIBLE, ball.findViewById(R.id.img_show).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, ball.findViewById(R.id.img_hide_left).getVisibility());
        assertTrue(ball.isHideShow());
    }
}
