package com.talriro.androidevolution;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * Achievements contains the logic and look of achievements.
 * 
 */
public class Achievements {

	/**
	 * Number of steps needed to initialize the achievements.
	 */
	public static final int getLoadingCount() {
		// Must equal the number of cases handled by init(), which are steps 0 to 5.
		return 6;
	}

	// =========================================================
	// VARIABLES
	// =========================================================
	/** String cache for labels. */
	private static String[]				smTitles;

	/** String cache for descriptions. */
	private static String[]				smDescriptions;

	/** Graphical achievement icons. */
	private static SpriteObject[]		smTrophies;

	/** A trophy animation that displays if trophy is locked.*/
	private static SpriteObject			smAnimationTrophyLocked;

	/** Arrow animation that appears on both sides of the screen. */
	private static SpriteObject			smAnimationArrows;

	/** Background to draw behind trophy wall. */
	private static SpriteObject			smBackground;

	/** Font to draw text with. */
	private static ImageFont			smTextFont;

	/** Display menu for back button press (prev and next key presses). */
	private static MenuObject			smMenu;

	/** Delta time accumulator. */
	private static int					smMyDeltaTime;

	/** Selected achievement and virtual camera location. */
	private static int					smSelectedIndex;
	private static int					smCameraX, smCameraY;

	/** Areas of pointer target objects. */
	private static int					smLayoutArrowAreaH;
	private static int					smLayoutArrowAreaW;
	private static int					smLayoutArrowLeftAreaX;
	private static int					smLayoutArrowRightAreaX;
	private static int					smLayoutArrowAreaY;

	/** Display location and size of speech balloon item. */
	private static int					smLayoutSpeechBoxX, smLayoutSpeechBoxY;
	private static int					smLayoutSpeechBoxW, smLayoutSpeechBoxH;
	private static int					smLayoutTextX, smLayoutTextY;

	/** Background drawing offsets. */
	private static int					smLayoutBgOffsetX, smLayoutBgOffsetY;

	/** Virtual trophy area size. */
	private static int					smLayoutTrophyAreaH;

	/** Background trophy pivot offset on the Y axis. */
	private static int					smLayoutTrophyAreaPivotY;

	/** Text to be used for displaying instructions to player. */
	private static String[]				smAchievementTextSplit;

	/** Current text template used for counting value of achievement. */
	private static String				smCountTemplate;

	/** Number of achievements. */
	private static final int			ACHIEVEMENT_AMOUNT	= 20;

	/** Storage for unlocked status of each achievement. */
	private static int[]				smUnlockStates		= new int[ACHIEVEMENT_AMOUNT];

	/** 
	 * Achievements can be completed multiple times. Specify how many times
	 * each achievement must be accomplished.
	 */
	private static final int[]			AMOUNT_TO_UNLOCK	= new int[]	{ 10, 30, 50, 1, 1, 1, 1, 1, 10, 20, 40, 10, 20, 40,
			50, 100, 100, 200,
			60, 1 };

	/**
	 * Parallel to the achievement identifiers: entry i is the title text of achievement i.
	 * getTitle() sizes its cache from this length, so it must hold ACHIEVEMENT_AMOUNT entries.
	 */
	private static final int			TITLE_TEXT_IDS[]	= new int[]	{ TextIDs.TID_ACHIEVEMENT_TITLE_1, TextIDs.TID_ACHIEVEMENT_TITLE_2, TextIDs.TID_ACHIEVEMENT_TITLE_3, TextIDs.TID_ACHIEVEMENT_TITLE_4,
			TextIDs.TID_ACHIEVEMENT_TITLE_5, TextIDs.TID_ACHIEVEMENT_TITLE_6, TextIDs.TID_ACHIEVEMENT_TITLE_7, TextIDs.TID_ACHIEVEMENT_TITLE_8,
			TextIDs.TID_ACHIEVEMENT_TITLE_9, TextIDs.TID_ACHIEVEMENT_TITLE_10, TextIDs.TID_ACHIEVEMENT_TITLE_11, TextIDs.TID_ACHIEVEMENT_TITLE_12,
			TextIDs.TID_ACHIEVEMENT_TITLE_13, TextIDs.TID_ACHIEVEMENT_TITLE_14, TextIDs.TID_ACHIEVEMENT_TITLE_15, TextIDs.TID_ACHIEVEMENT_TITLE_16,
			TextIDs.TID_ACHIEVEMENT_TITLE_17, TextIDs.TID_ACHIEVEMENT_TITLE_18, TextIDs.TID_ACHIEVEMENT_TITLE_19, TextIDs.TID_ACHIEVEMENT_TITLE_20 };

