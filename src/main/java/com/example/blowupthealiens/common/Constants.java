/*
 * Holds the shared string keys for alien, block and result names, the camera size and the numeric
 * scene ids. It also holds a few mutable static fields that act as global state for the current
 * level, the result, the star, an alien count and the sound setting.
 */
package com.example.blowupthealiens.common;

public class Constants {

	/*
	 * ##### ALIANS Name #####
	 */
	public static final String L6A = "l6a";
	public static final String L4A = "l4a";
	public static final String L3A = "l3a";
	public static final String L2A = "l2a";
	public static final String L1A = "l1a";
	public static final String L1B = "l1b";
	public static final String L1C = "l1c";

	/*
	 * ##### ON HIT OF ALIAN BREAKS BODY Name #####
	 */
	public static final String GREEN_ALIEN = "greenAlien";
	public static final String FIRE_ALIEN = "fireAlien";
	public static final String GELLY_ALIEN = "gellyAlien";
	public static final String ICE_ALIEN = "iceAlien";
	public static final String STONE_ALIEN = "stoneAlien";
	public static final String MAINCHAR_ALIEN = "mainCharAlien";

	/**
	 * These fields are static and mutable, so every class reads and writes the same value; nothing
	 * in this class resets them.
	 */
	public static int currentLevelId;
	public static String gameStatus;
	public static boolean isStarAchieved = false;

	public static final String ARROW = "arrow";
	public static final String DESTROY = "destroy";
	public static final String BARREL = "barrel";
	public static final String STEELPIPE = "steelpipe";
	public static final String IRONHORIZONTAL = "iron_horizontal";
	public static final String IRONVERTICAL = "iron_vertical";
	public static final String STEELVERTICAL = "steel_vertical";

	public static final String ICEBAR = "icebar";
	public static final String CARRET = "carret";
	public static final String CARRET2 = "carret2";
	public static final String CARRET3 = "carret3";
	public static final String IRONBAR = "ironbar";
	public static final String STEEL = "steel";
	public static final String WON = "won";
	public static final String LOST = "lost";

	public static int alianCounter = 0;
	public static boolean isSoundOn = true;
	public static final String BOMB = "bomb";

	/**
	 * Camera size in pixels; the activity scales it to the display and keeps its ratio.
	 */
	public static final int CAMERA_WIDTH = 1024;
	public static final int CAMERA_HEIGHT = 600;
	public static final int LOADING_SCENE = 0;

	/**
	 * The activity's scene switch and back-key handling match on these ids, and each scene's user
	 * data must hold the same number.
	 */
	public static final int MENU_SCENE = 1;
	public static final int LEVEL_SELECT_SCENE = 2;
	public static final int GAME_SCENE = 3;
	public static final int GAME_OVER_SCENE = 4;
}
