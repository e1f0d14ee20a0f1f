package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 * The debriefing scene is active after a level has ended. When the player has scored (score > 0) it
 * displays the earned medal, the score card and the emptying popularity bar. A firework effect is drawn
 * behind the other elements if the player has scored a hole-in-one.
 * <p>
 * Upon activation the medal is shown first, then the popularity bar empties while the score on the
 * score card counts up. Afterwards the scene waits for the player to press the middle softkey or fire
 * to continue. If the player has not scored, the scene either fades out directly or displays a
 * "failed" text message, from which the player can retry the level or quit.
 * </p>
 */

public class Debriefing {

	// Debriefing sequence states
	private static final int STATE_MEDAL_FLYING = 0;
	private static final int STATE_POPULARITY_BAR_EMPTYING = 1;
	private static final int STATE_WAITING_FOR_KEY_PRESS = 2;
	private static final int STATE_FADE_OUT = 3;
	private static final int STATE_FADE_OUT_NO_HUD = 4;
	private static final int STATE_LOST_NORMAL_RETRY = 5;
	private static final int STATE_LOST_TIME_RETRY = 6;
	private static final int STATE_LOST_FADE_OUT = 7;

	// Durations
	private static final int DURATION_MEDAL_FLYING = 350;	// Duration of the medal flying state

	private static final int DURATION_POPULARITY_BAR_EMPTYING = 1500; // Popularity drops from
																		// initial value down to zero
																		// over this period

	private static final int DURATION_FADE_OUT = 1000; 	// Time elapsed during screen fade out

	// State and elapsed state time
	private static int smState;
	private static int smStateTimeElapsed;	// Time elapsed during current state

	// Layout
	private static int smScoreCardY;
	private static int smMedalY;

	// Resources
	private static SpriteObject smMedalBronze;
	private static SpriteObject smMedalSilver;
	private static SpriteObject smMedalGold;
	private static SpriteObject smCurrentMedal;
	private static SpriteObject smHoleInOneAddOn;

	private static String smHoleInOneText;
	private static String smPointsText;
	private static int[] smHoleInOneTextAnchorPoint;
	/**
	 * Measured once in init from the points text with five digits, so the card keeps its width
	 * while the score counts up.
	 */
	private static int smScoreCardWidth;

	// Debriefing is activated with the following parameters
	private static int smScore;
	private static int smPopularity;
	private static int smPopularityMode;

	// State flags
	private static boolean smSkip;		// Player has requested to skip to the next state
	private static boolean smHoleInOne;

	// Texts that show when a level is failed
	private static String smFailedNormal;
	private static String smFailedTime;

	// Failed text (normal and time)
	private static String[] smFailedTextSplit;
	private static int smFailedBoxWidth;
	private static int smFailedBoxHeight;

	private static boolean smRetry;

	private static ImageFont smTextFont;

	public static final int getLoadingCount() {

		return 1;
	}

	/**
	 * Must run before activate and doDraw, because calculateLayout and the draw helpers use the
	 * font and sprites loaded here.
	 */
	public static final void init(int step, ImageFont textFont) {

		// Fonts
		smTextFont = textFont;

		// Init fireworks
		Fireworks.init();

		// Get resources
		AnimationStore animationStore = AnimationStore.getInstance();
		smMedalBronze = animationStore.get(ResourceIDs.ANM_DEBRIEFING_BRONZE);
		smMedalSilver = animationStore.get(ResourceIDs.ANM_DEBRIEFING_SILVER);
		smMedalGold = animationStore.get(ResourceIDs.ANM_DEBRIEFING_GOLD);
		// Medals play once and then stop instead of restarting.
		smMedalBronze.setLooping(false);
		smMedalSilver.setLooping(false);
		smMedalGold.setLooping(false);
		
		// Get hole-in-one add-on graphic and its hole-in-one text anchor position from it
		smHoleInOneAddOn = animationStore.get(ResourceIDs.ANM_DEBRIEFING_HOLE_IN_ONE);
		short[] data = smHoleInOneAddOn.getCurrentAnimationData();
		int pointer = smHoleInOneAddOn.getCollisionBoxes();
		smHoleInOneTextAnchorPoint = new int[2];
		// The text anchor is taken from the add-on's collision box data and is relative to its
		// pivot; drawHoleInOneIndicator adds it to the screen centre and smMedalY.
		smHoleInOneTextAnchorPoint[0] = data[pointer + 2];
		smHoleInOneTextAnchorPoint[1] = data[pointer + 3];

		// Cache texts
		smPointsText = Toolkit.getText(TextIDs.TID_GAME_POINTS);

		smHoleInOneText = Toolkit.getText(TextIDs.TID_INGAME_HOLE_IN_ONE);

		// Scorecard dimensions (box width and width of single line text isn't going to change)
		smScoreCardWidth = smTextFont.stringWidth(Toolkit.replaceParameters(smPointsText, new String[] { "99999" }));

		// Texts to display when failed a level
		smFailedNormal = Toolkit.getText(TextIDs.TID_DEBRIEF_FAILED);

		smFailedTime = Toolkit.getText(TextIDs.TID_GAME_TIMESUP);
	}

