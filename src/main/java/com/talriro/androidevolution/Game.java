/*
 * Runs the application flow and the in-game logic of a minigolf game. The FlowHandler callbacks
 * here update, draw, load, unload and switch application states, and each call is passed to the
 * module that owns the state (Map, Intro, Outro, Achievements, CharacterSelection, the license
 * manager) or handled here. During play a second state machine, mMetaGameState, runs on top of the
 * engine's own state. It moves through fade-in, hints and tutorial messages, play, the map
 * conclusion and achievement messages, the debriefing, and a final state that hands control back
 * to the flow. Engine events arrive through minigolfEventOcurred, which records medals, tickets
 * and achievements and opens the debriefing. Several flags (pause, go to character selection,
 * license activation) are set by input or callbacks and only acted on by the next logicUpdate.
 */
package com.talriro.androidevolution;

import android.content.Intent;

import com.mbizglobal.pyxis.ui.PAMainActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main Game class - processes game logic and shows corresponding screens
 */
public class Game implements FlowHandler, MenuIDs, MinigolfEventListener 
{
	// ---------------------------------------------------------------------- 
	// CONSTANTS	
	private final static String RECORD_STORE_NAME = "evolutiondata";
	/**
	 * The settings record is kept apart from the progress record, so resetGame, which overwrites
	 * only RECORD_STORE_NAME, leaves vibration and hint settings in place.
	 */
	private final static String RECORD_STORE_NAME_SETTINGS = "evolutionsettings";
	private final static boolean SAVING_SETTINGS_REQUIRED = true;
	private final static boolean USE_VOLUME_SLIDERS = false;
	
	/** Decides whether to print out values during branching */
	private static final boolean DEBUG_QUERY_BRANCH_VALUES = false;

	private static final int FLAG_MIRROR = 0x80000000;
	private static final int MASK_MIRROR = 0x7fffffff;

	// Game states for Minigolf
	private final static int GAME_STATE_FADE_IN = 0;
	private final static int GAME_STATE_HINTS = 1;
	private final static int GAME_STATE_PLAYING = 2;
	private final static int GAME_STATE_MAP_CONCLUSION_MSG = 3;
	private final static int GAME_STATE_ACHIEVEMENTS = 4;
	private final static int GAME_STATE_DEBRIEFING = 5;
	/**
	 * CONTINUE_FLOW is the last meta state; updateGame returns EVENT_TRACK_COMPLETE on every
	 * update while it is active.
	 */
	private final static int GAME_STATE_CONTINUE_FLOW = 6;
	
	// Tutorial, lvl1
	private final static int GAME_STATE_TUTORIAL_LVL_1_MSG_1 = 7;
	private final static int GAME_STATE_TUTORIAL_LVL_1_MSG_2 = 8;
	private final static int GAME_STATE_TUTORIAL_LVL_1_MSG_3 = 9;
	private final static int GAME_STATE_TUTORIAL_LVL_1_MSG_4 = 10;
	
	// Tutorial, lvl2
	private final static int GAME_STATE_TUTORIAL_LVL_2_MSG_1 = 11;
	/** Playing state of the second tutorial level */
	private final static int GAME_STATE_TUTORIAL_LVL_2_PLAY_1 = 12;
	/**
	 * Message states of the second tutorial; which one follows PLAY_1 depends on the character
	 * picked, the key pressed or where the ball stops.
	 */
	private final static int GAME_STATE_TUTORIAL_LVL_2_MSG_1B = 13;
	private final static int GAME_STATE_TUTORIAL_LVL_2_MSG_1C = 14;
	private final static int GAME_STATE_TUTORIAL_LVL_2_MSG_1D = 15;	
	private final static int GAME_STATE_TUTORIAL_LVL_2_MSG_2A = 16;	
	private final static int GAME_STATE_TUTORIAL_LVL_2_MSG_3 = 17;	
	private final static int GAME_STATE_TUTORIAL_LVL_2_MSG_4 = 18;	
	private final static int GAME_STATE_TUTORIAL_LVL_2_MSG_5 = 19;	
	private final static int GAME_STATE_TUTORIAL_LVL_2_MSG_6 = 20;	
	private final static int GAME_STATE_TUTORIAL_LVL_2_MSG_7 = 21;	

	/**
	 * Tutorial, lvl3
	 */
	private final static int GAME_STATE_TUTORIAL_LVL_3_MSG_1 = 22;
	private final static int GAME_STATE_TUTORIAL_LVL_3_MSG_2 = 23;
	private final static int GAME_STATE_TUTORIAL_LVL_3_MSG_3 = 24;

	/**
	 * Comment, tips during game
	 */
	private final static int GAME_STATE_CONTEXTUAL_HINT_UP_DOWN = 25;
	
	// Application Mode
	private final static int GAME_MODE_MULTIPLAYER = 1;
	private final static int GAME_MODE_SINGLEPLAYER = 4;
	private final static int GAME_MODE_QUICKGAME = 5;
	private final static int GAME_MODE_TUTORIAL = 6;
	// Copy of the current state
	static int smCurrentStateCopy;
	// Timing
	private final static int DURATION_FADE_IN = 1100;
	
	/**
	 * Set by logicUpdate when a pause is handled outside play. The next key event on the map,
	 * high-score, tell-a-friend or get-more-games screens, or the next pointer event on the map,
	 * restarts that state's music once and clears the flag.
	 */
	public static boolean updateMusicOnKeyPress = false;

	private final static int LANGUAGE_UNDEFINED = -1;
	/**
	 * Milliseconds the cheats-enabled box stays on the main menu; logicUpdate counts
	 * mCheatBoxTimer down from this value.
	 */
	private final static int CHEAT_BOX_DURATION = 2000;

	/**
	 * drawLoadingScreen only draws the first entry, but initLoading creates one sprite for each
	 * entry.
	 */
	private final static int[] LOADING_ANIMATION_IDS =
	{
		ResourceIDs.ANM_LOADING_0,
	};

	private static Random smRnd;
	
	/**
	 * Game-action codes that must be the last CHEAT_CODE.length actions pressed on the main menu,
	 * oldest first, to switch cheats on; keyEventOccurred compares them against a ring buffer.
	 */
	private static final int[] CHEAT_CODE =
	{ 
		14, 15, 13, 10, 9, 9, 11, 10, 9, 15,
	};
	
	private final static int[] SILHOUETTE_TRANSITION_SPRITES = new int[] 
	{			
		ResourceIDs.SPR_TRANSITION_SILHOUETTE_BUNNY,
		ResourceIDs.SPR_TRANSITION_SILHOUETTE_ICE_CREAM,
		ResourceIDs.SPR_TRANSITION_SILHOUETTE_STAR,
		ResourceIDs.SPR_TRANSITION_SILHOUETTE_TEDDY,		
	};
		
	/** Level resource num according to the corresponding level number */
	private static final int m_levelResources[] = 
	{ 	
			ResourceIDs.RID_DAT_LEVEL_TUTORIAL_1, ResourceIDs.RID_DAT_LEVEL_TUTORIAL_2, ResourceIDs.RID_DAT_LEVEL_TUTORIAL_3,
			ResourceIDs.RID_DAT_LEVEL_STR_1, ResourceIDs.RID_DAT_LEVEL_STR_2, ResourceIDs.RID_DAT_LEVEL_STR_3, ResourceIDs.RID_DAT_LEVEL_STR_4,
			ResourceIDs.RID_DAT_LEVEL_STR_5, ResourceIDs.RID_DAT_LEVEL_STR_6, ResourceIDs.RID_DAT_LEVEL_STR_7, ResourceIDs.RID_DAT_LEVEL_STR_8,
			ResourceIDs.RID_DAT_LEVEL_STR_9, ResourceIDs.RID_DAT_LEVEL_STR_10, ResourceIDs.RID_DAT_LEVEL_STR_11, ResourceIDs.RID_DAT_LEVEL_STR_12,
			ResourceIDs.RID_DAT_LEVEL_STR_13, ResourceIDs.RID_DAT_LEVEL_STR_14, ResourceIDs.RID_DAT_LEVEL_STR_15, ResourceIDs.RID_DAT_LEVEL_STR_16,
			ResourceIDs.RID_DAT_LEVEL_STR_17, ResourceIDs.RID_DAT_LEVEL_STR_18, ResourceIDs.RID_DAT_LEVEL_STR_19, ResourceIDs.RID_DAT_LEVEL_STR_20,
			ResourceIDs.RID_DAT_LEVEL_STR_21, ResourceIDs.RID_DAT_LEVEL_STR_22, ResourceIDs.RID_DAT_LEVEL_STR_23, ResourceIDs.RID_DAT_LEVEL_STR_24,
			ResourceIDs.RID_DAT_LEVEL_SKILL_1, ResourceIDs.RID_DAT_LEVEL_SKILL_2, ResourceIDs.RID_DAT_LEVEL_SKILL_3, ResourceIDs.RID_DAT_LEVEL_SKILL_4,
			ResourceIDs.RID_DAT_LEVEL_SKILL_5, ResourceIDs.RID_DAT_LEVEL_SKILL_6, ResourceIDs.RID_DAT_LEVEL_SKILL_7, ResourceIDs.RID_DAT_LEVEL_SKILL_8,
			ResourceIDs.RID_DAT_LEVEL_SKILL_9, ResourceIDs.RID_DAT_LEVEL_SKILL_10, ResourceIDs.RID_DAT_LEVEL_SKILL_11, ResourceIDs.RID_DAT_LEVEL_SKILL_12,
			ResourceIDs.RID_DAT_LEVEL_SKILL_13, ResourceIDs.RID_DAT_LEVEL_SKILL_14, ResourceIDs.RID_DAT_LEVEL_SKILL_15, ResourceIDs.RID_DAT_LEVEL_SKILL_16,
			ResourceIDs.RID_DAT_LEVEL_SKILL_17, ResourceIDs.RID_DAT_LEVEL_SKILL_18, ResourceIDs.RID_DAT_LEVEL_SKILL_19, ResourceIDs.RID_DAT_LEVEL_SKILL_20,
			ResourceIDs.RID_DAT_LEVEL_SKILL_21, ResourceIDs.RID_DAT_LEVEL_SKILL_22, ResourceIDs.RID_DAT_LEVEL_SKILL_23, ResourceIDs.RID_DAT_LEVEL_SKILL_24,
			ResourceIDs.RID_DAT_LEVEL_SPEED_1, ResourceIDs.RID_DAT_LEVEL_SPEED_2, ResourceIDs.RID_DAT_LEVEL_SPEED_3, ResourceIDs.RID_DAT_LEVEL_SPEED_4,
			ResourceIDs.RID_DAT_LEVEL_SPEED_5, ResourceIDs.RID_DAT_LEVEL_SPEED_6, ResourceIDs.RID_DAT_LEVEL_SPEED_7, ResourceIDs.RID_DAT_LEVEL_SPEED_8,
			ResourceIDs.RID_DAT_LEVEL_SPEED_9, ResourceIDs.RID_DAT_LEVEL_SPEED_10, ResourceIDs.RID_DAT_LEVEL_SPEED_11, ResourceIDs.RID_DAT_LEVEL_SPEED_12,
			ResourceIDs.RID_DAT_LEVEL_SPEED_13, ResourceIDs.RID_DAT_LEVEL_SPEED_14, ResourceIDs.RID_DAT_LEVEL_SPEED_15, ResourceIDs.RID_DAT_LEVEL_SPEED_16,
			ResourceIDs.RID_DAT_LEVEL_SPEED_17, ResourceIDs.RID_DAT_LEVEL_SPEED_18, ResourceIDs.RID_DAT_LEVEL_SPEED_19, ResourceIDs.RID_DAT_LEVEL_SPEED_20,
			ResourceIDs.RID_DAT_LEVEL_SPEED_21, ResourceIDs.RID_DAT_LEVEL_SPEED_22, ResourceIDs.RID_DAT_LEVEL_SPEED_23, ResourceIDs.RID_DAT_LEVEL_SPEED_24,
			ResourceIDs.RID_DAT_LEVEL_INT_1, ResourceIDs.RID_DAT_LEVEL_INT_2, ResourceIDs.RID_DAT_LEVEL_INT_3, ResourceIDs.RID_DAT_LEVEL_INT_4,
			ResourceIDs.RID_DAT_LEVEL_INT_5, ResourceIDs.RID_DAT_LEVEL_INT_6, ResourceIDs.RID_DAT_LEVEL_INT_7, ResourceIDs.RID_DAT_LEVEL_INT_8,
			ResourceIDs.RID_DAT_LEVEL_INT_9, ResourceIDs.RID_DAT_LEVEL_INT_10, ResourceIDs.RID_DAT_LEVEL_INT_11, ResourceIDs.RID_DAT_LEVEL_INT_12,
			ResourceIDs.RID_DAT_LEVEL_INT_13, ResourceIDs.RID_DAT_LEVEL_INT_14, ResourceIDs.RID_DAT_LEVEL_INT_15, ResourceIDs.RID_DAT_LEVEL_INT_16,
			ResourceIDs.RID_DAT_LEVEL_INT_17, ResourceIDs.RID_DAT_LEVEL_INT_18, ResourceIDs.RID_DAT_LEVEL_INT_19, ResourceIDs.RID_DAT_LEVEL_INT_20,
			ResourceIDs.RID_DAT_LEVEL_INT_21, ResourceIDs.RID_DAT_LEVEL_INT_22, ResourceIDs.RID_DAT_LEVEL_INT_23, ResourceIDs.RID_DAT_LEVEL_INT_24,
			ResourceIDs.RID_DAT_LEVEL_SECRET,
	};	


	// ----------------------------------------------------------------------
	// FONTS AND COLORS
	public static ImageFont mSelectionFont;
	/**
	 * Public and static, so any class can reach the fonts handed to the constructor; each new Game
	 * overwrites them.
	 */
	public static ImageFont mTextFont;
	public static ImageFont mTitleFont;
	private ImageFont mSimpleFont;

	// ----------------------------------------------------------------------
	// INTERFACES

	/** Game engine interface */
	private MinigolfEngine mGameEngine;

	/** Application control interface */
	private ApplicationControl mApplicationControl;

	/** High score manager */
	private IHighScore mHighScore;

	/**
	 * Assigned only in the constructor, from Toolkit; it drives the license screens, the license
	 * menu label and the free-trial check.
	 */
	private ILicenseManager mLicenseManager;

	// ---------------------------------------------------------------------- 
	// OTHERS
	private Image mDchocLogo;

	private Image mOparatorLogo;

	/** Time stamp used for detecting character tapped twice. */
	private long mCharacterPointerEventTimeStamp;

	/** Loading animations */
	private SpriteObject mLoadingAnimations[];

	/** Loading screen text */
	private String mLoadingText;

	/**
	 * Lets getStateGroupLoadingCount report a loading step for the main menus only while this is
	 * false, and lets loadStateGroup skip a second load; no resources are tied to it.
	 */
	private boolean mMenuResourcesLoaded;

	/** Game state */
	private int mMetaGameState;

	/** Time elapsed since game state change */
	private int mGameStateTimeElapsed;

	/** Game engine state at previous frame */
	private int mPreviousEngineState;

	private int mPreviousState;

	/** Flag set when the game is resumed instead of being started anew */
	private boolean mReturningFromPause;

	/**
	 * Resource ID of the theme updateMusic last chose, or -1. playMusic is called only when the
	 * new theme differs, so setting this to -1 forces the next theme to start even if it is the
	 * same track.
	 */
	private int mCurrentMusic = -1;

	/** Number of language selected */
	private int mSelectedLanguage = LANGUAGE_UNDEFINED;

	// Cheat codes
	private boolean mCheatsEnabled;

	/**
	 * Ring buffer of the most recent main-menu game actions, created on the first press; slots not
	 * yet written stay 0.
	 */
	private int[] mCheatCodeInputBuffer;

	/**
	 * Total number of presses stored; taken modulo the buffer length to find the write slot, so
	 * the count itself only grows.
	 */
	private int mCheatCodeInputBufferIndex;

	/**
	 * Remaining display time of the cheat box in milliseconds; positive only while the box is up.
	 */
	private int mCheatBoxTimer;

	private MenuObject mCheatBox;

	/**
	 * Milliseconds collected since the cheat robot's last step; set back to 0 at each step.
	 */
	private int mRobotTimer;

