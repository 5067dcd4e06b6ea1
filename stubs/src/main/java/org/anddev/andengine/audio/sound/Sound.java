/* Stand-in for the game engine (not the engine itself): written from the game's calls. Nothing is drawn or heard. */
package org.anddev.andengine.audio.sound;

/**
 * A short sound effect: keeps how often it was played; nothing is heard.
 */
public class Sound {

	private int mPlayCount;

	public void play() {
		mPlayCount++;
	}
}
