/*
 * Loads every music track and sound effect from the sound asset folder once, at construction. It
 * exposes them as public fields that the activity and scenes play, pause and resume directly. Long
 * tracks are Music objects and short effects are Sound objects.
 */
package com.example.blowupthealiens.manager;

import com.example.blowupthealiens.BlowTheAliansUp;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class AudioManager {
	public Music bgHomeScreenMusic;
	public Music bgLevelFailMusic;
	public Music bgLevelSelectionMusic;
	public Music bgGamePlayMusic;
	public Music before_BombBlast;
	public Sound blast, bounce,Heavy_player_out,iceMealt,player_out;

	public AudioManager(BlowTheAliansUp blowUpTheAliens) {

		// Both factories keep this base path statically, so it also applies to any later asset
		// load made through them.
		MusicFactory.setAssetBasePath("sound/");
		SoundFactory.setAssetBasePath("sound/");

		// Loading stops at the first failure, which leaves that field and every later one null;
		// the error is only printed. AndEngine throws IllegalStateException when the engine lacks
		// music or sound support, which the activity's engine options turn on.
		try {
			bgHomeScreenMusic = MusicFactory.createMusicFromAsset(
					blowUpTheAliens.getEngine().getMusicManager(),
					blowUpTheAliens, "Background_Sound.mp3");
			bgLevelFailMusic = MusicFactory.createMusicFromAsset(blowUpTheAliens
					.getEngine().getMusicManager(), blowUpTheAliens,
					"Level_Fail.mp3");
			bgLevelSelectionMusic = MusicFactory.createMusicFromAsset(
					blowUpTheAliens.getEngine().getMusicManager(),
					blowUpTheAliens, "Level_Selection.mp3");
			bgGamePlayMusic = MusicFactory.createMusicFromAsset(blowUpTheAliens
					.getEngine().getMusicManager(), blowUpTheAliens,
					"Background.mp3");
			before_BombBlast = MusicFactory.createMusicFromAsset(blowUpTheAliens
					.getEngine().getMusicManager(), blowUpTheAliens,
					"Before_BombBlast.mp3");

			blast = SoundFactory.createSoundFromAsset(blowUpTheAliens
					.getSoundManager(), blowUpTheAliens, "Blast.mp3");
			bounce = SoundFactory.createSoundFromAsset(blowUpTheAliens
					.getSoundManager(), blowUpTheAliens, "Bounce.mp3");
			Heavy_player_out = SoundFactory.createSoundFromAsset(blowUpTheAliens.getSoundManager(),
					blowUpTheAliens, "Heavy_Player.mp3");
			iceMealt = SoundFactory.createSoundFromAsset(blowUpTheAliens.getSoundManager(), blowUpTheAliens, "Ice.mp3");
			player_out = SoundFactory.createSoundFromAsset(blowUpTheAliens.getSoundManager(), blowUpTheAliens, "Player.mp3");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
