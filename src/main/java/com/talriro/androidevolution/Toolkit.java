/*
 * Static facade over the running DChocMIDlet and the Android APIs, with all its state in static
 * fields that reset() returns to launch values. Assets under r/ are read as streams, bytes, images
 * or media players, and the text asset is loaded on the first getText and then cached. Soft keys
 * are first registered by createSoftKey and then placed by setSoftKey; the bar drawing reads them
 * back through getShownSoftKey, getSoftKeyLabel and getSoftKeyIcon. Music keeps the track id and
 * loop count apart from the player, so interruptMusic and setMusicVolume(0) can drop the player
 * while resumeMusic recreates it.
 */
package com.talriro.androidevolution;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.CRC32;

import javax.microedition.lcdui.Image;

/**
 * The platform services the game calls, all static, over the running DChocMIDlet: screen size,
 * resources, texts, soft keys, records, music, vibration, MIDlet properties, key mapping and the
 * licence manager.
 *
 * Resources are the assets r/<id>, one file per resource id (decimal, no extension).
 *
 * Texts are the asset l, UTF-8, one line per text id from 0. A line break inside a text is the two
 * characters backslash and n, left as they are. Placeholders in a text are %0, %1, ... and
 * replaceParameters fills them by position from its String[] ("Level %0" with {"7"} gives
 * "Level 7").
 *
 * Soft keys are shown in a bar of SOFT_KEY_CELLS equal cells at the bottom of the screen,
 * getSoftKeyAreaHeight() high. setSoftKey(id, cell) puts a registered key into the cell with that
 * index (0 the leftmost, 4 the rightmost); when the cell is taken the key goes into the next free
 * cell to its right, wrapping round. So the keys set with 0 line up from the left in the order they
 * are set, and a key set with 4 sits at the right end.
 */
public class Toolkit
{
    /** Number of cells of the soft-key bar. */
    static final int SOFT_KEY_CELLS = 5;

    /** Soft-key ids are bytes in the soft-key data, so they stay below this. */
    private static final int SOFT_KEY_IDS = 128;

    /** Number of texts (ids 0 to 229). */
    private static final int TEXT_COUNT = 230;

    /** Music volume the game uses for "on"; it plays at full volume. */
    private static final int FULL_MUSIC_VOLUME = 3;

    /** Label of the challenge item FlowProcessor adds to the main menu, per language. */
    public static String[][] textChallenge = { { "Challenge" } };

    // soft keys registered by createSoftKey, by id
    private static boolean[] smSoftKeyDefined = new boolean[SOFT_KEY_IDS];
    /**
     * Indexed by soft-key id; an entry has meaning only where smSoftKeyDefined is true, because
     * createSoftKey writes all four arrays together.
     */
    private static int[] smSoftKeyTextIds = new int[SOFT_KEY_IDS];
    private static Image[] smSoftKeyIcons = new Image[SOFT_KEY_IDS];
    private static int[] smSoftKeyTypes = new int[SOFT_KEY_IDS];

    // id of the key shown in each cell of the bar, -1 for none
    private static int[] smShownSoftKeys = new int[SOFT_KEY_CELLS];
    // whether the left cells (0, 1) and the right cells (2 to 4) are drawn
    private static boolean smLeftSoftKeysVisible;
    /**
     * These flags only filter getShownSoftKey; hidden keys stay in smShownSoftKeys and come back
     * when the flags are set again.
     */
    private static boolean smRightSoftKeysVisible;

    // texts read from the asset l, null until first needed
    private static String[] smTexts;

    // false stops the record writes that are subject to it (3rd argument of writeRecord 0)
    private static boolean smRecordWritingEnabled;

    // music: volume, the track to play and its loop count, the player while one plays
    private static int smMusicVolume;
    /**
     * The track and loop outlive releaseMusicPlayer, so the track can be started again; -1 means
     * there is no track.
     */
    private static int smMusicId;
    private static int smMusicLoop;
    /**
     * Non-null only while a player exists; releaseMusicPlayer clears it before stopping the old
     * player.
     */
    private static MediaPlayer smMusicPlayer;

    private static boolean smVibraEnabled;

