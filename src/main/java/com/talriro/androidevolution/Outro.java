/*
 * Plays a closing slideshow built from static state. It fades in, shows each picture under a
 * speech bubble of text, plays a static-distortion sprite between pictures, and then fades out.
 * init is called once for each step from 0 to getLoadingCount() minus 1, then activate is called,
 * and then logicUpdate and doDraw run each frame. Key events set the smSkip or smExit flags, and
 * logicUpdate consumes them through changeState. A single persisted flag records whether the outro
 * is still due.
 */
package com.talriro.androidevolution;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class Outro
{  
  private static final int[] PICTURE_IDS =
  {
    ResourceIDs.ANM_OUTRO_IMAGE_01,
    ResourceIDs.ANM_OUTRO_IMAGE_02,
  };
  
  private static final int[] TEXT_IDS =
  {
    TextIDs.TID_OUTRO_1,
    TextIDs.TID_OUTRO_2,
  }; 
  
  /**
   * Both fades last 1100 ms. The distortion lasts 700 ms, counted from the moment it starts,
   * because changeState sets the timer back to zero.
   */
  private static final int DURATION_FADE          = 1100;
  private static final int DURATION_DISTORTION    = 700;  
  
  private static final int STATE_FADE_IN          = 0;
  private static final int STATE_IDLE             = 1;
  private static final int STATE_DISTORTION_PICTURE   = 2;
  private static final int STATE_FADE_OUT         = 3;
  
  private static SpriteObject[] smPictures;
  private static SpriteObject smMovieFrame;
  private static SpriteObject smDistortionPicture;
  private static String[] smTexts;
  private static ImageFont smFont;
  private static int smLayoutFrameY;
  private static int smLayoutFrameH;
  
  private static int smPictureX;
  private static int smPictureY;
  private static int smTextX;
  private static int smTextY;
  private static int smBubbleX;
  private static int smBubbleY;
  private static int smBubbleW;
  private static int smBubbleH;
  private static String[] smTextSplit;
  
  private static int smTimeElapsed;
  private static int smPictureIndex;
  private static int smState;
  private static boolean smSkip;
  private static boolean smExit;
  /**
   * This flag starts true, and activate clears it. After one showing, isOutroEnabled reports false
   * until resetRecordStore runs or a saved true value is loaded.
   */
  private static boolean smOutroEnabled = true;

  public final static int getLoadingCount()
  {
    return 3;
  }

  /**
   * Step 0 loads the sprites and reads the frame layout, step 1 loads the texts, and step 2 sets
   * up the wallpaper. The steps can be called separately, but steps 0 and 1 must finish before
   * activate, because activate's layout pass reads both.
   */
  public final static void init(int step, ImageFont iAppropriateFont)
  {
    smFont = iAppropriateFont;

    switch(step)
    {
      case 0:      
        AnimationStore store = AnimationStore.getInstance();
        smPictures  = new SpriteObject[PICTURE_IDS.length];
        for(int i = 0; i < PICTURE_IDS.length; i++)
        {
          smPictures[i] = store.get(PICTURE_IDS[i]);
        }
        smMovieFrame        = store.get(ResourceIDs.ANM_INTRO_FRAME);
        smDistortionPicture = store.get(ResourceIDs.ANM_INTRO_STATIC); //TICKET
        
        smMovieFrame.setAnimationFrame(0);
        
        short[] currAnim = smMovieFrame.getCurrentAnimationData();
        int collisionBoxPointer = smMovieFrame.getCollisionBoxes();
        // The frame's Y value is read three shorts past the start of its collision box data, and
        // its height five shorts past it. calculateLayout uses both values to place the picture.
        collisionBoxPointer += 3;
        smLayoutFrameY = currAnim[collisionBoxPointer];
        collisionBoxPointer += 2;
        smLayoutFrameH = currAnim[collisionBoxPointer];
      break;               
      case 1:
        smTexts   = new String[TEXT_IDS.length];
        for(int i = 0; i < TEXT_IDS.length; i++)
        {
          smTexts[i] = Toolkit.getText(TEXT_IDS[i]);
        }
      break; 
      case 2:
        Wallpaper.init(ResourceIDs.ANM_ACHIEVEMENTS_BG_WALLPAPER);
      break;                                         
    }
  }
  
  public final static void freeResources()
  {
    smPictures = null; 
    smMovieFrame = null;
    smDistortionPicture = null;
    smTexts = null;
    Wallpaper.freeResources(true);    
  }

  /**
   * The outro is marked as shown here, at the start, rather than when it finishes. Skipping it
   * part-way still counts as a showing.
   */
  public final static void activate()
  {
    smTimeElapsed = 0;
    smPictureIndex = 0;
    smSkip = false;
    smExit = false;
    changeState(STATE_FADE_IN);
    smOutroEnabled = false;
  }
  

  
  /**
   * Each transition clears both input flags and the timer. A key press from the previous state
   * therefore never carries over, and every duration counts from entry into the new state.
   */
  private final static void changeState(int iState)
  {
    smSkip = false;
    smExit = false;
    smTimeElapsed = 0;
    smState = iState;
    Toolkit.removeAllSoftKeys();
    switch(iState)
    {
      case STATE_FADE_IN:
        Transition.play(Transition.TYPE_SILHOUETTE_FADE_IN, DURATION_FADE, Game.getRandomSilhouetteSprite());
        calculateLayout();
      break;
      case STATE_IDLE:
        Toolkit.setSoftKey(SoftkeyIDs.SK_ID_NEXT, 0);
        Toolkit.setSoftKey(SoftkeyIDs.SK_ID_SKIP, 4);
        // The layout is computed again because the picture index may have just advanced, which
        // changes the text and therefore the bubble height.
        calculateLayout();  
      break; 
      case STATE_DISTORTION_PICTURE:
        smDistortionPicture.setAnimationTime(0);
      break;
      case STATE_FADE_OUT:
        Transition.play(Transition.TYPE_SILHOUETTE_FADE_OUT, DURATION_FADE, Game.getRandomSilhouetteSprite());
      break;      
    }
  }
  
  /**
   * Returns -1 while the outro is running and -2 once the fade-out transition reports it has
   * finished. With two pictures, the first NEXT in idle goes to the distortion state, which after
   * 700 ms moves to picture index 1. The second NEXT then fades out, while SKIP fades out from
   * either picture.
   */
  public final static int logicUpdate(int deltaTime)
  {
    // The timer is advanced before the switch, so in the distortion state the frame that crosses
    // 700 ms is the one that advances the picture.
    smTimeElapsed += deltaTime;
    smMovieFrame.logicUpdate(deltaTime);
    int transitionStatus;
    switch(smState)
    {
      case STATE_FADE_IN:
        transitionStatus = Transition.logicUpdate(deltaTime);
        if(transitionStatus == Transition.STATUS_FINISHED)
        {
          changeState(STATE_IDLE);
        }
      break;    
      case STATE_IDLE:
        if(smSkip)
        {
          if(smPictureIndex < PICTURE_IDS.length - 1)
          {
            changeState(STATE_DISTORTION_PICTURE);
          }
          else
          {
            changeState(STATE_FADE_OUT);
          }
        }
        else if(smExit)
        {
          changeState(STATE_FADE_OUT);
        }
      break;     
      case STATE_DISTORTION_PICTURE:
        smDistortionPicture.logicUpdate(deltaTime);
        if(smTimeElapsed >= DURATION_DISTORTION)
        {
          smPictureIndex++;
          changeState(STATE_IDLE);  
        }
      break;           
      case STATE_FADE_OUT:
        transitionStatus = Transition.logicUpdate(deltaTime);
        if(transitionStatus == Transition.STATUS_FINISHED)
        {
          return -2;
        }
      break;    
    }
    return -1;
  }
  
  public final static void doDraw(Graphics g)
  {
    Wallpaper.doDraw(g, 0, 0);
    switch(smState)
    {
      case STATE_FADE_IN:
      case STATE_FADE_OUT:      
        smPictures[smPictureIndex].draw(g, smPictureX, smPictureY);
        smMovieFrame.draw(g, smPictureX, smPictureY);
        drawText(g);
        Transition.doDraw(g);      
      break;
      case STATE_IDLE:      
        smPictures[smPictureIndex].draw(g, smPictureX, smPictureY);
        smMovieFrame.draw(g, smPictureX, smPictureY);
        drawText(g);
      break;      
      // During the distortion the static sprite takes the picture's place inside the frame, and no
      // bubble or text is drawn.
      case STATE_DISTORTION_PICTURE:      
        smDistortionPicture.draw(g, smPictureX, smPictureY);
        smMovieFrame.draw(g, smPictureX, smPictureY);
      break;      
    }
  }
  
  private final static void drawText(Graphics g)
  {
    //speech bubble
    SpeechBubble.doDraw(g, ResourceIDs.ANM_SPEECH_TV, smBubbleX, smBubbleY, smBubbleW, smBubbleH);

    for(int i = 0; i < smTextSplit.length; i++)
    {
      smFont.drawString(g, smTextSplit[i], smTextX, smTextY + smFont.getHeight() * i, Graphics.HCENTER | Graphics.TOP);
    }    
  }
  
  public final static void screenSizeChanged()
  {
    calculateLayout();
  }  

  /**
   * For example, on a 240×320 screen the margin is 240/64 = 3 and the bubble is 234 wide. With two
   * text lines of 16 px, the bubble is 32 high; with a frame height of 200, the free space is 320
   * − 232 = 88. That space is split into thirds of 29, so the bubble sits at y 29 and the frame's
   * box top at 29 + 32 + 29 = 90. Any remainder from the division ends up below the frame.
   */
  private final static void calculateLayout()
  {
    int screenWidth = Toolkit.getScreenWidth();
    int screenHeight = Toolkit.getScreenHeight();

    int screenWidthHalf = screenWidth >> 1;
    
    int margin = screenWidth >> 6;
    
    //speech bubble
    smBubbleX = margin;
    smBubbleW = screenWidth - smBubbleX - smBubbleX;

    smTextSplit = MenuObject.splitString(smTexts[smPictureIndex], smFont, smBubbleW);
    smBubbleH = smTextSplit.length * smFont.getHeight();
    
    int fullHeight = smBubbleH + smLayoutFrameH;

    int margins = screenHeight - fullHeight;
    int splitMargins = margins / 3;
    
    //positions
    smPictureX = screenWidthHalf;
    smTextX    = screenWidthHalf;  
    
    int yPos = splitMargins;
    smTextY = yPos;
    smBubbleY = yPos;
    
    yPos += smBubbleH + splitMargins;  
    // Subtracting the frame's own Y offset moves the sprite origin so that the top of its box, not
    // its origin, lands on yPos.
    smPictureY = yPos - smLayoutFrameY;
  }
  

  public final static void keyEventOccurred(int keyCode, int eventType)
  {
    if(smState == STATE_IDLE)
    {
      // Input is only accepted while idle. NEXT as event type 3, or game action 12 as event type
      // 0, requests the next picture, and SKIP as event type 3 requests an exit.
      if((eventType == 3 && keyCode == SoftkeyIDs.SK_ID_NEXT) || (eventType == 0 && Toolkit.getToolkitGameAction(keyCode) == 12))
      {
        smSkip = true;
      }
      else if(eventType == 3 && keyCode == SoftkeyIDs.SK_ID_SKIP)
      {
        smExit = true;
      }
    }    
  }  


  public final static void pointerEventOccurred(int x, int y, int type)
  {
  }
  
  public final static boolean isOutroEnabled()
  {
    return smOutroEnabled;
  }
  
  /**
   * Reads exactly one boolean, which must match what saveRecordStore writes, in the same order
   * within the shared stream.
   */
  public final static void loadRecordStore(DataInputStream iDIS) throws IOException
  {
    smOutroEnabled = iDIS.readBoolean();
  }
  
  public final static void saveRecordStore(DataOutputStream iDOS) throws IOException
  {
    iDOS.writeBoolean(smOutroEnabled);
  }
  
  public final static void resetRecordStore()
  {
    smOutroEnabled = true;
  }
}
