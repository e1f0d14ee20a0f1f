package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Callbacks of the menu and state flow (FlowProcessor) into the game, implemented by Game.
 * menuId and state are flow state numbers.
 */
public interface FlowHandler
{
    /** Per-frame update of a state; answers the flow event to process (-1 none). */
    public int logicUpdate(int state, int deltaTime);

    /** Draws the game part of a state. */
    public void doDraw(int state, Graphics g);

    /** Draws the background and the menu of a state. */
    public void drawMenu(int menuId, Graphics graphics, MenuObject menu);

    /** Draws the loading screen, 0 to 100 percent. */
    public void drawLoadingScreen(Graphics g, int loadingPercentage);

    /** Key event in a state. */
    public void keyEventOccurred(int state, int keyCode, int eventType);

    /** Pointer event in a state. */
    public void pointerEventOccurred(int state, int x, int y, int eventType);

    /** A flow event happened in a state. */
    public void eventOccurred(int state, int event);

    /** A state change finished. */
    public void switchState(int oldState, int newState, MenuObject newMenu);

    /** Condition of a branch state. */
    public boolean evaluateBranchCondition(int branchId);

    /** Whether "back" may return to the state. */
    public boolean shouldStoreStateToHistory(int stateId);

    /** Whether a group is a sub-group of another. */
    public boolean isChildGroup(int parentGroupId, int childGroupId);

    /** Number of loading steps of a state group. */
    public int getStateGroupLoadingCount(int group);

    /** Runs one loading step of a state group. */
    public void loadStateGroup(int group, int step);

    /** Frees a state group when leaving it. */
    public void unloadStateGroup(int group, int nextGroup);

    /** Number of loading steps of a state. */
    public int getStateLoadingCount(int state);

    /** Runs one loading step of a state. */
    public void loadState(int state, int step);

    /** Leaves a state. */
    public void unloadState(int state, int nextState);

    /** Share of the loading bar kept for the deferred animation loading. */
    public int getDavinciLoadingPercentage(int state);

    /** Loading of a state starts (true) or ends (false). */
    public void setLoading(int state, boolean loading);

    /** Whether the menu of a state must be built. */
    public boolean isMenuNeeded(int menuId);

    /** Hook on a menu in phase 0 (created), 1 (filled), 2 (before showing), 3 (shown). */
    public void processMenu(int menuId, MenuObject menu, int phase);

    /** Text of a menu title or item, null to hide it. */
    public String processText(int menuId, int tid, int index);

    /** Screen type, item count and alignment of a menu. */
    public void menuSetScreen(int menuId, MenuObject menu, int type, int maxItemCount, int alignment);

    /** Style of a menu. */
    public void menuSetStyle(int menuId, MenuObject menu, int style);

    /** Title bar with an image icon. */
    public void menuSetTitleBar(int menuId, MenuObject menu, String text, Image icon, int alignment);

    /** Title bar with an animated icon. */
    public void menuSetTitleBarDvc(int menuId, MenuObject menu, String text, SpriteObject icon, int alignment);

    /** Positive (0) or negative (1) soft key of a menu. */
    public void menuSetSoftkey(int menuId, MenuObject menu, int softkeyID, int which);

    /** Normal item. */
    public void menuSetItem(int menuId, MenuObject menu, int index, int type, String text, SpriteObject iconsDvc,
            Image[] icons, int event);

    /** Switch item. */
    public void menuSetSwitchItem(int menuId, MenuObject menu, int index, String text, SpriteObject iconDvc,
            Image[] icon, String[] switchTexts, SpriteObject switchIconsDvc, Image[] switchIcons, int event);

    /** Slider item. */
    public void menuSetSliderItem(int menuId, MenuObject menu, int index, String text, SpriteObject iconDvc,
            Image[] icon, int defaultValue, int maxValue, int event);

    /** Input item. */
    public void menuSetInputItem(int menuId, MenuObject menu, int index, int inputType, String text, String label,
            SpriteObject iconsDvc, Image[] icons, int maxLength, int event);

    /** Lays a menu out. */
    public void menuSetSize(int menuId, MenuObject menu);

    /** Pause request. */
    public void pauseGame();

    /** The screen size changed. */
    public void screenSizeChanged();

    /** The licence manager was activated. */
    public void licenseManagerActivated();
}
