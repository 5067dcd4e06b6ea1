/*
 * A loose steel pipe that falls and tumbles: a dynamic box body sized to the sprite, linked to it
 * by a connector and tagged "ironbar" like the fixed bars. Each frame the update checks whether
 * the pipe has dropped below the camera. If so, it queues on the update thread the pipe's removal
 * from the shared object list, the destruction of its body and its detachment from the scene.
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

public class SteelPipe extends Sprite {
	private Body steelPipe;
	private PhysicsWorld physicsWorld;
	private BlowTheAliansUp blowUpTheAliens;
	private ArrayList<Shape> objectList;

	public SteelPipe(final float pX, final float pY,
			TextureRegion pTextureRegion, GameScene gameScene,
			PhysicsWorld physicsWorld, BlowTheAliansUp blowUpTheAliens,
			ArrayList<Shape> objectList) {
		super(pX, pY, pTextureRegion.deepCopy());
		this.blowUpTheAliens = blowUpTheAliens;
		this.objectList = objectList;
		this.physicsWorld = physicsWorld;
		FixtureDef wallFixtureDef = new FixtureDef();
		// Half the bars' density and no restitution, so the pipe is light and does not bounce.
		wallFixtureDef.density = 0.05f;
		wallFixtureDef.friction = 0.1f;
		wallFixtureDef.restitution = 0.0f;

		steelPipe = PhysicsFactory.createBoxBody(physicsWorld, this,
				BodyDef.BodyType.DynamicBody, wallFixtureDef);

		steelPipe.setUserData("ironbar");
		this.setUserData(steelPipe);

		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				steelPipe));

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (this.getY() > Constants.CAMERA_HEIGHT) {
			// Body destruction is deferred to the update thread rather than done in the middle of
			// this entity update.
			blowUpTheAliens.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					objectList.remove(SteelPipe.this);
					physicsWorld.destroyBody(steelPipe);
					SteelPipe.this.detachSelf();
				}
			});
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

}
