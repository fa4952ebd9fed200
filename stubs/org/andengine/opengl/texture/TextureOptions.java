package org.andengine.opengl.texture;

/** Stand-in for AndEngine's TextureOptions: the filtering of a texture. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
