/*
 * Declares the contract a minigolf engine offers to the code around it. It covers event and
 * sentinel constants, loading split into steps by a progress argument next to getLoadingCount,
 * level and character setup, and an event listener. It also covers a per-frame update and draw
 * pair, forwarding of key, pointer and external events, reset and continue, and getters and
 * setters for state, score, strokes, par, power and the game area.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

public interface MinigolfEngine
{
    //events
    public final static int EVENT_NONE                      = 0;
    /**
     * These event codes run 0 to 11, each once. They form a numbering separate from the
     * MinigolfEventListener codes, which also start at 0.
     */
    public final static int EVENT_POWERUP_BRAKE_BALL        = 1;
    public final static int EVENT_POWERUP_HOMING_BALL       = 2;
    public final static int EVENT_POWERUP_SUPERSONIC_BALL   = 3;
    public final static int EVENT_POWERUP_MAGIC_BALL        = 4;
    public final static int EVENT_POWERUP_SUPER_SHOT        = 5;
    public final static int EVENT_EFFECT_FIREWORKS_BRONZE   = 6;
    public final static int EVENT_EFFECT_FIREWORKS_SILVER   = 7;
    public final static int EVENT_EFFECT_FIREWORKS_GOLD     = 8;
    public final static int EVENT_SWITCH_STATE_CELEBRATION  = 9;
    public final static int EVENT_SWITCH_STATE_FAILURE      = 10;
    public final static int EVENT_SWITCH_STATE_EXIT         = 11;
    
    //constants
    public final static int METER_DISABLED_VALUE = -9999;
    
    //level loading and resources
    public void load(int progress);
    public void setLevel(int trackRID, boolean isTrackTokenEnabled, int levelNumber);
    public void setPlayerCharacter(int character, int power, int accuracy);
    public void setEventListener(MinigolfEventListener iMinigolfEventListener);
    public void releaseResources();
    
    public void setViewportSize(int width, int height);
    
    //flow control
    public int update(int deltaTime);
    public void draw(Graphics g);
    
    //input
    public void keyEventOccurred(int keyCode, int eventType);
    /**
     * Implementers must supply both keyEventOccurred overloads; this one also takes a gameAction
     * alongside the key code and event type.
     */
    public void keyEventOccurred(int keyCode, int eventType, int gameAction);
    public void pointerEventOccurred(int x, int y, int eventType);
    public void externalEventOccurred(int eventId);
    public void resetKeys();
    
    //resetGame
    public void resetGame();
    public void continueGame();
    
    //engine properties querying
    public int getGameState();
    public int getGameScore();
    public int getPowerBarPosition();
    public int getLoadingCount();
    public int getStrokesCount();
    public int getPar();
    public void setGameState(int state);
    public GameObject getCharacterObject();
    public int getGameAreaWidth();
    public int getGameAreaHeight();
    public int getPowerUp();
    
    //flags
    public boolean isSpeedTrack();
    public boolean canUsePowerUp();
    
    //cheats
    public void setCheats(boolean activate);
}
