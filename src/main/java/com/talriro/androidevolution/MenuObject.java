/*
 * Lays out, animates, draws and handles input for a menu drawn with image fonts and sprites. It
 * shows either a list of selectable items (screen type 0) or a block of wrapped text (screen type
 * 1), with an optional title bar, background, frame and scroll arrows. Callers fill item slots
 * through setScreen and the set*Item methods, then setSize or setBounds runs
 * calculateTitleBarLayout, calculateItemLayout and calculateItemSizes, which fill the per-item
 * bounds and widths read by doDraw and the pointer hit tests. Each frame, logicUpdate advances
 * vertical scrolling, text marquees and sprites, and returns at most one event queued by
 * keyEventOccurred or pointerEventOccurred. Scroll arrow sprites and default fonts are static and
 * shared by every instance.
 */
package com.talriro.androidevolution;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Per-item data lives in parallel arrays indexed by slot and sized to mMaxItemCount by setScreen;
 * arrays created lazily, such as switch values and switch sprites, are allocated at that same size
 * on first use, so any slot index below mMaxItemCount is valid in all of them.
 */
public class MenuObject implements IMenu {

	/**
	 * Item states: input handling compares only with ITEM_STATE_LOCKED, while drawItemIcon shows
	 * the locked icon for any state other than ITEM_STATE_NORMAL.
	 */
	public static final int ITEM_STATE_NORMAL = 0;
	public static final int ITEM_STATE_LOCKED = 1;
	/**
	 * Indexes into an item's icon array and into its sprite's animations, picked each frame by
	 * drawItemIcon; an item's icons need an entry at every index its type and state can reach.
	 */
	public static final int ITEM_ICON_INDEX_NOT_SELECTED = 0;
	public static final int ITEM_ICON_INDEX_SELECTED = 1;
	public static final int ITEM_ICON_INDEX_LOCKED = 2;
	public static final int ITEM_ICON_INDEX_SETTING_OFF = 3;
	/**
	 * Style ids for setStyle; a value it has no case for changes only the screen margins and
	 * mStyle.
	 */
	public static final int STYLE_BLANK = 1;
	public static final int STYLE_TRANSPARENT = 2;
	public static final int STYLE_DEFAULT = STYLE_TRANSPARENT;
	public static final int STYLE_FULL_SCREEN = 3;
	public static final int STYLE_BOX = 4;
	public static final int STYLE_BOX_EMBEDDED_TITLE_BAR = 5;
	public static final int STYLE_SUB_MENU = 6;
	public static final int STYLE_SUB_MENU_BORDERS = 7;
	public static final int SCREEN_TYPE_MENU_COMBINER = 3;
	public static final int SCREEN_TYPE_EXAMPLE_HORIZONTAL_ARROWS = 100;

	/**
	 * Extra alignment bits that drawTable tests beside Graphics.HCENTER and Graphics.VCENTER to
	 * push cell content to the right or bottom of its cell.
	 */
	public static final int ALIGNMENT_RIGHT = 4;
	public static final int ALIGNMENT_BOTTOM = 8;
	public static final int EXTENDED_PARAMETER_DEFAULT = -1;
	/**
	 * Column weight meaning the column takes the width of its widest cell; other weights are
	 * percentages of the width left after all compact columns.
	 */
	public static final int TABLE_COLUMN_WEIGHT_COMPACT = -1;

	/**
	 * Type codes stored in mItemTypes; type 0 is a plain item that sends its event when activated,
	 * and INVALID_ITEM_INDEX marks an empty slot.
	 */
	private static final int ITEM_TYPE_INPUT_BOX = 3;
	private static final int ITEM_TYPE_SLIDER = 4;
	private static final int ITEM_TYPE_SWITCH = 5;
	private static final int ITEM_TYPE_TABLE = 6;
	private static final int ITEM_TYPE_SUB_MENU = 7;
	private static final int ITEM_TYPE_CHARACTER = 8;

	/**
	 * States of mEnsureScrollOnce, which makes a short press scroll for at least one logic step
	 * before its release takes effect.
	 */
	private static final int ENSURE_SCROLL_STARTED = 0;
	private static final int ENSURE_SCROLL_SCROLLED = 1;
	private static final int ENSURE_SCROLL_STOP_AFTER_SCROLLED = 2;

	/**
	 * Stands for an unbounded height when getPreferredWidth measures, and for an unknown draw
	 * origin in mLastDrawX/Y after a real layout.
	 */
	private static final int INVALID_DRAWING_COORDINATE = Integer.MAX_VALUE;
	/**
	 * How long one line stays shown in updateVisibleLine, in the units of the time passed to
	 * logicUpdate.
	 */
	private static final int LINE_VISIBLE_TIME = 2000;
	private static final int SCROLLING_EVENT_NONE = 0;
	private static final int SCROLLING_EVENT_DOWN = 1;
	private static final int SCROLLING_EVENT_UP = 2;
	/**
	 * Time for one text line of vertical scrolling; logicUpdate moves (font height + line margin)
	 * pixels per this much elapsed time.
	 */
	private static final int VERTICAL_SCROLLING_LINE_DELAY = 300;
	/**
	 * Time per pixel of the horizontal marquee in updateHorizontalScrolling.
	 */
	private static final int HORIZONTAL_SCROLLING_DELAY = 40;
	private static final int HORIZONTAL_SCROLLING_TURNOVER_DELAY = 2000;
	private static final int SLIDER_SECTION_WIDTH = 6;
	/**
	 * Padding on each side of a table cell, so a column is 2 * 2 pixels wider than its content.
	 */
	private static final int TABLE_CELL_X_BORDER = 2;
	/**
	 * Text padding on each side; it is why text area widths carry + 8 (2 * 4) throughout the
	 * layout and drawing code.
	 */
	private static final int ITEM_X_MARGIN = 4;
	/**
	 * Padding above and below the title bar content and type 0 item text; a title bar is its
	 * content height + 2 * 10.
	 */
	private static final int ITEM_Y_MARGIN = 10;
	private static final int INPUT_KEY_VARIATION_DELAY = 750;
	private static final int INPUT_CURSOR_BLINK_DURATION = 1000;
	/**
	 * Animation indexes of the shared scroll arrow sprites: NORMAL loops, CLICKED plays once after
	 * a selection step, PRESSED is held while a type 1 screen scrolls that way.
	 */
	private static final int SCROLL_ANIMATION_INDEX_NORMAL = 0;
	private static final int SCROLL_ANIMATION_INDEX_CLICKED = 1;
	private static final int SCROLL_ANIMATION_INDEX_PRESSED = 2;
	/**
	 * Pseudo item index that makes drawItemIcon and drawItemText use the title bar's image,
	 * sprite, text and font instead of an item's.
	 */
	private static final int ITEM_INDEX_TITLE_BAR = -2;
	/**
	 * Marks no selection in mSelectedIndex and an empty slot in mItemTypes.
	 */
	private static final int INVALID_ITEM_INDEX = -1;
	/**
	 * Height in pixels of each color band of the gradients.
	 */
	private static final int TITLE_BAR_GRADIENT_SLIDE_HEIGHT = 2;
	private static final int BACKGROUND_GRADIENT_SLIDE_HEIGHT = 2;
	private static final int SCROLLING_DIRECTION_LEFT = 0;
	private static final int SCROLLING_DIRECTION_RIGHT = 1;

	private int mStyle;
	private boolean mEnableBackground;
	private boolean mTitleBarsOnTop;
	private boolean mSeparateTitleBarBackground;
	private boolean mEnableBorders;
	private int mBackgroundColor;
	private int mBackgroundGradientColor;
	private int mTitleBarBackgroundColor;
	private int mTitleBarBackgroundGradientColor;
	private int mTextColor;
	private int mSelectedItemBackgroundColor;
	/**
	 * Direction of the vertical scroll logicUpdate applies; set by keys and arrow taps, cleared on
	 * release.
	 */
	private int mScrollingEvent;
	private int mTitleBarHeight;
	/**
	 * Marquee state for the selected item and the title bar: direction 1 raises the offset, 0
	 * lowers it, and the offset is in pixels.
	 */
	private int mSelectedItemScrollingDirection;
	private int mSelectedItemScrollingOffset;
	private int mTitleBarScrollingDirection;
	private int mTitleBarScrollingOffset;
	/**
	 * Scratch copies loaded from the title bar or selected item state before each
	 * updateHorizontalScrolling call and stored back after it, so one routine serves both.
	 */
	private int mTemporaryScrollingDirection;
	private int mTemporaryScrollingOffset;
	private int mTitleBarVisibleLine;
	private int mTemporaryVisibleLine;
	private int mSelectedItemVisibleLine;
	/**
	 * Marquee timers: a negative value triggers steps; setSelectedItem and selectionChanged reset
	 * the selected item's timer to 0.
	 */
	private int mTitleBarUpdateTimer;
	private int mSelectedItemUpdateTimer;
	private int mTemporaryUpdateTimer;
	private int mX;
	private int mY;

	/**
	 * Item origin where doDraw last drew, after border and centering offsets; pointer coordinates
	 * are made relative to it.
	 */
	private int mLastDrawX;
	private int mLastDrawY;

	private boolean mItemFocussed;
	/**
	 * Set by styles without a frame: a real layout then reserves scroll arrow space even when all
	 * items fit, provided at least three rows still fit.
	 */
	private boolean mLooseItemAreaAlignment;
	private boolean mHasTitleBar;
	private int mTitleBarAlignment;
	private boolean mHasSeveralSubMenus;

	private boolean mInputEditing;
	private boolean mItemSelectedToHighlight;
	private int mItemAlignment;
	private int mInputPreviousKey;
	private int mInputKeyVariationTimer;
	private boolean mInputKeyVariationTimerShouldDecrease;
	private int mInputKeyVariation;
	private int mInputBoxHeight;
	private int mInputTextPosition;
	private int mInputCursorBlinkTimer;
	private char[] mInputChars;
	private StringBuffer[] mInputItemTexts;

	/**
	 * Item area rectangle inside the menu; mItemAreaY is measured from the menu's top, below the
	 * title bar and any up arrow space.
	 */
	private int mItemAreaX;
	private int mItemAreaY;
	private int mItemAreaWidth;
	private int mItemAreaHeight;
	private int mWidth;
	private int mHeight;
	/**
	 * Total height of the stacked items; scrolling only happens while it exceeds mItemAreaHeight.
	 */
	private int mScrollingAreaHeight;
	private int mCurrentPage;
	private int mTitleBarX;
	private int mTitleBarImageAreaWidth;
	private int mTitleBarTextAreaWidth;
	private Image mTitleBarImage;
	private SpriteObject mTitleBarSprite;
	private ImageFont mTitleBarImageFont;
	private String mTitleBarSourceText;
	private String[] mTitleBarText;

	private int mMaxItemCount;

	/**
	 * Screen rectangle and soft key strip height; they cap the item area from below and give the
	 * width of a title bar drawn on top.
	 */
	private int mScreenX;
	private int mScreenY;
	private int mScreenMaxWidth;
	private int mScreenMaxHeight;
	private int mScreenSoftkeyAreaHeight;

	/**
	 * 0 stacks items of one uniform row height; 1 flows wrapped text in steps of font height +
	 * line margin.
	 */
	private int mScreenType;
	private int mScreenXMargin;
	private int mScreenYMargin;

	/**
	 * Font heights cached by setImageFonts, used by layout and drawing.
	 */
	private int mTitleBarFontHeight;
	private int mTextFontHeight;
	private int mSelectionFontHeight;

	/**
	 * Defaults copied into each menu by setScreen.
	 */
	private static ImageFont smDefaultTitleBarImageFont;
	private static ImageFont smDefaultTextImageFont;
	protected static ImageFont smDefaultSelectionImageFont;

	private ImageFont mTextImageFont;
	private ImageFont mSelectionImageFont;

	private static Font smDefaultTitleBarFont;
	private static Font smDefaultTextFont;
	private static Font smDefaultSelectionFont;

	private Font mTitleBarFont;
	private Font mTextFont;
	private Font mSelectionFont;

	/**
	 * Font the private splitString measures with; its callers set it and it is cleared after each
	 * split.
	 */
	private static Font smSplitStringFont;
	private static ImageFont smSplitStringImageFont;

	private int[] mPageBreaks;
	private int mPageHeight;
	/**
	 * How many uniform rows fit in the item area; setSelectedItem uses it to center the selection.
	 */
	private int mSelectionItemsPerScreen;
	private int mSelectionItemHeight;
	private int[] mItemTypes;
	private int[] mItemStates;
	private int[] mItemEvents;
	private int[] mItemMargins;
	private int[] mItemAlignments;
	private int[] mInputItemMappingTypes;
	/**
	 * Texts as given; the first real layout turns them into mItemTexts and sets them to null.
	 */
	private String[] mItemSourceTexts;
	private String[] mItemTitleBarSourceTexts;
	/**
	 * Wrapped lines per item, produced by calculateItemSizes; type 0 items hold one line.
	 */
	private String[][] mItemTexts;
	private String[][] mItemTitleBarTexts;
	private Image[][] mItemIcons;
	private Image[][] mSwitchItemIcons;
	private Image[][] mTableItemIcons;
	private SpriteObject[] mItemSprites;
	private SpriteObject[] mSwitchItemSprites;
	private SpriteObject[][] mTableItemSprites;
	private String[][] mSwitchItemTexts;
	private String[][] mTableItemSourceTexts;
	private MenuObject[] mSubMenus;
	/**
	 * Current value of a switch, slider or character item, an index below the count in
	 * mSettingItemValueCounts.
	 */
	private int[] mSettingItemValues;
	private int[] mSettingItemValueCounts;
	/**
	 * Four ints per item at i * 4 + BOUNDS_*: x from the item area's left, y from the top of the
	 * scrollable content, then width and height.
	 */
	private int[] mItemBounds;
	/**
	 * For type 1, how many wrapped lines of an item sit beside its icon and so start further
	 * right.
	 */
	private int[] mItemCornerRows;
	/**
	 * Widths of each item's text and icon parts, each including 8 pixels of padding.
	 */
	private int[] mItemTextAreaWidths;
	private int[] mItemImageAreaWidths;
	private int[] mSettingItemTextAreaWidths;
	private int[] mSettingItemImageAreaWidths;
	private int[][] mTableItemColumnWidths;
	private int[][] mTableItemRowHeights;
	private int[][] mTableItemColumnWeights;
	private int[][] mTableItemColumnAlignments;
	private String[][][] mTableItemTexts;
	/**
	 * Selected slot, or INVALID_ITEM_INDEX when nothing is selectable.
	 */
	private int mSelectedIndex;
	/**
	 * Pixels the content is scrolled up; logicUpdate keeps it within 0..mScrollingAreaHeight -
	 * mItemAreaHeight.
	 */
	private int mVerticalScrollingOffset;
	private int mScrollingTimer;
	private int mEnsureScrollOnce;
	/**
	 * Centre points of the scroll arrows relative to the item origin; set in calculateItemLayout
	 * only when arrow space is reserved.
	 */
	private int mScrollArrowX;
	private int mScrollArrowUpY;
	private int mScrollArrowDownY;

	private static Image smScrollImage;
	/**
	 * Vertical space kept for each arrow: its tallest animation + 2, shared by every menu.
	 */
	private static int smScrollArrowUpSpace;
	private static int smScrollArrowDownSpace;
	private static int smScrollArrowLeftSpace;
	private static int smScrollArrowRightSpace;
	private static SpriteObject smScrollUpAnimations;
	private static SpriteObject smScrollDownAnimations;
	private static SpriteObject smScrollLeftAnimations;
	private static SpriteObject smScrollRightAnimations;

	/** thickness of the border around the menu */
	private static final int BORDER_THICKNESS = 10;
	private static final int LEVEL_ICON_WIDTH_HEIGHT = 0;

	private static Image exitIcon;

	/**
	 * Soft key codes for the two local slots, -1 when unset; a press of slot 0's key activates the
	 * selected item, slot 1's key sends a soft key event.
	 */
	private final int[] mSoftKeys = new int[2];

	/**
	 * Set when input queues an event; while set, keyEventOccurred ignores keys until logicUpdate
	 * hands the event out.
	 */
	private boolean mNewMenuEventAvailable;
	/**
	 * [0] is 1 for an item event with the item's event id in [1], or 0 for a soft key event with
	 * the key code in [1].
	 */
	private final int[] mLastMenuEvent = new int[2];

