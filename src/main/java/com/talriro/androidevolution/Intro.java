package com.talriro.androidevolution;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Static-only intro sequence driven as a state machine: fade in, idle on a picture, a distortion
 * effect between pictures, then fade out after the last picture or on exit.
 */
public class Intro
{
	// Definitions for picture and text IDs.
	private static final int[] PICTURE_IDS =
	{
		ResourceIDs.ANM_INTRO_IMAGE_01,
		ResourceIDs.ANM_INTRO_IMAGE_02,
		ResourceIDs.ANM_INTRO_IMAGE_03,
		ResourceIDs.ANM_INTRO_IMAGE_04,
		ResourceIDs.ANM_INTRO_IMAGE_05,
		ResourceIDs.ANM_INTRO_IMAGE_06
	};
	/**
	 * Parallel to PICTURE_IDS: smPictureIndex selects both the picture and its caption, so the two
	 * arrays must keep the same length.
	 */
	private static final int[] TEXT_IDS =
	{
		TextIDs.TID_INTRO_1,
		TextIDs.TID_INTRO_2,
		TextIDs.TID_INTRO_3,
		TextIDs.TID_INTRO_4,
		TextIDs.TID_INTRO_5,
		TextIDs.TID_INTRO_6
	};
	// Type definition for states.
	private static final int STATE_FADE_IN = 0;
	private static final int STATE_IDLE = 1;
	private static final int STATE_DISTORTION_PICTURE = 2;
	private static final int STATE_FADE_OUT = 3;
	
	private static final int DURATION_FADE = 1100;
	private static final int DURATION_DISTORTION = 700;
	
	// Resources.
	private static SpriteObject smMovieFrame;
	private static SpriteObject[] smPictures;
	private static SpriteObject smDistortionPicture;
	private static ImageFont smFont;
	private static String[] smTexts;
	private static String[] smTextSplit;
	// Current status.
	private static int smPictureIndex;
	private static int smTimeElapsed;
	private static boolean smSkip;
	private static boolean smExit;
	private static int smState;
	// Layout info.
	private static int smBubbleX;
	private static int smBubbleY;
	private static int smBubbleW;
	private static int smBubbleH;
	private static int smTextX;
	private static int smTextY;
	private static int smPictureX;
	private static int smPictureY;
	private static int smLayoutFrameY;
	private static int smLayoutFrameH;
	// Should the intro be shown?
	private static boolean smIntroEnabled = true;

	/**
	 * Number of init steps the caller must run, as steps 0, 1 and 2.
	 */
	public static final int getLoadingCount()
	{
		return 3;
	}
	
	public static final void init(int step, ImageFont font)
	{
		// Save reference.
		smFont = font;
		// What to init?
		switch (step)
		{
		case 0:
			{
				AnimationStore store = AnimationStore.getInstance();
				// Load the Pictures.
				smPictures = new SpriteObject[PICTURE_IDS.length];
				for (int i = 0; i < PICTURE_IDS.length; i++)
				{
					smPictures[i] = store.get(PICTURE_IDS[i]);
				}
				// Load Picture Frame.
				smMovieFrame = store.get(ResourceIDs.ANM_INTRO_FRAME);
				// Load the distortion picture.
				smDistortionPicture = store.get(ResourceIDs.ANM_INTRO_STATIC);
				// Get dimensions of frame.
				smMovieFrame.setAnimationFrame(0);
				// Reads the frame's top offset and height from the animation data, at 3 and 5
				// entries past the index returned by getCollisionBoxes; calculateLayout needs
				// both.
				short[] animationData = smMovieFrame.getCurrentAnimationData();
				int pointer = smMovieFrame.getCollisionBoxes();
				pointer += 3;
				smLayoutFrameY = animationData[pointer];
				pointer += 2;
				smLayoutFrameH = animationData[pointer];
			}
			break;
		case 1:
			{
				smTexts = new String[TEXT_IDS.length];
				for (int i = 0; i < TEXT_IDS.length; i++)
				{
					smTexts[i] = Toolkit.getText(TEXT_IDS[i]);
				}				
			}
			break;
		case 2:
			{
				// Init Wallpaper.
				Wallpaper.init(ResourceIDs.ANM_ACHIEVEMENTS_BG_WALLPAPER);
			}
			break;
		}
	}
	
