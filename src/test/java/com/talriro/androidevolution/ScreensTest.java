/*
 * Drives the whole app through Play's helpers, which send keys and screen taps and then run the
 * frame loop for a given number of milliseconds. Each test then reads the result from the flow
 * state Play.state() and from static fields of the screen classes, some reached by reflection with
 * Play.intField and Play.field. The private helpers build on one another: toMap calls
 * toHintsQuestion, which calls toMainMenu and playMinny, so every test begins on a fresh install
 * at a known screen. The fixed waits after each input let fades and slides end, so the next assert
 * sees the screen that follows. The flow states checked are 0 main menu, 34 character selection,
 * 31 intro, 13 hints question, 30 map, 32 achievements, and 39 then 25 as a track starts.
 */
package com.talriro.androidevolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;

import android.view.KeyEvent;

/**
 * The screens past the menus as the app runs them: character selection, the intro, the hints
 * question, the map and the achievements screen. Each test starts a new game and walks it with
 * taps and keys; it checks the flow state and what the screen's code computed.
 */
@RunWith(BridgeTestRunner.class)
public class ScreensTest
{
    // Soft-key bar of the 480x320 screen: cell i is centred on (96 * i + 48, BAR_Y)
    private static final int BAR_Y = 304;
    /**
     * By that rule cell 0 is at 48, cell 1 at 96 + 48 = 144 and cell 4 at 4 * 96 + 48 = 432. The
     * tests tap cell 0 for NEXT, YES, SELECT on a section and BACK, cell 1 for SELECT, NO and
     * MENU, and cell 4 for the intro's SKIP.
     */
    private static final int CELL_0 = 48;
    private static final int CELL_1 = 144;
    private static final int CELL_4 = 432;
    // The arrows' hit areas as the boxes of animation 196612 lay them out (x 8..55 and 424..471,
    // y 120..199), the same on character selection, the map and the achievements screen
    private static final int ARROW_LEFT_X = 32;
    private static final int ARROW_RIGHT_X = 448;
    private static final int ARROW_Y = 160;
    // Map's states (Map.java) that the tests look for
    private static final int MAP_UNLOCK_COMMENT = 3;
    private static final int MAP_SECTION_CHOOSING = 4;
    private static final int MAP_LEVEL_CHOOSING = 8;
    // Comment's states (Comment.java) that the tests look for
    private static final int COMMENT_HIDDEN = 0;
    private static final int COMMENT_PORTRAIT_SHOWING = 1;
    private static final int COMMENT_SLIDE_OUT = 3;
    private static final int COMMENT_SPEECH_SHOWING = 4;

    @Test
    public void characterSelectionBrowsesRefusesALockedOneAndKeepsTheChosenOne()
    {
        toMainMenu();
        // Amber as finishing the skill park unlocks her (Map.setHighScore)
        CharacterProperties.unlock(CharacterProperties.AMBER);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Play.waitFor(3000);
        // A new game selects character 0, and soft-key cell 1 shows 0 while the shown character
        // can be played; below, it turns to -1 for a locked one.
        assertEquals(34, Play.state());
        assertEquals(0, CharacterProperties.getSelectedCharacter());
        assertEquals(0, Toolkit.getShownSoftKey(1));

        // the right arrow shows Mustacho, who is locked: no SELECT, and fire, the empty cell
        // and his portrait play nothing
        Play.tap(ARROW_RIGHT_X, ARROW_Y);
        assertEquals(CharacterProperties.MACHO_MUSTACHO, CharacterProperties.getSelectedCharacter());
        assertEquals(-1, Toolkit.getShownSoftKey(1));
        // The portrait's y is read from the running layout, and 20 is added so the tap lands
        // inside the portrait rather than on its top edge.
        int portraitY = Play.intField(CharacterSelection.class, "smLayoutCharacterY") + 20;
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Play.tap(CELL_1, BAR_Y);
        Play.tap(240, portraitY);
        // The state is still 34 after half a second, which shows that none of the three inputs
        // left the screen.
        Play.waitFor(500);
        assertEquals(34, Play.state());

        // browsing wraps both ways
        Play.key(KeyEvent.KEYCODE_DPAD_LEFT);
        Play.tap(ARROW_LEFT_X, ARROW_Y);
        assertEquals(CharacterProperties.DR_PUTT, CharacterProperties.getSelectedCharacter());
        Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(CharacterProperties.AMBER, CharacterProperties.getSelectedCharacter());

        // a tap on Amber's portrait plays her; the flow goes on to the intro
        Play.tap(240, portraitY);
        Play.waitFor(2000);
        assertEquals(31, Play.state());
        assertEquals(CharacterProperties.AMBER, CharacterProperties.getSelectedCharacter());

        // leaving the intro saves the game: a new start (fresh statics) reads her back
        Play.tap(CELL_4, BAR_Y);
        Play.waitFor(1500);
        CharacterProperties.resetRecordStore();
        // Only after the relaunch can the selection come from the saved record rather than from
        // statics set during this run.
        Play.launch();
        Play.waitFor(2000);
        assertEquals(CharacterProperties.AMBER, CharacterProperties.getSelectedCharacter());
        assertTrue(CharacterProperties.isUnlocked(CharacterProperties.AMBER));
    }

