package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's SmoothCamera: a view of the scene with a centre and a zoom factor. Each
 * update moves the centre toward the chased entity's centre at most the given speed per second on
 * each axis, brings the zoom toward its target at most the given change per second, and keeps the
 * view inside the bounds when they are enabled.
 */
public class SmoothCamera {
	private final float mWidth;
	private final float mHeight;
	private final float mMaxVelocityX;
	private final float mMaxVelocityY;
	private final float mMaxZoomFactorChange;
	private float mCenterX;
	private float mCenterY;
	private float mZoomFactor = 1;
	private float mTargetZoomFactor = 1;
	private final float[] mBounds = new float[4];
	private boolean mBoundsEnabled;
	private Entity mChaseEntity;
	private HUD mHUD;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY,
			final float pMaxZoomFactorChange) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mMaxZoomFactorChange = pMaxZoomFactorChange;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		this.mBounds[0] = pXMin;
		this.mBounds[1] = pYMin;
		this.mBounds[2] = pXMax;
		this.mBounds[3] = pYMax;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	public void setChaseEntity(final Entity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mTargetZoomFactor = pZoomFactor;
	}

	public void setZoomFactorDirect(final float pZoomFactor) {
		this.mTargetZoomFactor = pZoomFactor;
		this.mZoomFactor = pZoomFactor;
	}

	/** A point of the camera's screen, in its width and height, as a point of the scene. */
	public float[] getSceneCoordinates(final float pCameraX, final float pCameraY) {
		return new float[] { this.mCenterX + (pCameraX - this.mWidth / 2) / this.mZoomFactor, this.mCenterY + (pCameraY - this.mHeight / 2) / this.mZoomFactor };
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
		if (this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.mCenterX = approach(this.mCenterX, center[0], this.mMaxVelocityX * pSecondsElapsed);
			this.mCenterY = approach(this.mCenterY, center[1], this.mMaxVelocityY * pSecondsElapsed);
		}
		this.mZoomFactor = approach(this.mZoomFactor, this.mTargetZoomFactor, this.mMaxZoomFactorChange * pSecondsElapsed);
		if (this.mBoundsEnabled) {
			final float halfWidth = this.mWidth / 2 / this.mZoomFactor;
			final float halfHeight = this.mHeight / 2 / this.mZoomFactor;
			this.mCenterX = Math.max(this.mBounds[0] + halfWidth, Math.min(this.mBounds[2] - halfWidth, this.mCenterX));
			this.mCenterY = Math.max(this.mBounds[1] + halfHeight, Math.min(this.mBounds[3] - halfHeight, this.mCenterY));
		}
	}

	private static float approach(final float pFrom, final float pTo, final float pMaxStep) {
		return pFrom < pTo ? Math.min(pFrom + pMaxStep, pTo) : Math.max(pFrom - pMaxStep, pTo);
	}
}
