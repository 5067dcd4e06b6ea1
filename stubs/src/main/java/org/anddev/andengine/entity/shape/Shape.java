/* Stand-in for the game engine (not the engine itself): written from the game's calls. Nothing is drawn or heard. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;

/**
 * An entity with a position (its top left corner), a size, a scale about its centre, a rotation
 * in degrees and an alpha. Touches and collisions use its scaled bounding rectangle.
 */
public abstract class Shape extends Entity implements Scene.ITouchArea {

	private float mX;
	private float mY;
	private final float mWidth;
	private final float mHeight;
	private float mScale = 1;
	private float mRotation;
	private float mAlpha = 1;
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;

	protected Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setScale(final float pScale) {
		mScale = pScale;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public float getAlpha() {
		return mAlpha;
	}

	/** Kept as given, values above 1 included. */
	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	/** Kept for the renderer. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	private float getLeft() {
		return mX + mWidth * (1 - mScale) / 2;
	}

	private float getTop() {
		return mY + mHeight * (1 - mScale) / 2;
	}

	public boolean collidesWith(final Shape pOtherShape) {
		return getLeft() < pOtherShape.getLeft() + pOtherShape.mWidth * pOtherShape.mScale
				&& pOtherShape.getLeft() < getLeft() + mWidth * mScale
				&& getTop() < pOtherShape.getTop() + pOtherShape.mHeight * pOtherShape.mScale
				&& pOtherShape.getTop() < getTop() + mHeight * mScale;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return pX >= getLeft() && pX <= getLeft() + mWidth * mScale
				&& pY >= getTop() && pY <= getTop() + mHeight * mScale;
	}
}
