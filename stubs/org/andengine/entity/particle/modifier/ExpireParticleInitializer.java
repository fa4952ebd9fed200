package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/** Stand-in for AndEngine's ExpireParticleInitializer: takes the particle lifetimes; no particle is made, so they are not kept. */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	public ExpireParticleInitializer(final float pLifeTimeMinimum, final float pLifeTimeMaximum) {
	}
}
