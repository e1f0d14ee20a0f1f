/*
 * Runs an isometric minigolf course on a 64x64 tile map. It parses a level byte stream into
 * terrain segments, borders, aiming areas and game objects, then advances play in fixed 20 ms
 * steps and draws the map, escalators, borders, aiming preview and objects. Each step logicUpdate
 * calls processEvent, then the state machine in updateCurrentState (aim, power, swing, stroke,
 * simulation and power-up states), then updateObjects and scrollScreen. updatePhysics moves the
 * ball with friction, slopes, gravity and bounces and hands contacts to checkBorderCollisions and
 * checkObjectCollisions. Much state is static and shared (sm_vars, sm_translateX/Y, m_world), so a
 * level must be loaded through the load steps or loadLevelData before update or draw. World
 * positions carry 1024 units per tile, level bytes use half tiles, and each stored height unit is
 * 1024 in z.
 */
package com.talriro.androidevolution;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// -----------------------------------------------------------------------------
// Class: Engine
//
// Summary: The Engine is a main part of the game. Manages the game objects and
//          does all the logic plus rendering. Might depend on DAVINCI LIBRARY.
//
// -----------------------------------------------------------------------------
public class Engine implements MinigolfEngine, MinigolfEngineEditor
{
	/**
	 * Length in milliseconds of one fixed logic step. Every per-step amount in this class
	 * (friction, gravity, turn ramp, conveyor push, power-up spin) is therefore a per-20 ms
	 * amount.
	 */
	static final int		UPDATE_PERIOD						= 20;
	/**
	 * Caps catch-up work: logicUpdate never lets processed time lag more than 6 steps (120 ms)
	 * behind game time. After a 500 ms stall only 6 steps run and the rest of the elapsed time is
	 * dropped rather than simulated.
	 */
	private static final int		MAXIMUM_UPDATES_PER_FRAME		= 6;
	private static final int		RND_COEFF						= 0x9E00AF5D;

	private static final boolean	USE_LIGHTING_STATIC				= false;
	private static final boolean	DEBUG_UPDATE_COUNTER			= false;
	public static final boolean		DEBUG_VERBOSE					= true;
	public static final boolean		POINTER_PREVIEW_ENABLED			= true;

	public static final int			HEIGHT_SHIFT					= 3;

	/** Depth buffer.*/
	public static final boolean		ENABLE_DEPTH_BUFFER				= false;

	// indices into sm_vars
	public static final int			VAR_VIEWPORT_WIDTH				= 0;
	public static final int			VAR_VIEWPORT_HEIGHT				= 1;
	public static final int			VAR_PLAYER_POSITION_X			= 2;
	public static final int			VAR_PLAYER_POSITION_Y			= 3;
	public static final int			VAR_PLAYER_POSITION_Z			= 4;
	public static final int			VAR_ORIGIN_WORLD_X				= 5;
	public static final int			VAR_ORIGIN_WORLD_Y				= 6;
	public static final int			VAR_START_POSITION_X			= 7;
	public static final int			VAR_START_POSITION_Y			= 8;
	public static final int			VAR_HIGHEST_SCORE				= 9;
	public static final int			VARS_COUNT						= 10;

	/**
	 * m_world packs each cell into a short: the low 8 bits hold the stored height and bits 8 to 15
	 * the tile type, read back as (cell >> 8) & 0xff. createWorld masks heights with this value,
	 * so a sum above 255 wraps around.
	 */
	public static final int			WORLD_HEIGHT_MASK				= 0xFF;

	private static final int		BACKGROUND_HORIZONTAL_TILES		= 64;
	private static final int		BACKGROUND_VERTICAL_TILES		= 64;
	private static final int		BACKGROUND_COLUMNS				= 1;
	private static final int		BACKGROUND_ROWS					= 1;

	private static final int		TILEMAP_SIZE_X					= 64;
	private static final int		TILEMAP_SIZE_Y					= 64;

	private static final int		ESCALATOR_SPEED					= 400;

	public static int[]				m_tileIDs;

	public static AnimationShader	mAnimationShader;

	// game world tile map segments
	public static final int			SEGMENT_TYPE					= 0;
	public static final int			SEGMENT_START_X					= 1;
	public static final int			SEGMENT_START_Y					= 2;
	public static final int			SEGMENT_END_X					= 3;
	public static final int			SEGMENT_END_Y					= 4;
	public static final int			SEGMENT_HEIGHT					= 5;
	static final int				SEGMENTS_DATA_SIZE				= 6;

	// border data
	public static final int			BORDER_LENGTH					= 0;
	/**
	 * Byte offsets in each m_borders record. Coordinates are half tiles, shifted left by 9 to
	 * become world units, so a byte of 11 becomes 5632, the middle of tile 5. The length slot is
	 * not filled from level data; lengths are cached in m_borderLengths.
	 */
	public static final int			BORDER_START_X					= 1;
	public static final int			BORDER_START_Y					= 2;
	public static final int			BORDER_END_X					= 3;
	public static final int			BORDER_END_Y					= 4;
	public static final int			BORDER_TYPE						= 5;
	static final int				BORDERS_DATA_SIZE				= 6;

	// Border types
	public static final int			BORDER_TYPE_NORMAL				= 0;
	/**
	 * An arcade border becomes BORDER_TYPE_NONE after the real ball hits it, and NONE borders are
	 * skipped by both collision and drawing.
	 */
	public static final int			BORDER_TYPE_BUMPER				= 1;
	public static final int			BORDER_TYPE_ARCADE				= 2;
	public static final int			BORDER_TYPE_BLINKING			= 3;
	public static final int			BORDER_TYPE_NONE				= 4;

	/**
	 * Byte offsets in each m_areaaims record, all in whole tiles: a half-open rectangle and a
	 * target tile. The target coordinates sit at offsets 0 and 5, around the rectangle fields.
	 */
	public static final int			AREAAIM_TARGET_X				= 0;
	public static final int			AREAAIM_START_X					= 1;
	public static final int			AREAAIM_START_Y					= 2;
	public static final int			AREAAIM_END_X					= 3;
	public static final int			AREAAIM_END_Y					= 4;
	public static final int			AREAAIM_TARGET_Y				= 5;
	static final int				AREAAIMS_DATA_SIZE				= 6;

	public static final int			AREACAM_CAMERA_X				= 0;
	public static final int			AREACAM_START_X					= 1;
	public static final int			AREACAM_START_Y					= 2;
	public static final int			AREACAM_END_X					= 3;
	public static final int			AREACAM_END_Y					= 4;
	public static final int			AREACAM_CAMERA_Y				= 5;
	public static final int			AREACAM_CAMERA_Z				= 6;
	static final int				AREACAMS_DATA_SIZE				= 7;

	/**
	 * Ball collision radius in world units (1024 per tile). checkBorderCollisions compares squared
	 * distances with 400 * 400 = 160000 and widens each border's bounding box by 1.5 radii, which
	 * is 600.
	 */
	public static final int			BALL_RADIUS						= 400;

	/**
	 * Speeds are four times the per-step displacement: updatePhysics moves the ball by speed >> 2.
	 * At BALL_SPEED_MAX (1700) that is 425 world units, about 0.41 tile, per 20 ms.
	 */
	static final int				SUB_ACCURACY					= 2;
	static final int				ACCURACY						= 10;

	private static final int		TRACK_LIGHT						= 128;

	// ball movement constraints
	static final int				BALL_SPEED_MAX					= 10 * 170;
	/**
	 * Number of dots stored in mPointerPoints; each dot lies two ghost physics steps beyond the
	 * previous one.
	 */
	static final int				AIMINGPOINTS_COUNT				= 10;

	static int						mWorldLightmap[][];

	/**
	 * Holds 20 objects made by the one-argument constructor, the level objects, the ball, the
	 * golfer and any effects added later. Its order is the draw order, which updateObjects
	 * re-sorts by depth with one swap pass per step. The ghost ball is not in it, so it is neither
	 * updated nor drawn with the others.
	 */
	public Vector					mGameObjects;
	/**
	 * Par read from the level. It sets the stroke cost of 1000 / (par * 3), and a value of 10 or
	 * more makes the level a speed track (see isSpeedTrack).
	 */
	private int						mPar;

	private int						mGameState						= 0;

	private int						mStrokes						= 0;
	/**
	 * Launch strength. It is set from the power bar in STATE_POWER (bar position * mPlayerPowerMax
	 * / 100) and applied by updatePhysics in STATE_STROKE. The magic ball power-up reuses it as
	 * the relaunch speed.
	 */
	private int						mStrokePower					= 0;

	/**
	 * When true, loadLevel swaps and reverses the two axes of every segment, border, object,
	 * aiming area, start position and origin. It also swaps the slope, edge and escalator tile
	 * types so the mirrored ramps still rise the right way. It must be set before the level bytes
	 * are parsed.
	 */
	public boolean					m_mirrorLevel					= false;

	/**
	 * Key bits held in mKeys. keyEventOccurred sets them on press and clears them on release, and
	 * updateCurrentState and scrollScreen read them every step.
	 */
	public static final int			BIT_SCROLL_NW					= 0x0001;
	public static final int			BIT_SCROLL_NE					= 0x0002;
	public static final int			BIT_SCROLL_SW					= 0x0004;
	public static final int			BIT_SCROLL_SE					= 0x0008;
	public static final int			BIT_PAGE_UP						= 0x0010;
	public static final int			BIT_PAGE_DOWN					= 0x0020;
	public static final int			BIT_AIM_LEFT					= 0x0040;
	public static final int			BIT_AIM_RIGHT					= 0x0080;
	public static final int			BIT_AIM_UP						= 0x0100;
	public static final int			BIT_AIM_DOWN					= 0x0200;
	public static final int			BIT_STROKE						= 0x0400;
	public static final int			BIT_OVERVIEW					= 0x0800;
	public static final int			BIT_CHEAT						= 0x1000;

	/**
	 * Page bits sit well above the game bits; keyEventOccurred sets each one together with the aim
	 * bit for the same game action.
	 */
	public static final int			BIT_PAGE_LEFT					= 0x00400000;
	public static final int			BIT_PAGE_RIGHT					= 0x00800000;
	public static final int			BIT_PAGE_ACTION					= 0x01000000;
	public static final int			BIT_PAGE_BACK					= 0x02000000;

	// different game screens/states
	public static final int			STATE_AIM						= 0;
	public static final int			STATE_POWER						= 1;
	public static final int			STATE_SWING_ANIMATION			= 2;
	public static final int			STATE_STROKE					= 3;
	public static final int			STATE_SIMULATION				= 4;
	public static final int			STATE_CELEBRATION				= 10;
	public static final int			STATE_EXIT						= 11;
	public static final int			STATE_FAILURE					= 12;
	public static final int			STATE_LOADING					= 14;
	public static final int			STATE_START						= 13;
	public static final int			STATE_BALL_BURNING				= 15;
	public static final int			STATE_BALL_TELEPORTING			= 16;
	public static final int			STATE_POWERUP_MAGIC_BALL		= 17;
	public static final int			STATE_POWERUP_SUPER_SHOT		= 18;
	public static final int			STATE_HOLE						= 19;
	public static final int			STATE_HOLE_ANIMATION			= 9;

	public static final int			CHARACTER_AMBER					= 0;
	public static final int			CHARACTER_DAVID					= 1;
	public static final int			CHARACTER_TRISH					= 2;
	public static final int			CHARACTER_ETHAN					= 3;
	public static final int			CHARACTER_RABBIT				= 4;

	/**
	 * Fixed-point one. For world coordinates x >> 10 is the tile index and x & FIXED_MASK the
	 * position inside the tile; products with GameUtils.cosinus and sinus are shifted right by 10
	 * the same way.
	 */
	public static final int			FIXED_ONE						= (1 << 10);
	public static final int			FIXED_MASK						= FIXED_ONE - 1;

	/**
	 * Ring-buffer image of the landscape: whole tiles at least one tile wider than the viewport
	 * and as tall as the game area. drawScrollingMap repaints only the strips that scroll into
	 * view and blits the buffer in up to four pieces.
	 */
	private Image					mBufferImage;
	private boolean					mReDrawScrollingMap;
	private boolean					mCheatsEnabled;

	/**
	 * Shared engine values indexed by the VAR_ constants. The array is public and static, so every
	 * Engine and any other class see the same values. The player position is in world units and is
	 * where resetBall puts the ball.
	 */
	public static int[]				sm_vars							= new int[VARS_COUNT];

	/**
	 * Border records rebuilt by loadLevel on every load. checkBorderCollisions rewrites an arcade
	 * border's type byte during play, so this array carries level progress as well as layout.
	 */
	public static byte[][]			m_borders;
	/**
	 * Game time at which the real ball last hit each bumper border, indexed like m_borders.
	 * drawBorders shows a bumper in flash colours for 200 ms after that time.
	 */
	private static int[]			m_borderTimers;
	// Length of each border in world units, 0 until checkBorderCollisions first computes it.
	private static int[]			m_borderLengths;
	/**
	 * Rectangular tile fills from the level, six bytes each in whole tiles. createWorld paints
	 * them into m_world in list order, so later ones win, and drawEscalators animates the
	 * escalator ones.
	 */
	private static byte[][]			m_segments;
	private static byte[][]			m_areaaims;
	private static byte[][]			m_areacams;

	/**
	 * Tile sprite width in pixels, measured from the ANM_TRACK1 animation. Tile height is half of
	 * it, giving the 2:1 diamond that every projection in this class assumes.
	 */
	private static int				smTileWidth;
	private static int				smTileHeight;

	/**
	 * Pixel size of the whole isometric map. It is computed from 64 tiles in the constructor and
	 * grown by createWorld to at least the viewport; scrollScreen clamps the camera to it.
	 */
	private static int				mGameAreaWidth;
	private static int				mGameAreaHeight;
	/**
	 * World pixel position that the buffer image's logical origin represents. drawScrollingMap
	 * moves it in whole tiles as the camera moves.
	 */
	private int						mScrollingMapX;
	private int						mScrollingMapY;
	/**
	 * Number of tile columns (for the Y field, rows) that the ring buffer has wrapped. The
	 * physical column holding the logical left edge is this count times the tile width. The count
	 * returns to 0 once it spans the whole buffer.
	 */
	private int						mScrollingMapScrollX;
	private int						mScrollingMapScrollY;

	/**
	 * Camera offset in screen pixels that every projection subtracts. drawLandscape and
	 * drawEscalators change it temporarily and put it back; createBackground sets it to the block
	 * offset and leaves it there.
	 */
	public static int				sm_translateX;
	public static int				sm_translateY;

	/**
	 * The 64x64 tile map, indexed [y][x] and rebuilt by createWorld. Segments never paint row or
	 * column 0, and getHeight and getTileType treat those as outside the map.
	 */
	static short[][]				m_world;

	static final int				ESCALATOR_COLOR_TOP				= 0x00D0B5FF;
	static final int				ESCALATOR_COLOR_MIDDLE			= 0x008A4EE7;
	static final int				ESCALATOR_COLOR_BOTTOM			= 0x0032007E;

	/**
	 * Tile type codes stored in bits 8 to 15 of m_world. Each value is also the index of its
	 * sprite in m_tileIDs, so the constants and the tables must stay in step. Value 12
	 * (TILE_TRACK1 + 11) has a table slot but no constant.
	 */
	static final int				TILE_TRACK1						= 1;
	static final int				TILE_TRACK1_NW					= TILE_TRACK1 + 1;
	static final int				TILE_TRACK1_NE					= TILE_TRACK1 + 3;
	static final int				TILE_TRACK1_SW					= TILE_TRACK1 + 2;
	static final int				TILE_TRACK1_SE					= TILE_TRACK1 + 4;
	static final int				TILE_TRACK_SLOW_OLD				= TILE_TRACK1 + 5;
	static final int				TILE_GRASS						= TILE_TRACK1 + 6;
	static final int				TILE_TRACK1_N					= TILE_TRACK1 + 7;
	static final int				TILE_TRACK1_S					= TILE_TRACK1 + 8;
	static final int				TILE_TRACK1_E					= TILE_TRACK1 + 9;
	static final int				TILE_TRACK1_W					= TILE_TRACK1 + 10;
	static final int				TILE_GROUND_1					= TILE_TRACK1 + 29;

	static final int				TILE_ROAD						= TILE_TRACK1 + 12;

	static final int				TILE_WATER						= TILE_TRACK1 + 13;
	static final int				TILE_WOOD						= TILE_TRACK1 + 14;

	static final int				TILE_GROUND0					= 0;

	static final int				TILE_ESCALATOR_NW				= TILE_TRACK1 + 15;
	static final int				TILE_ESCALATOR_SW				= TILE_TRACK1 + 16;
	static final int				TILE_ESCALATOR_NE				= TILE_TRACK1 + 17;
	static final int				TILE_ESCALATOR_SE				= TILE_TRACK1 + 18;

	static final int				TILE_TRACK_ICE					= TILE_TRACK1 + 19;
	static final int				TILE_TRACK_SLOW					= TILE_TRACK1 + 20;

	static final int				TILE_GROUND_METAL				= TILE_TRACK1 + 21;
	static final int				TILE_GRASS2						= TILE_TRACK1 + 22;

	static final int				TILE_SIDE						= TILE_TRACK1 + 23;
	static final int				TILE_SIDE_BOTTOM				= TILE_TRACK1 + 24;
	static final int				TILE_SIDE_LEFT					= TILE_TRACK1 + 25;
	static final int				TILE_SIDE_LEFT_BOTTOM			= TILE_TRACK1 + 26;
	static final int				TILE_SIDE_RIGHT					= TILE_TRACK1 + 27;
	static final int				TILE_SIDE_RIGHT_BOTTOM			= TILE_TRACK1 + 28;

	/**
	 * Ball, preview ghost and golfer, created fresh by loadLevel. They are static, which lets the
	 * static resetBall use them.
	 */
	private static GameObject		mObjectBall;
	private static GameObject		mObjectBallGhost;
	private static GameObject		mObjectCharacter;

	/**
	 * Sixteen ground sprites laid out as a 4x4 pattern. getTileImageId indexes it by tile
	 * coordinates, so plain ground repeats every four tiles on each axis.
	 */
	private static int[]			sm_groundPattern;
	private int						mSpeedTrackTimeAccumulator;

	/**
	 * Aiming turn rate. It ramps by 1 per step up to 60 while a turn key is held (down to -60 for
	 * right), and the direction changes by mTurnSpeed >> 2, so turning peaks at 15 angle units per
	 * step.
	 */
	private static int				mTurnSpeed;
	/**
	 * Power bar value from 0 to 1023 during STATE_POWER. After the swing it also decides whether
	 * the golfer is set idle (below 512).
	 */
	private int						mPowerBarPosition;
	/**
	 * Character power as a percentage multiplier: stroke power = bar position * mPlayerPowerMax /
	 * 100. A value of 120 turns a full bar of 1023 into 1227.
	 */
	private int						mPlayerPowerMax;
	int								mUpdatesCounter;
	/**
	 * Bitmask of the BIT_ flags currently held. Pointer handling writes it through synthetic key
	 * events, and STATE_STROKE and resetKeys clear it.
	 */
	private int						mKeys;
	/**
	 * Pending power-up event code, 0 when none. externalEventOccurred sets it, and usePowerUp
	 * consumes it at the first SIMULATION step in which the ball is idle.
	 */
	private int						mEnabledPowerUp;
	private int						mTheme;
	/**
	 * Passed to drawPointerPreview as its count argument, which that method replaces with
	 * AIMINGPOINTS_COUNT.
	 */
	private int						mPlayerAccuracyPoints;
	/**
	 * Level score. resetGame starts it at 1000. Strokes on normal tracks and seconds on speed
	 * tracks take points away; the hole, tokens, bumpers and border hits add them.
	 */
	private int						mScore;

	private MinigolfEventListener	mEventListener;

	/**
	 * mGameTime is the total time fed to logicUpdate. mGameTimeProcessed trails it in
	 * UPDATE_PERIOD steps and is the clock used by state timers and animations here.
	 */
	int								mGameTime;
	int								mGameTimeProcessed;
	private int						mGameStateTimeStamp;

	private int						mLevelNumber;
	private int						mTrackRID;
	/**
	 * Raw level bytes, read from the track resource in load step 1 or from a stream in
	 * loadLevelData. resetGame parses them again, so they must be present whenever resetGame runs.
	 */
	byte							mLevelData[];
	/**
	 * When false, loadLevel leaves out the OBJECT_BOOST object. Collecting the boost clears this
	 * flag.
	 */
	public boolean					mLevelTokenEnabled;

	/**
	 * Loads only the tile sprite, because the constructor needs nothing else: tile height is half
	 * the width. With 64-pixel tiles the tiles are 64x32 and the game area is 64*64/2 = 2048 by
	 * 64*32/2 = 1024 pixels.
	 */
	public Engine()
	{
		mAnimationShader = new AnimationShader();
		GameUtils.initMath();

		SpriteObject	tile	= new SpriteObject(DavinciUtilities
				.loadAnimation(ResourceIDs.ANM_TRACK1, true), true);
		smTileWidth = tile.getWidth();
		smTileHeight = smTileWidth >> 1;

		// The half sizes are static and shared with drawTile and the projection helpers, so they
		// must be set before any drawing or projection.
		smTileWidthHalf = smTileWidth >> 1;
		smTileHeightHalf = smTileHeight >> 1;

		mGameAreaWidth = ((TILEMAP_SIZE_X * smTileWidth) >> 1);
		mGameAreaHeight = (TILEMAP_SIZE_Y * smTileHeight) >> 1;
	}

	public int getPar()
	{
		return mPar;
	}

	public int getGameState()
	{
		return mGameState;
	}

	public int getPowerBarPosition()
	{
		// Outside STATE_POWER the meter reports METER_DISABLED_VALUE from the implemented
		// interface instead of a stale bar position.
		return mGameState == STATE_POWER ? mPowerBarPosition : METER_DISABLED_VALUE;
	}

	/**
	 * Only stores the choice. Nothing is read until load step 1 fetches the bytes of trackRID.
	 */
	public void setLevel(int trackRID, boolean isTrackTokenEnabled, int levelNumber)
	{
		mLevelNumber = levelNumber;
		mLevelTokenEnabled = isTrackTokenEnabled;
		mTrackRID = trackRID;
	}

	/**
	 * Counts 11 setup steps and 100 descriptor steps. load treats progress 11 to 111 as descriptor
	 * loads, using index progress - 11.
	 */
	public int getLoadingCount()
	{
		return 100 + 11;
	}

	/**
	 * Performs one slice of level loading per call. Progress values must come in increasing order:
	 * step 2 parses the bytes step 1 read, step 3 needs the world size, and step 10 needs the
	 * object list from step 2.
	 */
	public void load(int progress)
	{
		GameObject obj;

		if (progress == 1)
		{
			releaseResources();
			mLevelData = Toolkit.getResourceBytes(mTrackRID);
		}
		else if (progress == 2)
		{
			// resetGame parses the bytes into segments, borders and objects and places the ball.
			// createWorld then paints the tile map and sets each object's height on it, so the
			// order matters.
			resetGame();
			createWorld();
		}
		else if (progress == 3)
		{
			createScrollingMap();
		}
		else if (progress >= 4 && progress <= 9)
		{
		}
		else if (progress == 10)
		{
			// The shader cache and toolkit heap are freed before this level's animation
			// descriptors are queued.
			Engine.freeHeap();

			// add all track resources ...
			int size = mGameObjects.size();
			// Queues the sprite resources of every object in the list, spare objects included. It
			// also queues the effects spawned during play (lightning and score numbers) and the
			// aiming dot.
			for (int i = 0; i < size; i++)
			{
				obj = (GameObject) mGameObjects.elementAt(i);
				AnimationStore.getInstance().addDescriptors(
						GameObject.getObjectResourceIDs(obj.mType));
			}

			// add general resources
			AnimationStore.getInstance().addDescriptors(
					GameObject.getObjectResourceIDs(GameObject.OBJECT_FX_LIGHTNING));

			AnimationStore.getInstance().addDescriptors(
					GameObject.getObjectResourceIDs(GameObject.OBJECT_FX_NUMBER));

			AnimationStore.getInstance().addDescriptors(new int[] { ResourceIDs.ANM_AIMING_POINT });

		}
		else if (progress >= 11 && progress <= 100 + 11)
		{
			// Loads one queued descriptor per call; progress 11 loads index 0.
			AnimationStore.getInstance().loadNextDescriptor(progress - 11);
		}
	}

