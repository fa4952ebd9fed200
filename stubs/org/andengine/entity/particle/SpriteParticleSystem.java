package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's SpriteParticleSystem: a plain holder of its emitter, rates and rules; it spawns no particles. */
public class SpriteParticleSystem extends Entity {
	private final ArrayList<IParticleInitializer<Sprite>> mParticleRules = new ArrayList<IParticleInitializer<Sprite>>();

	/**
	 * All arguments are dropped here, while AndEngine's particle system keeps them and spawns
	 * particles up to the maximum on update.
	 */
	public SpriteParticleSystem(final RectangleParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum,
			final int pParticlesMaximum, final TextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
	}

	public void addParticleInitializer(final IParticleInitializer<Sprite> pParticleInitializer) {
		this.mParticleRules.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<Sprite> pParticleModifier) {
		this.mParticleRules.add(pParticleModifier);
	}
}