	/**
	 * Parallel to TITLE_TEXT_IDS. Entry i is the description of achievement i and must also hold
	 * ACHIEVEMENT_AMOUNT entries.
	 */
	private static final int			DESCRIPTION_TEXT_IDS[]	= new int[]	{ TextIDs.TID_ACHIEVEMENT_DESC_1, TextIDs.TID_ACHIEVEMENT_DESC_2, TextIDs.TID_ACHIEVEMENT_DESC_3, TextIDs.TID_ACHIEVEMENT_DESC_4,
			TextIDs.TID_ACHIEVEMENT_DESC_5, TextIDs.TID_ACHIEVEMENT_DESC_6, TextIDs.TID_ACHIEVEMENT_DESC_7, TextIDs.TID_ACHIEVEMENT_DESC_8,
			TextIDs.TID_ACHIEVEMENT_DESC_9, TextIDs.TID_ACHIEVEMENT_DESC_10, TextIDs.TID_ACHIEVEMENT_DESC_11, TextIDs.TID_ACHIEVEMENT_DESC_12,
			TextIDs.TID_ACHIEVEMENT_DESC_13, TextIDs.TID_ACHIEVEMENT_DESC_14, TextIDs.TID_ACHIEVEMENT_DESC_15, TextIDs.TID_ACHIEVEMENT_DESC_16,
			TextIDs.TID_ACHIEVEMENT_DESC_17, TextIDs.TID_ACHIEVEMENT_DESC_18, TextIDs.TID_ACHIEVEMENT_DESC_19, TextIDs.TID_ACHIEVEMENT_DESC_20 };

	/** Delta timer constant. Update camera every time this amount is met. */
	private static final int			MIN_DELTA_TIME	= 33;

	// -------------------- IDENTIFIERS ------------------------
	public static final int				ACHIEVEMENT_LEVEL_TOKEN_1		= 0;
	/**
	 * Identifiers index every parallel array here (AMOUNT_TO_UNLOCK, the text IDs, SPRITE_IDS,
	 * trophy pivots). They must stay unique and within 0 to ACHIEVEMENT_AMOUNT - 1, even where
	 * values are not in declaration order.
	 */
	public static final int				ACHIEVEMENT_LEVEL_TOKEN_2		= 1;
	public static final int				ACHIEVEMENT_LEVEL_TOKEN_3		= 2;
	public static final int				ACHIEVEMENT_COMPLETE_TUTORIAL	= 3;
	public static final int				ACHIEVEMENT_AMBER				= 5;
	public static final int				ACHIEVEMENT_MUSTACHO			= 4;
	public static final int				ACHIEVEMENT_DR_PUTT				= 7;
	public static final int				ACHIEVEMENT_SWIFT_STROKER		= 6;
	public static final int				ACHIEVEMENT_POWER_UP_1			= 8;
	public static final int				ACHIEVEMENT_POWER_UP_2			= 9;
	public static final int				ACHIEVEMENT_POWER_UP_3			= 10;
	public static final int				ACHIEVEMENT_HOLE_IN_ONE_1		= 11;
	public static final int				ACHIEVEMENT_HOLE_IN_ONE_2		= 12;
	public static final int				ACHIEVEMENT_HOLE_IN_ONE_3		= 13;
	public static final int				ACHIEVEMENT_BALL_OUT_1			= 14;
	public static final int				ACHIEVEMENT_BALL_OUT_2			= 15;
	public static final int				ACHIEVEMENT_TICKETS_1			= 16;
	public static final int				ACHIEVEMENT_TICKETS_2			= 17;
	public static final int				ACHIEVEMENT_GOLD_MEDALS			= 18;
	public static final int				ACHIEVEMENT_SECRET_TRACK_100	= 19;