	/**
	 * Nulls the level data and asks each object to free its resources before dropping the list.
	 * m_world, the ball, ghost and golfer references and the tile table stay until the next load
	 * replaces them.
	 */
	public void releaseResources()
	{
		m_background = null;
		mBufferImage = null;

		Engine.freeHeap();

		// data structures
		m_segments = null;
		m_borders = null;
		m_borderTimers = null;
		m_areaaims = null;
		mLevelData = null;

		if (mGameObjects != null)
		{
			for (int i = 0; i < mGameObjects.size(); i++)
			{
				((GameObject) mGameObjects.elementAt(i)).freeResources();
			}
			mGameObjects = null;
		}
	}

	/**
	 * <p>
	 * Clears the shader cache and frees the toolkit heap.
	 * </p>
	 */
	public static void freeHeap()
	{
		mAnimationShader.clearCache();
		Toolkit.freeHeap();

	}

	// ~ Background data >>
	static Image[][]	m_background;

	/**
	 * Renders the whole map into a single background image in four passes. Progress 4 allocates
	 * the image (once) and wipes it, and progresses 4 to 7 each draw one quarter of the tile rows
	 * through drawLandscape(state, g). It returns true for every progress value.
	 */
	private final boolean createBackground(int progress)
	{
		int x, y;

		int sizeX = (mGameAreaWidth / (BACKGROUND_COLUMNS));
		int sizeY = (mGameAreaHeight / (BACKGROUND_ROWS));

		if (progress == 4 && m_background == null)
		{
			m_background = new Image[BACKGROUND_ROWS][BACKGROUND_COLUMNS];
			for (y = 0; y < BACKGROUND_ROWS; y++)
			{
				for (x = 0; x < BACKGROUND_COLUMNS; x++)
				{
					m_background[y][x] = Image.createImage(
							((mGameAreaWidth / BACKGROUND_COLUMNS) + smTileWidthHalf * 0), (mGameAreaHeight / BACKGROUND_ROWS));
				}
			}
		}

		if (progress >= 4 && progress <= 7)
		{
			for (y = 0; y < BACKGROUND_ROWS; y++)
			{
				for (x = 0; x < BACKGROUND_COLUMNS; x++)
				{

					Graphics g = m_background[y][x].getGraphics();

					if (progress == 4)
					{
						// wipe with the background color
						g.setColor(0x004D555B);
						g.fillRect(0, 0, sizeX, sizeY);
					}

					sm_translateX = x * sizeX;
					sm_translateY = y * sizeY;

					drawLandscape(progress, g);
				}
			}
			return true;
		}
		return true;
	}

	// ~ Background data <<

	public void changeGameState(int whatState)
	{
		// Runs the entry actions of the new state first, and only then records the state and its
		// start time. STATE_START's 50 scrollScreen calls therefore run while mGameState still
		// holds the previous state and use that state's scrolling rules.
		switch (whatState)
		{

		// Starting the burn only switches the ball to its destruction state. updateCurrentState
		// waits for the ball to report STATE_DISABLED and then resets it to the stored player
		// position.
		case STATE_BALL_BURNING:
			mObjectBall.changeState(GameObject.STATE_DESTRUCTION);
			break;
		case STATE_HOLE_ANIMATION:
			mObjectBall.changeState(GameObject.STATE_DISABLED);
			break;
		// Entering aim moves the golfer onto the ball and returns the hole, ball and golfer to
		// idle, which ends a homing state on the hole. It then turns the golfer toward any aiming
		// area that contains the ball and zeroes the power.
		case STATE_AIM:
			resetKeys();

			mObjectCharacter.mWorldX = mObjectBall.mWorldX;
			mObjectCharacter.mWorldY = mObjectBall.mWorldY;
			mObjectCharacter.mWorldZ = mObjectBall.mWorldZ;

			GameObject obj = getObjectByType(GameObject.OBJECT_HOLE);

			if (obj != null)
			{
				obj.changeState(GameObject.STATE_IDLE);
			}

			mObjectBall.changeState(GameObject.STATE_IDLE);
			mObjectCharacter.changeState(GameObject.STATE_IDLE);

			setAreaAimDirection();

			mStrokePower = 0;
			mPowerBarPosition = 0;
			break;

		// Turns the moving ball into a stationary spinning one. Its current speed becomes
		// mStrokePower and its heading the ball direction, so a later stroke press relaunches it
		// at the same speed along whatever direction it has turned to.
		case STATE_POWERUP_MAGIC_BALL:
			mStrokePower = GameUtils.sqrt(mObjectBall.mSpeedX
					* mObjectBall.mSpeedX + mObjectBall.mSpeedY
					* mObjectBall.mSpeedY);
			mObjectBall.mDirection = GameUtils.getAngle(mObjectBall.mSpeedX, mObjectBall.mSpeedY);
			mObjectBall.changeState(GameObject.STATE_POWERUP_MAGIC);

			mObjectBall.mSpeedX = 0;
			mObjectBall.mSpeedY = 0;

			mTurnSpeed = 0;

			resetKeys();
			break;

		// No entry action: checkObjectCollisions has already moved and stopped the ball and
		// activated both teleporters.
		case STATE_BALL_TELEPORTING:
			break;

		case STATE_POWER:
			mStrokePower = 0;
			mPowerBarPosition = 0;
			break;

		case STATE_SWING_ANIMATION:
			mObjectCharacter.changeState(GameObject.STATE_SWING_ANIMATION);
			break;

		// The golfer is placed 1000 world units back on both axes from the ball and set on the
		// terrain height there.
		case STATE_CELEBRATION:
			mObjectCharacter.changeState(GameObject.STATE_CELEBRATION);
			mObjectCharacter.mWorldX = mObjectBall.mWorldX - 1000;
			mObjectCharacter.mWorldY = mObjectBall.mWorldY - 1000;
			mObjectCharacter.mWorldZ = getHeight(mObjectCharacter.mWorldX,
					mObjectCharacter.mWorldY);
			break;
		case STATE_FAILURE:
			mObjectCharacter.changeState(GameObject.STATE_FAILURE);
			mObjectCharacter.mWorldX = mObjectBall.mWorldX - 1000;
			mObjectCharacter.mWorldY = mObjectBall.mWorldY - 1000;
			mObjectCharacter.mWorldZ = getHeight(mObjectCharacter.mWorldX,
					mObjectCharacter.mWorldY);
			break;
		// Pre-scrolls the camera with 50 scrollScreen calls, then drops every object onto the
		// terrain and places the ball at the player position.
		case STATE_START:
			int i;
			for (i = 0; i < 50; i++)
			{
				scrollScreen(0);
			}

			int size = mGameObjects.size();
			for (i = 0; i < size; i++)
			{
				obj = (GameObject) mGameObjects.elementAt(i);
				obj.mWorldZ = getHeight(obj.mWorldX, obj.mWorldY);
			}

			resetBall();
			break;
		// Reports the ball in the hole to the listener; STATE_HOLE has no per-step handling in
		// updateCurrentState.
		case STATE_HOLE:
			mEventListener.minigolfEventOcurred(MinigolfEventListener.EVENT_BALL_IN_HOLE, mObjectBall);
			break;
		}
		mGameState = whatState;
		mGameStateTimeStamp = mGameTimeProcessed;
	}

	/**
	 * Linear search that returns the first object of the type in the list's current order
	 * (updateObjects reorders it), or null when there is none.
	 */
	private GameObject getObjectByType(int type)
	{
		int size = mGameObjects.size();
		GameObject obj;

		for (int i = 0; i < size; i++)
		{
			obj = (GameObject) mGameObjects.elementAt(i);
			if (obj.mType == type)
			{
				return obj;
			}
		}
		return null;
	}

	public final int getGameTime()
	{
		return mGameTimeProcessed;
	}

	/**
	 * Milliseconds of processed game time since the last changeGameState call.
	 */
	private final int getGameStateTime()
	{
		return mGameTimeProcessed - mGameStateTimeStamp;
	}

	/**
	 * Sets the state without the entry actions and without the timestamp update that
	 * changeGameState performs.
	 */
	public void setGameState(int state)
	{
		mGameState = state;
	}

	/**
	 * Advances the state machine by one fixed step using the held key bits. Aiming turns the
	 * golfer, holding stroke charges power, releasing it starts the swing, the stroke applies the
	 * power through updatePhysics, and SIMULATION moves the ball until it stops. Returns the state
	 * after the step, which may have changed more than once within it.
	 */
	private int updateCurrentState(int keys)
	{

		GameObject obj;

		switch (mGameState)
		{
		// Magic ball: the resting ball turns 15 angle units per step until stroke is pressed. It
		// is then relaunched at mStrokePower along its current direction, with the products
		// shifted by 10 to remove the sine scale.
		case STATE_POWERUP_MAGIC_BALL:
			mObjectBall.mDirection += 15;

			if ((keys & BIT_STROKE) != 0)
			{

				mObjectBall.mSpeedX = (mStrokePower * GameUtils.cosinus(mObjectBall.mDirection)) >> 10;
				mObjectBall.mSpeedY = (mStrokePower * GameUtils.sinus(mObjectBall.mDirection)) >> 10;
				changeGameState(STATE_SIMULATION);
				mObjectBall.changeState(GameObject.STATE_IDLE);
			}

			break;
		case STATE_AIM:
			// While aiming, the player position follows the ball, so a later burn resets the ball
			// to where this shot started.
			sm_vars[VAR_PLAYER_POSITION_X] = mObjectBall.mWorldX;
			sm_vars[VAR_PLAYER_POSITION_Y] = mObjectBall.mWorldY;

			// Left wins over right. Switching direction first zeroes the opposite ramp, so a turn
			// restarts slowly, and with no key held the ramp resets. Stroke starts the power phase
			// only when neither turn key is held.
			if ((keys & BIT_AIM_LEFT) != 0)
			{
				if (mTurnSpeed < 0)
				{
					mTurnSpeed = 0;
				}

				if (mTurnSpeed < 60)
				{
					mTurnSpeed++;
				}

				mObjectCharacter.mDirection += (mTurnSpeed >> 2);
			}
			else
				if ((keys & BIT_AIM_RIGHT) != 0)
				{
					if (mTurnSpeed > 0)
					{
						mTurnSpeed = 0;
					}

					if (mTurnSpeed > -60)
					{
						mTurnSpeed--;
					}
					mObjectCharacter.mDirection += (mTurnSpeed >> 2);
				}
				else
					if ((keys & BIT_STROKE) != 0)
					{
						changeGameState(STATE_POWER);
					}
					else
					{
						mTurnSpeed = 0;
					}

			// Debug shortcut: with cheats on, the cheat key moves the ball onto the hole with a
			// small upward speed. It counts at least one stroke and runs a simulation step so the
			// hole collision can register.
			if (mCheatsEnabled)
			{
				if ((keys & BIT_CHEAT) != 0)
				{
					// cheat: put the ball into the hole

					obj = getObjectByType(GameObject.OBJECT_HOLE);
					if (obj != null)
					{
						mObjectBall.mWorldX = obj.mWorldX;
						mObjectBall.mWorldY = obj.mWorldY;
						mObjectBall.mWorldZ = obj.mWorldZ;
					}

					mObjectBall.mSpeedX = 0;
					mObjectBall.mSpeedY = 0;
					mObjectBall.mSpeedZ = 10;

					if (mStrokes < 1)
					{
						mStrokes = 1;
					}

					changeGameState(STATE_SIMULATION);
					updatePhysics(mObjectBall);
				}
			}
			break;
		case STATE_POWER:
			// The first 150 ms are a grace period: releasing stroke within it returns to aiming
			// without a shot.
			int timeGone = (mGameTimeProcessed - mGameStateTimeStamp);

			if (timeGone < 150)
			{
				if ((keys & BIT_STROKE) == 0)
				{
					changeGameState(STATE_AIM);
				}
			}
			else
			{

				// After the grace period the bar moves 333/512 of a unit per ms and folds back at
				// 1023. For example, 1000 ms gives 1000 * 333 >> 9 = 650, and 2000 ms gives 1300,
				// folded to 2047 - 1300 = 747. The & 0x7ff repeats the cycle every 2048 units,
				// about 3.15 s.
				timeGone -= 150;

				// power oscillates between 0 and 1023
				int mod = timeGone * 333 >> 9 & 0x7ff;

				if (mod > 1023)
				{
					mod = 2047 - mod;
				}

				mPowerBarPosition = mod;

				mod = (mPlayerPowerMax * mod) / 100;

				// A release after the grace period keeps the mStrokePower of the previous step and
				// starts the swing. While stroke is held, power follows the bar scaled by the
				// character's power.
				if ((keys & BIT_STROKE) == 0)
				{
					changeGameState(STATE_SWING_ANIMATION);
				}
				else
				{
					mStrokePower = mod;
				}
			}
			break;

		case STATE_BALL_BURNING:
			// Waits for the ball's burn to finish (the ball reports STATE_DISABLED), then puts it
			// back at the player position and resumes simulation so it settles there.
			if (mObjectBall.mState == GameObject.STATE_DISABLED)
			{
				resetBall();
				changeGameState(STATE_SIMULATION);
			}
			break;
		case STATE_HOLE_ANIMATION:
			// After 2 s of hole animation the final ball position is recorded and STATE_HOLE fires
			// the hole event.
			if (getGameStateTime() > 2000)
			{
				sm_vars[VAR_PLAYER_POSITION_X] = mObjectBall.mWorldX;
				sm_vars[VAR_PLAYER_POSITION_Y] = mObjectBall.mWorldY;
				changeGameState(STATE_HOLE);
			}
			break;
		case STATE_SWING_ANIMATION:
			// The golfer's own animation ends the swing. After a shot with the bar below 512 the
			// golfer is returned to idle at once.
			if (mObjectCharacter.mState != GameObject.STATE_SWING_ANIMATION)
			{
				changeGameState(STATE_STROKE);
				if (mPowerBarPosition < 512)
				{
					mObjectCharacter.changeState(GameObject.STATE_IDLE);
				}
			}
			break;
		case STATE_BALL_TELEPORTING:
			// The ball sits at the teleport exit for 1 s before simulation resumes.
			if (getGameStateTime() > 1000)
			{
				mObjectBall.changeState(GameObject.STATE_IDLE);
				changeGameState(STATE_SIMULATION);
			}
			break;

		case STATE_CELEBRATION:
			// Celebration and failure end when the golfer's animation leaves its state, moving the
			// game to STATE_EXIT.
			if (mObjectCharacter.mState != GameObject.STATE_CELEBRATION)
			{
				changeGameState(STATE_EXIT);
			}
			break;
		case STATE_FAILURE:
			if (mObjectCharacter.mState != GameObject.STATE_FAILURE)
			{
				changeGameState(STATE_EXIT);
			}
			break;
		case STATE_START:

			// Starting: the ball goes to the level start, is simulated once so it settles, and
			// aiming begins toward any matching aiming area.
			sm_vars[VAR_PLAYER_POSITION_X] = sm_vars[VAR_START_POSITION_X];
			sm_vars[VAR_PLAYER_POSITION_Y] = sm_vars[VAR_START_POSITION_Y];

			updatePhysics(mObjectBall);

			changeGameState(STATE_AIM);
			setAreaAimDirection();

			break;
		case STATE_POWERUP_SUPER_SHOT:
			// Super shot steering in screen directions. Screen right is +x +y and screen down is
			// +x -y in the projection, so up is -x +y and left is -x -y. Each held key adds 20 to
			// both components per step.
			if ((keys & BIT_AIM_UP) != 0)
			{
				mObjectBall.mSpeedX -= 20;
				mObjectBall.mSpeedY += 20;
			}

			if ((keys & BIT_AIM_DOWN) != 0)
			{
				mObjectBall.mSpeedX += 20;
				mObjectBall.mSpeedY -= 20;
			}

			if ((keys & BIT_AIM_LEFT) != 0)
			{
				mObjectBall.mSpeedX -= 20;
				mObjectBall.mSpeedY -= 20;
			}

			if ((keys & BIT_AIM_RIGHT) != 0)
			{
				mObjectBall.mSpeedX += 20;
				mObjectBall.mSpeedY += 20;
			}
			// falls through: the steered ball keeps being simulated
		case STATE_SIMULATION:
			// Power-ups are applied after the physics step, and only while the ball is idle in
			// plain SIMULATION. The ball counts as stopped when updatePhysics leaves mSpeed at 0,
			// which needs horizontal speed below 20, vertical speed within ±4, and no slope,
			// flight or push marking it as moving.
			updatePhysics(mObjectBall);

			if (mEnabledPowerUp != 0)
			{
				if (canUsePowerUp())
				{
					usePowerUp();
				}
			}

			if (mObjectBall.mSpeed == 0 && mGameState != STATE_BALL_BURNING)
			{
				changeGameState(STATE_AIM);
				mEventListener.minigolfEventOcurred(MinigolfEventListener.EVENT_BALL_STOPPED, mObjectBall);
			}

			if (mCheatsEnabled)
			{
				if ((keys & BIT_CHEAT) != 0)
				{
					// cheat: put the ball into the hole

					obj = getObjectByType(GameObject.OBJECT_HOLE);
					if (obj != null)
					{
						mObjectBall.mWorldX = obj.mWorldX;
						mObjectBall.mWorldY = obj.mWorldY;
						mObjectBall.mWorldZ = obj.mWorldZ;
					}

					mObjectBall.mSpeedX = 0;
					mObjectBall.mSpeedY = 0;
					mObjectBall.mSpeedZ = 10;

					if (mStrokes < 1)
					{
						mStrokes = 1;
					}

					changeGameState(STATE_SIMULATION);
					updatePhysics(mObjectBall);
				}
			}
			break;
		case STATE_STROKE:
			// The stroke step: updatePhysics sees STATE_STROKE and adds the launch. The key bits
			// are then cleared, so the stroke bit does not carry into the next aim, and the stroke
			// is counted and charged.
			updatePhysics(mObjectBall);
			mKeys = 0;
			mStrokes++;
			mPowerBarPosition = 0;

			if (!isSpeedTrack())
			{
				// Stroke cost: with par 3 each stroke removes 1000 / 9 = 111 points. Speed tracks
				// charge per second in updateSpeedTrack instead.
				mScore -= (1000 / (mPar * 3));
			}
			changeGameState(STATE_SIMULATION);
			break;

		default:
			break;
		}
		return mGameState;
	}

	public int update(int deltaTime)
	{
		return logicUpdate(deltaTime);
	}

	// -----------------------------------------------------------------------------
	// Method: setViewportSize
	//
	// Summary: Sets the size of drawing viewport. Needs to be called before the
	// engine start its job.
	//
	// -----------------------------------------------------------------------------
	public void setViewportSize(int w, int h)
	{
		sm_vars[VAR_VIEWPORT_WIDTH] = w;
		sm_vars[VAR_VIEWPORT_HEIGHT] = h;
	}

	// -----------------------------------------------------------------------------
	// Method: setPlayerCharacter
	//
	// Summary: Sets the character, its power and its accuracy for the player.
	//
	// -----------------------------------------------------------------------------
	public void setPlayerCharacter(int character, int power, int accuracy)
	{
		// Re-initialises the golfer in place with the new character type, keeping its position and
		// direction. The golfer only exists after loadLevel has run.
		mPlayerPowerMax = power;
		mPlayerAccuracyPoints = accuracy;

		mObjectCharacter.init(mObjectCharacter.mWorldX,
				mObjectCharacter.mWorldY, mObjectCharacter.mWorldZ,
				mObjectCharacter.mDirection, character);
	}

	public int getGameAreaWidth()
	{
		return mGameAreaWidth;
	}

	public int getGameAreaHeight()
	{
		return mGameAreaHeight;
	}

	public int getStrokesCount()
	{
		return mStrokes;
	}

	public int getGameScore()
	{
		return mScore;
	}

	/**
	 * Parses mLevelData again from the start, which rebuilds every object and restores consumed
	 * arcade borders. It then resets strokes, score (1000) and the speed-track timer and enters
	 * STATE_START. It does not rebuild m_world; load step 2 and loadLevelData call createWorld
	 * afterwards.
	 */
	public void resetGame()
	{
		loadLevel(new DataInputStream(new ByteArrayInputStream(mLevelData)));

		sm_vars[VAR_PLAYER_POSITION_X] = sm_vars[VAR_START_POSITION_X];
		sm_vars[VAR_PLAYER_POSITION_Y] = sm_vars[VAR_START_POSITION_Y];

		mStrokes = 0;
		if (isSpeedTrack())
		{
		}

		mScore = 1000;
		mSpeedTrackTimeAccumulator = 0;

		changeGameState(STATE_START);
		resetBall();
	}

	/**
	 * External shot trigger. During simulation it requests the homing power-up instead. In the
	 * magic ball state it only sets the stroke bit that relaunches the ball. In any other state it
	 * skips aim and power and swings with the current mStrokePower.
	 */
	public void shootBall()
	{
		if (mGameState == STATE_SIMULATION)
		{
			externalEventOccurred(EVENT_POWERUP_HOMING_BALL);
		}

		else if (mGameState != STATE_POWERUP_MAGIC_BALL)
		{
			changeGameState(STATE_SWING_ANIMATION);
		}

		mKeys |= BIT_STROKE;

	}

	/**
	 * Sets direction and power directly, bypassing the power bar. The bar position takes the raw
	 * power, so a power of 512 or more also skips the golfer's return to idle after the swing.
	 */
	public void setAimParameters(int angle, int power)
	{
		mStrokePower = power;
		mPowerBarPosition = power;
		mObjectCharacter.mDirection = angle;
	}

	public void setBallPosition(int x, int y)
	{
		mObjectBall.mWorldX = x;
		mObjectBall.mWorldY = y;
	}

	/**
	 * Power-up events are stored and applied later by usePowerUp, and fireworks spawn at the hole
	 * at once. Any other event is queued for processEvent at the start of the next logic step, and
	 * a second event queued before then replaces the first.
	 */
	public void externalEventOccurred(int whichEvent)
	{
		switch (whichEvent)
		{
		case EVENT_POWERUP_BRAKE_BALL:
		case EVENT_POWERUP_HOMING_BALL:
		case EVENT_POWERUP_SUPERSONIC_BALL:
		case EVENT_POWERUP_MAGIC_BALL:
		case EVENT_POWERUP_SUPER_SHOT:
			mEnabledPowerUp = whichEvent;
			break;
		case EVENT_EFFECT_FIREWORKS_BRONZE:
			GameObject hole = getObjectByType(GameObject.OBJECT_HOLE);
			addGameObject(hole.mWorldX, hole.mWorldY, hole.mWorldZ, GameObject.OBJECT_FX_FIREWORKS_BRONZE);
			break;
		case EVENT_EFFECT_FIREWORKS_SILVER:
			hole = getObjectByType(GameObject.OBJECT_HOLE);
			addGameObject(hole.mWorldX, hole.mWorldY, hole.mWorldZ, GameObject.OBJECT_FX_FIREWORKS_SILVER);
			break;
		case EVENT_EFFECT_FIREWORKS_GOLD:
			hole = getObjectByType(GameObject.OBJECT_HOLE);
			addGameObject(hole.mWorldX, hole.mWorldY, hole.mWorldZ, GameObject.OBJECT_FX_FIREWORKS_GOLD);
			break;
		default:
			mEventToProcess = whichEvent;
			break;
		}
	}

