package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's Text: a line of text in a font, half the font size wide a character. */
public class Text extends Entity {
	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, null, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, pFont.getSize());
		this.mFont = pFont;
		this.setText(pText);
	}

	public CharSequence getText() {
		return this.mText;
	}

	/**
	 * Text longer than the maximum is taken here, where AndEngine's Text throws an
	 * OutOfCharactersException.
	 */
	public void setText(final CharSequence pText) {
		this.mText = pText;
		this.mWidth = pText.length() * this.mFont.getSize() / 2;
	}
}
