package org.andengine.opengl.font;

/** Stand-in for AndEngine's Font: its size; loading uploads nothing. */
public class Font {
	private final float mSize;

	public Font(final float pSize) {
		this.mSize = pSize;
	}

	public float getSize() {
		return this.mSize;
	}

	public void load() {
	}
}