	final int	NO_EVENT				= -1;
	private int	mEventToProcess			= NO_EVENT;

	/**
	 * Return codes of updatePhysics. The aiming preview ends a dot early when a step reports an
	 * accident.
	 */
	final int	PHYSICS_NO_ACCIDENTS	= 0;
	final int	PHYSICS_ACCIDENT		= 1;

	/**
	 * Consumes the queued event exactly once; codes without a case are dropped.
	 */
	public void processEvent()
	{

		if (mEventToProcess != NO_EVENT)
		{

			int event = mEventToProcess;

			mEventToProcess = NO_EVENT;

			switch (event)
			{
			case EVENT_SWITCH_STATE_CELEBRATION:
				changeGameState(STATE_CELEBRATION);
				break;
			case EVENT_SWITCH_STATE_FAILURE:
				changeGameState(STATE_FAILURE);
				break;
			case EVENT_SWITCH_STATE_EXIT:
				changeGameState(STATE_EXIT);
				break;

			}
		}
	}

	public int getPowerUp()
	{
		return mEnabledPowerUp;
	}

	public boolean canUsePowerUp()
	{
		return mObjectBall.mState == GameObject.STATE_IDLE && mGameState == STATE_SIMULATION;
	}

	/**
	 * Applies the pending power-up and clears it. Brake slows the ball to a crawl, homing widens
	 * the hole's pull radius from 850 to 3850, and supersonic launches the ball upward with a
	 * lightning effect. Magic ball and super shot switch into their interactive states.
	 */
	private void usePowerUp()
	{

		GameObject obj;

		switch (mEnabledPowerUp)
		{
		case EVENT_POWERUP_BRAKE_BALL:

			if (mObjectBall.mState == GameObject.STATE_IDLE)
			{
				// Speed 10 on both axes is a magnitude of about 14, below the stop threshold of
				// 20. The next physics step halts the ball unless a slope accelerates it again.
				mObjectBall.mSpeedX = 10;
				mObjectBall.mSpeedY = 10;
				mObjectBall.mSpeedZ = 0;

				mObjectBall.changeState(GameObject.STATE_POWERUP_BRAKE);

			}
			break;

		case EVENT_POWERUP_HOMING_BALL:

			if (mObjectBall.mState == GameObject.STATE_IDLE)
			{

				mObjectBall.changeState(GameObject.STATE_POWERUP_HOMING);

				obj = getObjectByType(GameObject.OBJECT_HOLE);

				if (obj != null)
				{
					obj.changeState(GameObject.STATE_POWERUP_HOMING);
				}
			}
			break;

		case EVENT_POWERUP_SUPERSONIC_BALL:

			if (mObjectBall.mState == GameObject.STATE_IDLE)
			{
				addGameObject(mObjectBall.mWorldX, mObjectBall.mWorldY,
						mObjectBall.mWorldZ, GameObject.OBJECT_FX_LIGHTNING);

				// A vertical speed of 10000 lifts the ball 2500 units, about 2.4 height units, in
				// the first step. Gravity then removes 500 per step while the ball is more than
				// 256 above the ground.
				mObjectBall.mSpeedZ = 10000;
				mObjectBall.changeState(GameObject.STATE_POWERUP_JUMP);
			}
			break;

		case EVENT_POWERUP_MAGIC_BALL:

			if (mObjectBall.mState == GameObject.STATE_IDLE)
			{
				changeGameState(STATE_POWERUP_MAGIC_BALL);
			}
			break;

		case EVENT_POWERUP_SUPER_SHOT:

			if (mObjectBall.mState == GameObject.STATE_IDLE)
			{
				mObjectBall.changeState(GameObject.STATE_POWERUP_SUPER);
				changeGameState(STATE_POWERUP_SUPER_SHOT);
			}
			break;
		}

		mEnabledPowerUp = 0;
	}

	/**
	 * Animations and the speed-track timer advance by the real delta once per call, while game
	 * logic advances in fixed 20 ms steps. The processed clock is clamped to between 120 ms behind
	 * and 20 ms ahead of game time. With 30 ms deltas the first call runs two steps (processed 0
	 * to 40) and the next runs one (40 to 60).
	 */
	public int logicUpdate(int deltaTime)
	{

		updateAnimations(deltaTime);
		updateSpeedTrack(deltaTime);

		mGameTime += deltaTime;

		if (mGameTimeProcessed < (mGameTime - MAXIMUM_UPDATES_PER_FRAME * UPDATE_PERIOD))
		{
			mGameTimeProcessed = (mGameTime - MAXIMUM_UPDATES_PER_FRAME * UPDATE_PERIOD);
		}

		if (mGameTimeProcessed > (mGameTime + UPDATE_PERIOD))
		{
			mGameTimeProcessed = mGameTime + UPDATE_PERIOD;
		}

		while (mGameTimeProcessed < mGameTime)
		{

			mGameTimeProcessed += UPDATE_PERIOD;

			processEvent();
			updateCurrentState(mKeys);
			updateObjects();
			scrollScreen(mKeys);
		}

		return mGameState;
	}

	/**
	 * Points the golfer at the centre (+512) of the target tile of each aiming area whose
	 * half-open tile rectangle contains the ball's tile. With overlapping areas the last one in
	 * the list wins, and with no match the direction is kept. It also zeroes mStrokePower.
	 */
	public void setAreaAimDirection()
	{
		int x = (mObjectBall.mWorldX >> 10);
		int y = (mObjectBall.mWorldY >> 10);

		if (m_areaaims != null)
		{
			// find corresponding area and set its target (shortest) rotation
			// direction
			int size = m_areaaims.length;
			for (int i = 0; i < size; i++)
			{
				byte[] area = m_areaaims[i];
				int startX = area[AREAAIM_START_X];
				int endX = area[AREAAIM_END_X];
				int startY = area[AREAAIM_START_Y];
				int endY = area[AREAAIM_END_Y];

				if (x >= startX && x < endX)
				{
					if (y >= startY && y < endY)
					{
						mObjectCharacter.mDirection = GameUtils.getAngle(
								((area[AREAAIM_TARGET_X] << 10) + 512 - mObjectBall.mWorldX),
								((area[AREAAIM_TARGET_Y] << 10) + 512 - mObjectBall.mWorldY));
					}
				}
			}
		}

		mStrokePower = 0;
	}

	/**
	 * Tests the ball against each nearby border and reflects its speed. Projecting the ball onto
	 * the border line gives three zones: before the start point and past the end point the
	 * endpoint acts as a round post, and between them the line itself. A response happens only
	 * when the ball moves toward the surface and is closer than any contact already handled in
	 * this call; returns whether any response was applied.
	 */
	private final boolean checkBorderCollisions(GameObject ball, int oldX, int oldY)
	{
		int relativePosX;
		int relativePosY;
		int relativeSpeedX;
		int relativeSpeedY;
		int startX, startY, endX, endY;
		int length;
		int distance, minDistance;
		int index, size;

		int borderCos, borderSin;

		boolean collision = false;
		int acceleration;
		int vecX;
		int vecY;

		minDistance = Integer.MAX_VALUE;

		byte[] obj;

		// Requires a loaded level: m_borders and m_borderLengths come from loadLevel.
		size = m_borders.length;

		mainloop: for (index = 0; index < size; index++)
		{

			obj = m_borders[index];

			startX = (obj[BORDER_START_X]) << 9;
			startY = (obj[BORDER_START_Y]) << 9;
			endX = (obj[BORDER_END_X]) << 9;
			endY = (obj[BORDER_END_Y]) << 9;
			// The cached border length in world units. A value of 0 means it has not been computed
			// yet; it is filled on first contact.
			length = m_borderLengths[index];

			int x0;
			int y0;
			int x1;
			int y1;

			if (startX < endX)
			{
				x0 = startX;
				x1 = endX;
			}
			else
			{
				x0 = endX;
				x1 = startX;
			}

			if (startY < endY)
			{
				y0 = startY;
				y1 = endY;
			}
			else
			{
				y0 = endY;
				y1 = startY;
			}

			// Cheap reject before the projection maths: a border is skipped when its bounding box,
			// widened by 600, does not contain the ball's new position.
			x0 -= BALL_RADIUS + (BALL_RADIUS >> 1);
			y0 -= BALL_RADIUS + (BALL_RADIUS >> 1);
			x1 += BALL_RADIUS + (BALL_RADIUS >> 1);
			y1 += BALL_RADIUS + (BALL_RADIUS >> 1);

			// skip borders whose area the ball is not inside
			if (ball.mWorldX < x0)
			{
				continue;
			}
			if (ball.mWorldX > x1)
			{
				continue;
			}
			if (ball.mWorldY < y0)
			{
				continue;
			}

			if (ball.mWorldY > y1)
			{
				continue;
			}

			// Bumper and arcade borders add a push of 130 or 200 along the rebound direction after
			// a line hit; normal and blinking borders only reflect.
			acceleration = 0;

			// collision check
			switch (obj[BORDER_TYPE])
			{
			case BORDER_TYPE_BUMPER:
				acceleration = 130;
				break;
			case BORDER_TYPE_ARCADE:
				acceleration = 200;
				break;
			case BORDER_TYPE_NORMAL:
				break;
			case BORDER_TYPE_BLINKING:
				break;
			case BORDER_TYPE_NONE:
				continue mainloop;
			}

			int boundsX = endX - startX;
			int boundsY = endY - startY;

			if (length == 0)
			{
				// The length is in world units. The | 1 keeps it nonzero for a border whose
				// endpoints coincide, so the divisions below cannot divide by zero.
				length = (GameUtils.sqrt(boundsX * boundsX + boundsY * boundsY) | 1);
				m_borderLengths[index] = length;
			}

			// Unit vector along the border scaled by 1024. A border running 4096 units along x and
			// 0 along y gives cos 1024 and sin 0.
			borderCos = (boundsX << 10) / length;
			borderSin = (boundsY << 10) / length;

			int ox = (oldX - startX);
			int oy = (oldY - startY);

			relativePosX = (ball.mWorldX - startX);
			relativePosY = (ball.mWorldY - startY);

			// Rotates the ball's offset from the start point into border space: x is the distance
			// along the border, and y the signed distance from the line, whose sign tells which
			// side the ball is on.
			int y = (relativePosY * borderCos - relativePosX * borderSin) >> 10;
			int x = (relativePosX * borderCos + relativePosY * borderSin) >> 10;

			// Before the start point: the normal runs from the start point toward the ball's old
			// position, and the ball bounces only if its speed along that normal points inward.
			if (x < 0)
			{
				relativePosX = (ball.mWorldX - startX);
				relativePosY = (ball.mWorldY - startY);

				distance = relativePosX * relativePosX + relativePosY * relativePosY;
				if (distance <= (BALL_RADIUS * BALL_RADIUS))
				{
					if (distance < minDistance)
					{
						minDistance = distance;

						ox = (oldX - startX);
						oy = (oldY - startY);

						length = (GameUtils.sqrt(ox * ox + oy * oy) | 1);
						borderCos = (ox << 10) / length;
						borderSin = (oy << 10) / length;

						relativeSpeedX = (ball.mSpeedX * borderCos + ball.mSpeedY * borderSin) >> 10;
						relativeSpeedY = (ball.mSpeedY * borderCos - ball.mSpeedX * borderSin) >> 10;

						// Reflection with loss, used the same way in all three zones. The inward
						// normal component is reversed and kept at 480/256 - 1 = 0.875 of its
						// size, and the tangential one at 1 - 32/256 = 0.875. An inward -100 gets
						// +187 added, leaving 87 outward.
						if (relativeSpeedX < 0)
						{
							relativeSpeedX = ((-relativeSpeedX) * (250 + 230)) >> 8;
							relativeSpeedY = (-relativeSpeedY) * 32 >> 8;

							ball.mSpeedX += ((relativeSpeedX * borderCos) - (relativeSpeedY * borderSin)) >> 10;
							ball.mSpeedY += ((relativeSpeedX * borderSin) + (relativeSpeedY * borderCos)) >> 10;

							collision = true;
							// An arcade border is consumed by its first real-ball hit; the ghost
							// preview ball bounces off it without removing it.
							if (obj[BORDER_TYPE] == BORDER_TYPE_ARCADE)
							{
								if (ball.mType != GameObject.OBJECT_BALL_GHOST)
								{
									obj[BORDER_TYPE] = BORDER_TYPE_NONE;
								}
							}
						}
					}
				}
			}
			else
				if (x <= length)
				{
					// Alongside the border the squared perpendicular distance decides contact. The
					// ball reflects only if its perpendicular speed and y have opposite signs, so
					// a ball already leaving the line is not pulled back.
					distance = (y * y);
					if (distance <= (BALL_RADIUS * BALL_RADIUS))
					{
						if (distance < minDistance)
						{
							minDistance = distance;
							relativeSpeedY = (ball.mSpeedY * borderCos - ball.mSpeedX * borderSin) >> 10;
							relativeSpeedX = (ball.mSpeedX * borderCos + ball.mSpeedY * borderSin) >> 10;

							if ((relativeSpeedY * y) < 0)
							{

								relativeSpeedY = ((-relativeSpeedY) * 480) >> 8;
								relativeSpeedX = (-relativeSpeedX) * 32 >> 8;

								if (obj[BORDER_TYPE] == BORDER_TYPE_ARCADE)
								{
									if (ball.mType != GameObject.OBJECT_BALL_GHOST)
									{
										obj[BORDER_TYPE] = BORDER_TYPE_NONE;
									}
								}

								// drawBorders lights a bumper in flash colours for 200 ms after
								// this time; ghost hits do not set it.
								if (obj[BORDER_TYPE] == BORDER_TYPE_BUMPER)
								{
									if (ball.mType != GameObject.OBJECT_BALL_GHOST)
									{
										m_borderTimers[index] = mGameTimeProcessed;
									}
								}
								ball.mSpeedX += ((relativeSpeedX * borderCos) - (relativeSpeedY * borderSin)) >> 10;
								ball.mSpeedY += ((relativeSpeedX * borderSin) + (relativeSpeedY * borderCos)) >> 10;

								// Adds the border's push along the new direction of travel. The
								// speed is normalised with ball.mSpeed, the magnitude
								// updatePhysics computed earlier in this step, which the caller
								// ensures is above 0.
								vecX = (ball.mSpeedX << 10) / (ball.mSpeed);
								vecY = (ball.mSpeedY << 10) / (ball.mSpeed);

								ball.mSpeedX += (acceleration * vecX) >> 10;
								ball.mSpeedY += (acceleration * vecY) >> 10;

								collision = true;
							}
						}
					}
				}
				else
				{
					// Past the end point: the same round-post test as at the start, against the
					// end point.
					relativePosX = (ball.mWorldX - endX);
					relativePosY = (ball.mWorldY - endY);

					distance = relativePosX * relativePosX + relativePosY * relativePosY;
					if (distance <= (BALL_RADIUS * BALL_RADIUS))
					{
						if (distance < minDistance)
						{
							minDistance = distance;

							ox = (oldX - endX);
							oy = (oldY - endY);

							length = (GameUtils.sqrt(ox * ox + oy * oy) | 1);
							borderCos = (ox << 10) / length;
							borderSin = (oy << 10) / length;

							relativeSpeedX = (ball.mSpeedX * borderCos + ball.mSpeedY * borderSin) >> 10;
							relativeSpeedY = (ball.mSpeedY * borderCos - ball.mSpeedX * borderSin) >> 10;

							if (relativeSpeedX < 0)
							{
								relativeSpeedX = ((-relativeSpeedX) * (230 + 250)) >> 8;
								relativeSpeedY = (-relativeSpeedY) * 32 >> 8;

								ball.mSpeedX += ((relativeSpeedX * borderCos) - (relativeSpeedY * borderSin)) >> 10;
								ball.mSpeedY += ((relativeSpeedX * borderSin) + (relativeSpeedY * borderCos)) >> 10;

								collision = true;
								if (obj[BORDER_TYPE] == BORDER_TYPE_ARCADE)
								{
									if (ball.mType != GameObject.OBJECT_BALL_GHOST)
									{
										obj[BORDER_TYPE] = BORDER_TYPE_NONE;
									}
								}
							}
						}
					}
				}
		}

		return collision;
	}

	/**
	 * Applies object effects to the real ball. Round objects (hole, teleport entrance, mine,
	 * bumper, hypno) act by distance: inside an inner radius they slow and capture the ball, and
	 * between inner and outer radius they push or pull it. The other listed types use the object's
	 * own collides test. Objects with mSizeX 0 are skipped. The result stays false; effects show
	 * through state changes.
	 */
	private final boolean checkObjectCollisions(GameObject ball)
	{
		int objectType;
		boolean collision = false;

		int objectX;
		int objectY;

		int forceDirection;
		int forceStrength;

		int objectsSize = mGameObjects.size();
		GameObject obj;

		for (int i = 0; i < objectsSize; i++)
		{
			obj = (GameObject) mGameObjects.elementAt(i);
			// exist?
			if (obj != ball && obj.mSizeX != 0)
			{

				objectType = obj.mType;
				objectX = obj.mWorldX;
				objectY = obj.mWorldY;

				// different heights?
				if (ball.mWorldZ - Engine.getHeight(ball.mWorldX, ball.mWorldY) > 10000)
				{
					// A ball more than 10000 world units, about 10 height units, above the ground
					// ignores objects. The test does not depend on the object, so an airborne ball
					// skips the whole list.
					continue;
				}

				switch (objectType)
				{

				case GameObject.OBJECT_HOLE:
				case GameObject.OBJECT_TELEPORT_ENTRANCE:
				case GameObject.OBJECT_MINE:
				case GameObject.OBJECT_BUMPER:
				case GameObject.OBJECT_HYPNO:
				{
					int superRadius;
					int regularRadius;

					// Radii are stored squared. Hypno pulls from 2700 and captures within 500, and
					// mine and bumper only push, since an inner radius of 0 can never be undercut.
					// A homing hole reaches out to 3850, and a normal hole or teleport to 850.
					if (objectType == GameObject.OBJECT_HYPNO)
					{
						superRadius = 2700 * 2700;
						regularRadius = 500 * 500;
					}
					else if (objectType == GameObject.OBJECT_MINE)
					{
						superRadius = 900 * 900;
						regularRadius = 0;
					}
					else if (objectType == GameObject.OBJECT_BUMPER)
					{
						superRadius = 1024 * 1024;
						regularRadius = 0;
					}
					else if (objectType == GameObject.OBJECT_HOLE && obj.mState == GameObject.STATE_POWERUP_HOMING)
					{
						superRadius = 3850 * 3850;
						regularRadius = 500 * 500;
					}
					else
					{
						superRadius = 850 * 850;
						regularRadius = 500 * 500;
					}

					// check distances
					int relativePosX = objectX - ball.mWorldX;
					int relativePosY = objectY - ball.mWorldY;
					int distance = relativePosX * relativePosX + relativePosY * relativePosY;

					if (distance < superRadius)
					{
						// Inside the inner radius the ball loses 1/32 of its speed per step. Once
						// ball.mSpeed from this step's physics is below 500, the hole scores and
						// starts its animation, or the teleport moves the ball to its exit.
						if (distance < regularRadius)
						{
							ball.mSpeedX = ball.mSpeedX * 31 >> 5;
							ball.mSpeedY = ball.mSpeedY * 31 >> 5;

							if (ball.mSpeed < 500)
							{

								if (objectType == GameObject.OBJECT_HOLE)
								{
									if (mGameState != STATE_HOLE_ANIMATION)
									{
										mScore += obj.getObjectScore();
										changeGameState(STATE_HOLE_ANIMATION);
										obj.changeState(GameObject.STATE_BALL_IN_HOLE);
									}
								}

								if (objectType == GameObject.OBJECT_TELEPORT_ENTRANCE)
								{
									// mTarget is the first teleport exit after this entrance in
									// the list, assigned by initObjectTargets; an entrance without
									// one has no effect.
									GameObject targetObject = obj.mTarget;

									if (targetObject != null)
									{
										ball.mWorldX = targetObject.mWorldX;
										ball.mWorldY = targetObject.mWorldY;
										ball.mWorldZ = Engine.getHeight(ball.mWorldX, ball.mWorldY);

										ball.mSpeedX = 0;
										ball.mSpeedY = 0;
										ball.mSpeedZ = 0;

										changeGameState(STATE_BALL_TELEPORTING);
										obj.changeState(GameObject.STATE_ACTIVATED);
										targetObject.changeState(GameObject.STATE_ACTIVATED);
									}
								}
							}
						}
						else
						{
							// Marks the ball as moving, so the stop test in updateCurrentState
							// does not end the shot while a field acts on it.
							ball.mSpeed |= 1;

							// forceDirection is the radial push: negative pushes away from the
							// object and positive pulls toward it. forceStrength is a sideways
							// push that makes the hypno field swirl. A bumper scores on each hit
							// and is destroyed on the sixth, when mParam passes 5; a mine is
							// destroyed on first contact.
							if (objectType == GameObject.OBJECT_MINE)
							{
								forceDirection = -870;
								forceStrength = 0;
								ball.mSpeedZ += 0;
								obj.changeState(GameObject.STATE_DESTRUCTION);
							}
							else if (objectType == GameObject.OBJECT_BUMPER)
							{
								forceDirection = -1700;
								forceStrength = 0;
								obj.mParam++;
								mScore += obj.getObjectScore();

								if (obj.mParam > 5)
								{
									obj.mParam = 0;
									obj.changeState(GameObject.STATE_DESTRUCTION);
								}
							}
							else if (objectType == GameObject.OBJECT_HYPNO)
							{
								forceDirection = -45;
								forceStrength = 7;
							}
							else
							{
								forceDirection = 45;
								forceStrength = 0;
							}

							// Unit vector from the ball to the object, scaled by 1024. A pull of
							// 45 therefore adds about 45 speed units per step toward the centre.
							int length = (GameUtils.sqrt(relativePosX * relativePosX + relativePosY * relativePosY) | 1);

							int cos = (relativePosX << 10) / length;
							int sin = (relativePosY << 10) / length;

							// bump it
							ball.mSpeedX += (forceDirection * cos + forceStrength * sin) >> 10;
							ball.mSpeedY += (forceDirection * sin - forceStrength * cos) >> 10;

							ball.mSpeed = GameUtils.sqrt(ball.mSpeedX
									* ball.mSpeedX + ball.mSpeedY
									* ball.mSpeedY);

							if (ball.mSpeed > BALL_SPEED_MAX)
							{
								ball.setSpeedAbsolute(BALL_SPEED_MAX);
							}
						}
					}
				}
					break;
				case GameObject.OBJECT_TOKEN:
				case GameObject.OBJECT_CONVEYOR_SE:
				case GameObject.OBJECT_CONVEYOR_SW:
				case GameObject.OBJECT_SPRING:
				case GameObject.OBJECT_BOOST:
				case GameObject.OBJECT_FIRE:
				case GameObject.OBJECT_TRIGGER:
				case GameObject.OBJECT_FIRETRAP:
				case GameObject.OBJECT_DOOR_SW:
				case GameObject.OBJECT_DOOR_SE:
				case GameObject.OBJECT_CONVEYOR_NE:
				case GameObject.OBJECT_CONVEYOR_NW:

					// Each effect below ends the switch with break, so one object produces at most
					// one effect per step.
					if (obj.collides(ball))
					{

						if (objectType == GameObject.OBJECT_FIRE)
						{
							if (mGameState != STATE_BALL_BURNING)
							{
								changeGameState(STATE_BALL_BURNING);
							}
							break;
						}

						// A spring fires only after more than 3 s in its idle state, which keeps
						// it from relaunching a ball that is still on it.
						if (objectType == GameObject.OBJECT_SPRING && obj.mState == GameObject.STATE_IDLE && obj.getStateTime() > 3000)
						{
							ball.mSpeedZ = 10000;
							ball.mWorldZ += 10000;
							obj.changeState(GameObject.STATE_ACTIVATED);
							break;
						}

						if (objectType == GameObject.OBJECT_FIRETRAP)
						{
							if (obj.mState == GameObject.STATE_IDLE)
							{
								obj.changeState(GameObject.STATE_ACTIVATED);
							}

							if (obj.mState == GameObject.STATE_ACTIVATED)
							{
								// An activated fire trap burns the ball once it has been active
								// for over 200 ms, or at once if the ball crawls below 34
								// (BALL_SPEED_MAX / 50).
								if (obj.getStateTime() > 200
										|| ball.mSpeed < (BALL_SPEED_MAX / 50))
								{
									if (mGameState != STATE_BALL_BURNING)
									{
										changeGameState(STATE_BALL_BURNING);
									}
								}
							}
							break;
						}

						if (objectType == GameObject.OBJECT_DOOR_SW)
						{
							// A door in its idle state acts as a wall: the speed component across
							// it is reversed and the ball is moved by the reversed speed.
							if (obj.mState == GameObject.STATE_IDLE)
							{
								ball.mSpeedY = -ball.mSpeedY;
								ball.mWorldY += ball.mSpeedY;
							}
						}

						if (objectType == GameObject.OBJECT_DOOR_SE)
						{
							if (obj.mState == GameObject.STATE_IDLE)
							{
								ball.mSpeedX = -ball.mSpeedX;
								ball.mWorldX += ball.mSpeedX;
							}
						}

						if (objectType == GameObject.OBJECT_TRIGGER)
						{
							// A trigger fires once: it activates itself and its target door, which
							// initObjectTargets linked.
							if (obj.mState == GameObject.STATE_IDLE)
							{
								obj.changeState(GameObject.STATE_ACTIVATED);

								GameObject targetObject = obj.mTarget;

								if (targetObject != null)
								{
									targetObject.changeState(GameObject.STATE_ACTIVATED);
								}
							}
							break;
						}

						// Conveyors add 25 per step along one world axis while the ball touches
						// them, and mark the ball as moving.
						if (objectType == GameObject.OBJECT_CONVEYOR_NW)
						{
							ball.mSpeedX -= 25;
							ball.mSpeed |= 1;
							break;
						}

						if (objectType == GameObject.OBJECT_CONVEYOR_SE)
						{
							ball.mSpeedX += 25;
							ball.mSpeed |= 1;
							break;
						}
						if (objectType == GameObject.OBJECT_CONVEYOR_NE)
						{
							ball.mSpeedY += 25;
							ball.mSpeed |= 1;
							break;
						}
						if (objectType == GameObject.OBJECT_CONVEYOR_SW)
						{
							ball.mSpeedY -= 25;
							ball.mSpeed |= 1;
							break;
						}

						// Collecting the level token notifies the listener and clears
						// mLevelTokenEnabled, so a reload leaves the boost out, then destroys the
						// object.
						if (objectType == GameObject.OBJECT_BOOST)
						{
							if (obj.mState == GameObject.STATE_IDLE)
							{
								mScore += 0;

								mEventListener.minigolfEventOcurred(MinigolfEventListener.EVENT_COLLECTED_BOOST_LEVEL_TOKEN, obj);

								mLevelTokenEnabled = false;
								obj.changeState(GameObject.STATE_DESTRUCTION);
								break;
							}
						}

						if (objectType == GameObject.OBJECT_TOKEN)
						{
							if (obj.mState == GameObject.STATE_IDLE)
							{
								mScore += 50;
								GameObject fx = addGameObject(obj.mWorldX, obj.mWorldY,
										obj.mWorldZ, GameObject.OBJECT_FX_NUMBER);
								fx.mParam = 50;
								obj.changeState(GameObject.STATE_DESTRUCTION);
								mEventListener.minigolfEventOcurred(MinigolfEventListener.EVENT_COLLECTED_TICKET, obj);
							}
						}
					}
					break;
				}
			}
		}

		return collision;
	}

