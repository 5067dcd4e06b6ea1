/*
 * Reacts to Box2D contacts by comparing the bodies' user-data strings, case-insensitively. When a
 * fireAlien touches an icebar or a barrel, the other body's user data is replaced with "destroy".
 * When sound is on, a gellyAlien touching a static body plays a bounce sound. A flag set in
 * beginContact and cleared in endContact keeps overlapping contacts from replaying that sound.
 * Pre- and post-solve do nothing.
 */
package com.example.blowupthealiens.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.example.blowupthealiens.BlowTheAliansUp;
import com.example.blowupthealiens.common.Constants;
import com.example.blowupthealiens.manager.AudioManager;
import com.example.blowupthealiens.scene.GameScene;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class PhysicsListener implements ContactListener{

	private BlowTheAliansUp blowUpTheAliens;
	private GameScene gameScene;
	private PhysicsWorld physicsWorld;
	private AudioManager audioManager;
	public PhysicsListener(BlowTheAliansUp blowUpTheAliens,GameScene gameScene,PhysicsWorld physicsWorld,AudioManager audioManager){
		this.gameScene = gameScene;
		this.blowUpTheAliens = blowUpTheAliens;
		this.physicsWorld = physicsWorld;
		this.audioManager=audioManager;
	}
	/**
	 * One flag for the whole listener, shared by every gellyAlien body; it is cleared by the end
	 * of any gellyAlien-static contact, even if another such contact is still touching.
	 */
	private boolean isGellyTouchesObject = false;
	@Override
	public void beginContact(Contact contact) {
		// Every body in the world needs non-null user data, because toString is called on it
		// directly for each contact.
		String name1 = contact.getFixtureA().getBody().getUserData().toString();
		String name2 = contact.getFixtureB().getBody().getUserData().toString();

		Body body1 = contact.getFixtureA().getBody();
		Body body2 = contact.getFixtureB().getBody();



		// && binds tighter than ||, so this reads as (A is fireAlien and B is icebar) or (B is
		// fireAlien and A is icebar); only the icebar side is relabelled.
		if(name1.equalsIgnoreCase("fireAlien")&&name2.equalsIgnoreCase("icebar")||name2.equalsIgnoreCase("fireAlien")&&name1.equalsIgnoreCase("icebar"))
		{
			if(name1.equalsIgnoreCase("icebar"))
				body1.setUserData("destroy");
			else
				body2.setUserData("destroy");


		}
		if(name1.equalsIgnoreCase("fireAlien")&&name2.equalsIgnoreCase("barrel")||name2.equalsIgnoreCase("fireAlien")&&name1.equalsIgnoreCase("barrel"))
		{
			if(name1.equalsIgnoreCase("barrel"))
				body1.setUserData("destroy");
			else
				body2.setUserData("destroy");


		}
		// Example: a gellyAlien lands on the floor, the sound plays and the flag goes true; it
		// then touches a wall while still on the floor and stays silent.
		if(Constants.isSoundOn && !isGellyTouchesObject){
			if(name1.equalsIgnoreCase("gellyAlien") && body2.getType().equals(BodyDef.BodyType.StaticBody)){
				isGellyTouchesObject = true;
				audioManager.bounce.play();
			}
			else if(name2.equalsIgnoreCase("gellyAlien") && body1.getType().equals(BodyDef.BodyType.StaticBody)){
				isGellyTouchesObject = true;
				audioManager.bounce.play();
			}
		}

	}

	@Override
	public void endContact(Contact contact) {
		String name1 = contact.getFixtureA().getBody().getUserData().toString();
		String name2 = contact.getFixtureB().getBody().getUserData().toString();

		Body body1 = contact.getFixtureA().getBody();
		Body body2 = contact.getFixtureB().getBody();

		// Clearing happens only while sound is on, as setting does; a flag left true while sound
		// is off stays true until a later endContact with sound on.
		if(Constants.isSoundOn){
			if(name1.equalsIgnoreCase("gellyAlien") && body2.getType().equals(BodyDef.BodyType.StaticBody)){
				isGellyTouchesObject = false;
			}
			else if(name2.equalsIgnoreCase("gellyAlien") && body1.getType().equals(BodyDef.BodyType.StaticBody)){
				isGellyTouchesObject = false;
			}
		}
	}
	/**
	 * With no pre- or post-solve handling, Box2D applies its default collision response.
	 */
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}
	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

}
