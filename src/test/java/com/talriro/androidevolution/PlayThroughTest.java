/*
 * Plays tracks end to end through the running activity, using key and touch input. Play moves the
 * clock, and the static helpers below walk the menus, the map and a track until the player may
 * aim. Progress lives in statics that outlive an activity, so every test first resets it. Tests
 * that need prepared progress set it in the game modules, save it with Game's private saveGame and
 * restart, so the game reads it back. Checks read the flow state, Game's meta state and the
 * engine's game state, mostly through private fields. Every wait is a bounded loop that asserts at
 * its end, so a stuck state fails rather than hangs.
 */
package com.talriro.androidevolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.mbizglobal.pyxis.ui.PAMainActivity;

/**
 * Tracks played through DCEvolution as the app runs them, with the game's own input: the map,
 * aiming, the power bar and the shot, the debriefing, the pause menu, power-ups, achievements
 * and the outro.
 */
@RunWith(BridgeTestRunner.class)
public class PlayThroughTest
{
    /** Fire held this long (power bar about 0.4) holes the strength park's first track in one. */
    static final int HOLE_IN_ONE_LEVEL_3 = 850;

    /** The game's statics outlive an activity: each test starts as the game's own reset leaves them. */
    @Before
    public void freshProgress()
    {
        Play.newInstall();
    }

    @Test
    public void trackPlayedToTheHoleGivesDebriefingUnlocksTheNextTrackAndSaves()
    {
        Play.startToMainMenu(true);
        toMap();
        // the strength park's first section opens on its first visit
        Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        // A new track starts at 1000 points.
        playLevel(3);
        assertEquals(1000, engine().getGameScore());

        // The 850 ms comes from the game's power bar and track data, and holds only as long as
        // they stay the same.
        shoot(HOLE_IN_ONE_LEVEL_3);
        waitForMeta(5);
        int score = engine().getGameScore();
        assertEquals(1, engine().getStrokesCount());
        // one stroke of par 3 costs 1000/9; a border hit gives 10 back
        assertTrue(score >= 1000 - 1000 / 9 && score < 1000);
        assertTrue(Map.isLevelTokenCollected(3));
        // The debriefing keeps its figures in statics, read here by class.
        assertEquals(score, Play.field(Debriefing.class, "smScore"));
        assertEquals(Boolean.TRUE, Play.field(Debriefing.class, "smHoleInOne"));
        assertSame(Play.field(Debriefing.class, "smMedalGold"), Play.field(Debriefing.class, "smCurrentMedal"));
        assertEquals(Map.MEDAL_GOLD, Map.getMedal(3));
        assertTrue(Map.isHoleInOne(3));
        assertTrue(Map.isLevelUnlocked(4));
        // The save has already happened while the debriefing shows, before continue.
        assertNotNull(Toolkit.readRecord("evolutiondata"));

        // continue leaves the debriefing for the map
        continueUntilStateIsNot(25);
        // 30 is the map, the state toMap also ends in.
        Play.waitForState(30, 15000);

        // a new start loads the saved progress
        freshProgress();
        // pause, stop and destroy end the old activity in that order before launch replaces
        // smController.
        Play.smController.pause().stop().destroy();
        Play.launch();
        Play.waitFor(2000);
        assertTrue(Map.isLevelUnlocked(4));
        assertEquals(Map.MEDAL_GOLD, Map.getMedal(3));
        assertTrue(Map.isHoleInOne(3));
    }

