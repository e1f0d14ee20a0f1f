package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 * Sprite button whose mState is 0 when idle, 1 when the pointer is inside without eventType 1, and
 * 2 after eventType 1 inside. Pointer events only queue the next state, and logicUpdate applies
 * it.
 */
public class IconButton implements IButton{
    
    /**
     * Index of current button state.
     */
    private int mState;
    /**
     * State queued for the next logicUpdate; -1 means nothing is queued.
     */
    private int mNextState = -1;
    
    private int mButtonDrawX;
    private int mButtonDrawY;
    private int mButtonPivotX;
    private int mButtonPivotY;
    
    /**
     * X position of button.
     */
    private int mButtonX;
    
    /**
     * Y position of button.
     */
    private int mButtonY;
    
    /**
     * Width of collision box of button.
     */
    private int mButtonCollisionWidth;
    
    /**
     * Height of collision box of button.
     */
    private int mButtonCollisionHeight;
    
    /**
     * SpriteObject to display.
     */
    private SpriteObject mButtonGraphics;
    
    /**
     * Set of data to be returned when button is pressed.
     */
    private int[] mEvent = new int[ 2 ]; 
        
    /**
     * Creates a new button instance with given parameters.
     * @param x x value of button.
     * @param y y value of button.
     * @param buttonData animation data of the button graphics.
     * @param event values to set when button is press
     * @param eventState
     * @param buttonState initial state of the button.
     */
     public IconButton(int x, int y, int[] buttonData, int event, int eventState, int buttonState) { 
        
        // The sprite must load before setPosition, because calculateDimensions reads it.
        mButtonGraphics = SpriteObjectWrapper.loadSpriteObject(buttonData, true);
        
        mEvent[ 0 ] = event;
        mEvent[ 1 ] = eventState;
        setPosition( x, y );
        calculateDimensions();
        mButtonCollisionHeight = SpriteObjectWrapper.getCollisionBoxValue( mButtonGraphics, 0, SpriteObjectWrapper.COLLISION_BOX_PARAM_HEIGHT );
        mButtonCollisionWidth = SpriteObjectWrapper.getCollisionBoxValue( mButtonGraphics, 0, SpriteObjectWrapper.COLLISION_BOX_PARAM_WIDTH );
        mState = buttonState;
        mButtonPivotX = mButtonGraphics.getPivotX();
        mButtonPivotY = mButtonGraphics.getPivotY();
    }
    
    /**
     * Draws the button.
     * @param g graphics object.
     */
    public void doDraw( Graphics g ) {
        
       
        mButtonGraphics.draw( g, mButtonDrawX, mButtonDrawY );
    }
    
    /**
     * Returns height of button's pressable area.
     */
    public int getHeight() {
        
        return mButtonCollisionHeight;
    }
    
    /**
     * Returns width of button's pressable area.
     */
    public int getWidth() {
        
        return mButtonCollisionWidth;
    }
    
