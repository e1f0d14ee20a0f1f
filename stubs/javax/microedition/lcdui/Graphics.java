/*
 * Stand-in bridge: replaces the MIDP Graphics class of the J2ME-on-Android jar that the original
 * build linked (no registry serves one). A small working version over android.graphics.Canvas with
 * only the members the game and its engine classes call.
 */
package javax.microedition.lcdui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class Graphics
{
    public static final int HCENTER = 1;
    public static final int VCENTER = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;
    public static final int TOP = 16;
    public static final int BOTTOM = 32;
    public static final int BASELINE = 64;

    private Canvas mCanvas;
    // Shapes are drawn pixel-exact; curves and text smoothed.
    private Paint mPaint = new Paint();
    private Paint mSmoothPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mImagePaint = new Paint();
    private int mColor;
    private Font mFont;
    // Canvas save level under which the current clip was set.
    private int mClipSave;
    private int mClipX;
    private int mClipY;
    private int mClipWidth;
    private int mClipHeight;
    private Rect mSrcRect = new Rect();
    private RectF mDstRect = new RectF();

    /**
     * Draws onto the given Canvas; the clip starts as the whole Canvas.
     */
    public Graphics(Canvas canvas)
    {
        mCanvas = canvas;
        mClipSave = canvas.save();
        mClipWidth = canvas.getWidth();
        mClipHeight = canvas.getHeight();
        mPaint.setStrokeWidth(0);
        setColor(0);
    }

    /**
     * Bridge extension: the Canvas drawn on.
     */
    public Canvas getCanvas()
    {
        return mCanvas;
    }

    /**
     * Sets the colour as 0xAARRGGBB. A top byte of 0 is opaque, as in MIDP; any other top byte is
     * the alpha of the colour (the game paints translucent overlays this way).
     */
    public void setColor(int color)
    {
        mColor = color;
        if ((color & 0xFF000000) == 0)
        {
            color |= 0xFF000000;
        }
        mPaint.setColor(color);
        mSmoothPaint.setColor(color);
    }

    public void setColor(int red, int green, int blue)
    {
        setColor(((red & 0xFF) << 16) | ((green & 0xFF) << 8) | (blue & 0xFF));
    }

    /**
     * The colour as last set.
     */
    public int getColor()
    {
        // The top byte comes back as it was set, whereas MIDP's getColor always returns
        // 0x00RRGGBB.
        return mColor;
    }

    public void setFont(Font font)
    {
        mFont = font;
    }

    /**
     * The font drawString uses; the system's default until one is set.
     */
    public Font getFont()
    {
        if (mFont == null)
        {
            mFont = Font.getFont(0, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        }
        return mFont;
    }

    /**
     * Replaces the clip with the rectangle (MIDP), rather than narrowing it: the Canvas is restored
     * to the level saved before the previous clip, then clipped anew.
     */
    public void setClip(int x, int y, int width, int height)
    {
        mCanvas.restoreToCount(mClipSave);
        mClipSave = mCanvas.save();
        mCanvas.clipRect(x, y, x + width, y + height);
        mClipX = x;
        mClipY = y;
        mClipWidth = width;
        mClipHeight = height;
    }

    public int getClipX()
    {
        return mClipX;
    }

    public int getClipY()
    {
        return mClipY;
    }

    public int getClipWidth()
    {
        return mClipWidth;
    }

    public int getClipHeight()
    {
        return mClipHeight;
    }

    public void fillRect(int x, int y, int width, int height)
    {
        if (width > 0 && height > 0)
        {
            mPaint.setStyle(Paint.Style.FILL);
            mCanvas.drawRect(x, y, x + width, y + height, mPaint);
        }
    }

    /**
     * Outlines the rectangle; as in MIDP it covers width + 1 by height + 1 pixels.
     */
    public void drawRect(int x, int y, int width, int height)
    {
        if (width >= 0 && height >= 0)
        {
            mPaint.setStyle(Paint.Style.STROKE);
            mCanvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, mPaint);
        }
    }

    /**
     * A one-pixel line through the centres of both end pixels, both included.
     */
    public void drawLine(int x1, int y1, int x2, int y2)
    {
        mPaint.setStyle(Paint.Style.STROKE);
        mCanvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, mPaint);
        mCanvas.drawPoint(x2 + 0.5f, y2 + 0.5f, mPaint);
    }

    /**
     * Fills the arc inscribed in the rectangle; angles in degrees, counter-clockwise from 3
     * o'clock, as in MIDP.
     */
    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle)
    {
        mDstRect.set(x, y, x + width, y + height);
        mSmoothPaint.setStyle(Paint.Style.FILL);
        if (arcAngle >= 360 || arcAngle <= -360)
        {
            mCanvas.drawOval(mDstRect, mSmoothPaint);
        }
        else
        {
            mCanvas.drawArc(mDstRect, -startAngle, -arcAngle, true, mSmoothPaint);
        }
    }

    /**
     * Bridge extension: fills a closed outline in the current colour.
     */
    public void fillPath(Path path)
    {
        mSmoothPaint.setStyle(Paint.Style.FILL);
        mCanvas.drawPath(path, mSmoothPaint);
    }

    /**
     * Draws the image with its anchor point at (x, y); a null image draws nothing.
     */
    public void drawImage(Image image, int x, int y, int anchor)
    {
        // A null image is skipped here, whereas MIDP's drawImage and drawRegion throw
        // NullPointerException.
        if (image != null)
        {
            int width = image.getWidth();
            int height = image.getHeight();
            mCanvas.drawBitmap(image.getBitmap(), anchorX(x, width, anchor), anchorY(y, height, anchor), mImagePaint);
        }
    }

    /**
     * Draws a region of the image. Transforms 0 to 3 are supported (none, mirror, mirror with
     * 180 degrees, 180 degrees): bit 1 flips horizontally, bit 0 vertically.
     */
    public void drawRegion(Image image, int xSrc, int ySrc, int width, int height, int transform, int xDest, int yDest, int anchor)
    {
        if (image != null)
        {
            mCanvas.save();
            mCanvas.translate(anchorX(xDest, width, anchor), anchorY(yDest, height, anchor));
            // Bit 2 of transform is never read, so transforms 4 to 7 draw as 0 to 3 without
            // turning. In MIDP those transforms turn the region by 90 or 270 degrees and swap its
            // width and height.
            mCanvas.scale((transform & 2) != 0 ? -1 : 1, (transform & 1) != 0 ? -1 : 1, width / 2f, height / 2f);
            mSrcRect.set(xSrc, ySrc, xSrc + width, ySrc + height);
            mDstRect.set(0, 0, width, height);
            mCanvas.drawBitmap(image.getBitmap(), mSrcRect, mDstRect, mImagePaint);
            mCanvas.restore();
        }
    }

    /**
     * Draws the text in the current colour and font with its anchor point at (x, y).
     */
    public void drawString(String text, int x, int y, int anchor)
    {
        Font font = getFont();
        Paint paint = font.getPaint();
        paint.setColor(mPaint.getColor());
        x = anchorX(x, font.stringWidth(text), anchor);
        // VCENTER is not read for text and is drawn as TOP, whereas MIDP's drawString throws
        // IllegalArgumentException for it.
        if ((anchor & BOTTOM) != 0)
        {
            y -= font.getHeight();
        }
        if ((anchor & BASELINE) == 0)
        {
            y += font.getBaselinePosition();
        }
        mCanvas.drawText(text, x, y, paint);
    }

    // Left edge of a box of the given width anchored at x.
    private static int anchorX(int x, int width, int anchor)
    {
        if ((anchor & HCENTER) != 0)
        {
            return x - (width >> 1);
        }
        return ((anchor & RIGHT) != 0) ? x - width : x;
    }

    // Top edge of a box of the given height anchored at y.
    private static int anchorY(int y, int height, int anchor)
    {
        if ((anchor & VCENTER) != 0)
        {
            return y - (height >> 1);
        }
        return ((anchor & BOTTOM) != 0) ? y - height : y;
    }
}
