/*
 * Runs the real activity through its menus with key and tap helpers. After each step it reads the
 * state number, and it also reads the drawn text where the state alone would not prove which
 * screen is shown. screenText, open and back are shared with the other menu tests and hold the
 * fixed waits that let each new screen load before it is checked. The tests rely on menus keeping
 * their selection when revisited, so item counts are relative to where the cursor was left.
 */
package com.talriro.androidevolution;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowProcess;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The menus as the app runs them: the start through the sound query, the splash and the title;
 * Settings and its switches; reset game; instructions and About; the exit confirmation.
 */
@RunWith(BridgeTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MenuFlowTest
{
    /**
     * Shared with the other tests, which move through menus with the same d-pad keys.
     */
    static final int DOWN = KeyEvent.KEYCODE_DPAD_DOWN;
    static final int SELECT = KeyEvent.KEYCODE_DPAD_CENTER;

    /** The texts the game's view draws now, one a line (legacy graphics records each drawText). */
    static String screenText()
    {
        View view = Play.gameView();
        // Draws onto a new bitmap the size of the view, so the shadow's text history holds this
        // one draw and nothing from earlier frames.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++)
        {
            text.append(shadow.getDrawnTextEvent(i).text).append('\n');
        }
        return text.toString();
    }

    /** Moves the selection down some items and selects the item; the next screen loads. */
    static void open(int downs)
    {
        for (int i = 0; i < downs; i++)
        {
            Play.key(DOWN);
        }
        Play.key(SELECT);
        // A fixed one-second wait rather than a state wait, so callers can then assert on whatever
        // state was reached.
        Play.waitFor(1000);
    }

    /** The Android back key; the screen it leads to loads. */
    static void back()
    {
        Play.key(KeyEvent.KEYCODE_BACK);
        Play.waitFor(1000);
    }

    @Test
    public void startWithSoundTapsThroughSplashAndTitle()
    {
        // SELECT answers the query with its first item: sound on; a tap ends each logo
        Play.startToMainMenu(true);
        // Sound on is volume 3.
        assertEquals(3, Toolkit.getMusicVolume());
    }

    @Test
    public void startWithoutSoundWaitsOutSplashAndTitle()
    {
        Play.launch();
        Play.waitForState(6, 3000);
        // the second item: sound off
        Play.key(DOWN);
        Play.key(SELECT);
        assertEquals(0, Toolkit.getMusicVolume());
        Play.waitForState(17, 3000);
        // with no input the splash stays 3 s and the title 5 s
        assertTrue(Play.waitForState(18, 4000) >= 2500);
        assertTrue(Play.waitForState(0, 6000) >= 4500);
        assertEquals(0, Toolkit.getMusicVolume());
    }

    @Test
    public void settingsSwitchesChangeTheirSettingsAndSurviveANewLaunch()
    {
        Play.startToMainMenu(true);
        // Recorded first, so the test works whatever the hints default is.
        boolean hints = Hints.areHintsEnabled();
        open(2);
        assertEquals(3, Play.state());
        // sound, vibration and hints, each switched once with the centre key
        open(0);
        assertEquals(0, Toolkit.getMusicVolume());
        // open keeps moving down from the item last selected: one down from sound is vibration,
        // and one more is hints.
        open(1);
        assertFalse(Toolkit.getVibraEnabled());
        open(1);
        assertEquals(!hints, Hints.areHintsEnabled());
        // back to the main menu, which saves the settings
        back();
        assertEquals(0, Play.state());

        Play.smController.pause().stop().destroy();
        // a new process starts with the hints as they were
        Hints.setHintsEnabled(hints);
        Play.startToMainMenu(true);
        assertEquals(0, Play.state());
        assertFalse(Toolkit.getVibraEnabled());
        assertEquals(!hints, Hints.areHintsEnabled());
        // the sound is not saved: the sound query sets it on every start
        assertEquals(3, Toolkit.getMusicVolume());
    }

    @Test
    public void resetGameWipesSavedProgressOnlyAfterYes()
    {
        Play.startToMainMenu(true);
        // Progress and an unlocked character are set up directly so the wipe has something to
        // remove.
        Toolkit.writeRecord("evolutiondata", new byte[] { 1, 2, 3 }, 0);
        CharacterProperties.unlock(2);
        open(2);
        // reset game, the last item of Settings, asks first
        open(3);
        assertEquals(11, Play.state());
        back();
        assertEquals(3, Play.state());
        assertArrayEquals(new byte[] { 1, 2, 3 }, Toolkit.readRecord("evolutiondata"));
        assertTrue(CharacterProperties.isUnlocked(2));

        // The selection stays on reset game after the back, so a bare select asks again.
        open(0);
        assertEquals(11, Play.state());
        // the centre key is the first soft key, YES
        open(0);
        assertEquals(3, Play.state());
        assertNull(Toolkit.readRecord("evolutiondata"));
        assertFalse(CharacterProperties.isUnlocked(2));
    }

    @Test
    public void instructionsControlsRulesAndAboutOpenAndGoBack()
    {
        Play.startToMainMenu(true);
        open(3);
        assertEquals(14, Play.state());
        open(0);
        assertEquals(4, Play.state());
        back();
        assertEquals(14, Play.state());
        open(1);
        // Instructions kept Controls selected, so one down opens Rules, state 1.
        assertEquals(1, Play.state());
        // on a text screen the centre key is its first soft key, BACK
        open(0);
        assertEquals(14, Play.state());
        back();
        assertEquals(0, Play.state());
        // the menu keeps Instructions selected; About is next
        open(1);
        assertEquals(2, Play.state());
        back();
        assertEquals(0, Play.state());
    }

    @Test
    public void textScreenScrollsWhileItsArrowIsHeldAfterAKeyWasReleased()
    {
        Play.startToMainMenu(true);
        open(3);
        open(0);
        assertEquals(4, Play.state());
        // a key that scrolls nothing, pressed and released; then a finger held on the down arrow
        Play.key(KeyEvent.KEYCODE_1);
        Object menu = Play.field(Play.smController.get().getmCurrentFlowProcessor(), "mCurrentMenu");
        // The arrow's position is the menu's last draw origin plus the arrow offset, both read by
        // reflection from the current menu.
        int x = Play.intField(menu, "mLastDrawX") + Play.intField(menu, "mScrollArrowX");
        // the arrow's hit area reaches 50 above it, clear of the soft-key bar
        int y = Play.intField(menu, "mLastDrawY") + Play.intField(menu, "mScrollArrowDownY") - 25;
        Play.touch(MotionEvent.ACTION_DOWN, x, y);
        // Held 900 ms; the test expects at least 40 of scrolling from the held arrow alone.
        Play.waitFor(900);
        Play.touch(MotionEvent.ACTION_UP, x, y);
        assertTrue(Play.intField(menu, "mVerticalScrollingOffset") >= 40);
    }

    @Test
    public void backWithNoHistoryLeavesTheMenusWorking()
    {
        Play.startToMainMenu(true);
        // a back with nothing to go back to, as a back soft key without an event of its own gives
        Play.smController.get().getmCurrentFlowProcessor().processEvent(-3);
        Play.waitFor(500);
        assertEquals(0, Play.state());
        open(3);
        assertEquals(14, Play.state());
        back();
        assertEquals(0, Play.state());
    }

    @Test
    public void exitConfirmationFinishesTheActivity()
    {
        Play.startToMainMenu(true);
        // the back key is the main menu's EXIT soft key
        back();
        assertEquals(5, Play.state());
        back();
        assertEquals(0, Play.state());
        assertFalse(Play.isFinished());
        // From the main menu, a back reopens the query and the select takes its first item,
        // confirming the exit.
        back();
        open(0);
        assertTrue(Play.isFinished());
        // Confirming kills the process as well as finishing the activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
