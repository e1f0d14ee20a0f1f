/*
 * Plays a short full-screen powerup cutscene: a background sprite drawn over a black screen and a
 * character sprite that moves along two straight legs, from a start point to a mid point in the
 * first half and from the mid point to an end point in the second. init loads one background and
 * one character per cutscene index. play selects the sprites and position rows for an index and
 * restarts the clock. logicUpdate advances time and reports STATE_FINISHED once the duration is
 * reached, and doDraw turns the 0-256 position fractions into screen coordinates every frame. A
 * finished cutscene keeps drawing its last frame until stop sets the state back to DISABLED.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

public class Cutscenes
{
    // cutscene states
    public static final int STATE_DISABLED = 0;
    public static final int STATE_PLAYING  = 1;
    public static final int STATE_FINISHED = 2;
    
    // cutscene indexes
    public static final int POWERUP_MINNY = 0;
    public static final int POWERUP_MUSTACHO = 1;
    public static final int POWERUP_AMBER = 2;
    public static final int POWERUP_SWIFT = 3;
    public static final int POWERUP_PUTT = 4;
    
    private static int  smState = STATE_DISABLED;
    private static int  smTimeElapsed;
    
    /**
     * These five-entry tables and the three position tables below all follow the POWERUP_ index
     * order used by play.
     */
    private static final int[] BACKGROUND_RESOURCE_IDS = {
        ResourceIDs.ANM_CUTSCENE_BG_01,     // minny powerup background
        ResourceIDs.ANM_CUTSCENE_BG_02,     // mustacho powerup background
        ResourceIDs.ANM_CUTSCENE_BG_03,     // amber powerup background
        ResourceIDs.ANM_CUTSCENE_BG_04,     // swift powerup background
        ResourceIDs.ANM_CUTSCENE_BG_05,     // putt powerup background
    };
    
    private static final int[] CHARACTER_RESOURCE_IDS = {
        ResourceIDs.ANM_CUTSCENE_CHARACTER_01,     // minny powerup character
        ResourceIDs.ANM_CUTSCENE_CHARACTER_02,     // mustacho powerup character
        ResourceIDs.ANM_CUTSCENE_CHARACTER_03,     // amber powerup character
        ResourceIDs.ANM_CUTSCENE_CHARACTER_04,     // swift powerup character
        ResourceIDs.ANM_CUTSCENE_CHARACTER_05,     // putt powerup character
    };
    
    /**
     * X is a fraction of the screen width and Y a fraction of the background height, both in 1/256
     * steps; a Y of 380 starts the character below the background band, where the clip in doDraw
     * hides it.
     */
    private static final int[][] START_POSITIONS = {               // only X, Y in percentage, normalized to 0-256
        {255, 128},     // minny powerup character
        {128, 380},     // mustacho powerup character
        {255, 191},     // amber powerup character
        {0, 191},       // swift powerup character
        {0, 128},       // putt powerup character
    };
    
    private static final int[][] MID_POSITIONS = {               // only X, Y in percentage, normalized to 0-256
        {84, 128},      // minny powerup character
        {128, 180},     // mustacho powerup character
        {84, 156},      // amber powerup character
        {170, 156},     // swift powerup character
        {170, 128},     // putt powerup character
    };
    
    private static final int[][] END_POSITIONS = {               // only X, Y in percentage, normalized to 0-256
        {25, 128},      // minny powerup character
        {127, 128},     // mustacho powerup character
        {25, 128},      // amber powerup character
        {230, 128},     // swift powerup character
        {230, 128},     // putt powerup character
    };
    
    /**
     * Indexed by the POWERUP_ constants and filled once by init.
     */
    private static SpriteObject[]   smBackgrounds;
    private static SpriteObject[]   smCharacters;
    
    private static SpriteObject smCurrentBackground;
    private static SpriteObject smCurrentCharacter;
    
    private static int[]        smCurrentStartPos;
    private static int[]        smCurrentMidPos;
    private static int[]        smCurrentEndPos;
    
    /**
     * Total run time; each leg of the move takes half of it, 600.
     */
    private static final int DURATION_CUTSCENE = 1200;
    
    public static final void init()
    {
        AnimationStore  store = AnimationStore.getInstance();
        int i;
        
        smBackgrounds = new SpriteObject[BACKGROUND_RESOURCE_IDS.length];
        for (i = 0; i < BACKGROUND_RESOURCE_IDS.length; ++i)
        {
            smBackgrounds[i] = store.get(BACKGROUND_RESOURCE_IDS[i], true);
        }
        
        smCharacters = new SpriteObject[CHARACTER_RESOURCE_IDS.length];
        for (i = 0; i < CHARACTER_RESOURCE_IDS.length; ++i)
        {
            smCharacters[i] = store.get(CHARACTER_RESOURCE_IDS[i]);
        }
    }
    
    /**
     * whichCutscene must be one of the POWERUP_ indexes; calling it during a run restarts from
     * time 0 with the new scene.
     */
    public static final void play(int whichCutscene)
    {
        smCurrentBackground = smBackgrounds[whichCutscene];
        smCurrentCharacter = smCharacters[whichCutscene];
        smState = STATE_PLAYING;
        smTimeElapsed = 0;
        smCurrentStartPos = START_POSITIONS[whichCutscene];
        smCurrentMidPos = MID_POSITIONS[whichCutscene];
        smCurrentEndPos = END_POSITIONS[whichCutscene];
    }
    
    public static final void stop()
    {
        // The only way back to DISABLED, after which doDraw draws nothing.
        smState = STATE_DISABLED;
    }
    
    /**
     * Returns the state so the caller can notice the end on the frame it happens; sprites animate
     * only while PLAYING.
     */
    public static final int logicUpdate(int deltaTime)
    {
        if (smState == STATE_PLAYING)
        {
            smTimeElapsed += deltaTime;
            
            smCurrentBackground.logicUpdate(deltaTime);
            smCurrentCharacter.logicUpdate(deltaTime);
            
            if (smTimeElapsed >= DURATION_CUTSCENE)
            {
                // Clamping makes the second leg end exactly at the end position, since currentTime
                // then equals maxTime.
                smTimeElapsed = DURATION_CUTSCENE;
                smState = STATE_FINISHED;
            }
        }
        
        return smState;
    }
    
    public static final void doDraw(Graphics g)
    {
        if (smState != STATE_DISABLED)
        {
            int characterStartX, characterStartY;
            int characterEndX, characterEndY;
            int currentTime;
            int maxTime;
            
            // Picks the leg: before 600 it runs start to mid; at 600 the second leg begins with
            // currentTime 0, which is the mid point, so the path has no jump.
            if (smTimeElapsed < (DURATION_CUTSCENE >> 1))
            {
                characterStartX = smCurrentStartPos[0];
                characterStartY = smCurrentStartPos[1];
                characterEndX = smCurrentMidPos[0];
                characterEndY = smCurrentMidPos[1];
                currentTime = smTimeElapsed;
                maxTime = DURATION_CUTSCENE >> 1;
            }
            else
            {
                characterStartX = smCurrentMidPos[0];
                characterStartY = smCurrentMidPos[1];
                characterEndX = smCurrentEndPos[0];
                characterEndY = smCurrentEndPos[1];
                currentTime = smTimeElapsed - (DURATION_CUTSCENE >> 1);
                maxTime = DURATION_CUTSCENE >> 1;
            }
            
            int screenW = Toolkit.getScreenWidth();
            int screenH = Toolkit.getScreenHeight();
            int screenWHalf = screenW >> 1;
            int screenHHalf = screenH >> 1;
            
            int bgH = smCurrentBackground.getHeight();
            int bgY = (screenH - bgH) >> 1;
            
            // The 1/256 fractions become pixels: on a 240-wide screen X 84 gives (240 * 84) >> 8 =
            // 78; with a 200-high background Y 128 gives 100 below bgY.
            characterStartX = (screenW * characterStartX) >> 8;
            characterEndX = (screenW * characterEndX) >> 8;
            characterStartY = bgY + ((bgH * characterStartY) >> 8);
            characterEndY = bgY + ((bgH * characterEndY) >> 8);
            
            // The whole screen is cleared first, so anything the background does not cover stays
            // black.
            g.setColor(Statics.COLOR_BLACK);           // almost black
            g.fillRect(0, 0, screenW, screenH);
            
            smCurrentBackground.draw(g, screenWHalf, screenHHalf);
            
            // The caller's clip is saved and put back afterwards, so the character's clip does not
            // affect later drawing.
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipW = g.getClipWidth();
            int clipH = g.getClipHeight();
            // Clips to the horizontal band the background fills, hiding the character outside it.
            g.setClip(0, bgY, screenW, bgH);
            // Linear interpolation, multiplying before dividing to keep precision: from 78 to 20
            // at 300 of 600 gives 78 + (-58 * 300 / 600) = 49.
            smCurrentCharacter.draw(g,
                                    characterStartX + ((characterEndX - characterStartX) * currentTime / maxTime),
                                    characterStartY + ((characterEndY - characterStartY) * currentTime / maxTime));
            g.setClip(clipX, clipY, clipW, clipH);
        }
    }
    
    public static int getState()
    {
        return smState;
    }
    
}