	/**
	 * Offsets inside each four-int block of mItemBounds.
	 */
	private static final int BOUNDS_X = 0;
	private static final int BOUNDS_Y = 1;
	private static final int BOUNDS_WIDTH = 2;
	private static final int BOUNDS_HEIGHT = 3;

	/* FEATURES */

	/**
	 * Describes whether single menu items can have different alignments than
	 * the default alignment.
	 */
	private static final boolean ENABLE_EXTENDED_ITEM_PARAMETERS = false;

	/**
	 * All items can have individual title bars, that only are shown when the
	 * item is selected.
	 */
	private static final boolean ENABLE_ITEM_SPECIFIC_TITLE_BARS = false;

	/**
	 * Submenus are a special item type that is "replaced" by the submenu when
	 * selected.
	 */
	private static final boolean ENABLE_SUB_MENUS = false;

	private static final boolean ENABLE_IMAGE_FONT_IMPLEMENTATION = true;
	private static final boolean ENABLE_SMOOTH_TEXT_SCROLLING = true;
	private static final boolean ENABLE_BACKGROUND_GRADIENT = true;

	private static final boolean ENABLE_TITLE_BARS = true;
	private static final boolean ENABLE_ITEM_SCROLLING = true;
	private static final boolean ENABLE_INPUT_ITEMS = false;
	private static final boolean ENABLE_SLIDER_ITEMS = false;
	private static final boolean ENABLE_TABLE_ITEMS = false;
	private static final boolean ENABLE_IMAGE_ICONS = true;

	private static final boolean ENABLE_DAVINCI_ICONS = true;
	private static final boolean ENABLE_DAVINCI_SCROLL_ARROWS = true;

	private static final boolean ENABLE_EXAMPLE_HORIZONTAL_ARROWS = false;

	private static final boolean ENABLE_BORDERS = true;

	/* END FEATURES */

	private static final boolean DEBUG_LAYOUT = false;
	private static final boolean USE_VERTICAL_INPUT_CURSOR = true;

	private int xPressedPosition = -999, yPressedPosition = -999;

	/**
	 * Extra pixels under each text line; a type 1 line step is font height + this value.
	 */
	private int mTextLineYMargin = 4;

	/**
	 * Pressed and normal images of the icon doDraw places at the screen origin in the main menu
	 * state.
	 */
	private Image imgPress;

	private Image imgNormal;

	/**
	 * Takes effect at the next setSize, since line steps are folded into the layout there.
	 */
	public void setLineSpacing(int lineVerticalSpacing) {
		mTextLineYMargin = lineVerticalSpacing;
	}

