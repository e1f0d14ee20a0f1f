/*
 * Runs the demo gate of the game. The constructor counts launches in a one-byte record and reads
 * time and play limits from toolkit properties. The MIDlet then drives the object through
 * setState, logicUpdate, updateTimer and the draw and input forwards. A demo is active only when
 * property 10 is present. logicUpdate lazily builds three menus (start, demo end, get the game)
 * and shows the one indexed by m_currentScreen, which setState, updateTimer and endDemo change
 * from outside; softkey events from the shown menu make logicUpdate return 4, open the link or
 * flag an exit that triggers destroyApp.
 */
package com.talriro.androidevolution;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FreeTrial implements ILicenseManager, Runnable {

    /**
     * Instance shared by getLicenseManager, created on its first call.
     */
    private static ILicenseManager sm_licenseManager;

    private IMenu[] m_menus;
    private IMenu m_currentMenu;
    /**
     * Index into m_menus; logicUpdate notices a change by comparing m_currentMenu with
     * m_menus[m_currentScreen] and then swaps the shown menu.
     */
    private int m_currentScreen = 0;
    private boolean m_exitApp;
    private Image[] m_iconImageArray;
    // demo link property
    private String m_url = Toolkit.getToolkitProperty(10);

    /** If m_url is not null this is demo version of game */
    private boolean m_useDemo = m_url != null;
    /** If m_useBrowser is true user can open m_url, otherwise there is message to upgrade version. */
    private boolean m_useBrowser = !URL_NO_LINK.equals(m_url);

    /**
     * The property value in seconds multiplied by 1000, so 60 gives 60000. Zero, the default when
     * the property is absent, means updateTimer never ends the demo.
     */
    private int m_demoTimeLimit;
    /**
     * Sum of the a_deltaTime values passed to updateTimer while m_timerRunning is set. It is never
     * reset, so time accumulates across demo sessions of the same instance.
     */
    private int m_demoTime;
    private boolean m_timerRunning;

    /**
     * Maximum number of launches allowed; zero leaves m_playCount at 0 and skips the record store
     * entirely.
     */
    private int m_playCountLimit;
    private int m_playCount;
    private boolean m_running;
    private boolean m_threadDone;

    private static final int SCREEN_DEMO_START = 0;
    private static final int SCREEN_DEMO_END = 1;
    private static final int SCREEN_GET_THE_GAME = 2;
    private static final int SCREEN_COUNT = 3;

    private static final String RECORD_STORE_NAME = "pc";
    private static final String URL_NO_LINK = "nolink";

    public FreeTrial() {
	// demo time limit in seconds
	String timeProperty = Toolkit.getToolkitProperty(11);
	if (timeProperty != null) {
	    // parseInt throws NumberFormatException on a non-numeric property, and it is not caught
	    // here.
	    m_demoTimeLimit = Integer.parseInt(timeProperty) * 1000;
	}

	// play count limit
	String playCountProperty = Toolkit.getToolkitProperty(12);
	if (playCountProperty != null) {
	    m_playCountLimit = Integer.parseInt(playCountProperty);
	    if (m_playCountLimit != 0) {

		// Only the first byte of the record is read and written; a missing record starts the count
		// at 0.
		byte[] playCountArray = Toolkit.readRecord(RECORD_STORE_NAME);
		if (playCountArray != null) {
		    m_playCount = (int) playCountArray[0];
		} else {
		    playCountArray = new byte[1];
		}

		// The count includes this launch, so with a limit of 3 and a stored 3 the count becomes 4
		// and the game opens on the demo end screen.
		m_playCount++;
		playCountArray[0] = (byte) m_playCount;

		Toolkit.writeRecord(RECORD_STORE_NAME, playCountArray, 1);

		if (m_playCount > m_playCountLimit) {
		    m_currentScreen = SCREEN_DEMO_END;
		}
	    }
	}
    }

    /**
     * Notifies license manager about actual state of MIDlet.
     * @param a_state A_state parameter can have this values.
     * <pre>
     * 4 = pause
     * 2 = resume
     * </pre>
     * @return true if the demo handled the state change, otherwise false.
     */
    @Override
    public boolean setState(int a_state) {

	if (m_useDemo) {

	    if (a_state == 2) {

		Toolkit.enableWritingToRecordStore(false);

		// On resume the screen is recomputed from the launch count, so a get-the-game screen
		// chosen on pause is replaced.
		if (m_playCount > m_playCountLimit) {
		    m_currentScreen = SCREEN_DEMO_END;
		} else {
		    m_currentScreen = SCREEN_DEMO_START;
		}
		return true;

	    } else if (a_state == 4) {

		// Pausing stops the demo clock and queues the get-the-game screen, which logicUpdate shows
		// on its next call.
		m_timerRunning = false;
		m_currentScreen = SCREEN_GET_THE_GAME;
		return true;
	    }
	}

	// Non-demo builds and any other state value are reported as not handled.
	return false;
    }

    /**
     * 
     * @param a_deltaTime Time that elapsed from last call of this method.
     * @return the next state; 0 while a demo screen is active.
     */
    @Override
    public int logicUpdate(int a_deltaTime) {

	// Without a demo nothing is shown and 2 is returned on every call.
	if (!m_useDemo) {
	    return 2;
	}

	if (m_exitApp) {
	    return 0;
	}

	int retVal = 0;

	// Menus are rebuilt here lazily, both on the first call and after a non-zero result below has
	// cleared them.
	if (m_menus == null) {
	    initMenus();
	}

	// Events are read only once the shown menu matches m_currentScreen. On a mismatch the else
	// branch swaps menus and makes the new one visible, so the first call after any screen change
	// processes no input.
	if (m_currentMenu != null && m_currentMenu == m_menus[m_currentScreen]) {

	    int[] event = m_currentMenu.logicUpdate(a_deltaTime);
	    if (event != null) {

		// event[1] carries the softkey code set in initMenus: 1 on the start screen, 5 or 6 on the
		// other screens, and 24 only when m_useBrowser.
		if (event[1] == 1) {

		    retVal = 4;
		    m_timerRunning = true;

		} else if (event[1] == 24) {

		    // After m_url is opened, the exit flag makes this same call destroy the app, and later
		    // calls return 0 early.
		    DChocMIDlet.openBrowser(m_url);
		    // Exit the application after the browser has been opened
		    m_exitApp = true;

		} else if (event[1] == 5) {

		    m_timerRunning = true;
		    retVal = 4;

		} else if (event[1] == 6) {

		    m_exitApp = true;
		}
	    }
	} else {

	    m_currentMenu = m_menus[m_currentScreen];
	    m_currentMenu.setVisible();
	}

	// A non-zero result resets to the start screen and drops menus and softkeys, so a later call
	// rebuilds them with the current play-count text.
	if (retVal != 0) {

	    m_currentScreen = SCREEN_DEMO_START;
	    Toolkit.removeAllSoftKeys();
	    m_currentMenu = null;

	    m_menus = null;
	}

	if (m_exitApp) {

	    // Exceptions from destroyApp are swallowed, so the method still returns normally.
	    try {
		DChocMIDlet.getInstance().destroyApp(false);
	    } catch (Exception ex) {
	    }
	}

	return retVal;
    }

    /**
     * Method that draws ILicenseManger.
     * 
     * @param a_graphics Graphics that is used for drawing.
     */
    @Override
    public void doDraw(Graphics a_graphics) {
	// Nothing is drawn until logicUpdate has set a current menu, nor after a non-zero result has
	// cleared it.
	if (m_useDemo && m_currentMenu != null) {
	    m_currentMenu.doDraw(a_graphics, 0, 0);
	}
    }

    /**
     * Method for notification about key event.
     * @param a_keyCode Key code.
     * @param a_keyEvent Key event.
     */
    @Override
    public void keyEventOccurred(int a_keyCode, int a_keyEvent) {
	if (m_useDemo && !m_exitApp && m_currentMenu != null) {
	    m_currentMenu.keyEventOccurred(a_keyCode, a_keyEvent);
	}
    }

    @Override
    public void pointerEventOccurred(int a_x, int a_y, int a_eventType) {
	if (m_useDemo && !m_exitApp && m_currentMenu != null) {
	    if (m_currentMenu != null) {
		m_currentMenu.pointerEventOccurred(a_x, a_y, a_eventType);
	    }
	}
    }

    @Override
    public void run() {
    }

    @Override
    public void initMenus() {

	String startScreenMessage = Toolkit.getText(226);
	String endScreenMessage;
	String getTheGameScreenMessage;

	// The start text adds the remaining launches, limit minus count plus one. With limit 3 and
	// count 1 it shows 3, counting the current launch.
	if (m_playCountLimit > 0) {
	    startScreenMessage = startScreenMessage + "\\n"
		    + Toolkit.replaceParameters(Toolkit.getText(227),
			    new String[] { "" + (m_playCountLimit - m_playCount + 1) });

	    if (m_playCount > m_playCountLimit) {
		endScreenMessage = Toolkit.getText(228);
	    } else {
		endScreenMessage = Toolkit.getText(41);
	    }
	} else {
	    endScreenMessage = Toolkit.getText(41);
	}

	// With a link, a softkey with code 24 is registered and the end screen gets an extra line.
	// Without one, the end screen appends the same text shown on the get-the-game screen.
	if (m_useBrowser) {

	    Toolkit.createSoftKey(24, 7, null, 0);

	    endScreenMessage = endScreenMessage + "\\n"
		    + Toolkit.getText(42);
	    getTheGameScreenMessage = Toolkit.getText(51);

	} else {

	    getTheGameScreenMessage = Toolkit.getText(43);

	    endScreenMessage = endScreenMessage + "\\n" + getTheGameScreenMessage;
	}

	// Creates menus
	m_menus = new IMenu[SCREEN_COUNT];

	int menuAlignment = 0;

	String menuTitle = Toolkit.getText(229);

	// Creates the first menu to be displayed on the screen
	m_menus[SCREEN_DEMO_START] = DChocMIDlet.getInstance().getNewMenuObject();
	m_menus[SCREEN_DEMO_START].setScreen(1, 2, menuAlignment);
	m_menus[SCREEN_DEMO_START].setTitleBar(menuTitle, null, 1);
	m_menus[SCREEN_DEMO_START].setItem(1, 1, startScreenMessage, null,
		0);
	m_menus[SCREEN_DEMO_START].setSoftkey(1, 0);
	m_menus[SCREEN_DEMO_START].setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

	// Creates the demo end menu
	m_menus[SCREEN_DEMO_END] = DChocMIDlet.getInstance().getNewMenuObject();
	m_menus[SCREEN_DEMO_END].setScreen(1, 2, menuAlignment);
	m_menus[SCREEN_DEMO_END].setTitleBar(menuTitle, null, 1);
	m_menus[SCREEN_DEMO_END].setItem(1, 1, endScreenMessage, null,
		0);

	if (m_useBrowser) {
	    m_menus[SCREEN_DEMO_END].setSoftkey(24, 0);
	}

	// Softkey 6 sets m_exitApp in logicUpdate, so the demo end screen always offers leaving the
	// application.
	m_menus[SCREEN_DEMO_END].setSoftkey(6, 1);
	m_menus[SCREEN_DEMO_END].setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());

	m_menus[SCREEN_GET_THE_GAME] = DChocMIDlet.getInstance().getNewMenuObject();
	m_menus[SCREEN_GET_THE_GAME].setScreen(1, 2, menuAlignment);
	m_menus[SCREEN_GET_THE_GAME].setTitleBar(menuTitle, null, 1);
	m_menus[SCREEN_GET_THE_GAME].setItem(1, 1, getTheGameScreenMessage, null,
		0);

	if (m_useBrowser) {
	    m_menus[SCREEN_GET_THE_GAME].setSoftkey(24, 0);
	}

	// Once launches are used up, the get-the-game screen offers 6, which exits, instead of 5,
	// which restarts the timer and returns 4 from logicUpdate. With no play limit the count is 0,
	// so 5 is used.
	if (m_playCount > m_playCountLimit) {
	    m_menus[SCREEN_GET_THE_GAME].setSoftkey(6, 1);
	} else {
	    m_menus[SCREEN_GET_THE_GAME].setSoftkey(5, 1);
	}

	m_menus[SCREEN_GET_THE_GAME].setSize(Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
    }

    @Override
    public void updateTimer(int a_deltaTime) {

	// Time is counted only between a start or continue event in logicUpdate and a pause, timeout
	// or endDemo.
	if (!m_timerRunning) {
	    return;
	}

	if (m_demoTimeLimit != 0) {
	    m_demoTime += a_deltaTime;

	    // Crossing the limit switches to the demo end screen and raises app event 5; logicUpdate
	    // swaps the menu on its next call.
	    if (m_demoTime > m_demoTimeLimit) {
		m_currentScreen = SCREEN_DEMO_END;
		m_timerRunning = false;
		DChocMIDlet.getInstance().appEventOccurred(5);
	    }
	}
    }

    public static ILicenseManager getLicenseManager() {
	if (sm_licenseManager == null) {
	    sm_licenseManager = new FreeTrial();
	}

	return sm_licenseManager;
    }

    @Override
    public String getLicenseManagerMenuItemLabel() {
	return !m_useDemo ? null : Toolkit.getText(50);
    }

    @Override
    public int getLicenseManagerMenuItemPosition() {
	return 0;
    }

    @Override
    public int getLicenseMode() {
	// Returns 4 when property 10 was present and 2 otherwise, the same value logicUpdate returns
	// without a demo.
	return m_useDemo ? 4 : 2;
    }

    /**
     * Ends the demo and switches to the demo end screen.
     */
    @Override
    public void endDemo() {
	// Same effect as the timeout in updateTimer, but without checking any limit.
	m_currentScreen = SCREEN_DEMO_END;
	m_timerRunning = false;
	DChocMIDlet.getInstance().appEventOccurred(5);
    }
}
