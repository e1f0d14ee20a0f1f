package com.talriro.androidevolution;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class is used for purposes such as keeping track of which characters are
 * unlocked, which one is selected, and also providing general information about
 * the characters, such as emblem IDs, the event to fire when their powerup is
 * used, etc.
 */
public class CharacterProperties {
	// IDs of the characters:
	public static final int MINNY_GOLFER = 0;
	public static final int MACHO_MUSTACHO = 1;
	public static final int AMBER = 2;
	public static final int SWIFT_STROKER = 3;
	public static final int DR_PUTT = 4;

	/**
	 * Character IDs must stay contiguous from 0 to TOTAL_CHARACTERS-1. They index every
	 * per-character array. The saved record holds exactly TOTAL_CHARACTERS booleans, so changing
	 * this count changes the record layout.
	 */
	public static final int TOTAL_CHARACTERS = 5;

	/** The currently selected player's ID, between 0 and TOTAL_CHARACTERS-1. */
	private static int smSelectedCharacter = 0;

	/**
	 * For each player's ID, holds the value whether or not they are unlocked.
	 */
	private static boolean[] isUnlocked = new boolean[TOTAL_CHARACTERS];

	// Init code block: Preset the unlock status of some of the characters:
	static {
		// Minny must start unlocked. CharacterSelection.activate() walks the selection down until
		// it finds an unlocked ID, and index 0 is what stops that walk.
		unlock(MINNY_GOLFER);
	}

	/**
	 * Gets the currently selected character.
	 * 
	 * @return An int indicating the currently selected character, which can be
	 *         one of the following values: <code><ul>
	 *         <li>MINNY_GOLFER</li>
	 *         <li>MACHO_MUSTACHO</li>
	 *         <li>AMBER</li>
	 *         <li>SWIFT_STROKER</li>
	 *         <li>DR_PUTT</li>
	 *         </ul></code>
	 */
	public static final int getSelectedCharacter() {
		return smSelectedCharacter;
	}

	/**
	 * Sets the character passed as the currently selected character.
	 * 
	 * @param The
	 *            character ID of the character to set as selected, which can be
	 *            any of the possible character IDs, like MINNY_GOLFER,
	 *            MACHO_MUSTACHO, etc.
	 */
	public static final void setCharaterAsSelected(int whichCharacter) {
		// The ID is not range-checked here. It is later used as an array index, so callers must
		// pass 0 to TOTAL_CHARACTERS-1.
		smSelectedCharacter = whichCharacter;
	}

	/**
	 * Returns whether or not the passed character has been unlocked.
	 * 
	 * @param The
	 *            ID of the character to check, which can be any one of the
	 *            following: MINNY_GOLFER, MACHO_MUSTACHO, AMBER, SWIFT_STROKER,
	 *            DR_PUTT.
	 * @return True if the requested character is unlocked, false if it's not.
	 */
	public static final boolean isUnlocked(int characterId) {
		// Any ID outside 0 to TOTAL_CHARACTERS-1 throws ArrayIndexOutOfBoundsException rather than
		// returning false.
		return isUnlocked[characterId];
	}

	/**
	 * Unlocks the passed character in the game program flow. This does not
	 * automatically save this piece of info to the game's record store.
	 * 
	 * @param The
	 *            ID of the character to unlock. Possible values are
	 *            MINNY_GOLFER, MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 */
	public static final void unlock(int characterId) {
		isUnlocked[characterId] = true;
	}

	/** An array of portrait animation IDs to be used in the character selection menu. */
	private static int[] menuPortraitsActual;

	/**
	 * Returns an array of animation IDs, for all TOTAL_CHARACTERS of the
	 * available characters in the game.
	 * @return A list of animation IDs which represent the menu portraits of the
	 *         various characters in the game; locked characters get their
	 *         grayed out portrait.
	 */
	public static final int[] getMenuPortraits() {
		// The array is created once and refilled on every call. Callers always get the same
		// instance, so a reference they keep changes on the next call.
		if (menuPortraitsActual == null) {
			menuPortraitsActual = new int[TOTAL_CHARACTERS];
		}

		for (int i = 0; i < TOTAL_CHARACTERS; i++) {
			if (isUnlocked(i)) {
				menuPortraitsActual[i] = getMenuPortrait(i);
			} else {
				menuPortraitsActual[i] = getMenuPortraitLocked(i);
			}
		}

		return menuPortraitsActual;
	}

