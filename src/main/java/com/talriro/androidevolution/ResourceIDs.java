/*
 * Declares integer ids, boolean switches, two counts and a one-letter string, all as compile-time
 * constants under prefixes such as RID_, IMG_, SPR_, ANM_, PIXELDATA_ and PALETTE_. There is no
 * state and no method: other code reads the values, and javac copies each constant expression into
 * every class that uses it, so changing a value needs those classes rebuilt. Ids with no real
 * value are set to RID_INVALID, which is -1. The positive ids fall into runs that start at whole
 * multiples of 65536 and count upward, though declaration order often differs from numeric order.
 */
package com.talriro.androidevolution;

/**
 * Holds only constants. Interface fields are implicitly public, static and final, so a class can
 * implement ResourceIDs to use the names unqualified, or any code can write ResourceIDs.NAME.
 */
public interface ResourceIDs
{
    /**
     * Shared value for every id declared as RID_INVALID below. At -1 it cannot equal an id built
     * as a whole multiple of 65536 plus a non-negative offset, such as RID_MENU_FLOW at 65536.
     * Because many constants alias it, they compare equal to one another, and no two of them can
     * be case labels in the same switch, since javac rejects duplicate constant labels.
     */
    public final int RID_INVALID = -1;
    /**
     * A String constant. Like the int constants, it is inlined into each reading class at compile
     * time, so code built against an older value keeps that value until it is recompiled.
     */
    public final String RESOURCE_BINARY_FILE = "r";
    /**
     * A plain literal that is not derived from the ids. Adding or removing a declaration leaves it
     * at 1339 unless someone edits it by hand, so anything sized from it has to be kept in step
     * manually.
     */
    public final int NUMBER_OF_RESOURCES = 1339;
    /**
     * Also a literal with no link to the declarations: it stays 17 whatever IMG_ constants are
     * added or removed.
     */
    public final int NUMBER_OF_IMAGES = 17;
    /**
     * Boolean switches that are fixed at compile time. An if on one of them is a constant
     * condition, so javac drops the branch that a false value rules out. Flipping a switch only
     * takes effect in classes rebuilt afterwards.
     */
    public final boolean ALPHA_FRAMES = true;
    public final boolean ANIMATION_LONG_COORDINATES_USED = true;
    public final boolean COLLISION_BOX_USED = true;
    public final boolean PIXEL_FORMAT = true;
    /**
     * One of the switches set to false. A block guarded by it is compiled out rather than skipped
     * at run time.
     */
    public final boolean RENDERABLE_CLIP_RECT_USED = false;
    public final boolean RENDERABLE_DRAW_RECT_USED = true;
    public final boolean RENDERABLE_ELLIPSE_USED = true;
    public final boolean RENDERABLE_FILLED_PATH_USED = true;
    public final boolean RENDERABLE_FILLED_RECT_USED = true;
    public final boolean RENDERABLE_LINE_USED = true;
    /**
     * Also false, as is USE_UNPACKED_RESOURCES on the next line, so the rule about compiled-out
     * branches holds for both.
     */
    public final boolean RENDERABLE_NESTED_ANIMATION_USED = false;
    public final boolean USE_UNPACKED_RESOURCES = false;
    /**
     * First id of the 65536 run: 65536 = 1 * 65536 + 0. The same run holds the level data from
     * RID_DAT_LEVEL_TUTORIAL_1 at 65537 to RID_DAT_LEVEL_SECRET at 65636, then the title, logo and
     * font ids up to 65644.
     */
    public final int RID_MENU_FLOW = 65536;
    /**
     * Aliased to RID_INVALID, so it holds -1 rather than a value from any run.
     */
    public final int IMG_SUMEA = RID_INVALID;
    /**
     * Opens the 131072 run (2 * 65536 + 0). This run goes on through the sound, menu, tile,
     * portrait, side, game-object and map ids up to ANM_MAP_3_HIGHLIGHT_2 at 131233, offset 161.
     */
    public final int RID_SND_TITLE = 131072;
    /**
     * The ids from 131072 to 131079 follow declaration order: RID_SND_TITLE, this one, then the
     * six RID_SND_THEME_ constants.
     */
    public final int RID_SND_EFFECT_VOLUME_CHANGED = 131073;
    /**
     * Theme ids step by one in the order declared, so RID_SND_THEME_TUTORIAL + 5 = 131079 =
     * RID_SND_THEME_SECRET. Reordering these lines changes any such sum.
     */
    public final int RID_SND_THEME_TUTORIAL = 131074;
    public final int RID_SND_THEME_MUSTACHO = 131075;
    public final int RID_SND_THEME_AMBER = 131076;
    public final int RID_SND_THEME_SWIFT = 131077;
    public final int RID_SND_THEME_PUTT = 131078;
    public final int RID_SND_THEME_SECRET = 131079;
    /**
     * Image and sprite ids carry on right after the last theme: 131080, then one more per line
     * through 131083.
     */
    public final int IMG_SOUND_ICON = 131080;
    public final int SPR_SOUND_MUTE_ICON = 131081;
    public final int IMG_DCHOC_SPLASH = 131082;
    public final int IMG_SOFTKEY_ICON = 131083;
    /**
     * Menu icon ids run without a gap from 131084 to 131104 in declaration order. Each
     * SPR_MENU_ICON_ here therefore equals SPR_MENU_ICON_GET_MORE_GAMES plus its position; for
     * example SPR_MENU_ICON_RESTART is 131084 + 14 = 131098.
     */
    public final int SPR_MENU_ICON_GET_MORE_GAMES = 131084;
    public final int SPR_MENU_ICON_PLAY = 131085;
    public final int SPR_MENU_ICON_SETTINGS = 131086;
    public final int SPR_MENU_ICON_INSTRUCTIONS = 131087;
    /**
     * The disabled variant sits directly after the enabled icon: 131087, then 131088.
     */
    public final int SPR_MENU_ICON_INSTRUCTIONS_DISABLED = 131088;
    public final int SPR_MENU_ICON_ABOUT = 131089;
    public final int SPR_MENU_ICON_SINGLEPLAYER = 131090;
    public final int SPR_MENU_ICON_MULTIPLAYER = 131091;
    public final int SPR_MENU_ICON_STAR = 131092;
    public final int SPR_MENU_ICON_LOCK = 131093;
    public final int SPR_MENU_ICON_MUSIC = 131094;
    /**
     * On and off icons are adjacent: SPR_MENU_ICON_MUSIC_OFF = SPR_MENU_ICON_MUSIC + 1. The
     * vibration pair a few lines down follows the same step, 131099 then 131100.
     */
    public final int SPR_MENU_ICON_MUSIC_OFF = 131095;
    public final int SPR_MENU_ICON_MAIN_MENU = 131096;
    public final int SPR_MENU_ICON_CONTINUE = 131097;
    public final int SPR_MENU_ICON_RESTART = 131098;
    public final int SPR_MENU_ICON_VIBRATION = 131099;
    public final int SPR_MENU_ICON_VIBRATION_OFF = 131100;
    public final int SPR_MENU_ICON_LANGUAGE = 131101;
    public final int SPR_MENU_ICON_RESET = 131102;
    public final int SPR_MENU_ICON_CANCEL = 131103;
    public final int SPR_MENU_ICON_GET_THE_GAME = 131104;
    /**
     * Breaks the menu icon run. 196869 is 3 * 65536 + 261, next to the HUD button ids 196870 and
     * 196871, and not next to SPR_MENU_ICON_GET_THE_GAME at 131104.
     */
    public final int SPR_MENU_ICON_EXIT = 196869;
    /**
     * These four menu icons alias RID_INVALID, so each is -1 and all four are equal.
     */
    public final int SPR_MENU_ICON_MOBILE_LEAGUE = RID_INVALID;
    public final int SPR_MENU_ICON_SOUND_EFFECTS = RID_INVALID;
    public final int SPR_MENU_ICON_SOUND_EFFECTS_OFF = RID_INVALID;
    public final int SPR_MENU_ICON_TELL_A_FRIEND = RID_INVALID;
    /**
     * Scroll arrow ids use a fixed layout from 131105: idle, pressed and click for up, then the
     * same three for down. Each DOWN state therefore equals its UP state plus 3, e.g.
     * ANM_MENU_SCROLL_ARROW_DOWN_CLICK = 131107 + 3 = 131110.
     */
    public final int ANM_MENU_SCROLL_ARROW_UP = 131105;
    public final int ANM_MENU_SCROLL_ARROW_UP_PRESSED = 131106;
    public final int ANM_MENU_SCROLL_ARROW_UP_CLICK = 131107;
    public final int ANM_MENU_SCROLL_ARROW_DOWN = 131108;
    public final int ANM_MENU_SCROLL_ARROW_DOWN_PRESSED = 131109;
    public final int ANM_MENU_SCROLL_ARROW_DOWN_CLICK = 131110;
    /**
     * Continues the 131072 run at offset 39. This id and the three IMG_CAM_ICON ids from 131112 to
     * 131114 count up by one.
     */
    public final int IMG_3DBG_1 = 131111;
    public final int IMG_CAM_ICON_UP = 131112;
    public final int IMG_CAM_ICON = 131113;
    public final int IMG_CAM_ICON_ROT = 131114;
    /**
     * Last id before the track and ground block: 131115, offset 43 in the 131072 run.
     */
    public final int ANM_AIMING_POINT = 131115;
    /**
     * From here on, track, escalator and ground ids are not declared in numeric order.
     * ANM_ESCALATOR_SW is 131117, while ANM_TRACK1_S, declared several lines later, is 131116, and
     * ANM_TRACK1_NE, later still, is 131118. Look these ids up by name, because moving from one
     * declaration to the next does not give the next number.
     */
    public final int ANM_ESCALATOR_SW = 131117;
    public final int ANM_TRACK1_SW = 131143;
    public final int ANM_TRACK3_W = 131119;
    public final int ANM_TRACK_ICE = 131120;
    public final int ANM_TRACK1_SE = 131121;
    public final int ANM_TRACK3_NE = 131122;
    public final int ANM_GROUND_GRASS2 = 131123;
    /**
     * Lowest id of the tile block, 131116, one past ANM_AIMING_POINT at 131115.
     */
    public final int ANM_TRACK1_S = 131116;
    public final int ANM_GROUND_1_2 = 131124;
    public final int ANM_TRACK_SLOW = 131125;
    public final int ANM_TRACK2_W = 131126;
    /**
     * Ground ids by their two digits: 0_0 is 131127, 0_1 is 131151, 0_2 is 131133, 0_3 is 131149,
     * 1_0 is 131150, 1_1 is 131135 and 1_2 is 131124. No row-and-column formula gives these
     * values.
     */
    public final int ANM_GROUND_0_0 = 131127;
    public final int ANM_GROUND_GRASS = 131128;
    public final int ANM_TRACK2_SE = 131129;
    public final int ANM_ESCALATOR_NE = 131130;
    /**
     * Escalator ids by direction: SW 131117, NE 131130, SE 131134, NW 131140, declared out of
     * numeric order.
     */
    public final int ANM_ESCALATOR_SE = 131134;
    public final int ANM_TRACK2_S = 131131;
    public final int ANM_TRACK2_NE = 131132;
    public final int ANM_GROUND_0_2 = 131133;
    /**
     * ANM_TRACK1_ direction ids are scattered: S 131116, NE 131118, SE 131121, NW 131137, N
     * 131139, SW 131143, E 131146, W 131152.
     */
    public final int ANM_TRACK1_N = 131139;
    public final int ANM_TRACK1_NW = 131137;
    public final int ANM_GROUND_1_1 = 131135;
    public final int ANM_TRACK1_NE = 131118;
    /**
     * Far above its neighbours. 131204 lies among the ANM_SIDE ids, between ANM_SIDE4_LEFT at
     * 131203 and ANM_SIDE2_BOTTOM at 131205, not near the other track ids around 131120.
     */
    public final int ANM_TRACK3_NW = 131204;
    public final int ANM_TRACK2 = 131147;
    public final int ANM_TRACK1_E = 131146;
    public final int ANM_TRACK3 = 131145;
    /**
     * ANM_TRACK4 at 131196 also sits among the side ids. ANM_TRACK1, ANM_TRACK2 and ANM_TRACK3 are
     * 131153, 131147 and 131145, so the four numbered tracks share no common step.
     */
    public final int ANM_TRACK4 = 131196;
    public final int ANM_TRACK_METAL = 131148;
    public final int ANM_GROUND_1_0 = 131150;
    public final int ANM_TRACK1 = 131153;
    public final int ANM_ESCALATOR_NW = 131140;
    public final int ANM_GROUND_0_1 = 131151;
    public final int ANM_TRACK1_W = 131152;
    /**
     * Portrait ids are not in index order: ANM_PORTRAIT_1 is 131155 and ANM_PORTRAIT_0 is 131156,
     * with 2, 3 and 4 at 131157 to 131159. So ANM_PORTRAIT_0 + 1 is 131157, which is
     * ANM_PORTRAIT_2, not ANM_PORTRAIT_1.
     */
    public final int ANM_PORTRAIT_1 = 131155;
    public final int ANM_PORTRAIT_0 = 131156;
    public final int ANM_PORTRAIT_2 = 131157;
    public final int ANM_PORTRAIT_3 = 131158;
    public final int ANM_PORTRAIT_4 = 131159;
    /**
     * Menu portrait ids are shuffled too: indices 1, 0, 3, 4 and 2 take 131160 to 131164 in that
     * order, so ANM_MENU_PORTRAIT_2 is the highest at 131164. The locked versions further down,
     * from 196616, do follow index order.
     */
    public final int ANM_MENU_PORTRAIT_1 = 131160;
    public final int ANM_MENU_PORTRAIT_0 = 131161;
    public final int ANM_MENU_PORTRAIT_3 = 131162;
    public final int ANM_MENU_PORTRAIT_4 = 131163;
    public final int ANM_MENU_PORTRAIT_2 = 131164;
    /**
     * Trophies 2, 0 and 1 take 131165 to 131167, and the locked trophy takes 131168. The other
     * numbered trophies are in the 196608 run.
     */
    public final int ANM_ACHIEVEMENTS_TROPHY_2 = 131165;
    public final int ANM_ACHIEVEMENTS_TROPHY_0 = 131166;
    public final int ANM_ACHIEVEMENTS_TROPHY_1 = 131167;
    public final int ANM_ACHIEVEMENTS_TROPHY_LOCKED = 131168;
    /**
     * Trophies 3 to 19 take each value from 196823 to 196839 exactly once, but in shuffled order:
     * ANM_ACHIEVEMENTS_TROPHY_6 has the lowest value, 196823, and ANM_ACHIEVEMENTS_TROPHY_3 is
     * 196836.
     */
    public final int ANM_ACHIEVEMENTS_TROPHY_3 = 196836;
    public final int ANM_ACHIEVEMENTS_TROPHY_4 = 196825;
    public final int ANM_ACHIEVEMENTS_TROPHY_5 = 196833;
    public final int ANM_ACHIEVEMENTS_TROPHY_6 = 196823;
    public final int ANM_ACHIEVEMENTS_TROPHY_7 = 196829;
    public final int ANM_ACHIEVEMENTS_TROPHY_8 = 196824;
    public final int ANM_ACHIEVEMENTS_TROPHY_9 = 196834;
    public final int ANM_ACHIEVEMENTS_TROPHY_10 = 196827;
    public final int ANM_ACHIEVEMENTS_TROPHY_11 = 196828;
    public final int ANM_ACHIEVEMENTS_TROPHY_12 = 196832;
    public final int ANM_ACHIEVEMENTS_TROPHY_13 = 196826;
    public final int ANM_ACHIEVEMENTS_TROPHY_14 = 196835;
    public final int ANM_ACHIEVEMENTS_TROPHY_15 = 196831;
    public final int ANM_ACHIEVEMENTS_TROPHY_16 = 196838;
    public final int ANM_ACHIEVEMENTS_TROPHY_17 = 196837;
    public final int ANM_ACHIEVEMENTS_TROPHY_18 = 196830;
    public final int ANM_ACHIEVEMENTS_TROPHY_19 = 196839;
    /**
     * Achievement screen ids are spread out: 196820 here, 196868 for the wallpaper and 196852 for
     * the layout.
     */
    public final int ANM_ACHIEVEMENTS_BG = 196820;
    public final int ANM_ACHIEVEMENTS_BG_WALLPAPER = 196868;
    public final int ANM_ACHIEVEMENTS_LAYOUT = 196852;
    /**
     * The next values after 131169 are ANM_TRACK3_SW at 131170 and the side ids from 131171. The
     * left-wink bubble sits elsewhere, at 196626.
     */
    public final int ANM_SPEECH_BUBBLE = 131169;
    /**
     * Side, ANM_TRACK3_ and ANM_TRACK4_ ids interleave between 131170 and 131206, with no order by
     * side number or direction; for example ANM_SIDE3_LEFT is 131191 and ANM_SIDE3_RIGHT is
     * 131179.
     */
    public final int ANM_SIDE3_LEFT = 131191;
    public final int ANM_SIDE3_RIGHT = 131179;
    /**
     * These belong to the lower tile block even though they are declared among the side ids:
     * ANM_TRACK2_NW is 131142, ANM_TRACK3_E 131138, ANM_TRACK2_N 131154 and ANM_TRACK2_SW 131136.
     */
    public final int ANM_TRACK2_NW = 131142;
    public final int ANM_TRACK3_E = 131138;
    public final int ANM_TRACK2_N = 131154;
    public final int ANM_TRACK2_SW = 131136;
    public final int ANM_TRACK4_NW = 131174;
    /**
     * Jumps to the 196608 run at offset 209, while the declarations around it stay near 131180.
     */
    public final int ANM_SPEECH_TV = 196817;
    public final int ANM_SIDE4 = 131172;
    public final int ANM_SIDE3_RIGHT_BOTTOM = 131184;
    public final int ANM_SIDE1 = 131177;
    public final int ANM_SIDE4_RIGHT = 131206;
    public final int ANM_SIDE2_RIGHT = 131176;
    public final int ANM_SIDE4_BOTTOM = 131181;
    public final int ANM_SIDE2_RIGHT_BOTTOM = 131198;
    public final int ANM_SIDE1_LEFT = 131180;
    public final int ANM_SIDE4_LEFT_BOTTOM = 131200;
    public final int ANM_SIDE1_RIGHT_BOTTOM = 131183;
    public final int ANM_SIDE2 = 131175;
    public final int ANM_SIDE1_BOTTOM = 131199;
    public final int ANM_SIDE1_LEFT_BOTTOM = 131173;
    public final int ANM_SIDE1_RIGHT = 131193;
    public final int ANM_SIDE2_BOTTOM = 131205;
    public final int ANM_SIDE2_LEFT = 131171;
    public final int ANM_SIDE2_LEFT_BOTTOM = 131188;
    public final int ANM_SIDE3 = 131187;
    public final int ANM_SIDE3_BOTTOM = 131197;
    public final int ANM_SIDE3_LEFT_BOTTOM = 131194;
    public final int ANM_SIDE4_RIGHT_BOTTOM = 131192;
    public final int ANM_TRACK2_E = 131141;
    public final int ANM_TRACK3_N = 131144;
    public final int ANM_TRACK3_S = 131201;
    public final int ANM_TRACK3_SE = 131186;
    public final int ANM_TRACK4_E = 131178;
    public final int ANM_TRACK4_N = 131190;
    public final int ANM_TRACK4_S = 131202;
    public final int ANM_TRACK4_SE = 131189;
    public final int ANM_TRACK4_SW = 131185;
    public final int ANM_TRACK4_W = 131195;
    public final int ANM_TRACK3_SW = 131170;
    /**
     * Effect ids come from across the 196608 run. ANM_GAMEFX_LIGHTNING at 196670 sits between
     * ANM_GAMEPROP_GUY3 (196669) and ANM_INTRO_IMAGE_06 (196671), and ANM_GAMEFX_NUMBERS at 196840
     * is one below ANM_HUD_POWER_UP_METER_NUMBERS.
     */
    public final int ANM_GAMEFX_FIREWORKS = 196803;
    public final int ANM_GAMEFX_LIGHTNING = 196670;
    public final int ANM_GAMEFX_NUMBERS = 196840;
    /**
     * Water edge ids by direction: NW 196818, NE 196819, SW 196821, SE 196822. ANM_ACHIEVEMENTS_BG
     * at 196820 sits in the middle, so no single base plus a direction offset covers all four.
     */
    public final int ANM_GROUND_WATEREDGE_SE = 196822;
    /**
     * Medal ids are shuffled between 196802 and 196811. Debriefing SILVER is 196802, HOLE_IN_ONE
     * 196804, GOLD 196807 and BRONZE 196810; the hole effects are GOLD 196805, SILVER 196809 and
     * BRONZE 196811.
     */
    public final int ANM_DEBRIEFING_BRONZE = 196810;
    public final int ANM_DEBRIEFING_GOLD = 196807;
    public final int ANM_DEBRIEFING_HOLE_IN_ONE = 196804;
    public final int ANM_DEBRIEFING_SILVER = 196802;
    public final int ANM_GAMEFX_BALL_BUMPING = 196808;
    public final int ANM_GAMEFX_HOLE_SILVER = 196809;
    public final int ANM_GAMEFX_DUSTCLOUD = 196812;
    public final int ANM_GAMEFX_HOLE_BRONZE = 196811;
    public final int ANM_GAMEFX_HOLE_GOLD = 196805;
    /**
     * Opens a stretch of the 131072 run that goes up by one through 131219, made of the mine,
     * boost, hole, flame, wheel, token and ball ids declared further down.
     */
    public final int ANM_GAMEOBJECT_BUMPER = 131207;
    /**
     * In a different run from ANM_GAMEOBJECT_BUMPER. From here to ANM_GAMEPROP_GUY3, every
     * declaration is one above the previous, from 196627 to 196669.
     */
    public final int ANM_GAMEOBJECT_BUMPER_COLLECTING = 196627;
    public final int ANM_GAMEOBJECT_BOOST_COLLECTING = 196628;
    public final int ANM_GAMEOBJECT_SPRING_ACTIVATED = 196629;
    /**
     * Menu background ids: 01 is 196631, 02 is 196661, 03 is 196630 and 04 is 196636, so none can
     * be reached from another by its index.
     */
    public final int ANM_MENU_BG_03 = 196630;
    public final int ANM_MENU_BG_01 = 196631;
    public final int ANM_GAMEOBJECT_TOKEN_COLLECTING = 196632;
    public final int ANM_GAMEOBJECT_CONVEYOR_SW = 196633;
    public final int ANM_GAMEOBJECT_BALL_POWERUP_SUPER_IDLE = 196634;
    public final int ANM_GAMEOBJECT_TRIGGER_ACTIVATED = 196635;
    public final int ANM_MENU_BG_04 = 196636;
    public final int ANM_GAMEOBJECT_SPRING_IDLE = 196637;
    public final int ANM_GAMEOBJECT_BALL_POWERUP_SUPER_DOWN = 196638;
    public final int ANM_GAMEOBJECT_DOOR_SW_IDLE = 196639;
    public final int ANM_GAMEOBJECT_TELEPORT_EXIT_IDLE = 196640;
    public final int ANM_GAMEOBJECT_FIRETRAP_ACTIVATED = 196641;
    public final int ANM_GAMEOBJECT_CONVEYOR_NW = 196642;
    public final int ANM_GAMEOBJECT_TELEPORT_ENTRY_IDLE = 196643;
    public final int ANM_GAMEOBJECT_CONVEYOR_SE = 196644;
    public final int ANM_GAMEOBJECT_BALL_POWERUP_MAGIC = 196645;
    public final int ANM_GAMEOBJECT_DOOR_SE_IDLE = 196646;
    public final int ANM_GAMEOBJECT_BALL_POWERUP_SUPER_UP = 196647;
    public final int ANM_GAMEOBJECT_BALL_POWERUP_SUPER_LEFT = 196648;
    public final int ANM_GAMEOBJECT_BALL_POWERUP_HOMING = 196649;
    public final int ANM_GAMEOBJECT_BALL_POWERUP_SUPER_RIGHT = 196650;
    public final int ANM_GAMEOBJECT_TELEPORT_EXIT_ACTIVATED = 196651;
    public final int ANM_GAMEOBJECT_DOOR_SW_ACTIVATED = 196652;
    public final int ANM_GAMEOBJECT_BALL_POWERUP_SUPERSONIC = 196653;
    public final int ANM_GAMEOBJECT_DOOR_SE_ACTIVATED = 196654;
    public final int ANM_GAMEOBJECT_FIRETRAP_IDLE = 196655;
    public final int ANM_GAMEOBJECT_HOLE_POWERUP_HOMING = 196656;
    public final int ANM_LOADING_0 = 196657;
    public final int ANM_GAMEOBJECT_BALL_POWERUP_BRAKE = 196658;
    public final int ANM_MAP_LOCK_DISAPPEARING = 196659;
    public final int ANM_MAP_FLAG_INCOMPLETE = 196660;
    public final int ANM_MENU_BG_02 = 196661;
    public final int ANM_GAMEOBJECT_CONVEYOR_NE = 196662;
    public final int ANM_GAMEOBJECT_TELEPORT_ENTRY_ACTIVATED = 196663;
    public final int ANM_EFFECT_SPARKLES = 196664;
    public final int ANM_GAMEPROP_GUY2 = 196665;
    public final int ANM_HUD_POWER_UP_METER = 196666;
    public final int ANM_GAMEPROP_GUY1 = 196667;
    public final int ANM_GAMEPROP_PARK_BENCH = 196668;
    public final int ANM_GAMEPROP_GUY3 = 196669;
    /**
     * ANM_GAMEPROP_TRACK_SIGN_NUMBERS is 196675 and ANM_GAMEPROP_TRACK_SIGN is 196682. The
     * 196608-run ids declared from ANM_INTRO_IMAGE_06 to ANM_GAMEPROP_STAND_HOTDOG take every
     * value from 196671 to 196697, out of declaration order.
     */
    public final int ANM_GAMEPROP_TRACK_SIGN_NUMBERS = 196675;
    public final int ANM_INTRO_IMAGE_06 = 196671;
    /**
     * ANM_SIDE4_LEFT (131203) and ANM_GROUND_0_3 (131149) are tile ids from the 131072 run,
     * declared among the props.
     */
    public final int ANM_SIDE4_LEFT = 131203;
    public final int ANM_GROUND_0_3 = 131149;
    public final int ANM_GAMEPROP_FLOWERBED_135 = 196672;
    public final int ANM_GAMEPROP_FLOWERBED_45 = 196677;
    public final int ANM_GAMEPROP_ROCKS = 196673;
    public final int ANM_GAMEPROP_TRACK_SIGN = 196682;
    public final int ANM_GAMEPROP_BUSH = 196676;
    /**
     * Intro images by index: 01 is 196679, 02 is 196674, 03 is 196685, 04 is 196680, 05 is 196687
     * and 06 is 196671. ANM_INTRO_FRAME follows ANM_INTRO_IMAGE_05 at 196688.
     */
    public final int ANM_INTRO_IMAGE_01 = 196679;
    public final int ANM_GAMEPROP_GIRL1 = 196678;
    public final int ANM_GAMEPROP_STREET_LAMP = 196683;
    public final int ANM_INTRO_IMAGE_04 = 196680;
    public final int ANM_GAMEPROP_GIRL2 = 196681;
    public final int ANM_GAMEPROP_TREE = 196684;
    public final int ANM_GAMEPROP_GIRL3 = 196686;
    public final int ANM_INTRO_IMAGE_02 = 196674;
    /**
     * Token and hole ids in the 131072 run: ANM_GAMEOBJECT_HOLE_STILL is 131211 and
     * ANM_GAMEOBJECT_TOKEN is 131214, followed by the ball-in and spinning hole states at 131215
     * and 131216.
     */
    public final int ANM_GAMEOBJECT_TOKEN = 131214;
    public final int ANM_INTRO_IMAGE_03 = 196685;
    public final int ANM_GAMEOBJECT_HOLE_BALL_IN = 131215;
    public final int ANM_GAMEOBJECT_HOLE_BALL_SPINNING = 131216;
    public final int ANM_GAMEOBJECT_HOLE_STILL = 131211;
    public final int ANM_INTRO_IMAGE_05 = 196687;
    public final int ANM_INTRO_FRAME = 196688;
    public final int ANM_INTRO_STATIC = 196816;
    public final int ANM_GAMEPROP_EMPLOYEE1 = 196689;
    public final int ANM_GAMEPROP_EMPLOYEE2 = 196696;
    /**
     * Outro images are reversed: ANM_OUTRO_IMAGE_02 is 196690, one below ANM_OUTRO_IMAGE_01 at
     * 196691.
     */
    public final int ANM_OUTRO_IMAGE_02 = 196690;
    public final int ANM_OUTRO_IMAGE_01 = 196691;
    public final int ANM_GAMEPROP_GOLF_EQUIPEMENT1 = 196693;
    public final int ANM_GAMEPROP_TICKET_BOOTH = 196692;
    public final int ANM_GAMEPROP_STAND_HOTDOG = 196697;
    public final int ANM_GAMEPROP_GOLF_EQUIPEMENT2 = 196694;
    public final int ANM_GAMEPROP_STAND_ICECREAM = 196695;
    /**
     * 196701 is the value just before the five CELEBRATING ids, which start at 196702.
     */
    public final int ANM_SPEECH_BOX = 196701;
    public final int ANM_GROUND_WATEREDGE_NW = 196818;
    public final int ANM_GROUND_WATEREDGE_SW = 196821;
    public final int ANM_HUD_POWER_UP_METER_NUMBERS = 196841;
    public final int ANM_GROUND_WATEREDGE_NE = 196819;
    public final int ANM_GAMEOBJECT_HYPNOWHEEL = 131213;
    /**
     * Map ids follow a pattern: each ANM_MAP_n_HIGHLIGHT_i equals ANM_MAP_n_BACKGROUND + 1 + i.
     * Map 0 uses 131220 and 131221, map 1 uses 131222 to 131225, map 2 uses 131226 to 131229 and
     * map 3 uses 131230 to 131233. For example, ANM_MAP_2_HIGHLIGHT_1 = 131226 + 1 + 1 = 131228.
     * Map 4 keeps the pattern from 196608.
     */
    public final int ANM_MAP_0_BACKGROUND = 131220;
    public final int ANM_MAP_1_BACKGROUND = 131222;
    public final int ANM_MAP_2_BACKGROUND = 131226;
    public final int ANM_MAP_3_BACKGROUND = 131230;
    public final int ANM_MAP_2_HIGHLIGHT_0 = 131227;
    public final int ANM_MAP_1_HIGHLIGHT_0 = 131223;
    public final int ANM_MAP_3_HIGHLIGHT_0 = 131231;
    public final int ANM_MAP_1_HIGHLIGHT_2 = 131225;
    public final int ANM_MAP_3_HIGHLIGHT_1 = 131232;
    public final int ANM_MAP_2_HIGHLIGHT_1 = 131228;
    public final int ANM_MAP_1_HIGHLIGHT_1 = 131224;
    public final int ANM_MAP_3_HIGHLIGHT_2 = 131233;
    public final int ANM_MAP_2_HIGHLIGHT_2 = 131229;
    /**
     * Falls in the game-object stretch that starts with ANM_GAMEOBJECT_BUMPER at 131207, three
     * above it.
     */
    public final int ANM_GAMEOBJECT_SPEED_BOOST = 131210;
    /**
     * Character ids, by number, angle and state, lie between 196712 and 196801 with no formula
     * linking the name to the value. The angles in these names are 0, 45, 135, 180, 225 and 315.
     * Use the named constant for each case.
     */
    public final int ANM_GAMEOBJECT_CHARACTER_01_135_IDLE = 196734;
    public final int ANM_GAMEOBJECT_CHARACTER_01_135_SWING2 = 196771;
    public final int ANM_GAMEOBJECT_CHARACTER_02_45_SWING1 = 196751;
    public final int ANM_GAMEOBJECT_CHARACTER_01_0_IDLE = 196769;
    public final int ANM_GAMEOBJECT_CHARACTER_02_45_SWING2 = 196750;
    public final int ANM_GAMEOBJECT_CHARACTER_01_0_SWING1 = 196739;
    public final int ANM_GAMEOBJECT_CHARACTER_02_45_IDLE = 196755;
    public final int ANM_GAMEOBJECT_CHARACTER_01_0_SWING2 = 196763;
    public final int ANM_GAMEOBJECT_CHARACTER_02_180_IDLE = 196737;
    public final int ANM_GAMEOBJECT_CHARACTER_01_180_IDLE = 196764;
    public final int ANM_GAMEOBJECT_CHARACTER_01_180_SWING1 = 196756;
    public final int ANM_GAMEOBJECT_CHARACTER_01_135_SWING1 = 196716;
    public final int ANM_GAMEOBJECT_CHARACTER_02_180_SWING1 = 196725;
    public final int ANM_GAMEOBJECT_CHARACTER_01_180_SWING2 = 196762;
    public final int ANM_GAMEOBJECT_CHARACTER_02_135_IDLE = 196728;
    public final int ANM_GAMEOBJECT_CHARACTER_02_180_SWING2 = 196774;
    public final int ANM_GAMEOBJECT_CHARACTER_02_135_SWING1 = 196718;
    public final int ANM_GAMEOBJECT_CHARACTER_02_315_IDLE = 196775;
    public final int ANM_GAMEOBJECT_CHARACTER_02_315_SWING1 = 196754;
    public final int ANM_GAMEOBJECT_CHARACTER_02_0_IDLE = 196740;
    public final int ANM_GAMEOBJECT_CHARACTER_02_315_SWING2 = 196776;
    public final int ANM_GAMEOBJECT_CHARACTER_02_0_SWING1 = 196738;
    public final int ANM_GAMEOBJECT_CHARACTER_01_315_SWING2 = 196721;
    public final int ANM_GAMEOBJECT_CHARACTER_02_0_SWING2 = 196724;
    public final int ANM_GAMEOBJECT_CHARACTER_01_315_IDLE = 196729;
    public final int ANM_GAMEOBJECT_CHARACTER_01_225_IDLE = 196758;
    public final int ANM_GAMEOBJECT_CHARACTER_02_135_SWING2 = 196773;
    public final int ANM_GAMEOBJECT_CHARACTER_02_225_SWING1 = 196733;
    public final int ANM_GAMEOBJECT_CHARACTER_02_225_SWING2 = 196770;
    public final int ANM_GAMEOBJECT_CHARACTER_01_315_SWING1 = 196717;
    public final int ANM_GAMEOBJECT_CHARACTER_02_225_IDLE = 196760;
    public final int ANM_GAMEOBJECT_CHARACTER_01_225_SWING1 = 196719;
    public final int ANM_GAMEOBJECT_CHARACTER_01_45_IDLE = 196757;
    public final int ANM_GAMEOBJECT_CHARACTER_03_315_SWING2 = 196732;
    public final int ANM_GAMEOBJECT_CHARACTER_01_45_SWING1 = 196744;
    public final int ANM_GAMEOBJECT_CHARACTER_01_45_SWING2 = 196753;
    public final int ANM_GAMEOBJECT_CHARACTER_03_0_IDLE = 196749;
    public final int ANM_GAMEOBJECT_CHARACTER_03_0_SWING1 = 196745;
    public final int ANM_GAMEOBJECT_CHARACTER_03_0_SWING2 = 196765;
    public final int ANM_GAMEOBJECT_CHARACTER_01_225_SWING2 = 196752;
    public final int ANM_GAMEOBJECT_CHARACTER_03_135_IDLE = 196720;
    public final int ANM_GAMEOBJECT_CHARACTER_03_135_SWING1 = 196759;
    public final int ANM_GAMEOBJECT_CHARACTER_03_135_SWING2 = 196767;
    public final int ANM_GAMEOBJECT_CHARACTER_03_180_IDLE = 196766;
    public final int ANM_GAMEOBJECT_CHARACTER_03_180_SWING1 = 196772;
    public final int ANM_GAMEOBJECT_CHARACTER_03_180_SWING2 = 196735;
    public final int ANM_GAMEOBJECT_CHARACTER_03_225_IDLE = 196713;
    public final int ANM_GAMEOBJECT_CHARACTER_03_225_SWING1 = 196726;
    /**
     * Celebrating ids step by character number: CHARACTER_0n_CELEBRATING = 196701 + n, from 196702
     * for 01 to 196706 for 05, even though they are declared out of order.
     */
    public final int ANM_GAMEOBJECT_CHARACTER_01_CELEBRATING = 196702;
    public final int ANM_GAMEOBJECT_CHARACTER_03_225_SWING2 = 196731;
    public final int ANM_GAMEOBJECT_CHARACTER_03_315_IDLE = 196730;
    public final int ANM_GAMEOBJECT_CHARACTER_03_315_SWING1 = 196761;
    public final int ANM_GAMEOBJECT_CHARACTER_03_45_SWING2 = 196712;
    public final int ANM_GAMEOBJECT_CHARACTER_03_45_IDLE = 196723;
    public final int ANM_GAMEOBJECT_CHARACTER_03_45_SWING1 = 196736;
    public final int ANM_GAMEOBJECT_CHARACTER_03_CELEBRATING = 196704;
    /**
     * Failure ids follow straight after: CHARACTER_0n_FAILURE = 196706 + n, so
     * CHARACTER_03_FAILURE is 196709 and CHARACTER_05_FAILURE is 196711.
     */
    public final int ANM_GAMEOBJECT_CHARACTER_03_FAILURE = 196709;
    /**
     * Ball ids end the 131072 game-object stretch: shadow 131217, ball 131218, disappear 131219,
     * declared in a different order.
     */
    public final int ANM_GAMEOBJECT_BALL_SHADOW = 131217;
    public final int ANM_GAMEOBJECT_BALL_DISAPPEAR = 131219;
    public final int ANM_GAMEOBJECT_BALL = 131218;
    public final int ANM_GAMEOBJECT_CHARACTER_02_CELEBRATING = 196703;
    public final int ANM_GAMEOBJECT_CHARACTER_02_FAILURE = 196708;
    public final int ANM_GAMEOBJECT_CHARACTER_01_FAILURE = 196707;
    public final int ANM_GAMEOBJECT_CHARACTER_04_0_SWING1 = 196748;
    public final int ANM_GAMEOBJECT_CHARACTER_04_0_SWING2 = 196779;
    public final int ANM_GAMEOBJECT_CHARACTER_04_0_IDLE = 196722;
    public final int ANM_GAMEOBJECT_CHARACTER_04_180_SWING2 = 196741;
    public final int ANM_GAMEOBJECT_CHARACTER_04_180_SWING1 = 196715;
    public final int ANM_GAMEOBJECT_CHARACTER_04_180_IDLE = 196768;
    public final int ANM_GAMEOBJECT_CHARACTER_04_135_SWING1 = 196777;
    public final int ANM_GAMEOBJECT_CHARACTER_04_135_IDLE = 196743;
    public final int ANM_GAMEOBJECT_CHARACTER_04_135_SWING2 = 196780;
    public final int ANM_GAMEOBJECT_CHARACTER_04_225_IDLE = 196727;
    public final int ANM_GAMEOBJECT_CHARACTER_04_225_SWING1 = 196784;
    public final int ANM_GAMEOBJECT_CHARACTER_04_225_SWING2 = 196714;
    public final int ANM_GAMEOBJECT_CHARACTER_04_315_IDLE = 196746;
    public final int ANM_GAMEOBJECT_CHARACTER_04_45_SWING2 = 196782;
    public final int ANM_GAMEOBJECT_CHARACTER_04_315_SWING1 = 196747;
    public final int ANM_GAMEOBJECT_CHARACTER_04_315_SWING2 = 196781;
    public final int ANM_GAMEOBJECT_CHARACTER_04_45_SWING1 = 196778;
    public final int ANM_GAMEOBJECT_CHARACTER_04_45_IDLE = 196783;
    public final int ANM_GAMEOBJECT_CHARACTER_05_0_SWING2 = 196796;
    /**
     * Medal flag ids go bronze 196698, silver 196699, gold 196700. ANM_MAP_FLAG_INCOMPLETE at
     * 196660 and ANM_MAP_FLAG_HOLE_IN_ONE at 196806 are apart from these three.
     */
    public final int ANM_MAP_FLAG_BRONZE = 196698;
    public final int ANM_MAP_FLAG_GOLD = 196700;
    public final int ANM_GAMEOBJECT_CHARACTER_05_0_IDLE = 196798;
    public final int ANM_MAP_FLAG_SILVER = 196699;
    public final int ANM_GAMEOBJECT_CHARACTER_05_225_SWING1 = 196789;
    public final int ANM_GAMEOBJECT_CHARACTER_05_225_IDLE = 196788;
    public final int ANM_GAMEOBJECT_CHARACTER_05_225_SWING2 = 196785;
    public final int ANM_GAMEOBJECT_CHARACTER_05_315_IDLE = 196794;
    public final int ANM_GAMEOBJECT_CHARACTER_05_315_SWING1 = 196786;
    public final int ANM_GAMEOBJECT_CHARACTER_05_315_SWING2 = 196793;
    public final int ANM_GAMEOBJECT_CHARACTER_05_180_IDLE = 196800;
    public final int ANM_GAMEOBJECT_CHARACTER_05_135_IDLE = 196797;
    public final int ANM_GAMEOBJECT_CHARACTER_05_135_SWING1 = 196790;
    public final int ANM_GAMEOBJECT_CHARACTER_05_135_SWING2 = 196799;
    /**
     * Character 05 has most of its ids between 196785 and 196801, but this one is 196742, among
     * the values of characters 01 to 04.
     */
    public final int ANM_GAMEOBJECT_CHARACTER_05_180_SWING1 = 196742;
    public final int ANM_GAMEOBJECT_CHARACTER_05_45_IDLE = 196791;
    public final int ANM_GAMEOBJECT_CHARACTER_05_45_SWING1 = 196787;
    public final int ANM_GAMEOBJECT_CHARACTER_05_0_SWING1 = 196792;
    public final int ANM_GAMEOBJECT_CHARACTER_05_180_SWING2 = 196795;
    public final int ANM_GAMEOBJECT_CHARACTER_05_45_SWING2 = 196801;
    public final int ANM_GAMEOBJECT_CHARACTER_05_CELEBRATING = 196706;
    public final int ANM_GAMEOBJECT_CHARACTER_04_CELEBRATING = 196705;
    public final int ANM_GAMEOBJECT_CHARACTER_05_FAILURE = 196711;
    public final int ANM_GAMEOBJECT_CHARACTER_04_FAILURE = 196710;
    /**
     * ANM_GAMEOBJECT_PRIZE (196813) and ANM_MAP_SECRET_LEVEL (196814) sit just below
     * ANM_MAP_SECRET_LEVEL_LOCKED (196815), which in turn is one below ANM_INTRO_STATIC.
     */
    public final int ANM_GAMEOBJECT_PRIZE = 196813;
    /**
     * Between ANM_GAMEOBJECT_HOLE_STILL at 131211 and ANM_GAMEOBJECT_HYPNOWHEEL at 131213.
     */
    public final int ANM_GAMEOBJECT_GREEN_FLAME = 131212;
    public final int ANM_MAP_SECRET_LEVEL_LOCKED = 196815;
    /**
     * The lock ids 196614 and 196615 come straight after ANM_MAP_FLAG_SELECTOR at 196613.
     */
    public final int ANM_MAP_LOCK = 196614;
    public final int ANM_MAP_SMALL_LOCK = 196615;
    /**
     * Unlike the unlocked menu portraits, the locked ones follow index order:
     * ANM_MENU_PORTRAIT_k_LOCKED = 196616 + k, e.g. 196618 for k = 2. They are declared in the
     * order 2, 0, 1, 3, 4 but hold 196616 to 196620.
     */
    public final int ANM_MENU_PORTRAIT_2_LOCKED = 196618;
    public final int ANM_MENU_PORTRAIT_0_LOCKED = 196616;
    public final int ANM_MENU_PORTRAIT_1_LOCKED = 196617;
    public final int ANM_MENU_PORTRAIT_3_LOCKED = 196619;
    public final int ANM_MENU_PORTRAIT_4_LOCKED = 196620;
    public final int ANM_MAP_SECRET_LEVEL = 196814;
    public final int ANM_MAP_FLAG_HOLE_IN_ONE = 196806;
    /**
     * The mine ids are one apart but reversed: the explosion is 131208 and the mine is 131209.
     */
    public final int ANM_GAMEOBJECT_SMALL_MINE_EXPLOSION = 131208;
    public final int ANM_GAMEOBJECT_SMALL_MINE = 131209;
    /**
     * 196864 is one above ANM_MAP_1_RIDE01 at 196863.
     */
    public final int ANM_HUD_CHARACTER_ARROW = 196864;
    /**
     * Meter and camera arrow ids are consecutive, 196621 to 196623. The snap trap, trigger idle
     * and left-wink bubble below carry on to 196626.
     */
    public final int ANM_HUD_POPULARITY_METER = 196621;
    public final int ANM_HUD_POWER_METER = 196622;
    public final int ANM_HUD_CAMERA_ARROWS = 196623;
    /**
     * These two button ids, 196870 and 196871, are the last values before PIXELDATA_0 at 196872.
     */
    public final int ANM_HUD_BUTTON_POWER_UP = 196870;
    public final int ANM_HUD_BUTTON_STROKE = 196871;
    public final int ANM_GAMEOBJECT_SNAPTRAP = 196624;
    public final int ANM_GAMEOBJECT_TRIGGER_IDLE = 196625;
    public final int ANM_SPEECH_BUBBLE_LEFT_WINK = 196626;
    /**
     * Aliased to RID_INVALID, while the meter ids around it have real values.
     */
    public final int ANM_HUD_POWER_UP_DUST = RID_INVALID;
    /**
     * Ride ids for maps 1 to 4 are spread over 196853 to 196863 in no map or index order. For
     * example, ANM_MAP_1_RIDE01 is 196863 but ANM_MAP_1_RIDE03 is 196855, with ANM_MAP_LAYOUT at
     * 196854 in between.
     */
    public final int ANM_MAP_1_RIDE02 = 196861;
    public final int ANM_MAP_1_RIDE03 = 196855;
    public final int ANM_MAP_1_RIDE01 = 196863;
    public final int ANM_MAP_2_RIDE03 = 196853;
    public final int ANM_MAP_3_RIDE01 = 196858;
    public final int ANM_MAP_3_RIDE02 = 196859;
    public final int ANM_MAP_3_RIDE03 = 196857;
    /**
     * First entry of the 196608 run (3 * 65536 + 0). It repeats the background-then-highlight
     * layout of maps 0 to 3: ANM_MAP_4_HIGHLIGHT_i = 196608 + 1 + i, up to 196611.
     */
    public final int ANM_MAP_4_BACKGROUND = 196608;
    public final int ANM_MAP_4_HIGHLIGHT_0 = 196609;
    public final int ANM_MAP_4_HIGHLIGHT_1 = 196610;
    public final int ANM_MAP_4_HIGHLIGHT_2 = 196611;
    public final int ANM_MAP_4_RIDE02 = 196862;
    public final int ANM_MAP_4_RIDE03 = 196856;
    public final int ANM_MAP_4_RIDE01 = 196860;
    /**
     * ANM_MAP_ARROWS (196612) and ANM_MAP_FLAG_SELECTOR (196613) follow straight after the map 4
     * highlights.
     */
    public final int ANM_MAP_ARROWS = 196612;
    public final int ANM_MAP_0_HIGHLIGHT_0 = 131221;
    public final int ANM_MAP_FLAG_SELECTOR = 196613;
    public final int ANM_MAP_LAYOUT = 196854;
    /**
     * Cutscene ids take each value from 196842 to 196851, but backgrounds and characters
     * interleave: character 01 is 196842 and background 01 is 196843, while background 04 holds
     * the top value, 196851.
     */
    public final int ANM_CUTSCENE_BG_01 = 196843;
    public final int ANM_CUTSCENE_BG_02 = 196846;
    public final int ANM_CUTSCENE_BG_03 = 196849;
    public final int ANM_CUTSCENE_BG_04 = 196851;
    public final int ANM_CUTSCENE_BG_05 = 196848;
    public final int ANM_CUTSCENE_CHARACTER_01 = 196842;
    public final int ANM_CUTSCENE_CHARACTER_02 = 196850;
    public final int ANM_CUTSCENE_CHARACTER_03 = 196844;
    public final int ANM_CUTSCENE_CHARACTER_04 = 196845;
    public final int ANM_CUTSCENE_CHARACTER_05 = 196847;
    public final int ANM_MENU_ICON_CHOCCLUB = 196865;
    public final int ANM_DCHOC_CHOCCLUB = 196866;
    /**
     * 196867, just after the two animation ids at 196865 and 196866 and just before
     * ANM_ACHIEVEMENTS_BG_WALLPAPER at 196868.
     */
    public final int SPR_GAME_TITLE = 196867;
    /**
     * From here to ANM_MENU_SCROLL_ARROW_RIGHT, every id is RID_INVALID. That includes the left
     * and right scroll arrows, whose up and down counterparts have real ids from 131105.
     */
    public final int ANM_HUD_SOFTKEY_BG_COMMENT = RID_INVALID;
    public final int ANM_HUD_SOFTKEY_BG_POWERUP = RID_INVALID;
    public final int ANM_HUD_SOFTKEY_BG_PLAY = RID_INVALID;
    public final int ANM_HUD_POWER_UP_4 = RID_INVALID;
    public final int ANM_HUD_POWER_UP_3 = RID_INVALID;
    public final int ANM_HUD_POWER_UP_2 = RID_INVALID;
    public final int ANM_HUD_POWER_UP_1 = RID_INVALID;
    public final int ANM_HUD_POWER_UP_0 = RID_INVALID;
    public final int ANM_IPHONE_BUTTON_BACK_IDLE = RID_INVALID;
    public final int ANM_IPHONE_BUTTON_BACK_HIGHLIGHT = RID_INVALID;
    public final int ANM_IPHONE_BUTTON_CONTINUE_IDLE = RID_INVALID;
    public final int ANM_IPHONE_BUTTON_CONTINUE_HIGHLIGHT = RID_INVALID;
    public final int ANM_IPHONE_BUTTON_OK_IDLE = RID_INVALID;
    public final int ANM_IPHONE_BUTTON_OK_HIGHLIGHT = RID_INVALID;
    public final int ANM_MENU_SCROLL_ARROW_LEFT = RID_INVALID;
    public final int ANM_IPHONE_MENU_BUTTON_IDLE = RID_INVALID;
    public final int ANM_MENU_SCROLL_ARROW_LEFT_CLICK = RID_INVALID;
    public final int ANM_IPHONE_MENU_BUTTON_HIGHLIGHT = RID_INVALID;
    public final int ANM_MENU_SCROLL_ARROW_RIGHT_CLICK = RID_INVALID;
    public final int ANM_MENU_SCROLL_ARROW_RIGHT = RID_INVALID;
    /**
     * PIXELDATA_n ids count up by one within a run but jump at each multiple of 65536. PIXELDATA_0
     * to PIXELDATA_10 take 196872 to 196882, offsets 264 to 274 of the 196608 run, right after
     * ANM_HUD_BUTTON_STROKE. So PIXELDATA_n = 196872 + n holds only for n up to 10.
     */
    public final int PIXELDATA_0 = 196872;
    public final int PIXELDATA_1 = 196873;
    public final int PIXELDATA_2 = 196874;
    public final int PIXELDATA_3 = 196875;
    public final int PIXELDATA_4 = 196876;
    public final int PIXELDATA_5 = 196877;
    public final int PIXELDATA_6 = 196878;
    public final int PIXELDATA_7 = 196879;
    public final int PIXELDATA_8 = 196880;
    public final int PIXELDATA_9 = 196881;
    public final int PIXELDATA_10 = 196882;
    /**
     * PIXELDATA_11 restarts at 4 * 65536 = 262144, not 196883. The run covers PIXELDATA_11 to
     * PIXELDATA_96, so PIXELDATA_n = 262144 + (n - 11) there; for example PIXELDATA_50 = 262183.
     */
    public final int PIXELDATA_11 = 262144;
    public final int PIXELDATA_12 = 262145;
    public final int PIXELDATA_13 = 262146;
    public final int PIXELDATA_14 = 262147;
    public final int PIXELDATA_15 = 262148;
    public final int PIXELDATA_16 = 262149;
    public final int PIXELDATA_17 = 262150;
    public final int PIXELDATA_18 = 262151;
    public final int PIXELDATA_19 = 262152;
    public final int PIXELDATA_20 = 262153;
    public final int PIXELDATA_21 = 262154;
    public final int PIXELDATA_22 = 262155;
    public final int PIXELDATA_23 = 262156;
    public final int PIXELDATA_24 = 262157;
    public final int PIXELDATA_25 = 262158;
    public final int PIXELDATA_26 = 262159;
    public final int PIXELDATA_27 = 262160;
    public final int PIXELDATA_28 = 262161;
    public final int PIXELDATA_29 = 262162;
    public final int PIXELDATA_30 = 262163;
    public final int PIXELDATA_31 = 262164;
    public final int PIXELDATA_32 = 262165;
    public final int PIXELDATA_33 = 262166;
    public final int PIXELDATA_34 = 262167;
    public final int PIXELDATA_35 = 262168;
    public final int PIXELDATA_36 = 262169;
    public final int PIXELDATA_37 = 262170;
    public final int PIXELDATA_38 = 262171;
    public final int PIXELDATA_39 = 262172;
    public final int PIXELDATA_40 = 262173;
    public final int PIXELDATA_41 = 262174;
    public final int PIXELDATA_42 = 262175;
    public final int PIXELDATA_43 = 262176;
    public final int PIXELDATA_44 = 262177;
    public final int PIXELDATA_45 = 262178;
    public final int PIXELDATA_46 = 262179;
    public final int PIXELDATA_47 = 262180;
    public final int PIXELDATA_48 = 262181;
    public final int PIXELDATA_49 = 262182;
    public final int PIXELDATA_50 = 262183;
    public final int PIXELDATA_51 = 262184;
    public final int PIXELDATA_52 = 262185;
    public final int PIXELDATA_53 = 262186;
    public final int PIXELDATA_54 = 262187;
    public final int PIXELDATA_55 = 262188;
    public final int PIXELDATA_56 = 262189;
    public final int PIXELDATA_57 = 262190;
    public final int PIXELDATA_58 = 262191;
    public final int PIXELDATA_59 = 262192;
    public final int PIXELDATA_60 = 262193;
    public final int PIXELDATA_61 = 262194;
    public final int PIXELDATA_62 = 262195;
    public final int PIXELDATA_63 = 262196;
    public final int PIXELDATA_64 = 262197;
    public final int PIXELDATA_65 = 262198;
    public final int PIXELDATA_66 = 262199;
    public final int PIXELDATA_67 = 262200;
    public final int PIXELDATA_68 = 262201;
    public final int PIXELDATA_69 = 262202;
    public final int PIXELDATA_70 = 262203;
    public final int PIXELDATA_71 = 262204;
    public final int PIXELDATA_72 = 262205;
    public final int PIXELDATA_73 = 262206;
    public final int PIXELDATA_74 = 262207;
    public final int PIXELDATA_75 = 262208;
    public final int PIXELDATA_76 = 262209;
    public final int PIXELDATA_77 = 262210;
    public final int PIXELDATA_78 = 262211;
    public final int PIXELDATA_79 = 262212;
    public final int PIXELDATA_80 = 262213;
    public final int PIXELDATA_81 = 262214;
    public final int PIXELDATA_82 = 262215;
    public final int PIXELDATA_83 = 262216;
    public final int PIXELDATA_84 = 262217;
    public final int PIXELDATA_85 = 262218;
    public final int PIXELDATA_86 = 262219;
    public final int PIXELDATA_87 = 262220;
    public final int PIXELDATA_88 = 262221;
    public final int PIXELDATA_89 = 262222;
    public final int PIXELDATA_90 = 262223;
    public final int PIXELDATA_91 = 262224;
    public final int PIXELDATA_92 = 262225;
    public final int PIXELDATA_93 = 262226;
    public final int PIXELDATA_94 = 262227;
    public final int PIXELDATA_95 = 262228;
    public final int PIXELDATA_96 = 262229;
    /**
     * 5 * 65536 = 327680 starts the run PIXELDATA_97 to PIXELDATA_134, offsets 0 to 37; for
     * example PIXELDATA_120 = 327680 + 23 = 327703.
     */
    public final int PIXELDATA_97 = 327680;
    public final int PIXELDATA_98 = 327681;
    public final int PIXELDATA_99 = 327682;
    public final int PIXELDATA_100 = 327683;
    public final int PIXELDATA_101 = 327684;
    public final int PIXELDATA_102 = 327685;
    public final int PIXELDATA_103 = 327686;
    public final int PIXELDATA_104 = 327687;
    public final int PIXELDATA_105 = 327688;
    public final int PIXELDATA_106 = 327689;
    public final int PIXELDATA_107 = 327690;
    public final int PIXELDATA_108 = 327691;
    public final int PIXELDATA_109 = 327692;
    public final int PIXELDATA_110 = 327693;
    public final int PIXELDATA_111 = 327694;
    public final int PIXELDATA_112 = 327695;
    public final int PIXELDATA_113 = 327696;
    public final int PIXELDATA_114 = 327697;
    public final int PIXELDATA_115 = 327698;
    public final int PIXELDATA_116 = 327699;
    public final int PIXELDATA_117 = 327700;
    public final int PIXELDATA_118 = 327701;
    public final int PIXELDATA_119 = 327702;
    public final int PIXELDATA_120 = 327703;
    public final int PIXELDATA_121 = 327704;
    public final int PIXELDATA_122 = 327705;
    public final int PIXELDATA_123 = 327706;
    public final int PIXELDATA_124 = 327707;
    public final int PIXELDATA_125 = 327708;
    public final int PIXELDATA_126 = 327709;
    public final int PIXELDATA_127 = 327710;
    public final int PIXELDATA_128 = 327711;
    public final int PIXELDATA_129 = 327712;
    public final int PIXELDATA_130 = 327713;
    public final int PIXELDATA_131 = 327714;
    public final int PIXELDATA_132 = 327715;
    public final int PIXELDATA_133 = 327716;
    public final int PIXELDATA_134 = 327717;
    /**
     * 6 * 65536 = 393216 starts the longest PIXELDATA run, PIXELDATA_135 to PIXELDATA_240, offsets
     * 0 to 105; for example PIXELDATA_200 = 393216 + 65 = 393281.
     */
    public final int PIXELDATA_135 = 393216;
    public final int PIXELDATA_136 = 393217;
    public final int PIXELDATA_137 = 393218;
    public final int PIXELDATA_138 = 393219;
    public final int PIXELDATA_139 = 393220;
    public final int PIXELDATA_140 = 393221;
    public final int PIXELDATA_141 = 393222;
    public final int PIXELDATA_142 = 393223;
    public final int PIXELDATA_143 = 393224;
    public final int PIXELDATA_144 = 393225;
    public final int PIXELDATA_145 = 393226;
    public final int PIXELDATA_146 = 393227;
    public final int PIXELDATA_147 = 393228;
    public final int PIXELDATA_148 = 393229;
    public final int PIXELDATA_149 = 393230;
    public final int PIXELDATA_150 = 393231;
    public final int PIXELDATA_151 = 393232;
    public final int PIXELDATA_152 = 393233;
    public final int PIXELDATA_153 = 393234;
    public final int PIXELDATA_154 = 393235;
    public final int PIXELDATA_155 = 393236;
    public final int PIXELDATA_156 = 393237;
    public final int PIXELDATA_157 = 393238;
    public final int PIXELDATA_158 = 393239;
    public final int PIXELDATA_159 = 393240;
    public final int PIXELDATA_160 = 393241;
    public final int PIXELDATA_161 = 393242;
    public final int PIXELDATA_162 = 393243;
    public final int PIXELDATA_163 = 393244;
    public final int PIXELDATA_164 = 393245;
    public final int PIXELDATA_165 = 393246;
    public final int PIXELDATA_166 = 393247;
    public final int PIXELDATA_167 = 393248;
    public final int PIXELDATA_168 = 393249;
    public final int PIXELDATA_169 = 393250;
    public final int PIXELDATA_170 = 393251;
    public final int PIXELDATA_171 = 393252;
    public final int PIXELDATA_172 = 393253;
    public final int PIXELDATA_173 = 393254;
    public final int PIXELDATA_174 = 393255;
    public final int PIXELDATA_175 = 393256;
    public final int PIXELDATA_176 = 393257;
    public final int PIXELDATA_177 = 393258;
    public final int PIXELDATA_178 = 393259;
    public final int PIXELDATA_179 = 393260;
    public final int PIXELDATA_180 = 393261;
    public final int PIXELDATA_181 = 393262;
    public final int PIXELDATA_182 = 393263;
    public final int PIXELDATA_183 = 393264;
    public final int PIXELDATA_184 = 393265;
    public final int PIXELDATA_185 = 393266;
    public final int PIXELDATA_186 = 393267;
    public final int PIXELDATA_187 = 393268;
    public final int PIXELDATA_188 = 393269;
    public final int PIXELDATA_189 = 393270;
    public final int PIXELDATA_190 = 393271;
    public final int PIXELDATA_191 = 393272;
    public final int PIXELDATA_192 = 393273;
    public final int PIXELDATA_193 = 393274;
    public final int PIXELDATA_194 = 393275;
    public final int PIXELDATA_195 = 393276;
    public final int PIXELDATA_196 = 393277;
    public final int PIXELDATA_197 = 393278;
    public final int PIXELDATA_198 = 393279;
    public final int PIXELDATA_199 = 393280;
    public final int PIXELDATA_200 = 393281;
    public final int PIXELDATA_201 = 393282;
    public final int PIXELDATA_202 = 393283;
    public final int PIXELDATA_203 = 393284;
    public final int PIXELDATA_204 = 393285;
    public final int PIXELDATA_205 = 393286;
    public final int PIXELDATA_206 = 393287;
    public final int PIXELDATA_207 = 393288;
    public final int PIXELDATA_208 = 393289;
    public final int PIXELDATA_209 = 393290;
    public final int PIXELDATA_210 = 393291;
    public final int PIXELDATA_211 = 393292;
    public final int PIXELDATA_212 = 393293;
    public final int PIXELDATA_213 = 393294;
    public final int PIXELDATA_214 = 393295;
    public final int PIXELDATA_215 = 393296;
    public final int PIXELDATA_216 = 393297;
    public final int PIXELDATA_217 = 393298;
    public final int PIXELDATA_218 = 393299;
    public final int PIXELDATA_219 = 393300;
    public final int PIXELDATA_220 = 393301;
    public final int PIXELDATA_221 = 393302;
    public final int PIXELDATA_222 = 393303;
    public final int PIXELDATA_223 = 393304;
    public final int PIXELDATA_224 = 393305;
    public final int PIXELDATA_225 = 393306;
    public final int PIXELDATA_226 = 393307;
    public final int PIXELDATA_227 = 393308;
    public final int PIXELDATA_228 = 393309;
    public final int PIXELDATA_229 = 393310;
    public final int PIXELDATA_230 = 393311;
    public final int PIXELDATA_231 = 393312;
    public final int PIXELDATA_232 = 393313;
    public final int PIXELDATA_233 = 393314;
    public final int PIXELDATA_234 = 393315;
    public final int PIXELDATA_235 = 393316;
    public final int PIXELDATA_236 = 393317;
    public final int PIXELDATA_237 = 393318;
    public final int PIXELDATA_238 = 393319;
    public final int PIXELDATA_239 = 393320;
    public final int PIXELDATA_240 = 393321;
    /**
     * 7 * 65536 = 458752 starts PIXELDATA_241 to PIXELDATA_268, offsets 0 to 27; for example
     * PIXELDATA_260 = 458752 + 19 = 458771.
     */
    public final int PIXELDATA_241 = 458752;
    public final int PIXELDATA_242 = 458753;
    public final int PIXELDATA_243 = 458754;
    public final int PIXELDATA_244 = 458755;
    public final int PIXELDATA_245 = 458756;
    public final int PIXELDATA_246 = 458757;
    public final int PIXELDATA_247 = 458758;
    public final int PIXELDATA_248 = 458759;
    public final int PIXELDATA_249 = 458760;
    public final int PIXELDATA_250 = 458761;
    public final int PIXELDATA_251 = 458762;
    public final int PIXELDATA_252 = 458763;
    public final int PIXELDATA_253 = 458764;
    public final int PIXELDATA_254 = 458765;
    public final int PIXELDATA_255 = 458766;
    public final int PIXELDATA_256 = 458767;
    public final int PIXELDATA_257 = 458768;
    public final int PIXELDATA_258 = 458769;
    public final int PIXELDATA_259 = 458770;
    public final int PIXELDATA_260 = 458771;
    public final int PIXELDATA_261 = 458772;
    public final int PIXELDATA_262 = 458773;
    public final int PIXELDATA_263 = 458774;
    public final int PIXELDATA_264 = 458775;
    public final int PIXELDATA_265 = 458776;
    public final int PIXELDATA_266 = 458777;
    public final int PIXELDATA_267 = 458778;
    public final int PIXELDATA_268 = 458779;
    /**
     * 8 * 65536 = 524288 starts PIXELDATA_269 to PIXELDATA_315; for example PIXELDATA_300 = 524288
     * + 31 = 524319.
     */
    public final int PIXELDATA_269 = 524288;
    public final int PIXELDATA_270 = 524289;
    public final int PIXELDATA_271 = 524290;
    public final int PIXELDATA_272 = 524291;
    public final int PIXELDATA_273 = 524292;
    public final int PIXELDATA_274 = 524293;
    public final int PIXELDATA_275 = 524294;
    public final int PIXELDATA_276 = 524295;
    public final int PIXELDATA_277 = 524296;
    public final int PIXELDATA_278 = 524297;
    public final int PIXELDATA_279 = 524298;
    public final int PIXELDATA_280 = 524299;
    public final int PIXELDATA_281 = 524300;
    public final int PIXELDATA_282 = 524301;
    public final int PIXELDATA_283 = 524302;
    public final int PIXELDATA_284 = 524303;
    public final int PIXELDATA_285 = 524304;
    public final int PIXELDATA_286 = 524305;
    public final int PIXELDATA_287 = 524306;
    public final int PIXELDATA_288 = 524307;
    public final int PIXELDATA_289 = 524308;
    public final int PIXELDATA_290 = 524309;
    public final int PIXELDATA_291 = 524310;
    public final int PIXELDATA_292 = 524311;
    public final int PIXELDATA_293 = 524312;
    public final int PIXELDATA_294 = 524313;
    public final int PIXELDATA_295 = 524314;
    public final int PIXELDATA_296 = 524315;
    public final int PIXELDATA_297 = 524316;
    public final int PIXELDATA_298 = 524317;
    public final int PIXELDATA_299 = 524318;
    public final int PIXELDATA_300 = 524319;
    public final int PIXELDATA_301 = 524320;
    public final int PIXELDATA_302 = 524321;
    public final int PIXELDATA_303 = 524322;
    public final int PIXELDATA_304 = 524323;
    public final int PIXELDATA_305 = 524324;
    public final int PIXELDATA_306 = 524325;
    public final int PIXELDATA_307 = 524326;
    public final int PIXELDATA_308 = 524327;
    public final int PIXELDATA_309 = 524328;
    public final int PIXELDATA_310 = 524329;
    public final int PIXELDATA_311 = 524330;
    public final int PIXELDATA_312 = 524331;
    public final int PIXELDATA_313 = 524332;
    public final int PIXELDATA_314 = 524333;
    public final int PIXELDATA_315 = 524334;
    /**
     * 9 * 65536 = 589824 starts PIXELDATA_316 to PIXELDATA_382; for example PIXELDATA_350 = 589824
     * + 34 = 589858.
     */
    public final int PIXELDATA_316 = 589824;
    public final int PIXELDATA_317 = 589825;
    public final int PIXELDATA_318 = 589826;
    public final int PIXELDATA_319 = 589827;
    public final int PIXELDATA_320 = 589828;
    public final int PIXELDATA_321 = 589829;
    public final int PIXELDATA_322 = 589830;
    public final int PIXELDATA_323 = 589831;
    public final int PIXELDATA_324 = 589832;
    public final int PIXELDATA_325 = 589833;
    public final int PIXELDATA_326 = 589834;
    public final int PIXELDATA_327 = 589835;
    public final int PIXELDATA_328 = 589836;
    public final int PIXELDATA_329 = 589837;
    public final int PIXELDATA_330 = 589838;
    public final int PIXELDATA_331 = 589839;
    public final int PIXELDATA_332 = 589840;
    public final int PIXELDATA_333 = 589841;
    public final int PIXELDATA_334 = 589842;
    public final int PIXELDATA_335 = 589843;
    public final int PIXELDATA_336 = 589844;
    public final int PIXELDATA_337 = 589845;
    public final int PIXELDATA_338 = 589846;
    public final int PIXELDATA_339 = 589847;
    public final int PIXELDATA_340 = 589848;
    public final int PIXELDATA_341 = 589849;
    public final int PIXELDATA_342 = 589850;
    public final int PIXELDATA_343 = 589851;
    public final int PIXELDATA_344 = 589852;
    public final int PIXELDATA_345 = 589853;
    public final int PIXELDATA_346 = 589854;
    public final int PIXELDATA_347 = 589855;
    public final int PIXELDATA_348 = 589856;
    public final int PIXELDATA_349 = 589857;
    public final int PIXELDATA_350 = 589858;
    public final int PIXELDATA_351 = 589859;
    public final int PIXELDATA_352 = 589860;
    public final int PIXELDATA_353 = 589861;
    public final int PIXELDATA_354 = 589862;
    public final int PIXELDATA_355 = 589863;
    public final int PIXELDATA_356 = 589864;
    public final int PIXELDATA_357 = 589865;
    public final int PIXELDATA_358 = 589866;
    public final int PIXELDATA_359 = 589867;
    public final int PIXELDATA_360 = 589868;
    public final int PIXELDATA_361 = 589869;
    public final int PIXELDATA_362 = 589870;
    public final int PIXELDATA_363 = 589871;
    public final int PIXELDATA_364 = 589872;
    public final int PIXELDATA_365 = 589873;
    public final int PIXELDATA_366 = 589874;
    public final int PIXELDATA_367 = 589875;
    public final int PIXELDATA_368 = 589876;
    public final int PIXELDATA_369 = 589877;
    public final int PIXELDATA_370 = 589878;
    public final int PIXELDATA_371 = 589879;
    public final int PIXELDATA_372 = 589880;
    public final int PIXELDATA_373 = 589881;
    public final int PIXELDATA_374 = 589882;
    public final int PIXELDATA_375 = 589883;
    public final int PIXELDATA_376 = 589884;
    public final int PIXELDATA_377 = 589885;
    public final int PIXELDATA_378 = 589886;
    public final int PIXELDATA_379 = 589887;
    public final int PIXELDATA_380 = 589888;
    public final int PIXELDATA_381 = 589889;
    public final int PIXELDATA_382 = 589890;
    /**
     * 10 * 65536 = 655360 starts PIXELDATA_383 to PIXELDATA_424; for example PIXELDATA_400 =
     * 655360 + 17 = 655377.
     */
    public final int PIXELDATA_383 = 655360;
    public final int PIXELDATA_384 = 655361;
    public final int PIXELDATA_385 = 655362;
    public final int PIXELDATA_386 = 655363;
    public final int PIXELDATA_387 = 655364;
    public final int PIXELDATA_388 = 655365;
    public final int PIXELDATA_389 = 655366;
    public final int PIXELDATA_390 = 655367;
    public final int PIXELDATA_391 = 655368;
    public final int PIXELDATA_392 = 655369;
    public final int PIXELDATA_393 = 655370;
    public final int PIXELDATA_394 = 655371;
    public final int PIXELDATA_395 = 655372;
    public final int PIXELDATA_396 = 655373;
    public final int PIXELDATA_397 = 655374;
    public final int PIXELDATA_398 = 655375;
    public final int PIXELDATA_399 = 655376;
    public final int PIXELDATA_400 = 655377;
    public final int PIXELDATA_401 = 655378;
    public final int PIXELDATA_402 = 655379;
    public final int PIXELDATA_403 = 655380;
    public final int PIXELDATA_404 = 655381;
    public final int PIXELDATA_405 = 655382;
    public final int PIXELDATA_406 = 655383;
    public final int PIXELDATA_407 = 655384;
    public final int PIXELDATA_408 = 655385;
    public final int PIXELDATA_409 = 655386;
    public final int PIXELDATA_410 = 655387;
    public final int PIXELDATA_411 = 655388;
    public final int PIXELDATA_412 = 655389;
    public final int PIXELDATA_413 = 655390;
    public final int PIXELDATA_414 = 655391;
    public final int PIXELDATA_415 = 655392;
    public final int PIXELDATA_416 = 655393;
    public final int PIXELDATA_417 = 655394;
    public final int PIXELDATA_418 = 655395;
    public final int PIXELDATA_419 = 655396;
    public final int PIXELDATA_420 = 655397;
    public final int PIXELDATA_421 = 655398;
    public final int PIXELDATA_422 = 655399;
    public final int PIXELDATA_423 = 655400;
    public final int PIXELDATA_424 = 655401;
    /**
     * 11 * 65536 = 720896 starts a shorter run, PIXELDATA_425 to PIXELDATA_439, offsets 0 to 14.
     */
    public final int PIXELDATA_425 = 720896;
    public final int PIXELDATA_426 = 720897;
    public final int PIXELDATA_427 = 720898;
    public final int PIXELDATA_428 = 720899;
    public final int PIXELDATA_429 = 720900;
    public final int PIXELDATA_430 = 720901;
    public final int PIXELDATA_431 = 720902;
    public final int PIXELDATA_432 = 720903;
    public final int PIXELDATA_433 = 720904;
    public final int PIXELDATA_434 = 720905;
    public final int PIXELDATA_435 = 720906;
    public final int PIXELDATA_436 = 720907;
    public final int PIXELDATA_437 = 720908;
    public final int PIXELDATA_438 = 720909;
    public final int PIXELDATA_439 = 720910;
    /**
     * 12 * 65536 = 786432 starts PIXELDATA_440 to PIXELDATA_460; for example PIXELDATA_450 =
     * 786432 + 10 = 786442.
     */
    public final int PIXELDATA_440 = 786432;
    public final int PIXELDATA_441 = 786433;
    public final int PIXELDATA_442 = 786434;
    public final int PIXELDATA_443 = 786435;
    public final int PIXELDATA_444 = 786436;
    public final int PIXELDATA_445 = 786437;
    public final int PIXELDATA_446 = 786438;
    public final int PIXELDATA_447 = 786439;
    public final int PIXELDATA_448 = 786440;
    public final int PIXELDATA_449 = 786441;
    public final int PIXELDATA_450 = 786442;
    public final int PIXELDATA_451 = 786443;
    public final int PIXELDATA_452 = 786444;
    public final int PIXELDATA_453 = 786445;
    public final int PIXELDATA_454 = 786446;
    public final int PIXELDATA_455 = 786447;
    public final int PIXELDATA_456 = 786448;
    public final int PIXELDATA_457 = 786449;
    public final int PIXELDATA_458 = 786450;
    public final int PIXELDATA_459 = 786451;
    public final int PIXELDATA_460 = 786452;
    /**
     * 13 * 65536 = 851968 starts PIXELDATA_461 to PIXELDATA_473, offsets 0 to 12.
     */
    public final int PIXELDATA_461 = 851968;
    public final int PIXELDATA_462 = 851969;
    public final int PIXELDATA_463 = 851970;
    public final int PIXELDATA_464 = 851971;
    public final int PIXELDATA_465 = 851972;
    public final int PIXELDATA_466 = 851973;
    public final int PIXELDATA_467 = 851974;
    public final int PIXELDATA_468 = 851975;
    public final int PIXELDATA_469 = 851976;
    public final int PIXELDATA_470 = 851977;
    public final int PIXELDATA_471 = 851978;
    public final int PIXELDATA_472 = 851979;
    public final int PIXELDATA_473 = 851980;
    /**
     * 14 * 65536 = 917504 starts PIXELDATA_474 to PIXELDATA_484, offsets 0 to 10.
     */
    public final int PIXELDATA_474 = 917504;
    public final int PIXELDATA_475 = 917505;
    public final int PIXELDATA_476 = 917506;
    public final int PIXELDATA_477 = 917507;
    public final int PIXELDATA_478 = 917508;
    public final int PIXELDATA_479 = 917509;
    public final int PIXELDATA_480 = 917510;
    public final int PIXELDATA_481 = 917511;
    public final int PIXELDATA_482 = 917512;
    public final int PIXELDATA_483 = 917513;
    public final int PIXELDATA_484 = 917514;
    /**
     * PIXELDATA_485 and PIXELDATA_486 are each alone in their run, at 15 * 65536 = 983040 and 16 *
     * 65536 = 1048576, so each sits at offset 0.
     */
    public final int PIXELDATA_485 = 983040;
    public final int PIXELDATA_486 = 1048576;
    /**
     * 17 * 65536 = 1114112 starts PIXELDATA_487 to PIXELDATA_532; for example PIXELDATA_500 =
     * 1114112 + 13 = 1114125.
     */
    public final int PIXELDATA_487 = 1114112;
    public final int PIXELDATA_488 = 1114113;
    public final int PIXELDATA_489 = 1114114;
    public final int PIXELDATA_490 = 1114115;
    public final int PIXELDATA_491 = 1114116;
    public final int PIXELDATA_492 = 1114117;
    public final int PIXELDATA_493 = 1114118;
    public final int PIXELDATA_494 = 1114119;
    public final int PIXELDATA_495 = 1114120;
    public final int PIXELDATA_496 = 1114121;
    public final int PIXELDATA_497 = 1114122;
    public final int PIXELDATA_498 = 1114123;
    public final int PIXELDATA_499 = 1114124;
    public final int PIXELDATA_500 = 1114125;
    public final int PIXELDATA_501 = 1114126;
    public final int PIXELDATA_502 = 1114127;
    public final int PIXELDATA_503 = 1114128;
    public final int PIXELDATA_504 = 1114129;
    public final int PIXELDATA_505 = 1114130;
    public final int PIXELDATA_506 = 1114131;
    public final int PIXELDATA_507 = 1114132;
    public final int PIXELDATA_508 = 1114133;
    public final int PIXELDATA_509 = 1114134;
    public final int PIXELDATA_510 = 1114135;
    public final int PIXELDATA_511 = 1114136;
    public final int PIXELDATA_512 = 1114137;
    public final int PIXELDATA_513 = 1114138;
    public final int PIXELDATA_514 = 1114139;
    public final int PIXELDATA_515 = 1114140;
    public final int PIXELDATA_516 = 1114141;
    public final int PIXELDATA_517 = 1114142;
    public final int PIXELDATA_518 = 1114143;
    public final int PIXELDATA_519 = 1114144;
    public final int PIXELDATA_520 = 1114145;
    public final int PIXELDATA_521 = 1114146;
    public final int PIXELDATA_522 = 1114147;
    public final int PIXELDATA_523 = 1114148;
    public final int PIXELDATA_524 = 1114149;
    public final int PIXELDATA_525 = 1114150;
    public final int PIXELDATA_526 = 1114151;
    public final int PIXELDATA_527 = 1114152;
    public final int PIXELDATA_528 = 1114153;
    public final int PIXELDATA_529 = 1114154;
    public final int PIXELDATA_530 = 1114155;
    public final int PIXELDATA_531 = 1114156;
    public final int PIXELDATA_532 = 1114157;
    /**
     * 18 * 65536 = 1179648 starts PIXELDATA_533 to PIXELDATA_574; for example PIXELDATA_550 =
     * 1179648 + 17 = 1179665.
     */
    public final int PIXELDATA_533 = 1179648;
    public final int PIXELDATA_534 = 1179649;
    public final int PIXELDATA_535 = 1179650;
    public final int PIXELDATA_536 = 1179651;
    public final int PIXELDATA_537 = 1179652;
    public final int PIXELDATA_538 = 1179653;
    public final int PIXELDATA_539 = 1179654;
    public final int PIXELDATA_540 = 1179655;
    public final int PIXELDATA_541 = 1179656;
    public final int PIXELDATA_542 = 1179657;
    public final int PIXELDATA_543 = 1179658;
    public final int PIXELDATA_544 = 1179659;
    public final int PIXELDATA_545 = 1179660;
    public final int PIXELDATA_546 = 1179661;
    public final int PIXELDATA_547 = 1179662;
    public final int PIXELDATA_548 = 1179663;
    public final int PIXELDATA_549 = 1179664;
    public final int PIXELDATA_550 = 1179665;
    public final int PIXELDATA_551 = 1179666;
    public final int PIXELDATA_552 = 1179667;
    public final int PIXELDATA_553 = 1179668;
    public final int PIXELDATA_554 = 1179669;
    public final int PIXELDATA_555 = 1179670;
    public final int PIXELDATA_556 = 1179671;
    public final int PIXELDATA_557 = 1179672;
    public final int PIXELDATA_558 = 1179673;
    public final int PIXELDATA_559 = 1179674;
    public final int PIXELDATA_560 = 1179675;
    public final int PIXELDATA_561 = 1179676;
    public final int PIXELDATA_562 = 1179677;
    public final int PIXELDATA_563 = 1179678;
    public final int PIXELDATA_564 = 1179679;
    public final int PIXELDATA_565 = 1179680;
    public final int PIXELDATA_566 = 1179681;
    public final int PIXELDATA_567 = 1179682;
    public final int PIXELDATA_568 = 1179683;
    public final int PIXELDATA_569 = 1179684;
    public final int PIXELDATA_570 = 1179685;
    public final int PIXELDATA_571 = 1179686;
    public final int PIXELDATA_572 = 1179687;
    public final int PIXELDATA_573 = 1179688;
    public final int PIXELDATA_574 = 1179689;
    /**
     * 19 * 65536 = 1245184 starts PIXELDATA_575 to PIXELDATA_603; for example PIXELDATA_600 =
     * 1245184 + 25 = 1245209.
     */
    public final int PIXELDATA_575 = 1245184;
    public final int PIXELDATA_576 = 1245185;
    public final int PIXELDATA_577 = 1245186;
    public final int PIXELDATA_578 = 1245187;
    public final int PIXELDATA_579 = 1245188;
    public final int PIXELDATA_580 = 1245189;
    public final int PIXELDATA_581 = 1245190;
    public final int PIXELDATA_582 = 1245191;
    public final int PIXELDATA_583 = 1245192;
    public final int PIXELDATA_584 = 1245193;
    public final int PIXELDATA_585 = 1245194;
    public final int PIXELDATA_586 = 1245195;
    public final int PIXELDATA_587 = 1245196;
    public final int PIXELDATA_588 = 1245197;
    public final int PIXELDATA_589 = 1245198;
    public final int PIXELDATA_590 = 1245199;
    public final int PIXELDATA_591 = 1245200;
    public final int PIXELDATA_592 = 1245201;
    public final int PIXELDATA_593 = 1245202;
    public final int PIXELDATA_594 = 1245203;
    public final int PIXELDATA_595 = 1245204;
    public final int PIXELDATA_596 = 1245205;
    public final int PIXELDATA_597 = 1245206;
    public final int PIXELDATA_598 = 1245207;
    public final int PIXELDATA_599 = 1245208;
    public final int PIXELDATA_600 = 1245209;
    public final int PIXELDATA_601 = 1245210;
    public final int PIXELDATA_602 = 1245211;
    public final int PIXELDATA_603 = 1245212;
    /**
     * 20 * 65536 = 1310720 starts PIXELDATA_604 to PIXELDATA_637; for example PIXELDATA_620 =
     * 1310720 + 16 = 1310736.
     */
    public final int PIXELDATA_604 = 1310720;
    public final int PIXELDATA_605 = 1310721;
    public final int PIXELDATA_606 = 1310722;
    public final int PIXELDATA_607 = 1310723;
    public final int PIXELDATA_608 = 1310724;
    public final int PIXELDATA_609 = 1310725;
    public final int PIXELDATA_610 = 1310726;
    public final int PIXELDATA_611 = 1310727;
    public final int PIXELDATA_612 = 1310728;
    public final int PIXELDATA_613 = 1310729;
    public final int PIXELDATA_614 = 1310730;
    public final int PIXELDATA_615 = 1310731;
    public final int PIXELDATA_616 = 1310732;
    public final int PIXELDATA_617 = 1310733;
    public final int PIXELDATA_618 = 1310734;
    public final int PIXELDATA_619 = 1310735;
    public final int PIXELDATA_620 = 1310736;
    public final int PIXELDATA_621 = 1310737;
    public final int PIXELDATA_622 = 1310738;
    public final int PIXELDATA_623 = 1310739;
    public final int PIXELDATA_624 = 1310740;
    public final int PIXELDATA_625 = 1310741;
    public final int PIXELDATA_626 = 1310742;
    public final int PIXELDATA_627 = 1310743;
    public final int PIXELDATA_628 = 1310744;
    public final int PIXELDATA_629 = 1310745;
    public final int PIXELDATA_630 = 1310746;
    public final int PIXELDATA_631 = 1310747;
    public final int PIXELDATA_632 = 1310748;
    public final int PIXELDATA_633 = 1310749;
    public final int PIXELDATA_634 = 1310750;
    public final int PIXELDATA_635 = 1310751;
    public final int PIXELDATA_636 = 1310752;
    public final int PIXELDATA_637 = 1310753;
    /**
     * 21 * 65536 = 1376256 starts PIXELDATA_638 to PIXELDATA_672; for example PIXELDATA_650 =
     * 1376256 + 12 = 1376268.
     */
    public final int PIXELDATA_638 = 1376256;
    public final int PIXELDATA_639 = 1376257;
    public final int PIXELDATA_640 = 1376258;
    public final int PIXELDATA_641 = 1376259;
    public final int PIXELDATA_642 = 1376260;
    public final int PIXELDATA_643 = 1376261;
    public final int PIXELDATA_644 = 1376262;
    public final int PIXELDATA_645 = 1376263;
    public final int PIXELDATA_646 = 1376264;
    public final int PIXELDATA_647 = 1376265;
    public final int PIXELDATA_648 = 1376266;
    public final int PIXELDATA_649 = 1376267;
    public final int PIXELDATA_650 = 1376268;
    public final int PIXELDATA_651 = 1376269;
    public final int PIXELDATA_652 = 1376270;
    public final int PIXELDATA_653 = 1376271;
    public final int PIXELDATA_654 = 1376272;
    public final int PIXELDATA_655 = 1376273;
    public final int PIXELDATA_656 = 1376274;
    public final int PIXELDATA_657 = 1376275;
    public final int PIXELDATA_658 = 1376276;
    public final int PIXELDATA_659 = 1376277;
    public final int PIXELDATA_660 = 1376278;
    public final int PIXELDATA_661 = 1376279;
    public final int PIXELDATA_662 = 1376280;
    public final int PIXELDATA_663 = 1376281;
    public final int PIXELDATA_664 = 1376282;
    public final int PIXELDATA_665 = 1376283;
    public final int PIXELDATA_666 = 1376284;
    public final int PIXELDATA_667 = 1376285;
    public final int PIXELDATA_668 = 1376286;
    public final int PIXELDATA_669 = 1376287;
    public final int PIXELDATA_670 = 1376288;
    public final int PIXELDATA_671 = 1376289;
    public final int PIXELDATA_672 = 1376290;
    /**
     * 22 * 65536 = 1441792 starts PIXELDATA_673 to PIXELDATA_703; for example PIXELDATA_700 =
     * 1441792 + 27 = 1441819.
     */
    public final int PIXELDATA_673 = 1441792;
    public final int PIXELDATA_674 = 1441793;
    public final int PIXELDATA_675 = 1441794;
    public final int PIXELDATA_676 = 1441795;
    public final int PIXELDATA_677 = 1441796;
    public final int PIXELDATA_678 = 1441797;
    public final int PIXELDATA_679 = 1441798;
    public final int PIXELDATA_680 = 1441799;
    public final int PIXELDATA_681 = 1441800;
    public final int PIXELDATA_682 = 1441801;
    public final int PIXELDATA_683 = 1441802;
    public final int PIXELDATA_684 = 1441803;
    public final int PIXELDATA_685 = 1441804;
    public final int PIXELDATA_686 = 1441805;
    public final int PIXELDATA_687 = 1441806;
    public final int PIXELDATA_688 = 1441807;
    public final int PIXELDATA_689 = 1441808;
    public final int PIXELDATA_690 = 1441809;
    public final int PIXELDATA_691 = 1441810;
    public final int PIXELDATA_692 = 1441811;
    public final int PIXELDATA_693 = 1441812;
    public final int PIXELDATA_694 = 1441813;
    public final int PIXELDATA_695 = 1441814;
    public final int PIXELDATA_696 = 1441815;
    public final int PIXELDATA_697 = 1441816;
    public final int PIXELDATA_698 = 1441817;
    public final int PIXELDATA_699 = 1441818;
    public final int PIXELDATA_700 = 1441819;
    public final int PIXELDATA_701 = 1441820;
    public final int PIXELDATA_702 = 1441821;
    public final int PIXELDATA_703 = 1441822;
    /**
     * 23 * 65536 = 1507328 starts PIXELDATA_704 to PIXELDATA_750; for example PIXELDATA_720 =
     * 1507328 + 16 = 1507344.
     */
    public final int PIXELDATA_704 = 1507328;
    public final int PIXELDATA_705 = 1507329;
    public final int PIXELDATA_706 = 1507330;
    public final int PIXELDATA_707 = 1507331;
    public final int PIXELDATA_708 = 1507332;
    public final int PIXELDATA_709 = 1507333;
    public final int PIXELDATA_710 = 1507334;
    public final int PIXELDATA_711 = 1507335;
    public final int PIXELDATA_712 = 1507336;
    public final int PIXELDATA_713 = 1507337;
    public final int PIXELDATA_714 = 1507338;
    public final int PIXELDATA_715 = 1507339;
    public final int PIXELDATA_716 = 1507340;
    public final int PIXELDATA_717 = 1507341;
    public final int PIXELDATA_718 = 1507342;
    public final int PIXELDATA_719 = 1507343;
    public final int PIXELDATA_720 = 1507344;
    public final int PIXELDATA_721 = 1507345;
    public final int PIXELDATA_722 = 1507346;
    public final int PIXELDATA_723 = 1507347;
    public final int PIXELDATA_724 = 1507348;
    public final int PIXELDATA_725 = 1507349;
    public final int PIXELDATA_726 = 1507350;
    public final int PIXELDATA_727 = 1507351;
    public final int PIXELDATA_728 = 1507352;
    public final int PIXELDATA_729 = 1507353;
    public final int PIXELDATA_730 = 1507354;
    public final int PIXELDATA_731 = 1507355;
    public final int PIXELDATA_732 = 1507356;
    public final int PIXELDATA_733 = 1507357;
    public final int PIXELDATA_734 = 1507358;
    public final int PIXELDATA_735 = 1507359;
    public final int PIXELDATA_736 = 1507360;
    public final int PIXELDATA_737 = 1507361;
    public final int PIXELDATA_738 = 1507362;
    public final int PIXELDATA_739 = 1507363;
    public final int PIXELDATA_740 = 1507364;
    public final int PIXELDATA_741 = 1507365;
    public final int PIXELDATA_742 = 1507366;
    public final int PIXELDATA_743 = 1507367;
    public final int PIXELDATA_744 = 1507368;
    public final int PIXELDATA_745 = 1507369;
    public final int PIXELDATA_746 = 1507370;
    public final int PIXELDATA_747 = 1507371;
    public final int PIXELDATA_748 = 1507372;
    public final int PIXELDATA_749 = 1507373;
    public final int PIXELDATA_750 = 1507374;
    /**
     * 24 * 65536 = 1572864 holds only PIXELDATA_751 to PIXELDATA_753, offsets 0 to 2.
     */
    public final int PIXELDATA_751 = 1572864;
    public final int PIXELDATA_752 = 1572865;
    public final int PIXELDATA_753 = 1572866;
    /**
     * 25 * 65536 = 1638400 starts PIXELDATA_754 to PIXELDATA_767; for example PIXELDATA_760 =
     * 1638400 + 6 = 1638406.
     */
    public final int PIXELDATA_754 = 1638400;
    public final int PIXELDATA_755 = 1638401;
    public final int PIXELDATA_756 = 1638402;
    public final int PIXELDATA_757 = 1638403;
    public final int PIXELDATA_758 = 1638404;
    public final int PIXELDATA_759 = 1638405;
    public final int PIXELDATA_760 = 1638406;
    public final int PIXELDATA_761 = 1638407;
    public final int PIXELDATA_762 = 1638408;
    public final int PIXELDATA_763 = 1638409;
    public final int PIXELDATA_764 = 1638410;
    public final int PIXELDATA_765 = 1638411;
    public final int PIXELDATA_766 = 1638412;
    public final int PIXELDATA_767 = 1638413;
    /**
     * 26 * 65536 = 1703936 starts PIXELDATA_768 to PIXELDATA_783; for example PIXELDATA_775 =
     * 1703936 + 7 = 1703943.
     */
    public final int PIXELDATA_768 = 1703936;
    public final int PIXELDATA_769 = 1703937;
    public final int PIXELDATA_770 = 1703938;
    public final int PIXELDATA_771 = 1703939;
    public final int PIXELDATA_772 = 1703940;
    public final int PIXELDATA_773 = 1703941;
    public final int PIXELDATA_774 = 1703942;
    public final int PIXELDATA_775 = 1703943;
    public final int PIXELDATA_776 = 1703944;
    public final int PIXELDATA_777 = 1703945;
    public final int PIXELDATA_778 = 1703946;
    public final int PIXELDATA_779 = 1703947;
    public final int PIXELDATA_780 = 1703948;
    public final int PIXELDATA_781 = 1703949;
    public final int PIXELDATA_782 = 1703950;
    public final int PIXELDATA_783 = 1703951;
    /**
     * 27 * 65536 = 1769472 starts PIXELDATA_784 to PIXELDATA_790, offsets 0 to 6.
     */
    public final int PIXELDATA_784 = 1769472;
    public final int PIXELDATA_785 = 1769473;
    public final int PIXELDATA_786 = 1769474;
    public final int PIXELDATA_787 = 1769475;
    public final int PIXELDATA_788 = 1769476;
    public final int PIXELDATA_789 = 1769477;
    public final int PIXELDATA_790 = 1769478;
    /**
     * 28 * 65536 = 1835008 starts the last run. PIXELDATA_791 to PIXELDATA_796 take offsets 0 to
     * 5, and the system ids below carry on in the same run from offset 6.
     */
    public final int PIXELDATA_791 = 1835008;
    public final int PIXELDATA_792 = 1835009;
    public final int PIXELDATA_793 = 1835010;
    public final int PIXELDATA_794 = 1835011;
    public final int PIXELDATA_795 = 1835012;
    public final int PIXELDATA_796 = 1835013;
    // System ids
    public final int PALETTE_IDS = 1835014;
    /**
     * PALETTE_IDS (1835014) and PALETTE_0 to PALETTE_8 step by one right after PIXELDATA_796, so
     * PALETTE_k = 1835015 + k; for example PALETTE_8 = 1835023. Inserting a PIXELDATA value into
     * this run would collide with these unless they move too.
     */
    public final int PALETTE_0 = 1835015;
    public final int PALETTE_1 = 1835016;
    public final int PALETTE_2 = 1835017;
    public final int PALETTE_3 = 1835018;
    public final int PALETTE_4 = 1835019;
    public final int PALETTE_5 = 1835020;
    public final int PALETTE_6 = 1835021;
    public final int PALETTE_7 = 1835022;
    public final int PALETTE_8 = 1835023;
    /**
     * RID_SOFTKEYS and RID_LOCALIZATION_MAPPING end the run at offsets 16 and 17, which are
     * 1835024 and 1835025.
     */
    public final int RID_SOFTKEYS = 1835024;
    public final int RID_LOCALIZATION_MAPPING = 1835025;
    //Menu font ids
    public final int RID_GFX_FONT_SOFTKEY = RID_INVALID;
    // Other ids
    public final int RID_GFX_TITLE = 65637;
    /**
     * RID_GFX_TITLE (65637) and RID_GFX_LOGO (65638) go back to the 65536 run, one and two past
     * RID_DAT_LEVEL_SECRET at 65636. The font ids at the end take 65639 to 65644.
     */
    public final int RID_GFX_LOGO = 65638;
    /**
     * From here to RID_GFX_SOFTKEY_RETURN, every id aliases RID_INVALID and so equals -1.
     */
    public final int RID_GFX_BACK_BUTTON = RID_INVALID;
    public final int RID_GFX_PAUSE_BUTTON = RID_INVALID;
    public final int RID_GFX_NO_BUTTON = RID_INVALID;
    public final int RID_GFX_YES_BUTTON = RID_INVALID;
    public final int RID_GFX_BREAK_BUTTON = RID_INVALID;
    public final int RID_GFX_CHANGE_BUTTON = RID_INVALID;
    public final int RID_GFX_JUMP_BUTTON = RID_INVALID;
    public final int RID_GFX_POWERUP_BUTTON = RID_INVALID;
    public final int RID_LOCK_ICON = RID_INVALID;
    public final int RID_GFX_ERASE_BUTTON = RID_INVALID;
    public final int RID_GFX_VIRTUAL_KEY_PAD = RID_INVALID;
    public final int RID_GFX_PREVIEW_TAG = RID_INVALID;
    public final int RID_GFX_FREE_TRIAL_LOGO = RID_INVALID;
    public final int RID_GFX_LETTERBOX_TILE = RID_INVALID;
    public final int RID_GFX_MOUSE_POINTER_IMAGE = RID_INVALID;
    public final int RID_GFX_OPERATOR_LOGO = RID_INVALID;
    public final int RID_GFX_SOFTKEY_RETURN = RID_INVALID;
// Sound ids
    public final int RID_SND_EMPTY = RID_INVALID;
    /**
     * These sound ids, like RID_SND_EMPTY above them, are all RID_INVALID and so equal one
     * another. Only RID_SND_TITLE, the volume id and the theme ids, from 131072 to 131079, have
     * real values.
     */
    public final int RID_SND_HOLE_IN_ONE = RID_INVALID;
    public final int RID_SND_EFFECT_PUTTING = RID_INVALID;
    public final int RID_SND_EFFECT_TOKEN = RID_INVALID;
    public final int RID_SND_EFFECT_MINE = RID_INVALID;
    public final int RID_SND_EFFECT_COLLISION = RID_INVALID;
    public final int RID_SND_EFFECT_HOLE = RID_INVALID;
    public final int RID_SND_EFFECT_FAILED = RID_INVALID;
    public final int RID_SND_EFFECT_HOLE_IN_ONE = RID_INVALID;
    public final int RID_SND_EFFECT_UNLOCK = RID_INVALID;
    public final int RID_SND_EFFECT_SPRING = RID_INVALID;
    public final int RID_SND_EFFECT_BOOST = RID_INVALID;
    public final int RID_SND_EFFECT_TELEPORT = RID_INVALID;
    public final int RID_SND_EFFECT_POWER_UP = RID_INVALID;
//Sprite ids
    public final int SPR_MAP_ICON_AREA_UNLOCKED = RID_INVALID;
    /**
     * These map icon and transition sprite ids are all RID_INVALID.
     */
    public final int SPR_MAP_ICON_LEVEL_UNLOCKED = RID_INVALID;
    public final int SPR_MAP_ICON_LEVEL_HOLE_IN_ONE = RID_INVALID;
    public final int SPR_MAP_ICON_LEVEL_GOLD = RID_INVALID;
    public final int SPR_MAP_ICON_LEVEL_SILVER = RID_INVALID;
    public final int SPR_MAP_ICON_LEVEL_BRONZE = RID_INVALID;
    public final int SPR_TRANSITION_SILHOUETTE_BUNNY = RID_INVALID;
    public final int SPR_TRANSITION_SILHOUETTE_ICE_CREAM = RID_INVALID;
    public final int SPR_TRANSITION_SILHOUETTE_STAR = RID_INVALID;
    public final int SPR_TRANSITION_SILHOUETTE_TEDDY = RID_INVALID;
    /**
     * Font ids come in pairs: each RID_GFX_FONT_ id is followed by the matching RID_DAT_FONT_ id.
     * HEADLINES takes 65639 and 65640, HEAVY 65641 and 65642, and LIGHT 65643 and 65644, so a data
     * id is its graphics id + 1.
     */
    public final int RID_GFX_FONT_LIGHT = 65643;
    public final int RID_GFX_FONT_HEAVY = 65641;
    public final int RID_GFX_FONT_HEADLINES = 65639;
    public final int RID_DAT_FONT_HEADLINES = 65640;
    public final int RID_DAT_FONT_HEAVY = 65642;
    public final int RID_DAT_FONT_LIGHT = 65644;
    /**
     * Aliased to RID_INVALID, as is RID_GFX_FONT_SOFTKEY further up, so the +1 pairing does not
     * hold for the softkey fonts: -1 + 1 gives 0, not -1.
     */
    public final int RID_DAT_FONT_SOFTKEY = RID_INVALID;
    /**
     * Level data ids run without a gap from 65537 to 65636 in declaration order: three tutorial
     * levels, then four groups of 24, then RID_DAT_LEVEL_SECRET. The tutorial id for level t is
     * 65536 + t, so RID_DAT_LEVEL_TUTORIAL_3 is 65539.
     */
    public final int RID_DAT_LEVEL_TUTORIAL_1 = 65537;
    public final int RID_DAT_LEVEL_TUTORIAL_2 = 65538;
    public final int RID_DAT_LEVEL_TUTORIAL_3 = 65539;
    /**
     * The numbered groups share one base. For group g (STR 0, SKILL 1, SPEED 2, INT 3) and level i
     * from 1 to 24, the id is 65540 + 24 * g + (i - 1). For example, RID_DAT_LEVEL_SPEED_10 =
     * 65540 + 48 + 9 = 65597.
     */
    public final int RID_DAT_LEVEL_STR_1 = 65540;
    public final int RID_DAT_LEVEL_STR_2 = 65541;
    public final int RID_DAT_LEVEL_STR_3 = 65542;
    public final int RID_DAT_LEVEL_STR_4 = 65543;
    public final int RID_DAT_LEVEL_STR_5 = 65544;
    public final int RID_DAT_LEVEL_STR_6 = 65545;
    public final int RID_DAT_LEVEL_STR_7 = 65546;
    public final int RID_DAT_LEVEL_STR_8 = 65547;
    public final int RID_DAT_LEVEL_STR_9 = 65548;
    public final int RID_DAT_LEVEL_STR_10 = 65549;
    public final int RID_DAT_LEVEL_STR_11 = 65550;
    public final int RID_DAT_LEVEL_STR_12 = 65551;
    public final int RID_DAT_LEVEL_STR_13 = 65552;
    public final int RID_DAT_LEVEL_STR_14 = 65553;
    public final int RID_DAT_LEVEL_STR_15 = 65554;
    public final int RID_DAT_LEVEL_STR_16 = 65555;
    public final int RID_DAT_LEVEL_STR_17 = 65556;
    public final int RID_DAT_LEVEL_STR_18 = 65557;
    public final int RID_DAT_LEVEL_STR_19 = 65558;
    public final int RID_DAT_LEVEL_STR_20 = 65559;
    public final int RID_DAT_LEVEL_STR_21 = 65560;
    public final int RID_DAT_LEVEL_STR_22 = 65561;
    public final int RID_DAT_LEVEL_STR_23 = 65562;
    public final int RID_DAT_LEVEL_STR_24 = 65563;
    /**
     * SKILL starts at 65540 + 24 = 65564, right after RID_DAT_LEVEL_STR_24 at 65563.
     */
    public final int RID_DAT_LEVEL_SKILL_1 = 65564;
    public final int RID_DAT_LEVEL_SKILL_2 = 65565;
    public final int RID_DAT_LEVEL_SKILL_3 = 65566;
    public final int RID_DAT_LEVEL_SKILL_4 = 65567;
    public final int RID_DAT_LEVEL_SKILL_5 = 65568;
    public final int RID_DAT_LEVEL_SKILL_6 = 65569;
    public final int RID_DAT_LEVEL_SKILL_7 = 65570;
    public final int RID_DAT_LEVEL_SKILL_8 = 65571;
    public final int RID_DAT_LEVEL_SKILL_9 = 65572;
    public final int RID_DAT_LEVEL_SKILL_10 = 65573;
    public final int RID_DAT_LEVEL_SKILL_11 = 65574;
    public final int RID_DAT_LEVEL_SKILL_12 = 65575;
    public final int RID_DAT_LEVEL_SKILL_13 = 65576;
    public final int RID_DAT_LEVEL_SKILL_14 = 65577;
    public final int RID_DAT_LEVEL_SKILL_15 = 65578;
    public final int RID_DAT_LEVEL_SKILL_16 = 65579;
    public final int RID_DAT_LEVEL_SKILL_17 = 65580;
    public final int RID_DAT_LEVEL_SKILL_18 = 65581;
    public final int RID_DAT_LEVEL_SKILL_19 = 65582;
    public final int RID_DAT_LEVEL_SKILL_20 = 65583;
    public final int RID_DAT_LEVEL_SKILL_21 = 65584;
    public final int RID_DAT_LEVEL_SKILL_22 = 65585;
    public final int RID_DAT_LEVEL_SKILL_23 = 65586;
    public final int RID_DAT_LEVEL_SKILL_24 = 65587;
    /**
     * SPEED starts at 65588, right after RID_DAT_LEVEL_SKILL_24 at 65587.
     */
    public final int RID_DAT_LEVEL_SPEED_1 = 65588;
    public final int RID_DAT_LEVEL_SPEED_2 = 65589;
    public final int RID_DAT_LEVEL_SPEED_3 = 65590;
    public final int RID_DAT_LEVEL_SPEED_4 = 65591;
    public final int RID_DAT_LEVEL_SPEED_5 = 65592;
    public final int RID_DAT_LEVEL_SPEED_6 = 65593;
    public final int RID_DAT_LEVEL_SPEED_7 = 65594;
    public final int RID_DAT_LEVEL_SPEED_8 = 65595;
    public final int RID_DAT_LEVEL_SPEED_9 = 65596;
    public final int RID_DAT_LEVEL_SPEED_10 = 65597;
    public final int RID_DAT_LEVEL_SPEED_11 = 65598;
    public final int RID_DAT_LEVEL_SPEED_12 = 65599;
    public final int RID_DAT_LEVEL_SPEED_13 = 65600;
    public final int RID_DAT_LEVEL_SPEED_14 = 65601;
    public final int RID_DAT_LEVEL_SPEED_15 = 65602;
    public final int RID_DAT_LEVEL_SPEED_16 = 65603;
    public final int RID_DAT_LEVEL_SPEED_17 = 65604;
    public final int RID_DAT_LEVEL_SPEED_18 = 65605;
    public final int RID_DAT_LEVEL_SPEED_19 = 65606;
    public final int RID_DAT_LEVEL_SPEED_20 = 65607;
    public final int RID_DAT_LEVEL_SPEED_21 = 65608;
    public final int RID_DAT_LEVEL_SPEED_22 = 65609;
    public final int RID_DAT_LEVEL_SPEED_23 = 65610;
    public final int RID_DAT_LEVEL_SPEED_24 = 65611;
    /**
     * INT starts at 65612; for example RID_DAT_LEVEL_INT_13 = 65540 + 72 + 12 = 65624.
     */
    public final int RID_DAT_LEVEL_INT_1 = 65612;
    public final int RID_DAT_LEVEL_INT_2 = 65613;
    public final int RID_DAT_LEVEL_INT_3 = 65614;
    public final int RID_DAT_LEVEL_INT_4 = 65615;
    public final int RID_DAT_LEVEL_INT_5 = 65616;
    public final int RID_DAT_LEVEL_INT_6 = 65617;
    public final int RID_DAT_LEVEL_INT_7 = 65618;
    public final int RID_DAT_LEVEL_INT_8 = 65619;
    public final int RID_DAT_LEVEL_INT_9 = 65620;
    public final int RID_DAT_LEVEL_INT_10 = 65621;
    public final int RID_DAT_LEVEL_INT_11 = 65622;
    public final int RID_DAT_LEVEL_INT_12 = 65623;
    public final int RID_DAT_LEVEL_INT_13 = 65624;
    public final int RID_DAT_LEVEL_INT_14 = 65625;
    public final int RID_DAT_LEVEL_INT_15 = 65626;
    public final int RID_DAT_LEVEL_INT_16 = 65627;
    public final int RID_DAT_LEVEL_INT_17 = 65628;
    public final int RID_DAT_LEVEL_INT_18 = 65629;
    public final int RID_DAT_LEVEL_INT_19 = 65630;
    public final int RID_DAT_LEVEL_INT_20 = 65631;
    public final int RID_DAT_LEVEL_INT_21 = 65632;
    public final int RID_DAT_LEVEL_INT_22 = 65633;
    public final int RID_DAT_LEVEL_INT_23 = 65634;
    public final int RID_DAT_LEVEL_INT_24 = 65635;
    /**
     * The secret level takes 65636, the next value after RID_DAT_LEVEL_INT_24, and RID_GFX_TITLE
     * carries on at 65637.
     */
    public final int RID_DAT_LEVEL_SECRET = 65636;
    /**
     * Declared last but numerically inside the side-id stretch: 131182 lies between
     * ANM_SIDE4_BOTTOM at 131181 and ANM_SIDE1_RIGHT_BOTTOM at 131183. A new id must be checked
     * against the whole interface, not just the final lines.
     */
    public final int ANM_TRACK4_NE = 131182;
}
