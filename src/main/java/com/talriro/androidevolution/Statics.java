/*
 * Holds the fixed configuration of one build as constants: feature switches, colours, key codes,
 * timings, layout offsets, and build and packaging strings. It has no methods and no state that
 * can change, and every field is public static final and is read as Statics.NAME. Many int
 * constants form small code sets, such as alignments, screen shapes, keypads, sound formats,
 * rendering platforms and payment managers, and several USED_ or _TYPE constants pick one member
 * of a set. Each initialiser is a constant expression, so code that reads a value takes it in when
 * that code is compiled and sees a change here only after it is recompiled.
 */
package com.talriro.androidevolution;

/**
 * The class is final, so no subclass can shadow a field, and every member is static, so no
 * instance is needed to read them. Only a handful of fields are computed from others: the font
 * face and style aliases, LANDSCAPE_MODE_NOT_SUPPORTED, SOUND_FORMAT, REAL_SCREEN_HEIGHT,
 * REAL_SCREEN_WIDTH and DAVINCI_HEAP_LOADING. Every other value is a literal, so changing one
 * switch never moves another.
 */
public final class Statics {
    public static final boolean FILL_HUD_BACKGROUND_BLACK= false;
    public static final int LG_TNB_DEMO_COUNT= 5;
    /**
     * Colours here are written as six hex digits in 0xRRGGBB form, which leaves the top byte zero.
     * MIDP's Graphics.setColor uses only the low 24 bits, so 0x000000 paints black there. Code
     * that reads the same int as ARGB would instead see alpha zero, which is fully transparent.
     * COLOR_BLACK further down is 0x010101, not this value.
     */
    public static final int COLOR_BLANK_TEXT= 0x000000;
    public static final boolean USE_OPERATOR_LOGO= false;
    public static final boolean USE_SOUND_QUERY_ICON= true;
    public static final boolean USE_LICENSE_MANAGER= true;
    public static final int MANUAL_PAUSE_TIME= 2000;
    public static final int UP_ARROW_YOFFSET= 0;
    public static final int FONT_COLOR_LOADING_SCREEN= 0xFFFFFF;
    public static final int IMAGE_FONT_Y_ADJUSTMENT= -2;
    public static final int SCREEN_Y_MARGIN= 8;
    public static final int SOFT_KEY_FONT_SIZE= 16;
    public static final int FONT_SIZE_LARGE= 16;
    public static final int VODAFONE_MENU_Y_MARGIN= 6;
    public static final boolean USE_FREE_TRIAL= true;
    /**
     * FONT_STYLE_PLAIN (0) and FONT_STYLE_BOLD (1) equal MIDP Font.STYLE_PLAIN and
     * Font.STYLE_BOLD. The FONT_FACE_ and FONT_SIZE_ constants equal Font.FACE_* and Font.SIZE_*,
     * so any of them can be passed to Font.getFont unchanged. MIDP style bits can be OR-ed, but
     * only bold is defined here.
     */
    public static final int FONT_STYLE_BOLD= 1;
    /**
     * The INPUT_BOX_ colours come in ACTIVE and INACTIVE groups for border, inner border, text and
     * background, spread through the file: eight constants, four per state. They are independent
     * literals, so one state's colours can change without touching the other's.
     */
    public static final int INPUT_BOX_ACTIVE_BORDER_COLOR= 0xA00000;
    public static final int ITEM_Y_MARGIN= 10;
    public static final int INPUT_BOX_INACTIVE_BORDER_COLOR= 0xFFFFFF;
    /**
     * The MUSIC_*_DURATION values are bonus 28000, background one to three 44000, 32000 and 45000,
     * and title 37000, all in one unit. They are literals, not measured from any sound file, so
     * they stay as written if a track is replaced.
     */
    public static final int MUSIC_BONUS_DURATION= 28000;
    /**
     * The USE_SOUND_MASTER_VOLUME_CONTROL and USE_SOUND_CHANNEL_VOLUME_CONTROL switches just below
     * are false, while the matching SUPPORTS_ switches near the end are true. The two families are
     * separate literals, and no constant here is derived from either.
     */
    public static final int DEFAULT_SOUND_VOLUME= 50;
    /**
     * FONT_FACE_MONOSPACE (32) is reached through the class name because that field is declared
     * much later. A simple-name forward reference in a static initialiser does not compile,
     * whereas Statics.NAME does, and because it names a constant it still yields the compile-time
     * value 32. SOFT_KEY_FONT_FACE and MENU_TEXT_FONT_FACE use the same form.
     */
    public static final int MENU_TITLE_FONT_FACE= Statics.FONT_FACE_MONOSPACE;
    public static final int CUSTOM_SOFTKEY_AREA_HEIGHT= 0;
    public static final int INPUT_BOX_ACTIVE_TEXT_COLOR= 0x900000;
    /**
     * Resolves to 1 through FONT_STYLE_BOLD, which is declared above, so no class qualifier is
     * needed. MENU_TITLE_FONT_STYLE resolves the same way.
     */
    public static final int SOFT_KEY_FONT_STYLE= FONT_STYLE_BOLD;
    /**
     * Three GRADIENT_POINTER_n groups, numbered 0 to 2, each hold a first (_1) and second (_2)
     * colour in 0xRRGGBB. They are separate fields, not an array, so choosing a group by a runtime
     * number needs explicit branching.
     */
    public static final int GRADIENT_POINTER_0_1= 0x6D0003;
    public static final int GRADIENT_POINTER_0_2= 0xFD391C;
    /**
     * Three names hold -7: this one, KEY_CODE_RIGHT_SOFTKEY and KEYCODE_RIGHT_SOFTKEY. Three
     * others hold -6 for the left soft key. Because they are equal constants, == treats them as
     * one, and a switch that lists two of the same value as case labels fails to compile with a
     * duplicate label.
     */
    public static final int ALTERNATIVE_KEY_CODE_RIGHT_SOFTKEY= -7;
    public static final boolean USE_SHORT_SK_GREEK_AS_ENGLISH= false;
    /**
     * FACEBOOK_CONNECTION_EMPTY (0) and FACEBOOK_CONNECTION_DCHOC (1) form a set.
     * USED_FACEBOOK_CONNECTION is 0, so this build selects the EMPTY member.
     */
    public static final int FACEBOOK_CONNECTION_EMPTY= 0;
    public static final int LOADING_BAR_BACKGROUND_COLOR= 0x000000;
    public static final int GRADIENT_POINTER_1_1= 0x017900;
    public static final int GRADIENT_POINTER_1_2= 0x2EFB09;
    public static final int LOGICUPDATE_SLEEP_TIME= 20;
    /**
     * The KEYCODE_KEY_ values equal Android KeyEvent codes. Digits 0 to 9 are 7 to 16, star is 17
     * and pound is 18. D-pad up, down, left and right are 19 to 22, and centre is 23, which is
     * KEYCODE_ACTION_KEY here. KEYCODE_KEY_SYMBOL shares 17 with star.
     */
    public static final int KEYCODE_KEY_STAR= 17;
    public static final int GRADIENT_POINTER_2_1= 0x4C0079;
    public static final int GRADIENT_POINTER_2_2= 0xFA72FC;
    /**
     * The KEYPAD_ codes run 1 to 7 with no gaps and no repeats. KEYPAD_TYPE near the end is 1, the
     * value of KEYPAD_STANDARD.
     */
    public static final int KEYPAD_STANDARD= 0x01;
    public static final int DEVICE_ID= 0x00;
    public static final boolean USE_YIELD_TO_INTERRUPT= true;
    /**
     * -11111 is shared by KEYCODE_GREEN_DIAL_KEY, KEYCODE_KEY_BACK, KEYCODE_KEY_CLEAR and
     * KEYCODE_RED_DIAL_KEY. An incoming code of -11111 therefore matches all four at once, and a
     * switch can list only one of them as a case label.
     */
    public static final int KEYCODE_GREEN_DIAL_KEY= -11111;
    /**
     * Font sizes are SMALL 8, MEDIUM 0 and LARGE 16, as in MIDP Font. A zero size, such as
     * MENU_TITLE_FONT_SIZE, therefore means medium. MENU_TEXT_FONT_SIZE, SOFT_KEY_FONT_SIZE and
     * FONT_SIZE_LARGE at 16 mean large.
     */
    public static final int FONT_SIZE_SMALL= 8;
    public static final int OFFSET_X_ASPECT_NOT_SUPPORTED= 0;
    public static final int DOWN_ARROW_YOFFSET= 0;
    public static final int GRADIENT_TOKEN_FX2= 7000000;
    public static final int INPUT_BOX_INACTIVE_TEXT_COLOR= 0x400000;
    public static final int REDUCE_MARGIN_BETWEEN_ELEMENT= 0;
    public static final int TITLE_BAR_TEXT_COLOR= 0xFFFF00;
    public static final int ITEM_X_MARGIN= 4;
    public static final int SOFT_KEY_FONT_FACE= Statics.FONT_FACE_MONOSPACE;
    public static final int BACKGROUND_TILE_ROW_ADJUST= 10;
    /**
     * TOP 2, RIGHT 3, LEFT 4, CENTER 5 and BOTTOM 1 (declared later) are consecutive codes, not
     * bit flags. For example, TOP | BOTTOM gives 3, which is RIGHT, so they must be tested one at
     * a time and never OR-ed. The screen-shape codes HIGH_PORTRAIT to WIDE_LANDSCAPE reuse 1 to 5
     * as a set of their own, so LEFT equals LANDSCAPE by value only.
     */
    public static final int TOP= 0x02;
    /**
     * COLOR_POWERBAR1 (0x444444) and COLOR_POWERBAR2 sit apart from the GRADIENT_POWERBAR pair.
     * That pair keeps red at FF and moves green from FF to 00, so its two ends are yellow and red.
     */
    public static final int COLOR_POWERBAR2= 0x680112;
    public static final int COLOR_POWERBAR1= 0x444444;
    /**
     * The 3D API codes are NO_3D 0, MASCOT 1 and M3G 2. USED_3D_API is 0, so this build selects
     * NO_3D. M3G also equals TOP and PORTRAIT (2), but only by value.
     */
    public static final int M3G= 0x02;
    public static final int SELECTION_RECT_HEIGHT_OFFSET= 0;
    public static final int KEY_CODE_SYMBOL= 49;
    public static final int MENU_TEXT_FONT_SIZE= 16;
    public static final int MENU_TITLE_FONT_SIZE= 0;
    public static final boolean USE_GROUPING_3D= true;
    /**
     * This is 0x0000FF written short. Only the blue channel is set, at full strength.
     */
    public static final int BORDER_COLOR= 0xFF;
    public static final int GRADIENT_POWERBAR2= 0xFF0000;
    /**
     * LETTER_BOX_SCREEN_WIDTH and LETTER_BOX_SCREEN_HEIGHT (100 each) are copied into
     * REAL_SCREEN_WIDTH and REAL_SCREEN_HEIGHT at the end. Changing either one here changes the
     * matching REAL_ value too. USE_LETTER_BOX itself is false.
     */
    public static final int LETTER_BOX_SCREEN_WIDTH= 100;
    public static final int GRADIENT_POWERBAR1= 0xFFFF00;
    public static final int SOFTKEY_ADJUSTMENT_ACCORDING_TO_DEVICE= 0;
    public static final boolean USE_INPUT_FIELD= false;
    public static final int MENU_AREA_HEIGHT_OFFSET= 0;
    public static final int KEYCODE_KEY_UP= 19;
    public static final int INTRO_SIDE_MARGIN= 0;
    public static final int RIGHT= 0x03;
    public static final int KEYCODE_KEY_DOWN= 20;
    public static final int LEFT= 0x04;
    public static final int SELECTED_TEXT_COLOR= 0;
    public static final boolean USE_MOUSE_POINTER_IMAGE= false;
    public static final int KEY_CODE_LEFT_SOFTKEY= -6;
    public static final int FONT_COLOR_SELECTION= 0xFFFFFF;
    public static final boolean USE_SHORT_SMS_MESSAGE= false;
    public static final int MENU_TITLE_FONT_STYLE= FONT_STYLE_BOLD;
    public static final int KEYCODE_KEY_BACK= -11111;
    public static final int KEYCODE_KEY_LEFT= 21;
    public static final int SOFTKEY_COLOR= 0xFFFFFF;
    public static final int IMAGE_SCALE_FACTOR= 2;
    public static final int KEYCODE_KEY_RIGHT= 22;
    public static final int M3G_DEPTH_OFFSET_3D= 3;
    public static final int LOADING_TEXT_Y_OFFSET= 0;
    public static final int LOADING_BAR_TEXT_COLOR= 0xFFFFFF;
    public static final int KEYCODE_KEY_POUND= 18;
    public static final int CENTER= 0x05;
    /**
     * Written in decimal, 13434828 is 0xCCFFCC, since 204·65536 + 255·256 + 204 = 13434828.
     * BACKGROUND_GRADIENT_COLOR (0x99FF99) keeps green at FF and lowers red and blue from CC to
     * 99. TITLE_BAR_COLOR (0xCCCCFF) and TITLE_BAR_GRADIENT_COLOR (0x9999FF) take the same step
     * with blue held at FF.
     */
    public static final int BACKGROUND_COLOR= 13434828;
    public static final int BACKGROUND_GRADIENT_COLOR= 0x99FF99;
    /**
     * The MIDP_KEY_CODE_ values equal MIDP Canvas KEY_POUND 35, KEY_STAR 42, KEY_NUM0 48 and
     * KEY_NUM1 49. These are the character codes of '#', '*', '0' and '1'. KEY_CODE_WHITESPACE
     * (48) and KEY_CODE_SYMBOL (49) share the NUM0 and NUM1 values.
     */
    public static final int MIDP_KEY_CODE_POUND= 35;
    /**
     * The SOUND_ format codes run SOUND_MIDI 1, SOUND_MIDI_4 2, then SOUND_OTT 3 through
     * SOUND_MIDI_MP3 12, all distinct. SOUND_FORMAT at the end is set to SOUND_MIDI, so it is 1.
     */
    public static final int SOUND_MIDI=1;
    public static final int SYSTEM_COMPONENT_SLEEP_TIME= 0;
    public static final int GRADIENT_TOKEN_FX1= 7000000;
    public static final int MIDP_KEY_CODE_NUM1= 49;
    public static final int KEYCODE_KEY_SYMBOL= 17;
    public static final int MASCOT= 0x01;
    public static final int MENU_TEXT_FONT_STYLE= 0;
    public static final int SCREEN_X_MARGIN= 6;
    public static final int SPACE_BTN_MENU_ITEMS= 8;
    public static final int LANDSCAPE_WIDTH_PERCENTAGE= 75;
    public static final int SCORE_SCREEN_MARGIN= 0;
    public static final int MIN_CAMERA_ZOOM_OFFSET= 0;
    public static final int MUSIC_BACKGROUND2_DURATION= 32000;
    public static final int ITEM_LOCKED_TEXT_COLOR= 0x7F7F7F;
    public static final int KEYCODE_LEFT_SOFTKEY= -6;
    public static final int LETTER_BOX_SCREEN_HEIGHT= 100;
    public static final int ACCELEROMETER_DEVICE_MAX_ANGLE_VALUE= -1;
    /**
     * KEYCODE_KEY_0 to KEYCODE_KEY_9 are declared out of order but hold 7 to 16 with no gaps, so
     * code minus 7 gives the digit. For example, KEYCODE_KEY_5 is 12, and 12 - 7 = 5.
     * KEYCODE_KEY_WHITESPACE also holds 7, the code of the 0 key.
     */
    public static final int KEYCODE_KEY_0= 7;
    public static final int KEYCODE_KEY_1= 8;
    public static final int CHARACTER_AREA= 0x0A;
    public static final int SOFTKEY_AREA_BACKGROUND_COLOR= 0xFFFFFF;
    public static final int TITLE_BAR_COLOR= 0xCCCCFF;
    public static final boolean USE_SOUND_MASTER_VOLUME_CONTROL= false;
    public static final boolean USE_SOUND_CHANNEL_VOLUME_CONTROL= false;
    public static final int KEYCODE_KEY_4= 11;
    public static final int KEYCODE_KEY_3= 10;
    public static final int KEYCODE_KEY_2= 9;
    public static final int KEYCODE_KEY_7= 14;
    public static final int KEYCODE_KEY_6= 13;
    public static final int KEYCODE_KEY_5= 12;
    public static final int TIME_BEFORE_INTERRUPT= 0;
    public static final int KEYCODE_KEY_9= 16;
    public static final int KEYCODE_KEY_8= 15;
    /**
     * Both LETTERBOX position constants are 0x05, the value of CENTER.
     */
    public static final int LETTERBOX_SCREEN_HORIZONTAL_POSITION= 0x05;
    public static final int KEYCODE_ACTION_KEY= 23;
    public static final int CHARACTER_SELECTION_TEXT_OVERLAPPING_FIX= 0;
    public static final int KEY_CODE_ERASE_KEY= -8;
    public static final int BACKGROUND_ROWS= 1;
    public static final int GRADIENTRECT_HEIGHT_OFFSET= 0;
    public static final int CAMERA_DEFAULT_ZOOM_OFFSET= 0;
    public static final int MUSIC_BACKGROUND1_DURATION= 44000;
    /**
     * The KEY_CODE_ soft and system keys are negative: middle -5, left -6, right -7, erase -8 and
     * back -11. They therefore never equal the positive KEYCODE_KEY_ codes (7 to 23) or the MIDP
     * character codes. KEY_CODE_VOLUME_UP and KEY_CODE_VOLUME_DOWN are both 0, so they are equal
     * to each other.
     */
    public static final int KEY_CODE_MIDDLE_SOFTKEY= -5;
    public static final int CAMERA_AIM_Z_FACTOR_PAD= 0;
    public static final int POWER_BUTTON_TOUCH_AREA= 0x0A;
    public static final int KEY_CODE_WHITESPACE= 48;
    /**
     * FONT_FACE_SYSTEM 0, FONT_FACE_MONOSPACE 32 and FONT_FACE_PROPORTIONAL 64 match MIDP
     * Font.FACE_*. All three font-face settings in this class use MONOSPACE, so each is 32.
     */
    public static final int FONT_FACE_PROPORTIONAL= 64;
    public static final int MIDP_KEY_CODE_NUM0= 48;
    public static final int CAMERA_MIN_ZOOM_OFFSET= 0;
    /**
     * DCHOC_PERFORMANCE (24) feeds LANDSCAPE_MODE_NOT_SUPPORTED at the end. That flag is true only
     * for 54 or 7, so with 24 it is false.
     */
    public static final int DCHOC_PERFORMANCE= 24;
    public static final int MOUSE_DCHOC= 0x01;
    public static final int MUSIC_TITLE_DURATION= 37000;
    public static final int FACEBOOK_CONNECTION_DCHOC= 1;
    public static final int CAMERA_CELEB_OFFSET_Z= 0;
    public static final int MOUSE_NONE= 0x00;
    /**
     * "null" here is a four-letter string, not a null reference. A test such as value == null is
     * false for it, and only equals("null") matches. The same holds for every "null" string below,
     * and the "none" strings are plain text in the same way.
     */
    public static final String DAVINCI_COLOR_CORRECTION= "null";
    public static final int CAMERA_MAX_ZOOM_OFFSET= 0;
    public static final int MUSIC_BACKGROUND3_DURATION= 45000;
    public static final int KEY_CODE_RIGHT_SOFTKEY= -7;
    public static final int SELECTED_BACKGROUND_COLOR= 0xFFFF00;
    public static final int COLOR_TRACK_SIDE= 0x4D555B;
    /**
     * USED_VIRTUAL_KEYPAD_IMPLEMENTATION 0 equals VIRTUAL_KEYPAD_IMPLEMENTATION_NONE.
     * USED_DEVICE_VIRTUAL_KEY_PAD 0 equals VIRTUAL_KEYPAD_NONE, and USED_MOUSE_IMPLEMENTATION 0
     * equals MOUSE_NONE. Each belongs to its own set, so compare it only with that set's
     * constants.
     */
    public static final int USED_VIRTUAL_KEYPAD_IMPLEMENTATION= 0;
    public static final int TABLE_CELL_X_BORDER= 0x02;
    public static final int SKY_BORDER_DOWN_IN_3D= 0;
    public static final int USED_FACEBOOK_CONNECTION= 0;
    /**
     * COLOR_BLACK is 0x010101 and COLOR_WHITE is 0xFEFEFE, each one step in from pure black or
     * white on every channel. An equality test against 0x000000 or 0xFFFFFF therefore does not
     * match them.
     */
    public static final int COLOR_BLACK= 0x010101;
    public static final int USED_SERVER_SOCKET_CONNECTION= 0;
    public static final int USED_TWITTER_CONNECTION= 0;
    public static final int USED_HTTP_CONNECTION= 0;
    public static final boolean USE_LEFT_SK_AS_DEFAULT= true;
    /**
     * USED_PAYMENT_MANAGER 0 equals PAYMENT_MANAGER_NONE.
     */
    public static final int USED_PAYMENT_MANAGER= 0;
    public static final int USED_HIGH_SCORE_MANAGER= 2;
    public static final int USED_LICENSE_MANAGER= 100;
    public static final int TITLE_BAR_GRADIENT_COLOR= 0x9999FF;
    public static final int BACKGROUND_COLUMNS= 1;
    public static final int INPUT_BOX_ACTIVE_INNER_BORDER_COLOR= 0xFF9000;
    public static final int FONT_COLOR_TEXT= 0;
    public static final int DEFAULT_TEXT_COLOR= 0;
    public static final int COLOR_WHITE= 0xFEFEFE;
    public static final int FONT_STYLE_PLAIN= 0;
    public static final int INPUT_BOX_INACTIVE_INNER_BORDER_COLOR= 0x333333;
    /**
     * USED_RENDERING_PLATFORM 1 equals RENDERING_PLATFORM_MIDP2.
     */
    public static final int USED_RENDERING_PLATFORM= 1;
    public static final int KEYPAD_NO_NUMBERS= 0x04;
    /**
     * The letter-key names are aliases of digit keys. KEYCODE_KEY_ABC 9 = KEY_2, DEF 10 = KEY_3,
     * GHI 11 = KEY_4, JKL 12 = KEY_5, MNO 13 = KEY_6, PQRS 14 = KEY_7, TUV 15 = KEY_8 and WXYZ 16
     * = KEY_9. KEYCODE_KEY_UPPER_CASE shares 18 with KEYCODE_KEY_POUND.
     */
    public static final int KEYCODE_KEY_PQRS= 14;
    public static final int CONTROLLER_THRESHOLD_OFF= 200;
    public static final int KEYCODE_KEY_WXYZ= 16;
    public static final int DEFAULT_TEXT_SCREEN_ALIGNMENT= 0;
    public static final int KEYCODE_KEY_UPPER_CASE= 18;
    public static final int KEYCODE_KEY_JKL= 12;
    public static final int DEFAULT_MENU_SCREEN_ALIGNMENT= 0;
    public static final int KEYCODE_KEY_ABC= 9;
    public static final int COLOR_HINT_ORANGE= 0xFFBB00;
    public static final int KEY_CODE_VOLUME_DOWN= 0;
    public static final int FONT_SIZE_MEDIUM= 0;
    public static final int BACKGROUND_IMAGE_HEIGHT= 0;
    public static final int KEYPAD_NO_NAVIGATION= 0x06;
    public static final int KEY_CODE_BACK_KEY= -11;
    public static final int COLOR_HINT_BROWNDARK= 0x630207;
    public static final int COLOR_CLUB= 0x222222;
    public static final int FONT_COLOR_MENU_BLINK= 0xFF0000;
    public static final int KEYCODE_KEY_GHI= 11;
    public static final int TEXT_LINE_Y_MARGIN= 4;
    public static final int MIDP_KEY_CODE_STAR= 42;
    public static final int KEYPAD_7600= 0x03;
    public static final int KEYCODE_KEY_DEF= 10;
    public static final int KEYCODE_KEY_TUV= 15;
    public static final int KEYPAD_QWERTY= 0x07;
    public static final int VODAFONE_MENU_X_MARGIN= 5;
    public static final int KEYCODE_KEY_WHITESPACE= 7;
    public static final int FONT_FACE_MONOSPACE= 32;
    public static final int USED_CONTROLLER= 0;
    public static final int LEVEL_ICON_WIDTH_HEIGHT= 0;
    /**
     * USED_ACCELEROMETER_CONTROL_SCHEME 0 equals ACCELEROMETER_CONTROL_SCHEME_ANALOG_DIRECTIONS,
     * and RAW_DATA is 1. SUPPORTS_ACCELEROMETER and USE_ACCELEROMETER are both false.
     */
    public static final int USED_ACCELEROMETER_CONTROL_SCHEME= 0;
    /**
     * The USED_*_IMPLEMENTATION strings name one implementation per subsystem as text. They hold
     * no type reference, so nothing here fails to compile if a named class is renamed or removed.
     */
    public static final String USED_VIBRA_IMPLEMENTATION= "MIDP2Vibra";
    public static final int CHARACTER_ICON_OFFSET_Y= 0;
    public static final int USED_3D_API= 0;
    public static final String USED_SOUND_IMPLEMENTATION= "MMAPISound";
    public static final String USED_RECORDSTORE_IMPLEMENTATION= "FileSystem";
    public static final String USED_RESOURCE_IMPLEMENTATION= "Resource";
    public static final String USED_CANVAS_IMPLEMENTATION= "FullTouchScreenCanvas";
    public static final String USED_BACKLIGHT_IMPLEMENTATION= "none";
    public static final int USED_MOUSE_IMPLEMENTATION= 0;
    public static final String USED_GRAPHICS_IMPLEMENTATION= "none";
    public static final String USED_FONT_IMPLEMENTATION= "none";
    public static final String USED_KEY_IMPLEMENTATION= "StandardKeypad";
    public static final int USED_DEVICE_VIRTUAL_KEY_PAD= 0;
    public static final int INCREASE_TOUCH_SOFTKEY_AREA= 0;
    public static final int ABSOLUTE_JAR_SIZE_LIMIT= 51591967;
    public static final int ACCELEROMETER_ANALOG_RANGE_ANGLE= 45;
    public static final int ACCELEROMETER_CONTROL_SCHEME_ANALOG_DIRECTIONS= 0;
    public static final int ACCELEROMETER_CONTROL_SCHEME_RAW_DATA= 1;
    public static final int ACCELEROMETER_ZERO_Y_ANGLE= 0;
    public static final int ADJUST_HUD_ITEMS_HORIZONTAL= 0;
    public static final int ADJUST_HUD_ITEMS_Y= 0;
    public static final int ADJUST_IMAGE_OVERLAPS_2D_SELECTION_MENU= 0;
    public static final int ADJUST_SELECTED_PLAYER_Y= 0;
    public static final int AIM_TURNING_SPEED= 30;
    public static final int ALTERNATIVE_KEY_CODE_LEFT_SOFTKEY= -6;
    /**
     * The APP_ORIENTATION_ codes run 0 to 2. MIDLET_APP_ORIENATION is 1, LANDSCAPE_ONLY. This
     * agrees with PORTRAIT_MODE_NOT_SUPPORTED true and LANDSCAPE_MODE_NOT_SUPPORTED false at the
     * end.
     */
    public static final int APP_ORIENTATION_BOTH_LANDSCAPE_AND_PORTRAIT= 0;
    public static final int APP_ORIENTATION_LANDSCAPE_ONLY= 1;
    public static final int APP_ORIENTATION_PORTRAIT_ONLY= 2;
    public static final int ARROW_OFFSET_LEVEL_CHOOSING= 0;
    public static final int BACKGROUND_GRADIENT_SLIDE_HEIGHT= 2;
    public static final int BOTTOM= 0x01;
    public static final int COLOR_AIMING_POINTER= 0xF42400;
    public static final int COLOR_BLANK_BACKGROUND= 0xFFFFFF;
    public static final int COLOR_BLANK_SELECTED_TEXT_BACKGROUND= 0x90C0D6;
    public static final int COLOR_GRADIENT_BG_BOT_1= 0x87ED73;
    public static final int COLOR_GRADIENT_BG_BOT_2= 0x52993E;
    public static final int COLOR_GRADIENT_BG_TOP_1= 0x44E3FF;
    public static final int COLOR_GRADIENT_BG_TOP_2= 0xFFFFFF;
    public static final int COLOR_HINT_BROWNLIGHT= 0xBD6600;
    public static final int CONTROLLER_THRESHOLD_ON= 200;
    public static final int CURRENT_YEAR= 2012;
    public static final int DCHOC_LOGO_DURATION= 3000;
    public static final int DEFAULT_TITLE_BAR_ALIGNMENT= 1;
    public static final int DEMO_PLAY_COUNT_LIMIT= 5;
    public static final int DEMO_TIME_LIMIT= 60;
    public static final int DISCLAIMER_DISPLAY_TIME= 10000;
    public static final int FONT_COLOR_BORDERS= 0;
    public static final int FONT_COLOR_TITLEBAR= 0xFFFF00;
    public static final int FONT_FACE_SYSTEM= 0;
    public static final int HEAP_LIMIT= 100000;
    public static final int HIGH_PORTRAIT= 0x01;
    public static final int INCREASE_TIMER_VALUE= 0;
    public static final int INCRESE_TOUCH_CHARACTER_TIME_STAMP= 800;
    public static final int INITIAL_DELTA_TIME= 40;
    public static final int INPUT_BOX_ACTIVE_BACKGROUND_COLOR= 0xFFFFFF;
    public static final int INPUT_BOX_INACTIVE_BACKGROUND_COLOR= 0xB0B0B0;
    public static final int INTERRUPTION_SLEEP_TIME= 1;
    public static final int INTRODUCTION_BOX_MARGIN= 10;
    public static final int INTRO_SPEECH_BUBBLE_X_OFFSET= 0;
    public static final int JAR_SIZE_LIMIT= 10000;
    public static final int KEYCODE_KEY_CLEAR= -11111;
    public static final int KEYCODE_KEY_MNO= 13;
    public static final int KEYCODE_RED_DIAL_KEY= -11111;
    public static final int KEYCODE_RIGHT_SOFTKEY= -7;
    public static final int KEYPAD_3650= 0x02;
    public static final int KEYPAD_BLACKBERRY= 0x05;
    public static final int KEY_CODE_VOLUME_UP= 0;
    public static final int LANDSCAPE= 0x04;
    public static final int LETTERBOX_SCREEN_VERTICAL_POSITION= 0x05;
    public static final int LG_TNB_DEMO_TIME= 60;
    public static final int LOADING_BAR_BORDER_COLOR= 0x7F7F7F;
    public static final int LOADING_BAR_FILL_COLOR= 0xFF0000;
    public static final int MAX_IMAGE_HEIGHT= -1;
    public static final int MAX_IMAGE_WIDTH= -1;
    public static final int MAX_NUMBER_OF_SCORES= 5;
    public static final int MENU_TEXT_FONT_FACE= Statics.FONT_FACE_MONOSPACE;
    public static final int MIDLET_APP_ORIENATION= 1;
    public static final int MINIMUM_LOADING_TIME= 50;
    public static final int MOVE_SELECTION_CHARACTER_ARROW_OFFSET= 0;
    public static final int MS_FOR_A_SUSPEND_RESUME_EVENT= 500;
    public static final int NO_3D= 0x00;
    /**
     * The PAYMENT_MANAGER_ codes (0 to 2) and PAYMENT_PRODUCT_ codes (1 to 3) are separate sets
     * that share some numbers. USED_PAYMENT_MANAGER is 0, NONE.
     */
    public static final int PAYMENT_MANAGER_ANDROID= 2;
    public static final int PAYMENT_MANAGER_APPLE_APP_STORE= 1;
    public static final int PAYMENT_MANAGER_NONE= 0;
    public static final int PAYMENT_PRODUCT_CONSUMABLE= 2;
    public static final int PAYMENT_PRODUCT_NONCONSUMABLE= 3;
    public static final int PAYMENT_PRODUCT_SUBSCRIPTION= 1;
    public static final int PERFORMANCE_3D= 0;
    public static final int PIXEL_COUNT= 384000;
    public static final int POINTER_ARROW_FIX_OFFSET= 50;
    public static final int PORTRAIT= 0x02;
    public static final int PRELOAD_HEAP_SIZE= 0;
    public static final int SCREEN_RATIO= 2;
    /**
     * Each threshold sits beside a switch. SKIP_TOO_FREQUENT_KEYPRESSES_THRESHOLD 500 pairs with
     * SKIP_TOO_FREQUENT_KEYPRESSES false, and SKIP_TOO_FREQUENT_UPDATEMUSIC_CALL_THRESHOLD 300
     * pairs with SKIP_TOO_FREQUENT_UPDATEMUSIC_CALL false. SLEEP_TIME_AFTER_PLATFORM_REQUEST 300
     * pairs with SLEEP_AFTER_PLATFORM_REQUEST false. Each number and its switch are separate
     * literals.
     */
    public static final int SKIP_TOO_FREQUENT_KEYPRESSES_THRESHOLD= 500;
    public static final int SKIP_TOO_FREQUENT_UPDATEMUSIC_CALL_THRESHOLD= 300;
    /**
     * 0xFFFF is 65535, the largest value of a 16-bit unsigned field such as a Java char. It stays
     * positive in an int.
     */
    public static final int SK_ID_EMPTY= 0xFFFF;
    public static final int SLEEP_TIME_AFTER_PLATFORM_REQUEST= 300;
    public static final int SLIDER_ACTIVE_COLOR= 0xFF0000;
    public static final int SLIDER_INACTIVE_COLOR= 0x000000;
    public static final int SLIDER_SECTION_WIDTH= 6;
    public static final int SMARROWS_OFFSET_Y= 0;
    public static final int SMHOLEINONE_Y_OFFSET= 0;
    public static final int SOFTKEY_OUTLINE_COLOR= 0x000000;
    public static final int SOFTKEY_POSITION= 1;
    public static final int SOFT_KEY_MARGIN= 2;
    public static final int SOUND_MIDI_4= 0x02;
    public static final int SPEECHBOX_N_TEXT_Y_OFFSET= 0;
    public static final int SQUARE= 0x03;
    public static final int TELEPORT_EXIT_HOLE_BALL_OFFSET_Y= 0;
    public static final int TEXTBOX_TRANSITION_DURATION= 350;
    public static final int TICKET_METER_Y_OFFSET= 0;
    public static final int TITLE_BAR_GRADIENT_SLIDE_HEIGHT= 2;
    public static final int TITLE_DURATION= 5000;
    public static final int TROPHY_N_ARROW_Y_OFFSET= 0;
    public static final int USED_WCRM_CLIENT= 0;
    public static final int USE_SET_SCREEN_HEIGHT_IN_3D= 0;
    public static final int VIBRA_ENABLED_DURATION= 200;
    /**
     * VIRTUAL_KEYPAD_ (0 none, 1 full, 2 navigation key) and VIRTUAL_KEYPAD_IMPLEMENTATION_ (0
     * none, 1 DCHOC, 2 ANDROID) both use 0 to 2 but are separate sets.
     */
    public static final int VIRTUAL_KEYPAD_FULL= 1;
    public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_ANDROID= 2;
    public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_DCHOC= 1;
    public static final int VIRTUAL_KEYPAD_IMPLEMENTATION_NONE= 0;
    public static final int VIRTUAL_KEYPAD_NAVIGATIONKEY= 2;
    public static final int VIRTUAL_KEYPAD_NONE= 0;
    public static final int VIRTUAL_KEY_ICON_HEIGHT= 0;
    public static final int VIRTUAL_KEY_ICON_WIDTH= 0;
    public static final int VODAFONE_MENU_Y_OFFSET= 0;
    public static final int WCRM_PROJECT_ID= 0;
    public static final int WIDE_LANDSCAPE= 0x05;


