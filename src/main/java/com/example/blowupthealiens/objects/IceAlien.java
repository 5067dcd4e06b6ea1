/*
 * Animated alien whose dynamic physics body rises instead of falling, and which removes itself
 * once it leaves through the top of the screen. Like the other aliens, it increments
 * Constants.alianCounter when built and decrements it on exit. It builds its body through
 * BodyManager with density 0.6, then flips and halves the body's gravity scale. It plays the exit
 * sound if sound is on.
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

public class IceAlien extends AnimatedSprite {

	private Body iceBody;
	private PhysicsWorld physicsWorld;
	private BlowTheAliansUp blowUpTheAliens;
	private ArrayList<Shape> objectList;
	private AudioManager audioManager;

	public IceAlien(float pX, float pY,
			TiledTextureRegion pTextureRegion, GameScene gameScene,
			PhysicsWorld physicsWorld,
			BlowTheAliansUp blowUpTheAliens,
			ArrayList<Shape> gameObjects, BodyManager bodyManager, AudioManager audioManager) {
		super(pX, pY, pTextureRegion.deepCopy());
		this.animate(100);
		this.physicsWorld = physicsWorld;
		this.blowUpTheAliens = blowUpTheAliens;
		this.audioManager = audioManager;
		this.objectList = gameObjects;
		Constants.alianCounter++;

		final FixtureDef FIXTURE_DEF = new FixtureDef();
		FIXTURE_DEF.density = 0.6f;
		FIXTURE_DEF.friction = 0.2f;
		FIXTURE_DEF.restitution = 0.2f;
		
		iceBody = bodyManager.createBody(new Vector2(pX,pY), "iceAlien", "game/Alians/iceAlien.xml", 0f,physicsWorld,FIXTURE_DEF);
		iceBody.setType(BodyDef.BodyType.DynamicBody);
		// Negating and halving the gravity scale makes gravity pull the body upward at half
		// strength: a scale of 1 becomes -0.5.
		iceBody.setGravityScale(-iceBody.getGravityScale() / 2);
		// The tag is not "bomb", so Bomb.blastBomb includes this body.
		iceBody.setUserData("iceAlien");
		this.setUserData(iceBody);
		this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				iceBody));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// True once the bottom edge is above the top of the screen; for example, with a height of
		// 64, a Y of -65 gives -1, which is below 0.
		if (this.getY() + this.getHeight() < 0) {
			if (Constants.isSoundOn) {
				audioManager.player_out.play();
			}
			// Pairs with the increment in the constructor; the list removal, body destruction and
			// detaching are deferred to the update thread.
			Constants.alianCounter--;
			blowUpTheAliens.runOnUpdateThread(new Runnable() {
				public void run() {	
					objectList.remove(IceAlien.this);
					physicsWorld.destroyBody(iceBody);
					IceAlien.this.detachSelf();
				}
			});
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
