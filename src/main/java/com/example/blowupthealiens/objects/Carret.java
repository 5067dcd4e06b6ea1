/*
 * Dynamic box-shaped physics sprite tagged "ironbar" that removes itself once it falls below the
 * screen. The constructor builds and connects its body at once, so it moves under physics from the
 * first step. Each frame, the update compares its Y with the camera height.
 */
package com.example.blowupthealiens.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.blowupthealiens.BlowTheAliansUp;
import com.example.blowupthealiens.common.Constants;
import com.example.blowupthealiens.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Carret extends Sprite {

	private Body carretBody;
	private PhysicsWorld physicsWorld;
	private ArrayList<Shape> objectList;
	private BlowTheAliansUp blowUpTheAliens;

	public Carret(float pX, float pY, TextureRegion pTextureRegion,
			GameScene gameScene, PhysicsWorld physicsWorld,
			ArrayList<Shape> gameObjects, BlowTheAliansUp blowUpTheAliens) {
		super(pX, pY, pTextureRegion.deepCopy());
		this.objectList = gameObjects;
		this.blowUpTheAliens = blowUpTheAliens;
		this.physicsWorld = physicsWorld;
		// Density 0.3, elasticity 0.2 and friction 0.2, in the order createFixtureDef takes them.
		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.3f,
				0.2f, 0.2f);
		carretBody = PhysicsFactory.createBoxBody(physicsWorld, this,
				BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
		// The tag is not "bomb", so Bomb.blastBomb pushes this body too.
		carretBody.setUserData("ironbar");
		this.setUserData(carretBody);
		this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				carretBody));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Y grows downward, so this holds once the top edge passes the bottom of the camera; the
		// list removal, body destruction and detaching are deferred to the update thread.
		if (this.getY() > Constants.CAMERA_HEIGHT) {
			blowUpTheAliens.runOnUpdateThread(new Runnable() {
				public void run() {
					objectList.remove(Carret.this);
					physicsWorld.destroyBody(carretBody);
					Carret.this.detachSelf();
				}
			});
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
