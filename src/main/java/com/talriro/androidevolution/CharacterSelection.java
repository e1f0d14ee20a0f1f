/*
 * Runs the character selection menu on the selection and unlock state kept in CharacterProperties.
 * Loading is staged through init, one item per call for getLoadingCount items; activate then
 * resets the exit flags and snaps the selection onto an unlocked character. Key and pointer events
 * move the selection or set the play and back flags, and logicUpdate reports those flags to the
 * caller as return codes. doDraw records where the portrait was drawn, and pointerEventOccurred
 * hit-tests against those positions, so a frame must be drawn before taps on the portrait can
 * register.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;

/**
 * The character selection menu, showing the selected character's name,
 * powerup and portrait, with arrows to browse the characters.
 */
public class CharacterSelection {
	/**
	 * Set by key or pointer input and cleared only in activate, so logicUpdate keeps reporting the
	 * same exit until the menu is activated again.
	 */
	private static boolean smPlay;
	private static boolean smBack;

	/** Texts identifying each golfer in the menu. */
	private static String[] smNames;
	private static String[] smPowerups;

	/** The animations used for the characters locked, unlocked, and the arrows. */
	private static SpriteObject[] smCharacters;
	private static SpriteObject[] smCharactersLocked;
	private static SpriteObject smArrows;

	/** The currently used fonts. */
	private static ImageFont smTitleFont;
	private static ImageFont smTextFont;

	/**
	 * Whether or not cheats are currently enabled. If enabled, the key with
	 * code 8 will unlock the currently selected character.
	 */
	private static boolean smCheatsEnabled = false;
	/** Layouting data to support touch screen interaction. */
	private static int smLayoutCharacterX, smLayoutCharacterY;
	private static int smLayoutArrowAreaY;
	private static int smLayoutArrowLeftAreaX;
	private static int smLayoutArrowRightAreaX;
	private static int smLayoutArrowAreaW, smLayoutArrowAreaH;

	private static String smTitleText;
	private static String smNameHeaderText;
	private static String smPowerupHeaderText;

	/**
	 * One allocation step, one step per character (five) and one step for the texts and fonts: 1 +
	 * 5 + 1.
	 */
	public static int getLoadingCount() {
		return 7;
	}

	/**
	 * Item 0 must come first because it allocates the arrays that items 1 to TOTAL_CHARACTERS
	 * fill, each loading character item - 1. Any higher item loads the headers and stores the
	 * fonts.
	 */
	public static void init(int item, ImageFont titleFont, ImageFont textFont) {
		if (item == 0) {
			smNames = new String[CharacterProperties.TOTAL_CHARACTERS];
			smPowerups = new String[CharacterProperties.TOTAL_CHARACTERS];
			smCharacters = new SpriteObject[CharacterProperties.TOTAL_CHARACTERS];
			smCharactersLocked = new SpriteObject[CharacterProperties.TOTAL_CHARACTERS];

			smArrows = AnimationStore.getInstance().get(
					ResourceIDs.ANM_MAP_ARROWS);
			smArrows.setAnimationFrame(0);

			// Set up the layouting properties from the arrows' collision boxes:
			short[] clBoxes = smArrows.getCurrentAnimationData();
			// Offset of the collision box data inside the animation data. The left area's x, the
			// shared width and height, and the right area's x are all read relative to that
			// offset.
			int clB = smArrows.getCollisionBoxes();

			int hCenter = Toolkit.getScreenWidth() >> 1;
			smLayoutArrowLeftAreaX = hCenter + clBoxes[clB + 2];
			smLayoutArrowAreaW = clBoxes[clB + 4];
			smLayoutArrowAreaH = clBoxes[clB + 5];
			smLayoutArrowRightAreaX = hCenter + clBoxes[clB + 7];
			// Vertically centres the arrow areas, matching the arrows drawn at the vertical screen
			// centre in doDraw; for example, a screen height of 320 with an area height of 40
			// gives y = 140.
			smLayoutArrowAreaY = (Toolkit.getScreenHeight() - smLayoutArrowAreaH) >> 1;

		} else if (item <= CharacterProperties.TOTAL_CHARACTERS) {
			int i = item - 1;
			smNames[i] = Toolkit.getText(CharacterProperties.getNameTID(i));
			smPowerups[i] = Toolkit.getText(CharacterProperties
					.getPowerupSoftkeyTextID(i));
			smCharacters[i] = AnimationStore.getInstance().get(
					CharacterProperties.getMenuPortrait(i), false);
			smCharactersLocked[i] = AnimationStore.getInstance().get(
					CharacterProperties.getMenuPortraitLocked(i), false);
		} else {
			smTitleText = Toolkit.getText(TextIDs.TID_CHARACTER_SELECTION_TITLE);
			smNameHeaderText = (Toolkit
					.getText(TextIDs.TID_CHARACTER_SELECTION_NAME))
					+ " ";
			smPowerupHeaderText = (Toolkit
					.getText(TextIDs.TID_CHARACTER_SELECTION_SKILL))
					+ " ";
			smTitleFont = titleFont;
			smTextFont = textFont;
		}
	}