	/**
	 * Initialize portions of the achievements GUI. Perform an array of cheap
	 * operations to prevent hitching the application with long load times.
	 * 
	 * @param step The current step within the loading queue.
	 * @param font Drawable font.
	 */
	public static final void init(int step, ImageFont font) {
		AnimationStore as = AnimationStore.getInstance();

		// Every step must have run before activate(). calculateLayout() needs the font (1), the
		// trophy area height (3) and the count template (5). activate() needs the pivots (2) and
		// the menu (4).
		switch (step) {
			case 0 : {
				// Initialize
				int amount = SPRITE_IDS.length;
				// One trophy per SPRITE_IDS entry. doDraw() indexes this array by achievement
				// identifier, so SPRITE_IDS must list ACHIEVEMENT_AMOUNT entries in identifier
				// order.
				smTrophies = new SpriteObject[amount];
				for (int i = 0; i < amount; i++) {
					smTrophies[i] = as.get(SPRITE_IDS[i]);
				}

			}
				break;

			case 1 : {
				// Initialize

				// Animations
				smTextFont = font;
				smAnimationTrophyLocked = as.get(ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_LOCKED);
				smAnimationArrows = as.get(ResourceIDs.ANM_MAP_ARROWS);

				// Acquire pointer area locations and dimensions
				smAnimationArrows.setAnimationFrame(0);
				// Collision data is a count followed by five shorts per box, with x, y, width and
				// height at offsets 1 to 4. This reads the x of box 0, then its size, then the x
				// of box 1.
				short[] data = smAnimationArrows.getCurrentAnimationData();
				int coi = smAnimationArrows.getCollisionBoxes();
				// The arrows are drawn at the screen centre, so box x offsets are made absolute by
				// adding half the screen width.
				int x = Toolkit.getScreenWidth() >> 1;
				coi += 2;
				smLayoutArrowLeftAreaX = data[coi] + x;
				coi += 2;
				smLayoutArrowAreaW = data[coi];
				smLayoutArrowAreaH = data[++coi];
				coi += 2;
				smLayoutArrowRightAreaX = data[coi] + x;
				// Subtraction binds before the shift, so this is (screenH - h) / 2. For example,
				// (320 - 40) >> 1 = 140.
				smLayoutArrowAreaY = Toolkit.getScreenHeight() - smLayoutArrowAreaH >> 1;
			}
				break;

			case 2 : {
				Wallpaper.init(ResourceIDs.ANM_ACHIEVEMENTS_BG_WALLPAPER);
				smBackground = as.get(ResourceIDs.ANM_ACHIEVEMENTS_BG);

				// Determine the trophy shelf pivot coordinate locations
				short[] data = smBackground.getCurrentAnimationData();
				int coi = smBackground.getCollisionBoxes();
				short count = data[coi];
				// One pivot per collision box. There must be at least ACHIEVEMENT_AMOUNT boxes,
				// because drawing and selection index pivots 0 to 19.
				smTrophyPivots = new int[count][2];
				for (int i = 0; i < count; i++) {
					coi += 2;
					smTrophyPivots[i][0] = data[coi];
					smTrophyPivots[i][1] = data[++coi];
					// Together with the two increments above, this advances five shorts, one whole
					// box.
					coi += 2;
				}
			}
				break;

			case 3 : {
				// Initialize
				// A separate instance, not the store's cached one. It is only read for the first
				// box height and the pivot, and is not kept.
				SpriteObject trophy = new SpriteObject(DavinciUtilities.loadAnimation(ResourceIDs.ANM_ACHIEVEMENTS_LAYOUT, false), false);
				// Calculate location of trophy area
				short[] data = trophy.getCurrentAnimationData();
				int coi = trophy.getCollisionBoxes();
				// Offset 5 from the count is the height of box 0.
				coi += 5;
				smLayoutTrophyAreaH = data[coi];
				smLayoutTrophyAreaPivotY = trophy.getPivotY();
			}
				break;

			case 4 : {
				smMenu = new MenuObject();
				smMenu.setScreen(0, 5, Graphics.HCENTER | Graphics.VCENTER);
				smMenu.setSoftkey(SoftkeyIDs.SK_ID_BACK, 1);
				smMenu.setStyle(MenuObject.STYLE_TRANSPARENT);
				// The menu bounds stop above the soft key area.
				smMenu.setBounds(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight());
			}
				break;

			case 5 : {
				// Initialize
				smCountTemplate = Toolkit.getText(TextIDs.TID_ACHIEVEMENT_COUNT);
			}
				break;
		}
	}

	/**
	 * All resources of this object should be freed with this method.
	 */
	public static final void freeResources() {
		// Delete memory
		smTitles = null;
		smDescriptions = null;
		smTrophies = null;
		smBackground = null;
		smAnimationArrows = null;
		smAnimationTrophyLocked = null;
		smTrophyPivots = null;
		smCountTemplate = null;
		smAchievementTextSplit = null;

		Wallpaper.freeResources(true);
	}