	/**
	 * Moves the camera to keep a focus point inside a margin box on screen. The focus is the ball,
	 * the hole while starting, or a point two tiles ahead of the golfer after 5 s of aiming. In
	 * aim, celebration and failure the camera creeps a quarter tile width per step or follows the
	 * scroll keys; in other states it jumps so the focus lands on the box edge. The result is
	 * clamped to the game area.
	 */
	private void scrollScreen(int keys)
	{

		int scrollSpeed = smTileWidth >> 2;

		int topMargin = (Engine.sm_vars[VAR_VIEWPORT_HEIGHT] * 4) / 10;
		int bottomMargin = (Engine.sm_vars[VAR_VIEWPORT_HEIGHT] * 8) / 10;
		int leftMargin = (Engine.sm_vars[VAR_VIEWPORT_WIDTH] * 3) / 10;
		int rightMargin = (Engine.sm_vars[VAR_VIEWPORT_WIDTH] * 7) / 10;

		int x = mObjectBall.getScreenX();
		int y = mObjectBall.getScreenY();

		// While starting, the box is a narrow 40% to 60% window centred on the hole.
		if (mGameState == STATE_START)
		{
			topMargin = (sm_vars[VAR_VIEWPORT_HEIGHT] * 4) / 10;
			bottomMargin = (sm_vars[VAR_VIEWPORT_HEIGHT] * 6) / 10;
			leftMargin = (sm_vars[VAR_VIEWPORT_WIDTH] * 4) / 10;
			rightMargin = (sm_vars[VAR_VIEWPORT_WIDTH] * 6) / 10;

			GameObject hole = getObjectByType(GameObject.OBJECT_HOLE);

			if (hole != null)
			{
				x = hole.getScreenX();
				y = hole.getScreenY();
			}
		}

		if (mGameState == STATE_AIM)
		{
			// For the first 2 s of aiming the camera holds still. From 2 to 5 s it uses a box in
			// the lower middle (60% to 70% down), and after that it looks ahead along the aim.
			if (getGameStateTime() < 2000)
			{
				return;
			}
			else if (getGameStateTime() < 5000)
			{
				topMargin = (Engine.sm_vars[VAR_VIEWPORT_HEIGHT] * 6) / 10;
				bottomMargin = (Engine.sm_vars[VAR_VIEWPORT_HEIGHT] * 7) / 10;
				leftMargin = (Engine.sm_vars[VAR_VIEWPORT_WIDTH] * 4) / 10;
				rightMargin = (Engine.sm_vars[VAR_VIEWPORT_WIDTH] * 6) / 10;

			}
			else
			{

				// directionX and directionY are twice the 1024-scaled cosine and sine, so the >>
				// 11 cancels both factors. The look-ahead is (cos + sin) tile widths across and
				// (cos - sin) tile heights down, the projection of a two-tile step along the aim.
				int directionX = GameUtils.cosinus(mObjectCharacter.mDirection) << 1;
				int directionY = GameUtils.sinus(mObjectCharacter.mDirection) << 1;

				x += ((directionX + directionY) * smTileWidth) >> 11;
				y += ((directionX - directionY) * smTileHeight) >> 11;
			}
		}

		int translateX = sm_translateX;
		int translateY = sm_translateY;

		// Celebration and failure use a vertical band of two tile heights either side of the
		// bottom margin.
		if (mGameState == STATE_AIM || mGameState == STATE_CELEBRATION || mGameState == STATE_FAILURE)
		{
			if (mGameState == STATE_CELEBRATION || mGameState == STATE_FAILURE)
			{
				topMargin = bottomMargin - 2 * smTileHeight;
				bottomMargin = bottomMargin + 2 * smTileHeight;
			}

			if ((keys & (BIT_SCROLL_NW)) != 0)
			{
				translateX -= scrollSpeed;
				translateY -= scrollSpeed;
			}
			else if ((keys & (BIT_SCROLL_NE)) != 0)
			{
				translateX += scrollSpeed;
				translateY -= scrollSpeed;
			}
			else if ((keys & (BIT_SCROLL_SW)) != 0)
			{
				translateX -= scrollSpeed;
				translateY += scrollSpeed;
			}
			else if ((keys & (BIT_SCROLL_SE)) != 0)
			{
				translateX += scrollSpeed;
				translateY += scrollSpeed;
			}
			else
			{
				if (x > rightMargin)
				{
					translateX += scrollSpeed;
				}
				if (y > bottomMargin)
				{
					translateY += scrollSpeed;
				}

				if (x < leftMargin)
				{
					translateX -= scrollSpeed;
				}
				if (y < topMargin)
				{
					translateY -= scrollSpeed;
				}
			}
		}
		else
		{

			// Elsewhere the camera jumps by the full overshoot, so a fast ball stays inside the
			// box.
			if (x > rightMargin)
			{
				translateX += x - rightMargin;
			}
			if (y > bottomMargin)
			{
				translateY += y - bottomMargin;
			}

			if (x < leftMargin)
			{
				translateX -= leftMargin - x;
			}
			if (y < topMargin)
			{
				translateY -= topMargin - y;
			}
		}

		// restrict
		if (translateX < 0)
		{
			translateX = 0;
		}
		if (translateY < 0)
		{
			translateY = 0;
		}

		// createWorld grows the area to at least the viewport, which keeps these upper bounds at
		// or above 0.
		if (translateX > (mGameAreaWidth - Engine.sm_vars[VAR_VIEWPORT_WIDTH]))
		{
			translateX = (mGameAreaWidth - Engine.sm_vars[VAR_VIEWPORT_WIDTH]);
		}
		if (translateY > (mGameAreaHeight - Engine.sm_vars[VAR_VIEWPORT_HEIGHT]))
		{
			translateY = (mGameAreaHeight - Engine.sm_vars[VAR_VIEWPORT_HEIGHT]);
		}

		// translate screen
		sm_translateX = translateX;
		sm_translateY = translateY;
	}

	/**
	 * Returns PHYSICS_ACCIDENT if a collision occurred or the ball was lost,
	 * PHYSICS_NO_ACCIDENTS otherwise.
	 */
	public final int updatePhysics(GameObject ball)
	{

		// One physics step. It measures the ground under the old position, applies friction,
		// slope, escalator and stroke forces, and moves by speed >> 2. Moves into tiles more than
		// 5 height units above the ball are blocked; gravity, landing and bouncing then depend on
		// the tile type, and borders and objects are tested last. The ghost ball follows the same
		// path but skips objects and changes no game state or score.
		if (ball.mSpeed > BALL_SPEED_MAX)
		{
			ball.setSpeedAbsolute(BALL_SPEED_MAX);
		}

		short[][] world = m_world;
		int worldSizeX = TILEMAP_SIZE_X;
		int worldSizeY = TILEMAP_SIZE_Y;

		int oldX = ball.mWorldX;
		int oldY = ball.mWorldY;
		int oldZ = ball.mWorldZ;

		int tileX = oldX >> 10;
		int tileY = oldY >> 10;
		int tile = 0, oldHeight = 0;
		// Ground height at the old position in world units: the cell height times 1024, plus 4
		// units per 1/1024 tile along the rise on slopes and escalators, so a slope climbs 4
		// height units across one tile. Outside the map, tile and height stay 0.
		if (tileX >= 0 && tileY >= 0 && tileX < worldSizeX && tileY < worldSizeY)
		{
			tile = world[tileY][tileX];
			oldHeight = (tile & WORLD_HEIGHT_MASK) << 10;
			tile = (tile >> 8) & 0xff;

			switch (tile)
			{
			case TILE_TRACK1_NW:
			case TILE_ESCALATOR_NW:
				oldHeight += (oldX & 0x3ff) << 2;
				break;

			case TILE_TRACK1_SW:
			case TILE_ESCALATOR_SW:
				oldHeight += (oldY & 0x3ff) << 2;
				break;

			case TILE_TRACK1_NE:
			case TILE_ESCALATOR_NE:
				oldHeight += 1024 - (oldY & 0x3ff) << 2;
				break;

			case TILE_TRACK1_SE:
			case TILE_ESCALATOR_SE:
				oldHeight += 1024 - (oldX & 0x3ff) << 2;
				break;
			}
		}
		// How far the ball starts above the ground. Values of 256 or more count as airborne for
		// slope forces, and 8192 or more skip the border tests.
		int heightDelta = oldZ - oldHeight;

		ball.mSpeed = (GameUtils.sqrt(ball.mSpeedX * ball.mSpeedX + ball.mSpeedY * ball.mSpeedY));

		// Stop test: a ball slower than 20 horizontally with vertical speed within ±4 is halted
		// completely.
		if (ball.mSpeed < 20 && ball.mSpeedZ * ball.mSpeedZ < 25)
		{

			ball.mSpeed = 0;
			ball.mSpeedX = 0;
			ball.mSpeedY = 0;
			ball.mSpeedZ = 0;
		}

		// ball in the air ...
		if (ball.mSpeedZ > 375 || ball.mSpeedZ < -375)
		{
			ball.mSpeed |= 1;
		}

		int accelerationX = 0, accelerationY = 0;

		// compute friction only when ball is moving
		if (ball.mSpeed > 0)
		{

			int friction;
			// Friction per step is 10 on slow track, 1 on ice and 4 elsewhere, applied against the
			// motion and limited so it can stop the ball but not reverse it. For speed (300, 400),
			// magnitude 500 and friction 4: (300 << 10) / 500 = 614, and -(614 * 4) >> 10 = -3;
			// the y axis gives -4.
			if (tile == TILE_TRACK_SLOW)
			{
				friction = 10;
			}
			else
				if (tile == TILE_TRACK_ICE)
				{
					friction = 1;
				}
				else
				{
					friction = 4;
				}

			accelerationX = (-((ball.mSpeedX << 10) / ball.mSpeed) * friction) >> 10;

			if (accelerationX > 0 && accelerationX > (-ball.mSpeedX)
					|| accelerationX < 0 && accelerationX < (-ball.mSpeedX))
			{
				accelerationX = -ball.mSpeedX;
			}
			accelerationY = (-((ball.mSpeedY << 10) / ball.mSpeed) * friction) >> 10;

			if (accelerationY > 0 && accelerationY > (-ball.mSpeedY)
					|| accelerationY < 0 && accelerationY < (-ball.mSpeedY))
			{
				accelerationY = -ball.mSpeedY;
			}

		}

		// add acceleration only when not falling from heights
		if (heightDelta < 256)
		{
			// Slopes add 8 per step toward their low side; an NW tile rises with x, so it pushes
			// -x. Escalators instead hold the speed toward their high side at 400 or more,
			// carrying the ball up.
			switch (tile)
			{
			case TILE_TRACK1_NW:
				accelerationX -= 8;
				break;
			case TILE_TRACK1_SW:
				accelerationY -= 8;
				break;
			case TILE_TRACK1_NE:
				accelerationY += 8;
				break;
			case TILE_TRACK1_SE:
				accelerationX += 8;
				break;
			case TILE_ESCALATOR_NW:
				if (ball.mSpeedX < ESCALATOR_SPEED)
				{
					ball.mSpeedX = ESCALATOR_SPEED;
				}
				break;
			case TILE_ESCALATOR_SW:
				if (ball.mSpeedY < ESCALATOR_SPEED)
				{
					ball.mSpeedY = ESCALATOR_SPEED;
				}
				break;
			case TILE_ESCALATOR_NE:
				if (ball.mSpeedY > -ESCALATOR_SPEED)
				{
					ball.mSpeedY = -ESCALATOR_SPEED;
				}
				break;
			case TILE_ESCALATOR_SE:
				if (ball.mSpeedX > -ESCALATOR_SPEED)
				{
					ball.mSpeedX = -ESCALATOR_SPEED;
				}
				break;
			}
		}

		// The stroke itself: power times the 1024-scaled direction, shifted by 9. With a cosine of
		// 1024, full power 1023 along +x adds 1023 * 1024 >> 9 = 2046.
		if (mGameState == STATE_STROKE)
		{
			accelerationX += (mStrokePower * GameUtils.cosinus(mObjectCharacter.mDirection)) >> (9);
			accelerationY += (mStrokePower * GameUtils.sinus(mObjectCharacter.mDirection)) >> (9);

			ball.mSpeed |= 1;

			// lift up if on slow track
			if (tile == TILE_TRACK_SLOW)
			{
				// On slow track the stroke also raises the ball 500 units, so it starts this step
				// above the ground rather than on it.
				ball.mWorldZ += 500;
			}
		}

		ball.mSpeedX += accelerationX;
		ball.mSpeedY += accelerationY;

		// The ball moves a quarter of its speed per step (SUB_ACCURACY).
		ball.mWorldX = (ball.mSpeedX >> SUB_ACCURACY) + oldX;
		ball.mWorldY = (ball.mSpeedY >> SUB_ACCURACY) + oldY;
		ball.mWorldZ = (ball.mSpeedZ >> SUB_ACCURACY) + oldZ;

		int X = ball.mWorldX >> 10;
		int Y = ball.mWorldY >> 10;
		int height = 0;
		tile = 0;

		if (X >= 0 && Y >= 0 && X < worldSizeX && Y < worldSizeY)
		{
			// Wall test in two passes: the new column in the old row first, then the new row in
			// the new (possibly reverted) column. A cell higher than the ball's height in whole
			// units plus 5 blocks that axis only: the coordinate reverts and that speed reverses
			// at 3/4, so the ball slides along walls. A ledge 5 units higher passes and one 6
			// units higher blocks.
			height = world[tileY][X] & WORLD_HEIGHT_MASK;
			int ballZ = (ball.mWorldZ >> 10) + 5;

			if (height > ballZ)
			{
				ball.mSpeedX = -ball.mSpeedX * 3 >> 2;
				ball.mWorldX = oldX;
				X = oldX >> 10;
			}

			height = world[Y][X] & WORLD_HEIGHT_MASK;
			if (height > ballZ)
			{
				ball.mSpeedY = -ball.mSpeedY * 3 >> 2;
				ball.mWorldY = oldY;
				Y = oldY >> 10;
			}

		}

		// compute new height based on recent position
		if (X >= 0 && Y >= 0 && X < worldSizeX && Y < worldSizeY)
		{
			// Ground height at the new position. Slope and escalator tiles also mark the ball as
			// still moving, like the other mSpeed |= 1 lines.
			tile = world[Y][X];
			height = (tile & WORLD_HEIGHT_MASK) << 10;

			tile = (tile >> 8) & 0xff;
			switch (tile)
			{
			case TILE_TRACK1_NW:
			case TILE_ESCALATOR_NW:
				height += (ball.mWorldX & 0x3ff) << 2;
				ball.mSpeed |= 1;
				break;
			case TILE_TRACK1_SW:
			case TILE_ESCALATOR_SW:
				height += (ball.mWorldY & 0x3ff) << 2;
				ball.mSpeed |= 1;
				break;
			case TILE_TRACK1_NE:
			case TILE_ESCALATOR_NE:
				height += 1024 - 1 - (ball.mWorldY & 0x3ff) << 2;
				ball.mSpeed |= 1;
				break;
			case TILE_TRACK1_SE:
			case TILE_ESCALATOR_SE:
				height += 1024 - 1 - (ball.mWorldX & 0x3ff) << 2;
				ball.mSpeed |= 1;
				break;
			}
		}

		// Vertical response by height above the ground. Above 256 is free fall, at -500 vertical
		// speed per step. From 1 to 256 the ball settles by half the gap each step. At or below
		// the ground the tile type decides between bouncing, pushing up, stopping and losing the
		// ball.
		int newHeightDelta = ball.mWorldZ - height;

		if (newHeightDelta > 256)
		{
			ball.mSpeedZ -= 500;
			ball.mSpeed |= 1;
		}
		else
			if (newHeightDelta > 0)
			{
				ball.mSpeedZ -= (newHeightDelta >> 1);
			}
			else
			{

				switch (tile)
				{
				case TILE_TRACK1_NW:
				case TILE_TRACK1_SW:
				case TILE_TRACK1_NE:
				case TILE_TRACK1_SE:
				case TILE_ESCALATOR_NW:
				case TILE_ESCALATOR_SW:
				case TILE_ESCALATOR_NE:
				case TILE_ESCALATOR_SE:
					// Below a slope surface the ball is pushed up by four times its depth, or by a
					// fixed 12384 when it is 3096 or more under; either way it is snapped onto the
					// surface.
					if (newHeightDelta > -3096)
					{
						ball.mSpeedZ -= (newHeightDelta << 2);
					}
					else
					{
						ball.mSpeedZ += 12384;
					}
					ball.mWorldZ = height;
					break;

				case TILE_TRACK1:
				case TILE_GROUND_METAL:
				case TILE_TRACK_ICE:

					// Plain track, metal and ice: a falling ball bounces back with half its
					// vertical speed.
					if (ball.mSpeedZ < 0)
					{
						ball.mSpeedZ = (-ball.mSpeedZ) >> 1;
					}

					ball.mWorldZ = height;

					break;

				// slow tiles stop the ball in place
				case TILE_TRACK_SLOW:
				case TILE_TRACK_SLOW_OLD:
					ball.mSpeedZ = 0;
					ball.mWorldZ = height;
					break;

				case TILE_TRACK1_N:
				case TILE_TRACK1_S:
				case TILE_TRACK1_E:
				case TILE_TRACK1_W:

					if (ball.mSpeedZ < 0)
					{
						ball.mSpeedZ = (-ball.mSpeedZ) >> 1;
					}

					ball.mWorldZ = height;

					break;

				// Any tile type not listed above, such as grass, water, road or wood, is off the
				// course. The ghost ball stops and reports an accident. The real ball starts
				// burning, and the listener hears EVENT_BALL_OFF_TRACK once per burn.
				default:
					// kill the ball!
					if (ball.mType == GameObject.OBJECT_BALL_GHOST)
					{
						ball.mSpeedX = 0;
						ball.mSpeedY = 0;
						ball.mSpeedZ = 0;
						return PHYSICS_ACCIDENT;
					}
					else
					{
						if (mGameState != STATE_BALL_BURNING)
						{
							changeGameState(STATE_BALL_BURNING);
							ball.mWorldZ = getHeight(ball.mWorldX, ball.mWorldY);
							mEventListener.minigolfEventOcurred(MinigolfEventListener.EVENT_BALL_OFF_TRACK, ball);
						}
						return PHYSICS_ACCIDENT;
					}
				}
			}
		boolean collision = false;

		// Border tests run only for a moving ball that is below 8192 units (8 height units) above
		// the ground both before and after the step, so a high-flying ball passes over borders.
		if (ball.mSpeed > 0 && heightDelta < 8192 && newHeightDelta < 8192)
		{
			collision = checkBorderCollisions(ball, oldX, oldY);

			if (collision)
			{
				if (ball.mType != GameObject.OBJECT_BALL_GHOST)
				{
					// Each step with a border hit scores 10 for the real ball and spawns a
					// floating number showing it.
					mScore += 10;
					GameObject obj = addGameObject(ball.mWorldX, ball.mWorldY,
							ball.mWorldZ, GameObject.OBJECT_FX_NUMBER);

					obj.mParam = 10;
				}
			}
		}

		// Object tests run whether or not a border was hit; their result is only merged into the
		// return value.
		if (ball.mType != GameObject.OBJECT_BALL_GHOST)
		{
			if (collision || checkObjectCollisions(ball))
			{
				collision = true;
			}
		}

		return collision ? PHYSICS_ACCIDENT : PHYSICS_NO_ACCIDENTS;
	}