	/**
	 * The medal and add-on sprites are nulled here, so init has to run again before the next
	 * doDraw.
	 */
	public static final void freeResources() {

		// Free fireworks resources
		Fireworks.freeResources();

		// Drop cached data & resources
		smHoleInOneTextAnchorPoint = null;
		smCurrentMedal = null;
		smMedalBronze = null;
		smMedalSilver = null;
		smMedalGold = null;
		smHoleInOneAddOn = null;
		smPointsText = null;
	}

	/**
	 * Only score > 0 starts the medal sequence. Otherwise popularityMode 0 fades out directly, 4
	 * shows the time-failed text, and any other value shows the normal failed text.
	 */
	public static final void activate(short medal, boolean holeInOne,
			int score, int popularity, int popularityMode) {

		// Depending on the score activate the debriefing or failed sequence
		if (score > 0) {

			// Set the medal
			setMedal(medal);

			// Set parameters
			smHoleInOne = holeInOne;
			smScore = score;
			smPopularity = popularity;
			smPopularityMode = popularityMode;

			// Change to first state ("medal flying")
			changeState(STATE_MEDAL_FLYING);
		}

		// Depending on popularity mode select fade out or retry screen
		else {
			if (popularityMode == GameHud.POPULARITY_METER_MODE_TUTORIAL) {

				// Fade out without drawing the hud
				changeState(STATE_FADE_OUT_NO_HUD);
			}

			// Change to failed sequence state
			else {
				if (popularityMode == GameHud.POPULARITY_METER_MODE_SPEED_TRACK) {
					changeState(STATE_LOST_TIME_RETRY);

				} else {

					changeState(STATE_LOST_NORMAL_RETRY);
				}
			}
		}
	}

	private static final void changeState(int newState) {

		// Reset state time elapsed etc
		smStateTimeElapsed = 0;
		// Cleared on every transition so a press made in one state cannot immediately skip the
		// next one.
		smSkip = false;
		smRetry = false;

		// set new state
		smState = newState;

		// Set softkeys
		updateSoftkeys();

		// If the player scored a hole-in-one, prepare the fireworks animation
		// (resets previous firework animation).
		if (smHoleInOne && smState == STATE_POPULARITY_BAR_EMPTYING) {
			// Fireworks restart only when the bar starts emptying. They keep running through the
			// waiting and fade-out states.
			Fireworks.reset();
		}

		switch (smState) {

		case STATE_FADE_OUT_NO_HUD:

		case STATE_LOST_FADE_OUT:

		case STATE_FADE_OUT:

			// All three fade states share one transition, which logicUpdate polls until it reports
			// 2.
			Transition.play(Transition.TYPE_SILHOUETTE_FADE_OUT, DURATION_FADE_OUT, Game
					.getRandomSilhouetteSprite());
			break;
		case STATE_LOST_NORMAL_RETRY:

			setFailedText(smFailedNormal);
			break;

		case STATE_LOST_TIME_RETRY:

			setFailedText(smFailedTime);
			break;
		}
	}

	public static final void updateSoftkeys() {

		// Cleared first, so any state not listed below has no softkeys.
		Toolkit.removeAllSoftKeys();

		switch (smState) {

		case STATE_LOST_NORMAL_RETRY:

		case STATE_LOST_TIME_RETRY:

			// These must match keyEventOccurred, where 2 retries and 7 quits.
			Toolkit.setSoftKey(SoftkeyIDs.SK_ID_YES, 0);
			Toolkit.setSoftKey(SoftkeyIDs.SK_ID_NO, 0);
			break;

		case STATE_POPULARITY_BAR_EMPTYING:

		case STATE_WAITING_FOR_KEY_PRESS:

			// Key 15 is the one keyEventOccurred accepts to skip.
			Toolkit.setSoftKey(SoftkeyIDs.SK_ID_CONTINUE, 0);
			break;
		}
	}

