/*
 * Declares integer softkey identifiers as interface constants, so classes that implement the
 * interface can use them without qualification.
 */
package com.talriro.androidevolution;

/*******************************************************************************
 *  Interface:   SoftkeyIDs
 *
 *  Description:
 *
 *    This class contains all of the soft key IDs used in the game.
 *
 ******************************************************************************/

public interface SoftkeyIDs
{
	/**
	 * General actions take the consecutive values 0 to 15, so each ID in this run is distinct.
	 */
	public static final int SK_ID_SELECT			= 0;
	public static final int SK_ID_OK				= 1;
	public static final int SK_ID_YES				= 2;
	public static final int SK_ID_EDIT				= 3;
	public static final int SK_ID_CHANGE			= 4;
	public static final int SK_ID_BACK				= 5;
	public static final int SK_ID_EXIT				= 6;
	public static final int SK_ID_NO				= 7;
	public static final int SK_ID_ERASE				= 8;
	public static final int SK_ID_PAUSE				= 9;
	public static final int SK_ID_DONE				= 10;
	public static final int SK_ID_CANCEL			= 11;
	public static final int SK_ID_NEXT				= 12;
	public static final int SK_ID_MENU				= 13;
	public static final int SK_ID_SKIP				= 14;
	public static final int SK_ID_CONTINUE			= 15;
	
	/**
	 * Gameplay IDs start at 39 rather than following on from 15, and SK_ID_PLAY is listed last
	 * with value 32, so list order does not match numeric order.
	 */
	public static final int SK_ID_CONTROL			= 39;
	public static final int SK_ID_BRAKE				= 40; 
	public static final int SK_ID_HOMING			= 41;
	public static final int SK_ID_JUMP				= 42;
	public static final int SK_ID_MAGIC				= 43;
	public static final int SK_ID_PLAY				= 32;
}
