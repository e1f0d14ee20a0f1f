/*
 * Launches the game to the main menu with and without each property, then checks what the menu
 * offers: the item four downs from the top, and the cheats-on text after the code. Each property
 * is set before its launch, and the first activity is destroyed so the second launch reads the
 * property afresh.
 */
package com.talriro.androidevolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import android.view.KeyEvent;

/**
 * The main menu's extras that MIDlet properties switch on: the Chocolate Club item and its code
 * (property 23) and the cheat code (property 16).
 */
@RunWith(BridgeTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ClubTest
{
    // the cheat code's game actions 14 15 13 10 9 9 11 10 9 15 are the keys 7 8 6 3 2 2 4 3 2 8
    private static final int[] CHEAT_KEYS = { KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_6,
            KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_3,
            KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_8 };

    /** Types the cheat code in the main menu; whether the menu then shows the "cheats on" box. */
    private static boolean typeCheatCode()
    {
        for (int i = 0; i < CHEAT_KEYS.length; i++)
        {
            Play.key(CHEAT_KEYS[i]);
        }
        // Checks the drawn text, so this works only under the legacy graphics mode this class
        // sets.
        return MenuFlowTest.screenText().contains(Toolkit.getText(20));
    }

    @Test
    public void clubItemOnlyWithProperty23()
    {
        // Play, Achievements, Settings, Instructions, then About
        Play.startToMainMenu(true);
        MenuFlowTest.open(4);
        assertEquals(2, Play.state());
        // Tears the first activity down so the next startToMainMenu is a new launch that sees
        // property 23.
        Play.smController.pause().stop().destroy();

        // the club item comes before About and shows this device's code
        Play.setProperty(23, "on");
        Play.startToMainMenu(true);
        MenuFlowTest.open(4);
        assertEquals(16, Play.state());
        assertTrue(MenuFlowTest.screenText().contains(Toolkit.getChocolateClubCode()));
        MenuFlowTest.back();
        // Back keeps the selection on the club item, so one down reaches About.
        MenuFlowTest.open(1);
        assertEquals(2, Play.state());
    }

    @Test
    public void cheatCodeOnlyWithProperty16()
    {
        Play.startToMainMenu(true);
        assertFalse(typeCheatCode());
        Play.smController.pause().stop().destroy();

        Play.setProperty(16, "on");
        Play.startToMainMenu(true);
        // a wrong key first: only the last ten keys count
        Play.key(KeyEvent.KEYCODE_9);
        assertTrue(typeCheatCode());
        // The code leaves the player on the main menu, state 0.
        assertEquals(0, Play.state());
    }
}
