/*
 * Drives the DCEvolution activity from outside under Robolectric. It launches the activity, moves
 * the main looper's clock in frames of 30 ms, redraws the window after each frame, and feeds touch
 * and key events into it. Scripts run through play() and the other test classes use the same
 * static methods, so smController and smScreen are shared state. Launch has to come before any
 * input or wait, and prop settings take effect only if they are set before launch. Callers watch
 * the game mainly through the flow state from state(), and field and intField let tests read
 * private game fields.
 */
package com.talriro.androidevolution;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The start: launches the game under Robolectric and plays a script of commands, one a line.
 * After each command it prints the flow state. Run it with
 * mvn -q test -Dtest=Play -Dscript=FILE
 * Commands: wait MS, tap X Y, key CODE, back, shot FILE.png, prop N VALUE (before the first wait).
 * It runs in Robolectric's default (legacy) graphics mode, which draws no pixels; shot needs
 * -Drobolectric.graphicsMode=NATIVE on the Maven command line.
 * The tests drive the game through the same static methods.
 */
@RunWith(BridgeTestRunner.class)
public class Play
{
    // time between two frames of the game, in milliseconds
    private static final int FRAME_TIME = 30;

    // the running game, null before launch
    public static ActivityController<DCEvolution> smController;

    // the screen, drawn on after each frame
    private static Canvas smScreen;

    @Test
    public void play() throws IOException
    {
        // With no script property the test returns without failing, so an ordinary test run passes
        // over it.
        String script = System.getProperty("script");
        if (script == null)
        {
            System.out.println("Play: give -Dscript=FILE");
            return;
        }
        BufferedReader reader = new BufferedReader(new FileReader(script));
        String line;
        while ((line = reader.readLine()) != null)
        {
            line = line.trim();
            // Blank lines and lines starting with # are skipped; every other trimmed line is one
            // command.
            if (line.length() == 0 || line.startsWith("#"))
            {
                continue;
            }
            run(line);
            // state() is -1 until the game has a flow processor.
            System.out.println(line + " -> state " + state() + (isFinished() ? " (finished)" : ""));
        }
        reader.close();
    }

