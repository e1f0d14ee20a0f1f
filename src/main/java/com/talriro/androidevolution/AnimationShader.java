/*
 * Draws an animation by resource identifier: drawAnimation asks the AnimationStore singleton for
 * the sprite, which loads it on first request, and draws it at the given point.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 * Draws animations; shading of the source image is disabled.
 * 
 */
public class AnimationShader {
	GraphicsBuffer					mGraphicsBuffer;
	FastHashTable					mFrames;
	static final boolean			ENABLE_CACHING	= true;
	static final boolean			ENABLE_SHADING	= false;
	static int						smCachedFramesCount		= 0;

	public void clearCache() {
		mFrames = null;
	}

	void drawAnimation(Graphics g,
			int px, int py,
			int animationId,
			int brightness
	) {
		AnimationStore animStore = AnimationStore.getInstance();
		{
			// The store caches one instance per identifier, so every caller draws the same sprite
			// at its current frame.
			SpriteObject animation = animStore.get(animationId);
			animation.draw(g, px, py);
		}
	}

}
