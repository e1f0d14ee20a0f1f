/*
 * Stand-in bridge: replaces the MIDP Font class of the J2ME-on-Android jar that the original build
 * linked (no registry serves one). A small working version over android.graphics.Typeface and
 * Paint with only the members the game and its engine classes call.
 */
package javax.microedition.lcdui;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

public class Font
{
    public static final int FACE_MONOSPACE = 32;
    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_BOLD = 1;
    public static final int SIZE_MEDIUM = 0;
    public static final int SIZE_LARGE = 16;

    // Measures and draws the text; Graphics sets its colour before each use.
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHeight;
    private int mBaseline;

    private Font(Typeface typeface, int pixelSize)
    {
        mPaint.setTypeface(typeface);
        mPaint.setTextSize(pixelSize);
        Paint.FontMetricsInt metrics = mPaint.getFontMetricsInt();
        mBaseline = -metrics.ascent;
        mHeight = metrics.descent - metrics.ascent;
    }

    /**
     * A font of the face (monospace, else the system's), style (plain or bold) and size. The sizes
     * are pixel heights taken from the shorter side of the display: a sixteenth of it for LARGE
     * (20 pixels on a 320-pixel side), a twentieth for MEDIUM.
     */
    public static Font getFont(int face, int style, int size)
    {
        Typeface family = Typeface.DEFAULT;
        if (face == FACE_MONOSPACE)
        {
            family = Typeface.MONOSPACE;
        }
        DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
        int side = Math.min(display.widthPixels, display.heightPixels);
        int pixels = side / 20;
        if (size == SIZE_LARGE)
        {
            pixels = side / 16;
        }
        // Only the bold bit of style is read, so italic and underlined, which MIDP's Font
        // supports, are dropped. No argument is checked, whereas MIDP throws
        // IllegalArgumentException on an unknown face, style or size.
        return new Font(Typeface.create(family, style & STYLE_BOLD), pixels);
    }

    /**
     * Line height in pixels: ascent plus descent.
     */
    public int getHeight()
    {
        return mHeight;
    }

    /**
     * Distance from the top of a line to its baseline.
     */
    public int getBaselinePosition()
    {
        return mBaseline;
    }

    public int charWidth(char character)
    {
        return Math.round(mPaint.measureText(String.valueOf(character)));
    }

    public int stringWidth(String text)
    {
        return Math.round(mPaint.measureText(text));
    }

    // The paint that Graphics.drawString draws with.
    Paint getPaint()
    {
        return mPaint;
    }
}