	/**
	 * Activate the menu. This results in the menu being displayed on the
	 * screen.
	 */
	public static final void activate() {
		// Open the menu
		smMenu.setVisible();

		// Teleport camera
		smCameraX = smTrophyPivots[smSelectedIndex][0];
		smCameraY = smTrophyPivots[smSelectedIndex][1];

		// -- Calculate the layout --------------------------
		calculateLayout();
	}

	/**
	 * Updates the achievements menu, scrolling the camera between trophy levels
	 * and looking for menu commands.
	 * 
	 * @param deltaTime The amount of time, in milliseconds, to update by.
	 * @return -3 if the menu should be left, otherwise -1.
	 */
	public static final int logicUpdate(int deltaTime) {
		// Update trophy
		smTrophies[smSelectedIndex].logicUpdate(deltaTime);

		// Update arrows
		smAnimationArrows.logicUpdate(deltaTime);

		// Update 'locked' trophy animation
		smAnimationTrophyLocked.logicUpdate(deltaTime);

		// Update virtual camera movement
		updateCamera(deltaTime);

		// Return the return to leave the menu
		int[] ret = smMenu.logicUpdate(deltaTime);
		if (ret != null) {
			// Only a result of 0 leaves the menu. Any other result is ignored.
			if (ret[0] == 0) {
				return -3;
			}
		}

		return -1;
	}

	/**
	 * Moves the virtual camera between shelf levels on the trophy wall.
	 * 
	 * @param deltaTime The amount of time, in milliseconds, to update by.
	 */
	private static final void updateCamera(int deltaTime) {

		// Check minimum timestep as to account for very small or large timesteps...
		smMyDeltaTime += deltaTime;
		// Small frame times accumulate until 33 ms have passed. Larger ones are applied in one
		// step.
		if (smMyDeltaTime >= MIN_DELTA_TIME) {

			deltaTime = smMyDeltaTime;
			smMyDeltaTime = 0;

			// Manually move between goal pivots
			int goalX = smTrophyPivots[smSelectedIndex][0];
			int goalY = smTrophyPivots[smSelectedIndex][1];
			int difX = goalX - smCameraX;
			int difY = goalY - smCameraY;

			// Adjust
			int moveX = (difX * deltaTime) >> 8;
			// The camera moves difference * elapsed / 256. For example, a distance of 200 over 33
			// ms gives 200 * 33 >> 8 = 25 pixels.
			int moveY = (difY * deltaTime) >> 8;
			// Near the goal the scaled step rounds to 0 or ±1. A fixed one-pixel step lets the
			// camera land exactly on the goal instead of stalling short of it.
			if (moveX <= 1 && moveX >= -1) {
				if (difX > 0) {
					smCameraX++;
				} else if (difX < 0) {
					smCameraX--;
				}
			} else {
				smCameraX += moveX;
			}
			if (moveY <= 1 && moveY >= -1) {
				if (difY > 0) {
					smCameraY++;
				} else if (difY < 0) {
					smCameraY--;
				}
			} else {
				smCameraY += moveY;
			}
		}
	}

	/**
	 * Draws the achievements menu to the screen.
	 * 
	 * @param g The Graphics context to paint to.
	 */
	public static final void doDraw(Graphics g) {
		int drawX, drawY;

		// Draw the background
		drawX = smLayoutBgOffsetX - smCameraX;
		// Subtracting the camera places the camera's pivot at the background offset, which is the
		// screen centre horizontally.
		drawY = smLayoutBgOffsetY - smCameraY;
		Wallpaper.doDraw(g, drawX, drawY);
		smBackground.draw(g, drawX, drawY);

		// Draw the trophies
		for (int i = 0; i < ACHIEVEMENT_AMOUNT; i++) {

			// Determine which trophy to display, from the 'locked' to the 'unlocked' state
			SpriteObject trophy;
			if (isUnlocked(i)) {
				trophy = smTrophies[i];
			} else {
				trophy = smAnimationTrophyLocked;
			}

			// Draw the trophy relative to the background
			// Locked achievements share one animation instance, drawn at each locked pivot.
			trophy.draw(g, smTrophyPivots[i][0] + drawX, smTrophyPivots[i][1] + drawY + Statics.TROPHY_N_ARROW_Y_OFFSET);
		}

		// Draw the arrows
		drawY = 0;
		smAnimationArrows.draw(g, Toolkit.getScreenWidth() >> 1, (Toolkit.getScreenHeight() >> 1) + drawY);

		// Speech balloon containing trophy information
		SpeechBubble.doDraw(g, ResourceIDs.ANM_SPEECH_BOX, smLayoutSpeechBoxX, smLayoutSpeechBoxY + drawY, smLayoutSpeechBoxW, smLayoutSpeechBoxH);

		// Draw text
		int ySpace = smTextFont.getHeight();
		int lineY = smLayoutTextY;
		// The text is built by calculateLayout(), so activate() must run before the first draw.
		for (int i = 0; i < smAchievementTextSplit.length; i++) {
			smTextFont.drawString(g, smAchievementTextSplit[i], smLayoutTextX, lineY + drawY, Graphics.TOP | Graphics.HCENTER);
			lineY += ySpace;
		}
	}