	/**
	 * Index 0..3 of the robot's next simulated key event.
	 */
	private int mRobotStep;

	/**
	 * mRobotEnabled is the toggled setting; mRobotRunning keeps the robot stepping until a full
	 * four-step cycle ends after mRobotEnabled has become false.
	 */
	private boolean mRobotEnabled, mRobotRunning;

	/**
	 * Set by pauseGame and consumed by the next logicUpdate, which turns it into EVENT_PAUSE_GAME
	 * during play.
	 */
	private boolean mPauseEventScheduled;

	/** Flag which hold information about previous pointer event**/
	private boolean mPressed;	

	private long mMemoryToShow, mPreviousFreeMemory;


	private static long timer;
	
	// ----------------------------------------------------------------------
	// SETTINGS
	private int mCurrentState;

	/** Menu of the current state */
	private MenuObject mCurrentMenu;

	/**
	 * Loaded in splash step 1 and dropped when the splash group unloads.
	 */
	private Image mTitleLogo;

	/**
	 * Each greeting flag lets a character's introduction on the second tutorial level appear once
	 * per attempt; activateGame clears all of them when a level starts from scratch.
	 */
	private boolean mTutorial2HelloMustacho;
	private boolean mTutorial2HelloMinny;
	private boolean mTutorial2HelloAmber;
	private boolean mTutorial2HelloSwift;
	private boolean mTutorial2HelloVanPutt;
	/**
	 * Both follow the engine state after every engine update: shoot while aiming or charging,
	 * power-up only during simulation. setPowerupSoftkey reads mIsSoftkeyPowerup.
	 */
	private boolean mIsSoftkeyShoot;
	private boolean mIsSoftkeyPowerup;
	
	/** Transition silhouette sprites */
	private static SpriteObject[] smSilhouetteTransitionSprites;
	
	/**
	 * True when the license manager reports mode 4, checked at construction and again whenever a
	 * license screen finishes; it selects the free-trial text on the about screen.
	 */
	private boolean mFreeTrialMode = false;
	/**
	 * Set by licenseManagerActivated; the next logicUpdate clears it and does nothing else in that
	 * frame.
	 */
	private boolean mLicenseManagerActivated;

	/**
	 * Set when PLAY is confirmed on the main menu. The next main-menu logicUpdate turns it into
	 * EVENT_GO_TO_CHARACTER_SELECTION.
	 */
	private boolean mGoToCharacterSelection;
	private boolean mSkipSoundQuery;


	private boolean mEnableGetMoreGames;
	private boolean mEnableTellAFriend;
	private boolean mEnableChocolateClub;

	/**
	 * Countdown in milliseconds for the splash and title screens; logicUpdate returns -2 once it
	 * drops below zero. Input sets it to 0, which is not yet below zero, so the skip takes effect
	 * on the following update once deltaTime has been subtracted.
	 */
	private int mLogoCounter = 3000;
	private boolean oprLogoStarted = false;

	private String[] mTitleText;

	private boolean mHighScoreManagerAppStarted;
	/**
	 * Result of asking the license manager for state 2 during startup step 0; startup step 1 and
	 * the license-manager branch condition both read it.
	 */
	private boolean mLicenseManagerAppStarted;
	private boolean mGMGVisited;
	private boolean mGMGBrowserStarted;
	/**
	 * Limits the third tutorial's second message to the first time the ball stops.
	 */
	private boolean mTutorial3msg2shown;

	/**
	 * Wait time for the title screen; switchState reloads mLogoCounter with it, while the splash
	 * screen uses the field's initial 3000.
	 */
	private static final int OPERATOR_LOGO_TIMER = 5000;

	// ----------------------------------------------------------------------
	// METHODS

	public Game(ApplicationControl applicationControl, ImageFont titleBarImageFont, ImageFont textImageFont, ImageFont selectionImageFont)
	{
		mApplicationControl = applicationControl;

		// The engine reports tickets, tokens, ball stops, holes and timeouts back through
		// minigolfEventOcurred once this object is set as its listener.
		mGameEngine = new Engine();
		mGameEngine.setViewportSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		mGameEngine.setEventListener(this);

		mTitleFont = titleBarImageFont;
		mTextFont = textImageFont;
		mSelectionFont = selectionImageFont;

		mEnableTellAFriend = false;
		mEnableGetMoreGames = false;
		// Chocolate-club menu items and text are enabled only when toolkit property 23 exists; its
		// value is not used here.
		mEnableChocolateClub = Toolkit.getToolkitProperty(23) != null;

		mLicenseManager = Toolkit.getLicenseManager();
		// License mode 4 counts as free trial; logicUpdate repeats the same comparison when a
		// license screen finishes.
		mFreeTrialMode = mLicenseManager.getLicenseMode() == 4;
		try
		{
			// A monospace system font wrapped as an ImageFont, which processMenu gives to the
			// sound and language query menus; if the constructor throws IOException the field
			// stays null.
			mSimpleFont = new ImageFont(null, null, Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE), 0, -1);
		}
		catch (IOException e) {}

		// Load state of the game
		loadGame();
		// Makes sure updateMusic starts a theme on the first state switch.
		mCurrentMusic = -1;

