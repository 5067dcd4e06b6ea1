/*
 * Turns a level XML asset into a list of Child records. loadLevel registers two handlers on an
 * AndEngine LevelLoader: the level handler starts a new list, and each child handler adds one
 * entry built from that element's attributes. The loader then parses the asset, and the list held
 * in the field is returned. Because the list lives in a field, each level element replaces the
 * list an earlier call built.
 */
package com.example.blowupthealiens.manager;

import com.example.blowupthealiens.BlowTheAliansUp;
import com.example.blowupthealiens.parsing.Child;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class LevelManager {
	private BlowTheAliansUp blowUpTheAliens;
	private ArrayList<Child> childList;
	public LevelManager(BlowTheAliansUp pActivity) {
		blowUpTheAliens = pActivity;
	}

	/**
	 * Reads the level file pLevelFileName under game/xml/ and returns one Child per child element.
	 * If the asset cannot be read, the error is only logged and the list is returned as it stands.
	 */
	public ArrayList<Child> loadLevel(final String pLevelFileName){
		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("game/xml/");
		levelLoader.registerEntityLoader("level", new LevelLoader.IEntityLoader() {
			@Override
			public void onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				// The child handler adds to this list, so a level element must come before any
				// child element in the file.
				childList = new ArrayList<Child>();
			}
		});

		levelLoader.registerEntityLoader("child", new LevelLoader.IEntityLoader() {
			@Override
			public void onLoadEntity(final String pEntityName, final Attributes pAttributes) {
				final Child child = new Child();

				// Attributes missing from the element take the defaults given here, 0 for the
				// float values.
				child.setX(SAXUtils.getFloatAttribute(pAttributes, "x",0));
				child.setY(SAXUtils.getFloatAttribute(pAttributes, "y",0));
				child.setType(SAXUtils.getAttribute(pAttributes,"type",""));
				child.setRotation( SAXUtils.getFloatAttribute(pAttributes, "rotation",0));

				childList.add(child);
			}
		});

		try {
			levelLoader.loadLevelFromAsset(blowUpTheAliens, pLevelFileName);
		} catch (final IOException e) {
			Debug.e(e);
		}
	return childList;
	}

}
