/*
 * Groups static softkey-background hooks for logic update, enabling with a text ID and background
 * sprite, hiding and drawing; each method body is empty, so every call returns without drawing or
 * changing state.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 *		This class will handle the drawing for the softkeys on Android
 *
 **/
public class SoftkeyBG
{	
	public static boolean SOFTKEY_BACKGROUND_FIX = true;

	private static int smTextId;
	private static int  smLabelWidth;	
	private static boolean smEnabled;
				
	private static SpriteObject smSoftkeyBackground;
			
	public static final void logicUpdate( int elapsedTime )
	{
	}

	public static final void enable( int textId, SpriteObject softkeyBackgroundAnimation )
	{
	}

	public static final void hide( )
	{
	}

	public static final void doDraw(Graphics graphics)
	{	
	}
}
