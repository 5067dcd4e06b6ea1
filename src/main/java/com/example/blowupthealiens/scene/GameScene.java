/*
 * Runs one level of the game as an AndEngine scene backed by a Box2D physics world. The
 * constructor resets the shared counters in Constants, looks up this level's bomb budget and star
 * threshold, builds the on-screen buttons and then turns the level XML into sprites and bodies.
 * Touches above the blast button place a bomb, dragging checks it for overlap against gameObjects,
 * and releasing either commits it or throws it away. The blast button sets off every bomb in
 * bombList. Each frame the blast button is switched on or off, and a one-shot two-second timer
 * starts once Constants.alianCounter reaches zero, ending the level as won.
 */
package com.example.blowupthealiens.scene;

import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;
import com.example.blowupthealiens.BlowTheAliansUp;
import com.example.blowupthealiens.common.Constants;
import com.example.blowupthealiens.manager.AudioManager;
import com.example.blowupthealiens.manager.BodyManager;
import com.example.blowupthealiens.manager.DataManager;
import com.example.blowupthealiens.manager.LevelManager;
import com.example.blowupthealiens.manager.TextureManager;
import com.example.blowupthealiens.objects.Barrel;
import com.example.blowupthealiens.objects.Bomb;
import com.example.blowupthealiens.objects.Carret;
import com.example.blowupthealiens.objects.FireAlien;
import com.example.blowupthealiens.objects.GellyAlien;
import com.example.blowupthealiens.objects.GreenAlien;
import com.example.blowupthealiens.objects.IceAlien;
import com.example.blowupthealiens.objects.IceBar;
import com.example.blowupthealiens.objects.IronBar;
import com.example.blowupthealiens.objects.MainCharacter;
import com.example.blowupthealiens.objects.SteelBar;
import com.example.blowupthealiens.objects.SteelPipe;
import com.example.blowupthealiens.objects.StoneAlien;
import com.example.blowupthealiens.parsing.Child;
import com.example.blowupthealiens.physics.PhysicsListener;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * Acts as both listeners: onAreaTouched handles the three registered buttons, and
 * onSceneTouchEvent handles bomb placement everywhere else.
 */