	/**
	 * Returns the name text id of a character, to be displayed on screen in the
	 * menu.
	 * 
	 * @param The
	 *            character to get name for. Possible values are: MINNY_GOLFER,
	 *            MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 * @return the name TID of the passed character ID. A value of -1 indicates
	 *         failure, which really shouldn't happen.
	 */
	public static final int getNameTID(int whichCharacter) {
		int tid = -1;

		switch (whichCharacter) {
		case MINNY_GOLFER:
			// Minny's name depends on the achievements: 67 once all are complete, 68 before that.
			tid = Achievements.areAllComplete() ? TextIDs.TID_CHARACTER_NAME_MASTER_MINNY
					: TextIDs.TID_CHARACTER_NAME_MINNY;
			break;

		case MACHO_MUSTACHO:
			tid = TextIDs.TID_CHARACTER_NAME_MUSTACHO;
			break;

		case AMBER:
			tid = TextIDs.TID_CHARACTER_NAME_AMBER;
			break;

		case SWIFT_STROKER:
			tid = TextIDs.TID_CHARACTER_NAME_SWIFT;
			break;

		case DR_PUTT:
			tid = TextIDs.TID_CHARACTER_NAME_PUTT;
			break;

		default:
			tid = -1;
			break;
		}

		return tid;
	}

	/**
	 * Returns a character's emblem's animation ID.
	 * 
	 * @param character
	 *            one of the possible character IDs, like MINNY_GOLFER,
	 *            MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 * 
	 * @return an animation ID of a character's menu portrait. The menu portrait
	 *         is the player's emblem. Returns -1 if the passed in character ID
	 *         is invalid.
	 */
	public static final int getMenuPortrait(int whichCharacter) {
		int animation = -1;

		switch (whichCharacter) {
		case MINNY_GOLFER:
			animation = ResourceIDs.ANM_MENU_PORTRAIT_0;
			break;

		case MACHO_MUSTACHO:
			animation = ResourceIDs.ANM_MENU_PORTRAIT_1;
			break;

		case AMBER:
			animation = ResourceIDs.ANM_MENU_PORTRAIT_2;
			break;

		case SWIFT_STROKER:
			animation = ResourceIDs.ANM_MENU_PORTRAIT_3;
			break;

		case DR_PUTT:
			animation = ResourceIDs.ANM_MENU_PORTRAIT_4;
			break;

		default:
			animation = -1;
			break;
		}

		return animation;
	}

	/**
	 * Returns a character's emblem's animation ID. The emblem returned is
	 * grayed out, for use when that character is locked.
	 * 
	 * @param character
	 *            one of the possible character IDs, like MINNY_GOLFER,
	 *            MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 * 
	 * @return an animation ID of a character's menu portrait, grayed out. The
	 *         menu portrait is the player's emblem. Returns -1 if the passed in
	 *         character ID is invalid.
	 */
	public static final int getMenuPortraitLocked(int whichCharacter) {
		int animation = -1;

		switch (whichCharacter) {
		case MINNY_GOLFER:
			animation = ResourceIDs.ANM_MENU_PORTRAIT_0_LOCKED;
			break;

		case MACHO_MUSTACHO:
			animation = ResourceIDs.ANM_MENU_PORTRAIT_1_LOCKED;
			break;

		case AMBER:
			animation = ResourceIDs.ANM_MENU_PORTRAIT_2_LOCKED;
			break;

		case SWIFT_STROKER:
			animation = ResourceIDs.ANM_MENU_PORTRAIT_3_LOCKED;
			break;

		case DR_PUTT:
			animation = ResourceIDs.ANM_MENU_PORTRAIT_4_LOCKED;
			break;

		default:
			animation = -1;
			break;
		}

		return animation;
	}

