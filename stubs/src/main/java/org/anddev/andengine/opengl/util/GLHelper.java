/* Stand-in for the game engine (not the engine itself): written from the game's calls. Nothing is drawn or heard. */
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;

public class GLHelper {

	/** A renderer call; nothing is rendered here. */
	public static void enableDither(final GL10 pGL) {
	}
}
