package org.andengine.engine.handler;

/** Stand-in for AndEngine's IUpdateHandler: called with the update time of each frame. */
public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