    /**
     * Does all button logic.
     * @param time time that has passed since last frame (in milliseconds)
     * @return returns new values to set, or null if no new values should be set.
     */
    public int[] logicUpdate( int time ) {
    	
    	int[] aReturn = null;
        
        if (mNextState != -1) {
            mState =  mNextState;
        
            // A sprite with fewer animations keeps showing its current one, though mState still
            // changes.
            if (mButtonGraphics.getAnimationCount() > mNextState) {
            	
            	//Set current animation
            	SpriteObjectWrapper.setAnimation( mButtonGraphics , mNextState , SpriteObjectWrapper.LOOP_FOREVER );
            	
            
	            //Update new pivot point
	            mButtonPivotX = mButtonGraphics.getPivotX();
	            mButtonPivotY = mButtonGraphics.getPivotY();
            }
            mNextState = -1;
        }
        // A click fires once: the state drops back to 0 and the event is returned in this frame
        // only, with no sprite update this frame.
        if( mState == 2) {
            
            mState = 0;
            SpriteObjectWrapper.setAnimation( mButtonGraphics, mState , SpriteObjectWrapper.LOOP_ANIMATION_PREFERENCE );
            
            // This is the button's own mEvent array, not a copy, so changes the caller makes
            // persist.
            aReturn = mEvent;
        } else {
        	
        	mButtonGraphics.logicUpdate( time );
        }
        
        return aReturn;
    }

    
    /**
     * Event when pointer clicks somewhere on display.
     * @param x x value where pointer is clicked.
     * @param y y value where pointer is clicked.
     * @param eventType pointer state
     */
    public boolean pointerEventOccurred(int x, int y, int eventType) {
        
         boolean match = false;
        // Edges are inclusive, so the hit area is one pixel wider and taller than the box: x 10
        // with width 20 matches 10 through 30.
        if( (x >= mButtonX) && (x <= ( mButtonX + mButtonCollisionWidth ) )  && 
                (y >= mButtonY) && (y <= (mButtonY + mButtonCollisionHeight ) )) {
            
            match = true;
        }
        
        // Only the queued state changes here; mState moves at the next logicUpdate.
        if( eventType == 1 && match) {
            
            mNextState = 2;
        } else if(eventType != 1 && match){
            
            // The comparison avoids queuing a state the button already holds.
            if( mState != 1 ) mNextState = 1;
        } else {
            
            if( mState != 0 ) mNextState = 0;
        }
       
        // Reports a hit whatever the eventType.
        return match;
     }
    
    /**
     * Returns button x value.
     * @return button x value.
     */
    public int getX() {
        
        return mButtonX;
    }
    
    /**
     * Returns button y value.
     * @return button y value.
     */
    public int getY() {
        
        return mButtonY;
    }
    
    /**
     * This destroys the whole button.
     */
    public void destroy() {
        
        mButtonGraphics.freeResources();
        // Any later call that touches the sprite throws NullPointerException.
        mButtonGraphics = null;
        
    }
    
    /**
     * Resets the button to its default state.
     */
    public void resetState() {

        // A state already queued in mNextState is still applied at the next logicUpdate.
        mState = 0;
        SpriteObjectWrapper.setAnimation( mButtonGraphics, mState, SpriteObjectWrapper.LOOP_ANIMATION_PREFERENCE );
    }
    
    /**
     * Does nothing; the size comes from the button graphics.
     */
    public void setSize(int width, int height) {
    }
    
    /**
     * Sets the new position of button, while keeping button size the same.
     */
    public void setPosition(int x, int y) {
        
        mButtonX = x; 
        mButtonY = y;
        calculateDimensions();        
    }
    
    /**
     * Calculates drawable area. This should not be called publicly!
     */
    private void calculateDimensions() {
        
        // Offsets are read from animation 0. The current animation and its elapsed time are saved
        // and restored so the visible animation does not restart.
        int currentAnimation = mButtonGraphics.getCurrentAnimationIndex();
        int currentAnimationElapsedTime = mButtonGraphics.getElapsedTime();
        
        SpriteObjectWrapper.setAnimation( mButtonGraphics, 0 , SpriteObjectWrapper.LOOP_ANIMATION_PREFERENCE );
        
        mButtonDrawX = mButtonX - SpriteObjectWrapper.getCollisionBoxValue( mButtonGraphics, 0, SpriteObjectWrapper.COLLISION_BOX_PARAM_X );
        // Places the collision box corner at mButtonX/mButtonY: a box x of -8 at button x 100
        // draws at 108.
        mButtonDrawY = mButtonY - SpriteObjectWrapper.getCollisionBoxValue( mButtonGraphics, 0, SpriteObjectWrapper.COLLISION_BOX_PARAM_Y );
        
        SpriteObjectWrapper.setAnimation( mButtonGraphics, currentAnimation , SpriteObjectWrapper.LOOP_ANIMATION_PREFERENCE );
        mButtonGraphics.setElapsedTime(currentAnimationElapsedTime);
    }

    @Override
    public int getPivotX() {
        return 0;
    }

    @Override
    public int getPivotY() {
        return 0;
    }

    public void setSwitch(int value) {
        
    }
}