    @Test
    public void introPlaysOnceAndCanBeSkipped()
    {
        toMainMenu();
        // The intro is enabled on a new install and switched off as soon as it plays, which is why
        // the second playMinny at the end reaches the map.
        assertTrue(Intro.isIntroEnabled());
        playMinny();
        assertEquals(31, Play.state());
        assertFalse(Intro.isIntroEnabled());
        assertEquals(0, Play.intField(Intro.class, "smPictureIndex"));

        // no pointer input; NEXT shows the next picture after the 700 ms static
        Play.tap(240, 160);
        assertEquals(0, Play.intField(Intro.class, "smPictureIndex"));
        Play.tap(CELL_0, BAR_Y);
        // A 1000 ms wait is longer than the 700 ms static, so the index has moved on to 1 by the
        // time of the check.
        Play.waitFor(1000);
        assertEquals(1, Play.intField(Intro.class, "smPictureIndex"));

        // SKIP fades out and the flow asks about hints; the saved game holds the intro as seen
        // (its flag is the record's last byte but one, before the outro's)
        Play.tap(CELL_4, BAR_Y);
        Play.waitFor(1500);
        assertEquals(13, Play.state());
        // A 0 in that byte agrees with isIntroEnabled() having turned false above.
        byte[] record = Toolkit.readRecord("evolutiondata");
        assertEquals(0, record[record.length - 2]);

        // NO, then MENU on the map back to the main menu; the next Play goes straight to the map
        Play.tap(CELL_1, BAR_Y);
        Play.waitFor(2500);
        Play.tap(CELL_1, BAR_Y);
        Play.waitFor(1000);
        assertEquals(0, Play.state());
        playMinny();
        assertEquals(30, Play.state());
    }

    @Test
    public void hintsQuestionSwitchesHintsAndOpensTheMapInSectionView()
    {
        toHintsQuestion();
        // A new game asks the question and starts with hints off.
        assertTrue(Hints.isDialogEnabled());
        assertFalse(Hints.areHintsEnabled());

        // YES: hints on, the question is not asked again, both are saved
        Play.tap(CELL_0, BAR_Y);
        Play.waitFor(2500);
        assertEquals(30, Play.state());
        assertTrue(Hints.areHintsEnabled());
        assertFalse(Hints.isDialogEnabled());
        // Byte 4 of the settings record holds the hints switch, and it reads 1 after YES.
        assertEquals(1, Toolkit.readRecord("evolutionsettings")[4]);
        assertEquals(MAP_SECTION_CHOOSING, Play.intField(Map.class, "smState"));
    }

    @Test
    public void mapBrowsesParksAndSections()
    {
        toMap();
        assertEquals(0, Map.getSelectedMap());
        assertEquals(0, Map.getSelectedHighlight());

        // right of the tutorial park slides to the strength park, whose first section unlocks
        Play.tap(ARROW_RIGHT_X, ARROW_Y);
        // The 3000 ms wait covers the slide to the next park and the unlock comment shown after
        // it.
        Play.waitFor(3000);
        assertEquals(MAP_UNLOCK_COMMENT, Play.intField(Map.class, "smState"));
        assertEquals(1, Map.getSelectedMap());
        assertTrue(Map.isSectionUnlocked(1, 0));
        // Cell 0 dismisses the unlock comment and returns to choosing sections.
        Play.tap(CELL_0, BAR_Y);
        assertEquals(MAP_SECTION_CHOOSING, Play.intField(Map.class, "smState"));

        // its locked sections can be browsed; past the last one comes the skill park
        Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Two right steps from section 0 reach section 2, which can be highlighted though it is
        // locked. It is the park's last section, so the right arrow after it changes park.
        assertEquals(2, Map.getSelectedHighlight());
        assertFalse(Map.isSectionUnlocked(1, 2));
        Play.tap(ARROW_RIGHT_X, ARROW_Y);
        Play.waitFor(1500);
        assertEquals(2, Map.getSelectedMap());
        assertEquals(0, Map.getSelectedHighlight());
        // The host index follows the park: it is 2 for the skill park.
        assertEquals(2, Map.getHostIndex());
        assertFalse(Map.isSectionUnlocked(2, 0));

        // and back: the previous park opens on its last section
        Play.tap(ARROW_LEFT_X, ARROW_Y);
        Play.waitFor(1500);
        assertEquals(1, Map.getSelectedMap());
        // Entering park 1 from the right starts on its last section, 2, and the left key then
        // steps back within the park to 1.
        assertEquals(2, Map.getSelectedHighlight());
        Play.key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(1, Map.getSelectedHighlight());

        // MENU goes back to the main menu
        Play.tap(CELL_1, BAR_Y);
        Play.waitFor(1000);
        assertEquals(0, Play.state());
    }

