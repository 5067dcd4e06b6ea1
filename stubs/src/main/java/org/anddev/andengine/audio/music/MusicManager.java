/* Stand-in for the game engine (not the engine itself): written from the game's calls. Nothing is drawn or heard. */
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

/**
 * Holds the music tracks made for the engine.
 */
public class MusicManager {

	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	public void add(final Music pMusic) {
		mMusics.add(pMusic);
	}
}
