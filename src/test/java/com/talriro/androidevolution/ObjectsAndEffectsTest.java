/*
 * Tests the game's engine, effects and sprite store by calling them directly rather than through
 * input. Each test loads what it needs with the game's own loaders, after Play.launch has started
 * the activity whose assets they read. Private members are reached by reflection, through
 * Play.field or Method.setAccessible, so a renamed field or method fails these tests when they
 * run, not when they compile. Effect and store state is static and shared between tests, which is
 * why the effect test stops all effects before it starts.
 */
package com.talriro.androidevolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The game's objects, border physics, effects, sprites and their store, through the classes the
 * game plays a track with.
 */
@RunWith(BridgeTestRunner.class)
public class ObjectsAndEffectsTest
{
    /** The sparkle effect the map plays (Sparkles). */
    private static final int SPARKLE = 196664;

    /**
     * Runs before every test, so each test gets a new activity; the statics of the engine, effects
     * and store are not cleared here.
     */
    @Before
    public void start()
    {
        // Toolkit reads the assets through the running activity.
        Play.launch();
    }

    /** A track loaded as Engine.load does it. */
    private static Engine loadTrack(int level)
    {
        // The level number goes in three forms: added to 65537 in the first argument, as is in the
        // arithmetic, and plus one in the third. For level 31 that gives 65568 and 32.
        Engine engine = new Engine();
        engine.setLevel(65537 + level, true, level + 1);
        engine.load(1);
        engine.load(2);
        return engine;
    }

    @Test
    public void mineShowsItsOwnIdleAndExplosionAnimations()
    {
        // track 32 holds mines
        Engine engine = loadTrack(31);
        // Stays null if the track holds no mine, in which case changeState fails with a
        // NullPointerException rather than an assertion.
        GameObject mine = null;
        // The mine == null test ends the loop at the first object of type OBJECT_MINE.
        for (int i = 0; i < engine.mGameObjects.size() && mine == null; i++)
        {
            GameObject object = (GameObject) engine.mGameObjects.elementAt(i);
            mine = object.mType == GameObject.OBJECT_MINE ? object : null;
        }
        mine.changeState(GameObject.STATE_IDLE);
        // assertSame compares identity: the mine's sprite must use the very frame data the store
        // holds for this key, not a copy loaded again.
        assertSame(AnimationStore.getInstance().get(131209).getCurrentAnimationData(), mine.getAnimation().getCurrentAnimationData());
        assertEquals(0, mine.mFlags & GameObject.FLAG_DRAW_FIRST);
        mine.changeState(GameObject.STATE_DESTRUCTION);
        assertSame(AnimationStore.getInstance().get(131208).getCurrentAnimationData(), mine.getAnimation().getCurrentAnimationData());
    }

    @Test
    public void diagonalBorderBouncesTheSameOnEveryTouch() throws Exception
    {
        // The track only supplies the character object; the border table is replaced next.
        Engine engine = loadTrack(0);
        // one normal border from half tile (10, 10) to (11, 11), about 724 world units long
        Engine.m_borders = new byte[][] { { 0, 10, 10, 11, 11, Engine.BORDER_TYPE_NORMAL } };
        GameObject ball = engine.getCharacterObject();
        // checkBorderCollisions is private; it returns a Boolean, so invoke's result is compared
        // with Boolean.TRUE.
        Method check = Engine.class.getDeclaredMethod("checkBorderCollisions", GameObject.class, int.class, int.class);
        check.setAccessible(true);
        int[][] speeds = new int[2][];
        // Position, speed and its magnitude are all set afresh on each touch, so both calls start
        // from the same input, and any state the first bounce leaves inside the engine shows up as
        // a different result on the second.
        for (int touch = 0; touch < 2; touch++)
        {
            // the ball 200 units off the border's middle, rolling straight at it
            ball.mWorldX = (21 << 8) - 141;
            ball.mWorldY = (21 << 8) + 141;
            // (300, -300) has length √(2·300²) ≈ 424, which is why mSpeed is set to 424.
            ball.mSpeedX = 300;
            ball.mSpeedY = -300;
            ball.mSpeed = 424;
            // The two extra arguments are the position 30 units back along the roll, on the far
            // side from the border.
            assertEquals(Boolean.TRUE, check.invoke(engine, ball, ball.mWorldX - 30, ball.mWorldY + 30));
            speeds[touch] = new int[] { ball.mSpeedX, ball.mSpeedY };
        }
        assertEquals(speeds[0][0], speeds[1][0]);
        assertEquals(speeds[0][1], speeds[1][1]);
    }

    @Test
    public void effectIsDrawnAndEndsWhereverItsSlotIs()
    {
        // the sparkle's frames last 120 ms each: drawing the effect at 130 ms shows its second
        GraphicEffects.stopAll();
        // All slots were freed by stopAll, so this effect is the only one live.
        GraphicEffects.add(SPARKLE, 100, 50);
        GraphicEffects.logicUpdate(130);
        SpriteObject sprite = GraphicEffects.load(SPARKLE);
        GraphicEffects.doDraw(new Graphics(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888))), 0, 0);
        // 130 ms is past the first frame's 120 ms and before 240, so index 1 is expected.
        assertEquals(1, sprite.getCurrentFrameIndex());

        // at its animation's length it ends, from the slot the drawing's sort left it in
        GraphicEffects.logicUpdate(sprite.getAnimationLength() - 130);
        // smData holds one row per effect slot, and -1 in column 0 marks a free slot. Checking
        // every row lets the test pass whichever slot the draw's sort moved the effect to.
        int[][] slots = (int[][]) Play.field(GraphicEffects.class, "smData");
        for (int i = 0; i < slots.length; i++)
        {
            assertEquals(-1, slots[i][0]);
        }
    }

    @Test
    public void storeFreesReleasedAndResetAnimationsAgainWithoutFailing()
    {
        // a released animation leaves its key in the table: the release-all skips it
        AnimationStore store = AnimationStore.getInstance();
        // get loads the animation into the store; freeing it twice then frees an entry that is
        // already freed.
        store.get(SPARKLE);
        store.freeAnimation(SPARKLE);
        store.freeAnimation(SPARKLE);
        // releaseAll must pass over the key that is left with no animation behind it.
        store.releaseAll();

        // a table that was reset holds nothing to release or reset
        FastHashTable table = new FastHashTable(7);
        table.put(1, new SpriteObject(DavinciUtilities.loadAnimation(SPARKLE, true)));
        // After reset(true) empties the table, the release of key 1 and the second reset run on an
        // empty table and must not throw.
        table.reset(true);
        table.releaseObject(1, true);
        table.reset(true);
        assertNull(table.get(1));
    }

    @Test
    public void frameDurationAboveTheSignedRangeChoosesItsFrame()
    {
        // durations are unsigned 16-bit values: 40000 is stored as a negative short
        short[] animation = DavinciUtilities.loadAnimation(SPARKLE, true);
        // The first frame's duration sits at index 8. As a short, 40000 wraps to 40000 - 65536 =
        // -25536, so only code that reads it as unsigned gets 40000 back.
        animation[8] = (short) 40000;
        SpriteObject sprite = new SpriteObject(animation);
        // 35000 ms lies inside the first frame's 40000 ms; 40050 is 50 ms past its end, in the
        // second frame.
        sprite.setAnimationTime(35000);
        assertEquals(0, sprite.getCurrentFrameIndex());
        sprite.setAnimationTime(40050);
        assertEquals(1, sprite.getCurrentFrameIndex());
    }
}
