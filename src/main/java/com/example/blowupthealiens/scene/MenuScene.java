/*
 * Builds the main menu with a play button and a two-tile sound toggle, and restores the saved
 * sound setting into the global Constants.isSoundOn flag. Other scenes check that flag before
 * playing music. Tile 0 of the toggle means sound on and tile 1 means off. The constructor picks
 * the tile and starts the home music from DataManager's stored value. Touching play queues
 * teardown of the menu on the update thread and switches to level select. The toggle branch flips
 * the tile, the flag, the music and the stored value together.
 */
package com.example.blowupthealiens.scene;

import com.example.blowupthealiens.BlowTheAliansUp;
import com.example.blowupthealiens.common.Constants;
import com.example.blowupthealiens.manager.AudioManager;
import com.example.blowupthealiens.manager.DataManager;
import com.example.blowupthealiens.manager.TextureManager;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class MenuScene extends Scene implements Scene.IOnAreaTouchListener {
	
	private static final String PLAY = "play";
	private static final String SOUND = "sound";
	private BlowTheAliansUp blowUpTheAliens;
	private AudioManager audioManager;
	private AnimatedSprite soundSprite;
	private Sprite playButton;
	private DataManager dataManager;

	public MenuScene(TextureManager textureManager, BlowTheAliansUp blowUpTheAliens, AudioManager audioManager, DataManager dataManager) {
		this.blowUpTheAliens  = blowUpTheAliens;
		setUserData(Constants.MENU_SCENE);
		setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.menuBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));
		
		this.audioManager = audioManager;
		this.dataManager = dataManager;
				
		playButton = new Sprite(770, 400, textureManager.playButtonRegion.deepCopy());
		playButton.setUserData(PLAY);
		attachChild(playButton);
		registerTouchArea(playButton);
		
		soundSprite = new AnimatedSprite(50, 490, textureManager.soundTextureRegion.deepCopy());
		soundSprite.setUserData(SOUND);
		attachChild(soundSprite);
		registerTouchArea(soundSprite);
		// Setting Constants.isSoundOn here matters because LevelSelectScene checks it before
		// starting its own music.
		if(dataManager.getSoundValue()) {
			soundSprite.setCurrentTileIndex(0);
			audioManager.bgHomeScreenMusic.play();
			audioManager.bgHomeScreenMusic.setLooping(true);
			Constants.isSoundOn = true;
		} else {
			soundSprite.setCurrentTileIndex(1);
			Constants.isSoundOn = false;
		}
		
		setOnAreaTouchListener(this);
		setTouchAreaBindingEnabled(true);
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea touchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (touchEvent.isActionDown()) {
			if (touchArea instanceof Sprite) {
				Sprite sprite = (Sprite)touchArea;
				String userDataString = sprite.getUserData().toString();
				// Returns true only for the play tag; other sprite taps fall through to return
				// false.
				if (userDataString.equalsIgnoreCase(PLAY)) {
					clearScene();
					blowUpTheAliens.setScene(Constants.LEVEL_SELECT_SCENE);
					return true;
				}
			} else if (touchArea instanceof AnimatedSprite) {
				AnimatedSprite sprite = (AnimatedSprite)touchArea;
				String userDataString = sprite.getUserData().toString();
				if (userDataString.equalsIgnoreCase(SOUND)) {
					// Each arm keeps the tile, the global flag, playback and the saved preference
					// in step, so the next launch restores the same state.
					if (sprite.getCurrentTileIndex() == 0) {
						sprite.setCurrentTileIndex(1);
						Constants.isSoundOn = false;
						audioManager.bgHomeScreenMusic.pause();
						dataManager.setSoundValue(false);
					} else {
						sprite.setCurrentTileIndex(0);
						Constants.isSoundOn = true;
						audioManager.bgHomeScreenMusic.play();
						dataManager.setSoundValue(true);
					}
					return true;
				}
			}
		}
		return false;
	}
	
	private void clearScene() {
		blowUpTheAliens.runOnUpdateThread(new Runnable() {
			public void run() {
				// Pauses the home music if it is playing, then strips children, modifiers, touch
				// areas and update handlers so nothing of the menu stays active after the switch.
				if (audioManager.bgHomeScreenMusic.isPlaying()) {
					audioManager.bgHomeScreenMusic.pause();
				}
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();				
			}
		});
	}

}