    /**
     * APPLICATION_ID is the text "1110", not an int. Compare it with equals, and use
     * Integer.parseInt to get 1110 as a number.
     */
    public static final String APPLICATION_ID= "1110";
    public static final String MIDLET_ICON_FILE_NAME= "icon.png";
    public static final String MIDLET_ICON= "64x64x12";
    /**
     * From here to RESOURCE_PATH are build and packaging settings kept as strings. No other
     * constant in this class is computed from them.
     */
    public static final String BUILD_TARGET= "1.4";
    /**
     * CLASSPATH and BOT_CLASSPATH list jar names separated by semicolons, so splitting on ';'
     * gives single entries. For example, CLASSPATH yields five.
     */
    public static final String CLASSPATH= "cldcapi10.jar;midpapi20.jar;mmapi.jar;wma11.jar;jsr184.jar";
    public static final String OBFUSCATOR= "proguard";
    public static final String PACKAGER_PROFILE= "null";
    public static final String PROGUARD_DCHOC_OPTIONS= "null";
    public static final String BOT_CLASSPATH= "j2me2android.jar;android.jar";
    public static final String DAVINCI_REDUCED_COLORS_FOLDER= "null";
    public static final String OBFUSCATOR_OPTIONS= "-keepclasseswithmembers public class * extends DChocMIDlet; -overloadaggressively; -dontusemixedcaseclassnames; -allowaccessmodification; -defaultpackage";
    public static final String COMPRESSOR= "none";
    public static final String ADDITIONAL_PARAMETER_FOR_MICROJOCS_EMU= "null";
    public static final String ADDITIONAL_SOURCE_FILE_FOLDER= "null";
    public static final String BOKU_SERVICE_ID= "PLACEHOLDER";
    /**
     * Holds five two-letter language codes joined by '-': en, de, fr, it and es.
     */
    public static final String BUILD_LANGUAGES= "en-de-fr-it-es";
    public static final String BUILD_OPTIONS= "null";
    /**
     * CLDC_PROFILE and MIDP_PROFILE name CLDC-1.1 and MIDP-2.0. USE_MIDP2 further down is true, in
     * line with the profile.
     */
    public static final String CLDC_PROFILE= "CLDC-1.1";
    public static final String MASTER_PROFILE= "null";
    public static final String MIDP_PROFILE= "MIDP-2.0";
    public static final String PAYPAL_APP_ID= "PLACEHOLDER";
    /**
     * RESOLUTION holds two numbers in one string, separated by a comma. This class does not parse
     * it.
     */
    public static final String RESOLUTION= "120,130";
    /**
     * RESOURCE_PATH begins and ends with '/'. Appending a file name directly, such as
     * MIDLET_ICON_FILE_NAME, gives /assets/icon.png with no extra separator.
     */
    public static final String RESOURCE_PATH= "/assets/";

