/*
 * Shows a commentator portrait that slides in from above, then a speech bubble beside it that
 * grows, holds the current comment and shrinks away again, all kept in static fields and driven by
 * one state machine. setCommentator and setComment only record requests: a commentator change is
 * picked up by logicUpdate once the portrait is hidden, and a changed comment collapses the bubble
 * so it regrows with the new text. logicUpdate advances the timers and moves between states,
 * calculateLayout sizes the bubble from the text and swaps in a scrollable MenuObject when the
 * text is too tall, and doDraw renders what the current state shows. init must run before a
 * commentator is picked up, and activate puts the machine back to hidden.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

public class Comment
{
    /**
     * Draws the bubble text and also sets the line widths when calculateLayout wraps the comment.
     */
    private static ImageFont smTextFont;
    
    /**
     * Holds one of the STATE_ constants; it is written only in changeState, so the entry steps
     * there always run.
     */
    public static      int  smState;
    private static final int  STATE_PORTRAIT_HIDDEN = 0;
    private static final int  STATE_PORTRAIT_SHOWING = 1;
    public  static final int  STATE_PORTRAIT_SLIDE_IN = 2;
    private static final int  STATE_PORTRAIT_SLIDE_OUT = 3;
    public  static final int  STATE_SPEECH_SHOWING = 4;
    private static final int  STATE_SPEECH_EXPAND = 5;
    public  static final int  STATE_SPEECH_COLLAPSE = 6;
    
    /**
     * All durations are in the same units as the deltaTime given to logicUpdate.
     */
    private static final int  DURATION_PORTRAIT_TRANSITION  = 350;
    private static final int  DURATION_SPEECH_TRANSITION    = 350;
    /**
     * Pause in PORTRAIT_SHOWING before the bubble regrows after a collapse.
     */
    private static final int  DURATION_DELAY_SPEECH_BUBBLE  = 1100;
    
    /**
     * One portrait per character index, filled by init and indexed by smNextCommentator when a
     * change is picked up.
     */
    private static SpriteObject[]  smPortraits;
    
    private static SpriteObject    smCurrentPortrait;
    
    private static int  smPortraitX;
    private static int  smPortraitY;
    
    /**
     * How far the slide moves the portrait, the portrait height plus one margin; with the portrait
     * top at margin, full offset puts its top at minus its height.
     */
    private static int  smPortraitVerticalMovement;
    /**
     * Counts up in SHOWING and SLIDE_IN and down in SLIDE_OUT; doDraw reads it as the slide
     * position.
     */
    private static int  smPortraitTimer;
    
    /**
     * Runs from 0 to DURATION_SPEECH_TRANSITION and sets the bubble scale; it is clamped at both
     * ends so expand and collapse each start from an exact size.
     */
    private static int  smSpeechBubbleTimer;
    private static int  smSpeechBubbleX;
    private static int  smSpeechBubbleY;
    private static int  smSpeechBubbleW;
    private static int  smSpeechBubbleH;
    
    private static String   smTextFull;
    /**
     * The comment wrapped to the bubble width, rebuilt on every calculateLayout.
     */
    private static String[] smTextSplit;
    
    /**
     * -1 means no commentator is chosen, so any index passed to setCommentator counts as a change.
     */
    private static int  smNextCommentator;
    private static boolean  smIsCommentatorChangePending;
    /**
     * Read when a collapse ends: set, the portrait slides out; clear, it stays and the bubble
     * comes back later.
     */
    private static boolean  smHideCompletely;
    
    /**
     * Non-null only when the wrapped text is taller than the space available; it then draws the
     * text and receives input instead of the plain line drawing.
     */
    private static MenuObject   smMenuObject;
    
    /**
     * Caches one portrait sprite per character from the shared AnimationStore, so later changes of
     * commentator need no loading.
     */
    public static final void init(ImageFont textFont)
    {
        smTextFont = textFont; // text font is defined at DCEvolution class and used here to render text in speech buble
        AnimationStore store = AnimationStore.getInstance();
        smPortraits = new SpriteObject[CharacterProperties.TOTAL_CHARACTERS];
        for (int i = 0; i < CharacterProperties.TOTAL_CHARACTERS; ++i)
        {
            smPortraits[i] = store.get(CharacterProperties.getCommentPortrait(i));
        }
    }
    
    /**
     * Drops the font and portrait references; init has to run again before a commentator can be
     * picked up.
     */
    public static final void freeResources()
    {
        smTextFont = null;
        for (int i = 0 ; i < smPortraits.length ; i++)
        {
            if (smPortraits[i] != null)
            {
                smPortraits[i] = null;
            }
        }
        smPortraits = null;
    }
    
    /**
     * Resets timers, flags and state to hidden; the comment text and the last portrait are kept.
     */
    public static final void activate()
    {
        smNextCommentator = -1;
        smPortraitTimer = 0;
        smSpeechBubbleTimer = 0;
        smIsCommentatorChangePending = false;
        smHideCompletely = false;
        changeState(STATE_PORTRAIT_HIDDEN);
    }
    
    /**
     * Makes the bubble go away so it can come back with new text; in SLIDE_IN nothing is needed,
     * because calculateLayout runs when the slide ends.
     */
    public static final void hideSpeechBubble()
    {
        switch (smState)
        {
            case STATE_PORTRAIT_SHOWING:
            {
                // Restarting the delay postpones the bubble by a further
                // DURATION_DELAY_SPEECH_BUBBLE.
                smPortraitTimer = 0;
                break;
            }
            
            case STATE_SPEECH_SHOWING:
            case STATE_SPEECH_EXPAND:
            {
                changeState(STATE_SPEECH_COLLAPSE);
                break;
            }
        }
    }
    
    public static final void hideCompletely()
    {
        // Dropping a pending change keeps a new portrait from sliding in after this one leaves.
        // Forgetting the commentator makes the next setCommentator a change, even to the same
        // index, so a portrait comes back.
        smIsCommentatorChangePending = false;
        smNextCommentator = -1;
        smHideCompletely = true;
        // SLIDE_OUT and SPEECH_COLLAPSE are left as they are; a collapse under way reads
        // smHideCompletely when it ends and turns into a slide-out.
        switch (smState)
        {
            // Already hidden: no collapse follows to read the flag, so it is not left set for the
            // next portrait.
            case STATE_PORTRAIT_HIDDEN:
            {
                smHideCompletely = false;
                break;
            }

            case STATE_PORTRAIT_SHOWING:
            case STATE_PORTRAIT_SLIDE_IN:
            {
                changeState(STATE_PORTRAIT_SLIDE_OUT);
                break;
            }
            
            case STATE_SPEECH_SHOWING:
            case STATE_SPEECH_EXPAND:
            {
                changeState(STATE_SPEECH_COLLAPSE);
                break;
            }
        }
    }
    
    /**
     * Runs the entry step for the new state before storing it; smState still holds the old state
     * while the switch runs.
     */
    private static final void changeState(int newState)
    {
        switch (newState)
        {
            case STATE_PORTRAIT_HIDDEN:
            {
                smPortraitTimer = 0;
                // A finished slide-out clears the flag, so the next portrait goes through the
                // normal collapse-and-return cycle.
                smHideCompletely = false;
                break;
            }
            
            case STATE_PORTRAIT_SHOWING:
            {
                smPortraitTimer = 0;
                break;
            }
            
            case STATE_PORTRAIT_SLIDE_OUT:
            {
                // Leaving SLIDE_IN keeps the elapsed timer, so the slide-out starts from the
                // portrait's current position: a timer of 200 draws the same offset in both states
                // and then counts back down. Only from a resting position does the full 350 apply.
                if (smState == STATE_SPEECH_COLLAPSE || smState == STATE_PORTRAIT_SHOWING)
                {
                    smPortraitTimer = DURATION_PORTRAIT_TRANSITION;
                }
            }
        }
        
        smState = newState;
    }
    
    /**
     * Advances whichever timer belongs to the current state by deltaTime and moves on when it
     * crosses its limit.
     */
    public static final void logicUpdate(int deltaTime)
    {
        switch (smState)
        {
            case STATE_PORTRAIT_HIDDEN:
            {
                // A pending commentator is acted on only here, so one set while a portrait is on
                // screen waits until the machine comes back to hidden.
                if (smIsCommentatorChangePending)
                {
                    smIsCommentatorChangePending = false;
                    smCurrentPortrait = smPortraits[smNextCommentator];
                    calculateLayout();
                    changeState(STATE_PORTRAIT_SLIDE_IN);
                }
                break;
            }
            
            case STATE_PORTRAIT_SHOWING:
            {
                smPortraitTimer += deltaTime;
                
                if (smPortraitTimer >= DURATION_DELAY_SPEECH_BUBBLE)
                {
                    // The layout is redone because setComment may have changed the text while the
                    // bubble was away.
                    calculateLayout();
                    changeState(STATE_SPEECH_EXPAND);
                }
                break;
            }
            
            case STATE_PORTRAIT_SLIDE_IN:
            {
                smPortraitTimer += deltaTime;
                
                if (smPortraitTimer >= DURATION_PORTRAIT_TRANSITION)
                {
                    calculateLayout();
                    // After a slide-in the bubble opens at once, without the
                    // DURATION_DELAY_SPEECH_BUBBLE pause.
                    changeState(STATE_SPEECH_EXPAND);
                }
                
                break;
            }
            
            case STATE_PORTRAIT_SLIDE_OUT:
            {
                smPortraitTimer -= deltaTime;
                
                if (smPortraitTimer <= 0)
                {
                    changeState(STATE_PORTRAIT_HIDDEN);
                }
                break;
            }
            
            case STATE_SPEECH_SHOWING:
            {
                // While fully shown only the menu, when present, is updated; a plain text bubble
                // needs no updates.
                if (smMenuObject != null)
                {
                    smMenuObject.logicUpdate(deltaTime);
                }
                break;
            }
            
            case STATE_SPEECH_EXPAND:
            {
                smSpeechBubbleTimer += deltaTime;
                
                if (smSpeechBubbleTimer >= DURATION_SPEECH_TRANSITION)
                {
                    smSpeechBubbleTimer = DURATION_SPEECH_TRANSITION;
                    changeState(STATE_SPEECH_SHOWING);
                }
                break;
            }
            
            case STATE_SPEECH_COLLAPSE:
            {
                smSpeechBubbleTimer -= deltaTime;
                
                if (smSpeechBubbleTimer <= 0)
                {
                    smSpeechBubbleTimer = 0;
                    
                    // Ends either in a slide-out requested by hideCompletely or back at
                    // PORTRAIT_SHOWING, which later regrows the bubble with the current text.
                    if (smHideCompletely)
                    {
                        changeState(STATE_PORTRAIT_SLIDE_OUT);
                    }
                    else
                    {
                        changeState(STATE_PORTRAIT_SHOWING);
                    }
                }
                break;
            }
        }
    }
    
    public static final void doDraw(Graphics g)
    {
        switch (smState)
        {
            case STATE_PORTRAIT_SHOWING:
            {
                smCurrentPortrait.draw(g, smPortraitX, smPortraitY);
                break;
            }
            
            case STATE_PORTRAIT_SLIDE_IN:
            case STATE_PORTRAIT_SLIDE_OUT:
            {
                // Fixed-point fraction with 1024 as whole: a timer of 175 gives (175 << 10) / 350
                // = 512, so a vertical movement of 100 draws the portrait 50 above its resting Y.
                int percent = ((DURATION_PORTRAIT_TRANSITION - smPortraitTimer) << 10) / DURATION_PORTRAIT_TRANSITION;
                smCurrentPortrait.draw(g, smPortraitX, smPortraitY - ((smPortraitVerticalMovement * percent) >> 10));
                break;
            }
            
            case STATE_SPEECH_SHOWING:
            {
                smCurrentPortrait.draw(g, smPortraitX, smPortraitY);
                // The fully open bubble uses a different animation ID from the one drawn while it
                // scales.
                SpeechBubble.doDraw(g, ResourceIDs.ANM_SPEECH_BUBBLE_LEFT_WINK, smSpeechBubbleX, smSpeechBubbleY, smSpeechBubbleW, smSpeechBubbleH);
                if (smMenuObject != null)
                {
                    smMenuObject.doDraw(g);
                }
                else
                {
                    // Lines are centred on the bubble's middle column and stacked one font height
                    // apart from its top.
                    int x = smSpeechBubbleX + (smSpeechBubbleW >> 1);
                    for (int i = 0; i < smTextSplit.length; ++i)
                    {
                        smTextFont.drawString(g, smTextSplit[i], x, smSpeechBubbleY + (smTextFont.getHeight() * i), Graphics.TOP | Graphics.HCENTER);
                    }
                }
                break;
            }
            
            case STATE_SPEECH_EXPAND:
            case STATE_SPEECH_COLLAPSE:
            {
                smCurrentPortrait.draw(g, smPortraitX, smPortraitY);
                // Same 1024-based scale: a timer of 175 draws the bubble at half its width and
                // half its height.
                int percent = (smSpeechBubbleTimer << 10) / DURATION_SPEECH_TRANSITION;
                SpeechBubble.doDraw(g, ResourceIDs.ANM_SPEECH_BUBBLE, smSpeechBubbleX, smSpeechBubbleY, (smSpeechBubbleW * percent) >> 10, (smSpeechBubbleH * percent) >> 10);
                break;
            }
        }
    }
    
    /**
     * Keys reach only the scrollable menu; a plain text bubble ignores them.
     */
    public static final void keyEventOccurred(int keyCode, int type)
    {
        if (smMenuObject != null)
        {
            smMenuObject.keyEventOccurred(keyCode, type);
        }
    }
    
    /**
     * The menu gets every pointer event first; the result is true only for a type 0 event inside
     * the fully shown bubble, with right and bottom edges excluded.
     */
    public static final boolean pointerEventOccurred(int x, int y, int type)
    {
        if (smMenuObject != null)
        {
            smMenuObject.pointerEventOccurred(x, y, type);
        }
        
        return (smState == STATE_SPEECH_SHOWING && type == 0 && 
                x >= smSpeechBubbleX && 
                x < smSpeechBubbleX + smSpeechBubbleW &&
                y >= smSpeechBubbleY &&
                y < smSpeechBubbleY + smSpeechBubbleH);
    }
    
    public static final void setCommentator(int whichCommentator)
    {
        // Repeating the same index does not restart a slide-in, unless hideCompletely came between.
        if (smNextCommentator != whichCommentator)
        {
            smIsCommentatorChangePending = true;
            smNextCommentator = whichCommentator;
        }
    }
    
    /**
     * comment must be non-null, since equals is called on it; resending the same text leaves the
     * bubble as it is.
     */
    public static final void setComment(String comment)
    {
        if (!comment.equals(smTextFull))
        {
            smTextFull = comment;
            hideSpeechBubble();
        }
    }
    
    /**
     * Places the portrait and bubble in a band as wide as twice the screen's shorter side, capped
     * at the screen width. At 240x320 with a 60-wide portrait: margin 240 >> 5 = 7, portrait x 7,
     * bubble x 74 and width 240 - 60 - 21 = 159. At 480x200 the band is 400 wide, so the portrait
     * starts at 240 - 200 + 6 = 46.
     */
    private static final void calculateLayout()
    {
        int screenW = Toolkit.getScreenWidth();
        int screenH = Toolkit.getScreenHeight();
        int screenWHalf = screenW >> 1;
        
        int layoutSize = Math.min(screenW, screenH);
        int margin = layoutSize >> 5;
        int layoutW = Math.min(screenW, layoutSize << 1);
        int layoutWHalf = layoutW >> 1;
        int softKeyAreaH = Toolkit.getSoftKeyAreaHeight();
        
        // Height the bubble may take: screen height minus the soft key area and a margin above and
        // below.
        int h = screenH - softKeyAreaH - margin - margin;
        
        int portraitW = smCurrentPortrait.getWidth();
        int portraitH = smCurrentPortrait.getHeight();
        
        smPortraitX = (screenWHalf - layoutWHalf) + margin;
        smPortraitY = margin;
        
        smPortraitVerticalMovement = portraitH + margin;
        
        smSpeechBubbleX = smPortraitX + portraitW + margin;
        smSpeechBubbleY = smPortraitY;
        smSpeechBubbleW = layoutW - portraitW - margin - margin - margin;
        smTextSplit = MenuObject.splitString(smTextFull, smTextFont, smSpeechBubbleW);
        // The bubble is exactly as tall as its lines, with no padding.
        smSpeechBubbleH = smTextSplit.length * smTextFont.getHeight();
        
        if (smSpeechBubbleH > h)
        {
            // text does not fit, show it in a scrollable menu instead
            smSpeechBubbleH = h;
            // A new menu is built on every layout that needs one and replaces the previous menu.
            smMenuObject = new MenuObject();
            smMenuObject.setLineSpacing(0);
            smMenuObject.setScreen(1, 1, Graphics.HCENTER);
            smMenuObject.setItem(0, 1, smTextFull, null, 0);
            smMenuObject.setSoftkey(SoftkeyIDs.SK_ID_CONTINUE, 0);
            smMenuObject.setStyle(MenuObject.STYLE_TRANSPARENT);
            smMenuObject.setBounds(smSpeechBubbleX, smSpeechBubbleY, smSpeechBubbleW, smSpeechBubbleH);
        }
        else
        {
            smMenuObject = null;
        }
    }
    
    /**
     * Reads smCurrentPortrait's size, so a commentator must already have been picked up.
     */
    public static final void screenSizeChanged()
    {
        calculateLayout();
    }
}
