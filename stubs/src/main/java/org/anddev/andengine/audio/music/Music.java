/* Stand-in for the game engine (not the engine itself): written from the game's calls. Nothing is drawn or heard. */
package org.anddev.andengine.audio.music;

/**
 * A music track: keeps whether it plays and loops; nothing is heard.
 */
public class Music {

	private boolean mPlaying;
	private boolean mLooping;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void resume() {
		mPlaying = true;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}

	public boolean isPlaying() {
		return mPlaying;
	}
}
