/*
 * Runs a zero-gravity Box2D arena where the player ball is steered by touch and grows by absorbing
 * smaller balls, while larger balls absorb it. postSolve moves radius between touching bodies,
 * rescales their sprites, zooms the camera on the player, and posts removal of any ball that
 * shrinks below MINIMUM_LIFE. checkAllRadius then decides win or game over. The parallel arrays
 * mBodys and mBalls are indexed by each body's integer user data, where 0 is the player and 1 to
 * COUNT_BALLS are the others; null user data marks a removed ball. The engine calls
 * onCreateEngineOptions, onCreateResources and onCreateScene in that order, and restartGame tears
 * the scene down and runs initAll again on the update thread.
 */
package com.calriren.game.arc.tom;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.Shape;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;

public class TomNn5nActivity extends SimpleBaseGameActivity implements IOnSceneTouchListener, ContactListener {
	/**
	 * Only the height is fixed. onCreateEngineOptions replaces the width so the field keeps the
	 * display's aspect ratio.
	 */
	private int CAMERA_HEIGHT = 1920;
	private int CAMERA_WIDTH = 1280;
	private Scene mScene;
	private Sprite mBackground;
	private Sprite mBackground2;
	private SmoothCamera mCamera;
	private PhysicsWorld mPhysicsWorld;
	private HUD mHud;

	/**
	 * Preference file holding the kid mode flag, the sound flag and one best time per mode, stored
	 * in the same whole-second units as mTime.
	 */
	private static final String NAME_SHARE = "nn5n_ball";
	private static final String KEY_KID_MODE = "KID";
	private static final String KEY_SOUND = "SOUND";
	private static final String KEY_HIGHSCORE = "HIGHS_SCORE";
	private static final String KEY_HIGHSCORE_KID = "HIGHS_SCORE_KID";
	private SharedPreferences mSharPref;
	private static final boolean DEF_KID_MODE = false;
	private static final boolean DEF_SOUND = true;
	private static final long DEF_HIGHSCORE = 0;
	private static final long DEF_HIGHSCORE_KID = 0;
	
	/**
	 * Number of non-player balls. The body and sprite arrays get COUNT_BALLS + 1 slots because
	 * slot 0 is the player.
	 */
	private static final int COUNT_BALLS = 50;
	/**
	 * Length along each axis of the diagonal corner cuts in initFrame. It is also the margin that
	 * keeps spawn positions away from the field edges.
	 */
	private static final int ANGLE_LENGTH = 300;
	/**
	 * Radius in meters below which a ball is removed. It is also the lower bound for a new ball's
	 * random radius, and checkAllRadius subtracts it so that a ball at the threshold counts as
	 * zero.
	 */
	private static final float MINIMUM_LIFE = 0.7f;
	/**
	 * Radius in meters moved from the smaller body to the larger one on each postSolve callback,
	 * so a contact that lasts several steps keeps transferring.
	 */
	private static final float EAT = 0.05f;
	/**
	 * Pixel size every ball sprite is created with. Sprite scale is radius * 2 *
	 * PIXEL_TO_METER_RATIO_DEFAULT / SHAPES_SIZE; with the default 32 pixels per meter, a 1.3 m
	 * radius gives 2.6 * 32 / 100 = 0.832.
	 */
	private static final float SHAPES_SIZE = 100f;
	/**
	 * Each starting velocity component is drawn from (-2.5, 2.5] m/s, which is half this value
	 * either side of zero.
	 */
	private static final float MAX_START_VELOCITY = 5f;
	private static final float TEXT_X = 700f;
	private static final float TEXT_Y = 70f;
	/**
	 * Copied from preferences only in initAll, so a mode toggled in the menu reaches ballColorSet
	 * and postSolve only after a restart.
	 */
	private boolean KID_MODE = false;
	private boolean SOUND_ON;
	/**
	 * Gates pushSphere. Nothing shown clears it.
	 */
	private boolean SPHERE_READY_TO_PUSH = true;
	/**
	 * The three state flags are read by the update handler, the timer, key handling and HUD button
	 * handlers. initAll starts a round paused, not over and not won.
	 */
	private boolean GAME_PAUSE;
	private boolean GAME_OVER;
	private boolean GAME_WIN;
	/**
	 * Set by menu buttons so onSceneTouchEvent swallows the rest of the same touch, up to and
	 * including the next ACTION_UP, and the tap on a HUD button does not also push the player.
	 */
	private boolean touchedInPause = false;
	/**
	 * Whole seconds of unpaused, unwon play, counted by the timer from initTime. Zero means the
	 * round has not started, which gates both initBallSpeed and the restart button.
	 */
	private long mTime = 0;	

	private float mAllRadius;

	/**
	 * Best time for the current mode, cached from preferences. Zero means no best time is stored.
	 */
	private long mHighScore;
	private Random mRnd;
	private BitmapTextureAtlas mBackTexture;
	private BitmapTextureAtlas mBackTexture2;
	private TextureRegion mBackRegion;
	private TextureRegion mBackRegion2;
	private BitmapTextureAtlas mBackTexture3;

	private Sound mSoundAm;
	private Sound mSoundOj;

	private Sprite mSpriteButtonRestart;
	private Sprite mSpriteButtonSoundOn;
	private Sprite mSpriteButtonSoundOff;
	private Sprite mSpriteButtonExit;
	private Sprite mSpriteButtonPause;
	private Sprite mSpriteButtonStart;
	private Sprite mSpriteButtonAdult;
	private Sprite mSpriteButtonKid;
	private Sprite mSpriteButtonOk;
	private Sprite mSpriteButtonBack;
	private Sprite mSpriteMenuDialog;
	private Sprite mSpriteMenuHighScore;

	private Font mFont;
	private Text mTextWinGameHighScore;
	private Text mTextHighScore;
	private Text mTextConfirmExit;
	private Text mTextSkore;
	private Text mTextGameOver;

	private BitmapTextureAtlas mBallTexture;
	private BitmapTextureAtlas mButtonTexture;
	private BitmapTextureAtlas mMenuTexture;

	private TextureRegion mBallRegion1;
	private TextureRegion mBallRegion2;
	private TextureRegion mBallRegion3;
	private TextureRegion mBallRegion4;
	private TextureRegion mBallL2Region;
	private TextureRegion mButtonStart;
	private TextureRegion mButtonPause;
	private TextureRegion mButtonRestart;
	private TextureRegion mButtonSoundOn;
	private TextureRegion mButtonSoundOff;
	private TextureRegion mButtonExit;
	private TextureRegion mButtonOk;
	private TextureRegion mButtonBack;
	private TextureRegion mButtonAdult;
	private TextureRegion mButtonKid;
	private TextureRegion mMenuDialog;
	private TextureRegion mMenuHighScore;

	/**
	 * Slot i holds the body whose user data is i. A removed ball keeps its slot, but its user data
	 * becomes null.
	 */
	private Body[] mBodys;
	/**
	 * Slot 0 is never filled because the player's sprite is mAniBall.
	 */
	private Sprite[] mBalls;
	private TiledTextureRegion mDnaBall;
	private AnimatedSprite mAniBall;
	private TimerHandler hTimerUpdater;

	/**
	 * Percentage suffix appended to the score text, such as " (37%)". It stays empty until
	 * checkAllRadius first runs.
	 */
	private String MY_PERCENT;