    @Test
    public void pauseMenuContinuesSwitchesSoundRestartsChangesTrackAndExits()
    {
        Play.startToMainMenu(true);
        toMap();
        Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        playLevel(3);
        // left turns the aim; a short shot then stops on the track
        int aim = engine().getCharacterObject().mDirection;
        hold(KeyEvent.KEYCODE_DPAD_LEFT, 300);
        assertTrue(engine().getCharacterObject().mDirection != aim);
        shoot(400);
        // Engine state 0 is the state in which the player may aim again, so this waits for the
        // ball to stop.
        waitForEngine(0);
        assertEquals(1, engine().getStrokesCount());
        int score = engine().getGameScore();

        // the PAUSE soft key, then Continue: the same track goes on
        Play.tap(48, 304);
        assertEquals(9, Play.state());
        fire();
        Play.waitFor(500);
        assertEquals(25, Play.state());
        // 25 is the flow state during a track and meta 2 is aiming; the stroke count and score are
        // unchanged, so pausing costs neither.
        assertEquals(2, meta());
        assertEquals(1, engine().getStrokesCount());
        assertEquals(score, engine().getGameScore());

        // Sound switches off and on again
        Play.tap(48, 304);
        // One step down selects item 1, Sound; each fire toggles it, and the music volume shows
        // which way.
        Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, pauseItem());
        fire();
        assertEquals(0, Toolkit.getMusicVolume());
        fire();
        assertTrue(Toolkit.getMusicVolume() != 0);

        // Restart asks first: no returns to the menu, yes starts the track anew
        Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(4, pauseItem());
        fire();
        assertEquals(15, Play.state());
        Play.key(KeyEvent.KEYCODE_BACK);
        assertEquals(9, Play.state());
        fire();
        assertEquals(15, Play.state());
        fire();
        Play.waitForState(25, 15000);
        waitForMeta(2);
        // The restarted track counts no strokes and starts at 1000 again.
        assertEquals(0, engine().getStrokesCount());
        assertEquals(1000, engine().getGameScore());

        // Change track goes to the map
        Play.tap(48, 304);
        Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(3, pauseItem());
        fire();
        Play.waitForState(30, 15000);

