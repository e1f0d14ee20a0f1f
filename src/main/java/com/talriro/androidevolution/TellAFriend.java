/*
 * Declares static message setters, menu, drawing and input hooks, and three state codes for a
 * message flow. Every method body is empty except logicUpdate, which ignores its time and always
 * returns STATE_CANCELLED. A caller polling it therefore sees the flow end as cancelled on the
 * first update, with nothing stored or drawn.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

public class TellAFriend
{
    public static final int STATE_NOT_FINISHED = 0;
    public static final int STATE_DONE = 1;
    public static final int STATE_CANCELLED = 2;

    public static void setSMSMessage( String a_message )
    {

    }

    public static void setMMSMessage( String a_messageSubject, byte[] a_imageData, String a_message, int a_imageWidth, int a_imageHeight )
    {
    }

    public static void setConfirmationMessage( String a_message )
    {
    }

    public static int logicUpdate( int a_deltaTime )
    {
	     return STATE_CANCELLED;
    }

    public static void initMenus()
    {
    }

    public static void doDraw( Graphics a_graphics )
    {
    }

    public static void keyEventOccurred( int a_keyCode, int a_keyEvent )
    {

    }

    public static void pointerEventOccurred( int a_x, int a_y, int a_eventType )
    {

    }
}
