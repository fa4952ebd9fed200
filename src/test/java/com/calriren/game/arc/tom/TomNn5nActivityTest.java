/*
 * Plays the game activity as a player would under Robolectric. Each test starts from a fresh
 * launch, presses HUD pictures found by asset path, sends keys, and advances the main looper so
 * the engine's frames run. Helpers read the private fields mBodys, mAniBall and mBalls by
 * reflection, so tests can set physics bodies directly. arrange starts a game, parks the other
 * balls apart and puts one ball against the player, so that a single contact decides each case.
 * The "nn5n_ball" preferences carry mode, sound and records across launch, which ends the previous
 * activity before building a new one.
 */
package com.calriren.game.arc.tom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.badlogic.gdx.physics.box2d.Body;
import com.google.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The game as the player meets it: touches on the surface in the camera's screen units, keys, and time let pass. */
@RunWith(RobolectricTestRunner.class)
public class TomNn5nActivityTest {
	/**
	 * The visible HUD on the start menu, in child order: the clock, the mode, start, sound and
	 * exit buttons, the record picture, and a text that stays empty while no record is saved.
	 */
	private static final List<String> MENU = Arrays.asList("00:00", "btn_adult.png", "btn_start.png", "btn_sound_on.png", "btn_exit_game.png", "high_score.png", "");
	private ActivityController<TomNn5nActivity> mController;
	private TomNn5nActivity mGame;
	private SharedPreferences mPrefs;
	/** The balls still on the field when arranged; the first one touches the player. */
	private final List<Integer> mAlive = new ArrayList<Integer>();

	@Before
	public void setUp() {
		// The game opens its preferences first, as on a device, so that the platform checks its mode.
		this.launch();
		this.mPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("nn5n_ball", 0);
	}

	private void launch() {
		if (this.mController != null) {
			// Ends the previous activity before a new one is built on the same preferences.
			this.mController.pause().stop().destroy();
		}
		this.mController = Robolectric.buildActivity(TomNn5nActivity.class).setup();
		this.mGame = this.mController.get();
		// 0.1 s lets about six 1/60 s frames run.
		this.pass(0.1);
	}

	private void pass(final double pSeconds) {
		// Rounds to whole milliseconds: 1/60 s becomes 17 ms. Frame times fall 16 or 17 ms apart,
		// so this runs one frame, and at times two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(pSeconds * 1000)));
	}

