/*
 * Seeds saved progress, opens the level grid and checks the star and lock sprites at their cell
 * positions. It then checks that a locked level will not open, that the back button returns to the
 * menu, and that an unlocked level opens in the game scene.
 */
package com.example.blowupthealiens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.blowupthealiens.common.Constants;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {

	@Test
	public void gridShowsSavedStarsAndLocksAndOpensUnlockedLevels() {
		GameRun run = GameRun.toMenu();
		// Level 3 gets a star and level 5 a lock. Both prefs are written before the grid is built,
		// so the grid must read them when it opens.
		run.activity.getPreferences(Context.MODE_PRIVATE).edit()
				.putBoolean("level_3_star", true).putBoolean("level_5_locked", true).commit();
		run.tap(870, 440);
		assertEquals(2, run.sceneId());
		assertTrue(run.audio().bgLevelSelectionMusic.isPlaying());
		// Icons sit at x 70 + 150 times the column, so level 3 is at x 370. The star sits 60 right
		// and 10 down from the icon, and level 4 at x 520 has none. Locked level 5 has a sprite
		// offset by (30, 30) and none at its own corner.
		assertTrue(spriteAt(run, 370 + 60, 100 + 10));
		assertFalse(spriteAt(run, 520 + 60, 100 + 10));
		assertTrue(spriteAt(run, 670 + 30, 100 + 30));
		assertFalse(spriteAt(run, 670, 100));

		// Tapping locked level 5 leaves the grid up.
		run.tap(720, 150);
		assertEquals(2, run.sceneId());
		run.tap(982, 542);
		assertEquals(1, run.sceneId());

		run.tap(870, 440);
		// (270, 260) is column 1 of row 1, which is level 8.
		run.tap(270, 260);
		assertEquals(8, Constants.currentLevelId);
		assertEquals(3, run.sceneId());
	}

	private static boolean spriteAt(GameRun run, float x, float y) {
		for (int i = 0; i < run.scene().getChildCount(); i++) {
			if (run.scene().getChild(i) instanceof Sprite s && s.getX() == x && s.getY() == y) {
				return true;
			}
		}
		return false;
	}
}