	/**
	 * Puts the ball at the stored player position on the terrain with no horizontal speed and a
	 * vertical speed of -100. Since 100 squared is not below 25, the next physics step does not
	 * treat the ball as stopped and lets it settle first.
	 */
	public static final void resetBall()
	{
		mObjectBall.changeState(GameObject.STATE_IDLE);
		mObjectCharacter.changeState(GameObject.STATE_IDLE);

		mObjectBall.mWorldX = sm_vars[VAR_PLAYER_POSITION_X];
		mObjectBall.mWorldY = sm_vars[VAR_PLAYER_POSITION_Y];
		mObjectBall.mWorldZ = getHeight(mObjectBall.mWorldX, mObjectBall.mWorldY);

		mObjectBall.mSpeedX = 0;
		mObjectBall.mSpeedY = 0;
		mObjectBall.mSpeedZ = -100;
		mObjectBall.mSpeed = 1;
	}

	/**
	 * Returns the type stored in a map cell. Row or column 0 and anything outside the map give the
	 * theme's filler: grass for themes 0 and 1, water for 2 and 3, grass otherwise. createWorld
	 * gets the filler by asking for (-1, -1).
	 */
	public final int getTileType(int x, int y)
	{
		int tileType = TILE_GRASS;

		switch (mTheme)
		{

		case 0:
			tileType = (TILE_GRASS);
			break;
		case 1:
			tileType = (TILE_GRASS);
			break;
		case 2:
			tileType = (TILE_WATER);
			break;
		case 3:
			tileType = (TILE_WATER);
			break;

		}

		if (x > 0 && x < TILEMAP_SIZE_X && y > 0 && y < TILEMAP_SIZE_Y)
		{
			if (m_world != null)
			{
				tileType = (m_world[y][x] >> 8) & 0xff;
			}
		}

		return tileType;
	}

	public static final int getWorldWidth()
	{
		return TILEMAP_SIZE_X;
	}

	public static final int getWorldHeight()
	{
		return TILEMAP_SIZE_X;
	}

	/**
	 * Ground height in world units: the stored cell height times 1024, plus up to 4092 of
	 * interpolation inside slope and escalator tiles. An NW tile of height 3 at x fraction 512
	 * gives 3 * 1024 + 512 * 4 = 5120. Row or column 0, positions outside the map and calls before
	 * the map exists return 0.
	 */
	public static final int getHeight(int x, int y)
	{

		if (m_world == null)
		{
			return 0;
		}

		int worldX = x >> 10;
		int worldY = y >> 10;

		int height = 0;

		if (worldX > 0 && worldX < TILEMAP_SIZE_X && worldY > 0 && worldY < TILEMAP_SIZE_Y)
		{

			// Exactly on a tile corner, the four cells meeting there are compared and the highest
			// wins. A slope cell counts 4 higher when its raised edge touches that corner.
			if (((x & 0x3ff) == 0) && ((y & 0x3ff) == 0))
			{

				// fetch maximum value from surrounding tiles

				int heightE, heightS, heightN, heightW;
				int m;

				int data = m_world[worldY][worldX];
				int type = (data >> 8) & 0xff;
				heightE = (data & WORLD_HEIGHT_MASK);

				if (type == TILE_TRACK1_SE || type == TILE_TRACK1_NE || type == TILE_ESCALATOR_SE || type == TILE_ESCALATOR_NE)
				{
					heightE += 4;
				}

				data = m_world[worldY - 1][worldX];
				type = (data >> 8) & 0xff;
				heightS = (data & WORLD_HEIGHT_MASK);

				if (type == TILE_TRACK1_SE || type == TILE_TRACK1_SW || type == TILE_ESCALATOR_SE || type == TILE_ESCALATOR_SW)
				{
					heightS += 4;
				}

				data = m_world[worldY][worldX - 1];
				type = (data >> 8) & 0xff;
				heightN = (data & WORLD_HEIGHT_MASK);

				if (type == TILE_TRACK1_NE || type == TILE_TRACK1_NW || type == TILE_ESCALATOR_NE || type == TILE_ESCALATOR_NW)
				{
					heightN += 4;
				}

				data = m_world[worldY - 1][worldX - 1];
				type = (data >> 8) & 0xff;
				heightW = (data & WORLD_HEIGHT_MASK);

				if (type == TILE_TRACK1_NW || type == TILE_TRACK1_SW || type == TILE_ESCALATOR_NW || type == TILE_ESCALATOR_SW)
				{
					heightW += 4;
				}

				m = heightE;
				if (m < heightS)
				{
					m = heightS;
				}
				if (m < heightN)
				{
					m = heightN;
				}
				if (m < heightW)
				{
					m = heightW;
				}

				return m << 10;
			}
			else
			{

				int data;
				int prg;

				data = m_world[worldY][worldX];

				int type = (data >> 8) & 0xff;
				height = (data & WORLD_HEIGHT_MASK) << 10;

				if (type != TILE_GROUND0)
				{
					prg = 0;

					// interpolate correct height
					switch (type)
					{
					case TILE_TRACK1_NW:
					case TILE_ESCALATOR_NW:
						prg = (x & 0x3ff);
						break;
					case TILE_TRACK1_SW:
					case TILE_ESCALATOR_SW:
						prg = (y & 0x3ff);
						break;
					case TILE_TRACK1_NE:
					case TILE_ESCALATOR_NE:
						prg = 1023 - (y & 0x3ff);
						break;
					case TILE_TRACK1_SE:
					case TILE_ESCALATOR_SE:
						prg = 1023 - (x & 0x3ff);
						break;
					}

					height += prg << 2;
				}
			}
		}

		return height;
	}

	/**
	 * Speed tracks are marked by a par of 10 or more rather than by a separate flag.
	 */
	public boolean isSpeedTrack()
	{
		return mPar >= 10;
	}

	/**
	 * On speed tracks, after the first stroke, each full second spent aiming, charging, striking
	 * or rolling costs 1000 / par points. With par 20 that is 50 a second, so a score of 1000
	 * reaches 0 after 20 s. EVENT_TIME_RAN_OUT then fires at each further second while the score
	 * stays at or below 0.
	 */
	private void updateSpeedTrack(int deltaTime)
	{
		if (isSpeedTrack())
		{
			if (mStrokes > 0)
			{
				if (mGameState == STATE_AIM || mGameState == STATE_POWER || mGameState == STATE_STROKE
						|| mGameState == STATE_POWERUP_MAGIC_BALL || mGameState == STATE_SIMULATION)
				{
					mSpeedTrackTimeAccumulator += deltaTime;

					if (mSpeedTrackTimeAccumulator > 1000)
					{
						mSpeedTrackTimeAccumulator -= 1000;
						int scoreLostPerSecond = (1000 / (mPar));
						mScore -= scoreLostPerSecond;

						if (mScore < 1000)
						{
							mScore += 0;
						}

						if (mScore <= 0)
						{
							mEventListener.minigolfEventOcurred(MinigolfEventListener.EVENT_TIME_RAN_OUT, mObjectBall);
						}

					}
				}
			}
		}
	}

	/* #region scrolling map data */

	public int		mPointerPoints[][]	= new int[AIMINGPOINTS_COUNT][4];
	private boolean	mAllowWriteDepthBuffer	= false;

	public short mDepthBuffer[][];

	/**
	 * Simulates the ghost ball from the real ball along the golfer's aim at a constant 1360 (80%
	 * of top speed). It stores ten points two physics steps apart, or one step when that step hits
	 * something. The speed is reset before every step, so friction does not shorten the preview,
	 * and each point lies about 680 units, two thirds of a tile, beyond the last.
	 */
	void updatePointerPreview(int force)
	{
		int hitCount;

		mObjectBallGhost.mWorldX = mObjectBall.mWorldX;
		mObjectBallGhost.mWorldY = mObjectBall.mWorldY;
		mObjectBallGhost.mWorldZ = mObjectBall.mWorldZ;
		mObjectBallGhost.mSpeedX = GameUtils.cosinus(mObjectCharacter.mDirection)
				* (BALL_SPEED_MAX * 8 / 10) >> 9;
		mObjectBallGhost.mSpeedY = GameUtils.sinus(mObjectCharacter.mDirection)
				* (BALL_SPEED_MAX * 8 / 10) >> 9;
		mObjectBallGhost.mSpeedZ = 0;

		for (int i = 0; i < AIMINGPOINTS_COUNT; i++)
		{
			hitCount = 0;
			while (hitCount < 2)
			{
				hitCount++;

				mObjectBallGhost.setSpeedAbsolute(BALL_SPEED_MAX * 8 / 10);
				int status = updatePhysics(mObjectBallGhost);

				if (hitCount == 2 || status == PHYSICS_ACCIDENT)
				{
					mPointerPoints[i][0] = mObjectBallGhost.mWorldX;
					mPointerPoints[i][1] = mObjectBallGhost.mWorldY;
					mPointerPoints[i][2] = mObjectBallGhost.mWorldZ;
					break;
				}
			}
		}
	}

	/**
	 * Draws the stored preview points projected with getScreenX/Y. The count argument is replaced
	 * by AIMINGPOINTS_COUNT, so all ten points are drawn. Each dot's frame changes every 128 ms of
	 * game time and is offset by its index, so neighbouring dots show different frames.
	 */
	void drawPointerPreview(int k, Graphics g)
	{
		int i;
		int timeOffset;

		k = AIMINGPOINTS_COUNT;

		int toX, toY;
		SpriteObject pointer = null;

		for (i = 0; i < k; i++)
		{

			int worldX = mPointerPoints[i][0];
			int worldY = mPointerPoints[i][1];
			int worldZ = mPointerPoints[i][2];

			toX = getScreenX(worldX, worldY, worldZ);
			toY = getScreenY(worldX, worldY, worldZ);

			pointer = AnimationStore.getInstance().get(ResourceIDs.ANM_AIMING_POINT);
			timeOffset = (((((-mGameTimeProcessed) >>> 7)) + i) % pointer.getFrameCount());

			pointer.setAnimationFrame(timeOffset);
			pointer.draw(g, toX, toY);

		}
	}

	/**
	 * Loads a level from a stream in one call, doing the work load steps 1 to 3 do from a
	 * resource. One read call fills a fresh 50000-byte buffer, with read exceptions ignored; the
	 * bytes are then parsed and painted and a new scroll buffer is made.
	 */
	public void loadLevelData(DataInputStream dis)
	{
		try
		{
			mLevelData = new byte[50000];
			dis.read(mLevelData);
		}
		catch (Exception e)
		{
		}

		resetGame();
		mStrokes = 0;
		createWorld();
		createScrollingMap();
	}

	/**
	 * <p>
	 * Creates the scrolling map auxiliary buffer image.
	 * </p>
	 */
	public void createScrollingMap()
	{
		// Buffer width is the viewport plus at least one tile, in whole tiles. A 240-pixel
		// viewport with 64-pixel tiles gives 304, which is not a multiple, so 64 is added and 368
		// / 64 * 64 = 320. The height is the whole game area, and the flag makes the next draw
		// repaint everything.
		int v = Engine.sm_vars[VAR_VIEWPORT_WIDTH] + smTileWidth;

		if ((v % smTileWidth) != 0)
		{
			v += smTileWidth;
		}
		mBufferImage = Image.createImage((v / smTileWidth) * smTileWidth, Engine.mGameAreaHeight);
		mReDrawScrollingMap = true;
	}

	/**
	 * <p>
	 * Destroys the scrolling map auxiliary buffer image.
	 * </p>
	 */
	public void destroyScrollingMap()
	{
		mBufferImage = null;
	}

	/**
	 * <p>
	 * Redraws the whole scrolling map.
	 * </p>
	 * 
	 */
	public void reDrawEntireScrollingMap()
	{
		// Resets the ring buffer so its origin is the current camera position with no wrap, then
		// repaints it in one drawLandscape call.
		mScrollingMapX = Engine.sm_translateX;
		mScrollingMapY = Engine.sm_translateY;
		mScrollingMapScrollX = 0;
		mScrollingMapScrollY = 0;
		mAllowWriteDepthBuffer = true;
		drawLandscape(mScrollingMapX, mScrollingMapY, mBufferImage.getWidth(), mBufferImage.getHeight(), mBufferImage.getGraphics(), 0, 0);
		mAllowWriteDepthBuffer = false;
		mReDrawScrollingMap = false;
	}

	/**
	 * <p>
	 * Draw the scrolling map in the given graphics' context.
	 * </p>
	 * 
	 * @param g
	 *            - graphics where to draw.
	 */
	private void drawScrollingMap(Graphics g)
	{

		// Keeps the buffer aligned with the camera in whole-tile steps. For each tile the camera
		// moved, it repaints only the column or row that wraps around and tracks the wrap in
		// mScrollingMapScrollX/Y. The buffer is then blitted at an offset, with up to three extra
		// copies so the wrapped parts fill the screen.
		int viewportWidth = mBufferImage.getWidth();
		int viewportHeight = mBufferImage.getHeight();
		int dx, dy, cx, cy;
		int offsetX, offsetY;

		if (mReDrawScrollingMap)
		{
			reDrawEntireScrollingMap();
		}
		else
		{
			int count;
			Graphics bg = mBufferImage.getGraphics();

			dx = Engine.sm_translateX - mScrollingMapX;
			dy = Engine.sm_translateY - mScrollingMapY;

			// Whole tiles to scroll horizontally. A leftward move of any size adds one, because
			// the buffer origin has to sit at or left of the camera; a rightward move under one
			// tile is covered by the buffer's extra width.
			count = (Math.abs(dx) / smTileWidth);

			if (dx < 0)
			{
				count++;
			}

			while (--count >= 0)
			{
				// horizontal scrolling
				if (dx >= smTileWidth)
				{
					// scroll right
					cx = mScrollingMapX + viewportWidth;

					// modulo operation with draw scroll variable
					offsetX = (mScrollingMapScrollX * smTileWidth);

					// Scrolling right overwrites the column that falls off the left end with the
					// new column at the right edge of the view. Its physical x is the wrap count
					// times the tile width, plus the buffer width when the count is negative.
					mScrollingMapX += smTileWidth;
					if (mScrollingMapScrollX < 0)
					{
						offsetX += viewportWidth;
					}
					mScrollingMapScrollX++;

				}
				else
				{
					// scroll left
					offsetX = (mScrollingMapScrollX * smTileWidth) - smTileWidth;
					mScrollingMapX -= smTileWidth;
					cx = mScrollingMapX;

					if (mScrollingMapScrollX <= 0)
					{
						offsetX += viewportWidth;
					}
					mScrollingMapScrollX--;
				}

				// Once the wrap spans the whole buffer the physical and logical layouts match
				// again, so the count restarts at 0.
				if (Math.abs(mScrollingMapScrollX * smTileWidth) == viewportWidth)
				{
					mScrollingMapScrollX = 0;
				}

				// A repainted column must follow the vertical wrap too, so it is drawn in two
				// parts split at the physical row where the logical top currently sits.
				cy = mScrollingMapY;

				// modulo operation with draw scroll variable
				int subCount = mScrollingMapScrollY * smTileHeight;

				if (subCount < 0)
				{
					cy -= subCount;
					subCount += viewportHeight;
				}
				else
				{
					if (subCount > 0)
					{
						cy += viewportHeight - subCount;
					}
					else
					{
						subCount = viewportHeight;
					}
				}

				drawLandscape(cx, cy, smTileWidth, subCount, bg, offsetX, 0);

				// update the sub scroll buffer
				if (subCount < viewportHeight)
				{
					drawLandscape(cx, mScrollingMapY, smTileWidth, viewportHeight - subCount, bg, offsetX, subCount);
				}
			}

			// vertical scrolling
			count = Math.abs(dy) / smTileHeight;
			// Vertical scrolling mirrors the horizontal case, with rows smTileHeight high split at
			// the horizontal wrap.
			if (dy < 0)
			{
				count++;
			}

			while (--count >= 0)
			{
				if (dy >= smTileHeight)
				{
					// scroll down
					cy = mScrollingMapY + viewportHeight;
					// modulo operation with draw scroll variable
					offsetY = (mScrollingMapScrollY * smTileHeight);
					mScrollingMapY += smTileHeight;
					if (mScrollingMapScrollY < 0)
					{
						offsetY += viewportHeight;
					}
					mScrollingMapScrollY++;
				}
				else
				{
					// scroll up
					offsetY = (mScrollingMapScrollY * smTileHeight) - smTileHeight;
					mScrollingMapY -= smTileHeight;
					cy = mScrollingMapY;

					if (mScrollingMapScrollY <= 0)
					{
						offsetY += viewportHeight;
					}
					mScrollingMapScrollY--;
				}

				if (Math.abs(mScrollingMapScrollY * smTileHeight) == viewportHeight)
				{
					mScrollingMapScrollY = 0;
				}

				// modulo operation with draw scroll variable
				int subCount = mScrollingMapScrollX * smTileWidth;

				cx = mScrollingMapX;

				if (subCount < 0)
				{
					cx = cx - subCount;
					subCount += viewportWidth;
				}
				else
				{
					if (subCount > 0)
					{
						cx += viewportWidth - subCount;
					}
					else
					{
						subCount = viewportWidth;
					}
				}

				drawLandscape(cx, cy, subCount, smTileHeight, bg, 0, offsetY);

				// update the sub scroll buffer
				if (subCount < viewportWidth)
				{
					drawLandscape(mScrollingMapX, cy, viewportWidth - subCount, smTileHeight, bg, subCount, offsetY);
				}

			}

		}

		int deltaScrollY = Engine.sm_translateY - mScrollingMapY;
		int deltaScrollX = Engine.sm_translateX - mScrollingMapX;

		// add the scrolling points to the drawn scroll
		int tx = -(mScrollingMapScrollX * smTileWidth) - deltaScrollX;
		int ty = -(mScrollingMapScrollY * smTileHeight) - deltaScrollY;

		int ty2 = ty;

		if (mScrollingMapScrollY >= 0)
		{
			ty2 += viewportHeight;
		}
		else
		{
			ty2 -= viewportHeight;
		}

		// The buffer's logical origin lies at physical (wrap X * tile width, wrap Y * tile
		// height). Drawing it shifted by that amount plus the sub-tile remainder puts the first
		// logical pixel at the screen edge, and the copies one buffer width or height away fill in
		// the wrapped parts.
		g.drawImage(mBufferImage, tx, ty, Graphics.TOP | Graphics.LEFT);

		if (ty2 < Engine.sm_vars[VAR_VIEWPORT_HEIGHT])
		{
			g.drawImage(mBufferImage, tx, ty2, Graphics.TOP | Graphics.LEFT);
		}

		if (mScrollingMapScrollX >= 0)
		{
			tx += viewportWidth;
		}
		else
		{
			tx -= viewportWidth;
		}

		if (tx < Engine.sm_vars[VAR_VIEWPORT_WIDTH])
		{
			g.drawImage(mBufferImage, tx, ty, Graphics.TOP | Graphics.LEFT);

			if (ty2 < Engine.sm_vars[VAR_VIEWPORT_HEIGHT])
			{
				g.drawImage(mBufferImage, tx, ty2, Graphics.TOP | Graphics.LEFT);
			}

		}
	}

	/**
	 * <p>
	 * Draw an specific part of the landscape with given parameters. This is
	 * used as auxiliary method to the scrolling map drawing method.
	 * </p>
	 * 
	 * @param worldX
	 *            - world X coordinate.
	 * @param worldY
	 *            - world Y coordinate.
	 * @param width
	 *            - width of the area to draw.
	 * @param height
	 *            - height of the area to draw.
	 * @param gc
	 *            - graphics that is cleared with the background color.
	 * @param sx
	 *            - scroll X.
	 * @param sy
	 *            - scroll Y.
	 */
	private void drawLandscape(int worldX, int worldY, int width, int height, Graphics gc, int sx, int sy)
	{

		// Repaints one rectangle of the ring buffer: (sx, sy, width, height) is the physical area
		// and (worldX, worldY) the map pixel position it must show. It clips to that area, fills
		// it with a backdrop colour and temporarily sets the translation so drawTile lands there.
		// It then walks tile rows starting one tile above and left of the area, with 3 spare tiles
		// per row.
		int backColorScroll = 0x003FB72E;

		Graphics g = mBufferImage.getGraphics();
		g.setClip(sx, sy, width, height);
		gc.setColor(backColorScroll);
		gc.fillRect(sx, sy, width, height);
		int oldSx = sm_translateX;
		int oldSy = sm_translateY;

		sm_translateX = (worldX - sx);
		sm_translateY = (worldY - sy);

		// compute tile indices
		int originX, originY;

		int skippedTilesX, skippedTilesY;
		skippedTilesX = (worldX / smTileWidth) - 1;
		skippedTilesY = (worldY / smTileHeight) - 1;

		int horizontalTiles;
		horizontalTiles = (width / smTileWidth) + 3;

		originX = (sm_vars[VAR_ORIGIN_WORLD_X] - 2) + skippedTilesX
				+ skippedTilesY;
		originY = (sm_vars[VAR_ORIGIN_WORLD_Y] - 1) + skippedTilesX
				- skippedTilesY;

		// Each row step moves alternately one tile along +x and one along -y, which walks down the
		// screen half a tile height at a time. Within a row each +1, +1 step moves one tile width
		// to the right.
		for (int j = 0; j < Engine.TILEMAP_SIZE_Y - skippedTilesY + 10; j += 1)
		{

			int startX;
			int startY;

			startX = originX;
			startY = originY;

			if ((j & 1) == 1)
			{
				originY -= 1;
			}
			else
			{
				originX += 1;
			}

			for (int drawWidth = 0; drawWidth < horizontalTiles; drawWidth++)
			{

				startX++;
				startY++;

				if (isTileTypeUsed(startX, startY))
				{
					drawTile(startX, startY, 0, g);
				}

			}
		}

		sm_translateX = oldSx;
		sm_translateY = oldSy;
	}

	/**
	 * Pairs objects by list order: each trigger links to the first door (SE or SW) after it, and
	 * each teleport entrance to the first teleport exit after it. A target placed before its
	 * source is not found, and an object with no later match is left unassigned.
	 */
	private void initObjectTargets()
	{
		GameObject object;
		GameObject targetObject;

		int targetType;

		int objectsCount = mGameObjects.size();
		for (int objIndex = 0; objIndex < objectsCount; objIndex++)
		{
			object = (GameObject) mGameObjects.elementAt(objIndex);

			// locate reflection object
			if (object.mType == GameObject.OBJECT_TRIGGER)
			{
				for (int i = objIndex + 1; i < objectsCount; i++)
				{
					targetObject = (GameObject) mGameObjects.elementAt(i);
					if (targetObject.mType == GameObject.OBJECT_DOOR_SE || targetObject.mType == GameObject.OBJECT_DOOR_SW)
					{
						object.mTarget = targetObject;
						break;
					}
				}
			}

			// locate pass target
			if (object.mType == GameObject.OBJECT_TELEPORT_ENTRANCE)
			{
				targetType = GameObject.OBJECT_TELEPORT_EXIT;
				for (int i = objIndex + 1; i < objectsCount; i++)
				{
					targetObject = (GameObject) mGameObjects.elementAt(i);
					if (targetObject.mType == targetType)
					{
						object.mTarget = targetObject;
						break;
					}
				}
			}
		}
	}

