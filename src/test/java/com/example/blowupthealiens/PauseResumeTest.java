/*
 * Checks that pausing the activity stops every track that is playing and that resuming restarts
 * the same set and no other, first on the menu and then on the level grid. It also checks that
 * with sound turned off nothing plays before, during or after the pause.
 */
package com.example.blowupthealiens;

import static org.junit.Assert.assertEquals;

import com.example.blowupthealiens.manager.AudioManager;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;

import org.anddev.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {

	@Test
	public void pauseAndResumeOnlyTheTracksThatPlay() throws Exception {
		GameRun run = GameRun.toMenu();
		pauseAndResume(run, "bgHomeScreenMusic");
		run.tap(870, 440);
		pauseAndResume(run, "bgLevelSelectionMusic");
	}

	@Test
	public void withSoundOffNothingIsPausedOrResumed() throws Exception {
		GameRun run = GameRun.toMenu();
		// The toggle at (82, 522) turns sound off, so no track plays and resuming must not start
		// one.
		run.tap(82, 522);
		pauseAndResume(run);
	}

	private static void pauseAndResume(GameRun run, String... tracks) throws Exception {
		// The set of playing tracks is compared as a whole, so a track that wrongly starts on
		// resume fails the test just as a missing one does.
		assertEquals(Set.of(tracks), playing(run));
		run.controller.pause();
		assertEquals(Set.of(), playing(run));
		run.controller.resume();
		assertEquals(Set.of(tracks), playing(run));
	}

	private static Set<String> playing(GameRun run) throws Exception {
		Set<String> names = new TreeSet<>();
		// Reads every public Music field of AudioManager by reflection and collects the names of
		// those that are playing.
		for (Field f : AudioManager.class.getFields()) {
			if (f.get(run.audio()) instanceof Music m && m.isPlaying()) {
				names.add(f.getName());
			}
		}
		return names;
	}
}
