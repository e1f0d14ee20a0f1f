/*
 * Gives each text the game shows an int ID, so code can refer to a text by number instead of by
 * string. The ordinary IDs form one unbroken run from 0 to 229, with TEXT_COUNT set one past the
 * last of them. Two negative sentinels mark a bad ID and a text this build leaves out, and many
 * names are aliased to the second one. One ID lies far above the run, and the closing constants
 * hold a build flag and an auxiliary file name.
 */
package com.talriro.androidevolution;

/**
 * Fields of an interface are implicitly public static final. These int values are compile-time
 * constants, so classes that use them take in the number when they are compiled. After
 * renumbering, every user must be rebuilt, or it keeps the old value.
 */
public interface TextIDs
{
	// text IDs enumeration
	// each file with this name will have different constant values
	// depending on the build settings ( MULTI_LANGUAGE_BUILD, etc...)
	int TID_INVALID                             = -1;
	/**
	 * This differs from TID_INVALID, so code can tell a bad ID (-1) apart from a text that is
	 * declared but not built in (-2). Every alias below that names this constant resolves to -2.
	 * Because several names share -2, a switch statement cannot list two of them as separate case
	 * labels.
	 */
	int TID_INVALID_TEXT_NOT_INCLUDED           = -2;

	/**
	 * The first two entries, 0 and 1, hold the language's own name and code, ahead of any
	 * interface text.
	 */
	int TID_LANGUAGE_NAME						= 0;
	int TID_LANGUAGE_CODE						= 1;

	/**
	 * This sits among the general texts but is set to -2. It therefore takes no slot in the
	 * positive run that follows and is not counted by TEXT_COUNT.
	 */
	int TID_GEN_VOLUME                          = TID_INVALID_TEXT_NOT_INCLUDED;

	/**
	 * Soft-key labels fill 2 to 16 with no gaps, so they keep their declared order.
	 */
	int TID_GEN_SK_OK							= 2;
	int TID_GEN_SK_SELECT						= 3;
	int TID_GEN_SK_EXIT							= 4;
	int TID_GEN_SK_BACK							= 5;
	int TID_GEN_SK_MENU							= 6;
	int TID_GEN_SK_GET_IT						= 7;
	int TID_GEN_SK_YES							= 8;
	int TID_GEN_SK_NO							= 9;
	int TID_GEN_SK_CANCEL						= 10;
	int TID_GEN_SK_NEXT							= 11;
	int TID_GEN_SK_SKIP							= 12;
	int TID_GEN_SK_CHANGE						= 13;
	int TID_GEN_SK_DONE							= 14;
	int TID_GEN_SK_PAUSE						= 15;
	int TID_GEN_SK_CONTINUE						= 16;
	int TID_GEN_EXIT_CONFIRMATION				= 17;
	int TID_GEN_ABOUT_TEXT                      = 18;
	int TID_GEN_ABOUT_TEXT_FREE_TRIAL           = 19;
	int TID_GEN_CHEATS_ENABLED                  = 20;
	int TID_GEN_PLEASE_CONFIRM                  = 21;
	int TID_GEN_ABOUT_TEXT_2                    = 22;
	
	/**
	 * Play and continue texts take 23 to 25, directly after the about texts ending at 22.
	 */
	int TID_GEN_PLAY                            = 23;
	int TID_GEN_CONTINUE                        = 24;
	int TID_GEN_CONTINUE_GAME                   = 25;
	
	/**
	 * Settings and menu texts take 26 to 39, including the on and off labels at 28 and 29.
	 */
	int TID_GEN_SETTINGS                        = 26;
	int TID_GEN_SOUND                           = 27;
	int TID_GEN_ON                              = 28;
	int TID_GEN_OFF                             = 29;
	int TID_GEN_VIBRATION                       = 30;
	int TID_GEN_LANGUAGE                        = 31;
	int TID_GEN_RESET_GAME                      = 32;
	int TID_GEN_RESET_GAME_CONFIRMATION         = 33;
	int TID_GEN_INSTRUCTIONS                    = 34;
	int TID_GEN_CONTROLS                        = 35;
	int TID_GEN_GAME_RULES                      = 36;
	int TID_GEN_ABOUT                           = 37;
	int TID_GEN_PAUSE                           = 38;
	int TID_GEN_ENABLE_SOUNDS                   = 39;
	