    @Test
    public void mapRefusesALockedTrackAndStartsAnOpenOne()
    {
        toMap();
        // SELECT on the tutorial section opens its tracks on the first one without a medal
        Play.tap(CELL_0, BAR_Y);
        // On a new game track 0 is the first without a medal, and cell 1 shows SELECT (0) for it.
        assertEquals(MAP_LEVEL_CHOOSING, Play.intField(Map.class, "smState"));
        assertEquals(0, Play.intField(Map.class, "levels_selectedIndex"));
        assertEquals(0, Toolkit.getShownSoftKey(1));

        // track 2 is locked on a new game: no SELECT, and fire does nothing
        Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertFalse(Map.isLevelUnlocked(1));
        assertEquals(-1, Toolkit.getShownSoftKey(1));
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Play.tap(CELL_1, BAR_Y);
        // After 1500 ms the flow is still on the map's track list, so neither the key nor the tap
        // started track 2.
        Play.waitFor(1500);
        assertEquals(30, Play.state());
        assertEquals(MAP_LEVEL_CHOOSING, Play.intField(Map.class, "smState"));

        // track 1 is open: SELECT fades out, event 4 passes the licence branch 39 to the game
        Play.key(KeyEvent.KEYCODE_DPAD_LEFT);
        Play.tap(CELL_1, BAR_Y);
        // SELECT sets the level at once, so getLevel is 0 before the fade has ended.
        assertEquals(0, Map.getLevel());
        boolean branchSeen = false;
        // Polls every 50 ms for up to 4 s and stops at state 25. State 39 may last only a few
        // frames, so every step records whether it was seen, instead of one check at the end.
        for (int t = 0; t < 4000 && Play.state() != 25; t += 50)
        {
            Play.waitFor(50);
            branchSeen |= Play.state() == 39;
        }
        assertTrue(branchSeen);
        assertEquals(25, Play.state());
    }

    @Test
    public void achievementsScreenOpensBrowsesAndGoesBack()
    {
        toMainMenu();
        // Down, then fire, picks the main menu's second item, which opens the achievements screen
        // (32).
        Play.key(KeyEvent.KEYCODE_DPAD_DOWN);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Play.waitFor(2000);
        assertEquals(32, Play.state());
        // The opening trophy is read rather than assumed, so the wrap checks below hold whichever
        // trophy it is.
        int first = Play.intField(Achievements.class, "smSelectedIndex");
        // the Pocket Arena icon is the main menu's: a tap where it stands there opens nothing here
        Play.tap(5, 5);
        assertNull(shadowOf(Play.smController.get()).getNextStartedActivityForResult());

        // right, then the left arrow twice, wrapping round the 20 trophies
        Play.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals((first + 1) % 20, Play.intField(Achievements.class, "smSelectedIndex"));
        Play.tap(ARROW_LEFT_X, ARROW_Y);
        Play.tap(ARROW_LEFT_X, ARROW_Y);
        // Starting from 0, right gives 1, then two lefts give 0 and 19, which is (0 + 19) % 20:
        // one step back from first.
        int selected = (first + 19) % 20;
        assertEquals(selected, Play.intField(Achievements.class, "smSelectedIndex"));

        // the camera settles on that trophy's pivot on the shelf
        Play.waitFor(3000);
        // The 3000 ms wait lets the camera finish moving, so its x and y must equal the selected
        // row of smTrophyPivots.
        int[] pivot = ((int[][]) Play.field(Achievements.class, "smTrophyPivots"))[selected];
        assertEquals(pivot[0], Play.intField(Achievements.class, "smCameraX"));
        assertEquals(pivot[1], Play.intField(Achievements.class, "smCameraY"));

        // BACK returns to the main menu
        Play.tap(CELL_0, BAR_Y);
        Play.waitFor(1000);
        assertEquals(0, Play.state());
    }

