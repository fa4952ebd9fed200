package org.andengine.extension.physics.box2d;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;

/** Stand-in for AndEngine's Box2D extension PhysicsFactory: fixture definitions and bodies made in libgdx's World, at 32 pixels a metre. */
public class PhysicsFactory {
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/** A circle at the shape's centre with half its width as radius. */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final Entity pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float[] center = pShape.getSceneCenterCoordinates();
		final CircleShape circle = new CircleShape();
		// The radius comes from the unscaled width and the body starts unrotated here, while
		// AndEngine uses the scaled width and sets the body's angle from the shape's rotation.
		circle.setRadius(pShape.getWidth() / 2 / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, pBodyType, center[0], center[1], circle, pFixtureDef);
	}

	/** A static edge between the line's ends. */
	public static Body createLineBody(final PhysicsWorld pPhysicsWorld, final Line pLine, final FixtureDef pFixtureDef) {
		final EdgeShape edge = new EdgeShape();
		edge.set(pLine.getX() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getY() / PIXEL_TO_METER_RATIO_DEFAULT, pLine.getX2() / PIXEL_TO_METER_RATIO_DEFAULT,
				pLine.getY2() / PIXEL_TO_METER_RATIO_DEFAULT);
		return createBody(pPhysicsWorld, BodyType.StaticBody, 0, 0, edge, pFixtureDef);
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final BodyType pBodyType, final float pX, final float pY, final Shape pShape,
			final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pX / PIXEL_TO_METER_RATIO_DEFAULT, pY / PIXEL_TO_METER_RATIO_DEFAULT);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pShape.dispose();
		return body;
	}
}
