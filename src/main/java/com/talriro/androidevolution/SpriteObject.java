/*
 * Plays keyframed sprite animations stored as packed short arrays and draws their current frame.
 * Each array holds a header with pivot, size, frame count and loop preference, followed by one
 * record per frame. A frame record points to that frame's collision boxes and drawable parts, and
 * gives its duration, a two-short ARGB color and a frame size. logicUpdate advances the frame
 * index and loop counter from elapsed time. The three-argument draw paints the parts straight onto
 * the Graphics, while the nine-argument draw renders them into a shared static GraphicsBuffer,
 * reused while smBufferPrevAnimation and smBufferPrevFrame still name the same frame. Animations
 * are reference counted through DavinciUtilities, so set and freeResources must stay paired.
 */
package com.talriro.androidevolution;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SpriteObject
{
    /**
     * Stays negative in mLoopCounter because logicUpdate only decrements positive counts, so the
     * counter never reaches 0 and the animation wraps to frame 0 indefinitely.
     */
    public static final int LOOP_FOREVER = -1;
    /**
     * Makes setAnimationFrame read the loop count from header short [5] of the animation: nonzero
     * loops forever, zero plays once.
     */
    public static final int LOOP_ANIMATION_PREFERENCE = -2;

    /**
     * Each array here carries one reference count, taken in set and given back in set or
     * freeResources.
     */
    private short[][] mAnimations;
    /**
     * Layout: pivot x and y, width, height, frame count and loop preference at indices 0 to 5,
     * then six shorts per frame starting at index 7.
     */
    private short[] mCurrentAnimation;
    private int mCurrentFrameIndex;
    /**
     * Time spent inside the current frame, in the same units as the frame durations; logicUpdate
     * leaves it below the current frame's duration.
     */
    private int mElapsedTime;
    /**
     * Requested loop count, copied into mLoopCounter at every frame reset;
     * LOOP_ANIMATION_PREFERENCE is resolved only at that point.
     */
    private int mLoopCount;
    /**
     * Remaining plays: decremented each time the last frame wraps, 0 means finished, and
     * LOOP_FOREVER never changes.
     */
    private int mLoopCounter;

    /**
     * When true, time left over at a frame boundary is discarded, so one logicUpdate moves past at
     * most one nonzero-length frame however large the step.
     */
    private boolean mForceEachFrame;


    // This is used to keep track of the most recently drawn sprite frame, altered via alpha, scale, or rotation
    public static short[] smBufferPrevAnimation;
    /**
     * Frame index paired with smBufferPrevAnimation; -1 marks the cache as empty.
     */
    public static int smBufferPrevFrame;

    /**
     * Selects which buffer in smGraphicsBufferList the buffered draw uses; a buffer is created
     * when the list has no entry at this index.
     */
    private static int smGraphicsBufferIndex;
    private static Vector smGraphicsBufferList;

    public Vector mNestedAnimation;

    public SpriteObject(short[][] animations)
    {
        set( animations, LOOP_ANIMATION_PREFERENCE);
    }

    public SpriteObject(short[] animation)
    {
        this(new short[][] {animation});
    }

    public SpriteObject(short[][] animations, boolean loop)
    {
        set(animations, loop ? LOOP_FOREVER : 1);
    }

    public SpriteObject(short[] animation, boolean loop)
    {
        this( new short[][] {animation}, loop);
    }

    public SpriteObject()
    {

    }

    /**
     * The copy restarts at animation 0, frame 0, and only the two special loop values carry over:
     * a finite count such as 3 becomes a single play.
     */
    public SpriteObject clone()
    {
        return (mLoopCount == LOOP_ANIMATION_PREFERENCE) ?
                new SpriteObject(mAnimations) :
                new SpriteObject(mAnimations, mLoopCount == LOOP_FOREVER);
    }

    /**
     * Every constructor except the empty one comes through here, which starts on animation 0 with
     * mForceEachFrame set to true.
     */
    private void set(short[][] animations, int loopCount)
    {
        // The animations held before give their references back, as freeResources does.
        if( mAnimations != null )
        {
            for (int i = mAnimations.length; --i >= 0; )
            {
                DavinciUtilities.modRefCounters(mAnimations[i], -1);
            }
        }

        mAnimations = animations;
        for (int i = animations.length; --i >= 0; )
        {
            DavinciUtilities.modRefCounters(animations[i], 1);
        }
        setAnimation(0, loopCount, true);
    }

    /**
     * The target gives back its own references, takes new ones on these shared arrays and restarts
     * at animation 0 with this loop count; the frame position is not copied.
     */
    public void copyTo(SpriteObject targetObject)
    {
        targetObject.set(mAnimations, mLoopCount);
    }

    public int getFrameCount()
    {
        return mCurrentAnimation[4];
    }

    public int getAnimationLength()
    {
        int length = 0;
        int frame, index;
        // Durations sit at index 8 and every sixth short after it, masked to read as unsigned, so
        // three frames of 100 give 300.
        for (frame = mCurrentAnimation[4], index = 4+1+3; --frame >= 0; index += 3 + 3)
        {
            length += ((int)mCurrentAnimation[index]) & 0xffff;
        }
        return length;
    }

    public int getElapsedTime()
    {
        int length = 0;
        int frame, index;
        // Adds the durations of frames already passed to the time inside the current one: at frame
        // 2 of 100-long frames with 30 elapsed, the result is 230.
        for (frame = 0, index = 4+1+3; frame < mCurrentFrameIndex; frame++, index += 3 + 3)
        {
            length += ((int)mCurrentAnimation[index]) & 0xffff;
        }
        return length + mElapsedTime;
    }

    public short[] getCurrentAnimationData()
    {
        return mCurrentAnimation;
    }
    /**
     * Returns the pointer offset within the mCurrentAnimation array where the collision data is located.
     */
    public int getCollisionBoxes()
    {
        // Reads the first short of the current frame's record and keeps only its low 15 bits.
        return ((int)this.mCurrentAnimation[4+1+mCurrentFrameIndex*6 + 2]) & 0x7fff;
    }

    /**
     * Returns -1 if not found. You can extract the corresponding collision
     * parameters given the return from this call using the SpriteObjectWrapper class.
     */
    public int getCollisionBox(int id)
    {
        // Each box takes five shorts, an id and then four values; the result points past the id.
        // Example: boxes with ids 3 and 7 at pointer p give p+7, since the count is at p and the
        // ids are at p+1 and p+6.
        int result=-1, pointer = getCollisionBoxes();
        int boxCount = this.mCurrentAnimation[pointer++];
        while( --boxCount >= 0 )
        {
            int type = this.mCurrentAnimation[pointer];
            pointer += 1;
            if( type == id )
            {
                result = pointer;
                break;
            }
            pointer+=4;
        }
        return result;
    }


    public void setElapsedTime(int time)
    {
        // Replays from frame 0 with the whole time in one update. Force-each-frame is switched off
        // meanwhile so leftover time crosses frame boundaries instead of being dropped, and then
        // it is restored.
        setAnimationFrame(0);
        boolean forceEach = mForceEachFrame;
        mForceEachFrame = false;
        logicUpdate(time);
        mForceEachFrame = forceEach;
    }

    public void logicUpdate(int time)
    {
        int frameLength = mCurrentAnimation[4+1+mCurrentFrameIndex*6 + 3] & 0xffff;
        // The loop's update step rereads the duration of the frame just entered, so several frames
        // can be consumed in one call.
        for( mElapsedTime+= time; mElapsedTime >= frameLength;  frameLength = mCurrentAnimation[4+1+mCurrentFrameIndex*6 + 3] & 0xffff)
        {
            mElapsedTime -= frameLength;
            if (mForceEachFrame)
            {
                mElapsedTime = 0;
            }
            int frameCount = mCurrentAnimation[4];
            if(++mCurrentFrameIndex >=  frameCount)
            {
                if(mLoopCounter > 0)
                {
                    mLoopCounter--;
                }
                // Assigns frame 0, then tests it against the counter: a counter that just reached
                // 0 holds the sprite on its last frame, one time unit before its end. Example: one
                // play of three 100-long frames updated by 350 ends on frame 2 with 99 elapsed.
                if((mCurrentFrameIndex = 0) == mLoopCounter)
                {
                    mCurrentFrameIndex = frameCount - 1;
                    mElapsedTime = frameLength - 1;
                    return;
                }
            }
        }

    }

    public void drawAlpha(Graphics g, int x, int y, int alpha)
    {
        // Uses RGB 0x808080, the color the three-argument draw paints directly, with the given
        // alpha in the top byte.
        draw(g, null, 0, x, y, alpha << 24 | 0x808080, 0, 0x400, 0x400);
    }

    public void drawRotated(Graphics g, int x, int y, int rotationAngle)
    {
        draw(g, null, 0, x, y, getCurrentFrameColorModification(), rotationAngle, 0x400, 0x400);
    }

    public void draw(Graphics g, int x, int y, int colorModification, int rotationAngle, int scale)
    {
        draw(g, null, 0, x, y, colorModification, rotationAngle, scale, scale);
    }

    public void draw(Graphics g, Image sourceImage, int mirrorMode, int x, int y, int colorModification, int rotationAngle, int scale)
    {
        draw(g, sourceImage, mirrorMode, x, y, colorModification, rotationAngle, scale, scale);
    }
    public void draw(Graphics g, Image sourceImage, int mirrorMode, int x, int y, int colorModification, int rotationAngle, int scaleX, int scaleY)
    {
        // Nothing is drawn and no cache state changes when the alpha byte is zero.
        int alpha = colorModification & 0xff000000;
        if( alpha != 0 )
        {
            boolean newFrame;
            short[] anim = mCurrentAnimation;
            int width = anim[2];
            int height = anim[3];
            int originX = anim[0];
            int originY = anim[1];
            Image img;
            int mirror;
            boolean hasNestedAnims = DavinciUtilities.hasNestedAnimations(anim, mCurrentFrameIndex);
            // Clearing the cache here makes frames with nested animations redraw into the buffer
            // on every call.
            if( hasNestedAnims )
            {
                smBufferPrevAnimation = null;
                smBufferPrevFrame = -1;
            }
            newFrame = !(anim == smBufferPrevAnimation && smBufferPrevFrame == mCurrentFrameIndex);
            img = null;
            mirror = 0;
            int anim2 = 7 + mCurrentFrameIndex*6;
            // if a single, transparent image, use it if there's no need to redraw the sprite each frame
            int pColData = ((int)anim[anim2]) & 0x7fff;
            int numCollisionAreas = anim[pColData++];
            int nest = pColData + numCollisionAreas*5;
            short[] nAnim = anim;
            int nAnim2 = nest+1;
            int numNestedAnims = anim[nest];
            // A frame whose only part is an image (type 1) goes to the buffer as that image, with
            // the part's offset taken off the origin and its mirror bits kept for transformBuffer.
            if( numNestedAnims == 1 )
            {
                int type = nAnim[nAnim2++];
                if( type == 1 )
                {
                    originX -= nAnim[nAnim2++];
                    originY -= nAnim[nAnim2++];
                    int index = nAnim[nAnim2++];
                    img = (Image)DavinciUtilities.smImages.elementAt(index);
                    mirror = nAnim[nAnim2++];
                }

            }
            GraphicsBuffer renderGraphics;

            // A missing buffer is created and appended, and resetTimer is called on the
            // DChocMIDlet instance.
            if( smGraphicsBufferList != null && smGraphicsBufferIndex < smGraphicsBufferList.size() )
            {
                renderGraphics = (GraphicsBuffer)smGraphicsBufferList.elementAt( smGraphicsBufferIndex );
            }
            else
            {
                if( smGraphicsBufferList == null )
                {
                    smGraphicsBufferList = new Vector();
                }
                renderGraphics = new GraphicsBuffer();
                smGraphicsBufferList.addElement(renderGraphics);

                DChocMIDlet.getInstance().resetTimer();

            }
            // A true result from prepareFrame empties the cache and forces a redraw, whichever
            // overload is used.
            if( (img == null && renderGraphics.prepareFrame(width, height, originX, originY, newFrame))
                    || (img != null && renderGraphics.prepareFrame(img, originX, originY)) )
            {
                smBufferPrevAnimation = null;
                smBufferPrevFrame = -1;
                newFrame = true;
            }

            // A cached frame is recolored only if the color changed and rotated again only if the
            // color or rotation changed. A new frame gets both, and the scale is set and the
            // buffer drawn on every call.
            if( !newFrame )
            {
                newFrame = renderGraphics.getColorModification() != colorModification;
            }
            else
            {
                if( img == null )
                {
                    draw(renderGraphics.getGraphics(), originX, originY, true);
                }
                else
                {
                    if( mirror != 0 )
                    {
                        renderGraphics.transformBuffer(mirror);
                    }
                }
                if( !hasNestedAnims )
                {
                    smBufferPrevAnimation = anim;
                    smBufferPrevFrame = mCurrentFrameIndex;
                }
            }
            if( !newFrame )
            {
                newFrame = renderGraphics.getRotationAngle() != rotationAngle;
            }
            else
            {
                renderGraphics.updateBufferARGB(colorModification);
            }
            if( newFrame )
            {
                renderGraphics.setRotation(rotationAngle);
            }
            renderGraphics.setScale(scaleX, scaleY);
            renderGraphics.draw(g, sourceImage, mirrorMode, x, y);
        }
    }

    public int getCurrentFrameAlpha()
    {
        // The unsigned shift gives alpha 0 to 255 without sign extension.
        return getCurrentFrameColorModification() >>> 24;
    }
    public int getCurrentFrameColorModification()
    {
        short[] anim = mCurrentAnimation;
        int color;
        // get the current sprite's alpha (0 is fully transparent)
        int nextIndex;
        // On the last frame the blend target is frame 0 while plays remain, otherwise the frame
        // itself, so a finished animation keeps its color.
        if( (nextIndex = mCurrentFrameIndex + 1) == anim[4] )
        {
            nextIndex = (mLoopCounter != 0) ? 0 : mCurrentFrameIndex;
        }

        // Colors are stored as two shorts, high half then low half; the mask stops the low half
        // from sign-extending.
        color = (((int)anim[9 + mCurrentFrameIndex*6]) & 0xffff) << 16;
        color |= ((int)anim[10 + mCurrentFrameIndex*6]) & 0xffff;
        nextIndex = nextIndex*6;
        int nextColor = (((int)anim[nextIndex + 9]) & 0xffff) << 16;
        nextColor |= ((int)anim[nextIndex + 10]) & 0xffff;
        if( color != nextColor )
        {
            int length = anim[8 + mCurrentFrameIndex*6] & 0xffff;
            int prevFactor = length - mElapsedTime;
            // Each channel is blended linearly by elapsed time. Example: alpha 255 fading to 0
            // over 100 with 25 elapsed gives (255*75 + 0*25)/100 = 191.
            int rca = ((color >>> 24) * prevFactor + (nextColor >>> 24) * mElapsedTime) / length;
            int rcr = ((color >> 16 & 0xff) * prevFactor + (nextColor >> 16 & 0xff) * mElapsedTime) / length;
            int rcg = ((color >> 8 & 0xff) * prevFactor + (nextColor >> 8 & 0xff) * mElapsedTime) / length;
            int rcb = ((color & 0xff) * prevFactor + (nextColor & 0xff) * mElapsedTime) / length;
            color = rca << 24 | rcr << 16 | rcg << 8 | rcb;

        }
        return color;
    }



    /**
     * Draws the parts directly unless the blended frame color differs from 0xff808080. In that
     * case it goes through the buffered draw at rotation 0 and the 0x400 scale that drawAlpha also
     * passes.
     */
    public void draw(Graphics g, int x, int y)
    {
        draw(g, x, y, false);
    }

    /**
     * With fillBuffer true it skips the color check. Without that flag, a modified color would
     * send the buffered draw straight back into itself.
     */
    private void draw(Graphics g, int x, int y, boolean fillBuffer)
    {

        if( !fillBuffer )
        {
            int color = getCurrentFrameColorModification();
            if( color != 0xff808080 )
            {
                draw(g, null, 0, x, y, color, 0, 0x400, 0x400);
                return;
            }
        }

        // Anim is an array of all the parts to draw
        short[] anim = mCurrentAnimation;
        // Subtracting the pivot makes x and y the frame's top-left corner, to which each part's
        // offset is added.
        x -= anim[0];
        y -= anim[1];

        // anim2 is a pointer to the data within the anim array
        int anim2 = 7 + mCurrentFrameIndex*6;

        // get the collision box data
        int pColData = ((int)anim[anim2++]) & 0x7fff;
        int numCollisionAreas = anim[pColData++];
        // Skips the five-short collision boxes to reach the count of drawable parts.
        anim2 = pColData + numCollisionAreas*5;

        int numNestedAnims = anim[anim2++];
        Image img;
        if( numNestedAnims != 0 )
        {
            while( --numNestedAnims >= 0 )
            {
                int type = anim[anim2++];
                if( type == 1 ) // Image
                {
                    int newX = anim[anim2++];
                    int newY = anim[anim2++];
                    int index = anim[anim2++];
                    img = (Image)DavinciUtilities.smImages.elementAt(index);

                    int mirrorMode = anim[anim2++];

                    if( mirrorMode != 0 )
                    {
                        // Bit 0 gives TRANS_MIRROR and bit 1 gives TRANS_MIRROR_ROT180, a vertical
                        // flip; with both set, the OR yields TRANS_ROT180 (2|1 = 3).
                        g.drawRegion(img, 0,0,img.getWidth(),img.getHeight(), (((mirrorMode&0x01)!=0) ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE) | (((mirrorMode&0x02)!=0) ? Sprite.TRANS_MIRROR_ROT180 : Sprite.TRANS_NONE), x + newX, y + newY,  Graphics.TOP | Graphics.LEFT);

                    }
                    else
                    {
                        g.drawImage(img, x + newX, y + newY, Graphics.TOP | Graphics.LEFT);
                    }

                }
                else // vector art
                {
                    // Relies on Java's left-to-right evaluation, so the first short read is the
                    // color's high half and the second its low half.
                    g.setColor(((int)anim[anim2++]) << 16 | ((int)anim[anim2++]) & 0xffff);
                    if( type == 4 ) // line
                    {
                        int x1 = anim[anim2++] + x;
                        int y1 = anim[anim2++] + y;
                        int x2 = anim[anim2++] + x;
                        int y2 = anim[anim2++] + y;
                        g.drawLine(x1, y1, x2, y2);
                    }
                    else if( type == 3 ) // draw rectangle
                    {
                        int x1 = anim[anim2++] + x;
                        int y1 = anim[anim2++] + y;
                        int width = anim[anim2++];
                        int height = anim[anim2++];
                        g.drawRect(x1, y1, width, height);
                    }
                    else if( type == 2 ) // fill rectangle
                    {
                        int x1 = anim[anim2++] + x;
                        int y1 = anim[anim2++] + y;
                        int width = anim[anim2++];
                        int height = anim[anim2++];
                        g.fillRect(x1, y1, width, height);
                    }
                    else if( type == 5 ) // fill ellipse
                    {
                        int x1 = anim[anim2++] + x;
                        int y1 = anim[anim2++] + y;
                        int width = anim[anim2++];
                        int height = anim[anim2++];
                        DavinciUtilities.fillEllipse(g, x1, y1, width, height);
                    }
                    else // draw custom closed shape
                    {
                        int pointCount = anim[anim2++];
                        DavinciUtilities.fillApproximateBezier(g, x, y, anim, anim2, pointCount);
                        // The points of a custom shape take six shorts each, so anim2 is moved
                        // past them to the next part.
                        anim2 += pointCount*6;
                    }
                }
            }
        }
    }

    /**
     * The loop count and force flag apply from the first frame of the chosen animation; index must
     * lie within mAnimations.
     */
    public void setAnimation(int index, int loopCount, boolean forceEachFrame)
    {
        mCurrentAnimation = mAnimations[index];
        mLoopCount = loopCount;
        mForceEachFrame = forceEachFrame;
        setAnimationFrame(0);
    }

    /**
     * Matches by reference, not by contents, so the current array must be one held in mAnimations;
     * an array listed twice reports its first index.
     */
    public int getCurrentAnimationIndex()
    {
        int i = 0;
        while( mCurrentAnimation != mAnimations[i] )
        {
            i++;
        }
        return i;
    }
    public int getAnimationCount()
    {
        return mAnimations.length;
    }

    /**
     * Also restarts the play count and zeroes the elapsed time, so jumping to any frame begins a
     * fresh set of loops.
     */
    public void setAnimationFrame(int index)
    {
        mCurrentFrameIndex = index;
        mLoopCounter = mLoopCount;
        if( mLoopCount == LOOP_ANIMATION_PREFERENCE )
        {
            mLoopCounter = (this.mCurrentAnimation[5] != 0) ? LOOP_FOREVER : 1;
        }

        mElapsedTime = 0;
    }

    public int getCurrentFrameIndex()
    {
        return mCurrentFrameIndex;
    }

    public boolean isFinishedAnimation()
    {
        // Only a finite loop count can reach 0, so an animation set to LOOP_FOREVER never reports
        // finished.
        return mLoopCounter == 0;
    }

    public int getPivotX()
    {
        return mCurrentAnimation[0];
    }

    public int getPivotY()
    {
        return mCurrentAnimation[1];
    }

    public int getWidth()
    {
        return mCurrentAnimation[2];
    }

    public int getHeight()
    {
        return mCurrentAnimation[3];
    }

    public int getFrameWidth(int frameIndex)
    {
        // The frame size is the fifth and sixth short of the frame's record, at indices 11 and 12
        // for frame 0.
        return mCurrentAnimation[frameIndex*6 + 11];
    }

    public int getFrameHeight(int frameIndex)
    {
        return mCurrentAnimation[frameIndex*6 + 12];
    }

    public int getFrameWidth()
    {
        return getFrameWidth(mCurrentFrameIndex);
    }

    public int getFrameHeight()
    {
        return getFrameHeight(mCurrentFrameIndex);
    }
    public boolean getLoopPreference()
    {
        return mCurrentAnimation[5] == 1;
    }



    /**
     * A second call does nothing because mAnimations is already null, and afterwards isLoaded
     * returns false.
     */
    public void freeResources()
    {
        if( mAnimations != null )
        {
            for (int i = mAnimations.length; --i >= 0; )
            {
                DavinciUtilities.modRefCounters(mAnimations[i], -1);
            }
            DavinciUtilities.releaseUnreferencedImages();
            mAnimations = null;
        }
    }

    /**
     * Drops every effect buffer and empties the cache markers, so the next buffered draw creates a
     * fresh buffer and redraws its frame.
     */
    public static void releaseEffectBuffer()
    {
        smGraphicsBufferList = null;
        smBufferPrevAnimation = null;
        smBufferPrevFrame = -1;
    }

    /**
     * Picks the frame that contains time, but drops the offset inside it because setAnimationFrame
     * zeroes mElapsedTime. Example: frames of 100 and 200 with time 350 land on frame 0.
     */
    public void setAnimationTime(int time)
    {
        short[] anim = mCurrentAnimation;
        int count = anim[4];
        // times beyond the animation length wrap around to the start
        while( true )
        {
            for( int frameIndex = 0; frameIndex < count; frameIndex++ )
            {
                // Durations are unsigned 16-bit values, as in getAnimationLength.
                int val = anim[8 + frameIndex*6] & 0xffff;
                if( time < val )
                {
                    setAnimationFrame(frameIndex);
                    return;
                }
                else
                {
                    time -= val;
                }
            }
        }
    }

    public boolean isLoaded()
    {
        return mAnimations != null;
    }

    public void setLooping(boolean loop)
    {
        // Restarts on animation 0 with force-each-frame off, whatever animation was playing
        // before.
        setAnimation( 0, loop ? LOOP_FOREVER : 1, false);
    }
}