        // back on the track, BACK asks to exit; yes saves and goes to the main menu
        playLevel(3);
        Play.tap(48, 304);
        Play.key(KeyEvent.KEYCODE_BACK);
        assertEquals(10, Play.state());
        // The record is overwritten with null first, so the readRecord check below proves the exit
        // wrote it again.
        Toolkit.writeRecord("evolutiondata", null, 1);
        fire();
        Play.waitForState(0, 15000);
        assertNotNull(Toolkit.readRecord("evolutiondata"));
    }

    @Test
    public void shotThatLosesTheBallReturnsIt()
    {
        launchForPreparation();
        // Progress is prepared in the modules while the map's records exist, then saved and
        // reloaded by saveAndRestart.
        Map.unlockSection(1, 0);
        Map.unlockLevel(4);
        Map.unlockLevel(5);
        saveAndRestart();
        toMap();
        playLevel(5);
        // mObjectBall is static on Engine, so it is read with the class as owner.
        GameObject ball = (GameObject) Play.field(Engine.class, "mObjectBall");
        int startX = ball.mWorldX;
        int startY = ball.mWorldY;

        // a hard shot leaves the track: the ball burns, then comes back to where it was hit
        shoot(1500);
        // Engine state 15 is waited for first and state 0 after, so the position is checked only
        // once the ball is back.
        waitForEngine(15);
        waitForEngine(0);
        assertEquals(startX, ball.mWorldX);
        assertEquals(startY, ball.mWorldY);
        assertEquals(1, engine().getStrokesCount());
        // The lost ball counts once toward achievement 14, and the track goes on in meta 2.
        assertEquals(1, achievementCount(14));
        assertEquals(2, meta());
    }

    @Test
    public void speedTrackScoreFallsWithTimeUntilTimeIsUp()
    {
        launchForPreparation();
        Map.unlockSection(3, 0);
        saveAndRestart();
        toMap();
        // Track 51 needs its section unlocked before the save.
        playLevel(51);
        assertTrue(engine().isSpeedTrack());
        // perSecond is the points lost per second; with par 3 it would be 1000 / 3 = 333.
        int perSecond = 1000 / engine().getPar();

        // the clock runs from the first stroke on, also while aiming
        Play.waitFor(2000);
        assertEquals(1000, engine().getGameScore());
        shoot(300);
        waitForEngine(0);
        int score = engine().getGameScore();
        Play.waitFor(3000);
        // 3000 ms of app time allows between 2 and 4 seconds of loss, which leaves room for frame
        // timing around the checks.
        assertTrue(engine().getGameScore() <= score - 2 * perSecond);
        assertTrue(engine().getGameScore() >= score - 4 * perSecond);

        // at 0 the time is up: the failed box with the time text offers a retry
        waitForMeta(5);
        assertEquals(6, Play.field(Debriefing.class, "smState"));
        // The score can drop below 0 before the box shows.
        assertTrue(engine().getGameScore() <= 0);
    }

    @Test
    public void powerUpIsBoughtWithTickets()
    {
        launchForPreparation();
        Map.unlockSection(1, 0);
        CharacterProperties.unlock(1);
        // The five tickets are set before the save, so they come back with the loaded record.
        HudTickets.setTickets(5);
        saveAndRestart();
        toMap();
        playLevel(3);
        assertEquals(5, HudTickets.getTickets());

        // up switches to the next unlocked character: Mustacho, whose brake costs 2 tickets
        Play.key(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(1, CharacterProperties.getSelectedCharacter());
        shoot(1500);
        // Engine state 4 comes during the hard shot; canUsePowerUp is checked there before fire
        // buys the brake, which leaves 5 - 2 = 3 tickets.
        waitForEngine(4);
        assertTrue(engine().canUsePowerUp());
        fire();
        assertEquals(3, HudTickets.getTickets());
        assertEquals(1, achievementCount(8));
        // Buying the power-up starts a cutscene and counts once toward achievement 8.
        assertEquals(Cutscenes.STATE_PLAYING, Play.field(Cutscenes.class, "smState"));
        assertEquals(1, engine().getPowerUp());
        // the cutscene holds the game; then the brake stops the hard shot at once
        Play.waitFor(1500);
        GameObject ball = (GameObject) Play.field(Engine.class, "mObjectBall");
        // Speed 0 and engine state 0 show the ball has stopped, while the stroke count stays 1.
        assertEquals(0, ball.mSpeed);
        assertEquals(0, engine().getGameState());
        assertEquals(1, engine().getStrokesCount());
    }

    @Test
    public void achievementEarnedIsShownAfterTheTrack()
    {
        launchForPreparation();
        Map.unlockSection(1, 0);
        // nine holes in one so far: the tenth completes the achievement
        for (int i = 0; i < 9; i++)
        {
            // Each improve call raises achievement 11's counter by one.
            Achievements.improve(11);
        }
        saveAndRestart();
        toMap();
        playLevel(3);
        shoot(HOLE_IN_ONE_LEVEL_3);
        waitForMeta(4);
        assertEquals(10, achievementCount(11));
        // smTextFull is the comment box's full text; it must contain text 106.
        String shown = (String) Play.field(Comment.class, "smTextFull");
        assertTrue(shown, shown.indexOf(Toolkit.getText(106)) >= 0);
        // Fire closes the achievement comment, after which meta reaches 5.
        fire();
        waitForMeta(5);
    }

    @Test
    public void outroFollowsTheTrackThatCompletesAllAchievements()
    {
        launchForPreparation();
        Map.unlockSection(1, 0);
        for (int achievement = 0; achievement < 20; achievement++)
        {
            // Achievements 0 to 19 are each raised 200 times, except 11, which gets 9. The check
            // below shows the set is not yet complete, so this track's hole in one is what
            // completes it.
            for (int i = 0; i < (achievement == 11 ? 9 : 200); i++)
            {
                Achievements.improve(achievement);
            }
        }
        saveAndRestart();
        assertFalse(Achievements.areAllComplete());
        toMap();
        playLevel(3);
        shoot(HOLE_IN_ONE_LEVEL_3);
        waitForMeta(4);
        assertTrue(Achievements.areAllComplete());
        continueUntilStateIsNot(25);
        // 33 is the flow state that follows the debriefing once all achievements are complete.
        Play.waitForState(33, 15000);
        assertFalse(Outro.isOutroEnabled());
        // after the fade-in, SKIP ends it
        Play.waitFor(2000);
        // (432, 304) is where SKIP is tapped; 3 s later the flow is back on the map.
        Play.tap(432, 304);
        Play.waitFor(3000);
        assertEquals(30, Play.state());
    }

    @Test
    public void pocketArenaChallengeIsPlayedAndItsScoreSentBack()
    {
        DCEvolution activity = Play.startToMainMenu(true);
        // Pocket Arena answers with a challenge
        activity.openPocketArena(100);
        // The intent the game started is taken so that receiveResult can answer that exact request
        // with the challenge extras.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent challenge = new Intent();
        challenge.putExtra("Challengetype", 2);
        challenge.putExtra("Oppoappuserno", "u7");
        challenge.putExtra("Challengeid", "c9");
        shadowOf(activity).receiveResult(opened, Activity.RESULT_OK, challenge);

        // the main menu starts it: character selection, map, track
        Play.waitFor(3000);
        // 34 is the state toMap reaches from the main menu's Play item, so the challenge enters
        // the same selection.
        assertEquals(34, Play.state());
        assertTrue(FlowProcessor.paIsChallenging);
        characterSelectionToMap();
        Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        playLevel(3);
        shoot(HOLE_IN_ONE_LEVEL_3);

        // the hole ends the challenge in the main menu, which sends the score back
        Play.waitForState(0, 15000);
        int score = engine().getGameScore();
        // The extra 500 ms gives the main menu time to start the report.
        Play.waitFor(500);
        Intent report = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PAMainActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(2, report.getIntExtra("Challengetype", -1));
        assertEquals("u7", report.getStringExtra("Oppoappuserno"));
        assertEquals("c9", report.getStringExtra("Challengeid"));
        assertEquals(score, report.getLongExtra("Gamescore", -1));
        assertTrue(score > 0);
        // reported once, and a challenge records no medal
        assertEquals(-1, DChocMIDlet.gamescore);
        // challengeType and gamescore go back to -1 and paIsChallenging to false once the report
        // is sent.
        assertEquals(-1, activity.challengeType);
        assertFalse(FlowProcessor.paIsChallenging);
        assertEquals(Map.MEDAL_NONE, Map.getMedal(3));
    }

    // ---------------------------------------------------------------- driving the game

    static Game game()
    {
        // mFlowHandler of the current flow processor is cast to Game; the cast fails when another
        // handler is running.
        return (Game) Play.field(Play.smController.get().getmCurrentFlowProcessor(), "mFlowHandler");
    }

    static Engine engine()
    {
        // The engine is read again on every call, so after a restart the helpers see the new one.
        return (Engine) Play.field(game(), "mGameEngine");
    }

    /** Game's meta state during play (GAME_STATE_*). */
    static int meta()
    {
        return ((Integer) Play.field(game(), "mMetaGameState")).intValue();
    }

    static void fire()
    {
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** Holds an Android key for ms milliseconds of the game's clock. */
    static void hold(int code, int ms)
    {
        Play.smController.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        Play.waitFor(ms);
        Play.smController.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        Play.waitFor(50);
    }

    /** From the main menu's Play item through character selection, intro and hints question to the map. */
    static void toMap()
    {
        // Up is pressed until item 2, Play, is selected, at most five times; fire then opens state
        // 34.
        for (int i = 0; i < 5 && ((MenuObject) Play.field(game(), "mCurrentMenu")).getSelectedItem() != 2; i++)
        {
            Play.key(KeyEvent.KEYCODE_DPAD_UP);
        }
        fire();
        Play.waitFor(3000);
        assertEquals(34, Play.state());
        characterSelectionToMap();
    }

    static void characterSelectionToMap()
    {
        fire();
        Play.waitFor(3000);
        // States 31 and 13 are handled only if they appear: 31 is left with BACK and 13 answered
        // with fire, and the map's state 30 must follow either way.
        if (Play.state() == 31)
        {
            Play.key(KeyEvent.KEYCODE_BACK);
            Play.waitFor(3000);
        }
        if (Play.state() == 13)
        {
            fire();
            Play.waitFor(3000);
        }
        assertEquals(30, Play.state());
    }

    /**
     * On the map, walks to the level and plays it; returns once the player may aim. Fire answers
     * the unlock comment, enters the section and picks the level; right moves to it; fire then
     * answers the hints and tutorial messages.
     */
    static void playLevel(int level)
    {
        // Up to 40 rounds of 500 ms. In map state 8, right moves the selection until the selected
        // level number, first shown level plus index, reaches the wanted level; states 3, 4 and 8
        // take fire, and other map states are waited out. For level 5, with first shown level 3 at
        // index 0, right is pressed twice and then fire picks it.
        for (int i = 0; i < 40 && Play.state() == 30; i++)
        {
            int mapState = ((Integer) Play.field(Map.class, "smState")).intValue();
            int selected = ((Integer) Play.field(Map.class, "levels_currentFirstLevelRealNumber")).intValue()
                    + ((Integer) Play.field(Map.class, "levels_selectedIndex")).intValue();
            if (mapState == 8 && selected < level)
            {
                Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
            }
            else if (mapState == 3 || mapState == 4 || mapState == 8)
            {
                fire();
            }
            Play.waitFor(500);
        }
        Play.waitForState(25, 15000);
        assertEquals(level, Map.getLevel());
        // Fire answers any meta state other than 0 and 2, until meta 2 and engine state 0 show
        // that the player may aim.
        for (int i = 0; i < 40 && !(meta() == 2 && engine().getGameState() == 0); i++)
        {
            if (meta() != 0 && meta() != 2)
            {
                fire();
            }
            Play.waitFor(500);
        }
        assertEquals(2, meta());
        assertEquals(0, engine().getGameState());
    }

    /** Fire held for ms: the power bar swings while it is held, the release strokes. */
    static void shoot(int ms)
    {
        hold(KeyEvent.KEYCODE_DPAD_CENTER, ms);
    }

    static void waitForMeta(int wanted)
    {
        // At most 120 rounds of 250 ms, 30 s of app time.
        for (int i = 0; i < 120 && meta() != wanted; i++)
        {
            Play.waitFor(250);
        }
        assertEquals(wanted, meta());
    }

    static void waitForEngine(int wanted)
    {
        // At most 300 rounds of 100 ms, also 30 s.
        for (int i = 0; i < 300 && engine().getGameState() != wanted; i++)
        {
            Play.waitFor(100);
        }
        assertEquals(wanted, engine().getGameState());
    }

    /** How far an achievement's counter has come. */
    static int achievementCount(int achievement)
    {
        // smUnlockStates holds one counter per achievement, indexed by its number.
        return ((int[]) Play.field(Achievements.class, "smUnlockStates"))[achievement];
    }

    /** The selected item of the pause menu. */
    static int pauseItem()
    {
        assertEquals(9, Play.state());
        return ((MenuObject) Play.field(game(), "mCurrentMenu")).getSelectedItem();
    }

    static void continueUntilStateIsNot(int state)
    {
        // Fire every 500 ms, at most 20 times, while the flow stays in the state. Nothing is
        // asserted, so callers check the next state themselves.
        for (int i = 0; i < 20 && Play.state() == state; i++)
        {
            fire();
            Play.waitFor(500);
        }
    }

    /**
     * Saves the progress prepared in the game's modules with the game's own save, clears the
     * modules and starts the app anew, so that the game plays on from the record it loads.
     */
    void saveAndRestart()
    {
        try
        {
            // saveGame is private on Game, so it is invoked by reflection on the running Game.
            Method save = Game.class.getDeclaredMethod("saveGame");
            save.setAccessible(true);
            save.invoke(game());
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
        // The statics are cleared after the save and before the restart, so the new run shows only
        // what it loads.
        freshProgress();
        Play.smController.pause().stop().destroy();
        Play.startToMainMenu(true);
    }

    /** Launches the app with no progress and makes the map's records as its loader does. */
    static void launchForPreparation()
    {
        Play.launch();
        Play.waitFor(2000);
        // The 2 s wait lets the activity finish loading before Map.init sets up the map's records.
        Map.init(14, null);
    }
}
