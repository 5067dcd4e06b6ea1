/*
 * Bomb sprite that, once it has a physics body, pushes every other body in the world away in a
 * radial blast, plays a one-shot explosion animation and then removes itself. The constructor
 * attaches the sprite to the scene and stores the shared lists and managers. applyBombBody must
 * run next, since blastBomb reads the body's position. blastBomb removes the bomb from the shared
 * object list, pushes the other bodies, hides the bomb and adds an animated blast that sets off at
 * most one overlapping barrel. When the animation ends, the body and both sprites are removed on
 * the update thread.
 */
package com.example.blowupthealiens.objects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.blowupthealiens.BlowTheAliansUp;
import com.example.blowupthealiens.common.Constants;
import com.example.blowupthealiens.manager.AudioManager;
import com.example.blowupthealiens.manager.TextureManager;
import com.example.blowupthealiens.scene.GameScene;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Bomb extends Sprite {

	/**
	 * Null until applyBombBody runs; blastBomb reads its position, and the end of the blast
	 * animation destroys it.
	 */
	private Body bombBody;
	private PhysicsWorld physicsWorld;

	private boolean isCollied = false;
	private boolean isBlasted = false;
	/**
	 * Shared by every frame of the blast animation, so a bomb sets off at most one barrel even if
	 * several overlap it.
	 */
	private boolean oneBarrelBlasted = false;
	private ArrayList<Shape> objectList;
	private ArrayList<Barrel> barrelList;
	private ArrayList<Body> worldBodies;
	private AudioManager audioManager;
	private BlowTheAliansUp blowUpTheAliens;
	private TextureManager textureManager;
	private GameScene gameScene;

	public Bomb(final float pX, final float pY,
			final TextureRegion pTextureRegion, GameScene gameScene,
			final PhysicsWorld physicsWorld,
			final BlowTheAliansUp blowUpTheAliens,
			TextureManager textureManager, ArrayList<Shape> gameObjects,
			ArrayList<Barrel> barrelList, AudioManager audiomgr) {
		// Each bomb draws from its own copy of the region, and it is attached to the scene before
		// any body exists.
		super(pX, pY, pTextureRegion.deepCopy());

		gameScene.attachChild(this);
		this.objectList = gameObjects;
		this.barrelList = barrelList;
		this.physicsWorld = physicsWorld;
		this.audioManager = audiomgr;
		this.blowUpTheAliens = blowUpTheAliens;
		this.textureManager = textureManager;
		this.gameScene = gameScene;
	}

	/**
	 * Must run before blastBomb, which reads the body made here.
	 */
	public void applyBombBody() {
		final FixtureDef FIXTURE_DEF = new FixtureDef();
		FIXTURE_DEF.density = 0.1f;
		FIXTURE_DEF.friction = 0.1f;
		FIXTURE_DEF.restitution = 0.5f;
		// With category and mask bits both zero, Box2D never lets this fixture collide, so the
		// static body only marks where the blast starts.
		FIXTURE_DEF.filter.categoryBits = 0;
		FIXTURE_DEF.filter.maskBits = 0;
		bombBody = PhysicsFactory.createBoxBody(physicsWorld, this,
				BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		// blastBomb checks this tag to leave bomb bodies out of the blast.
		bombBody.setUserData("bomb");
		this.setUserData(bombBody);
		this.physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				bombBody));
	}

	public void blastBomb() {
		if (Constants.isSoundOn) {
			audioManager.blast.play();
		}
		objectList.remove(this);
		Iterator<Body> iter = physicsWorld.getBodies();
		// Rebuilt on each blast from every world body except those tagged "bomb", compared
		// ignoring case.
		worldBodies = new ArrayList<Body>();
		while (iter.hasNext()) {
			Body b = iter.next();
			if (!b.getUserData().toString().equalsIgnoreCase("bomb")) {
				worldBodies.add(b);
			}

		}

		// BLAST the Bomb..!!!!
		for (int i = 0; i < worldBodies.size(); i++) {
			Body b = worldBodies.get(i);

			Vector2 bBombPosition = new Vector2(bombBody.getPosition().x, bombBody
					.getPosition().y);

			float maxDistance = 10;
			int maxForce = 6;

			float xd = b.getPosition().x - bBombPosition.x;
			float yd = b.getPosition().y - bBombPosition.y;
			float distance = (float) Math.sqrt(xd * xd + yd * yd);

			// Bodies beyond 10 units are clamped to 9.99, so they still get a tiny push: the
			// scaler is (10 - 9.99) / 10 = 0.001 and the force is 0.006.
			if (distance > maxDistance)
				distance = (float) (maxDistance - 0.01);

			// the force dimishes as distance approaches max distance
			float forceScaler = (maxDistance - distance) / maxDistance;
			// A body 5 units away gets a scaler of 0.5 and a force of 3; the impulse below is
			// doubled, so its length is 6.
			float force = forceScaler * maxForce;

			// The direction points from the bomb to the body; a body exactly on the bomb gets
			// atan2(0, 0) = 0 and is pushed along +x.
			float impulsAngle = (float) Math.atan2(b.getPosition().y
					- bBombPosition.y, b.getPosition().x - bBombPosition.x);
			float impulsX = (float) Math.cos(impulsAngle) * force * 2;
			float impulsY = (float) Math.sin(impulsAngle) * force * 2;

			// apply impuls to body
			b.applyLinearImpulse(new Vector2(impulsX, impulsY), b.getPosition(), true);
		}
		this.setVisible(false);
		final AnimatedSprite animatedSprite = new AnimatedSprite(this.getX()
				- textureManager.blastEffectRegion.getWidth()
				/ 14
				+ this.getWidth() / 2,
				this.getY() - textureManager.blastEffectRegion.getHeight()
						/ 4 + this.getHeight() / 2,
				textureManager.blastEffectRegion.deepCopy()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Runs each frame while the animation plays; the first unblasted barrel that
				// overlaps the blast sprite is marked and blasted, and then the loop stops.
				for (int i = 0; i < barrelList.size(); i++) {
					Barrel barrel = barrelList.get(i);
					if (!barrel.isBlasted() && collidesWith(barrel)
							&& !oneBarrelBlasted) {
						System.out.println("bomb on managed Update called");
						oneBarrelBlasted = true;
						barrel.setBlasted(true);
						barrel.setInQueueForBlast(true);
						barrel.blastBarrel();
						break;
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		gameScene.attachChild(animatedSprite);
		// Plays once at 100 ms per frame, without looping; cleanup waits for the last frame.
		animatedSprite.animate(100, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				// Destroying the body and detaching are deferred to the update thread instead of
				// running inside the animation callback.
				blowUpTheAliens.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						physicsWorld.destroyBody(bombBody);
						animatedSprite.detachSelf();
						Bomb.this.detachSelf();
					}
				});
			}
		});
	}

	public boolean isBlasted() {
		return isBlasted;
	}

	public void setBlasted(boolean isBlasted) {
		this.isBlasted = isBlasted;
	}

	public boolean isCollied() {
		return isCollied;
	}

	public void setCollied(boolean isCollied) {
		this.isCollied = isCollied;
	}

}
