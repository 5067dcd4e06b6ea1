/*
 * The player's alien: an endlessly animated sprite tied to a dynamic body whose shape is loaded
 * from a body-definition file through BodyManager. Each frame the update checks whether the sprite
 * has dropped below the camera. If so, it plays the fall sound and queues, on the update thread,
 * setting the game status to "lost", clearing the game scene and switching to the game-over scene.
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

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MainCharacter extends AnimatedSprite {
	private Body mainCharBody;
	private BlowTheAliansUp blowUpTheAliens;
	private GameScene gameScene;
	private AudioManager audioManager;

	public MainCharacter(final float pX, final float pY,
			TiledTextureRegion pTextureRegion, GameScene gameScene,
			PhysicsWorld physicsWorld, BlowTheAliansUp blowUpTheAliens,
			BodyManager mBodyManager, AudioManager audioManager) {
		super(pX, pY, pTextureRegion.deepCopy());
		this.blowUpTheAliens = blowUpTheAliens;
		this.audioManager = audioManager;
		this.gameScene = gameScene;
		final FixtureDef FIXTURE_DEF = new FixtureDef();
		FIXTURE_DEF.density = 0.5f;
		FIXTURE_DEF.friction = 0.2f;
		FIXTURE_DEF.restitution = 0.2f;
		// 100 ms per frame, looping, since no loop flag is passed.
		this.animate(100);

		mainCharBody = mBodyManager.createBody(new Vector2(pX, pY),
				"main_0001", "game/Alians/mainCharacter.xml", 0, physicsWorld,
				FIXTURE_DEF);

		// Forces the body to be dynamic so it falls and reacts to hits, whatever type createBody
		// gave it.
		mainCharBody.setType(BodyDef.BodyType.DynamicBody);
		mainCharBody.setUserData("mainCharAlien");
		this.setUserData(mainCharBody);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				mainCharBody));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Y grows downward, so a Y beyond the camera height means the character has dropped out of
		// view below the screen.
		if (this.getY() > Constants.CAMERA_HEIGHT) {
			if (Constants.isSoundOn)
				audioManager.player_out.play();
			blowUpTheAliens.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					Constants.gameStatus = "lost";
					gameScene.clearScene();
					blowUpTheAliens.setScene(Constants.GAME_OVER_SCENE);
				}
			});
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
