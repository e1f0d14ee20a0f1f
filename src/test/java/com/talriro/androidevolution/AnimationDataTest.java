/*
 * Checks the packed animation resources against the short-array layout the sprite code reads. That
 * layout is a header with width, height and frame count, then a six-short entry per frame from
 * index 7, then for each frame a box list followed by a part list. load walks the layout and fails
 * on any pointer or part that leaves the array, while boxes and box read the boxes back for the
 * structure assertions. The @Before step builds the activity each test needs to reach the assets,
 * and the music ids are checked separately for a MIDI header.
 */
package com.talriro.androidevolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Walks every animation id the code loads, through DavinciUtilities.loadAnimation as the game
 * does, and checks the layout SpriteObject plays and the structure each reader takes from it.
 * A missing or malformed file fails here.
 */
@RunWith(BridgeTestRunner.class)
public class AnimationDataTest
{
    // Ids by reader; the structure each one needs is checked in readersFindTheirStructure.
    private static final int[][] ALL =
    {
        { 131105, 131107, 131106, 131108, 131110, 131109 },     // DCEvolution scroll arrows
        { 196631, 196661, 196630, 196636, 196657, 131153 },     // MenuBackground, loading, tile size
        { 196612, 196701, 196626, 131169, 196817, 196868 },     // arrows, speech bubbles, Wallpaper
        { 131161, 131160, 131164, 131162, 131163, 196616, 196617, 196618, 196619, 196620 }, // CharacterSelection
        { 131156, 131155, 131157, 131158, 131159 },             // Comment portraits
        { 196679, 196674, 196685, 196680, 196687, 196671, 196691, 196690, 196688, 196816 }, // Intro, Outro
        { 131166, 131167, 131165, 196836, 196825, 196833, 196823, 196829, 196824, 196834, 196827,
          196828, 196832, 196826, 196835, 196831, 196838, 196837, 196830, 196839, 131168, 196820,
          196852 },                                             // Achievements
        { 131220, 131222, 131226, 131230, 196608, 131221, 131223, 131224, 131225, 131227, 131228,
          131229, 131231, 131232, 131233, 196609, 196610, 196611, 196863, 196861, 196855, 196853,
          196858, 196859, 196857, 196860, 196862, 196856, 196854, 196614, 196659, 196814, 196815,
          196806, 196698, 196699, 196700, 196660, 196613, 196615, 196664 }, // Map, Sparkles
        { 196621, 196622, 196623, 196666, 196841, 196840, 196675, 131214, 196871, 196870 }, // HUD
        { 196843, 196846, 196849, 196851, 196848, 196842, 196850, 196844, 196845, 196847, // Cutscenes
          196810, 196802, 196807, 196804, 196803, 131115 },     // Debriefing, Fireworks, aiming
        { 131211, 131216, 196656, 196643, 196663, 196640, 196651, 196632, 196813, 196628, 131208,
          131209, 196644, 196633, 196662, 196642, 196637, 196629, 131207, 131213, 131212, 196625,
          196635, 196655, 196641, 196639, 196652, 196646, 196654, 196676, 196689, 196696, 196672,
          196677, 196678, 196681, 196686, 196693, 196694, 196667, 196665, 196669, 196668, 196673,
          196697, 196695, 196682, 196684, 196683, 131218, 131219, 196649, 196658, 196653, 196645,
          196634, 131217, 196670, 196811, 196809, 196805 }, // GameObject
        { 131133, 131149, 131151, 131127, 131147, 131145, 131196, 131137, 131142, 131204, 131174,
          131143, 131136, 131170, 131185, 131118, 131132, 131122, 131182, 131121, 131129, 131186,
          131189, 131139, 131154, 131144, 131190, 131116, 131131, 131201, 131202, 131146, 131141,
          131138, 131178, 131152, 131126, 131119, 131195, 131177, 131175, 131187, 131172, 131199,
          131205, 131197, 131181, 131180, 131171, 131191, 131203, 131173, 131188, 131194, 131200,
          131193, 131176, 131179, 131206, 131183, 131198, 131184, 131192, 131125, 131128, 131148,
          131150, 131135, 131124, 131140, 131117, 131130, 131134, 131120, 131123 }, // Engine tiles
    };
    // Map: backgrounds with their section count, highlights with their level count.
    private static final int[][] MAP_SECTIONS = { { 131220, 1 }, { 131222, 3 }, { 131226, 3 }, { 131230, 3 }, { 196608, 3 } };
    /**
     * Each level highlight must have exactly this many boxes in frame 0 and at least two boxes in
     * frame 1. The ids also appear in the Map row of ALL.
     */
    private static final int[][] MAP_LEVELS = { { 131221, 3 }, { 131223, 10 }, { 131224, 10 }, { 131225, 4 },
        { 131227, 10 }, { 131228, 10 }, { 131229, 4 }, { 131231, 10 }, { 131232, 10 }, { 131233, 4 },
        { 196609, 10 }, { 196610, 10 }, { 196611, 4 } };