    @Test
    public void commentPortraitComesBackAfterHidingAndALongCommentScrollsInItsBubble()
    {
        toMap();
        // SELECT opens the tutorial section's tracks, and the park's host comments on them
        Play.tap(CELL_0, BAR_Y);
        waitForComment(COMMENT_SPEECH_SHOWING);
        // The commentator chosen for the track list is read once the speech shows, so the same one
        // can be set again below.
        int host = Play.intField(Comment.class, "smNextCommentator");

        // hidden completely, and again once hidden: the same host comes back with a new comment
        Comment.hideCompletely();
        waitForComment(COMMENT_HIDDEN);
        // This second hideCompletely comes while the comment is already hidden; the comment set
        // after it must still bring the host back to speech showing.
        Comment.hideCompletely();
        Comment.setCommentator(host);
        Comment.setComment("First");
        waitForComment(COMMENT_SPEECH_SHOWING);

        // a newer comment folds the bubble back to the portrait, which stays
        Comment.setComment("Second");
        boolean portraitAlone = false;
        // For one second, sampled every 50 ms, the state must never reach slide-out, which would
        // take the portrait away, and must be portrait-only in at least one sample.
        for (int t = 0; t < 1000; t += 50)
        {
            Play.waitFor(50);
            assertTrue(Comment.smState != COMMENT_SLIDE_OUT);
            portraitAlone |= Comment.smState == COMMENT_PORTRAIT_SHOWING;
        }
        assertTrue(portraitAlone);

        // a comment taller than the screen scrolls in a menu; laid out again, its item area stays
        StringBuffer text = new StringBuffer();
        // Forty "Line i of a long comment" pieces make a text longer than the bubble can show
        // without scrolling.
        for (int i = 0; i < 40; i++)
        {
            text.append("Line ").append(i).append(" of a long comment\\n");
        }
        Comment.setComment(text.toString());
        waitForComment(COMMENT_SPEECH_SHOWING);
        MenuObject menu = (MenuObject) Play.field(Comment.class, "smMenuObject");
        int itemAreaHeight = Play.intField(menu, "mItemAreaHeight");
        // setBounds with the menu's own place and size lays it out again; the item area height
        // must come out unchanged.
        menu.setBounds(Play.intField(menu, "mX"), Play.intField(menu, "mY"), menu.getWidth(), menu.getHeight());
        assertEquals(itemAreaHeight, Play.intField(menu, "mItemAreaHeight"));

        // freed speech bubbles are loaded again for the next draw
        SpeechBubble.freeResources();
        // 100 ms of frames includes a draw, and that draw loads the pieces again.
        Play.waitFor(100);
        assertTrue(((SpriteObject) Play.field(SpeechBubble.class, "smCurrentPieces")).isLoaded());
    }

    /** Runs the frame loop until the comment is in the state, at most three seconds. */
    private static void waitForComment(int state)
    {
        // The loop makes at most 60 waits of 50 ms; the assert after it then fails, showing the
        // last state, if the wanted state never came.
        for (int t = 0; t < 3000 && Comment.smState != state; t += 50)
        {
            Play.waitFor(50);
        }
        assertEquals(state, Comment.smState);
    }

    /** Starts a new game and passes the sound query, the splash and the title to the main menu. */
    private static void toMainMenu()
    {
        // newInstall runs first so each test starts without the previous test's saved game.
        Play.newInstall();
        Play.startToMainMenu(true);
        assertEquals(0, Play.state());
    }

    /** From the main menu: Play, then play the selected character (Minny on a new game). */
    private static void playMinny()
    {
        // The first fire opens character selection within 3000 ms. The second plays the selected
        // character, which reaches the intro (31) on a new game, or the map (30) once the intro
        // has been seen.
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Play.waitFor(3000);
        Play.key(KeyEvent.KEYCODE_DPAD_CENTER);
        Play.waitFor(2500);
    }

    /** A new game to the hints question: Play, Minny, intro skipped. */
    private static void toHintsQuestion()
    {
        toMainMenu();
        playMinny();
        // Cell 4 is SKIP on the intro, and 1500 ms lets it fade to the hints question (13).
        Play.tap(CELL_4, BAR_Y);
        Play.waitFor(1500);
        assertEquals(13, Play.state());
    }

    /** A new game to the map's section view: intro skipped, hints declined. */
    private static void toMap()
    {
        toHintsQuestion();
        // Cell 1 answers NO, so hints stay off, and 2500 ms lets the map open in its section view.
        Play.tap(CELL_1, BAR_Y);
        Play.waitFor(2500);
        assertEquals(30, Play.state());
        assertEquals(MAP_SECTION_CHOOSING, Play.intField(Map.class, "smState"));
    }

}
