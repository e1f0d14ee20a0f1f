/*
 * Runs a game written against MIDlet-style callbacks inside one Android Activity. onCreate stores
 * the instance in a static field that the static services use, resets the shared flags and builds
 * a GameView. onResume starts a Runnable on the main looper that reschedules itself. Each run
 * measures the time since the last frame, feeds it to the licence timer and logicUpdate, then
 * invalidates the view so that onDraw calls doDraw and paints the soft-key bar. onPause and
 * onDestroy stop the loop by clearing mRunning and removing the pending callback. Touches and keys
 * become keyEventOccurred and pointerEventOccurred calls, with the soft-key bar and the back key
 * mapped to soft-key ids from Toolkit.
 */
package com.talriro.androidevolution;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.mbizglobal.pyxis.ui.PAMainActivity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The MIDlet as an Android Activity: the one running instance, its full-screen view, the frame
 * loop on the main thread and the input, which it hands to the game's callbacks.
 */
public abstract class DChocMIDlet extends Activity
{
    /** Time between two frames in milliseconds. */
    private static final int FRAME_TIME = 30;

    /** A gap between frames longer than this is an interruption and pauses the game. */
    private static final int MANUAL_PAUSE_TIME = 2000;

    /** Application event: pause. */
    private static final int APP_EVENT_PAUSE = 1;

    /** Soft-key type that the Android back key stands for. */
    private static final int SOFT_KEY_TYPE_BACK = 2;

    /** A push notification is pending. */
    public static boolean havePush;

    /** Score to report to Pocket Arena; -1 when none is pending. */
    public static int gamescore = -1;

    /** Draw a translucent overlay over the game while Pocket Arena is up. */
    public static boolean isDrawTransparentScreen;

    /**
     * Set in onCreate and never cleared here. openBrowser and the other static helpers dereference
     * it, so an Activity must have been created before they are called.
     */
    private static DChocMIDlet smInstance;

    // start of the previous frame, the time deltas are measured from, and whether the next long
    // gap is slow work rather than an interruption
    private static long smLastFrameStart;
    /**
     * The next delta is measured from this value. It equals smLastFrameStart unless skipTimer or
     * resetTimer moved it forward.
     */
    private static long smTimerStart;
    private static boolean smSkipManualPause;

    /** Pocket Arena challenge type; -1 for none. */
    public int challengeType = -1;

    /** Opponent user number of the challenge. */
    public String oppoappuserno = "";

    /** Id of the challenge. */
    public String challengeId = "";

    /** Set to leave the application; the frame loop then ends it (destroyApp). */
    public boolean m_exitApplication;

    private GameView mView;
    private Handler mHandler;
    /**
     * False between onPause and onResume. runFrame checks it first, so a frame that still runs
     * after stopFrames does no work and schedules nothing.
     */
    private boolean mRunning;
    // id of the soft key the current touch began on, -1 when it began elsewhere
    private int mTouchedSoftKey = -1;

    /**
     * Frames run on the main looper, the same thread that delivers touch, key and draw calls, so
     * the game's state is only ever touched from one thread.
     */
    private final Runnable mFrame = new Runnable()
    {
        public void run()
        {
            runFrame();
        }
    };

    // ---------------------------------------------------------------------------------------------
    // Callbacks of the game

    /** Per-frame update with the elapsed milliseconds. */
    public abstract void logicUpdate(int deltaTime);

    /** Draws the frame. */
    public abstract void doDraw(Graphics g);

    /** Key event: 0 pressed, 1 released (Android key codes), 3 soft key (soft-key id). */
    public abstract void keyEventOccurred(int keyCode, int type);

    /** Pointer event: 0 pressed, 1 released, 2 dragged. */
    public abstract void pointerEventOccurred(int x, int y, int type);

    /** Application event: 1 pause, 5 licence manager activated. */
    public abstract void appEventOccurred(int type);

    /** Names of the high-score tables. */
    public abstract String[][] getHighscoreTables();

    /** A score as shown in a high-score table. */
    public abstract String getFormattedScore(int index, int type, int value);

    /** Draws letter-box borders. */
    public abstract void drawLetterBox(Graphics graphics, int aLetterBoxTopY, int aLetterBoxHeight, int aScreenHeight);

