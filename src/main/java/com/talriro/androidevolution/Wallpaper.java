/*
 * Tiles the screen with one sprite. doDraw wraps the requested pivot position into a start corner
 * at or above and left of the screen origin, then steps one tile at a time until both screen edges
 * are passed. freeResources leaves the tile null, so init must run again before the next draw.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 * Full-screen backdrop of the achievements, intro and outro screens: one animation repeated side
 * by side and row by row over the whole screen. All state is static, so init must run before
 * doDraw.
 */
public class Wallpaper
{
    private static SpriteObject smTile;

    /**
     * Loads the animation used as the tile.
     */
    public final static void init(int resourceId)
    {
        smTile = new SpriteObject(DavinciUtilities.loadAnimation(resourceId, true), true);
    }

    /**
     * Covers the screen with tiles, one of them with its pivot at (x, y): the others follow at
     * multiples of the tile's width and height, so any offset scrolls the pattern.
     */
    public final static void doDraw(Graphics g, int x, int y)
    {
        // Clamped to 1 so the modulo below never divides by zero and the loops always advance,
        // even for an empty frame.
        int width = Math.max(1, smTile.getWidth());
        int height = Math.max(1, smTile.getHeight());
        int pivotX = smTile.getPivotX();
        int pivotY = smTile.getPivotY();
        // Top left of the first tile at or left of / above the screen's top left corner.
        int startX = (x - pivotX) % width;
        // Java's % keeps the dividend's sign, so a positive remainder is pulled back one tile:
        // width 32 and x - pivotX = 40 give 8, then -24, and tiles start at -24, 8, 40. A
        // remainder of -10 is already at or left of 0 and stays.
        if (startX > 0)
        {
            startX -= width;
        }
        int startY = (y - pivotY) % height;
        if (startY > 0)
        {
            startY -= height;
        }
        int screenWidth = Toolkit.getScreenWidth();
        int screenHeight = Toolkit.getScreenHeight();
        for (int tileY = startY; tileY < screenHeight; tileY += height)
        {
            for (int tileX = startX; tileX < screenWidth; tileX += width)
            {
                // The pivot is added back because draw places the sprite by its pivot, not by its
                // top left corner.
                smTile.draw(g, tileX + pivotX, tileY + pivotY);
            }
        }
    }

    /**
     * Frees the tile; its sprite releases the images no longer referenced either way, which is
     * what releaseImages (always true) asks for.
     */
    public final static void freeResources(boolean releaseImages)
    {
        if (smTile != null)
        {
            smTile.freeResources();
            smTile = null;
        }
    }
}
