/*
 * A fixed, rotated box in the physics world that melts away once its body is flagged. The
 * constructor builds a static box body matching the sprite, turns it to the given angle and links
 * sprite and body with a connector. Each frame the update reads the body's tag. When the tag reads
 * "destroy", a one-shot melt animation and sound start. When the animation ends, the bar leaves
 * the shared object list, its body is destroyed and the sprite is detached, all on the update
 * thread.
 */
package com.example.blowupthealiens.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.blowupthealiens.BlowTheAliansUp;
import com.example.blowupthealiens.common.Constants;
import com.example.blowupthealiens.manager.AudioManager;
import com.example.blowupthealiens.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class IceBar extends AnimatedSprite {
	private Body iceBar;
	private PhysicsWorld physicsWorld;
	private BlowTheAliansUp blowUpTheAliens;
	/**
	 * The caller's shape list; the bar removes itself from it when it melts.
	 */
	private ArrayList<Shape> objectList;
	private AudioManager audioManager;

	public IceBar(final float pX, final float pY, final float pWidth, final float pHeight,
			TiledTextureRegion pTextureRegion, GameScene gameScene, PhysicsWorld physicsWorld,
			BlowTheAliansUp blowUpTheAliens, ArrayList<Shape> objectList, float rotation,
			AudioManager audioManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		this.objectList = objectList;
		this.physicsWorld = physicsWorld;
		this.audioManager = audioManager;
		this.blowUpTheAliens = blowUpTheAliens;

		FixtureDef wallFixtureDef = new FixtureDef();
		wallFixtureDef.density = 0.1f;
		wallFixtureDef.friction = 0.1f;
		wallFixtureDef.restitution = 0.1f;

		this.setRotation(rotation);
		iceBar = PhysicsFactory.createBoxBody(physicsWorld, this,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		// Box2D angles are radians while the sprite's rotation is in degrees; this keeps the body
		// where it is and turns it to match the sprite.
		iceBar.setTransform(iceBar.getWorldCenter(), MathUtils.degToRad(rotation));

		iceBar.setUserData("icebar");
		// The sprite holds its body, as in the other object classes.
		this.setUserData(iceBar);
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				iceBar));
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		String bodyName = iceBar.getUserData().toString();
		// The tag starts as "icebar"; only "destroy", in any letter case, starts the melt.
		if (bodyName.equalsIgnoreCase("destroy")) {
			// Keeps the animation and the melt sound from restarting on every frame while the melt
			// runs.
			if (this.isAnimationRunning() == false) {
				if (Constants.isSoundOn) {
					audioManager.iceMealt.play();
				}
				this.animate(100, false, new IAnimationListener() {
					@Override
					public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
						// Removal is queued on the update thread instead of running inside the
						// animation callback.
						blowUpTheAliens.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								objectList.remove(IceBar.this);
								physicsWorld.destroyBody(iceBar);
								IceBar.this.detachSelf();
							}
						});
					}
				});
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
