package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 * Licence (demo) manager, driven like a screen by Game. FreeTrial implements it; DChocMIDlet calls
 * updateTimer every frame.
 */
public interface ILicenseManager
{
    /** Tells the manager the application state (2 start/resume, 4 pause); true if it took it. */
    public boolean setState(int a_state);

    /** Per-frame update while the manager's screen is shown; 0 while it stays active. */
    public int logicUpdate(int a_deltaTime);

    /** Draws the manager's current screen. */
    public void doDraw(Graphics a_graphics);

    /** Key event (0 pressed, 1 released, 3 soft key). */
    public void keyEventOccurred(int a_keyCode, int a_keyEvent);

    /** Pointer event (0 pressed, 1 released, 2 dragged). */
    public void pointerEventOccurred(int a_x, int a_y, int a_eventType);

    /** Builds the manager's screens. */
    public void initMenus();

    /** Adds the elapsed frame time to the demo time. */
    public void updateTimer(int a_deltaTime);

    /** Label of the main-menu item of the manager, null to hide the item. */
    public String getLicenseManagerMenuItemLabel();

    /** Position of that main-menu item. */
    public int getLicenseManagerMenuItemPosition();

    /** 4 = free trial, 2 = full version. */
    public int getLicenseMode();

    /** Ends the demo at once. */
    public void endDemo();
}
