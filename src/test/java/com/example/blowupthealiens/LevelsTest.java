/*
 * For each of the 24 levels, builds the game scene from the level file and compares the scene's
 * child count with the file. The count must be six HUD children plus one per <child> entry, with
 * exactly one main character and at least one alien.
 */
package com.example.blowupthealiens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.blowupthealiens.common.Constants;
import com.example.blowupthealiens.objects.MainCharacter;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	/** The game scene's own sprites and texts: bomb icon, count, hint, blast, replay, previous. */
	private static final int HUD_CHILDREN = 6;

	@Test
	public void everyLevelBuildsEachOfItsObjectsWithItsMainCharacterAndAliens() throws Exception {
		GameRun run = GameRun.toMenu();
		for (int level = 1; level <= 24; level++) {
			Constants.currentLevelId = level;
			run.activity.setScene(3);
			String file;
			try (InputStream in = run.activity.getAssets().open("game/xml/level" + level + ".xml")) {
				file = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			// Counts the "<child " openings: split leaves one more piece than matches, so two
			// entries give three pieces and then 2.
			int children = file.split("<child ").length - 1;
			assertEquals("level " + level, HUD_CHILDREN + children, run.scene().getChildCount());
			assertEquals("level " + level, 1, run.children(MainCharacter.class).size());
			assertTrue("level " + level, Constants.alianCounter >= 1);
		}
	}
}