    // ---------------------------------------------------------------------------------------------
    // Services

    /** The running MIDlet. */
    public static DChocMIDlet getInstance()
    {
        return smInstance;
    }

    /** Drops the time spent so far in this frame from the next delta. */
    public static void skipTimer()
    {
        // Only the delta base moves; smLastFrameStart stays. A gap over MANUAL_PAUSE_TIME still
        // counts as an interruption unless skipManualPause is also called.
        smTimerStart = SystemClock.uptimeMillis();
    }

    /** Drops the time of slow work (loading) from the next delta. */
    public void resetTimer()
    {
        smTimerStart = SystemClock.uptimeMillis();
    }

    /** The next long gap between frames comes from slow work: it does not pause the game. */
    public static void skipManualPause()
    {
        smSkipManualPause = true;
    }

    /** A new, empty menu. */
    public IMenu getNewMenuObject()
    {
        return new MenuObject();
    }

    /** Opens a URL in the browser. */
    public static void openBrowser(String url)
    {
        try
        {
            // This uses the static instance, so onCreate must have run first. When no activity can
            // handle the URL, ActivityNotFoundException is caught and nothing else happens.
            smInstance.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch (ActivityNotFoundException e)
        {
        }
    }

    /** Leaves the application: finishes the Activity and ends the process, as a MIDlet's VM ends. */
    public void destroyApp(boolean unconditional)
    {
        // Frames stop first so that none runs between finish and the end of the process.
        stopFrames();
        finish();
        // Killing the process ends every static field with it, so no state of this run carries
        // into the next start.
        Process.killProcess(Process.myPid());
    }

    /** Opens the Pocket Arena screen; its result may carry a challenge (onActivityResult). */
    public void openPocketArena(int requestCode)
    {
        // The requestCode comes back to onActivityResult, which does not look at it and reads only
        // the extras.
        startActivityForResult(new Intent(this, PAMainActivity.class), requestCode);
    }

    /** A result that carries a challenge starts it from the main menu. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // All three extras must be present; a result missing any of them leaves the earlier
        // challenge fields as they were.
        if (data != null && data.hasExtra("Challengetype") && data.hasExtra("Oppoappuserno")
                && data.hasExtra("Challengeid"))
        {
            challengeType = data.getIntExtra("Challengetype", -1);
            oppoappuserno = data.getStringExtra("Oppoappuserno");
            challengeId = data.getStringExtra("Challengeid");
            FlowProcessor.paPlayFromPA = true;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Life cycle

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before anything else so the static services work for the rest of onCreate; a
        // recreated Activity replaces the older instance here.
        smInstance = this;
        // Static fields outlive an Activity in the same process, so they are reset here rather
        // than left to their initialisers.
        havePush = false;
        gamescore = -1;
        isDrawTransparentScreen = false;
        Toolkit.reset();

        mView = new GameView(this);
        setContentView(mView);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Once an exit has been asked for, resuming starts neither frames nor music again.
        if (!m_exitApplication)
        {
            // the time away is no frame time
            smLastFrameStart = SystemClock.uptimeMillis();
            smTimerStart = smLastFrameStart;
            mRunning = true;
            // Posted rather than run directly, so the first frame comes after onResume has
            // returned.
            mHandler.post(mFrame);
            Toolkit.resumeMusic();
        }
    }

    @Override
    protected void onPause()
    {
        // Sent on every pause, so the game gets a pause event both here and, for long gaps between
        // frames, from runFrame.
        appEventOccurred(APP_EVENT_PAUSE);
        stopFrames();
        Toolkit.interruptMusic();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        stopFrames();
        // Only the current instance stops the music, so an older Activity destroyed after a newer
        // one's onCreate leaves the newer one's music playing.
        if (smInstance == this)
        {
            Toolkit.stopMusic();
        }
        super.onDestroy();
    }

    private void stopFrames()
    {
        mRunning = false;
        // removeCallbacks drops a frame already queued, and clearing mRunning makes any frame that
        // still runs return at once.
        mHandler.removeCallbacks(mFrame);
    }

    /**
     * One frame: measures the delta, updates the licence timer and the game, asks for a redraw and
     * schedules the next frame; leaves the application once the game asks to exit.
     */
    private void runFrame()
    {
        if (!mRunning)
        {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Measured from smTimerStart, so time dropped by skipTimer is not counted. For example, a
        // last frame at 1000, skipTimer at 1500 and now 1530 give a delta of 30.
        int delta = (int) (now - smTimerStart);
        // The gap check uses smLastFrameStart instead. Frames at 1000 and 3100 leave a gap of
        // 2100, which is over 2000, so unless skipManualPause was called the game gets a pause
        // event and a delta of 0.
        boolean interrupted = now - smLastFrameStart > MANUAL_PAUSE_TIME && !smSkipManualPause;
        // Cleared on every frame, so one skipManualPause call excuses only the next gap.
        smSkipManualPause = false;
        smLastFrameStart = now;
        smTimerStart = now;
        if (interrupted)
        {
            // the long gap was an interruption: pause, and count none of it
            appEventOccurred(APP_EVENT_PAUSE);
            delta = 0;
        }

        // The licence timer gets the same delta as the game, so it too leaves out interruptions
        // and skipped time.
        Toolkit.getLicenseManager().updateTimer(delta);
        logicUpdate(delta);

        // Checked after logicUpdate, so an exit asked for during this update ends the app before
        // another frame is drawn or scheduled.
        if (m_exitApplication)
        {
            destroyApp(true);
            return;
        }
        mView.invalidate();
        // Posted after the frame's work, so frames are FRAME_TIME plus their own run time apart;
        // the measured delta covers the difference.
        mHandler.postDelayed(mFrame, FRAME_TIME);
    }

    // ---------------------------------------------------------------------------------------------
    // Screen

    /** Width of the game's view, the display's while the view is not laid out. */
    int getViewWidth()
    {
        // getWidth is 0 until the view has been laid out, so the display width is used until then;
        // getViewHeight works the same way.
        int width = mView == null ? 0 : mView.getWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the game's view, the display's while the view is not laid out. */
    int getViewHeight()
    {
        int height = mView == null ? 0 : mView.getHeight();
        return height > 0 ? height : getResources().getDisplayMetrics().heightPixels;
    }

    /** Cell of the soft-key bar at a point, -1 when the point is above the bar. */
    private int getSoftKeyCell(int x, int y)
    {
        int width = getViewWidth();
        // Only the bottom getSoftKeyAreaHeight pixels of the view form the bar. Points outside the
        // view's width are rejected, so the division below stays within 0 to SOFT_KEY_CELLS - 1.
        if (y < getViewHeight() - Toolkit.getSoftKeyAreaHeight() || x < 0 || x >= width)
        {
            return -1;
        }
        // Multiplying before dividing gives cell i the x range from i*width/SOFT_KEY_CELLS up to
        // (i+1)*width/SOFT_KEY_CELLS, the same edges drawSoftKeys draws.
        return x * Toolkit.SOFT_KEY_CELLS / width;
    }

    /**
     * Draws the shown soft keys in the bar at the bottom: each cell with a key gets a dark box and
     * the key's label (or its icon when it has no label) in its middle.
     */
    private void drawSoftKeys(Canvas canvas)
    {
        int width = getViewWidth();
        int barHeight = Toolkit.getSoftKeyAreaHeight();
        int top = getViewHeight() - barHeight;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        // The text is half the bar's height, so it scales with the bar.
        paint.setTextSize(barHeight / 2);
        Rect cell = new Rect();
        for (int i = 0; i < Toolkit.SOFT_KEY_CELLS; i++)
        {
            int id = Toolkit.getShownSoftKey(i);
            if (id == -1)
            {
                continue;
            }
            // The cell edges use the same integer formula as getSoftKeyCell, inset by 2 pixels on
            // every side so neighbouring boxes stay apart.
            cell.set(i * width / Toolkit.SOFT_KEY_CELLS + 2, top + 2, (i + 1) * width / Toolkit.SOFT_KEY_CELLS - 2,
                    top + barHeight - 2);
            paint.setStyle(Paint.Style.FILL);
            // The fill has alpha 0xC0, so the game stays faintly visible under the key.
            paint.setColor(0xC0202020);
            canvas.drawRect(cell, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFFFFFFF);
            canvas.drawRect(cell, paint);

            String label = Toolkit.getSoftKeyLabel(id);
            Image icon = Toolkit.getSoftKeyIcon(id);
            // A label wins over an icon; a key with neither gets only its box.
            if (label == null && icon != null)
            {
                canvas.drawBitmap(icon.getBitmap(), cell.centerX() - icon.getBitmap().getWidth() / 2,
                        cell.centerY() - icon.getBitmap().getHeight() / 2, null);
            }
            else if (label != null)
            {
                paint.setStyle(Paint.Style.FILL);
                // paint.ascent() is negative, so subtracting the mean of ascent and descent puts
                // the middle of the text on the cell's centre line.
                canvas.drawText(label, cell.centerX(), cell.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Input

    /**
     * Touch gives pointer events (0 down, 1 up, 2 move); a touch that begins on a shown soft key
     * gives that key's soft-key event instead, and the rest of that touch gives nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getActionMasked();
        // The cell is only looked up on ACTION_DOWN; the key found there decides the whole gesture
        // until the next down.
        if (action == MotionEvent.ACTION_DOWN)
        {
            int cell = getSoftKeyCell(x, y);
            mTouchedSoftKey = cell == -1 ? -1 : Toolkit.getShownSoftKey(cell);
            if (mTouchedSoftKey != -1)
            {
                // The soft-key event fires on touch down; no release event follows for that key.
                keyEventOccurred(mTouchedSoftKey, 3);
            }
            else
            {
                pointerEventOccurred(x, y, 0);
            }
        }
        else if (mTouchedSoftKey == -1)
        {
            // Other actions, such as extra pointers going down, are ignored, and only the first
            // pointer's coordinates are read.
            if (action == MotionEvent.ACTION_MOVE)
            {
                pointerEventOccurred(x, y, 2);
            }
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            {
                // A cancelled touch is reported as a release, so the game is never left with a
                // pointer held.
                pointerEventOccurred(x, y, 1);
            }
        }
        // Every touch is consumed.
        return true;
    }

    /** Whether a key is left to the system (the volume keys). */
    private static boolean isSystemKey(int keyCode)
    {
        return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE;
    }

    /** Key press: event 0 with the Android key code; back presses the shown soft key of type 2. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Volume keys go to the system so the device volume still works; every other key is
        // consumed, back included.
        if (isSystemKey(keyCode))
        {
            return super.onKeyDown(keyCode, event);
        }
        // Auto-repeats are dropped, so a held key gives a single press event.
        if (event.getRepeatCount() == 0)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                // Back presses the first shown soft key of type 2 in cell order. With none shown
                // it does nothing, and because true is returned the Activity is not closed either.
                for (int i = 0; i < Toolkit.SOFT_KEY_CELLS; i++)
                {
                    int id = Toolkit.getShownSoftKey(i);
                    if (id != -1 && Toolkit.getSoftKeyType(id) == SOFT_KEY_TYPE_BACK)
                    {
                        keyEventOccurred(id, 3);
                        break;
                    }
                }
            }
            else
            {
                keyEventOccurred(keyCode, 0);
            }
        }
        return true;
    }

    /** Key release: event 1 with the Android key code. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (isSystemKey(keyCode))
        {
            return super.onKeyUp(keyCode, event);
        }
        // Back gives no release event, in line with its press, which only ever gives a soft-key
        // event.
        if (keyCode != KeyEvent.KEYCODE_BACK)
        {
            keyEventOccurred(keyCode, 1);
        }
        return true;
    }

    /** The game's view: each frame the game draws through a Graphics, then the soft-key bar. */
    private class GameView extends View
    {
        GameView(Context context)
        {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            // The canvas state is saved around doDraw, so a clip or translation the game leaves
            // behind does not move or cut the soft-key bar drawn after it.
            int saved = canvas.save();
            doDraw(new Graphics(canvas));
            canvas.restoreToCount(saved);
            drawSoftKeys(canvas);
        }
    }
}
