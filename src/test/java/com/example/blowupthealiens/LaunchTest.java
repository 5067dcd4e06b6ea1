/*
 * Launches the game and checks the first two scenes. The loading scene shows first with no home
 * music. After 2.1 s the menu is up, every public texture region is loaded except the two sound
 * ones, all 24 levels are saved as unlocked without a star, sound-on is saved as true, and the
 * home music plays.
 */
package com.example.blowupthealiens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.blowupthealiens.manager.TextureManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsLoadingThenMenuWithDefaultsSavedAndHomeMusic() throws Exception {
		GameRun run = new GameRun();
		assertEquals(0, run.sceneId());
		assertFalse(run.audio().bgHomeScreenMusic.isPlaying());

		// The loading scene lasts about 2 s, so 2100 ms is enough to reach the menu.
		run.idle(2100);

		assertEquals(1, run.sceneId());
		TextureManager textures = (TextureManager) GameRun.field(run.activity, "textureManager");
		// Reads every public field of TextureManager by reflection, so a region that is added but
		// never loaded fails here.
		for (Field f : TextureManager.class.getFields()) {
			// The two sound button regions are declared but no load method fills them.
			if (!f.getName().startsWith("soundO")) {
				assertNotNull(f.getName(), f.get(textures));
			}
		}
		SharedPreferences prefs = run.activity.getPreferences(Context.MODE_PRIVATE);
		// Levels run from 1 to 24. contains proves the key was written rather than just defaulted.
		for (int i = 1; i <= 24; i++) {
			assertTrue(prefs.contains("level_" + i + "_locked"));
			assertFalse(prefs.getBoolean("level_" + i + "_locked", true));
			assertFalse(prefs.getBoolean("level_" + i + "_star", true));
		}
		assertTrue(prefs.getBoolean("soundOn", false));
		assertTrue(run.audio().bgHomeScreenMusic.isPlaying());
	}
}