    /**
     * Sets the toolkit to the state of a fresh launch: no soft keys, record writing on, music off
     * at full volume, vibration on. DChocMIDlet calls it when it is created.
     */
    static void reset()
    {
        // The player is released before the fields change, so a running track stops and is not
        // left playing without a reference.
        releaseMusicPlayer();
        for (int i = 0; i < SOFT_KEY_IDS; i++)
        {
            smSoftKeyDefined[i] = false;
            // Icons are cleared so the Images are no longer held; the text ids and types stay, but
            // they cannot be reached once the defined flag is false.
            smSoftKeyIcons[i] = null;
        }
        removeAllSoftKeys();
        smLeftSoftKeysVisible = true;
        smRightSoftKeysVisible = true;
        // With the cache cleared, the next getText reads the text asset again.
        smTexts = null;
        smRecordWritingEnabled = true;
        smMusicVolume = FULL_MUSIC_VOLUME;
        smMusicId = -1;
        smMusicLoop = 0;
        smVibraEnabled = true;
    }

    private static Context getContext()
    {
        // The MIDlet instance is the Android Context, and every asset, file and system-service
        // call here goes through it.
        return DChocMIDlet.getInstance();
    }

    // ---------------------------------------------------------------------------------------------
    // Screen

    /** Width of the game's view in pixels. */
    public static int getScreenWidth()
    {
        return DChocMIDlet.getInstance().getViewWidth();
    }

    /** Height of the game's view in pixels. */
    public static int getScreenHeight()
    {
        return DChocMIDlet.getInstance().getViewHeight();
    }

    // ---------------------------------------------------------------------------------------------
    // Resources

    /** Opens the asset r/<id>; null when there is no such file. */
    public static InputStream getResourceStream(int id) throws IOException
    {
        try
        {
            // Example: id 12 opens r/12. Only a missing file becomes null; other IOExceptions
            // reach the caller.
            return getContext().getAssets().open("r/" + id);
        }
        catch (FileNotFoundException e)
        {
            return null;
        }
    }