	// -----------------------------------------------------------------------------
	// Method: loadLevel
	//
	// Summary: Reads the level data and builds the segments, borders, game
	// objects and aiming areas, then selects the tile images for the theme.
	//
	// -----------------------------------------------------------------------------
	private final void loadLevel(DataInputStream dis)
	{
		try
		{
			int size;

			int worldSizeX = TILEMAP_SIZE_X;
			int worldSizeY = TILEMAP_SIZE_Y + 1;

			// Segments: a count byte, then six bytes each in whole tiles (type, start x, start y,
			// end x, end y, height). Each count is one byte, so a list holds at most 255 records.
			size = dis.read();
			m_segments = new byte[size][SEGMENTS_DATA_SIZE];

			for (int i = 0; i < size; i++)
			{
				byte[] obj = new byte[]
				{
						(byte) dis.read(),
						(byte) dis.read(),
						(byte) dis.read(),
						(byte) dis.read(),
						(byte) dis.read(),
						(byte) dis.read()
				};

				// Mirroring maps (x, y) to (64 - y, 65 - x) and exchanges start and end. For
				// example, a segment from (10, 20) to (14, 22) becomes (42, 51) to (44, 55).
				// Slope, edge and escalator types are swapped to match the new axes.
				if (m_mirrorLevel)
				{
					byte x1 = (byte) (worldSizeX - obj[SEGMENT_START_Y]);
					byte y1 = (byte) (worldSizeY - obj[SEGMENT_START_X]);
					byte x2 = (byte) (worldSizeX - obj[SEGMENT_END_Y]);
					byte y2 = (byte) (worldSizeY - obj[SEGMENT_END_X]);

					obj[SEGMENT_START_X] = x2;
					obj[SEGMENT_START_Y] = y2;
					obj[SEGMENT_END_X] = x1;
					obj[SEGMENT_END_Y] = y1;

					switch (obj[SEGMENT_TYPE])
					{
					case TILE_TRACK1_NW:
						obj[SEGMENT_TYPE] = TILE_TRACK1_NE;
						break;
					case TILE_TRACK1_SW:
						obj[SEGMENT_TYPE] = TILE_TRACK1_SE;
						break;
					case TILE_TRACK1_NE:
						obj[SEGMENT_TYPE] = TILE_TRACK1_NW;
						break;
					case TILE_TRACK1_SE:
						obj[SEGMENT_TYPE] = TILE_TRACK1_SW;
						break;
					case TILE_TRACK1_E:
						obj[SEGMENT_TYPE] = TILE_TRACK1_W;
						break;
					case TILE_TRACK1_W:
						obj[SEGMENT_TYPE] = TILE_TRACK1_E;
						break;

					case TILE_ESCALATOR_NW:
						obj[SEGMENT_TYPE] = TILE_ESCALATOR_NE;
						break;
					case TILE_ESCALATOR_SW:
						obj[SEGMENT_TYPE] = TILE_ESCALATOR_SE;
						break;
					case TILE_ESCALATOR_NE:
						obj[SEGMENT_TYPE] = TILE_ESCALATOR_NW;
						break;
					case TILE_ESCALATOR_SE:
						obj[SEGMENT_TYPE] = TILE_ESCALATOR_SW;
						break;
					}
				}

				m_segments[i] = obj;
			}

			// borders

			size = dis.read();
			// Borders: a count byte, then five bytes each, with coordinates in half tiles and the
			// type last. The timer and cached-length arrays are sized to match and start at 0.
			m_borders = new byte[size][BORDERS_DATA_SIZE];
			m_borderTimers = new int[size];
			m_borderLengths = new int[size];

			for (int i = 0; i < size; i++)
			{
				// The length byte (index 0) is left 0; checkBorderCollisions computes the length on
				// first contact and caches it in m_borderLengths.
				byte[] obj = new byte[BORDERS_DATA_SIZE];
				obj[BORDER_START_X] = (byte) (dis.read() >> 0);
				obj[BORDER_START_Y] = (byte) (dis.read() >> 0);
				obj[BORDER_END_X] = (byte) (dis.read() >> 0);
				obj[BORDER_END_Y] = (byte) (dis.read() >> 0);
				obj[BORDER_TYPE] = (byte) dis.read();

				// Mirrored in half tiles with the same axis swap: (x, y) becomes (128 - y, 130 -
				// x), twice (64 - y, 65 - x), with start and end exchanged.
				if (m_mirrorLevel)
				{
					byte x1 = (byte) ((128) - obj[BORDER_START_Y]);
					byte y1 = (byte) ((128 + 2) - obj[BORDER_START_X]);
					byte x2 = (byte) ((128) - obj[BORDER_END_Y]);
					byte y2 = (byte) ((128 + 2) - obj[BORDER_END_X]);

					obj[BORDER_START_X] = x2;
					obj[BORDER_START_Y] = y2;
					obj[BORDER_END_X] = x1;
					obj[BORDER_END_Y] = y1;
				}

				m_borders[i] = obj;
			}

			// in game objects ...
			size = dis.read();
			// Objects: a count byte, then five bytes each (x and y in half tiles, height, angle,
			// type). The list first receives 20 objects from the one-argument constructor.
			mGameObjects = new Vector<GameObject>();

			// preCache
			for (int i = 0; i < 20; i++)
			{
				mGameObjects.addElement(new GameObject(this));
			}

			for (int i = 0; i < size; i++)
			{
				int x, y, z, angle, type;

				x = (byte) (dis.read() >> 0);
				y = (byte) (dis.read() >> 0);

				if (m_mirrorLevel)
				{
					// Objects mirror as (2*64 - 2 - y, 2*65 - 2 - x) = (126 - y, 128 - x) in half
					// tiles.
					byte mirroredX = (byte) (((worldSizeX * 2) - 2) - y);
					byte mirroredY = (byte) (((worldSizeY * 2) - 2) - x);
					x = mirroredX;
					y = mirroredY;
				}

				z = (byte) (dis.read());

				angle = (byte) (dis.read());
				type = (byte) (dis.read());

				// Half-tile bytes become world units by << 9, so 21 becomes 10752, the middle of
				// tile 10.
				GameObject obj = new GameObject(this, x << 9, y << 9, z, angle, type);

				if (obj.mType == GameObject.OBJECT_HOLE)
				{
					int wx = obj.mWorldX >> 1;
					int wy = obj.mWorldY >> 1;

					mGameObjects.addElement(obj);
					continue;
				}

				// Decoration 18 carries the level number in mParam. The boost object is kept only
				// while the level token is enabled.
				if (obj.mType == GameObject.OBJECT_DECORATION18)
				{
					obj.mParam = mLevelNumber;
					mGameObjects.addElement(obj);
					continue;
				}

				if (obj.mType == GameObject.OBJECT_BOOST)
				{
					if (mLevelTokenEnabled)
					{
						mGameObjects.addElement(obj);
					}
					continue;
				}

				mGameObjects.addElement(obj);
			}

			initObjectTargets();

			// Aiming areas: a count byte, then six bytes each in whole tiles, the rectangle first
			// and the target last, stored at their AREAAIM_ offsets.
			size = dis.read();
			m_areaaims = new byte[size][AREAAIMS_DATA_SIZE];
			for (int i = 0; i < size; i++)
			{
				byte[] obj = new byte[AREAAIMS_DATA_SIZE];
				obj[AREAAIM_START_X] = (byte) dis.read();
				obj[AREAAIM_START_Y] = (byte) dis.read();
				obj[AREAAIM_END_X] = (byte) dis.read();
				obj[AREAAIM_END_Y] = (byte) dis.read();

				obj[AREAAIM_TARGET_X] = (byte) dis.read();
				obj[AREAAIM_TARGET_Y] = (byte) dis.read();

				// Mirrored, the new start x is 64 - old end y and the new start y is 63 - old end
				// x. The end point and the target map the same way.
				if (m_mirrorLevel)
				{
					byte startX = (byte) (32 + 31 - obj[AREAAIM_START_X]);
					byte startY = (byte) (32 + 32 - obj[AREAAIM_START_Y]);
					byte endX = (byte) (32 + 31 - obj[AREAAIM_END_X]);
					byte endY = (byte) (32 + 32 - obj[AREAAIM_END_Y]);
					byte targetX = (byte) (32 + 31 - obj[AREAAIM_TARGET_X]);
					byte targetY = (byte) (32 + 32 - obj[AREAAIM_TARGET_Y]);

					obj[AREAAIM_START_X] = endY;
					obj[AREAAIM_START_Y] = endX;
					obj[AREAAIM_END_X] = startY;
					obj[AREAAIM_END_Y] = startX;
					obj[AREAAIM_TARGET_X] = targetY;
					obj[AREAAIM_TARGET_Y] = targetX;

				}

				m_areaaims[i] = obj;
			}

			// start position
			int startX = (byte) dis.read();
			int startY = (byte) dis.read();

			// The start position is two half-tile bytes, mirrored as (128 - y, 128 - x).
			if (m_mirrorLevel)
			{
				byte x2 = (byte) (128 - startY);
				byte y2 = (byte) (128 - startX);
				startX = x2;
				startY = y2;
			}

			// Converted with +512 on x and -512 on y: bytes (40, 30) give world (20992, 14848).
			sm_vars[VAR_START_POSITION_X] = (startX << 9 >> 0) + 512;
			sm_vars[VAR_START_POSITION_Y] = (startY << 9 >> 0) - 512;

			// Ball, ghost and golfer start at the start position with height 512. Only the ball
			// and golfer join the object list, so the ghost is moved solely by
			// updatePointerPreview.
			mObjectBall = new GameObject(this, sm_vars[VAR_START_POSITION_X], sm_vars[VAR_START_POSITION_Y], 512, 0, GameObject.OBJECT_BALL);
			mObjectBallGhost = new GameObject(this, sm_vars[VAR_START_POSITION_X], sm_vars[VAR_START_POSITION_Y], 512, 0,
					GameObject.OBJECT_BALL_GHOST);
			mObjectCharacter = new GameObject(this, sm_vars[VAR_START_POSITION_X], sm_vars[VAR_START_POSITION_Y], 512, 0,
					GameObject.OBJECT_CHARACTER1);

			mGameObjects.addElement(mObjectBall);
			mGameObjects.addElement(mObjectCharacter);

			// The theme byte picks the tile table below and the filler type in getTileType. The
			// origin bytes are halved, turning half tiles into the whole tiles the projections
			// use.
			mTheme = dis.read();

			sm_vars[VAR_ORIGIN_WORLD_X] = (byte) dis.read() >> 1;
			sm_vars[VAR_ORIGIN_WORLD_Y] = (byte) dis.read() >> 1;

			if (m_mirrorLevel)
			{
				int x1 = worldSizeX - sm_vars[VAR_ORIGIN_WORLD_Y];
				int y1 = worldSizeY - sm_vars[VAR_ORIGIN_WORLD_X];

				sm_vars[VAR_ORIGIN_WORLD_X] = x1 - 64 / 2;
				sm_vars[VAR_ORIGIN_WORLD_Y] = y1 - 64 / 2;
			}

			// Par is a signed byte, and the best score is a big-endian 16-bit value.
			mPar = (byte) dis.read();

			int endScore = (byte) dis.read() & 0xff;
			endScore <<= 8;
			endScore |= (byte) dis.read() & 0xff;

			sm_vars[VAR_HIGHEST_SCORE] = endScore;

			dis.close();

		}
		catch (Exception e)
		{
			// A read failure stops parsing here and is only printed. Fields not yet read keep
			// their previous values, and the tables below are still set.
			e.printStackTrace();
		}

		sm_groundPattern = new int[]
		{
				ResourceIDs.ANM_GROUND_0_2,
				ResourceIDs.ANM_GROUND_0_3,
				ResourceIDs.ANM_GROUND_0_2,
				ResourceIDs.ANM_GROUND_0_3,

				ResourceIDs.ANM_GROUND_0_1,
				ResourceIDs.ANM_GROUND_0_0,
				ResourceIDs.ANM_GROUND_0_1,
				ResourceIDs.ANM_GROUND_0_0,

				ResourceIDs.ANM_GROUND_0_2,
				ResourceIDs.ANM_GROUND_0_3,
				ResourceIDs.ANM_GROUND_0_2,
				ResourceIDs.ANM_GROUND_0_3,

				ResourceIDs.ANM_GROUND_0_1,
				ResourceIDs.ANM_GROUND_0_0,
				ResourceIDs.ANM_GROUND_0_1,
				ResourceIDs.ANM_GROUND_0_0
		};

		// Each theme has its own track and side sprites. Table positions must equal the TILE_
		// constant values, as the trailing notes show. A theme outside 0 to 3 keeps the previous
		// level's table.
		switch (mTheme)
		{
		case 0:

			m_tileIDs = new int[]
					{
							ResourceIDs.ANM_GROUND_0_0, // TILE_GROUND0
							ResourceIDs.ANM_TRACK1, // TILE_TRACK1
							ResourceIDs.ANM_TRACK1_NW, // TILE_TRACK1_NW
							ResourceIDs.ANM_TRACK1_SW, // TILE_TRACK1_SW
							ResourceIDs.ANM_TRACK1_NE, // TILE_TRACK1_NE
							ResourceIDs.ANM_TRACK1_SE, // TILE_TRACK1_SE
							ResourceIDs.ANM_TRACK_SLOW, // TILE_TRACK_SLOW_OLD
							ResourceIDs.ANM_GROUND_GRASS, // TILE_GRASS
							ResourceIDs.ANM_TRACK1_N, // TILE_TRACK1_N
							ResourceIDs.ANM_TRACK1_S, // TILE_TRACK1_S
							ResourceIDs.ANM_TRACK1_E, // TILE_TRACK1_E
							ResourceIDs.ANM_TRACK1_W, // TILE_TRACK1_W

							ResourceIDs.ANM_TRACK_METAL,

							ResourceIDs.ANM_GROUND_1_0, // TILE_ROAD
							ResourceIDs.ANM_GROUND_1_1, // TILE_WATER
							ResourceIDs.ANM_GROUND_1_2, // TILE_WOOD

							// Escalators
							ResourceIDs.ANM_ESCALATOR_NW, // TILE_ESCALATOR_NW
							ResourceIDs.ANM_ESCALATOR_SW,// TILE_ESCALATOR_SW
							ResourceIDs.ANM_ESCALATOR_NE, // TILE_ESCALATOR_NE
							ResourceIDs.ANM_ESCALATOR_SE, // TILE_ESCALATOR_SE

							ResourceIDs.ANM_TRACK_ICE, // TILE_TRACK_ICE
							ResourceIDs.ANM_TRACK_SLOW, // TILE_TRACK_SLOW

							ResourceIDs.ANM_TRACK_METAL, // TILE_GROUND_METAL

							ResourceIDs.ANM_GROUND_GRASS2, // TILE_GRASS2

							// sides
							ResourceIDs.ANM_SIDE1, // TILE_SIDE
							ResourceIDs.ANM_SIDE1_BOTTOM, // TILE_SIDE_BOTTOM
							ResourceIDs.ANM_SIDE1_LEFT, // TILE_SIDE_LEFT
							ResourceIDs.ANM_SIDE1_LEFT_BOTTOM, // TILE_SIDE_LEFT_BOTTOM
							ResourceIDs.ANM_SIDE1_RIGHT, // TILE_SIDE_RIGHT
							ResourceIDs.ANM_SIDE1_RIGHT_BOTTOM, // TILE_SIDE_RIGHT_BOTTOM

							ResourceIDs.ANM_GROUND_1_0 // TILE_GROUND_1
					};
			break;

		case 1:

			m_tileIDs = new int[]
					{
							ResourceIDs.ANM_GROUND_0_0, // TILE_GROUND0

							ResourceIDs.ANM_TRACK2, // TILE_TRACK1
							ResourceIDs.ANM_TRACK2_NW, // TILE_TRACK1_NW
							ResourceIDs.ANM_TRACK2_SW, // TILE_TRACK1_SW
							ResourceIDs.ANM_TRACK2_NE, // TILE_TRACK1_NE
							ResourceIDs.ANM_TRACK2_SE, // TILE_TRACK1_SE
							ResourceIDs.ANM_TRACK_SLOW, // TILE_TRACK_SLOW_OLD
							ResourceIDs.ANM_GROUND_GRASS, // TILE_GRASS
							ResourceIDs.ANM_TRACK2_N, // TILE_TRACK1_N
							ResourceIDs.ANM_TRACK2_S, // TILE_TRACK1_S
							ResourceIDs.ANM_TRACK2_E, // TILE_TRACK1_E
							ResourceIDs.ANM_TRACK2_W, // TILE_TRACK1_W

							ResourceIDs.ANM_TRACK_METAL,

							ResourceIDs.ANM_GROUND_1_0, // TILE_ROAD
							ResourceIDs.ANM_GROUND_1_1, // TILE_WATER
							ResourceIDs.ANM_GROUND_1_2, // TILE_WOOD

							ResourceIDs.ANM_ESCALATOR_NW, // TILE_ESCALATOR_NW
							ResourceIDs.ANM_ESCALATOR_SW,// TILE_ESCALATOR_SW
							ResourceIDs.ANM_ESCALATOR_NE, // TILE_ESCALATOR_NE
							ResourceIDs.ANM_ESCALATOR_SE, // TILE_ESCALATOR_SE

							ResourceIDs.ANM_TRACK_ICE, // TILE_TRACK_ICE
							ResourceIDs.ANM_TRACK_SLOW, // TILE_TRACK_SLOW

							ResourceIDs.ANM_TRACK_METAL, // TILE_GROUND_METAL

							ResourceIDs.ANM_GROUND_GRASS2, // TILE_GRASS2

							// sides
							ResourceIDs.ANM_SIDE2, // TILE_SIDE
							ResourceIDs.ANM_SIDE2_BOTTOM, // TILE_SIDE_BOTTOM
							ResourceIDs.ANM_SIDE2_LEFT, // TILE_SIDE_LEFT
							ResourceIDs.ANM_SIDE2_LEFT_BOTTOM, // TILE_SIDE_LEFT_BOTTOM
							ResourceIDs.ANM_SIDE2_RIGHT, // TILE_SIDE_RIGHT
							ResourceIDs.ANM_SIDE2_RIGHT_BOTTOM, // TILE_SIDE_RIGHT_BOTTOM

							ResourceIDs.ANM_GROUND_1_0 // TILE_GROUND_1
					};
			break;

		case 2:

			m_tileIDs = new int[]
					{
							ResourceIDs.ANM_GROUND_0_0, // TILE_GROUND0
							ResourceIDs.ANM_TRACK3, // TILE_TRACK1
							ResourceIDs.ANM_TRACK3_NW, // TILE_TRACK1_NW
							ResourceIDs.ANM_TRACK3_SW, // TILE_TRACK1_SW
							ResourceIDs.ANM_TRACK3_NE, // TILE_TRACK1_NE
							ResourceIDs.ANM_TRACK3_SE, // TILE_TRACK1_SE
							ResourceIDs.ANM_TRACK_SLOW, // TILE_TRACK_SLOW_OLD
							ResourceIDs.ANM_GROUND_GRASS, // TILE_GRASS
							ResourceIDs.ANM_TRACK3_N, // TILE_TRACK1_N
							ResourceIDs.ANM_TRACK3_S, // TILE_TRACK1_S
							ResourceIDs.ANM_TRACK3_E, // TILE_TRACK1_E
							ResourceIDs.ANM_TRACK3_W, // TILE_TRACK1_W

							ResourceIDs.ANM_TRACK_METAL,

							ResourceIDs.ANM_GROUND_1_0, // TILE_ROAD
							ResourceIDs.ANM_GROUND_1_1, // TILE_WATER
							ResourceIDs.ANM_GROUND_1_2, // TILE_WOOD

							ResourceIDs.ANM_ESCALATOR_NW, // TILE_ESCALATOR_NW
							ResourceIDs.ANM_ESCALATOR_SW,// TILE_ESCALATOR_SW
							ResourceIDs.ANM_ESCALATOR_NE, // TILE_ESCALATOR_NE
							ResourceIDs.ANM_ESCALATOR_SE, // TILE_ESCALATOR_SE

							ResourceIDs.ANM_TRACK_ICE, // TILE_TRACK_ICE
							ResourceIDs.ANM_TRACK_SLOW, // TILE_TRACK_SLOW

							ResourceIDs.ANM_TRACK_METAL, // TILE_GROUND_METAL

							ResourceIDs.ANM_GROUND_GRASS2, // TILE_GRASS2

							// sides
							ResourceIDs.ANM_SIDE3, // TILE_SIDE
							ResourceIDs.ANM_SIDE3_BOTTOM, // TILE_SIDE_BOTTOM
							ResourceIDs.ANM_SIDE3_LEFT, // TILE_SIDE_LEFT
							ResourceIDs.ANM_SIDE3_LEFT_BOTTOM, // TILE_SIDE_LEFT_BOTTOM
							ResourceIDs.ANM_SIDE3_RIGHT, // TILE_SIDE_RIGHT
							ResourceIDs.ANM_SIDE3_RIGHT_BOTTOM, // TILE_SIDE_RIGHT_BOTTOM

							ResourceIDs.ANM_GROUND_1_0 // TILE_GROUND_1
					};
			break;

		case 3:

			m_tileIDs = new int[]
					{
							ResourceIDs.ANM_GROUND_0_0, // TILE_GROUND0
							ResourceIDs.ANM_TRACK4, // TILE_TRACK1
							ResourceIDs.ANM_TRACK4_NW, // TILE_TRACK1_NW
							ResourceIDs.ANM_TRACK4_SW, // TILE_TRACK1_SW
							ResourceIDs.ANM_TRACK4_NE, // TILE_TRACK1_NE
							ResourceIDs.ANM_TRACK4_SE, // TILE_TRACK1_SE
							ResourceIDs.ANM_TRACK_SLOW, // TILE_TRACK_SLOW_OLD
							ResourceIDs.ANM_GROUND_GRASS, // TILE_GRASS
							ResourceIDs.ANM_TRACK4_N, // TILE_TRACK1_N
							ResourceIDs.ANM_TRACK4_S, // TILE_TRACK1_S
							ResourceIDs.ANM_TRACK4_E, // TILE_TRACK1_E
							ResourceIDs.ANM_TRACK4_W, // TILE_TRACK1_W

							ResourceIDs.ANM_TRACK_METAL,

							ResourceIDs.ANM_GROUND_1_0, // TILE_ROAD
							ResourceIDs.ANM_GROUND_1_1, // TILE_WATER
							ResourceIDs.ANM_GROUND_1_2, // TILE_WOOD

							// escalators
							ResourceIDs.ANM_ESCALATOR_NW, // TILE_ESCALATOR_NW
							ResourceIDs.ANM_ESCALATOR_SW,// TILE_ESCALATOR_SW
							ResourceIDs.ANM_ESCALATOR_NE, // TILE_ESCALATOR_NE
							ResourceIDs.ANM_ESCALATOR_SE, // TILE_ESCALATOR_SE

							ResourceIDs.ANM_TRACK_ICE, // TILE_TRACK_ICE
							ResourceIDs.ANM_TRACK_SLOW, // TILE_TRACK_SLOW

							ResourceIDs.ANM_TRACK_METAL, // TILE_GROUND_METAL

							ResourceIDs.ANM_GROUND_GRASS2, // TILE_GRASS2

							// sides
							ResourceIDs.ANM_SIDE4, // TILE_SIDE
							ResourceIDs.ANM_SIDE4_BOTTOM, // TILE_SIDE_BOTTOM
							ResourceIDs.ANM_SIDE4_LEFT, // TILE_SIDE_LEFT
							ResourceIDs.ANM_SIDE4_LEFT_BOTTOM, // TILE_SIDE_LEFT_BOTTOM
							ResourceIDs.ANM_SIDE4_RIGHT, // TILE_SIDE_RIGHT
							ResourceIDs.ANM_SIDE4_RIGHT_BOTTOM, // TILE_SIDE_RIGHT_BOTTOM

							ResourceIDs.ANM_GROUND_1_0 // TILE_GROUND_1
					};
			break;

		default:
			break;
		}
	}

