package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Stand-in for AndEngine's Entity: position (top left), size, rotation, scale about the centre,
 * colour, alpha, visibility, children and update handlers. It draws nothing.
 */
public class Entity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mRotation;
	private float mScale = 1;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getScaleX() {
		return this.mScale;
	}

	public float getRed() {
		return this.mRed;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	/**
	 * Parents' positions are not added here, unlike AndEngine, which maps the centre through the
	 * whole scene transform, so this holds only for entities attached straight to the scene.
	 */
	public float[] getSceneCenterCoordinates() {
		return new float[] { this.mX + this.mWidth / 2, this.mY + this.mHeight / 2 };
	}

	/** The bounds after scaling about the centre: left, top, width, height. */
	public float[] getScaledBounds() {
		final float[] center = this.getSceneCenterCoordinates();
		final float width = this.mWidth * this.mScale;
		final float height = this.mHeight * this.mScale;
		return new float[] { center[0] - width / 2, center[1] - height / 2, width, height };
	}

	/**
	 * Rotation is ignored here, while AndEngine's shapes test the point against their rotated and
	 * scaled corners.
	 */
	public boolean contains(final float pX, final float pY) {
		final float[] bounds = this.getScaledBounds();
		return pX >= bounds[0] && pY >= bounds[1] && pX <= bounds[0] + bounds[2] && pY <= bounds[1] + bounds[3];
	}

	/**
	 * An entity that already has a parent is added again here, where AndEngine throws an
	 * IllegalStateException.
	 */
	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		return this.mChildren.remove(pEntity);
	}

	public void detachChildren() {
		this.mChildren.clear();
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		this.mUpdateHandlers.clear();
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < this.mUpdateHandlers.size(); i++) {
			this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		for (int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/** Back to the initial state: visible, updating, unscaled, unrotated and white; handlers and children too. */
	public void reset() {
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mRotation = 0;
		this.mScale = 1;
		this.setColor(1, 1, 1, 1);
		for (int i = 0; i < this.mUpdateHandlers.size(); i++) {
			this.mUpdateHandlers.get(i).reset();
		}
		for (int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).reset();
		}
	}
}