	/**
	 * For debugging only. This function isn't called.
	 * Will show the pointer target object areas.
	 * 
	 * @param g The Graphics context to paint to.
	 */
	private static final void drawDebugArrowAreas(Graphics g) {

		// Displays two rectangle areas that are the pointer areas of the arrows.
		g.setColor(0xFF00FF);
		g.drawRect(smLayoutArrowLeftAreaX, smLayoutArrowAreaY, smLayoutArrowAreaW, smLayoutArrowAreaH);
		g.drawRect(smLayoutArrowRightAreaX, smLayoutArrowAreaY, smLayoutArrowAreaW, smLayoutArrowAreaH);
	}

	/**
	 * Handles key presses for the achievements GUI.
	 * 
	 * @param keyCode the keycode that was pressed.
	 * @param eventType the type of key pressed.
	 */
	public static final void keyEventOccurred(int keyCode, int eventType) {
		// The menu receives every event first, including releases.
		smMenu.keyEventOccurred(keyCode, eventType);

		// Key must be going down...
		if (eventType == 0) {

			keyCode = Toolkit.getToolkitGameAction(keyCode);
			if (keyCode == 11) {
				selectPrevious();
			} else if (keyCode == 13) {
				selectNext();
			}
		}
	}

	/**
	 * Navigates to the previous achievement.
	 */
	private static final void selectPrevious() {
		smSelectedIndex--;
		if (smSelectedIndex < 0) {
			// Wraps around, so the selection is always a valid pivot and trophy index.
			smSelectedIndex = SPRITE_IDS.length - 1;
		}
		calculateLayout();
	}

	/**
	 * Navigate to the next achievement.
	 */
	private static final void selectNext() {
		smSelectedIndex++;
		if (smSelectedIndex >= SPRITE_IDS.length) {
			smSelectedIndex = 0;
		}
		calculateLayout();
	}

	/**
	 * Handle physical pointer activation.
	 * 
	 * @param x The x axis of the event
	 * @param y The y axis of the event
	 * @param eventType The type of event that occurred.
	 */
	public static final void pointerEventOccurred(int x, int y, int eventType) {
		smMenu.pointerEventOccurred(x, y, eventType);

		// Only event type 0 selects. The menu has already seen the event.
		if (eventType != 0) {
			return;
		}

		// Select next or prev items
		// Did we press an arrow?
		if (y >= smLayoutArrowAreaY && y < smLayoutArrowAreaY + smLayoutArrowAreaH) {
			if (x >= smLayoutArrowLeftAreaX && x < smLayoutArrowLeftAreaX + smLayoutArrowAreaW) {
				selectPrevious();
			} else if (x >= smLayoutArrowRightAreaX && x < smLayoutArrowRightAreaX + smLayoutArrowAreaW) {
				selectNext();
			}
		}

	}

	/**
	 * Handle screen size change. Calculate layout for achievements.
	 */
	public static final void screenSizeChanged() {
		calculateLayout();
	}

