/*
 * A fixed steel bar built the same way as IronBar: a static box body sized to the sprite with a
 * low-friction fixture. The sprite's user data holds the body, and a connector ties the two
 * together.
 */
package com.example.blowupthealiens.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.blowupthealiens.scene.GameScene;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SteelBar extends Sprite {

	public SteelBar(final float pX, final float pY,
			TextureRegion pTextureRegion, GameScene gameScene,
			PhysicsWorld physicsWorld) {
		super(pX, pY, pTextureRegion.deepCopy());

		FixtureDef wallFixtureDef = new FixtureDef();
		wallFixtureDef.density = 0.1f;
		wallFixtureDef.friction = 0.1f;
		wallFixtureDef.restitution = 0.1f;

		Body steelBar = PhysicsFactory.createBoxBody(physicsWorld, this,
				BodyDef.BodyType.StaticBody, wallFixtureDef);

		// Shares the "ironbar" tag, so anything matching on tags treats steel and iron bars alike.
		steelBar.setUserData("ironbar");
		this.setUserData(steelBar);

		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				steelBar));

	}
}