	int TID_DEMO_GAME_START_MSG                 = 40;
	int TID_DEMO_END_MSG                        = 41;
	
	int TID_DEMO_BROWSER                        = 42;
	int TID_DEMO_NO_BROWSER                     = 43;
	int TID_GEN_HINTS                           = 44;
		
	/**
	 * Game soft keys resume the run at 45 to 49, after the demo and hint entries at 40 to 44.
	 */
	int TID_GAME_SK_CONTROL						= 45;
	int TID_GAME_SK_BRAKE						= 46;
	int TID_GAME_SK_HOMING						= 47;
	int TID_GAME_SK_JUMP						= 48;
	int TID_GAME_SK_MAGIC						= 49;

	int TID_DEMO_GET_THE_GAME					= 50;
	int TID_DEMO_BROWSER_GET_THE_GAME			= 51;
	int TID_DEMO_FREE_TRIAL						= 52;
	int TID_DEMO_START_TRIAL					= 53;

	int TID_CHOCOLATE_CLUB            			= 54;
	int TID_CHOCOLATE_CLUB_TEXT           		= 55;

	int TID_GAME_TITLE							= 56;
	int TID_GAME_MENU_PAUSE_EXIT_CONFIRMATION	= 57;
	int TID_HINTS_QUESTION                      = 58;
	int TID_ACHIEVMENTS                         = 59;

	int TID_OPTIONS                             = 60;	
	int TID_RESTART_TRACK                       = 61;
	int TID_RESTART_TRACK_CONFIRMATION_TEXT     = 62;
	int TID_RESTART_TRACK_CONFIRMATION_TITLE    = 63;

	/**
	 * The character selection texts take 64 to 66 and come just before the six names.
	 */
	int TID_CHARACTER_SELECTION_TITLE           = 64;
	int TID_CHARACTER_SELECTION_NAME            = 65;
	int TID_CHARACTER_SELECTION_SKILL           = 66;

	/**
	 * The six names are consecutive from 67 to 72, so base plus a zero-based index i reaches name
	 * i. For example, 67 + 2 = 69, which is TID_CHARACTER_NAME_MUSTACHO.
	 */
	int TID_CHARACTER_NAME_MASTER_MINNY         = 67;
	int TID_CHARACTER_NAME_MINNY                = 68;
	int TID_CHARACTER_NAME_MUSTACHO             = 69;
	int TID_CHARACTER_NAME_AMBER                = 70;
	int TID_CHARACTER_NAME_SWIFT                = 71;
	int TID_CHARACTER_NAME_PUTT                 = 72;

	int TID_CHANGE_TRACK                        = 73;
	int TID_CHARACTER                           = 74;
	
	int TID_NEW_ACHIEVEMENT_UNLOCKED            = 75;
	int TID_GAME_LOADING                        = 76;
	int TID_INGAME_HOLE_IN_ONE                  = 77;
	int TID_GAME_CONTROLS_TEXT                  = 78;
	int TID_GAME_CONTROLS_TITLE                 = 79;
	int TID_GAME_RULES_TEXT                     = 80;
	int TID_GAME_POINTS                         = 81;
	int TID_GAME_TIMESUP                        = 82;