	// -----------------------------------------------------------------------------
	// Method: createWorld
	//
	// Summary: Builds the world tile map from the loaded segments and aligns
	// the game objects to the terrain height.
	//
	// -----------------------------------------------------------------------------

	private final boolean createWorld()
	{

		int x, y, h, t, type, dh;
		int size;
		byte[] obj;

		int tileType = -1;

		int worldSizeX = TILEMAP_SIZE_X;
		int worldSizeY = TILEMAP_SIZE_Y;

		m_world = new short[worldSizeY][worldSizeX];

		// (-1, -1) is outside the map, so this returns the theme's filler; every cell starts as
		// filler at height 0.
		tileType = getTileType(-1, -1);

		for (x = 0; x < worldSizeX; x++)
		{
			for (y = 0; y < worldSizeY; y++)
			{
				m_world[y][x] = (short) (tileType << 8);
			}
		}

		// A map smaller than the viewport is widened to it, which keeps scrollScreen's upper clamp
		// at or above 0.
		if (Engine.mGameAreaHeight < Engine.sm_vars[Engine.VAR_VIEWPORT_HEIGHT])
		{
			Engine.mGameAreaHeight = Engine.sm_vars[Engine.VAR_VIEWPORT_HEIGHT];
		}

		if (Engine.mGameAreaWidth < Engine.sm_vars[Engine.VAR_VIEWPORT_WIDTH])
		{
			Engine.mGameAreaWidth = Engine.sm_vars[Engine.VAR_VIEWPORT_WIDTH];
		}

		// Segments paint in list order over the half-open rectangle [start, end), later ones
		// overwriting earlier ones; cells in row or column 0 are skipped.
		size = m_segments.length;
		for (int i = 0; i < size; i++)
		{
			obj = m_segments[i];

			int startX = obj[SEGMENT_START_X];
			int startY = obj[SEGMENT_START_Y];
			int endX = obj[SEGMENT_END_X];
			int endY = obj[SEGMENT_END_Y];
			h = obj[SEGMENT_HEIGHT];
			type = obj[SEGMENT_TYPE];

			if (startX > endX)
			{
				t = startX;
				startX = endX;
				endX = t;
			}

			if (startY > endY)
			{
				t = startY;
				startY = endY;
				endY = t;
			}

			for (y = startY; y < endY; y++)
			{
				for (x = startX; x < endX; x++)
				{
					dh = 0;
					if (x > 0 && x < TILEMAP_SIZE_X && y > 0 && y < TILEMAP_SIZE_Y)
					{
						tileType = type;

						// Slopes add 4 height units per tile toward their raised side. An NW
						// segment from x 10 to 14 at height 2 gives heights 2, 6, 10 and 14. NE
						// and SE count down toward the far end, so their last tile sits at the
						// base height.
						switch (type)
						{

						case TILE_TRACK1_NW:
						case TILE_ESCALATOR_NW:
							dh = (x - startX) << 2;
							break;

						case TILE_TRACK1_SW:
						case TILE_ESCALATOR_SW:
							dh = (y - startY) << 2;
							break;

						case TILE_TRACK1_NE:
						case TILE_ESCALATOR_NE:
							dh = (endY - y - 1) << 2;
							break;

						case TILE_TRACK1_SE:
						case TILE_ESCALATOR_SE:
							dh = (endX - x - 1) << 2;
							break;

						// Edge tiles cut the rectangle along a diagonal offset t: cells on the
						// diagonal get the edge type, cells on one side become plain track, and
						// cells on the other side keep their old contents (continue skips the
						// write). For N, t = dx - dy, so t < 0 is track and t > 0 is untouched.
						case TILE_TRACK1_N:
							t = (x - startX) - (y - startY);

							if (t < 0)
							{
								tileType = TILE_TRACK1;
							}
							else if (t != 0)
							{
								continue;
							}
							break;

						case TILE_TRACK1_S:
							t = (x - startX) - (y - startY);

							if (t > 0)
							{
								tileType = TILE_TRACK1;
							}
							else if (t != 0)
							{
								continue;
							}
							break;

						case TILE_TRACK1_E:
							t = (x - startX) + (y - startY);

							if (t > (endX - startX) - 1)
							{
								tileType = TILE_TRACK1;
							}
							else if (t != (endX - startX) - 1)
							{
								continue;
							}
							break;

						case TILE_TRACK1_W:
							t = (x - startX) + (y - startY);

							if (t < (endX - startX) - 1)
							{
								tileType = TILE_TRACK1;
							}
							else if (t != (endX - startX) - 1)
							{
								continue;
							}
							break;

						}

						// The height, masked to 8 bits, and the type are packed into one short.
						m_world[y][x] = (short) (((dh + h) & WORLD_HEIGHT_MASK) | (tileType << 8));

					}
				}
			}
		}

		mWorldLightmap = new int[worldSizeY][worldSizeX];

		// align objects ...

		for (int i = 0; i < mGameObjects.size(); i++)
		{
			GameObject nextObject;
			nextObject = (GameObject) mGameObjects.elementAt(i);
			nextObject.mWorldZ = getHeight(nextObject.mWorldX, nextObject.mWorldY);

		}

		return true;
	}

	/**
	 * Reuses the first object in STATE_DISABLED by re-initialising it with the new type, so
	 * finished effects recycle their slots; the list grows only when none is free. The new object
	 * takes the reused object's place in draw order, or the end of the list.
	 */
	public GameObject addGameObject(int x, int y, int height, int type)
	{

		GameObject object = null;
		int size = mGameObjects.size();

		for (int i = 0; i < size; i++)
		{
			GameObject nextObject = (GameObject) mGameObjects.elementAt(i);
			if (nextObject.mState == GameObject.STATE_DISABLED)
			{
				nextObject.init(x, y, height, 0, type);
				object = nextObject;
				break;
			}
		}

		if (object == null)
		{
			object = new GameObject(this, x, y, height, 0, type);
			mGameObjects.addElement(object);
		}
		return object;
	}

	/**
	 * Runs each object's logic and then one bubble-sort pass for draw order. A FLAG_DRAW_FIRST
	 * object swaps ahead of an unflagged one just before it; otherwise a pair swaps when the later
	 * object has a smaller x - y, which is higher on screen. An object moves forward at most one
	 * slot per step, so large reorders settle over several steps.
	 */
	private void updateObjects()
	{
		for (int i = 0; i < mGameObjects.size(); i++)
		{
			GameObject nextObject = (GameObject) mGameObjects.elementAt(i);
			nextObject.updateLogic();

			// rearrange objects
			if (i > 0)
			{
				GameObject nextObjectBehind = (GameObject) mGameObjects.elementAt(i - 1);
				if ((nextObject.mFlags & GameObject.FLAG_DRAW_FIRST) != 0
						&& (nextObjectBehind.mFlags & GameObject.FLAG_DRAW_FIRST) == 0)
				{
					mGameObjects.setElementAt(nextObjectBehind, i);
					mGameObjects.setElementAt(nextObject, i - 1);
				}
				else if (nextObject.mWorldX - nextObject.mWorldY < nextObjectBehind.mWorldX -
						nextObjectBehind.mWorldY)
				{
					mGameObjects.setElementAt(nextObjectBehind, i);
					mGameObjects.setElementAt(nextObject, i - 1);
				}
			}
		}
	}

	/**
	 * Animations advance by real elapsed time, once per logicUpdate call, independently of the
	 * fixed logic steps.
	 */
	private void updateAnimations(int deltaDime)
	{
		for (int i = 0; i < mGameObjects.size(); i++)
		{
			GameObject nextObject = (GameObject) mGameObjects.elementAt(i);
			nextObject.updateAnimation(deltaDime);
		}
	}

	private void drawObjects(Graphics g)
	{
		GameObject obj;

		for (int i = 0; i < mGameObjects.size(); i++)
		{
			obj = (GameObject) mGameObjects.elementAt(i);
			obj.draw(g);
		}
	}

	// -----------------------------------------------------------------------------
	// Method: draw
	//
	// Summary: Renders the map and objects.
	//
	// -----------------------------------------------------------------------------
	public void draw(Graphics g)
	{

		// Nothing is drawn until a level has loaded its borders. The pointer preview is recomputed
		// every frame while aiming and keeps its last points while charging. Objects come last, in
		// list order, over the map, escalators and borders.
		if (m_borders != null)
		{
			drawScrollingMap(g);

			drawEscalators(g);

			drawBorders(m_borders, g);

			if (mGameState == STATE_AIM)
			{
				updatePointerPreview(0);
				drawPointerPreview(mPlayerAccuracyPoints, g);
			}

			if (mGameState == STATE_POWER)
			{
				drawPointerPreview(mPlayerAccuracyPoints, g);
			}

			drawObjects(g);

		}

	}

	// -----------------------------------------------------------------------------
	// Method: drawNumber
	//
	// Summary: Draws small numbers on the graphics context at [x][y] position.
	// Note: the text is horizontally centered on x.
	//
	// -----------------------------------------------------------------------------

	int				mNumberBuffer[]	= new int[10];

	/**
	 * Splits the value into up to 10 digits, least significant first, taking the absolute value of
	 * each remainder, so a negative number is drawn without its sign. Digit i is drawn i widths
	 * left of the rightmost slot, which centres the number on x. For 305 with 8-pixel digits the
	 * width is 24: the 5 is at x + 8, the 0 at x and the 3 at x - 8.
	 */
	public void drawNumber(Graphics g, int fontRID, int value, int x, int y)
	{

		int digitWidth;

		SpriteObject digitsFont = AnimationStore.getInstance().get(fontRID);

		int index = 0;
		int width = 0;
		do
		{
			mNumberBuffer[index] = Math.abs(value % 10);
			value /= 10;
			index++;
		}
		while (value != 0 && index < mNumberBuffer.length);

		digitWidth = digitsFont.getWidth();
		width = digitWidth * index;

		for (int i = 0; i < index; i++)
		{
			digitsFont.setAnimationFrame(mNumberBuffer[i]);
			digitsFont.draw(
					g,
					width / 2 + x - digitWidth / 2 - i * digitWidth,
					y);
		}
	}

	/**
	 * <p>
	 * Draws one of the four quarters of the landscape rows into the given
	 * graphics; state 4 to 7 selects the quarter.
	 * </p>
	 * @return always <b>true</b>.
	 */

	public boolean drawLandscape(int state, Graphics g)
	{
		int horizontalTiles, verticalTiles;
		int width, height;
		int startX, startY;
		int originX, originY;
		int phase = state - 4;

		width = (Engine.mGameAreaWidth / (BACKGROUND_COLUMNS)) + smTileWidthHalf * 0;
		height = (Engine.mGameAreaHeight / (BACKGROUND_ROWS));

		int tx = Engine.sm_translateX / smTileWidth;
		int ty = Engine.sm_translateY / smTileHeight;

		horizontalTiles = (width / (smTileWidthHalf << 1)) + 3;
		verticalTiles = (height / smTileHeightHalf) + 12;

		originX = (Engine.sm_vars[Engine.VAR_ORIGIN_WORLD_X] - 2) + tx
				+ ty;
		originY = (Engine.sm_vars[Engine.VAR_ORIGIN_WORLD_Y] - 1) + tx
				- ty;

		// Rows from verticalTiles * phase / 4 to verticalTiles * (phase + 1) / 4 inclusive are
		// drawn. With 100 rows, phase 0 draws rows 0 to 25 and phase 1 rows 25 to 50, so the
		// boundary row is drawn twice.
		int h = verticalTiles * phase >> 2;
		int mh = (phase + 1) * verticalTiles >> 2;

		for (int j = 0; j < verticalTiles; j++)
		{

			startX = originX;
			startY = originY;

			if ((j & 1) == 1)
			{
				originY -= 1;
			}
			else
			{
				originX += 1;
			}

			for (int i = 0; i < horizontalTiles; i++)
			{

				startX++;
				startY++;

				if ((j < h) || (j > mh))
				{
					continue;
				}

				drawTile(startX, startY, 0, g);
			}
		}

		return true;
	}

	/**
	 * Maps a tile type to a sprite id. Types beyond the table fall back to ground, and ground
	 * picks from the 4x4 pattern at (X & 3) + 4 * (Y & 3). Tile (5, 2) gives 1 + 8 = 9, the
	 * ANM_GROUND_0_3 entry.
	 */
	private static int getTileImageId(int tile, int X, int Y)
	{
		int tileID = 0;

		if (tile >= m_tileIDs.length)
		{
			tile = TILE_GROUND0;
		}

		if (tile == TILE_GROUND0)
		{
			tileID = sm_groundPattern[((X & 3) + (Y << 2)) & 15];
		}
		else
		{
			tileID = m_tileIDs[tile];
		}

		return tileID;
	}

	/**
	 * Draws one cell at its isometric position. For interior cells (2 to 62 on both axes) the top
	 * sprite is raised by the cell height, 4 units lifting it half a tile height. Side walls are
	 * then stacked down to the neighbouring heights on the left (y - 1) and right (x + 1), and
	 * edge tiles first draw the neighbour's sprite under their cut. Other cells draw nothing.
	 */
	private void drawTile(int worldX, int worldY, int additionalLight, Graphics g)
	{
		int tile = -1;
		int heightLeft, heightRight, heightTop;
		int screenX1, screenY1, screenX2, screenY2, screenX3, screenY3;
		int originX, originY;
		int dy, topLight, sideLight;
		int idx;
		boolean normalTile = false;

		originX = Engine.sm_vars[VAR_ORIGIN_WORLD_X];
		originY = Engine.sm_vars[VAR_ORIGIN_WORLD_Y];

		tile = getTileType(worldX, worldY);

		// Each unit of x + y moves half a tile width right, and each unit of x - y moves half a
		// tile height down, relative to the map origin and the camera.
		screenX1 = (worldX + worldY - originX - originY + 1) * smTileWidthHalf
				- sm_translateX;
		screenY1 = (worldX - worldY - originX + originY - 1) * smTileHeightHalf
				- sm_translateY;

		idx = getTileImageId(tile, worldX, worldY);
		topLight = TRACK_LIGHT;

		normalTile = false;

		if (worldX > 1 && worldX < 63 && worldY > 1 && worldY < 63)
		{

			int h = m_world[worldY][worldX];
			tile = (h >> 8) & 0xff;

			normalTile = true;
			topLight = TRACK_LIGHT;
			sideLight = topLight;

			heightLeft = (h & WORLD_HEIGHT_MASK) * smTileHeightHalf >> 2;
			heightRight = (m_world[worldY - (1)][worldX] & WORLD_HEIGHT_MASK) * smTileHeightHalf >> 2;
			heightTop = (m_world[worldY][worldX + 1] & WORLD_HEIGHT_MASK) * smTileHeightHalf >> 2;

			screenY1 -= heightLeft;

			int localX2 = worldX - originX;
			int localY2 = worldY - originY;

			screenX2 = (localX2 + localY2 - 1 + 1) * smTileWidthHalf
					- sm_translateX;

			screenY2 = (localX2 - localY2 + 1 - 1) * smTileHeightHalf
					- heightRight - sm_translateY;

			screenX3 = (localX2 + 1 + localY2 + 1) * smTileWidthHalf
					- sm_translateX;
			screenY3 = (localX2 + 1 - localY2 - 1) * smTileHeightHalf
					- heightTop - sm_translateY;

			worldX = (localX2 + originX);
			worldY = (localY2 + originY);

			idx = getTileImageId(tile, worldX, worldY);

			int sidesLeft = smTileHeightHalf + screenY1;
			dy = smTileHeight;

			switch (tile)
			{
			default:

				break;

			case TILE_TRACK1_N:
			{
				// ... right
				if (isTileTypeUsed(worldX + 1, worldY - 1))
				{
					mAnimationShader.drawAnimation(g, screenX1, screenY2, getTileImageId(getTileType(
							worldX + 1, worldY - 1), worldX, worldY), topLight);
				}

				// fill left side
				while (sidesLeft < screenY2)
				{
					// Left wall of an N tile: side pieces are stacked a tile height apart from
					// just below the top until they reach the lower neighbour's edge, where a
					// bottom piece closes the wall.
					mAnimationShader.drawAnimation(g, screenX2 + smTileWidthHalf, sidesLeft,
							getTileImageId(TILE_SIDE, worldX, worldY), sideLight);
					sidesLeft = sidesLeft + dy;

					if ((sidesLeft) >= (screenY2))
					{
						mAnimationShader.drawAnimation(g, screenX1, screenY2,
								getTileImageId(TILE_SIDE_BOTTOM, worldX, worldY), sideLight);
					}
				}
			}
				break;

			case TILE_TRACK1_W:
			{
				if (isTileTypeUsed(worldX + 1, worldY + 1))
				{
					mAnimationShader.drawAnimation(g, screenX1, screenY3, getTileImageId(getTileType(
							worldX + 1, worldY + 1), worldX, worldY), topLight);
				}
			}
				break;

			case TILE_TRACK1_E:
				if (isTileTypeUsed(worldX - 1, worldY - 1))
				{
					mAnimationShader.drawAnimation(g, screenX1, screenY2, getTileImageId(getTileType(
							worldX - 1, worldY - 1), worldX, worldY), topLight);
				}
				break;
			}

			// Other tiles draw the left wall unless they are E and the right wall unless they are
			// W. Full pieces go in while a whole tile height remains, one more piece sits against
			// the bottom when the wall is taller than a tile, and a bottom corner finishes it.
			if (tile != TILE_TRACK1_N)
			{
				if (tile != TILE_TRACK1_E)
				{
					// fill left side
					while (sidesLeft < screenY2)
					{
						if (sidesLeft <= screenY2 - smTileHeight)
						{
							mAnimationShader.drawAnimation(g, screenX2 + smTileWidthHalf, sidesLeft,
									getTileImageId(TILE_SIDE_LEFT, worldX, worldY), topLight);
						}

						sidesLeft = sidesLeft + dy;

						if ((sidesLeft) >= (screenY2))
						{
							if (screenY2 - screenY1 > smTileHeight)
							{
								mAnimationShader.drawAnimation(g, screenX2 + smTileWidthHalf, screenY2 -
										smTileHeight, getTileImageId(TILE_SIDE_LEFT, worldX, worldY), topLight);
							}
							mAnimationShader.drawAnimation(g, screenX2, screenY2 +
									smTileHeightHalf, getTileImageId(TILE_SIDE_LEFT_BOTTOM, worldX, worldY), sideLight);
						}
					}
				}

				if (tile != TILE_TRACK1_W)
				{
					// fill right side
					sidesLeft = smTileHeightHalf + screenY1;

					while (sidesLeft < screenY3)
					{
						if (sidesLeft <= screenY3 - smTileHeight)
						{
							mAnimationShader.drawAnimation(g, screenX3 - smTileWidthHalf, sidesLeft,
									getTileImageId(TILE_SIDE_RIGHT, worldX, worldY), topLight);
						}

						sidesLeft = sidesLeft + dy;
						if ((sidesLeft) >= (screenY3))
						{
							if ((screenY3 - screenY1) > smTileHeight)
							{
								mAnimationShader.drawAnimation(g, screenX3 - smTileWidthHalf, screenY3 -
										smTileHeight, getTileImageId(TILE_SIDE_RIGHT, worldX, worldY), topLight);
							}
							mAnimationShader.drawAnimation(g, screenX3, screenY3 +
									smTileHeightHalf, getTileImageId(TILE_SIDE_RIGHT_BOTTOM, worldX,
											worldY), sideLight);
						}
					}
				}
			}

		}

		if (normalTile)
		{
			mAnimationShader.drawAnimation(g, screenX1, screenY1 + smTileHeightHalf, idx, topLight);
		}
	}

	/**
	 * Accepts every cell, so the landscape loops draw each position they visit.
	 */
	private boolean isTileTypeUsed(int x, int y)
	{
		return true;
	}

	/**
	 * Draws a dotted aim line from the ball, one dot per tile (1024 units) along the golfer's
	 * direction. Dots start 512 to 1535 units out, creep outward with game time and stop at 8000
	 * units, at the map edge or at the first cell that is not track. Their colour blends from the
	 * theme's first colour to its second with distance.
	 */
	private void drawBallPointer(GameObject obj, Graphics g)
	{
		int x = obj.mWorldX;
		int y = obj.mWorldY;

		int originX = sm_vars[VAR_ORIGIN_WORLD_X] << 10;
		int originY = sm_vars[VAR_ORIGIN_WORLD_Y] << 10;

		int worldSizeX = TILEMAP_SIZE_X;

		int direction = mObjectCharacter.mDirection & 1023;
		int dx, dy, tx, ty;
		int increment = 1024;
		int offset = ((mGameTimeProcessed << 1) & 1023) + 512;
		int color1;
		int color2;

		dx = GameUtils.cosinus(direction);
		dy = GameUtils.sinus(direction);

		switch (mTheme)
		{
		case 0:
			color1 = 7143427;
			color2 = 16595228;
			break;
		case 1:
			color1 = 96512;
			color2 = 3078921;
			break;
		default:
			color1 = 4980857;
			color2 = 16413436;
			break;
		}

		int i = offset;
		while (i < 8000)
		{
			tx = x + (i * dx >> 10);
			ty = y + (i * dy >> 10);

			int h = getHeight(tx, ty);
			// Height to pixels: 1024 world units per height unit and 4 height units per half tile
			// height, hence * smTileHeightHalf >> 12.
			h = h * smTileHeightHalf >> 12;

			int X = tx >> 10;
			int Y = ty >> 10;

			if (Y < 0 || X < 0 || Y >= worldSizeX || X >= worldSizeX)
			{
				break;
			}

			int tile = m_world[Y][X] >>> 8;

			// the pointer is drawn only over track tiles
			boolean trackTile;
			switch (tile)
			{
			case TILE_TRACK1:
			case TILE_TRACK1_NW:
			case TILE_TRACK1_SW:
			case TILE_TRACK1_NE:
			case TILE_TRACK1_SE:
			case TILE_TRACK_SLOW_OLD:
			case TILE_TRACK1_N:
			case TILE_TRACK1_S:
			case TILE_TRACK1_E:
			case TILE_TRACK1_W:
			case TILE_ESCALATOR_NW:
			case TILE_ESCALATOR_SW:
			case TILE_ESCALATOR_NE:
			case TILE_ESCALATOR_SE:
			case TILE_TRACK_ICE:
			case TILE_TRACK_SLOW:
			case TILE_GROUND_METAL:
				trackTile = true;
				break;
			default:
				trackTile = false;
				break;
			}

			if (!trackTile)
			{
				break;
			}

			tx -= originX;
			ty -= originY;

			int drawX = (((tx + ty) * smTileWidthHalf) >> 10) -
					sm_translateX;
			int drawY = (((tx - ty) * smTileHeightHalf) >> 10) -
					h - sm_translateY;

			int maxDistance = 8000 - offset;

			g.setColor(
					GameUtils.getGradientColor(color1, color2, maxDistance, i - offset));
			g.fillRect(drawX - 2, drawY - 2, 3, 3);

			i += increment;
		}
	}