	/**
	 * Calculates the location of the various GUI objects on the
	 * AchievementsMenu. This method needs to be called when the screen size is
	 * changed.
	 */
	private static final void calculateLayout() {

		int screenW = Toolkit.getScreenWidth();
		int screenHalfW = screenW >> 1;
		int screenH = Toolkit.getScreenHeight();
		int ySpace = smTextFont.getHeight();
		int dummy;

		// ---------------------- CALCULATE SPEECH BUBBLE - ITEM INFORMATION
		// Layout speech bubble. Either fill in text box or auto-wrap horizontally.
		dummy = screenW >> 5;
		smLayoutSpeechBoxX = dummy;
		smLayoutSpeechBoxW = screenW - dummy - dummy;

		// Construct the titles
		String fullTitles = (smSelectedIndex + 1) + ". " + getTitle(smSelectedIndex) + getCompletionMessage(smSelectedIndex) + "\\n" + getDescription(smSelectedIndex);
		smAchievementTextSplit = MenuObject.splitString(fullTitles, smTextFont, smLayoutSpeechBoxW);
		dummy = 0;
		int lineWidth;
		for (int i = 0; i < smAchievementTextSplit.length; i++) {
			// Line width plus two font heights of padding. The widest line sets the box width.
			lineWidth = smTextFont.stringWidth(smAchievementTextSplit[i]) + ySpace + ySpace;
			if (lineWidth > dummy) {
				dummy = lineWidth;
			}
		}

		// Clip box dimensions to text
		if (dummy < smLayoutSpeechBoxW) {
			smLayoutSpeechBoxW = dummy;
		}
		// Re-centred after the width may have shrunk to fit the text.
		smLayoutSpeechBoxX = screenW - smLayoutSpeechBoxW >> 1;

		// Be vertically centered
		smLayoutSpeechBoxH = smAchievementTextSplit.length * ySpace;
		int vacantY = screenH - smLayoutTrophyAreaH - smLayoutSpeechBoxH;
		// The free height is split into three equal gaps: above the trophy area, between it and
		// the box, and below the box. For example, 320 - 160 - 60 = 100 gives gaps of 33. If the
		// text is taller than the space, the gap is negative and the box moves up.
		int inset = vacantY / 3;
		smLayoutSpeechBoxY = smLayoutTrophyAreaH + inset + inset;

		// Calculate the x and y of the text
		smLayoutTextX = screenHalfW;
		smLayoutTextY = smLayoutSpeechBoxY;

		// --------------------------------------------------------- TROPHY BACKGROUND
		smLayoutBgOffsetX = screenHalfW; // Horizontal center
		// Place trophy pivot at top of screen with inset
		smLayoutBgOffsetY = smLayoutTrophyAreaPivotY + inset;
	}

	/**
	 * Check to see if the achievement has been unlocked.
	 * 
	 * @param whichAchievement The identifier of the achievement to verify.
	 * @return Returns true if achievement is unlocked, otherwise false.
	 */
	private static final boolean isUnlocked(int whichAchievement) {
		// Counts above the target also count as unlocked.
		return smUnlockStates[whichAchievement] >= AMOUNT_TO_UNLOCK[whichAchievement];
	}

