package org.andengine.audio.sound;

/** Stand-in for AndEngine's SoundManager: there is no speaker, so it keeps nothing. */
public class SoundManager {
}
