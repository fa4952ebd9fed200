package org.andengine.extension.physics.box2d.util.constants;

/** Stand-in for AndEngine's Box2D extension PhysicsConstants: 32 pixels a metre. */
public interface PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
}
