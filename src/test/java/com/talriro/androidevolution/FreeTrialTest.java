/*
 * Each test sets the trial properties, launches the game through the sound query to the demo start
 * screen, and drives it with soft-key taps on the bottom bar. The static licence manager is
 * cleared before each test and between launches, so each launch acts like a new process. What the
 * game stored still persists, which is how the plays-left count falls from launch to launch.
 */
package com.talriro.androidevolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import android.content.Intent;
import android.os.Process;

/**
 * The free trial that properties 10 (link), 11 (time limit) and 12 (play limit) switch on: the
 * demo start screen, the end screen after the time limit or the last play, and "get it".
 */
@RunWith(BridgeTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class FreeTrialTest
{
    /**
     * The link property 10 carries, which the browser intent must match.
     */
    private static final String URL = "https://example.com/full-game";

    /** Each test starts as a new process: the licence manager, one a process, is built again. */
    @Before
    public void newProcess() throws Exception
    {
        // Reflection on the private static; setting it to null makes FreeTrial build a new one.
        Field licenseManager = FreeTrial.class.getDeclaredField("sm_licenseManager");
        licenseManager.setAccessible(true);
        licenseManager.set(null, null);
    }

    /** Launches the game and answers the sound query: the demo start screen (or the end screen). */
    private static void startToDemoScreen()
    {
        Play.launch();
        Play.waitForState(6, 3000);
        // A tap at the bar's left end answers the query, the same spot that OK and get it use
        // later.
        Play.tap(48, 304);
        Play.waitForState(22, 3000);
        // Extra time for the screen to draw before its text is read.
        Play.waitFor(500);
    }

    private static String playsLeft(int plays)
    {
        // Text 227 with the count filled in, the line the start screen is expected to show.
        return Toolkit.replaceParameters(Toolkit.getText(227), new String[] { "" + plays });
    }

    @Test
    public void demoStartScreenLeadsToTheMenuWithGetTheGame()
    {
        Play.setProperty(10, URL);
        Play.setProperty(12, "3");
        startToDemoScreen();
        assertTrue(MenuFlowTest.screenText().contains(playsLeft(3)));
        // OK
        Play.tap(48, 304);
        Play.passLogos();
        // the first item, shown only in the demo, opens the get-the-game screen; BACK returns
        assertTrue(MenuFlowTest.screenText().contains(Toolkit.getText(50)));
        MenuFlowTest.open(0);
        assertEquals(24, Play.state());
        assertTrue(MenuFlowTest.screenText().contains(Toolkit.getText(51)));
        // The tap at x 144 is BACK here and EXIT on the end screen.
        Play.tap(144, 304);
        Play.waitForState(0, 1500);
    }

    @Test
    public void timeLimitReachesTheEndScreenWhereGetItOpensTheBrowserAndExits()
    {
        Play.setProperty(10, URL);
        Play.setProperty(11, "12");
        startToDemoScreen();
        // the time runs only once the start screen is left
        Play.waitFor(15000);
        assertEquals(22, Play.state());
        Play.tap(48, 304);
        Play.passLogos();
        Play.waitFor(4000);
        assertEquals(0, Play.state());
        // With the time limit set to 12, the end screen, state 23, must appear within the next 8
        // seconds.
        Play.waitForState(23, 8000);
        Play.waitFor(500);
        assertTrue(MenuFlowTest.screenText().contains(Toolkit.getText(41)));

        // get it
        Play.tap(48, 304);
        Intent browser = shadowOf(Play.smController.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(URL, browser.getDataString());
        assertTrue(Play.isFinished());
        // Besides the browser intent, get it ends both the activity and the process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void playCountEndsTheDemoAfterTheLastPlay() throws Exception
    {
        Play.setProperty(10, URL);
        Play.setProperty(12, "2");
        startToDemoScreen();
        assertTrue(MenuFlowTest.screenText().contains(playsLeft(2)));
        Play.smController.pause().stop().destroy();
        // Called directly to clear the manager between launches, as @Before does between tests.
        newProcess();
        startToDemoScreen();
        assertTrue(MenuFlowTest.screenText().contains(playsLeft(1)));
        Play.smController.pause().stop().destroy();
        newProcess();

        // the third launch opens on the end screen; EXIT ends the app without the browser
        startToDemoScreen();
        // Text 228 rather than a plays-left line: two plays were allowed and two launches used
        // them.
        assertTrue(MenuFlowTest.screenText().contains(Toolkit.getText(228)));
        Play.tap(144, 304);
        assertTrue(Play.isFinished());
        // Unlike get it, EXIT starts no activity at all.
        assertNull(shadowOf(Play.smController.get()).getNextStartedActivity());
    }
}
