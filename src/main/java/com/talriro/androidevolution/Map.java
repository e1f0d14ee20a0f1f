/*
 * Runs the park map screen: a state machine that lets the player scroll between maps, pick a
 * section on a map, then pick a level inside that section, while also keeping and saving per-level
 * progress. Loading happens in fifteen steps through init. After that, activate picks the starting
 * state, logicUpdate advances it each frame and returns an event id (or -1), doDraw renders it,
 * and keyEventOccurred and pointerEventOccurred feed it input. All state is static and shared: the
 * current map and highlight indexes, the unlock, score, medal, hole-in-one and token arrays, and a
 * camera Y that draw code aims and logicUpdate moves. setHighScore turns a finished level's score
 * into medals and unlocks, and loadRecordStore and saveRecordStore read and write that progress in
 * one fixed order.
 */
package com.talriro.androidevolution;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;

import javax.microedition.lcdui.Graphics;

public class Map {
	/**
	 * Public flags set by setHighScore when a map's last section is completed with silver or
	 * better on every level while the next section was still locked; nothing in this class clears
	 * them.
	 */
	public static boolean nextSectionLocked;
	public static boolean isLastLevelOfPark;
	/**
	 * Map indexes used as the first index into the per-map tables below: 0 is the tutorial, then
	 * the strength, skill, speed and smarts courses are 1 to 4.
	 */
	private static final int MAP_STRENGTH_COURSE = 1;
	private static final int MAP_TUTORIAL = 0;
	private static final int MAP_SMARTS_COURSE = 4;
	private static final int MAP_SKILL_COURSE = 2;
	private static final int MAP_SPEED_COURSE = 3;

	/**
	 * Minimum pooled time before camera_update moves the camera; shorter frames are summed until
	 * they reach it.
	 */
	private static final int MIN_DELTA_TIME = 33;
	
	/**
	 * Medal codes stored per level in smMedals. 0 is the array default, so a level never scored
	 * has no medal. Gold is 1, silver 2 and bronze 3, so a higher number is not a better medal.
	 */
	public static final short MEDAL_NONE = 0;
	public static final short MEDAL_GOLD = 1;
	public static final short MEDAL_SILVER = 2;
	public static final short MEDAL_BRONZE = 3;
	/**
	 * Level index reached only from the secret state, one past the last course level 98.
	 * TOTAL_AMOUNT_OF_LEVELS sizes every per-level array so that index 99 fits.
	 */
	public static final int SECRET_LEVEL_NUMBER = 99;
	private static final int TOTAL_AMOUNT_OF_LEVELS = 100;
	/**
	 * Per-map sprite resources. Entry 0 is the map background and every later entry is one section
	 * highlight, so a row's length minus one is that map's section count (1 for the tutorial, 3
	 * for each course). getAmountOfMaps and getAmountOfHighlights read their sizes straight from
	 * this table.
	 */
	private static final int[][] RESOURCE_STRUCTURE_IDS = {
			{
					ResourceIDs.ANM_MAP_0_BACKGROUND,
					ResourceIDs.ANM_MAP_0_HIGHLIGHT_0},
			{
					ResourceIDs.ANM_MAP_1_BACKGROUND,
					ResourceIDs.ANM_MAP_1_HIGHLIGHT_0,
					ResourceIDs.ANM_MAP_1_HIGHLIGHT_1,
					ResourceIDs.ANM_MAP_1_HIGHLIGHT_2},
			{
					ResourceIDs.ANM_MAP_2_BACKGROUND,
					ResourceIDs.ANM_MAP_2_HIGHLIGHT_0,
					ResourceIDs.ANM_MAP_2_HIGHLIGHT_1,
					ResourceIDs.ANM_MAP_2_HIGHLIGHT_2},
			{
					ResourceIDs.ANM_MAP_3_BACKGROUND,
					ResourceIDs.ANM_MAP_3_HIGHLIGHT_0,
					ResourceIDs.ANM_MAP_3_HIGHLIGHT_1,
					ResourceIDs.ANM_MAP_3_HIGHLIGHT_2},
			{
					ResourceIDs.ANM_MAP_4_BACKGROUND,
					ResourceIDs.ANM_MAP_4_HIGHLIGHT_0,
					ResourceIDs.ANM_MAP_4_HIGHLIGHT_1,
					ResourceIDs.ANM_MAP_4_HIGHLIGHT_2}};
	/**
	 * Per-map landmark building sprites, one slot per section position. RID_INVALID slots are
	 * loaded like the rest, and both draw and update code skip any slot whose sprite is null.
	 */
	private static final int[][] RESOURCE_BUILDINGS_IDS = {
			{
					ResourceIDs.RID_INVALID},
			{
					ResourceIDs.ANM_MAP_1_RIDE01,
					ResourceIDs.ANM_MAP_1_RIDE02,
					ResourceIDs.ANM_MAP_1_RIDE03
			},
			{
					ResourceIDs.RID_INVALID,
					ResourceIDs.RID_INVALID,
					ResourceIDs.ANM_MAP_2_RIDE03
			},
			{
					ResourceIDs.ANM_MAP_3_RIDE01,
					ResourceIDs.ANM_MAP_3_RIDE02,
					ResourceIDs.ANM_MAP_3_RIDE03
			},
			{
					ResourceIDs.ANM_MAP_4_RIDE01,
					ResourceIDs.ANM_MAP_4_RIDE02,
					ResourceIDs.ANM_MAP_4_RIDE03
			}};
	/**
	 * Indexed by map in setHighScore to build the message later returned by
	 * getMapCompletedMessage.
	 */
	private static final int[] MAP_COMPLETED_MESSAGE_TIDS = {
			TextIDs.TID_INVALID, // NONE/TUTORIAL
			TextIDs.TID_DIALOGUE_CHAR2_9,
			TextIDs.TID_DIALOGUE_CHAR3_9,
			TextIDs.TID_DIALOGUE_CHAR4_9,
			TextIDs.TID_DIALOGUE_CHAR5_9};
	/**
	 * Section chooser texts indexed [map][highlight]. They are looked up with the current map and
	 * highlight, so each row needs one entry per highlight in RESOURCE_STRUCTURE_IDS.
	 */
	private static final int[][] SECTION_COMMENT_TIDS = {
			{
					TextIDs.TID_DIALOGUE_CHAR1_MAP1
			}, // Tutorial
			{
					TextIDs.TID_DIALOGUE_CHAR2_MAP1, TextIDs.TID_DIALOGUE_CHAR2_MAP2, TextIDs.TID_DIALOGUE_CHAR2_MAP3
			}, // Strength
			{
					TextIDs.TID_DIALOGUE_CHAR3_MAP1, TextIDs.TID_DIALOGUE_CHAR3_MAP2, TextIDs.TID_DIALOGUE_CHAR3_MAP3
			}, // Skill
			{
					TextIDs.TID_DIALOGUE_CHAR4_MAP1, TextIDs.TID_DIALOGUE_CHAR4_MAP2, TextIDs.TID_DIALOGUE_CHAR4_MAP3
			}, // Speed
			{
					TextIDs.TID_DIALOGUE_CHAR5_MAP1, TextIDs.TID_DIALOGUE_CHAR5_MAP2, TextIDs.TID_DIALOGUE_CHAR5_MAP3
			}}; // Smarts
			// Section unlocking comments
	private static final int[][] SECTION_UNLOCKING_COMMENT_TIDS = {
			{
					TextIDs.TID_INVALID
			}, // Tutorial
			{
					TextIDs.TID_DIALOGUE_CHAR2_1, TextIDs.TID_DIALOGUE_CHAR2_5, TextIDs.TID_DIALOGUE_CHAR2_7
			}, // Strength
			{
					TextIDs.TID_DIALOGUE_CHAR3_1, TextIDs.TID_DIALOGUE_CHAR3_5, TextIDs.TID_DIALOGUE_CHAR3_7
			}, // Skill
			{
					TextIDs.TID_DIALOGUE_CHAR4_1, TextIDs.TID_DIALOGUE_CHAR4_5, TextIDs.TID_DIALOGUE_CHAR4_7
			}, // Speed
			{
					TextIDs.TID_DIALOGUE_CHAR5_1, TextIDs.TID_DIALOGUE_CHAR5_5, TextIDs.TID_DIALOGUE_CHAR5_7
			}}; // Smarts

	/**
	 * Named level numbers. isTutorialLevel and levels_updateComment compare the selected or shown
	 * level against the first of these.
	 */
	private static final int LEVELS_TUTORIAL = 0;
	private static final int LEVELS_POWER_0 = 1;
	private static final int LEVELS_POWER_1 = 2;
	private static final int LEVELS_POWER_2 = 3;
	private static final int LEVELS_SKILL_0 = 4;
	private static final int LEVELS_SKILL_1 = 5;
	private static final int LEVELS_SKILL_2 = 6;
	private static final int LEVELS_SPEED_0 = 7;
	private static final int LEVELS_SPEED_1 = 8;
	private static final int LEVELS_SPEED_2 = 9;
	private static final int LEVELS_INTEL_0 = 10;
	private static final int LEVELS_INTEL_1 = 11;
	private static final int LEVELS_INTEL_2 = 12;

	/**
	 * Screen states held in smState. changeState does each state's one-time setup, while
	 * logicUpdate, doDraw and keyEventOccurred branch on it. Section states show the whole map
	 * with locks and arrows, level states show one section's flags, and the secret states show the
	 * extra level.
	 */
	private static final int STATE_SECTION_FADE_IN = 0;
	private static final int STATE_SECTION_UNLOCK_FADE_IN = 1;
	private static final int STATE_SECTION_UNLOCK_ANIMATION = 2;
	private static final int STATE_SECTION_UNLOCK_COMMENT = 3;
	private static final int STATE_SECTION_CHOOSING = 4;
	private static final int STATE_SECTION_TRANSITION_LEFT = 5;
	private static final int STATE_SECTION_TRANSITION_RIGHT = 6;
	private static final int STATE_LEVEL_FADE_IN = 7;
	private static final int STATE_LEVEL_CHOOSING = 8;
	private static final int STATE_LEVEL_SELECTED_FADE_OUT = 9;
	private static final int STATE_SECRET_LEVEL = 10;
	private static final int STATE_SECRET_LEVEL_FADE_OUT = 11;

	/**
	 * Durations measured against smStateTimeElapsed or passed to Transition, in the same units as
	 * logicUpdate's timeElapsed.
	 */
	private static final int DURATION_FADE_IN = 1100;
	private static final int DURATION_FADE_OUT = 1100;
	private static final int DURATION_UNLOCK_ANIMATION = 1400;
	private static final int DURATION_SECTION_TRANSITION = 1200;

	// Commentary related stuff
	private static boolean smExitPending;
	/**
	 * Set when leaving a section from the level chooser needs a map slide first. The end of the
	 * slide in logicUpdate checks and clears them, landing straight in level choosing instead of
	 * section choosing.
	 */
	private static boolean smAutoMoveNextSectionFirstLevel, smAutoMovePreviousSectionFirstLevel;
	/**
	 * False until logicUpdate has aimed the sparkles at the current highlight.
	 * setMapAndHighlightIndexes clears it, so every selection change re-aims them on the next
	 * frame.
	 */
	private static boolean smSparklesReady;

