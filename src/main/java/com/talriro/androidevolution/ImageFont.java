/*
 * Draws game text with a system Font in one colour, with an optional one-pixel outline made by
 * drawing the text four times, offset by one pixel, in a second colour. The constructor only
 * closes the metrics stream and keeps the font and colours. getHeight, stringWidth and
 * getEmptyStringWidth add the outline on both sides, and drawString uses those same sizes to turn
 * a MIDP anchor into a top-left point, so measuring and drawing agree. Each drawString saves and
 * restores the colour and font of the Graphics it is given.
 */
package com.talriro.androidevolution;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A font for the game's texts. The game ships no glyph images (the glyph image and metrics ids
 * have no file), so the text is drawn with the system Font given alongside, in the given colour,
 * with a one-pixel outline in the second colour unless that is -1.
 */
public class ImageFont
{
    private Font mFont;
    private int mColor;
    private int mOutlineColor;
    // Outline width on each side: 1, or 0 without an outline.
    private int mOutline;

    /**
     * glyphs and metrics are the glyph image and its metrics stream (a given stream is closed);
     * font is the system font the text is drawn with; color the text colour (0xRRGGBB) and
     * outlineColor the outline colour, -1 for none.
     */
    public ImageFont(Image glyphs, InputStream metrics, Font font, int color, int outlineColor) throws IOException
    {
        if (metrics != null)
        {
            metrics.close();
        }
        mFont = font;
        // Masking keeps only the RGB bits, so an alpha byte in the argument is dropped.
        mColor = color & 0xFFFFFF;
        mOutlineColor = outlineColor & 0xFFFFFF;
        // The test uses the unmasked argument, because after masking -1 reads as 0xFFFFFF, the
        // same as white.
        mOutline = (outlineColor == -1) ? 0 : 1;
    }

    /**
     * Line height, outline included.
     */
    public int getHeight()
    {
        // Example: a 16-pixel font with an outline gives 18, and without one gives 16.
        return mFont.getHeight() + 2 * mOutline;
    }

    public int charWidth(char character)
    {
        return mFont.charWidth(character);
    }

    /**
     * Width of the text, outline included.
     */
    public int stringWidth(String text)
    {
        // Example: text the font measures at 40 pixels is 42 wide with an outline.
        return mFont.stringWidth(text) + getEmptyStringWidth();
    }

    /**
     * What every string adds to the widths of its characters: the outline on both sides.
     */
    public int getEmptyStringWidth()
    {
        return 2 * mOutline;
    }

    /**
     * Draws the text with its anchor point (MIDP anchors; TOP, VCENTER, BOTTOM, or BASELINE
     * vertically) at (x, y). The colour and font of g are left as they were.
     */
    public void drawString(Graphics g, String text, int x, int y, int anchor)
    {
        int width = stringWidth(text);
        int left = x;
        if ((anchor & Graphics.HCENTER) != 0)
        {
            // Halving uses the full width, outline included: a 42-wide text anchored at x 100 gets
            // left 79.
            left -= width >> 1;
        }
        else if ((anchor & Graphics.RIGHT) != 0)
        {
            left -= width;
        }
        int top = y;
        if ((anchor & Graphics.VCENTER) != 0)
        {
            top -= getHeight() >> 1;
        }
        else if ((anchor & Graphics.BOTTOM) != 0)
        {
            top -= getHeight();
        }
        else if ((anchor & Graphics.BASELINE) != 0)
        {
            // Moving up by the font's baseline offset plus the outline above it puts the glyphs'
            // baseline on y.
            top -= mFont.getBaselinePosition() + mOutline;
        }
        int oldColor = g.getColor();
        Font oldFont = g.getFont();
        g.setFont(mFont);
        // Moving in by the outline makes (left, top) the glyph origin, so the outline copies at ±1
        // stay inside the measured box.
        left += mOutline;
        top += mOutline;
        if (mOutline != 0)
        {
            g.setColor(mOutlineColor);
            g.drawString(text, left - 1, top, Graphics.TOP | Graphics.LEFT);
            g.drawString(text, left + 1, top, Graphics.TOP | Graphics.LEFT);
            g.drawString(text, left, top - 1, Graphics.TOP | Graphics.LEFT);
            g.drawString(text, left, top + 1, Graphics.TOP | Graphics.LEFT);
        }
        // The main text is drawn last so that it covers the inner part of the outline copies.
        g.setColor(mColor);
        g.drawString(text, left, top, Graphics.TOP | Graphics.LEFT);
        g.setColor(oldColor);
        g.setFont(oldFont);
    }
}