	/**
	 * Accepts every position; no depth comparison is made.
	 */
	public boolean depthTest(int result_x, int result_y, int x, int y, int h)
	{
		return true;
	}

	/**
	 * Draws moving steps over escalator segments as three-colour line triplets. There is one step
	 * line every two tiles along the segment, each 8 height units above the last. All steps slide
	 * by position = (time * 3) & 2047 with height rising four units per unit of travel, so the
	 * pattern repeats every 2048 / 3, about 683 ms.
	 */
	void drawEscalators(Graphics g)
	{
		int totalSegments;
		byte[] segment;
		int segmentType;
		int startX, startY;
		int endX, endY;
		int z;
		int position;
		int positionZ;
		int i;

		// draw all escalators
		totalSegments = m_segments.length;
		// The translation is negated while drawing because the formulas below add it instead of
		// subtracting it; it is negated back at the end.
		Engine.sm_translateX = -Engine.sm_translateX;
		Engine.sm_translateY = -Engine.sm_translateY;
		for (i = 0; i < totalSegments; i++)
		{
			segment = m_segments[i];

			segmentType = segment[SEGMENT_TYPE];
			if (segmentType == TILE_ESCALATOR_NW
					|| segmentType == TILE_ESCALATOR_NE
					|| segmentType == TILE_ESCALATOR_SW
					|| segmentType == TILE_ESCALATOR_SE)
			{

				startX = segment[SEGMENT_START_X] - Engine.sm_vars[VAR_ORIGIN_WORLD_X];
				startY = segment[SEGMENT_START_Y] - Engine.sm_vars[VAR_ORIGIN_WORLD_Y] +
						1;
				endX = segment[SEGMENT_END_X] - Engine.sm_vars[VAR_ORIGIN_WORLD_X];
				endY = segment[SEGMENT_END_Y] - Engine.sm_vars[VAR_ORIGIN_WORLD_Y] + 1;
				z = segment[SEGMENT_HEIGHT];

				position = (mGameTimeProcessed * 3) & 0x7ff;
				positionZ = position << 2;

				switch (segmentType)
				{
				case TILE_ESCALATOR_NW:
				{
					int dh = 0;
					int worldY1 = startY << 10;
					int worldY2 = endY << 10;
					for (int x = startX; x < endX; x += 2)
					{
						int worldX = (x << 10) + position;
						int worldZ = (dh + z << 10) + positionZ;
						dh += 8;

						int sz = smTileHeightHalf * worldZ >> 2 >> 10;
						int sx1 = (worldX + worldY1) * smTileWidthHalf >> 10;
						int sx2 = (worldX + worldY2) * smTileWidthHalf >> 10;
						int sy1 = (worldX - worldY1) * smTileHeightHalf >> 10;
						int sy2 = (worldX - worldY2) * smTileHeightHalf >> 10;
						sy1 += smTileHeightHalf;
						sy2 += smTileHeightHalf;
						sx1 += sm_translateX;
						sy1 += sm_translateY;
						sx2 += sm_translateX;
						sy2 += sm_translateY;

						g.setColor(ESCALATOR_COLOR_TOP);
						g.drawLine(sx1 - smTileWidthHalf, sy1 - sz - 2, sx2 - smTileWidthHalf, sy2 - sz - 2);
						g.setColor(ESCALATOR_COLOR_MIDDLE);
						g.drawLine(sx1 - smTileWidthHalf, sy1 - sz - 1, sx2 - smTileWidthHalf, sy2 - sz - 1);
						g.setColor(ESCALATOR_COLOR_BOTTOM);
						g.drawLine(sx1 - smTileWidthHalf, sy1 - sz, sx2 - smTileWidthHalf, sy2 - sz);
					}
				}
					break;

				case TILE_ESCALATOR_SW:
				{
					int dh = 0;
					int worldX1 = startX << 10;
					int worldX2 = endX << 10;
					for (int y = startY; y < endY; y += 2)
					{
						int worldY = (y << 10) + position;
						int worldZ = (dh + z << 10) + positionZ;
						dh += 8;

						int sz = smTileHeightHalf * worldZ >> 2 >> 10;
						int sx1 = (worldX1 + worldY) * smTileWidthHalf >> 10;
						int sx2 = (worldX2 + worldY) * smTileWidthHalf >> 10;
						int sy1 = (worldX1 - worldY) * smTileHeightHalf >> 10;
						int sy2 = (worldX2 - worldY) * smTileHeightHalf >> 10;
						sy1 += smTileHeightHalf;
						sy2 += smTileHeightHalf;
						sx1 += sm_translateX;
						sy1 += sm_translateY;
						sx2 += sm_translateX;
						sy2 += sm_translateY;

						g.setColor(ESCALATOR_COLOR_TOP);
						g.drawLine(sx1 - smTileWidthHalf, sy1 - sz - 2, sx2 - smTileWidthHalf, sy2 - sz - 2);
						g.setColor(ESCALATOR_COLOR_MIDDLE);
						g.drawLine(sx1 - smTileWidthHalf, sy1 - sz - 1, sx2 - smTileWidthHalf, sy2 - sz - 1);
						g.setColor(ESCALATOR_COLOR_BOTTOM);
						g.drawLine(sx1 - smTileWidthHalf, sy1 - sz, sx2 - smTileWidthHalf, sy2 - sz);
					}
				}
					break;

				case TILE_ESCALATOR_NE:
				{
					int deltaH = 0;
					int worldX1 = startX << 10;
					int worldX2 = endX << 10;
					// NE and SE escalators rise toward their start, so the base height is raised
					// to the top end, each later step is 8 units lower, and the steps move against
					// the axis.
					z += endY - startY - 2 << 2;
					for (int y = startY + 2; y < endY + 2; y += 2)
					{
						int worldY = (y << 10) - position;
						int worldZ = (deltaH + z << 10) + positionZ;
						deltaH -= 8;

						int sz = smTileHeightHalf * worldZ >> 2 >> 10;
						int sx1 = (worldX1 + worldY) * smTileWidthHalf >> 10;
						int sx2 = (worldX2 + worldY) * smTileWidthHalf >> 10;
						int sy1 = (worldX1 - worldY) * smTileHeightHalf >> 10;
						int sy2 = (worldX2 - worldY) * smTileHeightHalf >> 10;
						sy1 += smTileHeightHalf;
						sy2 += smTileHeightHalf;
						sx1 += sm_translateX;
						sy1 += sm_translateY;
						sx2 += sm_translateX;
						sy2 += sm_translateY;

						g.setColor(ESCALATOR_COLOR_TOP);
						g.drawLine(sx1 - smTileWidthHalf, sy1 - sz - 2, sx2 - smTileWidthHalf, sy2 - sz - 2);
						g.setColor(ESCALATOR_COLOR_MIDDLE);
						g.drawLine(sx1 - smTileWidthHalf, sy1 - sz - 1, sx2 - smTileWidthHalf, sy2 - sz - 1);
						g.setColor(ESCALATOR_COLOR_BOTTOM);
						g.drawLine(sx1 - smTileWidthHalf, sy1 - sz, sx2 - smTileWidthHalf, sy2 - sz);
					}
				}
					break;

				case TILE_ESCALATOR_SE:
				{
					int dh = 0;
					int worldY1 = startY << 10;
					int worldY2 = endY << 10;
					z += endX - startX - 2 << 2;
					for (int x = startX + 2; x < endX + 2; x += 2)
					{
						int worldX = (x << 10) - position;
						int worldZ = (dh + z << 10) + positionZ;
						dh -= 8;

						int sz = smTileHeightHalf * worldZ >> 2 >> 10;
						int sx1 = (worldX + worldY1) * smTileWidthHalf >> 10;
						int sx2 = (worldX + worldY2) * smTileWidthHalf >> 10;
						int sy1 = (worldX - worldY1) * smTileHeightHalf >> 10;
						int sy2 = (worldX - worldY2) * smTileHeightHalf >> 10;
						sy1 += smTileHeightHalf;
						sy2 += smTileHeightHalf;
						sx1 += sm_translateX;
						sy1 += sm_translateY;
						sx2 += sm_translateX;
						sy2 += sm_translateY;

						g.setColor(ESCALATOR_COLOR_TOP);
						g.drawLine(sx1 - smTileWidthHalf, sy1 - sz - 2, sx2 - smTileWidthHalf, sy2 - sz - 2);
						g.setColor(ESCALATOR_COLOR_MIDDLE);
						g.drawLine(sx1 - smTileWidthHalf, sy1 - sz - 1, sx2 - smTileWidthHalf, sy2 - sz - 1);
						g.setColor(ESCALATOR_COLOR_BOTTOM);
						g.drawLine(sx1 - smTileWidthHalf, sy1 - sz, sx2 - smTileWidthHalf, sy2 - sz);
					}
				}
					break;
				}
			}
		}

		Engine.sm_translateX = -Engine.sm_translateX;
		Engine.sm_translateY = -Engine.sm_translateY;

	}

	/**
	 * Draws each visible border as a band smTileHeightHalf pixels tall, one line pair per pixel
	 * row, coloured by a gradient across the rows. Bumpers pulse between two gradients on a
	 * triangle wave repeating every 1024 ms and use fixed flash colours for 200 ms after a hit;
	 * NONE borders are skipped. Both endpoints are raised by the terrain height under them.
	 */
	boolean drawBorders(byte[][] borders, Graphics g)
	{

		if (borders != null)
		{
			int height;

			int deltaHeight = (mGameTimeProcessed << 1) & 2047;

			if (deltaHeight > 1023)
			{
				deltaHeight = 2047 - deltaHeight;
			}

			for (int h = 0; h < smTileHeightHalf; h++)
			{

				int size = borders.length;

				for (int i = 0; i < size; i++)
				{

					int c1, c2;

					// type
					switch (borders[i][BORDER_TYPE])
					{
					case BORDER_TYPE_ARCADE:
						c1 = 0x00190000;
						c2 = 0x00E10000;
						break;

					case BORDER_TYPE_BUMPER:
						if (mGameTimeProcessed - m_borderTimers[i] > 200)
						{
							c1 = GameUtils.getGradientColor(0x00760000, 0x00764F00, 1024, deltaHeight);
							c2 = GameUtils.getGradientColor(0x00FF0202, 0x00FFAB00, 1024, deltaHeight);
						}
						else
						{
							c1 = 0x0DFFFD6A;
							c2 = 0x00FFF8EB;
						}
						break;

					case BORDER_TYPE_NORMAL:
						c1 = 0x00E1A000;
						c2 = 0x00E1FF00;
						break;

					case BORDER_TYPE_BLINKING:

						c1 = 0x00780000;
						c2 = 0x00E10000;
						break;

					default:
						continue;
					}

					g.setColor(
							GameUtils.getGradientColor(c1, c2, (smTileHeightHalf - 1), h));

					byte[] obj = m_borders[i];

					int startX = (obj[BORDER_START_X]) << 9;
					int startY = (obj[BORDER_START_Y]) << 9;
					int endX = (obj[BORDER_END_X]) << 9;
					int endY = (obj[BORDER_END_Y]) << 9;

					height = getHeight(startX, startY) * smTileHeightHalf >> 12;

					startX -= Engine.sm_vars[VAR_ORIGIN_WORLD_X] << 10;
					startY -= Engine.sm_vars[VAR_ORIGIN_WORLD_Y] << 10;
					int sx1 = ((startX + startY) * smTileWidthHalf >> 10) - Engine.sm_translateX;
					int sy1 = ((startX - startY) * smTileHeightHalf >> 10) - height - Engine.sm_translateY;

					height = getHeight(endX, endY) * smTileHeightHalf >> 12;

					endX -= Engine.sm_vars[VAR_ORIGIN_WORLD_X] << 10;
					endY -= Engine.sm_vars[VAR_ORIGIN_WORLD_Y] << 10;
					int sx2 = ((endX + endY) * smTileWidthHalf >> 10) - Engine.sm_translateX;
					int sy2 = ((endX - endY) * smTileHeightHalf >> 10) - height - Engine.sm_translateY;

					// A border whose ends project to the same pixel still draws a 1-pixel
					// diagonal.
					if (sx1 == sx2 && sy1 == sy2)
					{
						sx2++;
						sy2++;
					}

					// The second line one pixel to the right makes the band two pixels wide.
					g.drawLine(sx1, sy1 - h, sx2, sy2 - h);
					g.drawLine(sx1 + 1, sy1 - h, sx2 + 1, sy2 - h);
				}
			}
			return true;
		}

		return true;
	}

	/**
	 * Clips a line to the background render area (the game area size) before drawing. It clips in
	 * x first, interpolating y at the cut with rounding (+512 before the divide), then in y the
	 * same way. A line lying wholly outside on either axis is not drawn.
	 */
	private void drawLine(int x1, int y1, int x2, int y2, Graphics g)
	{
		int x, y;
		int i;
		int sx1, sy1, sx2, sy2;

		int RENDER_WIDTH = Engine.mGameAreaWidth / (BACKGROUND_COLUMNS)
				+ smTileWidthHalf * 0;
		int RENDER_HEIGHT = Engine.mGameAreaHeight / (BACKGROUND_ROWS);

		sx1 = x1;
		sy1 = y1;
		sx2 = x2;
		sy2 = y2;

		// clip X ...

		if (sx1 > sx2)
		{
			sx1 = x2;
			sy1 = y2;
			sx2 = x1;
			sy2 = y1;
		}

		// out left
		if ((sx1 < RENDER_WIDTH) && (sx2 >= 0))
		{

			if (sx1 < 0)
			{
				x = sx2 - sx1;

				if (x != 0)
				{
					i = ((sy2 - sy1) * (-sx1 << 10));
					i += 512;
					i = i / x;
					i = i >> 10;

					sy1 += i;
				}
				sx1 = 0;
			}

			if (sx2 >= RENDER_WIDTH)
			{
				x = sx1 - sx2;

				if (x != 0)
				{
					i = (sy1 - sy2) * ((sx2 - RENDER_WIDTH + 1) << 10);
					i += 512;
					i = i / x;
					i = i >> 10;
					sy2 = sy2 - i - 1;
				}
				sx2 = RENDER_WIDTH - 1;
			}

			// clip Y

			x1 = sx1;
			y1 = sy1;
			x2 = sx2;
			y2 = sy2;

			if (y1 > y2)
			{
				x1 = sx2;
				y1 = sy2;
				x2 = sx1;
				y2 = sy1;
			}

			if (y2 >= 0 && y1 < RENDER_HEIGHT)
			{
				if (y1 < 0)
				{
					y = y2 - y1;
					if (y != 0)
					{
						i = ((x2 - x1) * (-y1 << 10));
						i += 512;
						i = i / y;
						i = i >> 10;
						x1 += i;
					}

					y1 = 0;
				}

				if (y2 >= RENDER_HEIGHT)
				{
					y = y1 - y2;

					if (y != 0)
					{
						i = ((x1 - x2) * ((y2 - RENDER_HEIGHT + 1) << 10));
						i += 512;
						i = i / y;
						i = i >> 10;
						x2 = x2 - i - 1;
					}

					y2 = RENDER_HEIGHT - 1;
				}

				g.drawLine(x1, y1, x2, y2);
			}
		}
	}

	/* #endregion */

	public static int				smTileWidthHalf;
	public static int				smTileHeightHalf;

	/**
	 * Projects a world position to screen x: every 1024 units of x + y moves half a tile width
	 * right, measured from the map origin and the camera. Height does not affect x.
	 */
	public static int getScreenX(int x, int y, int z)
	{
		int originX = sm_vars[VAR_ORIGIN_WORLD_X];
		int originY = sm_vars[VAR_ORIGIN_WORLD_Y];
		int offsetX = (originX + originY) * smTileWidthHalf;
		int screenX = (x + y) * smTileWidthHalf >> 10;
		return screenX - offsetX - sm_translateX;
	}

	/**
	 * Screen y grows with x - y by half a tile height per 1024 units and is lifted by z at a
	 * quarter of half a tile height per 1024 z, matching the wall heights in drawTile.
	 */
	public static int getScreenY(int x, int y, int z)
	{
		int originX = sm_vars[VAR_ORIGIN_WORLD_X];
		int originY = sm_vars[VAR_ORIGIN_WORLD_Y];
		int offsetY = (originX - originY) * smTileHeightHalf;
		int height = smTileHeightHalf * z >> 12;
		int screenY = (x - y) * smTileHeightHalf >> 10;
		return screenY - offsetY - sm_translateY - height;
	}

	public void keyEventOccurred(int keyCode, int eventType)
	{
		keyEventOccurred(keyCode, eventType, Toolkit.getToolkitGameAction(keyCode));
	}

	/**
	 * Translates a toolkit game action into key bits: event type 0 sets them in mKeys, 1 clears
	 * them, and other types are ignored. Unlisted actions map to no bits, the cheat action maps
	 * only while cheats are enabled, and several actions set an aim bit and a page bit together.
	 */
	public void keyEventOccurred(int keyCode, int eventType, int gameAction)
	{
		int keysEditor = 0;

		// event type 0 is a press, 1 a release
		if (eventType == 0 || eventType == 1)
		{

			switch (gameAction)
			{
			case 7:
				keysEditor = BIT_OVERVIEW;
				break;
			case 8:
				keysEditor = BIT_SCROLL_NW;
				break;
			case 9:
				keysEditor = BIT_AIM_UP | BIT_PAGE_UP;
				break;
			case 10:
				keysEditor = BIT_SCROLL_NE;
				break;
			case 11:
				keysEditor = BIT_PAGE_LEFT | BIT_AIM_LEFT;
				break;
			case 12:
				keysEditor = BIT_STROKE;
				break;
			case 13:
				keysEditor = BIT_PAGE_RIGHT | BIT_AIM_RIGHT;
				break;
			case 14:
				keysEditor = BIT_SCROLL_SW;
				break;
			case 15:
				keysEditor = BIT_AIM_DOWN | BIT_PAGE_DOWN;
				break;
			case 16:
				keysEditor = BIT_SCROLL_SE;
				break;
			case 18:
				if (mCheatsEnabled)
				{
					keysEditor = BIT_CHEAT;
				}
				break;
			default:
				break;
			}

			if (eventType == 0)
			{
				mKeys |= keysEditor;
			}
			else
			{
				mKeys &= ~keysEditor;
			}
		}
	}

	int	mCurrentKey	= -1;

	/**
	 * While aiming, event types 0, 1 and 2 with y on the screen turn the golfer toward the touch
	 * point. Touching an outer strip at the left or right edge, 1/16 of the shorter screen side
	 * wide, in the upper or lower half holds the matching diagonal scroll key until a release.
	 */
	public void pointerEventOccurred(int x, int y, int eventType)
	{

		if (mGameState == STATE_AIM && (eventType == 0 || eventType == 2 || eventType == 1) && y < Toolkit.getScreenHeight())
		{
			int heightDifference = y - mObjectCharacter.getScreenY();
			int widthDifference = x - mObjectCharacter.getScreenX();

			// The vertical offset is stretched by 20/9 before taking the angle, and the result is
			// rotated by 128 of the 1024 angle units, an eighth turn.
			heightDifference = heightDifference * 20 / 9;
			int direction = GameUtils.getAngle(widthDifference, -heightDifference);

			direction = ((direction + 128) % 1024);

			mObjectCharacter.mDirection = direction;

			int halfScreenWidth = Toolkit.getScreenWidth() >> 1;
			int halfScreenHeight = Toolkit.getScreenHeight() >> 1;
			int margin2 = (Math.min(Toolkit.getScreenWidth(), Toolkit.getScreenHeight()) >> 4);

			boolean topEdge = (y < halfScreenHeight);
			boolean outerZoneLeft = x < margin2;
			boolean outerZoneRight = x >= Toolkit.getScreenWidth() - margin2;

			boolean leftHalf = (x < halfScreenWidth);
			boolean rightHalf = (x >= halfScreenWidth);
			boolean bottomEdge = (y >= halfScreenHeight);

			boolean topLeft = (leftHalf && topEdge);
			boolean topRight = (rightHalf && topEdge);
			boolean bottomLeft = (leftHalf && bottomEdge);
			boolean bottomRight = (rightHalf && bottomEdge);

			// A release ends a held edge scroll, and a new one starts only when none is held. The
			// stored value goes through keyEventOccurred as a key code, which the toolkit maps to
			// a game action.
			if (eventType == 1 && mCurrentKey != -1)
			{
				keyEventOccurred(mCurrentKey, 1);

				mCurrentKey = -1;
			}
			else if (mCurrentKey == -1)
			{
				// touching a screen edge scrolls the map
				if (topLeft && outerZoneLeft)
				{
					mCurrentKey = 8;
				}
				else if (topRight && outerZoneRight)
				{
					mCurrentKey = 10;
				}
				else if (bottomLeft && outerZoneLeft)
				{
					mCurrentKey = 14;
				}
				else if (bottomRight && outerZoneRight)
				{
					mCurrentKey = 16;
				}

				if (mCurrentKey != -1)
				{
					keyEventOccurred(mCurrentKey, 0);
				}
			}
		}
		else
		{
			// In the magic ball state a press sends the stroke action. In super shot each pointer
			// event releases all four steering actions and presses the one on the dominant screen
			// axis toward the touch point.
			if (mGameState == STATE_POWERUP_MAGIC_BALL && eventType == 0)
			{
				keyEventOccurred(0, 0, 12);
			}
			else if (mGameState == STATE_POWERUP_SUPER_SHOT)
			{
				keyEventOccurred(0, 1, 13);
				keyEventOccurred(0, 1, 11);
				keyEventOccurred(0, 1, 15);
				keyEventOccurred(0, 1, 9);

				int x1 = mObjectBall.getScreenX();
				int y1 = mObjectBall.getScreenY();

				int dx = x - x1;
				int dy = y - y1;

				if (Math.abs(dx) > Math.abs(dy))
				{
					if (x > x1)
					{
						keyEventOccurred(0, 0, 13);
					}
					else
					{
						keyEventOccurred(0, 0, 11);
					}
				}
				else
				{
					if (y > y1)
					{
						keyEventOccurred(0, 0, 15);
					}
					else
					{
						keyEventOccurred(0, 0, 9);
					}
				}
			}

		}

	}

	/**
	 * Clears held keys and cancels a power charge back to aiming.
	 */
	public void continueGame()
	{
		resetKeys();

		if (mGameState == STATE_POWER)
		{
			changeGameState(STATE_AIM);
		}
	}

	public void resetKeys()
	{
		mKeys = 0;
	}

	public GameObject getCharacterObject()
	{
		return mObjectCharacter;
	}

	/**
	 * Enables the cheat key mapping in keyEventOccurred and the put-in-hole shortcut in
	 * updateCurrentState.
	 */
	public void setCheats(boolean enabled)
	{
		mCheatsEnabled = enabled;
	}

	/**
	 * The listener must be set before play starts, because updateCurrentState, updatePhysics,
	 * updateSpeedTrack and checkObjectCollisions call it directly.
	 */
	public void setEventListener(MinigolfEventListener listener)
	{
		mEventListener = listener;
	}
}
