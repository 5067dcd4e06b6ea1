/* Stand-in for the game engine (not the engine itself): written from the game's calls. Nothing is drawn or heard. */
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

/**
 * Holds the sound effects made for the engine.
 */
public class SoundManager {

	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	public void add(final Sound pSound) {
		mSounds.add(pSound);
	}
}
