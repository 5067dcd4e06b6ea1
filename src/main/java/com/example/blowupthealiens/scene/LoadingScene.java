/*
 * Shows a loading background for two seconds, then loads the textures for the game, level-select,
 * menu and game-over screens and switches to the menu. A single TimerHandler does both steps from
 * the engine's update loop and removes itself after firing, so the load and the switch happen
 * once.
 */
package com.example.blowupthealiens.scene;

import com.example.blowupthealiens.BlowTheAliansUp;
import com.example.blowupthealiens.common.Constants;
import com.example.blowupthealiens.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.util.GLHelper;

public class LoadingScene extends Scene{

	private BlowTheAliansUp blowUpTheAliens;
	private TextureManager textureManager;

	public LoadingScene(final TextureManager textureManager, final BlowTheAliansUp blowUpTheAliens) {
		this.blowUpTheAliens  = blowUpTheAliens;
		this.textureManager = textureManager;
		// Tags the scene with its id constant, as the other scenes do.
		setUserData(Constants.LOADING_SCENE);
		setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.loadingBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));
		
		// The 2f delay is in seconds.
		registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The textures are loaded before the menu, so the regions later scenes read are
				// ready when they are built.
				textureManager.loadGameTexture();
				textureManager.loadLevelSelectTexture();
				textureManager.loadMenuTexture();
				textureManager.loadGameOverTexture();

				blowUpTheAliens.setScene(Constants.MENU_SCENE);
				// Without this, the timer stays registered on a scene that has already been left.
				unregisterUpdateHandler(pTimerHandler);
			}
		}));		
	}
}
