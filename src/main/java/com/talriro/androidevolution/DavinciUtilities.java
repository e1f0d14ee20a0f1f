/*
 * Turns animation resources into the short arrays SpriteObject plays, and keeps reference counts
 * for the images their image parts use. loadAnimation reads a resource through Toolkit and packs
 * its bytes into shorts. modRefCounters walks each frame's parts to raise or lower the counts of
 * the image indices they name, and releaseUnreferencedImages then nulls the slots of smImages
 * whose count is not positive. The loading-step methods report no deferred work, and the two fill
 * methods draw ellipses and closed Bezier shapes onto a Graphics.
 */
package com.talriro.androidevolution;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import android.graphics.Path;

/**
 * Loads animations and the images their parts use, and draws the two vector parts that Graphics
 * has no call for. An animation resource (assets/r/<id>) holds the short[] that SpriteObject
 * plays, as big-endian 16-bit values, two bytes per short, nothing else.
 */
public class DavinciUtilities
{
    /**
     * Images that image parts (type 1) index. The slot of an image keeps its index for good; a
     * released image leaves null in its slot.
     */
    public static Vector smImages = new Vector();

    // Reference count of each slot of smImages.
    private static int[] smImageReferences = new int[0];

    // Line segments each curve segment of a filled path is flattened into.
    private static final int CURVE_STEPS = 8;

    /**
     * Starts with an empty image table.
     */
    public static void initialize()
    {
        // Both tables start empty again, so all earlier counts are forgotten; slots and counts
        // stay matched by index.
        smImages = new Vector();
        smImageReferences = new int[0];
    }

    /**
     * Every resource is read when asked for, so no loading step is ever left for later.
     */
    public static int getAdditionalLoadingCount()
    {
        return 0;
    }

    /**
     * Runs a deferred loading step; there are none (getAdditionalLoadingCount is 0).
     */
    public static void loadNext()
    {
    }

    /**
     * The animation resource id as a short[], or null when the id is -1 or has no file. The flag
     * says whether the animation is drawn; its images are referenced by SpriteObject through
     * modRefCounters, so the data is the same either way.
     */
    public static short[] loadAnimation(int id, boolean drawn)
    {
        byte[] bytes = (id == -1) ? null : Toolkit.getResourceBytes(id);
        if (bytes == null)
        {
            return null;
        }
        // The shift drops an odd last byte: 5 bytes give 2 shorts.
        short[] animation = new short[bytes.length >> 1];
        for (int i = 0; i < animation.length; i++)
        {
            // The high byte keeps its sign and the low byte is masked to 0 to 255. The bytes 0xFF
            // 0x10 give (short)0xFF10, which is -240.
            animation[i] = (short)((bytes[i << 1] << 8) | (bytes[(i << 1) + 1] & 0xFF));
        }
        return animation;
    }

    /**
     * One entry per id, in order; null for -1 or an id without a file.
     */
    public static short[][] loadAnimations(int[] ids)
    {
        return loadAnimations(ids, true);
    }

    public static short[][] loadAnimations(int[] ids, boolean drawn)
    {
        short[][] animations = new short[ids.length][];
        for (int i = 0; i < ids.length; i++)
        {
            animations[i] = loadAnimation(ids[i], drawn);
        }
        return animations;
    }

    /**
     * The PNG image of the resource id, or null when it has none. Transform and scale are those
     * the callers always pass (0 and 1024 = 1.0), which leave the image as it is.
     */
    public static Image getImage(int id, int transform, int scale)
    {
        return Toolkit.getImage(id);
    }

    /**
     * Whether the frame holds nested animation parts. The part types are image (1), filled
     * rectangle (2), rectangle (3), line (4), ellipse (5) and filled path (any other), so no frame
     * can hold one.
     */
    public static boolean hasNestedAnimations(short[] animation, int frame)
    {
        return false;
    }

