/*
 * Drives a menu and screen state machine from a binary flow description that is parsed once and
 * then read on demand. States are numbered in three ranges: menu screens first, then game screens,
 * then branches. An event number maps through a table to a target state. The constructor parses
 * the layout and preloads game screens and branches, and it leaves the initial state pending. Each
 * logicUpdate either advances a pending state change, which loads group, state and menu resources
 * a few at a time behind a loading screen, or runs the handler and the current menu and turns
 * their results into events. A history stack of visited states supports back navigation, and the
 * handler object receives every load, unload, switch and draw call.
 */
package com.talriro.androidevolution;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FlowProcessor
{
    /**
     * Returned by getLoadingPercentage when no loading is in progress.
     */
    public static final int NO_LOADING = -1;

    /**
     * Event given to the extra main-menu item; logicUpdate catches it and opens the pocket arena
     * instead of passing it to processEvent.
     */
    private static final int EVENT_PURCHASE_HELP              = -6;

    //file processing related
    private int mMaxLoadingCount;
    /**
     * Steps done in the current loading phase; it is reset to 0 when loading starts and again when
     * the Davinci phase begins, and it is compared against mMaxLoadingCount.
     */
    private int mLoadingCounter;
    /**
     * Indexed by state minus mBranchStartIndex; each entry holds the event for a true condition at
     * [0] and for a false condition at [1].
     */
    private short[][] mLoadedBranches;
    /**
     * Indexed by state minus mGameScreenStartIndex; each entry holds the action events of that
     * screen, and event -2 fires entry [0].
     */
    private short [][] mLoadedGameScreens;
    /**
     * Per menu state, flattened pairs of (softkey type, event number); null when the menu
     * registered no softkey events.
     */
    private short [][] mMenuSoftkeyEvents;
    /**
     * Cache of built menus indexed by menu state; null until loadMenu builds the menu or after
     * removeFromMenuCache releases it.
     */
    private MenuObject [] mLoadedMenus;
    /**
     * Share of the progress bar, out of 100, that is kept for the additional Davinci loading
     * phase.
     */
    private int mDavinciLoadingPercentage;
    private boolean mDavinciLoading;
    /**
     * Start of the 150 ms hold at 100% that ends every loading sequence.
     */
    private long mFinalLoadingStepStartTime;
    private boolean mInFinalLoadingStep;

    /**
     * While true, doDraw shows the loading screen, input is ignored and changeState keeps stepping
     * the load.
     */
    private boolean mLoading;

    //processed state related
    private static final int NO_STATE_CHANGE = -1;
    /**
     * -1 before the first state is entered and after clearMenuCache; it is also used as "no group"
     * and "no event".
     */
    private int mCurrentState = NO_STATE_CHANGE;
    /**
     * Target of a pending state change; logicUpdate hands it to changeState on the next frame
     * instead of updating the game.
     */
    private int mNextState = NO_STATE_CHANGE;
    /**
     * Menu states occupy [0, mMenuScreenCount), game screens [mGameScreenStartIndex,
     * +mGameScreenCount) and branches [mBranchStartIndex, +mBranchCount).
     */
    private int mMenuScreenCount;
    private int mGameScreenCount;
    private int mGameScreenStartIndex;
    private int mBranchStartIndex;
    private int mBranchCount;
    /**
     * Group id of each state, read from the binary as a signed byte; -1 means the state belongs to
     * no group.
     */
    private byte [] mStateGroups;
    private int mStateGroupLoadingCount;
    private int mStateLoadingCount;
    /**
     * True after a forward event, so a newly shown menu starts at item 0; false after back, so the
     * remembered selection is restored.
     */
    private boolean mGoingForward;
    /**
     * Decides whether the current state is pushed to history when a forward event leaves it; it is
     * set on activation and is false for branches.
     */
    private boolean mStoreStateToHistory;
    /**
     * Number of entries in mStateHistory; the top entry is at mStateHistoryPointer - 1.
     */
    private int mStateHistoryPointer;
    /**
     * Sized to the total state count in initializeFlow.
     */
    private short [] mStateHistory;
    private short [] mMenusToLoad;

    /**
     * Set when a PA start jumps to character selection; it is cleared on every main-menu frame and
     * hides the pause menu's negative softkey.
     */
    public static boolean paIsChallenging = false;

    //original file related members
    private byte[] mFlowBinary;
    /**
     * Byte offset in mFlowBinary of each state's record, indexed by state number.
     */
    private short[] mStateOffsets;
	/**
	 * Target state for each event number, or -1 when the event changes no state.
	 */
	private short[] mEventTargets;
    private int mWildEventCount;

    //active state related items
    private MenuObject mCurrentMenu;
    /**
     * Last selected item of each menu, stored as a byte and read back with & 0xFF so values 0..255
     * survive.
     */
    private byte[] mMenuSelectedItems;
	private short[] mCurrentGameScreen;
	private short[] mCurrentBranch;

    //ptr to flow handler (game)
    private FlowHandler mFlowHandler;

    public static boolean    isFirstStartGame = true;
    /**
     * When the main menu record holds exactly this many items, a further item is appended at this
     * index.
     */
    public static final int    MAIN_MENU_ITEM_COUNT = 12;
    /**
     * Main-menu item count after the extra item is added.
     */
    public static       int itemCountTemp = 0;

    /**
     * Only parses the binary; the initial state stays pending until the first logicUpdate.
     */
    public FlowProcessor(int menuBinary_RID, FlowHandler handler)
    {
        initializeFlow(menuBinary_RID, handler);
    }

    public int getmCurrentState() {
        return mCurrentState;
    }

    ////////////////////////////////start PA//////////////////////
    public static int paIconHeight = 0;
    public static int paIconWidth = 0;
    public static boolean paIconIsPress = false;

    /**
     * When set, the next main-menu frame in which the handler reports no event jumps to character
     * selection in challenge mode.
     */
    public static boolean paPlayFromPA = false;
    //////////////////////////////end PA////////////////////////////

    public void logicUpdate(int timePassed)
    {
        // A pending change is handled before anything else, so neither the game nor the menu
        // updates in a frame that switches state.
        if (mNextState != NO_STATE_CHANGE)
        {
            changeState();
        }
        else
        {
            //we want to update the game first if a menu has switch a state. no state change is processed in between.
            int result = mFlowHandler.logicUpdate(mCurrentState, timePassed);
            // The flag set just below survives because the following frames run changeState rather
            // than this branch until the new state is active.
            if (mCurrentState == MenuIDs.STATE_MAIN_MENU) //main menu
                paIsChallenging = false;

            // The jump happens only when the handler reported no event of its own, so a handler
            // event is never overridden.
            if (paPlayFromPA && result == NO_STATE_CHANGE && mCurrentState == MenuIDs.STATE_MAIN_MENU)
            {
                paPlayFromPA = false;
                paIsChallenging = true;

                processEvent(MenuIDs.EVENT_GO_TO_CHARACTER_SELECTION);
            }
            else
            {
                processEvent(result);
            }

            if (mCurrentMenu != null)
            {
                //[0] event type, [1] event number
                int[] resultMenu = mCurrentMenu.logicUpdate(timePassed);
                // Saved every frame so that going back to this menu can restore its selection.
                mMenuSelectedItems[mCurrentState] = (byte)mCurrentMenu.getSelectedItem();
                if (resultMenu != null)
                {
                    // resultMenu[0] == 1 is an item event; 0 is a softkey press whose key type is
                    // in resultMenu[1].
                    if (resultMenu[0] == 1)
                    {
                    	if(resultMenu[1] == EVENT_PURCHASE_HELP)
                    	{
                    		DChocMIDlet.getInstance().openPocketArena(101);
                    	}else{
                    		processEvent(resultMenu[1]);
                    	}

                    }
                    else if (resultMenu[0] == 0)
                    {
                        //menu screen specific
                        boolean eventProcessed = false;
                        // Every pair whose softkey type matches fires its event, not only the
                        // first.
                        short[] softkeyEvents = mMenuSoftkeyEvents[mCurrentState];
                        if (softkeyEvents != null)
                        {
                            for (int i=0; i < softkeyEvents.length;)
                            {
                                int key = softkeyEvents[i++];
                                int event = softkeyEvents[i++];
                                if (key == resultMenu[1])
                                {
                                    eventProcessed = true;
                                    processEvent(event);
                                }
                            }
                        }
                        // Without a registered event, a softkey of type 2 still acts as back.
                        if (!eventProcessed)
                        {
                            processSoftkeyEvent(resultMenu[1]);
                        }
                    }
                }
            }
        }
    }

    /**
     * While loading, only the loading screen is drawn; otherwise the handler draws the state and
     * then the menu on top.
     */
    public void doDraw(Graphics g)
    {
        if (mLoading)
        {
            mFlowHandler.drawLoadingScreen(g, getLoadingPercentage());
        }
        else
        {
            mFlowHandler.doDraw(mCurrentState, g);
            if (mCurrentMenu != null)
                mFlowHandler.drawMenu(mCurrentState, g, mCurrentMenu);
        }
    }

    /**
     * During loading, keys reach neither the menu nor the handler; otherwise the menu sees them
     * before the handler.
     */
    public void keyEventOccurred(int keyCode, int eventType)
    {
        if (!mLoading)
        {
            if (mCurrentMenu != null)
                mCurrentMenu.keyEventOccurred(keyCode, eventType);

            if (mFlowHandler != null)
                mFlowHandler.keyEventOccurred(mCurrentState, keyCode, eventType);
        }
    }

	public void pointerEventOccurred(int x, int y, int eventType)
	{
		if (!mLoading)
		{
			if (mCurrentMenu != null)
				mCurrentMenu.pointerEventOccurred(x, y, eventType);

			if (mFlowHandler != null)
				mFlowHandler.pointerEventOccurred(mCurrentState, x, y, eventType);
		}
	}

    /**
     * Releases every cached menu and then re-enters the current state as a fresh entry, so
     * changeState rebuilds its menus with no unload step.
     */
    private void clearMenuCache()
    {
        int i = mMenuScreenCount;
        while (--i >= 0)
        {
            removeFromMenuCache(i);
        }

        // An already pending target is kept, so the rebuild happens on the way to that state.
        if (mNextState == NO_STATE_CHANGE)
        {
            mNextState = mCurrentState;
        }

        mCurrentState = NO_STATE_CHANGE;
        mCurrentMenu = null;
        // Drops any load in progress; changeState starts over from the non-loading branch.
        mLoading = false;

    }

    /**
     * Menus hold texts built by processText, so they are rebuilt for the new language.
     */
    public void languageChanged()
    {
        clearMenuCache();
    }

    public void pause()
    {
        mFlowHandler.pauseGame();
    }

    public void screenSizeChanged()
    {
        // In the game state the menu cache is kept and only the handler is told about the new
        // size.
        if(mCurrentState != MenuIDs.STATE_GAME){
            clearMenuCache();
        }
        mFlowHandler.screenSizeChanged();

    }

    public void licenseManagerActivated()
    {
        mFlowHandler.licenseManagerActivated();
    }

    /**
     * Layout: event count, wild event count, one big-endian short per event target, one skipped
     * byte, then menu, game screen and branch counts, one group byte per state, one big-endian
     * short offset per state, and the initial state byte.
     */
    private void initializeFlow(int menuBinary_RID, FlowHandler handler)
    {

        mFlowHandler = handler;
        byte[] menuBinary = Toolkit.getResourceBytes(menuBinary_RID);

        mFlowBinary = menuBinary;

        //event offsets, screen and element counts
        int pos = 0;

        int eventCount =  menuBinary[pos++] & 0xFF;
        mWildEventCount =  menuBinary[pos++] & 0xFF;
		mEventTargets = new short[eventCount];
		for (int i = 0; i < mEventTargets.length; i++)
		{
            // Big-endian: bytes 0x01 0x2C give 0x012C = 300; 0xFF 0xFF gives -1 after the cast.
            mEventTargets[i] = (short) (((menuBinary[pos++] & 0xFF) << 8) | (menuBinary[pos++] & 0xFF));
		}

		//unused byte
		pos++;

		mMenuScreenCount = menuBinary[pos++] & 0xFF;
		// Game screens start right after the menus, so a game screen's state number equals its
		// index in mStateOffsets.
		mGameScreenStartIndex = mMenuScreenCount;

		mGameScreenCount = menuBinary[pos++] & 0xFF;
		mBranchStartIndex = mGameScreenStartIndex + mGameScreenCount;

		mBranchCount = menuBinary[pos++] & 0xFF;
		mStateGroups = new byte[mMenuScreenCount + mGameScreenCount + mBranchCount];
		for (int i = 0; i < mStateGroups.length; i++)
		{
            mStateGroups[i] = menuBinary[pos++];
		}

		//state offsets
		mStateOffsets = new short[mStateGroups.length];
		for (int i = 0; i < mStateOffsets.length; i++)
		{
            mStateOffsets[i] = (short) (((menuBinary[pos++] & 0xFF) << 8) | (menuBinary[pos++] & 0xFF));
		}

        // The initial state is set as pending, so the first logicUpdate loads and enters it
        // through changeState.
        mNextState = menuBinary[pos] & 0xFF;

        //allocate arrays
		mLoadedMenus = new MenuObject[mMenuScreenCount];
        mMenuSoftkeyEvents = new short[mMenuScreenCount][/*variable*/];
		mLoadedGameScreens = new short[mGameScreenCount][/*variable*/];
		mLoadedBranches = new short[mBranchCount][/*variable*/];

        mMenuSelectedItems = new byte[mMenuScreenCount];

        // Game screens and branches are small event arrays and are all parsed now; menus are built
        // lazily during state changes.
        for (int i = 0, scrID = mMenuScreenCount; i < mGameScreenCount; i++, scrID++)
        {
            loadGameScreen(scrID);
        }

        for (int i = 0, brID = mBranchStartIndex; i < mBranchCount; i++, brID++)
        {
            loadBranch(brID);
        }

		mStateHistory = new short[mMenuScreenCount + mBranchCount + mGameScreenCount];
        mStateHistoryPointer = 0;
		mStoreStateToHistory = false;
	}

    /**
     * Runs over several frames: the first call unloads the old state and counts the load steps,
     * later calls perform steps for up to about 50 ms each, and the final call switches state. The
     * loop lets a branch state chain straight into its target within one call.
     */
    private void changeState()
    {
        //skip the time spent while changing state
        DChocMIDlet.skipTimer();

        while (mNextState != NO_STATE_CHANGE)
        {
            if (!mLoading)
            {
                // -1 when there is no current state, as after clearMenuCache or at start.
                int stateOwnerId = -1;
                if (mCurrentState != NO_STATE_CHANGE)
                {
                    stateOwnerId = mStateGroups[mCurrentState];
                }
                int newStateOwnerId = mStateGroups[mNextState];

                //unload state
                if (mCurrentState != NO_STATE_CHANGE)
                {
                    //release the menus of the state group being left
                    if (stateOwnerId != NO_STATE_CHANGE)
                    {
                        // Group resources are released only when the new state is outside the
                        // group and outside any child group of it; then every cached menu of the
                        // old group is released too.
                        if (stateOwnerId != newStateOwnerId && !mFlowHandler.isChildGroup(stateOwnerId, newStateOwnerId))
                        {
                            //unload state group
                            mFlowHandler.unloadStateGroup(stateOwnerId, newStateOwnerId);
                            for (int i = mStateGroups.length; --i >= 0;)
                            {
                                if (mStateGroups[i] == stateOwnerId && isMenuState(i))
                                {
                                    removeFromMenuCache(i);
                                }
                            }
                        }
                    }
                    else if (isMenuState(mCurrentState))
                    {
                        removeFromMenuCache(mCurrentState);
                    }

                    mFlowHandler.unloadState(mCurrentState, mNextState);
                    deactivateState();
                }

                //load resources of the state
                mStateGroupLoadingCount = 0;
                // Entering a different group loads its resources unless the old group is a child
                // of it, and every uncached menu of that group is queued.
                if (newStateOwnerId != -1 && newStateOwnerId != stateOwnerId)
                {
                    if (!mFlowHandler.isChildGroup(newStateOwnerId, stateOwnerId))
                    {
                        mStateGroupLoadingCount = mFlowHandler.getStateGroupLoadingCount(newStateOwnerId);
                    }

                    //identify menus to load
                    int menuCount = 0;
                    // First pass counts the menus so the array can be sized exactly; the second
                    // pass fills it.
                    for (int i = 0; i < mStateGroups.length; i++)
                    {
                        if (mStateGroups[i] == newStateOwnerId && isMenuState(i) && mLoadedMenus[i] == null)
                        {
                            menuCount++;
                        }
                    }
                    mMenusToLoad = new short[menuCount];

                    for (int i = 0, j = 0; i < mStateGroups.length; i++)
                    {
                        if (mStateGroups[i] == newStateOwnerId && isMenuState(i) && mLoadedMenus[i] == null)
                        {
                            mMenusToLoad[j++] = (short) i;
                        }
                    }

                }
                else
                {
                    // Within the same group or without one, only the target menu is queued, and
                    // only if it is not cached.
                    if (isMenuState(mNextState) && mLoadedMenus[mNextState] == null)
                    {
                        mMenusToLoad = new short[]{(short) mNextState};
                    }
                    else
                    {
                        mMenusToLoad = new short[0];
                    }
                }
                mStateLoadingCount = mFlowHandler.getStateLoadingCount(mNextState);

                // For example 2 group steps, 3 state steps and 1 menu give 6 steps in the main
                // phase.
                mMaxLoadingCount = mStateGroupLoadingCount + mStateLoadingCount + mMenusToLoad.length;
                mDavinciLoadingPercentage = mFlowHandler.getDavinciLoadingPercentage(mNextState);

                // With nothing to load, no loading screen appears and execution falls through to
                // the switch in this same call.
                if (mMaxLoadingCount > 0)
                {
                    //show loading screen
                    mFlowHandler.setLoading(mNextState, true);
                    mLoadingCounter = 0;
                    mLoading = true;
                    mDavinciLoading = false;

                    //clear softkeys
                    Toolkit.removeAllSoftKeys();

                    // Leaves with mNextState still set, so the next logicUpdate comes back into
                    // the loading branch below.
                    break;
                }
            }
            else
            {
                // At least one step runs per call, and further steps run until all are done or 50
                // ms have passed.
                if (mLoadingCounter < mMaxLoadingCount)
                {
                    //loading
                    long startTime = System.currentTimeMillis();

                    while (true)
                    {
                        if (mDavinciLoading)
                        {
                            DavinciUtilities.loadNext();
                        }
                        else
                        {
                            // The counter walks group steps, then state steps, then menus; with
                            // counts 2, 3 and 1, values 0-1 load the group, 2-4 the state and 5
                            // loads mMenusToLoad[0].
                            if (mLoadingCounter < mStateGroupLoadingCount)
                            {
                                int stateGroup = mStateGroups[mNextState];
                                mFlowHandler.loadStateGroup(stateGroup, mLoadingCounter);
                            }
                            else if (mLoadingCounter - mStateGroupLoadingCount < mStateLoadingCount)
                            {
                                mFlowHandler.loadState(mNextState, mLoadingCounter - mStateGroupLoadingCount);
                            }
                            else
                            {
                                //load the menus
                                int menu = mMenusToLoad[mLoadingCounter - mStateGroupLoadingCount - mStateLoadingCount];

                                loadMenu(menu);
                            }
                        }

                        mLoadingCounter++;
                        int timePassed = (int) (System.currentTimeMillis() - startTime);
                        if (mLoadingCounter >= mMaxLoadingCount || timePassed >= 50)
                        {
                            return;
                        }
                    }
				}

                // Once the main steps are done, a Davinci phase runs if the utilities report extra
                // work, restarting the counter against the new total.
                if (!mDavinciLoading)
                {
                    mMaxLoadingCount = DavinciUtilities.getAdditionalLoadingCount();
                    if (mMaxLoadingCount > 0)
                    {
                        mLoadingCounter = 0;
                        mDavinciLoading = true;
                        return;
                    }
                }
                // The 150 ms hold at 100% must pass before the state switch.
                if (!isFinalLoadingStepDelayDone())
                {
                    return;
                }

                //loading done
                mFlowHandler.setLoading(mNextState, false);
                mLoading = false;

            }

            int oldState = mCurrentState;
            mCurrentState = mNextState;
            mNextState = NO_STATE_CHANGE;

            //remove (erase) future states from the history stack, i.e. clicking back should lead to the state user navigated to, regardless of how choppy the path is
            for (int i = mStateHistoryPointer; --i >= 0;)
            {
                if (mStateHistory[i] == mCurrentState)
                {
                    mStateHistoryPointer = i;
                    break;
                }
            }

            //state loadded, change state, activate menu screen, set events
            activateState(mCurrentState);
            mFlowHandler.switchState(oldState, mCurrentState, mCurrentMenu);

            //process the eval state
            if (mCurrentBranch != null)
            {
                processBranch(mCurrentState);
            }
        }
	}

    /**
     * Drops references to the active menu, game screen and branch; the cached menu itself stays in
     * mLoadedMenus unless removed separately.
     */
    private void deactivateState()
    {
        mCurrentMenu = null;
        mCurrentGameScreen = null;
        mCurrentBranch = null;

        Toolkit.removeAllSoftKeys();
    }

    /**
     * The state number's range decides whether it is activated as a menu, game screen or branch.
     */
    private void activateState(int state)
    {
        if (state < mMenuScreenCount)
        {
            activateMenuScreen(state);
        }
        else if (state < (mMenuScreenCount + mGameScreenCount))
        {
            activateGameScreen(state);
        }
        else
        {
            activateBranch(state);
        }
    }

    /**
     * Get-more-games screens pass false for the second visibility flag; every other screen passes
     * true for both.
     */
    private void setSoftKeyVisibleInGameScreens(int scr)
    {
        switch(scr)
        {
            case MenuIDs.STATE_GET_MORE_GAMES:
                Toolkit.setSoftKeyVisible(true, false);
                break;

            default:
                Toolkit.setSoftKeyVisible(true, true);
        }
    }

    private boolean isMenuState(int state)
    {
        return state < mMenuScreenCount;
    }

    private boolean isGameState(int state)
    {
        return state >= mGameScreenStartIndex && state < mGameScreenStartIndex + mGameScreenCount;
    }

    /**
     * The menu must already be cached by changeState; processMenu is called with phase 2 before it
     * is made visible and phase 3 after.
     */
    private void activateMenuScreen(int menuScreen)
    {
        mCurrentMenu = mLoadedMenus[menuScreen];
        if (mGoingForward)
        {
            mCurrentMenu.setSelectedItem(0);
        }
        else
        {
            // mCurrentState equals menuScreen here because changeState sets it before calling
            // activateState.
            mCurrentMenu.setSelectedItem(mMenuSelectedItems[mCurrentState] & 0xFF);
        }
        mFlowHandler.processMenu(menuScreen, mCurrentMenu, 2);
        mCurrentMenu.setVisible();
        mFlowHandler.processMenu(menuScreen, mCurrentMenu, 3);

        mStoreStateToHistory = mFlowHandler.shouldStoreStateToHistory(menuScreen);
	}

    private void activateGameScreen(int gameScreen)
    {
		// Game screens are preloaded in initializeFlow, so this load is a fallback.
		if (mLoadedGameScreens[gameScreen - mGameScreenStartIndex] == null)
        {
            loadGameScreen(gameScreen);
        }

		mCurrentGameScreen = mLoadedGameScreens[gameScreen - mGameScreenStartIndex];
        mStoreStateToHistory = mFlowHandler.shouldStoreStateToHistory(gameScreen);
    }

    private void activateBranch(int branch)
    {
        if (mLoadedBranches[branch - mBranchStartIndex] == null)
            loadBranch(branch);

        mCurrentBranch = mLoadedBranches[branch - mBranchStartIndex];
        // Branches are never recorded in history, so back skips over them.
        mStoreStateToHistory = false;
    }

    private void processBranch(int branch)
    {
        // The handler decides the condition; the branch fires event [0] when it is true and event
        // [1] when it is false.
        if (mFlowHandler.evaluateBranchCondition(branch))
        {
            processEvent(mCurrentBranch[0]);
        }
        else
        {
            processEvent(mCurrentBranch[1]);
        }
    }

    /**
     * Builds a MenuObject from the state's record and caches it; when the handler reports the menu
     * is not needed, nothing is built and the cache entry stays null. processMenu is called with
     * phase 0 before the screen is set up and phase 1 after all items.
     */
    private void loadMenu(int menu)
    {
        if (!mFlowHandler.isMenuNeeded(menu))
        {
            return;
        }

        byte[] menuBinary = mFlowBinary;

        int offset = mStateOffsets[menu];
        //menu screen properties
        int itemCount = menuBinary[offset++];
        Vector softkeyEvents = new Vector();

        // One-element arrays act as output slots filled by loadImagesOrAnimations.
        Image[][] imagesContainer = new Image[1][];
        SpriteObject[] animationsContainer = new SpriteObject[1];

        int screenType = menuBinary[offset++];
        int screenBorder = menuBinary[offset++];

        MenuObject loadedMenu = new MenuObject();
        mFlowHandler.processMenu(menu, loadedMenu, 0);

        if(menu == MenuIDs.STATE_MAIN_MENU)
        {
            //main menu gets an extra challenge item
            if(itemCount == MAIN_MENU_ITEM_COUNT)
            {
                itemCount += 1;
            }
            itemCountTemp = itemCount;
        }

        mFlowHandler.menuSetScreen(menu, loadedMenu, screenType, itemCount, screenBorder);

        //style
        int style = menuBinary[offset++];
        mFlowHandler.menuSetStyle(menu, loadedMenu, style);

        //title
        int resourceID = loadResourceID(menuBinary, offset);
        offset += 4;
        String text = mFlowHandler.processText(menu, resourceID, -1);
        offset = loadImagesOrAnimations(menuBinary, offset, 1, imagesContainer, animationsContainer);
        Image img = imagesContainer[0] == null ? null : imagesContainer[0][0];
        SpriteObject animation = animationsContainer[0];

        int textAlign = menuBinary[offset++];
        // A title bar is set only when there is text, an image or an animation; an animation takes
        // precedence over the image.
        if ((text != null && text.length() != 0) || animation != null || img != null)
        {
            if(animation != null)
            {
                mFlowHandler.menuSetTitleBarDvc(menu, loadedMenu, text, animation, textAlign);
            }
            else
            {
                mFlowHandler.menuSetTitleBar(menu, loadedMenu, text, img, textAlign);
            }
        }

        //positive softkey
        int softkeyType = menuBinary[offset++];
        // A key byte of 0xFF means no event is attached to this softkey.
        int key = menuBinary[offset++] & 0xFF;

        if (key != 0xFF)
        {
            softkeyEvents.addElement(new Integer(softkeyType));
            softkeyEvents.addElement(new Integer(key));
        }

        mFlowHandler.menuSetSoftkey(menu, loadedMenu, softkeyType, 0);

        //negative softkey

        softkeyType = menuBinary[offset++];
        key = menuBinary[offset++] & 0xFF;
        // In the pause menu during a challenge, the negative softkey is neither registered nor
        // shown.
        if (key != 0xFF &&  (menu != MenuIDs.STATE_PAUSE_MENU || !paIsChallenging ) )
        {
            softkeyEvents.addElement(new Integer(softkeyType));
            softkeyEvents.addElement(new Integer(key));
        }
        if(menu != MenuIDs.STATE_PAUSE_MENU || !paIsChallenging ) {
            mFlowHandler.menuSetSoftkey(menu, loadedMenu, softkeyType, 1);
        }

        //menu items

        int itemType;

        for (int j = 0; j < itemCount; j++)
        {
            // The appended challenge item has no bytes in the record, so no offset is consumed for
            // it.
            if(menu == MenuIDs.STATE_MAIN_MENU && j == MAIN_MENU_ITEM_COUNT)
            {
                //the added challenge item has no data in the binary
                itemType = 0;
            }
            else
            {
                itemType = menuBinary[offset++];
            }

            switch (itemType)
            {
                // Type 0 is a plain item: text id, three image-or-animation entries and an event
                // byte.
                case 0:
                {
                    if(menu == MenuIDs.STATE_MAIN_MENU && j == MAIN_MENU_ITEM_COUNT) {
                        // The challenge text comes from Toolkit.textChallenge for the selected
                        // language.
                        text = Toolkit.textChallenge[Toolkit.getSelectedLanguageIndex()][0];
                        int event = EVENT_PURCHASE_HELP;
                        mFlowHandler.menuSetItem(menu, loadedMenu, j, itemType, text, animationsContainer[0], imagesContainer[0], event);
                    }
                    else
                    {
                        resourceID  = loadResourceID(menuBinary, offset);
                        offset     += 4;
                        text        = mFlowHandler.processText(menu, resourceID, j);
                        offset      = loadImagesOrAnimations(menuBinary, offset, 3, imagesContainer, animationsContainer);
                        int event   = loadEvent(menuBinary[offset++]);
                        mFlowHandler.menuSetItem(menu, loadedMenu, j, itemType, text, animationsContainer[0], imagesContainer[0], event);
                    }


                    break;
                }

                // Type 1 is a switch item: label text and four entries, an option count, one text
                // per option, one entry per option, then the event.
                case 1:
                {
                    resourceID = loadResourceID(menuBinary, offset);
                    offset     += 4;
                    text        = mFlowHandler.processText(menu, resourceID, j);
                    offset      = loadImagesOrAnimations(menuBinary, offset, 4, imagesContainer, animationsContainer);
                    Image[] images = imagesContainer[0];
                    animation   = animationsContainer[0];

                    //switch option texts
                    int count = menuBinary[offset++];
                    String[] texts = new String[count];
                    for (int k = 0; k < count; k++)
                    {
                        resourceID = loadResourceID(menuBinary, offset);
                        offset     += 4;
                        texts[k]    = mFlowHandler.processText(menu, resourceID, j);
                    }
                    offset      = loadImagesOrAnimations(menuBinary, offset, count, imagesContainer, animationsContainer);
                    int event   = loadEvent(menuBinary[offset++]);
                    mFlowHandler.menuSetSwitchItem(menu, loadedMenu, j, text, animation, images, texts, animationsContainer[0], imagesContainer[0], event);

                    break;
                }

                // Skips a 4-byte id, four entries and 3 trailing bytes.
                case 2:
                {
                    //not shown, data is skipped
                    offset += 4;
                    offset = loadImagesOrAnimations(menuBinary, offset, 4, imagesContainer, animationsContainer) + 3;
                    break;
                }

                // Skips 9 bytes, three entries and 2 trailing bytes.
                case 3:
                {
                    //not shown, data is skipped
                    offset += 9;
                    offset = loadImagesOrAnimations(menuBinary, offset, 3, imagesContainer, animationsContainer) + 2;
                    break;
                }

                // Type 4 is passed on as item type 1 with event -1, built from a text and one
                // entry.
                case 4:
                {
                    resourceID = loadResourceID(menuBinary, offset);
                    offset     += 4;
                    text = mFlowHandler.processText(menu, resourceID, j);
                    offset = loadImagesOrAnimations(menuBinary, offset, 1, imagesContainer, animationsContainer);

                    mFlowHandler.menuSetItem(menu, loadedMenu, j, 1, text, animationsContainer[0], imagesContainer[0], -1);
                    break;
                }
            }
        }

        mFlowHandler.processMenu(menu, loadedMenu, 1);

        mFlowHandler.menuSetSize(menu, loadedMenu);

        loadedMenu.setSelectedItem(0);

        mLoadedMenus[menu] = loadedMenu;

        // The collected pairs become the short array that logicUpdate searches for softkey
        // presses.
        if (softkeyEvents.size() > 0)
        {
            short [] tmpSoftKeyEvents = new short[softkeyEvents.size()];
            for (int i = 0; i < softkeyEvents.size(); i++)
                tmpSoftKeyEvents[i] = (short) ((Integer) softkeyEvents.elementAt(i)).intValue();

            mMenuSoftkeyEvents[menu] = tmpSoftKeyEvents;
        }
    }

    /**
     * Reads imagesCount entries of 5 bytes each (a 4-byte id plus a type byte) and returns the
     * offset after them; for example, 3 entries advance the offset by 15. If any type is 2 or 3,
     * all ids form one animation sprite; otherwise type 0 loads through Toolkit, type 1 through
     * Davinci, and other types give null. If every id is -1, both slots stay null.
     */
    private static int loadImagesOrAnimations(byte[] binary, int offset, int imagesCount, Image[][] images, SpriteObject [] animations)
    {
        images[0] = null;
        animations[0] = null;

        int[] tmpRID = new int[imagesCount];
        byte[] tmpType = new byte[imagesCount];
        boolean animation = false;
        boolean validResources = false;

        for (int i = 0; i < imagesCount; i++)
        {
            int rid = loadResourceID(binary, offset);
            offset += 4;

            tmpRID[i] = rid;
            validResources |= rid != -1;
            byte type = binary[offset++];
            tmpType[i] = type;
            animation |= (type == 2 || type == 3);
        }

        if (validResources)
        {
            if (animation)
            {
                animations[0] = new SpriteObject(DavinciUtilities.loadAnimations(tmpRID), true);
            }
            else
            {
                images[0] = new Image[imagesCount];
                for (int i = 0; i < imagesCount; i++)
                {
                    Image image = null;
                    if (tmpType[i] == 0)
                    {
                        image = Toolkit.getImage(tmpRID[i]);
                    }
                    else if (tmpType[i] == 1)
                    {
                        image = DavinciUtilities.getImage(tmpRID[i], 0, 1024);
                    }
                    images[0][i] = image;
                }
            }
        }

        return offset;
    }

    private void loadGameScreen(int gameScreen)
    {
        byte[] menuBinary = mFlowBinary;
        // Since mGameScreenStartIndex equals mMenuScreenCount, this index equals gameScreen. The
        // record is a count byte followed by that many event bytes.
        int offset = mStateOffsets[mMenuScreenCount + (gameScreen - mGameScreenStartIndex)];
        int count = menuBinary[offset++] & 0xFF;

        //fill game menu actions
        short[] actionEvents = new short[count];
        for (int i = 0; i < actionEvents.length; i++)
        {
            actionEvents[i] = loadEvent(menuBinary[offset++]);
        }

        mLoadedGameScreens[gameScreen - mGameScreenStartIndex] = actionEvents;
    }

    /**
     * Turns an event byte into an event number, for example 0x05 into 5 and 0xFF into -1.
     */
    private static short loadEvent(byte event)
    {
        //0xFF marks no event
        if (event == (byte) 0xFF)
            return (short) -1;
        else
            return (short) (event & 0xFF);
    }

    /**
     * Big-endian 32-bit value: bytes 00 00 01 2C give 300, and FF FF FF FF gives -1 because the
     * first byte keeps its sign.
     */
    public static int loadResourceID(byte[] binaryChunk, int startPosition)
    {
        int resourceID = binaryChunk[startPosition++] << 24;
        resourceID = resourceID | (binaryChunk[startPosition++] & 0xFF) << 16;
        resourceID = resourceID | (binaryChunk[startPosition++] & 0xFF) << 8;
        resourceID = resourceID | (binaryChunk[startPosition++] & 0xFF);
        return resourceID;
    }

    /**
     * A branch record is two event bytes: the true event, then the false event.
     */
    private void loadBranch(int branch)
    {
		byte[] menuBinary = mFlowBinary;
        int offset = mStateOffsets[mMenuScreenCount + mGameScreenCount + branch - mBranchStartIndex];

        short[] branchParams = {loadEvent(menuBinary[offset++]), loadEvent(menuBinary[offset++])};
		mLoadedBranches[branch - mBranchStartIndex] = branchParams;
    }

    /**
     * Event -1 does nothing, -2 fires the current game screen's first action, -3 goes back, and
     * values of 0 or more are looked up in the target table; only the last kind is reported to the
     * handler.
     */
    public void processEvent(int event)
    {
        int oldState = -1;
        if (mStateHistoryPointer > 0)
        {
            // Top of the history stack, or -1 when it is empty.
            oldState = mStateHistory[mStateHistoryPointer - 1];
        }

        if (event == NO_STATE_CHANGE)
        {

        }
        else if (event == -2)
        {
            //action: process the first event of the game screen
            if (mCurrentGameScreen != null && mCurrentGameScreen.length > 0)
            {
                processEvent(mCurrentGameScreen[0]);
            }
        }
        else if (event == -3)
        {
            //back; with an empty history there is no state to go back to and the pointer stays at 0
            mGoingForward = false;
            // With an empty history this sets mNextState to -1, so no change happens.
            mNextState = oldState;
            if (mStateHistoryPointer > 0)
            {
                mStateHistoryPointer --;
            }
        }
        else if (event >= 0)
        {
            int next = mEventTargets[event];
            if (next != NO_STATE_CHANGE)
            {
                mGoingForward = true;
                mNextState = next;
                // The selection is saved before leaving, so back can restore it.
                if (isMenuState(mCurrentState))
                {
                    mMenuSelectedItems[mCurrentState] = (byte)mCurrentMenu.getSelectedItem();
                }
                // A jump to the state on top of history counts as back: it pops the entry instead
                // of pushing. For example, history [A] with current B and an event to A leaves the
                // history empty.
                if (oldState == next)
                {
                    mGoingForward = false;
                    mStateHistoryPointer--;
                }

                else if (mStoreStateToHistory)
                {
                    mStateHistory[mStateHistoryPointer++] = (short) mCurrentState;

                }
            }

            // Reported even when the event has no target state.
            mFlowHandler.eventOccurred(mCurrentState, event);
        }
    }

    private void processSoftkeyEvent(int softkey)
    {
        // A softkey of type 2 is treated as back.
        if (Toolkit.getSoftKeyType(softkey) == 2)
        {
            processEvent(-3);
        }
    }

    private void removeFromMenuCache(int state)
    {
        if (mLoadedMenus[state] != null)
        {
            mLoadedMenus[state].releaseScreen();
            mLoadedMenus[state] = null;
        }
    }

    /**
     * With D = mDavinciLoadingPercentage, the main phase fills 0 to 100 - D and the Davinci phase
     * fills the rest. For example, with D = 20, 3 of 6 main steps give 40, and 5 of 10 Davinci
     * steps give 80 + 10 = 90. The final hold reports 100.
     */
    public int getLoadingPercentage()
    {
        if (mLoading)
        {
            if (mInFinalLoadingStep)
                return 100;

            int percentage = 100 - mDavinciLoadingPercentage;
            if (mDavinciLoading)
            {
                percentage += ((mLoadingCounter * mDavinciLoadingPercentage) / mMaxLoadingCount);
				return percentage;
            }
            else
            {
                percentage = (mLoadingCounter * percentage) / mMaxLoadingCount;
                // When the main phase is complete and no Davinci phase follows, the bar shows full
                // instead of stopping at 100 - D.
                if (mLoadingCounter == mMaxLoadingCount && (DavinciUtilities.getAdditionalLoadingCount() == 0))
                    percentage = 100;
            }

            return percentage;
        }

        return NO_LOADING;
    }

    /**
     * The first call starts the timer; calls return false until 150 ms have passed, and then the
     * flag is reset so the next loading sequence starts its own hold.
     */
    private final boolean isFinalLoadingStepDelayDone()
    {
        if (!mInFinalLoadingStep)
        {
            mInFinalLoadingStep = true;
            mFinalLoadingStepStartTime = System.currentTimeMillis();
        }

        if (((int) (System.currentTimeMillis() - mFinalLoadingStepStartTime)) < 150)
        {
            return false;
        }

        mInFinalLoadingStep = false;
        return true;
    }

    private static final boolean DEBUG_FLOW = false;

}
