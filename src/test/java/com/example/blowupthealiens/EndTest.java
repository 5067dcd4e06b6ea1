/*
 * Plays whole levels through taps and waits, then checks the end scene, the saved unlocks and
 * stars, the fail music and the end buttons. Every test starts from a fresh GameRun, so the
 * statics that run resets start at their launch values. Each test then reads the outcome only
 * after idling long enough for the win or loss delay, which is about 4 s after the blast.
 */
package com.example.blowupthealiens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.blowupthealiens.common.Constants;

import java.util.List;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8 to 10: winning, losing and the buttons, played through the screen. */
@RunWith(RobolectricTestRunner.class)
public class EndTest {

	/**
	 * Screen points for bombs. In level 1, one bomb at the first point and a blast kill the only
	 * alien, and the second and third together push the main character out. The last point leaves
	 * level 8 with aliens still standing.
	 */
	private static final float[] BESIDE_THE_ALIEN = {816, 316};
	private static final float[] RIGHT_OF_THE_MAIN_CHARACTER = {397, 466};
	private static final float[] ABOVE_RIGHT_OF_THE_MAIN_CHARACTER = {397, 432};
	private static final float[] FAR_FROM_EVERYTHING = {300, 200};

	@Test
	public void clearingALevelWithinTheStarLimitWinsUnlocksTheNextAndSavesTheStar() {
		GameRun run = GameRun.toMenu();
		SharedPreferences prefs = run.activity.getPreferences(Context.MODE_PRIVATE);
		// Level 2 is locked first, so that the level_2_locked check at the end proves the win
		// unlocked it and does not merely read the default.
		prefs.edit().putBoolean("level_2_locked", true).commit();
		run.tap(870, 440);
		run.tap(120, 150);
		blast(run, BESIDE_THE_ALIEN);
		run.idle(2000);
		// Two seconds after the blast the alien count is already 0, but the game scene is still
		// up, so the win is deferred.
		assertEquals(3, run.sceneId());
		assertEquals(0, Constants.alianCounter);
		// The win waits on one timer, not on one for each frame since the last alien fell.
		assertEquals(1, ((List<?>) GameRun.field(run.scene(), "mUpdateHandlers")).stream()
				.filter(h -> h instanceof TimerHandler).count());

		// Another 2 s later the end scene shows, with the unlock and the star both saved. One bomb
		// is within the level's limit of one.
		run.idle(2000);
		assertEquals(4, run.sceneId());
		assertEquals("won", Constants.gameStatus);
		assertFalse(prefs.getBoolean("level_2_locked", true));
		assertTrue(prefs.getBoolean("level_1_star", false));
		assertTrue(run.showsText("Congratulations , you got a star ..."));
	}

	@Test
	public void usingMoreBombsThanTheStarLimitWinsWithoutAStar() {
		GameRun run = GameRun.toLevel(1);
		// Two bombs exceed level 1's star limit of one, so the level is won but no star is saved
		// or shown.
		blast(run, FAR_FROM_EVERYTHING, BESIDE_THE_ALIEN);
		run.idle(4000);
		assertEquals("won", Constants.gameStatus);
		assertFalse(run.activity.getPreferences(Context.MODE_PRIVATE).getBoolean("level_1_star", true));
		assertFalse(run.showsText("Congratulations , you got a star ..."));
	}

	@Test
	public void theMainCharacterFallingOutLoses() {
		GameRun run = GameRun.toLevel(1);
		blast(run, RIGHT_OF_THE_MAIN_CHARACTER, ABOVE_RIGHT_OF_THE_MAIN_CHARACTER);
		run.idle(4000);
		assertEquals(4, run.sceneId());
		assertEquals("lost", Constants.gameStatus);
		assertNotNull(run.tagged("REPLAY"));
		assertNotNull(run.tagged("PREVIOUS"));
		// On a loss the end scene offers replay and previous but has no next button.
		assertNull(run.tagged("NEXT"));
	}

	@Test
	public void aBlastThatLeavesAliensAndNoBombsStartsTheFailMusicThreeSecondsLater() {
		GameRun run = GameRun.toLevel(8);
		blast(run, FAR_FROM_EVERYTHING);
		// By 2.8 s after the blast the fail music has not started, but by 3.1 s it has. The game
		// scene stays up while it plays.
		run.idle(2800);
		assertFalse(run.audio().bgLevelFailMusic.isPlaying());
		run.idle(300);
		assertTrue(run.audio().bgLevelFailMusic.isPlaying());
		assertEquals(3, run.sceneId());
	}

	@Test
	public void buttonsReplayGoBackAndOpenTheNextLevel() {
		GameRun run = GameRun.toLevel(1);
		Scene first = run.scene();
		// The button at (42, 42) replays the level: the scene id stays 3, but the test sees a new
		// Scene object.
		run.tap(42, 42);
		assertEquals(3, run.sceneId());
		assertNotSame(first, run.scene());
		// The button at (116, 42) leaves the level for the grid.
		run.tap(116, 42);
		assertEquals(2, run.sceneId());

		run.tap(120, 150);
		blast(run, BESIDE_THE_ALIEN);
		run.idle(4000);
		// On the win screen, (582, 400) opens level 2 directly.
		run.tap(582, 400);
		assertEquals(2, Constants.currentLevelId);
		assertEquals(3, run.sceneId());

		blast(run, RIGHT_OF_THE_MAIN_CHARACTER, ABOVE_RIGHT_OF_THE_MAIN_CHARACTER);
		run.idle(4000);
		// On the lost screen, (467, 300) replays the same level, and a second loss then uses (537,
		// 300) to go back to the grid.
		run.tap(467, 300);
		assertEquals(3, run.sceneId());
		assertEquals(2, Constants.currentLevelId);
		blast(run, RIGHT_OF_THE_MAIN_CHARACTER, ABOVE_RIGHT_OF_THE_MAIN_CHARACTER);
		run.idle(4000);
		run.tap(537, 300);
		assertEquals(2, run.sceneId());
	}

	@Test
	public void winningTheLastLevelOffersNoNextLevel() {
		GameRun run = GameRun.toLevel(24);
		// Level 24 is the last of the 24, so winning it shows replay and no next button.
		blast(run, new float[] {956, 166}, new float[] {736, 466});
		run.idle(4500);
		assertEquals("won", Constants.gameStatus);
		assertNotNull(run.tagged("REPLAY"));
		assertNull(run.tagged("NEXT"));
	}

	/** Places a bomb at each touch, then presses the blast button. */
	private static void blast(GameRun run, float[]... touches) {
		for (float[] touch : touches) {
			run.tap(touch[0], touch[1]);
		}
		// The blast button sits at the bottom middle of the 1024x600 view.
		run.tap(512, 560);
	}
}
