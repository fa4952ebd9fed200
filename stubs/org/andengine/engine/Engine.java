package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's Engine. While started it runs a frame every 1/60 s of the app's clock
 * on the main looper: first the runnables posted with runOnUpdateThread, then the scene, then the
 * camera and its HUD. A touch goes to the HUD in camera-screen coordinates first, then to the
 * scene through the camera's centre and zoom. It draws nothing.
 */
public class Engine {
	private final EngineOptions mEngineOptions;
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private long mFrames;
	private long mStartTime;
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			Engine.this.mFrames++;
			Engine.this.mHandler.postAtTime(this, Engine.this.mStartTime + (Engine.this.mFrames + 1) * 1000 / 60);
			Engine.this.onUpdate(1f / 60);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public SmoothCamera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void start() {
		this.stop();
		this.mFrames = 0;
		this.mStartTime = SystemClock.uptimeMillis();
		this.mHandler.postAtTime(this.mFrame, this.mStartTime + 1000 / 60);
	}

	public void stop() {
		this.mHandler.removeCallbacks(this.mFrame);
	}

	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.getCamera().onUpdate(pSecondsElapsed);
	}

	public boolean onTouchEvent(final MotionEvent pEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		final SmoothCamera camera = this.getCamera();
		final float x = pEvent.getX() * camera.getWidth() / pSurfaceWidth;
		final float y = pEvent.getY() * camera.getHeight() / pSurfaceHeight;
		final HUD hud = camera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y))) {
			return true;
		}
		final float[] scenePoint = camera.getSceneCoordinates(x, y);
		return this.mScene != null && this.mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), scenePoint[0], scenePoint[1]));
	}
}