    /**
     * Runs before every test, so each test reads the resources through a freshly created activity.
     */
    @Before
    public void start()
    {
        // Toolkit reads the assets through the running activity.
        Robolectric.buildActivity(DCEvolution.class).create();
    }

    @Test
    public void everyAnimationIsThere()
    {
        for (int g = 0; g < ALL.length; g++)
        {
            for (int i = 0; i < ALL[g].length; i++)
            {
                load(ALL[g][i]);
            }
        }
        // golfers: idle, swings, celebration and failure of the five characters
        for (int id = 196702; id <= 196801; id++)
        {
            load(id);
        }
    }

    @Test
    public void readersFindTheirStructure()
    {
        // Index 2 is the header width; the tile animation's width must divide by 4.
        assertEquals("tile width sets the tile size: a multiple of 4", 0, load(131153)[2] % 4);
        short[] arrows = load(196612);
        // Frame 0 needs two boxes, and box 0 needs a width (field 2) and a height (field 3). box
        // returns -1 for a missing box, which fails the > 0 checks as well.
        assertTrue("arrows: left and right area", boxes(arrows, 0) >= 2 && box(arrows, 0, 0, 2) > 0 && box(arrows, 0, 0, 3) > 0);
        int[] bubbles = { 196701, 196626, 131169, 196817 };
        for (int i = 0; i < bubbles.length; i++)
        {
            short[] b = load(bubbles[i]);
            // Index 4 is the frame count, so each bubble needs at least nine frames, and frames 0,
            // 1 and 8 must each have a sized first box.
            assertTrue(bubbles[i] + ": 9 pieces", b[4] >= 9);
            assertTrue(bubbles[i] + ": piece sizes", box(b, 0, 0, 2) > 0 && box(b, 1, 0, 2) > 0 && box(b, 1, 0, 3) > 0 && box(b, 8, 0, 3) > 0);
        }
        assertTrue("movie frame: top and height", box(load(196688), 0, 0, 3) > 0);
        assertTrue("shelf: 20 trophy points", boxes(load(196820), 0) >= 20);
        assertTrue("trophy area height", box(load(196852), 0, 0, 3) > 0);
        for (int i = 0; i < MAP_SECTIONS.length; i++)
        {
            // An exact match: frame 0 of each background has as many boxes as the pair's second
            // number, neither more nor fewer.
            assertEquals(MAP_SECTIONS[i][0] + ": a lock a section", MAP_SECTIONS[i][1], boxes(load(MAP_SECTIONS[i][0]), 0));
        }
        for (int i = 0; i < MAP_LEVELS.length; i++)
        {
            short[] h = load(MAP_LEVELS[i][0]);
            assertEquals(MAP_LEVELS[i][0] + ": a flag a track", MAP_LEVELS[i][1], boxes(h, 0));
            // The frame count is checked first, so boxes never reads frame 1 of a one-frame
            // highlight.
            assertTrue(MAP_LEVELS[i][0] + ": sparkle path", h[4] >= 2 && boxes(h, 1) >= 2);
        }
        short[] layout = load(196854);
        assertTrue("map layout: width and 3 boxes", layout[2] > 0 && boxes(layout, 0) >= 3 && box(layout, 0, 2, 2) > 0);
        short[] meter = load(196621);
        assertTrue("popularity meter: 12 frames, medal zones", meter[4] >= 12 && boxes(meter, 1) > 0 && boxes(meter, 2) > 0 && boxes(meter, 3) > 0);
        assertTrue("power meter: 3 frames", load(196622)[4] >= 3);
        assertTrue("camera arrows: 4 frames", load(196623)[4] >= 4);
        assertTrue("ticket meter: 3 digit points", boxes(load(196666), 0) >= 3);
        int[] digits = { 196841, 196840, 196675 };
        for (int i = 0; i < digits.length; i++)
        {
            assertTrue(digits[i] + ": 10 digits", load(digits[i])[4] >= 10);
        }
        short[] sign = load(196682);
        for (int f = 0; f < sign[4]; f++)
        {
            assertTrue("track sign: number point", boxes(sign, f) >= 1);
        }
        short[] button = load(196871);
        assertTrue("stroke button: 2 frames, touch area", button[4] >= 2 && boxes(button, 0) >= 1 && box(button, 0, 0, 2) > 0);
        assertTrue("hole-in-one label point", boxes(load(196804), 0) >= 1);
    }