	public static void freeResources() {
		// Nothing is released here; the loaded data stays available.
		return;
	}

	public static void activate() {
		smPlay = false;
		smBack = false;

		// Move the selection back until it points at an unlocked character:
		int selectedCharacter = CharacterProperties.getSelectedCharacter();
		// Walks down from the stored selection to the nearest unlocked index at or below it. An
		// unlocked character must exist at or below the selection, or the index goes negative.
		while (!CharacterProperties.isUnlocked(selectedCharacter)) {
			selectedCharacter--;
		}
		CharacterProperties.setCharaterAsSelected(selectedCharacter);

		updateSoftkeys();
	}

	/**
	 * Back appears only outside challenge mode, and Select plus its background only while the
	 * shown character is unlocked, so locked characters cannot be confirmed by softkey.
	 */
	private static void updateSoftkeys() {
		Toolkit.removeAllSoftKeys();
		if (!FlowProcessor.paIsChallenging) {
			Toolkit.setSoftKey(SoftkeyIDs.SK_ID_BACK, 0);
		}

		int selectedCharacter = CharacterProperties.getSelectedCharacter();

		if (CharacterProperties.isUnlocked(selectedCharacter)) {
			Toolkit.setSoftKey(SoftkeyIDs.SK_ID_SELECT, 0);
			SoftkeyBG.enable(TextIDs.TID_GEN_SK_SELECT, AnimationStore
					.getInstance().get(ResourceIDs.ANM_HUD_SOFTKEY_BG_PLAY));
		} else {
			SoftkeyBG.hide();
		}
	}

	/**
	 * Returns -2 once play was requested, -3 once back was requested, otherwise -1. Only the
	 * selected portrait is animated.
	 */
	public static int logicUpdate(int delta) {
		// Animate the menu elements:
		smArrows.logicUpdate(delta);
		smCharacters[CharacterProperties.getSelectedCharacter()]
				.logicUpdate(delta);

		int ret = -1;

		if (smPlay) {
			SoftkeyBG.hide();
			ret = -2;
		} else if (smBack) {
			SoftkeyBG.hide();
			ret = -3;
		}

		return ret;
	}

	public static void doDraw(Graphics g) {
		int hcenter = Toolkit.getScreenWidth() >> 1;
		int vcenter = Toolkit.getScreenHeight() >> 1;
		int itemH = smTitleFont.getHeight();
		// Content is three text rows plus one portrait, with the first portrait's height used for
		// all characters; the leftover height is split into six gaps. Example: screen 320, row 20,
		// portrait 100 gives content 160 and a gap of 26, so the title lands at 26, the name at
		// 98, the powerup at 144 and the portrait at 190.
		int allContentH = itemH * 3 + smCharacters[0].getHeight();
		int screenH = Toolkit.getScreenHeight();
		int freeRoomH = screenH - allContentH;
		int roomBetweenItems = freeRoomH / 6;

		// Draw the menu's title text:
		int vpos = 0 + roomBetweenItems;
		int currentCharacter = CharacterProperties.getSelectedCharacter();

		smTitleFont.drawString(g, smTitleText, hcenter, vpos,
				Graphics.HCENTER | Graphics.TOP);
		vpos += itemH + roomBetweenItems + roomBetweenItems;

		// Draw the names of the characters and their special powers:
		smTextFont.drawString(g, smNameHeaderText
				+ smNames[currentCharacter],
				hcenter, vpos, Graphics.HCENTER | Graphics.TOP);
		vpos += itemH + roomBetweenItems;
		
		// The powerup line is left out for Minny until all achievements are complete, matching
		// CharacterProperties, where her powerup only exists after that.
		if (CharacterProperties.getSelectedCharacter() == CharacterProperties.MINNY_GOLFER 
			&& !Achievements.areAllComplete() ) {
			
		}
		else {
			// Raised by half a text height so it sits closer to the name line.
			smTextFont.drawString(g, smPowerupHeaderText
					+ smPowerups[currentCharacter],
					hcenter, vpos - smTextFont.getHeight()/2, Graphics.HCENTER
					| Graphics.TOP);
		}
		vpos += itemH + roomBetweenItems + 0;
		
		// Draw the currently selected character's portrait:
		smLayoutCharacterX = hcenter;
		smLayoutCharacterY = vpos;

		if (CharacterProperties.isUnlocked(CharacterProperties
				.getSelectedCharacter())) {
			smCharacters[currentCharacter].draw(g, hcenter, vpos);
		} else {
			smCharactersLocked[currentCharacter].draw(g, hcenter, vpos);
		}

		// Draw the left and right arrows:
		smArrows.draw(g, hcenter, vcenter);
	}

