package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 * <b>SpeechBubble</b> allows the drawing of a resizable PNG.
 * <p>
 * The PNG is composed of 3x3 pieces, such that editing the PNG can allow finer control of how it scales.
 */
public class SpeechBubble
{
	//--------------------------------------------------------------------------------------------
	// Tweakable Values

	/** Max amount of different speech bubble types to support (by different images), not bitmaps (same image) per bubble */
	private static final int MAX_SPEECH_BUBBLE_TYPES = 5;

	//--------------------------------------------------------------------------------------------
	private static final int FRAME_TOP_LEFT 	= 0;
	private static final int FRAME_TOP_MID 		= 1;
	private static final int FRAME_TOP_RIGHT 	= 2;

	private static final int FRAME_MID_LEFT 	= 3;
	private static final int FRAME_MID_MID 		= 4;
	private static final int FRAME_MID_RIGHT 	= 5;

	private static final int FRAME_BOT_LEFT 	= 6;
	private static final int FRAME_BOT_MID 		= 7;
	private static final int FRAME_BOT_RIGHT 	= 8;

	//--------------------------------------------------------------------------------------------
	private static int[] smResourceIDs;
	private static int smHeightTop, smHeightMid, smHeightBot;
	private static int smWidthLeft, smWidthMid, smWidthRight;
	/**
	 * -1 means no type has been selected yet, so the first call always loads and measures.
	 */
	private static int smTypeCurrent = -1;
	private static SpriteObject smCurrentPieces = null;
	private static SpriteObject[] smSpeechBubbleResources;

	//--------------------------------------------------------------------------------------------
	/**
	 * Loads up in-game resources for speech bubbles
	 */
	public static void load( int resourceId )
	{
		if( smSpeechBubbleResources == null )
		{
			smSpeechBubbleResources = new SpriteObject[MAX_SPEECH_BUBBLE_TYPES];
			smResourceIDs = new int[MAX_SPEECH_BUBBLE_TYPES];
		}

		// If we have already loaded this one, don't load it again
		for( int i = 0; i < MAX_SPEECH_BUBBLE_TYPES && smResourceIDs[i] != resourceId; i++ )
		{
			if( smSpeechBubbleResources[i] == null )
			{
				smSpeechBubbleResources[i] = new SpriteObject( DavinciUtilities.loadAnimation( resourceId, true ), false );
				smResourceIDs[i] = resourceId;
				break;
			}
		}
	}

	/**
	 * Frees resources used for speech bubbles
	 */
	public static void freeResources()
	{
		if( smSpeechBubbleResources != null )
		{
			for( int i = 0; i < MAX_SPEECH_BUBBLE_TYPES; i++ )
			{
				if( smSpeechBubbleResources[i] != null )
				{
					smSpeechBubbleResources[i].freeResources();
					smSpeechBubbleResources[i] = null;
				}
			}
			smSpeechBubbleResources = null;
		}
		smResourceIDs = null;
		// The next draw loads and measures its type again.
		smTypeCurrent = -1;
	}

	//--------------------------------------------------------------------------------------------
	private static void setResource( int resourceId )
	{
		if( resourceId == smTypeCurrent )
			return;

		// If the id could not be stored, no slot matches and smCurrentPieces keeps the previously
		// selected sprite.
		load( resourceId );
		for( int i = 0; i < MAX_SPEECH_BUBBLE_TYPES; i++ )
		{
			if( smResourceIDs[i] == resourceId )
			{
				smCurrentPieces = smSpeechBubbleResources[i];
				break;
			}
		}
		smTypeCurrent = resourceId;

		// Uses collision boxes to see how big everything is
		smCurrentPieces.setAnimationFrame( FRAME_TOP_LEFT );
		int[] wh = getCollisionBoxWH( smCurrentPieces );
		smWidthLeft = wh[0];
		smHeightTop = wh[1];

		smCurrentPieces.setAnimationFrame( FRAME_BOT_RIGHT );
		wh = getCollisionBoxWH( smCurrentPieces );
		smWidthRight = wh[0];
		smHeightBot = wh[1];

		smCurrentPieces.setAnimationFrame( FRAME_TOP_MID );
		wh = getCollisionBoxWH( smCurrentPieces );
		smWidthMid = wh[0];
		smHeightMid = wh[1];
	}