	public static final void freeResources()
	{
		smPictures = null;
		smMovieFrame = null;
		smDistortionPicture = null;
		smTexts = null;
		// Free wallpaper.
		Wallpaper.freeResources(true);
	}
	
	/**
	 * Clearing the flag here means the next saveRecordStore stores false, so the intro plays once
	 * until resetRecordStore.
	 */
	public static final void activate()
	{
		// Reset members.
		smTimeElapsed = 0;
		smPictureIndex = 0;
		smSkip = false;
		smExit = false;
		// Change state.
		changeState(STATE_FADE_IN);
		// Never show the intro again!
		smIntroEnabled = false;
	}
	
	/**
	 * Clearing both flags stops a key press from the previous state carrying over, and the timer
	 * restarts so DURATION_DISTORTION counts from this change.
	 */
	private static final void changeState(int newState)
	{
		smSkip = false;
		smExit = false;
		smTimeElapsed = 0;
		smState = newState;
		Toolkit.removeAllSoftKeys();
		switch (newState)
		{
		case STATE_FADE_IN:
			{
				Transition.play(Transition.TYPE_SILHOUETTE_FADE_IN, DURATION_FADE, Game.getRandomSilhouetteSprite());
				// Get the layout.
				calculateLayout();
			}
			break;
		case STATE_FADE_OUT:
			{
				Transition.play(Transition.TYPE_SILHOUETTE_FADE_OUT, DURATION_FADE, Game.getRandomSilhouetteSprite());
			}
			break;
		case STATE_IDLE:
			{
				// These soft key codes are the ones keyEventOccurred turns into smSkip and smExit.
				Toolkit.setSoftKey(SoftkeyIDs.SK_ID_NEXT, 0);
				Toolkit.setSoftKey(SoftkeyIDs.SK_ID_SKIP, 4);
				// Get the layout.
				calculateLayout();
			}
			break;
		case STATE_DISTORTION_PICTURE:
			{
				smDistortionPicture.setAnimationTime(0);
			}
			break;
		}
	}
	
	// Apply logic here.
	public static final int logicUpdate(int deltaTime)
	{
		// Update variables.
		smTimeElapsed += deltaTime;
		// Update content.
		smMovieFrame.logicUpdate(deltaTime);
		// Update states.
		switch (smState)
		{
		// Returns -1 while the intro runs and -2 once the fade-out transition reports 2.
		case STATE_FADE_IN:
			{
				if (Transition.logicUpdate(deltaTime) == Transition.STATUS_FINISHED)
				{
					changeState(STATE_IDLE);
				}
			}
			break;
		case STATE_IDLE:
			{
				// check if user interaction occured.
				if (smSkip)
				{
					// On the last picture a skip goes to fade-out, so smPictureIndex never passes
					// PICTURE_IDS.length - 1.
					if (smPictureIndex < (PICTURE_IDS.length - 1))
					{
						changeState(STATE_DISTORTION_PICTURE);
					}
					else
					{
						changeState(STATE_FADE_OUT);
					}
				}
				else if (smExit)
				{
					changeState(STATE_FADE_OUT);
				}
			}
			break;
		case STATE_DISTORTION_PICTURE:
			{
				// update distortion animation.
				smDistortionPicture.logicUpdate(deltaTime);
				// Check if animation finished.
				if (smTimeElapsed >= DURATION_DISTORTION)
				{
					// The index advances only after the distortion ends, and entering STATE_IDLE
					// recalculates the layout for the new caption.
					smPictureIndex++;
					changeState(STATE_IDLE);
				}
			}
			break;
		case STATE_FADE_OUT:
			{
				if (Transition.logicUpdate(deltaTime) == Transition.STATUS_FINISHED)
				{
					return -2;
				}
			}
			break;
		}
		// Return default
		return -1;
	}

