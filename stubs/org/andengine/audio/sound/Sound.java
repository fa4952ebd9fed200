package org.andengine.audio.sound;

import android.util.Log;

/** Stand-in for AndEngine's Sound: there is no speaker, so playing writes the file name to the log under the tag "Sound". */
public class Sound {
	private final String mAssetPath;

	public Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		Log.i("Sound", this.mAssetPath);
	}

	public void stop() {
	}
}