	private void touch(final float pX, final float pY) {
		// Camera units to window pixels. Example: a 1280-pixel window over 3413 units gives 0.375.
		final float scale = this.mGame.getWindow().getDecorView().getWidth() / this.mGame.getEngine().getCamera().getWidth();
		final long now = SystemClock.uptimeMillis();
		this.mGame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pX * scale, pY * scale, 0));
		this.mGame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, pX * scale, pY * scale, 0));
		// The down and the up share one time; the 0.05 s that follows lets about three frames
		// handle them.
		this.pass(0.05);
	}

	/** Touches the screen 300 units right of where the camera shows the player. */
	private void touchRightOfThePlayer() {
		final SmoothCamera camera = this.mGame.getEngine().getCamera();
		final float[] player = this.player().getSceneCenterCoordinates();
		final float[] center = camera.getSceneCoordinates(camera.getWidth() / 2, camera.getHeight() / 2);
		// Player's screen position = screen centre + (scene offset from the screen centre's scene
		// point) × zoom. Example: zoom 3 and the player 10 units right of centre give w/2 + 30,
		// and the touch lands at w/2 + 330.
		this.touch(camera.getWidth() / 2 + (player[0] - center[0]) * camera.getZoomFactor() + 300, camera.getHeight() / 2 + (player[1] - center[1]) * camera.getZoomFactor());
	}

	private void key(final int pKeyCode) {
		this.mGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		this.mGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
		this.pass(0.05);
	}

	/** Touches the middle of the visible HUD picture of that name. */
	private void press(final String pPicture) {
		for (final Entity item : this.children(this.mGame.getEngine().getCamera().getHUD())) {
			// Picks the first visible sprite with that asset path, in HUD child order.
			if (item.isVisible() && item instanceof Sprite && ((Sprite) item).getTextureRegion().getAssetPath().equals(pPicture)) {
				final float[] bounds = item.getScaledBounds();
				this.touch(bounds[0] + bounds[2] / 2, bounds[1] + bounds[3] / 2);
				return;
			}
		}
		// A picture that is not visible fails the test with its name.
		throw new AssertionError(pPicture + " is not shown");
	}

	/** The visible HUD items: picture names and texts. */
	private List<String> hud() {
		final List<String> names = new ArrayList<String>();
		for (final Entity item : this.children(this.mGame.getEngine().getCamera().getHUD())) {
			if (item.isVisible()) {
				// Any item that is not Text is cast to Sprite, so the HUD must hold only texts and
				// sprites.
				names.add(item instanceof Text ? ((Text) item).getText().toString() : ((Sprite) item).getTextureRegion().getAssetPath());
			}
		}
		return names;
	}

	private String clock() {
		// The clock is whichever visible HUD item comes first.
		return this.hud().get(0);
	}

	private List<Entity> children(final Entity pParent) {
		final List<Entity> children = new ArrayList<Entity>();
		for (int i = 0; i < pParent.getChildCount(); i++) {
			children.add(pParent.getChildByIndex(i));
		}
		return children;
	}

	private boolean bannerShown() {
		final ViewGroup frame = (ViewGroup) ((ViewGroup) this.mGame.findViewById(android.R.id.content)).getChildAt(0);
		// The banner is the second child of the content's first child, which the start-up test
		// checks is an AdView.
		return frame.getChildAt(1).getVisibility() == View.VISIBLE;
	}

	private Body body(final int pIndex) {
		// Index 0 is the player's body and indices 1 to 50 are the balls, which are the index
		// roles place and arrange use.
		return ((Body[]) ReflectionHelpers.getField(this.mGame, "mBodys"))[pIndex];
	}

	private float radius(final int pIndex) {
		return this.body(pIndex).getFixtureList().get(0).getShape().getRadius();
	}

	private AnimatedSprite player() {
		return ReflectionHelpers.getField(this.mGame, "mAniBall");
	}

	private Sprite ball(final int pIndex) {
		return ((Sprite[]) ReflectionHelpers.getField(this.mGame, "mBalls"))[pIndex];
	}

	/** Puts a ball, still, at a place of the field in metres with the given radius. */
	private void place(final int pIndex, final float pX, final float pY, final float pRadius) {
		this.body(pIndex).setTransform(pX, pY, 0);
		this.body(pIndex).setLinearVelocity(0, 0);
		this.body(pIndex).getFixtureList().get(0).getShape().setRadius(pRadius);
		// The mass is reset so that it follows the new radius.
		this.body(pIndex).resetMassData();
	}

	/** Starts a game, parks every other ball apart at the given radius and puts the first one at the given radius touching the player of radius pPlayer. */
	private void arrange(final float pParked, final float pPlayer, final float pBall) {
		this.press("btn_start.png");
		for (int i = 1; i <= 50; i++) {
			// A null user data marks a ball that has been removed.
			if (this.body(i).getUserData() != null) {
				// A grid 3.5 m apart from 8 m: ball 23 goes to 18.5, 15. Any parked radius up to
				// 1.75 keeps neighbours apart.
				this.place(i, 8 + 3.5f * (i % 10), 8 + 3.5f * (i / 10), pParked);
			}
		}
		// The player, maybe shrunk by a bigger ball since the start, is back at its start size, so that the check
		// of the removals that the last step posted, which run now, still finds a parked ball it can eat.
		this.place(0, 51, 28, 1.3f);
		// One frame lets the queued removals run.
		this.pass(1 / 60.0);
		this.mAlive.clear();
		for (int i = 1; i <= 50; i++) {
			if (this.body(i).getUserData() != null) {
				this.mAlive.add(i);
			}
		}
		this.place(0, 51, 28, pPlayer);
		// The two centres sit 0.1 m closer than the sum of the radii, so the bodies overlap.
		// Example: 1.3 and 1.0 put the ball at 53.2.
		this.place(this.mAlive.get(0), 51 + pPlayer + pBall - 0.1f, 28, pBall);
		// Clears the log so the first "Sound" line comes from this contact.
		ShadowLog.clear();
	}

	/** Lets frames pass until the player's radius changes. */
	private void untilPlayerChanges() {
		final float before = this.radius(0);
		// Tries at most 30 frames, about 0.5 s; if the radius never changes, the checks after the
		// call fail instead.
		for (int i = 0; i < 30 && this.radius(0) == before; i++) {
			this.pass(1 / 60.0);
		}
	}

	@Test
	public void startUpBuildsThePausedFieldWithTheMenuAndBanner() {
		assertEquals(3413, this.mGame.getEngine().getCamera().getWidth(), 1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, this.mGame.getRequestedOrientation());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("MultiTouch"));
		final ViewGroup frame = (ViewGroup) ((ViewGroup) this.mGame.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(frame.getChildAt(1) instanceof AdView);
		assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) frame.getChildAt(1).getLayoutParams()).gravity);
		final Scene scene = this.mGame.getEngine().getScene();
		int lines = 0;
		for (final Entity item : this.children(scene)) {
			// Counts the Line entities whose blue is 0.
			lines += item instanceof Line && item.getBlue() == 0 ? 1 : 0;
		}
		assertEquals(8, lines);
		for (int i = 1; i <= 50; i++) {
			assertTrue(this.ball(i).getTextureRegion().getAssetPath().matches("ball_t[1-4].png"));
		}
		assertTrue(scene.getChildByIndex(0) instanceof SpriteParticleSystem);
		// The start is read from a game only created: the first frame's physics step lets a ball that spawned on the player push it.
		final ActivityController<TomNn5nActivity> created = Robolectric.buildActivity(TomNn5nActivity.class).create();
		// 3413 / 2 is 1706 in integer math, so the expected x is 1706 − 128 + 50 = 1628, within
		// 0.5.
		assertEquals(3413 / 2 - 128 + 50, ((AnimatedSprite) ReflectionHelpers.getField(created.get(), "mAniBall")).getSceneCenterCoordinates()[0], 0.5);
		created.destroy();
		assertEquals(3, this.mGame.getEngine().getCamera().getZoomFactor(), 0.02);
		assertEquals(MENU, this.hud());
		assertTrue(this.bannerShown());
		// The paused field keeps its clock at 00:00 even after 2 s.
		this.pass(2);
		assertEquals("00:00", this.clock());
	}

	@Test
	public void menuShowsTheRecordOfTheCurrentMode() {
		// Records are in seconds: 125 is shown as 02:05, and 3725 as 62:05, since minutes do not
		// wrap at 60.
		this.mPrefs.edit().putLong("HIGHS_SCORE", 125).putLong("HIGHS_SCORE_KID", 3725).commit();
		this.launch();
		assertTrue(this.hud().contains("02:05"));
		this.mPrefs.edit().putBoolean("KID", true).commit();
		this.launch();
		assertTrue(this.hud().contains("62:05"));
	}

	@Test
	public void startHidesTheMenuAndBannerAndTheClockCounts() {
		this.press("btn_start.png");
		// Once the game is running, the second visible HUD item is the pause button alone.
		assertEquals(Arrays.asList("btn_pause.png"), this.hud().subList(1, 2));
		assertFalse(this.bannerShown());
		// The last ball still on the field: one eaten before the start gets no speed.
		int ball = 50;
		while (this.body(ball).getUserData() == null) {
			ball--;
		}
		assertNotEquals(0, this.body(ball).getLinearVelocity().len(), 0);
		this.pass(2);
		// The clock text doubles as the failure message.
		assertTrue(this.clock(), this.clock().matches("00:02 \\(\\d+%\\)"));
	}

	@Test
	public void aTouchOnTheFieldSteersThePlayerButAButtonTouchDoesNot() {
		this.arrange(1.0f, 1.3f, 1.0f);
		// Moves the touching ball far off, so no contact takes part.
		this.place(this.mAlive.get(0), 90, 50, 1.0f);
		this.press("btn_pause.png");
		this.press("btn_start.png");
		// Starting again from pause leaves the player still, and the button touches do not steer
		// it.
		assertEquals(0, this.body(0).getLinearVelocity().len(), 0);
		this.touchRightOfThePlayer();
		assertTrue(this.body(0).getLinearVelocity().x > 1);
	}

	@Test
	public void pauseByButtonMenuKeyAndBackKeyStopsTheGame() {
		// 0 stands for the pause button.
		for (final int way : new int[] { 0, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_BACK }) {
			this.arrange(1.0f, 1.3f, 1.0f);
			this.pass(1.5);
			if (way == 0) {
				this.press("btn_pause.png");
			} else {
				this.key(way);
			}
			final String clock = this.clock();
			final int frame = this.player().getCurrentTileIndex();
			this.pass(2);
			assertEquals(clock, this.clock());
			// While paused, the animation frame stays put as well as the clock.
			assertEquals(frame, this.player().getCurrentTileIndex());
			assertTrue(this.hud().containsAll(Arrays.asList("btn_start.png", "btn_new_game.png", "btn_exit_game.png")));
			assertTrue(this.bannerShown());
		}
	}

	@Test
	public void newGameRebuildsTheFieldAndStaysPaused() {
		this.arrange(1.0f, 1.3f, 1.0f);
		this.pass(2);
		// A chain of touching balls keeps contacts that the rebuild ends.
		int chain = 0;
		for (final int i : this.mAlive) {
			if (this.body(i).getUserData() != null && chain < 10) {
				// Centres 1.9 m apart with radius 1.0 overlap by 0.1 m, so up to ten balls form a
				// chain at y 40.
				this.place(i, 10 + 1.9f * chain++, 40, 1.0f);
			}
		}
		// Two frames let the contacts form before the pause.
		this.pass(1 / 30.0);
		this.press("btn_pause.png");
		final Sprite oldBall = this.ball(1);
		this.press("btn_new_game.png");
		this.pass(1);
		// The rebuild puts a new sprite object at index 1.
		assertNotEquals(oldBall, this.ball(1));
		assertEquals(MENU, this.hud());
	}

	@Test
	public void soundButtonSavesTheSettingForTheNextLaunch() {
		this.press("btn_sound_on.png");
		assertFalse(this.mPrefs.getBoolean("SOUND", true));
		assertTrue(this.hud().contains("btn_sound_off.png"));
		this.launch();
		assertTrue(this.hud().contains("btn_sound_off.png"));
		this.press("btn_sound_off.png");
		assertTrue(this.mPrefs.getBoolean("SOUND", false));
	}

	@Test
	public void modeButtonSavesTheModeShowsTheToastAndTheNextGamePlaysIt() {
		// btn_adult switches to kid mode, after which the button shows btn_kid.
		this.press("btn_adult.png");
		assertTrue(this.mPrefs.getBoolean("KID", false));
		assertEquals("Kid mode on", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
		assertTrue(this.hud().contains("btn_kid.png"));
		this.arrange(1.15f, 1.0f, 0.9f);
		this.pass(1 / 30.0);
		// This field was built before the switch. The parked ball, larger than the 1.0 player,
		// gets blue 0.1 here, but blue 1 in the new game below.
		assertEquals(0.1f, this.ball(this.mAlive.get(1)).getBlue(), 0);
		this.pass(1);
		this.press("btn_pause.png");
		this.press("btn_new_game.png");
		this.arrange(1.15f, 1.0f, 0.9f);
		this.pass(1 / 30.0);
		assertEquals(1, this.ball(this.mAlive.get(1)).getBlue(), 0);
		this.press("btn_pause.png");
		this.press("btn_kid.png");
		assertFalse(this.mPrefs.getBoolean("KID", true));
		assertEquals("Adult mode on", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
	}

	@Test
	public void exitDialogBacksOutOrCloses() {
		this.press("btn_exit_game.png");
		assertEquals(Arrays.asList("00:00", "menu.png", "btn_ok.png", "btn_back.png", "Exit the game?"), this.hud());
		this.press("btn_back.png");
		assertEquals(MENU, this.hud());
		// From the menu, back opens the exit dialog; back inside the dialog closes the game.
		this.key(KeyEvent.KEYCODE_BACK);
		assertTrue(this.hud().contains("btn_ok.png"));
		this.key(KeyEvent.KEYCODE_BACK);
		assertTrue(this.mGame.isFinishing());
		// A fresh launch is needed because the last one is finishing.
		this.launch();
		this.press("btn_exit_game.png");
		this.press("btn_ok.png");
		assertTrue(this.mGame.isFinishing());
	}

	@Test
	public void theIdleAnimationStartsAgainWhenOneEnds() {
		this.press("btn_start.png");
		this.player().stopAnimation();
		this.pass(1 / 30.0);
		// About two frames are enough for the idle animation to run again.
		assertTrue(this.player().isAnimationRunning());
	}

	@Test
	public void touchingBallsTradeRadiusAndTheBiggerEatsTheSmaller() {
		this.arrange(0.9f, 1.3f, 1.0f);
		this.untilPlayerChanges();
		assertEquals(1.35f, this.radius(0), 0.001);
		// A contact moves 0.05 of radius: 1.3 against 1.0 becomes 1.35 and 0.95.
		assertEquals(0.95f, this.radius(this.mAlive.get(0)), 0.001);
		// The sprite scale is radius × 0.64, so 1.35 gives 0.864.
		assertEquals(this.radius(0) * 64 / 100, this.player().getScaleX(), 0.001);
		assertEquals(1, this.ball(this.mAlive.get(0)).getBlue(), 0);
		// A growing player shows frames 6 to 12; a shrinking one, checked below, shows 13 or more.
		assertTrue(this.player().getCurrentTileIndex() >= 6 && this.player().getCurrentTileIndex() <= 12);
		assertEquals("amamamam.ogg", ShadowLog.getLogsForTag("Sound").get(0).msg);
		this.pass(1);
		// The zoom heads for 4 over the player's scale, 0.1 a second from 3.
		assertTrue(this.mGame.getEngine().getCamera().getZoomFactor() > 3.05f);
		this.launch();
		// Now the touching ball is bigger, so the player shrinks from 1.0 to 0.95.
		this.arrange(0.9f, 1.0f, 1.3f);
		this.untilPlayerChanges();
		assertEquals(0.95f, this.radius(0), 0.001);
		assertEquals(0, this.ball(this.mAlive.get(0)).getBlue(), 0.2);
		assertTrue(this.player().getCurrentTileIndex() >= 13);
		assertEquals("oj.ogg", ShadowLog.getLogsForTag("Sound").get(0).msg);
	}

	@Test
	public void inKidModeABiggerBallFeedsThePlayer() {
		this.mPrefs.edit().putBoolean("KID", true).putBoolean("SOUND", false).commit();
		this.launch();
		this.arrange(0.9f, 1.0f, 1.3f);
		this.untilPlayerChanges();
		// In kid mode the player still gains 0.05 from the bigger ball (1.0 to 1.05) while the
		// ball loses 0.05 (1.3 to 1.25).
		assertEquals(1.05f, this.radius(0), 0.001);
		assertEquals(1.25f, this.radius(this.mAlive.get(0)), 0.001);
		assertEquals(1, this.ball(this.mAlive.get(0)).getBlue(), 0);
		// With sound off, nothing is logged under "Sound".
		assertTrue(ShadowLog.getLogsForTag("Sound").isEmpty());
	}

	@Test
	public void aBallBelowTheMinimumOrOutsideTheFieldIsRemoved() {
		// A 0.72 ball against the 1.3 player shrinks below the minimum, and a second ball is put
		// at x −10, outside the field.
		this.arrange(0.9f, 1.3f, 0.72f);
		this.place(this.mAlive.get(1), -10, 20, 0.9f);
		this.untilPlayerChanges();
		// 0.1 s lets the queued removals run.
		this.pass(0.1);
		assertNull(this.body(this.mAlive.get(0)).getUserData());
		assertNull(this.body(this.mAlive.get(1)).getUserData());
		assertFalse(this.children(this.mGame.getEngine().getScene()).contains(this.ball(this.mAlive.get(0))));
		assertFalse(this.children(this.mGame.getEngine().getScene()).contains(this.ball(this.mAlive.get(1))));
		// The third arranged ball is left untouched and stays in the scene.
		assertTrue(this.children(this.mGame.getEngine().getScene()).contains(this.ball(this.mAlive.get(2))));
	}

	/** The arranged balls still on the field from the given one on leave it. */
	private void leave(final int pFrom) {
		for (final int i : this.mAlive.subList(pFrom, this.mAlive.size())) {
			if (this.body(i).getUserData() != null) {
				// Puts each ball outside the field, at x −10, which removes it as above.
				this.place(i, -10, 5 + i, 0.75f);
			}
		}
	}

	/** Every other ball, smaller than the player, leaves the field: the player holds all life. */
	private void win() {
		this.arrange(0.75f, 1.3f, 0.75f);
		// All the other balls are smaller than the player; after 2 s they all leave the field.
		this.pass(2);
		this.leave(0);
		this.pass(0.2);
	}

	@Test
	public void winningStopsTheClockAndSavesTheRecordOnlyWhenLowerOrUnset() {
		this.win();
		// The clock stops at the win, at 2 s and 100%.
		assertEquals("00:02 (100%)", this.clock());
		assertEquals(2, this.mPrefs.getLong("HIGHS_SCORE", 0));
		assertTrue(this.hud().containsAll(Arrays.asList("NEW HIGH SCORE!", "btn_start.png", "00:02")));
		assertTrue(this.bannerShown());
		this.pass(2);
		assertEquals("00:02 (100%)", this.clock());
		// A saved record of 1 s beats 2 s, so the next win keeps it.
		this.mPrefs.edit().putLong("HIGHS_SCORE", 1).commit();
		this.launch();
		this.win();
		assertEquals(1, this.mPrefs.getLong("HIGHS_SCORE", 0));
		assertFalse(this.hud().contains("NEW HIGH SCORE!"));
		// A kid record of 9 s loses to 2 s and is replaced; the adult record stays at 1.
		this.mPrefs.edit().putBoolean("KID", true).putLong("HIGHS_SCORE_KID", 9).commit();
		this.launch();
		this.win();
		assertEquals(2, this.mPrefs.getLong("HIGHS_SCORE_KID", 0));
		assertEquals(1, this.mPrefs.getLong("HIGHS_SCORE", 0));
	}

	@Test
	public void oneBallHoldingHalfOfAllLifeEndsTheGameWhichRunsOn() {
		// The 2.0 ball is moved off the player, and leave(2) removes all but the first two
		// arranged balls, so the big ball keeps its share of life.
		this.arrange(0.75f, 1.3f, 2.0f);
		this.place(this.mAlive.get(0), 20, 40, 2.0f);
		this.leave(2);
		this.pass(1);
		assertTrue(this.hud().containsAll(Arrays.asList("GAME OVER", "btn_start.png")));
		this.pass(1);
		// After the game is over, the clock still reaches 2 s, so the game runs on.
		assertTrue(this.clock().startsWith("00:02"));
		this.touchRightOfThePlayer();
		assertTrue(this.body(0).getLinearVelocity().x > 1);
	}

	@Test
	public void theEatenPlayerEndsTheGameAndStartPlaysAgain() {
		// A 0.72 player touching a 1.3 ball shrinks until it is eaten.
		this.arrange(0.9f, 0.72f, 1.3f);
		this.untilPlayerChanges();
		this.pass(1);
		assertFalse(this.children(this.mGame.getEngine().getScene()).contains(this.player()));
		assertTrue(this.hud().containsAll(Arrays.asList("GAME OVER", "btn_start.png")));
		this.pass(1);
		assertTrue(this.clock().startsWith("00:02"));
		this.press("btn_start.png");
		// Start resets the clock to 00:00 and puts the player back in the scene.
		assertTrue(this.clock().startsWith("00:00"));
		assertEquals(Arrays.asList("btn_pause.png"), this.hud().subList(1, 2));
		assertFalse(this.bannerShown());
		assertTrue(this.children(this.mGame.getEngine().getScene()).contains(this.player()));
	}
}