	@SuppressWarnings("unused")
	private static final void drawDebugTouchScreen(Graphics g) {
		// Both arrow areas have the same size.
		g.setColor(0x00FF00FF);
		g.drawRect(smLayoutArrowLeftAreaX, smLayoutArrowAreaY,
				smLayoutArrowAreaW, smLayoutArrowAreaH);
		g.drawRect(smLayoutArrowRightAreaX, smLayoutArrowAreaY,
				smLayoutArrowAreaW, smLayoutArrowAreaH);

		// The size of all characters is the same:
		SpriteObject c = smCharacters[0];
		g.drawRect(smLayoutCharacterX - c.getPivotX(), smLayoutCharacterY
				- c.getPivotY(), c.getWidth(), c.getHeight());
	}

	public static void keyEventOccurred(int key, int type) {
		int mapped = Toolkit.getToolkitGameAction(key);
		int selectedCharacter = CharacterProperties.getSelectedCharacter();

		// Confirming works through the select softkey or game action 12, but only sets the play
		// flag for an unlocked character, so locked characters can be browsed but not chosen.
		if ((type == 3 && key == SoftkeyIDs.SK_ID_SELECT)
				|| (type == 0 && mapped == 12)) {
			// Play with this character.
			if (CharacterProperties.isUnlocked(selectedCharacter)) {
				smPlay = true;
			}
		} else if (type == 3
				&& key == SoftkeyIDs.SK_ID_BACK) {
			// Go back.
			smBack = true;
		} else if (type == 0) {
			if (mapped == 11) {
				selectPrevious();
			} else if (mapped == 13) {
				selectNext();
			} else if (smCheatsEnabled
					&& type == 0
					&& key == Statics.KEYCODE_KEY_1) {
				// Cheat: current character gets unlocked.
				CharacterProperties.unlock(selectedCharacter);
				updateSoftkeys();
				smCharacters[selectedCharacter].setAnimationTime(0);
			}
		}
	}

	/**
	 * Wraps from the first character to the last, for example 0 becomes 4; the new portrait's
	 * animation restarts from time 0.
	 */
	private static final void selectPrevious() {
		int selectedCharacter = CharacterProperties.getSelectedCharacter();
		selectedCharacter--;
		if (selectedCharacter < 0) {
			selectedCharacter = CharacterProperties.TOTAL_CHARACTERS - 1;
		}
		CharacterProperties.setCharaterAsSelected(selectedCharacter);
		updateSoftkeys();
		smCharacters[selectedCharacter].setAnimationTime(0);
	}

	/**
	 * Wraps from the last character back to 0.
	 */
	private static final void selectNext() {
		int selectedCharacter = CharacterProperties.getSelectedCharacter();
		selectedCharacter++;
		if (selectedCharacter >= CharacterProperties.TOTAL_CHARACTERS) {
			selectedCharacter = 0;
		}
		CharacterProperties.setCharaterAsSelected(selectedCharacter);
		updateSoftkeys();
		smCharacters[selectedCharacter].setAnimationTime(0);
	}

	public static void pointerEventOccurred(int x, int y, int type) {
		if (type == 0) {
			// Check for presses on the current character:
			SpriteObject c = smCharacters[0];
			int cx = smLayoutCharacterX - c.getPivotX();
			int cy = smLayoutCharacterY - c.getPivotY();
			int cw = c.getWidth();
			int ch = c.getHeight();

			if (CharacterProperties
					.isUnlocked(CharacterProperties.getSelectedCharacter())) {
				if (x >= cx && x < cx + cw && y >= cy && y < cy + ch) {
					smPlay = true;
				}
			}

			// Check for presses on the arrows:
			if (!smPlay && y >= smLayoutArrowAreaY
					&& y < smLayoutArrowAreaY + smLayoutArrowAreaH) {
				if (x >= smLayoutArrowLeftAreaX
						&& x < smLayoutArrowLeftAreaX + smLayoutArrowAreaW) {
					selectPrevious();
				} else if (x >= smLayoutArrowRightAreaX
						&& x < smLayoutArrowRightAreaX + smLayoutArrowAreaW) {
					selectNext();
				}
			}
		}
	}

	public static void setCheats(boolean cheatsEnabled) {
		smCheatsEnabled = cheatsEnabled;
	}
}
