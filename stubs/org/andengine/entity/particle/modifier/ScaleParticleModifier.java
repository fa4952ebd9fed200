package org.andengine.entity.particle.modifier;

/** Stand-in for AndEngine's ScaleParticleModifier: takes the scale change; no particle is made, so it is not kept. */
public class ScaleParticleModifier<T> implements IParticleModifier<T> {
	public ScaleParticleModifier(final float pFromScale, final float pToScale, final float pFromTime, final float pToTime) {
	}
}
