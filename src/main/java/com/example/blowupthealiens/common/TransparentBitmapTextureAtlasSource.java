package com.example.blowupthealiens.common;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A texture atlas source of the given size whose bitmap is fully transparent. Utility lays it over
 * a whole atlas before an image is placed on it.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final int width;
	private final int height;

	public TransparentBitmapTextureAtlasSource(final int pWidth, final int pHeight) {
		this.width = pWidth;
		this.height = pHeight;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		// A new bitmap's pixels are all 0, which is fully transparent.
		return Bitmap.createBitmap(width, height, pBitmapConfig);
	}
}
