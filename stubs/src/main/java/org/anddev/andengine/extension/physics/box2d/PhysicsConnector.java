/* Stand-in for the game engine (not the engine itself): written from the game's calls. Nothing is drawn or heard. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.MathUtils;

/**
 * Keeps a shape on its body: the shape's centre on the body's position, turned with the body.
 */
public class PhysicsConnector {

	private final Shape mShape;
	private final Body mBody;

	public PhysicsConnector(final Shape pShape, final Body pBody) {
		mShape = pShape;
		mBody = pBody;
	}

	public Body getBody() {
		return mBody;
	}

	void onUpdate() {
		final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
		mShape.setPosition(mBody.getPosition().x * ratio - mShape.getWidth() / 2,
				mBody.getPosition().y * ratio - mShape.getHeight() / 2);
		mShape.setRotation(MathUtils.radToDeg(mBody.getAngle()));
	}
}
