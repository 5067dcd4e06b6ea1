/*
 * Creates textures and fonts for the game. Each helper makes its own bitmap atlas sized to the
 * request and registers it with the engine's texture manager. It then places a full-size
 * TransparentBitmapTextureAtlasSource at the origin and puts the image or font into the same
 * atlas. Nothing is shared between calls, so every call adds one more atlas.
 */
package com.example.blowupthealiens.common;

import android.graphics.Typeface;

import com.example.blowupthealiens.BlowTheAliansUp;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Utility {

	public static int levelId = 1;

	/**
	 * The atlas is exactly the image size, so width and height must meet AndEngine's power-of-two
	 * atlas rule. The image is cut into cols by rows equal tiles; for example, a 512x128 sheet
	 * with 4 cols and 1 row gives four 128x128 tiles.
	 */
	public static TiledTextureRegion loadTiledTexture(int widthOfImage,
			int heightOfImage, int cols, int rows, String imagePath,
			BlowTheAliansUp blowUpTheAliens) {
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				widthOfImage, heightOfImage,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		blowUpTheAliens.getEngine().getTextureManager()
				.loadTexture(bitmapTextureAtlas);

		BitmapTextureAtlasTextureRegionFactory.createFromSource(
				bitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(
						widthOfImage, heightOfImage), 0, 0);

		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bitmapTextureAtlas, blowUpTheAliens, imagePath, 0, 0, cols,
				rows);
	}

	public static Font loadFont(int fontSize, int fontColor,
			BlowTheAliansUp blowUpTheAliens) {

		// A fixed 256x256 atlas holds the rendered glyphs whatever the font size; antialiasing is
		// on.
		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font mFont = new Font(mFontTexture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontSize,
				true, fontColor);

		blowUpTheAliens.getEngine().getTextureManager()
				.loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		// Registering the font with the font manager lets the engine draw glyphs into the atlas as
		// text needs them.
		blowUpTheAliens.getEngine().getFontManager().loadFont(mFont);
		return mFont;

	}

	public static Font loadCustomFont(int fontSize, int fontColor, String path,
			BlowTheAliansUp blowUpTheAliens) {

		BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Works like loadFont, but the typeface comes from the font asset at path instead of the
		// bold default.
		Font mFont = FontFactory.createFromAsset(mFontTexture, blowUpTheAliens,
				path, fontSize, true, fontColor);
		blowUpTheAliens.getEngine().getTextureManager()
				.loadTexture(mFontTexture);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTexture,
				new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
		blowUpTheAliens.getEngine().getFontManager().loadFont(mFont);
		return mFont;

	}

	/**
	 * Unlike loadTiledTexture, the whole image becomes one region at the atlas origin.
	 */
	public static TextureRegion loadTexture(int widthOfImageTexture,
			int heightOfImageTexture, String imagePathName,
			BlowTheAliansUp blowUpTheAliens) {

		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
				widthOfImageTexture, heightOfImageTexture,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		blowUpTheAliens.getEngine().getTextureManager()
				.loadTexture(bitmapTextureAtlas);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(
				bitmapTextureAtlas, new TransparentBitmapTextureAtlasSource(
						widthOfImageTexture, heightOfImageTexture), 0, 0);

		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				bitmapTextureAtlas, blowUpTheAliens, imagePathName, 0, 0);

	}

}
