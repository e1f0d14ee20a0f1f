/*
 * Draws a button that stretches to any width from one sprite, which holds a left part, a middle
 * part repeated as often as needed, and a right part, with the part boundaries and text margins
 * read from the sprite's collision boxes. pointerEventOccurred only records a pending state, and
 * logicUpdate applies it on the next call, so a press takes effect one update later. When the
 * pending state is a selection, logicUpdate returns the event array and advances an optional
 * switch, which is either a sprite with one animation per value or an array of texts. setSize
 * measures the label and switch contents with every font and then calls setPosition, which moves
 * the origin to match the alignment flags. doDraw indexes the text positions and fonts by the
 * current state.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

public class ScalingButton implements IButton
{
    public static final int ALIGNMENT_HCENTER                            = 1;
    /**
     * Collision box indices: box 0 marks the left part, box 1 the right part, and box 2 the text
     * margin area.
     */
    private static final int COLLISION_BOX_AREA_LEFT                     = 0;
    private static final int COLLISION_BOX_AREA_RIGHT                    = 1;
    private static final int COLLISION_BOX_MARGIN                        = 2;

    /**
     * Order matters: the switch fields and the per-state text positions must be filled before
     * setSize reads them. With neither switch kind given, mSwitchValueCount stays 0 and
     * mSwitchState stays SWITCH_NOT_USED.
     */
    public ScalingButton(int buttonX, int buttonY, int buttonWidth, int buttonHeight, int alignment, int textAlignment, String label, int[] buttonAnimations, int eventID, int eventType, int buttonState, ImageFont[] textFonts, int switchGraphic, String[] switchTexts)
    {
        // Fill initial values
        mButtonX = buttonX;
        mButtonY = buttonY;
        mAlignment = alignment;
        mTextAlignment = textAlignment;
        mLabel = label;
        
        // Set switch parameters
        if(switchGraphic != SWITCH_NOT_USED)
        {
            // The loader takes an array of resources, so the single switch resource is wrapped in
            // one.
            int[] imagePath = {switchGraphic};
            mSwitchGraphics = SpriteObjectWrapper.loadSpriteObject(imagePath, true);
            mSwitchState = 0;
            // Each animation of the switch sprite stands for one switch value.
            mSwitchValueCount = mSwitchGraphics.getAnimationCount();
        }
        else if(switchTexts != null)
        {
            mSwitchTexts = switchTexts;
            mSwitchState = 0;
            mSwitchValueCount = mSwitchTexts.length;
        }
        
        // Fill the event fields of the button
        mEvent[EVENT_DATA_EVENT_ID] = eventID;
        mEvent[EVENT_DATA_EVENT_TYPE] = eventType;
        
        // Set the button's initial state to that of the argument
        mState = buttonState;
        
        // Save several resources
        mFonts = textFonts;
        
        // Retrieve the several sprites from the button's sprite resource
        mButtonTiles = SpriteObjectWrapper.loadSpriteObject(buttonAnimations, true);
        
        // Retrieve the data contained in the button's middle tile resource
        mMiddleTileStart = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_LEFT, SpriteObjectWrapper.COLLISION_BOX_PARAM_WIDTH) + SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_LEFT, SpriteObjectWrapper.COLLISION_BOX_PARAM_X);
        // The middle part spans from the end of the left box to the start of the right box; for
        // example, a left box at x=2 with width 10 gives a start of 12, and a right box at x=40
        // then gives a middle width of 28.
        mMiddleTileWidth = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_RIGHT, SpriteObjectWrapper.COLLISION_BOX_PARAM_X) - mMiddleTileStart;
        mRightTileWidth = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_RIGHT, SpriteObjectWrapper.COLLISION_BOX_PARAM_WIDTH);
        mLeftTileStart = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_LEFT, SpriteObjectWrapper.COLLISION_BOX_PARAM_X);
        // The hit area is offset by the left box's position, not the sprite origin.
        mButtonCollisionXOffset = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_LEFT, SpriteObjectWrapper.COLLISION_BOX_PARAM_X);
        mButtonCollisionYOffset = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_LEFT, SpriteObjectWrapper.COLLISION_BOX_PARAM_Y);
            
        // Calculate the button text positioning based on the button text data contained within the button's back tiles
        for(int i = 0;i < mButtonTiles.getAnimationCount();i++)
        {
            // Collision boxes differ per animation, so the sprite is switched to animation i
            // before that state's margins are read.
            SpriteObjectWrapper.setAnimation(mButtonTiles, i, 0);
            mButtonTextPosition[i][INDEX_X_LEFT] = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_MARGIN, SpriteObjectWrapper.COLLISION_BOX_PARAM_X);
            mButtonTextPosition[i][INDEX_Y_LEFT] = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_MARGIN, SpriteObjectWrapper.COLLISION_BOX_PARAM_Y);
            // This is the right-hand inset of the text area; for example, a right box x of 40,
            // right width 8, margin x 4 and margin width 36 give 40+8-4-36=8.
            mButtonTextPosition[i][INDEX_X_RIGHT] = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_RIGHT, SpriteObjectWrapper.COLLISION_BOX_PARAM_X) + mRightTileWidth - SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_MARGIN, SpriteObjectWrapper.COLLISION_BOX_PARAM_X) - SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_MARGIN, SpriteObjectWrapper.COLLISION_BOX_PARAM_WIDTH);
        }
        
        // Initialize the button's current state
        SpriteObjectWrapper.setAnimation(mButtonTiles, mState, SpriteObjectWrapper.LOOP_ANIMATION_PREFERENCE);
        
        // Make sure the position of the button corresponds to the alignment chosen
        setSize(buttonWidth, buttonHeight);
    }

    /**
     * Type 1 counts as a press and any other type as hovering. Both bounds are inclusive, so the
     * hit area is one pixel wider and taller than the button. The state only changes in the next
     * logicUpdate, and the return value tells whether the point hit the button.
     */
    public boolean pointerEventOccurred(int x, int y, int type)
    {
        boolean withinBoundary = false;
        
        // Check whether the pointer is within the collision box of the button
        if(x >= mButtonX + mButtonCollisionXOffset && x <= mButtonX + mButtonCollisionXOffset + mButtonWidth &&
           y >= mButtonY + mButtonCollisionYOffset && y <= mButtonY + mButtonCollisionYOffset + mButtonHeight)
        {
            withinBoundary = true;
        }
        
        // Check if the button is pressed
        if(type == 1 && withinBoundary == true)
        {
            mNextState = BUTTON_SELECTED;
        }
        // Highlight the button when the pointer is over it without pressing
        else if(type != 1 && withinBoundary == true)
        {
            // Skipping an unchanged state stops logicUpdate from reapplying, and so restarting,
            // the same animation on every move.
            if(mState != BUTTON_HIGHLIGHTED)
            {
                mNextState = BUTTON_HIGHLIGHTED;
            }
        }
        else 
        {
            if(mState != BUTTON_IDLE)
            {
                mNextState = BUTTON_IDLE;
            }
        }
        
        return withinBoundary;
    }
    
    /**
     * Returns mEvent itself (not a copy) on the update that handles a selection, and null
     * otherwise.
     */
    public int[] logicUpdate(int interval)
    {
        int[] returnedValue = null;
        
        // Change the button's state if necessary
        if(mNextState != STATE_NONE)
        {
            mState = mNextState;
            // mState changes even when the sprite has no animation for that state; only the
            // animation and the tile metrics are guarded.
            if(mButtonTiles.getAnimationCount() > mNextState)
            {
                SpriteObjectWrapper.setAnimation(mButtonTiles, mNextState, SpriteObjectWrapper.LOOP_FOREVER);
                
                // Update the tile data when the state has changed
                mMiddleTileStart = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_LEFT, SpriteObjectWrapper.COLLISION_BOX_PARAM_WIDTH) + SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_LEFT, SpriteObjectWrapper.COLLISION_BOX_PARAM_X);
                mMiddleTileWidth = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_RIGHT, SpriteObjectWrapper.COLLISION_BOX_PARAM_X) - mMiddleTileStart;
                mRightTileWidth = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_RIGHT, SpriteObjectWrapper.COLLISION_BOX_PARAM_WIDTH);
            }
            mNextState = STATE_NONE;
        }
                
        // A selection lasts a single update: the event is returned, the button goes back to idle,
        // and the switch advances cyclically; for example, with 3 values, 2 becomes 3 and wraps to
        // 0.
        if(mState == BUTTON_SELECTED)
        {
            // A click was issued: return the button's event
            returnedValue = mEvent;
            
            mState = BUTTON_IDLE;
            
            SpriteObjectWrapper.setAnimation(mButtonTiles, mState, SpriteObjectWrapper.LOOP_ANIMATION_PREFERENCE);
            
            // Make sure the switch's new value is set appropriately
            if(mSwitchValueCount > 0)
            {
                mSwitchState++;
                if(mSwitchState >= mSwitchValueCount)
                {
                    mSwitchState = 0;
                }
            }
        }
        else
        {
            // Update the button's animation
            mButtonTiles.logicUpdate(interval);
        }
        
        return returnedValue;
    }
    
	/**
	 * Stores the value without a range check, whereas setSwitchValue below checks the range.
	 */
	public void setSwitch(int value)
	{
	    // Do not set the switch if no switch is attached
	    if(mSwitchValueCount > 0)
        {
            mSwitchState = value;
        }
	}
	
	/**
	 * The same sprite is drawn several times, each time under a clip rectangle that exposes only
	 * one part.
	 */
	public void doDraw(Graphics canvas)
	{
        int tile = mButtonX + mMiddleTileStart;
        
        // Draw the left tile of the button
        canvas.setClip(mButtonX - mButtonTiles.getPivotX(), 0, tile - mButtonX + mButtonTiles.getPivotX(), Toolkit.getScreenHeight());
        mButtonTiles.draw(canvas, mButtonX, mButtonY);
        
        // Draw the middle tile of the button - repeat as often as necessary
        for(;tile < mButtonX + mButtonWidth - mRightTileWidth;tile += mMiddleTileWidth)
        {
            int screenClip = Math.min(mMiddleTileWidth, (mButtonX + mButtonWidth - mRightTileWidth) - tile);
            canvas.setClip(tile, 0, screenClip, Toolkit.getScreenHeight());
            // The sprite is shifted left by mMiddleTileStart so that its middle part lands at
            // tile.
            mButtonTiles.draw(canvas, tile - mMiddleTileStart, mButtonY);
            
            // A middle width below 1 would stop the loop from advancing, so the field is clamped
            // to 1 after the first pass.
            if(mMiddleTileWidth < 1)
            {
                mMiddleTileWidth = 1;
            }
        }
        
        // Draw the right tile of the button
        canvas.setClip(mButtonX + mButtonWidth - mRightTileWidth, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
        // mMiddleTileStart plus mMiddleTileWidth is the right box's x, so this offset puts the
        // sprite's right part flush with the button's right end.
        mButtonTiles.draw(canvas, mButtonX + mButtonWidth - mRightTileWidth - mMiddleTileStart - mMiddleTileWidth, mButtonY);
        
        // Reset the screen clip
        canvas.setClip(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

        int textX = mButtonX + mButtonTextPosition[mState][INDEX_X_LEFT], textAlignment = ALIGNMENT_LEFT;
        // The font is centred vertically in the text area; for example, an area height of 20 with
        // a 12-pixel font adds (20-12)>>1=4.
        int textY = mButtonY + mButtonTextPosition[mState][INDEX_Y_LEFT] + ((mButtonTextAreaHeight - mFonts[mState].getHeight()) >> 1);
        
        // Check if the text for this button is to be centered as well
        if((mTextAlignment & ALIGNMENT_HCENTER) != 0)
        {
            textX += mButtonTextAreaWidth >> 1;
            textAlignment = ALIGNMENT_HCENTER;
        }
        
        // Print the text at the preset position, on top of the background texture
        mFonts[mState].drawString(canvas, mLabel, textX, textY, ALIGNMENT_TOP | textAlignment);
        
        // Draw the switch graphics
        if(mSwitchValueCount > 0)
        {
            if(mSwitchGraphics != null)
            {
                // One animation per switch value: show the current value's
                if(mSwitchGraphics.getCurrentAnimationIndex() != mSwitchState)
                {
                    SpriteObjectWrapper.setAnimation(mSwitchGraphics, mSwitchState, SpriteObjectWrapper.LOOP_FOREVER);
                }
                // The switch graphic sits just right of the text area, on the text baseline row.
                mSwitchGraphics.draw(canvas, mButtonX + mButtonTextAreaWidth, textY);
            }
            else
            {
                // Draw the text of the switch, right-aligned to the text area's right edge
                mFonts[mState].drawString(canvas, mSwitchTexts[mSwitchState], mButtonX + mButtonTextPosition[mState][INDEX_X_LEFT] + mButtonTextAreaWidth, textY, ALIGNMENT_TOP | ALIGNMENT_RIGHT); 
            }
        }
    }
    
    /**
     * For example, ALIGNMENT_CENTER (67) at (120,80) with size 100x30: 67&32 is 0 and 67&66 is
     * non-zero, so y becomes 80-15=65; 67&8 is 0 and 67&1 is set, so x becomes 120-50=70. The
     * current width and height are used, so the size must be set first.
     */
    public void setPosition(int x, int y)
    {
        mButtonX = x;
        mButtonY = y;
        
        // Make sure the position of the button corresponds to the alignment chosen
        if((mAlignment & ALIGNMENT_BOTTOM) != 0)
        {
            mButtonY -= mButtonHeight;
        }
        else if((mAlignment & ALIGNMENT_VCENTER) != 0)
        {
            mButtonY -= mButtonHeight >> 1;
        }
        
        if((mAlignment & ALIGNMENT_RIGHT) != 0)
        {
            mButtonX -= mButtonWidth;
        }
        else if((mAlignment & ALIGNMENT_HCENTER) != 0)
        {
            mButtonX -= mButtonWidth >> 1;
        }
    }
    
    public int getWidth()
    {
        return mButtonWidth;
    }
    
    public int getHeight()
    {
        return mButtonHeight;
    }
    
    /**
     * The natural width is the larger of the two side widths and the widest label plus the idle
     * insets, over every font; the widest and tallest switch content is then added on top.
     */
    public void setSize(int width, int height)
    {
        int sidesWidth = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_LEFT, SpriteObjectWrapper.COLLISION_BOX_PARAM_WIDTH) + SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_RIGHT, SpriteObjectWrapper.COLLISION_BOX_PARAM_WIDTH);
        // The gaps come from the idle row, whatever the current state.
        int gapSize = mButtonTextPosition[BUTTON_IDLE][INDEX_X_LEFT] + mButtonTextPosition[BUTTON_IDLE][INDEX_X_RIGHT];
        int buttonNormalWidth = sidesWidth, buttonNormalHeight = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_AREA_LEFT, SpriteObjectWrapper.COLLISION_BOX_PARAM_HEIGHT);
        int switchHighestGraphic = 0, switchWidestGraphic = 0;
        
        if(mSwitchGraphics != null)
        {
            for(int i = 0;i < mSwitchValueCount;i++)
            {
                // Each switch animation is selected in turn to measure it, which leaves the sprite
                // on the last one; doDraw later selects the right one.
                SpriteObjectWrapper.setAnimation(mSwitchGraphics, i, SpriteObjectWrapper.LOOP_FOREVER);
                switchHighestGraphic = Math.max(switchHighestGraphic, mSwitchGraphics.getHeight());
                switchWidestGraphic = Math.max(switchWidestGraphic, mSwitchGraphics.getWidth() + SWITCH_MARGIN);
            }
        }
        
        for(int i = 0;i < mFonts.length;i++)
        {
            if(mSwitchGraphics == null)
            {
                for(int j = 0;j < mSwitchValueCount;j++)
                {
                    // With no switch, mSwitchValueCount is 0 and this loop does nothing.
                    switchWidestGraphic = Math.max(switchWidestGraphic, mFonts[i].stringWidth(mSwitchTexts[j]) + SWITCH_MARGIN);
                }
            }
            buttonNormalWidth = Math.max(buttonNormalWidth, mFonts[i].stringWidth(mLabel) + gapSize);
        }
        
        // Calculate the button's full width and height
        mButtonWidth = buttonNormalWidth + switchWidestGraphic;
        mButtonHeight = buttonNormalHeight + switchHighestGraphic;

        // An explicit size replaces the natural size but is never smaller than the size without
        // switch content.
        if(width != SHRINK_TO_FIT)
        {
            mButtonWidth = Math.max(buttonNormalWidth, width);
        }
        if(height != SHRINK_TO_FIT)
        {
            mButtonHeight = Math.max(buttonNormalHeight, height);
        }
        
        // Recalculate the button's text area width and height
        mButtonTextAreaWidth = mButtonWidth - mButtonTextPosition[mState][INDEX_X_LEFT] - mButtonTextPosition[mState][INDEX_X_RIGHT];
        mButtonTextAreaHeight = SpriteObjectWrapper.getCollisionBoxValue(mButtonTiles, COLLISION_BOX_MARGIN, SpriteObjectWrapper.COLLISION_BOX_PARAM_HEIGHT);
        
        // Make sure the position of the button corresponds to the alignment chosen
        setPosition(mButtonX, mButtonY);
    }
    
    public int getSwitchValue()
    {
        return mSwitchState;
    }
    
    /**
     * Values outside the range of the active switch kind are ignored.
     */
    public void setSwitchValue(int number)
    {
        // Only allow the switch to be set when a switch can exist
        if(mSwitchGraphics != null && number >= 0 && number < mSwitchGraphics.getAnimationCount())
        {
            mSwitchState = number;
        }
        else if(mSwitchGraphics == null && mSwitchTexts != null && number >= 0 && number < mSwitchTexts.length)
        {
            mSwitchState = number;
        }
    }
    
    /**
     * After this, mButtonTiles is null, so the button must not be drawn, sized or updated again.
     */
    public void destroy()
    {
        // Delete each of the several images that are used by the button
        if(mButtonTiles != null)
        {
            mButtonTiles.freeResources();
            mButtonTiles = null;
        }
        if(mButtonIcon != null)
        {
            mButtonIcon.freeResources();
            mButtonIcon = null;
        }
        if(mSwitchGraphics != null)
        {
            mSwitchGraphics.freeResources();
            mSwitchGraphics = null;
        }
    }
    
    public void setAlignment(int alignment)
    {
        mAlignment = alignment;
        
        // Make sure the position of the button corresponds to the alignment chosen
        setPosition(mButtonX, mButtonY);
    }
    
    public int getX()
    {
        return mButtonX;
    }
    
    public int getY()
    {
        return mButtonY;
    }
    
    /**
     * Switches to idle at once but leaves any pending mNextState in place.
     */
    public void resetState()
    {
        mState = BUTTON_IDLE;
        SpriteObjectWrapper.setAnimation(mButtonTiles, mState, SpriteObjectWrapper.LOOP_ANIMATION_PREFERENCE);
    }
    
    /**
     * Both pivots are 0 because the stored position is already the top-left corner.
     */
    public int getPivotX()
    {
        return 0;
    }
    
    public int getPivotY()
    {
        return 0;
    }
    
    /**
     * Alignment values are bit flags combined with |; ALIGNMENT_CENTER is ALIGNMENT_VCENTER |
     * ALIGNMENT_HCENTER (66|1=67).
     */
    public static final int ALIGNMENT_CENTER = 67;
    public static final int ALIGNMENT_VCENTER = 66;
    public static final int ALIGNMENT_LEFT = 4;
    public static final int ALIGNMENT_RIGHT = 8;
    public static final int ALIGNMENT_TOP = 16;
    public static final int ALIGNMENT_BOTTOM = 32;
    
    public static final int SHRINK_TO_FIT = -1;
    public static final int SWITCH_NOT_USED = -1;
    /**
     * State values index the sprite animations, the rows of mButtonTextPosition and mFonts.
     */
    public static final int BUTTON_IDLE = 0, BUTTON_HIGHLIGHTED = 1, BUTTON_SELECTED = 2, BUTTON_LOCKED_IDLE = 3, BUTTON_LOCKED_HIGHLIGHTED = 4, BUTTON_LOCKED_SELECTED = 5, BUTTON_DISPATCH_EVENT = 6;
    public static final int EVENT_DATA_EVENT_ID = 0, EVENT_DATA_EVENT_TYPE = 1;
    public static final int STATE_NONE = -1;
    
    private static final int TEXT_XMARGIN = 3;
    private static final int TEXT_YMARGIN = 3;
    private static final int INDEX_X_LEFT = 0;
    private static final int INDEX_Y_LEFT = 1;
    private static final int INDEX_X_RIGHT = 2;
    private static final int INDEX_Y_RIGHT = 3;
    private static final int INDEX_TILE_X = 4;
    private static final int INDEX_TILE_WIDTH = 5;
    private static final int SWITCH_MARGIN = 30;
    
    private int mButtonX, mButtonY, mButtonWidth, mButtonHeight, mButtonTextAreaWidth, mButtonTextAreaHeight, mButtonCollisionXOffset, mButtonCollisionYOffset;
    private int mAlignment, mState, mTextAlignment, mLeftTileStart;
    private String mLabel;
    private String[] mSwitchTexts;
    /**
     * Holds one row per state 0 to 5, with columns indexed by the INDEX_ constants. It starts with
     * 3-pixel margins, which the constructor overwrites for each animation the sprite has.
     */
    private int[][] mButtonTextPosition = {{TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1}, {TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1}, {TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1}, {TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1}, {TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1}, {TEXT_XMARGIN, TEXT_YMARGIN, TEXT_XMARGIN, TEXT_YMARGIN, -1, -1}};
    /**
     * Holds the event id and type; logicUpdate returns this array itself.
     */
    private int[] mEvent = new int[2];
    /**
     * The state to apply on the next logicUpdate, or STATE_NONE if none is pending.
     */
    private int mNextState = STATE_NONE;
    /**
     * mSwitchState starts at SWITCH_NOT_USED, and a value count of 0 means the button has no
     * switch.
     */
    private int mMiddleTileStart, mMiddleTileWidth, mRightTileWidth, mSwitchState = SWITCH_NOT_USED, mSwitchValueCount;
    private SpriteObject mButtonIcon, mButtonTiles, mSwitchGraphics;
    private ImageFont[] mFonts;
}
