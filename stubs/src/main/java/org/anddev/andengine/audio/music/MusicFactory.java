/* Stand-in for the game engine (not the engine itself): written from the game's calls. Nothing is drawn or heard. */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/**
 * Makes music tracks from assets; a missing asset fails as it would on a phone.
 */
public class MusicFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext,
			final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		final Music music = new Music();
		pMusicManager.add(music);
		return music;
	}
}
