package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's AnimatedSprite: steps through tiles of its region by the given durations as update time passes. */
public class AnimatedSprite extends Sprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private int mFrameIndex;
	private float mFrameSeconds;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		this.start(pFrameDurations, frames, pLoop);
	}

	/** A loop count of 0 repeats the frames until stopped, as the game's idle animations expect. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		// Here any count but 0 plays once, while AndEngine loops forever only on -1 and plays a
		// count of 0 once.
		this.start(pFrameDurations, pFrames, pLoopCount == 0);
	}

	/**
	 * Durations and frames of unequal length are taken here, where AndEngine throws an
	 * IllegalArgumentException.
	 */
	private void start(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoop = pLoop;
		this.mFrameIndex = 0;
		this.mFrameSeconds = 0;
		this.mAnimationRunning = true;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public int getCurrentTileIndex() {
		return this.mFrames == null ? 0 : this.mFrames[this.mFrameIndex];
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		this.mFrameSeconds += pSecondsElapsed;
		while (this.mAnimationRunning && this.mFrameSeconds * 1000 >= this.mFrameDurations[this.mFrameIndex]) {
			this.mFrameSeconds -= this.mFrameDurations[this.mFrameIndex] / 1000f;
			if (this.mFrameIndex + 1 < this.mFrames.length) {
				this.mFrameIndex++;
			} else if (this.mLoop) {
				this.mFrameIndex = 0;
			} else {
				this.mAnimationRunning = false;
			}
		}
	}
}
