/*
 * Runs every track through Engine the way the game loads it: setLevel, then load(1), which fills
 * mLevelData, then problem(). problem() checks the layout's length, calls load(2) and inspects the
 * built mGameObjects, returning the first fault as a message, or null. onTrack maps an object's
 * world position to a tile and tests that tile against PLAYABLE. The second test damages copies of
 * track 0's bytes one way at a time and expects a message for each.
 */
package com.talriro.androidevolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Every track 65537-65636 loaded by the game's own Engine, as Engine.load does it: the ball
 * starts on a playable tile, the hole and the level token lie on the track, and the par is set.
 */
@RunWith(BridgeTestRunner.class)
public class TrackDataTest
{
    /** Tile types the ball can rest on without being lost (Engine.updatePhysics). */
    private static final int[] PLAYABLE = { 1, 2, 3, 4, 5, 6, 8, 9, 10, 11, 16, 17, 18, 19, 20, 21, 22 };

    @Test
    public void everyTrackLoadsPlayable()
    {
        Play.launch();
        Engine engine = new Engine();
        for (int level = 0; level < 100; level++)
        {
            // Track 0 is 65537 and track 99 is 65636. One Engine is reused throughout, and each
            // load(1) replaces mLevelData.
            engine.setLevel(65537 + level, true, level + 1);
            engine.load(1);
            assertNotNull("track " + level, engine.mLevelData);
            assertNull("track " + level, problem(engine));
            // speed tracks (timed scoring) are the speed park's 24
            assertEquals("track " + level, level >= 51 && level <= 74, engine.isSpeedTrack());
        }
    }

    @Test
    public void malformedTracksAreCaught()
    {
        Play.launch();
        Engine engine = new Engine();
        engine.setLevel(65537, true, 1);
        engine.load(1);
        byte[] good = engine.mLevelData;

        // cut short: the engine stops reading and never creates the ball
        engine.mLevelData = Arrays.copyOf(good, good.length - 9);
        assertNotNull(problem(engine));

        // par 0 (third byte from the end)
        engine.mLevelData = good.clone();
        engine.mLevelData[good.length - 3] = 0;
        assertNotNull(problem(engine));

        // start moved off the track (start x, eighth byte from the end)
        engine.mLevelData = good.clone();
        engine.mLevelData[good.length - 8] = 2;
        assertNotNull(problem(engine));
    }

    /** Parses and builds the loaded track as load(2) does; null when it is playable. */
    private static String problem(Engine engine)
    {
        byte[] data = engine.mLevelData;
        // the layout's size: 12 bytes plus the records the four counts announce
        int pos = 0;
        int[] sizes = { 6, 5, 5, 6 };
        for (int part = 0; part < 4; part++)
        {
            if (pos >= data.length)
            {
                return "truncated";
            }
            pos += 1 + (data[pos] & 0xFF) * sizes[part];
        }
        if (pos + 8 != data.length)
        {
            return "length " + data.length + " instead of " + (pos + 8);
        }
        // This is reached only once the length fits, so load(2) always gets a layout of the
        // announced size.
        engine.load(2);
        if (engine.getPar() == 0)
        {
            return "par 0";
        }
        GameObject ball = null;
        GameObject hole = null;
        GameObject token = null;
        // Type 52 is taken as the ball, 1 as the hole and 48 as the token. Only the first type 1
        // is kept, while a later 52 or 48 replaces an earlier one.
        for (int i = 0; i < engine.mGameObjects.size(); i++)
        {
            GameObject object = (GameObject) engine.mGameObjects.elementAt(i);
            if (object.mType == 52)
            {
                ball = object;
            }
            if (object.mType == 1 && hole == null)
            {
                hole = object;
            }
            if (object.mType == 48)
            {
                token = object;
            }
        }
        if (ball == null || !onTrack(engine, ball))
        {
            return "ball not on a playable tile";
        }
        if (hole == null || !onTrack(engine, hole))
        {
            return "hole missing or off the track";
        }
        if (token == null || !onTrack(engine, token))
        {
            return "level token missing or off the track";
        }
        return null;
    }

    private static boolean onTrack(Engine engine, GameObject object)
    {
        // Shifting by 10 divides by 1024 to give getTileType's column and row; for example,
        // mWorldX 5632 gives 5.
        int type = engine.getTileType(object.mWorldX >> 10, object.mWorldY >> 10);
        for (int i = 0; i < PLAYABLE.length; i++)
        {
            if (PLAYABLE[i] == type)
            {
                return true;
            }
        }
        return false;
    }
}