	/**
	 * Map texts run from 83 to 93 without a break.
	 */
	int TID_MAP_AREA_LOCKED                     = 83;
	int TID_MAP_LVL_INFO                        = 84;
	int TID_MAP_LVL_DONE                        = 85;
	int TID_MAP_LVL_UNDONE                      = 86;
	int TID_MAP_LVL_SCORE                       = 87;
	int TID_MAP_LVL_NOTDONE                     = 88;
	int TID_MAP_LVL_LOCKED                      = 89;
	int TID_MAP_LVL_SO_LOCKED                   = 90;
	/**
	 * Medal texts go from gold at 91 through silver at 92 to bronze at 93, best first.
	 */
	int TID_MAP_LVL_MEDAL_GOLD                  = 91;
	int TID_MAP_LVL_MEDAL_SILVER                = 92;
	int TID_MAP_LVL_MEDAL_BRONZE                = 93;
	int TID_DEBRIEF_FAILED                      = 94;

	/**
	 * Titles 1 to 20 fill 95 to 114 and their descriptions fill 115 to 134, so description n is
	 * title n plus 20. For example, TID_ACHIEVEMENT_TITLE_3 is 97 and TID_ACHIEVEMENT_DESC_3 is
	 * 117. Inserting an entry inside either block shifts every later ID.
	 */
	int TID_ACHIEVEMENT_TITLE_1                 = 95;
	int TID_ACHIEVEMENT_TITLE_2                 = 96;
	int TID_ACHIEVEMENT_TITLE_3                 = 97;
	int TID_ACHIEVEMENT_TITLE_4                 = 98;
	int TID_ACHIEVEMENT_TITLE_5                 = 99;
	int TID_ACHIEVEMENT_TITLE_6                 = 100;
	int TID_ACHIEVEMENT_TITLE_7                 = 101;
	int TID_ACHIEVEMENT_TITLE_8                 = 102;
	int TID_ACHIEVEMENT_TITLE_9                 = 103;
	int TID_ACHIEVEMENT_TITLE_10                = 104;
	int TID_ACHIEVEMENT_TITLE_11                = 105;
	int TID_ACHIEVEMENT_TITLE_12                = 106;
	int TID_ACHIEVEMENT_TITLE_13                = 107;
	int TID_ACHIEVEMENT_TITLE_14                = 108;
	int TID_ACHIEVEMENT_TITLE_15                = 109;
	int TID_ACHIEVEMENT_TITLE_16                = 110;
	int TID_ACHIEVEMENT_TITLE_17                = 111;
	int TID_ACHIEVEMENT_TITLE_18                = 112;
	int TID_ACHIEVEMENT_TITLE_19                = 113;
	int TID_ACHIEVEMENT_TITLE_20                = 114;

	int TID_ACHIEVEMENT_DESC_1                  = 115;
	int TID_ACHIEVEMENT_DESC_2                  = 116;
	int TID_ACHIEVEMENT_DESC_3                  = 117;
	int TID_ACHIEVEMENT_DESC_4                  = 118;
	int TID_ACHIEVEMENT_DESC_5                  = 119;
	int TID_ACHIEVEMENT_DESC_6                  = 120;
	int TID_ACHIEVEMENT_DESC_7                  = 121;
	int TID_ACHIEVEMENT_DESC_8                  = 122;
	int TID_ACHIEVEMENT_DESC_9                  = 123;
	int TID_ACHIEVEMENT_DESC_10                 = 124;
	int TID_ACHIEVEMENT_DESC_11                 = 125;
	int TID_ACHIEVEMENT_DESC_12                 = 126;
	int TID_ACHIEVEMENT_DESC_13                 = 127;
	int TID_ACHIEVEMENT_DESC_14                 = 128;
	int TID_ACHIEVEMENT_DESC_15                 = 129;
	int TID_ACHIEVEMENT_DESC_16                 = 130;
	int TID_ACHIEVEMENT_DESC_17                 = 131;
	int TID_ACHIEVEMENT_DESC_18                 = 132;
	int TID_ACHIEVEMENT_DESC_19                 = 133;
	int TID_ACHIEVEMENT_DESC_20                 = 134;

