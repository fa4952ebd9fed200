package org.andengine.engine.options;

import android.content.pm.ActivityInfo;

/** Stand-in for AndEngine's ScreenOrientation, with the activity orientation that each one asks for. */
public enum ScreenOrientation {
	LANDSCAPE_FIXED(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

	public final int mActivityInfoOrientation;

	private ScreenOrientation(final int pActivityInfoOrientation) {
		this.mActivityInfoOrientation = pActivityInfoOrientation;
	}
}