	// The structures animations, per map
	private static SpriteObject[][] smStructureAnimations;
	// The buildings animations, per map
	private static SpriteObject[][] smBuildingAnimations;

	// Gui related stuff
	private static SpriteObject smArrows, smLock, smLockDisappearing, smSecretLevelIndicator, smSecretLevelIndicatorLocked;
	/**
	 * Layout metrics read in init step 10 from the layout animation's collision data. Map width
	 * and pivot drive horizontal tiling and slides, the gradient values size the sky and ground
	 * fills, and the center box frames the section text.
	 */
	private static int smLayoutWidth, smLayoutPivotX;
	private static int smLayoutGradientTopY, smLayoutGradientTopH;
	private static int smLayoutGradientBotY, smLayoutGradientBotH;
	/**
	 * Touch rectangles for the two arrows in screen coordinates, filled in init step 9 and tested
	 * by pointerEventOccurred.
	 */
	private static int smLayoutArrowAreaY, smLayoutArrowAreaW, smLayoutArrowAreaH;
	private static int smLayoutArrowLeftAreaX, smLayoutArrowRightAreaX;
	private static int smLayoutCenterBoxX, smLayoutCenterBoxW;
	private static ImageFont smTextFont;
	private static String smMapCompletedMessage;
	private static String smSectionCommentLockedTrailer;
	private static String smMedalNameGold, smMedalNameSilver, smMedalNameBronze;
	/**
	 * Localised section texts loaded in init step 13, with the same [map][highlight] shape as
	 * their id tables. smSectionTextSplit holds the current text broken into lines.
	 */
	private static String[][] smSectionComments;
	private static String[][] smSectionUnlockingComments;
	private static String[] smSectionTextSplit;

	// Camera/Position related stuff
	private static int smMapIndex, smHostIndex, smHighlightIndex;
	/**
	 * Flag points per section, indexed [map][highlight][flag][0 for X, 1 for Y], as offsets from
	 * the map's draw position. The level chooser shows one flag per entry.
	 */
	private static int[][][][] smFlagPositionsPerSection;
	/**
	 * Lock points per map, indexed [map][highlight][X or Y], read in init step 8 from the
	 * background sprite's collision points.
	 */
	private static int[][][] smLockPositions;
	/**
	 * Time left over from frames too short to move the camera; see camera_update.
	 */
	private static int smMyDeltaTime;

	// State related variables
	private static int smState, smStateTimeElapsed;

	// Unlock/locking
	private static boolean[][] smIsSectionUnlocked;
	/**
	 * Per-level unlock flags indexed by the global level number 0 to 99. The array is null until
	 * initLevelUnlockedArray or loadRecordStore creates it, and resetRecordStore sets it back to
	 * null.
	 */
	private static boolean[] smIsLevelUnlocked;
	/**
	 * Set by unlockSection so that the next activate opens on that section's unlock animation.
	 * Callers that unlock without wanting the animation clear it right afterwards.
	 */
	private static boolean smUnlockPending;
	private static int smUnlockPendingMap, smUnlockPendingSection;

	// Scoring options
	private static int[] smScores;
	/**
	 * Per-level progress, indexed by level number like smIsLevelUnlocked. saveRecordStore writes
	 * these in the order scores, medals, hole-in-one, tokens.
	 */
	private static short[] smMedals;
	private static boolean[] smHoleInOne;
	private static boolean[] smLevelTokensCollected;
	// Currently selected level
	private static int smSelectedLevel;
	// Cheats
	private static boolean smCheatsEnabled;

	/**
	 * Level chooser comment texts, loaded in levels_init and joined in levels_updateComment.
	 */
	private static String levels_commentInfo;
	private static String levels_commentScore;
	private static String levels_commentLocked;
	private static String levels_commentSoLocked;
	private static String levels_commentNotDone;
	private static String levels_commentComplete;
	private static String levels_commentIncomplete;

	/**
	 * Level chooser state: the global number of the current section's first level, its background,
	 * its flag points, and the selected flag index within the section. The global level number is
	 * the first number plus the index.
	 */
	private static int levels_currentFirstLevelRealNumber;
	private static SpriteObject levels_currentMapBackground;
	private static int[][] levels_currentFlagPositions;
	private static SpriteObject levels_holeInOneAddOn;
	private static SpriteObject levels_flagBronze;
	private static SpriteObject levels_flagSilver;
	private static SpriteObject levels_flagGold;
	private static SpriteObject levels_incompleteFlag;
	private static SpriteObject levels_flagSelector;
	private static SpriteObject levels_smallLock;
	private static int levels_selectedIndex;
	/**
	 * Set by a confirm key in levels_keyEventOccurred and consumed by levels_logicUpdate on the
	 * next frame, which stores the level and starts the fade out.
	 */
	private static boolean levels_levelSelected;

	/**
	 * Callers run init once for each index from 0 up to this count minus one. Later steps read
	 * what earlier ones loaded, so the steps must run in rising order.
	 */
	public static final int getLoadingCount() {
		// One step per case in init()
		return 15;
	}

	/**
	 * Does one loading step per call so a loading screen can advance between steps. Step 8 reads
	 * the sprites loaded in steps 1 to 6, step 12 needs the font stored in step 0, and step 14
	 * needs the structure table sizes for the section flags.
	 */
	public static final void init(int index, ImageFont font) {
		AnimationStore as = AnimationStore.getInstance();

		switch (index) {
			case 0 :
				smTextFont = font;
				break;

			case 1 : // structure arrays
				final int amountMaps = RESOURCE_STRUCTURE_IDS.length;
				smStructureAnimations = new SpriteObject[amountMaps][];
				break;

			case 2 : // tutorial map
			case 3 : // course 1
			case 4 : // course 2
			case 5 : // course 3
			case 6 : // course 4
			{
				// Steps 2 to 6 map onto map indexes 0 to 4, loading the background and every
				// highlight of one map per step.
				final int i = index - 2;
				final int mapStructureSize = RESOURCE_STRUCTURE_IDS[i].length;
				smStructureAnimations[i] = new SpriteObject[mapStructureSize];
				for (int j = 0; j < mapStructureSize; j++) {
					smStructureAnimations[i][j] = as.get(RESOURCE_STRUCTURE_IDS[i][j], true);
				}
				break;
			}

			case 7 : // buildings
				final int amountMaps2 = RESOURCE_BUILDINGS_IDS.length;
				smBuildingAnimations = new SpriteObject[amountMaps2][];
				for (int i2 = 0; i2 < amountMaps2; i2++) {
					final int amountHighlights = RESOURCE_BUILDINGS_IDS[i2].length;
					smBuildingAnimations[i2] = new SpriteObject[amountHighlights];
					for (int j = 0; j < amountHighlights; j++) {
						smBuildingAnimations[i2][j] = as.get(RESOURCE_BUILDINGS_IDS[i2][j], true);
					}
				}
				break;

			case 8 : // collision points for flags and locks
				final int amountOfMaps = smStructureAnimations.length;
				smFlagPositionsPerSection = new int[amountOfMaps][][][];
				for (int m = 0; m < amountOfMaps; m++) {
					// -1 to skip the background of the map
					final int amountOfHighlights = smStructureAnimations[m].length - 1;
					smFlagPositionsPerSection[m] = new int[amountOfHighlights][][];
					for (int h = 0; h < amountOfHighlights; h++) {
						// Highlight h sits at structure index h + 1 because index 0 is the
						// background. Frame 0 is forced so the points are always read from the
						// same frame.
						final SpriteObject highlight = smStructureAnimations[m][h + 1];
						highlight.setAnimationFrame(0);
						smFlagPositionsPerSection[m][h] = levels_getCollisionPointsXY(highlight);
					}
				}
				// Lock points come from the background sprite, one point per highlight, and
				// getLockPosition reads point j as the lock of section j.
				smLockPositions = new int[amountOfMaps][][];
				for (int m = 0; m < amountOfMaps; m++)
					smLockPositions[m] = levels_getCollisionPointsXY(getBackgroundAnimation(m));
				break;

			case 9 : // arrows
				smArrows = as.get(ResourceIDs.ANM_MAP_ARROWS, true);
				smArrows.setAnimationFrame(0);
				// Walks the arrow sprite's collision data with a running pointer: skip two to the
				// left area X, skip two more to its width, step one to its height, then skip two
				// to the right area X. The X values are offsets from screen center, which is why
				// half the screen width is added.
				short[] animContent = smArrows.getCurrentAnimationData();
				int pointer = smArrows.getCollisionBoxes();
				int halfScreenWidth = Toolkit.getScreenWidth() >> 1;
				smLayoutArrowLeftAreaX = animContent[pointer += 2] + halfScreenWidth;
				smLayoutArrowAreaW = animContent[pointer += 2]; // Arrow Area W
				smLayoutArrowAreaH = animContent[++pointer]; // Arrow Area H
				smLayoutArrowRightAreaX = animContent[pointer += 2] + halfScreenWidth;
				// Centers the area vertically. Subtraction binds before the shift, so a 320 pixel
				// screen and a 60 pixel area give (320 - 60) >> 1 = 130.
				smLayoutArrowAreaY = Toolkit.getScreenHeight() - smLayoutArrowAreaH >> 1;
				smLock = as.get(ResourceIDs.ANM_MAP_LOCK);
				smLockDisappearing = as.get(ResourceIDs.ANM_MAP_LOCK_DISAPPEARING);
				smSecretLevelIndicator = as.get(ResourceIDs.ANM_MAP_SECRET_LEVEL, true);
				smSecretLevelIndicatorLocked = as.get(ResourceIDs.ANM_MAP_SECRET_LEVEL_LOCKED, true);
				break;

			case 10 : // layout metrics
				// Loaded outside the store and read only for its numbers. Its collision data is
				// walked like the arrows': skip three to the top gradient Y, two to its height,
				// three to the bottom gradient Y, two to its height, then two each to the center
				// box X and width.
				SpriteObject layoutSprite = new SpriteObject(DavinciUtilities.loadAnimation(ResourceIDs.ANM_MAP_LAYOUT, false), false);
				smLayoutWidth = layoutSprite.getWidth();
				smLayoutPivotX = layoutSprite.getPivotX();
				animContent = layoutSprite.getCurrentAnimationData();
				pointer = layoutSprite.getCollisionBoxes();
				smLayoutGradientTopY = animContent[pointer += 3];
				smLayoutGradientTopH = animContent[pointer += 2];
				smLayoutGradientBotY = animContent[pointer += 3];
				smLayoutGradientBotH = animContent[pointer += 2];
				smLayoutCenterBoxX = animContent[pointer += 2];
				smLayoutCenterBoxW = animContent[pointer += 2];
				break;

			case 11 : // The levels
				levels_init();
				break;

			case 12 : // init comments object
				Comment.init(smTextFont);
				break;

			// Resolves every section and section-unlocking text up front, matching the id tables'
			// shape, so that drawing and state changes only index arrays.
			case 13 :
				smSectionComments = new String[SECTION_COMMENT_TIDS.length][];
				int i = 0;
				for (i = 0; i < SECTION_COMMENT_TIDS.length; i++) {
					smSectionComments[i] = new String[SECTION_COMMENT_TIDS[i].length];
					for (int j = 0; j < SECTION_COMMENT_TIDS[i].length; j++)
						smSectionComments[i][j] = Toolkit.getText(SECTION_COMMENT_TIDS[i][j]);
				}
				smSectionCommentLockedTrailer = Toolkit.getText(TextIDs.TID_MAP_AREA_LOCKED);

				smSectionUnlockingComments = new String[SECTION_UNLOCKING_COMMENT_TIDS.length][];
				for (i = 0; i < SECTION_UNLOCKING_COMMENT_TIDS.length; i++) {
					smSectionUnlockingComments[i] = new String[SECTION_UNLOCKING_COMMENT_TIDS[i].length];
					for (int j = 0; j < SECTION_UNLOCKING_COMMENT_TIDS[i].length; j++)
						smSectionUnlockingComments[i][j] = Toolkit.getText(SECTION_UNLOCKING_COMMENT_TIDS[i][j]);
				}
				break;

			case 14 :
				// Creates any progress array that is still null (a loaded save fills them first),
				// then makes sure the tutorial's only section is open. unlockSection marks a
				// pending unlock, which is cleared here so the first activate doesn't play the
				// unlock animation for the tutorial.
				initRecordStoreArrays();
				if (!isSectionUnlocked(MAP_TUTORIAL, 0)) {
					unlockSection(MAP_TUTORIAL, 0);
					smUnlockPending = false;
				}
				break;
		}
	}

