/*
 * A heavy stone alien counted toward the alien total. The constructor raises
 * Constants.alianCounter, starts a looping animation and builds a dynamic body whose shape comes
 * from a body-definition file through BodyManager. When the sprite drops below the camera, the
 * update plays a heavy fall sound and lowers the counter. It then queues, on the update thread,
 * the alien's removal from the shared object list, the destruction of its body and its detachment.
 */
package com.example.blowupthealiens.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.blowupthealiens.BlowTheAliansUp;
import com.example.blowupthealiens.common.Constants;
import com.example.blowupthealiens.manager.AudioManager;
import com.example.blowupthealiens.manager.BodyManager;
import com.example.blowupthealiens.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class StoneAlien extends AnimatedSprite {
	private Body stoneBody;
	private PhysicsWorld physicsWorld;
	private BlowTheAliansUp blowUpTheAliens;
	private ArrayList<Shape> objectList;
	private AudioManager audioManager;

	public StoneAlien(final float pX, final float pY,
			TiledTextureRegion pTextureRegion, GameScene gameScene,
			PhysicsWorld physicsWorld, BlowTheAliansUp blowUpTheAliens,
			ArrayList<Shape> objectList, BodyManager mBodyManager,
			AudioManager audioManager) {
		super(pX, pY, pTextureRegion.deepCopy());
		this.physicsWorld = physicsWorld;
		this.audioManager = audioManager;
		this.blowUpTheAliens = blowUpTheAliens;
		this.objectList = objectList;
		// Paired with the decrement in onManagedUpdate; building two stone aliens gives 2, and one
		// falling off takes it back to 1.
		Constants.alianCounter++;
		final FixtureDef FIXTURE_DEF = new FixtureDef();
		// Denser than the main character's 0.5, so this alien is heavier.
		FIXTURE_DEF.density = 0.9f;
		FIXTURE_DEF.friction = 0.2f;
		FIXTURE_DEF.restitution = 0.2f;
		this.animate(100);
		stoneBody = mBodyManager.createBody(new Vector2(pX, pY), "stoneAlien",
				"game/Alians/stoneAlien.xml", 0, physicsWorld, FIXTURE_DEF);
		stoneBody.setType(BodyDef.BodyType.DynamicBody);
		stoneBody.setUserData("stoneAlien");
		this.setUserData(stoneBody);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				stoneBody));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (this.getY() > Constants.CAMERA_HEIGHT) {
			if (Constants.isSoundOn)
				audioManager.Heavy_player_out.play();
			// Lowered here at once, while the removal itself waits for the update thread.
			Constants.alianCounter--;
			blowUpTheAliens.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					objectList.remove(StoneAlien.this);
					physicsWorld.destroyBody(stoneBody);
					StoneAlien.this.detachSelf();
				}
			});
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
