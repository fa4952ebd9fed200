package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's VelocityParticleInitializer: takes the particle speeds; no particle is made, so they are not kept. */
public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {
	public VelocityParticleInitializer(final float pVelocityMinX, final float pVelocityMaxX, final float pVelocityMinY, final float pVelocityMaxY) {
	}
}