	/**
	 * Checks to see if all of the achievements have been unlocked.
	 * 
	 * @return True if all achievements are complete, otherwise false.
	 */
	public static final boolean areAllComplete() {
		for (int i = 0; i < ACHIEVEMENT_AMOUNT; i++) {
			if (!isUnlocked(i)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Complete the condition of the specified achievement. The achievement will
	 * become unlocked once the conditions have been met.
	 * 
	 * @param whichAchievement The identifier of the achievement to unlock.
	 */
	public static final void improve(int whichAchievement) {
		if (!isUnlocked(whichAchievement)) {
			// Counting stops at the target, so the debriefing entry is added exactly once per
			// achievement.
			smUnlockStates[whichAchievement]++;

			// Is this achievement completed now?
			if (isUnlocked(whichAchievement)) {
				// Inform debriefing dialog of completed achievement
				AchievementsDebriefing.addToList(getTitle(whichAchievement));
			}
		}
	}

	/**
	 * Selects a random locked achievement and sets it to completed.
	 */
	public static final void unlockRandomAchievement() {
		// Pick random element
		Random rnd = new Random();
		// From a random start, scan forward with wraparound for a locked achievement.
		int elementToUnlock = rnd.nextInt(ACHIEVEMENT_AMOUNT);
		int offset = 0;
		// The offset cap ends the scan when all achievements are unlocked. The check below then
		// makes the call do nothing.
		while (offset <= ACHIEVEMENT_AMOUNT && isUnlocked(elementToUnlock)) {
			++offset;
			elementToUnlock++;
			if (elementToUnlock == ACHIEVEMENT_AMOUNT) {
				elementToUnlock = 0;
			}
		}

		// Unlock
		if (!isUnlocked(elementToUnlock)) {
			// Jumps straight to the target rather than adding one.
			smUnlockStates[elementToUnlock] = AMOUNT_TO_UNLOCK[elementToUnlock];

			// Inform debrief dialog of unlocked achievement
			AchievementsDebriefing.addToList(getTitle(elementToUnlock));
		}
	}

	/**
	 * Gets the title of the specified achievement.
	 * 
	 * @param whichAchievement The identifier of the achievement.
	 * @return The title of the achievement.
	 */
	private static final String getTitle(int whichAchievement) {
		// Are there any cached strings?
		if (smTitles == null) {
			smTitles = new String[TITLE_TEXT_IDS.length];
		}

		// Load next level string
		if (smTitles[whichAchievement] == null) {
			// Loaded lazily. freeResources() drops the cache, so texts are fetched again on the
			// next use.
			smTitles[whichAchievement] = Toolkit.getText(TITLE_TEXT_IDS[whichAchievement]);
		}

		return smTitles[whichAchievement];
	}

	/**
	 * Retrieves a string representation of the progress of an achievement.
	 * Progress can be either completed or incomplete.
	 * 
	 * @param whichAchievement The identifier of the achievement to check for
	 * unlocked state.
	 * @return Returns an empty string if the achievement is unlocked or not yet
	 * started. Otherwise, returns a string representation of the progress.
	 */
	private static final String getCompletionMessage(int whichAchievement) {
		if (isUnlocked(whichAchievement)) {
			return "";
		}

		// Has the achievement been attempted at least once?
		if (smUnlockStates[whichAchievement] == 0) {
			return "";
		}

		// The template receives the current count and then the target. For example, "3" and "10".
		return "\\n" + Toolkit.replaceParameters(smCountTemplate, new String[]	{ "" + smUnlockStates[whichAchievement], "" + AMOUNT_TO_UNLOCK[whichAchievement] });
	}

	/**
	 * Gets a text description of the specified achievement's requirements to
	 * unlock.
	 * 
	 * @param whichAchievement The identifier of the achievement
	 * @return The string description of the achievement.
	 */
	private static final String getDescription(int whichAchievement) {
		// Are there any cached strings?
		if (smDescriptions == null) {
			smDescriptions = new String[DESCRIPTION_TEXT_IDS.length];
		}

		// Load next level string
		if (smDescriptions[whichAchievement] == null) {
			smDescriptions[whichAchievement] = Toolkit.getText(DESCRIPTION_TEXT_IDS[whichAchievement]);
		}

		return smDescriptions[whichAchievement];
	}

	/**
	 * RMS: Loads the saved achievement progress and the selected achievement.
	 * 
	 * @param dis Stream
	 */
	public static final void loadRecordStore(DataInputStream dis) throws IOException {
		for (int i = 0; i < ACHIEVEMENT_AMOUNT; i++) {
			// The field order must match saveRecordStore(): ACHIEVEMENT_AMOUNT ints, then the
			// selected index.
			smUnlockStates[i] = dis.readInt();
		}
		smSelectedIndex = dis.readInt();
	}

	/**
	 * RMS: Saves the achievement progress and the selected achievement.
	 * 
	 * @param dos Stream
	 */
	public static final void saveRecordStore(DataOutputStream dos) throws IOException {
		for (int i = 0; i < ACHIEVEMENT_AMOUNT; i++) {
			dos.writeInt(smUnlockStates[i]);
		}
		dos.writeInt(smSelectedIndex);
	}

	/**
	 * Reset/clears all recorded achievement values.
	 */
	public static final void resetRecordStore() {
		for (int i = 0; i < ACHIEVEMENT_AMOUNT; i++) {
			// The selected index is left unchanged.
			smUnlockStates[i] = 0;
		}
	}

	// --------------------------------------------------------------------
	// SPRITES
	// --------------------------------------------------------------------

	/** Animation identifiers for the trophies. */
	private static final int[]				SPRITE_IDS						= new int[]	{

	ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_0,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_1,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_2,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_3,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_4,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_5,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_6,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_7,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_8,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_9,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_10,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_11,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_12,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_13,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_14,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_15,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_16,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_17,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_18,
			ResourceIDs.ANM_ACHIEVEMENTS_TROPHY_19

	};

	/** Movement pivots centered on trophies. */
	private static int						smTrophyPivots[][];

}