	@Override
	public EngineOptions onCreateEngineOptions() {
		setLog("Engine Start");

		WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// For a 1920 x 1080 display: 1920 / 1080 * 1920 = 3413.3, truncated to a width of 3413
		// scene units.
		this.CAMERA_WIDTH = (int) (((float) display.getWidth() / display.getHeight()) * this.CAMERA_HEIGHT);

		// Camera movement speed is capped at a third of the field per second on each axis, and
		// zoom changes at 0.1 per second, so setZoomFactor in postSolve eases instead of jumping.
		this.mCamera = new SmoothCamera(0, 0, this.CAMERA_WIDTH, this.CAMERA_HEIGHT, this.CAMERA_WIDTH / 3, this.CAMERA_HEIGHT / 3, 0.1f);

		// RatioResolutionPolicy letterboxes the surface to keep the computed aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH,
				CAMERA_HEIGHT), mCamera);

		engineOptions.getAudioOptions().setNeedsSound(true);

		// These toasts only report multitouch support. No control setup changes with the result.
		if (MultiTouch.isSupported(this)) {
			if (MultiTouch.isSupportedDistinct(this)) {
				Toast.makeText(this, "MultiTouch detected --> Both controls will work properly!", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this,
						"MultiTouch detected, but your device has problems distinguishing between fingers.\n\n" + "Controls are placed at different vertical locations.",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n" + "(Falling back to SingleTouch.)\n\n"
					+ "Controls are placed at different vertical locations.", Toast.LENGTH_LONG).show();
		}

		setLog("Engine end");
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		setLog("LoadResouces Start");

		// Preferences must be opened here because initAll, which onCreateScene calls next, reads
		// them.
		this.mSharPref = getSharedPreferences(NAME_SHARE, Context.MODE_PRIVATE);
		// The sound flag is read once per launch. The sound buttons keep it current afterward.
		this.SOUND_ON = mSharPref.getBoolean(KEY_SOUND, DEF_SOUND);

		this.mRnd = new Random();
		// Texture asset names below are resolved under gfx/, and sound names under mfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// The ball atlas holds four 256-pixel regions in its left half and ball_t10 at (512, 256).
		// Regions must not overlap within an atlas or one image overwrites another.
		this.mBallTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
		this.mBackTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.mBackTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.mBackTexture3 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		this.mButtonTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);
		this.mMenuTexture = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.BILINEAR);

		this.mBallRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallTexture, this, "ball_t1.png", 0, 0);
		this.mBallRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallTexture, this, "ball_t2.png", 256, 0);
		this.mBallRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallTexture, this, "ball_t3.png", 0, 256);
		this.mBallRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallTexture, this, "ball_t4.png", 256, 256);

		this.mButtonRestart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "btn_new_game.png", 0, 0);
		this.mButtonSoundOn = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "btn_sound_on.png", 128, 0);
		this.mButtonSoundOff = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "btn_sound_off.png", 0, 128);
		this.mButtonExit = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "btn_exit_game.png", 128, 128);
		this.mButtonStart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "btn_start.png", 256, 0);
		this.mButtonPause = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "btn_pause.png", 256, 128);
		this.mButtonOk = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "btn_ok.png", 0, 256);
		this.mButtonBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "btn_back.png", 128, 256);
		this.mButtonAdult = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "btn_adult.png", 0, 384);
		this.mButtonKid = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mButtonTexture, this, "btn_kid.png", 128, 384);

		this.mMenuDialog = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this, "menu.png", 0, 128);
		this.mMenuHighScore = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this, "high_score.png", 0, 0);

		this.mBallL2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallTexture, this, "ball_t10.png", 512, 256);

		// The font is rasterized at 25 points in white. Each Text is enlarged with setScale and
		// tinted with setColor instead of using its own font.
		this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 25f,
				true, Color.WHITE);
		this.mFont.load();

		this.mBackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackTexture, this, "back_01.png", 0, 0);
		// The player sheet is cut into a 4 x 4 grid, giving frames 0 to 15. The animations in
		// startUpdateTime and postSolve pick from these indices.
		this.mDnaBall = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mBackTexture3, this, "ball_ani_my.png", 0, 0, 4, 4);

		// Sound
		SoundFactory.setAssetBasePath("mfx/");
		try {
			this.mSoundAm = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "amamamam.ogg");
			this.mSoundOj = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "oj.ogg");
		} catch (final IOException e) {
		}

		// Regions only become drawable once their atlas is loaded.
		this.mBallTexture.load();
		this.mButtonTexture.load();
		this.mMenuTexture.load();
		this.mBackTexture.load();
		this.mBackTexture3.load();

		setLog("LoadResouces End");
	}

	@Override
	public Scene onCreateScene() {
		setLog("LoadScene Start");

		this.mScene = new Scene();
		this.mHud = new HUD();
		// Zero gravity with sleeping disabled, so balls keep moving only from starting velocities,
		// spin impulses, touch pushes and collisions.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, 0), false);

		initAll();

		this.mAllRadius -= 35.7f;

		setLog("LoadScene End");
		return this.mScene;
	}

	private void initAll() {
		// Reloaded on every init so a restart picks up a kid mode change saved by the menu
		// buttons.
		this.KID_MODE = mSharPref.getBoolean(KEY_KID_MODE, DEF_KID_MODE);
		this.GAME_OVER = false;
		// Rounds begin paused. The update handler registered by startUpdateTime shows the menu on
		// the first frame.
		this.GAME_PAUSE = true;
		this.GAME_WIN = false;
		this.MY_PERCENT = "";
		// Fresh arrays on every init, so a restart drops references to the previous round's bodies
		// and sprites.
		this.mBalls = new Sprite[COUNT_BALLS + 1];
		this.mBodys = new Body[COUNT_BALLS + 1];
		this.mTime = 0;

		initBackgroundColor();

		if (!KID_MODE) {
			mHighScore = mSharPref.getLong(KEY_HIGHSCORE, DEF_HIGHSCORE);
		} else {
			mHighScore = mSharPref.getLong(KEY_HIGHSCORE_KID, DEF_HIGHSCORE_KID);
		}

		// Attach order is draw order, so particles and background go first to sit under the balls.
		// initFonts must precede initCamera and initMenu, which attach its Text objects, and
		// initPlayerBall must precede initCamera, which chases mAniBall.
		initParticles();
		initBackground();
		initFrame();
		initPlayerBall();
		initOtherBalls();
		initFonts();
		initCamera();
		initSounds();
		initMenu();

		// Stepping the physics world as a scene update handler means setIgnoreUpdate on the scene
		// also freezes physics while paused.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);
		this.mScene.setOnSceneTouchListener(this);
		this.mPhysicsWorld.setContactListener(this);

		// The state handler is registered before the one-second timer, so within a frame the menu
		// and score text are handled before the count can change.
		startUpdateTime();
		initTime();
	}

	/**
	 * runOnUiThread is needed because this is called from the game's update and input paths, while
	 * Android views may only be changed on the UI thread.
	 */
	private void hideAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(View.GONE);
				adView.setEnabled(false);
			}
		});
	}

	/**
	 * Called from showMenu on every transition into the menu, and posted to the UI thread for the
	 * same reason as hideAd.
	 */
	private void showAd() {
		runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(View.VISIBLE);
				adView.setEnabled(true);
			}
		});
	}

	private AdView adView;

	/**
	 * Replaces the default content with a FrameLayout. The render surface is added first and the
	 * banner second, so the banner is drawn above the game at the top right.
	 */
	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		adView = new AdView(this, AdSize.BANNER, getString(R.string.admob_published_id)); // my
		// publisher
		// ID
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);

		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT);
		AdRequest adRequest = new AdRequest();
		// The ad request is issued once here. hideAd and showAd only toggle the view afterward.
		adView.loadAd(adRequest);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(SimpleBaseGameActivity.createSurfaceViewLayoutParams());

		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * Each channel is drawn from [0, 0.3), so every round gets a different dark tint seen through
	 * the half-transparent background sprite.
	 */
	private void initBackgroundColor() {
		float cR, cG, cB;
		cR = this.mRnd.nextFloat() * 0.3f;
		cG = this.mRnd.nextFloat() * 0.3f;
		cB = this.mRnd.nextFloat() * 0.3f;
		this.mScene.setBackground(new Background(cR, cG, cB));
	}

	private void initMenu() {
		// Menu geometry scales with the width. With a width of 3413, start_side is 682 and
		// start_step is 568, so the large buttons are 568 pixels and the mode and pause buttons
		// are 284.
		int start_side = this.CAMERA_WIDTH / 5;
		int start_step = this.CAMERA_WIDTH / 6;

		// The adult and kid buttons share one position and size. checkVisiblyKidMode keeps exactly
		// one of them visible and touchable.
		this.mSpriteButtonAdult = new Sprite(this.CAMERA_WIDTH / 2, this.CAMERA_HEIGHT - (start_step * 3 / 4), start_step / 2, start_step / 2, this.mButtonAdult,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Mode buttons act only while a menu is showing. Pressing this one stores kid mode
				// as true, so its partner appears, and the change reaches KID_MODE on the next
				// initAll.
				if (pSceneTouchEvent.isActionDown() && (GAME_PAUSE || GAME_OVER || GAME_WIN)) {
					setLog("AdultPressed");
					touchedInPause = true;
					saveSharePref(KEY_KID_MODE, true);
					checkVisiblyKidMode();
					showToast(getString(R.string.kid_mode_activated));
				}
				return true;
			}
		};

		this.mSpriteButtonKid = new Sprite(this.CAMERA_WIDTH / 2, this.CAMERA_HEIGHT - (start_step * 3 / 4), start_step / 2, start_step / 2, this.mButtonKid,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && (GAME_PAUSE || GAME_OVER || GAME_WIN)) {
					setLog("KidPressed");
					touchedInPause = true;
					saveSharePref(KEY_KID_MODE, false);
					checkVisiblyKidMode();
					showToast(getString(R.string.adult_mode_activated));
				}
				return true;
			}
		};

		this.mSpriteButtonStart = new Sprite(start_side / 2, start_side / 3, start_step, start_step, this.mButtonStart, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setLog("[PlayPressed]");
					// After a finished round, restart and start are posted to the update thread
					// because restartGame destroys physics bodies, which cannot happen in the
					// middle of a world step.
					if (GAME_OVER || GAME_WIN) {
						TomNn5nActivity.this.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								restartGame();
								startGame();
							}
						});
					} else {
						touchedInPause = true;
						startGame();
					}

				}
				return true;
			}
		};

		this.mSpriteButtonPause = new Sprite(start_step / 4, start_step / 4, start_step / 2, start_step / 2, this.mButtonPause, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// Only raises the flag. The next frame of the startUpdateTime handler shows
					// the menu and freezes the scene.
					GAME_PAUSE = true;
				}
				return true;
			}
		};

		this.mSpriteButtonRestart = new Sprite(start_side * 2 / 3 + start_step, (this.CAMERA_HEIGHT / 2) - (start_side / 3), start_step, start_step,
				this.mButtonRestart, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					TomNn5nActivity.this.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							restartGame();
						}
					});
				}
				return true;
			}
		};

		// Visible while sound is on, so tapping it turns sound off. The off button below does the
		// reverse at the same spot.
		this.mSpriteButtonSoundOn = new Sprite(start_side / 3, (this.CAMERA_HEIGHT / 2) - (start_side / 3), start_step, start_step, this.mButtonSoundOn,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SOUND_ON = false;
					saveSharePref(KEY_SOUND, SOUND_ON);
					checkVisiblySoundButtons();
				}
				return true;
			}
		};

		this.mSpriteButtonSoundOff = new Sprite(start_side / 3, (this.CAMERA_HEIGHT / 2) - (start_side / 3), start_step, start_step, this.mButtonSoundOff,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					SOUND_ON = true;
					saveSharePref(KEY_SOUND, SOUND_ON);
					checkVisiblySoundButtons();
				}
				return true;
			}
		};

		this.mSpriteButtonExit = new Sprite(start_side / 2, this.CAMERA_HEIGHT - start_side, start_step, start_step, this.mButtonExit, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					touchedInPause = true;
					showDialogConfirmExit();
				}
				return true;
			}
		};

		this.mSpriteButtonBack = new Sprite(this.CAMERA_WIDTH / 2 + start_step * 2 / 3, this.CAMERA_HEIGHT - start_side * 4 / 3, start_step, start_step, this.mButtonBack,
				this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The touch areas are cleared first because showDialogConfirmExit left only the
				// dialog buttons registered. showMenu then registers the menu buttons again, and
				// it passes its start-button guard because the dialog hid that button.
				if (pSceneTouchEvent.isActionDown()) {
					touchedInPause = true;
					mHud.clearTouchAreas();
					showMenu();
				}
				return true;
			}
		};
		this.mSpriteButtonOk = new Sprite(this.CAMERA_WIDTH / 2 - start_step * 5 / 3, this.CAMERA_HEIGHT - start_side * 4 / 3, start_step, start_step,
				this.mButtonOk, this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					touchedInPause = true;
					finish();
				}
				return true;
			}
		};

		// Backdrop of the exit confirmation, centered at four by two steps in size.
		this.mSpriteMenuDialog = new Sprite(this.CAMERA_WIDTH / 2 - start_step * 2, this.CAMERA_HEIGHT / 2 - start_step, start_step * 4, start_step * 2,
				this.mMenuDialog, this.getVertexBufferObjectManager());

		this.mSpriteMenuHighScore = new Sprite(this.CAMERA_WIDTH - start_step * 2 - start_side / 4, this.CAMERA_HEIGHT - start_step * 3 / 4, start_step * 2,
				start_step / 2, this.mMenuHighScore, this.getVertexBufferObjectManager());

		// Everything starts hidden. showMenu reveals the menu set on the first paused frame.
		this.mSpriteButtonRestart.setVisible(false);
		this.mSpriteButtonSoundOn.setVisible(false);
		this.mSpriteButtonSoundOff.setVisible(false);
		this.mSpriteMenuDialog.setVisible(false);
		this.mSpriteButtonAdult.setVisible(false);
		this.mSpriteButtonKid.setVisible(false);
		this.mSpriteButtonBack.setVisible(false);
		this.mSpriteButtonOk.setVisible(false);
		this.mSpriteButtonExit.setVisible(false);
		this.mSpriteMenuHighScore.setVisible(false);
		this.mSpriteButtonStart.setVisible(false);
		this.mSpriteButtonPause.setVisible(false);

		// Later children draw above earlier ones, so the dialog, its buttons and its text,
		// attached last, cover the menu buttons.
		this.mHud.attachChild(this.mSpriteButtonAdult);

		this.mHud.attachChild(this.mSpriteButtonKid);

		this.mHud.attachChild(this.mSpriteButtonPause);

		this.mHud.attachChild(this.mSpriteButtonStart);

		this.mHud.attachChild(this.mSpriteButtonSoundOn);

		this.mHud.attachChild(this.mSpriteButtonSoundOff);

		this.mHud.attachChild(this.mSpriteButtonRestart);

		this.mHud.attachChild(this.mSpriteButtonExit);

		this.mHud.attachChild(this.mSpriteMenuHighScore);

		this.mHud.attachChild(this.mTextHighScore);

		this.mHud.attachChild(this.mSpriteMenuDialog);

		this.mHud.attachChild(this.mSpriteButtonOk);

		this.mHud.attachChild(this.mSpriteButtonBack);	
		
		this.mHud.attachChild(this.mTextConfirmExit);
	}

	/**
	 * Shows only the exit confirmation. Clearing the touch areas and registering just the dialog,
	 * back and ok sprites keeps the hidden menu buttons from receiving taps.
	 */
	private void showDialogConfirmExit() {
		this.mSpriteButtonRestart.setVisible(false);
		this.mTextHighScore.setVisible(false);
		this.mSpriteButtonSoundOn.setVisible(false);
		this.mSpriteButtonSoundOff.setVisible(false);
		this.mSpriteButtonAdult.setVisible(false);
		this.mSpriteButtonKid.setVisible(false);
		this.mSpriteButtonStart.setVisible(false);
		this.mSpriteButtonPause.setVisible(false);
		this.mSpriteButtonExit.setVisible(false);
		this.mSpriteMenuHighScore.setVisible(false);

		this.mSpriteMenuDialog.setVisible(true);
		this.mSpriteButtonBack.setVisible(true);
		this.mSpriteButtonOk.setVisible(true);
		this.mTextConfirmExit.setVisible(true);
		this.mHud.clearTouchAreas();		
		this.mHud.registerTouchArea(this.mSpriteMenuDialog);
		this.mHud.registerTouchArea(this.mSpriteButtonBack);
		this.mHud.registerTouchArea(this.mSpriteButtonOk);
	}

	/**
	 * Must run on the update thread. It detaches every scene and HUD child and removes all scene
	 * update handlers, including the timer and the state handler. It then destroys every body, the
	 * frame walls included, before initAll builds a new round in the same scene, HUD and world.
	 */
	private void restartGame() {
		this.mScene.reset();
		// Swallows the release of the tap that triggered the restart, so the new round does not
		// receive a push.
		this.touchedInPause = true;
		this.mScene.detachChildren();
		this.mScene.clearUpdateHandlers();
		this.mHud.detachChildren();
		this.mHud.clearTouchAreas();
		this.mScene.unregisterUpdateHandler(this.mPhysicsWorld);
		this.mPhysicsWorld.clearPhysicsConnectors();
		this.mPhysicsWorld.clearForces();
		this.mPhysicsWorld.reset();
		Iterator<Body> ib = this.mPhysicsWorld.getBodies();
		// Collected first: destroying bodies while iterating the world's bodies breaks the iteration.
		final ArrayList<Body> bodies = new ArrayList<Body>();
		while (ib.hasNext()) {
			bodies.add(ib.next());
		}
		ib = bodies.iterator();
		Body b;
		while (ib.hasNext()) {
			b = ib.next();
			// As in removeBall, so that endContact skips the contacts that destroying ends.
			b.setUserData(null);
			mPhysicsWorld.destroyBody(b);
		}
		initAll();
	}

	private void initBackground() {
		this.mBackground = new Sprite(0, 0, this.CAMERA_WIDTH, this.CAMERA_HEIGHT, this.mBackRegion, this.getVertexBufferObjectManager());
		// Half transparency lets the random color from initBackgroundColor show through.
		this.mBackground.setAlpha(0.5f);
		this.mScene.attachChild(this.mBackground);
	}

	private void initBallSpeed() {
		// Set random start velocity of the balls
		Random rnd = new Random();
		for (int i = 1; i <= COUNT_BALLS; i++) {
			// Each component is 2.5 - nextFloat * 5. For example, nextFloat values 0.1 and 0.9
			// give 2.0 and -2.0 m/s.
			Vector2 velocity = Vector2Pool.obtain(MAX_START_VELOCITY * 0.5f - rnd.nextFloat() * MAX_START_VELOCITY, MAX_START_VELOCITY * 0.5f - rnd.nextFloat()
					* MAX_START_VELOCITY);
			// A ball removed before the start has a destroyed body, which must not be touched.
			if (this.mBodys[i].getUserData() != null) {
				this.mBodys[i].setLinearVelocity(velocity);
			}
			Vector2Pool.recycle(velocity);

		}
	}

	/**
	 * Only acts while a menu is showing. Registration is swapped along with visibility because the
	 * two buttons overlap, and only the registered one should receive the tap.
	 */
	private void checkVisiblySoundButtons() {
		if (GAME_PAUSE || GAME_OVER || GAME_WIN) {
			if (this.SOUND_ON) {
				this.mSpriteButtonSoundOn.setVisible(true);
				this.mSpriteButtonSoundOff.setVisible(false);
				this.mHud.registerTouchArea(this.mSpriteButtonSoundOn);
				this.mHud.unregisterTouchArea(this.mSpriteButtonSoundOff);
			} else {
				this.mSpriteButtonSoundOn.setVisible(false);
				this.mSpriteButtonSoundOff.setVisible(true);
				this.mHud.unregisterTouchArea(this.mSpriteButtonSoundOn);
				this.mHud.registerTouchArea(this.mSpriteButtonSoundOff);
			}
		}
	}

	/**
	 * Called on every paused frame and from checkAllRadius. The visible start button marks the
	 * menu as already built, so repeated calls do not re-register touch areas or request the ad
	 * again.
	 */
	private void showMenu() {
		if (!(this.GAME_PAUSE || this.GAME_OVER || this.GAME_WIN)) {
			return;
		}

		if (this.mSpriteButtonStart.isVisible()) {
			return;
		}

		showAd();

		checkVisiblySoundButtons();
		checkVisiblyKidMode();
		this.mTextConfirmExit.setVisible(false);
		this.mSpriteButtonExit.setVisible(true);
		this.mSpriteMenuHighScore.setVisible(true);
		this.mTextHighScore.setVisible(true);
		this.mSpriteButtonStart.setVisible(true);
		this.mSpriteButtonPause.setVisible(false);
		this.mSpriteMenuDialog.setVisible(false);
		this.mSpriteButtonBack.setVisible(false);
		this.mSpriteButtonOk.setVisible(false);
		// Refreshes the best time from preferences, so a time just saved by checkAllRadius
		// appears.
		this.mTextHighScore.setText(getHighscore());

		// The restart button appears only for a paused round already in progress. A finished round
		// restarts through the start button instead.
		if (mTime != 0 && !GAME_OVER && !GAME_WIN) {
			this.mSpriteButtonRestart.setVisible(true);
			this.mHud.registerTouchArea(this.mSpriteButtonRestart);
		}

		this.mHud.registerTouchArea(this.mSpriteButtonStart);
		this.mHud.registerTouchArea(this.mSpriteButtonExit);
	}

	/**
	 * Reads preferences instead of KID_MODE, so the buttons reflect a toggle immediately even
	 * though gameplay keeps the old mode until restart.
	 */
	private void checkVisiblyKidMode() {
		if (!mSharPref.getBoolean(KEY_KID_MODE, DEF_KID_MODE)) {
			this.mSpriteButtonKid.setVisible(false);
			this.mSpriteButtonAdult.setVisible(true);
			this.mHud.unregisterTouchArea(this.mSpriteButtonKid);
			this.mHud.registerTouchArea(this.mSpriteButtonAdult);
		} else {
			this.mSpriteButtonKid.setVisible(true);
			this.mSpriteButtonAdult.setVisible(false);
			this.mHud.registerTouchArea(this.mSpriteButtonKid);
			this.mHud.unregisterTouchArea(this.mSpriteButtonAdult);
		}
	}

	private void startUpdateTime() {
		this.mScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {

				// While paused, the scene stops updating, which stops this handler, physics and
				// the timer. The HUD is not a scene child, so its buttons still respond, and
				// startGame clears the ignore flag.
				if (GAME_PAUSE) {
					showMenu();
					mScene.setIgnoreUpdate(true);
				} else {
					// Runs each unpaused frame, so the score keeps showing time and percentage
					// after a win or loss.
					mTextSkore.setText(currentTime());
					if (GAME_OVER) {
						// GAME OVER
						mTextGameOver.setVisible(true);
					}
					// A new idle animation is chosen only when none is running, so the eat
					// animations from postSolve play to the end. With nextInt(100): 61 to 99 shows
					// frames 0, 2, 3; 21 to 60 shows 0, 3, 2; 8 to 20 runs frames 0 to 3 once; 0
					// to 7 runs frames 4 to 5 once.
					if (!mAniBall.isAnimationRunning()) {
						int variant = mRnd.nextInt(100);
						if (variant > 60) {
							mAniBall.animate(new long[] { 800, 500, 500 }, new int[] { 0, 2, 3 }, 0);
						} else if (variant > 20) {
							mAniBall.animate(new long[] { 800, 500, 500 }, new int[] { 0, 3, 2 }, 0);
						} else if (variant > 7) {
							mAniBall.animate(new long[] { 800, 100, 500, 500 }, 0, 3, false);
						} else {
							mAniBall.animate(new long[] { 500, 500 }, 4, 5, false);
						}

					}
				}
			}

			@Override
			public void reset() {
			}
		});

	}

	private void initTime() {
		// Fires every second and repeats. Time stops after a win, but keeps counting after a game
		// over.
		this.hTimerUpdater = new TimerHandler(1, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!GAME_PAUSE && !GAME_WIN) {
					mTime++;
				}
			}
		});
		this.mScene.registerUpdateHandler(this.hTimerUpdater);
	}

	private void initParticles() {
		// Emitter is a strip as wide as the field, centered horizontally at y = -50. It spawns 1
		// to 8 particles per second, with at most 70 alive.
		final SpriteParticleSystem backParticleSystem = new SpriteParticleSystem(new RectangleParticleEmitter(this.CAMERA_WIDTH / 2, -50f, this.CAMERA_WIDTH, 1f), 1f,
				8f, 70, this.mBallL2Region, this.getVertexBufferObjectManager());
		// Particles live 30 to 60 seconds. They shrink from 0.2 to 0.18 scale over their first 5
		// seconds and fade to half alpha over 10 seconds.
		backParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(30f, 60f));
		backParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.2f, 0.18f, 0f, 5f));
		backParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(1f, 0.5f, 0f, 10f));
		// Horizontal speed is -20 to 20 and vertical speed 10 to 50 pixels per second.
		VelocityParticleInitializer<Sprite> velocityInitializer = new VelocityParticleInitializer<Sprite>(-20f, 20f, 10f, 50f);
		backParticleSystem.addParticleInitializer(velocityInitializer);
		this.mScene.attachChild(backParticleSystem);
	}

	private void initSounds() {

	}

	private void initCamera() {
		// Texts attached to the HUD stay fixed on screen while the camera zooms and follows the
		// player.
		this.mHud.attachChild(mTextSkore);
		this.mHud.attachChild(mTextGameOver);
		this.mHud.attachChild(mTextWinGameHighScore);
		this.mCamera.setHUD(this.mHud);
		// Bounds keep the camera inside the field.
		this.mCamera.setBounds(0, 0, this.CAMERA_WIDTH, this.CAMERA_HEIGHT);
		this.mCamera.setChaseEntity(this.mAniBall);
		// The first zoom is applied at once. Later zooms from postSolve ease in at the camera's
		// zoom speed.
		this.mCamera.setZoomFactorDirect(3f);
		this.mCamera.setBoundsEnabled(true);
	}

	/**
	 * Formats the stored best time for the current mode as MM:SS, for example 125 seconds as
	 * "02:05". It returns an empty string when none is stored.
	 */
	private String getHighscore() {
		String highScore = "";
		if (!KID_MODE) {
			mHighScore = mSharPref.getLong(KEY_HIGHSCORE, DEF_HIGHSCORE);
		} else {
			mHighScore = mSharPref.getLong(KEY_HIGHSCORE_KID, DEF_HIGHSCORE_KID);
		}
		if (mHighScore != 0) {
			int second = (int) (mHighScore % 60);
			int minutes = (int) (mHighScore / 60);
			if (minutes < 10) {
				highScore = "0" + minutes;
			} else {
				highScore = "" + minutes;
			}

			highScore += ":";

			if (second < 10) {
				highScore += "0" + second;
			} else {
				highScore += "" + second;
			}
		}

		return highScore;
	}

	private void initFonts() {
		int start_step = this.CAMERA_WIDTH / 6;

		// Capacity of 20 characters covers "MM:SS (100%)", which is 12.
		this.mTextSkore = new Text(TEXT_X, TEXT_Y, this.mFont, currentTime(), 20, this.getVertexBufferObjectManager());
		this.mTextSkore.setScale(6f);
		this.mTextSkore.setColor(0.8f, 0.8f, 0.1f, 0.9f); // Yellow

		this.mTextGameOver = new Text(this.CAMERA_WIDTH / 2, this.CAMERA_HEIGHT / 2, this.mFont, getString(R.string.game_over),
				new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());

		this.mTextWinGameHighScore = new Text(this.CAMERA_WIDTH - (getString(R.string.game_win_new_high_score).length() * 32f * 3f / 4f) - start_step * 5 / 4,
				this.CAMERA_HEIGHT - start_step, this.mFont, getString(R.string.game_win_new_high_score), new TextOptions(HorizontalAlign.RIGHT),
				this.getVertexBufferObjectManager());

		this.mTextConfirmExit = new Text(this.CAMERA_WIDTH / 2, this.CAMERA_HEIGHT / 2, this.mFont, getString(R.string.game_exit_confirm),
				new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());

		// Capacity of 6 characters fits MM:SS and a three-digit minute count.
		this.mTextHighScore = new Text(this.CAMERA_WIDTH - start_step * 5 / 4, this.CAMERA_HEIGHT - start_step / 2, this.mFont, getHighscore(), 6,
				new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());

		this.mTextConfirmExit.setScale(8f);
		this.mTextGameOver.setScale(6f);
		this.mTextHighScore.setScale(6f);
		this.mTextGameOver.setColor(1f, 0f, 0f);
		this.mTextHighScore.setColor(1f, 1f, 0f);
		this.mTextConfirmExit.setColor(1f, 1f, 0f);

		this.mTextWinGameHighScore.setScale(6f);
		this.mTextWinGameHighScore.setColor(0f, 1f, 0f);
		this.mTextWinGameHighScore.setVisible(false);

		this.mTextGameOver.setVisible(false);
		this.mTextConfirmExit.setVisible(false);
	}

	private void initOtherBalls() {
		// Other ball on the field
		Random rnd = new Random();
		float startPositionX1;
		float startPositionY1;
		for (int i = 1; i <= COUNT_BALLS; i++) {
			// Spawn coordinates fall in [ANGLE_LENGTH, dimension - ANGLE_LENGTH). With a width of
			// 3413, x lies in [300, 3113), clear of the corner cuts.
			startPositionX1 = (this.CAMERA_WIDTH - ANGLE_LENGTH * 2) * rnd.nextFloat() + ANGLE_LENGTH;
			startPositionY1 = (this.CAMERA_HEIGHT - ANGLE_LENGTH * 2) * rnd.nextFloat() + ANGLE_LENGTH;
			// The loop index becomes the ball's slot and its body user data, so it must start at 1
			// to leave slot 0 for the player.
			addOtherBall(startPositionX1, startPositionY1, SHAPES_SIZE, i);
		}
	}

	/**
	 * Builds one enemy ball in slot count with one of four random material presets (density,
	 * elasticity, friction), a random spin and a random radius. Its connector recolors it and
	 * removes it if it leaves the field.
	 */
	private void addOtherBall(final float pX, final float pY, final float size, final int count) {
		Random rnd = new Random();
		FixtureDef circleFixtureDef;
		TextureRegion tr;
		int numVariant = rnd.nextInt(4);
		switch (numVariant) {
		case 1:
			tr = this.mBallRegion3;
			circleFixtureDef = PhysicsFactory.createFixtureDef(10f, 0.1f, 0.2f);
			break;
		case 2:
			tr = this.mBallRegion2;
			circleFixtureDef = PhysicsFactory.createFixtureDef(0.2f, 0.5f, 1.0f);
			break;
		case 3:
			tr = this.mBallRegion1;
			circleFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.7f, 0f);
			break;
		default:
			tr = this.mBallRegion4;
			circleFixtureDef = PhysicsFactory.createFixtureDef(3.0f, 1f, 1f);
		}

		this.mBalls[count] = new Sprite(pX, pY, SHAPES_SIZE, SHAPES_SIZE, tr, this.getVertexBufferObjectManager());
		// The circle radius comes from the sprite: 50 pixels / 32 = 1.5625 m at the default ratio.
		// Lines below then shrink it.
		this.mBodys[count] = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.mBalls[count], BodyDef.BodyType.DynamicBody, circleFixtureDef);
		// The slot number as user data is how contact callbacks find the matching sprite in
		// mBalls.
		this.mBodys[count].setUserData(count);
		this.mBodys[count].applyAngularImpulse(25f - 50f * rnd.nextFloat(), true);

		float radius = this.mBodys[count].getFixtureList().get(0).getShape().getRadius();
		// Each ball have own radius
		radius = MINIMUM_LIFE + rnd.nextFloat() * (radius - MINIMUM_LIFE);
		this.mBodys[count].getFixtureList().get(0).getShape().setRadius(radius);
		// Mass must be recomputed after the shape is resized, or the body keeps the mass of its
		// original radius.
		this.mBodys[count].resetMassData();
		this.mBalls[count].setScale((radius * 2 * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT) / SHAPES_SIZE);
		this.mScene.attachChild(this.mBalls[count]);
		// Copies the body's position and rotation onto the sprite each frame, then applies the
		// per-ball checks below.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mBalls[count], this.mBodys[count], true, true) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);

				final float fX = mBalls[count].getX();
				final float fY = mBalls[count].getY();

				// Color is refreshed every frame because the player's radius, which decides red or
				// blue, changes through contacts with other balls.
				ballColorSet(mBalls[count], mBodys[count].getFixtureList().get(0).getShape().getRadius());

				// Destroy balls out of camera bounds
				if ((fX < -100) || (fX > CAMERA_WIDTH + 100)) {
					removeBall(TomNn5nActivity.this.mBodys[count], TomNn5nActivity.this.mBalls[count]);
				} else if ((fY < -100) || (fY > CAMERA_HEIGHT + 100)) {
					removeBall(TomNn5nActivity.this.mBodys[count], TomNn5nActivity.this.mBalls[count]);
				}
			}
		});

		// Accumulate overall radius
		float nSize = rnd.nextFloat() * (0.5f * size) + 0.5f * size;
		mAllRadius += nSize;
	}

	/**
	 * The player always takes slot 0 and user data 0, which every contact path and checkAllRadius
	 * rely on to tell it apart from the other balls.
	 */
	private void initPlayerBall() {
		int count = 0;
		Random rnd = new Random();
		mAniBall = new AnimatedSprite(this.CAMERA_WIDTH / 2 - 128, this.CAMERA_HEIGHT / 2 - 128, SHAPES_SIZE, SHAPES_SIZE, this.mDnaBall,
				this.getVertexBufferObjectManager());

		mAllRadius += 80f;

		final FixtureDef ballFixtureDef = PhysicsFactory.createFixtureDef(10f, 0.5f, 0.1f);
		this.mBodys[count] = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.mAniBall, BodyDef.BodyType.DynamicBody, ballFixtureDef);
		this.mBodys[count].setUserData(count);
		// Gives the player a random starting spin of up to 100 either way.
		this.mBodys[count].applyAngularImpulse(100f - 200f * rnd.nextFloat(), true);

		// Player radius is fixed at 1.3 m instead of random, which sets its sprite scale to 0.832
		// at the default ratio.
		float radius = 1.3f;
		this.mBodys[count].getFixtureList().get(0).getShape().setRadius(radius);

		this.mBodys[count].resetMassData();
		this.mAniBall.setScale((radius * 2 * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT) / SHAPES_SIZE);
		// This connector has no out-of-bounds check. The player is removed only by postSolve.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.mAniBall, this.mBodys[0], true, true));
		this.mScene.attachChild(this.mAniBall);
	}

	/**
	 * Eight lines form an octagon: four edges inset 1 pixel and four diagonal corner cuts spanning
	 * ANGLE_LENGTH on each axis.
	 */
	private void initFrame() {
		final Line outline0 = new Line(1, ANGLE_LENGTH, ANGLE_LENGTH, 1, 5, this.getVertexBufferObjectManager());
		final Line outline1 = new Line(1, ANGLE_LENGTH, 1, this.CAMERA_HEIGHT - 1 - ANGLE_LENGTH, 5, this.getVertexBufferObjectManager());
		final Line outline2 = new Line(1, this.CAMERA_HEIGHT - 1 - ANGLE_LENGTH, ANGLE_LENGTH, this.CAMERA_HEIGHT - 1, 5, this.getVertexBufferObjectManager());
		final Line outline3 = new Line(ANGLE_LENGTH, this.CAMERA_HEIGHT - 1, this.CAMERA_WIDTH - 1 - ANGLE_LENGTH, this.CAMERA_HEIGHT - 1, 5, this.getVertexBufferObjectManager());
		final Line outline4 = new Line(this.CAMERA_WIDTH - 1 - ANGLE_LENGTH, this.CAMERA_HEIGHT - 1, this.CAMERA_WIDTH - 1, this.CAMERA_HEIGHT - 1 - ANGLE_LENGTH, 5,
				this.getVertexBufferObjectManager());
		final Line outline5 = new Line(this.CAMERA_WIDTH - 1, this.CAMERA_HEIGHT - 1 - ANGLE_LENGTH, this.CAMERA_WIDTH - 1, ANGLE_LENGTH, 5,
				this.getVertexBufferObjectManager());
		final Line outline6 = new Line(this.CAMERA_WIDTH - 1 - ANGLE_LENGTH, 1, this.CAMERA_WIDTH - 1, ANGLE_LENGTH, 5, this.getVertexBufferObjectManager());
		final Line outline7 = new Line(ANGLE_LENGTH, 1, this.CAMERA_WIDTH - 1 - ANGLE_LENGTH, 1, 5, this.getVertexBufferObjectManager());

		// Add color
		outline0.setColor(1f, 1f, 0f);
		outline1.setColor(1f, 1f, 0f);
		outline2.setColor(1f, 1f, 0f);
		outline3.setColor(1f, 1f, 0f);
		outline4.setColor(1f, 1f, 0f);
		outline5.setColor(1f, 1f, 0f);
		outline6.setColor(1f, 1f, 0f);
		outline7.setColor(1f, 1f, 0f);

		// Walls have zero density, full elasticity and no friction, so balls bounce off them
		// without losing speed.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 1f, 0);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, outline0, wallFixtureDef);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, outline1, wallFixtureDef);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, outline2, wallFixtureDef);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, outline3, wallFixtureDef);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, outline4, wallFixtureDef);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, outline5, wallFixtureDef);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, outline6, wallFixtureDef);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, outline7, wallFixtureDef);

		this.mScene.attachChild(outline3);
		this.mScene.attachChild(outline7);
		this.mScene.attachChild(outline1);
		this.mScene.attachChild(outline5);
		this.mScene.attachChild(outline0);
		this.mScene.attachChild(outline2);
		this.mScene.attachChild(outline4);
		this.mScene.attachChild(outline6);
	}

	private void setLog(String msg) {
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		if (this.mPhysicsWorld != null) {

			// Ends the swallowed touch. The flag is cleared on its ACTION_UP so the next touch
			// pushes the player again.
			if (pSceneTouchEvent.isActionUp() && touchedInPause) {
				touchedInPause = false;
				return false;
			}

			if (touchedInPause) {
				return false;
			}

			if (!GAME_PAUSE) {
				// Touch pixels become meters so they can be compared with body positions.
				this.pushSphere(pSceneTouchEvent.getX() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT,
						pSceneTouchEvent.getY() / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
			}

			return true;
		}
		return false;
	}

	/**
	 * Sets the player's velocity to the vector from the player to the touch point. A point 10 m
	 * away gives 10 m/s, and each move event during a drag sets it again, so dragging steers.
	 */
	private void pushSphere(final float cX, final float cY) {
		if (SPHERE_READY_TO_PUSH) {
			float velocityX, velocityY;

			velocityX = cX - this.mBodys[0].getPosition().x;
			velocityY = cY - this.mBodys[0].getPosition().y;

			Vector2 velocity = Vector2Pool.obtain(velocityX, velocityY);
			this.mBodys[0].setLinearVelocity(velocity);
			Vector2Pool.recycle(velocity);
		}
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {

		// Menu key pauses. Back pauses during play, opens the exit dialog from a menu, and quits
		// from the dialog.
		if (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			GAME_PAUSE = true;
			return true;
		} else if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (GAME_PAUSE || GAME_WIN || GAME_OVER) {
				// Confirm exit dialog
				if (!mSpriteMenuDialog.isVisible()) {
					showDialogConfirmExit();
				} else {
					finish();
				}
			} else {
				GAME_PAUSE = true;
				return true;
			}
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	private void startGame() {
		// The HUD is switched to the pause button only for a live round. Restarted rounds reach
		// here with both flags cleared by initAll.
		if (!GAME_WIN && !GAME_OVER) {
			this.mSpriteButtonRestart.setVisible(false);
			this.mSpriteButtonStart.setVisible(false);
			this.mSpriteButtonAdult.setVisible(false);
			this.mSpriteButtonKid.setVisible(false);
			this.mSpriteButtonSoundOn.setVisible(false);
			this.mSpriteButtonSoundOff.setVisible(false);
			this.mSpriteButtonExit.setVisible(false);
			this.mSpriteMenuHighScore.setVisible(false);
			this.mTextHighScore.setVisible(false);
			this.mSpriteButtonPause.setVisible(true);

			this.mHud.clearTouchAreas();
			this.mHud.registerTouchArea(this.mSpriteButtonPause);
			hideAd();
		}

		this.GAME_PAUSE = false;

		// Starting velocities are given only at the start of a round, so resuming from pause keeps
		// the current motion.
		if (mTime == 0) {
			initBallSpeed();
		}

		this.mScene.setIgnoreUpdate(false);
		setLog("[[startGame end]");
	}

	@Override
	public void beginContact(Contact pContact) {
	}

	/**
	 * Used for the player, whose sprite is an AnimatedSprite. Unlike the overload below, it only
	 * deactivates the body, since checkAllRadius and ballColorSet still read the player's radius.
	 */
	private void removeBall(final Body bBody, final AnimatedSprite pSprite) {
		// Posted to the update thread because it is reached from postSolve during a world step,
		// when bodies cannot be changed.
		try {
			this.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {

					// Nulled first so every contact callback, initBallSpeed and checkAllRadius
					// treat this slot as gone.
					bBody.setUserData(null);

					final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(pSprite);

					// Guards repeated calls. The per-frame out-of-bounds check can post this
					// several times before it runs, and only the first run still finds a
					// connector, so the body is deactivated once.
					if (facePhysicsConnector != null) {
						mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
						facePhysicsConnector.getBody().setActive(false);
						mScene.detachChild(pSprite);
						checkAllRadius();
					}
				}
			});
		} catch (Exception e) {
			setLog("Exception: " + e);
		}
	}

	/**
	 * Enemy variant: the body is destroyed, not just deactivated. Repeated posts are absorbed the
	 * same way, so the body is destroyed only once.
	 */
	private void removeBall(final Body bBody, final Sprite pSprite) {
		try {
			this.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {

					bBody.setUserData(null);

					final PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(pSprite);

					if (facePhysicsConnector != null) {
						mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
						mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
						mScene.detachChild(pSprite);
						checkAllRadius();
					}
				}
			});
		} catch (Exception e) {
			setLog("Exception: " + e);
		}
	}

	/**
	 * Recolors the non-player balls of a contact that just ended, since postSolve may have changed
	 * their radius. Slot 0 is skipped because mBalls[0] is empty.
	 */
	@Override
	public void endContact(Contact pContact) {
		Fixture fixtureA = pContact.getFixtureA();
		Body bodyA = fixtureA.getBody();
		Shape shapeA = fixtureA.getShape();
		Object userDataA = bodyA.getUserData();
		Fixture fixtureB = pContact.getFixtureB();
		Body bodyB = fixtureB.getBody();
		Shape shapeB = fixtureB.getShape();
		Object userDataB = bodyB.getUserData();

		// A body whose ball was removed, or a wall, which never receives user data, carries null
		// and is ignored.
		if ((userDataA == null) || (userDataB == null))
			return;

		int numberA = (Integer) userDataA;
		int numberB = (Integer) userDataB;

		float radius1 = shapeA.getRadius();
		float radius2 = shapeB.getRadius();

		if (numberA != 0) {
			ballColorSet(mBalls[numberA], radius1);
		}

		if (numberB != 0) {
			ballColorSet(mBalls[numberB], radius2);
		}
	}

	@Override
	public void preSolve(Contact pContact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact pContact, ContactImpulse impulse) {

		Fixture fixtureA = pContact.getFixtureA();
		Body bodyA = fixtureA.getBody();
		Shape shapeA = fixtureA.getShape();
		Object objectA = bodyA.getUserData();
		Fixture fixtureB = pContact.getFixtureB();
		Body bodyB = fixtureB.getBody();
		Shape shapeB = fixtureB.getShape();
		Object objectB = bodyB.getUserData();

		if (objectA == null || objectB == null) {
			return;
		}

		int numberA, numberB;

		numberA = (Integer) objectA;
		numberB = (Integer) objectB;

		float radius1 = shapeA.getRadius();
		float radius2 = shapeB.getRadius();

		// The larger radius gains EAT and the smaller loses EAT, with ties going to B. For
		// example, A at 1.0 and B at 0.9 become 1.05 and 0.85.
		if (radius1 > radius2) {
			// Body A bigger

			radius1 += EAT;
			radius2 -= EAT;

			// Body A eat ball B
			if (numberA == 0) {
				if (SOUND_ON) {
					// Stopping before playing restarts the sound, so rapid repeated eats do not
					// overlap.
					mSoundAm.stop();
					mSoundAm.play();
				}
				mAniBall.stopAnimation();
				mAniBall.animate(new long[] { 100, 100, 100, 100, 100, 100, 100 }, 6, 12, false);
			}

			// If AI eat player
			if (numberB == 0) {
				// In kid mode an enemy larger than the player is reversed by twice EAT, so the
				// player still gains. For example, enemy A at 1.2 and player B at 1.0 go to 1.25
				// and 0.95, then to 1.15 and 1.05.
				if (KID_MODE) {
					// Kid mode don't eat player
					radius1 -= EAT * 2;
					radius2 += EAT * 2;

					if (SOUND_ON) {
						mSoundAm.stop();
						mSoundAm.play();
					}
					mAniBall.stopAnimation();
					mAniBall.animate(new long[] { 100, 100, 100, 100, 100, 100, 100 }, 6, 12, false);

				} else {
					if (SOUND_ON) {
						mSoundOj.stop();
						mSoundOj.play();
					}
					mAniBall.stopAnimation();
					// Frames 13 to 15 play when the player is being absorbed. Frames 6 to 12 play
					// when it absorbs.
					mAniBall.animate(new long[] { 100, 100, 100 }, 13, 15, false);
				}
			}

			shapeA.setRadius(radius1);
			shapeB.setRadius(radius2);

		} else {
			// Body B bigger
			radius1 = radius1 - EAT;
			radius2 = radius2 + EAT;

			// Body B eat ball A
			if (numberB == 0) {
				if (SOUND_ON) {
					mSoundAm.stop();
					mSoundAm.play();
				}
				mAniBall.stopAnimation();
				mAniBall.animate(new long[] { 100, 100, 100, 100, 100, 100, 100 }, 6, 12, false);
			}

			// If AI eat player
			if (numberA == 0) {
				if (KID_MODE) {
					// Kid mode don't eat player
					radius1 += EAT * 2;
					radius2 -= EAT * 2;

					if (SOUND_ON) {
						mSoundAm.stop();
						mSoundAm.play();
					}
					// Player eat ball on Kid mode
					mAniBall.stopAnimation();
					mAniBall.animate(new long[] { 100, 100, 100, 100, 100, 100, 100 }, 6, 12, false);

				} else {
					// Player adult mode can be eaten by AI
					if (SOUND_ON) {
						mSoundOj.stop();
						mSoundOj.play();
					}
					mAniBall.stopAnimation();
					mAniBall.animate(new long[] { 100, 100, 100 }, 13, 15, false);

				}
			}
			shapeA.setRadius(radius1);
			shapeB.setRadius(radius2);
		}

		// Fix scale
		if (numberA != 0) {
			mBalls[numberA].setScale((radius1 * 2 * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT) / SHAPES_SIZE);
		} else {
			this.mAniBall.setScale((radius1 * 2 * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT) / SHAPES_SIZE);
		}

		if (numberB != 0) {
			mBalls[numberB].setScale((radius2 * 2 * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT) / SHAPES_SIZE);
		} else {
			this.mAniBall.setScale((radius2 * 2 * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT) / SHAPES_SIZE);
		}

		// Mass must track the changed radii, or momentum in later collisions would use the old
		// sizes.
		bodyA.resetMassData();
		bodyB.resetMassData();

		float radiusBody0 = this.mBodys[0].getFixtureList().get(0).getShape().getRadius();

		// The camera zooms out as the player grows. Scale 0.832 gives 4.81, and zoom is held at 1
		// once the scale reaches 4, which is a radius of 6.25 m at the default ratio.
		float zoom = 4f / this.mAniBall.getScaleX();

		if (zoom < 1f) {
			zoom = 1f;
		}

		mCamera.setZoomFactor(zoom);

		// Removal is posted, so the ball stays in the world until the update thread runs the
		// Runnable. Its user data remains set until then.
		if (radius2 < MINIMUM_LIFE) {
			// Remove body B from game without extra impulse
			if (numberB != 0) {
				removeBall(this.mBodys[numberB], this.mBalls[numberB]);
			} else {
				removeBall(this.mBodys[numberB], this.mAniBall);
			}

		}
		if (radius1 < MINIMUM_LIFE) {
			// Remove body A from game without extra impulse
			if (numberA != 0) {
				removeBall(this.mBodys[numberA], this.mBalls[numberA]);
			} else {
				removeBall(this.mBodys[numberA], this.mAniBall);
			}

		}

		// Reached on every contact, so the win and loss checks track each radius change.
		checkAllRadius();
	}

	private void saveSharePref(String key, Long value) {
		this.mSharPref.edit().putLong(key, value).commit();
	}

	private void saveSharePref(String key, boolean value) {
		final SharedPreferences.Editor editor = this.mSharPref.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Scores the round by each ball's radius above MINIMUM_LIFE. For example, a player at 2.7 m
	 * has 2.0 of excess, and with 2.0 spread over the active enemies it holds 50%.
	 */
	private void checkAllRadius() {
		float allRadius = 0f;
		ArrayList<Float> arrayBall = new ArrayList<Float>();
		float myRadius = this.mBodys[0].getFixtureList().get(0).getShape().getRadius() - MINIMUM_LIFE;

		boolean eatPresent = false;

		for (int count = 1; count <= COUNT_BALLS; count++) {

			// Removed balls, with null user data, are left out of the total.
			if (mBodys[count].getUserData() != null) {

				float radius = this.mBodys[count].getFixtureList().get(0).getShape().getRadius() - MINIMUM_LIFE;

				// Records whether at least one remaining ball is still smaller than the player and
				// so can be absorbed.
				if (myRadius > radius) {
					eatPresent = true;
				}

				allRadius += radius;
				arrayBall.add(Float.valueOf(radius));
			}
		}

		allRadius += myRadius;
		// Truncated to an integer, so "100" appears only when the enemies' combined excess is a
		// negligible share of the total.
		float percent = (myRadius / allRadius) * 100f;
		MY_PERCENT = String.valueOf((int) percent);

		if (MY_PERCENT != "") {
			MY_PERCENT = " (" + MY_PERCENT + "%)";
		}
		if (!GAME_WIN) {
			// Win: a new best is saved, for the current mode only, if the time beats the stored
			// one or none is stored. The GAME_WIN guard keeps later contacts from changing the
			// result.
			if (MY_PERCENT.contains("100")) {
				GAME_WIN = true;

				if (mHighScore > mTime || mHighScore == 0) {
					mTextWinGameHighScore.setVisible(true);
					if (!KID_MODE) {
						saveSharePref(KEY_HIGHSCORE, mTime);
					} else {
						saveSharePref(KEY_HIGHSCORE_KID, mTime);
					}
				}

				showMenu();
				return;
			}

			// Loss when no remaining ball is smaller than the player.
			if (!eatPresent) {
				GAME_OVER = true;
				showMenu();
				return;
			}

			// Loss when a single ball holds at least half of all excess radius. For example, 2.1
			// out of a total of 4.0 ends the round.
			for (int i = 0; i < arrayBall.size(); i++) {
				if (arrayBall.get(i) >= allRadius / 2) {
					GAME_OVER = true;
					showMenu();
					return;
				}
			}
		}
	}

	/**
	 * Builds the custom toast layout on the UI thread, because the mode buttons that call this run
	 * outside it.
	 */
	private void showToast(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				final LayoutInflater inflater = getLayoutInflater();
				final View layout = inflater.inflate(R.layout.toast_layout, TomNn5nActivity.this.findViewById(R.id.toast_layout_root));

				final TextView text = layout.findViewById(R.id.text);
				text.setText(message);

				Toast toast = new Toast(getBaseContext());
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 30);
				toast.setDuration(Toast.LENGTH_LONG);
				toast.setView(layout);
				toast.show();
			}
		});
	}

	/**
	 * Blue marks a ball the player can absorb: one no larger than the player, or any ball in kid
	 * mode. Red marks a larger ball.
	 */
	private void ballColorSet(final Sprite pSprite, final float pRadius) {
		if (KID_MODE || pRadius <= this.mBodys[0].getFixtureList().get(0).getShape().getRadius()) {
			ballColorSet(pSprite, 0f, 0f, 1f); // Blue color or eatable
		} else {
			ballColorSet(pSprite, 1f, 0.1f, 0.1f); // Red color not eatable
		}
	}

	private void ballColorSet(final Sprite pSprite, final float cR, final float cG, final float cB) {
		pSprite.setColor(cR, cG, cB);
	}

	/**
	 * Formats mTime as MM:SS plus the percentage suffix. For example, 75 seconds at 40% gives
	 * "01:15 (40%)".
	 */
	private String currentTime() {
		int second = (int) (mTime % 60);
		int minutes = (int) (mTime / 60);
		String curTime = "";
		if (minutes < 10) {
			curTime = "0" + minutes;
		} else {
			curTime = "" + minutes;
		}

		curTime += ":";

		if (second < 10) {
			curTime += "0" + second;
		} else {
			curTime += "" + second;
		}

		return curTime + MY_PERCENT;
	}

	private String getCountFood() {
		return (String.valueOf(this.mScene.getChildCount() - 12));
	}
}
