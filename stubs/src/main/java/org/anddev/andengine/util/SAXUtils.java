/* Stand-in for the game engine (not the engine itself): written from the game's calls. Nothing is drawn or heard. */
package org.anddev.andengine.util;

import org.xml.sax.Attributes;

public class SAXUtils {

	public static String getAttribute(final Attributes pAttributes, final String pName, final String pDefault) {
		final String value = pAttributes.getValue(pName);
		return value != null ? value : pDefault;
	}

	public static float getFloatAttribute(final Attributes pAttributes, final String pName, final float pDefault) {
		final String value = pAttributes.getValue(pName);
		return value != null ? Float.parseFloat(value) : pDefault;
	}
}
