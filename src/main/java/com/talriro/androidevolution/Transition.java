package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 * Class that implements a silhouette fade-in / fade-out transition
 */
public class Transition
{	
	/** This type of transition makes the sister
	 * widget to be seen in the middle of the screen.
	 * The screen is covered around this widget by a fade-in effect */
	public static final int                             TYPE_SILHOUETTE_FADE_IN     = 0;
	/** This type of transition makes the screen to be covered stating from a 
	 * smSilhouette widget to the full screen */
	public static final int                             TYPE_SILHOUETTE_FADE_OUT    = 1;

	/** Possible status <code>STATUS_DISABLED</code> */
	public static final int                             STATUS_DISABLED             = 0;
	/** Possible status <code>STATUS_PLAYING</code> */
	public static final int                             STATUS_PLAYING              = 1;
	/** Possible status <code>STATUS_FINISHED</code> */
	public static final int                             STATUS_FINISHED             = 2;

	/** wait on normal state */
	private static final int                            STATE_NORMAL                = 0;
	/** wait on full screen color state */
	private static final int                            STATE_FULL_SCREEN_COLOR     = 1;
	
	/** used to increase the precision of integer calculations */
	private static final int                            PRECISION                   = 10; 

	/** the time elapsed since transition started */
	private static int                                  smTimeElapsed;
	/** the duration of this transition */
	private static int                                  smDuration;
	/**
	 * Starts DISABLED, so doDraw paints nothing until play is called. Nothing here sets the status
	 * back to DISABLED, so a finished transition keeps drawing its last frame.
	 */
	private static int                                  smStatus                    = STATUS_DISABLED;  // the smStatus of the transition
	private static int                                  smState;                            // the smState at present
	private static int                                  smType;

	/** The sprite */
	private static SpriteObject                         smSilhouette;


	/** Starts the transition
	 * @param type The type of this transition. It can be TYPE_SILHOUETTE_FADE_IN or TYPE_SILHOUETTE_FADE_OUT 
	 * @param duration the time that this transition will last
	 * @param silhouette the SpriteObject shown in the middle of the screen, or null for none
	 */
	public static final void play(int type, int duration, SpriteObject silhouette)
	{
		smType          = type;
		smSilhouette    = silhouette;
		// Must be positive, because doDraw divides by it and zero throws ArithmeticException. Keep
		// it below 2^21 so that smTimeElapsed << PRECISION stays inside int range.
		smDuration      = duration;
		smStatus        = STATUS_PLAYING;
		smTimeElapsed   = 0;
		smState         = STATE_NORMAL;
	}

	/**
	 * Updates the Transition state
	 * @return the smStatus of the transition
	 */
	public static final int logicUpdate( int elapsedTime )
	{
		// check if the transition is playing
		if( smStatus == STATUS_PLAYING )
		{
			// update time
			smTimeElapsed += elapsedTime;
			
			// full screen color was already shown once
			if( smState == STATE_FULL_SCREEN_COLOR )
			{
				// Finishing one update after reaching full colour leaves at least one frame drawn
				// fully covered.
				smStatus = STATUS_FINISHED;
			}
			else if( smTimeElapsed >= smDuration )
			{
				// Clamping keeps the progress at or below 1 << PRECISION (1024) in doDraw.
				smTimeElapsed = smDuration;
				
				// fade-out ends on a full screen color
				if( smType == TYPE_SILHOUETTE_FADE_OUT )
				{
					smState = STATE_FULL_SCREEN_COLOR;
				}
				else
				{
					smStatus = STATUS_FINISHED;
				}
			}
		}

		return smStatus;
	}

	/**
	 * Draw the Transition
	 * @param g the Graphics object
	 */
	public static final void doDraw( Graphics g )
	{
		// skip if inactive
		if( smStatus != STATUS_DISABLED )
		{
			int rW = Toolkit.getScreenWidth();
			int rH = Toolkit.getScreenHeight();
			int color = 0x010101;

			// set color
			g.setColor( color );

			// draw full screen
			if( smState == STATE_FULL_SCREEN_COLOR )
			{
				g.fillRect( 0, 0, rW, rH );
			}
			else
			{
				// progress in fixed point
				int alpha = ( smTimeElapsed << PRECISION ) / smDuration;
				
				// fade-out runs the progress backwards
				alpha = smType == TYPE_SILHOUETTE_FADE_OUT ? ( ( 1 << PRECISION ) - alpha ) : alpha;

				if( smSilhouette != null )
				{
					// For example, 250 of 1000 ms gives (250 << 10) / 1000 = 256, a quarter of the
					// way. A silhouette scales to three times its size at full progress: 1024 * 3
					// = 3072, so a 40-pixel sprite ends up 120 pixels wide.
					alpha *= 3;
				}
				
				int cX = rW >> 1;
				int cY = rH >> 1;

				// calculate size
				int w = rW;
				int h = rH;
				// when no smSilhouette is set, use the full screen
				if( smSilhouette != null )
				{
					w = smSilhouette.getWidth();
					h = smSilhouette.getHeight();
				}

				// scale size by the progress
				w = ( w * alpha ) >> PRECISION;
				h = ( h * alpha ) >> PRECISION;
				int halfW = w >> 1;
				int halfH = h >> 1;

				// calculate the smSilhouette position
				int x = cX - halfW;
				int y = cY - halfH;

				// draw smSilhouette?
				if( smSilhouette != null )
				{
					// draw smSilhouette
					smSilhouette.draw( g, x, y, 0xFF808080, 0, ( alpha << PRECISION ) >> PRECISION );
				}

				// up
				if( y > 0 )
				{
					// The four bars cover everything outside the w x h rectangle centred on
					// screen, and the corners get painted twice in the same colour. Each bar is
					// skipped once the rectangle reaches that edge, so no negative size is passed.
					g.fillRect( 0, 0, rW, y );
				}

				// down
				if( y + h < rH )
				{
					g.fillRect( 0, y + h, rW, rH - ( y + h ) );
				}

				// left
				if( x > 0 )
				{
					g.fillRect( 0, 0, x, rH );
				}

				// right
				if( x + w < rW )
				{
					g.fillRect( x + w, 0, rW - ( x + w ), rH );
				}
			}
		}
	}
	
}