	/**
	 * Loads the icon's two images; if loading fails the stack trace is printed and the fields stay
	 * null.
	 */
	public MenuObject() {

		try {

			imgPress = Image.createImage("/res/drawable/button_pa_pressed.png");
			imgNormal = Image
					.createImage("/res/drawable/button_pa_normal.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void setDefaultFonts(Font titleBarFont, Font textFont,
			Font selectionFont) {
	}

	/**
	 * setScreen copies these into each menu, so they must be set before setScreen; a null default
	 * leaves that menu's current font in place.
	 */
	public static void setDefaultImageFonts(ImageFont titleBarFont,
			ImageFont textFont, ImageFont selectionFont) {
		smDefaultTitleBarImageFont = titleBarFont;
		smDefaultTextImageFont = textFont;
		smDefaultSelectionImageFont = selectionFont;
	}

	public static void setScrollArrows(Image image) {
	}

	/**
	 * Stores arrow sprites shared by every menu; setVisible, logicUpdate and doDraw use them, so
	 * this must run before any menu is shown. Each animation is selected before its height is
	 * read, and the largest height + 2 becomes the arrow's reserved space.
	 */
	public static void setScrollArrowsDvc(SpriteObject up, SpriteObject down) {
		smScrollUpAnimations = up;
		smScrollDownAnimations = down;
		smScrollArrowUpSpace = 0;
		int i;
		for (i = 0; i < up.getAnimationCount(); i++) {
			up.setAnimation(i, SpriteObject.LOOP_FOREVER, true);
			smScrollArrowUpSpace = Math.max(smScrollArrowUpSpace, up
					.getHeight() + 2);
		}
		smScrollArrowDownSpace = 0;
		for (i = 0; i < down.getAnimationCount(); i++) {
			down.setAnimation(i, SpriteObject.LOOP_FOREVER, true);
			smScrollArrowDownSpace = Math.max(smScrollArrowDownSpace, down
					.getHeight() + 2);
		}
	}

	public static void setHorizontalScrollArrows(SpriteObject left,
			SpriteObject right) {
	}

	/**
	 * Starts a new screen and must precede the set*Item calls, as it allocates the per-item arrays
	 * at itemCount and marks every slot empty. It also applies the default image fonts and
	 * STYLE_DEFAULT and reads the screen size from Toolkit; later setStyle or setScreenBounds
	 * calls override those. No layout happens until setSize.
	 */
	@Override
	public void setScreen(int screenType, int itemCount, int alignment) {
		mScreenType = screenType;
		mSelectedIndex = INVALID_ITEM_INDEX;
		mVerticalScrollingOffset = 0;
		mScrollingEvent = SCROLLING_EVENT_NONE;
		mItemAlignment = alignment;
		mScrollingTimer = 0;
		mTitleBarAlignment = alignment;
		mItemTypes = new int[itemCount];
		for (int i = 0; i < itemCount; i++) {
			mItemTypes[i] = INVALID_ITEM_INDEX;
		}
		mItemSourceTexts = new String[itemCount];
		mItemTexts = new String[itemCount][];
		mItemEvents = new int[itemCount];
		mItemStates = new int[itemCount];
		mItemIcons = new Image[itemCount][];
		mItemSprites = new SpriteObject[itemCount];
		mMaxItemCount = itemCount;
		mTitleBarScrollingDirection = 1;
		mHasTitleBar = false;
		mSelectedItemScrollingDirection = 1;
		// -1 means no soft key in that slot until setSoftkey fills it.
		mSoftKeys[0] = -1;
		mSoftKeys[1] = -1;
		setImageFonts(smDefaultTitleBarImageFont, smDefaultTextImageFont,
				smDefaultSelectionImageFont);
		setStyle(STYLE_DEFAULT);

		mScreenMaxWidth = Toolkit.getScreenWidth();
		mScreenMaxHeight = Toolkit.getScreenHeight();
		mScreenSoftkeyAreaHeight = Toolkit.getSoftKeyAreaHeight();
	}

	@Override
	public void setSoftkey(int softkey, int localIndex) {
		mSoftKeys[localIndex] = softkey;
	}

	/**
	 * Only the fields named in a case change, so STYLE_TRANSPARENT and STYLE_BOX keep whatever
	 * background and title colors an earlier style set. Margins follow mEnableBorders: 1 pixel
	 * with a frame, 6 across and 8 down without. Call before setSize, because layout reads the
	 * margins and flags.
	 */
	public void setStyle(int style) {
		switch (style) {
		case STYLE_BLANK:
			mEnableBackground = true;
			mBackgroundColor = 0xffffff;
			mBackgroundGradientColor = 0xffffff;
			mTitleBarsOnTop = false;
			mSeparateTitleBarBackground = false;
			mTextColor = 0;
			mSelectedItemBackgroundColor = 0x90c0d6;
			mEnableBorders = false;
			mLooseItemAreaAlignment = true;
			break;
		case STYLE_TRANSPARENT:
			mEnableBackground = false;
			mTitleBarsOnTop = true;
			mTextColor = 0;
			mSelectedItemBackgroundColor = 0xfefefe;
			mEnableBorders = false;
			mLooseItemAreaAlignment = true;
			break;
		case STYLE_FULL_SCREEN:
			mEnableBackground = true;
			mBackgroundColor = 0xccffcc;
			mBackgroundGradientColor = 0x99ff99;
			mTitleBarsOnTop = false;
			mSeparateTitleBarBackground = true;
			mTitleBarBackgroundColor = 0xccccff;
			mTitleBarBackgroundGradientColor = 0x9999ff;
			mTextColor = 0;
			mSelectedItemBackgroundColor = 0xffff00;
			mEnableBorders = false;
			mLooseItemAreaAlignment = true;
			break;
		case STYLE_BOX:
			mEnableBackground = false;
			mTitleBarsOnTop = true;
			mSeparateTitleBarBackground = false;
			mTextColor = 0;
			mEnableBorders = true;
			mLooseItemAreaAlignment = false;
			break;
		case STYLE_BOX_EMBEDDED_TITLE_BAR:
			mEnableBackground = true;
			mBackgroundColor = 0xccffcc;
			mBackgroundGradientColor = 0x99ff99;
			mTitleBarsOnTop = false;
			mSeparateTitleBarBackground = true;
			mTextColor = 0;
			mSelectedItemBackgroundColor = 0xffff00;
			mEnableBorders = true;
			mLooseItemAreaAlignment = false;
			break;
		}
		if (mEnableBorders) {
			mScreenXMargin = 1;
			mScreenYMargin = 1;
		} else {
			mScreenXMargin = 6;
			mScreenYMargin = 8;
		}
		mStyle = style;
	}

	public int getStyle() {
		return mStyle;
	}

	@Override
	public void setTitleBar(String title, Image icon, int alignment) {
		// A title bar exists when a text or an icon is given; the layout only sees it at the next
		// setSize.
		mHasTitleBar = (title != null) || (icon != null);
		mTitleBarSourceText = title;
		mTitleBarImage = icon;
		mTitleBarAlignment = alignment;
	}

	/**
	 * The sprite joins the title bar test; calculateTitleBarLayout lets its size win over an image
	 * when both are set.
	 */
	public void setTitleBarDvc(String text, SpriteObject sprite, int alignment) {
		setTitleBar(text, null, alignment);
		mHasTitleBar |= (sprite != null);
		mTitleBarSprite = sprite;
	}

	@Override
	public void setItem(int index, int type, String itemText, Image[] icons,
			int menuEvent) {
		// Reusing an occupied slot first runs destroyItem, which frees its sprites and moves the
		// selection away if needed; the slot's state in mItemStates is kept.
		if (mItemTypes[index] != INVALID_ITEM_INDEX) {
			/* In case a new item is set to an existing index. */
			destroyItem(index);
		}
		mItemTypes[index] = type;
		mItemEvents[index] = menuEvent;
		if (ENABLE_IMAGE_ICONS) {
			mItemIcons[index] = icons;
		}
		mItemSourceTexts[index] = itemText;
	}

	/**
	 * The sprite is stored after setItem, so a replaced item's old sprite has already been freed
	 * by destroyItem.
	 */
	public void setItemDvc(int index, int type, String itemText,
			SpriteObject sprite, int menuEvent) {
		setItem(index, type, itemText, null, menuEvent);
		mItemSprites[index] = sprite;
	}

	@Override
	public void setInputItem(int index, int inputType, String initialValue,
			String itemText, Image[] icons, int maxTextLength, int menuEvent) {
	}

	public void setInputItemDvc(int index, int inputType, String initialValue,
			String itemText, SpriteObject sprite, int maxTextLength,
			int menuEvent) {
	}

	/**
	 * The value starts at 0 and the value count is the larger of the text and icon counts, so 2
	 * texts and 3 icons give 3 values; input wraps the value modulo this count. The setting arrays
	 * and the switch sprite array are created at full slot count on the first such item, so layout
	 * and drawing can index them for any slot.
	 */
	public void setSwitchItem(int index, String itemText, Image[] icons,
			String[] switchTexts, Image[] switchIcons, int menuEvent) {
		setItem(index, ITEM_TYPE_SWITCH, itemText, icons, menuEvent);
		if (mSettingItemValues == null) {
			mSettingItemValues = new int[mMaxItemCount];
			mSettingItemValueCounts = new int[mMaxItemCount];
		}
		mSettingItemValues[index] = 0;
		mSettingItemValueCounts[index] = switchTexts != null ? switchTexts.length
				: 0;
		if (ENABLE_IMAGE_ICONS) {
			if (mSwitchItemTexts == null) {
				mSwitchItemTexts = new String[mMaxItemCount][];
			}
			mSwitchItemTexts[index] = switchTexts;
			mSettingItemValueCounts[index] = Math.max(
					mSettingItemValueCounts[index], switchIcons != null ? switchIcons.length
							: 0);
			if (mSwitchItemIcons == null) {
				mSwitchItemIcons = new Image[mMaxItemCount][];
			}
			mSwitchItemIcons[index] = switchIcons;
		}
		if (ENABLE_DAVINCI_ICONS) {
			if (mSwitchItemSprites == null) {
				mSwitchItemSprites = new SpriteObject[mMaxItemCount];
			}
		}
	}

	/**
	 * Runs setSwitchItem without images, then widens the value count to the switch sprite's
	 * animation count, so each animation index is one value.
	 */
	public void setSwitchItemDvc(int index, String itemText,
			SpriteObject icons, String[] switchTexts, SpriteObject switchIcons,
			int menuEvent) {
		setSwitchItem(index, itemText, null, switchTexts, null, menuEvent);
		mSettingItemValueCounts[index] = Math.max(
				mSettingItemValueCounts[index], switchIcons != null ? switchIcons
						.getAnimationCount()
						: 0);
		mItemSprites[index] = icons;
		mSwitchItemSprites[index] = switchIcons;
	}
	
	/**
	 * Cycled by game actions 11 and 13 like a switch; the value count is the sprite's animation
	 * count and drawCharacterItem shows the animation at the value. calculateItemSizes reads this
	 * sprite's height, so it must be set before layout.
	 */
	public void setCharacterItem(int index, String itemText,
			String[] switchTexts, SpriteObject switchIcons, int menuEvent) {
		setItem(index, ITEM_TYPE_CHARACTER, null, null, menuEvent);
		if (mSettingItemValues == null) {
			mSettingItemValues = new int[mMaxItemCount];
			mSettingItemValueCounts = new int[mMaxItemCount];
		}
		mSettingItemValues[index] = 0;
		mSettingItemValueCounts[index] = switchIcons != null ? switchIcons
				.getAnimationCount() : 0 ;
		if (ENABLE_DAVINCI_ICONS) {
			if (mSwitchItemSprites == null) {
				mSwitchItemSprites = new SpriteObject[mMaxItemCount];
			}
			mSwitchItemSprites[index] = switchIcons;
		}
	}

	public void setSliderItem(int index, String itemText, Image[] icons,
			int value, int maxValue, int menuEvent) {
	}

	public void setSliderItemDvc(int index, String itemText,
			SpriteObject icons, int value, int maxValue, int menuEvent) {
	}

	public void setTableItem(int index, int[] columnWeights,
			int[] columnAlignments, String[] itemTexts, Image[] icons) {
	}

	public void setTableItemDvc(int index, int[] columnWeights,
			int[] columnAlignments, String[] itemTexts, SpriteObject[] icons) {
	}

	public void setSubMenuItem(int index, MenuObject subMenu) {
	}

	public void setExtendedItemParameters(int index, int alignment,
			int margin) {
	}

	public void setItemSpecificTitleBar(int index, String titleBar) {
	}

	/**
	 * Empties a slot. If it held the selection, the selection moves to the next selectable slot,
	 * or to the previous one when the forward search wrapped to a lower index. Sprites are
	 * released with freeResources and all references for the slot are dropped; its state and event
	 * id stay. releaseScreen runs this on every slot.
	 */
	@Override
	public void destroyItem(int index) {
		int originalType = mItemTypes[index];
		if ((originalType != INVALID_ITEM_INDEX) && (mSelectedIndex == index)) {
			mSelectedIndex = getNextSelectableItemIndex(index);
			if (mSelectedIndex < index) {
				mSelectedIndex = getPreviousSelectableItemIndex(index);
			}
		}
		if ((ENABLE_IMAGE_ICONS) && (mItemIcons != null)) {
			mItemIcons[index] = null;
		}
		if (mSwitchItemIcons != null) {
			mSwitchItemIcons[index] = null;
		}
		if (ENABLE_DAVINCI_ICONS && (mItemSprites != null)
				&& (mItemSprites[index] != null)) {
			mItemSprites[index].freeResources();
			mItemSprites[index] = null;
		}
		if (ENABLE_DAVINCI_ICONS
				&& (mSwitchItemSprites != null)
				&& (mSwitchItemSprites[index] != null)) {
			mSwitchItemSprites[index].freeResources();
			mSwitchItemSprites[index] = null;
		}
		mItemSourceTexts[index] = null;
		mItemTexts[index] = null;
		mItemTypes[index] = INVALID_ITEM_INDEX;
		if (mSwitchItemTexts != null) {
			mSwitchItemTexts[index] = null;
		}
	}

	/**
	 * Overrides the screen rectangle read in setScreen; calculateItemLayout keeps the item area
	 * above the screen bottom minus the soft key strip, and a title bar on top spans this width.
	 */
	public void setScreenBounds(int x, int y, int width, int height,
			int softkeyAreaHeight) {
		mScreenX = x;
		mScreenY = y;
		mScreenMaxWidth = width;
		mScreenMaxHeight = height;
		mScreenSoftkeyAreaHeight = softkeyAreaHeight;
	}

	public void setFonts(Font titleBarFont, Font textFont,
			Font selectionFont) {
	}

	/**
	 * A null argument keeps the current font; heights are cached because layout and drawing work
	 * from them.
	 */
	public void setImageFonts(ImageFont titleBarFont,
			ImageFont textFont, ImageFont selectionFont) {
		if (titleBarFont != null) {
			mTitleBarImageFont = titleBarFont;
			mTitleBarFontHeight = mTitleBarImageFont.getHeight();
		}
		if (textFont != null) {
			mTextImageFont = textFont;
			mTextFontHeight = mTextImageFont.getHeight();
		}
		if (selectionFont != null) {
			mSelectionImageFont = selectionFont;
			mSelectionFontHeight = mSelectionImageFont.getHeight();
		}
	}

	/**
	 * Runs a measuring layout at unbounded height, then trims the unused width of the item area:
	 * with mWidth 200, an item area of 188 and a widest item of 120, it gives 200 - 68 = 132. A
	 * title bar inside the menu can widen the result, and the frame thickness setSize removed is
	 * added back.
	 */
	public int getPreferredWidth(int maximumWidth) {
		setSize(maximumWidth, INVALID_DRAWING_COORDINATE, true);
		int usableWidth = 0;
		if (!mTitleBarsOnTop) {
			int titleBarWidth = mTitleBarTextAreaWidth
					+ mTitleBarImageAreaWidth;
			usableWidth = Math.max(usableWidth, titleBarWidth);
		}
		int highestElementWidth = 0;
		for (int i = 0; i < mMaxItemCount; i++) {
			highestElementWidth = Math.max(highestElementWidth,
					mItemBounds[i * 4 + BOUNDS_WIDTH]);
		}
		usableWidth = Math.max(usableWidth, mWidth
				- (mItemAreaWidth - highestElementWidth));
		if (mEnableBorders) {
			usableWidth += 2 * BORDER_THICKNESS;
		}
		return usableWidth;
	}

	/**
	 * Measures at the given size, then cuts the visible item area to whole rows: 130 pixels with
	 * 40-pixel rows keep 120, so the menu shrinks by 10. Type 0 counts uniform rows, type 1 text
	 * lines; the frame thickness is added back.
	 */
	public int getPreferredHeight(int width, int maximumHeight) {
		setSize(width, maximumHeight, true);
		int itemAreaHeight = Math.min(mItemAreaHeight, mScrollingAreaHeight);
		if (mScreenType == 1) {
			int lineHeight = mTextFontHeight + mTextLineYMargin;
			itemAreaHeight = itemAreaHeight / lineHeight * lineHeight;
		} else if (mScreenType == 0) {
			int lineHeight = mSelectionItemHeight;
			itemAreaHeight = itemAreaHeight / lineHeight * lineHeight;
		}
		int usableHeight = mHeight - (mItemAreaHeight - itemAreaHeight);
		if (mEnableBorders) {
			usableHeight += 2 * BORDER_THICKNESS;
		}
		return usableHeight;
	}

	@Override
	public void setSize(int width, int height) {
		setSize(width, height, false);
	}

	/**
	 * Computes the whole layout. With isCheckingSize true it only measures: source texts are kept
	 * so a later real layout can split them at its final width, and selection and scroll stay
	 * untouched. A real layout also fixes the selection on a selectable slot, scrolls to it and
	 * marks the draw origin unknown. The title bar is laid out first because the item area starts
	 * below it.
	 */
	private void setSize(int width, int height, boolean isCheckingSize) {
		// The frame takes 10 pixels on every side, so the content box is 20 narrower and 20
		// shorter.
		if (mEnableBorders) {
			width -= 2 * BORDER_THICKNESS;
			height -= 2 * BORDER_THICKNESS;
		}
		mWidth = width;
		mHeight = height;
		mItemAreaX = mScreenXMargin;
		mItemAreaWidth = width - (mScreenXMargin << 1);
		calculateTitleBarLayout(isCheckingSize);
		calculateItemLayout(isCheckingSize);
		if (!isCheckingSize) {
			if (mScreenType == 0) {
				mSelectionItemsPerScreen = mItemAreaHeight
						/ mSelectionItemHeight;
			}
			// The next-then-previous round trip leaves an already selectable index unchanged and
			// otherwise lands on a nearby selectable slot.
			if (mSelectedIndex == INVALID_ITEM_INDEX) {
				mSelectedIndex = 0;
			}
			mSelectedIndex = getNextSelectableItemIndex(mSelectedIndex);
			if (mSelectedIndex != INVALID_ITEM_INDEX) {
				mSelectedIndex = getPreviousSelectableItemIndex(mSelectedIndex);
			}
			mVerticalScrollingOffset = 0;
			mCurrentPage = 0;
			if (mSelectedIndex != INVALID_ITEM_INDEX) {
				setSelectedItem(mSelectedIndex);
			}
			mLastDrawX = INVALID_DRAWING_COORDINATE;
			mLastDrawY = INVALID_DRAWING_COORDINATE;
		}
	}

	/**
	 * The origin is also recorded as the last draw position so pointer events map before the first
	 * doDraw.
	 */
	public void setBounds(int x, int y, int width, int height) {
		setSize(width, height);
		mX = x;
		mY = y;
		mLastDrawX = x;
		mLastDrawY = y;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public void setTextColor(int color) {
		mTextColor = color;
	}

	@Override
	public void setVisible() {
		selectionChanged();
		mScrollingEvent = SCROLLING_EVENT_NONE;
		mTitleBarUpdateTimer = 0;
		if (ENABLE_DAVINCI_ICONS && ENABLE_ITEM_SCROLLING) {
			smScrollUpAnimations.setAnimation(
					SCROLL_ANIMATION_INDEX_NORMAL,
					SpriteObject.LOOP_FOREVER, true);
			smScrollDownAnimations
					.setAnimation(SCROLL_ANIMATION_INDEX_NORMAL,
							SpriteObject.LOOP_FOREVER, true);
		}
	}

	@Override
	public int[] logicUpdate(int t) {
		if ((ENABLE_ITEM_SCROLLING)
				&& (mScrollingEvent != SCROLLING_EVENT_NONE)
				&& (mScrollingAreaHeight > mItemAreaHeight)) {
			// Speed is one line per 300 units of t, and the time spent on whole pixels is taken
			// back so fractions carry over: with a 20-pixel line and t = 50, pixelCount = 50 * 20
			// / 300 = 3, then 3 * 300 / 20 = 45 is subtracted, leaving 5.
			mScrollingTimer += t;
			int pixelCount = (mScrollingTimer * (mTextFontHeight + mTextLineYMargin))
					/ VERTICAL_SCROLLING_LINE_DELAY;
			mScrollingTimer -= pixelCount * VERTICAL_SCROLLING_LINE_DELAY
					/ (mTextFontHeight + mTextLineYMargin);
			if (mScrollingEvent == SCROLLING_EVENT_UP) {
				mVerticalScrollingOffset -= pixelCount;
			} else if (mScrollingEvent == SCROLLING_EVENT_DOWN) {
				mVerticalScrollingOffset += pixelCount;
			}
			// A release that came before any step set STOP_AFTER_SCROLLED, making this step the
			// last; otherwise record that a step happened so a release stops at once.
			if (mEnsureScrollOnce == ENSURE_SCROLL_STOP_AFTER_SCROLLED) {
				mScrollingEvent = SCROLLING_EVENT_NONE;
			} else {
				mEnsureScrollOnce = ENSURE_SCROLL_SCROLLED;
			}
			// Clamp to the content: 0 at the top, mScrollingAreaHeight - mItemAreaHeight at the
			// bottom.
			mVerticalScrollingOffset = Math.max(mVerticalScrollingOffset, 0);
			mVerticalScrollingOffset = Math.min(mVerticalScrollingOffset,
					mScrollingAreaHeight - mItemAreaHeight);
		}
		if ((ENABLE_TITLE_BARS) && (mHasTitleBar)) {
			updateTitleBar(t);
		}
		// Every slot is updated so all item sprites animate; only the selected item's text
		// scrolls.
		for (int i = 0; i < mMaxItemCount; i++) {
			updateItem(i, t);
		}
		if (ENABLE_DAVINCI_ICONS && ENABLE_ITEM_SCROLLING) {
			smScrollUpAnimations.logicUpdate(t);
			smScrollDownAnimations.logicUpdate(t);
			// On type 1 an arrow shows its pressed animation while scrolling that way; on type 0
			// the one-shot clicked animation played after a selection step goes back to the normal
			// loop once it ends.
			if (mScreenType == 1) {
				int scrollUpAnimation, scrollDownAnimation;
				scrollUpAnimation = (mScrollingEvent == SCROLLING_EVENT_UP) ? SCROLL_ANIMATION_INDEX_PRESSED
						: SCROLL_ANIMATION_INDEX_NORMAL;
				if (scrollUpAnimation != smScrollUpAnimations
						.getCurrentAnimationIndex()) {
					smScrollUpAnimations.setAnimation(scrollUpAnimation,
							SpriteObject.LOOP_FOREVER, true);
				}
				scrollDownAnimation = (mScrollingEvent == SCROLLING_EVENT_DOWN) ? SCROLL_ANIMATION_INDEX_PRESSED
						: SCROLL_ANIMATION_INDEX_NORMAL;
				if (scrollDownAnimation != smScrollDownAnimations
						.getCurrentAnimationIndex()) {
					smScrollDownAnimations.setAnimation(scrollDownAnimation,
							SpriteObject.LOOP_FOREVER, true);
				}
			} else {
				if (smScrollUpAnimations.isFinishedAnimation()) {
					smScrollUpAnimations.setAnimation(
							SCROLL_ANIMATION_INDEX_NORMAL,
							SpriteObject.LOOP_FOREVER, true);
				}
				if (smScrollDownAnimations.isFinishedAnimation()) {
					smScrollDownAnimations.setAnimation(
							SCROLL_ANIMATION_INDEX_NORMAL,
							SpriteObject.LOOP_FOREVER, true);
				}
			}
		}
		int[] returnValue = null;
		if (mNewMenuEventAvailable) {
			mNewMenuEventAvailable = false;
			returnValue = mLastMenuEvent;
		}

		return returnValue;
	}

	/**
	 * Draws at (x, y) in this order: title bar background, item background, frame, title bar,
	 * visible items, scroll arrows, then the main menu icon at the screen origin. Each part sets
	 * its own clip, and the caller's clip is restored at the end.
	 */
	@Override
	public void doDraw(Graphics g, int x, int y) {
		if (mEnableBorders) {
			x += BORDER_THICKNESS;
			y += BORDER_THICKNESS;
		}
		int originalClipX = g.getClipX();
		int originalClipY = g.getClipY();
		int originalClipWidth = g.getClipWidth();
		int originalClipHeight = g.getClipHeight();

		// Rectangle 1 is the title bar, spanning the screen from the screen origin when bars sit
		// on top, else the menu's own top; rectangle 2 is the item part.
		int background1X = 0, background1Y = 0, background1Width = 0, background1Height = 0;
		int background2X = x, background2Y = y, background2Width = mWidth, background2Height = mHeight;
		if (mHasTitleBar) {
			if (mTitleBarsOnTop) {
				background1X = mScreenX;
				background1Y = mScreenY;
				background1Width = mScreenMaxWidth;
			} else {
				background1X = x;
				background1Y = y;
				background1Width = mWidth;
			}
			background1Height = mTitleBarHeight;
		}
		// A bar on top is drawn over its own background, and the item background starts below it.
		if (mHasTitleBar && mTitleBarsOnTop) {
			if (mSeparateTitleBarBackground) {
				g.setClip(background1X, background1Y, background1Width,
						background1Height);
				drawTitleBarBackground(g, background1X, background1Y,
						background1Width, background1Height);
			}
			background2Y += background1Height;
			background2Height -= background1Height;
		}
		if (mEnableBackground) {
			g.setClip(background2X, background2Y, background2Width,
					background2Height);
			drawBackground(g, background2X, background2Y, background2Width,
					background2Height);
		}
		if ((ENABLE_BORDERS) && (mEnableBorders)) {
			// A title bar on top on its own background moved the item background down: the frame
			// also encloses that title bar. A title bar inside the menu is already enclosed.
			if ((mTitleBarsOnTop) && (mSeparateTitleBarBackground)) {
				background2Y -= background1Height;
				background2Height += background1Height;
			}
			SpeechBubble.doDraw(g, ResourceIDs.ANM_SPEECH_BOX, background2X, background2Y,
					background2Width, background2Height);
		}
		int titleY = y;
		if ((ENABLE_TITLE_BARS) && (mHasTitleBar)) {
			int titleBarX = background1X + mTitleBarX;
			g.setClip(titleBarX, background1Y, background1Width,
					mTitleBarHeight);
			drawTitleBar(g, titleBarX, background1Y, background1Height);
			titleY += mTitleBarHeight;
		}
		// Items are clipped to the part of the menu under the title bar.
		g.setClip(x, titleY, mWidth, mHeight - mTitleBarHeight);
		// With vertical centering, content shorter than the area moves down by half the gap: 80
		// pixels of items in a 120-pixel area start 20 lower.
		if ((ENABLE_ITEM_SCROLLING) && ((mItemAlignment & Graphics.VCENTER) != 0)) {
			if (mScrollingAreaHeight < mItemAreaHeight) {
				y += (mItemAreaHeight - mScrollingAreaHeight) >> 1;
			}
		}
		// Type 0 draws only rows wholly inside the visible window; originX is passed so the
		// highlight spans the item area.
		if ((ENABLE_ITEM_SCROLLING) && (mScreenType == 0)) {
			for (int i = 0; i < mMaxItemCount; i++) {
				int itemRightX = mItemAreaX + x + mItemBounds[i * 4 + BOUNDS_X];
				int itemY = mItemBounds[i * 4 + BOUNDS_Y]
						- mVerticalScrollingOffset;
				int itemWidth = mItemBounds[i * 4 + BOUNDS_WIDTH];
				int itemHeight = mItemBounds[i * 4 + BOUNDS_HEIGHT];
				if ((itemY >= 0) && (itemY + itemHeight <= mItemAreaHeight)) {
					itemY += mItemAreaY + y;
					g
							.setClip(mItemAreaX + x, mItemAreaY + y,
									mItemAreaWidth, mItemAreaHeight);
					drawItem(g, i, itemRightX, itemY, itemWidth, itemHeight, x);
				}
			}
		} else if ((ENABLE_ITEM_SCROLLING) && (mScreenType == 1)) {
			// Type 1 also draws items cut by the window edges; the clip trims them and
			// drawItemText skips lines outside it.
			for (int i = 0; i < mMaxItemCount; i++) {
				int itemX = mItemAreaX + mItemBounds[i * 4 + BOUNDS_X];
				int itemY = mItemAreaY + mItemBounds[i * 4 + BOUNDS_Y]
						- mVerticalScrollingOffset;
				int itemWidth = mItemBounds[i * 4 + BOUNDS_WIDTH];
				int itemHeight = mItemBounds[i * 4 + BOUNDS_HEIGHT];
				if ((itemY + itemHeight >= mItemAreaY)
						&& (itemY < mItemAreaY + mItemAreaHeight)) {
					g
							.setClip(mItemAreaX + x, mItemAreaY + y,
									mItemAreaWidth, mItemAreaHeight);
					drawItem(g, i, x + itemX, y + itemY, itemWidth, itemHeight,
							x);
				}
			}
		}
		// An arrow shows while more content lies in its direction, or while its one-shot clicked
		// animation still runs, so reaching the end still shows the arrow briefly.
		if (ENABLE_DAVINCI_ICONS && ENABLE_ITEM_SCROLLING) {
			boolean hasScrollUpArrow, hasScrollDownArrow;
			hasScrollUpArrow = mVerticalScrollingOffset > 0;
			hasScrollDownArrow = mVerticalScrollingOffset + mItemAreaHeight < mScrollingAreaHeight;
			hasScrollUpArrow |= (smScrollUpAnimations
					.getCurrentAnimationIndex() == SCROLL_ANIMATION_INDEX_CLICKED);
			hasScrollDownArrow |= (smScrollDownAnimations
					.getCurrentAnimationIndex() == SCROLL_ANIMATION_INDEX_CLICKED);

			if (hasScrollUpArrow) {
				// mScrollArrowX and mScrollArrowUpY are centre points; half the sprite size is
				// taken off to get the top left, then the pivot offset is added as elsewhere in
				// this class.
				int scrollArrowX = x + mScrollArrowX;
				int scrollArrowY = y + mScrollArrowUpY;
				scrollArrowX -= smScrollUpAnimations.getWidth() >> 1;
				scrollArrowY -= smScrollUpAnimations.getHeight() >> 1;
				// Arrows lie outside the item area, so the caller's clip is put back before
				// drawing them.
				g.setClip(originalClipX, originalClipY, originalClipWidth,
						originalClipHeight);
				smScrollUpAnimations.draw(g, scrollArrowX
						+ smScrollUpAnimations.getPivotX(), scrollArrowY
						+ smScrollUpAnimations.getPivotY());
			}
			if (hasScrollDownArrow) {
				int scrollArrowX = x + mScrollArrowX;
				int scrollArrowY = y + mScrollArrowDownY;
				scrollArrowX -= smScrollDownAnimations.getWidth() >> 1;
				scrollArrowY -= smScrollDownAnimations.getHeight() >> 1;
				g.setClip(originalClipX, originalClipY, originalClipWidth,
						originalClipHeight);
				smScrollDownAnimations.draw(g, scrollArrowX
						+ smScrollDownAnimations.getPivotX(), scrollArrowY
						+ smScrollDownAnimations.getPivotY());
			}

		}
		g.setClip(originalClipX, originalClipY, originalClipWidth,
				originalClipHeight);
		// Stored after the frame and centering offsets, so pointer coordinates line up with the
		// drawn items.
		mLastDrawX = x;
		mLastDrawY = y;

		// In the main menu state the icon is drawn pressed or normal by
		// FlowProcessor.paIconIsPress, and its size is published for the hit test in
		// pointerEventOccurred.
		if (((DCEvolution) DCEvolution.getInstance()).getmCurrentFlowProcessor().getmCurrentState() == MenuIDs.STATE_MAIN_MENU) {
			try {
				FlowProcessor.paIconHeight = imgNormal.getHeight();
				FlowProcessor.paIconWidth = imgNormal.getWidth();

				if (FlowProcessor.paIconIsPress) {
					g.drawImage(imgPress, 0, 0, Graphics.TOP | Graphics.LEFT);
				} else {
					g
							.drawImage(imgNormal, 0, 0, Graphics.TOP
									| Graphics.LEFT);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	public void doDraw(Graphics g) {
		doDraw(g, mX, mY);
	}

	@Override
	public void keyEventOccurred(int keyCode, int eventType) {
		int menuEvent = -1;

		if (!mNewMenuEventAvailable) {
			switch (eventType) {
			case 0:
				int gameAction = Toolkit.getToolkitGameAction(keyCode);
				// On type 0, actions 11 and 13 step the value of an unlocked switch, slider or
				// character item, wrapping both ways: with 3 values, 0 - 1 gives (-1 + 3) % 3 = 2
				// and 2 + 1 gives 0. Only a real change queues an event.
				if ((mScreenType == 0)
						&& (mSelectedIndex != INVALID_ITEM_INDEX)
						&& ((mItemTypes[mSelectedIndex] == ITEM_TYPE_SLIDER)
								|| (mItemTypes[mSelectedIndex] == ITEM_TYPE_SWITCH) || (mItemTypes[mSelectedIndex] == ITEM_TYPE_CHARACTER))
						&& (mItemStates[mSelectedIndex] != ITEM_STATE_LOCKED)) {
					int originalValue = mSettingItemValues[mSelectedIndex];
					if (gameAction == 11) {
						mSettingItemValues[mSelectedIndex]--;
					} else if (gameAction == 13) {
						mSettingItemValues[mSelectedIndex]++;
					}
					mSettingItemValues[mSelectedIndex] = (mSettingItemValues[mSelectedIndex] + mSettingItemValueCounts[mSelectedIndex])
							% mSettingItemValueCounts[mSelectedIndex];
					if (mSettingItemValues[mSelectedIndex] != originalValue) {
						/* Switch clicked or slider value changed! */
						menuEvent = 1;
					}
				}
				// Action 12 activates: a plain item (type 0) queues its event, a switch or slider
				// advances one value and queues its event; on type 1 it sends the first slot's
				// soft key code instead.
				if (gameAction == 12) {
					if (mScreenType == 0) {
						if ((mSelectedIndex != INVALID_ITEM_INDEX)
								&& (mItemStates[mSelectedIndex] != ITEM_STATE_LOCKED)) {
							if (mItemTypes[mSelectedIndex] == 0) {
								menuEvent = 1;
							} else if ((mItemTypes[mSelectedIndex] == ITEM_TYPE_SWITCH)
									|| (mItemTypes[mSelectedIndex] == ITEM_TYPE_SLIDER)) {
								// Advance one value with wrap, so value 2 of 3 becomes 0.
								mSettingItemValues[mSelectedIndex] = (mSettingItemValues[mSelectedIndex] + 1)
										% mSettingItemValueCounts[mSelectedIndex];
								menuEvent = 1;
							}
						}
					} else {
						menuEvent = 0;
						keyCode = mSoftKeys[0];
					}
				}
				// Actions 9 and 15 move to the previous or next selectable slot, wrapping, and
				// play the clicked arrow animation while more content lies that way; on type 1
				// they start continuous scrolling until release.
				if (gameAction == 9) {
					if (mScreenType == 0) {
						int selectedIndex = getPreviousSelectableItemIndex(mSelectedIndex);
						if (selectedIndex != INVALID_ITEM_INDEX) {
							setSelectedItem(selectedIndex);
							if (ENABLE_DAVINCI_ICONS) {
								if (mVerticalScrollingOffset > 0) {
									smScrollUpAnimations.setAnimation(
											SCROLL_ANIMATION_INDEX_CLICKED, 1,
											true);
								}
							}
							selectionChanged();
						}
					} else if (mScreenType == 1) {
						mScrollingEvent = SCROLLING_EVENT_UP;
						// STARTED tells the release that no scroll step has happened yet.
						mEnsureScrollOnce = ENSURE_SCROLL_STARTED;
					}
				} else if (gameAction == 15) {
					if (mScreenType == 0) {
						int selectedIndex = getNextSelectableItemIndex(mSelectedIndex);
						if (selectedIndex != INVALID_ITEM_INDEX) {
							setSelectedItem(selectedIndex);
							if (ENABLE_DAVINCI_ICONS) {
								if (mVerticalScrollingOffset + mItemAreaHeight < mScrollingAreaHeight) {
									smScrollDownAnimations.setAnimation(
											SCROLL_ANIMATION_INDEX_CLICKED, 1,
											true);
								}
							}
							selectionChanged();
						}
					} else if (mScreenType == 1) {
						mScrollingEvent = SCROLLING_EVENT_DOWN;
						mEnsureScrollOnce = ENSURE_SCROLL_STARTED;
					}
				}
				break;
			case 1:
				// If logicUpdate already scrolled, stop now; otherwise let it take one step first
				// so a quick tap still moves the text.
				if (mEnsureScrollOnce == ENSURE_SCROLL_SCROLLED) {
					mScrollingEvent = SCROLLING_EVENT_NONE;
				} else {
					mEnsureScrollOnce = ENSURE_SCROLL_STOP_AFTER_SCROLLED;
				}
				break;
			// On type 0 the second slot's key sends a soft key event and the first slot's key
			// activates an unlocked selection, advancing a switch or slider. On other screen types
			// any key of this event type sends a soft key event.
			case 3:
				if (mScreenType == 0) {
					if (keyCode == mSoftKeys[1]) {
						menuEvent = 0;
					}
					if ((mSelectedIndex != INVALID_ITEM_INDEX)
							&& (mItemStates[mSelectedIndex] != ITEM_STATE_LOCKED)
							&& (keyCode == mSoftKeys[0])) {
						if ((mItemTypes[mSelectedIndex] == ITEM_TYPE_SLIDER)
								|| (mItemTypes[mSelectedIndex] == ITEM_TYPE_SWITCH)) {
							mSettingItemValues[mSelectedIndex] = (mSettingItemValues[mSelectedIndex] + 1)
									% mSettingItemValueCounts[mSelectedIndex];
						}
						menuEvent = 1;
					}
				} else {
					menuEvent = 0;
				}
				break;
			}
		}
		if (menuEvent != -1) {
			mNewMenuEventAvailable = true;
			mLastMenuEvent[0] = menuEvent;
			if (menuEvent == 1) {
				mLastMenuEvent[1] = mItemEvents[mSelectedIndex]; // selected
																	// menu item
																	// event
			}
			// Softkey event!
			else {
				mLastMenuEvent[1] = keyCode;
			}
		}
	}

	@Override
	public void pointerEventOccurred(int x, int y, int eventType) {
		boolean hasScrollUpArrow, hasScrollDownArrow;
		hasScrollUpArrow = mVerticalScrollingOffset > 0;
		hasScrollDownArrow = mVerticalScrollingOffset + mItemAreaHeight < mScrollingAreaHeight;
		// Arrows count as present by the same rule doDraw uses, so an arrow still showing its
		// clicked animation can be tapped.
		if (ENABLE_DAVINCI_ICONS && ENABLE_ITEM_SCROLLING) {
			hasScrollUpArrow |= (smScrollUpAnimations
					.getCurrentAnimationIndex() == SCROLL_ANIMATION_INDEX_CLICKED);
			hasScrollDownArrow |= (smScrollDownAnimations
					.getCurrentAnimationIndex() == SCROLL_ANIMATION_INDEX_CLICKED);
		}
		x -= mLastDrawX;
		y -= mLastDrawY;
		/* Pressed! */
		if (eventType == 0) {
			// Arrow hit boxes are the sprite box grown by 50 pixels each way; the top edge starts
			// a quarter of the height above the centre instead of half.
			if (mScrollingAreaHeight > mItemAreaHeight) {
				if ((hasScrollUpArrow)
						&& (x >= mScrollArrowX
								- (smScrollUpAnimations.getWidth() >> 1) - 50)
						&& (x < mScrollArrowX
								+ (smScrollUpAnimations.getWidth() >> 1) + 50)
						&& (y >= (mScrollArrowUpY - (smScrollUpAnimations
								.getHeight() >> 2)) - 50)
						&& (y < (mScrollArrowUpY + (smScrollUpAnimations
								.getHeight() >> 1)) + 50)) {
					if (mScreenType == 0) {
						int selectedIndex = getPreviousSelectableItemIndex(mSelectedIndex);
						if (selectedIndex != INVALID_ITEM_INDEX) {
							setSelectedItem(selectedIndex);
							if (ENABLE_DAVINCI_ICONS) {
								if (hasScrollUpArrow) {
									smScrollUpAnimations.setAnimation(
											SCROLL_ANIMATION_INDEX_CLICKED, 1,
											true);
								}
							}
							selectionChanged();
						}
					} else {
						mScrollingEvent = SCROLLING_EVENT_UP;
						mEnsureScrollOnce = ENSURE_SCROLL_STARTED;
					}
				}

				if ((hasScrollDownArrow)
						&& (x >= mScrollArrowX
								- (smScrollDownAnimations.getWidth() >> 1) - 50)
						&& (x < mScrollArrowX
								+ (smScrollDownAnimations.getWidth() >> 1) + 50)
						&& (y >= (mScrollArrowDownY - (smScrollDownAnimations
								.getHeight() >> 2)) - 50)
						&& (y < (mScrollArrowDownY + (smScrollDownAnimations
								.getHeight() >> 1)) + 50)) {
					if (mScreenType == 0) {
						int selectedIndex = getNextSelectableItemIndex(mSelectedIndex);
						if (selectedIndex != INVALID_ITEM_INDEX) {
							setSelectedItem(selectedIndex);
							if (ENABLE_DAVINCI_ICONS) {
								if (hasScrollDownArrow) {
									smScrollDownAnimations.setAnimation(
											SCROLL_ANIMATION_INDEX_CLICKED, 1,
											true);
								}
							}
							selectionChanged();
						}
					} else {
						mScrollingEvent = SCROLLING_EVENT_DOWN;
						mEnsureScrollOnce = ENSURE_SCROLL_STARTED;
					}
				}

			}
			// The point is moved into content coordinates by adding the scroll offset; rows are
			// stacked without overlap, so at most one row contains it.
			if (mScreenType == 0) {
				int translatedX = x - mItemAreaX;
				int translatedY = y - mItemAreaY;
				if ((translatedX >= 0) && (translatedX < mItemAreaWidth)
						&& (translatedY >= 0) && (translatedY < mItemAreaHeight)) {
					translatedY += mVerticalScrollingOffset;
					for (int i = 0; i < mMaxItemCount; i++) {
						int itemY = mItemBounds[i * 4 + BOUNDS_Y];
						int itemHeight = mItemBounds[i * 4 + BOUNDS_HEIGHT];
						if ((translatedY >= itemY) && (translatedY < itemY + itemHeight)) {
							// An activated input box enters editing instead of queuing an event.
							if (mSelectedIndex == i) {
								boolean event = false;
								if (mItemStates[i] != ITEM_STATE_LOCKED) {
									if (mItemTypes[i] == 0) {
										event = true;
									} else if (mItemTypes[i] == ITEM_TYPE_SWITCH
											|| (mItemTypes[i] == ITEM_TYPE_SLIDER)) {
										mSettingItemValues[i] = (mSettingItemValues[i] + 1)
												% mSettingItemValueCounts[i];
										event = true;
									} else if (mItemTypes[i] == ITEM_TYPE_INPUT_BOX) {
										setInputEditingMode(true);
									}
								}
								if (event) {
									mNewMenuEventAvailable = true;
									mLastMenuEvent[0] = 1;
									mLastMenuEvent[1] = mItemEvents[i];
								}
							} else {
								// Selecting another row also refreshes the soft keys for it.
								setSelectedItem(i);
								selectionChanged();
								setInputEditingMode(false);
							}
						}
					}
					// A press inside the item area never reaches the icon test.
					return;
				} else if ((((DCEvolution) DCEvolution.getInstance()).getmCurrentFlowProcessor().getmCurrentState() == MenuIDs.STATE_MAIN_MENU)
						&& (x + mLastDrawX >= 0) && (x + mLastDrawX < (FlowProcessor.paIconWidth - 20))
						&& (y + mLastDrawY >= 0) && (y + mLastDrawY < (FlowProcessor.paIconHeight - 20))) {
					// The icon is only there in the state that doDraw draws it in, at the screen
					// origin, so the test is in screen coordinates. Its hit area leaves out 20 at
					// the right and bottom of the icon size published by doDraw.
					FlowProcessor.paIconIsPress = true;
					DChocMIDlet.getInstance().openPocketArena(100);
				}
			}
		}
		/* Released! */
		else if (eventType == 1) {

			// Releasing inside the icon area clears its pressed look; any release also stops
			// arrow-driven scrolling.
			if ((x + mLastDrawX >= 0) && (x + mLastDrawX < (FlowProcessor.paIconWidth - 20))
					&& (y + mLastDrawY >= 0) && (y + mLastDrawY < (FlowProcessor.paIconHeight - 20))) {
				if (FlowProcessor.paIconIsPress) {
					FlowProcessor.paIconIsPress = false;

				}
			}
			mScrollingEvent = SCROLLING_EVENT_NONE;
		} else if (eventType == 2) {
			if (FlowProcessor.paIconIsPress) {
				FlowProcessor.paIconIsPress = false;

			}
		}
	}

	private void resetPressedPositions() {
		xPressedPosition = -999;
		yPressedPosition = -999;
	}

	@Override
	public void setSelectedItem(int selectedIndex) {

		// The forward search starts one past its argument, so this returns selectedIndex itself
		// when it is selectable; for 0 the search starts at slot 0.
		mSelectedIndex = getNextSelectableItemIndex(selectedIndex - 1);

		if (ENABLE_SMOOTH_TEXT_SCROLLING) {
			if (mSelectedIndex != INVALID_ITEM_INDEX) {
				mSelectedItemUpdateTimer = 0;
				mSelectedItemScrollingOffset = 0;
				mSelectedItemScrollingDirection = 0;
			}
		}
		if ((ENABLE_ITEM_SCROLLING) && (mSelectedIndex != INVALID_ITEM_INDEX)) {
			if (mScrollingAreaHeight > mItemAreaHeight) {
				int scrollingIndex = mVerticalScrollingOffset
						/ mSelectionItemHeight;
				int scrollableCount = mScrollingAreaHeight
						/ mSelectionItemHeight;
				int selectedIndexScroll = mItemBounds[selectedIndex * 4
						+ BOUNDS_Y]
						/ mSelectionItemHeight;

				scrollingIndex = Math
						.max(scrollingIndex, selectedIndexScroll
								- (mSelectionItemsPerScreen >> 1));
				scrollingIndex = Math.max(Math.min(scrollingIndex,
						selectedIndexScroll
								- ((mSelectionItemsPerScreen - 1) >> 1)), 0);
				// Cap so the window never runs past the last row: with 10 rows and 3 per screen
				// the top row is at most 7.
				scrollingIndex = Math.min(scrollingIndex, scrollableCount
						- mSelectionItemsPerScreen);
				mVerticalScrollingOffset = scrollingIndex
						* mSelectionItemHeight;
			} else {
				// Everything fits, so the view stays at the top.
				mVerticalScrollingOffset = 0;
			}
			if (ENABLE_SMOOTH_TEXT_SCROLLING) {
				mSelectedItemScrollingDirection = 0;
				mSelectedItemScrollingOffset = 0;
			}
		}
	}

	@Override
	public int getSelectedItem() {
		return mSelectedIndex;
	}

	public void setSelectionItemState(int itemIndex, int itemState) {
		mItemStates[itemIndex] = itemState;
	}

	public int getSelectionItemState(int itemIndex) {
		return mItemStates[itemIndex];
	}

	/**
	 * Stored as given; the next step by input wraps it modulo the value count.
	 */
	public void setItemIntValue(int itemIndex, int value) {
		mSettingItemValues[itemIndex] = value;

	}

	@Override
	public int getItemIntValue(int itemIndex) {
		return mSettingItemValues[itemIndex];
	}

	@Override
	public String getItemStringValue(int itemIndex) {
		return null;
	}

	/**
	 * Fills a vertical gradient in bands colorChange pixels tall, each channel interpolated at the
	 * band's top row by yy / (height - 1). For height 10, bands of 2 and a channel going 0 to 255,
	 * the bands get 0, 56, 113, 170 and 226. The last band is cut to fit; equal colors give one
	 * solid fill.
	 */
	public static void drawGradientRect(Graphics g, int x, int y, int width,
			int height, int firstColor, int secondColor, int colorChange) {
		if (firstColor != secondColor) {
			int fc0 = (firstColor & 0xff0000) >> 16;
			int fc1 = (firstColor & 0x00ff00) >> 8;
			int fc2 = firstColor & 0x00ff;
			int c0 = ((secondColor & 0xff0000) >> 16) - fc0;
			int c1 = ((secondColor & 0x00ff00) >> 8) - fc1;
			int c2 = (secondColor & 0x0000ff) - fc2;
			for (int yy = 0; yy < height; yy += colorChange) {
				if (yy + colorChange > height) {
					colorChange = height - yy;
				}
				g.setColor((c0 * yy / (height - 1)) + fc0, (c1 * yy
						/ (height - 1))
						+ fc1, (c2 * yy / (height - 1)) + fc2);
				g.fillRect(x, y + yy, width, colorChange);
			}
		} else {
			g.setColor(firstColor);
			g.fillRect(x, y, width, height);
		}
	}

	/**
	 * Public wrappers set the static font the private splitString measures with; it clears that
	 * font after splitting.
	 */
	public static String[] splitString(String text, Font font, int maximumWidth) {
		smSplitStringFont = font;
		return splitString(text, maximumWidth, 0, 0, false);
	}

	public static String[] splitString(String text, ImageFont imageFont,
			int maximumWidth) {
		smSplitStringImageFont = imageFont;
		return splitString(text, maximumWidth, 0, 0, true);
	}

	/**
	 * Sizes the title bar: icon area is icon or sprite width + 8, height is the taller of font and
	 * icon + 2 * 10, and the text area is the widest line capped to the room left, + 8. With
	 * HCENTER, 240 pixels holding a 32-pixel icon area and a 158-pixel text area give mTitleBarX =
	 * (240 - 190) / 2 = 25. Without a title bar the height is 0.
	 */
	private void calculateTitleBarLayout(boolean isCheckingSize) {
		if ((ENABLE_TITLE_BARS) && mHasTitleBar) {
			int allocatedImageAreaWidth = 0;
			int allocatedImageAreaHeight = 0;
			if (ENABLE_IMAGE_ICONS && (mTitleBarImage != null)) {
				allocatedImageAreaWidth = mTitleBarImage.getWidth() + 8;
				allocatedImageAreaHeight = mTitleBarImage.getHeight();
			}
			if (ENABLE_DAVINCI_ICONS && (mTitleBarSprite != null)) {
				allocatedImageAreaWidth = mTitleBarSprite.getWidth() + 8;
				allocatedImageAreaHeight = mTitleBarSprite.getHeight();
			}
			mTitleBarImageAreaWidth = allocatedImageAreaWidth;
			mTitleBarHeight = Math.max(mTitleBarFontHeight,
					allocatedImageAreaHeight)
					+ 2 * ITEM_Y_MARGIN;
			int allocatedTextAreaWidth = 0;
			int allocatedTotalWidth = allocatedImageAreaWidth;
			// A bar on top spans the screen width, one inside the menu spans the menu.
			int maximumWidth = (mTitleBarsOnTop ? mScreenMaxWidth : mWidth);
			int maximumTextWidth = maximumWidth - 8 - allocatedImageAreaWidth;
			boolean textVisible = false;
			// The source becomes a one-line array; a real layout then drops the source, so later
			// layouts measure mTitleBarText until setTitleBar is called again.
			if (ENABLE_SMOOTH_TEXT_SCROLLING && (mTitleBarSourceText != null)) {
				mTitleBarText = new String[] { mTitleBarSourceText };
			}
			if ((ENABLE_SMOOTH_TEXT_SCROLLING) && (mTitleBarText != null)) {
				for (int lineIndex = 0; lineIndex < mTitleBarText.length; lineIndex++) {
					String line = mTitleBarText[lineIndex];
					int lineWidth = mTitleBarImageFont.stringWidth(line);
					allocatedTextAreaWidth = Math.max(allocatedTextAreaWidth,
							lineWidth);
				}
				textVisible = true;
				if (!isCheckingSize) {
					mTitleBarSourceText = null;
				}
			}
			if (textVisible) {
				mTitleBarTextAreaWidth = Math.min(allocatedTextAreaWidth,
						maximumWidth - allocatedImageAreaWidth - 8) + 8;
				allocatedTotalWidth += mTitleBarTextAreaWidth;
			} else {
				mTitleBarTextAreaWidth = 0;
			}
			mTitleBarX = 0;
			if ((mTitleBarAlignment & Graphics.HCENTER) != 0) {
				mTitleBarX = (maximumWidth - allocatedTotalWidth) >> 1;
			}

		} else {
			mTitleBarHeight = 0;
		}
	}

	/**
	 * Places the item area below the title bar, sizes every item through calculateItemSizes and
	 * stacks them into mItemBounds. A first pass uses the full height. If items are taller, or on
	 * a real layout with loose alignment at least three rows fit the arrow version, a second pass
	 * moves the area below the up arrow space, shortens it by both arrow spaces and sets the arrow
	 * positions. That pass ends the loop, so it runs at most twice.
	 */
	private void calculateItemLayout(boolean isCheckingSize) {
		int itemAreaY;
		if ((ENABLE_TITLE_BARS) && (mHasTitleBar)) {
			itemAreaY = mTitleBarHeight;
			if ((mTitleBarsOnTop)) {
				itemAreaY += mScreenYMargin;
			}
		} else {
			itemAreaY = mScreenYMargin;
		}
		// Top of the item area when arrow space is reserved: the up arrow sits directly above it.
		int itemAreaYWithScrollArrows = smScrollArrowUpSpace + itemAreaY;
		mItemAreaY = itemAreaY;
		// Bottom of the usable screen in screen coordinates, leaving out the soft key strip.
		int screenMaximumHeight = mScreenY + mScreenMaxHeight
				- mScreenSoftkeyAreaHeight;
		int drawingAreaHeight = mHeight;
		int maximumItemAreaWithoutScrollingArrowsHeight = Math.min(
				drawingAreaHeight - itemAreaY - mScreenYMargin,
				screenMaximumHeight - itemAreaY);
		int maximumItemAreaYWithScrollingArrowsHeight = maximumItemAreaWithoutScrollingArrowsHeight;
		if (ENABLE_DAVINCI_ICONS) {
			// With arrows, the area is what remains between the up and down arrow spaces, also
			// kept above the soft key strip.
			maximumItemAreaYWithScrollingArrowsHeight = Math.min(
					drawingAreaHeight - mScreenYMargin - smScrollArrowDownSpace,
					screenMaximumHeight)
					- mItemAreaY - smScrollArrowUpSpace;
		}
		int biggestIconWidth = 0;
		int biggestIconHeight = 0;
		boolean hasSwitchItems = false;
		// On type 0 all items share one icon column: the widest icon + 8 and the tallest + 36,
		// over item icons, item sprite animations and switch icons.
		if (mScreenType == 0) {
			for (int i = 0; i < mMaxItemCount; i++) {
				Image[] itemIcons = mItemIcons[i];
				if ((ENABLE_IMAGE_ICONS) && (itemIcons != null)) {
					for (int k = 0; k < itemIcons.length; k++) {
						if (itemIcons[k] != null) {
							biggestIconWidth = Math.max(biggestIconWidth,
									itemIcons[k].getWidth() + 8);
							biggestIconHeight = Math.max(biggestIconHeight,
									itemIcons[k].getHeight() + 36);
						}
					}
				}
				if ((ENABLE_DAVINCI_ICONS)
						&& (mItemSprites[i] != null)) {
					// Each animation is selected in turn so its size is counted.
					for (int k = 0; k < mItemSprites[i].getAnimationCount(); k++) {
						mItemSprites[i].setAnimation(k, SpriteObject.LOOP_FOREVER, true);
						biggestIconWidth = Math.max(biggestIconWidth,
								mItemSprites[i].getWidth() + 8);
						biggestIconHeight = Math.max(biggestIconHeight,
								mItemSprites[i].getHeight() + 36);
					}
				}
				hasSwitchItems |= ((mItemTypes[i] == ITEM_TYPE_SLIDER) || (mItemTypes[i] == ITEM_TYPE_SWITCH));
				if (mItemTypes[i] == ITEM_TYPE_SWITCH) {
					itemIcons = mSwitchItemIcons[i];
					if (itemIcons != null) {
						for (int k = 0; k < itemIcons.length; k++) {
							if (itemIcons[k] != null) {
								biggestIconHeight = Math.max(biggestIconHeight,
										itemIcons[k].getHeight() + 36);
							}
						}
					}
					if (ENABLE_DAVINCI_ICONS) {
						if (mSwitchItemSprites[i] != null) {
							for (int k = 0; k < mSwitchItemSprites[i]
									.getAnimationCount(); k++) {
								mSwitchItemSprites[i].setAnimation(k,
										SpriteObject.LOOP_FOREVER, true);
								biggestIconHeight = Math.max(biggestIconHeight,
										mSwitchItemSprites[i].getHeight()
												+ 36);
							}
						}
					}
				}

			}
		}

		// Fresh arrays each layout, so sizes from a measuring layout are replaced by the next real
		// one.
		mItemBounds = new int[mMaxItemCount * 4];
		mItemImageAreaWidths = new int[mMaxItemCount];
		mItemTextAreaWidths = new int[mMaxItemCount];
		if (mScreenType == 1) {
			mItemCornerRows = new int[mMaxItemCount];
		}

		if (hasSwitchItems) {
			mSettingItemImageAreaWidths = new int[mMaxItemCount];
			mSettingItemTextAreaWidths = new int[mMaxItemCount];
		}

		// Uniform type 0 row height: the tallest icon allowance or the selection font + 30,
		// whichever is larger.
		if (ENABLE_DAVINCI_ICONS
				&& (mScreenType == 0)) {
			mSelectionItemHeight = Math.max(biggestIconHeight,
					mSelectionFontHeight + 30);
		}

		calculateItemSizes(biggestIconWidth, biggestIconHeight, isCheckingSize);

		// With HCENTER each item is centered in the area, so a 120-pixel item in 188 pixels gets x
		// = 34; otherwise x stays 0.
		for (int i = 0; i < mMaxItemCount; i++) {
			boolean itemSpecificAligment = false;
			if (((itemSpecificAligment) && (mItemAlignments[i] & Graphics.HCENTER) != 0)
					|| ((!itemSpecificAligment) && (mItemAlignment & Graphics.HCENTER) != 0)) {
				mItemBounds[i * 4 + BOUNDS_X] = (mItemAreaWidth - mItemBounds[i * 4
						+ BOUNDS_WIDTH]) >> 1;
			}
		}


		boolean needsToExpand = false;
		do {
			if (needsToExpand) {
				itemAreaY = itemAreaYWithScrollArrows;
				mItemAreaY = itemAreaY;

				mItemAreaHeight = maximumItemAreaYWithScrollingArrowsHeight;

				if (ENABLE_IMAGE_ICONS || ENABLE_DAVINCI_ICONS) {
					mScrollArrowX = mWidth >> 1;
					// Arrows are centered across the menu; the up one sits mid-way in its space
					// above the area, the down one mid-way in its space below, each moved by a
					// shared offset from Statics.
					mScrollArrowUpY = mItemAreaY - smScrollArrowUpSpace
							+ (smScrollArrowUpSpace >> 1) + Statics.UP_ARROW_YOFFSET;
					mScrollArrowDownY = mItemAreaY + mItemAreaHeight
							+ (smScrollArrowDownSpace >> 1) + Statics.DOWN_ARROW_YOFFSET;
				}
			} else {
				mItemAreaHeight = maximumItemAreaWithoutScrollingArrowsHeight;
			}

			// Type 1 keeps 10 pixels top and bottom, then on real layouts trims the height to
			// whole lines and splits the rest: 130 pixels with 20-pixel lines keep 120, and y
			// moves down 5.
			if (mScreenType == 1) {
				mItemAreaY += 10;
				mItemAreaHeight -= 20;
				if (!isCheckingSize) {
					int lineHeight = mTextFontHeight + mTextLineYMargin;
					mItemAreaY += (mItemAreaHeight % lineHeight) >> 1;
					mItemAreaHeight = (mItemAreaHeight / lineHeight)
							* lineHeight;
				}
			}

			// Stack items top to bottom; on type 1 each running total is rounded up to a whole
			// line so the next item starts on a line, turning 45 into 60 with 20-pixel lines.
			// Items of height 0 add nothing.
			int itemHeight = 0;
			for (int i = 0; i < mMaxItemCount; i++) {
				mItemBounds[i * 4 + BOUNDS_Y] = itemHeight;
				itemHeight += mItemBounds[i * 4 + BOUNDS_HEIGHT];
				if (mScreenType == 1) {
					if (itemHeight != 0) {
						itemHeight = (((itemHeight - 1) / (mTextFontHeight + mTextLineYMargin)) + 1)
								* (mTextFontHeight + mTextLineYMargin);
					}
				}
			}
			if ((ENABLE_ITEM_SCROLLING) && (mMaxItemCount > 0)) {
				// Content height is where the last item ends.
				mScrollingAreaHeight = mItemBounds[(mMaxItemCount - 1) * 4
						+ BOUNDS_Y]
						+ mItemBounds[(mMaxItemCount - 1) * 4 + BOUNDS_HEIGHT];
			}
			// The arrow pass always ends the loop.
			if (needsToExpand) {
				needsToExpand = false;

			} else {
				if ((ENABLE_ITEM_SCROLLING)
						&& (mScrollingAreaHeight > mItemAreaHeight)) {
					needsToExpand = true;
				} else if ((!isCheckingSize) && (mLooseItemAreaAlignment)) {
					if ((mScreenType == 0)
							&& ((maximumItemAreaYWithScrollingArrowsHeight / mSelectionItemHeight) >= 3)) {
						needsToExpand = true;

					} else if ((mScreenType == 1)
							&& ((maximumItemAreaYWithScrollingArrowsHeight / (mTextFontHeight + mTextLineYMargin)) >= 3)) {
						needsToExpand = true;

					}
				}
			}
		} while (needsToExpand);
	}

	/**
	 * Sets each item's width and height in mItemBounds plus its icon and text area widths. Type 0
	 * gives every item the shared icon column and one line of text at the uniform row height;
	 * other types size each icon alone and wrap text into the room beside it. Switches add a
	 * setting part at the right. Real layouts consume mItemSourceTexts into mItemTexts.
	 */
	private void calculateItemSizes(int biggestIconWidth,
			int biggestIconHeight, boolean isCheckingSize) {
		for (int i = 0; i < mMaxItemCount; i++) {
			int allocatedImageAreaWidth = 0;
			int allocatedImageAreaHeight = 0;

			if (mScreenType != 0) {
				if (ENABLE_IMAGE_ICONS && (mItemIcons[i] != null)) {
					// On type 1 only an item's first icon is measured; a sprite replaces it.
					allocatedImageAreaWidth = mItemIcons[i][0].getWidth() + 8;
					allocatedImageAreaHeight = mItemIcons[i][0].getHeight();
				}
				if (ENABLE_DAVINCI_ICONS && (mItemSprites[i] != null)) {
					allocatedImageAreaWidth = mItemSprites[i].getWidth() + 8;
					allocatedImageAreaHeight = mItemSprites[i].getHeight();
				}
			} else {
				allocatedImageAreaWidth = biggestIconWidth;
				allocatedImageAreaHeight = biggestIconHeight;
			}

			mItemImageAreaWidths[i] = allocatedImageAreaWidth;
			int allocatedItemWidth = 0;
			int allocatedItemHeight = allocatedImageAreaHeight;

			// Setting part of a switch: widest option icon or sprite animation + 8, plus widest
			// option text + 8 when texts exist.
			if (mItemTypes[i] == ITEM_TYPE_SWITCH) {
				int allocatedSettingImageAreaWidth = 0;
				Image[] switchIcons = mSwitchItemIcons[i];
				if (ENABLE_IMAGE_ICONS) {
					if (switchIcons != null) {
						for (int j = 0; j < switchIcons.length; j++) {
							if (switchIcons[j] != null) {
								allocatedSettingImageAreaWidth = Math.max(
										allocatedSettingImageAreaWidth,
										switchIcons[j].getWidth() + 8);
							}
						}
					}
				}
				if (ENABLE_DAVINCI_ICONS) {
					if (mSwitchItemSprites[i] != null) {
						for (int j = 0; j < mSwitchItemSprites[i]
								.getAnimationCount(); j++) {
							mSwitchItemSprites[i].setAnimation(j,
									SpriteObject.LOOP_FOREVER, true);
							allocatedSettingImageAreaWidth = Math
									.max(
											allocatedSettingImageAreaWidth,
											mSwitchItemSprites[i].getWidth() + 8);
						}
					}
				}
				mSettingItemImageAreaWidths[i] = allocatedSettingImageAreaWidth;
				int allocatedSettingTextAreaWidth = 0;
				if (mSwitchItemTexts[i] != null) {
					for (int j = 0; j < mSwitchItemTexts[i].length; j++) {
						String line = mSwitchItemTexts[i][j];
						if (line != null) {
							allocatedSettingTextAreaWidth = Math.max(
									allocatedSettingTextAreaWidth,
									mSelectionImageFont.stringWidth(line));
						}
					}
					allocatedSettingTextAreaWidth += 8;
				}
				mSettingItemTextAreaWidths[i] = allocatedSettingTextAreaWidth;
				allocatedItemWidth += allocatedSettingImageAreaWidth
						+ allocatedSettingTextAreaWidth;
			}

			// Type 1 corner rows are ceil(icon height / line step): a 30-pixel icon with 20-pixel
			// lines gives 2 lines, which start icon width + 8 further right.
			int imageRightX = 0;
			int cornerRows = 0;
			if ((mScreenType == 1)) {
				if ((ENABLE_IMAGE_ICONS) && (mItemIcons[i] != null)) {
					imageRightX = mItemIcons[i][0].getWidth() + 8;
					int cornerHeight = mItemIcons[i][0].getHeight();
					cornerRows = ((cornerHeight - 1) / (mTextFontHeight + mTextLineYMargin)) + 1;
				}
				if ((ENABLE_DAVINCI_ICONS) && (mItemSprites[i] != null)) {
					imageRightX = mItemSprites[i].getWidth() + 8;
					int cornerHeight = mItemSprites[i].getHeight();
					cornerRows = ((cornerHeight - 1) / (mTextFontHeight + mTextLineYMargin)) + 1;
				}
				mItemCornerRows[i] = cornerRows;
			}

			if (mScreenType == 0) {
				allocatedItemWidth += allocatedImageAreaWidth;
			}

			String[] itemText = mItemTexts[i];
			String sourceText = mItemSourceTexts[i];
			// Type 1 wraps the source to the width left after the setting part; type 0 keeps one
			// line, which the marquee scrolls when too wide.
			if (sourceText != null) {
				if (mScreenType != 0) {
					int maximumWidth = mItemAreaWidth - 8 - allocatedItemWidth;
					smSplitStringImageFont = (mScreenType == 0) ? mSelectionImageFont
							: mTextImageFont;
					itemText = splitString(sourceText, maximumWidth,
							imageRightX, cornerRows, true);
				} else {
					itemText = new String[] { sourceText };
				}
			}
			if ((ENABLE_SMOOTH_TEXT_SCROLLING) && (itemText != null)) {
				// Text area width is the widest line, counting the indent of corner lines, capped
				// to the room left, + 8. Height is lines times the line step on type 1, or one
				// selection line + 2 * 10 on type 0.
				int maximumTextWidth = 0;
				for (int j = 0; j < itemText.length; j++) {
					String line = itemText[j];
					int lineWidth = 0;
					if (mScreenType != 0) {
						lineWidth = mTextImageFont.stringWidth(line);
					} else {
						lineWidth = mSelectionImageFont.stringWidth(line);
					}
					if (j < cornerRows) {
						lineWidth += imageRightX;
					}
					maximumTextWidth = Math.max(maximumTextWidth, lineWidth);
				}
				maximumTextWidth = Math.min(maximumTextWidth, mItemAreaWidth
						- allocatedItemWidth - 8);
				mItemTextAreaWidths[i] = maximumTextWidth + 8;
				allocatedItemWidth += mItemTextAreaWidths[i];
				int textAreaHeight = ((mScreenType != 0) ? mTextFontHeight
						* itemText.length + mTextLineYMargin
						* itemText.length : mSelectionFontHeight + 2 * ITEM_Y_MARGIN);
				allocatedItemHeight = Math.max(allocatedItemHeight,
						textAreaHeight);
				// Only real layouts drop the source, so a measuring pass at another width leaves
				// it for the real split; later layouts reuse mItemTexts.
				if (!isCheckingSize) {
					mItemSourceTexts[i] = null;
				}
				mItemTexts[i] = itemText;
			} else if (mItemIcons[i] == null && mItemSprites[i] == null) {
				allocatedItemHeight = 0;
			}
			if ((mScreenType == 1) && (itemText == null)) {
				allocatedItemWidth += allocatedImageAreaWidth;
			}
			// On real layouts switches and sliders span the area so their setting part sits at the
			// right edge.
			if ((ENABLE_ITEM_SCROLLING)
					&& (!isCheckingSize)
					&& ((mItemTypes[i] == ITEM_TYPE_SWITCH) || (mItemTypes[i] == ITEM_TYPE_SLIDER))) {
				allocatedItemWidth = mItemAreaWidth;
			}
			// Every visible type 0 item takes the uniform row height.
			if ((mScreenType == 0) && (allocatedItemHeight > 0)) {
				allocatedItemHeight = mSelectionItemHeight;
			}
			// Character items span the area and are as tall as their switch sprite.
			if (mItemTypes[i] == ITEM_TYPE_CHARACTER) {
				allocatedItemWidth = mItemAreaWidth;
				allocatedItemHeight = mSwitchItemSprites[i].getHeight();
			}
			mItemBounds[i * 4 + BOUNDS_WIDTH] = allocatedItemWidth;
			mItemBounds[i * 4 + BOUNDS_HEIGHT] = allocatedItemHeight;
		}
	}

	/**
	 * Splits a table item's width among columns and wraps cell text. Compact columns get their
	 * widest cell + 2 * 2; the rest share what is left by percent weight, and rounding leftovers
	 * go to the last column: 200 pixels with a 40-pixel compact column and weights 50 and 50 give
	 * 80 and 80. Cells run row by row, columnCount per row.
	 */
	private void calculateTableItemLayout(int itemIndex, boolean isCheckingSize) {
		int allocatedWidth = mItemAreaWidth - 8;
		int allocatedHeight = 0;
		int[] columnWeights = mTableItemColumnWeights[itemIndex];
		int columnCount = columnWeights.length;
		int cellCount = 0;
		if (mTableItemSourceTexts[itemIndex] != null) {
			cellCount = mTableItemSourceTexts[itemIndex].length;
		} else if (mTableItemIcons[itemIndex] != null) {
			cellCount = mTableItemIcons[itemIndex].length;
		} else if (ENABLE_DAVINCI_ICONS && (mTableItemSprites[itemIndex] != null)) {
			cellCount = mTableItemSprites[itemIndex].length;
		}
		// Row count rounds down, so only whole groups of columnCount cells form rows.
		int rowCount = cellCount / columnCount;
		int[] finalColumnWidths = new int[columnCount];
		int[] finalRowHeights = new int[rowCount];
		String[][] texts = new String[cellCount][];
		mTableItemColumnWidths[itemIndex] = finalColumnWidths;
		mTableItemRowHeights[itemIndex] = finalRowHeights;
		mTableItemTexts[itemIndex] = texts;
		int spaceLeftAfterCompaction = allocatedWidth;
		for (int column = 0; column < columnCount; column++) {
			if (columnWeights[column] == TABLE_COLUMN_WEIGHT_COMPACT) {
				int minimumWidth = 0;
				// A column's cells are every columnCount-th entry starting at the column index.
				for (int cell = column; cell < cellCount; cell += columnCount) {
					if (mTableItemSourceTexts[itemIndex] != null
							&& mTableItemSourceTexts[itemIndex][cell] != null) {
						String text = mTableItemSourceTexts[itemIndex][cell];
						int textLength = mTextImageFont.stringWidth(text);
						minimumWidth = Math.max(minimumWidth, textLength);
						texts[cell] = new String[] { text };
					}
					if (ENABLE_IMAGE_ICONS
							&& mTableItemIcons[itemIndex] != null
							&& mTableItemIcons[itemIndex][cell] != null) {
						Image icon = mTableItemIcons[itemIndex][cell];
						minimumWidth = Math.max(minimumWidth, icon.getWidth());
					}
					if (ENABLE_DAVINCI_ICONS
							&& mTableItemSprites[itemIndex] != null
							&& mTableItemSprites[itemIndex][cell] != null) {
						SpriteObject sprite = mTableItemSprites[itemIndex][cell];
						minimumWidth = Math.max(minimumWidth, sprite.getWidth());
					}
				}
				minimumWidth += 2 * TABLE_CELL_X_BORDER;
				finalColumnWidths[column] = minimumWidth;
				spaceLeftAfterCompaction -= minimumWidth;
			}
		}
		for (int column = 0; column < columnCount; column++) {
			if (columnWeights[column] != TABLE_COLUMN_WEIGHT_COMPACT) {
				finalColumnWidths[column] = columnWeights[column]
						* spaceLeftAfterCompaction / 100;
			}
		}
		spaceLeftAfterCompaction = allocatedWidth;
		for (int column = 0; column < columnCount; column++) {
			spaceLeftAfterCompaction -= finalColumnWidths[column];
		}
		// Integer percentages lose pixels; the difference goes to the last column.
		finalColumnWidths[columnCount - 1] += spaceLeftAfterCompaction;

		for (int row = 0, cell = 0; row < rowCount; row++) {
			int maximumHeight = 0;
			for (int column = 0; column < columnCount; column++, cell++) {
				// Weighted cells are wrapped to their column width minus the cell borders; compact
				// cells keep the single line stored above.
				if (columnWeights[column] != TABLE_COLUMN_WEIGHT_COMPACT) {
					int columnWidth = finalColumnWidths[column]
							- 2 * TABLE_CELL_X_BORDER;
					if ((mTableItemSourceTexts[itemIndex] != null)
							&& (mTableItemSourceTexts[itemIndex][cell] != null)) {
						String text = mTableItemSourceTexts[itemIndex][cell];
						String[] splitText = splitString(text, mTextImageFont,
								columnWidth);
						mTableItemTexts[itemIndex][cell] = splitText;
					}
				}
				if (ENABLE_DAVINCI_ICONS
						&& mTableItemSprites[itemIndex] != null
						&& mTableItemSprites[itemIndex][cell] != null) {
					// A row is as tall as its tallest cell: the cell's sprite, else its icon, else
					// its line count times the font height.
					maximumHeight = Math.max(maximumHeight,
							mTableItemSprites[itemIndex][cell].getHeight());
				} else if (ENABLE_IMAGE_ICONS
						&& mTableItemIcons[itemIndex] != null
						&& mTableItemIcons[itemIndex][cell] != null) {
					maximumHeight = Math.max(maximumHeight,
							mTableItemIcons[itemIndex][cell].getHeight());
				} else if ((mTableItemSourceTexts[itemIndex] != null)
						&& (mTableItemSourceTexts[itemIndex][cell] != null)) {
					maximumHeight = Math.max(maximumHeight,
							mTableItemTexts[itemIndex][cell].length
									* mTextFontHeight);
				}
			}
			// Rounded to whole lines with room for the margin: a 16-pixel row with a 16-pixel font
			// and margin 4 becomes ((16 + 3) / 20 + 1) * 20 = 20.
			maximumHeight = (((maximumHeight + mTextLineYMargin - 1) / (mTextFontHeight + mTextLineYMargin)) + 1)
					* (mTextFontHeight + mTextLineYMargin);
			finalRowHeights[row] = maximumHeight;
			allocatedHeight += maximumHeight;
		}
		// When measuring, the width grows until every weighted column's minimum fits its share,
		// ceil(100 * minimum / weight): a 45-pixel minimum at 30 percent needs 150.
		if (isCheckingSize) {
			int totalMinimumWidth = 0;
			for (int column = 0, cell = 0; column < columnCount; column++) {
				if (columnWeights[column] != TABLE_COLUMN_WEIGHT_COMPACT) {
					int columnMinimumWidth = 0;
					for (int row = 0; row < rowCount; row++, cell++) {
						if (ENABLE_DAVINCI_ICONS
								&& mTableItemSprites[itemIndex] != null
								&& mTableItemSprites[itemIndex][cell] != null) {
							columnMinimumWidth = Math.max(columnMinimumWidth,
									mTableItemSprites[itemIndex][cell]
											.getWidth());
						} else if (ENABLE_IMAGE_ICONS
								&& mTableItemIcons[itemIndex] != null
								&& mTableItemIcons[itemIndex][cell] != null) {
							columnMinimumWidth = Math.max(columnMinimumWidth,
									mTableItemIcons[itemIndex][cell].getWidth());
						} else if ((mTableItemTexts[itemIndex] != null)
								&& (mTableItemTexts[itemIndex][cell] != null)) {
							String[] lines = mTableItemTexts[itemIndex][cell];
							for (int i = 0; i < lines.length; i++) {
								String line = lines[i];
								int lineWidth = mTextImageFont
										.stringWidth(line);
								columnMinimumWidth = Math.max(columnMinimumWidth,
										lineWidth);
							}
						}
					}
					columnMinimumWidth += 2 * TABLE_CELL_X_BORDER;
					totalMinimumWidth = Math.max(totalMinimumWidth, (100 * columnMinimumWidth
							+ columnWeights[column] - 1)
							/ columnWeights[column]);
				}
			}
			spaceLeftAfterCompaction = totalMinimumWidth;
			allocatedWidth = 0;
			for (int column = 0; column < columnCount; column++) {
				if (columnWeights[column] != TABLE_COLUMN_WEIGHT_COMPACT) {
					finalColumnWidths[column] = columnWeights[column]
							* totalMinimumWidth / 100;
					spaceLeftAfterCompaction -= finalColumnWidths[column];
				}
				allocatedWidth += finalColumnWidths[column];
			}
			finalColumnWidths[columnCount - 1] += spaceLeftAfterCompaction;
			allocatedWidth += spaceLeftAfterCompaction;
		}
		if (!isCheckingSize) {
			mTableItemSourceTexts[itemIndex] = null;
		}
		// + 8 puts back the padding removed at the start.
		mItemBounds[itemIndex * 4 + BOUNDS_WIDTH] = allocatedWidth + 8;
		mItemBounds[itemIndex * 4 + BOUNDS_HEIGHT] = allocatedHeight;
	}

	/**
	 * Animates the title sprite and runs the marquee on the first title line through the shared
	 * mTemporary fields, then stores the result back.
	 */
	private void updateTitleBar(int t) {
		if ((ENABLE_DAVINCI_ICONS) && (mTitleBarSprite != null)) {
			mTitleBarSprite.logicUpdate(t);
		}
		String[] timed = null;
		if (mTitleBarText != null) {
			timed = mTitleBarText;
		}
		if (timed != null) {
			mTemporaryUpdateTimer = mTitleBarUpdateTimer;
			mTemporaryScrollingOffset = mTitleBarScrollingOffset;
			mTemporaryScrollingDirection = mTitleBarScrollingDirection;
			int textWidth = mTitleBarImageFont.stringWidth(timed[0]);
			updateHorizontalScrolling(t, textWidth, mTitleBarTextAreaWidth
					- 8);
			mTitleBarScrollingOffset = mTemporaryScrollingOffset;
			mTitleBarScrollingDirection = mTemporaryScrollingDirection;
			mTitleBarUpdateTimer = mTemporaryUpdateTimer;
		}
	}

	/**
	 * Animates an item's sprites each frame; only the selected item's first line gets the marquee,
	 * measured with the selection font against its text area minus padding.
	 */
	private void updateItem(int itemIndex, int t) {
		if ((ENABLE_DAVINCI_ICONS) && (mItemSprites[itemIndex] != null)) {
			if (mItemSprites[itemIndex] != null) {
				mItemSprites[itemIndex].logicUpdate(t);
			}
		}
		if (ENABLE_DAVINCI_ICONS) {
			if (mSwitchItemSprites != null
					&& mSwitchItemSprites[itemIndex] != null) {
				mSwitchItemSprites[itemIndex].logicUpdate(t);
			}
		}
		if (itemIndex == mSelectedIndex && mItemTexts[itemIndex] != null) {
			String[] timed = mItemTexts[itemIndex];
			mTemporaryUpdateTimer = mSelectedItemUpdateTimer;
			if (timed != null) {
				mTemporaryScrollingOffset = mSelectedItemScrollingOffset;
				mTemporaryScrollingDirection = mSelectedItemScrollingDirection;
				int textWidth = mSelectionImageFont
						.stringWidth(timed[0]);
				updateHorizontalScrolling(t, textWidth,
						mItemTextAreaWidths[itemIndex] - 8);
				mSelectedItemScrollingOffset = mTemporaryScrollingOffset;
				mSelectedItemScrollingDirection = mTemporaryScrollingDirection;
			}
			mSelectedItemUpdateTimer = mTemporaryUpdateTimer;
		}
	}

	/**
	 * Moves the offset one pixel per 40 units of t, bouncing between -25 and overflow + 25. Text
	 * 150 wide in 100 pixels bounces between -25 and 75; t = 100 makes three steps and banks 20.
	 * drawItemText only shifts text for offsets 0..overflow, so the 25 extra at each end shows as
	 * a pause. Text that fits resets the offset to 0.
	 */
	private void updateHorizontalScrolling(int t, int textWidth, int uiWidth) {
		int maximumScrollingOffset = textWidth - uiWidth;
		/*
		 * Text fits to use area so no need to do any scrolling to the text.
		 */
		if (maximumScrollingOffset <= 0) {
			mTemporaryScrollingOffset = 0;
		}
		/* Scroll visible line! */
		else {
			int horizontalScrollingMargin = 25;
			int minimumScrollingOffset = -horizontalScrollingMargin;
			maximumScrollingOffset += horizontalScrollingMargin;
			mTemporaryUpdateTimer -= t;
			// Whole 40-unit steps are taken and the remainder stays in the timer for the next
			// frame.
			while (mTemporaryUpdateTimer < 0) {

				if (mTemporaryScrollingDirection == 1) {
					mTemporaryScrollingOffset++;
				} else {
					mTemporaryScrollingOffset--;
				}
				if (mTemporaryScrollingOffset > maximumScrollingOffset) {

					mTemporaryScrollingOffset = maximumScrollingOffset;
					mTemporaryScrollingDirection = 0;

				} else if (mTemporaryScrollingOffset < minimumScrollingOffset) {

					mTemporaryScrollingOffset = minimumScrollingOffset;
					mTemporaryScrollingDirection = 1;

				}
				mTemporaryUpdateTimer += HORIZONTAL_SCROLLING_DELAY;
			}
		}
	}

	/**
	 * Advances mTemporaryVisibleLine once per 2000 units of t, wrapping to 0 after lineCount - 1.
	 */
	private void updateVisibleLine(int t, int lineCount) {
		mTemporaryUpdateTimer -= t;
		if (mTemporaryUpdateTimer < 0) {
			mTemporaryVisibleLine++;
			if (mTemporaryVisibleLine >= lineCount) {
				mTemporaryVisibleLine = 0;
			}
			mTemporaryUpdateTimer += LINE_VISIBLE_TIME;
		}
	}

	private void drawTitleBarBackground(Graphics g, int x, int y, int width,
			int height) {
		drawGradientRect(g, x, y, width, height, mTitleBarBackgroundColor,
				mTitleBarBackgroundGradientColor,
				TITLE_BAR_GRADIENT_SLIDE_HEIGHT);
	}

	private void drawBackground(Graphics g, int x, int y, int width, int height) {
		drawGradientRect(g, x, y, width, height, mBackgroundColor,
				mBackgroundGradientColor, BACKGROUND_GRADIENT_SLIDE_HEIGHT);
	}

	/**
	 * Draws four nested one-pixel rectangles: insets 0, 1 and 3 in one color and inset 2 in the
	 * background color, giving a two-pixel line, a gap and a one-pixel line.
	 */
	private void drawBorders(Graphics g, int x, int y, int width, int height) {
		int originalClipX = g.getClipX();
		int originalClipY = g.getClipY();
		int originalClipWidth = g.getClipWidth();
		int originalClipHeight = g.getClipHeight();
		g.setClip(x, y, width, height);
		g.setColor(0x0000ff);
		g.drawRect(x, y, width - 1, height - 1);
		g.drawRect(x + 1, y + 1, width - 3, height - 3);
		g.drawRect(x + 3, y + 3, width - 7, height - 7);
		g.setColor(mBackgroundColor);
		g.drawRect(x + 2, y + 2, width - 5, height - 5);
		g.setClip(originalClipX, originalClipY, originalClipWidth,
				originalClipHeight);
	}

	

	/**
	 * Draws the title icon, then its text right after the icon area, through the item drawing code
	 * with ITEM_INDEX_TITLE_BAR.
	 */
	private void drawTitleBar(Graphics g, int x, int y, int height) {
		int textWidth = mTitleBarTextAreaWidth;
		int imageWidth = mTitleBarImageAreaWidth;

		drawItemIcon(g, ITEM_INDEX_TITLE_BAR, x, y, imageWidth, height);
		
		drawItemText(g, ITEM_INDEX_TITLE_BAR, x + imageWidth, y, textWidth, height);
				
	}

	/**
	 * Draws one item's highlight, icon, text and any switch or character part at (x, y); originX
	 * is the menu's x so the highlight spans the item area.
	 */
	private void drawItem(Graphics g, int itemIndex, int x, int y, int width,
			int height, int originX) {
		int textWidth = mItemTextAreaWidths[itemIndex];
		int imageWidth = mItemImageAreaWidths[itemIndex];
		// Type 1 lines beside the icon get their own indent in drawItemText, so text starts at x.
		if ((mScreenType == 1) && (textWidth > 0)) {
			imageWidth = 0;
		}
		// Only type 0 highlights the selected row.
		if (itemIndex == mSelectedIndex
				&& mScreenType == 0) {
			drawSelectionHigLighter(g, originX, y, height);
		}

		drawItemIcon(g, itemIndex, x, y, mItemImageAreaWidths[itemIndex], height);
		
		if (Game.smCurrentStateCopy == MenuIDs.STATE_MAP_SCREEN) {
			int state = Map_LowEnd.smState;
		}
		int state = Map_LowEnd.smState;
		drawItemText(g, itemIndex, x + imageWidth, y, textWidth, height);

		if (mItemTypes[itemIndex] == ITEM_TYPE_SWITCH) {
			drawSwitch(g, itemIndex, x, y, width, height);
		}
		if (mItemTypes[itemIndex] == ITEM_TYPE_CHARACTER) {
			drawCharacterItem(g, itemIndex, x, y, width, height);
		}
	}

	/**
	 * Outlines the row across the whole item area; the height adds a shared offset from Statics.
	 */
	private void drawSelectionHigLighter(Graphics g, int x, int y, int height) {
		g.setColor(mSelectedItemBackgroundColor);
		g.drawRect(mItemAreaX + x, y, mItemAreaWidth - 1, height
				+ Statics.SELECTION_RECT_HEIGHT_OFFSET);
	}

	/**
	 * Chooses the icon index: the title bar and type 1 use NOT_SELECTED; otherwise a normal item
	 * shows SELECTED or NOT_SELECTED, other states LOCKED, and a switch or slider at value 0 shows
	 * SETTING_OFF over either.
	 */
	private void drawItemIcon(Graphics g, int itemIndex, int x, int y,
			int width, int height) {
		boolean itemIndexTitleBar = itemIndex == ITEM_INDEX_TITLE_BAR;
		int iconIndex;
		if (itemIndexTitleBar || mScreenType == 1) {
			iconIndex = ITEM_ICON_INDEX_NOT_SELECTED;
		} else {
			if (mItemStates[itemIndex] == ITEM_STATE_NORMAL) {
				iconIndex = ((mSelectedIndex == itemIndex) ? ITEM_ICON_INDEX_SELECTED
						: ITEM_ICON_INDEX_NOT_SELECTED);
			} else {
				iconIndex = ITEM_ICON_INDEX_LOCKED;
			}
			if ((mItemTypes[itemIndex] == ITEM_TYPE_SWITCH) || (mItemTypes[itemIndex] == ITEM_TYPE_SLIDER)) {
				if (mSettingItemValues[itemIndex] == 0) {
					iconIndex = ITEM_ICON_INDEX_SETTING_OFF;
				}
			}
		}
		if (ENABLE_IMAGE_ICONS) {
			Image image = null;
			if (itemIndexTitleBar) {
				image = mTitleBarImage;
			} else if (mItemIcons[itemIndex] != null) {
				image = mItemIcons[itemIndex][iconIndex];
			}
			if (image != null) {
				// Centered across the given width; vertically centered in the row for the title
				// bar and type 0, in the block of corner lines on type 1 when text continues below
				// it, else kept at the top.
				int drawX = x + ((width - image.getWidth()) >> 1);
				int drawY = y;
				if (itemIndexTitleBar
						|| (mScreenType == 0)) {
					drawY += (height - image.getHeight()) >> 1;
				} else if ((mItemTexts[itemIndex] != null)
						&& (mItemTexts[itemIndex].length > mItemCornerRows[itemIndex])) {
					// Corner block height is its lines minus the trailing margin, with the margin
					// added back when the icon is taller: 2 lines of 16 + 4 give 36, or 40 for a
					// 38-pixel icon.
					int cornerHeight = mItemCornerRows[itemIndex]
							* (mTextFontHeight + mTextLineYMargin)
							- mTextLineYMargin;
					if (image.getHeight() > cornerHeight) {
						cornerHeight += mTextLineYMargin;
					}
					drawY += (cornerHeight - image.getHeight()) >> 1;
				}

				g.drawImage(image, drawX, drawY, Graphics.LEFT
						| Graphics.TOP);
			}
		}
		if (ENABLE_DAVINCI_ICONS) {
			SpriteObject sprite = null;
			if (itemIndexTitleBar) {
				sprite = mTitleBarSprite;
			} else {
				sprite = mItemSprites[itemIndex];
			}
			if (sprite != null) {
				// The animation is changed only when it differs, leaving a running one alone.
				if (iconIndex != sprite.getCurrentAnimationIndex()) {
					sprite.setAnimation(iconIndex, SpriteObject.LOOP_FOREVER, true);
				}
				int drawX = x + ((width - sprite.getWidth()) >> 1);
				int drawY = y;
				if (itemIndexTitleBar
						|| (mScreenType == 0)) {
					drawY += (height - sprite.getHeight()) >> 1;
				} else if ((mItemTexts[itemIndex] != null)
						&& (mItemTexts[itemIndex].length > mItemCornerRows[itemIndex])) {
					int cornerHeight = mItemCornerRows[itemIndex]
							* (mTextFontHeight + mTextLineYMargin)
							- mTextLineYMargin;
					if (sprite.getHeight() > cornerHeight) {
						cornerHeight += mTextLineYMargin;
					}
					drawY += (cornerHeight - sprite.getHeight()) >> 1;
				}

				sprite.draw(g, drawX + sprite.getPivotX(), drawY
						+ sprite.getPivotY());
				
			}
		}
	}

	/**
	 * Draws an item's text, or the title's with ITEM_INDEX_TITLE_BAR. Type 1 items draw every
	 * wrapped line that meets the clip; the title bar and type 0 draw one line centered in the row
	 * and, when it is too wide, clip it to the text box and shift it left by the marquee offset.
	 */
	private void drawItemText(Graphics g, int itemIndex, int x, int y,
			int width, int height) {
		String[] text = null;
		if (itemIndex == ITEM_INDEX_TITLE_BAR) {
			text = mTitleBarText;
		} else {
			text = mItemTexts[itemIndex];
		}

		if (text != null) {
			int textX = x + ITEM_X_MARGIN;
			int fontHeight;
			ImageFont imageFont;

			if (itemIndex == ITEM_INDEX_TITLE_BAR) {
				fontHeight = mTitleBarFontHeight;
				imageFont = mTitleBarImageFont;
			} else {
				if (mScreenType != 0) {
					fontHeight = mTextFontHeight;
					imageFont = mTextImageFont;
				} else {
					fontHeight = mSelectionFontHeight;
					imageFont = mSelectionImageFont;
				}
			}
			if ((ENABLE_ITEM_SCROLLING)
					&& (itemIndex != ITEM_INDEX_TITLE_BAR)
					&& (mScreenType == 1)) {
				int lineHeight = fontHeight + mTextLineYMargin;
				int textY = y;
				int clipY = g.getClipY();
				int clipHeight = g.getClipHeight();
				int start = 0;
				if (textY < clipY) {
					start = (clipY - textY) / lineHeight;
				}
				// Lines up to the clip bottom, rounded up; end is capped at the item's line count.
				int drawableHeight = (clipY + clipHeight)
						- (textY + start * lineHeight);
				int lineCount;
				if (drawableHeight == 0) {
					lineCount = 0;
				} else {
					lineCount = ((drawableHeight - 1) / lineHeight) + 1;
				}
				int end = Math.min(start + lineCount, mItemTexts[itemIndex].length);
				int imageRightX = 0;
				int cornerRows = 0;
				if (mScreenType == 1) {
					imageRightX = mItemImageAreaWidths[itemIndex];
					cornerRows = mItemCornerRows[itemIndex];
				}
				for (int i = start; i < end; i++) {
					String line = mItemTexts[itemIndex][i];
					int lineX = textX;
					int lineY = textY + (lineHeight * i);
					// Corner lines start right of the icon; other lines may be centered, and the
					// margin is taken off so centering uses the full width.
					if (i < cornerRows) {
						lineX += imageRightX;
					} else {
						boolean itemSpecificAligment = false;
						if (((itemSpecificAligment) && (mItemAlignments[itemIndex] & Graphics.HCENTER) != 0)||
							((!itemSpecificAligment) && (mItemAlignment & Graphics.HCENTER) != 0)) {
							int lineWidth = imageFont.stringWidth(line);
							lineX += ((width - lineWidth) >> 1) - ITEM_X_MARGIN;
						}
					}
					imageFont.drawString(g, line, lineX, lineY, Graphics.LEFT | Graphics.TOP);

				}
			} else {

				// One line, vertically centered in the row.
				int textY = y + ((height - fontHeight) >> 1);
				
				boolean fitsToOneLine;
				int textWidth = imageFont.stringWidth(text[0]);
				fitsToOneLine = (textWidth <= width - 2 * ITEM_X_MARGIN);

				int clipX = g.getClipX();
				int clipY = g.getClipY();
				int clipWidth = g.getClipWidth();
				int clipHeight = g.getClipHeight();
				// The clip is narrowed to the text box inside the padding and never grown past the
				// caller's clip.
				if (!fitsToOneLine) {
					int clipRight = (clipX + clipWidth);
					int clipBottom = (clipY + clipHeight);
					int newClipX = Math.max(clipX, textX);
					int newClipY = Math.max(clipY, y);
					int newClipRight = Math.max(newClipX, Math.min(clipRight,
							width - 2 * ITEM_X_MARGIN + textX));
					int newClipBottom = Math.max(newClipY, Math.min(clipBottom,
							y + height));
					g.setClip(newClipX, newClipY, newClipRight - newClipX,
							newClipBottom - newClipY);
					if (itemIndex == ITEM_INDEX_TITLE_BAR) {
						// Only offsets from 0 to the overflow move the text; negative and larger
						// offsets hold it at either end.
						if (mTitleBarScrollingOffset >= 0) {
							int lineWidth = textWidth
									- (mTitleBarTextAreaWidth - 8);
							textX -= Math.min(lineWidth,
									mTitleBarScrollingOffset);
						}
					} else if (itemIndex == mSelectedIndex) {
						if (mSelectedItemScrollingOffset >= 0) {
							int lineWidth = textWidth
									- (mItemTextAreaWidths[itemIndex] - 8);
							textX -= Math.min(lineWidth,
									mSelectedItemScrollingOffset);
						}
					}
				}
				imageFont.drawString(g, text[0], textX, textY,
						Graphics.LEFT | Graphics.TOP);
				g.setClip(clipX, clipY, clipWidth, clipHeight);
			}
		}
	}

	private void drawSlider(Graphics g, int itemIndex, int x, int y, int width,
			int height) {
	}

	/**
	 * Draws the current option right-aligned in the item: icon or sprite centered in the setting
	 * image area, then its text. The value indexes the option icons, sprite animations and option
	 * texts alike.
	 */
	private void drawSwitch(Graphics g, int itemIndex, int x, int y, int width,
			int height) {
		int textWidth = mSettingItemTextAreaWidths[itemIndex];
		int imageWidth = mSettingItemImageAreaWidths[itemIndex];
		// The setting part starts at x + width minus its text and image areas.
		int settingX = x + width - textWidth - imageWidth;
		int value = mSettingItemValues[itemIndex];
		if (ENABLE_IMAGE_ICONS) {
			if (mSwitchItemIcons[itemIndex] != null) {
				Image image = mSwitchItemIcons[itemIndex][value];
				if (image != null) {
					g.drawImage(image, (imageWidth >> 1) + settingX, (height >> 1)
							+ y, Graphics.VCENTER | Graphics.HCENTER);
				}
			}
		}
		if (ENABLE_DAVINCI_ICONS) {
			if (mSwitchItemSprites[itemIndex] != null) {
				SpriteObject sprite = mSwitchItemSprites[itemIndex];
				if (value != sprite.getCurrentAnimationIndex()) {
					sprite.setAnimation(value, SpriteObject.LOOP_FOREVER, true);
				}
				sprite.draw(g, sprite.getPivotX() + settingX
						+ ((imageWidth - sprite.getWidth()) >> 1), sprite
						.getPivotY()
						+ y + ((height - sprite.getHeight()) >> 1));
			}
		}
		if (mSwitchItemTexts[itemIndex] != null) {
			String text = mSwitchItemTexts[itemIndex][value];
			if (text != null) {
				int textX = settingX + imageWidth + ITEM_X_MARGIN;
				int textY = y + ((height - mSelectionFontHeight) >> 1);
				mSelectionImageFont.drawString(g, text, textX, textY,
						Graphics.LEFT | Graphics.TOP);
			}
		}
	}
	
	/**
	 * Draws the character sprite at the item's centre point, showing the animation whose index is
	 * the item's value.
	 */
	private void drawCharacterItem(Graphics g, int itemIndex, int x, int y, int width,
			int height) {
		int value = mSettingItemValues[itemIndex];
		if (ENABLE_DAVINCI_ICONS) {
			if (mSwitchItemSprites[itemIndex] != null) {
				SpriteObject sprite = mSwitchItemSprites[itemIndex];
				if (value != sprite.getCurrentAnimationIndex()) {
					sprite.setAnimation(value, SpriteObject.LOOP_FOREVER, true);
				}
				sprite.draw(g, ((width) >> 1) + x, (height >> 1)
						+ y);
			}
		}
	}	

	private void drawInput(Graphics g, int itemIndex, int x, int y, int width,
			int height) {
	}


	/**
	 * Draws cells row by row with the widths and heights from calculateTableItemLayout; each cell
	 * shows its sprite, else its icon, else its wrapped text, placed by the column's alignment
	 * bits.
	 */
	private void drawTable(Graphics g, int itemIndex, int x, int y, int width,
			int height) {
		int itemXMargin = 4;
		int[] columnWidths = mTableItemColumnWidths[itemIndex];
		int[] rowHeights = mTableItemRowHeights[itemIndex];
		int[] columnAlignments = mTableItemColumnAlignments[itemIndex];
		int columnCount = columnWidths.length;
		int rowCount = rowHeights.length;
		g.setColor(0);
		int cellY = y;
		for (int row = 0, cell = 0; row < rowCount; row++) {
			// The cell height leaves out the margin under the row's last line.
			int cellHeight = rowHeights[row] - mTextLineYMargin;
			int cellX = x + itemXMargin;
			for (int column = 0; column < columnCount; column++, cell++) {
				int cellWidth = columnWidths[column] - 2 * TABLE_CELL_X_BORDER;
				int alignments = columnAlignments[column];
				int drawX = cellX + TABLE_CELL_X_BORDER;
				int drawY = cellY;
				if (ENABLE_DAVINCI_ICONS && mTableItemSprites[itemIndex] != null
						&& mTableItemSprites[itemIndex][cell] != null) {
					SpriteObject sprite = mTableItemSprites[itemIndex][cell];
					if ((alignments & Graphics.HCENTER) != 0) {
						drawX += (cellWidth - sprite.getWidth()) >> 1;
					} else if ((alignments & ALIGNMENT_RIGHT) != 0) {
						drawX += (cellWidth - sprite.getWidth());
					}
					if ((alignments & Graphics.VCENTER) != 0) {
						drawY += (cellHeight - sprite.getHeight()) >> 1;
					} else if ((alignments & ALIGNMENT_BOTTOM) != 0) {
						drawY += (cellHeight - sprite.getHeight());
					}
					sprite.draw(g, drawX + sprite.getPivotX(), drawY
							+ sprite.getPivotY());
				} else if (ENABLE_IMAGE_ICONS
						&& mTableItemIcons[itemIndex] != null
						&& mTableItemIcons[itemIndex][cell] != null) {
					Image icon = mTableItemIcons[itemIndex][cell];
					if ((alignments & Graphics.HCENTER) != 0) {
						drawX += (cellWidth - icon.getWidth()) >> 1;
					} else if ((alignments & ALIGNMENT_RIGHT) != 0) {
						drawX += (cellWidth - icon.getWidth());
					}
					if ((alignments & Graphics.VCENTER) != 0) {
						drawY += (cellHeight - icon.getHeight()) >> 1;
					} else if ((alignments & ALIGNMENT_BOTTOM) != 0) {
						drawY += (cellHeight - icon.getHeight());
					}
					g.drawImage(icon, drawX, drawY, Graphics.LEFT
							| Graphics.TOP);
				} else if ((ENABLE_SMOOTH_TEXT_SCROLLING)
						&& (mTableItemTexts[itemIndex] != null)
						&& (mTableItemTexts[itemIndex][cell] != null)) {
					String[] lines = mTableItemTexts[itemIndex][cell];
					int contentHeight = lines.length * mTextFontHeight;

					if ((alignments & Graphics.VCENTER) != 0) {
						drawY += (cellHeight - contentHeight) >> 1;
					} else if ((alignments & ALIGNMENT_BOTTOM) != 0) {
						drawY += (cellHeight - contentHeight);
					}
					int lineY = drawY;
					int lineCount = lines.length;
					for (int i = 0; i < lineCount; i++) {
						String line = lines[i];
						int lineX = drawX;
						// Text is aligned line by line, each measured on its own.
						if ((alignments & (Graphics.HCENTER | ALIGNMENT_RIGHT)) != 0) {
							int lineWidth = mTextImageFont.stringWidth(line);
							if ((alignments & Graphics.HCENTER) != 0) {
								lineX += (cellWidth - lineWidth) >> 1;
							} else if ((alignments & ALIGNMENT_RIGHT) != 0) {
								lineX += (cellWidth - lineWidth);
							}
						}
						mTextImageFont.drawString(g, line, lineX, lineY,
								Graphics.LEFT | Graphics.TOP);
						lineY += mTextFontHeight;
					}
				}
				cellX += columnWidths[column];
			}
			cellY += rowHeights[row];
		}
	}

	private void drawSubMenus(Graphics g, int realX, int realY) {
	}

	private void drawExampleHorizontalArrowsScreen(Graphics g, int x, int y) {
	}


	/**
	 * Republishes soft keys for the current selection: Toolkit soft keys are cleared and set
	 * again, with the first local key left off while the selected item is locked. It also restarts
	 * the selected marquee timer and, on type 1, scrolls back to the top.
	 */
	private void selectionChanged() {
		Toolkit.removeAllSoftKeys();
		// The guards let this run before setScreen or with no selection.
		int selectedType = ((mItemTypes == null)
				|| (mSelectedIndex >= mItemTypes.length) || (mSelectedIndex == INVALID_ITEM_INDEX)) ? -1
				: mItemTypes[mSelectedIndex];
		int selectedState = (((mItemStates == null))
				|| (mSelectedIndex >= mItemStates.length) || (mSelectedIndex == INVALID_ITEM_INDEX)) ? ITEM_STATE_NORMAL
				: mItemStates[mSelectedIndex];

		if ((mSoftKeys[0] != -1) && (selectedState != ITEM_STATE_LOCKED)) {
			Toolkit.setSoftKey(mSoftKeys[0], 0);
		}
		if (mSoftKeys[1] != -1) {
			Toolkit.setSoftKey(mSoftKeys[1], 0);
		}
		if (mScreenType == 1) {
			mVerticalScrollingOffset = 0;
			mCurrentPage = 0;
		}
		mSelectedItemUpdateTimer = 0;
	}

	/**
	 * Wrap-around search starting one after itemindex and visiting each slot at most once: with 4
	 * slots from 3 it tries 0, 1, 2, then 3. A start of INVALID_ITEM_INDEX makes slot 0 the first
	 * tried.
	 */
	private int getNextSelectableItemIndex(int itemindex) {
		
		if (mMaxItemCount == 0) {
			return INVALID_ITEM_INDEX;
		}
		
		int currentIndex = itemindex;
		for (int count = mMaxItemCount; count > 0; count--) {
			currentIndex = (currentIndex + 1) % mMaxItemCount;
			if (isItemSelectable(currentIndex)) {
				return currentIndex;
			}
		}

		return INVALID_ITEM_INDEX;
	}

	/**
	 * Mirror of the forward search; INVALID_ITEM_INDEX is treated as 0, so the last slot is tried
	 * first.
	 */
	private int getPreviousSelectableItemIndex(int itemindex) {
		if (mMaxItemCount == 0) {
			return INVALID_ITEM_INDEX;
		}
		if (itemindex == INVALID_ITEM_INDEX) {
			itemindex = 0;
		}
		
		int currentIndex = itemindex;
		for (int count = mMaxItemCount; count > 0; count--) {
			currentIndex = (mMaxItemCount + currentIndex - 1) % mMaxItemCount;
			if (isItemSelectable(currentIndex)) {
				return currentIndex;
			}
		}
		
		return INVALID_ITEM_INDEX;
	}

	private void setInputEditingMode(boolean editing) {
	}

	/**
	 * Empty slots and table items are not selectable.
	 */
	private boolean isItemSelectable(int itemIndex) {
		return ((mItemTypes[itemIndex] == 0)
				|| (mItemTypes[itemIndex] == ITEM_TYPE_INPUT_BOX)
				|| (mItemTypes[itemIndex] == ITEM_TYPE_SLIDER)
				|| (mItemTypes[itemIndex] == ITEM_TYPE_SWITCH)
				|| (mItemTypes[itemIndex] == ITEM_TYPE_CHARACTER)
				|| (mItemTypes[itemIndex] == ITEM_TYPE_SUB_MENU));
	}

	/**
	 * Wraps text to maximumWidth with the static measuring font, the first cornerRows lines
	 * imageRightX narrower. Lines break at the two-character sequence backslash n, else after the
	 * last space that fits, else after a '.' or '/', else mid-word. For "ab cd ef" with 6-pixel
	 * characters and 30 pixels, the scan runs one character past the limit, backs up to the second
	 * space and yields "ab cd" and "ef".
	 */
	private static String[] splitString(String text, int maximumWidth,
			int imageRightX, int cornerRows, boolean isImageFont) {
		char[] PREFERRED_WORD_SPLIT_CHARACTERS = { '.', '/' };
		if ((ENABLE_IMAGE_FONT_IMPLEMENTATION) && (isImageFont)) {
			// The image font's empty-string width is taken off once up front.
			maximumWidth -= smSplitStringImageFont.getEmptyStringWidth();
		}
		int start = 0;
		int end = 0;
		int lastIndex = text.length();
		int whiteSpace, letterCount, lineWidth, lineCount, index;
		char character;
		Vector lines = new Vector();
		lineCount = 0;
		// Empty text still yields one empty line.
		if (text.length() == 0) {
			lines.addElement(text);
		}
		for (end = 0; end < lastIndex;) {
			end = text.indexOf("\\n", start);
			if (end == -1) {
				end = lastIndex;
			}
			boolean lastLine = false;
			for (; !lastLine;) {
				whiteSpace = -1;
				letterCount = start;
				lineWidth = 0;
				int realMaximumWidth = maximumWidth;
				if (lineCount < cornerRows) {
					realMaximumWidth -= imageRightX;
				}
				// The width test comes before a character is added, so the scan ends one character
				// past the limit; the branches below take it back.
				for (; lineWidth <= realMaximumWidth && letterCount < end;) {
					character = text.charAt(letterCount);
					if ((ENABLE_IMAGE_FONT_IMPLEMENTATION) && (isImageFont)) {
						lineWidth += smSplitStringImageFont
								.charWidth(character);
					} else {

						lineWidth += smSplitStringFont.charWidth(character);
					}
					letterCount++;
					if (character == ' ') {
						whiteSpace = letterCount;
					}
				}
				if (letterCount == end && lineWidth <= realMaximumWidth) {
					lastLine = true;
				} else if (whiteSpace != -1) {
					// Cut before the last space; the space itself is skipped below.
					letterCount = whiteSpace - 1;
				} else {
					// No space: drop the overflowing character, then look back for a '.' or '/' to
					// cut after, else break mid-word.
					letterCount--;
					boolean codeFound = false;
					for (index = letterCount; index > start && !codeFound; index--) {
						character = text.charAt(index);
						for (int j = PREFERRED_WORD_SPLIT_CHARACTERS.length; --j >= 0
								&& !codeFound;) {
							if (character == PREFERRED_WORD_SPLIT_CHARACTERS[j]) {
								letterCount = index + 1;
								codeFound = true;
							}
						}
					}
				}
				lines.addElement(text.substring(start, letterCount));
				lineCount++;

				// After a line ended by backslash n, skip both characters of the sequence.
				if (lastLine && letterCount < lastIndex) {
					letterCount += 2;
				} else if (whiteSpace != -1) {
					letterCount++;
				}
				start = letterCount;
			}
		}
		String[] linesArray = new String[lines.size()];
		for (int i = 0; i < linesArray.length; i++) {
			linesArray[i] = (String) lines.elementAt(i);
		}
		// The static font is cleared, so the next split needs it set again.
		if ((ENABLE_IMAGE_FONT_IMPLEMENTATION) && (isImageFont)) {
			smSplitStringImageFont = null;
		} else {
			smSplitStringFont = null;
		}
		return linesArray;
	}

	@Override
	public void releaseScreen() {
		if (mItemTypes != null) {
			for (int i = 0; i < mMaxItemCount; i++) {
				destroyItem(i);
			}
		}
		if ((ENABLE_DAVINCI_ICONS) && (mTitleBarSprite != null)) {
			mTitleBarSprite.freeResources();
		}
	}

	@Override
	public void drawLoadingScreen(Graphics g, String[] loadingText,
			int percentage) {
		
	}
}
