/*
 * A physics-driven barrel sprite that explodes once its Box2D body's user data reads destroy. The
 * blast plays a sound if sound is on and pushes every non-bomb body away from the barrel. It then
 * hides the barrel and plays an explosion animation. While the animation runs, it claims at most
 * one overlapping barrel that has not yet blasted. When the animation ends, work on the update
 * thread removes this barrel from the shared object list, destroys its body and detaches the
 * sprites, then starts the claimed barrel's blast. Barrels in range therefore go off one after
 * another.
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

public class Barrel extends Sprite{

	private AudioManager audioManager;
	/**
	 * A neighbouring explosion also sets this when it claims the barrel, which stops
	 * onManagedUpdate from starting a separate blast for it.
	 */
	private boolean blasted = false;//if barrel blasted then set true
	private BlowTheAliansUp blowUpTheAliens;
	private Body barrelBody;
	private TextureManager textureManager;
	private GameScene gameScene ;//reference of current gamescene
	private PhysicsWorld physicsWorld;//reference to PhysicsWorld
	private ArrayList<Body> worldBodies;//to get all the bodies of the physicsworld
	
	private ArrayList<Barrel> barrelList;
	private ArrayList<Shape> objectList;//all object list
	private Barrel nextBarrelTobeBlast;//this will hold the next collided barrel to be blast
	private AnimatedSprite  animatedSprite;
	private boolean isNextBarrelFound=false; //set once a barrel to blast next is found
	/**
	 * Set together with blasted when an explosion claims this barrel, so a second explosion cannot
	 * claim it again.
	 */
	private boolean isInQueueForBlast = false;
	public Barrel(float pX, float pY, TextureRegion pTextureRegion, GameScene gameScene,PhysicsWorld world, TextureManager textureManager,BlowTheAliansUp mainActivity,ArrayList<Barrel> barrelList,ArrayList<Shape> objectList,AudioManager audioManager) {
		// A deep copy of the region is used, so this sprite does not share its region object with
		// other sprites.
		super(pX, pY, pTextureRegion.deepCopy());

		this.gameScene = gameScene;
		this.textureManager = textureManager;
		this.physicsWorld = world;
		this.audioManager = audioManager;
		this.blowUpTheAliens = mainActivity;
		this.barrelList = barrelList;
		this.objectList = objectList;
		
		FixtureDef barrelFixtureDef = new FixtureDef();
		barrelFixtureDef.density = 0.5f;
		barrelFixtureDef.friction = 0.1f;
		barrelFixtureDef.restitution = 0.5f;
		
	
		barrelBody = PhysicsFactory.createBoxBody(physicsWorld,this, BodyDef.BodyType.DynamicBody, barrelFixtureDef);
		// blastBarrel's filter reads this tag, and onManagedUpdate blasts the barrel once the tag
		// reads destroy.
		barrelBody.setUserData("barrel");
		// The sprite holds its body, as in the other object classes.
		this.setUserData(barrelBody);
		// The connector keeps the sprite's position and rotation following the body as the world
		// steps.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this,
				barrelBody));
	}

	
	
	public boolean isInQueueForBlast() {
		return isInQueueForBlast;
	}



	public void setInQueueForBlast(boolean isInQueueForBlast) {
		this.isInQueueForBlast = isInQueueForBlast;
	}



	public void blastBarrel(){
		if(Constants.isSoundOn)
		audioManager.blast.play();
		
		// Collects every body whose user data is not bomb, compared case-insensitively. The
		// barrel's own body is not excluded.
		Iterator<Body> bodies = physicsWorld.getBodies();
		worldBodies = new ArrayList<Body>();
		while(bodies.hasNext()){
			Body body = bodies.next();
			if(!body.getUserData().toString().equalsIgnoreCase("bomb")){
				worldBodies.add(body);
			}
		}
		
		for(int index = 0 ; index< worldBodies.size(); index++){
			Body b = worldBodies.get(index);
			Vector2 barrelPos =  new Vector2(barrelBody.getPosition().x, barrelBody.getPosition().y);
			float maxDistance = 5f;
			int maxForce = 6;
			float xd = b.getPosition().x - barrelPos.x;
			float yd = b.getPosition().y - barrelPos.y;

			float distance = (float) Math.sqrt((xd * xd) + (yd * yd));
			// The distance is capped just under maxDistance so strength stays positive. For
			// example, a body 2 units away gets strength (5-2)/5 = 0.6 and force 3.6. A body 8
			// units away is treated as 4.99 away, giving strength 0.002 and force 0.012.
			if (distance > maxDistance)
				distance = (float) (maxDistance - 0.01);

			float strength = (maxDistance - distance) / maxDistance;
			float force = strength * maxForce;
			float angle =(float) Math.atan2(b.getPosition().y - barrelPos.y, b.getPosition().x - barrelPos.x);
			
			
			// The impulse points from the barrel toward the body, and its size is twice the force:
			// 7.2 for the body 2 units away.
			b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * force * 2, (float) Math.sin(angle) * force * 2), b.getPosition(), true);
			
			
 
		}
	
		// The barrel is only hidden here. The sprite stays attached and its body stays in the
		// world until the animation ends.
		this.setVisible(false);
		animatedSprite = new AnimatedSprite(getX()-textureManager.blastEffectRegion.getWidth()/14, getY()-textureManager.blastEffectRegion.getHeight()/4, textureManager.blastEffectRegion.deepCopy() ){
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				//until a barrel is found, look for an unblasted barrel hit by the explosion
				if(!isNextBarrelFound)
				for (int index = 0; index < barrelList.size(); index++) {
					Barrel nextBarrel = barrelList.get(index);
					// collidesWith is the explosion sprite's own test, so a barrel qualifies when
					// it overlaps the explosion. The blasting barrel is skipped because its
					// blasted flag is already true.
					if(!nextBarrel.isBlasted() && collidesWith(nextBarrel)){
						if(!nextBarrel.isInQueueForBlast && nextBarrelTobeBlast== null){
							isNextBarrelFound=true;
							nextBarrelTobeBlast=nextBarrel;
							// Marking the claimed barrel blasted keeps its own onManagedUpdate
							// from starting a second blast. It will go off only through the chain
							// below.
							nextBarrelTobeBlast.setBlasted(true);
							nextBarrelTobeBlast.isInQueueForBlast=true;					
					}
					}
					
				}
			
				super.onManagedUpdate(pSecondsElapsed);
			}
			
		};
		gameScene.attachChild(animatedSprite);
			
		 animatedSprite.animate(100,false,new AnimatedSprite.IAnimationListener(){
		
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				// Removal, body destruction and the next blast are posted to the engine's update
				// thread instead of running inside the animation callback.
				blowUpTheAliens.runOnUpdateThread(new Runnable() {
	    			
	    			@Override
	    			public void run() {
	    				
	    			objectList.remove(Barrel.this);	
						physicsWorld.destroyBody(barrelBody);
						animatedSprite.detachSelf();
	    					
	    				// The next blast starts only after this barrel's animation has finished,
	    				// so a row of barrels explodes one by one. The reference is then cleared.
	    				if(nextBarrelTobeBlast != null){
	    					nextBarrelTobeBlast.blastBarrel();
	    					nextBarrelTobeBlast = null;
	    					}
						Barrel.this.detachSelf();

	   				
	    			}
	    		});
			}
			
		});
	
		
	}
	/**
	 * @return the animatedSprite
	 */
	public AnimatedSprite getAnimatedSprite() {
		return animatedSprite;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		//if the body is marked for destruction, blast the barrel once
		if(!blasted && barrelBody.getUserData().toString().equalsIgnoreCase("destroy")){
			    blastBarrel();
			    blasted = true;			
		}
	

		super.onManagedUpdate(pSecondsElapsed);
	}


	/**
	 * @return the blasted
	 */
	public boolean isBlasted() {
		return blasted;
	}

	/**
	 * @param blasted the blasted to set
	 */
	public void setBlasted(boolean blasted) {
		this.blasted = blasted;
	}

}
