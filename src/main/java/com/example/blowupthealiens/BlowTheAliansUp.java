/*
 * Runs the game as an AndEngine activity: it sets up a landscape engine around a fixed camera,
 * builds the texture, audio and data managers, shows a loading scene first, and later swaps
 * between the menu, level-select, game and game-over scenes by numeric id. The current scene is
 * kept in mScene so that the back key can read its id and step back one screen. Pausing records
 * which tracks were playing and pauses them, and resuming restarts only those tracks; both steps
 * are skipped when sound is off.
 */
package com.example.blowupthealiens;

import android.content.Context;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.example.blowupthealiens.common.Constants;
import com.example.blowupthealiens.manager.AudioManager;
import com.example.blowupthealiens.manager.DataManager;
import com.example.blowupthealiens.manager.TextureManager;
import com.example.blowupthealiens.scene.GameOverScene;
import com.example.blowupthealiens.scene.GameScene;
import com.example.blowupthealiens.scene.LevelSelectScene;
import com.example.blowupthealiens.scene.LoadingScene;
import com.example.blowupthealiens.scene.MenuScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class BlowTheAliansUp extends BaseGameActivity {
	private Camera mCamera;
	private Scene mScene;
	private TextureManager textureManager;
	private AudioManager audioManager;
	private DataManager dataManager;

	/**
	 * Set in onPause for each track that was playing when the activity left the foreground, and
	 * read in onResume so that only those tracks resume.
	 */
	private boolean isHomeScreenBgMusicPlaying = false;
	private boolean isLevelFailBgMusicPlaying = false;
	private boolean isLevelSelectionBgMusicPlaying = false;
	private boolean isGameSceneBgMusicPlaying = false;
	private boolean isBeforeBlastMusicPlaying = false;

	@Override
	public Engine onLoadEngine() {
		mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT);

		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();

		// The resolution policy scales the 1024x600 camera to the device display and keeps the
		// camera's aspect ratio. Touch events are handled on the update thread, which is the same
		// thread that updates the scenes.
		EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(display.getWidth(), display
						.getHeight()), mCamera);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		return new Engine(engineOptions);
	}

	/**
	 * Builds a new scene object each time, so a scene keeps no state between visits. An id outside
	 * the four cases, such as LOADING_SCENE, leaves mScene unchanged and hands the current scene
	 * to the engine again.
	 */
	public void setScene(int sceneId) {

		switch (sceneId) {
		case Constants.MENU_SCENE:
			mScene = new MenuScene(textureManager, this, audioManager,
					dataManager);

			break;
		case Constants.GAME_SCENE:

			mScene = new GameScene(textureManager, this, dataManager,
					audioManager);

			break;

		case Constants.LEVEL_SELECT_SCENE:
			mScene = new LevelSelectScene(textureManager, this, dataManager,
					audioManager);

			break;
		case Constants.GAME_OVER_SCENE:
			mScene = new GameOverScene(textureManager, this, dataManager,
					audioManager);

			break;
		}
		getEngine().setScene(mScene);
	}

	@Override
	public void onLoadResources() {
		// The loading texture is loaded first because onLoadScene builds the LoadingScene from
		// this texture manager.
		textureManager = new TextureManager(this);
		textureManager.loadLoadingTexture();
		audioManager = new AudioManager(this);
		dataManager = new DataManager(this);
	}

	@Override
	public Scene onLoadScene() {

		mScene = new LoadingScene(textureManager, this);
		return mScene;
	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		boolean isKeyEventHandled = false;

		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// Relies on every scene holding its own scene id as user data; the text form is parsed
			// back to an int. For example, user data 3 on a game scene sends the player to level
			// select.
			int sceneId = Integer.parseInt(mScene.getUserData().toString());
			switch (sceneId) {
			case Constants.MENU_SCENE:
				isKeyEventHandled = true;
				finish();
				break;
			case Constants.LEVEL_SELECT_SCENE:
				setScene(Constants.MENU_SCENE);
				isKeyEventHandled = true;
				break;
			case Constants.GAME_SCENE:
				isKeyEventHandled = true;
				setScene(Constants.LEVEL_SELECT_SCENE);
				break;
			case Constants.GAME_OVER_SCENE:
				isKeyEventHandled = true;
				setScene(Constants.LEVEL_SELECT_SCENE);
				break;
			default:
				// back key is consumed on any other scene as well
				isKeyEventHandled = true;
				break;
			}
		}
		return isKeyEventHandled;
	}

	@Override
	protected void onPause() {
		// All flags are cleared first, so a track that stopped since the last pause is not resumed
		// later.
		isHomeScreenBgMusicPlaying = false;
		isGameSceneBgMusicPlaying = false;
		isLevelFailBgMusicPlaying = false;
		isBeforeBlastMusicPlaying = false;
		isLevelSelectionBgMusicPlaying = false;

		if (Constants.isSoundOn) {
			if (audioManager.bgHomeScreenMusic.isPlaying()) {
				audioManager.bgHomeScreenMusic.pause();
				isHomeScreenBgMusicPlaying = true;
			}

			if (audioManager.bgLevelFailMusic.isPlaying()) {
				isLevelFailBgMusicPlaying = true;
				audioManager.bgLevelFailMusic.pause();
			}

			if (audioManager.bgLevelSelectionMusic.isPlaying()) {
				isLevelSelectionBgMusicPlaying = true;
				audioManager.bgLevelSelectionMusic.pause();
			}

			if (audioManager.bgGamePlayMusic.isPlaying()) {
				isGameSceneBgMusicPlaying = true;
				audioManager.bgGamePlayMusic.pause();
			}

			if (audioManager.before_BombBlast.isPlaying()) {
				System.out.println("here comes");
				isBeforeBlastMusicPlaying = true;
				audioManager.before_BombBlast.pause();
			}
		}
		System.gc();
		super.onPause();
	}

	@Override
	protected void onResume() {

		// Skipped while audioManager is still null, that is, before onLoadResources has created
		// it.
		if (audioManager != null) {
			if (Constants.isSoundOn) {
				if (isHomeScreenBgMusicPlaying) {
					audioManager.bgHomeScreenMusic.resume();
				}

				if (isLevelFailBgMusicPlaying) {
					audioManager.bgLevelFailMusic.resume();
				}

				if (isLevelSelectionBgMusicPlaying) {
					audioManager.bgLevelSelectionMusic.resume();
				}
				if (isBeforeBlastMusicPlaying) {
					audioManager.before_BombBlast.resume();
				}
				if (isGameSceneBgMusicPlaying) {
					audioManager.bgGamePlayMusic.resume();
				}

			}
		}
		super.onResume();
	}
}
