/*
 * Plays single levels through the screen and inspects the scene's shapes, their Box2D bodies, read
 * from each shape's user data, and the bomb counter. The checks cover how a level is built, where
 * bombs may go, how the blast pushes bodies, and how fire aliens, ice bars, barrels and jelly
 * aliens react on contact. Time is advanced with idle, so each expectation is tied to a wait in
 * milliseconds.
 */
package com.example.blowupthealiens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.example.blowupthealiens.common.Constants;
import com.example.blowupthealiens.objects.Barrel;
import com.example.blowupthealiens.objects.Bomb;
import com.example.blowupthealiens.objects.FireAlien;
import com.example.blowupthealiens.objects.GreenAlien;
import com.example.blowupthealiens.objects.IceBar;
import com.example.blowupthealiens.objects.IronBar;
import com.example.blowupthealiens.objects.MainCharacter;
import com.example.blowupthealiens.objects.SteelBar;

import java.util.Iterator;
import java.util.List;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4 to 7: a level, its bombs, the blast and the contact rules, played through the screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void aLevelIsBuiltFromItsFileAndRestsOnItsBars() {
		GameRun run = GameRun.toLevel(1);
		assertEquals(3, run.sceneId());
		MainCharacter main = run.child(MainCharacter.class);
		GreenAlien alien = run.child(GreenAlien.class);
		// Body user data is a string tag, for example "mainCharAlien" for the main character and
		// "ironbar" for an iron bar. The tags test below also searches for these tags.
		assertEquals("mainCharAlien", body(main).getUserData());
		assertEquals(BodyType.DynamicBody, body(alien).getType());
		assertEquals(BodyType.StaticBody, body(run.child(SteelBar.class)).getType());
		assertEquals("ironbar", body(run.child(IronBar.class)).getUserData());
		assertEquals(1, Constants.alianCounter);

		// After 2 s the bodies have settled. The main character's bottom edge rests at y 450 and
		// the alien's at y 300, each within 1 pixel, and the alien's speed is under 0.01.
		run.idle(2000);
		assertEquals(450, main.getY() + main.getHeight(), 1);
		assertEquals(300, alien.getY() + alien.getHeight(), 1);
		assertEquals(0, body(alien).getLinearVelocity().len(), 0.01);
		// Level 1 grants two bombs and a star limit of one.
		assertEquals("X 2", bombCount(run));
		assertTrue(run.showsText("Use 1 or fewer bomb(s) for star"));
	}

	@Test
	public void bombsStayOnlyOnFreeSpotsAboveTheBlastButton() {
		GameRun run = GameRun.toLevel(1);
		run.tap(816, 316);
		Bomb placed = run.child(Bomb.class);
		// A placed bomb keeps its physics body as its user data, and the counter drops from 2 to
		// 1.
		assertTrue(placed.getUserData() instanceof Body);
		assertEquals("X 1", bombCount(run));

		// Neither a tap at (870, 330) nor a drag from (600, 300) ending at y 590 near the blast
		// button adds a bomb or uses one up.
		run.tap(870, 330);
		run.down(600, 300);
		run.move(600, 590);
		run.up(600, 590);
		assertEquals(List.of(placed), run.children(Bomb.class));
		assertEquals("X 1", bombCount(run));

		run.tap(300, 200);
		// A third place uses the last bomb. With the count at 0, the tap at (200, 250) adds
		// nothing, so two bombs remain.
		assertEquals("X 0", bombCount(run));
		run.tap(200, 250);
		assertEquals(2, run.children(Bomb.class).size());
	}

	@Test
	public void theBlastPushesNearerBodiesHarderAndSetsOffABarrel() {
		GameRun run = GameRun.toLevel(5);
		int children = run.scene().getChildCount();
		// Blasting with no bombs placed leaves the scene's child count unchanged.
		run.tap(512, 560);
		assertEquals(children, run.scene().getChildCount());

		run.tap(816, 316);
		Barrel barrel = run.child(Barrel.class);
		Body alien = body(run.child(GreenAlien.class));
		Body main = body(run.child(MainCharacter.class));
		run.tap(512, 560);
		// The alien near the bomb gets momentum (mass times speed) above 5, pushing right, while
		// the far main character stays under 0.1. So the push falls off with distance.
		assertTrue(alien.getLinearVelocity().x > 0);
		assertTrue(alien.getMass() * alien.getLinearVelocity().len() > 5);
		assertTrue(main.getMass() * main.getLinearVelocity().len() < 0.1);
		assertTrue(barrel.isBlasted());
		// The bomb's explosion animation is an AnimatedSprite whose class is nested inside Bomb.
		assertTrue(run.children(AnimatedSprite.class).stream()
				.anyMatch(s -> s.getClass().getEnclosingClass() == Bomb.class && s.isAnimationRunning()));

		// Within 1.5 s the bombs and the set-off barrel are removed along with their bodies, so no
		// body tagged "bomb" is left.
		run.idle(1500);
		assertTrue(run.children(Bomb.class).isEmpty());
		assertNull(run.child(Barrel.class));
		assertFalse(tags(run).contains("bomb"));
	}

	@Test
	public void aFireAlienMeltsTheIceBarItTouches() {
		// In level 21, the ice bar starts animating within 0.5 s of contact but remains in the
		// scene. It is gone by 3 s with no body tagged "destroy" left, and by 4.5 s the fire alien
		// is gone too, leaving one alien.
		GameRun run = GameRun.toLevel(21);
		IceBar ice = run.child(IceBar.class);
		run.idle(500);
		assertTrue(ice.isAnimationRunning());
		assertSame(ice, run.child(IceBar.class));

		run.idle(2500);
		assertNull(run.child(IceBar.class));
		assertFalse(tags(run).contains("destroy"));
		run.idle(1500);
		assertNull(run.child(FireAlien.class));
		assertEquals(1, Constants.alianCounter);
	}

	@Test
	public void aFireAlienBlowsUpTheBarrelItTouches() {
		GameRun run = GameRun.toLevel(24);
		// Level 24 starts with three aliens. The fire alien sets the barrel off within 0.3 s, and
		// by 2.8 s the barrel and the fire alien are both removed.
		assertEquals(3, Constants.alianCounter);
		run.idle(300);
		assertTrue(run.child(Barrel.class).isBlasted());
		run.idle(2500);
		assertNull(run.child(Barrel.class));
		assertNull(run.child(FireAlien.class));
		assertEquals(2, Constants.alianCounter);
	}

	@Test
	public void aJellyAlienLandingOnAFixedBodyBouncesWithOneSoundPerTouch() {
		GameRun run = GameRun.toLevel(2);
		run.idle(1000);
		// In level 2, the bounce sound plays exactly once in the first second, which is one sound
		// for the single landing.
		assertEquals(1, GameRun.field(run.audio().bounce, "mPlayCount"));
	}

	static Body body(Shape shape) {
		return (Body) shape.getUserData();
	}

	static String bombCount(GameRun run) {
		return GameRun.text(run.child(ChangeableText.class));
	}

	/** The tags of the bodies in the level's world. */
	static String tags(GameRun run) {
		StringBuilder tags = new StringBuilder();
		// The physics world is a private field of the game scene, so it is read by reflection.
		Iterator<Body> bodies = ((PhysicsWorld) GameRun.field(run.scene(), "physicsWorld")).getBodies();
		while (bodies.hasNext()) {
			tags.append(bodies.next().getUserData()).append(' ');
		}
		return tags.toString();
	}
}
