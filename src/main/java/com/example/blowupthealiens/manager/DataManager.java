/*
 * Stores level progress and the sound setting in the activity's private preferences, under the
 * keys level_N_locked, level_N_star and soundOn for levels 1 to 24. On the first run it writes
 * default values for every key, then clears the first-run flag so that the defaults are written
 * only once.
 */
package com.example.blowupthealiens.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.blowupthealiens.BlowTheAliansUp;

public class DataManager {

	private SharedPreferences.Editor prefEditor;
	private SharedPreferences gamePreferences;

	/**
	 * The index equals the level id, so slot 0 holds no level; the getters refill and return these
	 * same arrays.
	 */
	public boolean[] isLevelLocked = new boolean[25];
	public boolean[] isStarAchieved = new boolean[25];

	private static final String PREF_LEVEL = "PREF_LEVEL";
	private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";

	public DataManager(BlowTheAliansUp blowUpTheAliens) {

		gamePreferences = blowUpTheAliens.getPreferences(Context.MODE_PRIVATE);
		prefEditor = gamePreferences.edit();

		if (isFirstRun()) {
			setInitialLevelDetail();
			setFirstRun(false);
		}
	}

	private void setFirstRun(boolean isFirstRun) {
		prefEditor.putBoolean(PREF_FIRST_RUN, isFirstRun);
		prefEditor.commit();
	}

	private boolean isFirstRun() {
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

	private void setInitialLevelDetail() {
		prefEditor.putBoolean("level_" + 1 + "_locked", false).commit();
		// Levels 1 to 24 are each written as unlocked (locked false), and every star as not
		// achieved.
		for (int i = 2; i <= 24; i++) {
			prefEditor.putBoolean("level_" + i + "_locked", false)
					.commit();
		}
		for (int i = 1; i <= 24; i++) {
			prefEditor.putBoolean("level_" + i + "_star", false)
					.commit();
		}
		prefEditor.putBoolean("soundOn", true).commit();
	}

	public boolean[] getLevelLockData() {

		isLevelLocked[0] = false;
		for (int i = 1; i <= 24; i++) {
			isLevelLocked[i] = gamePreferences.getBoolean("level_" + i
					+ "_locked", false);
		}
		return isLevelLocked;
	}

	public boolean[] getIsStarAchievedData() {

		isStarAchieved[0] = false;
		// Index 0 is also read, but no key is written for level 0, so it falls back to false.
		for (int i = 0; i <= 24; i++) {
			isStarAchieved[i] = gamePreferences.getBoolean("level_"
					+ i + "_star", false);
		}
		return isStarAchieved;
	}

	public void setStarAchievedData(int levelId) {
		prefEditor.putBoolean("level_" + levelId + "_star", true)
				.commit();
	}

	public void setLevelUnlockedData(int levelId) {
		prefEditor.putBoolean("level_" + levelId + "_locked", false)
				.commit();
	}

	public boolean getSoundValue() {
		// Defaults to false when the key is absent; the first run writes true.
		return gamePreferences.getBoolean("soundOn", false);
	}

	public void setSoundValue(boolean value) {
		prefEditor.putBoolean("soundOn", value).commit();
	}

}
