package org.andengine.entity.particle.initializer;

/** Stand-in for AndEngine's IParticleInitializer: a rule for a new particle. */
public interface IParticleInitializer<T> {
}
