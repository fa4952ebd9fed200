package org.andengine.entity.particle.emitter;

/** Stand-in for AndEngine's RectangleParticleEmitter: the strip that particles would start on. */
public class RectangleParticleEmitter {
	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
	}
}
