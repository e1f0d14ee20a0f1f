/*
 * Stand-in bridge: replaces the MIDP Image class of the J2ME-on-Android jar that the original build
 * linked (no registry serves one). A small working version holding an android.graphics.Bitmap, with
 * only the members the game and its engine classes call.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an Android Bitmap. Unlike MIDP's Image, which has no public constructor, it can be built
 * straight from a Bitmap and hands that Bitmap out.
 */
public class Image
{
    private Bitmap mBitmap;

    /**
     * Wraps a decoded or created bitmap.
     */
    public Image(Bitmap bitmap)
    {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap()
    {
        return mBitmap;
    }

    /**
     * A mutable image of the given size, filled white as in MIDP.
     */
    public static Image createImage(int width, int height)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return new Image(bitmap);
    }

    /**
     * Decodes the PNG at the given class-path name (for example "/res/drawable/x.png").
     * Throws IOException when there is no such resource or it cannot be decoded.
     */
    public static Image createImage(String name) throws IOException
    {
        InputStream stream = Image.class.getResourceAsStream(name);
        if (stream == null)
        {
            throw new IOException("No resource " + name);
        }
        Bitmap bitmap;
        try
        {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        finally
        {
            stream.close();
        }
        if (bitmap == null)
        {
            throw new IOException("Cannot decode " + name);
        }
        return new Image(bitmap);
    }

    /**
     * A Graphics that draws into this image (it must be one made by createImage(width, height)).
     */
    public Graphics getGraphics()
    {
        return new Graphics(new Canvas(mBitmap));
    }

    public int getWidth()
    {
        return mBitmap.getWidth();
    }

    public int getHeight()
    {
        return mBitmap.getHeight();
    }
}