    /** Whole content of the asset r/<id>; null when there is no such file or it cannot be read. */
    public static byte[] getResourceBytes(int id)
    {
        try
        {
            InputStream in = getResourceStream(id);
            if (in == null)
            {
                return null;
            }
            // readAll also closes the stream.
            return readAll(in);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** The PNG at r/<id> as an Image; null when there is no such file or it does not decode. */
    public static Image getImage(int id)
    {
        try
        {
            InputStream in = getResourceStream(id);
            if (in == null)
            {
                return null;
            }
            Bitmap bitmap;
            try
            {
                // decodeStream gives null for data it cannot decode, which becomes a null Image;
                // the stream is closed in either case.
                bitmap = BitmapFactory.decodeStream(in);
            }
            finally
            {
                in.close();
            }
            return bitmap == null ? null : new Image(bitmap);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /** Reads a stream to its end and closes it. */
    private static byte[] readAll(InputStream in) throws IOException
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4 KB chunks until read reports the end; the finally closes the stream even
            // when a read throws.
            while ((read = in.read(buffer)) > 0)
            {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
        finally
        {
            in.close();
        }
    }

    /** Frees cached resources: the images no animation uses any more. */
    public static void freeHeap()
    {
        // The images are released first so that the garbage-collection request can reclaim them.
        DavinciUtilities.releaseUnreferencedImages();
        System.gc();
    }

    // ---------------------------------------------------------------------------------------------
    // Texts and language

    /** Text of an id, read from the asset l; null for -1, -2 and ids that have no line. */
    public static String getText(int id)
    {
        if (smTexts == null)
        {
            // The first call reads the whole file; later calls only index the cached array.
            smTexts = loadTexts();
        }
        // Negative ids and ids from TEXT_COUNT up give null; ids past the last line of the file
        // give null because their slot was never filled.
        if (id < 0 || id >= smTexts.length)
        {
            return null;
        }
        return smTexts[id];
    }

    /** Reads the texts, one line per id; all null when the file is missing. */
    private static String[] loadTexts()
    {
        String[] texts = new String[TEXT_COUNT];
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open("l"), "UTF-8"));
            try
            {
                String line;
                int id = 0;
                // The id test comes first, so no line beyond the last id is read.
                while (id < TEXT_COUNT && (line = reader.readLine()) != null)
                {
                    texts[id++] = line;
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch (IOException e)
        {
        }
        // After a read error the lines already read are kept and the rest stay null. The cache is
        // set either way, so the file is not read again until reset.
        return texts;
    }

    /**
     * Fills the placeholders %0, %1, ... of a template with the parameters of that position. A
     * placeholder with no parameter and a % not followed by a digit stay as they are.
     */
    public static String replaceParameters(String template, String[] parameters)
    {
        if (template == null)
        {
            // A null template gives null, so a result of getText can be passed straight in.
            return null;
        }
        StringBuffer result = new StringBuffer();
        int length = template.length();
        int i = 0;
        while (i < length)
        {
            char c = template.charAt(i);
            int end = i + 1;
            // Only a % starts a placeholder, and the loop takes every digit after it, so %12 means
            // index 12, not %1 followed by 2.
            while (c == '%' && end < length && Character.isDigit(template.charAt(end)))
            {
                end++;
            }
            if (end > i + 1)
            {
                // Example: "Level %0 of %1" with {"7"} becomes "Level 7 of %1", because %1 has no
                // parameter and is copied as it is.
                int index = Integer.parseInt(template.substring(i + 1, end));
                if (parameters != null && index < parameters.length)
                {
                    result.append(parameters[index]);
                }
                else
                {
                    result.append(template.substring(i, end));
                }
                i = end;
            }
            else
            {
                // A % with no digit after it, like any other character, is copied unchanged.
                result.append(c);
                i++;
            }
        }
        return result.toString();
    }

    /** Index of the selected language; English is the only one. */
    public static int getSelectedLanguageIndex()
    {
        return 0;
    }

    /** Code of the selected language. */
    public static String getSelectedLanguageCode()
    {
        return "en";
    }

    // ---------------------------------------------------------------------------------------------
    // Soft keys

    /** Registers a soft key: its label text, an icon or null and its type (0 action, 2 back). */
    public static void createSoftKey(int id, int textId, Image icon, int type)
    {
        // Registering an id again overwrites its settings; a key already in the bar keeps its cell
        // and shows the new label and icon.
        smSoftKeyDefined[id] = true;
        smSoftKeyTextIds[id] = textId;
        smSoftKeyIcons[id] = icon;
        smSoftKeyTypes[id] = type;
    }

    /** Type of a registered soft key, -1 when none has that id. */
    public static int getSoftKeyType(int id)
    {
        // Ids outside 0 to 127 give -1 instead of an array index error.
        if (id < 0 || id >= SOFT_KEY_IDS || !smSoftKeyDefined[id])
        {
            return -1;
        }
        return smSoftKeyTypes[id];
    }

    /**
     * Shows a registered key in the bar, in the given cell or the next free one to its right.
     * A key that is shown already moves.
     */
    public static void setSoftKey(int id, int cell)
    {
        if (id < 0 || id >= SOFT_KEY_IDS || !smSoftKeyDefined[id])
        {
            return;
        }
        // Removing the id first keeps a key in at most one cell and frees its old cell for the
        // search below.
        for (int i = 0; i < SOFT_KEY_CELLS; i++)
        {
            if (smShownSoftKeys[i] == id)
            {
                smShownSoftKeys[i] = -1;
            }
        }
        for (int i = 0; i < SOFT_KEY_CELLS; i++)
        {
            // Example: with cells 0 and 1 taken, cell 0 tries 0, 1, then 2 and takes 2; cell 4
            // with 4 taken tries 0 next. When all five cells hold other keys, the key is not
            // shown.
            int c = (cell + i) % SOFT_KEY_CELLS;
            if (smShownSoftKeys[c] == -1)
            {
                smShownSoftKeys[c] = id;
                return;
            }
        }
    }

    /** Takes every key out of the bar. */
    public static void removeAllSoftKeys()
    {
        for (int i = 0; i < SOFT_KEY_CELLS; i++)
        {
            smShownSoftKeys[i] = -1;
        }
    }

    /** Shows or hides the keys of the left cells (0, 1) and of the right cells (2 to 4). */
    public static void setSoftKeyVisible(boolean left, boolean right)
    {
        smLeftSoftKeysVisible = left;
        smRightSoftKeysVisible = right;
    }

    /** Height in pixels of the soft-key bar at the bottom of the screen. */
    public static int getSoftKeyAreaHeight()
    {
        // At least 24 pixels: a 480-high screen gives 48, and a 200-high one gives 24.
        return Math.max(24, getScreenHeight() / 10);
    }

    /** Id of the key drawn in a cell of the bar, -1 when the cell is empty or hidden. */
    static int getShownSoftKey(int cell)
    {
        // Cells 0 and 1 follow the left flag and cells 2 to 4 the right flag; the cell must be 0
        // to 4.
        boolean visible = cell < 2 ? smLeftSoftKeysVisible : smRightSoftKeysVisible;
        return visible ? smShownSoftKeys[cell] : -1;
    }

    /** Label of a registered key. */
    static String getSoftKeyLabel(int id)
    {
        // The label comes from the text table, so it is null when that text id has no line.
        return getText(smSoftKeyTextIds[id]);
    }

    /** Icon of a registered key, null for none. */
    static Image getSoftKeyIcon(int id)
    {
        return smSoftKeyIcons[id];
    }

    // ---------------------------------------------------------------------------------------------
    // Records: app-private files named by the record

    /** Content of a record, null when it does not exist. */
    public static byte[] readRecord(String name)
    {
        try
        {
            // openFileInput throws when the record does not exist; that, like any read error,
            // turns into null.
            return readAll(getContext().openFileInput(name));
        }
        catch (IOException e)
        {
            return null;
        }
    }

    /**
     * Writes (replaces) a record; null data deletes it. With writeAlways 0 the write is skipped
     * while enableWritingToRecordStore(false) is in force (a demo saves no progress).
     */
    public static void writeRecord(String name, byte[] data, int writeAlways)
    {
        // Any writeAlways other than 0 skips this check, so such writes and deletes happen while
        // writing is disabled.
        if (writeAlways == 0 && !smRecordWritingEnabled)
        {
            return;
        }
        Context context = getContext();
        if (data == null)
        {
            context.deleteFile(name);
            return;
        }
        try
        {
            // MODE_PRIVATE replaces the whole file. Write errors are ignored, so the caller cannot
            // tell that a record was not written.
            OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
            try
            {
                out.write(data);
            }
            finally
            {
                out.close();
            }
        }
        catch (IOException e)
        {
        }
    }

    /** Allows or stops the record writes that are subject to it. */
    public static void enableWritingToRecordStore(boolean enabled)
    {
        smRecordWritingEnabled = enabled;
    }

    // ---------------------------------------------------------------------------------------------
    // Music

    /**
     * Plays r/<id>: loop -1 repeats it forever, any other count plays it once. At volume 0 the
     * track is only remembered.
     */
    public static void playMusic(int id, int loop)
    {
        // The old player goes first, so two tracks never play together. The id and loop are stored
        // even at volume 0, so resumeMusic can start the track later.
        releaseMusicPlayer();
        smMusicId = id;
        smMusicLoop = loop;
        startMusicPlayer();
    }

    /** Stops the music; nothing is left to resume. */
    public static void stopMusic()
    {
        releaseMusicPlayer();
        // Clearing the id is what makes a later resumeMusic do nothing.
        smMusicId = -1;
    }

    /** Starts again the track that an interruption stopped, unless the volume is 0. */
    public static void resumeMusic()
    {
        // A player that still exists is left alone, so calling this twice does not restart the
        // track.
        if (smMusicPlayer == null)
        {
            startMusicPlayer();
        }
    }

    /** Stops the player for an interruption, keeping the track for resumeMusic. */
    static void interruptMusic()
    {
        releaseMusicPlayer();
    }

    public static int getMusicVolume()
    {
        return smMusicVolume;
    }

    /** Sets the volume (the game uses 3 for on); 0 silences the music at once. */
    public static void setMusicVolume(int volume)
    {
        smMusicVolume = volume;
        if (volume == 0)
        {
            // Only the player goes; the track id stays. Raising the volume later does not restart
            // the track until resumeMusic or playMusic is called.
            releaseMusicPlayer();
        }
        else if (smMusicPlayer != null)
        {
            // Example: volume 2 gives 2/3, about 0.67, on both channels.
            float level = getPlayerVolume();
            smMusicPlayer.setVolume(level, level);
        }
    }

    /** Plays a sound effect once over the music; -1 (every effect id of this build) is none. */
    public static void playSoundEffect(int id, int loop)
    {
        // Effects also check the music volume, so volume 0 mutes both the music and the effects.
        if (id != -1 && smMusicVolume != 0)
        {
            MediaPlayer effect = createPlayer(id, loop);
            if (effect != null)
            {
                // The effect player is kept nowhere else, so releasing it when it completes is
                // what frees it.
                effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    public void onCompletion(MediaPlayer finished)
                    {
                        finished.release();
                    }
                });
            }
        }
    }

    private static float getPlayerVolume()
    {
        // Volumes above 3 are capped at 1.0: 3 gives 1.0, and 1 gives about 0.33.
        return Math.min(smMusicVolume, FULL_MUSIC_VOLUME) / (float) FULL_MUSIC_VOLUME;
    }

    /** Starts the remembered track, unless there is none or the volume is 0. */
    private static void startMusicPlayer()
    {
        if (smMusicId == -1 || smMusicVolume == 0)
        {
            return;
        }
        smMusicPlayer = createPlayer(smMusicId, smMusicLoop);
        // A looping track never completes, so only a track played once gets the listener.
        if (smMusicPlayer != null && smMusicLoop != -1)
        {
            smMusicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                // The comparison ignores a completion from a player that a later playMusic has
                // replaced, so the newer track keeps playing.
                public void onCompletion(MediaPlayer finished)
                {
                    // a track played once is over: nothing is left to resume
                    if (finished == smMusicPlayer)
                    {
                        stopMusic();
                    }
                }
            });
        }
    }

