/*
 * Builds the end-of-level screen once, in the constructor, from global Constants state. When
 * gameStatus is "lost" it shows a failure banner with replay and level-select buttons. When it is
 * "won" it shows a completion banner, an optional star with text, and replay, level-select and
 * next buttons, and it saves progress through the DataManager. Any other status leaves only the
 * background. Each button carries a string tag in its user data; onAreaTouched reads it on
 * touch-down, queues teardown on the update thread and switches scene, advancing currentLevelId
 * first for NEXT.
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

public class GameOverScene extends Scene implements Scene.IOnAreaTouchListener{
	
	/**
	 * Tags stored as sprite user data and compared case-insensitively in onAreaTouched to choose
	 * the action.
	 */
	private static final String REPLAY = "REPLAY";
	private static final String NEXT = "NEXT";
	private static final String PREVIOUS = "PREVIOUS";
	private BlowTheAliansUp blowUpTheAliens;
	
	/**
	 * Game Over scene constructor
	 * @param texMgr
	 * @param blowUpTheAliens
	 */
	public GameOverScene(TextureManager texMgr, BlowTheAliansUp blowUpTheAliens, DataManager dataManager,AudioManager audioManager){
		this.blowUpTheAliens = blowUpTheAliens;
		
		this.setUserData(Constants.GAME_OVER_SCENE);
		
		this.setBackground(new SpriteBackground(new Sprite(0, 0, texMgr.gameOverBgRegion.deepCopy())
												  {
														// Enables GL dithering each time before the
														// background sprite draws.
														protected void onInitDraw(GL10 pGL) {
					                                    	GLHelper.enableDither(pGL);
					                                        super.onInitDraw(pGL);
				                 }
			}));

			if (Constants.gameStatus.equalsIgnoreCase("lost")) {
				// Subtracting half the region width puts the banner's midpoint at x 512; for
				// example, a 400-wide region starts at x 312.
				Sprite levelFail = new Sprite(
						512
								- texMgr.levelFailedRegion.getWidth() / 2, 100,
						texMgr.levelFailedRegion.deepCopy());
				attachChild(levelFail);
				
				// The replay button starts 1.2 widths left of 512, so it ends left of centre; for
				// example, width 100 gives x 392 to 492. Its top is set so its midpoint is at y
				// 300.
				Sprite replayButton = new Sprite(
						512 - texMgr.replayButtonRegion.getWidth()*1.2f, 300
								- texMgr.replayButtonRegion.getHeight() / 2,
						texMgr.replayButtonRegion.deepCopy());
				replayButton.setUserData(REPLAY);
				registerTouchArea(replayButton);
				attachChild(replayButton);
				
				// Sits right of replay with a gap of 0.1 replay widths; it uses the replay
				// region's height so both buttons share the same top.
				Sprite levelSelect = new Sprite(
						replayButton.getX() + replayButton.getWidth()*1.1f, 300
								- texMgr.replayButtonRegion.getHeight() / 2,
						texMgr.previousButtonRegion.deepCopy());
				levelSelect.setUserData(PREVIOUS);
				registerTouchArea(levelSelect);
				attachChild(levelSelect);
				

			} else if (Constants.gameStatus.equalsIgnoreCase("won")) {
				// 0, or 100 when the star is shown, which pushes the button row down.
				float buttonRowOffset = 0;
				int nextLevel = Constants.currentLevelId + 1;
				// Only levels below 24 unlock the next id; at 24 or above nothing is unlocked and
				// the NEXT button is also left out.
				if(Constants.currentLevelId <24)
				{
					dataManager.setLevelUnlockedData(nextLevel);
				}
				if (Constants.isStarAchieved) {
					
					dataManager.setStarAchievedData(Constants.currentLevelId);
					buttonRowOffset = 100;
					// Placed at fixed x 180 and drawn at half scale.
					Sprite starAchieved = new Sprite(
							180,
							300 - texMgr.bigStarRegion.getWidth()
									/ 2,
							texMgr.bigStarRegion.deepCopy());
					starAchieved.setScale(0.5f);
					attachChild(starAchieved);
					
					// Offsets come from the star sprite's width and height: 0.85 of its width to
					// the right and 1/2.5 of its height down.
					Text star_text = new Text(starAchieved.getX() + starAchieved.getWidth()*0.85f,
							starAchieved.getY()+starAchieved.getHeight()/2.5f, texMgr.gameOverFonts,"Congratulations , you got a star ...");
					attachChild(star_text);
				}
				
				Sprite levelComplete = new Sprite(
						512
								- texMgr.levelCompleteRegion.getWidth() / 2, 100,
						texMgr.levelCompleteRegion.deepCopy());
				attachChild(levelComplete);

				// Replay's midpoint is at x 512. Level-select goes left of it with a gap of 0.1 of
				// its own width, and next goes right with a gap of 0.1 replay widths.
				Sprite replayButton = new Sprite(
						512 - texMgr.replayButtonRegion.getWidth()
								/ 2, 300
								- texMgr.replayButtonRegion.getHeight() / 2
								+ buttonRowOffset, texMgr.replayButtonRegion.deepCopy());
				replayButton.setUserData(REPLAY);
				registerTouchArea(replayButton);
				attachChild(replayButton);

				Sprite levelSelect = new Sprite(
						replayButton.getX() - texMgr.previousButtonRegion.getWidth()*1.1f,
						300 - texMgr.replayButtonRegion.getHeight() / 2
								+ buttonRowOffset, texMgr.previousButtonRegion.deepCopy());
				levelSelect.setUserData(PREVIOUS);
				registerTouchArea(levelSelect);
				attachChild(levelSelect);
				// Uses the same limit as the unlock, so NEXT appears only when a following level
				// was unlocked.
				if(Constants.currentLevelId <24){
				Sprite nextLevelSprite = new Sprite(
						replayButton.getX() + replayButton.getWidth()*1.1f,
						300 - texMgr.replayButtonRegion.getHeight() / 2
								+ buttonRowOffset, texMgr.nextButtonRegion.deepCopy());
				nextLevelSprite.setUserData(NEXT);
				registerTouchArea(nextLevelSprite);
				attachChild(nextLevelSprite);
			}
			}
			// Registered areas reach onAreaTouched only through this listener; binding keeps later
			// events of a touch tied to the area where it went down.
			this.setOnAreaTouchListener(this);
			this.setTouchAreaBindingEnabled(true);
	}
	
	/**
	 * To clear Game Over scene
	 */
	private void clearScene() {
		// Teardown is queued to run on the update thread, not in the touch callback; onAreaTouched
		// calls setScene right after queuing it.
		blowUpTheAliens.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				GameOverScene.this.detachChildren();
				GameOverScene.this.clearEntityModifiers();
				GameOverScene.this.clearTouchAreas();
				GameOverScene.this.clearUpdateHandlers();
			}
		});
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Only touch-down acts, so a tap triggers one action, not one more for each move or up
		// event.
		if (pSceneTouchEvent.isActionDown()) {
			
			if(pTouchArea instanceof Sprite){
				Sprite spr = (Sprite)pTouchArea;
				// Every registered touch area here is a Sprite tagged with one of the three
				// strings.
				String data = spr.getUserData().toString();
				if(data.equalsIgnoreCase(REPLAY)){
					clearScene();
					blowUpTheAliens.setScene(Constants.GAME_SCENE);
				}
				else if(data.equalsIgnoreCase(PREVIOUS)){
					clearScene();
					blowUpTheAliens.setScene(Constants.LEVEL_SELECT_SCENE);
				}
				else if(data.equalsIgnoreCase(NEXT)){
					// The level id must advance before the switch. Replay calls the same
					// setScene(Constants.GAME_SCENE) without incrementing.
					clearScene();
					Constants.currentLevelId++;
					blowUpTheAliens.setScene(Constants.GAME_SCENE);
				}
			}
		}
		// Returns false, so the event is not reported as handled.
		return false;
	}

}
