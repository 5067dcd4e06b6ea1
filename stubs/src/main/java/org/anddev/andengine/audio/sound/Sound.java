/* Stand-in for the game engine (not the engine itself): written from the game's calls. Nothing is drawn or heard. */
package org.anddev.andengine.audio.sound;

/**
 * A short sound effect; nothing is heard.
 */
public class Sound {

	public void play() {
	}
}