    /**
     * A MediaPlayer started on the asset r/<id> at the current volume, looping for loop -1; null
     * when the asset is missing or does not play.
     */
    private static MediaPlayer createPlayer(int id, int loop)
    {
        MediaPlayer player = new MediaPlayer();
        try
        {
            AssetFileDescriptor fd = getContext().getAssets().openFd("r/" + id);
            try
            {
                // The offset and length pick out this asset's bytes within the file the descriptor
                // points into; the descriptor is closed once the data source is set.
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
            finally
            {
                fd.close();
            }
            player.setLooping(loop == -1);
            float level = getPlayerVolume();
            player.setVolume(level, level);
            // prepare is synchronous, so start follows at once; any failure in this block,
            // including a missing asset, releases the player and gives null.
            player.prepare();
            player.start();
            return player;
        }
        catch (Exception e)
        {
            player.release();
            return null;
        }
    }

    private static void releaseMusicPlayer()
    {
        if (smMusicPlayer != null)
        {
            MediaPlayer player = smMusicPlayer;
            // The field is cleared before stop and release, so a completion callback from this
            // player no longer matches smMusicPlayer.
            smMusicPlayer = null;
            try
            {
                // stop throws IllegalStateException in player states where stopping is not
                // allowed; that is ignored so that release always runs.
                player.stop();
            }
            catch (IllegalStateException e)
            {
            }
            player.release();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Vibration

    public static void setVibraEnabled(boolean enabled)
    {
        smVibraEnabled = enabled;
    }

    public static boolean getVibraEnabled()
    {
        return smVibraEnabled;
    }

    /** Vibrates for the given milliseconds when vibration is enabled. */
    public static void vibrate(int milliseconds)
    {
        if (smVibraEnabled)
        {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // A null service is skipped.
            if (vibrator != null)
            {
                vibrator.vibrate(milliseconds);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Properties, keys, licence

    /**
     * MIDlet property n: the <meta-data> of the manifest's application element whose name is the
     * decimal n, as a String; null when there is none.
     */
    public static String getToolkitProperty(int n)
    {
        Context context = getContext();
        try
        {
            // GET_META_DATA is needed for info.metaData to be filled. Example: property 3 reads
            // the meta-data named "3", and an integer value comes back as its decimal text.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(Integer.toString(n));
            return value == null ? null : value.toString();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }

    /**
     * Game action of an Android key code: the D-pad gives the codes of the keypad keys 2, 8, 4, 6
     * and 5 (9 up, 15 down, 11 left, 13 right, 12 fire); other codes stay as they are.
     */
    public static int getToolkitGameAction(int keyCode)
    {
        switch (keyCode)
        {
            case 19: // KEYCODE_DPAD_UP
                return 9;
            case 20: // KEYCODE_DPAD_DOWN
                return 15;
            case 21: // KEYCODE_DPAD_LEFT
                return 11;
            case 22: // KEYCODE_DPAD_RIGHT
                return 13;
            case 23: // KEYCODE_DPAD_CENTER
            // ENTER counts as fire, like the D-pad centre.
            case 66: // KEYCODE_ENTER
                return 12;
            default:
                return keyCode;
        }
    }

    public static ILicenseManager getLicenseManager()
    {
        return FreeTrial.getLicenseManager();
    }

    /**
     * The club code of this device: eight hex digits of a checksum of the device's ANDROID_ID, so
     * it stays the same on one device.
     */
    public static String getChocolateClubCode()
    {
        Context context = getContext();
        String source = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        CRC32 checksum = new CRC32();
        // The package name is put in front of the ID, so one device gives different codes under
        // different package names; getBytes uses the platform default charset.
        checksum.update((context.getPackageName() + source).getBytes());
        String code = Long.toHexString(checksum.getValue()).toUpperCase();
        // A CRC32 value fits in 32 bits, so the hex has at most eight digits; the padding makes
        // exactly eight, for example 1A2B3 becomes 0001A2B3.
        while (code.length() < 8)
        {
            code = "0" + code;
        }
        return code;
    }
}
