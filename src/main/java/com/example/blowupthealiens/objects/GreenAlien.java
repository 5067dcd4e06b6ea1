/*
 * Animated alien with a physics body built from a shape file. It counts itself in
 * Constants.alianCounter while alive and removes itself once it falls below the screen. Its body
 * uses density 0.4, friction 0.2 and restitution 0.2, the heaviest of these settings after the ice
 * alien. The constructor increments the counter, builds the body through BodyManager, makes it
 * dynamic and connects it to the sprite.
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

public class GreenAlien extends AnimatedSprite {

	private Body greenBody;
	private PhysicsWorld physicsWorld;
	private BlowTheAliansUp blowUpTheAliens;
	private ArrayList<Shape> objectList;
	private AudioManager audioManager;

	public GreenAlien(float pX, float pY,
			TiledTextureRegion pTextureRegion, GameScene gameScene,
			PhysicsWorld physicsWorld,
			BlowTheAliansUp blowUpTheAliens,
			ArrayList<Shape> gameObject, BodyManager bodyManager, AudioManager audioManager) {
		super(pX, pY, pTextureRegion.deepCopy());
		this.physicsWorld = physicsWorld;
		this.blowUpTheAliens = blowUpTheAliens;
		this.audioManager = audioManager;
		this.objectList = gameObject;
		Constants.alianCounter++;
		
		final FixtureDef FIXTURE_DEF = new FixtureDef();
		FIXTURE_DEF.density = 0.4f;
		FIXTURE_DEF.friction = 0.2f;
		FIXTURE_DEF.restitution = 0.2f;

		this.animate(100);
		
		greenBody = bodyManager.createBody(new Vector2(pX,pY), "greenAlien", "game/Alians/greenAlien.xml", 0f,physicsWorld,FIXTURE_DEF);
		// Set to dynamic after creation, so the body falls under gravity.
		greenBody.setType(BodyDef.BodyType.DynamicBody);
		// The tag is not "bomb", so bomb blasts push this alien.
		greenBody.setUserData("greenAlien");
		this.setUserData(greenBody);
		this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				greenBody));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Y grows downward, so this holds once the top edge passes the bottom of the camera.
		if (this.getY() > Constants.CAMERA_HEIGHT) {
			if (Constants.isSoundOn) {
				audioManager.player_out.play();
			}
			// Pairs with the increment in the constructor; the list removal, body destruction and
			// detaching run later, on the update thread.
			Constants.alianCounter--;
			blowUpTheAliens.runOnUpdateThread(new Runnable() {
				public void run() {
					objectList.remove(GreenAlien.this);
					physicsWorld.destroyBody(greenBody);
					GreenAlien.this.detachSelf();
				}
			});
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