	/**
	 * Returns a character's large portrait's animation ID, mainly used for
	 * commenting and cutscenes.
	 * 
	 * @param character
	 *            one of the possible character IDs, like MINNY_GOLFER,
	 *            MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 * 
	 * @return an animation ID of a character's (large) portrait, mainly used
	 *         for commenting and cutscening. Returns -1 if the passed in
	 *         character ID is invalid.
	 */
	public static final int getCommentPortrait(int whichCharacter) {
		int animation = -1;

		switch (whichCharacter) {
		case MINNY_GOLFER:
			animation = ResourceIDs.ANM_PORTRAIT_0;
			break;

		case MACHO_MUSTACHO:
			animation = ResourceIDs.ANM_PORTRAIT_1;
			break;

		case AMBER:
			animation = ResourceIDs.ANM_PORTRAIT_2;
			break;

		case SWIFT_STROKER:
			animation = ResourceIDs.ANM_PORTRAIT_3;
			break;

		case DR_PUTT:
			animation = ResourceIDs.ANM_PORTRAIT_4;
			break;

		default:
			animation = -1;
			break;
		}

		return animation;
	}

	/**
	 * Returns the GameObject ID, representing a computer controlled player in
	 * the golf course.
	 * 
	 * @param character
	 *            one of the possible character IDs, like MINNY_GOLFER,
	 *            MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 * 
	 * @return an game object ID representing a computer controlled player in
	 *         the golf course. Minny (and any invalid ID) maps to 70, Macho to
	 *         71, and so on.
	 */
	public static final int getGameObjectID(int whichCharacter) {
		// An invalid ID falls back to Minny's object ID, not to an error value.
		int objectType = 0;

		switch (whichCharacter) {
		case MINNY_GOLFER:
			objectType = GameObject.OBJECT_CHARACTER1;
			break;

		case MACHO_MUSTACHO:
			objectType = GameObject.OBJECT_CHARACTER2;
			break;

		case AMBER:
			objectType = GameObject.OBJECT_CHARACTER3;
			break;

		case SWIFT_STROKER:
			objectType = GameObject.OBJECT_CHARACTER4;
			break;

		case DR_PUTT:
			objectType = GameObject.OBJECT_CHARACTER5;
			break;

		default:
			objectType = GameObject.OBJECT_CHARACTER1;
			break;
		}

		return objectType;
	}

	/**
	 * Returns the music theme's ID corresponding to the passed in character ID.
	 * 
	 * @param character
	 *            one of the possible character IDs, like MINNY_GOLFER,
	 *            MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 * 
	 * @return the music theme used for the passed in character ID.
	 */
	public static final int getMusicThemeID(int whichCharacter) {
		// The default theme 131072 belongs to no character and is returned only for an invalid ID.
		int theme = ResourceIDs.RID_SND_TITLE;

		switch (whichCharacter) {
		case MINNY_GOLFER:
			theme = ResourceIDs.RID_SND_THEME_TUTORIAL;
			break;

		case MACHO_MUSTACHO:
			theme = ResourceIDs.RID_SND_THEME_MUSTACHO;
			break;

		case AMBER:
			theme = ResourceIDs.RID_SND_THEME_AMBER;
			break;

		case SWIFT_STROKER:
			theme = ResourceIDs.RID_SND_THEME_SWIFT;
			break;

		case DR_PUTT:
			theme = ResourceIDs.RID_SND_THEME_PUTT;
			break;

		default:
			theme = ResourceIDs.RID_SND_TITLE;
			break;
		}

		return theme;
	}

	/**
	 * Returns a score system event corresponding to the powerup of the passed
	 * in character ID.
	 * 
	 * @param character
	 *            one of the possible character IDs, like MINNY_GOLFER,
	 *            MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 * 
	 * @return score system event ID, that is fired to notify the score system
	 *         about the character ability powerup being used. Possible values
	 *         are 1 to 5. <b>Warning</b>: in case of a bad parameter, this
	 *         function returns a 0.
	 */
	public static final int getPowerUpEvent(int whichCharacter) {
		int powerup = MinigolfEngine.EVENT_NONE;

		switch (whichCharacter) {
		case MINNY_GOLFER:
			// Until all achievements are complete, Minny returns 0, the same value as an invalid
			// ID.
			powerup = Achievements.areAllComplete() ? MinigolfEngine.EVENT_POWERUP_SUPER_SHOT
					: MinigolfEngine.EVENT_NONE;
			break;

		case MACHO_MUSTACHO:
			powerup = MinigolfEngine.EVENT_POWERUP_BRAKE_BALL;
			break;

		case AMBER:
			powerup = MinigolfEngine.EVENT_POWERUP_HOMING_BALL;
			break;

		case SWIFT_STROKER:
			powerup = MinigolfEngine.EVENT_POWERUP_SUPERSONIC_BALL;
			break;

		case DR_PUTT:
			powerup = MinigolfEngine.EVENT_POWERUP_MAGIC_BALL;
			break;

		default:
			powerup = MinigolfEngine.EVENT_NONE;
			break;
		}

		return powerup;
	}

