/*
 * Toggles sound on the menu and checks four things each time: the toggle sprite's frame, the
 * static flag, the home music and the saved preference. It then checks that a relaunch keeps sound
 * off.
 */
package com.example.blowupthealiens;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.example.blowupthealiens.common.Constants;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundSettingTest {

	@Test
	public void toggleFlipsSoundAndTheNextLaunchKeepsIt() {
		GameRun run = GameRun.toMenu();
		run.tap(82, 522);
		assertSound(run, false);
		run.tap(82, 522);
		assertSound(run, true);
		run.tap(82, 522);
		// Sound is left off before the activity is destroyed. GameRun resets isSoundOn to true, so
		// the off state in the next launch can only come from the saved preference.
		run.controller.pause().stop().destroy();

		assertSound(GameRun.toMenu(), false);
	}

	private static void assertSound(GameRun run, boolean on) {
		// Frame 0 of the toggle sprite means on and frame 1 means off.
		assertEquals(on ? 0 : 1, run.child(AnimatedSprite.class).getCurrentTileIndex());
		assertEquals(on, Constants.isSoundOn);
		assertEquals(on, run.audio().bgHomeScreenMusic.isPlaying());
		assertEquals(on, run.activity.getPreferences(Context.MODE_PRIVATE).getBoolean("soundOn", !on));
	}
}