	public static final int logicUpdate(int elapsed) {

		// Count time elapsed during current state
		smStateTimeElapsed += elapsed;

		// Update current medal sprite
		if (smCurrentMedal != null) {
			// The medal animation advances in every state, including fade-out and the failed
			// states.
			smCurrentMedal.logicUpdate(elapsed);
		}

		// Sequencer states
		switch (smState) {

		// Medal is flying down
		case STATE_MEDAL_FLYING:

			// Medal animation is finished, change to next state
			if (smStateTimeElapsed >= DURATION_MEDAL_FLYING) {
				changeState(STATE_POPULARITY_BAR_EMPTYING);
			}
			break;

		// Popularity bar get drained
		case STATE_POPULARITY_BAR_EMPTYING: {

			// Update fireworks
			if (smHoleInOne) {
				Fireworks.logicUpdate(elapsed);
			}

			// Player skipped, fade out
			if (smSkip) {
				changeState(STATE_FADE_OUT);

			} else {

				// Bar is empty continue with final "press key" state
				if (smStateTimeElapsed >= DURATION_POPULARITY_BAR_EMPTYING) {
					changeState(STATE_WAITING_FOR_KEY_PRESS);
				}
			}
		}
			break;

		// Waiting for the player to continue
		case STATE_WAITING_FOR_KEY_PRESS:

			// Update fireworks
			if (smHoleInOne) {
				Fireworks.logicUpdate(elapsed);
			}

			if (smSkip) {
				changeState(STATE_FADE_OUT);
			}
			break;

		// Fading out
		case STATE_FADE_OUT_NO_HUD:

		case STATE_FADE_OUT:

		// Once the fade reports 2, this returns 13 if retry was chosen and -2 otherwise. Until
		// then it falls through to -1.
		case STATE_LOST_FADE_OUT:

			// Fade out finished continue to next state
			if (Transition.logicUpdate(elapsed) == Transition.STATUS_FINISHED) {

				// If in retry-modes go to retry scene
				return smRetry ? MenuIDs.EVENT_RESTART_TRACK : -2;
			}
			break;

		// Waiting for the player's choice
		case STATE_LOST_NORMAL_RETRY:

		case STATE_LOST_TIME_RETRY:

			break;
		}

		return -1;
	}