    /** Runs one script command. */
    public static void run(String command) throws IOException
    {
        // Words are split on any run of whitespace. A missing argument makes words[1] or words[2]
        // throw ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        String[] words = command.split("\\s+");
        // prop is handled before the launch below, so it can still change the package's meta-data
        // before the activity reads it.
        if (words[0].equals("prop"))
        {
            setProperty(Integer.parseInt(words[1]), words[2]);
            return;
        }
        // Any other command launches the game on first use, so a script needs no launch command of
        // its own.
        if (smController == null)
        {
            launch();
        }
        if (words[0].equals("wait"))
        {
            waitFor(Integer.parseInt(words[1]));
        }
        else if (words[0].equals("tap"))
        {
            tap(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
        }
        else if (words[0].equals("key"))
        {
            key(Integer.parseInt(words[1]));
        }
        else if (words[0].equals("back"))
        {
            key(KeyEvent.KEYCODE_BACK);
        }
        else if (words[0].equals("shot"))
        {
            shot(words[1]);
        }
        else
        {
            // An unknown command throws and ends the whole script run.
            throw new IllegalArgumentException("unknown command: " + command);
        }
    }

    /**
     * Gives the media player the host's part: every data source plays for ten minutes. So long,
     * because Robolectric's player doubles its pending events each time a looping track starts
     * again: a short track would soon stall the run.
     */
    private static void provideMedia()
    {
        // The provider is static on ShadowMediaPlayer and is set again on every launch. The
        // MediaInfo arguments are the duration of 600000 ms, which is ten minutes, and a
        // preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider()
        {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source)
            {
                return new ShadowMediaPlayer.MediaInfo(600000, 0);
            }
        });
    }

    /** Sets MIDlet property n as the manifest's meta-data would; call before launch. */
    public static void setProperty(int n, String value)
    {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // getInternalMutablePackageInfo gives the package info Robolectric keeps, so the change is
        // seen when the application's meta-data is read later.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(name);
        // The first property set creates the Bundle; later ones add to it.
        if (info.applicationInfo.metaData == null)
        {
            info.applicationInfo.metaData = new Bundle();
        }
        // The key is the number as a string: property 3 is stored under "3".
        info.applicationInfo.metaData.putString("" + n, value);
    }

    /** Starts the game activity. */
    public static DCEvolution launch()
    {
        provideMedia();
        // the app's clock moves only as the script waits, not also by each redraw
        ShadowChoreographer.setPaused(true);
        // The old canvas is dropped, so the first waitFor makes one that matches the new
        // activity's view size.
        smScreen = null;
        // setup() takes the activity through create, start, resume and visible before it returns.
        smController = Robolectric.buildActivity(DCEvolution.class).setup();
        return smController.get();
    }

    /**
     * Launches the game and walks the start to the main menu: the sound query answered with
     * sound on (its first item) or off (the second), the splash and the title.
     */
    public static DCEvolution startToMainMenu(boolean sound)
    {
        DCEvolution game = launch();
        // Down moves to the second item, sound off, and DPAD_CENTER confirms the highlighted item.
        waitForState(6, 3000);
        if (!sound)
        {
            key(KeyEvent.KEYCODE_DPAD_DOWN);
        }
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        passLogos();
        return game;
    }

    /** Taps away the splash and the title, each at once, to the main menu. */
    public static void passLogos()
    {
        // Each waitForState asserts, so a screen that never comes fails here instead of a later
        // tap landing on the wrong screen.
        waitForState(17, 3000);
        tap(240, 160);
        waitForState(18, 1000);
        tap(240, 160);
        waitForState(0, 1500);
    }

    /** Runs the frame loop until the flow is in the state (at most ms); the app time that took. */
    public static int waitForState(int state, int ms)
    {
        // Time is read from the app's clock, which only waitFor moves, so ms is app time and not
        // wall time. Each round adds 100 ms, so the loop can run up to 100 ms past ms before the
        // final assert.
        long start = SystemClock.uptimeMillis();
        while (state() != state && SystemClock.uptimeMillis() - start < ms)
        {
            waitFor(100);
        }
        Assert.assertEquals(state, state());
        return (int) (SystemClock.uptimeMillis() - start);
    }

    /**
     * The game's progress as a new install has it: its statics outlive an activity, and the
     * tests of one class share them.
     */
    public static void newInstall()
    {
        // Clears every module's record store and the static flags of a challenge. gamescore -1 is
        // the value the challenge test expects again once a score has been sent.
        Achievements.resetRecordStore();
        Map.resetRecordStore();
        CharacterProperties.resetRecordStore();
        Hints.resetRecordStore();
        Hints.setHintsEnabled(false);
        HudTickets.resetRecordStore();
        Intro.resetRecordStore();
        Outro.resetRecordStore();
        AchievementsDebriefing.clearList();
        FlowProcessor.paPlayFromPA = false;
        FlowProcessor.paIsChallenging = false;
        DChocMIDlet.gamescore = -1;
    }

    /** A private field of an object, or a static one of a class given as the owner. */
    public static Object field(Object owner, String name)
    {
        try
        {
            // A Class owner means a static field, read with a null instance. getDeclaredField
            // finds only fields declared on that exact class, not inherited ones.
            Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner instanceof Class ? null : owner);
        }
        catch (ReflectiveOperationException e)
        {
            // Reflection failures become an AssertionError, so callers fail the test without
            // declaring checked exceptions.
            throw new AssertionError(e);
        }
    }

    public static int intField(Object owner, String name)
    {
        // Throws ClassCastException if the field holds no Integer.
        return ((Integer) field(owner, name)).intValue();
    }

    /**
     * Runs the app's frame loop for ms milliseconds of its clock. Robolectric draws no view by
     * itself, so each frame's redraw is done here, as a device's screen would (the game lays
     * some parts out while it draws).
     */
    public static void waitFor(int ms)
    {
        // Each round moves the looper by at most one frame, so waitFor(100) runs 30, 30, 30 and
        // then 10 ms. An ms of 0 or less runs no round.
        for (int passed = 0; passed < ms; passed += FRAME_TIME)
        {
            // idleFor advances the looper's clock and runs whatever falls due by then; with the
            // choreographer paused, the only redraws are the ones done here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME_TIME, ms - passed)));
            View view = gameView();
            if (smScreen == null)
            {
                // The canvas is made once per launch, sized from the decor view at the first
                // frame.
                smScreen = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
            }
            // A finishing activity is no longer drawn.
            if (!isFinished())
            {
                // the legacy graphics mode records every draw: it keeps only the last frame's
                if (!isNativeGraphics())
                {
                    shadowOf(smScreen).resetCanvasHistory();
                }
                view.draw(smScreen);
            }
        }
    }

    /** Presses and releases the screen at (x, y), a frame apart. */
    public static void tap(int x, int y)
    {
        // Each event is followed by 50 ms (frames of 30 and 20), so the game sees press and
        // release in separate frames.
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitFor(50);
        touch(MotionEvent.ACTION_UP, x, y);
        waitFor(50);
    }

    /** Touches the screen at (x, y) with a MotionEvent action, as a finger does. */
    public static void touch(int action, int x, int y)
    {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0; recycle hands the event back
        // to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        gameView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses and releases an Android key, a frame apart. */
    public static void key(int code)
    {
        // As with tap, 50 ms after each event puts press and release in separate frames.
        smController.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        waitFor(50);
        smController.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        waitFor(50);
    }

    /** Saves the screen as drawn to a PNG file; only native graphics draws pixels. */
    public static void shot(String file) throws IOException
    {
        if (!isNativeGraphics())
        {
            System.out.println("shot: no picture without -Drobolectric.graphicsMode=NATIVE on the Maven command line");
            return;
        }
        View view = gameView();
        // The shot draws into a new bitmap of its own, so it does not depend on smScreen or on the
        // last frame drawn.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        OutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Whether Robolectric draws real pixels: native graphics, asked for on the command line. */
    private static boolean isNativeGraphics()
    {
        return ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE;
    }

    /** The view the game draws in and takes touches from. */
    public static View gameView()
    {
        // The decor view is the window's root, so touches pass down through the whole view tree as
        // a finger's would.
        return smController.get().getWindow().getDecorView();
    }

    /** The flow state, or -1 before launch and while the game is still loading. */
    public static int state()
    {
        if (smController == null)
        {
            return -1;
        }
        // The flow processor is null while the game is still loading.
        FlowProcessor flow = smController.get().getmCurrentFlowProcessor();
        return flow == null ? -1 : flow.getmCurrentState();
    }

    public static boolean isFinished()
    {
        return smController != null && smController.get().isFinishing();
    }
}