    /**
     * Most constants from here on are boolean switches. Being constants, a guard such as if
     * (Statics.DEBUG) has a value known when the reading class is compiled. Java allows the branch
     * under a false constant to be left out, so flipping one switch can add or remove whole code
     * paths in the classes that read it.
     */
    public static final boolean ENABLE_MENU_BACKGROUND= true;
    public static final boolean ENABLE_PHONENUMBER_INPUT= false;
    public static final boolean EXIT_ON_PLATFORM_REQUEST= false;
    public static final boolean DEBUG_VERBOSE= false;
    public static final boolean ENABLE_TABLE_ITEMS= false;
    public static final boolean REMOVE_GRAPHICAL_POWERMETER= false;
    public static final boolean USE_SOUND_EFFECTS= false;
    public static final boolean PLAY_ONLY_MENU_MUSIC= false;
    public static final boolean UNPACK_ALL_RESOURCES= false;
    /**
     * DEBUG_EXCEPTIONS and DEBUG_ASSERTIONS are true while DEBUG is false. None is derived from
     * another, so changing DEBUG leaves the other two as they are.
     */
    public static final boolean DEBUG_EXCEPTIONS= true;
    public static final boolean DAVINCI_PACK_IMAGES= true;
    public static final boolean FREE_MENUS_IN_NETWORK_COMPONENTS= true;
    public static final boolean CHANGE_ORDER_OF_HOLE_DRAWING_3D= false;
    public static final boolean USE_HIGH_SCORE_MANAGER= false;
    public static final boolean SET_SOUND_CONTROLS_ON_EVERY_LOOP= false;
    public static final boolean ENABLE_INTRO= true;
    public static final boolean USE_BACK_KEY_FUNCTIONALITY= true;
    public static final boolean FIX_SK_PLACEMENT_USING_EMPTY_SK= false;
    public static final boolean USE_ONLY_FREE_TRIAL= false;
    public static final boolean REPAINT_BACKGROUND_WITH_FLOOR_COLOR= false;
    public static final boolean RELOAD_INGAMERESOURCE_AFTER_INTRUPT= false;
    public static final boolean USE_FUN_DELIVERY_WITH_GMG= false;
    public static final boolean ENABLE_ITEM_BLINK= true;
    public static final boolean SAVE_SETTING_EXIT= false;
    public static final boolean STOP_MUSIC_LOADING_BAR_FIX= false;
    public static final boolean REMOVE_SOUND_OPTION_FROM_PAUSE_MENU= false;
    public static final boolean USE_LINEAR_FILTERING_3D= false;
    public static final boolean USE_SOUND_MUTED_NOTIFICATION_SCREEN= false;
    public static final boolean USE_LETTER_BOX= false;
    public static final boolean USE_BUTTON_FOR_SOFTKEYS= false;
    public static final boolean USE_PAYPAL= false;
    public static final boolean ON_BACKLIGHT_WITH_EVERY_LOOP= true;
    public static final boolean USE_DOUBLE_FILLRECT_TO_DRAW_HOLE= false;
    public static final boolean SLOW_RECORD_STORE_HANDLING= false;
    public static final boolean USE_LOADING_BAR_FOR_RECORD_STORE= false;
    public static final boolean PREVENT_PARTIALLY_VISIBLE_LINES= true;
    public static final boolean KEYPRESS_STARVATION_FIX= false;
    public static final boolean SUPPORTS_BLUETOOTH= false;
    public static final boolean PLAY_SIMULTANEOUS_SOUND_EFFECTS= false;
    public static final boolean USE_VOLUME_CONTROL_KEYS= false;
    public static final boolean USE_GRAPHICAL_FONT_FOR_SOFTKEYS= false;
    public static final boolean USE_GAME_LOGO_AS_TITLE= false;
    public static final boolean ENABLE_DEPTH_BUFFER= false;
    public static final boolean SOUND_LOOPING_BUG= false;
    public static final boolean DEBUG= false;
    public static final boolean USE_SUMEA_LOGO= false;
    public static final boolean USE_IPHONE= false;
    public static final boolean DEBUG_OBJECT_EFFECT_AREAS= false;
    public static final boolean FORCE_GRAPHICAL_FONT= false;
    public static final boolean ENABLE_FULL_CHARACTER_SWING_ANIMS= true;
    public static final boolean USE_FULL_TOUCH_LANDSCAPE_MENU= false;
    public static final boolean CALL_GET_DURATION_WHILE_PLAYING_MUSIC= false;
    public static final boolean USE_MENU_ITEM_FOR_HIGH_SCORE_MANAGER= true;
    public static final boolean REVERSE_BRACKETS_IN_ARABIC_STRINGS= false;
    public static final boolean USE_GMG_LINK_ASSETS= true;
    public static final boolean ENABLE_DAVINCI_SCROLL_ARROWS= true;
    public static final boolean USE_MIDP2= true;
    public static final boolean MINIMIZE_ON_SYS_NOTIFICATION= false;
    public static final boolean USE_IMAGE_FONT_IN_INITIAL_SCREENS= false;
    public static final boolean USE_MULTI_TEXTURE_3D= false;
    public static final boolean PP_DEBUG_VERBOSE= false;
    public static final boolean IMAGE_CACHING= false;
    public static final boolean HIDE_CANVAS_IN_MOBILE_LEAGUE= false;
    public static final boolean PREFETCH_SOUNDS_ON_LOADING= false;
    public static final boolean USE_MOUSE_WHEEL_EVENTS= false;
    public static final boolean ENABLE_NUMERIC_INPUT= false;
    public static final boolean REMOVE_DISPLAYABLE_IN_NETWORK_COMMUNICATIONS= false;
    public static final boolean ENABLE_LIGHTING_STATIC= false;
    public static final boolean USE_HORIZONTAL_SCROLL_ARROWS= false;
    public static final boolean ENABLE_BACKGROUND_GRADIENT= true;
    public static final boolean LICENSE_MANAGER_MENU_ITEM_ON_TOP= true;
    public static final boolean USE_CHOCOLATE_CLUB= true;
    public static final boolean UPDATE_SCREEN_HEIGHT= false;
    public static final boolean VOLUME_CONTROL_PROBLEMS= true;
    public static final boolean USE_EXIT_CONFIRMATION= true;
    public static final boolean LOWEST_SCORE_IS_THE_BEST= false;
    public static final boolean USE_UNLOCKABLE_TRIAL= false;
    public static final boolean USE_FILLRECT_TO_DRAW_THE_CLUB= false;
    public static final boolean ENABLE_TRACK_END_ANIMATIONS= true;
    public static final boolean SUPPORTS_MMS_MESSAGES= false;
    public static final boolean SHORT_66CHAR_TAF_MESSAGE= false;
    public static final boolean PAD_SOFTKEY_WITH_BLANK= false;
    public static final boolean USE_TELL_A_FRIEND= false;
    public static final boolean USE_GAME_COMMUNITY_BLOCKING_CALLS= true;
    public static final boolean USE_REAL_SCREEN_SIZE= false;
    public static final boolean USE_SOUND_RATE_CONTROL= false;
    public static final boolean USE_MANUAL_PAUSE= true;
    public static final boolean CLOSE_MAIN_LOOP_ON_PAUSE= false;
    public static final boolean ENABLE_ACHIEVEMENTS= true;
    public static final boolean RESOURCE_STREAM_MEMORY_LEAK= false;
    public static final boolean PREVIEW= false;
    public static final boolean STOP_SOUND_INSTEAD_OF_PAUSE_SOUND= true;
    public static final boolean SOFTKEY_EVENT_ON_KEY_RELEASED= false;
    public static final boolean ENABLE_POWERUP_CUTSCENES= true;
    public static final boolean RESTART_MUSIC_ON_SUSPEND_RESUME= false;
    public static final boolean ENABLE_3D_CAMERA_CONTROL_IN_TOUCH_SCREEN= false;
    public static final boolean SHARP_GX15_CLUB_DRAW_FIX= false;
    public static final boolean SKIP_TOO_FREQUENT_UPDATEMUSIC_CALL= false;
    public static final boolean FIX_MIDP2_GETRGB_BUG= false;
    public static final boolean SAVE_SCORE_WHILE_LOADING= false;
    public static final boolean USE_ZEEMOTE= false;
    public static final boolean REMOVE_SELECT_SOFTKEY= false;
    public static final boolean INCREASE_CAMERA_POINTER_AREA= false;
    public static final boolean NO_STYLUS= false;
    public static final boolean USE_ORANGE_SPECIFIC_DEMO= false;
    public static final boolean REMOVE_DISPLAYABLE_FULLY= false;
    public static final boolean USE_SONYERICSSON_EMBED= false;
    public static final boolean USE_CUSTOMIZED_TAF_MESSAGE= false;
    public static final boolean USE_BLACKBERRY_PHONE_LISTENER= false;
    public static final boolean REVERSE_DIGITS_IN_ARABIC_STRINGS= false;
    public static final boolean SKIP_CORNERS_TOAVOID_CAM_ATLOADING= true;
    public static final boolean USE_DOUBLE_BUFFERING= false;
    public static final boolean ENABLE_AREA_SPECIFIC_TILE_SETS= true;
    public static final boolean FIX_M600_PERFORMANCE_BUG= false;
    public static final boolean UPDATE_TEXTBOX_AFTER_PAUSE= false;
    public static final boolean ENABLE_GROUND_TILES= true;
    public static final boolean USE_IPHONE_MAIN_MENU= false;
    public static final boolean ORIENTATION_MODE_SCREEN_FIX= false;
    public static final boolean USE_REALTIME_TRANSFORMATIONS_FOR_ALPHA_IMAGES= true;
    public static final boolean USE_NEW_STYLE_VODAFONE_EMBEDS= true;
    public static final boolean RESET_KEYS_ON_KEY_PRESSED= false;
    public static final boolean PACK_MIDLET_SUITE= true;
    public static final boolean ENABLE_ITEM_SPECIFIC_TITLE_BARS= false;
    public static final boolean USE_DYNAMIC_LANGUAGE_CHANGE= true;
    public static final boolean USE_THREAD_FOR_MMS= false;
    public static final boolean DISABLE_HIDE_NOTIFY_PAUSE= false;
    public static final boolean STOP_SOUND_ON_RESUME= false;
    public static final boolean ENABLE_TEXT_INPUT= false;
    public static final boolean DISABLE_SCORECARD_NAMES= false;
    public static final boolean USE_NETWORK= true;
    public static final boolean DRAW_SOFTKEY_ICON= false;
    public static final boolean ENABLE_SETTING_RECORD_STORE_READ_ONLY= true;
    public static final boolean SUPPORTS_FULL_TOUCH= true;
    public static final boolean SUPPORTS_SOUND_CHANNEL_VOLUME_CONTROL= true;
    public static final boolean USE_TOUCH_SCREEN= true;
    public static final boolean ENABLE_DAVINCI_ICONS= true;
    public static final boolean USE_CHEAT_CODE= true;
    public static final boolean LEVEL_ICON_INDICATION= false;
    public static final boolean SKIP_LOADING_FROM_GAME_TO_MM= true;
    public static final boolean HIDE_CANVAS_ON_PLATFORM_REQUEST= false;
    public static final boolean TRACK_TEXTURES_WITH_VTX_COLOR= false;
    public static final boolean WAIT_ON_UPDATE= false;
    public static final boolean SHOW_FPS= false;
    public static final boolean KEEP_SOUND_FILE_EXTENSIONS= false;
    public static final boolean SKIP_SIMULTANEOUS_SOUND_EFFECTS= false;
    public static final boolean REVERSE_SOFTKEYS_IN_SYSTEM_COMPONENTS= false;
    public static final boolean FIX_X660_SCREEN_SCROLLING= false;
    public static final boolean USE_SHORT_SOFTKEY_LABELS= false;
    public static final boolean RIM_SOUND_ISSUE= false;
    public static final boolean ENABLE_OUTRO= true;
    public static final boolean USE_ALA_CARTE_RESOURCE_LOADING= false;
    public static final boolean PASSIVE_MATRIX_DISPLAY= false;
    public static final boolean FIX_MBX_CHIP_3D_HEAP_BUG= false;
    public static final boolean USE_OPTIMIZED_TEXT_PACKING= false;
    public static final boolean USE_INGAME_VOLUME_CONTROL= false;
    public static final boolean ENABLE_POINTER_PREVIEW= true;
    public static final boolean ENABLE_LOCALIZED_TEXT_INPUT= false;
    public static final boolean USE_MIDDLE_SOFTKEY= false;
    public static final boolean SHOW_SOUND_QUERY_ONCE= false;
    public static final boolean PRELOAD_MULTIPLE_PLAYERS= false;
    public static final boolean ENSURE_THAT_NO_TEXT_IS_DRAWN_OUT_OF_CLIP= false;
    public static final boolean DISABLE_STAR_RATING_TEXT= false;
    public static final boolean RESET_CLIP_BEFORE_SCORE_CARD_DRAWING= false;
    public static final boolean REVERSE_PARENTHESES_IN_ARABIC_STRINGS= false;
    public static final boolean PAUSE_ON_SHOW_NOTIFY= false;
    public static final boolean RIM_EXIT_OPTION= false;
    public static final boolean USE_MOBILE_LEAGUE= false;
    public static final boolean USE_HYBRID_TOUCH= false;
    public static final boolean ARCADE_BUILD= false;
    public static final boolean ENABLE_USER_NAME_INPUT= false;
    public static final boolean FORCE_MUSIC_LOOPING= false;
    public static final boolean SLEEP_IN_ML_LOGIC_UPDATE= false;
    public static final boolean TOUCH_AIM_CONTROL_ON_POWERMETER= false;
    public static final boolean DYNAMIC_APP_NAME_AND_ID= false;
    public static final boolean ENABLE_FIREWORKS_EFFECT= true;
    public static final boolean STOP_ON_EVENT= false;
    public static final boolean TRIVIAL_RECORDSTORE_ACT= false;
    public static final boolean USE_ALPHA_IMAGES= true;
    public static final boolean DISABLE_ZOOMIN_EFFECT_IN_TRACK_INTRO= false;
    public static final boolean SUPPORTS_ACCELEROMETER= false;
    public static final boolean HAS_SPRITE_BUG_3D= false;
    public static final boolean ENABLE_RIM_APP_WORLD_IMPL= false;
    /**
     * PERFORMANCE_FLOAT is an int among the booleans. No other constant here is computed from it.
     */
    public static final int PERFORMANCE_FLOAT= 4329;
    public static final boolean ENABLE_FULL_BACKBUFFER_FOR_LANDSCAPE= false;
    public static final boolean USE_AFFINE_TEXTURE_3D= false;
    /**
     * DISABLE_GRAPHICAL_FONT_FROM_LANGS is the string "null", while
     * DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS further down is false. They are set separately.
     */
    public static final String DISABLE_GRAPHICAL_FONT_FROM_LANGS= "null";
    public static final boolean BUFFER_KEY_AND_APP_EVENTS= true;
    public static final boolean CHARACTER_SELECTION_NAME_FIX= false;
    public static final boolean CHARACTER_SELECTION_TEXT_TRUNCATING_FIX= false;
    public static final boolean CONNECTION_KEEPALIVE= false;
    public static final boolean DEBUG_ASSERTIONS= true;
    public static final boolean DEBUG_PROFILER= false;
    public static final boolean DEBUG_TOOLKIT= false;
    public static final boolean DEBUG_USE_RECORD_STORE= false;
    public static final boolean DELAY_ON_SETTING_SOFTKEYS= true;
    public static final boolean DELAY_SOUNDS_ON_RESUME= false;
    public static final boolean DISABLE_CHEAT= false;
    public static final boolean DISABLE_DRAWING_OUTSIDE_VIEWPORT= false;
    public static final boolean DISABLE_FREE_IMAGE_RESOURCES= false;
    public static final boolean DISABLE_GRAPHICAL_FONT_FROM_SPECIFIC_LANGS= false;
    public static final boolean DISABLE_HIDE_POPUP_IN_TOUCH= false;
    public static final boolean DISABLE_KEYPAD= false;
    public static final boolean DISABLE_MAIN_LOOP_PAUSING= false;
    public static final boolean DISABLE_STAR_RATING_AND_SCORE_TEXT= false;
    public static final boolean DONT_SHOW_GAME_UNDER_TEXTBOX= false;
    public static final boolean DO_GC_IN_EVERY_LOGICUPDATE_LOOP= false;
    public static final boolean DO_GC_IN_EVERY_LOOP= false;
    public static final boolean DO_SLEEP_IN_EVERY_LOGICUPDATE= false;
    public static final boolean DRAW_TILE_FULL_IN_ALL_STAGES= false;
    public static final boolean ENABLE_AREA_SPECIFIC_MUSIC= true;
    public static final boolean ENABLE_BLINKING_GET_THE_GAME_ITEM= false;
    public static final boolean ENABLE_CHARACTER_SELECTION= true;
    public static final boolean ENABLE_CLASS_INLINING= false;
    public static final boolean ENABLE_CUSTOM_LOADING= true;
    public static final boolean ENABLE_EXTENDED_ITEM_PARAMETERS= false;
    public static final boolean ENABLE_GAME_BACKGROUND_OBJECTS= true;
    public static final boolean ENABLE_GRAPHICAL_MAP_SCREEN= true;
    public static final boolean ENABLE_HIGH_END_PORTRAITS= true;
    public static final boolean ENABLE_IMAGE_FONT_IMPLEMENTATION= true;
    public static final boolean ENABLE_IMAGE_ICONS= true;
    public static final boolean ENABLE_INPUT_ITEMS= false;
    public static final boolean ENABLE_ITEM_SCROLLING= true;
    public static final boolean ENABLE_LG_TNB_WRAPPER= false;
    public static final boolean ENABLE_SILHOUETTE_TRANSITIONS= false;
    public static final boolean ENABLE_SLIDER_ITEMS= false;
    public static final boolean ENABLE_SMOOTH_TEXT_SCROLLING= true;
    public static final boolean ENABLE_SOFTKEY_BACKGROUNDS= false;
    public static final boolean ENABLE_SUB_MENUS= false;
    public static final boolean ENABLE_TITLE_BARS= true;
    public static final boolean ENABLE_USE_OF_ERASE_KEY= false;
    public static final boolean FIX_BROKEN_CLOCK_ON_MANUAL_PAUSE= false;
    public static final boolean FIX_FREE_3D_WORLD= false;
    public static final boolean FIX_IMAGE_FONT_CLIP= true;
    public static final boolean FORCE_REDRAW= false;
    public static final boolean FORCE_RESUMING_ON_SHOW_NOTIFY= false;
    public static final boolean FORCE_STOP_SOUNDS_ON_PAUSE= false;
    public static final boolean IGNORE_END_OF_MEDIA_EVENTS= false;
    public static final boolean KEEP_IMAGE_FILE_EXTENSIONS= false;
    public static final boolean NEGATIVE_SOFTKEY_NOT_VISIBLE= false;
    public static final boolean NEXT_SK_PLACEMENT_FIX= false;
    public static final boolean PAUSE_ON_PLATFORM_REQUEST= false;
    public static final boolean PAUSE_SOUNDS_ON_LANGUAGE_CHANGE= true;
    public static final boolean PAYMENT_USE_SANDBOX= true;
    public static final boolean PLAYER_DIRECTION_CHANGE_FIX= true;
    public static final boolean PLAY_EMPTY_MIDI_AT_PAUSE= false;
    public static final boolean PLAY_EMPTY_SOUND_TO_STOP= false;
    public static final boolean PLAY_MUSIC_AND_EFFECTS_SIMULTANEOUSLY= false;
    public static final boolean PRELOAD_SOUNDS= false;
    public static final boolean REAL_WIDTH_HEIGHT_AT_PORTRAITSCREEN= false;
    public static final boolean RESOURCE_CACHING= false;
    public static final boolean SAVE_ON_HARD_EXIT= false;
    public static final boolean SCROLLING_EVENT_NONE_FIX= false;
    public static final boolean SET_FULL_SCREEN_CLIP= false;
    public static final boolean SHOW_ONSCREEN_HEAP_USAGE= false;
    public static final boolean SKIP_FIRST_HIDE_NOTIFY_PAUSE= false;
    public static final boolean SKIP_ITEM_FIX= false;
    public static final boolean SKIP_LOOP_AFTER_KEY_EVENT= false;
    public static final boolean SKIP_MANUAL_PAUSE_ON_TELEPORT= false;
    public static final boolean SKIP_OBFUSCATION= false;
    public static final boolean SKIP_SOUNDS_AFTER_PAUSE_UNTIL_KEY_PRESS= false;
    public static final boolean SKIP_TOO_FREQUENT_KEYPRESSES= false;
    public static final boolean SLEEP_AFTER_PLATFORM_REQUEST= false;
    public static final boolean SOFTKEY_REMOVAL_FIX= false;
    public static final boolean STOP_MUSIC_LOOPING= false;
    public static final boolean STOP_SOUND_ON_DEVICE_PAUSE_SCREEN= true;
    public static final boolean STOP_SOUND_ON_PAUSE= true;
    public static final boolean SUPPORTS_SOUND_MASTER_VOLUME_CONTROL= true;
    public static final boolean SUPPORTS_SOUND_RATE_CONTROL= true;
    public static final boolean SWIPE_TOUCH_MENU_SELECTION= false;
    public static final boolean SYNCHRONIZED_CALL_SERIALLY= true;
    public static final boolean TEXT_CACHING= true;
    public static final boolean USE_16BIT_M3G_RESOURCES= false;
    public static final boolean USE_3UK_HIGHSCORES_WRAPPER= false;
    public static final boolean USE_ACCELEROMETER= false;
    public static final boolean USE_ALTERNATE_MIDLET_NAME_IN_PACKAGER= false;
    /**
     * USE_ANDROID is true, which matches BOT_CLASSPATH naming android.jar and the Android key-code
     * values of the KEYCODE_KEY_ constants.
     */
    public static final boolean USE_ANDROID= true;
    public static final boolean USE_BACKLIGHT= false;
    public static final boolean USE_BIG_MEDALS= true;
    public static final boolean USE_BOKU= false;
    public static final boolean USE_CALL_SERIALLY= false;
    public static final boolean USE_CHANGING_SCREEN_SIZE= false;
    public static final boolean USE_CLEAR_KEY_FUNCTIONALITY= false;
    public static final boolean USE_CONTROLLER= false;
    public static final boolean USE_CUSTOM_DATA_INPUT_STREAM= false;
    public static final boolean USE_DISABLING_SOFTKEY_DRAWING= false;
    public static final boolean USE_DOJA_API= false;
    public static final boolean USE_DRAW_TO_IMAGE= true;
    public static final boolean USE_GAME_SERVER= false;
    public static final boolean USE_GET_MORE_GAMES= false;
    public static final boolean USE_GMG_MULTI_LINK_FLOW= false;
    public static final boolean USE_GRADIENT= true;
    public static final boolean USE_GRAPHICAL_FONT= true;
    public static final boolean USE_GRAPHICAL_MENU_BLINK_FONT= true;
    public static final boolean USE_HYBRID_FREE_TRIAL= true;
    public static final boolean USE_HYBRID_HIGHSCORES= true;
    public static final boolean USE_INGAME_ADVERTISING= false;
    public static final boolean USE_J2SE= false;
    public static final boolean USE_LINK_IMAGES_IN_GMG= true;
    public static final boolean USE_MAIN_MENU_ITEM_FOR_CONTROLLER= false;
    public static final boolean USE_MENU_ITEM_FOR_LICENSE_MANAGER= true;
    public static final boolean USE_MMS_MESSAGES= false;
    public static final boolean USE_NETWORK_USAGE_TERMS= false;
    public static final boolean USE_NOKIA_DISCLAIMER= false;
    public static final boolean USE_NOKIA_UI_API= false;
    public static final boolean USE_PACKAGER_DROPPABLE_CONTENT= false;
    public static final boolean USE_PLATFORM_REQUEST= true;
    public static final boolean USE_ROTATING_SCREEN= false;
    public static final boolean USE_SAMSUNG_SMS= false;
    public static final boolean USE_SELECTION_RECT_COLOR_BLACK= false;
    public static final boolean USE_SETTINGS_MENU_SWITCH_ITEM_FOR_CONTROLLER= false;
    public static final boolean USE_SET_CLIP= true;
    public static final boolean USE_SE_RETURN_KEY= false;
    public static final boolean USE_SIEMENS_SMS= false;
    public static final boolean USE_SINGLE_TOUCH_FOR_MENUS= false;
    public static final boolean USE_SK_BUTTONS= false;
    public static final boolean USE_SOUND= true;
    public static final boolean USE_SOUND_DURATION_FOR_LOOPING= true;
    public static final boolean USE_SPRINT_API= false;
    public static final boolean USE_SPRINT_HIGHSCORES= false;
    public static final boolean USE_SYSTEM_INPUT= false;
    public static final boolean USE_THREAD_FOR_PLATFORM_REQUEST= false;
    public static final boolean USE_THREAD_FOR_SMS= false;
    public static final boolean USE_TIMER_FOR_LICENSE_MANAGER= true;
    public static final boolean USE_TITLE_LOGO= true;
    public static final boolean USE_TRANSITION_EFFECTS= false;
    public static final boolean USE_TRUE_3D_BACKGROUND= false;
    public static final boolean USE_VIBRA= true;
    public static final boolean USE_VIRTUAL_KEYPAD= false;
    public static final boolean USE_VODAFONE_TRIAL= false;
    /**
     * Computed from DCHOC_PERFORMANCE. With 24, both 24 == 54 and 24 == 7 are false, so this is
     * false. Setting DCHOC_PERFORMANCE to 54 or 7 makes it true without editing this line.
     * PORTRAIT_MODE_NOT_SUPPORTED beside it is a plain literal and does not follow.
     */
    public static final boolean LANDSCAPE_MODE_NOT_SUPPORTED= DCHOC_PERFORMANCE  == 54 || DCHOC_PERFORMANCE == 7;
    public static final boolean PORTRAIT_MODE_NOT_SUPPORTED= true;
    /**
     * The six RENDERING_PLATFORM_ codes run 0 to 5 with no repeats.
     */
    public static final int RENDERING_PLATFORM_SIMPLE= 0x00;
    public static final int RENDERING_PLATFORM_MIDP2= 0x01;
    public static final int RENDERING_PLATFORM_DCHOC= 0x02;
    public static final int RENDERING_PLATFORM_OPENGL= 0x03;
    public static final int RENDERING_PLATFORM_M3G= 0x04;
    public static final int RENDERING_PLATFORM_ANDROID= 0x05;
    /**
     * Equal to KEYPAD_STANDARD (1) among the KEYPAD_ codes.
     */
    public static final int KEYPAD_TYPE= 0x01;
    public static final int SOUND_OTT= 0x03;
    public static final int SOUND_MMF= 0x04;
    public static final int SOUND_SPF= 0x05;
    public static final int SOUND_WAV= 0x06;
    public static final int SOUND_MIDI_WAV= 0x07;
    public static final int SOUND_MIDI_AMR= 8;
    public static final int SOUND_MIDI_OTT= 9;
    public static final int SOUND_MIDI_1= 10;
    public static final int SOUND_MP3= 11;
    public static final int SOUND_MIDI_MP3= 12;
    /**
     * SOUND_FORMAT copies SOUND_MIDI, so it is 1. Pointing it at another SOUND_ constant changes
     * it; SOUND_MP3, for example, would give 11.
     */
    public static final int SOUND_FORMAT= SOUND_MIDI;
    public static final int MAX_RESOURCE_PACK_SIZE= 100;
    public static final int MAX_TEXT_PACK_SIZE= 100;
    /**
     * REAL_SCREEN_HEIGHT and REAL_SCREEN_WIDTH copy the letterbox sizes, so both are 100.
     */
    public static final int REAL_SCREEN_HEIGHT= LETTER_BOX_SCREEN_HEIGHT;
    public static final int REAL_SCREEN_WIDTH= LETTER_BOX_SCREEN_WIDTH;
    public static final int NUMBER_OF_EMPTY_CYCLES_AFTER_LANGUAGE_CHANGE= 0;
    /**
     * This is true because USE_LINK_IMAGES_IN_GMG is true. USE_GAME_LOGO_AS_TITLE (false) decides
     * the result only if the first operand becomes false. Both operands are constants, so the
     * outcome is fixed when the class is compiled.
     */
    public static final boolean DAVINCI_HEAP_LOADING= (USE_LINK_IMAGES_IN_GMG) || (USE_GAME_LOGO_AS_TITLE);
    /**
     * "null" here is text, not a null reference. USE_DAVINCI_PNG_FORMAT next to it is false and
     * set independently.
     */
    public static final String USE_DAVINCI_IMAGE_FORMAT= "null";
    public static final boolean USE_DAVINCI_PNG_FORMAT= false;
}
