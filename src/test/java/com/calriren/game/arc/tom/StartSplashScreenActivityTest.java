/*
 * Builds the splash activity and checks three things: it has no title bar, its first content child
 * shows the splash drawable, and a touch starts the game activity and finishes the splash.
 */
package com.calriren.game.arc.tom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartSplashScreenActivityTest {
	@Test
	public void touchOpensTheGame() throws InterruptedException {
		final StartSplashScreenActivity splash = Robolectric.buildActivity(StartSplashScreenActivity.class).setup().get();
		assertTrue(splash.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		final ImageView picture = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.splash_screen, shadowOf(picture.getDrawable()).getCreatedFromResId());
		final long now = SystemClock.uptimeMillis();
		splash.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Intent next = null;
		// Polls real time every 100 ms, at most 20 times (2 s), for the started activity.
		for (int i = 0; i < 20 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		// If nothing was started, next is still null and this line throws, which fails the test.
		assertEquals(TomNn5nActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
