package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Menu screen, implemented by MenuObject. logicUpdate answers null or {kind, id}: kind 1 an item
 * event, kind 0 a soft key.
 */
public interface IMenu
{
    /** Screen type (0 list, 1 text), item count and alignment; call first. */
    public void setScreen(int screenType, int itemCount, int alignment);

    /** Soft key id for the positive (0) or negative (1) place. */
    public void setSoftkey(int softkey, int localIndex);

    /** Title text, icon or null, alignment. */
    public void setTitleBar(String title, Image icon, int alignment);

    /** Item at index: type, text, icons or null, event. */
    public void setItem(int index, int type, String itemText, Image[] icons, int menuEvent);

    /** Text input item. */
    public void setInputItem(int index, int inputType, String initialValue, String itemText, Image[] icons,
            int maxTextLength, int menuEvent);

    /** Removes an item and frees its resources. */
    public void destroyItem(int index);

    /** Lays the menu out for width x height. */
    public void setSize(int width, int height);

    /** Makes the menu the shown one (its soft keys are set). */
    public void setVisible();

    /** Per-frame update; null or {kind, id}. */
    public int[] logicUpdate(int t);

    /** Draws the menu at x, y. */
    public void doDraw(Graphics g, int x, int y);

    /** Key event (0 pressed, 1 released, 3 soft key). */
    public void keyEventOccurred(int keyCode, int eventType);

    /** Pointer event (0 pressed, 1 released, 2 dragged). */
    public void pointerEventOccurred(int x, int y, int eventType);

    /** Selects an item. */
    public void setSelectedItem(int selectedIndex);

    /** Index of the selected item. */
    public int getSelectedItem();

    /** Value of a switch or slider item. */
    public int getItemIntValue(int itemIndex);

    /** Value of an input item. */
    public String getItemStringValue(int itemIndex);

    /** Frees all items. */
    public void releaseScreen();

    /** Draws a loading screen with texts and a percentage. */
    public void drawLoadingScreen(Graphics g, String[] loadingText, int percentage);
}