    @Test
    public void musicIsMidi()
    {
        for (int id = 131074; id <= 131079; id++)
        {
            byte[] tune = Toolkit.getResourceBytes(id);
            assertNotNull("music " + id, tune);
            // MThd is the four-byte header that opens a Standard MIDI File; the bytes are read as
            // text in the platform charset.
            assertEquals("music " + id, "MThd", new String(tune, 0, 4));
        }
    }

    /**
     * The animation as the game loads it, checked against SpriteObject's layout: size, frames,
     * durations that setAnimationTime can step through, neutral colour, boxes and parts that end
     * where the data ends.
     */
    private static short[] load(int id)
    {
        short[] a = DavinciUtilities.loadAnimation(id, true);
        assertNotNull("animation " + id + " has no file", a);
        String name = "animation " + id;
        // The array must hold the seven header shorts plus six per frame before any pointer is
        // followed, and width (2), height (3) and frame count (4) must be positive.
        assertTrue(name + ": header", a.length >= 7 && a[2] > 0 && a[3] > 0 && a[4] >= 1 && a.length >= 7 + 6 * a[4]);
        // end starts at the end of the frame table and grows to the furthest short any frame
        // reaches. Trailing data that no frame uses therefore fails the final length check.
        int end = 7 + 6 * a[4];
        for (int f = 0; f < a[4]; f++)
        {
            int t = 7 + 6 * f;
            assertTrue(name + ": duration of frame " + f, a[t + 1] >= 1);
            // The low short is masked so its sign does not fill the upper half; the high short's
            // sign-extended bits shift out of the int.
            assertEquals(name + ": colour of frame " + f, 0xFF808080, (a[t + 2] << 16) | (a[t + 3] & 0xFFFF));
            // The top bit of the pointer is masked off, so only bits 0 to 14 address the array.
            int p = a[t] & 0x7FFF;
            assertTrue(name + ": frame " + f + " pointer", p < a.length && a[p] >= 0);
            // a[p] is the box count and each box takes five shorts, so p jumps past the count and
            // the boxes to the part count. With 2 boxes, p moves by 11.
            p += 1 + 5 * a[p];
            assertTrue(name + ": frame " + f + " boxes", p < a.length);
            for (int parts = a[p++]; parts > 0; parts--)
            {
                assertTrue(name + ": frame " + f + " part", p < a.length && a[p] >= 1);
                // A part's length comes from its first short: 1 takes 5 shorts, 2 to 5 take 7, and
                // larger values take 4 plus 6 per count stored three shorts in. A part of type 6
                // with a[p + 3] = 2 therefore takes 16.
                p += (a[p] == 1) ? 5 : (a[p] <= 5) ? 7 : 4 + 6 * a[p + 3];
            }
            assertTrue(name + ": frame " + f + " runs past the end", p <= a.length);
            end = Math.max(end, p);
        }
        assertEquals(name + ": length", end, a.length);
        return a;
    }

    private static int boxes(short[] a, int frame)
    {
        // Reads the box count at the frame's pointer. Unlike box it does not check the frame
        // index, so callers test a[4] first.
        return a[a[7 + 6 * frame] & 0x7FFF];
    }

    /** Field (0 x, 1 y, 2 w, 3 h) of box k of a frame, or -1 when the frame has no such box. */
    private static int box(short[] a, int frame, int k, int field)
    {
        if (frame >= a[4])
        {
            return -1;
        }
        int p = a[7 + 6 * frame] & 0x7FFF;
        // Box k starts at p + 1 + 5k and its first short is skipped, so field 0 is at p + 2 + 5k;
        // box 1's height is a[p + 10].
        return (k < a[p]) ? a[p + 2 + 5 * k + field] : -1;
    }
}
