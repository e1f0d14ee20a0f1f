/*
 * Implements IController with no behaviour: each query returns false, zero or null, and the event,
 * draw and menu methods do nothing, so callers see a controller that is neither supported nor
 * enabled.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 * EmptyController.java
 */
public class EmptyController implements IController {

    public boolean setState(int a_state) {
        return false;
    }

    public int logicUpdate(int a_deltaTime) {
        return 0;
    }

    public void doDraw(Graphics a_graphics) {
    }

    public void keyEventOccurred(int a_keyCode, int a_eventType) {
    }

    public void pointerEventOccurred(int a_x, int a_y, int a_eventType) {
    }

    public String getControllerMenuItemLabel() {
        return null;
    }

    public String getControllerAboutText() {
        return null;
    }

    public void initMenus() {
    }

    /**
     * Yields no controller instance at all, so callers must handle null.
     */
    public static IController getUsedController() {
        return null;
    }

    public boolean isControllerEnabled() {
        return false;
    }

    public boolean isControllerSupported() {
        return false;
    }

}