	/**
	 * Returns a score penalty cost for the powerup belonging to the given
	 * character.
	 * 
	 * @param character
	 *            one of the possible character IDs, like MINNY_GOLFER,
	 *            MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 * 
	 * @return the score penalty cost of the powerup / special ability issued by
	 *         the specified character ID.
	 */
	public static final int getPowerUpCost(int whichCharacter) {
		int cost = 1;

		switch (whichCharacter) {
		case MINNY_GOLFER:
			// While achievements are incomplete, Minny's cost is 9999. Her powerup event is also 0
			// in that state.
			cost = Achievements.areAllComplete() ? 5 : 9999;
			break;

		case MACHO_MUSTACHO:
			cost = 2;
			break;

		case AMBER:
			cost = 3;
			break;

		case SWIFT_STROKER:
			cost = 4;
			break;

		case DR_PUTT:
			cost = 4;
			break;

		default:
			cost = 1;
			break;
		}

		return cost;
	}

	/**
	 * Returns a cutscene ID that is used for playing out the powerup cutscene
	 * of the character represented by the character ID parameter passed in.
	 * 
	 * @param character
	 *            one of the possible character IDs, like MINNY_GOLFER,
	 *            MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 * 
	 * @return A cutscene ID used for playing out the character's powerup /
	 *         special ability usage in the FlowProcessor.
	 */
	public static final int getPowerUpCutscene(int whichCharacter) {
		// Minny falls through to the default, so her result cannot be told apart from an invalid
		// ID.
		int cutscene = 0;

		// For minny, who doesn't have a cutscene, just return 0:

		switch (whichCharacter) {
		case MACHO_MUSTACHO:
			cutscene = Cutscenes.POWERUP_MUSTACHO;
			break;

		case AMBER:
			cutscene = Cutscenes.POWERUP_AMBER;
			break;

		case SWIFT_STROKER:
			cutscene = Cutscenes.POWERUP_SWIFT;
			break;

		case DR_PUTT:
			cutscene = Cutscenes.POWERUP_PUTT;
			break;

		default:
			cutscene = 0;
			break;
		}

		return cutscene;
	}

	/**
	 * Gets the soft key ID used for the powerup of the passed-in character.
	 * 
	 * @param character
	 *            one of the possible character IDs, like MINNY_GOLFER,
	 *            MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 * 
	 * @return the soft key ID of the character's powerup, or -1 if the passed
	 *         in character ID is invalid.
	 */
	public static final int getPowerupSoftkeyID(int whichCharacter) {
		int powerup = -1; // invalid ID

		switch (whichCharacter) {
		case MINNY_GOLFER:
			powerup = SoftkeyIDs.SK_ID_CONTROL;
			break;

		case MACHO_MUSTACHO:
			powerup = SoftkeyIDs.SK_ID_BRAKE;
			break;

		case AMBER:
			powerup = SoftkeyIDs.SK_ID_HOMING;
			break;

		case SWIFT_STROKER:
			powerup = SoftkeyIDs.SK_ID_JUMP;
			break;

		case DR_PUTT:
			powerup = SoftkeyIDs.SK_ID_MAGIC;
			break;

		default:
			powerup = -1;
			break;
		}

		return powerup;
	}
	
