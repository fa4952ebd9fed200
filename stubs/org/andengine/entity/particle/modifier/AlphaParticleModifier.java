package org.andengine.entity.particle.modifier;

/** Stand-in for AndEngine's AlphaParticleModifier: takes the alpha change; no particle is made, so it is not kept. */
public class AlphaParticleModifier<T> implements IParticleModifier<T> {
	public AlphaParticleModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
	}
}