	// Include draw code here.
	public static final void doDraw(Graphics g)
	{
		// Draw Wallpaper.
		Wallpaper.doDraw(g, 0, 0);
		// draw content.
		switch (smState)
		{
		// The fade states draw the idle scene with the transition drawn last, on top.
		case STATE_FADE_IN:
		case STATE_FADE_OUT:
			{
				// draw picture.
				smPictures[smPictureIndex].draw(g, smPictureX, smPictureY);
				// draw frame.
				smMovieFrame.draw(g, smPictureX, smPictureY);
				// draw text bubble etc.
				drawText(g);
				// draw Transition.
				Transition.doDraw(g);
			}
			break;
		case STATE_IDLE:
			{
				// draw picture.
				smPictures[smPictureIndex].draw(g, smPictureX, smPictureY);
				// draw frame.
				smMovieFrame.draw(g, smPictureX, smPictureY);
				// draw text bubble etc.
				drawText(g);
			}
			break;
		// The distortion picture replaces the current picture, and no bubble is drawn.
		case STATE_DISTORTION_PICTURE:
			{
				// draw distortion picture.
				smDistortionPicture.draw(g, smPictureX, smPictureY);
				// draw frame.
				smMovieFrame.draw(g, smPictureX, smPictureY);
			}
			break;
		}
	}
	
	private static final void drawText(Graphics g)
	{
		// Draw the speech bubble.
		SpeechBubble.doDraw(g, ResourceIDs.ANM_SPEECH_TV, smBubbleX, smBubbleY, smBubbleW, smBubbleH);
		// draw strings.
		for (int i = 0; i < smTextSplit.length; i++)
		{
			smFont.drawString(g, smTextSplit[i], smTextX, smTextY + (i * smFont.getHeight()), Graphics.HCENTER | Graphics.TOP);
		}
	}
	
	public static final void screenSizeChanged()
	{
		// Get the layout.
		calculateLayout();
	}
	
	/**
	 * Requires init steps 0 and 1. Example on 240x320 with two 16px lines and a 200px frame:
	 * bubble x 3, width 234, height 32, gap (320-232)/3 = 29, text at y 29, frame at y 90, then
	 * moved up by smLayoutFrameY. When the content is taller than the screen the gap goes
	 * negative.
	 */
	private static final void calculateLayout()
	{
		// Get screen dims.
		int x = 0;
		int w = Toolkit.getScreenWidth() - x;
		int y = 0;
		int h = Toolkit.getScreenHeight() - y;
		int midX = x + (w >> 1);
		// calculate bubble.
		smBubbleX = x + (w >> 6);
		smBubbleW = w - smBubbleX - smBubbleX;
		// The caption depends on smPictureIndex, so this must rerun whenever the index changes.
		smTextSplit = MenuObject.splitString(smTexts[smPictureIndex], smFont, smBubbleW);
		smBubbleH = smTextSplit.length * smFont.getHeight();
		// calculate positions.
		int fullHeight = smBubbleH + smLayoutFrameH;
		int spaceLeft = h - fullHeight;
		int gap = spaceLeft / 3;
		// set the pictures position (centered on the frame)
		smPictureX = midX;
		// set the text X and Ys.
		smTextX = midX;
		// first the text Y.
		smTextY = y + gap;
		// now the bubble Y.
		smBubbleY = smTextY;
		// now the frame Y.
		smPictureY = smBubbleY + smBubbleH + gap;
		// finally the picture
		smPictureY -= smLayoutFrameY;
	}
	

	// include key logic here.
	public static final void keyEventOccurred(int keyCode, int eventType) 
	{
		// Only react while idle.
		if (smState == STATE_IDLE) 
		{
			// Soft key 12 or the mapped fire action skips to the next picture, soft key 14 exits.
			if ((eventType == 3 && keyCode == SoftkeyIDs.SK_ID_NEXT) ||
				(eventType == 0 && Toolkit.getToolkitGameAction(keyCode) == 12)) 
			{
				smSkip = true;
			} 
			else if (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_SKIP) 
			{
				smExit = true;
			}
		}
	}

	// include pointer logic here.
	public static final void pointerEventOccurred(int x, int y, int eventType) 
	{
		// No pointer interaction in intro
	}
	
	public static final boolean isIntroEnabled()
	{
		return smIntroEnabled;
	}
	
	/**
	 * Must read exactly what saveRecordStore writes: one boolean at the same position in the
	 * stream.
	 */
	public static final void loadRecordStore(DataInputStream dis) throws IOException
	{
		// Load intro enabled state.
		smIntroEnabled = dis.readBoolean();
	}
	
	public static final void saveRecordStore(DataOutputStream dos) throws IOException
	{
		// Save intro enabled state.
		dos.writeBoolean(smIntroEnabled); 
	}

	public static final void resetRecordStore()
	{
		smIntroEnabled = true;
	}
}
