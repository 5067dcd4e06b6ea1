/*
 * Walks the back key through each scene of one run and checks that every press is consumed: back
 * on the loading scene keeps it, the game and end scenes both return to the level grid, the grid
 * returns to the menu, and back on the menu finishes the activity.
 */
package com.example.blowupthealiens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.blowupthealiens.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

	@Test
	public void backKeyStepsBackFromEachSceneAndClosesTheAppOnTheMenu() {
		GameRun run = new GameRun();
		assertBack(run, 0);
		run.idle(2100);
		run.tap(870, 440);
		run.tap(120, 150);
		assertEquals(3, run.sceneId());
		assertBack(run, 2);
		// The end scene is reached by setting a lost status and switching to scene 4 directly, so
		// its back handling is checked without playing a level out.
		Constants.gameStatus = "lost";
		run.activity.setScene(4);
		assertBack(run, 2);
		assertBack(run, 1);
		assertBack(run, 1);
		assertTrue(run.activity.isFinishing());
	}

	private static void assertBack(GameRun run, int sceneAfter) {
		assertTrue(run.back());
		run.idle(50);
		assertEquals(sceneAfter, run.sceneId());
	}
}
