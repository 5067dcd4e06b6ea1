/*
 * Builds the level-select screen from the saved lock and star flags: a background, a title, a 4 by
 * 6 grid of level cells and a back button. Each unlocked level gets a touchable icon tagged with
 * its level number, a number label and, when earned, a star. Each locked level gets only a lock
 * image. A tap on a tagged sprite first queues teardown of the scene on the update thread. It then
 * asks the activity for the menu, or stores the level number in Constants.currentLevelId and asks
 * for the game scene.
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
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

public class LevelSelectScene extends Scene implements Scene.IOnAreaTouchListener{

	private static final String BACK = "back";
	private BlowTheAliansUp blowUpTheAliens;
	private AudioManager audioManager;
	/**
	 * Both this and isStarAchieved are indexed by level number 1 to 24, so each array must hold at
	 * least 25 entries; index 0 is never read.
	 */
	private boolean[] isLevelLockedData;
	private DataManager dataManager;
	private boolean[] isStarAchieved;

	public LevelSelectScene(final TextureManager textureManager, BlowTheAliansUp blowUpTheAliens, final DataManager dataManager, AudioManager audioManager) {
		this.blowUpTheAliens  = blowUpTheAliens;
		// Scene id, matching the menu's setScene call.
		setUserData(Constants.LEVEL_SELECT_SCENE);
		setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.levelSelectBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(final GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));
		
		this.audioManager = audioManager;
		this.dataManager = dataManager;
		
		// Music starts only when the global sound flag is on; MenuScene sets that flag from saved
		// data.
		if (Constants.isSoundOn) {
			audioManager.bgLevelSelectionMusic.play();
			audioManager.bgLevelSelectionMusic.setLooping(true);
		}	
		isLevelLockedData = dataManager.getLevelLockData();
		isStarAchieved = dataManager.getIsStarAchievedData();

		//Level select title
		final Sprite levelSelect = new Sprite(250, 20, textureManager.levelSelectTextureRegion.deepCopy());
		attachChild(levelSelect);

		// row_col is the running level number, 1 top-left to 24 bottom-right, and cells are 150 px
		// apart across and 110 px down; for example r=1, c=2 gives level 9 at (370, 210).
		int row_col = 1;
		float x = 70;
		float y = 100;
		String levelNumberString;
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 6; c++) {
				Sprite levelsprite;
				// Only unlocked cells become touch areas, tagged with their level number for
				// onAreaTouched to parse.
				if (!isLevelLockedData[row_col]) {
					levelsprite = new Sprite(x, y, textureManager.levelIconRegion.deepCopy());
					levelsprite.setUserData(row_col);
					registerTouchArea(levelsprite);
					if (isStarAchieved[row_col]) {
						Sprite starSprite = new Sprite(x + 60, y + 10, textureManager.starIconRegion.deepCopy());
						starSprite.setZIndex(2);
						attachChild(starSprite);
					}
					
					//Set text on level button
					if (row_col < 10) {
						// Single digits get a leading space, so 9 becomes " 9" and lines up with
						// two-character labels.
						levelNumberString = " "+row_col;
					} else {
						levelNumberString = row_col+"";
					}
					final Text text = new Text(x + 27, y +30, textureManager.levelSelectFonts, levelNumberString);
					text.setZIndex(3);
					attachChild(text);
				} else {
					// A locked cell shows the lock image shifted 30 px into the cell, with no tag
					// and no touch area.
					levelsprite = new Sprite(x + 30, y + 30, textureManager.levelLockRegion.deepCopy());
				}
				// Icons use z-index 1, stars 2 and labels 3.
				levelsprite.setZIndex(1);
				attachChild(levelsprite);
				x+=150;
				row_col++;
			}
			x = 70;
			y += 110;
		}
		Sprite backButton = new Sprite(950, 510, textureManager.previousButtonRegion.deepCopy());
		backButton.setUserData(BACK);
		registerTouchArea(backButton);
		attachChild(backButton);
		
		// Stars and labels are attached before their icon, so reordering by z-index is what draws
		// them on top.
		sortChildren();
		
		setOnAreaTouchListener(this);
		setTouchAreaBindingEnabled(true);	
	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea touchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (touchEvent.isActionDown()) {
			if (touchArea instanceof Sprite) {
				Sprite sprite = (Sprite)touchArea;
				// Each registered sprite carries a tag, either BACK or a level number, so
				// getUserData has a value here.
				String userDataString = sprite.getUserData().toString();
				// Teardown is only queued on the update thread, so it runs after this callback
				// returns.
				clearScene();
				if (userDataString.equalsIgnoreCase(BACK)) {
					blowUpTheAliens.setScene(Constants.MENU_SCENE);
				} else {
					// Level tags are Integers, so toString followed by parseInt gives the number
					// back, for example 9.
					Constants.currentLevelId = Integer.parseInt(userDataString);
					blowUpTheAliens.setScene(Constants.GAME_SCENE);
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * Pauses the music only if sound is on and it is playing. Then it strips children, modifiers,
	 * touch areas and update handlers so nothing of this scene stays active.
	 */
	private void clearScene() {
		blowUpTheAliens.runOnUpdateThread(new Runnable() {
			public void run() {
				if (Constants.isSoundOn) {
					if (audioManager.bgLevelSelectionMusic.isPlaying()) {
						audioManager.bgLevelSelectionMusic.pause();
					}		        	        	
				}
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();				
			}
		});
	}
}
