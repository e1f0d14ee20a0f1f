/*
 * Holds one sprite frame, either as drawings in a reusable ARGB bitmap or as a single Image it
 * refers to, and draws it onto another Graphics through a Matrix and a colour-filtered Paint. A
 * caller first calls one of the prepareFrame overloads. It draws into getGraphics when the call
 * reported a reset or it asked for a new frame, may then set mirror, colour, rotation and scale,
 * and finally calls draw. Both overloads and draw share the size, pivot, mirror and image fields,
 * so each prepareFrame call also decides which bitmap draw reads.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Off-screen ARGB frame that SpriteObject renders a sprite frame into, then draws with a colour
 * modulation, rotation and scale. Its content is either the frame's parts drawn into its own
 * bitmap, or a single image (frames of one image part), possibly mirrored. It keeps its content
 * between calls, so SpriteObject can skip re-rendering an unchanged frame.
 */
public class GraphicsBuffer
{
    // Own bitmap (grown, never shrunk) and a Graphics drawing into it.
    private Bitmap mBitmap;
    private Graphics mGraphics;
    // Size and pivot of the current content.
    private int mWidth;
    private int mHeight;
    private int mOriginX;
    private int mOriginY;
    // The image shown instead of the own bitmap, or null.
    private Image mImage;
    // Mirror bits applied to the image: bit 0 horizontal, bit 1 vertical.
    private int mMirror;
    private int mColorModification;
    private int mRotation;
    private int mScaleX = 0x400;
    private int mScaleY = 0x400;
    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when it is scaled or rotated; updateBufferARGB swaps
     * the colour filter on this same Paint.
     */
    private Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Matrix mMatrix = new Matrix();
    private Rect mSourceRect = new Rect();
    private RectF mFrameRect = new RectF();

