/*
 * Plays short one-shot sprite animations at world positions, keeping up to 30 running effects and
 * caching up to 5 distinct animations by resource ID. add() lazily sets up the slot table, gets
 * the sprite through load(), and claims a free slot holding the ID, elapsed time, length and
 * position. logicUpdate() ages each live slot and frees it once its animation has played out,
 * while doDraw() draws the live slots. stopAll() clears the slots but keeps cached sprites;
 * freeResources() also drops the cache so later add() calls reload.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

public class GraphicEffects
{
    private static final int MAX_EFFECT_TYPES = 5;
    private static final int MAX_AMOUNT_AT_A_TIME = 30;
    private static final int DATA_SIZE = 5;
    private static final int DATA_INDEX_RESOURCE_ID = 0;
    private static final int DATA_INDEX_TIME_ELAPSED = 1;
    private static final int DATA_INDEX_ANIMATION_TIME = 2;
    private static final int DATA_INDEX_SCREEN_X = 3;
    private static final int DATA_INDEX_SCREEN_Y = 4;
    /**
     * Each row is one effect slot indexed by the DATA_INDEX constants; a resource ID of -1 marks
     * the slot free.
     */
    private static int[][] smData = null;
    private static SpriteObject[] smGraphicResources = null;
    /**
     * Parallel to smGraphicResources: entry i is the resource ID whose sprite sits in
     * smGraphicResources[i].
     */
    private static int[] smResourceIDs = null;

    /**
     * Runs only once; later calls see the table already built and leave running effects untouched.
     */
    public static final void init()
    {
        if(smData == null)
        {
            smData = new int[MAX_AMOUNT_AT_A_TIME][DATA_SIZE];
            for(int i=0; i<MAX_AMOUNT_AT_A_TIME; i++)
            {
                //-1 means invalid
                smData[i][DATA_INDEX_RESOURCE_ID] = -1;
            }
        }
    }

    /**
     * Returns the cached sprite for the ID, or loads it into the first empty cache entry; returns
     * null when all 5 entries hold other IDs.
     */
    public static final SpriteObject load(int aResourceID)
    {
        SpriteObject anAnimation = null;

        if(smGraphicResources == null)
        {
            smGraphicResources = new SpriteObject[GraphicEffects.MAX_EFFECT_TYPES];
            smResourceIDs = new int[GraphicEffects.MAX_EFFECT_TYPES];
        }

        for(int i=0; i<GraphicEffects.MAX_EFFECT_TYPES; i++)
        {
            if(smResourceIDs[i] == aResourceID)
            {
                anAnimation = smGraphicResources[i];
                break;
            }
            else if(smGraphicResources[i] == null)
            {
                smGraphicResources[i] = new SpriteObject(DavinciUtilities.loadAnimation(aResourceID, true), false);
                smResourceIDs[i] = aResourceID;
                anAnimation = smGraphicResources[i];
                break;
            }
        }

        return anAnimation;
    }

    /**
     * Example: length 500, elapsed 480, a 40 ms step gives 520, which reaches the length and frees
     * the slot.
     */
    public static final void logicUpdate(int anElapsedTime)
    {
        int[] aDataSet = null;
        if(smData != null)
        {
            for(int i=0; i<GraphicEffects.MAX_AMOUNT_AT_A_TIME; i++)
            {
                aDataSet = smData[i];
                if(aDataSet[DATA_INDEX_RESOURCE_ID] != -1)
                {
                    aDataSet[DATA_INDEX_TIME_ELAPSED] += anElapsedTime;
                    if(aDataSet[DATA_INDEX_TIME_ELAPSED] >= aDataSet[DATA_INDEX_ANIMATION_TIME])
                    {                        
                        aDataSet[DATA_INDEX_RESOURCE_ID] = -1;
                    }
                }
            }
        }
    }

    public static final void doDraw(Graphics g, int aViewOffsetX, int aViewOffsetY)
    {
        SpriteObject drawAnimation = null;
        if(smData != null)
        {
            //one bubble pass per frame: lower y values move forward, free slots move back
            int distanceA = 0;
            int distanceB = 0;
            int[] temp = null;
            int[] dataSetCurrent = null;
            int[] dataSetNext = null;
            // Rows are swapped by reference, so a free slot is carried one step toward the end per
            // frame. Example: y 50 then y 20 swap, so the y 20 effect is drawn first and the lower
            // one paints over it.
            for(int i=0; i<(GraphicEffects.MAX_AMOUNT_AT_A_TIME - 1); i++)
            {
                dataSetCurrent = smData[i];
                dataSetNext = smData[i + 1];
                distanceA = dataSetCurrent[DATA_INDEX_SCREEN_Y];
                distanceB = dataSetNext[DATA_INDEX_SCREEN_Y];
                if((distanceA > distanceB) || (dataSetCurrent[DATA_INDEX_RESOURCE_ID] == -1))
                {
                    temp = smData[i];
                    smData[i] = smData[i + 1];
                    smData[i + 1] = temp;
                }
            }
            
            int[] aDataSet = null;

            for(int i=0; i<GraphicEffects.MAX_AMOUNT_AT_A_TIME; i++)
            {
                aDataSet = smData[i];

                int anAnimationID = aDataSet[DATA_INDEX_RESOURCE_ID];

                if(anAnimationID != -1)
                {
                    // Looks up the sprite by resource ID, since slots store IDs rather than sprite
                    // references.
                    for(int j=0; j<GraphicEffects.MAX_EFFECT_TYPES; j++)
                    {
                        if(smResourceIDs[j] == anAnimationID)
                        {                            
                            drawAnimation = smGraphicResources[j];
                            break;
                        }
                    }

                    // Each slot has its own elapsed time, so the shared sprite is set to it before
                    // every draw.
                    drawAnimation.setAnimationTime(aDataSet[DATA_INDEX_TIME_ELAPSED]);
                    drawAnimation.draw(g, aDataSet[DATA_INDEX_SCREEN_X] - aViewOffsetX, aDataSet[DATA_INDEX_SCREEN_Y] - aViewOffsetY);
                }
            }
        }
    }

    /**
     * If all 30 slots are live, the effect is dropped, though its sprite is still loaded and
     * cached.
     */
    public static final void add(int aResourceID, int anX, int anY)
    {
        GraphicEffects.init();
        
        SpriteObject newAnimation = load(aResourceID);

        for(int i=0; i<GraphicEffects.MAX_AMOUNT_AT_A_TIME; i++)
        {
            int[] aDataSet = smData[i];
            if(aDataSet[DATA_INDEX_RESOURCE_ID] == -1)
            {
                aDataSet[DATA_INDEX_RESOURCE_ID] = aResourceID;
                aDataSet[DATA_INDEX_TIME_ELAPSED] = 0;
                // Stores the length at add time, so logicUpdate can end the effect without
                // touching the sprite.
                aDataSet[DATA_INDEX_ANIMATION_TIME] = newAnimation.getAnimationLength();
                aDataSet[DATA_INDEX_SCREEN_X] = anX;
                aDataSet[DATA_INDEX_SCREEN_Y] = anY;
                break;
            }
        }
    }

    /**
     * Frees every slot, leaving the cached sprites loaded for later effects.
     */
    public static final void stopAll()
    {
        if(smData != null)
        {
            for(int i=0; i<GraphicEffects.MAX_AMOUNT_AT_A_TIME; i++)
            {
                smData[i][DATA_INDEX_RESOURCE_ID] = -1;
            }
        }
    }

    public static final void freeResources()
    {
        GraphicEffects.stopAll();

        if(smGraphicResources != null)
        {
            for(int i=0; i<GraphicEffects.MAX_EFFECT_TYPES; i++)
            {
                if(smGraphicResources[i] != null)
                {
                    smGraphicResources[i].freeResources();
                    smGraphicResources[i] = null;
                }
                    
                // Resetting the ID lets load() put a newly loaded sprite in this entry again.
                smResourceIDs[i] = 0;
            }
        }
    }
}