public class GameScene extends Scene implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final String PREVIOUS = "PREVIOUS";

	/**
	 * These tags are stored as sprite user data, and onAreaTouched matches them ignoring case to
	 * decide which button was pressed.
	 */
	private static final String REPLAY = "REPLAY";

	private static final String BLAST_BUTTON = "blastButton";

	// ===========================================================
	// Fields
	// ===========================================================

	private PhysicsWorld		physicsWorld;
	/**
	 * Used to switch scenes and to queue work on the update thread, and handed to most objects
	 * built in loadLevelData.
	 */
	private BlowTheAliansUp		blowUpTheAliens;

	private TextureManager		textureManager;

	private AudioManager		audioManager;
	private LevelManager		levelManager;

	/**
	 * Holds every bomb not yet blasted, including the one being dragged. Whether it is empty
	 * decides, every frame, if the blast button can be touched.
	 */
	private ArrayList<Bomb>		bombList;
	private ArrayList<Barrel>	barrelList;

	/**
	 * Shapes a new bomb may not overlap. The same list instance is passed to most level objects
	 * and to every bomb, and committed bombs are appended to it.
	 */
	private ArrayList<Shape>	gameObjects;
	/**
	 * The bomb being dragged, from touch-down until touch-up; null at all other times.
	 */
	private Bomb				bombInHand;
	private Sprite				blastButton;
	private ArrayList<Child>	childList;

	/**
	 * noOfBombs is the level's budget, noOfBombsForStar is the most bombs that may be used for a
	 * star, and noOfBombsRemaining counts down as bombs are committed.
	 */
	private int					noOfBombs;
	private int					noOfBombsForStar;
	private int					noOfBombsRemaining;
	private int[]				noOfBombsList;
	private int[]				noOfBombsForStarList;

	private ChangeableText		changeableText;

	private BodyManager			bodyManager;
	/**
	 * Stops onManagedUpdate from registering a second win timer while the first is still pending.
	 */
	private boolean				isWinTimerRegistered	= false;

	// ===========================================================
	// Constructors
	// ===========================================================

	public GameScene(TextureManager textureManager,
			BlowTheAliansUp blowTheAliansUp, DataManager dataManager,
			AudioManager audioManager) {

		// Both tables have 25 entries and are indexed by Constants.currentLevelId, so level 3
		// gives a budget of 3 bombs with a star threshold of 1. An id outside 0..24 throws
		// ArrayIndexOutOfBoundsException.
		noOfBombsList = new int[] {
								0, 2, 2, 3, 4, 2, 4, 2, 1, 2, 2, 4, 2, 3, 3,
								2, 1, 2, 3, 5, 5, 5, 3, 7, 6
		};

		noOfBombsForStarList = new int[] {
										0, 1, 1, 1, 2, 1, 3, 1, 1, 1, 1, 2, 1,
										1, 1, 1, 1, 1, 2, 3, 3, 2, 1, 4, 4
		};

		this.setUserData(Constants.GAME_SCENE);

		// The background sprite turns on dithering in onInitDraw before doing the usual sprite
		// setup.
		this.setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.gameBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);

			}
		}));

		this.audioManager = audioManager;
		this.blowUpTheAliens = blowTheAliansUp;
		this.textureManager = textureManager;

		// Both tracks loop for as long as the level runs, until stopSound or blastTheBombs pauses
		// them.
		if (Constants.isSoundOn) {
			this.audioManager.bgGamePlayMusic.play();
			this.audioManager.bgGamePlayMusic.setLooping(true);
			this.audioManager.before_BombBlast.play();
			this.audioManager.before_BombBlast.setLooping(true);
		}

		// Has to come before loadLevelData, because every physics object built there is given
		// physicsWorld and bodyManager.
		createWorld();

		bombList = new ArrayList<Bomb>();
		barrelList = new ArrayList<Barrel>();
		gameObjects = new ArrayList<Shape>();

		// These static fields outlive the scene, so they are reset here. This keeps a previous
		// level's win status or star from carrying over.
		Constants.alianCounter = 0;
		Constants.isStarAchieved = false;
		Constants.gameStatus = "Nothing";
		noOfBombs = noOfBombsList[Constants.currentLevelId];
		noOfBombsForStar = noOfBombsForStarList[Constants.currentLevelId];
		noOfBombsRemaining = noOfBombs;

		// This must follow the counters above because the labels print noOfBombsRemaining and
		// noOfBombsForStar. It also puts replay and previous into gameObjects first.
		createGameSceneButtons();
		loadLevelData();
		// Registering the world as an update handler makes it step once per frame along with the
		// scene.
		registerUpdateHandler(physicsWorld);
		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);

		// With binding on, move and up events keep going to the area that received the down, even
		// after the finger leaves it.
		this.setTouchAreaBindingEnabled(true);
	}

	private void createWorld() {
		PhysicsListener contactListener = new PhysicsListener(blowUpTheAliens,
				this, physicsWorld, audioManager);
		// Fixed step of 60 per second, with Earth gravity along positive y, which is down the
		// screen in AndEngine coordinates. The last argument turns off body sleeping.
		physicsWorld = new FixedStepPhysicsWorld(60,
				new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		physicsWorld.setContactListener(contactListener);
		bodyManager = new BodyManager(blowUpTheAliens);
	}

	private void createGameSceneButtons() {
		// The bomb icon sits at x 890, raised by 1.2 times the region height from the bottom, and
		// is drawn at 0.6 scale.
		Sprite bomb = new Sprite(890,
				Constants.CAMERA_HEIGHT - textureManager.bigBombRegion.getHeight() * 1.2f,
				textureManager.bigBombRegion.deepCopy());
		bomb.setScale(0.6f);
		// The counter text is placed just right of the icon and 15 px below its top. Touch-up
		// refreshes it each time a bomb is committed.
		changeableText = new ChangeableText(bomb.getX() + bomb.getWidth(),
				bomb.getY() + 15, textureManager.gameSceneFonts1,
				"X " + noOfBombsRemaining);
		attachChild(changeableText);

		Text text1 = new Text(716.8f,
				bomb.getY() + 0.75f * bomb.getHeight(),
				textureManager.gameSceneFonts2, "Use " +
						noOfBombsForStar + " or fewer bomb(s) for star");

		this.attachChild(text1);

		attachChild(bomb);

		// The blast button is centred on x = 512 and sits on the bottom edge. Its top y is the
		// line that separates the play area from the controls in onSceneTouchEvent.
		blastButton = new Sprite(512 -
				textureManager.blastButtonRegion.getWidth() / 2, Constants.CAMERA_HEIGHT -
				textureManager.blastButtonRegion.getHeight(),
				textureManager.blastButtonRegion.deepCopy());

		blastButton.setScale(0.75f);
		blastButton.setUserData(BLAST_BUTTON);
		this.attachChild(blastButton);

		// Replay sits at the top-left corner, and previous is placed 10 px to its right.
		Sprite replay = new Sprite(10, 10,
				textureManager.replayButtonRegion.deepCopy());
		replay.setUserData(REPLAY);
		this.registerTouchArea(replay);
		// Both buttons go into gameObjects, so a bomb dropped over them counts as colliding. The
		// blast button is left out.
		gameObjects.add(replay);
		this.attachChild(replay);

		Sprite previous = new Sprite(replay.getX() + replay.getWidth() + 10,
				10, textureManager.previousButtonRegion.deepCopy());
		previous.setUserData(PREVIOUS);
		gameObjects.add(previous);
		this.registerTouchArea(previous);
		this.attachChild(previous);

	}

	/**
	 * Builds the level from "level" + id + ".xml", so level 7 reads level7.xml. Each child becomes
	 * either a decoration or a physics object, depending on its type string.
	 */
	private void loadLevelData() {
		System.out.println("level :" + Constants.currentLevelId);
		levelManager = new LevelManager(blowUpTheAliens);

		childList = levelManager.loadLevel("level" +
				Constants.currentLevelId + ".xml");
		for (int i = 0; i < childList.size(); i++) {

			String type = childList.get(i).getType();
			float x = childList.get(i).getX();

			// level files are laid out for a height of 768
			float y = childList.get(i).getY() *
					Constants.CAMERA_HEIGHT / 768;
			float rotation = childList.get(i).getRotation();

			// Decoration types get a plain sprite with no body and are not put in gameObjects, so
			// bombs may overlap them. Unknown types are skipped, and the match ignores case.
			if (type.equalsIgnoreCase("Arrow")) {
				this.attachChild(new Sprite(x, y,
						textureManager.arrowRegion.deepCopy()));
			}
			if (type.equalsIgnoreCase("L1-a")) {
				Sprite l1a = new Sprite(x, y,
						textureManager.l1aRegion.deepCopy());
				l1a.setScale(0.75f);
				attachChild(l1a);
			}
			if (type.equalsIgnoreCase("L1-b")) {
				Sprite l1b = new Sprite(x, y,
						textureManager.l1bRegion.deepCopy());
				l1b.setScale(0.75f);
				attachChild(l1b);
			}
			if (type.equalsIgnoreCase("L3a")) {
				Sprite l3a = new Sprite(x, y,
						textureManager.l3aRegion.deepCopy());
				l3a.setScale(0.75f);
				attachChild(l3a);
			}
			if (type.equalsIgnoreCase("L4a")) {
				Sprite l4a = new Sprite(x, y,
						textureManager.l4aRegion.deepCopy());
				l4a.setScale(0.75f);
				attachChild(l4a);
			}
			if (type.equalsIgnoreCase("L5a")) {
				Sprite l5a = new Sprite(x, y,
						textureManager.l5aRegion.deepCopy());
				l5a.setScale(0.75f);
				attachChild(l5a);
			}
			if (type.equalsIgnoreCase("L8a")) {
				Sprite l8a = new Sprite(x, y,
						textureManager.l8aRegion.deepCopy());
				l8a.setScale(0.75f);
				attachChild(l8a);
			}

			// Gameplay types form a single else-if chain. Each match is attached and added to
			// gameObjects, and barrels also go into barrelList so bombs can reach them.
			if (type.equalsIgnoreCase("Jelly")) {
				GellyAlien gellyAlien = new GellyAlien(x, y,
						textureManager.gellyAlienRegion, this, physicsWorld,
						blowUpTheAliens, gameObjects, bodyManager, audioManager);
				attachChild(gellyAlien);
				gameObjects.add(gellyAlien);
			} else if (type.equalsIgnoreCase("Green")) {
				GreenAlien greenAlien = new GreenAlien(x, y,
						textureManager.greenAlienRegion, this, physicsWorld,
						blowUpTheAliens, gameObjects, bodyManager, audioManager);
				attachChild(greenAlien);
				gameObjects.add(greenAlien);
			} else if (type.equalsIgnoreCase("Ice")) {
				IceAlien iceAlien = new IceAlien(x, y,
						textureManager.iceAlienRegion, this, physicsWorld,
						blowUpTheAliens, gameObjects, bodyManager, audioManager);
				attachChild(iceAlien);
				gameObjects.add(iceAlien);
			} else if (type.equalsIgnoreCase("Fire")) {
				FireAlien fireAlien = new FireAlien(x, y,
						textureManager.fireAlienRegion, this, physicsWorld,
						blowUpTheAliens, gameObjects, bodyManager, audioManager);
				attachChild(fireAlien);
				gameObjects.add(fireAlien);
			} else if (type.equalsIgnoreCase("Stone")) {
				StoneAlien stoneAlien = new StoneAlien(x, y,
						textureManager.stoneAlienRegion, this, physicsWorld,
						blowUpTheAliens, gameObjects, bodyManager, audioManager);
				attachChild(stoneAlien);
				gameObjects.add(stoneAlien);
			} else if (type.equalsIgnoreCase("Main")) {
				MainCharacter mainCharacter = new MainCharacter(x, y,
						textureManager.mainCharacterRegion, this,
						physicsWorld, blowUpTheAliens, bodyManager,
						audioManager);
				attachChild(mainCharacter);
				gameObjects.add(mainCharacter);
			}

			else if (type.equalsIgnoreCase("Barrel")) {
				Barrel barrelObject = new Barrel(x, y,
						textureManager.barrelRegion, this, physicsWorld,
						textureManager, blowUpTheAliens, barrelList, gameObjects,
						audioManager);
				attachChild(barrelObject);
				barrelList.add(barrelObject);
				gameObjects.add(barrelObject);

			}

			else if (type.equalsIgnoreCase("Carret")) {
				Carret carret = new Carret(x, y,
						textureManager.carretRegion, this, physicsWorld, gameObjects,
						blowUpTheAliens);
				attachChild(carret);
				gameObjects.add(carret);
			} else if (type.equalsIgnoreCase("Carret_2")) {
				Carret carret = new Carret(x, y,
						textureManager.carret2Region, this, physicsWorld, gameObjects,
						blowUpTheAliens);
				attachChild(carret);
				gameObjects.add(carret);
			} else if (type.equalsIgnoreCase("Carret_3")) {
				Carret carret = new Carret(x, y,
						textureManager.carret3Region, this, physicsWorld, gameObjects,
						blowUpTheAliens);
				attachChild(carret);
				gameObjects.add(carret);

			} else if (type.equalsIgnoreCase("Ice_02")) {
				// On level 21 only, the ice bar is moved left by two tile widths and made four
				// tiles wide. With a tile width of 32, x drops by 64 and the width is 128.
				if (Constants.currentLevelId == 21) {
					IceBar iceBar = new IceBar(x -
							textureManager.iceBarEffectRegion.getTileWidth() *
							2, y,
							textureManager.iceBarEffectRegion.getTileWidth() *
									4,
							textureManager.iceBarEffectRegion.getTileHeight(),
							textureManager.iceBarEffectRegion, this,
							physicsWorld, blowUpTheAliens, gameObjects, rotation,
							audioManager);
					attachChild(iceBar);
					gameObjects.add(iceBar);
				} else {
					IceBar iceBar = new IceBar(x, y,
							textureManager.iceBarEffectRegion.getTileWidth(),
							textureManager.iceBarEffectRegion.getTileHeight(),
							textureManager.iceBarEffectRegion, this,
							physicsWorld, blowUpTheAliens, gameObjects, rotation,
							audioManager);
					attachChild(iceBar);
					gameObjects.add(iceBar);
				}

			} else if (type.equalsIgnoreCase("Iron_h")) {
				IronBar ironBar = new IronBar(x, y,
						textureManager.ironHorizontalBarRegion, this,
						physicsWorld);
				attachChild(ironBar);
				gameObjects.add(ironBar);
			} else if (type.equalsIgnoreCase("Iron_v")) {
				IronBar ironBar = new IronBar(x, y,
						textureManager.ironVerticalBarRegion, this,
						physicsWorld);
				attachChild(ironBar);
				gameObjects.add(ironBar);
			} else if (type.equalsIgnoreCase("Steel")) {
				SteelBar steelBar = new SteelBar(x, y,
						textureManager.steelHorizontalRegion, this,
						physicsWorld);
				attachChild(steelBar);
				gameObjects.add(steelBar);
			} else if (type.equalsIgnoreCase("Steel_v")) {
				SteelBar steelBar = new SteelBar(x, y,
						textureManager.steelVerticalRegion, this, physicsWorld);
				attachChild(steelBar);
				gameObjects.add(steelBar);
			}

			else if (type.equalsIgnoreCase("Pipe")) {
				SteelPipe steelPipe = new SteelPipe(x, y,
						textureManager.steelPipeHorizontalRegion, this,
						physicsWorld, blowUpTheAliens, gameObjects);
				this.attachChild(steelPipe);
				gameObjects.add(steelPipe);
			}
		}

	}

	/**
	 * Runs once per frame before the children update. It handles the blast button state and win
	 * detection, then calls super so entities and handlers still update.
	 */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {

		// With no bombs to set off, the button becomes untouchable and half transparent. Otherwise
		// it is registered again and its alpha is set back to 5.0.
		if (bombList.isEmpty()) {
			unregisterTouchArea(blastButton);
			blastButton.setAlpha(0.5f);

			blastButton.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);
		} else {
			this.registerTouchArea(blastButton);
			blastButton.setAlpha(5.0f);
		}
		// When no aliens are left, the level is won after 2 seconds. The timer is registered once.
		if (!Constants.gameStatus.equalsIgnoreCase("won") &&
				Constants.alianCounter == 0 && !isWinTimerRegistered) {
			isWinTimerRegistered = true;
			this.registerUpdateHandler(new TimerHandler(2f,
					new ITimerCallback() {

						@Override
						public void onTimePassed(
								final TimerHandler pTimerHandler) {

							System.out.println();

							// Bombs used is noOfBombs minus noOfBombsRemaining. On level 4 (budget
							// 4, star 2) with 1 bomb left, 3 were used, 3 > 2, so no star.
							if (noOfBombs - noOfBombsRemaining <= noOfBombsForStar) {
								Constants.isStarAchieved = true;
							} else
								Constants.isStarAchieved = false;

							Constants.gameStatus = "won";
							// The handler removes itself so it fires only once. clearScene queues
							// teardown of this scene after the switch to the game-over scene.
							stopSound();
							blowUpTheAliens.setScene(Constants.GAME_OVER_SCENE);
							GameScene.this.unregisterUpdateHandler(pTimerHandler);
							clearScene();

						}
					}));
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// A bomb is created only on touch-down, only while the budget lasts, and only above the
		// top of the blast button. Touches lower down fall through to the other branches.
		if (pSceneTouchEvent.isActionDown() && noOfBombsRemaining > 0 &&
				pSceneTouchEvent.getY() < blastButton.getY()) {
			System.out.println("on scene touched down");

			// The bomb is offset up and left from the finger by twice the region's size. It is
			// added to bombList at once but gets no body until it is released.
			Bomb bomb = new Bomb(pSceneTouchEvent.getX() -
					textureManager.bombRegion.getWidth() * 2,
					pSceneTouchEvent.getY() -
							textureManager.bombRegion.getHeight() * 2,
					textureManager.bombRegion, this, physicsWorld,
					blowUpTheAliens, textureManager, gameObjects, barrelList,
					audioManager);
			bombInHand = bomb;
			bombList.add(bomb);

			// The loop stops at the first overlap. Each miss before that resets the bomb to opaque
			// and not collided, so the final state is collided exactly when something overlaps.
			for (int x = 0; x < gameObjects.size(); x++) {
				if (bombInHand.collidesWith(gameObjects.get(x))) {
					bombInHand.setAlpha(0.5f);
					bombInHand.setBlendFunction(GL10.GL_SRC_ALPHA,
							GL10.GL_ONE_MINUS_SRC_ALPHA);
					bombInHand.setCollied(true);
					break;
				} else {
					bombInHand.setAlpha(5.0f);
					bombInHand.setCollied(false);
				}
			}

			return true;
		}

		else if (pSceneTouchEvent.isActionMove()) {

			if (bombInHand != null) {
				// Move uses the same offset as down, and the overlap check is repeated at each new
				// position.
				bombInHand.setPosition(pSceneTouchEvent.getX() -
						bombInHand.getWidth() * 2, pSceneTouchEvent.getY() -
						bombInHand.getHeight() * 2);

				for (int x = 0; x < gameObjects.size(); x++) {
					if (bombInHand.collidesWith(gameObjects.get(x))) {
						bombInHand.setAlpha(0.5f);
						bombInHand.setBlendFunction(GL10.GL_SRC_ALPHA,
								GL10.GL_ONE_MINUS_SRC_ALPHA);
						bombInHand.setCollied(true);
						break;
					} else {
						bombInHand.setAlpha(5.0f);
						bombInHand.setCollied(false);
					}
				}

			}

			return true;
		}

		else if (pSceneTouchEvent.isActionUp()) {

			if (bombInHand != null) {
				// On release the bomb's bottom edge must be above the blast button's top. If not,
				// the else branch discards it without using up the budget.
				if (bombInHand.getY() +
							bombInHand.getHeight() < blastButton.getY()) {
					// A bomb that is still marked as collided is removed from bombList and the
					// scene, with no body and no count change.
					if (bombInHand.isCollied() &&
								bombInHand.getAlpha() != 5.0f) {
						bombList.remove(bombInHand);
						bombInHand.detachSelf();
					} else {
						// Only an accepted bomb gets a body, uses up a bomb and joins gameObjects,
						// so later bombs cannot overlap it.
						bombInHand.applyBombBody();

						noOfBombsRemaining--;
						changeableText.setText("X " + noOfBombsRemaining);
						gameObjects.add(bombInHand);

					}
				} else {
					bombList.remove(bombInHand);
					bombInHand.detachSelf();
				}
			}

			// Cleared on every up event, so a later move without a new down does nothing.
			bombInHand = null;
			return true;
		}
		// Any other action is left unconsumed.
		return false;
	}

	/**
	 * Pauses the pre-blast loop, flags and sets off every bomb in bombList, then empties the list,
	 * which makes the blast button untouchable on the next frame.
	 */
	private void blastTheBombs() {
		if (audioManager.before_BombBlast.isPlaying() && Constants.isSoundOn) {
			audioManager.before_BombBlast.pause();
		}
		for (int i = 0; i < bombList.size(); i++) {
			bombList.get(i).setBlasted(true);
			bombList.get(i).blastBomb();
		}
		bombList.clear();
		// If aliens remain and the budget is spent, the level-fail music starts looping three
		// seconds later, unless it is already playing. That timer removes itself after firing
		// once.
		if (Constants.isSoundOn && Constants.alianCounter > 0 &&
				noOfBombsRemaining == 0 &&
				!audioManager.bgLevelFailMusic.isPlaying()) {
			this.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					audioManager.bgLevelFailMusic.play();
					audioManager.bgLevelFailMusic.setLooping(true);
					GameScene.this.unregisterUpdateHandler(pTimerHandler);
				}
			}));
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// Only touch-down on a sprite is acted on. Every registered area here is a sprite with a
		// string tag set in createGameSceneButtons.
		if (pTouchEvent.isActionDown()) {

			if (pTouchArea instanceof Sprite) {
				Sprite object = (Sprite) pTouchArea;

				if (object.getUserData().toString()
						.equalsIgnoreCase(BLAST_BUTTON)) {
					blastTheBombs();
					return true;
				} else if (object.getUserData().toString()
						.equalsIgnoreCase(REPLAY)) {
					if (Constants.isSoundOn) {
						stopSound();
					}

					// Teardown is queued first, then the scene is switched. Replay rebuilds the
					// level with a fresh GameScene for the same currentLevelId.
					clearScene();
					blowUpTheAliens.setScene(Constants.GAME_SCENE);
					return true;
				} else if (object.getUserData().toString()
						.equalsIgnoreCase(PREVIOUS)) {
					if (Constants.isSoundOn) {
						stopSound();
					}
					
					clearScene();
					blowUpTheAliens.setScene(Constants.LEVEL_SELECT_SCENE);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Pauses rather than stops each track that is playing. The constructor calls play again on the
	 * shared AudioManager tracks when a level starts.
	 */
	public void stopSound() {
		if (audioManager.bgGamePlayMusic.isPlaying()) {
			audioManager.bgGamePlayMusic.pause();
		}

		if (audioManager.before_BombBlast.isPlaying()) {

			audioManager.before_BombBlast.pause();
		}

		if (audioManager.bgLevelFailMusic.isPlaying()) {
			audioManager.bgLevelFailMusic.pause();
		}

	}

	public void clearScene() {
		// Queued on the update thread so the detach and the clears run between frames, not while
		// the scene is iterating its children, handlers and touch areas.
		blowUpTheAliens.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			}
		});
	}

}
