/*
 * Drives the engine layer through launched activities and calls Toolkit, DavinciUtilities and
 * DCEvolution directly. Each test checks what a call leaves behind: states, records, players, the
 * vibrator shadow, decoded arrays and intents. Tests that need a second start destroy the first
 * activity, so whatever must carry over, such as records or properties, has to outlive it.
 */
package com.talriro.androidevolution;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.mbizglobal.pyxis.ui.PAMainActivity;

/**
 * The engine classes as the game runs on them: start-up, records, soft keys, keys, properties,
 * animations, texts and the Pocket Arena result.
 */
@RunWith(BridgeTestRunner.class)
public class EngineTest
{
    @Test
    public void frameLoopRunsTheLoadingStepsIntoTheFlow()
    {
        DCEvolution game = Play.launch();
        // State -1 before the loading steps have run.
        assertEquals(-1, Play.state());
        Play.waitFor(2000);
        assertNotNull(game.getmCurrentFlowProcessor());
        // the first state of the flow after the branches: the sound query
        assertEquals(6, Play.state());
    }

    @Test
    public void recordsSurviveANewActivityAndDemoWritesAreStopped()
    {
        Play.launch();
        Toolkit.writeRecord("r1", new byte[] { 1, 2, 3 }, 1);
        Toolkit.writeRecord("gone", new byte[] { 9 }, 1);
        // Writing null removes the record, so it reads back as null after the relaunch.
        Toolkit.writeRecord("gone", null, 1);
        Toolkit.enableWritingToRecordStore(false);
        // With record writing disabled, the test expects a write whose last argument is 0 to be
        // dropped and one with 1 to go through.
        Toolkit.writeRecord("progress", new byte[] { 4 }, 0);
        Toolkit.writeRecord("settings", new byte[] { 5 }, 1);
        // The activity is torn down so the reads below happen under a fresh launch.
        Play.smController.pause().stop().destroy();

        Play.launch();
        assertArrayEquals(new byte[] { 1, 2, 3 }, Toolkit.readRecord("r1"));
        assertNull(Toolkit.readRecord("gone"));
        assertNull(Toolkit.readRecord("progress"));
        assertArrayEquals(new byte[] { 5 }, Toolkit.readRecord("settings"));
    }

    @Test
    public void softKeyTapAndBackReachTheGameAsTheirKeys()
    {
        Play.launch();
        Play.waitForState(6, 3000);
        // the sound query shows EXIT at the right end of the bar: a tap there quits
        Play.tap(432, 304);
        assertTrue(Play.isFinished());

        // BACK is the main menu's back soft key: the exit query
        Play.startToMainMenu(true);
        Play.key(KeyEvent.KEYCODE_BACK);
        assertEquals(5, Play.state());
    }

    @Test
    public void musicLoopsOnTheMenuUnlessSilencedAndVibrationFollowsItsSwitch()
    {
        Play.startToMainMenu(true);
        // Play.field reads the private static player by reflection.
        MediaPlayer music = (MediaPlayer) Play.field(Toolkit.class, "smMusicPlayer");
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
        // Volume 0 is expected to release the player and clear the field, not just mute it.
        Toolkit.setMusicVolume(0);
        assertNull(Play.field(Toolkit.class, "smMusicPlayer"));
        Play.smController.pause().stop().destroy();
        // Starting without sound must not create a player at all.
        Play.startToMainMenu(false);
        assertNull(Play.field(Toolkit.class, "smMusicPlayer"));

        Vibrator vibrator = (Vibrator) Play.smController.get().getSystemService(Context.VIBRATOR_SERVICE);
        Toolkit.setVibraEnabled(false);
        Toolkit.vibrate(200);
        // The shadow records whether vibrate reached the system vibrator; while vibration is
        // disabled, the 200 ms request is dropped.
        assertFalse(shadowOf(vibrator).isVibrating());
        Toolkit.setVibraEnabled(true);
        Toolkit.vibrate(200);
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void dPadKeysGiveTheGameActions()
    {
        assertEquals(9, Toolkit.getToolkitGameAction(KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(15, Toolkit.getToolkitGameAction(KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(11, Toolkit.getToolkitGameAction(KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(13, Toolkit.getToolkitGameAction(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(12, Toolkit.getToolkitGameAction(KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(12, Toolkit.getToolkitGameAction(KeyEvent.KEYCODE_ENTER));
        // Keys with no game action come back unchanged as their own key code.
        assertEquals(KeyEvent.KEYCODE_7, Toolkit.getToolkitGameAction(KeyEvent.KEYCODE_7));
    }

    @Test
    public void manifestMetaDataIsTheMidletProperty()
    {
        // The property is set before the launch that reads it; 23, never set, gives null.
        Play.setProperty(16, "on");
        Play.launch();
        assertEquals("on", Toolkit.getToolkitProperty(16));
        assertNull(Toolkit.getToolkitProperty(23));
    }

    @Test
    public void animationFileLoadsAsTheShortsItHolds()
    {
        Play.launch();
        byte[] bytes = Toolkit.getResourceBytes(131105);
        short[] animation = DavinciUtilities.loadAnimation(131105, true);
        assertEquals(bytes.length / 2, animation.length);
        for (int i = 0; i < animation.length; i++)
        {
            // Each pair of bytes is one big-endian short: bytes 0x01 0x80 give 0x0180. Masking the
            // low byte stops 0x80 from sign-extending to -128 and wiping the high byte.
            assertEquals((short) ((bytes[2 * i] << 8) | (bytes[2 * i + 1] & 0xFF)), animation[i]);
        }
        // An id with no resource yields null rather than an exception.
        assertNull(DavinciUtilities.loadAnimation(-1, true));
    }

    @Test
    public void textsAndTheirParameters()
    {
        Play.launch();
        assertEquals("3 of 5", Toolkit.replaceParameters("%0 of %1", new String[] { "3", "5" }));
        // Placeholders are matched by index, not by their position in the text.
        assertEquals("b a", Toolkit.replaceParameters("%1 %0", new String[] { "a", "b" }));
        assertNotNull(Toolkit.getText(229));
        assertNull(Toolkit.getText(-1));
        assertNull(Toolkit.getText(-2));
    }

    @Test
    public void pocketArenaResultWithAChallengeStartsIt()
    {
        DCEvolution game = Play.launch();
        game.openPocketArena(100);
        // openPocketArena must start PAMainActivity for a result; the shadow hands back that
        // intent.
        Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(PAMainActivity.class.getName(), started.getComponent().getClassName());

        Intent result = new Intent();
        result.putExtra("Challengetype", 2);
        result.putExtra("Oppoappuserno", "u7");
        result.putExtra("Challengeid", "c9");
        // Feeding the result back as RESULT_OK with a challenge copies its three extras onto the
        // game and sets the static flag.
        shadowOf(game).receiveResult(started, Activity.RESULT_OK, result);
        assertTrue(FlowProcessor.paPlayFromPA);
        assertEquals(2, game.challengeType);
        assertEquals("u7", game.oppoappuserno);
        assertEquals("c9", game.challengeId);
    }
}