	public static final void doDraw(Graphics g) {

		// Recomputed on every draw, so a change in screen or font size is applied on the next
		// frame.
		calculateLayout();

		int displayedPopularity = smPopularity;
		int displayedScore = smScore;

		switch (smState) {

		case STATE_MEDAL_FLYING: {

			// Draw popularity meter with full value and static place
			GameHud.doDraw(g, displayedPopularity, smPopularityMode,
					MinigolfEngine.METER_DISABLED_VALUE);

			// Draw flying medal
			drawMedal(g);

			// Draw scorecard
			drawScoreCard(g, 0);
		}
			break;

		// Both values are interpolated linearly over 1500 ms. For example, with popularity 80,
		// score 1200 and 750 ms elapsed, the bar shows 80 - 750*80/1500 = 40 and the card shows
		// 750*1200/1500 = 600.
		case STATE_POPULARITY_BAR_EMPTYING: {

			// Draw firework behind other elements when scored a hole-in-one
			if (smHoleInOne) {
				Fireworks.doDraw(g);
			}

			// Calculate the current popularity value in relation to elapsed state time
			displayedPopularity -= smStateTimeElapsed * displayedPopularity
					/ DURATION_POPULARITY_BAR_EMPTYING;

			// Draw popularity meter with decreasing value
			GameHud.doDraw(g, displayedPopularity, smPopularityMode,
					MinigolfEngine.METER_DISABLED_VALUE);

			// Draw hole in one "add-on" label
			drawHoleInOneIndicator(g);

			// Draw rotating medal
			drawMedal(g);

			// Calculate the current score value in relation to elapsed state time
			displayedScore = smStateTimeElapsed * displayedScore / DURATION_POPULARITY_BAR_EMPTYING;

			// Draw score card with increasing score value
			drawScoreCard(g, displayedScore);
		}
			break;

		// displayedScore is still smScore here, so the final score is shown.
		case STATE_WAITING_FOR_KEY_PRESS: {

			// Draw firework behind other elements when scored a hole-in-one
			if (smHoleInOne) {
				Fireworks.doDraw(g);
			}

			// Draw fully emptied popularity bar
			GameHud.doDraw(g, 0, smPopularityMode,
					MinigolfEngine.METER_DISABLED_VALUE);

			// Draw hole in one "add-on" label
			drawHoleInOneIndicator(g);

			// Draw rotating medal
			drawMedal(g);

			// Draw score card with non-changing score value
			drawScoreCard(g, displayedScore);
		}
			break;

		case STATE_FADE_OUT:

			// Draw firework behind other elements when scored a hole-in-one
			if (smHoleInOne) {
				Fireworks.doDraw(g);
			}

			// Draw fully emptied popularity bar
			GameHud.doDraw(g, 0, smPopularityMode,
					MinigolfEngine.METER_DISABLED_VALUE);

			// Draw hole in one "add-on" label
			drawHoleInOneIndicator(g);

			// Draw rotating medal
			drawMedal(g);

			// Draw score card with non-changing score value
			drawScoreCard(g, displayedScore);

		// STATE_FADE_OUT falls through to here, so the transition is drawn on top of the scorecard
		// and medal.
		case STATE_FADE_OUT_NO_HUD:

			// Draw fade out effect
			Transition.doDraw(g);
			break;

		case STATE_LOST_NORMAL_RETRY:

		case STATE_LOST_TIME_RETRY:

			// Draw failed text
			drawFailedTextBox(g);
			break;

		// Retry
		case STATE_LOST_FADE_OUT: {

			// Draw failed text
			drawFailedTextBox(g);

			// Draw fade out effect
			Transition.doDraw(g);
		}
			break;
		}
	}

	/**
	 * The box width is always half the screen, whatever the text length; for example, a 240-pixel
	 * screen gives 120. The height is the number of lines times the font height.
	 */
	private static final void setFailedText(String rawText) {

		// The text box is half the screen width
		int maxBoxWidth = Toolkit.getScreenWidth() >> 1;

		// Split the text into several display lines
		smFailedTextSplit = MenuObject.splitString(rawText, smTextFont,
				maxBoxWidth);

		// Set width and height
		smFailedBoxWidth = maxBoxWidth;
		smFailedBoxHeight = smFailedTextSplit.length * smTextFont.getHeight();
	}

	private static final void drawFailedTextBox(Graphics g) {

		final int screenWidth = Toolkit.getScreenWidth();
		final int screenWidthHalf = screenWidth >> 1;
		final int screenHeight = Toolkit.getScreenHeight();
		final int screenHeightHalf = screenHeight >> 1;
		final int boxHeightHalf = smFailedBoxHeight >> 1;
		final int y = screenHeightHalf - boxHeightHalf;

		// Draw speech bubble behind text
		SpeechBubble.doDraw(g, ResourceIDs.ANM_SPEECH_BOX, screenWidthHalf
				- (smFailedBoxWidth >> 1), y, smFailedBoxWidth,
				smFailedBoxHeight);

		// Draw text (each line at a time)
		int textY = y;

		for (int line = 0; line < smFailedTextSplit.length; line++) {
			smTextFont.drawString(g, smFailedTextSplit[line], screenWidthHalf,
					textY, Graphics.HCENTER | Graphics.TOP);
			textY += smTextFont.getHeight();
		}
	}

	private static final void drawHoleInOneIndicator(Graphics g) {

		// Draw add-on graphic
		if (smHoleInOne) {
			final int screenWidth = Toolkit.getScreenWidth();
			final int screenWidthHalf = screenWidth >> 1;
			smHoleInOneAddOn.draw(g, screenWidthHalf, smMedalY);

			// Draw "hole-in-one" text on top of the graphic
			smTextFont.drawString(g, smHoleInOneText, screenWidthHalf
					+ smHoleInOneTextAnchorPoint[0], smMedalY
					+ smHoleInOneTextAnchorPoint[1], Graphics.BOTTOM
					| Graphics.HCENTER);
		}
	}