	int TID_ACHIEVEMENT_SINGLE_DONE             = 135;
	int TID_ACHIEVEMENT_MULTIPLE_DONE           = 136;
	/**
	 * Going by its value, this is a text ID (137) like its neighbours, not a tally of
	 * achievements.
	 */
	int TID_ACHIEVEMENT_COUNT                   = 137;

	/**
	 * The first character has only three dialogue entries, 138 to 140. Characters 2 to 5 each get
	 * a block of twelve: nine numbered lines followed by MAP1 to MAP3.
	 */
	int TID_DIALOGUE_CHAR1_SECRET_LEVEL_1       = 138;
	int TID_DIALOGUE_CHAR1_SECRET_LEVEL_2       = 139;
	int TID_DIALOGUE_CHAR1_MAP1                 = 140;

	/**
	 * The blocks start at 141, 153, 165 and 177, twelve apart. Line k (1 to 9) of character c (2
	 * to 5) is therefore 141 + 12 * (c - 2) + (k - 1). For c = 4 and k = 3 that gives 141 + 24 + 2
	 * = 167, which is TID_DIALOGUE_CHAR4_3. MAP1 of character c is 150 + 12 * (c - 2), so c = 2
	 * gives 150.
	 */
	int TID_DIALOGUE_CHAR2_1                    = 141;
	int TID_DIALOGUE_CHAR2_2                    = 142;	
	int TID_DIALOGUE_CHAR2_3                    = 143;
	int TID_DIALOGUE_CHAR2_4                    = 144;
	int TID_DIALOGUE_CHAR2_5                    = 145;	
	int TID_DIALOGUE_CHAR2_6                    = 146;
	int TID_DIALOGUE_CHAR2_7                    = 147;
	int TID_DIALOGUE_CHAR2_8                    = 148;
	int TID_DIALOGUE_CHAR2_9                    = 149;
	int TID_DIALOGUE_CHAR2_MAP1                 = 150;
	int TID_DIALOGUE_CHAR2_MAP2                 = 151;
	int TID_DIALOGUE_CHAR2_MAP3                 = 152;

	int TID_DIALOGUE_CHAR3_1                    = 153;
	int TID_DIALOGUE_CHAR3_2                    = 154;
	int TID_DIALOGUE_CHAR3_3                    = 155;
	int TID_DIALOGUE_CHAR3_4                    = 156;
	int TID_DIALOGUE_CHAR3_5                    = 157;	
	int TID_DIALOGUE_CHAR3_6                    = 158;
	int TID_DIALOGUE_CHAR3_7                    = 159;
	int TID_DIALOGUE_CHAR3_8                    = 160;
	int TID_DIALOGUE_CHAR3_9                    = 161;
	int TID_DIALOGUE_CHAR3_MAP1                 = 162;
	int TID_DIALOGUE_CHAR3_MAP2                 = 163;
	int TID_DIALOGUE_CHAR3_MAP3                 = 164;

	int TID_DIALOGUE_CHAR4_1                    = 165;
	int TID_DIALOGUE_CHAR4_2                    = 166;
	int TID_DIALOGUE_CHAR4_3                    = 167;
	int TID_DIALOGUE_CHAR4_4                    = 168;
	int TID_DIALOGUE_CHAR4_5                    = 169;	
	int TID_DIALOGUE_CHAR4_6                    = 170;
	int TID_DIALOGUE_CHAR4_7                    = 171;
	int TID_DIALOGUE_CHAR4_8                    = 172;
	int TID_DIALOGUE_CHAR4_9                    = 173;
	int TID_DIALOGUE_CHAR4_MAP1                 = 174;
	int TID_DIALOGUE_CHAR4_MAP2                 = 175;
	int TID_DIALOGUE_CHAR4_MAP3                 = 176;