	/**
	 * Draw a speech bubble
	 * @param resourceId resource ID of the speech bubble animation AIF
	 * @param x X offset of the speech bubble left
	 * @param y Y offset of the speech bubble top
	 * @param w desired width of the speech bubble (0 will hide)
	 * @param h desired height of the speech bubble
	 */
	public static void doDraw( Graphics g, int resourceId, int x, int y, int w, int h )
	{
		// Do we have a resource to draw with?
		setResource( resourceId );
		if( smCurrentPieces == null )
			return;

		int minWidth = smWidthLeft + smWidthRight;
		int minHeight = smHeightTop + smHeightBot;
		// Narrower than both side borders draws nothing, which is how a width of 0 hides the
		// bubble.
		if( w < minWidth )
			return;
		if( h < minHeight )
			h = minHeight; // If user wants it really small, just make it the minimum height

		// Remember user clip
		int originalClipX = g.getClipX( );
		int originalClipY = g.getClipY( );
		int originalClipW = g.getClipWidth( );
		int originalClipH = g.getClipHeight( );
		int screenWidth = Toolkit.getScreenWidth( );
		int screenHeight = Toolkit.getScreenHeight( );

		// set a clip 
		g.setClip( x, y, w, h );

		// Draw 9 images
		{
			// Middle
			int workX;
			int workY;

			// Draw middle information
			smCurrentPieces.setAnimationFrame( FRAME_MID_MID );
			// The <= lets the last tile run past the border. The clip set above trims the overrun
			// to the bubble box.
			for( workY = y + smHeightTop; workY <= y + h - smHeightBot; workY += smHeightMid )
				for( workX = x + smWidthLeft; workX <= x + w - smWidthRight; workX += smWidthMid )
					smCurrentPieces.draw( g, workX, workY );

			// remove user defined clip
			g.setClip( 0, 0, screenWidth, screenHeight );

			// We have to expand out from the borders for the corners, since the corners are fancy
			smCurrentPieces.setAnimationFrame( FRAME_TOP_LEFT );
			smCurrentPieces.draw( g, x, y );
			smCurrentPieces.setAnimationFrame( FRAME_TOP_RIGHT );
			smCurrentPieces.draw( g, x + w - smWidthRight, y );
			smCurrentPieces.setAnimationFrame( FRAME_BOT_LEFT );
			smCurrentPieces.draw( g, x, y + h - smHeightBot );
			smCurrentPieces.setAnimationFrame( FRAME_BOT_RIGHT );
			smCurrentPieces.draw( g, x + w - smWidthRight, y + h - smHeightBot );

			// draw top and bottom fancy edges, but clip them along the side regions
			g.setClip( x + smWidthLeft, 0, w - smWidthLeft - smWidthRight, screenHeight ); 
			workY = y + h - smHeightBot;
			for( workX = x + smWidthLeft; workX <= x + w - smWidthRight; workX += smWidthMid )
			{
				smCurrentPieces.setAnimationFrame( FRAME_TOP_MID );
				smCurrentPieces.draw( g, workX, y );
				smCurrentPieces.setAnimationFrame( FRAME_BOT_MID );
				smCurrentPieces.draw( g, workX, workY );
			}
			// draw left and right edges, clipped to the middle rows
			g.setClip( 0, y + smHeightTop, screenWidth, h - smHeightTop - smHeightBot ); 
			workX = x + w - smWidthRight;
			for( workY = y + smHeightTop; workY <= y + h - smHeightBot; workY += smHeightMid )
			{
				smCurrentPieces.setAnimationFrame( FRAME_MID_LEFT );
				smCurrentPieces.draw( g, x, workY );
				smCurrentPieces.setAnimationFrame( FRAME_MID_RIGHT );
				smCurrentPieces.draw( g, workX, workY );
			}
		}

		// restore clip
		g.setClip( originalClipX, originalClipY, originalClipW, originalClipH );
	}

	private static final int[] getCollisionBoxWH( SpriteObject animation )
	{
		short[] animationData = animation.getCurrentAnimationData( );
		int pointer = animation.getCollisionBoxes( );
		int[] wh = new int[2];
		// width and height follow 4 entries into the collision box data
		pointer += 4;
		wh[0] = animationData[ pointer++ ];
		wh[1] = animationData[ pointer++ ];

		return wh;
	}
}
