package org.andengine.opengl.font;

/** Stand-in for AndEngine's FontManager: there is no GPU, so it keeps nothing. */
public class FontManager {
}