	int TID_DIALOGUE_CHAR5_1                    = 177;
	int TID_DIALOGUE_CHAR5_2                    = 178;
	int TID_DIALOGUE_CHAR5_3                    = 179;
	int TID_DIALOGUE_CHAR5_4                    = 180;
	int TID_DIALOGUE_CHAR5_5                    = 181;	
	int TID_DIALOGUE_CHAR5_6                    = 182;
	int TID_DIALOGUE_CHAR5_7                    = 183;
	int TID_DIALOGUE_CHAR5_8                    = 184;
	int TID_DIALOGUE_CHAR5_9                    = 185;
	int TID_DIALOGUE_CHAR5_MAP1                 = 186;
	int TID_DIALOGUE_CHAR5_MAP2                 = 187;
	int TID_DIALOGUE_CHAR5_MAP3                 = 188;

	/**
	 * Intro pages take 189 to 194 and outro pages take 195 and 196, each in a consecutive run.
	 */
	int TID_INTRO_1                             = 189;
	int TID_INTRO_2                             = 190;
	int TID_INTRO_3                             = 191;
	int TID_INTRO_4                             = 192;
	int TID_INTRO_5                             = 193;
	int TID_INTRO_6                             = 194;

	int TID_OUTRO_1                             = 195;
	int TID_OUTRO_2                             = 196;

	/**
	 * The first tutorial takes 197 to 200, and the third takes 212 to 214.
	 */
	int TID_TUTORIAL_FIRST_1                    = 197;
	int TID_TUTORIAL_FIRST_2                    = 198;
	int TID_TUTORIAL_FIRST_3                    = 199;
	int TID_TUTORIAL_FIRST_4                    = 200;

	/**
	 * The letter suffixes here do not follow the numbers. SECOND_1 through SECOND_1E are 201 to
	 * 205, and SECOND_2A is 206. Step through these by value, 201 to 211, not by suffix.
	 */
	int TID_TUTORIAL_SECOND_1                   = 201;
	int TID_TUTORIAL_SECOND_1B                  = 202;
	int TID_TUTORIAL_SECOND_1C                  = 203;
	int TID_TUTORIAL_SECOND_1D                  = 204;
	int TID_TUTORIAL_SECOND_1E                  = 205;
	int TID_TUTORIAL_SECOND_2A                  = 206;
	int TID_TUTORIAL_SECOND_3                   = 207;
	int TID_TUTORIAL_SECOND_4                   = 208;
	int TID_TUTORIAL_SECOND_5                   = 209;
	int TID_TUTORIAL_SECOND_6                   = 210;
	int TID_TUTORIAL_SECOND_7                   = 211;

	int TID_TUTORIAL_THIRD_1                    = 212;
	int TID_TUTORIAL_THIRD_2                    = 213;
	int TID_TUTORIAL_THIRD_3                    = 214;

	/**
	 * The eight hints are consecutive from 215 to 222, so hint n is 214 + n.
	 */
	int TID_TUTORIAL_HINT_1                     = 215;
	int TID_TUTORIAL_HINT_2                     = 216;
	int TID_TUTORIAL_HINT_3                     = 217;
	int TID_TUTORIAL_HINT_4                     = 218;
	int TID_TUTORIAL_HINT_5                     = 219;
	int TID_TUTORIAL_HINT_6                     = 220;
	int TID_TUTORIAL_HINT_7                     = 221;
	int TID_TUTORIAL_HINT_8                     = 222;

	int TID_DEMO_RECORDSTORE_FULL_MSG           = 223;
	int TID_GEN_INVALID_ASPECT_RATIO            = 224;

	/**
	 * The thousands separator is an ordinary entry in the run, like any other text.
	 */
	int TID_GEN_NUMBER_THOUSANDS_SEPARATOR      = 225;
	int TID_DEMO_START_MSG	                    = 226;

	/**
	 * The run ends with 227 to 229. A new ordinary ID would be 230, and TEXT_COUNT would then need
	 * to rise to 231 to stay one past the top.
	 */
	int TID_DEMO_PLAY_COUNT                     = 227;
	int TID_DEMO_EXPIRED_MSG                    = 228;
	int TID_DEMO_DEMO                           = 229;