	/**
	 * Each helper only allocates when its array is null, so arrays filled by loadRecordStore are
	 * kept. If an exception occurs, it is printed and the remaining helpers are skipped.
	 */
	private static final void initRecordStoreArrays() {
		try {
			initLevelUnlockedArray();
			initSectionUnlockedArray();
			initScoreArray();
			initMedalsArray();
			initHoleInOneArray();
			initLevelTokensArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A fresh game starts with level 0 playable and every other level locked.
	 */
	private static final void initLevelUnlockedArray() {
		if (smIsLevelUnlocked == null) {
			smIsLevelUnlocked = new boolean[TOTAL_AMOUNT_OF_LEVELS];
			// Unlock the first level only
			smIsLevelUnlocked[0] = true;
		}
	}

	/**
	 * Sized from the structure table so there is one flag per section; all start locked.
	 */
	private static final void initSectionUnlockedArray() {
		if (smIsSectionUnlocked == null) {
			smIsSectionUnlocked = new boolean[getAmountOfMaps()][];
			for (int m = 0; m < getAmountOfMaps(); m++) {
				smIsSectionUnlocked[m] = new boolean[getAmountOfHighlights(m)];
				for (int h = 0; h < getAmountOfHighlights(m); h++) {
					smIsSectionUnlocked[m][h] = false;
				}
			}
		}
	}

	private static final void initScoreArray() {
		if (smScores == null)
			smScores = new int[TOTAL_AMOUNT_OF_LEVELS];
	}

	private static final void initMedalsArray() {
		if (smMedals == null)
			smMedals = new short[TOTAL_AMOUNT_OF_LEVELS];
	}

	private static final void initHoleInOneArray() {
		if (smHoleInOne == null)
			smHoleInOne = new boolean[TOTAL_AMOUNT_OF_LEVELS];
	}

	private static final void initLevelTokensArray() {
		if (smLevelTokensCollected == null)
			smLevelTokensCollected = new boolean[TOTAL_AMOUNT_OF_LEVELS];
	}

	public static final void screenSizeChanged() {
		Comment.screenSizeChanged();
	}

	/**
	 * Drops sprite references so they can be released, and init must run again before drawing.
	 * Medal names are reloaded lazily by getMedalString. Progress arrays are kept.
	 */
	public static final void freeResources() {
		smStructureAnimations = null;
		smBuildingAnimations = null;

		smArrows = null;
		smLock = null;
		smLockDisappearing = null;
		smSecretLevelIndicator = null;
		smSecretLevelIndicatorLocked = null;

		smMedalNameGold = null;
		smMedalNameSilver = null;
		smMedalNameBronze = null;

		levels_freeResources();
	}

	/**
	 * Every change of map or section goes through here, so the sparkles move to the new highlight
	 * on the next logicUpdate.
	 */
	public static final void setMapAndHighlightIndexes(final int map, final int highlight) {
		smMapIndex = map;
		smHighlightIndex = highlight;
		smSparklesReady = false;
	}

	/**
	 * Resets the camera to the map's vertical origin and chooses the entry state. A pending unlock
	 * wins and jumps to the unlocked section with its animation; lockFound opens the section
	 * chooser; otherwise the level chooser fades in on the current section.
	 */
	public static final void activate(final boolean lockFound) {
		camera_reset();
		if (smUnlockPending) {
			smUnlockPending = false;
			setMapAndHighlightIndexes(smUnlockPendingMap, smUnlockPendingSection);
			changeState(STATE_SECTION_UNLOCK_FADE_IN);
		} else if (lockFound) {
			setMapAndHighlightIndexes(smMapIndex, smHighlightIndex);
			changeState(STATE_SECTION_FADE_IN);
		} else {
			changeState(STATE_LEVEL_FADE_IN);
		}
		// The host index follows the map being shown; logicUpdate updates it again after each
		// slide.
		smHostIndex = smMapIndex;
		Comment.activate();
		smExitPending = false;
		smSparklesReady = false;
	}

	/**
	 * Each entry resets the state clock, hides the softkey background, does that state's one-time
	 * setup and then rebuilds the softkeys. Some entries call changeState again; the inner call
	 * sets the softkeys first, and the outer call rebuilds them for the final state.
	 */
	private static final void changeState(int state) {
		smState = state;
		smStateTimeElapsed = 0;

		SoftkeyBG.hide();

		switch (state) {
			case STATE_SECTION_FADE_IN :
				Transition.play(Transition.TYPE_SILHOUETTE_FADE_IN, DURATION_FADE_IN, Game.getRandomSilhouetteSprite());
				break;
			case STATE_SECTION_UNLOCK_FADE_IN :
				Transition.play(Transition.TYPE_SILHOUETTE_FADE_IN, DURATION_FADE_IN, Game.getRandomSilhouetteSprite());
				break;
			case STATE_SECTION_UNLOCK_ANIMATION :
				smLockDisappearing.setAnimationFrame(0);
				Toolkit.playSoundEffect(ResourceIDs.RID_SND_EFFECT_UNLOCK, 1);
				break;
			case STATE_SECTION_UNLOCK_COMMENT :
				// The commentator is chosen by map index, and the text by the section that was
				// just unlocked.
				Comment.setCommentator(smMapIndex);
				Comment.setComment(smSectionUnlockingComments[smMapIndex][smHighlightIndex]);
				// Continues at keyEventOccurred()
				break;
			case STATE_SECTION_CHOOSING :
				camera_setDestination(0);
				// Entering the strength course's first section while it is still locked opens it
				// on the spot and plays the unlock animation instead of showing the chooser.
				if ((smMapIndex == MAP_STRENGTH_COURSE) && (smHighlightIndex == 0) && !isSectionUnlocked(smMapIndex, smHighlightIndex)) {
					// Unlock section 1-0 of strength course
					unlockSection(MAP_STRENGTH_COURSE, 0);
					smUnlockPending = false;
					changeState(STATE_SECTION_UNLOCK_ANIMATION);
				} else {
					Comment.activate();
					updateSectionComment(smMapIndex, smHighlightIndex);
					// Continues at keyEventOccurred()
				}
				break;
			case STATE_SECTION_TRANSITION_LEFT :
			case STATE_SECTION_TRANSITION_RIGHT :
				camera_setDestination(0);
				Comment.hideCompletely();
				break;
			case STATE_LEVEL_FADE_IN :
				Transition.play(Transition.TYPE_SILHOUETTE_FADE_IN, DURATION_FADE_IN, Game.getRandomSilhouetteSprite());
				levels_activate();
				break;
			case STATE_LEVEL_CHOOSING :
				levels_activate();
				break;
			case STATE_LEVEL_SELECTED_FADE_OUT :
				Transition.play(Transition.TYPE_SILHOUETTE_FADE_OUT, DURATION_FADE_OUT, Game.getRandomSilhouetteSprite());
				Comment.hideCompletely();
				break;
			case STATE_SECRET_LEVEL :
				// The secret level's comment gets the locked suffix while level 99 is locked. The
				// camera target moves up by half the two gradient heights, which is the same
				// offset used to draw the indicator.
				String secretLevelComment = Toolkit.getText(TextIDs.TID_DIALOGUE_CHAR1_SECRET_LEVEL_2);
				if (!isLevelUnlocked(SECRET_LEVEL_NUMBER))
					secretLevelComment += levels_commentLocked;
				camera_setDestination(-(smLayoutGradientTopH + smLayoutGradientBotH >> 1));
				Comment.hideCompletely();
				Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
				Comment.setComment(secretLevelComment);
				break;
			case STATE_SECRET_LEVEL_FADE_OUT :
				Transition.play(Transition.TYPE_SILHOUETTE_FADE_OUT, DURATION_FADE_OUT, Game.getRandomSilhouetteSprite());
				Comment.hideCompletely();
				break;
		}
		updateSoftkeys();
	}

	/**
	 * Appends the locked trailer for closed sections, then wraps the text to the center box width.
	 * doDraw sizes the speech bubble from the resulting line count.
	 */
	private static final void updateSectionComment(int map, int highlight) {
		String comment = smSectionComments[map][highlight];
		if (!isSectionUnlocked(map, highlight))
			comment += smSectionCommentLockedTrailer;
		smSectionTextSplit = MenuObject.splitString(comment, smTextFont, smLayoutCenterBoxW);
	}

	/**
	 * Softkeys depend only on the current state. The level chooser offers Select only on an
	 * unlocked level, and the section chooser hides Menu while FlowProcessor reports a challenge.
	 * Other states get no softkeys.
	 */
	private static final void updateSoftkeys() {
		Toolkit.removeAllSoftKeys();
		switch (smState) {
			case STATE_LEVEL_CHOOSING : {
				Toolkit.setSoftKey(SoftkeyIDs.SK_ID_BACK, 0);
				if (isLevelUnlocked(levels_selectedIndex + levels_currentFirstLevelRealNumber))
					Toolkit.setSoftKey(SoftkeyIDs.SK_ID_SELECT, 0);
				break;
			}
			case STATE_SECTION_UNLOCK_COMMENT : {
				Toolkit.setSoftKey(SoftkeyIDs.SK_ID_CONTINUE, 0);
				break;
			}
			case STATE_SECTION_CHOOSING : {
				Toolkit.setSoftKey(SoftkeyIDs.SK_ID_SELECT, 0);
				if (!FlowProcessor.paIsChallenging)
					Toolkit.setSoftKey(SoftkeyIDs.SK_ID_MENU, 0);
				break;
			}
			case STATE_SECRET_LEVEL : {
				Toolkit.setSoftKey(SoftkeyIDs.SK_ID_BACK, 0);
				if (isLevelUnlocked(SECRET_LEVEL_NUMBER)) {
					Toolkit.setSoftKey(SoftkeyIDs.SK_ID_SELECT, 0);
				}
				break;
			}
		}
	}

	/**
	 * Runs one frame. Shared animations, sparkles, camera and the state clock always advance, then
	 * the current state decides transitions. Returns a MenuIDs event when the screen should be
	 * left (back to the menu, or play the selected level), or -1 to stay.
	 */
	public static final int logicUpdate(final int timeElapsed) {
		smArrows.logicUpdate(timeElapsed);

		// Sparkles are enabled from frame 1 of the current highlight's collision points, once per
		// selection change.
		if (!smSparklesReady) {
			smSparklesReady = true;
			// Add sparkles to the next flag
			final SpriteObject highlightAnimation = getHighlightAnimation(smMapIndex, smHighlightIndex);

			// Get the flags collision points XY
			highlightAnimation.setAnimationFrame(1);
			Sparkles.enable(levels_getCollisionPointsXY(highlightAnimation), 4);
		}
		Sparkles.logicUpdate(timeElapsed);

		camera_update(timeElapsed);
		smStateTimeElapsed += timeElapsed;

		Comment.logicUpdate(timeElapsed);
		final SpriteObject mapBackground = getBackgroundAnimation(smMapIndex);
		mapBackground.logicUpdate(timeElapsed);
		updateBuildings(timeElapsed);

		switch (smState) {
			case STATE_SECTION_FADE_IN :
				if (Transition.logicUpdate(timeElapsed) == Transition.STATUS_FINISHED) {
					changeState(STATE_SECTION_CHOOSING);
				}
				break;
			case STATE_SECTION_UNLOCK_FADE_IN :
				if (Transition.logicUpdate(timeElapsed) == Transition.STATUS_FINISHED) {
					changeState(STATE_SECTION_UNLOCK_ANIMATION);
				}
				break;
			case STATE_SECTION_UNLOCK_ANIMATION :
				smLockDisappearing.logicUpdate(timeElapsed);
				if (smStateTimeElapsed >= DURATION_UNLOCK_ANIMATION) {
					changeState(STATE_SECTION_UNLOCK_COMMENT);
				}
				break;
			case STATE_SECTION_UNLOCK_COMMENT :
				// Continues in keyEventOccurred()
				break;
			case STATE_SECTION_CHOOSING :
				if (smExitPending)
					return MenuIDs.EVENT_BACK_FROM_MAP_SCREEN;
				break;
			case STATE_SECTION_TRANSITION_LEFT :
				// The map slides left toward the next map. Once the slide time has passed, the
				// index moves one map forward, wrapping from the last map to the tutorial, and
				// lands on that map's first section.
				if (smStateTimeElapsed >= DURATION_SECTION_TRANSITION) {
					int newIndex = smMapIndex + 1;
					if (newIndex >= getAmountOfMaps())
						newIndex = 0;
					setMapAndHighlightIndexes(newIndex, 0);
					smHostIndex = smMapIndex;
					// When the slide was started from the level chooser, this enters level
					// choosing in the new section and selects its first flag. changeState has
					// already refreshed the comment for the clamped old index, so the comment and
					// softkeys are refreshed again for index 0.
					if (smAutoMoveNextSectionFirstLevel) {
						smAutoMoveNextSectionFirstLevel = false;
						Comment.hideSpeechBubble();
						changeState(STATE_LEVEL_CHOOSING);
						levels_selectedIndex = 0;
						levels_updateComment();
						updateSoftkeys();
					} else {
						changeState(STATE_SECTION_CHOOSING);
					}
				}
				break;
			case STATE_SECTION_TRANSITION_RIGHT :
				// The mirror case: the slide ends one map back, wrapping from the tutorial to the
				// last map, on that map's last section.
				if (smStateTimeElapsed >= DURATION_SECTION_TRANSITION) {
					int newIndex = smMapIndex - 1;
					if (newIndex < 0)
						newIndex = getAmountOfMaps() - 1;
					setMapAndHighlightIndexes(newIndex, getAmountOfHighlights(newIndex) - 1);
					smHostIndex = smMapIndex;
					if (smAutoMovePreviousSectionFirstLevel) {
						smAutoMovePreviousSectionFirstLevel = false;
						Comment.hideSpeechBubble();
						changeState(STATE_LEVEL_CHOOSING);
						// Selects the last flag of the new section; levels_currentFlagPositions
						// was just replaced by levels_activate inside changeState.
						levels_selectedIndex = levels_currentFlagPositions.length - 1;
						levels_updateComment();
						updateSoftkeys();
					} else {
						changeState(STATE_SECTION_CHOOSING);
					}
				}
				break;
			case STATE_LEVEL_FADE_IN :
				if (Transition.logicUpdate(timeElapsed) == Transition.STATUS_FINISHED) {
					changeState(STATE_LEVEL_CHOOSING);
				}
				break;
			case STATE_LEVEL_CHOOSING :
				levels_logicUpdate(timeElapsed);
				break;
			// The secret fade keeps animating the indicator, then shares the end check with the
			// normal fade. Both leave with EVENT_PLAY_LEVEL once smSelectedLevel has been set.
			case STATE_SECRET_LEVEL_FADE_OUT :
				smSecretLevelIndicator.logicUpdate(timeElapsed);
				// falls through
			case STATE_LEVEL_SELECTED_FADE_OUT :
				if (Transition.logicUpdate(timeElapsed) == Transition.STATUS_FINISHED) {
					return MenuIDs.EVENT_PLAY_LEVEL;
				}
				break;
			case STATE_SECRET_LEVEL :
				smSecretLevelIndicator.logicUpdate(timeElapsed);
				smSecretLevelIndicatorLocked.logicUpdate(timeElapsed);
				break;
		}
		return -1;
	}

	/**
	 * Update the buildings. They can play animations when in certain states, so we update every frame.
	 */
	private static final void updateBuildings(int timeElapsed) {
		// Only the building at the selected map and section animates. Every other one is held on
		// frame 0, so a building restarts from the beginning each time it is selected.
		for (int i = 0; i < smBuildingAnimations.length; i++) {
			for (int j = 0; j < smBuildingAnimations[i].length; j++) {
				if (smBuildingAnimations[i][j] != null) {
					if (i == smMapIndex && j == smHighlightIndex) {
						// Update unlocked building of selected map
						smBuildingAnimations[i][j].logicUpdate(timeElapsed);
					} else {
						// Set other buildings back to frame 0
						smBuildingAnimations[i][j].setAnimationFrame(0);
					}
				}
			}
		}
	}

	/**
	 * Draws the sky and ground first, then the state's content. The map is drawn with its pivot at
	 * screen center, shifted up by camera_posY, so a larger camera Y scrolls the map up.
	 */
	public static final void doDraw(final Graphics gc) {
		final int screenW = Toolkit.getScreenWidth(), screenH = Toolkit.getScreenHeight();
		final int screenCenterX = screenW >> 1, screenCenterY = screenH >> 1;
		// Map draw coordinates
		final int mapPosX = screenCenterX, mapPosY = screenCenterY - camera_posY;
		final int mapWidth = smLayoutWidth;

		drawMapGradientBg(gc, mapPosY);

		switch (smState) {
			case STATE_SECTION_FADE_IN : {
				drawMaps(gc, mapPosX, mapPosY, false);
				Comment.doDraw(gc);
				Transition.doDraw(gc);
				break;
			}
			case STATE_SECTION_UNLOCK_FADE_IN : {
				drawMaps(gc, mapPosX, mapPosY, false);
				final int[] lockPosition = getLockPosition(smMapIndex, smHighlightIndex);
				smLock.draw(gc, lockPosition[0] + mapPosX, lockPosition[1] + mapPosY);
				Transition.doDraw(gc);
				break;
			}
			case STATE_SECTION_UNLOCK_ANIMATION : {
				drawMaps(gc, mapPosX, mapPosY, false);
				final int[] lockPosition = getLockPosition(smMapIndex, smHighlightIndex);
				smLockDisappearing.draw(gc, lockPosition[0] + mapPosX, lockPosition[1] + mapPosY);
				break;
			}
			case STATE_SECTION_UNLOCK_COMMENT : {
				drawMaps(gc, mapPosX, mapPosY, true);
				Comment.doDraw(gc);
				break;
			}
			case STATE_SECTION_CHOOSING : {
				drawMaps(gc, mapPosX, mapPosY, true);
				smArrows.draw(gc, screenCenterX, screenCenterY + Statics.SMARROWS_OFFSET_Y);
				final int textLineHeight = smTextFont.getHeight();
				// The section text block is centered on the screen's middle. Its height is the
				// line count times the font height, and the speech bubble uses the same top and
				// height before the lines are drawn over it.
				final int textHeight = textLineHeight * smSectionTextSplit.length;
				int currY = screenCenterY - (textHeight >> 1);
				SpeechBubble.doDraw(gc, ResourceIDs.ANM_SPEECH_BOX, screenCenterX + smLayoutCenterBoxX, currY, smLayoutCenterBoxW, textHeight);
				for (int i = 0; i < smSectionTextSplit.length; i++) {
					smTextFont.drawString(gc, smSectionTextSplit[i], screenCenterX, currY, Graphics.HCENTER | Graphics.TOP);
					currY += textLineHeight;
				}
				break;
			}
			case STATE_SECTION_TRANSITION_LEFT : {
				// Slide progress in 1/1024 steps. At 600 of 1200 units, (600 << 10) / 1200 = 512,
				// which moves the maps by 512 * width >> 10, half a map width. At the end it
				// reaches a full width, matching the next map's resting place.
				final int percentage = (smStateTimeElapsed << 10) / DURATION_SECTION_TRANSITION;
				drawMaps(gc, mapPosX - ((percentage * mapWidth) >> 10), mapPosY, false);
				smArrows.draw(gc, screenCenterX, screenCenterY);
				Comment.doDraw(gc);
				break;
			}
			case STATE_SECTION_TRANSITION_RIGHT : {
				final int percentage = (smStateTimeElapsed << 10) / DURATION_SECTION_TRANSITION;
				drawMaps(gc, mapPosX + ((percentage * mapWidth) >> 10), mapPosY, false);
				smArrows.draw(gc, screenCenterX, screenCenterY);
				Comment.doDraw(gc);
				break;
			}
			case STATE_LEVEL_FADE_IN : {
				levels_doDraw(gc, mapPosX, mapPosY);
				Transition.doDraw(gc);
				break;
			}
			case STATE_LEVEL_CHOOSING : {
				levels_doDraw(gc, mapPosX, mapPosY);
				smArrows.draw(gc, screenCenterX, screenCenterY + Statics.ARROW_OFFSET_LEVEL_CHOOSING);
				break;
			}
			case STATE_LEVEL_SELECTED_FADE_OUT : {
				levels_doDraw(gc, mapPosX, mapPosY);
				Transition.doDraw(gc);
				break;
			}
			case STATE_SECRET_LEVEL : {
				drawMaps(gc, mapPosX, mapPosY, false);

				if (isLevelUnlocked(SECRET_LEVEL_NUMBER)) {
					smSecretLevelIndicator.draw(gc, mapPosX, mapPosY - (smLayoutGradientTopH + smLayoutGradientBotH >> 1));
				} else {
					smSecretLevelIndicatorLocked.draw(gc, mapPosX, mapPosY - (smLayoutGradientTopH + smLayoutGradientBotH >> 1));
				}
				Comment.doDraw(gc);
				break;
			}
			case STATE_SECRET_LEVEL_FADE_OUT : {
				drawMaps(gc, mapPosX, mapPosY, false);
				smSecretLevelIndicator.draw(gc, mapPosX, mapPosY - (smLayoutGradientTopH + smLayoutGradientBotH >> 1));
				Transition.doDraw(gc);
				break;
			}
		}
	}

	private static final void drawDebugArrowAreas(final Graphics gc) {
		gc.setColor(0xff00ff);
		gc.drawRect(smLayoutArrowLeftAreaX, smLayoutArrowAreaY, smLayoutArrowAreaW, smLayoutArrowAreaH);
		gc.drawRect(smLayoutArrowRightAreaX, smLayoutArrowAreaY, smLayoutArrowAreaW, smLayoutArrowAreaH);
	}

	/**
	 * Draws the current map plus as many neighbours as needed to fill the screen width, wrapping
	 * map indexes at both ends so the park loops. The highlights flag only controls the sparkles,
	 * which only the current map gets.
	 */
	private static final void drawMaps(final Graphics gc, final int mapPosX, final int mapPosY, final boolean drawHighlights) {
		SpriteObject mapBackground = getBackgroundAnimation(smMapIndex);
		mapBackground.draw(gc, mapPosX, mapPosY);
		drawLandmarkBuildings(gc, smMapIndex, mapPosX, mapPosY);
		if (drawHighlights)
			Sparkles.doDraw(gc, mapPosX, mapPosY);
		drawMapLocks(gc, smMapIndex, mapPosX, mapPosY);

		// Draw next map(s)
		int mapId = smMapIndex, currentMapPosX = mapPosX;
		// Adds maps to the right while the right edge of the last drawn map is still inside the
		// screen.
		while (currentMapPosX - mapBackground.getPivotX() + smLayoutWidth < Toolkit.getScreenWidth()) {
			currentMapPosX += smLayoutWidth;
			mapId++;
			if (mapId >= getAmountOfMaps()) {
				mapId = 0;
			}
			mapBackground = getBackgroundAnimation(mapId);
			mapBackground.draw(gc, currentMapPosX, mapPosY);
			drawLandmarkBuildings(gc, mapId, currentMapPosX, mapPosY);
			drawMapLocks(gc, mapId, currentMapPosX, mapPosY);
		}
		// Draw previous map(s)
		mapId = smMapIndex;
		currentMapPosX = mapPosX;
		// Adds maps to the left while the current leftmost map's left edge (its X minus the layout
		// pivot) is still at or to the right of the screen's left edge.
		while (currentMapPosX - smLayoutPivotX >= 0) {
			currentMapPosX -= smLayoutWidth;
			mapId--;
			if (mapId < 0) {
				mapId = getAmountOfMaps() - 1;
			}
			mapBackground = getBackgroundAnimation(mapId);
			mapBackground.draw(gc, currentMapPosX, mapPosY);
			drawLandmarkBuildings(gc, mapId, currentMapPosX, mapPosY);
			drawMapLocks(gc, mapId, currentMapPosX, mapPosY);
		}
	}

	private static final void drawLandmarkBuildings(final Graphics g, final int map, final int x, final int y) {
		final SpriteObject[] buildings = smBuildingAnimations[map];
		for (int i = 0; i < buildings.length; i++) {
			if (buildings[i] != null) {
				buildings[i].draw(g, x, y);
			}
		}
	}

	/**
	 * Fills above the map's top gradient line and below its bottom one. It draws a vertical
	 * gradient when more than five pixels are visible, a flat fill when one to five are, and
	 * nothing when the area is off screen. mapPosY already includes the camera offset, so the
	 * bands follow the scroll.
	 */
	private static final void drawMapGradientBg(final Graphics gc, final int mapPosY) {
		final int screenW = Toolkit.getScreenWidth(), screenH = Toolkit.getScreenHeight();
		int h = smLayoutGradientTopY + smLayoutGradientTopH + mapPosY;
		if (h > 5) {
			MenuObject.drawGradientRect(gc, 0, 0, screenW, h, Statics.COLOR_GRADIENT_BG_TOP_1, Statics.COLOR_GRADIENT_BG_TOP_2, 5);
		} else if (h > 0) {
			gc.setColor(Statics.COLOR_GRADIENT_BG_TOP_2);
			gc.fillRect(0, 0, screenW, h);
		}
		h = screenH - (smLayoutGradientBotY + mapPosY);
		if (h > 5) {
			MenuObject.drawGradientRect(gc, 0, smLayoutGradientBotY + mapPosY, screenW, h, Statics.COLOR_GRADIENT_BG_BOT_1, Statics.COLOR_GRADIENT_BG_BOT_2, 5);
		} else if (h > 0) {
			gc.setColor(Statics.COLOR_GRADIENT_BG_BOT_1);
			gc.fillRect(0, smLayoutGradientBotY + mapPosY, screenW, h);
		}
	}

	/**
	 * Also aims the camera: while a section state is shown, the selected section's lock Y becomes
	 * the camera destination, so drawing steers the camera that logicUpdate then moves.
	 */
	private static final void drawMapLocks(final Graphics g, final int map, final int x, final int y) {
		for (int j = 0; j < getAmountOfHighlights(map); j++) {
			final int[] lockPosition = getLockPosition(map, j);
			if (map == smMapIndex && j == smHighlightIndex && (smState == STATE_SECTION_CHOOSING || smState == STATE_SECTION_UNLOCK_ANIMATION || smState == STATE_SECTION_UNLOCK_COMMENT || smState == STATE_SECTION_UNLOCK_FADE_IN)) {
				camera_setDestination(lockPosition[1]);
			}
			if (!isSectionUnlocked(map, j)) {
				smLock.draw(g, lockPosition[0] + x, lockPosition[1] + y);
			}
		}
	}

	/**
	 * Routes input by state. Confirm is eventType 0 with game action 12, or eventType 3 with the
	 * matching softkey code. Game actions 11 and 13 are the ones sent by taps on the left and
	 * right arrows.
	 */
	public static final void keyEventOccurred(final int keyCode, final int eventType, final int gameAction) {
		if (smState == STATE_SECTION_UNLOCK_COMMENT) {
			if ((eventType == 0 && gameAction == 12) || (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_CONTINUE)) {
				changeState(STATE_SECTION_CHOOSING);
			}
		} else if (smState == STATE_LEVEL_CHOOSING) {
			levels_keyEventOccurred(keyCode, eventType, gameAction);
		} else if (smState == STATE_SECTION_CHOOSING) {
			if ((eventType == 0 && gameAction == 12) || (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_SELECT)) {
				Comment.hideSpeechBubble();
				changeState(STATE_LEVEL_CHOOSING);
				// Select the first level without at least a silver medal
				for (int i = 0; i < levels_currentFlagPositions.length; i++) {
					final int levelNumber = levels_currentFirstLevelRealNumber + i;
					final int medal = getMedal(levelNumber);
					if (medal == MEDAL_NONE || medal == MEDAL_BRONZE) {
						levels_selectedIndex = i;
						levels_updateComment();
						break;
					}
				}
				changeState(STATE_LEVEL_CHOOSING);
			} else if (eventType == 0 && gameAction == 11) {
				// Moving past the first section starts a slide to the previous map; otherwise the
				// selection and text change in place.
				if (smHighlightIndex == 0) {
					changeState(STATE_SECTION_TRANSITION_RIGHT);
				} else {
					setMapAndHighlightIndexes(smMapIndex, smHighlightIndex - 1);
					updateSectionComment(smMapIndex, smHighlightIndex);
				}
			} else if (eventType == 0 && gameAction == 13) {
				// Moving past the map's last section starts a slide to the next map.
				if (smHighlightIndex == getAmountOfHighlights(smMapIndex) - 1) {
					changeState(STATE_SECTION_TRANSITION_LEFT);
				} else {
					setMapAndHighlightIndexes(smMapIndex, smHighlightIndex + 1);
					updateSectionComment(smMapIndex, smHighlightIndex);
				}
			} else if (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_MENU) {
				smExitPending = true;
			}
		} else if (smState == STATE_SECRET_LEVEL) {
			if ((eventType == 0 && gameAction == 12) || (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_SELECT)) {
				if (isLevelUnlocked(SECRET_LEVEL_NUMBER)) {
					smSelectedLevel = SECRET_LEVEL_NUMBER;
					changeState(STATE_SECRET_LEVEL_FADE_OUT);
				}
			} else if ((eventType == 0 && gameAction == 11) || (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_BACK)) {
				Comment.hideCompletely();
				changeState(STATE_LEVEL_CHOOSING);
			}
		}
	}

	/**
	 * Only taps (pressed == 0) inside an arrow rectangle count, and they are turned into the same
	 * left or right key events as the keypad.
	 */
	public static final void pointerEventOccurred(int x, int y, final int pressed) {
		if (pressed == 0) {
			// Check if on arrow Y range
			if (y >= smLayoutArrowAreaY && y < smLayoutArrowAreaY + smLayoutArrowAreaH) {
				// Check if on left arrow X range
				if (x >= smLayoutArrowLeftAreaX && x < smLayoutArrowLeftAreaX + smLayoutArrowAreaW) {
					keyEventOccurred(0, 0, 11);
				}
				// Check if on right arrow X range
				else if (x >= smLayoutArrowRightAreaX && x < smLayoutArrowRightAreaX + smLayoutArrowAreaW) {
					keyEventOccurred(0, 0, 13);
				}
			}
		}
	}

	/**
	 * Called when the level selection moves before the section's first flag. Within a map it
	 * switches to the previous section at once and selects its last flag. At the map's first
	 * section it starts a slide, and the flag makes the end of the slide do the same.
	 */
	private static final void goToPreviousSectionLastLevel() {
		smAutoMovePreviousSectionFirstLevel = true;
		if (smHighlightIndex == 0) {
			changeState(STATE_SECTION_TRANSITION_RIGHT);
		} else {
			setMapAndHighlightIndexes(smMapIndex, smHighlightIndex - 1);
			Comment.hideSpeechBubble();
			changeState(STATE_LEVEL_CHOOSING);
			levels_selectedIndex = levels_currentFlagPositions.length - 1;
			levels_updateComment();
		}
	}

	/**
	 * Called when the selection moves past the section's last flag. From the tutorial while the
	 * strength course is still locked, it slides without setting the flag, so the slide ends in
	 * the section chooser, whose entry for map 1 section 0 unlocks it and plays the animation.
	 */
	private static final void goToNextSectionFirstLevel() {
		if (smMapIndex == MAP_TUTORIAL && !isSectionUnlocked(MAP_STRENGTH_COURSE, 0)) {
			changeState(STATE_SECTION_TRANSITION_LEFT);
		} else {
			smAutoMoveNextSectionFirstLevel = true;
			if (smHighlightIndex == getAmountOfHighlights(smMapIndex) - 1) {
				changeState(STATE_SECTION_TRANSITION_LEFT);
			} else {
				setMapAndHighlightIndexes(smMapIndex, smHighlightIndex + 1);
				Comment.hideSpeechBubble();
				changeState(STATE_LEVEL_CHOOSING);
				levels_selectedIndex = 0;
				levels_updateComment();
			}
		}
	}

	public static final String getMapCompletedMessage() {
		return smMapCompletedMessage;
	}

	private static final void setMapCompletedMessage(String msg) {
		smMapCompletedMessage = msg;
	}

	public static final void clearMapCompletedMessage() {
		smMapCompletedMessage = null;
	}

	// ------------------------------------------------------------------
	//
	// GETTERS AND SETTERS
	//
	// ------------------------------------------------------------------

	public static final boolean isTutorialLevel() {
		// True for levels 0, 1 and 2, which getFirstLevelOfSection and getAmountOfLevels place in
		// the tutorial map's single section.
		return (smSelectedLevel == LEVELS_TUTORIAL || smSelectedLevel == LEVELS_POWER_0 || smSelectedLevel == LEVELS_POWER_1);
	}

	public static final boolean isSecretLevel() {
		return (getLevel() == SECRET_LEVEL_NUMBER);
	}

	/**
	 * Level counts per section, indexed [map][highlight]: 3 in the tutorial and 10, 10, 4 in each
	 * course, 99 in all.
	 */
	public static int getAmountOfLevels(final int map, final int highlight) {
		final int[][] amountOfLevelsPerSection = {
				{3},
				{10, 10, 4},
				{10, 10, 4},
				{10, 10, 4},
				{10, 10, 4}
		};
		return amountOfLevelsPerSection[map][highlight];
	}

	/**
	 * Global number of each section's first level; each row follows from the counts above. For
	 * example, course 1 starts at 3, then 3 + 10 = 13 and 13 + 10 = 23, ending at 26 so course 2
	 * starts at 27. The smarts course ends at 95 + 4 - 1 = 98, just before SECRET_LEVEL_NUMBER.
	 */
	public static final int getFirstLevelOfSection(final int map, final int highlight) {
		final int[][] firstLevelIndexesPerHighlight = {
				new int[1],
				{3, 13, 23},
				{27, 37, 47},
				{51, 61, 71},
				{75, 85, 95},
		};
		return firstLevelIndexesPerHighlight[map][highlight];
	}

	// ------------------------------------------------------------------
	//
	// MAP INFORMATION METHODS
	//
	// ------------------------------------------------------------------

	private static final int[][] getFlagPositions(final int map, final int highlight) {
		return smFlagPositionsPerSection[map][highlight];
	}

	private static final SpriteObject getBackgroundAnimation(final int map) {
		return smStructureAnimations[map][0];
	}

	/**
	 * Highlight sprites start at structure index 1, after the background.
	 */
	private static final SpriteObject getHighlightAnimation(final int map, final int highlight) {
		return smStructureAnimations[map][highlight + 1];
	}

	private static final int getAmountOfMaps() {
		return RESOURCE_STRUCTURE_IDS.length;
	}

	/**
	 * A map's section count is its structure row length without the background.
	 */
	public static final int getAmountOfHighlights(final int map) {
		return RESOURCE_STRUCTURE_IDS[map].length - 1;
	}

	// ------------------------------------------------------------------
	//
	// UNLOCKING METHODS
	//
	// ------------------------------------------------------------------

	public static final boolean isSectionUnlocked(final int map, final int highlight) {
		return smIsSectionUnlocked[map][highlight];
	}

	/**
	 * Opening a section also opens its first level, which moves the level selection there. It
	 * flags a pending unlock so the next activate plays the unlock animation for it.
	 */
	public static final void unlockSection(final int map, final int highlight) {
		smIsSectionUnlocked[map][highlight] = true;
		unlockLevel(getFirstLevelOfSection(map, highlight));
		smUnlockPending = true;
		smUnlockPendingMap = map;
		smUnlockPendingSection = highlight;
	}

	public static final boolean isLevelUnlocked(final int level) {
		return smIsLevelUnlocked[level];
	}

	/**
	 * Also moves the current map, section and selected flag to this level through
	 * levels_moveSelectionTo, so unlocking changes what the map shows next.
	 */
	public static final void unlockLevel(final int level) {
		smIsLevelUnlocked[level] = true;
		levels_moveSelectionTo(level);
	}

	private static final int[] getLockPosition(final int map, final int highlight) {
		return smLockPositions[map][highlight];
	}

	// ------------------------------------------------------------------
	//
	// SCORING
	//
	// ------------------------------------------------------------------

	private static final int getScore(final int level) {
		return smScores[level];
	}

	/**
	 * Medal names are looked up on first use and cached, and freeResources clears the cache. No
	 * medal gives an empty string.
	 */
	private static final String getMedalString(final int level) {
		String medalString;
		final short medal = smMedals[level];
		switch (medal) {
			case MEDAL_GOLD :
				if (smMedalNameGold == null)
					smMedalNameGold = Toolkit.getText(TextIDs.TID_MAP_LVL_MEDAL_GOLD);
				medalString = smMedalNameGold;
				break;
			case MEDAL_SILVER :
				if (smMedalNameSilver == null)
					smMedalNameSilver = Toolkit.getText(TextIDs.TID_MAP_LVL_MEDAL_SILVER);
				medalString = smMedalNameSilver;
				break;
			case MEDAL_BRONZE :
				if (smMedalNameBronze == null)
					smMedalNameBronze = Toolkit.getText(TextIDs.TID_MAP_LVL_MEDAL_BRONZE);
				medalString = smMedalNameBronze;
				break;
			default :
				medalString = "";
		}
		return medalString;
	}

	public static final short getMedal(final int level) {
		return smMedals[level];
	}

	public static final boolean isHoleInOne(final int level) {
		return smHoleInOne[level];
	}

	public static final int getLevel() {
		return smSelectedLevel;
	}

	public static final void setLevelAsSelected(int level) {
		smSelectedLevel = level;
	}

	public static final int getSelectedMap() {
		return smMapIndex;
	}

	/**
	 * The map index minus one, so the tutorial gives -1.
	 */
	public static final int getSelectedLowEndMap() {
		return smMapIndex - 1;
	}

	public static final int getSelectedHighlight() {
		return smHighlightIndex;
	}

	public static final int getHostIndex() {
		return smHostIndex;
	}

	/**
	 * Records a finished level's score and returns the medal it earns, checking the Tuner
	 * thresholds gold first. Nothing is stored unless the score beats the stored one, and unlocks
	 * run only when the medal also changes. Map and section come from the current selection, not
	 * from the level, so the level is expected to lie in the selected section.
	 */
	public static final short setHighScore(final int level, final int score) {
		final short oldMedal = smMedals[level], newMedal;
		newMedal = (short) (score >= Tuner.SCORE_OBJECTIVE_GOLD_MEDAL ? MEDAL_GOLD : score >= Tuner.SCORE_OBJECTIVE_SILVER_MEDAL ? MEDAL_SILVER : score >= Tuner.SCORE_OBJECTIVE_BRONZE_MEDAL ? MEDAL_BRONZE : MEDAL_NONE);

		if (score > smScores[level]) {
			smScores[level] = score;
			smMedals[level] = newMedal;

			// The medal changed: this may unlock the next level, the next section or a character property
			if (oldMedal != newMedal) {
				// The secret level belongs to no section, so it only counts towards its
				// achievement.
				if (isSecretLevel()) {
					Achievements.improve(Achievements.ACHIEVEMENT_SECRET_TRACK_100);
					return newMedal;
				}

				final int map = smMapIndex, section = smHighlightIndex;

				final boolean newGameUnlocked, lastMap, lastSection;
				lastMap = (map == getAmountOfMaps() - 1);
				lastSection = (section == getAmountOfHighlights(map) - 1);
				newGameUnlocked = (lastSection && lastMap);

				// nextSectionIsLocked refers to the section after this one, which is the next
				// map's first section when this is the map's last section. At the very last
				// section of the game there is no next section, so it is treated as locked.
				boolean nextSectionMatters = !newGameUnlocked;
				boolean nextSectionIsLocked;
				if (nextSectionMatters) {
					if (lastSection) {
						final int nextMap = map + 1;
						nextSectionIsLocked = !isSectionUnlocked(nextMap, 0);// the first section of the next map is locked
					} else {
						final int nextSection = section + 1;
						nextSectionIsLocked = !isSectionUnlocked(map, nextSection);// the next section is locked
					}
				} else {
					nextSectionIsLocked = true;// end of game
				}

				final int firstLevelOfSection = getFirstLevelOfSection(map, section);
				final int lastLevelOfSection = firstLevelOfSection + getAmountOfLevels(map, section) - 1;

				// challengesCompleted needs silver or gold on every level in the section,
				// allBronze needs at least bronze on each, and firstBronze keeps the
				// lowest-numbered bronze level. For example, medals gold, bronze, none give false,
				// false and the second level.
				boolean challengesCompleted = true, allBronze = true;
				int firstBronze = -1;
				for (int i = firstLevelOfSection; i <= lastLevelOfSection; i++) {
					if (smMedals[i] == MEDAL_NONE || smMedals[i] == MEDAL_BRONZE)
						challengesCompleted = false;
					if (smMedals[i] == MEDAL_NONE)
						allBronze = false;
					if (firstBronze == -1 && smMedals[i] == MEDAL_BRONZE)
						firstBronze = i;
				}
				final boolean levelIsLastOfSection = (lastLevelOfSection == level);
				// On full completion of a map's last section, the tutorial gives an achievement
				// and courses 1 to 3 give a character plus an achievement. The smarts course's
				// last section gives a character, an achievement and the secret level. Otherwise a
				// still-locked next section is opened; at a map's end this crosses to the next
				// map's first section and also sets the public flags and the completed message.
				if (challengesCompleted) {
					if (lastSection) {
						if (map == MAP_TUTORIAL) {
							Achievements.improve(Achievements.ACHIEVEMENT_COMPLETE_TUTORIAL);
						} else if (map == MAP_STRENGTH_COURSE) {
							CharacterProperties.unlock(CharacterProperties.MACHO_MUSTACHO);
							Achievements.improve(Achievements.ACHIEVEMENT_MUSTACHO);
						} else if (map == MAP_SKILL_COURSE) {
							CharacterProperties.unlock(CharacterProperties.AMBER);
							Achievements.improve(Achievements.ACHIEVEMENT_AMBER);
						} else if (map == MAP_SPEED_COURSE) {
							CharacterProperties.unlock(CharacterProperties.SWIFT_STROKER);
							Achievements.improve(Achievements.ACHIEVEMENT_SWIFT_STROKER);
						}
					}
					if (newGameUnlocked) {
						if (map == MAP_SMARTS_COURSE) {
							CharacterProperties.unlock(CharacterProperties.DR_PUTT);
							Achievements.improve(Achievements.ACHIEVEMENT_DR_PUTT);
							// Unlock secret level
							unlockLevel(SECRET_LEVEL_NUMBER);
						}
					} else if (nextSectionIsLocked) {
						if (lastSection) {
							if (!lastMap) {
								unlockSection(map + 1, 0);
							}
							isLastLevelOfPark = lastSection;
							nextSectionLocked = true;
							setMapCompletedMessage(Toolkit.getText(MAP_COMPLETED_MESSAGE_TIDS[map]));
						} else {
							unlockSection(map, section + 1);
						}
					}
				} else {
					// Without full completion, a medal opens the next level inside the section;
					// for example, a bronze on level 5 unlocks level 6. Otherwise, when every
					// level has at least bronze, the selection moves to the first bronze one.
					if (newMedal != MEDAL_NONE && !isLevelUnlocked(level + 1) && !levelIsLastOfSection) {
						unlockLevel(level + 1);
					} else if (allBronze && firstBronze != -1) {
						levels_moveSelectionTo(firstBronze);
					}
				}
			}
		}

		return newMedal;
	}

	/**
	 * Only ever sets the flag, so a later round without a hole in one keeps an earlier one.
	 */
	public static final void setHoleInOne(final int level, final boolean isHoleInOne) {
		if (isHoleInOne) {
			smHoleInOne[level] = isHoleInOne;
		}
	}

	public static final void setLevelTokenAsCollected(final int level) {
		smLevelTokensCollected[level] = true;
	}

	public static final boolean isLevelTokenCollected(final int level) {
		return smLevelTokensCollected[level];
	}

	/**
	 * Reads progress in exactly the order saveRecordStore writes it. That order is: section flags
	 * with a map count and per-map lengths, then 100 level flags, 100 int scores, 100 short
	 * medals, 100 hole-in-one flags, 100 token flags, the pending unlock, and finally the map and
	 * section indexes. The section array takes the saved shape, while per-level arrays are reused
	 * if present.
	 */
	public static final void loadRecordStore(final DataInputStream in) throws IOException {
		// Unlock sections array
		final int unlockedSectionsSize = in.readInt();
		smIsSectionUnlocked = new boolean[unlockedSectionsSize][];
		for (int m = 0; m < unlockedSectionsSize; m++) {
			final int length = in.readInt();
			smIsSectionUnlocked[m] = new boolean[length];
			for (int h = 0; h < length; h++)
				smIsSectionUnlocked[m][h] = in.readBoolean();
		}

		// Unlock level array
		if (smIsLevelUnlocked == null)
			smIsLevelUnlocked = new boolean[TOTAL_AMOUNT_OF_LEVELS];
		int i = 0;
		for (i = 0; i < TOTAL_AMOUNT_OF_LEVELS; i++)
			smIsLevelUnlocked[i] = in.readBoolean();

		// Score array
		if (smScores == null)
			smScores = new int[TOTAL_AMOUNT_OF_LEVELS];
		for (i = 0; i < TOTAL_AMOUNT_OF_LEVELS; i++)
			smScores[i] = in.readInt();

		// Medals
		if (smMedals == null)
			smMedals = new short[TOTAL_AMOUNT_OF_LEVELS];
		for (i = 0; i < TOTAL_AMOUNT_OF_LEVELS; i++)
			smMedals[i] = in.readShort();

		// Hole In One
		if (smHoleInOne == null)
			smHoleInOne = new boolean[TOTAL_AMOUNT_OF_LEVELS];
		for (i = 0; i < TOTAL_AMOUNT_OF_LEVELS; i++)
			smHoleInOne[i] = in.readBoolean();

		// Level tokens
		if (smLevelTokensCollected == null)
			smLevelTokensCollected = new boolean[TOTAL_AMOUNT_OF_LEVELS];
		for (i = 0; i < TOTAL_AMOUNT_OF_LEVELS; i++)
			smLevelTokensCollected[i] = in.readBoolean();

		// Some unlock variables
		smUnlockPending = in.readBoolean();
		smUnlockPendingMap = in.readInt();
		smUnlockPendingSection = in.readInt();

		smMapIndex = in.readInt();
		smHighlightIndex = in.readInt();
	}

	public static final void saveRecordStore(final DataOutputStream out) throws IOException {
		// Null arrays are created with their defaults first, so saving right after
		// resetRecordStore writes a fresh game.
		initRecordStoreArrays();

		// Unlock sections array
		final int unlockedSectionsSize = smIsSectionUnlocked.length;
		out.writeInt(unlockedSectionsSize);
		for (int m = 0; m < unlockedSectionsSize; m++) {
			final int length = smIsSectionUnlocked[m].length;
			out.writeInt(length);
			for (int h = 0; h < length; h++)
				out.writeBoolean(smIsSectionUnlocked[m][h]);
		}

		// Unlock level array
		int i;
		for (i = 0; i < TOTAL_AMOUNT_OF_LEVELS; i++)
			out.writeBoolean(smIsLevelUnlocked[i]);

		// Score array
		for (i = 0; i < TOTAL_AMOUNT_OF_LEVELS; i++)
			out.writeInt(smScores[i]);

		// Medals
		for (i = 0; i < TOTAL_AMOUNT_OF_LEVELS; i++)
			out.writeShort(smMedals[i]);

		// Hole In One
		for (i = 0; i < TOTAL_AMOUNT_OF_LEVELS; i++)
			out.writeBoolean(smHoleInOne[i]);

		// Level tokens
		for (i = 0; i < TOTAL_AMOUNT_OF_LEVELS; i++)
			out.writeBoolean(smLevelTokensCollected[i]);

		// Some unlock variables
		out.writeBoolean(smUnlockPending);
		out.writeInt(smUnlockPendingMap);
		out.writeInt(smUnlockPendingSection);

		out.writeInt(smMapIndex);
		out.writeInt(smHighlightIndex);
	}

	/**
	 * Arrays become null rather than cleared; init step 14 or saveRecordStore recreates them with
	 * fresh-game defaults.
	 */
	public static final void resetRecordStore() {
		smIsLevelUnlocked = null;
		smIsSectionUnlocked = null;
		smScores = null;
		smMedals = null;
		smHoleInOne = null;
		smLevelTokensCollected = null;
		smUnlockPending = false;
		smUnlockPendingMap = 0;
		smUnlockPendingSection = 0;
		smMapIndex = 0;
		smHighlightIndex = 0;
	}

	public static void setCheats(final boolean cheatsEnabled) {
		smCheatsEnabled = cheatsEnabled;
	}

	// ------------------------------------------------------------------
	//
	// LEVEL SELECTION
	//
	// ------------------------------------------------------------------
	private static final void levels_init() {
		// Loads the level chooser's flag, selector and lock sprites and its comment texts. One
		// sprite of each kind is drawn at every flag position that needs it.
		levels_holeInOneAddOn = AnimationStore.getInstance().get(ResourceIDs.ANM_MAP_FLAG_HOLE_IN_ONE);

		levels_flagBronze = AnimationStore.getInstance().get(ResourceIDs.ANM_MAP_FLAG_BRONZE, true);

		levels_flagSilver = AnimationStore.getInstance().get(ResourceIDs.ANM_MAP_FLAG_SILVER, true);

		levels_flagGold = AnimationStore.getInstance().get(ResourceIDs.ANM_MAP_FLAG_GOLD, true);

		levels_incompleteFlag = AnimationStore.getInstance().get(ResourceIDs.ANM_MAP_FLAG_INCOMPLETE);

		levels_flagSelector = AnimationStore.getInstance().get(ResourceIDs.ANM_MAP_FLAG_SELECTOR, true);
		levels_flagSelector.setAnimationFrame(0);

		levels_smallLock = AnimationStore.getInstance().get(ResourceIDs.ANM_MAP_SMALL_LOCK);

		levels_commentInfo = Toolkit.getText(TextIDs.TID_MAP_LVL_INFO);
		levels_commentScore = Toolkit.getText(TextIDs.TID_MAP_LVL_SCORE);
		levels_commentNotDone = Toolkit.getText(TextIDs.TID_MAP_LVL_NOTDONE);
		levels_commentLocked = Toolkit.getText(TextIDs.TID_MAP_LVL_LOCKED);
		levels_commentSoLocked = Toolkit.getText(TextIDs.TID_MAP_LVL_SO_LOCKED);
		levels_commentComplete = Toolkit.getText(TextIDs.TID_MAP_LVL_DONE);
		levels_commentIncomplete = Toolkit.getText(TextIDs.TID_MAP_LVL_UNDONE);
	}

	private static final void levels_freeResources() {
		levels_holeInOneAddOn = null;
		levels_flagBronze = null;
		levels_flagSilver = null;
		levels_flagGold = null;
		levels_incompleteFlag = null;
		levels_flagSelector = null;
		levels_smallLock = null;

		levels_currentMapBackground = null;
		levels_currentFlagPositions = null;

		Sparkles.freeResources();
	}

	/**
	 * Finds a global level by counting levels map by map and section by section, in the same order
	 * as getFirstLevelOfSection, then selects that map, section and flag. For example, level 14
	 * lies past tutorial levels 0 to 2 and course 1 section 0 (3 to 12), so it becomes map 1,
	 * section 1, flag 1. Level 99 is never reached and leaves the selection alone.
	 */
	private static final void levels_moveSelectionTo(final int selectedLevel) {
		int level = 0;
		for (int m = 0; m < getAmountOfMaps(); m++) {
			for (int h = 0; h < getAmountOfHighlights(m); h++) {
				for (int l = 0; l < getAmountOfLevels(m, h); l++) {
					if (level == selectedLevel) {
						setMapAndHighlightIndexes(m, h);
						levels_selectedIndex = l;
						return;
					}
					level++;
				}
			}
		}
	}

	/**
	 * Reads a sprite's collision data into [count][2] points, used as offsets from the sprite's
	 * draw position. The first value at the collision pointer is the count; then each entry skips
	 * two values to its X, steps one to its Y, and skips two more.
	 */
	private static final int[][] levels_getCollisionPointsXY(final SpriteObject animation) {
		final int dimensions[] = new int[2];

		final short[] animContent = animation.getCurrentAnimationData();
		int pointer = animation.getCollisionBoxes();
		dimensions[0] = animContent[pointer];
		dimensions[1] = 2;

		// Flag positions array
		final int[][] collisionPoints = (int[][]) Array.newInstance(int.class, dimensions);
		for (int i = 0; i < dimensions[0]; i++) {
			collisionPoints[i][0] = animContent[pointer += 2]; // X
			collisionPoints[i][1] = animContent[++pointer]; // Y
			pointer += 2; // Flags
		}

		return collisionPoints;
	}

	/**
	 * Loads the current section into the chooser and clamps the kept flag index into range, so an
	 * index carried over from a larger or smaller section still points at a flag.
	 */
	private static final void levels_activate() {
		levels_levelSelected = false;
		// Get the current map
		final int currentMap = smMapIndex;
		final int currentMapHighlight = smHighlightIndex;

		levels_currentMapBackground = getBackgroundAnimation(currentMap);
		levels_currentFlagPositions = getFlagPositions(currentMap, currentMapHighlight);
		levels_currentFirstLevelRealNumber = getFirstLevelOfSection(currentMap, currentMapHighlight);

		// Force the user to select SOME valid level
		if (levels_selectedIndex < 0) {
			levels_selectedIndex = 0;
		}
		if (levels_selectedIndex >= levels_currentFlagPositions.length) {
			levels_selectedIndex = levels_currentFlagPositions.length - 1;
		}

		Comment.setCommentator(currentMap);

		levels_updateComment();
	}

	/**
	 * Builds the level comment with the level shown one-based, so level 0 reads as 1. The joins
	 * use a two-character backslash-n sequence rather than a newline character.
	 */
	private static final void levels_updateComment() {
		final int levelNumber = levels_currentFirstLevelRealNumber + levels_selectedIndex;
		final int score = getScore(levelNumber);

		final String levelInfo = Toolkit.replaceParameters(levels_commentInfo, new String[] {
			"" + (levelNumber + 1)
		});

		// Levels 0 and 1 only show complete/incomplete instead of a score
		if (levelNumber == LEVELS_TUTORIAL || levelNumber == LEVELS_POWER_0) {
			if (isLevelUnlocked(levelNumber)) {
				final int medal = getMedal(levelNumber);
				if (medal == MEDAL_NONE) {
					Comment.setComment(levelInfo + "\\n" + levels_commentIncomplete);
				} else {
					Comment.setComment(levelInfo + "\\n" + levels_commentComplete);
				}
			} else {
				// Level is locked
				Comment.setComment(levelInfo + levels_commentLocked);
			}
		} else if (isLevelUnlocked(levelNumber)) {
			// The level is unlocked
			final String scoreString = Toolkit.replaceParameters(levels_commentScore, new String[] {
				"" + getScore(levelNumber)
			});
			// A score and medal name are shown when the level has a hole in one or any score above
			// zero; otherwise it reads as not done.
			if (isHoleInOne(levelNumber)) {
				Comment.setComment(levelInfo + scoreString + "\\n" + getMedalString(levelNumber));
			} else if (score >= 1) {
				Comment.setComment(levelInfo + scoreString + "\\n" + getMedalString(levelNumber));
			} else {
				Comment.setComment(levelInfo + levels_commentNotDone);
			}
		} else {
			// Not possible to play this level. It is locked!
			if (isSectionUnlocked(smMapIndex, smHighlightIndex)) {
				Comment.setComment(levelInfo + levels_commentLocked);
			} else {
				Comment.setComment(levelInfo + levels_commentSoLocked);
			}
		}
	}

	// ------- LOGIC -------
	private static final void levels_logicUpdate(final int timeElapsed) {
		// All flags of one medal share one sprite, so advancing it once animates every flag of
		// that kind.
		levels_flagBronze.logicUpdate(timeElapsed);
		levels_flagSilver.logicUpdate(timeElapsed);
		levels_flagGold.logicUpdate(timeElapsed);
		levels_incompleteFlag.logicUpdate(timeElapsed);
		levels_flagSelector.logicUpdate(timeElapsed);
		levels_currentMapBackground.logicUpdate(timeElapsed);

		Comment.logicUpdate(timeElapsed);

		// The selection becomes a global level here rather than in the key handler, so the fade
		// starts on the frame after the key press.
		if (levels_levelSelected) {
			smSelectedLevel = levels_currentFirstLevelRealNumber + levels_selectedIndex;
			changeState(STATE_LEVEL_SELECTED_FADE_OUT);
		}
	}

	/**
	 * Draws the section's background, buildings and highlight, then one flag per level: a
	 * hole-in-one marker behind, then a medal or incomplete flag when unlocked, or a small lock
	 * when locked. The selector, plus another lock for a locked selected level, goes on top, and
	 * the comment is drawn last.
	 */
	private static final void levels_doDraw(final Graphics g, final int mapPosX, final int mapPosY) {
		levels_currentMapBackground.draw(g, mapPosX, mapPosY);
		drawLandmarkBuildings(g, smMapIndex, mapPosX, mapPosY);
		final SpriteObject highlightAnimation = getHighlightAnimation(smMapIndex, smHighlightIndex);
		highlightAnimation.setAnimationFrame(0);
		highlightAnimation.draw(g, mapPosX, mapPosY);

		int selectedX = 0, selectedY = 0;
		boolean selectedIsLocked = false;
		for (int i = 0; i < levels_currentFlagPositions.length; i++) {
			final int posX = levels_currentFlagPositions[i][0] + mapPosX;
			final int posY = levels_currentFlagPositions[i][1] + mapPosY;
			if (i == levels_selectedIndex) {
				selectedX = posX;
				selectedY = posY;
				selectedIsLocked = !isLevelUnlocked(levels_currentFirstLevelRealNumber + i);
			}

			// Add hole-in-one flag behind the 'normal' one
			if (isHoleInOne(levels_currentFirstLevelRealNumber + i)) {
				levels_holeInOneAddOn.draw(g, posX, posY);
			}

			if (isLevelUnlocked(levels_currentFirstLevelRealNumber + i)) {
				switch (getMedal(levels_currentFirstLevelRealNumber + i)) {
					case MEDAL_NONE :
						levels_incompleteFlag.draw(g, posX, posY);
						break;
					case MEDAL_GOLD :
						levels_flagGold.draw(g, posX, posY);
						break;
					case MEDAL_SILVER :
						levels_flagSilver.draw(g, posX, posY);
						break;
					case MEDAL_BRONZE :
						levels_flagBronze.draw(g, posX, posY);
						break;
				}
			} else {
				levels_smallLock.draw(g, posX, posY);
			}
		}

		// Aims the camera at the selected flag's Y in map coordinates; mapPosY is subtracted back
		// out because the loop added it.
		camera_setDestination(selectedY - mapPosY);
		levels_flagSelector.draw(g, selectedX, selectedY);
		if (selectedIsLocked) {
			levels_smallLock.draw(g, selectedX, selectedY);
		}
		Comment.doDraw(g);
	}

	/**
	 * Confirm only marks the selection, and the fade starts in levels_logicUpdate. Left and right
	 * step the flag and cross into neighbouring sections at the ends. Right on level 98, the last
	 * course level, opens the secret level view instead.
	 */
	private static final void levels_keyEventOccurred(final int keyCode, final int eventType, final int gameAction) {
		if ((eventType == 0 && gameAction == 12) || (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_SELECT)) {
			if (isLevelUnlocked(levels_currentFirstLevelRealNumber + levels_selectedIndex)) {
				levels_levelSelected = true;
			}
		}
		if (eventType == 0) {
			final int realLevelNumber = levels_currentFirstLevelRealNumber + levels_selectedIndex;

			if (gameAction == 11) {
				levels_selectedIndex--;
				if (levels_selectedIndex < 0) {
					goToPreviousSectionLastLevel();
				} else {
					levels_updateComment();
				}
				updateSoftkeys();
			} else if (gameAction == 13) {
				if (realLevelNumber == SECRET_LEVEL_NUMBER - 1) {
					changeState(STATE_SECRET_LEVEL);
				} else {
					levels_selectedIndex++;
					if (levels_selectedIndex >= levels_currentFlagPositions.length) {
						goToNextSectionFirstLevel();
					} else {
						levels_updateComment();
					}
					updateSoftkeys();
				}
			}
			else if (smCheatsEnabled) {
				// With cheats on, key 1 unlocks the selected level and records a score of 1000 on
				// it, running the normal unlock rules. Key 2 does the same starting from the
				// section's first level, for each flag but the last.
				if (keyCode == Statics.KEYCODE_KEY_1) {
					unlockLevel(realLevelNumber);
					setHighScore(realLevelNumber, 1000);
				} else if (keyCode == Statics.KEYCODE_KEY_2) {
					unlockLevel(levels_currentFirstLevelRealNumber);
					for (int i = levels_currentFirstLevelRealNumber; i < levels_currentFirstLevelRealNumber + levels_currentFlagPositions.length - 1; i++) {
						setHighScore(i, 1000);
					}
				}
			}
		} else if (eventType == 3) {
			// The back softkey returns to the section chooser on the same section.
			if (keyCode == SoftkeyIDs.SK_ID_BACK) {
				Comment.hideSpeechBubble();
				changeState(STATE_SECTION_CHOOSING);
			}
		}
	}

	// ------------------------------------------------------------------
	//
	// CAMERA/POSITION RELATED METHODS
	//
	// ------------------------------------------------------------------

	private static int camera_posY, camera_destY;

	/**
	 * Puts both the position and the target at 0, where the map's pivot sits at screen center.
	 */
	private static final void camera_reset() {
		camera_posY = 0;
		camera_destY = 0;
	}

	/**
	 * Move the camera toward the destination
	 * 
	 * @param timeElapsed
	 *            time elapsed since the last update
	 */
	private static final void camera_update(final int timeElapsed) {
		// Short frames are pooled until 33 units have built up; the camera then covers difference
		// * pooled time / 256 of the gap. For example, 100 pixels to go after 40 units moves (100
		// * 40) >> 8 = 15. A 5 pixel gap after 33 units gives 0, so it steps one pixel instead,
		// which keeps it from stalling short of the target.
		smMyDeltaTime += timeElapsed;
		// Only move when enough time elapsed
		if (smMyDeltaTime >= MIN_DELTA_TIME) {
			// Spend all time saved up
			final int tempDT = smMyDeltaTime;
			smMyDeltaTime = 0;
			// Get distance to travel from current to end position
			final int difference = camera_destY - camera_posY;
			// Get the part of the distance to travel: multiply, then divide by a power of 2
			final int divVel = (difference * tempDT) >> 8;
			// Move minimal one pixel, and do not accelerate!
			if (divVel > 1 || divVel < -1) {
				camera_posY += divVel;
			} else if (difference > 0) {
				camera_posY++;
			} else if (difference < 0) {
				camera_posY--;
			}
		}
	}

	/**
	 * Set the y position to follow
	 * 
	 * @param y
	 *            the y position to follow
	 */
	private static final void camera_setDestination(final int y) {
		// Only sets the target and camera_update does the moving, so it can be called from every
		// draw without the view jumping.
		camera_destY = y;
	}
}
