package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's TiledTextureRegion: a picture cut into columns and rows of tiles, which AnimatedSprite's callers index. */
public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(final String pAssetPath, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pAssetPath, pWidth, pHeight);
	}
}