	private static final void drawMedal(Graphics g) {

		// Medal animation
		final int screenWidth = Toolkit.getScreenWidth();
		final int screenWidthHalf = screenWidth >> 1;
		smCurrentMedal.draw(g, screenWidthHalf, smMedalY);
	}

	private static final void drawScoreCard(Graphics g, int scoreValue) {

		final int screenWidth = Toolkit.getScreenWidth();
		final int screenWidthHalf = screenWidth >> 1;
		final int scoreCardHeight = smTextFont.getHeight();

		// Draw speech bubble behind text
		SpeechBubble.doDraw(g, ResourceIDs.ANM_SPEECH_BOX,
						screenWidthHalf - (smScoreCardWidth >> 1), smScoreCardY,
						smScoreCardWidth, scoreCardHeight);

		// Draw score text
		smTextFont.drawString(g,
				Toolkit.replaceParameters(smPointsText,
						new String[] { String.valueOf(scoreValue) }),
				screenWidthHalf, smScoreCardY, Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * Calculate the layout of the debriefing scene according to the size of the hud elements
	 */
	private static final void calculateLayout() {

		final int screenHeight = Toolkit.getScreenHeight();

		// The scorecard layout is dependent on several elements and their sizes. From those we
		// calculate a margin which is distributed between the elements
		final int minimumPopularityBarSize = GameHud.getPopularityMeterAreaHeight();
		final int scoreCardHeight = smTextFont.getHeight();
		final int medalHeight = smHoleInOneAddOn.getHeight();
		final int totalHUDHeight = minimumPopularityBarSize + scoreCardHeight + medalHeight;
		final int marginTotal = screenHeight - totalHUDHeight;
		// A third of the leftover height is used as the gap above the popularity area and again
		// between the scorecard and the medal. For example, screen 320 with bar 40, font 20 and
		// add-on 100 leaves 160, giving a gap of 53, so smScoreCardY is 93. If the elements are
		// taller than the screen, the margin becomes negative.
		final int marginTop = 0 + (marginTotal / 3);
		smScoreCardY = marginTop + minimumPopularityBarSize;
		// The medal is drawn at its pivot, so the pivot offset is added to reach the top of the
		// add-on's area.
		smMedalY = smScoreCardY + scoreCardHeight + marginTop + smHoleInOneAddOn.getPivotY();
	}

	public static final void keyEventOccurred(int keyCode, int eventType) {

		// Exit on key press (only active in certain debriefing sequence states)
		switch (smState) {

		case STATE_POPULARITY_BAR_EMPTYING:

		case STATE_WAITING_FOR_KEY_PRESS:

			// Key 15 is the softkey registered in updateSoftkeys for these states. The skip is
			// only flagged here and acted on in logicUpdate.
			if ((eventType == 3 && keyCode == SoftkeyIDs.SK_ID_CONTINUE)
					|| (eventType == 0 && Toolkit.getToolkitGameAction(keyCode) == 12)) {
				smSkip = true;
			}
			break;

		case STATE_LOST_NORMAL_RETRY:

		case STATE_LOST_TIME_RETRY: {

			// Retry on left softkey or fire, quit on right softkey
			if ((eventType == 3 && keyCode == SoftkeyIDs.SK_ID_YES)
					|| (eventType == 0 && Toolkit.getToolkitGameAction(keyCode) == 12)) {
				changeState(STATE_LOST_FADE_OUT);
				// This must come after changeState, because changeState resets smRetry to false.
				smRetry = true;

			} else {
				// Quitting fades out with smRetry false, so logicUpdate returns -2.
				if ((eventType == 3 && keyCode == SoftkeyIDs.SK_ID_NO)) {
					changeState(STATE_LOST_FADE_OUT);
				}
			}
		}
			break;
		}
	}

	public static final void pointerEventOccurred(int x, int y, int state) {
	}

	private static final void setMedal(short medal) {

		// 1 is gold, 2 is silver, and 3 or any other value is bronze.
		switch (medal) {

		case Map.MEDAL_GOLD:
			smCurrentMedal = smMedalGold;
			break;

		case Map.MEDAL_SILVER:
			smCurrentMedal = smMedalSilver;
			break;

		case Map.MEDAL_BRONZE:
			smCurrentMedal = smMedalBronze;
			break;

		// Fall back to bronze
		default:
			smCurrentMedal = smMedalBronze;
			break;
		}
	}
}
