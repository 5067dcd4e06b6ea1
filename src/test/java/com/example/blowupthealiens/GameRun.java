package com.example.blowupthealiens;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.blowupthealiens.common.Constants;
import com.example.blowupthealiens.manager.AudioManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game as a phone would and plays it through the screen: touches as MotionEvents in
 * the 1024x600 view, time as the engine's frames.
 */
public class GameRun {

	public final ActivityController<BlowTheAliansUp> controller;
	public final BlowTheAliansUp activity;

	public GameRun() {
		// The game's statics outlive an activity; a new process starts from these.
		Constants.isSoundOn = true;
		Constants.currentLevelId = 0;
		controller = Robolectric.buildActivity(BlowTheAliansUp.class).setup();
		activity = controller.get();
	}

	/** Launches and waits past the loading scene to the menu. */
	public static GameRun toMenu() {
		GameRun run = new GameRun();
		run.idle(2100);
		return run;
	}

	/** Launches, then Play and the level's icon on the grid. */
	public static GameRun toLevel(int level) {
		GameRun run = toMenu();
		run.tap(870, 440);
		run.tap(120 + 150 * ((level - 1) % 6), 150 + 110 * ((level - 1) / 6));
		return run;
	}

	public void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	public int sceneId() {
		return Integer.parseInt(scene().getUserData().toString());
	}

	public void down(float x, float y) {
		motion(MotionEvent.ACTION_DOWN, x, y);
	}

	public void move(float x, float y) {
		motion(MotionEvent.ACTION_MOVE, x, y);
	}

	public void up(float x, float y) {
		motion(MotionEvent.ACTION_UP, x, y);
	}

	/** A tap: down and up at one place, each handled in its own frame. */
	public void tap(float x, float y) {
		down(x, y);
		up(x, y);
	}

	private void motion(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		idle(50);
	}

	public boolean back() {
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	public AudioManager audio() {
		return (AudioManager) field(activity, "audioManager");
	}

	/** The first child of the current scene of the given class, or null. */
	public <T extends Entity> T child(Class<T> type) {
		List<T> found = children(type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The shape of the current scene whose user data is the given tag, or null. */
	public Shape tagged(String tag) {
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (tag.equals(scene().getChild(i).getUserData())) {
				return (Shape) scene().getChild(i);
			}
		}
		return null;
	}

	/** Every child of the current scene of the given class. */
	public <T extends Entity> List<T> children(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (type.isInstance(scene().getChild(i))) {
				found.add(type.cast(scene().getChild(i)));
			}
		}
		return found;
	}

	public boolean showsText(String text) {
		return children(Text.class).stream().anyMatch(t -> text(t).equals(text));
	}

	public static String text(Text text) {
		return (String) field(text, "mText");
	}

	public static Object field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