		// Load and apply settings (vibration and hints)
		loadSettings();
		// MenuBackground is set up once here and shared by every menu state.
		initSilhouetteTransition();
		MenuBackground.init();
	}

	
	/**
	 * Releases the box's screen and drops the reference; drawMenu checks for null, so the box
	 * stops being drawn. Does nothing if no box exists.
	 */
	private void freeCheatBox()
	{
		if (mCheatBox != null)
		{
			mCheatBox.releaseScreen();
			mCheatBox = null;
		}
	}
	
	private void createCheatBox()
	{
		// The box takes three quarters of each screen dimension, with the softkey area also taken
		// from the height, and is centred. On 320x480 with a 40-pixel softkey area: w = 240, h =
		// 320, x = 40, y = 80.
		int w = Toolkit.getScreenWidth() - (Toolkit.getScreenWidth() >> 2);
		int h = Toolkit.getScreenHeight() - (Toolkit.getScreenHeight() >> 2) - Toolkit.getSoftKeyAreaHeight();
		int x = (Toolkit.getScreenWidth() - w) >> 1;
		int y = (Toolkit.getScreenHeight() - h) >> 1;

		// Starting the timer is what later removes the box: logicUpdate counts it down in menu
		// states that reach the end of its switch.
		mCheatBoxTimer = CHEAT_BOX_DURATION;
		mCheatBox = new MenuObject();
		mCheatBox.setScreen(1, 1, 3);
		mCheatBox.setItem(0, 1, Toolkit.getText(TextIDs.TID_GEN_CHEATS_ENABLED), null, -1);
		mCheatBox.setSoftkey(SoftkeyIDs.SK_ID_OK, 0);
		mCheatBox.setStyle(MenuObject.STYLE_BOX);
		mCheatBox.setBounds(x, y, w, h);
	}

	//---------------------------------------------------------------------------------------------
	// Methods of interface FlowHandler
	//---------------------------------------------------------------------------------------------
	@Override
	public void pauseGame()
	{
		// Only schedules the pause, for the next logicUpdate to handle. Clearing mCurrentMusic
		// makes the next updateMusic call restart the theme.
		mPauseEventScheduled = true;
		mCurrentMusic = -1;
	}
	
	/**
	 * Lets the module owning the current state redo its layout, then resizes the engine viewport
	 * for every state. Title, tell-a-friend and get-more-games need nothing extra.
	 */
	@Override
	public void screenSizeChanged()
	{
		if (mCurrentState == STATE_TITLE)
		{
		}
		else if (mCurrentState == STATE_HIGH_SCORE_MANAGER_FROM_MENU || mCurrentState == STATE_HIGH_SCORE_MANAGER_FROM_GAME || mCurrentState == STATE_HIGH_SCORE_MANAGER_APP_START)
		{
			if (mHighScore != null)
			{
				mHighScore.initMenus();
			}
		}
		else if (mCurrentState == STATE_TELL_A_FRIEND || mCurrentState == STATE_GET_MORE_GAMES)
		{
		}
		// License Manager screens
		else if (mCurrentState == STATE_LICENSE_MANAGER_FROM_MENU || mCurrentState == STATE_LICENSE_MANAGER_APP_START || mCurrentState == STATE_LICENSE_MANAGER_GAME_START || mCurrentState == STATE_LICENSE_MANAGER_GAME_END
				|| mCurrentState == STATE_LICENSE_MANAGER_ACTIVATED)
		{
			mLicenseManager.initMenus();
		}
		else if (mCurrentState == STATE_INTRO)
		{
			Intro.screenSizeChanged();
		}
		else if (mCurrentState == STATE_OUTRO)
		{
			Outro.screenSizeChanged();
		}
		else if (mCurrentState == STATE_ACHIEVMENTS)
		{
			Achievements.screenSizeChanged();
		}
		else if (mCurrentState == STATE_GAME)
		{
			Comment.screenSizeChanged();
		}
		mGameEngine.setViewportSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
	}

	/**
	 * Processes logic update depending on application state
	 * @param state Current application state
	 * @param deltaTime Elapsed time since last update
	 * @return Event occured
	 */
	@Override
	public int logicUpdate(int state, int deltaTime)
	{
		// Returns 0 in the frame that handles a license activation and -1 after normal processing
		// of states without their own event; other values come from the early returns below.
		int event = 0;
		
		// The cheat robot runs first, so its simulated keys go through keyEventOccurred with
		// mCurrentState before this frame's update.
		cheatBotUpdate(deltaTime);
		// The current state is written to a static field every frame.
		smCurrentStateCopy = mCurrentState;

		if (state != STATE_GAME)
			DChocMIDlet.skipTimer();

		// Check if activation of license manager was scheduled
		if (mLicenseManagerActivated)
		{
			// A license activation takes the whole frame: no pause handling, state update or
			// cheat-box countdown runs.
			mLicenseManagerActivated = false;
			SoftkeyBG.SOFTKEY_BACKGROUND_FIX = false;
		}
		// Normal game state processing
		else
		{
			// A pause requested outside play pauses nothing. It stops the music only on the pause
			// menu and marks that the next key or pointer event must restart the state's music.
			if (mPauseEventScheduled)
			{
				mPauseEventScheduled = false;
				if (state == STATE_GAME)
				{
					return EVENT_PAUSE_GAME;
				}
				
				if (state == STATE_PAUSE_MENU)
				{
					Toolkit.stopMusic();
				}
				updateMusicOnKeyPress = true;
			}
			SoftkeyBG.logicUpdate(deltaTime); //for soft key background
			switch (state)
			{
			case STATE_MAIN_MENU:
			case STATE_FULL_TOUCH__LANDSCAPE_MAIN_MENU:
				// Three main-menu jobs in priority order, one per frame: a pending push calls
				// openPocketArena, a pending challenge score is reported, and a confirmed PLAY
				// goes to character selection. The background animates only when none of them
				// applies.
				if (DChocMIDlet.havePush)
				{
					DChocMIDlet.havePush = false;
					DChocMIDlet.getInstance().openPocketArena(100);
				}
				else if (DChocMIDlet.gamescore != -1)
				{
					// Report the challenge score to Pocket Arena
					DChocMIDlet.isDrawTransparentScreen = true;
					// gamescore is set by minigolfEventOcurred when a challenge hole ends. It is
					// sent as a Long extra along with the challenge identifiers, through
					// PAMainActivity started for result with request code 100.
					Intent intent = new Intent(DChocMIDlet.getInstance(), PAMainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("Challengetype", DChocMIDlet.getInstance().challengeType);
					intent.putExtra("Oppoappuserno", DChocMIDlet.getInstance().oppoappuserno);
					intent.putExtra("Challengeid", DChocMIDlet.getInstance().challengeId);
					intent.putExtra("Gamescore", Long.valueOf(DChocMIDlet.gamescore));
					DChocMIDlet.getInstance().startActivityForResult(intent, 100);

					// Clearing these means the next main-menu update and doDraw see no pending
					// report. isDrawTransparentScreen stays set, keeping the overlay, until
					// character selection clears it.
					DChocMIDlet.getInstance().challengeType = -1;
					DChocMIDlet.getInstance().oppoappuserno = "";
					DChocMIDlet.getInstance().challengeId = "";
					DChocMIDlet.gamescore = -1;
				}
				else if (mGoToCharacterSelection)
				{
					mGoToCharacterSelection = false;
					return EVENT_GO_TO_CHARACTER_SELECTION;
				}
				else
				{
					MenuBackground.logicUpdate(deltaTime);
				}
				break;
			case STATE_INSTRUCTIONS_RULES:
			case STATE_ABOUT:
			case STATE_SETTINGS:
			case STATE_INSTRUCTIONS_CONTROLS:
			case STATE_EXIT_CONFIRMATION:
			case STATE_SETTINGS_LANGUAGE:
			case STATE_PAUSE_MENU:
			case STATE_PAUSE_EXIT_CONFIRMATION:
			case STATE_CHOOSE_HINTS:
			case STATE_INSTRUCTIONS:
			case STATE_OPTIONS:
			case STATE_FULL_TOUCH_PAUSE_MENU:
				MenuBackground.logicUpdate(deltaTime); //update animation sprites 
				break;
			// Logo screens
			case STATE_SPLASH:
			case STATE_TITLE:
				// Both logo screens share mLogoCounter; -2 is returned as soon as it goes
				// negative.
				mLogoCounter -= deltaTime;
				if (mLogoCounter < 0)
				{
					return -2;
				}
				break;
			// License manager screens
			case STATE_LICENSE_MANAGER_APP_START:
			case STATE_LICENSE_MANAGER_ACTIVATED:
			case STATE_LICENSE_MANAGER_FROM_MENU:
			case STATE_LICENSE_MANAGER_GAME_START:
			case STATE_LICENSE_MANAGER_GAME_END:
			{
				// A nonzero result means the license screen is done. Mode 4 updates the free-trial
				// flag; the screen opened from the menu returns -3 and the other license screens
				// return -2.
				int licenseManagerState = mLicenseManager.logicUpdate(deltaTime);
				if (licenseManagerState != 0)
				{
					mFreeTrialMode = licenseManagerState == 4;
					return state == STATE_LICENSE_MANAGER_FROM_MENU ? -3 : -2;
				}
				break;
			}
			// These states return their module's event directly, so the cheat-box countdown below
			// never runs while they are active.
			case STATE_GAME:
				return updateGame(deltaTime);
			case STATE_MAP_SCREEN:
				return Map.logicUpdate(deltaTime);
			case STATE_INTRO:
				return Intro.logicUpdate(deltaTime);
			case STATE_ACHIEVMENTS:
				return Achievements.logicUpdate(deltaTime);
			case STATE_OUTRO:
				return Outro.logicUpdate(deltaTime);
			// Entering character selection removes the overlay left after a challenge report.
			case STATE_CHARACTER_SELECTION:
				DChocMIDlet.isDrawTransparentScreen = false;
				MenuBackground.logicUpdate(deltaTime); //update animation sprites 
				return CharacterSelection.logicUpdate(deltaTime);
			} // end of switch
			// Show cheat window
			if (mCheatBoxTimer > 0)
			{
				// The box is freed on the first update that takes the timer to zero or below.
				mCheatBoxTimer -= deltaTime;
				if (mCheatBoxTimer <= 0)
				{
					freeCheatBox();
				}
			}
			event = -1;
		}
		return event;
	}

	/**
	 * White background with the title image centred; mTitleLogo must already be loaded by splash
	 * step 1.
	 */
	private void drawTitleScreen(Graphics graphics)
	{
		graphics.setColor(0xffffff);
		graphics.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
		graphics.drawImage(mTitleLogo, 
				Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1,
				Graphics.HCENTER | Graphics.VCENTER);
	}


	/**
	 * Draw game screen according to current state
	 * @param state Current application state
	 * @param g Graphics buffer
	 */
	@Override
	public void doDraw(int state, Graphics g)
	{
		// States not listed here draw nothing in this method.
		switch (state)
		{
		case STATE_SPLASH:
			g.setColor(0xffffff);
			g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			g.drawImage(mDchocLogo, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1, 
					Graphics.VCENTER | Graphics.HCENTER);
			break;
		case STATE_TITLE:
			drawTitleScreen(g);
			break;
		case STATE_LICENSE_MANAGER_APP_START:
		case STATE_LICENSE_MANAGER_ACTIVATED:
		case STATE_LICENSE_MANAGER_FROM_MENU:
		case STATE_LICENSE_MANAGER_GAME_START:
		case STATE_LICENSE_MANAGER_GAME_END:
			drawMenuBackground(g, state);
			mLicenseManager.doDraw(g);
			break;
		case STATE_GAME:
			drawGame(g);
			break;
		case STATE_MAP_SCREEN:
			Map.doDraw(g);
			break;
		case STATE_INTRO:
			Intro.doDraw(g);
			break;
		case STATE_ACHIEVMENTS:
			Achievements.doDraw(g);
			break;
		case STATE_OUTRO:
			Outro.doDraw(g);
			break;
		case STATE_CHARACTER_SELECTION:
			drawMenuBackground(g, state);
			CharacterSelection.doDraw(g);
			break;
		default:
			// Empty
		}
		// The softkey background and the overlay are painted after every state, so they sit on top
		// of what was drawn above.
		SoftkeyBG.doDraw(g);
		
		// Draw transparent screen when popup is on
		if (DChocMIDlet.isDrawTransparentScreen || DChocMIDlet.gamescore != -1)
		{
			// The overlay stays while a challenge score is pending or the transparent-screen flag
			// is set; the main-menu update and character selection clear them.
			g.setColor(0x90ccffff);
			g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			g.drawImage(null, Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1, Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	/**
	 * Switch to any other state
	 * @param oldState Previous state
	 * @param newState New state to switch to
	 * @param newMenu New menu object when switching to menu state, else null
	 */
	@Override
	public void switchState(int oldState, int newState, MenuObject newMenu)
	{	
		// Activation and the music change run first, and only then are newMenu and newState
		// stored, so code called from the activations still sees the old mCurrentMenu and
		// mCurrentState.
		switch (newState)
		{
		case STATE_MAIN_MENU:		
		case STATE_FULL_TOUCH__LANDSCAPE_MAIN_MENU:		
			// Leaving settings writes the vibration and hint bytes to the settings record.
			if (oldState == STATE_SETTINGS)
			{
				saveSettings();
			}
			if (oldState == STATE_GET_MORE_GAMES)
			{
				// Coming back from get-more-games selects menu item 7, so newMenu must not be null
				// on that path.
				newMenu.setSelectedItem(7);
			}
			break;
		
		case STATE_PAUSE_MENU:
		case STATE_FULL_TOUCH_PAUSE_MENU:			
			// Clearing mPressed stops an aim drag that was active before the pause from going on
			// afterwards.
			mPressed = false;
			SoftkeyBG.hide();
			break;

		case STATE_TITLE:
			// The title screen waits OPERATOR_LOGO_TIMER; the splash keeps the field's initial
			// 3000 ms.
			mLogoCounter = OPERATOR_LOGO_TIMER;
			break;
		case STATE_GAME:
			activateGame();
			break;
		case STATE_MAP_SCREEN:
			// The map is activated with true only when arriving from the hints choice or its
			// branch, and with false from anywhere else.
			if (oldState != STATE_CHOOSE_HINTS && oldState != STATE_BRANCH_ASK_ABOUT_HINTS)
			{
				Map.activate(false);
			}
			else
			{
				Map.activate(true);
			}
			break;
		case STATE_INTRO:
			Intro.activate();
			break;
		case STATE_ACHIEVMENTS:
			Achievements.activate();
			break;		
		case STATE_OUTRO:
			Outro.activate();
			break;
		case STATE_CHARACTER_SELECTION:
			CharacterSelection.activate();
			break;
		default:
			// Empty
		}

		// Update music
		updateMusic(newState);

		// Store new menu
		mCurrentMenu = newMenu;

		// Store current state
		mCurrentState = newState;
	}

	/**
	 * Only records the loaded flag, which getStateGroupLoadingCount and loadStateGroup use to
	 * avoid a second load.
	 */
	private void loadMenuResources()
	{
		// Remember state
		mMenuResourcesLoaded = true;
	}
	
	/**
	 * Cleared when the main-menu group unloads, so the next entry reports one loading step again.
	 */
	private void freeMenuResources()
	{
		mMenuResourcesLoaded = false;
	}
	
	/**
	 * Handles pressed key depending on current state
	 * @param state Current application state
	 * @param keyCode Key code
	 * @param eventType Type of the key event
	 */
	@Override
	public void keyEventOccurred(int state, int keyCode, int eventType)
	{
		// Resolved once and reused by the cheat buffer, the map and the game key handling.
		int gameAction = Toolkit.getToolkitGameAction(keyCode);
		boolean actionKeyPressed;
		
		// A type-0 event with action 12, or a type-3 event for a softkey of type 0, counts as the
		// action key; only the splash and title screens use it.
		if (eventType == 0 && gameAction == 12 ||
			eventType == 3 && Toolkit.getSoftKeyType(keyCode) == 0)
		{
			actionKeyPressed = true;
		}
		else
		{
			actionKeyPressed = false;
		}
		
		switch (state)
		{
		case STATE_MAIN_MENU:
		case STATE_FULL_TOUCH__LANDSCAPE_MAIN_MENU:
			// Confirming PLAY only sets a flag; the switch to character selection comes from the
			// next main-menu logicUpdate.
			if (mCurrentMenu.getSelectedItem() == MENUITEM_MAIN_MENU_PLAY && (eventType == 0 && Toolkit.getToolkitGameAction(keyCode) == 12
					|| eventType == 3 && keyCode == SoftkeyIDs.SK_ID_PLAY))
			{
				mGoToCharacterSelection = true;
			}
			
			// Check input of cheat code
			if (eventType == 0 && Toolkit.getToolkitProperty(16) != null)
			{
				// Cheat input is read only when toolkit property 16 exists, and only from type-0
				// events.
				if (mCheatCodeInputBuffer == null)
				{
					// Create key input buffer with size of required cheat code
					mCheatCodeInputBuffer = new int[CHEAT_CODE.length];
				}
				// The newest action goes into the slot after the last one, and the loop then
				// compares the ring from oldest to newest with CHEAT_CODE. With 10 entries and
				// index 12, the action goes to slot 2, and slots 3..9, 0, 1, 2 are compared with
				// code positions 0..9.
				mCheatCodeInputBuffer[mCheatCodeInputBufferIndex % CHEAT_CODE.length] = gameAction;
				
				boolean foundDiff = false;
				// The loop stops at the first mismatch. No CHEAT_CODE entry is 0, so a match needs
				// at least CHEAT_CODE.length stored presses.
				for (int cheatCodePosition = 0; cheatCodePosition < CHEAT_CODE.length && !foundDiff; cheatCodePosition++)
				{
					// Find diffs in cheat code
					int inputCodePosition = (mCheatCodeInputBufferIndex + cheatCodePosition + 1) % CHEAT_CODE.length;
					int inputCode = mCheatCodeInputBuffer[inputCodePosition];
					if (inputCode != CHEAT_CODE[cheatCodePosition])
					{
						foundDiff = true;
					}
				}
				
				// Check result
				if (!foundDiff)
				{
					// A match turns cheats on in the engine, map and character selection together
					// and shows the notice box. Nothing in this class sets mCheatsEnabled back to
					// false, and while it is true saveGame stores nothing.
					mCheatsEnabled = true;
					mGameEngine.setCheats(mCheatsEnabled);
					Map.setCheats(mCheatsEnabled);
					CharacterSelection.setCheats(mCheatsEnabled);
					createCheatBox();
				}

				// Switch cyclic key buffer
				mCheatCodeInputBufferIndex++;
			}
			break;
		case STATE_SOUNDS_QUERY:
			// The exit softkey on the sound query only sets the application's exit flag.
			if (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_EXIT)
			{
				DChocMIDlet.getInstance().m_exitApplication = true;
			}
			break;
		case STATE_LANGUAGE_QUERY:
		case STATE_LICENSE_MANAGER_APP_START:
		case STATE_LICENSE_MANAGER_ACTIVATED:
		case STATE_LICENSE_MANAGER_FROM_MENU:
		case STATE_LICENSE_MANAGER_GAME_START:
		case STATE_LICENSE_MANAGER_GAME_END:
			// Let license manager process the key event
			mLicenseManager.keyEventOccurred(keyCode, eventType);
			break;
		case STATE_SPLASH:
		case STATE_TITLE:
			// The action key zeroes the wait, and logicUpdate ends the screen on its next update;
			// the exit softkey sets the exit flag.
			if (actionKeyPressed) mLogoCounter = 0;
			if (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_EXIT)
			{
				DChocMIDlet.getInstance().m_exitApplication = true;
			}
			break;
		case STATE_HIGH_SCORE_MANAGER_FROM_MENU:
		case STATE_TELL_A_FRIEND:
		case STATE_GET_MORE_GAMES:
		case STATE_HIGH_SCORE_MANAGER_APP_START:
		case STATE_HIGH_SCORE_MANAGER_FROM_GAME:
		case STATE_MAP_SCREEN:
			// The first key after a pause restarts the state's music once. Comment and Map then
			// both receive the key in all of these states.
			if (updateMusicOnKeyPress)
			{
				updateMusic(state);
				updateMusicOnKeyPress = false;
			}
			Comment.keyEventOccurred(keyCode, eventType);
			Map.keyEventOccurred(keyCode, eventType, gameAction);
			break;
		case STATE_GAME:
			Comment.keyEventOccurred(keyCode, eventType);
			checkGameKeys(keyCode, eventType, gameAction);
			// Key 0 pressed during play toggles the cheat robot; cheatBotToggle does nothing
			// unless cheats are on.
			if (keyCode == Statics.KEYCODE_KEY_0 && eventType == 0)
			{
				cheatBotToggle();
			}
			break;
		case STATE_INTRO:
			Intro.keyEventOccurred(keyCode, eventType);
			break;
		case STATE_ACHIEVMENTS:
			Achievements.keyEventOccurred(keyCode, eventType);
			break;
		case STATE_OUTRO:
			Outro.keyEventOccurred(keyCode, eventType);
			break;
		case STATE_CHARACTER_SELECTION:
			CharacterSelection.keyEventOccurred(keyCode, eventType);
			break;
		}
	}

	/**
	 * Handles pointer event depending on current state
	 * @param state Current application state
	 * @param x X coordinate of pointer event
	 * @param y Y coordinate of pointer event
	 * @param eventType Type of the pointer event
	 */
	@Override
	public void pointerEventOccurred(int state, int x, int y, int eventType)
	{
		// Routes touches much like keyEventOccurred, but the logo and manager screens only zero
		// mLogoCounter on a type-0 event, and the game uses its own hit testing.
		switch (state)
		{
		case STATE_LANGUAGE_QUERY:
		case STATE_LICENSE_MANAGER_APP_START:
		case STATE_LICENSE_MANAGER_ACTIVATED:
		case STATE_LICENSE_MANAGER_FROM_MENU:
		case STATE_LICENSE_MANAGER_GAME_START:
		case STATE_LICENSE_MANAGER_GAME_END:
			mLicenseManager.pointerEventOccurred(x, y, eventType);
			break;
		case STATE_SPLASH:
		case STATE_TITLE:
		case STATE_HIGH_SCORE_MANAGER_FROM_MENU:
		case STATE_TELL_A_FRIEND:
		case STATE_GET_MORE_GAMES:
		case STATE_HIGH_SCORE_MANAGER_APP_START:
		case STATE_HIGH_SCORE_MANAGER_FROM_GAME:
			if (eventType == 0) mLogoCounter = 0;
			break;
		case STATE_GAME:
			gamePointerEventOccurred(x, y, eventType);
			break;
		case STATE_MAP_SCREEN:
			// Same music-restart rule as for keys on the map screen.
			if (updateMusicOnKeyPress)
			{
				updateMusic(state);
				updateMusicOnKeyPress = false;
			}
			Comment.pointerEventOccurred(x, y, eventType);
			Map.pointerEventOccurred(x, y, eventType);
			break;
		case STATE_INTRO:
			Intro.pointerEventOccurred(x, y, eventType);
			break;
		case STATE_ACHIEVMENTS:
			Achievements.pointerEventOccurred(x, y, eventType);
			break;
		case STATE_OUTRO:
			Outro.pointerEventOccurred(x, y, eventType);
			break;
		case STATE_CHARACTER_SELECTION:
			CharacterSelection.pointerEventOccurred(x, y, eventType);
			break;
		}
	}
	
	/**
	 * Evaluate branch condition
	 * @param branchId ID of the branch condition
	 * @return true when branch conditions are met, false otherwise
	 */
	@Override
	public boolean evaluateBranchCondition(int branchId)
	{
		// Branch IDs not listed evaluate to false.
		boolean result = false;
		switch (branchId)
		{
		case STATE_BRANCH_LICENSE_MANAGER_APP_START:
			// Uses the answer stored in startup step 0 instead of asking the license manager
			// again.
			if (mLicenseManagerAppStarted)
			{
				result = true;
			}
			break;
		case STATE_BRANCH_SOUNDS_QUERY:
			result = true;
			break;
		case STATE_BRANCH_LICENSE_MANAGER_GAME_START:
			// Evaluating this branch calls mLicenseManager.setState(3), and its return value
			// decides the branch; the game-end branch does the same with 5.
			if (mLicenseManager.setState(3))
			{
				result = true;
			}
			break;
		case STATE_BRANCH_LICENSE_MANAGER_GAME_END:
			if (mLicenseManager.setState(5))
			{
				result = true;
			}
			break;
		case STATE_BRANCH_SHOW_INTRO:
			// If intro exists or not
			if (Intro.isIntroEnabled())
			{
				result = true;
			}
			break;
		case STATE_BRANCH_SHOW_OUTRO:
			// The outro branch needs every achievement complete and an enabled outro.
			if (Achievements.areAllComplete() && Outro.isOutroEnabled())
			{
				result = true;
			}
			break;	
		case STATE_BRANCH_ASK_ABOUT_HINTS:
			result = Hints.isDialogEnabled();				
			break;	
		}
		return result;
	}
	
	/**
	 * Draws the background, then the menu, then the cheat box on top for both main-menu variants
	 * while mCheatBox exists.
	 */
	@Override
	public void drawMenu(int menuId, Graphics graphics, MenuObject menu)
	{
		drawMenuBackground(graphics, menuId);
		menu.doDraw(graphics);
		if ((menuId == STATE_FULL_TOUCH__LANDSCAPE_MAIN_MENU || menuId == STATE_MAIN_MENU) && mCheatBox != null)
		{
			mCheatBox.doDraw(graphics);
		}
	}

	private void drawMenuBackground(Graphics graphics, int state)
	{
		MenuBackground.doDraw(graphics);
	}
		
	/**
	 * Is called when a MenuItem is selected
	 * @param state Current application state
	 * @param event One of the event IDs specified for menu items
	 */
	@Override
	public void eventOccurred(int state, int event)
	{
		// Events not listed are ignored here.
		switch (event)
		{
		case EVENT_FULL_TOUCH_GMG_FIRST:
		case EVENT_GMG_FIRST:
			mGMGVisited = true;
			saveSettings();
			break;
		case EVENT_FULL_TOUCH_PAUSE_SOUND_SWITCH:
		{
			// A switch value of 0 means off; any other value sets the music volume to 3. The
			// volume-changed sound then plays as feedback.
			boolean music = mCurrentMenu.getItemIntValue(MENUITEM_FULL_TOUCH_PAUSE_MENU_SOUNDS_SWITCH) != 0;
			setSoundsEnabled(music);
			Toolkit.playMusic(ResourceIDs.RID_SND_EFFECT_VOLUME_CHANGED, 1);
			break;
		}
		case EVENT_FULL_TOUCH_CONTINUE_GAME:
		case EVENT_CONTINUE_GAME:
			// continueGame sets mReturningFromPause, which makes the next game load report zero
			// steps and makes activateGame only refresh softkeys.
			continueGame();
			break;
		case EVENT_EXIT_GAME:
		case EVENT_SETTINGS_LANGUAGE_SELECTED:
		case EVENT_LANGUAGE_SELECTED:
			// Exiting and both language selections set the application's exit flag.
			DChocMIDlet.getInstance().m_exitApplication = true;	
			break;
		case EVENT_PLAY_LEVEL:
		{
			// Select game level according to current map level
			int level = Map.getLevel();
			// The map level indexes m_levelResources directly: 100 entries, three tutorials, four
			// sets of 24 tracks, then the secret level. The second argument is true while the
			// level's token is still uncollected, and the third is the level number counted from
			// 1.
			mGameEngine.setLevel(m_levelResources[level], !Map.isLevelTokenCollected(level), level + 1);
			break;
		}
		case EVENT_PAUSE_SOUND_SWITCH:
		case EVENT_SWITCH_SOUND_SETTING:
		{
			// Two sound switches share this branch; the event decides which menu item holds the
			// value.
			int index = event == EVENT_SWITCH_SOUND_SETTING ? MENUITEM_SETTINGS_SOUNDS_SWITCH : MENUITEM_PAUSE_MENU_SOUNDS_SWITCH;
			boolean music = mCurrentMenu.getItemIntValue(index) != 0;
			setSoundsEnabled(music);
			Toolkit.playMusic(ResourceIDs.RID_SND_EFFECT_VOLUME_CHANGED, 1);
			break;
		}
		case EVENT_EXIT_GAME_TO_MENU:
			// Leaving to the menu saves progress, which writes nothing while cheats are on.
			saveGame();
			break;
		case EVENT_RESTART_TRACK:
			// The engine is reset first so it reports a valid state. With the flag set,
			// activateGame only clears it and refreshes softkeys, so the meta state and the
			// selected character stay as they were.
			mReturningFromPause = true;
			// Reset game engine to report a valid state
			mGameEngine.resetGame();
			activateGame();
			break;
		case EVENT_SWITCH_HINTS_ON:
			Hints.setHintsEnabled(true);		
			Hints.disableDialog();
			break; 
		case EVENT_SWITCH_HINTS_OFF:
			Hints.setHintsEnabled(false);
			Hints.disableDialog();			
			break; 
		case EVENT_SWITCH_VIBRA_SETTING:
		{
			// The vibra switch takes effect at once, and vibrate(200) is called right after as
			// feedback.
			int vibraSetting = mCurrentMenu.getItemIntValue(MENUITEM_SETTINGS_VIBRA);
			Toolkit.setVibraEnabled(vibraSetting != 0);
			Toolkit.vibrate(200);
			break;
		}
		case EVENT_SWITCH_HINTS_SETTING:
		{
			int hintsSwitchValue = mCurrentMenu.getItemIntValue(MENUITEM_SETTINGS_HINTS);
			Hints.setHintsEnabled(hintsSwitchValue != 0);
			break;
		}
		case EVENT_RESET_GAME:
			// Clears every module's stored progress; the settings record is kept.
			resetGame();	
			break;
		case EVENT_ENABLE_SOUNDS_AND_GO_TO_SPLASH:
			setSoundsEnabled(true);
			break;
		case EVENT_DISABLE_SOUNDS_AND_GO_TO_SPLASH:
			setSoundsEnabled(false);
			break;
		}
	}
		
	/**
	 * Returns the label for a menu item; some items return null instead. Otherwise the text ID,
	 * possibly replaced, is looked up through Toolkit.
	 */
	@Override
	public String processText(int menuId, int tid, int index)
	{
		if (menuId == STATE_ABOUT)
		{
			// In free-trial mode the about screen's game-name item uses a different text ID.
			if (index == MENUITEM_ABOUT_GAME_NAME && mFreeTrialMode)
			{
				tid = TextIDs.TID_GEN_ABOUT_TEXT_FREE_TRIAL;
			}
		}
		else if (menuId == STATE_FULL_TOUCH__LANDSCAPE_MAIN_MENU)
		{
			// The license item's label comes from the license manager, so it follows the current
			// license state.
			if (index == MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP)
			{
				return mLicenseManager.getLicenseManagerMenuItemLabel();
			}
			if (index == MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_BOTTOM)
			{
				return null;
			}
		}
		else if (menuId == STATE_OPTIONS)
		{
			if (index == MENUITEM_OPTIONS_HIGHSCORES)
			{
				return null;
			}
		}
		else if (menuId == STATE_MAIN_MENU)
		{
			if (index == MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP)
			{
				return mLicenseManager.getLicenseManagerMenuItemLabel();
			}
			if (index == MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_BOTTOM || index == MENUITEM_MAIN_MENU_HIGHSCORES)
			{
				return null;
			}
		}
		else if (tid == TextIDs.TID_CHOCOLATE_CLUB_TEXT && mEnableChocolateClub)
		{
			// This test ends the else-if chain, so it applies only to menus other than about, the
			// two main menus and options. The club code fills the text's parameter.
			return Toolkit.replaceParameters(Toolkit.getText(tid), new String[] { Toolkit.getChocolateClubCode() });
		}
		return Toolkit.getText(tid);
	}
	
	@Override
	public void processMenu(int menuId, MenuObject menu, int phase)
	{
		// Phase 1 sets fonts, phase 2 copies the current settings into the switches, phase 3
		// adjusts softkeys; other phases do nothing.
		if (phase == 1)
		{
			switch (menuId)
			{
			case STATE_SOUNDS_QUERY:
			case STATE_LANGUAGE_QUERY:
				menu.setImageFonts(null, mSimpleFont, mSimpleFont);
				break;
			}
		}
		else if (phase == 2)
		{
			// Any nonzero music volume shows as on, so volume 3 from setSoundsEnabled appears as
			// switch value 1.
			int musicVolume = Toolkit.getMusicVolume();

			if (musicVolume == 0)
			{
				musicVolume = 0;
			}
			else
			{
				musicVolume = 1;
			}
			
			switch (menuId)
			{
			case STATE_SETTINGS:
				menu.setItemIntValue(MENUITEM_SETTINGS_SOUNDS_SWITCH, musicVolume);	
				menu.setItemIntValue(MENUITEM_SETTINGS_VIBRA, Toolkit.getVibraEnabled() ? 1 : 0);
				menu.setItemIntValue(MENUITEM_SETTINGS_HINTS, Hints.areHintsEnabled() ? 1 : 0);
				break;
			case STATE_PAUSE_MENU:
				menu.setItemIntValue(MENUITEM_PAUSE_MENU_SOUNDS_SWITCH, musicVolume);
				break;
			case STATE_FULL_TOUCH_PAUSE_MENU:
				menu.setItemIntValue(MENUITEM_FULL_TOUCH_PAUSE_MENU_SOUNDS_SWITCH, musicVolume);
				break;
			}
		}
		else if (phase == 3)
		{
			// Both query screens get an exit softkey in slot 4.
			if (menuId == STATE_LANGUAGE_QUERY || menuId == STATE_SOUNDS_QUERY)
			{
				Toolkit.setSoftKey(SoftkeyIDs.SK_ID_EXIT, 4);
			}
		}
	}

	private void setSoftKeyVisible(int menuId)
	{
		switch (menuId)
		{	   
		case STATE_EXIT_CONFIRMATION:
		case STATE_SOUNDS_QUERY:
		case STATE_PAUSE_EXIT_CONFIRMATION:
		case STATE_RESET_GAME:
		case STATE_CHOOSE_HINTS:
		case STATE_RESTART_TRACK_CONFIRMATION:
			Toolkit.setSoftKeyVisible(true, true);
			break;			
		default:
			Toolkit.setSoftKeyVisible(false, false);
			break;
		}
	}
	  	  
	/**
	 * Method used to check if a menu needs to be created for the given menu ID.
	 * 
	 * @return True if the menu is needed, false otherwise.
	 */
	@Override
	public boolean isMenuNeeded(int menuId)
	{
		// The two language screens get no menu object.
		return menuId != STATE_LANGUAGE_QUERY && menuId != STATE_SETTINGS_LANGUAGE;
	}
		
	/**
	 * Checks whether one state group is a subgroup of another state group
	 * @param parentGroupId ID of parent state group
	 * @param childGroupId ID of child state group
	 * @return true when childGroupId is a child/subgroup of parent state group
	 */
	@Override
	public boolean isChildGroup(int parentGroupId, int childGroupId)
	{
		// Only the instructions group counts as a child, and only of the main-menu or game-screen
		// groups.
		return childGroupId == STATEGROUP_INSTRUCTIONS && (parentGroupId == STATEGROUP_MAIN_MENUS || parentGroupId == STATEGROUP_GAME_SCREENS);
	}
	
	/**
	 * Gets number of loading stages for a state group
	 * @param group State group ID
	 * @return Number of loading stages
	 */
	@Override
	public int getStateGroupLoadingCount(int group)
	{
		// Groups not listed need no loading steps.
		int result = 0;
		switch (group)
		{
		case STATEGROUP_MAIN_MENUS:
			// Main menus report one step only until they are loaded; game screens always report
			// one, startup five and the splash screens twenty.
			if (!mMenuResourcesLoaded)
			{
				result = 1; 
			}
			break;
		case STATEGROUP_GAME_SCREENS:
			result = 1;
			break;
		case STATEGROUP_STARTUP:
			result = 5;
			break;
		case STATEGROUP_SPLASH_SCREENS:
			result = 20;
			break;
		}
		return result;
	}

	/**
	 *   Loads state group
	 *   @param group Id of state group
	 *   @param step Loading step
	 */
	@Override
	public void loadStateGroup(int group, int step)
	{
		DChocMIDlet.skipManualPause();
		switch (group)
		{
		case STATEGROUP_MAIN_MENUS:
			if (!mMenuResourcesLoaded)
			{
				loadMenuResources();
			}
			break;		
		case STATEGROUP_STARTUP:
			// Step 0 asks the license manager for state 2 and keeps the answer; step 1 builds its
			// menus only if that answer was true.
			if (step == 0)
			{
				// Request application start for license manager
				mLicenseManagerAppStarted = mLicenseManager.setState(2); 						
			}
			else if (step == 1)
			{
				if (mLicenseManagerAppStarted)
				{
					mLicenseManager.initMenus(); 
				}				
			}
			break;
		case STATEGROUP_SPLASH_SCREENS:
			if (step == 0)
			{
				// Splash steps load the logo, the title image, the achievements debriefing and the
				// loading animation in that order; drawLoadingScreen can use the animation only
				// after step 3.
				mDchocLogo = DavinciUtilities.getImage(ResourceIDs.IMG_DCHOC_SPLASH, 0, 1024);
			}
			else if (step == 1)
			{
				loadTitleScreen();
			}
			else if (step == 2)
			{
				AchievementsDebriefing.init();
			}
			else if (step == 3)
			{
				initLoading();
			}
			break;
		}
	}
		
	/**
	 *   Unloads state group
	 *   @param group Id of state group
	 *   @param nextGroup ID of the new state group which replaces the old one.
	 */
	@Override
	public void unloadStateGroup(int group, int nextGroup)
	{
		switch (group)
		{
		case STATEGROUP_MAIN_MENUS:
			freeMenuResources();
			Achievements.freeResources();	
			CharacterSelection.freeResources();
			break;
		case STATEGROUP_GAME_SCREENS:
			GameHud.freeResources();			
			PowerButton.freeResources();
			Debriefing.freeResources();
			// Engine resources are released only if the engine exists.
			if (mGameEngine != null) mGameEngine.releaseResources();
			break;
		case STATEGROUP_SPLASH_SCREENS:
			mDchocLogo = null;
			mTitleLogo = null;
			break;
		case STATEGROUP_INTRO_SCREENS:
			Intro.freeResources();
			break;
		case STATEGROUP_OUTRO:
			Outro.freeResources();
			break;
		case STATEGROUP_MAP:
			Map.freeResources();			
			break;		
		}
		// Every unload, whatever the group, also releases all cached animations.
		AnimationStore.getInstance().releaseAll();
	}
		
	/**
	 *   Gets number of loading stages for a certain state
	 *   @param state Game state
	 *   @return Number of loading stages
	 */
	@Override
	public int getStateLoadingCount(int state)
	{
		// States not listed load in zero steps.
		int result = 0;
		switch (state)
		{
		case STATE_HIGH_SCORE_MANAGER_FROM_MENU:
		case STATE_TELL_A_FRIEND:
		case STATE_GET_MORE_GAMES:
		case STATE_LICENSE_MANAGER_FROM_MENU:
			// The manager screens report 100 steps; in loadState only step 1 does work for them.
			result = 100;
			break;
		case STATE_GAME:
			if (!mReturningFromPause)
			{
				// Six fixed steps come before the engine's own: steps 0 to 4 set up the HUD, power
				// button, cutscenes, comments and debriefing, and from step 5 the engine loads
				// piece step - 5. When returning from pause the count is 0, so nothing reloads.
				result = mGameEngine.getLoadingCount() + 6;
			}
			break;
		case STATE_MAP_SCREEN:
			result = Map.getLoadingCount();		
			break;
		case STATE_INTRO:
			result = Intro.getLoadingCount();			
			break;
		case STATE_ACHIEVMENTS:
			result = Achievements.getLoadingCount();
			break;
		case STATE_OUTRO:
			result = Outro.getLoadingCount();			
			break;
		case STATE_CHARACTER_SELECTION:			
			result = CharacterSelection.getLoadingCount();
			break;
		}
		return result;
	}
	
	/**
	 * @param state Current game loading state
	 * @return Percentage in range from 0 to 100
	 */
	@Override
	public int getDavinciLoadingPercentage(int state) 
	{
		// Reports 10 percent for every state.
		return 10;
	}

	/**
	 * Starting a load stops the music and forgets the theme, so updateMusic starts it again
	 * afterwards; finishing a load resets the application timer.
	 */
	@Override
	public void setLoading(int state, boolean loading)
	{
		if (loading)
		{
			Toolkit.stopMusic();
			mCurrentMusic = -1;
		}
		else
		{
			// Reset time
			DChocMIDlet.getInstance().resetTimer();
		}
	}
	
	/**
	 *   Loads game stuff for a certain state
	 *   @param state State in which loading was initiated
	 *   @param step Number of loading stage that was just loaded
	 */	
	@Override
	public void loadState(int state, int step)
	{
		DChocMIDlet.skipManualPause();
		switch (state)
		{	
		case STATE_HIGH_SCORE_MANAGER_FROM_MENU:
		case STATE_TELL_A_FRIEND:
		case STATE_GET_MORE_GAMES:
		case STATE_LICENSE_MANAGER_FROM_MENU:
			// Step 1 puts the license manager in state 4 and builds its menus for all four
			// screens.
			if (step == 1)
			{
				mLicenseManager.setState(4); 
				mLicenseManager.initMenus();
			}	
			break;
		case STATE_GAME:
			// Step 0 releases cached animations before the HUD and power button load their own.
			if (step == 0)
			{
				AnimationStore.getInstance().releaseAll(); 
				GameHud.init();
				PowerButton.init();
			}
			else if (step == 1)
			{
				Cutscenes.init();
			}
			else if (step == 2)
			{
				Comment.init(mTextFont);
			}
			else if (step == 3)
			{
				Debriefing.init(step, mTextFont);
			}
			else if (step == 4)
			{
				// Nothing to load in this step
			}
			else if (!mReturningFromPause && step >= 5)
			{
				mGameEngine.load(step - 5);
				// step - 5 equals getLoadingCount() only on step getLoadingCount() + 5, and that
				// step resets the track and gives its par to the HUD. With a count of 3,
				// getStateLoadingCount reports 9, steps 5..8 load pieces 0..3, and step 8 resets.
				if (step - 5 == mGameEngine.getLoadingCount())
				{
					mGameEngine.resetGame();
					GameHud.setPar(mGameEngine.getPar());
				}
			}
			break;
		case STATE_MAP_SCREEN:
			Map.init(step, mTextFont);
			break;
		case STATE_INTRO:
			Intro.init(step, mTextFont);
			break;
		case STATE_ACHIEVMENTS:
			Achievements.init(step, mTextFont);
			break;
		case STATE_OUTRO:
			Outro.init(step, mTextFont);			
			break;	
		case STATE_CHARACTER_SELECTION:
			CharacterSelection.init(step, mTitleFont, mSelectionFont);
			break;
		}
	}
	
	/**
	 * Load title screen resources
	 */
	private void loadTitleScreen()
	{
		DChocMIDlet.skipManualPause();
		// Loads the title image only once; it stays cached until the splash group unloads.
		if (mTitleLogo == null) mTitleLogo = Toolkit.getImage(ResourceIDs.RID_GFX_TITLE);
	}
	
	/**
	 *   Frees game stuff for a certain state
	 *   @param state State from which to unload
	 *   @param nextState Next game state
	 */
	@Override
	public void unloadState(int state, int nextState)
	{
		// Saving happens only when leaving the states listed.
		switch (state)
		{
		// There is no break: leaving the hints choice saves progress and then falls through to
		// save settings, like leaving the pause exit confirmation.
		case STATE_CHOOSE_HINTS:
			saveGame();
		case STATE_PAUSE_EXIT_CONFIRMATION:
			saveSettings();
			break;
		// Leaving the intro saves progress, so the intro's stored state is persisted.
		case STATE_INTRO:
			saveGame();
			break;						
		}
	}


	/** Disables/enables sounds and music */
	private void setSoundsEnabled(boolean musicEnabled)
	{
		Toolkit.getMusicVolume();
		int volume;
		// Sound is either fully on at volume 3 or off at 0.
		if (musicEnabled)
		{
			volume = 3;
		}
		else
		{
			volume = 0;
		}
		Toolkit.setMusicVolume(volume);		
	}
	
	/** 
	* Updates current music track.
	* @param state Current application state.
	*/
	private void updateMusic(int state)
	{		
		// Menu-like states share the title theme. Game and map use the host character's theme,
		// except the secret level during play. Any other state stops the music.
		int themeID = -1;
		switch (state)
		{
		case STATE_MAIN_MENU:
		case STATE_INSTRUCTIONS_RULES:
		case STATE_ABOUT:
		case STATE_INSTRUCTIONS_CONTROLS:
		case STATE_CHOOSE_HINTS:
		case STATE_INSTRUCTIONS:
		case STATE_INTRO:
		case STATE_ACHIEVMENTS:
		case STATE_OUTRO:
		case STATE_CHARACTER_SELECTION:
		case STATE_FULL_TOUCH__LANDSCAPE_MAIN_MENU:
		case STATE_OPTIONS:
			themeID = ResourceIDs.RID_SND_TITLE;
			break;
		case STATE_GAME:
		case STATE_MAP_SCREEN:
			// The secret theme applies only in the game state, not on the map.
			if (state == STATE_GAME && Map.isSecretLevel())
			{				   
				themeID = ResourceIDs.RID_SND_THEME_SECRET;
			}
			else
			{
				themeID = CharacterProperties.getMusicThemeID(Map.getHostIndex());
			}
			break;
		default:
			themeID = -1;
			break;
		}

		if (themeID == -1)
		{
			Toolkit.stopMusic();
		}
		else if (themeID != mCurrentMusic)
		{
			// An unchanged theme is not restarted, so moving between two menu states keeps the
			// track playing.
			Toolkit.playMusic(themeID, -1);
		}
		// Stored even when -1, so the next state with any theme starts it.
		mCurrentMusic = themeID;
	}	

	/** Saves settings: vibration and hints */
	private void saveSettings()
	{
		DChocMIDlet.skipManualPause();
		// Five-byte record: byte 2 holds vibration, byte 4 holds hints, and the other bytes are 0.
		// loadSettings reads the same offsets, so both methods must change together.
		byte[] data = new byte[5];
		data[2] = Toolkit.getVibraEnabled() ? (byte) 1 : (byte) 0;
		data[4] = Hints.smHintsEnabled ? (byte) 1 : (byte) 0;
		Toolkit.writeRecord(RECORD_STORE_NAME_SETTINGS, data, 1);
	}
	
	/** Loads settings: vibration and hints */
	private void loadSettings()
	{
		DChocMIDlet.skipManualPause();
		// A missing record leaves the current settings untouched.
		byte[] data = Toolkit.readRecord(RECORD_STORE_NAME_SETTINGS);
		if (data != null)
		{
			// Vibration needs exactly 1, while hints accept any nonzero byte.
			Toolkit.setVibraEnabled(data[2] == 1);
			Hints.smHintsEnabled = data[4] != 0;
		}
	}

	/**
	 * Reset game - deletes the stored progress of all modules.
	 */	
	private void resetGame()
	{
		// Each module clears its own saved state, then the combined progress record is written as
		// null.
		Achievements.resetRecordStore();
		Map.resetRecordStore();
		CharacterProperties.resetRecordStore();
		Hints.resetRecordStore();
		HudTickets.resetRecordStore();	
		Intro.resetRecordStore();
		Outro.resetRecordStore();		 
		Toolkit.writeRecord(RECORD_STORE_NAME, null, 1);
	}
	
	/* Saves player activity from the game */
	private void saveGame()
	{
		DChocMIDlet.skipManualPause();		
		
		// Progress made with cheats is not stored
		if (!mCheatsEnabled)
		{
			// All modules write into one stream in a fixed order, and loadGame reads them back in
			// the same order, so adding or moving a module means changing both. On IOException
			// nothing is written and the previous record stays.
			ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
			DataOutputStream dataStream = new DataOutputStream(byteStream);
			try
			{		
				Achievements.saveRecordStore(dataStream);
				Map.saveRecordStore(dataStream);
				CharacterProperties.saveRecordStore(dataStream);
				Hints.saveRecordStore(dataStream);
				HudTickets.saveRecordStore(dataStream);	
				Intro.saveRecordStore(dataStream);
				Outro.saveRecordStore(dataStream);
				dataStream.close();
				// The record is written only after every module has finished without error.
				Toolkit.writeRecord(RECORD_STORE_NAME, byteStream.toByteArray(), 0);
			}
			catch (IOException ioException)
			{		
			}
		}
	}
	
	/* Loads player activity from the record store */
	private void loadGame()
	{
		DChocMIDlet.skipManualPause();
		// With no record, as on first start or after a reset, the modules keep their defaults.
		byte[] record = Toolkit.readRecord(RECORD_STORE_NAME);
		if (record != null)
		{												
			try
			{
				ByteArrayInputStream byteStream = new ByteArrayInputStream(record);
				DataInputStream inputStream = new DataInputStream(byteStream);
				// Reading stops at the first IOException: modules read before it keep their loaded
				// data and later ones keep their defaults.
				Achievements.loadRecordStore(inputStream);
				Map.loadRecordStore(inputStream);
				CharacterProperties.loadRecordStore(inputStream);	
				Hints.loadRecordStore(inputStream);
				HudTickets.loadRecordStore(inputStream);
				Intro.loadRecordStore(inputStream);
				Outro.loadRecordStore(inputStream);
			}
			catch (IOException ioException)
			{
			}
		}
	}
	
	/**
	 *  Method notifies application that license manager application has been activated.
	 */
	@Override
	public void licenseManagerActivated()
	{
		// Only sets the flag; the next logicUpdate handles it.
		mLicenseManagerActivated = true;
	}

	/**
	 * @param menu
	 * @return True if the specified menu's style indicates a textbox, false otherwise.
	 */
	private boolean isTextBox(MenuObject menu)
	{
		// Both box styles count as text boxes, which menuSetSize centres instead of sizing to the
		// full screen.
		return (menu.getStyle() == MenuObject.STYLE_BOX || 
				menu.getStyle() == MenuObject.STYLE_BOX_EMBEDDED_TITLE_BAR);   
	}

	/**
	 * Check if specified menu item is visible. Some menu items are visible only if actual conditions are met.
	 * @param menuId ID of the menu
	 * @param index Current index of menu item
	 * @return True if specified menu item of a menu with given menuId should be visible, false if it should be hidden.
	 */
	private boolean isMenuItemVisible(int menuId, int index)
	{
		// Items are visible by default; only the listed indexes of the listed menus are hidden,
		// some depending on the license label or the chocolate-club setting.
		boolean visible = true; 
		
		if (menuId == STATE_MAIN_MENU)
		{
			if (index == MENUITEM_MAIN_MENU_ACHIEVEMENTS)
			{
			}
			else if (index == MENUITEM_MAIN_MENU_TAF)
			{
				visible = false;
			}
			else if (index == MENUITEM_MAIN_MENU_GMG_FIRST)
			{
				visible = false;
			}
			else if (index == MENUITEM_MAIN_MENU_GMG_NORMAL)
			{
				visible = false;
			}
			else if (index == MENUITEM_MAIN_MENU_HIGHSCORES)
			{
				visible = false; 
			}
			else if (index == MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP)
			{								
				// The license item is shown only when the license manager supplies a label.
				if (mLicenseManager.getLicenseManagerMenuItemLabel() == null)
				{
					visible = false;
				}					
			}
			else if (index == MENUITEM_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_BOTTOM)
			{
				visible = false;
			}
			else if (index == MENUITEM_MAIN_MENU_CHOCOLATE_CLUB)
			{
				if (!mEnableChocolateClub)
				{
					visible = false;
				}
			}
		}
		else if (menuId == STATE_SETTINGS)
		{
			if (index == MENUITEM_SETTINGS_SOUNDS_SLIDER)
			{
				visible = false;
			}
			else if (index == MENUITEM_SETTINGS_LANGUAGE)
			{
				visible = false;
			}
		}
		else if (menuId == STATE_PAUSE_MENU)
		{
			if (index == MENUITEM_PAUSE_MENU_SOUNDS_SLIDER)
			{
				visible = false;
			}
		}
		else if (menuId == STATE_FULL_TOUCH__LANDSCAPE_MAIN_MENU)
		{
			if (index == MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_TAF)
			{
				visible = false; 
			}
			else if (index == MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_GMG_FIRST)
			{
				visible = false;
			}
			else if (index == MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_GMG_NORMAL)
			{
				visible = false;
			}
			else if (index == MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_TOP)
			{
				if (mLicenseManager.getLicenseManagerMenuItemLabel() == null)
				{
					visible = false;
				}
			}
			else if (index == MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_LICENSE_MANAGER_MENU_ITEM_BOTTOM)
			{
				visible = false;
			}
			else if (index == MENUITEM_FULL_TOUCH__LANDSCAPE_MAIN_MENU_CHOCOLATE_CLUB)
			{
				if (!mEnableChocolateClub)
				{
					visible = false;
				}
			}
		}
		else if (menuId == STATE_OPTIONS || menuId == STATE_FULL_TOUCH_PAUSE_MENU)
		{
			// Index 1 is hidden in both the options menu and the full-touch pause menu.
			if (index == 1)
			{
				visible = false;
			}
		}

		return visible;
	}
	
	@Override
	public void menuSetScreen(int menuId, MenuObject menu, int type, int maxItemCount, int alignment)
	{
		menu.setScreen(type, maxItemCount, alignment);
	}
	
	@Override
	public void menuSetTitleBarDvc(int menuId, MenuObject menu, String text, 
			SpriteObject icon, int alignment)
	{
		// When an icon is given the title text is dropped, so the icon takes its place.
		menu.setTitleBarDvc((icon != null) ? null : text, icon, alignment);
	}

	@Override
	public void menuSetTitleBar(int menuId, MenuObject menu, String text, 
			Image icon, int alignment)
	{
		menu.setTitleBar((icon != null) ? null : text, icon, alignment);
	}

	@Override
	public void menuSetSoftkey(int menuId, MenuObject menu, int softkeyID, int which)
	{
		menu.setSoftkey(softkeyID, which);
	}

	@Override
	public void menuSetItem(
			int menuId, MenuObject menu, int index, int type, String text, SpriteObject iconsDvc, 
			Image[] icons, int event)
	{
		// Hidden items are never passed to the menu.
		if (isMenuItemVisible(menuId, index))
		{   
			if (iconsDvc != null)
			{
				menu.setItemDvc(index, type, text, iconsDvc, event);
			}
			else
			{
				menu.setItem(index, type, text, icons, event);
			}
		}
	}
	
	@Override
	public void menuSetSwitchItem
	(
			int menuId, MenuObject menu, int index, String text, SpriteObject iconDvc, Image[] icon, 
			String[] switchTexts, SpriteObject switchIconsDvc, Image[] switchIcons, int event
	)
	{
		if (isMenuItemVisible(menuId, index))
		{
			// Either DVC icon selects the DVC variant of the switch item.
			if (iconDvc != null || switchIconsDvc != null)
			{
				menu.setSwitchItemDvc(index, text, iconDvc, switchTexts, switchIconsDvc, event);
			}
			else
			{
				menu.setSwitchItem(index, text, icon, switchTexts, switchIcons, event);
			}
		}
	}
	
	@Override
	public void menuSetSliderItem
	(
			int menuId, MenuObject menu, int index, String text, SpriteObject iconDvc, Image[] icon, 
			int defaultValue, int maxValue, int event
	)
	{
		if (isMenuItemVisible(menuId, index))
		{
			if (iconDvc != null)
			{
				menu.setSliderItemDvc(index, text, iconDvc, defaultValue, maxValue, event);
			}
			else
			{
				menu.setSliderItem(index, text, icon, defaultValue, maxValue, event);
			}
		}
	}

	@Override
	public void menuSetInputItem
	(
			int menuId, MenuObject menu, int index, int inputType, String text, String label,
			SpriteObject iconsDvc, Image[] icons, int maxLength, int event
	)
	{
		// Input items are added without the visibility check.
		if (iconsDvc != null)
		{
			menu.setInputItemDvc(index, inputType, text, label, iconsDvc, maxLength, event);
		}
		else
		{
			menu.setInputItem(index, inputType, text, label, icons, maxLength, event);
		}
	}

	@Override
	public void menuSetStyle(int menuId, MenuObject menu, int style)
	{
		menu.setStyle(style);
	}

	@Override
	public void menuSetSize(int menuId, MenuObject menu)
	{
		// Set default size (x, y & size)
		int x = 0;
		// Menus that are not text boxes fill the whole screen.
		int y = 0;
		int w = Toolkit.getScreenWidth();
		int h = Toolkit.getScreenHeight();
	
		// Position as centered dialog if text box
		if (isTextBox(menu))
		{
			int maxWidth = Toolkit.getScreenWidth();
			// Text boxes are centred in the area above the softkeys. With 320x480 and a 40-pixel
			// softkey area, a 200x100 box lands at x = 60, y = 170.
			int maxHeight = Toolkit.getScreenHeight() - Toolkit.getSoftKeyAreaHeight();
			w = menu.getPreferredWidth(maxWidth);
			h = menu.getPreferredHeight(w, maxHeight);
			x = (maxWidth - w) >> 1;
			y = (maxHeight - h) >> 1;
		}
		// Set size of the menu
		menu.setBounds(x, y, w, h);
	}
	
	/**
	 * This method should return true if the passed stateId of the menu should be stored
	 * to the state stack/history, and false to not store it.
	 * @param stateId
	 * @return
	 */
	@Override
	public boolean shouldStoreStateToHistory(int stateId)
	{
		// Query and logo screens are left out of the history, so going back never returns to them.
		switch (stateId)
		{
		case STATE_SOUNDS_QUERY:
		case STATE_LANGUAGE_QUERY:
		case STATE_SPLASH:
		case STATE_TITLE:
			return false;
		default:
			return true;
		}
	}

	// ---------------------------------------------------------------------- 
	// DRAW METHOD
	/**
	 * Used for drawing loading screen.
	 * @param g Graphics buffer
	 * @param loadingPercentage Current loading progress in percents
	 */
	@Override
	public void drawLoadingScreen(Graphics g, int loadingPercentage)
	{
		int screenW = Toolkit.getScreenWidth();		
		int halfScreenW = screenW >> 1;
		int screenH = Toolkit.getScreenHeight();
		int halfScreenH = screenH >> 1;		
		// A third of the screen height sets both the bar position and the reveal line. The
		// animation is used once initLoading has run (splash step 3), except on the sound query
		// screen, which gets the plain bar.
		int bottomGap = screenH / 3;
	
		// Choose between animation and loading bar
		if (mLoadingAnimations != null && mCurrentState != STATE_SOUNDS_QUERY)
		{
			// Draw background
			g.setColor(0x010101);
			g.fillRect(0, 0, screenW, screenH);
	
			// Create short-cut 
			SpriteObject animation = mLoadingAnimations[0];
	
			// Get current clipping rectangle
			int previousClipX = g.getClipX();
			int previousClipY = g.getClipY();
			int previousClipW = g.getClipWidth();
			int previousClipH = g.getClipHeight();
	
			// Reveal the animation according to the loading progress
			int logoH = animation.getHeight();
			// The clip top moves up as loading advances, revealing the logo from below. With
			// screenH 480 (bottomGap 160) and a 200-pixel logo, the top is at 260 for 0 percent,
			// 160 for 50 and 60 for 100.
			g.setClip(0, (50 - loadingPercentage) * logoH / 100 + bottomGap, screenW, screenH);
	
			// Draw logo at screen center
			animation.draw(g, halfScreenW, halfScreenH);	
	
			// Draw 'loading game' text at the bottom (using centered alignment)
			mTitleFont.drawString(g, mLoadingText, halfScreenW, screenH - mTitleFont.getHeight(), Graphics.HCENTER | Graphics.BOTTOM);
	
			// Reset clipping rectangle to original state 
			g.setClip(previousClipX, previousClipY, previousClipW, previousClipH);
		}
		else
		{
			// Set light background
			g.setColor(0xfefefe);
			g.fillRect(0, 0, screenW, screenH);
	
			// Calculate size of progress bar
			int width = halfScreenW;
			int margin = 5;
			// The bar is screenH / 64 pixels high but at least 5; a 480-pixel screen gives 7.
			int height = Math.max(screenH >> 6, margin);
	
			// Calculate position of progress bar
			int x = halfScreenW - (width >> 1);
			int y = screenH - bottomGap;
			
			// Visualize progress of loading
			int size = (width - 2 * 2) * loadingPercentage / 100;
			
			g.setColor(0x000000);
			g.drawRect(x, y, width - 1, height - 1);
			// The fill keeps a 2-pixel inset. A 160-pixel bar at 50 percent fills (160 - 4) * 50 /
			// 100 = 78 pixels.
			g.fillRect(x + 2, y + 2, size, height - 2 * 2);						
		}
	}
	
	/**
	 * Loads animations necessary for loading screen. 
	 */
	private void initLoading()
	{
		// Load animations
		if (mLoadingAnimations == null)
		{
			// The sprites are created only once and kept; the loading text is fetched again on
			// every call.
			int animationsCount = LOADING_ANIMATION_IDS.length;
			mLoadingAnimations = new SpriteObject[animationsCount];
			for (int iAnimation = 0; iAnimation < animationsCount; iAnimation++)
			{
				mLoadingAnimations[iAnimation] = new SpriteObject(
																DavinciUtilities.loadAnimation(
																		   LOADING_ANIMATION_IDS[iAnimation], 
																		   true
																),
																false);
			}
		}
		
		// Load proper text with loading info
		mLoadingText = Toolkit.getText(TextIDs.TID_GAME_LOADING);
	}
	// ---------------------------------------------------------------------- 
	// GAME METHODS
	/** Continues active game. */
	private final void continueGame()
	{
		// The flag set here tells getStateLoadingCount and loadState to skip reloading, and tells
		// activateGame to keep the current level running.
		mGameEngine.continueGame();
		mReturningFromPause = true;
	}
		
	/* Activates game (called when entering a new level or returning from pause). */
	private final void activateGame()
	{
		// Two paths. A return from pause only clears the flag and refreshes softkeys. A fresh
		// start clears the tutorial flags, stops cutscenes, resets comments, starts the fade-in
		// and picks the player character.
		if (mReturningFromPause)
		{
			mReturningFromPause = false;
			updateGameSoftkeys();
		}
		else
		{
			mTutorial2HelloMustacho = false;
			mTutorial2HelloMinny = false;
			mTutorial2HelloAmber = false;
			mTutorial2HelloSwift = false;
			mTutorial2HelloVanPutt = false;
			mTutorial3msg2shown = false;
			mIsSoftkeyShoot = false;
			mIsSoftkeyPowerup = false;
			Cutscenes.stop();
			Comment.activate();
			changeMetaGameState(GAME_STATE_FADE_IN);
			// First character on the first tutorial level, otherwise the nearest unlocked one
			int newIndex = CharacterProperties.getSelectedCharacter();
			// The first tutorial level always uses character 0. Elsewhere the stored selection is
			// walked down until an unlocked character is found, which needs one to exist at or
			// below it.
			if (Map.isTutorialLevel() && Map.getLevel() == 0) newIndex = 0;
			else
			{	
				while (!CharacterProperties.isUnlocked(newIndex))
				{
					newIndex--;
				}
			}

			// The choice is stored, and the engine gets that character's object ID, power and
			// accuracy.
			CharacterProperties.setCharaterAsSelected(newIndex);
			mGameEngine.setPlayerCharacter(CharacterProperties.getGameObjectID(newIndex),
				CharacterProperties.getPower(newIndex), CharacterProperties.getAccuracy(newIndex));
		}
	}

	/**
	 * Change to another meta-state of the game.
	 * 
	 * @param newGameState New state to set
	 */
	private final void changeMetaGameState(int newGameState)
	{
		// Reset state's time elapsed
		mGameStateTimeElapsed = 0;

		mMetaGameState = newGameState;		

		// Preset softkeys (might be changed by functions called later)
		updateGameSoftkeys();
		// Every change also restarts the state timer and rebuilds softkeys for the new state, so
		// the new state starts with no engine keys held.
		mGameEngine.resetKeys();
		// Meta-state specific initialization
		switch (newGameState)
		{
		case GAME_STATE_FADE_IN:
			// getRandomSilhouetteSprite returns null, so the fade-in is played without a sprite.
			Transition.play(Transition.TYPE_SILHOUETTE_FADE_IN, DURATION_FADE_IN, getRandomSilhouetteSprite());
			break;
		case Game.GAME_STATE_MAP_CONCLUSION_MSG:
		{
			// Reading the message and clearing it means it is shown once. With no message this
			// state moves straight to ACHIEVEMENTS, which moves on to DEBRIEFING when nothing is
			// listed, so a single call can pass through several states.
			String comment = Map.getMapCompletedMessage();
			Map.clearMapCompletedMessage();
			if (comment != null)
			{						
				Comment.activate();
				Comment.setCommentator(Map.getHostIndex());
				Comment.setComment(comment);
			}
			else changeMetaGameState(GAME_STATE_ACHIEVEMENTS);
			break;
		}
		case Game.GAME_STATE_ACHIEVEMENTS:
		{
			String message = AchievementsDebriefing.getList();
			AchievementsDebriefing.clearList();
			if (message != null)
			{
				// When achievements are listed after the last level of a park, the next section is
				// marked locked and the park flag is cleared.
				if (Map.isLastLevelOfPark)
				{
					Map.nextSectionLocked = true;
					Map.isLastLevelOfPark = false;
				}
				Comment.activate();
				Comment.setCommentator(Map.getHostIndex());
				Comment.setComment(message);
			}
			else changeMetaGameState(GAME_STATE_DEBRIEFING);
			break;
		}
		// Every tutorial message state follows one pattern: activate the comment box, choose the
		// speaker, load the text. checkGameKeys decides which state follows.
		case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_1:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_FIRST_1));
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_2:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_FIRST_2));
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_3:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_FIRST_3));
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_4:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_FIRST_4));
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_1:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_SECOND_1));	
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_1B:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_SECOND_1B));
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_1C:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MACHO_MUSTACHO);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_SECOND_1C));	
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_1D:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MACHO_MUSTACHO);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_SECOND_1D));
			break;
		// MSG_2A is spoken by the map's host rather than a fixed character.
		case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_2A:
			Comment.activate();
			Comment.setCommentator(Map.getHostIndex());
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_SECOND_2A));			
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_3:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_SECOND_3));
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_4:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.AMBER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_SECOND_4));
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_5:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.SWIFT_STROKER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_SECOND_5));
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_6:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.DR_PUTT);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_SECOND_6));
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_7:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_SECOND_7));
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_3_MSG_1:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_THIRD_1));	
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_3_MSG_2:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_THIRD_2));	
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_3_MSG_3:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_THIRD_3));	
			break;
		// Shown when cycling characters finds no other selectable one.
		case Game.GAME_STATE_CONTEXTUAL_HINT_UP_DOWN:
			Comment.activate();
			Comment.setCommentator(CharacterProperties.MINNY_GOLFER);
			Comment.setComment(Toolkit.getText(TextIDs.TID_TUTORIAL_HINT_8));	
			break;
		}
	}

	/**
	 * Update game depending on current meta-game state
	 * @param deltaTime Elapsed time since last update
	 * @return Event to be reported to the main application
	 */
	private final int updateGame(int deltaTime)
	{
		// Returns -1 in every meta state except CONTINUE_FLOW. While a cutscene plays nothing else
		// updates, including the engine and the state timer.
		int event = -1;

		// Nothing else is updated while a cutscene is running
		if (Cutscenes.logicUpdate(deltaTime) == Cutscenes.STATE_PLAYING)
		{
		}
		else
		{	
			// Update game hud & game power
			GameHud.logicUpdate(deltaTime);
			int pwrUpCost = CharacterProperties.getPowerUpCost(CharacterProperties.getSelectedCharacter());
			// Power-up mode needs engine permission and enough tickets, with the cost ignored in
			// the tutorial's PLAY_1 state. Otherwise the button is disabled unless aiming or
			// charging, when it shows stroke. Example: cost 3 with 2 tickets while aiming gives
			// stroke.
			if (mGameEngine.canUsePowerUp() && (pwrUpCost <= HudTickets.getTickets() || mMetaGameState == Game.GAME_STATE_TUTORIAL_LVL_2_PLAY_1))
			{
				PowerButton.setMode(PowerButton.MODE_POWER_UP);
			}
			else if (mGameEngine.getGameState() != Engine.STATE_AIM && mGameEngine.getGameState() != Engine.STATE_POWER)
			{
				PowerButton.setMode(PowerButton.MODE_DISABLED);
			}
			else
			{
				PowerButton.setMode(PowerButton.MODE_STROKE);
			}
			PowerButton.logicUpdate(deltaTime);
	
			// Update game engine
			int engineState = mGameEngine.update(deltaTime);
			// Both flags are set before updateGameSoftkeys runs, so after an engine state change
			// the power-up key is offered only during simulation.
			mIsSoftkeyShoot = engineState == Engine.STATE_AIM || engineState == Engine.STATE_POWER;
			mIsSoftkeyPowerup = engineState == Engine.STATE_SIMULATION;
			// Store previous state
			if (engineState != mPreviousEngineState)
			{
				// Softkeys are rebuilt only when the engine state changes, not every frame.
				mPreviousEngineState = engineState;
				updateGameSoftkeys();
			}
			
			Comment.logicUpdate(deltaTime);
			mGameStateTimeElapsed += deltaTime;
			// Process game state
			switch (mMetaGameState)
			{					
			case Game.GAME_STATE_FADE_IN:
			{
				// When the fade ends, tutorial levels 0, 1 and 2 open with their first message.
				// Normal levels show the level's hint if there is one, otherwise play starts.
				int transitionState = Transition.logicUpdate(deltaTime);
				if (transitionState == Transition.STATUS_FINISHED)
				{
					if (Map.isTutorialLevel())
					{
						if (Map.getLevel() == 0)
						{
							changeMetaGameState(Game.GAME_STATE_TUTORIAL_LVL_1_MSG_1);
						}
						else if (Map.getLevel() == 1)
						{
							changeMetaGameState(Game.GAME_STATE_TUTORIAL_LVL_2_MSG_1);
						}
						else
						{
							changeMetaGameState(Game.GAME_STATE_TUTORIAL_LVL_3_MSG_1);
						}
					}
					else
					{
						String hintMessage = Hints.getHint(Map.getLevel());
						if (hintMessage != null)
						{
							Comment.activate();
							Comment.setCommentator(Map.getHostIndex());
							Comment.setComment(hintMessage);
							changeMetaGameState(GAME_STATE_HINTS);
						}
						else changeMetaGameState(GAME_STATE_PLAYING);
					}
				}
				break;
			}
			case GAME_STATE_PLAYING:
				// Level finished
				if (engineState == Engine.STATE_EXIT)
				{
					// On the engine's exit state the tutorials show their closing message and
					// other levels the map conclusion; progress is saved in both cases right after
					// the state change.
					if (Map.isTutorialLevel())
					{
						if (Map.getLevel() == 0)
						{
							changeMetaGameState(GAME_STATE_TUTORIAL_LVL_1_MSG_3);	
						}
						else if (Map.getLevel() == 1)
						{										
							changeMetaGameState(GAME_STATE_TUTORIAL_LVL_2_MSG_7);
						}
						else 
						{
							changeMetaGameState(GAME_STATE_TUTORIAL_LVL_3_MSG_3);
						}
					}
					else
					{
						changeMetaGameState(GAME_STATE_MAP_CONCLUSION_MSG);
					}
					saveGame();
				}
				break;			
			
			case Game.GAME_STATE_DEBRIEFING:
			{
				int debriefingEvent = Debriefing.logicUpdate(deltaTime);					
				// -2 from the debriefing ends the track; a restart resets the engine and runs
				// activateGame again.
				if (debriefingEvent == -2)
				{
					changeMetaGameState(GAME_STATE_CONTINUE_FLOW);
				}
				else if (debriefingEvent == EVENT_RESTART_TRACK)
				{
					mGameEngine.resetGame();
					activateGame();
				}
				break;
			}
			case Game.GAME_STATE_CONTINUE_FLOW:
				return EVENT_TRACK_COMPLETE;
			}
		}
		return event;
	}	
			
	/* Draws the game */
	private final void drawGame(Graphics g)
	{
		// A playing cutscene replaces the whole game view.
		if (Cutscenes.getState() == Cutscenes.STATE_PLAYING)
		{
			Cutscenes.doDraw(g);
		}
		else
		{
			// Draw gameplay
			mGameEngine.draw(g); 
			// The engine is drawn first; the switch only adds overlays for the meta state.
			switch (mMetaGameState)
			{
			case Game.GAME_STATE_FADE_IN:
				Transition.doDraw(g);
				break;
			case Game.GAME_STATE_HINTS:
			case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_1:
			case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_2:
			case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_3:
			case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_4:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_1:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_1B:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_1C:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_1D:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_2A:									
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_3:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_4:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_5:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_6:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_7:
			case Game.GAME_STATE_TUTORIAL_LVL_3_MSG_1:		
			case Game.GAME_STATE_TUTORIAL_LVL_3_MSG_2:		
			case Game.GAME_STATE_TUTORIAL_LVL_3_MSG_3:
			case Game.GAME_STATE_CONTEXTUAL_HINT_UP_DOWN:
				Comment.doDraw(g);
				break;
			case Game.GAME_STATE_PLAYING:
			case Game.GAME_STATE_MAP_CONCLUSION_MSG:
			case Game.GAME_STATE_ACHIEVEMENTS:
			case Game.GAME_STATE_TUTORIAL_LVL_2_PLAY_1:
			{
				// Popularity and its meter mode are both taken from the current engine score every
				// frame.
				int popularity = calculatePopularity(mGameEngine.getGameScore());
				int popularityMode = calculatePopularityMode(mGameEngine.getGameScore());
	
				// Get swing power (-9999 means the power bar is hidden)
				if (mGameEngine.getPowerBarPosition() == MinigolfEngine.METER_DISABLED_VALUE) 
				{
					// The disabled meter value is passed to the HUD as 0.
					GameHud.doDraw(g, popularity, popularityMode, 0);
				}
				else
				{
					GameHud.doDraw(g, popularity, popularityMode, mGameEngine.getPowerBarPosition());
				}
	
				PowerButton.doDraw(g);
				
				Comment.doDraw(g);
				break;
			}			
			case Game.GAME_STATE_DEBRIEFING:
				mGameEngine.draw(g);
				Debriefing.doDraw(g);
				break;
			// Draw screen if we are finished
			case Game.GAME_STATE_CONTINUE_FLOW:
				// The final state fills the screen with near-black while the flow moves on.
				g.setColor(0x010101);
				g.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
				break;		
			}	// end of switch
		}
	}

	/** Converts game score to popularity in range 0..1024 */
	private static final int calculatePopularity(int gameScore)
	{
		// Scales the score so 1000 becomes 1024, then clamps. 500 gives 512000 / 1000 = 512; 1200
		// gives 1228, cut to 1024; negative scores become 0.
		int hudPopularity = (gameScore << 10) / 1000;
		if (hudPopularity < 0)
		{
			hudPopularity = 0;
		}
		else if (hudPopularity > 1024)
		{
			hudPopularity = 1024;
		}
		return hudPopularity;
	}

	private final int calculatePopularityMode(int gameScore)
	{
		int hudPopularityMode = GameHud.POPULARITY_METER_MODE_BRONZE;
		// Speed tracks always use their own mode. Otherwise 666 and up is gold, 333 to 665 silver
		// and anything lower bronze, so 500 shows silver.
		if (mGameEngine.isSpeedTrack())
		{
			hudPopularityMode = GameHud.POPULARITY_METER_MODE_SPEED_TRACK;
		}
		else if (gameScore >= 666)
		{
			hudPopularityMode = GameHud.POPULARITY_METER_MODE_GOLD;
		}
		else if (gameScore >= 333)
		{
			hudPopularityMode = GameHud.POPULARITY_METER_MODE_SILVER;
		}
		return hudPopularityMode;
	}

	/**
	 * Check keys when playing game depending on current game state
	 * @param keyCode Key code
	 * @param eventType Type of the key event
	 * @param gameAction Game action
	 */
	private final void checkGameKeys(int keyCode, int eventType, int gameAction)
	{
		// Decides what a key does from the meta state. Pointer handling also calls this with
		// made-up arguments, such as the CONTINUE softkey as type 3, or action 12 or 9.
		boolean continuePressed;
		
		// Continue is the CONTINUE softkey, or a type-0 press of action 12.
		if (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_CONTINUE ||
			eventType == 0 && gameAction == 12)
		{
			continuePressed = true;
		}
		else
		{
			continuePressed = false;
		}
		
		switch (mMetaGameState)
		{
		case Game.GAME_STATE_HINTS:
			if (continuePressed)
			{
				Comment.hideCompletely();			
				changeMetaGameState(GAME_STATE_PLAYING);
			}
			break;
		case Game.GAME_STATE_PLAYING:
		{
			// Pause returns early, so the engine never receives that key.
			if (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_PAUSE)
			{
				SoftkeyBG.hide();
				pauseGame();
				break;
			}	
			
			boolean firePressed = eventType == 0 && gameAction == 12;			
			boolean powerUpPressed = eventType == 3 && keyCode == CharacterProperties.getPowerupSoftkeyID(CharacterProperties.getSelectedCharacter());
			
			// Every other key reaches the engine first; the power-up and character checks follow.
			mGameEngine.keyEventOccurred(keyCode, eventType, gameAction); 
			
			if (firePressed || powerUpPressed)
			{
				// Fire and the power-up softkey both try the power-up; fire has already gone to
				// the engine above.
				int powerUpEvent = CharacterProperties.getPowerUpEvent(CharacterProperties.getSelectedCharacter());
				int powerUpCost = CharacterProperties.getPowerUpCost(CharacterProperties.getSelectedCharacter());
				// In normal play a power-up needs engine permission and enough tickets. It pays
				// the cost, counts toward three achievements and starts the character's cutscene,
				// which pauses updateGame until it ends.
				if (mGameEngine.canUsePowerUp() && powerUpCost <= HudTickets.getTickets())
				{
					mGameEngine.externalEventOccurred(powerUpEvent);	
					HudTickets.decreaseTickets(powerUpCost);
					updateGameSoftkeys();
					//Notify achievement
					Achievements.improve(Achievements.ACHIEVEMENT_POWER_UP_1);
					Achievements.improve(Achievements.ACHIEVEMENT_POWER_UP_2);
					Achievements.improve(Achievements.ACHIEVEMENT_POWER_UP_3);
					//Play cutscene for power-up usage 
					Cutscenes.play(CharacterProperties.getPowerUpCutscene(CharacterProperties.getSelectedCharacter()));
				}
			}
			else if (eventType == 0 && (!Map.isTutorialLevel() || Map.getLevel() != 0))
			{
				// On the second tutorial level locked characters can be selected too
				boolean tutorialAllChar = Map.isTutorialLevel() && Map.getLevel() == 1;
				
				// Character cycling is blocked during the super-shot power-up and on the first
				// tutorial level, which the enclosing test excludes.
				if (gameAction == 9 && mGameEngine.getGameState() != Engine.STATE_POWERUP_SUPER_SHOT)
				{
					// Walks forward with wrap-around to the next unlocked character; on the second
					// tutorial level the next one is taken whether locked or not. If no other
					// character is unlocked, the walk returns to the current one and the up/down
					// hint is shown.
					int newCharacter = CharacterProperties.getSelectedCharacter();
					do 
					{
						if (++newCharacter >= CharacterProperties.TOTAL_CHARACTERS)
						{
							newCharacter = 0;
						}
					} while (!CharacterProperties.isUnlocked(newCharacter) && !tutorialAllChar);
					
					if (newCharacter == CharacterProperties.getSelectedCharacter())
					{
						changeMetaGameState(GAME_STATE_CONTEXTUAL_HINT_UP_DOWN);
					}
					else
					{
						CharacterProperties.setCharaterAsSelected(newCharacter);
						mGameEngine.setPlayerCharacter(CharacterProperties.getGameObjectID(newCharacter),
							CharacterProperties.getPower(newCharacter), CharacterProperties.getAccuracy(newCharacter));
						updateGameSoftkeys();
					}
				}
				else if (gameAction == 15 && mGameEngine.getGameState() != Engine.STATE_POWERUP_SUPER_SHOT)
				{
					// The same walk backwards; from index 0 it wraps to TOTAL_CHARACTERS - 1.
					int newCharacter = CharacterProperties.getSelectedCharacter();
					do
					{
						if (--newCharacter < 0)
						{
							newCharacter = CharacterProperties.TOTAL_CHARACTERS - 1;
						} 
					} while (!CharacterProperties.isUnlocked(newCharacter) && !tutorialAllChar);
					
					if (newCharacter == CharacterProperties.getSelectedCharacter())
					{
						changeMetaGameState(GAME_STATE_CONTEXTUAL_HINT_UP_DOWN);
					}
					else
					{	
						CharacterProperties.setCharaterAsSelected(newCharacter);
						mGameEngine.setPlayerCharacter(CharacterProperties.getGameObjectID(newCharacter),
							CharacterProperties.getPower(newCharacter), CharacterProperties.getAccuracy(newCharacter));
						updateGameSoftkeys();
					}
				}
				
				// Introduce each character on the second tutorial level
				if (Map.isTutorialLevel() && Map.getLevel() == 1)
				{
					// Checked after every type-0 key on the second tutorial level, so reaching a
					// character shows its introduction once; only the first matching branch runs
					// for each key.
					if (!mTutorial2HelloMinny && CharacterProperties.getSelectedCharacter() == CharacterProperties.MINNY_GOLFER)
					{
						mTutorial2HelloMinny = true;
						changeMetaGameState(GAME_STATE_TUTORIAL_LVL_2_MSG_3);						
					}
					else if (!mTutorial2HelloAmber && CharacterProperties.getSelectedCharacter() == CharacterProperties.AMBER)
					{
						mTutorial2HelloAmber = true;
						changeMetaGameState(GAME_STATE_TUTORIAL_LVL_2_MSG_4);
					}
					else if (!mTutorial2HelloSwift && CharacterProperties.getSelectedCharacter() == CharacterProperties.SWIFT_STROKER)
					{
						mTutorial2HelloSwift = true;
						changeMetaGameState(GAME_STATE_TUTORIAL_LVL_2_MSG_5);
					}
					else if (!mTutorial2HelloVanPutt && CharacterProperties.getSelectedCharacter() == CharacterProperties.DR_PUTT)
					{
						mTutorial2HelloVanPutt = true;
						changeMetaGameState(GAME_STATE_TUTORIAL_LVL_2_MSG_6);
					}
				}
			}			
				
			// Cheat keys
			if (mCheatsEnabled && eventType == 0)
			{
				// Cheat keys 2 and 1 unlock a random achievement or add a ticket at the screen
				// centre, after the normal handling of the same key.
				if (keyCode == Statics.KEYCODE_KEY_2)
				{
					Achievements.unlockRandomAchievement();
				}
				else if (keyCode == Statics.KEYCODE_KEY_1)
				{
					HudTickets.addTicket(Toolkit.getScreenWidth() >> 1, Toolkit.getScreenHeight() >> 1);
				}
			}
			break;
		}
		// The conclusion and achievements messages accept the same continue keys and step on to
		// the next message state.
		case GAME_STATE_MAP_CONCLUSION_MSG:
			if (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_CONTINUE
					|| eventType == 0 && gameAction == 12)
			{
				Comment.hideCompletely();
				changeMetaGameState(GAME_STATE_ACHIEVEMENTS);
			}
			break;
		case Game.GAME_STATE_ACHIEVEMENTS:
			if (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_CONTINUE
					|| eventType == 0 && gameAction == 12)
			{
				Comment.hideCompletely();
				changeMetaGameState(GAME_STATE_DEBRIEFING);
			}
			break;
		case Game.GAME_STATE_DEBRIEFING:
			Debriefing.keyEventOccurred(keyCode, eventType);
			break;
		// The first tutorial message leads to a second one before play starts.
		case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_1:
			if (continuePressed)
			{
				changeMetaGameState(Game.GAME_STATE_TUTORIAL_LVL_1_MSG_2);
			}
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_2:
		case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_4:
		case GAME_STATE_TUTORIAL_LVL_2_MSG_2A:
		case GAME_STATE_TUTORIAL_LVL_2_MSG_3:
		case GAME_STATE_TUTORIAL_LVL_2_MSG_4:
		case GAME_STATE_TUTORIAL_LVL_2_MSG_5:
		case GAME_STATE_TUTORIAL_LVL_2_MSG_6:
		case GAME_STATE_TUTORIAL_LVL_3_MSG_1:
		case GAME_STATE_TUTORIAL_LVL_3_MSG_2:
		case GAME_STATE_CONTEXTUAL_HINT_UP_DOWN:
			// Each of these messages resumes GAME_STATE_PLAYING when continued.
			if (continuePressed)
			{
				Comment.hideCompletely();			
				changeMetaGameState(GAME_STATE_PLAYING);
			}
			break;
		case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_3:
		case GAME_STATE_TUTORIAL_LVL_2_MSG_7:
		case GAME_STATE_TUTORIAL_LVL_3_MSG_3:
			// Closing messages of the tutorial levels go straight to the achievements list.
			if (continuePressed)
			{
				Comment.hideCompletely();			
				changeMetaGameState(GAME_STATE_ACHIEVEMENTS);
			}
			break;
		case GAME_STATE_TUTORIAL_LVL_2_MSG_1:
		case GAME_STATE_TUTORIAL_LVL_2_MSG_1B:
		case GAME_STATE_TUTORIAL_LVL_2_MSG_1C:
		case GAME_STATE_TUTORIAL_LVL_2_MSG_1D:
			// Messages from the second tutorial's opening sequence return to the restricted PLAY_1
			// state.
			if (continuePressed)
			{
				Comment.hideCompletely();
				changeMetaGameState(GAME_STATE_TUTORIAL_LVL_2_PLAY_1);
			}
			break;
		case GAME_STATE_TUTORIAL_LVL_2_PLAY_1:
		{
			// In PLAY_1 only MACHO_MUSTACHO may fire; firing with another character shows MSG_1B,
			// and the engine never sees that key.
			if (eventType == 3 && keyCode == SoftkeyIDs.SK_ID_PAUSE)
			{
				SoftkeyBG.hide();
				pauseGame();
				break;
			}

			boolean firePressed = eventType == 0 && gameAction == 12;			
			boolean powerUpPressed = eventType == 3 && keyCode == CharacterProperties.getPowerupSoftkeyID(CharacterProperties.getSelectedCharacter());
			
			// Only the second character may shoot on this tutorial level
			if (CharacterProperties.getSelectedCharacter() != CharacterProperties.MACHO_MUSTACHO && firePressed)
			{
				changeMetaGameState(GAME_STATE_TUTORIAL_LVL_2_MSG_1B);
				break;
			}

			mGameEngine.keyEventOccurred(keyCode, eventType, gameAction); 
					
			if (!firePressed && !powerUpPressed)
			{
				if (eventType == 0)
				{
					if (gameAction == 9)
					{
						// Here cycling ignores locks and wraps, so every character can be reached.
						int newCharacter = CharacterProperties.getSelectedCharacter();
						if (++newCharacter >= CharacterProperties.TOTAL_CHARACTERS)
						{
							newCharacter = 0;
						}
						
						CharacterProperties.setCharaterAsSelected(newCharacter);
						mGameEngine.setPlayerCharacter(CharacterProperties.getGameObjectID(newCharacter),
							CharacterProperties.getPower(newCharacter), CharacterProperties.getAccuracy(newCharacter));
						updateGameSoftkeys();
					}
					else if (gameAction == 15)
					{
						int newCharacter = CharacterProperties.getSelectedCharacter();
						if (--newCharacter < 0)
						{
							newCharacter = CharacterProperties.TOTAL_CHARACTERS - 1;					
						}
						CharacterProperties.setCharaterAsSelected(newCharacter);
						mGameEngine.setPlayerCharacter(CharacterProperties.getGameObjectID(newCharacter),
							CharacterProperties.getPower(newCharacter), CharacterProperties.getAccuracy(newCharacter));
						updateGameSoftkeys();
					}
				
					// Reaching MACHO_MUSTACHO for the first time shows MSG_1C.
					if (!mTutorial2HelloMustacho && CharacterProperties.getSelectedCharacter() == CharacterProperties.MACHO_MUSTACHO)
					{
						mTutorial2HelloMustacho = true;
						changeMetaGameState(GAME_STATE_TUTORIAL_LVL_2_MSG_1C);						
					}
				}
			}
			else
			{								
				int powerUpEvent = CharacterProperties.getPowerUpEvent(CharacterProperties.getSelectedCharacter());
								
				// Tutorial power-ups need only engine permission; no tickets are checked or spent,
				// but the achievements still count.
				if (mGameEngine.canUsePowerUp())
				{
					mGameEngine.externalEventOccurred(powerUpEvent);	
					
					// Tutorial power-ups cost no tickets
					updateGameSoftkeys();
					//Notify achievement
					Achievements.improve(Achievements.ACHIEVEMENT_POWER_UP_1);
					Achievements.improve(Achievements.ACHIEVEMENT_POWER_UP_2);
					Achievements.improve(Achievements.ACHIEVEMENT_POWER_UP_3);
					//Play cutscene for power-up usage 
					Cutscenes.play(CharacterProperties.getPowerUpCutscene(CharacterProperties.getSelectedCharacter()));
				}
			}
			break;
		}
		}
	}

	/** Updates softkeys. */
	private final void updateGameSoftkeys()
	{
		// Rebuilds softkeys from scratch for the meta state. Message states get CONTINUE, the two
		// play states PAUSE plus possibly the power-up key, and the debriefing sets its own; other
		// states get none.
		Toolkit.removeAllSoftKeys();	
		SoftkeyBG.hide();
		switch (mMetaGameState)
		{
			case Game.GAME_STATE_HINTS:
			case Game.GAME_STATE_MAP_CONCLUSION_MSG:
			case Game.GAME_STATE_ACHIEVEMENTS:
			case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_1:
			case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_2:
			case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_3:
			case Game.GAME_STATE_TUTORIAL_LVL_1_MSG_4:
			case GAME_STATE_TUTORIAL_LVL_2_MSG_1:
			case GAME_STATE_TUTORIAL_LVL_2_MSG_1B:
			case GAME_STATE_TUTORIAL_LVL_2_MSG_1C:
			case GAME_STATE_TUTORIAL_LVL_2_MSG_1D:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_2A:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_3:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_4:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_5:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_6:
			case Game.GAME_STATE_TUTORIAL_LVL_2_MSG_7:
			case Game.GAME_STATE_TUTORIAL_LVL_3_MSG_1:
			case Game.GAME_STATE_TUTORIAL_LVL_3_MSG_2:
			case Game.GAME_STATE_TUTORIAL_LVL_3_MSG_3:
			case GAME_STATE_CONTEXTUAL_HINT_UP_DOWN:
				Toolkit.setSoftKey(SoftkeyIDs.SK_ID_CONTINUE, 0);
				break;
			// Playing
			case Game.GAME_STATE_PLAYING:
			{
				Toolkit.setSoftKey(SoftkeyIDs.SK_ID_PAUSE, 0);
				int selectedCharacter = CharacterProperties.getSelectedCharacter();
				// In normal play the power-up key needs enough tickets here, and setPowerupSoftkey
				// also needs the engine to be in simulation.
				if (HudTickets.getTickets() >= CharacterProperties.getPowerUpCost(selectedCharacter))
				{
					setPowerupSoftkey(selectedCharacter);
				}
				break;
			}	
			case Game.GAME_STATE_DEBRIEFING:
				Debriefing.updateSoftkeys();
				break;
			case Game.GAME_STATE_TUTORIAL_LVL_2_PLAY_1:
				Toolkit.setSoftKey(SoftkeyIDs.SK_ID_PAUSE, 0);
				// In PLAY_1 the power-up key depends only on MACHO_MUSTACHO being selected, not on
				// tickets.
				if (CharacterProperties.getSelectedCharacter() == CharacterProperties.MACHO_MUSTACHO)
				{
					setPowerupSoftkey(CharacterProperties.MACHO_MUSTACHO);
				}
				break;
		}
	}
	
	private final void setPowerupSoftkey(int selectedCharacter)
	{
		// mIsSoftkeyPowerup is refreshed by updateGame on each engine update; updateGameSoftkeys
		// reaches this method.
		if (mIsSoftkeyPowerup)
		{
			Toolkit.setSoftKey(CharacterProperties.getPowerupSoftkeyID(selectedCharacter), 0);
		}
	}

	// ----------------------------------------------------------------------
	// MIDP POINTER METHODS

	private void gamePointerEventOccurred(int pointerX, int pointerY, int eventType)
	{
		// Process pointer in Debriefing
		if (mMetaGameState == GAME_STATE_DEBRIEFING && eventType == 0)
		{
			// A type-0 press anywhere during the debriefing acts as CONTINUE, and the event still
			// goes on to the checks below.
			checkGameKeys(SoftkeyIDs.SK_ID_CONTINUE, 3, 0);
		}
		
		// Process pointer on Comment
		boolean pointerOnComment = Comment.pointerEventOccurred(pointerX, pointerY, eventType);
		// A touch on the comment box also acts as CONTINUE, and then nothing else handles the
		// pointer.
		if (pointerOnComment)
		{
			// Simulate continue softkey
			checkGameKeys(SoftkeyIDs.SK_ID_CONTINUE, 3, 0);
		}
		else
		{
			// Find out if character have been hit
			GameObject gameCharacter = mGameEngine.getCharacterObject();
			SpriteObject characterAnimation = gameCharacter.getAnimation();
			int characterX = gameCharacter.getScreenX();
			int characterY = gameCharacter.getScreenY();
			// The hit box is the sprite's bounds grown by 10 pixels on every side. A 32x40 sprite
			// with pivot (16, 40) drawn at (100, 200) is hit for x 74 to 125 and y 150 to 209.
			int characterAreaX = characterX - characterAnimation.getPivotX() - 10;
			int characterAreaY = characterY - characterAnimation.getPivotY() - 10;
			int characterAreaW = characterAnimation.getWidth() + 20;
			int characterAreaH = characterAnimation.getHeight() + 20;
			boolean hitCharacter = false;
			if (pointerX >= characterAreaX && pointerX < characterAreaX + characterAreaW &&
				pointerY >= characterAreaY && pointerY < characterAreaY + characterAreaH)
			{
				characterPointerEvent(eventType); // Handle character's double-tap
				// Set flag to avoid detecting shot after this event
				hitCharacter = eventType != 2;
			}
			
			// Find out if power button have been hit
			if (!hitCharacter)
			{
				// The power button stands in for fire according to the engine state: aiming sends
				// a fire press, charging a fire release, and simulation another press that tries
				// the power-up.
				boolean pointerOnPwrBtn = PowerButton.pointerEventOccurred(pointerX, pointerY, eventType);
				if (pointerOnPwrBtn)
				{
					// Handle power button press as FIRE key press
					if (mGameEngine.getGameState() == Engine.STATE_AIM)
					{
						checkGameKeys(0, 0, 12);
					}
					// Handle power button press as FIRE key release
					else if (mGameEngine.getGameState() == Engine.STATE_POWER)
					{
						checkGameKeys(0, 1, 12);
					}
					else if (mGameEngine.getGameState() == Engine.STATE_SIMULATION)
					{
						checkGameKeys(0, 0, 12);
					}
				}
				else
				{
					// Direct aiming needs a type-0 press in the aim state first; mPressed then
					// lets later events reach the engine while aiming lasts. This method never
					// clears mPressed; entering the pause menu does.
					if (mMetaGameState == GAME_STATE_PLAYING || mMetaGameState == GAME_STATE_TUTORIAL_LVL_2_PLAY_1)
					{
						if (mGameEngine.getGameState() == Engine.STATE_AIM && eventType == 0)
						{
							mPressed = true;
						}
						if (mGameEngine.getGameState() == Engine.STATE_AIM && mPressed)
						{
							mGameEngine.pointerEventOccurred(pointerX, pointerY, eventType);
						}	
					}
				}
			}
		}
	}
	
	/**
	 * Switches to the next character when the character is tapped twice
	 * @param eventType Pointer event type
	 */
	private void characterPointerEvent(int eventType)
	{
		// Records the time of each type-0 event. A type-1 event within 1000 ms of it sends action
		// 9, the next-character action in checkGameKeys. Example: type 0 at t and type 1 at t+400
		// switches characters; type 1 at t+1200 does nothing.
		if (eventType == 0)
		{
			mCharacterPointerEventTimeStamp = System.currentTimeMillis();
		}
		else if (eventType == 1)
		{
			// Second tap within 1 second
			long timeBetweenRecentTaps = System.currentTimeMillis() - mCharacterPointerEventTimeStamp;
			if (timeBetweenRecentTaps <= 1000)
			{
				checkGameKeys(0, 0, 9);
			}
		}
	}
	
	/**
	 * Processes game's events.
	 * 
	 * @param eventType Event type
	 * @param gameObject Object that triggered the event
	 */	
	@Override
	public void minigolfEventOcurred(int eventType, GameObject gameObject)
	{
		// Engine events not listed are ignored.
		switch (eventType)
		{
		case EVENT_COLLECTED_TICKET:
			// The ticket enters the HUD at the object's screen position; softkeys are rebuilt
			// because the power-up may now be affordable.
			HudTickets.addTicket(gameObject.getScreenX(), gameObject.getScreenY());
			Achievements.improve(Achievements.ACHIEVEMENT_TICKETS_1);		
			Achievements.improve(Achievements.ACHIEVEMENT_TICKETS_2);
			updateGameSoftkeys();
			break;

		case EVENT_COLLECTED_BOOST_LEVEL_TOKEN:
			// The token is stored for the current map level; EVENT_PLAY_LEVEL later reads it to
			// tell the engine whether the token is still available.
			Map.setLevelTokenAsCollected(Map.getLevel());
			Achievements.improve(Achievements.ACHIEVEMENT_LEVEL_TOKEN_1);
			Achievements.improve(Achievements.ACHIEVEMENT_LEVEL_TOKEN_2);									
			Achievements.improve(Achievements.ACHIEVEMENT_LEVEL_TOKEN_3);
			break;
		case EVENT_BALL_OFF_TRACK:
			Achievements.improve(Achievements.ACHIEVEMENT_BALL_OUT_1);
			Achievements.improve(Achievements.ACHIEVEMENT_BALL_OUT_2);
			// In the second tutorial's PLAY_1 state, losing the ball shows MSG_1D.
			if (mMetaGameState == GAME_STATE_TUTORIAL_LVL_2_PLAY_1)
			{
				changeMetaGameState(GAME_STATE_TUTORIAL_LVL_2_MSG_1D);			
			}
			break;
		case EVENT_BALL_STOPPED:
		{
			// Show messages for tutorial levels
			if (Map.isTutorialLevel() && Map.getLevel() == 0)
			{
				changeMetaGameState(GAME_STATE_TUTORIAL_LVL_1_MSG_4);
			}
			else if (Map.isTutorialLevel() && Map.getLevel() == 1 && mMetaGameState == GAME_STATE_TUTORIAL_LVL_2_PLAY_1
					&& gameObject.mWorldZ < 49000)
			{
				// During PLAY_1 a ball stopping at world Z below 49000 shows MSG_2A.
				changeMetaGameState(GAME_STATE_TUTORIAL_LVL_2_MSG_2A);
			}
			else if (!mTutorial3msg2shown && Map.isTutorialLevel() && Map.getLevel() == 2)
			{
				mTutorial3msg2shown = true;
				changeMetaGameState(GAME_STATE_TUTORIAL_LVL_3_MSG_2);
			}
			
			// Outside the first two tutorial levels a stop with no score left ends the attempt.
			// During a challenge it is handled as a ball in hole, which floors the score to 1;
			// otherwise the engine fails and the debriefing opens with no medal.
			if (mGameEngine.getGameScore() <= 0 && (!Map.isTutorialLevel() || Map.getLevel() >= 2))
			{
				if (FlowProcessor.paIsChallenging)
				{
					minigolfEventOcurred(EVENT_BALL_IN_HOLE, gameObject);
					break;
				}
				mGameEngine.externalEventOccurred(MinigolfEngine.EVENT_SWITCH_STATE_FAILURE);
				Debriefing.activate(Map.MEDAL_NONE, false, 0, 0, GameHud.POPULARITY_METER_MODE_BRONZE);
			}
			break;
		}
		case EVENT_BALL_IN_HOLE:
		{ 
			// The score is floored at 1, so a finished hole never records zero or less.
			int score = mGameEngine.getGameScore();
			if (score <= 0)
			{		
				score = 1;
			}
			
			// Returning from a Pocket Arena challenge
			if (FlowProcessor.paIsChallenging)
			{
				// During a challenge nothing is recorded on the map. The score goes to
				// DChocMIDlet.gamescore if a challenge type is set, the challenge flag clears and
				// the flow gets EVENT_BACK_FROM_MAP_SCREEN; the main-menu update then sends the
				// score on.
				FlowProcessor.paIsChallenging = false;
				
				if (DChocMIDlet.getInstance().challengeType != -1)
				{
					DChocMIDlet.gamescore = score;
				}
				
				((DCEvolution) DCEvolution.getInstance()).getmCurrentFlowProcessor().processEvent(EVENT_BACK_FROM_MAP_SCREEN);
				break;
			}

			// The medal is read before setHighScore runs, so the gold achievement below counts
			// only a level's first gold.
			short prevLevelMedal = Map.getMedal(Map.getLevel());
			// Exactly one stroke counts as a hole in one.
			boolean holeInOne = mGameEngine.getStrokesCount() == 1;
			boolean storedHoleInOne = Map.isHoleInOne(Map.getLevel());
	
			// Hole-in-one achievements count only when the level had none stored; a stored hole in
			// one stays stored.
			if (holeInOne && !storedHoleInOne)
			{
				Achievements.improve(Achievements.ACHIEVEMENT_HOLE_IN_ONE_1);
				Achievements.improve(Achievements.ACHIEVEMENT_HOLE_IN_ONE_2);
				Achievements.improve(Achievements.ACHIEVEMENT_HOLE_IN_ONE_3);
			}		
			
			// The stored flag is the OR of old and new, so once set it stays set.
			Map.setHoleInOne(Map.getLevel(), holeInOne || storedHoleInOne);

			// First two tutorial levels always give the same result
			if (Map.isTutorialLevel() && Map.getLevel() < 2)
			{
				// The first two tutorial levels always record 1000 and count the gold achievement
				// the first time, then skip the medal effects and the score-based debriefing.
				Map.setHighScore(Map.getLevel(), 1000);
				if (prevLevelMedal != Map.MEDAL_GOLD)
				{
					Achievements.improve(Achievements.ACHIEVEMENT_GOLD_MEDALS);
				}
				mGameEngine.externalEventOccurred(MinigolfEngine.EVENT_SWITCH_STATE_CELEBRATION);
				Debriefing.activate(Map.MEDAL_NONE, false, 0, 0, GameHud.POPULARITY_METER_MODE_TUTORIAL);
				break;
			}

			// Record high score and get medal earned in level
			short medal = Map.setHighScore(Map.getLevel(), score);
			// Gold and silver celebrate; bronze plays its fireworks but switches the engine to
			// failure, like no medal.
			if (medal == Map.MEDAL_GOLD)
			{
				if (prevLevelMedal != Map.MEDAL_GOLD)
				{
					Achievements.improve(Achievements.ACHIEVEMENT_GOLD_MEDALS);
				}
				mGameEngine.externalEventOccurred(MinigolfEngine.EVENT_EFFECT_FIREWORKS_GOLD);
				mGameEngine.externalEventOccurred(MinigolfEngine.EVENT_SWITCH_STATE_CELEBRATION);
			}
			else if (medal == Map.MEDAL_SILVER)
			{
				mGameEngine.externalEventOccurred(MinigolfEngine.EVENT_EFFECT_FIREWORKS_SILVER);
				mGameEngine.externalEventOccurred(MinigolfEngine.EVENT_SWITCH_STATE_CELEBRATION);
			}
			else if (medal == Map.MEDAL_BRONZE)
			{
				mGameEngine.externalEventOccurred(MinigolfEngine.EVENT_EFFECT_FIREWORKS_BRONZE);
				mGameEngine.externalEventOccurred(MinigolfEngine.EVENT_SWITCH_STATE_FAILURE);
			}
			else
			{
				mGameEngine.externalEventOccurred(MinigolfEngine.EVENT_SWITCH_STATE_FAILURE);
			}
				
			// The debriefing gets the medal, the hole-in-one flag, the floored score, and
			// popularity values taken from the raw engine score.
			int popularity = calculatePopularity(mGameEngine.getGameScore());
			int popularityMode = calculatePopularityMode(mGameEngine.getGameScore());
			Debriefing.activate(medal, holeInOne, score, popularity, popularityMode);	 
			break;
		}
		case EVENT_COLLECTED_BOOST_POWERUP:
			// The boost fills tickets to the maximum and rebuilds softkeys so the power-up key can
			// appear.
			HudTickets.setTickets(HudTickets.MAX_TICKETS);
			updateGameSoftkeys();
			break;
		case EVENT_TIME_RAN_OUT:
			// Running out of time fails the track with no medal and the speed-track meter.
			mGameEngine.externalEventOccurred(MinigolfEngine.EVENT_SWITCH_STATE_FAILURE);
			Debriefing.activate(Map.MEDAL_NONE, false, 0, 0, GameHud.POPULARITY_METER_MODE_SPEED_TRACK);
			break;
		}
	}

	// Silhouette transition sprites are not used
	private void initSilhouetteTransition()
	{				
	}
	
	/**
	 * Returns null on every call; changeMetaGameState passes the result to Transition.play.
	 */
	public static final SpriteObject getRandomSilhouetteSprite()
	{
		return null;		
	}	

	/**
	 * While cheats and the robot are on, feeds a four-step sequence into keyEventOccurred for
	 * mCurrentState: key 18 pressed and released, then key 12 pressed and released.
	 */
	private void cheatBotUpdate(int deltaTime)
	{
		// Is robot running?
		if (mCheatsEnabled && mRobotRunning)
		{
			mRobotTimer += deltaTime;
			// Take one step every 50 ms
			if (mRobotTimer > 50)
			{
				// A step fires once the timer passes 50 ms, and the timer restarts at 0, dropping
				// any excess. With 16 ms frames a step happens every fourth frame, at 64 ms.
				mRobotTimer = 0;
	
				// Simulate robot actions
				switch (mRobotStep)
				{
				case 0:
					keyEventOccurred(mCurrentState, 18, 0);
					break;
				case 1:
					keyEventOccurred(mCurrentState, 18, 1);
					break;
				case 2:
					keyEventOccurred(mCurrentState, 12, 0);
					break;
				case 3:
					// Switching the robot off takes effect only here, so a running cycle always
					// ends with the final release.
					keyEventOccurred(mCurrentState, 12, 1);
					// Stop robot after the whole cycle is done
					if (!mRobotEnabled)
					{
						mRobotRunning = false;
					}
					break;
				}
				// Wraps the step index back to 0 after step 3.
				mRobotStep++;
				if (mRobotStep >= 4)
				{
					mRobotStep = 0;
				}
			}
		}
	}
	
	/**
	 * Switching on starts the robot at once; switching off only clears mRobotEnabled, and
	 * cheatBotUpdate stops at the end of the current cycle.
	 */
	private void cheatBotToggle()
	{
		if (mCheatsEnabled)
		{
			// Switch to opposite state
			mRobotEnabled = !mRobotEnabled;
			if (mRobotEnabled)
			{
				mRobotRunning = true;
			}
		}
	}
}
