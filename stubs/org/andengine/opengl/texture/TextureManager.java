package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureManager: there is no GPU, so it keeps nothing. */
public class TextureManager {
}