	/**
	 * This is the only ID declared outside 0 to TEXT_COUNT - 1. It is not counted by TEXT_COUNT,
	 * so a table sized by TEXT_COUNT has no slot for this value.
	 */
	int TID_PURCHASE_HELP                       = 131073;
		
	//////////  NOKIA DEMO  /////////////////////
	int TID_MAP_CHOOSE_PARK                     = TID_INVALID_TEXT_NOT_INCLUDED;
	/**
	 * These and the additional constants below all equal -2. They compare equal to each other and
	 * to TID_INVALID_TEXT_NOT_INCLUDED, which marks texts this build does not include.
	 */
	int TID_MAP_SKILL                           = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_MAP_TUTORIAL                        = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_MAP_STRENGTH                        = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_MAP_SPEED                           = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_MAP_SMARTS                          = TID_INVALID_TEXT_NOT_INCLUDED;
	/////////////////////////////////////////////
		
	///// Additional Constants ////////
	int TID_GAME_HIGH_SCORE_TABLE               = TID_INVALID_TEXT_NOT_INCLUDED;
	/**
	 * Like the block above, each of these resolves to -2.
	 */
	int TID_GEN_NOKIA_DISCLAIMER_SCREEN         = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_GEN_NOKIA_DISCLAIMER_SK_SKIP        = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_HS_HIGH_SCORES                      = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_GMG_GET_MORE_GAMES                  = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_TAF_MESSAGE                         = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_TAF_TELL_A_FRIEND                   = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_GEN_SK_EDIT                         = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_GEN_SK_ERASE                        = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_GMG_MULTI_LINK_CONFIRMATION         = TID_INVALID_TEXT_NOT_INCLUDED;
	///////////////////////////////////                  ////////
	int TID_GEN_SOUNDS_MUTED                    = TID_INVALID_TEXT_NOT_INCLUDED;
	/**
	 * These four also equal -2. TID_NETWORK_TERM_FREE_CHARGE is the base that the next seven names
	 * alias.
	 */
	int TID_NETWORK_TERM_FREE_CHARGE            = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_STANDARD_CHARGE = TID_INVALID_TEXT_NOT_INCLUDED;
	int TID_NETWORK_TERM_CONNECTION_QUERY_LONG_STANDARD_CHARGE = TID_INVALID_TEXT_NOT_INCLUDED;
	/////////////////////////////////////////////////////////////
	int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_VODAFONE_DE       = TID_NETWORK_TERM_FREE_CHARGE;
	int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_O2_UK             = TID_NETWORK_TERM_FREE_CHARGE;
	int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_O2_UK           = TID_NETWORK_TERM_FREE_CHARGE;
	int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_THREE_UK_IT       = TID_NETWORK_TERM_FREE_CHARGE;
	int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_THREE_UK_IT     = TID_NETWORK_TERM_FREE_CHARGE;
	int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_STANDARD_CHARGE = TID_NETWORK_TERM_FREE_CHARGE;
	int TID_NETWORK_TERM_CONNECTION_QUERY_LONG_THREE_UK_IT      = TID_NETWORK_TERM_FREE_CHARGE;
	/////////////////////////////////////////////

	int TEXT_COUNT                              = 230;
	/**
	 * ENCODING_MAP is -2, the same marker as the omitted texts. TEXT_COUNT just above is 230, one
	 * more than 229, the highest ID in the run.
	 */
	int ENCODING_MAP                            = TID_INVALID_TEXT_NOT_INCLUDED;

	// aux file names
	boolean MULTI_LANGUAGE_BUILD                = false;
	/**
	 * MULTI_LANGUAGE_BUILD above is false, so this interface describes a single-language build.
	 * Both constants are fixed when the code is compiled.
	 */
	String LANGUAGE_BINARY_FILE                 = "l";
}
