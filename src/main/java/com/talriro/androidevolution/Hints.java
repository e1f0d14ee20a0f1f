/*
 * Decides, per level, whether a one-time hint text is shown, using a fixed table of level entries
 * and a saved record of which hints were already given. getHint looks up a level's mode and text
 * id and returns the text only once. Forceful entries return even when hints are switched off;
 * optional entries return only while smHintsEnabled is true. The used flags and the dialog flag
 * are static state shared by all callers. saveRecordStore and loadRecordStore write and read them
 * as a run of booleans, and resetRecordStore restores the defaults. The static block sizes the
 * used-flag array from the table when the class loads.
 */
package com.talriro.androidevolution;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Hints {

    /**
     * Mode value stored at even table indexes; a hint with this mode is returned only while
     * smHintsEnabled is true.
     */
    private static final int OPTIONAL   = 0x00;
    /**
     * Mode that makes getHint return the text even while smHintsEnabled is false, provided the
     * entry also has a text id.
     */
    private static final int FORCEFUL   = 0x01;

    /** Pairs of (OPTIONAL or FORCEFUL, text id) for each level; -1 means no hint. */
    private static final int HINTS_CONFIGURATION[] =
        {
            /* 0 */ OPTIONAL, -1,
            /* 1 */ OPTIONAL, -1,
            /* 2 */ OPTIONAL, -1,
            /* 3 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR2_2,
            /* 4 */ OPTIONAL, -1,
            /* 5 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR2_3,
            /* 6 */ OPTIONAL, -1,
            /* 7 */ OPTIONAL, -1,
            /* 8 */ OPTIONAL, -1,
            /* 9 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_5,
            /* 10 */ OPTIONAL, -1,
            /* 11 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_3,
            /* 12 */ OPTIONAL, -1,
            /* 13 */ OPTIONAL, -1,
            /* 14 */ OPTIONAL, -1,
            /* 15 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_7,
            /* 16 */ OPTIONAL, -1,
            /* 17 */ OPTIONAL, -1,
            /* 18 */ OPTIONAL, -1,
            /* 19 */ OPTIONAL, -1,
            /* 20 */ OPTIONAL, -1,
            /* 21 */ OPTIONAL, -1,
            /* 22 */ OPTIONAL, -1,
            /* 23 */ FORCEFUL, -1,
            /* 24 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_2,
            /* 25 */ OPTIONAL, -1,
            /* 26 */ OPTIONAL, -1,
            /* 27 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR3_2,
            /* 28 */ OPTIONAL, -1,
            /* 29 */ OPTIONAL, -1,
            /* 30 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR3_3,
            /* 31 */ OPTIONAL, -1,
            /* 32 */ OPTIONAL, -1,
            /* 33 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR3_4,
            /* 34 */ OPTIONAL, -1,
            /* 35 */ OPTIONAL, -1,
            /* 36 */ OPTIONAL, -1,
            /* 37 */ OPTIONAL, -1,
            /* 38 */ OPTIONAL, -1,
            /* 39 */ OPTIONAL, -1,
            /* 40 */ OPTIONAL, -1,
            /* 41 */ OPTIONAL, -1,
            /* 42 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_6,
            /* 43 */ OPTIONAL, -1,
            /* 44 */ OPTIONAL, -1,
            /* 45 */ OPTIONAL, -1,
            /* 46 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR3_6,
            /* 47 */ OPTIONAL, -1,
            /* 48 */ OPTIONAL, -1,
            /* 49 */ FORCEFUL, TextIDs.TID_DIALOGUE_CHAR3_8,
            /* 50 */ OPTIONAL, -1,
            /* 51 */ FORCEFUL, TextIDs.TID_DIALOGUE_CHAR4_2,
            /* 52 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR4_3,
            /* 53 */ OPTIONAL, -1,
            /* 54 */ OPTIONAL, -1,
            /* 55 */ OPTIONAL, -1,
            /* 56 */ OPTIONAL, -1,
            /* 57 */ OPTIONAL, -1,
            /* 58 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_1,
            /* 59 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR4_6,
            /* 60 */ OPTIONAL, -1,
            /* 61 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR4_4,
            /* 62 */ OPTIONAL, -1,
            /* 63 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_4,
            /* 64 */ OPTIONAL, -1,
            /* 65 */ OPTIONAL, -1,
            /* 66 */ OPTIONAL, -1,
            /* 67 */ OPTIONAL, -1,
            /* 68 */ OPTIONAL, -1,
            /* 69 */ OPTIONAL, -1,
            /* 70 */ OPTIONAL, -1,
            /* 71 */ OPTIONAL, -1,
            /* 72 */ OPTIONAL, -1,
            /* 73 */ FORCEFUL, TextIDs.TID_DIALOGUE_CHAR4_8,
            /* 74 */ OPTIONAL, -1,
            /* 75 */ FORCEFUL, TextIDs.TID_DIALOGUE_CHAR5_2,
            /* 76 */ OPTIONAL, -1,
            /* 77 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR5_3,
            /* 78 */ OPTIONAL, -1,
            /* 79 */ OPTIONAL, -1,
            /* 80 */ OPTIONAL, -1,
            /* 81 */ OPTIONAL, -1,
            /* 82 */ OPTIONAL, -1,
            /* 83 */ OPTIONAL, -1,
            /* 84 */ OPTIONAL, -1,
            /* 85 */ OPTIONAL, -1,
            /* 86 */ OPTIONAL, -1,
            /* 87 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR5_4,
            /* 88 */ OPTIONAL, -1,
            /* 89 */ OPTIONAL, -1,
            /* 90 */ OPTIONAL, -1,
            /* 91 */ OPTIONAL, -1,
            /* 92 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR5_6,
            /* 93 */ OPTIONAL, -1,
            /* 94 */ OPTIONAL, -1,
            /* 95 */ OPTIONAL, -1,
            /* 96 */ FORCEFUL, TextIDs.TID_DIALOGUE_CHAR5_8,
            /* 97 */ OPTIONAL, -1,
            /* 98 */ OPTIONAL, -1,
            /* 99 */ FORCEFUL, TextIDs.TID_DIALOGUE_CHAR1_SECRET_LEVEL_1
        };

    /**
     * Same two-ints-per-level layout as HINTS_CONFIGURATION and identical to it except at level 9,
     * which has no text here; getHint reads a text id from this table into altTextId but takes the
     * text it returns from the main table.
     */
    private static final int ALTERNATE_HINTS_CONFIGURATION[] =
        {
            /* 0 */ OPTIONAL, -1,
            /* 1 */ OPTIONAL, -1,
            /* 2 */ OPTIONAL, -1,
            /* 3 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR2_2,
            /* 4 */ OPTIONAL, -1,
            /* 5 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR2_3,
            /* 6 */ OPTIONAL, -1,
            /* 7 */ OPTIONAL, -1,
            /* 8 */ OPTIONAL, -1,
            /* 9 */ OPTIONAL, -1,
            /* 10 */ OPTIONAL, -1,
            /* 11 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_3,
            /* 12 */ OPTIONAL, -1,
            /* 13 */ OPTIONAL, -1,
            /* 14 */ OPTIONAL, -1,
            /* 15 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_7,
            /* 16 */ OPTIONAL, -1,
            /* 17 */ OPTIONAL, -1,
            /* 18 */ OPTIONAL, -1,
            /* 19 */ OPTIONAL, -1,
            /* 20 */ OPTIONAL, -1,
            /* 21 */ OPTIONAL, -1,
            /* 22 */ OPTIONAL, -1,
            /* 23 */ FORCEFUL, -1,
            /* 24 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_2,
            /* 25 */ OPTIONAL, -1,
            /* 26 */ OPTIONAL, -1,
            /* 27 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR3_2,
            /* 28 */ OPTIONAL, -1,
            /* 29 */ OPTIONAL, -1,
            /* 30 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR3_3,
            /* 31 */ OPTIONAL, -1,
            /* 32 */ OPTIONAL, -1,
            /* 33 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR3_4,
            /* 34 */ OPTIONAL, -1,
            /* 35 */ OPTIONAL, -1,
            /* 36 */ OPTIONAL, -1,
            /* 37 */ OPTIONAL, -1,
            /* 38 */ OPTIONAL, -1,
            /* 39 */ OPTIONAL, -1,
            /* 40 */ OPTIONAL, -1,
            /* 41 */ OPTIONAL, -1,
            /* 42 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_6,
            /* 43 */ OPTIONAL, -1,
            /* 44 */ OPTIONAL, -1,
            /* 45 */ OPTIONAL, -1,
            /* 46 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR3_6,
            /* 47 */ OPTIONAL, -1,
            /* 48 */ OPTIONAL, -1,
            /* 49 */ FORCEFUL, TextIDs.TID_DIALOGUE_CHAR3_8,
            /* 50 */ OPTIONAL, -1,
            /* 51 */ FORCEFUL, TextIDs.TID_DIALOGUE_CHAR4_2,
            /* 52 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR4_3,
            /* 53 */ OPTIONAL, -1,
            /* 54 */ OPTIONAL, -1,
            /* 55 */ OPTIONAL, -1,
            /* 56 */ OPTIONAL, -1,
            /* 57 */ OPTIONAL, -1,
            /* 58 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_1,
            /* 59 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR4_6,
            /* 60 */ OPTIONAL, -1,
            /* 61 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR4_4,
            /* 62 */ OPTIONAL, -1,
            /* 63 */ OPTIONAL, TextIDs.TID_TUTORIAL_HINT_4,
            /* 64 */ OPTIONAL, -1,
            /* 65 */ OPTIONAL, -1,
            /* 66 */ OPTIONAL, -1,
            /* 67 */ OPTIONAL, -1,
            /* 68 */ OPTIONAL, -1,
            /* 69 */ OPTIONAL, -1,
            /* 70 */ OPTIONAL, -1,
            /* 71 */ OPTIONAL, -1,
            /* 72 */ OPTIONAL, -1,
            /* 73 */ FORCEFUL, TextIDs.TID_DIALOGUE_CHAR4_8,
            /* 74 */ OPTIONAL, -1,
            /* 75 */ FORCEFUL, TextIDs.TID_DIALOGUE_CHAR5_2,
            /* 76 */ OPTIONAL, -1,
            /* 77 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR5_3,
            /* 78 */ OPTIONAL, -1,
            /* 79 */ OPTIONAL, -1,
            /* 80 */ OPTIONAL, -1,
            /* 81 */ OPTIONAL, -1,
            /* 82 */ OPTIONAL, -1,
            /* 83 */ OPTIONAL, -1,
            /* 84 */ OPTIONAL, -1,
            /* 85 */ OPTIONAL, -1,
            /* 86 */ OPTIONAL, -1,
            /* 87 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR5_4,
            /* 88 */ OPTIONAL, -1,
            /* 89 */ OPTIONAL, -1,
            /* 90 */ OPTIONAL, -1,
            /* 91 */ OPTIONAL, -1,
            /* 92 */ OPTIONAL, TextIDs.TID_DIALOGUE_CHAR5_6,
            /* 93 */ OPTIONAL, -1,
            /* 94 */ OPTIONAL, -1,
            /* 95 */ OPTIONAL, -1,
            /* 96 */ FORCEFUL, TextIDs.TID_DIALOGUE_CHAR5_8,
            /* 97 */ OPTIONAL, -1,
            /* 98 */ OPTIONAL, -1,
            /* 99 */ FORCEFUL, TextIDs.TID_DIALOGUE_CHAR1_SECRET_LEVEL_1
        };

    /** Enables the display of the hints dialog. */
    private static boolean smDialogEnabled;

    /** Control the state of each hint: true means already given and false means not given. */
    private static boolean smHintsUsed[];

    /** Enables or disables the display of the hints. */
    public static boolean smHintsEnabled;

    /**
     * The dialog flag starts true at class load and after resetRecordStore, and becomes false only
     * through disableDialog or a loaded record.
     */
    public static final boolean isDialogEnabled() {
        return smDialogEnabled;
    }

    /**
     * Only resetRecordStore or loadRecordStore can turn the flag back on, and the cleared value
     * outlives the session only if saveRecordStore is called afterwards.
     */
    public static final void disableDialog() {
        smDialogEnabled = false;
    }

    /**
     * smHintsEnabled is not part of the saved record, so it holds whatever setHintsEnabled last
     * set, or false if that was never called.
     */
    public static final boolean areHintsEnabled() {
        return smHintsEnabled;
    }

    public static final void setHintsEnabled(boolean enable) {
        smHintsEnabled = enable;
    }

    /**
     * Returns the level's hint text at most once, or null otherwise. levelNumber must be 0 to 99,
     * because the table holds 100 two-int entries and any other value throws
     * ArrayIndexOutOfBoundsException. Example: with hints disabled, level 3 (optional) yields null
     * and stays unused, so it can still be shown once hints are enabled. Level 49 (forceful)
     * returns its text and is marked used, so a second call returns null. Level 23 is forceful but
     * has no text id, so it always yields null.
     */
    public static final String getHint(int levelNumber) {
        // Each level takes two slots, so level n's mode is at index 2n and its text id at 2n + 1;
        // level 5 reads indexes 10 and 11.
        int optionalOrForceful = HINTS_CONFIGURATION[levelNumber << 1];
        int textId = HINTS_CONFIGURATION[(levelNumber << 1) + 1];
        int altTextId = ALTERNATE_HINTS_CONFIGURATION[(levelNumber << 1) + 1];
        String hint = null;

        // The used flag is checked first so that a hint already given is not returned again,
        // including after a save and reload.
        if (!smHintsUsed[levelNumber]) {
            if ((textId != -1) && (smHintsEnabled || (optionalOrForceful == FORCEFUL))) {
                hint = Toolkit.getText(textId);
                // Marking happens only when text is returned; entries skipped because hints are
                // off or because they have no text stay unused.
                setHintAsUsed(levelNumber);
            }
        }

        return hint;
    }

    private static final void setHintAsUsed(int levelNumber) {
        smHintsUsed[levelNumber] = true;
    }

    /**
     * Reads the layout saveRecordStore writes: one boolean for the dialog flag, then one boolean
     * per level, 100 in all. The order and count must match the writer exactly, or every later
     * value in the stream is read from the wrong position.
     */
    public static final void loadRecordStore(DataInputStream dis) throws IOException {
        smDialogEnabled = dis.readBoolean();
        for (int i = 0; i < smHintsUsed.length; ++ i) {
            smHintsUsed[i] = dis.readBoolean();
        }
    }

    /**
     * Writes 101 booleans; changing the table length changes this count, and data saved with the
     * old count would then load misaligned.
     */
    public static final void saveRecordStore(DataOutputStream dos) throws IOException {
        dos.writeBoolean(smDialogEnabled);
        for (int i = 0; i < smHintsUsed.length; ++ i) {
            dos.writeBoolean(smHintsUsed[i]);
        }
    }

    /**
     * Restores first-run state, with the dialog on and every hint unused; smHintsEnabled is left
     * as it is.
     */
    public static final void resetRecordStore() {
        smDialogEnabled = true;
        for (int i = 0; i < smHintsUsed.length; ++ i) {
            smHintsUsed[i] = false;
        }
    }

    static {
        // This block must stay below the table declarations. Static initializers run in textual
        // order, and HINTS_CONFIGURATION is not a compile-time constant, so reading its length any
        // earlier would find null.
        smDialogEnabled = true;
        // Halving the 200-int table gives one used flag per level, 100 in all, each false until
        // set.
        smHintsUsed = new boolean[HINTS_CONFIGURATION.length >> 1];
    }
}