	/**
	 * Gets the text ID naming the powerup of the passed-in character, or -1 if
	 * the character ID is invalid.
	 */
	public static final int getPowerupSoftkeyTextID(int whichCharacter) {
		int tid = -1;

		switch (whichCharacter) {
		case MINNY_GOLFER:
			tid = TextIDs.TID_GAME_SK_CONTROL;
			break;

		case MACHO_MUSTACHO:
			tid = TextIDs.TID_GAME_SK_BRAKE;
			break;

		case AMBER:
			tid = TextIDs.TID_GAME_SK_HOMING;
			break;

		case SWIFT_STROKER:
			tid = TextIDs.TID_GAME_SK_JUMP;
			break;

		case DR_PUTT:
			tid = TextIDs.TID_GAME_SK_MAGIC;
			break;

		default:
			tid = -1;
			break;
		}

		return tid;
	}

	/**
	 * Gets the power stat of the given character.
	 * 
	 * @param character
	 *            one of the possible character IDs, like MINNY_GOLFER,
	 *            MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 * 
	 * @return the power stat of the given character. Defaults to 100.
	 */
	public static final int getPower(int whichCharacter) {
		// Every character currently has the same power. The switch only leaves room for different
		// values.
		int power = 100;

		switch (whichCharacter) {
		case MINNY_GOLFER:
			power = 100;
			break;

		case MACHO_MUSTACHO:
			power = 100;
			break;

		case AMBER:
			power = 100;
			break;

		case SWIFT_STROKER:
			power = 100;
			break;

		case DR_PUTT:
			power = 100;
			break;

		default:
			power = 100;
			break;
		}
		return power;
	}

	/**
	 * Gets the accuracy stat of the given character.
	 * 
	 * @param character
	 *            one of the possible character IDs, like MINNY_GOLFER,
	 *            MACHO_MUSTACHO, AMBER, SWIFT_STROKER, DR_PUTT.
	 * 
	 * @return the accuracy stat of the given character. Defaults to 7.
	 */
	public static final int getAccuracy(int whichCharacter) {
		// Every character currently has the same accuracy, 7.
		int accuracy = 7;

		switch (whichCharacter) {
		case MINNY_GOLFER:
			accuracy = 7;
			break;

		case MACHO_MUSTACHO:
			accuracy = 7;
			break;

		case AMBER:
			accuracy = 7;
			break;

		case SWIFT_STROKER:
			accuracy = 7;
			break;

		case DR_PUTT:
			accuracy = 7;
			break;

		default:
			accuracy = 7;
			break;
		}
		return accuracy;
	}

	/**
	 * Call this method to load unlocked status of characters and the selected
	 * character from a record store.
	 * 
	 * @param dis
	 *            the datainput stream used for loading unlocked statuses.
	 * @throws IOException
	 *             in case of a record store error.
	 */
	public static final void loadRecordStore(DataInputStream dis)
			throws IOException {
		// The read order must match saveRecordStore: TOTAL_CHARACTERS booleans, then one int. The
		// loaded selection is not range-checked.
		for (int i = 0; i < TOTAL_CHARACTERS; i++) {
			isUnlocked[i] = dis.readBoolean();
		}

		smSelectedCharacter = dis.readInt();
	}

	/**
	 * Call this method to save unlocked status of characters to a record store.
	 * 
	 * @param dos
	 *            the data output stream used for saving unlocked statuses to
	 *            the record store.
	 * @throws IOException
	 *             in case of a record store error.
	 */
	public static final void saveRecordStore(DataOutputStream dos)
			throws IOException {
		// The write order must match loadRecordStore, giving TOTAL_CHARACTERS bytes followed by a
		// 4-byte int.
		for (int i = 0; i < TOTAL_CHARACTERS; i++) {
			dos.writeBoolean(isUnlocked[i]);
		}

		dos.writeInt(smSelectedCharacter);
	}

	/**
	 * Resets the character properties: every character except Minny is locked
	 * again and Minny becomes the selected character.
	 */
	public static final void resetRecordStore() {
		// The loop starts at 1 so Minny stays unlocked, which keeps the selection fallback
		// working. Nothing is written to the store here.
		for (int i = 1; i < TOTAL_CHARACTERS; i++) {
			isUnlocked[i] = false;
		}
		smSelectedCharacter = MINNY_GOLFER;
	}
}