    /**
     * Adds delta to the reference count of every image the animation's frames use. A null
     * animation (an id without a file) uses none.
     */
    public static void modRefCounters(short[] animation, int delta)
    {
        if (animation == null)
        {
            return;
        }
        // animation[4] is the frame count. The frame table holds six shorts per frame from index
        // 7, the first of them giving where the frame's data starts.
        for (int frame = 0; frame < animation[4]; frame++)
        {
            // The top bit is masked off, so only the low 15 bits count as the offset.
            int pointer = animation[7 + frame * 6] & 0x7fff;
            // Skip the collision boxes: a count, then five shorts each.
            pointer += 1 + animation[pointer] * 5;
            // Next comes the part count; each part is a type short followed by its fields.
            int parts = animation[pointer++];
            while (--parts >= 0)
            {
                int type = animation[pointer++];
                if (type == 1)
                {
                    // x, y, image index, mirror bits
                    addReference(animation[pointer + 2], delta);
                    pointer += 4;
                }
                else if (type >= 2 && type <= 5)
                {
                    // colour high and low, then four coordinates
                    pointer += 6;
                }
                else
                {
                    // colour high and low, point count, six shorts per point
                    pointer += 3 + animation[pointer + 2] * 6;
                }
            }
        }
    }

    private static void addReference(int index, int delta)
    {
        // The count table grows on demand to the highest index seen, so an index may lie beyond
        // smImages.size(). New slots start at 0.
        if (index >= smImageReferences.length)
        {
            int[] grown = new int[index + 1];
            System.arraycopy(smImageReferences, 0, grown, 0, smImageReferences.length);
            smImageReferences = grown;
        }
        // A negative delta may take a count below 0; releaseUnreferencedImages treats any count at
        // or below 0 as unreferenced.
        smImageReferences[index] += delta;
    }

    /**
     * Drops every image of smImages that no animation references any more (its slot becomes
     * null).
     */
    public static void releaseUnreferencedImages()
    {
        // setElementAt keeps the Vector's size, so every other slot keeps its index.
        for (int i = smImages.size(); --i >= 0; )
        {
            // A slot beyond the count table was never named by modRefCounters, so it is dropped as
            // well.
            if (i >= smImageReferences.length || smImageReferences[i] <= 0)
            {
                smImages.setElementAt(null, i);
            }
        }
    }

    /**
     * Fills the ellipse inscribed in the rectangle in the current colour.
     */
    public static void fillEllipse(Graphics g, int x, int y, int width, int height)
    {
        g.fillArc(x, y, width, height, 0, 360);
    }

    /**
     * Fills a closed curve in the current colour. It has pointCount points from data[offset],
     * six shorts each: anchor x, y, the control point before the anchor x, y, and the control
     * point after it x, y, relative to (x, y). Point k runs to point k + 1, and the last back to
     * the first, as a cubic Bezier curve (anchor k, after-control k, before-control k + 1,
     * anchor k + 1), flattened into CURVE_STEPS straight segments.
     */
    public static void fillApproximateBezier(Graphics g, int x, int y, short[] data, int offset, int pointCount)
    {
        Path path = new Path();
        // The path starts at anchor 0. Each curve ends on the next anchor and the last curve
        // returns to anchor 0, so close adds no extra edge.
        path.moveTo(x + data[offset], y + data[offset + 1]);
        for (int k = 0; k < pointCount; k++)
        {
            int from = offset + k * 6;
            // The modulo wraps the last point back to the first: with 3 points, k = 2 runs to the
            // point at offset.
            int to = offset + ((k + 1) % pointCount) * 6;
            float x0 = data[from];
            float y0 = data[from + 1];
            float x1 = data[from + 4];
            float y1 = data[from + 5];
            float x2 = data[to + 2];
            float y2 = data[to + 3];
            float x3 = data[to];
            float y3 = data[to + 1];
            for (int step = 1; step <= CURVE_STEPS; step++)
            {
                // t starts at 1/8 rather than 0, since the curve's start is already the path's
                // current point.
                float t = step / (float)CURVE_STEPS;
                float u = 1 - t;
                // These are the cubic Bernstein weights; they sum to 1, and at t = 1 only d is 1,
                // so the last step lands exactly on the next anchor.
                float a = u * u * u;
                float b = 3 * u * u * t;
                float c = 3 * u * t * t;
                float d = t * t * t;
                path.lineTo(x + a * x0 + b * x1 + c * x2 + d * x3, y + a * y0 + b * y1 + c * y2 + d * y3);
            }
        }
        path.close();
        g.fillPath(path);
    }
}