    /**
     * Makes the buffer hold a frame of width by height with its pivot at (originX, originY), drawn
     * through getGraphics. It is cleared when newFrame is set. Returns true when its former
     * content could not be kept (the bitmap was made or grown, or it held an image or another
     * size or pivot): the caller must then draw the frame again.
     */
    public boolean prepareFrame(int width, int height, int originX, int originY, boolean newFrame)
    {
        // If an image was held before, the own bitmap does not have the frame, so that counts as a
        // change too.
        boolean reset = mImage != null || width != mWidth || height != mHeight || originX != mOriginX || originY != mOriginY;
        if (mBitmap == null || width > mBitmap.getWidth() || height > mBitmap.getHeight())
        {
            // Both sizes are at least 1, because Bitmap.createBitmap rejects a width or height of
            // 0.
            int bitmapWidth = Math.max(1, width);
            int bitmapHeight = Math.max(1, height);
            if (mBitmap != null)
            {
                // The new bitmap is at least as large as the old one in both directions, so 100x40
                // followed by a 60x80 frame gives 100x80.
                bitmapWidth = Math.max(bitmapWidth, mBitmap.getWidth());
                bitmapHeight = Math.max(bitmapHeight, mBitmap.getHeight());
            }
            mBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            // A new Graphics is needed, since the old one draws into the replaced bitmap.
            mGraphics = new Graphics(new Canvas(mBitmap));
            reset = true;
        }
        if (reset || newFrame)
        {
            // Cleared to transparent, and the clip opened to the whole bitmap again.
            mBitmap.eraseColor(0);
            // The clip is reset so that a clip left on mGraphics by an earlier frame does not cut
            // the new one.
            mGraphics.setClip(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        }
        // With mImage cleared, draw reads the own bitmap again.
        mImage = null;
        mMirror = 0;
        mWidth = width;
        mHeight = height;
        mOriginX = originX;
        mOriginY = originY;
        return reset;
    }

    /**
     * Makes the buffer show the image unmirrored, with its pivot at (originX, originY) from the
     * image's top left. Returns true when the buffer held anything else before.
     */
    public boolean prepareFrame(Image image, int originX, int originY)
    {
        // Only the Image reference is compared, so another Image object with the same pixels still
        // counts as a change. The own bitmap is not touched and may still be reused by a later
        // prepareFrame.
        boolean reset = image != mImage || mMirror != 0 || originX != mOriginX || originY != mOriginY;
        mImage = image;
        mMirror = 0;
        mWidth = image.getWidth();
        mHeight = image.getHeight();
        mOriginX = originX;
        mOriginY = originY;
        return reset;
    }

    /**
     * Draws into the buffer; (0, 0) is the frame's top left.
     */
    public Graphics getGraphics()
    {
        return mGraphics;
    }

    /**
     * Mirrors the buffered image: bit 0 as Sprite.TRANS_MIRROR (horizontally), bit 1 as
     * Sprite.TRANS_MIRROR_ROT180 (vertically). The image keeps its place.
     */
    public void transformBuffer(int mirror)
    {
        // Only the two low bits are kept. Both prepareFrame overloads set the mirror back to 0, so
        // this must be called after them.
        mMirror = mirror & 3;
    }

    /**
     * The colour modulation set by updateBufferARGB.
     */
    public int getColorModification()
    {
        return mColorModification;
    }

    /**
     * Sets the colour modulation of the output: the top byte is the opacity (0xFF opaque), each
     * colour byte scales its channel, 0x80 leaving it as it is (0xFF808080 changes nothing,
     * 0xFF for double, 0 for none).
     */
    public void updateBufferARGB(int colorModification)
    {
        mColorModification = colorModification;
        // The neutral value removes the filter, so no colour-matrix pass runs.
        if (colorModification == 0xFF808080)
        {
            mPaint.setColorFilter(null);
        }
        else
        {
            // Colours divide by 128, so 0x80 is 1.0 and 0xFF about 1.99; alpha divides by 255, so
            // 0xFF is opaque. 0x80FF8000 gives red 1.99, green 1.0, blue 0 and alpha about 0.5.
            float red = ((colorModification >> 16) & 0xFF) / 128f;
            float green = ((colorModification >> 8) & 0xFF) / 128f;
            float blue = (colorModification & 0xFF) / 128f;
            float alpha = ((colorModification >>> 24) & 0xFF) / 255f;
            mPaint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] {
                red, 0, 0, 0, 0,
                0, green, 0, 0, 0,
                0, 0, blue, 0, 0,
                0, 0, 0, alpha, 0 })));
        }
    }

    public int getRotationAngle()
    {
        return mRotation;
    }

    /**
     * Rotation about the pivot, clockwise on screen, 1024 units per turn.
     */
    public void setRotation(int angle)
    {
        mRotation = angle;
    }

    /**
     * Scale about the pivot, 0x400 = 1.0.
     */
    public void setScale(int scaleX, int scaleY)
    {
        mScaleX = scaleX;
        mScaleY = scaleY;
    }

    /**
     * Draws the content onto g with its pivot at (x, y), modulated, rotated and scaled. A given
     * source image is drawn instead of the content, mirrored by mirrorMode (the game passes null
     * and 0).
     */
    public void draw(Graphics g, Image sourceImage, int mirrorMode, int x, int y)
    {
        Bitmap bitmap = (mImage != null) ? mImage.getBitmap() : mBitmap;
        int mirror = mMirror;
        int width = mWidth;
        int height = mHeight;
        if (sourceImage != null)
        {
            bitmap = sourceImage.getBitmap();
            mirror = mirrorMode & 3;
            width = sourceImage.getWidth();
            height = sourceImage.getHeight();
        }
        mMatrix.reset();
        // Mirroring flips about the content's centre, so the content stays in place, and happens
        // before the pivot moves to the origin.
        mMatrix.setScale((mirror & 1) != 0 ? -1 : 1, (mirror & 2) != 0 ? -1 : 1, width / 2f, height / 2f);
        // The order matters: the pivot goes to the origin, then the content is scaled and rotated
        // about it, then moved to (x, y). With unequal scales, scaling after the rotation would
        // skew the frame.
        mMatrix.postTranslate(-mOriginX, -mOriginY);
        mMatrix.postScale(mScaleX / 1024f, mScaleY / 1024f);
        // At 1024 units per turn, 256 is 90 degrees; a positive angle turns clockwise on screen
        // because y grows downward.
        mMatrix.postRotate(mRotation * 360f / 1024f);
        mMatrix.postTranslate(x, y);
        Canvas canvas = g.getCanvas();
        // save and restore keep the matrix from affecting later drawing on g.
        canvas.save();
        canvas.concat(mMatrix);
        // Only width by height is copied, since the own bitmap may be larger than the frame after
        // growing.
        mSourceRect.set(0, 0, width, height);
        mFrameRect.set(0, 0, width, height);
        canvas.drawBitmap(bitmap, mSourceRect, mFrameRect, mPaint);
        canvas.restore();
    }
}
