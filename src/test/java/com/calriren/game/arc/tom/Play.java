/*
 * Runs the app from standard input inside Robolectric: main runs the play test through JUnit and
 * turns its result into the exit status. play turns on distinct multitouch, starts the manifest's
 * launcher activity and prints the screen, then reads one command a line and prints again after
 * each. Commands become dispatched events, and pass advances the main looper in 50 ms steps while
 * sleeping to keep pace with the real clock. After each step, follow swaps mActivity for any
 * activity the app started, or sets it to null when the current one finishes. A null mActivity
 * ends the read loop and makes print report that the app closed.
 */
package com.calriren.game.arc.tom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Locale;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start, not a test: runs the app in Robolectric, its host here, from the manifest's launcher
 * activity, and reads commands from standard input, one a line: touch X Y (in the game's screen
 * units that the print uses), back, menu, wait S, show, quit. After each it prints what the
 * screen shows. Run it with: mvn -q test-compile exec:exec@play
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * The activity in front; null once the app has closed, which ends the read loop and turns
	 * later touches and waits into no-ops.
	 */
	private Activity mActivity;

	public static void main(final String[] pArguments) {
		// JUnitCore runs the class under Robolectric's runner, so play gets the simulated Android
		// environment.
		final Result result = new JUnitCore().run(Play.class);
		for (final Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// 0 when play returned without throwing, 1 when it threw; each failure's trace is printed
		// first.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		// A phone's touchscreen tells fingers apart.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH_DISTINCT, true);
		// The manifest's launcher intent; start loads the activity class named in its component.
		final Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		this.start(launch);
		this.print(false);
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		// mActivity is checked before reading, so no further line is taken once the app has
		// closed.
		while (this.mActivity != null && (line = in.readLine()) != null) {
			// trim keeps leading blanks from making an empty first word; an empty line still gives
			// one empty word, which run rejects, so the usage line is printed.
			final String[] words = line.trim().split("\\s+");
			try {
				this.run(words);
			} catch (final ArrayIndexOutOfBoundsException | NumberFormatException e) {
				System.out.println("commands: touch X Y, back, menu, wait S, show, quit");
				// A bad command prints only the usage line, not the screen.
				continue;
			}
			if (words[0].equals("quit")) {
				return;
			}
			// Only show adds the line for each ball.
			this.print(words[0].equals("show"));
		}
	}

	/** Carries out one command; a command it does not know, or a missing or wrong number, is a NumberFormatException or ArrayIndexOutOfBoundsException. */
	private void run(final String[] pWords) throws Exception {
		// Example: "touch 100 50" sends a down and an up at 100,50, each followed by 0.05 s.
		switch (pWords[0]) {
		case "touch":
			// A missing coordinate throws ArrayIndexOutOfBoundsException and a non-number throws
			// NumberFormatException; play catches both.
			this.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(pWords[1]), Float.parseFloat(pWords[2]));
			this.touch(MotionEvent.ACTION_UP, Float.parseFloat(pWords[1]), Float.parseFloat(pWords[2]));
			break;
		case "back":
		case "menu":
			final int key = pWords[0].equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU;
			this.mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			this.mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			// The 0.1 s lets the app handle the key, and lets follow see an activity it started or
			// finished.
			this.pass(0.1f);
			break;
		case "wait":
			// pass rounds seconds × 20 to whole 50 ms steps: "wait 1.5" gives 30 steps, while
			// "wait 0.02" or a negative wait gives none.
			this.pass(Float.parseFloat(pWords[1]));
			break;
		case "show":
		case "quit":
			break;
		default:
			// An unknown word is thrown as a NumberFormatException so that play's catch prints the
			// usage.
			throw new NumberFormatException(pWords[0]);
		}
	}

	private void start(final Intent pIntent) throws Exception {
		// setup drives the new activity through create, start and resume; Class.forName or
		// asSubclass throws if the class is missing or is not an Activity.
		this.mActivity = Robolectric.buildActivity(Class.forName(pIntent.getComponent().getClassName()).asSubclass(Activity.class), pIntent).setup().get();
	}

	/** One touch action, then 0.05 s; a tap is a down and an up. On the game, X and Y are in the camera's screen units; elsewhere, in pixels. */
	private void touch(final int pAction, final float pX, final float pY) throws Exception {
		if (this.mActivity == null) {
			return;
		}
		float scale = 1;
		if (this.mActivity instanceof SimpleBaseGameActivity) {
			// The decor width is in pixels, so this maps camera units to pixels. Example: a
			// 1280-pixel window and a 3413-unit camera give 0.375, so x 1706 becomes pixel 640.
			scale = this.mActivity.getWindow().getDecorView().getWidth() / ((SimpleBaseGameActivity) this.mActivity).getEngine().getCamera().getWidth();
		}
		final long now = SystemClock.uptimeMillis();
		this.mActivity.dispatchTouchEvent(MotionEvent.obtain(now, now, pAction, pX * scale, pY * scale, 0));
		this.pass(0.05f);
	}

	/** Lets the app's clock and the real clock run, so that the app's own threads see the time pass too. */
	private void pass(final float pSeconds) throws Exception {
		final long start = System.nanoTime();
		// Each step is 50 ms; the loop stops early once the app has closed.
		for (int step = 1; step <= Math.round(pSeconds * 20) && this.mActivity != null; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// Sleeps until step × 50 ms of real time has passed since start. Example: at step 3
			// the target is 150 ms; if 160 ms have already gone, it sleeps 0.
			Thread.sleep(Math.max(0, (start + step * 50000000L - System.nanoTime()) / 1000000));
			this.follow();
		}
	}

	/** Follows the activities that the app starts and finishes. */
	private void follow() throws Exception {
		// Runs the tasks already due without moving the clock.
		shadowOf(Looper.getMainLooper()).idle();
		// Taking the next started intent removes it from the queue, so each one is followed once.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null && this.mActivity.isFinishing()) {
			// An activity that finishes on its own thread may start the next one just after.
			Thread.sleep(100);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (next != null) {
			this.start(next);
		} else if (this.mActivity.isFinishing()) {
			this.mActivity = null;
		}
	}

	private void print(final boolean pFull) {
		if (this.mActivity == null) {
			System.out.println("== the app closed");
			return;
		}
		System.out.println("== " + this.mActivity.getClass().getSimpleName());
		for (final Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			final View view = toast.getView();
			// A toast with a custom view is read from its R.id.text view; a plain one is read from
			// the shadow's private text field.
			System.out.println("toast: " + (view == null ? ReflectionHelpers.getField(Shadow.extract(toast), "text") : ((TextView) view.findViewById(R.id.text)).getText()));
		}
		// Toasts and logs are cleared after printing, so each print shows only what happened since
		// the last one.
		ShadowToast.reset();
		// Played sounds are log lines under the tag "Sound".
		for (final ShadowLog.LogItem sound : ShadowLog.getLogsForTag("Sound")) {
			System.out.println("sound: " + sound.msg);
		}
		ShadowLog.clear();
		// Other screens print only their name, toasts and sounds.
		if (!(this.mActivity instanceof SimpleBaseGameActivity)) {
			return;
		}
		final SmoothCamera camera = ((SimpleBaseGameActivity) this.mActivity).getEngine().getCamera();
		final Scene hud = camera.getHUD();
		for (int i = 0; i < hud.getChildCount(); i++) {
			final Entity item = hud.getChildByIndex(i);
			if (item.isVisible()) {
				System.out.println("hud: " + describe(item));
			}
		}
		// find searches the window depth-first for the first AdView.
		System.out.println("banner: " + (this.find(this.mActivity.getWindow().getDecorView()).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
		final Scene scene = ((SimpleBaseGameActivity) this.mActivity).getEngine().getScene();
		int blue = 0;
		int red = 0;
		String player = "gone";
		for (int i = 0; i < scene.getChildCount(); i++) {
			final Entity item = scene.getChildByIndex(i);
			// AnimatedSprite is tested first because it is also a Sprite; if there are several,
			// the last one wins.
			if (item instanceof AnimatedSprite) {
				player = describe(item) + ", frame " + ((AnimatedSprite) item).getCurrentTileIndex();
			} else if (item instanceof Sprite && (item.getBlue() == 1 && item.getRed() == 0 || item.getRed() == 1 && item.getBlue() < 1)) {
				blue += item.getBlue() == 1 ? 1 : 0;
				red += item.getRed() == 1 ? 1 : 0;
				if (pFull) {
					System.out.println("ball: " + describe(item) + (item.getBlue() == 1 ? ", blue" : ", red"));
				}
			}
		}
		// Locale.ROOT keeps the decimal point a dot.
		System.out.println(String.format(Locale.ROOT, "field: player %s; balls: %d blue, %d red; zoom %.2f", player, blue, red, camera.getZoomFactor()));
	}

	private static String describe(final Entity pItem) {
		// The four bounds are printed as x, y, width and height.
		final float[] bounds = pItem.getScaledBounds();
		// Any item that is not Text is cast to Sprite and named by its texture's asset path.
		final String name = pItem instanceof Text ? "\"" + ((Text) pItem).getText() + "\"" : ((Sprite) pItem).getTextureRegion().getAssetPath();
		return String.format(Locale.ROOT, "%s at %.0f,%.0f size %.0fx%.0f", name, bounds[0], bounds[1], bounds[2], bounds[3]);
	}

	private AdView find(final View pView) {
		if (pView instanceof AdView) {
			return (AdView) pView;
		}
		// For a view that is not a ViewGroup, the loop never runs and null is returned.
		for (int i = 0; pView instanceof ViewGroup && i < ((ViewGroup) pView).getChildCount(); i++) {
			final AdView found = this.find(((ViewGroup) pView).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
